/*
 * Shows a small popup menu with three entries whose ids are item_photo, item_video and item_audio.
 * It reports the tapped entry as index 0, 1 or 2 through OnItemSelectedListener, after dismissing
 * itself. A caller builds it with either constructor, optionally sets the selection and dismiss
 * listeners, then shows it with one of the show methods. The two constructors differ only in
 * window size: wrap-content or explicit. startActivity is separate from the window and launches
 * OrderConversationDetailActivity for an order and page position.
 */
package com.ixrirex.firstgrid.activity.main.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrirex.firstgrid.R;

public class OrderConversationDetailPopupWindow implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * These three entries come from the inflated layout, and each sends its clicks to onClick.
     */
    LinearLayout itemPhoto, itemVideo, itemAudio;

    /**
     * Optional. While it is null, a tap still dismisses the window but reports nothing.
     */
    private OnItemSelectedListener onItemSelectedListener = null;

    /**
     * 设置item点击事件监听器
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * This constructor sizes the window to wrap its content; the constructor below takes explicit width
     * and height.
     */
    public OrderConversationDetailPopupWindow(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_order_conversation_detail, null);

        itemPhoto = (LinearLayout) popupView.findViewById(R.id.item_photo);
        itemVideo = (LinearLayout) popupView.findViewById(R.id.item_video);
        itemAudio = (LinearLayout) popupView.findViewById(R.id.item_audio);

        itemPhoto.setOnClickListener(this);
        itemVideo.setOnClickListener(this);
        itemAudio.setOnClickListener(this);

        // Outside-touchable plus focusable lets a tap outside the window or the back key close it.
        // The PaintDrawable colour 0 is fully transparent.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        // update applies the settings changed after the window was created.
        popupWindow.update();

    }

    public OrderConversationDetailPopupWindow(Context context, int width, int height) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_order_conversation_detail, null);

        itemPhoto = (LinearLayout) popupView.findViewById(R.id.item_photo);
        itemVideo = (LinearLayout) popupView.findViewById(R.id.item_video);
        itemAudio = (LinearLayout) popupView.findViewById(R.id.item_audio);

        itemPhoto.setOnClickListener(this);
        itemVideo.setOnClickListener(this);
        itemAudio.setOnClickListener(this);

        // The fourth argument already makes the window focusable, which setFocusable below
        // repeats.
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        // Each entry dismisses the window before notifying the listener, so the listener is free
        // to show it again or to open another screen.
        switch (v.getId()) {
            case R.id.item_photo:
                dismissPopupWindow();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(0);
                }
                break;
            case R.id.item_video:
                dismissPopupWindow();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(1);
                }
                break;
            case R.id.item_audio:
                dismissPopupWindow();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(2);
                }
                break;
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Places the window centred horizontally, y pixels down from the top of the parent's window.
     */
    public void show(View parent, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
        }
    }

    public void showAsDropDown(View parent) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent);
        }
    }

    public void showAsDropDown(View parent, int xoff, int yoff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    public void showAsDropDown(View parent, int xoff, int yoff, int gravity) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff, gravity);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * PopupWindow消失回调
     *
     * @param onDismissListener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // PopupWindow keeps a single dismiss listener, so this replaces any earlier one.
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 跳转到会话详情页面
     *
     * @param orderId 订单ID
     * @param selectedPagePosition item点击的位置
     */
    public void startActivity(Context context, String orderId, int selectedPagePosition) {
        // Uses the context passed in, not the one stored at construction. The order id goes under
        // "OrderId" and the page index under "position".
        Intent intent = new Intent(context, OrderConversationDetailActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("position", selectedPagePosition);
        context.startActivity(intent);
    }

    /**
     * item点击监听器
     */
    public interface OnItemSelectedListener {
        /**
         * position is 0, 1 or 2, as mapped in onClick.
         */
        void onItemSelected(int position);
    }
}
