/*
 * Shows the goods awaiting replenishment for one CRKDB record and then submits the confirmation,
 * starting from the DDB and CRKDB extras the activity receives. onCreate reads the intent extras,
 * then builds the static UI, then calls loadData. loadData fetches detail groups, and
 * initFragments turns each group into a tab holding one HSFH004Fragment. Either bottom button
 * leads into done, which runs two chained requests and then, depending on the conversation extras,
 * goes through one of three follow-up paths. Each path ends by opening HSFH005 and finishing. The
 * isLoading, isSubmit and isActivityAlive flags are shared across all of these callbacks to block
 * input and to skip UI work after the activity is destroyed.
 */
package com.ixrirex.firstgrid.activity.hsfh

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.AtWhoModel
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel
import com.ixrirex.firstgrid.model.CRKModel034
import com.ixrirex.firstgrid.model.tablemodel.CRKDB
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseDialog
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.math.BigInteger

/**
 * Listens for clicks on its own two bottom buttons, btn_cancel and btn_sure.
 */
class HSFH004 : BaseActivity(), View.OnClickListener {

    /**
     * The order of steps matters here. initUI dereferences ddb and crkdb with !!, so it runs only
     * after initIntentValues has confirmed both extras exist. The pager is built later, inside the
     * loadData callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hsfh004)
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
        // Set before any request starts, so that every network callback can tell whether the
        // activity is still alive.
        isActivityAlive = true
        if (!initIntentValues(intent)) {
            finish()
            return
        }
        initUI()
        loadData()
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so that responses arriving afterwards hit the
        // isActivityAlive guards and return without touching views.
        isActivityAlive = false
        super.onDestroy()
    }

    private var ddb: DDB? = null
    private var crkdb: CRKDB? = null
    /**
     * Optional maps and lists copied from the intent. Each stays null when its extra is missing,
     * and done checks for null before adding it to the request.
     */
    private var noticeParams: HashMap<String, Any>? = null
    private var recipientIds: ArrayList<Long>? = null
    private var reportMap: HashMap<String, Any>? = null
    private var notifyUsers: ArrayList<BigInteger>? = null
    private var noticeContent: String? = null

    private var conversationId: String? = null
    private var isCreateChartGroup = false
    private var isAddMembersToGroup = false
    /**
     * Returns false only when the DDB or CRKDB extra is absent. Every other extra is optional, and
     * a missing boolean extra defaults to false.
     */
    private fun initIntentValues(intent: Intent): Boolean {
        val ddb = intent.getSerializableExtra("DDB") ?: return false
        this.ddb = ddb as DDB?
        val crkdb = intent.getSerializableExtra("CRKDB") ?: return false
        this.crkdb = crkdb as CRKDB?
        (intent.getSerializableExtra("TZ") as HashMap<String, Any>?)?.let { this.noticeParams = it }
        (intent.getSerializableExtra("SJR") as ArrayList<Long>?)?.let { this.recipientIds = it }
        // When the BHGSP extra is present, it is wrapped in a new map under the same key.
        // reportMap therefore stays null when there is no BHGSP extra, and it is sent in that null
        // state to the load request.
        intent.getSerializableExtra("BHGSP")?.let {
            this.reportMap = HashMap()
            this.reportMap?.put("BHGSP", it)
        }
        noticeContent = intent.getStringExtra("TZNR")
        (intent.getSerializableExtra("BTZR") as ArrayList<BigInteger>?)?.let {
            this.notifyUsers = it
        }
        // These three values choose the follow-up after submission in done: create a group, add
        // members to an existing group, or go straight to HSFH005.
        conversationId = intent.getStringExtra("ConversationId")
        isCreateChartGroup = intent.getBooleanExtra("isCreateChartGroup", false)
        isAddMembersToGroup = intent.getBooleanExtra("isAddMembersToGroup", false)
        return true
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                // Back is ignored while data is loading or a submission is running, so no callback
                // can outlive the user's exit attempt.
                if (isLoading) return
                if (isSubmit) return
                finish()
            }

