/*
 * Opens the order dispatch screen for the first row of an order dispatch list result, or shows a
 * not-found toast when the result is null or empty. Both outcomes, and a failed request, end by
 * closing the progress indicator.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ddfp.DDFP002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Handles the order dispatch (DDFP) list lookup of an order.
 */
class DDQHCompleteFallbackCallback(
    private val baseActivity: BaseActivity
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The cast is to a non-null type, so null or differently typed data throws.
        val model = data as CRKModel004
        if (model?.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10212")
            )
            // DDFP002 receives a title string plus the first row's guid as DDID and FWHTID, after
            // YWMKID has been set.
            val intent =
                Intent(baseActivity, DDFP002::class.java)
            intent.putExtra(
                "title",
                baseActivity.getString(R.string.OrderDispatch_waiting)
            )
            intent.putExtra(
                "DDID",
                model.ddb[0].guid.toString()
            )
            intent.putExtra(
                "FWHTID",
                Util.objectTostring(model.ddb[0].fwhtid)
            )
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(
                baseActivity,
                baseActivity.getString(R.string.order_not_your_or_done)
            )
            baseActivity.closeProgress()
        }
    }

    /**
     * A failed request only closes the progress; this code shows no toast.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
