/*
 * Static helpers around the Fresco image pipeline: start-up configuration, clearing memory and
 * disk caches, reporting disk cache size as text, and reading or writing single images in Fresco's
 * two disk caches. initFresco must run first, since every other method except transformFileSize
 * goes through Fresco's global pipeline or factory. Disk lookups and inserts key files by Fresco's
 * encoded cache key built from the image URI. Lookups check the main cache before the small image
 * cache.
 */
package com.obtano.common.fresco;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallbacks;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * fresco工具类
 */
public class FrescoUtils {
    /**
     * fresco初始化
     */
    public static void initFresco(final Context mContext) {
        // Downsampling plus RGB_565, which uses two bytes per pixel instead of four, lowers bitmap
        // memory. Memory cache limits come from LimitBitmapMemoryCacheParamsSupplier, which is
        // given the ActivityManager.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mContext)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(new LimitBitmapMemoryCacheParamsSupplier(
                        (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)))
                .build();
        Fresco.initialize(mContext, config);
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Empties both Fresco disk caches and leaves decoded bitmaps in memory.
     */
    public static void clearDiskCache() {
        Fresco.getImagePipeline().clearDiskCaches();
    }

    /**
     * Reports only the main disk cache; the small image cache is not counted.
     */
    public static String getDiskCacheSize() {
        FileCache mainFileCache = Fresco.getImagePipelineFactory().getMainFileCache();
        long size = mainFileCache.getSize();
        return transformFileSize(size);
    }

    /**
     * Uses binary steps of 1024 with two decimals. Example: 1536 is below 1048576, so it becomes
     * 1536 / 1024 = 1.50 and returns "1.50K", while 500 returns "500.00B". Negative sizes fall
     * into the first branch.
     */
    public static String transformFileSize(long fileS) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 从硬盘和内存中清除已经加载的图片缓存
     */
    public static void clearCache(){
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
    }

    /**
     * 从硬盘和内存中清除本应用fresco关于该图片的加载缓存
     *
     * @param url               从哪个url得到的图片
     */
    public static void clearCacheByUrl(String url){
        // Uri.parse throws on null. The URI must match the one used to load the image for its
        // entries to be found.
        Uri uri = Uri.parse(url);

        //从硬盘和内存中清除该图片
        Fresco.getImagePipeline().evictFromCache(uri);
    }

    // 根据图片url，判断本地磁盘是否有该图片的缓存
    public static boolean isImageDownloaded(String loadUri) {
        if (loadUri == null || loadUri.length() == 0) {
            return false;
        }

        boolean isCached = false;

        // The null caller context is allowed. This key is the one Fresco uses for encoded bytes on
        // disk, and only the disk caches are checked, so an image held only in memory returns
        // false.
        CacheKey cacheKey = DefaultCacheKeyFactory
                .getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), null);
        if (ImagePipelineFactory
                .getInstance().getMainFileCache().hasKey(cacheKey) ||
                ImagePipelineFactory
                        .getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
            isCached = true;
        }

        return isCached;
    }

    /**
     * 获得磁盘的文件缓存
     */
    public static File getCachedImageOnDisk(String loadUri) {
        // Returns null for an empty URI or when neither disk cache holds the key; when both do,
        // the main cache wins.
        File localFile = null;
        if (!TextUtils.isEmpty(loadUri)) {
            CacheKey cacheKey = DefaultCacheKeyFactory
                    .getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), null);
            if (ImagePipelineFactory
                    .getInstance().getMainFileCache().hasKey(cacheKey)) {
                // The cast relies on Fresco's file-based disk cache, whose resources are
                // FileBinaryResource.
                localFile = ((FileBinaryResource) ImagePipelineFactory
                        .getInstance().getMainFileCache().getResource(cacheKey)).getFile();
            } else if (ImagePipelineFactory
                    .getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
                localFile = ((FileBinaryResource) ImagePipelineFactory
                        .getInstance().getSmallImageFileCache().getResource(cacheKey)).getFile();
            }
        }
        return localFile;
    }

    /**
     * 把指定的文件设置到指定的Fresco磁盘里
     */
    public static void setCachedImageOnDisk(String loadBigImageUri, String loadSmallImageUri, File imageFile) {
        // 空检查
        if ((TextUtils.isEmpty(loadBigImageUri) && TextUtils.isEmpty(loadSmallImageUri)) || imageFile == null) {
            // Returns only when both URIs are empty or the file is null. If one URI is empty, that
            // cache is skipped.
            return;
        }

        // A null key marks a cache to skip. Past the check above, at least one key is non-null.
        CacheKey bigImageCacheKey = TextUtils.isEmpty(loadBigImageUri) ? null : DefaultCacheKeyFactory
                .getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadBigImageUri), null);
        CacheKey smallImageCacheKey = TextUtils.isEmpty(loadSmallImageUri) ? null : DefaultCacheKeyFactory
                .getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadSmallImageUri), null);
        FileInputStream fileInputStream = null;
        FileInputStream smallFileInputStream = null;

        try {
            fileInputStream = new FileInputStream(imageFile);

            // The same file goes into each cache whose URI is given, and each insert reads its own stream.
            if (bigImageCacheKey != null) {
                // WriterCallbacks.from copies the stream into the new cache entry.
                Fresco.getImagePipelineFactory().getMainFileCache().insert(bigImageCacheKey, WriterCallbacks.from(fileInputStream));
            }
            // 第一个流已读完，小图缓存需要重新打开文件
            if (smallImageCacheKey != null) {
                smallFileInputStream = new FileInputStream(imageFile);
                Fresco.getImagePipelineFactory().getSmallImageFileCache().insert(smallImageCacheKey, WriterCallbacks.from(smallFileInputStream));
            }
        } catch (IOException e1) {
            // Read or write failures are only printed, so one cache may already hold the file when
            // the other fails.
            e1.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failure closing the first still closes the
            // second.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                if (smallFileInputStream != null) {
                    smallFileInputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }
}
