/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.unified.splash.pro;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface ProVivoSplashAdListener {
    void onAdLoadSuccess(VSplashAd ad);

    void onAdFailed(VivoAdError error);
}
