/*
 * Filter screen that receives order-search criteria as intent extras, shows them, lets the user
 * edit them and returns them to the caller as a result. onCreate builds the parallel code and
 * label lists, getIntentValues copies the incoming extras into fields, and initUI renders them.
 * onViewClicked then handles each tap: it opens pickers, clears fields or starts a supplier
 * lookup. On confirm it reads the text views and fields back into a result intent. The date
 * pickers write millisecond values into the date fields, and judeMentData keeps each start date
 * from falling after its end date.
 */
package com.ixrirex.firstgrid.activity.hzcx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class HZCX003 extends BaseActivity {
    FrameLayout btnClearGhf, btnClearXdrqStart, btnClearXdrqEnd, btnClearSsrqStart, btnClearSsrqEnd;
    ClearWithOutSearchEditText etWlh;
    TextView tvGhf, tvOrderType, tvXdrqStart, tvXdrqEnd, tvSsrqStart, tvSsrqEnd;
    /**
     * Seeded from the "DDID" extra, but on confirm it is re-read from etWlh, so the edit text is
     * what counts.
     */
    private String DDID = null; // 物流号
    /**
     * Holds an order-type code from the intent at first; onViewClicked overwrites it with the
     * displayed label text before mapping that label back to a code.
     */
    private String DDLX = null; // 订单类型
    /**
     * Index i of both lists describes the same order type, and its label sits at DDLXNameALL index
     * i + 1, because label index 0 is the "all" entry.
     */
    private ArrayList<String> DDLXALL, HTLXALL; // 订单类型代码、合同类型代码
    private String CJJXSID = null; // 供货方编号
    private String CJJXSIDMC = null; // 供货方名称
    /**
     * The four date fields hold either an incoming extra or String.valueOf of a picker's
     * millisecond time; an empty string or null means no bound, and confirm then leaves the extra
     * out.
     */
    private String QSSJ = null; // 下单日期，开始日期
    private String JSSJ = null; // 下单日期，结束日期
    private String SSQSSJ = null; // 送达日期，开始日期
    private String SSJSSJ = null; // 送达日期，结束日期
    private ArrayList<String> DDLXNameALL; // 订单类型(标题数据)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzcx003);
        ButterKnife.bind(this);
        // The code lists must stay in the same order as the labels added below from index 1, or
        // the index arithmetic in initUI and onViewClicked selects the wrong code.
        DDLXALL = new ArrayList<>();
        DDLXALL.addAll(Arrays.asList("1", "2", "9", "C"));
        HTLXALL = new ArrayList<>();
        HTLXALL.addAll(Arrays.asList("1", "2", "5", "0"));
        DDLXNameALL = new ArrayList<>();
        DDLXNameALL.add(getString(R.string.qbwz)); // 全部物资
        DDLXNameALL.add(getString(R.string.ckfh_bhdd));
        DDLXNameALL.add(getString(R.string.ckfh_ssdd));
        DDLXNameALL.add(getString(R.string.send_square));
        DDLXNameALL.add(getString(R.string.distribution_square));
        // Extras are read before initUI because initUI renders from these fields.
        getIntentValues(getIntent());
        initUI();
    }

    /**
     * 获取传值
     */
    private void getIntentValues(Intent data) {
        // Each getStringExtra returns null when the caller did not send that key, which the later
        // TextUtils.isEmpty checks treat the same as "".
        DDLX = data.getStringExtra("DDLX"); // 订单类型
        DDID = data.getStringExtra("DDID"); // 物流号
        CJJXSID = data.getStringExtra("CJJXSID"); // 供货方编号
        CJJXSIDMC = data.getStringExtra("CJJXSIDMC"); // 供货方名称
        QSSJ = data.getStringExtra("QSSJ"); // 下单日期（开始日期）
        JSSJ = data.getStringExtra("JSSJ"); // 下单日期（结束日期）
        SSQSSJ = data.getStringExtra("SSQSSJ"); // 送达日期（开始日期）
        SSJSSJ = data.getStringExtra("SSJSSJ"); // 送达日期（结束日期）
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // 设置物流号
        etWlh.setText(Util.objectTostring(DDID));
        // Clearing resets the field too, although confirm reads etWlh again anyway.
        etWlh.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                DDID = "";
                etWlh.setText("");
            }
        });

        // 设置订单类型
        if (!TextUtils.isEmpty(DDLX)) {
            // Maps the incoming code to its label, e.g. DDLX "9" is at index 2, so label index 3
            // is shown. An unknown code matches nothing and leaves the text view unchanged.
            for (int i = 0; i < DDLXALL.size(); i++) {
                if (DDLXALL.get(i).equals(DDLX)) {
                    tvOrderType.setText(DDLXNameALL.get(i + 1));
                    break;
                }
            }
        }else {
            tvOrderType.setText(DDLXNameALL.get(0));
        }

        // 设置供货方
        tvGhf.setText(TextUtils.isEmpty(CJJXSID) ? "" : Util.objectTostring(CJJXSIDMC));
        btnClearGhf.setVisibility((TextUtils.isEmpty(CJJXSID) || TextUtils.isEmpty(CJJXSIDMC)) ? View.GONE : View.VISIBLE);

        // 设置下单日期(开始)
        tvXdrqStart.setText(TextUtils.isEmpty(QSSJ) ? getString(R.string.pleaseChooseStartDate) : Util.dateStringWithFormat(Util.objectTostring(QSSJ), "yyyy-MM-dd"));
        btnClearXdrqStart.setVisibility(TextUtils.isEmpty(QSSJ) ? View.GONE : View.VISIBLE);

        // 设置下单日期(结束)
        tvXdrqEnd.setText(TextUtils.isEmpty(JSSJ) ? getString(R.string.pleaseChooseEndDate) : Util.dateStringWithFormat(Util.objectTostring(JSSJ), "yyyy-MM-dd"));
        btnClearXdrqEnd.setVisibility(TextUtils.isEmpty(JSSJ) ? View.GONE : View.VISIBLE);

        // 设置送达日期(开始)
        tvSsrqStart.setText(TextUtils.isEmpty(SSQSSJ) ? getString(R.string.pleaseChooseStartDate) : Util.dateStringWithFormat(Util.objectTostring(SSQSSJ), "yyyy-MM-dd"));
        btnClearSsrqStart.setVisibility(TextUtils.isEmpty(SSQSSJ) ? View.GONE : View.VISIBLE);

        // 设置送达日期(结束)
        tvSsrqEnd.setText(TextUtils.isEmpty(SSJSSJ) ? getString(R.string.pleaseChooseEndDate) : Util.dateStringWithFormat(Util.objectTostring(SSJSSJ), "yyyy-MM-dd"));
        btnClearSsrqEnd.setVisibility(TextUtils.isEmpty(SSJSSJ) ? View.GONE : View.VISIBLE);
    }

    /**
     * Every click first hides the soft keyboard and then dispatches on the view id. The bar
     * buttons come from a second R class.
     */
    @OnClick({com.ixrirex.firstgrid_android.R.id.btn_left, com.ixrirex.firstgrid_android.R.id.btn_right, R.id.ll_order_type, R.id.ll_ghf, R.id.ll_xdrq_start, R.id.ll_xdrq_end,
            R.id.ll_ssrq_start, R.id.ll_ssrq_end, R.id.btn_clear_ghf, R.id.btn_clear_xdrq_start,
            R.id.btn_clear_xdrq_end, R.id.btn_clear_ssrq_start, R.id.btn_clear_ssrq_end})
    public void onViewClicked(View view) {
        hideSoftInputWindow();
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                finish();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_right:
                Intent intent = new Intent();
                // The result carries only non-empty criteria, so the caller treats an absent key
                // as "no filter".
                DDID = etWlh.getText().toString();
                if (!TextUtils.isEmpty(DDID)) {
                    intent.putExtra("DDID", DDID);
                }
                // The code is recovered from the displayed label. For example, label index 2 gives
                // DDLXALL.get(1) = "2", sent as a one-element string list. Index 0 ("all") sends
                // no DDLX. A label that matches nothing also sends none.
                DDLX = tvOrderType.getText().toString();
                if (!TextUtils.isEmpty(DDLX)) {
                    for (int i = 0; i < DDLXNameALL.size(); i++) {
                        if (DDLX.equals(DDLXNameALL.get(i))) {
                            // 如果选择的数据，不是[全部物资]时
                            if (i > 0) {
                                ArrayList<String> ddlx = new ArrayList<>();
                                ddlx.add(DDLXALL.get(i - 1));
                                intent.putStringArrayListExtra("DDLX", ddlx);
                            }
                            break;
                        }
                    }
                }
                // Id and name are sent together, keyed on the id alone.
                if (!TextUtils.isEmpty(CJJXSID)) {
                    intent.putExtra("CJJXSID", CJJXSID);
                    intent.putExtra("CJJXSIDMC", CJJXSIDMC);
                }
                if (!TextUtils.isEmpty(QSSJ)) {
                    intent.putExtra("QSSJ", QSSJ);
                }
                if (!TextUtils.isEmpty(JSSJ)) {
                    intent.putExtra("JSSJ", JSSJ);
                }
                if (!TextUtils.isEmpty(SSQSSJ)) {
                    intent.putExtra("SSQSSJ", SSQSSJ);
                }
                if (!TextUtils.isEmpty(SSJSSJ)) {
                    intent.putExtra("SSJSSJ", SSJSSJ);
                }
                // RESULT_OK is returned whenever confirm is pressed, even if no criteria were set.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_order_type:
                showOrderType();
                break;
            case R.id.ll_ghf: // 供货方
                // Supplier lookup is filtered by contract type derived from the selected order
                // type, using the same label index as on confirm.
                intent = new Intent();
                intent.setClass(HZCX003.this, ZBBHCK002.class);
                intent.putExtra("tag", "rl_cx_ghf");
                StringBuffer contract_type = new StringBuffer();
                DDLX = tvOrderType.getText().toString();
                if (!TextUtils.isEmpty(DDLX)) {
                    for (int i = 0; i < DDLXNameALL.size(); i++) {
                        if (DDLX.equals(DDLXNameALL.get(i))) {
                            // 如果选择的数据，不是[全部物资]时
                            if (i > 0) {
                                // A specific type sends one contract code, e.g. label index 4
                                // gives HTLXALL.get(3) = "0".
                                contract_type.append(HTLXALL.get(i - 1));
                            } else {
                                // The "all" label joins every contract code with underscores,
                                // giving "1_2_5_0". If the label matches nothing, an empty string
                                // is sent.
                                for (int j = 0; j < HTLXALL.size(); j++) {
                                    contract_type.append(HTLXALL.get(j));
                                    if (j != HTLXALL.size() - 1) {
                                        contract_type.append("_");
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                intent.putExtra("contract_type", contract_type.toString());
                intent.putExtra("authorize_organization_id", PreferenceController.getPreferenceZZJGID() + "");
                intent.putExtra("delete", true);
                // Request code 1025 must match the check in onActivityResult.
                startActivityForResult(intent, 1025);
                break;
            case R.id.ll_xdrq_start: // 下单日期 - 开始时间
                chooseXDRQStartTime();
                break;
            case R.id.ll_xdrq_end: // 下单日期 - 结束时间
                chooseXDRQEndTime();
                break;
            case R.id.ll_ssrq_start: // 送达日期 - 开始日期
                chooseSSRQStartTime();
                break;
            case R.id.ll_ssrq_end: // 送达日期 - 结束日期
                chooseSSRQEndTime();
                break;
            case R.id.btn_clear_ghf:
                // Clearing sets "" rather than null; both read as empty on confirm and in the
                // pickers.
                CJJXSID = "";
                CJJXSIDMC = "";
                tvGhf.setText("");
                btnClearGhf.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_xdrq_start:
                QSSJ = "";
                tvXdrqStart.setText(getString(R.string.pleaseChooseStartDate));
                btnClearXdrqStart.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_xdrq_end:
                JSSJ = "";
                tvXdrqEnd.setText(getString(R.string.pleaseChooseEndDate));
                btnClearXdrqEnd.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_ssrq_start:
                SSQSSJ = "";
                tvSsrqStart.setText(getString(R.string.pleaseChooseStartDate));
                btnClearSsrqStart.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_ssrq_end:
                SSJSSJ = "";
                tvSsrqEnd.setText(getString(R.string.pleaseChooseEndDate));
                btnClearSsrqEnd.setVisibility(View.GONE);
                break;
        }
    }

    private CustomSlicePicker customSlicePicker;

    /**
     * 选择订单类型
     **/

    private void showOrderType() {
        // The picker receives the same date bounds as the date pickers, but the list it offers is
        // DDLXNameALL.
        String minDate = "2010-01-01 00:00:00";
        // sdf is an instance field initialised at construction, so it is ready here even though it
        // is declared further down. Its pattern has no space, so maxDate.split(" ")[0] below is
        // the whole string.
        String maxDate = sdf.format(new Date());

        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                Log.e("OrderType", time);
                // The chosen label itself becomes the stored selection; onViewClicked maps it back
                // to a code by exact text match.
                tvOrderType.setText(time);
            }
        }, minDate, maxDate);
        customSlicePicker.showSpecificTime(false); //不显示时和分
        customSlicePicker.setIsLoop(false); //不允许循环滚动
        customSlicePicker.setTimeSlice(DDLXNameALL.get(0));
        customSlicePicker.setTimeSliceYear(DDLXNameALL);
        customSlicePicker.show(maxDate.split(" ")[0]);
    }

    /**
     * Each picker slot is shared by order-date and delivery-date pickers; every open replaces the
     * previous instance.
     */
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * 下单日期 - 开始时间
     **/
    private void chooseXDRQStartTime() {
        String minDate = "2010-01-01 00:00:00";
        String maxDate = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String datetime) {
                Log.e("XDRQ Start：", time + ", " + datetime);
                // Comparison happens only when an end date is set, because otherwise tvXdrqEnd
                // holds the prompt text, which the parser cannot read. A rejected start leaves the
                // previous selection in place.
                if (!StringUtils.isEmpty(JSSJ)) {
                    if (judeMentData(datetime.split(" ")[0], tvXdrqEnd.getText().toString())) {
                        ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                // The field stores the picker's millisecond time while the view shows the
                // yyyy-MM-dd part, and judeMentData relies on that view text format.
                QSSJ = String.valueOf(time);
                tvXdrqStart.setText(datetime.split(" ")[0]);
                btnClearXdrqStart.setVisibility(View.VISIBLE);
            }
        }, minDate, maxDate, false);
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);//不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);//允许循环滚动
        CustomKshbbPickerStart.show(maxDate.split(" ")[0]);
    }

    /**
     * 下单日期 - 结束时间
     **/
    private void chooseXDRQEndTime() {
        String minDate = "2010-01-01 00:00:00";
        String maxDate = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String datetime) {
                Log.e("XDRQ End：", time + ", " + datetime);
                // Mirrors the start picker with the arguments swapped: the existing start view
                // text against the newly picked end date.
                if (!StringUtils.isEmpty(QSSJ)) {
                    if (judeMentData(tvXdrqStart.getText().toString(), datetime.split(" ")[0])) {
                        ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                JSSJ = String.valueOf(time);
                tvXdrqEnd.setText(datetime.split(" ")[0]);
                btnClearXdrqEnd.setVisibility(View.VISIBLE);
            }
        }, minDate, maxDate.split(" ")[0], true);
        CustomKshbbPickerEnd.showSpecificTime(false);//不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);//允许循环滚动
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(maxDate.split(" ")[0]);
    }

    /**
     * 送达日期 - 开始时间
     **/
    private void chooseSSRQStartTime() {
        String minDate = "2010-01-01 00:00:00";
        String maxDate = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String datetime) {
                Log.e("SSRQ Start：", time + ", " + datetime);
                // Same guard as the order-date start picker, applied to the delivery-date pair.
                if (!StringUtils.isEmpty(SSJSSJ)) {
                    if (judeMentData(datetime.split(" ")[0], tvSsrqEnd.getText().toString())) {
                        ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                SSQSSJ = String.valueOf(time);
                tvSsrqStart.setText(datetime.split(" ")[0]);
                btnClearSsrqStart.setVisibility(View.VISIBLE);
            }
        }, minDate, maxDate, false);
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);//不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);//允许循环滚动
        CustomKshbbPickerStart.show(maxDate.split(" ")[0]);
    }

    /**
     * 送达日期 - 结束时间
     **/
    private void chooseSSRQEndTime() {
        String minDate = "2010-01-01 00:00:00";
        String maxDate = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String datetime) {
                Log.e("SSRQ End：", time + ", " + datetime);
                // The delivery end is rejected only when the existing start is strictly later;
                // equal dates are accepted.
                if (!StringUtils.isEmpty(SSQSSJ)) {
                    if (judeMentData(tvSsrqStart.getText().toString(), datetime.split(" ")[0])) {
                        ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                SSJSSJ = String.valueOf(time);
                tvSsrqEnd.setText(datetime.split(" ")[0]);
                btnClearSsrqEnd.setVisibility(View.VISIBLE);
            }
        }, minDate, maxDate.split(" ")[0], true);
        CustomKshbbPickerEnd.showSpecificTime(false);//不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);//允许循环滚动
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(maxDate.split(" ")[0]);
    }

    /**
     * 判断开始时间是否大于结束时间
     */
    private boolean judeMentData(String startTime, String endTime) {
        Log.e("judeMentData", startTime + " - " + endTime);
        if (Integer.parseInt(startTime.split("-")[0]) > Integer.parseInt(endTime.split("-")[0])) {
            return true;
        }
        if (Integer.parseInt(startTime.split("-")[0]) < Integer.parseInt(endTime.split("-")[0])) {
            return false;
        }
        //年相等，则比较月份
        if (Integer.parseInt(startTime.split("-")[1]) > Integer.parseInt(endTime.split("-")[1])) {
            return true;
        }
        if (Integer.parseInt(startTime.split("-")[1]) < Integer.parseInt(endTime.split("-")[1])) {
            return false;
        }
        //月份相等，则比较日期
        if (Integer.parseInt(startTime.split("-")[2]) > Integer.parseInt(endTime.split("-")[2])) {
            return true;
        }
        if (Integer.parseInt(startTime.split("-")[2]) < Integer.parseInt(endTime.split("-")[2])) {
            return false;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful supplier lookup updates the fields, and the "id" and "name" extras
        // overwrite both, possibly with null. The clear button is hidden unless both are
        // non-empty.
        if (requestCode == 1025 && resultCode == Activity.RESULT_OK) {
            CJJXSID = data.getStringExtra("id");
            CJJXSIDMC = data.getStringExtra("name");
            tvGhf.setText(Util.objectTostring(CJJXSIDMC));
            btnClearGhf.setVisibility((TextUtils.isEmpty(CJJXSID) || TextUtils.isEmpty(CJJXSIDMC)) ? View.GONE : View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
