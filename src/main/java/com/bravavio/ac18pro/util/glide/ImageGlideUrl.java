/*
 * Wraps a Glide URL with a caller-supplied cache key, so URLs that differ only after '?' share one
 * cache entry when the key comes from extractImageId.
 */
package com.bravavio.ac18pro.util.glide;

import com.bumptech.glide.load.model.GlideUrl;

public class ImageGlideUrl extends GlideUrl {

    private final String cacheKey;

    public ImageGlideUrl(String url, String cacheKey) {
        super(url);
        this.cacheKey = cacheKey;
    }

    /**
     * Glide keys its caches by this value rather than the full URL.
     */
    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    public static String extractImageId(String url) {
        // 提取图片的唯一标识部分
        int endIndex = url.indexOf("?");
        // Without a '?' in url the whole url is returned.
        return endIndex < 0 ? url : url.substring(0, endIndex);
    }
}
