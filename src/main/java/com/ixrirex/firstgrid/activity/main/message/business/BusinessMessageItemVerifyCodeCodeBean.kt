package com.ixrirex.firstgrid.activity.main.message.business

/**
 * 二次认证码code
 */
data class BusinessMessageItemVerifyCodeCodeBean(
        val verifyCode:String,
        val validity:Int,
        val desc:String
):BusinessMessageItemAbsBean()
