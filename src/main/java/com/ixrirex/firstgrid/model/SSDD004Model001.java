/*
 * Carries a list of XSRY records. Each record keeps its three ids (XSRYID, GLJXSID, GUID) as
 * BigInteger and its other six values as String. Getters and setters store and return values
 * unchanged.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

public class SSDD004Model001 extends BaseModel<SSDD004Model001>{
    public List<XSRY> getXSRY() {
        return XSRY;
    }

    public void setXSRY(List<XSRY> XSRY) {
        this.XSRY = XSRY;
    }

    /**
     * XSRYID : 29
     * XSRYLX : 1
     * ZTBS : 1
     * XSRYXB : 1
     * GLJXSID : 8
     * GUID : 2
     */




    private List<XSRY> XSRY;

    /**
     * XSRY is an inner class, not a static one. Each instance is tied to an enclosing
     * SSDD004Model001, and code outside the model must create one with outerInstance.new XSRY().
     */
    public class XSRY implements Serializable {
        private BigInteger XSRYID;
        private String XSRYLX;

        private String ZTBS;
        /**
         * XSRYNAME, XSRYSJHM and GLJXSNAME are not in the sample above and stay null until set.
         */
        private String XSRYNAME;
        private String XSRYXB;
        private BigInteger GLJXSID;
        private String XSRYSJHM;
        private String GLJXSNAME;
        private BigInteger GUID;

        public BigInteger getXSRYID() {
            return XSRYID;
        }

        public void setXSRYID(BigInteger XSRYID) {
            this.XSRYID = XSRYID;
        }

        public String getXSRYLX() {
            return XSRYLX;
        }

        public void setXSRYLX(String XSRYLX) {
            this.XSRYLX = XSRYLX;
        }

        public String getXSRYSJHM() {
            return XSRYSJHM;
        }

        public void setXSRYSJHM(String XSRYSJHM) {
            this.XSRYSJHM = XSRYSJHM;
        }

        public String getXSRYXB() {
            return XSRYXB;
        }

        public void setXSRYXB(String XSRYXB) {
            this.XSRYXB = XSRYXB;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getGLJXSID() {
            return GLJXSID;
        }

        public void setGLJXSID(BigInteger GLJXSID) {
            this.GLJXSID = GLJXSID;
        }

        public String getGLJXSNAME() {
            return GLJXSNAME;
        }

        public void setGLJXSNAME(String GLJXSNAME) {
            this.GLJXSNAME = GLJXSNAME;
        }

        public String getXSRYNAME() {
            return XSRYNAME;
        }

        public void setXSRYNAME(String XSRYNAME) {
            this.XSRYNAME = XSRYNAME;
        }
    }
}
