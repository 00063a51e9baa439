/*
 * Groups an icon value and a title with a list of ItemSmall entries.
 */
package com.ixrirex.firstgrid.activity.main.message

data class Item(val icon:Int,
                val title:String,
                val list:List<ItemSmall>)
