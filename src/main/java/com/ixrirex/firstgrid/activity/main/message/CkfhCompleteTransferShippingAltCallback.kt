/*
 * Handles an order lookup response by opening WLFH002 for the first returned order, or by showing
 * the order_not_your_or_done toast when the response is null or has no orders. Both outcomes and a
 * failed request close the progress indicator. The body matches
 * CkfhCompleteTransferShippingCallback, including the YWMKID value it stores.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.wlfh.WLFH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.WLModel005
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * 跳转到物流管理的出库复核列表
 */
class CkfhCompleteTransferShippingAltCallback(val baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Casting to the nullable type sends a null response to the toast branch; a non-null
        // response of another type throws.
        val model = data as WLModel005?
        if (model == null || model.ddb == null || model.ddb.size == 0) {
            // 直接toast订单不属于你或已处理
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10196"))
        val intent = Intent(baseActivity, WLFH002::class.java)
        val ddb = model.ddb[0]
        // The key is lowercase ddid here, while the recheck callbacks use DDID; Intent extra keys
        // are case-sensitive, so this spelling must match what WLFH002 reads.
        intent.putExtra("ddid", Util.objectTostring(ddb.guid))
        intent.putExtra("selectState", baseActivity.getString(R.string.logistics_unsend))
        intent.putExtra("FWHTID", Util.objectTostring(ddb.fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
