/*
 * Reacts to the result of a paged search. If an order comes back, it launches BHCG004 for that
 * order. If nothing comes back, it either runs one fallback CGFH search or tells the user the
 * order is not theirs or is already done. The fallback is gated by foundCGFH, a shared
 * Ref.BooleanRef that is read only when the response arrives, so its value at that moment decides
 * the path. The progress indicator is closed on every branch. On the fallback branch it closes
 * only after the second request answers, so it stays visible across both calls.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

import java.math.BigInteger
import java.util.Arrays
import java.util.HashMap

import kotlin.jvm.internal.Ref

/**
 * Handles the BHCG search result. If BHCG finds nothing and foundCGFH is set, it falls back to the
 * same CGFH search used by DDFPCompleteOrderCenterCallback.
 */
class DDFPCompleteBhcg004Callback(
    internal val foundCGFH: Ref.BooleanRef,
    internal val baseActivity: BaseActivity,
    internal val ddb: DDB
) : ABSHttpCallback() {
    public override fun onSuccess(params: Any?) {
        super.onSuccess(params)
        // The nullable cast accepts null, but a non-null object of any other type makes it throw
        // ClassCastException.
        val model = params as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            // The preference is written before startActivity, so it is already stored by the time
            // the new screen is created.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10001"))
            val intent = Intent(baseActivity, BHCG004::class.java)
            // Only the first order in ddb is used, even if the server returns more than one.
            intent.putExtra("DDID", model.ddb[0].guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            // if cgfh true, try to check cgfh
            if (foundCGFH.element) {
                // Asks for page 1 with a page size of 1, so the callback below only ever reads
                // ddb[0].
                val map3 = HashMap<String, Any>().apply {
                    put("PageSize", "1")
                    put("Page", "1")
                    put("SortBy", "default")
                    put("SortOrder", "desc")
                }
                // This request body matches the CGFH query in DDFPCompleteOrderCenterCallback. Both
                // condition sets limit results to the current organisation id and this order's
                // whole GUID.
                val requestMap = HashMap<String, Any>().apply {
                    val ddCondition = mutableListOf<Any>()
                    // The first condition set uses DDZT "1". The second set below uses DDZT "0"
                    // and adds SHZT "1". Both send DDLX as a one-element list holding this order's
                    // type.
                    val map2 = HashMap<String, Any>().apply {
                        put("DDLX", mutableListOf<Any>().apply { add(ddb.ddlx) })
                        put("DDZT", "1")
                        put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID().toLong()))
                        put("DDB.GUID", Arrays.asList("like", ddb.guid.toString()))
                    }
                    ddCondition.add(map2)
                    val map4 = HashMap<String, Any>().apply {
                        put("DDLX", mutableListOf<Any>().apply { add(ddb.ddlx) })
                        put("DDZT", "0")
                        put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID().toLong()))
                        // Without "%" around it this matches the order GUID whole.
                        put("DDB.GUID", Arrays.asList("like", ddb.guid.toString()))
                        put("SHZT", "1")
                    }
                    ddCondition.add(map4)
                    // The two maps are sent together as one list under the DDB key.
                    put("DDB", ddCondition)
                    put("flag", 0)
                    put("SFXD", "1")
                }
                // closeProgress is not called on this branch. The anonymous callback below closes
                // it once the second request answers, whether it succeeds or fails.
                DDSHNet.ddshNeedPageItem(
                    requestMap,
                    null,
                    map3,
                    true,
                    object : ABSHttpCallback() {
                        // Result handling is the same as DDFPCompleteCgfhCallback. A null model and
                        // an empty list both produce the same toast.
                        public override fun onSuccess(params: Any?) {
                            super.onSuccess(params)
                            val model = params as CRKModel004?
                            if (model == null) {
                                ToastUtils.showShort(
                                    baseActivity,
                                    baseActivity.getString(R.string.order_not_your_or_done)
                                )
                                baseActivity.closeProgress()
                            } else if (model.ddb != null && model.ddb.size != 0) {
                                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                                val intent = Intent(baseActivity, CGFH002::class.java)
                                intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
                                intent.putExtra("YYMC", model.ddb[0].yymc)
                                intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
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
                        // A failed fallback request only closes the progress. It shows no toast,
                        // unlike the empty-result case.
                        public override fun onFailure(error: Long, msg: String?) {
                            super.onFailure(error, msg)
                            baseActivity.closeProgress()
                        }
                    })
            } else {
                // foundCGFH is false and the search found nothing, so the lookup ends here with
                // the not-yours-or-done toast.
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            }
        }
    }
    /**
     * A failure of the first request does not try the CGFH fallback. Any handling of error and msg
     * is left to super.onFailure.
     */
    public override fun onFailure(error: Long, msg: String?) {
        super.onFailure(error, msg)
        baseActivity.closeProgress()
    }
}
