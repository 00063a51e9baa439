package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for each test and points every domain of the app at it; waits for
 * answers that arrive on the main looper; opens a module as the work platform does and builds the
 * server's answers.
 */
public abstract class AppTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is static and re-enabled by a post that an earlier test's looper may not have run
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = new StubServer().start();
        System.setProperty(OkHttp3Helper.SERVER_PROPERTY, server.getUrl());
        OkHttp3Helper.setServerUrl(server.getUrl());
        OkHttp3Helper.applyServerToDomains();
    }

    @After
    public void stopServer() throws Exception {
        // answers still under way, and the requests they start, settle before the server stops, so
        // none lands in the next test's set-up
        settle(true);
        server.stop();
    }

    /** Lets the requests under way be answered, and their answers run on the main looper. */
    protected void settle() throws Exception {
        settle(false);
    }

    private void settle(boolean quiet) throws Exception {
        java.lang.reflect.Field field = OkHttp3Helper.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) field.get(OkHttp3Helper.getInstance())).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        do {
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                // what a finished test's screens do with a late answer is no longer under test
                if (!quiet) throw e;
            }
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** As a user who allowed everything the manifest asks for. */
    protected void grantManifestPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    /** The version check lets version 1.0.0 through. */
    protected void seedVersion() {
        Map<String, Object> version = new HashMap<>();
        version.put("LatestVersion", "1.0.0");
        version.put("LowestVersion", "1.0.0");
        version.put("Download", "");
        server.seed("GET", "/version", version);
    }

    /** A login answer for user 42 of an audited company, and its IM token. */
    protected void seedLogin() {
        Map<String, Object> token = new HashMap<>();
        token.put("TOKEN", "token-42");
        token.put("YHID", 42);
        Map<String, Object> user = new HashMap<>();
        user.put("SJHM", "13800000000");
        user.put("YHXM", "Tester");
        Map<String, Object> company = new HashMap<>();
        company.put("GUID", 7);
        company.put("SHZT", "1");
        company.put("JGMC", "Test company");
        Map<String, Object> login = new HashMap<>();
        login.put("YHYYCXZTB", token);
        login.put("YHB", user);
        login.put("ZZJGB", company);
        server.seed("POST", "/YHYYCXZTB", login);
        Map<String, Object> im = new HashMap<>();
        im.put("userId", "u42");
        im.put("token", "u42@im");
        im.put("FirstLogin", "1");
        server.seed("GET", "/mc/getRongcloudToken", im);
        server.seed("POST", "/mc/initUserConversation", new HashMap<>());
    }

    /**
     * Runs the main looper, with its clock, until the condition holds (answers come from OkHttp's
     * threads).
     */
    protected void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.holds()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; requests: " + server.requests());
    }

    /** Waits until the screen's filter drawer is open (or shut): it slides as the screen draws its frames. */
    protected void waitForFilterDrawer(Activity screen, boolean open) throws InterruptedException {
        View menu = screen.findViewById(R.id.layout_right_menu);
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) menu.getParent();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // read before the frame, so the frame after it also clears the shade over the screen
            boolean done = open ? drawer.isDrawerOpen(menu) : !drawer.isDrawerVisible(menu);
            drawer.getRootView().draw(frame);
            return done;
        });
    }

    /** What a login of user 42 of company 7 leaves in the preferences (screens after login read these). */
    protected void seedSignedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putBoolean("enable_privacy_agreement", true).putBoolean("isLogin", true)
                .putString("TOKEN", "token-42").putLong("YHID", 42).putLong("ZZJGID", 7)
                .putString("SJHM", "13800000000").putString("YHXM", "Tester").putString("JGMC", "Test company")
                .apply();
    }

    /** The server's answers the main screen asks for on opening (user 42 with no modules yet). */
    protected void seedMainScreen() {
        Map<String, Object> user = new HashMap<>();
        user.put("YHXM", "Tester");
        server.seed("GET", "/YHB/42", java.util.Collections.singletonMap("YHB", user));
        server.seed("GET", "/YHB/42/MKYWB", java.util.Collections.singletonMap("MKYWB", new java.util.ArrayList<>()));
        server.seed("GET", "/YHB/42/SYGXHPZB", java.util.Collections.singletonMap("SYGXHPZB", new java.util.ArrayList<>()));
    }

    protected interface Condition {
        boolean holds();
    }
    /** The module's entry screen, opened as its work-platform tile opens it: by its code in R.raw.ywptb. */
    @SuppressWarnings("unchecked")
    protected Activity openModule(String code) throws Exception {
        for (JsonElement e : modules()) {
            JsonObject m = e.getAsJsonObject();
            if (code.equals(m.get("code").getAsString())) {
                // the tile stores its module's code before it opens the module
                RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit().putString("YWMKID", code).apply();
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.ixrirex.firstgrid.activity."
                        + m.get("storyboardWithName").getAsString() + "." + m.get("Identifier").getAsString());
                return Robolectric.buildActivity(cls).setup().get();
            }
        }
        throw new AssertionError("no module " + code);
    }

    /** The work platform's modules, as R.raw.ywptb lists them. */
    protected static JsonArray modules() throws Exception {
        JsonElement root = JsonParser.parseReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.ywptb), "UTF-8"));
        return root.isJsonArray() ? root.getAsJsonArray() : firstArray(root.getAsJsonObject());
    }

    private static JsonArray firstArray(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        }
        throw new AssertionError("no module list");
    }

    protected static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list answer: the rows under name, and their count as Total. */
    protected static Map<String, Object> page(String name, Object... rows) {
        return map(name, new ArrayList<>(Arrays.asList(rows)), "Total", rows.length);
    }

    /** The texts a view shows, its own and its children's, each followed by a space. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The list of the module screen's list page at index (its BaseCommon001Fragment pages, in order). */
    protected static ListView tabList(Activity activity, int index) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseCommon001Fragment && f.getView() != null && index-- == 0) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no list page");
    }

    protected static ListView firstTabList(Activity activity) {
        return tabList(activity, 0);
    }

    /** The list of the first tab: the first fragment's list view with the given id. */
    protected static ListView firstTabList(Activity activity, int listId) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(listId) != null) {
                return f.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no list page");
    }

    /** Waits for the list's first row, touches it where drawn and returns the screen it started. */
    protected Intent openFirstRow(Activity activity, ListView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        tap(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) throw new AssertionError("the first row started no screen");
        return next;
    }

    protected Intent openFirstRow(Activity activity) throws InterruptedException {
        return openFirstRow(activity, firstTabList(activity));
    }

    /** GTYW002 opened by who: Li picked from the company's people, the order's group chat (and the other boxes given) ticked, confirmed. */
    protected GTYW002 pickLiWithTheGroupChat(Intent who, int... alsoTicked) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putBoolean("isNeverShowAtWhoGuide", true).apply();
        server.seed("GET", "/ZZJGB/7/YHB", map("YHB", Collections.singletonList(map("GUID", 77, "YHXM", "Li"))));
        GTYW002 people = Robolectric.buildActivity(GTYW002.class, who).setup().get();
        ListView contacts = people.findViewById(R.id.gtyw002_listview);
        waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
        drawOnPhone(contacts.getRootView());
        tap(contacts.getChildAt(0));
        ImageView groupChat = people.findViewById(R.id.checkbox_create_group);
        tap(groupChat);
        if (!groupChat.isSelected()) throw new AssertionError("the group chat is not ticked");
        for (int box : alsoTicked) tap(people.findViewById(box));
        tap(((BaseNavigationView) people.findViewById(R.id.navigationView)).getBtnRight());
        return people;
    }

    /** The screen's search box, which says it searches, touched where it is drawn. */
    protected static android.widget.EditText hintedSearch(Activity screen) {
        android.widget.EditText key = screen.findViewById(R.id.et_wlh);
        assertEquals(screen.getString(R.string.search), key.getHint().toString());
        tap(key);
        return key;
    }

    /** The first view within v that shows exactly this text, or null. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The intent as the other screen gets it: written to a parcel and read back, so its list
     * extras are copies, not the sender's own lists.
     */
    protected static Intent viaBinder(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Lays the view out on a phone-size screen (1080 x 1920 px), so a list draws the rows that fit. */
    protected static void drawOnPhone(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The texts of every row of the list, each row drawn as scrolling to it draws it. */
    protected static String rowTexts(android.widget.ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    /** A finger put down on the view and lifted. */
    protected static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Fails unless each letter of the bar, drawn at 3/5 of its row as the bar draws it, fits the bar's width. */
    protected static void assertLettersWhole(com.obtano.common.letterSearch.comment.SideBar bar) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(bar.getHeight() / bar.letters.length * 3 / 5);
        for (String letter : bar.letters) assertTrue(letter, paint.measureText(letter) <= bar.getWidth());
    }

    /** A finger put down on the screen above a bottom sheet and lifted. */
    protected static void touchAbove(android.app.Dialog sheet) {
        sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, -50, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 540, -50, 0));
    }

    /**
     * A finger on the view where the phone-size screen draws it: its window is laid out at 1080 x 1920,
     * scrolled to the view as a user scrolls, and touched at the view's middle through the window's
     * root, so a hidden, empty, 0-high or off-screen view is not reached.
     */
    protected static void tap(View v) {
        View root = v.getRootView();
        drawOnPhone(root);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        drawOnPhone(root);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || x >= 1080 || y >= 1920 || x < 0 || y < 0) {
            throw new AssertionError("not drawn where a finger can reach it: " + v + " at " + x + "," + y);
        }
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The fields a GET carries in its Body parameter. */
    protected static JsonObject body(StubServer.Recorded r) {
        return JsonParser.parseString(r.param("Body")).getAsJsonObject();
    }
}
