/*
 * Holds two int counters and a list of nested item beans; each bean is a plain set of ints,
 * strings and BigIntegers, read and written only through getters and setters. Nothing in the class
 * computes, validates or links these values: SPZS and KCSL are not derived from the list, and no
 * accessor copies what it receives or returns.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;
import java.util.List;

public class AQKCPZBModel extends BaseModel<AQKCPZBModel>{

    /**
     * Int fields read 0 when they were never set, so a zero here cannot be told apart from a value
     * that was never supplied.
     */
    private int SPZS;
    private int KCSL;
    /**
     * Null until setAQKCPZB is called, so callers that iterate the result need a null check first.
     */
    private List<AQKCPZBBean> AQKCPZB;

    public int getSPZS() {
        return SPZS;
    }

    public void setSPZS(int SPZS) {
        this.SPZS = SPZS;
    }

    public int getKCSL() {
        return KCSL;
    }

    public void setKCSL(int KCSL) {
        this.KCSL = KCSL;
    }

    public List<AQKCPZBBean> getAQKCPZB() {
        return AQKCPZB;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list show through
     * getAQKCPZB, and the reverse also holds.
     */
    public void setAQKCPZB(List<AQKCPZBBean> AQKCPZB) {
        this.AQKCPZB = AQKCPZB;
    }

    /**
     * Static nested class, so beans can be created without an outer AQKCPZBModel instance.
     */
    public static class AQKCPZBBean {

        /**
         * MIN and MAX are stored as given; no code here requires MIN to be at most MAX, and
         * negative values pass through unchanged.
         */
        private int MIN;
        private int WRKS;
        private int MAX;
        private int SSZT;
        private String SPMC;
        private String SPMS;
        /**
         * These BigInteger fields stay null until set, unlike the int fields, which read 0.
         */
        private BigInteger SPID;
        private BigInteger CKID;
        private BigInteger ZZJGPPID;
        private int KCZS;
        private int ZKKYS;
        /**
         * mainCode is the only camel-case field name; its accessors are getMainCode and
         * setMainCode.
         */
        private String mainCode;
        private String SPZCZ;

        private String PPMC;
        private String SPBH;

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public String getSPBH() {
            return SPBH;
        }

        public void setSPBH(String SPBH) {
            this.SPBH = SPBH;
        }

        public int getMIN() {
            return MIN;
        }

        public void setMIN(int MIN) {
            this.MIN = MIN;
        }

        public int getMAX() {
            return MAX;
        }

        public void setMAX(int MAX) {
            this.MAX = MAX;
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

        public BigInteger getSPID() {
            return SPID;
        }

        public void setSPID(BigInteger SPID) {
            this.SPID = SPID;
        }

        public BigInteger getCKID() {
            return CKID;
        }

        public void setCKID(BigInteger CKID) {
            this.CKID = CKID;
        }

        public BigInteger getZZJGPPID() {
            return ZZJGPPID;
        }

        public void setZZJGPPID(BigInteger ZZJGPPID) {
            this.ZZJGPPID = ZZJGPPID;
        }

        public int getSSZT() {
            return SSZT;
        }

        public void setSSZT(int SSZT) {
            this.SSZT = SSZT;
        }

        public int getZKKYS() {
            return ZKKYS;
        }

        public void setZKKYS(int ZKKYS) {
            this.ZKKYS = ZKKYS;
        }

        public int getWRKS() {
            return WRKS;
        }

        public void setWRKS(int WRKS) {
            this.WRKS = WRKS;
        }

        public int getKCZS() {
            return KCZS;
        }

        public void setKCZS(int KCZS) {
            this.KCZS = KCZS;
        }

        public String getMainCode() {
            return mainCode;
        }

        public void setMainCode(String mainCode) {
            this.mainCode = mainCode;
        }

        public String getSPZCZ() {
            return SPZCZ;
        }

        public void setSPZCZ(String SPZCZ) {
            this.SPZCZ = SPZCZ;
        }
    }
}
