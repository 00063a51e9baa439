/*
 * Provides an on-screen numeric keypad that writes into one registered EditText in place of the
 * system soft keyboard. setConfig must run first. It stores the DigitalKeyBoardConfig, sizes the
 * panes from the screen via reDraw, shows the point key, the minus key or neither by config type,
 * and listens to global layout so that screen-height changes resize the keypad again.
 * registerEditText then wires focus, click, text-watcher and input-filter handling into the field.
 * Every key press goes through onClick or the grid's item listener and rewrites the field with
 * setText, so OwnFilter sees the whole new text. Show and hide animate the layout height between 0
 * and the remembered mHeight, or run animators from AnimatorListener.
 */
package com.obtano.common.keyboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.common.R;
import com.obtano.mark.common.utils.DensityUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:数字键盘
 */

public class DigitalKeyBoardView extends LinearLayout implements View.OnClickListener
{
    private static final String SUB = "-";
    private static final String MUL = "*";
    private static final char MUL_CHAR = '*';

    private static final String POINT = ".";
    private static final char POINT_CHAR = '.';

    private static final String ADD = "+";
    /**
     * The field shows multiplication as x. The equal key swaps each x for * only just before
     * evaluation, so the field text only ever holds x.
     */
    private static final String MUL_X = "x";
    private static final char MUL_X_CHAR = 'x';

    /**
     * Inserted when the point key is pressed on empty text in decimal mode, so the value never
     * starts with a bare point.
     */
    private static final String ZERO_POINT = "0.";

    /**
     * Bounds for the ratio of getScreenRealH to getScreenH in reDraw: below 1.7 the keypad uses
     * the full screen width, below 2.5 it uses 0.7 of it, and otherwise half.
     */
    private static final Double HorizontalMin = 1.7;
    private static final Double HorizontalMax = 2.5;

    private final String TAG = "DigitalKeyBoardView";
    private EditText editText;

    private View mPlus, mLess, mMultiply, mEqual;
    private RelativeLayout mSymbol, mDelete;
    private RelativeLayout mEqualRevert;
    private TextView mEmpty, mDefine;
    private TextView mZero;
    private TextView mSymbolPoint;
    private View mSymbolNegative;
    private View mSymbolLine;
    /**
     * Fraction of getScreenW that the keypad occupies; reDraw recomputes it.
     */
    private double coefficient = 1;
    /**
     * Last getScreenH value seen; possiblyResizeChildOfContent compares against it so it redraws
     * only when the value changes.
     */
    private int screenHeight;
    /**
     * Remembered full height, used as the end value of the default show animation. It starts at 0,
     * is updated when a focus or click finds the view taller than it, and is set by closeKeyBoard
     * just before hiding.
     */
    private int mHeight;

    private LinearLayout dealLayout;
    private LinearLayout operatorLayout, contentView;
    private LinearLayout mNumberLayout;
    private DigitalKeyBoardAdapter boardAdapter;
    private GridView mGridView;
    /**
     * Digits 1 to 9 for the grid, so grid position i types the digit i + 1; zero is the separate
     * mZero key.
     */
    private List<Integer> list;
    private LinearLayout mBottomLayout;
    private View mClose;
    private View rootView;
    /**
     * Height of one key row, a quarter of the keypad height computed in reDraw; it stays 0 until
     * reDraw first runs.
     */
    private int itemMinHeight;

    private DigitalKeyBoardConfig mConfig;
    private AnimatorListener listener;
    private OnTextChangeListener onTextChangeListener;
    private View.OnClickListener confirmListener;

    private long time;

    public void setonTextChangeListener(OnTextChangeListener changeListener)
    {
        onTextChangeListener = changeListener;
    }

    /**
     * Optional source of custom show and hide animators; when it is null the default height
     * animations are used.
     */
    public void setAnimatorListener(AnimatorListener l)
    {
        this.listener = l;
    }

    /**
     * Called when the confirm key is pressed, receiving that key's view.
     */
    public void setOnConfirmClickListener(View.OnClickListener l)
    {
        confirmListener = l;
    }

    public DigitalKeyBoardView(Context context)
    {
        this(context, null);
    }

