/*
 * Declares the callbacks that AdBaseDelegate's subclasses supply: one runs when the app returns to
 * the foreground, and one set receives the lifecycle of every activity that is not a
 * BaseAdActivity.
 */
package base;

import android.app.Activity;

public final class AdActivityHooks {

    /** Runs when the app comes back to the foreground, with the activity that brings it. */
    public interface ActivityStartHook {
        void run(Activity activity);
    }

    /** Receives each game activity's lifecycle. */
    public interface ActivityLifecycleHooks {
        void onCreate(Activity activity);

        void onStart(Activity activity);

        void onResume(Activity activity);

        void onPause(Activity activity);

        void onStop(Activity activity);

        void onDestroy(Activity activity);
    }
}
