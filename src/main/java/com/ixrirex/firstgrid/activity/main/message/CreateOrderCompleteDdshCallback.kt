/*
 * Opens the DDSH002 screen for the first order in a CRKModel004 reply. If the reply is null or has
 * no orders, it shows a toast instead. On success it stores "10008" under YWMKID, then puts the
 * order's guid, its fwhtid and a pending-review status label into the Intent before starting the
 * screen. Every exit from onSuccess and onFailure closes the progress indicator, and it does so
 * only after any navigation has been issued.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ddsh.DDSH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class CreateOrderCompleteDdshCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast throws ClassCastException if the callback receives a type other than
        // CRKModel004.
        val model = data as CRKModel004
        if (model.ddb == null || model.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The preference is written before startActivity, so code that reads YWMKID while DDSH002
        // starts up sees this value.
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10008"))
        val intent = Intent(baseActivity, DDSH002::class.java)
        intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
        val FWHTID = Util.objectTostring(model.ddb[0].fwhtid)
        intent.putExtra("FWHTID", FWHTID)
        // Intent extras are keyed, so this second put under FWHTID replaces the value from the
        // line above.
        intent.putExtra("FWHTID", FWHTID ?: "")
        intent.putExtra("type", baseActivity.getString(R.string.orderOutCheck_daishenghe))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
