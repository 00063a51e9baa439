/*
 * Turns numbers and numeric strings into display text. It offers fixed two-decimal formatting
 * through one shared DecimalFormat, caller-chosen patterns, thousands separators inserted by hand,
 * and trimming or padding of decimal places. The string helpers work on the characters only and
 * never parse the value.
 */
package com.obtano.mark.common.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    /**
     * Shared "#0.00" pattern used by both Object overloads: it gives at least one integer digit
     * and exactly two decimals, so 3.456 gives "3.46" and 0.5 gives "0.50".
     */
    private static DecimalFormat format = new DecimalFormat ("#0.00");

    public static String format(Number d, String format) {
        // A new DecimalFormat is built from the caller's pattern on every call, so the shared
        // instance is never changed.
        DecimalFormat decimalFormat = new DecimalFormat(format);
        return decimalFormat.format(d);
    }

    public static String format(Object value) {
        // Null becomes "0.00" instead of reaching DecimalFormat.
        return value == null ? "0.00" : format.format(value);
    }

    public static String formatWidthDefault(Object value, String defaultValue) {
        return value == null ? defaultValue : format.format(value);
    }

    public static String formatComma(String total) {
        StringBuilder builder = new StringBuilder();
        StringBuilder builderAll = new StringBuilder();
        String decimal = "";
        String symbol = "";

        if (total != null && total.length() > 0) {
            // The sign is removed before grouping so it is not counted as a digit, then put back
            // in front.
            if (total.startsWith("-")) {
                total = total.substring(1, total.length());
                symbol = "-";
            }

            if (total.contains(".")) {
                builder.append(total.substring(0, total.indexOf(".")));
                // The decimal part keeps its leading dot and is appended unchanged.
                decimal = total.substring(total.indexOf("."), total.length());
            } else {
                builder.append(total);
            }

            if (builder.length() > 3) {
                // Commas go in from the right end leftward, so earlier insert positions stay
                // valid: "-1234567.89" gives digits "1234567", commas at 4 then 1, result
                // "-1,234,567.89".
                for (int i = builder.length() - 3; i > 0; i = i - 3) {
                    builder.insert(i, ",");
                }
            }
            builderAll.insert(0, symbol);
            builderAll.append(builder).append(decimal);
            return builderAll.toString();
        }
        // Null or empty input returns "".
        return builderAll.toString();
    }

    /**
     * @param atLestKeepNumber 至少保留几位小数
     */
    public static String formatMoney(int atLestKeepNumber, String s) {
        String result = s;
        if (TextUtils.isEmpty(s)) return "";
        if (!s.contains(".")) {
            return result;
        }
        String integer = s.substring(0, s.indexOf("."));
        String decimal = s.substring(s.indexOf(".") + 1, s.length());
        // Trailing zeros are dropped, but never below atLestKeepNumber digits: for 2 and "12.3400"
        // the scan stops at '4', i becomes 2, result "12.34"; "12.345000" gives "12.345".
        if (decimal.length() > atLestKeepNumber) {
            int length = decimal.length();
            int i = length;
            while (--i >= 0) {
                if (decimal.charAt(i) != '0') {
                    break;
                }
            }
            i++;
            //至少保留atLestKeepNumber位小数
            i = Math.max(i, atLestKeepNumber);
            result = i == 0 ? integer : new StringBuilder(integer).append(".").append(decimal.substring(0, i)).toString();
        } else if (decimal.length() < atLestKeepNumber) {
            int i = 0;
            while (i < atLestKeepNumber - decimal.length()) {
                result = result + "0";
                i++;
            }
        }
        return result;
    }

    /**
     * 是否只由数字组成（非负整数）
     *
     * @param number 需要被判断的字符串
     */
    public static final boolean isNumber(String number) {
        if (number == null || "".equals(number.trim())) {
            return false;
        }
        // The trim check only rejects blank input; " 12" still fails here because spaces are not
        // digits.
        return number.matches("^[0-9]*$");
    }
}
