/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.unified.splash.pro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class ProVivoSplashAd {
    private final Activity activity;
    private final ProVivoSplashAdListener listener;
    private final AdParams params;
    private VSplashAd ad;

    public ProVivoSplashAd(Activity activity, ProVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /** Answers on the main thread: onAdFailed for a blank position id, else onAdLoadSuccess. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(402, "position id is blank"));
            } else {
                ad = new VSplashAd(activity, params.getPositionId());
                listener.onAdLoadSuccess(ad);
            }
        });
    }

    public void destroy() {
        if (ad != null) ad.stopCountdown();
    }
}
