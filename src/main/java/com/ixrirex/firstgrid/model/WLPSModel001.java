package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WLPSDDB;
import java.util.List;

/**
 * One page of the delivery orders list: the orders and how many there are in all.
 */
public class WLPSModel001 extends BaseModel<WLPSModel001> {
    private List<WLPSDDB> DDB;
    private int Total;

    public List<WLPSDDB> getDDB() {
        return DDB;
    }

    public int getTotal() {
        return Total;
    }
}
