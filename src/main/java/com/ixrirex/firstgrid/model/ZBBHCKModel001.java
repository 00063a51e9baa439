/*
 * Carries a list of SPJGB entries through plain accessors, on a BaseModel subclass parameterized
 * with its own type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SPJGB;

import java.util.List;

public class ZBBHCKModel001 extends BaseModel<ZBBHCKModel001> {
    private List<SPJGB> SPJGB;

    public List<SPJGB> getSPJGB() {
        return SPJGB;
    }

    public void setSPJGB(List<SPJGB> SPJGB) {
        this.SPJGB = SPJGB;
    }
}
