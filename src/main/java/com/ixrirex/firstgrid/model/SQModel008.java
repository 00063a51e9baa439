/*
 * Carries a list of spclass rows in a field of the same name. Its getter and setter pass the list
 * reference through unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.spclass;

import java.util.List;

public class SQModel008 extends BaseModel<SQModel008>{

    private List<spclass> spclass;

    public List<com.ixrirex.firstgrid.model.tablemodel.spclass> getSpclass() {
        return spclass;
    }

    public void setSpclass(List<com.ixrirex.firstgrid.model.tablemodel.spclass> spclass) {
        this.spclass = spclass;
    }
}
