/*
 * Opens DDFP002 for the first record of a lookup reply, or shows the not-yours-or-done toast when
 * the reply has no records. The progress on baseActivity is closed on success, on an empty reply
 * and on a failed request.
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

class DDSHCompleteDispatchRetryCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast lets a null reply through, so the check below handles a null reply, a
        // null list and an empty list alike.
        val ddfpModel = data as CRKModel004?
        if (ddfpModel == null || ddfpModel.ddb == null || ddfpModel.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        //订单分派  10212
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10212"))
        val intent = Intent(baseActivity, DDFP002::class.java)
        intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
        // Only ddb[0] is read: its guid goes out as DDID and its fwhtid as FWHTID. A null first
        // element throws NullPointerException at !!.
        intent.putExtra("DDID", ddfpModel.ddb[0]!!.guid.toString())
        intent.putExtra("FWHTID", Util.objectTostring(ddfpModel.ddb[0]!!.fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
