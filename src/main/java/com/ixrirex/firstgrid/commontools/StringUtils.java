package com.ixrirex.firstgrid.commontools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text checks and span helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" or the text "null" (what String.valueOf makes of an unset value).
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    /**
     * True when the text is one or more ASCII digits, so it can be read as a non-negative
     * whole number; "", signs, spaces and decimal points give false.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Colours [start, end) of the text and returns the same SpannableString.
     */
    public static SpannableString setColor(SpannableString text, int color, int start, int end) {
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Sets [start, end) of the text to sizePx pixels and returns the same SpannableString.
     */
    public static SpannableString setSize(SpannableString text, int sizePx, int start, int end) {
        text.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
