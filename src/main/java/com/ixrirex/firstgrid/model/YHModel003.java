/*
 * Carries a single YHB object, the same kind of field that YHModel001 and YHModel004 also hold.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YHB;

public class YHModel003 extends BaseModel<YHModel003> {


    private YHB YHB;

    public YHB getYHB() {
        return YHB;
    }

    public void setYHB(YHB YHB) {
        this.YHB = YHB;
    }
}
