/*
 * Opens the main screen's messages tab with conversations seeded under /mc/getConversationList,
 * then checks the rows, the unread badges, the placeholder preview and an empty list on refusal.
 * loggedIn runs before each test, so a test only seeds the list and then calls openMessagesTab.
 * The seed must come first, because building the activity triggers the fetch. row lays the list
 * out on every call, so it can sit inside waitFor and keep checking as data arrives.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ixrirex.firstgrid.MainTabsTest.conversation;
import static com.ixrirex.firstgrid.MainTabsTest.conversations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab lists the server's conversations with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends AppTestSupport {

    /**
     * Set by openMessagesTab and read afterwards for the entries layout and the started activity;
     * null before that call.
     */
    private MainActivity main;

    @Before
    public void loggedIn() throws Exception {
        grantManifestPermissions();
        MainTabsTest.seedLoggedIn(server);
    }

    private RecyclerView openMessagesTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EasyNavigationBar bar = main.findViewById(R.id.navigationBar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(1).performClick();
        return main.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, String title) {
        // Measured and laid out on every call, so rows bound after new adapter data show up as
        // child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Compares tv_name exactly and returns the first match among laid-out children.
            if (title.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        // Null when no visible row shows the title, which is also what waitFor sees before data
        // arrives.
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsConversationsWithUnreadCountsAndOpensOne() throws Exception {
        // Three conversations with types "2", "1" and "4" and unread counts 3, 120 and 4.
        server.seed("GET", "/mc/getConversationList", conversations(
                conversation("101", "2", "Team", 3), conversation("102", "1", "u7", 120),
                conversation("103", "4", "Business", 4)));
        RecyclerView list = openMessagesTab();
        waitFor(() -> row(list, "Team") != null);
        assertEquals("3", text(row(list, "Team"), R.id.tv_unread_count));
        // A count above 99 is capped: 120 shows as "99+", while 3 shows as is.
        assertEquals("99+", text(row(list, "u7"), R.id.tv_unread_count));
        // The type "4" conversation is not a list row. Its count of 4 shows on the first entry of
        // layout_entries instead.
        assertNull(row(list, "Business"));
        View business = ((ViewGroup) main.findViewById(R.id.layout_entries)).getChildAt(0);
        assertEquals("4", text(business, R.id.tv_entry_unread));

        // The click goes to frontLayout inside the row, the part that opens the chat.
        row(list, "Team").findViewById(R.id.frontLayout).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the conversation under the extra "Conversation" with id "101".
        assertEquals("101", ((ConversationModel.Conversation) chat.getSerializableExtra("Conversation")).getConversationId());
    }

    @Test
    public void aMessageOfAnUnknownKindShowsAPlaceholderPreview() throws Exception {
        Map<String, Object> chat = conversation("104", "1", "u8", 1);
        // latestMessage carries only messageType "7", so the preview falls back to the placeholder
        // text asserted below.
        chat.put("latestMessage", Collections.singletonMap("messageType", "7"));
        server.seed("GET", "/mc/getConversationList", conversations(chat));
        RecyclerView list = openMessagesTab();
        waitFor(() -> row(list, "u8") != null);
        assertEquals("[\u672a\u77e5\u6d88\u606f]", text(row(list, "u8"), R.id.tv_message));
    }

    @Test
    public void aRefusedListShowsNoRows() throws Exception {
        // The list request is refused with code -1 and message "busy".
        server.refuse("GET", "/mc/getConversationList", -1, "busy");
        RecyclerView list = openMessagesTab();
        // Wait until the request has been sent, then idle the main looper so the refusal is
        // handled before the count is read.
        waitFor(() -> !server.requests("GET", "/mc/getConversationList").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
