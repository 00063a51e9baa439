/*
 * Lets a user review an order's goods, grouped by storage location (kwid) and product, then
 * submits them with their HKSL quantities, saved unique codes and sterilization batches through
 * CRKNet.FSHHK. Callers start it through startAct with the goods model, two parameter maps and a
 * source code. onCreate unpacks these, and check() asks the server whether the sterilizationNumber
 * feature applies; only after that answer does initUI build the list. initUI moves notification
 * and chat settings out of paramMap into fields, groups and flattens the goods, and inserts header
 * rows into adapterData, which the adapter, the click handler, onActivityResult and onRightClick
 * all index by position. The internal helpers at the end create or fill a conversation for an
 * order, or resend a logistics request, and each ends by calling pop2SpecialActivity or finish.
 */
package com.ixrirex.firstgrid.activity.sphk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.ResourceUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.tbfahuo.TBFAHUO001
import com.ixrirex.firstgrid.activity.wlfh.WLFH001
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.api.ZZJGNet
import com.ixrirex.firstgrid.commontools.RxTextTool
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.AtWhoModel
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel
import com.ixrirex.firstgrid.model.FSHModel001
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil

import kotlinx.android.synthetic.main.sphk001.*

import java.io.Serializable
import java.math.BigInteger

/**
 * Implements BaseNavigationViewNew.ClickCallback, so the navigation bar's back button closes the
 * screen and its right button runs the validation and submit in onRightClick.
 */
class SPHK001 : BaseActivity(), BaseNavigationViewNew.ClickCallback {
    companion object {

        /**
         * Packs the goods model and both maps as Serializable extras. onCreate casts the maps back
         * to HashMap and the model to FSHModel001, so the objects passed in must come back as
         * those types. The from value decides which paramMap keys initUI extracts.
         */
        fun startAct(
            act: Activity,
            fshmodel001: FSHModel001,
            paramMap: Map<String, Any>,
            paramMap2: Map<String, Any>,
            from:Int
        ) {
            val intent = Intent(act, SPHK001::class.java)
            intent.putExtra(EXTRA_FSHMODEL001, fshmodel001 as Serializable)
            intent.putExtra(PARAM_MAP,paramMap as java.io.Serializable)
            intent.putExtra(PARAM_MAP2,paramMap2 as java.io.Serializable)
            intent.putExtra(FROM,from)
            act.startActivity(intent)
        }

        val EXTRA_FSHMODEL001 = "FSHModel001"
        val PARAM_MAP = "paramMap"
        val PARAM_MAP2 = "paramMap2"
        /**
         * Values for the from extra. initUI handles only 1, 2 and 3, so for 4 and 5 paramMap is
         * submitted without any keys taken out of it.
         */
        val CKFH002_1 = 1
        val CKFH002_2 = 2
        val WLFH003 = 3
        var BHCK002 = 4
        var SSPH002 = 5
        val FROM = "from"
    }

    /**
     * Goods from the intent's model. initUI reorders this list in place so that each location's
     * products sit together.
     */
    private lateinit var listGoodsBean: MutableList<FSHModel001.GoodsBean>

    /**
     * Holds one goods bean per spid string. A later bean with the same spid replaces the earlier
     * one, so this map holds the distinct products counted in the header text.
     */
    var spbhMap: MutableMap<String, FSHModel001.GoodsBean> = mutableMapOf()
    /**
     * Set to zero for every spid in initUI.
     */
    var spbhHKSLMap: MutableMap<String, BigInteger> = mutableMapOf()
    /**
     * Unique codes keyed by lot id (spphid), taken from the first bean of each lot that has any.
     * The list object stored here is the bean's own list.
     */
    var unique_code_map: MutableMap<String, ArrayList<FSHModel001.GoodsBean.UniqueCodesBean>> = mutableMapOf()
    /**
     * Same lots as unique_code_map, but each entry is a copy of the list, so removing codes here
     * leaves unique_code_map and the bean unchanged.
     */
    var unique_code_remain_map: MutableMap<String, ArrayList<FSHModel001.GoodsBean.UniqueCodesBean>> = mutableMapOf()
    /**
     * Rows shown by the adapter: each goods bean, with a cloned header copy (isHead set) placed
     * before it where its group starts. Click positions and forMJPosition index into this list.
     */
    val adapterData: MutableList<FSHModel001.GoodsBean> = mutableListOf()
    private lateinit var paramMap: HashMap<String,Any>
    lateinit var paramMap2: HashMap<String,Any>
    /**
     * Row in adapterData that waits for a sterilization batch result from request 1024. The value
     * -1 means no row is waiting, and onActivityResult resets it after each OK result.
     */
    var forMJPosition = -1
    /**
     * Sum of djsl over spbhMap. onRightClick runs its checks only while totalBackLibrary is below
     * this value.
     */
    var djslALL = 0
    var from = 0
    /**
     * True when the sterilizationNumber feature returns a non-empty customized set. It is false
     * when the set is empty or the request fails.
     */
    var haveMJPHQX = false
    var isAddMembersToGroup = false
    var isCreateChartGroup = false
    /**
     * Compared with djslALL to decide whether the submit checks run and whether HKSL is replaced
     * by DJSL.
     */
    var totalBackLibrary = 0
    /**
     * BTZR and TZNR hold the TZ entries that initUI takes out of paramMap.
     */
    var BTZR:ArrayList<BigInteger>? =null
    var TZNR:String? =null
    var conversationId: String? = null

