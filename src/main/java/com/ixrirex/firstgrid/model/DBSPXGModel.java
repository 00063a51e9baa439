/*
 * Holds one list of DBSPXG rows and, unlike the BaseModel subclasses, extends nothing.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.DBSPXG;

import java.util.List;

public class DBSPXGModel {
    /**
     * The field shares its element type's name. Java resolves a bare DBSPXG in an expression to
     * the field, and in a type position to the class.
     */
    private List<DBSPXG> DBSPXG;

    public List<DBSPXG> getDBSPXG() {
        return DBSPXG;
    }

    public void setDBSPXG(List<DBSPXG> DBSPXG) {
        this.DBSPXG = DBSPXG;
    }
}
