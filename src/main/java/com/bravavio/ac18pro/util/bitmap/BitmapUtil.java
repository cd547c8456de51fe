/*
 * Sizes, decodes and combines Android bitmaps. The two calculateInSampleSizeByOptions overloads
 * read only an image's bounds, from a resource or a file. They turn the bounds into a downscale
 * factor, which decodeBitmapById and decodeBitmapByFilePath pass to BitmapFactory to decode
 * smaller bitmaps. The merge methods return a new ARGB_8888 bitmap. mergeBitmap stretches the
 * second image over a copy of the first. mergeBitmap_LR and mergeBitmap_TB scale one image
 * proportionally, then place the two side by side or stacked. Each merge returns null when either
 * input is null or recycled.
 */
package com.bravavio.ac18pro.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.framework.common_lib.util.AppUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

/**
 * 提供 图片 处理工具类
 */
public class BitmapUtil {
    /** 日志tag */
    public static final String TAG = "BitmapUtil";

    /**
     * 根据目标宽高，计算合适的采样率（计算结果是原始图片的的缩放比例，
     * 原图不大于目标宽高时按 1 返回）
     *
     * 通过options 获取bitmap的资源大小 来计算缩放比因子
     *
     * @param res 目标值 资源
     * @param reqWidth  目标value宽度
     * @param reqHeight  目标value高度
     * @return 对应的缩放比因子
     */

    public static int calculateInSampleSizeByOptions(int res, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取图片宽高
        options.inJustDecodeBounds = true;
        // Bounds come from the application's Resources, not those passed to decodeBitmapById, and
        // no pixels are allocated.
        BitmapFactory.decodeResource(AppUtils.getApp().getResources(), res, options);

        final int srcHeight = options.outHeight;
        final int srcWidth = options.outWidth;

        // 计算缩放因子 inSampleSize
        int inSampleSize = 1;

        // Example: a 4000x3000 source with a 1000x1000 target gives 4000/1000=4 and 3000/1000=3,
        // so 4. Integer division means a source of 1500x500 for the same target gives max(1,0)=1.
        // Both targets must be positive, since each is a divisor.
        if (srcHeight > reqHeight || srcWidth > reqWidth) {
            final int halfHeight = srcHeight / reqHeight;
            final int halfWidth = srcWidth / reqWidth;
            // 取宽高缩放比中较大的一个
            inSampleSize = Math.max(halfHeight, halfWidth);
        }
        // 还原原有的信息 防止失效
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a factor that is not a power of two down to one, so 3 decodes at
        // half size.
        return inSampleSize;
    }

    public static int calculateInSampleSizeByOptions(String pathName, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读取图片宽高
        options.inJustDecodeBounds = true;
        // Same calculation as the resource overload; if the file cannot be decoded, the out sizes
        // stay negative and the factor stays 1.
        BitmapFactory.decodeFile(pathName, options);

        final int srcHeight = options.outHeight;
        final int srcWidth = options.outWidth;

        // 计算缩放因子 inSampleSize
        int inSampleSize = 1;

        if (srcHeight > reqHeight || srcWidth > reqWidth) {
            final int halfHeight = srcHeight / reqHeight;
            final int halfWidth = srcWidth / reqWidth;
            // 取宽高缩放比中较大的一个
            inSampleSize = Math.max(halfHeight, halfWidth);
        }
        // 还原原有的信息 防止失效
        options.inJustDecodeBounds = false;
        return inSampleSize;
    }

    /**
     *  根据指定的图像路径和目标大小，按计算出的采样率解码图片
     *
     * @param filePath 图片路径
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 解码出的Bitmap，失败时为null
     */
    public static Bitmap decodeBitmapByFilePath(@NonNull String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSizeByOptions(filePath, reqWidth, reqHeight);
        // 按采样率解码图片
        Bitmap bitmap = null;
        // try-with-resources closes the stream once decoding is done; a missing or unreadable file
        // only prints its trace and leaves the result null.
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            bitmap = BitmapFactory.decodeFileDescriptor(
                    inputStream.getFD(), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
           e.printStackTrace();
        }
        return bitmap;
    }

    // 其中的reqWidth和reqHeight会根据我们屏幕近视或者控件大小而改变
    public static Bitmap decodeBitmapById(@NonNull Resources res, int resId, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds are measured with the resource overload above, then the same id is decoded with
        // that factor.
        options.inSampleSize = calculateInSampleSizeByOptions(resId, width, height);
        Bitmap btm;
        // 最重要的方法，decodeResource
        btm = BitmapFactory.decodeResource(res, resId, options);
        return btm;
    }
    /**
     * 合并两张bitmap为一张  待合并的图片属于不同大小的
     *
     * @param btm1 背景图
     * @param btm2 待打印 图
     * @return 根据目标属性合并后的文件
     */
    public static Bitmap mergeBitmap(Bitmap btm1, Bitmap btm2) {
        // Null or recycled inputs cannot be drawn, so nothing is produced and the caller gets
        // null.
        if (btm1 == null || btm1.isRecycled() || btm2 == null || btm2.isRecycled()) {
            Objects.toString(btm1);
            Objects.toString(btm2);
            return null;
        }
        // 创建新的位图
        Bitmap bg = btm1.copy(Bitmap.Config.ARGB_8888, true);
        // 将位图作为画布
        Canvas canvas = new Canvas(bg);
        // 存储新生成的位图
        final Rect top_rect = new Rect(0, 0, btm1.getWidth(), btm1.getHeight());
        // The whole of btm2 is scaled into btm1's full bounds, so a 100x100 btm2 on a 400x200
        // background is stretched to 400x200 and covers it.
        canvas.drawBitmap(btm2, new Rect(0, 0, btm2.getWidth(), btm2.getHeight()), top_rect, null);
        return bg;
    }

