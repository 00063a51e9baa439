package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.api.BHCGNet
import com.ixrirex.firstgrid.api.DBNet
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.api.DDZXNet
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import java.math.BigInteger
import java.util.Arrays

class BusinessOrderDeal {
    /**
     * The companion holds no state. Every input comes from the arguments, the stored ZZJGID and
     * YWPT003Fragment.ywptDetailCategoryAllList.
     */
    companion object {
        // Checks the order's state and the user's permissions, then starts the matching
        // shipment, transfer or query request.
        fun CKFHComplete(baseActivity: BaseActivity, orderStatus: String, ddb: DDB) {
            // Prefixing "" turns the stored id into its text, so it can be compared with the text
            // form of SHJXSID. A Long 1024 becomes "1024".
            val share_zzjgId = "" + PreferenceController.getPreferenceZZJGID()
            // True only when the order's SHJXSID, as text, equals the current user's stored
            // ZZJGID. This splits the receiver paths from the initiator paths below.
            val isXSID = Util.objectTostring(ddb.getSHJXSID()).equals(share_zzjgId)
            // Only the exact text "1" counts. Any other value, including an empty one, leaves the
            // flag false.
            val isSFTG = Util.objectTostring(ddb.getSFTG()).equals("1")
            // Checked only after SFTG turns out not to be "1".
            val isXYSFTG = Util.objectTostring(ddb.getXYSFTG()).equals("1")
            // DDLX "2" is tested before SFTG and XYSFTG, so for such orders those two flags are
            // never read.
            if(ddb.getDDLX().equals("2")){
                if (isXSID) {
                    //检测权限
                    if (ddb.getDDLX().equals("1") || ddb.getDDLX().equals("5") || ddb.getDDLX().equals("2")) {
                        // An empty permission list is refused before any scan. Every refusal in
                        // this method ends with closeProgress, and every request closes it in
                        // onFailure, so no refused or failed path leaves the caller's progress
                        // showing.
                        if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity.closeProgress()
                            return
                        }
                        var succes = false
                        // Stops at the first entry whose code text is "10019". Without that code
                        // the user is refused below.
                        for (str in YWPT003Fragment.ywptDetailCategoryAllList) {
                            if (Util.objectTostring(str.getCode()).equals("10019")) {
                                succes = true
                                break
                            }
                        }
                        if (succes) {
                            //出库完成
                            var param = HashMap<String, Any>()
                            // PageSize "1" on Page "1" asks for just the first row, in descending
                            // order on the default sort.
                            param.put("PageSize", "1")
                            param.put("Page", "1")
                            param.put("SortBy", "default")
                            param.put("SortOrder", "desc")
                            var requestMap = HashMap<String, Any>()
                            var ddbMap = HashMap<String, Any>()
                            var sxtj = HashMap<String, Any>()
                            // FHZT accepts either "0" or "1".
                            ddbMap.put("FHZT", arrayOf("0", "1"))
                            requestMap.put("DDB", ddbMap)
                            // DDLX is sent as a one-element array holding this order's type, and
                            // DDID as the GUID text, so the filter names only this order.
                            sxtj.put("DDLX", arrayOf(ddb.getDDLX()))
                            var strGUID = ddb.getGUID().toString()
                            sxtj.put("DDID", strGUID);
                            requestMap.put("SXTJ", sxtj)
                            // Only onFailure calls closeProgress here. On success the response
                            // goes to ChuKuInfo.startChukuInfo with the progress still shown.
                            WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                override fun onSuccess(response: Any?) {
                                    ChuKuInfo.startChukuInfo(baseActivity, response)
                                }

                                override fun onFailure(error: Int, msg: String?) {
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
                    // A user who isn't the SHJXSID owner can't act on a DDLX "2" order.
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity.closeProgress()
                }
            }else {
                // SFTG is checked before XYSFTG, so it wins when both are "1". Only the SHJXSID
                // owner sees the toast; anyone else just gets the progress closed with no message.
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
                                WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(requestMap, requestMap, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuInfo.startChukuInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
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
                        // Only the SHJXSID owner may act on an accepted order.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity.closeProgress()
                        return
                    }
                } else {
                    // Reached when neither SFTG nor XYSFTG is "1".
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

                                    override fun onFailure(error: Int, msg: String?) {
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
                                        // ChuKuRuKuInfo, not ChuKuInfo, takes the response for
                                        // DDLX "7" and "8".
                                        ChuKuRuKuInfo.startChukuInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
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
                            // Receivers of any DDLX other than "1", "5", "7" or "8" are refused
                            // here.
                            baseActivity.closeProgress()
                        }
                    } else { //发起者

                        //判断当前角色是否有这个功能权限  比方说出库
                        if (ddb.getDDLX().equals("1")) {
                            // Initiator path for DDLX "1". Unlike the receiver path, three codes
                            // are looked up and any of them grants access.
                            if (YWPT003Fragment.ywptDetailCategoryAllList.size == 0) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }

                            var isChuKu = false
                            var isQuRen = false
                            var isHuiKuan = false
                            // The loop breaks only once all three codes have been seen. With fewer
                            // present it scans the whole list, so each flag is exact afterwards.
                            // For example, a list holding only "10214" and "10007" ends with
                            // isChuKu and isHuiKuan true and isQuRen false.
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
                            // Any one of the three codes is enough to go on. Only a list holding
                            // none of them is refused.
                            if (!(isChuKu || isQuRen || isHuiKuan)) {
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity.closeProgress()
                                return
                            }
                            // Only one request is started, picked in the order ChuKu, then QuRen,
                            // then HuiKuan. The flags for the later steps are passed along with
                            // the response, so the next screen still knows which of them the user
                            // holds.
                            if (isChuKu) {
                                //出库
                                var param = HashMap<String, Any>()
                                param.put("PageSize", "1")
                                param.put("Page", "1")
                                param.put("SortBy", "default")
                                param.put("SortOrder", "desc")
                                var requestMap = HashMap<String, Any>()
                                // DDLX goes as a one-element list and GUID as its text.
                                requestMap.put("DDLX", Arrays.asList(ddb.getDDLX()))
                                requestMap.put("GUID", ddb.getGUID().toString())
                                DDZXNet.GetOrderCenterSummary(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, isQuRen, isHuiKuan)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
                                        baseActivity.closeProgress()
                                    }
                                })
                                // Returning here keeps the later branches from running; the
                                // callback decides what follows.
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
                                        // True is passed for the confirm flag because this branch
                                        // is reached only when isQuRen is set and isChuKu is not.
                                        ChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, true, isHuiKuan)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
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
                                // BigInteger.valueOf takes a long, so the stored id goes in as a
                                // number here, not as the text used in the ownership check.
                                zzxx1.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                // The GUID is wrapped in "%" on both sides for a "like" match.
                                // GUID "ab12" becomes the pair ("like", "%ab12%").
                                zzxx1.put("DDB.GUID", Arrays.asList("like", "%" + ddb.getGUID().toString() + "%"))
                                zzxx1.put("DDLX", newDDLX)
                                DDB.add(zzxx1)
                                // The second map repeats the first but with DDZT "0" and an added
                                // SHZT "1". Both maps share the same newDDLX list instance, so
                                // changing it after this point changes both.
                                var zzxx2 = HashMap<String, Any>()
                                zzxx2.put("DDZT", "0")
                                zzxx2.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                zzxx2.put("DDB.GUID", Arrays.asList("like", "%" + ddb.getGUID().toString() + "%"))
                                zzxx2.put("DDLX", newDDLX)
                                zzxx2.put("SHZT", "1")
                                DDB.add(zzxx2)
                                // Both filter maps go under DDB as a list, with flag 0 and SFXD
                                // "1" alongside.
                                requestMap.put("DDB", DDB)
                                requestMap.put("flag", 0)
                                requestMap.put("SFXD", "1")
                                DDSHNet.ddshNeedPageItem(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        ChuKuHuiKuanQuRenInfo.startChukuHuiKuanQuRenInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                            }
                        } else if (ddb.getDDLX().equals("5")) {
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
                                // For DDLX "5" this code, not "10001", sets isQuRen.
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
                                        // SalesReturnsChuKuQuRenInfo takes the response here, with
                                        // the same flags passed as in the DDLX "1" branch.
                                        SalesReturnsChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, isQuRen, isHuiKuan)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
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
                                // Builds the same value BigInteger.valueOf would, but from the
                                // id's decimal text. 1024 gives "1024", then 1024 again.
                                var strIDString = BigInteger(PreferenceController.getPreferenceZZJGID().toString())
                                var guidmap = HashMap<String, Any>()
                                // Here DDLX goes as a single value, not a one-element list, and
                                // only one filter map is sent, with DDZT "1".
                                guidmap.put("DDLX", ddb.getDDLX())
                                guidmap.put("CJJXSID", strIDString)
                                guidmap.put("DDZT", "1")
                                guidmap.put("DDB.GUID", Arrays.asList("like", "%" + ddb.getGUID().toString() + "%"))
                                zzxx1.add(guidmap)
                                requestMap.put("DDB", zzxx1)
                                requestMap.put("flag", 0)
                                requestMap.put("SFXD", "1")
                                DBNet.DiaoBoShenHeLieBiao(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        // As in the DDLX "1" branch, true is passed because
                                        // isQuRen holds whenever this branch runs.
                                        SalesReturnsChuKuQuRenInfo.startChukuQuRenInfo(baseActivity, response, ddb, true, isHuiKuan)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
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
                                zzxx1.put("DDB.GUID", Arrays.asList("like", "%" + ddb.getGUID().toString() + "%"))
                                zzxx1.put("DDLX", newDDLX)
                                DDB.add(zzxx1)
                                // Same two-map filter as the DDLX "1" return path: DDZT "0" plus
                                // SHZT "1", sharing newDDLX with the first map.
                                var zzxx2 = HashMap<String, Any>()
                                zzxx2.put("DDZT", "0")
                                zzxx2.put("CJJXSID", BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()))
                                zzxx2.put("DDB.GUID", Arrays.asList("like", "%" + ddb.getGUID().toString() + "%"))
                                zzxx2.put("DDLX", newDDLX)
                                zzxx2.put("SHZT", "1")
                                DDB.add(zzxx2)
                                requestMap.put("DDB", DDB)
                                requestMap.put("flag", 0)
                                requestMap.put("SFXD", "1")
                                DDSHNet.ddshNeedPageItem(requestMap, null, param, true, object : ABSHttpCallback() {
                                    override fun onSuccess(response: Any?) {
                                        // The SalesReturns variant takes the response for DDLX
                                        // "5".
                                        SalesReturnsChuKuHuiKuanQuRenInfo.startChukuHuiKuanQuRenInfo(baseActivity, response)
                                    }

                                    override fun onFailure(error: Int, msg: String?) {
                                        super.onFailure(error, msg)
                                        baseActivity.closeProgress()
                                    }
                                })
                            }

                        } else if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                            // Initiators of DDLX "7" and "8" orders get the same single-code check
                            // as receivers, with code "10196".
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

                                    override fun onFailure(error: Int, msg: String?) {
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
                            // Any other DDLX on the initiator side is refused with the "not yours
                            // or done" message.
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            baseActivity.closeProgress()
                        }
                    }
                }
            }
        }
    }
}
