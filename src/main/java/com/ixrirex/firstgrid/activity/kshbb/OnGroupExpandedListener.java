/*
 * Declares a callback that receives the position of an expanded group.
 */
package com.ixrirex.firstgrid.activity.kshbb;

public interface OnGroupExpandedListener {
    /**
     * 分组展开监听
     */
    public void onGroupExpanded(int groupPosition);
}
