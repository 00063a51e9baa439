/*
 * Handles the result of a submit. On success it reads the DDB from host.paramMap2, may send an
 * at-message with the WLDH number to host.BTZR, and then moves on. DDLX "7" or "8" chooses the
 * 10196 business id and TBFAHUO001, while any other DDLX chooses 10019 and WLFH001. On failure
 * with code -21000 it asks whether to continue: cancel finishes the host, and confirm resubmits
 * paramMap2. Other failure codes get only the base handling.
 */
package com.ixrirex.firstgrid.activity.sphk

import android.view.View
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.tbfahuo.TBFAHUO001
import com.ixrirex.firstgrid.activity.wlfh.WLFH001
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.AtWhoModel
import com.ixrirex.firstgrid.model.WLModel015
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseDialog
import java.math.BigInteger

/** 商品回库右上角控件点击监听，请求成功回调类3 */
class WlfhBackCallback(private val owner: RightClickCallback) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {

        super.onSuccess(data)
        // The cast throws if paramMap2 holds no DDB under that key.
        val ddb = owner.host.paramMap2["DDB"] as DDB
        // The message is sent only when the response has data and BTZR is non-empty. Navigation
        // below runs either way.
        if (data != null) {
            if (owner.host.BTZR != null && owner.host.BTZR!!.size > 0) {
                // The response must be a WLModel015, or the cast throws.
                val tempJson = data as WLModel015
                val atWhoModel = AtWhoModel()
                atWhoModel!!.appName = "bff"
                atWhoModel.moduleId = BigInteger("10004")
                if (ddb.DDLX != "7" && ddb.DDLX != "8"){
                    atWhoModel.businessId = BigInteger("10019")
                }else{
                    atWhoModel.businessId = BigInteger("10196")
                }
                // Unlike the Ckfh callbacks, the object id here is the DDB's GUID, not owner.ddid.
                atWhoModel.objectId = ddb.GUID
                atWhoModel.content = Util.objectTostring(owner.host.TZNR)
                atWhoModel.objectType = "1"
                val objectData = AtWhoModel.ObjectData()
                objectData.logisticsNumber = tempJson.getWLDH()
                atWhoModel.objectData = objectData
                atWhoModel.toUsers = owner.host.BTZR
                owner.host.sendAtWhoMessage(atWhoModel)
            }
        }
        // The same DDLX test picks the destination. There is no add-members path here, and
        // createOrderGroup still receives owner.ddid.
        if (ddb.DDLX != "7" && ddb.DDLX != "8"){
            if (owner.host.isCreateChartGroup) {
                owner.host.createOrderGroup(owner.ddid, owner.host.BTZR, WLFH001::class.java)
            } else {
                owner.host.pop2SpecialActivity(WLFH001::class.java)
            }
        }else{
            if (owner.host.isCreateChartGroup) {
                owner.host.createOrderGroup(owner.ddid, owner.host.BTZR, TBFAHUO001::class.java)
            } else {
                owner.host.pop2SpecialActivity(TBFAHUO001::class.java)
            }
        }

    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // Only this code opens the continue dialog, and the host stays open while the dialog is
        // shown.
        if (code == -21000L){
            val dialog = BaseDialog(owner.host)
            dialog.tvTitle.visibility = View.GONE
            dialog.topLine.visibility = View.GONE
            dialog.setMessage(msg+ owner.host.getString(R.string.isContinueToSend))
            dialog.setLeftText(owner.host.getString(R.string.cancel))
            dialog.setRightText(owner.host.getString(R.string.sure))
            dialog.setOnDialogClickListener(object : BaseDialog.OnDialogClickListener {
                override fun onButtonLeftClick() {
                    owner.host.finish()
                }
                override fun onButtonRightClick() {
                    // Resends the same paramMap2 through host.submitAgain.
                    owner.host.submitAgain(owner.host.paramMap2)
                }
            })
            dialog.show()
        }
    }
}
