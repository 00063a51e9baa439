/*
 * Downloads go through one shared OkHttpClient held by a lazily created singleton, and in-flight
 * calls are tracked by url in the running map, which cancel and isRunning read. download checks
 * the url, hands back a cached file when allowed, then enqueues the request. save streams the body
 * into a .tmp file and renames it to the final path only once the whole body is written.
 */
package com.ixrirex.firstgrid.im.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads chat and message attachments into the app's download folder, one file per url (its name
 * is the md5 of the url plus the url's file name). The callbacks run on the download thread.
 */
public class FileDownLoadHelper {

    public enum ErrorCode {
        URL_INVALID, NETWORK_ERROR, FILE_ERROR, CANCELED
    }

    public interface TaskCallback {
        void onSuccess(String downloadFilePath);

        /**
         * percent is -1 while the size is unknown.
         */
        void onProgress(String tempFilePath, long fileSize, long downSize, int percent);

        void onError(ErrorCode code, String message);
    }

    private static FileDownLoadHelper instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Concurrent map because OkHttp delivers results on its own threads while callers add, query
     * and cancel from others; an entry lives from enqueue until its request finishes, fails or is
     * cancelled.
     */
    private final Map<String, Call> running = new ConcurrentHashMap<>();

    private FileDownLoadHelper() {
    }

    public static synchronized FileDownLoadHelper getInstance() {
        if (instance == null) {
            instance = new FileDownLoadHelper();
        }
        return instance;
    }

    /**
     * Where the download of url ends up ("" for no url).
     */
    public static String getSuccessFilePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return new File(downloadDir(context), md5(url) + (TextUtils.isEmpty(name) ? "" : "_" + name)).getAbsolutePath();
    }

    public boolean isRunning(Context context, String url) {
        return url != null && running.containsKey(url);
    }

    /**
     * Stops the download of url; its callback gets CANCELED.
     */
    public void cancel(Context context, String url) {
        // Removing the entry before cancelling lets a new download of the same url start at once;
        // the cancelled call's own callback then reports CANCELED.
        Call call = url == null ? null : running.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Downloads url; with useCache a file already downloaded is handed back without fetching it
     * again. A second download of a url still running is refused with NETWORK_ERROR.
     */
    public void download(Context context, final String url, boolean useCache, final TaskCallback callback) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            callback.onError(ErrorCode.URL_INVALID, "invalid url: " + url);
            return;
        }
        final File target = new File(getSuccessFilePath(context, url));
        // Skipped when useCache is false, so the file is fetched again and overwritten.
        if (useCache && target.isFile()) {
            callback.onSuccess(target.getAbsolutePath());
            return;
        }
        if (running.containsKey(url)) {
            callback.onError(ErrorCode.NETWORK_ERROR, "already downloading: " + url);
            return;
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        running.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The two-argument remove drops the entry only while it still maps to this call,
                // so a newer download of the same url that took the slot after a cancel keeps it.
                running.remove(url, call);
                callback.onError(call.isCanceled() ? ErrorCode.CANCELED : ErrorCode.NETWORK_ERROR, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(call, response, target, callback);
                } finally {
                    running.remove(url, call);
                    response.close();
                }
            }
        });
    }

    private void save(Call call, Response response, File target, TaskCallback callback) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            callback.onError(ErrorCode.NETWORK_ERROR, "HTTP " + response.code());
            return;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            callback.onError(ErrorCode.FILE_ERROR, "cannot create " + dir);
            return;
        }
        File temp = new File(target.getAbsolutePath() + ".tmp");
        long size = body.contentLength();
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // done * 100 is computed in long, so large files do not overflow. Example: 50000
                // of 200000 bytes gives 25. A non-positive size, as for an unknown length, yields
                // -1.
                callback.onProgress(temp.getAbsolutePath(), size, done, size > 0 ? (int) (done * 100 / size) : -1);
            }
        } catch (IOException e) {
            // A cancel during reading arrives here as an IOException; the partial temp file is
            // removed, and the error is reported as CANCELED when the call was cancelled.
            temp.delete();
            callback.onError(call.isCanceled() ? ErrorCode.CANCELED : ErrorCode.NETWORK_ERROR, e.getMessage());
            return;
        }
        // The old file is deleted first so the rename does not run into an existing target.
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            callback.onError(ErrorCode.FILE_ERROR, "cannot write " + target);
            return;
        }
        callback.onSuccess(target.getAbsolutePath());
    }

    private static File downloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // then used, which changes the path getSuccessFilePath reports.
        File dir = context.getExternalFilesDir("download");
        return dir != null ? dir : new File(context.getFilesDir(), "download");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros so the name is always 32 hex digits; the hashCode fallback
            // gives a shorter name.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
