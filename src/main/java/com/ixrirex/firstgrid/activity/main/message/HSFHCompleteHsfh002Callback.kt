/*
 * Opens HSFH002 for the order a lookup reply names, or tells the user the order is not theirs or
 * is done. The reply is read as a CRKModel012, and only its first DDB row supplies the order and
 * contract ids. Every path, failure included, closes the progress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.hsfh.HSFH002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel012
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

class HSFHCompleteHsfh002Callback (private val baseActivity : BaseActivity) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null reply means no matching order, so a toast is shown and the method stops.
        if (null == data) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        val model = data as CRKModel012
        if (null != model && null != model.ddb && model.ddb.isNotEmpty()) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10024"))

            val intent = Intent(baseActivity, HSFH002::class.java)
            intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
            // isFromPag is always set to "HSFH001", whichever screen started the lookup.
            intent.putExtra("isFromPag", "HSFH001")
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * The base failure handling runs first; then only the progress is closed.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
