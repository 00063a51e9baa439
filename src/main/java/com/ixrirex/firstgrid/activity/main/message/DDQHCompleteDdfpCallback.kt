/*
 * Handles the response to an order dispatch page query expected to be a CRKModel004. When it
 * carries at least one row, it writes "10212" under YWMKID and opens DDFP002 with row 0's guid and
 * fwhtid. An empty result shows the order_not_your_or_done toast, and each outcome, failure
 * included, closes the activity's progress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ddfp.DDFP002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class DDQHCompleteDdfpCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null data is handled as an empty result; a non-null value of another type makes this
        // cast throw ClassCastException.
        val model = data as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10212")
            )

            val intent = Intent(baseActivity, DDFP002::class.java)
            intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
            // Only row 0 is used, so the query behind this callback needs only to return one row.
            intent.putExtra("DDID", model.ddb.get(0).guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb.get(0).fwhtid))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
            return
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * Failures close the progress without a toast.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
