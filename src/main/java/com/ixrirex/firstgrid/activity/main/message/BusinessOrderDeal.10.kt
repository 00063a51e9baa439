package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import java.util.ArrayList
import java.util.HashMap

/**
 * Stateless entry points for transfer-order message actions. Each one checks that the order type
 * is "7" or "8", in most cases that the current organisation owns the order, and that a permission
 * code is present. Only then does it start a paged query whose callback takes over. Every
 * rejection path calls closeProgress() before returning, so callers are expected to show the
 * progress indicator before calling in.
 */
class BusinessOrderDeal {
    companion object {
        // 申请调拨加载
        fun DBSQComplete(baseActivity: BaseActivity,orderStatus: String,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            // Ownership is a text comparison: both sides are turned into strings, so an ID stored
            // as a number still matches its string form on the order.
            val iSMyDemand = Util.objectTostring(ddb?.sHJXSID) == sHJXSID
            // Only order types "7" and "8" are handled here. Any other type, like a failed
            // ownership check, shows order_not_your_or_done.
            if (ddb.dDLX.equals("7") || ddb.dDLX.equals("8")){
                //生成调拨单
                if (iSMyDemand) { //myDemand
                    var hasKch = false
                    // An empty permission list counts as "no permission" and returns early. The
                    // list is static state on YWPT003Fragment, so it must already be filled before
                    // these methods run, or every action is refused.
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }else{
                        for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                            // The owning side needs permission code "10102". The non-owning branch
                            // below checks "10028" instead.
                            if (Util.objectTostring(model.code) == "10102"){
                                hasKch = true
                                break
                            }
                        }
                    }

                    if (!hasKch) {
                        //您没有审核权限
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }

                    val pageMap = HashMap<String, Any>()
                    // One row is enough here; the callback only needs the first match.
                    pageMap["PageSize"] = "1"
                    pageMap["Page"] = "1"
                    pageMap["SortBy"] = "default"
                    pageMap["SortOrder"] = "desc"


                    //where
                    val whereMap = HashMap<String, Any>()
                    val ddbCondition = HashMap<String, Any>()
                    // The owner's search covers both types "7" and "8". The non-owner search below
                    // narrows DDLX to "7" alone.
                    ddbCondition["DDLX"] = arrayListOf("7", "8")
                    // toBigInteger() throws NumberFormatException if the stored organisation ID is
                    // not an integer string. It runs only after the permission check has passed.
                    ddbCondition["CJJXSID"] = PreferenceController.getPreferenceZZJGID().toBigInteger()
                    ddbCondition["DDZT"] = "0"

                    val like = ArrayList<Any>()
                    like.add("like")
                    // Each operator condition is a two-element list: the operator, then its
                    // operand. For GUID abc the pattern is "%abc%", so any GUID containing that
                    // text also matches.
                    like.add("%" + ddb.gUID.toString() + "%")
                    ddbCondition["DDB.GUID"] = like

                    val where = ArrayList<HashMap<String, Any>>()
                    where.add(ddbCondition)
                    // The table name keys a list of condition maps. Only one map is used here.
                    whereMap["DDB"] = where

                    // JOINS asks the list call to join the RKCKMC data into each row.
                    whereMap["JOINS"] = arrayListOf("RKCKMC")

                    DBNet.DiaoBoShenHeLieBiao(
                        whereMap,
                        null,
                        pageMap,
                        true, DBSQCompleteCallback(baseActivity)
                    )
                } else {
                    //判断是否有生成调拨单权限
                    var hasKch = false
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }else{
                        for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                            if (Util.objectTostring(model.code) == "10028"){
                                hasKch = true
                                break
                            }
                        }
                    }

                    if (!hasKch) {
                        //您没有审核权限
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }

                    val pageMap = HashMap<String, Any>()
                    pageMap["PageSize"] = "1"
                    pageMap["Page"] = "1"
                    pageMap["SortBy"] = "default"
                    pageMap["SortOrder"] = "desc"

                    //where
                    val whereMap = HashMap<String, Any>()
                    val ddbCondition = HashMap<String, Any>()
                    ddbCondition["DDLX"] = "7"
                    ddbCondition["CJJXSID"] =
                        PreferenceController.getPreferenceZZJGID().toString().toBigInteger()
                    ddbCondition["DDZT"] = "0"


                    val like = ArrayList<Any>()
                    like.add("like")
                    like.add("%" + ddb.gUID.toString() + "%")
                    ddbCondition["DDB.GUID"] = like

                    val where = ArrayList<HashMap<String, Any>>()
                    where.add(ddbCondition)
                    whereMap["DDB"] = where

                    whereMap["JOINS"] = arrayListOf("RKCKMC")

                    //判断是否已经生成调拨单
                    whereMap["SFXD"] = "1"
                    whereMap["DBSQ"] = true

