/*
 * Holds one WLDB object, not a list; it stays null until setWLDB is called.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WLDB;

public class CRKModel027 extends BaseModel<CRKModel027>  {

    private WLDB WLDB;

    public WLDB getWLDB() {
        return WLDB;
    }

    public void setWLDB(WLDB WLDB) {
        this.WLDB = WLDB;
    }
}
