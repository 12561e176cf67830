/*
 * Plays a reward video on HTMonitor.currentActivity and does nothing while no game activity is
 * resumed.
 */
package ads;

import android.app.Activity;

import com.ht.adsdk.core.config.HTMonitor;

import listener.RewardListener;

/** Shows a reward video for a given position id on the game activity in the foreground. */
public class AdRotation {

    public void show(String posId) {
        Activity activity = HTMonitor.currentActivity;
        // Each call builds a fresh RewardAd, so nothing stays loaded between calls.
        if (activity != null) new RewardAd(activity, posId, new RewardListener()).show(false);
    }
}
