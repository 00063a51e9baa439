/*
 * Opens TBSQ002 for the first record of a CRKModel004 reply, passing its guid as DDID and the
 * waitingCheck text as type, after storing a fixed YWMKID value. A null reply, or a null or empty
 * ddb list, shows order_not_your_or_done instead. Every success and failure path ends with
 * closeProgress().
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.tbsq.TBSQ002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class DBSQCompleteTbsqCallback(private var baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast assumes a CRKModel004 reply, and another non-null type throws
        // ClassCastException.
        val crkModel004 = data as CRKModel004
        if (crkModel004.ddb == null || crkModel004.ddb!!.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        } else {
            // Module id of the screen being opened
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10028"))
            val intent = Intent(baseActivity, TBSQ002::class.java)
            // Only the first record's guid is passed; later records are ignored.
            intent.putExtra("DDID", Util.objectTostring(crkModel004.ddb!![0].guid))
            // resources.getString and getString on the activity return the same text for a
            // resource id.
            intent.putExtra("type", baseActivity.resources.getString(R.string.waitingCheck))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // On failure only the indicator is closed.
        baseActivity.closeProgress()
    }
}
