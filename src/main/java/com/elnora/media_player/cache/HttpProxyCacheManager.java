package com.elnora.media_player.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * Holds the one cache proxy of the app: media is cached in the cache directory under
 * "media-cache", each file named after the MD5 of its whole url.
 */
public class HttpProxyCacheManager {
    private static final HttpProxyCacheManager INSTANCE = new HttpProxyCacheManager();
    private HttpProxyCacheServer proxy;

    private HttpProxyCacheManager() {
    }

    public static HttpProxyCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            proxy = new HttpProxyCacheServer.Builder(context)
                    .cacheDirectory(new File(base, "media-cache"))
                    .fileNameGenerator(new CacheFileNameGenerator())
                    .build();
        }
        return proxy;
    }
}
