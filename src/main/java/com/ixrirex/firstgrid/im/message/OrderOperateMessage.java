package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message telling an order chat what someone did to its order; content is JSON (see the matching
 * *Content class where there is one).
 */
@MessageTag(value = OrderOperateMessage.OBJECT_NAME, flag = MessageTag.ISPERSISTED)
public class OrderOperateMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:OrderOperateMsg";

    private final String content;

    public OrderOperateMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
