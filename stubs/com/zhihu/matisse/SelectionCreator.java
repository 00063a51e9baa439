// Stand-in for Matisse (not served): collects the picking options and starts the picker. The
// system picker replaces Matisse's own screens, so the look options are kept but not shown.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private boolean onlyCapture;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator onlyCapture(boolean onlyCapture) {
        this.onlyCapture = onlyCapture;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /**
     * Only turns multiple selection on above 1: the system picker enforces no upper count, and a
     * value below 1 is kept, where the library throws.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public void forResult(int requestCode) {
        matisse.startForResult(onlyCapture ? captureIntent() : pickIntent(), requestCode);
    }

    /** The picker screen class is Matisse's own UI; the system picker is used instead. */
    public void forResult(int requestCode, Class<?> pickerActivity) {
        forResult(requestCode);
    }

    private Intent pickIntent() {
        boolean imagesOnly = true;
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            if (!type.toString().startsWith("image/")) imagesOnly = false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(imagesOnly ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        return intent;
    }

    private Intent captureIntent() {
        Activity activity = matisse.getActivity();
        File dir = captureStrategy != null && captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getFilesDir();
        dir.mkdirs();
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = captureStrategy != null
                ? FileProvider.getUriForFile(activity, captureStrategy.authority, file)
                : Uri.fromFile(file);
        Matisse.capturedPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
