package com.obtano.mark.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and arithmetic. Times are epoch milliseconds.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDataYMD(long time) {
        return format("yyyy-MM-dd", new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDataTime(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }

    /**
     * "HH:mm".
     */
    public static String formatDataOnlyHourMinute(long time) {
        return format("HH:mm", new Date(time));
    }

    /**
     * "MM-dd".
     */
    public static String formatDataOnlyMonthDay(long time) {
        return format("MM-dd", new Date(time));
    }

    /**
     * "yyyy-MM", the month key: it sorts in time order as text.
     */
    public static String formatDataMonthEnglish(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(date);
    }

    /**
     * "yyyy/MM/dd".
     */
    public static String formatDateSlash2(long time) {
        return format("yyyy/MM/dd", new Date(time));
    }

    /**
     * "yyyy/MM/dd HH:mm".
     */
    public static String formatDateSlashDateTime(long time) {
        return format("yyyy/MM/dd HH:mm", new Date(time));
    }

    /**
     * Whether both times fall on the same calendar day.
     */
    public static boolean sameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier).
     */
    public static long subtractDate(Date start, Date end) {
        return (startOfDay(end) - startOfDay(start)) / DAY;
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The zone offset keeps daylight-saving days from dividing into a short day.
        return c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
    }

    /**
     * Days in the month; month is 1 to 12.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * How long ago the time was: "刚刚", "N分钟前", "N小时前", "N天前", or the date after 30 days.
     */
    public static String getTimeInterval(long time) {
        long interval = System.currentTimeMillis() - time;
        if (interval < MINUTE) {
            return "刚刚";
        } else if (interval < HOUR) {
            return interval / MINUTE + "分钟前";
        } else if (interval < DAY) {
            return interval / HOUR + "小时前";
        } else if (interval < 30 * DAY) {
            return interval / DAY + "天前";
        }
        return formatDate(time);
    }
}
