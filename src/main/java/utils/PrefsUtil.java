/*
 * Wraps one private SharedPreferences file that is reopened by name on every call. Two fixed
 * boolean keys cover privacy consent and data unpacking, and generic boolean and long accessors
 * take any key.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's flags and counters, kept across launches. */
public final class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ht_adsdk", Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAccepted(Context context) {
        // A missing key reads as false, so a fresh install counts as not yet agreed.
        return prefs(context).getBoolean("KEY_PRIVACY", false);
    }

    public static boolean isDataUnzipped(Context context) {
        return prefs(context).getBoolean("KEY_UNZIP_DATA", false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk later, but reads see the new value at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
