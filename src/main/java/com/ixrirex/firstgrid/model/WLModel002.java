/*
 * Carries one WLDB object through a getter and setter, on a BaseModel subclass parameterized with
 * its own type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WLDB;

public class WLModel002 extends BaseModel<WLModel002> {

    private WLDB WLDB;

    public WLDB getWLDB() {
        return WLDB;
    }

    public void setWLDB(WLDB WLDB) {
        this.WLDB = WLDB;
    }
}
