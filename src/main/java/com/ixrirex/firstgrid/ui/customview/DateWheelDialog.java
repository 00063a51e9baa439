/*
 * Builds a bottom dialog with year, month, day, hour and minute wheels and turns the wheel texts
 * into a Calendar for subclasses. The constructor parses the bounds, builds the views and wires
 * the listeners. show fills the wheels for the range and the opening time, and a lift on the year
 * or month wheel rebuilds the day list. OK reads every wheel through chosen, clamps the result
 * into the range when limitToRange is on, closes the dialog and passes the time to onChosen. All
 * wheel texts are zero-padded numbers, which both selection by text and Integer.parseInt rely on.
 */
package com.ixrirex.firstgrid.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with year, month and day wheels (and hour and minute ones when the time is
 * shown) between a start and an end time. The date pickers of this package build on it.
 */
abstract class DateWheelDialog {
    /**
     * The patterns are tried longest first because SimpleDateFormat.parse reads from the start of
     * the text and ignores what follows. If "yyyy-MM-dd" came first, it would read "2020-03-05
     * 10:30" as midnight.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    protected final Context context;
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final DatePickerView year;
    private final DatePickerView month;
    private final DatePickerView day;
    private final DatePickerView hour;
    private final DatePickerView minute;
    private boolean showTime = true;
    /**
     * Clamping is on by default; subclasses switch it through setLimitToRange.
     */
    private boolean limitToRange = true;

    DateWheelDialog(Context context, String startDate, String endDate) {
        this.context = context;
        Calendar start = parse(startDate);
        Calendar end = parse(endDate);
        // A missing or unreadable bound falls back to 1 January 2010 or 1 January 2099, both at
        // 00:00.
        startCalendar = start != null ? start : yearStart(2010);
        endCalendar = end != null ? end : yearStart(2099);
        // An end before the start is raised to the start, so the year range is never reversed.
        if (endCalendar.before(startCalendar)) {
            endCalendar.setTime(startCalendar.getTime());
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context.getString(android.R.string.cancel));
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        TextView ok = button(context.getString(android.R.string.ok));
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        // The wheels are created in this order so they sit left to right as year, month, day,
        // hour, minute, each with an equal share of the width.
        year = wheel(context, wheels);
        month = wheel(context, wheels);
        day = wheel(context, wheels);
        hour = wheel(context, wheels);
        minute = wheel(context, wheels);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A lift on the year or month wheel refills the days, so the day wheel matches the length
        // of that month, for example 29 for February of a leap year.
        year.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                fillDays();
            }
        });
        month.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                fillDays();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = chosen();
                // Clamping compares full times. With a range of 2020-01-10 08:00 to 2020-12-31, a
                // pick of 2020-01-05 becomes 2020-01-10 08:00, hour and minute included.
                if (limitToRange) {
                    if (chosen.before(startCalendar)) {
                        chosen.setTime(startCalendar.getTime());
                    } else if (chosen.after(endCalendar)) {
                        chosen.setTime(endCalendar.getTime());
                    }
                }
                dialog.dismiss();
                onChosen(chosen);
            }
        });
    }

    /**
     * The time picked, when OK is pressed.
     */
    protected abstract void onChosen(Calendar chosen);

    /**
     * Whether the result is kept between the start and end times.
     */
    void setLimitToRange(boolean limit) {
        this.limitToRange = limit;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows or hides the hour and minute wheels; hidden, the time of day is left at 00:00.
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
        hour.setVisibility(show ? View.VISIBLE : View.GONE);
        minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the wheels wrap around at their ends.
     */
    public void setIsLoop(boolean loop) {
        year.setIsLoop(loop);
        month.setIsLoop(loop);
        day.setIsLoop(loop);
        hour.setIsLoop(loop);
        minute.setIsLoop(loop);
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd" with or without a time); an unreadable
     * time opens at the end time.
     */
    public void show(String time) {
        Calendar current = parse(time);
        if (current == null) {
            current = (Calendar) endCalendar.clone();
        }
        // A year outside the range has no matching text, so the year wheel keeps its previous
        // index, which is the first year on the first show.
        year.setData(range(startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR)));
        year.setSelected(two(current.get(Calendar.YEAR)));
        month.setData(range(1, 12));
        month.setSelected(two(current.get(Calendar.MONTH) + 1));
        // Days are filled after the year and month are selected, because the month length depends
        // on both; only then can the day be selected.
        fillDays();
        day.setSelected(two(current.get(Calendar.DAY_OF_MONTH)));
        hour.setData(range(0, 23));
        hour.setSelected(two(current.get(Calendar.HOUR_OF_DAY)));
        minute.setData(range(0, 59));
        minute.setSelected(two(current.get(Calendar.MINUTE)));
        dialog.show();
    }

    /**
     * "yyyy-MM-dd HH:mm" of the time.
     */
    static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    private Calendar chosen() {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, so seconds and milliseconds are 0, and hour and minute stay 0
        // when the time wheels are hidden.
        c.clear();
        // The month wheel shows 01 to 12, while Calendar months start at 0, hence the -1.
        c.set(Integer.parseInt(year.getSelectedText()), Integer.parseInt(month.getSelectedText()) - 1,
                Integer.parseInt(day.getSelectedText()));
        if (showTime) {
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour.getSelectedText()));
            c.set(Calendar.MINUTE, Integer.parseInt(minute.getSelectedText()));
        }
        return c;
    }

    private void fillDays() {
        // The old day text is kept so the same day stays picked when the new month has it.
        // Otherwise the clamp in setData applies: 31 in a 30-day month becomes 30.
        String keep = day.getSelectedText();
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 is valid in every month, so the month length can be asked safely.
        c.set(Integer.parseInt(year.getSelectedText()), Integer.parseInt(month.getSelectedText()) - 1, 1);
        day.setData(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setSelected(keep);
    }

    /**
     * The time in the text, or null when no known pattern reads it.
     */
    private static Calendar parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                return c;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(two(i));
        }
        return list;
    }

    private static String two(int value) {
        // Pads below 10 with a zero: 7 becomes "07" and 12 stays "12". Ranges and selections must
        // share this form to match.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static DatePickerView wheel(Context context, LinearLayout parent) {
        DatePickerView view = new DatePickerView(context);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }
}
