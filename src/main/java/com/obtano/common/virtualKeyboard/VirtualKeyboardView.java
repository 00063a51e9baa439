/*
 * Implements an on-screen numeric keypad that types into a single registered EditText. A 12-entry
 * list of key labels feeds a GridView through KeyBoardAdapter. Tapping a key appends its label to
 * the field, and a delete area removes the last character or clears the field. A back area
 * collapses the keypad by animating its layout height to zero and records the full height in
 * mHeight, so that focusing or tapping the field can grow it back. Call setBackVisibility before
 * registerEditText, because the reopen listeners are attached only if animations are enabled at
 * registration time.
 */
package com.obtano.common.virtualKeyboard;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtano.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VirtualKeyboardView extends LinearLayout {
    private GridView gridView;
    private RelativeLayout layoutBack;
    private View layoutBackLine;
    private RelativeLayout layoutDelete;
    /**
     * Key labels in grid order, each stored as a map with the single key "name". A blank label
     * stands for a hidden key.
     */
    private ArrayList<Map<String, String>> valueList;
    private Context context;
    private EditText editText;
    /**
     * Full height recorded when the keypad collapses. It stays 0 until the first collapse, so the
     * reopen checks cannot fire before then.
     */
    private int mHeight;
    /**
     * Controls both the back area's visibility and whether registerEditText attaches the reopen
     * listeners.
     */
    private boolean animationEnable = true;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        valueList = new ArrayList<Map<String, String>>();

        View view = View.inflate(context, R.layout.markcommon_layout_virtual_keyboard, null);
        layoutBack = (RelativeLayout) view.findViewById(R.id.layoutBack);
        layoutBackLine = view.findViewById(R.id.layoutBackLine);
        layoutDelete = (RelativeLayout) view.findViewById(R.id.layoutDelete);
        gridView = (GridView) view.findViewById(R.id.gv_keybord);

        // The labels must exist before setupView builds the adapter from them.
        initValueList(true, true);
        setupView();
        addView(view);
    }

    public RelativeLayout getLayoutBack() {
        return layoutBack;
    }

    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }


    private void initValueList(boolean minusVisible, boolean dotVisible) {

        // 初始化按钮上应该显示的数字
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", minusVisible ? "-" : "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", dotVisible ? "." : "");
            }
            valueList.add(map);
        }
    }

    /**
     * 设置负号和点是否显示
     *
     * @param minusVisible
     * @param dotVisible
     */
    public void setMinusDotVisibility(boolean minusVisible, boolean dotVisible) {
        // The list is cleared first because initValueList appends; without this it would grow to
        // 24 entries. setupView then installs a fresh adapter over the rebuilt list.
        valueList.clear();
        initValueList(minusVisible, dotVisible);
        setupView();
    }

    /**
     * 设置收起键盘是否响应
     */
    public void setBackVisibility(boolean enable) {
        // This affects only fields registered afterwards; listeners already attached stay in
        // place.
        animationEnable = enable;
        layoutBack.setVisibility(enable ? VISIBLE : GONE);
        layoutBackLine.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 获取GridView
     */
    public GridView getGridView() {
        return gridView;
    }

    private void setupView() {

        KeyBoardAdapter keyNumberAdapter = new KeyBoardAdapter(context,
                valueList);

        // 设置GirdView布局
        gridView.setAdapter(keyNumberAdapter);
        gridView.setOnItemClickListener(onItemClickListener);
        layoutBack.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                // The current height is captured before collapsing so that showAnimation can
                // restore it later.
                mHeight = getHeight();
                hideAnimation(VirtualKeyboardView.this);
            }
        });

        // 删除最后一个字符，有选中内容时清空
        layoutDelete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (editText != null) {
                    // The text is trimmed before editing, so surrounding spaces are dropped on
                    // every key press.
                    String ss = editText.getText().toString().trim();
                    if (ss.length() > 0) {
                        // Any selection clears the whole field, not just the selected range.
                        // Otherwise one character comes off the end, so "12.5" becomes "12.".
                        if (editText.hasSelection()) {
                            ss = "";
                        } else {
                            ss = ss.substring(0, ss.length() - 1);
                        }
                        editText.setText(ss);
                        Editable ea = editText.getText();
                        // The caret is placed at the end after every rewrite.
                        editText.setSelection(ea.length());
                    }
                }
            }
        });
        layoutDelete.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (editText != null) {
                    String ss = editText.getText().toString().trim();
                    if (ss.length() > 0) {
                        editText.setText("");
                    }
                }
                // Returning false leaves the long press unconsumed, so the normal click handler
                // may also run on release. By then the field is empty and that handler does
                // nothing.
                return false;
            }
        });
    }

    /**
     * gridView中的每个item的点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The key's label, which may be blank, is appended to the trimmed text. Inside a
            // MoneyView, that view's input filter then strips any extra minus signs or dots.
            if (editText != null) {
                String ss = editText.getText().toString().trim();
                ss += valueList.get(position).get("name");

                editText.setText(ss);
                Editable ea = editText.getText();
                editText.setSelection(ea.length());
            }
        }

    };

    /**
     * 隐藏动画
     * @param view
     */
    public void hideAnimation(final View view) {
        if (view != null) {
            // Shrinks the view's layout height from its current height to 0 over 300 ms.
            MoveAnimation animation = new MoveAnimation(view, 0, view.getHeight());
            animation.setDuration(300);
            view.startAnimation(animation);
        }
    }

    /**
     * Changes the height by rewriting the view's layout params on every frame, so the surrounding
     * layout reflows along with it.
     */
    private class MoveAnimation extends Animation {
        private View view;
        private int endHeight;
        private int startHeight;
        private ViewGroup.LayoutParams params;

        public MoveAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            // The arguments are stored crossed, so the animation runs from the constructor's third
            // argument to its second: (view, 0, 400) goes from 400 down to 0.
            this.startHeight = endHeight;
            this.endHeight = startHeight;
            params = view.getLayoutParams();
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            // Linear interpolation: halfway through a run from 400 to 0 gives (0 - 400) * 0.5 +
            // 400 = 200.
            params.height = (int) ((endHeight - startHeight) * interpolatedTime) + startHeight;
            view.setLayoutParams(params);
        }

    }

    /**
     * 显示动画
     * @param view
     */
    public void showAnimation(final View view) {
        if (view != null) {
            // Grows the height from 0 back up to the recorded mHeight.
            MoveAnimation animation = new MoveAnimation(view, mHeight, 0);
            animation.setDuration(300);
            view.startAnimation(animation);
        }
    }
    /**
     * 注册EditText
     *
     * @param editText
     */
    public void registerEditText(final EditText editText) {
        if (editText == null) {
            return;
        }
        this.editText = editText;
        editText.setTextIsSelectable(true);


        // 获得焦点或点击输入框时重新展开键盘
        if (animationEnable) {
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // The keypad grows again only when it is shorter than the recorded height,
                        // that is, after a collapse.
                        if (getHeight() < mHeight) {
                            showAnimation(VirtualKeyboardView.this);
                        }
                    }
                }
            });
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    if (getHeight() < mHeight) {
                        showAnimation(VirtualKeyboardView.this);
                    }
                }
            });
        }
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }


}
