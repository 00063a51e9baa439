/*
 * KeyboardView that, outside layout-editor preview, sets a grey background, makes itself focusable
 * and stays visible. After the standard drawing it repaints any key labelled OK whose first code
 * is -4 (Keyboard.KEYCODE_DONE) with a nine-patch background and a white label. Every constructor
 * passes the superclass a ContextWrapperInner, which reports no audio service. The OK repaint
 * loads its drawable through mContext, so setmContext must be called before the keyboard is drawn.
 */
package com.ixrirex.firstgrid.ui.fgcontrollers;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;

public class FGKeyBoardView extends KeyboardView {
    /**
     * Never reassigned, so every constructor wraps the context, and the superclass is built with a
     * context whose audio service lookup returns null.
     */
    private static boolean inEditMode = true;
    private Context mContext;

    public FGKeyBoardView(Context context, AttributeSet attrs) {
        super(inEditMode ? new ContextWrapperInner(context) : context, attrs);
        if (!isInEditMode()) {
            initView();
        }
    }

    public FGKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(inEditMode ? new ContextWrapperInner(context) : context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView();
        }
    }

    public FGKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(inEditMode ? new ContextWrapperInner(context) : context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            initView();
        }
    }


    private void initView() {
        setBackgroundColor(Color.parseColor("#bdbdbd"));
        setFocusable(true);
        setFocusableInTouchMode(true);
        setVisibility(VISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getKeyboard() != null && getKeyboard().getKeys() != null) {
            for (Keyboard.Key key : getKeyboard().getKeys()) {
                // Both the label and the code must match: a key labelled OK with another code, or
                // a done key with another label, keeps its default look.
                if ("OK".equals(key.label) && key.codes[0] == -4) {
                    resetOKBtn(key, canvas);
                }
            }
        }

    }

    /**
     * 确认按钮重新绘制
     *
     * @param key
     * @param canvas
     */
    private void resetOKBtn(Keyboard.Key key, Canvas canvas) {
        NinePatchDrawable okBgDrawable = (NinePatchDrawable) mContext.getResources().getDrawable(R.drawable.key_ok, null);
        // The bounds sit one pixel lower than the key. A key at x=0, y=100 that is 200 wide and 80
        // high gets the bounds (0, 101, 200, 181).
        okBgDrawable.setBounds(key.x, key.y + 1, key.x + key.width, key.y + key.height + 1);
        okBgDrawable.draw(canvas);
        Paint paint = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Util.sp2px(18));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(Color.WHITE);
        canvas.drawText(String.valueOf(key.label), key.x + key.width / 2 - Util.dp2px(12), key.height / 2 + Util.dp2px(128), paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
    }


    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public static class ContextWrapperInner extends ContextWrapper {
        Context base;

        public ContextWrapperInner(Context base) {
            super(base);
            this.base = base;

        }

        /**
         * Returns null only for the audio service name and passes every other lookup to the
         * wrapped context.
         */
        @Override
        public Object getSystemService(String name) {
            if (Context.AUDIO_SERVICE.equals(name))
                return null;
            return base.getSystemService(name);
        }
    }
}
