/*
 * Chooses between two screens for an order under review. If the first response has records, it
 * sets YWMKID to 10001 and opens BHCG004 with the first record's DDID and FWHTID. If it is empty
 * and foundCGFH is false, a toast is shown. If it is empty and the flag is true, a second query
 * goes through DDSHNet.ddshNeedPageItem for the same order under two condition sets. Its nested
 * callback opens CGFH002 or shows the toast. Each finished branch, including both failure
 * handlers, closes the progress indicator.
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
 * foundCGFH.element is read only when the first response is empty; ddb supplies the guid and ddlx
 * for the second query and is not used to fill the intents.
 */
class DDSHCompleteBhcg004AltCallback(
    private val foundCGFH: Ref.BooleanRef,
    private val baseActivity: BaseActivity,
    private val ddb: DDB,
) : ABSHttpCallback() {

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val crkModel004 = data as CRKModel004?
        if (crkModel004 != null
            && crkModel004.ddb != null && crkModel004.ddb.size != 0
        ) {
            PreferenceController.setPreference(
                Context.MODE_PRIVATE, "YWMKID",
                Util.objectTostring("10001")
            )
            val intent = Intent(baseActivity, BHCG004::class.java)
            intent.putExtra(
                "DDID",
                crkModel004.ddb[0].guid.toString()
            )
            intent.putExtra(
                "FWHTID",
                Util.objectTostring(crkModel004.ddb[0].fwhtid)
            )
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else {
            // With the flag false, the handler stops here without a second query.
            if (!foundCGFH.element) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            } else {

                // 如果检查到底没有订单审核任务，就找订单复核任务
                val filterPage = HashMap<String, String>()
                // Only one record is requested: page 1, size 1, sorted descending by the default
                // key.
                filterPage["PageSize"] = "1"
                filterPage["Page"] = "1"
                filterPage["SortBy"] = "default"
                filterPage["SortOrder"] = "desc"
                val params = HashMap<String, Any?>()

                // dd_condition
                val dd_condition = java.util.ArrayList<Any?>()

                // 订单类型，两组条件共用
                val ddlxs = java.util.ArrayList<Any?>()
                // The same list instance is put into both condition maps, so changing it would
                // affect both.
                ddlxs.add(ddb.ddlx)

                val ddztjbfzjg = java.util.HashMap<String, Any?>()
                ddztjbfzjg["DDZT"] = "1"
                // The value from getPreferenceZZJGID is read again for each map and wrapped as a
                // BigInteger.
                ddztjbfzjg["CJJXSID"] = BigInteger.valueOf(
                    PreferenceController.getPreferenceZZJGID()
                )
                // The like pattern has no %, so only this guid matches. For example, guid 123
                // does not match 41235.
                ddztjbfzjg["DDB.GUID"] =
                    listOf(
                        "like",
                        ddb.guid.toString()
                    )
                ddztjbfzjg["DDLX"] = ddlxs
                dd_condition.add(ddztjbfzjg)

                // This second map differs from the first only in that DDZT is "0" instead of "1"
                // and it adds SHZT "1"; the CJJXSID, guid pattern and DDLX are the same.
                val ddztcjr = java.util.HashMap<String, Any?>()
                ddztcjr["DDZT"] = "0"
                ddztcjr["CJJXSID"] = BigInteger.valueOf(
                    PreferenceController.getPreferenceZZJGID()
                )
                ddztcjr["DDB.GUID"] =
                    listOf(
                        "like",
                        ddb.guid.toString()
                    )
                ddztcjr["DDLX"] = ddlxs
                ddztcjr["SHZT"] = "1"
                dd_condition.add(ddztcjr)

                // The two maps are sent as a list under DDB; how the server combines them is not
                // decided here.
                params["DDB"] = dd_condition
                // flag is sent as the integer 0 and SFXD as the string "1", so the value types
                // differ between the two keys.
                params["flag"] = 0
                params["SFXD"] = "1"

                DDSHNet.ddshNeedPageItem(
                    params,
                    null,
                    filterPage,
                    true,
                    object : ABSHttpCallback() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)
                            // A null response gets the toast before the cast, which keeps the !!
                            // below from seeing null.
                            if (data == null) {
                                ToastUtils.showShort(
                                    baseActivity,
                                    baseActivity.getString(R.string.order_not_your_or_done)
                                )
                                baseActivity.closeProgress()
                            } else {
                                val crkModel004 = data as CRKModel004?
                                if (crkModel004!!.ddb != null && crkModel004.ddb.size != 0) {
                                    PreferenceController.setPreference(
                                        Context.MODE_PRIVATE, "YWMKID",
                                        Util.objectTostring("10007")
                                    )
                                    // This branch matches DDSHCompleteCgfhAltCallback: YWMKID
                                    // 10007, then the guid via Util.objectTostring, YYMC and the
                                    // innerRechecked string as type.
                                    val intent = Intent(baseActivity, CGFH002::class.java)
                                    intent.putExtra("DDID", Util.objectTostring(crkModel004.ddb[0].guid))
                                    intent.putExtra("YYMC", crkModel004.ddb[0].yymc)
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
                        }

                        // A failed second query shows no toast and only closes the progress
                        // indicator.
                        override fun onFailure(code: Long, msg: String?) {
                            super.onFailure(code, msg)
                            baseActivity.closeProgress()
                        }
                    }
                )
            }
        }
    }

    /**
     * A failed first query ends the flow, and foundCGFH is not consulted.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
