/*
 * Opens BHRK002 for the first waybill in a WLModel006 reply, passing its ddid, its wldh, a false
 * isFromOrderPicking flag, a stocked-in status label and its fwhtid. If the reply is null or wldb
 * is empty, it shows a toast and goes no further. Before navigating, it stores "10020" under
 * YWMKID. Both callbacks end with closeProgress, so the indicator is dismissed on success, on
 * either early return and on failure.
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

class SHRKCompleteBhrkAltCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // Any payload type other than WLModel006 makes this cast throw.
        val model = data as WLModel006
        if (model.wldb == null || model.wldb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10020"))
        val intent = Intent(baseActivity, BHRK002::class.java)
        // numDDID is built with toString(), while the other ids in this Intent go through
        // Util.objectTostring.
        intent.putExtra("numDDID", model.wldb[0].ddid.toString())
        intent.putExtra("wldh", model.wldb[0].wldh)
        // The flag is false for every reply handled by this callback.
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
