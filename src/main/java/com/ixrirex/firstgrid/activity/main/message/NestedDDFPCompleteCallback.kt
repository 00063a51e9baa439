/*
 * Handles a CGFH search result the same way as DDFPCompleteCgfhCallback. It does not hold the
 * activity itself but reaches it through outer.outer, so it depends on the
 * DDFPCompleteLookupCallback it is given. A null result or an empty ddb list shows the
 * order_not_your_or_done toast. A non-empty list stores YWMKID "10007" and opens CGFH002 for
 * ddb[0]. Every path closes the progress indicator.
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

class NestedDDFPCompleteCallback(
    internal val outer: DDFPCompleteLookupCallback
) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The parameter is named data and the cast result params, the reverse of the sibling
        // callbacks. The cast allows null, but a non-null object of another type throws.
        val params = data as CRKModel004?
        if (params == null) {
            ToastUtils.showShort(outer.outer.baseActivity, outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
            outer.outer.baseActivity.closeProgress()
        } else if (params.ddb != null && params.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
            val intent = Intent(outer.outer.baseActivity, CGFH002::class.java)
            val ddb = params.ddb[0]
            intent.putExtra("DDID", Util.objectTostring(ddb.guid))
            intent.putExtra("YYMC", ddb.yymc)
            intent.putExtra("type", outer.outer.baseActivity.getString(R.string.innerRechecked))
            outer.outer.baseActivity.startActivity(intent)
            outer.outer.baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(outer.outer.baseActivity, outer.outer.baseActivity.getString(R.string.order_not_your_or_done))
            outer.outer.baseActivity.closeProgress()
        }
    }

    /**
     * Failure shows no toast and only closes the progress.
     */
    override fun onFailure(error: Long, msg: String?) {
        super.onFailure(error, msg)
        outer.outer.baseActivity.closeProgress()
    }
}
