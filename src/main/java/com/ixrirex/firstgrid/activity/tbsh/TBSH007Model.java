package com.ixrirex.firstgrid.activity.tbsh;

import com.ixrirex.firstgrid.model.tablemodel.SPCCB;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * One goods row of a storage location offered for a transfer (TBSH007) and carried back to the
 * transfer form (TBSH004). The quantities are: ZSL total at the location, XZSL chosen, SYSL left at
 * the location, KXSL still choosable, KCSL_SPID stock of the goods and KCSL_SPPHID stock of the
 * batch in the warehouse.
 */
public class TBSH007Model implements Serializable {
    private BigInteger CKID;
    private BigInteger KWID;
    private String KWMC;
    private SPCCB SPCCB;
    private BigInteger ZSL;
    private BigInteger XZSL;
    private BigInteger SYSL;
    private BigInteger KXSL;
    private BigInteger KCSL_SPID;
    private BigInteger KCSL_SPPHID;

    public BigInteger getCKID() {
        return CKID;
    }

    public void setCKID(BigInteger CKID) {
        this.CKID = CKID;
    }

    public BigInteger getKWID() {
        return KWID;
    }

    public void setKWID(BigInteger KWID) {
        this.KWID = KWID;
    }

    public String getKWMC() {
        return KWMC;
    }

    public void setKWMC(String KWMC) {
        this.KWMC = KWMC;
    }

    public SPCCB getSPCCB() {
        return SPCCB;
    }

    public void setSPCCB(SPCCB SPCCB) {
        this.SPCCB = SPCCB;
    }

    public BigInteger getZSL() {
        return ZSL;
    }

    public void setZSL(BigInteger ZSL) {
        this.ZSL = ZSL;
    }

    public BigInteger getXZSL() {
        return XZSL;
    }

    public void setXZSL(BigInteger XZSL) {
        this.XZSL = XZSL;
    }

    public BigInteger getSYSL() {
        return SYSL;
    }

    public void setSYSL(BigInteger SYSL) {
        this.SYSL = SYSL;
    }

    public BigInteger getKXSL() {
        return KXSL;
    }

    public void setKXSL(BigInteger KXSL) {
        this.KXSL = KXSL;
    }

    public BigInteger getKCSL_SPID() {
        return KCSL_SPID;
    }

    public void setKCSL_SPID(BigInteger KCSL_SPID) {
        this.KCSL_SPID = KCSL_SPID;
    }

    public BigInteger getKCSL_SPPHID() {
        return KCSL_SPPHID;
    }

    public void setKCSL_SPPHID(BigInteger KCSL_SPPHID) {
        this.KCSL_SPPHID = KCSL_SPPHID;
    }
}
