/*
 * Shows the check page for one order. onCreate reads the order id, reports entering the page to
 * the server, and loads the order detail and then its goods lines into a sectioned list, while
 * separately looking up the order's group conversation and its unread count. The reviewer picks
 * warehouses and batches in DDSH006 (request 20), and chosen users (30) and a message (40) also
 * come back through onActivityResult. Approving or rejecting posts one review payload; on success
 * it sends an @ notice, may create a group conversation and/or add the chosen users, and then
 * returns to TBSH001. isSendingAction blocks input while a page report is in flight, isChecking
 * blocks repeated submissions, and callbacks that check isActivityAlive skip work once the screen
 * is closing.
 */
package com.ixrirex.firstgrid.activity.tbsh;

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
import com.ixrirex.firstgrid.activity.ddsh.DDSH006;
import com.ixrirex.firstgrid.activity.ddsh.DDSHDialog;
import com.ixrirex.firstgrid.activity.ddsh.FPDMXB;
import com.ixrirex.firstgrid.activity.ddsh.YZD_FPDMXB;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailPopupWindow;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.DDSHNet;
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
import com.ixrirex.firstgrid.model.tablemodel.CKCK;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.TZ;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CENTER_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_GROUP_MYSELF_QUIT;

/**
 * setProgressBar, closeProgress, mContext, getDisposables, receiveEvent and the onReceiveEvent
 * hook come from BaseActivity; this class only calls or overrides them.
 */
public class TBSH002 extends BaseActivity {
    @BindView(R.id.navigationView)
    BaseTitleBarView navigationView;
    @BindView(R.id.sectionListView)
    SectionListView sectionListView;
    @BindView(R.id.sectionContainer)
    FrameLayout sectionContainer;
    @BindView(R.id.btnMessage)
    ImageView btnMessage;
    @BindView(R.id.layoutMessage)
    FrameLayout layoutMessage;
    @BindView(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    FGTextView tvDDZTValue;
    FGTextView tvTBDHValue;
    FGTextView tvSQRQValue;
    FGTextView tvTRCKValue;


    /**
     * Order id from the intent. It is sent as the DDID and orderId request values and, in string
     * form, as the key for the conversation lookups.
     */
    private BigInteger DDID;
    /**
     * Goods lines of the order. The list starts empty, so section 1 counts 0 until orderDetailGood
     * replaces it, and the null checks below cover a response that yields a null list.
     */
    private List<DDSPGLB> DDSPGLBList = new ArrayList<>();
    /**
     * Order record from the detail response; null until it arrives, and the review, event and
     * warehouse-choice code all dereference it.
     */
    private DDB ddb;
    /**
     * Built only after both loads succeed; it stays null when the order is missing or either
     * request fails.
     */
    private TBSH002Adapter tbsh002Adapter;
    /**
     * Section index to row count, shared with the adapter: sections 0 and 2 hold 1, and section 1
     * holds the goods count.
     */
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * True from onCreate until onDestroy, or until cancelOrderOperateAction finishes the screen.
     */
    private boolean isActivityAlive = false;
    /**
     * Batches chosen in DDSH006, keyed by warehouse id string. It is null until a request-20
     * result sets it, and it is handed back to DDSH006 on the next launch when it has entries.
     */
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;
    /**
     * Warehouses sent as CKCK in the review payload. The list is rebuilt from each request-20
     * result, and approval is refused while it is empty.
     */
    private ArrayList<CKCK> ckcks = new ArrayList<>();
    /**
     * Users returned by request 30. They receive the @ notice after a review and are the members
     * added to the group chat.
     */
    private ArrayList<YHB> arrSelectData = new ArrayList<>();
    /**
     * Message returned with result code 2 for request 40, used as the @ notice content; a missing
     * extra becomes the empty string.
     */
    private String leaveWord = "";
    /**
     * Passed unchanged to the adapter; nothing else here reads it.
     */
    private String FWHTID;
    /**
     * Set when the order already has a conversation id; decides whether a successful review
     * creates a group or adds members to the existing one.
     */
    private ConversationInfoModel conversationInfo = null;
    /**
     * First conversation returned for the order when the user is in its group. Its presence makes
     * the message button work and lets onReceiveEvent react.
     */
    private ConversationModel.Conversation conversation = null;
    /**
     * Created on the first expand click and reused afterwards.
     */
    private OrderConversationDetailPopupWindow popupWindow = null;
    //再创建群聊会话后检查审核结果时是否添加群成员
    private boolean isCreateChartGroup = false;
    /**
     * Set from the AddMembers extra of the request-30 result; tells the post-review flow to add
     * arrSelectData to the group.
     */
    private boolean isAddMembersToGroup = false;
    /**
     * Set before the review request and cleared on each path that ends it, so a second tap or
     * dialog confirm is ignored meanwhile.
     */
    private boolean isChecking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tbsh002);
        // Binding must follow setContentView so the annotated views are found in the inflated
        // layout.
        ButterKnife.bind(this);

