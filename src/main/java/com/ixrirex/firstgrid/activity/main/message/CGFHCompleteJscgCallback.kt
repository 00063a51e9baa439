/*
 * Resolves a transfer-related order from a message in up to two requests. The first reply is
 * checked for ddb rows, and a hit opens the first row in CGFH002 as an inner-recheck order under
 * module "10007". With no rows, foundJXCG decides the next step: false shows the not-yours-or-done
 * toast, while true sends DBNet.DiaoBoShenHeLieBiao for this order and, on a hit, opens JSCG002
 * under module "10124". The progress indicator stays shown until one of these branches calls
 * closeProgress.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.activity.jscg.JSCG002
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import java.math.BigInteger

/**
 * ddb (tablemodel.DDB) is the message's order and is read only for its ddlx and guid in the
 * fallback query.
 */
class CGFHCompleteJscgCallback(
    private val foundJXCG: Boolean,
    private val baseActivity: BaseActivity,
    private val ddb: DDB
) :
    ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // The nullable cast sends a null reply into the empty branch instead of throwing.
        val crkModel004 = data as CRKModel004?
        if (crkModel004 == null || crkModel004.ddb == null || crkModel004.ddb.size == 0) {
            if (!foundJXCG) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
                // This return stops the fallback request from being sent when foundJXCG is false.
                return
            }
            // Not a recheck order: look the order up in the transfer review list instead
            val pageInfo = HashMap<String, Any>()
            pageInfo["PageSize"] = "1"
            pageInfo["Page"] = "1"
            pageInfo["SortBy"] = "default"
            pageInfo["SortOrder"] = "desc"
            val conditions = HashMap<String, Any>()
            val listDDB = ArrayList<Any>()
            // The ZZJGID preference is passed through toLong and toString to build a BigInteger,
            // and both condition maps below share this single value as CJJXSID.
            val zzid = BigInteger(
                PreferenceController.getPreferenceZZJGID().toLong().toString()
            )
            // map1 asks for the order with SHZT "0", and map2 asks for it with SHZT "1" and WBSHZT
            // "0". Both share DDLX, CJJXSID, DDZT "0" and the guid match, and they are sent
            // together as the DDB list.
            val map1 = HashMap<String, Any?>()
            map1["DDLX"] = ddb.ddlx
            map1["CJJXSID"] = zzid
            map1["DDZT"] = "0"
            map1["SHZT"] = "0"
            // The whole id is matched, without %. For example, guid 123 becomes ["like", "123"].
            map1["DDB.GUID"] = listOf("like", ddb.guid.toString())
            listDDB.add(map1)
            val map2 = HashMap<String, Any?>()
            map2["DDLX"] = ddb.ddlx
            map2["CJJXSID"] = zzid
            map2["DDZT"] = "0"
            map2["SHZT"] = "1"
            map2["WBSHZT"] = "0"
            map2["DDB.GUID"] = listOf("like", ddb.guid.toString())
            listDDB.add(map2)
            conditions["DDB"] = listDDB
            // flag is sent as the Int 0, while SFXD and the other condition values are strings.
            conditions["flag"] = 0
            conditions["SFXD"] = "1"
            // As in the purchase fallback, the inner callback repeats the null and empty checks on
            // its own CRKModel004 reply and ends each branch with closeProgress.
            DBNet.DiaoBoShenHeLieBiao(conditions, null, pageInfo, true, object :
                ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (data == null) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    } else {
                        val crkModel004 = data as CRKModel004
                        if (crkModel004.ddb == null || crkModel004.ddb.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.order_not_your_or_done)
                            )
                            baseActivity.closeProgress()
                        } else {
                            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                                Util.objectTostring("10124"))
                            val intent = Intent(baseActivity, JSCG002::class.java)
                            intent.putExtra("DDID", (crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid.toString())
                            intent.putExtra("FWHTID", Util.objectTostring((crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).fwhtid))
                            baseActivity.startActivity(intent)
                            baseActivity.closeProgress()
                        }
                    }
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity.closeProgress()
                }
            })
        } else {
            // This recheck hit is handled the same way as in CGFHCompleteBhcgCallback, with module
            // "10007" and the innerRechecked type label for CGFH002.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                Util.objectTostring("10007"))
            val intent = Intent(baseActivity, CGFH002::class.java)
            intent.putExtra("DDID", Util.objectTostring((crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).guid))
            intent.putExtra("YYMC", (crkModel004.ddb[0] as com.ixrirex.firstgrid.model.DDB).yymc)
            intent.putExtra("type", baseActivity.getString(R.string.innerRechecked))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }
}
