/*
 * Holds a list of ZZJGBMBBean entries, each describing one record with BigInteger ids, String
 * names and two int counts. The bean's fields are declared in scattered places between its
 * accessors, but Java treats a field the same wherever it appears in the class body, so every
 * accessor can use every field. The model only stores and returns the list; it does no counting or
 * lookup.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class ZZJGBMBModel extends BaseModel<ZZJGBMBModel>{


    private List<ZZJGBMBBean> ZZJGBMB;

    public List<ZZJGBMBBean> getZZJGBMB() {
        return ZZJGBMB;
    }

    public void setZZJGBMB(List<ZZJGBMBBean> ZZJGBMB) {
        this.ZZJGBMB = ZZJGBMB;
    }

    /**
     * Static nested, so it can be built as new ZZJGBMBModel.ZZJGBMBBean() without an outer
     * instance.
     */
    public static class ZZJGBMBBean {

        private BigInteger GUID;
        private String BMMC;

        /**
         * SL and ZSL are primitive ints that default to 0; nothing in the class relates one to the
         * other.
         */
        private int SL;
        private int ZSL;

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }

        public String getBMMC() {
            return BMMC;
        }

        public void setBMMC(String BMMC) {
            this.BMMC = BMMC;
        }

        public BigInteger getFJBMID() {
            return FJBMID;
        }

        public void setFJBMID(BigInteger FJBMID) {
            this.FJBMID = FJBMID;
        }

        public String getFJBMMC() {
            return FJBMMC;
        }

        public void setFJBMMC(String FJBMMC) {
            this.FJBMMC = FJBMMC;
        }

        /**
         * Declared here, below getFJBMID and setFJBMID, which can still reach these fields because
         * field scope covers the whole class.
         */
        private BigInteger FJBMID;
        private String FJBMMC;
        private BigInteger SSJGID;

        public BigInteger getSSJGID() {
            return SSJGID;
        }

        public void setSSJGID(BigInteger SSJGID) {
            this.SSJGID = SSJGID;
        }

        public String getSSJGMC() {
            return SSJGMC;
        }

        public void setSSJGMC(String SSJGMC) {
            this.SSJGMC = SSJGMC;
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

        private String SSJGMC;
        private BigInteger CJR;
        /**
         * CJSJ is a BigInteger here, whereas YHYYCXZTB in this package holds its CJSJ as a Long.
         */
        private BigInteger CJSJ;

        private String ZTBS;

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

        private String DRXH;

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
        }

        public int getZSL() {
            return ZSL;
        }

        public void setZSL(int ZSL) {
            this.ZSL = ZSL;
        }
    }
}
