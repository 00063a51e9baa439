/*
 * Lets the user pick users from the organisation's department tree and add them to an existing
 * group conversation. On create it loads departments, then users, through YHNet, and a background
 * runnable links them into ItemModel nodes keyed in bmbMap, with the root item "0" holding the
 * top-level list and users who are already group members left out. The screen browses one level at
 * a time: pathList and pathDataList form an index-aligned breadcrumb, allList holds the current
 * level's children, and showList, the list the adapter draws, is the filtered copy that search
 * rewrites. Ticking a node runs addItemAllYHB or removeItemAllYHB down its subtree and
 * changeParentState up its ancestors, which keeps selectedYHBList and the ALL/PART/NONE marks in
 * step. The confirm button sends the selected guids through IMNet and, on success, posts a refresh
 * event on RxBus and closes the screen.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_ADD
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ThreadPoolManager
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter
import com.ixrirex.firstgrid.api.YHNet
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.model.ZZJGBMBModel
import com.ixrirex.firstgrid.model.ZZJGYHBModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.FontIconView
import com.ixrirex.firstgrid.ui.SearchBarView
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.lang.ref.WeakReference
import java.math.BigInteger

/**
 * A node's SelectType mark describes its whole subtree. Handlers that change the selection end by
 * redrawing the select-all icon from the last breadcrumb node, and they enable the confirm button
 * only while selectedYHBList is non-empty.
 */
class GroupChartMemberAddMemberActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback,
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return com.ixrirex.firstgrid.R.layout.activity_group_chart_members_add_member
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(
            window,
            resources.getColor(com.ixrirex.firstgrid.R.color.color_main_title),
            false
        )
        StatusBarUtils.setStatusBarLightMode(window, true)
        // These extras are read before the layout is set. conversationId is sent with the add
        // request, and it travels with conversationType in the refresh event.
        conversationId = intent.getStringExtra("conversationId")
        conversationType = intent.getStringExtra("conversationType")
        // membersList is the group's current membership. SortDataRunnable compares each loaded
        // user against it and leaves any match out of the tree.
        membersList =
            intent.getSerializableExtra("membersList") as ArrayList<ConversationInfoModel.MemberListBean>
        // Every network callback returns early once this flag is false, so replies that arrive
        // after onDestroy touch no views.
        isActivityAlive = true
    }

    /**
     * Only SortDataRunnable calls this, after the tree is built. Typing before the data arrives
     * therefore runs no search, and search never sees a half-built allList.
     */
    internal fun setEditTextListener() {
        findViewById<SearchBarView>(com.ixrirex.firstgrid.R.id.search_bar_view).getEditTextAfterChanged {
            search(it)
        }
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        findViewById<SearchBarView>(com.ixrirex.firstgrid.R.id.search_bar_view).setInputType(InputType.TYPE_CLASS_TEXT)
        findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.path_recycler_view).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.recycler_view).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The counter starts at the size of selectedYHBList, which is empty here. The confirm
        // button stays unselected and unclickable until something is picked.
        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.tv_select_count).text =
                String.format(getString(com.ixrirex.firstgrid.R.string.select_count), selectedYHBList.size)
        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = false
        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = false
    }

    private var conversationId = ""
    private var conversationType = ""
    internal var membersList: ArrayList<ConversationInfoModel.MemberListBean> = ArrayList()
    /**
     * Breadcrumb labels drawn by pathAdapter. Index i names the node at pathDataList[i], so every
     * push and pop changes both lists by the same count.
     */
    private val pathList: ArrayList<String> = ArrayList()
    private var pathAdapter: CCGK001PathAdapter? = null
    /**
     * Breadcrumb nodes from the root item down to the level now shown. The last entry is the
     * current level; its selectType drives the select-all icon and the checkbox_all click.
     */
    private var pathDataList: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>> = ArrayList()
    /**
     * Top-level list of the tree. The root item's childList is this same list object, so anything
     * added to the root item, such as users with no known department, appears here too.
     */
    internal var hierarchyTree: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>> =
        ArrayList()
    internal var adapter: GroupChartMemberAddMemberAdapter? = null
    /**
     * Children of the current level, unfiltered. search reads this list but never changes it.
     */
    internal var allList: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>> = ArrayList()
    /**
     * The adapter was built on this list. It is only cleared and refilled, never reassigned, so
     * the adapter keeps drawing the same list object.
     */
    internal var showList: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>> = ArrayList()
    /**
     * Users picked so far, across every level. Its size drives the counter and the confirm button,
     * and addMembers sends the guids it holds.
     */
    private var selectedYHBList: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> =
        ArrayList()
    /**
     * Department nodes by guid string, plus the root item under "0". Tree building, item
     * navigation and the upward walk in changeParentState all look parents up here.
     */
    var bmbMap: HashMap<String, GroupChartMemberAddMemberAdapter.ItemModel<*>> =
        HashMap()
    /**
     * Raw results of the two requests. Each stays null until its request succeeds, and
     * SortDataRunnable treats null as an empty list.
     */
    internal var bmbList: ArrayList<ZZJGBMBModel.ZZJGBMBBean>? = null
    internal var yhbList: ArrayList<ZZJGYHBModel.YHBBean>? = null
    /**
     * True while the add request is in flight. It blocks clicks, a second submit, and leaving the
     * screen from the top level.
     */
    var isUploading = false
    internal var isActivityAlive = false

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        val view = findViewById<BaseNavigationViewNew>(com.ixrirex.firstgrid.R.id.navigationView)
        view.setClickCallback(this)
        // The first breadcrumb is the organisation name from preferences, paired with a root item
        // whose data is the String "0". Because that data is neither a user nor a department, item
        // clicks treat this level as having no top department, and the upward walk in
        // changeParentState stops at it.
        pathList.add(PreferenceController.getPreferenceJGMC())
        val defaultItem =
            GroupChartMemberAddMemberAdapter.ItemModel<String>()
        defaultItem.data = "0"
        defaultItem.childList = hierarchyTree
        bmbMap["0"] = defaultItem
        pathDataList.add(defaultItem)
        pathAdapter = CCGK001PathAdapter(this, pathList)
        // Tapping a breadcrumb pops every level after it and shows that level's children. Tapping
        // the last breadcrumb does nothing.
        if (pathAdapter != null) {
            pathAdapter!!.setOnItemClickListener(object :
                CCGK001PathAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    hideSoftInputWindow()
                    if (position == pathList.size - 1) {
                        return
                    }
                    Log.e(">>>>", "position: " + position + ", last: " + (pathList.size - 1))
                    // The range is fixed before the loop runs, so the loop removes the tail one
                    // entry at a time at the same index. Example: with four crumbs and position 1,
                    // it runs for indices 2 and 3, each pass removes entry 2, and two crumbs
                    // remain.
                    for (index in position + 1..pathList.size - 1) {
                        pathList.removeAt(position + 1)
                        pathDataList.removeAt(position + 1)
                    }
                    if (pathAdapter != null) {
                        pathAdapter!!.notifyDataSetChanged()
                    }
                    findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.path_recycler_view).scrollToPosition(
                        pathList.size - 1
                    )
                    // Both lists are refilled from the chosen node's children, so any search
                    // filter is dropped along with the search bar text.
                    allList.clear()
                    showList.clear()
                    allList.addAll(pathDataList[position].childList)
                    showList.addAll(pathDataList[position].childList)
                    findViewById<SearchBarView>(com.ixrirex.firstgrid.R.id.search_bar_view).clearEditText()
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                    // The select-all icon follows the current level's mark: ALL and PART each have
                    // an icon, and any other mark shows the unselected one. The same three-way
                    // block recurs after navigation and selection changes below.
                    if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                        findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                            .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
                    } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                        findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                            .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
                    } else {
                        findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                            .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
                    }
                }
            })
        }
        findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.path_recycler_view).adapter = pathAdapter
        adapter = GroupChartMemberAddMemberAdapter(showList)
        if (adapter != null) {
            adapter!!.setOnItemClickListener(object :
                GroupChartMemberAddMemberAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View?,
                    item: GroupChartMemberAddMemberAdapter.ItemModel<*>?
                ) {
                    hideSoftInputWindow()
                    if (item == null || item.data == null) {
                        return
                    }
                    // Only department rows navigate. Taps on user rows fall through and do nothing
                    // here; selection arrives through onItemSelectStateChanged instead.
                    if (item.data is ZZJGBMBModel.ZZJGBMBBean) {
                        val bmbData = item.data as ZZJGBMBModel.ZZJGBMBBean
                        // position is the index the first new breadcrumb will take. Search lists
                        // matches from the whole subtree, so the tapped department may sit several
                        // levels below the current one. sortTargetHierarchy therefore fills result
                        // with every department from just below the current level down to the
                        // tapped one, in top-down order.
                        val position = pathList.size
                        val currentItem = pathDataList[position - 1]
                        val result = ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>>()
                        val canCheck = if (currentItem.data is ZZJGBMBModel.ZZJGBMBBean) {
                            sortTargetHierarchy(currentItem as GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>, item as GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>, result)
                        } else {
                            // At the root level the current node holds a String, so null is passed
                            // as top and the chain runs down from a top-level department. Example:
                            // tapping C, whose parent B is top-level, gives result [B, C].
                            sortTargetHierarchy(null, item as GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>, result)
                        }
                        // A false result means a parent on the chain has no node in bmbMap, or the
                        // chain does not pass through the current level. In either case the tap
                        // changes nothing.
                        if (!canCheck) {
                            return
                        }
                        pathDataList.addAll(result)
                        for (item1 in result) {
                            pathList.add(item1.data.bmmc)
                        }
                        if (pathAdapter != null) {
                            pathAdapter!!.notifyDataSetChanged()
                        }
                        // Scrolls to the index of the last added crumb. Example: with two crumbs
                        // before and result [B, C], position 2 plus 2 minus 1 gives 3.
                        findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.path_recycler_view).scrollToPosition(
                            position + result.size - 1
                        )
                        allList.clear()
                        showList.clear()
                        if (item.childList != null) {
                            allList.addAll(item.childList)
                            showList.addAll(item.childList)
                        }
                        findViewById<SearchBarView>(com.ixrirex.firstgrid.R.id.search_bar_view).clearEditText()
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                        if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
                        } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
                        } else {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
                        }
                        return
                    }
                }

                // state is the new mark the adapter reports for the row. NONE clears the row's
                // subtree; any other value selects all of it.
                override fun onItemSelectStateChanged(
                    item: GroupChartMemberAddMemberAdapter.ItemModel<*>?,
                    state: GroupChartMemberAddMemberAdapter.SelectType
                ) {
                    hideSoftInputWindow()
                    if (item == null || item.data == null) {
                        return
                    }
                    if (state == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                        // The subtree is cleared first, so that changeParentState, which
                        // recomputes each ancestor from its children, sees the final marks.
                        removeItemAllYHB(item)
                        changeParentState(item, state)
                        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.tv_select_count).text =
                                String.format(getString(com.ixrirex.firstgrid.R.string.select_count), selectedYHBList.size)
                        // Only the disabled case is handled here, because clearing can lower the
                        // count but never raise it from zero.
                        if (selectedYHBList.size == 0) {
                            findViewById<FontIconView>(com.ixrirex.firstgrid.R.id.font_detail).visibility =
                                View.GONE
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = false
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = false
                        }
                        if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
                        } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
                        } else {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
                        }
                    } else {
                        // Selecting a department adds every user beneath it, at every depth, to
                        // selectedYHBList, not just the rows visible now.
                        addItemAllYHB(item)
                        changeParentState(item, state)
                        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.tv_select_count).text =
                                String.format(getString(com.ixrirex.firstgrid.R.string.select_count), selectedYHBList.size)
                        // This mirrors the clearing branch: adding can only raise the count, so
                        // only the enabled case is handled.
                        if (selectedYHBList.size > 0) {
                            findViewById<FontIconView>(com.ixrirex.firstgrid.R.id.font_detail).visibility =
                                View.VISIBLE
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = true
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = true
                        }
                        if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
                        } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
                        } else {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
                        }
                    }
                }
            })
        }
        findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.recycler_view).adapter = adapter
        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).setOnClickListener(this)
        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = false
        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.tv_select_count).setOnClickListener(this)
        findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all).setOnClickListener(this)
        loadZZJGBMB()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        val id = v.id
        // While the add request is pending, every click here is ignored, including select-all and
        // the selected-members dialog.
        if (isUploading) {
            return
        }
        if (id == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            addMembers()
        } else if (id == com.ixrirex.firstgrid_android.R.id.checkbox_all) {
            // Select-all acts on the current level's node. NONE selects its whole subtree, while
            // PART or ALL clears it, so a partly selected level is cleared rather than completed.
            val currentItem = pathDataList[pathDataList.size - 1]
            if (currentItem.selectType == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                addItemAllYHB(currentItem)
                // After addItemAllYHB or removeItemAllYHB, the node's own mark is the state to
                // push upward, so it is passed as is.
                changeParentState(currentItem, currentItem.selectType)
                findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                    .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
            } else {
                removeItemAllYHB(currentItem)
                changeParentState(currentItem, currentItem.selectType)
                findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                    .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
            }
            // Select-all changes the marks of every visible row, so the whole list is redrawn.
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.tv_select_count).text =
                    String.format(getString(com.ixrirex.firstgrid.R.string.select_count), selectedYHBList.size)
            if (selectedYHBList.size > 0) {
                findViewById<FontIconView>(com.ixrirex.firstgrid.R.id.font_detail).visibility =
                    View.VISIBLE
                findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = true
                findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = true
            } else {
                findViewById<FontIconView>(com.ixrirex.firstgrid.R.id.font_detail).visibility =
                    View.GONE
                findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = false
                findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = false
            }
        } else if (id == com.ixrirex.firstgrid_android.R.id.tv_select_count || id == com.ixrirex.firstgrid_android.R.id.font_detail) {
            // The dialog opens only when something is selected. It receives selectedYHBList itself
            // and reports back the users to drop.
            if (selectedYHBList.size > 0) {
                val dialog = GroupChartMemberSelectedDialog(this)
                dialog.setData(selectedYHBList)
                dialog.setOnDialogClickListener(object :
                    GroupChartMemberSelectedDialog.OnDialogClickListener {
                    // The selection stays as it was.
                    override fun onLeftClick() {

                    }

                    // Each returned user is cleared and then pushed upward with NONE, so its
                    // departments fall to PART or NONE. The icon, counter and buttons are then
                    // recomputed from what is left.
                    override fun onRightClick(list: List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>>?) {
                        if (list == null) {
                            return
                        }
                        for (item in list) {
                            removeItemAllYHB(item)
                            changeParentState(item, GroupChartMemberAddMemberAdapter.SelectType.NONE)
                        }
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                        if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
                        } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
                        } else {
                            findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                                .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
                        }
                        findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.tv_select_count).text =
                                String.format(getString(com.ixrirex.firstgrid.R.string.select_count), selectedYHBList.size)
                        if (selectedYHBList.size > 0) {
                            findViewById<FontIconView>(com.ixrirex.firstgrid.R.id.font_detail).visibility =
                                View.VISIBLE
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = true
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = true
                        } else {
                            findViewById<FontIconView>(com.ixrirex.firstgrid.R.id.font_detail).visibility =
                                View.GONE
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isSelected = false
                            findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.btn_sure).isClickable = false
                        }
                    }
                })
                dialog.show()
            }
        }
    }

    /**
     * The navigation bar's right action has no effect on this screen.
     */
    override fun onRightClick() {

    }

    override fun onDestroy() {
        // The flag is cleared before anything else, so network callbacks that arrive later return
        // early.
        isActivityAlive = false
        releaseInputMethodManager()
        super.onDestroy()
    }

    override fun onBackClick() {
        hideSoftInputWindow()
        // Back first climbs one breadcrumb level: it drops the last entry of both lists and shows
        // the parent's children. Only at the root level does it try to close the screen.
        if (pathDataList.size > 1) {
            val index = pathDataList.size - 1
            pathDataList.removeAt(index)
            pathList.removeAt(index)
            if (pathAdapter != null) {
                pathAdapter!!.notifyDataSetChanged()
            }
            findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.path_recycler_view).scrollToPosition(
                pathList.size
            )
            allList.clear()
            showList.clear()
            allList.addAll(pathDataList[pathDataList.size - 1].childList)
            showList.addAll(allList)
            findViewById<SearchBarView>(com.ixrirex.firstgrid.R.id.search_bar_view).clearEditText()
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                    .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
            } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                    .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
            } else {
                findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                    .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
            }
            return
        }
        // At the root level the screen stays open while the add request is running.
        if (isUploading) {
            return
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Hardware back follows the same rules as the navigation bar's back button: climb one
        // level if possible, otherwise stay put during an upload.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            hideSoftInputWindow()
            if (pathDataList.size > 1) {
                val index = pathDataList.size - 1
                pathDataList.removeAt(index)
                pathList.removeAt(index)
                if (pathAdapter != null) {
                    pathAdapter!!.notifyDataSetChanged()
                }
                findViewById<RecyclerView>(com.ixrirex.firstgrid.R.id.path_recycler_view).scrollToPosition(
                    pathList.size
                )
                allList.clear()
                showList.clear()
                allList.addAll(pathDataList[pathDataList.size - 1].childList)
                showList.addAll(allList)
                findViewById<SearchBarView>(com.ixrirex.firstgrid.R.id.search_bar_view).clearEditText()
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                    findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                        .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected1)
                } else if (pathDataList[pathDataList.size - 1].selectType == GroupChartMemberAddMemberAdapter.SelectType.PART) {
                    findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                        .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_selected_part)
                } else {
                    findViewById<ImageView>(com.ixrirex.firstgrid.R.id.checkbox_all)
                        .setImageResource(com.ixrirex.firstgrid.R.mipmap.icon_unselect1)
                }
                // These branches return without calling the superclass, so the key is not passed
                // on to its handling.
                return false
            }
            if (isUploading) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Departments are fetched first and users second. While the activity is alive, every
     * successful reply, empty or not, moves on to loadYHB, so the tree can still be built from
     * users alone.
     */
    private fun loadZZJGBMB() {
        // The progress indicator stays up until SortDataRunnable finishes or the department
        // request fails.
        this@GroupChartMemberAddMemberActivity.setProgressBar("")
        YHNet.getZZJGBMB("" + PreferenceController.getPreferenceZZJGID(), object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) return
                if (data == null) {
                    loadYHB()
                    return
                }
                val response = data as ZZJGBMBModel
                if (response.zzjgbmb == null || response.zzjgbmb.size == 0) {
                    loadYHB()
                } else {
                    bmbList = response.zzjgbmb as ArrayList<ZZJGBMBModel.ZZJGBMBBean>?
                    loadYHB()
                }
            }

            // A failed department request ends the chain here. Users are not requested, the tree
            // is never built and the search listener is never attached, so only the no-data text
            // shows.
            override fun onFailure(errorCode: Long, errorMesg: String?) {
                super.onFailure(errorCode, errorMesg)
                if (!isActivityAlive) return
                this@GroupChartMemberAddMemberActivity.findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.no_data).visibility = View.VISIBLE
                this@GroupChartMemberAddMemberActivity.closeProgress()
            }
        })
    }

    /**
     * Requests the users of the same organisation id in a single page with the given sort keys.
     * While the activity is alive, every outcome leads to sortData, so a failed user request still
     * yields the department tree.
     */
    private fun loadYHB() {
        val ID = "" + PreferenceController.getPreferenceZZJGID()
        val stringValue = HashMap<String, String>()
        stringValue["PageSize"] = "500000"
        stringValue["Page"] = "1"
        stringValue["SortBy"] = "default"
        stringValue["SortOrder"] = "desc"
        YHNet.getZZJGAllYHB(ID, stringValue, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) return
                if (data == null) {
                    sortData()
                    return
                }
                val response = data as ZZJGYHBModel
                yhbList = response.yhb as ArrayList<ZZJGYHBModel.YHBBean>?
                sortData()
            }

            override fun onFailure(errorCode: Long, errorMesg: String?) {
                super.onFailure(errorCode, errorMesg)
                if (!isActivityAlive) return
                sortData()
            }
        })
    }

    /**
     * The tree is built on a pool thread. The runnable posts back to the UI thread only after
     * bmbMap, hierarchyTree and every childList are complete.
     */
    private fun sortData() {
        ThreadPoolManager.getInstance().execute(SortDataRunnable(this))
    }

    /**
     * The runnable holds the activity only through a WeakReference, so a queued task does not keep
     * a closed activity from being collected. run simply returns if the activity is gone.
     */
    private class SortDataRunnable(mActivity: GroupChartMemberAddMemberActivity) : Runnable {
        private val activity: WeakReference<GroupChartMemberAddMemberActivity>? = WeakReference(mActivity)

        override fun run() {
            val mActivity = activity!!.get() ?: return
            // A request that failed or returned nothing leaves its list null, which is treated as
            // empty here.
            val bmbList = mActivity.bmbList ?: ArrayList<ZZJGBMBModel.ZZJGBMBBean>()
            val yhbList = mActivity.yhbList ?: ArrayList<ZZJGYHBModel.YHBBean>()
            for (ZZJGBMB in bmbList) {
                // A guid already in the map is skipped, so among duplicate guids the first
                // department wins. A department whose guid string is "0" never replaces the root
                // item, because the root is seeded before this runs.
                if (mActivity.bmbMap.containsKey(ZZJGBMB.guid.toString())) {
                    continue
                }
                // 没有上级部门的作为顶级部门
                if (ZZJGBMB.fjbmid == null || ZZJGBMB.fjbmid.compareTo(BigInteger.ZERO) == 0) {
                    val item = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>()
                    item.data = ZZJGBMB
                    item.childList = ArrayList()
                    mActivity.bmbMap[ZZJGBMB.guid.toString()] = item
                    mActivity.hierarchyTree.add(item)
                }
            }
            // 反复遍历，把上级部门已存在的部门挂到上级部门下，直到没有新的部门可挂
            var bmbFlag = true
            // Example: with bmbList [C (parent B), B (parent A), A (top)], the first pass adds A.
            // Sweep one skips C, attaches B and sets the flag; sweep two attaches C; sweep three
            // adds nothing, and the loop ends. A department whose parent never enters the map,
            // including any cycle of parents, is left out of the tree.
            while (bmbFlag) {
                bmbFlag = false
                for (ZZJGBMB in bmbList) {
                    if (mActivity.bmbMap.containsKey(ZZJGBMB.guid.toString())) {
                        continue
                    }
                    // A department whose parent is not in the map yet waits for a later sweep.
                    val parent = mActivity.bmbMap[ZZJGBMB.fjbmid.toString()] ?: continue
                    val item = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>()
                    item.data = ZZJGBMB
                    item.childList = ArrayList()
                    mActivity.bmbMap[ZZJGBMB.guid.toString()] = item
                    parent.childList.add(item)
                    bmbFlag = true
                }
            }
            // Users are attached after all departments, so in each childList the sub-departments
            // come before the users.
            for (YHB in yhbList) {
                var isMember = false
                // Each user is checked against every current member, so this step costs users
                // times members comparisons.
                for (item in mActivity.membersList) {
                    // Member ids carry a one-character prefix ("u61") that the guid (61) has not.
                    var userId = Util.objectTostring(item.userId)
                    if (!TextUtils.isDigitsOnly(userId)) {
                        userId = userId.substring(1)
                    }
                    if (userId == YHB.guid.toString()) {
                        isMember = true
                        break
                    }
                }
                // 已在群内的成员不再列出
                if (isMember) {
                    continue
                }
                val user = GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>()
                user.data = YHB
                // 找不到所属部门的成员挂到根节点下
                val parent = mActivity.bmbMap[YHB.ssbm.toString()] ?: mActivity.bmbMap["0"]!!
                // For the root item this list is hierarchyTree itself, so such users show up at
                // the top level next to the top-level departments.
                parent.childList.add(user)
            }
            // All list and view changes happen on the UI thread. Only at this point does the top
            // level become visible and search get enabled.
            mActivity.runOnUiThread {
                mActivity.allList.addAll(mActivity.hierarchyTree)
                mActivity.showList.addAll(mActivity.allList)
                mActivity.closeProgress()
                if (mActivity.showList.size == 0) {
                    mActivity.findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.no_data).visibility = View.VISIBLE
                } else {
                    mActivity.findViewById<FGTextView>(com.ixrirex.firstgrid.R.id.no_data).visibility = View.GONE
                }
                mActivity.adapter!!.notifyDataSetChanged()
                mActivity.setEditTextListener()
            }
        }
    }

    /**
     * Searches only the current level and its descendants, because allList holds the current
     * level's children. An empty string restores the full level; any other string lists matching
     * departments first, then matching users.
     */
    private fun search(searchStr: String) {
        if (allList.size == 0) {
            return
        }
        if (TextUtils.isEmpty(searchStr)) {
            showList.clear()
            showList.addAll(allList)
            if (null != adapter) {
                adapter!!.notifyDataSetChanged()
            }
            return
        }
        val foundMember = ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>>()
        val foundDepartment = ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>>()
        for (item in allList) {
            // A user matches when its yhxm or lxdh contains the text, by a plain case-sensitive
            // substring test.
            if (item.data is ZZJGYHBModel.YHBBean) {
                val model = item.data as ZZJGYHBModel.YHBBean
                if (Util.objectTostring(model.yhxm).contains(Util.objectTostring(searchStr))
                    || Util.objectTostring(model.lxdh).contains(Util.objectTostring(searchStr))
                ) {
                    foundMember.add(item)
                    continue
                }
            } else {
                // A department is not listed itself when any node in its subtree matches, even if
                // its own bmmc matches; its matching descendants are listed instead. Example:
                // searching "Li" in a department named "Li Dept" that contains user "Li Wei" lists
                // only the user.
                val model = item.data as ZZJGBMBModel.ZZJGBMBBean
                if (searchAll(searchStr, item, foundDepartment, foundMember)) {
                    continue
                }
                if (Util.objectTostring(model.bmmc).contains(Util.objectTostring(searchStr))) {
                    foundDepartment.add(item)
                }
            }
        }
        showList.clear()
        showList.addAll(foundDepartment)
        showList.addAll(foundMember)
        if (null != adapter) {
            adapter!!.notifyDataSetChanged()
        }
    }


    private fun searchAll(
        searchStr: String,
        item: GroupChartMemberAddMemberAdapter.ItemModel<*>,
        foundPartment: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>>,
        foundMemeber: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<*>>
    ): Boolean {
        // 返回true表示在子节点中找到了匹配的部门或成员
        if (item.childList != null && item.childList.size != 0) {
            // Collects matches from the whole subtree of item into the two lists and reports
            // whether anything matched. The rule is the same as in search at every depth: a
            // sub-department with matches below it is replaced by those matches.
            var result = false
            // 这里用for循环逐一校验，不能把结果找到就返回，那样部门下设部门以及成员的搜索会出现问题
            for (temp in item.childList) {
                if (temp.data is ZZJGYHBModel.YHBBean) {
                    val model = temp.data as ZZJGYHBModel.YHBBean
                    if (Util.objectTostring(model.yhxm).contains(Util.objectTostring(searchStr))
                        || Util.objectTostring(model.lxdh).contains(Util.objectTostring(searchStr))
                    ) {
                        foundMemeber.add(temp)
                        result = true
                    }
                } else {
                    val model = temp.data as ZZJGBMBModel.ZZJGBMBBean
                    if (searchAll(searchStr, temp, foundPartment, foundMemeber)) {
                        result = true
                        continue
                    }
                    if (Util.objectTostring(model.bmmc).contains(Util.objectTostring(searchStr))) {
                        foundPartment.add(temp)
                        result = true
                    }
                }
            }
            return result
        } else {
            // A department with no children never reports a match, so the caller falls back to
            // testing its own bmmc.
            return false
        }
    }

    /**
     * @param top    当前树的顶级节点
     * @param target 待检测的目标节点
     * @param record 记录从目标节点到顶级节点过程中遍历的节点
     * @return 能否从目标节点追溯到顶级节点
     */
    private fun sortTargetHierarchy(
        top: GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>?, target: GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>,
        record: ArrayList<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>>
    ): Boolean {
        // The method recurses from target up through fjbmid links and appends each node on the way
        // back down, so record ends up ordered from the highest node to target. Example with top
        // A: target C has parent B, and B has parent A. The call for B finds that its parent is A,
        // records B and returns true; C is recorded next, giving [B, C].
        if (target.data!!.fjbmid != null) {
            if (target.data!!.fjbmid.compareTo(BigInteger.ZERO) != 0) {
                // 如果无法从BMBMAP中取出父部门 返回false
                val model =
                    bmbMap[target.data!!.fjbmid.toString()] as GroupChartMemberAddMemberAdapter.ItemModel<ZZJGBMBModel.ZZJGBMBBean>? ?: return false
                // With no top, the walk continues until it reaches a department whose fjbmid is
                // null or zero.
                if (top == null) {
                    val result = sortTargetHierarchy(top, model, record)
                    if (result) record.add(target)
                    return result
                } else if (target.data!!.fjbmid.toString() == Util.objectTostring(top.data!!.guid)) {
                    // 如果发现父部门即是顶部部门，那么退出递归
                    record.add(target)
                    return true
                } else {
                    val result = sortTargetHierarchy(top, model, record)
                    if (result) record.add(target)
                    return result
                }
            }
        }
        // Reached by a department whose fjbmid is null or zero. Without a top, this department
        // starts the chain and is recorded. With a top, the walk has passed above the current
        // level without meeting it, so the target is not under it and false is returned.
        if (top == null) {
            record.add(target)
            return true
        } else {
            return false
        }
    }

    /**
     * Clears the mark of item and of every node below it, and removes each user found from
     * selectedYHBList. Children are cleared before their parent reads their marks, so a department
     * ends as NONE once its subtree is cleared.
     */
    private fun removeItemAllYHB(item: GroupChartMemberAddMemberAdapter.ItemModel<*>?) {
        if (item == null) {
            return
        }
        if (item.data is ZZJGYHBModel.YHBBean) {
            selectedYHBList.remove(item as GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>)
            item.selectType = GroupChartMemberAddMemberAdapter.SelectType.NONE
            return
        }
        var isAllCheck = true
        if (item.childList != null) {
            for (childItem in item.childList) {
                removeItemAllYHB(childItem)
                if (childItem.selectType != GroupChartMemberAddMemberAdapter.SelectType.NONE) isAllCheck = false
            }
        }
        if (isAllCheck) {
            item.selectType = GroupChartMemberAddMemberAdapter.SelectType.NONE
        } else {
            item.selectType = GroupChartMemberAddMemberAdapter.SelectType.PART
        }
    }

    /**
     * Selects every user under item and appends each one not yet listed to selectedYHBList. A
     * department with no children counts as ALL.
     */
    private fun addItemAllYHB(item: GroupChartMemberAddMemberAdapter.ItemModel<*>?) {
        if (item == null) {
            return
        }
        if (item.data is ZZJGYHBModel.YHBBean) {
            val user = item as GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>
            if (!selectedYHBList.contains(user)) selectedYHBList.add(user)
            item.selectType = GroupChartMemberAddMemberAdapter.SelectType.ALL
            return
        }
        var isAllCheck = true
        if (item.childList != null) {
            for (childItem in item.childList) {
                // Each child is selected before its mark is read, so a department's mark reflects
                // its finished subtree.
                addItemAllYHB(childItem)
                if (childItem.selectType != GroupChartMemberAddMemberAdapter.SelectType.ALL) isAllCheck = false
            }
        }
        if (isAllCheck) {
            item.selectType = GroupChartMemberAddMemberAdapter.SelectType.ALL
        } else {
            item.selectType = GroupChartMemberAddMemberAdapter.SelectType.PART
        }
    }

    /**
     * Walks upward through bmbMap, by ssbm for a user and by fjbmid for a department, and
     * recomputes each ancestor from its direct children. For a NONE change, the ancestor becomes
     * NONE if all children are NONE, else PART. For any other change, it becomes ALL if all
     * children are ALL, else PART. A user whose department has no entry in the map goes to the
     * root item. The walk stops at the first department id with no entry in the map.
     */
    private fun changeParentState(
        item: GroupChartMemberAddMemberAdapter.ItemModel<*>?,
        state: GroupChartMemberAddMemberAdapter.SelectType
    ) {
        if (item == null) {
            return
        }
        // Example: user U is in department B, whose parent is A, and U has a selected sibling in
        // B. Clearing U sets U to NONE; B still has a non-NONE child and becomes PART; A then sees
        // B as PART, so A becomes PART as well.
        if (item.data is ZZJGYHBModel.YHBBean) {
            // A user's own mark is set to state directly. Departments instead recompute their
            // marks from their children.
            item.selectType = state
            val data = item.data as ZZJGYHBModel.YHBBean
            val parent = bmbMap[Util.objectTostring(data.ssbm)] ?: bmbMap["0"]
            if (parent != null) {
                changeParentState(parent, state)
            }
            return
        }
        // When the walk starts at a department, as after a row toggle or select-all, that
        // department's own mark is recomputed the same way, and the result matches what the
        // downward pass just set.
        var isAllNotState = true
        if (item.childList != null) {
            if (state == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                for (childItem in item.childList) {
                    if (childItem.selectType != GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                        isAllNotState = false
                        break
                    }
                }
                if (isAllNotState) {
                    item.selectType = GroupChartMemberAddMemberAdapter.SelectType.NONE
                } else {
                    item.selectType = GroupChartMemberAddMemberAdapter.SelectType.PART
                }
            } else {
                for (childItem in item.childList) {
                    if (childItem.selectType != GroupChartMemberAddMemberAdapter.SelectType.ALL) {
                        isAllNotState = false
                        break
                    }
                }
                if (isAllNotState) {
                    item.selectType = GroupChartMemberAddMemberAdapter.SelectType.ALL
                } else {
                    item.selectType = GroupChartMemberAddMemberAdapter.SelectType.PART
                }
            }
        } else {
            if (state == GroupChartMemberAddMemberAdapter.SelectType.NONE) {
                item.selectType = GroupChartMemberAddMemberAdapter.SelectType.NONE
            } else {
                item.selectType = GroupChartMemberAddMemberAdapter.SelectType.ALL
            }
        }
        // The root item holds a String, so the walk ends there. A department whose fjbmid has the
        // string form "0" reaches the root item on its last step.
        if (item.data is ZZJGBMBModel.ZZJGBMBBean) {
            val data = item.data as ZZJGBMBModel.ZZJGBMBBean
            val parent = bmbMap[Util.objectTostring(data.fjbmid)]
            if (parent != null) {
                changeParentState(parent, state)
            }
        }
    }

    /**
     * Does nothing when nothing is selected or a request is already pending. Otherwise it sends
     * each selected user's guid, as a string, to IMNet.addIntoGroupChat for conversationId.
     */
    private fun addMembers() {
        if (selectedYHBList.size > 0) {
            if (isUploading) {
                return
            }
            // Set before the request, so repeated taps, select-all and back at the root level are
            // all refused until a reply comes.
            isUploading = true
            this@GroupChartMemberAddMemberActivity.setProgressBar("")
            val members = arrayListOf<String>()
            for (item in selectedYHBList) {
                members.add(item.data.guid.toString())
            }
            IMNet.addIntoGroupChat(conversationId, members.toTypedArray(), object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (!isActivityAlive) return
                    this@GroupChartMemberAddMemberActivity.closeProgress()
                    // The refresh event is posted before the screen finishes.
                    postAddMemberEvent()
                    finish()
                    isUploading = false
                }

                override fun onFailure(errorCode: Long, errorMesg: String?) {
                    super.onFailure(errorCode, errorMesg)
                    // On failure the screen stays open with the selection intact, so the user can
                    // submit again.
                    if (!isActivityAlive) return
                    this@GroupChartMemberAddMemberActivity.closeProgress()
                    isUploading = false
                }
            })
        }
    }

    /**
     * Carries the conversation id and type under EVENT_GROUP_MEMBER_ADD, for any RxBus subscriber
     * of that event.
     */
    private fun postAddMemberEvent() {
        val event = RefreshConversationEvent()
        event.conversationId = conversationId
        event.conversationType = conversationType
        RxBus.getInstance().post(BaseEvent(EVENT_GROUP_MEMBER_ADD, event))
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

}
