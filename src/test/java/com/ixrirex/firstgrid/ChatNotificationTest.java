/*
 * This Robolectric test checks that a chat message received in the background posts a
 * notification. Setup initialises RongClientManager, logs out of RongIMClient, connects user
 * "u42@im", idles the main looper and then clears both ContextUtil foreground flags. The test
 * seeds the group's conversation configuration and feeds a group text message through
 * RongIMClient.receiveMessage. It then polls the NotificationManager until a notification is
 * posted and checks its title, text and the activity its content intent starts.
 */
package com.ixrirex.firstgrid;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrirex.firstgrid.activity.WelcomeActivity;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.system.ContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A chat message that arrives while the app is in the background raises a notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest extends AppTestSupport {

    @Before
    public void connectedInTheBackground() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        RongClientManager.getInstance().init(RuntimeEnvironment.getApplication(), "key");
        RongIMClient.getInstance().logout();
        RongClientManager.getInstance().connect("u42@im", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both flags are cleared only after connecting, so the message arrives while the app
        // counts as in the background.
        ContextUtil.isForeground = false;
        ContextUtil.isRealForeground = false;
    }

    @Test
    public void aGroupMessageInTheBackgroundIsNotifiedWithItsSender() throws Exception {
        Map<String, Object> info = new HashMap<>();
        info.put("id", 101);
        info.put("title", "Team");
        info.put("type", "2");
        info.put("remind", "1");
        Map<String, Object> bob = new HashMap<>();
        bob.put("userId", "u7");
        bob.put("userName", "Bob");
        Map<String, Object> conf = new HashMap<>();
        conf.put("info", info);
        conf.put("memberList", Arrays.asList(bob));
        // The notification reads its title from info's "title" and the sender's name from the
        // memberList entry whose userId matches the sender "u7".
        server.seed("GET", "/mc/getConversationConf", conf);

        // The group id is built from System.nanoTime, for example "g123456", so it changes from
        // run to run.
        String target = "g" + (System.nanoTime() % 1000000);
        RongIMClient.receiveMessage(Conversation.ConversationType.GROUP, target, "u7", TextMessage.obtain("see you"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Team", shadowOf(notification).getContentTitle().toString());
        // The text puts the sender's name from the seeded member list before the message, joined
        // by ": ".
        assertEquals("Bob: see you", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved intent behind the content intent shows that tapping the notification starts
        // WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
    }
}
