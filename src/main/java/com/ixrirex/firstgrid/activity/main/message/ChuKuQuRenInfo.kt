/*
 * Routes a stock-out completion message to the screen where the user can act on the order, by
 * chaining up to three one-row searches. The public entry forwards to start. From a reply, start
 * either opens a screen, starts searchReceipt, starts searchRecheck or shows a toast.
 * searchReceipt feeds its reply back into start, so one chain can pass through start twice. Every
 * callback captures the same BaseActivity and either closes its progress indicator or hands it on.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.activity.ddzx.DDZX002
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.model.DDZXModel001
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import java.io.Serializable
import java.math.BigInteger
import java.util.Arrays

/**
 * Continues BusinessOrderDeal.CKFHComplete for the order's creator (DDLX "1"). The reply is either
 * the order-center summary (DDZXModel001) or, when the user may only confirm receipt, the
 * restock-purchase search (CRKModel004):
 *  - an order-center hit opens DDZX002 (module "10214");
 *  - otherwise, with isQuRen, the restock-purchase search runs and a hit opens BHCG004 ("10001");
 *  - otherwise, with isHuiKuan, the purchase-recheck search runs (ChuKuHuiKuanQuRenInfo);
 *  - otherwise the order is not the user's or is done.
 * Every path ends by closing the progress indicator the caller opened.
 */
object ChuKuQuRenInfo {

    /**
     * Entry point for Java callers; it always runs the variant that is not a sales return.
     */
    @JvmStatic
    fun startChukuQuRenInfo(baseActivity: BaseActivity, response: Any?, ddb: DDB, isQuRen: Boolean, isHuiKuan: Boolean) {
        start(baseActivity, response, ddb, isQuRen, isHuiKuan, false)
    }

    /**
     * salesReturn selects the sales-return variant (SalesReturnsChuKuQuRenInfo): the receipt search
     * goes to the transfer-review list and a hit is stored under module "10124".
     */
    internal fun start(baseActivity: BaseActivity, response: Any?, ddb: DDB, isQuRen: Boolean, isHuiKuan: Boolean, salesReturn: Boolean) {
        // Only two reply types are accepted: DDZXModel001 from the order-center search and
        // CRKModel004 from searchReceipt. Any other type fails the cast below with a
        // ClassCastException, and null counts as an empty result. Example: isQuRen and isHuiKuan
        // are both true and the order-center reply is empty, so searchReceipt runs. If that
        // returns no rows, start runs again in the second branch and falls through to
        // searchRecheck.
        if (response is DDZXModel001) {
            // Only the first row is used; a null or empty list counts as no hit.
            if (response.ddb != null && response.ddb.size != 0) {
                // The module id is stored before startActivity, so it is already set when DDZX002
                // is created.
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", "10214")
                val orderCenterDDB = response.ddb[0]
                val intent = Intent(baseActivity, DDZX002::class.java)
                intent.putExtra("DDB", orderCenterDDB as Serializable)
                intent.putExtra("DDID", Util.objectTostring(orderCenterDDB.guid))
                intent.putExtra("ddlx", orderCenterDDB.ddlx)
                intent.putExtra("state", orderCenterDDB.DDZXDDZT(orderCenterDDB.wl_state, orderCenterDDB.wl_complete))
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
                return
            }
            // With an empty order-center reply and isQuRen set, the progress indicator stays open
            // for searchReceipt's callback. Without isQuRen, control falls to the isHuiKuan check
            // below.
            if (isQuRen) {
                searchReceipt(baseActivity, ddb, isHuiKuan, salesReturn)
                return
            }
        } else {
            // A null response casts to null and is treated like an empty result.
            val model = response as CRKModel004?
            if (model != null && model.ddb != null && model.ddb.size != 0) {
                // The sales-return variant stores 10124 instead of 10001. It still opens BHCG004
                // with the first row's guid and FWHTID.
                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring(if (salesReturn) "10124" else "10001"))
                val intent = Intent(baseActivity, BHCG004::class.java)
                intent.putExtra("DDID", model.ddb[0].guid.toString())
                intent.putExtra("FWHTID", Util.objectTostring(model.ddb[0].fwhtid))
                baseActivity.startActivity(intent)
                baseActivity.closeProgress()
                return
            }
        }
        // Reached when neither branch found a row: either the order-center reply was empty and
        // isQuRen was false, or the receipt search returned nothing.
        if (isHuiKuan) {
            searchRecheck(baseActivity, ddb)
        } else {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }

