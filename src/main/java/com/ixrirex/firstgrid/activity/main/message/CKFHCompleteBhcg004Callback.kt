/*
 * Handles the reply to an order lookup. A non-empty reply stores "10124" under YWMKID and opens
 * BHCG004 for the first row. An empty reply shows order_not_your_or_done when foundCGFH is false.
 * Otherwise it sends a second paged query through DDSHNet, whose inline callback opens CGFH002 on
 * a hit. foundCGFH is a Ref.BooleanRef whose element is read only when this reply arrives, and
 * every branch, including both onFailure handlers, ends with baseActivity.closeProgress().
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
import kotlin.jvm.internal.Ref

/**
 * Does the same work as CKFHCompleteJscgSearchCallback, but it takes the activity, flag and ddb
 * directly and handles the fallback reply inline instead of through DdshCallback.
 */
class CKFHCompleteBhcg004Callback(
    val foundCGFH: Ref.BooleanRef,
    val baseActivity: BaseActivity,
    val ddb: DDB
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The cast has no null check, so this path expects a CRKModel004 reply; only the inner
        // callback below tests data for null first.
        val codeModel004 = data as CRKModel004
        if (codeModel004.ddb != null && codeModel004.ddb.size != 0) {
            // YWMKID is written before startActivity. The fallback path writes "10007" to the same
            // key instead.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10124")
            )
            val intent = Intent(baseActivity, BHCG004::class.java)
            // Only ddb[0] is used and any later rows are ignored. DDID is the guid's toString(),
            // while FWHTID goes through Util.objectTostring.
            intent.putExtra("DDID", (codeModel004.ddb[0]).guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring((codeModel004.ddb[0]).fwhtid))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
            // This return ends the success path, so the fallback in the else branch never runs
            // after BHCG004 is opened.
            return
        } else {
            // With foundCGFH false there is no further lookup to try, so the user gets the toast
            // and no request is sent.
            if (!foundCGFH.element) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
                return
            }

                // Page "1" with PageSize "1" asks for a single row, sorted descending by the
                // default key.
                val optionsH: MutableMap<String, Any?> = HashMap()
                optionsH["PageSize"] = "1"
                optionsH["Page"] = "1"
                optionsH["SortBy"] = "default"
                optionsH["SortOrder"] = "desc"

                val queryH: MutableMap<String, Any?> = HashMap()
                val ddbH: MutableList<Any?> = ArrayList()

                val queryDDB1H: MutableMap<String, Any?> = HashMap()
                val ddlxDDTypeH1 = ArrayList<Any?>()
                // ddlxDDTypeH1 is one list holding the single ddlx, and both filters below share
                // that same list object.
                ddlxDDTypeH1.add(ddb.ddlx)
                queryDDB1H["DDZT"] = "1"
                // CJJXSID is the stored ZZJGID wrapped with BigInteger.valueOf; it is read again
                // for the second filter.
                queryDDB1H["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                // The whole guid is matched, without %. For example, guid 42 gives ["like", "42"].
                queryDDB1H["DDB.GUID"] = listOf("like", ddb.guid.toString())
                queryDDB1H["DDLX"] = ddlxDDTypeH1
                ddbH.add(queryDDB1H)

                val queryDDB2H: MutableMap<String, Any?> = HashMap()
                // The second filter differs from the first only in DDZT "0" and the added SHZT
                // "1".
                queryDDB2H["DDZT"] = "0"
                queryDDB2H["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                queryDDB2H["DDB.GUID"] = listOf("like", ddb.guid.toString())
                queryDDB2H["DDLX"] = ddlxDDTypeH1
                queryDDB2H["SHZT"] = "1"
                ddbH.add(queryDDB2H)

                // Both filter maps travel together as the DDB list, next to flag 0 and SFXD "1".
                queryH["DDB"] = ddbH
                queryH["flag"] = 0
                queryH["SFXD"] = "1"

                DDSHNet.ddshNeedPageItem(
                    queryH,
                    null,
                    optionsH,
                    true,
                    object : ABSHttpCallback() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)
                            // A null reply is treated the same as an empty one: toast, then close
                            // progress.
                            if (data == null) {
                                ToastUtils.showShort(
                                    baseActivity,
                                    baseActivity.getString(R.string.order_not_your_or_done)
                                )
                                baseActivity.closeProgress()
                                return
                            }
                            val codeModel004 = data as CRKModel004
                            if (codeModel004.ddb != null && codeModel004.ddb.size != 0) {
                                // "10007" overwrites YWMKID before CGFH002 starts.
                                PreferenceController.setPreference(
                                    Context.MODE_PRIVATE,
                                    "YWMKID",
                                    Util.objectTostring("10007")
                                )
                                val intent = Intent(baseActivity, CGFH002::class.java)
                                intent.putExtra("DDID", Util.objectTostring((codeModel004.ddb[0]).guid))
                                // The row is cast to com.ixrirex.firstgrid.model.DDB to read yymc,
                                // so a row of another type throws ClassCastException here.
                                intent.putExtra(
                                    "YYMC",
                                    (codeModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).yymc
                                )
                                // The type extra carries the text of R.string.innerRechecked, not
                                // the resource id.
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

                        // A failed fallback request only closes progress here; no toast is shown
                        // by this code.
                        override fun onFailure(code: Long, msg: String?) {
                            super.onFailure(code, msg)
                            baseActivity.closeProgress()
                        }
                    })
            }
    }

    /**
     * A failed first request closes progress without trying the fallback query.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
