/*
 * Launches the app through the package manager's launch intent and sets up HTMainActivity with
 * that intent. It then runs the main-looper tasks that are due and prints a flat list of the
 * visible leaf views, plus the latest dialog if it is still showing. Nothing is asserted, so the
 * run passes whenever launching does not throw.
 */
package com.ht.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a new user's tap on its icon would, and prints what the
 * screen then shows. Not one of the tests: README says how to run it.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        // Gives null if the manifest declares no launcher activity; the run then goes on and
        // prints null as the intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is fixed, so the resolved intent only becomes the starting intent; it does not
        // choose which activity runs.
        Activity activity = Robolectric.buildActivity(HTMainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + activity.getClass().getSimpleName() + ", started by " + launcher);
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** Prints each visible view that shows something: its kind, its id and its text. */
    private static void print(View view) {
        // Returning here for a hidden group skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup && !(view instanceof TextView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            return;
        }
        // An id above zero means one was set (View.NO_ID is -1), and it is printed by its resource
        // entry name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
        System.out.println(view.getClass().getSimpleName() + id + text);
    }
}
