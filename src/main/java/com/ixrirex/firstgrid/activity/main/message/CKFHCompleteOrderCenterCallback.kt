/*
 * Takes the reply to an order-center lookup and chooses the screen to open. A non-empty
 * DDZXModel001 reply stores "10214" under YWMKID and opens DDZX002. An empty or null reply falls
 * back on the flags foundJSCG and foundCGFH. With foundJSCG set, it sends a DBNet query whose
 * reply goes to CKFHCompleteJscgSearchCallback, which receives this object as owner and reads
 * baseActivity, ddb and the flags through it. With only foundCGFH set, it sends a DDSHNet query
 * whose inline callback opens CGFH002. Every ending calls closeProgress, and the
 * order_not_your_or_done toast appears whenever no match is found.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.activity.ddzx.DDZX002
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.DDZXModel001
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.model.tablemodel.OrderCenterDDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import java.io.Serializable
import java.math.BigInteger
import kotlin.jvm.internal.Ref

/**
 * The flags are Ref.BooleanRef values, and their element is read only when a reply arrives, not at
 * construction.
 */
class CKFHCompleteOrderCenterCallback(
    val foundJSCG: Ref.BooleanRef,
    val foundCGFH: Ref.BooleanRef,
    val baseActivity: BaseActivity,
    val ddb: DDB
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast lets a null reply fall into the else branch instead of throwing.
        val ddzxModel001 = data as DDZXModel001?
        if (ddzxModel001?.ddb != null && ddzxModel001.ddb.size != 0) {
            // Unlike the other paths, "10214" is stored as a plain string without
            // Util.objectTostring.
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                "10214"
            )
            // The first row must be an OrderCenterDDB. It is passed whole as the Serializable
            // extra "DDB", and its guid and ddlx are also sent as separate extras.
            val orderCenterDDB = ddzxModel001.ddb[0] as OrderCenterDDB
            val intent = Intent(baseActivity, DDZX002::class.java)
            intent.putExtra("DDB", orderCenterDDB as Serializable)
            intent.putExtra("DDID", Util.objectTostring(orderCenterDDB.guid))
            intent.putExtra("ddlx", orderCenterDDB.ddlx)
            // The state is computed by DDZXDDZT from wl_state and wl_complete before the intent is
            // sent.
            intent.putExtra(
                "state",
                orderCenterDDB.DDZXDDZT(orderCenterDDB.wl_state, orderCenterDDB.wl_complete)
            )
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            // For example, with both flags false the user gets the toast, no request is sent, and
            // the return skips the when below.
            if (!foundJSCG.element && !foundCGFH.element) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
                return
            }
            when {
                // foundJSCG is tested first, so when both flags are true only the DBNet lookup
                // runs. foundCGFH is then consulted in CKFHCompleteJscgSearchCallback, and only if
                // that lookup comes back empty.
                foundJSCG.element -> {
                    val optionsH: MutableMap<String, Any?> = HashMap()
                    optionsH["PageSize"] = "1"
                    optionsH["Page"] = "1"
                    optionsH["SortBy"] = "default"
                    optionsH["SortOrder"] = "desc"

                    val queryH: MutableMap<String, Any?> = HashMap()
                    val ddbH: MutableList<Any?> = ArrayList()

                    val queryDDB: MutableMap<String, Any?> = HashMap()
                    // Here DDLX is the bare ddlx value rather than a one-element list. CJJXSID
                    // goes through BigInteger(String): a ZZJGID of 7 becomes "7" and then
                    // BigInteger 7, the same value valueOf gives.
                    queryDDB["DDLX"] = ddb.ddlx
                    queryDDB["CJJXSID"] =
                        BigInteger((PreferenceController.getPreferenceZZJGID()).toString())
                    // This query uses a single filter with DDZT "1" and no SHZT condition.
                    queryDDB["DDZT"] = "1"
                    queryDDB["DDB.GUID"] = listOf("like", ddb.guid.toString())
                    ddbH.add(queryDDB)
                    queryH["DDB"] = ddbH
                    queryH["flag"] = 0
                    queryH["SFXD"] = "1"

                    // Passing this as owner means an empty DBNet reply can still reach the same
                    // DDSHNet fallback when foundCGFH is true.
                    DBNet.DiaoBoShenHeLieBiao(
                        queryH,
                        null,
                        optionsH,
                        true,
                        CKFHCompleteJscgSearchCallback(this)
                    )
                }
                else -> {
                    // This branch runs only when foundJSCG is false and foundCGFH is true, because
                    // the both-false case has already returned.
                    val optionsH: MutableMap<String, Any?> = HashMap()
                    optionsH["PageSize"] = "1"
                    optionsH["Page"] = "1"
                    optionsH["SortBy"] = "default"
                    optionsH["SortOrder"] = "desc"

                    val queryH: MutableMap<String, Any?> = HashMap()
                    val ddbH: MutableList<Any?> = ArrayList()

                    // This builds the same two-filter query as the fallback in
                    // CKFHCompleteJscgSearchCallback, this time from this object's own ddb.
                    val queryDDB1H: MutableMap<String, Any?> = HashMap()
                    val ddlxDDTypeH1 = ArrayList<Any?>()
                    ddlxDDTypeH1.add(ddb.ddlx)
                    queryDDB1H["DDZT"] = "1"
                    queryDDB1H["CJJXSID"] =
                        BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())

                    queryDDB1H["DDB.GUID"] = listOf("like", ddb.guid.toString())
                    queryDDB1H["DDLX"] = ddlxDDTypeH1
                    ddbH.add(queryDDB1H)

                    val queryDDB2H: MutableMap<String, Any?> = HashMap()
                    queryDDB2H["DDZT"] = "0"
                    queryDDB2H["CJJXSID"] =
                        BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                    queryDDB2H["DDB.GUID"] = listOf("like", ddb.guid.toString())

                    queryDDB2H["DDLX"] = ddlxDDTypeH1
                    queryDDB2H["SHZT"] = "1"
                    ddbH.add(queryDDB2H)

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
                                // A null reply counts as no match, so the user gets the toast and
                                // progress closes.
                                if (data == null) {
                                    ToastUtils.showShort(
                                        baseActivity,
                                        baseActivity.getString(R.string.order_not_your_or_done)
                                    )
                                    baseActivity.closeProgress()
                                    return
                                }
                                val codeModel004 = data as CRKModel004
                                // Only ddb[0] is used. DDID goes through Util.objectTostring here,
                                // while DDZX002 gets the same guid the same way.
                                if (codeModel004.ddb != null && codeModel004.ddb.size != 0) {
                                    // "10007" overwrites the YWMKID value for CGFH002.
                                    PreferenceController.setPreference(
                                        Context.MODE_PRIVATE,
                                        "YWMKID",
                                        Util.objectTostring("10007")
                                    )
                                    val intent = Intent(baseActivity, CGFH002::class.java)
                                    intent.putExtra("DDID", Util.objectTostring(codeModel004.ddb[0].guid))
                                    // The row is cast to com.ixrirex.firstgrid.model.DDB, not the
                                    // imported tablemodel.DDB, to read yymc.
                                    intent.putExtra(
                                        "YYMC",
                                        (codeModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).yymc
                                    )
                                    // The type extra holds the text of R.string.innerRechecked.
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

                            // A failed DDSHNet request closes progress without a toast.
                            override fun onFailure(code: Long, msg: String?) {
                                super.onFailure(code, msg)
                                baseActivity.closeProgress()
                            }
                        })
                }
            }
        }
    }

    /**
     * A failed first request closes progress and does not consult either flag.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
