/*
 * Resolves where to open an order from a message item by trying up to three lookups in turn. The
 * response to the first lookup, expected to be a FinanceCheckModel, opens OrderDetailActivity for
 * its first row when it has one. Otherwise the shared foundSSPH and foundDDFP flags, read at that
 * moment, pick the next step: neither set gives the order_not_your_or_done toast, foundSSPH sends
 * a one-row CRKNet.jianhuoListSearch that opens SSPH002, and foundDDFP alone sends a one-row
 * DDFPNet.getOrderDispatchPageList that opens DDFP002. When the search finds nothing and foundDDFP
 * is also set, the dispatch query runs after it. Every path ends in closeProgress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.text.TextUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity
import com.ixrirex.firstgrid.activity.ddfp.DDFP002
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ssph.SSPH002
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
 * Both flags are Ref.BooleanRef values whose element is read when the response arrives; ddb
 * supplies GUID and DDLX for the query filters, and item supplies distributionId for the search
 * filter.
 */
class DDQHCompleteCallback(
    private val foundSSPH: Ref.BooleanRef,
    private val foundDDFP: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB,
    private val item: BusinessMessageItemBean
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null data leads to the flag checks; a non-null value of another type makes this cast
        // throw ClassCastException.
        val model = data as FinanceCheckModel?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            // The mode argument 0 has the same value as Context.MODE_PRIVATE, which the sibling
            // callbacks pass.
            PreferenceController.setPreference(
                0,
                "YWMKID",
                Util.objectTostring("10288")
            )

            val intent = Intent(baseActivity, OrderDetailActivity::class.java)
            intent.putExtra(ExtraCode.ORDER_ID, model.ddb[0].guid.toString())
            // fpdid from row 0 goes out as the DISTRIBUTION_ORDER_ID extra, and TYPE is always "0"
            // from this path.
            intent.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, Util.objectTostring(model.ddb[0].fpdid))
            intent.putExtra(ExtraCode.TYPE, "0")
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
            return
        }

        // Reached with a null model, a null row list or an empty row list; with both flags clear,
        // no further request is made.
        if (!foundSSPH.element && !foundDDFP.element) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        // foundSSPH takes priority: when both flags are set, the search runs first and the
        // dispatch query only runs if the search returns no rows.
        if (foundSSPH.element) {

            // A page size of 1 on page 1 returns just the row that is read, row 0.
            val pagingParam0 = HashMap<String, String>()
            pagingParam0["PageSize"] = "1"
            pagingParam0["Page"] = "1"
            pagingParam0["SortBy"] = "default"
            pagingParam0["SortOrder"] = "desc"

            // The same dd_condition as the dispatch query below (CZLX "0", the order GUID string
            // and a one-element DDLX list) is sent, plus the other_condition map.
            val otherParamJson0 = HashMap<String, Any>()
            otherParamJson0["CZLX"] = "0"
            val json = HashMap<String, Any>()

            val list = ArrayList<String>()
            list.add(ddb.DDLX)

            json["DDID"] = ddb.GUID.toString()// 订单id
            json["DDLX"] = list
            otherParamJson0["dd_condition"] = json as Any

            val other = HashMap<String, String>()
            // FPDID comes from the message item rather than from ddb, which narrows the search to
            // that value.
            other["FPDID"] = Util.objectTostring(item.distributionId)
            otherParamJson0["other_condition"] = other as Any

            CRKNet.jianhuoListSearch(
                otherParamJson0,
                null,
                pagingParam0,
                true,
                object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        // The nested model is cast to CRKModel004, not FinanceCheckModel, because
                        // this response comes from a different query.
                        val model = data as CRKModel004?

                        if (model != null && model.ddb != null && model.ddb.size != 0) {
                            //10016   //跳转到-SSPH002
                            PreferenceController.setPreference(
                                0,
                                "YWMKID",
                                Util.objectTostring("10016")
                            )
                            val intent = Intent(baseActivity, SSPH002::class.java)
                            intent.putExtra("DDID", Util.objectTostring(model.ddb.get(0).guid))
                            intent.putExtra("FWHTID", Util.objectTostring(model.ddb.get(0).fwhtid))
                            intent.putExtra("FPFPDID", Util.objectTostring(model.ddb.get(0).fpdid))
                            // selectState is a var because it may be replaced by the fallbacks
                            // below.
                            var selectState = model.ddb.get(0).DDFPDCKZT()
                            // If the first row has no DDFPDCKZT, its CKZTMC is passed as
                            // selectState, or the stockIn_waitingStockIn string when that is empty.
                            if (TextUtils.isEmpty(selectState)) {
                                selectState = model.ddb.get(0).CKZTMC()
                                if (TextUtils.isEmpty(selectState)) {
                                    selectState = baseActivity.getString(R.string.stockIn_waitingStockIn)
                                }
                            }
                            // selectState is never empty when passed, since TextUtils.isEmpty
                            // treats both null and "" as empty and the last fallback is a string
                            // resource.
                            intent.putExtra("selectState", selectState)

                            baseActivity.startActivity(intent)
                            baseActivity.closeProgress()
                            return
                        } else {

                            // With no search rows, foundDDFP is checked again to decide whether a
                            // dispatch query follows or the lookup ends with the toast.
                            if (!foundDDFP.element) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                baseActivity.closeProgress()
                                return
                            }

                            // These parameters are rebuilt from scratch, matching the ones in the
                            // foundDDFP-only branch.
                            val pagingParam1 = HashMap<String, String>()
                            pagingParam1["PageSize"] = "1"
                            pagingParam1["Page"] = "1"
                            pagingParam1["SortBy"] = "default"
                            pagingParam1["SortOrder"] = "desc"

                            val otherParamJson = HashMap<String, Any>()
                            otherParamJson["CZLX"] = "0"
                            val json = HashMap<String, Any>()
                            val list = ArrayList<String>()
                            list.add(ddb.DDLX)

                            json["DDID"] = ddb.GUID.toString()// 订单id
                            json["DDLX"] = list
                            otherParamJson["dd_condition"] = json as Any

                            // The handling inside this callback matches
                            // DDQHCompleteDdfpCallback.onSuccess, so changes to the DDFP002 extras
                            // need to be made in both places.
                            DDFPNet.getOrderDispatchPageList(
                                otherParamJson,
                                null,
                                pagingParam1,
                                true,
                                object : ABSHttpCallback() {
                                    override fun onSuccess(data: Any?) {
                                        super.onSuccess(data)
                                        val model = data as CRKModel004?

                                        if (model != null && model.ddb != null && model.ddb.size != 0) {
                                            PreferenceController.setPreference(
                                                0,
                                                "YWMKID",
                                                Util.objectTostring("10212")
                                            )

                                            val intent = Intent(baseActivity, DDFP002::class.java)
                                            intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
                                            intent.putExtra("DDID", model.ddb.get(0).guid.toString())
                                            intent.putExtra("FWHTID", Util.objectTostring(model.ddb.get(0).fwhtid))
                                            baseActivity.startActivity(intent)
                                            baseActivity.closeProgress()
                                            return
                                        } else {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                            baseActivity.closeProgress()
                                        }
                                    }

                                    // Failures at any nested level only close the progress and
                                    // show no toast.
                                    override fun onFailure(code: Long, msg: String?) {
                                        super.onFailure(code, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                        }
                    }

                    // A failed search ends the lookup; the dispatch query is not tried even when
                    // foundDDFP is set.
                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)
                        baseActivity.closeProgress()
                    }
                })
        } else {

            // Reached only when foundSSPH is clear, so foundDDFP must be set here after the
            // earlier check.
            val pagingParam = HashMap<String, String>()
            pagingParam["PageSize"] = "1"
            pagingParam["Page"] = "1"
            pagingParam["SortBy"] = "default"
            pagingParam["SortOrder"] = "desc"

            val otherParamJson = HashMap<String, Any>()
            otherParamJson["CZLX"] = "0"
            val json = HashMap<String, Any>()
            val list = ArrayList<String>()
            list.add(ddb.DDLX)

            json["DDID"] = ddb.GUID.toString()// 订单id
            json["DDLX"] = list
            otherParamJson["dd_condition"] = json as Any

            // The request and its handling match the one above, except that it runs without a
            // prior search.
            DDFPNet.getOrderDispatchPageList(
                otherParamJson,
                null, pagingParam,
                true,
                object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        val model = data as CRKModel004?

                        if (model != null && model.ddb != null && model.ddb.size != 0) {
                            PreferenceController.setPreference(
                                0,
                                "YWMKID",
                                Util.objectTostring("10212")
                            )

                            val intent = Intent(baseActivity, DDFP002::class.java)
                            intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
                            intent.putExtra("DDID", model.ddb.get(0).guid.toString())
                            intent.putExtra("FWHTID", Util.objectTostring(model.ddb.get(0).fwhtid))
                            baseActivity.startActivity(intent)
                            baseActivity.closeProgress()
                            return
                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    }

                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)
                        baseActivity.closeProgress()
                    }
                })
        }
    }

    /**
     * A failure of the first request closes the progress without checking either flag.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
