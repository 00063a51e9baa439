package com.ixrirex.firstgrid.model;

/**
 * Answer of IMNet.getConversationIdByOrderId: the order's group chat. id is empty when the order has
 * no chat yet; inGroup is "1" when the current user is a member.
 */
public class ConversationInfoModel {
    private String id;
    private String inGroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInGroup() {
        return inGroup;
    }

    public void setInGroup(String inGroup) {
        this.inGroup = inGroup;
    }
}
