/*
 * Launches the camera or the gallery picker from a host Activity or Fragment, then turns the
 * returned result into an image File for a listener. takePhoto records the target file's absolute
 * path in the shared path field before launching. handleOnActivityResult, which the host must
 * forward from its own onActivityResult, later reads that path back. Album results are mapped from
 * a content or file URI to a filesystem path through getRealFilePath. Every request is started and
 * every context is resolved through the same caller stored at construction, so the same helper
 * instance must handle both launch and result.
 */
package com.obtano.mark.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * @功能：拍照相册选照片
 * <p>
 * 使用步骤：
 * <p>
 * 1.调用处必须为Activity或Fragment，参数为上色Activity或Fragment
 * 2.调用onActivityResult回调方法，即handleOnActivityResult(int requestCode,int resultCode,Intent data)
 * 3.设置方法，即setOnHandleImageListener(OnHandleImageListener mListener)
 * 4.可选继承HandleImageListener，选择需要重写的方法
 */

public class ImageSelectHelper {
    /**
     * Any helper that finishes construction holds an Activity, a support Fragment or a platform
     * Fragment, because the constructor's check throws for anything else.
     */
    private Object object;//调用处，必须为Activity或Fragment
    /**
     * The two request codes let handleOnActivityResult tell camera results from album results and
     * ignore every other request the host makes.
     */
    private static final int REQUEST_CAMERA = 0x100;
    private static final int REQUEST_ALBUM = 0x200;
    private OnHandleImageListener mListener;
    /**
     * Written by createImageFile just before the camera launches and read by handleTakePhoto when
     * the result comes back; it is held only in this instance.
     */
    private String path = "";

    /**
     * @param object 调用处  设置为Activity 或 Fragment(v4,android.app)
     */
    public ImageSelectHelper(Object object) {
        // The field is assigned before validation, but a failed check throws out of the
        // constructor, so no invalid helper is ever returned.
        this.object = object;
        checkCallingObjectSuitability(object);//验证object是否为Fragment或者 Activity
    }

