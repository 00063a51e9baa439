/*
 * Robolectric tests that launch WelcomeActivity from the app's own launcher intent against the
 * fake server and follow what it starts. Tests set the starting state by writing the
 * "FirstGridSettings" preference file before launch: whether consent was given, whether a login is
 * stored, and the stored login list in "FirstGridSettings1". The server seeds supply the version
 * check and login answers. Each case then steers the screen through clicks, permission answers or
 * key events. It checks the next started activity, the preferences written and the requests the
 * server recorded.
 */
package com.ixrirex.firstgrid;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixrirex.firstgrid.activity.WelcomeActivity;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.LoginInfo;
import com.ixrirex.firstgrid.ui.dialog.PrivacyPolicyAndUserAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for consent on the first run, checks the version, then logs in or asks to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * Grants the manifest permissions, takes the launcher intent the package manager reports
     * (failing if the manifest declares none), and runs the activity through setup.
     */
    private WelcomeActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantManifestPermissions();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launcher);
        return controller.setup().get();
    }

    @Test
    public void firstRunAsksConsentThenOpensLogin() throws Exception {
        // The version answer is seeded, but no request may go out until consent is given.
        seedVersion();
        final WelcomeActivity welcome = launch();
        // the consent dialog among those shown (a late answer left from an earlier case may show another)
        PrivacyPolicyAndUserAgreementDialog dialog = null;
        // Every consent dialog is scanned and the last one found is kept.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof PrivacyPolicyAndUserAgreementDialog) dialog = (PrivacyPolicyAndUserAgreementDialog) shown;
        }
        assertTrue(dialog != null && dialog.isShowing());
        // Nothing reaches the server before the user accepts.
        assertTrue(server.requests().isEmpty());

        // Accepting without the check box ticked leaves the dialog open.
        dialog.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
        assertTrue("accepting needs the tick", dialog.isShowing());
        dialog.findViewById(R.id.check_box).performClick();
        dialog.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
        // The acceptance is stored as the enable_privacy_agreement preference.
        assertTrue(PreferenceController.getPreference(0, "enable_privacy_agreement", false));

        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(ZCDL001.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The ApplicationID parameter is sent as a JSON string, quotes included.
        assertEquals("\"10002\"", server.lastRequest("GET", "/version").param("ApplicationID"));
    }

    @Test
    public void outdatedVersionWithoutStorageOffersToCheckAgain() throws Exception {
        // Both the latest and lowest versions are 2.0.0; the download link points at the fake
        // server.
        server.seed("GET", "/version", java.util.Map.of("LatestVersion", "2.0.0", "LowestVersion", "2.0.0", "Download", server.getUrl() + "/app.apk"));
        Application app = RuntimeEnvironment.getApplication();
        // Consent is stored directly, so no consent dialog comes up.
        app.getSharedPreferences("FirstGridSettings", 0).edit().putBoolean("enable_privacy_agreement", true).apply();
        grantManifestPermissions();
        // Storage is denied, so the screen has to ask for it with request code 1024.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Waits for a permission request with code 1024.
        waitFor(() -> shadowOf(welcome).getLastRequestedPermission() != null && shadowOf(welcome).getLastRequestedPermission().requestCode == 1024);
        // the user denies storage
        welcome.onRequestPermissionsResult(1024, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The last request is kept so a fresh one can be told apart from it below.
        Object denied = shadowOf(welcome).getLastRequestedPermission();
        // The dialog's right button checks the version again.
        dialog.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
        // checked again: the answer asks for storage once more
        waitFor(() -> server.requests("GET", "/version").size() == 2 && shadowOf(welcome).getLastRequestedPermission() != denied);
    }

    @Test
    public void decliningConsentEndsTheApp() throws Exception {
        // Nothing is seeded, since declining must send no request at all.
        WelcomeActivity welcome = launch();
        // The left button declines consent.
        ShadowDialog.getLatestDialog().findViewById(com.ixrirex.firstgrid_android.R.id.btn_left).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void storedLoginGoesOnByItself() throws Exception {
        // The login answer is seeded so the stored login can complete without the user.
        seedVersion();
        seedLogin();
        // What an earlier login left (ZCDL001 writes these through PreferenceController).
        Application app = RuntimeEnvironment.getApplication();
        // Consent and isLogin are stored, so the welcome screen goes straight to logging in.
        app.getSharedPreferences("FirstGridSettings", 0).edit()
                .putBoolean("enable_privacy_agreement", true).putBoolean("isLogin", true).apply();
        LoginInfo info = new LoginInfo();
        info.setUserName("13800000000");
        info.setUserPwd("secret");
        ArrayList<LoginInfo> logins = new ArrayList<>();
        logins.add(info);
        // The login list is written in Util.serialize form under "Login" in the second preference
        // file.
        app.getSharedPreferences("FirstGridSettings1", 0).edit().putString("Login", Util.serialize(logins)).apply();

        final WelcomeActivity welcome = launch();
        // Waits for MainActivity itself, not just any started activity.
        waitFor(() -> {
            Intent next = shadowOf(welcome).peekNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The stored phone number is sent as SJHM inside YHB, and the returned token is kept in
        // preferences.
        assertEquals("13800000000", server.lastRequest("POST", "/YHYYCXZTB").data.getAsJsonObject().getAsJsonObject("YHB").get("SJHM").getAsString());
        assertEquals("token-42", PreferenceController.getPreferenceToken());
    }

    @Test
    public void backOnTheSplashBeforeTheVersionAnswerOpensNothingAfterwards() throws Exception {
        seedVersion();
        // Consent is stored, so the launch goes straight to the version check.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit().putBoolean("enable_privacy_agreement", true).apply();
        final WelcomeActivity welcome = launch();
        // the user leaves the splash while the version is still being checked
        welcome.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Down and up together make a full back press.
        welcome.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(welcome.isFinishing());
        settle();
        // The main looper is idled for four more seconds so any delayed move from the splash has
        // time to run. The version request was still sent, but nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(server.lastRequest("GET", "/version"));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
    }
}
