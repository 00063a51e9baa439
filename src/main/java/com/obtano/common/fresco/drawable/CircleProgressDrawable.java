/*
 * Draws a circular progress indicator: a thin outline circle with a filled pie wedge inside it,
 * which grows clockwise from the top as progress rises from 0 to 100. The constructor converts
 * sizes from dp to pixels once through dip2px, and the setters then check the gap and line width
 * against the pixel radius. Progress comes either directly through setProgress or through the
 * Drawable level, which onLevelChange scales down from 0-10000. The wedge rectangle is centered on
 * the bounds and is recomputed only when the bounds change.
 */
package com.obtano.common.fresco.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircleProgressDrawable extends Drawable
{
    /**
     * Prefix for the exception messages the setters throw.
     */
    private final String TAG = CircleProgressDrawable.class.getSimpleName();
    private Context mContext;

    private Paint mPaint;//绘制进度Paint
    private Paint mCirclePaint;//绘制组件Paint
    private int mColor; //颜色
    private int mRadius;//半径
    private float mStartAngle;//开始角度
    /**
     * Despite the name, this is the sweep passed to drawArc, measured from mStartAngle, not an
     * absolute end angle.
     */
    private float mEndAngle;//终点角度
    private int mProgress = 0;//进度条
    private RectF mRectF;
    private int mGapWidth;//组件与进度之间的间距
    private int mCircleLineWidth = 0;//组件绘制线宽


    public CircleProgressDrawable(Context context, int radius){
        this(context, radius, Color.WHITE);
    }
    /**
     * 环形 drawable
     *
     * @param context
     * @param radius  半径
     * @param color
     */
    public CircleProgressDrawable(Context context, int radius, int color)
    {
        this(context, radius, color, 2, 1);

    }

    public CircleProgressDrawable(Context context, int radius, int color, int gapWidth, int circleLineWidth){

        this.mContext = context;
        // -90 degrees points to the top of the circle, so the wedge starts at twelve o'clock.
        mStartAngle = -90;
        mColor = color;
        mProgress = 0;

        mRectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mColor);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(mColor);
        // mCircleLineWidth is still 0 here; setCircleLineWidth below replaces this stroke width
        // with the converted value.
        mCirclePaint.setStrokeWidth(mCircleLineWidth);
        mCirclePaint.setStyle(Paint.Style.STROKE);

        // The radius must be set first: setGapWidth and setCircleLineWidth reject values not
        // smaller than mRadius, which is still 0 before this call, so reordering would make them
        // throw. Example at density 2: radius 10 dp gives 20 px, the default gap of 2 dp gives 4
        // px, and the line of 1 dp gives 2 px.
        setRadius((int) dip2px(radius));
        setGapWidth((int) dip2px(gapWidth));
        setCircleLineWidth((int) dip2px(circleLineWidth));

    }



    @Override
    public void draw(Canvas canvas) {

        // The outline sits gapWidth pixels outside the wedge's radius, and its stroke is centered
        // on that circle.
        canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), mRadius + mGapWidth, mCirclePaint);
        // useCenter true closes the arc to the center, giving a pie slice filled in the paint's
        // default FILL style.
        canvas.drawArc(mRectF, mStartAngle, mEndAngle, true, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Counts radius, gap and outline line width on each side: with 20, 4 and 2 px the drawable
        // asks for 52 px.
        return (mRadius + mGapWidth + mCircleLineWidth) * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return (mRadius + mGapWidth + mCircleLineWidth) * 2;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // These are the center coordinates of the bounds, not its width and height; the wedge
        // square is 2*mRadius on a side around them.
        final int width = bounds.centerX();
        final int height = bounds.centerY();
        mRectF.left = width - mRadius;
        mRectF.right = width + mRadius;
        mRectF.top = height - mRadius;
        mRectF.bottom = height + mRadius;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 获得当前的进度
     *
     * @return 进度0-100
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置当前进度
     *
     * @param level 当前的进度，0-100
     */
    public void setProgress(int level) {

        mProgress = level;
        // Float division keeps fractions: 25 gives 90 degrees and 100 gives a full circle. Values
        // outside 0-100 are not clamped.
        this.mEndAngle = (float) level / 100 * 360;
        invalidateSelf();
    }

    public void setGapWidth(int gapWidth) {
        if(gapWidth >= mRadius){
            throw new IllegalArgumentException(TAG + "the gap width show small than radius");
        }
        this.mGapWidth = gapWidth;
        invalidateSelf();
    }

    public void setCircleLineWidth(int lineWidth){
        if(lineWidth >= mRadius){
            throw new IllegalArgumentException(TAG + "the line width show small than radius");
        }
        this.mCircleLineWidth = lineWidth;
        // Keeps the outline stroke in step with the value used for the intrinsic size.
        this.mCirclePaint.setStrokeWidth(lineWidth);
        invalidateSelf();

    }



    public void setRadius(int radius) {
        if(mRadius < 0){
            throw new IllegalArgumentException(TAG + "the radius can't small than zero");
        }
        this.mRadius = radius;
        invalidateSelf();
    }



    public void setColor(int color) {
        this.mColor = color;
        mPaint.setColor(mColor);
        mCirclePaint.setColor(mColor);
        invalidateSelf();
    }


    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        mCirclePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
        mCirclePaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Drawable levels run 0-10000, so integer division maps them to 0-100; level 2550 gives
        // 25.
        setProgress(level/100);
        return super.onLevelChange(level);
    }

    public float dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel when callers cast the result to int.
        return dpValue * scale + 0.5f;
    }
}
