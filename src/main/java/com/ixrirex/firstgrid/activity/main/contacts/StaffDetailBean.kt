package com.ixrirex.firstgrid.activity.main.contacts

/**
 * 类StaffDetailBean的实现描述：员工详情javaBean
 * sex 1 is female, anything else male; hasLogin decides whether the chat button is active.
 */
data class StaffDetailBean(
    val id: String,
    val icon: String,
    val name: String,
    val sex: Int,
    val company: String,
    val department: String,
    val position: String,
    val phone: String,
    val email: String,
    val hasLogin: Boolean
)
