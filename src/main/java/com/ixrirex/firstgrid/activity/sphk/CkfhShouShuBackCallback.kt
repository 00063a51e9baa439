/*
 * After the request succeeds, runs the base success handling, sends an at-message to host.BTZR
 * when that list is non-empty, and then creates a group, adds members, or returns to CKFH001. A
 * failure finishes the host.
 */
package com.ixrirex.firstgrid.activity.sphk

import android.text.TextUtils
import com.ixrirex.firstgrid.activity.ckfh.CKFH001
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.AtWhoModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger

/** 商品回库右上角控件点击监听，请求成功回调类1 */
class CkfhShouShuBackCallback(private val owner: RightClickCallback) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        // The base handling runs first, before the message and the navigation.
        super.onSuccess(data)
        if (owner.host.BTZR != null && owner.host.BTZR!!.size > 0) {
            val atWhoModel = AtWhoModel()
            atWhoModel!!.appName = "bff"
            atWhoModel.moduleId = BigInteger("10004")
            atWhoModel.businessId = BigInteger("10018")
            // The object id comes from owner.ddid, which must parse as a decimal integer.
            atWhoModel.objectId = BigInteger(owner.ddid)
            atWhoModel.content = Util.objectTostring(owner.host.TZNR)
            atWhoModel.objectType = "1"
            atWhoModel.toUsers = owner.host.BTZR
            owner.host.sendAtWhoMessage(atWhoModel)
        }
        // A missing conversationId plus isCreateChartGroup leads to group creation. An existing id
        // plus isAddMembersToGroup leads to adding members. Otherwise the host pops back to
        // CKFH001.
        if (TextUtils.isEmpty(owner.host.conversationId) && owner.host.isCreateChartGroup) {
            owner.host.createOrderGroup(owner.ddid, owner.host.BTZR, CKFH001::class.java)
        } else if (!TextUtils.isEmpty(owner.host.conversationId) && owner.host.isAddMembersToGroup) {
            owner.host.addMembersToGroup(owner.ddid,owner.host.conversationId!!, owner.host.BTZR,CKFH001::class.java)
        } else {
            owner.host.pop2SpecialActivity(CKFH001::class.java)
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        owner.host.finish()
    }
}
