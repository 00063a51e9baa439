package com.obtano.common.fresco;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco's decoded-bitmap memory cache, kept small: a quarter of the app's memory class (at most
 * 32 MB), at most 256 pictures in it, and entries evicted as soon as they are unused.
 */
public class LimitBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private static final int MAX_CACHE_ENTRIES = 256;
    private static final int MAX_CACHE_SIZE = 32 * 1024 * 1024;

    private final ActivityManager activityManager;

    public LimitBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int memory = activityManager == null ? 16 : activityManager.getMemoryClass();
        int cacheSize = Math.min(memory * 1024 * 1024 / 4, MAX_CACHE_SIZE);
        return new MemoryCacheParams(cacheSize, MAX_CACHE_ENTRIES, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
