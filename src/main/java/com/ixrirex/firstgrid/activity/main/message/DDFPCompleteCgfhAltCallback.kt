/*
 * Handles the response of a recheck order search. The first returned order opens CGFH002 with its
 * guid, YYMC and the innerRechecked label as type. A null or empty response shows a toast instead,
 * and every path, failure included, closes the progress indicator.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Opens the found order in CGFH002 for rechecking, or tells the user it is not available.
 */
class DDFPCompleteCgfhAltCallback : ABSHttpCallback {
    private var baseActivity: BaseActivity? = null

    internal constructor(baseActivity: BaseActivity) : super() {
        this.baseActivity = baseActivity
    }

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Checking for null first lets the model!! below stand; without it, a null response would
        // throw.
        if (data == null) {
            ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
            baseActivity!!.closeProgress()
            return
        }
        val model = data as CRKModel004?
        if (model!!.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
            val intent = Intent(baseActivity, CGFH002::class.java)
            intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
            intent.putExtra("YYMC", model.ddb[0].yymc)
            // The type extra carries the localized innerRechecked string rather than a fixed code,
            // so its value follows the device language.
            intent.putExtra("type", baseActivity!!.getString(R.string.innerRechecked))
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
