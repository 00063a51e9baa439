/*
 * Holds two stock lists: gt of HeighlyStock and lt of LowerStock.
 */
package com.ixrirex.firstgrid.activity.main.message

data class SafetyStock(val gt: List<HeighlyStock>, val lt: List<LowerStock>)
