/*
 * A navigation bar that inflates a fixed layout into itself and then finds its title, left button,
 * clickable left area and right button. With the XML constructor, initAttributes first copies
 * styled attributes into fields, and initContent then applies those fields to the views, so the
 * two must run in that order. The one-argument constructor skips attributes and keeps the
 * defaults. The left area and the right button share one listener that filters repeated clicks,
 * and clickEvent routes each click by view identity to a ClickCallback set by the caller.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BaseNavigationViewNew extends LinearLayout {
	/**
	 * Color read from the attributes. Zero means none was applied, so the layout's own background
	 * stays.
	 */
	private int background;
	private int leftIcon;
	private String strBtnLeft;
	private String strBtnRight;
	private String strTitle;
	private RelativeLayout rl_base_left;
	private FGButton btnLeft;
	private FGButton btnRight;
	private FGTextView tvTitle;
	private ClickCallback callback;

	private LinearLayout layNav;

	public BaseNavigationViewNew(Context context) {
		super(context);

		LayoutInflater inflate = LayoutInflater.from(context);
		inflate.inflate(R.layout.navigation_new, this);
		initContent();
	}

	public BaseNavigationViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflate = LayoutInflater.from(context);
		inflate.inflate(R.layout.navigation_new, this);
		// Must come before initContent, which reads the fields filled here.
		initAttributes(attrs);
		initContent();
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {

			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.BaseNavigationViewNew);

			// These indices are positions in the BaseNavigationViewNew styleable array. A missing
			// text comes back null and leaves its field null.
			CharSequence leftContent = a.getString(1);
			CharSequence rightContent = a.getText(2);
			CharSequence titleContent = a.getText(4);
			int background=a.getColor(0,0);

			int leftIconID = a.getResourceId(3, 0);

			a.recycle();

			if (leftContent != null) {
				this.strBtnLeft = leftContent.toString();
			}

			if (rightContent!= null) {
				this.strBtnRight = rightContent.toString();
			}

			if (titleContent != null) {
				this.strTitle = titleContent.toString();
			}

			this.background=background;
			this.leftIcon=leftIconID;

		}
	}

	private void initContent() {
		layNav = (LinearLayout) findViewById(R.id.lay_nav);
		
		if (background!=0) {
			layNav.setBackgroundColor(background);
		}
		
		// Filters repeated clicks before forwarding to clickEvent. This one instance serves both
		// click targets.
		NoDoubleClickListener listener=new NoDoubleClickListener() {

			@Override
			protected void onNoDoubleClick(View v) {
				clickEvent(v);
			}
		};
		
		
		btnLeft = (FGButton) findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);

		if (leftIcon!=0) {
			btnLeft.setBackgroundResource(leftIcon);
		}

		if (btnLeft != null && strBtnLeft != null) {
			btnLeft.setText(strBtnLeft);
		}

		rl_base_left = (RelativeLayout) findViewById(R.id.rl_base_left);
		// Back clicks are taken on this surrounding area, and clickEvent compares the clicked view
		// against this reference.
		rl_base_left.setOnClickListener(listener);

		tvTitle = (FGTextView) findViewById(R.id.tv_title);
		if (tvTitle != null && strTitle != null) {
			tvTitle.setText(strTitle);
		}

		btnRight = (FGButton) findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);
		if (btnRight!=null) {
			btnRight.setOnClickListener(listener);
			if (strBtnRight!=null) {
				btnRight.setText(strBtnRight);
			}
			// The check reads the button's current text, so text set in the inflated layout also
			// counts when no attribute was given. INVISIBLE keeps the button's space in the
			// layout, unlike GONE.
			if (Util.isNullAndEmptyWithString(btnRight.getText().toString())) {
				btnRight.setVisibility(View.INVISIBLE);
			}else {
				btnRight.setVisibility(View.VISIBLE);
			}
		}

	}
	
	/**
	 * Colors the inner layNav and ignores 0. setNaviBarBg instead colors this outer view and
	 * accepts any value.
	 */
	public void setBgColor(int bgColor) {
		if (bgColor!=0) {
			layNav.setBackgroundColor(bgColor);
		}
	}


	public LinearLayout getLayNav() {
		return layNav;
	}

	/**
	 * 没有返回键时title的布局，设置margin和weight
	 */
	public void setNoBackLayout4Title() {
		// Hides the left button and rebuilds the title's params with weight 1 and a 16dp start
		// margin, keeping its current width and height values.
		btnLeft.setVisibility(View.GONE);
		LayoutParams layoutParams = new LayoutParams(getTvTitlParams().width,getTvTitlParams().height,1);
		layoutParams.setMargins(Util.dp2px(16), 0, 0, 0);
		tvTitle.setLayoutParams(layoutParams);
	}

	public FGButton getBtnLeft() {
		return btnLeft;
	}

	public FGButton getBtnRight() {
		return btnRight;
	}

	public FGTextView getTvTitle() {
		return tvTitle;
	}


	public String getStrBtnLeft() {
		return strBtnLeft;
	}

	/**
	 * Only stores the text. The button takes its text from this field in initContent, which runs
	 * during construction.
	 */
	public void setStrBtnLeft(String strBtnLeft) {
		this.strBtnLeft = strBtnLeft;
	}

	public String getStrBtnRight() {
		return strBtnRight;
	}

	/**
	 * Updates the field and the button together and applies the same empty-text visibility rule as
	 * initContent.
	 */
	public void setStrBtnRight(String strBtnRight) {
		this.strBtnRight = strBtnRight;
		btnRight.setText(strBtnRight);
			if (Util.isNullAndEmptyWithString(strBtnRight)) {
				btnRight.setVisibility(View.INVISIBLE);
			}else {
				btnRight.setVisibility(View.VISIBLE);
			}
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
		tvTitle.setText(strTitle);
	}
	
	public ViewGroup.LayoutParams getBtnLeftParams() {
		return btnLeft.getLayoutParams();
	}

	public void setBtnLeftParams(ViewGroup.LayoutParams btnLeftParams) {
		btnLeft.setLayoutParams(btnLeftParams);
	}

	public ViewGroup.LayoutParams getBtnRightParams() {
		return btnRight.getLayoutParams();
	}

	public void setBtnRightParams(ViewGroup.LayoutParams btnRightParams) {
		btnRight.setLayoutParams(btnRightParams);
	}

	public ViewGroup.LayoutParams getTvTitlParams() {
		return tvTitle.getLayoutParams();
	}

	public void setTvTitlParams(ViewGroup.LayoutParams tvTitlParams) {
		tvTitle.setLayoutParams(tvTitlParams);
	}

	public ViewGroup.LayoutParams getLayNavParams() {
		return getLayoutParams();
	}

	public void setLayNavParams(ViewGroup.LayoutParams layNavParams) {
		setLayoutParams(layNavParams);
	}

	public void setClickCallback(ClickCallback callback) {
		this.callback = callback;
	}

	private void clickEvent(View v) {
		// Clicks are dropped while no callback is set. Any view other than the two targets is
		// ignored.
		if (callback == null)
			return;
		if (v == rl_base_left) {
			callback.onBackClick();
		} else if (v == btnRight) {
			callback.onRightClick();
		}
	}

	public void setNaviBarBg(int color) {
		this.setBackgroundColor(color);
	}

	public interface ClickCallback {
		public void onBackClick();

		public void onRightClick();
	}
	
}
