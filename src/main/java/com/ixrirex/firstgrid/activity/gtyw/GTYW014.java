/*
 * Lets the user edit the patient and operation details of one order, pre-filled from serialized
 * order objects passed in the launching intent, and sends them to the server through
 * SSDDNet.modifyOrderPatientInfo. onCreate must bind the views, read the intent (getIntentValues,
 * then initValues) and only then run initUI, because initUI fills the widgets from ddbInfo and
 * YHBList. Pickers opened from onViewClicked return through onActivityResult and update the same
 * fields that the submit button reads. After a successful save, the launch flags decide the next
 * step. The activity either just finishes, or posts a stock-return request built by setCRKMXBParam
 * together with a logistics record, optionally followed by a notification, and then pops back to
 * SHHS001. The isSubmit flag blocks new actions while a request chain is running, and
 * isActivityAlive makes late callbacks do nothing after destruction.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shhs.SHHS001;
import com.ixrirex.firstgrid.activity.ssdd.SSDD004;
import com.ixrirex.firstgrid.activity.ssdd.SSDD006;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.model.tablemodel.XSRY;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GTYW014 extends BaseActivity {

    @BindView(R.id.iv_patient_sex_anchor)
    FGImageView ivPatientSexAnchor;
    @BindView(R.id.tv_operation_date)
    FGTextView tvOperationDate;
    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;
    @BindView(R.id.tv_operation_date_title)
    FGTextView tvOperationDateTitle;
    @BindView(R.id.tv_orderRemark)
    FGTextView tvOrderRemark;
    @BindView(R.id.tv_sale_assistant)
    FGTextView tvSaleAssistant;
    @BindView(R.id.tv_sale_representative)
    FGTextView tvSaleRepresentative;
    @BindView(R.id.tv_doctor)
    FGTextView tvDoctor;
    @BindView(R.id.tv_patient_sex)
    FGTextView tvPatientSex;
    @BindView(R.id.et_patient_age)
    FGEditText etPatientAge;
    @BindView(R.id.et_ill_desc)
    FGEditText etIllDesc;
    @BindView(R.id.et_hospitalization_num)
    FGEditText etHospitalizationNum;
    @BindView(R.id.et_bedNum)
    FGEditText etBedNum;
    @BindView(R.id.item_sale_assistant)
    RelativeLayout itemSaleAssistant;
    @BindView(R.id.item_sale_representative)
    RelativeLayout itemSaleRepresentative;
    @BindView(R.id.item_doctor)
    RelativeLayout itemDoctor;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.item_patient_sex)
    RelativeLayout itemPatientSex;
    @BindView(R.id.et_patient_name)
    FGEditText etPatientName;
    @BindView(R.id.iv_sale_assistant_anchor)
    FGImageView ivSaleAssistantAnchor;
    @BindView(R.id.item_operation_date)
    RelativeLayout itemOperationDate;
    @BindView(R.id.iv_sale_representative_anchor)
    FGImageView ivSaleRepresentativeAnchor;
    @BindView(R.id.iv_doctor_anchor)
    FGImageView ivDoctorAnchor;
    @BindView(R.id.iv_operation_date_anchor)
    FGImageView ivOperationDateAnchor;
    @BindView(R.id.tv_patient_sex_title)
    FGTextView tvPatientSexTitle;
    @BindView(R.id.item_order_remark)
    RelativeLayout itemOrderRemark;
    @BindView(R.id.iv_order_remark_anchor)
    FGImageView ivOrderRemarkAnchor;
    @BindView(R.id.tv_order_remark_title)
    FGTextView tvOrderRemarkTitle;
    @BindView(R.id.tv_patient_age_title)
    FGTextView tvPatientAgeTitle;
    @BindView(R.id.tv_ill_desc_title)
    FGTextView tvIllDescTitle;
    @BindView(R.id.tv_hospitalization_num_title)
    FGTextView tvHospitalizationNumTitle;
    @BindView(R.id.tv_bedNum_title)
    FGTextView tvBedNumTitle;
    @BindView(R.id.tv_sale_assistant_title)
    FGTextView tvSaleAssistantTitle;
    @BindView(R.id.tv_sale_representative_title)
    FGTextView tvSaleRepresentativeTitle;
    @BindView(R.id.tv_doctor_title)
    FGTextView tvDoctorTitle;
    @BindView(R.id.item_operation_assistant)
    RelativeLayout itemOperationAssistant;
    @BindView(R.id.tv_operation_assistant_title)
    FGTextView tvOperationAssistantTitle;
    @BindView(R.id.et_operation_assistant)
    FGEditText etOperationAssistant;
    @BindView(R.id.iv_operation_assistant_anchor)
    FGImageView ivOperationAssistantAnchor;

    /**
     * Read from the "isFromSHHS003" extra. When true, the logistics extras are loaded and a
     * successful save continues into setZiYouWuLiuData or setDiSanFangWuLiuData.
     */
    private boolean isFromSHHS003 = false;
    /**
     * When true, the CRKMXB and CZB extras are loaded and a successful save continues into
     * shouShuHuiShou instead of finishing.
     */
    private boolean isFromSHHS004 = false;//是否来自售后回收入库
    /**
     * ddb comes from the "DDB" extra, or is a fresh DDB when that extra is absent; its GUID is the
     * DDID of every request. ddbFX is only set from the "ddbFX" extra. ddbInfo is ddbFX when
     * present, otherwise ddb, and is the source of every displayed value.
     */
    private DDB ddb,
            ddbFX,//分销和经销看到的订单详情
            ddbInfo;//就诊人信息
    /**
     * Holds the code sent as BRXB. It starts as the order's raw BRXB value, and the sex picker
     * sets it to "B" or "G".
     */
    private String sex = "";//性别
    /**
     * Stays null until the order carries a non-zero XSDB or a picker returns someone, and submit
     * is refused while it is null.
     */
    private BigInteger saleRepresentativeID = null;//销售代表id
    private BigInteger saleAssistantID = null;//销售助理ID
    /**
     * Order matters: index 0 is submitted as YSID and indices 1 to 3 as FSYSBH1 to FSYSBH3; a
     * fifth or later entry is never sent.
     */
    private List<YHB> YHBList = new ArrayList<>();//已选择的医生的数据
    /**
     * Comma-separated names exactly as in etOperationAssistant, kept in step by the text watcher.
     * operationAssistantList holds the YHB objects whose YHXM matches one of those names.
     */
    private String operationAssistant = "";//手术助理
    private ArrayList<YHB> operationAssistantList = new ArrayList<>();
    /**
     * Uses the same unit the date picker returns and passes to Date.setTime, i.e. epoch
     * milliseconds. A value of 0 or below means no date and blocks submit.
     */
    private long operationDate = 0;//选择的手术时间
    /**
     * Set just before the save request and cleared only when a request in the chain fails or the
     * chain ends without leaving through SHHS001. While it is true, back, submit and all bound
     * clicks just show a toast.
     */
    private boolean isSubmit = false;//是否正在提交
    /**
     * Checked first in every network callback so that a response arriving after onDestroy touches
     * no views.
     */
    private boolean isActivityAlive = false;
    /**
     * When non-null, has a non-empty YS list and the order's ZXFX is "1", the ids of its YS
     * entries are passed as idList to the doctor picker.
     */
    private XSRY xsry;

    /**
     * Rebuilt from listCRKMXB by setCRKMXBParam right before each stock-return request.
     */
    private List<CRKMXB> crkmxParram;//回库物品名称参数列表
    /**
     * Loaded from the "CRKMXB" extra in both the SHHS003 and SHHS004 flows; it stays an empty list
     * when that extra is missing.
     */
    private List<CRKMXB> listCRKMXB;//入库物品数据源
    /**
     * Taken from the "CZB" extra in the SHHS004 flow only, and added to the shouShuHuiShou request
     * only when non-null.
     */
    private HashMap<String, Object> CZB = null;
    private boolean isZiYouWuLiu = false;//是否是自有物流页面进入
    private Long WLGSID;//物流公司ID
    /**
     * Filled from intent extras by getWuLiuIntentValues. The amount strings (EdJJFY, EdBXJE,
     * EdBJJE, EdWLFY, WLZFY) are parsed with BigDecimal, and an empty string counts as 0.
     */
    private String EdWLDH, EdJJFY, EdBXJE, EdBJJE, EdWLFY, EdShouHuoRenPhone,
            EdSongHuoRenPhone, DDDZ, LiuYan, WLZFY;
    /**
     * Maps to SFDF: true sends "1", false sends "0".
     */
    private boolean isArrivePay = false;
    private List<YHB> arrSelectDataSongHuoren=new ArrayList<>();//送货人
    /**
     * Replaced by the "arrSelectData" extra in the SHHS003 flow. When non-empty, setXiaoXiTongZhi
     * sends one notification addressed to all of their GUIDs.
     */
    private List<YHB> arrSelectData=new ArrayList<>();//通知人


    /**
     * Views must be bound before initUI writes to them, and getIntentValues must run before
     * initUI, which reads ddbInfo and YHBList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gtyw014);
        ButterKnife.bind(this);
        isActivityAlive = true;
        getIntentValues();
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Cleared before the base teardown so that any callback still in flight returns early.
        isActivityAlive = false;
        releaseInputMethodManager();
        super.onDestroy();
    }

    /**
     * Loads the order objects and flags from the intent and then seeds the editable state from
     * ddbInfo. The two flows are checked as alternatives, so only one set of follow-up extras is
     * read.
     */
    private void getIntentValues() {
        isFromSHHS003 = getIntent().getBooleanExtra("isFromSHHS003", false);
        isFromSHHS004 = getIntent().getBooleanExtra("isFromSHHS004", false);
        ddb = new DDB();
        if (getIntent().hasExtra("DDB")) {
            ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
        }
        if (getIntent().hasExtra("ddbFX")) {
            ddbFX = (DDB) getIntent().getExtras().getSerializable("ddbFX");
        }
        // Must be assigned before initValues, which reads every starting value from ddbInfo.
        ddbInfo = ddbFX == null ? ddb : ddbFX;//病人信息，所有信息以此为准
        initValues();
        if (isFromSHHS003){
            getWuLiuIntentValues();
        }else if (isFromSHHS004){
            listCRKMXB = new ArrayList<>();
            if (getIntent().hasExtra("CRKMXB")) {
                listCRKMXB = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("CRKMXB");
            }
            // The extra is cast directly; a missing "CZB" extra leaves CZB null, and the request
            // then omits it.
            CZB = (HashMap<String, Object>) getIntent().getExtras().getSerializable("CZB");
        }
    }

    /**
     * Copies the order's doctors, date and sales people into the fields. Doctor slots YSID, then
     * FSYSBH1, FSYSBH2 and FSYSBH3 are appended in that order, and a null or zero id is skipped.
     * For example, if YSID=5, FSYSBH1=0 and FSYSBH2=9, YHBList becomes [5, 9], and on submit 9
     * goes out as FSYSBH1.
     */
    private void initValues() {
        //医生工号
        if (ddbInfo.getYSID() != null && ddbInfo.getYSID().longValue() != 0) {
            YHB yhb = new YHB();
            yhb.setGUID(ddbInfo.getYSID().longValue());
            yhb.setYHXM(ddbInfo.getYSMC());
            YHBList.add(yhb);
        }
        if (ddbInfo.getFSYSBH1() != null && ddbInfo.getFSYSBH1().longValue() != 0) {
            YHB yhb = new YHB();
            yhb.setGUID(ddbInfo.getFSYSBH1().longValue());
            yhb.setYHXM(ddbInfo.getFSYSMC1());
            YHBList.add(yhb);
        }
        if (ddbInfo.getFSYSBH2() != null && ddbInfo.getFSYSBH2().longValue() != 0) {
            YHB yhb = new YHB();
            yhb.setGUID(ddbInfo.getFSYSBH2().longValue());
            yhb.setYHXM(ddbInfo.getFSYSMC2());
            YHBList.add(yhb);
        }
        if (ddbInfo.getFSYSBH3() != null && ddbInfo.getFSYSBH3().longValue() != 0) {
            YHB yhb = new YHB();
            yhb.setGUID(ddbInfo.getFSYSBH3().longValue());
            yhb.setYHXM(ddbInfo.getFSYSMC3());
            YHBList.add(yhb);
        }
        //手术日期
        if (ddbInfo.getSSRQ() != null) {
            // Only a null check is made here; an SSRQ of 0 still leaves operationDate at 0, which
            // submit treats as no date.
            operationDate = ddbInfo.getSSRQ().longValue();
        }
        if (ddbInfo.getXSDB() != null && ddbInfo.getXSDB().longValue() != 0) {
            // Converted through its string form so that any numeric type returned by getXSDB
            // becomes a BigInteger, which is the same type the picker result stores.
            saleRepresentativeID = new BigInteger(String.valueOf(ddbInfo.getXSDB()));
        }
        //销售助理id
        if (ddbInfo.getXSZL() != null && ddbInfo.getXSZL().longValue() != 0) {
            saleAssistantID = new BigInteger(String.valueOf(ddbInfo.getXSZL()));
        }
    }

    /**
     * Wires the navigation buttons to back and submit, fills every widget from ddbInfo, and
     * attaches the watcher that keeps operationAssistant in step with the text box.
     */
    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Leaving is refused while a submit chain runs, so its callbacks still find the
                // activity alive.
                if (isSubmit) {
                    ToastUtil.showToast(getString(R.string.submit) + getString(R.string.zhengzaicaozuozhong) + "...");
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
                // The keyboard is hidden before validation so that the toast is not covered.
                hideSoftInputWindow();
                if (isSubmit) {
                    ToastUtil.showToast(getString(R.string.submit) + getString(R.string.zhengzaicaozuozhong) + "...");
                    return;
                }
                // Checks run in order (patient name, sales representative, at least one doctor,
                // operation date). The first failure shows its toast and returns before isSubmit
                // is set, so the user can correct the input and tap again.
                final String patientName = Util.objectTostring(etPatientName.getText());
                if (TextUtils.isEmpty(patientName)) {
                    ToastUtil.showToast(getString(R.string.patientNameEmpty));
                    return;
                }

                // Requires both the displayed name and an id, so a name shown from the order
                // without a usable XSDB id is still rejected.
                if (TextUtils.isEmpty(Util.objectTostring(tvSaleRepresentative.getText())) || saleRepresentativeID == null || saleRepresentativeID.equals("0")) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseSaleRepresent));
                    return;
                }

                if (YHBList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.atLestOneDoctorIsNeeded));
                    return;
                }
                if (operationDate <= 0) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseOperationDate));
                    return;
                }
                // isSubmit is raised before the request and the progress bar is shown, so later
                // taps hit the guards above until a callback clears the flag.
                if (isSubmit) {
                    ToastUtil.showToast(getString(R.string.submit) + getString(R.string.zhengzaicaozuozhong) + "...");
                } else {
                    isSubmit = true;
                    setProgressBar("");
                    Map<String, Object> param = new HashMap<>();
                    param.put("BRXM", patientName);
                    param.put("BRXB", sex);
                    // BRNL is left out entirely when the age box is empty rather than sent as an
                    // empty string.
                    if (!TextUtils.isEmpty(etPatientAge.getText())) {
                        param.put("BRNL", Util.objectTostring(etPatientAge.getText()));
                    }
                    param.put("BLMS", Util.objectTostring(etIllDesc.getText()));
                    param.put("ZYH", Util.objectTostring(etHospitalizationNum.getText()));
                    param.put("CWH", Util.objectTostring(etBedNum.getText()));
                    param.put("SSRQ", operationDate);
                    //期望签收日期，手术日期 + 订单期望签收日 - 订单原手术日期
                    if (ddbInfo.getYQRQ() != null && ddbInfo.getYQRQ().compareTo(BigInteger.ZERO) > 0 && ddbInfo.getSSRQ() != null && ddbInfo.getSSRQ().compareTo(BigInteger.ZERO) > 0) {
                        param.put("YQRQ", operationDate + ddbInfo.getYQRQ().subtract(ddbInfo.getSSRQ()).longValue());
                    } else if (ddb.getYQRQ() != null && ddb.getYQRQ().compareTo(BigInteger.ZERO) > 0 && ddb.getSSRQ() != null && ddb.getSSRQ().compareTo(BigInteger.ZERO) > 0) {
                        param.put("YQRQ", operationDate + ddb.getYQRQ().subtract(ddb.getSSRQ()).longValue());
                    }
                    // Maps the doctor list onto four slots, and unused slots are sent as 0 rather
                    // than omitted. For example, with two doctors, YSID is the first, FSYSBH1 is
                    // the second, and FSYSBH2 and FSYSBH3 are 0.
                    if (YHBList.size() > 0) {
                        param.put("YSID", YHBList.get(0).getGUID());
                        if (YHBList.size() >= 2) {
                            param.put("FSYSBH1", YHBList.get(1).getGUID());
                            if (YHBList.size() >= 3) {
                                param.put("FSYSBH2", YHBList.get(2).getGUID());
                                if (YHBList.size() >= 4) {
                                    param.put("FSYSBH3", YHBList.get(3).getGUID());
                                } else {
                                    param.put("FSYSBH3", 0);
                                }
                            } else {
                                param.put("FSYSBH2", 0);
                                param.put("FSYSBH3", 0);
                            }
                        } else {
                            param.put("FSYSBH1", 0);
                            param.put("FSYSBH2", 0);
                            param.put("FSYSBH3", 0);
                        }
                    }
                    // SSZL is sent only when non-empty, so clearing the assistant box leaves the
                    // key out of the request.
                    if (!TextUtils.isEmpty(operationAssistant)) {
                        param.put("SSZL", operationAssistant);
                    }
                    param.put("XSDB", saleRepresentativeID);
                    // XSZL is omitted when no sales assistant id was ever set; XSDB is always
                    // present because validation required it.
                    if (saleAssistantID != null) {
                        param.put("XSZL", saleAssistantID);
                    }
                    param.put("DDMS", Util.objectTostring(tvOrderRemark.getText()));
                    Map<String, Object> stringMap = new HashMap<>();
                    // The order id always comes from ddb, even when ddbFX supplies the displayed
                    // data.
                    stringMap.put("DDID", ddb.getGUID());
                    SSDDNet.modifyOrderPatientInfo(param, stringMap, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            if (!isActivityAlive) return;
                            if (isFromSHHS004) {
                                shouShuHuiShou();
                            } else if (isFromSHHS003){
                                if (isZiYouWuLiu) {
                                    setZiYouWuLiuData();
                                } else {
                                    setDiSanFangWuLiuData();
                                }
                            } else {
                                // Without either flag, RESULT_OK tells the caller that the order
                                // changed.
                                setResult(RESULT_OK);
                                finish();
                                isSubmit = false;
                                closeProgress();
                            }
                        }

                        @Override
                        public void onFailure(long code, String msg) {
                            super.onFailure(code, msg);
                            Log.e("modifyOrderInfo", code + "|" + msg);
                            if (!isActivityAlive) return;
                            isSubmit = false;
                            closeProgress();
                        }
                    });
                }
            }
        });
        etPatientName.setText(Util.objectTostring(ddbInfo.getBRXM()));
        // The raw code is kept as is, so resubmitting without touching the sex picker sends the
        // original BRXB value back.
        sex = ddbInfo.getBRXB();
        tvPatientSex.setText(Util.getSex(ddbInfo.getBRXB()));
        etPatientAge.setText(ddbInfo.getBRNL() == null ? "" : String.valueOf(ddbInfo.getBRNL()));
        etIllDesc.setText(Util.objectTostring(ddbInfo.getBLMS()));
        etHospitalizationNum.setText(Util.objectTostring(ddbInfo.getZYH()));
        etBedNum.setText(Util.objectTostring(ddbInfo.getCWH()));
        // A date is shown only for a non-zero SSRQ, matching the rule that operationDate 0 means
        // unset.
        if (ddbInfo.getSSRQ() != null && ddbInfo.getSSRQ().longValue() != 0) {
            String operationDate = Util.dateStringWithFormat(Util.objectTostring(ddbInfo.getSSRQ()), "yyyy-MM-dd");
            tvOperationDate.setText(operationDate);
        }
        tvSaleRepresentative.setText(Util.objectTostring(ddbInfo.getXSDBMC()));
        tvSaleAssistant.setText(Util.objectTostring(ddbInfo.getXSZLMC()));
        tvOrderRemark.setText(Util.objectTostring(ddbInfo.getDDMS()));
        // Joins the doctor names with ", ", and a null entry adds nothing. A doctor with an empty
        // name still produces a separator, so for example "A", "" and "B" become "A, , B".
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < YHBList.size(); i++) {
            YHB yhb = YHBList.get(i);
            if (yhb != null) {
                buffer.append(TextUtils.isEmpty(yhb.getYHXM()) ? "" : yhb.getYHXM());
                if (i < YHBList.size() - 1) {
                    buffer.append(", ");
                }
            }
        }
        tvDoctor.setText(buffer.toString());
        etOperationAssistant.setText(Util.objectTostring(ddbInfo.getSSZL()));
        // Mirrors the box into operationAssistant after each edit. An empty box also clears
        // operationAssistantList, so typing it empty forgets the picked objects as well.
        etOperationAssistant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                if (TextUtils.isEmpty(str)) {
                    operationAssistantList.clear();
                    operationAssistant = "";
                } else {
                    operationAssistant = str;
                }
            }
        });
    }

    /**
     * Every bound view is ignored while a submit chain runs. Each picker hides the keyboard first
     * and reports back through onActivityResult under its own request code.
     */
    @OnClick({R.id.item_patient_sex, R.id.item_sale_assistant, R.id.item_sale_representative, R.id.item_doctor, R.id.item_operation_date, R.id.iv_operation_assistant_anchor, R.id.item_order_remark, com.ixrirex.firstgrid_android.R.id.rootView})
    public void onViewClicked(View view) {
        if (isSubmit) {
            ToastUtil.showToast(getString(R.string.submit) + getString(R.string.zhengzaicaozuozhong) + "...");
            return;
        }
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.rootView:
                hideSoftInputWindow();
                break;
            case R.id.item_patient_sex:
                hideSoftInputWindow();
                //性别选择
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String nowDateStr = format.format(new Date());
                CustomSlicePicker picker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        if (time.equals(getString(R.string.man))) {
                            sex = "B";
                        } else {
                            sex = "G";
                        }
                        tvPatientSex.setText(time);
                    }
                }, "2010-01-01 00:00:00", nowDateStr); // 时间范围
                picker.showSpecificTime(false);
                picker.setIsLoop(false);
                picker.setTimeSlice(getString(R.string.man));
                ArrayList<String> strings = new ArrayList<>();
                strings.add(getString(R.string.man));
                strings.add(getString(R.string.female));
                picker.setTimeSliceYear(strings);
                // nowDateStr has no space, so the split returns the whole "yyyy-MM-dd" string.
                picker.show(nowDateStr.split(" ")[0]);
                break;
            case R.id.item_operation_date:
                hideSoftInputWindow();
                // The selectable range runs from today to 2099-01-01. The handler shows the date
                // as yyyy-MM-dd and stores the picker's raw millisecond value for submit.
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String nowDateStr2 = format2.format(new Date());
                CustomDatePicker picker2 = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(long time, String date) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Date date2 = new Date();
                        date2.setTime(time);
                        String date1 = format.format(date2);
                        tvOperationDate.setText(date1);
                        operationDate = time;
                    }
                }, nowDateStr2, "2099-01-01 00:00:00"); // 时间范围
                picker2.showSpecificTime(false);
                picker2.setIsLoop(true);
                picker2.show(nowDateStr2);
                break;
            // Opens the sales-person list with XSRYLX 0 under request code 6. JXSID is the
            // receiving dealer when ddbFX exists or ZXFX is "1", and otherwise the creating
            // dealer.
            case R.id.item_sale_assistant:
                hideSoftInputWindow();
                Intent intent = new Intent(GTYW014.this, SSDD004.class);
                if (ddbFX == null) {
                    //ZXFX为1时使用收货经销商ID，否则使用创建经销商ID
                    if (ddbInfo.getZXFX().equals("1")) {
                        intent.putExtra("JXSID", ddbInfo.getSHJXSID().toString());
                    } else {
                        intent.putExtra("JXSID", ddbInfo.getCJJXSID().toString());
                    }
                } else {
                    //使用当前收货经销商ID（SHJXSID）
                    intent.putExtra("JXSID", ddbInfo.getSHJXSID().toString());
                }
                intent.putExtra("GLJXSID", ddbInfo.getYYID().toString());
                intent.putExtra("XSRYLX", 0);
                intent.putExtra("PPID", ddbInfo.getPPID().toString());
                intent.putExtra("YWXID", ddbInfo.getYWXZFL().toString());
                intent.putExtra("hospital_name", ddbInfo.getYYMC());
                intent.putExtra("DDID", ddb.getGUID().toString());
                startActivityForResult(intent, 6);
                break;
            // Same as the assistant case, but XSRYLX 1 and request code 5 mark the sales
            // representative, which onActivityResult handles separately.
            case R.id.item_sale_representative:
                hideSoftInputWindow();
                Intent intent1 = new Intent(GTYW014.this, SSDD004.class);
                if (ddbFX == null) {
                    //ZXFX为1时使用收货经销商ID，否则使用创建经销商ID
                    if (ddbInfo.getZXFX().equals("1")) {
                        intent1.putExtra("JXSID", ddbInfo.getSHJXSID().toString());
                    } else {
                        intent1.putExtra("JXSID", ddbInfo.getCJJXSID().toString());
                    }
                } else {
                    //使用当前收货经销商ID（SHJXSID）
                    intent1.putExtra("JXSID", ddbInfo.getSHJXSID().toString());
                }
                intent1.putExtra("GLJXSID", ddbInfo.getYYID().toString());
                intent1.putExtra("XSRYLX", 1);
                intent1.putExtra("PPID", ddbInfo.getPPID().toString());
                intent1.putExtra("YWXID", ddbInfo.getYWXZFL().toString());
                intent1.putExtra("hospital_name", ddbInfo.getYYMC());
                intent1.putExtra("DDID", ddb.getGUID().toString());
                startActivityForResult(intent1, 5);
                break;
            // Sends the hospital and the GUIDs of the doctors already chosen so that the list can
            // show them as selected; the result comes back as request 12 and replaces YHBList.
            case R.id.item_doctor:
                hideSoftInputWindow();
                Intent intent2 = new Intent().setClass(this, SSDD006.class);
                intent2.putExtra("hospitalName", Util.objectTostring(ddbInfo.getYYMC()));
                intent2.putExtra("title", getString(R.string.chooseDoctor));
                intent2.putExtra("yiyuanID", ddbInfo.getYYID().toString());
                if (YHBList != null && YHBList.size() > 0) {
                    long[] objects = new long[YHBList.size()];
                    for (int i1 = 0; i1 < (YHBList.size() < objects.length ? YHBList.size() : objects.length); i1++) {
                        objects[i1] = YHBList.get(i1).getGUID();
                    }
                    intent2.putExtra("selectedList", objects);
                }
                if (ddbInfo.getZXFX().equals("1")) {
                    if (xsry != null && xsry.getYS() != null && xsry.getYS().size() != 0) {
                        long[] idobjects = new long[xsry.getYS().size()];
                        for (int i1 = 0; i1 < xsry.getYS().size(); i1++) {
                            idobjects[i1] = xsry.getYS().get(i1).getId();
                        }
                        intent2.putExtra("idList", idobjects);
                    }
                }
                startActivityForResult(intent2, 12);
                break;
            // The remark editor answers with result code 2, not RESULT_OK, under request code 1.
            case R.id.item_order_remark:
                hideSoftInputWindow();
                intent = new Intent().setClass(this, GTYW003.class);
                intent.putExtra("titleStr", getString(R.string.orderRemark));
                intent.putExtra("hint", getString(R.string.pleseInputRemarkContent));
                intent.putExtra("dataLiuYan", tvOrderRemark.getText().toString());
                intent.putExtra("isRemarkAndNeedQuickInput", true);
                intent.putExtra("DDLX",ddbInfo.getDDLX());
                startActivityForResult(intent, 1);
                break;
            // Before the picker opens, the picked objects are pruned to those whose name still
            // appears in the text, so names deleted by hand are not sent as selected. For example,
            // list [A, B] and text "A,C" leave the list as [A]. An empty text clears the list.
            case R.id.iv_operation_assistant_anchor:
                hideSoftInputWindow();
                if (operationAssistantList.size() > 0) {
                    if (Util.objectTostring(operationAssistant).length() > 0) {
                        ArrayList<YHB> list1 = new ArrayList();
                        String[] str = operationAssistant.split(",");
                        if (str != null && str.length > 0) {
                            for (String str2 : str) {
                                for (YHB yhb : operationAssistantList) {
                                    if (Util.objectTostring(str2).equals(Util.objectTostring(yhb.getYHXM()))) {
                                        list1.add(yhb);
                                        break;
                                    }
                                }
                            }
                        }
                        operationAssistantList.clear();
                        operationAssistantList.addAll(list1);
                    } else {
                        operationAssistantList.clear();
                    }
                }
                intent = new Intent(this, GTYW002.class);
                intent.putExtra("strTitleValue", getString(R.string.operation_assistant));
                intent.putExtra("isOneSelect", false);
                intent.putExtra("arrSelectData", operationAssistantList);
                startActivityForResult(intent, 13);
                break;
        }
    }

    /**
     * Each request code matches one picker from onViewClicked, and any other code or a cancelled
     * result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses result code 2 to match the remark editor's reply.
        if (requestCode == 1 && resultCode == 2) {
            String str = data.getStringExtra("data");
            tvOrderRemark.setText(str);
        } else if (requestCode == 5 && resultCode == RESULT_OK){//销售代表
            XSRY object = (XSRY) data.getExtras().getSerializable("data");
            if (object != null && object.getXSRYID() != null) {
                //选择之前和选择后不是同一个人才更新
                if (saleRepresentativeID == null || (!saleRepresentativeID.equals(object.getXSRYID()))) {
                    saleRepresentativeID = object.getXSRYID();
                    tvSaleRepresentative.setText(object.getXSRYNAME());
                }
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK){//销售助理
            XSRY object = (XSRY) data.getExtras().getSerializable("data");
            if (object != null && object.getXSRYID() != null) {
                saleAssistantID = object.getXSRYID();
                tvSaleAssistant.setText(object.getXSRYNAME());
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            // The list is replaced wholesale. An empty result clears the doctors, and submit then
            // refuses until at least one is chosen again.
            List<YHB> object = (List) (data.getExtras().getSerializable("data"));
            if (object == null || object.size() == 0) {
                YHBList.clear();
                tvDoctor.setText("");
            } else {
                YHBList.clear();
                YHBList.addAll(object);
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < YHBList.size(); i++) {
                    YHB yhb = YHBList.get(i);
                    if (yhb != null) {
                        buffer.append(TextUtils.isEmpty(yhb.getYHXM()) ? "" : yhb.getYHXM());
                        if (i < YHBList.size() - 1) {
                            buffer.append(", ");
                        }
                    }
                }
                tvDoctor.setText(buffer.toString());
            }
        } else if (requestCode == 13 && resultCode == RESULT_OK) {
            // An empty result removes from the text only the names that matched previously picked
            // objects, and keeps names typed by hand. For example, text "A,C" with list [A]
            // becomes "C" and an empty list. If nothing was picked before, the text is left
            // unchanged.
            List<YHB> object = (List) (data.getExtras().getSerializable("data"));
            if (object == null || object.size() == 0) {
                if (operationAssistantList.size() > 0) {
                    if (Util.objectTostring(operationAssistant).length() > 0) {
                        String[] str = operationAssistant.split(",");
                        if (str != null && str.length > 0) {
                            String temp = "";
                            for (String str2 : str) {
                                boolean b = false;
                                for (YHB yhb : operationAssistantList) {
                                    if (Util.objectTostring(str2).equals(Util.objectTostring(yhb.getYHXM()))) {
                                        b = true;
                                        break;
                                    }
                                }
                                if (b == false) {
                                    temp = temp.length() > 0 ? temp + "," + str2 : str2;
                                }
                            }
                            operationAssistant = temp;
                        }
                    }
                    operationAssistantList.clear();
                }
            } else {
                // Walks the current names in order. A name in both the old and new picks is kept
                // with the new object, a name only in the old picks is dropped as deselected, and
                // a name only in the new picks or in neither is kept. For example, text "A,C", old
                // [A] and new [B] drop A, keep C, then append B below, giving "C,B".
                String[] str = null;
                if (Util.objectTostring(operationAssistant).length() > 0) {
                    str = operationAssistant.split(",");
                }
                operationAssistant = "";
                ArrayList<YHB> list1 = new ArrayList();
                list1.addAll(operationAssistantList);
                operationAssistantList.clear();
                if (str != null && str.length > 0) {
                    for (String str2 : str) {
                        YHB yhb1 = null;
                        for (YHB yhb : list1) {
                            if (Util.objectTostring(str2).equals(Util.objectTostring(yhb.getYHXM()))) {
                                yhb1 = yhb;
                                break;
                            }
                        }
                        YHB yhb2 = null;
                        for (YHB yhb : object) {
                            if (Util.objectTostring(str2).equals(Util.objectTostring(yhb.getYHXM()))) {
                                yhb2 = yhb;
                                break;
                            }
                        }
                        if (yhb1 != null && yhb2 != null) {
                            operationAssistant = operationAssistant.length() > 0 ? operationAssistant + "," + str2 : str2;
                            operationAssistantList.add(yhb2);
                            list1.remove(yhb1);
                            object.remove(yhb2);
                        } else if (yhb1 != null && yhb2 == null) {
                            list1.remove(yhb1);
                        } else if (yhb1 == null && yhb2 != null) {
                            operationAssistant = operationAssistant.length() > 0 ? operationAssistant + "," + str2 : str2;
                            object.remove(yhb2);
                            operationAssistantList.add(yhb2);
                        } else {
                            operationAssistant = operationAssistant.length() > 0 ? operationAssistant + "," + str2 : str2;
                        }
                    }
                }
                // Picks not consumed by the walk are added to operationAssistantList, and their
                // names are appended to the text unless the check against list1 sets b.
                if (object.size() > 0) {
                    for (YHB yhb : object) {
                        boolean b = false;
                        if (list1.size() > 0) {
                            for (YHB yhb1 : list1) {
                                if (Util.objectTostring(yhb).equals(Util.objectTostring(yhb1.getYHXM()))) {
                                    b = true;
                                    break;
                                }
                            }
                        }
                        if (b == false) {
                            operationAssistant = operationAssistant.length() > 0 ? operationAssistant + "," + Util.objectTostring(yhb.getYHXM()) : Util.objectTostring(yhb.getYHXM());
                        }
                        operationAssistantList.add(yhb);
                    }
                }
            }
            // Setting the text fires the watcher, which stores the same string again; an empty
            // string also clears operationAssistantList.
            etOperationAssistant.setText(operationAssistant);
        }
    }

    /**
     * Reads the logistics data collected by the launching screen. The third-party fields are read
     * when isZiYouWuLiu is false, and the courier list and sender phone otherwise. The recipients
     * and note are read in both cases, with WLGSID defaulting to 0 and strings to "".
     */
    private void getWuLiuIntentValues() {
        isZiYouWuLiu = getIntent().getExtras().getBoolean("isZiYouWuLiu", false);
        listCRKMXB = new ArrayList<>();
        if (getIntent().hasExtra("CRKMXB")) {
            listCRKMXB = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("CRKMXB");
        }
        if (!isZiYouWuLiu) {
            EdWLDH = getIntent().getExtras().getString("EdWLDH", "");
            WLGSID = getIntent().getExtras().getLong("WLGSID", 0);
            EdJJFY = getIntent().getExtras().getString("EdJJFY", "");
            EdBXJE = getIntent().getExtras().getString("EdBXJE", "");
            EdBJJE = getIntent().getExtras().getString("EdBJJE", "");
            EdWLFY = getIntent().getExtras().getString("EdWLFY", "");
            WLZFY = getIntent().getExtras().getString("WLZFY", "");
            isArrivePay = getIntent().getExtras().getBoolean("isArrivePay", false);
            EdShouHuoRenPhone = getIntent().getExtras().getString("EdShouHuoRenPhone", "");
            DDDZ = getIntent().getExtras().getString("DDDZ", "");
        } else {
            arrSelectDataSongHuoren = (ArrayList<YHB>) getIntent().getExtras().getSerializable("arrSelectDataSongHuoren");
            EdSongHuoRenPhone = getIntent().getExtras().getString("EdSongHuoRenPhone", "");
            EdShouHuoRenPhone = getIntent().getExtras().getString("EdShouHuoRenPhone", "");
            DDDZ = getIntent().getExtras().getString("DDDZ", "");
        }
        arrSelectData = (List<YHB>) getIntent().getExtras().getSerializable("arrSelectData");
        LiuYan = getIntent().getExtras().getString("LiuYan", "");
    }

    //售后回收入库
    private void shouShuHuiShou() {
        // Must run first so that crkmxParram reflects the current listCRKMXB.
        setCRKMXBParam();
        WLDB wldb = new WLDB();
        wldb.setDJMC(getString(R.string.LogisticsOrder));
        wldb.setWLLX("1");//物流类型：0-第三方物流；1-自有物流
        wldb.setDDID(ddb.getGUID());
        wldb.setDDLX(ddb.getDDLX());
        // The sender is the logged-in user, whose id and phone number come from the stored
        // preferences.
        wldb.setSFLXR(new BigInteger(String.valueOf(PreferenceController.getPreferenceYHID())));
        wldb.setSFLXDH(PreferenceController.getPreferenceSJHM());
        wldb.setMDJXSID(ddb.getSHJXSID());
        //入库单
        CRKDB crkdb = new CRKDB();
        crkdb.setDDID(ddb.getGUID());
        // CKRK "1" is set the same way in all three stock-return requests.
        crkdb.setCKRK("1");
        crkdb.setDDLX(ddb.getDDLX());
        Map<String, Object> map = new HashMap<>();
        map.put("CRKDB", crkdb);
        map.put("CRKMXB", crkmxParram);
        map.put("WLDB", wldb);
        if (CZB != null) {
            map.put("CZB", CZB);
        }
        // On success, navigation goes straight to SHHS001 with no notification step; on failure,
        // the form is unlocked for another try.
        CRKNet.shuhouhuishou(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                pop2SpecialActivity(SHHS001.class);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                isSubmit = false;
                closeProgress();
            }
        });
    }

    //第三方物流
    public void setDiSanFangWuLiuData() {
        setCRKMXBParam();
        WLDB wldb = new WLDB();
        wldb.setDJMC(getString(R.string.LogisticsOrder));
        wldb.setWLLX("0");//物流类型：0-第三方物流；1-自有物流
        wldb.setDDID(ddb.getGUID());
        wldb.setDDLX(ddb.getDDLX());
        wldb.setWLDH(EdWLDH);//物流单号
        wldb.setWLGSID(WLGSID);//物流公司ID
        if (TextUtils.isEmpty(EdJJFY)) {
            wldb.setJJFY(new BigDecimal(0));
        } else {
            wldb.setJJFY(new BigDecimal(EdJJFY));
        }
        if (TextUtils.isEmpty(EdBXJE)) {
            wldb.setBFJE(new BigDecimal(0));
        } else {
            wldb.setBFJE(new BigDecimal(EdBXJE));
        }
        if (TextUtils.isEmpty(EdBJJE)) {
            wldb.setBJJE(new BigDecimal(0));
        } else {
            wldb.setBJJE(new BigDecimal(EdBJJE));
        }
        if (TextUtils.isEmpty(EdWLFY)) {
            wldb.setWLFY(new BigDecimal(0));
        } else {
            wldb.setWLFY(new BigDecimal(EdWLFY));
        }
        if (TextUtils.isEmpty(WLZFY)) {
            wldb.setWLZFY(new BigDecimal(0));
        } else {
            wldb.setWLZFY(new BigDecimal(WLZFY));
        }
        if (isArrivePay) {//0表示寄付，1表示到付
            wldb.setSFDF("1");
        } else {
            wldb.setSFDF("0");
        }
        wldb.setDDLXR(ddb.getSHLXRID());
        wldb.setDDLXRDH(TextUtils.isEmpty(EdShouHuoRenPhone) ? "" : EdShouHuoRenPhone);
        wldb.setDDDD(DDDZ);
        wldb.setMDJXSID(ddb.getSHJXSID());
        //入库单
        CRKDB crkdb = new CRKDB();
        crkdb.setDDID(ddb.getGUID());
        crkdb.setCKRK("1");
        crkdb.setDDLX(ddb.getDDLX());
        Map<String, Object> map = new HashMap<>();
        map.put("CRKDB", crkdb);
        map.put("CRKMXB", crkmxParram);
        map.put("WLDB", wldb);
        // A successful request continues to setXiaoXiTongZhi, which finishes the chain.
        CRKNet.shuhouhuishou(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                setXiaoXiTongZhi();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                isSubmit = false;
                closeProgress();
            }
        });
    }

    //自有物流
    public void setZiYouWuLiuData() {
        setCRKMXBParam();
        WLDB wldb = new WLDB();
        wldb.setDJMC(getString(R.string.LogisticsOrder));
        wldb.setWLLX("1");//物流类型：0-第三方物流；1-自有物流
        wldb.setDDID(ddb.getGUID());
        wldb.setDDLX(ddb.getDDLX());
        // Each courier in turn overwrites SFLXR, so the GUID of the last entry is the one sent. An
        // empty list leaves SFLXR unset.
        for (int i = 0; i < arrSelectDataSongHuoren.size(); i++) {
            YHB yhb = arrSelectDataSongHuoren.get(i);
            wldb.setSFLXR(new BigInteger(yhb.getGUID().toString()));
        }
        wldb.setSFLXDH(TextUtils.isEmpty(EdSongHuoRenPhone) ? "" : EdSongHuoRenPhone);
        wldb.setDDLXR(ddb.getSHLXRID());
        wldb.setDDLXRDH(!TextUtils.isEmpty(EdShouHuoRenPhone) ? EdShouHuoRenPhone : "");
        wldb.setDDDD(DDDZ);
        wldb.setMDJXSID(ddb.getSHJXSID());
        //入库单
        CRKDB crkdb = new CRKDB();
        crkdb.setDDID(ddb.getGUID());
        crkdb.setCKRK("1");
        crkdb.setDDLX(ddb.getDDLX());
        Map<String, Object> map = new HashMap<>();
        map.put("CRKDB", crkdb);
        map.put("CRKMXB", crkmxParram);
        map.put("WLDB", wldb);
        // Same flow as the third-party request: success moves on to the notification step, and
        // failure unlocks the form.
        CRKNet.shuhouhuishou(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                setXiaoXiTongZhi();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) return;
                isSubmit = false;
                closeProgress();
            }
        });
    }

    /**
     * Each source line gives up to two rows: the BCSYSL quantity with ZT "3" and the use
     * sterilization number, and the BCHSSL quantity with ZT "2" and the recycle sterilization
     * number. A negative quantity skips its row, while zero is kept. For example, BCSYSL 2 and
     * BCHSSL 0 produce rows (SL 2, ZT 3) and (SL 0, ZT 2). A null source yields an empty list.
     */
    private void setCRKMXBParam() {
        crkmxParram = new ArrayList<>();
        if (listCRKMXB == null) return;
        for (CRKMXB crkmxbTemp : listCRKMXB) {
            if (crkmxbTemp.getBCSYSL().intValue() >= 0) {
                CRKMXB crkmxb = new CRKMXB();
                crkmxb.setSPBH(crkmxbTemp.getSPBH());
                crkmxb.setSPPH(crkmxbTemp.getSPPH());
                // The quantity is converted through its string form into the Long that setSL
                // takes.
                crkmxb.setSL(Long.valueOf(String.valueOf(crkmxbTemp.getBCSYSL())));
                crkmxb.setZT("3");
                crkmxb.setSPID(crkmxbTemp.getSPID());
                crkmxb.setSPPHID(crkmxbTemp.getSPPHID());
                crkmxb.setSPLX(crkmxbTemp.getSPLX());
                crkmxb.setIs_sterilization(crkmxbTemp.getIs_sterilization());
                crkmxb.setSterilization_number(crkmxbTemp.getUse_sterilization_number());
                crkmxParram.add(crkmxb);
            }
            if (crkmxbTemp.getBCHSSL().intValue() >= 0) {
                CRKMXB crkmxb1 = new CRKMXB();
                crkmxb1.setSPBH(crkmxbTemp.getSPBH());
                crkmxb1.setSPPH(crkmxbTemp.getSPPH());
                crkmxb1.setSL(Long.valueOf(String.valueOf(crkmxbTemp.getBCHSSL())));
                crkmxb1.setZT("2");
                crkmxb1.setSPID(crkmxbTemp.getSPID());
                crkmxb1.setSPPHID(crkmxbTemp.getSPPHID());
                crkmxb1.setSPLX(crkmxbTemp.getSPLX());
                crkmxb1.setIs_sterilization(crkmxbTemp.getIs_sterilization());
                crkmxb1.setSterilization_number(crkmxbTemp.getRecycle_sterilization_number());
                crkmxParram.add(crkmxb1);
            }
        }
    }

    /**
     * Ends the SHHS003 chain. With recipients, one notification is created for this order, from
     * the current user, with the forwarded note and all recipient GUIDs, and SHHS001 is shown
     * whether it succeeds or fails. Without recipients, SHHS001 is shown at once.
     */
    public void setXiaoXiTongZhi() {
        if (!arrSelectData.isEmpty()){
            ArrayList arrID = new ArrayList();
            for (YHB yhb : arrSelectData) {
                arrID.add(yhb.getGUID());
            }
            TZMXB tzmxb = new TZMXB();
            tzmxb.setMKID(0L);
            tzmxb.setMKYWID(Long.parseLong("10024"));
            tzmxb.setMKYWDXID(ddb.getGUID().longValue());
            tzmxb.setTZR(PreferenceController.getPreferenceYHID());
            tzmxb.setTZNR(TextUtils.isEmpty(LiuYan) ? "" : LiuYan);
            tzmxb.setParam_BTZR(arrID);
            Map<String, Object> map = new HashMap<>();
            map.put("TZMXB", tzmxb);
            TZNet.tongZhiMingXiChuangJianWithParams(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (!isActivityAlive) return;
                    pop2SpecialActivity(SHHS001.class);
                }
                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                    if (!isActivityAlive) return;
                    // A failed notification does not stop the flow, because the stock return
                    // already succeeded; the form is still unlocked before leaving.
                    pop2SpecialActivity(SHHS001.class);
                    isSubmit = false;
                    closeProgress();
                }
            });
        } else {
            pop2SpecialActivity(SHHS001.class);
            isSubmit = false;
            closeProgress();
        }
    }
}
