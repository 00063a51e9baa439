package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * Callback for the BusinessOrderDeal queries that only need to know whether the request came back:
 * onSuccess(result) gets the reply in text form, onFailed runs after the usual ABSHttpCallback
 * failure handling.
 */
abstract class ResultCallback : ABSHttpCallback() {

    abstract fun onSuccess(result: String?)

    abstract fun onFailed()

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        onSuccess(response?.toString())
    }

    override fun onFailure(errCode: Long, errMsg: String?) {
        super.onFailure(errCode, errMsg)
        onFailed()
    }
}
