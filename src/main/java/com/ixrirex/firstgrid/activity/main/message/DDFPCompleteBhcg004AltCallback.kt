/*
 * Handles the response of an order lookup and picks which screen to open. When the response holds
 * at least one order, the first order's guid and FWHTID go to BHCG004. When it holds none, the
 * shared foundCGFH flag decides between a toast and a second, paged query through DDSHNet, whose
 * anonymous callback opens CGFH002 with the first match. That second query builds its filter from
 * the DDB given to the constructor, so that order's guid and ddlx must be set. Every branch,
 * including both failure handlers, ends by calling closeProgress on the stored activity.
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
 * Opens the purchase order (BHCG004) if found; otherwise, when [foundCGFH] is set,
 * searches for the order to recheck and opens CGFH002.
 */
class DDFPCompleteBhcg004AltCallback : ABSHttpCallback {
    /**
     * Declared nullable but set once in the constructor; every use unwraps it with !!.
     */
    private var baseActivity: BaseActivity? = null
    /**
     * This mutable holder is read only when the first response arrives, so a value the caller sets
     * after building this callback still counts.
     */
    private var foundCGFH: Ref.BooleanRef? = null
    /**
     * The order from the message; its guid and ddlx fill both condition maps of the fallback
     * query.
     */
    private var ddb: DDB? = null

    internal constructor(foundCGFH: Ref.BooleanRef, baseActivity: BaseActivity, ddb: DDB) : super() {
        this.foundCGFH = foundCGFH
        this.baseActivity = baseActivity
        this.ddb = ddb
    }

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        // A null response casts to null and goes to the else branch; a non-null response of
        // another type would throw ClassCastException here.
        val model = data as CRKModel004?
        if (model != null && model.ddb != null && model.ddb.size != 0) {
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10124"))
            val intent = Intent(baseActivity, BHCG004::class.java)
            // Only the first order is used, even if several come back.
            intent.putExtra("DDID", model.ddb[0].guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
            baseActivity!!.startActivity(intent)

            baseActivity!!.closeProgress()
        } else {
            // With the flag false, no second search is made and the user only sees the
            // not-available toast.
            if (!foundCGFH!!.element) {
                ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
                baseActivity!!.closeProgress()
                return
            }
            // Asking for page 1 with one row under a descending default sort returns at most the
            // top result; the nested handler reads only ddb[0].
            val requestNetwork = HashMap<String, Any>()
            requestNetwork["PageSize"] = "1"
            requestNetwork["Page"] = "1"
            requestNetwork["SortBy"] = "default"
            requestNetwork["SortOrder"] = "desc"
            // The DDB key gets a list of two condition maps: DDZT 1 in the first, DDZT 0 with SHZT
            // 1 in the second. Both use the ZZJGID preference, this order's guid and its type.
            val other = HashMap<String, Any>()
            val orA = ArrayList<Any>()
            val and2 = HashMap<String, Any>()
            and2["DDZT"] = "1"
            and2["CJJXSID"] = (BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
            // The guid is sent without % around it, so only this order's own guid matches; a guid
            // of 42 does not match 142 or 420.
            and2["DDB.GUID"] = Arrays.asList("like", ddb!!.guid.toString())
            // This one list instance goes into both condition maps, so changing it changes both.
            val lx = ArrayList<Any>()
            lx.add(ddb!!.ddlx)
            and2["DDLX"] = lx
            orA.add(and2)
            val and3 = HashMap<String, Any>()
            and3["DDZT"] = "0"
            and3["CJJXSID"] = (BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
            and3["DDB.GUID"] = Arrays.asList("like", ddb!!.guid.toString())
            and3["DDLX"] = lx
            and3["SHZT"] = "1"
            orA.add(and3)
            other["DDB"] = orA
            other["flag"] = 0
            other["SFXD"] = "1"
            // The anonymous callback reads the outer baseActivity, so that field must still be set
            // when this response returns.
            DDSHNet.ddshNeedPageItem(other, null, requestNetwork, true, object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // Null is checked before the cast, so the model!! below cannot fail on a null
                    // response.
                    if (data == null) {
                        ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                        return
                    }
                    val model = data as CRKModel004?
                    if (model!!.ddb != null && model.ddb.size != 0) {
                        PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                        val intent = Intent(baseActivity, CGFH002::class.java)
                        intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
                        intent.putExtra("YYMC", model.ddb[0].yymc)
                        intent.putExtra("type", baseActivity!!.getString(R.string.innerRechecked))
                        baseActivity!!.startActivity(intent)
                        baseActivity!!.closeProgress()
                    } else {
                        ToastUtils.showShort(baseActivity!!, baseActivity!!.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    baseActivity!!.closeProgress()
                }
            })
        }
    }

    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity!!.closeProgress()

    }
}
