/*
 * Carries a list of CRKMXB rows, the same shape as WLModel012, but as a separate BaseModel
 * subclass parameterized with its own type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class WLModel014 extends BaseModel<WLModel014> {
    private List<CRKMXB> CRKMXB;

    public List<CRKMXB> getCRKMXB() {
        return CRKMXB;
    }

    public void setCRKMXB(List<CRKMXB> CRKMXB) {
        this.CRKMXB = CRKMXB;
    }
}
