/*
 * Shows one order for review, lets the user pass or return it through a confirmation dialog, and
 * can mention colleagues and attach an order group chat. The order comes either as serialized
 * extras or from a query by DDID. That query's callback fills the header, address and goods rows,
 * then fetches the goods summary, the group conversation and the hosting status in parallel. Pass
 * is gated on the hosting check and, for hosted orders, on a can-order check. A successful dialog
 * result sends the mention message, creates the group or adds members if flagged, and always ends
 * with RESULT_OK carrying tag true. When typeTag equals waitInnerRecheck, entering and leaving the
 * review is reported to the server, and leaving waits for that answer.
 */
package com.ixrirex.firstgrid.activity.cgfh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailPopupWindow;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.DDSHModel2;
import com.ixrirex.firstgrid.model.JGYWTGBModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.TZ;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.AnotherDialog;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CENTER_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_GROUP_MYSELF_QUIT;

public class CGFH002 extends BaseActivity {

    /**
     * Set to this activity in onCreate; the casts to CGFH002 before startActivityForResult depend
     * on that.
     */
    private Context mContext;
    private static final String CHUKUDAN_LIST = "ChuKuDanList";
    /**
     * Intent extra key read in getIntentValues for the pre-built goods summary list.
     */
    private static final String CHUKUDAN_HUIZHONG_LIST = "ChuKuDanHuiZongList";
    @BindView(com.ixrirex.firstgrid_android.R.id.uinavigationView)
    BaseTitleBarView uinavigationView;
    @BindView(R.id.tv_ddh)
    FGTextView tvDdh;
    @BindView(R.id.tv_ddhwz)
    FGTextView tvDdhwz;
    @BindView(R.id.tv_xdrq)
    FGTextView tvXdrq;
    @BindView(R.id.tv_xdrqwz)
    FGTextView tvXdrqwz;
    @BindView(R.id.tv_cgs)
    FGTextView tvCgs;
    @BindView(R.id.tv_cgswz)
    FGTextView tvCgswz;
    @BindView(R.id.tv_ddzt)
    FGTextView tvDdzt;
    @BindView(R.id.tv_ddztwz)
    FGTextView tvDdztwz;
    @BindView(R.id.tv_ddlx)
    FGTextView tvDdlx;
    @BindView(R.id.imageView6)
    FGImageView imageView6;

