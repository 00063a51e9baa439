/*
 * Turns a server reply about an order into navigation to the CGFH002 screen, or into a toast when
 * the reply names no order. onSuccess checks the payload, writes "10007" under the YWMKID
 * preference, and then starts CGFH002 with the first order's guid, its yymc and a status label
 * from resources. Both onSuccess and onFailure end by calling closeProgress on the hosting
 * activity, on every path, so the loading indicator shown for the request is dismissed whatever
 * happens.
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

class CreateOrderCompleteCgfhCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null payload and an empty order list get the same toast and early return, so the user
        // cannot tell the two apart.
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast is not checked at compile time, so a payload of any other type throws
        // ClassCastException here.
        val model = data as CRKModel004
        if (model.ddb == null || model.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
        val intent = Intent(baseActivity, CGFH002::class.java)
        // Only the first order is used: if ddb holds three orders, the second and third are
        // ignored.
        intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
        intent.putExtra("YYMC", model.ddb[0].yymc)
        intent.putExtra("type", baseActivity.getString(R.string.waitInnerRecheck))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
