package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.Brand;
import java.util.List;

/**
 * Reply of the brand query of the bid-price screen.
 */
public class ZBBHCKModel003 extends BaseModel<ZBBHCKModel003> {
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }
}
