/*
 * Pairs an int Total with a list of tablemodel DDB rows; Total is primitive, so an unset value
 * reads as 0, while an unset list reads as null.
 */
package com.ixrirex.firstgrid.model;

import java.util.List;

public class CRKModel011 extends BaseModel<CRKModel011> {

    private int Total;
    private List<com.ixrirex.firstgrid.model.tablemodel.DDB> DDB;

    public List<com.ixrirex.firstgrid.model.tablemodel.DDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<com.ixrirex.firstgrid.model.tablemodel.DDB> DDB) {
        this.DDB = DDB;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