    /**
     * Asks for the first page holding one row, descending under the default sort, since every
     * reply here is read only at ddb[0].
     */
    private fun pageOne(): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        param["PageSize"] = "1"
        param["Page"] = "1"
        param["SortBy"] = "default"
        param["SortOrder"] = "desc"
        return param
    }

    /**
     * The caller must already show the progress indicator. Failure closes it, and success
     * re-enters start with isQuRen true. When that reply is a CRKModel004, it is handled in
     * start's second branch, which never calls searchReceipt, so the chain does not loop.
     */
    private fun searchReceipt(baseActivity: BaseActivity, ddb: DDB, isHuiKuan: Boolean, salesReturn: Boolean) {
        val callback = object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                start(baseActivity, data, ddb, true, isHuiKuan, salesReturn)
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                baseActivity.closeProgress()
            }
        }
        val requestMap = HashMap<String, Any>()
        // The sales-return search queries the transfer-review list with one condition set: the
        // order's type, the user's organisation id as CJJXSID, DDZT 1 and the order guid as a like
        // pattern. The other branch queries restock purchases by a one-element type list and DDID,
        // in state 1.
        if (salesReturn) {
            val condition = HashMap<String, Any>()
            condition["DDLX"] = ddb.ddlx
            condition["CJJXSID"] = BigInteger(PreferenceController.getPreferenceZZJGID().toString())
            condition["DDZT"] = "1"
            condition["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
            requestMap["DDB"] = arrayListOf<Any>(condition)
            requestMap["flag"] = 0
            requestMap["SFXD"] = "1"
            DBNet.DiaoBoShenHeLieBiao(requestMap, null, pageOne(), true, callback)
        } else {
            val ddCondition = HashMap<String, Any>()
            ddCondition["DDLX"] = arrayListOf<Any>(ddb.ddlx)
            ddCondition["DDID"] = ddb.guid.toString()
            requestMap["state"] = "1"
            requestMap["dd_condition"] = ddCondition
            requestMap["identity"] = "lowwer"
            requestMap["SFXD"] = "1"
            BHCGNet.SearchNeedPageItem(requestMap, null, pageOne(), true, callback)
        }
    }

    /**
     * Builds two condition sets that share the same organisation id, guid pattern and type-list
     * instances. One has DDZT 1; the other has DDZT 0 with SHZT 1.
     */
    private fun searchRecheck(baseActivity: BaseActivity, ddb: DDB) {
        val ddlx = arrayListOf<Any>(ddb.ddlx)
        val zzjgid = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
        val guidLike = Arrays.asList("like", ddb.guid.toString())
        val finished = HashMap<String, Any>()
        finished["DDZT"] = "1"
        finished["CJJXSID"] = zzjgid
        finished["DDB.GUID"] = guidLike
        finished["DDLX"] = ddlx
        val audited = HashMap<String, Any>()
        audited["DDZT"] = "0"
        audited["CJJXSID"] = zzjgid
        audited["DDB.GUID"] = guidLike
        audited["DDLX"] = ddlx
        audited["SHZT"] = "1"
        val requestMap = HashMap<String, Any>()
        requestMap["DDB"] = arrayListOf<Any>(finished, audited)
        requestMap["flag"] = 0
        requestMap["SFXD"] = "1"
        // On success, the raw reply and the still-open progress indicator go to
        // ChuKuHuiKuanQuRenInfo; only failure closes the indicator here.
        DDSHNet.ddshNeedPageItem(requestMap, null, pageOne(), true, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                ChuKuHuiKuanQuRenInfo.startChukuHuiKuanQuRenInfo(baseActivity, data)
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                baseActivity.closeProgress()
            }
        })
    }
}
