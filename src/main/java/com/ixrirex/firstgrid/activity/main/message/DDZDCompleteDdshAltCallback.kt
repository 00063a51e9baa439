/*
 * Opens DDSH002 for the order a lookup reply names, or tells the user the order is not theirs or
 * is done. onSuccess reads the reply as a CRKModel004 and takes the extras from its first DDB row.
 * Every path, onFailure included, closes the progress shown while the request ran.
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

class DDZDCompleteDdshAltCallback (private val baseActivity : BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null reply means no order matched, so the user is told and no screen opens.
        if (null == data) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        // The reply must be a CRKModel004. Only the first row of ddb feeds the extras below, and
        // any further rows are ignored.
        val model = data as CRKModel004
        if (null != model && null != model.ddb && model.ddb.isNotEmpty()) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10008"))

            val intent = Intent(baseActivity, DDSH002::class.java)
            intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
            intent.putExtra("YYMC", model.ddb[0].yymc)
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            intent.putExtra("type", baseActivity.getString(R.string.orderOutCheck_daishenghe))
            baseActivity.startActivity(intent)
            // Progress is closed after startActivity, on the screen that started the lookup.
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * The base failure handling runs first; here only the progress is closed and no screen opens.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
