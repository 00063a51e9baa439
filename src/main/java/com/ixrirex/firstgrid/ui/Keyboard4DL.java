/*
 * Drives a custom key layout on the activity's keyboard_view, writing each key into the EditText
 * last passed to showKeyboard. The constructor attaches the layout and listener, and makes any
 * touch on the keyboard view's parent hide the keyboard. Each press is forwarded to the IFKeyBoard
 * delegate, and onKey then edits the text at the cursor.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.IFKeyBoard;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView;

/**
 * 弹出自定义键盘
 */
public class Keyboard4DL {

    private Context mContext;
    private Activity mActivity;
    private FGKeyBoardView mKeyboardView;
    private Keyboard mNumberKeyboard;

    /**
     * Assigned only by showKeyboard. onKey dereferences it, so showKeyboard must be called before
     * a key is handled.
     */
    private EditText mEditText;

    private IFKeyBoard ifKeyBoardDelegate;

    public Keyboard4DL(Context context, Activity activity, IFKeyBoard ifKeyBoard){
        mContext = context;
        ifKeyBoardDelegate = ifKeyBoard;
        mActivity = activity;
        mNumberKeyboard = new Keyboard(mContext, R.xml.keyboard_numbers_dl);
        mKeyboardView = (FGKeyBoardView)mActivity.findViewById(R.id.keyboard_view);
        mKeyboardView.setmContext(mContext);
        mKeyboardView.setKeyboard(mNumberKeyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        // listener is a field initializer, which Java runs before the constructor body, so it is
        // already set here.
        mKeyboardView.setOnKeyboardActionListener(listener);
        ((View)mKeyboardView.getParent()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the view still processes the
                // event after hiding the keyboard.
                return false;
            }
        });
    }

    /**
     * 设置键盘响应事件。
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
            //第一次按下键盘，获得按下的值primaryCode
            ifKeyBoardDelegate.keyPressed(primaryCode);
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DONE) {//点击了完成按钮
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Deletes the single character before the cursor; at position 0 or on empty text
                // nothing is removed.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == 999) {//点击了隐藏按钮
            } else {//点击的是普通功能键
                // The key code is used directly as a character: code 55 inserts 7.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
    };

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(){
        int res = mKeyboardView.getVisibility();
        if(res == View.VISIBLE){
            // INVISIBLE keeps the keyboard's layout space reserved, unlike GONE.
            mKeyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(EditText editText){
        // The target is replaced even when the keyboard is already visible, so the next key goes
        // to this field.
        mEditText = editText;
        int res = mKeyboardView.getVisibility();
        if(res == View.INVISIBLE || res == View.GONE){
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

}
