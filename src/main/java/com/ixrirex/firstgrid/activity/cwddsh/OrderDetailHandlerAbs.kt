/*
 * Base class for order-detail screen handlers. It reads the order id, type and distribution id
 * from the activity's intent, requests the order detail on initView, and fills the top panel from
 * the returned DDB. It then hands that DDB to nextRequest so a subclass can load the rest. Calls
 * run in this order: initView, initData, the network callback, refreshTop, nextRequest. refreshTop
 * writes straight into the activity's views. It shows the status badge only when the activity's
 * handler is a FinanceOrderDetailHandler.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.graphics.Color
import android.view.View
import com.obtano.common.widget.expandlayout.OutExpandLayout
import com.obtano.mark.common.utils.ResourceUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ddzx.DDZX001
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageHelper
import com.ixrirex.firstgrid.activity.main.message.business.LableInfo
import com.ixrirex.firstgrid.api.DDNet
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.model.DDModel006
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger

abstract class OrderDetailHandlerAbs(
        val orderDetailActivity: OrderDetailActivity
) : IOrderDetailHandler {
    // =========================================================================
    // Properties 属性
    // =========================================================================


    val orderId by lazy {
        // The intent is read lazily, on first access. getStringExtra returns null when the extra
        // is absent.
        orderDetailActivity.intent.getStringExtra(ExtraCode.ORDER_ID)
    }
    val type by lazy {
        orderDetailActivity.intent.getStringExtra(ExtraCode.TYPE)
    }
    val distributionOrderId by lazy {
        orderDetailActivity.intent.getStringExtra(ExtraCode.DISTRIBUTION_ORDER_ID)
    }


    // =========================================================================
    // Override 重写
    // =========================================================================


    override fun initView() {
        // The id must be decimal text, for example "1024" becomes BigInteger 1024. The BigInteger
        // constructor throws on null or non-numeric input.
        initData(BigInteger(orderId))
    }


    // =========================================================================
    // Private Methods 私有方法
    // =========================================================================


    private fun initData(ddid: BigInteger) {
        val map = hashMapOf<String, Any>()
        map["DDID"] = ddid
        // Only onSuccess is overridden, so failures take whatever ABSHttpCallback does by default.
        DDNet.chaXunDingDanXiangQingWithParams(null, map, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)

                // The response is cast to DDModel006. Any other type throws ClassCastException.
                val ddb = (data as DDModel006).ddb

                // The order-type code ddlx is turned into the tag text shown by refreshTop.
                val orderType = DDZX001.DDLXText(ddb.ddlx)
                // The status maps like this: type "0" gives UNVERIFIED, and any other value, null
                // included, gives VERIFIED. The top is filled before nextRequest, so it is already
                // shown while a subclass loads more.
                refreshTop(OrderDetailTopBean(
                        orderId,
                        if (type == "0") OrderStatus.UNVERIFIED else OrderStatus.VERIFIED,
                        BusinessMessageHelper.getOrderContent(orderDetailActivity, ddb),
                        LableInfo(orderType),
                        BusinessMessageHelper.getOperationInfo(orderDetailActivity, ddb)
                ))

                // This is the subclass hook, and it runs only after a successful response.
                nextRequest(ddb)
            }
        })
    }

    // =========================================================================
    // Public Methods 公共方法
    // =========================================================================


    fun getDistributionId() = distributionOrderId

    /**
     * Does nothing by default. Subclasses override it to load data that depends on the DDB.
     */
    open fun nextRequest(ddb: DDB) {

    }

    /**
     * This overload is not called from this class.
     */
    open fun nextRequest(ddb: DDB, useDisId: Boolean) {

    }

    fun refreshTop(topBean: OrderDetailTopBean) {
        orderDetailActivity.mTvOrderId.text = topBean.orderId

        // Only finance handlers show the status badge. Every other handler hides it.
        if (orderDetailActivity.handler is FinanceOrderDetailHandler) {
            if (topBean.orderStatus == OrderStatus.VERIFIED) {
                orderDetailActivity.mTvOrderStatus.text =
                        orderDetailActivity.getString(R.string.already_pass)
                orderDetailActivity.mTvOrderStatus.setBackgroundResource(R.mipmap.icon_bg_finished)
                val drawable = ResourceUtil.getDrawable(R.mipmap.icon_finished)
                // setCompoundDrawables uses the drawable's own bounds. Without setBounds the icon
                // would have zero size.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                orderDetailActivity.mTvOrderStatus.setCompoundDrawables(drawable, null, null, null)
            } else {
                orderDetailActivity.mTvOrderStatus.text =
                        orderDetailActivity.getString(R.string.orderOutCheck_daishenghe)
                orderDetailActivity.mTvOrderStatus.setBackgroundResource(R.mipmap.icon_bg_wait)
                val drawable = ResourceUtil.getDrawable(R.mipmap.icon_wait)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                orderDetailActivity.mTvOrderStatus.setCompoundDrawables(drawable, null, null, null)
            }
        } else {
            orderDetailActivity.mTvOrderStatus.visibility = View.GONE
        }
        orderDetailActivity.mTvOrderTag.text = topBean.lableInfo.lableName
        // Color.parseColor throws IllegalArgumentException unless the text is like "#RRGGBB" or
        // "#AARRGGBB", so both label colors must use that form.
        orderDetailActivity.mTvOrderTag.setTextColor(Color.parseColor(topBean.lableInfo.fontColor))
        orderDetailActivity.mTvOrderTag.setBackgroundColor(Color.parseColor(topBean.lableInfo.bgColor))
        orderDetailActivity.mTvContent.text = topBean.orderContent

        // When operationInfo is null, mGroupExtra keeps whatever visibility it already had.
        if (topBean.operationInfo != null) {
            orderDetailActivity.mGroupExtra.visibility = View.VISIBLE
            orderDetailActivity.mTvOperationInfo.text = topBean.operationInfo.operationInfo1
            orderDetailActivity.mTvOperationInfo1.text = topBean.operationInfo.operationInfo2
            orderDetailActivity.mTvPersonInfo.text = topBean.operationInfo.personInfo
        }

        // The expand layout is asked to refresh only after every text above has changed.
        orderDetailActivity.findViewById<OutExpandLayout>(R.id.oel_expand_layout)
                .refreshCurrentLayout()
    }
}
