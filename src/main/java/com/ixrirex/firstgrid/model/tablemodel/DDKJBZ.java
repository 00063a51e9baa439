/*
 * Mutable bean of three BigInteger and three String values with plain getters and setters. It has
 * no constructor or defaults, so each field is null until its setter runs, and the class does not
 * implement Serializable.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.math.BigInteger;

/**
 * 蓝单子和债务单子扣减标志
 */

public class DDKJBZ {
    private BigInteger GUID;
    private String BZ;
    private String DDLX;
    private BigInteger CJR;
    /**
     * CJSJ is a BigInteger stored as given, with no range or sign check.
     */
    private BigInteger CJSJ;
    private String ZTBS;

    public BigInteger getGUID() {
        return GUID;
    }

    public void setGUID(BigInteger GUID) {
        this.GUID = GUID;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    public String getDDLX() {
        return DDLX;
    }

    public void setDDLX(String DDLX) {
        this.DDLX = DDLX;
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
}
