/*
 * Receives the result of the second request that RightClickCallback starts for the SSPH002 case,
 * and acts on the SPHK001 screen through that callback.
 */
package com.ixrirex.firstgrid.activity.sphk

import com.ixrirex.firstgrid.activity.ssph.SSPH001
import com.ixrirex.firstgrid.network.ABSHttpCallback

class SsphBackCallback(val outer: RightClickCallback) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // On success, the base handling runs first and then pop2SpecialActivity is called with
        // SSPH001 as the target.
        outer.sphk.pop2SpecialActivity(SSPH001::class.java)
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // On failure, the base handling runs and then the SPHK001 screen is finished.
        outer.sphk.finish()
    }
}
