/*
 * Carries a list of ZZJGB entries; ZZJGModel001 holds a single ZZJGB of the same type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;

import java.util.List;

public class ZYDDModel002 extends BaseModel<ZYDDModel002> {
    private List<ZZJGB> ZZJGB;

    public List<ZZJGB> getZZJGB() {
        return ZZJGB;
    }

    public void setZZJGB(List<ZZJGB> ZZJGB) {
        this.ZZJGB = ZZJGB;
    }
}
