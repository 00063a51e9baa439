/*
 * Shows a contacts page that is backed by one shared page model. lazyLoad wires up the views and
 * events, then fetches the staff list for the stored organization ID. dealDate rebuilds the group
 * tree from the response, backs it up and refreshes both the list and the company header. Search
 * rebuilds the visible lists of that same group object from the backups, so the adapter, which
 * holds the object, redraws after notifyDataSetChanged. In START_GROUP_CHAT mode the company
 * header is hidden, pull-to-refresh is off and the status bar spacer is collapsed. isFragmentAlive
 * gates the network callbacks and the company-change event.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ixrirex.firstgrid.commontools.event.EVENT_CHANGE_COMPANY
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP
import com.lxj.xpopup.XPopup
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.ZZJGNet
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.model.GJModel008Modification
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.SearchBarView
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import java.util.HashMap

/**
 * 通讯录 主页面
 */
class ContactsFragment : LocalBaseFragment() {
    /**
     * 通讯录的类型  普通样式还是 启动群聊样式?
     */
    val contactType: ContactType by lazy {
        // Read lazily from the arguments set by newInstance(contactType), so it must not be
        // touched before arguments are attached. Without one (newInstance()), the list is normal.
        arguments?.getSerializable(ContactType::class.java.simpleName) as ContactType? ?: ContactType.NORMAL
    }
    //备份数据
    val backupGroup: MutableList<GroupBean> = mutableListOf()
    /**
     * These two lists hold full copies of the last loaded groups and contacts, with backupGroup
     * above. Search rebuilds the visible lists only from them, so every load must refill both
     * before filtering shows new data.
     */
    val backupContacts: MutableList<ContactsBean> = mutableListOf()
    /**
     * Set true in onCreateView and false in onDestroyView. Callbacks that arrive after the view is
     * gone read it to avoid working on the page.
     */
    var isFragmentAlive = true


