/*
 * Carries two lists, tablemodel DDB rows and CRKMXB rows, which are set and read independently.
 * DDB is written with its full package because only CRKMXB is imported.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;

import java.util.List;

public class CRKModel019 extends BaseModel<CRKModel019>{
    private List<com.ixrirex.firstgrid.model.tablemodel.DDB> DDB;
    private List<CRKMXB> CRKMXB;

    public List<com.ixrirex.firstgrid.model.tablemodel.DDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<com.ixrirex.firstgrid.model.tablemodel.DDB> DDB) {
        this.DDB = DDB;
    }

    public List<CRKMXB> getCRKMXB() {
        return CRKMXB;
    }

    public void setCRKMXB(List<CRKMXB> CRKMXB) {
        this.CRKMXB = CRKMXB;
    }
}