                    DBNet.DiaoBoShenHeLieBiao(
                        whereMap,
                        null,
                        pageMap,
                        true, DBSQCompleteCallback2(baseActivity)
                    )
                }
            }else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }
        }
        // 申请调拨加载完成

        // 分配单审核加载
        fun DBSHComplete(baseActivity: BaseActivity,item: BusinessMessageItemBean,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            val iSMyDemand = Util.objectTostring(ddb?.sHJXSID) == sHJXSID

            if (ddb.dDLX.equals("7") || ddb.dDLX.equals("8")){
                //分配单审核
                if (iSMyDemand) { //myDemand
                    //判断是否有审核权限
                    var hasKch = false
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }else{
                        for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                            // DBSHComplete, DBZLComplete and DBFPComplete all require the same
                            // code "10193". They build identical queries and differ only in the
                            // callback, so a change to one query usually has to be repeated in the
                            // other two.
                            if (Util.objectTostring(model.code) == "10193"){
                                hasKch = true
                                break
                            }
                        }
                    }

                    if (hasKch) {
                        val pageMap = HashMap<String, Any>()
                        // 50000 rows on page 1 fetches the whole result in a single request
                        // instead of paging.
                        pageMap["PageSize"] = "50000"
                        pageMap["Page"] = "1"
                        pageMap["SortBy"] = "default"
                        pageMap["SortOrder"] = "desc"

                        val conditionMap = HashMap<String, Any>()
                        // CZLX "0" and DBCK true are sent the same way by all three picking-list
                        // lookups.
                        conditionMap["CZLX"] = "0"

                        val ddCondition = HashMap<String, Any>()

                        ddCondition["DDLX"] = arrayListOf("7", "8")

                        // The order's GUID is sent as DDID, an exact value here rather than the
                        // "like" pattern used in DBSQComplete.
                        ddCondition["DDID"] = ddb?.gUID.toString()

                        conditionMap["dd_condition"] = ddCondition

                        conditionMap["DBCK"] = true

                        val otherCondition = HashMap<String, Any>()
                        // The item's distributionId selects one distribution record through FPDID.
                        val fpdid = Util.objectTostring(item?.distributionId)
                        otherCondition["FPDID"] = fpdid
                        conditionMap["other_condition"] = otherCondition
                        CRKNet.jianhuoListSearch(
                            conditionMap,
                            null,
                            pageMap,
                            true, DBSHCompleteCallback(baseActivity)
                        )
                    } else {
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                    }
                } else {
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity.closeProgress()
                }
            }else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }

        }
        // 分配单审核加载完成

        // 拣货加载
        fun DBZLComplete(baseActivity: BaseActivity,item: BusinessMessageItemBean,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            val iSMyDemand = Util.objectTostring(ddb?.sHJXSID) == sHJXSID

            if (ddb.dDLX.equals("7") || ddb.dDLX.equals("8")){
                if (iSMyDemand) { //myDemand
                    //判断是否有审核权限
                    var hasKch = false
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }else{
                        for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                            if (Util.objectTostring(model.code) == "10193"){
                                hasKch = true
                                break
                            }
                        }
                    }

                    if (hasKch) {
                        val pageMap = HashMap<String, Any>()
                        pageMap["PageSize"] = "50000"
                        pageMap["Page"] = "1"
                        pageMap["SortBy"] = "default"
                        pageMap["SortOrder"] = "desc"

                        val conditionMap = HashMap<String, Any>()
                        conditionMap["CZLX"] = "0"

                        val ddCondition = HashMap<String, Any>()

                        ddCondition["DDLX"] = arrayListOf("7", "8")

                        ddCondition["DDID"] = ddb?.gUID.toString()

                        conditionMap["dd_condition"] = ddCondition

                        conditionMap["DBCK"] = true

                        val otherCondition = HashMap<String, Any>()
                        val fpdid = Util.objectTostring(item?.distributionId)
                        otherCondition["FPDID"] = fpdid
                        conditionMap["other_condition"] = otherCondition
                        CRKNet.jianhuoListSearch(
                            conditionMap,
                            null,
                            pageMap,
                            true, DBZLCompleteCallback(baseActivity)
                        )
                    } else {
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                    }
                } else {
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity.closeProgress()
                }
            }else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }

        }
        // 拣货加载完成

        // 复核加载
        fun DBFPComplete(baseActivity: BaseActivity,item: BusinessMessageItemBean,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            val iSMyDemand = Util.objectTostring(ddb?.sHJXSID) == sHJXSID

            if (ddb.dDLX.equals("7") || ddb.dDLX.equals("8")){
                if (iSMyDemand) { //myDemand
                    //判断是否有审核权限
                    var hasKch = false
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }else{
                        for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                            if (Util.objectTostring(model.code) == "10193"){
                                hasKch = true
                                break
                            }
                        }
                    }

                    if (hasKch) {
                        val pageMap = HashMap<String, Any>()
                        pageMap["PageSize"] = "50000"
                        pageMap["Page"] = "1"
                        pageMap["SortBy"] = "default"
                        pageMap["SortOrder"] = "desc"

                        val conditionMap = HashMap<String, Any>()
                        conditionMap["CZLX"] = "0"

                        val ddCondition = HashMap<String, Any>()

                        ddCondition["DDLX"] = arrayListOf("7", "8")

                        ddCondition["DDID"] = ddb?.gUID.toString()

                        conditionMap["dd_condition"] = ddCondition

                        conditionMap["DBCK"] = true

                        val otherCondition = HashMap<String, Any>()
                        val fpdid = Util.objectTostring(item?.distributionId)
                        otherCondition["FPDID"] = fpdid
                        conditionMap["other_condition"] = otherCondition
                        CRKNet.jianhuoListSearch(
                            conditionMap,
                            null,
                            pageMap,
                            true, DBFPCompleteCallback(baseActivity)
                        )
                    } else {
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                    }
                } else {
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity.closeProgress()
                }
            }else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }

        }
        // 复核加载完成

        fun DBFHComplete(baseActivity: BaseActivity,item: BusinessMessageItemBean,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            val iSMyDemand = Util.objectTostring(ddb?.sHJXSID) == sHJXSID

            if (ddb.dDLX.equals("7") || ddb.dDLX.equals("8")){
                //发货

                //判断是否有申请出运权限
                var hasKch = false
                if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                    baseActivity.closeProgress()
                    return
                }else{
                    for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                        if (Util.objectTostring(model.code) == "10194"){
                            hasKch = true
                            break
                        }
                    }
                }

                if (hasKch) {
                    val pageMap = HashMap<String, Any>()
                    pageMap["PageSize"] = "50000"
                    pageMap["Page"] = "1"
                    pageMap["SortBy"] = "default"
                    pageMap["SortOrder"] = "desc"

                    val conditionMap = HashMap<String, Any>()

                    val wlCondition = HashMap<String, Any>()
                    wlCondition["DDLX"] = arrayListOf("7", "8")
                    // SFRK "0" limits the logistics rows to those not yet warehoused. DBRKComplete
                    // queries the same data with "1".
                    wlCondition["SFRK"] = "0"

                    conditionMap["WLDB"] = wlCondition

                    val ddConditon = HashMap<String, Any>()
                    ddConditon["DDID"] = ddb?.gUID.toString()
                    conditionMap["dd_condition"] = ddConditon

                    val wlidConditon = HashMap<String, Any>()
                    // The item's logistics number filters by WLDH, so one message resolves to one
                    // shipment.
                    val wlid = Util.objectTostring(item?.logisticeNumber)
                    wlidConditon["WLDH"] = wlid
                    conditionMap["wl_condition"] = wlidConditon
                    // The same conditionMap is passed as both of the first two arguments, so both
                    // receive the WLDB, dd_condition and wl_condition entries.
                    WLNet.ruKuDingDanLieBiaoChaXunWithParams(conditionMap,conditionMap,pageMap, true, DBFHCompleteCallback(baseActivity))
                } else {
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                    baseActivity.closeProgress()
                }

            }else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }

        }

        /**
         * Warehousing. Like DBFHComplete, it checks only order type and permission "10194", not
         * ownership.
         */
        fun DBRKComplete(baseActivity: BaseActivity,item: BusinessMessageItemBean,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            val iSMyDemand = Util.objectTostring(ddb?.sHJXSID) == sHJXSID

            if (ddb.dDLX.equals("7") || ddb.dDLX.equals("8")){
                //入库

                //判断是否有申请出运权限
                var hasKch = false
                if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                    baseActivity.closeProgress()
                    return
                }else{
                    for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                        if (Util.objectTostring(model.code) == "10194"){
                            hasKch = true
                            break
                        }
                    }
                }

                if (hasKch) {
                    val pageMap = HashMap<String, Any>()
                    pageMap["PageSize"] = "50000"
                    pageMap["Page"] = "1"
                    // Results are sorted by DDID, not "default" as in the other queries, so rows
                    // for the same order come back together in descending order.
                    pageMap["SortBy"] = "DDID"
                    pageMap["SortOrder"] = "desc"

                    val conditionMap = HashMap<String, Any>()

                    val wlCondition = HashMap<String, Any>()
                    wlCondition["DDLX"] = arrayListOf("7", "8")
                    // SFRK "1" selects logistics rows already marked as warehoused, the opposite
                    // of the shipping query.
                    wlCondition["SFRK"] = "1"

                    conditionMap["WLDB"] = wlCondition

                    val ddConditon = HashMap<String, Any>()
                    ddConditon["DDID"] = ddb?.gUID.toString()
                    conditionMap["dd_condition"] = ddConditon

                    val wlidConditon = HashMap<String, Any>()
                    val wlid = Util.objectTostring(item?.logisticeNumber)
                    wlidConditon["WLDH"] = wlid
                    conditionMap["wl_condition"] = wlidConditon
                    WLNet.ruKuDingDanLieBiaoChaXunWithParams(conditionMap,conditionMap,pageMap, true, DBRKCompleteCallback(baseActivity))
                } else {
                    ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                    baseActivity.closeProgress()
                }

            }else {
                ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.order_not_your_or_done))
                baseActivity.closeProgress()
            }

        }
    }
}
