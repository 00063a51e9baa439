package com.ixrirex.firstgrid;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.grzx.GRZX001Fragment;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.main.MainFragment;
import com.ixrirex.firstgrid.activity.main.contacts.ContactsFragment;
import com.ixrirex.firstgrid.activity.main.message.ConversationListFragment;
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment;
import com.next.easynavigation.view.EasyNavigationBar;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_UNREAD_COUNT;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's five tabs and the unread badge on the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestSupport {

    /** Log-in state as ZCDL001 leaves it for user 42 of company 7. */
    static void seedLoggedIn(com.ixrirex.stub.server.StubServer server) {
        Map<String, Object> modules = new HashMap<>();
        modules.put("MKYWB", new ArrayList<>());
        server.seed("GET", "/YHB/42/MKYWB", modules);
        Map<String, Object> frequent = new HashMap<>();
        frequent.put("SYGXHPZB", new ArrayList<>());
        server.seed("GET", "/YHB/42/SYGXHPZB", frequent);
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("TOKEN", "token-42").putLong("YHID", 42)
                .putString("YHXM", "Tester").putString("SJHM", "13800000000")
                .putLong("ZZJGID", 7).putString("JGMC", "Test company").commit();
    }

    static Map<String, Object> conversation(String id, String type, String title, int unread) {
        Map<String, Object> c = new HashMap<>();
        c.put("conversationId", id);
        c.put("targetId", id);
        c.put("conversationType", type);
        c.put("conversationTitle", title);
        c.put("notificationStatus", "1");
        c.put("unreadMessageCount", unread);
        return c;
    }

    static Map<String, Object> conversations(Map<?, ?>... list) {
        Map<String, Object> result = new HashMap<>();
        result.put("list", Arrays.asList(list));
        return result;
    }

    private MainActivity main;
    private MainFragment mainFragment;
    private ViewGroup tabs;

    @Before
    public void openMain() throws Exception {
        grantManifestPermissions();
        seedLoggedIn(server);
        server.seed("GET", "/mc/getConversationList", conversations(
                conversation("101", "2", "Team", 3), conversation("102", "1", "Alice", 2)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName());
        EasyNavigationBar bar = main.findViewById(R.id.navigationBar);
        tabs = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
    }

    private Fragment shown() {
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void tabsSwitchPagesAndTheAddTabKeepsThePage() throws Exception {
        assertTrue(shown() instanceof YWPT003Fragment);
        assertTrue(visibleTexts(tabs.getChildAt(0)).contains(main.getString(R.string.workPlatform1)));
        tabs.getChildAt(1).performClick();
        assertTrue(shown() instanceof ConversationListFragment);
        tabs.getChildAt(3).performClick();
        assertTrue(shown() instanceof ContactsFragment);
        tabs.getChildAt(4).performClick();
        assertTrue(shown() instanceof GRZX001Fragment);
        tabs.getChildAt(2).performClick();
        assertTrue(shown() instanceof GRZX001Fragment);
    }

    @Test
    public void badgeShowsTheServersUnreadCountBeforeTheTabIsOpened() throws Exception {
        waitFor(() -> visibleTexts(tabs.getChildAt(1)).contains("5"));
        RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_UNREAD_COUNT, 0));
        waitFor(() -> !visibleTexts(tabs.getChildAt(1)).contains("0"));
        RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_UNREAD_COUNT, 120));
        waitFor(() -> visibleTexts(tabs.getChildAt(1)).contains("99+"));
        assertFalse(visibleTexts(tabs.getChildAt(3)).contains("99+"));
    }
}
