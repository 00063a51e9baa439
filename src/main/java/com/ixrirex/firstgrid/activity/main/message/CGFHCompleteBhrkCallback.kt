/*
 * Opens a shipment for stock-in when the lookup reply, a WLModel006, holds at least one row in
 * wldb. In that case module id "10020" is stored under YWMKID, and the first row's ddid, wldh and
 * fwhtid go to BHRK002 along with a fixed waiting-stock-in state. A null reply, or a null or empty
 * wldb, shows the not-yours-or-done toast. closeProgress ends every branch, failure included.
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

class CGFHCompleteBhrkCallback(private val baseActivity: BaseActivity) :
    ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        } else {
            // Non-null data is cast without a check, so the reply is taken to be a WLModel006.
            val wlModel006 = data as WLModel006
            if (wlModel006.wldb == null || wlModel006.wldb.size == 0) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            } else {
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10020"))
                val intent = Intent(baseActivity, BHRK002::class.java)
                // ddid is converted with toString, while fwhtid goes through Util.objectTostring;
                // all three order values are put as extras taken from row 0 only.
                intent.putExtra("numDDID", wlModel006.wldb[0].ddid.toString())
                intent.putExtra("wldh", wlModel006.wldb[0].wldh)
                // isFromOrderPicking is always false on this path, and selectState carries the
                // localized waiting-stock-in text from resources.
                intent.putExtra("isFromOrderPicking", false)
                intent.putExtra("selectState", baseActivity.getString(R.string.stockIn_waitingStockIn))
                intent.putExtra("FWHTID", Util.objectTostring(wlModel006.wldb[0].fwhtid))
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
            }
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
