/*
 * Holds a list of XSKPBEntity rows plus an int count. getTotal and setTotal read and write the
 * lowercase total field. Each row is a static nested class of BigInteger identifiers, String text
 * and BigDecimal amounts, with accessors that only assign and return.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

//"XSKPB":[{"XSKPID":"","DDID":"","XDSJ":"","DDLX":"","KPR":"","FPHM":""},{"":"","":"","":"","":"","":""}]
public class KPModel001 extends BaseModel<KPModel001> {


    /**
     * total : 1
     * XSKPB : [{"XSKPID":26,"DDID":37,"XDSJ":1503906512,"FPHM":"1","FPDM":"1","DDLX":"物资采购-销售","JSZJE":17080,"YSZJE":18000,"SSRQ":1503932400,"YYMC":"1","KPSJ":1504013735}]
     */

    private int total;
    /**
     * The list is null until setXSKPB runs, and the setter keeps the list it is given.
     */
    private List<XSKPBEntity> XSKPB;
    private int Total;
    /**
     * Returns the lowercase total field, which as an int is 0 when never set.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<XSKPBEntity> getXSKPB() {
        return XSKPB;
    }

    public void setXSKPB(List<XSKPBEntity> XSKPB) {
        this.XSKPB = XSKPB;
    }

    /**
     * Static nested, so rows are created with new KPModel001.XSKPBEntity() without an outer
     * instance.
     */
    public static class XSKPBEntity {
        /**
         * XSKPID : 26
         * DDID : 37
         * XDSJ : 1503906512
         * FPHM : 1
         * FPDM : 1
         * DDLX : 物资采购-销售
         * JSZJE : 17080
         * YSZJE : 18000
         * SSRQ : 1503932400
         * YYMC : 1
         * KPSJ : 1504013735
         * XSDKPJE":"8888.60", "KPJE":"8888.66"
         */

        private BigInteger XSKPID;
        /**
         * XSKPID, DDID, XDSJ, SSRQ and KPSJ are BigInteger, so values such as 1503906512 are held
         * exactly with no size limit.
         */
        private BigInteger DDID;
        private BigInteger XDSJ;
        /**
         * KPR appears only in the empty sample above the class. PPMC and GHDW appear in neither
         * sample, and all three stay null until their setters run.
         */
        private String KPR;
        private String FPHM;
        private String FPDM;
        private String DDLX;
        private String PPMC;
        /**
         * JSZJE and YSZJE are BigDecimal. The sample values 17080 and 18000 have no decimals and
         * are held at scale 0, so 17080 and 17080.00 are equal under compareTo but not under
         * equals.
         */
        private BigDecimal JSZJE;
        private String GHDW;
        private BigDecimal YSZJE;
        private BigInteger SSRQ;
        private String YYMC;
        private BigInteger KPSJ;
        /**
         * XSDKPJE and KPJE are BigDecimal. With the sample values 8888.60 and 8888.66,
         * KPJE.subtract(XSDKPJE) gives exactly 0.06.
         */
        private BigDecimal XSDKPJE;
        private BigDecimal KPJE;

        /**
         * The accessors for XSDKPJE and KPJE come first but behave like the rest: direct
         * assignment and return, with no checks.
         */
        public BigDecimal getXSDKPJE() {
            return XSDKPJE;
        }

        public void setXSDKPJE(BigDecimal XSDKPJE) {
            this.XSDKPJE = XSDKPJE;
        }

        public BigDecimal getKPJE() {
            return KPJE;
        }

        public void setKPJE(BigDecimal KPJE) {
            this.KPJE = KPJE;
        }

        public BigInteger getXSKPID() {
            return XSKPID;
        }

        public void setXSKPID(BigInteger XSKPID) {
            this.XSKPID = XSKPID;
        }

        public BigInteger getDDID() {
            return DDID;
        }

        public void setDDID(BigInteger DDID) {
            this.DDID = DDID;
        }

        public BigInteger getXDSJ() {
            return XDSJ;
        }

        public void setXDSJ(BigInteger XDSJ) {
            this.XDSJ = XDSJ;
        }

        public String getKPR() {
            return KPR;
        }

        public void setKPR(String KPR) {
            this.KPR = KPR;
        }

        public String getFPHM() {
            return FPHM;
        }

        public void setFPHM(String FPHM) {
            this.FPHM = FPHM;
        }

        public String getFPDM() {
            return FPDM;
        }

        public void setFPDM(String FPDM) {
            this.FPDM = FPDM;
        }

        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public BigDecimal getJSZJE() {
            return JSZJE;
        }

        public void setJSZJE(BigDecimal JSZJE) {
            this.JSZJE = JSZJE;
        }

        public String getGHDW() {
            return GHDW;
        }

        public void setGHDW(String GHDW) {
            this.GHDW = GHDW;
        }

        public BigDecimal getYSZJE() {
            return YSZJE;
        }

        public void setYSZJE(BigDecimal YSZJE) {
            this.YSZJE = YSZJE;
        }

        public BigInteger getSSRQ() {
            return SSRQ;
        }

        public void setSSRQ(BigInteger SSRQ) {
            this.SSRQ = SSRQ;
        }

        public String getYYMC() {
            return YYMC;
        }

        public void setYYMC(String YYMC) {
            this.YYMC = YYMC;
        }

        public BigInteger getKPSJ() {
            return KPSJ;
        }

        public void setKPSJ(BigInteger KPSJ) {
            this.KPSJ = KPSJ;
        }
    }
}
