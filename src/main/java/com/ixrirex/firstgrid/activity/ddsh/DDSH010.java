/*
 * Shows one order as a header plus a sectioned list and, when titleTag equals the
 * orderOutCheck_daishenghe label, sends the return or approval request. onCreate parses the
 * SIBLING extra into sibOrder, then either reads ddb and its lists from intent extras
 * (getIntentValues) or fetches the order, an optional parent order and two CRKNet lists
 * (dataDidLoad, loadMore). Both paths set titleTag and sectionPositionMap and build one of four
 * adapters. Child-screen results reach the editable adapter through onActivityResult. isChecking,
 * isSendingAction and checkOrderPartnerState gate the actions. A successful approval may send an
 * at-who message and create or join the order's group chat before finishing with RESULT_OK.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.JsonUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailPopupWindow;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.SiblingOrderDDB;
import com.ixrirex.firstgrid.model.tablemodel.TZ;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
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

/**
 * Passed as DDSH010.this to every adapter constructor. The editable adapters report return and
 * approve taps back through ddshAdapterClickListener.
 */
public class DDSH010 extends BaseActivity implements DDSHAdapterHost {
    /**
     * Used only to log the raw SIBLING extra in onCreate.
     */
    private static final String TAG = "debug-okhttp";
    private BaseTitleBarView baseNavigationView;

    /**
     * Header view. initTobu fills it from sibOrder first, and it is filled again later from ddb or
     * from the parent order ddbFX, depending on the load path.
     */
    private shouShuDingDanTouBu touBu;
    /**
     * Parsed from the SIBLING JSON extra and used without a null check. It supplies YYMC, the DDID
     * for the fetch path and the CLJD value that picks the sub-right button.
     */
    private SiblingOrderDDB sibOrder;

    /**
     * The order being shown. It stays null until getIntentValues or the dataDidLoad response sets
     * it, which is why the sub-right click and the operate actions check for null first.
     */
    private DDB ddb;

    /**
     * Result of ddb.BGCGSTATE(2, context). Compared with the orderOutCheck_daishenghe and
     * recheckRefuse labels, it decides section layout, adapter choice, right-button visibility and
     * whether child-screen results are applied.
     */
    private String titleTag;
    /**
     * Copied from sibOrder. It is passed to DDSH002Adaper and to DDSH009 as the YYMC extra.
     */
    private String YYMC;
    /**
     * Set to an empty string in onCreate. A non-empty value makes onRightClick show a toast and
     * stop. It is also passed to every adapter and to DDSH009.
     */
    private String FWHTID;

    /**
     * Intent extra key that getIntentValues reads crkmxbList from.
     */
    private static final String CHUKUDAN_HUIZHONG_LIST = "ChuKuDanHuiZongList";
    private static final String CHUKUDAN_LIST = "ChuKuDanList";
    /**
     * Rows shown in the list section. Their count goes into sectionPositionMap, and a null list
     * counts as 0 rows.
     */
    private List<CRKMXB> crkmxbList = null;
    /**
     * Text returned by a requestCode 1 / resultCode 2 result and forwarded to the editable adapter
     * with setLeaveMsg.
     */
    private String leaveWord = "";
    /**
     * Set to true in initView when sibOrder.getCLJD() is not "U".
     */
    private boolean isCanReturn = false;
    /**
     * Filled from the selectedFpdmxbMap extra of a requestCode 20 result and handed to the
     * editable adapter's setXnckb.
     */
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;

