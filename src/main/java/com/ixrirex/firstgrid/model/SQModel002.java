/*
 * Carries a list of brands rows in a field of the same name. Its getter and setter pass the list
 * reference through unchanged.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.brands;

import java.util.List;

public class SQModel002 extends BaseModel<SQModel002>{
    private List<brands> brands;

    public List<com.ixrirex.firstgrid.model.tablemodel.brands> getBrands() {
        return brands;
    }

    public void setBrands(List<com.ixrirex.firstgrid.model.tablemodel.brands> brands) {
        this.brands = brands;
    }
}
