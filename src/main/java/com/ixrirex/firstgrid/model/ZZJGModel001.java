/*
 * Carries a single ZZJGB object; ZYDDModel002 holds a list of the same type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;

public class ZZJGModel001 extends BaseModel<ZZJGModel001> {

    private ZZJGB ZZJGB;

    public ZZJGB getZZJGB() {
        return ZZJGB;
    }

    public void setZZJGB(ZZJGB ZZJGB) {
        this.ZZJGB = ZZJGB;
    }
}
