/*
 * Handles the result of a finance-check lookup for a business message, and falls back to further
 * lookups chosen by two shared flags when it finds nothing. A non-empty FinanceCheckModel opens
 * OrderDetailActivity for its first row as an unverified order. Otherwise the flags decide what
 * happens next. With neither flag set, the user gets a toast. With foundSSPH set, a picking-list
 * search is handed to DDSHCompletePickingCallback. With only foundDDFP set, an order-dispatch page
 * search runs, and its inline callback opens DDFP002 or shows a toast. The flags are read when the
 * response arrives, so their values at that moment decide the branch.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity
import com.ixrirex.firstgrid.activity.cwddsh.OrderStatus
import com.ixrirex.firstgrid.activity.ddfp.DDFP002
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.DDFPNet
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
 * foundSSPH and foundDDFP are Ref.BooleanRef holders, so the caller can share them and change
 * them. ddb supplies the order guid and type for the fallback searches. item supplies the
 * distribution id for the picking search.
 */
class DDSHCompleteFinanceSsphCallback (private val foundSSPH:Ref.BooleanRef, val foundDDFP:Ref.BooleanRef, val baseActivity : BaseActivity, val ddb : DDB, private val item: BusinessMessageItemBean) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val model = data as FinanceCheckModel?
        if (null != model && null != model.ddb && model.ddb.isNotEmpty()) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10288"))
            val intent = Intent(baseActivity, OrderDetailActivity::class.java)
            intent.putExtra(ExtraCode.ORDER_ID, model.ddb[0].guid.toString())
            intent.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, Util.objectTostring(model.ddb[0].fpdid))
            intent.putExtra(ExtraCode.TYPE, OrderStatus.UNVERIFIED.toString())
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            // Both flags false means no other lookup applies, so the method stops here after
            // closing the progress.
            if (!foundSSPH.element && !foundDDFP.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }

            // foundSSPH wins when both flags are set; the dispatch search runs only when foundSSPH
            // is false and foundDDFP is true.
            if (foundSSPH.element) {
                val page = java.util.HashMap<String, String>()
                // Page 1 with PageSize 1 requests a single row, the only one the result handlers
                // read, at index 0.
                page.put("PageSize", "1")
                page.put("Page", "1")
                page.put("SortBy", "default")
                page.put("SortOrder", "desc")

                val request = java.util.HashMap<String, Any>()
                request.put("CZLX", "0")

                val ddbCondition = java.util.HashMap<String, Any>()
                val ddList = java.util.ArrayList<Any>()
                // DDLX is sent as a one-element list holding this order's type, while DDID is the
                // order guid as text.
                ddList.add(ddb.ddlx)
                ddbCondition.put("DDID", ddb.guid.toString())
                ddbCondition.put("DDLX", ddList)
                request.put("dd_condition", ddbCondition)

                val otherCondition = java.util.HashMap<String, String>()
                // Only the picking search adds other_condition, limiting it to the message item's
                // distribution id.
                otherCondition["FPDID"] = Util.objectTostring(item.distributionId)

                request.put("other_condition", otherCondition)
                // The picking result is handled by DDSHCompletePickingCallback, which
                // is given this callback.
                CRKNet.jianhuoListSearch(request, null, page, true, DDSHCompletePickingCallback(this))
            } else {
                val page = java.util.HashMap<String, String>()
                page.put("PageSize", "1")
                page.put("Page", "1")
                page.put("SortBy", "default")
                page.put("SortOrder", "desc")

                val request = java.util.HashMap<String, Any>()
                request.put("CZLX", "0")

                val ddbCondition = java.util.HashMap<String, Any>()
                val ddList = java.util.ArrayList<Any>()
                ddList.add(ddb.ddlx)
                ddbCondition.put("DDID", ddb.guid.toString())
                ddbCondition.put("DDLX", ddList)
                request.put("dd_condition", ddbCondition)

                // The inline callback repeats the handling in DDSHCompleteDispatchAltCallback. For
                // the first row it sets YWMKID and opens DDFP002, and an empty or null result
                // shows a toast instead.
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
    }

    /**
     * A failed finance check closes the progress without trying either fallback search.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
