/*
 * Collects search conditions for a payment query (an order number, a payment type, and a start and
 * end date) and hands them back to the calling screen as an activity result. The initial values
 * arrive as intent extras and fill the views in initView. Each picker callback then updates a
 * field and its label, and calls showSureButton, which shows the confirm view only when the type
 * and both dates are set. sureCondition ends the flow: it either returns the typed order number
 * together with the other fields, or the three filter fields alone, or shows a toast and hides the
 * confirm view.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class SKCX003 extends BaseActivity {

    /**
     * Turns epoch milliseconds into a date-only label. Its output holds no space, so the later
     * split(" ")[0] calls on it return the whole string unchanged.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    @BindView(com.ixrirex.firstgrid_android.R.id.et_wlh)
    ClearWithOutSearchEditText clearEditText;
    @BindView(com.ixrirex.firstgrid_android.R.id.btn_left)
    FGButton btnLeft;
    @BindView(com.ixrirex.firstgrid_android.R.id.btn_right)
    FGButton btnRight;
    /**
     * Filled from the intent in initView and replaced by the edit text's content when saving.
     */
    private String orderNumber;
    /**
     * "0" or "1", set from the chosen payee label; null or empty means no type has been chosen
     * yet.
     */
    private String payType;
    /**
     * Epoch milliseconds kept as a decimal string; the matching label shows only its yyyy-MM-dd
     * part.
     */
    private String startTime;
    private String endTime;
    private Context mContext;
    @BindView(R.id.tv_payee)
    TextView tvPayee;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private CustomSlicePicker customSlicePicker;
    /**
     * Label the payee picker starts on; it is read once here and never changed.
     */
    private String timeSlice;
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skcx003);
        // Binding has to happen before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);
        // Must be set before initView and the picker callbacks, which all resolve strings through
        // mContext.
        mContext = this;
        timeSlice = getResources().getString(R.string.YiQuanErShouKuan);
        initView();
        initEvent();
    }

    private void initView(){
        // Extras that the caller did not supply come back null, which the isEmpty checks below
        // treat as unset.
        orderNumber = this.getIntent().getStringExtra("orderNumber");
        payType = this.getIntent().getStringExtra("payType");
        startTime = this.getIntent().getStringExtra("startTime");
        endTime = this.getIntent().getStringExtra("endTime");
        if(!StringUtils.isEmpty(orderNumber)){
            clearEditText.setText(orderNumber);
        }
        if(!StringUtils.isEmpty(payType)){
            // Any non-empty value other than "0" shows the second label, so an unexpected code
            // such as "2" is displayed as "1" would be.
            if(payType.equals("0")){
                tvPayee.setText(mContext.getResources().getString(R.string.YiQuanErShouKuan));
            }else{
                tvPayee.setText(mContext.getResources().getString(R.string.WeiQuanErShouKuan));
            }
        }
        if(!StringUtils.isEmpty(startTime)){
            // Long.valueOf throws NumberFormatException for non-numeric text. A numeric value such
            // as "1577836800000" is treated as milliseconds by SimpleDateFormat.format(Object) and
            // rendered as a date in the device's time zone.
            String string = sdf.format(Long.valueOf(startTime));
            tvStartTime.setText(string);
        }
        if(!StringUtils.isEmpty(endTime)){
            String string = sdf.format(Long.valueOf(endTime));
            tvEndTime.setText(string);
        }
        // Decides whether the confirm view starts out visible: a caller that passes all three
        // filter values gets it shown at once.
        showSureButton();
    }

    private void initEvent(){
        // The clear and text-change callbacks have empty bodies, so editing the order number
        // changes no state. Its text is read only inside sureCondition.
        clearEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback(){
            @Override
            public void onClearClick(){
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable s){
            }
        });
    }

    @OnClick({com.ixrirex.firstgrid_android.R.id.btn_left, com.ixrirex.firstgrid_android.R.id.btn_right, R.id.tv_payee,
            R.id.tv_start_time, R.id.tv_end_time, R.id.tv_sure})
    public void onClick(View view){
        // Both btn_right and tv_sure call sureCondition, so saving through btn_right does not
        // depend on whether tv_sure is currently shown.
        switch(view.getId()){
            case com.ixrirex.firstgrid_android.R.id.btn_left://返回
                this.finish();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_right://保存条件
                sureCondition();
                break;
            case R.id.tv_payee://选择收款类型
                choosePayee();
                break;
            case R.id.tv_start_time://选择开始日期
                chooseStartTime();
                break;
            case R.id.tv_end_time://选择结束日期
                chooseEndTime();
                break;
            case R.id.tv_sure://保存条件
                sureCondition();
                break;
        }
    }

    /**
     * 选择收款类型
     */
    private void choosePayee(){
        // Today's date serves as the upper bound of the picker's range and as its initial
        // position.
        String currTime = sdf.format(new Date());
        customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler(){
            @Override
            public void handle(String time){
                tvPayee.setText(time);
                // Maps the chosen label back to a code. A label that matches neither string still
                // shows on tvPayee but leaves payType as it was.
                if(time.equals(mContext.getResources().getString(R.string.YiQuanErShouKuan))){
                    payType = "0";
                }else if(time.equals(mContext.getResources().getString(R.string.WeiQuanErShouKuan))){
                    payType = "1";
                }
                showSureButton();
            }
        }, "2010-01-01 00:00:00", currTime);
        customSlicePicker.showSpecificTime(false);
        customSlicePicker.setIsLoop(false);
        customSlicePicker.setTimeSlice(timeSlice);
        // The picker lists exactly these two labels, in this order.
        ArrayList<String> timeSliceArrayList = new ArrayList<>();
        timeSliceArrayList.add(mContext.getResources().getString(R.string.YiQuanErShouKuan));
        timeSliceArrayList.add(mContext.getResources().getString(R.string.WeiQuanErShouKuan));
        customSlicePicker.setTimeSliceYear(timeSliceArrayList);
        customSlicePicker.show(currTime.split(" ")[0]);
    }

    /**
     * 选择开始交易日期
     */
    private void chooseStartTime(){
        // Declared final because the anonymous handler belongs to a closure that captures locals
        // from this method.
        final String currTime = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler(){
            @Override
            public void handle(long timeMillToLong, String time){
                // Rejects a start date later than the chosen end date and leaves the previous
                // start unchanged. For example, a start of 2021-05-10 against an end of 2021-05-09
                // shows the toast. The comparison runs only once endTime is set, because tvEndTime
                // holds no parsable date before then.
                if(!StringUtils.isEmpty(endTime)&&judeMentData(time.split(" ")[0],tvEndTime.getText().toString())){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                }else{
                    // The raw milliseconds are stored, while the label gets only the date part of
                    // the picker's string.
                    startTime=String.valueOf(timeMillToLong);
                    tvStartTime.setText(time.split(" ")[0]);
                    showSureButton();
                }
            }
        }, "2010-01-01 00:00:00", currTime, false);
        CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(currTime.split(" ")[0]);
    }

    /**
     * 选择结束交易日期
     */
    private void chooseEndTime(){
        String currTime = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler(){
            @Override
            public void handle(long timeMillToLong, String time){
                // The check mirrors the one for the start date. An end earlier than the start is
                // refused with a toast, and return skips the updates below, so endTime keeps its
                // old value.
                if(!StringUtils.isEmpty(startTime)) {
                    if (judeMentData(tvStartTime.getText().toString(), time.split(" ")[0])) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                endTime=String.valueOf(timeMillToLong);
                tvEndTime.setText(time.split(" ")[0]);
                showSureButton();
            }
        }, "2010-01-01 00:00:00", currTime.split(" ")[0], true);
        CustomKshbbPickerEnd.showSpecificTime(false);
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(currTime.split(" ")[0]);
    }

    /**
     * 判断开始日期（yyyy-MM-dd）是否晚于结束日期
     */
    private boolean judeMentData(String startTime, String endTime) {
        // Expects both arguments as yyyy-MM-dd. A label without three dash-separated numbers
        // throws NumberFormatException or ArrayIndexOutOfBoundsException. The comparison runs
        // field by field, from year down to day.
        int startYear = Integer.parseInt(startTime.split("-")[0]);
        int endYear = Integer.parseInt(endTime.split("-")[0]);
        if (startYear > endYear) {
            return true;
        } else if (startYear < endYear) {
            return false;
        } else {
            int startMonth = Integer.parseInt(startTime.split("-")[1]);
            int endMonth = Integer.parseInt(endTime.split("-")[1]);
            if (startMonth > endMonth) {
                return true;
            } else if (startMonth < endMonth) {
                return false;
            } else {
                // Reached only when year and month are equal. For example, "2020-03-05" against
                // "2020-03-04" gives 5 > 4 and returns true.
                int startDay = Integer.parseInt(startTime.split("-")[2]);
                int endDay = Integer.parseInt(endTime.split("-")[2]);
                if (startDay > endDay) {
                    return true;
                }
            }
            // Equal dates fall through to here and return false, so a start date on the same day
            // as the end date is accepted.
            return false;
        }
    }

    /**
     * 显示保存条件按钮，条件：付款方式以及交易日期不能为空
     */
    private void showSureButton(){
        // All three filter fields must be non-empty. The order number plays no part, so typing one
        // alone never shows the confirm view.
        if(StringUtils.isEmpty(payType)||StringUtils.isEmpty(startTime)||StringUtils.isEmpty(endTime)){
            tvSure.setVisibility(View.GONE);
            return;
        }
        tvSure.setVisibility(View.VISIBLE);
    }

    /**
     * 保存搜索条件
     */
    private void sureCondition(){
        // Whatever text the edit box holds at save time wins over the value that arrived in the
        // intent.
        orderNumber = clearEditText.getText().toString();
        // A non-empty order number is enough to return. payType, startTime and endTime are passed
        // as they stand and may be null.
        if(!StringUtils.isEmpty(orderNumber)){
            Intent intent = new Intent(this, SKCX001.class);
            intent.putExtra("orderNumber", orderNumber);
            intent.putExtra("payType", payType);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            this.setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Without an order number, all three filters are required. Their values come back under
        // the same keys that initView reads.
        if(!StringUtils.isEmpty(payType)&&!StringUtils.isEmpty(startTime)&&!StringUtils.isEmpty(endTime)){
            Intent intent = new Intent(this, SKCX001.class);
            intent.putExtra("payType", payType);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);

            this.setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Nothing usable was entered: the user gets a prompt, the screen stays open, and the
        // confirm view is hidden.
        ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseMakeSearchCondition));
        tvSure.setVisibility(View.GONE);
    }
}
