/*
 * A Stock whose overridden name always returns the warehouse name passed at construction.
 */
package com.ixrirex.firstgrid.activity.main.message

data class LowerStock(val warehouseName: String):Stock(){
    override val name: String
        get() = warehouseName
}
