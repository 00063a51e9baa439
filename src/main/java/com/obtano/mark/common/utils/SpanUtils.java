/*
 * Builds a SpannableString from plain text and attaches one kind of span, such as underline, click
 * handler, strike-through, style, size, background, foreground colour or URL. The span goes either
 * over a caller-given [from, to) range or over the first match of a substring. Each call returns a
 * new SpannableString and leaves its input untouched, so several effects on one text need the
 * String results fed back or a separate Spannable. A clipboard helper sits alongside.
 */
package com.obtano.mark.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.List;

/**
 * @类说明: Spannable操作类
 */

public class SpanUtils {
    /**
     * 给字符串指定位置添加下划线
     *
     * @param input 输入
     * @param from  起点
     * @param to    终点
     * @return SpannableString
     */
    public static SpannableString setUnderLine(String input, int from, int to) {
        // The range is end-exclusive; from and to must lie within input and from must not exceed
        // to, or setSpan throws.
        SpannableString spannableString = new SpannableString(input);
        spannableString.setSpan(new UnderlineSpan(), from, to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给字符串指定子串添加下划线
     *
     * @param input     输入字符串
     * @param substring 子字符串
     * @return SpannableString
     */
    public static SpannableString setUnderLine(String input,
                                               String substring) {
        SpannableString spannableString = new SpannableString(input);
        // A missing substring leaves the text unstyled rather than failing; only the first
        // occurrence is underlined.
        if (input.contains(substring)) {
            // indexOf gives the first match, so in "a-b-a" with "a" only position 0 is marked.
            int start = input.indexOf(substring);
            spannableString.setSpan(new UnderlineSpan(),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 给字符串指定子字符串设置点击效果
     *
     * @param input         输入字符串
     * @param substring     子字符串
     * @param clickListener 点击事件
     */
    public static SpannableString setClickable(String input, String substring,
                                               final View.OnClickListener clickListener) {
        // Clicks only reach the span when the hosting TextView has a movement method such as
        // LinkMovementMethod.
        SpannableString spannableString = new SpannableString(input);
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            // The default ClickableSpan drawing is kept, so the match shows in the link colour
            // with an underline.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A null listener is allowed; the span still draws as a link but a click does
                    // nothing.
                    if (clickListener != null)
                        clickListener.onClick(widget);
                }
            }, start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 给字符串指定子字符串设置无下划线点击效果
     *
     * @param input         输入字符串
     * @param substring     子字符串
     * @param clickListener 点击事件
     */
    public static SpannableString setNoLineClickable(String input, String substring,
                                                     final View.OnClickListener clickListener) {
        SpannableString spannableString = new SpannableString(input);
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            // updateDrawState is overridden to keep the theme link colour but turn the underline
            // off.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (clickListener != null)
                        clickListener.onClick(widget);
                }
            }, start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 给字符串指定子字符串设置无下划线点击效果
     *
     * @param input         输入字符串
     * @param colorDef      文字颜色
     * @param substring     子字符串
     * @param clickListener 点击事件
     */
    public static SpannableString setNoLineClickable(String input,final int colorDef, String substring,
                                                     final View.OnClickListener clickListener) {
        // Same as the overload above, except the text colour comes from colorDef instead of the
        // paint's link colour.
        SpannableString spannableString = new SpannableString(input);
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // colorDef is a colour int, not a resource id.
                    ds.setColor(colorDef);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (clickListener != null)
                        clickListener.onClick(widget);
                }
            }, start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 给字符串指定位置设置删除线
     *
     * @param input 输入字符串
     * @param from  起点
     * @param to    终点
     */
    public static SpannableString setStrikeThrough(String input,
                                                   int from, int to) {
        SpannableString spannableString = new SpannableString(input);
        // Uses the same end-exclusive range rule as setUnderLine(input, from, to).
        spannableString.setSpan(new StrikethroughSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给字符串指定子字符串设置删除线
     *
     * @param input     输入字符串
     * @param substring 子字符串
     */
    public static SpannableString setStrikeThrough(String input, String substring) {
        SpannableString spannableString = new SpannableString(input);
        // Only the first occurrence is struck through; no match returns the text unchanged.
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            spannableString.setSpan(new StrikethroughSpan(), start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 给字符串指定位置设置样式
     *
     * @param input  输入字符串
     * @param from   起点
     * @param to     终点
     * @param styles styles in {@link android.graphics.Typeface}
     */
    public static SpannableString setStyle(String input,
                                           int from, int to, int styles) {
        SpannableString spannableString = new SpannableString(input);
        // styles is a Typeface style such as Typeface.BOLD or BOLD_ITALIC, applied to [from, to).
        spannableString.setSpan(new StyleSpan(styles), from, to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给字符串指定子字符串设置样式
     *
     * @param input     输入字符串
     * @param substring 子字符串
     * @param styles    styles in {@link android.graphics.Typeface}
     * @return {@link SpannableString}
     */
    public static SpannableString setStyle(String input,
                                           String substring, int styles) {
        SpannableString spannableString = new SpannableString(input);
        // Only the first occurrence is styled.
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            spannableString.setSpan(new StyleSpan(styles),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 给字符串指定位置设置字母大小
     *
     * @param string      主字符串
     * @param from        起点
     * @param to          终点
     * @param newFontSize 大小字号
     */
    public static SpannableString setSize(SpannableString string, int from, int to,
                                          int newFontSize) {
        // Copying the given SpannableString keeps its existing spans, so this overload can be
        // chained after another SpanUtils call.
        SpannableString spannableString = new SpannableString(string);
        // AbsoluteSizeSpan with an int size is in pixels, so callers pass pixels, not sp.
        spannableString.setSpan(new AbsoluteSizeSpan(newFontSize),
                from,
                to,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 给字符串指定子字符串设置字母大小
     *
     * @param input       输入字符串
     * @param substring   子字符串
     * @param newFontSize 大小字号
     */
    public static SpannableString setSize(String input, String substring,
                                          int newFontSize) {
        SpannableString spannableString = new SpannableString(input);
        // Only the first occurrence is resized; no match returns the text unchanged.
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            spannableString.setSpan(new AbsoluteSizeSpan(newFontSize),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 给字符串指定位置设置背景色
     *
     * @param input            输入字符串
     * @param from             背景色起点位置
     * @param to               背景色终点位置
     * @param newBackgroundClr 背景色
     */
    public static SpannableString setBackground(String input,
                                                int from, int to, int newBackgroundClr) {
        SpannableString spannableString = new SpannableString(input);
        // newBackgroundClr is a colour int drawn behind [from, to).
        spannableString.setSpan(new BackgroundColorSpan(newBackgroundClr),
                from,
                to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 给字符串指定子字符串设置背景色
     *
     * @param input            输入字符串
     * @param substring        子字符串
     * @param newBackgroundClr 背景色
     */
    public static SpannableString setBackground(String input,
                                                String substring, int newBackgroundClr) {
        SpannableString spannableString = new SpannableString(input);
        // Only the first occurrence gets the background.
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            spannableString.setSpan(new BackgroundColorSpan(newBackgroundClr),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Colours the first match of substring found without regard to case. Both strings are
     * upper-cased to find the start, and the end is start plus substring.length(), so "Total" in
     * "TOTAL: 5" colours "TOTAL".
     */
    public static SpannableString setForegroundCapitalization(String input,
                                                              String substring, int newForegroundClr) {
        SpannableString spannableString = new SpannableString(input);
        // Upper-casing is done twice here and again in the next step; the resulting index is then
        // used on the original text.
        if (input.toUpperCase().contains(substring.toUpperCase())) {
            int start = input.toUpperCase().indexOf(substring.toUpperCase());
            spannableString.setSpan(new ForegroundColorSpan(newForegroundClr),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;

    }

    /**
     * 指定设置字符串前景色
     *
     * @param input            输入字符串
     * @param from             起点
     * @param to               终点
     * @param newForegroundClr 前景色
     */
    public static SpannableString setForeground(String input,
                                                int from, int to, int newForegroundClr) {
        SpannableString spannableString = new SpannableString(input);
        // Unlike the other range methods this one uses EXCLUSIVE_INCLUSIVE, still over [from, to).
        spannableString.setSpan(new ForegroundColorSpan(newForegroundClr),
                from,
                to,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;

    }

    /**
     * 给字符串指定子字符串前景色
     *
     * @param input            输入字符串
     * @param substring        子字符串
     * @param newForegroundClr 前景色
     */
    public static SpannableString setForeground(String input,
                                                String substring, int newForegroundClr) {
        SpannableString spannableString = new SpannableString(input);
        // Only the first occurrence is coloured.
        if (input.contains(substring)) {
            int start = input.indexOf(substring);
            spannableString.setSpan(new ForegroundColorSpan(newForegroundClr),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }


    /**
     * 给字符串指定子字符串前景色
     *
     * @param input            输入字符串
     * @param substring        子字符串
     * @param newForegroundClr 前景色
     */
    public static SpannableString setForeground(String input,
                                                List<String> substring, int newForegroundClr) {
        SpannableString spannableString = new SpannableString(input);
        // Each title is searched on its own and only its first occurrence is coloured; titles that
        // do not occur are skipped, and overlapping titles get overlapping spans.
        for (String title : substring) {
            if (input.contains(title)) {
                int start = input.indexOf(title);
                spannableString.setSpan(new ForegroundColorSpan(newForegroundClr),
                        start,
                        start + title.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * Colours the whole text with negativeClr and then, if substring occurs, puts a positiveClr
     * span over its first occurrence. Text without the substring stays entirely in negativeClr.
     */
    public static SpannableString setForeground(String input,
                                                String substring, int negativeClr,int positiveClr) {
        SpannableString spannableString = new SpannableString(input);
        boolean isNegative = input.contains(substring);
        // The whole-text span is set first so the match span is added on top of it.
        spannableString.setSpan(new ForegroundColorSpan(negativeClr),
                0,
                input.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (isNegative){
            int start = input.indexOf(substring);
            spannableString.setSpan(new ForegroundColorSpan(positiveClr),
                    start,
                    start + substring.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    /**
     * 给字符串指定位置设置url
     *
     * @param input   输入字符串
     * @param from    起点
     * @param to      终点
     * @param newLink url
     */
    public static SpannableString setUrl(String input, int from, int to,
                                         String newLink) {
        // newLink is passed to URLSpan, which opens it through an intent when clicked, given a
        // movement method on the TextView.
        SpannableString spannableString = new SpannableString(input);
        spannableString.setSpan(new URLSpan(newLink),
                from,
                to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给字符串中出现的url设置链接
     *
     * @param input   输入字符串
     * @param newLink url，同时作为要查找的子字符串
     */
    public static SpannableString setUrl(String input, String newLink) {
        SpannableString spannableString = new SpannableString(input);
        // newLink is both the text searched for and the link target, so the shown text must spell
        // out the URL; only its first occurrence is linked.
        if (input.contains(newLink)) {
            int start = input.indexOf(newLink);
            spannableString.setSpan(new URLSpan(newLink),
                    start,
                    start + newLink.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
    /**
     * Puts content on the system clipboard as plain text, choosing the content ClipboardManager
     * from API 11 and the older text ClipboardManager below that.
     */
    public static void copyTextToClipBoard(Context context, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  //高版本剪贴板 ClipboardManager
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "label" is the user-visible description of the clip, not part of the copied text.
            ClipData clip = ClipData.newPlainText("label", content);
            clipboard.setPrimaryClip(clip);
        } else { //低版本 ClipboardManager
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The older clipboard takes plain text only, without a ClipData wrapper.
            clipboard.setText(content);
        }

    }

}
