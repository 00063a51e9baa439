/*
 * Shows a centred, full-width dialog with a title, an optional remark field and cancel/confirm
 * controls, and reports the user's choice through OnSelectListener. The constructor builds the
 * window and binds the views. Callers then set the title, the remark visibility and the listener
 * before showing it. Every click path dismisses the dialog before notifying, so the listener sees
 * it already closed.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class DDSHDialog extends Dialog {
    EditText etRemark;
    FGTextView tvCancel;
    FGTextView tvSure;
    RelativeLayout lyBackground;
    TextView tvTitle;
    Unbinder unbinder = null;
    /**
     * One handler serves all three clickable views. A tap on the background layer counts as
     * cancel, the same as the cancel button. With no listener set, the dialog simply closes.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.tv_cancel) {
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onCancel();
                }
            } else if (vId == com.ixrirex.firstgrid.R.id.tv_sure) {
                dismiss();
                if (onSelectListener!= null) {
                    // The remark text is read even when showOrHideEdit(false) has hidden the
                    // field, so the listener receives whatever the field held.
                    onSelectListener.onSure(etRemark.getText().toString());
                }
            } else if (vId == com.ixrirex.firstgrid.R.id.ly_background) {
                dismiss();
                if (onSelectListener!= null) {
                    onSelectListener.onCancel();
                }
            }
        }
    };

    public DDSHDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The window spans the full width with content height, and the transparent background
        // below leaves only the layout's own drawing visible.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(com.ixrirex.firstgrid.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(com.ixrirex.firstgrid.R.layout.revoke_order);
        // Binding must follow setContentView, because the views exist only once the layout is
        // inflated. The setOnClickListener calls below need these fields to be non-null.
        unbinder = ButterKnife.bind(DDSHDialog.this);
        tvCancel.setOnClickListener(onClickListener);
        tvSure.setOnClickListener(onClickListener);
        lyBackground.setOnClickListener(onClickListener);
    }

    public void setTtile(String title) {
        tvTitle.setText(title == null ? "" : title);
    }

    public void showOrHideEdit(boolean isShow) {
        etRemark.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private DDSHDialog.OnSelectListener onSelectListener = null;

    public void setOnSelectListener(DDSHDialog.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSure(String remark);
        void onCancel();
    }
}
