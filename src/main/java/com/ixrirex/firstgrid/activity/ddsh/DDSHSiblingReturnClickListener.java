/*
 * A single no-argument callback for a sibling-return click.
 */
package com.ixrirex.firstgrid.activity.ddsh;

public interface DDSHSiblingReturnClickListener {
    public void onSiblingReturnClick();
}
