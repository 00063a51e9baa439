/*
 * Static file helpers for copying, downloading, naming, sizes, content URIs and saving pictures.
 * copyFile and downloadFile both stream through the private copy method. When downloadFile is
 * given no name, it takes one from the url through getFileName. copyFile, downloadFile,
 * getRealPathFromUri and saveBitmapAndNotify catch their errors, print them and return false, null
 * or the URI text instead of throwing. md5 rethrows as IllegalStateException instead.
 * saveBitmapAndNotify reports its result through ToastUtils.
 */
package com.obtano.mark.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File helpers: copy, download, names and sizes, paths of content URIs, saving pictures.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the file into dir (made when missing) under newName. False when anything fails.
     */
    public static boolean copyFile(File source, String dir, String newName) {
        if (source == null || !source.exists()) {
            return false;
        }
        File target = new File(dir);
        // The exists check comes first because mkdirs returns false for a folder that is already
        // there, and that would wrongly fail the copy.
        if (!target.exists() && !target.mkdirs()) {
            return false;
        }
        // Both streams close on their own, in reverse order, even when copy throws. A file already
        // there under newName is overwritten.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(target, newName))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream. Writing just the bytes read keeps a short
        // last chunk from carrying old buffer data; for example, 10000 bytes go out as 8192 and
        // then 1808.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * Downloads url into the app's download folder under fileName, blocking; call it off the
     * main thread. Null when the url is empty or the download fails.
     */
    public static File downloadFile(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(url);
        }
        // getExternalFilesDir returns null when shared storage is not available, so a folder
        // inside the internal files directory is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        Request request = new Request.Builder().url(url).build();
        // execute blocks until the response arrives. Closing the Response releases the connection
        // on every path out of this block.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // An error status such as 404 still produces a Response, so success is checked before
            // any bytes are written.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return file;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Removes a partly written file so that a failed download leaves nothing behind.
            file.delete();
            return null;
        }
    }

    /**
     * The part after the last '/', without a query string.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // The query is cut first so that a '/' inside it cannot be taken as the last separator.
        // With no '/' at all, lastIndexOf gives -1 and the whole string comes back.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Size with its unit: "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    public static String getFileSizeFullName(long size) {
        // Steps are powers of 1024. For example, 1536 falls in the KB branch: 1536 / 1024 = 1.5,
        // printed as "1.50KB". Locale.US keeps the decimal mark a dot on every device.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }

    public static String getFileSizeFullName(int size) {
        return getFileSizeFullName((long) size);
    }

    /**
     * File path behind a file:// or content:// URI; other URIs come back as text.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the DATA column. A provider without it gives index -1 or a
            // null value, and the method falls through to the URI text.
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && cursor.getString(index) != null) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // A failing query, for example a SecurityException when permission is missing, is
                // caught here as a RuntimeException.
                e.printStackTrace();
            }
        }
        return uri.toString();
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String getVideoTime(long seconds) {
        // For example, 3725 s gives h = 1, m = 125 / 60 = 2 and s = 5, so "1:02:05"; 65 s gives
        // "01:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getVideoTime(int seconds) {
        return getVideoTime((long) seconds);
    }

    /**
     * Lower-case hex MD5 of the text, 32 characters.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number. %032x pads it with leading zeros, so
            // a hash that starts with zero bytes still has 32 characters.
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException | IOException e) {
            // MD5 and UTF-8 are both required on every Java platform, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Saves the bitmap as name.jpg in the public Pictures folder and asks the media scanner to
     * add it to the gallery; with showToast a toast says where it went. Null when saving fails.
     */
    public static File saveBitmapAndNotify(Context context, Bitmap bitmap, String name, boolean showToast) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum. A picture already saved under the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            if (showToast) {
                ToastUtils.showShort(context, "保存失败");
            }
            return null;
        }
        // The scan broadcast lets the gallery list the new file without waiting for a full rescan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        if (showToast) {
            ToastUtils.showShort(context, "已保存到" + file.getAbsolutePath());
        }
        return file;
    }
}
