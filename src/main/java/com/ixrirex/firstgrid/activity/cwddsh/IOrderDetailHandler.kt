/*
 * Contract for order detail handlers: set up the views, then reload the data.
 */
package com.ixrirex.firstgrid.activity.cwddsh

/**
 * 描述:订单详情处理接口
 **/
interface IOrderDetailHandler {
    fun initView()
    fun refresh()
}
