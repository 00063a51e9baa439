/*
 * Walks the app from its launch intent through up to five screens, as a user would, and prints
 * each screen's class. A shown first-run dialog is accepted by ticking its box and pressing its
 * right button. The walk follows each next started activity and stops when none starts in time. At
 * the end it prints every request the server recorded.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric with the stand-in server, starts the
 * launcher activity as Android does, accepts the first-run consent as a user would, and prints each
 * screen it reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // The version answer lets 1.0.0 through, so the launcher does not stop at an update
        // prompt.
        seedVersion();
        grantManifestPermissions();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("stand-in server: " + server.getUrl());
        // At most five screens, so a loop between screens still ends.
        for (int step = 0; intent != null && step < 5; step++) {
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen: " + activity.getClass().getName());
            // Only a dialog still showing is taken as the consent to accept.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName() + " (accepted)");
                dialog.findViewById(R.id.check_box).performClick();
                dialog.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
            }
            // waitFor throws AssertionError after ten seconds without a new screen; here that ends
            // the walk instead of failing it.
            try {
                waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            } catch (AssertionError end) {
                System.out.println("stays on " + activity.getClass().getSimpleName());
                break;
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("requests: " + server.requests());
    }
}
