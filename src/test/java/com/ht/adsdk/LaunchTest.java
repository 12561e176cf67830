package com.ht.adsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ht.adsdk.core.SdkResources;
import com.ht.adsdk.core.config.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import game.GameActivity;
import report.ReportServer;
import utils.PrefsUtil;

public class LaunchTest extends AdTestBase {
    private ReportServer server;

    @Before
    public void startReportServer() throws Exception {
        server = new ReportServer(0);
        AdConfig.reportUrl = server.url();
    }

    @After
    public void stopReportServer() {
        server.stop();
    }

    private ActivityController<HTMainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, HTMainActivity.class.getName());
        return Robolectric.buildActivity(HTMainActivity.class, intent).setup();
    }

    @Test
    public void firstLaunchAgreesUnpacksShowsSplashAndHandsOffToGame() throws Exception {
        HTMainActivity activity = launch().get();
        TextView advice = activity.findViewById(AdResources.IdRes.splash_rz);
        assertTrue(advice.getText().toString().endsWith("著作权人:HT Games:2026SR000001"));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(SdkResources.IdRes.com_ht_adsdk_privacy_btn_agree).performClick();
        assertTrue(PrefsUtil.isPrivacyAccepted(app));
        assertEquals(View.VISIBLE, activity.privacyImage.getVisibility());

        idle();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(HTMainActivity.requiredPermissions, asked);
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        idle();
        assertEquals(View.VISIBLE, activity.progressContainer.getVisibility());
        idleUntil(() -> activity.adFrame.getChildCount() > 0);
        assertTrue(PrefsUtil.isDataUnzipped(app));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.ht.adsdk/game/data.txt").exists());
        assertEquals(View.GONE, activity.progressContainer.getVisibility());

        idleFor(7000);
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
