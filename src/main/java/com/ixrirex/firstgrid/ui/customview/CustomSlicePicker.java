/*
 * Lets the user pick one label from a list in a bottom dialog. setTimeSliceYear copies the labels
 * in and setTimeSlice sets the starting one. Each show call builds a fresh dialog with a single
 * DatePickerView wheel over those labels. Pressing OK reads the wheel's text, stores it as the
 * current slice and passes it to the handler, so the next show opens on the last pick; Cancel only
 * closes the dialog.
 */
package com.ixrirex.firstgrid.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of a time slice (a period label such as a year or a quarter): a bottom dialog with one
 * wheel over the labels given by {@link #setTimeSliceYear}, starting at {@link #setTimeSlice}.
 * The handler gets the label picked.
 */
public class CustomSlicePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    /**
     * The picker's own copy of the labels: setTimeSliceYear replaces its contents, so later
     * changes to the caller's list do not reach the wheel.
     */
    private final List<String> slices = new ArrayList<>();
    private String timeSlice;
    /**
     * Passed to the wheel on each show. It stays false unless setIsLoop(true) is called, so by
     * default the wheel stops at its first and last labels, unlike a bare DatePickerView, which
     * loops.
     */
    private boolean loop;

    public CustomSlicePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The slice wheels show no hours or minutes, so this only exists for the callers' setup.
     */
    public void showSpecificTime(boolean show) {
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setTimeSlice(String timeSlice) {
        this.timeSlice = timeSlice;
    }

    /**
     * A null list leaves the picker with no labels; the wheel then draws nothing and OK hands the
     * handler an empty string.
     */
    public void setTimeSliceYear(List<String> slices) {
        this.slices.clear();
        if (slices != null) {
            this.slices.addAll(slices);
        }
    }

    /**
     * Opens the dialog on the current slice (or the first label).
     */
    public void show(String time) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context.getString(android.R.string.cancel));
        TextView ok = button(context.getString(android.R.string.ok));
        // Cancel takes all the spare width with weight 1, which pushes OK to the right end of the
        // bar.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);
        final DatePickerView wheel = new DatePickerView(context);
        wheel.setIsLoop(loop);
        // The data must be set before the selection, because selecting by text looks the label up
        // in the wheel's current data. A label that is not in the list leaves the first one
        // selected.
        wheel.setData(slices);
        if (timeSlice != null) {
            wheel.setSelected(timeSlice);
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        // getWindow can return null, so bottom placement and full width are applied only when
        // there is a window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored so that the next show starts on this label.
                timeSlice = wheel.getSelectedText();
                if (handler != null) {
                    handler.handle(timeSlice);
                }
            }
        });
        dialog.show();
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // 12dp turned into pixels with the screen density, for example 12 × 2.0 = 24 px on a
        // density 2.0 screen.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.START);
        return button;
    }
}
