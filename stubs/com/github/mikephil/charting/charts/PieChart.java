// Stand-in for MPAndroidChart (not served): a pie (or ring) chart: one slice per entry sized by its share of
// the total, an optional hole with centre text, and values inside the slices or outside on lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private float centerTextSize = Utils.convertDpToPixel(12f);
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private float entryLabelTextSize = Utils.convertDpToPixel(13f);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();
    private float mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Slice angles are recomputed by sweeps on every draw, so this stub leaves the method empty;
     * MPAndroidChart's PieChart works out its slice angles here instead.
     */
    @Override
    protected void calcMinMax() {
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextTypeface(Typeface tf) {
        centerTextTypeface = tf;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * The flag is only stored, because this stub never turns the chart by touch; in
     * MPAndroidChart, enabling it lets the user spin the pie with a drag.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = Utils.convertDpToPixel(sizeDp);
    }

    private boolean valuesOutside(IPieDataSet set) {
        return set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    }

    private void computeCircle(IPieDataSet set) {
        float bottomSpace = legendHeight();
        float w = getWidth();
        float h = getHeight() - bottomSpace;
        float radius = Math.min(w, h) / 2f - set.getSelectionShift() - Utils.convertDpToPixel(4f);
        if (valuesOutside(set)) {
            radius /= 1f + set.getValueLinePart1Length() + Math.min(0.3f, set.getValueLinePart2Length());
        }
        mRadius = Math.max(1f, radius);
        mCircleBox.set(w / 2f - mRadius, h / 2f - mRadius, w / 2f + mRadius, h / 2f + mRadius);
    }

    /** Sweep of each slice in degrees at the current animation phase. */
    private float[] sweeps(IPieDataSet set) {
        float total = mData.getYValueSum();
        float[] out = new float[set.getEntryCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mAnimator.getPhaseY();
        }
        return out;
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) return true;
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return;
        computeCircle(set);
        float[] sweeps = sweeps(set);
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float angle = rotationAngle;
        float spaceAngle = (float) Math.toDegrees(set.getSliceSpace() / mRadius);
        for (int i = 0; i < sweeps.length; i++) {
            float sweep = sweeps[i];
            if (sweep > 0f) {
                float mid = (float) Math.toRadians(angle + sweep / 2f);
                float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
                float dx = (float) Math.cos(mid) * shift;
                float dy = (float) Math.sin(mid) * shift;
                RectF box = new RectF(mCircleBox.left + dx, mCircleBox.top + dy, mCircleBox.right + dx, mCircleBox.bottom + dy);
                float drawn = sweeps.length > 1 ? Math.max(0f, sweep - spaceAngle) : sweep;
                Path path = new Path();
                if (drawn >= 360f) {
                    path.addCircle(box.centerX(), box.centerY(), mRadius, Path.Direction.CW);
                } else {
                    path.moveTo(box.centerX(), box.centerY());
                    path.arcTo(box, angle + (sweep - drawn) / 2f, drawn);
                    path.close();
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawPath(path, mRenderPaint);
                if (isHighlighted(i)) {
                    for (Highlight h : mIndicesToHighlight) {
                        if ((int) h.getX() == i) {
                            h.setDraw(cx + (float) Math.cos(mid) * mRadius, cy + (float) Math.sin(mid) * mRadius);
                        }
                    }
                }
            }
            angle += sweep;
        }
        drawHole(canvas, cx, cy);
        drawCenterText(canvas, cx, cy);
        drawSliceValues(canvas, set, sweeps, cx, cy);
        drawLegend(canvas);
    }

    private void drawHole(Canvas canvas, float cx, float cy) {
        if (!drawHole) return;
        if (transparentCircleRadiusPercent > holeRadiusPercent) {
            mHolePaint.setColor(transparentCircleColor);
            mHolePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, mRadius * transparentCircleRadiusPercent / 100f, mHolePaint);
        }
        mHolePaint.setColor(holeColor);
        canvas.drawCircle(cx, cy, mRadius * holeRadiusPercent / 100f, mHolePaint);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        if (!drawCenterText || centerText.length() == 0) return;
        mTextPaint.setTextSize(centerTextSize);
        mTextPaint.setTypeface(centerTextTypeface);
        // The centre text is always drawn black in this stub, whereas MPAndroidChart uses a centre
        // text colour that can be set.
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        String[] lines = centerText.toString().split("\n");
        float lineHeight = centerTextSize * 1.2f;
        float y = cy - lineHeight * (lines.length - 1) / 2f + centerTextSize / 3f;
        for (String line : lines) {
            canvas.drawText(line, cx, y, mTextPaint);
            y += lineHeight;
        }
    }

    private void drawSliceValues(Canvas canvas, IPieDataSet set, float[] sweeps, float cx, float cy) {
        float total = mData.getYValueSum();
        float angle = rotationAngle;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTypeface(set.getValueTypeface());
        for (int i = 0; i < sweeps.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(angle + sweeps[i] / 2f);
            angle += sweeps[i];
            if (sweeps[i] <= 0f) continue;
            float value = usePercentValues && total != 0f ? e.getY() / total * 100f : e.getY();
            String text = set.isDrawValuesEnabled() ? valueFormatterOf(set).getFormattedValue(value, e, 0, mViewPortHandler) : null;
            String label = e.getLabel();
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float tx, ty;
            if (valuesOutside(set)) {
                float r1 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = mRadius * (1f + set.getValueLinePart1Length());
                float x2 = cx + cos * r2, y2 = cy + sin * r2;
                tx = x2 + (cos >= 0 ? 1 : -1) * mRadius * set.getValueLinePart2Length();
                ty = y2;
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mRenderPaint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * r1, cy + sin * r1, x2, y2, mRenderPaint);
                canvas.drawLine(x2, y2, tx, ty, mRenderPaint);
                mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            } else {
                float r = drawHole ? mRadius * (1f + holeRadiusPercent / 100f) / 2f : mRadius * 0.6f;
                tx = cx + cos * r;
                ty = cy + sin * r;
            }
            if (text != null && !text.isEmpty()) {
                mValuePaint.setTextSize(set.getValueTextSize());
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, tx, ty, mValuePaint);
                ty += set.getValueTextSize();
            }
            if (label != null && !label.isEmpty()) {
                mValuePaint.setTextSize(entryLabelTextSize);
                mValuePaint.setColor(valuesOutside(set) ? set.getValueTextColor(i) : Color.WHITE);
                canvas.drawText(label, tx, ty, mValuePaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) return null;
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > mRadius) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float[] sweeps = sweeps(set);
        float start = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            if (rel >= start && rel < start + sweeps[i]) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            start += sweeps[i];
        }
        return null;
    }
}
