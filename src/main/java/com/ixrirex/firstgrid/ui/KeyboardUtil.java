/*
 * Manages a numeric custom keyboard bound to the keyboard_view of the activity last in
 * Constants.mainChain, plus helpers that show, hide or toggle the system input method. getInstance
 * returns one shared instance and rebuilds it when the top activity's keyboard view differs.
 * showKeyboard sets the target EditText and whether the point key is active, relabels that key,
 * then makes the view visible. onKey then edits the target's text at its cursor, and each press is
 * first forwarded to the IFKeyBoard delegate.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.network.IFKeyBoard;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGKeyBoardView;

import java.util.List;

/**
 * 输入框获取焦点时点击键盘抬起键盘抬起键盘
 */
public class KeyboardUtil {

    private Keyboard mNumberKeyboard;
    private FGKeyBoardView mKeyboardView;

    private EditText mEditText;

    /**
     * Set on each showKeyboard call. It controls both the point key's label and whether a point
     * may be typed.
     */
    private boolean hasPoint = false;

    /**
     * Shared instance used by getInstance; the constructors do not set it.
     */
    private static KeyboardUtil instance;

    private IFKeyBoard ifKeyBoardDelegate;

    /**
     * Leaves the keyboard fields null. Only isKeyboardShown and the three system-keyboard methods
     * work on such an instance.
     */
    public KeyboardUtil(){
    }

    public KeyboardUtil(final Context context){
        // Constants.mainChain must be non-empty, or get(size()-1) throws. Its last element serves
        // as both the Activity and the IFKeyBoard delegate.
        Activity activity = Constants.mainChain.get(Constants.mainChain.size()-1);
        IFKeyBoard ifKeyBoard = Constants.mainChain.get(Constants.mainChain.size()-1);
        keyboardUtil(context,activity,ifKeyBoard);
    }

    public KeyboardUtil(final Context context, final Activity activity){
        IFKeyBoard ifKeyBoard = Constants.mainChain.get(Constants.mainChain.size()-1);
        keyboardUtil(context, activity, ifKeyBoard);
    }

    public KeyboardUtil(final Context context, final Activity activity,IFKeyBoard ifKeyBoard){
       keyboardUtil(context, activity, ifKeyBoard);
    }

    /**
     * Rebuilt whenever the activity last in mainChain holds a different keyboard view.
     */
    public static synchronized KeyboardUtil getInstance(){
        Activity current = Constants.mainChain.get(Constants.mainChain.size()-1);
        // Compares by reference with the top activity's keyboard_view. After another activity
        // becomes last in mainChain, the instance is rebuilt against that activity's view and
        // delegate. synchronized keeps two callers from building it at once.
        if (instance == null || instance.mKeyboardView != current.findViewById(R.id.keyboard_view)){
            instance = new KeyboardUtil(Constants.mContext);
        }
        return instance;
    }

    private void keyboardUtil(final Context context, final Activity activity, IFKeyBoard ifKeyBoard){
        ifKeyBoardDelegate = ifKeyBoard;

        mNumberKeyboard = new Keyboard(context, R.xml.keyboard_numbers);

        mKeyboardView = (FGKeyBoardView)activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setmContext(context);
        mKeyboardView.setKeyboard(mNumberKeyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        // hasPoint is still false here, so the point key starts with an empty label.
        setPointKey();
        // listener comes from a field initializer, which runs before any constructor body, so it
        // is not null here.
        mKeyboardView.setOnKeyboardActionListener(listener);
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
            // mEditText is set only by showKeyboard, so that must be called before the first key
            // is handled.
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DONE) {//点击了完成按钮
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == 999) {//点击了隐藏按钮
            } else if(primaryCode == 46) {//当前按的是小数点的话
                // Code 46 is the ASCII point. It is ignored when points are off or the text
                // already contains one. On empty text a 0 is inserted first and the cursor moved
                // to 1, so a point typed into an empty field gives "0.".
                if(!hasPoint)
                    return;
                else {
                    if (editable.toString().contains("."))
                        return;
                    if(editable.toString().length() == 0) {
                        editable.insert(0, "0");
                        start = 1;
                    }
                }
                editable.insert(start, Character.toString((char) primaryCode));
            } else {//点击的是普通功能键
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
    };

    /**
     * 根据是否允许小数点设置小数点键的显示
     */
    private void setPointKey(){
        List<Keyboard.Key> keys = mNumberKeyboard.getKeys();
        for(Keyboard.Key key : keys){
            // Keys without codes are skipped before codes[0] is read.
            if(key.codes == null || key.codes.length == 0){
                continue;
            }
            if(key.codes[0] == 46){
                if(hasPoint) {
                    key.label = ".";
                } else {
                    key.label = "";
                }
                // invalidateKey redraws by index, so the key's position is looked up; the loop
                // stops at the first point key.
                int pointKeyIndex = mNumberKeyboard.getKeys().indexOf(key);
                mKeyboardView.invalidateKey(pointKeyIndex);
                break;
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(){
        int res = mKeyboardView.getVisibility();
        if(res == View.VISIBLE){
            mKeyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获得功能键盘的状态
     */
    public boolean isKeyboardShown(){
        if(mKeyboardView == null){
            return false;
        }
        int res = mKeyboardView.getVisibility();
        if(res == View.VISIBLE){
            return true;
        }
        return false;
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(EditText editText, ModelConstants.KEYBOARD_POINT_TYPE type){
        mEditText = editText;
        // Any type other than HASPOINT disables the point key.
        if(ModelConstants.KEYBOARD_POINT_TYPE.HASPOINT == type) {
            hasPoint = true;
        } else {
            hasPoint = false;
        }
        // Relabels the point key before the keyboard becomes visible, so the label matches the
        // chosen type.
        setPointKey();
        int res = mKeyboardView.getVisibility();
        if(res == View.INVISIBLE || res == View.GONE){
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示系统键盘
     */
    public void showKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first because showSoftInput works on the focused view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏系统的键盘
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so any view attached to that window can close the input
        // method.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示或者隐藏系统键盘
     */
    public void toggleSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The view only supplies the context for the service; both flag arguments are 0.
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }
}
