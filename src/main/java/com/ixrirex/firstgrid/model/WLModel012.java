/*
 * Carries a list of CRKMXB rows through plain accessors; WLModel014 declares the same single field
 * and the same accessors.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class WLModel012 extends BaseModel<WLModel012> {
    private List<CRKMXB> CRKMXB;

    public List<CRKMXB> getCRKMXB() {
        return CRKMXB;
    }

    public void setCRKMXB(List<CRKMXB> CRKMXB) {
        this.CRKMXB = CRKMXB;
    }
}
