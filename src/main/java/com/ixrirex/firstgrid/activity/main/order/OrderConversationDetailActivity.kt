/*
 * Shows one order's conversation media in three tabs (photo, video, audio), each an
 * OrderConversationDetailFragment for the same order id, and lets the user pick messages across
 * them for deletion. The navigation bar's right button toggles selection mode, and the activity
 * broadcasts select and cancel events to the fragments over RxBus. Fragments report each check or
 * uncheck back as a (selected, message) pair, which the activity collects in list. Deleting sends
 * the collected ids through IMNet, then leaves selection mode by clicking the right button in code
 * and posts a success event. The right button's label is the only record of which mode is active.
 */
package com.ixrirex.firstgrid.activity.main.order

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_CANCEL
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_REFRESH
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SELECT
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SUCCESS
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class OrderConversationDetailActivity : BaseActivity() {

    /**
     * Runs before the layout is set; orderId falls back to an empty string when the extra is
     * absent, so a missing or empty id finishes the activity here.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
        if (TextUtils.isEmpty(orderId)) {
            finish()
        }
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_conversation_detail
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        when (eventCode) {
            EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE -> {
                // The first element says whether the message was checked (add) or unchecked
                // (remove); checking two messages and unchecking one leaves size 1, so the label
                // shows 1 and delete stays enabled.
                val data = baseEvent.data as Tuple2<Boolean, HistoryMessageModel.Message>
                if (data._1)
                    list.add(data._2)
                else
                    list.remove(data._2)
                findViewById<TextView>(R.id.tv_already_select).text = "已选择: ${list.size}"
                findViewById<Button>(R.id.btn_bottom_delete).isEnabled = list.size > 0
            }
            // Resets to browsing mode with the same steps as the cancel branch of onRightClick,
            // and also posts the cancel event so the fragments drop their own selection state.
            EVENT_CONVERSATION_DETAIL_REFRESH -> {
                list.clear()
                findViewById<TextView>(R.id.tv_already_select).text = "已选择: ${list.size}"
                findViewById<Button>(R.id.btn_bottom_delete).isEnabled = list.size > 0
                findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight = "选择"
                findViewById<BaseNavigationViewNew>(R.id.navigationView).btnRight.setTextColor(Color.parseColor("#15B3FD"))
                findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
                RxBus.getInstance().post(BaseEvent<String>(EVENT_CONVERSATION_DETAIL_CANCEL))
            }
        }
    }


    /**
     * Lazy, so the intent is read on first access, which happens in beforeSetContentView.
     */
    val orderId: String by lazy {
        intent.getStringExtra("OrderId") ?: ""
    }
    /**
     * Index of the tab to open first; defaults to 0, the photo tab.
     */
    private val currentTabPosition: Int by lazy {
        intent.getIntExtra("position", 0)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        receiveEvent()
        findViewById<FGTextView>(R.id.tv_DDBH).text = getString(R.string.orderNumberWithColon) + orderId
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                this@OrderConversationDetailActivity.finish()
            }

            override fun onRightClick() {
                // Mode is decided by comparing the label text, so the "选择" string here, in the
                // else branch and in the refresh handler must stay identical.
                if (findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight == "选择") {
                    findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight = "取消"
                    findViewById<BaseNavigationViewNew>(R.id.navigationView).btnRight.setTextColor(Color.parseColor("#BBBBBB"))
                    findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                    RxBus.getInstance().post(BaseEvent<String>(EVENT_CONVERSATION_DETAIL_SELECT))
                } else {
                    list.clear()
                    findViewById<TextView>(R.id.tv_already_select).text = "已选择: ${list.size}"
                    findViewById<Button>(R.id.btn_bottom_delete).isEnabled = list.size > 0
                    findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight = "选择"
                    findViewById<BaseNavigationViewNew>(R.id.navigationView).btnRight.setTextColor(Color.parseColor("#15B3FD"))
                    findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
                    RxBus.getInstance().post(BaseEvent<String>(EVENT_CONVERSATION_DETAIL_CANCEL))
                }
            }
        })
        // The delete button is enabled only while list is non-empty; the request fires only after
        // the user confirms the dialog.
        findViewById<Button>(R.id.btn_bottom_delete).setOnClickListener {
            AlertDialogHelper.showDefaultAlertDialog(this@OrderConversationDetailActivity, "", "确认删除这些内容?",
                    "取消", DialogInterface.OnClickListener { _, _ -> },
                    "确定", DialogInterface.OnClickListener { _, _ ->
                IMNet.deleteMessage("1", list.map { message -> message.id }.toList(), orderId, object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        // Still in selection mode here, so this click takes the else branch of
                        // onRightClick: it clears list, hides the bottom bar and posts the cancel
                        // event before the success event goes out.
                        findViewById<BaseNavigationViewNew>(R.id.navigationView).btnRight.performClick()
                        ToastUtils.showShort("成功")
                        RxBus.getInstance().post(BaseEvent<String>(EVENT_CONVERSATION_DETAIL_SUCCESS))
                    }
                })
            })
        }
        // The adapter indexes titleList and fragmentList by the same position, so each title must
        // be added together with its fragment: 0 photo, 1 video, 2 audio.
        titleList.add(getString(R.string.conversation_photo)); fragmentList.add(OrderConversationDetailFragment.getInstance(OrderConversationDetailFragment.Type.PHOTO, orderId))
        titleList.add(getString(R.string.conversation_video)); fragmentList.add(OrderConversationDetailFragment.getInstance(OrderConversationDetailFragment.Type.VIDEO, orderId))
        titleList.add(getString(R.string.conversation_audio)); fragmentList.add(OrderConversationDetailFragment.getInstance(OrderConversationDetailFragment.Type.AUDIO, orderId))
        findViewById<ViewPager>(R.id.view_pager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence? {
                return titleList[position]
            }

            override fun getItem(position: Int): Fragment? {
                return fragmentList[position]
            }

            override fun getCount() = fragmentList.size
        }
        // A limit of 3 covers every other page of the three, so no tab's view is torn down while
        // the user switches between them.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        // ViewPager clamps an out-of-range position from the intent to a valid tab.
        findViewById<ViewPager>(R.id.view_pager).currentItem = currentTabPosition // 选择tab
    }

    private var titleList = ArrayList<String>()

    private var fragmentList = ArrayList<OrderConversationDetailFragment>()

    /**
     * Messages selected across all three tabs; its size drives the counter label and whether
     * delete is enabled.
     */
    var list = mutableListOf<HistoryMessageModel.Message>()
}
