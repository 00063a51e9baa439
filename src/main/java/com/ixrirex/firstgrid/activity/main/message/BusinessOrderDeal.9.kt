package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import java.util.Arrays

/**
 * Decides from an order's type, its sftg and xysftg flags and the current user's organization
 * whether a message action may go on, and starts the matching order query. Every refusal closes
 * the progress indicator before returning, with or without a toast.
 */
class BusinessOrderDeal {
    companion object {
        fun WLFHComplete(baseActivity: BaseActivity, item: BusinessMessageItemBean, ddb: DDB) {
            // The string template turns a null preference into the text "null", so this side of
            // the comparison is never null.
            val currentUserZZJGID = "${PreferenceController.getPreferenceZZJGID()}"
            // 收货检修（寄修）
            val isShouHuoJianXiuJiXiu = Util.objectTostring(ddb.shjxsid).equals(currentUserZZJGID)
            val isWZHQWancheng = Util.objectTostring(ddb.sftg).equals("1")
            val isXiaoYuanWZHQWancheng = Util.objectTostring(ddb.xysftg).equals("1")

            // Type "2" orders skip both completion flags and go straight to the organization
            // branch below. For other types sftg is tested before xysftg, so an order with both
            // set to "1" is stopped by the first check.
            if (!ddb.ddlx.equals("2")) {
                // With sftg "1" the flow always ends here. Only the receiving organization sees
                // the toast; any other organization is stopped silently.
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

                // With xysftg "1", only the receiving organization may go on, and only for type
                // "1". Type "5" stops silently and every other type gets the toast.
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
                        // An empty category list refuses the action before any role code is looked
                        // at.
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                        return
                    }

                    // This path needs a category with code "10019". The list is the shared one
                    // held on YWPT003Fragment, not data from this order.
                    var haveRole = false
                    val rolesWork = YWPT003Fragment.ywptDetailCategoryAllList
                    // forEach has no early exit, so every entry is checked even after a match.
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
                    // All paging values are strings. Page "1" with PageSize "1" asks for at most
                    // one order, the first under SortBy "default" in descending order.
                    ruKuHeDingDanData["PageSize"] = "1"
                    ruKuHeDingDanData["Page"] = "1"
                    ruKuHeDingDanData["SortBy"] = "default"
                    ruKuHeDingDanData["SortOrder"] = "desc"

                    val ruKuHeDingDanCondition = HashMap<String, Any>()
                    val ruKuHeDingDanCondition1 = HashMap<String, Any>()
                    val ruKuHeDingDanCondition2 = HashMap<String, Any>()
                    // FHZT sits under "DDB", while the type and id sit under "SXTJ". The type goes
                    // as a one-element array and the id as a plain string; for example ddlx "1"
                    // gives DDLX ["1"].
                    ruKuHeDingDanCondition1["FHZT"] = arrayOf("2")
                    ruKuHeDingDanCondition["DDB"] = ruKuHeDingDanCondition1
                    ruKuHeDingDanCondition2["DDLX"] = arrayOf(ddb.ddlx)
                    ruKuHeDingDanCondition2["DDID"] = ddb.guid.toString()
                    ruKuHeDingDanCondition["SXTJ"] = ruKuHeDingDanCondition2

                    // The same condition map is passed as both of the first two arguments. Unlike
                    // the early exits, this path does not close the progress indicator here.
                    WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        ruKuHeDingDanCondition,
                        ruKuHeDingDanData,
                        true,
                        WLFHCompleteCallback1(baseActivity))
                    // Without this return the call would fall through to the organization branch
                    // and send a second query for the same order.
                    return
                }
            }

            // 其他情况按是否为收货检修机构处理
            if (isShouHuoJianXiuJiXiu) {
                // The receiving organization with type "1" or "5" needs role "10019" and queries
                // by shipment state FHZT "2".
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
                        WLFHCompleteCallback2(baseActivity))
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

                    // A type "2" order for the receiving organization needs role "10023" instead.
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

                    // This map is typed String to String. The condition below carries SFHS as the
                    // integer 0, not a string.
                    val xiaoYuanDingDanWanCheng = HashMap<String, String>()
                    xiaoYuanDingDanWanCheng["PageSize"] = "1"
                    xiaoYuanDingDanWanCheng["Page"] = "1"
                    xiaoYuanDingDanWanCheng["SortBy"] = "default"
                    xiaoYuanDingDanWanCheng["SortOrder"] = "desc"

                    val xiaoYuanDingDanWanChengCondition = HashMap<String, Any>()
                    xiaoYuanDingDanWanChengCondition["SFHS"] = 0
                    val xiaoYuanDingDanWanChengCondition2 = HashMap<String, Any>()
                    xiaoYuanDingDanWanChengCondition2["DDID"] = (ddb.guid.toString())
                    xiaoYuanDingDanWanChengCondition["SXTJ"] = xiaoYuanDingDanWanChengCondition2

                    // Goes to CRKNet rather than WLNet, again with the condition map in both of
                    // the first two arguments.
                    CRKNet.shuhouhuishourukouchaxunxiangyingzhuangtaidingdanliebiao(
                        xiaoYuanDingDanWanChengCondition,
                        xiaoYuanDingDanWanChengCondition,
                        xiaoYuanDingDanWanCheng,
                        true,
                        WLFHCompleteCallback3(baseActivity)
                    )
                } else {
                    // Any type other than "1", "2" or "5" ends here.
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            } else {
                // An organization other than the receiving one needs role "10020". It queries by
                // waybill and SFRK instead of by shipment state.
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
                    // SFRK is the integer 0 here. SHRKComplete sends 1 in the same shape.
                    ruKuHeDingDanCondition2["SFRK"] = 0
                    ruKuHeDingDanCondition["WLDB"] = ruKuHeDingDanCondition2
                    ruKuHeDingDanCondition1["DDID"] = (ddb.guid.toString())
                    ruKuHeDingDanCondition["dd_condition"] = ruKuHeDingDanCondition1

                    val ruKuHeDingDanCondition3 = HashMap<String, Any>()
                    // The waybill number comes from the message item, not from the order record.
                    ruKuHeDingDanCondition3["WLDH"] = (Util.objectTostring(item.logisticeNumber))
                    ruKuHeDingDanCondition["wl_condition"] = ruKuHeDingDanCondition3

                    // The second argument is null here, where the FHZT queries pass the condition
                    // map again.
                    WLNet.ruKuDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                        null,
                        ruKuHeDingDanData,
                        true,
                        WLFHCompleteCallback4(baseActivity))
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            }
        }

        /**
         * Has the same shape as WLFHComplete, but xysftg is tested before sftg and the outcome of
         * each flag is different.
         */
        fun SHRKComplete(baseActivity: BaseActivity, item: BusinessMessageItemBean, ddb: DDB) {
            val currentUserZZJGID = "${PreferenceController.getPreferenceZZJGID()}"
            // 收货检修（寄修）
            val isShouHuoJianXiuJiXiu = Util.objectTostring(ddb.shjxsid).equals(currentUserZZJGID)

            val isWZHQWancheng = Util.objectTostring(ddb.sftg).equals("1")
            val isXiaoYuanWZHQWancheng = Util.objectTostring(ddb.xysftg).equals("1")

            if (!ddb.ddlx.equals("2")) {
                // With xysftg "1" the flow always ends here, and only the receiving organization
                // gets a toast.
                if (isXiaoYuanWZHQWancheng) {
                    if (isShouHuoJianXiuJiXiu) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                    }
                    baseActivity.closeProgress()
                    return
                } else if (isWZHQWancheng) {
                    if (isShouHuoJianXiuJiXiu) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                        return
                    }
                    // Only types "1" and "5" are accepted. Any other type gets the toast and then
                    // reaches the return below.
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
                        // SFRK is the integer 1 here. WLFHComplete sends the integer 0 in the same
                        // query shape, so keep it numeric.
                        ruKuHeDingDanCondition2["SFRK"] = 1
                        ruKuHeDingDanCondition["WLDB"] = ruKuHeDingDanCondition2
                        ruKuHeDingDanCondition1["DDID"] = (ddb.guid.toString())
                        ruKuHeDingDanCondition["dd_condition"] = ruKuHeDingDanCondition1

                        val ruKuHeDingDanCondition3 = HashMap<String, Any>()
                        ruKuHeDingDanCondition3["WLDH"] = (Util.objectTostring(item.logisticeNumber))
                        ruKuHeDingDanCondition["wl_condition"] = ruKuHeDingDanCondition3

                        // Results go to SHRKCompleteCallback1. The two queries below use callbacks
                        // 2 and 3, so each path can be told apart by its callback.
                        WLNet.ruKuDingDanLieBiaoChaXunWithParams(ruKuHeDingDanCondition,
                            null,
                            ruKuHeDingDanData,
                            true,
                            SHRKCompleteCallback1(baseActivity))
                    } else {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.order_not_your_or_done)
                        )
                        baseActivity.closeProgress()
                    }
                    // Keeps the sftg case from reaching the organization branch below, which would
                    // start a second query.
                    return
                }
            }

            // 其他情况按是否为收货检修机构处理
            if (isShouHuoJianXiuJiXiu) {
                // Reached for type "2", or when neither flag is "1". Neither branch below accepts
                // type "2", so it always ends in the "not yours or done" toast.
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
                        // In this function the receiving organization needs "10019" and every
                        // other organization needs "10020". This is the same split as the
                        // organization branch of WLFHComplete.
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
                        SHRKCompleteCallback2(baseActivity))
                } else {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.order_not_your_or_done)
                    )
                    baseActivity.closeProgress()
                }
            } else {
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
                    // This is the same SFRK 1 query as in the sftg path above, sent here when
                    // neither flag is "1".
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
                        SHRKCompleteCallback3(baseActivity))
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

            // Only type "2" orders whose receiving organization is the current user's get past
            // these checks; every other case stops with the same toast.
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
            // Unlike the forEach scans elsewhere, this loop stops at the first "10024" entry. The
            // result is the same either way.
            for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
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
            // CKRK is the string "1", not a number.
            ruKuHeDingDanCondition1["CKRK"] = "1"
            // DDLX and SHZT are sent as ArrayLists of strings, not as the arrayOf filters used in
            // the other queries. SHZT matches states "1", "2" and "3".
            ruKuHeDingDanCondition1["DDLX"] = ArrayList(Arrays.asList(*arrayOf("2")))
            ruKuHeDingDanCondition1["SHZT"] = ArrayList(Arrays.asList(*arrayOf("1", "2", "3")))
            ruKuHeDingDanCondition["CRKDB"] = ruKuHeDingDanCondition1

            val ruKuHeDingDanCondition2 = HashMap<String, Any>()
            // The order id is the only filter under "SXTJ". Every other filter sits under "CRKDB".
            ruKuHeDingDanCondition2["DDID"] = (ddb.guid.toString())
            ruKuHeDingDanCondition["SXTJ"] = ruKuHeDingDanCondition2

            // The second argument is null, and the result goes to HSFHCompleteCallback1.
            CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(
                ruKuHeDingDanCondition,
                null,
                ruKuHeDingDanData,
                true,
                HSFHCompleteCallback1(baseActivity)
            )
        }

    }
}
