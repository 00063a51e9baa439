/*
 * Carries a list of SYYWPZBean entries, each with six BigInteger values and one String flag.
 * Getters and setters pass values through unchanged.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class SYYWPZModel001 extends BaseModel<SYYWPZModel001> {

        /**
         * SYYWPZ : [{"CJR":2,"CJSJ":24293,"GUID":3,"JGID":12,"PPID":35,"YWXID":34,"ZTBS":"1"}]
         */

        private List<SYYWPZBean> SYYWPZ;

        public List<SYYWPZBean> getSYYWPZ() {
            return SYYWPZ;
        }

        public void setSYYWPZ(List<SYYWPZBean> SYYWPZ) {
            this.SYYWPZ = SYYWPZ;
        }

        /**
         * A static nested class, so entries can be created without an enclosing model. It does not
         * implement Serializable.
         */
        public static class SYYWPZBean {
            /**
             * CJR : 2
             * CJSJ : 24293
             * GUID : 3
             * JGID : 12
             * PPID : 35
             * YWXID : 34
             * ZTBS : 1
             */

            private BigInteger CJR;
            private BigInteger CJSJ;
            private BigInteger GUID;
            private BigInteger JGID;
            private BigInteger PPID;
            private BigInteger YWXID;
            /**
             * ZTBS is a String, and the sample gives it as the quoted text "1" while the other six
             * values are bare numbers. Checks on it therefore compare text such as "1", not the
             * number 1.
             */
            private String ZTBS;

            public BigInteger getGUID() {
                return GUID;
            }

            public void setGUID(BigInteger GUID) {
                this.GUID = GUID;
            }

            public BigInteger getJGID() {
                return JGID;
            }

            public void setJGID(BigInteger JGID) {
                this.JGID = JGID;
            }

            public BigInteger getYWXID() {
                return YWXID;
            }

            public void setYWXID(BigInteger YWXID) {
                this.YWXID = YWXID;
            }

            public BigInteger getPPID() {
                return PPID;
            }

            public void setPPID(BigInteger PPID) {
                this.PPID = PPID;
            }

            public BigInteger getCJR() {
                return CJR;
            }

            public void setCJR(BigInteger CJR) {
                this.CJR = CJR;
            }

            public BigInteger getCJSJ() {
                return CJSJ;
            }

            public void setCJSJ(BigInteger CJSJ) {
                this.CJSJ = CJSJ;
            }

            public String getZTBS() {
                return ZTBS;
            }

            public void setZTBS(String ZTBS) {
                this.ZTBS = ZTBS;
            }
        }
}
