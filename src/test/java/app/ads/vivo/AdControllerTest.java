/*
 * Exercises AdController and the game's ad flow under Robolectric. Ads appear as VivoAdUnit
 * dialogs or views labelled with their kind and position id, so each check reads ad text from the
 * screen. AdTestBase first resets the static state, then the @Before here calls preInit and sets
 * up GameActivity. After that, each test triggers scenes, scheduler messages, failures or looper
 * time and checks what HTMonitor and AdController record. Scene numbers, ids and intervals come
 * from the bundled settings. Tests that edit AdConfig.config.json call onActivityCreate again so
 * the ads are rebuilt with the change.
 */
package app.ads.vivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.ht.adsdk.AdResources;
import com.ht.adsdk.AdTestBase;
import com.ht.adsdk.HTSplashActivity;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.ya.Ads;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import game.GameActivity;
import task.AdTaskScheduler;

public class AdControllerTest extends AdTestBase {
    private final AdController ads = AdController.getInstance();
    private ActivityController<GameActivity> game;

    /** The launcher starts the runtime after consent; then the game's activity opens. */
    @Before
    public void startGame() {
        ads.preInit(app);
        game = Robolectric.buildActivity(GameActivity.class).setup();
        // Runs what setup posted, so each test begins with start-up work done.
        idle();
    }

