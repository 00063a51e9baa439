/*
 * Holds a list of ZZJGWLDZB entries and, unlike most models here, does not extend BaseModel.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;

import java.util.List;

public class WLModel009 {

    /**
     * Package-private, so code in this package can read or replace it without going through the
     * accessors.
     */
    List<ZZJGWLDZB> ZZJGWLDZB;

    public List<ZZJGWLDZB> getZZJGWLDZB() {
        return ZZJGWLDZB;
    }

    public void setZZJGWLDZB(List<ZZJGWLDZB> ZZJGWLDZB) {
        this.ZZJGWLDZB = ZZJGWLDZB;
    }
}
