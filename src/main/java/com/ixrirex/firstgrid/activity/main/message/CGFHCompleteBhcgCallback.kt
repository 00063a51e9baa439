/*
 * Decides where a purchase order from a message opens. The first reply, a CRKModel004, is checked
 * for order rows. If it has any, the first row opens in CGFH002 as an inner-recheck order under
 * module "10007". If it has none, foundBHCG chooses between showing the not-yours-or-done toast
 * and sending a second, one-row BHCGNet.SearchNeedPageItem query for the same order, whose hit
 * opens in BHCG004 under module "10001". closeProgress runs at the end of every branch, so the
 * progress indicator stays up across both requests.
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
 * ddb is the order taken from the message (tablemodel.DDB) and is used only to build the fallback
 * query; rows in the replies are read as model.DDB, a different class.
 */
class CGFHCompleteBhcgCallback(
    private val foundBHCG: Boolean,
    private val baseActivity: BaseActivity,
    private val ddb: DDB
) :
    ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast lets a null reply fall into the empty branch below instead of
        // throwing.
        val crkModel004 = data as CRKModel004?
        if (crkModel004 == null || crkModel004.ddb == null || crkModel004.ddb.size == 0) {
            if (!foundBHCG) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
                // This return keeps the fallback query from running when foundBHCG is false.
                return
            }
            // Not a recheck order: look the order up in the lower-level purchase list instead
            val pageInfo = HashMap<String, Any>()
            // One row on page one is enough, since only ddb[0] of the reply is ever read.
            pageInfo["PageSize"] = "1"
            pageInfo["Page"] = "1"
            pageInfo["SortBy"] = "default"
            pageInfo["SortOrder"] = "desc"
            val conditions = HashMap<String, Any>()
            conditions["state"] = "0"
            val ddlxList = ArrayList<Any>()
            // DDLX is sent as a one-element list holding this order's ddlx, and DDID narrows the
            // search to this order's guid; for example, guid 42 is sent as DDID "42".
            ddlxList.add(ddb.ddlx)
            val dd_condition = HashMap<String, Any>()
            dd_condition["DDLX"] = ddlxList
            dd_condition["DDID"] = ddb.guid.toString()
            conditions["dd_condition"] = dd_condition
            conditions["identity"] = "lowwer"
            conditions["SFXD"] = "1"
            // The inner callback captures baseActivity and repeats the null and empty checks,
            // because this second reply is a separate CRKModel004.
            BHCGNet.SearchNeedPageItem(conditions, null, pageInfo, true, object :
                ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (data == null) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    } else {
                        val crkModel004 = data as CRKModel004
                        if (crkModel004.ddb == null || crkModel004.ddb.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.order_not_your_or_done)
                            )
                            baseActivity.closeProgress()
                        } else {
                            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                                Util.objectTostring("10001"))
                            val intent = Intent(baseActivity, BHCG004::class.java)
                            intent.putExtra("DDID", (crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid.toString())
                            intent.putExtra("FWHTID", Util.objectTostring((crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).fwhtid))
                            baseActivity.startActivity(intent)
                            baseActivity.closeProgress()
                        }
                    }
                }

                // A failed fallback request only closes the progress indicator that was opened
                // before the first request.
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
        } else {
            // Recheck hit: YWMKID "10007" and the innerRechecked type extra go with CGFH002, while
            // the fallback path uses "10001" and BHCG004.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                Util.objectTostring("10007"))
            val intent = Intent(baseActivity, CGFH002::class.java)
            intent.putExtra("DDID", Util.objectTostring((crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid))
            intent.putExtra("YYMC", (crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).yymc)
            intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
