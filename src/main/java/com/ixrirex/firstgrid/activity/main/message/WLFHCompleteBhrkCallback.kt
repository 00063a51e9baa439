/*
 * Reacts to a WLModel006 reply by sending the user to BHRK002 for the first waybill, or by showing
 * a toast when there is nothing to open. The check covers a null payload first, then a null or
 * empty wldb. After that, YWMKID is set to "10020" and the Intent gets the waybill's ddid as a
 * string, its wldh, the flag isFromOrderPicking set to false, the waiting-for-stock-in label and
 * its fwhtid.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhrk.BHRK002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.WLModel006
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * This matches SHRKCompleteBhrkCallback except that selectState carries the waiting-for-stock-in
 * string. Every exit path closes the progress indicator.
 */
class WLFHCompleteBhrkCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // A payload that is not a WLModel006 throws ClassCastException at this cast.
        val model = data as WLModel006
        if (model.wldb == null || model.wldb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // This preference write happens before startActivity, so its value is already stored when
        // BHRK002 is launched.
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10020"))
        val intent = Intent(baseActivity, BHRK002::class.java)
        intent.putExtra("numDDID", model.wldb[0].ddid.toString())
        intent.putExtra("wldh", model.wldb[0].wldh)
        intent.putExtra("isFromOrderPicking", false)
        // This label is the only extra that differs from the stocked-in variant. Changing it
        // changes the state BHRK002 is asked to open in.
        intent.putExtra("selectState", baseActivity.getString(R.string.stockIn_waitingStockIn))
        intent.putExtra("FWHTID", Util.objectTostring(model.wldb[0].fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
