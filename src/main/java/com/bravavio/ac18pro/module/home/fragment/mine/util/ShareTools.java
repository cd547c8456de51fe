/*
 * Turns a share request bean into Android share actions: a WeChat channel goes to the WeChat SDK,
 * and otherwise the type picks a plain-text chooser, a poster saved to the gallery, or a poster
 * shared through a FileProvider URI. Poster and thumbnail images arrive as Base64 text, sometimes
 * with a prefix before a comma, and are decoded into Bitmaps. Decoding, JPEG encoding and file
 * writing run on new background threads, while toasts and choosers are posted back with
 * runOnUiThread. Each Bitmap is recycled once its bytes are written.
 */
package com.bravavio.ac18pro.module.home.fragment.mine.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bravavio.ac18pro.module.home.fragment.mine.bean.H5ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareTools {
    /**
     * Used both as a MediaStore relative path segment on API 29+ and as a folder under public
     * Pictures before that, so both save paths land in the same album folder.
     */
    private static final String FOLDER_NAME = "ShareImages";
    public static final String TAG = "ShareTools";

    /**
     * Makes the byte array placed in WXMediaMessage.thumbData.
     */
    public static class WechatThumbUtil {
        /**
         * 30 * 1024 = 30720 bytes, checked against the length of the encoded JPEG.
         */
        private static final int MAX_THUMB_SIZE = 30 * 1024;

        // Lowers the JPEG quality in steps of 10 until the data fits the thumbnail limit.
        public static byte[] compressToThumbData(Bitmap source) {
            if (source == null) return null;

            ByteArrayOutputStream baos =new ByteArrayOutputStream();
            int quality = 90;

            source.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            // Example: if quality 90 gives 50000 bytes, it retries at 80, 70 and so on, stopping
            // at the first result of at most 30720 bytes; at quality 10 the loop ends anyway, so
            // at most nine encodes run and the last result is returned even if it is still larger.
            while (baos.toByteArray().length > MAX_THUMB_SIZE && quality > 10) {
                // Without reset, each new encode would be appended after the previous attempt.
                baos.reset();
                quality -= 10;
                source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            return baos.toByteArray();
        }
    }

    /**
     * Entry point with no return value; a null activity or bean does nothing.
     */
    public static void shareWithSystem(Activity activity, H5ShareBean shareBean) {
        if (activity == null || shareBean == null) return;

        String shareType = shareBean.getType();
        String channel = shareBean.getChannel();

        // Channel is checked before type, so a WeChat channel wins whatever the type is, even a
        // null one.
        if ("wechat".equals(channel)) {
            shareToWechatSession(activity, shareBean);
            return;
        } else if ("wechatTimeline".equals(channel)) {
            shareToWechatTimeline(activity, shareBean);
            return;
        }

        // A null or unrecognised type does nothing; text sharing runs on the calling thread, while
        // both image types start a thread because of Base64 decoding and JPEG encoding.
        if (shareType == null) return;
        switch (shareType) {
            case "activity":
                shareText(activity, shareBean);
                break;
            case "savePosterImage":
                new Thread(() -> saveImage(activity, shareBean)).start();
                break;
            case "sharePosterImage":
                new Thread(() -> shareImage(activity, shareBean)).start();
                break;
        }
    }

    /**
     * Title, description and link are joined with newlines; Java string concatenation prints a
     * null field as "null". Request code 1001 is what the activity's result callback will receive.
     */
    private static void shareText(Activity activity, H5ShareBean shareBean) {
        String title = shareBean.getTitle();
        String desc = shareBean.getDesc();
        String link = shareBean.getLink();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle());
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + link);
        activity.startActivityForResult(
                Intent.createChooser(sendIntent, "分享到"),
                1001
        );
    }

    /**
     * Runs on a background thread: writes the poster to a cache JPEG, then shares it with a
     * content URI whose FileProvider authority is the package name plus ".fileprovider".
     */
    private static void shareImage(Activity activity, H5ShareBean shareBean) {
        try {
            String base64Data = shareBean.getImageData();
            // Keeps only the text after the first comma, e.g. "data:image/png;base64,AAAA" becomes
            // "AAAA".
            if (base64Data.contains(",")) {
                base64Data = base64Data.split(",")[1];
            }
            // Invalid Base64, or null image data failing at contains, throws and reaches the outer
            // catch, which shows a failure toast.
            byte[] imageData = Base64.decode(base64Data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            // Bytes that are not a decodable image return silently, with no toast.
            if (bitmap == null) return;

            // Falls back to internal cache when external storage is unavailable and
            // getExternalCacheDir returns null.
            File cacheDir = activity.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = activity.getCacheDir();
            }
            File imageFile = new File(cacheDir,
                    "share_image_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);

            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append(shareBean.getTitle())
                    .append("\n")
                    .append(shareBean.getDesc())
                    .append("\n")
                    .append(shareBean.getLink());

            // The chooser is started on the UI thread; the URI and text built here are captured by
            // the lambda.
            activity.runOnUiThread(() -> {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, textBuilder.toString());
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle());
                    // Lets the receiving app read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    activity.startActivityForResult(
                            Intent.createChooser(shareIntent, "分享到"),
                            1001
                    );
                } catch (Exception e) {
                }
            });

        } catch (Exception e) {
            showToastSafely(activity, "分享失败");
        }
    }

    public static void shareToWechatSession(Activity activity, H5ShareBean shareBean) {
        shareToWechatInternal(activity, shareBean, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToWechatTimeline(Activity activity, H5ShareBean shareBean) {
        shareToWechatInternal(activity, shareBean, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Calls Toast directly when WeChat is missing, so it must be invoked from a thread with a
     * Looper, such as the UI thread; the message is then built on a new thread.
     */
    private static void shareToWechatInternal(Activity activity, H5ShareBean shareBean, int wxScene) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(activity, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(() -> {
            try {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareBean.getLink();
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = shareBean.getTitle();
                msg.description = shareBean.getDesc();
                String imageDataStr = shareBean.getImageData();
                // A null or empty image skips thumbnail work and the message is sent without
                // thumbData.
                if (!TextUtils.isEmpty(imageDataStr) && imageDataStr.contains(",")) {
                    imageDataStr = imageDataStr.split(",")[1];
                }
                if (!TextUtils.isEmpty(imageDataStr)) {
                    byte[] decodedBytes = Base64.decode(imageDataStr, Base64.DEFAULT);
                    Bitmap thumbBmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                    if (thumbBmp != null) {
                        msg.thumbData = WechatThumbUtil.compressToThumbData(thumbBmp);
                        // Safe to recycle here because thumbData already holds the compressed
                        // bytes.
                        thumbBmp.recycle();
                    }
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // A timestamp serves as the transaction id that pairs the response with this
                // request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = wxScene;
                wxapi.sendReq(req);

            } catch (Exception e) {
                // Any failure while building or sending, such as malformed Base64, shows a toast
                // on the UI thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Runs on a background thread; missing or undecodable data returns silently. API 29+ goes
     * through MediaStore, older versions write the file directly.
     */
    private static void saveImage(Activity activity, H5ShareBean data) {
        try {
            String base64DataWithPrefix = data.getImageData();

            if (base64DataWithPrefix == null || base64DataWithPrefix.isEmpty()) {
                return;
            }

            String base64Data = base64DataWithPrefix.contains(",")
                    ? base64DataWithPrefix.split(",")[1]
                    : base64DataWithPrefix;

            byte[] imageData = Base64.decode(base64Data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            if (bitmap == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageToAlbumAfterQ(activity, bitmap);
            } else {
                saveImageToAlbumBeforeQ(activity, bitmap);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Inserts a row marked IS_PENDING so other apps do not see a partial image, writes the JPEG,
     * then clears the flag to publish it.
     */
    private static void saveImageToAlbumAfterQ(Activity activity, Bitmap bitmap) {
        ContentResolver resolver = activity.getContentResolver();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentValues values = new ContentValues();

        // Takes only the directory name, giving a relative path like "Pictures/ShareImages".
        String relativePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getName()
                + File.separator + FOLDER_NAME;

        String displayName = "IMG_" + System.currentTimeMillis() + ".jpg";
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        long now = System.currentTimeMillis();
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, now);
        values.put(MediaStore.Images.Media.DATE_ADDED, now);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        Uri imageUri = resolver.insert(collection, values);

        // A failed insert recycles the bitmap and returns with no toast.
        if (imageUri == null) {
            if (!bitmap.isRecycled()) bitmap.recycle();
            return;
        }

        try (OutputStream out = resolver.openOutputStream(imageUri)) {
            // A false from compress becomes an IOException, so the catch deletes the row.
            if (out != null && !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Bitmap compress returned false");
            }

            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, values, null, null);

            imageUri.toString();
            showToastSafely(activity, "图片已保存至相册 ShareImages 目录");

        } catch (Exception e) {
            // Removes the pending row so no broken entry stays in the gallery.
            resolver.delete(imageUri, null, null);
        } finally {
            if (!bitmap.isRecycled()) bitmap.recycle();
        }
    }

    /**
     * Before API 29, writes into public Pictures/ShareImages, then asks the media scanner to index
     * the file so it appears in the gallery.
     */
    private static void saveImageToAlbumBeforeQ(Activity activity, Bitmap bitmap) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        File targetDir = new File(picturesDir, FOLDER_NAME);

        // The result of mkdirs is not checked; if the folder is missing, FileOutputStream throws
        // and the catch ends the save with no toast.
        if (!targetDir.exists()) targetDir.mkdirs();

        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(targetDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            MediaScannerConnection.scanFile(activity,
                    new String[]{imageFile.getAbsolutePath()},
                    new String[]{"image/jpeg"},
                    (path, uri) -> {});
            imageFile.getAbsolutePath();
            showToastSafely(activity, "图片已保存至相册");

        } catch (Exception e) {
        } finally {
            if (!bitmap.isRecycled()) bitmap.recycle();
        }
    }

    /**
     * Can be called from any thread; it posts to the UI thread and skips activities that are
     * finishing.
     */
    private static void showToastSafely(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
        }
    }
}
