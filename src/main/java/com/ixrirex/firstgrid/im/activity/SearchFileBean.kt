/*
 * Groups FileBean results under a date string and originTime value.
 */
package com.ixrirex.firstgrid.im.activity

data class SearchFileBean(
    val originTime: Long,
    val date: String,
    val list: List<FileBean>
)
