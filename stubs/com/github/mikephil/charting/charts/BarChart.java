// Stand-in for MPAndroidChart (not served): a bar chart: one bar per entry, optional grey shadow behind it, and
// the value written above (or inside the top of) the bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float xSpace() {
        return mData.getBarWidth() / 2f;
    }

    private RectF barRect(BarEntry e, IBarDataSet set) {
        float half = mData.getBarWidth() / 2f;
        YAxis axis = axisOf(set);
        float base = Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f));
        float y = base + (e.getY() - base) * mAnimator.getPhaseY();
        float top = yToPixel(Math.max(y, base), axis);
        float bottom = yToPixel(Math.min(y, base), axis);
        return new RectF(xToPixel(e.getX() - half), top, xToPixel(e.getX() + half), bottom);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(e, set);
                if (bar.right < getContentRect().left || bar.left > getContentRect().right) continue;
                mRenderPaint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    mRenderPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(bar.left, getContentRect().top, bar.right, getContentRect().bottom, mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, mRenderPaint);
                if (set.getBarBorderWidth() > 0f) {
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(set.getBarBorderWidth());
                    mRenderPaint.setColor(set.getBarBorderColor());
                    canvas.drawRect(bar, mRenderPaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float gap = Utils.convertDpToPixel(4.5f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF bar = barRect(e, set);
                if (bar.centerX() < getContentRect().left || bar.centerX() > getContentRect().right) continue;
                String text = valueFormatterOf(set).getFormattedValue(e.getY(), e, s, mViewPortHandler);
                if (text == null || text.isEmpty()) continue;
                mValuePaint.setColor(set.getValueTextColor(i));
                // Text is placed from the bar's top for negative values too. The library moves it
                // below the bar's bottom when the value is negative.
                float y = drawValueAboveBar ? bar.top - gap : bar.top + gap + set.getValueTextSize();
                canvas.drawText(text, bar.centerX(), y, mValuePaint);
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        // Highlighted bars get a fixed translucent black here, where the library uses the data
        // set's highlight colour and highlight alpha.
        mRenderPaint.setColor(Color.argb(120, 0, 0, 0));
        for (Highlight h : mIndicesToHighlight) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = (BarEntry) mData.getEntryForHighlight(h);
            if (set == null || e == null) continue;
            RectF bar = barRect(e, set);
            h.setDraw(bar.centerX(), bar.top);
            canvas.drawRect(bar, mRenderPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!getContentRect().contains(x, y)) return null;
        float xValue = pixelToX(x);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int index = nearestIndex(set, xValue);
            if (index < 0) continue;
            BarEntry e = set.getEntryForIndex(index);
            // A touch counts only within half a bar width of an entry's x. The library picks the
            // closest entry within its larger maximum highlight distance, so touches between bars
            // still highlight one.
            if (Math.abs(e.getX() - xValue) <= mData.getBarWidth() / 2f) return new Highlight(e.getX(), e.getY(), s);
        }
        return null;
    }
}
