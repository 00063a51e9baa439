/*
 * Wraps a PopupWindow with three menu rows. Clicking a row dismisses the popup and then calls the
 * matching OnItemClickListener method. Any dismissal, whether by a row click, an outside touch or
 * dismiss(), calls onDismiss. The show methods pass straight to PopupWindow, and the listener is
 * optional and null-checked at each call.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixrirex.firstgrid.R;

/**
 * @Title: Xygl004PopupWindow
 * @Description: 信用管理更多操作弹窗
 */
public class Xygl004PopupWindow {
    private View popupView;
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; each callback checks for null before
     * calling it.
     */
    private OnItemClickListener onItemClickListener = null;

    public Xygl004PopupWindow(Context context) {
        // Inflated with no parent, so the root's layout params are not applied; width and height
        // are set explicitly below.
        popupView = LayoutInflater.from(context).inflate(R.layout.xygl004_popup_more, null);
        // onClickListener is a field initializer, so it is already assigned when the constructor
        // body runs here.
        popupView.findViewById(R.id.ll_long).setOnClickListener(onClickListener);
        popupView.findViewById(R.id.ll_roll).setOnClickListener(onClickListener);
        popupView.findViewById(R.id.ll_must_clear).setOnClickListener(onClickListener);

        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside and being focusable let the popup close on an outside tap or back; a
        // background drawable is also set, and PaintDrawable(0) makes it fully transparent.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onItemClickListener != null) {
                    onItemClickListener.onDismiss();
                }
            }
        });
    }

    public void showAsDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAsDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDown(View anchor, int xoff, int yoff, int gravity) {
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One listener serves all three rows and picks the action by view id; in each case the popup
     * is dismissed before the row callback runs.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_long:
                    popupWindow.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onLong();
                    }
                    break;
                case R.id.ll_roll:
                    popupWindow.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onRoll();
                    }
                    break;

                case R.id.ll_must_clear:
                    popupWindow.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onMustClear();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Implementers must provide all four methods; onDismiss runs for every dismissal, including
     * the one each row click causes.
     */
    public interface OnItemClickListener {
        void onLong();

        void onRoll();

        void onMustClear();

        void onDismiss();
    }

}
