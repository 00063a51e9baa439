/*
 * Handles a WLModel006 reply by opening BHRK002 on its first waybill, with the stocked-in status
 * label as selectState. onSuccess rejects a null payload and a null or empty wldb with the same
 * toast. Otherwise it sets YWMKID to "10020" and fills the Intent with numDDID, wldh,
 * isFromOrderPicking set to false, and FWHTID. closeProgress runs last on each path of both
 * callbacks, so the indicator stays up until navigation is requested or the request is known to
 * have failed.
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

class SHRKCompleteBhrkCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast is unchecked, so a payload that is not WLModel006 throws here.
        val model = data as WLModel006
        if (model.wldb == null || model.wldb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10020"))
        val intent = Intent(baseActivity, BHRK002::class.java)
        // Only wldb[0] is read, so any further waybills in the reply are ignored.
        intent.putExtra("numDDID", model.wldb[0].ddid.toString())
        intent.putExtra("wldh", model.wldb[0].wldh)
        intent.putExtra("isFromOrderPicking", false)
        intent.putExtra("selectState", baseActivity.getString(R.string.stockIn_haveStockIn))
        intent.putExtra("FWHTID", Util.objectTostring(model.wldb[0].fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
