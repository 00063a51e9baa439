package com.ixrirex.firstgrid.activity.zbdd;

import com.ixrirex.firstgrid.model.GJModel008;

/**
 * One contact row on the ZBDD004 picker: the person and whether it is ticked.
 */
public class ZBDD004_ItemModel {

    private GJModel008.BMYHBEntity bmyhbEntity;
    private boolean selected;

    public GJModel008.BMYHBEntity getBmyhbEntity() {
        return bmyhbEntity;
    }

    public void setBmyhbEntity(GJModel008.BMYHBEntity bmyhbEntity) {
        this.bmyhbEntity = bmyhbEntity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
