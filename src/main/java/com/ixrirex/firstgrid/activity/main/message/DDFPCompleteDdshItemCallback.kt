/*
 * Ends a chain of lookups. It handles the paged item search started by
 * DDFPCompleteDdshSearchCallback and reaches the activity through outer.outer.baseActivity. If
 * orders come back, it stores YWMKID and opens CGFH002 for the first one, tagged with the
 * inner-rechecked label. A null or empty result shows the not-yours-or-done toast, and progress is
 * closed on every path.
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

internal class DDFPCompleteDdshItemCallback(
    private val outer: DDFPCompleteDdshSearchCallback
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null is tested first because the cast below targets non-null CRKModel004 and would throw
        // on null.
        if (data == null) {
            ToastUtils.showShort(outer.outer.baseActivity, outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
            outer.outer.baseActivity.closeProgress()
        } else {
            val model = data as CRKModel004
            // A result object whose list is null or empty is treated the same as a null payload.
            if (model!!.ddb == null || model!!.ddb.size == 0) {
                ToastUtils.showShort(outer.outer.baseActivity, outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
                outer.outer.baseActivity.closeProgress()
            } else {
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                val dtlActivity = Intent(outer.outer.baseActivity, CGFH002::class.java)
                dtlActivity.putExtra("DDID", Util.objectTostring(model!!.ddb[0].guid))
                dtlActivity.putExtra("YYMC", model!!.ddb[0].yymc)
                // type carries a localized resource string, so its text follows the device
                // language.
                dtlActivity.putExtra("type", outer.outer.baseActivity.getString(R.string.innerRechecked))
                outer.outer.baseActivity.startActivity(dtlActivity)
                outer.outer.baseActivity.closeProgress()
            }
        }
    }

    /**
     * No toast on failure. Only the progress indicator is closed, which ends the chain.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        outer.outer.baseActivity.closeProgress()
    }
}
