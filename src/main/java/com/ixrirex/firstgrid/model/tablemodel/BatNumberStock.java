/*
 * Serializable row pairing two BigInteger ids, CKID and SPPHID, with a long count KCSL, each read
 * and written through plain accessors.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * 批次号库存
 */
public class BatNumberStock implements Serializable {
    private BigInteger CKID;
    private BigInteger SPPHID;
    /**
     * Primitive long, so an unset KCSL reads 0, not null.
     */
    private long KCSL;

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

    public long getKCSL() {
        return KCSL;
    }

    public void setKCSL(long KCSL) {
        this.KCSL = KCSL;
    }
}
