/*
 * A runnable posted by ConversationRefreshListener that turns off the SwipeRefreshLayout spinner,
 * whether or not loading has finished.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.v4.widget.SwipeRefreshLayout

import com.ixrirex.firstgrid.R

class ConversationRefreshRunnable(private val listener: ConversationRefreshListener) : Runnable {

    override fun run() {
        // 停止刷新动画
        val refreshLayout = listener.activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        refreshLayout.isRefreshing = false
    }

}
