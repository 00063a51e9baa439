/*
 * A configurable title bar with a title, left and right text buttons, a sub-right button and an
 * expand image, all inflated from one layout into this view. Style values are read into fields
 * first, then initView finds the child views and applies those fields, so attributes must be read
 * before the views are set up. Later setters change the views directly and clear the matching
 * drawable field. One listener that filters repeated clicks is attached to all four buttons and
 * routes clicks by view id to two optional callback interfaces.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

public class BaseTitleBarView extends LinearLayout {
    Drawable titleBarBackgroundDrawable = null;

    String  titleText           = "";
    /**
     * Used as a raw pixel size. The one-argument constructor keeps this 20px default, while the
     * XML path replaces it with 18sp converted to pixels when the attribute is absent.
     */
    int     titleTextSizePx     = 20;
    int     titleTextColor      = Color.WHITE;

    String  leftText            = "";
    /**
     * Also pixels. The XML path uses 16sp converted to pixels when the attribute is absent, and
     * the right button follows the same pattern.
     */
    int     leftTextSizePx      = 16;
    int     leftTextColor       = Color.WHITE;
    Drawable    leftDrawable        = null;

    String  rightText            = "";
    int     rightTextSizePx      = 16;
    int     rightTextColor       = Color.WHITE;
    Drawable    rightDrawable        = null;

    Drawable expandDrawable=null;

    LinearLayout    rootView;
    FGTextView tvTitle;
    FGTextView btnLeft;
    FGTextView btnRight;
    ImageView   btnExpand;
    FGTextView btnRightSub;

    private OnTitleBarCallback onTitleBarCallback = null;
    private OnTitleBarSubRightBtnCallback onTitleBarSubRightCallback = null;
    public interface OnTitleBarCallback{
        void onLeftClick();
        void onRightClick();
        void onExpandClick();
    }
    public interface OnTitleBarSubRightBtnCallback{
        void onSubRightClick();
    }

    public BaseTitleBarView(Context context) {
        super(context);

        initView(context);
    }

    public BaseTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
        initView(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs!=null) {
            // These indices are positions in the BaseTitleBarView styleable array. getString
            // returns null for an absent text, and initView treats null like empty.
            TypedArray a = context.obtainStyledAttributes(attrs, com.ixrirex.firstgrid.R.styleable.BaseTitleBarView);

            titleBarBackgroundDrawable = a.getDrawable(9);

            titleText = a.getString(10);
            titleTextSizePx = a.getDimensionPixelSize(12, DensityUtil.sp2px(getContext(), 18));
            titleTextColor = a.getColor(11, Color.WHITE);

            leftText = a.getString(2);
            leftTextSizePx = a.getDimensionPixelSize(4, DensityUtil.sp2px(getContext(), 16));
            leftTextColor = a.getColor(3, Color.WHITE);
            leftDrawable = a.getDrawable(1);

            rightText = a.getString(6);
            rightTextSizePx = a.getDimensionPixelSize(8, DensityUtil.sp2px(getContext(), 16));
            rightTextColor = a.getColor(7, Color.WHITE);
            rightDrawable = a.getDrawable(5);

            expandDrawable = a.getDrawable(0);

            // Recycled once every value is copied into a field, so the TypedArray must not be read
            // after this.
            a.recycle();
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(com.ixrirex.firstgrid.R.layout.base_title_bar, this);

        rootView = (LinearLayout) findViewById(R.id.rootView);
        tvTitle = (FGTextView) findViewById(com.ixrirex.firstgrid.R.id.tv_title);
        btnLeft = (FGTextView) findViewById(R.id.btn_left);
        btnRight = (FGTextView) findViewById(R.id.btn_right);
        btnExpand = (ImageView) findViewById(com.ixrirex.firstgrid.R.id.btn_expand);
        btnRightSub = (FGTextView) findViewById(com.ixrirex.firstgrid.R.id.btn_right_sub);

        // Only a drawable from the attributes replaces the root's background. Otherwise the
        // layout's own background stays.
        if (titleBarBackgroundDrawable != null) {
            rootView.setBackground(titleBarBackgroundDrawable);
        }
        // A size of 0 or less is skipped so the layout's size stays. Sizes here are in pixels,
        // unlike the public text-size setters.
        if (titleTextSizePx>0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSizePx);
        }
        tvTitle.setTextColor(titleTextColor);
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }

        if (leftTextSizePx>0) {
            btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSizePx);
        }
        btnLeft.setTextColor(leftTextColor);
        if (!TextUtils.isEmpty(leftText)) {
            btnLeft.setText(leftText);
        }
        if (leftDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable first gets a 28dp
            // square and then sits left of the text.
            int dp28 = DensityUtil.dip2px(context, 28);
            leftDrawable.setBounds(0,0, dp28, dp28);
            btnLeft.setCompoundDrawables(leftDrawable, null, null, null);
        }

        // The sub-right button shares the right button's size, color and background, since there
        // are no separate sub-right attributes.
        if (rightTextSizePx>0) {
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSizePx);
            btnRightSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSizePx);
        }
        btnRight.setTextColor(rightTextColor);
        btnRightSub.setTextColor(rightTextColor);
        if (!TextUtils.isEmpty(rightText)) {
            btnRight.setText(rightText);
        }
        if (rightDrawable != null) {
            btnRight.setBackground(rightDrawable);
            btnRightSub.setBackground(rightDrawable);
        }

        if (expandDrawable != null) {
            btnExpand.setImageDrawable(expandDrawable);
        }

        // noDoubleClickListener is set by a field initializer, which runs before the constructor
        // body, so it is already non-null here.
        btnLeft.setOnClickListener(noDoubleClickListener);
        btnRight.setOnClickListener(noDoubleClickListener);
        btnExpand.setOnClickListener(noDoubleClickListener);
        btnRightSub.setOnClickListener(noDoubleClickListener);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // rootView stays null until initView runs, so this guard covers earlier calls, such as
        // from the View constructor when an android:background attribute is present.
        if (rootView != null) {
            rootView.setBackground(background);
        }
        // The stored attribute drawable is only read during initView, so it is dropped once a new
        // background is set directly.
        this.titleBarBackgroundDrawable = null;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        rootView.setBackgroundColor(color);
        this.titleBarBackgroundDrawable = null;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        rootView.setBackgroundResource(resid);
        this.titleBarBackgroundDrawable = null;
    }


    public FGTextView getTvTitle() {
        return tvTitle;
    }

    public void setTitleText(String titlText) {
        this.titleText = titlText;
        tvTitle.setText(Util.objectTostring(titlText));
    }

    public void setTitleTextSize(int titlTextSize) {
        // TextView.setTextSize(float) takes scaled pixels, so 20 here means 20sp, not the raw 20px
        // used in initView.
        tvTitle.setTextSize(titlTextSize);
    }

    public void setTitleTextColor(int titlTextColor) {
        tvTitle.setTextColor(titlTextColor);
    }

    public void setTitleGravity(int gravity) {
        tvTitle.setGravity(gravity);
    }


    public FGTextView getBtnLeft() {
        return btnLeft;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        btnLeft.setText(Util.objectTostring(leftText));
    }

    public void setLeftTextSize(int leftTextSize) {
        btnLeft.setTextSize(leftTextSize);
    }

    public void setLeftTextColor(int leftTextColor) {
        btnLeft.setTextColor(leftTextColor);
    }

    /**
     * Uses the same 28dp sizing as initView. A null drawable leaves the current left icon in
     * place. The field is cleared either way because only initView reads it.
     */
    public void setLeftDrawable(Drawable leftDrawable) {
        if (leftDrawable != null) {
            int dp28 = DensityUtil.dip2px(getContext(), 28);
            leftDrawable.setBounds(0,0, dp28, dp28);
            btnLeft.setCompoundDrawables(leftDrawable, null, null, null);
        }
        this.leftDrawable = null;
    }

    public void setLeftDrawable(int leftDrawableResourceId) {
        if (leftDrawableResourceId != 0) {
            // Resource id 0 is skipped. The loaded drawable gets the same 28dp bounds before being
            // placed left of the text.
            Drawable drawableRes =  getContext().getResources().getDrawable(leftDrawableResourceId);
            if (drawableRes != null) {
                int dp28 = DensityUtil.dip2px(getContext(), 28);
                drawableRes.setBounds(0,0, dp28, dp28);
                btnLeft.setCompoundDrawables(drawableRes, null, null, null);
            }
        }
        this.leftDrawable = null;
    }

    public void setBtnLeftVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    public FGTextView getBtnRight() {
        return btnRight;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        btnRight.setText(Util.objectTostring(rightText));
    }

    public void setRightTextSize(int rightTextSize) {
        btnRight.setTextSize(rightTextSize);
    }

    public void setRightTextColor(int rightTextColor) {
        btnRight.setTextColor(rightTextColor);
    }

    public void setBtnRightVisibility(int visibility) {
        btnRight.setVisibility(visibility);
    }

    /**
     * Only btnRight changes here. btnRightSub keeps the background it received in initView.
     */
    public void setRightBackground(Drawable rightDrawable) {
        if (rightDrawable != null) {
            btnRight.setBackground(rightDrawable);
        }
        this.rightDrawable = null;
    }

    public void setRightBackgroundColor(int rightDrawableColor) {
        btnRight.setBackgroundColor(rightDrawableColor);
        this.rightDrawable = null;
    }

    public void setRightBackgroundResource(int rightDrawableResourceId) {
        if (rightDrawableResourceId != 0) {
            btnRight.setBackgroundResource(rightDrawableResourceId);
        }
        this.rightDrawable = null;
    }

    public ImageView getBtnExpand() {
        return btnExpand;
    }
    public void setBtnExpandVisibility(int visibility) {
        btnExpand.setVisibility(visibility);
    }

    /**
     * A null drawable leaves the current image. The field is cleared as in the other drawable
     * setters.
     */
    public void setExpandDrawable(Drawable expandDrawable) {
        if (expandDrawable != null) {
            btnExpand.setImageDrawable(expandDrawable);
        }
        this.expandDrawable = null;
    }
    public void setExpandDrawableResource(int expandDrawableResourceId) {
        if (expandDrawableResourceId != 0) {
            btnExpand.setImageResource(expandDrawableResourceId);
        }
        this.expandDrawable = null;
    }

    public FGTextView getBtnSubRight() {
        return btnRightSub;
    }
    public void setSubRightText(String subRightText) {
        btnRightSub.setText(Util.objectTostring(subRightText));
    }
    public void setBtnSubRightVisibility(int visibility) {
        btnRightSub.setVisibility(visibility);
    }
    /**
     * Sets the text and then makes the button visible, so one call shows it with content.
     */
    public void showSubRightBtn(String rightText) {
        setSubRightText(rightText);
        setBtnSubRightVisibility(VISIBLE);
    }

    /**
     * Left, right and expand clicks go to onTitleBarCallback, and sub-right clicks go to their own
     * callback. Each call is skipped while its callback is null, and an id matching none of the
     * branches does nothing.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int vId = v.getId();
            if (vId == R.id.btn_left){
                if (onTitleBarCallback != null) {
                    onTitleBarCallback.onLeftClick();
                }
            }else if (vId == R.id.btn_right){
                if (onTitleBarCallback != null) {
                    onTitleBarCallback.onRightClick();
                }
            }else if (vId == com.ixrirex.firstgrid.R.id.btn_expand){
                if (onTitleBarCallback != null) {
                    onTitleBarCallback.onExpandClick();
                }
            } else if (vId == com.ixrirex.firstgrid.R.id.btn_right_sub) {
                if (onTitleBarSubRightCallback != null) {
                    onTitleBarSubRightCallback.onSubRightClick();
                }
            }
        }
    };


    public void setOnTitleBarCallback(OnTitleBarCallback onTitleBarCallback) {
        this.onTitleBarCallback = onTitleBarCallback;
    }
    public void setOnTitleBarSubRightCallback(OnTitleBarSubRightBtnCallback onSubRightBtnCallback) {
        this.onTitleBarSubRightCallback = onSubRightBtnCallback;
    }
}
