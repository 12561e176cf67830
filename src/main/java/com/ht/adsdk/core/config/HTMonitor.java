/*
 * Keeps the runtime's shared state in statics that Ads, AdBaseDelegate and the ads read. The timer
 * runs while a game activity is resumed, and shouldShowRewardTiming turns tick counts into a
 * repeating delay.
 */
package com.ht.adsdk.core.config;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

/** The ad runtime's state: scene, timer ticks and the ads open now. */
public final class HTMonitor {
    /** The tick that Ads runs, in milliseconds. */
    public static final long TICK_MS = 5000L;
    public static int currentScene;
    public static int tickCount;
    public static int rewardCount;
    /** The number of ads on screen now. */
    public static final AtomicInteger pendingAdCount = new AtomicInteger();
    /** The game activity in the foreground; null while none is resumed. */
    public static Activity currentActivity;
    /** The tick at which the timed reward last came due; -1 until message 19 starts it. */
    public static int rewardTimingTick = -1;

    public static boolean isTimerEnabled() {
        return currentActivity != null;
    }

    /** True each time getRewardTimingDelay seconds of ticks have passed since it last was. */
    public static boolean shouldShowRewardTiming() {
        // With a 30 s delay, a start at tick 10 and ticks of 5000 ms, tick 15 gives 25000 < 30000
        // and returns false, while tick 16 gives 30000, returns true and moves the start to 16.
        if (rewardTimingTick < 0
                || (tickCount - rewardTimingTick) * TICK_MS < AdConfig.config.getRewardTimingDelay() * 1000L) {
            return false;
        }
        rewardTimingTick = tickCount;
        return true;
    }
}
