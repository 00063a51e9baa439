/*
 * After the request succeeds, sends an at-message to host.BTZR when that list is non-empty. It
 * then creates an order group, adds members to an existing conversation, or pops back to CKFH001.
 * A failure finishes the host.
 */
package com.ixrirex.firstgrid.activity.sphk

import android.text.TextUtils
import com.ixrirex.firstgrid.activity.ckfh.CKFH001
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.AtWhoModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger

/** 商品回库右上角控件点击监听，请求成功回调类2 */
class CkfhPuTongBackCallback(private val owner: RightClickCallback) : ABSHttpCallback() {
    /**
     * Same flow as CkfhShouShuBackCallback, except that the base onSuccess is not called.
     */
    override fun onSuccess(data: Any?) {
        if (owner.host.BTZR != null && owner.host.BTZR!!.size > 0) {
            val atWhoModel = AtWhoModel()
            atWhoModel!!.appName = "bff"
            atWhoModel.moduleId = BigInteger("10004")
            atWhoModel.businessId = BigInteger("10018")
            // BigInteger throws NumberFormatException if owner.ddid is not a decimal number.
            atWhoModel.objectId = BigInteger(owner.ddid)
            atWhoModel.content = Util.objectTostring(owner.host.TZNR)
            atWhoModel.objectType = "1"
            atWhoModel.toUsers = owner.host.BTZR
            owner.host.sendAtWhoMessage(atWhoModel)
        }
        // A group is created only when there is no conversationId and isCreateChartGroup is set.
        // Members are added only when a conversationId exists and isAddMembersToGroup is set.
        // Otherwise the host returns to CKFH001.
        if (TextUtils.isEmpty(owner.host.conversationId) && owner.host.isCreateChartGroup) {
            owner.host.createOrderGroup(owner.ddid, owner.host.BTZR, CKFH001::class.java)
        } else if (!TextUtils.isEmpty(owner.host.conversationId) && owner.host.isAddMembersToGroup) {
            owner.host.addMembersToGroup(owner.ddid,owner.host.conversationId!!, owner.host.BTZR,CKFH001::class.java)
        } else {
            owner.host.pop2SpecialActivity(CKFH001::class.java)
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        // The base failure handling runs before the host is finished.
        super.onFailure(code, msg)
        owner.host.finish()
    }
}
