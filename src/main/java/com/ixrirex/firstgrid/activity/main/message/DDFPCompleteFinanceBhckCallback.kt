/*
 * Handles the response of a finance-check order lookup and picks the screen to open. If the
 * response has at least one order, OrderDetailActivity opens with the first order's guid,
 * distribution id and type "0". If it has none and the shared foundBHCK flag is set, a
 * picking-list search goes through CRKNet, built from the constructor's DDB and message item, and
 * its callback opens BHCK002 with the first hit. If the flag is clear, the user gets a toast.
 * Every branch and both failure handlers end with closeProgress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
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
 * Opens the finance check order if found; otherwise, when [foundBHCK] is set,
 * searches the picking list and opens BHCK002.
 */
class DDFPCompleteFinanceBhckCallback : ABSHttpCallback {
    /**
     * This mutable holder is read when the response arrives, not when the callback is built.
     */
    private var foundBHCK: Ref.BooleanRef? = null
    private var baseActivity: BaseActivity? = null
    private var ddb: DDB? = null
    /**
     * Its distributionId becomes the FPDID filter of the fallback search, and it is
     * force-unwrapped there, so it must be set.
     */
    private var item: BusinessMessageItemBean? = null

    internal constructor(foundBHCK: Ref.BooleanRef, baseActivity: BaseActivity, ddb: DDB, item: BusinessMessageItemBean) : super() {
        this.foundBHCK = foundBHCK
        this.baseActivity = baseActivity
        this.ddb = ddb
        this.item = item
    }

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The first response is cast to FinanceCheckModel, while the nested search casts to
        // CRKModel004, so each handler expects its own response type; null goes to the else
        // branch.
        val model = data as FinanceCheckModel?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10288"))
            val intent = Intent(baseActivity, OrderDetailActivity::class.java)
            intent.putExtra(ExtraCode.ORDER_ID, model.ddb[0].guid.toString())
            intent.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, Util.objectTostring(model.ddb[0].fpdid))
            intent.putExtra(ExtraCode.TYPE, "0")
            baseActivity!!.startActivity(intent)
            baseActivity!!.closeProgress()
        } else {
            // With the flag false, no picking-list search is made.
            if (!foundBHCK!!.element) {
                ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
                baseActivity!!.closeProgress()
                return
            }
            // Asking for page 1 with one row returns at most the top result, and the handler reads
            // only ddb[0].
            val requestNetwork = HashMap<String, Any>()
            requestNetwork["PageSize"] = "1"
            requestNetwork["Page"] = "1"
            requestNetwork["SortBy"] = "default"
            requestNetwork["SortOrder"] = "desc"
            // Besides CZLX "0", the request has two nested maps. dd_condition holds this order's
            // guid and a one-element type list, and other_condition holds the item's distribution
            // id as FPDID.
            val other = HashMap<String, Any>()
            other["CZLX"] = "0"
            val ddCondition = HashMap<String, Any>()
            val dd = ArrayList<Any>()
            dd.add(ddb!!.ddlx)
            ddCondition["DDID"] = ddb!!.guid.toString()
            ddCondition["DDLX"] = dd
            other["dd_condition"] = ddCondition
            val other_condition = HashMap<String, Any>()
            other_condition["FPDID"] = Util.objectTostring(this.item!!.distributionId)
            other["other_condition"] = other_condition

            // The anonymous callback reads the outer baseActivity, so that field must still be set
            // when the search returns.
            CRKNet.jianhuoListSearch(other, null, requestNetwork, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    val model = data as CRKModel004?
                    if (model != null && model.ddb != null && model.ddb.size != 0) {
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10013"))
                        val intent = Intent(baseActivity, BHCK002::class.java)
                        intent.putExtra("DDID", model.ddb[0].guid.toString())
                        intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
                        // If objectTostring yields null, an empty FPFPDID is sent instead.
                        var fpfpdid = Util.objectTostring(model.ddb[0].fpdid)
                        // This repeats the DDID extra with the same value and replaces the earlier
                        // one.
                        intent.putExtra("DDID", model.ddb[0].guid.toString())
                        intent.putExtra("FPFPDID", fpfpdid ?: "")
                        // This fallback sends the same BHCK002 extras as DDFPCompleteBhckCallback,
                        // with isYiPeiHuo false.
                        intent.putExtra("isYiPeiHuo", false)
                        baseActivity!!.startActivity(intent)
                        baseActivity!!.closeProgress()
                    } else {
                        ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity!!.closeProgress()
                }
            })


        }
    }

    /**
     * Beyond super.onFailure, a failed first lookup only closes the progress indicator; no
     * fallback search is tried.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity!!.closeProgress()

    }
}
