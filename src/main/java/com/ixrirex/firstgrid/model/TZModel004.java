/*
 * Holds a list of TZMXB rows together with an int Total; both are set and read through plain
 * accessors, with no checks and nothing linking one value to the other.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.TZMXB;

import java.util.List;

public class TZModel004 extends BaseModel<TZModel004> {

    private List<TZMXB> TZMXB;
    private int Total;

    public List<TZMXB> getTZMXB() {
        return TZMXB;
    }

    public void setTZMXB(List<TZMXB> TZMXB) {
        this.TZMXB = TZMXB;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

}
