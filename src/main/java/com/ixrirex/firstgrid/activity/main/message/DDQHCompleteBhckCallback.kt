/*
 * Handles a response expected to be a CRKModel004 and opens the screen for the first row it
 * returns. When the response has at least one row, it writes a YWMKID preference and starts
 * BHCK002 with that row's ids. Otherwise, only if the shared foundDDFP flag is set, it sends a
 * one-row DDFPNet.getOrderDispatchPageList query for the order in ddb and opens DDFP002 on a hit.
 * Every success, miss and failure path ends in closeProgress on the activity, and the miss paths
 * also show the order_not_your_or_done toast.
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
 * foundDDFP is a Ref.BooleanRef, so its element is read when onSuccess runs, not when this
 * callback is built; ddb is used only to build the fallback query.
 */
class DDQHCompleteBhckCallback(
    private val foundDDFP: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Null data gives a null model and falls through to the flag check; a non-null value of
        // any other type makes this cast throw ClassCastException.
        val model = data as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            // The preference is written before the activity starts; the fallback branch below
            // writes "10212" instead, so the stored value depends on which screen this callback
            // opens.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10013")
            )

            val intent = Intent(baseActivity, BHCK002::class.java)
            // Only row 0 is read, even when the response holds more rows.
            intent.putExtra("DDID", model.ddb[0].guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            // The result is typed nullable, so the elvis on FPFPDID below turns a null into ""
            // rather than a null extra.
            val fpfpdid: String? = Util.objectTostring(model.ddb[0].fpdid)

            intent.putExtra("DDID", model.ddb[0].guid.toString())
            intent.putExtra("FPFPDID", fpfpdid ?: "")
            intent.putExtra("isYiPeiHuo", false)
            baseActivity.startActivity(intent)
            // Returning here skips both the flag check and the second request.
            baseActivity.closeProgress()
            return
        }

        // A null model, a null row list and an empty row list all reach this point.
        if (!foundDDFP.element) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }

        // Page 1 with a page size of 1 is enough, because only the first returned row is used.
        val pagingParam = HashMap<String, String>()
        pagingParam["PageSize"] = "1"
        pagingParam["Page"] = "1"
        pagingParam["SortBy"] = "default"
        pagingParam["SortOrder"] = "desc"

        // The filter sends CZLX "0" plus dd_condition holding this order's GUID string and a
        // one-element DDLX list; a DDLX of "A" is sent as ["A"].
        val otherParamJson = HashMap<String, Any>()
        otherParamJson["CZLX"] = "0"
        val json = HashMap<String, Any>()
        val list = ArrayList<String>()
        list.add(ddb.DDLX)

        json["DDID"] = ddb.GUID.toString()// 订单id
        json["DDLX"] = list
        otherParamJson["dd_condition"] = json

        // The progress indicator stays open while this request runs; the nested callback closes it
        // on every outcome.
        DDFPNet.getOrderDispatchPageList(
            otherParamJson,
            null,
            pagingParam,
            true,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    val model = data as CRKModel004?

                    if (model != null && model.ddb != null && model.ddb.size != 0) {
                        PreferenceController.setPreference(
                            Context.MODE_PRIVATE,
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

                // A failed second request only closes the progress; no toast is shown here.
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
