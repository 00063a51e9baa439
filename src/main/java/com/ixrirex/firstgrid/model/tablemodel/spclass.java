package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * A goods class (first, second or third level) as the authorization lists return it; the
 * id comes as text. isSelect is the pick state in the stock-check filter.
 */
public class spclass implements Serializable {
    private String class_id;
    private String class_name;
    private boolean isSelect;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public boolean getisSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
