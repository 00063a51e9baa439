/*
 * Robolectric tests of the registration screen, reached the way a user reaches it: by clicking
 * register on the login screen and then building the activity from the intent that click started.
 * Each test drives that screen with a faked server, seeded with answers or refusals, then checks
 * the recorded requests, the toasts, the next started activity and the saved preferences. The code
 * button and the register button share a one-click-a-second limit, so tests sleep just over a
 * second between clicks on them.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL003;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL004;
import com.ixrirex.firstgrid.commontools.PreferenceController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with phone and SMS code (ZCDL003, opened from the login screen). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {

    /**
     * Built fresh before each test, so no typed text, count-down or toast carries over between
     * tests.
     */
    private ZCDL003 register;

    @Before
    public void openRegisterFromLogin() throws Exception {
        grantManifestPermissions();
        ZCDL001 login = Robolectric.buildActivity(ZCDL001.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Fails early if the login screen starts anything other than the registration screen,
        // before the rest of the test relies on it.
        assertEquals(ZCDL003.class.getName(), intent.getComponent().getClassName());
        register = Robolectric.buildActivity(ZCDL003.class, intent).setup().get();
    }

    /**
     * Types the phone and asks for a code; the code is sent only after the confirm dialog's right
     * button is clicked.
     */
    private void requestCode(String phone) {
        ((EditText) register.findViewById(R.id.edit_phoneNum)).setText(phone);
        register.findViewById(R.id.btnGetVerifyCode).performClick();
        // Without flushing pending transactions, the dialog fragment tagged "1" is not yet added,
        // findFragmentByTag returns null and the click fails.
        register.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("1");
        confirm.getDialog().findViewById(R.id.btnRight).performClick();
    }

    /**
     * Fills a valid phone and the given code and ticks the terms box, so the screen's own checks
     * pass and the request reaches the server.
     */
    private void submit(String code) {
        ((EditText) register.findViewById(R.id.edit_phoneNum)).setText("13900000000");
        ((EditText) register.findViewById(R.id.edit_VerifyCode)).setText(code);
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        register.findViewById(R.id.btnZhuCe).performClick();
    }

    @Test
    public void smsCodeIsRequestedThenRegistrationIsPostedAndAccountTypeOpens() throws Exception {
        requestCode("13900000000");
        waitFor(() -> !register.findViewById(R.id.btnGetVerifyCode).isEnabled()); // the 60 s count-down runs
        // The SMS request nests the number as JSSJH inside a DXB object.
        assertEquals("13900000000", server.lastRequest("POST", "/DXB").data.getAsJsonObject().getAsJsonObject("DXB").get("JSSJH").getAsString());

        // The seeded answer nests the token and user id under YHYYCXZTB, which is where the screen
        // must read the token it saves.
        Map<String, Object> token = new HashMap<>();
        token.put("TOKEN", "token-43");
        token.put("YHID", 43);
        Map<String, Object> answer = new HashMap<>();
        answer.put("YHYYCXZTB", token);
        server.seed("POST", "/YHB", answer);
        Thread.sleep(1100); // the two buttons share a listener that takes one click a second
        submit("123456");
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(ZCDL004.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("123456", server.lastRequest("POST", "/YHB").data.getAsJsonObject().getAsJsonObject("YHYZMB").get("YZM").getAsString());
        assertEquals("token-43", PreferenceController.getPreferenceToken());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        // A refusal with code -20002 and a message stands for a server-side rejection of the code.
        server.refuse("POST", "/YHB", -20002, "wrong code");
        submit("000000");
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // A null next activity shows that a rejected code leaves the user on this screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneOrUnagreedTermsAreStoppedByTheApp() throws Exception {
        // With every field blank, the phone check is the first one hit.
        register.findViewById(R.id.btnZhuCe).performClick();
        assertEquals(register.getString(R.string.pleaseInputMobilePhone), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // one click a second
        ((EditText) register.findViewById(R.id.edit_phoneNum)).setText("13900000000");
        ((EditText) register.findViewById(R.id.edit_VerifyCode)).setText("123456");
        register.findViewById(R.id.btnZhuCe).performClick();
        assertEquals(register.getString(R.string.pleseAgreeUsageLow), ShadowToast.getTextOfLatestToast());
        // An empty request log shows both stops happen in the app, and isLogin staying false shows
        // nothing was saved.
        assertTrue(server.requests().isEmpty());
        assertFalse(PreferenceController.getPreference(0, "isLogin", false));
    }
}
