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
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomDatePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 新建手术订单: the surgery order form. Distributor, hospital, business line, brand, product type
 * and receiving address are picked in the A-Z picker (ZBBHCK002), the remark and message in GTYW003,
 * dates in the date picker; patient details are typed in. The nav button submits the order (SSDDNet.chooseCreateOrder) and
 * the caller is told with RESULT_OK and "tag" true.
 */
public class SSDD002 extends BaseActivity {

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_REMARK = 2;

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

    private String distributorId;
    private String hospitalId;
    private String tradeId;
    private String brandId;
    private String productTypeId;
    private BHCGreceiveMode001.ZZJGWLDZB receiveAddress;
    private long operationDate;
    private long deliverTime;
    private int remarkTag;
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd002);
        ButterKnife.bind(this);
        isActivityAlive = true;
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
        switch (view.getId()) {
            case R.id.rl_distribution:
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
            case R.id.rl_receive:
                intent = pickIntent("rl_receive");
                intent.putExtra("JXSID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.rl_order_mark:
            case R.id.rl_sign_msg:
                remarkTag = view.getId();
                intent = new Intent(this, GTYW003.class);
                intent.putExtra("dataLiuYan", view.getId() == R.id.rl_order_mark ? tvOrderMark.getText().toString() : tvSignMsg.getText().toString());
                startActivityForResult(intent, REQUEST_REMARK);
                break;
            case R.id.rl_operation_date:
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
                final String[] sexes = {"男", "女"};
                new AlertDialog.Builder(this).setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        etSex.setText(sexes[which]);
                    }
                }).show();
                break;
            case R.id.rl_sick_name:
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

    private Intent pickIntent(String tag) {
        Intent intent = new Intent(this, ZBBHCK002.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    private void pick(String tag) {
        startActivityForResult(pickIntent(tag), REQUEST_PICK);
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
                target.setText(new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp)));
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
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_REMARK && resultCode == 2) {
            (remarkTag == R.id.rl_order_mark ? tvOrderMark : tvSignMsg).setText(data.getStringExtra("data"));
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            onPicked(data);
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
        if ("rl_distribution".equals(tag)) {
            distributorId = id;
            tvDistribution.setText(name);
            hospitalId = null;
            tvHospital.setText("");
            clearFromTrade();
        } else if ("rl_hospital".equals(tag)) {
            hospitalId = id;
            tvHospital.setText(name);
            clearFromTrade();
        } else if ("rl_trade".equals(tag)) {
            tradeId = id;
            tvTrade.setText(name);
            brandId = null;
            tvBrand.setText("");
            productTypeId = null;
            tvProductType.setText("");
        } else if ("rl_SSDDbrand".equals(tag)) {
            brandId = id;
            tvBrand.setText(name);
            productTypeId = null;
            tvProductType.setText("");
        } else if ("rl_product_type".equals(tag)) {
            productTypeId = id;
            tvProductType.setText(name);
        } else if ("rl_receive".equals(tag)) {
            receiveAddress = (BHCGreceiveMode001.ZZJGWLDZB) data.getSerializableExtra("data");
            tvName.setText(name);
            if (receiveAddress != null) {
                tvReceiver.setText(receiveAddress.getLXR());
                tvPhone.setText(receiveAddress.getLXDH());
                tvAddress.setText(receiveAddress.getDZ());
            }
        }
    }

    private void clearFromTrade() {
        tradeId = null;
        tvTrade.setText("");
        brandId = null;
        tvBrand.setText("");
        productTypeId = null;
        tvProductType.setText("");
    }

    private void submit() {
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
                ToastUtil.showToast(msg);
            }
        });
    }

    private Map<String, Object> createOrderParams() {
        DDB ddb = new DDB();
        ddb.DDLX = "2";
        ddb.SHJXSID = new BigInteger(distributorId);
        ddb.YYID = new BigInteger(hospitalId);
        ddb.YWXZFL = new BigInteger(tradeId);
        ddb.PPID = new BigInteger(brandId);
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
        if (receiveAddress != null) {
            ddb.SHDZID = receiveAddress.getGUID();
            ddb.SHLXRID = receiveAddress.getLXRID();
            ddb.SHLXR = receiveAddress.getLXR();
            ddb.SHLXRDH = receiveAddress.getLXDH();
            ddb.SHDZ = receiveAddress.getDZ() + "\n" + receiveAddress.getCKMC();
            ddb.RKCKID = receiveAddress.getGLCKID();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("DDB", ddb);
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
        private String BRXB;
        private String BRNL;
        private String ZYH;
        private String CWH;
        /** 关联订单号 */
        private String GLDDH;
        /** 收货地址、联系人、电话、仓库 */
        private BigInteger SHDZID;
        private BigInteger SHLXRID;
        private String SHLXR;
        private String SHLXRDH;
        private String SHDZ;
        private BigInteger RKCKID;
    }
}
