package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * Answers the restock-purchase search DDFPCompleteOrderCenterCallback starts: handled as
 * DDFPCompleteDdshSearchCallback does, with that step's screen, order and flag.
 */
class DDFPCompleteBhcgCallback(outer: DDFPCompleteOrderCenterCallback) : ABSHttpCallback() {
    private val handler = DDFPCompleteDdshSearchCallback(DDFPCompleteDdshCallback(outer.baseActivity, outer.ddb, outer.foundCGFH))

    override fun onSuccess(data: Any?) {
        handler.onSuccess(data)
    }

    override fun onFailure(code: Long, msg: String) {
        handler.onFailure(code, msg)
    }
}
