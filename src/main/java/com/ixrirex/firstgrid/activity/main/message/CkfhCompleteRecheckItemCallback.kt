/*
 * Handles the response of the follow-up order query that CkfhCompleteRecheckSearchCallback sends
 * after its own lookup found no order. A null response or an empty ddb list shows the
 * order_not_your_or_done toast; otherwise the first returned order opens CGFH002 with its guid,
 * YYMC and the innerRechecked text as type. Every path, failure included, closes the progress
 * indicator that the search callback left open for this chained request.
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

/**
 * 跳转出库复核(采购复核页面)
 */

class CkfhCompleteRecheckItemCallback(
    private val outer: CkfhCompleteRecheckSearchCallback
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (data == null) {
            // 直接toast
            ToastUtils.showShort(outer.outer.baseActivity,outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
            outer.outer.baseActivity.closeProgress()
            return
        }
        // Null was handled above, so this cast throws ClassCastException only for a non-null
        // response that is not a CRKModel004.
        val model = data as CRKModel004
        if (model.ddb == null || model.ddb.size == 0) {
            // 直接toast
            ToastUtils.showShort(outer.outer.baseActivity,outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
            outer.outer.baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
        val intent = Intent(outer.outer.baseActivity, CGFH002::class.java)
        // Only the first order is read; any further rows in ddb are ignored.
        val ddb = model.ddb[0]
        intent.putExtra("DDID", Util.objectTostring(ddb.guid))
        intent.putExtra("YYMC", ddb.yymc)
        intent.putExtra("type", outer.outer.baseActivity.getString(R.string.innerRechecked))
        outer.outer.baseActivity.startActivity(intent)
        outer.outer.baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        outer.outer.baseActivity.closeProgress()
    }
}
