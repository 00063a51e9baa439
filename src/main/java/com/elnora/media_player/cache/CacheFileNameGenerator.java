/*
 * Supplies the caching proxy's file names by passing every URL to the library's
 * Md5FileNameGenerator and returning its result unchanged.
 */
package com.elnora.media_player.cache;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

/**
 * 缓存文件名
 */

public class CacheFileNameGenerator implements FileNameGenerator {
    private static final String TAG = "CacheFileNameGenerator";
    private final Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

    @Override
    public String generate(String url) {
        //以完整地址的MD5作为缓存文件名
        return md5FileNameGenerator.generate(url);
    }
}
