package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap

/**
 * Stateless holder for the order-completion dispatch. It builds a one-row query for the chosen
 * service and leaves the outcome to a per-branch callback.
 */
class BusinessOrderDeal {

    companion object {
        // 订单完成处理
        fun createOrderComplete(baseActivity: BaseActivity, orderStatus: String, ddb: DDB) {
            val preferenceZZJGID = "" + PreferenceController.getPreferenceZZJGID()
            val isMine: Boolean = (Util.objectTostring(ddb.getSHJXSID()) == preferenceZZJGID)
            val SFTG = (Util.objectTostring(ddb.getSFTG()) == "1")
            val XYSFTG = (Util.objectTostring(ddb.getXYSFTG()) == "1")
            val isGongwu: Boolean = ddb.getDDLX() == "2"

            // XYSFTG is tested before SFTG, so when both are "1" this branch wins and SFTG is
            // never looked at. Type "2" orders always skip this branch and the SFTG branch, and go
            // straight to the DDLX dispatch further down.
            if (!isGongwu && XYSFTG) {
                if (isMine) {
                    if (ddb.getDDLX() == "1") {
                        // An empty permission list and a list without the needed code both end
                        // with the same no-permission toast.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(
                                baseActivity,
                                baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                            )
                            baseActivity.closeProgress()

                            return
                        } else {
                            var XYTG = false
                            for (i in YWPT003Fragment.ywptDetailCategoryAllList) {
                                if (Util.objectTostring(i.getCode()) == "10008") {
                                    XYTG = true
                                    break
                                }
                            }
                            // 没有完成订单的业务权限
                            if (XYTG) {
                                val pageItem: MutableMap<String, Any> = HashMap()
                                // PageSize and Page of "1" ask for a single row of the first page.
                                // That is enough to learn whether any match exists for this DDID.
                                pageItem.put("PageSize", "1")
                                pageItem.put("Page", "1")
                                pageItem.put("SortBy", "default")
                                pageItem.put("SortOrder", "desc")

                                val map = HashMap<String, Any>()
                                map.put("state", "0")

                                val distList: MutableList<Any> = ArrayList()
                                distList.add(ddb.getDDLX())

                                val DDMap: MutableMap<String, Any> = HashMap()
                                DDMap.put("DDLX", distList as Any)
                                DDMap.put("DDID", ddb.getGUID().toString())

                                map.put("dd_condition", DDMap as Any)
                                // other_condition is always sent, with a bare Any() value. The
                                // type "1" path at 265 leaves it out and sends identity and SFXD
                                // instead.
                                map.put("other_condition", Any())

                                BHCGNet.SearchNeedPageItem(
                                    map,
                                    null,
                                    pageItem,
                                    true,
                                    CreateOrderCompleteCallback1(baseActivity)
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
                        // This is reached when the order is the user's own, XYSFTG is set and the
                        // type is not "1". It closes the progress with no toast. Type "2" cannot
                        // get here because isGongwu excludes it.
                        baseActivity.closeProgress()
                        return
                    }
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                }
                // This return keeps every XYSFTG order away from the DDLX dispatch below, even
                // when the inner branch has already started a request.
                return
            } else if (!isGongwu) {
                if (SFTG) {
                    // With SFTG set, the user's own order is refused. Only orders belonging to
                    // another org go on to the permission check.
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
                                    if (Util.objectTostring(i.getCode()) == "10007") {
                                        isSubmit = true
                                        break
                                    }
                                }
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
                                    DDBSub.put("DDLX", DDLX as Any)
                                    val BMID = PreferenceController.getPreferenceZZJGID()
                                    // BigInteger.valueOf takes a long, so the stored id goes into
                                    // the query as a number. The ownership check at 23 uses its
                                    // string form.
                                    val bmidInt = BigInteger.valueOf(BMID)
                                    DDBSub["CJJXSID"] = bmidInt
                                    DDBSub["SHZT"] = "0"
                                    val condition: MutableList<String> = java.util.ArrayList()
                                    condition.add("like")
                                    // The GUID check is a two-element [operator, operand] list.
                                    // For a GUID "abc" the operand is "%abc%", which matches any
                                    // GUID containing it, not only an exact match.
                                    condition.add("%" + ddb.getGUID().toString() + "%")
                                    DDBSub.put("DDB.GUID", condition as Any)

                                    DDB.add(DDBSub)

                                    val all: MutableMap<String, Any> = java.util.HashMap()

                                    all.put("DDB", DDB as Any)
                                    // flag 0 and SFXD "1" are sent the same way in all three DDSH
                                    // queries, at 238 and 349 as well.
                                    all.put("flag", 0)
                                    all.put("SFXD", "1")

                                    // Each call site has its own callback class. Callbacks 3 and 5
                                    // also receive XYTG and ddb; the others get only baseActivity.
                                    DDSHNet.ddshNeedPageItem(all, null, pageItem, true, CreateOrderCompleteCallback2(baseActivity))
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
                    // SFTG orders never reach the dispatch below, whichever inner branch ran.
                    return
                }
            }

            // Only type "2" orders, or orders where neither XYSFTG nor SFTG is "1", reach this
            // dispatch.
            if (ddb.getDDLX() == "1") {
                if (isMine) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                    return
                } else {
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
                        // The two flags are set independently. The loop breaks early only once
                        // both codes are found, so the order of entries in the list does not
                        // matter. With only one code present, the whole list is scanned.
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

                        if (isSubmit || XYTG) {
                            // 10007 takes priority. When both codes are granted, the DDSH query
                            // runs and XYTG goes to the callback, so the 10001 grant is still
                            // known there.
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
                                DDBSub.put("DDLX", DDLX as Any)
                                val BMID = PreferenceController.getPreferenceZZJGID()
                                val bmidInt = BigInteger.valueOf(BMID)
                                DDBSub["CJJXSID"] = bmidInt
                                DDBSub["SHZT"] = "0"
                                val condition: MutableList<String> = java.util.ArrayList()
                                condition.add("like")
                                condition.add("%" + ddb.getGUID().toString() + "%")
                                DDBSub.put("DDB.GUID", condition as Any)

                                DDB.add(DDBSub)

                                val all: MutableMap<String, Any> = java.util.HashMap()

                                all.put("DDB", DDB as Any)
                                all.put("flag", 0)
                                all.put("SFXD", "1")

                                DDSHNet.ddshNeedPageItem(all, null, pageItem, true, CreateOrderCompleteCallback3(
                                    XYTG, baseActivity, ddb))
                            } else {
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
                                DDMap["DDLX"] = distList as Any
                                DDMap["DDID"] = ddb.getGUID().toString()

                                map["dd_condition"] = DDMap as Any
                                // identity is sent as "lowwer" exactly as written, and SFXD as
                                // "1". This is the only BHCG query that carries these keys.
                                map["identity"] = "lowwer"
                                map["SFXD"] = "1"

                                BHCGNet.SearchNeedPageItem(
                                    map,
                                    null,
                                    pageItem,
                                    true,
                                    CreateOrderCompleteCallback4(baseActivity)
                                )
                            }
                        } else {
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
                            // 10007 takes priority over 10124, the same way as for type "1". XYTG
                            // is passed to the callback.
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
                                DDBSub.put("DDLX", DDLX as Any)
                                val BMID = PreferenceController.getPreferenceZZJGID()
                                val bmidInt = BigInteger.valueOf(BMID)
                                DDBSub["CJJXSID"] = bmidInt
                                DDBSub["SHZT"] = "0"
                                val condition: MutableList<String> = java.util.ArrayList()
                                condition.add("like")
                                condition.add("%" + ddb.getGUID().toString() + "%")
                                DDBSub.put("DDB.GUID", condition as Any)

                                DDB.add(DDBSub)

                                val all: MutableMap<String, Any> = java.util.HashMap()

                                all.put("DDB", DDB as Any)
                                all.put("flag", 0)
                                all.put("SFXD", "1")

                                DDSHNet.ddshNeedPageItem(all, null, pageItem, true, CreateOrderCompleteCallback5(
                                    XYTG, baseActivity, ddb))
                            } else {
                                val pageItem: MutableMap<String, Any> = HashMap()
                                pageItem["PageSize"] = "1"
                                pageItem["Page"] = "1"
                                pageItem["SortBy"] = "default"
                                pageItem["SortOrder"] = "desc"

                                val all: MutableMap<String, Any> = HashMap()

                                val mParamDDB: MutableList<Any> = java.util.ArrayList()

                                val BMID = PreferenceController.getPreferenceZZJGID()
                                // Here the id is parsed from its decimal string instead of going
                                // through valueOf, which gives the same BigInteger value.
                                val bmidInt = BigInteger(BMID.toString())
                                val mParamDDB1: MutableMap<String, Any> = java.util.HashMap()
                                // In this query DDLX is a plain value, not a one-element list as
                                // in the DDSH queries.
                                mParamDDB1.put("DDLX", ddb.getDDLX())
                                mParamDDB1.put("CJJXSID", bmidInt)
                                mParamDDB1.put("DDZT", "0")
                                mParamDDB1.put("SHZT", "0")

                                val mCondition: MutableList<String> = java.util.ArrayList()
                                mCondition.add("like")
                                mCondition.add("%" + ddb.getGUID().toString() + "%")
                                mParamDDB1.put("DDB.GUID", mCondition as Any)
                                mParamDDB.add(mParamDDB1)

                                // The DDB list holds two entries. Both have the same type, the
                                // same creator org, DDZT "0" and the same GUID match. The first
                                // has SHZT "0"; the second has SHZT "1" with WBSHZT "0".
                                val mParamDDBS: MutableMap<String, Any> = java.util.HashMap()
                                mParamDDBS.put("DDLX", ddb.getDDLX())
                                mParamDDBS.put("CJJXSID", bmidInt)
                                mParamDDBS.put("DDZT", "0")
                                mParamDDBS.put("SHZT", "1")
                                mParamDDBS.put("WBSHZT", "0")
                                val mConditionS: MutableList<String> = java.util.ArrayList()
                                mConditionS.add("like")
                                mConditionS.add("%" + ddb.getGUID().toString() + "%")
                                mParamDDBS.put("DDB.GUID", mConditionS as Any)
                                mParamDDB.add(mParamDDBS)

                                all["DDB"] = mParamDDB as Any
                                all["flag"] = 0
                                all["SFXD"] = "1"

                                DBNet.DiaoBoShenHeLieBiao(all, null, pageItem, true, CreateOrderCompleteCallback6(
                                    baseActivity))
                            }
                        } else {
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
                // Type "2" is the reverse of types "1" and "5": only the user's own order may go
                // on, and it needs code 10008.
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
                            DDMap["DDLX"] = distList as Any
                            DDMap["DDID"] = ddb.getGUID().toString()

                            map["dd_condition"] = DDMap as Any
                            map["other_condition"] = Any()

                            BHCGNet.SearchNeedPageItem(
                                map,
                                null,
                                pageItem,
                                true,
                                CreateOrderCompleteCallback7(baseActivity)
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
                // Any other order type with neither flag set closes the progress without a toast.
                baseActivity.closeProgress()
                return
            }
        }
    }
}
