/*
 * Routes a business message to the screen that can act on its order. It tries the finance check
 * result first, then, guided by two flags, a picking list search and an order dispatch list
 * search. The finance check response arrives in onSuccess, and if it holds rows, the first row
 * opens the order detail screen. Otherwise foundBHCK and foundDDFP pick which follow-up query
 * runs, each handled by its own anonymous callback; being Ref.BooleanRef, the flags are read when
 * the response arrives rather than when the callback is built. Every success, empty and failure
 * branch ends with baseActivity.closeProgress().
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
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
 * Handles the finance check lookup of an order; when the order is not found there,
 * falls back to the picking (BHCK) list and then to the order dispatch (DDFP) list.
 */
class DDQHCompleteCallback(
    private val foundBHCK: Ref.BooleanRef,
    private val foundDDFP: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB,
    private val item: BusinessMessageItemBean
) : ABSHttpCallback() {

    /**
     * Chooses the next screen from the finance check result: rows present open the order detail;
     * otherwise the flags choose a follow-up lookup. For example, with an empty result, foundBHCK
     * false and foundDDFP true, only the dispatch list query in the last inner branch runs.
     */
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The cast is to a non-null type, so null or differently typed data throws instead of
        // reaching the branches below.
        val financeCheckModel = data as FinanceCheckModel
        // A null list and an empty list are treated alike: both mean the finance check has no row
        // for this order.
        if (financeCheckModel.ddb == null || financeCheckModel.ddb.isEmpty()) {
            // With neither flag set, no further query is made and the user only sees the
            // not-yours-or-done toast at the end of this branch.
            if (foundBHCK.element || foundDDFP.element) {
                // When both flags are set, the picking search runs first, and the dispatch search
                // runs only if the picking search comes back null or empty.
                if (foundBHCK.element) {
                    val payMethods = HashMap<String, String>()
                    // One row on the first page is enough, since only the first returned row is
                    // ever read.
                    payMethods["PageSize"] = "1"
                    payMethods["Page"] = "1"
                    payMethods["SortBy"] = "default"
                    payMethods["SortOrder"] = "desc"

                    val uiParameters = HashMap<String, Any>()
                    // CZLX is sent as "0" in every query built in this file.
                    uiParameters["CZLX"] = "0"

                    val conditionInfo = HashMap<String, Any>()
                    // DDLX is sent as a one-element list holding the order type from ddb, while
                    // DDID is the order guid as a string.
                    val ddlxs = ArrayList<Any>()
                    ddlxs.add(ddb.ddlx)
                    conditionInfo["DDID"] = ddb.guid.toString()
                    conditionInfo["DDLX"] = ddlxs
                    uiParameters["dd_condition"] = conditionInfo

                    val fpdCondition = HashMap<String, String>()
                    // Only the picking search adds the message item's distributionId as FPDID; the
                    // dispatch searches filter by order id and type alone.
                    fpdCondition["FPDID"] = Util.objectTostring(item.distributionId)
                    uiParameters["other_condition"] = fpdCondition

                    // The anonymous callback below does the same steps as DDQHCompleteDDFPCallback
                    // with the same flag and order, so the two need to be kept in step when either
                    // changes.
                    CRKNet.jianhuoListSearch(
                        uiParameters,
                        null,
                        payMethods,
                        true,
                        object : ABSHttpCallback() {
                            override fun onSuccess(data: Any?) {
                                super.onSuccess(data)
                                val jhidModel = data as CRKModel004
                                // A null or empty picking result does not end the lookup; it falls
                                // through to the dispatch check or the toast.
                                if (jhidModel.ddb != null && jhidModel.ddb.size != 0) {
                                    // YWMKID is written before the target screen starts, with a
                                    // different value for each of the three target screens in this
                                    // file.
                                    PreferenceController.setPreference(
                                        Context.MODE_PRIVATE,
                                        "YWMKID",
                                        Util.objectTostring("10013")
                                    )
                                    // The picking screen receives the order id, FWHTID and the
                                    // distribution id as FPFPDID, all read from the first returned
                                    // row, plus isYiPeiHuo set to false.
                                    val intent =
                                        Intent(
                                            baseActivity,
                                            BHCK002::class.java
                                        )
                                    // Each row is cast to com.ixrirex.firstgrid.model.DDB, not the
                                    // tablemodel DDB held in ddb; a row of another type throws.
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
                                    // FPFPDID falls back to an empty string if objectTostring
                                    // yields null.
                                    intent.putExtra("FPFPDID", fpdid ?: "")
                                    intent.putExtra("isYiPeiHuo", false)
                                    baseActivity.startActivity(intent)
                                    // Progress is closed only after startActivity has been called,
                                    // so the indicator stays up until the next screen is
                                    // requested.
                                    baseActivity.closeProgress()
                                } else if (foundDDFP.element) {
                                    val payMethod =
                                        java.util.HashMap<String, String>()
                                    payMethod["PageSize"] = "1"
                                    payMethod["Page"] = "1"
                                    payMethod["SortBy"] = "default"
                                    payMethod["SortOrder"] = "desc"

                                    val uiParameters1 = java.util.HashMap<String, Any>()
                                    uiParameters1["CZLX"] = "0"

                                    val conditionInfo1 = java.util.HashMap<String, Any>()
                                    val ddlxs1 = java.util.ArrayList<Any>()
                                    ddlxs1.add(ddb.ddlx)
                                    conditionInfo1["DDID"] = ddb.guid.toString()
                                    conditionInfo1["DDLX"] = ddlxs1
                                    uiParameters1["dd_condition"] = conditionInfo1

                                    // This nested callback matches DDQHCompleteFallbackCallback
                                    // step for step.
                                    DDFPNet.getOrderDispatchPageList(
                                        uiParameters1,
                                        null,
                                        payMethod,
                                        true,
                                        object : ABSHttpCallback() {
                                            override fun onSuccess(data: Any?) {
                                                super.onSuccess(data)
                                                val model = data as CRKModel004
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
                                                    // The dispatch screen receives a title string, the
                                                    // order id and FWHTID from the first row; unlike the
                                                    // picking screen it gets no distribution id.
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
                                                    // An empty dispatch result ends the chain with the
                                                    // same toast as the other not-found paths.
                                                    ToastUtils.showShort(
                                                        baseActivity,
                                                        baseActivity.getString(R.string.order_not_your_or_done)
                                                    )
                                                    baseActivity.closeProgress()
                                                }
                                            }

                                            // Beyond super.onFailure, a failed dispatch request
                                            // only closes the progress; this code shows no toast
                                            // of its own.
                                            override fun onFailure(code: Long, msg: String?) {
                                                super.onFailure(code, msg)
                                                baseActivity.closeProgress()
                                            }
                                        })
                                } else {
                                    // Picking search empty and foundDDFP not set: nothing else is
                                    // tried.
                                    ToastUtils.showShort(
                                        baseActivity,
                                        baseActivity.getString(R.string.order_not_your_or_done)
                                    )
                                    baseActivity.closeProgress()
                                }
                            }

                            // A failed picking request stops the chain here; the dispatch search
                            // is not tried even when foundDDFP is set.
                            override fun onFailure(code: Long, msg: String?) {
                                super.onFailure(code, msg)
                                baseActivity.closeProgress()
                            }
                        })
                } else {
                    // Reached when only foundDDFP is set: the picking search is skipped and the
                    // dispatch list is queried directly with the same paging and order filters.
                    val payMethods = HashMap<String, String>()
                    payMethods["PageSize"] = "1"
                    payMethods["Page"] = "1"
                    payMethods["SortBy"] = "default"
                    payMethods["SortOrder"] = "desc"

                    val uiParameters = HashMap<String, Any>()
                    uiParameters["CZLX"] = "0"

                    val conditionInfo = HashMap<String, Any>()
                    val ddlxs = ArrayList<Any>()
                    ddlxs.add(ddb.ddlx)
                    conditionInfo["DDID"] = ddb.guid.toString()
                    conditionInfo["DDLX"] = ddlxs
                    uiParameters["dd_condition"] = conditionInfo


                    // This callback repeats the nested dispatch callback above and
                    // DDQHCompleteFallbackCallback, so a change to the dispatch handling has to be
                    // made in all three places.
                    DDFPNet.getOrderDispatchPageList(
                        uiParameters,
                        null,
                        payMethods,
                        true,
                        object : ABSHttpCallback() {
                            override fun onSuccess(data: Any?) {
                                super.onSuccess(data)
                                val model = data as CRKModel004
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

                            override fun onFailure(code: Long, msg: String?) {
                                super.onFailure(code, msg)
                                baseActivity.closeProgress()
                            }
                        })
                }
            } else {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            }
        } else {
            // Finance check hit: the order detail screen opens from the first row whatever the
            // flags say, so no follow-up lookup runs.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10288")
            )
            val intent =
                Intent(
                    baseActivity,
                    com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity::class.java
                )
            // ORDER_ID is the first row's guid and DISTRIBUTION_ORDER_ID its fpdid, while TYPE is
            // passed as the string "0".
            intent.putExtra(
                ExtraCode.ORDER_ID,
                financeCheckModel.ddb[0].guid.toString()
            )
            intent.putExtra(
                ExtraCode.DISTRIBUTION_ORDER_ID,
                Util.objectTostring(financeCheckModel.ddb[0].fpdid)
            )
            intent.putExtra(ExtraCode.TYPE, "0")
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    /**
     * A failed finance check request does not try the fallback lookups; it only closes the
     * progress.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
