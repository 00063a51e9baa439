package com.ixrirex.firstgrid.im.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts of the IM and message screens. A null time zone means the device's.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    private static SimpleDateFormat format(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format;
    }

    /**
     * Chat time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this year, else
     * "yyyy-MM-dd HH:mm". Without withTime the time of day is left out before today.
     */
    public static String timestampToChartDate(Number timestamp, TimeZone timeZone, boolean withTime) throws ParseException {
        if (timestamp == null) {
            return "";
        }
        long time = timestamp.longValue();
        SimpleDateFormat dayFormat = format("yyyy-MM-dd", timeZone);
        long todayStart = dayFormat.parse(dayFormat.format(new Date())).getTime();
        long yesterdayStart = todayStart - 24 * 60 * 60 * 1000L;
        String clock = format("HH:mm", timeZone).format(new Date(time));
        String day;
        if (time >= todayStart) {
            return clock;
        } else if (time >= yesterdayStart) {
            day = "昨天";
        } else if (format("yyyy", timeZone).format(new Date(time)).equals(format("yyyy", timeZone).format(new Date()))) {
            day = format("MM-dd", timeZone).format(new Date(time));
        } else {
            day = dayFormat.format(new Date(time));
        }
        return withTime ? day + " " + clock : day;
    }

    /**
     * The timestamp (ms) written with pattern.
     */
    public static String timestampToDate(String pattern, long timestamp, TimeZone timeZone) {
        return format(pattern, timeZone).format(new Date(timestamp));
    }

    /**
     * Month and day ("MM-dd") of the timestamp (ms).
     */
    public static String timestampToOnlyMonthDay(long timestamp) {
        return format("MM-dd", null).format(new Date(timestamp));
    }

    /**
     * The time (ms) of date, read with pattern.
     */
    public static long dateToTimestamp(String pattern, String date, TimeZone timeZone) throws ParseException {
        return format(pattern, timeZone).parse(date).getTime();
    }

    /**
     * The time (ms) of date, read as "yyyy-MM-dd HH:mm:ss".
     */
    public static long dateToTimestamp(String date, TimeZone timeZone) throws ParseException {
        return dateToTimestamp("yyyy-MM-dd HH:mm:ss", date, timeZone);
    }

    /**
     * Days since the Monday of the week of date ("yyyy-MM-dd"): 0 on Monday up to 6 on Sunday; 0
     * when date cannot be read.
     */
    public static int dateToWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format("yyyy-MM-dd", null).parse(date));
        } catch (ParseException e) {
            return 0;
        }
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Whether the two times (ms) lie more than interval (ms) apart.
     */
    public static boolean isOutOfMaxInterval(Number first, Number second, long interval) {
        return Math.abs(second.longValue() - first.longValue()) > interval;
    }
}
