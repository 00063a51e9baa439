/*
 * Turns a business message about an order into a status-specific check. dealWithBusinessOrder
 * matches the item's orderStatus text and calls one handler with the activity, the item or status
 * text, and the DDB order. Each handler compares ddb's SHJXSID with the stored ZZJGID, reads SFTG,
 * XYSFTG and DDLX, and scans the shared static list YWPT003Fragment.ywptDetailCategoryAllList for
 * permission codes. A path then either shows a ToastUtils message and calls closeProgress, or
 * builds nested HashMap filters and starts a request whose callback takes over. An empty
 * permission list counts as having no permission, so that list has to be filled before these
 * handlers are useful.
 */
package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlin.jvm.JvmStatic
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap
import com.ixrirex.firstgrid.api.WLNet
import java.util.Arrays
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.CWDDSHNet
import com.ixrirex.firstgrid.api.DDFPNet
import com.ixrirex.firstgrid.model.tablemodel.BHCGB
import com.ixrirex.firstgrid.model.tablemodel.CWDDBB
import com.ixrirex.firstgrid.model.tablemodel.DDFPB
import com.ixrirex.firstgrid.model.tablemodel.DDSHB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.network.ApiResponse
import com.ixrirex.firstgrid.network.TableDataListResponse
import com.ixrirex.firstgrid.model.tablemodel.YWPTB
import org.json.JSONObject
import com.ixrirex.firstgrid.api.DDZXNet

class BusinessOrderDeal {

