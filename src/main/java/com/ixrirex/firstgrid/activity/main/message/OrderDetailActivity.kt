/*
 * Shows one order's details as a collapsible header above a vertical list of the order's line
 * items. On creation the header view is inflated and handed to the expand layout, and the list is
 * bound to its adapter. Then two requests run in sequence: the detail query fills the header and,
 * only on success, starts the line-item query, which appends items and closes the progress
 * indicator. The order id and the type flag come from the launching intent.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.graphics.Color
import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.obtano.common.widget.expandlayout.OutExpandLayout
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailTopBean
import com.ixrirex.firstgrid.activity.cwddsh.OrderStatus
import com.ixrirex.firstgrid.activity.ddzx.DDZX001
import com.ixrirex.firstgrid.activity.main.message.business.LableInfo
import com.ixrirex.firstgrid.api.DDNet
import com.ixrirex.firstgrid.api.DDZXNet
import com.ixrirex.firstgrid.base.BlueStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.model.BHCGorderMode001
import com.ixrirex.firstgrid.model.DDModel006
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import kotlinx.android.synthetic.main.activity_order_detail1.*

import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap

class OrderDetailActivity : BlueStatusBaseActivity() {

    /**
     * These header views are assigned in getTopView; reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTvOrderId: FGTextView
    lateinit var mTvOrderStatus: FGTextView
    lateinit var mTvOrderTag: FGTextView
    lateinit var mTvContent: FGTextView
    lateinit var mTvOperationInfo: FGTextView
    lateinit var mTvOperationInfo1: FGTextView
    lateinit var mTvPersonInfo: FGTextView
    lateinit var mGroupExtra: Group
    /**
     * Both requests convert this with BigInteger, so a missing or non-numeric extra throws at that
     * point.
     */
    val orderId by lazy {
        intent.getStringExtra(ExtraCode.ORDER_ID)
    }
    /**
     * Only the exact string "0" counts as unverified in loadData; any other value, null included,
     * maps to verified.
     */
    val type by lazy {
        intent.getStringExtra(ExtraCode.TYPE)
    }
    val distributionOrderId by lazy {
        intent.getStringExtra(ExtraCode.DISTRIBUTION_ORDER_ID)
    }
    /**
     * The adapter holds this same list instance, so appending here and notifying the adapter is
     * enough to show new rows.
     */
    val list: MutableList<DDSPGLB> = ArrayList()

    val adapter: OrderDetailAdapter by lazy {
        OrderDetailAdapter(this, list)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail1
    }

    /**
     * getTopView must run before loadData, because refreshTop writes to the views it assigns.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        oel_expand_layout.getContainerView(getTopView())
        oel_expand_layout.setmCheckBoxIcon(R.drawable.selector_toggle)
        oel_expand_layout.setmCheckBoxText(getString(R.string.block_show), getString(R.string.block_hide))
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.adapter = adapter
        loadData()
    }

    private fun getTopView(): View {
        val contentView = View.inflate(this, R.layout.view_top_hide_enable, null)
        mTvOrderId = contentView.findViewById(R.id.tv_order_id)
        mTvOrderTag = contentView.findViewById(R.id.tv_order_tag)
        mTvOrderStatus = contentView.findViewById(R.id.tv_order_status)
        mTvContent = contentView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_content)
        mGroupExtra = contentView.findViewById(R.id.group_extra)
        mTvOperationInfo = contentView.findViewById(R.id.tv_operation_info)
        mTvOperationInfo1 = contentView.findViewById(R.id.tv_operation_info1)
        mTvPersonInfo = contentView.findViewById(R.id.tv_person_info)
        return contentView
    }

    private fun loadData() {
        // The progress indicator stays open across both requests when the first succeeds; it
        // closes in either failure callback or after the line items arrive.
        setProgressBar("")
        val param: MutableMap<String, Any> = HashMap()
        param["DDID"] = BigInteger(orderId)
        DDNet.chaXunDingDanXiangQingWithParams(null, param, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                val resultModel = data as DDModel006
                val ddb = resultModel.ddb
                val ddlxText = DDZX001.DDLXText(ddb.ddlx)
                // For example, type "1" or an absent extra both give VERIFIED.
                val orderStatus = if ("0" == type) OrderStatus.UNVERIFIED else OrderStatus.VERIFIED
                val orderTitle = BusinessMessageHelper.getOrderContent(this@OrderDetailActivity, ddb)
                val lableInfo = LableInfo(ddlxText)
                val operationInfo = BusinessMessageHelper.getOperationInfo(this@OrderDetailActivity, ddb)

                // The header is filled before the second request starts, so it can appear while
                // the line items are still loading.
                refreshTop(OrderDetailTopBean(orderId, orderStatus, orderTitle, lableInfo, operationInfo))
                nextRequest(ddb)
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                closeProgress()
            }
        })
    }

    fun refreshTop(topBean: OrderDetailTopBean) {
        mTvOrderId.text = topBean.orderId
        // The status view is hidden whatever orderStatus the bean carries.
        mTvOrderStatus.visibility = View.GONE

        mTvOrderTag.text = topBean.lableInfo.lableName
        // Color.parseColor throws IllegalArgumentException if the label's colour string cannot be
        // parsed.
        mTvOrderTag.setTextColor(Color.parseColor(topBean.lableInfo.fontColor))
        mTvOrderTag.setBackgroundColor(Color.parseColor(topBean.lableInfo.bgColor))

        mTvContent.text = topBean.orderContent
        // The extra group is made visible only when operationInfo is non-null; otherwise it keeps
        // the visibility set by its layout.
        topBean.operationInfo?.apply {
            mGroupExtra.visibility = View.VISIBLE
            mTvOperationInfo.text = operationInfo1
            mTvOperationInfo1.text = operationInfo2
            mTvPersonInfo.text = personInfo
        }

        // Lets the expand layout update for the header content set above.
        oel_expand_layout.refreshCurrentLayout()
    }

    fun nextRequest(ddb: DDB) {
        val param: MutableMap<String, Any> = HashMap()
        param["DDID"] = BigInteger(orderId)
        DDZXNet.GetOrderCenterDDSPGLB(null, param, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                val ddspglb = (data as BHCGorderMode001).ddspglb
                // A null item list leaves the rows unchanged, but the progress indicator is still
                // closed below.
                ddspglb?.apply {
                    // The list is never cleared, so each successful call appends to the rows
                    // already shown.
                    list.addAll(this)
                    adapter.notifyDataSetChanged()
                }
                closeProgress()
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                closeProgress()
            }
        })
    }

}
