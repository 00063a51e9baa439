/*
 * Shows the list of templates passed in the launching intent under "list", lets the user remove
 * entries from it and hands the edited list back. onActivityCreate reads the list before
 * initViews, the inner adapter draws each row straight from that shared list, and the delete
 * listener removes from it and refreshes the adapter. Each row has a layer, ly_item, that slides
 * sideways to show a delete button. ScrollThread animates that slide off the UI thread and posts
 * each scrollTo back to the UI thread. The navigation right button posts the current list on RxBus
 * and closes the screen.
 */
package com.ixrirex.firstgrid.activity.ssdd

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView

import com.ixrirex.firstgrid.commontools.event.EVENT_REFRESH_OPERATION_TEMPLATE_SELECT
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.model.SSDD006Model002
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import kotlinx.android.synthetic.main.ssdd009.*

class SSDD009 : WhiteStatusBaseActivity() {

    override fun getLayoutId(): Int = R.layout.ssdd009

    // Shared by the adapter and deleteClickListener; the adapter reads it directly, so it must be
    // set before initViews runs.
    private lateinit var templetUp: java.util.ArrayList<SSDD006Model002.Templets>

    override fun useBindView(): Boolean = true



    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        // Unchecked cast; it has to run before initViews, because getCount reads templetUp.
        templetUp = intent.getSerializableExtra("list") as ArrayList<SSDD006Model002.Templets>

        initViews()
    }

    private var ssdd006UpAdaper: SSDD006UpAdaper? = null

    private fun initViews() {
        uinavigationView.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                // Posts the same list object, with any deletions applied; the back button closes
                // without posting.
                RxBus.getInstance().post(BaseEvent(EVENT_REFRESH_OPERATION_TEMPLATE_SELECT, templetUp))
                finish()
            }
        })

        // The adapter and click listener are created only once; a later call only refreshes the
        // rows.
        if (ssdd006UpAdaper == null) {
            ssdd006UpAdaper = SSDD006UpAdaper(mContext)
            list_View_up.adapter = ssdd006UpAdaper

            list_View_up.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    val childView = view.findViewById<View>(R.id.ly_item)
                    // Tapping a row only closes a row that is already slid open; tapping a closed
                    // row does nothing.
                    if (childView.scrollX != 0) {// 已经展开
                        ScrollThread(childView, 300, 0).start()
                    }
                }
            }
        } else {
            ssdd006UpAdaper!!.notifyDataSetChanged()
        }
    }

    private inner class SSDD006UpAdaper(mContext: Context) : BaseAdapter() {
        private val mInflater: LayoutInflater

        init {
            this.mInflater = LayoutInflater.from(mContext)
        }

        override fun getCount(): Int {
            return templetUp.size
        }

        override fun getItem(position: Int): Any {
            return templetUp[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Rows are recycled, so every bind resets the tags and listeners; a recycled row that is
         * still open is slid back from 300 to 0.
         */
        override fun getView(postion: Int, convertView: View?, parent: ViewGroup): View {
            var contentView = convertView

            contentView = if (contentView == null) {
                LayoutInflater.from(mContext).inflate(R.layout.ssdd009_up_item, null)
            } else {
                contentView
            }
            val tv_name = contentView!!.findViewById<FGTextView>(com.ixrirex.firstgrid_android.R.id.tv_name)
            val tv_phone = contentView.findViewById<FGTextView>(R.id.tv_phone)
            val iv_delete = contentView.findViewById<ImageView>(R.id.iv_delete)

            tv_name.text = templetUp[postion].templet_name
            tv_phone.visibility = View.GONE
            val btn_anotherSelectUp = contentView.findViewById<FGTextView>(R.id.btn_anotherSelect)// 删除按钮
            // The template rides on the tag, so one shared listener knows which entry to remove.
            btn_anotherSelectUp.tag = templetUp[postion]
            btn_anotherSelectUp.setOnClickListener(deleteClickListener)
            // The tag holds the sliding layer, so imageClickListener can toggle it.
            iv_delete.tag = contentView.findViewById<View>(R.id.ly_item)
            iv_delete.setOnClickListener(imageClickListener)

            if (contentView!!.findViewById<View>(R.id.ly_item).scrollX != 0) {
                ScrollThread(contentView!!.findViewById<View>(R.id.ly_item), 300, 0).start()
            }
            return contentView
        }


    }

    // 按钮点击事件
    private val deleteClickListener = View.OnClickListener { v ->

        val viewTemplet = v.tag as SSDD006Model002.Templets
        // Removes the first entry equal to the tagged template, then redraws the rows so positions
        // match the list again.
        templetUp.remove(viewTemplet)
        if (ssdd006UpAdaper != null) {
            ssdd006UpAdaper!!.notifyDataSetChanged()
        }


    }

    private val imageClickListener = View.OnClickListener {
        val iv = it.tag as View
        // Toggle: a closed layer (0) opens to 300; any other offset closes to 0.
        if (iv.scrollX == 0) {
            ScrollThread(iv, 0, 300).start()
        } else {
            ScrollThread(iv, 300, 0).start()
        }
    }

    // Moves the view 6 px every 4 ms; for example 0 to 300 takes 50 steps, about 200 ms. The
    // direction is chosen by start < end. If start equals end, the else branch runs once, clamps
    // to end, scrolls there and stops.
    inner class ScrollThread(view: View, start: Int, end: Int) : Thread() {

        var xStart: Int = 0
        var xEnd: Int = 0
        var scrollView: View? = null
        var xScroll: Int = 0
        private val xStep = 6

        init {
            xScroll = start
            scrollView = view
            xEnd = end
            xStart = start
        }

        override fun run() {
            super.run()
            if (xStart < xEnd) {
                do {
                    SystemClock.sleep(4)
                    xScroll += xStep
                    // Clamping lets the last step land exactly on xEnd even when the distance is
                    // not a multiple of 6.
                    if (xScroll > xEnd) {
                        xScroll = xEnd
                    }
                    // scrollTo must run on the UI thread; the posted block reads xScroll when it
                    // runs, so it applies the latest value reached.
                    runOnUiThread { scrollView!!.scrollTo(xScroll, 0) }

                } while (xScroll < xEnd)
            } else {
                do {
                    SystemClock.sleep(4)
                    xScroll -= xStep
                    if (xScroll < xEnd) {
                        xScroll = xEnd
                    }
                    runOnUiThread { scrollView!!.scrollTo(xScroll, 0) }

                } while (xScroll > xEnd)
            }
        }
    }

}
