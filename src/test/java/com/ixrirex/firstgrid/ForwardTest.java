package com.ixrirex.firstgrid;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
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

/** J16: a message is forwarded to a recent conversation picked on the forward screen. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest extends AppTestSupport {

    @Before
    public void connected() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        RongClientManager.getInstance().init(RuntimeEnvironment.getApplication(), "key");
        RongIMClient.getInstance().logout();
        RongClientManager.getInstance().connect("u42@im", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<Message> imMessages(String target) {
        List<Message> result = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, target, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                result.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void forwardsATextToAPickedConversation() throws Exception {
        String target = "u" + System.nanoTime();
        java.util.Map<String, Object> alice = conversation("102", "1", "Alice", 0);
        alice.put("targetId", target);
        server.seed("GET", "/mc/getConversationList", conversations(conversation("101", "2", "Team", 0), alice));

        ConversationModel.Conversation team = new ConversationModel.Conversation();
        team.setConversationId("101");
        team.setTargetId("g101");
        team.setConversationType("2");
        HistoryMessageModel.Message text = new HistoryMessageModel.Message();
        text.setId(BigInteger.ONE);
        text.setType("0");
        text.setContent("fwd me");
        ArrayList<HistoryMessageModel.Message> list = new ArrayList<>();
        list.add(text);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplayMessageActivity.class);
        intent.putExtra("Conversation", team);
        intent.putExtra("SendMessageList", list);
        ReplayMessageActivity forward = Robolectric.buildActivity(ReplayMessageActivity.class, intent).setup().get();

        Fragment recent = forward.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = recent.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View aliceRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Alice".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) aliceRow = rows.getChildAt(i);
        }
        aliceRow.findViewById(R.id.checkbox).performClick();
        forward.findViewById(R.id.btn_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();

        waitFor(() -> server.lastRequest("POST", "/mc/saveMsg") != null);
        StubServer.Recorded saved = server.lastRequest("POST", "/mc/saveMsg");
        assertEquals("102", saved.data.getAsJsonObject().get("conversationId").getAsString());
        JsonObject message = saved.data.getAsJsonObject().get("message").getAsJsonObject();
        assertEquals("fwd me", message.get("content").getAsString());
        List<Message> sent = imMessages(target);
        assertEquals(1, sent.size());
        assertEquals("fwd me", ((TextMessage) sent.get(0).getContent()).getContent());
        assertEquals(sent.get(0).getUId(), message.get("rongcloud_message_id").getAsString());
        waitFor(forward::isFinishing);
        assertTrue(forward.isFinishing());
    }
}
