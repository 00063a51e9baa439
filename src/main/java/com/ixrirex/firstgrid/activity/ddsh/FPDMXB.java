/*
 * A serializable data holder with three BigInteger identifiers (CKID, SPID, SPPHID), a long SL and
 * two strings, SPBH and SPPH. The plain getters and setters do no checks. YZD_FPDMXB and ZD_FPDMXB
 * each wrap one of these records next to a long of their own.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import java.io.Serializable;
import java.math.BigInteger;

public class FPDMXB implements Serializable {
    private BigInteger CKID;
    private BigInteger SPID;
    private BigInteger SPPHID;
    /**
     * SL is a primitive long, so when it is never set it reads as 0 rather than null, unlike the
     * BigInteger fields.
     */
    private long SL;
    private String SPBH;
    private String SPPH;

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

    public BigInteger getSPPHID() {
        return SPPHID;
    }

    public void setSPPHID(BigInteger SPPHID) {
        this.SPPHID = SPPHID;
    }

    public long getSL() {
        return SL;
    }

    public void setSL(long SL) {
        this.SL = SL;
    }

    public String getSPBH() {
        return SPBH;
    }

    public void setSPBH(String SPBH) {
        this.SPBH = SPBH;
    }

    public String getSPPH() {
        return SPPH;
    }

    public void setSPPH(String SPPH) {
        this.SPPH = SPPH;
    }
}
