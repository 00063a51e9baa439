/*
 * A page for choosing a day range with one date picker, in two steps: first the start day, then
 * the end day. The currentSetting field decides which of the two fields the picker's change
 * callback writes to. The two text views switch between the steps. The complete button checks that
 * the start is not after the end, then passes a DateProperty to the listener. initView binds the
 * views before it wires the listeners and seeds the dates. setProperty later re-seeds from the
 * supplied property.
 */
package com.obtano.common.datepicker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.common.R;
import com.obtano.mark.common.utils.DateUtils;
import com.obtano.mark.common.utils.ToastUtils;

import java.util.Date;

import org.joda.time.DateTime;

public class DayRangePagerView extends BasePageView {

    /**
     * 第一步，选择开始时间
     */
    private static final int STAR_TEXT_SETTING = 1;
    /**
     * 第二步，选择结束时间
     */
    private static final int END_TEXT_SETTING = 2;
    private TextView    tvStartTime;
    private TextView    tvEndTime;
    private Button      btnComplete;
    private PersianDatePicker picker;
    private View line1;
    private View line2;
    private LinearLayout rangLayout;

    private Date startDate;
    private Date endDate;
    /**
     * Holds STAR_TEXT_SETTING or END_TEXT_SETTING. onDateChanged uses it to send a picked day into
     * startDate or endDate.
     */
    int currentSetting;
    /**
     * Taken once at construction; it is the default day when no property is set. Its time of day
     * carries into every date built with withDate.
     */
    DateTime time        = new DateTime();
    /**
     * Stays true until the end field is first opened or a property seeds the start. While true,
     * opening the end field copies the start instead of moving the picker.
     */
    private boolean               initialEndTimeIsNull = true;
    private DatePickerDialog.DateCallBack callBack;
    private DateProperty property;
    private DatePickerDialog.OnDateChoiceListener listener;
    private String                                   exceedTip;
    /**
     * Set once syncDateProperty has written into a property, so the complete button skips a second
     * sync.
     */
    private boolean                                  hasSyncTime;
    /**
     * True only when ShowType is 1; it picks the labels without a year.
     */
    private boolean                                  isLimit    = true;
    /**
     * ShowType 1: 显示开始/结束栏，日期文字不含年份
     * ShowType 3: 点击完成直接回调当前日期
     */
    private int                                      ShowType   = 1;

    public DayRangePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DayRangePagerView(Context context) {
        this(context, null);
    }

