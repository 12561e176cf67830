/*
 * Runs a vivo splash ad: onCreate stores the activity, a subclass sets its layout and then calls
 * initViews and loadSplashAd, and loadSplashAd builds AdParams and starts ProVivoSplashAd with
 * splashAdListener. On load the listener attaches interactionListener and puts the ad view in
 * adFrame. Show and click events are reported through AdReporter, and every ending event goes to
 * finishSplash. The resumed flag, written by onPause, onResume and finishSplash, decides whether
 * the close happens at once, after one second, or on the next resume.
 */
package com.ht.adsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ht.adsdk.core.config.AdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAd;
import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.pro.VSplashAd;

import adbase.BaseAdActivity;

import adconst.AdConstants;

import adreport.AdReporter;

/**
 * Loads a vivo splash ad into adFrame and closes once the ad is skipped, fails, times out or has
 * no view. initViews must run after the layout is set and before loadSplashAd.
 */
public abstract class BaseSplashActivity extends BaseAdActivity {

    public static final String TAG = "HT_AD_" + HTMainActivity.class.getSimpleName();

    public Activity activity;

    public FrameLayout adFrame;

    public LinearLayout splashContainer;

    public ProVivoSplashAd splashAd;

    public AdParams adParams;

    /**
     * True while the activity is in the foreground; finishSplash also sets it while paused, to
     * leave a close pending for onResume.
     */
    public boolean resumed;

    public int orientation;

    public VSplashAd.AdInteractionListener interactionListener = new VSplashAd.AdInteractionListener() {
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            AdReporter.getInstance().reportClick(activity, AdConstants.AdType.SPLASH, AdConfig.INSTANCE.getSplashPosId(), null);
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            AdReporter.getInstance().reportShow(activity, AdConstants.AdType.SPLASH, AdConfig.INSTANCE.getSplashPosId(), null);
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            finishSplash(true);
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError e) {
            Log.d(TAG, "onAdFailed " + e.getMsg());
            finishSplash(true);
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            finishSplash(true);
        }
    };

    public ProVivoSplashAdListener splashAdListener = new ProVivoSplashAdListener() {
        @Override
        public void onAdLoadSuccess(VSplashAd ad) {
            Log.d(TAG, "onAdLoadSuccess");
            // The listener is attached before the view enters adFrame, so the view is never on
            // screen without it.
            ad.setSplashInteractionListener(interactionListener);
            View view = ad.getAdView();
            if (view != null) {
                adFrame.addView(view);
            } else {
                finishSplash(true);
            }
        }

        @Override
        public void onAdFailed(VivoAdError e) {
            Log.d(TAG, "onAdFailed: " + e.getMsg());
            finishSplash(true);
        }
    };

    public static final int FETCH_TIMEOUT_MS = 3000;

    /**
     * With resumed true, force posts closeSplash one second later and false closes at once. With
     * resumed false (paused, or not yet resumed) it only sets resumed and returns, and onResume
     * then sees true and calls finishSplash(false). Example: the ad is skipped while the app is in
     * the background; nothing closes yet, and the activity closes as soon as it is resumed.
     */
    public void finishSplash(boolean force) {
        if (!resumed) {
            resumed = true;
            return;
        }
        if (force) {
            // Posting through splashContainer needs initViews to have run first.
            splashContainer.postDelayed(this::closeSplash, 1000);
        } else {
            closeSplash();
        }
    }

    public void initViews() {
        // loadSplashAd maps this value to the ad orientation. Any non-portrait value, undefined
        // included, becomes 2.
        orientation = getResources().getConfiguration().orientation;
        splashContainer = findViewById(AdResources.IdRes.oppo_splash_LinearLayout);
        adFrame = findViewById(AdResources.IdRes.com_ht_splash_framLayout);
    }

    public void closeSplash() {
        onSplashClose();
        finish();
    }

    /**
     * Needs initViews first: without it orientation is still 0, which is not ORIENTATION_PORTRAIT
     * (1), so the ad is requested with orientation 2.
     */
    public void loadSplashAd() {

        AdParams.Builder adParamsBuilder = new AdParams.Builder(AdConfig.INSTANCE.getSplashPosId());
        adParamsBuilder.setFetchTimeout(FETCH_TIMEOUT_MS);
        // 开屏方向跟随当前屏幕方向
        adParamsBuilder.setSplashOrientation(
                orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2);
        adParams = adParamsBuilder.build();
        // Kept in a field so onDestroy can release it.
        splashAd = new ProVivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public void onDestroy() {
        // Null when loadSplashAd never ran.
        if (splashAd != null) {
            splashAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the activity as backgrounded, so a finishSplash call before the next resume only
        // leaves a pending close.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // True here means finishSplash ran while paused, so the close happens now, without the
        // one-second delay.
        if (resumed) finishSplash(false);
        resumed = true;
    }
}
