package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message carrying a platform operation message (title, content, attachment); content is JSON
 * (see the matching *Content class where there is one).
 */
@MessageTag(value = PlatformMessage.OBJECT_NAME, flag = MessageTag.ISCOUNTED)
public class PlatformMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:PlatformMsg";

    private final String content;

    public PlatformMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
