/*
 * Carries a list of JXSGXB entries; the setter stores the given list reference without copying it.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.JXSGXB;

import java.util.List;

public class XyglModel001 extends BaseModel<XyglModel001> {

    private List<JXSGXB> JXSGXB;

    public List<JXSGXB> getJXSGXB() {
        return JXSGXB;
    }

    public void setJXSGXB(List<JXSGXB> JXSGXB) {
        this.JXSGXB = JXSGXB;
    }

}
