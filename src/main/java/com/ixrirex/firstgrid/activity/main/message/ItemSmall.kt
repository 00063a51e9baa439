/*
 * Holds content text and a number kept as a String, each with its own colour.
 */
package com.ixrirex.firstgrid.activity.main.message

data class ItemSmall(val tipColor:Int,
                     val contentColor:Int,
                     val content:String,
                     val num:String,
                     val numColor:Int)
