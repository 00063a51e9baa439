/*
 * Carries a list of WLGSB entries through plain accessors; the field stays null until setWLGSB is
 * called.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WLGSB;

import java.util.List;

public class WLModel004 extends BaseModel<WLModel004> {
    private List<WLGSB> WLGSB;

    public List<WLGSB> getWLGSB() {
        return WLGSB;
    }

    public void setWLGSB(List<WLGSB> WLGSB) {
        this.WLGSB = WLGSB;
    }
}
