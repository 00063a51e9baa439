/*
 * Holds a list of YWLXBBean entries, each carrying a long GUID, an MKM string, an int YZMYXSC and
 * its own list of UsersBean entries. The nesting is two levels deep: the model holds beans, and
 * each bean holds users. Unlike most models here, it does not extend BaseModel.
 */
package com.ixrirex.firstgrid.model;

import java.util.List;

public class YWLXBModel {


    private List<YWLXBBean> YWLXB;

    public List<YWLXBBean> getYWLXB() {
        return YWLXB;
    }

    public void setYWLXB(List<YWLXBBean> YWLXB) {
        this.YWLXB = YWLXB;
    }

    /**
     * Static nested, so it can be created with new YWLXBModel.YWLXBBean() and needs no outer
     * instance.
     */
    public static class YWLXBBean {

        /**
         * Primitive long, so a value that was never set reads as 0 rather than null.
         */
        private long GUID;
        private String MKM;
        private int YZMYXSC;
        private List<UsersBean> users;

        public long getGUID() {
            return GUID;
        }

        public void setGUID(long GUID) {
            this.GUID = GUID;
        }

        public String getMKM() {
            return MKM;
        }

        public void setMKM(String MKM) {
            this.MKM = MKM;
        }

        public int getYZMYXSC() {
            return YZMYXSC;
        }

        public void setYZMYXSC(int YZMYXSC) {
            this.YZMYXSC = YZMYXSC;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public static class UsersBean {

            private long YWLXID;
            private long YHID;
            private String YHXM;
            private String LXDH;
            /**
             * Separate from the YZMYXSC on the enclosing YWLXBBean; nothing here copies one to the
             * other, so each user may hold a different value.
             */
            private int YZMYXSC;

            public String getYHXM() {
                return YHXM;
            }

            public void setYHXM(String YHXM) {
                this.YHXM = YHXM;
            }

            public String getLXDH() {
                return LXDH;
            }

            public void setLXDH(String LXDH) {
                this.LXDH = LXDH;
            }

            public long getYHID() {
                return YHID;
            }

            public void setYHID(long YHID) {
                this.YHID = YHID;
            }

            public int getYZMYXSC() {
                return YZMYXSC;
            }

            public void setYZMYXSC(int YZMYXSC) {
                this.YZMYXSC = YZMYXSC;
            }

            public long getYWLXID() {
                return YWLXID;
            }

            public void setYWLXID(long YWLXID) {
                this.YWLXID = YWLXID;
            }
        }
    }
}
