/*
 * A LinearLayout that inflates three NumberPicker wheels for year, month and day plus an optional
 * description line, and keeps the month and day ranges in step with the chosen year and month. XML
 * attributes set the initial year span, the selection, month-name labels and the description.
 * After that, callers move the wheels through setSelectDate with Gregorian values, or through
 * setDisplayDate and setDisplayPersianDate with Persian values. The displayPersian flag then
 * decides how getDisplayDate and getDisplayPersianDate read the wheels back. All three wheels
 * share one change listener, which rebuilds the ranges through adjust before notifying an
 * OnDateChangedListener.
 */
package com.obtano.common.datepicker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obtano.common.R;
import com.obtano.mark.common.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * PersianDatePicker
 */

public class PersianDatePicker extends LinearLayout {

    /**
     * Taken once, at construction, as the current moment. adjust compares the wheel values with
     * its year, month and day to cap the ranges at that day unless isControlMax is set.
     */
    private DateTime dateTime;

    /**
     * When true, adjust always offers 12 months and a full month of days, so dates after the
     * construction moment can be picked. It is false until setControlMax is called.
     */
    private boolean isControlMax;

    private NumberPicker yearNumberPicker;
    private NumberPicker monthNumberPicker;
    private NumberPicker dayNumberPicker;
    private TextView descriptionTextView;

    /**
     * Read from XML; when true the description line is shown and filled once, in the constructor.
     */
    private boolean displayDescription;

    /**
     * Read from XML; when true, transformMonth labels the month wheel with
     * PersianCalendarConstants.persianMonthNames instead of numbered labels.
     */
    private boolean displayMonthNames;

    /**
     * Optional; while it is null, wheel changes still rebuild the ranges but report nothing.
     */
    private OnDateChangedListener mListener;

    private String timezone;

    /**
     * Inclusive bounds of the year wheel. transformYear builds one label per year between them, so
     * minYear must not exceed maxYear.
     */
    private int minYear;
    private int yearRange;
    private int maxYear;

    /**
     * True once setDisplayDate or setDisplayPersianDate put a Persian date on the wheels. Until
     * then, and again after setSelectDate, the wheels hold a Gregorian year, month and day.
     */
    private boolean displayPersian;


    public PersianDatePicker(Context context) {
        this(context, null, -1);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PersianDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dateTime = new DateTime();



        // Inflating with this view as root attaches the layout's children to the picker and
        // returns the picker itself, so the findViewById calls below search those new children.
        View view = inflater.inflate(R.layout.markcommon_sl_persian_date_picker, this);

        this.yearNumberPicker = (NumberPicker) view.findViewById(R.id.yearNumberPicker);
        this.monthNumberPicker = (NumberPicker) view.findViewById(R.id.monthNumberPicker);
        this.dayNumberPicker = (NumberPicker) view.findViewById(R.id.dayNumberPicker);
        this.descriptionTextView = (TextView) view.findViewById(R.id.descriptionTextView);

        // The wheels stop at their ends instead of wrapping around, so scrolling past the last
        // month does not jump back to the first.
        yearNumberPicker.setWrapSelectorWheel(false);
        monthNumberPicker.setWrapSelectorWheel(false);
        dayNumberPicker.setWrapSelectorWheel(false);

        // Keeps each wheel's built-in text field from taking focus, so values change only by
        // scrolling.
        yearNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        //Attribute
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.PersianDatePicker, 0, 0);

        //initialize year  picker.
        yearRange = attributes.getInteger(R.styleable.PersianDatePicker_yearRange, 20);
        // The span ends at the current calendar year: with the default yearRange of 20 and a
        // current year Y, the wheel runs from Y-20 to Y.
        minYear = getMaxYear() - yearRange;
        maxYear = getMaxYear();
        transformYear();

        //initialize month  picker.
        transformMonth(12);

        //initialize select year attribute.
        int selectedYear = attributes.getInt(R.styleable.PersianDatePicker_selectedYear, getMaxYear());
        // An XML year outside the span shows maxYear instead.
        if (selectedYear <= maxYear && selectedYear >= minYear) {
            yearNumberPicker.setValue(selectedYear);
        } else {
            yearNumberPicker.setValue(maxYear);
        }
        yearNumberPicker.setOnValueChangedListener(dateChangeListener);

