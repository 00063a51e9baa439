/*
 * Generic date group: a sort time, a display date and its items.
 */
package com.ixrirex.firstgrid.im.activity

data class SearchPhotoBean<T>(val originTime: Long, val date: String, val list: List<T>)
