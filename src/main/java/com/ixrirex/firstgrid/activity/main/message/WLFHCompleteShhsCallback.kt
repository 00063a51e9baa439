/*
 * Opens SHHS002 for the first order in a CRKModel011 reply and passes only its guid as DDID and
 * its fwhtid as FWHTID. No status extra is sent. If the reply is null, or its ddb is null or
 * empty, the user gets a toast instead. "10023" is stored under YWMKID before navigation.
 * closeProgress runs at the end of each path in both callbacks.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.shhs.SHHS002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel011
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class WLFHCompleteShhsCallback(private val baseActivity: BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast passes null through, so a null payload reaches the combined check
        // below instead of failing here.
        val model = data as CRKModel011?
        if (model == null || model.ddb == null || model.ddb.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10023"))
        val intent = Intent(baseActivity, SHHS002::class.java)
        // Only ddb[0] is used, so a reply listing several orders opens the first one only.
        intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
        intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
