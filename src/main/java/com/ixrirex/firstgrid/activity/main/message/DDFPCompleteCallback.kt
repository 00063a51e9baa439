/*
 * Handles two kinds of reply, chosen by which constructor built the object. The one-argument form
 * reads a CRKModel004 reply and opens BHCK002 for its first record. The four-argument form also
 * stores an order record and two shared BooleanRef flags, and hands the reply to
 * onOrderCenterSuccess. That method opens DDZX002 when the reply has records, and otherwise runs
 * up to two further paged requests, opening BHCG004 or CGFH002 from the first one that returns a
 * record. Any branch that starts another request leaves closeProgress() to that request's
 * callback, so each chain closes the indicator once on every outcome.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.bhck.BHCK002
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.CRKModel004
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.activity.bhcg.BHCG004
import com.ixrirex.firstgrid.activity.cgfh.CGFH002
import com.ixrirex.firstgrid.activity.ddzx.DDZX002
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.model.DDZXModel001
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.model.tablemodel.OrderCenterDDB
import java.math.BigInteger
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Which path onSuccess takes depends only on whether ddb is non-null, so an object built with the
 * primary constructor always takes the BHCK002 path.
 */
class DDFPCompleteCallback(private var baseActivity: BaseActivity) : ABSHttpCallback() {

    // Set only by the second constructor (the order-center lookup form, below).
    private var foundJXCG: Ref.BooleanRef? = null
    /**
     * Both flags are holders shared with whoever created this callback. onOrderCenterSuccess reads
     * .element only when the reply arrives, so the creator's changes made before then are seen.
     */
    private var foundCGFH: Ref.BooleanRef? = null
    /**
     * This is the order record whose ddlx and guid feed the follow-up queries. Its being non-null
     * is also what selects the order-center path in onSuccess.
     */
    private var ddb: DDB? = null

    /**
     * All three fields are set together, so whenever ddb is non-null the two flags are too, which
     * the !! calls in onSuccess rely on.
     */
    constructor(foundJXCG: Ref.BooleanRef, foundCGFH: Ref.BooleanRef, baseActivity: BaseActivity, ddb: DDB) : this(baseActivity) {
        this.foundJXCG = foundJXCG
        this.foundCGFH = foundCGFH
        this.ddb = ddb
    }

