/*
 * Carries a single FPDID as a BigInteger in a BaseModel subtype; it is null until set.
 */
package com.ixrirex.firstgrid.model;

import java.math.BigInteger;

public class ResultFPDID extends  BaseModel<ResultFPDID>{

    private BigInteger FPDID;

    public BigInteger getFPDID() {
        return FPDID;
    }

    public void setFPDID(BigInteger FPDID) {
        this.FPDID = FPDID;
    }
}
