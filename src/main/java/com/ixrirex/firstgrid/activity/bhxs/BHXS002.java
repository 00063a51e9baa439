/*
 * An Android activity that collects an order form (selling organization, business line, brand,
 * receiving address, delivery time, remark, goods with counts and users to @) and submits it
 * through BHCGNet.chooseBHXSFinish. On start, checkSYYWPZ begins a chain of callbacks:
 * initPurchaser, then initBHXSTradeLine, then initBHXSRlBrand, then initReceive. Each link fills a
 * field automatically when the server data leaves exactly one choice, and stores the ids in fields
 * for the next link to use. Choices the user makes by hand come back through onActivityResult,
 * keyed by request code 1, 2 or 3 and a "tag" extra, and changing an upstream choice clears the
 * fields below it. After a successful submit the activity sends optional @ messages and creates a
 * group conversation before it shows the success dialog, and many callbacks check isActivityAlive
 * so that late results do nothing.
 */
package com.ixrirex.firstgrid.activity.bhxs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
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

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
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
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.JGYWTGBModel;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SYPZYWJYModel001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.model.SYYWPZModel001;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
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

/**
 * 补货下单
 */
public class BHXS002 extends BaseActivity implements View.OnClickListener {
    /**
     * Its text is compared with each goods number by the watcher set up in initEvent, to highlight
     * the matching row in llAdd.
     */
    EditText etSearch;
    RelativeLayout rlTitle;
    BaseNavigationView uinavigationView;
    ScrollView slContent;
    TextView tvBrand;                                       ///品牌
    RelativeLayout rlBrand;                                 ///品牌
    TextView tvOrderMark;                                      ///订单描述
    RelativeLayout rlOrderMark;                                      ///订单描述
    TextView tvDeliverTime;                                 ///交货时间
    RelativeLayout rlDeliverTime;                                 ///交货时间
    TextView tvReceiver;                                    ///收货人
    LinearLayout llContent;                                           ///接收者信息
    RelativeLayout rlReceiver;                                    ///接收者信息
    TextView tvPhone;                                        ///联系方式
    RelativeLayout rlPhone;                                        ///联系方式
    TextView tvAddress;                                     ///收货仓库
    RelativeLayout rLAddress;                                     ///收货仓库
    TextView tvTradeLine;                                   ///业务线分类
    RelativeLayout rlTradeLine;                                   ///业务线分类

    /**
     * An empty text here is how beFinish and the click handlers tell that no selling organization
     * has been chosen yet.
     */
    TextView tvSupplier;
    RelativeLayout rlSupplier;
    TextView tvSignMsg;                                       ///签批留言
    RelativeLayout rlSignMsg;                                       ///签批留言
    TextView tvAtWho;
    TextView atWhom;
    RelativeLayout rlAtWho;

    /**
     * Its background turns blue once a brand is set, both by the brand auto-fill and by the brand
     * picker result.
     */
    FGButton btAddGood;                                       ///添加商品
    RelativeLayout rlReceive;
    /**
     * The llAdd row currently highlighted by the search box, or null. The search handler restores
     * this row's normal colours before it highlights another row.
     */
    private LinearLayout parent;
    /**
     * This is assigned in the same places that fill tvName, so a non-empty tvName means beFinish
     * can read the contact, warehouse and address ids from it.
     */
    private BHCGreceiveMode001.ZZJGWLDZB zzjgwldzb;                        ///接收地址
    TextView tvKindGood;                                      ///商品 种类 数量
    TextView tvTogether;
    LinearLayout llAdd;                                           ///商品信息布局
    LinearLayout llAddGood;

    /**
     * beFinish treats an empty text here as "no receiving address chosen".
     */
    TextView tvName;                                          ///接收地址
    RelativeLayout rlBottom;
    /**
     * Its trimmed text is sent as DDB.XDGLDH and may be empty.
     */
    EditText etRelationOrder;                                    ///关联订单号
    /**
     * Decides what the dialog's right button does in onBtnRightClicked. With 0 it closes the
     * screen (set by the back button). With 1 it resubmits with the force flag (set when the
     * server answers -22201).
     */
    private int righttag = 0;
    private Context mContext;
    /**
     * The sum of all goods counts. showResult recomputes it from zero each time.
     */
    private int total = 0;
    /**
     * Text-editor results from GTYW003 share request code 1 and result code 2, so this flag, set
     * just before launch, routes the text. With 1 it goes to tvSignMsg; with any other value it
     * goes to tvOrderMark.
     */
    private int signTag = 0;
    /**
     * Decimal id strings. beFinish and several requests parse them as numbers, and "" marks a
     * field cleared after an upstream change.
     */
    private String supplierId, tradeId, brandId;
    /**
     * Copied from the auto-selected organization or from the picker's "type" extra. When it is "Y"
     * in any case, the filter requests add YY=true.
     */
    private String jglx;
    /**
     * Its scopes become the JYFWID list of the goods filter request. It is set only while
     * isSYYWPZBind is true.
     */
    private SYYWJYModel001.SYYWJYBean syywjyBean;
    /**
     * Comes either from the chosen address record or from the "XZQHID" extra of the address
     * picker.
     */
    private BigInteger XZQHID;                              ///收货人的行政区划ID
    /**
     * Milliseconds chosen in the date picker. It stays 0 until a date is picked, and beFinish
     * sends it unchanged as DHRQ.
     */
    private long delevierTime;

    /**
     * Goods that had a non-zero count when the goods picker returned. Each item's index equals its
     * row index in llAdd. Counts can later be edited down to 0, which is why beFinish filters the
     * list again.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>();
    /**
     * The full list returned by the goods picker, including items with count 0.
     */
    private ArrayList<GoodItem> goodListMore = new ArrayList<>();

    private String supplierName;
    private ArrayList<YHB> arrSelectData;                   ///@的人
    private boolean isCreateChartGroup = false;             ///是否选择了@的人创建群聊
    private boolean isAddMembersToGroup = false;            ///是否把@的人添加进群聊

    /**
     * Set true while a getSYYWPZ request is running, so a tap on the supplier row does not start a
     * second one. isSYYWPZChecked becomes true only after a successful answer, and isSYYWPZBind
     * holds that answer.
     */
    private boolean isSYYWPZChecking = false;
    private boolean isSYYWPZChecked = false;
    private boolean isSYYWPZBind = false;

    /**
     * Set true after a successful getSYPZYWJY request. The add-goods button loads the filter first
     * when isSYYWPZBind is true and this flag is still false.
     */
    private boolean isFilterSYPZYWJY = false;

    /**
     * Set true when any bean in the latest filter result has type "2".
     */
    private boolean isCanChoose = false;
    /**
     * A copy of the latest filter result, or null when it was empty. It is passed to the goods
     * picker as "sypzywjyList".
     */
    private ArrayList<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;

    /**
     * Set in onCreate and cleared in onDestroy. Callbacks that check it stop touching views after
     * the screen is gone.
     */
    private boolean isActivityAlive = false;

    /**
     * The order header, put under the key "DDB" in the submit params. beFinish fills every field
     * from the form state.
     */
    public static class DDB {
        /**
         * beFinish fills both the creator and the receiver id and name with the chosen selling
         * organization.
         */
        private BigInteger CJJXSID;              //创建方经销商ID
        private String CJJXSMC;           //创建方经销商名称
        private BigInteger JSJXSID;              //接收方经销商ID
        private String JSJXSMC;           //接收方经销商名称
        private BigInteger YWXZFL;               //业务线分类
        private BigInteger PPID;                 //品牌ID
        private String PPMC;              //品牌名称
        private String DDMS;              //订单描述
        /**
         * Receives delevierTime in milliseconds, which is 0 when no date was picked.
         */
        private BigInteger DHRQ;                 //交货日期
        private String SHLXR;             //收货联系人
        private String SHLXRDH;           //收货联系人电话
        private BigInteger SHXZQHID;             //收货联系人行政区划id
        private BigInteger SHLXRID;              //收货联系人ID
        private BigInteger RKCKID;               //收货仓库id
        /**
         * beFinish joins the address text and the warehouse name with a newline, for example "Road
         * 1" and "Store A" become "Road 1\nStore A".
         */
        private String SHDZ;              //收货地址
        private BigInteger SHDZID;               //收货地址id
        /**
         * The trimmed text of etRelationOrder, which may be an empty string.
         */
        private String XDGLDH;            //相对关联单号

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public String getCJJXSMC() {
            return CJJXSMC;
        }

