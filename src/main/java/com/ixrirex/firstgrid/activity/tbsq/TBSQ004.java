/*
 * Builds and submits a goods request for one chosen target warehouse (drckCKB). The user picks the
 * warehouse, a delivery date, a remark, message text and users to notify in child screens, picks
 * goods in another screen, and then edits each goods row's quantity. Each child screen reports
 * back through onActivityResult, which updates the shared fields (drckCKB, goodList,
 * arrSelectData, the two group flags) and rebuilds the rows in llAdd so that their child order
 * matches goodList. showResult recomputes total after every quantity change, and doFinish will not
 * submit while it is zero. Submitting runs a chain of callbacks: fetch receive addresses, submit
 * DDB, TZ and the SP list, send the @ message, then optionally create a conversation and add
 * members. isConfirming blocks a second submit until that chain ends.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.tbsh.TBSH005;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.TBSQNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * One screen that holds all of the form state in fields and only talks to the server from doFinish
 * and the helpers that doFinish reaches.
 */
public class TBSQ004 extends BaseActivity {
    FGTextView btnAddGoods;
    FGTextView tvKindGood;
    RelativeLayout layoutAddGoods;
    LinearLayout llAddGood;
    LinearLayout llAdd;
    NestedScrollView nestedScrollView;
    BaseNavigationView navigationView;
    EditText etSearch;

    FGTextView tvDrckValue; // 调入仓库
    FGTextView tvDcckValue; // 调出仓库

    FGTextView tv_remark_value; // 订单备注(备注) 参数DDMS
    FGTextView tvYqsdrqValue; // 要求送达日期
    FGTextView tvLiuyanValue; // 留言
    FGTextView tvAtwhoValue; // AT人员

    /**
     * Users picked in GTYW002 (request 30). This list is read by sendAtWhoMessage and
     * addMembersToGroup, and it is passed back to the picker when the picker is opened again.
     */
    private ArrayList<YHB> arrSelectData = new ArrayList<>();
    /**
     * Sum of getNumber() over goodList, cached by showResult. doFinish refuses to submit when it
     * is 0, so this value has to be refreshed after every quantity change.
     */
    private int total = 0;
    /**
     * Selected target warehouse. It is set and cleared together with tvDrckValue's text, so the
     * empty-text checks elsewhere also mean that this field is null.
     */
    private CKB drckCKB = null;
    /**
     * Goods with a non-zero quantity at the time the picker returned, in the same order as the
     * rows in llAdd. Quantities in this list can later be edited down to 0.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>();
    /**
     * Warehouse list that the TBSH005 picker returned last time. It is handed back to the picker
     * on the next request 20.
     */
    private ArrayList<CKB> drckCangKuIDList;
    /**
     * Full list returned by the goods picker, zero-quantity entries included. It is cleared
     * whenever the warehouse changes.
     */
    private ArrayList<GoodItem> goodListMore = new ArrayList<>();
    /**
     * Milliseconds chosen in the date picker. It stays null until a date is picked, and doFinish
     * blocks submission before that through the tvYqsdrqValue text check.
     */
    private BigInteger dhrq_time;
    private boolean isCreateChartGroup = false; // 是否创建聊天群
    private boolean isAddMembersToGroup = false; // 是否把人员换入聊天群
    /**
     * Always this activity. The anonymous callbacks use it for resources and cast it back to
     * TBSQ004 for the dialog button.
     */
    private Context mContext;
    /**
     * Network callbacks check this flag first, so that a reply arriving after onDestroy touches no
     * views.
     */
    private boolean isActivityAlive = false;

    // 当前搜索高亮的商品行
    private LinearLayout parent;

    /**
     * Tells onActivityResult which field a request-1 result belongs to: 0 means the message text
     * (tvLiuyanValue) and 1 means the remark (tv_remark_value). Both launches share request code
     * 1.
     */
    private int signTag;

