/*
 * Model that extends BaseModel, parameterised with itself, and adds one KWB field with a plain
 * getter and setter.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import com.ixrirex.firstgrid.model.BaseModel;

public class CKModel004 extends BaseModel<CKModel004> {

    private KWB KWB;

    public KWB getKWB() {
        return KWB;
    }

    public void setKWB(KWB KWB) {
        this.KWB = KWB;
    }
}
