/*
 * These Robolectric tests cover searching a conversation's history on the server. Each search
 * screen is started with conversation id "101". It sends GET /mc/conversationHistoryMessage with
 * its parameters as JSON under "payload" and lists the entries seeded as "dataList". Helpers seed
 * that response, build the screen, wait for the request and idle the main looper. They also lay
 * the RecyclerView out by hand to collect rows holding a given view, and read back the last
 * search's parameters. The text test walks from MainActivity through the group chat and its
 * settings to the history search. The other tests open the photo and file screens directly and
 * check message types "1" and "5", month headers and paging.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.commontools.ExtraCode;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.activity.GroupChartSettingActivity;
import com.ixrirex.firstgrid.im.activity.LookforMsgLogActivity;
import com.ixrirex.firstgrid.im.activity.SearchFileMessageActivity;
import com.ixrirex.firstgrid.im.activity.SearchPhotoMessageActivity;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.next.easynavigation.view.EasyNavigationBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A conversation's texts, photos and files are searched on the server; photos are shown by month. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest extends AppTestSupport {

    @Before
    public void signedIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    private static Map<String, Object> media(String id, String type, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("file_url", "http://127.0.0.1:9/" + name);
        m.put("file_name", name);
        m.put("file_size", 2048);
        // The file type is whatever follows the first dot, so "report.pdf" gives "pdf" and "a.png"
        // gives "png".
        m.put("file_type", name.substring(name.indexOf(".") + 1));
        m.put("create_user", "7");
        m.put("create_user_name", "Bob");
        m.put("create_time", 1700000000000L);
        return m;
    }

    private <T extends Activity> T open(Class<T> screen, Map<?, ?>... found) throws Exception {
        // Seeded before the activity is built, so the first search the screen sends gets these
        // entries.
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", Arrays.asList(found)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(ExtraCode.Companion.getCONVERSATION_ID(), "101");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The wait confirms the search was sent; idling the main looper afterwards lets the
        // response posted back to the main thread reach the list.
        waitFor(() -> !server.requests("GET", "/mc/conversationHistoryMessage").isEmpty());
        shadowIdle();
        return activity;
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<View> rowsWith(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView bind its rows as
        // children; a row is kept only if it holds a view with the given id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** What the last search asked for (a GET carries its parameters as JSON under "payload"). */
    private JsonObject lastSearch() {
        return JsonParser.parseString(server.lastRequest("GET", "/mc/conversationHistoryMessage").param("payload")).getAsJsonObject();
    }

    /** The screen the activity started, built from the intent it was started with. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started class is asserted first. The next screen is then built from the very same
        // intent, so whatever extras it carries reach the new activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** From the messages tab: the group chat, its settings, its history search; a found message opens the group again. */
    @Test
    public void aTextSearchShowsTheMessagesHoldingTheKeyOrItsNoResultPage() throws Exception {
        MainTabsTest.seedLoggedIn(server);
        Map<String, Object> team = MainTabsTest.conversation("101", "2", "Team", 0);
        // The Team conversation, id "101" of type "2", gets target "g101", which the reopened chat
        // is expected to carry later in the test.
        team.put("targetId", "g101");
        server.seed("GET", "/mc/getConversationList", MainTabsTest.conversations(team));
        // Both seeded entries are text messages (type "0") from Bob. The search screen reached
        // later sends its query to this path.
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", Arrays.asList(
                map("id", "1", "type", "0", "content", "lunch at noon", "create_user", "7", "create_user_name", "Bob", "create_time", 1700000000000L),
                map("id", "2", "type", "0", "content", "see you", "create_user", "7", "create_user_name", "Bob", "create_time", 1700000000000L))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EasyNavigationBar bar = main.findViewById(R.id.navigationBar);
        // The tap goes to the child at index 1 of the navigation bar's last child, which should
        // bring up the conversation list waited for below.
        tap(((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(1));
        // Exactly one row is expected, the single seeded conversation.
        waitFor(() -> rowsWith(main, R.id.frontLayout).size() == 1);
        tap(rowsWith(main, R.id.frontLayout).get(0).findViewById(R.id.frontLayout));
        ConversationActivity chat = next(main, ConversationActivity.class);
        // The right button of the chat's navigation view opens the group's settings.
        tap(((BaseNavigationViewNew) chat.findViewById(R.id.navigationView)).getBtnRight());
        // Seeded before the settings screen is built, because that screen loads the group's
        // configuration and shows its title, awaited just below.
        server.seed("GET", "/mc/getConversationConf", map("info", map("id", 101, "title", "Team", "type", "2", "create_user", "u1"), "memberList", new ArrayList<>()));
        GroupChartSettingActivity settings = next(chat, GroupChartSettingActivity.class);
        waitFor(() -> "Team".equals(((TextView) settings.findViewById(R.id.tv_group_name)).getText().toString()));
        tap(settings.findViewById(R.id.layout_search_chart_message_record));
        LookforMsgLogActivity screen = next(settings, LookforMsgLogActivity.class);
        ViewPager pages = screen.findViewById(R.id.view_pager);
        EditText key = hintedSearch(screen);

        // Typing a key moves the pager to page 1. Tapping the cl_item row there runs the text
        // search, and the results appear on page 2.
        key.setText("lunch");
        waitFor(() -> pages.getCurrentItem() == 1);
        tap(screen.findViewById(R.id.cl_item));
        waitFor(() -> rowsWith(screen, R.id.tv_message).size() == 1);
        assertEquals(2, pages.getCurrentItem());
        // messageType is sent as an array holding "0", the text type, together with the
        // conversation's id "101".
        assertEquals("[\"0\"]", lastSearch().get("messageType").toString());
        assertEquals("101", lastSearch().get("conversationId").getAsString());
        View row = rowsWith(screen, R.id.tv_message).get(0);
        // The row joins the sender's name and the content with a full-width colon "："; the name
        // shown under tv_name is the group's title.
        assertEquals("Bob：lunch at noon", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("Team", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // the found message opens the group it was found in, under the group's title
        tap(row.findViewById(R.id.frontLayout));
        Intent found = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), found.getComponent().getClassName());
        ConversationModel.Conversation opened = (ConversationModel.Conversation) found.getSerializableExtra("Conversation");
        assertEquals("2", opened.getConversationType());
        assertEquals("101", opened.getConversationId());
        assertEquals("g101", opened.getTargetId());
        ConversationActivity reopened = Robolectric.buildActivity(ConversationActivity.class, found).setup().get();
        assertEquals("Team", ((BaseNavigationViewNew) reopened.findViewById(R.id.navigationView)).getTvTitle().getText().toString());

        // A key with no match goes through the same steps but ends on page 3, the no-result page.
        key.setText("dinner");
        waitFor(() -> pages.getCurrentItem() == 1);
        Thread.sleep(600); // the key's row ignores a second press within half a second
        tap(screen.findViewById(R.id.cl_item));
        waitFor(() -> pages.getCurrentItem() == 3);
    }

    @Test
    public void photosOfTheConversationAreListedUnderTheirMonth() throws Exception {
        // Both photos share one create_time, so one month header is expected above the two image
        // rows.
        SearchPhotoMessageActivity photos = open(SearchPhotoMessageActivity.class, media("1", "1", "a.png"), media("2", "1", "b.png"));
        waitFor(() -> rowsWith(photos, R.id.iv_icon).size() == 2);
        assertEquals("[\"1\"]", lastSearch().get("messageType").toString());
        assertEquals("101", lastSearch().get("conversationId").getAsString());
        assertEquals(1, rowsWith(photos, R.id.tv_timestamp).size());
    }

    @Test
    public void filesOfTheConversationShowTheirNameAndSender() throws Exception {
        SearchFileMessageActivity files = open(SearchFileMessageActivity.class, media("3", "5", "report.pdf"));
        waitFor(() -> rowsWith(files, R.id.tv_file_name).size() == 1);
        // messageType "5" is the type these file entries were seeded with; the row shows the file
        // name and the sender's name.
        assertEquals("[\"5\"]", lastSearch().get("messageType").toString());
        View row = rowsWith(files, R.id.tv_file_name).get(0);
        assertEquals("report.pdf", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anOlderPageOfFilesIsListedBelowTheNewerMonth() throws Exception {
        SearchFileMessageActivity files = open(SearchFileMessageActivity.class, media("3", "5", "new.pdf"));
        waitFor(() -> rowsWith(files, R.id.tv_file_name).size() == 1);
        Map<String, Object> older = media("4", "5", "old.pdf");
        // The older entry's create_time is 3,000,000,000 ms (about 35 days) before the first
        // one's. Seeding it replaces the response, so the next search gets only this entry.
        older.put("create_time", 1697000000000L);
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", Collections.singletonList(older)));
        // a finger drawn up the list past its end loads the next (older) page
        View root = files.getWindow().getDecorView();
        drawOnPhone(root);
        long t = android.os.SystemClock.uptimeMillis();
        // The drag presses at (540, 1500), moves up in 50-pixel steps from 1450 to 300, which is
        // 24 moves 10 ms apart, and lifts at 300. This draws the list past its end.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int y = 1450; y >= 300; y -= 50) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 10, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 540, 300, 0));
        shadowIdle();
        waitFor(() -> rowsWith(files, R.id.tv_file_name).size() == 2);
        // The second request asks for page "2", the next page after the first.
        assertEquals("2", lastSearch().get("page").getAsString());
        List<View> rows = rowsWith(files, R.id.tv_file_name);
        // The newer file stays first and the older page's file is appended below it.
        assertEquals("new.pdf", ((TextView) rows.get(0).findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("old.pdf", ((TextView) rows.get(1).findViewById(R.id.tv_file_name)).getText().toString());
    }
}
