/*
 * Lists every conversation member passed in through the intent, moves the group owner to the top,
 * and filters the list by name or phone as the user types. beforeSetContentView reads the extras.
 * afterSetContentView sets the title count, reorders membersList and copies it into showList.
 * onActivityCreate wires the search bar and an adapter over showList. search rebuilds showList in
 * place from the reordered membersList, so a matching owner still comes first.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.text.TextUtils
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.SearchBarView

class GroupChartMembersActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback {

    /**
     * Compared with each member's raw userId to find the owner.
     */
    private var groupOwnerId = ""
    private var conversationId = ""
    private var membersList: ArrayList<ConversationInfoModel.MemberListBean> = ArrayList()
    private var adapter: GroupChartMemberAdapter? = null
    /**
     * The adapter shows this list. membersList stays the full source that search filters from.
     */
    private var showList: ArrayList<ConversationInfoModel.MemberListBean> = ArrayList()

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)

        conversationId = intent.getStringExtra("conversationId") ?: ""
        groupOwnerId = intent.getStringExtra("groupOwnerId") ?: ""
        membersList = intent.getSerializableExtra("membersList") as ArrayList<ConversationInfoModel.MemberListBean>
    }

    override fun afterSetContentView() {
        super.afterSetContentView()

        val baseNavigationView = findViewById<BaseNavigationViewNew>(R.id.navigationView)
        // The count is the full member list, owner included. Reordering does not change it.
        baseNavigationView.setStrTitle(String.format(getString(R.string.group_members), membersList!!.size))

        val searchBarView = findViewById<SearchBarView>(R.id.search_bar_view)
        searchBarView.setInputType(InputType.TYPE_CLASS_TEXT)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        //把群主放置在数组的第一位
        if (membersList!!.size > 1) {
            var ownerMemberBean: ConversationInfoModel.MemberListBean? = null
            val c = membersList.size
            for (i in 0 until c) {
                val memberBean = membersList[i]
                if (memberBean.userId.equals(groupOwnerId)) {
                    ownerMemberBean = membersList[i]
                    // The loop must break right after removeAt, because c still holds the old size
                    // and later indexes would run past the shortened list.
                    membersList.removeAt(i)
                    break
                }
            }

            // If no member matches groupOwnerId, the order stays as received.
            if (ownerMemberBean != null) {
                membersList.add(0, ownerMemberBean)
            }
        }
        // Before any search, showList mirrors the whole reordered list.
        membersList?.let { showList!!.addAll(it) }
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        val baseNavigationViewNew = findViewById<BaseNavigationViewNew>(R.id.navigationView)
        baseNavigationViewNew.setClickCallback(this)

        val searchBarView = findViewById<SearchBarView>(R.id.search_bar_view)
        // search may fire before the adapter exists, which is why it reaches the adapter through a
        // safe call.
        searchBarView.getEditTextAfterChanged { afterText -> search(afterText) }

        // The adapter gets the owner id along with showList and keeps the same list object that
        // search mutates.
        adapter = GroupChartMemberAdapter(this, groupOwnerId, showList)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chart_members
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun onBackClick() {
        this!!.finish()
    }

    override fun onRightClick() {

    }

    //查找
    private fun search(key: String) {
        showList!!.clear()

        // An empty key restores every member in the owner-first order.
        if(TextUtils.isEmpty(key)) {//清空了则显示全部
            showList!!.addAll(membersList!!)
            adapter?.notifyDataSetChanged()
            return
        }

        showList!!.clear()

        for (item in membersList!!) {
            val userName = Util.objectTostring(item!!.userName)
            val userPhone = Util.objectTostring(item!!.userPhone)
            // A member matches if the key is a case-sensitive substring of the name or the phone,
            // e.g. "12" matches any phone containing "12".
            if(userName.contains(key) || userPhone.contains(key)) {
                showList!!.add(item)
            }
        }
        adapter?.notifyDataSetChanged()
    }
}
