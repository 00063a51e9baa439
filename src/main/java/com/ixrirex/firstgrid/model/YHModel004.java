/*
 * Groups three independent objects, a YHYYCXZTB from this package plus YHB and ZZJGB table
 * objects, each with its own getter and setter. Nothing links or checks the three values, and any
 * that is left unset stays null.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;

public class YHModel004 extends BaseModel<YHModel004> {

    private YHYYCXZTB YHYYCXZTB;
    private YHB YHB;
    private ZZJGB ZZJGB;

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

    public ZZJGB getZZJGB() {
        return ZZJGB;
    }

    public void setZZJGB(ZZJGB ZZJGB) {
        this.ZZJGB = ZZJGB;
    }

}
