/*
 * Holds one JXSGXB record in a BaseModel subclass, stored and returned unchanged through its
 * getter and setter.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSGXB;

public class ZZJGModel010 extends BaseModel<ZZJGModel010> {
    private JXSGXB JXSGXB;

    public JXSGXB getJXSGXB() {
        return JXSGXB;
    }

    public void setJXSGXB(JXSGXB JXSGXB) {
        this.JXSGXB = JXSGXB;
    }
}
