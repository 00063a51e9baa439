/*
 * Handles a restock-purchase search reply. The first matching order opens BHCG004 under module
 * 10001, and no match shows the not-yours-or-done toast. Every outcome, failure included, closes
 * the progress indicator.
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
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class CreateOrderCompleteBhcg004Callback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        // Null data casts to null and, like a null or empty ddb list, counts as no match; only the
        // first row is read.
        val body = data as CRKModel004?

        if (body == null || body.ddb == null || body.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        //有权限进入BHCG
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10001"))
        // DDID comes from the row's guid via toString, and FWHTID comes through
        // Util.objectTostring.
        val intent = Intent(baseActivity, BHCG004::class.java)
        intent.putExtra("DDID", body.ddb[0].guid.toString())
        intent.putExtra("FWHTID", Util.objectTostring(body.ddb[0].fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
