// Stand-in for WeChatQRCode's WeChatCameraScanActivity (com.king.wechat.qrcode; no registry serves
// it): the camera scan page of mlkit-camera-core, analysing frames with WeChatScanningAnalyzer.
package com.king.wechat.qrcode.scanning;

import com.king.mlkit.vision.camera.BaseCameraScanActivity;
import com.king.mlkit.vision.camera.analyze.Analyzer;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

import java.util.List;

public abstract class WeChatCameraScanActivity extends BaseCameraScanActivity<List<String>> {

    @Override
    public Analyzer<List<String>> createAnalyzer() {
        return new WeChatScanningAnalyzer();
    }
}
