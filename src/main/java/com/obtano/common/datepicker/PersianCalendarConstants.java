package com.obtano.common.datepicker;

/**
 * Fixed values of the Persian (solar hijri) calendar.
 */
public class PersianCalendarConstants {

    /** Milliseconds from the Julian day epoch to 1970-01-01 (Julian day 2440588). */
    public static final long MILLIS_JULIAN_EPOCH = -210866803200000L;
    public static final long MILLIS_OF_A_DAY = 86400000L;

    public static final String[] persianMonthNames = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };
}
