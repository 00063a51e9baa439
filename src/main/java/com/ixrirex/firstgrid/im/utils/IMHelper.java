package com.ixrirex.firstgrid.im.utils;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.List;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * IM steps shared by several screens.
 */
public class IMHelper {

    private IMHelper() {
    }

    /**
     * Sets the conversation's unread count on the server to 0; once done, the conversation lists are
     * asked to reload it (RxBus code 14). conversationType is a ConversationType typeString.
     */
    public static void clearUnreadMessageCount(final String conversationId, final String conversationType) {
        IMNet.clearUnreadMessageCount(conversationId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                RefreshConversationEvent event = new RefreshConversationEvent();
                event.setConversationId(conversationId);
                event.setConversationType(conversationType);
                RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
            }
        });
    }

    /**
     * clearUnreadMessageCount for each of the conversations.
     */
    public static void clearUnreadMessageCount(List<String> conversationIds, String conversationType) {
        for (String conversationId : conversationIds) {
            clearUnreadMessageCount(conversationId, conversationType);
        }
    }
}
