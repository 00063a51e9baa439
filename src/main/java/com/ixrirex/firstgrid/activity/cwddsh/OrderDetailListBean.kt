/*
 * Pairs an optional section header with that section's item rows.
 */
package com.ixrirex.firstgrid.activity.cwddsh

data class OrderDetailListBean(
        val orderDetailHeaderBean: OrderDetailHeaderBean?,
        val list: List<ItemInfoBean>
)
