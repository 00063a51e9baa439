/*
 * Plain data holder with getters and setters that AllNewMessageEvent and RecallMessageEvent
 * extend. objectName holds the raw object name string. ObjectNameType pairs each constant with a
 * message class's OBJECT_NAME, so a handler can match objectName against getTypeName() to tell the
 * app's own message kinds apart.
 */
package com.ixrirex.firstgrid.im.event;

import com.ixrirex.firstgrid.im.message.BusinessMessage;
import com.ixrirex.firstgrid.im.message.GroupNoticeMessage;
import com.ixrirex.firstgrid.im.message.OrderOperateMessage;
import com.ixrirex.firstgrid.im.message.PlatformMarketingMessage;
import com.ixrirex.firstgrid.im.message.PlatformMessage;
import com.ixrirex.firstgrid.im.message.ServiceMessage;

import io.rong.imlib.model.Conversation;

/**
 * What RongClientManager passes on about one IM message (received or recalled): where it is, its
 * ids and its object name.
 */
public class BaseMessageEvent {

    /**
     * Object names of the app's own IM message types.
     */
    public enum ObjectNameType {
        /**
         * Six constants, each paired with one class; MSG_OPERATE belongs to GroupNoticeMessage.
         * OrderDeleteOperateMessage has no constant here.
         */
        MSG_BUSINESS(BusinessMessage.OBJECT_NAME),
        MSG_SYSTEM(PlatformMessage.OBJECT_NAME),
        MSG_SYSTEM_SERVICE(ServiceMessage.OBJECT_NAME),
        MSG_OPERATE(GroupNoticeMessage.OBJECT_NAME),
        MSG_ORDER_OPERATE(OrderOperateMessage.OBJECT_NAME),
        MSG_PLATFORM_MARKETING(PlatformMarketingMessage.OBJECT_NAME);

        /**
         * Taken straight from the class constant, so renaming an OBJECT_NAME updates this match
         * too.
         */
        private final String typeName;

        ObjectNameType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Together with targetId, this locates the conversation the message belongs to.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String messageId;
    private String uid;
    private String objectName;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
