/*
 * Holds a single ZZJGYQMB record in a BaseModel subclass, exposed through a plain getter and
 * setter.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.ZZJGYQMB;

public class ZZJGModel002 extends BaseModel<ZZJGModel002> {
    private ZZJGYQMB ZZJGYQMB;

    public ZZJGYQMB getZZJGYQMB() {
        return ZZJGYQMB;
    }

    public void setZZJGYQMB(ZZJGYQMB ZZJGYQMB) {
        this.ZZJGYQMB = ZZJGYQMB;
    }
}
