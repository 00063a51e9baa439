// Stand-in for RongCloud IMLib (not served): keeps conversations and messages in memory, per connected user.
// connect() answers with the user id the token stands for: the text before the first '@' ("u1001@x" is user
// "u1001"), or the whole token when it has no '@'. Sent messages are stored in their conversation (message id,
// uid, sent time, sender = current user) and then handed to the receive listener. Callbacks run on the main
// looper. A test feeds what the server would push with receiveMessage, receiveRecall and kickOffline.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), NOT_CONNECTED(30001), PARAMETER_ERROR(33003), RC_MSG_NOT_FOUND(33004), RC_MSG_CANCELED(33005);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_APP_BLOCKED_OR_DELETED(31008), RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public abstract static class ConnectCallback {
        /** userId: the user the token stands for. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** The app uploads the image itself and reports it through the listener given to onAttached. */
    public abstract static class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public abstract static class UploadImageStatusListener {
        public abstract void update(int progress);

        public abstract void success(Uri remoteUri);

        public abstract void error();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING, CONNECTED, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * left: messages still to come in this batch; hasPackage: more batches on the server; offline:
         * the message was stored while this client was away. Return value is unused.
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface SyncConversationReadStatusListener {
        void onSyncConversationReadStatus(Conversation.ConversationType type, String targetId);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUserIdMap);
    }

    /** One user's conversations and messages. */
    private static class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        String quietStartTime;
        int quietSpanMinutes;
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Object LOCK = new Object();

    private static Context appContext;
    private static String appKey;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageWrapperListener receiveMessageListener;
    private static OnRecallMessageListener recallMessageListener;
    private static TypingStatusListener typingStatusListener;
    private static ReadReceiptListener readReceiptListener;
    private SyncConversationReadStatusListener syncConversationReadStatusListener;

    private final Map<String, Store> stores = new HashMap<>();
    private String currentUserId;
    private boolean connected;
    private int nextMessageId = 1;
    private Handler mainHandler;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        init(context, null);
    }

    public static void init(Context context, String key) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
    }

    /** Only classes carrying a MessageTag can be registered. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no MessageTag");
        }
        synchronized (LOCK) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallMessageListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    public void setSyncConversationReadStatusListener(SyncConversationReadStatusListener listener) {
        syncConversationReadStatusListener = listener;
    }

    // ------------------------------------------------------------------ connection

    public static void connect(String token, ConnectCallback callback) {
        connect(token, -1, callback);
    }

    /** timeLimit (seconds) does not matter here: the answer comes at once. */
    public static void connect(final String token, int timeLimit, final ConnectCallback callback) {
        // timeLimit is ignored and every answer is posted at once. The real SDK treats timeLimit
        // as a connection timeout in seconds.
        final RongIMClient client = INSTANCE;
        if (token == null || token.trim().isEmpty()) {
            client.post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        // The user id is cut out of the token text itself, and nothing is checked with a server.
        // The real SDK resolves the token on the RongCloud server, and a token the server does not
        // know fails with RC_CONN_TOKEN_INCORRECT.
        int at = token.indexOf('@');
        final String userId = at >= 0 ? token.substring(0, at) : token;
        if (userId.isEmpty()) {
            client.post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        final boolean exists;
        synchronized (LOCK) {
            exists = client.connected && userId.equals(client.currentUserId);
            if (!exists) {
                client.currentUserId = userId;
                client.connected = true;
                client.storeOf(userId);
            }
        }
        if (exists) {
            client.post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                }
            });
            return;
        }
        client.notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        client.post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            }
        });
        client.notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        client.post(() -> {
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
    }

    /** Closes the connection; the user's local data stays. */
    public void disconnect() {
        boolean was;
        synchronized (LOCK) {
            was = connected;
            connected = false;
        }
        if (was) {
            notifyStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        }
    }

    /** Closes the connection and forgets the current user. */
    public void logout() {
        disconnect();
        synchronized (LOCK) {
            currentUserId = null;
        }
    }

    public String getCurrentUserId() {
        synchronized (LOCK) {
            return currentUserId;
        }
    }

    // ------------------------------------------------------------------ conversations

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                conversation = store.conversations.get(key(type, targetId));
                if (conversation != null) {
                    refreshUnread(store, conversation);
                }
            }
        }
        answer(callback, conversation, error);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        getConversationListByPage(callback, 0, 0);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        getConversationListByPage(callback, 0, 0, types);
    }

    /**
     * Conversations of the given types (all types when none), top ones first, then newest first. timestamp > 0 keeps
     * those whose latest message is older than it; count > 0 limits the page size.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timestamp, int count, Conversation.ConversationType... types) {
        List<Conversation> result = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
                result = new ArrayList<>();
                for (Conversation c : store.conversations.values()) {
                    if (!wanted.isEmpty() && !wanted.contains(c.getConversationType())) {
                        continue;
                    }
                    if (timestamp > 0 && c.getSentTime() >= timestamp) {
                        continue;
                    }
                    refreshUnread(store, c);
                    result.add(c);
                }
                Collections.sort(result, (a, b) -> {
                    if (a.isTop() != b.isTop()) {
                        return a.isTop() ? -1 : 1;
                    }
                    return Long.compare(b.getSentTime(), a.getSentTime());
                });
                if (count > 0 && result.size() > count) {
                    result = new ArrayList<>(result.subList(0, count));
                }
            }
        }
        answer(callback, result, error);
    }

    /** Removes the conversation from the list; its messages stay. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                store.conversations.remove(key(type, targetId));
            }
        }
        answer(callback, true, error);
    }

    /**
     * Conversations of the given types holding messages of the given object names whose text contains keyword
     * (case does not matter).
     */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames, ResultCallback<List<SearchConversationResult>> callback) {
        List<SearchConversationResult> result = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (keyword == null || types == null || objectNames == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                List<Conversation.ConversationType> typeList = Arrays.asList(types);
                List<String> nameList = Arrays.asList(objectNames);
                result = new ArrayList<>();
                for (Conversation c : store.conversations.values()) {
                    if (!typeList.contains(c.getConversationType())) {
                        continue;
                    }
                    int matches = 0;
                    for (Message m : messagesOf(store, c.getConversationType(), c.getTargetId())) {
                        if (nameList.contains(m.getObjectName()) && textMatches(m, keyword)) {
                            matches++;
                        }
                    }
                    if (matches > 0) {
                        result.add(new SearchConversationResult(c, matches));
                    }
                }
            }
        }
        answer(callback, result, error);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                conversationOf(store, type, targetId).setTop(isTop);
            }
        }
        answer(callback, true, error);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                conversationOf(store, type, targetId).setNotificationStatus(status);
            }
        }
        answer(callback, status, error);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                Conversation c = store.conversations.get(key(type, targetId));
                status = c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
            }
        }
        answer(callback, status, error);
    }

    /** startTime "HH:MM:SS"; spanMinutes how long the quiet time lasts. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                store.quietStartTime = startTime;
                store.quietSpanMinutes = spanMinutes;
            }
        }
        answer(callback, error);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                store.quietStartTime = null;
                store.quietSpanMinutes = 0;
            }
        }
        answer(callback, error);
    }

    // ------------------------------------------------------------------ unread counts

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        countUnread(callback, null, null, true);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback, Conversation... conversations) {
        List<String> keys = new ArrayList<>();
        if (conversations != null) {
            for (Conversation c : conversations) {
                keys.add(key(c.getConversationType(), c.getTargetId()));
            }
        }
        countUnread(callback, keys, null, true);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        countUnread(callback, Collections.singletonList(key(type, targetId)), null, true);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        countUnread(callback, null, types == null ? new Conversation.ConversationType[0] : types, true);
    }

    /** containBlocked: whether do-not-disturb conversations count too. */
    public void getUnreadCount(Conversation.ConversationType[] types, boolean containBlocked, ResultCallback<Integer> callback) {
        countUnread(callback, null, types == null ? new Conversation.ConversationType[0] : types, containBlocked);
    }

    private void countUnread(ResultCallback<Integer> callback, List<String> keys, Conversation.ConversationType[] types, boolean containBlocked) {
        int total = 0;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                List<Conversation.ConversationType> typeList = types == null ? null : Arrays.asList(types);
                for (Conversation c : store.conversations.values()) {
                    if (keys != null && !keys.contains(key(c.getConversationType(), c.getTargetId()))) {
                        continue;
                    }
                    if (typeList != null && !typeList.contains(c.getConversationType())) {
                        continue;
                    }
                    if (!containBlocked && c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                        continue;
                    }
                    total += refreshUnread(store, c);
                }
            }
        }
        answer(callback, total, error);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        ErrorCode error = markRead(type, targetId, Long.MAX_VALUE);
        answer(callback, true, error);
    }

    /** Marks the received messages sent up to timestamp as read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        ErrorCode error = markRead(type, targetId, timestamp);
        answer(callback, error);
    }

    private ErrorCode markRead(Conversation.ConversationType type, String targetId, long upTo) {
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                return ErrorCode.NOT_CONNECTED;
            }
            for (Message m : messagesOf(store, type, targetId)) {
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getSentTime() <= upTo) {
                    m.getReceivedStatus().setRead();
                }
            }
            Conversation c = store.conversations.get(key(type, targetId));
            if (c != null) {
                refreshUnread(store, c);
            }
            return null;
        }
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        boolean found = false;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                Message m = findById(store, messageId);
                if (m != null) {
                    m.setReceivedStatus(status);
                    Conversation c = store.conversations.get(key(m.getConversationType(), m.getTargetId()));
                    if (c != null) {
                        refreshUnread(store, c);
                    }
                    found = true;
                }
            }
        }
        answer(callback, found, error);
    }

    // ------------------------------------------------------------------ history and search

    /** Newest first, older than oldestMessageId (-1: from the newest), at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, null, oldestMessageId, count, callback);
    }

    /** Like the other overload, keeping only messages of objectName (null: all). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                result = new ArrayList<>();
                List<Message> all = messagesOf(store, type, targetId);
                for (int i = all.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
                    Message m = all.get(i);
                    if (oldestMessageId > 0 && m.getMessageId() >= oldestMessageId) {
                        continue;
                    }
                    if (objectName != null && !objectName.equals(m.getObjectName())) {
                        continue;
                    }
                    result.add(m);
                }
            }
        }
        answer(callback, result, error);
    }

    /** Newest first, sent before dateTime (0: from the newest), at most count. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        // This reads the same in-memory list that getHistoryMessages reads. The real SDK fetches
        // these messages from the history kept on the server.
        List<Message> result = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                result = new ArrayList<>();
                List<Message> all = messagesOf(store, type, targetId);
                for (int i = all.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
                    Message m = all.get(i);
                    if (dateTime > 0 && m.getSentTime() >= dateTime) {
                        continue;
                    }
                    result.add(m);
                }
            }
        }
        answer(callback, result, error);
    }

    /** Messages whose text contains keyword, newest first, sent before beginTime (0: any), at most count. */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> callback) {
        search(type, targetId, keyword, null, count, beginTime, callback);
    }

    /** Messages sent by userId, newest first, sent before beginTime (0: any), at most count. */
    public void searchMessagesByUser(Conversation.ConversationType type, String targetId, String userId, int count, long beginTime, ResultCallback<List<Message>> callback) {
        search(type, targetId, null, userId, count, beginTime, callback);
    }

    private void search(Conversation.ConversationType type, String targetId, String keyword, String userId, int count, long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> result = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                result = new ArrayList<>();
                List<Message> all = messagesOf(store, type, targetId);
                for (int i = all.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
                    Message m = all.get(i);
                    if (beginTime > 0 && m.getSentTime() >= beginTime) {
                        continue;
                    }
                    if (keyword != null && !textMatches(m, keyword)) {
                        continue;
                    }
                    if (userId != null && !userId.equals(m.getSenderUserId())) {
                        continue;
                    }
                    result.add(m);
                }
            }
        }
        answer(callback, result, error);
    }

    // ------------------------------------------------------------------ delete and recall

    /** Deletes every message of the conversation. */
    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                store.messages.remove(key(type, targetId));
                Conversation c = store.conversations.get(key(type, targetId));
                if (c != null) {
                    refreshUnread(store, c);
                }
            }
        }
        answer(callback, true, error);
    }

    /** Deletes the given messages (matched by uid, else by message id). */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, OperationCallback callback) {
        // Only the local message list changes here. The real SDK also deletes the messages on the
        // server.
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (messages == null || messages.length == 0) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                List<Message> all = messagesOf(store, type, targetId);
                for (Message gone : messages) {
                    Iterator<Message> it = all.iterator();
                    while (it.hasNext()) {
                        if (sameMessage(it.next(), gone)) {
                            it.remove();
                        }
                    }
                }
                Conversation c = store.conversations.get(key(type, targetId));
                if (c != null) {
                    refreshUnread(store, c);
                }
            }
        }
        answer(callback, error);
    }

    /** Only the current user's own sent messages can be recalled; the message's content becomes the notification. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage notification = null;
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (!connected || store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                Message stored = null;
                for (Message m : messagesOf(store, message.getConversationType(), message.getTargetId())) {
                    if (sameMessage(m, message)) {
                        stored = m;
                        break;
                    }
                }
                if (stored == null) {
                    error = ErrorCode.RC_MSG_NOT_FOUND;
                } else if (!currentUserId.equals(stored.getSenderUserId())) {
                    error = ErrorCode.PARAMETER_ERROR;
                } else {
                    // pushContent is ignored here. The real SDK uses it for the push notification
                    // about the recall.
                    notification = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(), stored.getObjectName());
                    replaceContent(store, stored, notification);
                    if (message != stored) {
                        message.setContent(notification);
                    }
                }
            }
        }
        answer(callback, notification, error);
    }

    // ------------------------------------------------------------------ sending

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here. The real SDK passes them on for the push
        // notification that offline recipients see.
        send(message, false, new Sink() {
            @Override
            void attached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            void success(Message m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            void error(Message m, ErrorCode code) {
                if (callback != null) {
                    callback.onError(m, code);
                }
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** The location goes out like any other message. */
    public void sendLocationMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, final SendImageMessageCallback callback) {
        send(message, true, new Sink() {
            @Override
            void attached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            void progress(Message m, int progress) {
                if (callback != null) {
                    callback.onProgress(m, progress);
                }
            }

            @Override
            void success(Message m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            void error(Message m, ErrorCode code) {
                if (callback != null) {
                    callback.onError(m, code);
                }
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, SendImageMessageCallback callback) {
        sendImageMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** The app uploads the image and calls the listener's success with the remote uri; then the message goes out. */
    public void sendImageMessage(final Message message, String pushContent, String pushData, final SendImageMessageWithUploadListenerCallback callback) {
        final Sink sink = new Sink() {
            @Override
            void progress(Message m, int progress) {
                if (callback != null) {
                    callback.onProgress(m, progress);
                }
            }

            @Override
            void success(Message m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            void error(Message m, ErrorCode code) {
                if (callback != null) {
                    callback.onError(m, code);
                }
            }
        };
        if (!attach(message, sink)) {
            return;
        }
        post(() -> {
            if (callback != null) {
                callback.onAttached(message, new UploadImageStatusListener() {
                    @Override
                    public void update(int progress) {
                        sink.progress(message, progress);
                    }

                    @Override
                    public void success(Uri remoteUri) {
                        setRemoteUri(message.getContent(), remoteUri);
                        complete(message, sink);
                    }

                    @Override
                    public void error() {
                        fail(message, ErrorCode.UNKNOWN, sink);
                    }
                });
            }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMediaMessageCallback callback) {
        send(message, true, new Sink() {
            @Override
            void attached(Message m) {
                if (callback != null) {
                    callback.onAttached(m);
                }
            }

            @Override
            void progress(Message m, int progress) {
                if (callback != null) {
                    callback.onProgress(m, progress);
                }
            }

            @Override
            void success(Message m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            void error(Message m, ErrorCode code) {
                if (callback != null) {
                    callback.onError(m, code);
                }
            }
        });
    }

    /** The app uploads the file and reports through the uploader; success(uri) sends the message. */
    public void sendMediaMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        final Sink sink = new Sink() {
            @Override
            void progress(Message m, int progress) {
                if (callback != null) {
                    callback.onProgress(m, progress);
                }
            }

            @Override
            void success(Message m) {
                if (callback != null) {
                    callback.onSuccess(m);
                }
            }

            @Override
            void error(Message m, ErrorCode code) {
                if (callback != null) {
                    if (code == ErrorCode.RC_MSG_CANCELED) {
                        callback.onCanceled(m);
                    } else {
                        callback.onError(m, code);
                    }
                }
            }
        };
        if (!attach(message, sink)) {
            return;
        }
        post(() -> {
            if (callback != null) {
                callback.onAttached(message, new IRongCallback.MediaMessageUploader() {
                    @Override
                    public void update(int progress) {
                        sink.progress(message, progress);
                    }

                    @Override
                    public void success(Uri uri) {
                        setRemoteUri(message.getContent(), uri);
                        complete(message, sink);
                    }

                    @Override
                    public void error() {
                        fail(message, ErrorCode.UNKNOWN, sink);
                    }

                    @Override
                    public void cancel() {
                        fail(message, ErrorCode.RC_MSG_CANCELED, sink);
                    }
                });
            }
        });
    }

    /** Nobody else is online here, so the typing status reaches no one. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    /** Tells the other side that everything up to timestamp was read; the callback gets the receipt message. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp, IRongCallback.ISendMessageCallback callback) {
        // Nothing is stored or sent here; the callback just gets a receipt message with no
        // content. The real SDK sends a read receipt message to the other side of the
        // conversation.
        final Message receipt = Message.obtain(targetId, type, null);
        receipt.setSentTime(timestamp);
        boolean ok;
        synchronized (LOCK) {
            ok = connected;
            receipt.setSenderUserId(currentUserId);
        }
        if (callback == null) {
            return;
        }
        if (ok) {
            post(() -> callback.onSuccess(receipt));
        } else {
            post(() -> callback.onError(receipt, ErrorCode.NOT_CONNECTED));
        }
    }

    public void sendReadReceiptRequest(Message message, OperationCallback callback) {
        // Only the connection state is checked, and the message is ignored. No request is sent,
        // unlike the real SDK, which sends a read receipt request into the conversation.
        answer(callback, isConnected() ? null : ErrorCode.NOT_CONNECTED);
    }

    public void sendReadReceiptResponse(Conversation.ConversationType type, String targetId, List<Message> messageList, OperationCallback callback) {
        // Only the connection state is checked, and the message list is ignored. No response is
        // sent, unlike the real SDK, which sends the read receipt response to the requesters.
        answer(callback, isConnected() ? null : ErrorCode.NOT_CONNECTED);
    }

    // ------------------------------------------------------------------ local inserts

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentStatus(sentStatus);
                message.setSentTime(sentTime);
                store(store, message);
            }
        }
        answer(callback, message, error);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = null;
        synchronized (LOCK) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                message.setSenderUserId(senderUserId);
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setSentStatus(Message.SentStatus.RECEIVED);
                message.setReceivedStatus(receivedStatus);
                message.setSentTime(sentTime);
                message.setReceivedTime(System.currentTimeMillis());
                store(store, message);
            }
        }
        answer(callback, message, error);
    }

    // ------------------------------------------------------------------ what the server pushes (for tests)

    /**
     * Delivers a message from senderUserId as if the server pushed it to the connected user: stores it (unread) and
     * calls the receive listener at once. Returns the stored message.
     */
    public static Message receiveMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        RongIMClient client = INSTANCE;
        Message message = Message.obtain(targetId, type, content);
        synchronized (LOCK) {
            Store store = client.currentStore();
            if (!client.connected || store == null) {
                throw new IllegalStateException("not connected");
            }
            String objectName = message.getObjectName();
            if (!content.getClass().getName().startsWith("io.rong.") && !messageTypes.containsKey(objectName)) {
                throw new IllegalArgumentException("message type not registered: " + objectName);
            }
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setSentTime(System.currentTimeMillis());
            message.setReceivedTime(message.getSentTime());
            client.store(store, message);
        }
        OnReceiveMessageWrapperListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, 0, false, false);
        }
        return message;
    }

    /**
     * Recalls the stored message with this uid as if its sender recalled it from elsewhere, and calls the recall
     * listener at once. Returns the recalled message, or null when there is none.
     */
    public static Message receiveRecall(String uId) {
        RongIMClient client = INSTANCE;
        Message recalled = null;
        RecallNotificationMessage notification = null;
        synchronized (LOCK) {
            Store store = client.currentStore();
            if (!client.connected || store == null) {
                throw new IllegalStateException("not connected");
            }
            for (List<Message> list : store.messages.values()) {
                for (Message m : list) {
                    if (uId != null && uId.equals(m.getUId())) {
                        recalled = m;
                    }
                }
            }
            if (recalled != null) {
                notification = new RecallNotificationMessage(recalled.getSenderUserId(), System.currentTimeMillis(), recalled.getObjectName());
                client.replaceContent(store, recalled, notification);
            }
        }
        OnRecallMessageListener listener = recallMessageListener;
        if (recalled != null && listener != null) {
            listener.onMessageRecalled(recalled, notification);
        }
        return recalled;
    }

    /** The server closes this connection because the user logged in on another device. */
    public static void kickOffline() {
        synchronized (LOCK) {
            INSTANCE.connected = false;
        }
        ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
    }

    // ------------------------------------------------------------------ internals

    /** Receives the steps of one send. */
    private abstract static class Sink {
        void attached(Message m) {
        }

        void progress(Message m, int progress) {
        }

        abstract void success(Message m);

        abstract void error(Message m, ErrorCode code);
    }

    private void send(final Message message, final boolean media, final Sink sink) {
        if (!attach(message, sink)) {
            return;
        }
        if (media) {
            MessageContent content = message.getContent();
            setRemoteUri(content, localUriOf(content));
            // No upload happens here, so the local uri becomes the remote one and progress jumps
            // straight to 100. The real SDK uploads the file to the server and reports progress as
            // the upload goes on.
            post(() -> sink.progress(message, 100));
        }
        complete(message, sink);
    }

    /** Stores the message as being sent and reports onAttached; false (after reporting the error) when it cannot go. */
    private boolean attach(final Message message, final Sink sink) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || message.getTargetId() == null || message.getTargetId().isEmpty()) {
            post(() -> sink.error(message, ErrorCode.PARAMETER_ERROR));
            return false;
        }
        final boolean ok;
        synchronized (LOCK) {
            Store store = currentStore();
            ok = connected && store != null;
            message.setSenderUserId(currentUserId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(ok ? Message.SentStatus.SENDING : Message.SentStatus.FAILED);
            if (store != null) {
                store(store, message);
            }
        }
        post(() -> sink.attached(message));
        if (!ok) {
            post(() -> sink.error(message, ErrorCode.NOT_CONNECTED));
        }
        return ok;
    }

    /** Marks the message sent, reports success, then hands it to the receive listener. */
    private void complete(final Message message, final Sink sink) {
        synchronized (LOCK) {
            message.setUId(UUID.randomUUID().toString());
            message.setSentStatus(Message.SentStatus.SENT);
        }
        post(() -> {
            sink.success(message);
            OnReceiveMessageWrapperListener listener = receiveMessageListener;
            if (listener != null) {
                listener.onReceived(message, 0, false, false);
            }
        });
    }

    private void fail(final Message message, final ErrorCode code, final Sink sink) {
        synchronized (LOCK) {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        post(() -> sink.error(message, code));
    }

    private static Uri localUriOf(MessageContent content) {
        if (content instanceof ImageMessage) {
            return ((ImageMessage) content).getLocalUri();
        }
        if (content instanceof SightMessage) {
            return ((SightMessage) content).getLocalPath();
        }
        if (content instanceof FileMessage) {
            return ((FileMessage) content).getLocalPath();
        }
        return null;
    }

    private static void setRemoteUri(MessageContent content, Uri uri) {
        if (content instanceof ImageMessage) {
            ((ImageMessage) content).setRemoteUri(uri);
        } else if (content instanceof SightMessage) {
            ((SightMessage) content).setMediaUrl(uri);
        } else if (content instanceof FileMessage) {
            ((FileMessage) content).setFileUrl(uri);
        }
    }

    /** Gives the message an id and keeps it when its type is stored; it becomes its conversation's latest message. */
    private void store(Store store, Message message) {
        message.setMessageId(nextMessageId++);
        int flag = MessageContent.flagOf(message.getContent());
        if ((flag & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        messagesOf(store, message.getConversationType(), message.getTargetId()).add(message);
        Conversation c = conversationOf(store, message.getConversationType(), message.getTargetId());
        c.setLatestMessage(message);
        refreshUnread(store, c);
    }

    private void replaceContent(Store store, Message message, MessageContent content) {
        message.setContent(content);
        Conversation c = store.conversations.get(key(message.getConversationType(), message.getTargetId()));
        if (c != null && c.getLatestMessageId() == message.getMessageId()) {
            c.setLatestMessage(message);
        }
    }

    /** Counts the received, counted, unread messages and stores the number in the conversation. */
    private int refreshUnread(Store store, Conversation c) {
        int unread = 0;
        for (Message m : messagesOf(store, c.getConversationType(), c.getTargetId())) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && !m.getReceivedStatus().isRead()
                    && (MessageContent.flagOf(m.getContent()) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                unread++;
            }
        }
        c.setUnreadMessageCount(unread);
        return unread;
    }

    private static boolean textMatches(Message m, String keyword) {
        String text = MessageContent.searchableTextOf(m.getContent());
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static boolean sameMessage(Message a, Message b) {
        if (a.getUId() != null && b.getUId() != null) {
            return a.getUId().equals(b.getUId());
        }
        return a.getMessageId() == b.getMessageId();
    }

    private static Message findById(Store store, int messageId) {
        for (List<Message> list : store.messages.values()) {
            for (Message m : list) {
                if (m.getMessageId() == messageId) {
                    return m;
                }
            }
        }
        return null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private Store storeOf(String userId) {
        Store store = stores.get(userId);
        if (store == null) {
            store = new Store();
            stores.put(userId, store);
        }
        return store;
    }

    /** The current user's store, or null when nobody has connected. */
    private Store currentStore() {
        return currentUserId == null ? null : storeOf(currentUserId);
    }

    private boolean isConnected() {
        synchronized (LOCK) {
            return connected;
        }
    }

    private static List<Message> messagesOf(Store store, Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        List<Message> list = store.messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            store.messages.put(key, list);
        }
        return list;
    }

    private static Conversation conversationOf(Store store, Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation c = store.conversations.get(key);
        if (c == null) {
            c = Conversation.obtain(type, targetId);
            store.conversations.put(key, c);
        }
        return c;
    }

    private void notifyStatus(final ConnectionStatusListener.ConnectionStatus status) {
        post(() -> {
            ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) {
                listener.onChanged(status);
            }
        });
    }

    private <T> void answer(final ResultCallback<T> callback, final T value, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(value);
            }
        });
    }

    private void answer(final OperationCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess();
            }
        });
    }

    /** Runs on the main looper, after the current call returns. */
    private void post(Runnable runnable) {
        Handler handler;
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(runnable);
    }
}
