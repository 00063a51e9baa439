/*
 * Models a page of stored chat messages, plus the per-message state the client keeps while a
 * message it sent is still going out. The outer object only holds the list. Each Message mixes
 * server fields with transient local fields, and Java serialization skips the transient ones. A
 * deserialized copy therefore comes back with every local flag false and both paths null.
 */
package com.ixrirex.firstgrid.im.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Answer of IMNet.getHistoryMessage: one page of a conversation's stored messages (dataList), as the
 * server keeps them. The snake_case names are the server's JSON names. A Message also carries the
 * local send state of a message this client is still sending (sending, the *Failed flags, the local
 * paths), which the server never writes.
 */
public class HistoryMessageModel {
    /**
     * Null, not empty, when the page has no dataList. The list is returned as held, so edits to it
     * change this model.
     */
    private List<Message> dataList;

    public List<Message> getDataList() {
        return dataList;
    }

    public void setDataList(List<Message> dataList) {
        this.dataList = dataList;
    }

    /**
     * type is a ConversationModel.MessageType value. content is the text, or the JSON of a notice.
     * create_time is in milliseconds. file_duration is in seconds.
     */
    public static class Message implements Serializable {
        /**
         * Fixed at 1L so that copies serialized before a field change still read back; changing it
         * makes them fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * BigInteger keeps the message id exact at any size; it is null until set.
         */
        private BigInteger id;
        private String type;
        private String content;
        /**
         * A BigInteger, not a long: call longValue() to get milliseconds for date code, and check
         * for null first, since a Message built locally has none until setCreate_time is called.
         */
        private BigInteger create_time;
        private String create_user;
        private String create_user_name;
        private String rongcloud_message_id;
        private String file_url;
        private String file_name;
        private String file_type;
        /**
         * These are primitives, so a missing file_size, file_duration, width or height reads as 0,
         * and a 0 cannot tell an empty value from an absent one.
         */
        private long file_size;
        private long file_duration;
        private int width;
        private int height;
        private String mark;
        private String is_read;
        /**
         * Kept as the server's string, with no boolean conversion here.
         */
        private String is_agree;
        /**
         * Its accessors are named isServiceMsg and setServiceMsg, without a second "is".
         */
        private boolean isServiceMsg;
        private String recall;

        /**
         * Local file paths, set by the caller that builds an outgoing Message and null otherwise.
         */
        private transient String uploadFilePath;
        private transient String uploadThumbPath;
        /**
         * Each failure has its own flag, so a caller can see which step failed without the flags
         * overriding each other.
         */
        private transient boolean sending;
        private transient boolean uploadFileFailed;
        private transient boolean uploadThumbFailed;
        private transient boolean sendRongYunFailed;
        private transient boolean saveMessageFailed;
        /** Whether the row is ticked in a multi-selection list. */
        public transient boolean showSelect;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        /**
         * Returns the server's code as text; match it against ConversationModel.MessageType
         * getType() values, not against the enum names.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the raw string; the caller must parse a notice's JSON itself.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public BigInteger getCreate_time() {
            return create_time;
        }

        public void setCreate_time(BigInteger create_time) {
            this.create_time = create_time;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public void setCreate_user_name(String create_user_name) {
            this.create_user_name = create_user_name;
        }

        public String getRongcloud_message_id() {
            return rongcloud_message_id;
        }

        /**
         * A string, separate from the BigInteger id; the two are stored independently and nothing
         * here links them.
         */
        public void setRongcloud_message_id(String rongcloud_message_id) {
            this.rongcloud_message_id = rongcloud_message_id;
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

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(String is_agree) {
            this.is_agree = is_agree;
        }

        public boolean isServiceMsg() {
            return isServiceMsg;
        }

        public void setServiceMsg(boolean serviceMsg) {
            isServiceMsg = serviceMsg;
        }

        public String getRecall() {
            return recall;
        }

        public void setRecall(String recall) {
            this.recall = recall;
        }

        public String getUploadFilePath() {
            return uploadFilePath;
        }

        public void setUploadFilePath(String uploadFilePath) {
            this.uploadFilePath = uploadFilePath;
        }

        public String getUploadThumbPath() {
            return uploadThumbPath;
        }

        public void setUploadThumbPath(String uploadThumbPath) {
            this.uploadThumbPath = uploadThumbPath;
        }

        public boolean isSending() {
            return sending;
        }

        /**
         * Only stores the flag and does not reset any of the *Failed flags, so a resend must clear
         * those itself.
         */
        public void setSending(boolean sending) {
            this.sending = sending;
        }

        public boolean isUploadFileFailed() {
            return uploadFileFailed;
        }

        public void setUploadFileFailed(boolean uploadFileFailed) {
            this.uploadFileFailed = uploadFileFailed;
        }

        public boolean isUploadThumbFailed() {
            return uploadThumbFailed;
        }

        public void setUploadThumbFailed(boolean uploadThumbFailed) {
            this.uploadThumbFailed = uploadThumbFailed;
        }

        public boolean isSendRongYunFailed() {
            return sendRongYunFailed;
        }

        public void setSendRongYunFailed(boolean sendRongYunFailed) {
            this.sendRongYunFailed = sendRongYunFailed;
        }

        public boolean isSaveMessageFailed() {
            return saveMessageFailed;
        }

        public void setSaveMessageFailed(boolean saveMessageFailed) {
            this.saveMessageFailed = saveMessageFailed;
        }
    }
}
