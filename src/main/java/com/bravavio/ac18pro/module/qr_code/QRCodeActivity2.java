/*
 * Camera QR scanning screen built on WeChatCameraScanActivity, reached through the static
 * startActivity helper, which asks for camera permission first and passes a device type extra that
 * onCreate reads into dataType. Live scan results and images picked from the album both end up in
 * qrCodeContent. That method trims a URL prefix, requires the "@001" marker, then opens
 * BindDeviceActivity and finishes. On failure it shows a toast and calls delayEnableQr, because
 * onScanResultCallback switches image analysis off before handling a result. Album images go
 * through the media permission, then fromAlbum, then onActivityResult, then Luban compression,
 * then QRUtils decoding.
 */
package com.bravavio.ac18pro.module.qr_code;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bertsir.zbar.utils.QRUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.util.GetPathFromUriUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QRCodeActivity2 extends WeChatCameraScanActivity {

    /**
     * Local on/off state of the flashlight, flipped by the iv_flash button and sent to
     * enableTorch. It starts false, so the first tap asks for the torch to turn on.
     */
    private boolean torch = false;

    /**
     * Intent extra key that carries the device type from startActivity to onCreate.
     */
    private static final String typeIntentKey = "typeIntentKey";
    /**
     * The two type values that tv_add_dev checks. Any other value, or a missing extra, makes that
     * button do nothing.
     */
    public static final String DataType_wire_device = "wire_device";
    public static final String DataType_4g_device = "4g_device";
    private String dataType;

    public static final String TAG = "QRCodeActivity2";

    /**
     * The context is cast to Activity for the permission mask and to AppCompatActivity for the
     * question dialogs, so callers must pass an AppCompatActivity. The scanner is launched only
     * when the camera permission is fully granted. Every other outcome ends with the mask
     * dismissed and no launch.
     */
    public static void startActivity(Context context, String type) {
        // Explanation mask shown while the system permission prompt is up. Each callback branch
        // below dismisses it.
        Dialog permissionDialog = PermissionMaskUtils.showTips((Activity) context, Permission.CAMERA,context.getResources().getString(R.string.camera_premisson));
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        permissionDialog.dismiss();
                        // When not all requested permissions were granted, the user is offered the
                        // app's permission page instead of the scanner.
                        if (all) {
                            Intent intent = new Intent(context, QRCodeActivity2.class);
                            intent.putExtra(typeIntentKey, type);
                            context.startActivity(intent);
                        } else {
                            TipDialogs.showQuestionDialog((AppCompatActivity) context, context.getString(R.string.permission_remind), context.getString(R.string.permission_need_camera),
                                    context.getString(R.string.go_open), (dialog, which) -> {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        permissionDialog.dismiss();
                                    }, context.getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        permissionDialog.dismiss();
                                        ToastTools.showWarningTips(context, context.getString(R.string.promission_camera), Toast.LENGTH_SHORT);
                                    });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true when the permission was denied permanently. Only then is
                        // the settings dialog shown; an ordinary denial just removes the mask.
                        if (never) {
                            TipDialogs.showQuestionDialog((AppCompatActivity) context, context.getString(R.string.permission_remind), context.getString(R.string.permission_need_camera),
                                    context.getString(R.string.go_open), (dialog, which) -> {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        permissionDialog.dismiss();
                                    }, context.getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        permissionDialog.dismiss();
                                        ToastTools.showWarningTips(context, context.getString(R.string.promission_camera), Toast.LENGTH_SHORT);
                                    });
                        } else {
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                        }

                    }
                });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main thread's looper, where the camera scan object is used.
     */
    Handler handler = new Handler();
    /**
     * Clears any pending re-enable before posting a new one, so repeated failures restart a single
     * 2000 ms timer rather than stacking timers. For example, failures at 0 s and 1 s re-enable
     * analysis at 3 s.
     */
    private void delayEnableQr() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCameraScan().setAnalyzeImage(true);
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending re-enable so the runnable cannot touch the camera scan after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        //初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量

        // The device vibrates when a code is recognised.
        getCameraScan().setVibrate(true);


        findViewById(R.id.mo_scanner_back).setOnClickListener(v -> {
            finish();
        });
        // The add-device shortcut chooses its target screen from the type passed at launch.
        findViewById(R.id.tv_add_dev).setOnClickListener(v -> {
            if(DataType_4g_device.equals(dataType)) {
                startActivity(new Intent(this, ScanQrAndVoceConfigNetWorkActivity.class));
            }else if(DataType_wire_device.equals(dataType)){
                startActivity(new Intent(this, SearchDeviceByLanActivity.class));
            }
        });
        // The album button follows the same mask, request and dismiss pattern as camera access,
        // but for READ_MEDIA_IMAGES. The picker opens only when every requested permission is
        // granted.
        findViewById(R.id.iv_album).setOnClickListener(v -> {

            Dialog permissionDialog = PermissionMaskUtils.showTips(this, Permission.READ_MEDIA_IMAGES, getResources().getString(R.string.media_premisson));
            XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                            if (all) {
                                fromAlbum();
                            } else {
                                TipDialogs.showQuestionDialog(QRCodeActivity2.this, getString(R.string.permission_remind), getString(R.string.permission_need_sd_card),
                                        getString(R.string.go_open), (dialog, which) -> {
                                            // Opens this app's system details page so the user can
                                            // grant the media permission by hand.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            permissionDialog.dismiss();
                                        }, getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();
                                            permissionDialog.dismiss();
                                            ToastTools.showWarningTips(QRCodeActivity2.this, getString(R.string.permission_need_sd_card), Toast.LENGTH_SHORT);
                                        });
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                // 被永久拒绝时提示跳转到应用设置页面
                                TipDialogs.showQuestionDialog(QRCodeActivity2.this, getString(R.string.permission_remind), getString(R.string.permission_need_sd_card),
                                        getString(R.string.go_open), (dialog, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            permissionDialog.dismiss();
                                        }, getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();
                                            permissionDialog.dismiss();
                                            ToastTools.showWarningTips(QRCodeActivity2.this, getString(R.string.permission_need_sd_card), Toast.LENGTH_SHORT);
                                        });
                            } else {
                                if (permissionDialog != null && permissionDialog.isShowing()) {
                                    permissionDialog.dismiss();
                                }
                            }
                        }
                    });
        });
        // The torch request follows the local flag; the actual torch state is not read back.
        findViewById(R.id.iv_flash).setOnClickListener(v -> {
            torch = !torch;
            getCameraScan().enableTorch(torch);
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so the window already has it when the base
        // class builds the scan layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Can be null when the activity is started without the extra, and then the add-device
        // button has no effect.
        dataType = getIntent().getStringExtra(typeIntentKey);
    }

    /**
     * Luban filter: true only for a non-empty path that does not end in ".gif", compared
     * case-insensitively. For example, "a.GIF" gives false and "a.png" gives true.
     */
    private static boolean isNotGifText(String url) {
        return !TextUtils.isEmpty(url) && !url.toLowerCase().endsWith(".gif");
    }

    /**
     * 处理二维码的内容
     */
    private void qrCodeContent(String qrContent) {
        // Empty or null content comes from a failed decode as well as a blank scan. In both cases
        // the user gets a toast and live scanning resumes after the delay.
        if (TextUtils.isEmpty(qrContent)) {
            ToastTools.showWarningTips(QRCodeActivity2.this, getString(R.string.qr_code_error), Toast.LENGTH_SHORT);
            delayEnableQr();
            return;
        }
        String content = qrContent;
        String searchKey = "index.html?bing=";
        int idx = content.lastIndexOf(searchKey);
        if (idx >= 0) {
            StringBuilder sb = new StringBuilder(content);
            sb.replace(0, idx + searchKey.length(), "");
            content = sb.toString();
        }

        // The trimmed content must contain "@001" somewhere. Otherwise it is reported as an
        // unknown device and scanning resumes after the delay.
        if (!content.contains("@001")) {
            ToastTools.showWarningTips(QRCodeActivity2.this, getString(R.string.err_device_not_exist), Toast.LENGTH_SHORT);
            delayEnableQr();
            return;
        }

        gotoBindDevice(content);
    }

    private void gotoBindDevice(String content) {
        // Passes the trimmed content with 0, then finishes so that Back does not return to the
        // scanner.
        BindDeviceActivity.startActivity(this,content,0);
        finish();
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<List<String>> result) {
        // Analysis is switched off before the content is checked, so no further results arrive
        // until delayEnableQr turns it back on or the screen closes. Only the first decoded string
        // in the list is used.
        getCameraScan().setAnalyzeImage(false);
        qrCodeContent(result.getResult().get(0));
    }

    /**
     * 跳转到相册
     */
    final void fromAlbum() {
        // Xiaomi devices get an ACTION_PICK on the MediaStore images collection. All others get
        // the document picker limited to openable images. Both go through a chooser and return
        // with REQUEST_IMAGE_GET.
        if (isMIUI()) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
        }
    }

    /**
     * The check uses only Build.MANUFACTURER, compared case-insensitively with "xiaomi".
     */
    public boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * Request code shared by both picker intents in fromAlbum and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_GET = 77;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the image picker is handled here. A cancelled pick skips
        // to super and leaves the scanner state unchanged.
        if (resultCode == RESULT_OK && REQUEST_IMAGE_GET == requestCode) {
            // 用户从图库选择图片后返回所选图片的Uri，转换为文件路径
            String picturePath = GetPathFromUriUtil.getPath(this, data.getData());
            List<String> paths = new ArrayList<String>();
            paths.add(picturePath);
            // This catch covers setting up the compression. Errors during compression go to
            // onError, which shows the error toast.
            try {
                // Luban leaves images under 100 KB uncompressed (ignoreBy is in KB) and writes its
                // output into the external cache directory. The result arrives in the listener,
                // not at this call.
                Luban.with(this)
                        .load(paths)
                        .ignoreBy(100)
                        .setTargetDir(getExternalCacheDir().getAbsolutePath())
                        .filter(QRCodeActivity2::isNotGifText)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // A decode exception is handled as an empty code: the toast
                                // shows and scanning resumes.
                                try {
                                    // The compressed file is decoded from its absolute path. A
                                    // null or empty result falls into the toast branch of
                                    // qrCodeContent.
                                    String content = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                                    qrCodeContent(content);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    qrCodeContent("");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure is treated as an unreadable code, so the
                                // user sees the same toast.
                                qrCodeContent("");
                            }
                        })
                        .launch();
            } catch (Exception e) {
                e.printStackTrace();
                ToastTools.showWarningTips(this, getString(R.string.qr_code_error), Toast.LENGTH_SHORT);
            }
        }
        // Called for every result, including the ones handled above, so the base class still gets
        // its own requests.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