            override fun onRightClick() {
                if (isLoading) return
                // The button's own label holds the toggle state. If it currently reads the "show"
                // string, every fragment is set to show the no-replenish goods and the label
                // switches to "hide". The next tap reverses this.
                val isShowNeedNotReplenish = findViewById<BaseNavigationViewNew>(R.id.navigationView).btnRight.text.toString() == getString(R.string.show_need_not_replenish_goods)
                // Before loading finishes, fragmentList is empty, so a tap only flips the label.
                // That flipped label is still compared on the next tap.
                if (fragmentList.size > 0) {
                    for (fragment in fragmentList) {
                        fragment.showNeedNotReplenish = isShowNeedNotReplenish
                        fragment.refresh()
                    }
                }

                findViewById<BaseNavigationViewNew>(R.id.navigationView).setStrBtnRight(if (isShowNeedNotReplenish) getString(R.string.hide_need_not_replenish_goods) else getString(R.string.show_need_not_replenish_goods))
            }
        })
        // ddb is non-null here because onCreate finishes before initUI when ddb or crkdb is
        // missing.
        findViewById<FGTextView>(R.id.tv_DDBH).text = ddb!!.guid.toString()
        findViewById<FGTextView>(R.id.tv_HSDH).text = StringBuilder().append(getString(R.string.recycleOrderNum2)).append(crkdb!!.guid.toString()).toString()
        // Shows a zero-count summary until updateStatisticsInfo rewrites it with real numbers,
        // using the same string layout.
        findViewById<FGTextView>(R.id.tv_SLHZ).text = Html.fromHtml(StringBuilder().append(getString(R.string.pre_matching_defect))
                .append("0").append(getString(R.string.type2))
                .append("0").append(getString(R.string.piece))
                .append(getString(R.string.comma))
                .append(getString(R.string.scattered_parts_goods_auto_replenished))
                .append("<font color='#15B3FD'>0</font>")
                .append(getString(R.string.type2))
                .append("<font color='#15B3FD'>0</font>")
                .append(getString(R.string.piece)).toString())
        findViewById<FGTextView>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<FGTextView>(R.id.btn_sure).setOnClickListener(this)
    }

    /**
     * Indexes match titleList and autoAppendDetailsList, and the pager positions index into this
     * list directly.
     */
    private var fragmentList = ArrayList<HSFH004Fragment>()
    private var isActivityAlive = false
    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btn_cancel -> {
                // Both buttons need loaded data. This check runs before the busy checks, so a tap
                // during the initial load, while the list is still null, shows the NoData toast.
                if (autoAppendDetailsList == null || (autoAppendDetailsList?.size ?: 0) == 0) {
                    ToastUtil.showToast(getString(R.string.NoData))
                    return
                }
                if (isLoading) return
                if (isSubmit) return
                // Cancel asks for confirmation first. Only the dialog's right button submits,
                // passing isAutoReplenish as false. The left button does nothing.
                val baseDialog = BaseDialog(this)
                baseDialog.tvTitle.visibility = View.GONE
                baseDialog.topLine.visibility = View.GONE
                baseDialog.setMessage(getString(R.string.is_cancel_replenish_notice))
                baseDialog.setLeftText(getString(R.string.cancel))
                baseDialog.setRightText(getString(R.string.sure))
                baseDialog.setOnDialogClickListener(object : BaseDialog.OnDialogClickListener {
                    override fun onButtonRightClick() {
                        done(false)
                    }

                    override fun onButtonLeftClick() {

                    }
                })
                baseDialog.show()
            }
            R.id.btn_sure -> {
                if (autoAppendDetailsList == null || (autoAppendDetailsList?.size ?: 0) == 0) {
                    ToastUtil.showToast(getString(R.string.NoData))
                    return
                }
                if (isLoading) return
                if (isSubmit) return
                // Confirm submits at once with auto-replenish turned on.
                done(true)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a request is in flight, the back key returns false without calling super, so the
        // default back handling is not started.
        if (KeyEvent.KEYCODE_BACK == keyCode && (isLoading || isSubmit)) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Assigned only after a successful load that returned at least one detail group, and read by
     * both button handlers and initFragments.
     */
    private var autoAppendDetailsList: List<CRKModel034.AutoAppendDetailsBean>? = null
    private var isLoading = false

    /**
     * isLoading stays true from here until a callback clears it. If the activity is already dead,
     * the callback returns early and leaves the flag and the progress bar untouched.
     */
    private fun loadData() {
        isLoading = true
        setProgressBar("")
        CRKNet.getTemplateRecycleAppendAuto(reportMap, crkdb!!.guid.toString(), object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) return
                if (data == null) {
                    ToastUtil.showToast(getString(R.string.NoData))
                    closeProgress()
                    isLoading = false
                } else {
                    // A non-null response is assumed to be a CRKModel034. Any other type would
                    // throw at this cast.
                    data as CRKModel034
                    if (data.auto_append_details == null || data.auto_append_details.size == 0) {
                        ToastUtil.showToast(getString(R.string.NoData))
                        closeProgress()
                        isLoading = false
                    } else {
                        // Stored before initFragments runs, because initFragments reads this field
                        // rather than taking a parameter.
                        autoAppendDetailsList = data.auto_append_details
                        initFragments()
                        closeProgress()
                        isLoading = false
                    }
                }
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                if (!isActivityAlive) return
                closeProgress()
                isLoading = false
            }
        })
    }

    private val titleList = ArrayList<String>()
    /**
     * Builds one tab for each detail group, titled by its kwmc. A commodity with wait_append_qty
     * above zero goes to the need-replenish list, and anything else goes to the other list. For
     * example, quantities 3, 0 and -1 split into [3] and [0, -1]. A group whose commodities are
     * null or empty gets two empty lists.
     */
    private fun initFragments() {
        if (autoAppendDetailsList == null || autoAppendDetailsList?.size == 0) {
            ToastUtil.showToast(getString(R.string.NoData))
            return
        }
        for (i in 0 until autoAppendDetailsList!!.size) {
            titleList.add(autoAppendDetailsList!![i].kwmc)
            val needReplenish = ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean>()
            val needNotReplenish = ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean>()
            if (autoAppendDetailsList!![i].commodities != null && autoAppendDetailsList!![i].commodities.size > 0) {
                for (commodity in autoAppendDetailsList!![i].commodities) {
                    if (commodity.wait_append_qty > 0) {
                        needReplenish.add(commodity)
                    } else {
                        needNotReplenish.add(commodity)
                    }
                }
            }
            // The setters are chained, so each one returns the fragment. The appends list is cast
            // to an ArrayList, possibly null, before it is passed on.
            fragmentList.add(HSFH004Fragment()
                    .setReplenished(autoAppendDetailsList!![i].appends as ArrayList<CRKModel034.AutoAppendDetailsBean.AppendsBean>?)
                    .setNeedReplenish(needReplenish)
                    .setNeedNotReplenish(needNotReplenish))
        }
        findViewById<ViewPager>(R.id.view_pager).adapter = MyFragmentPagerAdapter(titleList, fragmentList, supportFragmentManager)
        // Keeps up to three pages on each side of the current one alive, so their fragments and
        // their state survive swiping.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each time a page is selected, the summary is refreshed from that page's fragment.
            override fun onPageSelected(position: Int) {
                fragmentList[position].updateStatisticsInfo()
            }

        })
        // Setting currentItem to 0 on a fresh adapter does not trigger onPageSelected, so the
        // first page's summary is requested explicitly.
        fragmentList[0].updateStatisticsInfo()
    }

    /**
     * Rewrites the summary text; only the two replenishable counts are wrapped in colored font
     * tags, which Html.fromHtml renders. For example, the arguments (2, 5, 1, 3) produce the
     * prefix, then 2 types and 5 pieces, a comma, the auto-replenish text, and then 1 type and 3
     * pieces in color.
     */
    fun updateStatisticsInfo(existDefectTypeCount: Int, existDefectCommodityCount: Int, canReplenishCommodityTypeCount: Int, canReplenishCommodityCount: Int) {
        findViewById<FGTextView>(R.id.tv_SLHZ).text = Html.fromHtml(StringBuilder().append(getString(R.string.pre_matching_defect))
                .append(existDefectTypeCount)
                .append(getString(R.string.type2))
                .append(existDefectCommodityCount)
                .append(getString(R.string.piece))
                .append(getString(R.string.comma))
                .append(getString(R.string.scattered_parts_goods_auto_replenished))
                .append("<font color='#15B3FD'>$canReplenishCommodityTypeCount</font>")
                .append(getString(R.string.type2))
                .append("<font color='#15B3FD'>$canReplenishCommodityCount</font>")
                .append(getString(R.string.piece)).toString())
    }

    /**
     * isSubmit blocks a second submission. It is reset only when the first request fails. After
     * the first request succeeds, every path ends in HSFH005 and finish. The first request sends a
     * one-item CRKDSHB list and the DDB identity. The second request runs only after the first
     * succeeds.
     */
    private fun done(isAutoReplenish: Boolean) {
        if (isSubmit) return
        isSubmit = true
        setProgressBar("")
        val params = HashMap<String, Any>()
        val listCRKDSHB = ArrayList<Any>()
        val hashMapCRKDSHB = HashMap<String, Any>()
        hashMapCRKDSHB["CKRK"] = "1"
        hashMapCRKDSHB["CRKDID"] = crkdb!!.guid
        hashMapCRKDSHB["SHZT"] = "1"
        listCRKDSHB.add(hashMapCRKDSHB)
        params["CRKDSHB"] = listCRKDSHB
        val hashMapDDB = HashMap<String, Any>()
        hashMapDDB["GUID"] = ddb!!.guid.toString()
        hashMapDDB["DDLX"] = ddb!!.ddlx
        params["DDB"] = hashMapDDB
        // SJR and TZ are sent only when the intent supplied them.
        if (recipientIds != null) {
            params["SJR"] = recipientIds!!
        }
        if (noticeParams != null) {
            params["TZ"] = noticeParams!!
        }
        CRKNet.churukufuhe(params, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) return
                val params2 = HashMap<String, Any>()
                params2["DDID"] = ddb!!.guid.toString()
                val list = ArrayList<Any>()
                list.add(crkdb!!.guid)
                params2["CRKDID"] = list
                if (reportMap != null) {
                    params2["BHGSP"] = reportMap!!
                }
                // In the cancel path the template_auto_append key is left out entirely, not sent
                // as false.
                if (isAutoReplenish) {
                    params2["template_auto_append"] = true
                }
                CRKNet.rukuyindaodanwanchengqueren(params2, null, object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        if (!isActivityAlive) return
                        // The at-who message is sent without waiting for a result, and it is sent
                        // before the branch below, whatever that branch then does.
                        sendAtWhoMessage(ddb!!.guid, Util.objectTostring(noticeContent), notifyUsers)
                        // An empty or null conversationId together with isCreateChartGroup leads
                        // to creating a group. A non-empty conversationId together with
                        // isAddMembersToGroup leads to adding members to that conversation. Any
                        // other combination opens HSFH005 directly.
                        if (TextUtils.isEmpty(conversationId) && isCreateChartGroup) {
                            createOrderGroup(ddb!!.guid.toString(), notifyUsers, isAutoReplenish)
                        } else if (!TextUtils.isEmpty(conversationId) && isAddMembersToGroup) {
                            addMembersToGroup(ddb!!.guid.toString(), conversationId!!, notifyUsers, isAutoReplenish)
                        } else {
                            val intent = Intent(this@HSFH004, HSFH005::class.java)
                            intent.putExtra("DDB", ddb)
                            intent.putExtra("CRKDB", this@HSFH004.crkdb)
                            intent.putExtra("isAutoReplenish", isAutoReplenish)
                            startActivity(intent)
                            finish()
                            closeProgress()
                        }
                    }

                    // A failed second request takes exactly the same follow-up path as a
                    // successful one.
                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)
                        if (!isActivityAlive) return
                        sendAtWhoMessage(ddb!!.guid, Util.objectTostring(noticeContent), notifyUsers)
                        if (TextUtils.isEmpty(conversationId) && isCreateChartGroup) {
                            createOrderGroup(ddb!!.guid.toString(), notifyUsers, isAutoReplenish)
                        } else if (!TextUtils.isEmpty(conversationId) && isAddMembersToGroup) {
                            addMembersToGroup(ddb!!.guid.toString(), conversationId!!, notifyUsers, isAutoReplenish)
                        } else {
                            val intent = Intent(this@HSFH004, HSFH005::class.java)
                            intent.putExtra("DDB", ddb)
                            intent.putExtra("CRKDB", this@HSFH004.crkdb)
                            intent.putExtra("isAutoReplenish", isAutoReplenish)
                            startActivity(intent)
                            finish()
                            closeProgress()
                        }
                    }
                })
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                if (!isActivityAlive) return
                // Only a failure of the first request leaves the user on this screen. isSubmit is
                // cleared here so either button can be tried again.
                closeProgress()
                isSubmit = false
            }
        })
    }

    private var isSubmit = false
    /**
     * Does nothing when there are no users to notify. Otherwise it sends one message naming the
     * order as the object, with fixed app, module and business identifiers, and ignores the
     * result.
     */
    private fun sendAtWhoMessage(orderId: BigInteger, content: String, users: ArrayList<BigInteger>?) {
        if (users == null || users.size <= 0) {
            return
        }
        val atWhoModel = AtWhoModel()
        atWhoModel.appName = "bff"
        atWhoModel.moduleId = BigInteger("10004")
        atWhoModel.businessId = BigInteger("10024")
        atWhoModel.objectId = orderId
        atWhoModel.content = content
        atWhoModel.objectType = "1"
        atWhoModel.toUsers = users
        IMNet.sendAtWhoMessage(atWhoModel, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
            }
        })
    }

    private fun createOrderGroup(orderId: String, users: ArrayList<BigInteger>?, isAutoReplenish: Boolean) {
        // Creates a conversation with an empty member list for the order. Unlike the earlier
        // callbacks, these callbacks do not check isActivityAlive.
        IMNet.createConversation(false, true, ArrayList<Any>(), orderId, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                val model = data as CreateConversationResultModel
                // Without the add-members flag, the new conversation is announced on RxBus and
                // navigation happens here. With the flag, the new id is passed on so the notify
                // users can be added.
                if (!isAddMembersToGroup) {
                    val event = RefreshConversationEvent()
                    event.conversationId = model.id.toString()
                    RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))
                    val intent = Intent(this@HSFH004, HSFH005::class.java)
                    intent.putExtra("DDB", ddb)
                    intent.putExtra("CRKDB", this@HSFH004.crkdb)
                    intent.putExtra("isAutoReplenish", isAutoReplenish)
                    startActivity(intent)
                    finish()
                    closeProgress()
                    return
                }

                addMembersToGroup(orderId, model.id.toString(), users, isAutoReplenish)
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                // If creation fails, no refresh event is posted and the flow goes straight to
                // HSFH005.
                val intent = Intent(this@HSFH004, HSFH005::class.java)
                intent.putExtra("DDB", ddb)
                intent.putExtra("CRKDB", this@HSFH004.crkdb)
                intent.putExtra("isAutoReplenish", isAutoReplenish)
                startActivity(intent)
                finish()
                closeProgress()
            }
        })
    }

    private fun addMembersToGroup(orderId: String, conversationId: String, users: ArrayList<BigInteger>?, isAutoReplenish: Boolean) {
        // When the flag is off or there are no users, no request is made. The conversation refresh
        // event is still posted before navigating.
        if (!isAddMembersToGroup || users == null || users.size == 0) {
            val event = RefreshConversationEvent()
            event.conversationId = conversationId
            RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))
            val intent = Intent(this, HSFH005::class.java)
            intent.putExtra("DDB", ddb)
            intent.putExtra("CRKDB", this@HSFH004.crkdb)
            intent.putExtra("isAutoReplenish", isAutoReplenish)
            startActivity(intent)
            finish()
            closeProgress()
            return
        }

        val ids = ArrayList<String>()
        // Each BigInteger user id is turned into a string through Util.objectTostring, because the
        // group request takes a string array.
        for (integer in users) {
            ids.add(Util.objectTostring(integer))
        }
        IMNet.addIntoGroupChat(conversationId, ids.toTypedArray(), object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                val event = RefreshConversationEvent()
                event.conversationId = conversationId
                RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))
                val intent = Intent(this@HSFH004, HSFH005::class.java)
                intent.putExtra("DDB", ddb)
                intent.putExtra("CRKDB", this@HSFH004.crkdb)
                intent.putExtra("isAutoReplenish", isAutoReplenish)
                startActivity(intent)
                finish()
                closeProgress()
            }

            // Success and failure both post the refresh event for this conversation and then open
            // HSFH005. The failure is not reported to the user.
            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                val event = RefreshConversationEvent()
                event.conversationId = conversationId
                RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))
                val intent = Intent(this@HSFH004, HSFH005::class.java)
                intent.putExtra("DDB", ddb)
                intent.putExtra("CRKDB", this@HSFH004.crkdb)
                intent.putExtra("isAutoReplenish", isAutoReplenish)
                startActivity(intent)
                finish()
                closeProgress()
            }
        })
    }

    /**
     * Serves the two lists built by initFragments. The page count comes only from the fragments
     * list. A position with no matching title gets an empty title, and a position with no matching
     * fragment gets a blank Fragment.
     */
    internal class MyFragmentPagerAdapter(private var titles: List<String>?, private var fragments: List<HSFH004Fragment>?, fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? {
            if (titles != null && position < titles!!.size) {
                return titles!![position]
            }
            return ""
        }

        override fun getItem(position: Int): Fragment {
            if (fragments != null && position < fragments!!.size) {
                return fragments!![position]
            }
            return Fragment()
        }

        override fun getCount(): Int {
            return if (fragments == null) 0 else fragments!!.size
        }
    }
}
