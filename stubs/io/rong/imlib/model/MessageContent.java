// Stand-in for RongCloud IMLib (not served): base of every message body.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

public abstract class MessageContent {
    private MentionedInfo mentionedInfo;

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** Text that the local message search looks at; null when the content has none. */
    protected String searchableText() {
        return null;
    }

    /** The object name from the class's MessageTag, or null when it has none. */
    public static String objectNameOf(MessageContent content) {
        if (content == null) {
            return null;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    public static int flagOf(MessageContent content) {
        if (content == null) {
            return MessageTag.NONE;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISCOUNTED : tag.flag();
    }

    public static String searchableTextOf(MessageContent content) {
        return content == null ? null : content.searchableText();
    }
}