    /**
     * Set when doFinish starts a submission. Every callback path that ends the chain while the
     * activity is alive clears it again.
     */
    private boolean isConfirming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbsq004);
        // Binding must come before initUI, because initUI calls methods on navigationView,
        // tvKindGood and etSearch straight away.
        ButterKnife.bind(this);

        // Set before any request can be started, so that callbacks from this instance see the
        // activity as alive.
        isActivityAlive = true;
        mContext = this;

        initUI();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Wires the navigation bar and the goods-number search box. The search box works only on rows
     * that already exist in llAdd.
     */
    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right-hand navigation button is the submit action.
                doFinish();
            }
        });

        // Starts the summary as zero kinds and zero pieces, the same text that showResult writes
        // for an empty goodList.
        tvKindGood.setText("0" + getString(R.string.kindOfGood) + "0" + getString(R.string.piece));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Highlights the row whose goods number equals the typed text exactly. It relies on
            // llAdd child i showing goodList item i, as the request-3 branch builds them. Each
            // item that does not match repaints the previously highlighted row (parent) in normal
            // colours, so text that matches nothing leaves no row highlighted. For example, if the
            // typed text equals item 2's getNo() as a string, the scan resets the old row and
            // paints llAdd child 2 blue with white text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = String.valueOf(s);
                int index = -1;
                for (GoodItem goodItemTag : goodList) {
                    ++index;

                    if (!s1.equals(String.valueOf(goodItemTag.getNo()))) {
                        if (parent != null) {
                            parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            TextView tvUp = (TextView) parent.findViewById(R.id.tv_up);
                            TextView tvMiddle = (TextView) parent.findViewById(R.id.tv_middle);
                            TextView tvBottom = (TextView) parent.findViewById(R.id.tv_bottom);

                            TextView tvMinus = (TextView) parent.findViewById(R.id.tv_minus);
                            TextView tvPlus = (TextView) parent.findViewById(R.id.tv_plus);


                            tvUp.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tvMiddle.setTextColor(mContext.getResources().getColor(R.color.black));
                            tvBottom.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                            tvPlus.setTextColor(mContext.getResources().getColor(R.color.blue));
                        }
                        continue;
                    }

                    // The old highlight is reset before the new one is painted; otherwise two rows
                    // could show the blue state at once.
                    if (parent != null) {
                        parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        TextView tvUp = (TextView) parent.findViewById(R.id.tv_up);
                        TextView tvMiddle = (TextView) parent.findViewById(R.id.tv_middle);
                        TextView tvBottom = (TextView) parent.findViewById(R.id.tv_bottom);

                        TextView tvMinus = (TextView) parent.findViewById(R.id.tv_minus);
                        TextView tvPlus = (TextView) parent.findViewById(R.id.tv_plus);


                        tvUp.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvMiddle.setTextColor(mContext.getResources().getColor(R.color.black));
                        tvBottom.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                        tvPlus.setTextColor(mContext.getResources().getColor(R.color.blue));
                    }

                    // index counts goodList entries up to and including the matching one, so this
                    // picks the row built for that item.
                    parent = (LinearLayout) llAdd.getChildAt(index);

                    TextView tvUp = (TextView) parent.findViewById(R.id.tv_up);
                    TextView tvMiddle = (TextView) parent.findViewById(R.id.tv_middle);
                    TextView tvBottom = (TextView) parent.findViewById(R.id.tv_bottom);

                    TextView tvMinus = (TextView) parent.findViewById(R.id.tv_minus);
                    TextView tvPlus = (TextView) parent.findViewById(R.id.tv_plus);

                    tvUp.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvMiddle.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvBottom.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tvPlus.setTextColor(mContext.getResources().getColor(R.color.white));

                    parent.setBackgroundColor(mContext.getResources().getColor(R.color.blue));

                    // Only the first matching item is highlighted, even if later items share the
                    // same number.
                    break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches the form rows' clicks to their child screens. The request code chosen for each
     * launch decides which branch of onActivityResult handles the result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_AddGoods:
                // drckCKB is dereferenced below, so an empty warehouse text (which means drckCKB
                // is null) has to stop here.
                if (StringUtils.isEmpty(tvDrckValue.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseFlittingIn));
                    return;
                }

                Intent intent = new Intent().setClass(this, TBSQ005.class);
                Bundle bundle = new Bundle();
                // Sends only goodList (rows with non-zero quantities as last returned), not
                // goodListMore.
                bundle.putSerializable("data", goodList);
                intent.putExtras(bundle);
                intent.putExtra("drckId", drckCKB.getGUID().toString());
                // Passes true only when the warehouse's AQKCJY, read as a string, is exactly "1".
                intent.putExtra("isCheckGoodsLimitedCount", Util.objectTostring(drckCKB.getAQKCJY()).equals("1"));
                intent.putExtra("drckName", drckCKB.getCKMC());
                startActivityForResult(intent, 3);
                break;
            case R.id.layout_atwho:
                //For AtWho multi person
                intent = new Intent(this, GTYW002.class);
                intent.putExtra("isOnlyBengongsi", false);
                intent.putExtra("isOneSelect", false);
                intent.putExtra("strTitleValue", getString(R.string.chooseAtSelect));
                // Hands the current selection and both group flags to the picker. Request 30 reads
                // the picker's versions of the same values back.
                intent.putExtra("arrSelectData", arrSelectData);
                intent.putExtra("ChartGroup", true);
                intent.putExtra("isCreateChartGroup", isCreateChartGroup);
                intent.putExtra("isAddMembersToGroup", isAddMembersToGroup);
                startActivityForResult(intent, 30);
                break;
            case R.id.layout_dcck:
                intent = new Intent(this, TBSH005.class);
                // Opened without the saved list or selection. onActivityResult has no branch for
                // request 10.
                startActivityForResult(intent, 10);

                break;
            case R.id.layout_drck:
                intent = new Intent(this, TBSH005.class);
                // Hands back the list and selection from the previous request 20, which the result
                // handler stores again.
                intent.putExtra("cangKuIDList", drckCangKuIDList);
                intent.putExtra("selectedCangKu", drckCKB);
                startActivityForResult(intent, 20);
                break;
            case R.id.layout_liuyan:
                // Must be set before launching, because the message and remark screens both return
                // under request code 1.
                signTag = 0;
                intent = new Intent().setClass(this, GTYW003.class);

                intent.putExtra("dataLiuYan", tvLiuyanValue.getText().toString());
                startActivityForResult(intent, 1);

                break;
            case R.id.layout_remark:
                signTag = 1;

                intent = new Intent().setClass(this, GTYW003.class);

                intent.putExtra("titleStr", getString(R.string.orderRemark));
                intent.putExtra("hint", getString(R.string.pleseInputRemarkContent));
                intent.putExtra("dataLiuYan", tv_remark_value.getText().toString());
                intent.putExtra("isRemarkAndNeedQuickInput", true);
                // Extras that only the remark launch sends; the message launch sends just the
                // current text.
                intent.putExtra("DDLX", "7");
                startActivityForResult(intent, 1);

                break;
            case R.id.layout_yqsdrq:
                // Today's date in the picker's own format. It is passed as the earliest allowed
                // date and as the initial selection.
                String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

                CustomDatePicker customDatePicker = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long time, String dateTargetType) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Date date = new Date();
                        date.setTime(time);
                        String str = simpleDateFormat.format(date);

                        tvYqsdrqValue.setText(str);

                        // Keeps the raw milliseconds for DDB.DHRQ; the text view gets only the
                        // formatted day.
                        dhrq_time = BigInteger.valueOf(time);
                    }
                }, now, "2099-01-01 00:00:00");
                customDatePicker.showSpecificTime(false);
                customDatePicker.setIsLoop(true);
                customDatePicker.setCompareAble(true);
                customDatePicker.show(now);
                break;
        }
    }

    /**
     * Submits the form. It validates the warehouse, then the date, then the goods, and only after
     * that takes the isConfirming guard. A rejected form therefore never sets the flag and can be
     * submitted again after it is fixed. Everything after setProgressBar runs in nested callbacks:
     * first the receive address request, then chooseFinish, then the chat steps.
     */
    private void doFinish() {

        if (StringUtils.isEmpty(tvDrckValue.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseFlittingIn));
            return;
        }

        if (StringUtils.isEmpty(tvYqsdrqValue.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.requireSendArriveDate2));
            return;
        }

        // total is checked as well as size: a list whose rows were all edited to 0 has a size
        // above 0 but a total of 0.
        if (goodList.size() == 0 || total == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProduction));
            return;
        }

        // Placed after validation so that a second tap during an active submission is ignored
        // silently, without a repeated toast.
        if (isConfirming) {
            return;
        }

        isConfirming = true;

        setProgressBar("");

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("JXSID", drckCKB.getJXSID());
        // SFLX is sent as a one-element list holding "1".
        postMap.put("SFLX", Arrays.asList("1"));
        postMap.put("CKID", drckCKB.getGUID());
        BHCGNet.chooseReceiveAddress(postMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                if (!isActivityAlive) return;
                BHCGreceiveMode001 bhcgreceiveMode001 = (BHCGreceiveMode001) response;

                // A null reply, a null address list and an empty address list all end the chain
                // the same way: toast, close progress, release the guard.
                if (bhcgreceiveMode001 == null || bhcgreceiveMode001.getZZJGWLDZB() == null || bhcgreceiveMode001.getZZJGWLDZB().size() == 0) {
                    ToastUtil.showToast(getString(R.string.FlittingInCangKuWithoutRecieveAddress));
                    closeProgress();
                    isConfirming = false;
                    return;
                }

                BHCGreceiveMode001.ZZJGWLDZB zzjgwldzb = null;

                // Takes the first address whose SFMR, read as a string, is "1". Addresses without
                // that flag are never used, even when they are the only ones.
                for (int i = 0; i < bhcgreceiveMode001.getZZJGWLDZB().size(); i++) {
                    if ("1".equals(Util.objectTostring(bhcgreceiveMode001.getZZJGWLDZB().get(i).getSFMR()))) {
                        zzjgwldzb = bhcgreceiveMode001.getZZJGWLDZB().get(i);
                        break;
                    }
                }

                if (zzjgwldzb == null) {
                    closeProgress();
                    isConfirming = false;
                    ToastUtil.showToast(getString(R.string.FlittingInCangKuWithoutRecieveAddress));
                    return;
                }

                // The remark is read here, inside the callback, so the text at reply time is what
                // gets submitted.
                String tv_remark_value_str = tv_remark_value.getText().toString();

                Map<String, Object> submitMap = new HashMap<>();

                DDB ddb = new DDB();
                ddb.setRKCKID(drckCKB.getGUID());
                ddb.setDHRQ(dhrq_time);
                ddb.setDDMS(tv_remark_value_str);
                ddb.setSHLXRID(zzjgwldzb.getLXRID());
                ddb.setSHLXR(zzjgwldzb.getLXR());
                ddb.setSHLXRDH(zzjgwldzb.getLXDH());
                // SHDZ joins the address's DZ and CKMC with a newline between them.
                ddb.setSHDZ(zzjgwldzb.getDZ() + "\n" + zzjgwldzb.getCKMC());
                ddb.setSHDZID(zzjgwldzb.getGUID());
                ddb.setSHXZQHID(zzjgwldzb.getXZQHID());

                submitMap.put("DDB", ddb);

                //把TZ参数置空
                BHCG002.TZ tz = new BHCG002.TZ();
                tz.setBTZR(new ArrayList<>());
                tz.setTZNR("");

                submitMap.put("TZ", tz);

                // Builds one SP per goods row that still has a quantity. Example: rows with
                // quantities 2, 0 and 5 pass the total check (total 7) and produce two SP entries,
                // with SL values 2 and 5.
                ArrayList<SP> sp_list = new ArrayList<>();

                for (GoodItem goodItemTag : goodList) {
                    SP sp = null;
                    // Quantities can be edited back to 0 after the goods picker returns, so zero
                    // rows are dropped here. A list whose quantities are all 0 was already refused
                    // by the total check above.
                    if (goodItemTag.getNumber() != 0) {
                        sp = new SP();
                        sp.setId(goodItemTag.getId());
                        sp.setNo(goodItemTag.getNo());
                        sp.setName(goodItemTag.getName());
                        sp.setDesc(goodItemTag.getDesc());
                        sp.setSL(goodItemTag.getNumber());
                        // GUID carries the same value as id.
                        sp.setGUID(goodItemTag.getId());
                        sp_list.add(sp);
                    }

                }
                submitMap.put("SP", sp_list);

                TBSQNet.chooseFinish(submitMap, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        super.onSuccess(response);

                        if (!isActivityAlive) return;
                        final BHCGfinshchooseMode001 bhcGfinshchooseMode001 = (BHCGfinshchooseMode001) response;

                        // Sent as soon as the order reply arrives; its result is not waited for,
                        // and the success dialog does not depend on it.
                        sendAtWhoMessage(bhcGfinshchooseMode001.getDDB().getGUID());

                        // Only when the @ picker returned ChartGroup true does the chain go on to
                        // the conversation steps. Otherwise the success dialog is shown here.
                        if (isCreateChartGroup) {
                            createOrderGroup(bhcGfinshchooseMode001.getDDB().getGUID().toString());
                        } else {
                            closeProgress();
                            BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
                            dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                            dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + bhcGfinshchooseMode001.getDDB().getGUID()));
                            dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
                            // The dialog is shown with the tag "exit", and the same tag is used on
                            // every success path of the chain.
                            showCustomDialog(dialogFragmentSubmit, "exit");

                            isConfirming = false;
                        }
                    }

                    @Override
                    public void onFailure(long errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);

                        if (!isActivityAlive) return;
                        closeProgress();
                        isConfirming = false;
                        ToastUtil.showToast(Util.objectTostring(strMsg));
                    }
                });

            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                if (!isActivityAlive) return;
                closeProgress();
                isConfirming = false;
                ToastUtil.showToast(Util.objectTostring(strMsg));
            }
        });
    }

    /**
     * Sends one @ message for the new order to every picked user, using the text of the message
     * field as its content. It does nothing when no user was picked. Both callbacks only call
     * super, so a failure here is not reported to the user and does not affect the rest of the
     * submission.
     */
    private void sendAtWhoMessage(BigInteger orderId) {
        if (arrSelectData != null && arrSelectData.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();

            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10004"));
            atWhoModel.setBusinessId(new BigInteger("10028"));
            atWhoModel.setObjectId(orderId);
            atWhoModel.setContent(tvLiuyanValue.getText().toString());
            atWhoModel.setObjectType("1");

            ArrayList<BigInteger> atUsers = new ArrayList<>();
            for (YHB yhb : arrSelectData) {
                // Each user's GUID goes through its string form into a BigInteger.
                atUsers.add(new BigInteger(yhb.getGUID() + ""));
            }
            atWhoModel.setToUsers(atUsers);

            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    super.onSuccess(response);
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                }
            });
        }
    }

    /**
     * Creates a conversation tied to orderId with an empty member list. The order already exists
     * by this point, so every outcome, including failure and a null reply, ends with the
     * order-success dialog and releases isConfirming. The only path that does not end here is the
     * one that hands off to addMembersToGroup.
     */
    private void createOrderGroup(final String orderId) {
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                if (!isActivityAlive) return;
                if (response == null) {
                    closeProgress();
                    BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
                    dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                    dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
                    showCustomDialog(dialogFragmentSubmit, "exit");

                    isConfirming = false;
                    return;
                }

                CreateConversationResultModel createConversationResultModel = (CreateConversationResultModel) response;

                // Without the AddMembers choice, the new conversation is announced on RxBus right
                // away and no members are added.
                if (!isAddMembersToGroup) {
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(createConversationResultModel.getId().toString());
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

                    closeProgress();
                    BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
                    dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                    dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
                    showCustomDialog(dialogFragmentSubmit, "exit");

                    isConfirming = false;
                    return;
                }

                // Progress and isConfirming stay held here; addMembersToGroup ends the chain on
                // every branch.
                addMembersToGroup(orderId, createConversationResultModel.getId().toString());
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                if (!isActivityAlive) return;
                closeProgress();
                BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
                dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
                showCustomDialog(dialogFragmentSubmit, "exit");

                isConfirming = false;
            }
        });
    }

    /**
     * Adds the picked users to the conversation and then announces it on RxBus with
     * EVENT_CONVERSATION_CHAT_PUSH_INFO. The guard repeats the flag check and also covers an empty
     * selection; in that case it announces and finishes without a request. Success and failure
     * finish in the same way, because the order has already been submitted.
     */
    private void addMembersToGroup(final String orderId, final String conversationId) {
        if (!isAddMembersToGroup || arrSelectData == null || arrSelectData.size() == 0) {
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

            closeProgress();
            BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
            dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
            dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
            dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
            showCustomDialog(dialogFragmentSubmit, "exit");

            isConfirming = false;
            return;
        }

        ArrayList<String> userId = new ArrayList<>();

        for (YHB yhb : arrSelectData) {
            // The IDs are sent as strings converted from each user's GUID, in selection order.
            userId.add("" + yhb.getGUID());
        }

        String[] content = new String[userId.size()];
        userId.toArray(content);

        IMNet.addIntoGroupChat(conversationId, content, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                if (!isActivityAlive) return;
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

                closeProgress();
                BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
                dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
                showCustomDialog(dialogFragmentSubmit, "exit");

                isConfirming = false;
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                if (!isActivityAlive) return;
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, refreshConversationEvent));

                closeProgress();
                BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
                dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (TBSQ004) mContext);
                showCustomDialog(dialogFragmentSubmit, "exit");

                isConfirming = false;
            }
        });
    }

    /**
     * Each branch is chosen by request code and result code. Request 1 expects result code 2 from
     * GTYW003; the others expect RESULT_OK. The branches dereference data without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            String str = data.getStringExtra("data");
            if (signTag == 0) {
                tvLiuyanValue.setText(str);
            } else {
                tv_remark_value.setText(str);
            }

        } else if (requestCode == 30 && resultCode == RESULT_OK) {
            // Both flags are overwritten from the picker's answer, defaulting to false, so a
            // picker that omits them turns the chat steps off.
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
            arrSelectData.clear();
            // The selection is replaced, not merged: clearing first drops users that were
            // deselected in the picker.
            arrSelectData.addAll((ArrayList<YHB>) data.getExtras().getSerializable("data"));
            StringBuilder strNames = new StringBuilder();
            if (!arrSelectData.isEmpty()) {
                for (YHB yhb : arrSelectData) {
                    // Builds a display string such as "@A @B " from each user's YHXM, with a
                    // trailing space.
                    strNames.append("@").append(yhb.getYHXM()).append(" ");
                }
            }

            tvAtwhoValue.setText(strNames.toString());

        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            CKB warehouse = (CKB) data.getExtras().getSerializable("data");
            drckCangKuIDList = (ArrayList<CKB>) data.getExtras().getSerializable("cangKuIDList");
            // A null warehouse clears the selection, but only when one was set before; otherwise
            // nothing changes apart from the stored list.
            if (warehouse == null) {
                if (drckCKB != null) {
                    drckCKB = null;
                    tvDrckValue.setText("");
                    // Changing the warehouse discards all chosen goods, because they were picked
                    // for the previous warehouse. showResult then resets the summary to zero.
                    llAdd.removeAllViews();
                    goodList.clear();
                    if (goodListMore != null) {
                        this.goodListMore.clear();
                    }
                    llAddGood.setVisibility(View.GONE);
                    showResult();
                }
            } else {
                // Picking the same warehouse again (same GUID) keeps the current goods and rows
                // untouched.
                if (drckCKB == null || !drckCKB.getGUID().equals(warehouse.getGUID())) {
                    drckCKB = warehouse;
                    tvDrckValue.setText(warehouse.getCKMC());
                    llAdd.removeAllViews();
                    goodList.clear();
                    if (goodListMore != null) {
                        this.goodListMore.clear();
                    }
                    llAddGood.setVisibility(View.GONE);
                    showResult();
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The rows are rebuilt from scratch so that the child order in llAdd matches the new
            // goodList, which the search highlight depends on.
            llAdd.removeAllViews();
            Bundle bundle = data.getExtras();
            goodList.clear();
            goodListMore = (ArrayList<GoodItem>) bundle.getSerializable("data");
            for (GoodItem goodItem : goodListMore) {
                // Only items with a non-zero quantity become rows. Example: a returned list with
                // quantities 0, 3, 1 gives goodList of two items and two rows.
                if (goodItem.getNumber() != 0) {
                    goodList.add(goodItem);
                }
            }
            if (goodList != null && goodList.size() != 0) {
                llAddGood.setVisibility(View.VISIBLE);
                // showResult runs before the rows are built, so total is already current when the
                // first row appears.
                showResult();
                int position = -1;
                for (GoodItem container : goodList) {
                    showChooseGoodItem(container, ++position);
                }
            } else {
                llAddGood.setVisibility(View.GONE);
                showResult();
            }
        }
    }

    /**
     * Writes the kinds-and-pieces summary and refreshes total. Example: quantities 1, 2 and 4 give
     * "3" kinds and "7" pieces with total 7. The empty branch returns before resetting total, so
     * total keeps its previous value when goodList is empty.
     */
    private void showResult() {
        if (goodList == null || goodList.size() == 0) {
            tvKindGood.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            return;
        }
        total = 0;
        for (GoodItem goodTag : goodList) {
            total = total + goodTag.getNumber();
        }
        tvKindGood.setText("" + goodList.size() + mContext.getResources().getString(R.string.kindOfGood) + total + mContext.getResources().getString(R.string.piece));
    }

    /**
     * Inflates one editable goods row and inserts it into llAdd at position. The row's minus
     * control and plus control share minusOnclickListener and are told apart by the mark in their
     * GroupTag. Both the tags and the text watcher hold the same GoodItem object that is in
     * goodList, so edits change goodList in place.
     */
    private void showChooseGoodItem(GoodItem goodItemTag, int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout goodItemView = (LinearLayout) inflater.inflate(R.layout.ssdd_bhcg_bottom, null);
        llAdd.addView(goodItemView, position);
        TextView tvUp = (TextView) goodItemView.findViewById(R.id.tv_up);
        TextView tvPinPai = (TextView) goodItemView.findViewById(R.id.tv_pp);
        TextView tvMiddle = (TextView) goodItemView.findViewById(R.id.tv_middle);
        TextView tvBottom = (TextView) goodItemView.findViewById(R.id.tv_bottom);
        EditText etNumble = (EditText) goodItemView.findViewById(R.id.et_numble);
        RelativeLayout minusLayout = (RelativeLayout) goodItemView.findViewById(R.id.rl_minus);
        TextView tvPlus = (TextView) goodItemView.findViewById(R.id.tv_plus);
        tvUp.setText(getString(R.string.GoodsCodeNum) + goodItemTag.getNo());
        tvPinPai.setVisibility(View.VISIBLE);
        tvPinPai.setText(getString(R.string.ppwz)+Util.objectTostring(goodItemTag.getBrand_name()));
        tvMiddle.setText(goodItemTag.getName());
        tvBottom.setText(goodItemTag.getDesc());
        // Setting the initial text happens before the watcher is attached, so it does not run the
        // limit check or showResult.
        etNumble.setText("" + goodItemTag.getNumber());

        GroupTag minusTag = new GroupTag();
        minusTag.setMark(0);
        minusTag.setParent(goodItemView);
        minusTag.setPosition(position);
        minusTag.setGoodItem(goodItemTag);
        minusLayout.setTag(minusTag);
        minusLayout.setOnClickListener(minusOnclickListener);

        GroupTag plusTag = new GroupTag();
        plusTag.setMark(1);
        plusTag.setParent(goodItemView);
        plusTag.setPosition(position);
        plusTag.setGoodItem(goodItemTag);
        tvPlus.setTag(plusTag);
        // The plus control uses the same listener as minus; mark 1 in plusTag selects the add
        // branch.
        tvPlus.setOnClickListener(minusOnclickListener);
        etNumble.addTextChangedListener(new GoodTextWatcher(etNumble, goodItemTag));
    }

    /**
     * Per-control tag for a row's minus or plus control. mark 0 means subtract and 1 means add.
     * parent is the row view, used to find the row's quantity EditText. goodItem is the entry
     * whose quantity changes.
     */
    public class GroupTag {
        private GoodItem goodItem;
        private int mark;
        private LinearLayout parent;
        private int position;

        public GoodItem getGoodItem() {
            return goodItem;
        }

        public void setGoodItem(GoodItem goodItem) {
            this.goodItem = goodItem;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public LinearLayout getParent() {
            return parent;
        }

        public void setParent(LinearLayout parent) {
            this.parent = parent;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }

    /**
     * Steps a row's quantity down or up by one. An empty field counts as 0. Setting the text fires
     * GoodTextWatcher, which already stores the number and calls showResult; the lines after the
     * branches store and summarise again from the final text.
     */
    private View.OnClickListener minusOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GroupTag groupTag = (GroupTag) v.getTag();
            int mark = groupTag.getMark();
            EditText etNunble = (EditText) groupTag.getParent().findViewById(R.id.et_numble);
            int number = 0;
            if (!StringUtils.isEmpty(etNunble.getText().toString())) {
                number = Integer.parseInt(etNunble.getText().toString());
            }
            if (mark == 0) {
                // Minus stops at 0, so quantities never go negative through this control.
                if(number == 0) return;
                number = number - 1;
                etNunble.setText(String.valueOf(number));
                etNunble.setSelection(String.valueOf(number).length());
            } else {
                // The limit uses the item's stored number, not the text in the field. Example:
                // number 3, KCZS 5, MAX 9 gives 3+5+1 = 9, which is not above 9, so the step to 4
                // is allowed. At 4, 4+5+1 = 10 is above 9 and the tap is refused.
                if (groupTag.getGoodItem().isCheck() && groupTag.getGoodItem().getNumber() + groupTag.getGoodItem().getKCZS() + 1 > groupTag.getGoodItem().getMAX()) {
                    ToastUtil.showToast(getString(R.string.exceeding_the_maximum_range_of_safe_stock));
                    return;
                }
                number = number + 1;
                etNunble.setText(String.valueOf(number));
                etNunble.setSelection(String.valueOf(number).length());
            }

            groupTag.getGoodItem().setNumber(Integer.parseInt(etNunble.getText().toString().trim()));
            showResult();
        }
    };

    /**
     * Keeps one row's GoodItem quantity in step with its EditText and applies the MAX limit to
     * typed values when isCheck() is true.
     */
    class GoodTextWatcher implements TextWatcher {
        private EditText etNumber;
        private GoodItem goodItem;

        public GoodTextWatcher(EditText editText, GoodItem goodItemTag) {
            this.etNumber = editText;
            this.goodItem = goodItemTag;
        }

        public EditText getEtNumber() {
            return etNumber;
        }

        public GoodItem getGoodItemTag() {
            return goodItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * An empty or whitespace-only field stores 0. Any other text is parsed as an int.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString().trim();

            if (StringUtils.isEmpty(str)) {
                goodItem.setNumber(0);
            } else {
                // When the check is on, a non-zero typed quantity plus KCZS may not exceed MAX.
                if (goodItem.isCheck() && Integer.parseInt(str) > 0 && Integer.parseInt(str) + goodItem.getKCZS() > goodItem.getMAX()) {
                    ToastUtil.showToast(getString(R.string.exceeding_the_maximum_range_of_safe_stock));

                    // Clamps to MAX minus KCZS, or 0 when that is negative. Example: MAX 10, KCZS
                    // 4, typed 8 gives 12, which is above 10, so the field becomes 6. The setText
                    // call re-enters this method with "6", and 6+4 = 10 passes, so the nested call
                    // stores 6 and runs showResult before this call returns. A clamp to 0 also
                    // passes, because of the greater-than-0 condition.
                    int num = goodItem.getMAX() - goodItem.getKCZS() < 0 ? 0 : goodItem.getMAX() - goodItem.getKCZS();

                    goodItem.setNumber(num);
                    etNumber.setText(String.valueOf(num));
                    etNumber.setSelection(String.valueOf(num).length());
                    return;
                }
                goodItem.setNumber(Integer.parseInt(str));
            }

            showResult();
        }
    }


    /**
     * Order header that doFinish fills and sends under the "DDB" key. RKCKID comes from the target
     * warehouse, DHRQ from the picked date, DDMS from the remark, and the SH fields from the
     * chosen receive address.
     */
    public static class DDB {
        private BigInteger RKCKID;
        private BigInteger DHRQ;
        private String DDMS;
        private BigInteger SHLXRID;
        private String SHLXR;
        private String SHLXRDH;
        private String SHDZ;
        private BigInteger SHDZID;
        private BigInteger SHXZQHID;

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getSHLXRDH() {
            return SHLXRDH;
        }

        public void setSHLXRDH(String SHLXRDH) {
            this.SHLXRDH = SHLXRDH;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public BigInteger getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(BigInteger SHDZID) {
            this.SHDZID = SHDZID;
        }

        public BigInteger getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(BigInteger SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }
    }


    /**
     * One goods line of the submission, built from a GoodItem with a non-zero quantity. SL holds
     * the quantity; id and GUID both hold the item's id.
     */
    public static class SP {
        private BigInteger id;
        private String no;
        private String name;
        private String desc;
        private int SL;
        private BigInteger GUID;

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getSL() {
            return SL;
        }

        public void setSL(int SL) {
            this.SL = SL;
        }

        public BigInteger getGUID() {
            return GUID;
        }

        public void setGUID(BigInteger GUID) {
            this.GUID = GUID;
        }
    }
}
