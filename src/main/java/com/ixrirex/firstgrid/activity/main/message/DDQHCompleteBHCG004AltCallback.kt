/*
 * Handles the server reply to an order lookup and opens BHCG004 for the first returned DDB entry,
 * or shows a toast when none comes back. Every branch of onSuccess and onFailure ends with
 * closeProgress on the owning activity, so the caller is expected to show progress before sending
 * the request.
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

class DDQHCompleteBHCG004AltCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast lets a null response reach the else branch, while non-null data of any
        // other type throws ClassCastException.
        val model = data as CRKModel004?
        if (null != model && null != model.ddb && model.ddb.size != 0) {
            // Stored before the activity starts, using the value 10124.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10124"))
            val intent = Intent(baseActivity, BHCG004::class.java)
            // Only the first DDB entry is used, and any further entries are ignored.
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

    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