    /**
     * description: 合并两张Bitmap（左右拼接）
     *
     * @param btm1:   左边图
     * @param btm2:   右边图
     * @param isAlign 是否对齐（如果两张图片高度不一，是否等比缩放）
     * @return Bitmap 拼接好的图片
     */
    public static Bitmap mergeBitmap_LR(Bitmap btm1, Bitmap btm2, boolean isAlign) {
        if (btm1 == null || btm1.isRecycled() || btm2 == null || btm2.isRecycled()) {
            Objects.toString(btm1);
            Objects.toString(btm2);
            return null;
        }
        // 对齐的高度
        int alignHeight;
        // 设置对齐的高度
        if (isAlign) {
            // 向上对齐
            alignHeight = btm1.getHeight() > btm2.getHeight() ? btm1.getHeight() : btm2.getHeight();
        } else {
            // 向下对齐
            alignHeight = btm1.getHeight() < btm2.getHeight() ? btm1.getHeight() : btm2.getHeight();
        }
        // 比例缩放 如果高度不对齐的话 则相应的缩放
        if (btm1.getHeight() != alignHeight) {
            // Only one image can differ from alignHeight, since alignHeight is one of the two
            // heights, so an else-if is enough. Example: btm1 200x100, btm2 300x50, isAlign true:
            // alignHeight 100, btm2 becomes (int)(300/50*100)=600 wide, giving an 800x100 result.
            btm1 = Bitmap.createScaledBitmap(btm1, (int) (btm1.getWidth() * 1.0f / btm1.getHeight() * alignHeight),
                    alignHeight, false);
        } else if (btm2.getHeight() != alignHeight) {
            btm2 = Bitmap.createScaledBitmap(btm2, (int) (btm2.getWidth() * 1.0f / btm2.getHeight() * alignHeight),
                    alignHeight, false);
        }
        // 计算总宽度
        int width = btm1.getWidth() + btm2.getWidth();
        // 开始拼接
        Bitmap newBitmap = Bitmap.createBitmap(width, alignHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        final Rect btm1_rect = new Rect(0, 0, btm1.getWidth(), btm1.getHeight());
        final Rect btm2_src_rect = new Rect(0, 0, btm2.getWidth(), btm2.getHeight());
        // btm2 starts where btm1 ends on the x axis and fills the rest of the width at full
        // height.
        final Rect btm2_dst_rect = new Rect(btm1.getWidth(), 0, width, alignHeight);
        canvas.drawBitmap(btm1, btm1_rect, btm1_rect, null);
        canvas.drawBitmap(btm2, btm2_src_rect, btm2_dst_rect , null);
        return newBitmap;
    }

    /**
     * description: 合并两张Bitmap（上下拼接）
     *
     * @param btm1:   上边图
     * @param btm2:   下边图
     * @param isAlign 是否对齐（如果两张图片宽不一，是否等比缩放）
     * @return Bitmap 拼接好的图片
     */
    public static Bitmap mergeBitmap_TB(Bitmap btm1, Bitmap btm2, boolean isAlign) {
        if (btm1 == null || btm1.isRecycled() || btm2 == null || btm2.isRecycled()) {
            Objects.toString(btm1);
            Objects.toString(btm2);
            return null;
        }
        // 对齐的宽度
        int alignWidth;
        // 设置对齐的宽度
        if (isAlign) {
            // 向上对齐
            alignWidth = btm1.getWidth() > btm2.getWidth() ? btm1.getWidth() : btm2.getWidth();
        } else {
            // 向下对齐
            alignWidth = btm1.getWidth() < btm2.getWidth() ? btm1.getWidth() : btm2.getWidth();
        }
        // 比例缩放 如果宽度不对齐的话 则相应的缩放
        if (btm1.getWidth() != alignWidth) {
            // The mirror of the side-by-side case, on width. Example: btm1 100x200, btm2 50x300,
            // isAlign false: alignWidth 50, btm1 becomes 50x(int)(200/100*50)=100, giving a 50x400
            // result.
            btm1 = Bitmap.createScaledBitmap(btm1, alignWidth,
                    (int) (btm1.getHeight() * 1.0f / btm1.getWidth() * alignWidth),
                    false);
        } else if (btm2.getWidth() != alignWidth) {
            btm2 = Bitmap.createScaledBitmap(btm2, alignWidth,
                    (int) (btm2.getHeight() * 1.0f / btm2.getWidth() * alignWidth),
                    false);
        }
        // 计算总高度
        int height = btm1.getHeight() + btm2.getHeight();
        // 开始拼接
        Bitmap newBitmap = Bitmap.createBitmap(alignWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        final Rect btm1_rect = new Rect(0, 0, btm1.getWidth(), btm1.getHeight());
        final Rect btm2_src_rect = new Rect(0, 0, btm2.getWidth(), btm2.getHeight());
        // btm2 is placed under btm1, starting at btm1's height.
        final Rect btm2_dst_rect = new Rect(0, btm1.getHeight(), alignWidth, height);
        canvas.drawBitmap(btm1, btm1_rect, btm1_rect, null);
        canvas.drawBitmap(btm2, btm2_src_rect, btm2_dst_rect, null);
        return newBitmap;
    }
}
