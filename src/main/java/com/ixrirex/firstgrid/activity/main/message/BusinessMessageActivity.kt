package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.Gravity
import com.ixrirex.firstgrid.commontools.event.EVENT_BUSINESS_CATEGORY_DATA
import com.ixrirex.firstgrid.commontools.event.EVENT_TRANSFOR_CONVERSATION_ID
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.network.ABSHttpCallback
import kotlinx.android.synthetic.main.activity_business_message.*

/**
 * Business messages of the business conversation in three tabs (unread, read, marked), each a
 * BusinessMessageUnReadFragment, with the BusinessMessageFilterFragment panel in a right drawer.
 * Opened from MainActivity and from a business-message notification.
 */
class BusinessMessageActivity : WhiteStatusBaseActivity() {

    /**
     * The condition every tab filters with. Empty (no modules, no dates) until the panel is
     * confirmed, so the tabs first load all their messages.
     */
    var filterCondition: BusinessMessageFilterFragment.FilterCondition = BusinessMessageFilterFragment.FilterCondition()

    /**
     * Stays "0" until the business conversation is found; onDestroy clears its unread count.
     */
    var conversationId = "0"

    private val tabTypes = listOf(BusinessMessageTabType.UNREAD, BusinessMessageTabType.READED, BusinessMessageTabType.MARKED)
    private val fragments: List<BusinessMessageUnReadFragment> = tabTypes.map { BusinessMessageUnReadFragment.newInstance(it) }
    private val filterFragment = BusinessMessageFilterFragment()

    override fun getLayoutId(): Int {
        return R.layout.activity_business_message
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        uinavigationView.setStrTitle(getString(R.string.business_message))
        uinavigationView.setStrBtnRight(getString(R.string.filter))
        uinavigationView.btnRight.rxClick {
            drawer_layout.openDrawer(Gravity.END)
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_filter, filterFragment)
                .commit()

        val titles = listOf(getString(R.string.unread), getString(R.string.readed), getString(R.string.marked))
        view_pager.offscreenPageLimit = fragments.size
        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        tab_layout.setupWithViewPager(view_pager)

        receiveEvent()
        IMNet.getConversation(null, listOf(ConversationType.BUSINESS_CHAT.typeString), null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                data ?: return
                val model = data as ConversationModel
                if (model.list.isNotEmpty()) {
                    conversationId = model.list[0].getConversationId()
                    // Sticky, so tabs that subscribe later still get the conversation.
                    RxBus.getInstance().postSticky(BaseEvent(EVENT_TRANSFOR_CONVERSATION_ID, Tuple2(model.list[0].getConversationId(), model.list[0].targetId)))
                    NotificationHelper.clearNotification(model.list[0].getConversationId(), "10011")
                }
            }
        })
    }

    /**
     * Called by the filter panel's confirm button: takes the panel's condition, closes the drawer
     * and reloads the shown tab from page 1 with it.
     */
    fun filter() {
        filterCondition = filterFragment.filterCondition
        drawer_layout.closeDrawer(Gravity.END)
        fragments[view_pager.currentItem].filter(filterCondition, true)
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        // 26: the categories of the last filter reply, named on the panel's module buttons.
        if (eventCode == EVENT_BUSINESS_CATEGORY_DATA && baseEvent.data != null && filterFragment.view != null) {
            @Suppress("UNCHECKED_CAST")
            filterFragment.refreshText(baseEvent.data as List<BusinessMessageFilterModel.CategoryBean>)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new notification while the screen is open reloads the shown tab.
        val fragment = fragments[view_pager.currentItem]
        if (fragment.isAdded) {
            fragment.onNewIntent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IMHelper.clearUnreadMessageCount(conversationId, ConversationType.BUSINESS_CHAT.typeString)
    }
}
