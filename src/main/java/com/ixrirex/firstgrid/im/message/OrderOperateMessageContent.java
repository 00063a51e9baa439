package com.ixrirex.firstgrid.im.message;

/**
 * JSON content of an OrderOperateMessage: who (operateUserId, operateName) did what (action) to the
 * order.
 */
public class OrderOperateMessageContent {
    private String operateUserId;
    private String operateName;
    private String action;

    public String getOperateUserId() {
        return operateUserId;
    }

    public String getOperateName() {
        return operateName;
    }

    public String getAction() {
        return action;
    }
}
