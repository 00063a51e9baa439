/*
 * Holds a list of YHB records in a BaseModel subclass; the getter returns the same list instance
 * the setter received.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YHB;

import java.util.List;

public class ZZJGModel008 extends BaseModel<ZZJGModel008> {
    private List<YHB> YHB;

    public List<YHB> getYHB() {
        return YHB;
    }

    public void setYHB(List<YHB> YHB) {
        this.YHB = YHB;
    }
}
