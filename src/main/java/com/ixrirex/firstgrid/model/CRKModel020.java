/*
 * Carries a single list of CRKMXB rows through a plain getter and setter, with no checks or
 * copying.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class CRKModel020 extends BaseModel<CRKModel020> {

    private List<CRKMXB> CRKMXB;

    public List<CRKMXB> getCRKMXB() {
        return CRKMXB;
    }

    public void setCRKMXB(List<CRKMXB> CRKMXB) {
        this.CRKMXB = CRKMXB;
    }

}
