/*
 * Robolectric tests that sign in, seed the stub server with one conversation and its message
 * history, then open each message list and follow a row to its detail and, for a platform message,
 * on to its downloaded file. Before each test the conversation is seeded with conversationId 400,
 * and the list screens are expected to send that id back when they ask for history. Every screen
 * here is built through open, which keeps its controller so that closeScreens can destroy it after
 * the test. Rows are found by their text with row, which lays the RecyclerView out first so that
 * it has children to search.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrirex.firstgrid.activity.main.message.PlatformFileShowActivity;
import com.ixrirex.firstgrid.activity.main.message.PlatformMarketingMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.PlatformMarketingMessageDetailActivity;
import com.ixrirex.firstgrid.activity.main.message.PlatformMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.PlatformMessageDetailActivity;
import com.ixrirex.firstgrid.activity.main.message.ServiceMessageActivity;
import com.ixrirex.firstgrid.commontools.ExtraCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.BusinessMessageTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform, service and marketing messages with their details and attached files. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMessageTest extends AppTestSupport {

    /**
     * Holds the controllers of the screens built during one test. JUnit makes a new test instance
     * for each test method, so the list starts empty each time and closeScreens destroys only that
     * test's screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signedInWithAConversation() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("conversationId", "400");
        conversation.put("targetId", "platform");
        // Only the conversation's id and targetId are seeded. The first test checks that the
        // history request carries 400.
        server.seed("GET", "/mc/getConversationList", Collections.singletonMap("list", Arrays.asList(conversation)));
    }

    @org.junit.After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity from creation through to resumed, so its views exist by the
        // time it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private void seedHistory(Map<String, Object>... messages) {
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", Arrays.asList(messages)));
    }

    private static Map<String, Object> message(long id, Object content) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("create_time", 1764581400000L);
        // A String is stored unchanged and anything else becomes its Gson JSON text. So message(2,
        // "not json") gives a content field that is not JSON, while message(1, map) gives a JSON
        // object written as a string.
        m.put("content", content instanceof String ? content : new Gson().toJson(content));
        return m;
    }

    private static View row(RecyclerView list, int id, String text) {
        // RecyclerView only creates child rows during layout, so the list is measured at exactly
        // 1080 by 4000 pixels and laid out before its children are searched. Rows that fall beyond
        // that height are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Returns the first laid-out row whose view with the given id contains the text. Rows
            // without that view are skipped, and null means no row matched.
            if (view != null && view.getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlatformMessageOpensItsDetailAndItsPdf() throws Exception {
        Map<String, Object> attachment = new HashMap<>();
        attachment.put("url", server.getUrl() + "/files/terms.pdf");
        attachment.put("fileName", "terms.pdf");
        attachment.put("extension", "pdf");
        Map<String, Object> content = new HashMap<>();
        content.put("title", "New terms");
        content.put("content", "Our terms change on Monday");
        content.put("attachment", attachment);
        // The content of message 2 is not JSON, yet the list is still expected to show a row for
        // it, titled None.
        seedHistory(message(1, content), message(2, "not json"));
        // Serves the attachment body at the same path the attachment url points to, so the
        // download can succeed.
        server.put("/files/terms.pdf", "%PDF-1.4");

        PlatformMessageActivity list = open(PlatformMessageActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rows, R.id.tv_title, "New terms") != null);
        assertEquals("400", sent(server.lastRequest("GET", "/mc/conversationHistoryMessage"), "conversationId"));
        assertTrue("unreadable content still gets a row", row(rows, R.id.tv_title, "None") != null);

        row(rows, R.id.tv_title, "New terms").performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        PlatformMessageDetailActivity detail = open(PlatformMessageDetailActivity.class, detailIntent);
        assertEquals("Our terms change on Monday", text(detail, R.id.tv_content));
        assertEquals("terms.pdf", text(detail, R.id.tv_file_name));
        // Before the download the size field shows the download label. After the first click on
        // R.id.view it must switch to the open label, and only the second click starts the file
        // screen.
        assertEquals(detail.getString(R.string.download), text(detail, R.id.tv_file_size));

        detail.findViewById(R.id.view).performClick();
        waitFor(() -> detail.getString(R.string.open).equals(text(detail, R.id.tv_file_size)));
        detail.findViewById(R.id.view).performClick();
        Intent show = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlatformFileShowActivity.class.getName(), show.getComponent().getClassName());
        // The started intent must carry the path of a file that already exists on disk.
        assertTrue(new File(show.getStringExtra(ExtraCode.Companion.getFILE_PATH())).exists());

        PlatformFileShowActivity file = open(PlatformFileShowActivity.class, show);
        TextView other = ((com.ixrirex.firstgrid.ui.BaseNavigationViewNew) file.findViewById(R.id.uinavigationView)).getBtnRight();
        assertEquals(file.getString(R.string.other_app_open), other.getText().toString());
        other.performClick();
        Intent view = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The other-app button must pass the same file path on as the data of an ACTION_VIEW
        // intent.
        assertEquals(show.getStringExtra(ExtraCode.Companion.getFILE_PATH()), view.getData().getPath());
    }

    @Test
    public void aBrokenMessageOrAMissingFileShowsAMessageInstead() throws Exception {
        // This bean differs from the one in the next test only in its last argument: "0" here and
        // "" there. Both must make the detail screen toast and finish.
        Intent broken = new Intent().putExtra(PlatformMessageDetailActivity.Companion.getBEAN(),
                new com.ixrirex.firstgrid.activity.main.message.PlatformBean("", "None", "", "", false,
                        new com.ixrirex.firstgrid.activity.main.message.AttachmentBean(null, null, null), "0"));
        PlatformMessageDetailActivity detail = open(PlatformMessageDetailActivity.class, broken);
        assertEquals("msg not correct", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        // A file screen started with no FILE_PATH extra must toast instead of showing a file.
        open(PlatformFileShowActivity.class, new Intent());
        assertEquals("file is not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageWithoutATimeShowsAMessageInstead() throws Exception {
        Intent untimed = new Intent().putExtra(PlatformMessageDetailActivity.Companion.getBEAN(),
                new com.ixrirex.firstgrid.activity.main.message.PlatformBean("", "None", "", "", false,
                        new com.ixrirex.firstgrid.activity.main.message.AttachmentBean(null, null, null), ""));
        PlatformMessageDetailActivity detail = open(PlatformMessageDetailActivity.class, untimed);
        assertEquals("msg not correct", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aMarketingMessageOpensItsDetail() throws Exception {
        Map<String, Object> content = new HashMap<>();
        content.put("title", "Spring offer");
        content.put("subtitle", "Ten percent off");
        content.put("content", "<p>Ten percent off all stents</p>");
        seedHistory(message(7, content));

        PlatformMarketingMessageActivity list = open(PlatformMarketingMessageActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> row(rows, R.id.tv_title, "Spring offer") != null);
        // The subtitle is read from the same row as the title, so both must come from the same
        // message.
        assertEquals("Ten percent off", ((TextView) row(rows, R.id.tv_title, "Spring offer").findViewById(R.id.tv_subtitle)).getText().toString());

        row(rows, R.id.tv_title, "Spring offer").performClick();
        PlatformMarketingMessageDetailActivity detail = open(PlatformMarketingMessageDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Spring offer", text(detail, R.id.tv_content_title));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void aServiceMessageAuthorisationCanBeRejected() throws Exception {
        Map<String, Object> request = new HashMap<>();
        request.put("id", "55");
        request.put("operation", "Support");
        request.put("application_number", "A-17");
        request.put("create_user_name", "Platform support");
        // end_time lies 3600000 ms after start_time, and both are sent as strings.
        request.put("start_time", "1764581400000");
        request.put("end_time", "1764585000000");
        Map<String, Object> m = message(9, request);
        // The service request goes into content as JSON text, while isServiceMsg and is_agree sit
        // beside it on the message itself.
        m.put("isServiceMsg", true);
        m.put("is_agree", "0");
        seedHistory(m);

        ServiceMessageActivity screen = open(ServiceMessageActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitFor(() -> row(rows, R.id.tv_order_id, "A-17") != null);
        View left = row(rows, R.id.tv_order_id, "A-17").findViewById(R.id.tv_left);
        // tv_left is the reject action on an open request. Its click must post result 2, and the
        // same view must then show the rejected label.
        left.performClick();
        waitFor(() -> server.lastRequest("POST", "/mc/handlePlatServiceMsg") != null);
        assertEquals("2", sent(server.lastRequest("POST", "/mc/handlePlatServiceMsg"), "result"));
        // The row is looked up again on every check, because the list may rebind it after the
        // reply arrives.
        waitFor(() -> row(rows, R.id.tv_order_id, "A-17") != null
                && screen.getString(R.string.rejected).equals(((TextView) row(rows, R.id.tv_order_id, "A-17").findViewById(R.id.tv_left)).getText().toString()));
    }
}
