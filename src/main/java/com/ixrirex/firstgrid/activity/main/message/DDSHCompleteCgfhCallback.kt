/*
 * Turns the reply of an order query into navigation to CGFH002. A null reply or an empty row list
 * shows the order_not_your_or_done toast; otherwise YWMKID is stored as "10007" and the first
 * row's guid and YYMC are passed to CGFH002 with the innerRechecked label as type. Every outcome,
 * failure included, closes the progress on baseActivity.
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

open class DDSHCompleteCgfhCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        // Null is checked before the cast, so a missing reply ends with the toast like an empty
        // one.
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        val crkModel = data as CRKModel004
        if (crkModel.ddb == null || crkModel.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))

        val intent = Intent(baseActivity, CGFH002::class.java)
        // Only the first row is read; any later rows in the reply are ignored.
        intent.putExtra("DDID", Util.objectTostring(crkModel.ddb[0].guid))
        intent.putExtra("YYMC",(crkModel.ddb[0].yymc))
        intent.putExtra("type",baseActivity.getString(R.string.innerRechecked))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
