/*
 * Every test class in the SDK builds on this base. Before each test it reloads the bundled
 * settings and zeroes the static fields on HTMonitor, AdController and AdCounter. JUnit runs this
 * @Before ahead of any @Before in a subclass, so subclass setup always sees a clean state.
 * Subclasses step the paused main looper through the idle helpers, and read the screen as plain
 * text through textOf and shownDialog.
 */
package com.ht.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTMonitor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.vivo.AdController;
import stats.AdCounter;

/** Resets the SDK's static state, which outlives a test, and loads the bundled settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Application app;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        AdConfig.load(app);
        HTMonitor.currentScene = HTMonitor.tickCount = HTMonitor.rewardCount = 0;
        HTMonitor.rewardTimingTick = -1;
        HTMonitor.pendingAdCount.set(0);
        HTMonitor.currentActivity = null;
        AdController.loggedIn = false;
        AdController.INSTANCE.failureCount = 0;
        AdController.INSTANCE.lastBannerTick = 0;
        AdCounter.count = 0;
    }

    protected static void idle() {
        // Runs only tasks already due; the clock does not move, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper clock forward and runs each delayed task as it falls due, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until condition holds, for work that other threads post to it. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 500 rounds of 10 ms, about five seconds, so the caller's next
        // assertion reports the timeout. The sleep gives other threads time to post, and idle then
        // runs what they posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** All the text that a view shows, its children's included. */
    protected static String textOf(View view) {
        // A TextView ends the descent, so a Button contributes its label. Each text ends with a
        // newline so neighbouring labels stay apart.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The text of the dialog on screen, or "" when none is. */
    protected static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, so if it was dismissed the result is "" even while an
        // older dialog is still showing.
        return dialog != null && dialog.isShowing() ? textOf(dialog.getWindow().getDecorView()) : "";
    }
}
