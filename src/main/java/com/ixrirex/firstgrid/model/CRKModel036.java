/*
 * Pairs an int Total with a list of SiblingOrderDDB rows. The two are set separately, and nothing
 * keeps Total equal to the list's size.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SiblingOrderDDB;

import java.util.List;

public class CRKModel036 extends BaseModel<CRKModel036>{

    private int Total;
    private List<SiblingOrderDDB> DDB;

    public List<SiblingOrderDDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<SiblingOrderDDB> DDB) {
        this.DDB = DDB;
    }

    public int getTotal() {
        return Total;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without needing this.
     */
    public void setTotal(int total) {
        Total = total;
    }
}
