/*
 * Holds a single SSLXB row, not a list, behind a getter and setter that pass the reference through
 * unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SSLXB;

public class SSDDoperationNameMode001 extends BaseModel<SSDDoperationNameMode001>{
    public com.ixrirex.firstgrid.model.tablemodel.SSLXB getSSLXB() {
        return SSLXB;
    }

    public void setSSLXB(com.ixrirex.firstgrid.model.tablemodel.SSLXB SSLXB) {
        this.SSLXB = SSLXB;
    }

    private com.ixrirex.firstgrid.model.tablemodel.SSLXB SSLXB;
}
