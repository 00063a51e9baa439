/*
 * Scan modes, each with the header title and scan-box tip it shows.
 */
package com.ixrirex.firstgrid.activity.main.add

enum class ScanCodeType(val title: String,val hint: String) {

    TYPE_QR_CODE("邀请码","请扫描群邀请码加入会话"),
    TYPE_BAR_CODE("订单码","请扫描订单码加入会话")
}