    /**
     * Set by checkOrderHaveGroup only when the lookup returns a non-empty id. After approval, null
     * means a group may be created, and non-null means members may be added to this conversation.
     */
    private ConversationInfoModel conversationInfo = null;
    /**
     * First conversation returned by getGroupConversation. While it is non-null, the message
     * button opens it and onReceiveEvent refreshes the unread badge.
     */
    private ConversationModel.Conversation conversation = null;
    private SectionListView sectionListView;
    /**
     * Attached only to my002Adapter and my004Adapter, the adapters built for the
     * orderOutCheck_daishenghe state. Each handler uses my002Adapter when DDLXText(ddb.getDDLX())
     * equals the ckfh_ssdd label, and otherwise my004Adapter, which matches the one that was
     * built.
     */
    private DDSHAdapterClickListener ddshAdapterClickListener = new DDSHAdapterClickListener() {

        // Return path. It is ignored while an operate action is pending, and it opens a confirm
        // dialog with an edit field whose text becomes SHYJ.
        @Override
        public void onReturnClick() {
            if (isSendingAction)
                return;
            DDSHDialog dialog = new DDSHDialog(DDSH010.this);
            dialog.setTtile(getString(R.string.ShiFouShenHeTuiHuiShouShuDingDan));
            dialog.showOrHideEdit(true);
            dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
                // isChecking is set before the request and cleared in both callbacks, so a second
                // confirm tap during the request does nothing.
                @Override
                public void onSure(String content) {
                    if (isChecking) {
                        return;
                    }
                    isChecking = true;
                    setProgressBar("");
                    // Request body, for typed text "x": TZ with empty TZNR and an empty BTZR list,
                    // CKCK from the adapter, and DDSH {"SHZT":"2","SHYJ":"x","SHLX":"1"}.
                    Map<String, Object> sendMap = new HashMap<>();
                    if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                        TZ tz = new TZ();
                        tz.setTZNR("");
                        tz.setBTZR(new ArrayList<>());
                        sendMap.put("TZ", tz);
                        sendMap.put("CKCK", my002Adapter.returnCKCK());
                    } else {
                        TZ tz = new TZ();
                        tz.setTZNR("");
                        tz.setBTZR(new ArrayList<>());
                        sendMap.put("TZ", tz);
                        sendMap.put("CKCK", my004Adapter.returnCKCK());
                    }

                    Map<String, Object> map = new HashMap<>();
                    // SHZT "2" here and "1" in onThroughClick are the only DDSH field that differs
                    // between return and approve, apart from SHYJ.
                    map.put("SHZT", "2");
                    map.put("SHYJ", Util.objectTostring(content));
                    map.put("SHLX", "1");
                    sendMap.put("DDSH", map);
                    Log.e("DDD", Util.toJsonString(sendMap));
                    // Same endpoint as the approve path. The order GUID goes in as a string, and
                    // the body decides the outcome.
                    DDSHNet.ddshReturnBackRepeal(sendMap, ddb.getGUID().toString(), new ABSHttpCallback() {
                        // On success the caller receives RESULT_OK with a "tag" extra of true, and
                        // the screen closes.
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            closeProgress();
                            isChecking = false;
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("tag", true);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        // On failure only the progress bar and isChecking are reset, so the user
                        // can confirm again.
                        @Override
                        public void onFailure(long status, String errorMsg) {
                            super.onFailure(status, errorMsg);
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

        // Approve path. It may send only after the partner-license check has returned Valid.
        @Override
        public void onThroughClick() {
            // Default and Checking both show a toast and start a new check. Invalid shows the
            // server message. Example: a tap made before the first check answers finds Checking,
            // so the action is refused and another check request is sent.
            if (checkOrderPartnerState == CheckPartnerLicenseState.Default) {
                ToastUtil.showToast("正在校验订单合作伙伴证照");
                checkOrderPartnerLicense(ddb.getGUID().toString());
                return;
            } else if (checkOrderPartnerState == CheckPartnerLicenseState.Checking) {
                ToastUtil.showToast("正在校验订单合作伙伴证照");
                checkOrderPartnerLicense(ddb.getGUID().toString());
                return;
            } else if (checkOrderPartnerState == CheckPartnerLicenseState.Invalid) {
                ToastUtil.showToast(checkOrderPartnerMsg);
                return;
            }

            // Checked after the license gate, so the license toast still shows while an operate
            // action is pending.
            if (isSendingAction)
                return;
            DDSHDialog dialog = new DDSHDialog(DDSH010.this);
            dialog.setTtile(getString(R.string.ShiFouShenHeTongGuoShouShuDingDan));
            // No edit field is shown, and SHYJ is sent empty.
            dialog.showOrHideEdit(false);
            dialog.setOnSelectListener(new DDSHDialog.OnSelectListener() {
                // Same double-submit guard as the return dialog.
                @Override
                public void onSure(String content) {
                    if (isChecking) {
                        return;
                    }
                    isChecking = true;
                    setProgressBar("");
                    Map<String, Object> sendMap = new HashMap<>();
                    if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                        TZ tz = new TZ();
                        tz.setTZNR("");
                        tz.setBTZR(new ArrayList<>());
                        sendMap.put("TZ", tz);
                        sendMap.put("CKCK", my002Adapter.returnCKCK());
                        // isKDG is added only when true. The key is absent otherwise, never false.
                        if (my002Adapter.isCKHasKDG()) {
                            sendMap.put("isKDG", true);
                        }
                        // FPDMXB is added only for a non-empty list, so a null or empty adapter
                        // result leaves the key out.
                        ArrayList<FPDMXB> fpdmxbs = my002Adapter.returnFPDMXB();
                        if (fpdmxbs != null && fpdmxbs.size() > 0) {
                            sendMap.put("FPDMXB", fpdmxbs);
                        }

                    } else {
                        TZ tz = new TZ();
                        tz.setTZNR("");
                        tz.setBTZR(new ArrayList<>());
                        sendMap.put("TZ", tz);
                        sendMap.put("CKCK", my004Adapter.returnCKCK());
                        if (my004Adapter.isCKHasKDG()) {
                            sendMap.put("isKDG", true);
                        }
                        ArrayList<FPDMXB> fpdmxbs = my004Adapter.returnFPDMXB();
                        if (fpdmxbs != null && fpdmxbs.size() > 0) {
                            sendMap.put("FPDMXB", fpdmxbs);
                        }
                    }

                    Map<String, Object> map = new HashMap<>();
                    // SHZT "1" is the approval value; the return path sends "2".
                    map.put("SHZT", "1");
                    map.put("SHYJ", "");
                    map.put("SHLX", "1");
                    sendMap.put("DDSH", map);
                    Log.e("DDD", Util.toJsonString(sendMap));
                    // On success the response is cast to BHCGorderMode001, whose FPDID goes into
                    // the at-who message.
                    DDSHNet.ddshReturnBackRepeal(sendMap, ddb.getGUID().toString(), new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);

                            BHCGorderMode001 mode = (BHCGorderMode001) object;

                            // Every branch below ends in finish() with RESULT_OK and tag true,
                            // either directly or inside the group-chat callbacks. The progress bar
                            // therefore stays up until the IM calls return.
                            if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                                // sendAtWhoMessage returns at once when BNTZ is null or empty, and
                                // its outcome does not affect finishing.
                                sendAtWhoMessage(ddb.getGUID(),mode.getFPDID(),my002Adapter.getTZNR(), my002Adapter.getBNTZ());

                                // 创建群组，添加机构中人员到群组
                                if (conversationInfo == null && isCreateChartGroup()) {
                                    createOrderGroup(ddb.getGUID().toString(), my002Adapter.getBNTZ());
                                } else if (conversationInfo != null && isAddMembersToGroup()) {
                                    addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId(), my002Adapter.getBNTZ());
                                } else {
                                    closeProgress();
                                    isChecking = false;
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("tag", true);
                                    intent.putExtras(bundle);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                // Same sequence as the ckfh_ssdd branch, using my004Adapter's TZNR
                                // and BNTZ.
                                sendAtWhoMessage(ddb.getGUID(),mode.getFPDID(),my004Adapter.getTZNR(), my004Adapter.getBNTZ());

                                // 创建群组，添加机构中人员到群组
                                if (conversationInfo == null && isCreateChartGroup()) {
                                    createOrderGroup(ddb.getGUID().toString(), my004Adapter.getBNTZ());
                                } else if (conversationInfo != null && isAddMembersToGroup()) {
                                    addMembersToGroup(ddb.getGUID().toString(), conversationInfo.getId(), my004Adapter.getBNTZ());
                                } else {
                                    closeProgress();
                                    isChecking = false;
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("tag", true);
                                    intent.putExtras(bundle);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }

                        // A failed approval keeps the screen open and only re-enables confirming.
                        @Override
                        public void onFailure(long status, String errorMsg) {
                            super.onFailure(status, errorMsg);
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
     * Shown by getGroupConversation once a conversation exists, and hidden again when an
     * EVENT_GROUP_MYSELF_QUIT event matches it.
     */
    FrameLayout layoutMessage;
    ImageView btnMessage;
    /**
     * Unread badge: counts above 99 show "99+", 1 to 99 show the number, and 0 hides it.
     */
    TextView tvUnreadCount;
    /**
     * The "type" extra. When it equals the orderOutCheck_daishenghe label, loading sends the ENTER
     * action and the left button or back key sends the CANCEL action.
     */
    private String typeTag = "";

    // section index -> number of rows in that section
    private Map<Integer, Integer> sectionPositionMap;
    private Context mContext;
    /**
     * Toggled opposite to touBu in loadMore: the header shows for the ckfh_ssdd label, and this
     * layout shows otherwise.
     */
    LinearLayout llContent;
    View xt;
    /**
     * Read from the ChartGroup extra of a requestCode 2 result and consulted after approval before
     * createOrderGroup is called.
     */
    private boolean isCreateChartGroup = false;//是否创建群聊
    /**
     * Read from the AddMembers extra of a requestCode 2 result. createOrderGroup and
     * addMembersToGroup check it again.
     */
    private boolean isAddMembersToGroup = false;//是否添加人员到群聊
    /**
     * Shared by both confirm dialogs, so a return and an approval cannot be sent at the same time.
     */
    private boolean isChecking = false;
    /**
     * Only one adapter is built per load. ckfh_ssdd with orderOutCheck_daishenghe gives 002
     * (editable), ckfh_ssdd otherwise gives 003, non-ckfh_ssdd with orderOutCheck_daishenghe gives
     * 004 (editable, setNoOperation), and anything else gives 005.
     */
    private DDSH003Adapter my003Adapter;
    private DDSH002Adaper my002Adapter;
    private DDSH004Adaper my004Adapter;
    private DDSH005Adapter my005Adapter;

    /**
     * Assigned only in getIntentValues from the arrKWSPB extra. On the fetch path it stays null
     * when passed to the adapters.
     */
    private ArrayList<KWSPB> arrKWSPB;
    /**
     * Parent order fetched by ZDDDID when the type is the ckfh_ssdd label and ZXFX is "0". The
     * header shows this order instead of ddb.
     */
    private DDB ddbFX;

    FGImageView imageView6;

    FGTextView tvDdlx, tvDdzt, tvCgs, tvDdh, tvXdrq, tvCgswz, tvDdztwz, tvDdhwz, tvXdrqwz;

    /**
     * Both warehouse lists come from a requestCode 20 result and are forwarded together with
     * selectedFpdmxbMap.
     */
    private ArrayList<CKCJModel> cangKuIDList;
    private ArrayList<CKCJModel> ckckSelectedList;

    /**
     * viewDidLoad must run before initView and initTobu, which use baseNavigationView and touBu.
     * The DDB extra then decides between the intent path and the network path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ddsh002);
        ButterKnife.bind(this);
        mContext = this;

        // Must be valid JSON for SiblingOrderDDB, because sibOrder is used without a check in
        // initView and initTobu.
        String sibOrderStr = getIntent().getStringExtra("SIBLING");
        Log.e(TAG,sibOrderStr);
        sibOrder = JsonUtils.fromJson(sibOrderStr, SiblingOrderDDB.class);
        YYMC = sibOrder.getYYMC();
        FWHTID = "";

        // May be null. Callers wrap it in Util.objectTostring before comparing.
        typeTag = getIntent().getStringExtra("type");

        viewDidLoad();
        initView();
        initTobu(sibOrder);
        if (getIntent().hasExtra("DDB")) {
            getIntentValues();
        } else {
            dataDidLoad();

        }
    }

    /**
     * Builds a throwaway DDB from seven sibOrder fields so that the header has content before the
     * full order loads. The local ddb shadows the field, which stays unchanged.
     */
    private void initTobu(SiblingOrderDDB sibOrder) {
        DDB ddb = new DDB();
        ddb.setYYMC(sibOrder.getYYMC());
        ddb.setYWXMC(sibOrder.getYWXMC());
        ddb.setPPMC(sibOrder.getPPMC());
        ddb.setSSLXMC(sibOrder.getSSLXMC());
        ddb.setSSMBMC(sibOrder.getSSMBMC());
        ddb.setGUID(sibOrder.getGUID());
        ddb.setCJSJ(sibOrder.getCJSJ());
        touBu.setDate(ddb);
        touBu.setDDID(Util.objectTostring(sibOrder.getGUID()));
        touBu.setDatezZt(titleTag);

    }

    /**
     * Intent path: each extra falls back to an empty value when absent. titleTag, the section map,
     * the header and the adapter are then built synchronously, except for the optional
     * parent-order header.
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

        // Set before the section map and adapter choice, both of which compare against it.
        titleTag = ddb.BGCGSTATE(2, mContext);
        // Needs ddb set, because the conversation lookup uses ddb's GUID.
        checkOrderHaveGroup();

        // The list section sits at a different key per layout. Example with 3 rows: ckfh_ssdd plus
        // orderOutCheck_daishenghe gives {0:1,1:1,2:1,3:3,4:1}, and neither condition gives
        // {0:1,1:3}. loadMore and onActivityResult depend on the same keys.
        if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
                sectionPositionMap.put(3, 1);
            } else {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, crkmxbList == null ? 0 : crkmxbList.size());
            }
        } else {
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, 1);
                sectionPositionMap.put(3, crkmxbList == null ? 0 : crkmxbList.size());
                sectionPositionMap.put(4, 1);
            } else {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
            }
        }

        // Same parent-order lookup as in dataDidLoad; the header is filled from the parent order
        // once the lookup returns.
        if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd)) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {
            Map<String, BigInteger> map = new HashMap<>();
            map.put("DDID", ddb.getZDDDID());
            ABSHttpCallback httpCallback = new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    // The header switches to the parent order when this returns, but its DDID
                    // stays the child order's GUID. Only onSuccess is handled, so on failure the
                    // header keeps the data set by initTobu.
                    DDModel006 model = (DDModel006) object;
                    ddbFX = model.getDDB();
                    touBu.setDate(ddbFX);
                    touBu.setDDID(Util.objectTostring(ddb.getGUID()));
                }
            };
            DDNet.chaXunDingDanXiangQingWithParams(null, map, httpCallback);
        } else {
            touBu.setDate(ddb);
        }
        touBu.setyingqangZt();
        // On this path the right button always stays hidden.
        baseNavigationView.getBtnRight().setVisibility(View.GONE);

        // Same four-way adapter choice as at the end of loadMore.
        if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                my004Adapter = new DDSH004Adaper(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                my004Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
                my004Adapter.setNoOperation();
                // The 004 adapter gets ddb.getSHJXSMC() as YYMC, while the 002 adapter gets the
                // sibOrder YYMC.
                my004Adapter.setYYMC(ddb.getSHJXSMC());
                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                sectionListView.setAdapter(my004Adapter, view);
            } else {
                my005Adapter = new DDSH005Adapter(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                // The return reason is shown only when titleTag equals the recheckRefuse label.
                if (titleTag.equals(getString(R.string.recheckRefuse))) {
                    my005Adapter.isShowReturnReason(true);
                } else {
                    my005Adapter.isShowReturnReason(false);
                }
                my005Adapter.setNoOperation();
                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                sectionListView.setAdapter(my005Adapter, view);
            }
        } else {
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                my002Adapter = new DDSH002Adaper(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                my002Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                sectionListView.setAdapter(my002Adapter, view);
                my002Adapter.setYYMC(YYMC);
            } else {
                my003Adapter = new DDSH003Adapter(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                if (titleTag.equals(getString(R.string.recheckRefuse))) {
                    my003Adapter.isShowReturnReason(true);
                } else {
                    my003Adapter.isShowReturnReason(false);
                }
                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                sectionListView.setAdapter(my003Adapter, view);
            }
        }
    }

    /**
     * Looks up the three views that the rest of onCreate needs. The title bar id comes from the
     * com.ixrirex.firstgrid_android R class.
     */
    private void viewDidLoad() {
        sectionListView = (SectionListView) findViewById(R.id.slv_ssph002);

        touBu = (shouShuDingDanTouBu) findViewById(R.id.toubu);

        baseNavigationView = (BaseTitleBarView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
    }

    /**
     * Network path: fetch the order by sibOrder's DDID, then run the group lookup, the optional
     * ENTER action, the optional parent fetch, loadMore and the license check. Only onSuccess is
     * handled, so a failed fetch leaves ddb null.
     */
    private void dataDidLoad() {
        baseNavigationView.getBtnRight().setVisibility(View.GONE);

        Map<String, BigInteger> map = new HashMap<>();
        map.put("DDID", sibOrder.getDDID());
        ABSHttpCallback httpCallback = new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                DDModel006 model = (DDModel006) object;
                ddb = model.getDDB();
                checkOrderHaveGroup();
                // Sends ENTER_ORDER_CHECK_PAGE, which holds isSendingAction true until its
                // response arrives.
                if (Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe))){
                    startOrderOperateAction();
                }
                // Same parent-order condition as getIntentValues. Here loadMore waits for the
                // parent so the header gets ddbFX.
                if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd)) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {
                    Map<String, BigInteger> map1 = new HashMap<>();
                    map1.put("DDID", ddb.getZDDDID());
                    ABSHttpCallback httpCallback = new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            DDModel006 model = (DDModel006) object;
                            ddbFX = model.getDDB();
                            // map still holds sibOrder's DDID. loadMore reuses it as the parameter
                            // map of its second CRKNet call.
                            loadMore(map,  ddbFX);
                        }
                    };
                    DDNet.chaXunDingDanXiangQingWithParams(null, map1, httpCallback);
                } else {
                    loadMore(map,  ddb);
                }
                // Only this path starts the license check while loading. On the intent path the
                // first approve or right-button tap finds Default and starts it.
                checkOrderPartnerLicense(ddb.getGUID().toString());
            }
        };
        DDNet.chaXunDingDanXiangQingWithParams(null, map, httpCallback);
    }

    /**
     * Written by checkOrderPartnerLicense and read by onThroughClick and onRightClick. Only Valid
     * lets those actions proceed.
     */
    private CheckPartnerLicenseState checkOrderPartnerState = CheckPartnerLicenseState.Default;
    private String checkOrderPartnerMsg = "";

    /**
     * Default means not checked or retryable, Checking means a request is in flight, Valid means
     * the check succeeded, and Invalid means it failed with checkOrderPartnerMsg.
     */
    enum CheckPartnerLicenseState
    {
        Default,
        Checking,
        Valid,
        Invalid
    }

    /**
     * Sets Checking before the request, so taps during the request are refused. Success gives
     * Valid. Failure with status 999 returns to Default so a later tap retries, and any other
     * status gives Invalid with the error text, where null becomes "".
     */
    private void checkOrderPartnerLicense(String orderId) {
        checkOrderPartnerState = CheckPartnerLicenseState.Checking;
        DDSHNet.CheckPartnerLicense(orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                checkOrderPartnerState = CheckPartnerLicenseState.Valid;
            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
                // Only status 999 leaves the state retryable.
                if (status == 999) {
                    checkOrderPartnerState = CheckPartnerLicenseState.Default;
                } else {
                    checkOrderPartnerState = CheckPartnerLicenseState.Invalid;
                    checkOrderPartnerMsg = errorMsg == null ? "" : errorMsg;
                }
            }
        });
    }

