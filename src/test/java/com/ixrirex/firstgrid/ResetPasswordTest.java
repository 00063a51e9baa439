/*
 * Drives the forgotten-password screen, opened from the login screen's link before each test,
 * against the stub `server`. The success path asks for an SMS code and confirms the dialog, then
 * sends the new password and expects a return to login. The other two tests cover a code the
 * server refuses and a mismatch the app stops before sending anything.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL002;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password with an SMS code (ZCDL002, opened from the login screen). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AppTestSupport {

    private ZCDL002 reset;

    @Before
    public void openResetFromLogin() throws Exception {
        grantManifestPermissions();
        ZCDL001 login = Robolectric.buildActivity(ZCDL001.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ZCDL002.class.getName(), intent.getComponent().getClassName());
        reset = Robolectric.buildActivity(ZCDL002.class, intent).setup().get();
    }

    /**
     * Always the same phone number, so the PATCH path in the tests includes it.
     */
    private void fill(String code, String password, String again) {
        ((EditText) reset.findViewById(R.id.edit_phoneNum)).setText("13900000000");
        ((EditText) reset.findViewById(R.id.edit_VerifyCode)).setText(code);
        ((EditText) reset.findViewById(R.id.edit_newPwd)).setText(password);
        ((EditText) reset.findViewById(R.id.edit_again)).setText(again);
    }

    @Test
    public void smsCodeThenNewPasswordIsSentAndLoginReturns() throws Exception {
        ((EditText) reset.findViewById(R.id.edit_phoneNum)).setText("13900000000");
        reset.findViewById(R.id.btn_getVerifyCode).performClick();
        // Runs pending transactions so the confirm dialog fragment tagged "1" can be found at
        // once.
        reset.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) reset.getSupportFragmentManager().findFragmentByTag("1")).getDialog().findViewById(R.id.btnRight).performClick();
        waitFor(() -> !reset.findViewById(R.id.btn_getVerifyCode).isEnabled()); // the 60 s count-down runs
        // The phone number is sent as `DXB.JSSJH`.
        assertEquals("13900000000", server.lastRequest("POST", "/DXB").data.getAsJsonObject().getAsJsonObject("DXB").get("JSSJH").getAsString());

        Thread.sleep(1100); // the two buttons share a listener that takes one click a second
        fill("123456", "newSecret", "newSecret");
        reset.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(ZCDL001.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(reset.getString(R.string.modifyPasswordSuccess), ShadowToast.getTextOfLatestToast());
        // The PATCH carries the new password under `YHB.MM` and the code under `YHYZMB.YZM`.
        com.google.gson.JsonObject sent = server.lastRequest("PATCH", "/YHB/SJHM/13900000000").data.getAsJsonObject();
        assertEquals("newSecret", sent.getAsJsonObject("YHB").get("MM").getAsString());
        assertEquals("123456", sent.getAsJsonObject("YHYZMB").get("YZM").getAsString());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        // The server refuses with code -20002, and its message is expected as the toast.
        server.refuse("PATCH", "/YHB/SJHM/13900000000", -20002, "wrong code");
        fill("000000", "newSecret", "newSecret");
        reset.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no screen is started.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void differentPasswordsAreStoppedByTheApp() throws Exception {
        fill("123456", "newSecret", "other");
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals(reset.getString(R.string.twoPasswordNotEqual), ShadowToast.getTextOfLatestToast());
        // The mismatch is caught before any request is made.
        assertTrue(server.requests().isEmpty());
    }
}
