/*
 * Carries a list of SYGXHPZB entries through plain accessors; the list is null until setSYGXHPZB
 * is called.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.SYGXHPZB;

import java.util.List;

public class YHModel007 extends BaseModel<YHModel007> {

    private List<SYGXHPZB> SYGXHPZB;

    public List<SYGXHPZB> getSYGXHPZB() {
        return SYGXHPZB;
    }

    public void setSYGXHPZB(List<SYGXHPZB> SYGXHPZB) {
        this.SYGXHPZB = SYGXHPZB;
    }

}
