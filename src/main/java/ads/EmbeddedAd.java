/*
 * Loads an ad through a VivoAdUnit and, once it is ready, puts its view into a FrameLayout laid
 * over the activity's decor view, which place finds or makes. show starts a load and remembers a
 * fallback. onAdReady swaps the view in and sets ready, onAdFailed logs and hands over to the
 * fallback, and onAdClose clears ready. Subclasses only choose the unit kind, place id and
 * gravity.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.VivoAdUnit;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import callback.AdCloseListener;
import util.AdLogger;

/** An ad shown in its place on the game activity, through a vivo ad unit. */
public class EmbeddedAd implements VivoAdUnit.Listener {
    private final Activity activity;
    private final int kind;
    private final String posId;
    private final AdCloseListener listener;
    private final int placeId;
    private final int gravity;
    private VivoAdUnit unit;
    private EmbeddedAd fallback;
    private boolean ready;

    public EmbeddedAd(Activity activity, int kind, String posId, AdCloseListener listener, int placeId, int gravity) {
        this.activity = activity;
        this.kind = kind;
        this.posId = posId;
        this.listener = listener;
        this.placeId = placeId;
        this.gravity = gravity;
    }

    /** The place with that id over the activity's window, made the first time. */
    public static FrameLayout place(Activity activity, int placeId, int gravity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout place = decor.findViewById(placeId);
        // Because the container is made only on first use, every ad with the same placeId shares
        // one container, and a later ad replaces the earlier one's view.
        if (place == null) {
            place = new FrameLayout(activity);
            place.setId(placeId);
            decor.addView(place, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        }
        return place;
    }

    /** Loads a new ad into the place; when it fails, fallback shows instead. */
    public void show(EmbeddedAd fallback) {
        this.fallback = fallback;
        // Each show builds a new unit and drops the reference to the previous one; the unit
        // reports back to this object's callbacks.
        unit = new VivoAdUnit(activity, kind, new AdParams.Builder(posId).build(), this);
        unit.loadAd();
    }

    /** True while an ad of this one is in its place. */
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onAdReady() {
        FrameLayout place = place(activity, placeId, gravity);
        // Clearing first leaves exactly one ad view in the place.
        place.removeAllViews();
        place.addView(unit.getAdView());
        ready = true;
        if (listener != null) listener.onAdReady();
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        AdLogger.log("HT_AD_" + getClass().getSimpleName(), "failed " + posId + ": " + error);
        // Passing null means a failing fallback has no fallback of its own, so the chain is at
        // most two ads long.
        if (fallback != null) fallback.show(null);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClose() {
        ready = false;
        if (listener != null) listener.onAdClose();
    }

    @Override
    public void onRewardVerify() {
    }
}
