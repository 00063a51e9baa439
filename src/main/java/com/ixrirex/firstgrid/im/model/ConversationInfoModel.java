/*
 * Describes one conversation's settings and its members as mutable beans. The top-level object
 * pairs a single Info with the member list, and every field has a plain getter and setter with no
 * checks. The yes/no settings are kept as "1"/"0" strings, so turning one on or off means writing
 * the other string, not a boolean.
 */
package com.ixrirex.firstgrid.im.model;

import java.math.BigInteger;
import java.util.List;

/**
 * Answer of IMNet.getConversationInfo: the chat settings of one conversation (info) and its members.
 * In info, type is the conversation type ("1" single, "2" group, "3" order chat), top and remind are
 * "1" or "0", contacts is "1" when the group is saved to the address book.
 */
public class ConversationInfoModel {
    private Info info;
    /**
     * Null, not empty, when the answer has no member list.
     */
    private List<MemberListBean> memberList;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    public static class Info {
        /**
         * BigInteger keeps the conversation id exact at any size.
         */
        private BigInteger id;
        private String title;
        private String type;
        /**
         * A string other than "1" or "0" is not rejected here; readers that compare with "1" treat
         * it as off.
         */
        private String top;
        private String remind;
        private String contacts;
        private String create_user;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }
    }

    /**
     * Only MemberListBean is Serializable; Info and the outer class are not. A single member can
     * therefore be passed by Java serialization, while writing an Info that way throws
     * NotSerializableException.
     */
    public static class MemberListBean implements java.io.Serializable {
        /**
         * userId is a string here, so matching it against ids held as numbers needs a conversion.
         */
        private String userId;
        private String userName;
        private String userPhone;
        private String portrait;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }
}
