package com.elnora.media_player.cache;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.util.List;

/**
 * 缓存文件名
 */

public class CacheFileNameGenerator implements FileNameGenerator {
    private static final String TAG = "CacheFileNameGenerator";

    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        //取文件路径最后一个参数作为缓存文件名
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            return pathSegments.get(pathSegments.size() - 1);
        } else {
            return url;
        }
    }
}
