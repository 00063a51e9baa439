/*
 * Wraps a list of SSMBB rows behind a getter and setter that pass the list reference through
 * unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SSMBB;

import java.util.List;

public class SSDDTempletTagMode001 extends BaseModel<SSDDTempletTagMode001> {
    public List<SSMBB> getSSMBB() {
        return SSMBB;
    }

    public void setSSMBB(List<SSMBB> SSMBB) {
        this.SSMBB = SSMBB;
    }

    private List<SSMBB> SSMBB;
}
