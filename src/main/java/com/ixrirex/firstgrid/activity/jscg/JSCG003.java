package com.ixrirex.firstgrid.activity.jscg;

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
import com.ixrirex.firstgrid.api.JSCGNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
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
import com.ixrirex.firstgrid.model.tablemodel.AfterBrandContract;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.LocaleUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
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

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * 备货采购下单界面
 */
public class JSCG003 extends BaseActivity implements View.OnClickListener {
    /**
     * The view fields below are injected by ButterKnife.bind in onCreate and stay null until that
     * call has run.
     */
    @BindView(R.id.ui_navigation_bar)
    BaseTitleBarView uinavigationView;
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.rl_receiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_kind_good)
    TextView tvKindGood;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.r_l_address)
    RelativeLayout rLAddress;

    @BindView(R.id.sl_content)
    ScrollView slContent;
    /**
     * Shown only when the goods list returned from JSCG004 has at least one item with a nonzero
     * quantity, and hidden otherwise.
     */
    @BindView(R.id.ll_addGood)
    LinearLayout llAddGood;
    @BindView(R.id.totalcontent)
    LinearLayout llContent;
    /**
     * Holds one inflated row per goodList entry, in the same order. The search highlighter and the
     * row builder both depend on child index i matching goodList index i.
     */
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.rl_supplier)
    RelativeLayout rlSupplier;
    @BindView(R.id.tv_trade_line)
    TextView tvTradeLine;
    @BindView(R.id.rl_trade_line)
    RelativeLayout rlTradeLine;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.tv_order_mark)
    TextView tvOrderMark;
    @BindView(R.id.rl_order_mark)
    RelativeLayout rlOrderMark;
    @BindView(R.id.tv_sign_msg)
    TextView tvSignMsg;
    @BindView(R.id.rl_sign_msg)
    RelativeLayout rlSignMsg;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.rl_deliver_time)
    RelativeLayout rlDeliverTime;
    @BindView(R.id.rl_receive)
    RelativeLayout rlReceive;
    @BindView(R.id.atWhom)
    TextView atWhom;
    @BindView(R.id.tv_at_who)
    TextView tvAtWho;
    @BindView(R.id.rl_at_who)
    RelativeLayout rlAtWho;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_together)
    TextView tvTogether;
    /**
     * Always this activity. Several places cast it back to JSCG003 or Activity.
     */
    private Context mContext;
    /**
     * The row in llAdd that the search box last highlighted, or null if none has been highlighted
     * yet. A local variable of the same name in minusOnclickListener hides it.
     */
    private LinearLayout parent;
    private String supplierId;//供应商id
    private String supplierName;//供应商
    private BHCGreceiveMode001.ZZJGWLDZB zzjgwldzb; //接收地址
    private String brandId;//品牌id
    private String tradeId;//业务ID
    /**
     * Delivery time in epoch milliseconds, set by the date picker. It stays 0 if the user never
     * picks a time, and it is sent as DHRQ in either case.
     */
    private long delevierTime;
    /**
     * Recomputed from scratch by showResult on each call, so it holds the piece count of the last
     * refresh.
     */
    private int total = 0, //采购的总量
            signTag = 0; //标记是备注还是签收消息

    /**
     * Its items are the same GoodItem objects that the quantity watchers and plus/minus buttons
     * change, so edits in the rows show up here directly.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>(); //已添加的商品列表
    /**
     * Holds the raw list returned by JSCG004, zero quantities included. goodList is rebuilt from
     * it.
     */
    private ArrayList<GoodItem> goodListMore = new ArrayList<>(); //新增加的商品列表
    /**
     * Set from the result of the @-recipient picker (request code 2). When true, createOrderGroup
     * runs after a successful order.
     */
    private boolean isCreateChartGroup = false; //是否创建群聊
    private boolean isAddMembersToGroup = false; //是否加入群成员
    /**
     * The users chosen in the @-recipient picker. It is null until the picker first returns;
     * sendAtWhoMessage and addMembersToGroup skip their work while it is null or empty.
     */
    private ArrayList<YHB> arrSelectData; //选中的群成员或@成员列表
    /**
     * The SYYWPZ flags follow one cycle. Checking is true while a fetch is running, Checked
     * becomes true once one succeeds, and Bind records whether the reply held any entries.
     * isFilterSYPZYWJY marks that the filter query has answered, and isCanChoose is set when any
     * filter entry has type "2".
     */
    private boolean isSYYWPZChecking = false,
            isSYYWPZChecked = false, //是否已判定事业运维配置的清空
    isSYYWPZBind = false, //是否绑定事业运维配置
    isFilterSYPZYWJY = false, //是否查询到事业配置业务权限
    isCanChoose = false; //是否可以配置受限商品
    //运维配置业务权限来的
    private ArrayList<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;
    //事业运维业务权限来的
    private SYYWJYModel001.SYYWJYBean syywjyBean;
    /**
     * When this is "Y" in any letter case, both filter queries add "YY": true to their request
     * map.
     */
    private String jglx; //机构类型  事业机构为：Y 否则不是
    //获取借合同id 使用
    private String HTID, SHXZQHID;
    /**
     * Set in onCreate and cleared in onDestroy. Most network callbacks test it first, so a reply
     * that arrives after the screen is destroyed does not touch views or start activities.
     */
    private boolean isActivityAlive = false;

    /**
     * Binds the views, wires the title bar and search box, and resets the receive section. It then
     * sets the pan soft-input mode and starts the automatic chain through checkSYYWPZ.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jscg003);
        ButterKnife.bind(this);
        isActivityAlive = true;
        mContext = this;
        // initEvent must run after ButterKnife.bind, because it sets listeners on the injected
        // title bar and search box.
        initEvent();
        initView();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Starts the server chain. From here the supplier, business line, brand and receive
        // address may be filled in without user input.
        checkSYYWPZ();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so any callback that runs after this point sees false
        // and returns early.
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Wires the title bar and the search box. The right title button submits through saveOrder,
     * the left one asks for confirmation before leaving, and typed text highlights the matching
     * goods row.
     */
    private void initEvent() {
        uinavigationView.setTitleGravity(Gravity.LEFT);
        uinavigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {

            @Override
            public void onRightClick() {
                // Submits without forcing. Any forced resend goes through the "saveOrder" dialog
                // and then saveOrder2.
                saveOrder();
            }

            // Shows a confirm dialog tagged "exit". Its right button reaches onBtnRightClicked,
            // which finishes the activity because the tag is not "saveOrder".
            @Override
            public void onLeftClick() {
                BasicDialogFragment dialog = getDialog();
                dialog.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.isLeaveCreateOrder)));
                dialog.setBtnLeftAttr(Util.objectTostring(mContext.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                dialog.setBtnRightAttr(Util.objectTostring(mContext.getString(R.string.sure)), View.VISIBLE, Color.RED);
                showDialog(dialog, "exit");
            }

            @Override
            public void onExpandClick() {
            }
        });

        /**
         * 输入编码后 高亮显示
         */
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Scans goodList in order and compares the typed text with each item's number. On the
            // first exact match it resets the previous highlight and paints the row at the same
            // index in llAdd. If nothing matches, the previous highlight is reset and no row stays
            // highlighted.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Starts at -1 so that the first increment gives index 0, which keeps tag equal to
                // the loop position in goodList.
                int tag = -1;
                String input = String.valueOf(s);
                //查找商品列表中是否有入编码
                for (GoodItem item : goodList) {
                    tag++;
                    // Matches the whole text exactly. For example, typing "12" does not highlight
                    // an item whose number is "123".
                    if (input.equals(String.valueOf(item.getNo()))) {
                        // Puts the earlier highlighted row back to its normal colors before moving
                        // the highlight to the new row.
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
                        // Assumes llAdd child order matches goodList order, which holds because
                        // showChooseGoodItem adds each row at its goodList position.
                        parent = (LinearLayout) llAdd.getChildAt(tag);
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
                        // Stops at the first match. Without the break, later non-matching items
                        // would go through the else branch and reset the row just highlighted.
                        break;
                    } else {
                        // Reached for each non-matching item, so when no item matches, the earlier
                        // highlight ends up cleared.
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
                    }
                }
            }
        });
    }

    /**
     * A button on a dialog tagged "saveOrder" resends the order with forcing turned on. A button
     * on any other dialog, such as "exit", finishes the activity.
     */
    @Override
    public void onBtnRightClicked(View view) {
        if ("saveOrder".equals(view.getTag()))
            saveOrder2();
        else finish();
        super.onBtnRightClicked(view);
    }

    /**
     * The middle dialog button always closes the screen, whatever the dialog tag.
     */
    @Override
    public void onBtnMiddleClicked(View view) {
        finish();
        super.onBtnMiddleClicked(view);
    }

    /**
     * Cancelling a "saveOrder" retry dialog closes the progress indicator that stayed open while
     * the dialog was on screen.
     */
    @Override
    public void onBtnLeftClicked(View view) {
        if ("saveOrder".equals(view.getTag())) {
            closeProgress();
        }
        super.onBtnLeftClicked(view);
    }

    /**
     * Shows the empty totals line, sets the @-label for the user's locale, then hides and blanks
     * the receiver, phone and address rows.
     */
    private void initView() {
        // Gives the same text that showResult gives for an empty list: "0", the kinds label, "0",
        // then the piece label.
        tvKindGood.setText("0"
                + mContext.getResources().getString(R.string.kindOfGood) + "0"
                + mContext.getResources().getString(R.string.piece));

        Locale currentLanguage = LocaleUtils.getUserLocale(mContext);
        // A null locale sets the default label and returns early. The receive rows are then left
        // as the layout defines them.
        if (currentLanguage == null) {
            // 默认语言是中文
            atWhom.setText(getString(R.string.datashei));
            return;
        }

        // A locale that is neither English nor Chinese leaves the label with the text from the
        // layout.
        if (currentLanguage.equals(LocaleUtils.LOCALE_ENGLISH)) {
            // 当前语言是英语
            atWhom.setText("atWho");
        } else if (currentLanguage.equals(LocaleUtils.LOCALE_CHINESE)) {
            // 当前语言是中文
            atWhom.setText(getString(R.string.datashei));
        }

        // Keeps the receive section hidden until checkReceiveAddress or the address picker
        // supplies an address.
        rlReceiver.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        rLAddress.setVisibility(View.GONE);
        tvReceiver.setText("");//联系人
        tvPhone.setText("");//联系电话
        tvAddress.setText("");//收货仓库名称
        tvName.setText("");//商品详细地址
    }

    /**
     * When the custom keyboard reports DONE, both the system input method and the custom keyboard
     * are closed.
     */
    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            //收起键盘
            hideSoftInputFromWindow();
            KeyboardUtil.getInstance().hideKeyboard();
            ValueAnimator anim = ValueAnimator.ofFloat(0, 0);
            anim.setDuration(400);
            anim.start();
        }
    }

    /**
     * Hides the system soft keyboard from the focused view's window, but only when the input
     * method is active and a focused view with a window token exists.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {

            // getCurrentFocus returns null when nothing has focus, so both null checks are needed
            // before the token is passed on.
            if (((JSCG003) mContext).getCurrentFocus() != null && ((JSCG003) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((JSCG003) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * First step of the automatic chain. It records whether SYYWPZ entries exist and then
     * continues to checkOnlyOneInfo. The progress indicator opened here stays up until a later
     * step closes it.
     */
    private void checkSYYWPZ() {
        isSYYWPZChecking = true;
        this.setProgressBar("");
        BHCGNet.getSYYWPZ(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Returns without touching fields if the screen was destroyed while the request
                // was running.
                if (!isActivityAlive)
                    return;

                SYYWPZModel001 model = (SYYWPZModel001) data;
                // Any non-empty SYYWPZ list counts as bound. A null model, a null list or an empty
                // list all count as not bound.
                if (model != null
                        && model.getSYYWPZ() != null
                        && model.getSYYWPZ().size() > 0) {
                    isSYYWPZBind = true;
                } else {
                    isSYYWPZBind = false;
                }
                // After this, tapping the supplier row opens the picker directly instead of
                // fetching SYYWPZ again.
                isSYYWPZChecked = true;
                isSYYWPZChecking = false;

                // Continues the chain without closing the progress indicator, because the
                // following steps close it.
                checkOnlyOneInfo();
            }

            // On failure isSYYWPZChecked stays false, so a later tap on the supplier row retries
            // through loadSYYWPZ.
            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

                closeProgress();
                // Only the server code -40102 gets a dialog. It cannot be dismissed by back or by
                // touching outside, and its single button finishes the activity.
                if (erroNo == -40102) {
                    BaseDialog baseDialog = new BaseDialog(JSCG003.this);
                    baseDialog.setCancelable(false);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.getTvTitle().setVisibility(View.GONE);
                    baseDialog.getTopLine().setVisibility(View.GONE);
                    // When the server message is made only of digits, a localized message replaces
                    // it. Any other text is shown as sent.
                    baseDialog.setMessage(TextUtils.isDigitsOnly(strMsg) ?
                            getString(R.string.FirstMarketingQualificationOrLicenseNotValid) : strMsg);
                    baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                    baseDialog.setLeftVisibility(View.GONE);
                    baseDialog.setRightText(getString(R.string.sure));
                    baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                    baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onButtonLeftClick() {
                        }

                        @Override
                        public void onButtonRightClick() {
                            finish();
                        }
                    });
                    baseDialog.show();
                    isSYYWPZChecking = false;
                } else isSYYWPZChecking = false;
            }
        });
    }

    /**
     * 加载事业运维配置
     */
    private void loadSYYWPZ() {
        // Same fetch as checkSYYWPZ, started from a supplier tap that came before any check had
        // succeeded. Instead of continuing the chain, it opens the supplier picker once the result
        // is known.
        isSYYWPZChecking = true;
        this.setProgressBar("");
        BHCGNet.getSYYWPZ(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                SYYWPZModel001 model = (SYYWPZModel001) data;
                if (model != null
                        && model.getSYYWPZ() != null
                        && model.getSYYWPZ().size() > 0) {
                    isSYYWPZBind = true;
                } else {
                    isSYYWPZBind = false;
                }
                isSYYWPZChecked = true;
                closeProgress();
                isSYYWPZChecking = false;

                // Builds the same intent as the rl_supplier case in onClick, so both paths open
                // the picker with the same extras.
                Intent intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "rl_supplier");
                intent.putExtra("contract_type", "5");  //5代表备货 6代表集送
                //存在事业机构配置,通知选择页面
                if (isSYYWPZBind) {
                    intent.putExtra("fromPage", "JSCG003");
                }
                ((Activity) mContext).startActivityForResult(intent, 1);
            }

            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

                closeProgress();
                isSYYWPZChecking = false;
            }
        });
    }

    /**
     * 查询得到事业运维配置业务权限,控制筛选条件的展示与供选择
     */
    private void getFilterSYPZYWJY() {
        // Resets both flags before the query, so a failed request leaves the screen marked as not
        // filtered and not allowed to choose restricted goods.
        isFilterSYPZYWJY = false;
        isCanChoose = false;
        this.setProgressBar("");
        Map<String, Object> map = new HashMap<>();
        map.put("YWXID", tradeId);//业务线ID
        map.put("PPID", brandId);//品牌ID
        // The case-insensitive compare lets both "y" and "Y" mark the agency as restricted.
        if (!TextUtils.isEmpty(jglx) && jglx.toUpperCase().equals("Y"))// true 受限
            map.put("YY", true);
        // Sends the scopes of the matched SYYWJY bean, or an empty list when there is no bean or
        // it has no scopes, so the JYFWID key is always present.
        map.put("JYFWID", syywjyBean != null && syywjyBean.getScopes() != null ?
                syywjyBean.getScopes() : new ArrayList<>());//经营范围ID

        BHCGNet.getSYPZYWJY(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                // Set even when the reply holds no entries. It records that the query answered,
                // and onClick then opens JSCG004 directly.
                isFilterSYPZYWJY = true;
                SYPZYWJYModel001 model = (SYPZYWJYModel001) data;
                if (model != null
                        && model.getSYPZYWJY() != null
                        && model.getSYPZYWJY().size() > 0) {
                    // Copies the reply into a new ArrayList, which is the type sent through
                    // putExtra to JSCG004.
                    sypzywjyBeanList = new ArrayList<>(model.getSYPZYWJY());
                    // Stops at the first entry of type "2". A single such entry is enough to set
                    // isCanChoose.
                    for (SYPZYWJYModel001.SYPZYWJYBean bean : sypzywjyBeanList) {
                        if (Util.objectTostring(bean.getType()).equals("2")) {//0-表示普通商品；1-表示义务性商品；2-表示受限商品。
                            isCanChoose = true;
                            break;
                        }
                    }
                    if (isCanChoose) {
                    }
                } else {
                    // An empty reply clears the earlier list, so stale entries are not passed to
                    // JSCG004.
                    sypzywjyBeanList = null;
                }
                closeProgress();
            }

            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

                closeProgress();
            }
        });
    }

    /**
     * 加载筛选事业配置运维信息
     */
    private void loadFilterSYPZYWJY() {
        // Runs the same query as getFilterSYPZYWJY, started from the add-goods button, and opens
        // JSCG004 once it succeeds. On failure it only closes the progress indicator.
        isCanChoose = false;
        this.setProgressBar("");
        Map<String, Object> map = new HashMap<>();
        map.put("YWXID", tradeId);//业务线ID
        map.put("PPID", brandId);//品牌ID
        if (!TextUtils.isEmpty(jglx) && jglx.toUpperCase().equals("Y"))// true 受限
            map.put("YY", true);
        map.put("JYFWID", syywjyBean != null && syywjyBean.getScopes() != null ?
                syywjyBean.getScopes() : new ArrayList<>());//经营范围ID

        BHCGNet.getSYPZYWJY(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                // From here on, later add-goods taps skip this query and open JSCG004 directly.
                isFilterSYPZYWJY = true;
                SYPZYWJYModel001 model = (SYPZYWJYModel001) data;
                if (model != null
                        && model.getSYPZYWJY() != null
                        && model.getSYPZYWJY().size() > 0) {
                    sypzywjyBeanList = new ArrayList<>(model.getSYPZYWJY());
                    for (SYPZYWJYModel001.SYPZYWJYBean bean : sypzywjyBeanList) {
                        if (Util.objectTostring(bean.getType()).equals("2")) {//0-表示普通商品；1-表示义务性商品；2-表示受限商品。
                            isCanChoose = true;
                            break;
                        }
                    }
                    if (isCanChoose) {
                    }
                } else {
                    sypzywjyBeanList = null;
                }
                closeProgress();

                // Uses the same extras as the add-goods branch in onClick, including the current
                // goodList, so JSCG004 starts with the goods already chosen.
                Intent it = new Intent().setClass(JSCG003.this, JSCG004.class);
                Bundle extras = new Bundle();
                extras.putSerializable("data", goodList);
                it.putExtras(extras);
                it.putExtra("tradeId", tradeId);
                it.putExtra("brandId", brandId);
                it.putExtra("brandName", tvBrand.getText().toString());
                it.putExtra("supplierId", supplierId);
                // The supplier id is sent under two keys, "supplierId" and
                // "authorize_organization_id", for JSCG004 to read.
                it.putExtra("authorize_organization_id", supplierId);
                it.putExtra("supplierName", tvSupplier.getText().toString());
                // The filter list is attached only when SYYWPZ is bound and the query returned
                // entries.
                if (isSYYWPZBind) {
                    it.putExtra("isSYYWPZBind", true);
                    if (sypzywjyBeanList != null) {
                        it.putExtra("sypzywjyList", sypzywjyBeanList);
                    }
                }
                // Request code 3, which onActivityResult treats as returned goods.
                startActivityForResult(it, 3);
            }

            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

                closeProgress();
            }
        });
    }

    /**
     * 权限策略,当只有一个信息的时候，供应商自动选中剩余框自动跟随他的调整
     * 单列 单字段权限策略
     */
    private void checkOnlyOneInfo() {
        // Lists the supplier organizations for this user's organization id and picks one
        // automatically when the rules allow it, then continues to checkBusinessLines. It also
        // starts checkReceiveAddress right away, so both requests run at the same time.
        Map<String, Object> map = new HashMap<>();
        // The current user's organization id comes from PreferenceController and is sent as a
        // string.
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5"); //5是备货合同，6是集送合同
        BHCGNet.chooseSupplier(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                // With no data or no organizations, the progress indicator is closed and the
                // supplier stays empty for manual choice.
                if (data == null) {
                    closeProgress();
                } else {
                    final List<BHCGsupplierMode001.Authorize_Organizations> organizationsList = ((BHCGsupplierMode001) data).getAuthorize_organizations();
                    if (organizationsList == null || organizationsList.size() == 0) {
                        closeProgress();
                    } else {
                        //如果运维配置了事业信息，供应商只能选择一个事业机构所有服务分类权限
                        if (isSYYWPZBind) {
                            // Only the first organization's name goes into JGMC, but the matching
                            // below compares every returned organization against the reply.
                            Map<String, Object> map2 = new HashMap<>();
                            ArrayList<String> jgmcList = new ArrayList<>();
                            jgmcList.add(Util.objectTostring(organizationsList.get(0).getName()));
                            map2.put("JGMC", jgmcList);
                            //查询事业运维业务权限
                            BHCGNet.getSYZZYWJY(map2, null, new ABSHttpCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    super.onSuccess(data);
                                    if (!isActivityAlive)
                                        return;

                                    // With a non-empty SYYWJY list, an organization qualifies when
                                    // a bean has the same name and type "2".
                                    SYYWJYModel001 model = (SYYWJYModel001) data;
                                    if (model != null
                                            && model.getSYYWJY() != null
                                            && model.getSYYWJY().size() > 0) {
                                        // isHandle records that some qualifying pair was seen.
                                        // isOK with fitGroup/fitBean holds the first pair, and the
                                        // pair is cleared when a second one appears.
                                        boolean isOK = false, isHandle = false;
                                        SYYWJYModel001.SYYWJYBean fitBean = null;
                                        BHCGsupplierMode001.Authorize_Organizations
                                                fitGroup = null;
                                        // Example: with organizations A and B and type-2 beans
                                        // named A and B, A is recorded first, B clears the pair,
                                        // and no supplier is chosen. With only a type-2 bean named
                                        // A, A is chosen.
                                        for (BHCGsupplierMode001.Authorize_Organizations
                                                group : organizationsList) {
                                            for (SYYWJYModel001.SYYWJYBean bean : model.getSYYWJY()) {
                                                if (Util.objectTostring(bean.getName()).equals(Util.
                                                        objectTostring(group.getName()))) {
                                                    if (Util.objectTostring(bean.getType()).equals("2")) {
                                                        isHandle = true;
                                                        if (!isOK) {
                                                            isOK = true;
                                                            fitBean = bean;
                                                            fitGroup = group;
                                                        } else {//如果出现第二个有效数据->不作处理
                                                            // A second qualifying pair makes the choice
                                                            // ambiguous, so the pair is cleared and the inner
                                                            // loop stops.
                                                            fitGroup = null;
                                                            fitBean = null;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // Stops the outer loop once a second pair has cleared
                                            // the choice, so a third pair cannot be recorded as
                                            // the single match.
                                            if (isHandle && fitGroup == null)
                                                break;
                                        }
                                        // Exactly one qualifying pair was found. It becomes the
                                        // supplier, with its agency type and bean, and the
                                        // business line and brand are reset before the next step.
                                        if (isOK && fitGroup != null) {
                                            String supplierId = Util.objectTostring(fitGroup.getId());
                                            String supplierName = Util.
                                                    objectTostring(fitGroup.getName());
                                            // Storing the agency type and bean here feeds the YY
                                            // and JYFWID keys of the later filter queries.
                                            jglx = fitGroup.getJGLX();//事业机构为：Y 否则不是
                                            syywjyBean = fitBean;
                                            JSCG003.this.supplierId = supplierId;
                                            tvSupplier.setText(supplierName);
                                            JSCG003.this.supplierName = supplierName;
                                            // Clears the business line and brand before
                                            // checkBusinessLines, so values from another supplier
                                            // do not remain.
                                            tradeId = "";
                                            tvTradeLine.setText("");
                                            brandId = "";
                                            tvBrand.setText("");
                                            checkBusinessLines(JSCG003.this.supplierId);
                                        } else if (!isHandle) {
                                            closeProgress();
                                            ToastUtil.showToast(getString(R.string.PartnerLicenseNotRegisteredOrExpired));
                                        } else closeProgress();
                                    } else {
                                        // With an empty SYYWJY reply, the plain rule applies: a
                                        // supplier is chosen only if exactly one organization was
                                        // returned.
                                        if (organizationsList.size() == 1) {
                                            BHCGsupplierMode001.Authorize_Organizations authorize_organizations = organizationsList.get(0);
                                            String supplierId = Util.objectTostring(authorize_organizations.getId());
                                            String supplierName = Util.objectTostring(authorize_organizations.getName());
                                            JSCG003.this.supplierId = supplierId;
                                            tvSupplier.setText(supplierName);
                                            JSCG003.this.supplierName = supplierName;
                                            tradeId = "";
                                            tvTradeLine.setText("");
                                            brandId = "";
                                            tvBrand.setText("");
                                            checkBusinessLines(JSCG003.this.supplierId);
                                        } else closeProgress();
                                    }
                                }

                                // If the permission query fails, the plain rule applies as well:
                                // auto-select only when a single organization was returned,
                                // otherwise just close the progress indicator.
                                @Override
                                public void onFailure(long erroNo, String strMsg) {
                                    super.onFailure(erroNo, strMsg);
                                    if (!isActivityAlive)
                                        return;

                                    if (organizationsList.size() == 1) {
                                        BHCGsupplierMode001.Authorize_Organizations authorize_organizations = organizationsList.get(0);
                                        String supplierId = Util.objectTostring(authorize_organizations.getId());
                                        String supplierName = Util.objectTostring(authorize_organizations.getName());
                                        JSCG003.this.supplierId = supplierId;
                                        tvSupplier.setText(supplierName);
                                        JSCG003.this.supplierName = supplierName;
                                        tradeId = "";
                                        tvTradeLine.setText("");
                                        brandId = "";
                                        tvBrand.setText("");
                                        checkBusinessLines(JSCG003.this.supplierId);
                                    } else closeProgress();
                                }
                            });
                        } else {
                            // Without an SYYWPZ binding, a supplier is chosen automatically only
                            // when exactly one organization is available.
                            if (organizationsList.size() == 1) {
                                BHCGsupplierMode001.Authorize_Organizations authorize_organizations = organizationsList.get(0);
                                String supplierId = Util.objectTostring(authorize_organizations.getId());
                                String supplierName = Util.objectTostring(authorize_organizations.getName());
                                JSCG003.this.supplierId = supplierId;
                                tvSupplier.setText(supplierName);
                                JSCG003.this.supplierName = supplierName;
                                tradeId = "";
                                tvTradeLine.setText("");
                                brandId = "";
                                tvBrand.setText("");
                                checkBusinessLines(JSCG003.this.supplierId);
                            } else closeProgress();
                        }
                    }
                }
            }

            // A failed supplier query only closes the progress indicator, leaving the supplier
            // empty for manual choice.
            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

                closeProgress();
            }
        });
        // Runs right after the supplier request is sent, without waiting for its reply.
        checkReceiveAddress();
    }

    /**
     * 权限策略,当只有一个信息的时候，业务线自动跟随他的调整
     */
    private void checkBusinessLines(final String supplierId) {
        Map<String, Object> map = new HashMap<>();
        map.put("authorizeOrganizationId", supplierId);
        // Sends both the supplier id and the current user's organization id, so the lines are
        // limited to that pair.
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5"); //5是备货合同，6是集送合同
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                // A null reply resets everything below the supplier, just like an empty list.
                if (data == null) {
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
                } else {
                    final List<BHCGtradelineMode001.BusinessLines> businessLines = ((BHCGtradelineMode001) data).getBusiness_lines();
                    // More than one line counts like none: the user must pick the line by hand
                    // through the rl_trade_line row.
                    if (businessLines == null || businessLines.size() == 0 || businessLines.size() > 1) {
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
                    } else {
                        // The single line is taken as is, and the brand is cleared before
                        // checkBrand looks it up.
                        String tradId = Util.objectTostring(businessLines.get(0).getBusiness_line_id());
                        String tradeLine = Util.objectTostring(businessLines.get(0).getBusiness_line_name());
                        tradeId = tradId;
                        tvTradeLine.setText(tradeLine);
                        brandId = "";
                        tvBrand.setText("");
                        // Keeps the progress indicator open, because checkBrand closes it.
                        checkBrand(supplierId, tradeId);
                    }
                }
            }

            // Resets the same state as an empty reply and closes the progress indicator.
            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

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
     * 权限策略,当只有一个信息的时候，品牌自动跟随他的调整
     */
    private void checkBrand(String supplierId, String tradeId) {
        // Lists the brands for the chosen supplier and business line. Exactly one brand selects
        // it, enables add goods, and starts the contract and filter lookups; any other count
        // resets brand and goods.
        Map<String, Object> map = new HashMap<>();
        map.put("authorizeOrganizationId", supplierId);
        map.put("businessLineId", tradeId);
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5"); //5是备货合同，6是集送合同
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                // A null reply clears the brand and goods and disables add goods, but unlike an
                // empty list it does not call doGetHTID.
                if (data == null) {
                    brandId = "";
                    tvBrand.setText("");
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    closeProgress();
                } else {
                    final List<BHCGBrandlineMode001.Brand> brands = ((BHCGBrandlineMode001) data).getBrands();
                    // Zero or more than one brand leaves the choice to the user through the
                    // rl_brand row.
                    if (brands == null || brands.size() == 0 || brands.size() > 1) {
                        brandId = "";
                        tvBrand.setText("");
                        goodList.clear();
                        showResult();
                        btAddGood.setClickable(false);
                        btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                        llAdd.removeAllViews();
                        closeProgress();
                        // Runs the contract lookup while brandId is empty.
                        doGetHTID();
                    } else {
                        // The single brand is taken. goodList is then cleared, because goods
                        // chosen under another brand no longer apply.
                        BHCGBrandlineMode001.Brand brand = brands.get(0);
                        String brandId = Util.objectTostring(brand.getBrand_id());
                        String brandName = Util.objectTostring(brand.getBrand_name());
                        JSCG003.this.brandId = brandId;
                        tvBrand.setText(brandName);
                        //切换供应商、业务线、品牌 清空已选商品、刷新界面状态、已添加商品布局均需要清空
                        goodList.clear();
                        showResult();
                        btAddGood.setClickable(true);
                        btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_blue));
                        llAdd.removeAllViews();
                        // The indicator is closed before doGetHTID and getFilterSYPZYWJY, and
                        // getFilterSYPZYWJY opens it again for its own request.
                        closeProgress();
                        doGetHTID();
                        // The filter query runs only with an SYYWPZ binding, so without one
                        // isFilterSYPZYWJY stays false and sypzywjyBeanList stays unset.
                        if (isSYYWPZBind) {//筛选事业配置
                            getFilterSYPZYWJY();
                        }
                    }
                }
            }

            // A failure clears the brand and goods and disables add goods.
            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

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
     * 权限策略,当只有一个信息的时候，接收地址自动跟随他的调整
     */
    private void checkReceiveAddress() {
        // Fetches the receive addresses for the current organization and fills the receive rows
        // when one address is available. This also clears the goods rows in llAdd.
        Map<String, Object> map = new HashMap<>();
        map.put("JXSID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("SFLX", "1"); //1需要返回组织机构物流信息;0不需要;返回组织机构物流信息
        BHCGNet.chooseReceiveAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive)
                    return;

                // A null reply returns and leaves the receive section as it was.
                if (data == null) {
                    return;
                } else {
                    final List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbList = ((BHCGreceiveMode001) data).getZZJGWLDZB();
                    // No addresses: zzjgwldzb becomes null, which saveOrder later rejects, and the
                    // rows are hidden and blanked.
                    if (zzjgwldzbList == null || zzjgwldzbList.size() == 0) {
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
                    } else {
                        // With several addresses, the first one is filled in only if no address
                        // was held yet. If one was already held, the selection is cleared and the
                        // rows are hidden.
                        if (zzjgwldzbList.size() > 1) {
                            if (zzjgwldzb == null) {
                                String lxr = Util.objectTostring(zzjgwldzbList.get(0).getLXR());
                                String lxdh = Util.objectTostring(zzjgwldzbList.get(0).getLXDH());
                                String dz = Util.objectTostring(zzjgwldzbList.get(0).getDZ());
                                String ckmc = Util.objectTostring(zzjgwldzbList.get(0).getCKMC());
                                zzjgwldzb = zzjgwldzbList.get(0);
                                rlReceiver.setVisibility(View.VISIBLE);
                                rlPhone.setVisibility(View.VISIBLE);
                                rLAddress.setVisibility(View.VISIBLE);
                                tvReceiver.setText(lxr);
                                tvPhone.setText(lxdh);
                                tvAddress.setText(ckmc);
                                tvName.setText(dz);
                                llAdd.removeAllViews();
                                closeProgress();
                            } else {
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
                        } else {
                            // A single address is always taken and shown, whatever was held
                            // before.
                            String lxr = Util.objectTostring(zzjgwldzbList.get(0).getLXR());
                            String lxdh = Util.objectTostring(zzjgwldzbList.get(0).getLXDH());
                            String dz = Util.objectTostring(zzjgwldzbList.get(0).getDZ());
                            String ckmc = Util.objectTostring(zzjgwldzbList.get(0).getCKMC());
                            zzjgwldzb = zzjgwldzbList.get(0);
                            rlReceiver.setVisibility(View.VISIBLE);
                            rlPhone.setVisibility(View.VISIBLE);
                            rLAddress.setVisibility(View.VISIBLE);
                            tvReceiver.setText(lxr);
                            tvPhone.setText(lxdh);
                            tvAddress.setText(ckmc);
                            tvName.setText(dz);
                            llAdd.removeAllViews();
                            closeProgress();
                        }
                    }
                }
            }

            // A failure clears the address the same way an empty list does, so saveOrder will ask
            // for one.
            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
                if (!isActivityAlive)
                    return;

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

    //事件响应
    @Override
    public void onClick(View v) {
        // Each row click opens its picker or editor. Picker results come back under request code
        // 1, @-recipients under 2, and goods under 3.
        switch (v.getId()) {
            case R.id.rl_supplier:// 供应商（卖）
                // The picker opens directly only after an SYYWPZ check has succeeded, so it can be
                // told through "fromPage" whether the binding applies.
                if (isSYYWPZChecked) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZBBHCK002.class);
                    //tag 请求标识
                    intent.putExtra("tag", "rl_supplier");
                    intent.putExtra("contract_type", "5");  //5代表备货 6代表集送
                    //存在事业机构配置,通知选择页面
                    if (isSYYWPZBind) {
                        intent.putExtra("fromPage", "JSCG003");
                    }
                    ((Activity) mContext).startActivityForResult(intent, 1);
                } else {
                    // While a check is running, the tap is ignored. Otherwise loadSYYWPZ fetches
                    // the binding and then opens the picker.
                    if (!isSYYWPZChecking) {
                        loadSYYWPZ();
                    }
                }
                break;
            case R.id.rl_trade_line: //业务线
                // The business line needs a supplier, checked through the shown supplier text
                // rather than supplierId.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZBBHCK002.class);
                    intent.putExtra("tag", "rl_trade_line");
                    intent.putExtra("supplierId", supplierId);
                    intent.putExtra("isJiShou", true);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_brand: //品牌
                // The brand picker needs a business line and is given both the supplier id and the
                // business line id.
                if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZBBHCK002.class);
                    intent.putExtra("tag", "rl_brand");
                    intent.putExtra("supplierId", supplierId);
                    intent.putExtra("tradeId", tradeId);
                    intent.putExtra("isJiShou", true);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_receive: //接收地址
                Intent intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "rl_receive");
                // The address picker is limited to the current user's organization id.
                intent.putExtra("JXSID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
            case R.id.rl_deliver_time: //交货日期
                // The picker's start value is the current time, so earlier times are not offered
                // as a start point.
                String timeNow = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                // The handler gets the chosen moment in epoch milliseconds. It stores the raw
                // value for the order and shows it formatted as "yyyy-MM-dd HH:mm", with an upper
                // bound of "2099-01-01 00:00".
                CustomDatePicker chosenTimePicker = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String time) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        Date date = new Date();
                        date.setTime(timestamp);
                        String chosenTime = sdf.format(date);
                        tvDeliverTime.setText(chosenTime);
                        delevierTime = timestamp;
                    }
                }, timeNow, "2099-01-01 00:00");
                chosenTimePicker.showSpecificTime(true); // 显示时和分
                chosenTimePicker.setIsLoop(true); // 允许循环滚动
                chosenTimePicker.setCompareAble(true); // 开启时间比较
                chosenTimePicker.show(timeNow);
                break;
            case R.id.rl_at_who: //@谁看
                // The @-recipient list depends on the supplier, so a supplier must be chosen
                // first.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                } else {
                    // Passes the current selection, or a new empty list when none exists yet, so
                    // the extra is never null.
                    ArrayList<YHB> tempArr = arrSelectData == null ? new ArrayList<YHB>()
                            : arrSelectData;
                    Intent itIns = new Intent().setClass(this, GTYW002.class);
                    itIns.putExtra("isOnlyBengongsi", false);
                    itIns.putExtra("isOneSelect", false);
                    itIns.putExtra("strGongyingShang", tvSupplier.getText().toString());
                    itIns.putExtra("arrSelectData", tempArr);
                    itIns.putExtra("strJigou",
                            mContext.getResources().getString(R.string.salerOrg));
                    itIns.putExtra(
                            "strTitleValue",
                            mContext.getResources().getString(
                                    R.string.chooseAtSelect));
                    itIns.putExtra("numJingxiaoshangID", supplierId);
                    //接收是否创建群聊
                    itIns.putExtra("ChartGroup", true);
                    // Sends both flags back to the picker so it starts from the user's earlier
                    // choice. The result comes back under request code 2.
                    itIns.putExtra("isCreateChartGroup", isCreateChartGroup);//判断是否是群聊
                    itIns.putExtra("isAddMembersToGroup", isAddMembersToGroup);//判断是否是添加群成员
                    startActivityForResult(itIns, 2);
                }
                break;
            case R.id.rl_order_mark:  //订单备注
                // signTag tells onActivityResult which text view the editor's result fills. 0
                // means the order remark.
                signTag = 0;
                Intent GTYW003 = new Intent().setClass(this, GTYW003.class);
                GTYW003.putExtra("titleStr", getString(R.string.orderRemark));
                GTYW003.putExtra("hint", getString(R.string.pleseInputRemarkContent));
                GTYW003.putExtra("dataLiuYan", tvOrderMark.getText().toString());
                //判断是填写备注还是留言，是留言时隐藏快捷填写
                GTYW003.putExtra("isRemarkAndNeedQuickInput", true);
                GTYW003.putExtra("DDLX", "5");//订单类型 1：集送 2：地仓 3：城配 4：融配, 5：备货
                startActivityForResult(GTYW003, 1);
                break;
            case R.id.rl_sign_msg:  //签收消息
                // 1 makes the editor result fill the sign message. That text also becomes the
                // content of the @-message.
                signTag = 1;
                Intent GTYW003_ = new Intent().setClass(this, GTYW003.class);
                GTYW003_.putExtra("dataLiuYan", tvSignMsg.getText().toString());
                startActivityForResult(GTYW003_, 1);
                break;
            case R.id.bt_add_good:  //添加商品
                // The supplier, business line and brand are checked in that order, and the first
                // missing one gets the toast.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                } else if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                } else if (StringUtils.isEmpty(tvBrand.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
                } else {
                    // When bound and no filter answer has arrived yet, loadFilterSYPZYWJY runs the
                    // query and opens JSCG004 afterwards. Otherwise JSCG004 opens right away.
                    if (isSYYWPZBind && !isFilterSYPZYWJY) {//绑定事业配置,筛选运维信息（没有数据 展示搜索结果）
                        loadFilterSYPZYWJY();
                    } else {
                        Intent it = new Intent().setClass(this, JSCG004.class);
                        Bundle extras = new Bundle();
                        extras.putSerializable("data", goodList);
                        it.putExtras(extras);
                        it.putExtra("tradeId", tradeId);
                        it.putExtra("brandId", brandId);
                        it.putExtra("brandName", tvBrand.getText().toString());
                        it.putExtra("supplierId", supplierId);
                        it.putExtra("authorize_organization_id", supplierId);
                        it.putExtra("supplierName", tvSupplier.getText().toString());
                        if (isSYYWPZBind) {
                            it.putExtra("isSYYWPZBind", true);
                            if (sypzywjyBeanList != null) {
                                it.putExtra("sypzywjyList", sypzywjyBeanList);
                            }
                        }
                        // Request code 3. Returned goods replace goodList completely.
                        startActivityForResult(it, 3);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取一条借合同id
     */
    private void doGetHTID() {
        // Cleared first, so a contract from an earlier supplier, line or brand is never sent while
        // the new lookup is running or after it fails.
        HTID = null;
        Map<String, Object> map = new HashMap<>();
        map.put("anotherOrganizationId", supplierId);//供应商机构id
        map.put("businessLineId", tradeId); //业务线Id
        map.put("brandId", brandId);//品牌id
        map.put("valid", true);
        map.put("authorize", false);//是否授权
        map.put("contractType", "5"); //5是备货合同，6是集送合同
        JSCGNet.chooseContract(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AfterBrandContract model = (AfterBrandContract) data;
                List<AfterBrandContract.Contract> contracts = model.getContracts();
                // Only the first contract is used. An empty list or a failure leaves HTID null,
                // which createOrderParams sends as is.
                if (contracts != null && contracts.size() != 0) {
                    HTID = contracts.get(0).get_id();
                }
            }

            @Override
            public void onFailure(long erroNo, String strMsg) {
                super.onFailure(erroNo, strMsg);
            }
        });
    }

    /**
     * activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK carries an id, a name and a tag. The tag is expected to be
        // present, because tag.equals would throw on null.
        if (requestCode == 1 && resultCode == RESULT_OK) { //供应商等选择界面回来 id name(备用)
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            if (tag.equals("rl_supplier")) {
                // Picking the supplier that is already shown changes nothing. A different supplier
                // resets the business line, brand and goods and then runs checkBusinessLines.
                if (!name.equals(tvSupplier.getText().toString())) {
                    // When bound, the picker also returns the agency type and the matched SYYWJY
                    // bean, which later filter queries send.
                    if (isSYYWPZBind) {//绑定了事业权限
                        jglx = data.getStringExtra("type");//事业机构为：Y 否则不是
                        syywjyBean = (SYYWJYModel001.SYYWJYBean) data.getSerializableExtra("extra");
                    }
                    supplierId = id;
                    tvSupplier.setText(name);
                    supplierName = name;
                    tradeId = "";
                    tvTradeLine.setText("");

                    brandId = "";
                    tvBrand.setText("");

                    // Clearing goodList, the totals and the rows together keeps llAdd and goodList
                    // in step.
                    goodList.clear();
                    showResult();
                    btAddGood.setClickable(false);
                    btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                    llAdd.removeAllViews();
                    // The indicator opened here is closed by checkBusinessLines or by the steps it
                    // chains to.
                    this.setProgressBar("");
                    checkBusinessLines(supplierId);
                }
                return;
            } else if (tag.equals("rl_trade_line")) {//业务线
                // A new business line clears the brand and goods, then checkBrand may pick a
                // single brand automatically.
                tradeId = id;
                tvTradeLine.setText(name);

                brandId = "";
                tvBrand.setText("");

                goodList.clear();
                showResult();
                btAddGood.setClickable(false);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_gray));
                llAdd.removeAllViews();
                this.setProgressBar("");
                checkBrand(supplierId, tradeId);
                return;
            } else if (tag.equals("rl_Brand_line")) {//品牌线
                // A picked brand enables add goods and starts the contract lookup and, when bound,
                // the filter query, as the automatic path in checkBrand does.
                brandId = id;
                tvBrand.setText(name);

                goodList.clear();
                showResult();
                btAddGood.setClickable(true);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_blue));
                llAdd.removeAllViews();
                doGetHTID();
                if (isSYYWPZBind) {//筛选事业配置
                    getFilterSYPZYWJY();
                }
                return;
            } else if (tag.equals("rl_receive")) {//接收地址
                // Fills the receive rows from the picker's extras. The full address object in
                // "data" becomes zzjgwldzb and is used by createOrderParams.
                String contracter = data.getStringExtra("contracter");//联系人
                String contracter_phone = data.getStringExtra("contracter_phone");//联系电话
                String pck_Name = data.getStringExtra("name");//接收仓库名称
                String adds = data.getStringExtra("address");//接收详细地址
                // The automatic address path does not set this value, so it holds only what the
                // picker returned.
                SHXZQHID = data.getStringExtra("XZQHID");//行政区划代码
                zzjgwldzb = (BHCGreceiveMode001.ZZJGWLDZB) data.getExtras().getSerializable("data");
                rlReceiver.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.VISIBLE);
                rLAddress.setVisibility(View.VISIBLE);
                tvReceiver.setText(contracter);
                tvPhone.setText(contracter_phone);
                tvAddress.setText(pck_Name);
                tvName.setText(adds);
                return;
            }
        }
        //备注留言
        if (requestCode == 1 && resultCode == 2) {
            // signTag set by the last editor opened decides the target: 1 fills the sign message,
            // anything else fills the order remark.
            String data1 = data.getStringExtra("data");
            if (signTag == 1)
                tvSignMsg.setText(data1);
            else tvOrderMark.setText(data1);
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Both flags default to false when the picker leaves them out.
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
            // The picker is expected to always return "data", because the loop below reads the
            // list without a null check.
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable(
                    "data");

            // Joins the names with an "@" before each one. For example, users "A" and "B" give
            // "@A@B".
            StringBuffer sBuffer = new StringBuffer();
            for (YHB yhbTemp : arrSelectData) {
                sBuffer.append("@" + yhbTemp.getYHXM());
            }
            tvAtWho.setText(sBuffer.toString());
        }

        //商品选中回传数据
        if (requestCode == 3 && resultCode == RESULT_OK) {  //requestCode为添加进入的标记 resultCode为状态标记
            // The returned list replaces the old one, so the rows are rebuilt from scratch instead
            // of merged.
            llAdd.removeAllViews();
            int position = -1;
            Bundle extras = data.getExtras();
            goodList.clear(); //清空原来数据 重新绑定
            //返回数据时，剔除数量为0的数据
            goodListMore = (ArrayList<GoodItem>) extras.getSerializable("data");
            // Only items with nonzero quantity are kept. For example, quantities 2, 0, 5 keep two
            // items, which become rows 0 and 1.
            for (GoodItem item : goodListMore) {
                if (item.getNumber() != 0)
                    goodList.add(item);
            }
            if (goodList == null || goodList.size() == 0) {
                llAddGood.setVisibility(View.GONE);
                showResult();
                return;
            } else {
                llAddGood.setVisibility(View.VISIBLE);
                showResult();
                // position goes up from 0 in goodList order, so each row's child index equals its
                // list index.
                for (GoodItem item : goodList) {
                    position += 1;
                    showChooseGoodItem(item, position);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by the plus and minus buttons of every row. The GroupTag on the clicked view names
     * the row, the item and the direction.
     */
    private View.OnClickListener minusOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag was set in showChooseGoodItem, and this cast depends on it.
            GroupTag tag = (GroupTag) v.getTag();
            final int mark = tag.getMark();
            // This local takes the row from the tag and hides the field of the same name that
            // tracks the search highlight.
            LinearLayout parent = tag.getParent();

            EditText textNum = (EditText) parent.findViewById(R.id.et_numble);
            int number = 0;

            // An empty field counts as 0. Any other text must be digits only, because parseInt
            // throws on anything else.
            if (!StringUtils.isEmpty(textNum.getText().toString()))
                number = Integer.parseInt(textNum.getText().toString());

            if (mark == 0) { //减号
                // Minus does nothing at 0, so the buttons never make a quantity negative.
                if (number == 0) return;
                number--;
                // setText already fires the row's GoodTextWatcher, which updates the item and the
                // totals. The lines below repeat that with the same value.
                textNum.setText(String.valueOf(number));
            } else {//加号
                number++;
                textNum.setText(String.valueOf(number));
            }

            GoodItem goodItem = tag.getGoodItem();
            goodItem.setNumber(Integer.parseInt(textNum.getText().toString().trim()));
            showResult();
        }
    };


    /**
     * 已选界面数据回传 绑定选中的数据
     *
     * @param goodItem 商品信息
     * @param position 位置
     */
    private void showChooseGoodItem(GoodItem goodItem, int position) {
        // Inflates one goods row, fills its labels, and wires the plus/minus buttons and the
        // quantity watcher to the given GoodItem.
        LinearLayout view = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ssdd_bhcg_bottom, null);
        // Adding at position assumes rows arrive in increasing order after llAdd was emptied, as
        // onActivityResult does.
        llAdd.addView(view, position);

        TextView tvUp = (TextView) view.findViewById(R.id.tv_up);
        TextView tvMiddle = (TextView) view.findViewById(R.id.tv_middle);
        TextView tvBottom = (TextView) view.findViewById(R.id.tv_bottom);
        final EditText etNum = (EditText) view.findViewById(R.id.et_numble);
        RelativeLayout tvMinus = (RelativeLayout) view.findViewById(R.id.rl_minus);
        TextView tvPlus = (TextView) view.findViewById(R.id.tv_plus);
        // The top label shows the item number that the search box compares against.
        tvUp.setText("" + mContext.getResources().getString(R.string.goodsNum)
                + goodItem.getNo());
        tvMiddle.setText(goodItem.getName());
        tvBottom.setText(goodItem.getDesc());

        // The quantity is set before the watcher is added, so filling the row does not fire it.
        etNum.setText("" + goodItem.getNumber());

        // Each button gets its own tag, 0 for minus and 1 for plus. Both tags point at the same
        // row and the same GoodItem.
        GroupTag goodTag1 = new GroupTag();
        goodTag1.setMark(0);
        goodTag1.setParent(view);
        goodTag1.setPosition(position);
        goodTag1.setGoodItem(goodItem);
        tvMinus.setTag(goodTag1);
        tvMinus.setOnClickListener(minusOnclickListener);

        GroupTag goodTag2 = new GroupTag();
        goodTag2.setMark(1);
        goodTag2.setParent(view);
        goodTag2.setPosition(position);
        goodTag2.setGoodItem(goodItem);
        tvPlus.setTag(goodTag2);
        tvPlus.setOnClickListener(minusOnclickListener);

        // Typed quantities go straight into the shared GoodItem, so goodList and the order payload
        // see them without a separate sync.
        etNum.addTextChangedListener(new GoodTextWatcher(goodItem));
    }

    /**
     * 更新数量
     */
    private void showResult() {
        // Counts kinds as the number of goodList entries and pieces as the sum of their
        // quantities, including entries edited down to 0.
        if (goodList == null || goodList.size() == 0) {
            tvKindGood.setText("0"
                    + mContext.getResources().getString(R.string.kindOfGood) + "0"
                    + mContext.getResources().getString(R.string.piece));
        } else {
            total = 0;
            for (GoodItem item : goodList) {
                total += item.getNumber();
            }
            // Example: two items with quantities 3 and 5 show "2", the kinds label, "8", then the
            // piece label.
            tvKindGood.setText(goodList.size()
                    + mContext.getResources().getString(R.string.kindOfGood)
                    + total
                    + mContext.getResources().getString(R.string.piece));
        }
    }

    private void saveOrder() {
        // Checks run in order: supplier, business line, brand, receive address, goods. Only the
        // first missing one is reported.
        if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
        } else if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
        } else if (StringUtils.isEmpty(tvBrand.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
        } else if (zzjgwldzb == null) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseReceiveAddress));
        } else if (goodList.size() == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProduction));
        } else {
            // Closing first keeps a second indicator from stacking on one that is already open.
            closeProgress();
            this.setProgressBar("");
            /**
             * 备货-通用下单
             */
            JSCGNet.chooseFinish(createOrderParams(false), null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // The reply is expected to hold a DDB with a GUID. That GUID is both the
                    // @-message object and the order number shown to the user.
                    BHCGfinshchooseMode001 mode = (BHCGfinshchooseMode001) data;
                    // The @-message is sent first and its result is not awaited, so the group and
                    // the dialog do not wait on it.
                    sendAtWhoMessage(mode.getDDB().getGUID());
                    // With a group requested, createOrderGroup closes the progress indicator and
                    // shows the success dialog. Otherwise that happens here.
                    if (isCreateChartGroup) {//创建群组
                        createOrderGroup(mode.getDDB().getGUID().toString());
                    } else {
                        closeProgress();
                        BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                        newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                        newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + mode.getDDB().getGUID()));
                        newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                        // Tagged "exit", so a right or middle dialog button closes the screen.
                        showCustomDialog(newInstance, "exit");
                    }
                }

                @Override
                public void onFailure(long erroNo, String strMsg) {
                    super.onFailure(erroNo, strMsg);
                    // These codes offer a forced resend. -22200 and -22208 show fixed messages,
                    // while -22206, -22207 and -22209 show the server message followed by a fixed
                    // question.
                    if (erroNo == -22200) {
                        BasicDialogFragment dialog = getDialog();
                        dialog.setTitle("");
                        dialog.setMessage(Util.objectTostring(getString(R.string.IsForceToMakeOrder2)));
                        dialog.setBtnLeftAttr(getString(R.string.cancel), View.VISIBLE);
                        dialog.setBtnMiddleAttr("", View.INVISIBLE);
                        dialog.setBtnMiddleAttr("", View.INVISIBLE);
                        dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE, ContextCompat.getColor(mContext, R.color.colorBeiHuoDingDan));
                        // Confirming a "saveOrder" dialog runs saveOrder2, which sends QZCJ true.
                        // Cancelling closes the progress indicator, which stays open while the
                        // dialog is shown.
                        showDialog(dialog, "saveOrder");
                    } else if (erroNo == -22208) {
                        BasicDialogFragment dialog = getDialog();
                        dialog.setTitle("");
                        dialog.setMessage(Util.objectTostring(getString(R.string.IsForceToMakeOrder3)));
                        dialog.setBtnLeftAttr(getString(R.string.cancel), View.VISIBLE);
                        dialog.setBtnMiddleAttr("", View.INVISIBLE);
                        dialog.setBtnMiddleAttr("", View.INVISIBLE);
                        dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE, ContextCompat.getColor(mContext, R.color.colorBeiHuoDingDan));
                        showDialog(dialog, "saveOrder");
                    } else if (erroNo == -22206 || erroNo == -22207 || erroNo == -22209) {
                        BasicDialogFragment dialog = getDialog();
                        dialog.setTitle("");
                        // The server text comes first here, so the user sees its reason before the
                        // question.
                        dialog.setMessage(strMsg + getString(R.string.IsForceToMakeOrder4));
                        dialog.setBtnLeftAttr(getString(R.string.cancel), View.VISIBLE);
                        dialog.setBtnMiddleAttr("", View.INVISIBLE);
                        dialog.setBtnMiddleAttr("", View.INVISIBLE);
                        dialog.setBtnRightAttr(getString(R.string.sure), View.VISIBLE, ContextCompat.getColor(mContext, R.color.colorBeiHuoDingDan));
                        showDialog(dialog, "saveOrder");
                    } else
                        closeProgress();
                }
            });
        }
    }

    /**
     * Same validation and success handling as saveOrder, but the request is built with QZCJ true.
     * Any failure only closes the progress indicator, with no further retry dialog.
     */
    private void saveOrder2() {
        if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
        } else if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
        } else if (StringUtils.isEmpty(tvBrand.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
        } else if (zzjgwldzb == null) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseReceiveAddress));
        } else if (goodList.size() == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProduction));
        } else {
            closeProgress();
            this.setProgressBar("");
            /**
             * 备货-通用下单
             */
            JSCGNet.chooseFinish(createOrderParams(true), null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    BHCGfinshchooseMode001 mode = (BHCGfinshchooseMode001) data;
                    sendAtWhoMessage(mode.getDDB().getGUID());
                    if (isCreateChartGroup) {//创建群组
                        createOrderGroup(mode.getDDB().getGUID().toString());
                    } else {
                        closeProgress();
                        BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                        newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                        newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + mode.getDDB().getGUID()));
                        newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                        showCustomDialog(newInstance, "exit");
                    }
                }

                @Override
                public void onFailure(long erroNo, String strMsg) {
                    super.onFailure(erroNo, strMsg);
                    closeProgress();
                }
            });
        }
    }

    /*
    * 发送@消息
    * @param GUID 订单GUID
    * */
    private void sendAtWhoMessage(BigInteger GUID) {
        // Sends nothing unless at least one @-recipient was chosen.
        if (arrSelectData != null && arrSelectData.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10002"));
            atWhoModel.setBusinessId(new BigInteger("10124"));
            atWhoModel.setObjectId(GUID);
            // The message content is the sign-message text, which is empty if the user never
            // filled it in.
            atWhoModel.setContent(tvSignMsg.getText().toString());
            atWhoModel.setObjectType("1");
            ArrayList<BigInteger> toUserIds = new ArrayList<>();
            for (YHB dataModel : arrSelectData) {
                // Each recipient GUID is turned into a BigInteger through its string form.
                toUserIds.add(new BigInteger("" + dataModel.getGUID()));
            }
            atWhoModel.setToUsers(toUserIds);

            // The result is ignored both ways, so a failed @-message never affects the order flow.
            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long erroNo, String strMsg) {
                    super.onFailure(erroNo, strMsg);
                }
            });
        }
    }

    /**
     * 创建订单的群聊
     *
     * @param orderNo 订单号
     */
    private void createOrderGroup(final String orderNo) {
        // Creates an order chat with an empty member list, keyed by the order number. Whether or
        // not this works, the order already exists, so each path ends in the same success dialog.
        IMNet.createConversation(false, true, new ArrayList<>(), orderNo,
                new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // A null reply still counts as order success. Only the chat steps are
                        // skipped.
                        if (data == null) {
                            closeProgress();
                            BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                            newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                            newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderNo));
                            newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                            showCustomDialog(newInstance, "exit");
                        } else {
                            // With member adding requested, addMembersToGroup takes over closing
                            // the indicator and showing the dialog.
                            CreateConversationResultModel mode = (CreateConversationResultModel) data;
                            //判断是否进入添加群成员操作
                            if (isAddMembersToGroup) {
                                //添加群聊成员
                                addMembersToGroup(orderNo, mode.getId().toString());
                            } else {
                                // The refresh event posted on RxBus carries the new conversation
                                // id.
                                RefreshConversationEvent eventBus = new RefreshConversationEvent();
                                eventBus.setConversationId(mode.getId().toString());
                                RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventBus));
                                closeProgress();

                                BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                                newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                                newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderNo));
                                newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                                showCustomDialog(newInstance, "exit");
                            }
                        }
                    }

                    // A chat creation failure still shows the order success dialog, because the
                    // order was already placed.
                    @Override
                    public void onFailure(long erroNo, String strMsg) {
                        super.onFailure(erroNo, strMsg);
                        closeProgress();
                        BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                        newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                        newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderNo));
                        newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                        showCustomDialog(newInstance, "exit");
                    }
                });
    }


    /**
     * 添加群聊成员
     *
     * @param conversationId 群聊ID
     */
    private void addMembersToGroup(final String orderNo, final String conversationId) {
        // Adds the chosen users to the new chat when member adding was requested and users exist.
        // Otherwise it goes straight to the refresh event and success dialog.
        if (isAddMembersToGroup && (arrSelectData != null && arrSelectData.size() != 0)) {
            List<String> areaID = new ArrayList<>();
            for (YHB temp : arrSelectData) {
                // Member ids are sent as the string form of each user's GUID.
                areaID.add(temp.getGUID() + "");
            }
            // Copied into an array because addIntoGroupChat takes a String[].
            String[] areaID_ = new String[areaID.size()];
            areaID.toArray(areaID_);

            IMNet.addIntoGroupChat(conversationId, areaID_, new ABSHttpCallback() {

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    RefreshConversationEvent eventBus = new RefreshConversationEvent();
                    eventBus.setConversationId(conversationId);
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventBus));

                    closeProgress();
                    BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                    newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                    newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderNo));
                    newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                    showCustomDialog(newInstance, "exit");
                }

                // Failure posts the same refresh and shows the same dialog as success, so the chat
                // list refreshes either way.
                @Override
                public void onFailure(long erroNo, String strMsg) {
                    super.onFailure(erroNo, strMsg);
                    RefreshConversationEvent eventBus = new RefreshConversationEvent();
                    eventBus.setConversationId(conversationId);
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventBus));

                    closeProgress();

                    BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
                    newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
                    newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderNo));
                    newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
                    showCustomDialog(newInstance, "exit");
                }

            });
        } else {
            RefreshConversationEvent eventBus = new RefreshConversationEvent();
            eventBus.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventBus));

            closeProgress();
            BasicDialogFragmentSubmit newInstance = BasicDialogFragmentSubmit.newInstance(0);
            newInstance.setTitle(JSCG003.this.mContext.getResources().getString(R.string.orderSubmitSuccess));
            newInstance.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderNo));
            newInstance.setBottomText(mContext.getResources().getString(R.string.sure), (JSCG003) mContext);
            showCustomDialog(newInstance, "exit");
        }
    }

    /**
     * 备货采购下单-通用下单
     */
    private Map<String, Object> createOrderParams(boolean QZCJ) {
        // Builds the order request: "DDB" holds the header, "SP" the goods lines, "TZ" an empty
        // notice, and QZCJ also appears at the top level.
        Map<String, Object> orderObj = new HashMap<>();
        DDB orderData = new DDB();
        orderData.setQZCJ(QZCJ);
        // tradeId, supplierId and brandId must be numeric strings, because Long.parseLong throws
        // on empty or non-digit text. saveOrder checks only the matching text views, so each id
        // has to be set together with its text.
        orderData.setYWXZFL(BigInteger.valueOf(Long.parseLong(tradeId)));
        orderData.setSHJXSID(BigInteger.valueOf(Long.parseLong(supplierId)));
        orderData.setSHJXSMC(supplierName);
        orderData.setDDMS(tvOrderMark.getText().toString());
        // A delivery time that was never picked is sent as 0.
        orderData.setDHRQ(BigInteger.valueOf(delevierTime));

        orderData.setSHLXR(zzjgwldzb.getLXR()); //联系人
        orderData.setSHLXRDH(zzjgwldzb.getLXDH());//联系电话
        // Only the address picker sets SHXZQHID, so after an automatic address choice it is still
        // null or from an earlier pick.
        orderData.setSHXZQHID(SHXZQHID);
        orderData.setSHLXRID(zzjgwldzb.getLXRID());

        // Combines the detail address and the warehouse name with a newline between them.
        orderData.setSHDZ(zzjgwldzb.getDZ() + "\n" + zzjgwldzb.getCKMC());//接收地址 收货详细地址 收货仓库名称
        orderData.setSHDZID(zzjgwldzb.getGUID()); //接收地址GUId

        orderData.setRKCKID(zzjgwldzb.getGLCKID());//入库仓库Id
        orderData.setPPID(BigInteger.valueOf(Long.parseLong(brandId)));
        orderData.setPPMC(tvBrand.getText().toString());
        // Null when no contract was found or the lookup has not answered yet.
        orderData.setHTID(HTID);

        orderObj.put("DDB", orderData);

        ArrayList<SP> spList = new ArrayList<SP>();
        for (GoodItem item : goodList) {
            // Quantities edited down to 0 on this screen are left out here, because only the
            // JSCG004 return filters zeros from goodList.
            if (item.getNumber() == 0) continue;
            SP sp = new SP();
            sp.setGUID("" + item.getId());
            sp.setSL("" + item.getNumber());
            spList.add(sp);
        }
        orderObj.put("SP", spList);

        // The notice block is always sent with an empty recipient list and empty content.
        TZ tz = new TZ();
        tz.setBTZR(new ArrayList<String>());
        tz.setTZNR("");
        orderObj.put("TZ", tz);
        // QZCJ is sent both inside DDB and at the top level, true only from saveOrder2.
        orderObj.put("QZCJ", QZCJ);
        return orderObj;
    }

    /**
     * Order header stored under "DDB" in the request map. createOrderParams fills its fields from
     * the selections and the receive address.
     */
    public static class DDB {
        private BigInteger YWXZFL;//业务线id
        private String DDLX;//订单类型
        private BigInteger SHLXRID;//接收联系人id
        private BigInteger SHJXSID;//接收经销商id
        private BigInteger SHDZID;//接收地址id
        private BigInteger CJJXSID;
        private String SHJXSMC;//接收人名称
        private String SHLXRDH;//接收联系电话
        private String SHDZ;//接收地址
        private String SHLXR;//接收联系人
        private BigInteger PPID;//品牌id
        private String PPMC;//品牌名称
        private BigInteger RKCKID;//接入仓库id
        private String DDMS;//订单描述
        private BigInteger DHRQ;//到货日期
        private String HTID;
        private boolean QZCJ;

        private String SHXZQHID;//行政区划代码

        public String getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(String SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }

        public String getHTID() {
            return HTID;
        }

        public void setHTID(String HTID) {
            this.HTID = HTID;
        }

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
     * One goods line of the request: the item id and the quantity, both as strings built from the
     * GoodItem.
     */
    public static class SP {
        private String GUID;//商品id
        private String SL;//下单数量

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
    }

    /**
     * Notice block of the request, holding a recipient id list and the notice text.
     */
    public static class TZ {
        private ArrayList<String> BTZR;//被通知人id
        private String TZNR;// 通知内容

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

    /**
     * Tag object hung on each plus and minus button. minusOnclickListener reads the row, the item
     * and the direction from it.
     */
    public class GroupTag {
        private GoodItem goodItem;
        private int position; //位置
        private LinearLayout parent; // 最外层布局
        private int mark;//标记 哪个元素触发的加或减按钮 0-减 1-加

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
     * 商品数量输入框输入变化监听
     */
    class GoodTextWatcher implements TextWatcher {
        /**
         * The same GoodItem instance held in goodList, so changes made here show up in the totals
         * and the order payload.
         */
        private GoodItem goodItem;

        public GoodTextWatcher(GoodItem goodItemTag) {
            this.goodItem = goodItemTag;
        }

        public GoodItem getGoodItemTag() {
            return goodItem;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs after each edit of a row's quantity field and writes the parsed value into the
         * item.
         */
        public void afterTextChanged(Editable s) {
            String str = s.toString().trim();
            // An empty or whitespace-only field sets the quantity to 0.
            if (StringUtils.isEmpty(str)) {
                goodItem.setNumber(0);
            } else {
                // Any other text must parse as an int. Non-digit or too-large input makes parseInt
                // throw.
                goodItem.setNumber(Integer.parseInt(str));
            }
            // Refreshes the kinds and pieces line after each quantity change.
            showResult();
        }
    }


}
