/*
 * Carries a list of MKYWB entries; the setter keeps the caller's list reference rather than a
 * copy.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.MKYWB;

import java.util.List;

public class YHModel008 extends BaseModel<YHModel008> {

    private List<MKYWB> MKYWB;

    public List<MKYWB> getMKYWB() {
        return MKYWB;
    }

    public void setMKYWB(List<MKYWB> MKYWB) {
        this.MKYWB = MKYWB;
    }
}
