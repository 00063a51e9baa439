/*
 * Decides which screen opens for an order after a finance check reply, trying three targets in a
 * fixed order. If the FinanceCheckModel reply has rows, OrderDetailActivity opens for its first
 * row with YWMKID "10288". If it has none, foundBHCK leads to a CRKNet.jianhuoListSearch query
 * that opens BHCK002 on a hit with YWMKID "10013"; on a miss, or when only foundDDFP is set,
 * DDFPNet.getOrderDispatchPageList is queried and a hit opens DDFP002 with YWMKID "10212". A toast
 * shows when no step finds the order, and progress on baseActivity closes once the last reply or
 * failure in the chain is handled.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity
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

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

/**
 * Both flags are shared mutable boxes read only when replies arrive, so the caller may set them
 * after creating this callback; ddb supplies the order id and type for the follow-up queries and
 * item supplies the distribution id.
 */
open class DDSHCompleteFinanceCallback(private val foundBHCK: Ref.BooleanRef,
                                  private val foundDDFP: Ref.BooleanRef,
                                  private val baseActivity: BaseActivity,
                                  private val ddb: DDB,
                                  private val item: BusinessMessageItemBean
) : ABSHttpCallback() {
    /**
     * Each follow-up request carries its own anonymous callback, so the chain runs reply by reply
     * and this method returns before the follow-ups finish.
     */
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val financeCheckModel = data as FinanceCheckModel
        if (financeCheckModel.ddb == null || financeCheckModel.ddb.size == 0) {
            // With neither flag set there is no fallback, so the search ends here with a toast.
            if (!foundBHCK.element && !foundDDFP.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }
            // foundBHCK wins over foundDDFP; from this branch the dispatch query is reached only
            // after the picking search comes back empty.
            if (foundBHCK.element) {
                // Requests one row from page 1 under the desc sort; only ddb[0] of the reply is
                // used.
                val conditionBean = HashMap<String, Any>()
                conditionBean["PageSize"] = "1"
                conditionBean["Page"] = "1"
                conditionBean["SortBy"] = "default"
                conditionBean["SortOrder"] = "desc"

                val params = HashMap<String, Any>()
                // CZLX is "0" and dd_condition holds the order guid as text plus a one-item DDLX
                // list with ddb.ddlx; a guid of 42 gives DDID "42".
                params["CZLX"] = "0"
                val ddMap = HashMap<String, Any>()
                val list = ArrayList<Any>()
                list.add(ddb.ddlx)
                ddMap["DDID"] = ddb.guid.toString()
                ddMap["DDLX"] = list
                params["dd_condition"] = ddMap

                val otherMap = HashMap<String, Any>()
                // other_condition narrows the picking search to the message item's distribution
                // id, turned into text by Util.objectTostring.
                otherMap["FPDID"] = Util.objectTostring(item.distributionId)
                params["other_condition"] = otherMap

                CRKNet.jianhuoListSearch(params, null, conditionBean, true, object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        val crkModel = data as CRKModel004
                        if (crkModel.ddb == null || crkModel.ddb.size == 0) {
                            // foundDDFP is read again here, at the time this reply arrives.
                            if (!foundDDFP.element) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                baseActivity.closeProgress()
                                return
                            }

                            // These maps shadow the outer ones and are rebuilt with the same
                            // values, but carry no other_condition, so the dispatch query is not
                            // limited by the distribution id.
                            val conditionBean = HashMap<String, Any>()
                            conditionBean["PageSize"] = "1"
                            conditionBean["Page"] = "1"
                            conditionBean["SortBy"] = "default"
                            conditionBean["SortOrder"] = "desc"

                            val params = HashMap<String, Any>()
                            params["CZLX"] = "0"
                            val ddMap = HashMap<String, Any>()
                            val list = ArrayList<Any>()
                            list.add(ddb.ddlx)
                            ddMap["DDID"] = ddb.guid.toString()
                            ddMap["DDLX"] = list
                            params["dd_condition"] = ddMap

                            DDFPNet.getOrderDispatchPageList(params, null, conditionBean, true, object : ABSHttpCallback() {
                                override fun onSuccess(data: Any?) {
                                    super.onSuccess(data)
                                    val model = data as CRKModel004
                                    // An empty dispatch reply is the last step of the chain, so it
                                    // ends with the toast.
                                    if (model.ddb == null || model.ddb.size == 0) {
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        baseActivity.closeProgress()
                                        return
                                    }
                                    // YWMKID is stored before DDFP002 is started with the title,
                                    // guid and FWHTID of the first dispatch row.
                                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10212"))
                                    val intent = Intent(baseActivity, DDFP002::class.java)
                                    intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
                                    intent.putExtra("DDID", model.ddb[0].guid.toString())
                                    intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
                                    baseActivity.startActivity(intent)
                                    baseActivity.closeProgress()
                                }

                                override fun onFailure(code: Long, msg: String) {
                                    super.onFailure(code, msg)
                                    baseActivity.closeProgress()
                                }
                            })
                            // Stops here so the BHCK002 launch below is not run on an empty row
                            // list.
                            return
                        }
                        // A picking hit opens BHCK002 for its first row and the dispatch query is
                        // not run.
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10013"))
                        val intent = Intent(baseActivity, BHCK002::class.java)
                        intent.putExtra("DDID", crkModel.ddb[0].guid.toString())
                        intent.putExtra("FWHTID", Util.objectTostring(crkModel.ddb[0].fwhtid))
                        val fpdid = Util.objectTostring(crkModel.ddb[0].fpdid)
                        intent.putExtra("DDID", crkModel.ddb[0].guid.toString())
                        // FPFPDID becomes an empty string when the row's fpdid text is null or
                        // empty, so this extra is never null.
                        intent.putExtra("FPFPDID", if (fpdid.isNullOrEmpty()) "" else fpdid)
                        intent.putExtra("isYiPeiHuo", false)
                        baseActivity.startActivity(intent)
                        baseActivity.closeProgress()
                    }

                    // A failed picking search ends the chain here; the dispatch query is not tried
                    // even when foundDDFP is set.
                    override fun onFailure(code: Long, msg: String) {
                        super.onFailure(code, msg)
                        baseActivity.closeProgress()
                    }
                })
            } else if (foundDDFP.element) {
                // Reached when only foundDDFP is set; the same one-row paging and dd_condition as
                // the fallback dispatch query are built, without other_condition.
                val conditionBean = HashMap<String, Any>()
                conditionBean["PageSize"] = "1"
                conditionBean["Page"] = "1"
                conditionBean["SortBy"] = "default"
                conditionBean["SortOrder"] = "desc"

                val params = HashMap<String, Any>()
                params["CZLX"] = "0"
                val ddMap = HashMap<String, Any>()
                val list = ArrayList<Any>()
                list.add(ddb.ddlx)
                ddMap["DDID"] = ddb.guid.toString()
                ddMap["DDLX"] = list
                params["dd_condition"] = ddMap

                DDFPNet.getOrderDispatchPageList(params, null, conditionBean, true, object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        val crkModel = data as CRKModel004
                        if (crkModel.ddb == null || crkModel.ddb.size == 0) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                            return
                        }
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10212"))
                        val intent = Intent(baseActivity, DDFP002::class.java)
                        intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
                        intent.putExtra("DDID",crkModel.ddb[0].guid.toString())
                        intent.putExtra("FWHTID", Util.objectTostring(crkModel.ddb[0].fwhtid))
                        baseActivity.startActivity(intent)
                        baseActivity.closeProgress()
                    }

                    override fun onFailure(code: Long, msg: String) {
                        super.onFailure(code, msg)
                        baseActivity.closeProgress()
                    }
                })
            }
            // Every empty-finance branch returns here, so OrderDetailActivity below opens only for
            // finance rows.
            return
        }
        // A finance hit ignores both flags; the first row gives ORDER_ID, its fpdid gives
        // DISTRIBUTION_ORDER_ID, and TYPE is fixed at "0".
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10288"))
        val intent = Intent(baseActivity, OrderDetailActivity::class.java)
        intent.putExtra(ExtraCode.ORDER_ID, financeCheckModel.ddb[0].guid.toString())
        intent.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, Util.objectTostring(financeCheckModel.ddb[0].fpdid))
        intent.putExtra(ExtraCode.TYPE, "0")
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    /**
     * A failed finance request only closes progress; no fallback query runs, whatever the flags
     * hold.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
