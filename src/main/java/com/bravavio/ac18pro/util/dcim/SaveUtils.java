/*
 * Copies pictures and videos into the shared photo album under DCIM/COMPANY_NAME so gallery apps
 * list them. Each album save branches on API level. Below 29 it writes the file straight into the
 * public DCIM folder and asks MediaScannerConnection to index it. From 29 on it inserts a
 * MediaStore row, streams the data into that row's Uri and then sets IS_PENDING to 0 so the item
 * becomes visible. Image entry points decode a file or take a Bitmap and go through
 * saveBitmapToAlbum, while video entry points copy the file bytes. saveBitmap2Album runs the
 * picture save on a new thread and posts the outcome to an OnSaveFinished through a Handler.
 */
package com.bravavio.ac18pro.util.dcim;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.bravavio.ac18pro.R;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Objects;

public class SaveUtils {
    private static final String COMPANY_NAME = "weitdy";
    private static final String TAG = "SaveUtils";


    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void copyFileAfterQ(Context context, ContentResolver contentResolver, File file, Uri uri) throws IOException {
        // The copy runs only when both the device and the app's target SDK are 29 or higher;
        // otherwise the method returns without writing anything. try-with-resources closes the
        // output stream even if the copy throws.
        if (Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= 29) {
            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                Files.copy(file.toPath(), outputStream);
            }
        }
    }
    
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static ContentValues getImageContentValues(Context context, String path) {
        ContentValues contentValues = new ContentValues();
        File file = new File(path);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // RELATIVE_PATH is the DCIM folder name plus COMPANY_NAME, so MediaStore files the picture
        // under DCIM/<COMPANY_NAME>. Only the last segment of path is used, as DISPLAY_NAME.
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getName() + File.separator + COMPANY_NAME);
        // A pending row is hidden from other apps until IS_PENDING is set back to 0 after the
        // write.
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        return contentValues;
    }
    
    public static ContentValues getVideoContentValues(Context context, File file, long timestamp) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH exists only from API 29. Below that, the row carries no target folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //在android 10中MediaStore.Video.Media.DATA字段已经不用,MediaStore.Video.Media.RELATIVE_PATH字段代替，默认是Movies文件夹
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getName() + File.separator + COMPANY_NAME);
        }
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp);
        // SIZE is read from the source file; File.length() gives 0 when the file does not exist.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
    
    /**
     * 把Bitmap 保存到本地的相册
     */
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap, String filePath) {
        // A null bitmap, which is what BitmapFactory.decodeFile gives for an unreadable file, ends
        // here with false.
        if (bitmap == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 29) {
            return saveBitmapToAlbumBeforeQ(context, bitmap, filePath);
        } else {
            return saveBitmapToAlbumAfterQ(context, bitmap, filePath);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveBitmapToAlbumAfterQ(Context context, Bitmap bitmap, String path) {
        Uri insertUri = null;
        Uri external;
        // Uses the external images collection while external storage is mounted, else the internal
        // one.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            external = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        OutputStream outputStream = null;
        ContentValues contentValues = getImageContentValues(context, path);
        // If insert returns null, the method returns false without writing.
        insertUri = context.getContentResolver().insert(external, contentValues);
        try {
            if (insertUri != null) {
                outputStream = context.getContentResolver().openOutputStream(insertUri);
                // This path writes at quality 100. A false result from compress is turned into an
                // exception so that the catch block removes the row.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Bitmap compress returned false");
                }
                // The values are cleared so that the update changes only IS_PENDING.
                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                context.getContentResolver().update(insertUri, contentValues, null, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Deleting the inserted row on failure leaves no half-written, pending entry behind.
            if (insertUri != null) {
                context.getContentResolver().delete(insertUri, null, null);
            }
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes to the public DCIM/<COMPANY_NAME> folder using only the file name part of path, at
     * quality 50.
     */
    private static boolean saveBitmapToAlbumBeforeQ(Context context, Bitmap bmp, String path) {
        // 首先保存图片
        File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                File.separator + COMPANY_NAME);
        File appDir = new File(filePath, new File(path).getName());
        OutputStream fos = null;
        boolean result = false;
        try {
            // Creates the parent folders and an empty file when the target is missing.
            if (!appDir.exists()) {
                appDir.getParentFile().mkdirs();
                appDir.createNewFile();
            }
            fos = new BufferedOutputStream(new FileOutputStream(appDir));
            result = bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            // The bitmap is recycled on this path only, so a caller below API 29 must not draw it
            // afterwards.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // the scan result is not used
        MediaScannerConnection.scanFile(context, new String[]{appDir.getAbsolutePath()}, new String[]{"image/*"},
                (path1, uri) -> Objects.toString(uri));
        // Returns the compress outcome, or false when an IOException was caught.
        return result;
    }
    
    
    /**
     * 保存Bitmap到指定的文件路径
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, int quality, String filePath) {
        // 指定我们想要存储文件的地址
        File file = new File(filePath);
        
        // 尝试创建文件到指定的地址
        try {
            // 使用try-with-resources来自动关闭FileOutputStream
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // 将bitmap压缩为JPEG并将结果输出到FileOutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                
                return true;
            }
        } catch (IOException e) {
            // 打印堆栈跟踪，以便可以知道异常发生的位置
            e.printStackTrace();
            // The parent folder is not created here; a missing directory makes FileOutputStream
            // throw FileNotFoundException, an IOException, so the result is false.
            return false;
        }
    }
    
    public static boolean saveImgFileToAlbum(Context context, String path) {
        try {
            // path serves both as the source to decode and as the source of the album file name.
            return saveBitmapToAlbum(context, BitmapFactory.decodeFile(path), path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveVideoToAlbum(Context context, String path) {
        if (Build.VERSION.SDK_INT < 29) {
            return saveVideoToAlbumBeforeQ(context, path);
        } else {
            return saveVideoToAlbumAfterQ(context, path);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveVideoToAlbumAfterQ(Context context, String path) {
        try{
            ContentResolver resolver = context.getContentResolver();
            File file = new File(path);
            
            // One timestamp fills all three date columns.
            ContentValues contentValues = getVideoContentValues(context, file, System.currentTimeMillis());
            
            Uri insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            
            copyFileAfterQ(context, resolver, file, insertUri);
            
            contentValues.clear();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            // Sets IS_PENDING to 0 on the inserted row so galleries show the video.
            context.getContentResolver().update(insertUri, contentValues, null, null);
            //发送广播，通知刷新图库的显示
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    
    private static boolean saveVideoToAlbumBeforeQ(Context context, String path) {
        File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                File.separator + COMPANY_NAME);
        File videoFile = new File(path);
        // The copy keeps the source file name inside DCIM/weitdy, creating that directory if
        // it does not exist yet.
        File file = new File(filePath, videoFile.getName());
        // Creates DCIM/<COMPANY_NAME> before the output stream opens, since FileOutputStream does
        // not create folders.
        filePath.mkdirs();
        FileInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new FileInputStream(videoFile);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KiB chunks. read returns -1 at end of file, which stops the loop.
            while ((len = bis.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            //通知相册更新,更新媒体库
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/*"},
                    (path1, uri) -> Objects.toString(uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedOutputStream flushes its last buffered bytes, so the copy is
            // complete only after this runs, even though true was already chosen.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /** Result of saveBitmap2Album, delivered through the caller's handler. */
    public interface OnSaveFinished {
        void onSucceed(String path);

        void onFailed();
    }

    /**
     * Saves the bitmap into the album as DCIM/weitdy/name on a worker thread, then reports on the
     * given handler with the album path of the file.
     */
    public static void saveBitmap2Album(Handler handler, Context context, Bitmap bitmap, String name, OnSaveFinished onSaveFinished) {
        // The worker thread keeps only the application context.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            // name is passed as the file path, and only its last segment becomes the album file
            // name.
            boolean ok = saveBitmapToAlbum(appContext, bitmap, name);
            // The reported path is built from name, not read back from MediaStore: name "a.jpg"
            // gives <DCIM>/<COMPANY_NAME>/a.jpg.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator + COMPANY_NAME + File.separator + name;
            // The listener runs on the handler's thread, not on the worker.
            handler.post(() -> {
                if (ok) {
                    onSaveFinished.onSucceed(path);
                } else {
                    onSaveFinished.onFailed();
                }
            });
        }).start();
    }

    public static void showSaveSuccessTips(String path) {
        ToastUtil.showShort(AppUtils.getApp().getString(R.string.save_album_succ));
    }

    /** Copies the picture file at path into the album under the given name. */
    public static boolean saveImageToAlbumByApp(Context context, String path, String name) {
        // name supplies the album file name; a file that cannot be decoded gives null and so
        // false.
        return saveBitmapToAlbum(context, BitmapFactory.decodeFile(path), name);
    }
}
