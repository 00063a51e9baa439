/*
 * Holds the one text line shown in an order-detail section header.
 */
package com.ixrirex.firstgrid.activity.cwddsh

data class OrderDetailHeaderBean(
        val headerInfo: String
)
