/*
 * Builds and submits an order for a hospital operation, covering supplier, hospital, product line,
 * brand, product type, operation name, part, route and date, patient details, delivery and
 * sanitize times, receiver address, doctors and users to notify. On creation a chain of requests,
 * each callback starting the next, fills any field whose server list has exactly one entry and
 * stores IDs that later requests read. Other values arrive through onActivityResult, keyed by
 * request code and a tag extra, or from picker dialogs whose handlers set both text and ID.
 * saveOrder validates the fields, then beFinish posts the order and, on success, the message for
 * the new order ID.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.ssdd.SSDD006;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.JYDDNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.api.ZYDDNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.BasicDialogFragmentSubmit;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.SSDD006Model002;
import com.ixrirex.firstgrid.model.SSDD006model001;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.SSDDbuweiMode001;
import com.ixrirex.firstgrid.model.SSDDoperationNameMode001;
import com.ixrirex.firstgrid.model.SSDDruluMode001;
import com.ixrirex.firstgrid.model.ZYDDModel002;
import com.ixrirex.firstgrid.model.tablemodel.SSBWB;
import com.ixrirex.firstgrid.model.tablemodel.SSRLB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All form state lives in instance fields shared by the click handlers, the picker callbacks, the
 * network callbacks and onActivityResult, and saveOrder and beFinish read those same fields when
 * submitting. Any path that changes a displayed choice therefore has to change its ID field too,
 * or the submitted order carries the text of one choice and the ID of another.
 */
public class ZYDD002 extends BaseActivity {
    // 供货商项
    RelativeLayout rlSuplier;
    RelativeLayout rlHospital;
    RelativeLayout rlTrade;
    RelativeLayout rlBrand;
    RelativeLayout rlProductType;
    /**
     * Shown while a receiver address is held. checkReceiveAddress and the rl_zydd_receive result
     * make it visible, and an empty or failed address load hides it together with rlReceiver and
     * rlPhone.
     */
    RelativeLayout rlAddress;
    // 供货商项
    TextView tvSuplier;
    /**
     * The hospital text doubles as state. onActivityResult compares a newly chosen hospital
     * against it to decide whether to drop the doctors, and the @ chooser refuses to open while it
     * is empty.
     */
    TextView tvHospital;
    /**
     * doTrade refuses to open while the supplier text is empty, doBrand while this text is empty,
     * and doProduct while tvBrand is empty. The text views therefore enforce choosing in the order
     * supplier, line, brand, type.
     */
    TextView tvTrade;
    TextView tvBrand;
    /**
     * An empty product type blocks the operation name, part and route pickers and stops saveOrder.
     * The product type result returns early when the chosen name equals this text, so picking the
     * same type again keeps the loaded lists and IDs.
     */
    TextView tvProductType;
    TextView tvAddress;

    //商品清单
    // --添加医生
    RelativeLayout rlAddDoctor;
    /**
     * Rebuilt by showShouSuDocutor with one divider and one row per chosen doctor. clearDoctor and
     * an empty doctor result empty it.
     */
    LinearLayout llContentDoctor;
    TextView tvDoctor;
    // --基本信息部分
    TextView etSex;
    /**
     * Watched by the TextWatcher in initEvent, which shows a privacy hint when the text grows from
     * one character to more.
     */
    EditText etSickName;
    /**
     * Copied as typed into the order's BRNL string by beFinish.
     */
    EditText etSickAge;
    EditText etBedNumber;
    EditText tvHospitalNumber;
    /**
     * Tapping the name, age, bed and hospital-number rows focuses the matching EditText and asks
     * for the keyboard. rlSex instead opens a two-item picker.
     */
    RelativeLayout rlSex;
    RelativeLayout rlSickName;
    RelativeLayout rlSickAge;
    RelativeLayout rlBedNumber;
    RelativeLayout rlHospitalNumber;
    // --时间
    RelativeLayout rlSanitizeBegin;
    /**
     * Display only. The epoch milliseconds behind the sanitize times are kept in startTime and
     * endTime, which the pickers compare and beFinish submits.
     */
    TextView tvSanitizeBegin;
    RelativeLayout rlSanitizeEnd;
    TextView tvSanitizeEnd;
    RelativeLayout rlDeliverTime;
    /**
     * saveOrder tests this text for emptiness. The matching value, dhrq, is a long that stays zero
     * until the deliver-time picker sets it.
     */
    TextView tvDeliverTime;
    // --手术日期
    RelativeLayout rlOperationDate;
    /**
     * Shows the picked operation date as yyyy-MM-dd; ssrq holds the full millisecond value.
     */
    TextView tvDate;
    // --初始手术方式
    RelativeLayout rlOperationName;
    /**
     * Preset to the first loaded operation name by doOperationName and cleared when a new product
     * type is chosen. Its text goes out as SSMC, while SSSSLXID carries the ID.
     */
    TextView tvOperationName;
    // --当前手术方式
    RelativeLayout rlOperationPart;
    /**
     * beFinish sends this text, not bwID, as the order's BW value.
     */
    TextView tvOperationPart;
    // --入路
    RelativeLayout rlInside;
    /**
     * beFinish likewise sends this text as RL, while ruID keeps the GUID of the chosen route.
     */
    TextView tvInside;
    // 收货人部分
    RelativeLayout rlReceive;
    /**
     * rlReceiver and rlPhone are shown or hidden together with rlAddress by every address load and
     * address result.
     */
    RelativeLayout rlReceiver;
    TextView tvReceiver;
    RelativeLayout rlPhone;
    TextView tvPhone;
    RelativeLayout rlTitle;
    /**
     * Holds the warehouse name of the current address: CKMC from the loaded list, or the name
     * extra from the address chooser.
     */
    TextView tvName;
    RelativeLayout rlDistribution;
    TextView tvDistribution;

    ScrollView slContent;
    LinearLayout llContent;
    // 提交部分
    TextView tvOrderMark;
    TextView tvOrderMarkTag;
    RelativeLayout rlOrderMark;
    /**
     * Filled from the same editor when signTag is 1. postRestInfo sends it as the message body
     * TZNR after the order is created.
     */
    TextView tvSignMsg;
    TextView tvSignMsgTag;
    RelativeLayout rlSignMsg;
    /**
     * Its back button asks for confirmation in a dialog, and its right button starts saveOrder.
     */
    BaseNavigationView uinavigationView;
    TextView atWhom;
    TextView tvAtWho;
    RelativeLayout rlAtWho;

    /**
     * Set to this activity in onCreate. The later casts of it to Activity and to ZYDD002 rely on
     * that.
     */
    private Context mContext;
    /**
     * Recreated each time a picker opens, so only the latest picker is held. listSaleType is
     * likewise rebuilt for each picker.
     */
    private CustomSlicePicker customSlicePicker;
    private List<String> listSaleType;

    // 供货商输入字段
    private String supplierId;
    /**
     * Chosen IDs are kept as strings because chooser results arrive as string extras. supplierId,
     * tradeID and brandID can also be preset by loadGYS when exactly one option exists.
     */
    private String tradeID;
    private String brandID;
    /**
     * String form of the product type ID. doOperationName, doBW and doRulu all send it, so it has
     * to be set before that chain runs.
     */
    private String typeID;
    /**
     * endTime and startTime hold epoch milliseconds as decimal strings. Each time picker parses
     * the other one with Long.parseLong to keep the start no later than the end.
     */
    private String endTime;
    private String startTime;
    /**
     * Delivery time in epoch milliseconds from doDeliverTime; zero until a time is picked.
     */
    private long dhrq;
    /**
     * Name of the first chosen doctor. It is reset to empty when the hospital changes to a
     * different one or when the doctor chooser returns an empty list.
     */
    private String ysxm = "";
    /**
     * Hospital ID as a string. receiveAddress and the add-doctor row refuse to open without it,
     * and checkReceiveAddress sends it as SSJGID.
     */
    private String yiyuanID;
    private String orderNumber;
    /**
     * Holds the same number as typeID in BigInteger form. It is set either by doProductType or by
     * parsing the chooser's id extra.
     */
    private BigInteger productID;
    /**
     * Operation date in epoch milliseconds from doOperationDate; null until a date is picked.
     */
    private BigInteger ssrq;
    /**
     * GUID of the first doctor in YHBList. Only the first doctor's ID and name (ysxm) go into the
     * order.
     */
    private BigInteger ysID;
    /**
     * GUID of the current receiver address. saveOrder requires both this and zzjgwldzb to be
     * non-null.
     */
    private BigInteger receiveID;
    private BigInteger xsdbID;
    private BigInteger xszlID;
    /**
     * bwID and ruID are the GUIDs of the chosen part and route. doBW and doRulu set them to the
     * first loaded entry, and the pickers replace them by looking up the picked name.
     */
    private BigInteger bwID;
    private BigInteger ruID;
    /**
     * ID of the chosen operation name as a string, taken from OperaName's id.
     */
    private String SSSSLXID;
    /**
     * Set to "B" when the picked text equals the man string and "G" otherwise. It stays null until
     * the sex picker is used.
     */
    private String sex;
    //地址修改返回值
    private BigInteger XZQHID;
    private BigInteger RKCKID;
    /**
     * The full address entry behind the receiver rows. beFinish reads contact, phone, GUID,
     * contact ID, region and warehouse IDs from it, so it has to be non-null at submit time;
     * saveOrder checks this.
     */
    private GJModel007.AddresssEntity zzjgwldzb;
    private String payType;
    private BigDecimal zje;
    private String timeSlice;
    /**
     * ID of the first contract in the loadGYS response. It stays null if the list is empty or the
     * load failed.
     */
    private String GJHTID;

