/*
 * Runs each camera frame through the WeChat QR detector and reports the decoded strings to a
 * listener. analyze converts the ImageProxy to a Bitmap and passes it to detectAndDecode, which
 * returns a result only when at least one code was decoded. analyze then calls either onSuccess or
 * onFailure once per frame. When isOutputVertices is true, a list of point Mats is also passed to
 * the detector and carried along in QRCodeAnalyzeResult.
 */
package com.king.wechat.qrcode.scanning.analyze;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.mlkit.vision.camera.util.BitmapUtils;
import com.king.mlkit.vision.camera.util.LogUtils;
import com.king.wechat.qrcode.WeChatQRCodeDetector;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;

public class WeChatScanningAnalyzer implements Analyzer<List<String>> {

    /**
     * Fixed at construction; the no-argument constructor leaves it false, so no point list is
     * passed to the detector.
     */
    private boolean isOutputVertices;

    public WeChatScanningAnalyzer() {
        this(false);
    }

    public WeChatScanningAnalyzer(boolean isOutputVertices) {
        this.isOutputVertices = isOutputVertices;
    }

    @Nullable
    private AnalyzeResult<List<String>> detectAndDecode(final Bitmap cameraBitmap, boolean isOutputVertices) {
        if(isOutputVertices){
            // Created empty here and handed to the detector, which receives it for vertex output.
            List<Mat> points = new ArrayList<>();
            final List<String> result = WeChatQRCodeDetector.detectAndDecode(cameraBitmap,points);
            if (result != null && !result.isEmpty()) {
                return new QRCodeAnalyzeResult<>(cameraBitmap, result,points);
            }
        }else{
            final List<String> result = WeChatQRCodeDetector.detectAndDecode(cameraBitmap);
            if (result !=null && !result.isEmpty()) {
                return new QRCodeAnalyzeResult<>(cameraBitmap,result);
            }
        }
        return null;
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy, @NonNull OnAnalyzeListener<AnalyzeResult<List<String>>> onAnalyzeListener) {
        AnalyzeResult<List<String>> analyzeResult = null;
        try {
            // Conversion or detection errors are only logged. The frame is then reported through
            // onFailure.
            Bitmap bitmap = BitmapUtils.getBitmap(imageProxy);
            analyzeResult = detectAndDecode(bitmap,isOutputVertices);
        } catch (Exception e) {
            // Task failed with an exception
            LogUtils.w(e);
        }
        // A null result, including one left by a caught exception, goes to onFailure; an empty
        // list is also treated as failure.
        if (analyzeResult != null && !analyzeResult.getResult().isEmpty()) {
            onAnalyzeListener.onSuccess(analyzeResult);
        } else {
            onAnalyzeListener.onFailure();
        }
    }

    public static class QRCodeAnalyzeResult<T> extends  AnalyzeResult<T>{

        /**
         * Null when built with the two-argument constructor, that is, when vertices were not
         * requested.
         */
        private List<Mat> points;

        public QRCodeAnalyzeResult(Bitmap bitmap, T result) {
            super(bitmap, result);
        }

        public QRCodeAnalyzeResult(Bitmap bitmap, T result,List<Mat> points) {
            super(bitmap, result);
            this.points = points;
        }

        public List<Mat> getPoints() {
            return points;
        }

        @Deprecated
        public void setPoints(List<Mat> points) {
            this.points = points;
        }
    }

}
