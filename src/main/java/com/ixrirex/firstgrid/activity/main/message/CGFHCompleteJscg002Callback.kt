/*
 * Opens a transfer order in JSCG002 once its lookup returns. A CRKModel004 with at least one ddb
 * row causes module id "10124" to be stored under YWMKID, and the first row's guid and fwhtid are
 * passed on. A null reply, or a null or empty ddb list, shows the not-yours-or-done toast instead.
 * The steps match the inner callback of CGFHCompleteJscgCallback, and every branch ends with
 * closeProgress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.jscg.JSCG002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class CGFHCompleteJscg002Callback(private val baseActivity: BaseActivity) :
ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        } else {
            // Only null is screened out first, so non-null data is taken to be a CRKModel004.
            val crkModel004 = data as CRKModel004
            if (crkModel004.ddb == null || crkModel004.ddb.size == 0) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            } else {
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10124"))
                val intent = Intent(baseActivity, JSCG002::class.java)
                // DDID uses toString here, while FWHTID goes through Util.objectTostring; both are
                // read from row 0.
                intent.putExtra("DDID", (crkModel004.ddb[0] as DDB).guid.toString())
                intent.putExtra("FWHTID", Util.objectTostring((crkModel004.ddb[0] as DDB).fwhtid))
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
            }
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
