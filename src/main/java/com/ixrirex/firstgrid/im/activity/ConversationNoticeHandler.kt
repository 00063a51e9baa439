/*
 * A Handler that rotates the order-operation notices of ConversationActivity. Each message 110
 * scrolls the notice RecyclerView one row of height h, from dip2px(50), and resends itself after 3
 * seconds. After the last row it scrolls back to the first. When orderOperateStack is empty it
 * resets noticeIndex, refreshes the adapter, hides the notice layout and sends nothing more, which
 * ends the loop.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Handler
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout

import com.obtano.mark.common.utils.DensityUtil
import com.ixrirex.firstgrid.R

class ConversationNoticeHandler(private val activity: ConversationActivity) : Handler() {

    override fun dispatchMessage(msg: Message?) {
        if(msg != null && msg.what == 110) {
            synchronized(activity) {
                if(activity.orderOperateStack.size > 0) {
                    val h = DensityUtil.dip2px(activity, 50f)
                    if(activity.noticeIndex == activity.orderOperateStack.size - 1) {
                        activity.noticeIndex = 0
                        // For example, with 4 entries and an h of 100 px, index 3 wraps to 0 by
                        // scrolling -(3*100) = -300 px.
                        activity.findViewById<RecyclerView>(R.id.recycler_view_notice).smoothScrollBy(0, -(activity.orderOperateStack.size-1)*h)
                    } else {
                        activity.noticeIndex = activity.noticeIndex + 1
                        activity.findViewById<RecyclerView>(R.id.recycler_view_notice).smoothScrollBy(0, h)
                    }
                    this.sendEmptyMessageDelayed(110, 3000)
                } else {
                    activity.noticeIndex = 0
                    activity.orderOperateNoticeAdapter?.notifyDataSetChanged()
                    activity.findViewById<RelativeLayout>(R.id.layout_notice).clearAnimation()
                    activity.findViewById<RelativeLayout>(R.id.layout_notice).visibility = View.GONE
                }
            }
        }

        super.dispatchMessage(msg)
    }

}
