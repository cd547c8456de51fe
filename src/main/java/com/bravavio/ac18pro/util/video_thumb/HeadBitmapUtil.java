/*
 * Checks whether a path names an existing file that BitmapFactory can fully decode, and returns
 * false for an empty path, a missing file or content that does not decode.
 */
package com.bravavio.ac18pro.util.video_thumb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.sdk.android.tbrest.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class HeadBitmapUtil {

    public static boolean isBitmapOk(String bmpPath) {

        if (TextUtils.isEmpty(bmpPath))
            return false;

        if (!new File(bmpPath).exists())
            return false;

        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(bmpPath);
            // The full image is decoded only as a test and is recycled in the finally block.
            // Recycling leaves the reference non-null, so a successful decode still yields true
            // below.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            LogUtil.e("HeadBitmapUtil", e);
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LogUtil.e("HeadBitmapUtil", e);
                }
            }
        }

        if (bitmap != null) {
            return true;
        } else {
            return false;
        }
    }

}
