// Stand-in for MPAndroidChart (not served): a line chart: each data set is a line through its entries, with
// circles at the points and the values written above them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Number of a set's entries drawn at the current x animation phase. */
    private int drawnCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    private float py(Entry e, ILineDataSet set) {
        return yToPixel(e.getY() * mAnimator.getPhaseY(), axisOf(set));
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            int count = drawnCount(set);
            Path path = new Path();
            // Entries are always joined by straight segments; MPAndroidChart also draws cubic,
            // stepped and filled lines when the set asks for them.
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(xToPixel(e.getX()), py(e, set));
                } else {
                    path.lineTo(xToPixel(e.getX()), py(e, set));
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = xToPixel(e.getX());
                    float y = py(e, set);
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, set.getCircleRadius(), mRenderPaint);
                    // The hole is always white at half the radius; MPAndroidChart uses the set's
                    // hole color and hole radius and draws the hole only when holes are enabled.
                    mRenderPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() / 2, mRenderPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            int count = drawnCount(set);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xToPixel(e.getX());
                if (x < getContentRect().left || x > getContentRect().right) continue;
                String text = valueFormatterOf(set).getFormattedValue(e.getY(), e, s, mViewPortHandler);
                if (text == null || text.isEmpty()) continue;
                mValuePaint.setColor(set.getValueTextColor(i));
                float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0) + Utils.convertDpToPixel(3f);
                canvas.drawText(text, x, py(e, set) - lift, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        // Color and width are fixed here; MPAndroidChart takes them from the set's highlight
        // settings.
        mRenderPaint.setColor(Color.rgb(255, 187, 115));
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) continue;
            float x = xToPixel(e.getX());
            float y = py(e, set);
            h.setDraw(x, y);
            canvas.drawLine(x, getContentRect().top, x, getContentRect().bottom, mRenderPaint);
            canvas.drawLine(getContentRect().left, y, getContentRect().right, y, mRenderPaint);
        }
    }
}
