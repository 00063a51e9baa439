package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger

/**
 * Handles the reply to the DBNet lookup that CKFHCompleteOrderCenterCallback starts when foundJSCG is set.
 * It reads the activity, flags and ddb through owner, so the flags hold their values as of when
 * this reply arrives.
 */
class CKFHCompleteJscgSearchCallback(val owner: CKFHCompleteOrderCenterCallback) : ABSHttpCallback() {
    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        val codeModel004 = data as CRKModel004
        // Only ddb[0] is read. The request asked for PageSize "1", so at most one row is expected.
        if (codeModel004.ddb != null && codeModel004.ddb.size != 0) {
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "YWMKID",
                Util.objectTostring("10124")
            )
            val intent = Intent(owner.baseActivity, BHCG004::class.java)
            intent.putExtra("DDID", (codeModel004.ddb[0]).guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring((codeModel004.ddb[0]).fwhtid))
            owner.baseActivity.startActivity(intent)
            owner.baseActivity.closeProgress()
        } else {
            // An empty or null result without foundCGFH has no fallback, so the flow ends here
            // with a toast.
            if (!owner.foundCGFH.element) {
                ToastUtils.showShort(
                    owner.baseActivity,
                    owner.baseActivity.getString(R.string.order_not_your_or_done)
                )
                owner.baseActivity.closeProgress()
                return
            }
            // This is the same fallback query as in CKFHCompleteBhcg004Callback: two DDB filters in one
            // list. One has DDZT "1"; the other has DDZT "0" plus SHZT "1". Both share DDLX,
            // CJJXSID and the GUID match.
            val optionsH: MutableMap<String, Any?> = HashMap()
            optionsH["PageSize"] = "1"
            optionsH["Page"] = "1"
            optionsH["SortBy"] = "default"
            optionsH["SortOrder"] = "desc"

            val queryH: MutableMap<String, Any?> = HashMap()
            val ddbH: MutableList<Any?> = ArrayList()

            val queryDDB1H: MutableMap<String, Any?> = HashMap()
            val ddlxDDTypeH1 = ArrayList<Any?>()
            ddlxDDTypeH1.add(owner.ddb.ddlx)
            queryDDB1H["DDZT"] = "1"
            queryDDB1H["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
            // The whole guid is matched, without %. For example, guid 42 gives ["like", "42"].
            queryDDB1H["DDB.GUID"] = listOf("like", owner.ddb.guid.toString())
            queryDDB1H["DDLX"] = ddlxDDTypeH1
            ddbH.add(queryDDB1H)

            val queryDDB2H: MutableMap<String, Any?> = HashMap()
            queryDDB2H["DDZT"] = "0"
            queryDDB2H["CJJXSID"] = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
            queryDDB2H["DDB.GUID"] = listOf("like", owner.ddb.guid.toString())
            queryDDB2H["DDLX"] = ddlxDDTypeH1
            queryDDB2H["SHZT"] = "1"
            ddbH.add(queryDDB2H)

            queryH["DDB"] = ddbH
            queryH["flag"] = 0
            queryH["SFXD"] = "1"


            // closeProgress is not called on this path, so the progress stays up until
            // DdshCallback handles the reply.
            DDSHNet.ddshNeedPageItem(
                queryH,
                null,
                optionsH,
                true,
                DdshCallback(this)
            )
        }
    }

    /**
     * Every failure closes the progress so that it does not stay on screen.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        owner.baseActivity.closeProgress()
    }
}
