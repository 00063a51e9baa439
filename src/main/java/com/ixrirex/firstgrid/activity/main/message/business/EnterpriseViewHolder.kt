/*
 * View holder for enterprise info rows. It looks up the time label, content frame, divider and two
 * action labels in the inflated layout. On construction it adds a
 * BusinessMessageItemEnterpriseInfo view to the frame.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.view.View
import android.widget.FrameLayout

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageItemEnterpriseInfo
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class EnterpriseViewHolder(view: View) : BaseViewHolder(view) {

    val mTvRemindTime: FGTextView = view.findViewById(R.id.tv_remind_time)

    val mFLContent: FrameLayout = view.findViewById(R.id.fl_content)
    /**
     * Lazy, but init reads it straight away, so one instance is created per holder using the row
     * view's context.
     */
    val businessMessageItemEnterpriseInfo: BusinessMessageItemEnterpriseInfo by lazy {
        BusinessMessageItemEnterpriseInfo(view.context)
    }
    val mViewLine: View = view.findViewById(R.id.view_line)

    val mTvLeftDetailLook: FGTextView = view.findViewById(R.id.tv_left_detail_look)
    val mTvRightBusinessDeal: FGTextView = view.findViewById(R.id.tv_right_business_deal)


    /**
     * Init blocks run after the property initializers declared above them, so mFLContent is
     * already assigned here.
     */
    init {
        mFLContent.addView(businessMessageItemEnterpriseInfo)
    }
}