        displayMonthNames = attributes
                .getBoolean(R.styleable.PersianDatePicker_displayMonthNames, false);
        monthNumberPicker.setMinValue(1);
        monthNumberPicker.setMaxValue(12);

        // The names replace the numbered labels that transformMonth(12) wrote above, which ran
        // before this flag was read.
        if (displayMonthNames) {
            monthNumberPicker.setDisplayedValues(PersianCalendarConstants.persianMonthNames);
        }

        // getCurrentMonth is zero-based, so adding one gives the 1..12 value the wheel uses. An
        // XML month outside 1..12 falls back to this value.
        int selectedMonth = attributes
                .getInteger(R.styleable.PersianDatePicker_selectedMonth, getCurrentMonth() + 1);

        if (selectedMonth < 1 || selectedMonth > 12) {
            selectedMonth = getCurrentMonth() + 1;
        }

        monthNumberPicker.setValue(selectedMonth);
        monthNumberPicker.setOnValueChangedListener(dateChangeListener);

        // The count from DateUtils for the chosen year and month becomes the day wheel's upper
        // bound. An XML day beyond it is capped, e.g. day 31 in a 30-day month shows 30.
        int monthDaysCount = DateUtils.getDaysByYearMonth(selectedYear, selectedMonth);

        int selectedDay = attributes
                .getInteger(R.styleable.PersianDatePicker_selectedDay, 1);
        transformDay(monthDaysCount);
        dayNumberPicker
                .setValue(selectedDay <= monthDaysCount ? selectedDay : monthDaysCount);
        dayNumberPicker.setOnValueChangedListener(dateChangeListener);

        displayDescription = attributes.getBoolean(R.styleable.PersianDatePicker_displayDescription, false);
        if (displayDescription) {
            descriptionTextView.setVisibility(View.VISIBLE);
            // displayPersian is still false here, so getDisplayPersianDate converts the Gregorian
            // wheel values into a Persian long date.
            descriptionTextView.setText(getDisplayPersianDate().getPersianLongDate());
        }


        // display day picker
        transformDay(DateUtils.getDaysByYearMonth(selectedYear, selectedMonth));


