package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

/**
 * Opens BHCK002 for the first ddb order, always with isYiPeiHuo false.
 */
class DDFPCompleteCallback(private var baseActivity: BaseActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null data and an empty ddb list both show the same toast; every exit closes the progress
        // indicator.
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // Any response type other than CRKModel004 makes this cast throw.
        val crkModel004 = data as CRKModel004
        if (crkModel004.ddb == null || crkModel004.ddb!!.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        } else {
            // Module id of the screen being opened
            PreferenceController.setPreference(0, "YWMKID",
                    Util.objectTostring("10013"))
            val intent = Intent(baseActivity, BHCK002::class.java)
            intent.putExtra("DDID", crkModel004.ddb!![0].guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(crkModel004.ddb!![0].fwhtid))

            val fpfpdid = Util.objectTostring(crkModel004.ddb!![0].fpdid)
            // FPFPDID is always put as a String; a null from objectTostring becomes "".
            if (fpfpdid == null) {
                intent.putExtra("FPFPDID", "")
            } else {
                intent.putExtra("FPFPDID", fpfpdid)
            }
            intent.putExtra("DDID", crkModel004.ddb!![0].guid.toString())
            intent.putExtra("isYiPeiHuo", false)
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        // Failure only dismisses the progress indicator here.
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
