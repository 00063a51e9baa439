/*
 * Handles a CRKModel004 reply in up to two stages, like CreateOrderCompleteBhcgCallback but with a
 * transfer-review fallback. A first row opens CGFH002 under module 10007. With no row and
 * foundJXCG set, the transfer-review list is searched, and its first row opens JSCG002 under
 * 10124. Otherwise the not-yours-or-done toast shows. Every ending, failures included, closes the
 * progress indicator, and the fallback keeps it open until its own callback runs.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.activity.jscg.JSCG002
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

import java.math.BigInteger


/**
 * foundJXCG enables the fallback; ddb supplies the type and guid that the fallback matches.
 */
class CreateOrderCompleteJscgCallback(private val foundJXCG: Boolean, private val baseActivity: BaseActivity, private val ddb: DDB) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        val body = data as CRKModel004?

        if (body == null || body.ddb == null || body.ddb.size == 0) {
            if (!foundJXCG) { //在JXCG中也没有找到可用权限
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }

            //找在JSCG中
            val dic = hashMapOf<String, String>()
            dic["PageSize"] = "1"
            dic["Page"] = "1"
            dic["SortBy"] = "default"
            dic["SortOrder"] = "desc"

            // The user's organisation id from preferences, built once and shared by both condition
            // sets. A value that is not numeric makes the BigInteger constructor throw
            // NumberFormatException.
            val cjjxsid = BigInteger("${PreferenceController.getPreferenceZZJGID()}")

            DBNet.DiaoBoShenHeLieBiao(hashMapOf<String, Any>()
                    .apply {
                        // Two condition sets share the same type, organisation and guid pattern,
                        // both with DDZT 0. One has SHZT 0; the other has SHZT 1 and WBSHZT 0.
                        put("DDB", arrayListOf<Any>().apply {
                            add(hashMapOf<String, Any>().apply {
                                put("DDLX", ddb.ddlx)
                                put("CJJXSID", cjjxsid)
                                put("DDZT", "0")
                                put("SHZT", "0")
                                // The id is sent as a like pattern without %, so id 123 matches
                                // only "123".
                                put("DDB.GUID", listOf("like", ddb.guid.toString()))
                            })
                            add(hashMapOf<String, Any?>().apply {
                                put("DDLX", ddb.ddlx)
                                put("CJJXSID", cjjxsid)
                                put("DDZT", "0")
                                put("SHZT", "1")
                                put("WBSHZT", "0")
                                put("DDB.GUID", listOf("like", ddb.guid.toString()))
                            })
                        })
                        put("flag", 0)//代待办
                        put("SFXD", "1")
                    }, null, dic, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)

                    // The inner body shadows the outer one; a null or empty reply ends the chain
                    // with the toast.
                    val body = data as CRKModel004?

                    if (body == null || body.ddb == null || body.ddb.size == 0) {//在JSCG中也没有找到可用权限
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }

                    //有权限进入JSCG
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10124"))
                    val intent = Intent(baseActivity, JSCG002::class.java)
                    intent.putExtra("DDID", body.ddb[0].guid.toString())
                    intent.putExtra("FWHTID", Util.objectTostring(body.ddb[0].fwhtid))
                    baseActivity.startActivity(intent)
                    baseActivity.closeProgress()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })

            // Returning here keeps the progress indicator open for the fallback's callback.
            return
        }

        //在CGFH中有权限
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
        val intent = Intent(baseActivity, CGFH002::class.java)
        intent.putExtra("DDID", Util.objectTostring(body.ddb[0].guid))
        intent.putExtra("YYMC", body.ddb[0].yymc)
        intent.putExtra("type", baseActivity.getString(R.string.waitInnerRecheck))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    /**
     * If the first request fails, the indicator closes without trying the fallback.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
