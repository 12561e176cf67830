/*
 * Shows a splash ad with no consent or permission steps: it sets up views, shows the privacy icon,
 * empties the splash container, then calls loadSplashAd.
 */
package com.ht.adsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class HTSplashActivity extends BaseSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdResources.LayoutRes.com_ht_adsdk_splash);
        initViews();
        ImageView privacy = findViewById(AdResources.IdRes.privacy_sltx);
        privacy.setVisibility(View.VISIBLE);
        splashContainer.removeAllViews();
        loadSplashAd();
    }

    @Override
    public void closeSplash() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * NEW_TASK allows launching from a non-activity context; NO_ANIMATION pairs with
     * overridePendingTransition(0, 0) in closeSplash.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HTSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
