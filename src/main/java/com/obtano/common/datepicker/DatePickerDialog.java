/*
 * Shows a dialog that holds a DayRangePagerView inflated from markcommon_dialog_date_picker. The
 * dialog passes the date property, exceed tip, listener, left-view flag and show type straight on
 * to that view. Both constructors inflate the layout and then size the window to full screen width
 * and three quarters of the screen height, pinned to the bottom. Any setter may be called once
 * construction is done. Selections reach callers through the OnDateChoiceListener handed to the
 * pager view; this class never calls the listener itself.
 */
package com.obtano.common.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.obtano.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 日期选择dialog
 */
public class DatePickerDialog extends Dialog {

    /**
     * Assigned in initView() during construction; every public setter below forwards to it.
     */
    private DayRangePagerView dayRangePagerView;

    /**
     * Screen height in pixels, read once during construction and used only to size the window.
     */
    private int windowHeight;
    public static final int DEFAULT = 1;
    public static final int CUSTOMIZE = 2;
    public static final int SELECT = 3;
    @IntDef(value = {DEFAULT, CUSTOMIZE, SELECT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType{}
    /**
     * Holds the last value given to setRecentType() and starts as DEFAULT.
     */
    private int showType = DEFAULT;
    public static final int RECENT_TAB = 1;
    public static final int DAY_RANGE_TAB = 2;
    public static final int MONTH_TAB = 3;
    public static final int DAY_SINGLE_TAB = 4;
    @IntDef(value = {RECENT_TAB, DAY_RANGE_TAB, MONTH_TAB, DAY_SINGLE_TAB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogTab{}

    /**
     * Falls back to the R.style.option_dialog theme.
     */
    public DatePickerDialog(@NonNull Context context) {
        this(context, R.style.option_dialog);
    }

    public DatePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        showType = DEFAULT;
        initView();
        matchDialog();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.markcommon_dialog_date_picker, null);
        dayRangePagerView = view.findViewById(R.id.dayRangView);
        setContentView(view);
    }

    public void setProperty(DateProperty property) {
        dayRangePagerView.setProperty(property);
    }

    public void setExceedTip(String tip){
        dayRangePagerView.setExceedTip(tip);
    }

    public void setListener(OnDateChoiceListener listener) {
        dayRangePagerView.setListener(listener);
    }

    /**
     * Stores the default display's pixel height in windowHeight instead of returning it, so
     * matchDialog() must call this first.
     */
    private void getWindowHeight() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        windowHeight = dm.heightPixels;
    }

    /**
     * 适配dialog，修改其宽高和显示位置
     */
    private void matchDialog() {
        getWindowHeight();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.dialog_anim);
        // Pins the dialog to the bottom edge of the screen, and dialog_anim supplies its window
        // animations.
        window.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The division runs first: a 1920-pixel screen gives 1920 / 4 * 3 = 480 * 3 = 1440, and a
        // 1923-pixel screen also gives 1440 because the remainder is dropped.
        params.height = windowHeight / 4 * 3;
        // The changed params only take effect once they are written back here.
        window.setAttributes(params);
    }

    /**
     * 设置左侧view是否显示
     * @param leftClick true/false
     */
    public void leftClick(boolean leftClick){
        dayRangePagerView.leftClick(leftClick);
    }

    /**
     * 设置显示类型
     * @param showType {@link #DEFAULT}{@link #CUSTOMIZE}{@link #SELECT}
     */
    public void setRecentType(@ShowType int showType) {
        // Records the type locally and also forwards it, so the pager view matches the chosen
        // DEFAULT, CUSTOMIZE or SELECT mode.
        this.showType = showType;
        dayRangePagerView.updateShowType(showType);
    }

    /**
     * Implemented by callers and handed to the pager view through setListener().
     */
    public interface OnDateChoiceListener {
        void dateChoice(DateProperty dateProperty);
    }

    public interface DateCallBack {
        void callBack(DateProperty property);
    }
}
