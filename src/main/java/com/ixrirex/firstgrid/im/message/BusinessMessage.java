package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message carrying a business notice (a BusinessMessageFilterModel.ResultBean.ContentBean);
 * content is JSON (see the matching *Content class where there is one).
 */
@MessageTag(value = BusinessMessage.OBJECT_NAME, flag = MessageTag.ISCOUNTED)
public class BusinessMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:BusinessMsg";

    private final String content;

    public BusinessMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
