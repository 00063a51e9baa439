/*
 * Collects the fields of a new surgery order on one screen and sends them in a single request.
 * Each selection row opens a child screen for a result, and onActivityResult routes each reply by
 * request code into id fields, lists and row texts; all ZBBHCK002 picks share one code and are
 * told apart by the tag returned with them. Distributor, hospital, business line, brand and
 * product type form a chain: each row needs the earlier links, and onPicked clears the later links
 * when an earlier one changes. A product type pick reloads the operation name, part and route
 * maps. submit checks the required links and createOrderParams turns the stored state into the
 * DDB, SP and TZ parts, while network callbacks touch the screen only while isActivityAlive is
 * true.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.MixtureGood;
import com.ixrirex.firstgrid.model.SSDD006Model002;
import com.ixrirex.firstgrid.model.SSDDbuweiMode001;
import com.ixrirex.firstgrid.model.SSDDoperationNameMode001;
import com.ixrirex.firstgrid.model.SSDDruluMode001;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.Goods;
import com.ixrirex.firstgrid.model.tablemodel.SSBWB;
import com.ixrirex.firstgrid.model.tablemodel.SSLXB;
import com.ixrirex.firstgrid.model.tablemodel.SSRLB;
import com.ixrirex.firstgrid.model.tablemodel.XSRY;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.AnotherOperation;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 新建手术订单: the surgery order form. Distributor, hospital, business line, brand, product type
 * and receiving address are picked in the A-Z picker (ZBBHCK002), the remark and message in GTYW003,
 * dates in the date picker; patient details are typed in. The operation name, part and route of the
 * product type are picked as ZYDD002 picks them, the templates in SSDD007, the representative and
 * assistant in SSDD004, the doctors in SSDD006, whom to @ in GTYW002 and the goods in SSDD005; the
 * goods are saved as a template in AnotherOperation. The nav button submits the order
 * (SSDDNet.chooseCreateOrder) and the caller is told with RESULT_OK and "tag" true.
 */
public class SSDD002 extends BaseActivity {

    /**
     * Request codes for the child screens, which onActivityResult dispatches on. Every ZBBHCK002
     * pick uses REQUEST_PICK, so onPicked relies on the returned tag to tell them apart.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_REMARK = 2;
    private static final int REQUEST_AT_WHO = 3;
    private static final int REQUEST_GOODS = 4;
    private static final int REQUEST_REPRESENT = 5;
    private static final int REQUEST_ASSISTANT = 6;
    /**
     * These values only need to differ from the other request codes here.
     */
    private static final int REQUEST_DOCTOR = 12;
    private static final int REQUEST_TEMPLATE = 13;

