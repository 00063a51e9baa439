/*
 * Runs a full-screen Camera2 photo screen that shows a live preview, takes one JPEG still,
 * compresses it to a WebP file under the app's files directory and returns that file's path to the
 * caller as the "FilePath" result extra. Opening camera "0" is a chain of callbacks on a
 * background handler thread: the TextureView surface listener, then the device callback, then the
 * session callback, which stores the session that the shutter button and pinch zoom need. A still
 * flows from the ImageReader to ImageSaver on the camera thread, then as a message to the
 * main-thread handler, which shows it and compresses it on a separate thread. A shared crop
 * rectangle carries pinch zoom into both preview and capture requests, and a popup lets the user
 * pick an album image instead.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.CompareSizeByArea;
import com.ixrirex.firstgrid.ui.TakePhotoPopupWindow;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

public class ZCDL006 extends BaseActivity {
    /**
     * Maps the display rotation index (Surface.ROTATION_0 to ROTATION_270, values 0 to 3) to the
     * JPEG_ORIENTATION degrees sent with capture and preview requests.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    /**
     * What codes for mUIHandler: SETIMAGE carries the decoded still bitmap in obj; every other
     * code, such as MOVE_FOCK, only asks InnerCallBack to reapply picRect to the preview.
     */
    private static final int SETIMAGE = 1;
    private static final String TAG = "Camera2";
    private static final int MOVE_FOCK = 2;
    /**
     * Background handler for camera, session and ImageReader callbacks and for ImageSaver; it is
     * replaced, and its old looper quit, each time the preview surface becomes available.
     */
    private Handler mHandler;
    private ImageReader mImageReader;
    private TextureView mTextureView;
    private FGButton mButton;
    private CaptureRequest.Builder mPreViewBuidler;
    private CameraCaptureSession mCameraSession;
    private FGImageView mThumbnail;
    private Handler mUIHandler;
    /**
     * Sensor active array from the camera characteristics; pinch zoom computes every crop as a
     * centred fraction of it.
     */
    private Rect maxZoomrect;
    /**
     * Integer part of the camera's maximum digital zoom, used as the upper bound of the pinch zoom
     * factor; a reported 4.0 gives 4.
     */
    private int maxRealRadio;
    /**
     * Crop region shared by the touch listener, which rewrites it in place, the preview request
     * and the still capture request; it starts as a copy of the full active array.
     */
    private Rect picRect;
    /**
     * Last photo shown; when non-null, viewDidLoad shows it instead of the live preview, so it
     * survives a layout rebuild.
     */
    private Bitmap bm;
    private FGButton btQr;
    private FGButton btCb;
    /**
     * Absolute path of the last file written by compressImage, returned to the caller as the
     * "FilePath" extra.
     */
    private String filePath;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private RelativeLayout rlXcd;
    private RelativeLayout rlCbtc;
    private TextView tvQzk;
    private TextView tvGh;
    private View viewBk;
    private String fileName;
    private TakePhotoPopupWindow takePhotoPopWin;
    /**
     * Display rotation as last read by whichever camera step ran most recently; several methods
     * overwrite it.
     */
    private int rotation;
    /**
     * Path of an existing picture passed in by the caller; while set, viewDidLoad opens in review
     * mode instead of preview.
     */
    private String fileUrl;

    static {
        // Example: display rotation 1 (ROTATION_90) gives a JPEG orientation of 270 degrees.
        ORIENTATIONS.append(0, 0);
        ORIENTATIONS.append(1, 270);
        ORIENTATIONS.append(2, 180);
        ORIENTATIONS.append(3, 90);
    }

    /**
     * Handles the two popup buttons: the album choice starts a content picker with request code
     * 12, whose result arrives in onActivityResult, and the camera choice switches the layout back
     * to live preview.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //本地图片
                case R.id.btn_pickfromphotoalbum:
                    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                    getAlbum.setType("image/*");
                    startActivityForResult(getAlbum, 12);
                    break;
                //拍摄
                case R.id.btn_takephotobycamera:
                    // didLoad re-enables the shutter and shows the TextureView before the overlay
                    // views are made translucent again.
                    ZCDL006.this.didLoad();
                    view2.setBackgroundColor(ContextCompat.getColor(ZCDL006.this, R.color.Tblack));
                    view3.setBackgroundColor(ContextCompat.getColor(ZCDL006.this, R.color.Tblack));
                    view4.setBackgroundColor(ContextCompat.getColor(ZCDL006.this, R.color.Tblack));
                    tvQzk.setVisibility(View.VISIBLE);
                    tvGh.setVisibility(View.VISIBLE);
                    viewBk.setVisibility(View.VISIBLE);
                    view1.setBackgroundColor(ContextCompat.getColor(ZCDL006.this, R.color.Tblack));
                    break;
                default:
                    break;
            }
            // The popup is dismissed after every click, including ids that match no case.
            takePhotoPopWin.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same portrait layout is inflated again by onConfigurationChanged, so both paths
        // finish in viewDidLoad.
        this.setContentView(R.layout.zcdl00601);
        // Both extras are optional; without FilePath the screen starts in camera mode.
        if (getIntent().hasExtra("FilePath")) {
            fileUrl = getIntent().getStringExtra("FilePath");
        }
        if (getIntent().hasExtra("FileName")) {
            fileName = getIntent().getStringExtra("FileName");
        }
        viewDidLoad();
    }

    /**
     * Binds views and listeners to the current content view, then puts the screen into one of
     * three states: review of a passed-in file, live preview, or the last photo taken. It must run
     * after every setContentView because the old views are discarded.
     */
    private void viewDidLoad() {
        mTextureView = this.findViewById(R.id.tv_textview);
        mButton = this.findViewById(R.id.btn_takepic);
        mThumbnail = this.findViewById(R.id.iv_Thumbnail);
        btQr = this.findViewById(R.id.bt_qr);
        btCb = this.findViewById(R.id.bt_cb);
        view1 = this.findViewById(R.id.view1);
        view2 = this.findViewById(R.id.view2);
        view3 = this.findViewById(R.id.view3);
        view4 = this.findViewById(R.id.view4);
        // This back button id comes from a different R class than the other views.
        FGButton btLeft = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        rlXcd = this.findViewById(R.id.rl_xcd);
        rlCbtc = this.findViewById(R.id.rl_cbtc);
        FGButton btCbtc = this.findViewById(R.id.bt_cbtc);
        tvQzk = findViewById(R.id.tv_qzk);
        tvGh = findViewById(R.id.tv_gh);
        viewBk = findViewById(R.id.view_bk);

        // Created on the main thread, so messages from ImageSaver and the touch listener are
        // handled where views may be changed.
        mUIHandler = new Handler(new InnerCallBack());
        mTextureView.setSurfaceTextureListener(mSurfacetextlistener);
        mButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The session exists only after mSessionStateCallBack.onConfigured, so taps before
                // the camera is ready do nothing.
                if (mCameraSession == null) {
                    return;
                }
                setProgressBar();
                try {
                    Log.d(TAG, "正在拍照");
                    // The still uses the preview template with the ImageReader as its only target,
                    // so the JPEG lands in onImageAvaiableListener while the repeating preview
                    // keeps running.
                    CaptureRequest.Builder builder = mCameraSession.getDevice()
                            .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    builder.addTarget(mImageReader.getSurface());
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    // This changes only the stored preview builder; it takes effect the next time
                    // that builder is built, for instance on the next zoom message.
                    mPreViewBuidler.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                    // Using the shared crop makes the still match the zoom seen in the preview.
                    builder.set(CaptureRequest.SCALER_CROP_REGION, picRect);
                    rotation = getWindowManager().getDefaultDisplay().getRotation();
                    Log.i("1", Util.objectTostring(rotation));
                    // Reading rotation at tap time lets the JPEG orientation follow how the device
                    // is held now.
                    builder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
                    mCameraSession.capture(builder.build(), null, mHandler);
                    // The shutter stays disabled until didLoad re-enables it through retake or the
                    // popup's camera choice.
                    mButton.setBackgroundResource(R.drawable.pzbt_bggray);
                    mButton.setEnabled(false);
                } catch (CameraAccessException e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
            }
        });

        mTextureView.setOnTouchListener(textTureOntuchListener);

        NoDoubleClickListener clickListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        };
        btCbtc.setOnClickListener(clickListener);
        btQr.setOnClickListener(clickListener);
        btCb.setOnClickListener(clickListener);
        btLeft.setOnClickListener(clickListener);
        // Review mode for a passed-in file: the picture replaces the preview, the overlay views
        // turn black and the change-photo bar is shown.
        if (fileUrl != null) {
            mThumbnail.setImageBitmap(BitmapFactory.decodeFile(fileUrl));
            mThumbnail.setVisibility(View.VISIBLE);
            mTextureView.setVisibility(View.GONE);
            view1.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            view2.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            view3.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            view4.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            rlCbtc.setVisibility(View.VISIBLE);
            rlXcd.setVisibility(View.GONE);
            tvQzk.setVisibility(View.GONE);
            tvGh.setVisibility(View.GONE);
            viewBk.setVisibility(View.GONE);
        } else {
            view1.setBackgroundColor(ContextCompat.getColor(this, R.color.Tblack));
            view2.setBackgroundColor(ContextCompat.getColor(this, R.color.Tblack));
            view3.setBackgroundColor(ContextCompat.getColor(this, R.color.Tblack));
            view4.setBackgroundColor(ContextCompat.getColor(this, R.color.Tblack));
            // With no photo in memory the live preview is shown; otherwise the kept photo is
            // redisplayed with the shutter disabled, as after a rotation.
            if (bm == null) {
                didLoad();
            } else {
                mThumbnail.setVisibility(View.VISIBLE);
                mTextureView.setVisibility(View.GONE);
                rlCbtc.setVisibility(View.GONE);
                rlXcd.setVisibility(View.VISIBLE);
                mThumbnail.setImageDrawable(new BitmapDrawable(null, bm));
                mButton.setBackgroundResource(R.drawable.pzbt_bggray);
                mButton.setEnabled(false);
            }
        }
    }

    /**
     * Closes the current device and session, then inflates the layout for the new orientation; the
     * new TextureView fires onSurfaceTextureAvailable, which reopens the camera.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCameraSession != null) {
            mCameraSession.getDevice().close();
            mCameraSession.close();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setContentView(R.layout.zcdl00601);
            viewDidLoad();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setContentView(R.layout.zcdl00602);
            viewDidLoad();
        }
    }

    /**
     * Runs on the main thread through mUIHandler and handles both the finished still and zoom
     * updates.
     */
    private class InnerCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SETIMAGE) {
                bm = (Bitmap) msg.obj;
                // The decoded still is always turned 90 degrees clockwise, whatever the display
                // rotation.
                bm = rotaingImageView(90, bm);
                mThumbnail.setImageDrawable(new BitmapDrawable(null, bm));
                mThumbnail.setVisibility(View.VISIBLE);
                // compressImage recycles the bitmap it is given, so the background work gets its
                // own copy and the displayed bm stays usable.
                final Bitmap shot = bm.copy(bm.getConfig(), false);
                // Each photo gets its own thread, which is quit at the end of its single task.
                final HandlerThread mThread = new HandlerThread("Ceamera3");
                mThread.start();
                final Handler CeamerHandler = new Handler(mThread.getLooper());
                CeamerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        compressImage(null, fileName + System.currentTimeMillis() + ".webp", shot);
                        Log.d(TAG, "压缩结束");
                        // bm is reloaded from the written file so the thumbnail shows what will be
                        // returned to the caller.
                        bm = BitmapFactory.decodeFile(filePath);
                        Log.d(TAG, "图片完成");
                        // View changes go back to the main thread; the confirm and retake buttons
                        // appear only after the file exists and filePath is set.
                        ZCDL006.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mThumbnail.setImageDrawable(new BitmapDrawable(null, bm));
                                btQr.setVisibility(View.VISIBLE);
                                btCb.setVisibility(View.VISIBLE);
                                closeProgress();
                            }
                        });
                        mThread.quitSafely();
                    }
                });
            } else if (mCameraSession != null) {
                // Any other message reapplies the current crop to the repeating preview request,
                // which is how pinch zoom becomes visible.
                mPreViewBuidler.set(CaptureRequest.SCALER_CROP_REGION, picRect);

                try {
                    mCameraSession.setRepeatingRequest(mPreViewBuidler.build(), null, mHandler);
                } catch (CameraAccessException e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    }

    /**
     * Puts the screen into live preview: thumbnail and confirm/retake hidden, TextureView shown
     * and shutter enabled with its active background.
     */
    private void didLoad() {
        btQr.setVisibility(View.GONE);
        btCb.setVisibility(View.GONE);
        mThumbnail.setVisibility(View.GONE);
        mTextureView.setVisibility(View.VISIBLE);
        rlCbtc.setVisibility(View.GONE);
        rlXcd.setVisibility(View.VISIBLE);
        mButton.setEnabled(true);
        mButton.setBackgroundResource(R.drawable.pzbt_bgred);
    }

    /**
     * 弹窗
     */
    public void showPopFormBottom() {
        // A new popup is made on each call and kept in takePhotoPopWin so onClickListener can
        // dismiss it; it is centred on ly_main.
        takePhotoPopWin = new TakePhotoPopupWindow(this, onClickListener);
        //设置layout在Popupwindow中显示的位置
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ly_main),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Handles the album pick: the chosen image is compressed like a camera still, its path
     * returned and the activity finished.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only code 12 is started by this screen.
        if (resultCode == android.app.Activity.RESULT_OK && data != null) {
            //原图片的Bitmap
            Bitmap bitmap = Util.getBitmapFormUri(this, data.getData());
            // compressImage runs on this thread and sets filePath before the result intent reads
            // it.
            compressImage(null, fileName + System.currentTimeMillis() + ".webp", bitmap);
            Intent intent = new Intent();
            intent.putExtra("FilePath", filePath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shared handler for back, change-photo, confirm and retake; confirm returns whatever filePath
     * last holds.
     */
    public void clickEvent(View v) {
        switch (v.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                ZCDL006.this.finish();
                break;
            case R.id.bt_cbtc:
                showPopFormBottom();
                // Clearing fileUrl keeps a later viewDidLoad, such as after rotation, from going
                // back to review mode.
                fileUrl = null;
                break;
            case R.id.bt_qr:
                Intent intent = new Intent();
                intent.putExtra("FilePath", filePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.bt_cb:
                // Retake returns to preview and drops the kept photo so a layout rebuild also
                // shows the preview.
                didLoad();
                bm = null;
                break;
            default:
                break;
        }
    }

    /**
     * Starts the camera once the preview surface exists and keeps the preview transform matched to
     * its size.
     */
    private TextureView.SurfaceTextureListener mSurfacetextlistener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A previous camera thread is quit first so each surface gets one fresh handler
            // thread.
            if (mHandler != null) {
                mHandler.getLooper().quitSafely();
            }
            HandlerThread mThread = new HandlerThread("Ceamera3");
            mThread.start();
            mHandler = new Handler(mThread.getLooper());

            CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            try {
                //获取摄像头的管理者CameraManager
                //检查权限
                //打开相机，第一个参数指示打开哪个摄像头，第二个参数stateCallback为相机的状态回调接口，第三个参数用来确定Callback在哪个线程执行，为null的话就在当前线程执行
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics("0");
                // The active array and maximum zoom bound later zoom; picRect starts at the full
                // array, which is zoom 1.
                maxZoomrect = cc.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                maxRealRadio = cc.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).intValue();
                picRect = new Rect(maxZoomrect);
                StreamConfigurationMap map = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // The largest JPEG size by area sets the ImageReader's size, so stills use the
                // camera's biggest output.
                Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new CompareSizeByArea());
                //最大的拍照尺寸
                if (mImageReader != null) {
                    mImageReader.close();
                }
                // The reader holds at most 5 images; ImageSaver closes each one to return it.
                mImageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 5);


                // Without permission the request goes out with code 1234 and setup stops;
                // onRequestPermissionsResult calls this method again once granted.
                if (ActivityCompat.checkSelfPermission(ZCDL006.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请 CAMERA 权限
                    ActivityCompat.requestPermissions(ZCDL006.this, new String[]{Manifest.permission.CAMERA},
                            1234);
                    return;
                }
                configureTransform(mTextureView.getWidth(), mTextureView.getHeight());
                mImageReader.setOnImageAvailableListener(onImageAvaiableListener, mHandler);
                // All device callbacks arrive on mHandler, the thread made above.
                cameraManager.openCamera("0", cameraOpenCallBack, mHandler);
            } catch (CameraAccessException e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            configureTransform(width, height);
        }

        // Rotates and scales the TextureView content for landscape displays. For ROTATION_90 and
        // ROTATION_270 a rect with the view's height and width swapped is centred on the view, the
        // view rect is mapped onto it and then turned by 90 times (rotation minus 2): rotation 1
        // gives -90 degrees and rotation 3 gives 90. ROTATION_180 is a plain 180-degree turn, and
        // ROTATION_0 leaves the identity matrix.
        private void configureTransform(int width, int height) {
            if (null == mTextureView) {
                return;
            }
            rotation = getWindowManager().getDefaultDisplay().getRotation();
            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, width, height);
            // The buffer rect is built from the TextureView's current size, not from the width and
            // height arguments.
            RectF bufferRect = new RectF(0, 0, mTextureView.getHeight(), mTextureView.getWidth());
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                matrix.postRotate(90 * (rotation - 2), centerX, centerY);
            } else if (Surface.ROTATION_180 == rotation) {
                matrix.postRotate(180, centerX, centerY);
            }
            mTextureView.setTransform(matrix);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * Turns an opened device into a capture session and handles losing the device.
     */
    private CameraDevice.StateCallback cameraOpenCallBack = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            try {
                // This builder is the repeating preview request that onConfigured starts and zoom
                // messages rebuild.
                mPreViewBuidler = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                SurfaceTexture surfaceTex = mTextureView.getSurfaceTexture();
                rotation = getWindowManager().getDefaultDisplay().getRotation();
                Log.i("13", Util.objectTostring(rotation));
                // At rotation 0 the buffer gets the view's height and width swapped, so a
                // 1080x1920 portrait view asks for a 1920x1080 buffer; other rotations use the
                // view size as is.
                if (rotation == 0) {
                    surfaceTex.setDefaultBufferSize(mTextureView.getHeight(), mTextureView.getWidth());
                } else {
                    surfaceTex.setDefaultBufferSize(mTextureView.getWidth(), mTextureView.getHeight());
                }
                Surface suface = new Surface(surfaceTex);
                mPreViewBuidler.addTarget(suface);
                // The session is made with both the preview surface and the ImageReader surface so
                // stills can target the reader without reconfiguring.
                camera.createCaptureSession(Arrays.asList(suface, mImageReader.getSurface()), mSessionStateCallBack, mHandler);
            } catch (CameraAccessException e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            Log.d(TAG, "相机连接断开");
            closeCamera(camera);
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.d(TAG, "相机打开失败");
            closeCamera(camera);
        }

        /** Closes the lost camera, and forgets the session when it was that camera's. */
        private void closeCamera(CameraDevice camera) {
            camera.close();
            // The identity check stops a late callback from a camera that has already been
            // replaced from clearing the newer session.
            if (mCameraSession != null && mCameraSession.getDevice() == camera) {
                mCameraSession = null;
            }
        }
    };

    /**
     * Storing the session here is what lets the shutter, zoom messages and later closing find the
     * camera.
     */
    private CameraCaptureSession.StateCallback mSessionStateCallBack = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            //在这里，当相机配置完成后，即可以创建请求，发起预览了。
            try {
                //获取当前旋转方向
                //获取旋转方向对应在屏幕上的参数
                mCameraSession = session;
                // The preview builder gets the current JPEG orientation before the repeating
                // request starts.
                rotation = getWindowManager().getDefaultDisplay().getRotation();
                mPreViewBuidler.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS.get(rotation));
                mCameraSession.setRepeatingRequest(mPreViewBuidler.build(), null, mHandler);
            } catch (CameraAccessException e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }

        // On failure nothing is stored, so mCameraSession stays null and the shutter keeps
        // ignoring taps.
        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
        }
    };

    //设置图片存储监听
    private ImageReader.OnImageAvailableListener onImageAvaiableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // The image is taken on the camera thread and saving is posted to the same thread, so
            // it runs after this callback returns.
            mHandler.post(new ImageSaver(reader.acquireNextImage()));
        }
    };

    //图片的保存
    private class ImageSaver implements Runnable {
        /**
         * Holds the acquired Image until run decodes it and closes it.
         */
        Image reader;

        public ImageSaver(Image reader) {
            this.reader = reader;
        }

        @Override
        public void run() {
            Log.d(TAG, "正在保存图片");
            //拿到byte数据
            ByteBuffer buffer = reader.getPlanes()[0].getBuffer();
            // A JPEG Image has one plane, whose remaining bytes are the whole compressed file.
            byte[] data = new byte[buffer.remaining()];
            int size = data.length;
            buffer.get(data);
            //按预览尺寸计算采样率
            int inSampleSize = 1;
            // The sample size comes from the preview view, not the image: a landscape view divides
            // its width by 1280 and a portrait view its height by 960, truncated. A 1080x2340 view
            // gives 2340/960 = 2.4, so 2; a square view keeps 1.
            if (mTextureView.getWidth() > mTextureView.getHeight()) {
                if (mTextureView.getWidth() > 1280) {
                    inSampleSize = (int) (mTextureView.getWidth() / (float) 1280);
                }
            } else {
                if (mTextureView.getWidth() < mTextureView.getHeight()) {
                    if (mTextureView.getHeight() > 960) {
                        inSampleSize = (int) (mTextureView.getHeight() / (float) 960);
                    }
                }
            }
            // Keeps the sample size at least 1 whatever the division gave.
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = inSampleSize;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // BitmapFactory rounds a sample size down to a power of two, so 3 decodes like 2.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, size, opt);
            // The bitmap goes to the main thread as a SETIMAGE message for InnerCallBack.
            Message message = Message.obtain(mUIHandler, SETIMAGE, bitmap);
            message.sendToTarget();
            Log.d(TAG, "保存图片完成");
            // Closing frees the reader slot; the bytes were already copied into data.
            reader.close();
        }
    }

    /**
     * Restarts camera setup after the CAMERA permission is granted, but only if the preview
     * surface is already available.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checking isAvailable keeps a null SurfaceTexture out of the setup call.
        if (requestCode == 1234 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mTextureView.isAvailable()) {
            mSurfacetextlistener.onSurfaceTextureAvailable(mTextureView.getSurfaceTexture(),
                    mTextureView.getWidth(), mTextureView.getHeight());
        }
    }

    /**
     * Closes the device, session and reader and quits the camera thread's looper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraSession != null) {
            mCameraSession.getDevice().close();
            mCameraSession.close();
        }
        if (mImageReader != null) {
            mImageReader.close();
        }
        if (mHandler != null) {
            mHandler.getLooper().quitSafely();
        }
    }

    /**
     * 图片压缩,图片可能会失真
     */
    private void compressImage(File image_1, String name, Bitmap bitmap) {
        // Writes a bitmap as WebP into filesDir/temp. On the first pass (image_1 null) it creates
        // a new file named by name, sets filePath and shows the progress bar.
        try {
            File dir = new File(getFilesDir().toString() + "/temp");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File image;
            if (image_1 == null) {
                image = new File(getFilesDir().toString() + "/temp", name);
                filePath = image.getAbsolutePath();
                image.createNewFile();
                Log.d(TAG, "开始压缩");
                setProgressBar();
            } else {
                image = image_1;
            }
            Log.d(TAG, "压缩" + 1 + "次");
            // Quality comes from the file's size before writing: the freshly created file is
            // empty, so the first pass uses 100, while the second pass reopens a file over 500 KB
            // and uses 75. An 800 KB first result therefore gets exactly one more pass at 75.
            int quality = 100;
            if (image.length() > 500 * 1024) {
                quality = 75;
            }
            OutputStream os = new FileOutputStream(image);
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, os);
            os.flush();
            os.close();
            // The passed bitmap is recycled here, so callers must not use it afterwards.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();//记得释放资源，否则会内存泄漏
            }
            // If the file written at quality 100 is over 500 KB, it is decoded and re-encoded once
            // into the same file at quality 75. image_1 is non-null on that pass, so filePath keeps
            // the first path.
            if (quality == 100 && image.length() > 500 * 1024) {
                bitmap = BitmapFactory.decodeFile(image.getPath());
                compressImage(image, name, bitmap);
            }
        } catch (IOException e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    /**
     * 操作触摸事件
     */
    private View.OnTouchListener textTureOntuchListener = new View.OnTouchListener() {
        // Number of fingers currently down, as counted from the touch events.
        private int count;
        // Distance between the first two fingers when the second one landed; every move of the
        // same pinch is measured against it.
        private double lenth;
        private double zoom = 1;
        // Zoom at the end of the previous pinch; a new pinch adds its change to this value.
        private double lastzoom = 1;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking the action makes ACTION_POINTER_DOWN and ACTION_POINTER_UP match whatever
            // pointer index they carry.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    count = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    count++;
                    // The baseline is taken only when the second finger lands; further fingers do
                    // not move it.
                    if (count == 2) {
                        float x1 = event.getX(0);
                        float y1 = event.getY(0);
                        float x2 = event.getX(1);
                        float y2 = event.getY(1);
                        float x = x1 - x2;
                        float y = y1 - y2;
                        lenth = Math.sqrt((x * x) + (y * y));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    count = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    count--;
                    // When fewer than two fingers remain the pinch ends and its zoom becomes the
                    // base for the next one.
                    if (count < 2) {
                        lastzoom = zoom;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (count >= 2) {
                        float x1 = event.getX(0);
                        float y1 = event.getY(0);
                        float x2 = event.getX(1);
                        float y2 = event.getY(1);
                        float xa = x1 - x2;
                        float ya = y1 - y2;
                        Double lenthSpan = Math.sqrt((xa * xa) + (ya * ya));
                        lenthSpan = lenthSpan - lenth;
                        Double viewDiagonal = Math.sqrt(v.getWidth() * v.getWidth() + v.getHeight() * v.getHeight());
                        // Finger spread is scaled against the view diagonal so a full-diagonal
                        // spread adds the whole zoom range. Example: a 1080x1920 view has a
                        // diagonal of about 2203; spreading 551 px more with a maximum of 4 gives
                        // 1 + 551/2203*4, about 2.0.
                        zoom = lastzoom + lenthSpan / viewDiagonal * maxRealRadio;
                        // The factor is kept between 1 and maxRealRadio, so the crop never grows
                        // past the active array.
                        zoom = Math.max(1, Math.min(zoom, maxRealRadio));
                        // The active array size is divided by zoom and the crop is centred on the
                        // array. For example, an array of 0,0,4000,3000 at zoom 2 gives
                        // 1000,750,3000,2250.
                        int cropWidth = (int) (maxZoomrect.width() / zoom);
                        int cropHeight = (int) (maxZoomrect.height() / zoom);
                        picRect.left = maxZoomrect.centerX() - cropWidth / 2;
                        picRect.top = maxZoomrect.centerY() - cropHeight / 2;
                        picRect.right = picRect.left + cropWidth;
                        picRect.bottom = picRect.top + cropHeight;
                        // The crop is only written here; the main-thread handler pushes it to the
                        // preview.
                        Message.obtain(mUIHandler, MOVE_FOCK).sendToTarget();
                    }
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the move events of the pinch coming to this listener.
            return true;
        }
    };

    /**
     * 旋转图片
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // Returns a new bitmap rotated clockwise by angle degrees, with filtering; for 90 the
        // dimensions swap, so 4000x3000 becomes 3000x4000.
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The source bitmap is left unrecycled, so its owner still controls it.
        returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return returnBm;
    }
}