    companion object {

        // Maps a business order status text to its matching completion handler.
        @JvmStatic
        fun dealWithBusinessOrder(baseActivity: BaseActivity, item: BusinessMessageItemBean,ddb:DDB) {
                // orderStatus is first turned into a String by Util.objectTostring, and each
                // branch below tests it with ==, which is Kotlin's equals. A status therefore
                // matches only when its text equals one of the escaped literals character for
                // character. Extra spaces or a different variant of the text fall through to the
                // else branch, which shows the not-supported message.
                val orderStatus = Util.objectTostring(item.orderStatus)
                // A when without a subject tests its conditions from the top and runs the first
                // true branch only. The escaped literals all differ from one another, so at most
                // one handler runs for a message, and reordering the branches would not change
                // which handler is picked.
                when {
                    orderStatus == "\u521b\u5efa\u8ba2\u5355\u5b8c\u6210" -> {
                        // This handler, like the others that receive orderStatus, builds its
                        // filters from ddb and the stored ZZJGID alone. The handlers that receive
                        // item also read item.distributionId or item.logisticeNumber, which they
                        // send as FPDID or WLDH filters, so the argument kind follows what each
                        // handler's queries need.
                        createOrderComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u91c7\u8d2d\u590d\u6838\u5b8c\u6210" -> {
                        // CGFHComplete receives the item because its path for another unit's order
                        // with SFTG set filters the stock-in query by item.logisticeNumber, sent
                        // as WLDH.
                        CGFHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u5ba1\u6838\u5b8c\u6210" -> {
                        // DDSHComplete gets the item for item.distributionId, which every CRKNet
                        // and CWDDSHNet query in that handler sends as FPDID inside
                        // other_condition. Its DDFPNet queries do not carry FPDID.
                        DDSHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u8f6c\u5355\u5b8c\u6210" -> {
                        // DDZDComplete reads only ddb. When the order belongs to this unit and the
                        // permission list holds code "10008", it runs one BHCGNet search;
                        // otherwise it ends with order_not_your_or_done, the no-permission message
                        // or a bare closeProgress.
                        DDZDComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u6536\u56de\u5b8c\u6210" -> {
                        // DDQHComplete gets the item because its CRKNet and CWDDSHNet filters
                        // carry item.distributionId as FPDID in other_condition.
                        DDQHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u5206\u914d\u5b8c\u6210" -> {
                        // DDFPComplete reads item.distributionId for FPDID in its CRKNet and
                        // CWDDSHNet queries. The callbacks it passes only call closeProgress, on
                        // success and on failure alike, so no message depends on their results.
                        DDFPComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u51fa\u5e93\u590d\u6838\u5b8c\u6210" -> {
                        // CKFHComplete needs only ddb. Its successful responses are handed to
                        // ChuKuInfo, ChuKuRuKuInfo, ChuKuQuRenInfo, ChuKuHuiKuanQuRenInfo or their
                        // SalesReturns counterparts rather than read here.
                        CKFHComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u7269\u6d41\u53d1\u8d27\u5b8c\u6210" -> {
                        // WLFHComplete reads item.logisticeNumber only on its path for another
                        // unit's DDLX "1" or "5" order, where the stock-in query filters by WLDH.
                        WLFHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u6536\u8d27\u5165\u5e93\u5b8c\u6210" -> {
                        // SHRKComplete reads item.logisticeNumber on both of its paths that call
                        // WLNet.ruKuDingDanLieBiaoChaXunWithParams, each with SFRK set to 1.
                        SHRKComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u56de\u6536\u590d\u6838\u5b8c\u6210" -> {
                        // HSFHComplete goes past its first test only for a DDLX "2" order of this
                        // unit. Every other order gets order_not_your_or_done before the
                        // permission list is read.
                        HSFHComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u7533\u8bf7\u5b8c\u6210" -> {
                        // DBSQComplete handles DDLX "7" and "8" only and chooses between two DBNet
                        // audit-list filters and callbacks by whether the order's SHJXSID matches
                        // this unit.
                        DBSQComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u5ba1\u6838\u5b8c\u6210" -> {
                        // DBSHComplete, DBZLComplete and DBFPComplete build the same pick-list
                        // filter with the same permission code "10193" and differ only in the
                        // callback class they pass.
                        DBSHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u6307\u4ee4\u5b8c\u6210" -> {
                        DBZLComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u5206\u914d\u5b8c\u6210" -> {
                        DBFPComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u53d1\u8d27\u5b8c\u6210" -> {
                        // DBFHComplete and DBRKComplete go straight from the DDLX test to a
                        // permission check for code "10194". They differ in SFRK, "0" or "1", in
                        // SortBy, and in their callback.
                        DBFHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u5165\u5e93\u5b8c\u6210" -> {
                        DBRKComplete(baseActivity,item,ddb)
                    }
                    else -> {
                        // Any status text not matched above lands here. The
                        // have_not_modules_please_use_computer string is shown and closeProgress
                        // is called, so no request starts for such a message.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.have_not_modules_please_use_computer))
                        baseActivity.closeProgress()
                    }
                }
        }

        // 订单完成处理
        fun createOrderComplete(baseActivity: BaseActivity, orderStatus: String, ddb: DDB) {
            // The stored ZZJGID is turned into text by string concatenation so it can be compared
            // with the string form of SHJXSID. With ZZJGID 42, preferenceZZJGID is "42", and
            // isMine holds only when Util.objectTostring(ddb.getSHJXSID()) also yields "42".
            val preferenceZZJGID = "" + PreferenceController.getPreferenceZZJGID()
            val isMine: Boolean = (Util.objectTostring(ddb.getSHJXSID()) == preferenceZZJGID)
            // SFTG and XYSFTG count as set only for the exact text "1". "0", an empty value or any
            // other text leaves the flag false, which sends the order down the unset paths below.
            val SFTG = (Util.objectTostring(ddb.getSFTG()) == "1")
            val XYSFTG = (Util.objectTostring(ddb.getXYSFTG()) == "1")
            // isGongwu marks DDLX "2". Such orders skip both flag branches, because each of them
            // starts with !isGongwu, and go straight to the DDLX checks further down, where the
            // "2" branch handles them.
            val isGongwu: Boolean = ddb.getDDLX() == "2"

            // First case: DDLX other than "2" with XYSFTG set. Only an order of this unit with
            // DDLX "1" reaches a query. The same unit with another DDLX ends quietly, and another
            // unit's order gets order_not_your_or_done.
            if (!isGongwu && XYSFTG) {
                if (isMine) {
                    if (ddb.getDDLX() == "1") {
                        // An empty permission list is rejected before the scan, with the
                        // no-permission message and a return, so the search below never starts
                        // with an empty list.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()

                            return
                        } else {
                            // XYTG becomes true once an entry's code reads exactly "10008". The
                            // loop stops at the first match, so duplicate entries make no
                            // difference, and a list without that code leaves XYTG false and leads
                            // to the no-permission message.
                            var XYTG = false
                            for (i in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(i.getCode()) == "10008") {
                                    XYTG = true
                                    break
                                }
                            }
                            // 没有完成订单的业务权限
                            if (XYTG) {
                                // Paging asks for page 1 with a single row, default sort and
                                // descending order. The same four entries open most queries in
                                // this file; only the DB pick and stock queries further down ask
                                // for 50000 rows.
                                val pageItem: MutableMap<String, Any> = HashMap()
                                pageItem.put("PageSize", "1")
                                pageItem.put("Page", "1")
                                pageItem.put("SortBy", "default")
                                pageItem.put("SortOrder", "desc")

                                // state "0" and dd_condition together carry this order's DDLX and
                                // GUID to the BHCGNet search. DDMap is built first and then placed
                                // under dd_condition, so its entries must be added before it is
                                // sent.
                                val map = HashMap<String, Any>()
                                map.put("state", "0")

                                // DDLX goes in as a one-element list, for example ["1"], while
                                // DDID is ddb.getGUID().toString(). Both sit in DDMap under
                                // dd_condition, the shape every BHCGNet search in this file uses.
                                val distList: MutableList<Any> = ArrayList()
                                distList.add(ddb.getDDLX())

                                val DDMap: MutableMap<String, Any> = HashMap()
                                DDMap.put("DDLX", distList)
                                DDMap.put("DDID", ddb.getGUID().toString())

                                map.put("dd_condition", DDMap)
                                // other_condition is a fresh Any(), an instance with no
                                // properties, so the key is present in the filter but holds no
                                // field values of its own.
                                map.put("other_condition", Any())

                                // The second argument is null and the fourth is true.
                                // CreateOrderCompleteDdshCallback receives the response; this path
                                // does not call closeProgress before returning.
                                BHCGNet.SearchNeedPageItem(
                                    map,
                                    null,
                                    pageItem,
                                    true,
                                    CreateOrderCompleteDdshCallback(baseActivity)
                                )
                            } else {
                                ToastUtils.showShort(
                                    baseActivity,
                                    baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                                )
                                baseActivity.closeProgress()
                            }
                        }
                    } else {
                        // An order of this unit with XYSFTG set but DDLX other than "1", for
                        // example "5", ends here with closeProgress and no message.
                        baseActivity.closeProgress()
                        return
                    }
                } else {
                    // Another unit's order with XYSFTG set gets order_not_your_or_done, whatever
                    // its DDLX.
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                }
                // This return closes the XYSFTG case. Without it, a DDLX "1" order that started
                // the BHCGNet search above would reach the DDLX "1" check below, where isMine is
                // true, and would also show order_not_your_or_done and call closeProgress while
                // the search is still running.
                return
            } else if (!isGongwu) {
                if (SFTG) {
                    // With SFTG set, an order of this unit ends with order_not_your_or_done. Only
                    // another unit's DDLX "1" or "5" order goes on to the permission check.
                    if (isMine) {
                        // 本人的订单
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                        return
                    } else {
                        // 非本人的订单
                        if (ddb.getDDLX() == "1" || ddb.getDDLX() == "5") {
                            // Empty permission list: no-permission message, closeProgress and
                            // return before the scan.
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(
                                    baseActivity,
                                    baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                                )
                                baseActivity.closeProgress()
                                return
                            } else {
                                var isSubmit = false
                                for (i in YWPT003Fragment.ywptDetailCategoryAllList) {
                                    // isSubmit needs permission code "10007". The loop stops at
                                    // the first match; without that code the else below shows the
                                    // no-permission message.
                                    if (Util.objectTostring(i.getCode()) == "10007") {
                                        isSubmit = true
                                        break
                                    }
                                }
                                if (isSubmit) {
                                    // 验证该条件下是否还有订单待处理
                                    val pageItem: MutableMap<String, Any> = HashMap()
                                    // The DDSHNet filter is a map whose DDB entry is a list of
                                    // condition maps, here one map with DDLX as a list, CJJXSID as
                                    // a BigInteger of ZZJGID, SHZT "0" and the GUID like pair;
                                    // flag 0 and SFXD "1" sit beside it at the top level.
                                    pageItem["PageSize"] = "1"
                                    pageItem["Page"] = "1"
                                    pageItem["SortBy"] = "default"
                                    pageItem["SortOrder"] = "desc"

                                    // The local list is named DDB like the model class. Kotlin
                                    // keeps value and type names apart, so the parameter type DDB
                                    // is unaffected inside this block.
                                    val DDB: MutableList<Any> = java.util.ArrayList()
                                    val DDBSub: MutableMap<String, Any> = java.util.HashMap()

                                    val DDLX: MutableList<Any> = java.util.ArrayList()
                                    DDLX.add(ddb.getDDLX())
                                    DDBSub.put("DDLX", DDLX)
                                    val BMID = PreferenceController.getPreferenceZZJGID()
                                    // BigInteger.valueOf takes a long, so ZZJGID is sent as a
                                    // number: 42 becomes BigInteger 42, whereas the isMine test
                                    // compared it as the text "42".
                                    val bmidInt = BigInteger.valueOf(BMID)
                                    DDBSub["CJJXSID"] = bmidInt
                                    // SHZT is the text "0", not a number, like the other status
                                    // values placed in condition maps in this file.
                                    DDBSub["SHZT"] = "0"
                                    val condition: MutableList<String> = java.util.ArrayList()
                                    condition.add("like")
                                    // The GUID check is a two-element [operator, operand] list.
                                    // For a GUID "abc" the operand is "abc", without %, so only
                                    // that GUID matches, not one containing it.
                                    condition.add(ddb.getGUID().toString())
                                    DDBSub.put("DDB.GUID", condition)

                                    DDB.add(DDBSub)

                                    val all: MutableMap<String, Any> = java.util.HashMap()

                                    all.put("DDB", DDB)
                                    // flag is the Int 0 while SFXD is the String "1". The mixed
                                    // types are kept as written, the same way as in the other
                                    // DDB-list queries here that carry these keys.
                                    all.put("flag", 0)
                                    all.put("SFXD", "1")

                                    // CreateOrderCompleteCgfhCallback gets the DDSHNet response.
                                    // The method then reaches the return that closes the SFTG
                                    // branch.
                                    DDSHNet.ddshNeedPageItem(all, null, pageItem, true, CreateOrderCompleteCgfhCallback(baseActivity))
                                } else {
                                    ToastUtils.showShort(
                                        baseActivity,
                                        baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                                    )
                                    baseActivity.closeProgress()
                                    return
                                }
                            }
                        } else {
                            baseActivity.closeProgress()
                            return
                        }
                    }
                    // This return ends the SFTG-set case so none of the DDLX checks below runs for
                    // it. Without it, another unit's DDLX "1" order that started the DDSHNet query
                    // would also enter the DDLX "1" branch and start a second request.
                    return
                }
            }

            // Reached by DDLX "2" orders whatever their flags, and by other orders whose SFTG and
            // XYSFTG are both unset. For example DDLX "1" with SFTG "0" and XYSFTG "0" arrives
            // here.
            if (ddb.getDDLX() == "1") {
                // For DDLX "1" the roles flip compared with the XYSFTG case: an order of this unit
                // is refused, and only another unit's order is checked against the permission
                // list.
                if (isMine) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                } else {
                    // Empty permission list: no-permission message, closeProgress and return.
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    } else {
                        var isSubmit = false
                        var XYTG = false
                        // Both flags are collected in one pass and the loop breaks as soon as both
                        // are true. With codes [10001, 10007], the first entry sets XYTG; the
                        // second sets isSubmit and, XYTG already being true, breaks.
                        for (i in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(i.getCode()) == "10007") {
                                isSubmit = true
                                if (XYTG) {
                                    break
                                }
                            }
                            if (Util.objectTostring(i.getCode()) == "10001") {
                                XYTG = true
                                if (isSubmit) {
                                    break
                                }
                            }
                        }

                        // Either code is enough. isSubmit takes priority and leads to the DDSHNet
                        // query, with XYTG passed along to the callback; only a user holding
                        // "10001" without "10007" gets the BHCGNet search.
                        if (isSubmit || XYTG) {
                            if (isSubmit) {
                                // 验证该条件下是否还有订单待处理
                                val pageItem: MutableMap<String, Any> = HashMap()
                                // Same DDSHNet filter as in the SFTG branch: one map in the DDB
                                // list with a DDLX list, CJJXSID, SHZT "0" and the bare-GUID like
                                // pair, plus flag 0 and SFXD "1".
                                pageItem["PageSize"] = "1"
                                pageItem["Page"] = "1"
                                pageItem["SortBy"] = "default"
                                pageItem["SortOrder"] = "desc"

                                val DDB: MutableList<Any> = java.util.ArrayList()
                                val DDBSub: MutableMap<String, Any> = java.util.HashMap()

                                val DDLX: MutableList<Any> = java.util.ArrayList()
                                DDLX.add(ddb.getDDLX())
                                DDBSub.put("DDLX", DDLX)
                                val BMID = PreferenceController.getPreferenceZZJGID()
                                val bmidInt = BigInteger.valueOf(BMID)
                                DDBSub["CJJXSID"] = bmidInt
                                DDBSub["SHZT"] = "0"
                                val condition: MutableList<String> = java.util.ArrayList()
                                condition.add("like")
                                condition.add(ddb.getGUID().toString())
                                DDBSub.put("DDB.GUID", condition)

                                DDB.add(DDBSub)

                                val all: MutableMap<String, Any> = java.util.HashMap()

                                all.put("DDB", DDB)
                                all.put("flag", 0)
                                all.put("SFXD", "1")

                                // CreateOrderCompleteBhcgCallback is built with XYTG, the activity
                                // and ddb, so the "10001" result of the scan travels with the
                                // response.
                                DDSHNet.ddshNeedPageItem(all, null, pageItem, true, CreateOrderCompleteBhcgCallback(
                                    XYTG, baseActivity, ddb))
                            } else {
                                // Only "10001" was found. The BHCGNet search keeps state "0" and
                                // dd_condition, drops other_condition, and adds identity and SFXD
                                // "1".
                                val pageItem: MutableMap<String, Any> =
                                    java.util.HashMap()
                                pageItem["PageSize"] = "1"
                                pageItem["Page"] = "1"
                                pageItem["SortBy"] = "default"
                                pageItem["SortOrder"] = "desc"

                                val map: MutableMap<String, Any> =
                                    java.util.HashMap()
                                map["state"] = "0"

                                val distList: MutableList<Any> =
                                    java.util.ArrayList()
                                distList.add(ddb.getDDLX())

                                val DDMap: MutableMap<String, Any> =
                                    java.util.HashMap()
                                DDMap["DDLX"] = distList
                                DDMap["DDID"] = ddb.getGUID().toString()

                                map["dd_condition"] = DDMap
                                // The value "lowwer" is sent exactly as written; the same text
                                // appears in every BHCGNet search in this file that sets identity.
                                map["identity"] = "lowwer"
                                map["SFXD"] = "1"

                                BHCGNet.SearchNeedPageItem(
                                    map,
                                    null,
                                    pageItem,
                                    true,
                                    CreateOrderCompleteBhcg004Callback(baseActivity)
                                )
                            }
                        } else {
                            // Neither "10007" nor "10001": no-permission message, closeProgress
                            // and return.
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                            return
                        }
                    }
                }
            } else if (ddb.getDDLX() == "5") {
                if (isMine) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                } else {
                    // Empty permission list: no-permission message and return before the scan.
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    } else {
                        var isSubmit = false
                        var XYTG = false
                        // Same two-flag scan as for DDLX "1"; here XYTG tracks "10124" and the
                        // loop breaks once both codes have been seen.
                        for (i in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(i.getCode()) == "10007") {
                                isSubmit = true
                                if (XYTG) {
                                    break
                                }
                            }
                            if (Util.objectTostring(i.getCode()) == "10124") {
                                XYTG = true
                                if (isSubmit) {
                                    break
                                }
                            }
                        }

                        if (isSubmit || XYTG) {
                            if (isSubmit) {
                                // 验证该条件下是否还有订单待处理
                                val pageItem: MutableMap<String, Any> = HashMap()
                                pageItem["PageSize"] = "1"
                                pageItem["Page"] = "1"
                                pageItem["SortBy"] = "default"
                                pageItem["SortOrder"] = "desc"

                                val DDB: MutableList<Any> = java.util.ArrayList()
                                val DDBSub: MutableMap<String, Any> = java.util.HashMap()

                                val DDLX: MutableList<Any> = java.util.ArrayList()
                                DDLX.add(ddb.getDDLX())
                                DDBSub.put("DDLX", DDLX)
                                val BMID = PreferenceController.getPreferenceZZJGID()
                                val bmidInt = BigInteger.valueOf(BMID)
                                DDBSub["CJJXSID"] = bmidInt
                                DDBSub["SHZT"] = "0"
                                val condition: MutableList<String> = java.util.ArrayList()
                                condition.add("like")
                                condition.add(ddb.getGUID().toString())
                                DDBSub.put("DDB.GUID", condition)

                                DDB.add(DDBSub)

                                val all: MutableMap<String, Any> = java.util.HashMap()

                                all.put("DDB", DDB)
                                all.put("flag", 0)
                                all.put("SFXD", "1")

                                // CreateOrderCompleteJscgCallback receives XYTG, which here
                                // records whether "10124" was present, together with the activity
                                // and ddb.
                                DDSHNet.ddshNeedPageItem(all, null, pageItem, true, CreateOrderCompleteJscgCallback(
                                    XYTG, baseActivity, ddb))
                            } else {
                                // With only "10124", DBNet.DiaoBoShenHeLieBiao gets a DDB list of
                                // two condition maps, built one after the other below.
                                val pageItem: MutableMap<String, Any> = HashMap()
                                pageItem["PageSize"] = "1"
                                pageItem["Page"] = "1"
                                pageItem["SortBy"] = "default"
                                pageItem["SortOrder"] = "desc"

                                val all: MutableMap<String, Any> = HashMap()

                                val mParamDDB: MutableList<Any> = java.util.ArrayList()

                                val BMID = PreferenceController.getPreferenceZZJGID()
                                // BigInteger(BMID.toString()) yields the same value as
                                // BigInteger.valueOf(BMID) used elsewhere: ZZJGID 42 becomes "42"
                                // and then BigInteger 42.
                                val bmidInt = BigInteger(BMID.toString())
                                val mParamDDB1: MutableMap<String, Any> = java.util.HashMap()
                                // In these DBNet maps DDLX is the plain string, for example "5",
                                // not a one-element list as in the DDSHNet maps.
                                mParamDDB1.put("DDLX", ddb.getDDLX())
                                mParamDDB1.put("CJJXSID", bmidInt)
                                // The first map asks for DDZT "0" with SHZT "0"; the second, built
                                // below, keeps DDZT "0" but sets SHZT "1" and adds WBSHZT "0".
                                mParamDDB1.put("DDZT", "0")
                                mParamDDB1.put("SHZT", "0")

                                val mCondition: MutableList<String> = java.util.ArrayList()
                                mCondition.add("like")
                                mCondition.add(ddb.getGUID().toString())
                                mParamDDB1.put("DDB.GUID", mCondition)
                                mParamDDB.add(mParamDDB1)

                                val mParamDDBS: MutableMap<String, Any> = java.util.HashMap()
                                // mParamDDBS repeats DDLX, CJJXSID, DDZT and a fresh GUID pair;
                                // only the SHZT and WBSHZT entries differ from the first map.
                                mParamDDBS.put("DDLX", ddb.getDDLX())
                                mParamDDBS.put("CJJXSID", bmidInt)
                                mParamDDBS.put("DDZT", "0")
                                mParamDDBS.put("SHZT", "1")
                                mParamDDBS.put("WBSHZT", "0")
                                val mConditionS: MutableList<String> = java.util.ArrayList()
                                mConditionS.add("like")
                                mConditionS.add(ddb.getGUID().toString())
                                mParamDDBS.put("DDB.GUID", mConditionS)
                                mParamDDB.add(mParamDDBS)

                                all["DDB"] = mParamDDB
                                all["flag"] = 0
                                all["SFXD"] = "1"

                                // CreateOrderCompleteJscg002Callback takes only the activity, so
                                // no permission flag travels with this response.
                                DBNet.DiaoBoShenHeLieBiao(all, null, pageItem, true, CreateOrderCompleteJscg002Callback(
                                    baseActivity))
                            }
                        } else {
                            // Neither "10007" nor "10124": no-permission message and return.
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                            return
                        }
                    }
                }
            } else if (ddb.getDDLX() == "2") {
                if (isMine) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    } else {
                        var XYTG = false
                        // The scan stops at the first "10008"; without it the no-permission
                        // message is shown below.
                        for (i in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(i.getCode()) == "10008") {
                                XYTG = true
                                break
                            }
                        }
                        // 没有完成订单的业务权限
                        if (XYTG) {
                            val pageItem: MutableMap<String, Any> = HashMap()
                            pageItem["PageSize"] = "1"
                            pageItem["Page"] = "1"
                            pageItem["SortBy"] = "default"
                            pageItem["SortOrder"] = "desc"

                            val map: MutableMap<String, Any> = HashMap()
                            map["state"] = "0"

                            val distList: MutableList<Any> =
                                java.util.ArrayList()
                            distList.add(ddb.getDDLX())

                            val DDMap: MutableMap<String, Any> =
                                java.util.HashMap()
                            DDMap["DDLX"] = distList
                            DDMap["DDID"] = ddb.getGUID().toString()

                            map["dd_condition"] = DDMap
                            // Same request body as the XYSFTG branch, with other_condition as an
                            // empty Any(); only the callback class,
                            // CreateOrderCompleteDdshAltCallback, differs.
                            map["other_condition"] = Any()

                            BHCGNet.SearchNeedPageItem(
                                map,
                                null,
                                pageItem,
                                true,
                                CreateOrderCompleteDdshAltCallback(baseActivity)
                            )
                        } else {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                        }
                    }
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                }
            } else {
                // Any other DDLX ends with closeProgress and no message.
                baseActivity.closeProgress()
                return
            }
        }

        // Runs the shipment-confirmation step for an order, choosing a query from
        // the order type, the permission list and the order's state.
        fun CGFHComplete(
            baseActivity: BaseActivity,
            item: BusinessMessageItemBean,
            ddb: DDB
        ) {
            //判断当前登录的单位是不是订单的SHJXSID
            val isCurrentLoggedUnit = Util.objectTostring(ddb.getSHJXSID()) == "" + PreferenceController.getPreferenceZZJGID()
            // isDeliverAgg reflects SFTG and isBuySendAgg reflects XYSFTG, each true only for the
            // text "1".
            val isDeliverAgg = Util.objectTostring(ddb.getSFTG()) == "1"
            val isBuySendAgg = Util.objectTostring(ddb.getXYSFTG()) == "1"
            // Only DDLX "1" and "5" are handled; any other DDLX closes the progress with no
            // message.
            if (ddb.getDDLX() != "1" && ddb.getDDLX() != "5") {
                baseActivity.closeProgress()
            } else if (isBuySendAgg) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            } else if (isDeliverAgg) {
                // With SFTG set, only another unit's order is checked, against code "10020"; this
                // unit's own order is refused in the else below.
                if (!isCurrentLoggedUnit) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                    } else {
                        var ckcrflag = false
                        // The loop variable item shadows the item parameter only inside the loop.
                        // The item.logisticeNumber read after the loop refers to the message item
                        // again.
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(item.getCode()) == "10020") {
                                ckcrflag = true
                                break
                            }
                        }
                        if (ckcrflag) {
                            // param carries the paging entries. The filter holds WLDB with SFRK 0
                            // as an Int, dd_condition with DDID, and wl_condition with WLDH from
                            // the message's logisticeNumber.
                            val param = HashMap<String, Any>()
                            param["PageSize"] = "1"
                            param["Page"] = "1"
                            param["SortBy"] = "default"
                            param["SortOrder"] = "desc"
                            val ruKuDingDanLieBiaoChaXunParam = HashMap<String, Any>()
                            val ddParams = HashMap<String, Any>()
                            val dbParams = HashMap<String, Any>()
                            dbParams["SFRK"] = 0
                            ruKuDingDanLieBiaoChaXunParam["WLDB"] = dbParams
                            ddParams["DDID"] = ddb.getGUID().toString()
                            ruKuDingDanLieBiaoChaXunParam["dd_condition"] = ddParams
                            val wlParams = HashMap<String, Any>()
                            wlParams["WLDH"] = Util.objectTostring(item.logisticeNumber)
                            ruKuDingDanLieBiaoChaXunParam["wl_condition"] = wlParams

                            // The second argument is null; CGFHCompleteBhrkCallback receives the
                            // result.
                            WLNet.ruKuDingDanLieBiaoChaXunWithParams(
                                ruKuDingDanLieBiaoChaXunParam,
                                null,
                                param,
                                true,
                                CGFHCompleteBhrkCallback(baseActivity)
                            )
                        } else {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                        }
                    }
                } else {
                    // SFTG set on this unit's own order: order_not_your_or_done.
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }

            } else if (isCurrentLoggedUnit) {
                if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                    )
                    baseActivity.closeProgress()
                } else {
                    var bcckflag = false
                    // Stops at the first "10008"; the loop variable again shadows the item
                    // parameter only inside the loop.
                    for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(item.getCode()) == "10008") {
                            bcckflag = true
                            break
                        }
                    }
                    if (bcckflag) {
                        val param = HashMap<String, Any>()
                        param["PageSize"] = "1"
                        param["Page"] = "1"
                        param["SortBy"] = "default"
                        param["SortOrder"] = "desc"

                        val bhCgParam = HashMap<String, Any>()
                        bhCgParam["state"] = "0"

                        val ddConditionParam = HashMap<String, Any>()
                        val ddTypeList = ArrayList<Any>()
                        ddTypeList.add(ddb.getDDLX())
                        ddConditionParam["DDLX"] = ddTypeList
                        ddConditionParam["DDID"] = ddb.getGUID().toString()
                        bhCgParam["dd_condition"] = ddConditionParam

                        bhCgParam["other_condition"] = Any()

                        BHCGNet.SearchNeedPageItem(
                            bhCgParam,
                            null,
                            param,
                            true,
                            CGFHCompleteDdshCallback(baseActivity)
                        )
                    } else {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                    }
                }
            } else if (ddb.getDDLX() == "1") {
                if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                    )
                    baseActivity.closeProgress()
                } else {
                    var sendListFlag = false
                    var orderSetProductFlag = false
                    for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(item.getCode()) == "10007") {
                            sendListFlag = true
                            if (orderSetProductFlag) {
                                break
                            }
                        }
                        if (Util.objectTostring(item.getCode()) == "10001") {
                            orderSetProductFlag = true
                            if (sendListFlag) {
                                break
                            }
                        }
                    }
                    if (sendListFlag || orderSetProductFlag) {

                        if (sendListFlag) {
                            // With "10007", DDSHNet gets two condition maps in one DDB list. Both
                            // carry DDLX, CJJXSID and the GUID pair; one has DDZT "1", the other
                            // DDZT "0" with SHZT "1".
                            val param = HashMap<String, Any>()
                            param["PageSize"] = "1"
                            param["Page"] = "1"
                            param["SortBy"] = "default"
                            param["SortOrder"] = "desc"

                            val ddshParam = HashMap<String, Any>()
                            val ddshConditionList = ArrayList<Any>()
                            val ddshConditionOne = HashMap<String, Any>()
                            //1
                            val onePropertyArray = ArrayList<Any>()
                            onePropertyArray.add(ddb.getDDLX())
                            ddshConditionOne["DDZT"] = "1"
                            // CJJXSID is BigInteger.valueOf(ZZJGID), read fresh for each map;
                            // ZZJGID 42 gives 42 in both.
                            ddshConditionOne["CJJXSID"] =
                                BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                            // The GUID is sent whole, without %; for example, a GUID abc gives
                            // ["like", "abc"].
                            ddshConditionOne["DDB.GUID"] = Arrays.asList(
                                "like",
                                ddb.getGUID().toString()
                            )
                            ddshConditionOne["DDLX"] = onePropertyArray
                            ddshConditionList.add(ddshConditionOne)
                            val ddshConditionTwo = HashMap<String, Any>()
                            //2
                            ddshConditionTwo["DDZT"] = "0"
                            ddshConditionTwo["CJJXSID"] =
                                BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                            ddshConditionTwo["DDB.GUID"] = Arrays.asList(
                                "like",
                                ddb.getGUID().toString()
                            )
                            ddshConditionTwo["DDLX"] = onePropertyArray
                            ddshConditionTwo["SHZT"] = "1"
                            ddshConditionList.add(ddshConditionTwo)

                            ddshParam["DDB"] = ddshConditionList
                            ddshParam["flag"] = 0

                            ddshParam["SFXD"] = "1"

                            // CGFHCompleteBhcgCallback is given orderSetProductFlag, the result of
                            // the "10001" scan, along with the activity and ddb.
                            DDSHNet.ddshNeedPageItem(
                                ddshParam,
                                null,
                                param,
                                true,
                                CGFHCompleteBhcgCallback(
                                    orderSetProductFlag,
                                    baseActivity,
                                    ddb
                                )
                            )

                        } else {
                            // Only "10001": a BHCGNet search with state "0", dd_condition,
                            // identity "lowwer" and SFXD "1", handed to
                            // CGFHCompleteBhcg004Callback.
                            val param = HashMap<String, Any>()
                            param["PageSize"] = "1"
                            param["Page"] = "1"
                            param["SortBy"] = "default"
                            param["SortOrder"] = "desc"

                            val bhCgParam = HashMap<String, Any>()
                            bhCgParam["state"] = "0"

                            val ddConditionParam = HashMap<String, Any>()
                            val ddTypeList = ArrayList<Any>()
                            ddTypeList.add(ddb.getDDLX())
                            ddConditionParam["DDLX"] = ddTypeList
                            ddConditionParam["DDID"] = ddb.getGUID().toString()
                            bhCgParam["dd_condition"] = ddConditionParam

                            bhCgParam["identity"] = "lowwer"
                            bhCgParam["SFXD"] = "1"

                            BHCGNet.SearchNeedPageItem(
                                bhCgParam,
                                null,
                                param,
                                true,
                                CGFHCompleteBhcg004Callback(baseActivity)
                            )
                        }
                    } else {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                    }
                }
            } else { //调拨订单
                // Only DDLX "5" reaches this else: the first test let through "1" and "5" only,
                // and "1" was taken by the branch above.
                if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                    )
                    baseActivity.closeProgress()
                } else {
                    var sendListFlag = false
                    var orderSetProductFlag = false
                    for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                        if (Util.objectTostring(item.getCode()) == "10007") {
                            sendListFlag = true
                            if (orderSetProductFlag) {
                                break
                            }
                        }
                        // In this branch the second code is "10124" instead of "10001"; the loop
                        // breaks once both codes are seen.
                        if (Util.objectTostring(item.getCode()) == "10124") {
                            orderSetProductFlag = true
                            if (sendListFlag) {
                                break
                            }
                        }
                    }
                    if (sendListFlag || orderSetProductFlag) {

                        if (sendListFlag) {
                            val param = HashMap<String, Any>()
                            param["PageSize"] = "1"
                            param["Page"] = "1"
                            param["SortBy"] = "default"
                            param["SortOrder"] = "desc"

                            val ddshParam = HashMap<String, Any>()
                            val ddshConditionList = ArrayList<Any>()
                            val ddshConditionOne = HashMap<String, Any>()
                            //1
                            val onePropertyArray = ArrayList<Any>()
                            onePropertyArray.add(ddb.getDDLX())
                            ddshConditionOne["DDZT"] = "1"
                            ddshConditionOne["CJJXSID"] =
                                BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                            ddshConditionOne["DDB.GUID"] = Arrays.asList(
                                "like",
                                ddb.getGUID().toString()
                            )
                            ddshConditionOne["DDLX"] = onePropertyArray
                            ddshConditionList.add(ddshConditionOne)
                            val ddshConditionTwo = HashMap<String, Any>()
                            //2
                            ddshConditionTwo["DDZT"] = "0"
                            ddshConditionTwo["CJJXSID"] =
                                BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                            ddshConditionTwo["DDB.GUID"] = Arrays.asList(
                                "like",
                                ddb.getGUID().toString()
                            )
                            ddshConditionTwo["DDLX"] = onePropertyArray
                            ddshConditionTwo["SHZT"] = "1"
                            ddshConditionList.add(ddshConditionTwo)

                            ddshParam["DDB"] = ddshConditionList
                            ddshParam["flag"] = 0

                            ddshParam["SFXD"] = "1"

                            // CGFHCompleteJscgCallback is given orderSetProductFlag, here the
                            // "10124" result.
                            DDSHNet.ddshNeedPageItem(
                                ddshParam,
                                null,
                                param,
                                true,
                                CGFHCompleteJscgCallback(
                                    orderSetProductFlag,
                                    baseActivity,
                                    ddb
                                )
                            )

                        } else {
                            val param = HashMap<String, Any>()
                            param["PageSize"] = "1"
                            param["Page"] = "1"
                            param["SortBy"] = "default"
                            param["SortOrder"] = "desc"

                            // Only "10124": DBNet gets two maps with DDLX as a plain string and
                            // DDZT "0" in each; one has SHZT "0", the other SHZT "1" and WBSHZT
                            // "0".
                            val bhCgParam = HashMap<String, Any>()

                            val ddConditionList = ArrayList<Any>()
                            // orgId is computed once and shared by both maps. BigInteger built
                            // from the decimal text of ZZJGID equals BigInteger.valueOf of the
                            // same number, so 42 gives 42.
                            val orgId = BigInteger(
                                PreferenceController.getPreferenceZZJGID().toString()
                            )
                            //1
                            val dbOne = HashMap<String, Any>()
                            dbOne["DDLX"] = ddb.getDDLX()
                            dbOne["CJJXSID"] = orgId
                            dbOne["DDZT"] = "0"
                            dbOne["SHZT"] = "0"
                            dbOne["DDB.GUID"] = Arrays.asList("like", ddb.getGUID().toString())
                            ddConditionList.add(dbOne)

                            //2
                            val dbTwo = HashMap<String, Any>()
                            dbTwo["DDLX"] = ddb.getDDLX()
                            dbTwo["CJJXSID"] = orgId
                            dbTwo["DDZT"] = "0"
                            dbTwo["SHZT"] = "1"
                            dbTwo["WBSHZT"] = "0"
                            dbTwo["DDB.GUID"] = Arrays.asList("like", ddb.getGUID().toString())
                            ddConditionList.add(dbTwo)

                            bhCgParam["DDB"] = ddConditionList

                            bhCgParam["flag"] = 0

                            bhCgParam["SFXD"] = "1"

                            // CGFHCompleteJscg002Callback takes only the activity.
                            DBNet.DiaoBoShenHeLieBiao(
                                bhCgParam,
                                null,
                                param,
                                true,
                                CGFHCompleteJscg002Callback(baseActivity)
                            )

                        }
                    } else {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                    }
                }
            }
        }


        /**
         * Works like the other handlers but chains requests with anonymous callbacks: on one path
         * CWDDSHNet runs first, then CRKNet, then DDFPNet. Each later request starts from the
         * earlier one's success handler and only when that query returned RecordCount 0. A step
         * that finds records shows its literal message and the chain stops there.
         */
        fun DDSHComplete(baseActivity:BaseActivity,item: BusinessMessageItemBean, ddb: DDB) {
            var isMyOrg = false
            var tempOrgId = PreferenceController.getPreferenceZZJGID()
            // The stored ZZJGID is turned into text with a string template, so ZZJGID 42 matches
            // only an SHJXSID whose string form is "42".
            if(Util.objectTostring(ddb.SHJXSID).equals("$tempOrgId")){
                isMyOrg = true
            }
            var isOrderthrough:Boolean=false
            // isOrderthrough mirrors SFTG and isOrderdToShenhe mirrors XYSFTG; both need the exact
            // text "1".
            if(Util.objectTostring(ddb.SFTG).equals("1")){
                isOrderthrough = true
            }
            var isOrderdToShenhe:Boolean=false
            if(Util.objectTostring(ddb.XYSFTG).equals("1")){
                isOrderdToShenhe = true
            }
            // orders of type 2 always go through the full permission check below
            if(!ddb.DDLX.equals("2") && !isOrderthrough && isOrderdToShenhe){
                if(isMyOrg){
                    // Only DDLX "1" gets a query here; DDLX "5" ends with a bare closeProgress and
                    // other values with order_not_your_or_done.
                    if(ddb.DDLX.equals("1")){
                        var cangkuPermission=false
                        // Empty permission list: no-permission message and return.
                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            // Code "10013" is required; without it the method returns with the
                            // no-permission message.
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                if(Util.objectTostring(ywptb.code).equals("10013")){
                                    cangkuPermission=true
                                    break
                                }
                            }
                            if(!cangkuPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                        }
                        val extra = HashMap<String, Any>()
                        val dd_condition = HashMap<String, Any>()
                        val other_condition = HashMap<String, Any>()
                        // The pick-list filter: CZLX "0" at the top, dd_condition with DDID and a
                        // one-element DDLX list, and other_condition with FPDID taken from
                        // item.distributionId.
                        extra.put("CZLX", "0")
                        val DDLX = ArrayList<Any>()
                        DDLX.add(ddb.DDLX)
                        dd_condition.put("DDID", ddb.GUID.toString())
                        dd_condition.put("DDLX", DDLX)
                        extra.put("dd_condition", dd_condition)
                        other_condition.put("FPDID", Util.objectTostring(item.distributionId))
                        extra.put("other_condition", other_condition)
                        // Paging is written inline with hashMapOf, where 1.toString() gives "1".
                        // The anonymous TableListCallback<BHCGB> picks its message from
                        // data.RecordCount.
                        CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                            override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                // closeProgress runs first, then one message: the literal text
                                // when at least one record exists, otherwise
                                // order_not_your_or_done. With RecordCount 0 the second message is
                                // shown.
                                baseActivity!!.closeProgress()
                                if (data.RecordCount > 0) {
                                    ToastUtils.showShort(baseActivity, "该订单存在检货车管")
                                } else {
                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                }
                            }

                            // On failure errorMsg is not shown; the user sees
                            // order_not_your_or_done, unlike the chained queries further down,
                            // whose failure handlers show errorMsg.
                            override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {
                                baseActivity!!.closeProgress()
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            }
                        })
                    }else if(ddb.DDLX.equals("5")){
                        // DDLX "5" of this unit with XYSFTG set ends without a message.
                        baseActivity!!.closeProgress()
                    }else{
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }
                }else{
                    // Another unit's order in this case: order_not_your_or_done.
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity!!.closeProgress()
                }

            }else if(ddb.DDLX.equals("2") || !isOrderthrough){
                if(isMyOrg){
                    // This unit's DDLX "1" order: up to three codes are collected, "10288",
                    // "10013" and "10212", and at least one is needed.
                    if(ddb.DDLX.equals("1")){
                        var isCangku=false
                        var isCangkuFinish = false
                        var isDisPermission = false

                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            // The loop breaks only once all three flags are true. With a list
                            // holding only "10013", it runs to the end and sets isCangkuFinish
                            // alone.
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                if(Util.objectTostring(ywptb.code).equals("10288")){
                                    isCangku=true
                                    if(isDisPermission&&isCangkuFinish)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10013")){
                                    isCangkuFinish=true
                                    if(isCangku&&isDisPermission)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10212")){
                                    isDisPermission=true
                                    if(isCangku&&isCangkuFinish)
                                        break
                                }
                            }
                            // None of the three codes: no-permission message and return.
                            if(!isCangku&&!isCangkuFinish&&!isDisPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // With "10288" the chain starts at CWDDSHNet. Each later step runs
                            // only if the step before found no records and its own flag is set:
                            // CRKNet for "10013", then DDFPNet for "10212".
                            if(isCangku){
                                val extra = HashMap<String, Any>()
                                val dd_condition = HashMap<String, Any>()
                                val other_condition = HashMap<String, Any>()
                                // This query uses the key CZZT, not CZLX, and a top-level DDLX
                                // list of "1" and "2" fixed in code, whatever ddb.DDLX is;
                                // dd_condition holds only DDID.
                                extra.put("CZZT", "0")
                                val DDLX = ArrayList<Any>()
                                DDLX.add("1")
                                DDLX.add("2")
                                extra.put("DDLX", DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                extra.put("dd_condition", dd_condition)
                                other_condition.put("FPDID",Util.objectTostring(item.distributionId))
                                extra.put("other_condition", other_condition)
                                // The second argument is a one-entry map built with hashMapOf, not
                                // null as in the CRKNet and DDFPNet calls.
                                CWDDSHNet.getCWDDBList(extra, hashMapOf("" to ""), hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<CWDDBB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<CWDDBB>) {
                                        // closeProgress is called at the top of each success
                                        // handler, before the next request starts, so a full
                                        // three-step chain calls it three times.
                                        baseActivity!!.closeProgress()
                                        // CWDD records found: the literal message is shown and the
                                        // chain stops.
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在拣货：车位订单审核存在")
                                            return
                                        }else{
                                            if(isCangkuFinish){
                                                // These locals reuse the names extra, dd_condition
                                                // and DDLX from the enclosing scope; inside this
                                                // object they shadow the outer ones, so the new
                                                // filter is built from scratch.
                                                val extra = HashMap<String, Any>()
                                                val dd_condition = HashMap<String, Any>()
                                                val other_condition = HashMap<String, Any>()
                                                extra.put("CZLX", "0")
                                                val DDLX = ArrayList<Any>()
                                                DDLX.add(ddb.DDLX)
                                                dd_condition.put("DDID", ddb.GUID.toString())
                                                dd_condition.put("DDLX", DDLX)
                                                extra.put("dd_condition", dd_condition)
                                                other_condition.put("FPDID",Util.objectTostring(item.distributionId))
                                                extra.put("other_condition", other_condition)
                                                CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                                                    override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                                        baseActivity!!.closeProgress()
                                                        // Pending CRKNet records stop the chain with the
                                                        // literal message. Otherwise the DDFPNet step runs
                                                        // only when isDisPermission is set, and without it
                                                        // nothing further is shown.
                                                        if (data.RecordCount > 0) {
                                                            ToastUtils.showShort(baseActivity,"待处理了检货车管：" )
                                                            return
                                                        }
                                                        if (isDisPermission) {
                                                            val extra = HashMap<String, Any>()
                                                            val dd_condition = HashMap<String, Any>()
                                                            extra.put("CZLX", "0")
                                                            val DDLX = ArrayList<Any>()
                                                            DDLX.add(ddb.DDLX)
                                                            dd_condition.put("DDID", ddb.GUID.toString())
                                                            dd_condition.put("DDLX", DDLX)
                                                            extra.put("dd_condition", dd_condition)
                                                            // The DDFPNet filter has CZLX "0" and dd_condition
                                                            // with DDID and DDLX but no other_condition, so
                                                            // FPDID is not sent to this query.
                                                            DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                                override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                                    baseActivity!!.closeProgress()
                                                                    // Last step of the chain: records found give the
                                                                    // literal message, none give order_not_your_or_done.
                                                                    if (data.RecordCount > 0) {
                                                                        ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                                    } else {
                                                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                    }
                                                                }

                                                                // Failures in the chained steps show errorMsg from
                                                                // the network layer after closing the progress.
                                                                override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                                    baseActivity!!.closeProgress()
                                                                    ToastUtils.showShort(baseActivity, errorMsg)
                                                                }
                                                            })
                                                        }
                                                    }
                                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {
                                                        baseActivity!!.closeProgress()
                                                        ToastUtils.showShort(baseActivity,errorMsg )
                                                    }
                                                })
                                            }else{

                                                // No "10013": CRKNet is skipped and DDFPNet runs if
                                                // "10212" is held; otherwise the chain ends after
                                                // the empty CWDD result with no message.
                                                if (isDisPermission) {
                                                    val extra = HashMap<String, Any>()
                                                    val dd_condition = HashMap<String, Any>()
                                                    extra.put("CZLX", "0")
                                                    val DDLX = ArrayList<Any>()
                                                    DDLX.add(ddb.DDLX)
                                                    dd_condition.put("DDID", ddb.GUID.toString())
                                                    dd_condition.put("DDLX", DDLX)
                                                    extra.put("dd_condition", dd_condition)
                                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                        override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                            baseActivity!!.closeProgress()
                                                            if (data.RecordCount > 0) {
                                                                ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                            } else {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                        }

                                                        override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                            baseActivity!!.closeProgress()
                                                            ToastUtils.showShort(baseActivity, errorMsg)
                                                        }
                                                    })
                                                }
                                            }

                                        }
                                    }

                                    // A failed CWDDSHNet call shows errorMsg and no later step
                                    // starts.
                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<CWDDBB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, errorMsg)
                                    }
                                })
                            }else{
                                // No "10288": the chain starts at CRKNet when "10013" is present.
                                if(isCangkuFinish){
                                    val extra = HashMap<String, Any>()
                                    val dd_condition = HashMap<String, Any>()
                                    val other_condition = HashMap<String, Any>()
                                    extra.put("CZLX", "0")
                                    val DDLX = ArrayList<Any>()
                                    DDLX.add(ddb.DDLX)
                                    dd_condition.put("DDID", ddb.GUID.toString())
                                    dd_condition.put("DDLX", DDLX)
                                    extra.put("dd_condition", dd_condition)
                                    other_condition.put("FPDID", Util.objectTostring(item.distributionId))
                                    extra.put("other_condition", other_condition)
                                    CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                                        override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                            baseActivity!!.closeProgress()
                                            if (data.RecordCount > 0) {
                                                ToastUtils.showShort(baseActivity,"待处理了检货车管：" )
                                                return
                                            }
                                            if (isDisPermission) {
                                                val extra = HashMap<String, Any>()
                                                val dd_condition = HashMap<String, Any>()
                                                extra.put("CZLX", "0")
                                                val DDLX = ArrayList<Any>()
                                                DDLX.add(ddb.DDLX)
                                                dd_condition.put("DDID", ddb.GUID.toString())
                                                dd_condition.put("DDLX", DDLX)
                                                extra.put("dd_condition", dd_condition)
                                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                    override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                        baseActivity!!.closeProgress()
                                                        if (data.RecordCount > 0) {
                                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                        } else {
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                        baseActivity!!.closeProgress()
                                                        ToastUtils.showShort(baseActivity, errorMsg)
                                                    }
                                                })
                                            }
                                        }

                                        override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {
                                            baseActivity!!.closeProgress()
                                            ToastUtils.showShort(baseActivity,errorMsg )
                                        }
                                    })
                                }else{
                                    // Neither "10288" nor "10013" here, so the at-least-one check
                                    // above guarantees "10212"; the DDFPNet query is sent without
                                    // testing isDisPermission again.
                                    val extra = HashMap<String, Any>()
                                    val dd_condition = HashMap<String, Any>()
                                    extra.put("CZLX", "0")
                                    val DDLX = ArrayList<Any>()
                                    DDLX.add(ddb.DDLX)
                                    dd_condition.put("DDID", ddb.GUID.toString())
                                    dd_condition.put("DDLX", DDLX)
                                    extra.put("dd_condition", dd_condition)
                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                        override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                            baseActivity!!.closeProgress()
                                            if (data.RecordCount > 0) {
                                                ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                            } else {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                            }
                                        }

                                        override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                            baseActivity!!.closeProgress()
                                            ToastUtils.showShort(baseActivity, errorMsg)
                                        }
                                    })
                                }
                            }
                        }


                    }else if(ddb.DDLX.equals("5")){
                        // DDLX "5" of this unit uses two codes, "10212" and "10013", and has no
                        // CWDDSHNet step.
                        var isDisPermission = false
                        var isCangkuFinish = false

                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            // The loop breaks once both codes are seen; a list with neither leads
                            // to the no-permission return below.
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                if(Util.objectTostring(ywptb.code).equals("10212")){
                                    isDisPermission=true
                                    if(isCangkuFinish)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10013")){
                                    isCangkuFinish=true
                                    if(isDisPermission)
                                        break
                                }
                            }
                            if(!isDisPermission&&!isCangkuFinish){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // With "10013" the CRKNet query runs first, and DDFPNet follows only
                            // on an empty result and with "10212".
                            if(isCangkuFinish){
                                val extra = HashMap<String, Any>()
                                val dd_condition = HashMap<String, Any>()
                                val other_condition = HashMap<String, Any>()
                                extra.put("CZLX", "0")
                                val DDLX = ArrayList<Any>()
                                DDLX.add(ddb.DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                dd_condition.put("DDLX", DDLX)
                                extra.put("dd_condition", dd_condition)

                                other_condition.put("FPDID",Util.objectTostring(item.distributionId))
                                extra.put("other_condition", other_condition)
                                CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                        baseActivity!!.closeProgress()
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity,"待处理了检货车管：" )
                                            return
                                        }else{
                                            if (isDisPermission) {
                                                val extra = HashMap<String, Any>()
                                                val dd_condition = HashMap<String, Any>()
                                                extra.put("CZLX", "0")
                                                val DDLX = ArrayList<Any>()
                                                DDLX.add(ddb.DDLX)
                                                dd_condition.put("DDID", ddb.GUID.toString())
                                                dd_condition.put("DDLX", DDLX)
                                                extra.put("dd_condition", dd_condition)
                                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                    override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                        baseActivity!!.closeProgress()
                                                        if (data.RecordCount > 0) {
                                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                        } else {
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                        baseActivity!!.closeProgress()
                                                        ToastUtils.showShort(baseActivity, errorMsg)
                                                    }
                                                })
                                            }
                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {

                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity,errorMsg )
                                    }
                                })
                            }else{
                                // Without "10013", "10212" must be present, so the DDFPNet query
                                // runs directly.
                                val extra = HashMap<String, Any>()
                                val dd_condition = HashMap<String, Any>()
                                extra.put("CZLX", "0")
                                val DDLX = ArrayList<Any>()
                                DDLX.add(ddb.DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                dd_condition.put("DDLX", DDLX)
                                extra.put("dd_condition", dd_condition)
                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                        baseActivity!!.closeProgress()
                                        if (data.RecordCount > 0) {
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                        } else {
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, errorMsg)
                                    }
                                })
                            }

                        }


                    }else if(ddb.DDLX.equals("2")){
                        // DDLX "2" mirrors DDLX "1" except that the second code is "10016" instead
                        // of "10013".
                        var isCangku=false
                        var isCangkuFinish = false
                        var isDisPermission = false

                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                if(Util.objectTostring(ywptb.code).equals("10288")){
                                    isCangku=true
                                    if(isDisPermission&&isCangkuFinish)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10016")){
                                    isCangkuFinish=true
                                    if(isCangku&&isDisPermission)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10212")){
                                    isDisPermission=true
                                    if(isCangku&&isCangkuFinish)
                                        break
                                }
                            }
                            if(!isCangku&&!isCangkuFinish&&!isDisPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // With "10288", the same CWDDSHNet filter as for DDLX "1" is sent:
                            // CZZT "0", DDLX ["1", "2"], DDID and FPDID.
                            if(isCangku){
                                val extra = HashMap<String, Any>()
                                val dd_condition = HashMap<String, Any>()
                                val other_condition = HashMap<String, Any>()
                                extra.put("CZZT", "0")
                                val DDLX = ArrayList<Any>()
                                DDLX.add("1")
                                DDLX.add("2")
                                extra.put("DDLX", DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                extra.put("dd_condition", dd_condition)
                                other_condition.put("FPDID",Util.objectTostring(item.distributionId))
                                extra.put("other_condition", other_condition)
                                CWDDSHNet.getCWDDBList(extra, hashMapOf("" to ""), hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<CWDDBB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<CWDDBB>) {
                                        baseActivity!!.closeProgress()
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在拣货：车位订单审核存在")
                                            return
                                        }else{
                                            if(isCangkuFinish){
                                                val extra = HashMap<String, Any>()
                                                val dd_condition = HashMap<String, Any>()
                                                val other_condition = HashMap<String, Any>()
                                                extra.put("CZLX", "0")
                                                val DDLX = ArrayList<Any>()
                                                DDLX.add(ddb.DDLX)
                                                dd_condition.put("DDID", ddb.GUID.toString())
                                                dd_condition.put("DDLX", DDLX)
                                                extra.put("dd_condition", dd_condition)
                                                other_condition.put("FPDID",Util.objectTostring(item.distributionId))
                                                extra.put("other_condition", other_condition)
                                                CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                                                    override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                                        baseActivity!!.closeProgress()
                                                        if (data.RecordCount > 0) {
                                                            ToastUtils.showShort(baseActivity,"待处理了检货车管：" )
                                                            return
                                                        }
                                                        if (isDisPermission) {
                                                            val extra = HashMap<String, Any>()
                                                            val dd_condition = HashMap<String, Any>()
                                                            extra.put("CZLX", "0")
                                                            val DDLX = ArrayList<Any>()
                                                            DDLX.add(ddb.DDLX)
                                                            dd_condition.put("DDID", ddb.GUID.toString())
                                                            dd_condition.put("DDLX", DDLX)
                                                            extra.put("dd_condition", dd_condition)
                                                            DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                                override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                                    baseActivity!!.closeProgress()
                                                                    if (data.RecordCount > 0) {
                                                                        ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                                    } else {
                                                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                                    }
                                                                }

                                                                override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                                    baseActivity!!.closeProgress()
                                                                    ToastUtils.showShort(baseActivity, errorMsg)
                                                                }
                                                            })
                                                        }
                                                    }

                                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {

                                                        baseActivity!!.closeProgress()
                                                        ToastUtils.showShort(baseActivity,errorMsg )
                                                    }
                                                })
                                            }else{

                                                if (isDisPermission) {
                                                    val extra = HashMap<String, Any>()
                                                    val dd_condition = HashMap<String, Any>()
                                                    extra.put("CZLX", "0")
                                                    val DDLX = ArrayList<Any>()
                                                    DDLX.add(ddb.DDLX)
                                                    dd_condition.put("DDID", ddb.GUID.toString())
                                                    dd_condition.put("DDLX", DDLX)
                                                    extra.put("dd_condition", dd_condition)
                                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                        override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                            baseActivity!!.closeProgress()
                                                            if (data.RecordCount > 0) {
                                                                ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                            } else {
                                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                            }
                                                        }

                                                        override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                            baseActivity!!.closeProgress()
                                                            ToastUtils.showShort(baseActivity, errorMsg)
                                                        }
                                                    })
                                                }
                                            }

                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<CWDDBB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, errorMsg)
                                    }
                                })
                            }else{
                                // No "10288": CRKNet first when "10016" is held, then DDFPNet on
                                // an empty result with "10212".
                                if(isCangkuFinish){
                                    val extra = HashMap<String, Any>()
                                    val dd_condition = HashMap<String, Any>()
                                    val other_condition = HashMap<String, Any>()
                                    extra.put("CZLX", "0")
                                    val DDLX = ArrayList<Any>()
                                    DDLX.add(ddb.DDLX)
                                    dd_condition.put("DDID", ddb.GUID.toString())
                                    dd_condition.put("DDLX", DDLX)
                                    extra.put("dd_condition", dd_condition)
                                    other_condition.put("FPDID", Util.objectTostring(item.distributionId))
                                    extra.put("other_condition", other_condition)
                                    CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                                        override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                            baseActivity!!.closeProgress()
                                            if (data.RecordCount > 0) {
                                                ToastUtils.showShort(baseActivity,"待处理了检货车管：" )
                                                return
                                            }
                                            if (isDisPermission) {
                                                val extra = HashMap<String, Any>()
                                                val dd_condition = HashMap<String, Any>()
                                                extra.put("CZLX", "0")
                                                val DDLX = ArrayList<Any>()
                                                DDLX.add(ddb.DDLX)
                                                dd_condition.put("DDID", ddb.GUID.toString())
                                                dd_condition.put("DDLX", DDLX)
                                                extra.put("dd_condition", dd_condition)
                                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                                    override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                                        baseActivity!!.closeProgress()
                                                        if (data.RecordCount > 0) {
                                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                                        } else {
                                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                        }
                                                    }

                                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                                        baseActivity!!.closeProgress()
                                                        ToastUtils.showShort(baseActivity, errorMsg)
                                                    }
                                                })
                                            }
                                        }

                                        override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {
                                            baseActivity!!.closeProgress()
                                            ToastUtils.showShort(baseActivity,errorMsg )
                                        }
                                    })
                                }else{
                                    // Only "10212" can be held here, so DDFPNet runs directly.
                                    val extra = HashMap<String, Any>()
                                    val dd_condition = HashMap<String, Any>()
                                    extra.put("CZLX", "0")
                                    val DDLX = ArrayList<Any>()
                                    DDLX.add(ddb.DDLX)
                                    dd_condition.put("DDID", ddb.GUID.toString())
                                    dd_condition.put("DDLX", DDLX)
                                    extra.put("dd_condition", dd_condition)
                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDFPB>(baseActivity) {
                                        override fun onSuccess(data: TableDataListResponse<DDFPB>) {
                                            baseActivity!!.closeProgress()
                                            if (data.RecordCount > 0) {
                                                ToastUtils.showShort(baseActivity, "该订单存在待处理的订单分配：")
                                            } else {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                            }
                                        }

                                        override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDFPB>>) {
                                            baseActivity!!.closeProgress()
                                            ToastUtils.showShort(baseActivity, errorMsg)
                                        }
                                    })
                                }
                            }
                        }

                    }else{
                        // Any other DDLX of this unit: order_not_your_or_done.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }
                }else{
                    // Another unit's DDLX "1" order: codes "10001" and "10007"; the BHCGNet search
                    // comes first and DDSHNet follows only on an empty result with "10007".
                    if(ddb.DDLX.equals("1")){
                        var isAuditPermission=false
                        var isCiruKfinishPermission = false
                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                if(Util.objectTostring(ywptb.code).equals("10001")){
                                    isAuditPermission=true
                                    if(isCiruKfinishPermission)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10007")){
                                    isCiruKfinishPermission=true
                                    if(isAuditPermission)
                                        break
                                }
                            }
                            if(!isAuditPermission&&!isCiruKfinishPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            if(isAuditPermission){
                                val extra = HashMap<String, Any>()
                                // Here state is "1", while the BHCGNet searches in
                                // createOrderComplete and CGFHComplete send "0"; identity "lowwer"
                                // and SFXD "1" are added.
                                extra.put("state", "1")
                                val DDLX = ArrayList<Any>()
                                DDLX.add(ddb.DDLX)
                                val dd_condition = HashMap<String, Any>()
                                dd_condition.put("DDLX", DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                extra.put("dd_condition", dd_condition)
                                extra.put("identity", "lowwer")
                                extra.put("SFXD", "1")
                                BHCGNet.SearchNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<BHCGB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                        baseActivity!!.closeProgress()
                                        // Records found: literal message. Otherwise DDSHNet runs
                                        // when "10007" is held; without it order_not_your_or_done
                                        // is shown.
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的补货采购：")
                                        }else if(isCiruKfinishPermission){
                                            val extra = HashMap<String, Any>()
                                            var flag= ArrayList<Any>()
                                            val DDLX = ArrayList<Any>()
                                            val dd_condition = HashMap<String, Any>()
                                            dd_condition.put("DDZT", "1")
                                            // ZZJGID goes through toLong twice before
                                            // BigInteger.valueOf; the value is unchanged, so 42
                                            // stays 42.
                                            val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                            val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                            dd_condition.put("CJJXSID", cJJXSIDValue)
                                            // The GUID filter is a two-element list, operator
                                            // first and pattern second. For GUID 1024 it is
                                            // ["like", "1024"]. Both condition maps hold this
                                            // same list object and the same DDLX list.
                                            val listValues = Arrays.asList("like", ddb.GUID.toString())
                                            dd_condition.put("DDB.GUID",listValues)
                                            DDLX.add(ddb.DDLX)
                                            dd_condition.put("DDLX", DDLX)
                                            flag.add(dd_condition)

                                            // The second map keeps CJJXSID, DDLX and the GUID pair
                                            // and switches to DDZT "0" with SHZT "1".
                                            val dd_condition2 = HashMap<String, Any>()
                                            dd_condition2.put("DDZT", "0")
                                            dd_condition2.put("CJJXSID", cJJXSIDValue)
                                            dd_condition2.put("DDLX", DDLX)
                                            dd_condition2.put("SHZT", "1")
                                            dd_condition2.put("DDB.GUID",listValues)
                                            flag.add(dd_condition2)
                                            extra.put("DDB",flag)
                                            extra.put("flag",0)
                                            extra.put("SFXD","1")
                                            DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDSHB>(baseActivity) {
                                                override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                                    baseActivity!!.closeProgress()
                                                    if(data.RecordCount>0){
                                                        ToastUtils.showShort(baseActivity, "该订单存在待处理的订单审核：")
                                                    }else{
                                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                    }
                                                }

                                                // Failures here show order_not_your_or_done, not
                                                // errorMsg.
                                                override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDSHB>>) {
                                                    baseActivity!!.closeProgress()
                                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                }
                                            })
                                        }else{
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                })
                            }else{
                                // No "10001", so "10007" is guaranteed by the check above and
                                // DDSHNet runs directly with the same two-map filter.
                                val extra = HashMap<String, Any>()
                                var flag= ArrayList<Any>()
                                val DDLX = ArrayList<Any>()
                                val dd_condition = HashMap<String, Any>()
                                dd_condition.put("DDZT", "1")
                                val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                dd_condition.put("CJJXSID", cJJXSIDValue)
                                val listValues = Arrays.asList("like", ddb.GUID.toString())
                                dd_condition.put("DDB.GUID",listValues)
                                DDLX.add(ddb.DDLX)
                                dd_condition.put("DDLX", DDLX)
                                flag.add(dd_condition)

                                val dd_condition2 = HashMap<String, Any>()
                                dd_condition2.put("DDZT", "0")
                                dd_condition2.put("CJJXSID", cJJXSIDValue)
                                dd_condition2.put("DDLX", DDLX)
                                dd_condition2.put("SHZT", "1")
                                dd_condition2.put("DDB.GUID",listValues)
                                flag.add(dd_condition2)
                                extra.put("DDB",flag)
                                extra.put("flag",0)
                                extra.put("SFXD","1")
                                DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDSHB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                        baseActivity!!.closeProgress()
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的订单审核：")
                                        }else{
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))

                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDSHB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }


                                })
                            }
                        }
                    }else if(ddb.DDLX.equals("5")){
                        // Another unit's DDLX "5" order: codes "10124" and "10007"; DBNet comes
                        // first, then DDSHNet on an empty result.
                        var isDiaoboShenhePermission = false
                        var isCiruKfinishPermission = false
                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                if(Util.objectTostring(ywptb.code).equals("10124")){
                                    isDiaoboShenhePermission=true
                                    if(isCiruKfinishPermission)
                                        break
                                }
                                if(Util.objectTostring(ywptb.code).equals("10007")){
                                    isCiruKfinishPermission=true
                                    if(isDiaoboShenhePermission)
                                        break
                                }
                            }

                            if(!isCiruKfinishPermission&&!isDiaoboShenhePermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            if(isDiaoboShenhePermission){
                                val extra = HashMap<String, Any>()
                                val ddbList = ArrayList<Any>()
                                val CJJXSID = BigInteger(PreferenceController.getPreferenceZZJGID().toLong().toString())
                                val dd_condition = HashMap<String, Any>()
                                // The DBNet filter holds one map: DDLX as a plain string, CJJXSID,
                                // DDZT "1" and the GUID pair, with flag 0 and SFXD "1" at the top.
                                dd_condition.put("DDLX", ddb.DDLX)
                                dd_condition.put("CJJXSID", CJJXSID)
                                dd_condition.put("DDZT", "1")
                                dd_condition.put("DDB.GUID", Arrays.asList("like", ddb.GUID.toString()))
                                ddbList.add(dd_condition)
                                extra.put("DDB",ddbList)
                                extra.put("flag",0)
                                extra.put("SFXD","1")

                                DBNet.DiaoBoShenHeLieBiao(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDSHB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                        baseActivity!!.closeProgress()
                                        // Records found: literal message. Otherwise DDSHNet runs
                                        // with "10007", and without it order_not_your_or_done is
                                        // shown.
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的调拨审核：")
                                        }else if(isCiruKfinishPermission){
                                            val extra = HashMap<String, Any>()
                                            var flag= ArrayList<Any>()
                                            val DDLX = ArrayList<Any>()
                                            val dd_condition = HashMap<String, Any>()
                                            dd_condition.put("DDZT", "1")
                                            val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                            val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                            dd_condition.put("CJJXSID", cJJXSIDValue)
                                            val listValues = Arrays.asList("like", ddb.GUID.toString())
                                            dd_condition.put("DDB.GUID",listValues)
                                            DDLX.add(ddb.DDLX)
                                            dd_condition.put("DDLX", DDLX)
                                            flag.add(dd_condition)

                                            val dd_condition2 = HashMap<String, Any>()
                                            dd_condition2.put("DDZT", "0")
                                            dd_condition2.put("CJJXSID", cJJXSIDValue)
                                            dd_condition2.put("DDLX", DDLX)
                                            dd_condition2.put("SHZT", "1")
                                            dd_condition2.put("DDB.GUID",listValues)
                                            flag.add(dd_condition2)
                                            extra.put("DDB",flag)
                                            extra.put("flag",0)
                                            extra.put("SFXD","1")
                                            DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDSHB>(baseActivity) {
                                                override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                                    baseActivity!!.closeProgress()
                                                    if(data.RecordCount>0){
                                                        ToastUtils.showShort(baseActivity, "该订单存在待处理的订单审核：")
                                                    }else{
                                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                    }
                                                }

                                                override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDSHB>>) {
                                                    baseActivity!!.closeProgress()
                                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                }
                                            })
                                        }else{
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))

                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDSHB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }


                                })
                            }else{
                                // Only "10007": DDSHNet runs directly.
                                val extra = HashMap<String, Any>()
                                var flag= ArrayList<Any>()
                                val DDLX = ArrayList<Any>()
                                val dd_condition = HashMap<String, Any>()
                                dd_condition.put("DDZT", "1")
                                val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                dd_condition.put("CJJXSID", cJJXSIDValue)
                                val listValues = Arrays.asList("like", ddb.GUID.toString())
                                dd_condition.put("DDB.GUID",listValues)
                                DDLX.add(ddb.DDLX)
                                dd_condition.put("DDLX", DDLX)
                                flag.add(dd_condition)

                                val dd_condition2 = HashMap<String, Any>()
                                dd_condition2.put("DDZT", "0")
                                dd_condition2.put("CJJXSID", cJJXSIDValue)
                                dd_condition2.put("DDLX", DDLX)
                                dd_condition2.put("SHZT", "1")
                                dd_condition2.put("DDB.GUID",listValues)
                                flag.add(dd_condition2)
                                extra.put("DDB",flag)
                                extra.put("flag",0)
                                extra.put("SFXD","1")
                                DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : TableListCallback<DDSHB>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                        baseActivity!!.closeProgress()
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的订单审核：")
                                        }else{
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                    }

                                    override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<DDSHB>>) {
                                        baseActivity!!.closeProgress()
                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                    }
                                })
                            }
                        }
                    }else{
                        // Another unit's order with DDLX other than "1" or "5":
                        // order_not_your_or_done.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }

                }
            }else{
                // SFTG is set on an order that is not of type 2
                if(!isMyOrg){
                    // Another unit's order gets order_not_your_or_done; this unit's order just
                    // closes the progress.
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                }
                baseActivity!!.closeProgress()
            }
        }

		fun DDZDComplete(baseActivity: BaseActivity,
						 orderStatus: String, ddb: DDB) {
			//判断一下这个订单是不是当前执行单位的订单，
			// 如果是则判断是不是有行业的权限，如果有提供审核接口
			// 如果没有行业权限提示，您没有权限处理该订单
			val userOrgID: String = "" + PreferenceController.getPreferenceZZJGID()
			// SHJXSID is read through the lower-case shjxsid property here, turned into text by
			// Util.objectTostring and compared with the stored ZZJGID text.
			val shjxID = Util.objectTostring(ddb.shjxsid)
			val isCurrentOrg: Boolean = shjxID.equals(userOrgID)
			// isDDTG and isDDXYSTG stay as strings and are compared with "1" in the conditions
			// below.
			val isDDTG = Util.objectTostring(ddb.sftg)
			val isDDXYSTG = Util.objectTostring(ddb.xysftg)
			val isForRecycle = ddb.ddlx.equals("2") //是否是为可回收物

			// SFTG set on a non-"2" order ends here: another unit gets order_not_your_or_done,
			// this unit none.
			if (!isForRecycle && isDDTG.equals("1")) { //订单已审核通过
				if (!isCurrentOrg) {
					ToastUtils.showShort(
						baseActivity,
						baseActivity.getString(R.string.order_not_your_or_done)
					)
				}
				baseActivity.closeProgress()
			} else if (!isForRecycle && isDDXYSTG.equals("1")) {
				if (isCurrentOrg) {
					if (ddb.ddlx.equals("1")) { //对订单进行审核
						// The local refers to the same list object as
						// YWPT003Fragment.ywptDetailCategoryAllList; assigning it in Kotlin does
						// not copy the list.
						val ywptDetailCategoryAllList: List<YWPTB> =
							YWPT003Fragment.ywptDetailCategoryAllList
						var havePermission = false
						if (ywptDetailCategoryAllList.size == 0) {
							ToastUtils.showShort(
								baseActivity,
								baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
							)
							baseActivity.closeProgress()
							return
						} else {
							//查询是否有订单审核权限
							for (ywptb in ywptDetailCategoryAllList) {
								val itemCode = Util.objectTostring(ywptb.code)
								// The scan stops at the first "10008".
								if (itemCode.equals("10008")) {//有订单审核的权限
									havePermission = true
									break
								}
							}
							if (!havePermission) {
								ToastUtils.showShort(
									baseActivity,
									baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
								)
								baseActivity.closeProgress()
								return
							} else {
								//查询对应的订单，然后在回调逻辑中对订单进行审核。
								val pageInfo: MutableMap<String, String> = HashMap<String, String>()
								pageInfo.put("PageSize", "" + 1)
								pageInfo.put("Page", "" + 1)
								pageInfo.put("SortBy", "default")
								pageInfo.put("SortOrder", "desc")

								val condition_map = HashMap<String, Any>()
								condition_map.put("state", "0")
								// ddlxList is a String list holding the single DDLX, for example
								// ["1"].
								val ddlxList = ArrayList<String>()
								val ddlxValue = ddb.ddlx
								ddlxList.add(ddlxValue)
								val ddItemMap = HashMap<String, Any>()
								ddItemMap.put("DDLX", ddlxList)
								val ddID = ddb.guid
								ddItemMap.put("DDID", ddID.toString())
								condition_map.put("dd_condition", ddItemMap)
								// other_condition is an empty Any(), the same shape as in
								// createOrderComplete.
								val otherCondition = Any()
								condition_map.put("other_condition", otherCondition)

								// DDZDCompleteDdshCallback receives the response.
								BHCGNet.SearchNeedPageItem(
									condition_map,
									null,
									pageInfo,
									true,
									DDZDCompleteDdshCallback(baseActivity)
								)
								return;//请求将会在其他的地方中关闭，而不在此地进行关闭
							}
						}
					} else if (ddb.ddlx.equals("5")) {
						baseActivity.closeProgress() //关闭在外部开启的进度条
					} else {
						ToastUtils.showShort(
							baseActivity,
							baseActivity.getString(R.string.order_not_your_or_done)
						)
						baseActivity.closeProgress()
					}
					// This return ends the XYSFTG case after whichever inner path ran.
					return
				} else {
					ToastUtils.showShort(
						baseActivity,
						baseActivity.getString(R.string.order_not_your_or_done)
					)
					baseActivity.closeProgress()
					return
				}
			} else { //可回收物，或订单未审核通过，只处理当前组织的订单
				// Reached by recycle orders of any status and by non-recycle orders with neither
				// flag set to "1". The permission check and search match the branch above, but the
				// result goes to DDZDCompleteDdshAltCallback.
				if (isCurrentOrg) {
					// Same list reference as above, read again for this branch.
					val ywptDetailCategoryAllList: List<YWPTB> =
						YWPT003Fragment.ywptDetailCategoryAllList
					var havePermission = false
					if (ywptDetailCategoryAllList.size == 0) {
						ToastUtils.showShort(
							baseActivity,
							baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
						)
						baseActivity.closeProgress()
						return
					} else {
						//查询是否有订单审核权限
						for (ywptb in ywptDetailCategoryAllList) {
							val itemCode = Util.objectTostring(ywptb.code)
							if (itemCode.equals("10008")) {
								havePermission = true
								break
							}
						}
						if (!havePermission) {
							ToastUtils.showShort(
								baseActivity,
								baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
							)
							baseActivity.closeProgress()
							return
						} else {
							//查询对应的订单，然后在回调逻辑中对订单进行审核。
							val pageInfo: MutableMap<String, String> = HashMap<String, String>()
							pageInfo.put("PageSize", "" + 1)
							pageInfo.put("Page", "" + 1)
							pageInfo.put("SortBy", "default")
							pageInfo.put("SortOrder", "desc")

							val condition_map = HashMap<String, Any>()
							condition_map.put("state", "0")
							val ddlxList = ArrayList<String>()
							val ddlxValue = ddb.ddlx
							ddlxList.add(ddlxValue)
							val ddItemMap = HashMap<String, Any>()
							ddItemMap.put("DDLX", ddlxList)
							val ddID = ddb.guid
							ddItemMap.put("DDID", ddID.toString())
							condition_map.put("dd_condition", ddItemMap)
							val otherCondition = Any()
							condition_map.put("other_condition", otherCondition)

							// Same filter as above, with the result going to
							// DDZDCompleteDdshAltCallback.
							BHCGNet.SearchNeedPageItem(
								condition_map,
								null,
								pageInfo,
								true,
								DDZDCompleteDdshAltCallback(baseActivity)
							)
							return;//请求将会在其他的地方中关闭，而不在此地进行关闭
						}
					}
				} else {
					// Another unit's order here: order_not_your_or_done.
					ToastUtils.showShort(
						baseActivity,
						baseActivity.getString(R.string.order_not_your_or_done)
					)
					baseActivity.closeProgress()
					return
				}
			}
		}

        /**
         * 订单去完成
         */
        fun DDQHComplete(baseActivity: BaseActivity, item: BusinessMessageItemBean, ddb: DDB) {
            // The stored ZZJGID as text, compared with SHJXSID: ZZJGID 42 gives "42", and haveCjSh
            // is true only for an SHJXSID shown as "42".
            val zzjgID = "" + PreferenceController.getPreferenceZZJGID()
            val haveCjSh = Util.objectTostring(ddb.shjxsid) == zzjgID
            val isSftg = Util.objectTostring(ddb.sftg) == "1"
            val isXysftg = Util.objectTostring(ddb.xysftg) == "1"
            // First case: DDLX not "2" with at least one flag set. SFTG wins when both are set.
            if (ddb.ddlx != "2" && (isSftg || isXysftg)) {
                if (isSftg) {
                    // SFTG set: another unit's order gets order_not_your_or_done, this unit's
                    // order none.
                    if (!haveCjSh) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    }
                    baseActivity.closeProgress()
                } else {
                    // XYSFTG set: this unit's DDLX "1" order needs "10013" and runs CRKNet; DDLX
                    // "5" closes quietly; other values get order_not_your_or_done.
                    if (haveCjSh) {
                        if (ddb.ddlx == "1") {
                            // isEmpty is the same test as size == 0 used in the other handlers.
                            if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            var have = false
                            // The loop variable item shadows the parameter only in the loop;
                            // item.distributionId after it is the message item's value.
                            for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(item.code) == "10013") {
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
                                // This path uses JsonListCallback, whose onSuc gets the raw result
                                // as Any; it is cast to JSONObject and its "list" array is read.
                                CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : JsonListCallback() {
                                    override fun onSuc(str: Any) {
                                        val baseObject = str as JSONObject
                                        // org.json's getJSONArray throws JSONException when "list"
                                        // is absent or not an array; that lands in the catch,
                                        // which closes the progress and shows
                                        // order_not_your_or_done.
                                        try {
                                            val jsonModel = baseObject.getJSONArray("list")
                                            // Empty list: order_not_your_or_done. A non-empty list
                                            // shows nothing; both cases close the progress.
                                            if (jsonModel.length() == 0) {
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                            }
                                            baseActivity.closeProgress()
                                        } catch (e: Exception) {
                                            baseActivity.closeProgress()
                                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                        }
                                    }

                                    // Request errors only close the progress; the Throwable is not
                                    // shown.
                                    override fun onErr(msg: Throwable) {
                                        baseActivity.closeProgress()
                                    }
                                })
                            } else {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                            }
                        } else if (ddb.ddlx == "5") {
                            baseActivity.closeProgress()
                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    } else {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                }
            } else {
                // Reached by DDLX "2" orders and by others with neither flag set.
                if (haveCjSh) {
                    if (ddb.ddlx == "1") {
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        // This unit's DDLX "1" order: have tracks "10288", haveRK "10013", haveCF
                        // "10212"; the loop breaks once all three are seen.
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
                        // With "10288": CWDDSHNet first, then CRKNet with "10013" on an empty
                        // list, then DDFPNet with "10212" on an empty list; a non-empty list at
                        // any step just closes the progress.
                        if (have) {
                            val timeSort: MutableMap<String, String> = HashMap()
                            timeSort["PageSize"] = "1"
                            timeSort["Page"] = "1"
                            timeSort["SortBy"] = "default"
                            timeSort["SortOrder"] = "desc"
                            val getLabListParam = HashMap<String, Any>()
                            // As in DDSHComplete, this CWDD query uses CZZT and a fixed DDLX list
                            // of "1" and "2".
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
                            // Paging comes from timeSort; the second argument is a one-entry map
                            // from hashMapOf(Pair(...)).
                            CWDDSHNet.getCWDDBList(getLabListParam, hashMapOf(Pair("", "")), timeSort, true, object : JsonListCallback() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            // Inside the success handler, timeSort,
                                            // getLabListParam and the other locals are redeclared
                                            // and shadow the outer ones, so each nested request
                                            // builds its own maps.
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
                                                CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : JsonListCallback() {
                                                    override fun onSuc(str: Any) {
                                                        val baseObject = str as JSONObject
                                                        try {
                                                            val jsonModel = baseObject.getJSONArray("list")
                                                            if (jsonModel.length() == 0) {
                                                                // With "10212" the DDFPNet step runs; without it
                                                                // order_not_your_or_done is shown.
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
                                                                    DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                                                                // The CRKNet list was not empty: close without a
                                                                // message.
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
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                                                // Neither later code: order_not_your_or_done after
                                                // the empty CWDD list.
                                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                baseActivity.closeProgress()
                                            }
                                        } else {
                                            // The CWDD list was not empty: close without a
                                            // message.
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
                            CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                            DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                            // None of the three codes: here the no-permission message comes last,
                            // after the branches, instead of from an early check.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                        }
                    } else if (ddb.ddlx == "5") {
                        // This unit's DDLX "5" order: have tracks "10013" and haveRK tracks
                        // "10212", names that differ from the DDLX "1" branch, where haveRK tracks
                        // "10013". The chain is CRKNet, then DDFPNet.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var haveRK = false
                        var have = false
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
                            CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : JsonListCallback() {
                                override fun onSuc(str: Any) {
                                    val baseObject = str as JSONObject
                                    try {
                                        val jsonModel = baseObject.getJSONArray("list")
                                        if (jsonModel.length() == 0) {
                                            // An empty CRKNet list leads to DDFPNet when "10212"
                                            // is held, else to order_not_your_or_done.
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
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                            DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                    } else if (ddb.ddlx == "2") {
                        // This unit's DDLX "2" order: codes "10288", "10016" and "10212", the same
                        // chain as DDLX "1" with "10016" in place of "10013".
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
                            CWDDSHNet.getCWDDBList(getLabListParam, hashMapOf(Pair("", "")), timeSort, true, object : JsonListCallback() {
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
                                                CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                                                                    DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                            CRKNet.jianhuoListSearch(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                                                DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                            DDFPNet.getOrderDispatchPageList(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                } else {
                    // Another unit's order: DDLX "5" is tested first and needs "10124"; DDLX "1"
                    // needs "10001"; any other DDLX gets order_not_your_or_done.
                    if (ddb.ddlx == "5") {
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var have = false
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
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
                            // BigInteger from java.lang.String.valueOf of the long ZZJGID: 42
                            // becomes "42" and then 42.
                            val targetId = BigInteger(java.lang.String.valueOf(PreferenceController.getPreferenceZZJGID().toLong()))
                            val ddlxChild = HashMap<String, Any>()
                            ddlxChild["DDLX"] = ddb.ddlx
                            ddlxChild["CJJXSID"] = targetId
                            ddlxChild["DDZT"] = "1"
                            // This is a "like" pair without wildcards. For GUID 987 the value is
                            // ["like", "987"], so only that GUID matches, not one containing it.
                            ddlxChild["DDB.GUID"] = Arrays.asList("like", ddb.guid.toString())
                            ddlx.add(ddlxChild)
                            getLabListParam["DDB"] = ddlx
                            getLabListParam["flag"] = 0
                            getLabListParam["SFXD"] = "1"
                            // The DBNet filter has one map with DDZT "1"; an empty list gives
                            // order_not_your_or_done.
                            DBNet.DiaoBoShenHeLieBiao(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                        // Another unit's DDLX "1" order needs "10001" for the BHCGNet search.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.isEmpty()) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var have = false
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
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
                            // state "1" with identity "lowwer" and SFXD "1", as in the
                            // DDSHComplete search for another unit's order.
                            getLabListParam["state"] = "1"
                            val ddlx: MutableList<Any> = ArrayList()
                            ddlx.add(ddb.ddlx)
                            val ddlx2 = HashMap<String, Any>()
                            ddlx2["DDLX"] = ddlx
                            ddlx2["DDID"] = ddb.guid.toString()
                            getLabListParam["dd_condition"] = ddlx2
                            getLabListParam["identity"] = "lowwer"
                            getLabListParam["SFXD"] = "1"
                            BHCGNet.SearchNeedPageItem(getLabListParam, null, timeSort, true, object : JsonListCallback() {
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
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                }
            }
        }


        // Completes a distribution order (DDFP): picks the search and callback
        // according to the order type and the user's permissions.
        fun DDFPComplete(
            baseActivity: BaseActivity,
            item: BusinessMessageItemBean, ddb: DDB
        ) {
            // The local named equals holds the ownership test; the .equals(...) calls below are
            // member calls on strings, so this Boolean does not interfere with them.
            val id = "" + PreferenceController.getPreferenceZZJGID()
            val equals = Util.objectTostring(ddb.shjxsid).equals(id)
            val shyj = Util.objectTostring(ddb.sftg).equals("1")
            val shhgyj = Util.objectTostring(ddb.xysftg).equals("1")
            // singleType is DDLX "2"; such orders skip the flag checks and go to the ownership
            // block below.
            val singleType = ddb.ddlx.equals("2")
            if (!singleType) {
                // SFTG first: another unit gets order_not_your_or_done; both cases return.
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
                    // XYSFTG set: another unit gets the message; this unit's DDLX "1" needs
                    // "10013" for CRKNet; DDLX "5" closes quietly; other values get
                    // order_not_your_or_done.
                    if (!equals) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    } else if (ddb.ddlx.equals("1")) {
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                        } else {
                            var jianhuo = false
                            for (ywpt in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(ywpt.code).equals("10013")) {
                                    jianhuo = true
                                    break
                                }
                            }
                            if (jianhuo) {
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

                                // ResultCallback here only closes the progress, on success and on
                                // failure; the result text is not read, so no message follows the
                                // query.
                                CRKNet.jianhuoListSearch(
                                    parmsGet1,
                                    null,
                                    parmsSet,
                                    true,
                                    object : ResultCallback() {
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
                    // Ends the XYSFTG case; with neither flag set, execution continues to the
                    // ownership block below.
                    return
                }
            }
            /**
             * 属于你 并且未手已
             */
            if (equals) {
                // This unit's DDLX "1" or "5" order: codes "10288" (taskApi) and "10013"
                // (cancelApi), either one enough.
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
                    if (!taskApi && !cancelApi) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()

                        return
                    }
                    // taskApi takes priority and queries CWDDSHNet with CZZT "0" and the fixed
                    // DDLX list ["1", "2"]; otherwise the CRKNet pick-list query runs.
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
                            object : ResultCallback() {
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
                            object : ResultCallback() {
                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                            })
                    }
                } else if (ddb.ddlx.equals("2")) {
                    // This unit's DDLX "2" order: same as above with "10016" in place of "10013".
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
                            object : ResultCallback() {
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
                            object : ResultCallback() {
                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                            })
                    }
                } else {
                    // This unit's order with another DDLX: order_not_your_or_done.
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()

                }
            } else {
                // Another unit's DDLX "1" order: codes "10214", "10001" and "10007", tried in that
                // priority: DDZXNet summary, then BHCGNet, then DDSHNet.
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

                    if (exceptionState) {
                        // This paging map is typed String to Any, unlike the String-to-String maps
                        // above; the entries are the same.
                        val parmsSet = java.util.HashMap<String, Any>()
                        parmsSet["PageSize"] = "1"
                        parmsSet["Page"] = "1"
                        parmsSet["SortBy"] = "default"
                        parmsSet["SortOrder"] = "desc"
                        val params = HashMap<String, Any>()
                        // Arrays.asList makes a fixed-size one-element list, for example ["1"].
                        val ddlx: List<String> = Arrays.asList(ddb.ddlx)
                        params["DDLX"] = ddlx
                        params["GUID"] = ddb.guid.toString()
                        DDZXNet.GetOrderCenterSummary(
                            params,
                            null,
                            parmsSet,
                            true,
                            object : ResultCallback() {
                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    } else if (jhApi) {
                        // Only "10001" without "10214": BHCGNet with state "1", identity "lowwer"
                        // and SFXD "1".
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
                            object : ResultCallback() {

                                override fun onSuccess(result: String?) {
                                    baseActivity.closeProgress()
                                }

                                override fun onFailed() {
                                    baseActivity.closeProgress()
                                }

                            }
                        )
                    } else {
                        // Only "10007": DDSHNet with two condition maps, DDZT "1" and DDZT "0"
                        // with SHZT "1".
                        val parmsSet = java.util.HashMap<String, Any>()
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
                        // Here the GUID is wrapped in %, so GUID abc gives the pair ["like",
                        // "%abc%"], unlike the bare GUID in the like pairs of the other handlers.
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
                            object : ResultCallback() {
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
                    // Another unit's DDLX "5" order: taskApi tracks "10214", exceptionState
                    // "10124", cancelApi "10007", names that map to different codes than in the
                    // DDLX "1" branch.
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

                    if (!cancelApi && !taskApi && !exceptionState) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // Priority: "10214" leads to the DDZXNet summary, "10124" to DBNet, and
                    // "10007" alone to DDSHNet.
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
                            object : ResultCallback() {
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
                        // BigInteger from the decimal text of ZZJGID, the same value as
                        // BigInteger.valueOf.
                        val zzjgId = BigInteger(PreferenceController.getPreferenceZZJGID().toString())
                        val condition = HashMap<String, Any>()
                        condition["DDLX"] = ddb.ddlx
                        condition["CJJXSID"] = zzjgId
                        condition["DDZT"] = "1"
                        // Again the GUID is wrapped in %: GUID abc becomes "%abc%".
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
                            object : ResultCallback() {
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
                            object : ResultCallback() {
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
                    // Another unit's order with another DDLX: order_not_your_or_done.
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()

                }
            }

        }

        // Checks the order's state and the user's permissions, then starts the matching
        // shipment, transfer or query request.
        fun CKFHComplete(baseActivity: BaseActivity, orderStatus: String, ddb: DDB) {
            // The stored ZZJGID as text for the comparison with SHJXSID.
            val share_zzjgId = "" + PreferenceController.getPreferenceZZJGID()
            val isXSID = Util.objectTostring(ddb.getSHJXSID()).equals(share_zzjgId)
            val isSFTG = Util.objectTostring(ddb.getSFTG()).equals("1")
            val isXYSFTG = Util.objectTostring(ddb.getXYSFTG()).equals("1")
            // DDLX "2" is decided first and only by ownership: this unit's order needs code
            // "10019", and SFTG and XYSFTG are not read for it.
            if(ddb.getDDLX().equals("2")){
                if (isXSID) {
                    //检测权限
                    if (ddb.getDDLX().equals("1") || ddb.getDDLX().equals("5") || ddb.getDDLX().equals("2")) {
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var succes = false
                        for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                            // The scan stops at the first "10019".
                            if (Util.objectTostring(str.getCode()).equals("10019")) {
                                succes = true
                                break
                            }
                        }
                        if (succes) {
                            //出库完成
                            var param = HashMap<String, Any>()
                            param.put("PageSize", "1")
                            param.put("Page", "1")
                            param.put("SortBy", "default")
                            param.put("SortOrder", "desc")
                            var requestMap = HashMap<String, Any>()
                            var ddbMap = HashMap<String, Any>()
                            var sxtj = HashMap<String, Any>()
                            ddbMap.put("FHZT", arrayOf("0", "1"))
                            requestMap.put("DDB", ddbMap)
                            sxtj.put("DDLX", arrayOf(ddb.getDDLX()))
                            var strGUID = ddb.getGUID().toString()
                            sxtj.put("DDID", strGUID);
                            requestMap.put("SXTJ", sxtj)
                            // The same requestMap is passed as both first and second argument.
                            // onSuccess hands the raw response to ChuKuInfo.startChukuInfo and
                            // does not call closeProgress itself; onFailure only closes the
                            // progress.
                            WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                override fun onSuccess(response: Any?) {
                                    ChuKuInfo.startChukuInfo(baseActivity, response)
                                }

                                override fun onFailure(error: Long, msg: String?) {
                                    baseActivity.closeProgress()
                                }
                            })

                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                    } else {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                    }
                } else {
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity.closeProgress()
                }
            }else {
                // SFTG set: this unit's order gets order_not_your_or_done and another unit's order
                // none, the reverse of DDZDComplete, where the message goes to the other unit.
                if (isSFTG) { //结束
                    if (isXSID) {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    }
                    baseActivity.closeProgress()
                    return
                } else if (isXYSFTG) { //已接受
                    if (isXSID) {  //接收者
                        if (ddb.getDDLX().equals("1")) {
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            var success = false
                            for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(str.getCode()).equals("10019")) {
                                    success = true
                                    break
                                }
                            }
                            if (success) {
                                //出库完成
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var ddbMap = HashMap<String, Any>()
                                var sxtj = HashMap<String, Any>()
                                ddbMap.put("FHZT", arrayOf("0", "1"))
                                requestMap.put("DDB", ddbMap)
                                sxtj.put("DDLX", arrayOf(ddb.getDDLX()))
                                var strGUID = ddb.getGUID().toString()
                                sxtj.put("DDID", strGUID);
                                requestMap.put("SXTJ", sxtj)
                                // Same request and ChuKuInfo hand-off as the DDLX "2" branch.
                                WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuInfo.startChukuInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        baseActivity.closeProgress()
                                    }
                                })
                            } else {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                        } else if (ddb.getDDLX().equals("5")) {
                            baseActivity.closeProgress()
                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    } else {
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                } else {
                    // Neither flag and this unit's order: DDLX "1" or "5" needs "10019" and goes
                    // to ChuKuInfo; DDLX "7" or "8" needs "10196" and goes to ChuKuRuKuInfo.
                    if (isXSID) { //接收者
                        if (ddb.getDDLX().equals("1") || ddb.getDDLX().equals("5")) {
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            var success = false
                            for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(str.getCode()).equals("10019")) {
                                    success = true
                                    break
                                }
                            }
                            if (success) {
                                //出库完成
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var ddbMap = HashMap<String, Any>()
                                var sxtj = HashMap<String, Any>()
                                ddbMap.put("FHZT", arrayOf("0", "1"))
                                requestMap.put("DDB", ddbMap)
                                sxtj.put("DDLX", arrayOf(ddb.getDDLX()))
                                var strGUID = ddb.getGUID().toString()
                                sxtj.put("DDID", strGUID);
                                requestMap.put("SXTJ", sxtj)
                                WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuInfo.startChukuInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        baseActivity.closeProgress()
                                    }
                                })

                            } else {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                        } else if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            var success = false
                            for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(str.getCode()).equals("10196")) {
                                    success = true
                                    break
                                }
                            }
                            if (success) {
                                //出库完成
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var ddbMap = HashMap<String, Any>()
                                var sxtj = HashMap<String, Any>()
                                ddbMap.put("FHZT", arrayOf("0", "1"))
                                requestMap.put("DDB", ddbMap)
                                sxtj.put("DDLX", arrayOf(ddb.getDDLX()))
                                var strGUID = ddb.getGUID().toString()
                                sxtj.put("DDID", strGUID);
                                requestMap.put("SXTJ", sxtj)
                                WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        // For DDLX "7" and "8" the response goes to ChuKuRuKuInfo
                                        // instead of ChuKuInfo.
                                        ChuKuRuKuInfo.startChukuInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        baseActivity.closeProgress()
                                    }
                                })

                            } else {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                        } else {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    } else { //发起者

                        //判断当前角色是否有这个功能权限  比方说出库
                        if (ddb.getDDLX().equals("1")) {
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }

                            var isChuKu = false
                            var isQuRen = false
                            var isHuiKuan = false
                            for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(str.getCode()).equals("10214")) {
                                    isChuKu = true
                                    if (isQuRen && isHuiKuan) {
                                        break
                                    }
                                }
                                if (Util.objectTostring(str.getCode()).equals("10001")) {
                                    isQuRen = true
                                    if (isChuKu && isHuiKuan) {
                                        break
                                    }
                                }
                                if (Util.objectTostring(str.getCode()).equals("10007")) {
                                    isHuiKuan = true
                                    if (isChuKu && isQuRen) {
                                        break
                                    }
                                }
                            }
                            if (!(isChuKu || isQuRen || isHuiKuan)) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            // isChuKu: DDZXNet.GetOrderCenterSummary with a DDLX list and the
                            // GUID; ChuKuQuRenInfo receives the response, ddb and both other
                            // flags.
                            if (isChuKu) {
                                //出库
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                requestMap.put("DDLX", Arrays.asList(ddb.getDDLX()))
                                requestMap.put("GUID", ddb.getGUID().toString())
                                DDZXNet.GetOrderCenterSummary(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, isQuRen, isHuiKuan)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        baseActivity.closeProgress()
                                    }
                                })
                                return
                            } else if (isQuRen) {
                                //确认
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                requestMap.put("state", "1")
                                var ddlx = ArrayList<Any>()
                                ddlx.add(ddb.getDDLX())
                                var dd_condition = HashMap<String, Any>()
                                dd_condition.apply {
                                    put("DDLX", ddlx)
                                    put("DDID", ddb.getGUID().toString())

                                }
                                requestMap.put("dd_condition", dd_condition)
                                requestMap.put("identity", "lowwer")
                                requestMap.put("SFXD", "1")
                                BHCGNet.SearchNeedPageItem(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, true, isHuiKuan)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        baseActivity.closeProgress()
                                    }
                                })
                                return
                            } else if (isHuiKuan) {
                                //回款确认
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var DDB = ArrayList<Any>()
                                var zzxx1 = HashMap<String, Any>()
                                var newDDLX = ArrayList<Any>()
                                newDDLX.add(ddb.getDDLX())
                                zzxx1.put("DDZT", "1")
                                zzxx1.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                // The GUID is sent without "%" for a "like" match on it whole.
                                // GUID "ab12" becomes the pair ("like", "ab12").
                                zzxx1.put("DDB.GUID", Arrays.asList("like", ddb.getGUID().toString()))
                                zzxx1.put("DDLX", newDDLX)
                                DDB.add(zzxx1)
                                var zzxx2 = HashMap<String, Any>()
                                zzxx2.put("DDZT", "0")
                                zzxx2.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                zzxx2.put("DDB.GUID", Arrays.asList("like", ddb.getGUID().toString()))
                                zzxx2.put("DDLX", newDDLX)
                                zzxx2.put("SHZT", "1")
                                DDB.add(zzxx2)
                                requestMap.put("DDB", DDB)
                                requestMap.put("flag", 0)
                                requestMap.put("SFXD", "1")
                                DDSHNet.ddshNeedPageItem(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuHuiKuanQuRenInfo.startChukuHuiKuanQuRenInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        // This failure handler calls super.onFailure before
                                        // closeProgress; the handlers for the first two requests
                                        // in this branch do not.
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                            }
                        } else if (ddb.getDDLX().equals("5")) {
                            // Another unit's DDLX "5" order: "10124" replaces "10001", and
                            // responses go to the SalesReturns classes.
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }

                            var isChuKu = false
                            var isQuRen = false
                            var isHuiKuan = false
                            for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(str.getCode()).equals("10214")) {
                                    isChuKu = true
                                    if (isQuRen && isHuiKuan) {
                                        break
                                    }
                                }
                                if (Util.objectTostring(str.getCode()).equals("10124")) {
                                    isQuRen = true
                                    if (isChuKu && isHuiKuan) {
                                        break
                                    }
                                }
                                if (Util.objectTostring(str.getCode()).equals("10007")) {
                                    isHuiKuan = true
                                    if (isChuKu && isQuRen) {
                                        break
                                    }
                                }
                            }
                            if (!(isChuKu || isQuRen || isHuiKuan)) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            if (isChuKu) {
                                //出库
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                requestMap.put("DDLX", Arrays.asList(ddb.getDDLX()))
                                requestMap.put("GUID", ddb.getGUID().toString())
                                DDZXNet.GetOrderCenterSummary(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        SalesReturnsChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, isQuRen, isHuiKuan)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                                return
                            } else if (isQuRen) {
                                //确认
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var zzxx1 = ArrayList<Any>()
                                // The DBNet filter holds one map with DDLX as a plain string,
                                // CJJXSID, DDZT "1" and the GUID pair.
                                var strIDString = BigInteger(PreferenceController.getPreferenceZZJGID().toString())
                                var guidmap = HashMap<String, Any>()
                                guidmap.put("DDLX", ddb.getDDLX())
                                guidmap.put("CJJXSID", strIDString)
                                guidmap.put("DDZT", "1")
                                guidmap.put("DDB.GUID", Arrays.asList("like", ddb.getGUID().toString()))
                                zzxx1.add(guidmap)
                                requestMap.put("DDB", zzxx1)
                                requestMap.put("flag", 0)
                                requestMap.put("SFXD", "1")
                                DBNet.DiaoBoShenHeLieBiao(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        SalesReturnsChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, true, isHuiKuan)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                                return
                            } else if (isHuiKuan) {
                                //回款确认
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var DDB = ArrayList<Any>()
                                var zzxx1 = HashMap<String, Any>()
                                var newDDLX = ArrayList<Any>()
                                newDDLX.add(ddb.getDDLX())
                                zzxx1.put("DDZT", "1")
                                zzxx1.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                zzxx1.put("DDB.GUID", Arrays.asList("like", ddb.getGUID().toString()))
                                zzxx1.put("DDLX", newDDLX)
                                DDB.add(zzxx1)
                                var zzxx2 = HashMap<String, Any>()
                                zzxx2.put("DDZT", "0")
                                zzxx2.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                zzxx2.put("DDB.GUID", Arrays.asList("like", ddb.getGUID().toString()))
                                zzxx2.put("DDLX", newDDLX)
                                zzxx2.put("SHZT", "1")
                                DDB.add(zzxx2)
                                requestMap.put("DDB", DDB)
                                requestMap.put("flag", 0)
                                requestMap.put("SFXD", "1")
                                DDSHNet.ddshNeedPageItem(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        SalesReturnsChuKuHuiKuanQuRenInfo.startChukuHuiKuanQuRenInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                            }

                        } else if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                            // Another unit's DDLX "7" or "8" order: "10196" is needed, and the
                            // response goes to ChuKuRuKuInfo.
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            var success = false
                            for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(str.getCode()).equals("10196")) {
                                    success = true
                                    break
                                }
                            }
                            if (success) {
                                //出库完成
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                var ddbMap = HashMap<String, Any>()
                                var sxtj = HashMap<String, Any>()
                                ddbMap.put("FHZT", arrayOf("0", "1"))
                                requestMap.put("DDB", ddbMap)
                                sxtj.put("DDLX", arrayOf(ddb.getDDLX()))
                                var strGUID = ddb.getGUID().toString()
                                sxtj.put("DDID", strGUID);
                                requestMap.put("SXTJ", sxtj)
                                WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuRuKuInfo.startChukuInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Long, msg: String?) {
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })

                            } else {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                        } else {
                            // Another unit's order with another DDLX: order_not_your_or_done.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    }
                }
            }
        }

        fun WLFHComplete(baseActivity: BaseActivity, item: BusinessMessageItemBean, ddb: DDB) {
            // The string template gives the same text as "" + ZZJGID used elsewhere.
            val currentUserZZJGID = "${PreferenceController.getPreferenceZZJGID()}"
            // 收货检修（寄修）
            val isShouHuoJianXiuJiXiu = Util.objectTostring(ddb.shjxsid).equals(currentUserZZJGID)
            val isWZHQWancheng = Util.objectTostring(ddb.sftg).equals("1")
            val isXiaoYuanWZHQWancheng = Util.objectTostring(ddb.xysftg).equals("1")

            // For DDLX other than "2", SFTG is handled first: this unit's order gets the message
            // and both cases return.
            if (!ddb.ddlx.equals("2")) {
                if (isWZHQWancheng) {
                    if (isShouHuoJianXiuJiXiu) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                    }
                    baseActivity.closeProgress()
                    return
                }

                // XYSFTG set: another unit gets the message; DDLX "5" closes quietly; DDLX other
                // than "1" gets the message; DDLX "1" needs "10019".
                if (isXiaoYuanWZHQWancheng) {
                    if (!isShouHuoJianXiuJiXiu) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    if (ddb.ddlx.equals("5")) {
                        baseActivity.closeProgress()
                        return
                    } else if (!ddb.ddlx.equals("1")) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // 工单权限判断
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    // forEach has no break, so the whole list is scanned; the result equals
                    // stopping at the first "10019".
                    rolesWork.forEach {
                        if (Util.objectTostring(it.code).equals("10019")) {
                            haveRole = true
                        }
                    }

                    if (!haveRole) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // 入库订单列表查询接口－查询完成状态接口
                    val ruKuHeDingDanData = HashMap<String, Any>()
                    ruKuHeDingDanData["PageSize"] = "1"
                    ruKuHeDingDanData["Page"] = "1"
                    ruKuHeDingDanData["SortBy"] = "default"
                    ruKuHeDingDanData["SortOrder"] = "desc"

                    // The filter puts FHZT ["2"] under DDB and SXTJ with a DDLX array and DDID;
                    // the same map is passed as first and second argument.
                    val ruKuHeDingDanCondition = HashMap<String, Any>()
                    val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                    val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                    ruKuHeDingDanCondition1["FHZT"] = arrayOf("2")
                    ruKuHeDingDanCondition["DDB"] = ruKuHeDingDanCondition1
                    ruKuHeDingDanCondition2["DDLX"] = arrayOf(ddb.ddlx)
                    ruKuHeDingDanCondition2["DDID"] = ddb.guid.toString()
                    ruKuHeDingDanCondition["SXTJ"] = ruKuHeDingDanCondition2

                    WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        ruKuHeDingDanCondition,
                        ruKuHeDingDanData,
                        true,
                        WLFHCompleteWlfhCallback(baseActivity))
                    // Ends the XYSFTG case; the block below handles DDLX "2" orders and orders
                    // with neither flag.
                    return
                }
            }

            // 其他情况按是否为收货检修机构处理
            if (isShouHuoJianXiuJiXiu) {
                // This unit's DDLX "1" or "5" order: "10019", then the FHZT ["2"] query handed to
                // WLFHCompleteWlfhAltCallback.
                if (ddb.ddlx.equals("1") || ddb.ddlx.equals("5")) {
                    // 工单权限判断
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    rolesWork.forEach {
                        if (Util.objectTostring(it.code).equals("10019")) {
                            haveRole = true
                        }
                    }

                    if (!haveRole) {

                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // 入库订单列表查询接口－查询完成状态接口
                    val ruKuHeDingDanData = HashMap<String, Any>()
                    ruKuHeDingDanData["PageSize"] = "1"
                    ruKuHeDingDanData["Page"] = "1"
                    ruKuHeDingDanData["SortBy"] = "default"
                    ruKuHeDingDanData["SortOrder"] = "desc"

                    val ruKuHeDingDanCondition = HashMap<String, Any>()
                    val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                    val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                    ruKuHeDingDanCondition1["FHZT"] = arrayOf("2")
                    ruKuHeDingDanCondition["DDB"] = ruKuHeDingDanCondition1
                    ruKuHeDingDanCondition2["DDLX"] = arrayOf(ddb.ddlx)
                    ruKuHeDingDanCondition2["DDID"] = ddb.guid.toString()
                    ruKuHeDingDanCondition["SXTJ"] = ruKuHeDingDanCondition2

                    WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        ruKuHeDingDanCondition,
                        ruKuHeDingDanData,
                        true,
                        WLFHCompleteWlfhAltCallback(baseActivity))
                } else if (ddb.ddlx.equals("2")) {
                    // 工单权限判断
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // This unit's DDLX "2" order needs "10023".
                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    rolesWork.forEach {
                        if (Util.objectTostring(it.code).equals("10023")) {
                            haveRole = true
                        }
                    }

                    if (!haveRole) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // This paging map is typed String to String.
                    val xiaoYuanDingDanWanCheng = HashMap<String, String>()
                    xiaoYuanDingDanWanCheng["PageSize"] = "1"
                    xiaoYuanDingDanWanCheng["Page"] = "1"
                    xiaoYuanDingDanWanCheng["SortBy"] = "default"
                    xiaoYuanDingDanWanCheng["SortOrder"] = "desc"

                    val xiaoYuanDingDanWanChengCondition = HashMap<String, Any>()
                    // SFHS is the Int 0, and SXTJ holds only DDID.
                    xiaoYuanDingDanWanChengCondition["SFHS"] = 0
                    val xiaoYuanDingDanWanChengCondition2 = HashMap<String, Any>()
                    xiaoYuanDingDanWanChengCondition2["DDID"] = (ddb.guid.toString())
                    xiaoYuanDingDanWanChengCondition["SXTJ"] = xiaoYuanDingDanWanChengCondition2

                    // The same map is passed as first and second argument;
                    // WLFHCompleteShhsCallback receives the result.
                    CRKNet.shuhouhuishourukouchaxunxiangyingzhuangtaidingdanliebiao(
                        xiaoYuanDingDanWanChengCondition,
                        xiaoYuanDingDanWanChengCondition,
                        xiaoYuanDingDanWanCheng,
                        true,
                        WLFHCompleteShhsCallback(baseActivity)
                    )
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            } else {
                // Another unit's DDLX "1" or "5" order needs "10020" and runs the stock-in query
                // with SFRK 0 and WLDH.
                if (ddb.ddlx.equals("1") || ddb.ddlx.equals("5")) {
                    // 工单权限判断
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    rolesWork.forEach {
                        if (Util.objectTostring(it.code).equals("10020")) {
                            haveRole = true
                        }
                    }

                    if (!haveRole) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // 入库订单列表查询接口－查询完成状态接口
                    val ruKuHeDingDanData = HashMap<String, Any>()
                    ruKuHeDingDanData["PageSize"] = "1"
                    ruKuHeDingDanData["Page"] = "1"
                    ruKuHeDingDanData["SortBy"] = "default"
                    ruKuHeDingDanData["SortOrder"] = "desc"

                    val ruKuHeDingDanCondition = HashMap<String, Any>()
                    val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                    val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                    ruKuHeDingDanCondition2["SFRK"] = 0
                    ruKuHeDingDanCondition["WLDB"] = ruKuHeDingDanCondition2
                    ruKuHeDingDanCondition1["DDID"] = (ddb.guid.toString())
                    ruKuHeDingDanCondition["dd_condition"] = ruKuHeDingDanCondition1

                    val ruKuHeDingDanCondition3 = HashMap<String, Any>()
                    ruKuHeDingDanCondition3["WLDH"] = (Util.objectTostring(item.logisticeNumber))
                    ruKuHeDingDanCondition["wl_condition"] = ruKuHeDingDanCondition3

                    // The second argument is null; WLFHCompleteBhrkCallback receives the result.
                    WLNet.ruKuDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        null,
                        ruKuHeDingDanData,
                        true,
                        WLFHCompleteBhrkCallback(baseActivity))
                } else {
                    // Another unit's order with another DDLX, including "2":
                    // order_not_your_or_done.
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            }
        }

        fun SHRKComplete(baseActivity: BaseActivity, item: BusinessMessageItemBean, ddb: DDB) {
            val currentUserZZJGID = "${PreferenceController.getPreferenceZZJGID()}"
            // 收货检修（寄修）
            val isShouHuoJianXiuJiXiu = Util.objectTostring(ddb.shjxsid).equals(currentUserZZJGID)

            val isWZHQWancheng = Util.objectTostring(ddb.sftg).equals("1")
            val isXiaoYuanWZHQWancheng = Util.objectTostring(ddb.xysftg).equals("1")

            // For DDLX other than "2", XYSFTG is tested before SFTG, the reverse of WLFHComplete.
            if (!ddb.ddlx.equals("2")) {
                if (isXiaoYuanWZHQWancheng) {
                    // XYSFTG set: this unit's order gets the message; both cases return.
                    if (isShouHuoJianXiuJiXiu) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                    }
                    baseActivity.closeProgress()
                    return
                } else if (isWZHQWancheng) {
                    // SFTG set: this unit's order gets the message; another unit's DDLX "1" or "5"
                    // order needs "10020".
                    if (isShouHuoJianXiuJiXiu) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                        return
                    }
                    if (ddb.ddlx.equals("1") || ddb.ddlx.equals("5")) {
                        // 工单权限判断
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                            return
                        }

                        var haveRole = false
                        val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                        rolesWork.forEach {
                            if (Util.objectTostring(it.code).equals("10020")) {
                                haveRole = true
                            }
                        }

                        if (!haveRole) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()
                            return
                        }

                        // 入库订单列表查询接口－查询完成状态接口
                        val ruKuHeDingDanData = HashMap<String, Any>()
                        ruKuHeDingDanData["PageSize"] = "1"
                        ruKuHeDingDanData["Page"] = "1"
                        ruKuHeDingDanData["SortBy"] = "default"
                        ruKuHeDingDanData["SortOrder"] = "desc"

                        val ruKuHeDingDanCondition = HashMap<String, Any>()
                        val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                        val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                        // SFRK is 1 here, where the matching WLFHComplete query sends 0.
                        ruKuHeDingDanCondition2["SFRK"] = 1
                        ruKuHeDingDanCondition["WLDB"] = ruKuHeDingDanCondition2
                        ruKuHeDingDanCondition1["DDID"] = (ddb.guid.toString())
                        ruKuHeDingDanCondition["dd_condition"] = ruKuHeDingDanCondition1

                        val ruKuHeDingDanCondition3 = HashMap<String, Any>()
                        ruKuHeDingDanCondition3["WLDH"] = (Util.objectTostring(item.logisticeNumber))
                        ruKuHeDingDanCondition["wl_condition"] = ruKuHeDingDanCondition3

                        // Results go to SHRKCompleteBhrkCallback. The two queries below use callbacks
                        // 2 and 3, so each path can be told apart by its callback.
                        WLNet.ruKuDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                            null,
                            ruKuHeDingDanData,
                            true,
                            SHRKCompleteBhrkCallback(baseActivity))
                    } else {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    }
                    // Ends the SFTG case; orders with neither flag, and DDLX "2" orders, continue
                    // below.
                    return
                }
            }

            // 其他情况按是否为收货检修机构处理
            if (isShouHuoJianXiuJiXiu) {
                // This unit's DDLX "1" or "5" order: "10019", then the FHZT ["2"] query handed to
                // SHRKCompleteWlfhCallback; other DDLX values, "2" included, get
                // order_not_your_or_done.
                if (ddb.ddlx.equals("1") || ddb.ddlx.equals("5")) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    rolesWork.forEach {
                        if (Util.objectTostring(it.code).equals("10019")) {
                            haveRole = true
                        }
                    }

                    if (!haveRole) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    val ruKuHeDingDanData = HashMap<String, Any>()
                    ruKuHeDingDanData["PageSize"] = "1"
                    ruKuHeDingDanData["Page"] = "1"
                    ruKuHeDingDanData["SortBy"] = "default"
                    ruKuHeDingDanData["SortOrder"] = "desc"

                    val ruKuHeDingDanCondition = HashMap<String, Any>()
                    val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                    val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                    ruKuHeDingDanCondition1["FHZT"] = arrayOf("2")
                    ruKuHeDingDanCondition["DDB"] = ruKuHeDingDanCondition1
                    ruKuHeDingDanCondition2["DDLX"] = arrayOf(ddb.ddlx)
                    ruKuHeDingDanCondition2["DDID"] = ddb.guid.toString()
                    ruKuHeDingDanCondition["SXTJ"] = ruKuHeDingDanCondition2

                    WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        ruKuHeDingDanCondition,
                        ruKuHeDingDanData,
                        true,
                        SHRKCompleteWlfhCallback(baseActivity))
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            } else {
                // Another unit's DDLX "1" or "5" order: "10020", then the SFRK 1 query handed to
                // SHRKCompleteBhrkAltCallback.
                if (ddb.ddlx.equals("1") || ddb.ddlx.equals("5")) {
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    rolesWork.forEach {
                        if (Util.objectTostring(it.code).equals("10020")) {
                            haveRole = true
                        }
                    }

                    if (!haveRole) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // 入库订单列表查询接口－查询完成状态接口
                    val ruKuHeDingDanData = HashMap<String, Any>()
                    ruKuHeDingDanData["PageSize"] = "1"
                    ruKuHeDingDanData["Page"] = "1"
                    ruKuHeDingDanData["SortBy"] = "default"
                    ruKuHeDingDanData["SortOrder"] = "desc"

                    val ruKuHeDingDanCondition = HashMap<String, Any>()
                    val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                    val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                    ruKuHeDingDanCondition2["SFRK"] = 1
                    ruKuHeDingDanCondition["WLDB"] = ruKuHeDingDanCondition2
                    ruKuHeDingDanCondition1["DDID"] = (ddb.guid.toString())
                    ruKuHeDingDanCondition["dd_condition"] = ruKuHeDingDanCondition1

                    val ruKuHeDingDanCondition3 = HashMap<String, Any>()
                    ruKuHeDingDanCondition3["WLDH"] = (Util.objectTostring(item.logisticeNumber))
                    ruKuHeDingDanCondition["wl_condition"] = ruKuHeDingDanCondition3

                    WLNet.ruKuDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        null,
                        ruKuHeDingDanData,
                        true,
                        SHRKCompleteBhrkAltCallback(baseActivity))
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            }
        }

        fun HSFHComplete(baseActivity: BaseActivity, orderStatus: String, ddb: DDB) {
            val currentUserZZJGID = "${PreferenceController.getPreferenceZZJGID()}"
            // 收货检修（寄修）
            val isShouHuoJianXiuJiXiu = Util.objectTostring(ddb.shjxsid).equals(currentUserZZJGID)

            // Only a DDLX "2" order of this unit passes; all others get order_not_your_or_done and
            // return.
            if (ddb.ddlx.equals("2")) {
                if (!isShouHuoJianXiuJiXiu) {
                    // 不相关。
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                }
            } else {
                // 不相关。
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
                return
            }

            // 工单权限判断
            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                )
                baseActivity.closeProgress()
                return
            }

            var haveRole = false
            for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                // The scan stops at the first "10024".
                if (Util.objectTostring(item.code).equals("10024")) {
                    haveRole = true
                    break
                }
            }

            if (!haveRole) {
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                )

                baseActivity.closeProgress()
                return
            }

            // 去复核
            val ruKuHeDingDanData = HashMap<String, String>()
            ruKuHeDingDanData["PageSize"] = "1"
            ruKuHeDingDanData["Page"] = "1"
            ruKuHeDingDanData["SortBy"] = "default"
            ruKuHeDingDanData["SortOrder"] = "desc"

            val ruKuHeDingDanCondition = HashMap<String, Any>()
            val ruKuHeDingDanCondition1 = HashMap<String, Any>()
            // CRKDB carries CKRK "1", DDLX ["2"] and SHZT ["1", "2", "3"];
            // ArrayList(Arrays.asList(...)) turns each fixed-size list into a resizable ArrayList.
            ruKuHeDingDanCondition1["CKRK"] = "1"
            ruKuHeDingDanCondition1["DDLX"] = ArrayList(Arrays.asList(*arrayOf("2")))
            ruKuHeDingDanCondition1["SHZT"] = ArrayList(Arrays.asList(*arrayOf("1", "2", "3")))
            ruKuHeDingDanCondition["CRKDB"] = ruKuHeDingDanCondition1

            val ruKuHeDingDanCondition2 = HashMap<String, Any>()
            // SXTJ holds only DDID, the GUID as text.
            ruKuHeDingDanCondition2["DDID"] = (ddb.guid.toString())
            ruKuHeDingDanCondition["SXTJ"] = ruKuHeDingDanCondition2

            // The second argument is null, and the result goes to HSFHCompleteHsfh002Callback.
            CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(
                ruKuHeDingDanCondition,
                null,
                ruKuHeDingDanData,
                true,
                HSFHCompleteHsfh002Callback(baseActivity)
            )
        }

        // 申请调拨加载
        fun DBSQComplete(baseActivity: BaseActivity,orderStatus: String,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            // ddb?.shjxsid uses a safe call, but ddb is a non-null parameter, so this reads the
            // same as ddb.shjxsid.
            val iSMyDemand = Util.objectTostring(ddb?.shjxsid) == sHJXSID
            // Only DDLX "7" and "8" are handled; any other value gets order_not_your_or_done.
            if (ddb.ddlx.equals("7") || ddb.ddlx.equals("8")){
                //生成调拨单
                if (iSMyDemand) { //myDemand
                    var hasKch = false
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                        ToastUtils.showShort(baseActivity,baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                        baseActivity.closeProgress()
                        return
                    }else{
                        for (model in YWPT003Fragment.ywptDetailCategoryAllList){
                            // This unit's order needs "10102"; the scan stops at the first match.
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
                    pageMap["PageSize"] = "1"
                    pageMap["Page"] = "1"
                    pageMap["SortBy"] = "default"
                    pageMap["SortOrder"] = "desc"


                    //where
                    val whereMap = HashMap<String, Any>()
                    val ddbCondition = HashMap<String, Any>()
                    // DDLX is a list of both "7" and "8" here, whatever the order's own DDLX;
                    // CJJXSID is ZZJGID.toBigInteger() and DDZT "0".
                    ddbCondition["DDLX"] = arrayListOf("7", "8")
                    ddbCondition["CJJXSID"] = PreferenceController.getPreferenceZZJGID().toBigInteger()
                    ddbCondition["DDZT"] = "0"

                    val like = ArrayList<Any>()
                    like.add("like")
                    // Each operator condition is a two-element list: the operator, then its
                    // operand. For GUID abc the pattern is "abc", without %, so only that
                    // GUID matches.
                    like.add(ddb.guid.toString())
                    ddbCondition["DDB.GUID"] = like

                    val where = ArrayList<HashMap<String, Any>>()
                    where.add(ddbCondition)
                    whereMap["DDB"] = where

                    // JOINS lists "RKCKMC" as a one-element list; this filter carries no flag or
                    // SFXD.
                    whereMap["JOINS"] = arrayListOf("RKCKMC")

                    // DBSQCompleteCallback receives the result.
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
                            // Another unit's order needs "10028".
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
                    // DDLX is the single string "7" in this branch, not the list used for this
                    // unit's orders.
                    ddbCondition["DDLX"] = "7"
                    ddbCondition["CJJXSID"] =
                        PreferenceController.getPreferenceZZJGID().toString().toBigInteger()
                    ddbCondition["DDZT"] = "0"


                    val like = ArrayList<Any>()
                    like.add("like")
                    like.add(ddb.guid.toString())
                    ddbCondition["DDB.GUID"] = like

                    val where = ArrayList<HashMap<String, Any>>()
                    where.add(ddbCondition)
                    whereMap["DDB"] = where

                    whereMap["JOINS"] = arrayListOf("RKCKMC")

                    //判断是否已经生成调拨单
                    whereMap["SFXD"] = "1"
                    // DBSQ is a Boolean true, beside the String SFXD "1".
                    whereMap["DBSQ"] = true

                    // DBSQCompleteTbsqCallback receives the result.
                    DBNet.DiaoBoShenHeLieBiao(
                        whereMap,
                        null,
                        pageMap,
                        true, DBSQCompleteTbsqCallback(baseActivity)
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
            val iSMyDemand = Util.objectTostring(ddb?.shjxsid) == sHJXSID

            // Only DDLX "7" or "8" of this unit reaches the "10193" check; other cases get
            // order_not_your_or_done.
            if (ddb.ddlx.equals("7") || ddb.ddlx.equals("8")){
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
                            if (Util.objectTostring(model.code) == "10193"){
                                hasKch = true
                                break
                            }
                        }
                    }

                    if (hasKch) {
                        val pageMap = HashMap<String, Any>()
                        // PageSize "50000" asks for up to 50000 rows on page 1, unlike the one-row
                        // pages of the single-order checks.
                        pageMap["PageSize"] = "50000"
                        pageMap["Page"] = "1"
                        pageMap["SortBy"] = "default"
                        pageMap["SortOrder"] = "desc"

                        val conditionMap = HashMap<String, Any>()
                        conditionMap["CZLX"] = "0"

                        val ddCondition = HashMap<String, Any>()

                        ddCondition["DDLX"] = arrayListOf("7", "8")

                        // ddb?.guid.toString() calls toString on a nullable value; a null guid
                        // would give the text "null" rather than throw.
                        ddCondition["DDID"] = ddb?.guid.toString()

                        conditionMap["dd_condition"] = ddCondition

                        // DBCK is a Boolean true beside CZLX "0".
                        conditionMap["DBCK"] = true

                        val otherCondition = HashMap<String, Any>()
                        // FPDID comes from item.distributionId through Util.objectTostring.
                        val fpdid = Util.objectTostring(item?.distributionId)
                        otherCondition["FPDID"] = fpdid
                        conditionMap["other_condition"] = otherCondition
                        // DBSHCompleteCallback receives the result.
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
            val iSMyDemand = Util.objectTostring(ddb?.shjxsid) == sHJXSID

            // Same checks and filter as DBSHComplete, code "10193" included.
            if (ddb.ddlx.equals("7") || ddb.ddlx.equals("8")){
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

                        ddCondition["DDID"] = ddb?.guid.toString()

                        conditionMap["dd_condition"] = ddCondition

                        conditionMap["DBCK"] = true

                        val otherCondition = HashMap<String, Any>()
                        val fpdid = Util.objectTostring(item?.distributionId)
                        otherCondition["FPDID"] = fpdid
                        conditionMap["other_condition"] = otherCondition
                        // Only the callback differs: DBZLCompleteCallback.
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
            val iSMyDemand = Util.objectTostring(ddb?.shjxsid) == sHJXSID

            // Same checks and filter as DBSHComplete.
            if (ddb.ddlx.equals("7") || ddb.ddlx.equals("8")){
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

                        ddCondition["DDID"] = ddb?.guid.toString()

                        conditionMap["dd_condition"] = ddCondition

                        conditionMap["DBCK"] = true

                        val otherCondition = HashMap<String, Any>()
                        val fpdid = Util.objectTostring(item?.distributionId)
                        otherCondition["FPDID"] = fpdid
                        conditionMap["other_condition"] = otherCondition
                        // Only the callback differs: DBFPCompleteCallback.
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
            val iSMyDemand = Util.objectTostring(ddb?.shjxsid) == sHJXSID

            // DDLX "7" or "8" is the only test before the permission check for "10194".
            if (ddb.ddlx.equals("7") || ddb.ddlx.equals("8")){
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
                    // Up to 50000 rows on page 1, default sort.
                    pageMap["PageSize"] = "50000"
                    pageMap["Page"] = "1"
                    pageMap["SortBy"] = "default"
                    pageMap["SortOrder"] = "desc"

                    val conditionMap = HashMap<String, Any>()

                    val wlCondition = HashMap<String, Any>()
                    // WLDB holds DDLX ["7", "8"] and SFRK as the text "0", where CGFHComplete
                    // sends SFRK as the Int 0.
                    wlCondition["DDLX"] = arrayListOf("7", "8")
                    wlCondition["SFRK"] = "0"

                    conditionMap["WLDB"] = wlCondition

                    val ddConditon = HashMap<String, Any>()
                    ddConditon["DDID"] = ddb?.guid.toString()
                    conditionMap["dd_condition"] = ddConditon

                    val wlidConditon = HashMap<String, Any>()
                    // WLDH comes from item.logisticeNumber through Util.objectTostring.
                    val wlid = Util.objectTostring(item?.logisticeNumber)
                    wlidConditon["WLDH"] = wlid
                    conditionMap["wl_condition"] = wlidConditon
                    // conditionMap is passed as both first and second argument;
                    // DBFHCompleteCallback receives the result.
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

        fun DBRKComplete(baseActivity: BaseActivity,item: BusinessMessageItemBean,ddb: DDB){
            val sHJXSID = "${PreferenceController.getPreferenceZZJGID()}"
            val iSMyDemand = Util.objectTostring(ddb?.shjxsid) == sHJXSID

            // Same DDLX test and "10194" check as DBFHComplete.
            if (ddb.ddlx.equals("7") || ddb.ddlx.equals("8")){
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
                    // SortBy is "DDID" here instead of "default".
                    pageMap["SortBy"] = "DDID"
                    pageMap["SortOrder"] = "desc"

                    val conditionMap = HashMap<String, Any>()

                    val wlCondition = HashMap<String, Any>()
                    wlCondition["DDLX"] = arrayListOf("7", "8")
                    // SFRK is the text "1", where DBFHComplete sends "0".
                    wlCondition["SFRK"] = "1"

                    conditionMap["WLDB"] = wlCondition

                    val ddConditon = HashMap<String, Any>()
                    ddConditon["DDID"] = ddb?.guid.toString()
                    conditionMap["dd_condition"] = ddConditon

                    val wlidConditon = HashMap<String, Any>()
                    val wlid = Util.objectTostring(item?.logisticeNumber)
                    wlidConditon["WLDH"] = wlid
                    conditionMap["wl_condition"] = wlidConditon
                    // conditionMap is passed twice; DBRKCompleteCallback receives the result.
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
