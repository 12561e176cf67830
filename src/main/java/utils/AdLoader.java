/*
 * Unzips assets/game_data.zip in two passes: the first counts the entries, so the second can
 * report a percentage after each entry before suc is called. The work is synchronous and blocks
 * whichever thread calls load. An I/O error is logged and returns without calling suc, and entries
 * already written stay on disk.
 */
package utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import util.AdLogger;

/** Unpacks the game data bundled in assets, on the thread that calls it. */
public final class AdLoader {
    public static final String DATA = "game_data.zip";

    public interface Callback {
        void suc(int type);

        void progress(int type, int perNum);
    }

    /** Types 1 and 4 unpack into shared external storage, the others into the app's files. */
    public static void load(Activity activity, int type, Callback callback) {
        File dir = type == 1 || type == 4
                ? new File(Environment.getExternalStorageDirectory(), activity.getPackageName())
                : activity.getFilesDir();
        try {
            // Counting first reads the asset twice, but it gives the total needed for progress.
            int total = 0;
            try (ZipInputStream zip = new ZipInputStream(activity.getAssets().open(DATA))) {
                while (zip.getNextEntry() != null) total++;
            }
            int done = 0;
            byte[] buffer = new byte[8192];
            try (ZipInputStream zip = new ZipInputStream(activity.getAssets().open(DATA))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        // Parent folders are made for every file, because the archive may list a
                        // file without a separate entry for its folder.
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            for (int n; (n = zip.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                    }
                    // Four entries report 25, 50, 75 and 100; integer division rounds down, so
                    // three entries report 33, 66 and 100.
                    callback.progress(type, ++done * 100 / total);
                }
            }
            callback.suc(type);
        } catch (IOException e) {
            AdLogger.log("HT_AD_AdLoader", "game data not unpacked: " + e);
        }
    }
}
