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
import com.ixrirex.firstgrid.api.DDSHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.BHCGB
import com.ixrirex.firstgrid.model.tablemodel.CWDDBB
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.model.tablemodel.DDFPB
import com.ixrirex.firstgrid.model.tablemodel.DDSHB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.network.ApiResponse
import com.ixrirex.firstgrid.network.TableDataListResponse
import com.ixrirex.firstgrid.ui.BaseActivity

import java.math.BigInteger
import java.util.Arrays

/**
 * Handling of a completed order: picks the request to send according to the
 * order type, its audit flags and the user's business permissions.
 */
class BusinessOrderDeal {

    //订单处理
    companion object {

        /**
         * Picks one chain of paged lookups for ddb from DDLX, SFTG, XYSFTG, whether SHJXSID is the
         * current organization, and the business codes in
         * YWPT003Fragment.ywptDetailCategoryAllList. The result reaches the user only as a toast.
         * Every path ends in baseActivity.closeProgress(), either directly or in the callback of
         * the last request sent.
         */
        fun DDSHComplete(baseActivity:BaseActivity,item: BusinessMessageItemBean, ddb: DDB) {
            var isMyOrg = false
            var tempOrgId = PreferenceController.getPreferenceZZJGID()
            // Both sides are compared as strings. The stored ID is turned into text through a
            // string template.
            if(Util.objectTostring(ddb.SHJXSID).equals("$tempOrgId")){
                isMyOrg = true
            }
            var isOrderthrough:Boolean=false
            // Only the exact string "1" sets SFTG; any other value leaves the flag false.
            if(Util.objectTostring(ddb.SFTG).equals("1")){
                isOrderthrough = true
            }
            var isOrderdToShenhe:Boolean=false
            // The same holds for XYSFTG: only "1" sets it.
            if(Util.objectTostring(ddb.XYSFTG).equals("1")){
                isOrderdToShenhe = true
            }
            // orders of type 2 always go through the full permission check below
            if(!ddb.DDLX.equals("2") && !isOrderthrough && isOrderdToShenhe){
                // Reached only for DDLX other than "2" with SFTG not "1" and XYSFTG "1". On this
                // branch a single lookup decides the message, with no follow-up request.
                if(isMyOrg){
                    if(ddb.DDLX.equals("1")){
                        var cangkuPermission=false
                        // An empty code list means no business permission at all. The method stops
                        // before any request is built.
                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            // This return leaves the whole method. No callback will run, so the
                            // progress has to be closed just before it.
                            return
                        }else{
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                // Only code "10013" unlocks the jianhuo lookup here, and the first
                                // match ends the scan.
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
                        extra.put("CZLX", "0")
                        val DDLX = ArrayList<Any>()
                        DDLX.add(ddb.DDLX)
                        dd_condition.put("DDID", ddb.GUID.toString())
                        dd_condition.put("DDLX", DDLX)
                        extra.put("dd_condition", dd_condition)
                        // The FPDID value comes from the message item, not from ddb.
                        other_condition.put("FPDID", Util.objectTostring(item.distributionId))
                        extra.put("other_condition", other_condition)
                        // Only RecordCount is read from the response, so a one-row first page is
                        // enough. Paging values are sent as strings.
                        CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
                            override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                // The progress is closed before the result is inspected, so both
                                // outcomes leave it closed.
                                baseActivity!!.closeProgress()
                                if (data.RecordCount > 0) {
                                    ToastUtils.showShort(baseActivity, "该订单存在检货车管")
                                } else {
                                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                }
                            }

                            // On this branch a failed lookup shows the generic
                            // order_not_your_or_done text, not errorMsg.
                            override fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<BHCGB>>) {
                                baseActivity!!.closeProgress()
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                            }
                        })
                    }else if(ddb.DDLX.equals("5")){
                        // A DDLX "5" order on this branch closes the progress without sending a
                        // request or showing a toast.
                        baseActivity!!.closeProgress()
                    }else{
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }
                }else{
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                    baseActivity!!.closeProgress()
                }

            }else if(ddb.DDLX.equals("2") || !isOrderthrough){
                if(isMyOrg){
                    if(ddb.DDLX.equals("1")){
                        var isCangku=false
                        var isCangkuFinish = false
                        var isDisPermission = false

                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            for (ywptb in YWPT003Fragment.ywptDetailCategoryAllList){
                                // The three ifs are independent, so the order of codes in the list
                                // does not matter and a repeated code only sets its flag again.
                                // The scan breaks early once all three have been seen and
                                // otherwise runs to the end.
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
                            // At least one of the three codes must be present. Any single one is
                            // enough to start the chain at its own step.
                            if(!isCangku&&!isCangkuFinish&&!isDisPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // Step order for DDLX "1" is the CWDDSH list (code 10288), then the
                            // jianhuo search (10013), then the order-dispatch list (10212). A step
                            // runs only if every earlier step that ran returned zero records. A
                            // step whose flag is false is skipped and the chain moves on. With
                            // only 10288 and 10212, for example, the CWDDSH lookup is followed
                            // directly by the dispatch lookup.
                            if(isCangku){
                                val extra = HashMap<String, Any>()
                                val dd_condition = HashMap<String, Any>()
                                val other_condition = HashMap<String, Any>()
                                // Unlike the other requests, CZZT and the DDLX filter go on extra
                                // itself rather than inside dd_condition. DDLX is fixed to ["1",
                                // "2"] instead of being taken from ddb.DDLX. The 10288 step for
                                // DDLX "2" builds the same request.
                                extra.put("CZZT", "0")
                                val DDLX = ArrayList<Any>()
                                DDLX.add("1")
                                DDLX.add("2")
                                extra.put("DDLX", DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                extra.put("dd_condition", dd_condition)
                                other_condition.put("FPDID",Util.objectTostring(item.distributionId))
                                extra.put("other_condition", other_condition)
                                // The second argument is a one-entry map with an empty key and an
                                // empty value, where the other lookups pass null.
                                CWDDSHNet.getCWDDBList(extra, hashMapOf("" to ""), hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<CWDDBB>>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<CWDDBB>) {
                                        // The progress is closed before any follow-up request
                                        // starts, so the callback of the next request closes it
                                        // again for its own result.
                                        baseActivity!!.closeProgress()
                                        if(data.RecordCount>0){
                                            // A pending CWDDSH record ends the chain here, and the
                                            // later lookups are never sent.
                                            ToastUtils.showShort(baseActivity, "该订单存在拣货：车位订单审核存在")
                                            return
                                        }else{
                                            // Each callback declares its own extra, dd_condition
                                            // and DDLX, which shadow the outer ones. The filters
                                            // of the previous request therefore never carry over
                                            // into the next one.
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
                                                CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
                                                    override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                                        baseActivity!!.closeProgress()
                                                        // Any jianhuo record stops the chain before the
                                                        // dispatch lookup.
                                                        if (data.RecordCount > 0) {
                                                            ToastUtils.showShort(baseActivity,"待处理了检货车管：" )
                                                            return
                                                        }
                                                        // When isDisPermission is false and no jianhuo
                                                        // record exists, this callback ends with the
                                                        // progress closed and no toast.
                                                        if (isDisPermission) {
                                                            val extra = HashMap<String, Any>()
                                                            val dd_condition = HashMap<String, Any>()
                                                            extra.put("CZLX", "0")
                                                            val DDLX = ArrayList<Any>()
                                                            DDLX.add(ddb.DDLX)
                                                            dd_condition.put("DDID", ddb.GUID.toString())
                                                            dd_condition.put("DDLX", DDLX)
                                                            extra.put("dd_condition", dd_condition)
                                                            // The dispatch lookup filters only by order ID and
                                                            // type. It has no other_condition, so FPDID does not
                                                            // narrow it.
                                                            DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                                                    // From the dispatch step on, failures show the
                                                                    // server's errorMsg, unlike the first branch, which
                                                                    // shows the generic text.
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

                                                // Without 10013 the chain skips the jianhuo step and
                                                // goes straight to the dispatch lookup.
                                                if (isDisPermission) {
                                                    val extra = HashMap<String, Any>()
                                                    val dd_condition = HashMap<String, Any>()
                                                    extra.put("CZLX", "0")
                                                    val DDLX = ArrayList<Any>()
                                                    DDLX.add(ddb.DDLX)
                                                    dd_condition.put("DDID", ddb.GUID.toString())
                                                    dd_condition.put("DDLX", DDLX)
                                                    extra.put("dd_condition", dd_condition)
                                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                // Without 10288 the chain starts at the jianhuo step when 10013 is
                                // present.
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
                                    CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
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
                                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                    // Only 10212 can be set here, because the check above returns
                                    // when all three flags are false.
                                    val extra = HashMap<String, Any>()
                                    val dd_condition = HashMap<String, Any>()
                                    extra.put("CZLX", "0")
                                    val DDLX = ArrayList<Any>()
                                    DDLX.add(ddb.DDLX)
                                    dd_condition.put("DDID", ddb.GUID.toString())
                                    dd_condition.put("DDLX", DDLX)
                                    extra.put("dd_condition", dd_condition)
                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                        // DDLX "5" for the own organization uses two codes: 10013 for the jianhuo
                        // step and 10212 for the dispatch step. It has no CWDDSH step.
                        var isDisPermission = false
                        var isCangkuFinish = false

                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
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
                            // Either code alone is enough. Having neither ends the method with the
                            // no-permission message.
                            if(!isDisPermission&&!isCangkuFinish){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // The jianhuo lookup goes first when 10013 is present. The dispatch
                            // lookup follows only if it found nothing and 10212 is present.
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
                                CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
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
                                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                // Reached only with 10212 present, because the check above
                                // returned when both flags were false.
                                val extra = HashMap<String, Any>()
                                val dd_condition = HashMap<String, Any>()
                                extra.put("CZLX", "0")
                                val DDLX = ArrayList<Any>()
                                DDLX.add(ddb.DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                dd_condition.put("DDLX", DDLX)
                                extra.put("dd_condition", dd_condition)
                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                        // DDLX "2" follows the same chain as DDLX "1", except that code 10016
                        // instead of 10013 gates the jianhuo step.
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
                                // The jianhuo step for DDLX "2" is gated by 10016, where DDLX "1"
                                // checks 10013.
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
                            // Same rule as for DDLX "1": any one of 10288, 10016 or 10212 is
                            // enough to proceed.
                            if(!isCangku&&!isCangkuFinish&&!isDisPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // This is the same CWDDSH request as for DDLX "1", including the fixed
                            // ["1", "2"] type filter on extra.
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
                                CWDDSHNet.getCWDDBList(extra, hashMapOf("" to ""), hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<CWDDBB>>(baseActivity) {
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
                                                CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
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
                                                            DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                    CRKNet.jianhuoListSearch(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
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
                                                DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                                    // Only 10212 can be set here, so the dispatch lookup is sent
                                    // directly.
                                    val extra = HashMap<String, Any>()
                                    val dd_condition = HashMap<String, Any>()
                                    extra.put("CZLX", "0")
                                    val DDLX = ArrayList<Any>()
                                    DDLX.add(ddb.DDLX)
                                    dd_condition.put("DDID", ddb.GUID.toString())
                                    dd_condition.put("DDLX", DDLX)
                                    extra.put("dd_condition", dd_condition)
                                    DDFPNet.getOrderDispatchPageList(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDFPB>>(baseActivity) {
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
                        // Any DDLX other than "1", "5" or "2" for the own organization gets the
                        // generic message and no request.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }
                }else{
                    // SHJXSID names another organization. The lookups below filter by CJJXSID
                    // equal to the current organization ID instead, and none of them uses FPDID.
                    if(ddb.DDLX.equals("1")){
                        var isAuditPermission=false
                        var isCiruKfinishPermission = false
                        if(YWPT003Fragment.ywptDetailCategoryAllList.size==0){
                            ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                            baseActivity!!.closeProgress()
                            return
                        }else{
                            // Code 10001 gates the BHCG lookup and 10007 gates the DDSH lookup.
                            // The scan stops once both have been seen.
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
                            // Either code alone is enough. Having neither ends the method with the
                            // no-permission message.
                            if(!isAuditPermission&&!isCiruKfinishPermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            // The BHCG lookup goes first. The DDSH lookup runs only when it
                            // returns zero records and 10007 is present.
                            if(isAuditPermission){
                                val extra = HashMap<String, Any>()
                                extra.put("state", "1")
                                val DDLX = ArrayList<Any>()
                                DDLX.add(ddb.DDLX)
                                val dd_condition = HashMap<String, Any>()
                                dd_condition.put("DDLX", DDLX)
                                dd_condition.put("DDID", ddb.GUID.toString())
                                extra.put("dd_condition", dd_condition)
                                extra.put("identity", "lowwer")
                                extra.put("SFXD", "1")
                                BHCGNet.SearchNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<BHCGB>>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<BHCGB>) {
                                        baseActivity!!.closeProgress()
                                        // Records found end the chain with the BHCG message. With
                                        // none found and no 10007, the generic message is shown
                                        // instead.
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的补货采购：")
                                        }else if(isCiruKfinishPermission){
                                            val extra = HashMap<String, Any>()
                                            var flag= ArrayList<Any>()
                                            val DDLX = ArrayList<Any>()
                                            val dd_condition = HashMap<String, Any>()
                                            dd_condition.put("DDZT", "1")
                                            // CJJXSID is sent as a BigInteger built from the
                                            // stored organization ID, while SHJXSID above was
                                            // compared as a string.
                                            val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                            val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                            dd_condition.put("CJJXSID", cJJXSIDValue)
                                            // The GUID filter is a two-element list, operator
                                            // first and pattern second. For GUID 1024 it is
                                            // ["like", "%1024%"]. Both condition maps hold this
                                            // same list object and the same DDLX list.
                                            val listValues = Arrays.asList("like", "%" + ddb.GUID.toString() + "%")
                                            dd_condition.put("DDB.GUID",listValues)
                                            DDLX.add(ddb.DDLX)
                                            dd_condition.put("DDLX", DDLX)
                                            flag.add(dd_condition)

                                            // The DDB list carries two condition maps. The first
                                            // asks for DDZT "1". This one asks for DDZT "0"
                                            // together with SHZT "1". Both are sent with flag 0
                                            // and SFXD "1".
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
                                            DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDSHB>>(baseActivity) {
                                                override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                                    baseActivity!!.closeProgress()
                                                    if(data.RecordCount>0){
                                                        ToastUtils.showShort(baseActivity, "该订单存在待处理的订单审核：")
                                                    }else{
                                                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                                                    }
                                                }

                                                // Failures in the other-organization paths show the
                                                // generic message, not errorMsg.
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
                                // Only 10007 is present here, so the DDSH lookup is sent without
                                // the BHCG step.
                                val extra = HashMap<String, Any>()
                                var flag= ArrayList<Any>()
                                val DDLX = ArrayList<Any>()
                                val dd_condition = HashMap<String, Any>()
                                dd_condition.put("DDZT", "1")
                                val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                dd_condition.put("CJJXSID", cJJXSIDValue)
                                val listValues = Arrays.asList("like", "%" + ddb.GUID.toString() + "%")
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
                                DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDSHB>>(baseActivity) {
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
                        // DDLX "5" for another organization: 10124 gates the DBNet
                        // DiaoBoShenHeLieBiao lookup and 10007 gates the DDSH lookup. The scan
                        // stops once both have been seen.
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

                            // Either code alone is enough. Having neither ends the method with the
                            // no-permission message.
                            if(!isCiruKfinishPermission&&!isDiaoboShenhePermission){
                                ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.you_have_no_permission_to_do_the_business))
                                baseActivity!!.closeProgress()
                                return
                            }
                            if(isDiaoboShenhePermission){
                                val extra = HashMap<String, Any>()
                                val ddbList = ArrayList<Any>()
                                // Parsing the decimal string of the Long gives the same BigInteger
                                // that BigInteger.valueOf produces elsewhere.
                                val CJJXSID = BigInteger(PreferenceController.getPreferenceZZJGID().toLong().toString())
                                val dd_condition = HashMap<String, Any>()
                                // Here DDLX is a plain string rather than a one-element list as in
                                // the other conditions. The DDB list also holds only a single
                                // condition map.
                                dd_condition.put("DDLX", ddb.DDLX)
                                dd_condition.put("CJJXSID", CJJXSID)
                                dd_condition.put("DDZT", "1")
                                dd_condition.put("DDB.GUID", Arrays.asList("like", "%" + ddb.GUID.toString() + "%"))
                                ddbList.add(dd_condition)
                                extra.put("DDB",ddbList)
                                extra.put("flag",0)
                                extra.put("SFXD","1")

                                DBNet.DiaoBoShenHeLieBiao(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDSHB>>(baseActivity) {
                                    override fun onSuccess(data: TableDataListResponse<DDSHB>) {
                                        baseActivity!!.closeProgress()
                                        // A pending DiaoBoShenHe record ends the chain. Otherwise
                                        // the DDSH lookup runs only when 10007 is present.
                                        if(data.RecordCount>0){
                                            ToastUtils.showShort(baseActivity, "该订单存在待处理的调拨审核：")
                                        }else if(isCiruKfinishPermission){
                                            // This DDSH request is built exactly as in the DDLX
                                            // "1" path, with two condition maps and a shared GUID
                                            // pattern.
                                            val extra = HashMap<String, Any>()
                                            var flag= ArrayList<Any>()
                                            val DDLX = ArrayList<Any>()
                                            val dd_condition = HashMap<String, Any>()
                                            dd_condition.put("DDZT", "1")
                                            val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                            val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                            dd_condition.put("CJJXSID", cJJXSIDValue)
                                            val listValues = Arrays.asList("like", "%" + ddb.GUID.toString() + "%")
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
                                            DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDSHB>>(baseActivity) {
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
                                // Reached only with 10007 present, because the check above
                                // returned when both flags were false.
                                val extra = HashMap<String, Any>()
                                var flag= ArrayList<Any>()
                                val DDLX = ArrayList<Any>()
                                val dd_condition = HashMap<String, Any>()
                                dd_condition.put("DDZT", "1")
                                val CJJXSID = PreferenceController.getPreferenceZZJGID().toLong()
                                val cJJXSIDValue = BigInteger.valueOf(CJJXSID.toLong())
                                dd_condition.put("CJJXSID", cJJXSIDValue)
                                val listValues = Arrays.asList("like", "%" + ddb.GUID.toString() + "%")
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
                                DDSHNet.ddshNeedPageItem(extra, null, hashMapOf("PageSize" to 1.toString(), "Page" to 1.toString(), "SortBy" to "default", "SortOrder" to "desc"), true, object : ABSHttpCallback<TableDataListResponse<DDSHB>>(baseActivity) {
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
                        // Any DDLX other than "1" or "5" for another organization gets the generic
                        // message and no request.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                        baseActivity!!.closeProgress()
                    }

                }
            }else{
                // SFTG is set on an order that is not of type 2
                if(!isMyOrg){
                    // Reached for DDLX other than "2" with SFTG "1". Another organization gets the
                    // generic message. The own organization only has the progress closed and sees
                    // no message.
                    ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.order_not_your_or_done))
                }
                baseActivity!!.closeProgress()
            }
        }
    }
}
