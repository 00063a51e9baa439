/*
 * Shows the conversation members passed in through the intent, minus the owner and the current
 * user, and lets the user tick some of them and submit their ids to IMNet.leaveSession.
 * beforeSetContentView reads the extras. onActivityCreate builds the adapter over showList, then
 * sortData fills allList and showList and hooks up the search bar. search narrows showList by user
 * name. updateSelectedSize keeps the count label and confirm button in step with
 * adapter.selectedCount. While the request runs, isUploading blocks back navigation and repeated
 * submits. On success an RxBus event is posted before the screen closes.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_QUIT
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.SearchBarView
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class GroupChartMemberDeleteActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback {

    /**
     * These fall back to an empty string when the caller sent no such extra.
     */
    private var conversationId: String = ""
    private var conversationType: String = ""
    private var ownerUserId: String = ""
    private var membersList: ArrayList<ConversationInfoModel.MemberListBean> = ArrayList()

    private var adapter: GroupChartMemberDeleteAdapter? = null
    /**
     * allList holds every eligible member and showList only those matching the search, but both
     * hold the same ItemModel objects, so a tick survives filtering.
     */
    private var allList: ArrayList<GroupChartMemberDeleteAdapter.ItemModel> = ArrayList()
    private var showList: ArrayList<GroupChartMemberDeleteAdapter.ItemModel> = ArrayList()
    /**
     * Checked in the failure callback so a late response does not touch a destroyed screen.
     */
    private var isActivityAlive = false
    /**
     * Set for the whole leaveSession request; done, onBackClick and onKeyDown all check it.
     */
    private var isUploading = false

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)

        conversationId = intent.getStringExtra("conversationId") ?: ""
        conversationType = intent.getStringExtra("conversationType") ?: ""
        ownerUserId = intent.getStringExtra("ownerUserId") ?: ""
        membersList = intent.getSerializableExtra("membersList") as ArrayList<ConversationInfoModel.MemberListBean>

        isActivityAlive = true
    }

    override fun afterSetContentView() {
        super.afterSetContentView()

        val searchBarView = findViewById<SearchBarView>(R.id.search_bar_view)
        searchBarView.setInputType(InputType.TYPE_CLASS_TEXT)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val tvSelectCount = findViewById<FGTextView>(R.id.tv_select_count)
        // Nothing is selected yet, so the label starts at zero.
        tvSelectCount.text = String.format(getString(R.string.select_count), 0)

        val btnSure = findViewById<FGTextView>(R.id.btn_sure)
        btnSure.isSelected = false
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        val baseNavigationViewNew = findViewById<BaseNavigationViewNew>(R.id.navigationView)
        baseNavigationViewNew.setClickCallback(this)

        // The adapter keeps this very showList, which is why search edits the list in place
        // instead of replacing it.
        adapter = GroupChartMemberDeleteAdapter(this, showList)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter

        val btnSure = findViewById<FGTextView>(R.id.btn_sure)
        btnSure.setOnClickListener { done() }

        // On Android, setOnClickListener makes the view clickable, so this must come after it to
        // keep the button inert until something is selected.
        val tvSure = findViewById<FGTextView>(R.id.btn_sure)
        tvSure.isClickable = false

        // This runs after the adapter exists, so its notifyDataSetChanged calls reach the
        // RecyclerView.
        sortData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chart_members_delete
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun onDestroy() {
        isActivityAlive = false

        super.onDestroy()
    }

    override fun onBackClick() {
        hideSoftInputWindow()
        // Leaving mid-request is refused; the progress bar stays until the callback.
        if (isUploading) {
            return
        }

        this.finish()
    }

    override fun onRightClick() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            hideSoftInputWindow()
            // Returning false skips the superclass back handling, so the key does nothing while a
            // request is pending.
            if (isUploading) {
                return false
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    //分类数据
    private fun sortData() {
        // Shown and closed within this same synchronous pass over the list.
        setProgressBar("")

        if (membersList != null) {
            val yshzID = "" + PreferenceController.getPreferenceYHID()
            for (bean in membersList) {
                var beanUserID = Util.objectTostring(bean.userId)
                // This first check uses the raw id, before any prefix is removed.
                if (beanUserID == Util.objectTostring(ownerUserId)) {//群主不加入列表
                    continue
                }

                // An id containing a non-digit loses its first character, e.g. "x42" becomes "42".
                // An empty id counts as digits-only and is left as is.
                if (TextUtils.isDigitsOnly(beanUserID) == false) {
                    beanUserID = beanUserID.substring(1)
                }

                // A second check after stripping, so a prefixed form of the current user's or
                // owner's id is also excluded.
                if (beanUserID == yshzID || beanUserID == Util.objectTostring(ownerUserId)) {//自己或群主不加入列表
                    continue
                }

                val itemModel = GroupChartMemberDeleteAdapter.ItemModel()
                itemModel.isSelected = false
                itemModel.memberBean = bean

                allList.add(itemModel)
                showList.add(itemModel)
                // The adapter is already built here, so each added item is pushed to the list at
                // once.
                adapter?.notifyDataSetChanged()
            }
        }

        closeProgress()

        //编辑框监听
        setEditTextListener()
    }

    private fun setEditTextListener() {
        val searchBarView = findViewById<SearchBarView>(R.id.search_bar_view)
        searchBarView.getEditTextAfterChanged { afterText -> search(afterText) }
    }

    fun updateSelectedSize() {
        if(adapter == null) {
            return
        }

        val tvSelectCount = findViewById<FGTextView>(R.id.tv_select_count)
        // selectedCount fills the select_count format, e.g. two ticked members give that string
        // with 2.
        tvSelectCount.text = String.format(getString(R.string.select_count), adapter!!.selectedCount)
        val tvSure = findViewById<FGTextView>(R.id.btn_sure)
        // Clickable and selected both follow a non-zero selection, so the button looks and acts
        // active only when done has work to do.
        tvSure.isClickable = adapter!!.selectedCount > 0
        val btnSure = findViewById<FGTextView>(R.id.btn_sure)
        btnSure.isSelected = adapter!!.selectedCount > 0
    }

    //查找
    private fun search(key: String) {
        // With no members at all, showList is left untouched.
        if (allList!!.size == 0) {
            return
        }

        val tempList = ArrayList<GroupChartMemberDeleteAdapter.ItemModel>()

        for (item in allList) {
            val bean = item.memberBean
            val itemUserName = Util.objectTostring(bean!!.userName)
            // Case-sensitive substring match. An empty key matches every name, so clearing the box
            // restores the full list.
            if (itemUserName.contains(Util.objectTostring(key))) {
                tempList.add(item)
            }
        }

        showList!!.clear()
        showList!!.addAll(tempList)
        adapter?.notifyDataSetChanged()
    }

    //完成
    private fun done() {
        // done can still be reached without a selection, so it checks again.
        if(adapter == null || adapter!!.selectedCount == 0) {
            return
        }

        if(isUploading) {
            return
        }

        // The flag is raised before the request so a second tap or a back press during it is
        // ignored.
        isUploading = true
        setProgressBar("")

        val userList: MutableList<String> = ArrayList()

        // This walks allList, not showList, so members ticked before a search narrowed the view
        // are still sent.
        for (item in allList) {
            if (item.isSelected == true) {
                val bean = item.memberBean

                // The same prefix stripping as in sortData, so only the digit part of each id is
                // sent.
                var beanID = Util.objectTostring(bean!!.userId)
                if (TextUtils.isDigitsOnly(beanID) == false) {
                    beanID = beanID.substring(1)
                }
                userList.add(beanID)
            }
        }

        IMNet.leaveSession(conversationId, userList, object : ABSHttpCallback() {
            override fun onSuccess(o: Any?) {
                super.onSuccess(o)
                // The event is posted before finish so listeners learn of the change even though
                // this screen closes.
                postDeleteMemberEvent()
                this@GroupChartMemberDeleteActivity.finish()
                closeProgress()
            }

            override fun onFailure(l: Long, s: String?) {
                super.onFailure(l, s)
                if (!isActivityAlive) {
                    return
                }
                // Clearing the flag re-enables back navigation and lets the user retry.
                isUploading = false
                closeProgress()
            }
        })
    }

    /**
     * Wraps the conversation id and type in a RefreshConversationEvent and posts it under
     * EVENT_GROUP_MEMBER_QUIT on the shared RxBus.
     */
    private fun postDeleteMemberEvent() {
        val event = RefreshConversationEvent()
        event!!.conversationId = conversationId
        event!!.conversationType = conversationType
        RxBus.getInstance().post(BaseEvent(EVENT_GROUP_MEMBER_QUIT, event))
    }
}
