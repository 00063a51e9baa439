/*
 * Handles the reply to an order-center search and picks one of three next steps. A non-empty
 * DDZXModel001 list stores YWMKID "10214" and opens DDZX002 for its first row. A null or empty
 * reply falls back on the two shared flags. If neither flag is set, the not-yours-or-done toast is
 * shown. If foundBHCG is set, a BHCGNet search is sent and handled by CkfhCompleteBhcgCallback,
 * which is given this callback. Otherwise a DDSHNet search for the same order opens CGFH002 on a
 * hit.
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
import com.ixrirex.firstgrid.model.tablemodel.OrderCenterDDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import java.io.Serializable
import java.math.BigInteger
import java.util.Arrays
import kotlin.jvm.internal.Ref

/**
 * Opens the order-center detail if the order is found there; otherwise falls back
 * to the restock-purchase search or the purchase-recheck search.
 */
class CkfhCompleteSearchCallback internal constructor(
    internal val foundBHCG: Ref.BooleanRef,
    internal val foundCGFH: Ref.BooleanRef,
    internal val baseActivity: BaseActivity,
    internal val ddb: DDB
) : ABSHttpCallback() {
        /**
         * DDZXModel001 is the expected reply type here, unlike the CRKModel004 used by the
         * fallback searches.
         */
        override fun onSuccess(data: Any?) {
            super.onSuccess(data)
            val ddSearch = data as DDZXModel001?
            if (ddSearch == null || ddSearch.ddb == null || ddSearch.ddb.size == 0) {
                // Both flags are Refs read when this reply arrives. foundBHCG is tested first, so
                // when both are true only the BHCGNet search runs.
                if (!foundBHCG.element && !foundCGFH.element) {
                    //订单不是你的或订单已完成
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity.closeProgress()
                } else {
                    if (foundBHCG.element) {
                        //查询接单单子在不在
                        val mjdParam = HashMap<String, Any>()
                        // Each fallback search asks for one row on page 1, since only the first
                        // row of a reply is opened.
                        mjdParam["PageSize"] = "1"
                        mjdParam["Page"] = "1"
                        mjdParam["SortBy"] = "default"
                        mjdParam["SortOrder"] = "desc"
                        // The order filter sits under dd_condition: DDLX as a one-item list and
                        // DDID as the GUID string, e.g. GUID 123 gives DDID "123".
                        val conditionParams = java.util.HashMap<String, Any>()
                        conditionParams["state"] = "1"
                        val filtersList: MutableList<Any> = ArrayList()
                        filtersList.add(ddb.DDLX)
                        val dd_condition = java.util.HashMap<String, Any>()
                        dd_condition["DDLX"] = filtersList
                        dd_condition["DDID"] = ddb.GUID.toString()
                        conditionParams["dd_condition"] = dd_condition
                        conditionParams["identity"] = "lowwer"
                        conditionParams["SFXD"] = "1"

                        // This branch does not close the progress itself. The reply goes to
                        // CkfhCompleteBhcgCallback, which receives this callback.
                        BHCGNet.SearchNeedPageItem(conditionParams, null, mjdParam, true, CkfhCompleteBhcgCallback(this))
                    } else {
                        // This branch is reached only when foundCGFH is true, since the outer test
                        // already handled both flags being false.
                        val mjdParam = HashMap<String, Any>()
                        mjdParam["PageSize"] = "1"
                        mjdParam["Page"] = "1"
                        mjdParam["SortBy"] = "default"
                        mjdParam["SortOrder"] = "desc"

                        val conditionParams = HashMap<String, Any>()

                        // Two condition sets for the same order: one with DDZT "1", and one with
                        // DDZT "0" plus SHZT "1". Both use the same ddlxFilterList instance and
                        // the stored ZZJGID.
                        val list = ArrayList<HashMap<String, Any>>()

                        val ddbMap1 = HashMap<String, Any>()
                        val ddlxFilterList = ArrayList<Any?>()
                        ddlxFilterList.add(ddb.DDLX)
                        ddbMap1.put("DDZT", "1")
                        ddbMap1.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                        // The GUID is matched with a like pattern without %, so only GUID 123
                        // itself matches, not one that contains it. Only DDB[0] is opened.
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

                        // The two maps go in one list under DDB, together with flag 0 and SFXD
                        // "1". This is the same query shape CkfhCompleteCgfhCallback builds for
                        // its fallback.
                        conditionParams["DDB"] = list
                        conditionParams["flag"] =  0
                        conditionParams["SFXD"] = "1"



                        // The anonymous callback captures baseActivity. It handles a null reply
                        // and an empty DDB list the same way, with the toast and closeProgress.
                        DDSHNet.ddshNeedPageItem(conditionParams, null, mjdParam, true, object : ABSHttpCallback() {
                            override fun onSuccess(data: Any?) {
                                super.onSuccess(data)
                                if (data == null) {//订单不是你的或订单已完成
                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    baseActivity.closeProgress()
                                    return
                                }
                                // After the null return, this cast makes data a CRKModel004 for
                                // the rest of the callback.
                                data as CRKModel004
                                if (data.ddb == null || data.ddb.size == 0) {//订单不是你的或订单已完成
                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    baseActivity.closeProgress()
                                } else {
                                    // On a hit, YWMKID becomes "10007" before CGFH002 starts, with
                                    // the first row's guid, its YYMC and the innerRechecked type.
                                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                                    val intent = Intent(baseActivity, CGFH002::class.java)
                                    intent.putExtra("DDID", Util.objectTostring(data.ddb[0].guid))
                                    intent.putExtra("YYMC", data.ddb[0].yymc)
                                    intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
                                    baseActivity.startActivity(intent)
                                    baseActivity.closeProgress()
                                }
                            }

                            // A failed fallback search only closes the progress; no toast is
                            // shown.
                            override fun onFailure(code: Long, msg: String?) {
                                super.onFailure(code, msg)
                                baseActivity.closeProgress()
                            }
                        })
                    }
                }
                // This return keeps every empty-reply branch away from the code below, which reads
                // ddb[0].
                return
            }
            // From here on ddSearch.ddb holds at least one row. YWMKID is stored as a plain string
            // here, not through Util.objectTostring as in the other branches.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", "10214")
            // The first row is cast to OrderCenterDDB and passed whole as a Serializable extra
            // under DDB, next to its guid and ddlx.
            val cgdb = ddSearch.ddb[0] as OrderCenterDDB
            val ddzx002 = Intent(baseActivity, DDZX002::class.java)
            ddzx002.putExtra("DDB", cgdb as Serializable)
            ddzx002.putExtra("DDID", Util.objectTostring(cgdb.guid))
            ddzx002.putExtra("ddlx", cgdb.ddlx)
            // The state extra is computed by the row's DDZXDDZT from its wl_state and wl_complete
            // values.
            ddzx002.putExtra("state", cgdb.DDZXDDZT(cgdb.wl_state, cgdb.wl_complete))
            baseActivity.startActivity(ddzx002)
            baseActivity.closeProgress()
        }

        /**
         * If the order-center search fails, neither fallback search is tried; only the progress is
         * closed.
         */
        override fun onFailure(code: Long, msg: String?) {
            super.onFailure(code, msg)
            baseActivity.closeProgress()
        }
    }
