/*
 * Robolectric tests of the screen that forwards chat messages, run against the inherited stub
 * server and the IM client. Each test seeds server replies for the recent conversation list and
 * the address book, then opens ReplayMessageActivity with a source group chat and the messages to
 * forward. It ticks rows in the recent tab (index 0) or the address-book tab (index 1), then
 * confirms through the screen's dialog. It checks the requests the server recorded and the text
 * messages found in the IM client's history.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.activity.ReplayMessageActivity;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static com.ixrirex.firstgrid.MainTabsTest.conversation;
import static com.ixrirex.firstgrid.MainTabsTest.conversations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A message is forwarded to the recent conversations and address-book colleagues picked on the forward screen. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest extends AppTestSupport {

    /**
     * Runs before every test: it signs in and connects the IM client as u42@im, logging out first
     * so the connect call does not reuse an earlier connection.
     */
    @Before
    public void connected() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        RongClientManager.getInstance().init(RuntimeEnvironment.getApplication(), "key");
        RongIMClient.getInstance().logout();
        RongClientManager.getInstance().connect("u42@im", null);
        // Idling the main looper runs the callbacks posted by connect, so the connection is in
        // place before the test body starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Shorthand for the history of a private chat.
     */
    private static List<Message> imMessages(String target) {
        return imMessages(Conversation.ConversationType.PRIVATE, target);
    }

    /**
     * Asks the IM client for up to 100 messages of one conversation, passing -1 as the starting
     * message id. The list is filled only by the callback. An error leaves it empty, so callers
     * that read get(0) then throw.
     */
    private static List<Message> imMessages(Conversation.ConversationType type, String target) {
        List<Message> result = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(type, target, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                result.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Idling the looper delivers the callback before the list is returned, so the result is
        // complete.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return result;
    }

    /** The forward screen for one text, opened from the group chat 101. */
    private static ReplayMessageActivity forwardScreen(String content) {
        // The source chat is group 101 (type "2", target g101). This is the same id as the Team
        // row that one test seeds in the recent list.
        ConversationModel.Conversation team = new ConversationModel.Conversation();
        team.setConversationId("101");
        team.setTargetId("g101");
        team.setConversationType("2");
        // A single text message (type "0") with id 1 carrying the given content.
        HistoryMessageModel.Message text = new HistoryMessageModel.Message();
        text.setId(BigInteger.ONE);
        text.setType("0");
        text.setContent(content);
        ArrayList<HistoryMessageModel.Message> list = new ArrayList<>();
        list.add(text);
        // setup() takes the activity through create, start and resume, so its tabs exist when the
        // caller gets it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayMessageActivity.class);
        intent.putExtra("Conversation", team);
        intent.putExtra("SendMessageList", list);
        return Robolectric.buildActivity(ReplayMessageActivity.class, intent).setup().get();
    }

    /** The rows of one of the forward screen's tabs (0 recent, 1 address book), drawn at phone size, once count are there. */
    private RecyclerView rowsOf(ReplayMessageActivity forward, int tab, int count) throws Exception {
        // The fragment index chooses the tab. waitFor holds until the adapter reports exactly
        // count rows, since the rows load asynchronously from the seeded replies.
        RecyclerView rows = forward.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        // A RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls getChildAt would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static void send(ReplayMessageActivity forward) {
        // The confirm button only opens a dialog. The send happens when that dialog's right button
        // is clicked, so the two clicks must come in this order.
        forward.findViewById(R.id.btn_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void aColleagueFromTheAddressBookAndARecentGroupBothGetIt() throws Exception {
        // nanoTime ids keep targets unique per run, so IM history left by other tests does not get
        // into the checks.
        String team = "" + System.nanoTime();
        String bob = "u" + System.nanoTime();
        server.seed("GET", "/mc/getConversationList", conversations(conversation(team, "2", "Team", 0)));
        // One department (GUID 5, Sales) whose only user is Bob (GUID 7), and createChat answers
        // with chat id 202.
        server.seed("GET", "/ZZJGB/7/ZZJGBMB", map("ZZJGBMB", java.util.Arrays.asList(map("GUID", 5, "BMMC", "Sales", "FJBMID", 0, "ZSL", 1))));
        server.seed("GET", "/ZZJGB/7/YHB/ALL", map("YHB", java.util.Arrays.asList(map("GUID", 7, "YHXM", "Bob", "SSBM", 5))));
        server.seed("POST", "/mc/createChat", map("id", 202));
        ReplayMessageActivity forward = forwardScreen("to both");

        rowsOf(forward, 0, 1).getChildAt(0).findViewById(R.id.checkbox).performClick();
        rowsOf(forward, 1, 1).getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The conversation list is re-seeded after the picks and before sending. A later fetch
        // then returns chat 202, whose targetId bob is where the IM text is expected.
        java.util.Map<String, Object> chat = conversation("202", "1", "Bob", 0);
        chat.put("targetId", bob);
        server.seed("GET", "/mc/getConversationList", conversations(chat));
        send(forward);

        waitFor(forward::isFinishing);
        // The first member sent to createChat is "7", Bob's GUID from the address-book seed.
        assertEquals("7", server.lastRequest("POST", "/mc/createChat").data.getAsJsonObject().getAsJsonArray("members").get(0).getAsString());
        assertEquals("to both", ((TextMessage) imMessages(Conversation.ConversationType.GROUP, team).get(0).getContent()).getContent());
        assertEquals("to both", ((TextMessage) imMessages(bob).get(0).getContent()).getContent());
        // One saveMsg post per recipient: the group and Bob.
        assertEquals(2, server.requests("POST", "/mc/saveMsg").size());
    }

    @Test
    public void aColleagueWithoutADepartmentIsListedInTheAddressBook() throws Exception {
        server.seed("GET", "/mc/getConversationList", conversations());
        server.seed("GET", "/ZZJGB/7/ZZJGBMB", map("ZZJGBMB", java.util.Arrays.asList(map("GUID", 5, "BMMC", "Sales", "FJBMID", 0, "ZSL", 1))));
        // Ann's department 0 matches no seeded department, yet she must still appear among the two
        // address-book rows.
        server.seed("GET", "/ZZJGB/7/YHB/ALL", map("YHB", java.util.Arrays.asList(
                map("GUID", 7, "YHXM", "Bob", "SSBM", 5), map("GUID", 8, "YHXM", "Ann", "SSBM", 0))));
        ReplayMessageActivity forward = forwardScreen("to Ann");

        assertTrue(texts(rowsOf(forward, 1, 2)).contains("Ann"));
    }

    @Test
    public void anEmptyRecentListSaysSoUnderAHintedSearch() throws Exception {
        server.seed("GET", "/mc/getConversationList", conversations());
        ReplayMessageActivity forward = forwardScreen("nobody");
        TextView none = forward.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_no_data);
        // The empty-state view is awaited first, so the search-hint step runs on a loaded, empty
        // list.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        hintedSearch(forward);
        assertEquals(forward.getString(R.string.NoData), none.getText().toString());
        // isShown plus a positive height checks that the no-data text is really visible after the
        // search hint, not just marked VISIBLE.
        assertTrue(none.isShown() && none.getHeight() > 0);
    }

    @Test
    public void forwardsATextToAPickedConversation() throws Exception {
        String target = "u" + System.nanoTime();
        java.util.Map<String, Object> alice = conversation("102", "1", "Alice", 0);
        alice.put("targetId", target);
        server.seed("GET", "/mc/getConversationList", conversations(conversation("101", "2", "Team", 0), alice));
        ReplayMessageActivity forward = forwardScreen("fwd me");

        RecyclerView rows = rowsOf(forward, 0, 2);
        View aliceRow = null;
        // Alice's row is found by name instead of by position, so the test does not depend on the
        // order of the two rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Alice".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) aliceRow = rows.getChildAt(i);
        }
        aliceRow.findViewById(R.id.checkbox).performClick();
        send(forward);

        // saveMsg is posted asynchronously after the send, so the test waits for it before reading
        // the recorded request.
        waitFor(() -> server.lastRequest("POST", "/mc/saveMsg") != null);
        StubServer.Recorded saved = server.lastRequest("POST", "/mc/saveMsg");
        assertEquals("102", saved.data.getAsJsonObject().get("conversationId").getAsString());
        JsonObject message = saved.data.getAsJsonObject().get("message").getAsJsonObject();
        assertEquals("fwd me", message.get("content").getAsString());
        List<Message> sent = imMessages(target);
        assertEquals(1, sent.size());
        assertEquals("fwd me", ((TextMessage) sent.get(0).getContent()).getContent());
        // The rongcloud_message_id saved on the server must equal the UId of the message the IM
        // client sent to Alice's target.
        assertEquals(sent.get(0).getUId(), message.get("rongcloud_message_id").getAsString());
        waitFor(forward::isFinishing);
        assertTrue(forward.isFinishing());
    }

    @Test
    public void twoMessagesToAColleagueWhoseChatCannotBeMadeStillEndTheForward() throws Exception {
        server.seed("GET", "/mc/getConversationList", conversations());
        server.seed("GET", "/ZZJGB/7/ZZJGBMB", map("ZZJGBMB", java.util.Arrays.asList(map("GUID", 5, "BMMC", "Sales", "FJBMID", 0, "ZSL", 1))));
        server.seed("GET", "/ZZJGB/7/YHB/ALL", map("YHB", java.util.Arrays.asList(map("GUID", 7, "YHXM", "Bob", "SSBM", 5))));
        // createChat replies with an empty object, so no chat id comes back for Bob.
        server.seed("POST", "/mc/createChat", map());
        ConversationModel.Conversation team = new ConversationModel.Conversation();
        team.setConversationId("101");
        team.setTargetId("g101");
        team.setConversationType("2");
        ArrayList<HistoryMessageModel.Message> list = new ArrayList<>();
        for (String content : new String[]{"one", "two"}) {
            HistoryMessageModel.Message text = new HistoryMessageModel.Message();
            // Ids come from list.size() + 1, giving 1 for "one" and 2 for "two".
            text.setId(BigInteger.valueOf(list.size() + 1));
            text.setType("0");
            text.setContent(content);
            list.add(text);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayMessageActivity.class);
        intent.putExtra("Conversation", team);
        intent.putExtra("SendMessageList", list);
        ReplayMessageActivity forward = Robolectric.buildActivity(ReplayMessageActivity.class, intent).setup().get();

        rowsOf(forward, 1, 1).getChildAt(0).findViewById(R.id.checkbox).performClick();
        send(forward);

        // The test passes only if createChat is attempted and the screen still finishes, even
        // though no chat could be made for either message.
        waitFor(() -> server.lastRequest("POST", "/mc/createChat") != null);
        waitFor(forward::isFinishing);
    }
}
