/*
 * Holds one ZZJGB record in a BaseModel subclass, stored and returned unchanged through its getter
 * and setter.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;

public class ZZJGModel004 extends BaseModel<ZZJGModel004> {
    private ZZJGB ZZJGB;

    public ZZJGB getZZJGB() {
        return ZZJGB;
    }

    public void setZZJGB(ZZJGB ZZJGB) {
        this.ZZJGB = ZZJGB;
    }
}
