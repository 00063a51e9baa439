package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import java.math.BigInteger
import java.util.Arrays

class BusinessOrderDeal {

    companion object {
        // Runs the shipment-confirmation step for an order, choosing a query from
        // the order type, the permission list and the order's state.
        fun CGFHComplete(
            baseActivity: BaseActivity,
            item: BusinessMessageItemBean,
            ddb: DDB
        ) {
            //判断当前登录的单位是不是订单的SHJXSID
            val isCurrentLoggedUnit = Util.objectTostring(ddb.getSHJXSID()) == "" + PreferenceController.getPreferenceZZJGID()
            val isDeliverAgg = Util.objectTostring(ddb.getSFTG()) == "1"
            val isBuySendAgg = Util.objectTostring(ddb.getXYSFTG()) == "1"
            // Only order types "1" and "5" go on. Any other type just closes the progress
            // indicator, with no toast.
            if (ddb.getDDLX() != "1" && ddb.getDDLX() != "5") {
                baseActivity.closeProgress()
            } else if (isBuySendAgg) {
                // XYSFTG is tested before SFTG, so when both are "1" this branch wins and the
                // order is rejected.
                ToastUtils.showShort(
                    baseActivity,
                    baseActivity.getString(R.string.order_not_your_or_done)
                )
                baseActivity.closeProgress()
            } else if (isDeliverAgg) {
                // With SFTG "1", only a unit other than SHJXSID may go on; the SHJXSID unit itself
                // gets the not-yours-or-done toast below.
                if (!isCurrentLoggedUnit) {
                    // An empty permission list and a list without the needed code end the same
                    // way: a toast, then the progress is closed.
                    if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                        ToastUtils.showShort(
                            baseActivity,
                            baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                        )
                        baseActivity.closeProgress()
                    } else {
                        var ckcrflag = false
                        // This loop variable shadows the item parameter only inside the loop. The
                        // scan stops at the first entry with code "10020".
                        for (item in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(item.getCode()) == "10020") {
                                ckcrflag = true
                                break
                            }
                        }
                        if (ckcrflag) {
                            // Page 1 with PageSize 1 asks for at most one matching row.
                            val param = HashMap<String, Any>()
                            param["PageSize"] = "1"
                            param["Page"] = "1"
                            param["SortBy"] = "default"
                            param["SortOrder"] = "desc"
                            val ruKuDingDanLieBiaoChaXunParam = HashMap<String, Any>()
                            val ddParams = HashMap<String, Any>()
                            val dbParams = HashMap<String, Any>()
                            // SFRK is sent as the number 0, not as a string like the other flags.
                            dbParams["SFRK"] = 0
                            ruKuDingDanLieBiaoChaXunParam["WLDB"] = dbParams
                            ddParams["DDID"] = ddb.getGUID().toString()
                            ruKuDingDanLieBiaoChaXunParam["dd_condition"] = ddParams
                            val wlParams = HashMap<String, Any>()
                            // Outside the loop, item is the function parameter again, so the
                            // logistics number comes from the message item, not from a permission
                            // entry.
                            wlParams["WLDH"] = Util.objectTostring(item.getLogisticeNumber())
                            ruKuDingDanLieBiaoChaXunParam["wl_condition"] = wlParams

                            // The progress indicator is not closed on this path; the callback
                            // receives baseActivity.
                            WLNet.ruKuDingDanLieBiaoChaXunWithParams(
                                ruKuDingDanLieBiaoChaXunParam,
                                null,
                                param,
                                true,
                                CGFHCompleteCallback1(baseActivity)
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
                }

            } else if (isCurrentLoggedUnit) {
                // Reached only when neither SFTG nor XYSFTG is "1" and the logged-in unit is
                // SHJXSID. Permission code "10008" is required.
                if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                    )
                    baseActivity.closeProgress()
                } else {
                    var bcckflag = false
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
                        // DDLX goes into the query as a one-element list.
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
                            CGFHCompleteCallback2(baseActivity)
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
                // Reached for type "1" orders when neither flag is "1" and the logged-in unit is
                // not SHJXSID.
                if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                    ToastUtils.showShort(
                        baseActivity,
                        baseActivity.getString(R.string.you_have_no_permission_to_do_the_business)
                    )
                    baseActivity.closeProgress()
                } else {
                    var sendListFlag = false
                    var orderSetProductFlag = false
                    // The scan ends early only after both "10007" and "10001" have been seen;
                    // otherwise it runs to the end of the list.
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

                        // When both permissions are present, the "10007" query is used and
                        // orderSetProductFlag is handed to the callback. The BHCG query below runs
                        // only when "10001" is present without "10007".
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
                            // The organisation id is sent here as a BigInteger, while the SHJXSID
                            // check at the top compares it as a string.
                            ddshConditionOne["CJJXSID"] =
                                BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                            // The GUID is wrapped for a substring match; for example, a GUID abc
                            // gives ["like", "%abc%"].
                            ddshConditionOne["DDB.GUID"] = Arrays.asList(
                                "like",
                                "%" + ddb.getGUID().toString() + "%"
                            )
                            ddshConditionOne["DDLX"] = onePropertyArray
                            // First condition set: DDZT "1". The second set below takes DDZT "0"
                            // with SHZT "1". Both sets also carry CJJXSID, the GUID match and
                            // DDLX.
                            ddshConditionList.add(ddshConditionOne)
                            val ddshConditionTwo = HashMap<String, Any>()
                            //2
                            ddshConditionTwo["DDZT"] = "0"
                            ddshConditionTwo["CJJXSID"] =
                                BigInteger.valueOf(PreferenceController.getPreferenceZZJGID())
                            ddshConditionTwo["DDB.GUID"] = Arrays.asList(
                                "like",
                                "%" + ddb.getGUID().toString() + "%"
                            )
                            // Both condition sets hold the same onePropertyArray instance, so a
                            // later change to it changes both.
                            ddshConditionTwo["DDLX"] = onePropertyArray
                            ddshConditionTwo["SHZT"] = "1"
                            ddshConditionList.add(ddshConditionTwo)

                            ddshParam["DDB"] = ddshConditionList
                            ddshParam["flag"] = 0

                            ddshParam["SFXD"] = "1"

                            DDSHNet.ddshNeedPageItem(
                                ddshParam,
                                null,
                                param,
                                true,
                                CGFHCompleteCallback3(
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
                                CGFHCompleteCallback4(baseActivity)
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
                                "%" + ddb.getGUID().toString() + "%"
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
                                "%" + ddb.getGUID().toString() + "%"
                            )
                            ddshConditionTwo["DDLX"] = onePropertyArray
                            ddshConditionTwo["SHZT"] = "1"
                            ddshConditionList.add(ddshConditionTwo)

                            ddshParam["DDB"] = ddshConditionList
                            ddshParam["flag"] = 0

                            ddshParam["SFXD"] = "1"

                            DDSHNet.ddshNeedPageItem(
                                ddshParam,
                                null,
                                param,
                                true,
                                CGFHCompleteCallback5(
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

                            val bhCgParam = HashMap<String, Any>()

                            val ddConditionList = ArrayList<Any>()
                            // This gives the same value as the BigInteger.valueOf calls elsewhere.
                            // It is built once and shared by both condition sets.
                            val orgId = BigInteger(
                                PreferenceController.getPreferenceZZJGID().toString()
                            )
                            //1
                            val dbOne = HashMap<String, Any>()
                            // Here DDLX is a bare value, not the one-element list used in the
                            // other queries.
                            dbOne["DDLX"] = ddb.getDDLX()
                            dbOne["CJJXSID"] = orgId
                            dbOne["DDZT"] = "0"
                            dbOne["SHZT"] = "0"
                            dbOne["DDB.GUID"] = Arrays.asList("like", "%" + ddb.getGUID().toString() + "%")
                            ddConditionList.add(dbOne)

                            //2
                            val dbTwo = HashMap<String, Any>()
                            dbTwo["DDLX"] = ddb.getDDLX()
                            dbTwo["CJJXSID"] = orgId
                            dbTwo["DDZT"] = "0"
                            dbTwo["SHZT"] = "1"
                            // Only the second set filters on WBSHZT; the first set requires SHZT
                            // "0" instead.
                            dbTwo["WBSHZT"] = "0"
                            dbTwo["DDB.GUID"] = Arrays.asList("like", "%" + ddb.getGUID().toString() + "%")
                            ddConditionList.add(dbTwo)

                            bhCgParam["DDB"] = ddConditionList

                            bhCgParam["flag"] = 0

                            bhCgParam["SFXD"] = "1"

                            DBNet.DiaoBoShenHeLieBiao(
                                bhCgParam,
                                null,
                                param,
                                true,
                                CGFHCompleteCallback6(baseActivity)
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

    }

}