    /**
     * ButterKnife.bind in onCreate fills these views; they are null before that call.
     */
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.rl_sale)
    RelativeLayout rlSale;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.rl_distribution)
    RelativeLayout rlDistribution;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.rl_trade)
    RelativeLayout rlTrade;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.rl_product_type)
    RelativeLayout rlProductType;
    @BindView(R.id.tv_operation_name)
    TextView tvOperationName;
    @BindView(R.id.rl_operation_name)
    RelativeLayout rlOperationName;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_operation_model)
    TextView tvOperationModel;
    @BindView(R.id.rl_operation_model)
    RelativeLayout rlOperationModel;
    @BindView(R.id.tv_operation_part)
    TextView tvOperationPart;
    @BindView(R.id.rl_operation_part)
    RelativeLayout rlOperationPart;
    @BindView(R.id.tv_inside)
    TextView tvInside;
    @BindView(R.id.rl_inside)
    RelativeLayout rlInside;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_operation_date)
    RelativeLayout rlOperationDate;
    @BindView(R.id.et_operation_recycle_days)
    EditText etOperationRecycleDays;
    @BindView(R.id.rl_operation_recycle_days)
    RelativeLayout rlOperationRecycle_days;
    @BindView(R.id.tv_operation_recycle_end_date)
    TextView tvOperationRecycleEndDate;
    @BindView(R.id.rl_operation_recycle_end_date)
    RelativeLayout rlOperationRecycleEndDate;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.rl_receiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_receive)
    RelativeLayout rlReceive;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_represent)
    TextView tvRepresent;
    @BindView(R.id.rl_represent)
    RelativeLayout rlRepresent;
    @BindView(R.id.tv_assistant)
    TextView tvAssistant;
    @BindView(R.id.rl_assistant)
    RelativeLayout rlAssistant;
    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;
    @BindView(R.id.rl_deliver_time)
    RelativeLayout rlDeliverTime;
    @BindView(R.id.tv_order_mark)
    TextView tvOrderMark;
    @BindView(R.id.rl_order_mark)
    RelativeLayout rlOrderMark;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.rl_add_doctor)
    RelativeLayout rlAddDoctor;
    @BindView(R.id.et_sick_name)
    EditText etSickName;
    @BindView(R.id.rl_sick_name)
    RelativeLayout rlSickName;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.et_sick_age)
    EditText etSickAge;
    @BindView(R.id.rl_sick_age)
    RelativeLayout rlSickAge;
    @BindView(R.id.tv_hospital_number)
    EditText tvHospitalNumber;
    @BindView(R.id.rl_hospital_number)
    RelativeLayout rlHospitalNumber;
    @BindView(R.id.et_bed_number)
    EditText etBedNumber;
    @BindView(R.id.rl_bed_number)
    RelativeLayout rlBedNumber;
    @BindView(R.id.at_whom)
    TextView atWhom;
    @BindView(R.id.tv_at_who)
    TextView tvAtWho;
    @BindView(R.id.rl_at_who)
    RelativeLayout rlAtWho;
    @BindView(R.id.tv_sign_msg)
    TextView tvSignMsg;
    @BindView(R.id.rl_sign_msg)
    RelativeLayout rlSignMsg;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_add_good)
    LinearLayout llAddGood;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.tv_kind_good)
    TextView tvKindGood;
    @BindView(R.id.bt_load_good)
    FGButton btLoadGood;
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_save_model)
    LinearLayout llSaveModel;
    @BindView(R.id.ll_content_doctor)
    LinearLayout llContentDoctor;
    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_under_below)
    TextView tv_under_below;
    @BindView(R.id.rl_sync_tool_order)
    RelativeLayout rlSyncToolOrder;
    @BindView(R.id.iv_sync_tool_order)
    ImageView iv_sync_tool_order;
    @BindView(R.id.rl_tool_dealer)
    RelativeLayout rl_tool_dealer;
    @BindView(R.id.tv_tool_dealer)
    TextView tv_tool_dealer;
    @BindView(R.id.rl_sanitize_begin_below)
    RelativeLayout rl_sanitize_begin_below;
    @BindView(R.id.tv_sanitize_begin_below)
    TextView tvSanitizeBegin;
    @BindView(R.id.rl_sanitize_end_below)
    RelativeLayout rl_sanitize_end_below;
    @BindView(R.id.tv_sanitize_end_below)
    TextView tvSanitizeEnd;
    @BindView(R.id.et_relation_order)
    EditText etRelationOrder;

    /**
     * Chain ids as returned by ZBBHCK002, null until picked. createOrderParams parses the first
     * four with new BigInteger, so by then they must hold decimal integer text.
     */
    private String distributorId;
    private String hospitalId;
    private String tradeId;
    private String brandId;
    private String productTypeId;
    /**
     * Null until a receiving address is picked; the order's receiving fields are left null in that
     * case.
     */
    private BHCGreceiveMode001.ZZJGWLDZB receiveAddress;
    /**
     * Milliseconds from the date picker. The value stays 0 until the row is picked, and 0 is then
     * sent as SSRQ or DHRQ.
     */
    private long operationDate;
    private long deliverTime;
    /**
     * View id of the remark row last opened. The GTYW003 result carries no row id, so this decides
     * which text view it fills.
     */
    private int remarkTag;
    /**
     * Network callbacks may arrive after onDestroy. They check this flag first and skip all screen
     * work when it is false.
     */
    private boolean isActivityAlive = false;
    /** name -> id of the product type's operation names, parts and routes */
    private Map<String, BigInteger> operationNames = new LinkedHashMap<>();
    /**
     * LinkedHashMap keeps the order the server returned, so the first key is the first entry
     * loaded. A repeated name keeps its first position but takes the later id.
     */
    private Map<String, BigInteger> operationParts = new LinkedHashMap<>();
    private Map<String, BigInteger> operationRoutes = new LinkedHashMap<>();
    /**
     * Template ids stored as strings. They are sent back to SSDD007 as selectedList and parsed to
     * BigInteger on submit.
     */
    private ArrayList<String> templateIds = new ArrayList<>();
    /**
     * Null until a person is picked, and sent as null in that case.
     */
    private BigInteger representId;
    private BigInteger assistantId;
    /**
     * Replaced whole by each SSDD006 result. All GUIDs are offered back as the current selection,
     * but only the first reaches the order.
     */
    private List<YHB> doctorList = new ArrayList<>();
    /**
     * Declared as an ArrayList so it can go into an Intent as a Serializable. It holds the users
     * named in the TZ notice.
     */
    private ArrayList<YHB> atWhoList = new ArrayList<>();
    /**
     * Holds only goods with a non-zero quantity, filtered when SSDD005 returns.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd002);
        ButterKnife.bind(this);
        isActivityAlive = true;
        // The back button closes the screen without setting a result. The right button runs
        // submit.
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so callbacks arriving during destruction already see the
        // screen as gone.
        isActivityAlive = false;
        super.onDestroy();
    }

    @OnClick({R.id.rl_sale, R.id.rl_distribution, R.id.rl_hospital, R.id.rl_trade, R.id.rl_brand, R.id.rl_product_type,
            R.id.rl_operation_name, R.id.rl_operation_model, R.id.rl_operation_part, R.id.rl_inside, R.id.rl_operation_date,
            R.id.rl_receive, R.id.rl_represent, R.id.rl_assistant, R.id.rl_deliver_time, R.id.rl_order_mark, R.id.rl_add_doctor,
            R.id.rl_sick_name, R.id.rl_sex, R.id.rl_sick_age, R.id.rl_hospital_number, R.id.rl_bed_number, R.id.rl_at_who,
            R.id.rl_sign_msg, R.id.bt_load_good, R.id.bt_add_good, R.id.ll_save_model, R.id.rl_sync_tool_order,
            R.id.rl_tool_dealer, R.id.rl_sanitize_begin_below, R.id.rl_sanitize_end_below})
    public void onClick(View view) {
        Intent intent;
        // Chain rows refuse to open until the link before them is chosen, then pass every earlier
        // id to the picker.
        switch (view.getId()) {
            case R.id.rl_distribution:
                // The distributor has no prerequisite; it starts the chain.
                pick("rl_distribution");
                break;
            case R.id.rl_hospital:
                if (StringUtils.isEmpty(distributorId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChoose));
                    return;
                }
                intent = pickIntent("rl_hospital");
                intent.putExtra("jingxiaoshangID", distributorId);
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.rl_trade:
                if (StringUtils.isEmpty(hospitalId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChoose));
                    return;
                }
                intent = pickIntent("rl_trade");
                intent.putExtra("jingxiaoshangID", distributorId);
                intent.putExtra("yiyuanID", hospitalId);
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.rl_brand:
                if (StringUtils.isEmpty(tradeId)) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
                    return;
                }
                intent = pickIntent("rl_SSDDbrand");
                intent.putExtra("jingxiaoshangID", distributorId);
                intent.putExtra("yiyuanID", hospitalId);
                intent.putExtra("tradeID", tradeId);
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.rl_product_type:
                if (StringUtils.isEmpty(brandId)) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
                    return;
                }
                intent = pickIntent("rl_product_type");
                intent.putExtra("jingxiaoshangID", distributorId);
                intent.putExtra("yiyuanID", hospitalId);
                intent.putExtra("tradeID", tradeId);
                intent.putExtra("brandID", brandId);
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.rl_operation_name:
                // These three rows work only after a product type pick has filled their maps.
                // Otherwise pickSlice shows a toast.
                pickSlice(tvOperationName, operationNames);
                break;
            case R.id.rl_operation_part:
                pickSlice(tvOperationPart, operationParts);
                break;
            case R.id.rl_inside:
                pickSlice(tvInside, operationRoutes);
                break;
            case R.id.rl_operation_model:
            // The template row and the load-goods button open the same screen with the same
            // extras. Both results arrive under REQUEST_TEMPLATE and replace templateIds.
            case R.id.bt_load_good:
                if (StringUtils.isEmpty(productTypeId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseProductType));
                    return;
                }
                intent = new Intent(this, SSDD007.class);
                intent.putExtra("title", getString(R.string.operationTemplate));
                intent.putExtra("authorize_organization_id", distributorId);
                intent.putExtra("yiyuanID", hospitalId);
                intent.putExtra("tradeID", tradeId);
                intent.putExtra("brandID", brandId);
                intent.putExtra("typeID", productTypeId);
                intent.putExtra("brandName", tvBrand.getText().toString());
                intent.putExtra("productTypeName", tvProductType.getText().toString());
                intent.putExtra("selectedList", templateIds);
                startActivityForResult(intent, REQUEST_TEMPLATE);
                break;
            case R.id.rl_represent:
            case R.id.rl_assistant:
                if (StringUtils.isEmpty(brandId)) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
                    return;
                }
                // XSRYLX 1 lists the sales representatives, 0 the assistants (as GTYW014 asks SSDD004)
                intent = new Intent(this, SSDD004.class);
                intent.putExtra("JXSID", distributorId);
                intent.putExtra("GLJXSID", hospitalId);
                intent.putExtra("XSRYLX", view.getId() == R.id.rl_represent ? 1 : 0);
                intent.putExtra("PPID", brandId);
                intent.putExtra("YWXID", tradeId);
                intent.putExtra("hospital_name", tvHospital.getText().toString());
                // Both rows share this screen. The request code, not the result, tells
                // onActivityResult which field the chosen person fills.
                startActivityForResult(intent, view.getId() == R.id.rl_represent ? REQUEST_REPRESENT : REQUEST_ASSISTANT);
                break;
            case R.id.rl_add_doctor:
                if (StringUtils.isEmpty(hospitalId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseHospital));
                    return;
                }
                intent = new Intent(this, SSDD006.class);
                intent.putExtra("hospitalName", tvHospital.getText().toString());
                intent.putExtra("title", getString(R.string.chooseDoctor));
                intent.putExtra("yiyuanID", hospitalId);
                // The chosen doctors' GUIDs go along as a long array only when at least one is
                // chosen; with none, the extra is left out.
                if (doctorList.size() > 0) {
                    long[] selected = new long[doctorList.size()];
                    for (int i = 0; i < selected.length; i++) {
                        selected[i] = doctorList.get(i).getGUID();
                    }
                    intent.putExtra("selectedList", selected);
                }
                startActivityForResult(intent, REQUEST_DOCTOR);
                break;
            case R.id.rl_at_who:
                if (StringUtils.isEmpty(hospitalId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseHospital));
                    return;
                }
                intent = new Intent(this, GTYW002.class);
                intent.putExtra("isOnlyBengongsi", false);
                intent.putExtra("isOneSelect", false);
                // The current @ selection goes along, and the hospital id is sent under
                // numJingxiaoshangID.
                intent.putExtra("arrSelectData", atWhoList);
                intent.putExtra("strGongyingShang", tvHospital.getText().toString());
                intent.putExtra("strJigou", getString(R.string.hospital));
                intent.putExtra("strTitleValue", getString(R.string.chooseAtSelect));
                intent.putExtra("numJingxiaoshangID", hospitalId);
                startActivityForResult(intent, REQUEST_AT_WHO);
                break;
            case R.id.bt_add_good:
                if (StringUtils.isEmpty(brandId)) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
                    return;
                }
                intent = new Intent(this, SSDD005.class);
                // goodList goes in a Bundle under data. The distributor id is sent twice, as
                // jingxiaoshangID and as authorize_organization_id, and the hospital id as
                // authorized_organization_id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", goodList);
                intent.putExtras(bundle);
                intent.putExtra("tradeId", tradeId);
                intent.putExtra("brandID", brandId);
                intent.putExtra("tradeName", tvTrade.getText().toString());
                intent.putExtra("brandName", tvBrand.getText().toString());
                intent.putExtra("jingxiaoshangID", distributorId);
                intent.putExtra("authorize_organization_id", distributorId);
                intent.putExtra("authorized_organization_id", hospitalId);
                startActivityForResult(intent, REQUEST_GOODS);
                break;
            case R.id.ll_save_model:
                if (StringUtils.isEmpty(productTypeId)) {
                    ToastUtil.showToast(getString(R.string.pleaseChooseProductType));
                    return;
                }
                // the goods saved as a template of the business line and product type
                ArrayList<MixtureGood> mixtureGoods = new ArrayList<>();
                // Each GoodItem is copied into a Goods and wrapped with its count. An empty
                // goodList still opens the screen, with an empty list.
                for (GoodItem goodItem : goodList) {
                    Goods good = new Goods();
                    good.setId(goodItem.getId());
                    good.setNo(goodItem.getNo());
                    good.setName(goodItem.getName());
                    good.setDesc(goodItem.getDesc());
                    MixtureGood mixtureGood = new MixtureGood();
                    mixtureGood.setGood(good);
                    mixtureGood.setConut(goodItem.getNumber());
                    mixtureGoods.add(mixtureGood);
                }
                intent = new Intent(this, AnotherOperation.class);
                intent.putExtra("data", mixtureGoods);
                intent.putExtra("SSYWXID", tradeId);
                intent.putExtra("SSSSLXID", productTypeId);
                intent.putExtra("SSJXSID", distributorId);
                // Started without a result, so saving a template leaves this form unchanged.
                startActivity(intent);
                break;
            case R.id.rl_receive:
                intent = pickIntent("rl_receive");
                // The address list is requested with the signed-in user's organization id from
                // preferences, not with the picked distributor.
                intent.putExtra("JXSID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.rl_order_mark:
            case R.id.rl_sign_msg:
                // Both remark rows share REQUEST_REMARK. The remembered id decides where the reply
                // goes, and the row's current text is sent as dataLiuYan.
                remarkTag = view.getId();
                intent = new Intent(this, GTYW003.class);
                intent.putExtra("dataLiuYan", view.getId() == R.id.rl_order_mark ? tvOrderMark.getText().toString() : tvSignMsg.getText().toString());
                startActivityForResult(intent, REQUEST_REMARK);
                break;
            case R.id.rl_operation_date:
                // Operation and sanitize dates take a day only; the delivery time also takes hour
                // and minute.
                pickDate(tvDate, false);
                break;
            case R.id.rl_deliver_time:
                pickDate(tvDeliverTime, true);
                break;
            case R.id.rl_sanitize_begin_below:
                pickDate(tvSanitizeBegin, false);
                break;
            case R.id.rl_sanitize_end_below:
                pickDate(tvSanitizeEnd, false);
                break;
            case R.id.rl_sex:
                // The chosen label itself is what createOrderParams later sends as BRXB.
                final String[] sexes = {"男", "女"};
                new AlertDialog.Builder(this).setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        etSex.setText(sexes[which]);
                    }
                }).show();
                break;
            case R.id.rl_sick_name:
                // These rows only move focus into their text fields; the typed values are read at
                // submit.
                etSickName.requestFocus();
                break;
            case R.id.rl_sick_age:
                etSickAge.requestFocus();
                break;
            case R.id.rl_hospital_number:
                tvHospitalNumber.requestFocus();
                break;
            case R.id.rl_bed_number:
                etBedNumber.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Every ZBBHCK002 pick is built here. onPicked reads the same tag back, together with id and
     * name.
     */
    private Intent pickIntent(String tag) {
        Intent intent = new Intent(this, ZBBHCK002.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    private void pick(String tag) {
        startActivityForResult(pickIntent(tag), REQUEST_PICK);
    }

    /**
     * One of the product type's operation names, parts or routes in the slice picker, as ZYDD002
     * picks them; the row shows the one picked.
     */
    private void pickSlice(final TextView target, Map<String, BigInteger> choices) {
        // An empty map means no product type was picked, its request has not answered yet, or it
        // returned no entries. In each case the toast asks for a product type.
        if (choices.isEmpty()) {
            ToastUtil.showToast(getString(R.string.pleaseChooseProductType));
            return;
        }
        final String currentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        CustomSlicePicker picker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String picked) {
                // Only the name is shown. createOrderParams maps it back to its id through the
                // same map.
                target.setText(picked);
            }
        }, "2010-01-01 00:00:00", currentDateTime);
        picker.showSpecificTime(false);
        picker.setIsLoop(false);
        // The map's keys become the picker's list and the first key its starting value.
        // LinkedHashMap order makes that key the first entry loaded.
        picker.setTimeSlice(choices.keySet().iterator().next());
        picker.setTimeSliceYear(new ArrayList<>(choices.keySet()));
        picker.show(currentDateTime);
    }

    /**
     * The operation names, parts and routes of the chosen product type; each row starts on the
     * first one, as in ZYDD002.
     */
    private void loadOperationChoices() {
        // Old choices are dropped first, so a name left from the previous product type cannot be
        // sent with the new one.
        operationNames.clear();
        operationParts.clear();
        operationRoutes.clear();
        tvOperationName.setText("");
        tvOperationPart.setText("");
        tvInside.setText("");
        // The three requests run independently and may answer in any order. Each fills only its
        // own map and row.
        SSDDNet.operationName(null, productTypeId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SSDDoperationNameMode001 mode = (SSDDoperationNameMode001) data;
                // A destroyed screen or an empty answer leaves the map empty and the row blank.
                if (!isActivityAlive || mode == null || mode.getSSLXB().getSSMCB() == null) {
                    return;
                }
                for (SSLXB.SSMCB ssmcb : mode.getSSLXB().getSSMCB()) {
                    operationNames.put(ssmcb.getSSMC(), ssmcb.getGUID());
                }
                showFirst(tvOperationName, operationNames);
            }
        });
        // The part and route requests share this body, {SSLXB: {GUID: productTypeId}}. The name
        // request passes null params and gives productTypeId as its own argument.
        Map<String, Object> sslxb = new HashMap<>();
        sslxb.put("GUID", productTypeId);
        Map<String, Object> params = new HashMap<>();
        params.put("SSLXB", sslxb);
        SSDDNet.operationPart(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<SSBWB> parts = ((SSDDbuweiMode001) data).getSSBWB();
                if (!isActivityAlive || parts == null) {
                    return;
                }
                for (SSBWB part : parts) {
                    operationParts.put(part.getBWMC(), part.getGUID());
                }
                showFirst(tvOperationPart, operationParts);
            }
        });
        SSDDNet.operationRuLu(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<SSRLB> routes = ((SSDDruluMode001) data).getSSRLZDB();
                if (!isActivityAlive || routes == null) {
                    return;
                }
                for (SSRLB route : routes) {
                    operationRoutes.put(route.getRLMC(), route.getGUID());
                }
                showFirst(tvInside, operationRoutes);
            }
        });
    }

    private void showFirst(TextView target, Map<String, BigInteger> choices) {
        // With no entries, the row stays as loadOperationChoices cleared it.
        if (!choices.isEmpty()) {
            target.setText(choices.keySet().iterator().next());
        }
    }

    /**
     * Date (and for the delivery time, hour and minute) from today on; the chosen time is kept in
     * milliseconds for the order.
     */
    private void pickDate(final TextView target, final boolean withTime) {
        final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker picker = new CustomDatePicker(this, "yyyy-MM-dd", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(long timestamp, String timeStr) {
                // The text shows the date, plus hour and minute when withTime is set. The stored
                // timestamp keeps the full value the picker returned.
                target.setText(new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp)));
                // Only the operation date and delivery time are kept as numbers. The sanitize rows
                // keep just their text, which createOrderParams does not read.
                if (target == tvDate) {
                    operationDate = timestamp;
                } else if (target == tvDeliverTime) {
                    deliverTime = timestamp;
                }
            }
        }, now, "2099-01-01 00:00");
        picker.showSpecificTime(withTime);
        picker.setIsLoop(true);
        picker.show(now);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, whatever its code.
        if (data == null) {
            return;
        }
        // GTYW003 answers with result code 2 rather than RESULT_OK (-1). This check must therefore
        // come before the RESULT_OK gate below, or remarks would be dropped.
        if (requestCode == REQUEST_REMARK && resultCode == 2) {
            (remarkTag == R.id.rl_order_mark ? tvOrderMark : tvSignMsg).setText(data.getStringExtra("data"));
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each branch replaces the earlier value instead of merging with it.
        if (requestCode == REQUEST_PICK) {
            onPicked(data);
        } else if (requestCode == REQUEST_TEMPLATE) {
            List<SSDD006Model002.Templets> templets = (List<SSDD006Model002.Templets>) data.getSerializableExtra("data");
            templateIds.clear();
            StringBuilder names = new StringBuilder();
            for (SSDD006Model002.Templets templet : templets) {
                // Names are joined with commas, so templates A and B show as A,B. Ids are stored
                // as text in the same order.
                names.append(names.length() == 0 ? "" : ",").append(templet.getTemplet_name());
                templateIds.add(String.valueOf(templet.getTemplet_id()));
            }
            tvOperationModel.setText(names);
        } else if (requestCode == REQUEST_REPRESENT || requestCode == REQUEST_ASSISTANT) {
            // One handler fills either the representative or the assistant, decided by the request
            // code that started the screen.
            XSRY person = (XSRY) data.getSerializableExtra("data");
            if (requestCode == REQUEST_REPRESENT) {
                representId = person.getXSRYID();
                tvRepresent.setText(person.getXSRYNAME());
            } else {
                assistantId = person.getXSRYID();
                tvAssistant.setText(person.getXSRYNAME());
            }
        } else if (requestCode == REQUEST_DOCTOR) {
            List<YHB> doctors = (List<YHB>) data.getSerializableExtra("data");
            // A null list becomes an empty one, so later loops and the isEmpty check in
            // createOrderParams still work.
            doctorList = doctors == null ? new ArrayList<YHB>() : doctors;
            StringBuilder names = new StringBuilder();
            for (YHB doctor : doctorList) {
                names.append(names.length() == 0 ? "" : ",").append(doctor.getYHXM());
            }
            tvDoctor.setText(names);
        } else if (requestCode == REQUEST_AT_WHO) {
            // The returned list replaces the selection and is offered again as arrSelectData on
            // the next open.
            atWhoList = (ArrayList<YHB>) data.getSerializableExtra("data");
            StringBuilder names = new StringBuilder();
            for (YHB user : atWhoList) {
                // Each name gets its own @ with no separator, so users X and Y show as @X@Y.
                names.append("@").append(user.getYHXM());
            }
            tvAtWho.setText(names);
        } else if (requestCode == REQUEST_GOODS) {
            // as BHCG002 keeps them: the goods with a quantity, counted in kinds and pieces
            goodList.clear();
            int pieces = 0;
            // Zero-quantity goods are dropped. For example, quantities 2, 0 and 3 keep two goods
            // and 5 pieces, shown as 2, the kind label, 5, then the piece label.
            for (GoodItem good : (ArrayList<GoodItem>) data.getSerializableExtra("data")) {
                if (good.getNumber() != 0) {
                    goodList.add(good);
                    pieces += good.getNumber();
                }
            }
            tvKindGood.setText(goodList.size() + getString(R.string.kindOfGood) + pieces + getString(R.string.piece));
        }
    }

    /**
     * A pick from ZBBHCK002. A new pick clears what depended on the old one (hospital after a new
     * distributor, and so on down to the product type).
     */
    private void onPicked(Intent data) {
        String tag = data.getStringExtra("tag");
        String id = data.getStringExtra("id");
        String name = data.getStringExtra("name");
        // Each branch sets the picked link and resets whatever depended on it.
        if ("rl_distribution".equals(tag)) {
            distributorId = id;
            tvDistribution.setText(name);
            // A new distributor clears the hospital and everything from the business line down.
            hospitalId = null;
            tvHospital.setText("");
            clearFromTrade();
        } else if ("rl_hospital".equals(tag)) {
            hospitalId = id;
            tvHospital.setText(name);
            clearFromTrade();
            // Doctors and @ users were chosen within the old hospital, so they are dropped with
            // it.
            doctorList = new ArrayList<>();
            tvDoctor.setText("");
            atWhoList = new ArrayList<>();
            tvAtWho.setText("");
        } else if ("rl_trade_line".equals(tag)) {
            tradeId = id;
            tvTrade.setText(name);
            brandId = null;
            tvBrand.setText("");
            productTypeId = null;
            tvProductType.setText("");
        } else if ("rl_Brand_line".equals(tag)) {
            brandId = id;
            tvBrand.setText(name);
            productTypeId = null;
            tvProductType.setText("");
        } else if ("rl_product_type".equals(tag)) {
            productTypeId = id;
            tvProductType.setText(name);
            // Templates were chosen for the old product type and are cleared; the operation maps
            // are reloaded for the new one.
            templateIds.clear();
            tvOperationModel.setText("");
            loadOperationChoices();
        } else if ("rl_receive".equals(tag)) {
            // The name is shown even when no address object came back. In that case the contact,
            // phone and address rows keep their earlier text.
            receiveAddress = (BHCGreceiveMode001.ZZJGWLDZB) data.getSerializableExtra("data");
            tvName.setText(name);
            if (receiveAddress != null) {
                tvReceiver.setText(receiveAddress.getLXR());
                tvPhone.setText(receiveAddress.getLXDH());
                tvAddress.setText(receiveAddress.getDZ());
            }
        }
    }

    /**
     * Shared by the distributor and hospital branches, because the business line, brand and
     * product type depend on both.
     */
    private void clearFromTrade() {
        tradeId = null;
        tvTrade.setText("");
        brandId = null;
        tvBrand.setText("");
        productTypeId = null;
        tvProductType.setText("");
    }

    private void submit() {
        // Only the chain up to the brand is required. The product type, dates, operation fields,
        // people and goods may be missing and go out as null, 0 or empty.
        if (StringUtils.isEmpty(distributorId) || StringUtils.isEmpty(hospitalId)) {
            ToastUtil.showToast(getString(R.string.pleaseChoose));
            return;
        }
        if (StringUtils.isEmpty(tradeId)) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
            return;
        }
        if (StringUtils.isEmpty(brandId)) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
            return;
        }
        // The progress bar is closed in both callbacks, but only while the screen is alive.
        setProgressBar("");
        SSDDNet.chooseCreateOrder(createOrderParams(), null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(getString(R.string.orderSubmitSuccess));
                Intent intent = new Intent();
                // The caller receives RESULT_OK with tag true, and this screen closes.
                intent.putExtra("tag", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                // On failure the form stays open with its data and shows the server's message.
                ToastUtil.showToast(msg);
            }
        });
    }

    private Map<String, Object> createOrderParams() {
        // DDLX is always the string 2 from this screen.
        DDB ddb = new DDB();
        ddb.DDLX = "2";
        // These four parses require decimal digit strings; submit has already ensured they are not
        // empty.
        ddb.SHJXSID = new BigInteger(distributorId);
        ddb.YYID = new BigInteger(hospitalId);
        ddb.YWXZFL = new BigInteger(tradeId);
        ddb.PPID = new BigInteger(brandId);
        // The product type id stays text, and an empty id becomes null.
        ddb.SSLXID = StringUtils.isEmpty(productTypeId) ? null : productTypeId;
        ddb.SSRQ = BigInteger.valueOf(operationDate);
        ddb.DHRQ = BigInteger.valueOf(deliverTime);
        ddb.DDMS = tvOrderMark.getText().toString();
        ddb.BRXM = etSickName.getText().toString();
        ddb.BRXB = etSex.getText().toString();
        ddb.BRNL = etSickAge.getText().toString();
        ddb.ZYH = tvHospitalNumber.getText().toString();
        ddb.CWH = etBedNumber.getText().toString();
        ddb.GLDDH = etRelationOrder.getText().toString();
        ddb.SSMC = tvOperationName.getText().toString();
        // The ids come from looking up the shown names in the loaded maps. An empty row, or a name
        // not in its map, gives null.
        ddb.SSMCID = operationNames.get(ddb.SSMC);
        ddb.BW = operationParts.get(tvOperationPart.getText().toString());
        ddb.RL = operationRoutes.get(tvInside.getText().toString());
        // All template ids go to DDMBGLB in order. The first also becomes SSMBID, which is null
        // when no template was chosen.
        ddb.DDMBGLB = new ArrayList<>();
        for (String templateId : templateIds) {
            ddb.DDMBGLB.add(new BigInteger(templateId));
        }
        ddb.SSMBID = ddb.DDMBGLB.isEmpty() ? null : ddb.DDMBGLB.get(0);
        ddb.XSDB = representId;
        ddb.XSZL = assistantId;
        // the first doctor is the order's, as in ZYDD002
        ddb.YSID = doctorList.isEmpty() ? null : BigInteger.valueOf(doctorList.get(0).getGUID());
        if (receiveAddress != null) {
            ddb.SHDZID = receiveAddress.getGUID();
            ddb.SHLXRID = receiveAddress.getLXRID();
            ddb.SHLXR = receiveAddress.getLXR();
            ddb.SHLXRDH = receiveAddress.getLXDH();
            // SHDZ puts the address and the warehouse name on two lines.
            ddb.SHDZ = receiveAddress.getDZ() + "\n" + receiveAddress.getCKMC();
            ddb.RKCKID = receiveAddress.getGLCKID();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("DDB", ddb);
        // Each good is sent as its id and quantity, both converted to strings.
        List<BHCG002.SP> spList = new ArrayList<>();
        for (GoodItem goodItem : goodList) {
            BHCG002.SP sp = new BHCG002.SP();
            sp.setGUID("" + goodItem.getId());
            sp.setSL("" + goodItem.getNumber());
            spList.add(sp);
        }
        params.put("SP", spList);
        BHCG002.TZ tz = new BHCG002.TZ();
        // The notice carries the @ users' GUIDs as strings, with the sign message as its text. An
        // empty user list is still sent.
        ArrayList<String> btzr = new ArrayList<>();
        for (YHB user : atWhoList) {
            btzr.add("" + user.getGUID());
        }
        tz.setBTZR(btzr);
        tz.setTZNR(tvSignMsg.getText().toString());
        params.put("TZ", tz);
        return params;
    }

    /**
     * Order head sent under "DDB".
     */
    public static class DDB {
        /** 订单类型 */
        private String DDLX;
        /** 配送商 */
        private BigInteger SHJXSID;
        /** 医院 */
        private BigInteger YYID;
        /** 业务线 */
        private BigInteger YWXZFL;
        /** 品牌 */
        private BigInteger PPID;
        /** 产品类型 */
        private String SSLXID;
        /** 手术日期 */
        private BigInteger SSRQ;
        /** 到货日期 */
        private BigInteger DHRQ;
        /** 订单备注 */
        private String DDMS;
        /** 病人姓名、性别、年龄、住院号、床位号 */
        private String BRXM;
        /**
         * Patient fields go out as the raw typed or picked text, so the age is never parsed.
         */
        private String BRXB;
        private String BRNL;
        private String ZYH;
        private String CWH;
        /** 关联订单号 */
        private String GLDDH;
        /** 手术名称、部位、入路 */
        private String SSMC;
        /**
         * Null when the matching row is empty or its name is not in the loaded map.
         */
        private BigInteger SSMCID;
        private BigInteger BW;
        private BigInteger RL;
        /** 手术模板 */
        private BigInteger SSMBID;
        /**
         * Every chosen template id; SSMBID repeats the first one.
         */
        private List<BigInteger> DDMBGLB;
        /** 销售代表、销售助理、医生 */
        private BigInteger XSDB;
        private BigInteger XSZL;
        private BigInteger YSID;
        /** 收货地址、联系人、电话、仓库 */
        private BigInteger SHDZID;
        /**
         * These receiving fields are set only when an address was picked; otherwise they stay
         * null.
         */
        private BigInteger SHLXRID;
        private String SHLXR;
        private String SHLXRDH;
        private String SHDZ;
        /**
         * Taken from the address's GLCKID.
         */
        private BigInteger RKCKID;
    }
}
