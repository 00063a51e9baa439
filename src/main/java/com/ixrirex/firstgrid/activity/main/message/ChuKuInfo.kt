package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.wlfh.WLFH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.WLModel005
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Result of the logistics-shipment lookup started by BusinessOrderDeal.CKFHComplete: the first
 * order found opens in WLFH002 (not yet shipped) under module "10019". Every path closes the
 * progress indicator the caller opened.
 */
object ChuKuInfo {

    @JvmStatic
    fun startChukuInfo(baseActivity: BaseActivity, response: Any?) {
        openShipment(baseActivity, response, "10019")
    }

    /**
     * Shared with ChuKuRuKuInfo, which differs only in the module id stored before opening.
     */
    internal fun openShipment(baseActivity: BaseActivity, response: Any?, moduleId: String) {
        val model = response as WLModel005?
        if (model == null || model.ddb == null || model.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring(moduleId))
        val ddb = model.ddb[0]
        val intent = Intent(baseActivity, WLFH002::class.java)
        intent.putExtra("ddid", Util.objectTostring(ddb.guid))
        intent.putExtra("selectState", baseActivity.getString(R.string.logistics_unsend))
        intent.putExtra("FWHTID", Util.objectTostring(ddb.fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }
}
