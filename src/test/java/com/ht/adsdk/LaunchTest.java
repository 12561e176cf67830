/*
 * Drives HTMainActivity through its start-up paths under Robolectric: the privacy dialog,
 * permission requests and refusals, data unpacking, SDK start with retry, and the splash ad and
 * its reports. It also covers the hot splash shown when GameActivity comes back to the foreground.
 * Each test gets a fresh ReportServer whose URL becomes the report target, so splash events can be
 * read from server.received. Tests store KEY_PRIVACY or KEY_UNZIP_DATA before launch() to skip the
 * steps those keys mark as done.
 */
package com.ht.adsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ht.adsdk.core.SdkResources;
import com.ht.adsdk.core.config.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.vivo.AdController;
import game.GameActivity;
import report.ReportServer;
import utils.PrefsUtil;

public class LaunchTest extends AdTestBase {
    private ReportServer server;

    @Before
    public void startReportServer() throws Exception {
        server = new ReportServer(0);
        // reportUrl is a static field, so each test points it at its own server before launching.
        AdConfig.reportUrl = server.url();
    }

    @After
    public void stopReportServer() {
        server.stop();
    }

    private ActivityController<HTMainActivity> launch() {
        // MAIN action, LAUNCHER category and an explicit class give the same intent a cold start
        // from the icon would.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, HTMainActivity.class.getName());
        // setup() runs create, start, postCreate, resume and visible, so callers get a resumed
        // activity. Tasks it posts still wait for the looper.
        return Robolectric.buildActivity(HTMainActivity.class, intent).setup();
    }

    @Test
    public void firstLaunchAgreesUnpacksShowsSplashAndHandsOffToGame() throws Exception {
        HTMainActivity activity = launch().get();
        TextView advice = activity.findViewById(AdResources.IdRes.splash_rz);
        assertTrue(advice.getText().toString().endsWith("著作权人:HT Games:2026SR000001"));
        // With no consent stored, the latest dialog is the privacy one. Agreeing must store
        // KEY_PRIVACY at once and show the privacy icon.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_agree).performClick();
        assertTrue(PrefsUtil.isPrivacyAccepted(app));
        assertEquals(View.VISIBLE, activity.privacyImage.getVisibility());

        idle();
        // The request is read only after idle(), as it is expected to be posted rather than made
        // inside the click.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(HTMainActivity.requiredPermissions, asked);
        // Robolectric does not answer permission requests itself. The test grants them and calls
        // the result method with request code 100; 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        // runOneTask runs just the first queued task, so the progress view can be seen while
        // unpacking is still under way.
        shadowOf(activity.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, activity.progressContainer.getVisibility());
        // idleUntil rather than idle, because the work leading to the splash view is posted from
        // other threads. It waits for adFrame's first child.
        idleUntil(() -> activity.adFrame.getChildCount() > 0);
        assertTrue(PrefsUtil.isDataUnzipped(app));
        // Robolectric backs external storage with a temporary folder, so the unpacked file can be
        // checked and is gone after the run.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.ht.adsdk/game/data.txt").exists());
        assertEquals(View.GONE, activity.progressContainer.getVisibility());

        // 7000 ms of looper time covers the splash's wait before it starts GameActivity and
        // finishes itself.
        idleFor(7000);
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningLaunchAsksStorageOnlyWhileDataIsPacked() {
        PrefsUtil.putBoolean(app, "KEY_PRIVACY", true);
        HTMainActivity activity = launch().get();
        idle();
        // Stored consent skips the privacy dialog entirely.
        assertNull(ShadowDialog.getLatestDialog());
        // With consent given but the data still packed, only storage permission is requested.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        PrefsUtil.putBoolean(app, "KEY_UNZIP_DATA", true);
        // A new activity starts with no request recorded, so null proves this launch asked
        // nothing, and the splash view goes straight into adFrame.
        activity = launch().get();
        idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, activity.adFrame.getChildCount());
    }

