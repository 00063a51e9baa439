/*
 * Builds a centred dialog with a transparent window background from dialog_base, with a title, a
 * message and two buttons, sized to three quarters of the screen width. Every constructor calls
 * initView, which binds all views once; the setters and getters then act on those views directly.
 * Either button dismisses the dialog before notifying the optional OnDialogClickListener.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;

/**
 * 对话框封装类
 */

public class BaseDialog extends Dialog {

    private LinearLayout rootView;

    private TextView tvTitle;
    private View vTopLine;
    private TextView tvMessage;
    private View vBottomLine;
    private TextView btnLeft;
    private TextView btnRight;
    private View vLine;


    private OnDialogClickListener onDialogClickListener = null;


    public BaseDialog(Context context) {
        super(context);
        initView(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Theme id 0 means the context's default dialog theme applies. Cancelability and the
        // cancel listener are set before the views are built.
        super(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initView(context);
    }

    private void initView(final Context context) {
        Window window = getWindow();
        // The window wraps its content, so the width given to rootView below decides how wide the
        // dialog is.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);//Dialog 在屏幕中央
        window.setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_base);

        rootView = findViewById(com.ixrirex.firstgrid_android.R.id.rootView);

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Multiplying before the integer division keeps precision: a 1080 px wide screen gives
        // 1080 * 3 / 4 = 810 px.
        layoutParams.width = DensityUtil.getScreenW(context) * 3 / 4;

        rootView.setLayoutParams(layoutParams);


        tvTitle = findViewById(R.id.tv_title);
        vTopLine = findViewById(R.id.v_top_line);
        tvMessage = findViewById(R.id.tv_message);
        vBottomLine = findViewById(R.id.v_bottom_line);
        btnLeft = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        btnRight = findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);
        vLine = findViewById(R.id.v_line);



        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener sees it closed and may show
                // another one. With no listener set, a click only closes the dialog.
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onButtonLeftClick();
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onButtonRightClick();
                }
            }
        });
    }

    public void setTitle(String text) {
        // This overload takes a String and maps null and empty to an empty title. A call with
        // another CharSequence goes to Dialog.setTitle instead and leaves tvTitle alone.
        text = TextUtils.isEmpty(text) ? "" : text;
        tvTitle.setText(text);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(size);
    }

    public void setTitleBackground(int color) {
        tvTitle.setBackgroundColor(color);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public View getTopLine() {
        return vTopLine;
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    public void setMessage(String text) {
        text = TextUtils.isEmpty(text) ? "" : text;
        tvMessage.setText(text);
    }

    public void setMessageTextColor(int color) {
        tvMessage.setTextColor(color);
    }

    public void setMessageTextSize(float size) {
        tvMessage.setTextSize(size);
    }

    public void setMessageBackground(int color) {
        tvMessage.setBackgroundColor(color);
    }

    public View getBottomLine() {
        return vBottomLine;
    }

    public void setLeftText(String msg) {
        msg = TextUtils.isEmpty(msg) ? "" : msg;
        btnLeft.setText(msg);
    }

    public void setLeftTextColor(int color) {
        btnLeft.setTextColor(color);
    }

    public void setLeftTextSize(float size) {
        btnLeft.setTextSize(size);
    }

    public void setLeftBackground(int color) {
        btnLeft.setBackgroundColor(color);
    }

    public void setLeftVisibility(int visible) {
        // Hiding a button with GONE also hides the divider vLine. Any other value changes only the
        // button, so making it visible again leaves the divider as it was.
        btnLeft.setVisibility(visible);
        if (visible == View.GONE) {
            vLine.setVisibility(visible);
        }
    }

    public void setRightText(String msg) {
        msg = TextUtils.isEmpty(msg) ? "" : msg;
        btnRight.setText(msg);
    }

    public void setRightTextColor(int color) {
        btnRight.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        btnRight.setTextSize(size);
    }

    public void setRightBackground(int color) {
        btnRight.setBackgroundColor(color);
    }

    public void setRightVisibility(int visible) {
        btnRight.setVisibility(visible);
        if (visible == View.GONE) {
            vLine.setVisibility(visible);
        }
    }

    /**
     * Dialog 点击事件
     */

    public interface OnDialogClickListener {
        void onButtonLeftClick();

        void onButtonRightClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        // Passing null removes the listener; the buttons then only dismiss the dialog.
        this.onDialogClickListener = onDialogClickListener;
    }

}
