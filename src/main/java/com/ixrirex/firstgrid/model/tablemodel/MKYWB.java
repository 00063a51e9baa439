/*
 * Carries six columns as a mutable bean with one getter and setter per field and no logic. The
 * class does not implement Serializable, so it cannot go through Java object serialization as it
 * stands.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

/**
 * 业务模块数据库表
 */

public class MKYWB {
    /**
     * GUID, MKID and CJSJ are BigInteger and stay null until set, so callers must null-check them
     * before comparing or doing arithmetic.
     */
    private BigInteger GUID;
    private BigInteger MKID;
    private String YWMC;
    private BigInteger CJSJ;
    private String CJR;
    private String ZTBS;


    public String getCJR() {
        return CJR;
    }

    public void setCJR(String CJR) {
        this.CJR = CJR;
    }

    public BigInteger getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(BigInteger CJSJ) {
        this.CJSJ = CJSJ;
    }

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public BigInteger getMKID() {
        return MKID;
    }

    public void setMKID(BigInteger MKID) {
        this.MKID = MKID;
    }

    public String getYWMC() {
        return YWMC;
    }

    public void setYWMC(String YWMC) {
        this.YWMC = YWMC;
    }

    public String getZTBS() {
        return ZTBS;
    }

    public void setZTBS(String ZTBS) {
        this.ZTBS = ZTBS;
    }
}
