/*
 * Wraps a list of SSRLB rows in a field named SSRLZDB. The accessors take the field name, not the
 * element type, and pass the list reference through unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SSRLB;

import java.util.List;

public class SSDDruluMode001 extends BaseModel<SSDDruluMode001>{
    public List<com.ixrirex.firstgrid.model.tablemodel.SSRLB> getSSRLZDB() {
        return SSRLZDB;
    }

    public void setSSRLZDB(List<com.ixrirex.firstgrid.model.tablemodel.SSRLB> SSRLZDB) {
        this.SSRLZDB = SSRLZDB;
    }

    private List<com.ixrirex.firstgrid.model.tablemodel.SSRLB> SSRLZDB;
}
