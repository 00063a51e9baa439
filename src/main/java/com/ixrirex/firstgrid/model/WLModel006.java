/*
 * Pairs an int Total with a list of WLDB entries; Total starts at 0 and the list at null, and
 * neither setter checks the other value.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WLDB;

import java.util.List;

public class WLModel006 extends BaseModel<WLModel006> {

    private int Total;
    private List<WLDB> WLDB;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<WLDB> getWLDB() {
        return WLDB;
    }

    public void setWLDB(List<WLDB> WLDB) {
        this.WLDB = WLDB;
    }


}
