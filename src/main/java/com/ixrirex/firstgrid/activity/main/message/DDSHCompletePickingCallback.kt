package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * Answers the picking search DDSHCompleteFinanceSsphCallback starts: handled as
 * DDSHCompleteSsphCallback does, with that step's dispatch flag, screen and order.
 */
class DDSHCompletePickingCallback(outer: DDSHCompleteFinanceSsphCallback) : ABSHttpCallback() {
    private val handler = DDSHCompleteSsphCallback(DDSHCompleteSsphLookupCallback(outer.foundDDFP, outer.baseActivity, outer.ddb))

    override fun onSuccess(data: Any?) {
        handler.onSuccess(data)
    }

    override fun onFailure(code: Long, msg: String?) {
        handler.onFailure(code, msg)
    }
}
