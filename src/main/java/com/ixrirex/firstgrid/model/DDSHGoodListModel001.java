/*
 * Holds a list of CKQHQD rows under a field of the same name. The setter stores the caller's
 * reference and the getter returns it unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.CKQHQD;

import java.util.List;

public class DDSHGoodListModel001 extends BaseModel<DDSHGoodListModel001>{

    private List<CKQHQD> CKQHQD;

    public List<CKQHQD> getCKQHQD() {
        return CKQHQD;
    }

    public void setCKQHQD(List<CKQHQD> CKQHQD) {
        this.CKQHQD = CKQHQD;
    }
}
