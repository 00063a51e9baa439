/*
 * Downloads an update APK on a worker thread while a horizontal dialog shows the percentage, then
 * hands the file to the system installer. downLoadApk owns the dialog and a main-looper Handler.
 * The worker streams the body to a file and posts progress, then posts either success (dismiss,
 * callback, install) or failure (dismiss, then callback or toast). getLocalVersion stands apart:
 * it reads the installed version name, or falls back to the build's.
 */
package com.ixrirex.firstgrid.commontools;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.ixrirex.firstgrid.BuildConfig;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * In-app update: downloads the APK over HTTP (through OkHttp3Helper's server setting) with a
 * progress dialog, then asks the system to install it. The install screen is started for result
 * with {@link #REQUEST_INSTALL}, which WelcomeActivity checks.
 */
public class AppInnerDownLoder {

    /** Request code of the install screen. */
    public static final int REQUEST_INSTALL = 1314;

    /** Authority of the app's FileProvider (the one MatisseHelper uses too). */
    private static final String FILE_PROVIDER = "com.ixrirex.firstgrid_android.fileprovider";

    /**
     * Both methods run on the main thread, because the worker posts them through the main Handler;
     * onSuccess runs before the install screen is started.
     */
    public interface UpdateApkCallback {
        void onSuccess();

        /**
         * @param reason HTTP status of a refused download, or a DownloadManager.ERROR_* code
         */
        void onFailed(int reason, String reasonDetail);
    }

    private AppInnerDownLoder() {
    }

    /**
     * The installed version name, e.g. "1.0.0".
     */
    public static String getLocalVersion() {
        // With neither context set, the method skips the package lookup and returns
        // BuildConfig.VERSION_NAME.
        Context context = ContextUtil.context != null ? ContextUtil.context : Constants.mContext;
        if (context != null) {
            try {
                // versionName is null when the manifest declares none; that case also falls
                // through to the build's version.
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (name != null) {
                    return name;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // falls back to the build's version
            }
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Downloads url as "title.apk" and starts its installation. callback (may be null) hears
     * the outcome; without one a failure is shown as a toast.
     */
    public static void downLoadApk(final Activity activity, final String url, final String title, final UpdateApkCallback callback) {
        // The worker thread must not touch the dialog, so every progress update, dismissal and
        // callback is posted through this Handler.
        final Handler main = new Handler(Looper.getMainLooper());
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        // The dialog cannot be dismissed by the user; only the posted success or failure runnable
        // dismisses it.
        dialog.setCancelable(false);
        // The range is 0 to 100, matching the percent computed in the copy loop.
        dialog.setMax(100);
        dialog.show();
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used then.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // FileOutputStream truncates any earlier file with the same title, so a repeated download
        // overwrites it.
        final File apk = new File(dir, title + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This stays ERROR_UNKNOWN unless the server refuses, so a network error, a broken
                // stream or a bad URL is reported with ERROR_UNKNOWN.
                int reason = DownloadManager.ERROR_UNKNOWN;
                String detail;
                try {
                    // rewrite swaps in the set server's scheme, host and port; Request.Builder.url
                    // throws IllegalArgumentException for an unparseable URL, which the catch
                    // below handles.
                    Request request = new Request.Builder().url(OkHttp3Helper.rewrite(url)).build();
                    // try-with-resources closes the response even when the status check below
                    // throws.
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        // For example, a 404 answer sets reason to 404, and the failure path
                        // reports onFailed(404, "HTTP 404").
                        if (!response.isSuccessful() || response.body() == null) {
                            reason = response.code();
                            throw new IOException("HTTP " + response.code());
                        }
                        // contentLength is -1 when the server sends no length; then no progress is
                        // posted and the bar stays at 0.
                        long total = response.body().contentLength();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0) {
                                    // The product is taken in long before dividing, so large files
                                    // do not overflow; 4096 of 8192 bytes gives 409600 / 8192 =
                                    // 50.
                                    final int percent = (int) (done * 100 / total);
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.setProgress(percent);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // This is posted only after both streams are closed, so the file is complete
                    // when install reads it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            install(activity, apk);
                        }
                    });
                    // Returning here keeps the failure post below from also running.
                    return;
                } catch (IOException | IllegalArgumentException e) {
                    // getMessage may be null, and String.valueOf turns that into the text "null".
                    detail = String.valueOf(e.getMessage());
                }
                final int failReason = reason;
                final String failDetail = detail;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onFailed(failReason, failDetail);
                        } else {
                            ToastUtil.showToast(failDetail);
                        }
                    }
                });
            }
        }).start();
    }

    private static void install(Activity activity, File apk) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, apk);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_INSTALL);
    }
}
