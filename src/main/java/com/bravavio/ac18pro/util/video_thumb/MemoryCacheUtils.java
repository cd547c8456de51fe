/*
 * Holds one process-wide LRU cache of bitmaps keyed by string and sized by pixel bytes rather than
 * by entry count. initCache must run before the add, get and put-count methods, because they use
 * the cache without a null check. clearCache and removeCache do nothing until the cache exists.
 */
package com.bravavio.ac18pro.util.video_thumb;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public class MemoryCacheUtils {

    private static int mTotalSize = (int) Runtime.getRuntime().maxMemory();

    private static LruCache<String, Bitmap> mMemoryCache;

    public static synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {

        if (getBitmapFromMemCache(key) == null) {
            if (key != null && bitmap != null) {
                mMemoryCache.put(key, bitmap);
            }
        }
    }

    public static void clearCache() {
        if (mMemoryCache != null && mMemoryCache.size() > 0) {
            mMemoryCache.evictAll();
        }
    }

    public static synchronized Bitmap getBitmapFromMemCache(String key) {
        if (key != null) {
            return mMemoryCache.get(key);
        }
        return null;
    }

    public static int getPutCount() {
        return mMemoryCache.putCount();
    }

    public static LruCache<String, Bitmap> initCache() {

        // The cap is a fifth of the heap limit, in bytes; for example, a maxMemory of 268435456
        // gives a cap of 53687091 bytes. sizeOf reports each bitmap's byte count, so entries are
        // measured in the same unit.
        int cacheSize = mTotalSize / 5;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        return mMemoryCache;
    }

    public static void removeCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (mMemoryCache != null) {
                mMemoryCache.remove(url);
            }
        }
    }
}
