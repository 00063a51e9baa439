/*
 * Pairs an int Total with a list of YHB rows. The two are set separately, and nothing here ties
 * Total to the size of the list.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YHB;

import java.util.List;

public class SSDD006model001 extends BaseModel<SSDD006model001>{
    private int Total;
    private List<YHB> YHB;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<YHB> getYHB() {
        return YHB;
    }

    public void setYHB(List<YHB> YHB) {
        this.YHB = YHB;
    }

}
