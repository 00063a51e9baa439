/*
 * Tests the personal-centre screens by driving them from the main screen's "mine" tab. mine()
 * seeds the user record for GET /YHB/42, builds MainActivity, switches tabs and waits until the
 * loaded record shows. Each test then takes the intent the main screen started (started()), builds
 * that screen from it with Robolectric, and hands results back with receiveResult. server.refuse
 * makes a request fail with a given code and message so the error paths can be checked. Repeated
 * taps sleep past one second between clicks, and the language tests reset the process-wide RxBus
 * before building a new main screen.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.grzx.GRZX001;
import com.ixrirex.firstgrid.activity.grzx.GRZX001Fragment;
import com.ixrirex.firstgrid.activity.grzx.GRZX002;
import com.ixrirex.firstgrid.activity.grzx.GRZX004;
import com.ixrirex.firstgrid.activity.grzx.GRZX005;
import com.ixrirex.firstgrid.activity.grzx.GRZX006;
import com.ixrirex.firstgrid.activity.grzx.GRZX007;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.ywpt.YWPT001;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL004;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL007;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.customview.DatePickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre (the main screen's "mine" tab, GRZX001Fragment): profile (GRZX002),
 * company QR (GRZX005), settings (GRZX006) with language (GRZX004), time zone and password
 * (GRZX007), and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppTestSupport {

    /**
     * The password screen, built on the first submit() call and reused by later calls in the same
     * test. JUnit creates a new test instance for each test, so it starts as null every time.
     */
    private GRZX007 screen;
    /**
     * Set by mine(); started() reads the intents this screen launched.
     */
    private MainActivity main;

    /**
     * Besides the signed-in session, the main screen's own requests are seeded so MainActivity can
     * be built in each test.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        seedMainScreen();
    }

    /** The "mine" tab of the main screen, after the user's record (name, position, time zone) came. */
    private View mine(int timeZone) throws Exception {
        // The time zone goes into the record unchanged. The tests pair -540 with the label "(GMT
        // +09:00)" and expect 720 after choosing GMT -12:00, so the value is the offset in minutes
        // with its sign flipped: -(9×60) = -540 and -(-12×60) = 720.
        Map<String, Object> user = new HashMap<>();
        user.put("YHXM", "Tester");
        user.put("ZW", "Buyer");
        user.put("LXDH", "0571-1234");
        user.put("DZYX", "t@mail.example");
        user.put("TIMEZONE", timeZone);
        server.seed("GET", "/YHB/42", Collections.singletonMap("YHB", user));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LogoutTest.tapTab(main, main.getString(R.string.mine));
        // The tab's fragment may sit inside another fragment, hence the recursive lookup.
        View page = fragment(main.getSupportFragmentManager()).getView();
        // The record arrives asynchronously, so the wait ends only once the position text "Buyer"
        // is shown.
        waitFor(() -> "Buyer".contentEquals(((TextView) page.findViewById(R.id.tv_zw)).getText()));
        return page;
    }

    /**
     * Searches depth first, checking each fragment and then its child fragment manager. Returns
     * the first GRZX001Fragment found, or null when there is none.
     */
    private static GRZX001Fragment fragment(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof GRZX001Fragment) return (GRZX001Fragment) f;
            GRZX001Fragment inner = fragment(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The next screen the main screen started, checked to be of this class. */
    private Intent started(Class<?> screenClass) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next screen the main screen started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The title of the dialog on top, once it shows one. */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null is returned while no dialog is showing, so a waitFor on the title keeps polling
        // until the expected dialog appears.
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void profileLoadsTheUserAndSavesTheChangedNameKeepingTheTimeZone() throws Exception {
        // btn_right comes from the library's R class, not the app's, and opens the profile screen.
        mine(-540).findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
        GRZX002 profile = Robolectric.buildActivity(GRZX002.class, started(GRZX002.class)).setup().get();
        EditText name = profile.findViewById(R.id.et_yhxm);
        // The profile loads the record itself; the filled e-mail field shows that the load has
        // finished.
        waitFor(() -> "t@mail.example".contentEquals(((EditText) profile.findViewById(R.id.et_dzyx)).getText()));
        assertEquals("Buyer", ((EditText) profile.findViewById(R.id.et_zw)).getText().toString());

        View save = ((BaseNavigationViewNew) profile.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView)).getBtnRight();
        // An empty name is refused on the screen with a toast, and no PUT reaches the server.
        name.setText("");
        save.performClick();
        assertEquals(profile.getString(R.string.pleaseInputName), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("PUT", "/YHB/42").isEmpty());

        Thread.sleep(1100); // the title bar's button takes one click a second
        name.setText("Tester Two");
        // The refusal carries code -20002 and a message; the screen shows the server's message and
        // stays open.
        server.refuse("PUT", "/YHB/42", -20002, "name not allowed");
        save.performClick();
        waitFor(() -> "name not allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());

        // The refusal is removed so the next save is answered normally.
        server.clearSeed("PUT", "/YHB/42");
        Thread.sleep(1100);
        save.performClick();
        waitFor(profile::isFinishing);
        // Only the name changes. The position and the -540 time zone from the loaded record go
        // back in the same PUT body, and the new name is also stored in the preferences.
        JsonObject yhb = server.lastRequest("PUT", "/YHB/42").data.getAsJsonObject().getAsJsonObject("YHB");
        assertEquals("Tester Two", yhb.get("YHXM").getAsString());
        assertEquals("Buyer", yhb.get("ZW").getAsString());
        assertEquals(-540, yhb.get("TIMEZONE").getAsInt());
        assertEquals("Tester Two", PreferenceController.getPreferenceYHXM());
    }

    @Test
    public void companyAccountShowsTheInvitationCodeFromTheServer() throws Exception {
        // The invitation code for organisation 7 is seeded, and the QR screen must show its YZMC
        // text.
        server.seed("GET", "/ZZJGB/7/ZZJGYQMB", Collections.singletonMap("ZZJGYQMB", Collections.singletonMap("YZMC", "QY-2024")));
        mine(-480).findViewById(R.id.bt_myEnterprize).performClick();
        GRZX005 qr = Robolectric.buildActivity(GRZX005.class, started(GRZX005.class)).setup().get();
        waitFor(() -> "QY-2024".contentEquals(((TextView) qr.findViewById(R.id.tvqiyehao)).getText()));
    }

    @Test
    public void timeZoneChosenInTheSettingsIsSavedAndHandedBack() throws Exception {
        View page = mine(-540);
        page.findViewById(R.id.bt_setting).performClick();
        Intent open = started(GRZX006.class);
        // The main screen passes the time zone it loaded on to the settings screen, which labels
        // -540 as GMT +09:00.
        assertEquals(-540, open.getIntExtra("TIMEZONE", 0));
        GRZX006 settings = Robolectric.buildActivity(GRZX006.class, open).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.tv_time_zone)).getText().toString().startsWith("(GMT +09:00)"));

        settings.findViewById(R.id.item_timezone_setting).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((DatePickerView) find(wheel.getWindow().getDecorView(), DatePickerView.class)).setSelected(0); // GMT -12:00
        LogoutTest.find(wheel.getWindow().getDecorView(), settings.getString(android.R.string.ok)).performClick();
        // The choice is saved through a PUT of the user record before the label changes.
        waitFor(() -> server.lastRequest("PUT", "/YHB/42") != null);
        Thread.sleep(300); // the answer, then its callback on the main looper
        // Runs the callback that was posted to the main looper, so the label below has been
        // updated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(720, server.lastRequest("PUT", "/YHB/42").data.getAsJsonObject().getAsJsonObject("YHB").get("TIMEZONE").getAsInt());
        assertTrue(((TextView) settings.findViewById(R.id.tv_time_zone)).getText().toString().startsWith("(GMT -12:00)"));

        // Leaving through the bar's left button sets a result intent carrying the new time zone,
        // 720.
        tap(settings.findViewById(com.ixrirex.firstgrid_android.R.id.navigationView).findViewById(R.id.rl_base_left));
        assertEquals(720, shadowOf(settings).getResultIntent().getIntExtra("TIMEZONE", 0));
        // Robolectric does not deliver the result by itself, so it is handed to the main screen
        // here; the next start of the settings must then pass 720 rather than the first -540.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        Thread.sleep(1100);
        page.findViewById(R.id.bt_setting).performClick();
        assertEquals(720, started(GRZX006.class).getIntExtra("TIMEZONE", 0));
    }

    @Test
    public void aTimeZoneTheServerRefusesIsNotKept() throws Exception {
        tap(mine(-540).findViewById(R.id.bt_setting));
        GRZX006 settings = Robolectric.buildActivity(GRZX006.class, started(GRZX006.class)).setup().get();
        // The refusal uses code -1 and the message "offline"; the label must keep the old GMT
        // +09:00 because the change was not saved.
        server.refuse("PUT", "/YHB/42", -1, "offline");
        settings.findViewById(R.id.item_timezone_setting).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((DatePickerView) find(wheel.getWindow().getDecorView(), DatePickerView.class)).setSelected(0); // GMT -12:00
        LogoutTest.find(wheel.getWindow().getDecorView(), settings.getString(android.R.string.ok)).performClick();
        waitFor(() -> "offline".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) settings.findViewById(R.id.tv_time_zone)).getText().toString().startsWith("(GMT +09:00)"));
    }

    @Test
    public void languageChosenInTheSettingsChangesTheAppsTexts() throws Exception {
        // Done before mine() builds this test's main screen, so only that screen reacts to the
        // language change.
        freshRxBus();
        tap(mine(-540).findViewById(R.id.bt_setting));
        GRZX006 settings = Robolectric.buildActivity(GRZX006.class, started(GRZX006.class)).setup().get();
        View page = settings.getWindow().getDecorView();
        // The first argument puts the page's texts into the failure message.
        assertTrue(texts(page), texts(page).contains("语言设置") && texts(page).contains("修改密码"));

        chooseLanguage(settings, R.id.tv_english);
        page = settings.getWindow().getDecorView();
        assertTrue(texts(page), texts(page).contains("Language") && texts(page).contains("Change password"));
        assertTrue(texts(page), texts(page).contains("(GMT +09:00)"));
        assertFalse(texts(page), texts(page).contains("语言"));
        // main.getString reading "Me" shows that the app's resources, not just this screen,
        // switched to English.
        assertEquals("Me", main.getString(R.string.mine));

        chooseLanguage(settings, R.id.tv_chinses);
        page = settings.getWindow().getDecorView();
        assertTrue(texts(page), texts(page).contains("语言设置") && texts(page).contains("修改密码"));
        assertEquals("我的", main.getString(R.string.mine));
    }

    @Test
    public void theLayoutsReadInTheLanguageChosen() throws Exception {
        // as a Chinese phone the login, account type and audit screens read in Chinese
        server.seed("GET", "/ZZJGB/7/audit", Collections.singletonMap("SHXX", "审核中"));
        for (Class<? extends Activity> screen : Arrays.asList(ZCDL001.class, ZCDL004.class, ZCDL007.class)) {
            String words = texts(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView());
            // (?s) lets . cross the newlines between texts, and \p{IsHan} matches any Han
            // character. Each screen needs at least one Han character and none of the listed
            // English words.
            assertTrue(words, words.matches("(?s).*\\p{IsHan}.*") && !words.matches("(?s).*(Login|Employee|owner|More).*"));
        }
        freshRxBus();
        tap(mine(-540).findViewById(R.id.bt_setting));
        GRZX006 settings = Robolectric.buildActivity(GRZX006.class, started(GRZX006.class)).setup().get();
        chooseLanguage(settings, R.id.tv_english);
        tap(settings.findViewById(R.id.item_password_setting));
        // The password screen is built from the intent the settings started after the switch to
        // English.
        Activity password = Robolectric.buildActivity(GRZX007.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // mine() builds a new main screen after the switch, and its tab must read in English too.
        View page = mine(-540);
        assertEnglish(page);
        tap(page.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right));
        Activity profile = Robolectric.buildActivity(GRZX002.class, started(GRZX002.class)).setup().get();
        // openModule is an AppTestSupport helper; the screen it opens offers, through its bar's
        // right button, the BHCG002 order screen.
        Activity stockUp = openModule("10001");
        tap(((BaseNavigationViewNew) stockUp.findViewById(R.id.navigationView)).getBtnRight());
        Activity order = Robolectric.buildActivity(BHCG002.class, shadowOf(stockUp).getNextStartedActivity()).setup().get();
        // Every screen built after the switch, including a fresh login screen, must show no Han
        // characters.
        for (Activity screen : Arrays.asList(password, profile, order, openModule("10100"), openModule("10222"),
                Robolectric.buildActivity(ZCDL001.class).setup().get())) {
            assertEnglish(screen.getWindow().getDecorView());
        }
    }

    /** The main screen recreates itself on a language change through the process-wide RxBus, where earlier tests' main screens still listen. */
    private static void freshRxBus() throws Exception {
        // setAccessible lets the test write the field whatever its access modifier. Because the
        // field is static, set ignores its first argument and stores null as the instance.
        java.lang.reflect.Field bus = com.obtano.mark.common.rxBus.RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Fails when any Han character appears, and lists the page's texts in the message.
     */
    private static void assertEnglish(View page) {
        assertFalse(texts(page), texts(page).matches("(?s).*\\p{IsHan}.*"));
    }

    /** Opens the language screen from the settings, touches a language and the bar's confirm, and hands the result back. */
    private void chooseLanguage(GRZX006 settings, int language) throws Exception {
        tap(settings.findViewById(R.id.item_language_setting));
        Intent open = shadowOf(settings).getNextStartedActivity();
        // The language screen is built from the intent the settings started, taken from its
        // shadow's queue.
        GRZX004 screen = Robolectric.buildActivity(GRZX004.class, open).setup().get();
        tap(screen.findViewById(language));
        tap(((BaseNavigationView) screen.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView)).getBtnRight());
        // Confirming must close the language screen.
        assertTrue(screen.isFinishing());
        // The settings screen receives RESULT_OK with no data; idling the main looper then runs
        // the work this posts.
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionCheckOffersANewerVersionOrSaysTheAnswerIsMissing() throws Exception {
        // The server offers 1.0.1 as the latest version and 1.0.0 as the lowest, with a download
        // address on the test server itself.
        Map<String, Object> version = new HashMap<>();
        version.put("LatestVersion", "1.0.1");
        version.put("LowestVersion", "1.0.0");
        version.put("Download", server.getUrl() + "/app.apk");
        server.seed("GET", "/version", version);
        View page = mine(-480);
        page.findViewById(R.id.bt_versionUpdate).performClick();
        // The dialog title is the update string with the latest version appended, for example that
        // string followed by "1.0.1".
        waitFor(() -> (main.getString(R.string.haveLatestVersionToUpdate) + "1.0.1").equals(dialogTitle()));

        ShadowDialog.getLatestDialog().dismiss();
        // An empty latest version must instead give the dialog titled with the version-error
        // string.
        version.put("LatestVersion", "");
        server.seed("GET", "/version", version);
        // Sleeps past one second before the second tap, as the other repeated taps in these tests
        // do.
        Thread.sleep(1100);
        page.findViewById(R.id.bt_versionUpdate).performClick();
        waitFor(() -> main.getString(R.string.getVersionError).equals(dialogTitle()));
    }

    @Test
    public void olderPersonalCentreScreenFromTheOlderWorkPlatformShowsTheUser() throws Exception {
        Map<String, Object> user = new HashMap<>();
        user.put("YHXM", "Tester");
        user.put("ZW", "Buyer");
        server.seed("GET", "/YHB/42", Collections.singletonMap("YHB", user));
        // The older work platform also asks for /YHB/42/TZMXB, which is answered here with an
        // empty list.
        server.seed("GET", "/YHB/42/TZMXB", Collections.singletonMap("TZMXB", new java.util.ArrayList<>()));
        YWPT001 home = Robolectric.buildActivity(YWPT001.class).setup().get();
        home.findViewById(R.id.bt_headPortrait).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(GRZX001.class.getName(), open.getComponent().getClassName());
        GRZX001 centre = Robolectric.buildActivity(GRZX001.class, open).setup().get();
        waitFor(() -> "Buyer".contentEquals(((TextView) centre.findViewById(R.id.tv_zw)).getText()));
        // "Test company" is not among the fields seeded in this test.
        assertEquals("Test company", ((TextView) centre.findViewById(R.id.tv_gs)).getText().toString());
        centre.findViewById(R.id.bt_myEnterprize).performClick();
        assertEquals(GRZX005.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth first and returns the first view of the given type, which may be the root
     * itself; returns null when no view matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void submit(String oldPwd, String newPwd, String again) {
        // Builds the screen only on the first call, so a second submit in the same test types into
        // the same screen.
        if (screen == null) screen = Robolectric.buildActivity(GRZX007.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.et_new_password_again)).setText(again);
        // The save button is the library R's btn_right.
        screen.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
    }

    @Test
    public void changeSendsOldAndNewPasswordToTheServer() throws Exception {
        submit("old-pass1", "NewPass123", "NewPass123");
        waitFor(screen::isFinishing);
        // The PUT body carries the old password as YSMM and the new one as MM.
        JsonObject yhb = server.lastRequest("PUT", "/YHB/42").data.getAsJsonObject().getAsJsonObject("YHB");
        assertEquals("old-pass1", yhb.get("YSMM").getAsString());
        assertEquals("NewPass123", yhb.get("MM").getAsString());
        assertEquals(screen.getString(R.string.modifyPasswordSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        // Code -20001 with the server's message must show that message and leave the screen open.
        server.refuse("PUT", "/YHB/42", -20001, "old password is wrong");
        submit("bad-pass1", "NewPass123", "NewPass123");
        waitFor(() -> "old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weakOrMismatchedNewPasswordIsNotSent() throws Exception {
        // "abc" fails the strength check and shows the weak-password notice.
        submit("old-pass1", "abc", "abc");
        assertEquals(screen.getString(R.string.weakPasswordNotice), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the title bar's button takes one click a second
        // The two new passwords differ only in their last character, which is enough for the
        // mismatch notice; neither attempt sends a PUT.
        submit("old-pass1", "NewPass123", "NewPass124");
        assertEquals(screen.getString(R.string.twoPasswordNotEqual), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("PUT", "/YHB/42").isEmpty());
    }
}
