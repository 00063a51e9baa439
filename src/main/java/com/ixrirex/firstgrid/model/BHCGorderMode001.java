/*
 * Holds a BigInteger FPDID and a list of DDSPGLB rows; both stay null until set, and the list
 * setter keeps the caller's list rather than a copy.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;

import java.math.BigInteger;
import java.util.List;

public class BHCGorderMode001 extends BaseModel<BHCGorderMode001> {

    private BigInteger FPDID;
    private List<DDSPGLB> DDSPGLB;

    public BigInteger getFPDID() {
        return FPDID;
    }

    public void setFPDID(BigInteger FPDID) {
        this.FPDID = FPDID;
    }

    public List<DDSPGLB> getDDSPGLB() {
        return DDSPGLB;
    }

    public void setDDSPGLB(List<DDSPGLB> DDSPGLB) {
        this.DDSPGLB = DDSPGLB;
    }
}
