/*
 * Holds one group position, used as an element of the child index list in SSPH004ChildItemModel.
 */
package com.ixrirex.firstgrid.activity.ssph;

public class SSPH004ChildItemIndexModel {

    /**
     * describe: 自己和子选中位置
     *
     */
    private int groupPosition;

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
