package com.ixrirex.firstgrid.ui.customview;

import android.content.Context;

import java.util.Calendar;

/**
 * Date picker of the report screens: a bottom dialog of date wheels between a start and an end
 * time. The handler gets the picked time in epoch milliseconds and as "yyyy-MM-dd HH:mm". With
 * endOfDay (used for the end of a range) the picked day counts up to 23:59:59.999.
 */
public class CustomKshbbPicker extends DateWheelDialog {

    public interface ResultHandler {
        void handle(long time, String datetime);
    }

    private final ResultHandler handler;
    private final boolean endOfDay;

    public CustomKshbbPicker(Context context, String format, ResultHandler handler, String startDate,
                             String endDate, boolean endOfDay) {
        super(context, startDate, endDate);
        this.handler = handler;
        this.endOfDay = endOfDay;
    }

    @Override
    protected void onChosen(Calendar chosen) {
        if (endOfDay) {
            chosen.set(Calendar.HOUR_OF_DAY, 23);
            chosen.set(Calendar.MINUTE, 59);
            chosen.set(Calendar.SECOND, 59);
            chosen.set(Calendar.MILLISECOND, 999);
        }
        if (handler != null) {
            handler.handle(chosen.getTimeInMillis(), format(chosen));
        }
    }
}
