/*
 * Wraps one activity in a public final field, set once at construction.
 */
package ads;

import android.app.Activity;

public class AdLauncher {
    public final Activity activity;

    public AdLauncher(Activity activity) {
        this.activity = activity;
    }
}
