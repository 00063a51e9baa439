/*
 * Handles a CRKModel004 reply in up to two stages. A first row opens CGFH002 under module 10007,
 * labelled as waiting for inner recheck. With no row and foundBHCG set, a restock-purchase search
 * in state 0 follows, and its first row opens BHCG004 under 10001. Otherwise the not-yours-or-done
 * toast shows. Every ending closes the progress indicator, and the fallback keeps it open until
 * its own callback runs.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity


/**
 * foundBHCG decides whether an empty reply triggers the restock-purchase fallback; ddb supplies
 * the fallback's type and id.
 */
class CreateOrderCompleteBhcgCallback(private val foundBHCG: Boolean, private val baseActivity: BaseActivity, private val ddb: DDB) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        val body = data as CRKModel004?

        if (body == null || body.ddb == null || body.ddb.size == 0) {
            if (!foundBHCG) { //在BHCG中也没有找到可用权限
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }

            //找在BHCG中
            val dic = hashMapOf<String, String>()
            dic["PageSize"] = "1"
            dic["Page"] = "1"
            dic["SortBy"] = "default"
            dic["SortOrder"] = "desc"

            // The fallback asks for one row of the restock-purchase list. It matches the order's
            // type as a one-element list and its guid as DDID, in state 0, with identity lowwer.
            BHCGNet.SearchNeedPageItem(hashMapOf<String, Any>()
                    .apply {
                        put("state", "0")
                        put("dd_condition", hashMapOf<String, Any>().apply {
                            put("DDLX", arrayListOf<String>().apply { add(ddb.ddlx) })
                            put("DDID", ddb.guid.toString())
                        })
                        put("identity", "lowwer")
                        put("SFXD", "1")
                    }, null, dic, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)


                    // This inner body shadows the outer one; a null or empty reply ends the chain
                    // with the toast.
                    val body = data as CRKModel004?

                    if (body == null || body.ddb == null || body.ddb.size == 0) {//在BHCG中也没有找到可用权限
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }

                    //有权限进入BHCG
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10001"))
                    val intent = Intent(baseActivity, BHCG004::class.java)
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

            // Returning here leaves the progress indicator open for the fallback's callback.
            return
        }

        //在CGFH中有权限
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
        // A hit in the first reply passes the row's guid, YYMC and the waitInnerRecheck label.
        val intent = Intent(baseActivity, CGFH002::class.java)
        intent.putExtra("DDID", Util.objectTostring(body.ddb[0].guid))
        intent.putExtra("YYMC", body.ddb[0].yymc)
        intent.putExtra("type", baseActivity.getString(R.string.waitInnerRecheck))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    /**
     * If the first request fails, the chain ends without trying the fallback.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