    @BindView(R.id.tv_through)
    TextView tvThrough;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_who)
    TextView tvWho;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.rl_at_who)
    RelativeLayout rlAtWho;
    @BindView(R.id.rl_leave_msg)
    RelativeLayout rlLeaveMsg;
    @BindView(R.id.ll_good_list)
    LinearLayout llGoodList;
    @BindView(R.id.tv_good_list)
    TextView tvGoodList;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_warehouse_below)
    TextView tvWarehouseBelow;
    @BindView(R.id.tv_sendTime)
    TextView tvSendTime;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_tag)
    TextView tvOrderTag;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.xt)
    View xt;
    @BindView(R.id.tv_Receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_sendTime_tag)
    TextView tvSendTimeTag;
    @BindView(R.id.ll_at_who_message)
    LinearLayout llAtWhoMessage;
    @BindView(R.id.layout_message)
    FrameLayout layoutMessage;//消息角标
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    /**
     * Goods summary rows, taken from the extras or from the summary query; each fetched row
     * becomes one inflated item in llGoodList.
     */
    private List<CRKMXB> crkmxbList = null;
    /**
     * Receives the GUID of every user picked on the mention screen; each returned selection is
     * appended without clearing, so picking twice adds the same ids again.
     */
    List<BigInteger> BTZR = new ArrayList<>();
    /**
     * Latest selection from GTYW002, replaced on every result of request 2; null until the first
     * pick. It drives both the mention message and the group member list.
     */
    private ArrayList<YHB> arrSelectData;
    private DDB ddb;//订单主表
    private ArrayList<KWSPB> arrKWSPB = null;//订单明细表
    private String YYMC = "";//营业名称
    private BaseTitleBarView baseNavigationView;
    /**
     * Status text from BGCGSTATE(1, context); only the waitInnerRecheck value shows the
     * pass/return bar and the mention area.
     */
    private String titleTag;
    /**
     * Set only when the lookup by order id returns a non-empty id, so null means no group exists
     * yet; after a pass this decides between creating a group and only adding members.
     */
    private ConversationInfoModel conversationInfo = null;//会话信息
    /**
     * First entry of the group conversation query; while null the message button does nothing and
     * onReceiveEvent ignores every event.
     */
    private ConversationModel.Conversation conversation = null;//群会话
    /**
     * Built on the first expand click and reused by later clicks.
     */
    private OrderConversationDetailPopupWindow popupWindow = null;
    /**
     * Copied from the GTYW002 result and read only after the dialog reports success, together with
     * conversationInfo.
     */
    private boolean isCreateChartGroup = false;//是否需要创建群聊
    private boolean isAddMembersToGroup = false;//是否需要添加群成员
    /**
     * When it equals the waitInnerRecheck string, the screen reports entering the review page on
     * load, and both the title-bar left button and the Back key go through
     * cancelOrderOperateAction instead of closing directly.
     */
    private String typeTag = "";//审核标记  用于区分消息中心

    /**
     * 区域是否开启托管
     */
    private volatile boolean isCheckedTuoGuan = false;
    /**
     * True when the hosting query returns a non-empty brands list; only then must the can-order
     * check allow Pass.
     */
    private boolean isTuoGuan = false;
    /**
     * In-flight guard for checkTuoGuanStep; while true, Pass and Return clicks are dropped.
     */
    private boolean isCheckingTuoGuan = false;

    /**
     * 是否可单据审核通过
     */
    private volatile boolean isCheckedCanOrder = false;
    /**
     * CANORDER flag from the last can-order check; when false, Pass shows msg instead of opening
     * the dialog.
     */
    private boolean isCanOrder = false;
    /**
     * In-flight guard for checkCanOrderThroughStep, set before the request and cleared on every
     * callback path.
     */
    private boolean isCheckingCanOrder = false;

    /**
     * Value parsed from the JSON MSG string of a refused can-order check; a blank MSG leaves it at
     * its previous value, which starts out empty.
     */
    private String msg = "";

    /**
     * 是否正在进行审核单据操作
     */
    private boolean isSendingAction = false;

    /**
     * Two entry paths. With a DDB extra, the passed record is used and the hosting check starts at
     * once. Without one, the order is loaded by DDID. Header text, address and goods rows are
     * filled only in the DDID load callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cgfh002);
        ButterKnife.bind(this);

        // initView must run before getIntentValues, because getIntentValues hides the right button
        // of baseNavigationView, which initView assigns.
        mContext = CGFH002.this;
        YYMC = getIntent().getStringExtra("YYMC");
        typeTag = getIntent().getStringExtra("type");//用于区分消息中心
        //配置左上角头部
        initView();
        if (getIntent().hasExtra("DDB")) {
            getIntentValues();
            // The progress bar is closed by the checkTuoGuan or checkCanOrderThrough callbacks on
            // each of their end paths.
            setProgressBar("");
            //查询审核区域托管情况
            checkTuoGuan(ddb.getSHJXSID(), new BigInteger(String.valueOf(ddb.getYWXZFL())), ddb.getPPID());
        } else {
            dataDidLoad();
        }
    }

    /**
     * Each field starts as a new empty instance and is replaced only when its extra is present;
     * the casts are unchecked, so the extras must really hold those list types.
     */
    private void getIntentValues() {
        ddb = new DDB();
        if (getIntent().hasExtra("DDB")) {
            ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
        }

        arrKWSPB = new ArrayList<>();
        if (getIntent().hasExtra("arrKWSPB")) {
            arrKWSPB = (ArrayList<KWSPB>) getIntent().getExtras().getSerializable("arrKWSPB");
        }

        crkmxbList = new ArrayList<>();
        if (getIntent().hasExtra(CHUKUDAN_HUIZHONG_LIST)) {
            crkmxbList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable(CHUKUDAN_HUIZHONG_LIST);
        }

        baseNavigationView.getBtnRight().setVisibility(View.GONE);
    }

    //查询订单详情的数据
    private void dataDidLoad() {
        // The DDID extra must be a decimal integer string, since new BigInteger throws on anything
        // else; on success, the progress bar is closed later by the hosting-check chain.
        setProgressBar("");
        final Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("DDID", new BigInteger(getIntent().getStringExtra("DDID")));
        DDNet.chaXunDingDanXiangQingWithParams(null, paramsMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                // The response is expected to be a DDModel006; all later requests in this screen
                // read ddb, so it must be set before they run.
                ddb = ((DDModel006) responseResult).getDDB();
                // Reports the review page as entered before the views are filled; this sets
                // isSendingAction, which blocks the buttons until the server answers.
                if (Util.objectTostring(typeTag).equals(getString(R.string.waitInnerRecheck))) {
                    //开始处理订单的操作
                    startOrderOperateAction();
                }

                //查询审核区域托管情况
                checkTuoGuan(ddb.getSHJXSID(), new BigInteger(String.valueOf(ddb.getYWXZFL())), ddb.getPPID());
                // The header shows the GUID as the order number; the expand popup later reads it
                // back from tvDdh.
                tvDdh.setText(String.valueOf(ddb.getGUID()));
                tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
                tvCgs.setText(ddb.getCJJXSMC());
                //标志状态，判断是已出库和入库的订单详情（未审核，已审核待收货这种）
                titleTag = ddb.BGCGSTATE(1, mContext);
                // The choose bar and the mention area appear only for the waitInnerRecheck status;
                // every other status hides both.
                if (titleTag.equals(getResources().getString(R.string.waitInnerRecheck))) {
                    llChoose.setVisibility(View.VISIBLE);
                    llAtWhoMessage.setVisibility(View.VISIBLE);
                } else {
                    llChoose.setVisibility(View.GONE);
                    llAtWhoMessage.setVisibility(View.GONE);
                }
                tvDdzt.setText(titleTag);
                // Icon, label and colour all come from the same DDLX code through the three
                // mapping methods at the end of the class.
                imageView6.setImageResource(DDLXTB(ddb.getDDLX()));
                tvDdlx.setText(DDLXText(ddb.getDDLX()));
                tvDdlx.setTextColor(DDLXColor(ddb.getDDLX()));
                tvReceiverName.setText(ddb.getSHLXR());

                if (!StringUtils.isEmpty(ddb.getSHDZ())) {
                    // Splits on runs of whitespace; the first token goes to tvWarehouse, the
                    // second to tvWarehouseBelow, and any others are dropped. For example, "A  B
                    // C" shows A and B, and " A B" yields an empty first token, so tvWarehouse
                    // gets "".
                    String[] stringAddress = ddb.getSHDZ().split("\\s+");
                    // Starts at -1 so the first increment gives index 0 for the first token.
                    int index = -1;
                    for (String s : stringAddress) {
                        index++;
                        if (index == 0) {
                            tvWarehouse.setText(s);
                        } else if (index == 1) {
                            tvWarehouseBelow.setText(s);
                        }
                    }
                }
                // The arrival date shows with time as yyyy/MM/dd HH:mm, while the order date above
                // shows only yyyy-MM-dd.
                tvSendTime.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
                tvPhoneNumber.setText(ddb.getSHLXRDH());
                tvRemark.setText(ddb.getDDMS());
                tvMoney.setText("" + Util.objectTostring(ddb.getDDZJE()));

                //获取汇总的商品详情（也就是点击查看时候商品的详情，刨除退货订单的正数）
                final Map<String, Object> paramsMap = new HashMap<>();

                // The summary is requested by GUID and DDLX with CKRK "0".
                paramsMap.put("GUID", ddb.getGUID());
                paramsMap.put("DDLX", ddb.getDDLX());
                paramsMap.put("CKRK", "0");
                CRKNet.huoquchurukushangpinxiangqinghuizong(paramsMap, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object responseResult) {
                        super.onSuccess(responseResult);
                        crkmxbList = ((CRKModel016) responseResult).getCRKMXB();
                        // A null or empty summary adds no rows, and crkmxbList keeps the null or
                        // empty value returned.
                        if (crkmxbList == null || crkmxbList.size() == 0) {
                            return;
                        }
                        // Rows are appended in response order to whatever llGoodList already
                        // holds; nothing clears the container first.
                        for (CRKMXB crkmxb : crkmxbList) {
                            showChooseGoodList(crkmxb);
                        }

                        final Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("CKRK", "0");
                    }
                });

                // Starts the group lookup without waiting for the summary or hosting requests;
                // these callbacks can finish in any order.
                checkOrderHaveGroup();
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                // On failure only the progress bar closes; the views stay as laid out and ddb
                // stays null, so Pass and Return return early.
                closeProgress();
            }
        });
    }

    //添加一条商品信息到商品列表
    private void showChooseGoodList(CRKMXB model) {
        // Inflating with a null parent means layout_ attributes on the item layout's root are not
        // applied when it is added to llGoodList.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.cgfh_finish_item, null);
        FGTextView tvId = linearLayout.findViewById(R.id.tv_wlbh);
        FGTextView tvName = linearLayout.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tvType = linearLayout.findViewById(R.id.tv_type);
        FGTextView tvNumber = linearLayout.findViewById(R.id.tv_number);
        //往布局添加内容
        tvId.setText(getString(R.string.GoodsCodeNum) + model.getSPBH());
        tvName.setText(model.getSPMC());
        tvType.setText(model.getSPMS());
        // Shows the ordered quantity as "x" plus the number, for example "x3".
        tvNumber.setText("x" + Util.objectTostring(model.getDGSL()));//商品的数量
        llGoodList.addView(linearLayout);
    }

    /**
     * Every handler below returns early while isSendingAction is true, so nothing starts while a
     * review-page action is in flight.
     */
    @OnClick({R.id.tv_back, R.id.tv_through, R.id.rl_leave_msg, R.id.rl_at_who})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_at_who:
                if (isSendingAction) {
                    return;
                }
                // Passes the current selection to GTYW002, or an empty list before the first pick.
                ArrayList<YHB> arrayList = arrSelectData;
                if (arrayList == null)
                    arrayList = new ArrayList<>();
                Intent intentC = new Intent().setClass(this, GTYW002.class);
                intentC.putExtra("isOnlyBengongsi", true);
                intentC.putExtra("isOneSelect", false);
                intentC.putExtra("arrSelectData", arrayList);
                intentC.putExtra("strJigou", mContext.getResources().getString(R.string.salerOrg));
                intentC.putExtra("strTitleValue", mContext.getResources().getString(R.string.chooseAtSelect));
                intentC.putExtra("numJingxiaoshangID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                intentC.putExtra("ChartGroup", true);
                intentC.putExtra("OrderId", ddb.getGUID().toString());
                // The current group flags go to the picker, and the updated values return in the
                // request 2 result.
                intentC.putExtra("isCreateChartGroup", isCreateChartGroup);
                intentC.putExtra("isAddMembersToGroup", isAddMembersToGroup);
                // Request code 2 is matched in onActivityResult, where the selection and the group
                // flags are stored.
                startActivityForResult(intentC, 2);
                break;
            case R.id.rl_leave_msg:
                if (isSendingAction) {
                    return;
                }
                Intent intentB = new Intent().setClass(this, GTYW003.class);
                intentB.putExtra("dataLiuYan", tvWord.getText().toString());
                // Request code 1 is matched in onActivityResult with result code 2, which carries
                // the new message text under "data".
                startActivityForResult(intentB, 1);
                break;
            case R.id.tv_back:
                if (isSendingAction) {
                    return;
                }
                if (ddb == null) {
                    return;
                }
                // Return waits for any running hosting or can-order check, like Pass does.
                if (isCheckingTuoGuan || isCheckingCanOrder) {
                    return;
                }
                Intent intentA = new Intent();
                Bundle bundle = new Bundle();
                // An empty TZ with an empty recipient list is sent along with the dialog request.
                TZ model = new TZ();
                model.setTZNR("");
                model.setBTZR(new ArrayList<BigInteger>());
                bundle.putSerializable("TZ", model);
                intentA.putExtras(bundle);
                intentA.setClass(mContext, AnotherDialog.class);
                intentA.putExtra("title", getString(R.string.ShiFouFuHeTuiHuiCaiGouDingDan));
                // Tag 4 marks the return dialog and tag 3 the pass dialog; both answer on request
                // code 30.
                intentA.putExtra("tag", 4);
                intentA.putExtra("DDID", "" + ddb.getGUID());
                ((CGFH002) mContext).startActivityForResult(intentA, 30);
                ((CGFH002) mContext).overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
                break;
            case R.id.tv_through:
                if (isSendingAction) {
                    return;
                }
                if (ddb == null) {
                    return;
                }
                if (isCheckingTuoGuan || isCheckingCanOrder) {
                    return;
                }
                // Pass gating. With no completed hosting check, this click only starts
                // checkTuoGuanStep. If that finds hosting, it runs checkCanOrderThroughStep, which
                // opens the dialog when allowed. If not hosted, nothing more happens, and a second
                // click reaches the dialog below.
                if (!isCheckedTuoGuan) {
                    checkTuoGuanStep(ddb.getSHJXSID(), new BigInteger(String.valueOf(ddb.getYWXZFL())), ddb.getPPID());
                    return;
                }
                if (isTuoGuan) {
                    if (isCheckingCanOrder) {
                        return;
                    }
                    if (!isCheckedCanOrder) {
                        checkCanOrderThroughStep();
                        return;
                    }
                    // A hosted order refused by the can-order check only shows the stored message;
                    // re-checking needs isCheckedCanOrder to be false, which happens only when no
                    // check has completed.
                    if (!isCanOrder) {
                        ToastUtil.showToast(msg);
                        return;
                    }
                }
                Intent b = new Intent();
                Bundle bunble = new Bundle();
                TZ modelB = new TZ();
                modelB.setTZNR("");
                modelB.setBTZR(new ArrayList<BigInteger>());
                bunble.putSerializable("TZ", modelB);
                b.putExtras(bunble);
                b.setClass(mContext, AnotherDialog.class);
                b.putExtra("title", getString(R.string.ShiFouFuHeTongGuoCaiGouDingDan));
                b.putExtra("tag", 3);
                // TZNR carries the current leave-message text so the dialog can send it with the
                // pass.
                b.putExtra("TZNR", tvWord.getText().toString());
                b.putExtra("DDID", "" + ddb.getGUID());
                ((CGFH002) mContext).startActivityForResult(b, 30);
                ((CGFH002) mContext).overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
                break;
        }
    }

    /**
     * 初始化标题栏和消息按钮
     */
    private void initView() {
        // uinavigationView is bound by ButterKnife to this same view id, so both fields refer to
        // the same title bar.
        baseNavigationView = findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setTitleGravity(Gravity.LEFT);
        baseNavigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // In the waitInnerRecheck case the screen closes only after the cancel action gets
                // a server answer.
                if (Util.objectTostring(typeTag).equals(getString(R.string.waitInnerRecheck))) {
                    cancelOrderOperateAction();
                } else {
                    finish();
                }
            }

            @Override
            public void onExpandClick() {
                if (isSendingAction) {
                    return;
                }
                if (popupWindow == null) {
                    // Popup width is three eighths of the screen width and height is 120dp; on a
                    // 1080px-wide screen the width is 1080 * 3 / 8 = 405px.
                    popupWindow = new OrderConversationDetailPopupWindow(CGFH002.this, DensityUtil.getScreenW(CGFH002.this) * 3 / 8, DensityUtil.dip2px(CGFH002.this, 120));
                }
                popupWindow.showAsDropDown(baseNavigationView.getBtnExpand(), 0, 0, Gravity.RIGHT);
                // The listener is set again on every open; the selection uses the order number
                // shown in the header.
                popupWindow.setOnItemSelectedListener(new OrderConversationDetailPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        String ddh = tvDdh.getText().toString().trim();
                        popupWindow.startActivity(CGFH002.this, ddh, position);
                    }
                });
            }
        });
        baseNavigationView.getBtnRight().setVisibility(View.GONE);

        // The mention label starts with a fixed prompt and is replaced by the "@" names after a
        // selection returns.
        tvWho.setText(getString(R.string.datashei));

        // Opens the group chat only once getGroupConversation has stored a conversation; before
        // that the click does nothing.
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendingAction) {
                    return;
                }
                if (conversation != null) {
                    Intent intent = new Intent(mContext, ConversationActivity.class);
                    intent.putExtra(ConversationModel.Conversation.class.getSimpleName(), conversation);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after starting the cancel action keeps the activity open until that
        // action's callback calls finish; repeated Back presses are dropped by the isSendingAction
        // guard.
        if (KeyEvent.KEYCODE_BACK == keyCode && Util.objectTostring(typeTag).equals(getString(R.string.waitInnerRecheck))) {
            //取消当前订单的审核操作
            cancelOrderOperateAction();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty returned text leaves the previous message in place; the early return skips the
        // other branches, which match different request codes anyway.
        if (requestCode == 1 && resultCode == 2) {
            String value = data.getStringExtra("data");
            if (StringUtils.isEmpty(value)) {
                return;
            }
            tvWord.setText(value);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Both flags default to false when the picker leaves them out.
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
            //仅需要返回名称和guid
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            StringBuffer stringBuffer = new StringBuffer();
            // Builds the label by concatenating "@" and each name, so users A and B give "@A@B".
            for (YHB model : arrSelectData) {
                stringBuffer.append("@" + model.getYHXM());
                BTZR.add(BigInteger.valueOf(model.getGUID().longValue()));
            }
            tvDate.setText(stringBuffer.toString());
        }

        /**
         * 打开通知界面，请求成功后，进行发送远程消息操作
         * */
        if (resultCode == RESULT_OK && requestCode == 30) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                //发送远程消息
                sendAtWhoMessage(ddb.getGUID());

                //查看订单是否需要创建群聊或添加群成员
                if (conversationInfo == null && isCreateChartGroup) {
                    createOrderGroup(ddb.getGUID().toString());//创建群聊，需要时添加群成员
                } else if (conversationInfo != null && isAddMembersToGroup) {
                    addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId());//只添加群成员
                } else {
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putBoolean("tag", true);
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();
                }
            } else {
                // A failed dialog with no message does nothing and leaves the screen open.
                String msg = data.getStringExtra("msg");
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * @别人发送远程消息
     */
    private void sendAtWhoMessage(BigInteger orderId) {
        // Sends nothing when no users were picked; the callback ignores success and failure alike.
        if (arrSelectData == null || arrSelectData.size() <= 0) {
            return;
        }
        AtWhoModel atWhoModel = new AtWhoModel();
        // Uses the same module and business ids as the review-page actions further down, with
        // object type "1" and the order GUID as the object.
        atWhoModel.setAppName("bff");
        atWhoModel.setModuleId(new BigInteger("10002"));
        atWhoModel.setBusinessId(new BigInteger("10007"));
        atWhoModel.setObjectId(orderId);
        atWhoModel.setContent(tvWord.getText().toString());
        atWhoModel.setObjectType("1");
        ArrayList<BigInteger> toUsers = new ArrayList<>();
        for (YHB model : arrSelectData) {
            // Each user GUID is converted through its string form into a BigInteger recipient id.
            toUsers.add(new BigInteger("" + model.getGUID()));
        }
        atWhoModel.setToUsers(toUsers);
        IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
            }
        });
    }


    //根据订单号获取会话信息
    private void checkOrderHaveGroup() {
        // The expand button appears only when the returned id is non-empty, and the group
        // conversation is fetched only when inGroup is "1"; failure leaves conversationInfo null.
        IMNet.getConversationIdByOrderId(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                if (responseResult == null) {
                    return;
                }
                ConversationInfoModel conversationInfoModel = (ConversationInfoModel) responseResult;
                if (TextUtils.isEmpty(conversationInfoModel.getId())) {
                    return;
                }
                conversationInfo = conversationInfoModel;
                uinavigationView.setBtnExpandVisibility(View.VISIBLE);
                //查询群会话
                if (Util.objectTostring(conversationInfoModel.getInGroup()).equals("1")) {
                    getGroupConversation();
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
            }
        });
    }

    //查询群会话
    private void getGroupConversation() {
        IMNet.getConversationForOrderDetail(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                if (responseResult == null) {
                    return;
                }
                ConversationModel conversationModel = (ConversationModel) responseResult;
                // A null or empty list leaves conversation null, keeping the badge hidden and the
                // message button inactive.
                if (conversationModel == null
                        || conversationModel.getList() == null
                        || conversationModel.getList().size() == 0) {
                    return;
                }
                //注册广播事件
                receiveEvent();
                conversation = conversationModel.getList().get(0);
                layoutMessage.setVisibility(View.VISIBLE);
                //显示未读消息数
                if (conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else if (conversation.getUnreadMessageCount() > 0) {
                    tvUnreadCount.setText(conversation.getUnreadMessageCount() + "");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
            }
        });
    }

    //接收会话变化事件
    @Override
    protected void onReceiveEvent(int what, BaseEvent<?> event) {
        super.onReceiveEvent(what, event);
        // Until a group conversation and the order are loaded, every event is ignored.
        if (conversation == null || ddb == null) {
            return;
        }
        if (what == EVENT_GROUP_MYSELF_QUIT) {//群会话已移除
            RefreshConversationEvent refreshConversationEvent = (RefreshConversationEvent) event.getData();
            // Conversation ids are compared through their string forms; a match stops the
            // subscriptions, forgets the conversation and hides the badge.
            if (refreshConversationEvent != null &&
                    Util.objectTostring(refreshConversationEvent.getConversationId()).
                            equals(Util.objectTostring(conversation.getConversationId()))) {
                getDisposables().clear();
                conversation = null;
                layoutMessage.setVisibility(View.GONE);
            }
            return;
        }
        if (what == EVENT_CONVERSATION_CENTER_PUSH_INFO) {//新消息
            AllNewMessageEvent allNewMessageEvent = (AllNewMessageEvent) event.getData();
            if (allNewMessageEvent != null) {
                // A new message for this group's target id triggers a fresh count from the server
                // rather than a local increment.
                if (allNewMessageEvent.getTargetId().equals(conversation.getTargetId())) {
                    refreshUnread(ddb.getGUID().toString());
                }
            }
        } else if (what == EVENT_CONVERSATION_CHAT_PUSH_INFO) {//标记已读
            RefreshConversationEvent refreshConversationEvent = (RefreshConversationEvent) event.getData();
            if (refreshConversationEvent != null) {
                // A read-state change for this conversation also refetches the count, so the badge
                // follows what the server reports.
                if (refreshConversationEvent.getConversationId().equals(conversation.getConversationId())) {
                    refreshUnread(ddb.getGUID().toString());
                }
            }
        }
    }

    //获取某个订单未读消息数
    private void refreshUnread(String orderId) {
        // The badge changes only when exactly one conversation comes back; any other size leaves
        // it as it was.
        IMNet.getUnreadMessageCountForOrderDetail(orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                if (responseResult == null) {
                    return;
                }
                ConversationModel conversationModel = (ConversationModel) responseResult;
                // Uses the same 99+ rule as getGroupConversation.
                if (conversationModel.getList() != null && conversationModel.getList().size() == 1) {
                    ConversationModel.Conversation tempConversation = conversationModel.getList().get(0);
                    if (tempConversation.getUnreadMessageCount() > 99) {
                        tvUnreadCount.setText("99+");
                        tvUnreadCount.setVisibility(View.VISIBLE);
                    } else if (tempConversation.getUnreadMessageCount() > 0) {
                        tvUnreadCount.setText(tempConversation.getUnreadMessageCount() + "");
                        tvUnreadCount.setVisibility(View.VISIBLE);
                    } else {
                        tvUnreadCount.setText("");
                        tvUnreadCount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
            }
        });
    }

    //查询审核区域托管情况
    private void checkTuoGuan(BigInteger ZZJGID, BigInteger YWXID, BigInteger PPID) {
        // Initial hosting check started on load. Each id is wrapped in a one-element list with
        // type "0". Unlike checkTuoGuanStep, it owns the progress bar, never sets
        // isCheckingTuoGuan and never opens the dialog.
        final Map<String, Object> jsonParamsMap = new HashMap<>();
        List<BigInteger> list = new ArrayList<>();
        list.add(ZZJGID);
        jsonParamsMap.put("ZZJGID", list);
        List<BigInteger> list1 = new ArrayList<>();
        list1.add(YWXID);
        jsonParamsMap.put("YWXID", list1);
        List<BigInteger> list2 = new ArrayList<>();
        list2.add(PPID);
        jsonParamsMap.put("PPID", list2);
        jsonParamsMap.put("type", "0");
        ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(jsonParamsMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                JGYWTGBModel tempModel = (JGYWTGBModel) responseResult;
                // A null result leaves isCheckedTuoGuan false, so the next Pass click retries
                // through checkTuoGuanStep.
                if (tempModel == null) {
                    closeProgress();
                    return;
                }
                isCheckedTuoGuan = true;
                // A null or empty brands list means not hosted, and the can-order check is
                // skipped.
                isTuoGuan = tempModel.getBrands() != null && tempModel.getBrands().size() > 0;
                if (isTuoGuan) {
                    //查询不能审核通过的提示信息
                    checkCanOrderThrough();
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                closeProgress();
            }
        });
    }

    /**
     * 查询区域是否托管
     *
     * @param ZZJGID 组织机构ID（托管组织机构）
     * @param YWXID  业务线ID
     * @param PPID   品牌ID
     */
    private void checkTuoGuanStep(BigInteger ZZJGID, BigInteger YWXID, BigInteger PPID) {
        // Click-driven variant: the same request as checkTuoGuan, but guarded against overlap and
        // continuing into the step version of the can-order check.
        if (ddb == null) {
            return;
        }
        if (isCheckingTuoGuan) {
            return;
        }
        // Set before the request and cleared on every callback path, so overlapping Pass clicks
        // start only one query.
        isCheckingTuoGuan = true;
        final Map<String, Object> jsonParamsMap = new HashMap<>();
        List<BigInteger> list = new ArrayList<>();
        list.add(ZZJGID);
        jsonParamsMap.put("ZZJGID", list);
        List<BigInteger> list1 = new ArrayList<>();
        list1.add(YWXID);
        jsonParamsMap.put("YWXID", list1);
        List<BigInteger> list2 = new ArrayList<>();
        list2.add(PPID);
        jsonParamsMap.put("PPID", list2);
        jsonParamsMap.put("type", "0");
        ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(jsonParamsMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                JGYWTGBModel tempModel = (JGYWTGBModel) responseResult;
                // A null result clears the guard but leaves the check incomplete, so the next Pass
                // click asks again.
                if (tempModel == null) {
                    isCheckingTuoGuan = false;
                    return;
                }
                isCheckingTuoGuan = false;
                isCheckedTuoGuan = true;
                isTuoGuan = tempModel.getBrands() != null && tempModel.getBrands().size() > 0;
                // When not hosted nothing more runs here, and the next Pass click goes straight to
                // the dialog.
                if (isTuoGuan) {
                    //查询不能审核通过的提示信息
                    checkCanOrderThroughStep();
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                isCheckingTuoGuan = false;
            }
        });
    }

    /**
     * 查询审核区域是否托管时，同时查询当前区域是否不能审核订单
     */
    private void checkCanOrderThrough() {
        // The payload goes under JXSXYB; HTID is included only for DDLX "0" or "5".
        final Map<String, Object> map = new HashMap<>();
        final Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("DDLX", ddb.getDDLX());
        dataMap.put("DDZJE", ddb.getDDZJE());
        dataMap.put("SQJXSID", ddb.getSHJXSID());
        dataMap.put("BSQJXSID", ddb.getCJJXSID());
        if ("0".equals(ddb.getDDLX()) || "5".equals(ddb.getDDLX())) {
            dataMap.put("HTID", ddb.getHTID());
        }
        map.put("JXSXYB", dataMap);
        DDSHNet.CheckCanOrder(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                DDSHModel2 tempModel = (DDSHModel2) responseResult;
                // A missing result closes the progress bar but leaves isCheckedCanOrder false, so
                // a later Pass click re-runs the check.
                if (tempModel == null || tempModel.getJXSXYB() == null) {
                    closeProgress();
                    return;
                }
                isCheckedCanOrder = true;
                isCanOrder = tempModel.getJXSXYB().isCANORDER();
                // The progress bar closes before the refusal message is parsed.
                closeProgress();
                if (!isCanOrder) {
                    String msgStr = Util.objectTostring(tempModel.getJXSXYB().getMSG());
                    if (!TextUtils.isEmpty(msgStr)) {
                        // MSG is a JSON string parsed with Gson into MSGBean; only its value is
                        // kept in msg for the Pass toast.
                        DDSHModel2.JXSXYBBean.MSGBean messageModel = new Gson().fromJson(msgStr, DDSHModel2.JXSXYBBean.MSGBean.class);
                        msg = Util.objectTostring(messageModel.getValue());
                    }
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                closeProgress();
            }
        });
    }

    /**
     * 查询当前区域是否不能审核订单，可审核时打开审核通过确认框
     */
    private void checkCanOrderThroughStep() {
        // Click-driven variant of checkCanOrderThrough: it opens the pass dialog itself when
        // allowed and shows the refusal message at once otherwise.
        if (ddb == null) {
            return;
        }
        if (isCheckingCanOrder) {
            return;
        }
        // Set before the request and cleared on every callback path.
        isCheckingCanOrder = true;
        final Map<String, Object> map = new HashMap<>();
        final Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("DDLX", ddb.getDDLX());
        dataMap.put("DDZJE", ddb.getDDZJE());
        dataMap.put("SQJXSID", ddb.getSHJXSID());
        dataMap.put("BSQJXSID", ddb.getCJJXSID());
        if ("0".equals(ddb.getDDLX()) || "5".equals(ddb.getDDLX())) {
            dataMap.put("HTID", ddb.getHTID());
        }
        map.put("JXSXYB", dataMap);
        DDSHNet.CheckCanOrder(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                DDSHModel2 tempModel = (DDSHModel2) responseResult;
                if (tempModel == null || tempModel.getJXSXYB() == null) {
                    isCheckingCanOrder = false;
                    return;
                }
                isCheckingCanOrder = false;
                isCheckedCanOrder = true;
                isCanOrder = tempModel.getJXSXYB().isCANORDER();
                // Opens the same pass dialog, with the same extras, as the Pass branch of onClick,
                // so the result arrives on request code 30.
                if (isCanOrder) {
                    //跳转对话框
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    TZ model = new TZ();
                    model.setTZNR("");
                    model.setBTZR(new ArrayList<BigInteger>());
                    b.putSerializable("TZ", model);
                    i.putExtras(b);
                    i.setClass(mContext, AnotherDialog.class);
                    i.putExtra("title", getString(R.string.ShiFouFuHeTongGuoCaiGouDingDan));
                    i.putExtra("tag", 3);
                    i.putExtra("TZNR", tvWord.getText().toString());
                    i.putExtra("DDID", "" + ddb.getGUID());
                    ((CGFH002) mContext).startActivityForResult(i, 30);
                    ((CGFH002) mContext).overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
                } else {
                    // A blank MSG shows no toast and leaves msg unchanged.
                    String msgStr = Util.objectTostring(tempModel.getJXSXYB().getMSG());
                    if (!TextUtils.isEmpty(msgStr)) {
                        DDSHModel2.JXSXYBBean.MSGBean messageModel = new Gson().fromJson(msgStr, DDSHModel2.JXSXYBBean.MSGBean.class);
                        msg = Util.objectTostring(messageModel.getValue());
                        ToastUtil.showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                isCheckingCanOrder = false;
            }
        });
    }

    /**
     * 添加群的时候，判断是否新建以及是否加入到群
     * */
    private void createOrderGroup(String orderId) {
        // Every outcome ends the screen with RESULT_OK and tag true. A null response or a failure
        // finishes without posting any refresh event.
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                if (responseResult == null) {
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putBoolean("tag", true);
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();
                    return;
                }
                CreateConversationResultModel resultModel = (CreateConversationResultModel) responseResult;
                // When no members are to be added, only a refresh event with the new conversation
                // id is posted before finishing; otherwise the new id is handed to
                // addMembersToGroup.
                if (!isAddMembersToGroup) {
                    RefreshConversationEvent event = new RefreshConversationEvent();
                    event.setConversationId(resultModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putBoolean("tag", true);
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();
                    return;
                }
                addMembersToGroup(orderId, resultModel.getId().toString());
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putBoolean("tag", true);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private void addMembersToGroup(String orderId, String conversationId) {
        // With no add flag or an empty selection, the call only posts the refresh event and
        // finishes.
        if (!isAddMembersToGroup || arrSelectData == null || arrSelectData.size() == 0) {
            RefreshConversationEvent event = new RefreshConversationEvent();
            event.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putBoolean("tag", true);
            i.putExtras(b);
            setResult(RESULT_OK, i);
            finish();
            return;
        }
        // User GUIDs are sent as strings in an array sized to the selection.
        List<String> userIds = new ArrayList<>();
        for (YHB user : arrSelectData) {
            userIds.add("" + user.getGUID());
        }
        String[] toUserIdArray = new String[userIds.size()];
        userIds.toArray(toUserIdArray);
        // Success and failure end the same way, with a refresh event for the conversation and
        // RESULT_OK with tag true, so a failed member add is not reported here.
        IMNet.addIntoGroupChat(conversationId, toUserIdArray, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                RefreshConversationEvent event = new RefreshConversationEvent();
                event.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putBoolean("tag", true);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                RefreshConversationEvent event = new RefreshConversationEvent();
                event.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putBoolean("tag", true);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /*开始对订单进行审核操作*/
    private void startOrderOperateAction() {
        // isSendingAction stays true until the server answers either way, blocking every click
        // guard in this screen.
        if (ddb == null)
            return;
        isSendingAction = true;
        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10002"));
        action.setBusinessId(new BigInteger("10007"));
        action.setType("1");
        // The action is sent as the enum constant's name string.
        action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.ENTER_PURCHASE_REVIEW_PAGE.name());
        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", ddb.getGUID());
        action.setPayload(payload);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                isSendingAction = false;
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                isSendingAction = false;
            }
        });
    }

    /*取消当前订单的审核操作*/
    private void cancelOrderOperateAction() {
        // The in-flight guard drops repeated Back or left-button presses. Both callbacks call
        // finish, so the screen closes once the server has answered, whatever that answer is.
        if (ddb == null)
            return;
        if (isSendingAction)
            return;
        isSendingAction = true;
        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10002"));
        action.setBusinessId(new BigInteger("10007"));
        action.setType("1");
        action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.CANCEL_PURCHASE_REVIEW_PAGE.name());
        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", ddb.getGUID());
        action.setPayload(payload);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseResult) {
                super.onSuccess(responseResult);
                finish();
            }

            @Override
            public void onFailure(long error_type, String error_msg) {
                super.onFailure(error_type, error_msg);
                finish();
            }
        });
    }

    /**
     * Literal-first equals makes a null code fall through to the last branch, like any unlisted
     * code; "7" and "8" share one result.
     */
    public int DDLXTB(String ddlx) {
        if ("0".equals(ddlx))//普通订单
            return R.drawable.icon_wlfh_ph;
        else if ("2".equals(ddlx))//销售出库
            return R.drawable.icon_wlfh_sh_3x;
        else if ("3".equals(ddlx))//经销商进货订单
            return R.drawable.icon_wlfh_jh;
        else if ("5".equals(ddlx))//集时订单
            return R.drawable.icon_jscg_dd;
        else if ("7".equals(ddlx) || "8".equals(ddlx))//调拨订单
            return R.drawable.tbdd_icon;
        else
            return R.drawable.icon_wlfh_bh;//补货订单
    }


    /**
     * Uses the same code branches as DDLXTB and DDLXColor, so a new code needs a branch in all
     * three to keep icon, label and colour matching.
     */
    public String DDLXText(String ddlx) {
        if ("0".equals(ddlx))//普通订单
            return getString(R.string.phdd);
        else if ("2".equals(ddlx))//销售出库
            return getString(R.string.ckfh_ssdd);
        else if ("3".equals(ddlx))//经销商进货订单
            return getString(R.string.jhdd);
        else if ("5".equals(ddlx))//集时订单
            return getString(R.string.jsdd);
        else if ("7".equals(ddlx) || "8".equals(ddlx))//调拨订单
            return getString(R.string.FlittingOrder);
        else
            return getString(R.string.ckfh_bhdd);//补货订单
    }

    /**
     * A null or unlisted code gets the final colour, matching the final icon and label of the
     * other two mappings.
     */
    public int DDLXColor(String ddlx) {
        if ("0".equals(ddlx))//普通订单
            return getResources().getColor(R.color.second);
        else if ("2".equals(ddlx))//销售出库
            return getResources().getColor(R.color.colorTuiHuiBtn);
        else if ("3".equals(ddlx))//经销商进货订单
            return getResources().getColor(R.color.purple);
        else if ("5".equals(ddlx))//集时订单
            return getResources().getColor(R.color.consignment);
        else if ("7".equals(ddlx) || "8".equals(ddlx))//调拨订单
            return getResources().getColor(R.color.colorDiaoBoDingDan);
        else
            return getResources().getColor(R.color.forth);//补货订单
    }
}
