package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * A business line a company works in, as the authorization lists return it; isSelect is
 * the pick state in the stock-check filter.
 */
public class business_lines implements Serializable {
    private BigInteger business_line_id;
    private String business_line_name;
    private boolean isSelect;

    public BigInteger getBusiness_line_id() {
        return business_line_id;
    }

    public String getBusiness_line_name() {
        return business_line_name;
    }

    public boolean getisSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
