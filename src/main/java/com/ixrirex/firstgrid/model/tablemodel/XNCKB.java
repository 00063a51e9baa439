/*
 * Holds one record's column values as a mutable JavaBean. Each private field has a public getter
 * and setter that read or write it directly, with no validation, conversion or defaulting. Numeric
 * columns mix BigDecimal and BigInteger, text columns are String, and a boolean and a List of
 * BigInteger sit beside them. Because the class implements Serializable, instances can go through
 * Java serialization as long as the stored list and its elements can too. Object fields stay null
 * and the boolean stays false until a setter runs.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class XNCKB implements Serializable {
    private String CKZT;
    /**
     * The identifier-like columns here are BigDecimal, so compare them with compareTo rather than
     * equals: BigDecimal.equals also checks scale, which makes 1.0 and 1.00 unequal even though
     * compareTo returns 0 for them.
     */
    private BigDecimal GUID;
    private BigDecimal CJSJ;
    private BigDecimal CJR;
    private String DRXH;
    private String CKMS;
    private String CKLX;
    private String CKMC;
    private String SZDZ;
    private BigDecimal CKID;
    private BigDecimal JXSID;
    private BigDecimal XZQHID;
    private BigDecimal WD;
    private BigDecimal JD;
    private BigDecimal GD;
    private String JP;
    private String LXDH;
    /**
     * The two count columns are BigInteger rather than BigDecimal, so they hold whole numbers only
     * and have no scale to match when compared.
     */
    private BigInteger SPZS;
    private BigInteger KCZS;
    private BigDecimal FJCKID;
    private String FJCKMC;
    private String ZTBS;
    private String MRCK;
    private BigDecimal ZJ;
    private BigDecimal YXJ;
    /**
     * The list is stored as given, and nothing in this class creates one, so it is null until
     * setCk_arr runs.
     */
    private List<BigInteger> ck_arr;
    /**
     * This is a primitive boolean, so it can never be null and reads false on a new instance.
     */
    private boolean service;
    private String LXR;
    private BigDecimal LXRID;
    private String JXSMC;

    public BigDecimal getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigDecimal CJSJ) {
        this.CJSJ = CJSJ;
    }

    public BigDecimal getWD() {
        return WD;
    }

    public void setWD(BigDecimal WD) {
        this.WD = WD;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public BigDecimal getGD() {
        return GD;
    }

    public void setGD(BigDecimal GD) {
        this.GD = GD;
    }

    public BigDecimal getJD() {
        return JD;
    }

    public void setJD(BigDecimal JD) {
        this.JD = JD;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    public BigDecimal getCKID() {
        return CKID;
    }

    public void setCKID(BigDecimal CKID) {
        this.CKID = CKID;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * bean's state as well.
     */
    public List<BigInteger> getCk_arr() {
        return ck_arr;
    }

    /**
     * Keeps the caller's reference without copying, and accepts null.
     */
    public void setCk_arr(List<BigInteger> ck_arr) {
        this.ck_arr = ck_arr;
    }

    public BigDecimal getYXJ() {
        return YXJ;
    }

    public void setYXJ(BigDecimal YXJ) {
        this.YXJ = YXJ;
    }

    public String getJXSMC() {
        return JXSMC;
    }

    public void setJXSMC(String JXSMC) {
        this.JXSMC = JXSMC;
    }

    public BigDecimal getFJCKID() {
        return FJCKID;
    }

    public void setFJCKID(BigDecimal FJCKID) {
        this.FJCKID = FJCKID;
    }

    public String getCKZT() {
        return CKZT;
    }

    public void setCKZT(String CKZT) {
        this.CKZT = CKZT;
    }

    public BigDecimal getGUID() {
        return GUID;
    }

    public void setGUID(BigDecimal GUID) {
        this.GUID = GUID;
    }

    public String getDRXH() {
        return DRXH;
    }

    public void setDRXH(String DRXH) {
        this.DRXH = DRXH;
    }

    public BigDecimal getZJ() {
        return ZJ;
    }

    public void setZJ(BigDecimal ZJ) {
        this.ZJ = ZJ;
    }


    public String getFJCKMC() {
        return FJCKMC;
    }

    public void setFJCKMC(String FJCKMC) {
        this.FJCKMC = FJCKMC;
    }

    public BigInteger getKCZS() {
        return KCZS;
    }

    public void setKCZS(BigInteger KCZS) {
        this.KCZS = KCZS;
    }

    public BigDecimal getXZQHID() {
        return XZQHID;
    }

    public void setXZQHID(BigDecimal XZQHID) {
        this.XZQHID = XZQHID;
    }

    public String getMRCK() {
        return MRCK;
    }

    public void setMRCK(String MRCK) {
        this.MRCK = MRCK;
    }

    public BigDecimal getJXSID() {
        return JXSID;
    }

    public void setJXSID(BigDecimal JXSID) {
        this.JXSID = JXSID;
    }

    public String getCKMS() {
        return CKMS;
    }

    public void setCKMS(String CKMS) {
        this.CKMS = CKMS;
    }

    public BigDecimal getLXRID() {
        return LXRID;
    }

    public void setLXRID(BigDecimal LXRID) {
        this.LXRID = LXRID;
    }

    public String getLXR() {
        return LXR;
    }

    public void setLXR(String LXR) {
        this.LXR = LXR;
    }

    public BigInteger getSPZS() {
        return SPZS;
    }

    public void setSPZS(BigInteger SPZS) {
        this.SPZS = SPZS;
    }

    public BigDecimal getCJR() {
        return CJR;
    }

    public void setCJR(BigDecimal CJR) {
        this.CJR = CJR;
    }

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    public String getSZDZ() {
        return SZDZ;
    }

    public void setSZDZ(String SZDZ) {
        this.SZDZ = SZDZ;
    }

    /**
     * The accessor uses the is prefix that JavaBeans applies to primitive boolean properties, so
     * bean tools expose this as a property named service.
     */
    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public String getJP() {
        return JP;
    }

    public void setJP(String JP) {
        this.JP = JP;
    }

    public String getCKLX() {
        return CKLX;
    }

    public void setCKLX(String CKLX) {
        this.CKLX = CKLX;
    }
}
