/*
 * Checks sign-in on ZCDL001, which is built fresh before each test with the manifest permissions
 * already granted; enter() types a phone and password and taps the login image. A good seeded
 * login must store the login flag and token, connect the IM client as "u42" and start
 * MainActivity. A refusal must show the server's message as a toast and store nothing, and blank
 * fields must be caught before any request is made. An organization whose SHZT is "0" must lead to
 * ZCDL007, which then loads and shows its audit message.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL007;
import com.ixrirex.firstgrid.commontools.PreferenceController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on ZCDL001 against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private ZCDL001 login;

    @Before
    public void openLogin() throws Exception {
        // Grants permissions before setup, because setup runs onCreate and the screen may ask for
        // them there.
        grantManifestPermissions();
        login = Robolectric.buildActivity(ZCDL001.class).setup().get();
    }

    private void enter(String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        // Both fields are filled before the tap, because the click handler reads them when it
        // runs.
        tap(login.findViewById(R.id.iv_login));
    }

    @Test
    public void goodPasswordStoresLoginConnectsImAndOpensMain() throws Exception {
        seedLogin();
        enter("13800000000", "secret");
        // peekNextStartedActivity leaves the Intent in the queue, so the getNextStartedActivity
        // just below still receives it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The password goes to the server as-is, under the YHB object's MM field.
        assertEquals("secret", server.lastRequest("POST", "/YHYYCXZTB").data.getAsJsonObject().getAsJsonObject("YHB").get("MM").getAsString());
        assertTrue(PreferenceController.getPreference(0, "isLogin", false));
        assertEquals("token-42", PreferenceController.getPreferenceToken());
        assertEquals("u42", io.rong.imlib.RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // Code -20001 with a message; the toast must show that message word for word.
        server.refuse("POST", "/YHYYCXZTB", -20001, "wrong password");
        enter("13800000000", "nope");
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started, and the login flag stays at its default of false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferenceController.getPreference(0, "isLogin", false));
    }

    @Test
    public void emptyFieldsShowTheAppsPrompt() throws Exception {
        // Both fields empty gives one prompt; a phone with no password gives a different one, as
        // the two asserts show.
        enter("", "");
        assertEquals(login.getString(R.string.inputPswAndAccount), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the login button takes one click a second
        enter("13800000000", "");
        assertEquals(login.getString(R.string.inputPswAndAccountTotal), ShadowToast.getTextOfLatestToast());
        // Neither blank attempt reaches the server.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void companyAwaitingAuditStoresTheLoginAndShowsItsAuditPage() throws Exception {
        // The organization GUID 7 in this reply is the id the audit screen later puts in its
        // request path, /ZZJGB/7/audit.
        server.seed("POST", "/YHYYCXZTB", map("YHYYCXZTB", map("TOKEN", "token-42", "YHID", 42),
                "YHB", map("SJHM", "13800000000"), "ZZJGB", map("GUID", 7, "SHZT", "0")));
        server.seed("GET", "/ZZJGB/7/audit", map("SHXX", "Under review"));
        enter("13800000000", "secret");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ZCDL007.class.getName(), next.getComponent().getClassName());
        // The token is stored even though the main screen is not opened.
        assertEquals("token-42", PreferenceController.getPreferenceToken());

        // Built from the Intent login started, so it carries whatever login passed along. It shows
        // the SHXX text from the audit reply once that arrives.
        ZCDL007 audit = Robolectric.buildActivity(ZCDL007.class, next).setup().get();
        TextView message = audit.findViewById(R.id.tvMessages);
        waitFor(() -> "Under review".equals(message.getText().toString()));
        assertNotNull(server.lastRequest("GET", "/ZZJGB/7/audit"));
    }
}
