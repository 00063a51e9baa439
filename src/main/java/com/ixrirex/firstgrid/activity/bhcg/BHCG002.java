/*
 * Runs an order-creation screen. The user picks a supplier, then a business line, then a brand,
 * plus a receive address, goods with quantities, remarks, mentioned users and a delivery time, and
 * then submits the order. On start it asks whether the employee has SYYWPZ records, then tries to
 * auto-select the supplier, business line and brand where the server leaves a single candidate,
 * while the receive address loads alongside. Any upstream change clears the ids, labels and goods
 * below it, so supplierId, tradeId and brandId stay one consistent chain. Picker screens answer
 * through onActivityResult; submission goes through chooseFinish, can be resent as forced, and
 * ends with mention, chat-group and success-dialog steps.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.BHCGsupplierMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.SYPZYWJYModel001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.model.SYYWPZModel001;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.LocaleUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.Util.objectTostring;
import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * Acts as its own click listener: onClick dispatches on the id of the clicked view, and the dialog
 * button callbacks below dispatch on the tag the dialog was shown with.
 */
public class BHCG002 extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.rl_supplier)
    RelativeLayout rlSupplier;
    @BindView(R.id.rl_trade_line)
    RelativeLayout rlTradeLine;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.rl_receive)
    RelativeLayout rlReceive;
    @BindView(R.id.rl_receiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_address)
    RelativeLayout rLAddress;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_trade_line)
    TextView tvTradeLine;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_Receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_order_mark)
    RelativeLayout rlOrderMark;
    @BindView(R.id.rl_sign_msg)
    RelativeLayout rlSignMsg;
    @BindView(R.id.tv_order_mark)
    TextView tvOrderMark;
    @BindView(R.id.tv_sign_msg)
    TextView tvSignMsg;
    @BindView(R.id.rl_at_who)
    RelativeLayout rlAtWho;
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Holds one inflated row per goodList entry, in the same order, so child index n belongs to
     * goodList.get(n); the search watcher relies on this to find the row to highlight.
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.tv_togetherHao)
    TextView tvTogether;
    @BindView(R.id.tv_kindGood)
    TextView tvKindGood;
    /**
     * Typing a goods number here highlights the row whose item number matches the text exactly;
     * see the TextWatcher in initEvent.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_deliver_time)
    RelativeLayout rlDeliverTime;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;

    /**
     * Shown only while goodList has entries after a goods selection comes back, hidden when the
     * selection comes back empty.
     */
    @BindView(R.id.ll_add_good)
    LinearLayout llAddGood;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Label whose text initView picks from the stored user locale.
     */
    @BindView(R.id.tv_atWho)
    TextView atWhom;
    @BindView(R.id.tv_at_who)
    TextView tvAtWho;

    /**
     * The row currently highlighted by the search field, or the last one that was. It is reset to
     * normal colours before another row is highlighted.
     */
    private LinearLayout parent;
    private Context mContext;
    private String tradeId;
    private String supplierId;
    private String supplierName;
    private String brandId;
    /**
     * Sum of the quantities of all entries in goodList; showResult rebuilds it from zero on each
     * call.
     */
    private int total = 0;
    /**
     * Decides which text view receives the text that GTYW003 returns with result code 2 on request
     * 1: the sign message when 1, otherwise the order remark.
     */
    private int signTag = 0;    //0 订单留言 1 签收消息
    /**
     * Millisecond timestamp from the date picker. It stays 0 until a time is picked and is sent as
     * DHRQ in createOrderParams.
     */
    private long delevierTime;
    /**
     * Goods with non-zero quantity as returned from BHCG003. These GoodItem instances are shared
     * with the row watchers, so quantity edits in rows change these objects directly.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>();
    /**
     * The full list BHCG003 returned, before zero-quantity entries are filtered into goodList.
     */
    private ArrayList<GoodItem> goodListMore = new ArrayList<>();
    /**
     * The chosen receive address. Submission is refused while it is null, and createOrderParams
     * reads its contact, address, warehouse and id fields.
     */
    private BHCGreceiveMode001.ZZJGWLDZB zzjgwldzb;
    /**
     * Users picked in GTYW002. They build the @ text, the mention message recipients and the
     * chat-group members; null until the first pick.
     */
    private ArrayList<YHB> arrSelectData;
    private boolean isCreateChartGroup = false;       //下单后是否创建聊天群组
    private boolean isAddMembersToGroup = false;      //下单后是否添加成员到聊天群组

    // 首营资质
    private boolean isSYYWPZChecking = false;       // 是否正在检查首营资质
    /**
     * Set to true only by a successful checkSYYWPZ or loadSYYWPZ. Once true, tapping the supplier
     * row opens the picker directly instead of querying again.
     */
    private boolean isSYYWPZChecked = false;        // 是否已检查首营资质
    private boolean isSYYWPZBind = false;           // 首营资质是否关联业务员，true是关联 false未关联

    // 首营业务经营范围
    private String jglx;        // 机构类型，为Y时请求参数带YY
    /**
     * Its scopes are sent as JYFWID when filtering SYPZYWJY; when it or its scopes are null an
     * empty list is sent instead.
     */
    private SYYWJYModel001.SYYWJYBean syywjyBean;       // 选择的首营业务资质
    /**
     * getFilterSYPZYWJY resets this to false and a successful reply sets it to true. While it is
     * false and SYYWPZ is bound, the add-goods button fetches the filter before opening BHCG003.
     */
    private boolean isFilterSYPZYWJY = false;       // 是否已过滤首营品种业务经营，不代表能选择的资质
    private boolean isCanChoose = false;        // 是否之前过滤显示首营资质可以有选择
    /**
     * Null when the last SYPZYWJY reply was empty or missing. When non-null it is handed to
     * BHCG003 as "sypzywjyList".
     */
    private ArrayList<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;
    /**
     * The lookup callbacks from checkSYYWPZ through checkReceiveAddress return at once when this
     * is false, so a reply that arrives after onDestroy does not touch views or start dialogs.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhcg002);
        ButterKnife.bind(this);
        isActivityAlive = true;
        mContext = this;
        initEvent();
        initView();
        // Pans the window up to keep the focused field visible instead of resizing the layout when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        checkSYYWPZ();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so any callback that arrives from then on sees the
        // activity as gone.
        isActivityAlive = false;
        super.onDestroy();
    }

    private void initEvent(){
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            // Asks before leaving. The dialog is tagged "exit", so its right button reaches
            // onBtnRightClicked and finishes, because only the tag "saveOrder" is handled
            // differently there.
            @Override
            public void onBackClick() {
                BasicDialogFragment dialog = getDialog();
                dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.isLeaveCreateOrder)));
                dialog.setBtnLeftAttr(objectTostring(mContext.getString(R.string.cancel)),0,Color.GRAY);
                dialog.setBtnMiddleAttr("",View.INVISIBLE);
                dialog.setBtnMiddle2Attr("",View.INVISIBLE);
                dialog.setBtnRightAttr(objectTostring(mContext.getString(R.string.sure)),0, Color.RED);
                showDialog(dialog,"exit");
            }

            @Override
            public void onRightClick() {
                saveOrder();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Walks goodList while counting the index, which matches the child index in llAdd.
            // Each non-matching item first restores the normal colours of the previously
            // highlighted row. On the first item whose number, as a string, equals the typed text,
            // it restores that row, highlights the matching row in blue and stops. Example: items
            // numbered 5 and 7 with row 0 highlighted; typing "7" resets row 0 at index 0 and
            // highlights row 1 at index 1. Text such as "07" matches nothing, which leaves every
            // row unhighlighted.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int index = -1;
                String strNumber = String.valueOf(charSequence);
                for (GoodItem goodItem : goodList){
                    index ++;
                    if (strNumber.equals(String.valueOf(goodItem.getNo()))){
                        if (parent != null){
                            parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            TextView tvUp = parent.findViewById(R.id.tv_up);
                            TextView tvMiddle = parent.findViewById(R.id.tv_middle);
                            TextView tvBottom = parent.findViewById(R.id.tv_bottom);
                            TextView tvMinus = parent.findViewById(R.id.tv_minus);
                            TextView tvPlus = parent.findViewById(R.id.tv_plus);
                            tvUp.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tvMiddle.setTextColor(mContext.getResources().getColor(R.color.black));
                            tvBottom.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                            tvPlus.setTextColor(mContext.getResources().getColor(R.color.blue));
                        }
                        // Relies on llAdd holding rows in goodList order; the cast assumes the row
                        // root is a LinearLayout, as showChooseGoodItem inflates it.
                        parent = (LinearLayout) llAdd.getChildAt(index);
                        TextView tvUp = parent.findViewById(R.id.tv_up);
                        TextView tvMiddle = parent.findViewById(R.id.tv_middle);
                        TextView tvBottom = parent.findViewById(R.id.tv_bottom);
                        TextView tvMinus = parent.findViewById(R.id.tv_minus);
                        TextView tvPlus = parent.findViewById(R.id.tv_plus);
                        tvUp.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvMiddle.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvBottom.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        tvPlus.setTextColor(mContext.getResources().getColor(R.color.white));
                        parent.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                        return;
                    }else {
                        // The reset runs once per non-matching item, so the previous highlight is
                        // cleared even when nothing matches.
                        if (parent != null){
                            parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            TextView tvUp = parent.findViewById(R.id.tv_up);
                            TextView tvMiddle = parent.findViewById(R.id.tv_middle);
                            TextView tvBottom = parent.findViewById(R.id.tv_bottom);
                            TextView tvMinus = parent.findViewById(R.id.tv_minus);
                            TextView tvPlus = parent.findViewById(R.id.tv_plus);
                            tvUp.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tvMiddle.setTextColor(mContext.getResources().getColor(R.color.black));
                            tvBottom.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tvMinus.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                            tvPlus.setTextColor(mContext.getResources().getColor(R.color.blue));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onBtnRightClicked(View view) {
        if("saveOrder".equals(view.getTag())){
            saveOrder2();
        }else{
            finish();
        }
        super.onBtnRightClicked(view);
    }

    @Override
    public void onBtnMiddleClicked(View view) {
        finish();
        super.onBtnMiddleClicked(view);
    }

    @Override
    public void onBtnLeftClicked(View v) {
        if("saveOrder".equals(v.getTag())){
            closeProgress();
        }
        super.onBtnLeftClicked(v);
    }

    /**
     * Starts the goods summary at zero kinds and zero pieces, sets the localised mention label,
     * and then hides the receive-address rows until an address is known.
     */
    private void initView(){
        tvKindGood.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
        Locale userLocale = LocaleUtils.getUserLocale(mContext);
        // With no stored user locale the method returns right after setting the label, so the
        // receive rows and texts below keep their layout values in that case.
        if (userLocale == null){
            atWhom.setText(getString(R.string.datashei));
            return;
        }else {
            // Only English and Chinese are matched; for any other locale the label keeps its
            // layout text.
            if (userLocale.equals(LocaleUtils.LOCALE_ENGLISH)){
                atWhom.setText("atWho");
            }else if (userLocale.equals(LocaleUtils.LOCALE_CHINESE)){
                atWhom.setText(getString(R.string.datashei));
            }
        }

        // These rows become visible only once checkReceiveAddress or the receive picker supplies
        // an address.
        rlReceiver.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        rLAddress.setVisibility(View.GONE);
        tvReceiver.setText("");
        tvPhone.setText("");
        tvAddress.setText("");
        tvName.setText("");
    }

    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);
        switch (primaryCode){
            case Keyboard.KEYCODE_DONE:
                hideSoftInputFromWindow();
                KeyboardUtil.getInstance().hideKeyboard();
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0);
                valueAnimator.setDuration(400);
                valueAnimator.start();
                break;
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSoftInputFromWindow() {
        // isActive only tells whether the input method is in use. Hiding also needs a focused view
        // with a window token, and both are checked before the call.
        InputMethodManager imm= (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断软键盘是否处于可见状态
        boolean keyboard = imm.isActive();
        if (keyboard){
            if(((BHCG002) mContext).getCurrentFocus()!=null&&((BHCG002) mContext).getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(((BHCG002) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 检查员工是否关联首营资质
     */
    private void checkSYYWPZ() {
        isSYYWPZChecking = true;
        setProgressBar("");
        BHCGNet.getSYYWPZ(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                SYYWPZModel001 syywpzModel001 = (SYYWPZModel001) data;
                // Bound means at least one SYYWPZ record came back; a null model, a null list or
                // an empty list all count as unbound.
                if (syywpzModel001 != null && syywpzModel001.getSYYWPZ() != null
                        && syywpzModel001.getSYYWPZ().size() > 0) {
                    isSYYWPZBind = true;
                } else {
                    isSYYWPZBind = false;
                }
                isSYYWPZChecked = true;
                isSYYWPZChecking = false;
                checkOnlyOneInfo();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                // For code -40102 a dialog that cannot be dismissed is shown, and its only button
                // finishes the screen. The server message is shown unless it consists only of
                // digits, in which case a fixed string is used. For any other code the user stays
                // on the screen with nothing bound.
                if (code == -40102) {
                    BaseDialog dialog = new BaseDialog(BHCG002.this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getTvTitle().setVisibility(View.GONE);
                    dialog.getTopLine().setVisibility(View.GONE);
                    dialog.setMessage(TextUtils.isDigitsOnly(msg) ? getString(R.string.FirstMarketingQualificationOrLicenseNotValid) : msg);
                    dialog.getTvMessage().setGravity(Gravity.CENTER);
                    dialog.setLeftVisibility(View.GONE);
                    dialog.setRightText(getString(R.string.sure));
                    dialog.setRightTextColor(getResources().getColor(R.color.red));
                    dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onButtonRightClick() {
                            finish();
                        }

                        @Override
                        public void onButtonLeftClick() {
                        }
                    });
                    dialog.show();
                    isSYYWPZChecking = false;
                } else {
                    isSYYWPZChecking = false;
                }
            }
        });
    }

    /**
     * 加载首营资质
     */
    private void loadSYYWPZ() {
        isSYYWPZChecking = true;
        setProgressBar("");
        BHCGNet.getSYYWPZ(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                SYYWPZModel001 syywpzModel001 = (SYYWPZModel001) data;
                if (syywpzModel001 != null && syywpzModel001.getSYYWPZ() != null
                        && syywpzModel001.getSYYWPZ().size() > 0) {
                    isSYYWPZBind = true;
                } else {
                    isSYYWPZBind = false;
                }
                isSYYWPZChecked = true;
                isSYYWPZChecking = false;
                closeProgress();
                Intent intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "rl_supplier");
                // The picker gets "fromPage" only when SYYWPZ is bound; in that case its result
                // also carries the "type" and "extra" values read in onActivityResult.
                if (isSYYWPZBind) {
                    intent.putExtra("fromPage", "BHCG002");
                }
                ((Activity) mContext).startActivityForResult(intent, 1);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                if (code == -40102) {
                    BaseDialog dialog = new BaseDialog(BHCG002.this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getTvTitle().setVisibility(View.GONE);
                    dialog.getTopLine().setVisibility(View.GONE);
                    dialog.setMessage(TextUtils.isDigitsOnly(msg) ? getString(R.string.FirstMarketingQualificationOrLicenseNotValid) : msg);
                    dialog.getTvMessage().setGravity(Gravity.CENTER);
                    dialog.setLeftVisibility(View.GONE);
                    dialog.setRightText(getString(R.string.sure));
                    dialog.setRightTextColor(getResources().getColor(R.color.red));
                    dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onButtonRightClick() {
                            finish();
                        }

                        @Override
                        public void onButtonLeftClick() {
                        }
                    });
                    dialog.show();
                    isSYYWPZChecking = false;
                } else {
                    isSYYWPZChecking = false;
                }
            }
        });
    }

    /**
     * 获取首营品种业务经营范围
     */
    private void getFilterSYPZYWJY() {
        isFilterSYPZYWJY = false;
        isCanChoose = false;
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        params.put("YWXID", tradeId);
        params.put("PPID", brandId);
        // The YY flag is added only for a JGLX of "Y" or "y"; a null or empty jglx leaves it out.
        if (!TextUtils.isEmpty(jglx) && jglx.toUpperCase().equals("Y")) {
            params.put("YY", true);
        }
        if (syywjyBean != null && syywjyBean.getScopes() != null) {
            params.put("JYFWID", syywjyBean.getScopes());
        } else {
            params.put("JYFWID", new ArrayList<>());
        }
        BHCGNet.getSYPZYWJY(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                isFilterSYPZYWJY = true;
                SYPZYWJYModel001 model = (SYPZYWJYModel001) data;
                // The reply is copied into a new list; an empty or missing reply sets the field to
                // null, so BHCG003 then gets no "sypzywjyList" extra.
                if (model != null && model.getSYPZYWJY() != null && model.getSYPZYWJY().size() > 0) {
                    sypzywjyBeanList = new ArrayList<>(model.getSYPZYWJY());
                    for (SYPZYWJYModel001.SYPZYWJYBean sypzywjyBean : sypzywjyBeanList) {
                        // isCanChoose turns true as soon as one entry has type "2"; the loop stops
                        // there because one is enough.
                        if (objectTostring(sypzywjyBean.getType()).equals("2")) {
                            isCanChoose = true;
                            break;
                        }
                    }
                } else {
                    sypzywjyBeanList = null;
                }
                closeProgress();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
            }
        });
    }

    /**
     * 获取首营品种业务经营范围并加载
     */
    private void loadFilterSYPZYWJY() {
        isCanChoose = false;
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        params.put("YWXID", tradeId);
        params.put("PPID", brandId);
        if (!TextUtils.isEmpty(jglx) && jglx.toUpperCase().equals("Y")) {
            params.put("YY", true);
        }
        if (syywjyBean != null && syywjyBean.getScopes() != null) {
            params.put("JYFWID", syywjyBean.getScopes());
        } else {
            params.put("JYFWID", new ArrayList<>());
        }
        BHCGNet.getSYPZYWJY(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                isFilterSYPZYWJY = true;
                SYPZYWJYModel001 model = (SYPZYWJYModel001) data;
                if (model != null && model.getSYPZYWJY() != null && model.getSYPZYWJY().size() > 0) {
                    sypzywjyBeanList = new ArrayList<>(model.getSYPZYWJY());
                    for (SYPZYWJYModel001.SYPZYWJYBean sypzywjyBean : sypzywjyBeanList) {
                        if (objectTostring(sypzywjyBean.getType()).equals("2")) {
                            isCanChoose = true;
                            break;
                        }
                    }
                } else {
                    sypzywjyBeanList = null;
                }
                closeProgress();
                Intent intent = new Intent().setClass(BHCG002.this, BHCG003.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", goodList);
                intent.putExtras(bundle);
                intent.putExtra("tradeId",tradeId);
                intent.putExtra("brandId",brandId);
                intent.putExtra("brandName",tvBrand.getText().toString());
                intent.putExtra("supplierId",supplierId);
                intent.putExtra("authorize_organization_id", supplierId);
                intent.putExtra("supplierName",tvSupplier.getText().toString());
                // Passed as true unconditionally, because this path runs only when isSYYWPZBind is
                // already true.
                intent.putExtra("isSYYWPZBind", true);
                if(sypzywjyBeanList != null){
                    intent.putExtra("sypzywjyList",sypzywjyBeanList);
                }
                startActivityForResult(intent,3);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
            }
        });
    }

    /**
     * 检查是否选择了唯一供应商，业务线，品牌
     */
    private void checkOnlyOneInfo(){
        Map<String,Object> supplierMap = new HashMap<>();
        supplierMap.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));
        supplierMap.put("contractType","1");
        BHCGNet.chooseSupplier(supplierMap,null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // A null reply, or an empty supplier list below, leaves the supplier unselected
                // and just closes the progress indicator.
                if (data == null){
                    closeProgress();
                    return;
                }
                BHCGsupplierMode001 model = (com.ixrirex.firstgrid.model.BHCGsupplierMode001) data;
                List<BHCGsupplierMode001.Authorize_Organizations> authorize_organizations = model.getAuthorize_organizations();
                if(authorize_organizations == null || authorize_organizations.size() == 0){
                    closeProgress();
                }else {
                    // 如果关联了首营资质、不能直接选择供应商，需要判断首营资质和机构资质范围是否匹配
                    if (isSYYWPZBind) {
                        // Sends the names of all candidate suppliers as JGMC with SXY "0" to learn
                        // which of them have SYYWJY records.
                        List<String> jggzList = new ArrayList<>();
                        for (BHCGsupplierMode001.Authorize_Organizations authorize_organization : authorize_organizations) {
                            jggzList.add(objectTostring(authorize_organization.getName()));
                        }
                        Map<String,Object> params = new HashMap<>();
                        params.put("JGMC",jggzList);
                        params.put("SXY","0");
                        BHCGNet.getSYZZYWJY(params, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                if (!isActivityAlive){
                                    return;
                                }
                                SYYWJYModel001 model = (SYYWJYModel001) data;
                                // With no SYYWJY records at all, the result is decided by the same
                                // rule as the unbound case: auto-select only when exactly one
                                // supplier exists.
                                if (model == null || model.getSYYWJY() == null || model.getSYYWJY().size() <= 0) {
                                    if (authorize_organizations.size() == 1) {
                                        String id = objectTostring(authorize_organizations.get(0).getId());
                                        String name = objectTostring(authorize_organizations.get(0).getName());
                                        jglx = authorize_organizations.get(0).getJGLX();
                                        supplierId = id;
                                        tvSupplier.setText(name);
                                        supplierName = name;
                                        tradeId = "";
                                        tvTradeLine.setText("");
                                        brandId = "";
                                        tvBrand.setText("");
                                        checkBusinessLines(supplierId);
                                    } else {
                                        closeProgress();
                                    }
                                } else {
                                    // Looks for exactly one pair of supplier and SYYWJY record
                                    // with equal names and type "2". A second match clears the
                                    // pick and ends both loops. Example: suppliers A and B, with
                                    // type-2 records for both; A is picked first, then B's match
                                    // clears the pick, so nothing is selected and isDetected is
                                    // true. With only A having a type-2 record, A and its record
                                    // are selected.
                                    boolean isFind = false;
                                    boolean isDetected = false;
                                    BHCGsupplierMode001.Authorize_Organizations jggzBean = null;
                                    SYYWJYModel001.SYYWJYBean syywjyBean = null;
                                    // 只有唯一匹配时才自动选中，出现第二个匹配即放弃
                                    for (BHCGsupplierMode001.Authorize_Organizations authorize_organization : authorize_organizations) {
                                        for (SYYWJYModel001.SYYWJYBean syywjyBeanTemp : model.getSYYWJY()) {
                                            if (objectTostring(syywjyBeanTemp.getName())
                                                    .equals(objectTostring(authorize_organization.getName()))) {
                                                if (objectTostring(syywjyBeanTemp.getType()).equals("2")) {
                                                    isDetected = true;
                                                    if (isFind) {
                                                        jggzBean = null;
                                                        syywjyBean = null;
                                                        break;
                                                    }
                                                    isFind = true;
                                                    jggzBean = authorize_organization;
                                                    syywjyBean = syywjyBeanTemp;
                                                }
                                            }
                                        }
                                        // The inner break leaves only the record loop; this check
                                        // also stops the supplier loop once a duplicate match has
                                        // cleared the pick.
                                        if (isFind && jggzBean == null) {
                                            break;
                                        }
                                    }
                                    if (isFind && jggzBean != null) {
                                        String id = objectTostring(jggzBean.getId());
                                        String name = objectTostring(jggzBean.getName());
                                        jglx = jggzBean.getJGLX();
                                        // The local variable of the same name hides the field, so
                                        // the field is written through BHCG002.this.
                                        BHCG002.this.syywjyBean = syywjyBean;
                                        supplierId = id;
                                        tvSupplier.setText(name);
                                        supplierName = name;
                                        tradeId = "";
                                        tvTradeLine.setText("");
                                        brandId = "";
                                        tvBrand.setText("");
                                        checkBusinessLines(supplierId);
                                    } else if (isDetected) {
                                        closeProgress();
                                    } else {
                                        closeProgress();
                                        ToastUtil.showToast(getString(R.string.PartnerLicenseNotRegisteredOrExpired));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(long code, String msg) {
                                super.onFailure(code, msg);
                                if (!isActivityAlive){
                                    return;
                                }
                                if (authorize_organizations.size() == 1) {
                                    String id = objectTostring(authorize_organizations.get(0).getId());
                                    String name = objectTostring(authorize_organizations.get(0).getName());
                                    jglx = authorize_organizations.get(0).getJGLX();
                                    supplierId = id;
                                    tvSupplier.setText(name);
                                    supplierName = name;
                                    tradeId = "";
                                    tvTradeLine.setText("");
                                    brandId = "";
                                    tvBrand.setText("");
                                    checkBusinessLines(supplierId);
                                } else {
                                    closeProgress();
                                }
                            }
                        });
                    } else {
                        // Without an SYYWPZ binding, any supplier can be auto-selected, but only
                        // when it is the only one returned.
                        if (authorize_organizations.size() == 1) {
                            String id = objectTostring(authorize_organizations.get(0).getId());
                            String name = objectTostring(authorize_organizations.get(0).getName());
                            jglx = authorize_organizations.get(0).getJGLX();
                            supplierId = id;
                            tvSupplier.setText(name);
                            supplierName = name;
                            tradeId = "";
                            tvTradeLine.setText("");
                            brandId = "";
                            tvBrand.setText("");
                            checkBusinessLines(supplierId);
                        } else {
                            closeProgress();
                        }
                    }
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive){
                    return;
                }
                closeProgress();
            }
        });

        // Runs at once, not after the supplier reply, so the address loads even when no supplier
        // is auto-selected; it depends only on the stored organisation id.
        checkReceiveAddress();
    }

    /**
     * Loads the business lines between the given supplier and the logged-in organisation. A null
     * reply, an empty list, more than one line, or a failure all clear the line, the brand and the
     * goods, disable the add-goods button and close the progress indicator. A single line is
     * selected and the brand lookup continues, with the progress indicator still up.
     */
    private void checkBusinessLines(final String authorizeOrganizationId){
        Map<String,Object> lineMap = new HashMap<>();
        lineMap.put("authorizeOrganizationId",authorizeOrganizationId);
        lineMap.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));
        lineMap.put("contractType","1");
        BHCGNet.chooseTradeLine(lineMap,null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive){
                    return;
                }
                if (data == null){
                    tradeId = "";
                    tvTradeLine.setText("");
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                    return;
                }
                BHCGtradelineMode001 model = (BHCGtradelineMode001) data;
                List<BHCGtradelineMode001.BusinessLines> business_lines = model.getBusiness_lines();
                if (business_lines == null || business_lines.size() == 0){
                    tradeId = "";
                    tvTradeLine.setText("");
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                    return;
                }
                // More than one line means the user must pick one, so nothing is chosen; the reset
                // is the same as for an empty reply.
                if (business_lines.size() > 1){
                    tradeId = "";
                    tvTradeLine.setText("");
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                }else{
                    String id = objectTostring(business_lines.get(0).getBusiness_line_id());
                    String name = objectTostring(business_lines.get(0).getBusiness_line_name());
                    tradeId = id;
                    tvTradeLine.setText(name);
                    brandId = "";
                    tvBrand.setText("");
                    // The progress indicator stays up here because checkBrand closes it when its
                    // reply arrives.
                    checkBrand(authorizeOrganizationId,tradeId);
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive){
                    return;
                }
                tradeId = "";
                tvTradeLine.setText("");
                brandId = "";
                tvBrand.setText("");
                goodList.clear();
                showResult();
                btAddGood.setClickable(false);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                llAdd.removeAllViews();
                closeProgress();
            }
        });
    }

    /**
     * Loads the brands for the supplier and business line. Only a single brand is selected
     * automatically; that enables the add-goods button and, when SYYWPZ is bound, starts the
     * SYPZYWJY filter fetch. Every other outcome clears the brand and goods and leaves the button
     * disabled.
     */
    private void checkBrand(String authorizeOrganizationId,String businessLineId){
        Map<String,Object> brandMap = new HashMap<>();
        brandMap.put("authorizeOrganizationId",authorizeOrganizationId);
        brandMap.put("businessLineId",businessLineId);
        brandMap.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));
        brandMap.put("contractType","1");
        BHCGNet.chooseBrandLine(brandMap,null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive){
                    return;
                }
                if (data == null){
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                    return;
                }
                BHCGBrandlineMode001 model = (BHCGBrandlineMode001) data;
                List<BHCGBrandlineMode001.Brand> brands = model.getBrands();
                if (brands == null || brands.size() == 0){
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                    return;
                }
                if (brands.size() > 1){
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                    return;
                }else{
                    // These locals hide the brandId field, which is why the field is assigned
                    // through BHCG002.this.
                    String brandId = objectTostring(brands.get(0).getBrand_id());
                    String brandName = objectTostring(brands.get(0).getBrand_name());
                    BHCG002.this.brandId = brandId;
                    tvBrand.setText(brandName);
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(true);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_blue));
                    llAdd.removeAllViews();
                    closeProgress();
                    // Runs after closeProgress because getFilterSYPZYWJY opens its own progress
                    // indicator and closes it when it finishes.
                    if (isSYYWPZBind) {
                        getFilterSYPZYWJY();
                    }
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive){
                    return;
                }
                brandId = "";
                tvBrand.setText("");
                goodList.clear();
                showResult();
                btAddGood.setClickable(false);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                llAdd.removeAllViews();
                closeProgress();
            }
        });
    }

    /**
     * Loads the receive addresses of the logged-in organisation with SFLX "1". An empty list or a
     * failure clears the address and hides its rows. With several addresses an existing choice is
     * kept; if there is none, the first address is taken. A single address is always taken. A null
     * reply returns without touching the views or the progress indicator.
     */
    private void checkReceiveAddress(){
        Map<String,Object> receiveAddressMap = new HashMap<>();
        receiveAddressMap.put("JXSID",String.valueOf(PreferenceController.getPreferenceZZJGID()));
        receiveAddressMap.put("SFLX","1");
        BHCGNet.chooseReceiveAddress(receiveAddressMap,null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive){
                    return;
                }
                if (data == null){
                    return;
                }
                BHCGreceiveMode001 model = (BHCGreceiveMode001) data;
                List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzb = model.getZZJGWLDZB();
                if (zzjgwldzb == null || zzjgwldzb.size() == 0){
                    BHCG002.this.zzjgwldzb = null;
                    rlReceiver.setVisibility(View.GONE);
                    rlPhone.setVisibility(View.GONE);
                    rLAddress.setVisibility(View.GONE);
                    tvReceiver.setText("");
                    tvPhone.setText("");
                    tvAddress.setText("");
                    tvName.setText("");
                    llAdd.removeAllViews();
                    closeProgress();
                    return;
                }
                if (zzjgwldzb.size() > 1){
                    // Keeps an address the user may already have picked in the receive picker,
                    // since this reply can arrive after that pick.
                    if (BHCG002.this.zzjgwldzb == null){
                        String contracter = objectTostring(zzjgwldzb.get(0).getLXR());
                        String contracterPhone = objectTostring(zzjgwldzb.get(0).getLXDH());
                        String address = objectTostring(zzjgwldzb.get(0).getDZ());
                        String name = objectTostring(zzjgwldzb.get(0).getCKMC());
                        BHCG002.this.zzjgwldzb = zzjgwldzb.get(0);
                        rlReceiver.setVisibility(View.VISIBLE);
                        rlPhone.setVisibility(View.VISIBLE);
                        rLAddress.setVisibility(View.VISIBLE);
                        tvReceiver.setText(contracter);
                        tvPhone.setText(contracterPhone);
                        tvAddress.setText(name);
                        tvName.setText(address);
                        llAdd.removeAllViews();
                        closeProgress();
                    }else {
                        llAdd.removeAllViews();
                        closeProgress();
                    }
                }else{
                    String contracter = objectTostring(zzjgwldzb.get(0).getLXR());
                    String contracterPhone = objectTostring(zzjgwldzb.get(0).getLXDH());
                    String address = objectTostring(zzjgwldzb.get(0).getDZ());
                    String name = objectTostring(zzjgwldzb.get(0).getCKMC());
                    BHCG002.this.zzjgwldzb = zzjgwldzb.get(0);
                    rlReceiver.setVisibility(View.VISIBLE);
                    rlPhone.setVisibility(View.VISIBLE);
                    rLAddress.setVisibility(View.VISIBLE);
                    tvReceiver.setText(contracter);
                    tvPhone.setText(contracterPhone);
                    tvAddress.setText(name);
                    tvName.setText(address);
                    llAdd.removeAllViews();
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive){
                    return;
                }
                zzjgwldzb = null;
                rlReceiver.setVisibility(View.GONE);
                rlPhone.setVisibility(View.GONE);
                rLAddress.setVisibility(View.GONE);
                tvReceiver.setText("");
                tvPhone.setText("");
                tvAddress.setText("");
                tvName.setText("");
                llAdd.removeAllViews();
                closeProgress();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.rl_supplier:
                // A tap while the check is still running is ignored. A tap after a failed check,
                // which leaves both flags false, runs the query again through loadSYYWPZ.
                if (isSYYWPZChecked) {
                    intent = new Intent();
                    intent.setClass(mContext, ZBBHCK002.class);
                    intent.putExtra("tag", "rl_supplier");
                    if (isSYYWPZBind) {
                        intent.putExtra("fromPage", "BHCG002");
                    }
                    ((Activity) mContext).startActivityForResult(intent, 1);
                } else if (!isSYYWPZChecking) {
                    loadSYYWPZ();
                }
                break;
            case R.id.rl_trade_line:
                // The prerequisite checks read the displayed labels, which are set together with
                // the matching ids.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag","rl_trade_line");
                intent.putExtra("supplierId",supplierId);
                ((Activity)mContext).startActivityForResult(intent, 1);
                break;
            case R.id.rl_brand:
                if (StringUtils.isEmpty(tvTradeLine.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag","rl_brand");
                intent.putExtra("supplierId",supplierId);
                intent.putExtra("tradeId",tradeId);
                ((Activity)mContext).startActivityForResult(intent, 1);
                break;
            case R.id.rl_receive:
                intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag","rl_receive");
                intent.putExtra("JXSID",String.valueOf(PreferenceController.getPreferenceZZJGID()));
                ((Activity)mContext).startActivityForResult(intent, 1);
                break;
            case R.id.rl_order_mark:
                // The order remark and the sign message share GTYW003 and request code 1; signTag
                // records which one is open so the returned text goes to the right field.
                signTag = 0;
                intent = new Intent().setClass(this, GTYW003.class);
                intent.putExtra("titleStr", getString(R.string.orderRemark));
                intent.putExtra("hint",getString(R.string.pleseInputRemarkContent));
                intent.putExtra("dataLiuYan",tvOrderMark.getText().toString());
                intent.putExtra("isRemarkAndNeedQuickInput", true);
                intent.putExtra("DDLX","1");
                startActivityForResult(intent,1);
                break;
            case R.id.rl_sign_msg:
                signTag = 1;
                intent = new Intent().setClass(this, GTYW003.class);
                intent.putExtra("dataLiuYan",tvSignMsg.getText().toString());
                startActivityForResult(intent,1);
                break;
            case R.id.rl_at_who:
                // The previous selection and group flags are passed back in, so the picker reopens
                // in its last state; an empty list stands in when nothing has been picked yet.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                intent = new Intent().setClass(this, GTYW002.class);
                intent.putExtra("isOnlyBengongsi",false);
                intent.putExtra("isOneSelect",false);
                intent.putExtra("strGongyingShang",tvSupplier.getText().toString());
                ArrayList<YHB> strYHB;
                if (arrSelectData == null){
                    strYHB = new ArrayList<>();
                }else{
                    strYHB = arrSelectData;
                }
                intent.putExtra("arrSelectData",strYHB);
                intent.putExtra("strJigou",mContext.getResources().getString(R.string.salerOrg));
                intent.putExtra("strTitleValue",mContext.getResources().getString(R.string.chooseAtSelect));
                intent.putExtra("numJingxiaoshangID",supplierId);
                intent.putExtra("ChartGroup",true);
                intent.putExtra("isCreateChartGroup",isCreateChartGroup);
                intent.putExtra("isAddMembersToGroup",isAddMembersToGroup);
                startActivityForResult(intent,2);
                break;
            case R.id.rl_deliver_time:
                // The picker allows times from now up to the fixed end "2099-01-01 00:00". The
                // chosen timestamp is shown as "yyyy-MM-dd HH:mm" and stored in milliseconds for
                // DHRQ.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = sdf.format(new Date());
                CustomDatePicker customDatePicker = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String timeStr) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        Date curDate = new Date();
                        curDate.setTime(timestamp);
                        String now = sdf.format(curDate);
                        tvDeliverTime.setText(now);
                        delevierTime = timestamp;
                    }
                }, now,"2099-01-01 00:00");
                customDatePicker.showSpecificTime(true); // 显示时和分
                customDatePicker.setIsLoop(true); // 允许循环滚动
                customDatePicker.setCompareAble(true);
                customDatePicker.show(now);
                break;
            case R.id.bt_add_good:
                if (StringUtils.isEmpty(tvSupplier.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                if (StringUtils.isEmpty(tvTradeLine.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                if (StringUtils.isEmpty(tvBrand.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
                    return;
                }
                // With SYYWPZ bound, BHCG003 needs the SYPZYWJY filter, so when none is loaded yet
                // it is fetched first and the screen opens from the callback.
                if (isSYYWPZBind && !isFilterSYPZYWJY) {
                    loadFilterSYPZYWJY();
                    return;
                }
                intent = new Intent().setClass(this, BHCG003.class);
                Bundle bundle = new Bundle();
                // The current goodList is passed so BHCG003 can start from the existing
                // quantities.
                bundle.putSerializable("data",goodList);
                intent.putExtras(bundle);
                intent.putExtra("tradeId",tradeId);
                intent.putExtra("brandId",brandId);
                intent.putExtra("brandName",tvBrand.getText().toString());
                intent.putExtra("supplierId",supplierId);
                intent.putExtra("authorize_organization_id", supplierId);
                intent.putExtra("supplierName",tvSupplier.getText().toString());
                if (isSYYWPZBind) {
                    intent.putExtra("isSYYWPZBind", true);
                    if(sypzywjyBeanList != null){
                        intent.putExtra("sypzywjyList",sypzywjyBeanList);
                    }
                }
                startActivityForResult(intent,3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts at -1 and is increased before each use, so the first restored row is inserted at
        // index 0.
        int count = -1;
        if (requestCode == 1 && resultCode == RESULT_OK){
            String strId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            if (tag.equals("rl_supplier")){
                // Choosing the supplier already shown does nothing, so the current line, brand and
                // goods survive. A different supplier resets everything below it and reloads its
                // business lines.
                if (!name.equals(tvSupplier.getText().toString())) {
                    // Only the bound flow reads "type" and "extra"; the picker receives "fromPage"
                    // only in that case.
                    if (isSYYWPZBind) {
                        jglx = data.getStringExtra("type");
                        syywjyBean = (SYYWJYModel001.SYYWJYBean) data.getSerializableExtra("extra");
                    }
                    supplierId = strId;
                    tvSupplier.setText(name);
                    supplierName = name;
                    tradeId = "";
                    tvTradeLine.setText("");
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    setProgressBar("");
                    checkBusinessLines(supplierId);
                }
                return;
            }else if (tag.equals("rl_trade_line")){
                // A new business line clears the brand and goods and looks up the brands; the
                // progress indicator opened here is closed by checkBrand.
                tradeId = strId;
                tvTradeLine.setText(name);
                brandId = "";
                tvBrand.setText("");
                goodList.clear();
                showResult();
                btAddGood.setClickable(false);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                llAdd.removeAllViews();
                setProgressBar("");
                checkBrand(supplierId,tradeId);
                return;
            }else if (tag.equals("rl_Brand_line")){
                // A picked brand enables the add-goods button and clears the goods. When bound,
                // the SYPZYWJY filter is fetched again for the new brand.
                brandId = strId;
                tvBrand.setText(name);
                goodList.clear();
                showResult();
                btAddGood.setClickable(true);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_blue));
                llAdd.removeAllViews();
                Log.e("brand()", "isSYYWPZBind: " + isSYYWPZBind);
                if (isSYYWPZBind) {
                    getFilterSYPZYWJY();
                }
                return;
            }else if (tag.equals("rl_receive")){
                String contracter = data.getStringExtra("contracter");
                String contracterPhone = data.getStringExtra("contracter_phone");
                String address = data.getStringExtra("address");
                String name1 = data.getStringExtra("name");
                // The address object comes from the "data" serializable extra; the displayed texts
                // come from the separate string extras.
                zzjgwldzb = (BHCGreceiveMode001.ZZJGWLDZB) (data.getExtras().getSerializable("data"));
                rlReceiver.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.VISIBLE);
                rLAddress.setVisibility(View.VISIBLE);
                tvReceiver.setText(contracter);
                tvPhone.setText(contracterPhone);
                tvAddress.setText(address);
                tvName.setText(name1);
                return;
            }
        }
        // GTYW003 answers request 1 with result code 2; the text goes where signTag points.
        if (requestCode == 1 && resultCode == 2){
            String dataLiuYan = data.getStringExtra("data");
            if (signTag == 1){
                tvSignMsg.setText(dataLiuYan);
            }else {
                tvOrderMark.setText(dataLiuYan);
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK){
            // Builds one "@" prefix per selected user with no separator. Example: users named A
            // and B give "@A@B".
            isCreateChartGroup = data.getBooleanExtra("ChartGroup",false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers",false);
            arrSelectData = (ArrayList<YHB>) (data.getExtras().getSerializable("data"));
            StringBuffer sb = new StringBuffer();
            for (YHB yhb : arrSelectData){
                sb.append("@" + yhb.getYHXM());
            }
            tvAtWho.setText(sb.toString());
        }
        if (requestCode == 3 && resultCode == RESULT_OK){
            // Rebuilds the rows from scratch. Entries with quantity 0 are dropped, and rows are
            // added in list order so row index and goodList index stay equal. Example: a returned
            // list of x with 2, y with 0 and z with 5 gives goodList [x, z], rows 0 and 1, and a
            // summary of 2 kinds and 7 pieces.
            llAdd.removeAllViews();
            Bundle bundles = data.getExtras();
            goodList.clear();
            goodListMore = (ArrayList<GoodItem>) bundles.getSerializable("data");
            for (GoodItem goodItemTag : goodListMore){
                if (goodItemTag.getNumber() != 0){
                    goodList.add(goodItemTag);
                }
            }
            if (goodList == null || goodList.size() == 0){
                llAddGood.setVisibility(View.GONE);
                showResult();
                return;
            }else {
                llAddGood.setVisibility(View.VISIBLE);
                showResult();
            }

            for (GoodItem goodItem : goodList){
                count++;
                showChooseGoodItem(goodItem,count);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates one goods row, inserts it at index i in llAdd, fills its labels and quantity, and
     * tags the minus and plus controls with a GroupTag that carries this row and item. The
     * quantity text is set before the watcher is attached, so filling the field does not trigger
     * an update.
     */
    private void showChooseGoodItem(GoodItem goodItem, int i){
        LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout= (LinearLayout) lif.inflate(R.layout.ssdd_bhcg_bottom, null);
        llAdd.addView(linearLayout,i);
        TextView tvUp = linearLayout.findViewById(R.id.tv_up);
        TextView tvMiddle = linearLayout.findViewById(R.id.tv_middle);
        TextView tvBottom = linearLayout.findViewById(R.id.tv_bottom);
        EditText etNumble = linearLayout.findViewById(R.id.et_numble);
        RelativeLayout rlMinus = linearLayout.findViewById(R.id.rl_minus);
        TextView tvPlus = linearLayout.findViewById(R.id.tv_plus);

        tvUp.setText(mContext.getResources().getString(R.string.goodsNum) + goodItem.getNo());
        tvMiddle.setText(goodItem.getName());
        tvBottom.setText(goodItem.getDesc());
        etNumble.setText(goodItem.getNumber() + "");

        GroupTag minusTag = new GroupTag();
        minusTag.setMark(0);
        minusTag.setParent(linearLayout);
        minusTag.setPosition(i);
        minusTag.setGoodItem(goodItem);
        rlMinus.setTag(minusTag);
        rlMinus.setOnClickListener(minusOnclickListener);

        GroupTag plusTag = new GroupTag();
        plusTag.setMark(1);
        plusTag.setParent(linearLayout);
        plusTag.setPosition(i);
        plusTag.setGoodItem(goodItem);
        tvPlus.setTag(plusTag);
        tvPlus.setOnClickListener(minusOnclickListener);

        // The watcher holds the same GoodItem object that is in goodList, so typed quantities
        // reach showResult and createOrderParams without copying.
        etNumble.addTextChangedListener(new GoodTextWatcher(goodItem));
    }

    /**
     * Writes a row's edited quantity back into its GoodItem and refreshes the summary; empty text
     * counts as 0.
     */
    class GoodTextWatcher implements TextWatcher {
        private GoodItem goodItem;

        public GoodTextWatcher(GoodItem goodItemTag) {
            goodItem = goodItemTag;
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

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (StringUtils.isEmpty(text)) {
                goodItem.setNumber(0);
            }else {
                goodItem.setNumber(Integer.parseInt(text));
            }
            showResult();
        }
    }

    /**
     * Shared by the minus and plus controls of every row, which the tag's mark tells apart. The
     * quantity is read from the row's field, with empty counting as 0. Minus stops at 0 and plus
     * has no upper bound. Example: the field shows "3"; minus writes "2" and the item's number
     * becomes 2. Setting the text also fires that row's GoodTextWatcher, which stores the same
     * number.
     */
    private View.OnClickListener minusOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int number = 0;
            GroupTag tag = (GroupTag) view.getTag();
            int mark = tag.getMark();
            LinearLayout parent = (LinearLayout) tag.getParent();
            EditText etNumble = parent.findViewById(R.id.et_numble);
            if (!StringUtils.isEmpty(etNumble.getText().toString())) {
                number = Integer.parseInt(etNumble.getText().toString());
            }
            if (mark == 0){
                if (number == 0){
                    return;
                }
                number--;
                etNumble.setText(String.valueOf(number));
            }else {
                number++;
                etNumble.setText(String.valueOf(number));
            }
            tag.getGoodItem().setNumber(Integer.parseInt(etNumble.getText().toString().trim()));
            showResult();
        }
    };

    /**
     * Per-control payload set by showChooseGoodItem; the click listener uses its row view to find
     * the quantity field and its GoodItem to store the new number.
     */
    public class GroupTag {
        private int position;
        private LinearLayout parent;    //某一项
        private int mark;   //0 减号 1 加号
        private GoodItem goodItem;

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
     * Shows "<kinds><kind label><total><piece label>", where kinds is the size of goodList and
     * total is the sum of quantities. Example: two items with 2 and 5 give kinds 2 and total 7. An
     * empty list shows zeros without touching total.
     */
    private void showResult(){
        if (goodList == null || goodList.size() == 0){
            tvKindGood.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
        }else {
            total = 0;
            for (GoodItem goodItem : goodList){
                total = total + goodItem.getNumber();
            }
            tvKindGood.setText(goodList.size() + mContext.getResources().getString(R.string.kindOfGood) + total + mContext.getResources().getString(R.string.piece));
        }
    }

    /**
     * Checks the supplier, line, brand, receive address and goods in that order, stopping at the
     * first missing one with a toast. Then it submits without forcing. On success, mentions are
     * sent and the chat-group steps or the success dialog follow. Refusal codes -22201, -22200,
     * -22202, -22233 and -22234 open a prompt tagged "saveOrder" and leave the progress indicator
     * up: confirming calls saveOrder2, cancelling closes the indicator. Any other failure just
     * closes it.
     */
    private void saveOrder(){
        if (StringUtils.isEmpty(tvSupplier.getText().toString())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
            return;
        }

        if (StringUtils.isEmpty(tvTradeLine.getText().toString())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
            return;
        }

        if (StringUtils.isEmpty(tvBrand.getText().toString())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
            return;
        }

        if (zzjgwldzb == null){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseReceiveAddress));
            return;
        }

        if (goodList.size() == 0){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProduction));
            return;
        }
        // Closes any indicator left over from earlier steps before opening a new one for the
        // submission.
        closeProgress();
        setProgressBar("");
        BHCGNet.chooseFinish(createOrderParams(false),null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BHCGfinshchooseMode001 model = (BHCGfinshchooseMode001) data;
                // The mention message is sent without waiting for its reply, alongside the group
                // steps that follow.
                sendAtWhoMessage(model.getDDB().getGUID());
                if (isCreateChartGroup){
                    createOrderGroup(model.getDDB().getGUID().toString());
                }else {
                    closeProgress();
                    BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                    dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + model.getDDB().getGUID()));
                    dialog.setBottomText(mContext.getResources().getString(R.string.sure),(BHCG002)mContext);
                    showCustomDialog(dialog, "exit");
                }

            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (code == -22201){
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle("");
                    dialog.setMessage(objectTostring(getString(R.string.IsForceToMakeOrder)));
                    dialog.setBtnLeftAttr(getString(R.string.cancel),0);
                    dialog.setBtnMiddleAttr("",View.INVISIBLE);
                    dialog.setBtnMiddleAttr("",View.INVISIBLE);
                    dialog.setBtnRightAttr(getString(R.string.sure),0, ContextCompat.getColor(mContext,R.color.colorBeiHuoDingDan));
                    showDialog(dialog,"saveOrder");
                }else if (code == -22200){
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle("");
                    dialog.setMessage(objectTostring(getString(R.string.IsForceToMakeOrder2)));
                    dialog.setBtnLeftAttr(getString(R.string.cancel),0);
                    dialog.setBtnMiddleAttr("",View.INVISIBLE);
                    dialog.setBtnMiddleAttr("",View.INVISIBLE);
                    dialog.setBtnRightAttr(getString(R.string.sure),0, ContextCompat.getColor(mContext,R.color.colorBeiHuoDingDan));
                    showDialog(dialog,"saveOrder");
                }else if (code == -22202 || code == -22233 || code == -22234){
                    BasicDialogFragment dialog = getDialog();
                    dialog.setTitle("");
                    dialog.setMessage(msg + getString(R.string.IsForceToMakeOrder4));
                    dialog.setBtnLeftAttr(getString(R.string.cancel),0);
                    dialog.setBtnMiddleAttr("",View.INVISIBLE);
                    dialog.setBtnMiddleAttr("",View.INVISIBLE);
                    dialog.setBtnRightAttr(getString(R.string.sure),0, ContextCompat.getColor(mContext,R.color.colorBeiHuoDingDan));
                    showDialog(dialog,"saveOrder");
                }
                else {
                    closeProgress();
                }
            }
        });
    }

    /**
     * Resubmits with forced creation after the user confirms a refusal prompt. The checks match
     * saveOrder, in case the state changed while the prompt was open, and every failure here only
     * closes the progress indicator.
     */
    private void saveOrder2(){
        if (StringUtils.isEmpty(tvSupplier.getText().toString())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
            return;
        }

        if (StringUtils.isEmpty(tvTradeLine.getText().toString())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
            return;
        }

        if (StringUtils.isEmpty(tvBrand.getText().toString())){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
            return;
        }

        if (zzjgwldzb == null){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseReceiveAddress));
            return;
        }

        if (goodList.size() == 0){
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProduction));
            return;
        }
        closeProgress();
        setProgressBar("");
        BHCGNet.chooseFinish(createOrderParams(true),null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BHCGfinshchooseMode001 model = (BHCGfinshchooseMode001) data;
                sendAtWhoMessage(model.getDDB().getGUID());
                if (isCreateChartGroup){
                    createOrderGroup(model.getDDB().getGUID().toString());
                }else {
                    closeProgress();
                    BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                    dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + model.getDDB().getGUID()));
                    dialog.setBottomText(mContext.getResources().getString(R.string.sure),(BHCG002)mContext);
                    showCustomDialog(dialog, "exit");
                }

            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
            }
        });
    }

    /**
     * Does nothing when no users were picked. Otherwise it sends one mention for the new order,
     * with the sign message text as content and every picked user as a recipient. The reply is
     * ignored, so the user sees the same result whether it succeeds or fails.
     */
    private void sendAtWhoMessage(BigInteger objectId){
        if (arrSelectData != null && arrSelectData.size() > 0){
            AtWhoModel atWhoModel = new AtWhoModel();
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10002"));
            atWhoModel.setBusinessId(new BigInteger("10001"));
            atWhoModel.setObjectId(objectId);
            atWhoModel.setContent(tvSignMsg.getText().toString());
            atWhoModel.setObjectType("1");
            ArrayList<BigInteger> toUsers = new ArrayList<>();
            for (YHB yhb : arrSelectData) {
                // Each user's GUID goes through its string form into a BigInteger, so it has to
                // print as a plain decimal integer.
                toUsers.add(new BigInteger("" + yhb.getGUID()));
            }
            atWhoModel.setToUsers(toUsers);
            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        }
    }

    /**
     * Creates a conversation tied to the order id. Every outcome ends with the success dialog,
     * since the order already exists by now. When members are to be added, that step moves to
     * addMembersToGroup; otherwise a refresh event with the new conversation id is posted first. A
     * null reply or a failure shows the dialog without an event.
     */
    private void createOrderGroup(String orderId) {
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    closeProgress();
                    BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                    dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                    dialog.setBottomText(mContext.getResources().getString(R.string.sure), (BHCG002) mContext);
                    showCustomDialog(dialog, "exit");
                } else {
                    CreateConversationResultModel model = (CreateConversationResultModel) data;
                    if (!isAddMembersToGroup) {
                        RefreshConversationEvent event = new RefreshConversationEvent();
                        event.setConversationId(model.getId().toString());
                        RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                        closeProgress();
                        BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                        dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                        dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                        dialog.setBottomText(mContext.getResources().getString(R.string.sure), (BHCG002) mContext);
                        showCustomDialog(dialog, "exit");
                    } else {
                        addMembersToGroup(orderId, model.getId().toString());
                    }
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
                BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                dialog.setBottomText(mContext.getResources().getString(R.string.sure), (BHCG002) mContext);
                showCustomDialog(dialog, "exit");
            }
        });
    }

    /**
     * Adds the picked users to the conversation when that was requested and users exist. A refresh
     * event for the conversation is posted whether or not the request succeeds, and then the
     * success dialog closes the flow.
     */
    private void addMembersToGroup(String orderId,String cid){
        if (isAddMembersToGroup && arrSelectData != null && arrSelectData.size() != 0){
            List<String> memberList = new ArrayList<>();
            for (YHB yhb : arrSelectData){
                memberList.add(""+yhb.getGUID());
            }
            // The array is sized from the list, so toArray fills it in place and keeps the order
            // of the picks.
            String[] members = new String[memberList.size()];
            memberList.toArray(members);

            IMNet.addIntoGroupChat(cid, members, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    RefreshConversationEvent event = new RefreshConversationEvent();
                    event.setConversationId(cid);
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                    closeProgress();
                    BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                    dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                    dialog.setBottomText(mContext.getResources().getString(R.string.sure),(BHCG002)mContext);
                    showCustomDialog(dialog, "exit");
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                    RefreshConversationEvent event = new RefreshConversationEvent();
                    event.setConversationId(cid);
                    RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
                    closeProgress();
                    BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
                    dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                    dialog.setBottomText(mContext.getResources().getString(R.string.sure),(BHCG002)mContext);
                    showCustomDialog(dialog, "exit");
                }
            });
        }else{
            // With nothing to add, the conversation is still announced and the flow ends the same
            // way.
            RefreshConversationEvent event = new RefreshConversationEvent();
            event.setConversationId(cid);
            RxBus.getInstance().post(new BaseEvent<RefreshConversationEvent>(EVENT_CONVERSATION_CHAT_PUSH_INFO, event));
            closeProgress();
            BasicDialogFragmentSubmit dialog = BasicDialogFragmentSubmit.newInstance(0);
            dialog.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
            dialog.setMessage(objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
            dialog.setBottomText(mContext.getResources().getString(R.string.sure), (BHCG002) mContext);
            showCustomDialog(dialog, "exit");
        }
    }

    /**
     * Builds the submission map. "DDB" holds the order header filled from the selection and the
     * address, "SP" holds one entry per goods item with a non-zero quantity, and "TZ" holds empty
     * notice data. The forced flag is set both inside DDB and at the top level. tradeId,
     * supplierId and brandId must be decimal strings, because Long.parseLong throws on anything
     * else; the label checks in saveOrder make sure they were chosen.
     */
    private Map<String,Object> createOrderParams(boolean isMandatoryCreateOrder){
        Map<String,Object> params = new HashMap<>();
        DDB ddb = new DDB();
        ddb.setQZCJ(isMandatoryCreateOrder);
        ddb.setDDLX("1");
        // DHRQ is 0 when no delivery time was picked.
        ddb.setDHRQ(BigInteger.valueOf(delevierTime));
        ddb.setPPMC(tvBrand.getText().toString());
        ddb.setDDMS(tvOrderMark.getText().toString());
        ddb.setYWXZFL(BigInteger.valueOf(Long.parseLong(tradeId)));
        ddb.setSHLXRID(zzjgwldzb.getLXRID());
        ddb.setSHJXSID(BigInteger.valueOf(Long.parseLong(supplierId)));
        ddb.setSHDZID(zzjgwldzb.getGUID());
        ddb.setCJJXSID(zzjgwldzb.getSSJXSID());
        ddb.setSHJXSMC(supplierName);
        ddb.setSHLXRDH(zzjgwldzb.getLXDH());
        // The address text is sent as DZ and CKMC joined by a newline.
        ddb.setSHDZ(zzjgwldzb.getDZ() + "\n" + zzjgwldzb.getCKMC());
        ddb.setSHLXR(zzjgwldzb.getLXR());
        ddb.setPPID(BigInteger.valueOf(Long.parseLong(brandId)));
        ddb.setRKCKID(zzjgwldzb.getGLCKID());
        params.put("DDB",ddb);
        List<SP> spList = new ArrayList<>();
        for (GoodItem goodItem : goodList){
            // Rows brought to 0 with minus or by typing after the goods screen returned are left
            // out here.
            if (goodItem.getNumber() == 0){
                continue;
            }
            SP sp = new SP();
            sp.setGUID("" + goodItem.getId());
            sp.setSL("" + goodItem.getNumber());
            spList.add(sp);
        }
        params.put("SP",spList);
        TZ tz = new TZ();
        tz.setBTZR(new ArrayList<>());
        tz.setTZNR("");
        params.put("TZ",tz);
        params.put("QZCJ",isMandatoryCreateOrder);
        return params;
    }

    /**
     * Order header sent under "DDB"; createOrderParams sets all of its fields.
     */
    public static class DDB{
        /**
         强制成交
         */
        private boolean QZCJ;

        /**
         订单备注
         */
        private String DDMS;
        /**
         交货日期
         */
        private BigInteger DHRQ;

        /**
         订单类型
         */
        private String DDLX;

        /**
         品牌名称
         */
        private String PPMC;

        /**
         业务线id

         */
        private BigInteger YWXZFL;

        /**
         收货联系人id

         */
        private BigInteger SHLXRID;

        /**
         收货经销商id

         */
        private BigInteger SHJXSID;

        /**
         收货地址id

         */
        private BigInteger SHDZID;
        /**
         承接经销商
         */
        private BigInteger CJJXSID;
        /**
         收货经销商名称
         */
        private String SHJXSMC;
        /**
         收货联系人电话
         */
        private String SHLXRDH;
        /**
         收货地址
         */
        private String SHDZ;
        /**
         收货联系人
         */
        private String SHLXR;
        /**
         品牌id
         */
        private BigInteger PPID;
        /**
         入库仓库ID
         */
        private BigInteger RKCKID;

        public boolean isQZCJ() {
            return QZCJ;
        }

        public void setQZCJ(boolean QZCJ) {
            this.QZCJ = QZCJ;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public BigInteger getYWXZFL() {
            return YWXZFL;
        }

        public void setYWXZFL(BigInteger YWXZFL) {
            this.YWXZFL = YWXZFL;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public BigInteger getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(BigInteger SHDZID) {
            this.SHDZID = SHDZID;
        }

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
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

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }
    }

    /**
     * One goods entry under "SP": createOrderParams fills GUID and SL from the item's id and
     * quantity, as strings.
     */
    public static class SP{
        private String GUID;
        private String SL;
        private float JG;

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }

        public String getSL() {
            return SL;
        }

        public void setSL(String SL) {
            this.SL = SL;
        }

        public float getJG() {
            return JG;
        }

        public void setJG(float JG) {
            this.JG = JG;
        }
    }

    /**
     * Notice block under "TZ"; createOrderParams always sends it with an empty BTZR list and an
     * empty TZNR.
     */
    public static class TZ{
        private ArrayList<String> BTZR;
        private String TZNR;

        public ArrayList<String> getBTZR() {
            return BTZR;
        }

        public void setBTZR(ArrayList<String> BTZR) {
            this.BTZR = BTZR;
        }

        public String getTZNR() {
            return TZNR;
        }

        public void setTZNR(String TZNR) {
            this.TZNR = TZNR;
        }
    }
}
