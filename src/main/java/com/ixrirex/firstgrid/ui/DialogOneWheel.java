/*
 * Builds a bottom dialog in code, with a bar holding Cancel and OK above a non-looping
 * DatePickerView. Callers fill the wheel with setData and move it with setSelected. Either button
 * dismisses the dialog first; then, if a listener is set, it gets onCancel, or onDone with the
 * wheel's selected index read at the moment OK is tapped.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.ui.customview.DatePickerView;

import java.util.List;

/**
 * Bottom dialog with one wheel over a list of texts, and Cancel and Done buttons. Done reports
 * the index picked.
 */
public class DialogOneWheel extends Dialog {

    public interface OnDialogClickListener {
        void onDone(int position);

        void onCancel();
    }

    private final DatePickerView wheelView;
    private OnDialogClickListener onDialogClickListener;

    public DialogOneWheel(Context context) {
        super(context);
        // This must come before setContentView, because a window feature cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, context.getString(android.R.string.cancel));
        TextView done = button(context, context.getString(android.R.string.ok));
        // Weight 1 with zero width lets Cancel take all spare width, which pushes OK to the right
        // end of the bar.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);
        wheelView = new DatePickerView(context);
        wheelView.setIsLoop(false);
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        // The window sits at the bottom of the screen at full width, with its height fitted to the
        // bar and the wheel.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog closes even when no listener is
                // set.
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogClickListener != null) {
                    // The index is whatever DatePickerView reports as selected when OK is pressed.
                    onDialogClickListener.onDone(wheelView.getSelectedIndex());
                }
            }
        });
    }

    public void setData(List<String> data) {
        wheelView.setData(data);
    }

    public void setSelected(int position) {
        wheelView.setSelected(position);
    }

    /**
     * Passing null removes the listener, so the buttons then only dismiss.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // Converts 12 dp to pixels, e.g. 24 px at density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
