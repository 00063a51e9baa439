/*
 * Carries a list of JXSXYMXB entries, the list form of the single value held by XYGL003Model.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSXYMXB;

import java.util.List;

public class XYGL004Model extends BaseModel<XYGL004Model> {

    private List<JXSXYMXB> JXSXYMXB;

    public List<JXSXYMXB> getJXSXYMXB() {
        return JXSXYMXB;
    }

    public void setJXSXYMXB(List<JXSXYMXB> JXSXYMXB) {
        this.JXSXYMXB = JXSXYMXB;
    }

}
