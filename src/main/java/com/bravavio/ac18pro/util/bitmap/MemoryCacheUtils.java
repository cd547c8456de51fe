/*
 * Holds one static LruCache of Bitmaps keyed by string and measured in kilobytes; initCache
 * creates it, and the add, get and put-count methods dereference it without a null check, so
 * initCache must run first.
 */
package com.bravavio.ac18pro.util.bitmap;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCacheUtils {
	private static LruCache<String, Bitmap> mMemoryCache;
    /**
     * Read once at class load; totalMemory is the heap currently allocated, not the maximum, e.g.
     * 64 MB gives 65536 KB / 5 = 13107 KB of cache.
     */
    private static int mTotalSize =  (int)Runtime.getRuntime().totalMemory();

	public static LruCache<String, Bitmap> initCache() {
		// 按总内存的1/5分配缓存，单位KB
		int memoryCache = mTotalSize / 1024 / 5;
		mMemoryCache = new LruCache<String, Bitmap>(memoryCache) {
			@Override
			// 重写此方法来衡量每张图片的大小，默认返回图片数量。
			protected int sizeOf(String key, Bitmap value) {
                // Sizes are in KB to match the budget unit, so a bitmap under 1 KB counts as 0.
                return value.getByteCount() / 1024;
			}
		};
		return mMemoryCache;
	}

	/**
	 * 内存缓存添加
	 * 
	 * @param key
	 *            缓存键
	 * @param value
	 *            要缓存的图片
	 */
    public synchronized static void addBitmapToMemoryCache(String key, Bitmap value) {
		// An existing key is never replaced, so adding a new bitmap for a cached id keeps the old
		// one.
		if (getBitmapFromMemCache(key) == null && key!=null && value!=null) {
			mMemoryCache.put(key, value);
		}

	}

	/**
	 * 根据key来获取内存中的图片
	 *
	 * @param key
	 *            缓存键
	 * @return
	 */
	public synchronized static Bitmap getBitmapFromMemCache(String key) {
	    if (key != null) {
            return mMemoryCache.get(key);
        }
		return null;
	}

	/**
	 * 清空内存缓存
	 */
	public static void clearCache() {
		if (mMemoryCache != null) {
			if (mMemoryCache.size() > 0) {
				mMemoryCache.evictAll();
			}
		}
	}

	public static int getPutCount(){
	    return mMemoryCache.putCount();
    }
}
