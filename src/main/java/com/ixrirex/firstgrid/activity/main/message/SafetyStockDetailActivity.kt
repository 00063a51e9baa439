/*
 * Lists safety-stock entries that arrive through a sticky event. The event carries a Pair of a
 * title and a list of Stock. The list fills the same MutableList the adapter was built on, and the
 * batch count is shown in tv_total_value. The adapter is attached before receiveEvent is called,
 * so handled events find it in place.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyvirel.base.MRecyclerBaseAdapter
import com.ixrirex.firstgrid.commontools.event.EVENT_BUSINESS_SAFETY_STOCK_DATA
import com.obtano.mark.common.rxBus.BaseEvent
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import kotlinx.android.synthetic.main.activity_safety_stock_detail.*

class SafetyStockDetailActivity : WhiteStatusBaseActivity() {

    // This instance is handed to the adapter, so rows added here appear after notifyDataSetChanged
    // without rebuilding the adapter.
    var list: MutableList<Stock> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_safety_stock_detail
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = SafetyStockDetailAdapter(this, list)
        receiveEvent()
    }

    override fun onReceiveStickyEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveStickyEvent(eventCode, baseEvent)
        if (EVENT_BUSINESS_SAFETY_STOCK_DATA == eventCode) {
            // This is an unchecked cast: a payload that is not a Pair throws ClassCastException
            // here.
            val data = baseEvent.data as Pair<String, List<Stock>>
            uinavigationView.setStrTitle(data.first)
            // Rows are appended, not replaced. Two events with 3 and then 2 stocks give 5 rows,
            // while tv_total_value shows "2", the size of the last batch only.
            list.addAll(data.second)
            recycler_view.adapter?.notifyDataSetChanged()
            tv_total_value.text = data.second.size.toString()
        }
    }

    class SafetyStockDetailAdapter(val context: Context, list: List<Stock>) : MRecyclerBaseAdapter<Stock, SafetyStockDetailAdapter.ViewHolder>(context, list) {
        override fun getLayoutId(): Int {
            return R.layout.item_view_safety_stock_detail
        }

        override fun getHolder(convertView: View): ViewHolder {
            return ViewHolder(convertView)
        }

        override fun getItemView(holder: ViewHolder, item: Stock, position: Int) {
            // Only the stock name is bound to each row.
            holder.mTvName.text = item.name
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val mTvName = view.findViewById<TextView>(com.ixrirex.firstgrid_android.R.id.tv_name)
        }
    }
}
