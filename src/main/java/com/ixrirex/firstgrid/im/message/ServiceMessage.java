package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message carrying a platform service message (a login authorisation request, ServiceMsgModel);
 * content is JSON (see the matching *Content class where there is one).
 */
@MessageTag(value = ServiceMessage.OBJECT_NAME, flag = MessageTag.ISCOUNTED)
public class ServiceMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:ServiceMsg";

    private final String content;

    public ServiceMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
