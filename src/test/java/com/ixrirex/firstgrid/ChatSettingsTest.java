/*
 * Drives the chat settings screens, the order-notice banner, the chat history search and the
 * complaint screen under Robolectric, checking the requests each screen sends to a server that
 * replies with seeded JSON and records what it receives. Each test connects the IM client as
 * u42@im, seeds the JSON the screen will fetch, opens the screen from an Intent, and then reads
 * views or recorded requests. The settings tests start from the chat: pressing its right button
 * yields the intent for the settings screen, which the test then builds itself. Rows inside a
 * RecyclerView are reached only after an explicit measure and layout, and asynchronous effects are
 * awaited with waitFor or by idling the main looper.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.activity.ComplaintAndReportActivity;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.activity.GroupChartSettingActivity;
import com.ixrirex.firstgrid.im.activity.LookforMsgLogActivity;
import com.ixrirex.firstgrid.im.activity.PrivateChartSettingActivity;
import com.ixrirex.firstgrid.im.activity.SearchFileMessageActivity;
import com.ixrirex.firstgrid.im.activity.SearchPhotoMessageActivity;
import com.ixrirex.firstgrid.im.message.OrderOperateMessage;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat's settings (group and private), its order-notice banner, the chat history search and a complaint. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest extends AppTestSupport {

    /**
     * A fresh IM target per test instance, so messages received in one test cannot reach another
     * test's chat.
     */
    private final String target = "s" + System.nanoTime();

    /**
     * Runs before each test: grant the manifest permissions, mark a user as signed in, then bring
     * the IM client up connected as u42@im.
     */
    @Before
    public void connected() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        RongClientManager.getInstance().init(RuntimeEnvironment.getApplication(), "key");
        // Logging out before connecting makes each test's connect start from a disconnected
        // client.
        RongIMClient.getInstance().logout();
        RongClientManager.getInstance().connect("u42@im", null);
        // Runs the connect callbacks queued on the main looper, so the client is connected before
        // the test body starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * One member entry in the shape the conversation config's memberList uses.
     */
    private static Map<String, Object> member(String id, String name) {
        Map<String, Object> m = new HashMap<>();
        m.put("userId", id);
        m.put("userName", name);
        return m;
    }

    /**
     * Seeds the reply to GET /mc/getConversationConf. The id 101 matches the conversation id that
     * openChat passes. top "0" and remind "1" make both switches start off, so the tests expect
     * top "1" after pinning and remind "0" after muting. The owner sets create_user, which decides
     * whether the signed-in user owns the group.
     */
    private void seedConf(String type, String owner, Map<?, ?>... members) {
        Map<String, Object> info = new HashMap<>();
        info.put("id", 101);
        info.put("title", "Team");
        info.put("type", type);
        info.put("top", "0");
        info.put("remind", "1");
        info.put("create_user", owner);
        Map<String, Object> conf = new HashMap<>();
        conf.put("info", info);
        conf.put("memberList", Arrays.asList(members));
        server.seed("GET", "/mc/getConversationConf", conf);
    }

    /**
     * Opens ConversationActivity for conversation 101 on this test's target, with the given type
     * code.
     */
    private ConversationActivity openChat(String type) throws Exception {
        // An empty dataList answers the history fetch the chat makes on start.
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", new java.util.ArrayList<>()));
        ConversationModel.Conversation c = new ConversationModel.Conversation();
        c.setConversationId("101");
        c.setTargetId(target);
        c.setConversationType(type);
        c.setConversationTitle("Team");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        intent.putExtra("Conversation", c);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Waits until the history request has been recorded, so the chat's startup fetch has gone
        // out before the caller reads its views.
        waitFor(() -> !server.requests("GET", "/mc/conversationHistoryMessage").isEmpty());
        return chat;
    }

    /** Opens the chat and presses its right title button; returns the settings screen it asks for. */
    private Intent settingsOf(String type) throws Exception {
        ConversationActivity chat = openChat(type);
        ((BaseNavigationViewNew) chat.findViewById(R.id.navigationView)).getBtnRight().performClick();
        // Robolectric records the started intent but does not launch it; each test builds the
        // settings activity from this intent itself.
        Intent next = shadowOf(chat).getNextStartedActivity();
        // The settings screen gets the conversation id and the IM target as string extras.
        assertEquals("101", next.getStringExtra("ConversationId"));
        assertEquals(target, next.getStringExtra("TargetId"));
        return next;
    }

    /** The picture a switch shows for its state. */
    private static Drawable.ConstantState art(View box) {
        // getCurrent picks the drawable for the view's present state, so this value changes when
        // the switch's selected state swaps its image.
        return ((ImageView) box).getDrawable().getCurrent().getConstantState();
    }

    /**
     * Reads a top-level field of the request's JSON body as a string, or null when the field is
     * absent.
     */
    private static String sent(StubServer.Recorded request, String name) {
        return request.data.getAsJsonObject().has(name) ? request.data.getAsJsonObject().get(name).getAsString() : null;
    }

    @Test
    public void aMemberPinsTheGroupAndQuitsIt() throws Exception {
        // Type "2" is a group whose owner is u1, so the signed-in u42 is a plain member.
        seedConf("2", "u1", member("u1", "Owner"), member("u42", "Tester"));
        Intent next = settingsOf("2");
        assertEquals(GroupChartSettingActivity.class.getName(), next.getComponent().getClassName());
        GroupChartSettingActivity screen = Robolectric.buildActivity(GroupChartSettingActivity.class, next).setup().get();
        // The title changes to "Team" only once the seeded conversation config has been applied.
        waitFor(() -> "Team".equals(((TextView) screen.findViewById(R.id.tv_group_name)).getText().toString()));
        RecyclerView grid = screen.findViewById(R.id.recycler_view_group_members);
        // RecyclerView creates its child views only when laid out, so the grid is measured and
        // placed at a phone-sized 1080x1920 first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getChildCount()); // "add" and the two members; only the owner also gets "delete"
        // The first seeded member, Owner, sits at position 1, so one item comes before the
        // members.
        assertEquals("Owner", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // The switch's image before the tap, compared after it to prove the picture changed as
        // well as the selected flag.
        Drawable.ConstantState unpinned = art(screen.findViewById(R.id.checkbox_set_top));
        tap(screen.findViewById(R.id.checkbox_set_top));
        waitFor(() -> screen.findViewById(R.id.checkbox_set_top).isSelected());
        assertNotEquals(unpinned, art(screen.findViewById(R.id.checkbox_set_top)));
        // Pinning posts the conversation id together with top "1".
        StubServer.Recorded update = server.lastRequest("POST", "/mc/updateChatConf");
        assertEquals("101", sent(update, "conversationId"));
        assertEquals("1", sent(update, "top"));

        Thread.sleep(1100); // NoDoubleClickListener ignores a second press within a second
        // A plain performClick after the pause counts as a new press.
        screen.findViewById(R.id.layout_quit_group).performClick();
        // Leaving the group closes the settings screen.
        waitFor(screen::isFinishing);
        StubServer.Recorded leave = server.lastRequest("POST", "/mc/leaveGroup");
        assertEquals("101", sent(leave, "conversationId"));
        // The leave request lists the signed-in member as a JSON array holding "42", not the IM id
        // "u42".
        assertEquals("[\"42\"]", leave.data.getAsJsonObject().get("members").toString());
    }

    @Test
    public void thePrivateChatShowsTheOtherUserAndMutesIt() throws Exception {
        // Type "1" is a private chat. The screen shows Bob, the member other than u42.
        seedConf("1", "u42", member("u42", "Tester"), member("u7", "Bob"));
        Intent next = settingsOf("1");
        assertEquals(PrivateChartSettingActivity.class.getName(), next.getComponent().getClassName());
        PrivateChartSettingActivity screen = Robolectric.buildActivity(PrivateChartSettingActivity.class, next).setup().get();
        waitFor(() -> "Bob".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        // The mute switch starts unselected because the seeded remind is "1".
        assertFalse(screen.findViewById(R.id.checkbox_mask_message).isSelected());

        Drawable.ConstantState unmuted = art(screen.findViewById(R.id.checkbox_mask_message));
        tap(screen.findViewById(R.id.checkbox_mask_message));
        waitFor(() -> screen.findViewById(R.id.checkbox_mask_message).isSelected());
        assertNotEquals(unmuted, art(screen.findViewById(R.id.checkbox_mask_message)));
        // Muting posts remind "0", the reverse of the switch's selected state.
        assertEquals("0", sent(server.lastRequest("POST", "/mc/updateChatConf"), "remind"));
    }

    /** With English chosen, the chat's right button reads Settings. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "en-w360dp-h640dp-xxhdpi")
    public void theRightButtonReadsSettingsInEnglish() throws Exception {
        // Type "1" opens a private chat; only the button's label is read, and the button is not
        // pressed.
        assertEquals("Settings", ((BaseNavigationViewNew) openChat("1").findViewById(R.id.navigationView)).getBtnRight().getText().toString());
    }

    @Test
    public void anOrderOperationArrivingInTheChatShowsInTheBanner() throws Exception {
        // Type "3" chat, whose notice banner is hidden until a notice arrives.
        ConversationActivity chat = openChat("3");
        assertEquals(View.GONE, chat.findViewById(R.id.layout_notice).getVisibility());
        // The order operation is delivered as a GROUP message on this chat's target.
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, target, "u7",
                new OrderOperateMessage("{\"operateName\":\"Bob\",\"action\":\" shipped the order\"}"));
        waitFor(() -> chat.findViewById(R.id.layout_notice).getVisibility() == View.VISIBLE);
        RecyclerView banner = chat.findViewById(R.id.recycler_view_notice);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        // The row puts operateName in quotes and appends action as given: Bob and " shipped the
        // order" become "Bob" shipped the order.
        assertEquals("\"Bob\" shipped the order", ((TextView) banner.getChildAt(0).findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    public void theHistorySearchShowsTheKeyAndOpensThePhotoSearch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookforMsgLogActivity.class);
        intent.putExtra("CONVERSATION_ID", "101");
        // The history search opens on page 0 for conversation 101.
        LookforMsgLogActivity screen = Robolectric.buildActivity(LookforMsgLogActivity.class, intent).setup().get();
        ViewPager pages = screen.findViewById(R.id.view_pager);
        assertEquals(0, pages.getCurrentItem());

        ((EditText) screen.findViewById(R.id.et_wlh)).setText("1");
        waitFor(() -> pages.getCurrentItem() == 1);
        TextView key = screen.findViewById(R.id.tv_search_key);
        waitFor(() -> key.getText().toString().endsWith("\uff021\uff02"));

        ((EditText) screen.findViewById(R.id.et_wlh)).setText("");
        waitFor(() -> pages.getCurrentItem() == 0);
        screen.findViewById(R.id.view_find_pic).performClick();
        // Idling lets any launch posted by the click run before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent photos = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchPhotoMessageActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("101", photos.getStringExtra("CONVERSATION_ID"));
        // The photo search screen gets the same CONVERSATION_ID, and its bar shows the expected
        // title.
        leavesByItsBar(Robolectric.buildActivity(SearchPhotoMessageActivity.class, photos).setup().get(), "图片及视频");
        // A tap on the file entry opens the file search, which is then checked the same way.
        tap(screen.findViewById(R.id.view_find_file));
        Intent files = shadowOf(screen).getNextStartedActivity();
        leavesByItsBar(Robolectric.buildActivity(SearchFileMessageActivity.class, files).setup().get(), "文件");
    }

    /** The search screen's bar names it; its "<", touched where drawn, closes it. */
    private void leavesByItsBar(Activity screen, String title) throws Exception {
        // The search screens use the bar id uinavigationView, not the chat's navigationView.
        BaseNavigationViewNew bar = screen.findViewById(R.id.uinavigationView);
        assertEquals(title, bar.getTvTitle().getText().toString());
        // tap touches the view at its drawn place, so the button must be laid out and able to
        // receive touches, not just have a click listener.
        tap(bar.getBtnLeft());
        waitFor(screen::isFinishing);
    }

    @Test
    public void aComplaintNeedsTextAndIsSentAfterItsDelay() throws Exception {
        // User 42's record from GET /YHB/42; the tests use this request as the sign that a
        // complaint was sent.
        Map<String, Object> user = new HashMap<>();
        user.put("YHXM", "Tester");
        server.seed("GET", "/YHB/42", Collections.singletonMap("YHB", user));
        ComplaintAndReportActivity screen = Robolectric.buildActivity(ComplaintAndReportActivity.class).setup().get();
        EditText complaint = screen.findViewById(R.id.et_complaint);
        // The empty field shows the input_complaint_content string as its hint.
        assertEquals(screen.getString(R.string.input_complaint_content), complaint.getHint().toString());
        tap(complaint);

        // A commit with no text sends nothing, even after six seconds of looper time.
        screen.findViewById(R.id.btn_commit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(server.lastRequest("GET", "/YHB/42"));

        ((EditText) screen.findViewById(R.id.et_complaint)).setText("spam");
        // The counter shows the text length over a 200 limit: "spam" gives 4/200.
        assertEquals("4/200", ((TextView) screen.findViewById(R.id.tv_edit_count)).getText().toString());
        screen.findViewById(R.id.btn_commit).performClick();
        // Four seconds after a commit with text, the request has still not gone out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(server.lastRequest("GET", "/YHB/42"));
        // One more second, five in all, lets the delayed send run; the screen then finishes, and
        // the request has been made.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(screen::isFinishing);
        assertTrue(server.lastRequest("GET", "/YHB/42") != null);
    }
}
