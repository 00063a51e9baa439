/*
 * Runs a screen that builds and submits an order of type "I", backed by local state and chained
 * server calls. On start, loadGYS, checkReceiveAddress, doProductType and doOperationName run one
 * after another, each started from the previous callback. Each fills a field automatically only
 * when the server offers exactly one choice. Fields left empty are chosen through ZBBHCK002
 * (request code 1), GTYW003 text editors (request code 1, result code 2) or GTYW002 user selection
 * (request code 2), and onActivityResult writes the results back into the ids and TextViews. The
 * navigation bar's right action calls saveOrder, which checks the required fields and then calls
 * beFinish. On success, beFinish sends a notification to the mentioned users and shows the new
 * order id.
 */
package com.ixrirex.firstgrid.activity.jydd;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.JYDDNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.SSDDoperationNameMode001;
import com.ixrirex.firstgrid.model.tablemodel.SSLXB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.LocaleUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The submit step reads selections from two places: TextView text (names, remark, quantity) and
 * the id fields below. Every path that changes a choice must update both, or the submitted ids and
 * names will disagree.
 */
public class JYDD002 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ui_navigation_view)
    BaseNavigationView uinavigationView;
    @BindView(R.id.rl_supplier)
    RelativeLayout rlSupplier;
    @BindView(R.id.rl_trade_line)
    RelativeLayout rlTradeLine;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.rl_deliver_time)
    RelativeLayout rlDeliverTime;
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_product_type)
    RelativeLayout rlProductType;
    @BindView(R.id.rl_operation_name)
    RelativeLayout rlOperationName;
    @BindView(R.id.rl_at_who)
    RelativeLayout rlAtWho;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_trade_line)
    TextView tvTradeLine;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_operation_name)
    TextView tvOperationName;
    @BindView(R.id.tv_at_who)
    TextView tvAtWho;
    @BindView(R.id.et_suit_number)
    EditText etSuitNumber;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_sign_msg)
    RelativeLayout rlSignMsg;
    @BindView(R.id.rl_order_mark)
    RelativeLayout rlOrderMark;
    @BindView(R.id.tv_sign_message_tag)
    TextView tvSignMsg;
    @BindView(R.id.tv_sign_message_tag_tag)
    TextView tvSignMsgTag;
    @BindView(R.id.tv_order_mark_tag)
    TextView tvOrderMark;
    TextView tvOrderMarkTag;
    @BindView(R.id.rl_receiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_receive)
    RelativeLayout rlReceive;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_at_whom)
    TextView atWhom;


    /**
     * Always this activity; the casts to JYDD002 and Activity elsewhere depend on that.
     */
    private Context mContext;
    //submit data
    private long delevierTime;
    /**
     * Set together with tvProductType, either when doProductType auto-selects the single type or
     * when a type is picked. saveOrder needs tvProductType to be non-empty, so a submitted order
     * always carries a productID that was set.
     */
    private BigInteger productID;
    /**
     * Rebuilt from operationName each time the operation-name picker opens, keeping the same
     * order, so picker index 0 is operationName index 0.
     */
    private List<String> listSaleType;
    private int total = 0;
    /**
     * Records which GTYW003 editor was opened last: 1 is the sign message, 0 is the order remark.
     * onActivityResult reads it to decide which TextView gets the returned text.
     */
    private int signTag = 0;
    /**
     * Filled by doOperationName and emptied on every non-null response. The picker shows these
     * entries, and SSSSLXID is looked up in them by name.
     */
    private List<OperaName> operationName = new ArrayList<>();
    /**
     * Id of the first contract from loadGYS, whatever the contract count; stays null when none
     * came back and is submitted as it is.
     */
    private String GJHTID;
    /**
     * brandId, tradeId and supplierId come either from loadGYS auto-fill (single option) or from
     * the ZBBHCK002 result; doProductType and the product-type picker need tradeId and brandId.
     */
    private String brandId;
    private String tradeId;
    private String supplierId;
    private CustomSlicePicker customSlicePicker;
    /**
     * Id of the chosen operation name, submitted as SSMCID; null when the last lookup returned no
     * names.
     */
    private String SSSSLXID;
    /**
     * Ids of the users to notify, rebuilt from each GTYW002 result. TZ receives this same list,
     * not a copy.
     */
    private List<BigInteger> BTZR = new ArrayList<>();
    /**
     * Last user selection from GTYW002, passed back to it as the preselection when the mention
     * screen reopens.
     */
    private ArrayList<YHB> arrSelectData;
    private String supplierName;
    /**
     * Receive address that is submitted. null means none is set, which saveOrder rejects; beFinish
     * reads warehouse, contact, region and address ids from it.
     */
    private GJModel007.AddresssEntity zzjgwldzb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jydd002);
        // Binding has to come before initEvent and initView, because both use the bound views.
        ButterKnife.bind(this);
        mContext = JYDD002.this;
        initEvent();
        initView();
        // Pan mode keeps the window size fixed and shifts content so the focused field stays
        // visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Starts the prefill chain last, once the views are set up; this call shows the progress
        // bar and checkReceiveAddress hides it.
        loadGYS();
    }

    /**
     * Back opens a confirmation dialog instead of leaving at once; the right action attempts to
     * submit.
     */
    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                BasicDialogFragment dialogFragment = getDialog();
                dialogFragment.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.isLeaveCreateOrder)));
                // The colours are ARGB: grey for cancel, red for the confirming right button.
                dialogFragment.setBtnLeftAttr(Util.objectTostring(mContext.getString(R.string.cancel)), View.VISIBLE, 0xff888888);
                dialogFragment.setBtnMiddleAttr("", View.INVISIBLE);
                dialogFragment.setBtnMiddle2Attr("", View.INVISIBLE);
                dialogFragment.setBtnRightAttr(Util.objectTostring(mContext.getString(R.string.sure)), View.VISIBLE, 0xffff0000);
                showDialog(dialogFragment, "exit");
            }

            @Override
            public void onRightClick() {
                saveOrder();
            }
        });
    }

    /**
     * Handler for the dialog's right button, labelled sure in the exit dialog: it finishes the
     * activity, then lets the base class do its own handling.
     */
    @Override
    public void onBtnRightClicked(View view) {
        finish();
        super.onBtnRightClicked(view);
    }

    /**
     * Only passes through to the base class, so cancel just closes the dialog there.
     */
    @Override
    public void onBtnLeftClicked(View view) {
        super.onBtnLeftClicked(view);
    }

    /**
     * 功能描述：设置界面信息
     */
    private void initView() {
        // Sets the mention label by locale and hides the receive rows until an address is loaded.
        // With no saved locale it sets the Chinese label and returns at once, so the rows keep
        // their layout visibility. Any locale other than English or Chinese leaves the label
        // untouched.
        Locale userLocale = LocaleUtils.getUserLocale(mContext);
        if (userLocale == null) {
            atWhom.setText(getString(R.string.datashei));
            return;
        }
        if (userLocale.equals(LocaleUtils.LOCALE_ENGLISH)) {
            atWhom.setText("atWho");
        } else if (userLocale.equals(LocaleUtils.LOCALE_CHINESE)) {
            atWhom.setText(getString(R.string.datashei));
        }
        rlReceiver.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        tvReceiver.setText("");
        tvPhone.setText("");
        tvAddress.setText("");
        tvName.setText("");

    }

    /**
     * Key code -4 from the custom keyboard closes input: both the system input method and the
     * KeyboardUtil keyboard are hidden.
     */
    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);
        switch (primaryCode) {
            case -4: {
                hideSoftInputFromWindow();
                KeyboardUtil.getInstance().hideKeyboard();
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 0);
                animator.setDuration(400);
                animator.start();
            }
            break;
        }
    }

    // 隐藏键盘
    private void hideSoftInputFromWindow() {
        // The window token has to come from the focused view; when nothing has focus or the view
        // is not attached, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (((JYDD002) mContext).getCurrentFocus() != null && ((JYDD002) mContext).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(((JYDD002) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 加载供应商
     */
    private void loadGYS() {
        // The progress bar opened here stays up until checkReceiveAddress closes it, or until a
        // null model ends the chain early. HTLX=2 and identity=lower are the fixed query filters.
        setProgressBar("");
        Map<String, String> params = new HashMap<>();
        params.put("HTLX", "2");
        params.put("identity", "lower");
        JYDDNet.GetToolsOrderCondition(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                GJModel006 mode001 = (GJModel006) data;
                // With a null model the chain stops here, so address, product type and operation
                // name are not prefilled.
                if (mode001 == null) {
                    closeProgress();
                    return;
                }
                // A field is auto-filled only with exactly one option. With three brands, for
                // example, tvBrand stays empty and brandId stays null until the user picks one.
                if (mode001.getSupplier() != null && mode001.getSupplier().size() == 1) {
                    supplierId = String.valueOf(mode001.getSupplier().get(0).getId());
                    tvSupplier.setText(Util.objectTostring(mode001.getSupplier().get(0).getName()));
                }
                if (mode001.getBusiness_lines() != null && mode001.getBusiness_lines().size() == 1) {
                    tradeId = String.valueOf(mode001.getBusiness_lines().get(0).getId());
                    tvTradeLine.setText(Util.objectTostring(mode001.getBusiness_lines().get(0).getName()));
                }
                if (mode001.getBrands() != null && mode001.getBrands().size() == 1) {
                    brandId = String.valueOf(mode001.getBrands().get(0).getId());
                    tvBrand.setText(Util.objectTostring(mode001.getBrands().get(0).getName()));
                }
                // The first contract is taken whenever the list is non-empty; two contracts still
                // give the first one's id.
                if (mode001.getContracts() != null && mode001.getContracts().size() != 0) {
                    GJHTID = String.valueOf(mode001.getContracts().get(0).getId());
                }
                checkReceiveAddress();
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                // On failure the chain still goes on, so the progress bar is closed and an address
                // can still load.
                checkReceiveAddress();
            }
        });
    }

    /**
     * Looks up the receive address of the user's organisation (SSJGID from preferences, SFLX=1).
     * Success and failure both close the progress bar and go on to doProductType.
     */
    private void checkReceiveAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("SSJGID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("SFLX", "1");
        JYDDNet.GetToolsOrderAddress(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                GJModel007 model = (GJModel007) data;
                // No address: zzjgwldzb is cleared and the rows hidden, so saveOrder blocks until
                // an address is picked through rl_receive.
                if (model == null || model.getAddresss() == null || model.getAddresss().size() == 0) {
                    zzjgwldzb = null;
                    rlReceiver.setVisibility(View.GONE);
                    rlPhone.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.GONE);
                    tvReceiver.setText("");
                    tvPhone.setText("");
                    tvAddress.setText("");
                    tvName.setText("");
                    closeProgress();
                } else {
                    String lxr = Util.objectTostring(model.getAddresss().get(0).getLXR());
                    String lxdh = Util.objectTostring(model.getAddresss().get(0).getLXDH());
                    String dz = Util.objectTostring(model.getAddresss().get(0).getDZ());
                    String ckmc = Util.objectTostring(model.getAddresss().get(0).getCKMC());
                    // Only the first address returned is used. The address DZ is shown in
                    // tvAddress, and that text is later sent as SHDZ.
                    zzjgwldzb = model.getAddresss().get(0);
                    rlReceiver.setVisibility(View.VISIBLE);
                    rlPhone.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.VISIBLE);
                    tvReceiver.setText(lxr);
                    tvPhone.setText(lxdh);
                    tvAddress.setText(dz);
                    tvName.setText(ckmc);
                    closeProgress();
                }
                doProductType();
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                zzjgwldzb = null;
                rlReceiver.setVisibility(View.GONE);
                rlPhone.setVisibility(View.GONE);
                rlAddress.setVisibility(View.GONE);
                tvReceiver.setText("");
                tvPhone.setText("");
                tvAddress.setText("");
                tvName.setText("");
                closeProgress();
                doProductType();
            }
        });
    }

    /**
     * 功能描述：获取产品型号
     */
    private void doProductType() {
        // Requests product types only when loadGYS auto-filled both tradeId and brandId; otherwise
        // it returns without a request and no further prefill happens.
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(tradeId) || StringUtils.isEmpty(brandId)) {
            return;
        }
        params.put("YWXID", tradeId);
        params.put("PPID", brandId);
        JYDDNet.doGetProductType(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDDProductTypeModel001 model = (SSDDProductTypeModel001) data;
                // Only a single returned type is auto-selected, and only then are operation names
                // fetched; with two or more types the user has to pick one.
                if (model != null && model.getTypes() != null && model.getTypes().size() == 1) {
                    productID = model.getTypes().get(0).getType_id();
                    tvProductType.setText(model.getTypes().get(0).getType_name());
                    doOperationName();
                }
                super.onSuccess(data);
            }
        });
    }

    /**
     * Loads the operation names for productID as a decimal string. There is no failure override,
     * so on error the list and text keep their earlier values.
     */
    private void doOperationName() {
        SSDDNet.operationName(null, String.valueOf(productID), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDDoperationNameMode001 mode = (SSDDoperationNameMode001) data;
                if (mode != null) {
                    operationName.clear();
                    // If the response has no SSMCB entries, the list stays empty after the clear,
                    // and the empty branch below clears the text and id.
                    if (mode.getSSLXB().getSSMCB() != null && mode.getSSLXB().getSSMCB().size() != 0) {
                        for (SSLXB.SSMCB ssmcb : mode.getSSLXB().getSSMCB()) {
                            OperaName op = new OperaName();
                            op.setId(String.valueOf(ssmcb.getGUID()));
                            op.setName(ssmcb.getSSMC());
                            operationName.add(op);
                        }
                    }
                }
                // The first operation name is always preselected and its id is kept in SSSSLXID.
                // With an empty result, the text and id are cleared.
                if (operationName != null && operationName.size() != 0) {
                    tvOperationName.setText(operationName.get(0).getName());
                    SSSSLXID = operationName.get(0).getId();
                } else {
                    tvOperationName.setText("");
                    SSSSLXID = null;
                }
                super.onSuccess(data);
            }
        });
    }

    /**
     * Picks a handler by view id. Some choices depend on earlier ones: trade line needs a
     * supplier, brand needs a trade line, product type needs a brand, and operation name needs a
     * product type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //销售机构
            case R.id.rl_supplier:
                // ZBBHCK002 serves several pickers; the "tag" extra tells it which list to show,
                // and its result sends the tag back so onActivityResult can route the value.
                Intent supplieIntent = new Intent();
                supplieIntent.setClass(mContext, ZBBHCK002.class);
                supplieIntent.putExtra("tag", "jydd_rl_supplier");
                ((Activity) mContext).startActivityForResult(supplieIntent, 1);
                break;
            //销售业务线
            case R.id.rl_trade_line:
                // The check reads the displayed text, not supplierId, so a name filled
                // automatically counts as a choice.
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                Intent intentSaleTrade = new Intent();
                intentSaleTrade.setClass(mContext, ZBBHCK002.class);
                intentSaleTrade.putExtra("tag", "jydd_rl_trade_line");
                ((Activity) mContext).startActivityForResult(intentSaleTrade, 1);
                break;
            //品牌
            case R.id.rl_brand:
                if (StringUtils.isEmpty(tvTradeLine.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, ZBBHCK002.class);
                intent.putExtra("tag", "jydd_rl_brand");
                ((Activity) mContext).startActivityForResult(intent, 1);
                break;
            // 交付时间
            case R.id.rl_deliver_time:
                // The picker allows times from now up to 2099-01-01 00:00. The result is kept in
                // epoch milliseconds for DHRQ and shown as "yyyy-MM-dd HH:mm". Picking is
                // optional: if it never happens, delevierTime stays 0.
                final SimpleDateFormat simpleDateFormatDeliver = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                String startTimeForamtDeliver = simpleDateFormatDeliver.format(new Date());
                CustomDatePicker customDatePickerLuoshiBefor = new CustomDatePicker(JYDD002.this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long time, String result) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        Date date = new Date();
                        date.setTime(time);
                        String dataStr = format.format(date);
                        tvDeliverTime.setText(dataStr);
                        delevierTime = time;

                    }
                }, startTimeForamtDeliver, "2099-01-01 00:00");
                customDatePickerLuoshiBefor.showSpecificTime(true);
                customDatePickerLuoshiBefor.setIsLoop(true);
                customDatePickerLuoshiBefor.setCompareAble(true);
                customDatePickerLuoshiBefor.show(startTimeForamtDeliver);
                break;
            //产品型号
            case R.id.rl_product_type:
                if (StringUtils.isEmpty(tvBrand.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBrand));
                    return;
                }
                Intent intentProductType = new Intent();
                intentProductType.setClass(mContext, ZBBHCK002.class);
                intentProductType.putExtra("tag", "jydd_rl_product_type");
                // The type list depends on the chosen trade line and brand ids, which are passed
                // along to the picker.
                intentProductType.putExtra("tradeID", tradeId);
                intentProductType.putExtra("brandID", brandId);
                ((Activity) mContext).startActivityForResult(intentProductType, 1);
                break;
            //经营名称
            case R.id.rl_operation_name:
                if (StringUtils.isEmpty(tvProductType.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
                    return;
                }
                // Product type text can be set while the operation-name lookup came back empty, so
                // the list is checked as well.
                if (operationName == null || operationName.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
                    return;
                }
                listSaleType = new ArrayList<>();
                for (OperaName operaName : operationName) {
                    listSaleType.add(operaName.getName());
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = sdf.format(new Date());
                // The handler receives the chosen name, not an index, and looks up the id by the
                // first equal name. With names A, B, A and ids 1, 2, 3, choosing A always gives id
                // 1.
                customSlicePicker = new CustomSlicePicker(this,
                        new CustomSlicePicker.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                tvOperationName.setText(time);
                                for (OperaName operaName : operationName) {
                                    if (time.equals(operaName.getName())) {
                                        SSSSLXID = operaName.getId();
                                        break;
                                    }
                                }
                            }
                        }, "2010-01-01 00:00:00", time);
                customSlicePicker.showSpecificTime(false);
                customSlicePicker.setIsLoop(false);
                // The first name is the preset slice, and the whole list becomes the picker's
                // choices.
                customSlicePicker.setTimeSlice(listSaleType.get(0));
                customSlicePicker.setTimeSliceYear((ArrayList<String>) listSaleType);
                // time has the form "yyyy-MM-dd" and contains no space, so split returns the whole
                // date string.
                customSlicePicker.show(time.split(" ")[0]);
                break;
            //@他
            case R.id.rl_at_who:
                if (StringUtils.isEmpty(tvSupplier.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
                    return;
                }
                // When nothing was selected before, an empty list is sent so GTYW002 always gets a
                // non-null preselection.
                ArrayList<YHB> arrSelectTeamData = arrSelectData;
                if (arrSelectData == null) {
                    arrSelectTeamData = new ArrayList<>();
                }
                Intent intentAtWho = new Intent().setClass(JYDD002.this, GTYW002.class);
                intentAtWho.putExtra("isOnlyBengongsi", false);
                intentAtWho.putExtra("isOneSelect", false);
                //关联的供应商
                intentAtWho.putExtra("strGongyingShang", tvSupplier.getText().toString());
                intentAtWho.putExtra("arrSelectData", arrSelectTeamData);
                intentAtWho.putExtra("strJigou", mContext.getResources().getString(R.string.salerOrg));
                intentAtWho.putExtra("strTitleValue", mContext.getResources().getString(R.string.chooseAtSelect));
                // Limits the selectable users to the chosen supplier id.
                intentAtWho.putExtra("numJingxiaoshangID", supplierId);
                startActivityForResult(intentAtWho, 2);
                break;
            //签收留言
            case R.id.rl_sign_msg:
                // Set before launching, so the returned text goes to the sign message.
                signTag = 1;
                Intent intentSignMessage = new Intent().setClass(JYDD002.this, GTYW003.class);
                intentSignMessage.putExtra("titleStr", mContext.getResources().getString(R.string.inputLivingMessage));
                intentSignMessage.putExtra("dataLiuYan", tvSignMsg.getText().toString());
                startActivityForResult(intentSignMessage, 1);
                break;
            //订单备注
            case R.id.rl_order_mark:
                // Set before launching, so the returned text goes to the order remark.
                signTag = 0;
                Intent intentOrderMark = new Intent().setClass(JYDD002.this, GTYW003.class);
                intentOrderMark.putExtra("titleStr", getString(R.string.orderRemark));
                intentOrderMark.putExtra("hint", getString(R.string.pleseInputRemarkContent));
                intentOrderMark.putExtra("dataLiuYan", tvOrderMark.getText().toString());
                startActivityForResult(intentOrderMark, 1);
                break;
            case R.id.rl_receive:
                // Picks a receive address by hand; the result replaces zzjgwldzb and the rows
                // filled by checkReceiveAddress.
                Intent receivceIntent = new Intent();
                receivceIntent.setClass(mContext, ZBBHCK002.class);
                receivceIntent.putExtra("tag", "jydd_rl_receive");
                ((Activity) mContext).startActivityForResult(receivceIntent, 1);
                break;
        }
    }


    /**
     * Request code 1 with RESULT_OK is a ZBBHCK002 pick, routed by its echoed tag. Request code 1
     * with result code 2 is text from GTYW003. Request code 2 with RESULT_OK is the user selection
     * from GTYW002.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            if (tag.equals("jydd_rl_supplier")) {
                // Choosing the supplier that is already shown changes nothing.
                if (!name.equals(tvSupplier.getText().toString())) {
                    supplierId = id;
                    tvSupplier.setText(name);
                    supplierName = name;
                }
                return;
            } else if (tag.equals("jydd_rl_trade_line")) {
                tradeId = id;
                tvTradeLine.setText(name);
                return;
            } else if (tag.equals("jydd_rl_brand")) {
                brandId = id;
                tvBrand.setText(name);
                return;
            } else if (tag.equals("jydd_rl_product_type")) {
                // Re-picking the same type name returns early, so no operation-name lookup is made
                // and the current operation name is kept.
                if (tvProductType.getText().toString().equals(name)) {
                    return;
                }
                tvProductType.setText(name);
                // The returned id must be a decimal long string; Long.valueOf throws
                // NumberFormatException otherwise.
                productID = BigInteger.valueOf(Long.valueOf(id));
                doOperationName();
                return;
            } else if (tag.equals("jydd_rl_receive")) {
                String contracter = data.getStringExtra("contracter");
                String contracterPhone = data.getStringExtra("contracter_phone");
                String tenantListBean = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                // The full address entity comes as the serializable "data" extra; beFinish reads
                // its ids, while the TextViews show the separate string extras.
                zzjgwldzb = (GJModel007.AddresssEntity) data.getExtras().getSerializable("data");
                rlReceiver.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.VISIBLE);
                tvReceiver.setText(contracter);
                tvPhone.setText(contracterPhone);
                tvAddress.setText(address);
                tvName.setText(tenantListBean);
                return;
            }
        }
        // GTYW003 returns result code 2, not RESULT_OK; signTag, set when the editor was opened,
        // chooses the target field.
        if (requestCode == 1 && resultCode == 2) {
            String stringExtra = data.getStringExtra("data");
            if (signTag == 1) {
                tvSignMsg.setText(stringExtra);
            } else {
                tvOrderMark.setText(stringExtra);
            }
        }
        // Rebuilds the mention text and BTZR together. Users A and B give "@A@B", and BTZR becomes
        // their two GUIDs in the same order.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            StringBuffer sf = new StringBuffer();
            BTZR.clear();
            for (YHB bean : arrSelectData) {
                sf.append("@" + bean.getYHXM());
                BTZR.add(BigInteger.valueOf(bean.getGUID().longValue()));
            }
            tvAtWho.setText(sf.toString());
        }
        // The base class gets the result after this activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 功能描述：创建订单
     */
    private void saveOrder() {
        // Checks run in screen order and stop at the first failure with a toast. Delivery time,
        // sign message, order remark and mentions are optional. The quantity only has to be
        // non-empty.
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
        if (StringUtils.isEmpty(tvProductType.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseProductionType));
            return;
        }
        if (StringUtils.isEmpty(tvOperationName.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseOperationName));
            return;
        }
        if (zzjgwldzb == null) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseReceiveAddress));
            return;
        }
        if (StringUtils.isEmpty(etSuitNumber.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.noChooseSuitAccount));
            return;
        }
        beFinish();
    }

    /**
     * Builds the order from the ids and the displayed texts, converts it with
     * Util.modelToDictionaryWithModelName, and submits it. The progress bar opened here is closed
     * in both callbacks.
     */
    private void beFinish() {
        setProgressBar("");
        Map<String, String> params = new HashMap<>();
        order order = new order();
        order.setDDLX("I");
        order.setDDMS(tvOrderMark.getText().toString());
        order.setDHRQ(delevierTime);
        order.setGJHTID(GJHTID);
        order.setPPID(brandId);
        order.setPPMC(tvBrand.getText().toString().trim());
        order.setRKCKID(String.valueOf(zzjgwldzb.getGLCKID()));
        // The address text comes from the TextView: DZ from the loaded address, or the "address"
        // extra from a manual pick.
        order.setSHDZ(tvAddress.getText().toString());
        //收货地址ID
        order.setSHDZID(String.valueOf(zzjgwldzb.getGUID()));
        //收货机构ID
        order.setSHJXSID(supplierId);
        order.setSHJXSMC(tvSupplier.getText().toString());
        order.setSHLXR(zzjgwldzb.getLXR());
        order.setSHLXRDH(zzjgwldzb.getLXDH());
        // String.valueOf turns the entity's id fields into decimal strings; a null id becomes the
        // text "null".
        order.setSHLXRID(String.valueOf(zzjgwldzb.getLXRID()));
        order.setSHXZQHID(String.valueOf(zzjgwldzb.getXZQHID()));
        order.setSSLXID(String.valueOf(productID));
        order.setSSLXMC(tvProductType.getText().toString());
        order.setSSMC(tvOperationName.getText().toString());
        order.setSSMCID(SSSSLXID);
        // The quantity is sent exactly as typed, with no numeric check.
        order.setTZSL(etSuitNumber.getText().toString());
        order.setYWXID(tradeId);
        order.setYWXMC(tvTradeLine.getText().toString());
        JYDDNet.beFinishCreditOrder(Util.modelToDictionaryWithModelName(order, true), null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // postRestInfo is called without waiting for its result, and the dialog shows the
                // id returned by the server.
                NULLModel model = (NULLModel) data;
                postRestInfo(model.getOrderId());
                closeProgress();
                showCustomDialog(model.getOrderId());
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code, String message) {
                // Failure shows a fixed message; the server's code and message are passed over.
                ToastUtil.showToast(mContext.getResources().getString(R.string.CreditBorrowOrderFailure));
                closeProgress();
            }
        });
    }

    /**
     * The message is the order-number label followed by the id, for example the label plus 12345.
     */
    private void showCustomDialog(BigInteger orderId) {
        BasicDialogFragmentSubmit dialogFragmentSubmit = BasicDialogFragmentSubmit.newInstance(0);
        dialogFragmentSubmit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
        dialogFragmentSubmit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
        dialogFragmentSubmit.setBottomText(mContext.getResources().getString(R.string.sure), (JYDD002) mContext);
        showCustomDialog(dialogFragmentSubmit, "exit");
    }

    /**
     * Sends a notice about the new order to the users in BTZR, with the sign message as its text.
     * MKID 10013 and MKYWID "10234" are fixed values. The response is ignored, so a failure here
     * does not affect the submitted order.
     */
    private void postRestInfo(BigInteger MKYWDXID) {
        Map<String, Object> params = new HashMap<>();
        TZ tz = new TZ();
        tz.setMKID(String.valueOf(10013));
        tz.setMKYWID("10234");
        tz.setMKYWDXID(MKYWDXID);
        tz.setTZNR(tvSignMsg.getText().toString());
        tz.setBTZR(BTZR);
        params.put("tz", tz);
        JYDDNet.postRestInfo(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }
        });
    }

    /**
     * Request body for order creation; only beFinish fills it, and its field names are the keys
     * the submit call receives.
     */
    public class order {
        private String DDLX;//订单类型
        private String DDMS;//订单描述
        /**
         * Delivery time in epoch milliseconds from the date picker; 0 when none was picked.
         */
        private long DHRQ;//到货日期
        private String GJHTID;//合同ID
        private String PPID;//品牌ID
        private String PPMC;//品牌名称
        private String RKCKID;//入库仓库ID
        private String SHDZ;//收货地址
        private String SHDZID;//收货地址ID
        private String SHJXSID;//收货经销商ID
        private String SHJXSMC;//收货经销商名称
        private String SHLXR;//收货联系人
        private String SHLXRDH;//收货联系人电话
        private String SHLXRID;//收货联系人ID
        private String SHXZQHID;//收货行政区划ID
        private String SSLXID;//所属类型ID
        /**
         * beFinish stores the product type name here, next to its id in SSLXID.
         */
        private String SSLXMC;
        /**
         * Text of the chosen operation name; its id goes in SSMCID.
         */
        private String SSMC;
        private String SSMCID;
        /**
         * Quantity as typed into etSuitNumber.
         */
        private String TZSL;
        /**
         * Trade line id and, in YWXMC, its displayed name.
         */
        private String YWXID;
        private String YWXMC;


        public String getDDLX() {
            return DDLX;
        }

        public void setDDLX(String DDLX) {
            this.DDLX = DDLX;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public long getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(long DHRQ) {
            this.DHRQ = DHRQ;
        }

        public String getGJHTID() {
            return GJHTID;
        }

        public void setGJHTID(String GJHTID) {
            this.GJHTID = GJHTID;
        }

        public String getPPID() {
            return PPID;
        }

        public void setPPID(String PPID) {
            this.PPID = PPID;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public String getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(String RKCKID) {
            this.RKCKID = RKCKID;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public String getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(String SHDZID) {
            this.SHDZID = SHDZID;
        }

        public String getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(String SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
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

        public String getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(String SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public String getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(String SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }

        public String getSSLXID() {
            return SSLXID;
        }

        public void setSSLXID(String SSLXID) {
            this.SSLXID = SSLXID;
        }

        public String getSSLXMC() {
            return SSLXMC;
        }

        public void setSSLXMC(String SSLXMC) {
            this.SSLXMC = SSLXMC;
        }

        public String getSSMC() {
            return SSMC;
        }

        public void setSSMC(String SSMC) {
            this.SSMC = SSMC;
        }

        public String getSSMCID() {
            return SSMCID;
        }

        public void setSSMCID(String SSMCID) {
            this.SSMCID = SSMCID;
        }

        public String getTZSL() {
            return TZSL;
        }

        public void setTZSL(String TZSL) {
            this.TZSL = TZSL;
        }

        public String getYWXID() {
            return YWXID;
        }

        public void setYWXID(String YWXID) {
            this.YWXID = YWXID;
        }

        public String getYWXMC() {
            return YWXMC;
        }

        public void setYWXMC(String YWXMC) {
            this.YWXMC = YWXMC;
        }

        /**
         * Includes every field, which helps when comparing the body with what the server received.
         */
        @Override
        public String toString() {
            return "Order{" +
                    "DDLX='" + DDLX + '\'' +
                    ", DDMS='" + DDMS + '\'' +
                    ", DHRQ=" + DHRQ +
                    ", GJHTID='" + GJHTID + '\'' +
                    ", PPID='" + PPID + '\'' +
                    ", PPMC='" + PPMC + '\'' +
                    ", RKCKID='" + RKCKID + '\'' +
                    ", SHDZ='" + SHDZ + '\'' +
                    ", SHDZID='" + SHDZID + '\'' +
                    ", SHJXSID='" + SHJXSID + '\'' +
                    ", SHJXSMC='" + SHJXSMC + '\'' +
                    ", SHLXR='" + SHLXR + '\'' +
                    ", SHLXRDH='" + SHLXRDH + '\'' +
                    ", SHLXRID='" + SHLXRID + '\'' +
                    ", SHXZQHID='" + SHXZQHID + '\'' +
                    ", SSLXID='" + SSLXID + '\'' +
                    ", SSLXMC='" + SSLXMC + '\'' +
                    ", SSMC='" + SSMC + '\'' +
                    ", SSMCID='" + SSMCID + '\'' +
                    ", TZSL='" + TZSL + '\'' +
                    ", YWXID='" + YWXID + '\'' +
                    ", YWXMC='" + YWXMC + '\'' +
                    '}';
        }
    }

    /**
     * Notification payload posted under the "tz" key. BTZR is the activity's list itself, so later
     * mention changes would show up here.
     */
    public class TZ {
        private String MKID;
        private String MKYWID;
        private BigInteger MKYWDXID;
        private String TZNR;
        private List<BigInteger> BTZR;

        public String getMKID() {
            return MKID;
        }

        public void setMKID(String MKID) {
            this.MKID = MKID;
        }

        public String getMKYWID() {
            return MKYWID;
        }

        public void setMKYWID(String MKYWID) {
            this.MKYWID = MKYWID;
        }

        public BigInteger getMKYWDXID() {
            return MKYWDXID;
        }

        public void setMKYWDXID(BigInteger MKYWDXID) {
            this.MKYWDXID = MKYWDXID;
        }

        public String getTZNR() {
            return TZNR;
        }

        public void setTZNR(String TZNR) {
            this.TZNR = TZNR;
        }

        public List<BigInteger> getBTZR() {
            return BTZR;
        }

        public void setBTZR(List<BigInteger> BTZR) {
            this.BTZR = BTZR;
        }

    }

    /**
     * Pairs an operation name (SSMC) with its GUID as a string, so the picker's chosen name can be
     * mapped back to an id.
     */
    public class OperaName {
        private String name;
        private String id;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