    override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        if (ddb != null) {
            // The return stops the CRKModel004 handling below from running on a reply meant for
            // the order-center path.
            onOrderCenterSuccess(data, foundJXCG!!, foundCGFH!!, ddb!!)
            return
        }
        if (data == null) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        }
        // The cast assumes a CRKModel004 reply, and another non-null type throws
        // ClassCastException.
        val crkModel004 = data as CRKModel004
        if (crkModel004.ddb == null || crkModel004.ddb!!.size == 0) {
            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
            return
        } else {
            // Module id of the screen being opened
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID",
                    Util.objectTostring("10013"))
            val intent = Intent(baseActivity, BHCK002::class.java)
            intent.putExtra("DDID", crkModel004.ddb!![0].guid.toString())
            intent.putExtra("FWHTID", Util.objectTostring(crkModel004.ddb!![0].fwhtid))

            val fpfpdid = Util.objectTostring(crkModel004.ddb!![0].fpdid)
            // A null result is replaced by "", so the FPFPDID extra is always a String.
            if (fpfpdid == null) {
                intent.putExtra("FPFPDID", "")
            } else {
                intent.putExtra("FPFPDID", fpfpdid)
            }
            intent.putExtra("DDID", crkModel004.ddb!![0].guid.toString())
            // This callback always sends isYiPeiHuo as false.
            intent.putExtra("isYiPeiHuo", false)
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        }
    }

    /**
     * This applies to both constructor forms: if the first request fails, only the indicator is
     * closed and none of the follow-up queries run.
     */
    override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        baseActivity.closeProgress()
    }

    /**
     * Chooses among three outcomes: open DDZX002 from the reply, fall back to the JXCG or CGFH
     * lookups when either flag is set, or show order_not_your_or_done. The parameters shadow the
     * fields of the same names, and onSuccess passes the field values in.
     */
    private fun onOrderCenterSuccess(data: Any?, foundJXCG: Ref.BooleanRef, foundCGFH: Ref.BooleanRef, ddb: DDB) {
        // The nullable cast lets a null reply reach the flag checks instead of throwing; a
        // non-null reply of another type still throws ClassCastException.
        val ddmodel = data as DDZXModel001?
        if (null != ddmodel && null != ddmodel.ddb && ddmodel.ddb.size != 0) {
            // The literal is stored directly here, unlike the other branches, which pass their
            // value through Util.objectTostring.
            PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", "10214")
            // This local ddb is the first reply record cast to OrderCenterDDB, and it shadows the
            // parameter only inside this block. The else branches still see the constructor's
            // order.
            val ddb = ddmodel.ddb[0] as OrderCenterDDB
            val intent = Intent(baseActivity, DDZX002::class.java)
            // The whole record goes in as an extra, so OrderCenterDDB must be a type Intent can
            // carry for this putExtra overload to resolve.
            intent.putExtra("DDB", ddb)
            intent.putExtra("DDID", Util.objectTostring(ddb.guid))
            intent.putExtra("ddlx", ddb.ddlx)
            // state is computed by the record's DDZXDDZT from its wl_state and wl_complete at the
            // moment the intent is built.
            intent.putExtra("state", ddb.DDZXDDZT(ddb.wl_state, ddb.wl_complete))
            baseActivity.startActivity(intent)
            baseActivity.closeProgress()
        } else if (foundJXCG.element || foundCGFH.element) {
            if (foundJXCG.element) {
                val order = HashMap<String, String>()
                // PageSize "1" and Page "1" ask for a single row from the first page, which is all
                // the callbacks read.
                order["PageSize"] = "1"
                order["Page"] = "1"
                order["SortBy"] = "default"
                order["SortOrder"] = "desc"

                val param = HashMap<String, Any>()
                val ddbsList = ArrayList<Any>()
                val map = HashMap<String, Any>()

                // The preference value becomes a BigInteger through its decimal string. The later
                // branches use BigInteger.valueOf on the same preference, which yields the same
                // number.
                val cjjxsid = BigInteger(PreferenceController.getPreferenceZZJGID().toLong().toString())
                // Unlike the DDSH queries, this query sends DDLX as the bare value rather than as
                // a one-element list.
                map["DDLX"] = ddb.ddlx
                map["CJJXSID"] = cjjxsid
                map["DDZT"] = "1"

                // Matches this order's guid only. For guid 123 the pattern is "123". Here ddb is
                // the constructor's order.
                map["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
                ddbsList.add(map)
                param["DDB"] = ddbsList

                param["flag"] = 0
                // flag 0 and SFXD "1" are sent with the same values in all three follow-up
                // queries.
                param["SFXD"] = "1"
                // The indicator stays open while this request runs, and every branch of its
                // callback closes it.
                DBNet.DiaoBoShenHeLieBiao(
                    param,
                    null,
                    order,
                    true,
                    object : ABSHttpCallback() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)

                            // The nullable cast lets a null reply fall through to the CGFH check
                            // instead of throwing.
                            val model = data as CRKModel004?
                            if (null != model && null != model.ddb && model.ddb.size != 0) {
                                PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10124"))
                                val intent = Intent(baseActivity, BHCG004::class.java)
                                // This ddb is a com.ixrirex.firstgrid.model.DDB taken from the
                                // reply, and it hides the constructor's order only within this
                                // block.
                                val ddb = model.ddb[0] as com.ixrirex.firstgrid.model.DDB
                                intent.putExtra("DDID", ddb.guid.toString())
                                intent.putExtra(
                                    "FWHTID",
                                    Util.objectTostring(ddb.fwhtid)
                                )
                                baseActivity.startActivity(intent)
                                baseActivity.closeProgress()
                            } else if (foundCGFH.element) {
                                val order =
                                    HashMap<String, String>()
                                order["PageSize"] = "1"
                                order["Page"] = "1"
                                order["SortBy"] = "default"
                                order["SortOrder"] = "desc"

                                val param =
                                    HashMap<String, Any>()
                                val ddbsList =
                                    java.util.ArrayList<Any>()
                                val map = HashMap<String, Any>()
                                // array wraps ddlx in a one-element list, and map and map2 share
                                // this one instance.
                                val array = ArrayList<Any>()

                                array.add(
                                    ddb.ddlx
                                )
                                map["DDZT"] =
                                    "1"
                                val cjjxsid: BigInteger = BigInteger.valueOf(
                                    PreferenceController.getPreferenceZZJGID()
                                )
                                map["CJJXSID"] = cjjxsid
                                map["DDB.GUID"] =
                                    Arrays.asList(
                                        "like",
                                        ddb.guid.toString()
                                    )
                                map["DDLX"] = array

                                // map2 repeats map's guid, CJJXSID and DDLX filters but sets DDZT
                                // to "0" and adds SHZT "1". Both maps go into the same DDB list.
                                val map2 =
                                    HashMap<String, Any>()
                                map2["DDZT"] =
                                    "0"
                                val cjjxsid2 = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                                map2["CJJXSID"] = cjjxsid2
                                map2["DDB.GUID"] =
                                    Arrays.asList(
                                        "like",
                                        ddb.guid.toString()
                                    )
                                map2["DDLX"] = array
                                map2["SHZT"] = "1"

                                ddbsList.add(map)
                                ddbsList.add(map2)
                                param["DDB"] = ddbsList
                                param["flag"] = 0
                                param["SFXD"] = "1"

                                com.ixrirex.firstgrid.api.DDSHNet.ddshNeedPageItem(
                                    param,
                                    null,
                                    order,
                                    true,
                                    object : ABSHttpCallback() {
                                        override fun onSuccess(data: Any?) {
                                            super.onSuccess(data)
                                            // A null reply here shows the toast rather than
                                            // throwing, because the cast runs only after the null
                                            // check.
                                            if (data != null) {
                                                val model = data as CRKModel004
                                                if (null != model && null != model.ddb && model.ddb.size != 0) {
                                                    // This is the same navigation as the standalone DDSH
                                                    // branch below and as CKFHCompleteCallback: CGFH002
                                                    // with DDID, YYMC and the innerRechecked type.
                                                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                                                    val intent =
                                                        Intent(baseActivity, CGFH002::class.java)
                                                    intent.putExtra(
                                                        "DDID", Util.objectTostring(
                                                            model.ddb[0].guid
                                                        )
                                                    )
                                                    intent.putExtra("YYMC", model.ddb[0].yymc)
                                                    intent.putExtra(
                                                        "type",
                                                        baseActivity.getString(R.string.innerRechecked)
                                                    )
                                                    baseActivity.startActivity(intent)
                                                    baseActivity.closeProgress()
                                                } else {
                                                    ToastUtils.showShort(
                                                        baseActivity,baseActivity.getString(R.string.order_not_your_or_done)
                                                    )
                                                    baseActivity.closeProgress()
                                                }
                                            } else {
                                                ToastUtils.showShort(
                                                    baseActivity,baseActivity.getString(R.string.order_not_your_or_done)
                                                )
                                                baseActivity.closeProgress()
                                            }
                                        }

                                        // On failure the chain ends here, closing the indicator
                                        // without a toast.
                                        override fun onFailure(code: Long, msg: String) {
                                            super.onFailure(code, msg)
                                            baseActivity.closeProgress()
                                        }
                                    })
                            } else {
                                // Neither lookup applies: the JXCG query found nothing and the
                                // CGFH flag is not set.
                                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                                baseActivity.closeProgress()
                            }
                        }

                        // A failed JXCG request ends the chain, and the CGFH query is not
                        // attempted.
                        override fun onFailure(code: Long, msg: String) {
                            super.onFailure(code, msg)
                            baseActivity.closeProgress()
                        }
                    })

            } else {
                // Only the CGFH flag is set, so the DDSH query runs at once, with the same filters
                // as the copy nested in the JXCG callback.
                val order = HashMap<String, String>()
                order["PageSize"] = "1"
                order["Page"] = "1"
                order["SortBy"] = "default"
                order["SortOrder"] = "desc"

                val param = HashMap<String, Any>()
                val ddbsList = ArrayList<Any>()
                val map = HashMap<String, Any>()
                val array = ArrayList<Any>()

                array.add(ddb.ddlx)
                map["DDZT"] = "1"
                val cjjxsid: BigInteger = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                map["CJJXSID"] = cjjxsid
                map["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
                map["DDLX"] = array

                val map2 = HashMap<String, Any>()
                map2["DDZT"] = "0"
                val cjjxsid2 = BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                map2["CJJXSID"] = cjjxsid2
                map2["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
                map2["DDLX"] = array
                map2["SHZT"] = "1"

                ddbsList.add(map)
                ddbsList.add(map2)
                param["DDB"] = ddbsList
                param["flag"] = 0
                param["SFXD"] = "1"

                // The indicator stays open during this request, and each outcome in its callback
                // closes it.
                DDSHNet.ddshNeedPageItem(
                    param,
                    null,
                    order,
                    true,
                    object : ABSHttpCallback() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)
                            if (data != null) {
                                // The cast assumes a CRKModel004 reply, and another non-null type
                                // throws ClassCastException.
                                val model = data as CRKModel004
                                if (null != model.ddb && model.ddb.size != 0) {
                                    PreferenceController.setPreference(Context.MODE_PRIVATE, "YWMKID", Util.objectTostring("10007"))
                                    val intent = Intent(baseActivity, CGFH002::class.java)
                                    intent.putExtra("DDID", Util.objectTostring(model.ddb[0].guid))
                                    intent.putExtra("YYMC", model.ddb[0].yymc)
                                    intent.putExtra(
                                        "type",
                                        baseActivity.getString(R.string.innerRechecked)
                                    )
                                    baseActivity.startActivity(intent)
                                    baseActivity.closeProgress()
                                } else {
                                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                                    baseActivity.closeProgress()
                                }
                            } else {
                                // A null reply is reported with the same toast as an empty one.
                                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                                baseActivity.closeProgress()
                            }
                        }

                        // A failure closes the indicator and opens nothing.
                        override fun onFailure(code: Long, msg: String) {
                            super.onFailure(code, msg)
                            baseActivity.closeProgress()
                        }
                    })
            }
        } else {
            // There is no order-center record and neither flag is set, so no follow-up query is
            // made.
            ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
            baseActivity.closeProgress()
        }
    }
}
