/*
 * Exercises the group chat screen under Robolectric: loading server history, sending text, image,
 * file and voice messages, receiving and recalling through the IM client, multi-select forwarding,
 * and opening media rows. Each test connects the IM client as u42@im, then openChat seeds GET
 * /mc/conversationHistoryMessage and builds ConversationActivity for conversation 101 on this
 * test's own target. A send is checked in two places: the POST /mc/saveMsg body on the server, and
 * the IM client's history read back by imMessages. Rows are found by laying out the message list
 * at 1080x8000 and matching a view's text, and asynchronous work is awaited with waitFor or by
 * idling the main looper.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.audio.AudioRecordManager;
import com.ixrirex.firstgrid.im.audio.AudioRecorderButton;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen of a group conversation shows, sends, receives and recalls messages through IM and the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestSupport {

    /**
     * The chat screen built by openChat; each test calls openChat before reading it.
     */
    private ConversationActivity chat;
    /** The IM stand-in keeps every user's messages for the whole run: each test chats in a group of its own. */
    private final String target = "g" + System.nanoTime();

    /**
     * Same connect sequence as the settings tests: permissions, signed-in user, client init,
     * logout, then connect as u42@im, with the main looper idled so the connect callbacks run.
     */
    @Before
    public void connected() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        RongClientManager.getInstance().init(RuntimeEnvironment.getApplication(), "key");
        RongIMClient.getInstance().logout();
        RongClientManager.getInstance().connect("u42@im", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Group conversation 101 (type "2") on this test's target, passed to the chat as its
     * "Conversation" extra.
     */
    private ConversationModel.Conversation team() {
        ConversationModel.Conversation c = new ConversationModel.Conversation();
        c.setConversationId("101");
        c.setTargetId(target);
        c.setConversationType("2");
        c.setConversationTitle("Team");
        return c;
    }

    /**
     * One history row as the server returns it, sent by user "user" a minute before now, with
     * rongcloud_message_id "r" plus the id. In this file the type codes in use are "0" text, "1"
     * image, "2" voice, "3" video and "5" file.
     */
    private static Map<String, Object> stored(String id, String user, String type, String content) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("content", content);
        m.put("create_user", user);
        m.put("create_user_name", "Bob");
        m.put("create_time", System.currentTimeMillis() - 60000);
        m.put("rongcloud_message_id", "r" + id);
        return m;
    }

    private void openChat(Map<?, ?>... history) throws Exception {
        // The history rows are seeded in the order given; the list's item animator is then removed
        // so that added and removed rows change the list's children at once.
        server.seed("GET", "/mc/conversationHistoryMessage", java.util.Collections.singletonMap("dataList", Arrays.asList(history)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        intent.putExtra("Conversation", team());
        chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        ((RecyclerView) chat.findViewById(R.id.recycler_view)).setItemAnimator(null);
        // Waits until the history request has been recorded, then idles so the reply is bound into
        // the list.
        waitFor(() -> !server.requests("GET", "/mc/conversationHistoryMessage").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // A height of 8000 pixels leaves room to lay out every row these tests create, and
        // measuring again on each call picks up rows added since the last call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The row whose view id shows text, or null. */
    private View row(int id, String text) {
        // Only laid-out children are searched, so the text must be in a row the list has placed.
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without this view id, such as file rows when looking for tv_message, return
            // null and are skipped.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private StubServer.Recorded saved() {
        // The last saveMsg request, or null before any; waitFor polls this as the sign that a
        // message was stored.
        return server.lastRequest("POST", "/mc/saveMsg");
    }

    private static JsonObject savedMessage(StubServer.Recorded request) {
        // The saved message's fields are nested under "message"; conversationId stays at the top
        // level.
        return request.data.getAsJsonObject().get("message").getAsJsonObject();
    }

    /**
     * Reads up to 100 messages of this test's group from the IM client's history, starting from id
     * -1.
     */
    private List<Message> imMessages() throws Exception {
        List<Message> result = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, target, -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                result.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // The result is read only after the main looper is idled, so any callback posted there has
        // run; an error leaves the list empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return result;
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void showsHistoryAndSendsTextThroughImThenSavesIt() throws Exception {
        openChat(stored("1", "7", "0", "hello"));
        // The seeded row is shown once its text appears in the list.
        waitFor(() -> row(R.id.tv_message, "hello") != null);

        // Text of spaces only is not sent: the adapter still holds the single history item, and
        // nothing reaches IM.
        send("   ");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(imMessages().isEmpty());

        send("hi there");
        // The save comes after the IM send, since the saved rongcloud_message_id is the IM
        // message's UId.
        waitFor(() -> saved() != null);
        JsonObject message = savedMessage(saved());
        assertEquals("0", message.get("type").getAsString());
        assertEquals("hi there", message.get("content").getAsString());
        assertEquals("101", saved().data.getAsJsonObject().get("conversationId").getAsString());
        Message sent = imMessages().get(0);
        assertEquals("hi there", ((TextMessage) sent.getContent()).getContent());
        assertEquals(sent.getUId(), message.get("rongcloud_message_id").getAsString());
        assertNotNull(row(R.id.tv_message, "hi there"));
        // The row's sending spinner hides once both steps have finished.
        waitFor(() -> row(R.id.tv_message, "hi there").findViewById(R.id.progress_bar_sending).getVisibility() == View.GONE);
    }

    @Test
    public void showsAMessageArrivingThroughIm() throws Exception {
        openChat();
        // A message on this chat's target is added to the list.
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, target, "u7", TextMessage.obtain("from Bob"));
        waitFor(() -> row(R.id.tv_message, "from Bob") != null);
        // A message for another group, g999, must not appear in this chat.
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, "g999", "u7", TextMessage.obtain("elsewhere"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, row(R.id.tv_message, "elsewhere"));
    }

    /** The "<" of the chat's bar, touched where it is drawn, leaves the chat. */
    @Test
    public void backArrowLeavesTheChat() throws Exception {
        openChat();
        // rl_base_left is the bar's left area; tap touches it where it is drawn.
        tap(chat.findViewById(R.id.rl_base_left));
        assertTrue(chat.isFinishing());
    }

    private File png() throws Exception {
        // A 4x3 PNG in the cache dir; the width 4 comes back in the saved message.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void pickImage(File file) {
        chat.findViewById(R.id.btn_image).performClick();
        // The image button asks for a pick with startActivityForResult; the file's Uri is
        // delivered back as an OK result.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void sendsAnImageUploadedFirst() throws Exception {
        openChat();
        pickImage(png());
        waitFor(() -> saved() != null);
        JsonObject message = savedMessage(saved());
        assertEquals("1", message.get("type").getAsString());
        // The image is posted to /imDocument first, and the saved file_url points at that upload.
        assertFalse(server.requests("POST", "/imDocument").isEmpty());
        assertTrue(message.get("file_url").getAsString().contains("/imDocument"));
        assertEquals("photo.png", message.get("file_name").getAsString());
        assertEquals(4, message.get("width").getAsInt());
        // Exactly one IM message is sent for the image.
        assertEquals(1, imMessages().size());
    }

    @Test
    public void aFailedUploadSendsNothingAndIsSentAgainFromItsRetryIcon() throws Exception {
        // Every upload fails until the refusal is cleared.
        server.refuse("POST", "/imDocument", -1, "disk full");
        openChat();
        pickImage(png());
        waitFor(() -> !server.requests("POST", "/imDocument").isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = list();
        // The last child is the row of the image just picked.
        View row = list.getChildAt(list.getChildCount() - 1);
        waitFor(() -> row.findViewById(R.id.iv_failed).getVisibility() == View.VISIBLE);
        // After a failed upload the row shows its retry icon, and nothing is saved or sent to IM.
        assertEquals(null, saved());
        assertTrue(imMessages().isEmpty());

        // With the refusal cleared, the next upload succeeds.
        server.clearSeed("POST", "/imDocument");
        tap(row.findViewById(R.id.iv_failed));
        // The retry icon opens a confirm dialog; btn_right accepts it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitFor(() -> saved() != null);
        assertEquals("1", savedMessage(saved()).get("type").getAsString());
        // The retry sends to IM once and saves type "1".
        assertEquals(1, imMessages().size());
    }

    @Test
    public void aFileWhoseUploadFailedIsSentAgainFromItsRetryIcon() throws Exception {
        server.refuse("POST", "/imDocument", -1, "disk full");
        openChat();
        File report = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write("report".getBytes("UTF-8"));
        }
        chat.findViewById(R.id.btn_file).performClick();
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        // The file row is found by its name, and the wait lasts until its retry icon shows.
        waitFor(() -> row(R.id.tv_file_name, "report.pdf") != null
                && row(R.id.tv_file_name, "report.pdf").findViewById(R.id.iv_failed).getVisibility() == View.VISIBLE);
        assertEquals(null, saved());

        server.clearSeed("POST", "/imDocument");
        tap(row(R.id.tv_file_name, "report.pdf").findViewById(R.id.iv_failed));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        waitFor(() -> saved() != null);
        // The retried file is saved as type "5" with its original name.
        assertEquals("5", savedMessage(saved()).get("type").getAsString());
        assertEquals("report.pdf", savedMessage(saved()).get("file_name").getAsString());
    }

    @Test
    public void recallsAnOwnMessageFromItsMenu() throws Exception {
        openChat();
        send("oops");
        waitFor(() -> saved() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Item 3 of this message's long-press menu is the recall entry; it asks for confirmation
        // first.
        pickFromMenu(row(R.id.tv_message, "oops").findViewById(R.id.tv_message), 3);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();

        // The recall is posted to /mc/withdrawMsg for conversation 101.
        waitFor(() -> server.lastRequest("POST", "/mc/withdrawMsg") != null);
        assertEquals("101", server.lastRequest("POST", "/mc/withdrawMsg").data.getAsJsonObject().get("conversationId").getAsString());
        // The recalled text disappears from the list.
        waitFor(() -> row(R.id.tv_message, "oops") == null);
        waitFor(() -> {
            try {
                // Reading the IM history can find it empty or fail while the recall is in
                // progress, so any exception counts as not yet done.
                return imMessages().get(0).getContent() instanceof RecallNotificationMessage;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static void touch(View view, int action) {
        // A single-pointer event at (10, 10) inside the view, recycled after dispatch because
        // obtain draws from a pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void recordsAVoiceMessageAndSendsIt() throws Exception {
        openChat();
        // Voice mode shows the hold-to-record button in place of the text field.
        chat.findViewById(R.id.btn_voice_mode).performClick();
        AudioRecorderButton recorder = chat.findViewById(R.id.btn_audio_recorder);
        assertEquals(View.VISIBLE, recorder.getVisibility());

        // Down, long-click, then an immediate up is a press too short to record.
        touch(recorder, MotionEvent.ACTION_DOWN);
        recorder.performLongClick();
        touch(recorder, MotionEvent.ACTION_UP);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The short-recording toast shows its expected text, and nothing is uploaded.
        assertEquals("录音时间过短", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_short_voice)).getText().toString());
        assertTrue(server.requests("POST", "/imDocument").isEmpty());

        touch(recorder, MotionEvent.ACTION_DOWN);
        recorder.performLongClick();
        // A real sleep rather than looper time, so the recording lasts over a second before it is
        // released.
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Writes four bytes to the file the recorder is using, so the upload has a non-empty file.
        try (FileOutputStream out = new FileOutputStream(AudioRecordManager.getInstance().getCurrentFilePath())) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        touch(recorder, MotionEvent.ACTION_UP);

        // Releasing after the longer hold uploads, saves and sends the voice message.
        waitFor(() -> saved() != null);
        JsonObject message = savedMessage(saved());
        assertEquals("2", message.get("type").getAsString());
        // The saved duration is at least 1, and the IM VoiceMessage carries the same duration.
        assertTrue(message.get("file_duration").getAsLong() >= 1);
        assertTrue(message.get("file_url").getAsString().contains("/imDocument"));
        VoiceMessage voice = (VoiceMessage) imMessages().get(0).getContent();
        assertEquals(message.get("file_duration").getAsInt(), voice.getDuration());
    }

    private void pickFromMenu(View bubble, int position) {
        // A long click opens the message's menu as a PopupWindow, read back from the application's
        // shadow.
        bubble.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = menu.getContentView().findViewById(R.id.recycler_view);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // The menu's items exist only after the list is laid out, so it is measured and placed
        // before clicking by position.
        items.layout(0, 0, 1080, 200);
        items.getChildAt(position).performClick();
    }

    @Test
    public void multiSelectForwardsTheTickedMessagesInChatOrder() throws Exception {
        // History is seeded in the order two, one, three.
        openChat(stored("2", "7", "0", "two"), stored("1", "7", "0", "one"), stored("3", "7", "0", "three"));
        waitFor(() -> row(R.id.tv_message, "three") != null);
        // Item 2 of the menu turns on multi-select: the selection bar shows, and each row gets a
        // select button.
        pickFromMenu(row(R.id.tv_message, "one").findViewById(R.id.tv_message), 2);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_multiple_selection).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.tv_message, "two").findViewById(R.id.btn_select).getVisibility());

        // Ticks "two" before "one".
        tap(row(R.id.tv_message, "two").findViewById(R.id.btn_select));
        tap(row(R.id.tv_message, "one").findViewById(R.id.btn_select));
        tap(chat.findViewById(R.id.btn_forward));

        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.ixrirex.firstgrid.im.activity.ReplayMessageActivity.class.getName(), forward.getComponent().getClassName());
        List<?> sent = (List<?>) forward.getSerializableExtra("SendMessageList");
        // The forwarded list puts "one" before "two", unlike both the tick order and the seeded
        // order.
        assertEquals("one", ((com.ixrirex.firstgrid.im.model.HistoryMessageModel.Message) sent.get(0)).getContent());
        assertEquals("two", ((com.ixrirex.firstgrid.im.model.HistoryMessageModel.Message) sent.get(1)).getContent());
        assertEquals(2, sent.size());
        // Forwarding closes multi-select.
        assertEquals(View.GONE, chat.findViewById(R.id.layout_multiple_selection).getVisibility());
    }

    @Test
    public void aVideoOrFileRowOpensItsPlayerOrViewer() throws Exception {
        // A video row (type "3") and a file row (type "5"), both pointing at a local address.
        Map<String, Object> video = stored("4", "7", "3", "");
        video.put("file_url", "http://127.0.0.1:9/clip.mp4");
        video.put("file_name", "clip.mp4");
        video.put("file_duration", 12);
        Map<String, Object> file = stored("5", "7", "5", "");
        file.put("file_url", "http://127.0.0.1:9/report.pdf");
        file.put("file_name", "report.pdf");
        file.put("file_type", "pdf");
        file.put("file_size", 2048);
        openChat(file, video);
        waitFor(() -> row(R.id.tv_file_name, "report.pdf") != null);

        RecyclerView list = list();
        View videoRow = null;
        // The video row is the laid-out child that has an iv_video view.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.iv_video) != null) videoRow = list.getChildAt(i);
        }
        videoRow.findViewById(R.id.iv_video).performClick();
        // Clicking the video image starts SmallVideoPlayActivity with the URL in VideoUrl.
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.ixrirex.firstgrid.im.activity.SmallVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/clip.mp4", play.getStringExtra("VideoUrl"));
        // Building the player from that intent checks that it starts with these extras.
        Robolectric.buildActivity(com.ixrirex.firstgrid.im.activity.SmallVideoPlayActivity.class, play).setup();

        // Clicking the file's detail area starts OpenFileActivity with its URL and name.
        row(R.id.tv_file_name, "report.pdf").findViewById(R.id.layout_file_detail).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.ixrirex.firstgrid.im.activity.OpenFileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/report.pdf", open.getStringExtra("FileUrl"));
        assertEquals("report.pdf", open.getStringExtra("FileName"));
    }

    @Test
    public void holdingAFileRowOpensItsMenuWithoutOpeningTheFile() throws Exception {
        Map<String, Object> file = stored("5", "7", "5", "");
        file.put("file_url", "http://127.0.0.1:9/report.pdf");
        file.put("file_name", "report.pdf");
        file.put("file_type", "pdf");
        file.put("file_size", 2048);
        openChat(file);
        waitFor(() -> row(R.id.tv_file_name, "report.pdf") != null);
        View bubble = row(R.id.tv_file_name, "report.pdf").findViewById(R.id.layout_file_detail);
        // a finger held on the file's bubble past the long-press time, then lifted
        View root = chat.getWindow().getDecorView();
        // The whole window is drawn at phone size so the bubble has a real place on screen to
        // touch.
        AppTestSupport.drawOnPhone(root);
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        // Touches the middle of the file's bubble in window coordinates.
        float x = at[0] + bubble.getWidth() / 2f, y = at[1] + bubble.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of looper time passes while the finger is down, past the long-press timeout, so
        // the long press fires before the up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The menu popup opened, and the lift after the long press started no activity, so the
        // file was not opened.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }
}