        isActivityAlive = true;

        // The DDID extra must be a decimal number string; the BigInteger constructor throws on a
        // missing or non-numeric value.
        DDID = new BigInteger(getIntent().getStringExtra("DDID"));
        if(DDID == null){DDID = new BigInteger("0");}
        FWHTID = getIntent().getStringExtra("FWHTID");
        // initUI installs the listeners first, then the enter report sets isSendingAction before
        // any input is handled, and the data loads last.
        initUI();
        startOrderOperateAction();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so that callbacks arriving during or after teardown return early.
        isActivityAlive = false;
        super.onDestroy();
    }

    private void initUI() {
        navigationView.setTitleGravity(Gravity.LEFT);
        navigationView.setBtnRightVisibility(View.GONE);
        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                cancelOrderOperateAction();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onExpandClick() {
                // Ignored while a page report is in flight.
                if(isSendingAction) {
                    return;
                }

                // Width is three eighths of the screen, e.g. 405 px on a 1080 px screen; height is
                // 120 dp converted to pixels.
                if(popupWindow == null) {
                    popupWindow = new OrderConversationDetailPopupWindow(TBSH002.this, DensityUtil.getScreenW(TBSH002.this) * 3 / 8, DensityUtil.dip2px(TBSH002.this, 120));
                }
                popupWindow.showAsDropDown(navigationView.getBtnExpand(), 0, 0, Gravity.RIGHT);
                // The listener is replaced on every show; the selected position and the order id
                // go to the popup's own startActivity.
                popupWindow.setOnItemSelectedListener(new OrderConversationDetailPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        String ddid = DDID.toString();
                        popupWindow.startActivity(TBSH002.this, ddid, position);
                    }
                });
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSendingAction) {
                    return;
                }

                // Without a conversation the tap does nothing; getGroupConversation sets the
                // conversation and shows this layout together.
                if(conversation != null) {
                    Intent intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra("Conversation", conversation);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData(){
        // A new map on each load, so the adapter built later gets fresh section counts.
        sectionPositionMap = new HashMap<Integer, Integer>();

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("DDID", DDID);

        setProgressBar("");
        // Loads in two steps: the order detail first, then the goods lines, but only if the detail
        // contains a DDB. The adapter is built only after both succeed.
        DDNet.chaXunDingDanXiangQingWithParams(null, objectMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(final Object object) {
                super.onSuccess(object);
                // A response that arrives after the screen is gone is dropped before it touches
                // any view.
                if(!isActivityAlive) {
                    return;
                }

                DDModel006 dDModel = (DDModel006) object;
                ddb = dDModel.getDDB();
                // No order record: hide the progress bar and stop, leaving the list without an
                // adapter.
                if(ddb == null) {
                    closeProgress();
                    return;
                }

                tvDDZTValue.setText(getString(R.string.waitingCheck));
                tvTBDHValue.setText(Util.objectTostring(ddb.getGUID()));
                tvSQRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
                tvTRCKValue.setText(Util.objectTostring(ddb.getRKCKMC()));

                //标记分区index
                sectionPositionMap.put(0,1);
                // On the first load DDSPGLBList is still the initial empty list, so section 1 is 0
                // until the goods response updates it.
                sectionPositionMap.put(1,(DDSPGLBList != null)?DDSPGLBList.size():0);
                sectionPositionMap.put(2,1);

                // Reuses objectMap, so the goods request carries the same DDID.
                BHCGNet.orderDetailGood(null, objectMap, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        if(!isActivityAlive) {
                            return;
                        }

                        BHCGorderMode001 bhcGorderMode001 = (BHCGorderMode001) object;
                        if(bhcGorderMode001 != null) {
                            // A null response leaves the earlier list in place.
                            DDSPGLBList = bhcGorderMode001.getDDSPGLB();
                        }

                        // Recounts section 1 now that the goods are known; e.g. 3 lines give {0:1,
                        // 1:3, 2:1}.
                        sectionPositionMap.put(1,(DDSPGLBList == null)?0:DDSPGLBList.size());
                        //数据适配器
                        tbsh002Adapter = new TBSH002Adapter(TBSH002.this, ddb, DDSPGLBList,sectionPositionMap, FWHTID);
                        // Adapter clicks for warehouse choice, approve and reject land in
                        // onAdapterViewClickListener.
                        tbsh002Adapter.setOnAdapterViewClickListener(onAdapterViewClickListener);
                        sectionListView.setAdapter(tbsh002Adapter, sectionContainer);

                        closeProgress();
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        super.onFailure(code, message);
                        if(!isActivityAlive) {
                            return;
                        }

                        closeProgress();
                    }
                });
            }
            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if(!isActivityAlive) {
                    return;
                }

                closeProgress();
            }
        });

        // Runs at once, alongside the order requests rather than after them, so the conversation
        // state may arrive before or after the detail.
        checkOrderHaveGroup();
    }

    /**
     * 查询该订单是否有相关会话
     */
    private void checkOrderHaveGroup() {
        // A null result or an empty id leaves the screen without conversation controls.
        IMNet.getConversationIdByOrderId(DDID.toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(!isActivityAlive) {
                    return;
                }

                if(object == null) {
                    return;
                }

                ConversationInfoModel conversationInfoModel = (ConversationInfoModel) object;
                if(TextUtils.isEmpty(conversationInfoModel.getId())) {
                    return;
                }

                conversationInfo = conversationInfoModel;
                // The expand menu appears whenever the order has a conversation. The message entry
                // appears only when inGroup reads "1" and getGroupConversation finds the
                // conversation.
                navigationView.setBtnExpandVisibility(View.VISIBLE);
                if(Util.objectTostring(conversationInfoModel.getInGroup()).equals("1")) { //显示该会话
                    getGroupConversation();
                }
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK == keyCode){
            cancelOrderOperateAction();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getGroupConversation() {
        // Fetches the order's conversations and keeps the first; a null or empty answer leaves
        // conversation null.
        IMNet.getConversationForOrderDetail(DDID.toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(!isActivityAlive) {
                    return;
                }

                if(object == null) {
                    return;
                }

                ConversationModel conversationModel = (ConversationModel) object;
                if(conversationModel == null || conversationModel.getList() == null || conversationModel.getList().size() == 0) {
                    return;
                }

                // receiveEvent runs before conversation is assigned, and onReceiveEvent returns
                // early until both conversation and ddb are set.
                receiveEvent();

                conversation = conversationModel.getList().get(0);
                layoutMessage.setVisibility(View.VISIBLE);
                // Badge rule: above 99 shows "99+", 1 to 99 shows the number, anything else hides
                // it; e.g. 150 gives "99+" and 7 gives "7".
                if(conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                }else if(conversation.getUnreadMessageCount() > 0) {
                    tvUnreadCount.setText("" + conversation.getUnreadMessageCount());
                    tvUnreadCount.setVisibility(View.VISIBLE);
                }else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
            }
        });
    }

    @Override
    protected void onReceiveEvent(int eventCode, BaseEvent<?> baseEvent) {
        super.onReceiveEvent(eventCode, baseEvent);
        // Every branch needs the current conversation, and the unread refresh takes its id from
        // ddb's GUID.
        if(conversation == null || ddb == null) {
            return;
        }

        if(eventCode == EVENT_GROUP_MYSELF_QUIT) {
            RefreshConversationEvent refreshConversationEvent = (RefreshConversationEvent) baseEvent.getData();
            if(refreshConversationEvent != null
                    && Util.objectTostring(refreshConversationEvent.getConversationId()).equals(Util.objectTostring(conversation.getConversationId()))) {
                // When the user leaves this group, the handler clears the subscriptions in
                // getDisposables, forgets the conversation and hides the message entry, so later
                // pushes stop at the null check above.
                getDisposables().clear();
                conversation = null;
                layoutMessage.setVisibility(View.GONE);
            }
        }else if(eventCode == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            AllNewMessageEvent allNewMessageEvent = (AllNewMessageEvent) baseEvent.getData();
            if(allNewMessageEvent != null) {
                // A centre push counts only when its target id equals the kept conversation's
                // target id; the unread count is then fetched again.
                if(allNewMessageEvent.getTargetId().equals(conversation.getTargetId())) {
                    refreshUnread(ddb.getGUID().toString());
                }
            }
        }else if(eventCode == EVENT_CONVERSATION_CHAT_PUSH_INFO) {
            RefreshConversationEvent refreshConversationEvent = (RefreshConversationEvent) baseEvent.getData();
            // The event's conversation id is compared with equals directly, so it must not be
            // null.
            if(refreshConversationEvent != null
                    && refreshConversationEvent.getConversationId().equals(conversation.getConversationId())){
                refreshUnread(ddb.getGUID().toString());
            }
        }
    }

    /**
     * Fetches the unread count for the given order id string and redraws the badge only; the
     * conversation field is left as it was.
     */
    private void refreshUnread(String DDID) {
        IMNet.getUnreadMessageCountForOrderDetail(DDID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(object == null) {
                    return;
                }

                ConversationModel conversationModel = (ConversationModel) object;
                // Only an answer with exactly one conversation is used; zero or several leave the
                // badge untouched.
                if(conversationModel.getList() == null || conversationModel.getList().size() != 1) {
                    return;
                }

                ConversationModel.Conversation conversation = conversationModel.getList().get(0);
                if(conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                }else if(conversation.getUnreadMessageCount() > 0) {
                    tvUnreadCount.setText("" + conversation.getUnreadMessageCount());
                    tvUnreadCount.setVisibility(View.VISIBLE);
                }else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
            }
        });
    }

    /**
     * Posts an @ notice about the order to the users in arrSelectData, with leaveWord as content.
     * With no selected users nothing is sent, and the answer is not acted on.
     */
    private void sendAtWhoMessage(BigInteger DDID) {
        if(arrSelectData != null && arrSelectData.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();
            atWhoModel.setAppName("bff");
            // The module and business ids are the same fixed values used by the enter and cancel
            // page reports below.
            atWhoModel.setModuleId(new BigInteger("10004"));
            atWhoModel.setBusinessId(new BigInteger("10102"));
            atWhoModel.setObjectId(DDID);
            atWhoModel.setContent(Util.objectTostring(leaveWord));
            atWhoModel.setObjectType("1");

            List<BigInteger> BTZR = new ArrayList<>();
            for(YHB yhb : arrSelectData) {
                // Each user GUID is turned into a string and then into a BigInteger, so it must
                // print as a decimal number.
                BTZR.add(new BigInteger("" + yhb.getGUID()));
            }

            atWhoModel.setToUsers(BTZR);
            atWhoModel.setOperateType("1");

            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                }

                @Override
                public void onFailure(long code, String message) {
                    super.onFailure(code, message);
                }
            });
        }
    }

    // 公有的公共方法
    public boolean isCreateChartGroup() {
        return isCreateChartGroup;
    }

    public boolean isAddMembersToGroup() {
        return isAddMembersToGroup;
    }

    /**
     * 仓库对应的批次
     */
    private ArrayList<FPDMXB> returnFPDMXB(){
        // Batches are returned only when warehouses are chosen and the batch map has entries;
        // otherwise null, and the caller then leaves FPDMXB out of the payload.
        if(ckcks.size() != 0 && selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty()){
            ArrayList<FPDMXB> fpdmxbs = new ArrayList<FPDMXB>();
            // Collects the batches of every map entry whose key equals a chosen warehouse's CKID;
            // e.g. map {"7":[a,b], "9":[c]} with the single warehouse "7" gives [a,b]. A CKID
            // listed twice adds its batches twice.
            for (Map.Entry<String,ArrayList<YZD_FPDMXB>> entry : selectedFpdmxbMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    for(CKCK ckck : ckcks){
                        if(entry.getKey().equals(ckck.getCKID()) && entry.getValue() != null){
                            for(int i = 0; i < entry.getValue().size(); i++){
                                fpdmxbs.add(entry.getValue().get(i).getFpdmxb());
                            }
                        }
                    }
                }
            }
            // An empty match is reported as null, the same as no selection.
            return (fpdmxbs.size()==0)?null:fpdmxbs;
        }
        return null;
    }

    // 私有的回调方法
    private TBSH002Adapter.OnAdapterViewClickListener onAdapterViewClickListener = new TBSH002Adapter.OnAdapterViewClickListener() {
        // Opens DDSH006 with request code 20, passing the earlier choice lists and the outstanding
        // goods totals; the result returns through onActivityResult.
        @Override
        public void onFlittingOutWareHouseClick() {
            if(isSendingAction) {
                return;
            }

            Intent intent=new Intent(TBSH002.this, DDSH006.class);
                intent.putExtra("cangKuID",0);//待分配仓库数量为0
                intent.putExtra("cangKuIDList",cangKuIDList);
                intent.putExtra("xnckbSelected",ckckSelectedList);
                if(selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty())
                    intent.putExtra("selectedFpdmxbMap",selectedFpdmxbMap);
                // Needs ddb and DDSPGLBList from loadData; the order GUID is sent as a string.
                intent.putExtra("DDID",String.valueOf(ddb.getGUID()));
                intent.putExtra("WeiZhiDingZLS",DDSPGLBList.size());//待分配种类数
                // The running sum of getWFPSL is cast to int at each step.
                int WeiZhiDingJS = 0;
                for(int i = 0; i < DDSPGLBList.size(); i++){
                    WeiZhiDingJS = (int)(WeiZhiDingJS + DDSPGLBList.get(i).getWFPSL());
                };
                intent.putExtra("WeiZhiDingJS",WeiZhiDingJS);//待分配件数
                intent.putExtra("isFilterService",true);//false显示所有，true过滤服务
            startActivityForResult(intent,20);
        }

        // Approve: needs at least one chosen warehouse, asks for confirmation, then posts the
        // review with SHZT "1".
        @Override
        public void onRecheckPassClick() {
            if(isSendingAction) {
                return;
            }

            if(!isActivityAlive) {
                return;
            }

            if(ckcks == null || ckcks.size() == 0) {
                ToastUtil.showToast(getString(R.string.haveNotChooseFlittingOut));
                return;
            }

            if(isChecking) {
                return;
            }

            DDSHDialog dialog = new DDSHDialog(TBSH002.this);
            dialog.setTtile(getString(R.string.ShiFouShenheTongGuoDiaoBoDingDan));
            // The approve dialog hides the text input; whatever string onSure passes is still sent
            // as SHYJ.
            dialog.showOrHideEdit(false);
            dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
                @Override
                public void onSure(String str) {
                    // The checks are repeated because the screen, the warehouses or isChecking may
                    // change while the dialog is open.
                    if(!isActivityAlive) {
                        return;
                    }

                    if(ckcks == null || ckcks.size() == 0) {
                        ToastUtil.showToast(getString(R.string.haveNotChooseFlittingOut));
                        return;
                    }

                    if(isChecking) {
                        return;
                    }

                    // Set before any request so that double confirms are dropped until an ending
                    // path clears the flag.
                    isChecking = true;

                    setProgressBar("");

                    Map<String, Object> objectMap = new HashMap<>();

                    TZ tz = new TZ();
                    // The notice part is sent with no text and no recipients; the users chosen on
                    // this screen are notified separately by sendAtWhoMessage after success.
                    tz.setTZNR("");
                    tz.setBTZR(new ArrayList<BigInteger>());
                    objectMap.put("TZ", tz);

                    objectMap.put("CKCK", ckcks);

                    // Batches are added only when returnFPDMXB finds a match with the chosen
                    // warehouses.
                    ArrayList<FPDMXB> arrayList = returnFPDMXB();
                    if(arrayList != null && arrayList.size() > 0){
                        objectMap.put("FPDMXB", arrayList);
                    }

                    Map<String, Object> ddshMap = new HashMap<>();
                    ddshMap.put("SHZT","1");//审核状态 1同意 2拒绝
                    ddshMap.put("SHYJ", str);//审核意见
                    // SHLX is "1" in both the approve and the reject flow; only SHZT differs
                    // between them.
                    ddshMap.put("SHLX","1"); //审核类型
                    objectMap.put("DDSH",ddshMap);

                    Log.e("DDD", Util.toJsonString(objectMap));

                    // Posts the payload with the order GUID as a string; both review flows use
                    // this same call.
                    DDSHNet.ddshReturnBackRepeal(objectMap,ddb.getGUID().toString(),new ABSHttpCallback(){
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);

                            // The @ notice is sent first and not awaited; the group steps below
                            // run whatever its outcome.
                            sendAtWhoMessage(ddb.getGUID());

                            // There are three endings. With no conversation and group creation
                            // requested, a group is created. With an existing conversation and
                            // member adding requested, the users are added. Anything else returns
                            // to TBSH001 at once.
                            if(conversationInfo == null && isCreateChartGroup) { //需要创建群聊
                                createOrderGroup(ddb.getGUID().toString());
                            }else if(conversationInfo != null && isAddMembersToGroup) { //需要将用户添加到群聊
                                addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId());
                            }else {
                                closeProgress();
                                // 跳到TBSH001页面
                                Intent intent = new Intent(TBSH002.this,TBSH001.class);
                                // CLEAR_TOP with SINGLE_TOP removes the activities above an
                                // existing TBSH001 and delivers this intent to it through
                                // onNewIntent instead of creating a new instance.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("tag",true);
                                intent.putExtras(bundle);//利用Bundle传递参数
                                startActivity(intent);
                                finish();
                                isChecking = false;
                            }
                        }

                        @Override
                        public void onFailure(long code, String message) {
                            super.onFailure(code, message);
                            if(!isActivityAlive) {
                                return;
                            }

                            closeProgress();
                            // A failed review re-enables submission so the user can try again.
                            isChecking = false;
                        }
                    });

                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }

        // Reject: the same payload and endings as approve, but with SHZT "2", a visible text input
        // in the dialog, and no warehouse requirement.
        @Override
        public void onRecheckRefuseClick() {
            if(isSendingAction) {
                return;
            }

            if(!isActivityAlive) {
                return;
            }

            if(isChecking) {
                return;
            }

            DDSHDialog dialog = new DDSHDialog(TBSH002.this);
            dialog.setTtile(getString(R.string.ShiFouShenHeTuiHuiDiaoBoDingDan));
            dialog.showOrHideEdit(true);
            dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
                @Override
                public void onSure(String str) {
                    if(!isActivityAlive) {
                        return;
                    }

                    if(isChecking) {
                        return;
                    }

                    isChecking = true;

                    setProgressBar("");

                    Map<String, Object> objectMap = new HashMap<>();

                    TZ tz = new TZ();
                    tz.setTZNR("");
                    tz.setBTZR(new ArrayList<BigInteger>());
                    objectMap.put("TZ", tz);

                    // ckcks may be empty here, since rejecting needs no warehouse choice.
                    objectMap.put("CKCK", ckcks);

                    ArrayList<FPDMXB> arrayList = returnFPDMXB();
                    if(arrayList != null && arrayList.size() > 0){
                        objectMap.put("FPDMXB", arrayList);
                    }

                    Map<String, Object> ddshMap = new HashMap<>();
                    ddshMap.put("SHZT","2");//审核状态 1同意 2拒绝
                    ddshMap.put("SHYJ", str);//审核意见
                    ddshMap.put("SHLX","1"); //审核类型
                    objectMap.put("DDSH",ddshMap);

                    Log.e("DDD", Util.toJsonString(objectMap));

                    // On success the same notice, group and navigation sequence as approval
                    // follows.
                    DDSHNet.ddshReturnBackRepeal(objectMap,ddb.getGUID().toString(),new ABSHttpCallback(){
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);

                            sendAtWhoMessage(ddb.getGUID());

                            if(conversationInfo == null && isCreateChartGroup) { //需要创建群聊
                                createOrderGroup(ddb.getGUID().toString());
                            }else if(conversationInfo != null && isAddMembersToGroup) { //需要将用户添加到群聊
                                addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId());
                            }else {
                                closeProgress();
                                // 跳到TBSH001页面
                                Intent intent = new Intent(TBSH002.this,TBSH001.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("tag",true);
                                intent.putExtras(bundle);//利用Bundle传递参数
                                startActivity(intent);
                                finish();
                                isChecking = false;
                            }
                        }

                        @Override
                        public void onFailure(long code, String message) {
                            super.onFailure(code, message);
                            if(!isActivityAlive) {
                                return;
                            }

                            closeProgress();
                            isChecking = false;
                        }
                    });

                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }
    };
    /**
     * Choice lists returned by DDSH006 under request 20 and passed back to it on the next launch;
     * both are null until then.
     */
    private ArrayList<CKCJModel> cangKuIDList;
    private ArrayList<CKCJModel> ckckSelectedList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20 with RESULT_OK needs data and its extras to be present; the three choice
        // values are replaced, and each may be null.
        if (requestCode == 20 && resultCode == RESULT_OK) {//弹出窗口选择的仓库
            ckckSelectedList = (ArrayList<CKCJModel>) data.getExtras().get("data");
            cangKuIDList = (ArrayList<CKCJModel>) data.getExtras().getSerializable("cangKuIDList");
            selectedFpdmxbMap = (HashMap<String, ArrayList<YZD_FPDMXB>>) data.getExtras().getSerializable("selectedFpdmxbMap");
            Log.e("DDDD","ckckSelectedList: "
                    + ((ckckSelectedList==null)?0:ckckSelectedList.size())
                    + ", cangKuIDList: "
                    + ((cangKuIDList==null)?0:cangKuIDList.size())
                    + ", spSize: "
                    + ((selectedFpdmxbMap == null)?0:selectedFpdmxbMap.size())
            );

            //界面显示
            if(ckckSelectedList!= null && ckckSelectedList.size()!=0){
                // Rebuilds ckcks from the chosen entries and joins their CKMC names with ", ";
                // e.g. two warehouses A and B show "A, B".
                ckcks.clear();
                StringBuffer stringBuffer = new StringBuffer("");
                for(int i = 0; i < ckckSelectedList.size(); i++){
                    stringBuffer.append(Util.objectTostring(ckckSelectedList.get(i).getXnckb().getCKMC()));
                    if(i < ckckSelectedList.size()-1){
                        stringBuffer.append(", ");
                    }
                    //提交对象model搞定
                    CKCK ckck = new CKCK();
                    // The warehouse GUID is kept in string form, which returnFPDMXB matches
                    // against the batch map keys.
                    ckck.setCKID(""+ckckSelectedList.get(i).getXnckb().getGUID());
                    ckck.setCKMC(ckckSelectedList.get(i).getXnckb().getCKMC());
                    ckcks.add(ckck);
                }
                // The adapter must exist here; it is built only after both loads succeed.
                tbsh002Adapter.setCKCK(stringBuffer.toString());
            }else{
                // With no choice the list is replaced by a new empty one and the shown names are
                // cleared, so approval is refused again.
                ckcks = new ArrayList<CKCK>();
                tbsh002Adapter.setCKCK("");
            }

        }else if(requestCode == 30 && resultCode == RESULT_OK){//@选择人员后结果
            // Request 30 with RESULT_OK; both flags default to false when their extras are absent.
            isCreateChartGroup = data.getBooleanExtra("ChartGroup",false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);

            // The selection is replaced, not merged, and the data extra must be a list of YHB.
            arrSelectData.clear();
            arrSelectData.addAll((ArrayList<YHB>) data.getExtras().getSerializable("data"));
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the shown @ text; e.g. users A and B give "@A @B " with a trailing space.
            if (!arrSelectData.isEmpty()) {
                for (YHB yhb : arrSelectData) {
                    stringBuilder.append("@");
                    stringBuilder.append(yhb.getYHXM() + " ");
                }
            }
            // The text is shown only if the adapter exists, but the selection is kept either way
            // for review time.
            if(tbsh002Adapter != null) {
                tbsh002Adapter.setAtWho(stringBuilder.toString());
                tbsh002Adapter.notifyDataSetChanged();
            }
        }else if(requestCode == 40 && resultCode == 2){//给仓库发送留言
            leaveWord = data.getStringExtra("data");
            if(leaveWord == null) { leaveWord = ""; }

            if(tbsh002Adapter != null) {
                tbsh002Adapter.setLeaveWord(leaveWord);
                tbsh002Adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list itself, so callers see later changes and can modify it.
     */
    public ArrayList<YHB> getArrSelectData() {
        return arrSelectData;
    }

    /**
     * Reports entering the check page. isSendingAction stays true until the server answers either
     * way, which blocks the expand menu, the message button, the adapter clicks and back.
     */
    private void startOrderOperateAction() {
        isSendingAction = true;

        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10004"));
        action.setBusinessId(new BigInteger("10102"));
        action.setType("1");
        action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.ENTER_ORDER_CHECK_PAGE.name());

        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", DDID);
        action.setPayload(payload);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                isSendingAction = false;
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);

                isSendingAction = false;
            }
        });
    }

    /**
     * Reports leaving the check page and finishes the screen when the server answers, success or
     * failure; a back press while a report is in flight is ignored.
     */
    private void cancelOrderOperateAction() {
        if(isSendingAction) {
            return;
        }
        // Set before the request so that repeated back presses send only one cancel report. It is
        // not reset afterwards, because either answer finishes the screen.
        isSendingAction = true;

        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10004"));
        action.setBusinessId(new BigInteger("10102"));
        action.setType("1");
        action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.CANCEL_ORDER_CHECK_PAGE.name());

        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", DDID);
        action.setPayload(payload);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(!isActivityAlive) {
                    return;
                }

                // Cleared before finish so that other pending callbacks that check it stop
                // updating views.
                isActivityAlive = false;
                finish();
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if(!isActivityAlive) {
                    return;
                }

                isActivityAlive = false;
                finish();
            }
        });
    }

    /**
     * Creates a conversation for the order id with an empty list argument, then either returns to
     * TBSH001 or passes the new id to addMembersToGroup.
     */
    private void createOrderGroup(String orderId) {
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                // A null result still returns to TBSH001, since the review itself already
                // succeeded.
                if(object == null) {
                    closeProgress();
                    // 跳到TBSH001页面
                    Intent intent = new Intent(TBSH002.this,TBSH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag",true);
                    intent.putExtras(bundle);//利用Bundle传递参数
                    startActivity(intent);
                    finish();
                    isChecking = false;
                }else {
                    CreateConversationResultModel model = (CreateConversationResultModel) object;
                    // Without member adding, the new conversation is announced on RxBus as a chat
                    // push with its id, and the screen returns to TBSH001. With member adding,
                    // addMembersToGroup takes over and ends the flow.
                    if(!isAddMembersToGroup) {
                        RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                        refreshConversationEvent.setConversationId(model.getId().toString());
                        RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

                        closeProgress();
                        // 跳到TBSH001页面
                        Intent intent = new Intent(TBSH002.this,TBSH001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("tag",true);
                        intent.putExtras(bundle);//利用Bundle传递参数
                        startActivity(intent);
                        finish();
                        isChecking = false;
                    }else {
                        addMembersToGroup(orderId, model.getId().toString());
                    }
                }
            }

            // A creation failure also returns to TBSH001 and clears isChecking.
            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                closeProgress();
                // 跳到TBSH001页面
                Intent intent = new Intent(TBSH002.this,TBSH001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("tag",true);
                intent.putExtras(bundle);//利用Bundle传递参数
                startActivity(intent);
                finish();
                isChecking = false;
            }
        });
    }

    private void addMembersToGroup(String DDID, String conversationId) {
        // Adds the selected users only when member adding was requested and users exist. The
        // success, failure and skip paths all post a RefreshConversationEvent for the conversation
        // and return to TBSH001.
        if(isAddMembersToGroup && arrSelectData != null && arrSelectData.size() != 0) {
            List<String> members = new ArrayList<>();
            for(YHB yhb : arrSelectData) {
                members.add("" + yhb.getGUID());
            }
            // Member ids are the users' GUIDs in string form; e.g. two users give a two-element
            // array.
            String[] str = new String[members.size()];
            members.toArray(str);

            IMNet.addIntoGroupChat(conversationId, str, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);

                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationId);
                    // This event goes through RxEventBusProcess, not the RxBus post used in
                    // createOrderGroup.
                    RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

                    closeProgress();
                    // 跳到TBSH001页面
                    Intent intent = new Intent(TBSH002.this,TBSH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag",true);
                    intent.putExtras(bundle);//利用Bundle传递参数
                    startActivity(intent);
                    finish();
                    isChecking = false;
                }

                @Override
                public void onFailure(long code, String message) {
                    super.onFailure(code, message);

                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(conversationId);
                    RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

                    closeProgress();
                    // 跳到TBSH001页面
                    Intent intent = new Intent(TBSH002.this,TBSH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag",true);
                    intent.putExtras(bundle);//利用Bundle传递参数
                    startActivity(intent);
                    finish();
                    isChecking = false;
                }
            });
        }else {
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

            closeProgress();
            // 跳到TBSH001页面
            Intent intent = new Intent(TBSH002.this,TBSH001.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("tag",true);
            intent.putExtras(bundle);//利用Bundle传递参数
            startActivity(intent);
            finish();
            isChecking = false;
        }
    }

    /**
     * Public flag that both page reports set to true; only the enter report's callbacks clear it.
     */
    public boolean isSendingAction = false;
}
