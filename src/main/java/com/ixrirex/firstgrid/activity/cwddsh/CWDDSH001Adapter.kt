/*
 * Binds financial order rows into item_cwddsh001 through the base adapter's getLayoutId, getHolder
 * and getItemView hooks. Tapping a row opens OrderDetailActivity with the order id, the
 * distribution order id and the type passed to the constructor.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.cyvirel.base.MRecyclerBaseAdapter
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * type is not used for binding; it is only forwarded, as a string, to the detail screen.
 */
class CWDDSH001Adapter(context: Context, list: MutableList<FinanceOrderContentBean>, val type: Int) :
        MRecyclerBaseAdapter<FinanceOrderContentBean, CWDDSH001Adapter.ViewHolder>(context, list) {
    override fun getLayoutId(): Int {
        return R.layout.item_cwddsh001
    }

    override fun getHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }

    override fun getItemView(holder: ViewHolder, item: FinanceOrderContentBean, position: Int) {
        holder.mTvOrderId.setText(item.orderId)
        holder.mTvOrderLable.setText(item.lableInfo.lableName)
        // bgColor and fontColor must be strings that Color.parseColor accepts, such as "#RRGGBB".
        // Any other value makes it throw while the row is being bound.
        holder.mTvOrderLable.setBackgroundColor(Color.parseColor(item.lableInfo.bgColor))
        holder.mTvOrderLable.setTextColor(Color.parseColor(item.lableInfo.fontColor))
        holder.mTvDesc.setText(item.desc)
        holder.mTvTime.setText(item.time)
        //订单状态
        holder.mTvOrderStatus.setText(if (item.orderState == OrderStatus.VERIFIED) mContext.getString(R.string.recheckPass)
        else mContext.getString(R.string.orderOutCheck_daishenghe))
    }

    override fun onItemClick(holder: ViewHolder, item: FinanceOrderContentBean, position: Int) {
        super.onItemClick(holder, item, position)
        //跳转到订单详情页面
        val intent = Intent(mContext, OrderDetailActivity::class.java)
        intent.putExtra(ExtraCode.ORDER_ID, item.orderId)
        intent.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, item.distributionOrderId)
        // The type is sent as a String, for example "0" rather than the integer 0, so the receiver
        // must read it as a string extra.
        intent.putExtra(ExtraCode.TYPE, type.toString())
        mContext.startActivity(intent)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvOrderId =             itemView.findViewById<FGTextView>(R.id.tv_dh) // 订单号
        val mTvOrderLable =             itemView.findViewById<TextView>(R.id.tv_order_tag)//订单标签
        val mTvOrderType =             itemView.findViewById<TextView>(R.id.tv_order_type)//订单类型
        val mTvDesc =
                itemView.findViewById<FGTextView>(R.id.tv_gsmc)//公司名称
        val mTvTime =
                itemView.findViewById<FGTextView>(R.id.tv_xdsj)//下单时间
        val mTvOrderStatus =
                itemView.findViewById<FGTextView>(R.id.tv_bhckzt)//订单状态
    }
}
