/*
 * Carries two lists, order_details and distribution_details, each holding rows of a static nested
 * bean with plain accessors and no logic. DistributionDetailsBean repeats every field of
 * OrderDetailsBean and adds SL and PPMC, but the two beans share no type, so moving a row from one
 * list to the other means copying it field by field. Nothing here ties the two lists together or
 * checks their sizes or contents.
 */
package com.ixrirex.firstgrid.model;

import java.util.List;

public class FinanceDetailModel extends BaseModel<FinanceDetailModel> {

    /**
     * Both lists start as null and the getters return the stored list, so a caller must check for
     * null before iterating, and any change to a returned list shows up in this model.
     */
    private List<OrderDetailsBean> order_details;
    private List<DistributionDetailsBean> distribution_details;

    public List<OrderDetailsBean> getOrder_details() {
        return order_details;
    }

    public void setOrder_details(List<OrderDetailsBean> order_details) {
        this.order_details = order_details;
    }

    public List<DistributionDetailsBean> getDistribution_details() {
        return distribution_details;
    }

    public void setDistribution_details(List<DistributionDetailsBean> distribution_details) {
        this.distribution_details = distribution_details;
    }

    public static class OrderDetailsBean {

        private String SPBH;
        private String SPMC;
        private String SPMS;
        /**
         * DGSL, WFPSL and BHFPSL are primitive int: they read as 0 when unset, and nothing here
         * keeps them non-negative or checks how they relate to each other.
         */
        private int DGSL;
        /**
         * HSDJ and JE are held as String, so no arithmetic is done on them here; a caller
         * computing with them must parse the text first, for example with new BigDecimal(getJE()).
         */
        private String HSDJ;
        private String DW;
        private int WFPSL;
        /**
         * SPID is a primitive long, so an unset value reads as 0 rather than null.
         */
        private long SPID;
        private int BHFPSL;
        private String JE;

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

        public int getDGSL() {
            return DGSL;
        }

        public void setDGSL(int DGSL) {
            this.DGSL = DGSL;
        }

        public String getHSDJ() {
            return HSDJ;
        }

        public void setHSDJ(String HSDJ) {
            this.HSDJ = HSDJ;
        }

        public String getDW() {
            return DW;
        }

        public void setDW(String DW) {
            this.DW = DW;
        }

        public int getWFPSL() {
            return WFPSL;
        }

        public void setWFPSL(int WFPSL) {
            this.WFPSL = WFPSL;
        }

        public long getSPID() {
            return SPID;
        }

        public void setSPID(long SPID) {
            this.SPID = SPID;
        }

        public int getBHFPSL() {
            return BHFPSL;
        }

        public void setBHFPSL(int BHFPSL) {
            this.BHFPSL = BHFPSL;
        }

        public String getJE() {
            return JE;
        }

        public void setJE(String JE) {
            this.JE = JE;
        }

    }

    public static class DistributionDetailsBean {

        private long SPID;
        /**
         * SL is one of the two fields this bean has beyond the OrderDetailsBean fields; like the
         * other ints it defaults to 0.
         */
        private int SL;
        private String SPBH;
        private String SPMC;
        private String SPMS;
        private int DGSL;
        private String HSDJ;
        private String DW;
        private int WFPSL;
        private int BHFPSL;
        private String JE;
        /**
         * PPMC is the other extra field; it is null until setPPMC is called.
         */
        private String PPMC;

        public long getSPID() {
            return SPID;
        }

        public void setSPID(long SPID) {
            this.SPID = SPID;
        }

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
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

        public int getDGSL() {
            return DGSL;
        }

        public void setDGSL(int DGSL) {
            this.DGSL = DGSL;
        }

        public String getHSDJ() {
            return HSDJ;
        }

        public void setHSDJ(String HSDJ) {
            this.HSDJ = HSDJ;
        }

        public String getDW() {
            return DW;
        }

        public void setDW(String DW) {
            this.DW = DW;
        }

        public int getWFPSL() {
            return WFPSL;
        }

        public void setWFPSL(int WFPSL) {
            this.WFPSL = WFPSL;
        }

        public int getBHFPSL() {
            return BHFPSL;
        }

        public void setBHFPSL(int BHFPSL) {
            this.BHFPSL = BHFPSL;
        }

        public String getJE() {
            return JE;
        }

        public void setJE(String JE) {
            this.JE = JE;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }
    }
}
