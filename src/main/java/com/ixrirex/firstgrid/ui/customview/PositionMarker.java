/*
 * Draws a vertical line at the highlighted x position. It keeps no content that depends on the
 * value, so refreshContent does nothing and the offset is zero.
 */
package com.ixrirex.firstgrid.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Vertical line through the highlighted value, from the top of the chart to the bottom.
 */
public class PositionMarker implements IMarker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PositionMarker(Context context) {
        paint.setColor(Color.parseColor("#0288ce"));
        // The stroke is one density-independent pixel wide, for example 3 px at density 3.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The line runs over the whole canvas height, whatever posY is.
        canvas.drawLine(posX, 0, posX, canvas.getHeight(), paint);
    }
}