    public DigitalKeyBoardView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The layout is inflated and click listeners are attached at
     * once, but sizing waits for setConfig.
     */
    public DigitalKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);


        mContext = context;
        // The global layout listener attaches to the activity's content view, so a context that is
        // not an Activity leaves rootView null and resize tracking off.
        if (context instanceof Activity)
        {
            rootView = ((Activity) context).findViewById(android.R.id.content);
        }

        init();

        initClick();
    }

    private Context mContext;

    private void init()
    {
        // Inflated with no parent and then added as this view's only child, so all lookups below
        // search the inflated tree.
        View view = View.inflate(mContext, R.layout.markcommon_layout_digital_keyboard, null);
        contentView = ((LinearLayout) view.findViewById(R.id.keyboard_view));

        operatorLayout = (LinearLayout) view.findViewById(R.id.keyboard_operator_layout);
        mPlus = view.findViewById(R.id.operator_plus);
        mLess = view.findViewById(R.id.operator_less);
        mMultiply = view.findViewById(R.id.operator_multiply);
        mEqual = view.findViewById(R.id.operator_equal);
        mEqualRevert = (RelativeLayout) view.findViewById(R.id.operator_equal_revert);

        dealLayout = (LinearLayout) view.findViewById(R.id.keyboard_deal_layout);
        mDelete = (RelativeLayout) view.findViewById(R.id.operator_delete);
        mEmpty = ((TextView) view.findViewById(R.id.operator_empty));
        mDefine = ((TextView) view.findViewById(R.id.operator_define));

        mNumberLayout = (LinearLayout) view.findViewById(R.id.keyboard_number_layout);

        mGridView = (GridView) view.findViewById(R.id.gv_keybord);

        mBottomLayout = ((LinearLayout) view.findViewById(R.id.keyboard_bottom_Layout));
        mSymbol = ((RelativeLayout) view.findViewById(R.id.keyboard_symbol));
        mSymbolNegative = view.findViewById(R.id.keyboard_symbol_negative);

        mSymbolPoint = (TextView) view.findViewById(R.id.keyboard_symbol_point);
        mSymbolLine = view.findViewById(R.id.keyboard_symbol_line);

        mZero = (TextView) view.findViewById(R.id.keyboard_zero);
        mClose = view.findViewById(R.id.keyboard_close);

        list = initValue();

        boardAdapter = new DigitalKeyBoardAdapter(mContext, list);
        mGridView.setAdapter(boardAdapter);

        // itemMinHeight is still 0 here, so the adapter gets -1 until reDraw sets the real row
        // height.
        boardAdapter.setItemHeight(itemMinHeight - 1);

        addView(view);
    }

    /**
     * Builds the list 1 to 9 in order; the loop stops before 10.
     */
    private List<Integer> initValue()
    {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i < 10; i++)
        {
            list.add(i);
        }

        return list;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Detaching removes the layout listener so a detached keypad stops reacting to
        // screen-height changes.
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Removes layoutListener from the content view's tree observer; it does nothing when there is
     * no activity root view.
     */
    public void release()
    {
        if (rootView != null)
        {
            //noinspection deprecation
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            possiblyResizeChildOfContent();
        }
    };

    /**
     * Redraws only when the getScreenH value differs from the stored one and a config exists. It
     * then stores the new height, so repeated layout passes at the same height do nothing.
     */
    private void possiblyResizeChildOfContent()
    {
        int htmlHeight = DensityUtil.getScreenH(mContext);

        if (htmlHeight != screenHeight && mConfig != null)
        {
            reDraw();
            screenHeight = htmlHeight;
        }
    }

    /**
     * Must be called before registerEditText and before any key press, since those use mConfig
     * directly. A null config is stored but returns before any sizing or listener setup.
     */
    public void setConfig(DigitalKeyBoardConfig config)
    {
        mConfig = config;
        if (mConfig == null)
            return;

        // Operation mode shows the column of +, -, x and = keys. Without it the column is gone and
        // reDraw widens the number and deal panes instead.
        operatorLayout.setVisibility(mConfig.isHasOperation() ? VISIBLE : GONE);

        screenHeight = DensityUtil.getScreenH(mContext);
        reDraw();

        // Type 1 shows the point key and type 2 the minus key; in both, zero shares its row with
        // weight 1. Type 3 hides the symbol key and its divider and gives zero weight 2 so it
        // fills the row. Other type values leave the layout unchanged.
        switch (mConfig.getType())
        {
            case 1:
                mSymbolPoint.setVisibility(VISIBLE);
                LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                mZero.setLayoutParams(params);
                break;
            case 2:
                mSymbolNegative.setVisibility(VISIBLE);
                LinearLayout.LayoutParams params2 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                mZero.setLayoutParams(params2);
                break;
            case 3:
                mSymbol.setVisibility(GONE);
                mSymbolLine.setVisibility(GONE);
                LinearLayout.LayoutParams params3 = new LayoutParams(0, LayoutParams.MATCH_PARENT, 2);
                mZero.setLayoutParams(params3);
                break;
        }

        if (rootView != null)
        {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 根据当前屏幕宽高适配键盘
     */
    private void reDraw()
    {
        // Landscape, where the real height is less than the real width, always uses half the
        // screen width.
        int realHeight = DensityUtil.getScreenRealH(mContext);
        int realWeight = DensityUtil.getScreenRealW(mContext);

        if (realHeight < realWeight)
        {
            coefficient = 0.5;
        }
        else
        {
            // Portrait example: getScreenRealH 2400 over getScreenH 2200 gives about 1.09, below
            // 1.7, so coefficient is 1; a ratio of 2.0 gives 0.7.
            double h_wDValue = realHeight * 1.0 / DensityUtil.getScreenH(getContext());
            if (h_wDValue < HorizontalMin)
                coefficient = 1;
            else if (h_wDValue < HorizontalMax)
                coefficient = 0.7;
            else
                coefficient = 0.5;
        }

        Integer width = (int) (DensityUtil.getScreenW(mContext) * coefficient);
        mConfig.isHasOperation();
        // Integer arithmetic throughout: with width 1080 the height is 1080 * 204 / 376 = 585, and
        // itemMinHeight is 585 / 4 = 146.
        Integer height = (width * 51 * 4) / 376;

        itemMinHeight = height / 4;

        Log.w(TAG, "coefficient:" + coefficient + "  ,itemMinHeight:" + itemMinHeight + " ,realWidth:" + width + "  ,realHeight:" + height);

        LayoutParams contentViewParams = new LayoutParams(width, height);
        contentView.setLayoutParams(contentViewParams);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);

        // With width 1080 the operator column is 1080 * 65 / 376 = 186, and the deal pane uses the
        // same width in operation mode.
        Integer realOperatorWidth = (width * 65) / 376;
        LayoutParams operatorParams = new LayoutParams(realOperatorWidth, height);
        operatorLayout.setLayoutParams(operatorParams);

        // With operations the number pane is 1080 * 246 / 376 = 706, so the three panes sum to
        // 1078. Without operations it is 810 and the deal pane 270, filling all 1080.
        Integer realNumberWidth = mConfig.isHasOperation() ? (width * 82 * 3) / 376 : width * 3 / 4;
        LayoutParams numberParams = new LayoutParams(realNumberWidth, height);
        mNumberLayout.setLayoutParams(numberParams);

        LayoutParams dealParam = new LayoutParams((!mConfig.isHasOperation()) ? width / 4 : realOperatorWidth, height);
        dealLayout.setLayoutParams(dealParam);

        // Each row gets one pixel less than a quarter of the height, for example 145 in a
        // 585-pixel keypad.
        boardAdapter.setItemHeight(itemMinHeight - 1);
        requestLayout();
    }

    /**
     * The equal key is not wired here; afterTextChanged attaches or removes its listener depending
     * on whether the text ends with a digit.
     */
    private void initClick()
    {
        mPlus.setOnClickListener(this);
        mLess.setOnClickListener(this);
        mMultiply.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mEmpty.setOnClickListener(this);
        mDefine.setOnClickListener(this);
        mSymbol.setOnClickListener(this);
        mZero.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mGridView.setOnItemClickListener(onItemClickListener);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
        {
            // Grid taps type list.get(i), the digits 1 to 9; taps before registerEditText are
            // ignored.
            if (editText != null)
                appendStr(String.valueOf(list.get(i)));

        }
    };

    /**
     * Takes over one EditText. Focus and clicks show or hide this view, a watcher limits integer
     * digits and toggles the equal key, and OwnFilter is added after the field's existing filters.
     * A null field is ignored, and mConfig must already be set.
     */
    public void registerEditText(final EditText editText)
    {
        if (editText == null)
        {
            return;
        }
        this.editText = editText;

        try
        {
            // The parent is made focusable too; any exception here is swallowed so registration
            // continues.
            if (editText.getParent() != null)
            {
                View view = (View) editText.getParent();
                view.setFocusableInTouchMode(true);
                view.setFocusable(true);
            }
        }
        catch (Exception e)
        {
        }
        editText.setTextIsSelectable(true);

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(final View v, boolean hasFocus)
            {
                Log.i("onTouch onFocusChange", hasFocus + "  ====  " + getHeight() + "  ====  " + mHeight);
                // Example: on first focus with mHeight 0 and the view already 600 tall, 600 is
                // only recorded. After closeKeyBoard shrinks the view to 0, the next focus finds 0
                // <= 600 and animates it back open.
                if (hasFocus)
                {
                    if (getHeight() <= mHeight)
                    {
                        DigitalKeyBoardView.this.showAnimation(listener);
                    }
                    else
                    {
                        mHeight = getHeight();
                    }
                }
                // Losing focus always runs the hide animation.
                if (!hasFocus)
                {
                    DigitalKeyBoardView.this.hideAnimation(listener);
                }
            }
        });

        // 手动弹出的方法
        editText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setFocusable(true);
                setFocusableInTouchMode(true);
                Log.i("onTouch onClick", getHeight() + "  ====  " + mHeight);
                // Uses a strict comparison, unlike the focus handler, so a view already at its
                // remembered height is not animated again. For example, height 600 with mHeight
                // 600 only rewrites mHeight.
                if (getHeight() < mHeight)
                {
                    DigitalKeyBoardView.this.showAnimation(listener);
                }
                else
                {
                    mHeight = getHeight();
                }
            }
        });

        // Sets the raw input type only; disableShowSoftInput suppresses the system keyboard
        // separately.
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        editText.addTextChangedListener(new TextWatcher()
        {
            // Snapshot of the text before each change, so an over-long edit can be rolled back.
            String beforeText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // A limit of -1 turns the check off. The integer part is the text before the first
                // point, or all of it. With a limit of 5, 123456 has 6 integer digits and is
                // reverted, while 12345.67 passes. Reverting calls setText, which runs this
                // watcher again with the earlier text.
                if (mConfig != null && mConfig.getMaxNumberDigits() != -1)
                {
                    if (!TextUtils.isEmpty(s))
                    {
                        String workingText = s.toString();

                        int position = (workingText.contains(".")) ? workingText.indexOf(".") : workingText
                                .length();

                        if (position > mConfig.getMaxNumberDigits())
                        {
                            editText.setText(beforeText);
                            return;
                        }
                    }
                }

                // A rejected change returns above without notifying; the nested change caused by
                // the revert reports the restored text instead.
                if (onTextChangeListener != null)
                    onTextChangeListener.onTextChange(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                String text = s.toString().trim();
                // The equal key only works while the expression ends in a digit, so 12+ or 3.
                // cannot be evaluated. Its overlay is shown with the listener attached, or hidden
                // with the listener removed.
                if (isEndWithNumber(text))
                {
                    mEqualRevert.setVisibility(VISIBLE);
                    mEqual.setOnClickListener(DigitalKeyBoardView.this);
                }
                else
                {
                    mEqualRevert.setVisibility(INVISIBLE);
                    mEqual.setOnClickListener(null);
                }
            }
        });

        // Existing filters are kept and OwnFilter runs last, with its operation mode fixed at
        // registration time.
        List<InputFilter> mList = new ArrayList<>();
        mList.addAll(Arrays.asList(editText.getFilters()));
        mList.add(new OwnFilter(mConfig.isHasOperation()));
        editText.setFilters(mList.toArray(new InputFilter[mList.size()]));
        // The cursor is hidden in operation mode because input there is always appended at the
        // end.
        editText.setCursorVisible(!mConfig.isHasOperation());
    }

    /**
     * Tests only the last character against [0-9]*, so 12 gives true, while 12x and 3. give false.
     * Empty or null text gives false.
     */
    public boolean isEndWithNumber(String str)
    {
        if (TextUtils.isEmpty(str))
            return false;

        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher("" + str.charAt(str.length() - 1));

        if (!matcher.matches())
        {
            return false;
        }

        return true;
    }

    public void showAnimation(AnimatorListener listener)
    {
        // A listener whose onAnimatorShow returns null falls back to the default. The callback
        // runs twice, once for the null test and again for the animator that is started, so it
        // should return a usable animator on each call.
        if (listener == null || listener.onAnimatorShow(this) == null)
            showDefaultAnimation(this);
        else
            listener.onAnimatorShow(this).start();
    }

    public void hideAnimation(AnimatorListener listener)
    {
        // Uses the same two-call pattern as showAnimation, with onAnimatorHide.
        if (listener == null || listener.onAnimatorHide(this) == null)
            hideDefaultAnimation(this);
        else
            listener.onAnimatorHide(this).start();
    }

    private void showDefaultAnimation(final View view)
    {
        // Grows the layout height from 0 to mHeight over 100 ms by rewriting layout params on each
        // frame; while mHeight is still 0 the view stays collapsed.
        ValueAnimator animator = ValueAnimator.ofInt(0, mHeight);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    private void hideDefaultAnimation(final View view)
    {
        // Starts from the current measured height rather than mHeight, so a partly opened view
        // closes from where it is.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * 禁止某些机型系统默认弹出键盘的问题
     */
    public void disableShowSoftInput()
    {
        // On API 10 and below the field's input type becomes TYPE_NULL. Later versions try two
        // EditText method names reflectively, each with false; a missing method or failed call is
        // ignored and the next one is tried. Requires registerEditText to have run, since editText
        // is used directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            editText.setInputType(InputType.TYPE_NULL);
        }
        else
        {
            try
            {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            }
            catch (Exception e)
            {
            }
            try
            {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * 拼接字符
     * 有运算符时拼接在后面，否则拼接在光标对应位置
     */
    private void appendStr(String str)
    {
        // Any non-empty selection counts as replace-all: the field is cleared before the new
        // characters are added.
        if (isSelectAll(editText))
            editText.setText("");

        String original = editText.getText().toString().trim();
        StringBuilder builder = new StringBuilder(original);

        // Operation mode appends at the end whatever the cursor position. setText sends the whole
        // new text through OwnFilter, which may trim it.
        if (mConfig.isHasOperation())
        {
            editText.setText(builder.append(str).toString());
        }
        else
        {
            int index = editText.getSelectionStart();
            // A cursor outside 0 to length, such as -1, leaves the text unchanged.
            if (index >= 0 && index <= original.length())
            {
                builder.insert(index, str);
                editText.setText(builder.toString());
                String after = editText.getText().toString();
                // Places the cursor after the filter has run. Inserting 0. into empty text puts
                // the cursor after both characters. If the filter rejected the insertion and the
                // text is unchanged, the cursor stays at index. Otherwise it moves one past index,
                // capped at the new length in case the filter shortened the text.
                if (TextUtils.isEmpty(original) && str.equals(ZERO_POINT))
                    editText.setSelection(after.length());
                else if (after.equals(original))
                    editText.setSelection(index);
                else
                {
                    editText.setSelection(Math.min(index + 1, after.length()));
                }
            }
        }
    }

    private boolean isSelectAll(EditText editText)
    {
        // Returns true for any selection covering at least one character, whether or not it spans
        // the whole text. Start and end are swapped when the selection was made backwards.
        boolean isAll = false;

        if (!editText.hasSelection())
            return isAll;

        int s1 = editText.getSelectionStart();
        int s2 = editText.getSelectionEnd();
        String etContent = editText.getText().toString();
        String chs;
        if (s1 > s2)
        {
            chs = etContent.subSequence(s2, s1).toString();
        }
        else
            chs = etContent.subSequence(s1, s2).toString();

        if (!TextUtils.isEmpty(String.valueOf(chs)))
        {
            isAll = true;
        }

        return isAll;
    }

    @Override
    public void onClick(View view)
    {
        // Handles every key except the digit grid; clicks before registerEditText do nothing.
        if (editText == null)
            return;

        int id = view.getId();
        if (id == R.id.operator_plus)
        {
            addOperation(ADD);
        }
        else if (id == R.id.operator_less)
        {
            addOperation(SUB);
        }
        else if (id == R.id.operator_multiply)
        {
            addOperation(MUL_X);
        }
        else if (id == R.id.operator_equal)
        {
            // The displayed x is turned into * before CalculateStringUtils.eval.
            String strArithmeticOperator = editText.getText().toString().replace(MUL_X_CHAR, MUL_CHAR);
            double result = CalculateStringUtils.eval(strArithmeticOperator);
            String roundResult = "";
            // Type 1 keeps the decimal result, written through BigDecimal as a plain string with
            // no exponent, while NaN and infinity print as they are. Types 2 and 3 cast to int,
            // truncating toward zero, so 7.9 becomes 7 and -2.5 becomes -2. Any other type leaves
            // the result empty.
            switch (mConfig.getType())
            {
                case 1:
                    roundResult = (Double.isNaN(result) || Double.isInfinite(result))
                            ? String.valueOf(result) : BigDecimal.valueOf(result).toPlainString();
                    break;
                case 2:
                case 3:
                    roundResult = String.valueOf((int) result);
                    break;
            }
            // Extra decimals are cut, not rounded. 3.14159 with precision 2 has 5 decimals, so it
            // is cut at index 1 + 1 + 2 = 4, giving 3.14. A precision of -1 means no limit.
            int precision = mConfig.getPrecision();
            if (roundResult.contains(POINT)
                    && precision != -1
                    && ((roundResult.length() - 1) - roundResult.indexOf(POINT)) > precision)
            {
                roundResult = roundResult.subSequence(0, roundResult.indexOf(POINT) + 1 + precision).toString();
            }

            editText.setText(roundResult);
            // The cursor goes to the end so further keys continue from the result.
            editText.setSelection(roundResult.length());
        }
        else if (id == R.id.operator_delete)
        {
            delete();
        }
        else if (id == R.id.operator_empty)
        {
            setEmpty();
        }
        else if (id == R.id.operator_define)
        {
            if (confirmListener != null)
                confirmListener.onClick(view);
        }
        else if (id == R.id.keyboard_symbol)
        {
            symbol();
        }
        else if (id == R.id.keyboard_zero)
        {
            appendStr("0");
        }
        else if (id == R.id.keyboard_close)
        {
            closeKeyBoard();
        }
    }

    private void symbol()
    {
        // Type 1 treats the symbol key as a decimal point: 0. on empty text, and otherwise a point
        // unless the last character is +, - or x. Type 2 toggles the sign. Type 3 hides the key,
        // and this method does nothing for it.
        if (mConfig.getType() == 1)
        {
            String original = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(original))
            {
                String worstOperation = original.substring(original.length() - 1);
                if (!lastCharIsOperation(worstOperation))
                    appendStr(POINT);
            }
            else
            {
                appendStr(ZERO_POINT);
            }
        }
        else if (mConfig.getType() == 2)
        {
            appendSymbol();
        }
    }

    //全部清空
    private void setEmpty()
    {
        String original = editText.getText().toString().trim();
        // Text made only of spaces is left as it is, because its trimmed length is 0.
        if (original.length() > 0)
        {
            editText.setText("");
        }
    }

    //单个删除
    private void delete()
    {
        String original = editText.getText().toString().trim();
        if (original.length() > 0)
        {
            // Any selection deletes the whole text, matching how appendStr treats a selection.
            if (editText.hasSelection())
            {
                editText.setText("");
                return;
            }

            // Operation mode removes the last character of the trimmed text. Otherwise the
            // character before the cursor is removed and the cursor moves back one: 1234 with the
            // cursor at 2 becomes 134 with the cursor at 1. A cursor at 0 deletes nothing.
            if (mConfig.isHasOperation())
            {
                String text = original.substring(0, original.length() - 1);
                editText.setText(text);
            }
            else
            {
                StringBuilder builder = new StringBuilder(original);
                int index = editText.getSelectionStart();
                if (index == 0)
                    return;
                if (index > 0 && index <= original.length())
                {
                    builder.delete(index - 1, index);
                    editText.setText(builder.toString());
                    editText.setSelection(index - 1);
                }
            }
        }
    }

    private void addOperation(String opr)
    {
        String original = editText.getText().toString().trim();
        // Adds an operator only after a complete operand. Nothing is added to empty text, to text
        // starting with a point, or to text ending in a point or an operator, so 12 becomes 12+
        // but 12+ and 3. stay as they are.
        if (original.length() > 0)
        {
            if (!(original.startsWith(POINT) ||
                    original.endsWith(POINT) ||
                    original.endsWith(ADD) ||
                    original.endsWith(SUB) ||
                    original.endsWith(MUL_X)))
            {
                String result = original + opr;
                editText.setText(result);
            }
        }
    }

    private void appendSymbol()
    {
        String original = editText.getText().toString().trim();
        // Toggles a leading minus: -12 becomes 12 and 12 becomes -12. The cursor then moves to the
        // end.
        if (original.startsWith(SUB))
        {
            editText.setText(original.substring(1, original.length()));
        }
        else
        {
            editText.setText(SUB + original);
        }
        Editable etext = editText.getText();
        editText.setSelection(etext.length());
    }

    public void closeKeyBoard()
    {
        // Stores the current height first, so the next show animation restores the same size.
        mHeight = getHeight();
        hideAnimation(listener);
    }

    private String lastCharOperation(String str)
    {
        // Returns the last character when the string has at least two characters and that
        // character is +, - or x; otherwise it returns an empty string. So 12+ gives +, and a lone
        // + gives empty.
        String oper = "";

        if (str.length() > 1)
        {
            oper = str.substring(str.length() - 1);
            if (lastCharIsOperation(oper))
                return oper;
            else
                return "";
        }

        return oper;
    }

    private boolean lastCharIsOperation(String oper)
    {
        // Checks containment in -+x, so each of those single characters returns true. An empty
        // string also returns true, since every string contains it.
        if ("-+x".contains(oper))
            return true;
        else
            return false;
    }

    /**
     * 小数点过滤
     */
    class OwnFilter extends DigitsKeyListener
    {
        /**
         * The filter method is overridden without calling the DigitsKeyListener version, so only
         * the rules in the two methods below apply. hasOperation picks between them and is set
         * once from the config when registerEditText builds the filter.
         */
        private boolean hasOperation;

        public OwnFilter()
        {
            // Sign off and decimal on for the DigitsKeyListener base.
            super(false, true);
        }

        public OwnFilter(boolean hasOperation)
        {
            this();
            this.hasOperation = hasOperation;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            if (hasOperation)
            {
                return getDecimalOperationFilter(source, start, end, dest, dstart);
            }
            else
            {
                return getDecimalNotOperationFilter(source, start, end, dest, dstart);
            }
        }

        private CharSequence getDecimalNotOperationFilter(CharSequence source, int start, int end, Spanned dest, int dstart)
        {
            // When a key replaces the text with setText, as every key here does, source is the
            // whole new text rather than just the added characters.
            String tempPre = source.toString();

            // With precision 0, everything from the first point on is dropped, so 12.5 becomes 12.
            if (mConfig.getPrecision() == 0)
            {
                if (tempPre.contains(POINT))
                {
                    return tempPre.subSequence(0, tempPre.indexOf(POINT));
                }
            }

            // 已有内容为0时，只允许输入小数点
            if (!tempPre.equals(POINT) && dest.toString().equals("0"))
            {
                return "";
            }

            // 有多个小数点时只保留第一个
            if (tempPre.contains(POINT))
            {
                // Example: 1.2.3 has two points, the first at index 1, so the result is 1.
                // followed by 23 with its points removed, giving 1.23.
                int pointCount = 0;
                int index = 0;
                boolean flag = true;
                for (int i = 0; i < tempPre.length(); i++)
                {
                    if (tempPre.charAt(i) == POINT_CHAR)
                    {
                        pointCount++;
                        if (flag)
                        {
                            flag = false;
                            index = i;
                        }
                    }
                }

                if (pointCount > 1)
                    return tempPre.substring(0, index + 1) + tempPre.substring(index + 1).replaceAll("\\.", "");
            }

            // 小数点后的位数在规定之内
            int precision = mConfig.getPrecision();
            // Applies the same cut as the equal key: 2.3456 with precision 2 becomes 2.34.
            if (tempPre.contains(POINT)
                    && precision != -1
                    && ((tempPre.length() - 1) - tempPre.indexOf(POINT)) > precision)
            {
                return tempPre.subSequence(0, tempPre.indexOf(POINT) + 1 + precision);
            }

            // Accepted input is returned as a copy of the source range.
            return new SpannableStringBuilder(source, start, end);
        }

        private CharSequence getDecimalOperationFilter(CharSequence source, int start, int end, Spanned dest, int dstart)
        {
            // Only the last operand is cleaned; earlier operands pass through as typed.
            String tempPre = source.toString();
            // A trailing operator is set aside and reattached after the cleaned operand.
            String operator = lastCharOperation(tempPre);
            String workingText = "";
            int operatorIndex = -1;

            // 取最后一个操作数
            String[] array = tempPre.split("\\+|-|x");
            // split drops trailing empty strings, so for 1.234+ the array is [1.234] and the
            // operand before the operator is the one cleaned. operatorIndex comes from lastIndexOf
            // on the uncleaned operand; for 12+3.456 it is 3.
            if (array.length > 0)
            {
                workingText = array[array.length - 1];
                operatorIndex = tempPre.lastIndexOf(workingText);
            }

            // 解析操作数
            if (!workingText.isEmpty())
            {
                // 有多个小数点时只保留第一个
                if (workingText.contains(POINT))
                {
                    int pointCount = 0;
                    int index = 0;
                    boolean flag = true;
                    for (int i = 0; i < workingText.length(); i++)
                    {
                        if (workingText.charAt(i) == POINT_CHAR)
                        {
                            pointCount++;
                            if (flag)
                            {
                                flag = false;
                                index = i;
                            }
                        }
                    }

                    if (pointCount > 1)
                        workingText = workingText.substring(0, index + 1) + workingText.substring(index + 1).replaceAll("\\.", "");
                }

                // 小数点后的位数在规定之内
                int precision = mConfig.getPrecision();
                if (workingText.contains(POINT)
                        && precision != -1
                        && ((workingText.length() - 1) - workingText.indexOf(POINT)) > precision)
                {
                    workingText = workingText.subSequence(0, workingText.indexOf(POINT) + 1 + precision).toString();
                }
            }

            // Rebuilds the text from the part before the operand, the cleaned operand and the
            // saved operator. With precision 2, 12+3.456 becomes 12+3.45 and 1.234+ becomes 1.23+.
            // An empty source splits into one empty string found at index 0, so the result is
            // empty.
            if (operatorIndex != -1)
            {
                String front = tempPre.substring(0, operatorIndex);
                return front.concat(workingText).concat(operator);
            }
            else
                return new SpannableStringBuilder(source, start, end);
        }
    }

    /**
     * Animation that sets a view's layout height linearly from startHeight to endHeight as
     * interpolatedTime goes from 0 to 1. The constructor takes the end height before the start
     * height, and the params object is captured once and reused on every frame. For example, start
     * 0, end 600 and time 0.5 give a height of 300.
     */
    private class MoveAnimation extends Animation
    {

        private int startHeight;

        private int endHeight;

        private ViewGroup.LayoutParams params;

        private View view;

        public MoveAnimation(View view, int endHeight, int startHeight)
        {
            this.view = view;

            this.startHeight = startHeight;
            this.endHeight = endHeight;

            params = view.getLayoutParams();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            params.height = (int) ((endHeight - startHeight)
                    * interpolatedTime) + startHeight;

            view.setLayoutParams(params);
        }
    }

    /**
     * Lets a host supply its own animators; returning null from either method selects the matching
     * default height animation.
     */
    public interface AnimatorListener
    {
        Animator onAnimatorShow(DigitalKeyBoardView board);

        Animator onAnimatorHide(DigitalKeyBoardView board);
    }

    /**
     * Receives the field's full text after each change that passes the integer-digit limit.
     */
    public interface OnTextChangeListener
    {
        void onTextChange(String text);
    }
}
