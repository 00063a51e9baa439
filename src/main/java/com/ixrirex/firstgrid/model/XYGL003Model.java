/*
 * Carries one JXSXYMXB object; XYGL004Model carries a list of the same type instead.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSXYMXB;

public class XYGL003Model extends BaseModel<XYGL003Model> {

    private JXSXYMXB JXSXYMXB;

    public JXSXYMXB getJXSXYMXB() {
        return JXSXYMXB;
    }

    public void setJXSXYMXB(JXSXYMXB JXSXYMXB) {
        this.JXSXYMXB = JXSXYMXB;
    }

}
