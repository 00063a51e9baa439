package com.ixrirex.firstgrid;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.grzx.GRZX007;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J11: changing the password from the personal centre's settings (GRZX006 opens GRZX007). */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppTestSupport {

    private GRZX007 screen;

    @Before
    public void open() {
        seedSignedIn();
        screen = Robolectric.buildActivity(GRZX007.class).setup().get();
    }

    private void submit(String oldPwd, String newPwd, String again) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.et_new_password_again)).setText(again);
        screen.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
    }

    @Test
    public void changeSendsOldAndNewPasswordToTheServer() throws Exception {
        submit("old-pass1", "NewPass123", "NewPass123");
        waitFor(screen::isFinishing);
        JsonObject yhb = server.lastRequest("PUT", "/YHB/42").data.getAsJsonObject().getAsJsonObject("YHB");
        assertEquals("old-pass1", yhb.get("YSMM").getAsString());
        assertEquals("NewPass123", yhb.get("MM").getAsString());
        assertEquals(screen.getString(R.string.modifyPasswordSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        server.refuse("PUT", "/YHB/42", -20001, "old password is wrong");
        submit("bad-pass1", "NewPass123", "NewPass123");
        waitFor(() -> "old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weakOrMismatchedNewPasswordIsNotSent() throws Exception {
        submit("old-pass1", "abc", "abc");
        assertEquals(screen.getString(R.string.weakPasswordNotice), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the title bar's button takes one click a second
        submit("old-pass1", "NewPass123", "NewPass124");
        assertEquals(screen.getString(R.string.twoPasswordNotEqual), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("PUT", "/YHB/42").isEmpty());
    }
}
