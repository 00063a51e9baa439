/*
 * Wraps one KCPDB table model in a BaseModel subtype; the field is null until setKCPDB is called.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.KCPDB;

public class SPPCModel001 extends BaseModel<SPPCModel001>  {

    /**
     * The field shares its name with its type. The accessors write the type with its full package
     * name, which refers to the same imported KCPDB class.
     */
    private KCPDB KCPDB;

    public com.ixrirex.firstgrid.model.tablemodel.KCPDB getKCPDB() {
        return KCPDB;
    }

    public void setKCPDB(com.ixrirex.firstgrid.model.tablemodel.KCPDB KCPDB) {
        this.KCPDB = KCPDB;
    }
}
