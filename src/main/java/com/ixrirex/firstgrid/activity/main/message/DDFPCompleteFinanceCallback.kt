/*
 * Handles a finance-check response for a business message item. If orders come back, it stores
 * YWMKID and opens OrderDetailActivity for the first one with TYPE "0". If none come back and
 * foundSSPH is set, it runs CRKNet.jianhuoListSearch filtered by the order's GUID and type and by
 * the item's distribution ID. An anonymous callback then opens SSPH002 with the same extras and
 * state fallback used by DDFPCompleteCrkCallback. foundSSPH is a Ref.BooleanRef, so the caller's
 * mutable flag is read when the response arrives, not when this callback is built. Every terminal
 * path closes progress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ssph.SSPH002
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.FinanceCheckModel
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * ddb and item are used only to build the fallback query, and foundSSPH is read only when the
 * finance result is empty.
 */
internal class DDFPCompleteFinanceCallback(
    private val foundSSPH: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB,
    private val item: BusinessMessageItemBean
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A payload of another type throws here; a null payload reaches the empty-result branch.
        val model = data as FinanceCheckModel?
        if (model != null && model.ddb != null && model.ddb!!.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10288"))
            val dtlActivity = Intent(baseActivity, OrderDetailActivity::class.java)
            dtlActivity.putExtra(ExtraCode.ORDER_ID, model.ddb!![0].guid.toString())
            dtlActivity.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, Util.objectTostring(model.ddb!![0].fpdid))
            dtlActivity.putExtra(ExtraCode.TYPE, "0")
            baseActivity.startActivity(dtlActivity)
            baseActivity.closeProgress()
        } else {
            // With the flag clear, the user gets the toast and no second request is sent.
            if (!foundSSPH.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }
            // One row from page 1 is requested, so only the newest match under the default sort is
            // considered.
            val page = HashMap<String, String>()
            page["PageSize"] = "1"
            page["Page"] = "1"
            page["SortBy"] = "default"
            page["SortOrder"] = "desc"
            // The request nests the order filter under dd_condition and the distribution filter
            // under other_condition, alongside CZLX "0".
            val map = HashMap<String, Any>()
            map["CZLX"] = "0"
            val condition = HashMap<String, Any>()
            val ddlx = ArrayList<Any?>()
            // The order type goes into a single-element list, the same shape used for DDLX in the
            // other searches here.
            ddlx.add(ddb.ddlx)
            condition["DDID"] = ddb.guid.toString()
            condition["DDLX"] = ddlx
            map["dd_condition"] = condition
            val otherCondition = HashMap<String, Any>()
            // Util.objectTostring converts the item's distributionId into the string FPDID value.
            otherCondition["FPDID"] = Util.objectTostring(item.distributionId)
            map["other_condition"] = otherCondition
            // This nested callback captures baseActivity from the outer instance, so it closes the
            // same progress indicator.
            CRKNet.jianhuoListSearch(map, null, page, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    val model = data as CRKModel004?
                    if (model != null && model!!.ddb != null && model!!.ddb.size != 0) {
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10016"))
                        val dtlActivity = Intent(baseActivity, SSPH002::class.java)
                        // Each row is cast to model.DDB, a type distinct from the tablemodel.DDB
                        // imported for the constructor field. A row of any other type throws here.
                        dtlActivity.putExtra("DDID", Util.objectTostring((model!!.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid))
                        dtlActivity.putExtra("FWHTID", Util.objectTostring((model!!.ddb[0] as com.ixrirex.firstgrid.model.DDB).fwhtid))
                        dtlActivity.putExtra("FPFPDID", Util.objectTostring((model!!.ddb[0] as com.ixrirex.firstgrid.model.DDB).fpdid))
                        var ckzt = (model!!.ddb[0] as com.ixrirex.firstgrid.model.DDB).DDFPDCKZT()
                        // An empty DDFPDCKZT results in CKZTMC being sent as selectState, or the
                        // waiting-for-stock-in label when that is empty too.
                        if (TextUtils.isEmpty(ckzt)) {
                            ckzt = (model!!.ddb[0] as com.ixrirex.firstgrid.model.DDB).CKZTMC()
                            if (TextUtils.isEmpty(ckzt)) {
                                ckzt = baseActivity.getString(R.string.stockIn_waitingStockIn)
                            }
                        }
                        dtlActivity.putExtra("selectState", ckzt)
                        baseActivity.startActivity(dtlActivity)
                        baseActivity.closeProgress()
                    } else {
                        // An empty picking-list result ends the chain with the same toast as a
                        // clear flag.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                }

                // A failure of the second request only closes progress, just like a failure of the
                // first.
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
        }
    }

    /**
     * A failure of the finance check closes progress, and the picking-list fallback is never
     * tried.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
