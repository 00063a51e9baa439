/*
 * Draws a filled dot of fixed size centred on the highlighted point. The dot does not depend on
 * the value, so refreshContent does nothing.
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
 * Round dot drawn on the highlighted value.
 */
public class RoundMarker implements IMarker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public RoundMarker(Context context) {
        paint.setColor(Color.parseColor("#0288ce"));
        // The radius is 4dp, for example 8 px at density 2.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public MPPointF getOffset() {
        // An offset of minus the radius on both axes puts the dot's top left corner relative to
        // the point.
        return new MPPointF(-radius, -radius);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The circle is centred directly on the given point.
        canvas.drawCircle(posX, posY, radius, paint);
    }
}
