/*
 * Shows a focusable full-screen popup that holds a MoneyView and a VirtualKeyboardView, with the
 * keyboard wired to type into the money view's edit text. Tapping the shadow area or pressing
 * cancel dismisses the popup. Callers reach both inner views through the getters, for example to
 * set a confirm handler or change the keys, and then call show with any view in the target window.
 */
package com.obtano.common.virtualKeyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obtano.common.R;

/**
 * Description:金额键盘Dialog
 */

public class PopKeyBoardWindow extends PopupWindow {
    private Context mContext;
    VirtualKeyboardView keyboardView;
    MoneyView moneyView;
    View view;
    View shadowLayout;

    public PopKeyBoardWindow(Context context) {
        super(context);
        this.mContext = context;
        setup();
    }



    private void setup() {
        view = View.inflate(mContext, R.layout.markcommon_dialog_money_keyboard, null);
        moneyView = (MoneyView) view.findViewById(R.id.money_view);
        shadowLayout = view.findViewById(R.id.shadow_layout);
        keyboardView = (VirtualKeyboardView) view.findViewById(R.id.keyboard_view);
        // The empty listener makes the money view clickable, so a tap on it is handled there and
        // does nothing.
        moneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        moneyView.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registration must come after the lookups above, because it needs the money view's edit
        // text.
        keyboardView.registerEditText(moneyView.getEditText());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets views inside the popup, such as the edit text, take focus.
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setBackgroundDrawable(new ColorDrawable(0x90000000));
    }





    public MoneyView getMoneyView() {
        return moneyView;
    }

    public VirtualKeyboardView getKeyboardView() {
        return keyboardView;
    }

    public void show(View parentView) {
        // The popup is anchored at the bottom centre with zero offsets. Because its width and
        // height are MATCH_PARENT, it covers the whole window.
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
