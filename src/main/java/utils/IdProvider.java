/*
 * Returns the device id that TelephonyManager reports for the given context, fetched again on
 * every call.
 */
package utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class IdProvider {

    /** Needs READ_PHONE_STATE. */
    public static String getDeviceId(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }
}
