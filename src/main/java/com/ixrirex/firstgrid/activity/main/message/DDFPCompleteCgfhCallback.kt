/*
 * Opens CGFH002 for the first order returned by a CGFH search. It stores YWMKID "10007" and passes
 * the order id, its YYMC and the innerRechecked label as extras. A null model, a null ddb list and
 * an empty one all show the order_not_your_or_done toast. Every path, failure included, closes the
 * activity's progress indicator, so the caller must have opened it first.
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

class DDFPCompleteCgfhCallback(
    internal val baseActivity: BaseActivity
) : ABSHttpCallback() {
    public override fun onSuccess(params: Any?) {
        super.onSuccess(params)
        // Null is accepted by the cast; a non-null object of another type throws
        // ClassCastException.
        val model = params as CRKModel004?
        if (model == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        } else if (model.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
            val intent = Intent(baseActivity, CGFH002::class.java)
            intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
            intent.putExtra("YYMC", model.ddb[0].yymc)
            intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }
    /**
     * Failure shows no toast here and only closes the progress.
     */
    public override fun onFailure(error: Long, msg: String?) {
        super.onFailure(error, msg)
        baseActivity.closeProgress()
    }
}
