/*
 * Holds one serializable record of text fields, BigInteger identifiers and BigDecimal coordinates,
 * each exposed through a getter and setter that store and return values unchanged. Field
 * declarations are interleaved with their accessors. Only the first five strings are private; the
 * rest have package access, so same-package code can bypass the accessors.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class ZZJGWLDZB implements Serializable {
    private String DRXH;
    private String MRCK;
    private String QX;
    /**
     * S and SS are distinct fields. setS assigns through a lower-case parameter, which works
     * because Java names are case-sensitive and s does not shadow S.
     */
    private String S;
    private String SS;

    public String getDRXH() {
        return DRXH;
    }

    public void setDRXH(String DRXH) {
        this.DRXH = DRXH;
    }

    public String getMRCK() {
        return MRCK;
    }

    public void setMRCK(String MRCK) {
        this.MRCK = MRCK;
    }

    public String getQX() {
        return QX;
    }

    public void setQX(String QX) {
        this.QX = QX;
    }

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getSS() {
        return SS;
    }

    public void setSS(String SS) {
        this.SS = SS;
    }

    /**
     * GUID, SSJXSID and GLCKID are package-private BigIntegers with no size limit. Each is null
     * until its setter runs, so callers must check before calling methods such as compareTo on
     * them.
     */
    BigInteger GUID;

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    BigInteger SSJXSID;

    public BigInteger getSSJXSID() {
        return SSJXSID;
    }

    public void setSSJXSID(BigInteger SSJXSID) {
        this.SSJXSID = SSJXSID;
    }

    BigInteger GLCKID;

    public BigInteger getGLCKID() {
        return GLCKID;
    }

    public void setGLCKID(BigInteger GLCKID) {
        this.GLCKID = GLCKID;
    }

    /**
     * @param sFLX  送货、取货
     */
    String SFLX;
    /**
     * @param sFMR  是否默认
     */
    String SFMR;
    /**
     * @param xZQHID  联动区划最底层
     */
    BigInteger XZQHID;
    /**
     * @param dZ  地址
     */
    String DZ;
    /**
     * JD and WD are BigDecimal, so they keep the exact decimal digits given, unlike the double
     * coordinates in ZYWLPSDB. Their equals also compares scale: 1.0 and 1.00 are not equal, while
     * compareTo returns 0 for them.
     */
    BigDecimal JD;
    BigDecimal WD;
    /**
     * GD is a BigInteger, so it holds only whole numbers, and a fractional value must be rounded
     * or truncated before it can be stored.
     */
    BigInteger GD;
    /**
     * @param lXRID  人员ID
     */
    BigInteger LXRID;
    /**
     * @param lXR  人员姓名
     */
    String LXR;
    /**
     * @param lXDH  人员电话
     */
    String LXDH;
    /**
     * @param lXSJ  人员手机用于微信
     */
    String LXSJ;
    /**
     * @param cJR  创建人
     */
    BigInteger CJR;
    /**
     * @param cJSJ  创建时间
     */
    BigInteger CJSJ;
    /**
     * @param zTBS  状态1有效0无效
     */
    String ZTBS;

    /**
     * SFLX and SFMR are Strings, so these setters accept any text, not only the values named in
     * the field comments.
     */
    public String getSFLX() {
        return SFLX;
    }

    public void setSFLX(String SFLX) {
        this.SFLX = SFLX;
    }

    public String getSFMR() {
        return SFMR;
    }

    public void setSFMR(String SFMR) {
        this.SFMR = SFMR;
    }

    public BigInteger getXZQHID() {
        return XZQHID;
    }

    public void setXZQHID(BigInteger XZQHID) {
        this.XZQHID = XZQHID;
    }

    public String getDZ() {
        return DZ;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
    }

    public BigDecimal getJD() {
        return JD;
    }

    public void setJD(BigDecimal JD) {
        this.JD = JD;
    }

    public BigDecimal getWD() {
        return WD;
    }

    public void setWD(BigDecimal WD) {
        this.WD = WD;
    }

    public BigInteger getGD() {
        return GD;
    }

    public void setGD(BigInteger GD) {
        this.GD = GD;
    }

    public BigInteger getLXRID() {
        return LXRID;
    }

    public void setLXRID(BigInteger LXRID) {
        this.LXRID = LXRID;
    }

    public String getLXR() {
        return LXR;
    }

    public void setLXR(String LXR) {
        this.LXR = LXR;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getLXSJ() {
        return LXSJ;
    }

    public void setLXSJ(String LXSJ) {
        this.LXSJ = LXSJ;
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

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }

    /**
     * CKLJ, CKMC and XZQHDZ are independent strings stored as given. No method derives one from
     * another or from XZQHID, so each must be set on its own.
     */
    String CKLJ;

    public String getCKLJ() {
        return CKLJ;
    }

    public void setCKLJ(String CKLJ) {
        this.CKLJ = CKLJ;
    }

    String CKMC;

    public String getCKMC() {
        return CKMC;
    }

    public void setCKMC(String CKMC) {
        this.CKMC = CKMC;
    }

    String XZQHDZ;

    public String getXZQHDZ() {
        return XZQHDZ;
    }

    public void setXZQHDZ(String XZQHDZ) {
        this.XZQHDZ = XZQHDZ;
    }
}