    companion object {
        fun newInstance(): Fragment {
            return ContactsFragment()
        }

        //返回不同类型的通讯录
        fun newInstance(contactType: ContactType): Fragment {
            val fragment = ContactsFragment()
            val bundle = Bundle()
            // The key is the enum's simple class name, which is the same key the contactType lazy
            // reads back.
            bundle.putSerializable(ContactType::class.java.simpleName, contactType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only once lazyLoad has run, each time the page becomes visible again it asks
        // StatusBarUtils for light status bar mode.
        if (isVisibleToUser && isLazyLoaded()) {
            StatusBarUtils.setStatusBarLightMode(activity?.window, true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contacts
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Group-chat mode turns pull-to-refresh off.
        if (contactType == ContactType.START_GROUP_CHAT) {
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both branches size the v_status_bar spacer to the status bar height and use a fallback
        // when that height is 0 or less. Group-chat mode then hides the spacer, while normal mode
        // shows it.
        if (contactType == ContactType.START_GROUP_CHAT) {
            view?.let {
                context.also { context ->
                    val statusBarHeight = DensityUtil.getStatusHeight(context)
                    view.findViewById<View>(
                        com.ixrirex.firstgrid_android.R.id.v_status_bar
                    ).also { vStatusBar ->
                        vStatusBar.layoutParams = vStatusBar.layoutParams.apply {
                            // With a height of 0 or less the fallback is dip2px(0f), so the hidden
                            // spacer gets no height either way.
                            height = if (statusBarHeight <= 0) DensityUtil.dip2px(
                                context, 0f
                            ) else statusBarHeight
                        }
                        vStatusBar.visibility = View.GONE
                    }
                }
            }
            isFragmentAlive = true
            return view

        } else {
            view?.let {
                context.also { context ->
                    val statusBarHeight = DensityUtil.getStatusHeight(context)
                    view.findViewById<View>(
                        com.ixrirex.firstgrid_android.R.id.v_status_bar
                    ).also { vStatusBar ->
                        vStatusBar.layoutParams = vStatusBar.layoutParams.apply {
                            // If getStatusHeight returns 0, the spacer falls back to 28 dp
                            // converted to pixels, so the header still clears the status bar area.
                            height = if (statusBarHeight <= 0) DensityUtil.dip2px(
                                context, 28F
                            ) else statusBarHeight
                        }
                        vStatusBar.visibility = View.VISIBLE
                    }
                }
            }
            isFragmentAlive = true
            return view
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that any callback arriving during or after teardown already sees
        // false.
        isFragmentAlive = false
        super.onDestroyView()
    }

    /**
     * Built once from currentPageData(). The adapter, search and refreshPage all share this single
     * instance, so its lists and company bean are changed in place and the object is never
     * replaced.
     */
    val currentpageData: ContactsPageBean by lazy {
        currentPageData()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (contactType == ContactType.START_GROUP_CHAT) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isEnabled = false
        }
        // The order matters: refreshPage runs before any data arrives and shows the default
        // company bean. The adapter is attached before the first fetch so dealDate has something
        // to notify.
        initView()
        receiveEvent()
        clicks()
        refreshPage()
        setRecyclerView()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                // A pull-to-refresh repeats the same fetch as the initial load.
                loadBMYHB1()
            }
        loadBMYHB1()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .isRefreshing = true
    }

    private fun initView() {
        // Group-chat mode hides both company header groups.
        if (contactType == ContactType.START_GROUP_CHAT) {
            view!!.findViewById<Group>(
                R.id.group_company1
            ).visibility = View.GONE
            view!!.findViewById<Group>(
                R.id.group_company2
            ).visibility = View.GONE
        }
    }

    private fun setRecyclerView() {
        activity?.let { // the activity itself: rows start screens with this context
            view!!.findViewById<RecyclerView>(R.id.recycler_view).also { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(it) //布局
                view!!.findViewById<RecyclerView>(R.id.recycler_view)
                    .adapter = ContactsPageContactsListAdapter(
                    it,
                    currentpageData.currentGroup, contactType != ContactType.START_GROUP_CHAT, contactType, this
                ) //数据
            }
        }
    }

    private fun clicks() {
        view!!.findViewById<ImageView>(
            R.id.iv_change_company
        ).rxClick {
            ToastUtils.showShort(activity, "切换公司")
            activity?.let {
                // The popup is built from currentpageData.companyList.
                XPopup.Builder(it)
                    .asCustom(ChangeCompanyBottomView(it, currentpageData.companyList)).show()
            }
        }
        //搜索
        view!!.findViewById<SearchBarView>(R.id.searchBar).setInputType(InputType.TYPE_CLASS_TEXT)
        // On each text change the visible lists are emptied and refilled from the backups. Groups
        // match by groupName only, contacts by name or phone, using case-sensitive contains, and
        // backup order is kept. For example, the key "13" keeps a contact whose phone contains
        // "13" even if the name does not.
        view!!.findViewById<SearchBarView>(R.id.searchBar).getEditTextAfterChanged { subKey ->
            currentpageData.currentGroup.groupBeans?.clear()
            currentpageData.currentGroup.contacts?.clear()
            backupGroup.forEach {
                if (it.groupName.contains(subKey)) {
                    currentpageData.currentGroup.groupBeans?.add(it)
                }
            }
            backupContacts.forEach {
                if (it.name.contains(subKey) || it.phone.contains(subKey)) {
                    currentpageData.currentGroup.contacts?.add(it)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.recycler_view)
                .also { recyclerView ->
                    recyclerView?.adapter?.notifyDataSetChanged()
                }
        }

    }


    /**
     * 当前是否在搜索模式
     */
    fun isSearchMode(): Boolean {
        // Public, so other code can ask whether the search bar is in search mode. The answer comes
        // from SearchBarView.
        return view!!.findViewById<SearchBarView>(R.id.searchBar).isSearchMode()
    }

    /**
     * 查询数据
     */
    private fun loadBMYHB1() {
        // Clears the search key before every fetch.
        view!!.findViewById<SearchBarView>(R.id.searchBar).setKey("")
        ZZJGNet.tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams2Modification(
            null,
            HashMap<String, String>().apply {
                // The ID parameter is the stored organization ID as a string. If no ID is stored,
                // !! throws before the request is sent.
                this["ID"] = PreferenceController.getPreferenceZZJGID()!!.toString() + ""
            },
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    // Once the view is destroyed, the spinner is stopped only if a view still
                    // exists, and dealDate is skipped.
                    if (!isFragmentAlive) {
                        this@ContactsFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                            ?.isRefreshing = false
                        return
                    }
                    // The data is cast to GJModel008Modification. Any other type throws
                    // ClassCastException before the spinner is stopped.
                    dealDate(data as GJModel008Modification)
                    this@ContactsFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                        .isRefreshing = false
                }

                // A failure only stops the spinner and leaves the current list and backups
                // unchanged.
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    if (!isFragmentAlive) {
                        this@ContactsFragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                            ?.isRefreshing = false
                        return
                    }
                    this@ContactsFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                        .isRefreshing = false
                }
            }
        )
    }

    private fun dealDate(gjModel008: GJModel008Modification) {
        // The tree is rebuilt from bmyhb through four calls in fixed order. The backups are taken
        // after sortPinYin, so search results keep the sorted order.
        val bmyhb: List<GJModel008Modification.BMYHBEntity> = gjModel008.bmyhb

        //构造目录
        currentpageData.currentGroup.refreshThisGroup(bmyhb)
        currentpageData.currentGroup.initUpGroup()
        currentpageData.currentGroup.calculateChildToTop()
        currentpageData.currentGroup.sortPinYin()
        //备份数据
        backupGroup.clear()
        backupContacts.clear()
        // A null group or contact list is backed up as empty, so a later search shows nothing for
        // it.
        backupGroup.addAll(currentpageData.currentGroup.groupBeans ?: mutableListOf())
        backupContacts.addAll(currentpageData.currentGroup.contacts ?: mutableListOf())
        //刷新页面
        view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .also { recyclerView ->
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        // The header count becomes the rebuilt group's childCount. The type is reset to NONE and
        // the name is read from preferences, which replaces the default bean's values before
        // refreshPage draws them.
        currentpageData.currentCompanyBean.currentCompanyNumberOfPeople =
            currentpageData.currentGroup.childCount
        currentpageData.currentCompanyBean.companyType = CompanyType.NONE
        currentpageData.currentCompanyBean.companyName = PreferenceController.getPreferenceJGMC()
        refreshPage()
    }


    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        if (eventCode == EVENT_CHANGE_COMPANY) {
            // The selected company is only applied while the view exists.
            if (!isFragmentAlive) {
                return
            }
            val companyBean = baseEvent.data as CompanyBean
            ToastUtils.showShort(activity, "确定了:" + companyBean.companyName)
            currentpageData.currentCompanyBean = companyBean
            (currentpageData.companyList as MutableList<CompanyBean>)[0] = companyBean
            refreshPage()
        }

        // In group-chat mode, adding a contact to the group only redraws the list so that
        // selection changes show.
        if (eventCode == EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP && contactType == ContactType.START_GROUP_CHAT) {
            view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.also { recyclerView ->
                    recyclerView?.adapter?.notifyDataSetChanged()
                }
        }

    }


    /**
     * Writes the current bean to three header views. A name N with 102 people appears as "N(102)"
     * in the combined view.
     */
    private fun refreshPage() {
        view!!.findViewById<FGTextView>(
            R.id.tv_company_type
        ).setText(currentpageData.currentCompanyBean.companyType.companyTypeName)
        view!!.findViewById<FGTextView>(
            R.id.tv_company_name
        ).setText(currentpageData.currentCompanyBean.companyName)
        view!!.findViewById<FGTextView>(
            R.id.tv_company_name_and_people
        ).setText(
            String.format(
                "%s(%s)", currentpageData.currentCompanyBean.companyName, currentpageData.currentCompanyBean.currentCompanyNumberOfPeople
            )
        )
    }


}

/**
 * Builds the default page data: a current company bean of SERVICE type with a count of 102, a
 * company list that begins with that same bean, an empty root group and a one-item group chat
 * list.
 */
fun currentPageData(): ContactsPageBean {
    val currentCompanyBean = CompanyBean(true, CompanyType.SERVICE, "杭州医疗机械平台有限公司", 102)
    return ContactsPageBean(
            currentCompanyBean,
            createCompanyListData(currentCompanyBean),
            createContactPageItembean(),
            mutableListOf(GroupChatBean(3, "", "群聊4"))
    )
}

fun createContactPageItembean(): GroupBean {
    val children = java.util.ArrayList<GroupBean>()
    // The root group has id "0", an empty child list and null as its last argument. dealDate fills
    // it later through refreshThisGroup.
    return (GroupBean("0", "杭州医疗机械有限平台公司", children, null))
}

fun createCompanyListData(currentCompanyBean: CompanyBean): MutableList<CompanyBean> {
    val list = java.util.ArrayList<CompanyBean>()
    // The current bean sits at index 0, which is the slot onReceiveEvent overwrites on a company
    // change.
    list.add(currentCompanyBean)
    list.add(CompanyBean(false, CompanyType.NONE, "杭州1", 1))
    list.add(CompanyBean(false, CompanyType.SERVICE, "杭州2", 2))
    list.add(CompanyBean(false, CompanyType.COMMON, "杭州3", 3))
    list.add(CompanyBean(false, CompanyType.COMMON, "杭州4", 4))
    return list
}

// 未选中
const val UNSELECT = 0x0001

// 部分群聊选中
const val PART_SELECT = 0x0010

// 全部群聊选中
const val ALL_SELECT = 0x0100
