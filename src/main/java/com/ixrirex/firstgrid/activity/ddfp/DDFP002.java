package com.ixrirex.firstgrid.activity.ddfp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddsh.CKCJModel;
import com.ixrirex.firstgrid.activity.ddsh.FPDMXB;
import com.ixrirex.firstgrid.activity.ddsh.YZD_FPDMXB;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailPopupWindow;
import com.ixrirex.firstgrid.api.DDFPNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.FPDModel001;
import com.ixrirex.firstgrid.model.ResultFPDID;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.TZ;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CENTER_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_GROUP_MYSELF_QUIT;

/**
 * Most state is filled in stages by network callbacks: ddb is set only by the first detail
 * response, and each adapter field only by the load step that installs it, so fields stay null
 * until their step succeeds.
 */
public class DDFP002 extends BaseActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.navigation_headview)
    BaseTitleBarView navigationView;
    /**
     * Only one of the two headers is visible at a time; loadMore picks it from the order type.
     */
    @BindView(R.id.layoutTopBeihuo)
    BeiHuoOrderHeadView layoutTopBeihuo;
    @BindView(R.id.layoutTopShoushu)
    ShouShuOrderHeadView layoutTopShoushu;
    /**
     * The list takes its adapter together with sectionContainer, and onActivityResult scrolls it
     * by section.
     */
    @BindView(R.id.section_list_view)
    SectionListView sectionListView;
    @BindView(R.id.sectionContainer)
    FrameLayout sectionContainer;
    /**
     * The chat button, its badge and their layout only become useful after getGroupConversation
     * finds a conversation; the badge text is capped at "99+".
     */
    @BindView(R.id.btnMessage)
    ImageView btnMessage;
    @BindView(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @BindView(R.id.layoutMessage)
    FrameLayout layoutMessage;

    /**
     * Its type name, compared with the ckfh_ssdd string, decides between the two adapter families
     * in almost every branch below.
     */
    private DDB ddb;// 主订单

    /**
     * Stock rows from loadWaitingDispatchGoods; in dispatched mode sortDDYFP also reads them to
     * fill each row's ordered, assigned and unassigned counts by SPID.
     */
    private List<DDSPGLB> ddspglbList = null;// 商品关联表
    /**
     * Whole response of the dispatch-detail query, kept alongside its row list.
     */
    private FPDModel001 fpdModel001 = null;// 分配单
    /**
     * Detail rows of the dispatch; sortDDYFP reorders this list in place so rows with the same
     * SPID sit together.
     */
    private List<com.ixrirex.firstgrid.model.tablemodel.FPDMXB> fpdmxbList = null;// 分配单明细表
    /**
     * Rows built by sortDDYFP; the dispatched adapters show them and editDispatchedOrder sends
     * them back.
     */
    private List<DDYFPModel> ddyfpModelList = null;
    /**
     * These three values come back from the requestCode 20 picker and are only forwarded to the
     * waiting-mode adapter.
     */
    private ArrayList<CKCJModel> ckckSelectedList;
    private ArrayList<CKCJModel> cangKuIDList;
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
    /**
     * Title extra that selects the mode; code compares it with the OrderDispatch_waiting and
     * OrderDispatch_dispatched strings.
     */
    private String title;
    /**
     * A non-empty value makes isFWSDD return true.
     */
    private String FWHTID;
    /**
     * Row count per section, keyed by section index from 0; rebuilt whenever an adapter is
     * installed and summed by onActivityResult to find a scroll position.
     */
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Text from a requestCode 1 result with resultCode 2, passed to the waiting-mode adapter.
     */
    private String leaveWord;
    /**
     * Users picked in the requestCode 2 result; null until that result arrives.
     */
    private ArrayList<YHB> arrSelectData;
    /**
     * Parsed from the intent extras; a missing or empty extra becomes 0.
     */
    private BigInteger ddid;// 订单ID
    private BigInteger fpdid;// 分配单ID
    /**
     * In waiting mode one of the two 01 adapters is built, in dispatched mode one of the two 02
     * adapters; the others in this group stay null.
     */
    private DDFP002BeiHuoAdapter01 ddfp002BeiHuoAdapter01;//备货订单，发货单，订单综合信息
    private DDFP002BeiHuoAdapter02 ddfp002BeiHuoAdapter02;//备货订单待处理数据
    private DDFP002ShouShuAdapter01 ddfp002ShouShuAdapter01;//售书订单，发货单，订单综合信息
    private DDFP002ShouShuAdapter02 ddfp002ShouShuAdapter02;//售书订单分配单数据
    /**
     * Filled only for ckfh_ssdd orders whose ZXFX is "0", by a second detail query on ZDDDID.
     */
    private DDB ddbFX;//售书分销单
    private Context mContext;
    /**
     * True from onCreate until onDestroy or a finished cancel action; most async callbacks check
     * it first so they do not touch a closed screen.
     */
    private boolean isActivityAlive = false;
    /**
     * Set only when the server returns a conversation with a non-empty id; after a create, null
     * means a group may still be created, non-null means members may be added.
     */
    private ConversationInfoModel conversationInfo = null;
    /**
     * Set only when the current user is in the order's group; the chat button and onReceiveEvent
     * do nothing while it is null.
     */
    private ConversationModel.Conversation conversation = null;//订单明细聊天
    /**
     * Created on the first expand tap and reused afterwards.
     */
    private OrderConversationDetailPopupWindow popupWindow = null;
    /**
     * Both flags come from the requestCode 2 result and stay false otherwise.
     */
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;
    /**
     * Each of the three dispatch actions sets it before its request, and it is cleared only when
     * the whole follow-up chain ends or the request fails, so taps in between are ignored.
     */
    private boolean isDealWithDispatchOrder = false;//是否正在处理分配订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initUI, title must be read before loadData
        // picks a mode, and isActivityAlive must be true before any callback can arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddfp002);
        ButterKnife.bind(this);
        mContext = this;
        isActivityAlive = true;
        getIntentValues(getIntent());
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so that callbacks arriving during or after teardown return early.
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Reads the mode title, FWHTID and the two ids; empty DDID or FPDID become "0" so the
     * BigInteger constructor always gets digits, e.g. waiting mode without FPDID gives fpdid 0,
     * which loadMore then shows as FPDH "0".
     */
    private void getIntentValues(Intent intent) {
        title = intent.getStringExtra("title");
        this.FWHTID = getIntent().getStringExtra("FWHTID");

        String strDDID = intent.getStringExtra("DDID");
        String strFPDID = intent.getStringExtra("FPDID");
        if (TextUtils.isEmpty(strDDID)) {
            strDDID = "0";
        }
        if (TextUtils.isEmpty(strFPDID)) {
            strFPDID = "0";
        }
        ddid = new BigInteger(strDDID);
        fpdid = new BigInteger(strFPDID);
    }

    /**
     * Given to whichever adapter is installed; create runs only in waiting mode, edit and delete
     * only in the other mode, and each returns early while a page action is pending, the screen is
     * gone or a dispatch request is already running.
     */
    private DDFP002ClickListener ddfp002ClickListener = new DDFP002ClickListener() {
        @Override
        public void createDispatchOrder() {//创建分配单
            if (isSendingAction) {
                return;
            }
            if (!isActivityAlive) {
                return;
            }
            if (!title.equals(getString(R.string.OrderDispatch_waiting))) {
                return;
            }
            if (isDealWithDispatchOrder) {
                return;
            }
            // Set before the request so a second tap is ignored until absHttpCallback or its
            // follow-up chain clears the flag.
            isDealWithDispatchOrder = true;
            setProgressBar("");
            // Body sent to ChuangJianFenPeiDan: a TZ with empty content and no recipients, the
            // rows or warehouses chosen in the adapter, and the order's DDID.
            Map<String, Object> map = new HashMap<>();
            if (ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {//售书单
                TZ tzT = new TZ();
                tzT.setTZNR("");
                tzT.setBTZR(new ArrayList<>());
                map.put("TZ", tzT);
                // Rows built by the adapter are sent as they are; when there are none, each
                // selected warehouse becomes a map of CKID (its GUID) and CKMC (its name), e.g.
                // two entries in getXnckbs give a two-element DDCKCKB list.
                ArrayList<FPDMXB> arr = ddfp002ShouShuAdapter01.returnFPDMXB();
                if (arr != null && arr.size() > 0) {
                    map.put("FPDMXB", arr);
                } else {
                    ArrayList<Map<String, Object>> listKC = new ArrayList<>();
                    for (int i = 0; i < ddfp002ShouShuAdapter01.getXnckbs().size(); i++) {
                        Map<String, Object> kcMap = new HashMap<>();
                        kcMap.put("CKID", ddfp002ShouShuAdapter01.getXnckbs().get(i).getXnckb().getGUID());
                        kcMap.put("CKMC", ddfp002ShouShuAdapter01.getXnckbs().get(i).getXnckb().getCKMC());
                        listKC.add(kcMap);
                    }
                    map.put("DDCKCKB", listKC);
                }
            } else {
                TZ tzT = new TZ();
                tzT.setTZNR("");
                tzT.setBTZR(new ArrayList<>());
                map.put("TZ", tzT);
                ArrayList<FPDMXB> arr = ddfp002BeiHuoAdapter01.returnFPDMXB();
                if (arr != null && arr.size() > 0) {
                    map.put("FPDMXB", arr);
                } else {
                    ArrayList<Map<String, Object>> listKC = new ArrayList<>();
                    for (int i = 0; i < ddfp002BeiHuoAdapter01.getXnckbs().size(); i++) {
                        Map<String, Object> kcMap = new HashMap<>();
                        kcMap.put("CKID", ddfp002BeiHuoAdapter01.getXnckbs().get(i).getXnckb().getGUID());
                        kcMap.put("CKMC", ddfp002BeiHuoAdapter01.getXnckbs().get(i).getXnckb().getCKMC());
                        listKC.add(kcMap);
                    }
                    map.put("DDCKCKB", listKC);
                }
            }
            // Uses the GUID of the loaded order, not the ddid parsed from the intent.
            map.put("DDID", ddb.getGUID());
            // Logs the request body as JSON under the DDD tag.
            Log.e("DDD", Util.toJsonString(map));
            // The shared absHttpCallback reads title to tell that this was a create.
            DDFPNet.ChuangJianFenPeiDan(map, null, absHttpCallback);
        }

        @Override
        public void editDispatchedOrder() {//编辑分配单
            if (isSendingAction) {
                return;
            }
            if (!isActivityAlive) {
                return;
            }
            if (title.equals(getString(R.string.OrderDispatch_waiting))) {
                return;
            }
            if (isDealWithDispatchOrder) {
                return;
            }
            isDealWithDispatchOrder = true;
            setProgressBar("");
            Map<String, Object> paramsHead = new HashMap<>();
            paramsHead.put("FPDID", fpdid);
            Map<String, Object> params = new HashMap<>();
            params.put("DDID", ddid);
            List<Map<String, Object>> listFps = new ArrayList<>();
            // Null rows are skipped; each map copies ids and codes from the row's detail and DJSL
            // from the model, which sortDDYFP starts at FPSL minus JHSL, e.g. FPSL 10 and JHSL 4
            // give 6.
            for (DDYFPModel fpdm : ddyfpModelList) {
                if (fpdm == null) {
                    continue;
                }
                Map<String, Object> c = new HashMap<>();
                c.put("CKID", fpdm.getFpdmxb().getCKID());
                c.put("SPID", fpdm.getFpdmxb().getSPID());
                c.put("SPPHID", fpdm.getFpdmxb().getSPPHID());
                c.put("DJSL", fpdm.getDJSL());
                c.put("SPBH", fpdm.getFpdmxb().getSPBH());
                c.put("SPPH", fpdm.getFpdmxb().getSPPH());
                listFps.add(c);
            }
            params.put("FPDMXB", listFps);
            Log.e("DDD", Util.toJsonString(params));
            DDFPNet.BianJiFenPeiDan(params, paramsHead, absHttpCallback);
        }

        @Override
        public void deleteDispatchedOrder() {//删除分配单
            if (isSendingAction) {
                return;
            }
            if (!isActivityAlive) {
                return;
            }
            if (title.equals(getString(R.string.OrderDispatch_waiting))) {
                return;
            }
            if (isDealWithDispatchOrder) {
                return;
            }
            isDealWithDispatchOrder = true;
            setProgressBar("");
            Map<String, Object> params = new HashMap<>();
            ArrayList<BigInteger> DDLIST = new ArrayList<BigInteger>();
            DDLIST.add(ddid);
            params.put("DDID", DDLIST);

            ArrayList<BigInteger> FPDID = new ArrayList<BigInteger>();
            FPDID.add(fpdid);
            params.put("FPDID", FPDID);
            // The result also goes to absHttpCallback, whose non-waiting branch simply leaves the
            // screen.
            DDFPNet.CheXiaoFenPeiDan(params, null, absHttpCallback);
        }

    };

    /**
     * Shared result handler for create, edit and delete; title tells them apart, since only create
     * runs in waiting mode.
     */
    private ABSHttpCallback absHttpCallback = new ABSHttpCallback() {
        @Override
        public void onSuccess(Object data) {
            super.onSuccess(data);
            if (!isActivityAlive) {
                return;
            }
            if (title.equals(getString(R.string.OrderDispatch_waiting))) {
                // A create response carries the new dispatch id, used below as the @ message's
                // distribution id.
                ResultFPDID resultFPDID = (ResultFPDID) data;
                String tznr;
                List<BigInteger> realUserList;
                // Notification text and target users are taken from whichever waiting adapter
                // matches the order type.
                if (!ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    tznr = ddfp002BeiHuoAdapter01.getTZNR();
                    realUserList = ddfp002BeiHuoAdapter01.getBNTZ();
                } else {
                    tznr = ddfp002ShouShuAdapter01.getTZNR();
                    realUserList = ddfp002ShouShuAdapter01.getBNTZ();
                }
                // Fire-and-forget; the steps below do not wait for it.
                sendAtWhoMessage(ddb.getGUID(), resultFPDID.getFPDID(), tznr, realUserList);
                // Three outcomes: no group yet and the user asked for one, so create it; a group
                // exists and the user asked to add people, so add them; otherwise leave now. The
                // first two leave from their own callbacks, which is why the busy flag is cleared
                // there.
                if (conversationInfo == null && isCreateChartGroup) {
                    createOrderGroup(ddb.getGUID().toString(), realUserList);
                } else if (conversationInfo != null && isAddMembersToGroup) {
                    addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId(), realUserList);
                } else {
                    // CLEAR_TOP with SINGLE_TOP returns to an existing DDFP001 in the task,
                    // removing the screens above it and handing it this intent instead of
                    // recreating it.
                    Intent intent = new Intent(DDFP002.this, DDFP001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    DDFP002.this.startActivity(intent);
                    finish();
                    isDealWithDispatchOrder = false;
                    closeProgress();
                }
            } else {
                // Edit and revoke have no chat follow-up, so the screen leaves at once.
                Intent intent = new Intent(DDFP002.this, DDFP001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DDFP002.this.startActivity(intent);
                finish();
                isDealWithDispatchOrder = false;
                closeProgress();
            }
        }

        @Override
        public void onFailure(long code, String retMsg) {
            super.onFailure(code, retMsg);
            if (!isActivityAlive) {
                return;
            }
            // On failure the screen stays open and both the busy flag and progress are reset so
            // the user can retry.
            isDealWithDispatchOrder = false;
            closeProgress();
        }
    };

    private void initUI() {
        // Sets up the title bar callbacks and the chat button.
        navigationView.setTitleGravity(Gravity.LEFT);
        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                // In dispatched mode back goes through cancelOrderOperateAction, which closes the
                // screen only after the server replies; other modes close directly.
                if (Util.objectTostring(title).equals(getString(R.string.OrderDispatch_dispatched))) {
                    cancelOrderOperateAction();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onExpandClick() {
                // Ignored while a page action is pending.
                if (isSendingAction) {
                    return;
                }
                // Popup is 3/8 of the screen width and 120dp tall, e.g. 405px wide on a
                // 1080px-wide screen.
                if (popupWindow == null) {
                    popupWindow = new OrderConversationDetailPopupWindow(DDFP002.this, DensityUtil.getScreenW(DDFP002.this) * 3 / 8, DensityUtil.dip2px(DDFP002.this, 120));
                }
                popupWindow.showAsDropDown(navigationView.getBtnExpand(), 0, 0, Gravity.RIGHT);
                // A new listener is set on every show, replacing the previous one; the chosen item
                // id and the order GUID go to the popup's startActivity.
                popupWindow.setOnItemSelectedListener(new OrderConversationDetailPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int itemId) {
                        popupWindow.startActivity(DDFP002.this, ddb.getGUID().toString(), itemId);
                    }
                });
            }
        });
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until getGroupConversation has stored a conversation.
                if (isSendingAction) {
                    return;
                }
                if (conversation != null) {
                    Intent intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra("Conversation", conversation);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back in dispatched mode, so the default back handling is skipped
        // and the screen closes from cancelOrderOperateAction's callback instead.
        if (KeyEvent.KEYCODE_BACK == keyCode && Util.objectTostring(title).equals(getString(R.string.OrderDispatch_dispatched))) {
            cancelOrderOperateAction();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void loadData() {
        // Progress stays up until one of the load steps finishes or fails; in dispatched mode the
        // server is first told the page was entered, which holds isSendingAction until it replies.
        setProgressBar("");
        if (Util.objectTostring(title).equals(getString(R.string.OrderDispatch_dispatched))) {
            startOrderOperateAction();
        }
        Map<String, BigInteger> params = new HashMap<>();
        // The same params map travels through loadMore to the stock query, so both requests use
        // this DDID.
        params.put("DDID", new BigInteger(getIntent().getStringExtra("DDID")));
        DDNet.chaXunDingDanXiangQingWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                DDModel006 ddModel006 = (DDModel006) data;
                ddb = ddModel006.getDDB();
                // A ckfh_ssdd order with ZXFX "0" needs its ZDDDID order loaded into ddbFX before
                // loadMore; any other order goes straight on.
                if (ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd)) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {//售书单、直销单
                    Map<String, BigInteger> paramsFX = new HashMap<>();
                    paramsFX.put("DDID", ddb.getZDDDID());
                    DDNet.chaXunDingDanXiangQingWithParams(null, paramsFX, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            ddbFX = ((DDModel006) data).getDDB();
                            loadMore(params, ddbFX);
                        }

                        @Override
                        public void onFailure(long code, String retMsg) {
                            super.onFailure(code, retMsg);
                            if (!isActivityAlive) {
                                return;
                            }
                            closeProgress();
                        }
                    });
                } else {
                    loadMore(params, ddb);
                }
                // The group lookup starts right after ddb is set and runs alongside the rest of
                // the load chain.
                checkOrderHaveGroup();
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                if (!isActivityAlive) {
                    return;
                }
                // On failure only the progress is hidden; the list stays empty.
                closeProgress();
            }
        });
    }

    private void checkOrderHaveGroup() {
        // A null result or empty id means the order has no group, leaving conversationInfo null;
        // otherwise it is stored and the expand button shown, and the conversation is fetched only
        // when InGroup is "1".
        IMNet.getConversationIdByOrderId(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                if (data == null) {
                    return;
                }
                ConversationInfoModel model = (ConversationInfoModel) data;
                if (TextUtils.isEmpty(model.getId())) {
                    return;
                }
                conversationInfo = model;
                navigationView.setBtnExpandVisibility(View.VISIBLE);
                if (Util.objectTostring(model.getInGroup()).equals("1")) {
                    getGroupConversation();
                }
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
            }
        });
    }

    private void getGroupConversation() {
        // Takes the first conversation in the list; receiveEvent is called before it is stored,
        // and onReceiveEvent ignores events until it is set.
        IMNet.getConversationForOrderDetail(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                if (data == null) {
                    return;
                }
                ConversationModel model = (ConversationModel) data;
                if (model == null || model.getList() == null || model.getList().size() == 0) {
                    return;
                }
                receiveEvent();// 接收事件
                conversation = model.getList().get(0);
                layoutMessage.setVisibility(View.VISIBLE);
                // Badge rule: above 99 shows "99+", 1 to 99 shows the number, anything else hides
                // it, e.g. 150 gives "99+" and 7 gives "7".
                if (conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else if (conversation.getUnreadMessageCount() > 0) {
                    tvUnreadCount.setText("" + conversation.getUnreadMessageCount());
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
            }
        });
    }

    @Override
    protected void onReceiveEvent(int code, BaseEvent<?> baseEvent) {
        super.onReceiveEvent(code, baseEvent);
        if (conversation == null || ddb == null) {
            return;
        }
        // When the user leaves this conversation the base activity's disposables are cleared, the
        // conversation is dropped and the chat layout hidden, so later events stop at the first
        // check.
        if (code == EVENT_GROUP_MYSELF_QUIT) {
            RefreshConversationEvent message = (RefreshConversationEvent) baseEvent.getData();
            if (message == null) {
                return;
            }
            if (Util.objectTostring(message.getConversationId()).equals(Util.objectTostring(conversation.getConversationId()))) {
                getDisposables().clear();
                conversation = null;
                layoutMessage.setVisibility(View.GONE);
            }
        } else if (code == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            AllNewMessageEvent message = (AllNewMessageEvent) baseEvent.getData();
            if (message == null) {
                return;
            }
            if (message.getTargetId().equals(conversation.getTargetId())) {
                refreshUnread(ddb.getGUID().toString());
            }
        } else if (code == EVENT_CONVERSATION_CHAT_PUSH_INFO) {
            RefreshConversationEvent message = (RefreshConversationEvent) baseEvent.getData();
            if (message == null) {
                return;
            }
            if (message.getConversationId().equals(conversation.getConversationId())) {
                refreshUnread(ddb.getGUID().toString());
            }
        }
    }

    private void refreshUnread(String orderId) {
        // Expects exactly one conversation; an empty or longer list leaves the badge as it is.
        IMNet.getUnreadMessageCountForOrderDetail(orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    return;
                }
                ConversationModel model = (ConversationModel) data;
                if (model.getList() == null || model.getList().size() != 1) {
                    return;
                }
                // This local shadows the field, so only the badge changes and the stored
                // conversation keeps its old count.
                ConversationModel.Conversation conversation = model.getList().get(0);
                if (conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else if (conversation.getUnreadMessageCount() > 0) {
                    tvUnreadCount.setText("" + conversation.getUnreadMessageCount());
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
            }
        });
    }

    private void loadMore(final Map<String, BigInteger> params, DDB ddbFx) {
        // Shows the header matching the order type, with the mode title, a flag for dispatched
        // mode and the FPDID; only the ckfh_ssdd header also gets the DDID.
        if (ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {//售书单
            layoutTopBeihuo.setVisibility(View.GONE);
            layoutTopShoushu.setVisibility(View.VISIBLE);
            layoutTopShoushu.setData(ddb, title, getString(R.string.OrderDispatch_dispatched).equals(title));
            layoutTopShoushu.setDDID(Util.objectTostring(ddb.getGUID()));
            layoutTopShoushu.setFPDH(fpdid.toString());
        } else {//备货单、发货单
            layoutTopBeihuo.setVisibility(View.VISIBLE);
            layoutTopShoushu.setVisibility(View.GONE);
            layoutTopBeihuo.setData(ddb, title, getString(R.string.OrderDispatch_dispatched).equals(title));
            layoutTopBeihuo.setFPDH(fpdid.toString());
        }
        // Stock rows are loaded in both modes, because sortDDYFP reads them in dispatched mode.
        loadWaitingDispatchGoods(params);
    }

    /**
     * 订单可分配的库存（仓库+商品）
     */
    private void loadWaitingDispatchGoods(Map<String, BigInteger> params) {
        // The response holds the order's product rows with their counts.
        DDFPNet.QueryWaitingDispatchGoods(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                BHCGorderMode001 bhcgOrder001 = (BHCGorderMode001) data;
                // With no stock rows the chain stops here, so in dispatched mode
                // loadDispatchedDetail is never reached and the list stays empty.
                if (bhcgOrder001 == null || bhcgOrder001.getDDSPGLB() == null || bhcgOrder001.getDDSPGLB().size() == 0) {
                    closeProgress();
                    return;
                }
                ddspglbList = bhcgOrder001.getDDSPGLB();
                // Waiting mode builds a 01 adapter; its section map gives rows per section, e.g.
                // three stock rows give {0:1,1:1,2:1,3:3,4:1} for ckfh_ssdd.
                if (getString(R.string.OrderDispatch_waiting).equals(title)) {
                    if (ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                        sectionPositionMap = new HashMap<>();//售书单
                        sectionPositionMap.put(0, 1);// 头
                        sectionPositionMap.put(1, 1);// section
                        sectionPositionMap.put(2, 1);// section
                        sectionPositionMap.put(3, ddspglbList != null ? ddspglbList.size() : 0);// 订单可分配的库存
                        sectionPositionMap.put(4, 1);
                        ddfp002ShouShuAdapter01 = new DDFP002ShouShuAdapter01(sectionPositionMap, DDFP002.this, ddb, ddspglbList);
                        ddfp002ShouShuAdapter01.setDdfp002ClickListener(ddfp002ClickListener);
                        sectionListView.setAdapter(ddfp002ShouShuAdapter01, sectionContainer);
                    } else {//备货单、发货单
                        // Other order types have one single-row section fewer, e.g. two stock rows
                        // give {0:1,1:1,2:2,3:1}.
                        sectionPositionMap = new HashMap<>();
                        sectionPositionMap.put(0, 1);// 头
                        sectionPositionMap.put(1, 1);// section
                        sectionPositionMap.put(2, ddspglbList != null ? ddspglbList.size() : 0);// 订单可分配的库存
                        sectionPositionMap.put(3, 1);
                        ddfp002BeiHuoAdapter01 = new DDFP002BeiHuoAdapter01(sectionPositionMap, DDFP002.this, ddb, ddspglbList);
                        ddfp002BeiHuoAdapter01.setDdfp002ClickListener(ddfp002ClickListener);
                        sectionListView.setAdapter(ddfp002BeiHuoAdapter01, sectionContainer);
                    }
                    closeProgress();
                } else {
                    // Dispatched mode keeps ddspglbList and goes on to load the dispatch rows.
                    loadDispatchedDetail();
                }
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
            }
        });
    }

    private void loadDispatchedDetail() {
        // Queries the dispatch detail for fpdid; no rows, or no rows after sortDDYFP, ends the
        // chain with an empty list.
        Map<String, Object> params = new HashMap<>();
        params.put("FPDID", fpdid);
        DDFPNet.QueryDispatchedDetail(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                FPDModel001 fpdModel001 = (FPDModel001) data;
                if (fpdModel001 == null || fpdModel001.getFPDMXB() == null || fpdModel001.getFPDMXB().size() == 0) {
                    closeProgress();
                    return;
                }
                DDFP002.this.fpdModel001 = fpdModel001;
                fpdmxbList = fpdModel001.getFPDMXB();
                // Depends on ddspglbList from the previous step, so the load order must stay stock
                // first, then dispatch detail.
                ddyfpModelList = sortDDYFP();
                if (ddyfpModelList == null || ddyfpModelList.size() == 0) {
                    closeProgress();
                    return;
                }
                // Dispatched section maps: ckfh_ssdd has two single-row sections before the rows,
                // others one, e.g. four rows give {0:1,1:1,2:4,3:1} or {0:1,1:4,2:1}.
                if (ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    sectionPositionMap = new HashMap<>();//售书单
                    sectionPositionMap.put(0, 1);
                    sectionPositionMap.put(1, 1);
                    sectionPositionMap.put(2, ddyfpModelList != null ? ddyfpModelList.size() : 0);
                    sectionPositionMap.put(3, 1);
                    ddfp002ShouShuAdapter02 = new DDFP002ShouShuAdapter02(sectionPositionMap, DDFP002.this, ddb, ddyfpModelList);
                    ddfp002ShouShuAdapter02.setDdfp002ClickListener(ddfp002ClickListener);
                    sectionListView.setAdapter(ddfp002ShouShuAdapter02, sectionContainer);
                } else {
                    sectionPositionMap = new HashMap<>();
                    sectionPositionMap = new HashMap<>();
                    sectionPositionMap.put(0, 1);
                    sectionPositionMap.put(1, ddyfpModelList != null ? ddyfpModelList.size() : 0);
                    sectionPositionMap.put(2, 1);
                    ddfp002BeiHuoAdapter02 = new DDFP002BeiHuoAdapter02(sectionPositionMap, DDFP002.this, ddb, ddyfpModelList);
                    ddfp002BeiHuoAdapter02.setDdfp002ClickListener(ddfp002ClickListener);
                    sectionListView.setAdapter(ddfp002BeiHuoAdapter02, sectionContainer);
                }
                closeProgress();
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
            }
        });
    }

    /**
     * 整理分配单明细
     */
    private List<DDYFPModel> sortDDYFP() {
        // Returns null when there are no rows, which loadDispatchedDetail treats as empty.
        if (fpdmxbList == null || fpdmxbList.size() == 0) {
            return null;
        }
        List<DDYFPModel> listResult = new ArrayList<>();
        // Rows are bucketed by SPID string, keeping their original order inside each bucket.
        Map<String, List<com.ixrirex.firstgrid.model.tablemodel.FPDMXB>> mapResultKCs = new HashMap<>(16);
        Map<String, DDSPGLB> mapDDSPGLBS = null;
        // Lookup of stock rows by SPID; if two share an SPID the later one wins.
        if (ddspglbList != null && ddspglbList.size() > 0) {
            mapDDSPGLBS = new HashMap<>(16);// 商品关联map
            for (int i = 0; i < ddspglbList.size(); i++) {
                mapDDSPGLBS.put(Util.objectTostring(ddspglbList.get(i).getSPID()), ddspglbList.get(i));
            }
        }
        for (int i = 0; i < fpdmxbList.size(); i++) {
            String spid = Util.objectTostring(fpdmxbList.get(i).getSPID());
            List<com.ixrirex.firstgrid.model.tablemodel.FPDMXB> arrKC = mapResultKCs.get(spid);
            if (arrKC == null) {
                arrKC = new ArrayList<>();
                mapResultKCs.put(spid, arrKC);
            }
            arrKC.add(fpdmxbList.get(i));
        }
        //合并
        fpdmxbList.clear();
        // fpdmxbList is rebuilt bucket by bucket, so rows of one product become contiguous; bucket
        // order follows HashMap iteration and is not fixed.
        for (Map.Entry<String, List<com.ixrirex.firstgrid.model.tablemodel.FPDMXB>> entry : mapResultKCs.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // startIndex and the list's size after adding give each model the bounds of its
            // product group, e.g. rows A1,B1,A2 with bucket A first become A1,A2,B1, with A rows
            // spanning 0..1 and B1 spanning 2..2.
            int startIndex = fpdmxbList.size();
            fpdmxbList.addAll(entry.getValue());
            for (int dd = startIndex; dd < fpdmxbList.size(); dd++) {
                String spid = Util.objectTostring(fpdmxbList.get(dd).getSPID());
                DDYFPModel ddyfpModel = new DDYFPModel();
                // Ordered, assigned and unassigned counts are copied only when a stock row with
                // this SPID exists; otherwise they keep the model's defaults.
                if (mapDDSPGLBS != null && mapDDSPGLBS.get(spid) != null) {
                    DDSPGLB ddspglb = mapDDSPGLBS.get(spid);
                    ddyfpModel.setSL(ddspglb.getSL().longValue());
                    ddyfpModel.setYFPSL(ddspglb.getYFPSL());
                    ddyfpModel.setWFPSL(ddspglb.getWFPSL());
                }
                // Quantity still to dispatch is the assigned amount minus JHSL, e.g. 10 and 4 give
                // 6.
                ddyfpModel.setDJSL(fpdmxbList.get(dd).getFPSL() - fpdmxbList.get(dd).getJHSL());
                ddyfpModel.setFpdmxb(fpdmxbList.get(dd));
                ddyfpModel.setStartIndex(startIndex);
                ddyfpModel.setEndIndx(fpdmxbList.size() - 1);
                listResult.add(ddyfpModel);
            }
        }
        return listResult;
    }

    public ArrayList<YHB> getArrSelectData() {
        // Users chosen in the @ picker, or null before any were chosen.
        return arrSelectData;
    }

    public boolean isCreateChartGroup() {
        // Both flags come from the requestCode 2 result.
        return isCreateChartGroup;
    }

    public boolean isAddMembersToGroup() {
        return isAddMembersToGroup;
    }

    public boolean isFWSDD() {
        // True when the FWHTID extra is not empty.
        return !StringUtils.isEmpty(FWHTID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by request code and result code; requestCode 1 serves both the
        // scroll jump (RESULT_OK) and the leave message (resultCode 2).
        super.onActivityResult(requestCode, resultCode, data);
        // Jumps to a section start by summing row counts, e.g. with {0:1,1:1,2:1,3:3,4:1} section
        // 2 gives 3 and any section above 2 gives 1+1+1+3+1 = 7; the row is placed 1px from the
        // top.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("result")) {
                int section = data.getExtras().getInt("result");
                int selectionFromTop = 0;
                if (section == 0) {// 列表头
                    selectionFromTop = sectionPositionMap.get(0);
                } else if (section == 1) {// 第一个section
                    selectionFromTop = sectionPositionMap.get(0) + sectionPositionMap.get(1);
                } else if (section == 2) {// 第二个section
                    selectionFromTop = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
                } else {// 内容
                    selectionFromTop = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3) + 1;
                }
                sectionListView.setSelectionFromTop(selectionFromTop, 1);
            }
        }
        // Warehouse picks are stored, and passed on only in waiting mode to the adapter matching
        // the order type.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            ckckSelectedList = (ArrayList<CKCJModel>) data.getExtras().get("data");
            cangKuIDList = (ArrayList<CKCJModel>) data.getExtras().getSerializable("cangKuIDList");
            selectedFpdmxbMap = (HashMap<String, ArrayList<YZD_FPDMXB>>) data.getExtras().getSerializable("selectedFpdmxbMap");
            if (ckckSelectedList != null) {
                ckckSelectedList.size();
            }
            if (cangKuIDList != null) {
                cangKuIDList.size();
            }
            if (selectedFpdmxbMap != null) {
                selectedFpdmxbMap.size();
            }
            if (title.equals(getString(R.string.OrderDispatch_waiting))) {
                if (!ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (ddfp002BeiHuoAdapter01 != null) {
                        ddfp002BeiHuoAdapter01.setXnckb(ckckSelectedList, cangKuIDList, selectedFpdmxbMap);
                    }
                } else {
                    if (ddfp002ShouShuAdapter01 != null) {
                        ddfp002ShouShuAdapter01.setXnckb(ckckSelectedList, cangKuIDList, selectedFpdmxbMap);
                    }
                }
            }
        }
        // Leave-message text goes to the waiting adapter matching the order type; an empty string
        // replaces a null one.
        if (requestCode == 1 && resultCode == 2) {
            leaveWord = Util.objectTostring(data.getStringExtra("data"));
            if (leaveWord == null) {
                leaveWord = "";
            }
            if (title.equals(getString(R.string.OrderDispatch_waiting))) {
                if (!ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (ddfp002BeiHuoAdapter01 != null) {
                        ddfp002BeiHuoAdapter01.setLeaveMsg(leaveWord);
                    }
                } else {
                    if (ddfp002ShouShuAdapter01 != null) {
                        ddfp002ShouShuAdapter01.setLeaveMsg(leaveWord);
                    }
                }
            }
        }
        // Reads the group choices and the @ users, joining names as "@" plus name, e.g. two users
        // give "@A@B", and converting each GUID through its long value.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);//是否组建群聊
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);//是否添加人到群聊
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");//@用户数据
            StringBuffer str = new StringBuffer("");
            List<BigInteger> users = new ArrayList<>();
            for (YHB yhb : arrSelectData) {
                str.append("@" + yhb.getYHXM());
                users.add(BigInteger.valueOf(yhb.getGUID().longValue()));
            }
            if (title.equals(getString(R.string.OrderDispatch_waiting))) {
                if (!ddb.DDLXMC(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (ddfp002BeiHuoAdapter01 != null) {
                        ddfp002BeiHuoAdapter01.setAtWho(str.toString(), users);
                    }
                } else {
                    if (ddfp002ShouShuAdapter01 != null) {
                        ddfp002ShouShuAdapter01.setAtWho(str.toString(), users);
                    }
                }
            }
        }
    }

    private void sendAtWhoMessage(BigInteger orderId, BigInteger FPDID, String content, List<BigInteger> users) {
        // Nothing is sent without users or a dispatch id.
        if (users == null || users.size() <= 0 || FPDID == null) {
            return;
        }
        // Builds an @ message that points at the order as its object and carries the dispatch id
        // in its object data; the fixed ids match those sent by the page actions below.
        AtWhoModel model = new AtWhoModel();
        model.setAppName("bff");
        model.setModuleId(new BigInteger("10002"));
        model.setBusinessId(new BigInteger("10212"));
        model.setObjectId(orderId);
        model.setObjectType("1");
        model.setToUsers(users);
        model.setContent(content);
        AtWhoModel.ObjectData objectData = new AtWhoModel.ObjectData();
        objectData.setDistributionId(FPDID);
        model.setObjectData(objectData);
        // The outcome is not handled; both callbacks only call super.
        IMNet.sendAtWhoMessage(model, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
            }
        });
    }

    private void createOrderGroup(String orderId, List<BigInteger> users) {
        // Creates a conversation for the order; any outcome leaves the screen, because the
        // dispatch already exists by the time this runs.
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                if (data == null) {
                    Intent intent = new Intent(DDFP002.this, DDFP001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    DDFP002.this.startActivity(intent);
                    finish();
                    isDealWithDispatchOrder = false;
                    closeProgress();
                } else {
                    CreateConversationResultModel model = (CreateConversationResultModel) data;
                    // Without member adding, the new id is posted through RxBus as a chat update
                    // so other screens refresh; otherwise the new group is handed to
                    // addMembersToGroup.
                    if (!isAddMembersToGroup) {
                        RefreshConversationEvent message = new RefreshConversationEvent();
                        message.setConversationId(model.getId().toString());
                        RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, message));
                        Intent intent = new Intent(DDFP002.this, DDFP001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        DDFP002.this.startActivity(intent);
                        finish();
                        isDealWithDispatchOrder = false;
                        closeProgress();
                    } else {
                        addMembersToGroup(orderId, model.getId().toString(), users);
                    }
                }
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                if (!isActivityAlive) {
                    return;
                }
                Intent intent = new Intent(DDFP002.this, DDFP001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DDFP002.this.startActivity(intent);
                finish();
                isDealWithDispatchOrder = false;
                closeProgress();
            }
        });
    }

    private void addMembersToGroup(String orderId, String conversationId, List<BigInteger> users) {
        // With adding turned off or no users, only a refresh event is posted through
        // RxEventBusProcess before leaving.
        if (!isAddMembersToGroup || users == null || users.size() == 0) {
            RefreshConversationEvent message = new RefreshConversationEvent();
            message.setConversationId(conversationId);
            RxEventBusProcess.getSingletonInstance().post(message);
            Intent intent = new Intent(this, DDFP001.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            isDealWithDispatchOrder = false;
            closeProgress();
            return;
        }
        // The IM call takes user ids as strings; the array is sized to fit, so toArray fills it
        // directly.
        List<String> convertUsers = new ArrayList<>();
        for (BigInteger user : users) {
            convertUsers.add(user.toString());
        }
        String[] arrayUsers = new String[convertUsers.size()];
        convertUsers.toArray(arrayUsers);
        // Success and failure both post a refresh event and leave, so a failed add never keeps the
        // user on this screen.
        IMNet.addIntoGroupChat(conversationId, arrayUsers, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                RefreshConversationEvent message = new RefreshConversationEvent();
                message.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(message);
                Intent intent = new Intent(DDFP002.this, DDFP001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DDFP002.this.startActivity(intent);
                finish();
                isDealWithDispatchOrder = false;
                closeProgress();
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                if (!isActivityAlive) {
                    return;
                }
                RefreshConversationEvent message = new RefreshConversationEvent();
                message.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(message);
                Intent intent = new Intent(DDFP002.this, DDFP001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DDFP002.this.startActivity(intent);
                finish();
                isDealWithDispatchOrder = false;
                closeProgress();
            }
        });
    }

    /**
     * True while an enter or cancel page action is pending; every user action on this screen
     * returns early while it is set.
     */
    public boolean isSendingAction = false;

    private void startOrderOperateAction() {
        // Runs only from loadData in dispatched mode and tells the server the undo-distribution
        // page was entered for ddid; the flag is cleared on either outcome so the screen becomes
        // usable after the reply.
        isSendingAction = true;
        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction orderOperateAction = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        orderOperateAction.setModuleId(new BigInteger("10002"));
        orderOperateAction.setBusinessId(new BigInteger("10212"));
        orderOperateAction.setType("1");
        orderOperateAction.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.ENTER_UNDO_DISTRIBUTION_PAGE.name());
        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", ddid);
        orderOperateAction.setPayload(payload);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(orderOperateAction, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                isSendingAction = false;
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                isSendingAction = false;
            }
        });
    }

    private void cancelOrderOperateAction() {
        // Ignored while another page action is pending; otherwise it reports leaving the
        // undo-distribution page and closes the screen when the server answers, whatever the
        // outcome.
        if (isSendingAction) {
            return;
        }
        isSendingAction = true;
        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction orderOperateAction = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        orderOperateAction.setModuleId(new BigInteger("10002"));
        orderOperateAction.setBusinessId(new BigInteger("10212"));
        orderOperateAction.setType("1");
        orderOperateAction.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.CANCEL_UNDO_DISTRIBUTION_PAGE.name());
        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", ddid);
        orderOperateAction.setPayload(payload);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(orderOperateAction, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // Cleared before finish so other pending callbacks return early even before
                // onDestroy runs.
                isActivityAlive = false;
                finish();
            }

            @Override
            public void onFailure(long code, String retMsg) {
                super.onFailure(code, retMsg);
                if (!isActivityAlive) {
                    return;
                }
                isActivityAlive = false;
                finish();
            }
        });
    }


}
