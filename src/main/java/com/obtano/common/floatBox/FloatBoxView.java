/*
 * A floating pill made of an icon and a collapsible text panel, docked to the right or left edge
 * of this RelativeLayout. The panel holds a message and, optionally, an underlined hide link. XML
 * attributes give the side, colours, starting state and animation duration, but the child views
 * are built only on the first initData or initBoxWithBusiness call. setGradient, show and hide
 * therefore need that call first. After data is bound, a layout listener measures the panel and
 * sets its width to full or zero, and show and hide animate that width between zero and the
 * measured value.
 */
package com.obtano.common.floatBox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.common.R;
import com.obtano.common.floatBox.bean.FloatBoxBean;
import com.obtano.common.fresco.widget.FrescoImageView;
import com.obtano.mark.common.utils.DensityUtil;

/**
 * FloatBoxView
 */

public class FloatBoxView extends RelativeLayout {
    /**
     * Optional; while it is null, taps on the text do nothing, and the hide link only collapses
     * the panel.
     */
    private FloatViewListener mListener;

    // panel
    private LinearLayout linearLayout;

    /**
     * Holds textView and tvHidden. Its width is what the animations change: zero when collapsed.
     */
    private LinearLayout textLayout;

    /**
     * Taken from the last bound data and passed to linkClick when the text is tapped.
     */
    private String actionUrl;

    //left button
    private FrescoImageView imageView;

    //right text
    private TextView textView;

    //right tv hidden
    private TextView tvHidden;

    /**
     * The panel's measured full width, set by the layout listener. Before the first layout pass it
     * is 0, so an expand then animates from 0 to 0.
     */
    private int textLayoutWidth;

    /**
     * The icon source loaded last; a new load happens only when the incoming value differs.
     */
    private String drawable;

    //控制悬浮盒的状态 是否收缩起来 如果起初expand为true && isInit = true，那么动画是不播放的
    private boolean expand;
    //是否可隐藏
    private boolean hasHidden;
    //悬浮盒是否初始化
    private boolean isInit = true;
    //位置
    private boolean right;
    //文字
    private String hiddenText;
    private int textColor;
    private int backGroundColor;
    /**
     * Length in milliseconds of both the open and the close animation.
     */
    private int duration;
    /**
     * Row height of 26dp in pixels. It is also the icon's size, and half of it is the corner
     * radius.
     */
    private int viewHight;
    /**
     * Three quarters of the screen width, shared by the icon, the text and the hide link.
     */
    private int maxWidth;