    /**
     * @param mListener 回调设置
     */
    public void setOnHandleImageListener(OnHandleImageListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(createImageFile());
            } else {
                uri = executeFileProvider(createImageFile());
                // Grants the receiving camera app read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (IOException e) {
            e.printStackTrace();
            path = "";
        }
        // If the file could not be created, the camera still starts, but without an output target.
        // The stored path is then cleared, so the result is reported as a failure.
        if (uri != null)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // REQUEST_CAMERA routes the eventual result to handleTakePhoto.
        executeRequest(object, intent, REQUEST_CAMERA);
    }

    /**
     * 相册选择照片
     */
    public void selectAlbum() {
        // ACTION_PICK on the external images collection returns the chosen image as a content URI
        // in the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        executeRequest(object, intent, REQUEST_ALBUM);
    }

    /**
     * 执行请求
     */
    private void executeRequest(Object object, Intent intent, int requestCodeType) {
        // The result comes back to whichever component started the request, so the host must
        // forward its onActivityResult from that same component.
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, requestCodeType);
        } else if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, requestCodeType);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).startActivityForResult(intent, requestCodeType);
        }
    }

    /**
     * 获取从相册选择的文件真实路径
     */
    private String executeGetRealPath(Object object, Uri uri) {
        if (object instanceof Activity) {
            return getRealFilePath((Activity) object, uri);
        } else if (object instanceof Fragment) {
            return getRealFilePath(((Fragment) object).getActivity(), uri);
        } else if (object instanceof android.app.Fragment) {
            return getRealFilePath(((android.app.Fragment) object).getActivity(), uri);
        } else {
            return "";
        }
    }

    /**
     * 7.0 以后需要fileprovider
     */
    private Uri executeFileProvider(File file) {

        if (object instanceof Activity) {
            // The authority string must match a FileProvider authority declared in the app
            // manifest, or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile((Activity) object, "takephoto.fileprovider", file);
        } else if (object instanceof Fragment) {
            return FileProvider.getUriForFile(((Fragment) object).getActivity(), "takephoto.fileprovider", file);
        } else if (object instanceof android.app.Fragment) {
            return FileProvider.getUriForFile(((android.app.Fragment) object).getActivity(), "takephoto.fileprovider", file);
        } else {
            return null;
        }
    }

    /**
     * 调用处检查
     */
    private void checkCallingObjectSuitability(Object object) {
        // A null caller fails here with a NullPointerException that carries this message, before
        // the type test runs.
        Objects.requireNonNull(object, "Activity or Fragment should not be null");
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof Fragment;
        boolean isAppFragment = object instanceof android.app.Fragment;
        if (!(isSupportFragment || isActivity || isAppFragment)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * 最后需要手动调用此方法
     */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes that belong to neither this helper's camera nor its album request are
        // ignored, so the host can pass all results through.
        if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM)) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CAMERA) { //拍照
                    handleTakePhoto();
                } else if (requestCode == REQUEST_ALBUM) { //相册
                    handleSelectAlbum(data);
                }
            } else {
                // Any result code other than RESULT_OK, not only a user cancel, is reported as
                // onActionCancel.
                if (mListener != null) {
                    mListener.onActionCancel();//取消
                }
            }
        }
    }

    /**
     * 相册处理
     */
    private void handleSelectAlbum(Intent data) {
        if (data == null) {
            if (mListener != null)
                mListener.onFailedMessage("文件不存在!");
            return;
        }
        // getData can be null; getRealFilePath then returns null, and TextUtils.isEmpty treats
        // null as empty, so the failure branch below handles it.
        Uri uri = data.getData();
        String realPath = executeGetRealPath(object, uri);
        if (TextUtils.isEmpty(realPath)) {
            if (mListener != null)
                mListener.onFailedMessage("文件不存在!");
            return;
        }
        File file = new File(realPath);
        // A resolved path may still point to a file that is gone or unreadable, so the file's
        // existence is checked before it is passed to the listener.
        if (file.exists()) {
            if (mListener != null)
                mListener.handleSelectAlbum(file);
        } else {
            if (mListener != null)
                mListener.onFailedMessage("文件不存在!");
        }

    }

    /**
     * 拍照处理
     */
    private void handleTakePhoto() {
        // Relies on takePhoto having run on this same instance; the camera writes to the file, so
        // the file exists only if the capture succeeded.
        File file = new File(path);
        if (file.exists()) {
            if (mListener != null)
                mListener.handleTakePhoto(file);
        } else {
            if (mListener != null)
                mListener.onFailedMessage("文件不存在!");
        }
    }

    /**
     * 拍照创建文件夹
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // The name has one-second resolution, so two captures within the same second reuse the
        // same file name.
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the last directory level; on failure the IOException is caught in
            // takePhoto, which then clears path.
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }
        File image = new File(storageDir, imageFileName);
        // Recording the path is a side effect; no file exists on disk yet, since the camera
        // creates it.
        path = image.getAbsolutePath();
        return image;
    }

    /**
     * 用于获取绝对路径，uri 类似 content://xxx  or  file://xxx
     *
     * @return 绝对路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null URI yields null, which callers treat as not found.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A URI without a scheme is taken as a bare filesystem path.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads the MediaStore DATA column for the row; data stays null if the cursor is null,
            // has no rows, or lacks the column.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        // For any scheme other than file or content, the result is null.
        return data;

    }

    /**
     * The album and camera callbacks carry a file that exists, onActionCancel covers every non-OK
     * result, and onFailedMessage covers missing files or paths that cannot be resolved.
     */
    public interface OnHandleImageListener {
        /**
         * 相册处理返回
         */
        void handleSelectAlbum(File file);

        /***
         * 拍照处理返回
         */
        void handleTakePhoto(File file);

        /**
         * 取消
         */
        void onActionCancel();

        /**
         * 失败信息
         */
        void onFailedMessage(String msg);
    }

    /**
     * 扩展
     */
    public static abstract class HandleImageListener implements OnHandleImageListener {

        /**
         * Each callback here is an empty no-op, so a subclass overrides only the callbacks it
         * needs.
         */
        @Override
        public void handleSelectAlbum(File file) {

        }

        @Override
        public void handleTakePhoto(File file) {

        }

        @Override
        public void onActionCancel() {

        }

        @Override
        public void onFailedMessage(String msg) {

        }
    }
}
