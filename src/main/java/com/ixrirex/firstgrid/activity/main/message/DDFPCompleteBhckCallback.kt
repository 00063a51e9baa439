/*
 * Handles an order lookup response. The first returned order opens in BHCK002, while a null or
 * empty result shows a toast; every path, failure included, closes the progress indicator.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Opens the found order in BHCK002, or tells the user it is not available.
 */
class DDFPCompleteBhckCallback : ABSHttpCallback {
    private var baseActivity: BaseActivity? = null

    internal constructor(baseActivity: BaseActivity) : super() {
        this.baseActivity = baseActivity
    }

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null response casts to null and takes the toast branch; a response of another type
        // would throw ClassCastException.
        val model = data as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10013"))
            val intent = Intent(baseActivity, BHCK002::class.java)
            intent.putExtra("DDID", model.ddb[0].guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))

            // If objectTostring yields null, the elvis below sends an empty string as FPFPDID
            // instead.
            var fpfpdid = Util.objectTostring(model.ddb[0].fpdid)
            // Putting DDID again replaces the earlier extra with the same guid string.
            intent.putExtra("DDID", model.ddb[0].guid.toString())
            intent.putExtra("FPFPDID", fpfpdid ?: "")
            // This path always opens BHCK002 with isYiPeiHuo set to false.
            intent.putExtra("isYiPeiHuo", false)
            baseActivity!!.startActivity(intent)
            baseActivity!!.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
            baseActivity!!.closeProgress()

        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity!!.closeProgress()

    }
}