    /**
     * Looks up the order's conversation. A null result or an empty id leaves conversationInfo
     * null, so the approval path may create a group.
     */
    private void checkOrderHaveGroup() {
        IMNet.getConversationIdByOrderId(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null)
                    return;
                ConversationInfoModel model = (ConversationInfoModel) object;
                if (TextUtils.isEmpty(model.getId())) {
                    return;
                }
                conversationInfo = model;
                baseNavigationView.setBtnExpandVisibility(View.VISIBLE);
                // The conversation itself is fetched only when InGroup is "1". Otherwise only the
                // expand button is shown.
                if (Util.objectTostring(model.getInGroup()).equals("1")) {
                    getGroupConversation();
                }
            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }
        });
    }

    /**
     * Takes the first conversation returned for the order. An empty or null list leaves
     * conversation null and the message button hidden.
     */
    private void getGroupConversation() {
        IMNet.getConversationForOrderDetail(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null) {
                    return;
                }
                ConversationModel model = (ConversationModel) object;
                if (model == null || model.getList() == null || model.getList().size() == 0) {
                    return;
                }
                // Called only once a conversation exists. onReceiveEvent ignores every event while
                // conversation is null.
                receiveEvent();
                conversation = model.getList().get(0);
                layoutMessage.setVisibility(View.VISIBLE);
                // Example: 150 unread shows "99+", 7 shows "7", and 0 hides the badge.
                if (conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else if (conversation.getUnreadMessageCount() > 0){
                    tvUnreadCount.setText(conversation.getUnreadMessageCount() + "");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }
        });
    }

    /**
     * Handles three event codes, and only after both conversation and ddb are set. The two push
     * events refetch the unread count, and the quit event drops the conversation.
     */
    @Override
    protected void onReceiveEvent(int code, BaseEvent<?> event) {
        super.onReceiveEvent(code, event);
        if (conversation == null || ddb == null)
            return;
        // The quit event compares conversation ids as strings, so a null id on either side becomes
        // comparable.
        if (code == EVENT_GROUP_MYSELF_QUIT) {
            RefreshConversationEvent data = (RefreshConversationEvent) event.getData();
            if (data == null) {
                return;
            }
            if (Util.objectTostring(data.getConversationId()).equals(Util.objectTostring(conversation.getConversationId()))) {
                // Afterward conversation is null, so later events stop at the first guard until
                // another conversation is loaded.
                getDisposables().clear();
                this.conversation = null;
                layoutMessage.setVisibility(View.GONE);
            }
        } else if (code == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            AllNewMessageEvent data = (AllNewMessageEvent) event.getData();
            if (data == null)
                return;
            if (data.getTargetId().equals(conversation.getTargetId())) {
                refreshUnread(ddb.getGUID().toString());
            }
        } else if (code == EVENT_CONVERSATION_CHAT_PUSH_INFO) {
            RefreshConversationEvent data = (RefreshConversationEvent) event.getData();
            if (data == null)
                return;
            if (data.getConversationId().equals(conversation.getConversationId())) {
               refreshUnread(ddb.getGUID().toString());
            }
        }
    }

    /**
     * Refetches the unread count for the order and applies the same badge rule as
     * getGroupConversation.
     */
    private void refreshUnread(String orderId) {
        IMNet.getUnreadMessageCountForOrderDetail(orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null) {
                    return;
                }
                ConversationModel model = (ConversationModel) object;
                // The badge is updated only when exactly one conversation comes back. Any other
                // count leaves it as it was.
                if (model.getList() == null || model.getList().size() != 1) {
                    return;
                }
                ConversationModel.Conversation conversation = model.getList().get(0);
                if (conversation.getUnreadMessageCount() > 99) {
                    tvUnreadCount.setText("99+");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else if (conversation.getUnreadMessageCount() > 0){
                    tvUnreadCount.setText(conversation.getUnreadMessageCount() + "");
                    tvUnreadCount.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadCount.setText("");
                    tvUnreadCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }
        });
    }

    /**
     * Fills the header, the info rows and the right button from ddb, using ddbFX only for the
     * header. It sets an initial section map, then chains two CRKNet calls; the adapter is built
     * inside the second callback.
     */
    private void loadMore(Map<String, BigInteger> map,   DDB ddbFX) {
        Context mContext = this.mContext;
        // Must be set before the section map and the nested callbacks, which all compare against
        // it.
        titleTag = ddb.BGCGSTATE(2, mContext);

        touBu.setDate(ddbFX);
        touBu.setDDID(Util.objectTostring(ddb.getGUID()));
        touBu.setDatezZt(titleTag);
        touBu.setDDLX(DDLXText(ddb.getDDLX()));
        touBu.setImage(DDLXTB(ddb.getDDLX()));
        touBu.setDDLXColor(DDLXColor(ddb.getDDLX()));

        // These rows are filled on every load, although llContent is visible only for types other
        // than ckfh_ssdd.
        tvDdh.setText(String.valueOf(ddb.getGUID()));
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvCgs.setText(ddb.getCJJXSMC());
        imageView6.setImageResource(DDLXTB(ddb.getDDLX()));
        tvDdlx.setText(DDLXText(ddb.getDDLX()));
        tvDdlx.setTextColor(DDLXColor(ddb.getDDLX()));
        tvDdzt.setText(titleTag);


        // Exactly one of the header and llContent is visible.
        if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
            touBu.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        } else {
            touBu.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }

        // Both styling blocks below restyle the right button. Its final visibility is decided by
        // the titleTag check after them, which overrides the visibility set here.
        if (!"2".equals(ddb.getCKZT())) {
            FGTextView textViewB = baseNavigationView.getBtnRight();
            textViewB.setVisibility(View.VISIBLE);
            textViewB.setBackground(getDrawable(R.drawable.roundbuttonshape));
            textViewB.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
            ViewGroup.LayoutParams params = textViewB.getLayoutParams();

            textViewB.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textViewB.setPadding(0, 0, 0, 0);
            params.width = Util.dp2px(44);
            params.height = Util.dp2px(22);

            textViewB.setVisibility(View.GONE);
        }


        // Styles the button at 44x22 dp when ZDLX is empty.
        if (TextUtils.isEmpty(ddb.getZDLX())) {
            FGTextView textViewB = baseNavigationView.getBtnRight();
            textViewB.setBackground(getDrawable(R.drawable.roundbuttonshape));
            textViewB.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
            ViewGroup.LayoutParams params = textViewB.getLayoutParams();

            textViewB.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textViewB.setPadding(0, 0, 0, 0);
            params.width = Util.dp2px(44);
            params.height = Util.dp2px(22);

            textViewB.setVisibility(View.VISIBLE);
        } else {
            baseNavigationView.getBtnRight().setVisibility(View.GONE);
        }

        // Final rule: the right button is visible only when titleTag equals the
        // orderOutCheck_daishenghe label.
        if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
            baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        } else {
            baseNavigationView.getBtnRight().setVisibility(View.GONE);
        }

        // On the fetch path crkmxbList is usually still null here, so the list section starts at 0
        // rows and is corrected by the first response below.
        if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
                sectionPositionMap.put(3, 1);
            } else {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, crkmxbList == null ? 0 : crkmxbList.size());
            }
        } else {
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, 1);
                sectionPositionMap.put(3, crkmxbList == null ? 0 : crkmxbList.size());
                sectionPositionMap.put(4, 1);
            } else {
                sectionPositionMap = new HashMap<>();
                sectionPositionMap.put(0, 1);
                sectionPositionMap.put(1, 1);
                sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
            }
        }

        // First request: the detail summary for this order, with GUID, DDLX and CKRK "0".
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("GUID", ddb.getGUID());
        sendMap.put("DDLX", ddb.getDDLX());
        sendMap.put("CKRK", "0");

        // Stores the returned rows and rewrites the row count at the list-section key chosen
        // above. Keys 2/1/3/2 match the four layouts. Example: a non-ckfh_ssdd order in the
        // orderOutCheck_daishenghe state with 4 rows sets key 2 to 4.
        ABSHttpCallback hsDMCallback = new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                CRKModel016 model = (CRKModel016) object;
                crkmxbList = model.getCRKMXB();
                // The branch order mirrors the section map so that the correct key is overwritten.
                if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                        sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
                    } else {
                        sectionPositionMap.put(1, crkmxbList == null ? 0 : crkmxbList.size());
                    }
                } else {
                    if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                        sectionPositionMap.put(3, crkmxbList == null ? 0 : crkmxbList.size());
                    } else {
                        sectionPositionMap.put(2, crkmxbList == null ? 0 : crkmxbList.size());
                    }
                }
                // Second request: CKRK "0" in the body and the DDID map as the second argument.
                // The adapter is built only after this call succeeds.
                Map<String, Object> sendMap = new HashMap<>();
                sendMap.put("CKRK", "0");
                // Identical adapter choice to getIntentValues, now using the row list fetched
                // above.
                ABSHttpCallback hsDMCallback = new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                                my004Adapter = new DDSH004Adaper(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                                my004Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
                                my004Adapter.setNoOperation();
                                my004Adapter.setYYMC(ddb.getSHJXSMC());
                                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                                sectionListView.setAdapter(my004Adapter, view);
                            } else {
                                my005Adapter = new DDSH005Adapter(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                                if (titleTag.equals(getString(R.string.recheckRefuse))) {
                                    my005Adapter.isShowReturnReason(true);
                                } else {
                                    my005Adapter.isShowReturnReason(false);
                                }
                                my005Adapter.setNoOperation();
                                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                                sectionListView.setAdapter(my005Adapter, view);
                            }
                        } else {
                            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                                my002Adapter = new DDSH002Adaper(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                                my002Adapter.setDdshAdapterClickListener(ddshAdapterClickListener);
                                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                                sectionListView.setAdapter(my002Adapter, view);
                                my002Adapter.setYYMC(YYMC);
                            } else {
                                my003Adapter = new DDSH003Adapter(sectionPositionMap, DDSH010.this, ddb, crkmxbList, arrKWSPB, FWHTID);
                                if (titleTag.equals(getString(R.string.recheckRefuse))) {
                                    my003Adapter.isShowReturnReason(true);
                                } else {
                                    my003Adapter.isShowReturnReason(false);
                                }
                                FrameLayout view = (FrameLayout) findViewById(R.id.section_container);
                                sectionListView.setAdapter(my003Adapter, view);
                            }
                        }
                    }
                };
                CRKNet.churukudanLiebiaoChaxun(sendMap, map, hsDMCallback);
            }
        };
        CRKNet.huoquchurukushangpinxiangqinghuizong(sendMap, null, hsDMCallback);
    }

    /**
     * Requires sibOrder, since CLJD is read without a check. CLJD "U" gives an 80 dp sub-right
     * button, and any other value gives a 120 dp one with the longer label and sets isCanReturn.
     */
    private void initView() {
        FGTextView textView = baseNavigationView.getBtnSubRight();
        textView.setBackground(getDrawable(R.drawable.roundbuttonshape));
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));

        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams params = baseNavigationView.getBtnSubRight().getLayoutParams();
        params.height = Util.dp2px(22);
        if (sibOrder.getCLJD().equals("U")) {
            params.width = Util.dp2px(80);
            baseNavigationView.showSubRightBtn("同级转单");
        } else {
            params.width = Util.dp2px(120);
            isCanReturn = true;
            baseNavigationView.showSubRightBtn("同级转单退回");
        }
        // The sub-right button opens DDSH011 for this order and does nothing while ddb is still
        // null.
        baseNavigationView.setOnTitleBarSubRightCallback(new BaseTitleBarView.OnTitleBarSubRightBtnCallback() {
            @Override
            public void onSubRightClick() {
                if (ddb == null) {
                    return;
                }
                Intent intent = new Intent(DDSH010.this, DDSH011.class);
                intent.putExtra("DDID", ddb.getGUID().toString());
                startActivity(intent);
            }
        });

        baseNavigationView.setTitleGravity(Gravity.LEFT);
        // Left closes at once unless typeTag equals the orderOutCheck_daishenghe label. In that
        // case cancelOrderOperateAction finishes in its callback instead.
        baseNavigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                if (Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe))) {
                    cancelOrderOperateAction();
                    return;
                } else {
                    finish();
                }
            }

            // Guards run in order: pending operate action, then non-empty FWHTID, then the license
            // state. Only after all pass does DDSH009 open with DDID, YYMC and FWHTID.
            @Override
            public void onRightClick() {
                if (isSendingAction)
                    return;
                if (!StringUtils.isEmpty(FWHTID)) {
                    ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    return;
                }

                if (checkOrderPartnerState == CheckPartnerLicenseState.Default) {
                    ToastUtil.showToast("正在校验订单合作伙伴证照");
                    checkOrderPartnerLicense(ddb.getGUID().toString());
                    return;
                } else if (checkOrderPartnerState == CheckPartnerLicenseState.Checking) {
                    ToastUtil.showToast("正在校验订单合作伙伴证照");
                    checkOrderPartnerLicense(ddb.getGUID().toString());
                    return;
                } else if (checkOrderPartnerState == CheckPartnerLicenseState.Invalid) {
                    ToastUtil.showToast(checkOrderPartnerMsg);
                    return;
                }

                Intent intent = new Intent(DDSH010.this, DDSH009.class);
                intent.putExtra("DDID", ddb.getGUID().toString());
                intent.putExtra("YYMC", YYMC);
                intent.putExtra("FWHTID", FWHTID);
                startActivity(intent);
            }

            // The popup is created on first use at 3/8 of the screen width and 120 dp high, and is
            // reused after that.
            @Override
            public void onExpandClick() {
                if (isSendingAction) {
                    return;
                }
                if (popupWindow == null) {
                    popupWindow = new OrderConversationDetailPopupWindow(DDSH010.this, DensityUtil.getScreenW(DDSH010.this) * 3 / 8, DensityUtil.dip2px(DDSH010.this, 120));
                }
                popupWindow.showAsDropDown(baseNavigationView.getBtnExpand(), 0, 0, Gravity.RIGHT);
                // The listener is set again on every open. The selected position is passed on with
                // the order number from tvDdh.
                popupWindow.setOnItemSelectedListener(new OrderConversationDetailPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        String orderNum = tvDdh.getText().toString().trim();
                        popupWindow.startActivity(DDSH010.this, orderNum, position);
                    }
                });

            }
        });
        tvCgswz.setText(getString(R.string.Buyer1));
        // Opens the chat only once getGroupConversation has set conversation, and is ignored while
        // an operate action is pending.
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * In the orderOutCheck_daishenghe type, back sends the CANCEL action and skips super, so the
     * default back handling does not run here. The activity closes in the cancel callback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && Util.objectTostring(typeTag).equals(getString(R.string.orderOutCheck_daishenghe)) ) {
            cancelOrderOperateAction();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Read after approval to decide whether to call createOrderGroup. The value comes from the
     * last requestCode 2 result.
     */
    public boolean isCreateChartGroup() {
        return isCreateChartGroup;
    }

    /**
     * Checked both before choosing addMembersToGroup and again inside createOrderGroup and
     * addMembersToGroup.
     */
    public boolean isAddMembersToGroup() {
        return isAddMembersToGroup;
    }

    /**
     * Fire-and-forget notice to the selected users, with both callbacks empty. Nothing is sent
     * when users is null or empty, and module and business ids are fixed.
     */
    private void sendAtWhoMessage(BigInteger orderId,BigInteger FPDID, String content, List<BigInteger> users) {
        if (users == null || users.size() <= 0) {
            return;
        }

        AtWhoModel model = new AtWhoModel();
        model.setAppName("bff");
        model.setModuleId(new BigInteger("10002"));
        model.setBusinessId(new BigInteger("10008"));
        model.setObjectId(orderId);
        model.setContent(content);
        model.setObjectType("1");
        model.setToUsers(users);
        model.setOperateType("1");
        // The FPDID from the approval response is used as distributionId, and a fixed value is
        // used when it is null.
        if (FPDID!=null){
            AtWhoModel.ObjectData objectData=new AtWhoModel.ObjectData();
            objectData.setDistributionId(FPDID);
            model.setObjectData(objectData);
        }else{
            AtWhoModel.ObjectData objectData=new AtWhoModel.ObjectData();
            objectData.setDistributionId(new BigInteger("1234567890"));
            model.setObjectData(objectData);
        }

        IMNet.sendAtWhoMessage(model, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);

            }
        });
    }

    /**
     * Creates the order's group conversation with an empty member list. Every outcome ends in
     * finish() with RESULT_OK, because the approval has already succeeded when this runs.
     */
    private void createOrderGroup(String orderId, List<BigInteger> users) {
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A null result finishes without posting any refresh event.
                if (object == null) {
                    closeProgress();
                    isChecking = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag", true);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
                CreateConversationResultModel model = (CreateConversationResultModel) object;
                // Without the add-members flag, the new id is announced and the screen closes.
                // With it, members are added first.
                if (!isAddMembersToGroup()) {
                    RefreshConversationEvent data = new RefreshConversationEvent();
                    data.setConversationId(model.getId().toString());
                    // Posted on RxBus with the chat push code, whereas addMembersToGroup posts its
                    // event through RxEventBusProcess.
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, data));
                    closeProgress();
                    isChecking = false;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag", true);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
                addMembersToGroup(orderId, model.getId().toString(), users);
            }

            // Creation failure still returns RESULT_OK, because the approval itself went through.
            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
                closeProgress();
                isChecking = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("tag", true);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
    }

    /**
     * Adds the approval's notified users to the conversation. Every path posts a
     * RefreshConversationEvent for the conversation and finishes with RESULT_OK.
     */
    private void addMembersToGroup(String orderId, String conversationId, List<BigInteger> users) {
        // With the flag off, or with no users, the call is skipped but the refresh event and
        // finish still happen.
        if (!isAddMembersToGroup()||users==null || users.size() == 0) {
            RefreshConversationEvent data = new RefreshConversationEvent();
            data.setConversationId(conversationId);
            RxEventBusProcess.getSingletonInstance().post(data);
            closeProgress();
            isChecking = false;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("tag", true);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // Converts the ids to strings for the IM call. Example: users [5, 12] become {"5", "12"}.
        List<String> list = new ArrayList<>();
        for (BigInteger user: users) {
            list.add(user.toString());
        }
        String[] ids = new String[list.size()];
        list.toArray(ids);
        IMNet.addIntoGroupChat(conversationId, ids, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                RefreshConversationEvent data = new RefreshConversationEvent();
                data.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(data);
                closeProgress();
                isChecking = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("tag", true);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            // Failure follows the same finish path as success, so the screen always closes after
            // approval.
            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
                RefreshConversationEvent data = new RefreshConversationEvent();
                data.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(data);
                closeProgress();
                isChecking = false;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("tag", true);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Request codes: 1 with RESULT_OK scrolls, 1 with resultCode 2 sets the leave message, 2 sets
     * at-who users, 20 sets the warehouse selection, and 10 or 30 closes on isSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "result" picks the section to scroll to.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("result")) {
                int pos = data.getExtras().getInt("result");
                // The offset is the sum of the preceding section sizes. Example with
                // {0:1,1:1,2:1,3:3,4:1}: pos 0 gives 1, pos 1 gives 2, pos 2 gives 3, and any
                // other value gives 1+1+1+3+1 = 7.
                if (pos == 0) {
                    sectionListView.setSelectionFromTop(sectionPositionMap.get(0), 1);
                } else if (pos == 1) {
                    sectionListView.setSelectionFromTop(sectionPositionMap.get(0) + sectionPositionMap.get(1), 1);
                } else if (pos == 2) {
                    sectionListView.setSelectionFromTop(sectionPositionMap.get(0) + sectionPositionMap.get(1)
                            + sectionPositionMap.get(2), 1);
                } else {
                    sectionListView.setSelectionFromTop(sectionPositionMap.get(0) + sectionPositionMap.get(1)
                            + sectionPositionMap.get(2) + sectionPositionMap.get(3) + 1, 1);
                }
            }
        }

        // The selection reaches an adapter only in the orderOutCheck_daishenghe state, and only
        // the editable adapter that was built receives it.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            ckckSelectedList = (ArrayList<CKCJModel>) data.getExtras().get("data");
            cangKuIDList = (ArrayList<CKCJModel>) data.getExtras().getSerializable("cangKuIDList");
            selectedFpdmxbMap = (HashMap<String, ArrayList<YZD_FPDMXB>>) data.getExtras().getSerializable("selectedFpdmxbMap");
            Log.e("DDDD", "ckckSelectedList: " + (ckckSelectedList == null ? 0 : ckckSelectedList.size()) + ", cangKuIDList: "
                    + (cangKuIDList == null ? 0 : cangKuIDList.size()) + ", spSize: " + (selectedFpdmxbMap == null ? 0 : selectedFpdmxbMap.size()));
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (my004Adapter != null) {
                        my004Adapter.setXnckb(ckckSelectedList, cangKuIDList, selectedFpdmxbMap);
                    }
                } else {
                    if (my002Adapter != null) {
                        my002Adapter.setXnckb(ckckSelectedList, cangKuIDList, selectedFpdmxbMap);
                    }
                }
            }
        }

        // Code 10 is handled whatever the result code; code 30 needs RESULT_OK. A null intent or a
        // missing extra counts as not successful.
        if (requestCode == 10 || (requestCode == 30 && resultCode == RESULT_OK)) {
            boolean isSuccess = data != null && data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("tag", true);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        // objectTostring output is checked again so that leaveWord is never null.
        if (requestCode == 1 && resultCode == 2) {
            leaveWord = Util.objectTostring(data.getStringExtra("data"));
            leaveWord = leaveWord == null ? "" : leaveWord;
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (my004Adapter != null) {
                        my004Adapter.setLeaveMsg(leaveWord);
                    }
                } else {
                    if (my002Adapter != null) {
                        my002Adapter.setLeaveMsg(leaveWord);
                    }
                }
            }
        }

        // Stores both group flags before building the at-who text, so that approval later sees the
        // flags from this selection.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);

            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            StringBuffer textBuffer = new StringBuffer("");
            List<BigInteger> list = new ArrayList<>();
            // Example: users named A and B give the text "@A@B" and the id list [idA, idB], each
            // id rebuilt from its long value.
            for (YHB item : arrSelectData){
                textBuffer.append("@" + item.getYHXM());
                list.add(BigInteger.valueOf(item.getGUID().longValue()));
            }
            // As with the other results, only the editable adapter in the orderOutCheck_daishenghe
            // state receives the users.
            if (titleTag.equals(getString(R.string.orderOutCheck_daishenghe))) {
                if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (my004Adapter != null) {
                        my004Adapter.setAtWho(textBuffer.toString(), list);
                    }
                } else {
                    if (my002Adapter != null) {
                        my002Adapter.setAtWho(textBuffer.toString(), list);
                    }
                }
            }
        }
    }

    /**
     * Last user selection from a requestCode 2 result, exposed through getArrSelectData.
     */
    private ArrayList<YHB> arrSelectData;

    public ArrayList<YHB> getArrSelectData() {
        return arrSelectData;
    }

    /**
     * Created lazily by onExpandClick.
     */
    private OrderConversationDetailPopupWindow popupWindow = null;

    /**
     * True while the ENTER or CANCEL action is in flight. It blocks the dialogs, the right and
     * expand buttons, the message button and a second cancel.
     */
    public boolean isSendingAction = false;

    public boolean isSendingAction() {
        return isSendingAction;
    }

    /**
     * Reports that the page was entered, with a payload of orderId set to the order GUID. The flag
     * is cleared on either outcome, after which the actions are unblocked.
     */
    private void startOrderOperateAction() {
        if (ddb == null) {
            return;
        }
        isSendingAction = true;
        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10002"));
        action.setBusinessId(new BigInteger("10008"));
        action.setType("1");
        action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.ENTER_ORDER_CHECK_PAGE.name());
        Map<String, Object> payLoad = new HashMap<>();
        payLoad.put("orderId", ddb.getGUID());
        action.setPayload(payLoad);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                isSendingAction = false;
            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
                isSendingAction = false;
            }
        });
    }

    /**
     * Reports leaving the page, then finishes whether or not the call succeeds. A second call
     * while one is pending returns at once, so repeated back presses send one action.
     */
    private void cancelOrderOperateAction() {
        if (ddb == null) {
            return;
        }
        if (isSendingAction) {
            return;
        }
        isSendingAction = true;
        com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction action = new com.ixrirex.firstgrid.im.api.DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10002"));
        action.setBusinessId(new BigInteger("10008"));
        action.setType("1");
        action.setAction(com.ixrirex.firstgrid.im.api.DDNet.Action.CANCEL_ORDER_CHECK_PAGE.name());
        Map<String, Object> payLoad = new HashMap<>();
        payLoad.put("orderId", ddb.getGUID());
        action.setPayload(payLoad);
        com.ixrirex.firstgrid.im.api.DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                finish();
            }

            @Override
            public void onFailure(long status, String errorMsg) {
                super.onFailure(status, errorMsg);
                finish();
            }
        });
    }

    /**
     * Maps the type code to an icon: "0", "2", "3" and "5" each have their own icon, "7" and "8"
     * share one, and any other value, including null or "1", gets the default icon.
     */
    public int DDLXTB(String str) {
        if ("0".equals(str)) {
            return R.drawable.icon_wlfh_ph;
        } else if ("2".equals(str)) {
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(str)) {
            return R.drawable.icon_wlfh_jh;
        } else if ("5".equals(str)) {
            return R.drawable.icon_jscg_dd;
        } else if ("7".equals(str) || "8".equals(str)) {
            return R.drawable.tbdd_icon;
        } else {
            return R.drawable.icon_wlfh_bh;
        }
    }

    /**
     * Same code branches as DDLXTB. Many decisions in this activity compare the result with the
     * ckfh_ssdd label, which is what code "2" returns.
     */
    public String DDLXText(String str) {
        if ("0".equals(str)) {
            return getString(R.string.phdd);
        } else if ("2".equals(str)) {
            return getString(R.string.ckfh_ssdd);
        } else if ("3".equals(str)) {
            return getString(R.string.jhdd);
        } else if ("5".equals(str)) {
            return getString(R.string.jsdd);
        } else if ("7".equals(str) || "8".equals(str)) {
            return getString(R.string.FlittingOrder);
        } else {
            return getString(R.string.ckfh_bhdd);
        }
    }

    /**
     * Same branches as DDLXTB, giving the color used for the type label in loadMore. Unknown codes
     * and null get the forth color.
     */
    public int DDLXColor(String str) {
        if ("0".equals(str)) {
            return getResources().getColor(R.color.second);
        } else if ("2".equals(str)) {
            return getResources().getColor(R.color.colorTuiHuiBtn);
        } else if ("3".equals(str)) {
            return getResources().getColor(R.color.purple);
        } else if ("5".equals(str)) {
            return getResources().getColor(R.color.consignment);
        } else if ("7".equals(str) || "8".equals(str)) {
            return getResources().getColor(R.color.colorDiaoBoDingDan);
        } else {
            return getResources().getColor(R.color.forth);
        }
    }

}
