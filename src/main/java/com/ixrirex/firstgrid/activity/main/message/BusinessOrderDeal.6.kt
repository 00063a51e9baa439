package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.CWDDSHNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDFPNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback

import org.json.JSONObject

import java.math.BigInteger
import java.util.Arrays

// Completes a business order, choosing the follow-up query from the order type,
// the approval flags and the current user's permissions.
class BusinessOrderDeal {

    /**
     * Declared in the companion so callers can invoke DDQHComplete on the class without an
     * instance.
     */
    companion object {
        /**
         * 订单去完成
         */
        fun DDQHComplete(baseActivity: BaseActivity, item: BusinessMessageItemBean, ddb: DDB) {
            // Prepending "" makes the stored ID a string, so it can be compared as text with
            // objectTostring(shjxsid). A match needs identical characters, so "007" and "7" are
            // not equal.
            val zzjgID = "" + PreferenceController.getPreferenceZZJGID()
            // haveCjSh is true when the order's shjxsid equals this organisation's ID. It selects
            // the branches below and decides whether the not-yours toast appears in the sftg case.
            val haveCjSh = Util.objectTostring(ddb.shjxsid) == zzjgID
            // Only the exact string "1" counts as set. Any other text leaves the flag false.
            val isSftg = Util.objectTostring(ddb.sftg) == "1"
            val isXysftg = Util.objectTostring(ddb.xysftg) == "1"
            // Type "2" orders skip the sftg/xysftg checks and always fall to the else branch, even
            // when a flag is "1". When both flags are "1", the sftg branch wins because it is
            // tested first.
            if (ddb.ddlx != "2" && (isSftg || isXysftg)) {
                if (isSftg) {
                    // With sftg set and the order belonging to this organisation, nothing is
                    // queried and no toast is shown. Only the progress indicator is closed.
                    if (!haveCjSh) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    }
                    baseActivity.closeProgress()
                } else {
                    if (haveCjSh) {
                        // In the xysftg branch, a type "1" order needs only code 10013 and is
                        // checked with the jianhuo search alone.
                        if (ddb.ddlx == "1") {
                            // This early return keeps the toast and closeProgress from running
                            // twice. Without it, the loop below would find nothing and the else
                            // branch would show the same toast and close again.
                            if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            var have = false
                            // This loop's item shadows the parameter. The FPDID below, built after
                            // the loop, still reads the parameter's distributionId.
                            for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(item.code) == "10013") {
                                    have = true
                                    break
                                }
                            }
                            if (have) {
                                // Paging and sort keys are passed separately from the filter map.
                                // Only one row is requested.
                                val timeSort: MutableMap<String, String> = HashMap()
                                // One row on page one is enough, because every caller only tests
                                // whether "list" is empty and never reads its rows.
                                timeSort["PageSize"] = "1"
                                timeSort["Page"] = "1"
                                timeSort["SortBy"] = "default"
                                timeSort["SortOrder"] = "desc"
                                val getLabListParam = HashMap<String, Any>()
                                getLabListParam["CZLX"] = "0"
                                val getLabListDD_condition = HashMap<String, Any>()
                                val ddlx: MutableList<Any> = ArrayList()
                                ddlx.add(ddb.ddlx)
                                // DDID is the order GUID sent as a string. DDLX is a one-element
                                // list, not a bare value.
                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                getLabListDD_condition["DDLX"] = ddlx
                                getLabListParam["dd_condition"] = getLabListDD_condition
                                val other_condition = HashMap<String, Any>()
                                // FPDID ties the search to this message's distribution ID, not
                                // just to the order.
                                other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                                getLabListParam["other_condition"] = other_condition
                                // The jianhuo search sends CZLX "0", and inside dd_condition a
                                // DDLX list holding only this order's type, next to the order's
                                // GUID.
                                CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                    override fun onSuc(str: Any) {
                                        val baseObject = str as JSONObject
                                        try {
                                            // getJSONArray throws when "list" is missing or is not
                                            // an array. The catch treats that like an empty result
                                            // and shows the same not-yours toast.
                                            val jsonModel = baseObject.getJSONArray("list")
                                            if (jsonModel.length() == 0) {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                            }
                                            baseActivity.closeProgress()
                                        } catch (e: Exception) {
                                            baseActivity.closeProgress()
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                    }

                                    // A failed request closes the progress indicator without a
                                    // toast, so the user gets no message on this path.
                                    override fun onErr(msg: Throwable) {
                                        baseActivity.closeProgress()
                                    }
                                })
                            } else {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                            }
                        } else if (ddb.ddlx == "5") {
                            // A type "5" order in this branch closes the progress indicator with
                            // no query and no toast.
                            baseActivity.closeProgress()
                        } else {
                            // Any other order type with xysftg set shows the not-yours toast.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    } else {
                        // xysftg is set but the order is not this organisation's, so no permission
                        // check or query is made.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                }
            } else {
                // Reached when the order is type "2", or when neither flag is "1". Types "1", "5"
                // and "2" each check permission codes and then run a query chain. Any other type
                // gets the not-yours toast.
                if (haveCjSh) {
                    if (ddb.ddlx == "1") {
                        // An empty permission list returns here. Otherwise the loop would leave
                        // every flag false and the final else branch would repeat the toast and
                        // the close.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var have = false
                        var haveRK = false
                        var haveCF = false
                        // The loop variable item shadows the method parameter only inside this
                        // loop. After the loop, item.distributionId again reads the message bean
                        // passed in, not a category entry.
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(item.code) == "10288") {
                                have = true
                                // A break happens only after all three codes have been seen, so
                                // otherwise the whole list is scanned. The resulting flags do not
                                // depend on the order of the entries.
                                if (haveRK&&haveCF){
                                    break
                                }
                            }
                            if (Util.objectTostring(item.code) == "10013") {
                                haveRK = true
                                if (have&&haveCF){
                                    break
                                }
                            }
                            if (Util.objectTostring(item.code) == "10212") {
                                haveCF= true
                                if (have&&haveRK){
                                    break
                                }
                            }
                        }
                        // The order of preference is: the CWDDSH list (code 10288) first, then the
                        // jianhuo search (10013), then the dispatch list (10212). A later query
                        // runs only when the earlier one came back empty, or when the earlier code
                        // is absent from the permission list.
                        if (have) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            // This query filters on CZZT, where the jianhuo and dispatch queries
                            // use CZLX. The key is sent exactly as written.
                            getLabListParam["CZZT"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add("1")
                            ddlx.add("2")
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            // DDLX goes at the top level here, not inside dd_condition as in the
                            // other queries.
                            getLabListParam["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            val other_condition = HashMap<String, Any>()
                            other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                            getLabListParam["other_condition"] = other_condition
                            // This is the first step of the chain. Unlike the later queries, the
                            // type filter here is the fixed list ["1","2"], placed at the top
                            // level of the params beside CZZT rather than inside dd_condition.
                            CWDDSHNet.getCWDDBList(getLabListParam, hashMapOf(Pair("", "")), timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        // An empty result moves on to the next permitted query:
                                        // the jianhuo search if haveRK, else the dispatch list if
                                        // haveCF, else the not-yours toast. A non-empty result
                                        // ends the chain at once, with no toast.
                                        if (jsonModel.length() == 0) {
                                            // haveRK and haveCF are read here, inside callbacks
                                            // that run after the loop has finished. They are never
                                            // reassigned after the loop, so the callbacks see the
                                            // values the loop left.
                                            if (haveRK) {
                                                // The nested request declares new timeSort and
                                                // getLabListParam in its own scope. Each query sends
                                                // fresh maps, and the outer ones are not modified.
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                val other_condition = HashMap<String, Any>()
                                                other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                                                getLabListParam["other_condition"] = other_condition
                                                CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            // The list is still empty after the jianhuo search.
                                                            // The dispatch list is the last check, and it runs
                                                            // only with haveCF.
                                                            if (jsonModel.length() == 0) {
                                                                if (haveCF) {
                                                                    val timeSort: MutableMap<String, String> = HashMap()
                                                                    timeSort["PageSize"] = "1"
                                                                    timeSort["Page"] = "1"
                                                                    timeSort["SortBy"] = "default"
                                                                    timeSort["SortOrder"] = "desc"
                                                                    val getLabListParam = HashMap<String, Any>()
                                                                    getLabListParam["CZLX"] = "0"
                                                                    val getLabListDD_condition = HashMap<String, Any>()
                                                                    val ddlx: MutableList<Any> = ArrayList()
                                                                    ddlx.add(ddb.ddlx)
                                                                    getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                                    getLabListDD_condition["DDLX"] = ddlx
                                                                    getLabListParam["dd_condition"] = getLabListDD_condition
                                                                    // Unlike the CWDDSH and jianhuo queries, the
                                                                    // dispatch query carries no FPDID condition. It
                                                                    // matches on order ID and order type only.
                                                                    DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                                        override fun onSuc(str: Any) {
                                                                            val baseObject = str as JSONObject
                                                                            try {
                                                                                val jsonModel = baseObject.getJSONArray("list")
                                                                                if (jsonModel.length() == 0) {
                                                                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                                }
                                                                                // The list was non-empty, meaning the order still
                                                                                // has a pending dispatch entry, so the progress
                                                                                // indicator closes with no toast.
                                                                                baseActivity.closeProgress()
                                                                            } catch (e: Exception) {
                                                                                baseActivity.closeProgress()
                                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                            }
                                                                        }

                                                                        override fun onErr(msg: Throwable) {
                                                                            baseActivity.closeProgress()
                                                                        }
                                                                    })
                                                                } else {
                                                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                    baseActivity.closeProgress()
                                                                }
                                                            } else {
                                                                // A non-empty jianhuo result ends the chain before
                                                                // the dispatch query runs.
                                                                baseActivity.closeProgress()
                                                            }
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else if (haveCF) {
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                            baseActivity.closeProgress()
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else {
                                                // The CWDDSH list was empty and neither fallback is
                                                // permitted, so the order is reported as not yours
                                                // or done.
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                baseActivity.closeProgress()
                                            }
                                        } else {
                                            // A non-empty CWDDSH result ends the chain. Neither
                                            // the jianhuo search nor the dispatch list is queried.
                                            baseActivity.closeProgress()
                                        }
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    // A failed first request ends the chain. The later queries are
                                    // not tried and no toast is shown.
                                    baseActivity.closeProgress()
                                }
                            })
                        } else if (haveRK) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZLX"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListDD_condition["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            val other_condition = HashMap<String, Any>()
                            other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                            getLabListParam["other_condition"] = other_condition
                            CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            // The jianhuo search came back empty. The dispatch
                                            // list is tried next, only with code 10212.
                                            if (haveCF) {
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                            baseActivity.closeProgress()
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                baseActivity.closeProgress()
                                            }
                                        } else {
                                            baseActivity.closeProgress()
                                        }
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else if (haveCF) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZLX"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListDD_condition["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                        baseActivity.closeProgress()
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        }else{
                            // None of the three codes is present for a type "1" order owned by
                            // this organisation.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                        }
                    } else if (ddb.ddlx == "5") {
                        // Same early return as above. It stops a second toast and a second
                        // closeProgress once the loop finds no codes.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var haveRK = false
                        var have = false
                        // In this branch have tracks code 10013 and haveRK tracks 10212. This
                        // differs from the type "1" branch, where 10013 sets haveRK and 10212 sets
                        // haveCF.
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(item.code) == "10013") {
                                have = true
                                if (haveRK){
                                    break
                                }
                            }
                            if (Util.objectTostring(item.code) == "10212") {
                                haveRK = true
                                if (have) {
                                    break
                                }
                            }
                        }
                        // For type "5" the chain is the jianhuo search (10013), then the dispatch
                        // list (10212). There is no CWDDSH step here.
                        if (have) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZLX"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListDD_condition["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            val other_condition = HashMap<String, Any>()
                            other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                            getLabListParam["other_condition"] = other_condition
                            CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            // haveRK here means code 10212 was found, so this
                                            // fallback is the dispatch list.
                                            if (haveRK) {
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                            baseActivity.closeProgress()
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                baseActivity.closeProgress()
                                            }
                                        } else {
                                            baseActivity.closeProgress()
                                        }
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else if (haveRK) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZLX"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListDD_condition["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                        baseActivity.closeProgress()
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else {
                            // Neither code 10013 nor 10212 is present for this type "5" order.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                        }
                    } else if (ddb.ddlx == "2") {
                        // Same early return. With an empty list, none of the flags below could
                        // become true.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var have = false
                        var haveRK = false
                        var haveCF = false
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(item.code) == "10288") {
                                have = true
                                if (haveRK&&haveCF){
                                    break
                                }
                            }
                            // For type "2" the second flag comes from code 10016 instead of 10013.
                            // The rest of the chain has the same shape as the type "1" branch.
                            if (Util.objectTostring(item.code) == "10016") {
                                haveRK = true
                                if (have&&haveCF){
                                    break
                                }
                            }
                            if (Util.objectTostring(item.code) == "10212") {
                                haveCF= true
                                if (have&&haveRK){
                                    break
                                }
                            }
                        }
                        if (have) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZZT"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add("1")
                            ddlx.add("2")
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListParam["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            val other_condition = HashMap<String, Any>()
                            other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                            getLabListParam["other_condition"] = other_condition
                            // This is the same CWDDSH first step as for type "1": the fixed type
                            // list ["1","2"] at the top level, and FPDID from the message bean.
                            CWDDSHNet.getCWDDBList(getLabListParam, hashMapOf(Pair("", "")), timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            if (haveRK) {
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                val other_condition = HashMap<String, Any>()
                                                other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                                                getLabListParam["other_condition"] = other_condition
                                                CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                if (haveCF) {
                                                                    val timeSort: MutableMap<String, String> = HashMap()
                                                                    timeSort["PageSize"] = "1"
                                                                    timeSort["Page"] = "1"
                                                                    timeSort["SortBy"] = "default"
                                                                    timeSort["SortOrder"] = "desc"
                                                                    val getLabListParam = HashMap<String, Any>()
                                                                    getLabListParam["CZLX"] = "0"
                                                                    val getLabListDD_condition = HashMap<String, Any>()
                                                                    val ddlx: MutableList<Any> = ArrayList()
                                                                    ddlx.add(ddb.ddlx)
                                                                    getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                                    getLabListDD_condition["DDLX"] = ddlx
                                                                    getLabListParam["dd_condition"] = getLabListDD_condition
                                                                    DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                                        override fun onSuc(str: Any) {
                                                                            val baseObject = str as JSONObject
                                                                            try {
                                                                                val jsonModel = baseObject.getJSONArray("list")
                                                                                if (jsonModel.length() == 0) {
                                                                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                                }
                                                                                baseActivity.closeProgress()
                                                                            } catch (e: Exception) {
                                                                                baseActivity.closeProgress()
                                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                            }
                                                                        }

                                                                        override fun onErr(msg: Throwable) {
                                                                            baseActivity.closeProgress()
                                                                        }
                                                                    })
                                                                } else {
                                                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                    baseActivity.closeProgress()
                                                                }
                                                            } else {
                                                                baseActivity.closeProgress()
                                                            }
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else if (haveCF) {
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                            baseActivity.closeProgress()
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                baseActivity.closeProgress()
                                            }
                                        } else {
                                            baseActivity.closeProgress()
                                        }
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else if (haveRK) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZLX"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListDD_condition["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            val other_condition = HashMap<String, Any>()
                            other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                            getLabListParam["other_condition"] = other_condition
                            CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            if (haveCF) {
                                                val timeSort: MutableMap<String, String> = HashMap()
                                                timeSort["PageSize"] = "1"
                                                timeSort["Page"] = "1"
                                                timeSort["SortBy"] = "default"
                                                timeSort["SortOrder"] = "desc"
                                                val getLabListParam = HashMap<String, Any>()
                                                getLabListParam["CZLX"] = "0"
                                                val getLabListDD_condition = HashMap<String, Any>()
                                                val ddlx: MutableList<Any> = ArrayList()
                                                ddlx.add(ddb.ddlx)
                                                getLabListDD_condition["DDID"] = ddb.guid.toString()
                                                getLabListDD_condition["DDLX"] = ddlx
                                                getLabListParam["dd_condition"] = getLabListDD_condition
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                            baseActivity.closeProgress()
                                                        } catch (e: Exception) {
                                                            baseActivity.closeProgress()
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onErr(msg: Throwable) {
                                                        baseActivity.closeProgress()
                                                    }
                                                })
                                            } else {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                baseActivity.closeProgress()
                                            }
                                        } else {
                                            baseActivity.closeProgress()
                                        }
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else if (haveCF) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            getLabListParam["CZLX"] = "0"
                            val getLabListDD_condition = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            getLabListDD_condition["DDID"] = ddb.guid.toString()
                            getLabListDD_condition["DDLX"] = ddlx
                            getLabListParam["dd_condition"] = getLabListDD_condition
                            DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                        baseActivity.closeProgress()
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else {
                            // None of codes 10288, 10016 or 10212 is present for this type "2"
                            // order.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                        }
                    } else {
                        // This covers order types other than "1", "2" and "5" when the order
                        // belongs to this organisation.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                } else {
                    // When the order is not this organisation's, only types "5" and "1" are
                    // handled, each with a single permission code and a single query. Every other
                    // type gets the not-yours toast.
                    if (ddb.ddlx == "5") {
                        // An empty permission list is reported as no permission before any query
                        // is made.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var have = false
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            // Type "5" orders outside this organisation need code 10124.
                            if (Util.objectTostring(item.code) == "10124") {
                                have = true
                                break
                            }
                        }
                        if (have) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            val ddlx: MutableList<Any> = ArrayList()
                            // The organisation ID is sent as a whole number, unlike DDID
                            // elsewhere, which is sent as a string. For example, an ID of 1024
                            // becomes the text "1024" and then BigInteger 1024.
                            val targetId = BigInteger(java.lang.String.valueOf(PreferenceController.getPreferenceZZJGID().toLong()))
                            val ddlxChild = HashMap<String, Any>()
                            // This query places its conditions in a map inside a list under DDB,
                            // instead of in a dd_condition map.
                            ddlxChild["DDLX"] = ddb.ddlx
                            ddlxChild["CJJXSID"] = targetId
                            ddlxChild["DDZT"] = "1"
                            // This is a "like" pair with wildcards on both sides. For GUID 987 the
                            // value is ["like", "%987%"], so any row whose GUID contains that text
                            // matches, not only an exact match.
                            ddlxChild["DDB.GUID"] = Arrays.asList("like", "%" + ddb.guid.toString() + "%")
                            ddlx.add(ddlxChild)
                            getLabListParam["DDB"] = ddlx
                            // flag is sent as the Int 0, while SFXD and DDZT are the strings "1".
                            // The values go out with these types.
                            getLabListParam["flag"] = 0
                            getLabListParam["SFXD"] = "1"
                            // Only whether the returned list is empty matters. A non-empty list
                            // closes the progress indicator silently.
                            DBNet.DiaoBoShenHeLieBiao(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                        baseActivity.closeProgress()
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                        }

                    } else if (ddb.ddlx == "1") {
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var have = false
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            // Type "1" orders outside this organisation need code 10001.
                            if (Util.objectTostring(item.code) == "10001") {
                                have = true
                                break
                            }
                        }
                        if (have) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            // state, identity and SFXD sit at the top level beside dd_condition.
                            // identity is sent as the literal "lowwer".
                            getLabListParam["state"] = "1"
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            val ddlx2 = HashMap<String, Any>()
                            ddlx2["DDLX"] = ddlx
                            ddlx2["DDID"] = ddb.guid.toString()
                            getLabListParam["dd_condition"] = ddlx2
                            // The string is sent exactly as spelled here.
                            getLabListParam["identity"] = "lowwer"
                            getLabListParam["SFXD"] = "1"
                            // As with the other queries, an empty list or an unreadable response
                            // shows the not-yours toast.
                            BHCGNet.SearchNeedPageItem(getLabListParam, null, timeSort, true, object : ABSHttpCallback<Any>() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                        baseActivity.closeProgress()
                                    } catch (e: Exception) {
                                        baseActivity.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                }

                                override fun onErr(msg: Throwable) {
                                    baseActivity.closeProgress()
                                }
                            })
                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                        }
                    } else {
                        // This covers order types other than "1" and "5" when the order is not
                        // this organisation's.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                }
            }
        }
    }
}
