/*
 * Holds a list of ZZJGZJB records in a BaseModel subclass; the setter keeps the caller's list
 * reference rather than copying it.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZZJGZJB;

import java.util.List;

public class ZZJGModel003 extends BaseModel<ZZJGModel003> {
    private List<ZZJGZJB> ZZJGZJB;

    public List<ZZJGZJB> getZZJGZJB() {
        return ZZJGZJB;
    }

    public void setZZJGZJB(List<ZZJGZJB> ZZJGZJB) {
        this.ZZJGZJB = ZZJGZJB;
    }
}
