package com.ixrirex.firstgrid.activity.main.message.business

/**
 *
 * 不支持消息体
 */
data class BusinessMessageNotSupportBean(
    val str : String = "当前版本暂不支持该消息"
) :BusinessMessageItemAbsBean()
