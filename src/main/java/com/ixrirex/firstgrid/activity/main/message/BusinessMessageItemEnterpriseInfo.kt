/*
 * Builds a vertical list of enterprise-info cards from a list of Item values, one inflated card
 * per item. Each card has an optional icon, an optional title and a row of small entries inflated
 * from a second layout. setData rebuilds everything on each call, and numMost9999 caps each
 * entry's count text for display.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrirex.firstgrid.R

class BusinessMessageItemEnterpriseInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }

    fun setData(list: List<Item>) {
        // Clearing first makes each call replace the previous cards instead of adding to them.
        removeAllViews()
        list.forEach { item ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_view_real_enterprise_info,null,false)
            val mIvIcon : ImageView = view.findViewById<ImageView>(R.id.iv_icon)
            val mTvTitle : TextView = view.findViewById<TextView>(R.id.tv_title)
            val mLlContainer : LinearLayout = view.findViewById<LinearLayout>(R.id.ll_container)

            // An icon id of 0 means the item has no icon, so the image view is hidden.
            if (item.icon == 0) {
                mIvIcon.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mIvIcon.setBackgroundResource(item.icon)
            }

            // An empty title hides the title view; any other text is shown as given.
            if (item.title == "") {
                mTvTitle.visibility = View.GONE
            } else {
                mTvTitle.visibility = View.VISIBLE
                mTvTitle.text = item.title
            }

            // Clears any children the layout itself places in the container before this item's
            // entries are added.
            mLlContainer.removeAllViews()

            item.list.forEach {
                val view2 = LayoutInflater.from(context).inflate(R.layout.item_view_real_enterprise_info_small,null,false)
                val mViewNoticeColor : View = view2.findViewById<View>(R.id.view_notice_color)
                val mTvHint : TextView = view2.findViewById<TextView>(R.id.tv_hint)
                val mTvNum : TextView = view2.findViewById<TextView>(R.id.tv_num)

                mViewNoticeColor.setBackgroundColor(it.tipColor)
                mTvHint.setTextColor(it.contentColor)
                mTvHint.text = it.content
                mTvNum.text = numMost9999(it.num)
                mTvNum.setTextColor(it.numColor)


                mLlContainer.addView(view2)
            }

            addView(view)
        }
    }

    /**
     * Parses the count as a decimal Int and returns "9999+" when it is above 9999, or else the
     * original text: "12000" gives "9999+" and "9999" stays "9999". Text that is not a whole
     * number makes parseInt throw NumberFormatException.
     */
    fun numMost9999(num : String) : String {
        return if(Integer.parseInt(num) > 9999) {
            "9999+"
        } else {
            num
        }
    }

}
