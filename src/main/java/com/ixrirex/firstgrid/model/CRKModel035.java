/*
 * Wraps a single list, SPPPB, of SPPPBBean rows. Each row is a mutable holder of eight fields with
 * plain getters and setters and no checks or derived values.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class CRKModel035 extends BaseModel<CRKModel035>{

    /**
     * Null until setSPPPB is called. The setter keeps the caller's list reference, so later edits
     * to that list show through getSPPPB.
     */
    private List<SPPPBBean> SPPPB;

    public List<SPPPBBean> getSPPPB() {
        return SPPPB;
    }

    public void setSPPPB(List<SPPPBBean> SPPPB) {
        this.SPPPB = SPPPB;
    }

    /**
     * Static nested, so rows can be built with the implicit no-argument constructor and need no
     * outer instance.
     */
    public static class SPPPBBean {

        /**
         * GUID and SPPPID are separate BigInteger fields; nothing here links them or checks either
         * for null.
         */
        private BigInteger GUID;
        private String PPMC;
        private BigInteger JXSID;
        /**
         * CJR is an Object while CJSJ is a BigInteger, so readers must inspect CJR's runtime type
         * before using it.
         */
        private Object CJR;
        private BigInteger CJSJ;
        private String ZTBS;
        private String DRXH;
        private BigInteger SPPPID;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public BigInteger getJXSID() {
            return JXSID;
        }

        public void setJXSID(BigInteger JXSID) {
            this.JXSID = JXSID;
        }

        public Object getCJR() {
            return CJR;
        }

        public void setCJR(Object CJR) {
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

        public String getDRXH() {
            return DRXH;
        }

        public void setDRXH(String DRXH) {
            this.DRXH = DRXH;
        }

        public BigInteger getSPPPID() {
            return SPPPID;
        }

        public void setSPPPID(BigInteger SPPPID) {
            this.SPPPID = SPPPID;
        }
    }
}
