/*
 * A Stock whose name is always the warehouse name it was built with.
 */
package com.ixrirex.firstgrid.activity.main.message

data class HeighlyStock(val warehouseName:String):Stock(){
    override val name: String get() = warehouseName
}
