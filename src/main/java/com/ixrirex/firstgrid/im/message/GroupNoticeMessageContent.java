package com.ixrirex.firstgrid.im.message;

import java.util.List;

/**
 * JSON content of a GroupNoticeMessage. notifyType "0": notifyUser (notifyUserId) renamed the group
 * to newConversationName; "1": notifyUser invited getNotifyUserName; "2": notifyUser removed
 * getNotifyUserName, or left when that list is empty.
 */
public class GroupNoticeMessageContent {
    private String notifyType;
    private String notifyUserId;
    private String notifyUser;
    private String newConversationName;
    private List<String> getNotifyUserName;

    public String getNotifyType() {
        return notifyType;
    }

    public String getNotifyUserId() {
        return notifyUserId;
    }

    public String getNotifyUser() {
        return notifyUser;
    }

    public String getNewConversationName() {
        return newConversationName;
    }

    public List<String> getGetNotifyUserName() {
        return getNotifyUserName;
    }
}
