/*
 * Wraps Fresco's image pipeline for the app: one-time setup with downsampling, RGB_565 bitmaps and
 * a capped memory-cache supplier, then helpers that clear caches, report disk-cache size as
 * readable text, and look up, fetch or insert disk-cache entries. Every method after initFresco
 * reads Fresco's global pipeline, so initFresco must run first. Lookups and inserts derive their
 * key the same way (an encoded key from ImageRequest.fromUri with a null caller context). That
 * lets an entry written by setCachedImageOnDisk be found by isImageDownloaded or
 * getCachedImageOnDisk given the same URI string. Two disk caches are used: the main file cache
 * and the small-image file cache.
 */
package com.zhihu.matisse.fresco;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FrescoUtils {

    /**
     * The context must supply an ActivityManager, which the memory-cache supplier uses to size the
     * bitmap cache.
     */
    public static void initFresco(final Context mContext){
        ImagePipelineConfig pipelineConfig = ImagePipelineConfig.newBuilder(mContext)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)//分辨率设置为Bitmap.Config.RGB_565后可使内存使用率变为原来一半，降低分辨率范围加大后可以极大缩小内存使用率。
                .setBitmapMemoryCacheParamsSupplier(new LimitBitmapMemoryCacheParamsSupplier((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)))
                .build();
        // Installs the config globally, so the static getters used by the other methods work only
        // after this call.
        Fresco.initialize(mContext, pipelineConfig);
    }

    /**
     * 清除内存中的缓存
     */
    public static void clearMemoryCache(){
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * 清除硬盘中的缓存
     */
    public static void clearDiskCache(){
        Fresco.getImagePipeline().clearDiskCaches();
    }

    /**
     * 获取缓存大小
     * @return 缓存大小的字符串
     */
    public static String getDiskCacheSize(){
        // Only the main file cache is measured, so bytes in the small-image cache are not included
        // in the reported size.
        long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        return transformFileSize(size);
    }

    /**
     * 计算大小
     * @param file 字节数
     * @return 带单位（B/K/M/G）的大小字符串
     */
    public static String transformFileSize(long file){
        DecimalFormat fnum = new DecimalFormat("0.00");
        // Each range is tested with a strict less-than, so exactly 1024 gives "1.00K". For
        // example, 1536 bytes divides to 1.5 and gives "1.50K", and 5000000 bytes divides by
        // 1048576 to give "4.77M".
        if (file < 1024){
            return fnum.format((double) file) + "B";
        } else if (file < 1024 * 1024){
            return fnum.format((double) file / 1024) + "K";
        } else if (file < 1024 * 1024 * 1024){
            return fnum.format((double) file / (1024 * 1024)) + "M";
        } else {
            // 1024*1024*1024 still fits in an int, and any size of a gibibyte or more, however
            // large, is shown in G.
            return fnum.format((double) file / (1024 * 1024 * 1024)) + "G";
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCache(){
        // Clears both the memory and the disk caches in one call.
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * 清除 单个 url资源的缓存
     */
    public static void clearCacheByUrl(String url){
        Uri uri = Uri.parse(url);
        // Removes the entry for this URI from the pipeline's caches, so the next load fetches it
        // again.
        Fresco.getImagePipeline().evictFromCache(uri);
    }

    /**
     * 检查图片是否已缓存到磁盘文件上。本地文件（url为 "file://"）其本身不会被缓存。
     * @param loadUri 图片的URI
     * @return true 已经缓存
     */
    public static boolean isImageDownloaded(String loadUri) {
        // A null or empty URI returns false before the pipeline is touched.
        if(loadUri == null || loadUri.length() == 0) return false;
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), null);
        // The main cache is checked first; the small-image cache is queried only on a miss.
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey) || ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey);
    }

    /**
     * 获取已缓存资源（本地文件除外）。
     * @param loadUri 图片的URI
     * @return 缓存到硬盘上的图片文件
     */
    public static File getCachedImageOnDisk(String loadUri) {
        File localFile = null;
        if(!TextUtils.isEmpty(loadUri)) {
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), null);
            // When both caches hold the key the main cache wins; with an empty URI or no hit in
            // either cache the method returns null.
            if(ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                localFile = ((FileBinaryResource) resource).getFile();
            } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                BinaryResource resource = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
                localFile = ((FileBinaryResource) resource).getFile();
            }
        }
        return localFile;
    }

    /**
     * 将图片存储到磁盘缓存
     * @param bigUri 大图缓存使用的URI
     * @param cacheKey 小图缓存使用的URI
     * @param localFile 要写入缓存的图片文件
     */
    public static void setCachedImageOnDisk(String bigUri, String cacheKey, File localFile){
        // Runs when at least one URI is non-empty and the file is given; a key is built only from
        // a non-empty URI, and only that cache is written.
        if((!TextUtils.isEmpty(bigUri) || !TextUtils.isEmpty(cacheKey)) && localFile != null) {
            CacheKey bigKey = TextUtils.isEmpty(bigUri) ? null : DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(bigUri), null);
            CacheKey smallKey = TextUtils.isEmpty(cacheKey) ? null : DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(cacheKey), null);
            FileInputStream fileInputStream = null;
            try {
                // A missing file throws FileNotFoundException, an IOException, so it is logged
                // below and nothing is inserted.
                fileInputStream = new FileInputStream(localFile);

                if (bigKey != null) {
                    Fresco.getImagePipelineFactory().getMainFileCache().insert(bigKey, WriterCallbacks.from(fileInputStream));
                }
                // the first insert consumes the stream, so reopen the file for the second cache
                fileInputStream.close();
                fileInputStream = new FileInputStream(localFile);
                if (smallKey != null) {
                    Fresco.getImagePipelineFactory().getSmallImageFileCache().insert(smallKey, WriterCallbacks.from(fileInputStream));
                }
            } catch (IOException e) {
                // Errors are only printed, never rethrown, so callers cannot tell whether the
                // insert happened.
                e.printStackTrace();
            } finally {
                // Closes whichever stream was opened last, on both success and failure.
                if(fileInputStream != null){
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
