/*
 * Maps numbered ad scenes to reward, full-video, insert and interstitial slots, and chains a
 * follow-up ad when one closes. onAdScene stores the scene in HTMonitor.currentScene, and each
 * slot's close listener reads it later to pick the next ad, posted DELAY_MILLIS after the close.
 * The random helpers reset the scene to 0, which ends the chain. onActivityCreate builds every ad
 * object, so it must run before onAdScene or onAdTick use them. onAdTick refreshes banner and
 * native ads and rotates timed reward ads, and load failures fall back through onAdFailure.
 */
package app.ads.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ht.adsdk.HTSplashActivity;
import com.ht.adsdk.BaseSplashActivity;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.ya.Ads;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Random;

import stats.AdCounter;

import base.AdBaseDelegate;
import base.AdActivityHooks;

import handle.AdEventListener;

import listener.InterstitialListener;
import listener.RewardListener;
import listener.TypedAdListener;

import model.AdMeta;

import registry.AdRegistry;

import util.AdDebug;
import util.AdLogger;

import ads.AdRotation;
import ads.TypedAd;
import ads.InterstitialAd;
import ads.RewardAd;
import ads.NativeAd;
import ads.BannerAd;
import ads.AdLauncher;
import ads.PreloadAd;
import ads.AdSettings;

import task.AdTaskScheduler;

import callback.AdCloseListener;

public class AdController extends AdBaseDelegate implements AdEventListener {

    /**
     * Gap between one ad closing and the next being shown, and the delay before scheduled message
     * 27 is sent.
     */
    public static final long DELAY_MILLIS = 800L;
    /**
     * Static, so it spans activities; it is set right after the first login call and never cleared
     * here, so later activity creations skip login.
     */
    public static boolean loggedIn = false;
    /**
     * Shared by all failure reasons, so failures from different slots add up toward the
     * third-failure interstitial.
     */
    public int failureCount = 0; // 失败次数
    /**
     * Compared with HTMonitor.tickCount in onAdTick to space banner refreshes; it is updated both
     * on refresh and when the preload ad closes.
     */
    public int lastBannerTick = 0; // 上次刷新 banner 时的 tick 数

    /**
     * 单例
     */

    public static AdController getInstance() {
        return INSTANCE;
    }
    /**
     * Created when the class loads, so getInstance never returns null even though it is declared
     * after the getter.
     */
    public static final AdController INSTANCE = new AdController();
    /**
     * msgWhat is ignored; the result depends only on review mode.
     */
    public boolean canShowAd(Integer msgWhat) {
        return !AdConfig.isReviewing();
    }

