/*
 * Wraps a single WDB object in a BaseModel subclass that is parameterized with its own type, using
 * plain accessors.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WDB;

public class WJFWModel001 extends BaseModel<WJFWModel001> {

    private WDB WDB;


    public WDB getWDB() {
        return WDB;
    }

    public void setWDB(WDB WDB) {
        this.WDB = WDB;
    }
}
