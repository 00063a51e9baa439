/*
 * Display strings for one product row in an order detail list.
 */
package com.ixrirex.firstgrid.activity.cwddsh

data class ItemInfoBean(
    val productNumber: String,
    val brandName: String,
    val singlePrice: String,
    val productName: String,
    val productDesc: String,
    val count: String
)
