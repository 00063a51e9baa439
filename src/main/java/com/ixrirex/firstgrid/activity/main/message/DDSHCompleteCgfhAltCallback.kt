/*
 * Handles a recheck response. Null data or an empty ddb list shows a toast; otherwise YWMKID is
 * set and CGFH002 is opened with the first record's guid, YYMC and a fixed type label. Both
 * handlers close the progress indicator.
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
 * Opens the recheck screen CGFH002 for the first returned record, with YWMKID set to 10007. This
 * is the same as the fallback in DDSHCompleteBhcg004AltCallback.
 */
class DDSHCompleteCgfhAltCallback(
    private val baseActivity: BaseActivity,
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null is tested before the cast, so the !! on the next check cannot meet null.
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
                    Util.objectTostring("10007")
                )
                val intent = Intent(baseActivity, CGFH002::class.java)
                // guid goes through Util.objectTostring here, while the DDFP and BHCK callbacks
                // call guid.toString().
                intent.putExtra("DDID", Util.objectTostring(crkModel004.ddb[0].guid))
                intent.putExtra("YYMC", crkModel004.ddb[0].yymc)
                // The type extra is always the innerRechecked string and is not taken from the
                // response.
                intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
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
     * A failure shows no toast and only closes the progress indicator.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
