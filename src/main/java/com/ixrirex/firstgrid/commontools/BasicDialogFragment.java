/*
 * A configurable alert dialog with a title, a message and up to four buttons, plus a second mode
 * that shows one bottom text in place of the buttons. Callers create it with newInstance, set
 * text, visibility, colour, params and delegate through the setters, then show it. onCreateView
 * copies those stored values onto the inflated views. A button click calls the matching delegate
 * method, then onBtnClicked when params is set, then dismisses the dialog. The dialog cannot be
 * cancelled by touch or the back key, so only the buttons or the bottom text close it.
 */
package com.ixrirex.firstgrid.commontools;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.network.IFDialogCilckDelegate;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BasicDialogFragment extends DialogFragment {
	/**
	 * Text and visibility fields hold the configuration until onCreateView applies it, so the
	 * dialog can be set up before its views exist.
	 */
	private String mTitle;
	private String mMessage;
	private String btnLeftText;
	private String btnMiddleText;
	private String btnMiddle2Text;
	private String btnRightText;
	/**
	 * Visibility values are View constants (VISIBLE, INVISIBLE, GONE) that are passed straight to
	 * setVisibility.
	 */
	private int btnLeftVisible = View.VISIBLE;
	private int btnMiddleVisible = View.VISIBLE;
	private int btnMiddle2Visible = View.VISIBLE;
	private int btnRightVisible = View.VISIBLE;

	private int btnLeftTextColor = Color.BLACK;
	private int btnMiddleTextColor = Color.BLACK;
	private int btnMiddle2TextColor = Color.BLACK;
	private int btnRightTextColor = Color.BLACK;

	/**
	 * Set by resetLayout4Three and cleared once onCreateView uses it, so it affects only the next
	 * view creation.
	 */
	private boolean is3Button;
	private FGButton btnLeft;
	private FGButton btnMiddle;
	private FGButton btnMiddle2;
	private FGButton btnRight;
	private FGTextView title;
	private FGTextView message;
	/**
	 * An opaque payload handed back through onBtnClicked together with the pressed button's type.
	 */
	private Object params;

	private IFDialogCilckDelegate delegate = null;

	public IFDialogCilckDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(IFDialogCilckDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * The style code goes into the arguments bundle, so onCreate can read it again when the
	 * framework recreates the fragment.
	 */
	public static BasicDialogFragment newInstance(int style) {
		BasicDialogFragment dialog = new BasicDialogFragment();
		Bundle args = new Bundle();
		args.putInt("style", style);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Codes 0 to 3 map to the DialogFragment styles; any other value, or a missing argument,
		// falls back to STYLE_NORMAL. Theme 0 leaves the theme choice to the framework.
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
	private LinearLayout ll_content;
	private String text;
	/**
	 * By default the bottom text is hidden and the content area is shown. setBottomText reverses
	 * both.
	 */
	private int btnBottomlayoutVisible = View.GONE;
	private int btnLinearlayoutVisible = View.VISIBLE;

	private Activity mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragent_basic_dialog, container);

		tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
		tv_bottom.setText(text);
		tv_bottom.setVisibility(btnBottomlayoutVisible);
		tv_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mContext is assigned only by setBottomText, which is also the only call that
				// makes this view visible.
				mContext.finish();
			}
		});
		ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
		ll_content.setVisibility(btnLinearlayoutVisible);

		title = (FGTextView) view.findViewById(R.id.title);
		// A null or empty title leaves the text the layout already has.
		if (mTitle != null && mTitle.length() > 0) title.setText(mTitle);

		message = (FGTextView) view.findViewById(R.id.message);
		message.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
		if (mMessage != null && mMessage.length() > 0)
			message.setText(mMessage);

		btnRight = (FGButton) view.findViewById(R.id.btnRight);
		if (btnRightText != null && btnRightText.length() > 0)
			btnRight.setText(btnRightText);
		// Colour and visibility are always applied, but text only when non-empty. For example,
		// setBtnRightAttr("", View.GONE) hides the button and keeps the layout's label.
		btnRight.setTextColor(btnRightTextColor);
		btnRight.setVisibility(btnRightVisible);
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every button runs the same sequence: its own delegate callback, then the generic
				// callback with params, then dismiss. A delegate must be set before any button is
				// pressed.
				delegate.onBtnRightClicked(v);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.RIGHT);
				BasicDialogFragment.this.dismiss();
			}
		});

		btnMiddle = (FGButton) view.findViewById(R.id.btnMiddle);
		if (btnMiddleText != null && btnMiddleText.length() > 0)
			btnMiddle.setText(btnMiddleText);
		btnMiddle.setTextColor(btnMiddleTextColor);
		btnMiddle.setVisibility(btnMiddleVisible);
		btnMiddle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delegate.onBtnMiddleClicked(v);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.MIDDLE);
				BasicDialogFragment.this.dismiss();
			}
		});

		btnMiddle2 = (FGButton) view.findViewById(R.id.btnMiddle2);
		if (btnMiddle2Text != null && btnMiddle2Text.length() > 0)
			btnMiddle2.setText(btnMiddle2Text);
		btnMiddle2.setTextColor(btnMiddle2TextColor);
		btnMiddle2.setVisibility(btnMiddle2Visible);
		btnMiddle2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delegate.onBtnMiddle2Clicked(v);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.MIDDLE2);
				BasicDialogFragment.this.dismiss();
			}
		});
		btnLeft = (FGButton) view.findViewById(R.id.btnLeft);
		if (btnLeftText != null && btnLeftText.length() > 0)
			btnLeft.setText(btnLeftText);
		btnLeft.setTextColor(btnLeftTextColor);
		btnLeft.setVisibility(btnLeftVisible);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delegate.onBtnLeftClicked(view);
				paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE.LEFT);
				BasicDialogFragment.this.dismiss();
			}
		});
		// Each button carries the fragment's tag, so a delegate that serves several dialogs can
		// tell them apart with v.getTag().
		btnLeft.setTag(this.getTag());
		btnMiddle.setTag(this.getTag());
		btnMiddle2.setTag(this.getTag());
		btnRight.setTag(this.getTag());
		
		// The view with id yc gets a height of 36dp converted to pixels, with layout weight 10 in
		// three-button mode and 3 otherwise. Weight sets its share of the parent LinearLayout's
		// spare space.
		if (is3Button) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					Util.dp2px(36), 10);
			view.findViewById(R.id.yc).setLayoutParams(lp);
			is3Button = false;
		} else {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					Util.dp2px(36), 3);
			view.findViewById(R.id.yc).setLayoutParams(lp);
		}

		// Returning true for KEYCODE_BACK consumes the key, so the back key never closes the
		// dialog.
		getDialog().setCancelable(false);
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
		return view;
	}

	public void resetLayout4Three() {
		is3Button = true;
	}

	/**
	 * When params is null nothing is reported, so onBtnClicked fires only after setParams has been
	 * given a value.
	 */
	private void paramsBack(ModelConstants.DIALOG_PRESSBTN_TYPE type) {
		if (params == null) return;
		delegate.onBtnClicked(type, params);
	}

	/**
	 * Storing the title as well as updating the view covers both cases. Before creation,
	 * onCreateView applies mTitle; after creation, the view changes at once.
	 */
	public void setTitle(String titleStr) {
		mTitle = titleStr;
		if (title != null) {
			title.setText(titleStr);
		}
	}

	public void setMessage(String messageStr) {
		mMessage = messageStr;
		if (message != null) {
			message.setText(messageStr);
		}
	}

	/**
	 * Before the view exists only the text is kept. The size and colour are applied only when
	 * message is already created.
	 */
	public void setMessageAndSize(String messageStr, int size) {
		mMessage = messageStr;
		if (message != null) {
			message.setText(messageStr);
			message.setTextSize(size);
			message.setTextColor(mContext.getResources().getColor(R.color.black));
		}
	}

	/**
	 * These attribute setters only store values. They take effect only if called before
	 * onCreateView runs.
	 */
	public void setBtnLeftAttr(String text, int visible) {
		this.btnLeftText = text;
		this.btnLeftVisible = visible;
	}

	public void setBtnLeftAttr(String text, int visible, int textcolor) {
		this.btnLeftText = text;
		this.btnLeftVisible = visible;
		this.btnLeftTextColor = textcolor;
	}

	public void setBtnMiddleAttr(String text, int visible) {
		this.btnMiddleText = text;
		this.btnMiddleVisible = visible;
	}

	public void setBtnMiddleAttr(String text, int visible, int textcolor) {
		this.btnMiddleText = text;
		this.btnMiddleVisible = visible;
		this.btnMiddleTextColor = textcolor;
	}

	public void setBtnMiddle2Attr(String text, int visible) {
		this.btnMiddle2Text = text;
		this.btnMiddle2Visible = visible;
	}

	public void setBtnMiddle2Attr(String text, int visible, int textcolor) {
		this.btnMiddle2Text = text;
		this.btnMiddle2Visible = visible;
		this.btnMiddle2TextColor = textcolor;
	}

	public void setBtnRightAttr(String text, int visible) {
		this.btnRightText = text;
		this.btnRightVisible = visible;
	}

	public void setBtnRightAttr(String text, int visible, int textcolor) {
		this.btnRightText = text;
		this.btnRightVisible = visible;
		this.btnRightTextColor = textcolor;
	}

	public FGButton getBtnLeft() {
		return btnLeft;
	}

	/**
	 * A null argument hides the left button at the next view creation. A non-null one replaces the
	 * field only after views exist, and it is not placed into the layout or given a listener.
	 */
	public void setBtnLeft(FGButton btnLeft) {
		if (btnLeft == null) {
			this.btnLeftVisible = View.GONE;
		} else {
			if (this.btnLeft != null) {
				this.btnLeft = btnLeft;
			}
		}
	}

	public FGButton getBtnMiddle() {
		return btnMiddle;
	}

	public void setBtnMiddle(FGButton btnMiddle) {
		if (btnMiddle == null) {
			this.btnMiddleVisible = View.GONE;
		} else {
			if (this.btnMiddle != null) {
				this.btnMiddle = btnMiddle;
			}
		}
	}

	public FGButton getBtnMiddle2() {
		return btnMiddle2;
	}

	public void setBtnMiddle2(FGButton btnMiddle2) {
		if (btnMiddle2 == null) {
			this.btnMiddle2Visible = View.GONE;
		} else {
			if (this.btnMiddle2 != null) {
				this.btnMiddle2 = btnMiddle2;
			}
		}
	}

	public FGButton getBtnRight() {
		return btnRight;
	}

	public void setBtnRight(FGButton btnRight) {
		if (btnRight == null) {
			this.btnRightVisible = View.GONE;
		} else {
			if (this.btnRight != null) {
				this.btnRight = btnRight;
			}
		}
	}

	public Object getParams() {
		return params;
	}

	public void setParams(Object params) {
		this.params = params;
	}

	/**
	 * Switches to bottom mode: the bottom text is shown, the content area is hidden, and tapping
	 * the text finishes the given activity.
	 */
	public void setBottomText(String text, Activity context) {
		this.text = text;
		this.btnBottomlayoutVisible = View.VISIBLE;
		this.btnLinearlayoutVisible = View.GONE;
		mContext = context;
	}

}
