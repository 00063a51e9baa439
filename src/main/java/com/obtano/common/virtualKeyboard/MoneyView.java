/*
 * Hosts an inflated amount-entry layout and exposes its edit text, its title and its cancel and
 * confirm buttons. Both constructors run setup, which inflates the layout, binds the four child
 * views and puts an input filter on the edit text that keeps at most one minus sign and one
 * decimal point. Callers attach the button handlers and read the entered amount through
 * getEditText.
 */
package com.obtano.common.virtualKeyboard;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.common.R;

public class MoneyView extends LinearLayout {
    EditText et;
    TextView title;
    Button cancel;
    Button confirm;

    public MoneyView(Context context) {
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        View view = View.inflate(getContext(), R.layout.markcommon_view_money, null);
        // The inflated view fills the available width and takes only the height its content needs.
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        et = (EditText) view.findViewById(R.id.et);
        title = (TextView) view.findViewById(R.id.title);
        cancel = (Button) view.findViewById(R.id.btn_cancel);
        confirm = (Button) view.findViewById(R.id.btn_confirm);


        //对输入值做限制
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter inspects only the incoming text, which for setText is the whole new
                // value. Returning source accepts it as is, while a returned string replaces it.
                String str = source.toString();
                // When there is more than one minus sign, the first character is kept and every
                // later minus is removed: "--5-" becomes "-5", and "5-3-" becomes "53".
                if (str.contains("-") && str.substring(1).contains("-")) {
                    return str.substring(0, 1) + str.substring(1).replaceAll("-", "");
                }
                if (str.contains(".")) {
                    // num counts the dots, and index records the position of the first one.
                    int num = 0, index = 0;
                    boolean isfirst = true;
                    for (int i = 0; i < str.length(); i++) {
                        if (str.charAt(i) == '.') {
                            num++;
                            if (isfirst) {
                                index = i;
                                isfirst = false;
                            }
                        }
                    }
                    // Only the first dot survives, so "1.2.3" becomes "1.23". Text with a single
                    // dot falls through unchanged.
                    if (num > 1) {
                        str = str.substring(0, index + 1) + str.substring(index + 1).replaceAll("\\.", "");
                        return str;
                    }
                }
                return source;
            }
        }});

    }

    public EditText getEditText() {
        return et;
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.cancel.setOnClickListener(onCancelListener);
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.confirm.setOnClickListener(onConfirmListener);
    }

}
