/*
 * Provides a single static entry point that turns a lookup reply into navigation. The nullable
 * cast treats a null reply like one with no ddb rows, and only the first row's guid and yymc reach
 * CGFH002.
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
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Result of the purchase-recheck (DDSH) lookup: the first order found opens in CGFH002 under
 * module "10007"; nothing found shows the not-yours-or-done toast. Progress is closed on every path.
 */
object ChuKuHuiKuanQuRenInfo {

    @JvmStatic
    fun startChukuHuiKuanQuRenInfo(baseActivity: BaseActivity, response: Any?) {
        val model = response as CRKModel004?
        if (model == null || model.ddb == null || model.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The module id is stored before startActivity, and closeProgress runs last, after the
        // next screen has been started.
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
        val intent = Intent(baseActivity, CGFH002::class.java)
        intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
        intent.putExtra("YYMC", model.ddb[0].yymc)
        intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }
}
