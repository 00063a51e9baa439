/*
 * Edits a set of query filters for another screen and returns them as an activity result. onCreate
 * builds three parallel lookup lists, getIntentValues copies the caller's current filters into
 * fields, and initUI mirrors those fields into the bound views, showing each clear button only
 * when its value is set. Clicks, date-picker callbacks and the partner lookup result from
 * ZBBHCK002 all update the same fields, and the confirm button packs those fields into a result
 * Intent, leaving out anything empty. Each field and its view text must stay in step, because the
 * date-order checks read the visible start or end text while the result reads the fields.
 */
package com.ixrirex.firstgrid.activity.kpcx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Filter state lives in plain String fields where null and "" both mean unset, since the decisions
 * below go through isEmpty checks rather than null checks.
 */
public class KPCX002 extends BaseActivity {

    /**
     * Initial value for etWlh only; on confirm the box text is read back, so edits in the box win
     * over this field.
     */
    private String DDID = null;
    /**
     * Arrives as one code from DDLXALL, but on confirm and on the partner lookup it is overwritten
     * with the displayed type name before being mapped back to a code.
     */
    private String DDLX = null;
    /**
     * Kept paired with CJJXSIDMC: both are set from the caller or from the 1025 result and are
     * cleared together.
     */
    private String CJJXSID = null;
    private String CJJXSIDMC = null;
    /**
     * Three start/end pairs for the xdrq, ssrq and kprq ranges; caller values are shown through
     * Util.dateStringWithFormat, while picks made here are stored as String.valueOf of the
     * picker's long time, and that stored form is what the result carries.
     */
    private String QSSJ = null;
    private String JSSJ = null;
    private String SSQSSJ = null;
    private String SSJSSJ = null;
    private String KPQSSJ = null;
    private String KPJSSJ = null;
    /**
     * Read from the caller and returned only when isFPHM is true; otherwise it stays null and is
     * never sent back.
     */
    private String FPHM = null;
    /**
     * Switches the kprq and fph rows on or off and decides whether FPHM is read and returned;
     * defaults to false when the caller does not pass it.
     */
    private boolean isFPHM = false;

    /**
     * Type codes where index i pairs with DDLXNameALL index i + 1, because name index 0 is the
     * no-filter entry with no code.
     */
    private ArrayList<String> DDLXALL;
    /**
     * Contract type codes parallel to DDLXALL, so the same name index minus one selects the code
     * sent to the partner lookup.
     */
    private ArrayList<String> HTLXALL;

