/*
 * Pairs a YHYYCXZTB record from this package with a YHB table object; each is held and returned as
 * given, and stays null until set.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YHB;

public class YHModel001 extends BaseModel<YHModel001> {

    private YHYYCXZTB YHYYCXZTB;
    private YHB YHB;

    public YHYYCXZTB getYHYYCXZTB() {
        return YHYYCXZTB;
    }

    public void setYHYYCXZTB(YHYYCXZTB YHYYCXZTB) {
        this.YHYYCXZTB = YHYYCXZTB;
    }

    public YHB getYHB() {
        return YHB;
    }

    public void setYHB(YHB YHB) {
        this.YHB = YHB;
    }
}
