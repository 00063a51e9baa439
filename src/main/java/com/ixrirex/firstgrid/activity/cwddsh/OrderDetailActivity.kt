/*
 * Shows an order's details in two parts: a collapsible top panel inflated from
 * view_top_hide_enable, and a single-column sectioned RecyclerView bound to list. onActivityCreate
 * sets up the panel and grid, then picks a handler from the ACTION extra and calls initView and
 * then refresh. A FINANCE action, which is also the default, gets FinanceOrderDetailHandler, and
 * any other value gets JustOrderDetailHandler. Handlers fill list and notify mAdapter.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.obtano.common.widget.sectionRecycler.SectionedSpanSizeLookup
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.BlueStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BlueStatusBaseActivity() {
    lateinit var mTvOrderId: FGTextView
    lateinit var mTvOrderTag: FGTextView
    lateinit var mTvOrderStatus: FGTextView
    lateinit var mTvContent: FGTextView
    lateinit var mGroupExtra: Group
    lateinit var mTvOperationInfo: FGTextView
    lateinit var mTvOperationInfo1: FGTextView
    lateinit var mTvPersonInfo: FGTextView
    // Assigned in onActivityCreate and must not be used before it.
    lateinit var handler: IOrderDetailHandler

    override fun getLayoutId(): Int = R.layout.activity_order_detail
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // getTopView must run here because it assigns the lateinit header views.
        oel_expand_layout.getContainerView(getTopView())

        oel_expand_layout.setmCheckBoxIcon(R.drawable.selector_toggle)
        oel_expand_layout.setmCheckBoxText(getString(R.string.block_show), getString(R.string.block_hide))
        val gridLayoutManager = GridLayoutManager(this, 1)
        gridLayoutManager.spanSizeLookup = SectionedSpanSizeLookup(mAdapter, gridLayoutManager)
        recycler_view.layoutManager = gridLayoutManager
        recycler_view.adapter = mAdapter
        // The layout manager and adapter are set first because handlers later call
        // recycler_view.adapter!!.
        handler = when (action) {
            Action.FINANCE.value -> FinanceOrderDetailHandler(this)
            else -> JustOrderDetailHandler(this)
        }
        setProgressBar()
        handler.initView()
        handler.refresh()

    }

    private fun getTopView(): View {
        val topView = View.inflate(this, R.layout.view_top_hide_enable, null)
        topView.apply {
            mTvOrderId = findViewById(R.id.tv_order_id)
            mTvOrderTag = findViewById(R.id.tv_order_tag)
            mTvOrderStatus = findViewById(R.id.tv_order_status)
            // This id comes from the firstgrid_android R class, unlike the other ids.
            mTvContent = findViewById(com.ixrirex.firstgrid_android.R.id.tv_content)
            mGroupExtra = findViewById(R.id.group_extra)
            mTvOperationInfo = findViewById(R.id.tv_operation_info)
            mTvOperationInfo1 = findViewById(R.id.tv_operation_info1)
            mTvPersonInfo = findViewById(R.id.tv_person_info)
        }
        return topView
    }

    val list: MutableList<OrderDetailListBean> = mutableListOf()
    // Shares the same list instance, so items that handlers add show up after
    // notifyDataSetChanged.
    val mAdapter: OrderDetailAdapter by lazy {
        OrderDetailAdapter(mContext, list)
    }
    val action by lazy {
        intent.getIntExtra(ExtraCode.ACTION, Action.FINANCE.value)
    }
}
