/*
 * Pairs a list of DDB rows with an int Total; DDB has no import, so it resolves to a type in this
 * same package.
 */
package com.ixrirex.firstgrid.model;

import java.util.List;

public class WLModel005  extends BaseModel<WLModel005>{


    private List<DDB> DDB;

    private int Total;

    public List<DDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<DDB> DDB) {
        this.DDB = DDB;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

}