    /**
     * Reads the extras, then leaves building the list to check(), so initUI never runs before
     * haveMJPHQX is known.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sphk001)

        ButterKnife.bind(this)
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.f3), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
        uinavigationView.setBackgroundColor(ResourceUtil.getColor(R.color.f3))
        uinavigationView.setClickCallback(this)

        from = intent.getIntExtra(FROM,0)
        val fshModel001 =
            intent.getSerializableExtra(EXTRA_FSHMODEL001) as FSHModel001
        // The cast keeps the same list object, so initUI's clear and refill also reorders the
        // model's goods.
        listGoodsBean = fshModel001.goods as MutableList<FSHModel001.GoodsBean>
        paramMap = intent.getSerializableExtra(PARAM_MAP) as HashMap<String, Any>
        paramMap2 = intent.getSerializableExtra(PARAM_MAP2) as HashMap<String, Any>

        check()
    }

    /**
     * Shows a progress bar and asks for the sterilizationNumber feature set with orderType 2. The
     * UI is built in both outcomes, so a failed request only turns the sterilization check off.
     */
    private fun check() {
        setProgressBar("")
        val params = hashMapOf<String,Any>(
            Pair("featureName","sterilizationNumber"),
            Pair("checkCondition", hashMapOf<String,Any>(
                Pair("orderType","2")
            ))
        )
        ZZJGNet.getCustomizedFeaturesSet(params,object :ABSHttpCallback(){
            override fun onSuccess(bean: Any) {
                super.onSuccess(bean)
                val customizedFeaturesModel = bean as CustomizedFeaturesModel
                haveMJPHQX = customizedFeaturesModel.customizedSet != null && customizedFeaturesModel.customizedSet.size > 0
                initUI()
                closeProgress()

            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                haveMJPHQX = false
                initUI()
                closeProgress()
            }
        })
    }


