/*
 * Handles a response for a picking order. A null response shows a toast. Otherwise the data is
 * treated as a CRKModel004: if its ddb list is non-empty, YWMKID is set and BHCK002 is opened with
 * the first record's DDID, FWHTID and FPFPDID and isYiPeiHuo set to false, and if the list is
 * empty a toast is shown. Every branch and the failure handler close the progress indicator.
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

class DDSHCompleteBHCK002Callback(
    private val baseActivity: BaseActivity,
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null is checked before the cast, so the !! below never sees null; a non-null value of
        // another type would still fail the cast.
        if (data == null) {
            ToastUtils.showShort(
                baseActivity,
                baseActivity.getString(R.string.order_not_your_or_done)
            )
            baseActivity.closeProgress()
        } else {
            val crkModel004 = data as CRKModel004?
            if (crkModel004!!.ddb != null && crkModel004.ddb.size != 0) {
                PreferenceController.setPreference(
                    Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10013")
                )
                val intent = Intent(baseActivity, BHCK002::class.java)
                intent.putExtra(
                    "DDID",
                    crkModel004.ddb[0].guid.toString()
                )
                intent.putExtra(
                    "FWHTID",
                    Util.objectTostring(crkModel004.ddb[0].fwhtid)
                )
                // Util.objectTostring can return null here, so the null check on FPFPDID turns
                // that case into an empty string, and the extra is never null.
                val fpdid = Util.objectTostring(crkModel004.ddb[0].fpdid)
                intent.putExtra(
                    "DDID",
                    crkModel004.ddb[0].guid.toString()
                )
                intent.putExtra("FPFPDID", if (fpdid == null) "" else fpdid)
                // The flag is always false on this path.
                intent.putExtra("isYiPeiHuo", false)
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
            } else {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            }
        }
    }

    /**
     * A failed request only closes the progress indicator.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
