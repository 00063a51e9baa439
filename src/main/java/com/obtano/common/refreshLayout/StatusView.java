/*
 * Centered TextView whose setStatus turns a RefreshContainer status code into a fixed Chinese
 * message.
 */
package com.obtano.common.refreshLayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The message RefreshContainer shows in place of its content for the empty, error and
 * no-network states.
 */
public class StatusView extends TextView {

    private StatusConfig statusConfig;

    public StatusView(Context context) {
        super(context);
        // Centering is set once here, so every message sits in the middle of the space the view
        // gets.
        setGravity(Gravity.CENTER);
    }

    public void setStatusConfig(StatusConfig statusConfig) {
        this.statusConfig = statusConfig;
    }

    public void setStatus(int status) {
        switch (status) {
            case RefreshContainer.STATUS_EMPTY:
                setText("暂无数据");
                break;
            case RefreshContainer.STATUS_ERROR:
                setText("加载失败");
                break;
            case RefreshContainer.STATUS_NET_UNAVAILABLE:
                setText("网络不可用");
                break;
            // Any other code clears the text.
            default:
                setText("");
                break;
        }
    }
}
