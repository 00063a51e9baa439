/*
 * Decides which screen to open for an order, using up to two queries in sequence. If the first
 * response has records, it sets YWMKID and opens SSPH002 with the first record's ids and a
 * selectState label. If it is empty, the shared foundDDFP flag decides what happens: false shows a
 * toast and stops, and true sends a second query through DDFPNet.getOrderDispatchPageList for the
 * same order. That second query uses a nested callback, which opens DDFP002 or shows the toast.
 * Every branch that finishes, including both failure handlers, calls closeProgress.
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
 * foundDDFP.element is read only when the first response is empty, and it is read at that moment,
 * so a change the caller makes after building this callback still changes the outcome; ddb is used
 * only to build the second query.
 */
class DDQHCompleteSsphCallback(
    private val foundDDFP: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB,
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val crkModel004 = data as CRKModel004?
        if (crkModel004 != null
            && crkModel004.ddb != null && crkModel004.ddb.size != 0
        ) {
            PreferenceController.setPreference(
                Context.MODE_PRIVATE, "YWMKID",
                Util.objectTostring("10016")
            )
            val intent = Intent(baseActivity, SSPH002::class.java)
            intent.putExtra(
                "DDID",
                Util.objectTostring(crkModel004.ddb[0].guid)
            )
            intent.putExtra(
                "FWHTID",
                Util.objectTostring(crkModel004.ddb[0].fwhtid)
            )
            // fpdid goes through Util.objectTostring and is passed as FPFPDID without a null
            // check, unlike the BHCK002 callback.
            val s = Util.objectTostring(crkModel004.ddb[0].fpdid)
            intent.putExtra(
                "FPFPDID",
                s
            )
            // An empty state falls back to the state name, then to the waiting-stock-in label, so
            // selectState is never passed empty.
            var selectState = crkModel004.ddb[0].DDFPDCKZT()
            if (TextUtils.isEmpty(selectState)) {
                selectState = crkModel004.ddb[0].CKZTMC()
            }
            if (TextUtils.isEmpty(selectState)) {
                selectState = baseActivity.getString(R.string.stockIn_waitingStockIn)
            }
            intent.putExtra("selectState", selectState)
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            // With the flag false, no second query is made. closeProgress must run before the
            // return, because the return skips every later call.
            if (!foundDDFP.element) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
                return
            }

            // 未找到任务，改查订单分配任务
            val filterPage: MutableMap<String, String> = HashMap()
            // Page 1 with PageSize 1 asks for a single record, sorted descending by the default
            // key.
            filterPage["PageSize"] = "1"
            filterPage["Page"] = "1"
            filterPage["SortBy"] = "default"
            filterPage["SortOrder"] = "desc"
            val params: MutableMap<String, Any?> = HashMap()
            params["CZLX"] = "0"
            val conditionMap: MutableMap<String, Any?> = HashMap()

            // 订单类型 订单编号
            val ddlxs: MutableList<Any?> = ArrayList()
            ddlxs.add(ddb.ddlx)
            // The query pins the order by its guid as text, plus a one-element list holding its
            // ddlx.
            conditionMap["DDID"] = ddb.guid.toString()
            conditionMap["DDLX"] = ddlxs
            params["dd_condition"] = conditionMap
            // The nested callback uses the outer instance's baseActivity, so the progress
            // indicator shown for the first query stays open until this second query finishes.
            DDFPNet.getOrderDispatchPageList(
                params, null, filterPage, true,
                object : ABSHttpCallback() {
                    // This repeats DDQHCompleteDdfpAltCallback.onSuccess, except that
                    // closeProgress is called separately inside each branch.
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        val crkModel004 = data as CRKModel004?
                        if (crkModel004 != null
                            && crkModel004.ddb != null && crkModel004.ddb.size != 0
                        ) {
                            PreferenceController.setPreference(
                                Context.MODE_PRIVATE, "YWMKID",
                                Util.objectTostring("10212")
                            )
                            val intent = Intent(baseActivity, DDFP002::class.java)
                            intent.putExtra(
                                "title",
                                baseActivity.getString(R.string.OrderDispatch_waiting)
                            )
                            intent.putExtra(
                                "DDID",
                                crkModel004.ddb[0].guid.toString()
                            )
                            intent.putExtra(
                                "FWHTID",
                                Util.objectTostring(crkModel004.ddb[0].fwhtid)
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

                    // A failed fallback query shows no toast and only closes the progress
                    // indicator.
                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)
                        baseActivity.closeProgress()
                    }
                }
            )
        }
    }

    /**
     * If the first query fails, no fallback query is made, whatever the value of foundDDFP.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
