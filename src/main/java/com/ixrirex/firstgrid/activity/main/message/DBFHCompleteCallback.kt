/*
 * Turns a WLModel006 reply into navigation. When wldb holds at least one record, it stores a fixed
 * YWMKID value and opens TBRK002 for the first record, passing that record's guid, wldh and
 * FWHTID, with the stockIn_waitingStockIn text as selectState. A null reply, or a null or empty
 * wldb, shows order_not_your_or_done instead. Every success and failure path ends with
 * closeProgress(), so the caller's indicator is dismissed once.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.tbrk.TBRK002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.WLModel006
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class DBFHCompleteCallback(private var baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast assumes the request was made for a WLModel006 reply, and any other non-null
        // type throws ClassCastException.
        val wlModel006 = data as WLModel006
        if (wlModel006.wldb == null || wlModel006.wldb!!.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        } else {
            // Module id of the screen being opened
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10194"))
            val intent = Intent(baseActivity, TBRK002::class.java)
            // guid is converted with toString() here, while FWHTID below goes through
            // Util.objectTostring.
            intent.putExtra("numDDID", wlModel006.wldb!![0].guid.toString())
            intent.putExtra("wldh", wlModel006.wldb!![0].wldh)
            // This selectState value is the only extra that differs from DBRKCompleteCallback,
            // which passes stockIn_haveStockIn to the same screen.
            intent.putExtra("selectState", baseActivity.getString(R.string.stockIn_waitingStockIn))
            intent.putExtra("FWHTID", Util.objectTostring(wlModel006.wldb!![0].fwhtid))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // On failure only the indicator is closed, with no toast.
        baseActivity.closeProgress()
    }
}
