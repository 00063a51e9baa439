/*
 * A search-condition form that takes an order number, a discount type and a start and end date,
 * then returns them to the calling screen as an activity result. onCreate binds the views,
 * initView pre-fills them from the intent extras, and initEvent attaches the edit-text callbacks.
 * Each of the three pickers writes back into the shared payType, startTime and endTime fields and
 * then calls showSureButton. sureCondition accepts the form when an order number or both dates are
 * present, and turnBackWithParams returns the same four keys that initView reads.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ZKCX002  extends BaseActivity {
    FGButton btnLeft;
    ClearWithOutSearchEditText clearEditText;
    FGButton btnRight;
    TextView tvPayee;
    TextView tvTypeTag;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvSure;
    LinearLayout rlRoot;
    /**
     * The four condition fields use the same extra keys on the way in and out. startTime and
     * endTime hold epoch milliseconds as decimal strings, and payType is "0" or "1".
     */
    private String orderNumber;
    private String payType;
    private String startTime;
    private String endTime;
    /**
     * Preselected entry handed to the discount-type picker, set to the get-discount label in
     * onCreate.
     */
    private String timeSlice;
    private Context mContext;
    private CustomSlicePicker customSlicePicker;
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;
    /**
     * Date-only pattern, so formatted values contain no space and split(" ")[0] returns them
     * whole.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skcx003);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        mContext = this;
        timeSlice = this.getResources().getString(R.string.getDiscount);
        initView();
        initEvent();
    }

    private void initView() {
        tvTypeTag.setText(mContext.getResources().getString(R.string.discount_type));
        tvTypeTag.setVisibility(View.GONE);
        tvPayee.setText(mContext.getResources().getString(R.string.please_choose_discount_type));
        tvPayee.setVisibility(View.GONE);
        orderNumber = getIntent().getStringExtra("orderNumber");
        payType = getIntent().getStringExtra("payType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        if (!StringUtils.isEmpty(orderNumber)) {
            clearEditText.setText(orderNumber);
        }
        if (!StringUtils.isEmpty(payType)) {
            // Any non-empty payType other than "0" shows the give-discount label.
            if (payType.equals("0")) {
                tvPayee.setText(mContext.getResources().getString(R.string.getDiscount));
            } else {
                tvPayee.setText(mContext.getResources().getString(R.string.giveDiscount));
            }
        }
        if (!StringUtils.isEmpty(startTime)) {
            // The extra is parsed as milliseconds, so a value that is not a whole number throws
            // NumberFormatException here.
            String start = sdf.format(Long.valueOf(startTime));
            tvStartTime.setText(start);
        }
        if (!StringUtils.isEmpty(endTime)) {
            String end = sdf.format(Long.valueOf(endTime));
            tvEndTime.setText(end);
        }
        // The confirm text appears at once only if both dates arrived in the intent.
        showSureButton();
    }

    private void initEvent() {
        clearEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The right title button and the confirm text both run the same validation in sureCondition.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                finish();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_right:
                sureCondition();
                break;
            case R.id.tv_payee:
                choosePayee();
                break;
            case R.id.tv_start_time:
                chooseStartTime();
                break;
            case R.id.tv_end_time:
                chooseEndTime();
                break;
            case R.id.tv_sure:
                sureCondition();
                break;
        }
    }

    /**
     * 选择折扣类型
     */
    private void choosePayee() {
        String now = sdf.format(new Date());
        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvPayee.setText(time);
                // The picker returns the chosen label, which is mapped to payType by matching the
                // two resource strings. Any other text leaves payType unchanged.
                if (time.equals(mContext.getResources().getString(R.string.getDiscount))) {
                    payType = "0";
                } else if (time.equals(mContext.getResources().getString(R.string.giveDiscount))) {
                    payType = "1";
                }
                showSureButton();
            }
        }, "2010-01-01 00:00:00", now);
        customSlicePicker.showSpecificTime(false);
        customSlicePicker.setIsLoop(false);
        customSlicePicker.setTimeSlice(timeSlice);
        ArrayList<String> timeSliceYear = new ArrayList<>();
        timeSliceYear.add(mContext.getResources().getString(R.string.getDiscount));
        timeSliceYear.add(mContext.getResources().getString(R.string.giveDiscount));
        customSlicePicker.setTimeSliceYear(timeSliceYear);
        customSlicePicker.show(now.split(" ")[0]);
    }

    /**
     * 选择开始
     */
    private void chooseStartTime() {
        final String now = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String datetime) {
                // When an end date exists, a start date strictly later than the displayed end date
                // is refused with a toast and nothing is stored. Equal dates are accepted.
                if (!StringUtils.isEmpty(endTime)) {
                    boolean isBigger = judeMentData(datetime.split(" ")[0], tvEndTime.getText().toString());
                    if (isBigger) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                // Stores the picker's millisecond value, while the label shows only the date part.
                startTime = String.valueOf(time);
                tvStartTime.setText(datetime.split(" ")[0]);
                showSureButton();
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(now.split(" ")[0]);
    }

    /**
     * 选择结束
     */
    private void chooseEndTime() {
        String now = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String datetime) {
                // Mirrors the start-date check: an end date earlier than the displayed start date
                // is rejected and the previous end date stays.
                if (!StringUtils.isEmpty(startTime)) {
                    boolean isBigger = judeMentData(tvStartTime.getText().toString(), datetime.split(" ")[0]);
                    if (isBigger) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                endTime = String.valueOf(time);
                tvEndTime.setText(datetime.split(" ")[0]);
                showSureButton();
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false);
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(now.split(" ")[0]);
    }

    /**
     * 判断2个时间的大小顺序
     */
    private boolean judeMentData(String time1, String time2) {
        // Returns true only when time1 is strictly later than time2. It compares year, then month,
        // then day as integers and stops at the first difference. For example, with equal years,
        // month 3 against month 2 returns true without looking at the days, and equal dates fall
        // through to false. Both strings must be in yyyy-MM-dd form, or parsing or indexing fails.
        boolean isBiggerYear = false;
        boolean isBiggerMonth = false;
        boolean isBiggerDay = false;
        int Year1 = Integer.parseInt(time1.split("-")[0]);
        int year2 = Integer.parseInt(time2.split("-")[0]);
        if (Year1 > year2) {
            isBiggerYear = true;
            return isBiggerYear;
        } else if (Year1 < year2) {
            isBiggerYear = false;
            return isBiggerYear;
        }
        int Month1 = Integer.parseInt(time1.split("-")[1]);
        int Month2 = Integer.parseInt(time2.split("-")[1]);
        if (Month1 > Month2) {
            isBiggerMonth = true;
            return isBiggerMonth;
        } else if (Month1 < Month2) {
            isBiggerMonth = false;
            return isBiggerMonth;
        }
        int day1 = Integer.parseInt(time1.split("-")[2]);
        int day2 = Integer.parseInt(time2.split("-")[2]);
        if (day1 > day2) {
            isBiggerDay = true;
            return isBiggerDay;
        } else if (day1 < day2) {
            isBiggerDay = false;
            return isBiggerDay;
        }
        return false;
    }

    /**
     * 当开始和结束时间都设置了，显示确定按钮
     */
    private void showSureButton() {
        // Only the two dates decide visibility; the order number and payType play no part.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选好了查询条件
     */
    private void sureCondition() {
        // The order number is read from the edit text only here, at confirm time.
        orderNumber = clearEditText.getText().toString();
        // An order number alone is enough; otherwise both dates are required. payType is never
        // checked.
        if (!StringUtils.isEmpty(orderNumber)) {
            turnBackWithParams();
            return;
        } else if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            turnBackWithParams();
            return;
        }
        ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseMakeSearchCondition));
        // Hides the confirm text after a failed attempt; the next date pick re-evaluates it
        // through showSureButton.
        tvSure.setVisibility(View.GONE);
    }

    /**
     * 带着搜索条件回到前一页面
     */
    private void turnBackWithParams() {
        // The extras travel back through setResult, so the caller reads them in onActivityResult.
        // All four keys are sent even when only the order number was entered, including ones that
        // are still null.
        Intent intent = new Intent(this, ZKCX001.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("payType", payType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        setResult(RESULT_OK, intent);
        finish();
    }

}
