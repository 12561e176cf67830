/*
 * Connects the game to AdEventListener. init stores the listener and scheduler and restarts a tick
 * that posts itself again each time, and triggerScene turns a scene name into an ad scene code
 * through the settings' sceneConfig.
 */
package com.ht.adsdk.ya;

import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTMonitor;

import org.json.JSONObject;

import handle.AdEventListener;
import task.AdTaskScheduler;

/** The game's entry to the ad runtime: scenes it triggers, and the timer's tick. */
public final class Ads {
    private static AdEventListener listener;
    private static AdTaskScheduler scheduler;
    private static String currScene;

    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onAdTick();
            // Each run schedules the next, so ticks go on until removeCallbacks.
            scheduler.postDelayed(this, HTMonitor.TICK_MS);
        }
    };

    /** Hands scenes to listener and starts its tick every 5 s. */
    public static void init(AdEventListener eventListener, AdTaskScheduler taskScheduler) {
        listener = eventListener;
        scheduler = taskScheduler;
        // Removing first means a second init call still leaves one tick chain, not two.
        scheduler.removeCallbacks(tick);
        scheduler.postDelayed(tick, HTMonitor.TICK_MS);
    }

    /** Records scene and hands its ad scene code from the scene map, 0 when it has none. */
    public static void triggerScene(String scene) {
        currScene = scene;
        JSONObject scenes = AdConfig.config.getSceneConfig();
        // A name that is absent from the map also gives 0, through optInt.
        listener.onAdScene(scenes == null ? 0 : scenes.optInt(scene));
    }

    public static String getCurrScene() {
        return currScene;
    }
}
