/*
 * Pairs a list of OrderCenterDDB rows with an int total; total defaults to 0 and is set on its
 * own, so it need not equal the list size.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.OrderCenterDDB;

import java.util.List;

public class DDZXModel001 extends BaseModel<DDZXModel001> {
    private List<OrderCenterDDB> DDB;
    private int total;

    public List<OrderCenterDDB> getDDB() {
        return DDB;
    }

    public void setDDB(List<OrderCenterDDB> DDB) {
        this.DDB = DDB;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
