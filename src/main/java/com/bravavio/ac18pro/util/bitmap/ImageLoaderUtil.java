/*
 * Keeps one thumbnail path per device id in CacheUtils and turns it into a Bitmap or Drawable.
 * Each lookup checks MemoryCacheUtils first, then validates the file with
 * HeadBitmapUtil.isBitmapOk, decodes it and caches the result under the same id. saveThumb
 * compresses a new thumbnail with Luban beside the source, moves it to the source path, records
 * that path and sends a device_config_change_action broadcast. MemoryCacheUtils.initCache must run
 * before any lookup, since the cache field there is null until then.
 */
package com.bravavio.ac18pro.util.bitmap;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.video_thumb.HeadBitmapUtil;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageLoaderUtil {
    public static final String TAG = ImageLoaderUtil.class.getSimpleName();
    /**
     * Prefixed to the iotId to form the CacheUtils key of that device's thumbnail path.
     */
    private static final String PRE_WORDS = "pre_word";
    /**
     * Memory-cache key for the default live thumbnail; it shares the cache with device ids.
     */
    public static final String DEFAULT_LIVE_THUMB_TYPE = "DEFAULT_LIVE_THUMB_TYPE";

    /**
     * 根据iotid ，从缓存中获取缩略图路径
     * @param iotId
     * @return
     */
    public static String getPicPathByIotId(String iotId) {
        return CacheUtils.getString(PRE_WORDS + iotId);
    }

    /**
     * Overwrites the stored path for this device and returns whatever CacheUtils.cache reports.
     */
    public static boolean setPicPathByIotId(String iotId, String path) {
        return  CacheUtils.cache(PRE_WORDS + iotId, path);
    }

    /**
     * 根据iotId获取缩略图文件
     * @param iotId
     * @return
     */
    public static File getThumbFile(String iotId) {
        String picPath = getPicPathByIotId(iotId);
        // No recorded path and a file that fails isBitmapOk both give null, so callers cannot tell
        // the two apart.
        if(TextUtils.isEmpty(picPath)){
            return null;
        }
        File file = new File(picPath);
        if(HeadBitmapUtil.isBitmapOk(file.getAbsolutePath())){
            LogUtils.dTag(TAG, "get thumb:"+file.getAbsolutePath());
            return file;
        }
        return null;
    }

    /**
     * get Thumb Bitmap,从内存缓存中获取或本地文件中获取Bitmap
     * @param iotId
     * @return
     */
    public static Bitmap getBitmapFromMemCache(String iotId) {
        // A null or empty id returns null before the cache is touched.
        if(TextUtils.isEmpty(iotId)){
            return null;
        }
        Bitmap thumb = MemoryCacheUtils.getBitmapFromMemCache(iotId);
        if(thumb != null){
            return thumb;
        }
        File thumbFile = getThumbFile(iotId);
        if(thumbFile != null){
            thumb = path2Bitmap(thumbFile);
            if(thumb != null){
                // Only a successful decode is cached; a null result leaves the cache unchanged, so
                // the next call reads the file again.
                MemoryCacheUtils.addBitmapToMemoryCache(iotId,thumb);
            }
        }
        return thumb;
    }

    /**
     * Same lookup as getBitmapFromMemCache, with the result wrapped in a BitmapDrawable built on
     * the application's resources.
     */
    public static Drawable getDrawableFromMemCache(String iotId) {
        if(TextUtils.isEmpty(iotId)){
            return null;
        }
        Bitmap thumb = MemoryCacheUtils.getBitmapFromMemCache(iotId);
        if(thumb != null){
            LogUtils.dTag(TAG, "====>内存中有："+iotId+",---->"+thumb);
            return new BitmapDrawable(App.getInstance().getResources(),thumb);
        }
        File thumbFile = getThumbFile(iotId);
        if(thumbFile != null){
            thumb = path2Bitmap(thumbFile);
            if(thumb != null) {
                LogUtils.dTag(TAG, "====>内存中没有："+iotId+",缓存---->"+thumb);
                MemoryCacheUtils.addBitmapToMemoryCache(iotId,thumb);
            }
            return new BitmapDrawable(App.getInstance().getResources(),thumb);
        }
        return null;
    }

    public static Drawable getDefaultDrawableFromMemCache(String thumbType) {
        Drawable thumb;
        // Only DEFAULT_LIVE_THUMB_TYPE is handled; any other type returns null.
        if(DEFAULT_LIVE_THUMB_TYPE.equals(thumbType)){
            Bitmap tem = MemoryCacheUtils.getBitmapFromMemCache(thumbType);
            if(tem != null){
                LogUtils.dTag(TAG, "====>内存中有："+thumbType+",---->"+tem);
                return new BitmapDrawable(App.getInstance().getResources(),tem);
            }
            // On a miss, the first caller gets the empty_list resource drawable itself while a
            // rendered bitmap copy goes into the cache, so later callers get a BitmapDrawable of
            // that copy instead.
            thumb = App.getInstance().getResources().getDrawable(R.drawable.empty_list);
            tem = ImageLoaderUtil.drawableToBitmap(thumb);
            if(tem != null){
                LogUtils.dTag(TAG, "====>内存中没有："+thumbType+",缓存---->"+tem);
                MemoryCacheUtils.addBitmapToMemoryCache(thumbType,tem);
            }
            return thumb;
        }
        return null;
    }


    public static Bitmap drawableToBitmap(Drawable drawable){
        // The bitmap takes the drawable's intrinsic size; Bitmap.createBitmap throws
        // IllegalArgumentException if either dimension is zero or negative, as with drawables that
        // report no intrinsic size.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;     // 位图颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);     // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 根据文件解码图片，返回bitmap
     */
    public static Bitmap path2Bitmap(File imagePath) {
        Bitmap bitmap = null;
        if(null == imagePath){
            return null;
        }

        // 获取该图片文件的输入流
        try (FileInputStream fis = new FileInputStream(imagePath)) {
            bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }  catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Returns false in every case, since Luban reports its result through the listener; success
     * shows only as the stored path and the broadcast.
     */
    public static boolean saveThumb(String deviceIIotd, String srcPath) {
        final Application app = AppUtils.getApp();
        // Output goes into the source's directory so the rename below stays in that directory;
        // ignoreBy(80) leaves files under 80 KB uncompressed, and only non-empty, non-GIF paths
        // pass the filter.
        Luban.with(app)
                .load(new File(srcPath))//传入要压缩的图片
                .setTargetDir(new File(srcPath).getParent())
                .ignoreBy(80) //设置忽略压缩阈值
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        try {
                            LogUtils.dTag(TAG, "保存直播缩略图："+file.getAbsolutePath());
                            if (file != null && HeadBitmapUtil.isBitmapOk(file.getAbsolutePath())) {
                                File libFile = new File(srcPath);
                                Intent refreshIntent ;
                                // A result with the source's own name means Luban handed back the
                                // original file; otherwise the source is deleted and the
                                // compressed file takes its name, putting the thumbnail at
                                // srcPath.
                                if(libFile.getName().equals(file.getName())){
                                    LogUtils.dTag(TAG, "没有经历了鲁班压缩...");
                                }else {
                                    LogUtils.dTag(TAG, "经历了鲁班压缩...");
                                    //删除lib 内的图片，并且 重命名
                                    if(FileUtils.delete(srcPath)){
                                        boolean suc = FileUtils.rename(file,libFile.getName());
                                        LogUtils.dTag(TAG, "删除并重命名："+suc+","+srcPath);
                                    }
                                }
                                if(AppUtils.isDebug()) {
                                    LogUtils.dTag(TAG, "鲁班压缩后图片大小：" + new File(srcPath).length() / 1024 + "kb");
                                }
                                // The memory cache is not updated here, and MemoryCacheUtils never
                                // replaces an existing key, so an older bitmap cached for this id
                                // keeps being served until it is evicted or cleared.
                                ImageLoaderUtil.setPicPathByIotId(deviceIIotd, srcPath);
                                refreshIntent = new Intent("device_config_change_action");
                                refreshIntent.putExtra("data_refresh_intent_type_key", 60);
                                app.sendBroadcast(refreshIntent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();//启动压缩
        return false;
    }

}