        // Releases the TypedArray; no attribute is read after this point.
        attributes.recycle();

    }

    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(getResources().getColor(R.color.red))); //Set divider color.
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the year wheel for minYear..maxYear, with each label being the year number followed
     * by a fixed suffix, e.g. 4 labels for 2000..2003. Clearing the displayed values before
     * changing min and max keeps the old, possibly shorter label array from being indexed against
     * the new range. The new array goes in last, once it matches that range.
     */
    private void transformYear() {
        String[] yearArray = new String[maxYear - minYear + 1];
        for (int i = 0; (minYear + i) < maxYear + 1; i++)
            yearArray[i] = (minYear + i) + "年";
        yearNumberPicker.setDisplayedValues(null);
        yearNumberPicker.setMinValue(minYear);
        yearNumberPicker.setMaxValue(maxYear);
        yearNumberPicker.setDisplayedValues(yearArray);
    }

    /**
     * Limits the month wheel to 1..maxMonth, using the same clear, re-range, relabel order as
     * transformYear. When displayMonthNames is set, maxMonth must not exceed the length of
     * persianMonthNames.
     */
    private void transformMonth(int maxMonth) {
        String[] monthArray = new String[maxMonth];

        for (int i = 0; i < maxMonth; i++)
            monthArray[i] = displayMonthNames
                    ? PersianCalendarConstants.persianMonthNames[i] : (i + 1) + "月";

        monthNumberPicker.setDisplayedValues(null);
        monthNumberPicker.setMinValue(1);
        monthNumberPicker.setMaxValue(maxMonth);
        monthNumberPicker.setDisplayedValues(monthArray);


    }

    /**
     * Public, so callers can also reset the day wheel to 1..Maxdays, with labels of the day number
     * plus a fixed suffix. When the range shrinks, NumberPicker pulls a higher selected day down
     * to the new maximum.
     */
    public void transformDay(int Maxdays) {
        String[] dayArray = new String[Maxdays];

        for (int i = 0; i < Maxdays; i++)
            dayArray[i] = (i + 1) + "日";

        dayNumberPicker.setDisplayedValues(null);
        dayNumberPicker.setMinValue(1);
        dayNumberPicker.setMaxValue(Maxdays);
        dayNumberPicker.setDisplayedValues(dayArray);
    }

    /**
     * GONE removes the wheel from the layout, but its value is still read by getDisplayDate and
     * reported to the listener.
     */
    public void setDayPickerVisible(boolean flags) {
        if (flags) {
            dayNumberPicker.setVisibility(VISIBLE);
        } else {
            dayNumberPicker.setVisibility(GONE);
        }
    }

    /**
     * Shared by all three wheels. Whichever wheel moved, it re-reads year and month, rebuilds the
     * ranges, then reports the values the wheels hold afterwards. Those values may be lower than
     * newVal when a range was cut.
     */
    NumberPicker.OnValueChangeListener dateChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            int mYear = yearNumberPicker.getValue();
            int mMonth = monthNumberPicker.getValue();
            int days = DateUtils.getDaysByYearMonth(mYear, mMonth);
            adjust(mYear, mMonth, days);
            if (mListener != null) {
                mListener.onDateChanged(
                        yearNumberPicker.getValue(),
                        monthNumberPicker.getValue(),
                        dayNumberPicker.getValue()
                );
            }
        }

    };

    /**
     * Shows Gregorian values and clears displayPersian so the getters treat the wheels as
     * Gregorian. The year must lie within the year wheel's current range, and month and day stay
     * within the limits adjust sets.
     */
    public void setSelectDate(int year, int month, int day) {
        displayPersian = false;
        yearNumberPicker.setValue(year);
        // The ranges are rebuilt for that month first, so the month and day are not capped to the
        // ranges left by the last date shown.
        adjust(year, month, DateUtils.getDaysByYearMonth(year, month));
        monthNumberPicker.setValue(month);

        try {
            dayNumberPicker.setValue(day);
        } catch (Exception e) {
            dayNumberPicker.setValue(1);
        }
    }


    /**
     * Rebuilds the month and day ranges for a year and month; the third argument is used as the
     * month length only when the year differs from dateTime's. With isControlMax off and the
     * construction year chosen, months stop at that month, and within it days stop at that day.
     * For example, from the 15th of month 5, that year allows months 1..5 and, in month 5, days
     * 1..15. Any other year gets 12 months and the given day count.
     */
    private void adjust(int year, int month, int day) {
        //就近选择时间 方便滑动
        if (isControlMax) {
            transformMonth(12);
            transformDay(DateUtils.getDaysByYearMonth(year, month));
        } else {
            if (dateTime.getYear() == year) {
                transformMonth(dateTime.getMonthOfYear()); //控制月份显示
                if (dateTime.getMonthOfYear() == month) {
                    transformDay(dateTime.getDayOfMonth());
                } else {
                    transformDay(DateUtils.getDaysByYearMonth(year, month));
                }
            } else {
                transformMonth(12);
                transformDay(day);
            }
        }

    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.mListener = onDateChangedListener;
    }


    /**
     * Get Display gregorian date in date picker
     *
     * @return
     */
    public Date getDisplayDate() {
        // Gregorian wheels go straight into a java.util.Calendar, whose months are zero-based,
        // hence the minus one. The time of day stays that of the Calendar.getInstance call.
        // Persian wheels go through PersianCalendar.setPersianDate instead.
        if (!displayPersian) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(yearNumberPicker.getValue(), monthNumberPicker.getValue() - 1, dayNumberPicker.getValue());
            return calendar.getTime();
        }
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar
                .setPersianDate(
                        yearNumberPicker.getValue(),
                        monthNumberPicker.getValue(),
                        dayNumberPicker.getValue()
                );

        return persianCalendar.getTime();
    }



    /**
     * Read from the device clock in the default time zone on every call, not fixed at
     * construction.
     */
    public int getMaxYear() {
        java.util.Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Zero-based, as Calendar.MONTH is: 0 is the first month.
     */
    public int getCurrentMonth() {
        java.util.Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH);
    }

    /**
     * Set display gregorian date in date picker
     *
     * @param date
     */
    public void setDisplayDate(Date date) {
        // The instant is turned into a Persian date by PersianCalendar, so the wheels switch to
        // Persian values.
        setDisplayPersianDate(new PersianCalendar(date.getTime()));
    }

    /**
     * Get Display Persian date in date picker
     *
     * @return
     */
    public PersianCalendar getDisplayPersianDate() {
        // Gregorian wheels are converted through the instant from getDisplayDate; Persian wheels
        // are read as they stand.
        if (!displayPersian) {
            return new PersianCalendar(getDisplayDate().getTime());
        }
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar
                .setPersianDate(
                        yearNumberPicker.getValue(),
                        monthNumberPicker.getValue(),
                        dayNumberPicker.getValue()
                );

        return persianCalendar;
    }

    /**
     * Set display Persian date in date picker
     *
     * @param persianCalendar
     */
    public void setDisplayPersianDate(PersianCalendar persianCalendar) {
        // Also re-centres the year wheel on the given year, so a year Y gives Y-10..Y+10,
        // replacing any bounds from XML, setMinYear or setMaxYear. The month and day ranges are
        // not rebuilt here, so they stay as the last adjust left them.
        displayPersian = true;

        int selectedYear = persianCalendar.getPersianYear();
        int selectedMonth = persianCalendar.getPersianMonth();
        int selectedDay = persianCalendar.getPersianDay();

        // Months 1-6 have 31 days, months 7-11 have 30, and month 12 has 29 (30 in a leap year):
        // day 31 is capped to 30 in months 7-12, day 30 to 29 in month 12 of other years.
        if (selectedMonth > 6 && selectedDay == 31) {
            selectedDay = 30;
        }
        if (selectedMonth == 12 && selectedDay == 30 && !PersianCalendarUtils.isPersianLeapYear(selectedYear)) {
            selectedDay = 29;
        }

        dayNumberPicker.setValue(selectedDay);

        minYear = selectedYear - 10;
        maxYear = selectedYear + 10;
        transformYear();
        yearNumberPicker.setValue(selectedYear);


        monthNumberPicker.setValue(selectedMonth);
        dayNumberPicker.setValue(selectedDay);

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Keeps the parent view's state and adds the date on top of it.
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);
        // Stored as epoch milliseconds. On restore a Persian picker goes back through
        // setDisplayDate, which re-centers the year range; a Gregorian one through setSelectDate.
        savedState.datetime = getDisplayDate().getTime();
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // displayPersian is this instance's current flag, not a value saved in the parcel; only
        // the epoch milliseconds are stored.
        if (displayPersian) {
            setDisplayDate(new Date(savedState.datetime));
        } else {
            // A Joda DateTime in the default zone splits the instant back into a Gregorian year, a
            // 1-based month and a day for setSelectDate.
            DateTime restored = new DateTime(savedState.datetime);
            setSelectDate(restored.getYear(), restored.getMonthOfYear(), restored.getDayOfMonth());
        }
    }

    /**
     * Parcel form adds one long after the parent state. writeToParcel and the Parcel constructor
     * must read and write in the same order.
     */
    static class SavedState extends BaseSavedState {
        long datetime;

        /**
         * Constructor called from {@link PersianDatePicker#onSaveInstanceState()}
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            datetime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeLong(datetime);
        }


        /**
         * Lets the framework rebuild SavedState from a parcel, as the Parcelable contract
         * requires.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Relabels the year wheel at once; the new value must not fall below minYear.
     */
    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        transformYear();
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
        transformYear();
    }

    /**
     * Takes effect at the next adjust, that is the next wheel change or setSelectDate; the current
     * ranges stay until then.
     */
    public void setControlMax(boolean controlMax) {
        this.isControlMax = controlMax;
    }

    /**
     * Receives the values as the wheels hold them, Gregorian or Persian depending on which setter
     * ran last.
     */
    public interface OnDateChangedListener {
        void onDateChanged(int newYear, int newMonth, int newDay);
    }
}
