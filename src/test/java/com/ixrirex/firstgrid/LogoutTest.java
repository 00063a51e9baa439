package com.ixrirex.firstgrid;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.commontools.PreferenceController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the personal centre, or on the server's -700 answer, ends at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        seedMainScreen();
    }

    /** Taps the bottom tab that shows this title. */
    static void tapTab(MainActivity main, String title) {
        // the tab row is the bar's last child; the pages above it hold titles too (the mine page's 我的)
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        View text = find(bar.getChildAt(bar.getChildCount() - 1), title);
        assertNotNull(title, text);
        ((View) text.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void assertBackAtLogin(MainActivity main) throws Exception {
        final boolean[] atLogin = {false};
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                atLogin[0] |= ZCDL001.class.getName().equals(next.getComponent().getClassName());
            }
            return atLogin[0];
        });
        assertFalse(PreferenceController.getPreference(0, "isLogin", true));
    }

    @Test
    public void logOutFromThePersonalCentre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, main.getString(R.string.mine));
        main.findViewById(R.id.bt_exitAccount).performClick();
        assertBackAtLogin(main);
        assertNotNull(server.lastRequest("DELETE", "/YHYYCXZTB"));
    }

    @Test
    public void anExpiredSessionAnswerLogsOut() throws Exception {
        server.refuse("GET", "/YHB/42", -700, "session expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertBackAtLogin(main);
    }
}
