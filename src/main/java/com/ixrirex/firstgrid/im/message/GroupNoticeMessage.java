package com.ixrirex.firstgrid.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IM message telling a group what happened to it (rename, invite, remove, leave); content is JSON
 * (see the matching *Content class where there is one).
 */
@MessageTag(value = GroupNoticeMessage.OBJECT_NAME, flag = MessageTag.ISPERSISTED)
public class GroupNoticeMessage extends MessageContent {
    public static final String OBJECT_NAME = "FG:GroupNoticeMsg";

    private final String content;

    public GroupNoticeMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
