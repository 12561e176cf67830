/*
 * Makes sure the banner place exists on the activity and watches it. Every child view removed from
 * it calls listener.onAdClose, which includes a banner replaced by EmbeddedAd.onAdReady's
 * removeAllViews. It never loads an ad itself.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ht.adsdk.AdResources;

import callback.AdCloseListener;

/** The banner's place on the game activity; a banner leaving it reaches listener.onAdClose. */
public class PreloadAd {
    private final FrameLayout place;

    public PreloadAd(Activity activity, AdCloseListener listener) {
        place = EmbeddedAd.place(activity, AdResources.IdRes.banner, Gravity.BOTTOM);
        // A ViewGroup keeps only one hierarchy listener, so a second PreloadAd on the same place
        // takes over from the first.
        place.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                listener.onAdClose();
            }
        });
    }

    /** True once the place is on the game activity's window. */
    public boolean isReady() {
        return place.isAttachedToWindow();
    }
}
