/*
 * Handles an order lookup reply and opens BHCG004 for the first returned DDB entry, or shows a
 * toast when the reply is null or has no entries. Apart from the YWMKID value it stores, the flow
 * matches DDQHCompleteBHCG004AltCallback, and every path ends by closing the activity's progress
 * indicator.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class DDQHCompleteBHCG004Callback(private val baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        // A null reply passes this cast and then falls through to the toast branch.
        val model = data as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            // The YWMKID preference is written before BHCG004 starts, here with 10001.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10001")
            )
            val intent = Intent(baseActivity, BHCG004::class.java)
            // Both extras come from the first DDB entry, and later entries are not read.
            intent.putExtra("DDID", (model.ddb[0] as DDB).guid.toString())
            intent.putExtra(
                "FWHTID",
                Util.objectTostring((model.ddb[0] as DDB).fwhtid)
            )
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * On failure no toast is shown here, so any error display is left to the base class.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
