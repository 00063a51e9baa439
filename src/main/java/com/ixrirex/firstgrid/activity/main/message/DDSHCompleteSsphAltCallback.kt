/*
 * Handles the result of a lookup that returns CRKModel004 rows, and falls back to an
 * order-dispatch search. A non-empty result sets the YWMKID preference and opens SSPH002 for the
 * first row, passing its ids and a display state. An empty or null result depends on the shared
 * foundDDFP flag. If the flag is false, the user gets a toast and the method stops. If it is true,
 * the dispatch page list for this ddb is queried, and its inline callback opens DDFP002 or shows a
 * toast. Every end path closes the activity's progress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ddfp.DDFP002
import com.ixrirex.firstgrid.activity.ssph.SSPH002
import com.ixrirex.firstgrid.api.DDFPNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

import kotlin.jvm.internal.Ref

/**
 * foundDDFP is a Ref.BooleanRef, read when the response arrives rather than at construction. ddb
 * is the order whose guid and ddlx build the fallback search.
 */
class DDSHCompleteSsphAltCallback (private val foundDDFP:Ref.BooleanRef, private val baseActivity : BaseActivity, private val ddb : DDB) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val model = data as CRKModel004?
        if (null != model && null != model.ddb && model.ddb.isNotEmpty()) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10016"))

            val intent = Intent(baseActivity, SSPH002::class.java)
            // Here DDID goes through Util.objectTostring rather than toString, and the row's fpdid
            // is also passed, as FPFPDID.
            intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            intent.putExtra("FPFPDID", Util.objectTostring(model.ddb[0].fpdid))

            // The row's dispatch-order state is passed on as selectState. When that state is
            // empty, the CKZTMC state name is passed, or the waiting-for-stock-in label when that
            // is empty too.
            var selectState = model.ddb[0].DDFPDCKZT()
            if (TextUtils.isEmpty(selectState)) {
                selectState = model.ddb[0].CKZTMC()
                if (TextUtils.isEmpty(selectState)) {
                    selectState = baseActivity.getString(R.string.stockIn_waitingStockIn)
                }
            }

            intent.putExtra("selectState", selectState)
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            // Without foundDDFP there is no fallback lookup, so a missing row ends here with the
            // toast.
            if (!foundDDFP.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }

            val page = java.util.HashMap<String, String>()
            // One row on page 1 is enough, because only ddb[0] of the dispatch result is read.
            page.put("PageSize", "1")
            page.put("Page", "1")
            page.put("SortBy", "default")
            page.put("SortOrder", "desc")

            val request = java.util.HashMap<String, Any>()
            request.put("CZLX", "0")

            val ddbCondition = java.util.HashMap<String, Any>()
            val ddList = java.util.ArrayList<Any>()
            // DDLX is sent as a list, here holding only this order's type.
            ddList.add(ddb.ddlx)
            ddbCondition.put("DDID", ddb.guid.toString())
            ddbCondition.put("DDLX", ddList)
            request.put("dd_condition", ddbCondition)

            // No other_condition is sent, so the search is keyed only on the order id and type in
            // dd_condition.
            DDFPNet.getOrderDispatchPageList(request, null, page, true, object: ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    val model = data as CRKModel004?
                    if (null != model && null != model.ddb && model.ddb.isNotEmpty()) {
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10212"))
                        val intent = Intent(baseActivity, DDFP002::class.java)
                        intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
                        intent.putExtra("DDID", model.ddb[0].guid.toString())
                        intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
                        baseActivity.startActivity(intent)
                        baseActivity.closeProgress()
                    } else {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                }

                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
        }
    }

    /**
     * A failed lookup closes the progress and skips the dispatch fallback, even when foundDDFP is
     * set.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
