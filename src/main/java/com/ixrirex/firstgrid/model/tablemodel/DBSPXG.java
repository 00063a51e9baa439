/*
 * Mutable bean of four BigInteger and four String values, each with a plain getter and setter that
 * assigns without checks. There is no constructor, so all fields start null. Unlike CRKMXB and
 * CommodityStock, it does not implement Serializable.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

/**
 * 待拨商品全部单据所有的已发货商品去重
 */
public class DBSPXG {
    /**
     * No equals or hashCode is defined, so two instances count as equal only when they are the
     * same object, and collections de-duplicate them by identity.
     */
    private BigInteger CKID;
    private String SPBH;
    private String SPMS;
    private BigInteger ZZJGPPID;
    private BigInteger SPID;
    private String CKMC;
    private BigInteger GUID;
    private String PPMC;

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public BigInteger getZZJGPPID() {
        return ZZJGPPID;
    }

    public void setZZJGPPID(BigInteger ZZJGPPID) {
        this.ZZJGPPID = ZZJGPPID;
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
}
