/*
 * Holds one text field and two BigInteger fields as a serializable bean with plain get/set pairs.
 * An unset field reads as null, and no ordering between SCRQ and YXQZ is enforced.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

public class SPDetailProperty implements Serializable {
    private String SPLX;
    private BigInteger SCRQ;
    private BigInteger YXQZ;

    public String getSPLX() {
        return SPLX;
    }

    public void setSPLX(String SPLX) {
        this.SPLX = SPLX;
    }

    public BigInteger getSCRQ() {
        return SCRQ;
    }

    public void setSCRQ(BigInteger SCRQ) {
        this.SCRQ = SCRQ;
    }

    public BigInteger getYXQZ() {
        return YXQZ;
    }

    public void setYXQZ(BigInteger YXQZ) {
        this.YXQZ = YXQZ;
    }
}
