/*
 * Reads CameraManager's framing rectangle anew in each onDraw, so setCameraManager and
 * drawViewfinder only need to invalidate. The mask is four rectangles: the top and bottom bands
 * span the full width, and the side bands span only the frame's height, so no area is painted
 * twice. Eight bars then form an L at each corner of the frame.
 */
package com.ixrirex.firstgrid.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixrirex.firstgrid.zxing.camera.CameraManager;

/**
 * Lies over the camera preview: darkens everything outside the scan frame and marks the frame's
 * corners.
 */
public final class ViewfinderView extends View {

    /**
     * ARGB colours: partly transparent black for the mask, opaque for the corner marks.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF00C853;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a manager with a framing rectangle is set.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // Corner sizes follow screen density: at density 2 each bar is 32 px long and 6 px thick;
        // the thickness never drops below 1 px.
        int length = (int) (16 * density);
        int thick = Math.max(1, (int) (3 * density));
        paint.setColor(CORNER_COLOR);
        // Each corner gets one horizontal and one vertical bar, both drawn inside the frame edges.
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);
    }
}
