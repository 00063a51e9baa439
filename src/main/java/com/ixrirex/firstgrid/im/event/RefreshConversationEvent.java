package com.ixrirex.firstgrid.im.event;

/**
 * Asks the conversation lists to reload one conversation: its id, its type (a ConversationType
 * typeString) and, for a rename, the new title in extra.
 */
public class RefreshConversationEvent {
    private String conversationId;
    private String conversationType;
    private String extra;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