    /**
     * Replaced with a new picker each time a date row is tapped; the start and end fields are
     * shared by all three date ranges.
     */
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;
    private CustomSlicePicker customSlicePicker;
    /**
     * Five display names for four codes; the first entry means no type filter.
     */
    private ArrayList<String> DDLXNameALL;
    /**
     * The pattern has no time part, so now.split(" ")[0] in the pickers always yields the whole
     * formatted string.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.et_wlh)
    ClearWithOutSearchEditText etWlh;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_ghf)
    TextView tvGhf;
    @BindView(R.id.btn_clear_ghf)
    FrameLayout btnClearGhf;
    @BindView(R.id.tv_xdrq_start)
    TextView tvXdrqStart;
    @BindView(R.id.btn_clear_xdrq_start)
    FrameLayout btnClearXdrqStart;
    @BindView(R.id.tv_xdrq_end)
    TextView tvXdrqEnd;
    @BindView(R.id.btn_clear_xdrq_end)
    FrameLayout btnClearXdrqEnd;
    @BindView(R.id.tv_ssrq_start)
    TextView tvSsrqStart;
    @BindView(R.id.btn_clear_ssrq_start)
    FrameLayout btnClearSsrqStart;
    @BindView(R.id.tv_ssrq_end)
    TextView tvSsrqEnd;
    @BindView(R.id.btn_clear_ssrq_end)
    FrameLayout btnClearSsrqEnd;
    @BindView(R.id.tv_kprq_start)
    TextView tvKprqStart;
    @BindView(R.id.btn_clear_kprq_start)
    FrameLayout btnClearKprqStart;
    @BindView(R.id.tv_kprq_end)
    TextView tvKprqEnd;
    @BindView(R.id.btn_clear_kprq_end)
    FrameLayout btnClearKprqEnd;
    @BindView(R.id.ll_kprq)
    LinearLayout llKprq;
    @BindView(R.id.et_fph)
    FGEditText etFph;
    @BindView(R.id.btn_clear_fph)
    FrameLayout btnClearFph;
    @BindView(R.id.ll_fph)
    LinearLayout llFph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and the lists must exist before initUI,
        // which indexes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kpcx002);
        ButterKnife.bind(this);
        DDLXALL = new ArrayList<>();
        DDLXALL.addAll(Arrays.asList("1", "2", "9", "C"));
        HTLXALL = new ArrayList<>();
        HTLXALL.addAll(Arrays.asList("1", "2", "5", "0"));
        // Order matters: position 0 is the no-filter name and positions 1 to 4 line up with
        // DDLXALL and HTLXALL.
        DDLXNameALL = new ArrayList<>();
        DDLXNameALL.add(getString(R.string.qbwz));
        DDLXNameALL.add(getString(R.string.ckfh_bhdd));
        DDLXNameALL.add(getString(R.string.ckfh_ssdd));
        DDLXNameALL.add(getString(R.string.send_square));
        DDLXNameALL.add(getString(R.string.distribution_square));

        getIntentValues(getIntent());
        initUI();
    }

    private void getIntentValues(Intent data) {
        // getStringExtra gives null for absent keys, so any filter the caller did not send stays
        // null here.
        DDLX = data.getStringExtra("DDLX");
        DDID = data.getStringExtra("DDID");
        CJJXSID = data.getStringExtra("CJJXSID");
        CJJXSIDMC = data.getStringExtra("CJJXSIDMC");
        QSSJ = data.getStringExtra("QSSJ");
        JSSJ = data.getStringExtra("JSSJ");
        SSQSSJ = data.getStringExtra("SSQSSJ");
        SSJSSJ = data.getStringExtra("SSJSSJ");
        KPQSSJ = data.getStringExtra("KPQSSJ");
        KPJSSJ = data.getStringExtra("KPJSSJ");
        isFPHM = data.getBooleanExtra("isFPHM", false);
        // FPHM is only read when the row will be shown, keeping it null otherwise.
        if (isFPHM) {
            FPHM = data.getStringExtra("FPHM");
        }
    }

    private void initUI() {
        etWlh.setText(Util.objectTostring(DDID));
        // Clearing resets both the field and the box so the confirm step sees an empty value and
        // omits DDID.
        etWlh.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                DDID = "";
                etWlh.setText("");
            }
        });
        // Maps a code to its name by offset one; for example DDLX "9" is found at DDLXALL index 2
        // and shows DDLXNameALL index 3. A code not in the list leaves the layout's own text
        // untouched.
        if (!TextUtils.isEmpty(DDLX)) {
            for (int i = 0; i < DDLXALL.size(); i++) {
                if (DDLXALL.get(i).equals(DDLX)) {
                    tvOrderType.setText(DDLXNameALL.get(i + 1));
                    break;
                }
            }
        } else {
            // No incoming type selects the no-filter name at index 0.
            tvOrderType.setText(DDLXNameALL.get(0));
        }

        // The name is shown only when an id exists, so a name without an id displays as blank.
        tvGhf.setText(TextUtils.isEmpty(CJJXSID) ? "" : Util.objectTostring(CJJXSIDMC));
        // The clear button needs both id and name; the same rule is repeated in onActivityResult.
        btnClearGhf.setVisibility(TextUtils.isEmpty(CJJXSID) || TextUtils.isEmpty(CJJXSIDMC) ? View.GONE : View.VISIBLE);
        // Each date row shows a prompt string when unset and hides its clear button, so the prompt
        // text and a hidden button always go together.
        tvXdrqStart.setText(TextUtils.isEmpty(QSSJ) ? getString(R.string.pleaseChooseStartDate) : Util.dateStringWithFormat(Util.objectTostring(QSSJ), "yyyy-MM-dd"));
        btnClearXdrqStart.setVisibility(TextUtils.isEmpty(QSSJ) ? View.GONE : View.VISIBLE);
        tvXdrqEnd.setText(TextUtils.isEmpty(JSSJ) ? getString(R.string.pleaseChooseEndDate) : Util.dateStringWithFormat(Util.objectTostring(JSSJ), "yyyy-MM-dd"));
        btnClearXdrqEnd.setVisibility(TextUtils.isEmpty(JSSJ) ? View.GONE : View.VISIBLE);
        tvSsrqStart.setText(TextUtils.isEmpty(SSQSSJ) ? getString(R.string.pleaseChooseStartDate) : Util.dateStringWithFormat(Util.objectTostring(SSQSSJ), "yyyy-MM-dd"));
        btnClearSsrqStart.setVisibility(TextUtils.isEmpty(SSQSSJ) ? View.GONE : View.VISIBLE);
        tvSsrqEnd.setText(TextUtils.isEmpty(SSJSSJ) ? getString(R.string.pleaseChooseEndDate) : Util.dateStringWithFormat(Util.objectTostring(SSJSSJ), "yyyy-MM-dd"));
        btnClearSsrqEnd.setVisibility(TextUtils.isEmpty(SSJSSJ) ? View.GONE : View.VISIBLE);
        tvKprqStart.setText(TextUtils.isEmpty(KPQSSJ) ? getString(R.string.pleaseChooseStartDate) : Util.dateStringWithFormat(Util.objectTostring(KPQSSJ), "yyyy-MM-dd"));
        btnClearKprqStart.setVisibility(TextUtils.isEmpty(KPQSSJ) ? View.GONE : View.VISIBLE);
        tvKprqEnd.setText(TextUtils.isEmpty(KPJSSJ) ? getString(R.string.pleaseChooseEndDate) : Util.dateStringWithFormat(Util.objectTostring(KPJSSJ), "yyyy-MM-dd"));
        btnClearKprqEnd.setVisibility(TextUtils.isEmpty(KPJSSJ) ? View.GONE : View.VISIBLE);
        // The kprq date rows and the fph row are shown or hidden together; the kprq fields are
        // still returned on confirm even while hidden, if the caller passed them.
        if (isFPHM) {
            llKprq.setVisibility(View.VISIBLE);
            llFph.setVisibility(View.VISIBLE);
            etFph.setText(Util.objectTostring(FPHM));
        } else {
            llKprq.setVisibility(View.GONE);
            llFph.setVisibility(View.GONE);
        }
    }

    @OnClick({com.ixrirex.firstgrid_android.R.id.btn_left, com.ixrirex.firstgrid_android.R.id.btn_right, R.id.ll_order_type, R.id.ll_xdrq_start, R.id.ll_xdrq_end, R.id.btn_clear_xdrq_start, R.id.btn_clear_xdrq_end,
            R.id.btn_clear_ssrq_start, R.id.btn_clear_ssrq_end, R.id.ll_ssrq_start, R.id.ll_ssrq_end, R.id.ll_ghf, R.id.btn_clear_ghf, R.id.ll_kprq_start,
            R.id.ll_kprq_end, R.id.btn_clear_kprq_start, R.id.btn_clear_kprq_end, R.id.btn_clear_fph})
    public void onViewClicked(View view) {
        // The keyboard is hidden first for every handled click, including ones that open pickers.
        hideSoftInputWindow();
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                finish();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_right:
                Intent intent = new Intent();
                int i;
                // The typed text is taken as the final DDID, overriding whatever was passed in or
                // cleared earlier.
                DDID = etWlh.getText().toString();
                if (!TextUtils.isEmpty(DDID)) {
                    intent.putExtra("DDID", DDID);
                }
                // Reverse lookup from the shown name to a code: name index 3 gives DDLXALL.get(2),
                // "9", sent as a one-item list.
                DDLX = tvOrderType.getText().toString();
                if (!TextUtils.isEmpty(DDLX)) {
                    for (i = 0; i < DDLXNameALL.size(); i++) {
                        if (DDLX.equals(DDLXNameALL.get(i))) {
                            // Index 0, the no-filter name, adds no DDLX extra, so the caller sees
                            // no type filter; a name matching nothing also adds none.
                            if (i > 0) {
                                ArrayList<String> typeList = new ArrayList<>();
                                typeList.add(DDLXALL.get(i - 1));
                                // The type goes back as a string list extra, while it arrives as a
                                // single string extra.
                                intent.putStringArrayListExtra("DDLX", typeList);
                            }
                            break;
                        }
                    }
                }
                // The name is sent only alongside an id, matching how initUI decides what to show.
                if (!TextUtils.isEmpty(CJJXSID)) {
                    intent.putExtra("CJJXSID", CJJXSID);
                    intent.putExtra("CJJXSIDMC", CJJXSIDMC);
                }
                // Empty or cleared values are left out entirely rather than sent as "", so a
                // cleared filter simply disappears from the result.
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
                if (!TextUtils.isEmpty(KPQSSJ)) {
                    intent.putExtra("KPQSSJ", KPQSSJ);
                }
                if (!TextUtils.isEmpty(KPJSSJ)) {
                    intent.putExtra("KPJSSJ", KPJSSJ);
                }
                if (isFPHM) {
                    // The fph box text is read only while its row is visible.
                    FPHM = etFph.getText().toString();
                    if (!TextUtils.isEmpty(FPHM)) {
                        intent.putExtra("FPHM", FPHM);
                    }
                }
                // RESULT_OK with the filled Intent; the back button at btn_left finishes without
                // setting a result.
                this.setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_order_type:
                showOrderType();
                break;
            case R.id.ll_ghf:
                // Opens ZBBHCK002 to choose a partner, filtered by contract types derived from the
                // currently shown order type.
                Intent intent1 = new Intent();
                intent1.setClass(this, ZBBHCK002.class);
                intent1.putExtra("tag", "rl_cx_ghf");
                StringBuffer stringBuffer = new StringBuffer();
                DDLX = tvOrderType.getText().toString();
                if (!TextUtils.isEmpty(DDLX)) {
                    for (i = 0; i < DDLXNameALL.size(); i++) {
                        if (DDLX.equals(DDLXNameALL.get(i))) {
                            if (i > 0) {
                                // A specific type sends one HTLXALL code; for example name index 2
                                // sends HTLXALL.get(1), "2".
                                stringBuffer.append(HTLXALL.get(i - 1));
                            } else {
                                // The no-filter name sends every code joined by underscores,
                                // giving "1_2_5_0".
                                for (int j = 0; j < HTLXALL.size(); j++) {
                                    stringBuffer.append(HTLXALL.get(j));
                                    if (j != HTLXALL.size() - 1) {
                                        stringBuffer.append("_");
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // If the shown name matches no list entry the buffer stays empty and contract_type
                // is "".
                intent1.putExtra("contract_type", stringBuffer.toString());
                intent1.putExtra("authorize_organization_id", "" + PreferenceController.getPreferenceZZJGID());
                intent1.putExtra("delete", true);
                // Request code 1025 is the one onActivityResult checks for.
                startActivityForResult(intent1, 1025);
                break;
            case R.id.btn_clear_ghf:
                // Both id and name are cleared to "" so the confirm step omits them.
                CJJXSID = "";
                CJJXSIDMC = "";
                tvGhf.setText("");
                btnClearGhf.setVisibility(View.GONE);
                break;
            case R.id.ll_xdrq_start:
                chooseXDRQStartTime();
                break;
            case R.id.ll_xdrq_end:
                chooseXDRQEndTime();
                break;
            case R.id.btn_clear_xdrq_start:
                // Setting "" rather than a date also turns off the order check in the paired end
                // picker, which only compares when this field is non-empty.
                QSSJ = "";
                tvXdrqStart.setText(getString(R.string.pleaseChooseStartDate));
                btnClearXdrqStart.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_xdrq_end:
                JSSJ = "";
                tvXdrqEnd.setText(getString(R.string.pleaseChooseEndDate));
                btnClearXdrqEnd.setVisibility(View.GONE);
                break;
            case R.id.ll_ssrq_start:
                chooseSSRQStartTime();
                break;
            case R.id.ll_ssrq_end:
                chooseSSRQEndTime();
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
            case R.id.ll_kprq_start:
                chooseKPRQStartTime();
                break;
            case R.id.ll_kprq_end:
                chooseKPRQEndTime();
                break;
            case R.id.btn_clear_kprq_start:
                KPQSSJ = "";
                tvKprqStart.setText(getString(R.string.pleaseChooseStartDate));
                btnClearKprqStart.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_kprq_end:
                KPJSSJ = "";
                tvKprqEnd.setText(getString(R.string.pleaseChooseEndDate));
                btnClearKprqEnd.setVisibility(View.GONE);
                break;
            case R.id.btn_clear_fph:
                FPHM = "";
                etFph.setText("");
                break;
        }
    }

    /**
     * 选择订单类型
     */
    private void showOrderType() {
        // now is only a date, so the same string serves as both the upper bound and the initial
        // selection.
        String now = sdf.format(new Date());
        // The handler receives the chosen entry's text and shows it; confirm maps that text back
        // through DDLXNameALL, so the entries must match the list exactly.
        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                Log.e("OrderType", time);
                tvOrderType.setText(time);
            }
        }, "2010-01-01 00:00:00", now);

        customSlicePicker.showSpecificTime(false); // 不显示时和分
        customSlicePicker.setIsLoop(false);
        // The no-filter name is the preselected entry, and the five names are offered as the
        // picker's choices.
        customSlicePicker.setTimeSlice(DDLXNameALL.get(0));
        customSlicePicker.setTimeSliceYear(DDLXNameALL);
        customSlicePicker.show(now.split(" ")[0]);
    }

    /**
     * 选择下单日期起始时间
     */
    private void chooseXDRQStartTime() {
        // The start picker gets the fixed lower bound and today as its range.
        String now = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String mExactTime) {
                Log.e("XDRQ Start：", time + ", " + mExactTime);
                // When an end date is set and the chosen start is after it, a toast is shown and
                // nothing changes; for example, a start on day 5 against an end on day 4 of the
                // same month is refused.
                if (!StringUtils.isEmpty(JSSJ) && judeMentData(mExactTime.split(" ")[0], tvXdrqEnd.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                    return;
                }
                // The stored value is the picker's long time, while the row shows only the date
                // part of mExactTime.
                QSSJ = String.valueOf(time);
                tvXdrqStart.setText(mExactTime.split(" ")[0]);
                btnClearXdrqStart.setVisibility(View.VISIBLE);
            }
        }, "2010-01-01 00:00:00", now, false);
        // Title, hidden time fields and looping are configured before show, which opens the picker
        // at today.
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(now.split(" ")[0]);
    }

    /**
     * 选择下单日期结束时间
     */
    private void chooseXDRQEndTime() {
        String now = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String mExactTime) {
                Log.e("XDRQ End：", time + ", " + mExactTime);
                // Compares the visible start text, which holds a date only while QSSJ is
                // non-empty, against the new end date.
                if (!StringUtils.isEmpty(QSSJ) && judeMentData(tvXdrqStart.getText().toString(), mExactTime.split(" ")[0])) {
                    ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                    return;
                }
                // Accepted end dates are stored the same way as start dates, as the long time in
                // string form.
                JSSJ = String.valueOf(time);
                tvXdrqEnd.setText(mExactTime.split(" ")[0]);
                btnClearXdrqEnd.setVisibility(View.VISIBLE);
            }
        }, "2010-01-01 00:00:00", now.split(" ")[0], true);
        CustomKshbbPickerEnd.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(now.split(" ")[0]);
    }

    /**
     * 选择SSRQ起始时间
     */
    private void chooseSSRQStartTime() {
        String now = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String mExactTime) {
                Log.e("SSRQ Start：", time + ", " + mExactTime);
                // Same rule as the xdrq start: refused if it would fall after the current ssrq
                // end.
                if (!StringUtils.isEmpty(SSJSSJ) && judeMentData(mExactTime.split(" ")[0], tvSsrqEnd.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                    return;
                }
                SSQSSJ = String.valueOf(time);
                tvSsrqStart.setText(mExactTime.split(" ")[0]);
                btnClearSsrqStart.setVisibility(View.VISIBLE);
            }
        }, "2010-01-01 00:00:00", now, false);
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(now.split(" ")[0]);
    }

    /**
     * 选择SSRQ结束时间
     */
    private void chooseSSRQEndTime() {
        String now = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String mExactTime) {
                Log.e("SSRQ End：", time + ", " + mExactTime);
                // Refused if the current ssrq start falls after the new end.
                if (!StringUtils.isEmpty(SSQSSJ) && judeMentData(tvSsrqStart.getText().toString(), mExactTime.split(" ")[0])) {
                    ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                    return;
                }
                SSJSSJ = String.valueOf(time);
                tvSsrqEnd.setText(mExactTime.split(" ")[0]);
                btnClearSsrqEnd.setVisibility(View.VISIBLE);
            }
        }, "2010-01-01 00:00:00", now.split(" ")[0], true);
        CustomKshbbPickerEnd.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(now.split(" ")[0]);
    }

    /**
     * 选择开票日期起始时间
     */
    private void chooseKPRQStartTime() {
        String now = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String mExactTime) {
                Log.e("SSRQ Start：", time + ", " + mExactTime);
                // Refused if it would fall after the current kprq end.
                if (!StringUtils.isEmpty(KPJSSJ) && judeMentData(mExactTime.split(" ")[0], tvKprqEnd.getText().toString())) {
                    ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                    return;
                }
                KPQSSJ = String.valueOf(time);
                tvKprqStart.setText(mExactTime.split(" ")[0]);
                btnClearKprqStart.setVisibility(View.VISIBLE);
            }
        }, "2010-01-01 00:00:00", now, false);
        CustomKshbbPickerStart.setTitle(getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(now.split(" ")[0]);
    }

    /**
     * 选择开票日期结束时间
     */
    private void chooseKPRQEndTime() {
        String now = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String mExactTime) {
                Log.e("SSRQ End：", time + ", " + mExactTime);
                // Refused if the current kprq start falls after the new end.
                if (!StringUtils.isEmpty(KPQSSJ) && judeMentData(tvKprqStart.getText().toString(), mExactTime.split(" ")[0])) {
                    ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                    return;
                }
                KPJSSJ = String.valueOf(time);
                tvKprqEnd.setText(mExactTime.split(" ")[0]);
                btnClearKprqEnd.setVisibility(View.VISIBLE);
            }
        }, "2010-01-01 00:00:00", now.split(" ")[0], true);
        CustomKshbbPickerEnd.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(now.split(" ")[0]);
    }

    /**
     * 时间前后判断
     *
     * @param time1
     * @param time2
     * @return true time1大于time2 false time1不大于time2
     */
    private boolean judeMentData(String time1, String time2) {
        // Both inputs must be year-month-day strings with numeric parts, or Integer.parseInt
        // throws; callers only pass view text when the paired field is set, when that text is a
        // date. It compares year, then month, then day, stopping at the first difference.
        Log.e("judeMentData", time1 + " - " + time2);
        int year1 = Integer.parseInt(time1.split("-")[0]);
        int year2 = Integer.parseInt(time2.split("-")[0]);
        if (year1 > year2) {
            return true;
        } else if (year1 < year2) {
            return false;
        } else {
            // Months are compared only when the years are equal; for example the same year with
            // month 4 against month 3 returns true.
            int month1 = Integer.parseInt(time1.split("-")[1]);
            int month2 = Integer.parseInt(time2.split("-")[1]);
            if (month1 > month2) {
                return true;
            } else if (month1 < month2) {
                return false;
            } else {
                int day1 = Integer.parseInt(time1.split("-")[2]);
                int day2 = Integer.parseInt(time2.split("-")[2]);
                // Equal dates return false, so a start and end on the same day are accepted.
                if (day1 > day2) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled lookups leave the partner fields unchanged.
        if (requestCode == 1025 && resultCode == RESULT_OK) {
            // The lookup returns the partner under "id" and "name", which replace both fields at
            // once.
            CJJXSID = data.getStringExtra("id");
            CJJXSIDMC = data.getStringExtra("name");
            tvGhf.setText(Util.objectTostring(CJJXSIDMC));
            btnClearGhf.setVisibility(TextUtils.isEmpty(CJJXSID) || TextUtils.isEmpty(CJJXSIDMC) ? View.GONE : View.VISIBLE);
        }
        // The base class still receives every result, including the one handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
