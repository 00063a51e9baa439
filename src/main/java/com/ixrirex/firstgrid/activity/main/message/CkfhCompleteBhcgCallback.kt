package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * Answers the restock-purchase search CkfhCompleteSearchCallback starts: handled as
 * CkfhCompleteCgfhCallback does, with that search's flag, screen and order.
 */
class CkfhCompleteBhcgCallback internal constructor(outer: CkfhCompleteSearchCallback) : ABSHttpCallback() {
    private val handler = CkfhCompleteCgfhCallback(outer.foundCGFH, outer.baseActivity, outer.ddb)

    override fun onSuccess(data: Any?) {
        handler.onSuccess(data)
    }

    override fun onFailure(code: Long, msg: String?) {
        handler.onFailure(code, msg)
    }
}
