/*
 * Opens TBCK002 for the first record of a CRKModel004 reply, after storing a fixed YWMKID value. A
 * null reply, or a null or empty ddb list, shows order_not_your_or_done instead. selectState is
 * chosen in order from the record's DDFPDCKZT(), then its CKZTMC(), then the
 * stockIn_waitingStockIn string. FPFPDID falls back to an empty string. Every success and failure
 * path ends with closeProgress().
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.tbck.TBCK002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class DBSHCompleteCallback(private var baseActivity: BaseActivity) : ABSHttpCallback() {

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
                    Util.objectTostring("10193"))
            val intent = Intent(baseActivity, TBCK002::class.java)
            // Only ddb[0] supplies the extras; any other records are ignored.
            intent.putExtra("DDID", crkModel004.ddb!![0].guid.toString())
            var ckzt:String?=null
            val ckzt_DB = crkModel004.ddb!![0].DDFPDCKZT()
            // TextUtils.isEmpty is true for null as well as "", so either one falls back to
            // CKZTMC, then to stockIn_waitingStockIn.
            if(TextUtils.isEmpty(ckzt_DB)){
                ckzt = crkModel004.ddb!![0].CKZTMC()
                if(TextUtils.isEmpty(ckzt)){
                    ckzt = baseActivity.getString(R.string.stockIn_waitingStockIn)
                }
            }else{
                // When DDFPDCKZT gives a non-empty value, CKZTMC() is never called. For example,
                // if DDFPDCKZT() is "" and CKZTMC() is null, selectState ends up as the
                // stockIn_waitingStockIn text.
                ckzt =  ckzt_DB
            }
            intent.putExtra("selectState",ckzt)
            intent.putExtra("FWHTID", Util.objectTostring(crkModel004.ddb!![0].fwhtid))

            val fpfpdid = Util.objectTostring(crkModel004.ddb!![0].fpdid)
            // Null is swapped for "", so the FPFPDID extra is always a String.
            if (fpfpdid == null) {
                intent.putExtra("FPFPDID", "")
            } else {
                intent.putExtra("FPFPDID", fpfpdid)
            }
            // startActivity runs before closeProgress, so the indicator stays visible until the
            // new screen has been requested.
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // On failure only the indicator is closed; no toast is shown.
        baseActivity.closeProgress()
    }
}