        public void setCJJXSMC(String CJJXSMC) {
            this.CJJXSMC = CJJXSMC;
        }

        public BigInteger getJSJXSID() {
            return JSJXSID;
        }

        public void setJSJXSID(BigInteger JSJXSID) {
            this.JSJXSID = JSJXSID;
        }

        public String getJSJXSMC() {
            return JSJXSMC;
        }

        public void setJSJXSMC(String JSJXSMC) {
            this.JSJXSMC = JSJXSMC;
        }

        public BigInteger getYWXZFL() {
            return YWXZFL;
        }

        public void setYWXZFL(BigInteger YWXZFL) {
            this.YWXZFL = YWXZFL;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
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

        public BigInteger getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(BigInteger SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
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

        public String getXDGLDH() {
            return XDGLDH;
        }

        public void setXDGLDH(String XDGLDH) {
            this.XDGLDH = XDGLDH;
        }
    }

    /**
     * One order line. beFinish makes one for each goods item whose count is not 0, with GUID taken
     * from the item id and SL from the count, both as decimal strings.
     */
    public static class SP {
        private String GUID;
        private String SL;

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
     * The notification block of the submit params. beFinish always sends it with an empty BTZR
     * list and empty TZNR, and the @ messages go out separately through sendAtWhoMessage.
     */
    public static class TZ {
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

    /**
     * Sets up the layout and listeners, then starts the auto-fill chain with checkSYYWPZ.
     * isActivityAlive is set before any request starts, so the guarded callbacks act on their
     * results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhxs002);
        ButterKnife.bind(this);
        mContext = this;

        isActivityAlive = true;

        // Both of these use the view fields, so they run only after setContentView and
        // ButterKnife.bind.
        initEvent();
        initView();
        // ADJUST_PAN moves the window so the focused input stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Its callbacks open a progress bar that the later links of the chain close.
        checkSYYWPZ();
    }

    /**
     * The flag is cleared before super.onDestroy, so any guarded callback that arrives afterwards
     * returns at once.
     */
    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Attaches the search-highlight watcher to etSearch and the back and right handlers to the
     * navigation bar.
     */
    private void initEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Highlights the goods row whose number equals the search text. position counts
                // through goodList, and that index also works in llAdd because showChooseGoodItem
                // adds each row at its item's index in goodList; after llAdd is cleared the item
                // has no row and nothing is highlighted. The previous highlight is reset
                // before a new row is highlighted and again for every item that does not match, so
                // when nothing matches no row stays highlighted.
                String no = String.valueOf(charSequence);
                // Starts at -1 and is increased before it is used, so the first goods item has
                // index 0.
                int position = -1;

                for (GoodItem goodItem : goodList) {
                    position++;
                    String itemNo = String.valueOf(goodItem.getNo());
                    // Uses exact string equality on the whole input, so typing "1" does not match
                    // goods number 12. The row is highlighted only after the full number is typed.
                    if (no.equals(itemNo)) {
                        if (parent != null) {
                            parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            TextView tv_up = (TextView) parent.findViewById(R.id.tv_up);
                            TextView tv_middle = (TextView) parent.findViewById(R.id.tv_middle);
                            TextView tv_bottom = (TextView) parent.findViewById(R.id.tv_bottom);
                            TextView tv_minus = (TextView) parent.findViewById(R.id.tv_minus);
                            TextView tv_plus = (TextView) parent.findViewById(R.id.tv_plus);

                            tv_up.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tv_middle.setTextColor(mContext.getResources().getColor(R.color.black));
                            tv_bottom.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tv_minus.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                            tv_plus.setTextColor(mContext.getResources().getColor(R.color.blue));
                        }

                        // When this index has no row, parent is left null and the loop stops. The
                        // next search then has no earlier row to restore.
                        parent = (LinearLayout) llAdd.getChildAt(position);
                        if (parent == null) {
                            break;
                        }

                        TextView tv_up = (TextView) parent.findViewById(R.id.tv_up);
                        TextView tv_middle = (TextView) parent.findViewById(R.id.tv_middle);
                        TextView tv_bottom = (TextView) parent.findViewById(R.id.tv_bottom);
                        TextView tv_minus = (TextView) parent.findViewById(R.id.tv_minus);
                        TextView tv_plus = (TextView) parent.findViewById(R.id.tv_plus);

                        // The highlight turns the texts and the minus background white on a blue
                        // row. The reset blocks restore a white row with gray and black texts and
                        // a blue minus.
                        tv_up.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_middle.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_minus.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        tv_plus.setTextColor(mContext.getResources().getColor(R.color.white));

                        parent.setBackgroundColor(mContext.getResources().getColor(R.color.blue));

                        // Stops at the first match, so at most one row is highlighted.
                        break;
                    } else {
                        if (parent != null) {
                            parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            TextView tv_up = (TextView) parent.findViewById(R.id.tv_up);
                            TextView tv_middle = (TextView) parent.findViewById(R.id.tv_middle);
                            TextView tv_bottom = (TextView) parent.findViewById(R.id.tv_bottom);
                            TextView tv_minus = (TextView) parent.findViewById(R.id.tv_minus);
                            TextView tv_plus = (TextView) parent.findViewById(R.id.tv_plus);

                            tv_up.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tv_middle.setTextColor(mContext.getResources().getColor(R.color.black));
                            tv_bottom.setTextColor(mContext.getResources().getColor(R.color.gray));
                            tv_minus.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
                            tv_plus.setTextColor(mContext.getResources().getColor(R.color.blue));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Resetting to 0 means that confirming the leave dialog finishes the activity in
                // onBtnRightClicked, instead of resubmitting a forced order left over from an
                // earlier -22201 answer.
                righttag = 0;
                BasicDialogFragment cancelCNTJDialog = getDialog();
                cancelCNTJDialog.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.isLeaveCreateOrder)));
                cancelCNTJDialog.setBtnLeftAttr(Util.objectTostring(mContext.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                cancelCNTJDialog.setBtnMiddleAttr("", View.INVISIBLE);
                cancelCNTJDialog.setBtnMiddle2Attr("", View.INVISIBLE);
                cancelCNTJDialog.setBtnRightAttr(Util.objectTostring(mContext.getString(R.string.sure)), View.VISIBLE, Color.RED);
                showDialog(cancelCNTJDialog, "exit");
            }

            @Override
            public void onRightClick() {
                // The navigation bar's right button submits without the force flag. Only the
                // -22201 dialog resubmits with it.
                beFinish(false);
            }
        });
    }

    /**
     * Checks the required fields, builds a params map of DDB, SP, TZ and QZCJ, and posts it. QZCJ
     * is true only when onBtnRightClicked resubmits after the server answered -22201. On success
     * it hands over to the @ message and group-chat steps.
     */
    private void beFinish(boolean QZCJ) {
        // The checks run in form order and each one returns, so only the first missing field gets
        // a toast.
        if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChoosePurchaser));
            return;
        }
        if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
            return;
        }

        if (StringUtils.isEmpty(tvBrand.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
            return;
        }
        if (StringUtils.isEmpty(tvName.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseReceiveAddress));
            return;
        }
        if (goodList.size() == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProduction));
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        DDB ddb = new DDB();
        // Long.parseLong needs decimal ids. The text checks above come first, and each id is
        // assigned together with its text, so a filled text means a parsed id.
        ddb.setJSJXSID(BigInteger.valueOf(Long.parseLong(supplierId)));
        ddb.setJSJXSMC(supplierName);
        ddb.setCJJXSID(BigInteger.valueOf(Long.parseLong(supplierId)));
        ddb.setCJJXSMC(supplierName);
        ddb.setYWXZFL(BigInteger.valueOf(Long.parseLong(tradeId)));
        ddb.setPPMC(tvBrand.getText().toString());
        ddb.setPPID(BigInteger.valueOf(Long.parseLong(brandId)));
        ddb.setDDMS(tvOrderMark.getText().toString());
        ddb.setDHRQ(BigInteger.valueOf(delevierTime));
        // zzjgwldzb is read without a null check. The tvName check above passes only after one of
        // the assignments that also set zzjgwldzb.
        ddb.setSHLXR(zzjgwldzb.getLXR());
        ddb.setSHLXRDH(zzjgwldzb.getLXDH());
        ddb.setSHLXRID(zzjgwldzb.getLXRID());
        ddb.setRKCKID(zzjgwldzb.getGLCKID());
        ddb.setSHDZ(zzjgwldzb.getDZ() + "\n" + zzjgwldzb.getCKMC());
        ddb.setSHDZID(zzjgwldzb.getGUID());
        ddb.setSHXZQHID(XZQHID);
        ddb.setXDGLDH(etRelationOrder.getText().toString().trim());

        params.put("DDB", ddb);

        // The counts are checked again because a row may have been edited to 0 after picking. For
        // example, counts 3 and 0 produce a single SP entry.
        ArrayList<SP> SP = new ArrayList<>();
        for (GoodItem goodItem : goodList) {
            if (goodItem.getNumber() != 0) {
                BHXS002.SP sp = new SP();
                sp.setGUID("" + goodItem.getId());
                sp.setSL("" + goodItem.getNumber());
                SP.add(sp);
            }
        }
        params.put("SP", SP);

        BHXS002.TZ tz = new BHXS002.TZ();

        // Sends an empty recipient list and empty content.
        tz.setBTZR(new ArrayList<String>());
        tz.setTZNR("");
        params.put("TZ", tz);
        params.put("QZCJ", QZCJ);

        // The third argument is null, as in the other BHCGNet calls. Results come back through the
        // ABSHttpCallback.
        BHCGNet.chooseBHXSFinish(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                BHCGfinshchooseMode001 finshchooseMode001 = (BHCGfinshchooseMode001) data;
                // The GUID of the returned DDB is the new order's id. It becomes the object id of
                // the @ message, and in string form the order id of the group conversation.
                sendAtWhoMessage(finshchooseMode001.getDDB().getGUID());

                // isCreateChartGroup comes from the GTYW002 result for request code 2. Without it,
                // the success dialog is shown directly.
                if (isCreateChartGroup) {
                    createOrderGroup(finshchooseMode001.getDDB().getGUID().toString());
                } else {
                    BasicDialogFragmentSubmit bds = BasicDialogFragmentSubmit.newInstance(0);
                    bds.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    bds.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + finshchooseMode001.getDDB().getGUID()));
                    bds.setBottomText(mContext.getResources().getString(R.string.sure), BHXS002.this);
                    showCustomDialog(bds, "exit");
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                // The code -22201 opens a confirm dialog that shows the server message. righttag
                // becomes 1, so its right button resubmits through beFinish(true). Any other
                // failure only shows the message as a toast.
                if (code == -22201) {
                    righttag = 1;
                    BasicDialogFragment cancelCNTJDialog = getDialog();
                    cancelCNTJDialog.setTitle(Util.objectTostring(mContext.getResources().getString(R.string.WhetherForceCreateOrders)));
                    cancelCNTJDialog.setMessage(msg);
                    cancelCNTJDialog.setBtnLeftAttr(Util.objectTostring(mContext.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                    cancelCNTJDialog.setBtnMiddleAttr("", View.INVISIBLE);
                    cancelCNTJDialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    cancelCNTJDialog.setBtnRightAttr(Util.objectTostring(mContext.getString(R.string.sure)), View.VISIBLE, Color.RED);
                    showDialog(cancelCNTJDialog, "exit");

                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * Does nothing when no users were chosen. Otherwise it sends one message that carries the
     * order id, the text of tvSignMsg, fixed app, module and business ids, object type "1" and
     * every chosen user id. Both callbacks only call super, so a failed send does not change the
     * screen.
     */
    private void sendAtWhoMessage(BigInteger DDID) {
        if (arrSelectData != null && arrSelectData.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();

            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10002"));
            atWhoModel.setBusinessId(new BigInteger("10178"));
            atWhoModel.setObjectId(DDID);
            atWhoModel.setContent(tvSignMsg.getText().toString());
            atWhoModel.setObjectType("1");

            ArrayList<BigInteger> toUsers = new ArrayList<>();
            for (YHB yhb : arrSelectData) {
                // The GUID is turned into a string and parsed as a BigInteger, so it must consist
                // of decimal digits.
                BigInteger userId = new BigInteger(yhb.getGUID() + "");
                toUsers.add(userId);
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
     * Creates a conversation tied to the order id, with an empty member list. On success it either
     * posts a refresh event and shows the success dialog, or hands over to addMembersToGroup when
     * the user asked to add the @ users. If the result is null it returns without any dialog.
     */
    private void createOrderGroup(String orderId) {
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    return;
                }
                CreateConversationResultModel createConversationResultModel = (CreateConversationResultModel) data;

                if (!isAddMembersToGroup) {
                    //发送event刷新conversationFragment，打开conversation
                    RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(createConversationResultModel.getId().toString());
                    RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

                    BasicDialogFragmentSubmit bds = BasicDialogFragmentSubmit.newInstance(0);
                    bds.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                    bds.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                    bds.setBottomText(mContext.getResources().getString(R.string.sure), BHXS002.this);
                    showCustomDialog(bds, "exit");
                    return;
                } else {
                    addMembersToGroup(orderId, createConversationResultModel.getId().toString());
                }
            }

            // The order was already created before this call, so a failed conversation still ends
            // with the order-success dialog and its number.
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                BasicDialogFragmentSubmit bds = BasicDialogFragmentSubmit.newInstance(0);
                bds.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                bds.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                bds.setBottomText(mContext.getResources().getString(R.string.sure), BHXS002.this);
                showCustomDialog(bds, "exit");
            }
        });
    }

    /**
     * Checks again that members are wanted and present. If not, it finishes the same way
     * createOrderGroup does. Otherwise it adds the @ users to the conversation, and both outcomes
     * post the refresh event and show the success dialog, so the flow ends alike either way.
     */
    private void addMembersToGroup(String orderId, String conversationId) {
        if (isAddMembersToGroup == false ||
                arrSelectData == null || arrSelectData.size() == 0) // 不需要添加成员或者无成员
        {
            //发送event刷新conversationFragment，打开conversation
            RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

            BasicDialogFragmentSubmit bds = BasicDialogFragmentSubmit.newInstance(0);
            bds.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
            bds.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
            bds.setBottomText(mContext.getResources().getString(R.string.sure), BHXS002.this);
            showCustomDialog(bds, "exit");
            return;
        }

        ArrayList<String> userIds = new ArrayList<>();
        for (YHB model : arrSelectData) {
            userIds.add(model.getGUID() + "");
        }

        // toArray fills the pre-sized array in list order, which keeps the ids in the order the
        // users were picked.
        String[] strUserId = new String[userIds.size()];
        userIds.toArray(strUserId);

        IMNet.addIntoGroupChat(conversationId, strUserId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                //发送event刷新conversationFragment，打开conversation
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

                BasicDialogFragmentSubmit bds = BasicDialogFragmentSubmit.newInstance(0);
                bds.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                bds.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                bds.setBottomText(mContext.getResources().getString(R.string.sure), BHXS002.this);
                showCustomDialog(bds, "exit");
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                //发送event刷新conversationFragment，打开conversation
                RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);

                BasicDialogFragmentSubmit bds = BasicDialogFragmentSubmit.newInstance(0);
                bds.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
                bds.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
                bds.setBottomText(mContext.getResources().getString(R.string.sure), BHXS002.this);
                showCustomDialog(bds, "exit");
            }
        });
    }

    /**
     * The shared right-button handler of the confirm dialogs. righttag selects between leaving the
     * screen and resubmitting with QZCJ=true.
     */
    @Override
    public void onBtnRightClicked(View view) {
        if (righttag == 0) {
            finish();
        } else {
            beFinish(true);
        }
        super.onBtnRightClicked(view);
    }

    /**
     * Every middle-button click closes the screen.
     */
    @Override
    public void onBtnMiddleClicked(View view) {
        finish();
        super.onBtnMiddleClicked(view);
    }


    /**
     * Shows the empty summary "0 kinds, 0 pieces", in the same format showResult uses for an empty
     * list.
     */
    private void initView() {
        tvKindGood.setText("" + 0 + mContext.getResources().getString(R.string.kindOfGood) + "" + 0 + mContext.getResources().getString(R.string.piece));
    }

    /**
     * On the custom keyboard's DONE key, hides both the system input method and the KeyboardUtil
     * keyboard. Other key codes only reach super.
     */
    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);
        switch (primaryCode) {
            case Keyboard.KEYCODE_DONE:
                hideSoftInputFromWindow();
                KeyboardUtil.getInstance().hideKeyboard();
                ValueAnimator animator_off = ValueAnimator.ofFloat(0.0f, 0.0f).setDuration(400);
                animator_off.start();
                break;
        }
    }

    /**
     * Hiding needs the window token of the focused view, so it returns early when there is no
     * focused view or no token.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (((BHXS002) mContext).getCurrentFocus() == null || ((BHXS002) mContext).getCurrentFocus().getWindowToken() == null) {
                return;
            }
            imm.hideSoftInputFromWindow(((BHXS002) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The first link of the auto-fill chain. On success it records whether the list was non-empty
     * and continues with initPurchaser, leaving the progress bar for that chain to close. On
     * failure isSYYWPZChecked stays false, so a later tap on the supplier row retries through
     * loadSYYWPZ.
     */
    private void checkSYYWPZ() {
        isSYYWPZChecking = true;
        setProgressBar("");
        BHCGNet.getSYYWPZ(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                SYYWPZModel001 sYYWPZModel001 = (SYYWPZModel001) data;
                // A null model, a null list and an empty list all give isSYYWPZBind = false.
                if (sYYWPZModel001 != null && sYYWPZModel001.getSYYWPZ() != null && sYYWPZModel001.getSYYWPZ().size() > 0) {
                    isSYYWPZBind = true;
                } else {
                    isSYYWPZBind = false;
                }

                isSYYWPZChecked = true;
                isSYYWPZChecking = false;

                initPurchaser(); // 说明：前置条件
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (isActivityAlive == false) {
                    return;
                }

                closeProgress();
                // The code -40102 shows a dialog that cannot be cancelled and whose only button
                // finishes the activity. If the server message is all digits, a local string is
                // shown instead.
                if (code == -40102) {
                    BaseDialog dialog = new BaseDialog(BHXS002.this);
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
     * Sends the same request as checkSYYWPZ, but on success it opens the BHXS005 picker (tag
     * "rl_purchaser", request code 1) instead of running the auto-fill chain. It is reached from a
     * supplier tap while no check has succeeded and none is running.
     */
    private void loadSYYWPZ() {
        isSYYWPZChecking = true;
        setProgressBar("");
        BHCGNet.getSYYWPZ(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                SYYWPZModel001 sYYWPZModel001 = (SYYWPZModel001) data;
                if (sYYWPZModel001 != null && sYYWPZModel001.getSYYWPZ() != null && sYYWPZModel001.getSYYWPZ().size() > 0) {
                    isSYYWPZBind = true;
                } else {
                    isSYYWPZBind = false;
                }

                isSYYWPZChecked = true;
                isSYYWPZChecking = false;

                closeProgress();

                Intent intent = new Intent();
                intent.setClass(BHXS002.this, BHXS005.class);
                intent.putExtra("tag", "rl_purchaser");
                intent.putExtra("isSYYWPZBind", isSYYWPZBind);
                // isSYYWPZBind is passed so the picker can return the extra type and bean that
                // onActivityResult reads when it is true.
                BHXS002.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (isActivityAlive == false) {
                    return;
                }

                closeProgress();
                if (code == -40102) {
                    BaseDialog dialog = new BaseDialog(BHXS002.this);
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
     * Prefetches the goods filter for the current business line and brand. It resets
     * isFilterSYPZYWJY and isCanChoose first, so a failed request leaves the flag false and the
     * add-goods button reloads the filter instead of using the old result.
     */
    private void getFilterSYPZYWJY() {
        isFilterSYPZYWJY = false;

        isCanChoose = false;

        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        params.put("YWXID", tradeId);
        params.put("PPID", brandId);

        // For example jglx "y" becomes "Y" and adds YY=true, while a null, empty or other value
        // leaves the YY key out.
        if (!TextUtils.isEmpty(jglx) && jglx.toUpperCase().equals("Y")) {
            params.put("YY", true);
        }

        // Falls back to an empty list when no SYYWJY bean was chosen or it has no scopes.
        params.put("JYFWID", syywjyBean != null && syywjyBean.getScopes() != null ? syywjyBean.getScopes() : new ArrayList<>());

        BHCGNet.getSYPZYWJY(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                // The flag is set even when the result list is empty. An empty result is still a
                // completed filter, stored as a null sypzywjyBeanList.
                isFilterSYPZYWJY = true;

                SYPZYWJYModel001 sypzywjyModel001 = (SYPZYWJYModel001) data;
                if (sypzywjyModel001 != null && sypzywjyModel001.getSYPZYWJY() != null && sypzywjyModel001.getSYPZYWJY().size() > 0) {
                    sypzywjyBeanList = new ArrayList<>(sypzywjyModel001.getSYPZYWJY());
                    // One bean of type "2" is enough, so the loop stops at the first one.
                    for (SYPZYWJYModel001.SYPZYWJYBean bean : sypzywjyBeanList) {
                        if (Util.objectTostring(bean.getType()).equals("2")) {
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

                if (isActivityAlive == false) {
                    return;
                }

                closeProgress();
            }
        });
    }

    /**
     * Sends the same request as getFilterSYPZYWJY, then opens the BHXS004 goods picker with
     * request code 3. It is called only from the add-goods button while isSYYWPZBind is true, so
     * that extra is always true here. The picker also opens when the filter result is empty, just
     * without the "sypzywjyList" extra.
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

        params.put("JYFWID", syywjyBean != null && syywjyBean.getScopes() != null ? syywjyBean.getScopes() : new ArrayList<>());

        BHCGNet.getSYPZYWJY(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                isFilterSYPZYWJY = true;

                SYPZYWJYModel001 sypzywjyModel001 = (SYPZYWJYModel001) data;
                if (sypzywjyModel001 != null && sypzywjyModel001.getSYPZYWJY() != null && sypzywjyModel001.getSYPZYWJY().size() > 0) {
                    sypzywjyBeanList = new ArrayList<>(sypzywjyModel001.getSYPZYWJY());
                    for (SYPZYWJYModel001.SYPZYWJYBean bean : sypzywjyBeanList) {
                        if (Util.objectTostring(bean.getType()).equals("2")) {
                            isCanChoose = true;
                            break;
                        }
                    }
                } else {
                    sypzywjyBeanList = null;
                }

                closeProgress();

                Intent i = new Intent().setClass(BHXS002.this, BHXS004.class);
                Bundle bundle = new Bundle();
                // The current goodList is passed so the picker starts from the counts already
                // chosen.
                bundle.putSerializable("data", goodList);
                i.putExtras(bundle);
                i.putExtra("tradeId", tradeId);
                i.putExtra("brandId", brandId);
                i.putExtra("tradeName", tvTradeLine.getText().toString());
                i.putExtra("brandName", tvBrand.getText().toString());
                i.putExtra("supplierId", supplierId);
                i.putExtra("authorize_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));

                i.putExtra("isSYYWPZBind", true);
                if (sypzywjyBeanList != null) {
                    i.putExtra("sypzywjyList", sypzywjyBeanList);
                }

                BHXS002.this.startActivityForResult(i, 3);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (isActivityAlive == false) {
                    return;
                }

                closeProgress();
            }
        });
    }

    /**
     * Lists the selling organizations for the current organization under contract type "1". It
     * keeps those that the hosting query returns too, and picks one automatically only when the
     * data allows a single choice, then continues with initBHXSTradeLine. Every exit that makes no
     * choice closes the progress bar opened by checkSYYWPZ.
     */
    private void initPurchaser() {
        Map<String, Object> params = new HashMap<>();
        params.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("contractType", "1");

        SSDDNet.chooseSupplier(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                // A null result and an empty list both close the progress bar and leave the
                // supplier for the user to choose.
                if (data == null) {
                    closeProgress();
                    return;
                }
                SSDDsupplierMode001 sSDDsupplierMode001 = (SSDDsupplierMode001) data;

                final List<SSDDsupplierMode001.Authorized_Organizations> list = sSDDsupplierMode001.getAuthorized_organizations();
                if (list == null || list.size() == 0) {
                    closeProgress();
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                List<BigInteger> idList = new ArrayList<BigInteger>();
                for (int i = 0; i < list.size(); i++) {
                    idList.add(list.get(i).getId());
                }
                // Sends the ids of all listed organizations with type "0". The answer's ZZJGB
                // entries are then joined with the list by id.
                params.put("ZZJGID", idList);
                params.put("type", "0");

                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(params, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        if (isActivityAlive == false) {
                            return;
                        }

                        JGYWTGBModel jgywtgbModel = (JGYWTGBModel) data;

                        // joinList follows the order of the ZZJGB answer. For example, list A, B,
                        // C with ZZJGB C, A gives C, A.
                        if (jgywtgbModel != null && jgywtgbModel.getZZJGB() != null && jgywtgbModel.getZZJGB().size() != 0) {
                            List<SSDDsupplierMode001.Authorized_Organizations> joinList = new ArrayList<>();
                            for (int i = 0; i < jgywtgbModel.getZZJGB().size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (jgywtgbModel.getZZJGB().get(i).getId().equals(list.get(j).getId())) {
                                        joinList.add(list.get(j));
                                    }
                                }
                            }

                            if (joinList.size() == 0) {
                                closeProgress();
                                return;
                            }

                            // When isSYYWPZBind is true, each organization must also have an
                            // SYYWJY entry with the same name and type "2". Otherwise only the
                            // count of joined organizations decides.
                            if (isSYYWPZBind) {
                                ArrayList<String> authorized_organization_name = new ArrayList<>();
                                for (SSDDsupplierMode001.Authorized_Organizations bean : joinList) {
                                    authorized_organization_name.add(Util.objectTostring(bean.getName()));
                                }

                                Map<String, Object> params = new HashMap<>();
                                // The organizations are sent by name, and the answer is matched
                                // back to them by name below.
                                params.put("JGMC", authorized_organization_name);
                                params.put("SXY", "1");

                                BHCGNet.getSYZZYWJY(params, null, new ABSHttpCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        super.onSuccess(data);

                                        if (isActivityAlive == false) {
                                            return;
                                        }

                                        SYYWJYModel001 syywjyModel001 = (SYYWJYModel001) data;

                                        if (syywjyModel001 != null && syywjyModel001.getSYYWJY() != null && syywjyModel001.getSYYWJY().size() > 0) {
                                            SSDDsupplierMode001.Authorized_Organizations selectOrganization = null;
                                            SYYWJYModel001.SYYWJYBean selectSyywjyBean = null;

                                            // gotIt records that a match was found. repeated
                                            // records a second match, which clears the selection
                                            // so nothing is chosen automatically.
                                            boolean gotIt = false;
                                            boolean repeated = false;

                                            // For example, joinList A, B with type-2 beans for
                                            // both: A is selected, then B's match sets repeated
                                            // and clears the selection. If only A has a type-2
                                            // bean, A is chosen.
                                            for (SSDDsupplierMode001.Authorized_Organizations organizations : joinList) {
                                                for (SYYWJYModel001.SYYWJYBean bean : syywjyModel001.getSYYWJY()) {
                                                    if (Util.objectTostring(bean.getName()).equals(Util.objectTostring(organizations.getName()))
                                                            && Util.objectTostring(bean.getType()).equals("2")) {
                                                        if (!gotIt) {
                                                            gotIt = true;
                                                            selectOrganization = organizations;
                                                            selectSyywjyBean = bean;
                                                        } else {
                                                            repeated = true;
                                                            selectOrganization = null;
                                                            selectSyywjyBean = null;

                                                            break;
                                                        }
                                                    }
                                                }

                                                // After a second match has cleared the selection,
                                                // the outer loop also stops.
                                                if (gotIt && selectOrganization == null) {
                                                    break;
                                                }
                                            }

                                            if (gotIt && selectOrganization != null) // 找到满足条件的【我是合作伙伴的供应商】和【条件】这两个并存的唯一实例
                                            {
                                                // jglx and syywjyBean are stored so a later
                                                // getFilterSYPZYWJY can send YY and JYFWID for this
                                                // organization.
                                                jglx = selectOrganization.getJGLX();

                                                syywjyBean = selectSyywjyBean;

                                                supplierId = String.valueOf(selectOrganization.getId());
                                                tvSupplier.setText(selectOrganization.getName());
                                                supplierName = selectOrganization.getName();
                                                initBHXSTradeLine();

                                                closeProgress();
                                            } else if (repeated) // 找到多个满足条件的【我是合作伙伴的供应商】和【条件】这两个并存的实例
                                            {
                                                // Several matches leave the choice to the user,
                                                // without a toast.
                                                closeProgress();
                                            } else // 找不到满足条件的【我是合作伙伴的供应商】和【条件】这两个并存的实例
                                            {
                                                closeProgress();
                                                ToastUtil.showToast(getString(R.string.PartnerLicenseNotRegisteredOrExpired));
                                            }

                                        } else {
                                            // With no SYYWJY data, an organization is chosen only
                                            // when exactly one was joined. syywjyBean keeps its
                                            // earlier value.
                                            if (joinList.size() == 1) {
                                                SSDDsupplierMode001.Authorized_Organizations selectOrganization = joinList.get(0);

                                                jglx = selectOrganization.getJGLX();

                                                supplierId = String.valueOf(selectOrganization.getId());
                                                tvSupplier.setText(selectOrganization.getName());
                                                supplierName = selectOrganization.getName();
                                                initBHXSTradeLine();

                                                closeProgress();
                                            } else {
                                                closeProgress();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(long code, String msg) {
                                        super.onFailure(code, msg);

                                        if (isActivityAlive == false) {
                                            return;
                                        }

                                        // A failed SYYWJY request uses the same
                                        // single-organization rule as an empty answer.
                                        if (joinList.size() == 1) {
                                            SSDDsupplierMode001.Authorized_Organizations selectOrganization = joinList.get(0);

                                            jglx = selectOrganization.getJGLX();

                                            supplierId = String.valueOf(selectOrganization.getId());
                                            tvSupplier.setText(selectOrganization.getName());
                                            supplierName = selectOrganization.getName();
                                            initBHXSTradeLine();

                                            closeProgress();
                                        } else {
                                            closeProgress();
                                        }
                                    }
                                });
                            } else {
                                // When isSYYWPZBind is false, the supplier is chosen only if
                                // exactly one organization is in both lists.
                                if (joinList.size() == 1) {
                                    SSDDsupplierMode001.Authorized_Organizations selectOrganization = joinList.get(0);

                                    jglx = selectOrganization.getJGLX();

                                    supplierId = String.valueOf(selectOrganization.getId());
                                    tvSupplier.setText(selectOrganization.getName());
                                    supplierName = selectOrganization.getName();
                                    initBHXSTradeLine();

                                    closeProgress();
                                } else {
                                    closeProgress();
                                }
                            }
                        } else {
                            // No hosting data means no automatic choice, and only the progress bar
                            // is closed.
                            closeProgress();
                        }
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);

                        if (isActivityAlive == false) {
                            return;
                        }

                        closeProgress();
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (isActivityAlive == false) {
                    return;
                }

                closeProgress();
            }
        });
    }

    /**
     * Lists the business lines of the chosen supplier and keeps those the hosting query confirms.
     * It fills the line and moves on to initBHXSRlBrand only when exactly one remains. Every other
     * outcome, including failures, goes to initReceive, so the receiving address is still loaded.
     */
    private void initBHXSTradeLine() {
        Map map = new HashMap();
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("authorizedOrganizationId", supplierId);
        map.put("contractType", "1");
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                if (data == null) {
                    initReceive();
                    return;
                }

                BHCGtradelineMode001 tradelineMode001 = (BHCGtradelineMode001) data;
                final List<BHCGtradelineMode001.BusinessLines> list = tradelineMode001.getBusiness_lines();

                if (list == null || list.size() == 0) {
                    initReceive();
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                List<BigInteger> idList1 = new ArrayList<BigInteger>();
                // new BigInteger needs supplierId to be a decimal string, which holds for the ids
                // set by initPurchaser and the picker.
                idList1.add(new BigInteger(supplierId));
                params.put("ZZJGID", idList1);

                List<BigInteger> idList2 = new ArrayList<BigInteger>();
                for (int i = 0; i < list.size(); i++) {
                    idList2.add(list.get(i).getBusiness_line_id());
                }
                params.put("YWXID", idList2);
                params.put("type", "0");

                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(params, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        JGYWTGBModel jgywtgbModel = (JGYWTGBModel) data;

                        if (jgywtgbModel != null && jgywtgbModel.getBusiness_lines() != null && jgywtgbModel.getBusiness_lines().size() != 0) {
                            List<BHCGtradelineMode001.BusinessLines> joinList = new ArrayList<>();
                            for (int i = 0; i < jgywtgbModel.getBusiness_lines().size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (jgywtgbModel.getBusiness_lines().get(i).getBusiness_line_id().equals(list.get(j).getBusiness_line_id())) {
                                        joinList.add(list.get(j));
                                    }
                                }
                            }

                            // Only a single remaining line is chosen. With two or more, the field
                            // is left for the user and the chain jumps to initReceive.
                            if (joinList.size() == 1) {
                                tradeId = String.valueOf(joinList.get(0).getBusiness_line_id());
                                tvTradeLine.setText(joinList.get(0).getBusiness_line_name());

                                initBHXSRlBrand();
                            } else {
                                initReceive();
                            }
                        } else {
                            initReceive();
                        }
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);

                        if (isActivityAlive == false) {
                            return;
                        }

                        initReceive();
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (isActivityAlive == false) {
                    return;
                }

                initReceive();
            }
        });
    }

    /**
     * Lists the brands for the chosen supplier and business line and keeps those the hosting query
     * confirms. It fills the brand when exactly one remains. Each path then calls initReceive, so
     * the address step always follows.
     */
    private void initBHXSRlBrand() {
        Map map = new HashMap();
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("businessLineId", tradeId);
        map.put("authorizedOrganizationId", supplierId);
        map.put("contractType", "1");
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                if (data == null) {
                    initReceive();
                    return;
                }

                BHCGBrandlineMode001 brandlineMode001 = (BHCGBrandlineMode001) data;
                final List<BHCGBrandlineMode001.Brand> list = brandlineMode001.getBrands();

                if (list == null || list.size() == 0) {
                    initReceive();
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                List<BigInteger> idList1 = new ArrayList<BigInteger>();
                idList1.add(new BigInteger(supplierId));
                params.put("ZZJGID", idList1);

                List<BigInteger> idList2 = new ArrayList<BigInteger>();
                idList2.add(new BigInteger(tradeId));
                params.put("YWXID", idList2);

                List<BigInteger> idList3 = new ArrayList<BigInteger>();
                for (int i = 0; i < list.size(); i++) {
                    idList3.add(list.get(i).getBrand_id());
                }
                params.put("PPID", idList3);
                params.put("type", "0");

                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(params, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        JGYWTGBModel jgywtgbModel = (JGYWTGBModel) data;

                        if (jgywtgbModel != null && jgywtgbModel.getBrands() != null && jgywtgbModel.getBrands().size() != 0) {
                            List<BHCGBrandlineMode001.Brand> joinList = new ArrayList<>();
                            for (int i = 0; i < jgywtgbModel.getBrands().size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (jgywtgbModel.getBrands().get(i).getBrand_id().equals(list.get(j).getBrand_id())) {
                                        joinList.add(list.get(j));
                                    }
                                }
                            }

                            if (joinList.size() == 1) {
                                brandId = String.valueOf(joinList.get(0).getBrand_id());
                                tvBrand.setText(joinList.get(0).getBrand_name());
                                // Turning the add-goods button blue here matches the brand-picker
                                // path in onActivityResult.
                                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_blue));

                                // Loads the goods filter now, so the add-goods button does not
                                // have to fetch it first.
                                if (isSYYWPZBind) {
                                    getFilterSYPZYWJY();
                                }

                                initReceive();
                            } else {
                                initReceive();
                            }
                        } else {
                            initReceive();
                        }
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);

                        if (isActivityAlive == false) {
                            return;
                        }

                        initReceive();
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (isActivityAlive == false) {
                    return;
                }

                initReceive();
            }
        });
    }

    /**
     * Loads receiving addresses for the chosen supplier, or for the current organization when no
     * supplier is set yet, and picks one by the rules below. It opens no progress bar and stops
     * quietly on a null or empty answer.
     */
    private void initReceive() {
        Map map = new HashMap();
        if (StringUtils.isEmpty(supplierId)) {
            map.put("JXSID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        } else {
            map.put("JXSID", supplierId);
        }
        // SFLX "1" is sent on every call, and only JXSID changes between calls.
        map.put("SFLX", "1");
        BHCGNet.chooseReceiveAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (isActivityAlive == false) {
                    return;
                }

                if (data == null) {
                    return;
                }
                BHCGreceiveMode001 bhcGreceiveMode001 = (BHCGreceiveMode001) data;
                final List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzb = bhcGreceiveMode001.getZZJGWLDZB();

                if (zzjgwldzb == null || zzjgwldzb.size() == 0) {
                    return;
                }

                String contracter = null;
                String contracterPhone = null;
                String receiverName = null;
                String address = null;

                // A single address is always used. Showing it also sets XZQHID and clears the
                // goods rows in llAdd.
                if (zzjgwldzb.size() == 1) {
                    contracter = zzjgwldzb.get(0).getLXR();
                    contracterPhone = zzjgwldzb.get(0).getLXDH();
                    receiverName = zzjgwldzb.get(0).getDZ();
                    address = zzjgwldzb.get(0).getCKMC();
                    BHXS002.this.zzjgwldzb = zzjgwldzb.get(0);

                    rlReceiver.setVisibility(View.VISIBLE);
                    rlPhone.setVisibility(View.VISIBLE);
                    rLAddress.setVisibility(View.VISIBLE);
                    tvReceiver.setText(contracter);
                    tvPhone.setText(contracterPhone);
                    tvAddress.setText(address);
                    tvName.setText(receiverName);
                    llAdd.removeAllViews();
                    XZQHID = zzjgwldzb.get(0).getXZQHID();
                    return;
                }

                // With several addresses, the address whose SSJG equals the current organization
                // id wins.
                String strId = String.valueOf(PreferenceController.getPreferenceZZJGID());
                if (!TextUtils.isEmpty(strId)) {
                    boolean isSame = false;
                    boolean hasMoreSame = false;
                    BHCGreceiveMode001.ZZJGWLDZB data1 = null;
                    // For example, SSJG values X, own, Y pick the second address. Own, own, Y find
                    // a second match, clear data1 and stop, so nothing is chosen.
                    for (BHCGreceiveMode001.ZZJGWLDZB zzjgwldzb1 : zzjgwldzb) {
                        if (zzjgwldzb1 != null && zzjgwldzb1.getSSJG() != null && strId.equals(zzjgwldzb1.getSSJG().toString())) {
                            if (!isSame) {
                                isSame = true;
                            }
                            if (data1 == null) {
                                data1 = zzjgwldzb1;
                            } else {
                                hasMoreSame = true;
                                data1 = null;
                                break;
                            }
                        }
                    }
                    if (isSame) {
                        // 有多个属于本机构的地址时不自动选择
                        if (!hasMoreSame) {
                            if (data1 != null) {
                                BHXS002.this.zzjgwldzb = data1;

                                contracter = BHXS002.this.zzjgwldzb.getLXR();
                                contracterPhone = BHXS002.this.zzjgwldzb.getLXDH();
                                receiverName = BHXS002.this.zzjgwldzb.getDZ();
                                address = BHXS002.this.zzjgwldzb.getCKMC();

                                rlReceiver.setVisibility(View.VISIBLE);
                                rlPhone.setVisibility(View.VISIBLE);
                                rLAddress.setVisibility(View.VISIBLE);
                                tvReceiver.setText(contracter);
                                tvPhone.setText(contracterPhone);
                                tvAddress.setText(address);
                                tvName.setText(receiverName);
                                llAdd.removeAllViews();
                                XZQHID = BHXS002.this.zzjgwldzb.getXZQHID();
                            }
                        }
                    } else {
                        // When no address belongs to the current organization, the first address
                        // in the answer is used.
                        BHXS002.this.zzjgwldzb = zzjgwldzb.get(0);

                        contracter = BHXS002.this.zzjgwldzb.getLXR();
                        contracterPhone = BHXS002.this.zzjgwldzb.getLXDH();
                        receiverName = BHXS002.this.zzjgwldzb.getDZ();
                        address = BHXS002.this.zzjgwldzb.getCKMC();

                        rlReceiver.setVisibility(View.VISIBLE);
                        rlPhone.setVisibility(View.VISIBLE);
                        rLAddress.setVisibility(View.VISIBLE);
                        tvReceiver.setText(contracter);
                        tvPhone.setText(contracterPhone);
                        tvAddress.setText(address);
                        tvName.setText(receiverName);
                        llAdd.removeAllViews();
                        XZQHID = zzjgwldzb.get(0).getXZQHID();
                    }
                }
            }
        });
    }

    /**
     * Opens the picker or editor for each form row. Each picker result comes back through
     * onActivityResult with its request code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sign_msg:
                // Set before launching the editor, so its result lands in tvSignMsg.
                signTag = 1;
                Intent Intent = new Intent().setClass(this, GTYW003.class);
                Intent.putExtra("dataLiuYan", tvSignMsg.getText().toString());
                startActivityForResult(Intent, 1);
                break;
            case R.id.rl_supplier:
                // The picker is opened directly only after a successful check, because it needs
                // isSYYWPZBind. Otherwise loadSYYWPZ checks first and then opens it. Taps while a
                // check is running are ignored.
                if (isSYYWPZChecked) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, BHXS005.class);
                    intent.putExtra("tag", "rl_purchaser");
                    intent.putExtra("isSYYWPZBind", isSYYWPZBind);
                    ((Activity) mContext).startActivityForResult(intent, 1);
                } else {
                    if (!isSYYWPZChecking) {
                        loadSYYWPZ();
                    }
                }
                break;
            case R.id.rl_trade_line:
                // Each picker needs the choice above it. The business line needs a supplier, and
                // the brand needs a business line.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                Intent tradeLineItent = new Intent();
                tradeLineItent.setClass(mContext, BHXS005.class);
                tradeLineItent.putExtra("tag", "rl_bhxs_trade_line");
                tradeLineItent.putExtra("supplierId", supplierId);
                ((Activity) mContext).startActivityForResult(tradeLineItent, 1);
                break;
            case R.id.rl_brand:
                if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                Intent brandLineItent = new Intent();
                brandLineItent.setClass(mContext, BHXS005.class);
                brandLineItent.putExtra("tag", "rl_bhxs_brand");
                brandLineItent.putExtra("supplierId", supplierId);
                brandLineItent.putExtra("tradeId", tradeId);
                ((Activity) mContext).startActivityForResult(brandLineItent, 1);
                break;
            case R.id.rl_order_mark:
                // Set before launching the editor, so its result lands in tvOrderMark.
                signTag = 0;
                Intent textIntent = new Intent().setClass(this, GTYW003.class);
                textIntent.putExtra("titleStr", getString(R.string.orderRemark));
                textIntent.putExtra("hint", getString(R.string.pleseInputRemarkContent));
                textIntent.putExtra("dataLiuYan", tvOrderMark.getText().toString());
                textIntent.putExtra("isRemarkAndNeedQuickInput", true);
                textIntent.putExtra("DDLX", "1");
                startActivityForResult(textIntent, 1);
                break;
            case R.id.rl_deliver_time:
                // The current time in this format is the picker's lower bound and its starting
                // value. The upper bound is a fixed date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String now = sdf.format(new Date());
                CustomDatePicker customDatePicker = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String data) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        Date date = new Date();
                        date.setTime(timestamp);
                        String a = sdf.format(date);
                        tvDeliverTime.setText(a);
                        delevierTime = timestamp;
                    }
                }, now, "2099-01-01 00:00");
                customDatePicker.showSpecificTime(true); // 是否显示时间
                customDatePicker.setIsLoop(true); // 是否允许循环滚动
                customDatePicker.setCompareAble(true); // 是否需要比较
                customDatePicker.show(now);
                break;
            case R.id.rl_receive:
                // Checks supplierId rather than the text, because the picker is sent that id as
                // JXSID.
                if (StringUtils.isEmpty(supplierId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseSalerOrg));
                    return;
                }
                Intent receiveIntent = new Intent();
                receiveIntent.setClass(mContext, ZBBHCK002.class);
                receiveIntent.putExtra("tag", "rl_receive");
                receiveIntent.putExtra("JXSID", supplierId);
                ((Activity) mContext).startActivityForResult(receiveIntent, 1);
                break;
            case R.id.bt_add_good:
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                if (StringUtils.isEmpty(tvBrand.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBrand));
                    return;
                }

                // When the filter has not loaded yet, loadFilterSYPZYWJY fetches it and opens the
                // goods picker itself, so this tap stops here.
                if (isSYYWPZBind && !isFilterSYPZYWJY) {
                    loadFilterSYPZYWJY();
                    return;
                }

                Intent addGoodIntent = new Intent().setClass(this, BHXS004.class);
                Bundle bundle = new Bundle();
                // The current goodList is passed so the picker shows the counts already chosen.
                bundle.putSerializable("data", goodList);
                addGoodIntent.putExtras(bundle);
                addGoodIntent.putExtra("tradeId", tradeId);
                addGoodIntent.putExtra("brandId", brandId);
                addGoodIntent.putExtra("tradeName", tvTradeLine.getText().toString());
                addGoodIntent.putExtra("brandName", tvBrand.getText().toString());
                addGoodIntent.putExtra("supplierId", supplierId);
                addGoodIntent.putExtra("authorize_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));

                // Without a filter binding the picker gets neither "isSYYWPZBind" nor
                // "sypzywjyList".
                if (isSYYWPZBind) {
                    addGoodIntent.putExtra("isSYYWPZBind", true);
                    if (sypzywjyBeanList != null) {
                        addGoodIntent.putExtra("sypzywjyList", sypzywjyBeanList);
                    }
                }

                startActivityForResult(addGoodIntent, 3);
                break;
            case R.id.rl_at_who:
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                } else {
                    // An empty list is passed when nobody has been chosen yet. The two flags are
                    // passed too, so the picker starts from the previous answers.
                    ArrayList<YHB> modelList = arrSelectData == null ? (new ArrayList<YHB>()) : arrSelectData;
                    Intent intent = new Intent().setClass(this, GTYW002.class);
                    intent.putExtra("isOnlyBengongsi", false);
                    intent.putExtra("isOneSelect", false);
                    intent.putExtra("strGongyingShang", tvSupplier.getText().toString());   //供应商
                    intent.putExtra("arrSelectData", modelList);
                    intent.putExtra("strJigou", mContext.getResources().getString(R.string.salerOrg));
                    intent.putExtra("strTitleValue", mContext.getResources().getString(R.string.chooseAtSelect));
                    intent.putExtra("numJingxiaoshangID", supplierId); //供应商id
                    intent.putExtra("ChartGroup", true);
                    intent.putExtra("isCreateChartGroup", isCreateChartGroup);
                    intent.putExtra("isAddMembersToGroup", isAddMembersToGroup);
                    startActivityForResult(intent, 2);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Routes each result by request code. Request 1 covers the pickers (split by the "tag" extra)
     * and the text editor (result code 2). Request 2 carries the @ users, and request 3 carries
     * the goods.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // An OK result for request 1 must carry a "tag" extra, since tag.equals is called on
            // it without a null check.
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            if (tag.equals("rl_purchaser")) {
                // Choosing the same name again changes nothing, and the downstream fields keep
                // their values.
                if (!name.equals(tvSupplier.getText().toString())) {
                    // The picker's type and bean extras are read only while isSYYWPZBind is true.
                    if (isSYYWPZBind) {
                        jglx = data.getStringExtra("type");

                        syywjyBean = (SYYWJYModel001.SYYWJYBean) data.getSerializableExtra("extra");
                    }

                    supplierId = id;
                    tvSupplier.setText(name);
                    supplierName = name;

                    // A new supplier invalidates the business line, brand, receiver and goods, so
                    // they are cleared here.
                    tradeId = "";
                    tvTradeLine.setText("");
                    brandId = "";
                    tvBrand.setText("");
                    rlReceiver.setVisibility(View.GONE);
                    rlPhone.setVisibility(View.GONE);
                    rLAddress.setVisibility(View.GONE);
                    tvReceiver.setText("");
                    tvPhone.setText("");
                    tvAddress.setText("");
                    tvName.setText("");

                    // Restarts the auto-fill for the new supplier. The request is async, so the
                    // goods clearing below runs before its callbacks.
                    initBHXSTradeLine();

                    goodList.clear();
                    llAdd.removeAllViews();
                    llAddGood.setVisibility(View.GONE);

                    showResult();
                }
                return;
            } else if (tag.equals("rl_trade_line")) {
                tradeId = id;
                tvTradeLine.setText(name);
                brandId = "";
                tvBrand.setText("");
                initBHXSRlBrand();
                return;
            } else if (tag.equals("rl_Brand_line")) {
                brandId = id;
                tvBrand.setText(name);
                btAddGood.setClickable(true);
                btAddGood.setBackground(mContext.getDrawable(R.drawable.bg_round_fourside_blue));

                if (isSYYWPZBind) {
                    getFilterSYPZYWJY();
                }

                initReceive();
                return;
            } else if (tag.equals("rl_receive")) {
                String contracter = data.getStringExtra("contracter");
                String contracterPhone = data.getStringExtra("contracter_phone");
                String receiverName = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                // The whole address record arrives as the serializable "data" extra. beFinish
                // later reads its ids.
                zzjgwldzb = (BHCGreceiveMode001.ZZJGWLDZB) data.getExtras().getSerializable("data");

                rlReceiver.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.VISIBLE);
                rLAddress.setVisibility(View.VISIBLE);
                tvReceiver.setText(contracter);
                tvPhone.setText(contracterPhone);
                tvAddress.setText(address);
                tvName.setText(receiverName);

                // The "XZQHID" extra must be a decimal string, because Long.valueOf throws
                // NumberFormatException otherwise.
                XZQHID = BigInteger.valueOf(Long.valueOf(data.getStringExtra("XZQHID")));
                return;
            }
        }
        // Result code 2 from GTYW003 carries the edited text. signTag decides whether it is the
        // sign message or the order remark.
        if (requestCode == 1 && resultCode == 2) {
            String dataTextContentStr = data.getStringExtra("data");
            if (signTag == 1) {
                tvSignMsg.setText(dataTextContentStr);
            } else {
                tvOrderMark.setText(dataTextContentStr);
            }
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);     ///是否选择@的人创建聊天群组
            isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);    ///是否把@的人添加进群聊
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");    ///@的人
            StringBuffer sb = new StringBuffer();
            // For example, users A and B produce "@A@B", with no separators.
            for (YHB str : arrSelectData) {
                sb.append("@" + str.getYHXM());
            }
            tvAtWho.setText(sb.toString());
        }

        // Rebuilds the goods rows from the picker result, keeping only items with a non-zero
        // count.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            llAdd.removeAllViews();
            Bundle bundle = data.getExtras();
            goodList.clear();
            goodListMore = (ArrayList<GoodItem>) bundle.getSerializable("data");

            // For example, picker counts 2, 0, 5 give a goodList of two items, rows at positions 0
            // and 1, and the summary "2 kinds, 7 pieces".
            for (GoodItem goodItem : goodListMore) {
                if (goodItem.getNumber() != 0) {
                    goodList.add(goodItem);
                }
            }

            // goodList is never null here, so only the empty case hides the goods block.
            if (goodList == null || goodList.size() == 0) {
                llAddGood.setVisibility(View.GONE);
                showResult();
                return;
            }

            llAddGood.setVisibility(View.VISIBLE);
            showResult();
            // Positions start at 0 and follow goodList order, which keeps row index and list index
            // equal for the search highlight.
            int position = -1;
            for (GoodItem goodItem : goodList) {
                position++;
                showChooseGoodItem(goodItem, position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Binds one row's count field to its GoodItem. Every edit writes the parsed count back to the
     * item and refreshes the summary, and empty text counts as 0.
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
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString().trim();
            if (StringUtils.isEmpty(str)) {
                goodItem.setNumber(0);
            } else {
                goodItem.setNumber(Integer.parseInt(str));
            }
            showResult();
        }

    }

    /**
     * The view tag shared by a row's minus and plus buttons. It lets the single
     * minusOnclickListener find the row, its goods item and the direction (mark 0 or 1).
     */
    public class GroupTag {
        //当前组件关联的产品
        private GoodItem goodItem;
        private LinearLayout parent;
        private int mark;//0表示是减少+1表示增加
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
     * Inflates a goods row, inserts it into llAdd at the item's index in goodList, fills its texts
     * and wires the minus, plus and count field to the item. Inserting at the same index is what
     * lets the search box find a row by list position.
     */
    private void showChooseGoodItem(GoodItem goodItem, int position) {
        LinearLayout linearLayoutContent = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ssdd_bhcg_bottom, null);
        llAdd.addView(linearLayoutContent, position);

        TextView tv_up;
        TextView tv_middle;
        TextView tv_bottom;
        EditText et_numble;
        RelativeLayout rl_minus;
        TextView tv_plus;

        tv_up = (TextView) linearLayoutContent.findViewById(R.id.tv_up);
        tv_middle = (TextView) linearLayoutContent.findViewById(R.id.tv_middle);
        tv_bottom = (TextView) linearLayoutContent.findViewById(R.id.tv_bottom);
        et_numble = (EditText) linearLayoutContent.findViewById(R.id.et_numble);
        rl_minus = (RelativeLayout) linearLayoutContent.findViewById(R.id.rl_minus);
        tv_plus = (TextView) linearLayoutContent.findViewById(R.id.tv_plus);

        tv_up.setText(mContext.getResources().getString(R.string.goodsNum) + goodItem.getNo());
        tv_middle.setText(goodItem.getName());
        tv_bottom.setText(goodItem.getDesc());
        // The text is set before the watcher is attached, so filling the row does not fire
        // showResult.
        et_numble.setText("" + goodItem.getNumber());

        GroupTag tagMinus = new GroupTag();
        tagMinus.setMark(0);
        tagMinus.setParent(linearLayoutContent);
        tagMinus.setPosition(position);
        tagMinus.setGoodItem(goodItem);
        rl_minus.setTag(tagMinus);
        // Both buttons use the same listener, and the tag's mark tells them apart.
        rl_minus.setOnClickListener(minusOnclickListener);

        GroupTag tagPlus = new GroupTag();
        tagPlus.setMark(1);
        tagPlus.setParent(linearLayoutContent);
        tagPlus.setPosition(position);
        tagPlus.setGoodItem(goodItem);
        tv_plus.setTag(tagPlus);
        tv_plus.setOnClickListener(minusOnclickListener);

        et_numble.addTextChangedListener(new GoodTextWatcher(goodItem));
    }

    /**
     * Writes "<kinds><kindOfGood><total><piece>" to tvKindGood. For example, counts 3 and 4 give
     * kinds 2 and total 7, and an empty list gives 0 and 0 without summing.
     */
    private void showResult() {
        if (goodList == null || goodList.size() == 0) {
            tvKindGood.setText("" + 0 + mContext.getResources().getString(R.string.kindOfGood) + "" + 0 + mContext.getResources().getString(R.string.piece));
            return;
        }
        total = 0;
        for (GoodItem goodItem : goodList) {
            total = total + goodItem.getNumber();
        }
        tvKindGood.setText("" + goodList.size() + mContext.getResources().getString(R.string.kindOfGood) + "" + total + mContext.getResources().getString(R.string.piece));
    }

    /**
     * Changes a row's count by one from its current text, where empty text counts as 0. Minus
     * stops at 0, so the buttons never make a count negative. For example, "3" with minus becomes
     * "2", and "" with plus becomes "1".
     */
    private View.OnClickListener minusOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GroupTag groupTag = (GroupTag) view.getTag();
            int groupTagmark = groupTag.getMark();//0是减1是加号
            LinearLayout linearLayoutContent = (LinearLayout) groupTag.getParent();
            EditText editText = (EditText) linearLayoutContent.findViewById(R.id.et_numble);
            int numEditText = 0;
            if (!StringUtils.isEmpty(editText.getText().toString())) {
                numEditText = Integer.parseInt(editText.getText().toString());
            }
            if (groupTagmark == 0) {
                if (numEditText == 0) {
                    return;
                }
                numEditText--;
                // setText also fires the row's GoodTextWatcher, which already updates the item and
                // the summary. The update below repeats this with the same value.
                editText.setText(String.valueOf(numEditText));
            } else {
                numEditText++;
                editText.setText(String.valueOf(numEditText));
            }

            GoodItem goodItem = groupTag.getGoodItem();
            goodItem.setNumber(Integer.parseInt(editText.getText().toString().trim()));

            showResult();
        }
    };
}
