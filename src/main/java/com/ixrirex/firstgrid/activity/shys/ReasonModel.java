/*
 * Pairs one reason entity with a selection flag. DialogReason creates one per reason, and
 * ReasonsAdapter draws the flag as an icon and flips it when the row is tapped.
 */
package com.ixrirex.firstgrid.activity.shys;

import com.ixrirex.firstgrid.model.GJModel004;

public class ReasonModel {

    private boolean isSelected;
    private GJModel004.ReasonsEntity reasonsEntity;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public GJModel004.ReasonsEntity getReasonsEntity() {
        return reasonsEntity;
    }

    public void setReasonsEntity(GJModel004.ReasonsEntity reasonsEntity) {
        this.reasonsEntity = reasonsEntity;
    }
}
