/*
 * Chooses the interstitial kind from AdMeta.AdType: FULL_VIDEO gives VIDEO_INTERSTITIAL, and any
 * other value, null included, gives IMAGE_INTERSTITIAL.
 */
package ads;

import android.app.Activity;

import com.vivo.mobilead.unified.VivoAdUnit;

import listener.TypedAdListener;
import model.AdMeta;

/** A video interstitial for FULL_VIDEO, an image interstitial for INSERT. */
public class TypedAd extends FullScreenAd {

    public TypedAd(AdMeta.AdType type, Activity activity, String posId, TypedAdListener listener) {
        super(activity, type == AdMeta.AdType.FULL_VIDEO ? VivoAdUnit.VIDEO_INTERSTITIAL
                : VivoAdUnit.IMAGE_INTERSTITIAL, posId, listener);
    }
}