    // 手术名称
    private List<OperaName> operationName = new ArrayList<>();
    // 手术部位
    private List<String> operationPart = new ArrayList<>();
    // 手术入路
    private List<String> operationRL = new ArrayList<>();
    // 手术日期选择器
    private CustomDatePicker customDatePicker;
    // @谁 选中的用户列表
    private ArrayList<YHB> arrSelectData;
    /**
     * 签字计划的时候 0 为订单备注，1为签字计划
     */
    private int signTag = 0;

    private List<SSDD006Model002.Templets> templets = new ArrayList<>();
    /**
     * Template IDs as strings, in the order the request-13 result listed them; templets holds the
     * matching entries.
     */
    private ArrayList<String> DDMBlist = new ArrayList<>();

    /**
     * Raw part entries from the last doBW response. The part picker's handler searches this list
     * by BWMC to find the GUID, while operationPart holds only the names shown.
     */
    private List<SSBWB> SSBWB;
    /**
     * Raw route entries from the last doRulu response, searched by RLMC in the route picker's
     * handler to set ruID.
     */
    private List<SSRLB> ssrlbList = new ArrayList<>();
    /**
     * Doctors currently shown. The doctor chooser's result replaces this list, and its GUIDs go
     * back to that chooser as the selectedList extra.
     */
    private List<YHB> YHBList = new ArrayList<>();
    /**
     * GUIDs of the @ users. It is rebuilt from arrSelectData on each @ result and sent by
     * postRestInfo.
     */
    private List<BigInteger> BTZR = new ArrayList<>();
    // 病人姓名输入框上一次的长度
    private int etSickNameLength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zydd002);
        ButterKnife.bind(this);
        mContext = this;
        // initView and initEvent use the view fields, so they run after setContentView and the
        // bind call.
        initView();
        initEvent();
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens for the
        // patient inputs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Starts the startup load chain. The progress bar it opens stays up across the chained
        // requests and is closed by later steps.
        loadGYS();
    }
    /**
     * Description: 初始化UI
     */
    private void initView(){
        atWhom.setText(new ContextUtil().atWhoByZYDD(mContext));
    }

    private void initEvent(){
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Builds a confirmation dialog with the two middle buttons hidden, a grey cancel
                // and a red confirm, and shows it under the "exit" tag. The activity is not
                // finished in this method.
                BasicDialogFragment dialog = getDialog();
                dialog.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.isLeaveCreateOrder)));
                dialog.setBtnLeftAttr(Util.objectTostring(mContext.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                dialog.setBtnRightAttr(Util.objectTostring(mContext.getString(R.string.sure)), View.VISIBLE, Color.RED);
                showDialog(dialog, "exit");
            }

            @Override
            public void onRightClick() {
                // Validation and submission both start from the navigation bar's right button.
                saveOrder();
            }
        });

        etSickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // lengthTemp holds the previous length, so the hint fires only on the step from
                // exactly one character to more. Typing "A" then "AB" shows it; pasting "AB" into
                // an empty field (0 to 2) or deleting text does not.
                int lengthTemp = etSickNameLength;
                etSickNameLength = s.toString().length();
                if (lengthTemp == 1 && etSickNameLength > 1) {
                    ToastUtil.showToast("根据相关隐私政策，建议您输入病人姓氏，以代替完整姓名。");
                }
            }
        });

    }

    @Override
    public void onBtnRightClicked(View view) {
        finish();
        super.onBtnRightClicked(view);
    }

    private void loadGYS(){
        setProgressBar("");
        // The response's supplier, business line, brand and contract lists drive the presets
        // below.
        Map<String, String> params = new HashMap<>();
        params.put("HTLX", "1");
        params.put("identity", "lower");

        ZYDDNet.GetToolsOrderCondition(params, null,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                GJModel006 gjModel006 = (GJModel006) data;
                // A null model closes the progress and ends the chain here, so no hospital or
                // address is loaded.
                if (gjModel006 == null) {
                    closeProgress();
                    return;
                }
                // Each list presets its field only when it holds exactly one entry. With zero or
                // several entries the field stays empty for the user to pick; for example, with
                // two brands neither brandID nor tvBrand is set.
                if (gjModel006.getSupplier() != null && gjModel006.getSupplier().size() == 1) {
                    supplierId = String.valueOf(gjModel006.getSupplier().get(0).getId());
                    tvSuplier.setText(Util.objectTostring(gjModel006.getSupplier().get(0).getName()));
                }
                if (gjModel006.getBusiness_lines() != null && gjModel006.getBusiness_lines().size() == 1) {
                    tradeID = String.valueOf(gjModel006.getBusiness_lines().get(0).getId());
                    tvTrade.setText(Util.objectTostring(gjModel006.getBusiness_lines().get(0).getName()));
                }
                if (gjModel006.getBrands() != null && gjModel006.getBrands().size() == 1) {
                    brandID = String.valueOf(gjModel006.getBrands().get(0).getId());
                    tvBrand.setText(Util.objectTostring(gjModel006.getBrands().get(0).getName()));
                }

                // Unlike the other lists, the first contract is taken whenever any exist. For
                // example, three contracts give the first one's ID as GJHTID.
                if (gjModel006.getContracts() != null && gjModel006.getContracts().size()!= 0){
                    GJHTID = String.valueOf(gjModel006.getContracts().get(0).getId());
                }

                // The hospital step runs after both success and failure, so a failed condition
                // load still lets a single hospital be preset.
                doHospitalHttpClient();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                doHospitalHttpClient();
            }
        });
    }

    private void doHospitalHttpClient(){
        Map<String, String> params = new HashMap<>();
        ZYDDNet.chooseHospitalName(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ZYDDModel002 model = (ZYDDModel002) data;
                List<ZZJGB> zzjgb = model.getZZJGB();
                // With zero or several hospitals nothing is preset and the user picks one through
                // doHospital.
                if (zzjgb != null && zzjgb.size() == 1) {
                    tvHospital.setText(zzjgb.get(0).getJGMC());
                    yiyuanID = String.valueOf(zzjgb.get(0).getGUID());
                    checkReceiveAddress();
                } else {
                    closeProgress();
                }
                // With a single hospital the chain goes on through its address to the product
                // type; otherwise it ends here. The failure path goes on to the product type.
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
                doProductType();
            }
        });
    }

    /**
     * Description: 查看收货地址
     */
    private void checkReceiveAddress() {
        Map<String, String> params = new HashMap<>();
        // The addresses requested belong to the hospital in yiyuanID, so yiyuanID has to be set
        // before this call.
        params.put("SSJGID", yiyuanID);
        params.put("SFLX","1");

        JYDDNet.GetToolsOrderAddress(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                GJModel007 model = (GJModel007) data;
                // The first address in the list becomes the receiver. For example, a hospital with
                // three addresses presets the first, and the user can switch through
                // receiveAddress.
                if (model != null
                        && model.getAddresss() != null
                        && model.getAddresss().size() != 0) {
                    String contacter = Util.objectTostring(model.getAddresss().get(0).getLXR());
                    String contacterPhone = Util.objectTostring(model.getAddresss().get(0).getLXDH());
                    String detailAddress = Util.objectTostring(model.getAddresss().get(0).getDZ());
                    String warehouseName = Util.objectTostring(model.getAddresss().get(0).getCKMC());
                    // The whole entry is stored because beFinish later reads the contact ID,
                    // region ID and warehouse ID from it, not from the text views.
                    zzjgwldzb = model.getAddresss().get(0);
                    // receiveID follows the entry's GUID so that saveOrder's null check passes.
                    receiveID = zzjgwldzb.getGUID();
                    rlReceiver.setVisibility(View.VISIBLE);
                    rlPhone.setVisibility(View.VISIBLE);
                    rlAddress.setVisibility(View.VISIBLE);
                    tvReceiver.setText(contacter);
                    tvPhone.setText(contacterPhone);
                    tvAddress.setText(detailAddress);
                    tvName.setText(warehouseName);
                    closeProgress();
                }else{
                    // Clearing zzjgwldzb makes saveOrder stop at the receiver address check until
                    // a new address is chosen.
                    zzjgwldzb = null;
                    rlReceiver.setVisibility(View.GONE);
                    rlPhone.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.GONE);
                    tvReceiver.setText("");
                    tvPhone.setText("");
                    tvAddress.setText("");
                    tvName.setText("");
                    closeProgress();
                }
                // The chain continues to the product type whether or not an address was found.
                doProductType();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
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
     * Description:加载产品
     */
    private void doProductType() {
        Map<String ,String > param = new HashMap<>();

        // Without both a business line and a brand no request is made and the chain stops. A later
        // product choice starts doOperationName from onActivityResult instead.
        if (!StringUtils.isEmpty(tradeID) && !StringUtils.isEmpty(brandID)) {
            param.put("YWXID",tradeID);
            param.put("PPID",brandID);
            JYDDNet.doGetProductType(param, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    SSDDProductTypeModel001 model = (SSDDProductTypeModel001)data;
                    // Only a single type is preset. With several types the chain stops here, and
                    // the name, part and route lists keep their earlier contents.
                    if (model != null && model.getTypes() != null &&model.getTypes().size() == 1) {
                        // Sets productID and typeID, as the chooser's result does, since the
                        // operation name, part and route requests read typeID.
                        productID = model.getTypes().get(0).getType_id();
                        typeID = String.valueOf(productID);
                        tvProductType.setText(model.getTypes().get(0).getType_name());
                        closeProgress();
                        doOperationName();
                    }
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(long code, String msg) {
                    // A failed type load still asks for operation names, using typeID as it
                    // stands, which may be null.
                    closeProgress();
                    doOperationName();
                }
            });
        }
    }

    /**
     * Description: 加载手术名称
     */
    private void doOperationName() {
        // Names are requested for typeID, and the first one is preset, so the picker and SSSSLXID
        // start from entry 0.
        SSDDNet.operationName(null,typeID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDDoperationNameMode001 mode = (SSDDoperationNameMode001) data;
                if (mode != null) {
                    // The list is cleared only when a model arrives, so a null response keeps the
                    // names from the previous type.
                    operationName.clear();
                    if (mode.getSSLXB().getSSMCB() != null && mode.getSSLXB().getSSMCB().size() != 0) {
                        for (com.ixrirex.firstgrid.model.tablemodel.SSLXB.SSMCB ssmcb : mode.getSSLXB().getSSMCB()) {
                            OperaName operaName = new OperaName();
                            // Each entry becomes an OperaName holding the GUID as a string and
                            // SSMC as the shown name.
                            operaName.setId(String.valueOf(ssmcb.getGUID()));
                            operaName.setName(ssmcb.getSSMC());
                            operationName.add(operaName);
                        }
                    }
                }
                // With an empty list the previous text and SSSSLXID stay; a new product type
                // clears them first in onActivityResult.
                if (operationName != null && operationName.size() != 0) {
                    tvOperationName.setText(operationName.get(0).getName());
                    SSSSLXID = operationName.get(0).getId();
                }

                // Parts are loaded next whether or not any names came back.
                doBW();
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code, String msg) {
                // A failure ends the chain, so parts and routes are not requested.
                closeProgress();
            }
        });
    }

    private void doBW() {
        // SSLXB wraps typeID as its GUID, and the request body is a map with the single key SSLXB.
        final SSLXB sslxb = new SSLXB();
        sslxb.setGUID(typeID);
        Map<String, SSLXB> params = new HashMap<>();
        params.put("SSLXB", sslxb);

        SSDDNet.operationPart(params, null,  new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDDbuweiMode001 mode = (SSDDbuweiMode001)data;
                // Kept in the field because the part picker's handler searches it by name to find
                // the GUID.
                SSBWB = mode.getSSBWB();
                operationPart.clear();
                if (SSBWB == null || SSBWB.size() == 0) {
                } else {
                    for (SSBWB ssbwb : SSBWB) {
                        operationPart.add(ssbwb.getBWMC());
                    }
                }
                // After the loop operationPart is non-null, so this tests only whether any part
                // came back. For example, entries [knee, hip] preset "knee" and its GUID.
                if (operationPart == null || operationPart.size() == 0) {
                } else {
                    tvOperationPart.setText(SSBWB.get(0).getBWMC());
                    bwID = SSBWB.get(0).getGUID();
                }
                // Routes are requested only after the part request succeeds, so a part failure
                // leaves the routes unloaded.
                doRulu();
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code, String msg) {
                closeProgress();
            }
        });
    }
    private void doRulu() {
        final SSLXB sslxb = new SSLXB();
        sslxb.setGUID(typeID);
        Map<String, SSLXB> params = new HashMap<>();
        params.put("SSLXB", sslxb);
        SSDDNet.operationRuLu(params,  null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDDruluMode001 mode = (SSDDruluMode001) data;
                // Follows the same pattern as doBW: route names go to operationRL for the picker,
                // the raw list stays in ssrlbList for GUID lookup, and the first route is preset
                // into tvInside and ruID.
                ssrlbList = mode.getSSRLZDB();
                operationRL.clear();
                if (ssrlbList == null || ssrlbList.size() == 0) {
                } else {
                    for (SSRLB ssrlb : ssrlbList) {
                        operationRL.add(ssrlb.getRLMC());
                    }
                }
                if (operationRL == null || operationRL.size() == 0) {
                } else {
                    tvInside.setText(ssrlbList.get(0).getRLMC());
                    ruID = ssrlbList.get(0).getGUID();
                }
                // The route step is the last one in the startup chain.
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code, String msg) {
                closeProgress();
            }
        });
    }

    /**
     * Description:加载手术医生
     */
    private void doAddOperationDoctorHttpClient() {
        if (StringUtils.isEmpty(yiyuanID)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", yiyuanID);

        SSDDNet.shoushuOrderModel(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                SSDD006model001 ssdd006model = (SSDD006model001) data;
                if (ssdd006model != null && ssdd006model.getYHB() != null && ssdd006model.getYHB().size() == 1) {
                    ysID = null;
                    llContentDoctor.removeAllViews();
                    YHBList = ssdd006model.getYHB();
                    showShouSuDocutor(YHBList);
                    ysID = BigInteger.valueOf(YHBList.get(0).getGUID());
                    ysxm = YHBList.get(0).getYHXM();
                }
                super.onSuccess(data);
            }
        });
    }

    /**
     * Description: 选择供应商
     */
    private void doSuplier(){
        Intent intent = new Intent();
        // Every chooser opens ZBBHCK002 with request code 1. onActivityResult reads a tag extra
        // from the reply and routes its id and name by matching the tag strings sent here.
        intent.setClass(mContext, ZBBHCK002.class);
        intent.putExtra("tag","jydd_rl_supplier");
        ((Activity) mContext).startActivityForResult(intent,1);
    }
    /**
     * Description: 基本信息选择医院
     */
    private void doHospital(){
        Intent intent = new Intent();
        intent.setClass(mContext, ZBBHCK002.class);
        intent.putExtra("tag","rl_zydd_hospital");
        ((Activity) mContext).startActivityForResult(intent,1);
    }
    /**
     * Description: 选择产品线
     */
    private void doTrade(){
        // Checks the supplier text rather than supplierId, so both a preset supplier and a chosen
        // one pass.
        if (StringUtils.isEmpty(tvSuplier.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseSalerOrg));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ZBBHCK002.class);
        intent.putExtra("tag","jydd_rl_trade_line");
        ((Activity) mContext).startActivityForResult(intent,1);
    }
    /**
     * Description: 选择品牌
     */
    private void doBrand(){
        if (StringUtils.isEmpty(tvTrade.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.haveNotChooseBusinessLine));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ZBBHCK002.class);
        intent.putExtra("tag","jydd_rl_brand");
        ((Activity) mContext).startActivityForResult(intent,1);
    }
    /**
     * Description: 选择产品
     */
    private void doProduct() {
        if (StringUtils.isEmpty(tvBrand.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBrand));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ZBBHCK002.class);
        intent.putExtra("tag","jydd_rl_product_type");
        // tradeID and brandID go with the request; this is the same pair that doProductType
        // queries as YWXID and PPID.
        intent.putExtra("tradeID",tradeID);
        intent.putExtra("brandID",brandID);
        ((Activity) mContext).startActivityForResult(intent,1);
    }
    /**
     * Description: 手术名称选择
     */
    private void doOperationNameChoose() {
        // Both checks show the same product-type prompt. An empty name list, for example after a
        // failed name load, also lands on the second one.
        if (StringUtils.isEmpty(tvProductType.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }
        if (operationName == null || operationName.size() == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }
        // listSaleType mirrors operationName by index. The picker returns only the chosen text,
        // and the handler maps it back to an ID by name.
        listSaleType = new ArrayList<>();
        for (OperaName model : operationName) {
            listSaleType.add(model.getName());
        }

        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvOperationName.setText(time);
                // Matching stops at the first equal name, so if two names are spelled the same,
                // the earlier one's ID wins.
                for (OperaName name : operationName) {
                    if (time.equals(name.getName())) {
                        SSSSLXID = name.getId();
                        break;
                    }
                }
            }
        }, "2010-01-01 00:00:00", currentDateTime);
        customSlicePicker.showSpecificTime(false); // 不显示时和分
        customSlicePicker.setIsLoop(false); // 不允许循环滚动

        // The first item is the initial selection, so the list has to be non-empty, which the
        // checks above ensure.
        customSlicePicker.setTimeSlice(listSaleType.get(0));
        customSlicePicker.setTimeSliceYear((ArrayList<String>) listSaleType);
        // currentDateTime contains no space, so split(" ")[0] is the whole yyyy-MM-dd string.
        customSlicePicker.show(currentDateTime.split(" ")[0]);
    }
    /**
     * Description: 手术部位
     */
    private void doOperationPart() {
        if (StringUtils.isEmpty(tvProductType.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }
        List<String> partName = operationPart;
        // operationPart is filled by doBW; before that load, or after an empty one, this prompt is
        // shown.
        if (partName == null || partName.size() == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }

        listSaleType = new ArrayList<>();
        for (String name : partName) {
            listSaleType.add(name);
        }

        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvOperationPart.setText(time);
                // There is no break here, so if part names repeat, the last match's GUID wins,
                // unlike the operation-name lookup.
                for (SSBWB name : SSBWB) {
                    if (name.getBWMC().equals(time)) {
                        bwID = name.getGUID();
                    }
                }
            }
        }, "2010-01-01 00:00:00", currentDateTime);
        customSlicePicker.showSpecificTime(false); // 不显示时和分
        customSlicePicker.setIsLoop(false); // 不允许循环滚动

        customSlicePicker.setTimeSlice(listSaleType.get(0));
        customSlicePicker.setTimeSliceYear((ArrayList<String>) listSaleType);
        customSlicePicker.show(currentDateTime.split(" ")[0]);
    }
    /**
     * Description: 入路
     */
    private void doRuInside() {
        if (StringUtils.isEmpty(tvProductType.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }
        // operationRL is filled by doRulu and checked the same way as the parts.
        List<String> partName = operationRL;
        if (partName == null || partName.size() == 0) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }

        listSaleType = new ArrayList<>();
        for (String name : partName) {
            listSaleType.add(name);
        }

        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvInside.setText(time);
                // Searches ssrlbList from the last doRulu response; if names repeat, the last
                // match sets ruID.
                for (SSRLB name : ssrlbList) {
                    if (name.getRLMC().equals(time)) {
                        ruID = name.getGUID();
                    }
                }
            }
        }, "2010-01-01 00:00:00", currentDateTime);
        customSlicePicker.showSpecificTime(false); // 不显示时和分
        customSlicePicker.setIsLoop(false); // 不允许循环滚动

        customSlicePicker.setTimeSlice(listSaleType.get(0));
        customSlicePicker.setTimeSliceYear((ArrayList<String>) listSaleType);
        customSlicePicker.show(currentDateTime.split(" ")[0]);
    }
    /**
     * Description: 手术日期
     */
    private void doOperationDate () {
        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(this,"yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(long time, String date) {
                SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date pickedDate = new Date();
                pickedDate.setTime(time);
                String pickedDateText = bartDateFormat.format(pickedDate);
                tvDate.setText(pickedDateText);
                // The picker's millisecond value is stored as it is; only the shown text is
                // reduced to yyyy-MM-dd.
                ssrq = BigInteger.valueOf(time);
            }
        }, currentDateTime, "2099-01-01 00:00:00");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        customDatePicker.show(currentDateTime);
    }
    /**
     * Description: 选择收货地址添加
     */
    private void receiveAddress() {
        if (StringUtils.isEmpty(yiyuanID)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseHospital));
            return;
        }

        Intent intent = new Intent();
        intent.setClass(mContext, ZBBHCK002.class);
        intent.putExtra("tag","rl_zydd_receive");
        // yiyuanID goes to the address chooser as JXSID, and the reply comes back under the tag
        // rl_zydd_receive.
        intent.putExtra("JXSID",yiyuanID);
        ((Activity) mContext).startActivityForResult(intent,1);
    }
    /**
     * Description: 选择送达时间
     */
    private void doDeliverTime() {
        // The current time is formatted with hours and minutes for the picker's start, and the
        // handler formats the picked value the same way for display.
        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker picker = new CustomDatePicker(this,"yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(long time, String date) {
                SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                Date pickedDate = new Date();
                pickedDate.setTime(time);
                String pickedDateText = bartDateFormat.format(pickedDate);
                tvDeliverTime.setText(pickedDateText);
                // dhrq receives the raw milliseconds that beFinish sends as DHRQ.
                dhrq = time;
            }
        }, currentDateTime, "2099-01-01 00:00");
        picker.showSpecificTime(true); // 显示时和分
        picker.setIsLoop(true); // 允许循环滚动
        picker.setCompareAble(true); // 时间可对比
        picker.show(currentDateTime);
    }
    /**
     * Description: 开始时间
     */
    private void chooseStartTime() {
        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker picker = new CustomDatePicker(this,"yyyy-MM-dd HH:mm", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(long time, String date) {
                SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                Date pickedDate = new Date();
                pickedDate.setTime(time);
                String pickedDateText = bartDateFormat.format(pickedDate);
                // A start later than a set end is rejected with a toast and nothing changes. For
                // example, with an end of 1000 ms, picking 2000 ms shows the toast; an equal time
                // is accepted.
                if (!StringUtils.isEmpty(endTime)) {
                    if (time > Long.parseLong(endTime)) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                tvSanitizeBegin.setText(pickedDateText);
                // Stored as the decimal string of the milliseconds, which chooseEndTime parses
                // back with Long.parseLong.
                startTime = String.valueOf(time);
            }
        }, "2010-01-01 00:00", "2099-01-01 00:00");
        picker.showSpecificTime(true); // 显示时和分
        picker.setIsLoop(true); // 允许循环滚动
        picker.setTitle(mContext.getResources().getString(R.string.sanitizeBeginTime));
        picker.show(currentDateTime);
    }


    /**
     * Description: 结束时间
     */
    private void chooseEndTime() {
        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker picker = new CustomDatePicker(this,"yyyy-MM-dd HH:mm", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(long time, String date) {
                SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                Date pickedDate = new Date();
                pickedDate.setTime(time);
                String pickedDateText = bartDateFormat.format(pickedDate);
                if (!StringUtils.isEmpty(startTime)) {
                    // An end earlier than a set start is rejected. For example, with a start of
                    // 2000 ms, picking 1000 ms shows the toast and leaves endTime as it was.
                    if (time < Long.parseLong(startTime)) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                endTime = String.valueOf(time);
                tvSanitizeEnd.setText(pickedDateText);
            }
        }, "2010-01-01 00:00", "2099-01-01 00:00");
        picker.showSpecificTime(true); // 显示时和分
        picker.setIsLoop(true); // 允许循环滚动
        picker.setTitle(mContext.getResources().getString(R.string.sanitizeEndTime));
        picker.show(currentDateTime);
    }

    public void onClick(View v) {
        // Dispatches row taps by view ID; any ID not listed falls to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_suplier:
                doSuplier();
                break;
            case R.id.rl_hospital:
                doHospital();
                break;
            case R.id.rl_trade:
                doTrade();
                break;
            case R.id.rl_brand:
                doBrand();
                break;
            case R.id.rl_product_type:
                doProduct();
                break;
            case R.id.rl_operation_name:    // 手术方式
                doOperationNameChoose();
                break;
            case R.id.rl_operation_part:    // 手术部位
                doOperationPart();
                break;
            case R.id.rl_inside:    //入路
                doRuInside();
                break;
            case R.id.rl_operation_date:   // 手术日期
                doOperationDate();
                break;
            case R.id.rl_deliver_time:   //送达时间
                doDeliverTime();
                break;
            case R.id.rl_sick_name: //病人名字输入框
                // Focusability is turned on before requestFocus so the EditText can take focus
                // from a row tap; the keyboard is then asked for explicitly.
                etSickName.setFocusable(true);
                etSickName.setFocusableInTouchMode(true);
                etSickName.requestFocus();
                switchSoftInputView((ZYDD002) mContext, etSickName);
                break;
            case R.id.rl_sick_age:  // 年龄输入框
                etSickAge.setFocusable(true);
                etSickAge.setFocusableInTouchMode(true);
                etSickAge.requestFocus();
                switchSoftInputView((ZYDD002) mContext, etSickAge);
                break;
            case R.id.rl_bed_number: // 床位输入框
                etBedNumber.setFocusable(true);
                etBedNumber.setFocusableInTouchMode(true);
                etBedNumber.requestFocus();
                switchSoftInputView((ZYDD002) mContext, etBedNumber);
                break;
            case R.id.rl_hospital_number: // 住院号输入框
                tvHospitalNumber.setFocusable(true);
                tvHospitalNumber.setFocusableInTouchMode(true);
                tvHospitalNumber.requestFocus();
                switchSoftInputView((ZYDD002) mContext, tvHospitalNumber);
                break;
            case R.id.rl_sanitize_begin:
                chooseStartTime();
                break;
            case R.id.rl_sanitize_end:
                chooseEndTime();
                break;
            case R.id.rl_receive:
                receiveAddress();
                break;
            case R.id.rl_at_who: //@ 谁
                // Choosing @ users needs a hospital, checked by its text. The current selection
                // goes to GTYW002 along with the hospital name and yiyuanID, and the reply uses
                // request code 2.
                if (StringUtils.isEmpty(tvHospital.getText().toString())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseHospital));
                    return;
                }
                ArrayList<YHB> listAtWho = arrSelectData;
                if (listAtWho == null) {
                    listAtWho = new ArrayList<>();
                }
                Intent intentAtWho = new Intent().setClass(this, GTYW002.class);
                intentAtWho.putExtra("isOnlyBengongsi", false);
                intentAtWho.putExtra("isOneSelect", false);
                intentAtWho.putExtra("arrSelectData", listAtWho);
                intentAtWho.putExtra("strGongyingShang", tvHospital.getText().toString());
                intentAtWho.putExtra("strJigou", mContext.getResources().getString(R.string.hospital));
                intentAtWho.putExtra("strTitleValue", "选择@谁");
                intentAtWho.putExtra("numJingxiaoshangID", yiyuanID);
                startActivityForResult(intentAtWho, 2);
                break;
            case R.id.rl_order_mark: //订单备注
                // signTag tells the shared editor result (request 1, result code 2) which view
                // gets the text: 0 means the order note here, 1 means the message below.
                signTag = 0;
                Intent intent = new Intent().setClass(this, GTYW003.class);
                intent.putExtra("titleStr", mContext.getResources().getString(R.string.Fill_in_the_order_notes));
                // titleStr is put twice, and the second putExtra replaces the first, so the editor
                // receives the remark-content prompt.
                intent.putExtra("titleStr", mContext.getResources().getString(R.string.pleseInputRemarkContent));
                intent.putExtra("dataLiuYan", tvOrderMark.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_sign_msg: //留言
                signTag = 1;
                Intent intentSign = new Intent().setClass(this, GTYW003.class);
                intentSign.putExtra("titleStr", mContext.getResources().getString(R.string.inputLivingMessage));
                intentSign.putExtra("dataLiuYan", tvSignMsg.getText().toString());
                startActivityForResult(intentSign, 1);
                break;
            case R.id.rl_sex:
                final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The handler compares the picked text with the man string, so any other
                        // text, including the female string, maps to "G".
                        if (time.equals(mContext.getResources().getString(R.string.man))) {
                            sex = "B";
                        } else {
                            sex = "G";
                        }
                        etSex.setText(time);
                    }
                }, "2010-01-01 00:00:00", currentDateTime);
                customSlicePicker.showSpecificTime(false); // 不显示时和分
                customSlicePicker.setIsLoop(false); // 不允许循环滚动

                // The man string is the initial selection of the two-item list built from string
                // resources.
                customSlicePicker.setTimeSlice(mContext.getResources().getString(R.string.man));
                ArrayList<String> sexTemp = new ArrayList<>();
                sexTemp.add(mContext.getResources().getString(R.string.man));
                sexTemp.add(mContext.getResources().getString(R.string.female));
                customSlicePicker.setTimeSliceYear(sexTemp);
                customSlicePicker.show(currentDateTime.split(" ")[0]);
                break;
            case R.id.rl_add_doctor:
                // Doctors depend on the hospital ID; the doctor chooser replies with request code
                // 12.
                if (StringUtils.isEmpty(yiyuanID)) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseHospital));
                    return;
                }
                Intent intentDoctor = new Intent().setClass(this, SSDD006.class);
                intentDoctor.putExtra("hospitalName", tvHospital.getText().toString());
                intentDoctor.putExtra("title", mContext.getResources().getString(R.string.chooseDoctor));
                intentDoctor.putExtra("yiyuanID", yiyuanID);
                // The current doctors' GUIDs go out as a long array under selectedList. For
                // example, two doctors give a two-element array; with no doctors the extra is
                // omitted.
                if (YHBList != null && YHBList.size() > 0) {
                    long[] selected = new long[YHBList.size()];
                    for (int i = 0; i < selected.length; i++) {
                        selected[i] = YHBList.get(i).getGUID();
                    }
                    intentDoctor.putExtra("selectedList", selected);
                }
                startActivityForResult(intentDoctor, 12);
                break;
            default:
                break;
        }
    }

    /**
     * Description: 显示键盘，主要用于有输入框时的弹出键盘
     */
    public void switchSoftInputView(Activity mContext, EditText editText) {
        // Called right after requestFocus in onClick; flag 0 asks the input method to show for
        // editText with no extra options.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Description:清空数据（当医院改变时清空）
     */
    private void clearDataHospital() {
        tvTrade.setText("");
        tvBrand.setText("");
        tvProductType.setText("");
        tvOperationName.setText("");
        tvOperationPart.setText("");
        tvAddress.setText("");
        tvInside.setText("");
        tvDate.setText("");
        tvReceiver.setText("");
        tvPhone.setText("");
        tvName.setText("");
        llContentDoctor.removeAllViews();
        YHBList.clear();
        ysID = null;
        DDMBlist.clear();

        rlReceiver.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        tvReceiver.setText("");
        tvPhone.setText("");
        tvAddress.setText("");
        tvName.setText("");
        templets.clear();
        brandID = "";
        typeID = "";

        xsdbID = null;
        xszlID = null;
        YHBList.clear();
        ysID = null;
    }

    /**
     * Used when the hospital changes to a different one, because doctors belong to a hospital. The
     * caller resets ysxm separately.
     */
    private void clearDoctor() {
        YHBList.clear();
        ysID = null;
        llContentDoctor.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // data and its tag extra are dereferenced directly, so a RESULT_OK reply to request 1
            // has to carry them.
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            String tag = data.getStringExtra("tag");
            if (tag.equals("jydd_rl_supplier")) {
                tvSuplier.setText(name);
                supplierId = id;
                return;
            }
            if (tag.equals("rl_zydd_hospital")) {
                // A new hospital reloads the address and drops the chosen doctors, but the @ users
                // chosen for the old hospital stay.
                if (StringUtils.isEmpty(tvHospital.getText().toString())) {                                                  // 若hospital为空则直接用，
                    tvHospital.setText(name);
                    yiyuanID = id;
                    checkReceiveAddress();
                } else if (tvHospital.getText().toString().equals(name)) {                                                    // 若两次一样则直接用，
                    tvHospital.setText(name);
                    yiyuanID = id;
                } else {                                                                                                      // 若不一样则重新加载收货地址。
                    tvHospital.setText(name);
                    yiyuanID = id;
                    clearDoctor();
                    ysxm = "";
                    checkReceiveAddress();
                }
                return;
            }
            if (tag.equals("jydd_rl_trade_line")) {
                // All three branches set the same two values, so a new line does not clear the
                // brand or type chosen for the previous line.
                if (StringUtils.isEmpty(tvTrade.getText().toString())) {
                    tradeID = id;
                    tvTrade.setText(name);
                } else if (tvTrade.getText().toString().equals(name)) {
                    tradeID = id;
                    tvTrade.setText(name);
                } else {
                    tradeID = id;
                    tvTrade.setText(name);
                }
                return;
            }
            if (tag.equals("jydd_rl_brand")) {
                brandID = id;
                tvBrand.setText(name);
                return;
            }
            if (tag.equals("jydd_rl_product_type")) {
                // Choosing the type already shown is ignored, which keeps the loaded lists and the
                // chosen IDs.
                if (tvProductType.getText().toString().equals(name)) {
                    return;
                } else {
                    tvProductType.setText(name);
                    typeID = id;
                    // The id extra has to parse as a long; typeID and productID then carry the
                    // same number.
                    productID = BigInteger.valueOf(Long.parseLong(id));
                    // Name, part and route depend on the type, so their texts and IDs are cleared
                    // before doOperationName reloads them; that call then loads parts and routes
                    // in turn.
                    tvOperationName.setText("");
                    SSSSLXID = null;
                    tvOperationPart.setText("");
                    bwID = null;
                    tvInside.setText("");
                    ruID = null;
                    doOperationName();
                }
                return;
            }
            if (tag.equals("rl_zydd_receive")) {
                String concacter = data.getStringExtra("contracter");
                String phoneNumber = data.getStringExtra("contracter_phone");
                String warehouseName = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                // The whole address entry arrives as a Serializable under "data". It replaces the
                // entry loaded by checkReceiveAddress and is what beFinish reads.
                zzjgwldzb = (GJModel007.AddresssEntity) data.getExtras().getSerializable("data");
                rlReceiver.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.VISIBLE);
                tvReceiver.setText(concacter);
                tvPhone.setText(phoneNumber);
                tvAddress.setText(address);
                tvName.setText(warehouseName);

                // The id, XZQHID and RKCKID extras have to be numeric strings, because
                // Long.valueOf throws on null or non-numeric text.
                receiveID = BigInteger.valueOf(Long.valueOf(id));
                XZQHID = BigInteger.valueOf(Long.valueOf(data.getStringExtra("XZQHID")));
                RKCKID = BigInteger.valueOf(Long.valueOf(data.getStringExtra("RKCKID")));
                return;
            }
        }

        // Result code 2 on request 1 comes from the GTYW003 text editor. The text goes to the
        // message or to the order note according to signTag.
        if (requestCode == 1 && resultCode == 2) {
            String kk = data.getStringExtra("data");
            if (signTag == 1) {
                tvSignMsg.setText(kk);
            } else {
                tvOrderMark.setText(kk);
            }
            return;
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            StringBuffer atWhoName = new StringBuffer();
            // Each @ result replaces the previous selection. For example, users with GUIDs 5 and 9
            // give BTZR [5, 9] and two @name pieces in tvAtWho.
            BTZR.clear();
            for (YHB model : arrSelectData){
                atWhoName.append("@" + model.getYHXM());
                BTZR.add(BigInteger.valueOf(model.getGUID()));
            }
            tvAtWho.setText(atWhoName.toString());
        }
        if (requestCode == 12 && resultCode == RESULT_OK) {
            List<YHB> doctorList = (List<YHB>) data.getExtras().getSerializable("data");
            // A non-empty doctor list replaces YHBList and redraws the rows, and only the first
            // doctor's GUID and name go into ysID and ysxm. A null or empty list clears the list,
            // ysID, ysxm and the rows.
            if (doctorList != null && doctorList.size() != 0) {
                YHBList = doctorList;
                showShouSuDocutor(doctorList);
                ysID = BigInteger.valueOf(doctorList.get(0).getGUID());
                ysxm = doctorList.get(0).getYHXM();
            } else {
                YHBList.clear();
                ysID = null;
                ysxm = "";
                llContentDoctor.removeAllViews();
            }
        }

        if (requestCode == 13 && resultCode == RESULT_OK) {
            // The template result keeps each ID as a string in DDMBlist in result order and
            // replaces templets with the list; an empty or null result clears both.
            List<SSDD006Model002.Templets> templetList = (List<SSDD006Model002.Templets>) data.getExtras().getSerializable("data");
            DDMBlist.clear();
            if (templetList == null || templetList.size() == 0) {
                DDMBlist.clear();
                templets.clear();
            } else {
                int i = 0;
                StringBuffer stringBuffer = new StringBuffer();
                for (SSDD006Model002.Templets bean : templetList) {
                    if (i == 0) {
                        stringBuffer.append(bean.getTemplet_name());
                    } else {
                        stringBuffer.append("," + bean.getTemplet_name());
                    }
                    DDMBlist.add("" + bean.getTemplet_id());
                    i++;
                }
                templets = templetList;
            }
        }
        // Reached for requests 2, 12 and 13 and for unmatched replies; the matched request-1
        // branches return before it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Description: 显示手术医生列表
     */
    private void showShouSuDocutor(List<YHB> yhblist) {
        // Clears first, so calling this again with the same list redraws the rows rather than
        // adding duplicates.
        llContentDoctor.removeAllViews();
        int i = 0;
        for (YHB model : yhblist) {
            // i counts from 1, so the rows are labelled with the doctor label followed by 1, 2 and
            // so on.
            i++;
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38));
            relativeLayout.setLayoutParams(params);
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            TextView textViewName = new TextView(this);
            textViewName.setGravity(Gravity.CENTER);
            textViewName.setText(getString(R.string.operationDoctor) + i);
            nameParams.setMargins(Util.dp2px(8), 0, 0, 0);
            nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            nameParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textViewName.setLayoutParams(nameParams);
            relativeLayout.addView(textViewName);

            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            TextView textViewContent = new TextView(this);
            textViewContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            contentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            textViewContent.setLayoutParams(contentParams);
            textViewContent.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_expand_more), null);
            textViewContent.setText(model.getYHXM());
            relativeLayout.addView(textViewContent);
            relativeLayout.setClickable(true);
            // Each row is clickable but has an empty listener, so tapping a doctor does nothing.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            TextView line = new TextView(this);
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 1)));
            line.setBackgroundColor(getResources().getColor(R.color.colorFenGeXian));
            // A divider goes above each row, so n doctors add 2n child views.
            llContentDoctor.addView(line);
            llContentDoctor.addView(relativeLayout);
        }
    }

    /**
     * Description: 提交订单
     */
    private void saveOrder() {
        // Checks run in form order and stop at the first gap with its own toast. For example, a
        // missing brand is reported even if the date is also missing.
        if (StringUtils.isEmpty(supplierId)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
            return;
        }
        if (StringUtils.isEmpty(yiyuanID)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseHospital));
            return;
        }
        if (StringUtils.isEmpty(tradeID)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
            return;
        }
        if (StringUtils.isEmpty(brandID)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBrand));
            return;
        }
        if (StringUtils.isEmpty(tvProductType.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseProductType));
            return;
        }
        // Both the ID and the full entry are required because beFinish dereferences zzjgwldzb.
        if (receiveID == null || zzjgwldzb == null) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseReceiverAdd));
            return;
        }
        if (StringUtils.isEmpty(String.valueOf(ysID))) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.atLeastChooseOneDoctor));
            return;
        }
        if (StringUtils.isEmpty(String.valueOf("" + ssrq))) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseOperationDate));
            return;
        }
        if (StringUtils.isEmpty(String.valueOf("" + operationName))) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseOperationName));
            return;
        }
        if (StringUtils.isEmpty(String.valueOf("" + bwID))) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseOperationbw));
            return;
        }
        if (StringUtils.isEmpty(String.valueOf("" + ruID))) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseRlName));
            return;
        }
        if (StringUtils.isEmpty(String.valueOf("" + ruID))) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseRlName));
            return;
        }
        if (StringUtils.isEmpty(tvDeliverTime.getText().toString())) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseDeliverTime));
            return;
        }
        // Both sanitize times have to be set; the pickers have already kept the start from being
        // later than the end.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)){
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseSanitizeTime));
            return;
        }
        // The progress is shown and the order posted only after every check above passes.
        beFinish();
    }

    /**
     * Description: 创建网络请求参数
     */
    private Map<String,Object> createSaveOrderParams(boolean QZCJ) {
        Map<String ,Object> params = new HashMap<>();
        DDB ddb = new DDB();
        ddb.setQZCJ(QZCJ);
        ddb.setSSMC(tvOperationName.getText().toString());                          // 手术名称
        if (!StringUtils.isEmpty(String.valueOf("" + ssrq))) {
            ddb.setSSRQ(ssrq);                                                      // 手术日期
        }
        ddb.setDDMS(tvOrderMark.getText().toString());                              // 订单描述
        ddb.setCJJXSMC(tvHospital.getText().toString());                            // 创建经销商名称
        ddb.setZYH(tvHospitalNumber.getText().toString());                          // 住院号
        ddb.setDDMC(mContext.getResources().getString(R.string.operationOrder));                           // 订单名称
        if (!StringUtils.isEmpty(sex)) {
            ddb.setBRXB(sex);                                                       // 病人性别
        }
        if (!StringUtils.isEmpty(etSickAge.getText().toString())) {
            ddb.setBRNL(Integer.parseInt(etSickAge.getText().toString()));
        }                                                                           // 病人年龄
        ddb.setYYMC(tvHospital.getText().toString());                               // 医院名称
        ddb.setSSLXMC(tvProductType.getText().toString());                          // 手术类型名称
        ddb.setCWH(etBedNumber.getText().toString());                               // 床位号
        ddb.setPPMC(tvBrand.getText().toString());                                  // 品牌名称
        ddb.setBRXM(etSickName.getText().toString());                               // 病人姓名
        ddb.setSHDZ(zzjgwldzb.getDZ() + "\n" + zzjgwldzb.getCKMC());                // 收货地址
        if (!StringUtils.isEmpty("" + zzjgwldzb.getGUID())) {
            ddb.setSHDZID(zzjgwldzb.getGUID());
        }                                                                           // 收货地址ID
        if (!StringUtils.isEmpty(brandID)) {
            ddb.setPPID(BigInteger.valueOf(Long.valueOf(brandID)));
        }                                                                           // 品牌id
        ddb.setSHLXRDH(tvPhone.getText().toString());                               // 收货联系人电话
        ddb.setCGLXR(BigInteger.valueOf(UserInfoManager.getInstance().yhid()));     // 采购联系人yhid
        if (!StringUtils.isEmpty("" + ruID)) {
            ddb.setRL(ruID);
        }                                                                           // 入路
        if (!StringUtils.isEmpty("" + xsdbID)) {
            ddb.setXSDB(xsdbID);
        }                                                                           // 销售代表ID
        if (!StringUtils.isEmpty("" + xszlID)) {
            ddb.setXSZL(xszlID);
        }                                                                           // 销售助理ID
        if (!StringUtils.isEmpty(tradeID)) {
            ddb.setYWXZFL(BigInteger.valueOf(Long.valueOf(tradeID)));
        }                                                                           // 业务线自分类
        if (!StringUtils.isEmpty("" + bwID)) {
            ddb.setBW(bwID);
        }                                                                           // 手术部位
        if (!StringUtils.isEmpty(SSSSLXID)) {
            ddb.setSSMCID(BigInteger.valueOf(Long.valueOf(SSSSLXID)));
        }                                                                           // 手术名称id
        if (!StringUtils.isEmpty("" + dhrq)) {
            ddb.setDHRQ(BigInteger.valueOf(dhrq));
        }                                                                           // 到货日期
        if (!StringUtils.isEmpty("" + productID)) {
            ddb.setSSLXID(productID);
        }                                                                           // 选择产品的时候赋值
        if (!StringUtils.isEmpty(yiyuanID)) {
            ddb.setCJJXSID(BigInteger.valueOf(Long.valueOf(yiyuanID)));
            ddb.setYYID(BigInteger.valueOf(Long.valueOf(yiyuanID)));
        }                                                                           // 选择医院时候的Id赋值，
        ddb.setSHLXR(tvReceiver.getText().toString());                              // 收货联系人
        ddb.setCCLXRDH(tvPhone.getText().toString());                               // 出差联系人电话，同收货联系人一致
        if (!StringUtils.isEmpty("" + XZQHID)) {
            ddb.setSHXZQHID(XZQHID);
        }                                                                           // 收货行政区划ID
        if (!StringUtils.isEmpty("" + RKCKID)) {
            ddb.setRKCKID(RKCKID);
        }                                                                           // 入库仓库ID
        List<BigInteger> ddmbgl = new ArrayList<>();
        if (DDMBlist != null && DDMBlist.size() != 0) {
            for (String model : DDMBlist) {
                if (StringUtils.isEmpty(model)) {

                } else {
                    ddmbgl.add(BigInteger.valueOf(Long.valueOf(model)));
                }
            }
        }
        if (ddmbgl.size() != 0) {
            ddb.setDDMBGLB(ddmbgl);           // 订单模板关联组
        }
        if (!StringUtils.isEmpty(Util.objectTostring(zje))) {
            ddb.setZJE(zje);
        }                                                                           // 金额字段
        if (DDMBlist != null && DDMBlist.size() != 0) {
            if (!StringUtils.isEmpty(DDMBlist.get(0))) {
                ddb.setSSMBID(BigInteger.valueOf(Long.valueOf(DDMBlist.get(0))));
            }
        }                                                                           // 手术模板id
        if (!StringUtils.isEmpty("" + ysID)) {
            ddb.setYSID(ysID);
        }                                                                           // 医生ID
        if (!StringUtils.isEmpty("" + zzjgwldzb.getLXRID())) {
            ddb.setSHLXRID(zzjgwldzb.getLXRID());
        }                                                                           // 收货联系人ID
        BHCG002.TZ tz = new BHCG002.TZ();
        ArrayList btzr = new ArrayList<>();
        if (arrSelectData != null && arrSelectData.size() != 0) {
            for (YHB model : arrSelectData) {
                btzr.add("" + model.getGUID());
            }
        }
        tz.setBTZR(btzr);
        tz.setTZNR(tvSignMsg.getText().toString());

        params.put("DDB", ddb);
        params.put("TZ", tz);
        params.put("QZCJ", QZCJ);
        return params;
    }


    /**
     * Description: 提交订单
     */
    private void beFinish() {
        setProgressBar("");
        // Values come from the stored IDs and the text views. The part, route and operation names
        // and the address text are taken from what is shown, and the contact and region details
        // from zzjgwldzb.
        order order = new order();
        order.setBRNL(etSickAge.getText().toString());
        order.setBRXB(sex);
        order.setBRXM(etSickName.getText().toString());
        // BW and RL carry the shown names, not bwID or ruID.
        order.setBW(tvOperationPart.getText().toString());
        order.setCWH(etBedNumber.getText().toString());
        order.setRL(tvInside.getText().toString());
        order.setSSRQ(ssrq);
        order.setXDKSSJ(startTime);
        order.setXDJSSJ(endTime);
        order.setYSID(ysID);
        order.setYSXM(ysxm);
        order.setYYID(yiyuanID);
        order.setYYMC(tvHospital.getText().toString());
        order.setZYH(tvHospitalNumber.getText().toString());
        order.setDDLX("H");
        order.setDDMS(tvOrderMark.getText().toString());
        order.setDHRQ(dhrq);
        order.setGJHTID(GJHTID);
        order.setPPID(brandID);
        order.setPPMC(tvBrand.getText().toString().trim());
        // RKCKID is taken from the entry's GLCKID, not from the RKCKID field set by the address
        // chooser.
        order.setRKCKID(String.valueOf(zzjgwldzb.getGLCKID()));
        order.setSHDZ(tvAddress.getText().toString());
        order.setSHDZID(String.valueOf(zzjgwldzb.getGUID()));
        order.setSHJXSID(supplierId);
        order.setSHJXSMC(tvSuplier.getText().toString());
        order.setSHLXR(zzjgwldzb.getLXR());
        order.setSHLXRDH(zzjgwldzb.getLXDH());
        order.setSHLXRID(String.valueOf(zzjgwldzb.getLXRID()));
        order.setSHXZQHID(String.valueOf(zzjgwldzb.getXZQHID()));
        // productID is turned into text here, so the type ID goes out as a string like the other
        // IDs.
        order.setSSLXID(String.valueOf(productID));
        order.setSSLXMC(tvProductType.getText().toString());
        order.setSSMC(tvOperationName.getText().toString());
        order.setSSMCID(SSSSLXID);
        order.setYWXID(tradeID);
        order.setYWXMC(tvTrade.getText().toString());

        // The order object is turned into a map by Util.modelToDictionaryWithModelName before it
        // is posted.
        ZYDDNet.beFinishCreditOrder(Util.modelToDictionaryWithModelName(order, true), null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                NULLModel model = (NULLModel) data;
                // postRestInfo runs before the success dialog, so the message request carries the
                // new order ID.
                postRestInfo(model.getOrderId());
                closeProgress();
                showCustomDialog(model.getOrderId());
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code, String msg) {
                // Falls back to the failure string when the server message is empty.
                ToastUtil.showToast(TextUtils.isEmpty(msg) ? getString(R.string.CreditBorrowOrderFailure) : msg);
                closeProgress();
            }
        });

    }


    /**
     * Description: 订单提交成功
     *
     * @param orderId: 订单ID
     */
    private void showCustomDialog(BigInteger orderId) {
        // Shows the new order number under the "exit" tag, with this activity passed as the target
        // of the bottom button.
        BasicDialogFragmentSubmit submit = BasicDialogFragmentSubmit.newInstance(0);
        submit.setTitle(mContext.getResources().getString(R.string.orderSubmitSuccess));
        // The order-number label and the ID are joined directly; for example, ID 123 gives the
        // label followed by 123.
        submit.setMessage(Util.objectTostring(mContext.getResources().getString(R.string.orderNumber) + orderId));
        submit.setBottomText(mContext.getResources().getString(R.string.sure), (ZYDD002) mContext);
        showCustomDialog(submit, "exit");
    }
    /**
     * Description: 订单留言
     */
    private void postRestInfo(BigInteger MKYWDXID) {
        Map<String, Object> parmas = new HashMap<>();
        TZ tz = new TZ();
        // MKID and MKYWID are fixed values. MKYWDXID is the new order ID, TZNR is the message text
        // and BTZR holds the @ users' GUIDs from the last @ result.
        tz.setMKID(String.valueOf(10013));
        tz.setMKYWID("10234");
        tz.setMKYWDXID(MKYWDXID);
        tz.setTZNR(tvSignMsg.getText().toString());
        tz.setBTZR(BTZR);
        parmas.put("tz", tz);
        // The response is not inspected, and a failure here does not undo the order that was
        // already created.
        JYDDNet.postRestInfo(parmas, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }
        });
    }

    /**
     * Pairs a shown operation name with its GUID string so that pickers, which return only text,
     * can be mapped back to an ID.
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

    // 订单detail
    public class DDB {
        private int BRNL;                                       // 病人年龄
        private String BRXB;                                    // 病人性别
        private String DDMS;                                    // 订单描述
        private String SSMC;                                    // 手术名称
        private BigInteger CGLXR;                               // 采购联系人ID
        private BigInteger SSRQ;                                // 手术日期
        private BigInteger SSMBID;                              // 手术模版ID
        private String CJJXSMC;                                 // 创建经销商名称
        private BigInteger YSID;                                // 医生ID
        private BigInteger RL;                                  // 入路ID
        private BigInteger CJJXSID;                             // 创建经销商ID
        private BigDecimal ZJE;                                 // 金额
        private String SHLXR;                                   // 收货联系人
        private String ZYH;                                     // 住院号
        private String DDMC;                                    // 订单名称
        private String SSMBMC;                                  // 手术模版名称
        private String YYMC;                                    // 医院名称
        private BigInteger BW;                                  // 手术部位ID
        private String CCLXRDH;                                 // 出差联系人电话
        private BigInteger SSLXID;                              // 手术类型ID
        private BigInteger YYID;                                // 医院ID
        private BigInteger SSMCID;                              // 手术名称ID
        private BigInteger SHXZQHID;                            // 收货行政区划ID
        private BigInteger RKCKID;                              // 入库仓库ID
        private List<BigInteger> DDMBGLB;                       // 订单模版关联ID
        private String SSLXMC;                                  // 手术类型名称
        private String SHDZ;                                    // 收货地址
        private String CWH;                                     // 病床位置
        private String SHLXRDH;                                 // 收货联系人电话
        private BigInteger XSDB;                                // 销售代表ID
        private BigInteger XSZL;                                // 销售助理ID
        private BigInteger DHRQ;                                // 到货日期
        private String SHJXSMC;                                 // 收货经销商名称
        private String PPMC;                                    // 品牌名称
        private BigInteger SHJXSID;                             // 收货经销商ID
        private String BRXM;                                    // 病人姓名
        private BigInteger SHDZID;                              // 收货地址ID
        private boolean QZCJ;                                   // 强制创建
        private int isDistribute;                               // 是否转发

        private BigInteger PPID;                                // 品牌id
        private BigInteger YWXZFL;                                   // 业务线自分类
        private BigInteger SHLXRID;                                  // 收货联系人ID


        public boolean isQZCJ() {
            return QZCJ;
        }

        public void setQZCJ(boolean QZCJ) {
            this.QZCJ = QZCJ;
        }

        public int getIsDistribute() {
            return isDistribute;
        }

        public void setIsDistribute(int isDistribute) {
            this.isDistribute = isDistribute;
        }

        public BigInteger getSHLXRID() {
            return SHLXRID;
        }

        public void setSHLXRID(BigInteger SHLXRID) {
            this.SHLXRID = SHLXRID;
        }

        public BigInteger getXSZL() {
            return XSZL;
        }

        public void setXSZL(BigInteger XSZL) {
            this.XSZL = XSZL;
        }

        public BigInteger getDHRQ() {
            return DHRQ;
        }

        public void setDHRQ(BigInteger DHRQ) {
            this.DHRQ = DHRQ;
        }

        public int getBRNL() {
            return BRNL;
        }

        public void setBRNL(int BRNL) {
            this.BRNL = BRNL;
        }

        public String getBRXB() {
            return BRXB;
        }

        public void setBRXB(String BRXB) {
            this.BRXB = BRXB;
        }

        public String getDDMS() {
            return DDMS;
        }

        public void setDDMS(String DDMS) {
            this.DDMS = DDMS;
        }

        public String getSSMC() {
            return SSMC;
        }

        public void setSSMC(String SSMC) {
            this.SSMC = SSMC;
        }

        public BigInteger getCGLXR() {
            return CGLXR;
        }

        public void setCGLXR(BigInteger CGLXR) {
            this.CGLXR = CGLXR;
        }

        public BigInteger getSSRQ() {
            return SSRQ;
        }

        public void setSSRQ(BigInteger SSRQ) {
            this.SSRQ = SSRQ;
        }

        public BigInteger getSSMBID() {
            return SSMBID;
        }

        public void setSSMBID(BigInteger SSMBID) {
            this.SSMBID = SSMBID;
        }

        public String getCJJXSMC() {
            return CJJXSMC;
        }

        public void setCJJXSMC(String CJJXSMC) {
            this.CJJXSMC = CJJXSMC;
        }

        public BigInteger getYSID() {
            return YSID;
        }

        public void setYSID(BigInteger YSID) {
            this.YSID = YSID;
        }

        public BigInteger getRL() {
            return RL;
        }

        public void setRL(BigInteger RL) {
            this.RL = RL;
        }

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public BigDecimal getZJE() {
            return ZJE;
        }

        public void setZJE(BigDecimal ZJE) {
            this.ZJE = ZJE;
        }

        public String getSHLXR() {
            return SHLXR;
        }

        public void setSHLXR(String SHLXR) {
            this.SHLXR = SHLXR;
        }

        public String getZYH() {
            return ZYH;
        }

        public void setZYH(String ZYH) {
            this.ZYH = ZYH;
        }

        public String getDDMC() {
            return DDMC;
        }

        public void setDDMC(String DDMC) {
            this.DDMC = DDMC;
        }

        public String getSSMBMC() {
            return SSMBMC;
        }

        public void setSSMBMC(String SSMBMC) {
            this.SSMBMC = SSMBMC;
        }

        public String getYYMC() {
            return YYMC;
        }

        public void setYYMC(String YYMC) {
            this.YYMC = YYMC;
        }

        public BigInteger getBW() {
            return BW;
        }

        public void setBW(BigInteger BW) {
            this.BW = BW;
        }

        public String getCCLXRDH() {
            return CCLXRDH;
        }

        public void setCCLXRDH(String CCLXRDH) {
            this.CCLXRDH = CCLXRDH;
        }

        public BigInteger getSSLXID() {
            return SSLXID;
        }

        public void setSSLXID(BigInteger SSLXID) {
            this.SSLXID = SSLXID;
        }

        public BigInteger getYYID() {
            return YYID;
        }

        public void setYYID(BigInteger YYID) {
            this.YYID = YYID;
        }

        public BigInteger getSHXZQHID() {
            return SHXZQHID;
        }

        public void setSHXZQHID(BigInteger SHXZQHID) {
            this.SHXZQHID = SHXZQHID;
        }

        public BigInteger getSSMCID() {
            return SSMCID;
        }

        public void setSSMCID(BigInteger SSMCID) {
            this.SSMCID = SSMCID;
        }

        public BigInteger getRKCKID() {
            return RKCKID;
        }

        public void setRKCKID(BigInteger RKCKID) {
            this.RKCKID = RKCKID;
        }

        public List<BigInteger> getDDMBGLB() {
            return DDMBGLB;
        }

        public void setDDMBGLB(List<BigInteger> DDMBGLB) {
            this.DDMBGLB = DDMBGLB;
        }

        public String getSSLXMC() {
            return SSLXMC;
        }

        public void setSSLXMC(String SSLXMC) {
            this.SSLXMC = SSLXMC;
        }

        public String getSHDZ() {
            return SHDZ;
        }

        public void setSHDZ(String SHDZ) {
            this.SHDZ = SHDZ;
        }

        public String getCWH() {
            return CWH;
        }

        public void setCWH(String CWH) {
            this.CWH = CWH;
        }

        public String getSHLXRDH() {
            return SHLXRDH;
        }

        public void setSHLXRDH(String SHLXRDH) {
            this.SHLXRDH = SHLXRDH;
        }

        public BigInteger getXSDB() {
            return XSDB;
        }

        public void setXSDB(BigInteger XSDB) {
            this.XSDB = XSDB;
        }

        public String getSHJXSMC() {
            return SHJXSMC;
        }

        public void setSHJXSMC(String SHJXSMC) {
            this.SHJXSMC = SHJXSMC;
        }

        public String getPPMC() {
            return PPMC;
        }

        public void setPPMC(String PPMC) {
            this.PPMC = PPMC;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public String getBRXM() {
            return BRXM;
        }

        public void setBRXM(String BRXM) {
            this.BRXM = BRXM;
        }

        public BigInteger getSHDZID() {
            return SHDZID;
        }

        public void setSHDZID(BigInteger SHDZID) {
            this.SHDZID = SHDZID;
        }

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public BigInteger getYWXZFL() {
            return YWXZFL;
        }

        public void setYWXZFL(BigInteger YWXZFL) {
            this.YWXZFL = YWXZFL;
        }
    }

    public class SPJCXXB{
        private List<String> ID;
        private BigInteger MRJXSID;
        private BigInteger MCJXSID;
        private BigInteger DDLX;

        public BigInteger getMRJXSID() {
            return MRJXSID;
        }

        public void setMRJXSID(BigInteger MRJXSID) {
            this.MRJXSID = MRJXSID;
        }

        public List<String> getID() {
            return ID;
        }

        public void setID(List<String> ID) {
            this.ID = ID;
        }

        public BigInteger getDDLX() {
            return DDLX;
        }

        public void setDDLX(BigInteger DDLX) {
            this.DDLX = DDLX;
        }

        public BigInteger getMCJXSID() {
            return MCJXSID;
        }

        public void setMCJXSID(BigInteger MCJXSID) {
            this.MCJXSID = MCJXSID;
        }
    }

    /**
     * Request wrapper for doBW and doRulu that holds typeID as its GUID.
     */
    public class SSLXB{
        private String GUID;

        public String getGUID() {
            return GUID;
        }

        public void setGUID(String GUID) {
            this.GUID = GUID;
        }
    }

    /**
     * Message body for postRestInfo; BTZR lists the GUIDs of the users to notify.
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
     * Payload posted by beFinish. Most values are strings; DHRQ is a long of epoch milliseconds,
     * and SSRQ and YSID are BigIntegers.
     */
    public class order {
        private String DDLX;
        private String GJHTID;
        private String BRNL;
        private String BRXB;
        private String BRXM;
        private String BW;
        private String CWH;
        private String DDMS;
        /**
         * Zero when no delivery time was picked, though saveOrder requires the delivery-time text
         * before submitting.
         */
        private long DHRQ;
        private String PPID;
        private String PPMC;
        private String RKCKID;
        private String RL;
        private BigInteger SSRQ;
        private String SHDZID;
        private String SHDZ;
        private String SHJXSID;
        private String SHJXSMC;
        private String SHLXR;
        private String SHLXRDH;
        private String SHLXRID;
        private String SHXZQHID;
        private String SSLXID;
        private String SSLXMC;
        private String SSMC;
        private String SSMCID;
        private String TZSL;
        /**
         * XDJSSJ receives endTime and XDKSSJ receives startTime in beFinish, both as millisecond
         * strings.
         */
        private String XDJSSJ;
        private String XDKSSJ;
        private String YWXID;
        private String YWXMC;
        private BigInteger YSID;
        private String YSXM;
        private String YYID;
        private String YYMC;
        private String ZYH;

        public String getBRXB() {
            return BRXB;
        }

        public void setBRXB(String BRXB) {
            this.BRXB = BRXB;
        }

        public String getBRXM() {
            return BRXM;
        }

        public void setBRXM(String BRXM) {
            this.BRXM = BRXM;
        }

        public String getBW() {
            return BW;
        }

        public void setBW(String BW) {
            this.BW = BW;
        }

        public String getCWH() {
            return CWH;
        }

        public void setCWH(String CWH) {
            this.CWH = CWH;
        }

        public String getRL() {
            return RL;
        }

        public void setRL(String RL) {
            this.RL = RL;
        }

        public BigInteger getSSRQ() {
            return SSRQ;
        }

        public void setSSRQ(BigInteger SSRQ) {
            this.SSRQ = SSRQ;
        }

        public String getXDJSSJ() {
            return XDJSSJ;
        }

        public void setXDJSSJ(String XDJSSJ) {
            this.XDJSSJ = XDJSSJ;
        }

        public String getXDKSSJ() {
            return XDKSSJ;
        }

        public void setXDKSSJ(String XDKSSJ) {
            this.XDKSSJ = XDKSSJ;
        }

        public BigInteger getYSID() {
            return YSID;
        }

        public void setYSID(BigInteger YSID) {
            this.YSID = YSID;
        }

        public String getYSXM() {
            return YSXM;
        }

        public void setYSXM(String YSXM) {
            this.YSXM = YSXM;
        }

        public String getYYID() {
            return YYID;
        }

        public void setYYID(String YYID) {
            this.YYID = YYID;
        }

        public String getYYMC() {
            return YYMC;
        }

        public void setYYMC(String YYMC) {
            this.YYMC = YYMC;
        }

        public String getZYH() {
            return ZYH;
        }

        public void setZYH(String ZYH) {
            this.ZYH = ZYH;
        }

        public String getBRNL() {
            return BRNL;
        }

        public void setBRNL(String BRNL) {
            this.BRNL = BRNL;
        }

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
    }
}
