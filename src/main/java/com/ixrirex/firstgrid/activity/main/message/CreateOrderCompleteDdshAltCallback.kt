/*
 * Handles an order-review search reply. The first row opens DDSH002 under module 10008 with the
 * pending-review label, and no row shows the not-yours-or-done toast. Every outcome, failure
 * included, closes the progress indicator.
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
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class CreateOrderCompleteDdshAltCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        // Null data and a null or empty ddb list both count as no match.
        val body = data as CRKModel004?

        if (body == null || body.ddb == null || body.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        //有权限进入DDSH
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10008"))
        // The screen gets the first row's guid, YYMC and FWHTID; the guid goes through
        // Util.objectTostring rather than toString.
        val intent = Intent(baseActivity, DDSH002::class.java)
        intent.putExtra("DDID", Util.objectTostring(body.ddb[0].guid))
        intent.putExtra("YYMC", body.ddb[0].yymc)
        intent.putExtra("FWHTID", Util.objectTostring(body.ddb[0].fwhtid))
        intent.putExtra("type", baseActivity.getString(R.string.orderOutCheck_daishenghe))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
