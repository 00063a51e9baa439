/*
 * Handles an order lookup response. It opens SSPH002 for the first returned order, or shows a
 * toast saying the order is not the user's or is already done. On success it first writes YWMKID
 * to preferences, then fills the Intent extras from the first order row alone and starts the
 * screen. Every path, failure included, ends with closeProgress, so the progress indicator shown
 * by the caller is dismissed once.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ssph.SSPH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * The activity acts as the Intent context, the source of string resources and the owner of the
 * progress indicator that this callback closes.
 */
internal class DDFPCompleteCrkCallback(
    private val baseActivity: BaseActivity
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null payload passes this cast and is handled by the null check below.
        val model = data as CRKModel004?
        if (model != null && model!!.ddb != null && model!!.ddb.size != 0) {
            // The preference is written before startActivity, so it is already stored when the new
            // screen is created.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10016"))
            val dtlActivity = Intent(baseActivity, SSPH002::class.java)
            dtlActivity.putExtra("DDID", Util.objectTostring(model!!.ddb[0].guid))
            dtlActivity.putExtra("FWHTID", Util.objectTostring(model!!.ddb[0].fwhtid))
            dtlActivity.putExtra("FPFPDID", Util.objectTostring(model!!.ddb[0].fpdid))
            var ckzt = model!!.ddb[0].DDFPDCKZT()
            // An empty DDFPDCKZT results in CKZTMC being sent as selectState, or the
            // waiting-for-stock-in label when that is empty too.
            if (TextUtils.isEmpty(ckzt)) {
                ckzt = model!!.ddb[0].CKZTMC()
                if (TextUtils.isEmpty(ckzt)) {
                    ckzt = baseActivity.getString(R.string.stockIn_waitingStockIn)
                }
            }
            dtlActivity.putExtra("selectState", ckzt)
            baseActivity.startActivity(dtlActivity)
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * A failure shows nothing from this class and only closes the progress indicator.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
