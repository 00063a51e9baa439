/*
 * Models a single nested object rather than a list. SSLXBEntity holds scalar fields plus a list of
 * SSMCBEntity, and each SSMCBEntity holds one SSMCCPLXGLBEntity. All three are non-static inner
 * classes, so each level is tied to an instance of the level above. Access runs only top down: the
 * model exposes SSLXB, SSLXB exposes SSMCB, and each SSMCB entry exposes SSMCCPLXGLB. No class
 * computes or checks anything.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class GJModel013 extends BaseModel<GJModel013> {

    /**
     * SSLXMC : 3
     * SSJXSID : 版卡生产线上料1
     * SSYWXID : 8
     * SSPPID : 6
     * GKCD : 8
     * SSMCB : [{"SSMCMS":"4","GUID":"1","SSMC":"4","SSMCCPLXGLB":{"CPLXID":"1","ZTBS":"10","CJSJ":"14607122","SSMCID":"1","GUID":"1"}},{"SSMCMS":"5","GUID":"2","SSMC":"5","SSMCCPLXGLB":{"CPLXID":"1","ZTBS":"10","CJSJ":"14607122","SSMCID":"1","GUID":"1"}}]
     * ZJE : 20.00
     * DDLX : 无
     * GUID : 1
     */

    private SSLXBEntity SSLXB;

    /**
     * Replaces the whole nested object. null is accepted and makes getSSLXB return null.
     */
    public void setSSLXB(SSLXBEntity SSLXB) {
        this.SSLXB = SSLXB;
    }

    public SSLXBEntity getSSLXB() {
        return SSLXB;
    }

    /**
     * Because this class is non-static, creating one outside GJModel013 needs an existing
     * instance, written model.new SSLXBEntity().
     */
    public class SSLXBEntity {
        private String SSLXMC;
        private String SSJXSID;
        private BigInteger SSYWXID;
        private BigInteger SSPPID;
        private String GKCD;
        /**
         * ZJE is a BigDecimal, so a value like 20.00 keeps its scale of 2. 20.00 and 20 differ
         * under equals but compare as 0 with compareTo.
         */
        private BigDecimal ZJE;
        private String DDLX;
        private BigInteger GUID;
        /**
         * SSMCB may be null or empty. Code that walks SSMCB and then each entry's SSMCCPLXGLB must
         * check every level for null, because nothing here fills them in.
         */
        private List<SSMCBEntity> SSMCB;

        public void setSSLXMC(String SSLXMC) {
            this.SSLXMC = SSLXMC;
        }

        public void setSSJXSID(String SSJXSID) {
            this.SSJXSID = SSJXSID;
        }

        public void setSSYWXID(BigInteger SSYWXID) {
            this.SSYWXID = SSYWXID;
        }

        public void setSSPPID(BigInteger SSPPID) {
            this.SSPPID = SSPPID;
        }

        public void setGKCD(String GKCD) {
            this.GKCD = GKCD;
        }

        public void setZJE(BigDecimal ZJE) {
            this.ZJE = ZJE;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        /**
         * Stores the caller's list directly, so later edits to that list are visible through
         * getSSMCB.
         */
        public void setSSMCB(List<SSMCBEntity> SSMCB) {
            this.SSMCB = SSMCB;
        }

        public String getSSLXMC() {
            return SSLXMC;
        }

        public String getSSJXSID() {
            return SSJXSID;
        }

        public BigInteger getSSYWXID() {
            return SSYWXID;
        }

        public BigInteger getSSPPID() {
            return SSPPID;
        }

        public String getGKCD() {
            return GKCD;
        }

        public BigDecimal getZJE() {
            return ZJE;
        }

        public String getDDLX() {
            return DDLX;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public List<SSMCBEntity> getSSMCB() {
            return SSMCB;
        }

        /**
         * Nested inside SSLXBEntity, so each instance holds a hidden reference to its SSLXBEntity
         * and is created with sslxb.new SSMCBEntity().
         */
        public class SSMCBEntity {
            /**
             * SSMCMS : 4
             * GUID : 1
             * SSMC : 4
             * SSMCCPLXGLB : {"CPLXID":"1","ZTBS":"10","CJSJ":"14607122","SSMCID":"1","GUID":"1"}
             */

            private String SSMCMS;
            private BigInteger GUID;
            private String SSMC;
            /**
             * This is a single object rather than a list. It stays null until setSSMCCPLXGLB is
             * called.
             */
            private SSMCCPLXGLBEntity SSMCCPLXGLB;

            public void setSSMCMS(String SSMCMS) {
                this.SSMCMS = SSMCMS;
            }

            public void setGUID(BigInteger GUID) {
                this.GUID = GUID;
            }

            public void setSSMC(String SSMC) {
                this.SSMC = SSMC;
            }

            public void setSSMCCPLXGLB(SSMCCPLXGLBEntity SSMCCPLXGLB) {
                this.SSMCCPLXGLB = SSMCCPLXGLB;
            }

            public String getSSMCMS() {
                return SSMCMS;
            }

            public BigInteger getGUID() {
                return GUID;
            }

            public String getSSMC() {
                return SSMC;
            }

            public SSMCCPLXGLBEntity getSSMCCPLXGLB() {
                return SSMCCPLXGLB;
            }

            /**
             * The innermost level, bound to an SSMCBEntity instance. Building one from scratch
             * takes three steps: model.new SSLXBEntity(), then that object's new SSMCBEntity(),
             * then that object's new SSMCCPLXGLBEntity().
             */
            public class SSMCCPLXGLBEntity {
                /**
                 * CPLXID : 1
                 * ZTBS : 10
                 * CJSJ : 14607122
                 * SSMCID : 1
                 * GUID : 1
                 */

                private BigInteger CPLXID;
                /**
                 * CJR is a String here, while GJModel009's entry has a field of the same name
                 * typed as BigInteger. Values cannot move between the two without conversion.
                 */
                private String CJR;
                private String ZTBS;
                private BigInteger CJSJ;
                private BigInteger SSMCID;
                private BigInteger GUID;

                public void setCPLXID(BigInteger CPLXID) {
                    this.CPLXID = CPLXID;
                }

                public void setCJR(String CJR) {
                    this.CJR = CJR;
                }

                public void setZTBS(String ZTBS) {
                    this.ZTBS = ZTBS;
                }

                public void setCJSJ(BigInteger CJSJ) {
                    this.CJSJ = CJSJ;
                }

                public void setSSMCID(BigInteger SSMCID) {
                    this.SSMCID = SSMCID;
                }

                public void setGUID(BigInteger GUID) {
                    this.GUID = GUID;
                }

                public BigInteger getCPLXID() {
                    return CPLXID;
                }

                public String getCJR() {
                    return CJR;
                }

                public String getZTBS() {
                    return ZTBS;
                }

                public BigInteger getCJSJ() {
                    return CJSJ;
                }

                public BigInteger getSSMCID() {
                    return SSMCID;
                }

                public BigInteger getGUID() {
                    return GUID;
                }
            }
        }
    }
}
