/*
 * Hosts the main screen: an EasyNavigationBar with five tabs built from parallel title and icon
 * arrays. Four of the tabs switch child fragments, and the middle one opens a quick-add popup
 * instead. onViewCreated fills the titles and the page list before setupPagesWithTabs hands them
 * to the bar, so the bar cannot be built any earlier. Unread-conversation events reaching
 * onReceiveEvent update the badge on the message tab at index 1.
 */
package com.ixrirex.firstgrid.activity.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_UNREAD_COUNT
import com.lxj.xpopup.XPopup
import com.obtano.mark.common.rxBus.BaseEvent
import com.next.easynavigation.view.EasyNavigationBar
import com.orhanobut.logger.Logger
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.grzx.GRZX001Fragment
import com.ixrirex.firstgrid.activity.main.add.ShortCutAddBottomView
import com.ixrirex.firstgrid.activity.main.contacts.ContactType
import com.ixrirex.firstgrid.activity.main.contacts.ContactsFragment
import com.ixrirex.firstgrid.activity.main.message.ConversationListFragment
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment
import com.ixrirex.firstgrid.base.LocalBaseFragment

class MainFragment : LocalBaseFragment() {
    companion object {
        fun newInstance(): Fragment {
            return MainFragment()
        }
    }

    /**
     * Index-aligned with selectIcon and tabText; index 2 uses the same add icon in both arrays, so
     * the add tab looks the same whether or not it is selected.
     */
    private val normalIcon =
        intArrayOf(
            R.mipmap.icon_work_platform,
            R.mipmap.icon_session,
            R.mipmap.icon_add,
            R.mipmap.icon_addressbook,
            R.mipmap.icon_mine
        )

    private val selectIcon =
        intArrayOf(
            R.mipmap.icon_work_platform_selected,
            R.mipmap.icon_session_selected,
            R.mipmap.icon_add,
            R.mipmap.icon_addressbook_selected,
            R.mipmap.icon_mine_selected
        )

    /**
     * Four pages for five tabs, with no page for the add tab at index 2; onAddClicked relies on
     * index 0 holding the YWPT003Fragment.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiveEvent()
        tabText = arrayOf(
            getString(R.string.workPlatform1),
            getString(R.string.message),
            "",
            getString(R.string.addressbook),
            getString(R.string.mine)
        )

        // The order must follow the non-add tabs, and moving YWPT003Fragment out of first place
        // breaks the cast in onAddClicked.
        fragments.add(YWPT003Fragment())
        fragments.add(ConversationListFragment.newInstance())
        fragments.add(ContactsFragment.newInstance(ContactType.NORMAL))
        fragments.add(GRZX001Fragment())
        setupPagesWithTabs()
    }

    /**
     * Set in onViewCreated and read in setupPagesWithTabs; reading it before it is set throws,
     * because it is lateinit.
     */
    lateinit var tabText: Array<String>
    private fun setupPagesWithTabs() {
        val navigationBar = view!!.findViewById<EasyNavigationBar>(R.id.navigationBar)
        navigationBar.titleItems(tabText)
            .normalIconItems(normalIcon)
            .selectIconItems(selectIcon)
            .fragmentList(fragments)
            .mode(1)
            .fragmentManager(childFragmentManager)
            .lineColor(Color.GRAY)
            .onTabClickListener(object : EasyNavigationBar.OnTabClickListener {
                override fun onTabClickEvent(view: View?, position: Int): Boolean {
                    // Index 2 is the add tab, the one with the empty title.
                    return if (position == 2) {
                        onAddClicked();
                        //这里返回false才会切换，这里返回true，不切换Fragment
                        true
                    } else {
                        // 这里返回false才会切换，这里返回true，不切换Fragment
                        false
                    }
                }
            })
            .build()

        // The message badge starts at zero until the first unread-count event arrives.
        refreshMessageTabCount(0)
    }

    private fun refreshMessageTabCount(num: Int) {
        // Looks the bar up again on every call and uses view!!, so it throws if the fragment has
        // no view at that moment.
        view!!.findViewById<EasyNavigationBar>(R.id.navigationBar).setMsgPointCount(1, num)
    }

    fun onAddClicked() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            val presenter = (fragments[0] as YWPT003Fragment).getModel()
            XPopup.Builder(it)
                .asCustom(
                    ShortCutAddBottomView(
                        it,
                        presenter
                    )
                )
                .show()
        }
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        when (eventCode) {
            EVENT_CONVERSATION_UNREAD_COUNT -> {
                // Throws ClassCastException if an event with this code carries anything other than
                // an Int; for other codes, only the superclass handling runs.
                val count = baseEvent.data as Int
                refreshMessageTabCount(count)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("request")
    }
}
