/*
 * Title bar view that inflates the navigation layout into itself. It takes the left text, right
 * text, title and background from XML attributes and applies them once in initContent. Taps on the
 * back area and on the right button share one NoDoubleClickListener, and clickEvent routes them to
 * a ClickCallback set by the screen. The later setters mostly store values or change layout
 * params.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BaseNavigationView extends LinearLayout {
    /**
     * 左按钮文字
     */
    private String strBtnLeft;

    /**
     * 右按钮文字
     */
    private String strBtnRight;

    /**
     * 导航中间文字
     */
    private String strTitle;

    /**
     * 背景颜色
     */
    private int background;

    /**
     * 左按钮
     */
    private FGButton btnLeft;

    /**
     * 右按钮
     */
    private FGButton btnRight;

    /**
     * 标题
     */
    private FGTextView tvTitle;

    /**
     * 视图
     */
    private RelativeLayout rl_base_left;

    public BaseNavigationView(Context context) {
        super(context);
        inflate(context, R.layout.navigation, this);

        // In the layout editor preview only the inflated layout is shown; no text, colours or
        // listeners are applied, and the view fields stay null.
        if (isInEditMode()) {
            return;
        }

        initContent();
    }

    public BaseNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.navigation, this);
        initAttributes(attrs);

        if (isInEditMode()) {
            return;
        }

        initContent();
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Reads by index: 0 is the left text, 1 the right text, 2 the background colour and 3
            // the title, so this depends on the entry order in R.styleable.BaseNavigationView. The
            // left text is read with getString and the others with getText; each is then turned
            // into a String.
            TypedArray attArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseNavigationView);
            CharSequence btnLeft = attArray.getString(0);
            CharSequence btnRight = attArray.getText(1);
            CharSequence title = attArray.getText(3);
            // 0 is both the default and the marker for "not set", so a colour attribute whose
            // value is 0 (fully transparent) is treated as absent.
            int background = attArray.getColor(2, 0);
            attArray.recycle();

            if (btnLeft != null) {
                strBtnLeft = btnLeft.toString();
            }
            if (btnRight != null) {
                strBtnRight = btnRight.toString();
            }
            if (title != null) {
                strTitle = title.toString();
            }
            if (background != 0) {
                this.background = background;
            }

        }
    }

    private void initContent() {
        // One listener serves both clickable views; clickEvent tells them apart by identity.
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                clickEvent(view);
            }
        };

        btnLeft = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);

        if (btnLeft != null && strBtnLeft != null) {
            btnLeft.setText(strBtnLeft);
        }

        // The back tap is bound to the rl_base_left container rather than to btnLeft. Unlike the
        // buttons, this view is not null-checked, so the layout must contain rl_base_left.
        rl_base_left = findViewById(R.id.rl_base_left);
        rl_base_left.setOnClickListener(listener);

        tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null && strTitle != null) {
            tvTitle.setText(strTitle);
        }

        // The XML background colours the inner lay_nav view, whereas setNaviBarBg colours this
        // outer layout.
        if (background != 0) {
            View lay_nav = findViewById(R.id.lay_nav);
            lay_nav.setBackgroundColor(background);
        }

        btnRight = findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);

        if (btnRight != null) {
            if (strBtnRight != null) {
                btnRight.setText(strBtnRight);
            }
            // Clickable always, so screens that give it text and show it later (getBtnRight()) reach
            // onRightClick; shown here only when it has text. The text set later through
            // setStrBtnRight is stored but never applied to the button.
            btnRight.setOnClickListener(listener);
            if (Util.isNullAndEmptyWithString(btnRight.getText().toString())){
                return;
            }
            btnRight.setVisibility(VISIBLE);
        }
    }

    public void setNoBackLayout4Title(){
        // Hides the left button and gives the title a weight of 1.0 with a 16 dp left margin,
        // while keeping the title's current width and height.
        btnLeft.setVisibility(GONE);
        LayoutParams lp=new LayoutParams(getTvTitlParams().width,
                getTvTitlParams().height,1.0f);
        lp.setMargins(Util.dp2px(16),0,0,0);
        tvTitle.setLayoutParams(lp);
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

    public void setStrBtnLeft(String strBtnLeft) {
        // Only stores the value: initContent, which reads it, has already run in the constructor,
        // so the button keeps its old text.
        this.strBtnLeft = strBtnLeft;
    }

    public String getStrBtnRight() {
        return strBtnRight;
    }

    public void setStrBtnRight(String strBtnRight) {
        this.strBtnRight = strBtnRight;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        // Unlike the other string setters, this also updates the visible title. It needs tvTitle,
        // which is still null in edit mode.
        this.strTitle = strTitle;
        this.tvTitle.setText(strTitle);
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
        // These get and set the layout params of this whole bar, not of the inner lay_nav view.
        return this.getLayoutParams();
    }

    public void setLayNavParams(ViewGroup.LayoutParams layNavParams) {
        this.setLayoutParams(layNavParams);
    }

    public interface ClickCallback {
        void onBackClick();
        void onRightClick();
    }

    private ClickCallback callback;

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    private void clickEvent(View view) {
        // Reads the callback once into a local; with no callback set, taps do nothing.
        ClickCallback _this = callback;
        if (_this == null) {
            return;
        }
        if (view == rl_base_left) {
            _this.onBackClick();
        } else {//右键
            // Taps on any other view are ignored.
            if (view == btnRight) {
                _this.onRightClick();
            }
        }
    }

    public void setNaviBarBg(int bgColor) {
        this.setBackgroundColor(bgColor);
    }
}