    @Override
    public boolean onAdScene(Integer msgWhat) {

        // In review mode the numeric scene is never recorded; showReviewAd chooses by the string
        // scene from Ads instead, and false reports that no normal scene ran.
        if (AdConfig.isReviewing()) {
            showReviewAd();
            return false;
        }

       // Set before any show call because the close listeners read it afterward to decide which ad
       // follows.
       HTMonitor.currentScene = msgWhat;
        // 按场景编号展示广告，并预加载后续广告
        switch (msgWhat) {
            case 1:
                fullVideoAd.show();
                break;
            // Scene 2 preloads the insert ad because the full-video close listener shows insertAd
            // for scene 2.
            case 2:
                fullVideoAd.show();
                insertAd.preload(false);
                break;
            case 4:
                insertAd.show();
                break;
            case 6:
            // For scene 22 the interstitial's onAdShown schedules task 39 after the configured
            // wait.
            case 22:
                interstitialAd.show();
                break;
            case 7:
                rewardAd.show(false);
                break;
            // Scenes 8, 10, 11 and 12 reset the scene to 0 so no close listener chains another ad;
            // instead task 30 or 31 is scheduled after 700 ms.
            case 8:
                interstitialAd.show();
                HTMonitor.currentScene = 0;
                AdTaskScheduler.getInstance().schedule(30, 700L);
                break;
            // Scene 9 chains reward then insert: the reward close listener shows insertAd for
            // scene 9, which is why it is preloaded here.
            case 9:
                rewardAd.show(false);
                insertAd.preload(false);
                break;
            case 10:
                interstitialAd.show();
                HTMonitor.currentScene = 0;
                AdTaskScheduler.getInstance().schedule(31, 700L);
                break;
            case 11:
                insertAd.show();
                HTMonitor.currentScene = 0;
                AdTaskScheduler.getInstance().schedule(30, 700L);
                break;
            case 12:
                insertAd.show();
                HTMonitor.currentScene = 0;
                AdTaskScheduler.getInstance().schedule(31, 700L);
                break;
            case 13:
                fullVideoAd.show();
                interstitialAd.preload(false);
                break;
            case 14:
                rewardAd.show(false);
                interstitialAd.preload(false);
                break;
            case 15:
                rewardAd.show(false);
                fullVideoAd.preload(false);
                break;
            case 16:
                fullVideoAd.show();
                rewardAd.preload(false);
                break;
            case 17:
                // nextInt(100) yields 0–99, so a percent of 30 picks the reward branch for draws
                // 0–29, about 30% of the time; 0 never picks it and 100 always does.
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    rewardAd.show(false);
                    insertAd.preload(false);
                } else {
                    insertAd.show();
                }
                interstitialAd.preload(false);
                break;
            // Whichever ad shows, its close listener has a scene 18 branch that calls
            // showRandomMixedAd, so both follow-up slots are preloaded.
            case 18:
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    rewardAd.show(false);
                } else {
                    fullVideoAd.show();
                }
                insertAd.preload(false);
                interstitialAd.preload(false);
                break;
            case 19:
                insertAd.show();
                interstitialAd.preload(false);
                break;
            // Scene 20 chains three ads: full video closes into insert, and insert closes into
            // interstitial, because currentScene stays 20 throughout.
            case 20:
                fullVideoAd.show();
                insertAd.preload(false);
                interstitialAd.preload(false);
                break;
            case 21:
                interstitialAd.show();
                insertAd.preload(false);
                break;
            case 23:
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    rewardAd.show(false);
                    interstitialAd.preload(false);
                } else {
                    interstitialAd.show();
                }
                insertAd.preload(false);
                break;
            case 24:
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    interstitialAd.show();
                    fullVideoAd.preload(false);
                } else {
                    fullVideoAd.show();
                    interstitialAd.preload(false);
                }
                insertAd.preload(false);
                break;
            case 25:
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    fullVideoAd.show();
                    interstitialAd.preload(false);
                } else {
                    interstitialAd.show();
                }
                insertAd.preload(false);
                break;
            case 26:
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    interstitialAd.show();
                    insertAd.preload(false);
                } else {
                    insertAd.show();
                    interstitialAd.preload(false);
                }
                break;
            case 27:
                if (new Random().nextInt(100) < AdConfig.config.getRandomChancePercent()) {
                    insertAd.show();
                    interstitialAd.preload(false);
                } else {
                    interstitialAd.show();
                    insertAd.preload(false);
                }
                break;
            // Unknown scenes show nothing but still leave currentScene at that number and return
            // true.
            default:
                break;
        }
        return true;
    }

    @Override
    public AdActivityHooks.ActivityStartHook getSplashHook() {
        // The hook passes the starting activity to showSplashAd.
        return this::showSplashAd;
    }

    @Override
    public AdActivityHooks.ActivityLifecycleHooks getLifecycleHooks() {
        // Each lifecycle callback forwards to the matching onActivity method; onCreate is the one
        // that rebuilds the ad objects.
        return new AdActivityHooks.ActivityLifecycleHooks() {
            @Override
            public void onCreate(Activity activity) {
                onActivityCreate(activity);
            }

            @Override
            public void onResume(Activity activity) {
                onActivityResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                onActivityPause(activity);
            }

            @Override
            public void onStop(Activity activity) {
                onActivityStop(activity);
            }

            @Override
            public void onDestroy(Activity activity) {
                onActivityDestroy(activity);
            }

            @Override
            public void onStart(Activity activity) {
                onActivityStart(activity);
            }
        };
    }

    @Override
    public void onActivityStart(Activity activity) {
        super.onActivityStart(activity);
    }

    @Override
    public void onAdTick() {
        // Ticks are only counted while the timer is enabled, so disabled periods do not advance
        // banner or native intervals.
        if (!HTMonitor.isTimerEnabled()) {
            return;
        }
        HTMonitor.tickCount++;
        // 每次 tick 按 5000ms 计，达到后台设置的 banner 刷新间隔后刷新
        if (preloadAd.isReady() && ((HTMonitor.tickCount - lastBannerTick) * HTMonitor.TICK_MS) >= AdConfig.config.getBannerIntervalSec() * 1000L) {
            AdLogger.logMessage("MsgConst.MSG_REFRESH_BANNER");
            lastBannerTick = HTMonitor.tickCount;
            AdTaskScheduler.getInstance().schedule(6, 0L);
        }
        //刷新原生广告，间隔不足 5 秒时每次 tick 刷新
        if (nativeAd.isReady() && HTMonitor.tickCount % Math.max(1L, (AdConfig.config.getNativeIntervalSec() * 1000L) / HTMonitor.TICK_MS) == 0L) {
            AdTaskScheduler.getInstance().schedule(17, 0L);
        }

        // Banner and native refreshes above still run in review mode; only the timed ads below are
        // skipped.
        if (AdConfig.isReviewing()) {
            return;
        }
        // Timed ads are suppressed while any ad is still pending.
        if (HTMonitor.pendingAdCount.get() > 0) {
            return;
        }

        // 配置了场景 0 时交由场景触发
        if (AdConfig.config.getSceneConfig() != null && AdConfig.config.getSceneConfig().has("0")) {
            Ads.triggerScene("0");
            return;
        }


        // 定时激励插屏
        if (HTMonitor.shouldShowRewardTiming()) {

                // rewardCount increases on every timing hit, even when no primary ad is chosen.
                HTMonitor.rewardCount++;
                AdLogger.log(TAG, "getRewardTimingInsert:" + AdConfig.config.getRewardTimingInsert());
                if (AdConfig.config.getRewardTimingInsert() > 0) {
                    int count = HTMonitor.rewardCount;
                    // With an insert setting of 3, counts 3, 6, 9… show the primary id and all
                    // other counts show the backup id.
                    if(count >0 &&  count % AdConfig.config.getRewardTimingInsert() == 0) {
                        // 达到配置的次数间隔时展示主广告位
                        rotation.show(AdConfig.config.getRewardPrimaryAdId());
                    }else {
                        rotation.show(AdConfig.config.getRewardBackupAdId());
                    }
                } else {
                    rotation.show(AdConfig.config.getRewardBackupAdId());
                }
        }


    }


    @Override
    public void initAds(Application application) {
        // The base setup runs first; the WebView suffix must be set before any WebView is created
        // in the process, and Ads.init then registers this controller and the task scheduler.
        super.initAds(application);
        //Initialize webview for Android 9.0+
        setWebViewSuffix();
        Ads.init(AdController.getInstance(), AdTaskScheduler.getInstance());
    }


    /**
     * Builds the vivo ad SDK config with the configured media id and debug off; the init result is
     * reported through the given callback.
     */
    public void initVivoSdk(Application application, VInitCallback callback) {
        // The custom controller allows phone state, location, storage, Android ID, personal
        // recommendation, app list and IP, but returns null for IMEI and location and refuses MAC
        // and IMSI.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(AdConfig.config.getMediaId())
                .setDebug(false)
                .setCustomController(new VCustomController() {

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseMac() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return false;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseIp() {
                        return true;
                    }
                }).build();
        VivoAdManager.getInstance().init(application, adConfig, callback);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Every call replaces all ad objects with new ones bound to this activity, so ads always
        // belong to the most recently created activity.
        super.onActivityCreate(activity);

        // 初始化激励视频
        rewardAd = new RewardAd(activity, AdConfig.config.getRewardAdId(), new RewardListener() {


            @Override
            public void onAdFailed() {
                super.onAdFailed();
                // Outside review mode a reward failure falls back to the full-video ad unless it
                // is the third failure.
                if (!AdConfig.isReviewing()) {
                    onAdFailure(AdFailureReason.RewardFailed);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // In review mode and while ads are pending, closing never chains another ad.
                if(AdConfig.isReviewing())return;
                if (HTMonitor.pendingAdCount.get() > 0) {
                    return;
                }

                // Scenes 9, 14, 15, 18 and 23 chain a specific follow-up; any other scene falls
                // through to the timed reward message below.
                if (HTMonitor.currentScene == 9) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> insertAd.show(), DELAY_MILLIS);
                    return;
                } else if (HTMonitor.currentScene == 14) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.show(), DELAY_MILLIS);
                    return;
                } else if (HTMonitor.currentScene == 15) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> fullVideoAd.show(), DELAY_MILLIS);
                    return;
                } else if (HTMonitor.currentScene == 18) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomMixedAd(), DELAY_MILLIS);
                    return;

                } else if (HTMonitor.currentScene == 23) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomMixedAd(), DELAY_MILLIS);
                    return;
                }

                //支持场景接口和tick模式可以同时存在
                if ((AdConfig.config.getSceneConfig() != null && !rewardAd.isLoaded()) || AdConfig.config.getRewardTimingAdType() == 0) {
                    return;
                }
                // Message 27 carries the timing ad type in its Bundle under "adType" and is sent
                // after DELAY_MILLIS.
                Message message = new Message();
                Bundle data = new Bundle();
                data.putInt("adType", AdConfig.config.getRewardTimingAdType());
                message.setData(data);

                message.what = 27;
                AdTaskScheduler.getInstance().scheduleMessage(message, DELAY_MILLIS);
            }
        });

        // 初始化全屏视频
        fullVideoAd = new TypedAd(AdMeta.AdType.FULL_VIDEO, activity, AdConfig.config.getFullVideoAdId(), new TypedAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(AdConfig.isReviewing())return;
                if (HTMonitor.pendingAdCount.get() > 0) {
                    return;
                }
                // Scenes 2 and 20 chain to insert, 13 to interstitial, 16 to reward, and 18, 24
                // and 25 to a random mixed ad; other scenes end here.
                if (HTMonitor.currentScene == 2) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> insertAd.show(), DELAY_MILLIS);
                    return;
                } else if (HTMonitor.currentScene == 13) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.show(), DELAY_MILLIS);
                    return;
                } else if (HTMonitor.currentScene == 16) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> rewardAd.show(false), DELAY_MILLIS);
                    return;
                } else if (HTMonitor.currentScene == 18
                        || HTMonitor.currentScene == 24 || HTMonitor.currentScene == 25
                ) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomMixedAd(), DELAY_MILLIS);

                    return;
                } else if (HTMonitor.currentScene == 20) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> insertAd.show(), DELAY_MILLIS);
                    return;
                }

            }

            @Override
            public void onAdFailed() {
                // Outside review mode a full-video failure falls back to the insert ad.
                if (!AdConfig.isReviewing()) {
                    onAdFailure(AdFailureReason.FullVideoFailed);
                }
            }

        });

        // 初始化插屏广告
        insertAd = new TypedAd(AdMeta.AdType.INSERT, activity, AdConfig.config.getInsertAdId(), new TypedAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(AdConfig.isReviewing())return;
                if (HTMonitor.pendingAdCount.get() > 0) {
                    return;
                }
                // Scenes 19 and 20 chain to the interstitial, 17 to showRandomAd, and 26 and 27 to
                // a single-stage random interstitial.
                if (HTMonitor.currentScene == 19) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.show(), DELAY_MILLIS);
                    return;
                }
                else if (HTMonitor.currentScene == 20) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.show(), DELAY_MILLIS);
                    return;
                }
                else if (HTMonitor.currentScene == 17) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomAd(), DELAY_MILLIS);
                    return;
                }
                else if (HTMonitor.currentScene == 26 || HTMonitor.currentScene == 27
                ) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomInterstitialAd(), DELAY_MILLIS);
                    return;
                }
            }

            @Override
            public void onAdFailed() {
                if (!AdConfig.isReviewing()) {
                    // This slot reports InterstitialFailed, which onAdFailure maps to the reward
                    // ad.
                    onAdFailure(AdFailureReason.InterstitialFailed);
                }
            }
        });

        // 初始化 interstitialAd
        interstitialAd = new InterstitialAd(activity, AdConfig.config.getInterstitialAdId(), new InterstitialListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(AdConfig.isReviewing())return;
                if (HTMonitor.pendingAdCount.get() > 0) {
                    return;
                }
                // Scene 21 chains to insert; scenes 23, 24, 25 and 27 end with showRandomInsertAd,
                // which also resets the scene.
                if (HTMonitor.currentScene == 21) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> insertAd.show(), DELAY_MILLIS);
                    return;

                } else if (HTMonitor.currentScene == 23
                        || HTMonitor.currentScene == 25
                        || HTMonitor.currentScene == 27
                        || HTMonitor.currentScene == 24) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showRandomInsertAd(), DELAY_MILLIS);
                    return;
                }
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
                if (HTMonitor.currentScene == 22) {
                    // The wait is a nullable boxed value converted to milliseconds; for example, 2
                    // schedules task 39 after 2000 ms.
                    if (AdConfig.config.getRewardWaitSec() != null && AdConfig.config.getRewardWaitSec() > 0) {
                        // 按配置的秒数延时发送
                        AdTaskScheduler.getInstance().schedule(39, (long) (AdConfig.config.getRewardWaitSec() * 1000D));
                    }
                }
            }
        });

        // 初始化banner
        bannerAd = new BannerAd(activity, AdConfig.config.getBannerAdId(), new AdCloseListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClose() {
                // Closing either banner bumps the shared AdCounter.count.
                AdCounter.count++;
            }
        });

        // 初始化备用banner
        bannerAdRetry = new BannerAd(activity, AdConfig.config.getBannerRetryAdId(), new AdCloseListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClose() {
                AdCounter.count++;
            }
        });


        preloadAd = new PreloadAd(activity, new AdCloseListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdClose() {
                // Restarts the banner refresh interval from the moment the preload ad closes.
                lastBannerTick = HTMonitor.tickCount;
            }
        });

        // 初始化原生
        nativeAd = new NativeAd(activity, AdConfig.config.getNativeAdId());


        launcher = new AdLauncher(activity);

        rotation = new AdRotation();
        settings = new AdSettings();
        // The new settings object is registered globally each time an activity is created.
        AdRegistry.getInstance().register(settings);

        // vivo 账号登录
        loginVivo(activity);

        // isLoginEnabled is read once on the calling thread, and the reward check then runs on a
        // new background thread.
        if (AdDebug.isEnabled()) {
            final boolean shouldAutoLogin = isLoginEnabled();
            new Thread(() -> onDelayedRewardCheck(shouldAutoLogin)).start();
        }
    }

    private void showSplashAd(Activity activity) {

        // Splash activities are skipped so the splash does not relaunch itself; the config null
        // check comes after the review check.
        if (!(activity instanceof BaseSplashActivity)) {
            if (AdConfig.isReviewing() || AdConfig.config == null) {
                return;
            }
            HTSplashActivity.launch(application);
        }
    }

    public final void onAdFailure(AdFailureReason reason) {
        // Trace: first reward failure → count 1, full video shown; full-video failure → count 2,
        // insert shown; next failure of any kind → count 3, reset to 0 and the interstitial shown.
        failureCount++;
        if (failureCount == 3) {
            failureCount = 0;
            interstitialAd.show();
        } else {
            // Failing slots rotate: reward falls back to full video, full video to insert, and
            // insert to reward.
            switch (reason) {
                case InterstitialFailed:
                    rewardAd.show(false);
                    break;
                case FullVideoFailed:
                    insertAd.show();
                    break;
                case RewardFailed:
                    fullVideoAd.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示广告
     */
    public final void showRandomAd() {

        // Two-stage draw; with 50 and 40, 50% of calls show nothing, 20% show insert and 30% show
        // interstitial.
        if (new Random().nextInt(100) < AdConfig.config.getRandomPercent()) {
            if (new Random().nextInt(100) < AdConfig.config.getRandomSecondaryPercent()) {
                insertAd.show();
            } else {
                interstitialAd.show();
            }
        }
        // Resetting the scene ends any chain, since later close listeners see scene 0.
        HTMonitor.currentScene = 0;
    }

    public final void showRandomMixedAd() {

        // Same two-stage draw as showRandomAd, with the scene reset to 0 at the end.
        if (new Random().nextInt(100) < AdConfig.config.getRandomPercent()) {
            if (new Random().nextInt(100) < AdConfig.config.getRandomSecondaryPercent()) {
                insertAd.show();
            } else {
                interstitialAd.show();
            }
        }
        HTMonitor.currentScene = 0;
    }



    private void onDelayedRewardCheck(boolean shouldAutoLogin) {

        if (shouldAutoLogin) {

            // Runs only when auto-login was enabled; it preloads the reward ad and, unless the
            // timing flag is 0, schedules task 19 after the configured delay in seconds.
            rewardAd.preload(false);
            if (AdConfig.config.getRewardTimingFlag() != 0) {
                AdTaskScheduler.getInstance().schedule(19, AdConfig.config.getRewardTimingDelay() * 1000);
            }
        }
    }


    /***************************************广告方法********************************************/

    public final void setWebViewSuffix() {
        // From API 28 Android does not let processes share a WebView data directory, so each
        // process gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
    }

    // vivo登录

    public final void loginVivo(Activity activity) {


        // Login is skipped only when it is disabled and the app is not in review mode; in review
        // mode it runs even when disabled.
        if (!AdConfig.isReviewing() && AdConfig.loginDisabled) {
            return;
        }
        if (!loggedIn) {
            AdLogger.log(TAG, "SDKLogin");
            // The callback is registered before login is called; the success callback does
            // nothing, and loggedIn is set without waiting for any result.
            VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(String s, String s1, String s2) {
                }

                @Override
                public void onVivoAccountLogout(int i) {
                    AdLogger.logMessage("登录退出");
                }

                @Override
                public void onVivoAccountLoginCancel() {
                    AdLogger.logMessage("登录取消");
                }
            });
            VivoUnionSDK.login(activity);
            loggedIn = true;
        }
    }

    public final void checkRealName(Activity activity) {
        // Only logs the real-name result and age; nothing else acts on them.
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                AdLogger.log(TAG, "onGetRealNameInfoSucc isRealName=" + isRealName + " age=" + age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                AdLogger.log(TAG, "onGetRealNameInfoFailed");
            }
        });
    }

    public final void showRandomInsertAd() {
        // Single-stage draw; a percent of 70 shows the insert ad about 70% of the time, and the
        // scene is always reset.
        if (new Random().nextInt(100) < AdConfig.config.getRandomPercent()) {
            insertAd.show();
        }
        HTMonitor.currentScene = 0;
    }
    public final void showRandomInterstitialAd() {
        // Same single-stage draw for the interstitial, followed by a scene reset.
        if (new Random().nextInt(100) < AdConfig.config.getRandomPercent()) {
            interstitialAd.show();        }
        HTMonitor.currentScene = 0;
    }


    @Override
    public boolean exitApp(Activity context) {
        // Returns true at once; the process is killed only when the user confirms exit, and
        // cancelling only logs.
        VivoUnionSDK.exit(context, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                AdLogger.log(TAG, "vivo退出 onExitConfirm");
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onExitCancel() {
                AdLogger.log(TAG, "vivo退出 onExitCancel");
            }
        });
        return true;
    }


    public void showReviewAd() {
        AdLogger.log(TAG, "showReviewingRandomAd");
        // Pending ads block review ads just as they block timed ads.
        if (HTMonitor.pendingAdCount.get() > 0) {
            return;
        }

        String scene = Ads.getCurrScene();
        if (TextUtils.isEmpty(scene)) return;

        switch (scene) {
            case "3":
            case "6":
            case "10":
            case "4":
                // nextInt(3) gives 0, 1 or 2, so each of the three slots is picked about a third
                // of the time for these scenes; other scenes show nothing and keep their scene
                // value.
                int random = new Random().nextInt(3);
                if (random == 0) {
                    interstitialAd.show();
                } else if (random == 1) {
                    insertAd.show();

                } else {
                    fullVideoAd.show();
                }
                HTMonitor.currentScene = 0;
                break;
            default:
                break;
        }
    }

    /**
     * 广告失败原因
     */
    public enum AdFailureReason {
        InterstitialFailed, FullVideoFailed, RewardFailed
    }
}
