package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;
import java.util.List;

/**
 * One page of the dealers' deposit list: the deposit rows and how many there are in all.
 */
public class YFKCKModel001 extends BaseModel<YFKCKModel001> {
    private List<JXSYJB> JXSYJB;
    private int Total;

    public List<JXSYJB> getJXSYJB() {
        return JXSYJB;
    }

    public int getTotal() {
        return Total;
    }
}
