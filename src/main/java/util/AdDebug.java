/*
 * Reports the debug flag that AdConfig.load sets, which is false before loading.
 */
package util;

import com.ht.adsdk.core.config.AdConfig;

public final class AdDebug {

    /** The settings' debug flag. */
    public static boolean isEnabled() {
        return AdConfig.debug;
    }
}
