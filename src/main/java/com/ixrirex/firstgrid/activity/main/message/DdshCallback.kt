package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * Answers the purchase re-check search CKFHCompleteJscgSearchCallback starts: handled as
 * CkfhCompleteResultCallback does, on the screen of the first step.
 */
class DdshCallback(outer: CKFHCompleteJscgSearchCallback) : ABSHttpCallback() {
    private val handler = CkfhCompleteResultCallback(outer.owner.baseActivity)

    override fun onSuccess(data: Any?) {
        handler.onSuccess(data)
    }

    override fun onFailure(code: Long, msg: String?) {
        handler.onFailure(code, msg)
    }
}
