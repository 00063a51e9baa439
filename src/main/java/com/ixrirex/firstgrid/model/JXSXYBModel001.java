/*
 * Wraps one list of JXSXYB rows from the tablemodel package behind a getter and setter. The field
 * has the same name as its element type.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;

import java.util.List;

public class JXSXYBModel001 extends BaseModel<JXSXYBModel001> {

    private List<JXSXYB> JXSXYB;

    public List<JXSXYB> getJXSXYB() {
        return JXSXYB;
    }

    public void setJXSXYB(List<JXSXYB> JXSXYB) {
        this.JXSXYB = JXSXYB;
    }
}
