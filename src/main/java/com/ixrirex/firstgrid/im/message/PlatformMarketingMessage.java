package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message carrying a platform marketing message; content is JSON (see the matching *Content
 * class where there is one).
 */
@MessageTag(value = PlatformMarketingMessage.OBJECT_NAME, flag = MessageTag.ISCOUNTED)
public class PlatformMarketingMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:MarketingMsg";

    private final String content;

    public PlatformMarketingMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
