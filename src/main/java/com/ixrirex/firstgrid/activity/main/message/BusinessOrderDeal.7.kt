package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.CWDDSHNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.api.DDZXNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity

import java.math.BigInteger
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

/**
 * This class holds no state. The work sits in the companion, so it is called without an instance.
 */
class BusinessOrderDeal {

    /**
     * Every path of DDFPComplete ends in closeProgress. It runs either at once after a toast or
     * from both callbacks of the one request started. A new path must do the same, or the
     * indicator stays open.
     */
    companion object {

        // Completes a distribution order (DDFP): picks the search and callback
        // according to the order type and the user's permissions.
        fun DDFPComplete(
            baseActivity: BaseActivity,
            item: BusinessMessageItemBean, ddb: DDB
        ) {
            // The organisation id is turned into text so it can be compared with the text form of
            // shjxsid. For example, an id of 42 becomes "42" and matches only an shjxsid that
            // prints as "42".
            val id = "" + PreferenceController.getPreferenceZZJGID()
            val equals = Util.objectTostring(ddb.shjxsid).equals(id)
            val shyj = Util.objectTostring(ddb.sftg).equals("1")
            val shhgyj = Util.objectTostring(ddb.xysftg).equals("1")
            // Type "2" orders skip the sftg and xysftg checks below and go straight to the
            // ownership branch, whatever those fields hold.
            val singleType = ddb.ddlx.equals("2")
            if (!singleType) {
                // sftg takes priority over xysftg. When both are "1" this branch wins and no
                // request is sent. The owner gets no toast, only the closed progress.
                if (shyj) {
                    if (!equals) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                    }
                    baseActivity.closeProgress()
                    return
                } else if (shhgyj) {
                    if (!equals) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    } else if (ddb.ddlx.equals("1")) {
                        // The permission list is a shared static on YWPT003Fragment, read at call
                        // time. If it is still empty, the user gets the no-permission toast, the
                        // same as when code "10013" is absent.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                        } else {
                            var jianhuo = false
                            // Only code "10013" grants this search, and the loop stops at its
                            // first match.
                            for (ywpt in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(ywpt.code).equals("10013")) {
                                    jianhuo = true
                                    break
                                }
                            }
                            if (jianhuo) {
                                val parmsSet = java.util.HashMap<String, String>()
                                // Only page 1 with one row is requested. The search is narrowed by
                                // the order GUID and the distribution id FPDID.
                                parmsSet["PageSize"] = "1"
                                parmsSet["Page"] = "1"
                                parmsSet["SortBy"] = "default"
                                parmsSet["SortOrder"] = "desc"
                                val parmsGet1 = HashMap<String, Any>()
                                parmsGet1["CZLX"] = "0"

                                val dd_condition = HashMap<String, Any>()
                                val ddlxList: MutableList<String> = ArrayList()
                                ddlxList.add(ddb.ddlx)
                                dd_condition["DDID"] = ddb.guid.toString()
                                dd_condition["DDLX"] = ddlxList
                                parmsGet1["dd_condition"] = dd_condition

                                val other_condition = HashMap<String, Any>()
                                other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                                parmsGet1["other_condition"] = other_condition

                                CRKNet.jianhuoListSearch(
                                    parmsGet1,
                                    null,
                                    parmsSet,
                                    true,
                                    object : ABSHttpCallback() {
                                        // Failure and success are handled alike here: both only
                                        // close the progress.
                                        override fun onFailed() {
                                            baseActivity.closeProgress()
                                        }

                                        override fun onSuccess(result: String?) {
                                            baseActivity.closeProgress()
                                        }

                                    })
                            } else {
                                ToastUtils.showShort(
                                    baseActivity,
                                    baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                                )
                                baseActivity.closeProgress()
                            }
                        }
                    } else if (ddb.ddlx.equals("5")) {
                        baseActivity.closeProgress()
                    } else {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    }
                    // A non-type-2 order with sftg or xysftg equal to "1" always ends here. Only
                    // when both differ from "1" does it fall through to the ownership checks
                    // below.
                    return
                }
            }
            /**
             * 属于你 并且未手已
             */
            if (equals) {
                // Types "1" and "5" accept 10288 or 10013, while type "2" below accepts 10288 or
                // 10016.
                if (ddb.ddlx.equals("1") || ddb.ddlx.equals("5")) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }
                    var taskApi = false
                    var cancelApi = false
                    // The break fires only once both codes are found. With just one present, the
                    // whole list is scanned, which gives the same flags.
                    for (ywpt in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(ywpt.code).equals("10288")) {
                            taskApi = true
                            if (cancelApi) {
                                break
                            }
                        }

                        if (Util.objectTostring(ywpt.code).equals("10013")) {
                            cancelApi = true
                            if (taskApi) {
                                break
                            }
                        }
                    }
                    // Either code alone is enough to go on. The toast shows only when neither is
                    // granted.
                    if (!taskApi && !cancelApi) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()

                        return
                    }
                    // When both codes are granted, 10288 wins and only the CWDDSHNet search runs.
                    if (taskApi) {
                        val parmsSet = java.util.HashMap<String, String>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet1 = HashMap<String, Any>()
                        // DDLX is fixed to "1" and "2" and sent at top level, not inside
                        // dd_condition. A type "5" order is therefore searched with the same
                        // two-type list.
                        parmsGet1["CZZT"] = "0"

                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add("1")
                        ddlxList.add("2")
                        parmsGet1["DDLX"] = ddlxList

                        val dd_condition = HashMap<String, Any>()
                        dd_condition["DDID"] = ddb.guid.toString()
                        parmsGet1["dd_condition"] = dd_condition

                        val other_condition = HashMap<String, Any>()
                        other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                        parmsGet1["other_condition"] = other_condition

                        CWDDSHNet.getCWDDBList(
                            parmsGet1,
                            hashMapOf("" to ""),
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                            })
                    } else {
                        val parmsSet = java.util.HashMap<String, String>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet1 = HashMap<String, Any>()
                        parmsGet1["CZLX"] = "0"

                        val dd_condition = HashMap<String, Any>()
                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add(ddb.ddlx)
                        dd_condition["DDID"] = ddb.guid.toString()
                        dd_condition["DDLX"] = ddlxList
                        parmsGet1["dd_condition"] = dd_condition

                        val other_condition = HashMap<String, Any>()
                        other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                        parmsGet1["other_condition"] = other_condition

                        CRKNet.jianhuoListSearch(
                            parmsGet1,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                            })
                    }
                } else if (ddb.ddlx.equals("2")) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }
                    var taskApi = false
                    var cancelApi = false
                    for (ywpt in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(ywpt.code).equals("10288")) {
                            taskApi = true
                            if (cancelApi) {
                                break
                            }
                        }

                        if (Util.objectTostring(ywpt.code).equals("10016")) {
                            cancelApi = true
                            if (taskApi) {
                                break
                            }
                        }
                    }
                    if (!taskApi && !cancelApi) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()

                        return
                    }
                    if (taskApi) {
                        val parmsSet = java.util.HashMap<String, String>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet1 = HashMap<String, Any>()
                        parmsGet1["CZZT"] = "0"

                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add("1")
                        ddlxList.add("2")
                        parmsGet1["DDLX"] = ddlxList

                        val dd_condition = HashMap<String, Any>()
                        dd_condition["DDID"] = ddb.guid.toString()
                        parmsGet1["dd_condition"] = dd_condition

                        val other_condition = HashMap<String, Any>()
                        other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                        parmsGet1["other_condition"] = other_condition

                        CWDDSHNet.getCWDDBList(
                            parmsGet1,
                            hashMapOf("" to ""),
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                            })
                    } else {
                        val parmsSet = java.util.HashMap<String, String>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet1 = HashMap<String, Any>()
                        parmsGet1["CZLX"] = "0"

                        val dd_condition = HashMap<String, Any>()
                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add(ddb.ddlx)
                        dd_condition["DDID"] = ddb.guid.toString()
                        dd_condition["DDLX"] = ddlxList
                        parmsGet1["dd_condition"] = dd_condition

                        val other_condition = HashMap<String, Any>()
                        other_condition["FPDID"] = Util.objectTostring(item.distributionId)
                        parmsGet1["other_condition"] = other_condition

                        CRKNet.jianhuoListSearch(
                            parmsGet1,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                            })
                    }
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()

                }
            } else {
                // For an order whose shjxsid is another organisation, only types "1" and "5" are
                // handled. Any other type gets the not-yours toast.
                if (ddb.ddlx.equals("1")) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()

                        return
                    }
                    var exceptionState = false
                    var jhApi = false
                    var hhApi = false
                    // The loop stops early only once all three codes have been seen; otherwise it
                    // scans the whole list. Each code is tested on its own, so the same flags are
                    // set whatever order the list holds them in.
                    for (ywpt in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(ywpt.code).equals("10214")) {
                            exceptionState = true
                            if (jhApi && hhApi) {
                                break
                            }
                        }
                        if (Util.objectTostring(ywpt.code).equals("10001")) {
                            jhApi = true
                            if (exceptionState && hhApi) {
                                break
                            }
                        }
                        if (Util.objectTostring(ywpt.code).equals("10007")) {
                            hhApi = true
                            if (exceptionState && jhApi) {
                                break
                            }
                        }
                    }
                    if (!exceptionState && !jhApi && !hhApi) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // The priority is 10214, then 10001, then 10007. Only one request is sent even
                    // when all three codes are granted.
                    if (exceptionState) {
                        val parmsSet = java.util.HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val params = HashMap<String, Any>()
                        // Arrays.asList gives a fixed-size one-element list, so adding to it later
                        // would throw.
                        val ddlx: List<String> = Arrays.asList(ddb.ddlx)
                        params["DDLX"] = ddlx
                        params["GUID"] = ddb.guid.toString()
                        DDZXNet.GetOrderCenterSummary(
                            params,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    } else if (jhApi) {
                        val parmsSet = java.util.HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet1 = HashMap<String, Any>()
                        parmsGet1["state"] = "1"

                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add(ddb.ddlx)
                        val params =
                            HashMap<String, Any>()
                        params["DDLX"] = ddlxList

                        params["DDID"] = ddb.guid.toString()
                        parmsGet1["dd_condition"] = params

                        parmsGet1["identity"] = "lowwer"
                        parmsGet1["SFXD"] = "1"
                        BHCGNet.SearchNeedPageItem(
                            parmsGet1,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    } else {
                        val parmsSet = java.util.HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet = HashMap<String, Any>()
                        val ddbConditions: MutableList<Any> = ArrayList()
                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add(ddb.ddlx)

                        // Two condition maps go out in one DDB list: one for DDZT "1", and one for
                        // DDZT "0" with SHZT "1". Both hold the same ddlxList instance, so
                        // changing that list after this point affects both maps.
                        val pendingCondition = HashMap<String, Any>()
                        pendingCondition["DDZT"] = "1"
                        pendingCondition["CJJXSID"] =
                            BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                        // The GUID is wrapped as a LIKE pattern. A guid "abc" becomes ["like",
                        // "%abc%"], matching any stored GUID that contains it.
                        pendingCondition["DDB.GUID"] =
                            Arrays.asList("like", "%" + ddb.guid.toString() + "%")
                        pendingCondition["DDLX"] = ddlxList
                        ddbConditions.add(pendingCondition)

                        val reviewedCondition = HashMap<String, Any>()
                        reviewedCondition["DDZT"] = "0"
                        reviewedCondition["CJJXSID"] =
                            BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                        reviewedCondition["DDB.GUID"] =
                            Arrays.asList("like", "%" + ddb.guid.toString() + "%")
                        reviewedCondition["DDLX"] = ddlxList
                        reviewedCondition["SHZT"] = "1"
                        ddbConditions.add(reviewedCondition)

                        parmsGet["DDB"] = ddbConditions
                        parmsGet["flag"] = 0
                        parmsGet["SFXD"] = "1"
                        DDSHNet.ddshNeedPageItem(
                            parmsGet,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    }
                } else if (ddb.ddlx.equals("5")) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()

                        return
                    }
                    var taskApi = false
                    var exceptionState = false
                    var cancelApi = false
                    // Here code "10214" sets taskApi, while the type "1" branch stores the same
                    // code in exceptionState. In both branches that code leads to
                    // GetOrderCenterSummary.
                    for (ywpt in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(ywpt.code).equals("10214")) {
                            taskApi = true
                            if (exceptionState && cancelApi) {
                                break
                            }
                        }
                        if (Util.objectTostring(ywpt.code).equals("10124")) {
                            exceptionState = true
                            if (taskApi && cancelApi) {
                                break
                            }
                        }
                        if (Util.objectTostring(ywpt.code).equals("10007")) {
                            cancelApi = true
                            if (taskApi && exceptionState) {
                                break
                            }
                        }
                    }

                    // Any one of the three codes is enough. The toast shows only when none is
                    // granted.
                    if (!cancelApi && !taskApi && !exceptionState) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // The priority is 10214, then 10124, then 10007. With 10214 granted, the other
                    // two grants are ignored.
                    if (taskApi) {
                        val parmsSet = HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"

                        val parmsGet = HashMap<String, Any>()
                        val ddlx: List<String> = Arrays.asList(ddb.ddlx)
                        parmsGet["DDLX"] = ddlx
                        parmsGet["GUID"] = ddb.guid.toString()

                        DDZXNet.GetOrderCenterSummary(
                            parmsGet,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    } else if (exceptionState) {
                        val parmsSet = HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet = HashMap<String, Any>()
                        val ddbConditions: MutableList<Any> = ArrayList()
                        // This id is built from its text form. For an id of 42 it yields the same
                        // BigInteger 42 that BigInteger.valueOf gives in the other branches.
                        val zzjgId = BigInteger(PreferenceController.getPreferenceZZJGID().toString())
                        val condition = HashMap<String, Any>()
                        // DDLX goes in as a single string here, while the sibling searches send it
                        // as a list.
                        condition["DDLX"] = ddb.ddlx
                        condition["CJJXSID"] = zzjgId
                        condition["DDZT"] = "1"
                        condition["DDB.GUID"] = Arrays.asList("like", "%" + ddb.guid.toString() + "%")
                        ddbConditions.add(condition)
                        parmsGet["DDB"] = ddbConditions
                        parmsGet["flag"] = 0
                        parmsGet["SFXD"] = "1"
                        DBNet.DiaoBoShenHeLieBiao(
                            parmsGet,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    } else {
                        val parmsSet = HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val parmsGet = HashMap<String, Any>()
                        val ddbConditions: MutableList<Any> = ArrayList()
                        val ddlxList: MutableList<String> = ArrayList()
                        ddlxList.add(ddb.ddlx)

                        val pendingCondition = HashMap<String, Any>()
                        pendingCondition["DDZT"] = "1"
                        pendingCondition["CJJXSID"] =
                            BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                        pendingCondition["DDB.GUID"] =
                            Arrays.asList("like", "%" + ddb.guid.toString() + "%")
                        pendingCondition["DDLX"] = ddlxList
                        ddbConditions.add(pendingCondition)

                        val reviewedCondition = HashMap<String, Any>()
                        reviewedCondition["DDZT"] = "0"
                        reviewedCondition["CJJXSID"] =
                            BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                        reviewedCondition["DDB.GUID"] =
                            Arrays.asList("like", "%" + ddb.guid.toString() + "%")
                        reviewedCondition["DDLX"] = ddlxList
                        reviewedCondition["SHZT"] = "1"
                        ddbConditions.add(reviewedCondition)

                        parmsGet["DDB"] = ddbConditions
                        parmsGet["flag"] = 0
                        parmsGet["SFXD"] = "1"
                        DDSHNet.ddshNeedPageItem(
                            parmsGet,
                            null,
                            parmsSet,
                            true,
                            object : ABSHttpCallback() {
                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    }
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()

                }
            }

        }

    }

}
