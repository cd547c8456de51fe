// Stand-in for WeChatQRCode's WeChatQRCodeDetector (com.king.wechat.qrcode; no registry serves it,
// and its detector is native OpenCV): finds and reads the QR codes in a picture with zxing.
package com.king.wechat.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class WeChatQRCodeDetector {
    private WeChatQRCodeDetector() {
    }

    /** The library loads its detection models here; zxing needs none. */
    public static void init(Context context) {
    }

    public static List<String> detectAndDecode(Bitmap bitmap) {
        return detectAndDecode(bitmap, null);
    }

    /** The texts of the codes found (empty when none); points, if given, gets each code's corners. */
    public static List<String> detectAndDecode(Bitmap bitmap, List<Mat> points) {
        List<String> texts = new ArrayList<>();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        Result[] results;
        try {
            Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            results = new QRCodeMultiReader().decodeMultiple(binary, hints);
        } catch (NotFoundException e) {
            return texts;
        }
        for (Result result : results) {
            texts.add(result.getText());
            if (points == null || result.getResultPoints() == null) continue;
            ResultPoint[] corners = result.getResultPoints();
            float[] data = new float[corners.length * 2];
            for (int i = 0; i < corners.length; i++) {
                data[2 * i] = corners[i].getX();
                data[2 * i + 1] = corners[i].getY();
            }
            points.add(new Mat(data));
        }
        return texts;
    }
}
