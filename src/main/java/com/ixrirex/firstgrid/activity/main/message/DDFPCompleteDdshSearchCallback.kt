/*
 * Handles the first search for an order tied to a message. If rows come back, it opens BHCG004 for
 * the first one. Otherwise it checks the outer callback's foundCGFH flag. When the flag is clear,
 * it toasts and stops. When the flag is set, it sends a second, paged query for one row and gives
 * the result to DDFPCompleteDdshItemCallback, passing itself so that callback can reach the
 * activity. The progress indicator stays open during the second request and is closed by the
 * callback that ends the chain.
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

internal class DDFPCompleteDdshSearchCallback(
    val outer: DDFPCompleteDdshCallback
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null payload goes to the else branch through the null check below.
        val model = data as CRKModel004?
        if (model != null && model!!.ddb != null && model!!.ddb.size != 0) {
            // YWMKID is stored before the activity starts, matching the other success paths that
            // each write their own value.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10001"))
            val dtlActivity = Intent(outer.baseActivity, BHCG004::class.java)
            dtlActivity.putExtra("DDID", model!!.ddb[0].guid.toString())
            dtlActivity.putExtra("FWHTID", Util.objectTostring(model!!.ddb[0].fwhtid))
            outer.baseActivity.startActivity(dtlActivity)
            outer.baseActivity.closeProgress()
        } else {
            // foundCGFH belongs to the outer callback and is only read here. Its value at response
            // time decides whether the fallback query runs.
            if (!outer.foundCGFH.element) {
                ToastUtils.showShort(
                    outer.baseActivity,
                    outer.baseActivity.getString(R.string.order_not_your_or_done)
                )
                outer.baseActivity.closeProgress()
                return
            }
            // The paging asks for page 1 with one row in descending default order, so at most the
            // first match comes back.
            val page = HashMap<String, String>()
            page["PageSize"] = "1"
            page["Page"] = "1"
            page["SortBy"] = "default"
            page["SortOrder"] = "desc"
            val map = HashMap<String, Any?>()
            // DDB holds two condition maps, both limited to the current user's organization ID and
            // to this order's GUID and type. One needs DDZT 1, and the other needs DDZT 0 together
            // with SHZT 1.
            val DDB = ArrayList<Any?>()
            val condition1 = HashMap<String, Any?>()
            val orderTypes = ArrayList<Any?>()
            orderTypes.add(outer.ddb.ddlx)
            condition1["DDZT"] = "1"
            // The organization ID is read from preferences and wrapped as a BigInteger.
            condition1["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
            // The GUID is sent without %, so guid 123 becomes the pattern "123" and matches only
            // itself.
            condition1["DDB.GUID"] = Arrays.asList("like", outer.ddb.guid.toString())
            condition1["DDLX"] = orderTypes
            DDB.add(condition1)
            val condition2 = HashMap<String, Any>()
            condition2["DDZT"] = "0"
            condition2["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
            condition2["DDB.GUID"] = Arrays.asList("like", outer.ddb.guid.toString())
            // Both conditions reuse the same orderTypes list object.
            condition2["DDLX"] = orderTypes
            condition2["SHZT"] = "1"
            DDB.add(condition2)
            map["DDB"] = DDB
            map["flag"] = 0
            map["SFXD"] = "1"
            // this is passed so the item callback reaches the activity through outer.outer. The
            // progress indicator is deliberately not closed here.
            DDSHNet.ddshNeedPageItem(map, null, page, true, DDFPCompleteDdshItemCallback(this))
        }
    }

    /**
     * A failure on this first request closes progress, and no fallback query is made.
     */
    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        outer.baseActivity.closeProgress()
    }
}
