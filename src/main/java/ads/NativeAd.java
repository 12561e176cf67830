/*
 * Places a native EmbeddedAd at the top, with no close listener, in a place whose id is generated
 * once per process.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.vivo.mobilead.unified.VivoAdUnit;

/** A native ad in its place at the top of the game activity. */
public class NativeAd extends EmbeddedAd {
    private static final int PLACE_ID = View.generateViewId();

    public NativeAd(Activity activity, String posId) {
        super(activity, VivoAdUnit.NATIVE, posId, null, PLACE_ID, Gravity.TOP);
    }
}
