/*
 * Binds FullScreenAd to the VivoAdUnit.NATIVE kind, with an InterstitialListener counting open
 * ads.
 */
package ads;

import android.app.Activity;

import com.vivo.mobilead.unified.VivoAdUnit;

import listener.InterstitialListener;

/** A native ad shown as an interstitial. */
public class InterstitialAd extends FullScreenAd {

    public InterstitialAd(Activity activity, String posId, InterstitialListener listener) {
        super(activity, VivoAdUnit.NATIVE, posId, listener);
    }
}
