/*
 * Holds one list of CRKMXB rows; an unset list reads as null, and the stored list is the caller's
 * own.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class CRKModel016 extends BaseModel<CRKModel016> {

    private List<CRKMXB> CRKMXB;

    public List<CRKMXB> getCRKMXB() {
        return CRKMXB;
    }

    public void setCRKMXB(List<CRKMXB> CRKMXB) {
        this.CRKMXB = CRKMXB;
    }

}
