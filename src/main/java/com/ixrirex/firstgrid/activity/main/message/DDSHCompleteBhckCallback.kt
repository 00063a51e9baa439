/*
 * Handles the reply to an order lookup and sends the user to a screen for that order. A non-empty
 * reply opens BHCK002 for the reply's first record. An empty reply either ends with a toast, or,
 * when foundDDFP is set, sends a second one-record request through
 * DDFPNet.getOrderDispatchPageList and opens DDFP002 from that reply instead. foundDDFP is a
 * Ref.BooleanRef shared with whoever built this callback, so its value is read when the reply
 * arrives, not when the callback is created. Every exit, including a failure of either request,
 * ends in baseActivity.closeProgress, so the caller's progress stays visible until the last
 * request finishes.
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
 * ddb supplies the order guid and type for the fallback dispatch query only; the main path reads
 * the reply's records instead.
 */
class DDSHCompleteBhckCallback(private val foundDDFP: Ref.BooleanRef,
                               private val baseActivity: BaseActivity,
                               private val ddb: DDB) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val mCRKModel004 = data as CRKModel004?
        if (mCRKModel004 == null || mCRKModel004.ddb == null || mCRKModel004.ddb.size == 0) {
            if (!foundDDFP.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }
            // 未查到记录时，按订单查询分派单
            val commonMap = HashMap<String, String>()
            // Page 1 with PageSize 1, sorted descending by the default key, asks for a single
            // dispatch record, so only ddb[0] of that reply is read.
            commonMap["PageSize"] = "1"
            commonMap["Page"] = "1"
            commonMap["SortBy"] = "default"
            commonMap["SortOrder"] = "desc"
            val params = HashMap<String, Any?>()
            params["CZLX"] = "0"
            val dd_condition = HashMap<String, Any?>()
            val DDLX = ArrayList<Any?>()
            // The order type is sent as a one-element DDLX list, next to the order guid as DDID.
            DDLX.add(ddb.ddlx)
            dd_condition["DDID"] = ddb.guid.toString()
            dd_condition["DDLX"] = DDLX
            params["dd_condition"] = dd_condition
            DDFPNet.getOrderDispatchPageList(params, null, commonMap, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    val mCRKModel004 = data as CRKModel004?
                    if (mCRKModel004 == null || mCRKModel004.ddb == null || mCRKModel004.ddb.size == 0) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                    //分派单
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10212"))
                    val intent = Intent(baseActivity, DDFP002::class.java)
                    intent.putExtra("title", baseActivity.getString(R.string.OrderDispatch_waiting))
                    intent.putExtra("DDID", mCRKModel004.ddb[0]!!.guid.toString())
                    intent.putExtra("FWHTID", Util.objectTostring(mCRKModel004.ddb[0]!!.fwhtid))
                    baseActivity.startActivity(intent)
                    baseActivity.closeProgress()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
            // Returns with the progress still open; the nested callback closes it on success or
            // failure.
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10013"))
        val intent = Intent(baseActivity, BHCK002::class.java)
        intent.putExtra("DDID", mCRKModel004.ddb[0]!!.guid.toString())
        intent.putExtra("FWHTID", Util.objectTostring(mCRKModel004.ddb[0]!!.fwhtid))
        // A null fpdid becomes an empty string, so FPFPDID is always put as a non-null String.
        val FPDID = Util.objectTostring(mCRKModel004.ddb[0]!!.fpdid) ?: ""
        intent.putExtra("DDID", mCRKModel004.ddb[0]!!.guid.toString())
        intent.putExtra("FPFPDID", FPDID)
        // This callback always opens BHCK002 with isYiPeiHuo set to false.
        intent.putExtra("isYiPeiHuo", false)
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
