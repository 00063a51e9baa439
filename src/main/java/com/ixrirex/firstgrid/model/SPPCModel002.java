/*
 * Holds one KCPDBBean header record together with a list of KCPDMXBBean detail rows, each reached
 * through a getter and setter pair on the outer model. Both nested beans are static, so code can
 * create them without an SPPCModel002 instance. Both are also Serializable. Field names match the
 * keys in the sample below, where KCPDB is a filled object and KCPDMXB is an empty array. No
 * method checks or copies what it is given: setters store the reference and getters return it as
 * it is.
 */
package com.ixrirex.firstgrid.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Extends BaseModel with itself as the type argument, as the other models in this package do.
 */
public class SPPCModel002 extends BaseModel<SPPCModel002>{
    /**
     * KCPDB : {"CKLJ":"总库","GUID":1,"KSSJ":1,"JSSJ":24424,"KWID":1,"KWLJ":"父A","PDCK":1,"PDFW":"全部可盘点","PDMC":"test1","PDMS":"","PDR":1,"PDSJ":24343,"PDZT":"try to show","SPFLID":100}
     * KCPDMXB : []
     */

    private KCPDBBean KCPDB;
    /**
     * Stays null until setKCPDMXB is called, and the sample shows it can also arrive as an empty
     * array. Code that walks the rows has to cope with both null and zero rows.
     */
    private List<KCPDMXBBean> KCPDMXB;

    public KCPDBBean getKCPDB() {
        return KCPDB;
    }

    public void setKCPDB(KCPDBBean KCPDB) {
        this.KCPDB = KCPDB;
    }

    public List<KCPDMXBBean> getKCPDMXB() {
        return KCPDMXB;
    }

    public void setKCPDMXB(List<KCPDMXBBean> KCPDMXB) {
        this.KCPDMXB = KCPDMXB;
    }

    /**
     * Its numeric values are BigInteger rather than long, so values of any size fit. A field that
     * was never set reads as null, not as zero.
     */
    public static class KCPDBBean implements Serializable{
        /**
         * CKLJ : 总库
         * GUID : 1
         * KSSJ : 1
         * JSSJ : 24424
         * KWID : 1
         * KWLJ : 父A
         * PDCK : 1
         * PDFW : 全部可盘点
         * PDMC : test1
         * PDMS :
         * PDR : 1
         * PDSJ : 24343
         * PDZT : try to show
         * SPFLID : 100
         */

        private String CKLJ;
        private BigInteger GUID;
        private BigInteger KSSJ;
        private BigInteger JSSJ;
        private BigInteger KWID;
        private String KWLJ;
        private BigInteger PDCK;
        private String PDFW;
        private String PDMC;
        private String PDMS;
        private BigInteger PDR;
        private BigInteger PDSJ;
        private String PDZT;
        private BigInteger SPFLID;
        /**
         * DCCKID is not among the keys in the sample above, so it stays null unless setDCCKID is
         * called.
         */
        private BigInteger DCCKID;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getPDMC() {
            return PDMC;
        }

        public void setPDMC(String PDMC) {
            this.PDMC = PDMC;
        }

        public BigInteger getPDR() {
            return PDR;
        }

        public void setPDR(BigInteger PDR) {
            this.PDR = PDR;
        }

        public BigInteger getPDSJ() {
            return PDSJ;
        }

        public void setPDSJ(BigInteger PDSJ) {
            this.PDSJ = PDSJ;
        }

        public BigInteger getPDCK() {
            return PDCK;
        }

        public void setPDCK(BigInteger PDCK) {
            this.PDCK = PDCK;
        }

        public BigInteger getKSSJ() {
            return KSSJ;
        }

        public void setKSSJ(BigInteger KSSJ) {
            this.KSSJ = KSSJ;
        }

        public BigInteger getJSSJ() {
            return JSSJ;
        }

