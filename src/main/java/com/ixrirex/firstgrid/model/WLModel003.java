/*
 * Carries a list of WLDB entries; the setter keeps the caller's own list rather than a copy, so
 * later edits to that list show through the getter.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WLDB;

import java.util.List;

public class WLModel003 extends BaseModel<WLModel003> {
    private List<WLDB> WLDB;

    public List<WLDB> getWLDB() {
        return WLDB;
    }

    public void setWLDB(List<WLDB> WLDB) {
        this.WLDB = WLDB;
    }
}
