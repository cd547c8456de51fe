/*
 * Loads, caches and saves thumbnail images for each device. A device's key is its IoT id, with "_"
 * and the channel number added for NVRs on the DEV_TYPE_LANG_TAO platform. The same key names the
 * MemoryCacheUtils entry and, prefixed with PRE_WORDS, the file path persisted through CacheUtils.
 * Reads try memory first, then decode the persisted file. saveThumb compresses an image in the
 * background, then stores its path, which evicts the stale memory entry and posts a list-refresh
 * event.
 */
package com.bravavio.ac18pro.util.video_thumb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VideoThumbCache {

    private static final String PRE_WORDS = "pre_word";

    public static final String DEFAULT_LIVE_THUMB_TYPE = "DEFAULT_LIVE_THUMB_TYPE";

    public static final String TAG = VideoThumbCache.class.getSimpleName();

    /**
     * createBitmap rejects non-positive sizes, so the drawable must report a positive intrinsic
     * width and height.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static Drawable getBitmapByViewSize(View view, File file) {
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        // Before the view has been measured both sizes are zero, so no drawable is built until
        // after layout.
        if (width <= 0 || height <= 0) {
            return null;
        } else {
            if (AppUtils.isDebug()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    int count = bitmap.getByteCount();
                }
            }
            return getDrawableByViewSize(width, height, file);
        }
    }

    public static Bitmap getDefaultDrawableFromMemCache(String deviceIotId) {
        Bitmap bitmap = null;
        // Only the DEFAULT_LIVE_THUMB_TYPE constant itself, compared by reference, takes this
        // path, and any other id returns null. The placeholder is rendered once and then served
        // from memory.
        if (deviceIotId == DEFAULT_LIVE_THUMB_TYPE) {
            bitmap = MemoryCacheUtils.getBitmapFromMemCache(deviceIotId);
            if (bitmap != null) {
                return bitmap;
            } else {
                Drawable defaultDrawable = AApplication.getInstance().getResources().getDrawable(R.drawable.empty_list);
                bitmap = drawableToBitmap(defaultDrawable);
                if (bitmap != null) {
                    MemoryCacheUtils.addBitmapToMemoryCache(deviceIotId, bitmap);
                }
                return bitmap;
            }
        }
        return bitmap;
    }

    public static Drawable getDrawableByViewSize(int width, int height, File file) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), newOpts);
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int wRatio, hRatio, be = 1;
        // Picks a power-of-two sample size, doubling it while half the sampled height and half the
        // sampled width both still exceed the view. For a 1920x1080 image in a 200x100 view the
        // halves go 960x540, 480x270, 240x135, then 120x67. Since 67 is not above 100, be stays 8
        // and the decode is 240x135.
        if (h > height || w > width) {
            hRatio = h / 2 / be;
            wRatio = w / 2 / be;
            while (hRatio > height && wRatio > width) {
                be *= 2;
                hRatio = h / 2 / be;
                wRatio = w / 2 / be;
            }
        }
        newOpts.inSampleSize = be;

        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为false
        newOpts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), newOpts);

        // 按视图尺寸缩放
        if (be != 1 && bitmap != null) {
            Bitmap compressBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            if (bitmap != compressBitmap) {
                bitmap.recycle();
            }
            bitmap = compressBitmap;
        }
        if (bitmap == null) {
            return null;
        }
        bitmap.getByteCount();

        return new BitmapDrawable(AppUtils.getApp().getResources(), bitmap);
    }

    public static Bitmap getDrawableFromMemCache(CommonDevice device) {
        if (TextUtils.isEmpty(device.getIotId())) {
            return null;
        }

        String keyId = device.getIotId();
        // This key rule is repeated in getPicPathByIotId and setPicPathByIotId and must stay
        // identical, or the memory entry, the persisted path and eviction would use different
        // keys. For example, id abc on channel 3 becomes abc_3.
        if (device.isNVR() && device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            keyId += "_" + device.getChannelNumber();
        }
        Bitmap bitmap = MemoryCacheUtils.getBitmapFromMemCache(keyId);

        if (bitmap != null) {
            return bitmap;
        }

        // On a miss the file is decoded twice: once by getThumbFile to check it, and again here to
        // keep the bitmap.
        File thumbFile = getThumbFile(device);

        if (thumbFile != null) {
            bitmap = path2Bitmap(thumbFile);
            if (bitmap != null) {
                MemoryCacheUtils.addBitmapToMemoryCache(keyId, bitmap);
            }
            return bitmap;
        }

        return null;
    }

    public static String getPicPathByIotId(CommonDevice device) {
        String keyId = device.getIotId();
        if (device.isNVR() && device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            keyId += "_" + device.getChannelNumber();
        }
        return CacheUtils.getString(PRE_WORDS + keyId);
    }

    public static File getThumbFile(CommonDevice device) {
        if (device == null) {
            return null;
        }
        String picPath = getPicPathByIotId(device);
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }
        File thumbFile = new File(picPath);
        // If the stored file is gone or no longer decodes, the method returns null, so callers get
        // no thumbnail.
        if (HeadBitmapUtil.isBitmapOk(thumbFile.getAbsolutePath())) {
            return thumbFile;
        }
        return null;
    }

    private static boolean isNotGif(String path) {
        // This is the Luban filter: empty paths and paths ending in .gif, in any letter case, are
        // not compressed.
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    public static Bitmap path2Bitmap(File file) {
        if (file == null) {
            return null;
        }
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public static boolean saveThumb(CommonDevice device, String picPath) {
        // Compression runs asynchronously and writes into the source file's own directory. Images
        // under the ignoreBy threshold of 80 are not compressed.
        Luban.with(AppUtils.getApp()).load(new File(picPath)).setTargetDir(new File(picPath).getParent())
            .ignoreBy(80)
            .filter(path -> isNotGif(path)).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                try {
                    // Only a decodable result is stored. When the output's name differs from the
                    // original's, the original is deleted and the output takes its name, so
                    // picPath then points at the compressed image. If the delete fails, the rename
                    // is skipped and picPath still names the original.
                    if (HeadBitmapUtil.isBitmapOk(file.getAbsolutePath())) {
                        File oldFile = new File(picPath);
                        if (oldFile != null && !oldFile.getName().equals(file.getName())) {//不同则删除
                            boolean delSuccess = FileUtils.delete(picPath);
                            if (delSuccess) {
                                FileUtils.rename(file, oldFile.getName());
                            }
                        }

                        // Storing the path also evicts the cached bitmap, so the refresh event
                        // makes lists reload the new thumbnail from disk.
                        setPicPathByIotId(device, picPath);
                        EventBusManager.devListFreshLiveData.postValue(GlobalVariable.DATA_REFRESH_LOCAL_TYPE_KEY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();

        // Always false: the real outcome arrives later in the listener.
        return false;
    }

    public static boolean setPicPathByIotId(CommonDevice device, String path) {
        String iotId = device.getIotId();
        if (device.isNVR() && device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            iotId += "_" + device.getChannelNumber();
        }

        // Evicting first makes the next getDrawableFromMemCache read the new file. The return
        // value is CacheUtils' result for persisting the path.
        MemoryCacheUtils.removeCache(iotId);
        return CacheUtils.cache(PRE_WORDS + iotId, path);
    }

}