        public void setJSSJ(BigInteger JSSJ) {
            this.JSSJ = JSSJ;
        }

        public String getPDMS() {
            return PDMS;
        }

        public void setPDMS(String PDMS) {
            this.PDMS = PDMS;
        }

        public String getPDZT() {
            return PDZT;
        }

        public void setPDZT(String PDZT) {
            this.PDZT = PDZT;
        }

        public String getPDFW() {
            return PDFW;
        }

        public void setPDFW(String PDFW) {
            this.PDFW = PDFW;
        }

        public BigInteger getDCCKID() {
            return DCCKID;
        }

        public void setDCCKID(BigInteger DCCKID) {
            this.DCCKID = DCCKID;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public BigInteger getSPFLID() {
            return SPFLID;
        }

        public void setSPFLID(BigInteger SPFLID) {
            this.SPFLID = SPFLID;
        }

        public String getCKLJ() {
            return CKLJ;
        }

        public void setCKLJ(String CKLJ) {
            this.CKLJ = CKLJ;
        }

        public String getKWLJ() {
            return KWLJ;
        }

        public void setKWLJ(String KWLJ) {
            this.KWLJ = KWLJ;
        }
    }

    /**
     * HDSL, PCSL and SL are primitive long. An unset quantity therefore reads as 0 and can't be
     * told apart from a real zero. The BigInteger ids and the strings read as null when unset.
     */
    public static class KCPDMXBBean implements Serializable{
        private long HDSL;
        private BigInteger KWID;
        private String KWLJ;
        /**
         * Holds a list of strings next to the single KWLJ string. The two are set separately, and
         * nothing here keeps them in step.
         */
        private List<String> KWLJSZ;
        private String KWMC;
        private BigInteger SPBHID;
        private BigInteger SPPHID;
        private String SPBH;
        private String SPMC;
        private String SPMS;
        private String PPMC;
        private String SPPH;
        private String KWLX;
        private long PCSL;
        private long SL;

        public String getKWLX() {
            return KWLX;
        }

        public void setKWLX(String KWLX) {
            this.KWLX = KWLX;
        }

        public BigInteger getSPBHID() {
            return SPBHID;
        }

        public void setSPBHID(BigInteger SPBHID) {
            this.SPBHID = SPBHID;
        }

        public BigInteger getSPPHID() {
            return SPPHID;
        }

        public void setSPPHID(BigInteger SPPHID) {
            this.SPPHID = SPPHID;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public String getSPPH() {
            return SPPH;
        }

        public void setSPPH(String SPPH) {
            this.SPPH = SPPH;
        }

        public long getSL() {
            return SL;
        }

        public void setSL(long SL) {
            this.SL = SL;
        }

        public BigInteger getKWID() {
            return KWID;
        }

        public void setKWID(BigInteger KWID) {
            this.KWID = KWID;
        }

        public String getKWMC() {
            return KWMC;
        }

        public void setKWMC(String KWMC) {
            this.KWMC = KWMC;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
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

        public long getHDSL() {
            return HDSL;
        }

        public void setHDSL(long HDSL) {
            this.HDSL = HDSL;
        }

        public String getKWLJ() {
            return KWLJ;
        }

        public void setKWLJ(String KWLJ) {
            this.KWLJ = KWLJ;
        }

        public List<String> getKWLJSZ() {
            return KWLJSZ;
        }

        public void setKWLJSZ(List<String> KWLJSZ) {
            this.KWLJSZ = KWLJSZ;
        }

        public long getPCSL() {
            return PCSL;
        }

        public void setPCSL(long PCSL) {
            this.PCSL = PCSL;
        }
        /**
         * Returns true only when KWLX is exactly the text "4", so a value such as "04" or " 4"
         * gives false. KWLX must be set before this is called, because a null KWLX makes the
         * equals call throw NullPointerException.
         */
        public boolean isBlewGrade(){
            return getKWLX().equals("4");
        }
    }
}
