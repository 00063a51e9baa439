/*
 * Pairs an int Total with a list of TZMXB rows. The two are set separately, so Total need not
 * equal the list size, and an unset Total reads as 0.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.TZMXB;

import java.util.List;

public class TZModel003 extends BaseModel<TZModel003> {

    private int Total;

    public List<TZMXB> getTZMXB() {
        return TZMXB;
    }

    public void setTZMXB(List<TZMXB> TZMXB) {
        this.TZMXB = TZMXB;
    }

    private List<TZMXB> TZMXB;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
