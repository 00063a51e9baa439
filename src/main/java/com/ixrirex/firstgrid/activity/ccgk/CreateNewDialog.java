/*
 * Shows a full-width bottom dialog with two choice buttons and a cancel button, passes each tap to
 * an optional OnDialogClickListener, and then dismisses itself. The constructor builds the window
 * and looks up the buttons, so the show and hide methods can be called any time after
 * construction. A divider line between the two choice buttons is shown only when both buttons are
 * visible.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 底部弹出的新建选择弹窗
 */
public class CreateNewDialog extends Dialog {

	/**
	 * Dispatches by view id. Each branch calls its callback only when a listener is set, and every
	 * branch dismisses, so a tap closes the dialog even when no listener is set.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.btn_zck) {
				if (onDialogClickListener != null) {
					onDialogClickListener.onZCK();
				}
				dismiss();

			} else if (viewId == R.id.btn_kw) {
				if (onDialogClickListener != null) {
					onDialogClickListener.onKW();
				}
				dismiss();

			}else if (viewId == com.ixrirex.firstgrid_android.R.id.btn_cancel) {
				/** 取消 */
				if (onDialogClickListener != null) {
					onDialogClickListener.onCancel();
				}
				dismiss();

			}
		}
	};
	private FGTextView btnKW;
	private FGTextView btnCancel;
	private FGTextView btnZCK;
	private View line;

	/**
	 * The divider appears only if the other button is already visible. For example, after
	 * hideBtnKW, a call to showBtnZCK leaves the line hidden.
	 */
	public void showBtnZCK() {
		btnZCK.setVisibility(View.VISIBLE);
		if (btnKW.getVisibility() == View.VISIBLE){
			line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hiding either button always hides the divider, because the divider only separates two
	 * visible buttons.
	 */
	public void hideBtnZCK() {
		btnZCK.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}

	public void showBtnKW() {
		btnKW.setVisibility(View.VISIBLE);
		if (btnZCK.getVisibility() == View.VISIBLE){
			line.setVisibility(View.VISIBLE);
		}
	}

	public void hideBtnKW() {
		btnKW.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}

	private OnDialogClickListener onDialogClickListener = null;

	public CreateNewDialog(Context context) {
		super(context, R.style.BaseBottomDialog2);
		init();
	}

	/**
	 * The content view must be set before findViewById. Otherwise the lookups return null and the
	 * setOnClickListener calls below throw.
	 */
	private void init() {
		// 撑满宽度显示在底部
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		// Removes the default window background, so only the layout's own drawing is visible.
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		// A tap outside the dialog and the back key both close it without going through the click
		// listener, so onCancel is not called on those paths.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(R.layout.ccgk001_dialog);
		btnZCK = (FGTextView) findViewById(R.id.btn_zck);
		line = findViewById(R.id.v_line);
		btnKW = (FGTextView) findViewById(R.id.btn_kw);
		btnCancel = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_cancel);

		btnZCK.setOnClickListener(onClickListener);
		btnKW.setOnClickListener(onClickListener);
		btnCancel.setOnClickListener(onClickListener);

	}

	public void setOnDialogClickListener(
			OnDialogClickListener onDialogClickListener) {
		// Passing null turns the callbacks off, but taps still dismiss the dialog.
		this.onDialogClickListener = onDialogClickListener;
	}

	/** 弹窗按钮点击回调 */
	public interface OnDialogClickListener {
		void onZCK();
		void onKW();
		void onCancel();
	}

}