    /**
     * Only reads attributes; no child view exists until initView runs.
     */
    public FloatBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FloatBoxView);
        right = ta.getBoolean(R.styleable.FloatBoxView_fb_position_right, true);
        hasHidden = ta.getBoolean(R.styleable.FloatBoxView_fb_hidden, true);
        hiddenText = ta.getString(R.styleable.FloatBoxView_fb_hidden_text);
        //默认收缩起来
        expand = ta.getBoolean(R.styleable.FloatBoxView_fb_expand, false);

        textColor = ta.getColor(R.styleable.FloatBoxView_fb_text_color, ContextCompat.getColor(getContext(), R.color.white));

        backGroundColor = ta.getColor(R.styleable.FloatBoxView_fb_bg_color,ContextCompat.getColor(getContext(), R.color.Blue));

        duration = ta.getInteger(R.styleable.FloatBoxView_fb_duration, 200);
        ta.recycle();

        viewHight = DensityUtil.dip2px(getContext(), 26f);
        maxWidth = DensityUtil.getScreenW(getContext()) * 3 / 4;
    }

    public FloatBoxView(Context context) {
        this(context, null);
    }

    public FloatBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initContainer creates the children that setContainerBg and initClick then
     * use. An empty hide text gets a fixed default label.
     */
    private void initView() {
        linearLayout = new LinearLayout(getContext());
        // Hidden until the layout listener has sized the panel, so the panel never appears at the
        // wrong width.
        linearLayout.setVisibility(View.GONE);
        //默认的隐藏
        if (TextUtils.isEmpty(hiddenText)) hiddenText = "隐藏";
        initContainer(linearLayout);
        setContainerBg(linearLayout);
        initClick();
    }


    /**
     * 加载数据
     *
     * @param data
     */

    public void initBoxWithBusiness(FloatBoxBean data) {
        // Overrides XML settings from the bean before binding. expand is the inverse of
        // getDefaultScalingState and is set only before the first bind. hasHidden and hiddenText
        // affect the view only on that first bind, since initContainer reads them once.
        if (data == null) return;
        //加载隐藏按钮标志位
        hasHidden = data.getShowHiddenBtn();
        if (isInit) {
            //只有在页面初始化的时候才根据业务点设置状态
            expand = !data.getDefaultScalingState();
        }
        //加载隐藏按钮文案
        hiddenText = data.getHiddenBtnTitle();
        //加载数据
        initData(data);
        // Replaces the flat colour with a top-to-bottom gradient of two resource colours. It runs
        // after initData, so the background exists by then.
        setGradient(new int[]{
                        ContextCompat.getColor(getContext(), R.color.start_fb_bg),
                        ContextCompat.getColor(getContext(), R.color.end_fb_bg)
                }
        );
    }


    public void initData(FloatBoxBean data) {
        if (data == null) return;
        if (isInit) {
            initView();
            isInit = false;
        }
        // The icon string is tried first as an integer resource id. If parsing or setting that
        // resource throws, the string goes to imageView.loadView instead.
        if (TextUtils.isEmpty(drawable) || !drawable.equals(data.getIcon())) {
            drawable = data.getIcon();
            try {
                int res = Integer.parseInt(drawable);
                //本地图片
                imageView.setImageResource(res);
            } catch (Exception e) {
                //网络图片
                imageView.loadView(drawable);
            }
        }
        // An empty text leaves the previous text in place.
        if (!TextUtils.isEmpty(data.getText())) textView.setText(data.getText());

        actionUrl = data.getAction_url();
        // Each call adds one listener, which removes itself after its first run on API 16 and up;
        // on older versions it stays registered and runs on every layout. It caps the text at
        // maxWidth minus the icon and hide widths, e.g. 810 - 78 - 40 = 692 px. It then applies
        // the panel's natural width, or 0, according to expand, and shows the container.
        textLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A view not yet laid out measures 0, so it is measured here without constraints
                // to get its wanted width.
                if (imageView.getMeasuredWidth() == 0)
                    imageView.measure(0, 0);

                int imageWidth = imageView.getMeasuredWidth();

                if (tvHidden.getMeasuredWidth() == 0)
                    tvHidden.measure(0, 0);

                int hiddenWidth = tvHidden.getMeasuredWidth();

                int textMaxWidth = maxWidth - imageWidth - hiddenWidth;
                textView.setMaxWidth(textMaxWidth);

                // measure(0, 0) passes UNSPECIFIED specs, so textLayoutWidth is the width the
                // panel wants under the new text cap.
                textLayout.measure(0, 0);
                textLayoutWidth = textLayout.getMeasuredWidth();
                ViewGroup.LayoutParams textLayoutParams = textLayout.getLayoutParams();
                textLayoutParams.width = expand ? textLayoutWidth : 0;
                textLayout.setLayoutParams(textLayoutParams);

                linearLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });


    }

    /**
     * 初始化容器
     *
     * @param linearLayout
     */

    private void initContainer(LinearLayout linearLayout) {
        // Docked right, the order is icon then panel, and docked left it is panel then icon, so
        // the panel always sits against the docked edge. hasHidden decides here, once, whether the
        // hide link is added at all.
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                viewHight
        );
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (right) relativeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(relativeParam);
        addView(linearLayout);
        initChildView();
        if (right) {
            linearLayout.addView(imageView);
            textLayout.addView(textView);
            if (hasHidden)
                textLayout.addView(tvHidden);
            linearLayout.addView(textLayout);
        } else {
            if (hasHidden)
                textLayout.addView(tvHidden);
            textLayout.addView(textView);
            linearLayout.addView(textLayout);
            linearLayout.addView(imageView);
        }
        textView.setTextColor(textColor);
        tvHidden.setTextColor(textColor);
        tvHidden.setText(hiddenText);
    }


    /**
     * All children use 6dp of padding, and the icon is a square the size of the row. Each text has
     * horizontal padding only on its right side when docked right and only on its left side when
     * docked left, with half the padding above and below.
     */
    private void initChildView() {
        int padding = DensityUtil.dip2px(getContext(), 6f);

        imageView = new FrescoImageView(getContext());
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(viewHight, viewHight);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);

        textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setTextSize(12);
        textView.setEllipsize(TextUtils.TruncateAt.END );
        //padding有两个
        textView.setPadding(right ? 0 : padding, padding / 2, right ? padding : 0, padding / 2);


        tvHidden = new TextView(getContext());
        tvHidden.setTextSize(12);
        //padding有两个
        tvHidden.setPadding(right ? 0 : padding, padding / 2, !right ? 0 : padding, padding / 2);
        //加入下划线
        tvHidden.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textLayout = new LinearLayout(getContext());
        textLayout.setGravity(Gravity.CENTER);
    }


    /**
     * Applies only on API 16 and up. Radii come in x,y pairs for the top-left, top-right,
     * bottom-right and bottom-left corners. Docked right, only the left corners are rounded;
     * docked left, only the right ones. At half the row height the free end is a half circle.
     */
    private void setContainerBg(LinearLayout linearLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradient.setColor(backGroundColor);
            float[] radius = new float[8];
            int yRidus = viewHight / 2;
            if (right) {
                radius[0] = yRidus;
                radius[1] = yRidus;
                radius[2] = 0;
                radius[3] = 0;
                radius[4] = 0;
                radius[5] = 0;
                radius[6] = yRidus;
                radius[7] = yRidus;
            } else {
                radius[0] = 0;
                radius[1] = 0;
                radius[2] = yRidus;
                radius[3] = yRidus;
                radius[4] = yRidus;
                radius[5] = yRidus;
                radius[6] = 0;
                radius[7] = 0;
            }
            gradient.setCornerRadii(radius);
            linearLayout.setBackground(gradient);
        }
    }


    /**
     * 动画
     */
    private void layoutView() {
        // show or hide has already flipped expand; this only plays the matching animation.
        if (expand) {
            animOpen();
        } else {
            animClose();
        }
    }


    /**
     * 点击事件
     */
    private void initClick() {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.linkClick(actionUrl);
                }
            }
        });
        tvHidden.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.hiddenButtonClick();
                }
                // The listener runs first, so getExpand still returns true inside
                // hiddenButtonClick.
                hide();
            }
        });
    }

    public void hide() {
        // Does nothing when already collapsed, so repeated taps do not restart the animation.
        if (expand) {
            expand = false;
            layoutView();
        }
    }

    public void show() {
        // Does nothing when already expanded.
        if (!expand) {
            expand = true;
            layoutView();
        }
    }

    public void setListener(FloatViewListener listener) {
        this.mListener = listener;
    }


    public void setGradient(int[] colors) {
        // Needs a prior initData, which creates linearLayout and its GradientDrawable background;
        // a null or empty array is ignored.
        if (colors == null || colors.length < 1) return;
        GradientDrawable gradient = (GradientDrawable) (linearLayout.getBackground());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradient.setColors(colors);
            linearLayout.setBackground(gradient);
        }
    }

    public boolean getExpand() {
        return expand;
    }

    private void animOpen() {
        // Grows the panel from 0 to the measured width over duration milliseconds.
        ValueAnimator mOpenAnimator = createDropAnim(textLayout, 0, textLayoutWidth);
        mOpenAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        mOpenAnimator.start();
    }

    private void animClose() {
        // Shrinks the panel from the measured width to 0.
        ValueAnimator mOpenAnimator = createDropAnim(textLayout, textLayoutWidth, 0);
        mOpenAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        mOpenAnimator.start();
    }

    /**
     * Each frame writes the animated int into the view's layout width and re-applies the params,
     * which requests a new layout. The view must already have layout params, as it does once it
     * has been added to a parent.
     */
    private ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator value) {
                        int width = (Integer) value.getAnimatedValue();
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        view.setLayoutParams(params);
                    }
                }
        );
        animator.setDuration(duration);
        return animator;
    }


    public interface FloatViewListener {

        void hiddenButtonClick();

        void linkClick(String url);
    }

}
