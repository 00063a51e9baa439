/*
 * Passes both success and failure straight to the base ABSHttpCallback, adding no handling of its
 * own.
 */
package com.ixrirex.firstgrid.activity.sphk

import com.ixrirex.firstgrid.network.ABSHttpCallback

class AtWhoMessageCallback : ABSHttpCallback() {
    override fun onSuccess(data: Any) {
        super.onSuccess(data)
    }

    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
    }
}
