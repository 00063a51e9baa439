/*
 * Splits the scan between the main thread and a dedicated "decode" HandlerThread. The main-thread
 * handler asks CameraManager for one preview frame at a time, which arrives at DecodeHandler as a
 * DECODE message. DecodeHandler answers with DECODE_SUCCEEDED, carrying the Result and a
 * thumbnail, or with DECODE_FAILED, which requests the next frame only while state is PREVIEW. The
 * state field gates the loop: SUCCESS parks it until restartPreviewAndDecode, and DONE ends it.
 */
package com.ixrirex.firstgrid.zxing.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the camera scan of a screen: starts the preview, lets a background thread decode preview
 * frames until one holds a code, and hands that code to the screen's handleDecode. After a code
 * the scan waits until the screen calls {@link #restartPreviewAndDecode()}.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE is the code the camera uses for frames sent to DecodeHandler; DECODE_SUCCEEDED and
     * DECODE_FAILED are the replies handled by this class.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    /**
     * Bundle keys for the thumbnail of the decoded frame and for the ratio of its width to the
     * cropped source width.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    /**
     * PREVIEW means a frame request is out and failures ask for the next one; SUCCESS means a code
     * was delivered and the loop waits; DONE is set by quitSynchronously and nothing leaves it,
     * because restartPreviewAndDecode acts only on SUCCESS.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final BaseActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private State state;

    public CaptureActivityHandler(BaseActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        // Bound to the main looper, so handleDecode and drawViewfinder run on the UI thread
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // A fresh EnumMap leaves the caller's map unchanged; explicit formats and character set
        // override the same keys from baseHints, and an empty format collection adds no
        // POSSIBLE_FORMATS hint.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, cameraManager, hints);
        // Starting in SUCCESS is what lets the restartPreviewAndDecode call below pass its check
        // and send the first frame request.
        state = State.SUCCESS;
        // Must come before the first request, since requestPreviewFrame does nothing while the
        // camera is not previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = bundle.getParcelable(BARCODE_BITMAP);
                float scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
                activity.handleDecode((Result) message.obj, barcode, scaleFactor);
                break;
            case DECODE_FAILED:
                // Nothing found in this frame: try the next one.
                if (state == State.PREVIEW) {
                    // Frame requests are one-shot, so without this the loop stops after the first
                    // frame with no code in it.
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the preview and the decode thread; no code reaches the screen afterwards.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode under way to finish; on a timeout or an interrupt
            // it just moves on.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops replies the decode thread had already posted, so none of them reaches handleDecode
        // after the quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /**
     * Resumes decoding after a code was handed to the screen. Does nothing while a decode is
     * already under way or after quitSynchronously.
     */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            // Also redraws the viewfinder overlay for the resumed scan.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    /**
     * Decodes preview frames on the decode thread and reports each outcome to the screen's
     * handler.
     */
    private static final class DecodeHandler extends Handler {

        private final CaptureActivityHandler target;
        private final CameraManager cameraManager;
        /**
         * One reader for the thread, given the hints once and reset after each frame.
         */
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, CaptureActivityHandler target, CameraManager cameraManager,
                      Map<DecodeHintType, Object> hints) {
            super(looper);
            this.target = target;
            this.cameraManager = cameraManager;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            PlanarYUVLuminanceSource source = null;
            // Skips decoding a missing or short frame: a width x height luminance plane needs at
            // least that many bytes, e.g. 640 x 480 needs 307200.
            if (data != null && width > 0 && height > 0 && data.length >= width * height) {
                source = cameraManager.buildLuminanceSource(data, width, height);
                if (source != null) {
                    try {
                        rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    } catch (ReaderException e) {
                        // no code in this frame
                    } finally {
                        // Runs whether or not a code was found, so state from one frame does not
                        // carry into the next.
                        reader.reset();
                    }
                }
            }
            if (rawResult != null) {
                Message message = Message.obtain(target, DECODE_SUCCEEDED, rawResult);
                Bundle bundle = new Bundle();
                // source cannot be null here, since a result exists only when a source was built.
                int[] pixels = source.renderThumbnail();
                int thumbWidth = source.getThumbnailWidth();
                int thumbHeight = source.getThumbnailHeight();
                Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, thumbHeight,
                        Bitmap.Config.ARGB_8888);
                bundle.putParcelable(BARCODE_BITMAP, bitmap);
                // Thumbnail width over cropped source width; e.g. a 400-pixel-wide crop with a
                // 200-pixel thumbnail gives 0.5.
                bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbWidth / source.getWidth());
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // Covers a bad frame, a scan frame outside the picture and a frame with no code
                // alike.
                Message.obtain(target, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
