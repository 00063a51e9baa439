/*
 * Carries one list of XSRY rows, which is null until setXSRY stores the caller's list reference
 * without copying it.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.XSRY;

import java.util.List;

public class AfterBrandChoose extends BaseModel<AfterBrandChoose> {

    private List<XSRY> XSRY;

    public List<XSRY> getXSRY() {
        return XSRY;
    }

    public void setXSRY(List<XSRY> XSRY) {
        this.XSRY = XSRY;
    }


}
