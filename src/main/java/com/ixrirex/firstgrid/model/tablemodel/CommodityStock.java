/*
 * Serializable bean of three values with plain getters and setters and no other logic.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 手持商品可调拨数量查询
 */

public class CommodityStock implements Serializable {
    //商品编号
    private BigInteger SPID;
    //库房编号
    private BigInteger CKID;
    //库存数量
    private long KCSL;

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    /**
     * KCSL is a primitive long, so it reads 0 until set and cannot be null, unlike the BigInteger
     * CKID and SPID.
     */
    public long getKCSL() {
        return KCSL;
    }

    public void setKCSL(long KCSL) {
        this.KCSL = KCSL;
    }
}
