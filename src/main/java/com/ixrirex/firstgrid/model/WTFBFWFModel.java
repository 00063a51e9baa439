/*
 * Carries one WTF_BFWF object under the field name condition, which is exposed as getCondition and
 * setCondition.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.model.tablemodel.WTF_BFWF;

public class WTFBFWFModel extends BaseModel<WTFBFWFModel> {
    private WTF_BFWF condition;

    public WTF_BFWF getCondition() {
        return condition;
    }

    public void setCondition(WTF_BFWF condition) {
        this.condition = condition;
    }
}
