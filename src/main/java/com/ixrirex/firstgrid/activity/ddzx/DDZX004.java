/*
 * A filter screen for dates and names. It reads four date tags and a doctor and patient name from
 * the launching intent, shows each non-empty tag as a yyyy-MM-dd label and fills the two edit
 * boxes. Tapping a date label opens a date picker. The picked value is accepted only if it keeps
 * its start/end pair in order, then it is stored both as a timestamp tag and as label text. The
 * side button clears every field back to its placeholder. The right button returns all six values
 * with RESULT_OK and closes the screen.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DDZX004 extends BaseActivity {
    FGButton btnLeft;
    RelativeLayout rlBaseLeft;
    FGTextView tvTitle;
    FGButton btnSide;
    FGButton btnRight;
    LinearLayout layNav;
    TextView tvStartOrder;
    TextView tvEndOrder;
    TextView tvStartOperation;
    TextView tvEndOperation;
    TextView tvDoctorTag;
    EditText etDoctorName;
    RelativeLayout rlProductType;
    TextView tvSickName;
    EditText etSickName;
    RelativeLayout rlOperationName;
    LinearLayout rlRoot;
    private Context mContext;
    private ArrayList<String> ssbtbbDealer = new ArrayList<>();
    private boolean isStartOrder;
    private boolean isEndOrder;
    private boolean isStartOperation;
    private boolean isEndOperation;
    private String startTime;
    private String endTime;
    private Calendar calendar;
    private String startTimeTag;
    /**
     * Today's date in yyyy-MM-dd, computed once in initView; a chooser opens its picker on this
     * day when its label still shows the StartDate or EndDate placeholder.
     */
    private String timeNow;
    /**
     * These four tags are what the right button sends back, not the label text. Each holds the
     * string received in the intent, a picked timestamp written as a decimal string, or "" after a
     * reset.
     */
    private String start_time_order;
    private String end_time_order;
    private String start_time_operation;
    private String end_time_operation;
    /**
     * Both start choosers (order and operation) share CustomKshbbPickerStart, and both end
     * choosers share CustomKshbbPickerEnd; every choose call replaces the instance with a new
     * picker.
     */
    private CustomKshbbPicker CustomKshbbPickerEnd;
    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomSlicePicker customSlicePicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddzx004);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initEvent();
    }


    private void initView() {
        timeNow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Extras arrive under the same keys the right button uses when it returns them, so a value
        // the user never touches is passed back as received.
        start_time_order = getIntent().getStringExtra("startOrderTimeTag");
        end_time_order = getIntent().getStringExtra("endOrderTimeTag");
        start_time_operation = getIntent().getStringExtra("startOperationTimeTag");
        end_time_operation = getIntent().getStringExtra("endOperationTimeTag");
        // A label is overwritten only for a non-empty tag; an empty or absent tag leaves the text
        // the layout gave the label.
        if (!StringUtils.isEmpty(start_time_order)) {
            tvStartOrder.setText(Util.dateStringWithFormat(Util.objectTostring(start_time_order), "yyyy-MM-dd"));
        }
        if (!StringUtils.isEmpty(end_time_order)) {
            tvEndOrder.setText(Util.dateStringWithFormat(Util.objectTostring(end_time_order), "yyyy-MM-dd"));
        }
        if (!StringUtils.isEmpty(start_time_operation)) {
            tvStartOperation.setText(Util.dateStringWithFormat(Util.objectTostring(start_time_operation), "yyyy-MM-dd"));
        }
        if (!StringUtils.isEmpty(end_time_operation)) {
            tvEndOperation.setText(Util.dateStringWithFormat(Util.objectTostring(end_time_operation), "yyyy-MM-dd"));
        }
        etDoctorName.setText(getIntent().getStringExtra("DoctorName"));
        etSickName.setText(getIntent().getStringExtra("SickName"));
    }

    private void initEvent() {
        rlBaseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling setResult, so the caller gets the platform default
                // RESULT_CANCELED and no extras.
                finish();
            }
        });
        btnRight.setOnClickListener(onRightClickListener);

    }

    /**
     * Built as a field initializer, so it already exists when initEvent attaches it in onCreate.
     */
    private View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("startOrderTimeTag", start_time_order);
            intent.putExtra("endOrderTimeTag", end_time_order);
            intent.putExtra("startOperationTimeTag", start_time_operation);
            intent.putExtra("endOperationTimeTag", end_time_operation);
            // The names are read from the edit boxes at click time, so typing on this screen
            // changes what is returned, and a cleared box returns "".
            intent.putExtra("DoctorName", etDoctorName.getText().toString());
            intent.putExtra("SickName", etSickName.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * The binding class sends clicks here from btn_side and the four date labels; any other id
     * matches no case and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_side:
                returnBack();
                break;
            case R.id.tv_start_order:
                chooseStartOrderTime();
                break;
            case R.id.tv_end_order:
                chooseEndOrderTime();
                break;
            case R.id.tv_start_operation:
                chooseStartOperationTime();
                break;
            case R.id.tv_end_operation:
                chooseEndOperationTime();
                break;
        }
    }

    /**
     * Resets the screen in place without finishing it. After a reset the right button returns ""
     * for all four tags and both names.
     */
    private void returnBack() {
        isStartOrder = false;
        isEndOrder = false;
        isStartOperation = false;
        isEndOperation = false;
        start_time_order = "";
        end_time_order = "";
        start_time_operation = "";
        end_time_operation = "";
        // The placeholder strings must be restored exactly, because the choosers and their
        // handlers compare label text with R.string.StartDate and R.string.EndDate to decide
        // whether a date is set.
        tvStartOrder.setText(mContext.getResources().getString(R.string.StartDate));
        tvStartOperation.setText(mContext.getResources().getString(R.string.StartDate));
        tvEndOperation.setText(mContext.getResources().getString(R.string.EndDate));
        tvEndOrder.setText(mContext.getResources().getString(R.string.EndDate));
        etSickName.setText("");
        etSickName.setHint(mContext.getResources().getString(R.string.PleaseInputSickName));
        etDoctorName.setText("");
        etDoctorName.setHint(mContext.getResources().getString(R.string.PleaseInputDoctorName));
    }

    /**********选择下单开始时间************/
    private void chooseStartOrderTime() {
        // The picker opens on the date the label shows, or on today when the label shows the
        // placeholder.
        String minutes = tvStartOrder.getText().toString().trim();
        if (minutes.equals(mContext.getResources().getString(R.string.StartDate))) {
            minutes = timeNow;
        }
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long timestamp, String result) {
                // 下单结束时间
                if (!tvEndOrder.getText().toString().trim().equals(mContext.getResources().getString(R.string.EndDate))) {
                    // A new start is rejected when judeMentData finds it later than the shown end
                    // date; the same day is allowed. On rejection the old label and tag stay
                    // unchanged. When the end is still unset, no check is made.
                    if (judeMentData(result.split(" ")[0], tvEndOrder.getText().toString())) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                isStartOrder = true;
                // The tag and the label are updated only after the check passes. The tag keeps the
                // picker's timestamp and the label keeps the date text.
                start_time_order = String.valueOf(timestamp);
                // Only the part before the first space is kept, so the label holds the yyyy-MM-dd
                // form that judeMentData parses.
                tvStartOrder.setText(result.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);// 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(minutes);
    }


    /**********选择下单结束时间************/
    private void chooseEndOrderTime() {
        String minutes = tvEndOrder.getText().toString().trim();
        if (minutes.equals(mContext.getResources().getString(R.string.EndDate))) {
            minutes = timeNow;
        }
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long timestamp, String result) {
                if (!tvStartOrder.getText().toString().trim().equals(mContext.getResources().getString(R.string.StartDate))) {
                    // The arguments are reversed compared with the start handler: the current
                    // start label is compared with the newly picked end, so an end earlier than
                    // the start is refused.
                    if (judeMentData(tvStartOrder.getText().toString(), result.split(" ")[0])) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                isEndOrder = true;
                end_time_order = String.valueOf(timestamp);
                tvEndOrder.setText(result.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false);// 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(minutes);
    }

    /**********选择手术开始时间************/
    private void chooseStartOperationTime() {
        // Follows the same steps as chooseStartOrderTime but for the operation pair, and it reuses
        // the CustomKshbbPickerStart field.
        String minutes = tvStartOperation.getText().toString().trim();
        if (minutes.equals(mContext.getResources().getString(R.string.StartDate))) {
            minutes = timeNow;
        }
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long timestamp, String result) {
                if (!tvEndOperation.getText().toString().trim().equals(mContext.getResources().getString(R.string.EndDate))) {
                    // The new operation start is checked against the operation end label only,
                    // never against the order dates.
                    if (judeMentData(result.split(" ")[0], tvEndOperation.getText().toString())) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                isStartOperation = true;
                start_time_operation = String.valueOf(timestamp);
                tvStartOperation.setText(result.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false);// 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(minutes);
    }

    /**********选择手术结束时间************/
    private void chooseEndOperationTime() {
        // Follows the same steps as chooseEndOrderTime but for the operation pair, and it reuses
        // the CustomKshbbPickerEnd field.
        String minutes = tvEndOperation.getText().toString().trim();
        if (minutes.equals(mContext.getResources().getString(R.string.EndDate))) {
            minutes = timeNow;
        }
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long timestamp, String result) {
                if (!tvStartOperation.getText().toString().trim().equals(mContext.getResources().getString(R.string.StartDate))) {
                    // A picked operation end earlier than the shown operation start is refused,
                    // and the old value is kept.
                    if (judeMentData(tvStartOperation.getText().toString(), result.split(" ")[0])) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                isEndOperation = true;
                end_time_operation = String.valueOf(timestamp);
                tvEndOperation.setText(result.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false);// 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(minutes);
    }

    // 判断开始日期是否晚于结束日期（格式 yyyy-MM-dd）
    private boolean judeMentData(String startData, String endData) {
        // Returns true only when the start date is strictly later than the end date. It compares
        // year, then month, then day as integers, and stops at the first part that differs. Both
        // strings must have three dash-separated numeric parts, or parseInt or the array index
        // throws. The callers only pass label text that differs from the placeholder.
        int year1 = Integer.parseInt(startData.split("-")[0]);
        int year2 = Integer.parseInt(endData.split("-")[0]);
        if (year1 > year2) {
            return true;
        } else if (year1 < year2)
            return false;
        // This is reached only when the years are equal, so the month decides next.
        int month1 = Integer.parseInt(startData.split("-")[1]);
        int month2 = Integer.parseInt(endData.split("-")[1]);
        if (month1 > month2) {
            return true;
        } else if (month1 < month2)
            return false;
        // Reached only when year and month are equal. For example, days 10 and 9 return true and
        // days 9 and 10 return false.
        int date1 = Integer.parseInt(startData.split("-")[2]);
        int date2 = Integer.parseInt(endData.split("-")[2]);
        if (date1 > date2) {
            return true;
        }
        // Identical dates fall through to false, so a start and end on the same day are accepted.
        return false;
    }

}
