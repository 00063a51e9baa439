/*
 * Wraps a list of SSBWB rows behind a getter and setter that pass the list reference through
 * unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SSBWB;

import java.util.List;

public class SSDDbuweiMode001 extends BaseModel<SSDDbuweiMode001>{
    public List<SSBWB> getSSBWB() {
        return SSBWB;
    }

    public void setSSBWB(List<SSBWB> SSBWB) {
        this.SSBWB = SSBWB;
    }

    private List<SSBWB> SSBWB;
}
