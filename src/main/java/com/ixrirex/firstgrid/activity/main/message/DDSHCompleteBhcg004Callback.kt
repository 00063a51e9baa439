/*
 * Chooses which screen to open for an order from the reply to an earlier lookup. If the reply
 * holds rows, YWMKID is stored as "10124" and BHCG004 opens for the first row. If it holds none
 * and foundCGFH is set, a second one-row query goes out through DDSHNet.ddshNeedPageItem, and a
 * hit there stores YWMKID as "10007" and opens CGFH002. Empty results show the
 * order_not_your_or_done toast, and every outcome ends with closeProgress, on the fallback path
 * only once the second reply arrives.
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
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

import kotlin.jvm.internal.Ref

/**
 * foundCGFH is a shared mutable box whose element is read when the reply arrives, so the caller
 * can still set it after building this callback.
 */
open class DDSHCompleteBhcg004Callback(private val foundCGFH: Ref.BooleanRef,
                                  private val baseActivity: BaseActivity,
                                  private val ddb: DDB) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)

        val crkModel = data as CRKModel004
        if (crkModel.ddb == null || crkModel.ddb.size == 0) {
            // Without the CGFH flag there is no fallback query.
            if (!foundCGFH.element) {
                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
                return
            }
            // Page 1 with PageSize 1 under the desc sort asks for a single row, and only ddb[0] of
            // the reply is read.
            val conditionBean = HashMap<String, Any>()
            conditionBean["PageSize"] = "1"
            conditionBean["Page"] = "1"
            conditionBean["SortBy"] = "default"
            conditionBean["SortOrder"] = "desc"

            val crkModel0042 = HashMap<String, Any>()

            // Both condition maps go into one list under DDB; they share CJJXSID, GUID and DDLX
            // and differ only in DDZT, with SHZT "1" added to the second.
            val other_condition = ArrayList<Any>()
            val condition1 = HashMap<String, Any>()
            condition1["DDZT"] = "1"
            condition1["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
            // The guid is matched whole, without %. A guid of 42 stays "42".
            condition1["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
            // The same ddlxList instance is put into both maps, so changing it would change both
            // conditions.
            val ddlxList = ArrayList<Any>()
            ddlxList.add(ddb.ddlx)
            condition1["DDLX"] = ddlxList
            other_condition.add(condition1)

            val condition2 = HashMap<String, Any>()
            condition2["DDZT"] = "0"
            condition2["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
            condition2["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
            condition2["DDLX"] = ddlxList
            condition2["SHZT"] = "1"
            other_condition.add(condition2)

            crkModel0042["DDB"] = other_condition
            crkModel0042["flag"] = 0

            crkModel0042["SFXD"] = "1"

            // The method returns right after sending, so the CGFH002 launch and closeProgress wait
            // for this reply.
            DDSHNet.ddshNeedPageItem(crkModel0042, null, conditionBean, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (data == null) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                    val crkModel = data as CRKModel004
                    if (crkModel.ddb == null || crkModel.ddb.size == 0) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                    val intent = Intent(baseActivity, CGFH002::class.java)
                    // DDID and YYMC come from the second reply's first row, not from the ddb given
                    // to the constructor.
                    intent.putExtra("DDID", Util.objectTostring(crkModel.ddb[0].guid))
                    intent.putExtra("YYMC", crkModel.ddb[0].yymc)
                    intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
                    baseActivity.startActivity(intent)
                    baseActivity.closeProgress()
                }

                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
            // Keeps the BHCG004 launch below from indexing an empty list.
            return
        }
        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10124"))
        val intent = Intent(baseActivity, BHCG004::class.java)
        intent.putExtra("DDID", crkModel.ddb[0].guid.toString())
        intent.putExtra("FWHTID", Util.objectTostring(crkModel.ddb[0].fwhtid))
        baseActivity.startActivity(intent)
        baseActivity.closeProgress()
    }

    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
