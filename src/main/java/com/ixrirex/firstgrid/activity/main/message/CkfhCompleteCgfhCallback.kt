/*
 * Handles the reply to an order lookup. If the reply holds at least one DDB row, it stores YWMKID
 * "10001" and starts BHCG004 for the first row. If the reply is empty and foundCGFH is false, it
 * shows the not-yours-or-done toast. If foundCGFH is true, it sends a second paged DDSHNet query
 * built from the constructor's ddb, and a non-empty reply to that query opens CGFH002. Every path
 * closes the activity's progress indicator, on success and on failure.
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
import kotlin.jvm.internal.Ref

/**
 * Opens the restock-purchase detail if the order is found; otherwise falls back
 * to the purchase-recheck search.
 */
class CkfhCompleteCgfhCallback internal constructor(
    internal val foundCGFH: Ref.BooleanRef,
    internal val baseActivity: BaseActivity,
    internal val ddb: DDB
) : ABSHttpCallback() {
        /**
         * The checks run in order: a direct hit opens BHCG004 even when foundCGFH is true, so the
         * fallback query is sent only after a null or empty reply.
         */
        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            val crkModel004 = data as CRKModel004?
            if (crkModel004 != null && crkModel004.ddb != null && crkModel004.ddb.size != 0) {
                // The preference is written before startActivity, so it is already stored when
                // BHCG004 is created.
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10001"))
                val bhcg004 = Intent(baseActivity, BHCG004::class.java)
                // Only the first row is used. DDID comes from guid.toString(), while FWHTID goes
                // through Util.objectTostring.
                bhcg004.putExtra("DDID", crkModel004.ddb[0].guid.toString())
                bhcg004.putExtra("FWHTID", Util.objectTostring(crkModel004.ddb[0].fwhtid))
                baseActivity.startActivity(bhcg004)
                baseActivity.closeProgress()
                return
            }
            // foundCGFH is a shared Ref, so its value is read when this reply arrives, not when
            // the callback was built.
            if (!foundCGFH.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }
            // Asks for a single row on page 1, since only ddb[0] of the reply is ever opened.
            val jxsParam = HashMap<String, Any>()
            jxsParam["PageSize"] = "1"
            jxsParam["Page"] = "1"
            jxsParam["SortBy"] = "default"
            jxsParam["SortOrder"] = "desc"

            val jxsParamSearch = HashMap<String, Any>()

            val list = ArrayList<HashMap<String, Any>>()

            // Two condition sets are sent: DDZT "1", or DDZT "0" with SHZT "1". Both share one
            // DDLX list, the stored ZZJGID and a like match on the whole GUID, e.g. "123".
            val ddbMap1 = HashMap<String, Any>()
            val ddlxFilterList = ArrayList<Any?>()
            ddlxFilterList.add(ddb.DDLX)
            ddbMap1.put("DDZT", "1")
            ddbMap1.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
            ddbMap1.put("DDB.GUID", Arrays.asList("like", ddb.GUID.toString()))
            ddbMap1.put("DDLX", ddlxFilterList)
            list.add(ddbMap1)

            val ddbMap2 = HashMap<String, Any>()
            ddbMap2.put("DDZT", "0")
            ddbMap2.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
            ddbMap2.put("DDB.GUID", Arrays.asList("like", ddb.GUID.toString()))
            ddbMap2.put("DDLX", ddlxFilterList)
            ddbMap2.put("SHZT", "1")

            list.add(ddbMap2)

            jxsParamSearch["DDB"] = list
            jxsParamSearch["flag"] =  0
            jxsParamSearch["SFXD"] = "1"
            // The inner callback treats a null reply and an empty DDB list alike: both show the
            // toast and close the progress.
            DDSHNet.ddshNeedPageItem(jxsParamSearch, null, jxsParam, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (data == null) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                    // After the null check, this cast lets the rest of the method use data as a
                    // CRKModel004.
                    data as CRKModel004
                    if (data.ddb == null || data.ddb.size == 0) {
                        //订单不是你的或订单已完成
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    } else {
                        // On a hit, YWMKID becomes "10007" and CGFH002 is started with the first
                        // row's guid, its YYMC and the innerRechecked string as type.
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                        val intent = Intent(baseActivity, CGFH002::class.java)
                        intent.putExtra("DDID", Util.objectTostring(data.ddb[0].guid))
                        intent.putExtra("YYMC", data.ddb[0].yymc)
                        intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
                        baseActivity.startActivity(intent)
                        baseActivity.closeProgress()
                    }
                }

                // On failure only the progress is closed. No toast is shown, unlike the
                // empty-reply case.
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
        }

        /**
         * If the first lookup fails, no fallback query is sent and only the progress is closed.
         */
        override fun onFailure(code: Long, msg: String?) {
            super.onFailure(code, msg)
            baseActivity.closeProgress()
        }
    }
