package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down on a "get SMS code" button: while it runs the button is disabled and shows the
 * seconds left; when it ends the button's own text comes back and it can be pressed again.
 */
public class TimeCountUtil extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public TimeCountUtil(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
