/*
 * Holds a single SSMBB row, not a list, behind a getter and setter that pass the reference through
 * unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SSMBB;

public class SSDDoperationMode001 extends BaseModel<SSDDoperationMode001> {
    public com.ixrirex.firstgrid.model.tablemodel.SSMBB getSSMBB() {
        return SSMBB;
    }

    public void setSSMBB(com.ixrirex.firstgrid.model.tablemodel.SSMBB SSMBB) {
        this.SSMBB = SSMBB;
    }

    private com.ixrirex.firstgrid.model.tablemodel.SSMBB SSMBB;
}
