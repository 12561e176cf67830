/*
 * Binds FullScreenAd to the reward-video kind. show(true) starts a fresh load first, so the plain
 * show that follows waits for that load instead of showing an older video.
 */
package ads;

import android.app.Activity;

import com.vivo.mobilead.unified.VivoAdUnit;

import listener.RewardListener;

/** A reward video. */
public class RewardAd extends FullScreenAd {

    public RewardAd(Activity activity, String posId, RewardListener listener) {
        super(activity, VivoAdUnit.REWARD_VIDEO, posId, listener);
    }

    /** reload drops a loaded video and shows a new one. */
    public void show(boolean reload) {
        if (reload) preload(true);
        show();
    }
}
