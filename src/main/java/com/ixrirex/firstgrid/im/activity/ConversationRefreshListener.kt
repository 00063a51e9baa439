/*
 * A swipe-to-refresh listener that always stops the spinner after 1.5 seconds and calls loadMore
 * unless a load is already running.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.v4.widget.SwipeRefreshLayout

class ConversationRefreshListener(val activity: ConversationActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // 停止刷新动画
        activity.handler.postDelayed(ConversationRefreshRunnable(this), 1500)

        if (!activity.isLoading) {
            activity.loadMore()
        }
    }

}