    /**
     * Must run only once: djslALL is added to rather than reset, and adapterData is only appended
     * to.
     */
    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    private fun initUI() {
        when (from) {
            CKFH002_1, CKFH002_2 -> {
                if (paramMap != null) {
                    if (paramMap.containsKey("TZ")) {
                        val TZ  = paramMap["TZ"] as HashMap<String, Any>
                        if (TZ.containsKey("TZNR")){
                            // The value is kept in the field while its entry inside TZ is blanked.
                            // TZ is the same map object that paramMap holds, so the request sent
                            // by onRightClick carries an empty TZNR and an empty BTZR list.
                            TZNR = TZ["TZNR"] as String?
                            TZ["TZNR"] = ""
                        }

                        if (TZ.containsKey("BTZR")){
                            BTZR = TZ["BTZR"] as ArrayList<BigInteger>?
                            TZ["BTZR"] = ArrayList<BigInteger>()
                        }
                    }
                    // These keys are moved out of paramMap into fields, so they are not part of
                    // the map later sent to CRKNet.FSHHK. The WLFH003 branch does the same, except
                    // that it does not touch conversationId.
                    if (paramMap.containsKey("conversationId")){
                        conversationId = paramMap["conversationId"] as String?
                        (paramMap as java.util.Map<*, *>).remove("conversationId")
                    }

                    if (paramMap.containsKey("isCreateChartGroup")){
                        isCreateChartGroup = paramMap["isCreateChartGroup"] as Boolean
                        (paramMap as java.util.Map<*, *>).remove("isCreateChartGroup")
                    }
                    if (paramMap.containsKey("isAddMembersToGroup")) {
                        isAddMembersToGroup = paramMap["isAddMembersToGroup"] as Boolean
                        (paramMap as java.util.Map<*, *>).remove("isAddMembersToGroup")
                    }
                }
            }
            WLFH003->{
                if (paramMap != null) {
                    if (paramMap.containsKey("TZ")) {
                        val TZ  = paramMap["TZ"] as HashMap<String, Any>
                        if (TZ.containsKey("TZNR")){
                            TZNR = TZ["TZNR"] as String?
                            TZ["TZNR"] = ""
                        }

                        if (TZ.containsKey("BTZR")){
                            // WLFH003 builds TZ with Util.modelToDictionaryWithModelName, whose
                            // lists are fastjson JSONArrays, not ArrayLists.
                            BTZR = (TZ["BTZR"] as List<BigInteger>?)?.let { ArrayList(it) }
                            TZ["BTZR"] = ArrayList<BigInteger>()
                        }
                    }
                    if (paramMap.containsKey("isCreateChartGroup")){
                        isCreateChartGroup = paramMap["isCreateChartGroup"] as Boolean
                        (paramMap as java.util.Map<*, *>).remove("isCreateChartGroup")
                    }
                    if (paramMap.containsKey("isAddMembersToGroup")) {
                        isAddMembersToGroup = paramMap["isAddMembersToGroup"] as Boolean
                        (paramMap as java.util.Map<*, *>).remove("isAddMembersToGroup")
                    }
                }
            }
        }

        // Group goods by location, then by product inside each location
        val temp: ArrayList<ArrayList<ArrayList<FSHModel001.GoodsBean>>> = arrayListOf()

        // Builds temp as a list of locations, each holding a list of product groups, each holding
        // a list of beans. Example: beans b1(k1,s1), b2(k2,s1), b3(k1,s2), b4(k1,s1) give
        // [[[b1,b4],[b3]], [[b2]]].
        for (bean in listGoodsBean) {
            spbhMap["${bean.spid}"] = bean
            spbhHKSLMap["${bean.spid}"] = BigInteger.valueOf(0L)

            var flag = false
            var isSame = false
            var we: ArrayList<ArrayList<FSHModel001.GoodsBean>>? = null
            for (wes in temp) {
                flag = false
                we = wes
                for (ys in wes) {
                    // Groups are compared by their first bean. The !! throws if a stored bean has
                    // a null kwid.
                    if (ys[0].kwid!! != bean.kwid) {
                        continue
                    }
                    flag = true
                    // A location match sets flag even when no product in it matches. The outer
                    // search then stops with we pointing at that location, and a new product group
                    // is added to it.
                    if (ys[0].spid!! == bean.spid) {
                        ys.add(bean)
                        isSame = true
                        break
                    }
                }
                if (flag) break
            }
            if (!flag) {
                temp.add(arrayListOf(arrayListOf(bean)))
            } else {
                if (!isSame) {
                    we?.add(arrayListOf(bean))
                }
            }

            val goodsLotId = "${bean.spphid}"
            // Beans without unique codes are skipped only after grouping, so they still appear in
            // the list.
            if (bean.unique_codes == null || bean.unique_codes!!.size <= 0) continue
            if (unique_code_map[goodsLotId] == null) {
                unique_code_map[goodsLotId] = bean.unique_codes!!
                unique_code_remain_map[goodsLotId] = ArrayList(bean.unique_codes!!)
            }
        }


        // Flattening temp back into listGoodsBean orders locations by first appearance, and
        // products within a location also by first appearance. The example above becomes b1, b4,
        // b3, b2.
        listGoodsBean.clear()
        for (yies in temp) {
            for (yis in yies) {
                listGoodsBean.addAll(yis)
            }
        }

        // Counts distinct spids, not rows.
        val goodsSpidMapSize = spbhMap.size

        // spbhMap keeps only the last bean seen for each spid. So if two beans of one spid carry
        // djsl 3 and 5, the total gains only 5.
        for ((_, value) in spbhMap) {
            djslALL += value.djsl
        }

        // 构建SpannableStringBuilder
        val spannableStringBuilder = RxTextTool.getBuilder(Util.objectTostring(getString(R.string.sphk001)))
            .append("$goodsSpidMapSize")
            .setForegroundColor(ResourceUtil.getColor(R.color.colorJianhuoQTKW))
            .append(Util.objectTostring(getString(R.string.sphk002)))
            .append("$djslALL")
            .setForegroundColor(ResourceUtil.getColor(R.color.colorJianhuoQTKW))
            .append(Util.objectTostring(getString(R.string.sphk003)))
            .create()

        tv_order_msg.text = spannableStringBuilder

        // Adds a header clone before the first row and before any row whose kwid, spbh or ppmc
        // differs from the row before it. For example, rows A(k1,s1), B(k1,s1), C(k2,s1) give
        // [head A, A, B, head C, C]. Headers are keyed by kwid, spbh and ppmc, not by spid.
        for (position in 0 until listGoodsBean.size) {
            if (position == 0) {
                val cell = listGoodsBean[position].clone()
                cell.isHead = true
                adapterData.add(cell)
            } else if (listGoodsBean.size > 1 && position < listGoodsBean.size) {
                if (!(listGoodsBean[position].kwid!! == listGoodsBean[position - 1].kwid &&
                            listGoodsBean[position].spbh == listGoodsBean[position - 1].spbh &&
                            listGoodsBean[position].ppmc == listGoodsBean[position - 1].ppmc)
                ) {
                    val cell = listGoodsBean[position].clone()
                    cell.isHead = true
                    adapterData.add(cell)
                }
            }
            adapterData.add(listGoodsBean[position])
        }

        val adapter = SPHKAdapter(adapterData)

        rv_sphk.adapter = adapter

        // 设置子控件点击事件
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // position indexes adapterData, header rows included.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val goods = adapterData[position]
                val kwid = goods.kwid
                when (view!!.id) {
                    R.id.cv_container -> {
                        // For the container view, the handler only returns early, either on a row
                        // without a location or, once totalBackLibrary has reached djslALL, on a
                        // row with hksl of 0 or less. Nothing else runs for that view; other views
                        // go to ChildClickListener.
                        if (kwid == null) return

                        if (goods.hksl <= 0 && totalBackLibrary >= djslALL) return
                    }
                    else -> ChildClickListener(this@SPHK001).onItemChildClick(adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position)
                }
            }
        })
    }

    /**
     * Handles only an OK result for request 1024. The returned SterilizationNumber list is stored
     * on the waiting row if that row is still in range and is not a header, and then the adapter
     * redraws. Other request codes and non-OK results go to the superclass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            data?.let {
                val ckid = it.getStringExtra("CKID")
                val kwid = it.getStringExtra("KWID")
                val spid = it.getStringExtra("SPID")
                val goodsLotId = it.getStringExtra("SPPHID")

                // The data extra is cast without a null check, so an OK result must include it.
                val sterilizationNumberList = it.getSerializableExtra("data") as ArrayList<SterilizationNumber>

                if (forMJPosition != -1) {
                    if (forMJPosition < adapterData.size) {
                        if (!adapterData[forMJPosition].isHead) {
                            adapterData[forMJPosition].sterilization_number_save = sterilizationNumberList
                            rv_sphk.adapter?.notifyDataSetChanged()
                        }
                    }
                    // Reset before returning, so a later result cannot land on an old row.
                    forMJPosition = -1
                    return
                }
            }
            forMJPosition = -1
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * Validates only while totalBackLibrary < djslALL, stopping with a toast at the first row that
     * fails. It then builds the goods and unique_code lists into paramMap and posts them.
     */
    override fun onRightClick() {
        // check
        if (totalBackLibrary < djslALL) {
            val size = adapterData.size
            for (position in 0 until size) {
                val goods = adapterData[position]
                // A row with unique codes passes only when all of its codes are saved and it is
                // the only row of its group, meaning the next row, if any, is a header. No later
                // row, header copies included, may have the same spid or spphid.
                if (!goods.isHead && goods.unique_codes != null) {
                    if (goods.saveUniqueCodeList == null) {
                        ToastUtil.showToast(getString(R.string.pleaseMakeSureDJSL0))
                        return
                    }
                    if (goods.unique_codes!!.size != goods.saveUniqueCodeList!!.size) {
                        ToastUtil.showToast(getString(R.string.pleaseMakeSureDJSL0))
                        return
                    }
                    if (position + 1 < adapterData.size) {
                        if (!adapterData[position + 1].isHead) {
                            ToastUtil.showToast(getString(R.string.pleaseMakeSureDJSL0))
                            return
                        }

                        for (i in position + 1 until adapterData.size) {
                            if (adapterData[i].spid!! == goods.spid) {
                                ToastUtil.showToast(getString(R.string.pleaseMakeSureDJSL0))
                                return
                            }
                            if (adapterData[i].spphid!! == goods.spphid) {
                                ToastUtil.showToast(getString(R.string.pleaseMakeSureDJSL0))
                                return
                            }
                        }
                    }
                }

                // Runs for every row, header copies too. When a row has sterilization numbers, its
                // saved quantities must add up to hksl; for example, saves of 2 and 3 pass only
                // with hksl 5. A row with nothing saved counts as 0.
                if (haveMJPHQX) {
                    if (goods.sterilization_number != null && goods.sterilization_number!!.size > 0) {
                        var saved = 0
                        if (goods.sterilization_number_save != null) {
                            for (number in goods.sterilization_number_save!!) {
                                saved += number.qty
                            }
                        }
                        if (saved != goods.hksl) {
                            ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch))
                            return
                        }
                    }
                }
            }
        }

        // Builds one map per non-header row. Nullable ids are added only when present, while the
        // other fields are put in even when they are null.
        val params: ArrayList<MutableMap<String, Any?>> = arrayListOf()
        val unique_code = ArrayList<LinkedHashMap<String, Any>>()
        for (goods in adapterData) {
            if (!goods.isHead) {
                val param = linkedMapOf<String, Any?>()

                param["SPBH"] = goods.spbh
                param["SPPH"] = goods.spph

                param["ZT"] = goods.zt
                param["SL"] = goods.sl
                if (goods.wqjxsid != null) param["WQJXSID"] = goods.wqjxsid!!

                if (goods.kwid != null) param["KWID"] = goods.kwid!!

                param["SPMC"] = goods.spmc
                param["SPMS"] = goods.spms
                if (goods.spid != null) param["SPID"] = goods.spid!!
                if (goods.spphid != null) param["SPPHID"] = goods.spphid!!
                param["SPLX"] = goods.splx

                param["DJSL"] = goods.djsl
                param["DGSL"] = goods.dgsl
                param["KWLJ"] = goods.kwlj
                param["KWLJSZ"] = goods.kwljsz
                if (goods.ckid != null) param["CKID"] = goods.ckid!!
                param["CKMC"] = goods.ckmc
                param["isFilter"] = true

                param["HKSL"] = goods.hksl

                if (goods.sterilization_number_save != null && goods.sterilization_number_save!!.size > 0) {
                    param["sterilization_number"] = goods.sterilization_number_save!!
                }

                param["HKSL"] = goods.hksl

                // The map is added to the list before HKSL may change below. The list holds the
                // same map object, so that later change is still sent.
                params.add(param)

                // While checks apply, a row whose saved unique codes cover its full list sends
                // DJSL as HKSL. For example, djsl 4 with all 4 codes saved sends HKSL 4, whatever
                // hksl held.
                if (totalBackLibrary < djslALL) {
                    if (goods.saveUniqueCodeList != null && goods.unique_codes!!.size == goods.saveUniqueCodeList!!.size) {
                        param["HKSL"] = goods.djsl
                    }
                }

                // 序列号
                if (goods.saveUniqueCodeList != null && goods.saveUniqueCodeList!!.size > 0) {
                    // Each saved code becomes an entry with outOrderId, code and codeId, skipping
                    // null values. Codes from all rows go into one list.
                    for (bean in goods.saveUniqueCodeList!!) {
                        unique_code.add(linkedMapOf<String, Any>().apply {
                            if (bean.crkid != null) put("outOrderId", bean.crkid!!)
                            if (bean.code != null) put("code", bean.code!!)
                            if (bean.codeId != null) put("codeId", bean.codeId!!)
                        })
                    }
                }
            }
        }

        // paramMap is the intent's map, from which initUI already removed the chat keys and
        // blanked the TZ values. unique_code is left out when no codes were saved.
        paramMap["goods"] = params
        if (unique_code.size > 0) {
            paramMap["unique_code"] = unique_code
        }
        // DDID must be a String in paramMap, or this cast throws before any request is sent.
        val ddid = paramMap["DDID"] as String
        CRKNet.FSHHK(
            paramMap,ddid,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    closeProgress()
                    // Each source goes on with its own request: the re-check (ckfh), the logistics
                    // record (wlfh) or the outbound document (bhck, ssph).
                    RightClickCallback(this@SPHK001, ddid).onSuccess(data)
                }

                // On failure the screen finishes without making further requests.
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    closeProgress()
                    finish()
                }
            })
    }

    /**
     * Does nothing for null. Otherwise it sends the message and ignores the result through an
     * empty callback.
     */
    internal fun sendAtWhoMessage(atwho: AtWhoModel?){
        atwho?.let { IMNet.sendAtWhoMessage(it, object : ABSHttpCallback() {}) }
    }


    /**
     * Creates a conversation for orderId with an empty member list. When isAddMembersToGroup is
     * set, the new id goes to addMembersToGroup; otherwise a refresh event for that id is posted
     * and pop2SpecialActivity is called with baseActivity.
     */
    internal fun createOrderGroup(orderId:String,idList: ArrayList<*>?, baseActivity: Class<*>){
        IMNet.createConversation(
            false,true,
            arrayListOf<Any>(),orderId,
            object : ABSHttpCallback() {
                override fun onSuccess(bean: Any) {
                    super.onSuccess(bean)
                    val model = bean as CreateConversationResultModel
                    if (!isAddMembersToGroup) {
                        val event = RefreshConversationEvent()
                        event.conversationId = model.id.toString()
                        RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))
                        pop2SpecialActivity(baseActivity)
                    } else {
                        addMembersToGroup(orderId,model.id.toString(), idList,baseActivity)
                    }
                }

                // On failure no event is posted, but pop2SpecialActivity is still called.
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    pop2SpecialActivity(baseActivity)
                }
            })
    }

    /**
     * Every path ends the same way: a RefreshConversationEvent for conversationId is posted and
     * pop2SpecialActivity is called with baseActivity.
     */
    internal fun addMembersToGroup(
        orderId:String,
        conversationId: String,
        ids: ArrayList<*>?,
        baseActivity:Class<*>
    ){
        // Skips the network call when the flag is off or there are no ids.
        if (!isAddMembersToGroup || ids == null || ids.size == 0) {
            val event = RefreshConversationEvent()
            event.conversationId = conversationId
            RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))

            pop2SpecialActivity(baseActivity)

            return

        }
        // The ids are converted to strings with Util.objectTostring before they are sent.
        IMNet.addIntoGroupChat(conversationId,
            ids.map { Util.objectTostring(it) }.toTypedArray(),
            object :ABSHttpCallback(){
                override fun onSuccess(bean: Any) {
                    super.onSuccess(bean)
                    val event = RefreshConversationEvent()
                    event.conversationId = conversationId
                    RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))

                    pop2SpecialActivity(baseActivity)
                }

                // A failed add still posts the refresh event and calls pop2SpecialActivity, just
                // as success does.
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    val event = RefreshConversationEvent()
                    event.conversationId = conversationId
                    RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))

                    pop2SpecialActivity(baseActivity)
                }
            })

    }

    /**
     * Sets HLYZ to 1 and resends the map to WLNet.xinJianWuLiuDanWithParams. On success it goes to
     * TBFAHUO001 when the DDB in paramMap2 has DDLX 7 or 8, and to WLFH001 otherwise; on failure
     * it finishes.
     */
    internal fun submitAgain(paramMap: HashMap<String,Any>){
        // ss is the caller's map itself, so HLYZ stays set in that map after the call. The
        // parameter hides the paramMap field, while paramMap2 below is the field.
        val ss = paramMap
        ss["HLYZ"] = 1
            WLNet.xinJianWuLiuDanWithParams(ss, null, object : ABSHttpCallback(){
                override fun onSuccess(bean: Any?) {
                    super.onSuccess(bean)
                    // paramMap2 must hold a DDB under the key DDB, or this cast throws inside the
                    // success callback.
                    val ddb = paramMap2["DDB"] as DDB
                    if (ddb.DDLX == "7" || ddb.DDLX == "8") {
                        pop2SpecialActivity(
                            TBFAHUO001::class.java)
                    } else {
                        pop2SpecialActivity(WLFH001::class.java)
                    }
                }

                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    finish()
                }
            })
    }

}
