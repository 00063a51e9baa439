/*
 * Shows a bottom dialog with three choices: system recommend, pre-match and cancel. One click
 * listener is shared by all three views. It dismisses the dialog and then calls the matching
 * method on an optional listener. Dismissing happens before the callback, so the callback runs
 * after the dialog has been asked to close.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

//选择出库方式
public class DialogChooseOutStorageStyle extends Dialog {
    private TextView tv_XTTJ;
    private TextView tv_YPT;
    private TextView tv_cancel;

    public DialogChooseOutStorageStyle(Context context) {
        // The BaseBottomDialog2 theme together with the window settings in initView gives a
        // full-width sheet anchored at the bottom.
        super(context, R.style.BaseBottomDialog2);
        initView();
    }

    private void initView() {
        // Window layout, gravity and background are set before setContentView, then each view is
        // found and wired to the shared listener.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_choose_out_storage_style);

        tv_XTTJ = (TextView) findViewById(R.id.tv_XTTJ);
        tv_YPT = (TextView) findViewById(R.id.tv_YPT);
        // The cancel id comes from com.ixrirex.firstgrid_android.R, and the click handler compares
        // against the same class.
        tv_cancel = (TextView) findViewById(com.ixrirex.firstgrid_android.R.id.tv_cancel);
        tv_XTTJ.setOnClickListener(onClickListener);
        tv_YPT.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }

    /**
     * Dispatches on view id; each branch returns once handled, and an id that matches none of the
     * three is ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Dismisses first, then notifies, so the choice is reported even though the dialog is
            // already closing.
            if (id == R.id.tv_XTTJ) {//系统推荐
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSystemRecommendClicked();
                }
                return;
            }
            if (id == R.id.tv_YPT) {//预匹配
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onPreMatchingClicked();
                }
                return;
            }
            if (id == com.ixrirex.firstgrid_android.R.id.tv_cancel) {//取消
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClicked();
                }
                return;
            }
        }
    };


    /**
     * May stay null; each button still dismisses the dialog.
     */
    private OnDialogClickListener onDialogClickListener = null;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * One method per button; onCancelClicked fires only for the cancel button, not for a back
     * press or an outside touch.
     */
    public interface OnDialogClickListener {
        void onSystemRecommendClicked();

        void onPreMatchingClicked();

        void onCancelClicked();
    }
}