    /** Closes the full-screen ad on screen with its close control. */
    private static void closeShownAd() {
        // A full-screen ad is a Dialog whose content frame holds the ad layout as child 0. Child 1
        // of that layout is the close Button, and closing a reward video grants its reward before
        // dismissing.
        ViewGroup ad = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ad.getChildAt(0)).getChildAt(1).performClick();
        idle();
    }

    private String bannerPlace() {
        // Gives "" while the banner place holds nothing.
        return textOf(game.get().getWindow().getDecorView().findViewById(AdResources.IdRes.banner));
    }

    @Test
    public void gameActivityHooksBuildAdsAndSdkScreensAreLeftOut() {
        assertNotNull(ads.rewardAd);
        // The game's lifecycle is expected to set currentActivity. After a pause, setting up
        // HTSplashActivity must leave it null, so the SDK's own screens are not tracked.
        assertSame(game.get(), HTMonitor.currentActivity);
        assertTrue(AdController.loggedIn);
        game.pause();
        Robolectric.buildActivity(HTSplashActivity.class).setup();
        assertNull(HTMonitor.currentActivity);
    }

    @Test
    public void loginIsSkippedWhenSettingsDisableIt() {
        // Reset first because the @Before setup already logged in; with loginDisabled set, the new
        // activity must leave loggedIn false.
        AdController.loggedIn = false;
        AdConfig.loginDisabled = true;
        Robolectric.buildActivity(GameActivity.class).setup();
        assertFalse(AdController.loggedIn);
    }

    @Test
    public void sceneShowsItsAdAndClosingItShowsTheFollowUp() {
        Ads.triggerScene("5");
        idle();
        assertEquals("5", Ads.getCurrScene());
        assertEquals(9, HTMonitor.currentScene);
        assertTrue(shownDialog().contains("激励视频 reward001"));
        // pendingAdCount counts ads open right now: 1 while the reward ad shows, 0 after its
        // close.
        assertEquals(1, HTMonitor.pendingAdCount.get());
        closeShownAd();
        assertEquals(0, HTMonitor.pendingAdCount.get());
        // 800 ms covers the delay the test expects before the follow-up image interstitial
        // appears.
        idleFor(800);
        assertTrue(shownDialog().contains("图片插屏 insert001"));
    }

    @Test
    public void noFollowUpWhileAnotherAdIsOpen() {
        ads.interstitialAd.show();
        idle();
        Ads.triggerScene("5");
        idle();
        closeShownAd();
        idleFor(800);
        // shownDialog looks only at the latest dialog, so the interstitial still open beneath it
        // gives "" too. The real check is that no new dialog appeared.
        assertEquals("", shownDialog());
    }

    @Test
    public void reviewingShowsOneOfThreeAdsForItsScenesOnly() {
        AdConfig.reviewing = true;
        Ads.triggerScene("1");
        idle();
        assertEquals("", shownDialog());
        Ads.triggerScene("3");
        idle();
        // Any of the three kinds is accepted, so which one review mode picks is not pinned. (?s)
        // lets . match the newlines that textOf puts between texts.
        assertTrue(shownDialog().matches("(?s).*(原生 interstitial001|图片插屏 insert001|视频插屏 fullvideo001).*"));
    }

    @Test
    public void failuresShowTheNextKindAndEveryThirdTheInterstitial() throws Exception {
        // A blank reward id, applied by the second onActivityCreate, makes the reward ad fail; the
        // test expects the video interstitial in its place.
        AdConfig.config.json.put("rewardAdId", "");
        ads.onActivityCreate(game.get());
        ads.rewardAd.show(false);
        idle();
        assertTrue(shownDialog().contains("视频插屏 fullvideo001"));
        closeShownAd();
        // Two FullVideoFailed reports are expected to bring up the native interstitial and leave
        // failureCount back at 0.
        ads.onAdFailure(AdController.AdFailureReason.FullVideoFailed);
        ads.onAdFailure(AdController.AdFailureReason.FullVideoFailed);
        idle();
        assertTrue(shownDialog().contains("原生 interstitial001"));
        assertEquals(0, ads.failureCount);
    }

    @Test
    public void tickRefreshesBannerAtItsIntervalAndTriggersSceneZero() throws Exception {
        // Nothing shows at 25 s, and the banner shows by 30 s. lastBannerTick of 6 matches the 5 s
        // step the other tests advance by (30000 / 5000 = 6).
        idleFor(25000);
        assertEquals("", bannerPlace());
        idleFor(5000);
        assertTrue(bannerPlace().contains("横幅 banner001"));
        assertEquals(6, ads.lastBannerTick);

        // Giving scene "0" a value in the scene config makes the next tick trigger it, and the
        // test expects the image interstitial.
        AdConfig.config.getSceneConfig().put("0", 4);
        idleFor(5000);
        assertTrue(shownDialog().contains("图片插屏 insert001"));
    }

    @Test
    public void nativeIntervalUnderFiveSecondsRefreshesEveryTick() throws Exception {
        // An interval of 0, being under five seconds, is expected to refresh the native ad on
        // every tick.
        AdConfig.config.json.put("nativeIntervalSec", 0);
        AdTaskScheduler.getInstance().schedule(31, 0);
        idle();
        ViewGroup decor = (ViewGroup) game.get().getWindow().getDecorView();
        // The native place is expected to be the last child added to the decor view.
        ViewGroup nativePlace = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        View first = nativePlace.getChildAt(0);
        assertTrue(textOf(first).contains("原生"));
        idleFor(5000);
        // assertNotSame compares identity, so a refresh must insert a new view rather than keep
        // the first.
        assertNotSame(first, nativePlace.getChildAt(0));
    }

    @Test
    public void timedRewardTakesPrimaryIdEveryInsertThTime() throws Exception {
        // With a 10 s delay, nothing shows at 5 s and a reward ad shows by 10 s, over three
        // rounds. The ids must come as reward002, reward002, reward001, the primary id every third
        // time.
        AdConfig.config.json.put("rewardTimingDelay", 10);
        AdTaskScheduler.getInstance().schedule(19, 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            idleFor(5000);
            assertEquals("", shownDialog());
            idleFor(5000);
            shown.append(shownDialog());
            closeShownAd();
        }
        // Each close grants the reward in VivoAdUnit before dismissing, so three closes give
        // rewardCount 3.
        assertEquals(3, HTMonitor.rewardCount);
        assertTrue(shown.toString().matches("(?s).*reward002.*reward002.*reward001.*"));
    }

    @Test
    public void scheduledMessagesShowTheirAds() throws Exception {
        // A blank banner id is expected to make the rebuilt banner use banner002 instead.
        AdConfig.config.json.put("bannerAdId", "");
        ads.onActivityCreate(game.get());
        AdTaskScheduler.getInstance().schedule(6, 0);
        AdTaskScheduler.getInstance().schedule(31, 0);
        idle();
        assertTrue(bannerPlace().contains("横幅 banner002"));
        assertTrue(ads.nativeAd.isReady());

        // This message carries adType 2 in its data bundle, so the scheduler is handed the whole
        // Message rather than a bare what.
        Message message = new Message();
        Bundle data = new Bundle();
        data.putInt("adType", 2);
        message.setData(data);
        message.what = 27;
        AdTaskScheduler.getInstance().scheduleMessage(message, 0);
        idle();
        assertTrue(shownDialog().contains("视频插屏 fullvideo001"));
        closeShownAd();
        AdTaskScheduler.getInstance().schedule(39, 0);
        idle();
        assertTrue(shownDialog().contains("激励视频 reward001"));
    }

    @Test
    public void exitConfirmEndsTheProcessAndRealNameIsLogged() {
        ads.exitApp(game.get());
        // ShadowProcess records the kill instead of ending the test JVM, so wasKilled can be
        // asserted afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        ads.checkRealName(game.get());
        idle();
        // The real-name check is verified only through a log line under AdController's TAG.
        assertTrue(ShadowLog.getLogsForTag(ads.TAG).stream().anyMatch(l -> l.msg.startsWith("onGetRealNameInfo")));
    }
}
