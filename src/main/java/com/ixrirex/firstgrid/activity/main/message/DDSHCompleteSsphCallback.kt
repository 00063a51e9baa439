/*
 * Handles a lookup reply for the SSPH002 flow, reading foundDDFP, baseActivity and ddb from the
 * parent DDSHCompleteSsphLookupCallback rather than holding copies of them. A non-empty reply
 * opens SSPH002 for the first record, passing its ids and a selectState text. An empty reply
 * either stops with a toast when foundDDFP is unset, or falls back to a one-record dispatch query
 * for the parent's order and opens DDFP002. Records are cast to com.ixrirex.firstgrid.model.DDB
 * before use. Every exit path, including a failure of either request, closes the parent activity's
 * progress.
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
import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * parent.foundDDFP.element is read when the reply arrives, so a value the parent sets after
 * building this callback still decides the branch.
 */
class DDSHCompleteSsphCallback(private val parent: DDSHCompleteSsphLookupCallback) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val mCRKModel004 = data as CRKModel004?
        if (mCRKModel004 == null || mCRKModel004.ddb == null || mCRKModel004.ddb.size == 0) {
            if (!parent.foundDDFP.element) {
                ToastUtils.showShort(parent.baseActivity, parent.baseActivity.getString(R.string.order_not_your_or_done))
                parent.baseActivity.closeProgress()
                return
            }
            // 未查到记录时，按订单查询分派单
            val commonMap = HashMap<String, String>()
            // Page 1 with PageSize 1 in descending default order asks for a single dispatch entry,
            // and only that entry is read.
            commonMap["PageSize"] = "1"
            commonMap["Page"] = "1"
            commonMap["SortBy"] = "default"
            commonMap["SortOrder"] = "desc"
            val params = HashMap<String, Any?>()
            params["CZLX"] = "0"
            val dd_condition = HashMap<String, Any?>()
            val DDLX = ArrayList<Any?>()
            // The fallback is keyed by the parent's order: its guid as DDID and its type wrapped
            // in a one-element DDLX list.
            DDLX.add(parent.ddb.ddlx)
            dd_condition["DDID"] = parent.ddb.guid.toString()
            dd_condition["DDLX"] = DDLX
            params["dd_condition"] = dd_condition
            DDFPNet.getOrderDispatchPageList(params, null, commonMap, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // This inner mCRKModel004 shadows the outer one, so the checks and reads below
                    // apply to the dispatch reply.
                    val mCRKModel004 = data as CRKModel004?
                    if (mCRKModel004 == null || mCRKModel004.ddb == null || mCRKModel004.ddb.size == 0) {
                        ToastUtils.showShort(parent.baseActivity, parent.baseActivity.getString(R.string.order_not_your_or_done))
                        parent.baseActivity.closeProgress()
                        return
                    }
                    //分派单
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10212"))
                    val intent = Intent(parent.baseActivity, DDFP002::class.java)
                    intent.putExtra("title", parent.baseActivity.getString(R.string.OrderDispatch_waiting))
                    // Elements are cast to com.ixrirex.firstgrid.model.DDB; any other element type
                    // throws ClassCastException.
                    intent.putExtra("DDID", (mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid.toString())
                    intent.putExtra("FWHTID", Util.objectTostring((mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).fwhtid))
                    parent.baseActivity.startActivity(intent)
                    parent.baseActivity.closeProgress()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    parent.baseActivity.closeProgress()
                }
            })
            // Returns with the progress still shown; the nested callback closes it on success or
            // failure.
            return
        }
        // YWMKID is set before SSPH002 is started.
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10016"))
        val intent = Intent(parent.baseActivity, SSPH002::class.java)
        // DDID, FWHTID and FPFPDID are all passed through Util.objectTostring from the first
        // record.
        intent.putExtra("DDID", Util.objectTostring((mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid))
        intent.putExtra("FWHTID", Util.objectTostring((mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).fwhtid))
        intent.putExtra("FPFPDID", Util.objectTostring((mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).fpdid))
        // When DDFPDCKZT is null or empty, selectState is sent as CKZTMC, or as the
        // waiting-stock-in label when that is empty too.
        var ddfpdckzt = (mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).DDFPDCKZT()
        if (TextUtils.isEmpty(ddfpdckzt)) {
            ddfpdckzt = (mCRKModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).CKZTMC()
            if (TextUtils.isEmpty(ddfpdckzt)) {
                ddfpdckzt = parent.baseActivity.getString(R.string.stockIn_waitingStockIn)
            }
        }
        intent.putExtra("selectState", ddfpdckzt)
        // The screen is started only after selectState has been resolved through its fallbacks.
        parent.baseActivity.startActivity(intent)
        parent.baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        parent.baseActivity.closeProgress()
    }
}
