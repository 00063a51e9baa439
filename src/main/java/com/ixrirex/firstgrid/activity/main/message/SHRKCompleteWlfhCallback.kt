/*
 * Opens WLFH002 for the first order in a WLModel005 reply, passing its guid under the lowercase
 * key "ddid", the logistics-send status label and its fwhtid. Before starting the screen it stores
 * "10019" under YWMKID. A null payload, a null ddb or an empty ddb shows a toast instead. Every
 * path through onSuccess and onFailure calls closeProgress.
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

class SHRKCompleteWlfhCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Casting to the nullable type lets a null payload pass the cast, so the one check below
        // covers a null payload, a null list and an empty list.
        val model = data as WLModel005?
        if (model == null || model.ddb == null || model.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10019"))
        val intent = Intent(baseActivity, WLFH002::class.java)
        // The key here is lowercase "ddid", unlike the "DDID" key used by the CRKModel-based
        // callbacks.
        intent.putExtra("ddid", Util.objectTostring(model.ddb[0].guid))
        intent.putExtra("selectState", baseActivity.getString(R.string.logistics_send))
        intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
