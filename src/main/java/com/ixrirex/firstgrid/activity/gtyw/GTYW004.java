/*
 * Confirms a stock-in for one order. The screen reads the order, its logistics number, the order
 * lines and the per-location product details from the launching Intent. It flattens these into
 * CRKMXB rows for a sectioned list, and it groups any unique codes by code type. The right
 * navigation button opens a confirmation dialog, and onBtnRightClicked submits the rows and codes
 * through CRKNet.shengchengChurukudan. When that succeeds and users were picked through
 * onActivityResult, it sends them an @ message, may create the order group or add members to it,
 * then leaves for TBRK001 or BHRK001 depending on the module id. The conversation field is filled
 * asynchronously by checkOrderHaveGroup and getGroupConversation. The group flags and selected
 * users come only from onActivityResult, so the submit outcome depends on which of these has
 * finished first.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhrk.BHRK001;
import com.ixrirex.firstgrid.activity.tbrk.TBRK001;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.RKModel;
import com.ixrirex.firstgrid.model.tablemodel.SPDetail;
import com.ixrirex.firstgrid.model.tablemodel.SPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

public class GTYW004 extends BaseActivity {

    /**
     * One unique code sent with the submit; dataDidLoad always sets businessState to "2" and
     * locationId to the KWID of the RKModel the code was found under.
     */
    public static class CodeArray {
        BigInteger codeId;
        String code;
        String businessState;
        BigInteger locationId;

        public BigInteger getCodeId() {
            return codeId;
        }

        public void setCodeId(BigInteger codeId) {
            this.codeId = codeId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBusinessState() {
            return businessState;
        }

        public void setBusinessState(String businessState) {
            this.businessState = businessState;
        }

        public BigInteger getLocationId() {
            return locationId;
        }

        public void setLocationId(BigInteger locationId) {
            this.locationId = locationId;
        }
    }

    /**
     * A group of CodeArray entries that share one codeType, tagged with the logistics number; the
     * list of these groups is passed to the submit call as uniqueCodeArrayList.
     */
    public static class UniqueCode {
        String WLDH;
        String codeType;
        ArrayList<CodeArray> code_arr;

        public String getWLDH() {
            return WLDH;
        }

        public void setWLDH(String WLDH) {
            this.WLDH = WLDH;
        }

        public String getCodeType() {
            return codeType;
        }

        public void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        public ArrayList<CodeArray> getCode_arr() {
            return code_arr;
        }

        public void setCode_arr(ArrayList<CodeArray> code_arr) {
            this.code_arr = code_arr;
        }
    }

    private SectionListView listView;
    private GTYW004ListViewAdapter myAdapter;
    private FGTextView tvDdh; //订单号
    private FGTextView tvXdrq; //下单日期
    private FGTextView tvGys; //供应商
    private FGTextView tvWldh;

    /**
     * Order being stocked in; dataDidLoad reads it without a null check, so the "DDB" extra must
     * be present.
     */
    private DDB ddb;
    private List<CRKMXB> listCRKMXB;
    /**
     * Per-location entries, each with its SPDetail list; these drive both the section sizes and
     * the rows, so the "listRKDetail" extra must be present.
     */
    private List<RKModel> listRKDetail;
    private String srcPageID;
    private String strWldh;

    /**
     * Flattened rows built once in dataDidLoad; the same list is handed to the adapter and copied
     * field by field on submit.
     */
    private List<CRKMXB> crkmxbs;
    /**
     * Stays null when no SPDetail carries unique codes, and in that case null is what the submit
     * call receives.
     */
    private ArrayList<UniqueCode> uniqueCodeArrayList = null;
    private static final int YEMIAN_WHO = -1;
    //留言页面返回的结果码
    private static final int YEMIAN_LY = 2;
    /**
     * Null until getGroupConversation succeeds; a submit that completes before then takes the
     * no-conversation path.
     */
    private ConversationModel.Conversation conversation = null;
    /**
     * Both flags start false and are set only by a RESULT_OK result that carries a "data" extra in
     * onActivityResult.
     */
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before dataDidLoad because it writes straight into the text views;
        // initView runs last and only wires the navigation bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw004);
        viewDidLoad();
        dataDidLoad();
        initView();
    }

    //加载view
    private void viewDidLoad() {
        this.listView = (SectionListView) findViewById(R.id.gtyw005_listView);
        this.tvDdh = (FGTextView) findViewById(R.id.tv_ddh);
        this.tvXdrq = (FGTextView) findViewById(R.id.tv_xdrq);
        this.tvGys = (FGTextView) findViewById(R.id.tv_gys);
        this.tvWldh = (FGTextView) findViewById(R.id.tv_wldh);
    }

    //加载数据
    private void dataDidLoad() {
        Intent intent = getIntent();
        // Read with getStringExtra, so it is null when the extra is absent; nothing else in this
        // class reads it.
        this.srcPageID = intent.getStringExtra("srcPageID");

        // Each extra is read only if present, but ddb, listRKDetail and listCRKMXB are
        // dereferenced below without checks, so all three are effectively required.
        if (getIntent().hasExtra("DDB")) {
            this.ddb = (DDB) intent.getExtras().getSerializable("DDB");
        }
        if (getIntent().hasExtra("WLDH")) {
            this.strWldh = intent.getStringExtra("WLDH");
        }
        if (getIntent().hasExtra("listCRKMXB")) {
            this.listCRKMXB = (List) intent.getExtras().getSerializable("listCRKMXB");
        }
        if (getIntent().hasExtra("listRKDetail")) {
            this.listRKDetail = (List) intent.getExtras().getSerializable("listRKDetail");
        }

        this.tvDdh.setText(Util.objectTostring(this.ddb.getGUID()));
        // CJSJ is turned into a string and reformatted to the yyyy-MM-dd pattern before it is
        // shown.
        this.tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(this.ddb.getCJSJ()), "yyyy-MM-dd"));
        this.tvGys.setText(this.ddb.getSHJXSMC());
        this.tvWldh.setText(strWldh);

        //计算section数量
        Map<Integer, Integer> arrMap = new HashMap<Integer, Integer>();
        // Key 0 holds YEMIAN_LY (2), and keys 1..n hold each RKModel's SPDetail count in list
        // order; for example, two entries with 3 and 1 products give {0:2, 1:3, 2:1}.
        arrMap.put(0, this.YEMIAN_LY);

        int itemSection = 0;
        for (RKModel rkModel : this.listRKDetail) {
            itemSection++;
            arrMap.put(itemSection, rkModel.getSPDetail().size());
        }

        // A row is produced for every SPDetailProperty of every SPDetail whose SPCount is
        // positive. Each row carries the full SPCount as SL, so a product with count 5 and two
        // properties yields two rows, each with SL 5.
        this.crkmxbs = new ArrayList<CRKMXB>();
        for (RKModel rkModel : this.listRKDetail) {
            for (SPDetail spDetail : rkModel.getSPDetail()) {
                for (SPDetailProperty spDetailProperty : spDetail.getSPDetailProperty()) {
                    // The count test sits inside the property loop. A product with count 0 adds no
                    // rows, but its unique codes are still collected further down.
                    if (spDetail.getSPCount() > 0) {
                        CRKMXB crkmxb = new CRKMXB();
                        crkmxb.setKWID(rkModel.getKWID());
                        crkmxb.setKWMC(rkModel.getKWMC());
                        crkmxb.setKWLX(rkModel.getKWLX());
                        crkmxb.setSPPPID(spDetail.getSPPPID());
                        crkmxb.setPPMC(spDetail.getPPMC());
                        crkmxb.setSPBH(spDetail.getSPBH());
                        crkmxb.setSPID(spDetail.getSPID());
                        crkmxb.setSPPH(spDetail.getSPPH());
                        crkmxb.setSPPHID(spDetail.getSPPHID());
                        crkmxb.setSPLX(spDetailProperty.getSPLX());
                        crkmxb.setSCRQ(spDetailProperty.getSCRQ());
                        crkmxb.setYXQZ(spDetailProperty.getYXQZ());
                        // Name, description and ordered quantity are copied from the first order
                        // line with the same SPID; with no match these three stay unset.
                        for (CRKMXB crkmxbListValue : this.listCRKMXB) {
                            if (crkmxbListValue.getSPID().equals(spDetail.getSPID())) {
                                crkmxb.setSPMC(crkmxbListValue.getSPMC());
                                crkmxb.setSPMS(crkmxbListValue.getSPMS());
                                crkmxb.setSL1(crkmxbListValue.getDGSL());
                                break;
                            }
                        }
                        // The owner id is copied only for order types "5", "7" and "8".
                        if (this.ddb.getDDLX().equals("5") || this.ddb.getDDLX().equals("7") || this.ddb.getDDLX().equals("8")) {
                            crkmxb.setShow_owner_id(spDetail.getShow_owner_id());
                        }
                        // SPCount is cast to long because SL is set as a long.
                        crkmxb.setSL((long) spDetail.getSPCount());
                        crkmxb.setIs_sterilization(spDetail.getIs_sterilization());
                        crkmxb.setSterilization_number(spDetail.getSterilization_number());
                        crkmxbs.add(crkmxb);
                    }
                }

                // Unique codes are gathered once per SPDetail, outside the property loop, so the
                // number of properties does not duplicate them.
                if (spDetail.getUniqueCodeList() != null && spDetail.getUniqueCodeList().size() > 0) {
                    if (uniqueCodeArrayList == null) {
                        uniqueCodeArrayList = new ArrayList<UniqueCode>();
                    }

                    //按码类型归组唯一码
                    for (KWSPGLB.UniqueCodeBean uniqueCodeBean : spDetail.getUniqueCodeList()) {
                        // The list is scanned linearly for a group with the same code type; the
                        // first code of a new type opens a group. For codes A (type X), B (type
                        // Y), C (type X) the result is [X: A, C] and [Y: B], and this grouping
                        // spans all locations.
                        boolean isCodeType = false;

                        for (UniqueCode uniqueCode : uniqueCodeArrayList) {
                            if (uniqueCode.getCodeType().equals(uniqueCodeBean.getCodeType())) {
                                CodeArray code = new CodeArray();
                                code.setCodeId(uniqueCodeBean.getCodeId());
                                code.setCode(uniqueCodeBean.getCode());
                                code.setBusinessState("2");
                                code.setLocationId(rkModel.getKWID());
                                uniqueCode.getCode_arr().add(code);
                                isCodeType = true;
                                break;
                            }
                        }

                        if (!isCodeType) {
                            UniqueCode uniqueCode = new UniqueCode();
                            uniqueCode.setWLDH(strWldh);
                            uniqueCode.setCodeType(uniqueCodeBean.getCodeType());
                            uniqueCode.setCode_arr(new ArrayList<CodeArray>());

                            CodeArray code = new CodeArray();
                            code.setCodeId(uniqueCodeBean.getCodeId());
                            code.setCode(uniqueCodeBean.getCode());
                            code.setBusinessState("2");
                            code.setLocationId(rkModel.getKWID());
                            uniqueCode.getCode_arr().add(code);

                            uniqueCodeArrayList.add(uniqueCode);
                        }
                    }
                }

            }
        }

        // The adapter gets the section map, the warehouse name, the flattened rows and the order;
        // the selected users, message text and other_system_order are later read back from it on
        // submit.
        this.myAdapter = new GTYW004ListViewAdapter(arrMap, this, this.ddb.getRKCKMC(), crkmxbs, this.ddb);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.section_container);
        this.listView.setAdapter(this.myAdapter, frameLayout);

        // Starts the asynchronous group lookup only after the list is shown; the screen is usable
        // before it returns.
        checkOrderHaveGroup();

    }


    private void initView() {
        BaseNavigationView navigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        // The right button is hidden by default in the navigation view and is shown here; back
        // simply finishes the screen.
        navigationView.getBtnRight().setVisibility(View.VISIBLE);
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Only the cancel and confirm buttons are visible; the left and second-middle
                // buttons are set invisible with empty text.
                BasicDialogFragment dialog = getDialog();
                dialog.setTitle(getString(R.string.qrrkd));
                dialog.setMessage(getString(R.string.ShiFouTiJiaoBenCiRuKuCaoZuo));
                dialog.setBtnLeftAttr("", View.INVISIBLE);
                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                dialog.setBtnMiddleAttr(getString(R.string.cancel), View.VISIBLE);
                dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE, 0xFF007AF2);

                // The dialog is shown under the tag "100".
                showDialog(dialog, "100");
            }
        });

    }


    /**
     * Looks up the order's conversation by order GUID. Only a non-empty id with inGroup equal to
     * "1" leads to getGroupConversation; a null result, an empty id or a failure leaves
     * conversation null.
     */
    private void checkOrderHaveGroup() {
        //验证订单是否有群组后获取群组信息
        IMNet.getConversationIdByOrderId(this.ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    return;
                }
                ConversationInfoModel conversationInfoModel = (ConversationInfoModel) obj;
                if (TextUtils.isEmpty(conversationInfoModel.getId())) {
                    return;
                }
                if (Util.objectTostring(conversationInfoModel.getInGroup()).equals("1")) {
                    getGroupConversation();
                }
            }

            @Override
            public void onFailure(long code, String bff_msg) {
                super.onFailure(code, bff_msg);
            }
        });
    }


    private void getGroupConversation() {

        IMNet.getConversationForOrderDetail(this.ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    return;
                }
                ConversationModel conversationModel = (ConversationModel) obj;
                // Only the first conversation in the list is kept; an empty or missing list leaves
                // the field unchanged.
                if (conversationModel != null && conversationModel.getList() != null && conversationModel.getList().size() != 0) {
                    conversation = (ConversationModel.Conversation) conversationModel.getList().get(0);
                }


            }

            @Override
            public void onFailure(long code, String bff_msg) {
                super.onFailure(code, bff_msg);
            }
        });
    }


    /**
     * 是否创建订单群
     */
    public boolean isCreateChartGroup() {
        return isCreateChartGroup;
    }

    /**
     * 是否添加群成员
     */
    public boolean isAddMembersToGroup() {
        return isAddMembersToGroup;
    }

    /**
     * Submits the stock-in as a map with "CRKDB", optionally "other_system_order", and "CRKMXB",
     * together with the grouped unique codes; a progress bar is shown first and is closed on every
     * path of the callbacks below.
     */
    @Override
    public void onBtnRightClicked(View view) {
        super.onBtnRightClicked(view);
        setProgressBar("");
        Map<String, Object> mDic = new HashMap<String, Object>();

        //CRKDB
        CRKDB cRKDB = new CRKDB();
        cRKDB.setDDID(ddb.getGUID());
        // CKRK is always "1". DDLX defaults to "1" and becomes "7" only when the current module id
        // is "10194".
        cRKDB.setCKRK("1");
        cRKDB.setDDLX("1");
        if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
            cRKDB.setDDLX("7");
        }

        // The same logistics number is set on the header here and on every detail row below.
        cRKDB.setWLDH(this.strWldh);
        mDic.put("CRKDB", cRKDB);

        // The key is added only when the adapter's value is non-null and non-empty.
        if (myAdapter.getOtherSystemOrder() != null && myAdapter.getOtherSystemOrder().length() > 0) {
            mDic.put("other_system_order", myAdapter.getOtherSystemOrder());
        }


        //CRKMXB
        List<CRKMXB> arrKWXX = new ArrayList<CRKMXB>();
        // Fresh CRKMXB objects are built so that only the listed fields are sent; display-only
        // values such as KWMC, KWLX, PPMC, SPMS and SL1 are left out.
        for (int i = 0; i < this.crkmxbs.size(); i++) {
            CRKMXB crkmxb = new CRKMXB();
            CRKMXB temp = this.crkmxbs.get(i);
            crkmxb.setKWID(temp.getKWID());
            crkmxb.setSPPPID(temp.getSPPPID());
            crkmxb.setSPBH(temp.getSPBH());
            crkmxb.setSPID(temp.getSPID());
            crkmxb.setSPPH(temp.getSPPH());
            crkmxb.setSPPHID(temp.getSPPHID());
            crkmxb.setSL(temp.getSL());
            crkmxb.setSPLX(temp.getSPLX());
            crkmxb.setSPMC(temp.getSPMC());
            crkmxb.setSCRQ(temp.getSCRQ());
            crkmxb.setYXQZ(temp.getYXQZ());
            crkmxb.setWLDH(this.strWldh);
            crkmxb.setShow_owner_id(temp.getShow_owner_id());
            // Sterilization fields are sent only when is_sterilization turns into the string "1";
            // otherwise both stay unset on the outgoing row.
            if (Util.objectTostring(temp.getIs_sterilization()).equals("1")) {
                crkmxb.setIs_sterilization("1");
                crkmxb.setSterilization_number(temp.getSterilization_number());
            }
            arrKWXX.add(crkmxb);
        }


        mDic.put("CRKMXB", arrKWXX);
        // The second argument is always null here, and uniqueCodeArrayList may be null when no
        // product had unique codes.
        CRKNet.shengchengChurukudan(mDic, null, this.uniqueCodeArrayList, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Follow-up messaging runs only when the adapter holds at least one selected user;
                // otherwise control goes straight to navigation.
                if (myAdapter != null && myAdapter.getArrSelectData() != null && myAdapter.getArrSelectData().size() > 0) {
                    List<BigInteger> toUserIds = new ArrayList<BigInteger>();
                    for (Object userObj : myAdapter.getArrSelectData()) {
                        // Each user GUID goes through its string form to become a BigInteger
                        // recipient id.
                        String uid = ((YHB) userObj).getGUID() + "";
                        toUserIds.add(new BigInteger(uid));
                    }
                    // The @ message is sent without waiting; its result never affects the group
                    // handling or navigation that follows.
                    sendAtWhoMessage(ddb.getGUID(), Util.objectTostring(myAdapter.getLiuYan()), toUserIds);
                    // A group is created when checkOrderHaveGroup found none, and members are
                    // added when it found one. Otherwise the screen navigates away at once.
                    if (conversation == null && isCreateChartGroup) {
                        // createOrderGroup takes over closing progress and navigating, so this
                        // branch does neither itself.
                        createOrderGroup(ddb.getGUID().toString(), toUserIds);
                    } else if (conversation != null && isAddMembersToGroup) {
                        // The existing conversation's id is reused; addMembersToGroup closes
                        // progress and navigates in every case.
                        addMembersToGroup(ddb.getGUID().toString(), conversation.getConversationId(), toUserIds);
                    } else {

                        // For module "10194", TBRK001 is started with CLEAR_TOP and SINGLE_TOP so
                        // an instance already in the task is reused and the screens above it are
                        // removed; any other module returns to BHRK001 through
                        // pop2SpecialActivity.
                        if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                            //回到首页
                            Intent intent = new Intent(GTYW004.this, TBRK001.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            //回入库单首页
                            pop2SpecialActivity(BHRK001.class);
                        }

                        // Progress is closed here only on this navigation path; the group paths
                        // close it in their own callbacks.
                        closeProgress();
                    }
                } else {
                    // With no selected users, no message is sent and no group work is done; the
                    // screen navigates away as in the branch above.
                    if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                        //回到首页
                        Intent intent = new Intent(GTYW004.this, TBRK001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        //回到入库单首页
                        pop2SpecialActivity(BHRK001.class);
                    }
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long code, String bff_msg) {
                super.onFailure(code, bff_msg);
                // On failure only the progress bar is closed, and the screen stays open, so the
                // user can confirm again.
                closeProgress();
            }
        });

    }


    /**
     * 发送@消息
     */
    private void sendAtWhoMessage(BigInteger orderId, String content, List<BigInteger> toUsers) {
        // A null or empty recipient list makes this a no-op, so no request is sent.
        if (toUsers == null || toUsers.size() <= 0) {
            return;
        }
        AtWhoModel model = new AtWhoModel();
        model.setAppName("bff");
        // Module id is "10004" in both branches; only the business id differs, "10194" or "10020",
        // following the current module id.
        if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
            model.setModuleId(new BigInteger("10004"));
            model.setBusinessId(new BigInteger("10194"));
        } else {
            model.setModuleId(new BigInteger("10004"));
            model.setBusinessId(new BigInteger("10020"));
        }
        // The message targets the order GUID as object id, with object type "1" and the caller's
        // message text as content.
        model.setObjectId(orderId);
        model.setContent(content);
        model.setObjectType("1");
        model.setToUsers(toUsers);

        AtWhoModel.ObjectData objectData = new AtWhoModel.ObjectData();
        // The logistics number travels inside the object data, not in the content.
        objectData.setLogisticsNumber(this.strWldh);
        model.setObjectData(objectData);

        // Both outcomes only call the base handlers; nothing here waits on or reacts to the send.
        IMNet.sendAtWhoMessage(model, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

            }

            @Override
            public void onFailure(long code, String bff_msg) {
                super.onFailure(code, bff_msg);
            }
        });

    }

    /**
     * 创建订单群
     */
    private void createOrderGroup(String orderId, List<BigInteger> toUsers) {

        // The group is created with an empty member list; the selected users join later only
        // through addMembersToGroup when isAddMembersToGroup is set.
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // A null result is treated as finished: progress is closed and the screen
                // navigates away without posting any refresh event.
                if (obj == null) {
                    closeProgress();
                    if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                        //回到首页
                        Intent intent = new Intent(GTYW004.this, TBRK001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        pop2SpecialActivity(BHRK001.class);
                    }
                    return;
                }
                CreateConversationResultModel resultModel = (CreateConversationResultModel) obj;
                // Without the add-members flag, a RefreshConversationEvent for the new id is
                // posted on RxBus under EVENT_CONVERSATION_CHAT_PUSH_INFO, then the screen
                // navigates away.
                if (!isAddMembersToGroup) {
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(resultModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

                    closeProgress();
                    if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                        //回到首页
                        Intent intent = new Intent(GTYW004.this, TBRK001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        pop2SpecialActivity(BHRK001.class);
                    }
                } else {
                    // With the flag set, control passes to addMembersToGroup with the new
                    // conversation id; that method posts the refresh, closes progress and
                    // navigates.
                    addMembersToGroup(orderId, resultModel.getId().toString(), toUsers);
                }

            }

            @Override
            public void onFailure(long code, String bff_msg) {
                // A group creation failure still closes progress and navigates away, because the
                // stock-in has already been submitted by this point.
                super.onFailure(code, bff_msg);
                closeProgress();
                if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                    //回到首页
                    Intent intent = new Intent(GTYW004.this, TBRK001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    pop2SpecialActivity(BHRK001.class);
                }

            }
        });

    }

    //添加群成员
    private void addMembersToGroup(String orderId, String conversationId, List<BigInteger> toUsers) {

        // When members are not wanted or there are none, a refresh event is still posted through
        // RxEventBusProcess before navigating, so every call to this method ends the screen.
        if (!isAddMembersToGroup || toUsers == null || toUsers.size() == 0) {
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);
            closeProgress();
            if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                //回到首页
                Intent intent = new Intent(this, TBRK001.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                pop2SpecialActivity(BHRK001.class);
            }
            return;
        }

        // BigInteger ids are turned into their decimal strings and collected into the array the
        // add call expects.
        List<String> addMemberList = new ArrayList<>();
        for (BigInteger uid : toUsers) {
            addMemberList.add(uid.toString());
        }
        String[] begMembers = new String[addMemberList.size()];
        addMemberList.toArray(begMembers);

        // Success and failure are handled the same way: post a refresh for the conversation, close
        // progress and navigate. A failed member add does not keep the user on this screen.
        IMNet.addIntoGroupChat(conversationId, begMembers, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);
                closeProgress();
                if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                    //回到首页
                    Intent intent = new Intent(GTYW004.this, TBRK001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    pop2SpecialActivity(BHRK001.class);
                }
            }

            @Override
            public void onFailure(long code, String bff_msg) {
                super.onFailure(code, bff_msg);
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);
                closeProgress();
                if ("10194".equals(UserInfoManager.getInstance().yWMKID())) {
                    //回到首页
                    Intent intent = new Intent(GTYW004.this, TBRK001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    pop2SpecialActivity(BHRK001.class);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart by resultCode, not requestCode. RESULT_OK (-1) carries the
        // selected users and two group flags, while YEMIAN_LY (2) carries the message text; any
        // other code is ignored.
        switch (resultCode) {
            case RESULT_OK: {
                // Without a "data" extra, a RESULT_OK result changes neither the flags nor the
                // selection.
                if (data.hasExtra("data")) {
                    // Both flags default to false when their extras are missing, so a selection
                    // without them leads only to the @ message on submit.
                    this.isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
                    this.isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
                    // This replaces the adapter's whole selection, which the submit callback later
                    // reads as the recipient list.
                    this.myAdapter.setArrSelectData((ArrayList<YHB>) data.getExtras().getSerializable("data"));
                }
                break;
            }
            case YEMIAN_LY: {
                if (data.hasExtra("data")) {
                    // The stored text becomes the content of the @ message sent after a successful
                    // submit.
                    this.myAdapter.setStrLiuYan(data.getStringExtra("data"));
                }
                break;
            }
        }
    }


}
