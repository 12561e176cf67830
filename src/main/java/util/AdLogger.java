/*
 * Writes debug-level lines to logcat, under the caller's tag or the fixed HT_AD tag.
 */
package util;

import android.util.Log;

public final class AdLogger {
    public static final String TAG = "HT_AD";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }
}