    public DayRangePagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.markcommon_rang_day, this, true);
        // Views must be bound here before initListener and refreshTime dereference them.
        rangLayout = view.findViewById(R.id.rang_layout);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        btnComplete = view.findViewById(R.id.btn_action);
        picker = view.findViewById(R.id.date_picker);
        initListener();
        refreshTime();
        // Runs last so the page opens on the start step.
        startTextStatus(tvStartTime, line1, tvEndTime, line2);
    }

    private void refreshTime() {
        // With no property, start and end both become the same instant; only the start text is
        // filled.
        if (this.property == null) {
            String string = getString(time);
            tvStartTime.setText(string);
            pickerSelect(time);
            startDate = time.toDate();
            endDate = time.toDate();
        } else {
            initStartTimeText(tvStartTime);
            initEndTimeText(tvEndTime);
        }
    }


    private void initListener() {
        //日期选择器
        picker
                .setOnDateChangedListener(new PersianDatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(int year, int monthOfYear, int dayOfMonth) {
                        String string = getString(year, monthOfYear, dayOfMonth);
                        if (currentSetting == STAR_TEXT_SETTING) {
                            tvStartTime.setText(string);
                            // withDate keeps time's time of day, so same-day start and end compare
                            // as equal.
                            startDate = time.withDate(year, monthOfYear, dayOfMonth).toDate();
                            // May make endDate the same object as startDate when both show the
                            // same day.
                            synchEndDate();
                        } else if (currentSetting == END_TEXT_SETTING) {
                            tvEndTime.setText(string);
                            endDate = time.withDate(year, monthOfYear, dayOfMonth).toDate();
                        }
                        // Does nothing until a property has been set.
                        syncDateProperty();
                    }
                });
        //开始时间
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the active field again is ignored; switching back reloads the picker
                // with startDate.
                if (currentSetting != STAR_TEXT_SETTING) {
                    startTextStatus(tvStartTime, line1, tvEndTime, line2);
                    pickerSelect(getDateTime(startDate));
                }
            }
        });
        //结束时间
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentSetting != END_TEXT_SETTING) {
                    endTextStatus(tvEndTime, line2, tvStartTime, line1);
                    // On the first visit, the picker is left untouched, and endDate and the text
                    // mirror the start.
                    if (initialEndTimeIsNull) {
                        // The end text copies the start day, so the range begins as a single day.
                        tvEndTime.setText(getString(getDateTime(startDate)));
                        endDate = startDate;
                        initialEndTimeIsNull = false;
                    } else {
                        pickerSelect(getDateTime(endDate));
                    }
                }
            }
        });

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 reports the current dates at once, with no order check and no null check.
                if (ShowType == 3 && listener != null) {
                    listener.dateChoice(getProperty());
                    return;
                }
                if (!isDateLegal()) {
                    ToastUtils.showShort(getContext()
                            , TextUtils.isEmpty(exceedTip) ? "开始时间不能大于结束时间" : exceedTip);
                    return;
                }
                // getProperty builds a fresh DateProperty either way, so the sync only updates the
                // old property object.
                if (startDate != null && endDate != null) {
                    if (!hasSyncTime) {
                        syncDateProperty();
                    }
                    listener.dateChoice(getProperty());
                }

            }
        });
    }

    public void setShowType(int ShowType) {
        // Any value other than 1 turns off isLimit; for example, 3 gives labels that include the
        // year.
        if (ShowType == 1) {
            isLimit = true;
        } else {
            isLimit = false;
        }
        this.ShowType = ShowType;
    }

    /**
     * Compares the two days through DateUtils.formatDate. When the strings match, end is pointed
     * at the start object, keeping both on one instant.
     */
    private void synchEndDate() {
        if (startDate != null && endDate != null) {
            String s1 = DateUtils.formatDate(startDate);
            String s2 = DateUtils.formatDate((endDate));
            if (s1.equals(s2)) {
                this.endDate = this.startDate;
            }
        }
    }


    @Override
    public void setListener(DatePickerDialog.OnDateChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the label, both dates and tab 2 into the existing property. With isLimit, start March
     * 1 and end March 5 give "03月01日-03月05日".
     */
    private void syncDateProperty() {
        if (this.property != null) {
            String dateOfChinese;
            if (isLimit) {
                dateOfChinese = getDateTime(startDate).toString("MM月dd日") + "-"
                        + getDateTime(endDate).toString("MM月dd日");
            } else {
                dateOfChinese = getDateTime(startDate).toString("yyyy年MM月dd日") + "-"
                        + getDateTime(endDate).toString("yyyy年MM月dd日");
            }
            this.property.setDateOfChinese(dateOfChinese);
            this.property.setStartDate(startDate);
            this.property.setEndDate(endDate);
            this.property.setDialogTab(2);
            hasSyncTime = true;
        }
    }

    /**
     * Each call replaces the property field with a new DateProperty built from the current dates,
     * using the fixed arguments 10 and 2.
     */
    public DateProperty getProperty() {
        String dateOfChinese;
        if (isLimit) {
            dateOfChinese = getDateTime(startDate).toString("MM月dd日") + "-"
                    + getDateTime(endDate).toString("MM月dd日");
        } else {
            dateOfChinese = getDateTime(startDate).toString("yyyy年MM月dd日") + "-"
                    + getDateTime(endDate).toString("yyyy年MM月dd日");
        }
        this.property =
                new DateProperty(10, dateOfChinese, startDate, endDate, 2);
        return this.property;
    }

    private boolean isDateLegal() {
        // Legal when DateUtils.subtractDate(startDate, endDate) is zero or positive; equal days
        // pass.
        long daySub = DateUtils.subtractDate(startDate, endDate);
        return daySub >= 0;
    }

    /**
     * True when the start is later than the end minus 120 days. For example, an end of May 1 gives
     * a bound of January 1, so a start of February 1 returns true.
     */
    private boolean isOutOfRange() {
        long timeInMillis = new DateTime(startDate).getMillis();
        long dueTime = new DateTime(endDate).minusDays(120).getMillis();
        return dueTime < timeInMillis;
    }

    private void initEndTimeText(TextView tvEndTime) {
        DateTime dateTime = getDateTime(property.getEndDate());
        // An end date later than now is clamped to the current moment. The picker is not moved
        // here.
        if (dateTime.compareTo(new DateTime())>0){
            dateTime=new DateTime();
        }
        tvEndTime.setText(getString(dateTime));
        endDate = dateTime.toDate();
    }

    private String getString(DateTime dateTime) {
        return dateTime.toString("yyyy年MM月dd日");
    }

    private void initStartTimeText(TextView tvStartTime) {
        // Cleared so the first tap on the end field moves the picker to the seeded endDate instead
        // of copying the start.
        initialEndTimeIsNull = false;
        DateTime dateTime = getDateTime(property.getStartDate());
        tvStartTime.setText(getString(dateTime));
        pickerSelect(dateTime);
        startDate = property.getStartDate();
    }

    /**
     * Picker months are passed as Joda's 1-based month of year.
     */
    private void pickerSelect(DateTime dateTime) {
        picker.setSelectDate(dateTime.getYear(), dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth());
    }

    private DateTime getDateTime(Date date) {
        return new DateTime(date);
    }

    private String getString(int year, int monthOfYear, int dayOfMonth) {
        // Numbers are not padded: month 3, day 5 give "3月5日", while getString(DateTime) gives
        // "03月05日".
        return String.format("%s年%s月%s日", year, monthOfYear, dayOfMonth);
    }

    /**
     * Goes through performClick, so the same click logic and its first-visit handling run.
     */
    public void leftClick(boolean stepBack) {
        if (stepBack) {
            tvStartTime.performClick();
        } else {
            tvEndTime.performClick();
        }
    }

    @Override
    public void load() {
    }


    /**
     * 设置结束时间
     */
    private void endTextStatus(TextView tvEndTime,
                               View line2, TextView tvStartTime, View line1) {
        // Set before the picker is moved, so any change callback that follows writes to the end
        // date.
        currentSetting = END_TEXT_SETTING;
        tvEndTime.setTextColor(
                ContextCompat.getColor(getContext(), R.color.date_primary_normal));
        line2.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.date_primary_pressed));
        tvStartTime.setTextColor(
                ContextCompat.getColor(getContext(), R.color.date_gray4A));
        line1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.date_gray4A));
    }

    /**
     * 设置开始时间
     */
    private void startTextStatus(TextView tvStartTime, View line1, TextView tvEndTime,
                                 View line2) {
        // Set before the picker is moved, so any change callback that follows writes to the start
        // date.
        currentSetting = STAR_TEXT_SETTING;
        tvStartTime.setTextColor(ContextCompat.getColor(getContext(), R.color.date_primary_normal));
        line1.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.date_primary_pressed));
        tvEndTime.setTextColor(ContextCompat.getColor(getContext(), R.color.date_gray4A));
        line2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.date_gray4A));
    }

    public void setCallBack(DatePickerDialog.DateCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void setProperty(DateProperty property) {
        // refreshTime then takes the property branch: start and picker come from the property, end
        // is clamped to now.
        this.property = property;
        refreshTime();
    }

    public void setExceedTip(String exceedTip) {
        this.exceedTip = exceedTip;
    }

    public void updateShowType(int showType) {
        setShowType(showType);
        updateUI();
    }

    private void updateUI() {
        startTextStatus(tvStartTime, line1, tvEndTime, line2);
        // The start/end bar is shown only for type 1.
        rangLayout.setVisibility(ShowType == 1 ? VISIBLE : GONE);
        if (property != null) {
            // Moves the property's end to now and the picker to the property's start. The
            // startDate and endDate fields keep their values.
            property.setEndDate(new Date());
            pickerSelect(getDateTime(property.getStartDate()));
        } else {
            pickerSelect(time);
        }
    }
}
