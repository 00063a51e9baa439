/*
 * Draws a circular progress indicator: a stroked outer ring plus a filled pie wedge that grows
 * clockwise from the top as progress rises. Sizes given to the constructors are in dp and are
 * turned into pixels through the context's display density, while the public setters take pixels
 * directly. onBoundsChange centres the pie's square in the bounds. Progress arrives through
 * setProgress or through Drawable level changes, and both paths set a new sweep angle and
 * invalidate.
 */
package com.zhihu.matisse.fresco.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircleProgressDrawable extends Drawable {

    private final String TAG = CircleProgressDrawable.class.getSimpleName();

    private Paint mPaint;
    private Context mContext;
    private RectF mRectF;
    private int mColor;
    private int mProgress;
    private int mRadius;
    private int mCircleLineWidth;
    /**
     * -90 degrees puts the start of the wedge at twelve o'clock.
     */
    private float mStartAngle;
    /**
     * Passed to drawArc as the sweep length, not as an absolute end angle.
     */
    private float mEndAngle;
    /**
     * Space in pixels between the edge of the pie and the ring.
     */
    private int mGapWidth;

    private Paint mCirclePaint;

    /**
     * construction
     *
     * @param context context
     * @param radius  radius
     */
    public CircleProgressDrawable(Context context, int radius) {
        this(context, radius, Color.WHITE);
    }

    /**
     * construction
     *
     * @param context context
     * @param radius  radius
     * @param color   color
     */
    public CircleProgressDrawable(Context context, int radius, int color) {
        this(context, radius, color, 2, 1);
    }

    /**
     * construction
     *
     * @param context         context
     * @param radius          radius
     * @param color           color
     * @param gapWidth        the gap between inner circle and outside circle
     * @param circleLineWidth circle line width
     */
    public CircleProgressDrawable(Context context, int radius, int color, int gapWidth, int circleLineWidth) {
        this.mContext = context;
        this.mStartAngle = -90;
        this.mColor = color;
        this.mProgress = 0;
        this.mRectF = new RectF();
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(mColor);
        this.mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mCirclePaint.setColor(mColor);
        this.mCirclePaint.setStrokeWidth(mCircleLineWidth);
        this.mCirclePaint.setStyle(Paint.Style.STROKE);

        setRadius((int) dip2px((float) radius));
        setGapWidth((int) dip2px((float) gapWidth));
        setCircleLineWidth((int) dip2px((float) circleLineWidth));
    }

    @Override
    public void draw(Canvas canvas) {
        // The ring's radius is the pie radius plus the gap, so the ring surrounds the wedge with
        // mGapWidth of clear space and shares its centre.
        canvas.drawCircle(
                /*cx*/ mRectF.centerX(),
                /*cy*/ mRectF.centerY(),
                /*radius*/ (mRadius + mGapWidth),
                /*paint*/ mCirclePaint);
        // useCenter true closes the arc to the centre, giving a filled pie; progress 25 sweeps 90
        // degrees, from twelve to three o'clock.
        canvas.drawArc(mRectF, mStartAngle, mEndAngle, true, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Counts radius, gap and ring width on each side; with 40, 4 and 2 pixels the drawable
        // asks for a 92-pixel square.
        return (mRadius + mGapWidth + mCircleLineWidth) * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return (mRadius + mGapWidth + mCircleLineWidth) * 2;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        // mRectF is only recomputed here, so a later setRadius keeps the old square until the
        // bounds change again.
        this.mRectF.left = centerX - mRadius;
        this.mRectF.right = centerX + mRadius;
        this.mRectF.top = centerY - mRadius;
        this.mRectF.bottom = centerY + mRadius;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * @param progress progress (0 100)
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        // The float cast keeps fractions: 25 gives 0.25 * 360 = 90. The value is stored as given,
        // without clamping to 0..100.
        this.mEndAngle = (float) progress / 100 * 360;
        invalidateSelf();
    }

    /**
     * @param gapWidth the gap width between inner and outside circle
     */
    public void setGapWidth(int gapWidth) {
        // Compared with the radius in pixels, so the radius must already be set.
        if (gapWidth >= mRadius) {
            throw new IllegalArgumentException(TAG + "the gap width show small than radius");
        }
        this.mGapWidth = gapWidth;
        invalidateSelf();
    }

    /**
     * @param lineWidth the line width
     */
    public void setCircleLineWidth(int lineWidth) {
        if (lineWidth >= mRadius) {
            throw new IllegalArgumentException(TAG + "the line width show small than radius");
        }
        this.mCircleLineWidth = lineWidth;
        // Also kept in mCircleLineWidth, which feeds the intrinsic size.
        mCirclePaint.setStrokeWidth(lineWidth);
        invalidateSelf();
    }

    /**
     * @param radius the radius
     */
    public void setRadius(int radius) {
        if (this.mRadius < 0) {
            throw new IllegalArgumentException(TAG + "the radius can't small than zero");
        }
        this.mRadius = radius;
        invalidateSelf();
    }

    /**
     * @param color the color
     */
    public void setColor(int color) {
        // The ring and the wedge always share one colour.
        this.mColor = color;
        this.mPaint.setColor(mColor);
        this.mCirclePaint.setColor(mColor);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.mPaint.setAlpha(alpha);
        this.mCirclePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.mPaint.setColorFilter(cf);
        mCirclePaint.setColorFilter(cf);
        invalidateSelf();
    }

    /**
     * Integer division drops the remainder, so level 5050 becomes progress 50, and levels below
     * 100 show an empty wedge.
     */
    @Override
    protected boolean onLevelChange(int level) {
        // level runs 0..10000, progress runs 0..100
        setProgress(level / 100);
        return super.onLevelChange(level);
    }

    public float dip2px(float dpValue) {
        // screen density
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The added 0.5 makes the callers' int cast round to the nearest pixel: 1.3 dp at density
        // 1.5 gives 1.95 + 0.5, cast to 2.
        return dpValue * scale + 0.5f;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
