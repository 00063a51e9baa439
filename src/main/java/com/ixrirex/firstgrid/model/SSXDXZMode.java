/*
 * Wraps a list of SSXDXZ rows in a field named SSXDZXB. The accessors use that field name and pass
 * the list reference through unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SSXDXZ;

import java.util.List;

public class SSXDXZMode extends BaseModel<SSXDXZMode> {
    public List<SSXDXZ> getSSXDZXB() {
        return SSXDZXB;
    }

    public void setSSXDZXB(List<SSXDXZ> SSXDZXB) {
        this.SSXDZXB = SSXDZXB;
    }

    private List<SSXDXZ> SSXDZXB;
}
