/*
 * Holds the views of a safety-stock reminder row: a reminder-time text, and a content frame that
 * gets a BusinessMessageItemSafetyStock view added while the holder is being built.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.view.View
import android.widget.FrameLayout
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageItemSafetyStock
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * 描述 : 警戒量提醒
 */
class SafetyStockViewHolder(view: View) : BaseViewHolder(view) {

    val mTvRemindTime: FGTextView = view.findViewById(R.id.tv_remind_time)

    // 消息内容
    val businessMessageItemSafetyStock by lazy {
        BusinessMessageItemSafetyStock(view.context)
    }

    /**
     * Reading the lazy property here creates the item view during construction, so it is added to
     * the frame once per holder.
     */
    val mFLContent: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_content).also {
        it.addView(businessMessageItemSafetyStock)
    }
}