    @Test
    public void decliningPrivacyClosesTheApp() {
        HTMainActivity activity = launch().get();
        ShadowDialog.getLatestDialog().findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_cancel).performClick();
        // Cancelling must finish the activity without storing consent.
        assertTrue(activity.isFinishing());
        assertFalse(PrefsUtil.isPrivacyAccepted(app));
    }

    @Test
    public void permissionAnswersSetDeviceIdAndExplainAFirstStorageRefusal() {
        // The id is set on the shadow and the permission granted before launch, so the activity
        // can read the device id into AdConfig.deviceId.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String[] asked = HTMainActivity.requiredPermissions;
        HTMainActivity activity = launch().get();
        // -1 is PERMISSION_DENIED for the first entry of requiredPermissions and 0 grants the
        // second; this first refusal must bring up the explaining dialog.
        activity.onRequestPermissionsResult(100, asked, new int[]{-1, 0});
        assertEquals("860000000000001", AdConfig.deviceId);
        assertTrue(shownDialog().contains("温馨提示"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Only the first answer is explained: a second refusal goes on to unpack the data.
        activity.onRequestPermissionsResult(100, asked, new int[]{-1, 0});
        // As in the first-launch test, one task is run so the progress view shows before unpacking
        // ends.
        shadowOf(activity.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, activity.progressContainer.getVisibility());

        // Zeroing this stored count makes the next launch treat its refusal as a first one again,
        // so the explaining dialog returns.
        PrefsUtil.putLong(app, "KEY_REQ_PERMIT_TIMES", 0);
        activity = launch().get();
        activity.onRequestPermissionsResult(100, asked, new int[]{-1, 0});
        // The explaining dialog's negative button must finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageMessageAsksAgainAndInitFailureShowsToast() {
        HTMainActivity activity = launch().get();
        // The test expects message 22 to show the storage explanation, whose positive button asks
        // for WRITE_EXTERNAL_STORAGE again.
        activity.handler.sendEmptyMessage(22);
        idle();
        assertTrue(shownDialog().contains("需要申请读写外置存储器权限"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The test expects message 13 to show the init-failure toast.
        activity.handler.sendEmptyMessage(13);
        idle();
        assertEquals("初始化失败，请重新打开游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSdkStartIsTriedAgainEveryTenSeconds() throws Exception {
        PrefsUtil.putBoolean(app, "KEY_PRIVACY", true);
        PrefsUtil.putBoolean(app, "KEY_UNZIP_DATA", true);
        // A blank mediaId makes VivoAdManager.init answer failed, so no splash view is added.
        AdConfig.config.json.put("mediaId", "");
        HTMainActivity activity = launch().get();
        // 9000 ms stays short of the 10 s retry, so adFrame must still be empty.
        idleFor(9000);
        assertEquals(0, activity.adFrame.getChildCount());
        // With an id restored, the retry due at 10 s succeeds and adds the splash view.
        AdConfig.config.json.put("mediaId", "a1b2c3d4e5f6");
        idleFor(1000);
        assertEquals(1, activity.adFrame.getChildCount());
    }

    @Test
    public void splashIsReportedAndClosesOnSkipOnlyWhenResumed() throws Exception {
        PrefsUtil.putBoolean(app, "KEY_PRIVACY", true);
        PrefsUtil.putBoolean(app, "KEY_UNZIP_DATA", true);
        ActivityController<HTMainActivity> controller = launch();
        HTMainActivity activity = controller.get();
        idle();
        // 1 is also AdParams.Builder's default, so this holds even if the activity never sets an
        // orientation.
        assertEquals(1, activity.adParams.getSplashOrientation());
        // Child 0 of the ad layout is its label TextView and child 1 its close Button.
        View ad = activity.adFrame.getChildAt(0);
        ((ViewGroup) ad).getChildAt(0).performClick();
        // Reports arrive from another thread, so the test waits for two: show first, then click
        // with the splash position id.
        idleUntil(() -> server.received.size() >= 2);
        assertTrue(server.received.get(0).contains("\"event\":\"show\""));
        assertTrue(server.received.get(1).contains("\"event\":\"click\""));
        assertTrue(server.received.get(1).contains("\"posId\":\"splash001\""));

        // While paused, pressing close and letting 2 s pass must leave the activity open; it
        // finishes only once resumed.
        controller.pause();
        ((ViewGroup) ad).getChildAt(1).performClick();
        idleFor(2000);
        assertFalse(activity.isFinishing());
        controller.resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashWithoutAdClosesAfterASecond() throws Exception {
        PrefsUtil.putBoolean(app, "KEY_PRIVACY", true);
        PrefsUtil.putBoolean(app, "KEY_UNZIP_DATA", true);
        // A blank position id makes loadAd answer onAdFailed with 402, so no ad shows and nothing
        // is reported.
        AdConfig.config.json.put("splashPosId", "");
        HTMainActivity activity = launch().get();
        idle();
        assertFalse(activity.isFinishing());
        // The test expects the activity to finish one second after that failure.
        idleFor(1000);
        assertTrue(activity.isFinishing());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void privacyIconShowsTheTermsToRead() {
        HTMainActivity activity = launch().get();
        ShadowDialog.getLatestDialog().findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_agree).performClick();
        // After agreeing, the icon reopens the terms read-only. The agree button is gone and close
        // only dismisses the dialog, leaving the activity running.
        activity.privacyImage.performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, terms.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_agree).getVisibility());
        terms.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_close).performClick();
        assertFalse(terms.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returnToForegroundShowsHotSplashThenBackToGame() {
        // GameActivity is built directly here, skipping the launcher, so preInit is called by hand
        // first.
        AdController.getInstance().preInit(app);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // A first start must not open the hot splash; only the stop and start that follow do.
        assertNull(shadowOf(app).getNextStartedActivity());
        game.pause().stop();
        game.start();
        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals(HTSplashActivity.class.getName(), hot.getComponent().getClassName());

        HTSplashActivity splash = Robolectric.buildActivity(HTSplashActivity.class, hot).setup().get();
        idle();
        assertEquals(View.VISIBLE, splash.findViewById(AdResources.IdRes.privacy_sltx).getVisibility());
        ((ViewGroup) splash.adFrame.getChildAt(0)).getChildAt(1).performClick();
        idleFor(1000);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes intents off a queue, and the hot intent was already taken
        // above. Null therefore means the closed splash started nothing new.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
