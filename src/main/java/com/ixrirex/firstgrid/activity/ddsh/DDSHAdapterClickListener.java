/*
 * Callbacks for approving an order and for returning it.
 */
package com.ixrirex.firstgrid.activity.ddsh;

public interface DDSHAdapterClickListener {
	//通过
	void onThroughClick();
	//退回订单
	void onReturnClick();
}
