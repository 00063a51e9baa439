/*
 * A blocking progress dialog that shows a four-stage sequence (create order, examine, outbound,
 * settlement) from a single integer step code. onCreateView looks up every icon, label and
 * connector line, then calls showStepStatus with the stepStatus field. Later calls to
 * showStepStatus re-render everything from the new code. Codes that are multiples of 10 mean a
 * stage is running, the codes in between (5, 15, 25, 35) mean that stage failed, and 40 or more
 * means finished. The bottom text appears only when the process has stopped. Tapping it returns
 * RESULT_OK with a boolean extra "tag" set to true and finishes the host activity.
 */
package com.ixrirex.firstgrid.commontools;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.IFDialogCilckDelegate;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BasicDialogFragmentReplenish extends DialogFragment {
	private ImageView ivFinishStatus;
	private TextView tvFinishStatus;
	private ImageView ivCreateOrder;
	private FGTextView tvCreateOrder;
	private LinearLayout llLineExamine;
	private ImageView ivExamine;
	private FGTextView tvExamine;
	private LinearLayout llLineOutbound;
	private ImageView ivOutbound;
	private FGTextView tvOutbound;
	private LinearLayout llLineSettlement;
	private ImageView ivSettlement;
	private FGTextView tvSettlement;

	private IFDialogCilckDelegate delegate = null;

	public IFDialogCilckDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(IFDialogCilckDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * The style code is kept in the arguments bundle so it survives fragment recreation; onCreate
	 * maps it exactly as the codes 0 to 3 require.
	 */
	public static BasicDialogFragmentReplenish newInstance(int style) {
		BasicDialogFragmentReplenish dialog = new BasicDialogFragmentReplenish();
		Bundle args = new Bundle();
		args.putInt("style", style);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any code other than 0 to 3, or a missing argument, leaves STYLE_NORMAL.
		int style = getArguments().getInt("style", 0);
		int sty = STYLE_NORMAL;
		switch (style) {
		case 0:
			sty = STYLE_NORMAL;
			break;
		case 1:
			sty = STYLE_NO_TITLE;
			break;
		case 2:
			sty = STYLE_NO_FRAME;
			break;
		case 3:
			sty = STYLE_NO_INPUT;
			break;
		default:
			break;
		}
		setStyle(sty, 0);
	}

	private TextView tv_bottom;
	private String text;
	private int btnBottomlayoutVisible = View.GONE;
	private int btnLinearlayoutVisible = View.VISIBLE;

	private Activity mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every view must be looked up here before showStepStatus runs, because showStepStatus
		// dereferences them without null checks.
		View view = inflater.inflate(R.layout.fragent_basic_dialog_replenish, container);

		ivFinishStatus = (ImageView) view.findViewById(R.id.ivFinishStatus);
		tvFinishStatus = (TextView) view.findViewById(R.id.tvFinishStatus);
		ivCreateOrder = (ImageView) view.findViewById(R.id.ivCreateOrder);
		tvCreateOrder = (FGTextView) view.findViewById(R.id.tvCreateOrder);

		llLineExamine = (LinearLayout) view.findViewById(R.id.llLineExamine);
		ivExamine = (ImageView) view.findViewById(R.id.ivExamine);
		tvExamine = (FGTextView) view.findViewById(R.id.tvExamine);

		llLineOutbound = (LinearLayout) view.findViewById(R.id.llLineOutbound);
		ivOutbound = (ImageView) view.findViewById(R.id.ivOutbound);
		tvOutbound = (FGTextView) view.findViewById(R.id.tvOutbound);

		llLineSettlement = (LinearLayout) view.findViewById(R.id.llLineSettlement);
		ivSettlement = (ImageView) view.findViewById(R.id.ivSettlement);
		tvSettlement = (FGTextView) view.findViewById(R.id.tvSettlement);

		tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
		tv_bottom.setText(text);
		// This visibility is replaced by showStepStatus a few lines later, which decides the
		// bottom text's visibility from the step code.
		tv_bottom.setVisibility(btnBottomlayoutVisible);
		tv_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host activity receives RESULT_OK with "tag" = true. mContext comes from
				// setBottomText, so that call must happen before the user can tap here.
				Intent mIntent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putBoolean("tag", true);
				mIntent.putExtras(mBundle);
				mContext.setResult(Activity.RESULT_OK, mIntent);
				mContext.finish();
			}
		});

		// This passes the field, not a parameter. The field is 0 unless something in the package
		// writes it, so the first render shows the start state.
		showStepStatus(stepStatus);

		// Touch-outside and back-key dismissal are both blocked; the key listener consumes
		// KEYCODE_BACK by returning true.
		getDialog().setCancelable(false);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		return view;
	}

	/**
	 * Stores the label and the activity to finish; the bottom view itself is shown only for
	 * stopped states.
	 */
	public void setBottomText(String text, Activity context) {
		this.text = text;
		this.btnBottomlayoutVisible = View.VISIBLE;
		this.btnLinearlayoutVisible = View.GONE;
		mContext = context;
	}

	/**
	 * Package-private; showStepStatus takes its own parameter of the same name and never writes
	 * this field.
	 */
	int stepStatus = 0;

	/**
	 * Must be called after onCreateView, since every branch touches views. isAdded guards only the
	 * window resize. Example: code 20 gives create and examine success icons, a spinning outbound
	 * icon, a grey smile for settlement, blue lines up to outbound, a spinning finish icon, and a
	 * hidden bottom text.
	 */
	public void showStepStatus(int stepStatus) {

		Log.e("dialogreplenish", "-----stepStatus:" + stepStatus);

		if (isAdded()) {
			Log.e("dialogreplenish", "-----stepStatus:" + stepStatus + " isAdded");

			// 获取屏幕宽
			int screenwidth = getResources().getDisplayMetrics().widthPixels;
			// The window is sized to 90% of the screen width, for example 1080 px wide gives 972
			// px, with height wrapping the content.
			int width = (int) (screenwidth * 0.90);
			getDialog().getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// 0 步骤:开始
		// 5 步骤: -- 创建订单 失败状态
		// 10 步骤:创建订单成功 -- 审核
		// 15 步骤: -- 审核 失败状态
		// 20 步骤:审核成功 -- 出库
		// 25 步骤: -- 出库 失败状态
		// 30 步骤:出库成功 -- 结算

		// 35 步骤: -- 结算 失败状态
		// 40 步骤:结算成功 -- 结束。
		if (stepStatus == 0) {
			// 创建订单
			ivCreateOrder.setImageResource(R.drawable.sync);
			addRotationAnimation(ivCreateOrder);
			tvCreateOrder.setTextColor(getResources().getColor(R.color.black));
		} else {
			// Every code except 0 and 5 counts as a finished create step, including codes above
			// 40.
			if (stepStatus == 5) {
				// 创建订单-失败
				ivCreateOrder.setImageResource(R.drawable.step_error);
				ivCreateOrder.clearAnimation();
				tvCreateOrder.setTextColor(getResources().getColor(R.color.black));
			} else {
				// 创建订单-OK
				ivCreateOrder.setImageResource(R.drawable.step_success);
				ivCreateOrder.clearAnimation();
				tvCreateOrder.setTextColor(getResources().getColor(R.color.black));
			}
		}

		// 审核
		if (stepStatus == 10) {
			// 审核-样式
			ivExamine.setImageResource(R.drawable.sync);
			addRotationAnimation(ivExamine);
			tvExamine.setTextColor(getResources().getColor(R.color.black));
		} else {
			if (stepStatus == 15) {
				// 审核-失败
				ivExamine.setImageResource(R.drawable.step_error);
				ivExamine.clearAnimation();
				tvExamine.setTextColor(getResources().getColor(R.color.black));
			} else {
				// 审核-OK
				if (stepStatus >= 20) {
					ivExamine.setImageResource(R.drawable.step_success);
					ivExamine.clearAnimation();
					tvExamine.setTextColor(getResources().getColor(R.color.black));
				} else {
					ivExamine.setImageResource(R.drawable.smile);
					ivExamine.clearAnimation();
					tvExamine.setTextColor(getResources().getColor(R.color.gray));
				}

			}
		}

		// 出库
		if (stepStatus == 20) {
			// 出库-样式
			ivOutbound.setImageResource(R.drawable.sync);
			addRotationAnimation(ivOutbound);
			tvOutbound.setTextColor(getResources().getColor(R.color.black));
		} else {
			if (stepStatus == 25) {
				// 出库-失败
				ivOutbound.setImageResource(R.drawable.step_error);
				ivOutbound.clearAnimation();
				tvOutbound.setTextColor(getResources().getColor(R.color.black));
			} else {
				// 出库-OK
				if (stepStatus >= 30) {
					ivOutbound.setImageResource(R.drawable.step_success);
					ivOutbound.clearAnimation();
					tvOutbound.setTextColor(getResources().getColor(R.color.black));
				} else {
					ivOutbound.setImageResource(R.drawable.smile);
					ivOutbound.clearAnimation();
					tvOutbound.setTextColor(getResources().getColor(R.color.gray));
				}

			}
		}

		// 结算
		if (stepStatus == 30) {
			// 结算-样式
			ivSettlement.setImageResource(R.drawable.sync);
			addRotationAnimation(ivSettlement);
			tvSettlement.setTextColor(getResources().getColor(R.color.black));
		} else {
			if (stepStatus == 35) {
				// 结算-失败
				ivSettlement.setImageResource(R.drawable.step_error);
				ivSettlement.clearAnimation();
				tvSettlement.setTextColor(getResources().getColor(R.color.black));
			} else {
				// 结算-OK
				if (stepStatus >= 40) {
					ivSettlement.setImageResource(R.drawable.step_success);
					ivSettlement.clearAnimation();
					tvSettlement.setTextColor(getResources().getColor(R.color.black));
				} else {
					ivSettlement.setImageResource(R.drawable.smile);
					ivSettlement.clearAnimation();
					tvSettlement.setTextColor(getResources().getColor(R.color.gray));
				}

			}
		}

		// 连接线
		if (stepStatus >= 10) {
			// 连接线-样式
			llLineExamine.setBackgroundColor(getResources().getColor(R.color.bluedeep));
		} else {
			llLineExamine.setBackgroundColor(getResources().getColor(R.color.gray));
		}

		if (stepStatus >= 20) {
			// 连接线-样式
			llLineOutbound.setBackgroundColor(getResources().getColor(R.color.bluedeep));
		} else {
			llLineOutbound.setBackgroundColor(getResources().getColor(R.color.gray));
		}

		if (stepStatus >= 30) {
			// 连接线-样式
			llLineSettlement.setBackgroundColor(getResources().getColor(R.color.bluedeep));
		} else {
			llLineSettlement.setBackgroundColor(getResources().getColor(R.color.gray));
		}

		if (stepStatus >= 40) {
			// 完成状态-OK
			ivFinishStatus.setImageResource(R.drawable.finish_success);
			ivFinishStatus.clearAnimation();
			tvFinishStatus.setText(R.string.MKYW_YiWanCheng);
		} else {
			// Only the four exact failure codes show the error result. Any other code below 40
			// keeps the spinning in-progress icon.
			if (stepStatus == 5 || stepStatus == 15 || stepStatus == 25 || stepStatus == 35) {
				// 完成状态-失败
				ivFinishStatus.setImageResource(R.drawable.finish_error);
				ivFinishStatus.clearAnimation();
				tvFinishStatus.setText(R.string.MKYW_FAIL);
			} else {
				ivFinishStatus.setImageResource(R.drawable.sync);
				addRotationAnimation(ivFinishStatus);
				tvFinishStatus.setText(R.string.MKYW_SSBTDetailTig);
			}
		}

		// INVISIBLE, not GONE, keeps the bottom text's space so the dialog height stays the same
		// while running. The text shows for failure codes and for 40 or more.
		if (stepStatus == 0 || stepStatus == 10 || stepStatus == 20 || stepStatus == 30) {
			tv_bottom.setVisibility(View.INVISIBLE);
		} else {
			tv_bottom.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The animation turns the image one full circle around its centre every 1500 ms. A repeat
	 * count of -1 repeats forever, so only clearAnimation in showStepStatus stops it when the
	 * state changes.
	 */
	public void addRotationAnimation(ImageView ivObj) {
		if (ivObj != null) {
			RotateAnimation mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			mAnimation.setRepeatCount(-1);
			mAnimation.setDuration(1500);
			ivObj.startAnimation(mAnimation);
		}
	}

}
