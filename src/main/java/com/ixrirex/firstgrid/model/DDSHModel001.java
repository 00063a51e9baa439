/*
 * Holds a list of XNCKB rows, storing and returning the caller's list reference without copying
 * it.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.XNCKB;

import java.util.List;

public class DDSHModel001 extends BaseModel<DDSHModel001>{

    private List<XNCKB> XNCKB;

    public List<XNCKB> getXNCKB() {
        return XNCKB;
    }

    public void setXNCKB(List<XNCKB> XNCKB) {
        this.XNCKB = XNCKB;
    }
}
