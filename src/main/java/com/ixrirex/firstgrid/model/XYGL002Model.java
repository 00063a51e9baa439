/*
 * Carries a single JXSXYB object through plain accessors, on a BaseModel subclass parameterized
 * with its own type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;

public class XYGL002Model extends BaseModel<XYGL002Model> {

    private JXSXYB JXSXYB;

    public JXSXYB getJXSXYB() {
        return JXSXYB;
    }

    public void setJXSXYB(JXSXYB JXSXYB) {
        this.JXSXYB = JXSXYB;
    }

}
