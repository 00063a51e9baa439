/*
 * Builds, shows and later dismisses a full-width, centered loading dialog with an optional
 * message. Both createLoadingDialog overloads inflate progress_loading and put its
 * progress_loading_view container into a Dialog styled FGProgressStyle. They then set the window
 * size, gravity and animation, and call show before returning, so callers get a dialog that is
 * already visible. The returned Dialog is the caller's only handle, and closeDialog takes it back
 * to dismiss it.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 自定义加载框
 */
public class ProgressUtil {


    /**
     * Private so that the class is used only through its static methods.
     */
    private ProgressUtil() {
    }


    /**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        View v = LayoutInflater.from(context).inflate(R.layout.progress_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.progress_loading_view);// 加载布局
        FGTextView tipTextView = (FGTextView) v.findViewById(R.id.tipTextView);// 提示文字
        // A null or empty msg hides the tip text. If the layout has no tip view, this step is
        // skipped.
        if (tipTextView != null) {
            if (msg == null || msg.length() == 0) {
                tipTextView.setVisibility(View.GONE);
            } else {
                tipTextView.setText(msg);// 设置加载信息
                tipTextView.setVisibility(View.VISIBLE);
            }

        }

        Dialog loadingDialog = new Dialog(context, R.style.FGProgressStyle);// 创建自定义样式dialog

        // The back key cancels this variant but an outside touch does not; the overload below sets
        // both from one flag.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);//外部点击不取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        Window dialogWindow = loadingDialog.getWindow(); // 获取Dialog窗口对象
        // Width fills the screen, height wraps the content, and gravity centers the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置窗口宽度为充满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置窗口高度为包裹内容
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);// 将属性设置给窗体
        // 设置进入动画
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);


        loadingDialog.show(); // 显示
        return loadingDialog;
    }
    /**
     * Same as the two-argument version, except that back-key and outside-touch cancellation both
     * follow isCancelable.
     */
    public static Dialog createLoadingDialog(Context context, String msg,boolean isCancelable) {

        View v = LayoutInflater.from(context).inflate(R.layout.progress_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.progress_loading_view);// 加载布局
        FGTextView tipTextView = (FGTextView) v.findViewById(R.id.tipTextView);// 提示文字
        if (tipTextView != null) {
            if (msg == null || msg.length() == 0) {
                tipTextView.setVisibility(View.GONE);
            } else {
                tipTextView.setText(msg);// 设置加载信息
                tipTextView.setVisibility(View.VISIBLE);
            }

        }


        Dialog loadingDialog = new Dialog(context, R.style.FGProgressStyle);// 创建自定义样式dialog

        loadingDialog.setCancelable(isCancelable);// 是否可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(isCancelable);//外部点击是否取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        Window dialogWindow = loadingDialog.getWindow(); // 获取Dialog窗口对象
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置窗口宽度为充满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置窗口高度为包裹内容
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);// 将属性设置给窗体
        // 设置进入动画
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);


        loadingDialog.show(); // 显示
        return loadingDialog;
    }

    /**
     * 关闭dialog
     */
    public static void closeDialog(Dialog mDialogUtils) {
        // Does nothing for a null dialog or one no longer showing, so repeated calls are harmless.
        if (null != mDialogUtils && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }

}
