/*
 * Fixes EmbeddedAd to the banner unit at the bottom, in the view with id AdResources.IdRes.banner,
 * the same place PreloadAd watches for removed children.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;

import com.ht.adsdk.AdResources;
import com.vivo.mobilead.unified.VivoAdUnit;

import callback.AdCloseListener;

/** A banner in the banner's place at the foot of the game activity. */
public class BannerAd extends EmbeddedAd {

    public BannerAd(Activity activity, String posId, AdCloseListener listener) {
        super(activity, VivoAdUnit.BANNER, posId, listener, AdResources.IdRes.banner, Gravity.BOTTOM);
    }
}
