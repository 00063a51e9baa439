/*
 * Turns an order-lookup reply into the DDSH002 screen for that order, or a toast when no order
 * came back. The reply is cast to CRKModel004, and only its first DDB row supplies the order id,
 * name and contract id. The progress is closed on success, on an empty reply and on failure.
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

class DDZDCompleteDdshCallback (private val baseActivity : BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null reply counts as no matching order, so the user gets the toast and nothing opens.
        if (null == data) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        // Only ddb[0] is read; if the reply holds several rows, the rest are ignored.
        val model = data as CRKModel004
        if (null != model && null != model.ddb && model.ddb.isNotEmpty()) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10008"))

            val intent = Intent(baseActivity, DDSH002::class.java)
            intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
            intent.putExtra("YYMC", model.ddb[0].yymc)
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            intent.putExtra("type", baseActivity.getString(R.string.orderOutCheck_daishenghe))
            // The progress is closed only after the new screen has been started.
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * After the base failure handling, only the progress is closed and no screen is opened.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
