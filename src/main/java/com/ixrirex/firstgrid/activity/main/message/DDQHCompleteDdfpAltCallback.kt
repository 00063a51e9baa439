/*
 * Turns the response of a query that returns a CRKModel004 into navigation. If the response holds
 * at least one ddb record, it stores a YWMKID preference and opens DDFP002 using the first record;
 * otherwise it shows a toast. The success and failure handlers both end by closing the activity's
 * progress indicator.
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
 * Opens the order-dispatch screen DDFP002 for the first returned record, with YWMKID set to 10212.
 * This matches the fallback path in DDQHCompleteSsphCallback.
 */
class DDQHCompleteDdfpAltCallback(
    private val baseActivity: BaseActivity,
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast lets a null response fall through to the toast branch, but a non-null
        // value of any other type throws ClassCastException here.
        val crkModel004 = data as CRKModel004?
        // 找到订单分配任务，打开订单分配
        if (crkModel004 != null
            && crkModel004.ddb != null && crkModel004.ddb.size != 0
        ) {
            // The preference is written before startActivity, so the value is already stored when
            // the intent is sent.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE, "YWMKID",
                Util.objectTostring("10212")
            )
            val intent = Intent(baseActivity, DDFP002::class.java)
            intent.putExtra(
                "title",
                baseActivity.getString(R.string.OrderDispatch_waiting)
            )
            // Only index 0 is read, so any further records in the page are ignored.
            intent.putExtra(
                "DDID",
                crkModel004.ddb[0].guid.toString()
            )
            intent.putExtra(
                "FWHTID",
                Util.objectTostring(crkModel004.ddb[0].fwhtid)
            )
            baseActivity.startActivity(intent)
        } else {
            ToastUtils.showShort(
                baseActivity,
                baseActivity.getString(R.string.order_not_your_or_done)
            )
        }
        // This sits after both branches, so the progress indicator closes whether the screen
        // opened or the toast was shown.
        baseActivity.closeProgress()
    }

    /**
     * A failed request shows neither the screen nor the toast here; it only closes the progress
     * indicator.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
