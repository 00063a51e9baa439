/*
 * Callback whose single method receives the position of an opened group.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

//expandablelistview打开时用到的监听
public interface OnGroupExpandedListener {
	void onGroupExpanded(int groupPosition);
}
