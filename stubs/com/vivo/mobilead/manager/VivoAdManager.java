/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread: failed for a blank media id, else suceess. */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        // Only a blank media id fails here; the vivo SDK does its real setup before answering.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.getMediaId())) callback.failed(new VivoAdError(401, "media id is blank"));
            else callback.suceess();
        });
    }
}
