/*
 * Draws an index bar of the letters A to Z plus #, giving each letter an equal slice of the view's
 * height. A touch position is mapped to a letter index, and that letter is highlighted and
 * reported to a listener and to an optional TextView tip. dispatchTouchEvent consumes every touch:
 * any action other than ACTION_UP goes through OnStartFling, which acts only when the index
 * changes, while ACTION_UP clears the highlight and hides the tip. The selected index is the state
 * shared between touch handling and onDraw.
 */
package com.obtano.common.letterSearch.comment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * <p>Description: 侧边栏,提供排序的快速定位,加入toastFrame监听即可显示当前正在浏览的字母<br>
 * 示例:
 *
 * <pre>
 *  <code>
 *    SideBar sideBar = (SideBar)this.getView().findViewById(R.id.sideBar);
 *  View v = LayoutInflater.from(getContext()).inflate(R.layout.frame_toast,
 *  null);
 *  tvToastTitle = (TextView) v.findViewById(R.id.toastTitle);
 *  popup = new PopupWindow(v, dp2px(50), dp2px(40));
 *  popup.showAtLocation(this.getView(), Gravity.CENTER, 0, 0);
 *  popup.update();
 *  popup.setFocusable(false);
 *  popup.setTouchable(false);
 *  sideBar.setTextView(tvToastTitle);
 *  sideBar.setOnLetterChangedListener(new OnLetterChangedListener() {
 *
 *        &#064;Override
 *        public void onLetterChanged(String letter) {
 *              showLog(letter);
 *              letterChanged(letter);
 *        }
 *  });
 *
 *  </code>
 * </pre>
 *
 *
 */
public class SideBar extends View {

    /**
     * Public and mutable. Both drawing and touch mapping divide by its length, so replacing it
     * changes the slice size.
     */
    public String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#" };
    private Paint paint;
    private static final int UNSELECT_COLOR = 0xff444444;
    private static final int SELECT_COLOR = Color.parseColor("#3C69FF");
    private static final int DEFAULT_SELECTED = -1;
    private OnLetterChangedListener listener;
    private TextView mTextDialog;
    private boolean onFling = false;
    private int mSelectColor = SELECT_COLOR;
    private int mUnSelectColor = UNSELECT_COLOR;
    private int selected = DEFAULT_SELECTED;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpSideBar();
    }

    /**
     * 初始化
     */
    private void setUpSideBar() {

        paint = new Paint();
        paint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division. For a height of 540, each slice is 20px and the text size is 12
        // (20*3/5). Letter i sits on baseline 20*(i+1), so A is at 20 and # at 540.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(mUnSelectColor);
            paint.setTextSize(singleHeight * 3 / 5);

            if (i == selected) {
                // 选择的颜色
                paint.setColor(mSelectColor);
            }
            // Centres each letter horizontally by subtracting half its measured width from the
            // middle.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);

        }

    }

    /**
     * Uses setBackgroundDrawable below Jelly Bean, because setBackground(Drawable) only exists
     * from that version on.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View v, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(drawable);
        } else {
            v.setBackground(drawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击处的高度y
        // For a height of 540, a touch at y=100 gives (int)(100/540*27) = 5, which is F. A y below
        // the bottom edge gives 27 or more, and OnStartFling rejects it.
        final int index = (int) (y / getHeight() * letters.length); // 求出高度占整体的百分比后乘以letters.length得到当前触点索引

        switch (action) {
            case MotionEvent.ACTION_UP:
                SideBar.setBackground(this, new ColorDrawable(0x00000000));// 设置侧边栏背景透明
                // selected is reset here, so touching the same letter again later notifies the
                // listener.
                selected = DEFAULT_SELECTED;
                invalidate();
                OnStopFling();

                onFling = false;
                break;

            default:
                setBackground(this, new ColorDrawable(0x40000000));// 设置背景
                // onFling is true only for an event that moved to a new valid letter. Further
                // moves within the same slice set it back to false.
                onFling = OnStartFling(index, true, true);
                break;
        }

        // Returning true consumes every event, so no other handler sees these touches.
        return true;
    }

    /**
     * Passing false for notifyListener or setTips skips the listener call or the tip update, but
     * the highlight still moves. Returns false and leaves selected unchanged when the index is the
     * same as before or out of range.
     */
    public boolean OnStartFling(int index, boolean notifyListener,
                                boolean setTips) {
        if (selected != index) {
            if (index < 0 || index >= letters.length) {
                return false;
            }
            if (listener != null && notifyListener) {
                listener.onLetterChanged(letters[index]);
            }
            if (mTextDialog != null && setTips) {
                mTextDialog.setText(letters[index]);
                mTextDialog.setVisibility(VISIBLE);

            }
            selected = index;
            invalidate();
            return true;
        } else {
            return false;
        }

    }

    public void OnStopFling() {
        if (mTextDialog != null) {
            mTextDialog.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reports the result of the most recent non-UP event, and false after ACTION_UP.
     */
    public boolean getIsFling() {
        return onFling;
    }

    public String[] getLetters() {
        return letters;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        // A null argument is ignored, so a listener that is already set cannot be removed through
        // this method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setSelectColor(int color) {
        mSelectColor = color;
    }

    public void setUnSelectColor(int color) {
        mUnSelectColor = color;
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public interface OnLetterChangedListener {
        public void onLetterChanged(String letter);
    }

}
