package com.obtano.common.datepicker;

public class PersianCalendarUtils {

    /**
     * A floored modulo whose result takes the sign of b. For example, ceil(-1, 2820) is 2819 and
     * ceil(7, 3) is 1.
     */
    public static long ceil(double a, double b) {
        return (long) (a - (b * Math.floor(a / b)));

    }

    /**
     * Check if Persian year is Leap
     *
     * @return true means it is leap year
     */
    public static boolean isPersianLeapYear(int year) {
        // Leap years repeat over a 2820-year cycle counted from year 475.
        return ceil(((ceil(year - 474, 2820) + 474 + 38) * 682), 2816) < 682;
    }


    /**
     * This Function is used to convert Persian date to Julian Date
     *
     * @return Julian date
     */
    public static long persianToJulian(long year, int month, int day) {
        // month is counted from 0: months 0 to 5 have 31 days, and later months have 30.
        return (day) + ((month < 7) ? (month * 31) : month * 30 + 6) + (long) Math.floor(((ceil(year - 474, 2820) + 474) * 682 - 110) / 2816.0) + (ceil(year - 474, 2820) + 474 - 1) * 365 + (long) Math.floor((year - 474) / 2820.0) * 1029983 + 1948320;
    }

    /**
     * Converts a Julian date to a Persian date packed as
     * year &lt;&lt; 16 | month &lt;&lt; 8 | day.
     */
    public static long julianToPersian(long julian) {

        double depoch;
        long cycle;
        long ycycle;
        long yday;
        int month;
        int day;
        long year;


        depoch = julian - persianToJulian(475, 0, 1);
        cycle = ceil(depoch, 1029983);
        // The last day of a cycle is mapped to year 2820 of that cycle.
        if (cycle == 1029982) {
            ycycle = 2820;
        } else {
            ycycle = (long) Math.floor((2816 * cycle + 1031337) / 1028522.0);
        }
        year = (long) Math.floor(depoch / 1029983.0) * 2820 + 474 + ycycle;

        // yday is the 1-based day of the year.
        yday = (julian + 1) - persianToJulian(year, 0, 1);
        // Days 1 to 186 fall in the 31-day months, so month comes out 0-based.
        month = (int) (Math.ceil((yday <= 186) ? (yday / 31.0) : ((yday - 6) / 30.0)) - 1);
        day = (int) (julian - (persianToJulian(year, month, 1) - 1));
        // Unpack with year = v >> 16, month = (v >> 8) & 0xFF, day = v & 0xFF.
        return day | ((year << 16) | (month << 8));
    }


}
