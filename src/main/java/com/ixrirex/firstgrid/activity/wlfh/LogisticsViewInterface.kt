/*
 * Contract for a logistics form view: it exposes its WLDB data, sender and company selection, lets
 * callers set the number, and validates input.
 */
package com.ixrirex.firstgrid.activity.wlfh

import com.ixrirex.firstgrid.model.tablemodel.WLDB
import com.ixrirex.firstgrid.model.tablemodel.YHB

interface LogisticsViewInterface {
    var arrSelectDataSongHuoRen:ArrayList<YHB>?
    fun getData():WLDB
    var senderYHB:YHB?
    var logisticsCompanyId:Long
    var logisticsCompanyMs: String

    fun setLogisticsCompanyName(name: String) { }
    fun setLogisticsNumberHint(wldhHint: String){ }
    fun setLogisticsNumber(wldh: String)
    fun checkIsNotNull():Boolean
}
