/*
 * Wraps one ZYWLPSDB object in a Serializable class that, unlike most models here, does not extend
 * BaseModel.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZYWLPSDB;

import java.io.Serializable;

public class WLPSXXModel implements Serializable {
    private ZYWLPSDB  ZYWLPSDB;

    public ZYWLPSDB getZYWLPSDB() {
        return ZYWLPSDB;
    }

    public void setZYWLPSDB(ZYWLPSDB ZYWLPSDB) {
        this.ZYWLPSDB = ZYWLPSDB;
    }
}
