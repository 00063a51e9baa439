/*
 * Holds quantities for one item within a record as a Serializable bean. Two BigInteger identifiers
 * and one BigInteger reference are kept alongside four quantity counts. Accessors read and write
 * fields directly, with no checks.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class XTFPMXB implements Serializable{

    private BigInteger CKID;//销售出库表id
    private BigInteger SPPHID;//商品批号id
    private BigInteger SPID;//商品id
    /**
     * The four quantity fields are primitive long. They default to 0 and cannot hold null, and
     * passing a null Long to their setters throws NullPointerException on unboxing.
     */
    private long WJSL;//未加入出库数量
    private long FPSL;//已分配出库数量
    private long YJSL;//映射剩余数量
    private long ZCSL;//正常剩余数量

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public BigInteger getSPPHID() {
        return SPPHID;
    }

    public void setSPPHID(BigInteger SPPHID) {
        this.SPPHID = SPPHID;
    }

    public BigInteger getSPID() {
        return SPID;
    }

    public void setSPID(BigInteger SPID) {
        this.SPID = SPID;
    }

    public long getWJSL() {
        return WJSL;
    }

    public void setWJSL(long WJSL) {
        this.WJSL = WJSL;
    }

    public long getFPSL() {
        return FPSL;
    }

    public void setFPSL(long FPSL) {
        this.FPSL = FPSL;
    }

    public long getYJSL() {
        return YJSL;
    }

    public void setYJSL(long YJSL) {
        this.YJSL = YJSL;
    }

    public long getZCSL() {
        return ZCSL;
    }

    public void setZCSL(long ZCSL) {
        this.ZCSL = ZCSL;
    }
}
