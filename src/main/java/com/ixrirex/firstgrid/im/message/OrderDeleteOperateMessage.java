package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message telling an order chat that someone deleted files of its order; content is JSON (see
 * the matching *Content class where there is one).
 */
@MessageTag(value = OrderDeleteOperateMessage.OBJECT_NAME, flag = MessageTag.ISPERSISTED)
public class OrderDeleteOperateMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:OrderDeleteOperateMsg";

    private final String content;

    public OrderDeleteOperateMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
