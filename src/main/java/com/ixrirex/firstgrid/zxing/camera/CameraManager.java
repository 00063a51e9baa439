package com.ixrirex.firstgrid.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera of a portrait scan screen. The screen gives the scan frame in the
 * coordinates of its SurfaceView; preview frames come in landscape and are turned upright before
 * the part under the frame is handed to the decoder.
 */
public final class CameraManager {

    private static final String TAG = "CameraManager";

    private final Context context;
    private final Rect framingRect;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private Point previewSize;
    private boolean previewing;

    public CameraManager(Context context, Rect framingRect) {
        this.context = context;
        this.framingRect = framingRect;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and shows its preview on the holder's surface.
     *
     * @throws IOException when the device has no back camera or the surface cannot take the preview
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No back-facing camera");
            }
            camera = theCamera;
        }
        try {
            theCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            closeDriver();
            throw e;
        }
        surfaceHolder = holder;
        theCamera.setDisplayOrientation(90);
        try {
            Camera.Parameters parameters = theCamera.getParameters();
            Camera.Size best = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // Some drivers refuse parameters; the camera's own defaults are used then.
            Log.w(TAG, "Camera rejected parameters", e);
        }
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        previewSize = size == null ? null : new Point(size.width, size.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            surfaceHolder = null;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what with arg1 width, arg2 height
     * and obj the frame bytes (NV21).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            final Point size = previewSize;
            theCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    if (size != null && data != null) {
                        handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * Focuses once, for a tap on the preview.
     */
    public synchronized void doAutoFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera c) {
                    }
                });
            } catch (RuntimeException e) {
                Log.w(TAG, "Autofocus failed", e);
            }
        }
    }

    /**
     * The scan frame in the coordinates of the preview surface.
     */
    public Rect getFramingRect() {
        return framingRect;
    }

    /**
     * The scan frame in an upright frame of frameWidth x frameHeight pixels, or null when it
     * falls outside.
     */
    public synchronized Rect getFramingRectInPreview(int frameWidth, int frameHeight) {
        if (framingRect == null) {
            return null;
        }
        int viewWidth;
        int viewHeight;
        Rect surface = surfaceHolder == null ? null : surfaceHolder.getSurfaceFrame();
        if (surface != null && surface.width() > 0 && surface.height() > 0) {
            viewWidth = surface.width();
            viewHeight = surface.height();
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.heightPixels;
        }
        if (viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        Rect rect = new Rect(framingRect.left * frameWidth / viewWidth,
                framingRect.top * frameHeight / viewHeight,
                framingRect.right * frameWidth / viewWidth,
                framingRect.bottom * frameHeight / viewHeight);
        if (!rect.intersect(0, 0, frameWidth, frameHeight) || rect.isEmpty()) {
            return null;
        }
        return rect;
    }

    /**
     * Turns a landscape preview frame upright and cuts out the scan frame for the decoder, or
     * returns null when nothing of the frame is in the picture.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = getFramingRectInPreview(height, width);
        if (rect == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(rotated, height, width, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /**
     * The supported size nearest to the screen turned on its side, the way the sensor looks.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int wantWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int wantHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - wantWidth) + Math.abs(size.height - wantHeight);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }
}
