/*
 * Holds an HJJE amount, its HJJEDX string and a list of DDSPGLBBean rows in a BaseModel subtype.
 * Each row is a flat record of thirty-nine fields typed as BigInteger, BigDecimal, String or
 * Object. Neither this class nor the row computes anything: each getter returns exactly what its
 * setter last stored, and every unset field is null.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class SKDDModel006 extends BaseModel<SKDDModel006> {
    /**
     * Only calls the BaseModel no-argument constructor, leaving HJJE, HJJEDX and DDSPGLB null.
     */
    public SKDDModel006() {
        super();
    }



    /**
     * HJJE and HJJEDX are independent fields, and setting one never updates the other. A caller
     * that changes the amount must set the matching string itself, or the two will disagree.
     */
    private BigDecimal HJJE;
    private String HJJEDX;

    public BigDecimal getHJJE() {
        return this.HJJE;
    }

    public void setHJJE(BigDecimal value) {
        this.HJJE = value;
    }


    public String getHJJEDX() {
        return this.HJJEDX;
    }

    public void setHJJEDX(String value) {
        this.HJJEDX = value;
    }


    /**
     * The list is stored and returned as the same reference, with no copy. Adding or removing rows
     * through the list returned by getDDSPGLB therefore changes this model's contents. The list is
     * null until setDDSPGLB is called, so check for null before iterating it.
     */
    private List<DDSPGLBBean> DDSPGLB;

    public List<DDSPGLBBean> getDDSPGLB() {
        return DDSPGLB;
    }

    public void setDDSPGLB(List<DDSPGLBBean> DDSPGLB) {
        this.DDSPGLB = DDSPGLB;
    }

    /**
     * A static nested row bean with no validation or derived values. For example, nothing here
     * computes XJJE, HSJE or PMZJ from other fields; a caller that changes one amount must update
     * any related amount itself.
     */
    public static class DDSPGLBBean {
        /**
         * Whole-number fields such as GUID, DDID, SPID and SPJGID are BigInteger, which has no
         * fixed width, so values beyond the long range are kept without overflow. Because these
         * are objects, compare them with equals or compareTo: == compares references and can be
         * false for equal values.
         */
        private BigInteger GUID;
        private BigInteger DDID;
        private BigInteger SPID;
        /**
         * SL, YFPSL, WFPSL and JSZSL are BigInteger as well. Arithmetic between them must use
         * methods such as add and subtract, and a null in any one of them throws
         * NullPointerException when it is used.
         */
        private BigInteger SL;
        private BigInteger SPJGID;
        /**
         * Amount fields such as DJ, XJJE, HSDJ and HSJE are BigDecimal and keep whatever scale
         * they were given. Any rounding or fixed scale must be applied by callers, because this
         * bean stores values unchanged.
         */
        private BigDecimal DJ;
        private BigDecimal XJJE;
        private BigDecimal HSDJ;
        private BigDecimal HSJE;
        /**
         * ZTBS is a String, so compare it by content with equals, not by reference.
         */
        private String ZTBS;
        /**
         * SLV is a BigInteger, so it can hold only whole numbers; a value with a fractional part
         * cannot be stored here without conversion by the caller.
         */
        private BigInteger SLV;
        private BigInteger YFPSL;
        private BigInteger WFPSL;
        private BigInteger ZCZID;
        private String SPBH;
        private String SPMC;
        private String SPMS;
        private String SPPH;
        /**
         * SCRQ is held as a BigInteger rather than a date type, so any conversion to a date or
         * time is left to callers.
         */
        private BigInteger SCRQ;
        /**
         * YXQZ is typed Object, so the setter accepts a value of any type. Readers must check its
         * runtime type before casting, or the cast throws ClassCastException.
         */
        private Object YXQZ;
        private String ZCZBM;
        /**
         * JSDJ is a BigDecimal while JSZSL beside it is a BigInteger. Multiplying them needs an
         * explicit conversion such as new BigDecimal(JSZSL).
         */
        private BigDecimal JSDJ;
        private BigInteger JSZSL;
        private BigDecimal PMDJ;
        private BigDecimal PMZJ;
        private BigDecimal PMSE;
        private BigDecimal PMHSDJ;
        private BigDecimal PMHSZJ;
        /**
         * ZBJG is a whole-number BigInteger, whereas ZBZJ below is a BigDecimal that keeps decimal
         * places. Mixing the two in arithmetic needs an explicit conversion.
         */
        private BigInteger ZBJG;
        private String ZBBH;
        private BigDecimal ZBZJ;
        private String BZ;
        private String GG;
        private String XH;
        private String SCQYMC;
        private String PPMC;
        /**
         * JG is typed Object like YXQZ, so the same rule applies: check its runtime type before
         * casting.
         */
        private Object JG;
        private String SCXKZH;
        private String DW;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public BigInteger getSL() {
            return SL;
        }

        public void setSL(BigInteger SL) {
            this.SL = SL;
        }

        public BigInteger getSPJGID() {
            return SPJGID;
        }

        public void setSPJGID(BigInteger SPJGID) {
            this.SPJGID = SPJGID;
        }

        public BigDecimal getDJ() {
            return DJ;
        }

        public void setDJ(BigDecimal DJ) {
            this.DJ = DJ;
        }

        public BigDecimal getXJJE() {
            return XJJE;
        }

        public void setXJJE(BigDecimal XJJE) {
            this.XJJE = XJJE;
        }

        public BigDecimal getHSDJ() {
            return HSDJ;
        }

        public void setHSDJ(BigDecimal HSDJ) {
            this.HSDJ = HSDJ;
        }

        public BigDecimal getHSJE() {
            return HSJE;
        }

        public void setHSJE(BigDecimal HSJE) {
            this.HSJE = HSJE;
        }

        public String getZTBS() {
            return ZTBS;
        }

        public void setZTBS(String ZTBS) {
            this.ZTBS = ZTBS;
        }

        public BigInteger getSLV() {
            return SLV;
        }

        public void setSLV(BigInteger SLV) {
            this.SLV = SLV;
        }

        public BigInteger getYFPSL() {
            return YFPSL;
        }

        public void setYFPSL(BigInteger YFPSL) {
            this.YFPSL = YFPSL;
        }

        public BigInteger getWFPSL() {
            return WFPSL;
        }

        public void setWFPSL(BigInteger WFPSL) {
            this.WFPSL = WFPSL;
        }

        public BigInteger getZCZID() {
            return ZCZID;
        }

        public void setZCZID(BigInteger ZCZID) {
            this.ZCZID = ZCZID;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public String getSPMC() {
            return SPMC;
        }

        public void setSPMC(String SPMC) {
            this.SPMC = SPMC;
        }

        public String getSPMS() {
            return SPMS;
        }

        public void setSPMS(String SPMS) {
            this.SPMS = SPMS;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public BigInteger getSCRQ() {
            return SCRQ;
        }

        public void setSCRQ(BigInteger SCRQ) {
            this.SCRQ = SCRQ;
        }

        public Object getYXQZ() {
            return YXQZ;
        }

        public void setYXQZ(Object YXQZ) {
            this.YXQZ = YXQZ;
        }

        public String getZCZBM() {
            return ZCZBM;
        }

        public void setZCZBM(String ZCZBM) {
            this.ZCZBM = ZCZBM;
        }

        public BigDecimal getJSDJ() {
            return JSDJ;
        }

        public void setJSDJ(BigDecimal JSDJ) {
            this.JSDJ = JSDJ;
        }

        public BigInteger getJSZSL() {
            return JSZSL;
        }

        public void setJSZSL(BigInteger JSZSL) {
            this.JSZSL = JSZSL;
        }

        public BigDecimal getPMDJ() {
            return PMDJ;
        }

        public void setPMDJ(BigDecimal PMDJ) {
            this.PMDJ = PMDJ;
        }

        public BigDecimal getPMZJ() {
            return PMZJ;
        }

        public void setPMZJ(BigDecimal PMZJ) {
            this.PMZJ = PMZJ;
        }

        public BigDecimal getPMSE() {
            return PMSE;
        }

        public void setPMSE(BigDecimal PMSE) {
            this.PMSE = PMSE;
        }

        public BigDecimal getPMHSDJ() {
            return PMHSDJ;
        }

        public void setPMHSDJ(BigDecimal PMHSDJ) {
            this.PMHSDJ = PMHSDJ;
        }

        public BigDecimal getPMHSZJ() {
            return PMHSZJ;
        }

        public void setPMHSZJ(BigDecimal PMHSZJ) {
            this.PMHSZJ = PMHSZJ;
        }

        public BigInteger getZBJG() {
            return ZBJG;
        }

        public void setZBJG(BigInteger ZBJG) {
            this.ZBJG = ZBJG;
        }

        public String getZBBH() {
            return ZBBH;
        }

        public void setZBBH(String ZBBH) {
            this.ZBBH = ZBBH;
        }

        public BigDecimal getZBZJ() {
            return ZBZJ;
        }

        public void setZBZJ(BigDecimal ZBZJ) {
            this.ZBZJ = ZBZJ;
        }

        public String getBZ() {
            return BZ;
        }

        public void setBZ(String BZ) {
            this.BZ = BZ;
        }

        public String getGG() {
            return GG;
        }

        public void setGG(String GG) {
            this.GG = GG;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getSCQYMC() {
            return SCQYMC;
        }

        public void setSCQYMC(String SCQYMC) {
            this.SCQYMC = SCQYMC;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public Object getJG() {
            return JG;
        }

        public void setJG(Object JG) {
            this.JG = JG;
        }

        public String getSCXKZH() {
            return SCXKZH;
        }

        public void setSCXKZH(String SCXKZH) {
            this.SCXKZH = SCXKZH;
        }

        public String getDW() {
            return DW;
        }

        public void setDW(String DW) {
            this.DW = DW;
        }
    }

}
