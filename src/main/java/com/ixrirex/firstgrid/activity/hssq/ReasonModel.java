/*
 * Pairs one reason entity with a selection flag that ReasonsAdapter flips on each row tap. The
 * flag starts false, so a new model shows as unselected until the user taps it.
 */
package com.ixrirex.firstgrid.activity.hssq;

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
