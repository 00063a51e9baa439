/*
 * Singleton wrapping an LruCache whose budget and entry sizes are both counted in kilobytes.
 */
package com.ixrirex.firstgrid.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of chat image thumbnails by IM message id, up to an eighth of the heap.
 */
public class ThumbImageCache {

    private static ThumbImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ThumbImageCache() {
        // Example: a 256 MB heap limit gives 268435456 / 1024 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Same unit as maxKb, so the least recently used thumbnails are evicted once their
                // total KB goes past it.
                return value.getByteCount() / 1024;
            }
        };
    }

    /**
     * The context argument is not used; the first call creates the shared instance.
     */
    public static synchronized ThumbImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ThumbImageCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void addImage(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
