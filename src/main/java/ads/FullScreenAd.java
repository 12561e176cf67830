/*
 * Drives one full-screen ad slot through load and show using two flags: loaded marks a unit whose
 * ad is ready, and showWhenLoaded makes show wait for the load it starts. show hands the loaded
 * unit off and empties the slot, so each ad is shown once and the next show loads again. Unit
 * callbacks are passed to the AdListener, which keeps the count of open ads.
 */
package ads;

import android.app.Activity;

import com.vivo.mobilead.unified.VivoAdUnit;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import listener.AdListener;
import util.AdLogger;

/** A full-screen ad that loads and shows through a vivo ad unit and tells its listener. */
public class FullScreenAd implements VivoAdUnit.Listener {
    private final Activity activity;
    private final int kind;
    private final String posId;
    private final AdListener listener;
    private VivoAdUnit unit;
    private boolean loaded;
    private boolean showWhenLoaded;

    public FullScreenAd(Activity activity, int kind, String posId, AdListener listener) {
        this.activity = activity;
        this.kind = kind;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads an ad unless one is loaded or loading; reload drops that one and loads anew. */
    public void preload(boolean reload) {
        // A unit that is still loading counts as present, so a second preload without reload
        // starts no parallel load.
        if (unit != null && !reload) return;
        loaded = false;
        unit = new VivoAdUnit(activity, kind, new AdParams.Builder(posId).build(), this);
        unit.loadAd();
    }

    /** Shows the loaded ad, or loads one and shows it once it is ready. */
    public void show() {
        if (!loaded) {
            showWhenLoaded = true;
            preload(false);
            return;
        }
        // Detaching first means the next show or preload starts a fresh load instead of showing
        // this ad again.
        VivoAdUnit shown = unit;
        unit = null;
        loaded = false;
        shown.showAd();
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onAdReady() {
        loaded = true;
        // The flag is cleared before show, so one ready callback leads to at most one show.
        if (showWhenLoaded) {
            showWhenLoaded = false;
            show();
        }
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        AdLogger.log("HT_AD_" + getClass().getSimpleName(), "failed " + posId + ": " + error);
        unit = null;
        loaded = false;
        showWhenLoaded = false;
        listener.onAdFailed();
    }

    @Override
    public void onAdShow() {
        listener.onAdShown();
    }

    @Override
    public void onAdClose() {
        listener.onAdClosed();
    }

    @Override
    public void onRewardVerify() {
        AdLogger.log("HT_AD_" + getClass().getSimpleName(), "reward earned " + posId);
    }
}
