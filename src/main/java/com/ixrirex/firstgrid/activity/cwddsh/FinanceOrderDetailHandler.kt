/*
 * Drives the finance order detail screen for a distribution order. refresh fetches the
 * distribution details, totals their kinds, pieces and amount, and appends one header section with
 * its item rows to the activity's list. initView wires the apply button to a confirmation dialog
 * that shows that amount and then submits the check pass. money is the state the two share, so the
 * dialog shows whatever refresh has summed so far. Every network callback here closes the progress
 * indicator, whether it succeeds or fails.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrirex.firstgrid.commontools.event.EVENT_REFRESH_FINANCE_ORDER_LIST
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.NumberFormatUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.CWDDSHNet
import com.ixrirex.firstgrid.model.FinanceDetailModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigDecimal

/**
 * 描述:财务订单详情处理类
 **/
class FinanceOrderDetailHandler(orderDetailActivity: OrderDetailActivity) :
    OrderDetailHandlerAbs(orderDetailActivity) {

    /**
     * Running total of quantity times unit price, starting at zero; refresh adds each loaded line
     * to it and the confirmation dialog reads it.
     */
    var money: BigDecimal = BigDecimal.ZERO

    /**
     * 初始化界面
     */
    override fun initView() {
        // The base class setup runs before this handler looks up its own views.
        super.initView()
        val button = orderDetailActivity.findViewById<TextView>(R.id.button_apply)
        button.rxClick {
            orderDetailActivity.let {
                // Submitting needs a confirmation first. The message repeats the current money
                // total, passed with 2 to NumberFormatUtils.formatMoney, and only this listener
                // starts the request.
                AlertDialogHelper.showDefaultAlertDialog(
                    it,
                    it.getString(R.string.pleaseRecheckPass) + "\n" + it.getString(R.string.money) + ": " + NumberFormatUtils.formatMoney(
                        2,
                        money.toString()
                    ),
                    DialogInterface.OnClickListener { _, _ ->
                        orderDetailActivity.setProgressBar()
                        // Sends both the order id and the distribution order id. The progress bar
                        // shown just before is closed in both callbacks below.
                        CWDDSHNet.finaceCheckPass(
                            orderId,
                            distributionOrderId,
                            object : ABSHttpCallback() {
                                // Posts the refresh event for the finance order list before
                                // finishing, so the list can reload once this screen closes.
                                override fun onSuccess(data: Any?) {
                                    super.onSuccess(data)
                                    orderDetailActivity.closeProgress()
                                    RxBus.getInstance().post(BaseEvent(EVENT_REFRESH_FINANCE_ORDER_LIST))
                                    orderDetailActivity.finish()
                                }

                                // On failure only the progress indicator is cleared; the screen
                                // stays open and the button can be pressed again.
                                override fun onFailure(code: Long, msg: String?) {
                                    super.onFailure(code, msg)
                                    orderDetailActivity.closeProgress()
                                }
                            })
                    }
                )
            }
        }
        // The bottom view is made visible only when type equals the string "0". For any other
        // value it keeps the visibility set by the layout.
        if (type == "0") {
            val relativeLayout = orderDetailActivity.findViewById<RelativeLayout>(R.id.rl_bottom_view)
            relativeLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新界面
     */
    override fun refresh() {
        // Passed as the request's fourth argument and left empty. Inside onSuccess, the callback's
        // own data parameter shadows this name.
        val data: HashMap<String, String> = HashMap()
        CWDDSHNet.getCWDDBDetail(
            distributionOrderId,
            HashMap(),
            HashMap(),
            data,
            false,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // Null data ends the load with the progress cleared and the list left
                    // unchanged.
                    if (data == null) {
                        orderDetailActivity.closeProgress()
                        return
                    }
                    // The cast expects a FinanceDetailModel; any other non-null type throws here.
                    val financeDetailModel = data as FinanceDetailModel
                    val list = ArrayList<OrderDetailListBean>()
                    val distribution_details = financeDetailModel.distribution_details
                    var totalKind = 0
                    var totalPiece = 0
                    // Each detail line adds one kind and its bhfpsl quantity, and adds bhfpsl
                    // times hsdj to money. For example, lines of 3 at 2.5 and 1 at 10 give 2
                    // kinds, 4 pieces and 17.5. Null details give an empty item list and leave the
                    // totals unchanged.
                    val itemInfoBeans = distribution_details?.map {
                        totalKind++
                        totalPiece += it.bhfpsl
                        money = money.add(BigDecimal(it.bhfpsl).multiply(BigDecimal(it.hsdj)))
                        ItemInfoBean(
                            "${orderDetailActivity.getString(R.string.GoodsCodeNum)}${it.spbh}",
                            "${orderDetailActivity.getString(R.string.ppwz)}${it.ppmc}",
                            "${orderDetailActivity.getString(R.string.single_price)}:${NumberFormatUtils.formatMoney(
                                2,
                                it.hsdj.toString()
                            )}",
                            it.spmc ?: "",
                            it.spms ?: "",
                            "X${it.bhfpsl}"
                        )
                    }?.toList() ?: listOf()
                    // The summary line is the KindAndPiece2 string filled with the two counts,
                    // with full-width commas removed, followed by the money total.
                    val totalInfo =
                        "${orderDetailActivity.getString(R.string.total_money)}: ${String.format(orderDetailActivity.getString(R.string.KindAndPiece2, totalKind, totalPiece)).replace(
                            "，",
                            ""
                        )}, ${orderDetailActivity.getString(R.string.money)}: ${NumberFormatUtils.formatMoney(
                            2,
                            money.toString()
                        )}"
                    // All items go under this one header, so each successful load adds a single
                    // section.
                    val orderDetailHeaderBean = OrderDetailHeaderBean(
                        totalInfo
                    )
                    list.add(
                        OrderDetailListBean(
                            orderDetailHeaderBean,
                            itemInfoBeans
                        )
                    )
                    // Appends to the activity's list rather than replacing it, then notifies the
                    // adapter. The recycler view must already have an adapter, or the !! below
                    // throws.
                    orderDetailActivity.list.addAll(list)
                    val recyclerView = orderDetailActivity.findViewById<RecyclerView>(R.id.recycler_view)
                    recyclerView.adapter!!.notifyDataSetChanged()
                    orderDetailActivity.closeProgress()
                }

                // On failure only the progress is cleared; nothing is added to the list.
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    orderDetailActivity.closeProgress()
                }
            })
    }
}
