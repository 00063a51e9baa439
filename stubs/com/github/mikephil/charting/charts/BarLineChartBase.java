// Stand-in for MPAndroidChart (not served): base of charts with an x axis and two y axes. Maps values to the
// content area, draws grid, limit lines, axis labels and highlights, and scrolls horizontally when
// zoomed in on x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDragEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawGridBackground;
    protected boolean mAutoScaleMinMaxEnabled;
    /** Lowest x value shown at the content's left edge. */
    private float mLowestVisibleX;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        // The flag is kept, but nothing in this stub reads it, and there is no pinch or double-tap
        // zoom at all; in MPAndroidChart this flag turns those gestures on or off.
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /** Room added left and right of the data along x (half a bar for bar charts). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin() - xSpace(), mData.getXMax() + xSpace());
        // Both y axes get the range of all data sets together; MPAndroidChart gives each axis the
        // min and max of only the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        clampVisibleX();
    }

    /** Zooms by the given factors; only the x factor is used, and never below 1. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The y factor and the x, y pivot are ignored, and the lowest visible x stays where it was
        // except for the clamp; MPAndroidChart scales both axes about the given point.
        mViewPortHandler.setScaleX(mViewPortHandler.getScaleX() * scaleX);
        clampVisibleX();
        invalidate();
    }

    /** Resets the zoom, so that the whole x range shows again. */
    public void fitScreen() {
        mViewPortHandler.setScaleX(1f);
        clampVisibleX();
        invalidate();
    }

    public float getVisibleXRange() {
        return (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) / mViewPortHandler.getScaleX();
    }

    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        return mLowestVisibleX + getVisibleXRange();
    }

    private void clampVisibleX() {
        float max = mXAxis.mAxisMaximum - getVisibleXRange();
        mLowestVisibleX = Math.max(mXAxis.mAxisMinimum, Math.min(max, mLowestVisibleX));
    }

    @Override
    protected boolean onDrag(float distanceX, float distanceY) {
        // Dragging only pans along x, and only while zoomed in on x; MPAndroidChart also pans
        // along y when zoomed in on y.
        if (!mDragEnabled || mViewPortHandler.getScaleX() <= 1f || mContent.width() <= 0) return false;
        mLowestVisibleX += distanceX / mContent.width() * getVisibleXRange();
        clampVisibleX();
        invalidate();
        return true;
    }

    protected float xToPixel(float x) {
        return mContent.left + (x - mLowestVisibleX) / getVisibleXRange() * mContent.width();
    }

    protected float pixelToX(float px) {
        return mLowestVisibleX + (px - mContent.left) / mContent.width() * getVisibleXRange();
    }

    protected float yToPixel(float y, YAxis axis) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContent.bottom - (y - axis.mAxisMinimum) / range * mContent.height();
    }

    protected YAxis axisOf(IDataSet<?> set) {
        // Every set is mapped with the left axis here, whatever its axis dependency;
        // MPAndroidChart maps sets that depend on the right axis with the right axis.
        return mAxisLeft;
    }

    private void labelPaint(AxisBase axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTypeface(axis.getTypeface());
    }

    private float maxLabelWidth(YAxis axis) {
        labelPaint(axis);
        float w = 0f;
        for (float v : axisValues(axis, axis.mAxisMinimum, axis.mAxisMaximum)) {
            w = Math.max(w, mAxisLabelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w;
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled() && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private void computeContent() {
        float pad = Utils.convertDpToPixel(10f);
        float left = pad, right = pad, top = pad, bottom = pad + legendHeight();
        if (labelsOutside(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
        if (labelsOutside(mAxisRight)) right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = mXAxis.getTextSize() + mXAxis.getYOffset();
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        mContent.set(left, top, Math.max(left + 1, getWidth() - right), Math.max(top + 1, getHeight() - bottom));
        mViewPortHandler.restrainViewPort(mContent.left, mContent.top, mContent.right, mContent.bottom);
    }

    /** Label positions between min and max: labelCount evenly when forced, else round steps. */
    protected float[] axisValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float range = max - min;
        if (range <= 0 || count < 2) return new float[]{min};
        List<Float> values = new ArrayList<>();
        if (axis.isForceLabelsEnabled()) {
            float step = range / (count - 1);
            for (int i = 0; i < count; i++) values.add(min + i * step);
        } else {
            double interval = range / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
            double residual = interval / magnitude;
            interval = (residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1) * magnitude;
            if (axis.isGranularityEnabled() && interval < axis.getGranularity()) interval = axis.getGranularity();
            double offset = axis.isCenterAxisLabelsEnabled() ? interval / 2 : 0;
            double first = Math.ceil((min - offset) / interval) * interval + offset;
            for (double v = first; v <= max + interval * 1e-6 && values.size() < 100; v += interval) {
                values.add((float) v);
            }
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeContent();
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mRenderPaint);
        }
        float[] xValues = axisValues(mXAxis, mLowestVisibleX, getHighestVisibleX());
        float[] yValues = axisValues(mAxisLeft, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        drawGrid(canvas, xValues, yValues);
        // Only the left axis's setting decides whether limit lines go behind or in front of the
        // data; MPAndroidChart reads this setting for each axis separately.
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mContent);
        drawSeries(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas);
        drawValues(canvas);
        drawAxes(canvas, xValues);
        drawLegend(canvas);
    }

    private void drawGrid(Canvas canvas, float[] xValues, float[] yValues) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float x : xValues) {
                float px = xToPixel(x);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mGridPaint);
            }
        }
        // Horizontal grid lines come from the left axis only; MPAndroidChart also draws the right
        // axis's grid lines when that axis has them enabled.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            gridPaint(mAxisLeft);
            for (float y : yValues) {
                float py = yToPixel(y, mAxisLeft);
                canvas.drawLine(mContent.left, py, mContent.right, py, mGridPaint);
            }
        }
    }

    private void gridPaint(AxisBase axis) {
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        mGridPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawLimitLines(Canvas canvas) {
        // Only the left axis's limit lines are drawn; MPAndroidChart also draws those of the x
        // axis and the right axis.
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float py = yToPixel(l.getLimit(), mAxisLeft);
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setColor(l.getLineColor());
            mGridPaint.setStrokeWidth(l.getLineWidth());
            mGridPaint.setPathEffect(l.getDashPathEffect());
            canvas.drawLine(mContent.left, py, mContent.right, py, mGridPaint);
            if (!l.getLabel().isEmpty()) {
                mAxisLabelPaint.setTextSize(l.getTextSize());
                mAxisLabelPaint.setColor(l.getTextColor());
                boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mAxisLabelPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float tx = right ? mContent.right - l.getXOffset() : mContent.left + l.getXOffset();
                float ty = top ? py - l.getYOffset() : py + l.getTextSize() + l.getYOffset();
                canvas.drawText(l.getLabel(), tx, ty, mAxisLabelPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, float[] xValues) {
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
            float axisY = bottom ? mContent.bottom : mContent.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mGridPaint.setPathEffect(null);
                mGridPaint.setColor(mXAxis.getAxisLineColor());
                mGridPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
                canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                labelPaint(mXAxis);
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                float ty = bottom ? axisY + mXAxis.getYOffset() + mXAxis.getTextSize() : axisY - mXAxis.getYOffset();
                for (float x : xValues) {
                    String label = mXAxis.getFormattedLabel(x);
                    float px = xToPixel(x);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = mAxisLabelPaint.measureText(label) / 2;
                        px = Math.max(half, Math.min(getWidth() - half, px));
                    }
                    if (mXAxis.getLabelRotationAngle() != 0f) {
                        int save = canvas.save();
                        canvas.rotate(mXAxis.getLabelRotationAngle(), px, ty);
                        canvas.drawText(label, px, ty, mAxisLabelPaint);
                        canvas.restoreToCount(save);
                    } else {
                        canvas.drawText(label, px, ty, mAxisLabelPaint);
                    }
                }
            }
        }
        drawYAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT, -1);
        drawYAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT, 1);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float axisX, Paint.Align align, int side) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(axisX, mContent.top, axisX, mContent.bottom, mGridPaint);
        }
        if (!axis.isDrawLabelsEnabled()) return;
        labelPaint(axis);
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mAxisLabelPaint.setTextAlign(inside ? (align == Paint.Align.RIGHT ? Paint.Align.LEFT : Paint.Align.RIGHT) : align);
        float tx = axisX + (inside ? -side : side) * axis.getXOffset();
        for (float v : axisValues(axis, axis.mAxisMinimum, axis.mAxisMaximum)) {
            canvas.drawText(axis.getFormattedLabel(v), tx, yToPixel(v, axis) + axis.getTextSize() / 3, mAxisLabelPaint);
        }
    }

    /** Draws each data set's line or bars. */
    protected abstract void drawSeries(Canvas canvas);

    /** Draws the value texts of the data sets that show values. */
    protected abstract void drawValues(Canvas canvas);

    /** Draws the highlighted values and records where they are for markers. */
    protected abstract void drawHighlights(Canvas canvas);

    protected RectF getContentRect() {
        return mContent;
    }

    /** Index of the entry whose x is nearest to x, or -1 for an empty set. */
    protected static int nearestIndex(IDataSet<? extends Entry> set, float x) {
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float d = Math.abs(set.getEntryForIndex(i).getX() - x);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mContent.contains(x, y)) return null;
        float xValue = pixelToX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            int index = nearestIndex(set, xValue);
            if (index < 0) continue;
            Entry e = set.getEntryForIndex(index);
            float d = Math.abs(yToPixel(e.getY(), axisOf(set)) - y) + Math.abs(xToPixel(e.getX()) - x);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}
