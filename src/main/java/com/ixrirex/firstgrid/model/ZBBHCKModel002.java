package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSGXB;
import java.util.List;

/**
 * Reply of the dealers' hospital query: the dealer-hospital relations.
 */
public class ZBBHCKModel002 extends BaseModel<ZBBHCKModel002> {
    private List<JXSGXB> JXSGXB;

    public List<JXSGXB> getJXSGXB() {
        return JXSGXB;
    }
}
