/*
 * Holds an int Total and a list of DDB; this unqualified DDB cannot be the tablemodel type,
 * because that package is not imported here.
 */
package com.ixrirex.firstgrid.model;

import java.util.List;

public class CRKModel012 extends BaseModel<CRKModel012> {
    private int Total;

    private List<DDB> DDB;

    public List<DDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<DDB> DDB) {
        this.DDB = DDB;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

}
