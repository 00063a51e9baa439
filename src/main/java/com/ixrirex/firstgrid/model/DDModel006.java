/*
 * Wraps a single DDB object, which stays null until setDDB is called.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.DDB;

public class DDModel006 extends BaseModel<DDModel006>{

    /**
     * Inside this class, a bare DDB in an expression means this field, so static members of the
     * DDB type need its qualified name.
     */
    private DDB DDB;

    public DDB getDDB() {
        return DDB;
    }

    public void setDDB(DDB DDB) {
        this.DDB = DDB;
    }
}
