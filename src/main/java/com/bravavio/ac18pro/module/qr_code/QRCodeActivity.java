/*
 * Runs a camera screen that reads QR codes, either live or from a gallery image, and turns the
 * text into a device id before opening the bind-device screen. startActivity first obtains camera
 * and storage permissions and passes a device type in the intent. onCreate stores it in dataType,
 * which the add-device button later uses to pick a setup screen. Live scans arrive through
 * onScanResultCallback. Album picks go through fromAlbum, onActivityResult and an image compressor
 * before decoding. Both paths end in qrCodeContent, which checks the text and then either shows a
 * toast or calls gotoBindDevice.
 */
package com.bravavio.ac18pro.module.qr_code;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.utils.PermissionUtils;
import cn.bertsir.zbar.utils.QRUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.util.GetPathFromUriUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 二维码扫描页面
 */
public class QRCodeActivity extends CaptureActivity {
    /**
     * Request code that tags the album chooser, so onActivityResult handles only results started
     * by fromAlbum. Its value is 77.
     */
    private static final int REQUEST_IMAGE_GET = 0X4D;
    /**
     * Intent extra key that carries the device type from startActivity to onCreate.
     */
    private static final String typeIntentKey = "typeIntentKey";
    /**
     * Accepted values for startActivity's type argument. The add-device button compares dataType
     * against these two to choose a manual setup screen.
     */
    public static final String DataType_wire_device = "wire_device";
    public static final String DataType_4g_device = "4g_device";
    private String dataType;

    /**
     * Opens the scanner only after both the camera and storage permission groups are granted, and
     * forwards type as the typeIntentKey extra. On denial the context is cast to AppCompatActivity
     * to show the dialog, so a caller passing any other Context gets a ClassCastException there.
     */
    public static void startActivity(Context context, String type) {
        PermissionUtils.permission(context, Manifest.permission_group.CAMERA, Manifest.permission_group.STORAGE)
                .rationale((shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent(context, QRCodeActivity.class);
                        intent.putExtra(typeIntentKey,type);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        TipDialogs
                                .showQuestionDialog((AppCompatActivity) context,
                                        context.getString(R.string.friendly_tips),
                                        context.getString(R.string.need_camera_storage_permission),
                                        context.getString(R.string.go_open),
                                        (dialog, which) -> {
                                            // 应用的包名
                                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // A "package" URI naming this app makes the settings
                                            // screen open this app's own details page, where the
                                            // user can grant the permissions.
                                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                            localIntent.setData(uri);
                                            context.startActivity(localIntent);
                                        },
                                        context.getString(R.string.cancel), (dialog, which) -> {
                                            // Cancelling only closes the dialog and repeats the
                                            // permission message as a toast; the scanner is not
                                            // opened.
                                            dialog.dismiss();
                                            ToastUtil.showShort(context.getString(R.string.need_camera_storage_permission));
                                        });
                    }
                })
                .request();

    }

    /**
     * Sets up decoding after the parent prepares the camera scan, then attaches listeners to the
     * layout's buttons.
     */
    @Override
    public void initCameraScan() {
        super.initCameraScan();

        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // Only QR codes are decoded, and only inside an area covering 0.8 of the preview instead
        // of the full frame. Both offsets are 0, so that area stays centred. Vibration and auto
        // zoom are switched on for the scanner.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        getCameraScan().setVibrate(true).setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));

        findViewById(R.id.mo_scanner_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_add_dev).setOnClickListener(v -> {
            // A type of 4g_device opens network setup by scan or sound, and wire_device opens LAN
            // search. Any other non-null type leaves the button without effect.
            if(dataType.equals(DataType_4g_device)){
                startActivity(new Intent(this,ScanQrAndVoceConfigNetWorkActivity.class));
            }else if(dataType.equals(DataType_wire_device)){
                startActivity(new Intent(this, SearchDeviceByLanActivity.class));
            }
        });
        findViewById(R.id.iv_album).setOnClickListener(v -> {
            fromAlbum();
        });
        findViewById(R.id.iv_flash).setOnClickListener(v -> onClickFlashlight());

    }

    /**
     * Tests the device manufacturer, not the system software, so it is true on any Xiaomi device.
     */
    public boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * Both branches open a chooser limited to images and use REQUEST_IMAGE_GET. Xiaomi devices use
     * ACTION_PICK on the MediaStore image collection; others use the document picker restricted to
     * openable items.
     */
    private void fromAlbum() {
        if (isMIUI()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            //设置数据类型
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results for other request codes skip straight to the parent call
        // below.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_GET) {
            List<String> paths = new ArrayList<>();
            // The picked content URI is turned into a file path, because the compressor is loaded
            // with a list of paths.
            paths.add(GetPathFromUriUtil.getPath(this, data.getData()));
            try {
                // Luban passes files under 100 KB through without compressing them and writes
                // output to the external cache directory. The filter drops empty and .gif paths,
                // the same rule as case 23 in the dispatcher.
                Luban.with(this).load(paths).ignoreBy(100)
                        .setTargetDir(getExternalCacheDir().getAbsolutePath())
                        .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    // A decode failure, like an empty result, goes through
                                    // qrCodeContent and shows the error toast there.
                                    String result = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                                    qrCodeContent(result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    qrCodeContent("");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure is treated like an unreadable code, so the
                                // user sees the same error toast.
                                qrCodeContent("");
                            }
                        })
                        .launch();
            } catch (Exception e) {
                // Reached when setting up or launching the compression throws, for example when
                // getExternalCacheDir returns null and getAbsolutePath fails. It shows the same
                // error text.
                e.printStackTrace();
                ToastUtil.showShort(getString(R.string.qr_code_error));
            }
        }
        // Always forwarded, whether or not this activity handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared end point for camera and album results. Empty input, which includes every decode or
     * compression failure, only shows an error toast.
     */
    private void qrCodeContent(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showShort(getString(R.string.qr_code_error));
        } else {
            // Only the text after the last marker is kept: in "a/index.html?bing=XYZ@001" the
            // marker starts at 2, so the first 18 characters are removed, leaving "XYZ@001". Text
            // without the marker is used as it is.
            if (result.lastIndexOf("index.html?bing=") >= 0) {
                StringBuilder desn = new StringBuilder(result);
                int start = result.lastIndexOf("index.html?bing=");
                desn.replace(0, start + "index.html?bing=".length(), "");
                result = desn.toString();
            }
            // This check runs after stripping, so the text that survives it must contain "@001".
            // "XYZ" gets the device-not-exist toast and opens nothing.
            if (!result.contains("@001")) {
                ToastUtil.showShort(getString(R.string.err_device_not_exist));
                return;
            }
            gotoBindDevice(result);
        }
    }

    private void gotoBindDevice(String result) {
        // Passes the whole accepted text and a fixed 0 to the bind screen.
        BindDeviceActivity.startActivity(this, result, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate. dataType is read afterwards
        // and is null when the launching intent lacks the extra.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        dataType = getIntent().getStringExtra(typeIntentKey);
    }

    /**
     * The layout must contain mo_scanner_back, tv_add_dev, iv_album and iv_flash, because
     * initCameraScan looks up each one and attaches a listener.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Live scan text goes through the same checks as album images, and the parent's return
        // value is passed back unchanged.
        qrCodeContent(result.getText());
        return super.onScanResultCallback(result);
    }
}
