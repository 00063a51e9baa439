package com.ixrirex.firstgrid;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for each test and points every domain of the app at it; waits for
 * answers that arrive on the main looper.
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
        // answers still under way are let in before the next test starts, so none lands in its set-up
        java.lang.reflect.Field field = OkHttp3Helper.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) field.get(OkHttp3Helper.getInstance())).dispatcher();
        // and an answer that asks again is let finish too, before the server stops
        long end = System.currentTimeMillis() + 5000;
        do {
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException ignored) {
                // what a finished test's screens do with a late answer is no longer under test
            }
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
        server.stop();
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
}
