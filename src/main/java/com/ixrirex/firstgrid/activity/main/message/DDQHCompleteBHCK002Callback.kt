/*
 * Handles an order lookup reply and opens BHCK002 for the first DDB entry. Besides DDID and
 * FWHTID, it passes an FPFPDID extra and an isYiPeiHuo flag. A null reply and an empty or null ddb
 * list both show the same toast. Every path, including onFailure, closes the activity's progress
 * indicator.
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

class DDQHCompleteBHCK002Callback(private val baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null is handled first, so the non-null cast in the other branch never receives null.
        if (data == null) {
            ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        } else {
            val model = data as CRKModel004
            if (model.ddb != null && model.ddb.size != 0) {
                // YWMKID is set to 10013 before BHCK002 starts.
                PreferenceController.setPreference(
                    Context.MODE_PRIVATE,
                    "YWMKID",
                    Util.objectTostring("10013")
                )
                val intent = Intent(baseActivity, BHCK002::class.java)
                intent.putExtra("DDID", model.ddb[0].guid.toString())
                intent.putExtra(
                    "FWHTID",
                    Util.objectTostring(model.ddb[0].fwhtid)
                )
                // The declared type allows a null result from objectTostring, which the ternary
                // below replaces with an empty string.
                val fpid: String? = Util.objectTostring(model.ddb[0].fpdid)
                // Putting DDID again overwrites the earlier extra with the same value.
                intent.putExtra("DDID", model.ddb[0].guid.toString())
                intent.putExtra(
                    "FPFPDID",
                    if (fpid == null) "" else fpid
                )
                // This callback always sends false for isYiPeiHuo.
                intent.putExtra(
                    "isYiPeiHuo",
                    false
                )
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
            } else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }
        }
    }

    /**
     * Only the progress indicator is closed here, with no toast, unlike the empty-result paths.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
