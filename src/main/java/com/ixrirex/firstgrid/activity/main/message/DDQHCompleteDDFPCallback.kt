/*
 * Opens the screen for an order from a picking list search result. If that search returns no rows,
 * it runs an order dispatch list search, but only when foundDDFP is set. A picking hit opens
 * BHCK002 from the first row. The dispatch query is built from the order type and guid in ddb, and
 * its anonymous callback opens DDFP002 or shows a not-found toast. foundDDFP is a Ref.BooleanRef,
 * so its value is read when the picking response arrives, and every branch, failures included,
 * ends by closing the progress indicator.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
import com.ixrirex.firstgrid.activity.ddfp.DDFP002
import com.ixrirex.firstgrid.api.DDFPNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlin.jvm.internal.Ref

/**
 * Handles the picking (BHCK) list lookup of an order; when the order is not found there,
 * falls back to the order dispatch (DDFP) list.
 */
class DDQHCompleteDDFPCallback(
    private val foundDDFP: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB
) : ABSHttpCallback() {

    /**
     * Does the same steps as the picking callback nested in DDQHCompleteCallback, so the two need
     * to be kept in step.
     */
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The cast is to a non-null type, so null or differently typed data throws before any
        // branch runs.
        val jhidModel = data as CRKModel004
        // A null list and an empty list both count as not found and lead to the dispatch check or
        // the toast.
        if (jhidModel.ddb != null && jhidModel.ddb.size != 0) {
            // YWMKID is set before the picking screen starts; the dispatch branch writes a
            // different value.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10013")
            )
            // The picking screen gets the order id, FWHTID and FPFPDID from the first row, with
            // isYiPeiHuo false.
            val intent =
                Intent(baseActivity, BHCK002::class.java)
            // The row is cast to com.ixrirex.firstgrid.model.DDB, not the tablemodel DDB passed in; a
            // row of another type throws.
            intent.putExtra(
                "DDID",
                (jhidModel.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid.toString()
            )
            intent.putExtra(
                "FWHTID",
                Util.objectTostring((jhidModel.ddb[0] as com.ixrirex.firstgrid.model.DDB).fwhtid)
            )
            val fpdid =
                Util.objectTostring((jhidModel.ddb[0] as com.ixrirex.firstgrid.model.DDB).fpdid)
            intent.putExtra(
                "DDID",
                (jhidModel.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid.toString()
            )
            // FPFPDID falls back to an empty string if objectTostring yields null.
            intent.putExtra("FPFPDID", fpdid ?: "")
            intent.putExtra("isYiPeiHuo", false)
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else if (foundDDFP.element) {
            val payMethod =
                java.util.HashMap<String, String>()
            // Page size 1 is enough because only the first returned row is read.
            payMethod["PageSize"] = "1"
            payMethod["Page"] = "1"
            payMethod["SortBy"] = "default"
            payMethod["SortOrder"] = "desc"

            val uiParameters = java.util.HashMap<String, Any>()
            uiParameters["CZLX"] = "0"

            val conditionInfo = java.util.HashMap<String, Any>()
            val ddlxs = java.util.ArrayList<Any>()
            // DDLX is a one-element list holding ddb's order type, and DDID is its guid as a
            // string.
            ddlxs.add(ddb.ddlx)
            conditionInfo["DDID"] = ddb.guid.toString()
            conditionInfo["DDLX"] = ddlxs
            uiParameters["dd_condition"] = conditionInfo

           DDFPNet.getOrderDispatchPageList(
                uiParameters,
                null,
                payMethod,
                true,
                object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        val model = data as CRKModel004
                        // For example, a dispatch result with two rows opens DDFP002 for the first
                        // row only, and the second row is ignored.
                        if (model?.ddb != null && model.ddb.size != 0) {
                            PreferenceController.setPreference(
                                Context.MODE_PRIVATE,
                                "YWMKID",
                                Util.objectTostring("10212")
                            )
                            val intent =
                                Intent(
                                    baseActivity,
                                    DDFP002::class.java
                                )
                            intent.putExtra(
                                "title",
                                baseActivity.getString(R.string.OrderDispatch_waiting)
                            )
                            intent.putExtra(
                                "DDID",
                                model.ddb[0].guid.toString()
                            )
                            intent.putExtra(
                                "FWHTID",
                                Util.objectTostring(model.ddb[0].fwhtid)
                            )
                            baseActivity.startActivity(intent)
                            baseActivity.closeProgress()
                        } else {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.order_not_your_or_done)
                            )
                            baseActivity.closeProgress()
                        }
                    }

                    // A failed dispatch request only closes the progress, with no toast from this
                    // code.
                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)
                        baseActivity.closeProgress()
                    }
                })
        } else {
            ToastUtils.showShort(
                baseActivity,
                baseActivity.getString(R.string.order_not_your_or_done)
            )
            baseActivity.closeProgress()
        }
    }

    /**
     * A failed picking request does not fall back to the dispatch search, even when foundDDFP is
     * set.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
