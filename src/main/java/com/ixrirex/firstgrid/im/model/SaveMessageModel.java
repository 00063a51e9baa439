/*
 * Plain data holder for a saved-message request: a conversation id paired with one nested Message
 * whose fields the caller fills through setters before the object is sent. No method checks or
 * converts any value, so whatever is set is what goes out.
 */
package com.ixrirex.firstgrid.im.model;

import java.math.BigInteger;

/**
 * Body of IMNet.saveMessage: a message this client sent through IM, stored on the server under its
 * conversation. type is a ConversationModel.MessageType value; rongcloud_message_id the IM message
 * uid.
 */
public class SaveMessageModel {
    /**
     * BigInteger rather than long, so ids beyond the long range are kept exactly; null until
     * setConversationId is called.
     */
    private BigInteger conversationId;
    /**
     * Null until setMessage is called; the setter stores the reference it is given.
     */
    private Message message;

    public BigInteger getConversationId() {
        return conversationId;
    }

    public void setConversationId(BigInteger conversationId) {
        this.conversationId = conversationId;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Static nested type, so a Message can be built on its own before it is attached with
     * setMessage. One class covers text and file messages alike, and fields a message does not use
     * are simply left unset.
     */
    public static class Message {
        private String type;
        private String rongcloud_message_id;
        private String content;
        private String file_url;
        private String file_name;
        private String file_type;
        /**
         * The four numeric fields are primitives, so when left unset they read as 0 rather than
         * null, for example on a text message with no file.
         */
        private long file_size;
        private long file_duration;
        private int width;
        private int height;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRongcloud_message_id() {
            return rongcloud_message_id;
        }

        public void setRongcloud_message_id(String rongcloud_message_id) {
            this.rongcloud_message_id = rongcloud_message_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public long getFile_size() {
            return file_size;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public long getFile_duration() {
            return file_duration;
        }

        public void setFile_duration(long file_duration) {
            this.file_duration = file_duration;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
