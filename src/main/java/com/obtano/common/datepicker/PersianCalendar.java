/*
 * Keeps three Persian date fields next to the inherited Gregorian time and recomputes them from
 * the local day number. The fields change only in the two constructors and in setPersianDate, so
 * after the time is changed through the inherited setters the Persian getters still report the old
 * date.
 */
package com.obtano.common.datepicker;

import java.util.GregorianCalendar;

/**
 * A calendar that also reads and sets its date in the Persian calendar; months are 1 to 12.
 */
public class PersianCalendar extends GregorianCalendar {

    private int persianYear;
    private int persianMonth;
    private int persianDay;

    public PersianCalendar() {
        calculatePersianDate();
    }

    public PersianCalendar(long millis) {
        setTimeInMillis(millis);
        calculatePersianDate();
    }

    private void calculatePersianDate() {
        // Local day number: UTC millis plus zone and DST offset, minus the epoch, divided by the
        // day length; e.g. 1970-01-01 00:00 at offset 0 gives 210866803200000 / 86400000 =
        // 2440588. floor keeps times before the epoch on the earlier day.
        long offset = get(ZONE_OFFSET) + get(DST_OFFSET);
        long julianDate = (long) Math.floor((getTimeInMillis() + offset - PersianCalendarConstants.MILLIS_JULIAN_EPOCH)
                / (double) PersianCalendarConstants.MILLIS_OF_A_DAY);
        // Packed result: year in the bits from 16 up, zero-based month in bits 8 to 15, and day in
        // the low 8 bits.
        long packed = PersianCalendarUtils.julianToPersian(julianDate);
        persianYear = (int) (packed >> 16);
        persianMonth = (int) ((packed >> 8) & 0xFF) + 1;
        persianDay = (int) (packed & 0xFF);
    }

    /**
     * Sets the date to the Persian day; the time of day is kept.
     */
    public void setPersianDate(int persianYear, int persianMonth, int persianDay) {
        long julianDate = PersianCalendarUtils.persianToJulian(persianYear, persianMonth - 1, persianDay);
        long offset = get(ZONE_OFFSET) + get(DST_OFFSET);
        // floorMod keeps the local time of day even for negative values; subtracting offset below
        // turns the local result back into UTC millis.
        long timeOfDay = Math.floorMod(getTimeInMillis() + offset, PersianCalendarConstants.MILLIS_OF_A_DAY);
        setTimeInMillis(PersianCalendarConstants.MILLIS_JULIAN_EPOCH
                + julianDate * PersianCalendarConstants.MILLIS_OF_A_DAY + timeOfDay - offset);
        calculatePersianDate();
    }

    public int getPersianYear() {
        return persianYear;
    }

    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }

    public String getPersianMonthName() {
        return PersianCalendarConstants.persianMonthNames[persianMonth - 1];
    }

    /** Day, month name and year, e.g. "1 فروردین 1403". */
    public String getPersianLongDate() {
        return persianDay + " " + getPersianMonthName() + " " + persianYear;
    }
}
