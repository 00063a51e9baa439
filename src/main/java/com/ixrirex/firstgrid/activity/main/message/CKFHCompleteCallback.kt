/*
 * Handles the reply to a lookup request and opens CGFH002 for the first record in its ddb list,
 * after storing a fixed YWMKID preference value. A null reply, or a null or empty ddb list, shows
 * the order_not_your_or_done toast instead. Any records after the first are ignored. Every success
 * and failure path ends in baseActivity.closeProgress(), so the indicator the caller showed is
 * dismissed once for each response.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class CKFHCompleteCallback(private var baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast assumes the request was made for a CRKModel004 reply, and any other non-null
        // type throws ClassCastException here.
        val crkModel004 = data as CRKModel004
        if (crkModel004.ddb == null || crkModel004.ddb!!.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        } else {
            // Module id of the screen being opened
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10007"))
            // The preference is written before startActivity, so it is already stored when the new
            // screen is created.
            val intent = Intent(baseActivity, CGFH002::class.java)
            intent.putExtra("DDID",Util.objectTostring(crkModel004.ddb!![0].guid))
            intent.putExtra("YYMC",crkModel004.ddb!![0].yymc)
            intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
            // startActivity comes before closeProgress, so the indicator stays up until the new
            // screen has been requested.
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // A failed request only dismisses the indicator; no toast is shown and nothing is opened.
        baseActivity.closeProgress()
    }
}
