/*
 * Handles the first order lookup started from CkfhCompleteRecheckCallback and picks one of three
 * outcomes. If orders came back, the first one opens BHCG004 with its guid and FWHTID. If none
 * came back and outer.foundCGFH is false, the order_not_your_or_done toast ends the flow.
 * Otherwise a second query for the same guid and order type is sent, and
 * CkfhCompleteRecheckItemCallback, given this instance, finishes the flow and closes the progress
 * indicator.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger
import java.util.Arrays

/**
 * 跳转出库复核(采购复核页面)
 */

class CkfhCompleteRecheckSearchCallback(val outer: CkfhCompleteRecheckCallback) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // Casting to the nullable type lets a null response reach the else branch; a non-null
        // response of another type throws ClassCastException.
        val model = data as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE,"YWMKID",Util.objectTostring("10001"))
            val intent = Intent(outer.baseActivity, BHCG004::class.java)
            intent.putExtra("DDID", model.ddb[0].guid.toString())

            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            outer.baseActivity.startActivity(intent)
            outer.baseActivity.closeProgress()
            return
        } else {
            if (!outer.foundCGFH) {
                ToastUtils.showShort(
                    outer.baseActivity,
                    outer.baseActivity.getString(R.string.order_not_your_or_done)
                )
                outer.baseActivity.closeProgress()
                return
            } else {
                // One row on page 1 is enough, because the item callback reads only the first
                // returned order.
                val needCount = HashMap<String, String>()
                needCount["PageSize"] = "1"
                needCount["Page"] = "1"
                needCount["SortBy"] = "default"
                needCount["SortOrder"] = "desc"
                val changeModel = HashMap<String, Any>()
                // 订单查询条件
                val queryDDB = ArrayList<HashMap<String, Any>>()
                // ddb0 and ddb1 are alternative filters: state 1, or state 0 with SHZT 1. Both use
                // the current org id, the same order type and a like match on the whole guid,
                // without %, so guid 123 matches only itself and not 1234.
                val ddb0 = HashMap<String, Any>()
                // This single-element list holds the order type of outer.ddb and is put into both
                // filters, so changing it changes both.
                val ddb0DDLX = ArrayList<Any>()
                ddb0DDLX.add(outer.ddb.ddlx)
                ddb0["DDZT"] = "1"
                ddb0["CJJXSID"] =  BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                ddb0["DDB.GUID"] = Arrays.asList("like", outer.ddb.guid.toString())
                ddb0["DDLX"] = ddb0DDLX
                queryDDB.add(ddb0)
                val ddb1 = HashMap<String, Any>()
                ddb1["DDZT"] = "0"
                ddb1["CJJXSID"] =  BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                ddb1["DDB.GUID"] = Arrays.asList("like", outer.ddb.guid.toString())
                ddb1["DDLX"] = ddb0DDLX
                ddb1["SHZT"] = "1"
                queryDDB.add(ddb1)
                changeModel["DDB"] = queryDDB
                changeModel["flag"] =  0
                changeModel["SFXD"] = "1"
                // No closeProgress on this path: the indicator stays shown until
                // CkfhCompleteRecheckItemCallback handles success or failure of this request.
                DDSHNet.ddshNeedPageItem(
                    changeModel,
                    null,
                    needCount,
                    true,
                    CkfhCompleteRecheckItemCallback(this)
                )
            }
            return
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        // A failed first lookup starts no second request, so the indicator must be closed here.
        outer.baseActivity.closeProgress()
    }

}
