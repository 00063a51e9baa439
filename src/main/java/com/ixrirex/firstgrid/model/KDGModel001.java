/*
 * Wraps one KDGModel result object, stored and returned by reference through setKdgResult and
 * getKdgResult, and null until set.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.KDGModel;

public class KDGModel001 extends BaseModel<KDGModel001> {
    private KDGModel kdgResult;

    public KDGModel getKdgResult() {
        return kdgResult;
    }

    public void setKdgResult(KDGModel kdgResult) {
        this.kdgResult = kdgResult;
    }
}
