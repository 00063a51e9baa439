/*
 * The two verification states an order can be in: verified or awaiting verification.
 */
package com.ixrirex.firstgrid.activity.cwddsh

enum class OrderStatus {
    VERIFIED,//已验证
    UNVERIFIED//待验证
}
