package com.ixrirex.firstgrid.activity.main.message

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemBean
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlin.jvm.JvmStatic

/**
 * Holds only a companion-object dispatcher; nothing is kept between calls.
 */
class BusinessOrderDeal {

    companion object {

        // Maps a business order status text to its matching completion handler.
        @JvmStatic
        fun dealWithBusinessOrder(baseActivity: BaseActivity, item: BusinessMessageItemBean,ddb:DDB) {
                // The status arrives as a loosely typed value, so it is turned into text before
                // any comparison.
                val orderStatus = Util.objectTostring(item.orderStatus)
                // Statuses are matched by exact string equality, so any change in wording or
                // spacing on the message side sends the item to the fallback branch. Some handlers
                // get only the status text, others the whole item.
                when {
                    orderStatus == "\u521b\u5efa\u8ba2\u5355\u5b8c\u6210" -> {
                        createOrderComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u91c7\u8d2d\u590d\u6838\u5b8c\u6210" -> {
                        CGFHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u5ba1\u6838\u5b8c\u6210" -> {
                        DDSHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u8f6c\u5355\u5b8c\u6210" -> {
                        DDZDComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u6536\u56de\u5b8c\u6210" -> {
                        DDQHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8ba2\u5355\u5206\u914d\u5b8c\u6210" -> {
                        DDFPComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u51fa\u5e93\u590d\u6838\u5b8c\u6210" -> {
                        CKFHComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u7269\u6d41\u53d1\u8d27\u5b8c\u6210" -> {
                        WLFHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u6536\u8d27\u5165\u5e93\u5b8c\u6210" -> {
                        SHRKComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u56de\u6536\u590d\u6838\u5b8c\u6210" -> {
                        HSFHComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u7533\u8bf7\u5b8c\u6210" -> {
                        DBSQComplete(baseActivity,orderStatus,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u5ba1\u6838\u5b8c\u6210" -> {
                        DBSHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u6307\u4ee4\u5b8c\u6210" -> {
                        DBZLComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u5206\u914d\u5b8c\u6210" -> {
                        DBFPComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u53d1\u8d27\u5b8c\u6210" -> {
                        DBFHComplete(baseActivity,item,ddb)
                    }
                    orderStatus == "\u8c03\u62e8\u5165\u5e93\u5b8c\u6210" -> {
                        DBRKComplete(baseActivity,item,ddb)
                    }
                    else -> {
                        // Any status not listed above, including an empty one, ends here with the
                        // have_not_modules_please_use_computer message. The progress indicator is
                        // closed here because no handler runs; the matched branches do not close
                        // it in this method.
                        ToastUtils.showShort(baseActivity, baseActivity.getString(R.string.have_not_modules_please_use_computer))
                        baseActivity.closeProgress()
                    }
                }
        }
    }
}
