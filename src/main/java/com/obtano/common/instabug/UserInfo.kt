/*
 * Holds a user's company, shop and staff details; role defaults to "sale".
 */
package com.obtano.common.instabug

data class UserInfo(
    val companyId: String = "",
    val companyName: String = "",
    val role: String = "sale",
    val shopName: String = "",
    val staffName: String = "",
    val staffId: String = ""
)
