/*
 * Ties the ad objects to the app. initAds makes this object AdTaskScheduler's callback and
 * installs lifecycle callbacks that pass non-SDK activities to the subclass's hooks and run the
 * splash hook on each return to the foreground. handleMessage then maps scheduled message codes
 * onto the ad objects in the public fields, which must be set before those messages arrive.
 * onActivityResume and onActivityPause maintain HTMonitor.currentActivity, which the timer and
 * AdRotation read.
 */
package base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTMonitor;

import adbase.BaseAdActivity;
import ads.AdLauncher;
import ads.AdRotation;
import ads.AdSettings;
import ads.BannerAd;
import ads.InterstitialAd;
import ads.NativeAd;
import ads.PreloadAd;
import ads.RewardAd;
import ads.TypedAd;
import task.AdTaskScheduler;

/**
 * The ad runtime's base: follows the app's activities and acts on the messages that
 * AdTaskScheduler runs.
 */
public abstract class AdBaseDelegate implements Handler.Callback {
    public Application application;
    public final String TAG = "HT_AD_" + getClass().getSimpleName();
    public RewardAd rewardAd;
    public TypedAd fullVideoAd;
    public TypedAd insertAd;
    public InterstitialAd interstitialAd;
    public BannerAd bannerAd;
    public BannerAd bannerAdRetry;
    public PreloadAd preloadAd;
    public NativeAd nativeAd;
    public AdLauncher launcher;
    public AdRotation rotation;
    public AdSettings settings;

    public abstract AdActivityHooks.ActivityStartHook getSplashHook();

    public abstract AdActivityHooks.ActivityLifecycleHooks getLifecycleHooks();

    public abstract boolean exitApp(Activity activity);

    /** Starts the runtime once for the app, after privacy consent. */
    public void preInit(Context context) {
        Application app = (Application) context.getApplicationContext();
        // Comparing the Application object makes repeated calls do nothing: initAds runs only for
        // a different Application, which includes the first call while application is still null.
        if (app != application) initAds(app);
    }

    /**
     * Hands each game activity's lifecycle to getLifecycleHooks (the SDK's own screens are left
     * out), and runs getSplashHook when the app comes back to the foreground.
     */
    public void initAds(Application app) {
        application = app;
        // The scheduler is a single instance with one callback, so the delegate initialised last
        // receives all messages.
        AdTaskScheduler.getInstance().callback = this;
        AdActivityHooks.ActivityLifecycleHooks hooks = getLifecycleHooks();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // started counts activities between onStart and onStop; startedBefore stays false
            // until the first start, so the cold launch does not run the splash hook.
            int started;
            boolean startedBefore;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (isGame(activity)) hooks.onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // At launch started is 0 and startedBefore is false, so no hook runs; after the
                // app goes home started is back to 0, and the next start runs getSplashHook.
                // Switching activities keeps started above 0, because the new activity starts
                // before the old one stops. SDK screens count here too.
                if (started++ == 0 && startedBefore) getSplashHook().run(activity);
                startedBefore = true;
                if (isGame(activity)) hooks.onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (isGame(activity)) hooks.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (isGame(activity)) hooks.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                if (isGame(activity)) hooks.onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (isGame(activity)) hooks.onDestroy(activity);
            }
        });
    }

    private static boolean isGame(Activity activity) {
        return !(activity instanceof BaseAdActivity);
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
        // Together with onActivityPause, this keeps currentActivity set only between resume and
        // pause, and that is what HTMonitor.isTimerEnabled and AdRotation test.
        HTMonitor.currentActivity = activity;
    }

    public void onActivityPause(Activity activity) {
        HTMonitor.currentActivity = null;
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public boolean isLoginEnabled() {
        // A missing loginDisabled key reads as false, so login is on unless the settings turn it
        // off.
        return !AdConfig.loginDisabled;
    }

    /**
     * One scheduled message each: 6 and 30 show the banner, the backup banner when it fails; 17
     * and 31 the native ad; 19 starts the timed reward; 27 the ad of the Bundle's "adType" (1
     * reward video, 2 full video, 3 insert, else interstitial); 39 the reward video.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
            case 30:
                // The retry banner loads only if bannerAd fails.
                bannerAd.show(bannerAdRetry);
                break;
            case 17:
            case 31:
                nativeAd.show(null);
                break;
            case 19:
                // Copying the current tick makes HTMonitor.shouldShowRewardTiming count its delay
                // from now.
                HTMonitor.rewardTimingTick = HTMonitor.tickCount;
                break;
            case 27:
                // A message without data, or without the key, reads as 0 and so shows the
                // interstitial.
                int adType = msg.getData().getInt("adType");
                if (adType == 1) rewardAd.show(false);
                else if (adType == 2) fullVideoAd.show();
                else if (adType == 3) insertAd.show();
                else interstitialAd.show();
                break;
            case 39:
                rewardAd.show(false);
                break;
        }
        return true;
    }
}
