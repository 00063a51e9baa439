/*
 * Handles the order-center lookup for one order. If the response holds an order, it opens DDZX002
 * with the first one. Otherwise it falls back to a BHCG search, a CGFH search or a toast. The two
 * Ref.BooleanRef flags are read only when the response arrives, and foundBHCG wins when both are
 * set. The BHCG branch hands control to DDFPCompleteBhcgCallback along with this instance, while
 * the CGFH branch finishes in an inline callback. In both fallbacks the progress indicator stays
 * open while the follow-up request runs.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.activity.ddzx.DDZX002
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.DDZXModel001
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

import java.math.BigInteger
import java.util.Arrays
import java.util.HashMap

import kotlin.jvm.internal.Ref

class DDFPCompleteOrderCenterCallback(
    internal val foundBHCG: Ref.BooleanRef,
    internal val foundCGFH: Ref.BooleanRef,
    internal val baseActivity: BaseActivity,
    internal val ddb: DDB
) : ABSHttpCallback() {
    public override fun onSuccess(params: Any?) {
        super.onSuccess(params)
        // Null data, a null ddb list and an empty one all count as not found. A non-null object
        // that is not a DDZXModel001 makes this cast throw.
        val data = params as DDZXModel001?
        if (data == null || data.ddb == null || data.ddb.size == 0) {
            // not found in the order center, try BHCG or CGFH
            if (foundBHCG.element || foundCGFH.element) {
                // With foundBHCG true and foundCGFH true, this branch runs. With false and true,
                // the CGFH branch runs. With false and false, the outer else shows the toast.
                if (foundBHCG.element) {
                    val map3 = HashMap<String, Any>().apply {
                        put("PageSize", "1")
                        put("Page", "1")
                        put("SortBy", "default")
                        put("SortOrder", "desc")
                    }
                    // The BHCG query nests this order's type list and its GUID string under
                    // dd_condition. The state, identity and SFXD entries are sent as fixed values.
                    val bhcgMap = HashMap<String, Any>().apply {
                        put("state", "1")
                        val statistics = HashMap<String, Any>().apply {
                            put("DDLX", mutableListOf<Any>().apply { add(ddb.ddlx) })
                            put("DDID", ddb.guid.toString())
                        }
                        put("dd_condition", statistics)
                        put("identity", "lowwer")
                        put("SFXD", "1")
                    }
                    // closeProgress is not called here, so the progress stays open while the BHCG
                    // request runs. The callback gets this instance, giving it access to the
                    // flags, the activity and ddb.
                    BHCGNet.SearchNeedPageItem(bhcgMap, null, map3, true, DDFPCompleteBhcgCallback(this))
                } else {
                    val map3 = HashMap<String, Any>().apply {
                        put("PageSize", "1")
                        put("Page", "1")
                        put("SortBy", "default")
                        put("SortOrder", "desc")
                    }
                    // These are the same two condition sets as in DDFPCompleteBhcg004Callback. One
                    // uses DDZT "1", the other DDZT "0" with SHZT "1". Both are tied to this
                    // order's type, the organisation id from preferences and this GUID.
                    val ddshMap = HashMap<String, Any>().apply {
                        val ddCondition = mutableListOf<Any>()
                        val map2 = HashMap<String, Any>().apply {
                            put("DDLX", mutableListOf<Any>().apply { add(ddb.ddlx) })
                            put("DDZT", "1")
                            put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID().toLong()))
                            // The GUID is sent as a LIKE pattern without %, so only that GUID
                            // matches. For example, guid 123 becomes "123".
                            put("DDB.GUID", Arrays.asList("like", ddb.guid.toString()))
                        }
                        ddCondition.add(map2)
                        val map4 = HashMap<String, Any>().apply {
                            put("DDLX", mutableListOf<Any>().apply { add(ddb.ddlx) })
                            put("DDZT", "0")
                            put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID().toLong()))
                            put("DDB.GUID", Arrays.asList("like", ddb.guid.toString()))
                            put("SHZT", "1")
                        }
                        ddCondition.add(map4)
                        put("DDB", ddCondition)
                        put("flag", 0)
                        put("SFXD", "1")
                    }
                    // The inline callback repeats DDFPCompleteCgfhCallback's handling. It either
                    // launches CGFH002 for ddb[0] or shows the toast, then closes the progress.
                    DDSHNet.ddshNeedPageItem(
                        ddshMap,
                        null,
                        map3,
                        true,
                        object : ABSHttpCallback() {
                            public override fun onSuccess(params: Any?) {
                                super.onSuccess(params)
                                val model = params as CRKModel004?
                                if (model == null) {
                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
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
                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    baseActivity.closeProgress()
                                }
                            }
                            // A failed CGFH request only closes the progress and shows no toast.
                            public override fun onFailure(error: Long, msg: String?) {
                                super.onFailure(error, msg)
                                baseActivity.closeProgress()
                            }
                        })
                }
            } else {
                // Neither flag is set, so there is nothing else to search and the lookup ends with
                // the toast.
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }
        } else {
            // Here YWMKID is written as a literal without Util.objectTostring. It is stored before
            // startActivity, so it is in place when DDZX002 is created.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", "10214")
            // This local ddb shadows the constructor's ddb. From here on every use refers to the
            // order returned by the server, not the one that was searched for.
            val ddb = data.ddb[0]
            val intent = Intent(baseActivity, DDZX002::class.java)
            intent.putExtra("DDB", ddb)
            intent.putExtra("DDID", Util.objectTostring(ddb.guid))
            intent.putExtra("ddlx", ddb.ddlx)
            // The state extra is computed by the order's own DDZXDDZT from wl_state and
            // wl_complete.
            intent.putExtra("state", ddb.DDZXDDZT(ddb.wl_state, ddb.wl_complete))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }
    /**
     * A failed order-center request ends the lookup; neither fallback search is tried.
     */
    public override fun onFailure(error: Long, msg: String?) {
        super.onFailure(error, msg)
        baseActivity.closeProgress()
    }
}
