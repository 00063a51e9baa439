/*
 * Routes an order reply to the order review screen DDSH002. A CRKModel004 with at least one ddb
 * row causes module id "10008" to be stored under YWMKID, and the first row's guid, yymc and
 * fwhtid are passed along with the pending-review label as type. A null reply, or a null or empty
 * ddb list, shows the not-yours-or-done toast. Success and failure both finish with closeProgress.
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
import com.ixrirex.firstgrid.model.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class CGFHCompleteDdshCallback(private val baseActivity: BaseActivity) :
    ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        } else {
            val crkModel004 = data as CRKModel004
            if (crkModel004.ddb == null || crkModel004.ddb.size == 0) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            } else {
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10008"))
                val intent = Intent(baseActivity, DDSH002::class.java)
                // guid and fwhtid go through Util.objectTostring, while yymc is put as it is; only
                // row 0 is read.
                intent.putExtra("DDID", Util.objectTostring((crkModel004.ddb[0] as DDB).guid))
                intent.putExtra("YYMC", (crkModel004.ddb[0] as DDB).yymc)
                intent.putExtra("FWHTID", Util.objectTostring((crkModel004.ddb[0] as DDB).fwhtid))
                // type is the localized pending-review text, read from resources at the moment the
                // intent is built.
                intent.putExtra("type", baseActivity.getString(R.string.orderOutCheck_daishenghe))
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
            }
        }
    }

    /**
     * On failure, this class only closes the progress indicator and shows no toast of its own.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
