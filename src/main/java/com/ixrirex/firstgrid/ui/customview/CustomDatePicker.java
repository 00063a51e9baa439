package com.ixrirex.firstgrid.ui.customview;

import android.content.Context;

import java.util.Calendar;

/**
 * Date (and time) picker: a bottom dialog of wheels. The handler gets the picked time in epoch
 * milliseconds and as "yyyy-MM-dd HH:mm". With compareAble on, a pick outside the start and end
 * times is moved to the nearer of them.
 */
public class CustomDatePicker extends DateWheelDialog {

    public interface ResultHandler {
        void handle(long timestamp, String dateTime);
    }

    private final ResultHandler handler;

    public CustomDatePicker(Context context, String format, ResultHandler handler, String startDate, String endDate) {
        super(context, startDate, endDate);
        this.handler = handler;
        setLimitToRange(false);
    }

    public void setCompareAble(boolean compareAble) {
        setLimitToRange(compareAble);
    }

    @Override
    protected void onChosen(Calendar chosen) {
        if (handler != null) {
            handler.handle(chosen.getTimeInMillis(), format(chosen));
        }
    }
}
