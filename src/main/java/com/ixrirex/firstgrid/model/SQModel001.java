/*
 * Carries a list of business_lines rows in a field named after that same type. Its getter and
 * setter store and return the list reference unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.business_lines;

import java.util.List;

public class SQModel001 extends BaseModel<SQModel001>{

    private List<business_lines> business_lines;

    public List<com.ixrirex.firstgrid.model.tablemodel.business_lines> getBusiness_lines() {
        return business_lines;
    }

    public void setBusiness_lines(List<com.ixrirex.firstgrid.model.tablemodel.business_lines> business_lines) {
        this.business_lines = business_lines;
    }

}
