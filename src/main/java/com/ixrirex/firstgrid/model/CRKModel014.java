/*
 * Wraps one list of CRKMXB rows; the setter keeps the caller's list itself, not a copy.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class CRKModel014 extends BaseModel<CRKModel014>{

    private List<CRKMXB> CRKMXB;

    public List<CRKMXB> getCRKMXB() {
        return CRKMXB;
    }

    public void setCRKMXB(List<CRKMXB> CRKMXB) {
        this.CRKMXB = CRKMXB;
    }

}
