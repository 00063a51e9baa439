package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A brand a company may trade, as the authorization lists return it; isSelect is the
 * pick state in the stock-check filter.
 */
public class brands implements Serializable {
    private BigInteger brand_id;
    private String brand_name;
    private boolean isSelect;

    public BigInteger getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public boolean getisSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
