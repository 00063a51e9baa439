package com.ixrirex.firstgrid.im.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import io.rong.imlib.model.Conversation.ConversationType;

/**
 * Answer of the conversation list calls (IMNet.getConversation and the order detail calls): the
 * conversations the server keeps for the user. Gson reads the field names as they are.
 */
public class ConversationModel {

    private List<Conversation> list;

    public List<Conversation> getList() {
        return list;
    }

    public void setList(List<Conversation> list) {
        this.list = list;
    }

    /**
     * Message kinds as the server writes them in messageType / type: a digit or a letter.
     */
    public enum MessageType {
        TEXT("0"),
        PICTURE("1"),
        VOICE("2"),
        VIDEO("3"),
        LOCATION("4"),
        FILE("5"),
        WITHDRAW_MESSAGE("8"),
        ORDER_OPERATE_MESSAGE("9"),
        GROUP_OPERATE_MESSAGE("A"),
        ORDER_GROUP_DELETE_OPERATE_MESSAGE("B"),
        MARKETING_MESSAGE("C");

        private final String type;

        MessageType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One conversation. conversationType is a ConversationType typeString ("1" single chat, "2"
     * group chat, "3" order chat, "4" business, "5" platform, "6" service, "7" marketing); isTop and
     * notificationStatus are "1" or "0". targetId is the IM target (the other user for a single
     * chat, the group otherwise).
     */
    public static class Conversation implements Serializable {
        private static final long serialVersionUID = 1L;

        private String conversationId;
        private String targetId;
        private String conversationTitle;
        private String conversationType;
        private String isTop;
        private String notificationStatus;
        private String senderPortraitUri;
        private Long sentTime;
        private int unreadMessageCount;
        private LatestMessage latestMessage;
        /** Whether the list shows this row; not from the server. */
        public transient boolean show = true;

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getConversationTitle() {
            return conversationTitle;
        }

        public void setConversationTitle(String conversationTitle) {
            this.conversationTitle = conversationTitle;
        }

        public String getConversationType() {
            return conversationType;
        }

        public void setConversationType(String conversationType) {
            this.conversationType = conversationType;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getNotificationStatus() {
            return notificationStatus;
        }

        public void setNotificationStatus(String notificationStatus) {
            this.notificationStatus = notificationStatus;
        }

        public String getSenderPortraitUri() {
            return senderPortraitUri;
        }

        public void setSenderPortraitUri(String senderPortraitUri) {
            this.senderPortraitUri = senderPortraitUri;
        }

        public Long getSentTime() {
            return sentTime;
        }

        public void setSentTime(Long sentTime) {
            this.sentTime = sentTime;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }

        public LatestMessage getLatestMessage() {
            return latestMessage;
        }

        public void setLatestMessage(LatestMessage latestMessage) {
            this.latestMessage = latestMessage;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * The IM conversation type: GROUP for group and order chats ("2", "3"), PRIVATE otherwise.
         */
        public ConversationType getRongYunConversationType() {
            String type = conversationType == null ? "" : conversationType.trim();
            return TextUtils.equals(type, "2") || TextUtils.equals(type, "3") ? ConversationType.GROUP : ConversationType.PRIVATE;
        }

        /**
         * Takes the server's fields from a newer copy of the same conversation.
         */
        public void refresh(Conversation other) {
            if (other == null) {
                return;
            }
            conversationId = other.conversationId;
            targetId = other.targetId;
            conversationTitle = other.conversationTitle;
            conversationType = other.conversationType;
            isTop = other.isTop;
            notificationStatus = other.notificationStatus;
            senderPortraitUri = other.senderPortraitUri;
            sentTime = other.sentTime;
            unreadMessageCount = other.unreadMessageCount;
            latestMessage = other.latestMessage;
        }
    }

    /**
     * The newest message of a conversation, as the list shows it. content is the text, or the JSON of
     * the notice for the notice types.
     */
    public static class LatestMessage implements Serializable {
        private static final long serialVersionUID = 1L;

        private String messageType;
        private String content;
        private String senderUserId;
        private String senderUserName;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        public void setSenderUserId(String senderUserId) {
            this.senderUserId = senderUserId;
        }

        public String getSenderUserName() {
            return senderUserName;
        }

        public void setSenderUserName(String senderUserName) {
            this.senderUserName = senderUserName;
        }
    }
}
