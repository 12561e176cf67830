/*
 * Gives the SDK's screens a shared start: onCreate loads the bundled settings only while
 * AdConfig.config is still null, and onSplashClose later starts the activity named by
 * AdConfig.gameActivity.
 */
package adbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ht.adsdk.core.config.AdConfig;

/** Base of the SDK's own screens: loads the settings once and hands off to the game. */
public class BaseAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdConfig.config == null) AdConfig.load(this);
    }

    /** Starts the game's activity that the settings name. */
    public void onSplashClose() {
        startActivity(new Intent().setClassName(this, AdConfig.gameActivity));
    }
}
