package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.YJMXB;
import java.util.List;

/**
 * One page of a deposit's detail rows and how many there are in all.
 */
public class YFKCKModel002 extends BaseModel<YFKCKModel002> {
    private List<YJMXB> YJMXB;
    private int Total;

    public List<YJMXB> getYJMXB() {
        return YJMXB;
    }

    public int getTotal() {
        return Total;
    }
}
