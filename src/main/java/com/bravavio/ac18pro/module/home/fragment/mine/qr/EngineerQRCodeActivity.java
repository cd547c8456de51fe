/*
 * Scans an engineer QR code from the live camera or from a gallery image, and sends the parsed
 * content to the after-sales view model to bind a device. Camera results and picked images both go
 * through qrCodeContent and then handleResult, which parses the JSON into EngineerCodeData and
 * calls engineerBindDevice. The view model answers through two LiveData streams observed in
 * registerObserver: success closes the screen, and failure shows the message and resumes scanning.
 * A shared Handler schedules those resumptions. The static startActivity entry point asks for
 * camera permission first and opens the screen only when it is fully granted.
 */
package com.bravavio.ac18pro.module.home.fragment.mine.qr;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.bertsir.zbar.utils.QRUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.after_sales.AfterSalesViewModel;
import com.bravavio.ac18pro.module.after_sales.bean.EngineerCodeData;
import com.bravavio.ac18pro.module.home.fragment.mine.dialog.AboutServiceCodeDialog;
import com.bravavio.ac18pro.util.GetPathFromUriUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Builds on the camera scan screen of the WeChat QR scanning library; the overridden hooks below
 * supply the layout, the scan setup and the result handling.
 */
public class EngineerQRCodeActivity extends WeChatCameraScanActivity {

    /**
     * Current flash state, starting off; each tap on the flash button flips it and passes the new
     * value to enableTorch.
     */
    private boolean torch = false;

    public final static String TAG = EngineerQRCodeActivity.class.getSimpleName();
    /**
     * Extra key under which startActivity stores the caller's type string in the launching Intent.
     */
    private final static String typeIntentKey = "typeIntentKey";
    /**
     * Request code for the gallery picker; onActivityResult acts only on a result that carries
     * this code together with RESULT_OK.
     */
    private static final int REQUEST_IMAGE_GET = 77;
    /**
     * Bound to the looper of the thread that constructs the activity; because delayEnableQr clears
     * it before posting, it never holds more than one pending scan re-enable.
     */
    Handler handler = new Handler();
    private AfterSalesViewModel afterSalesViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_engineer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 透明状态栏，有需求可设置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Scoped to this activity, so the observers and handleResult share one instance; it must
        // exist before registerObserver, which dereferences it.
        afterSalesViewModel = new ViewModelProvider(this).get(AfterSalesViewModel.class);
        registerObserver();
    }


    @Override
    public void initCameraScan() {
        // The base setup runs first, and then the back, album, flash and help buttons of this
        // layout are wired.
        super.initCameraScan();
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig
                .setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量

        getCameraScan().setVibrate(true);

        findViewById(R.id.mo_scanner_back).setOnClickListener(v -> {
            finish();
        });


        findViewById(R.id.iv_album).setOnClickListener(v -> {
            // The explanatory mask dialog appears before the system prompt; each outcome below
            // dismisses it, some only after the user answers the follow-up dialog.
            Dialog dialog = PermissionMaskUtils.showTips(this, Manifest.permission.READ_MEDIA_IMAGES, this.getResources().getString(R.string.media_premisson));
            XXPermissions.with(EngineerQRCodeActivity.this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // all is false when only part of the request was granted; in that case
                            // the user is offered the app settings page instead of the picker.
                            if (all) {
                                fromAlbum();
                            } else {
                                TipDialogs.showQuestionDialog(EngineerQRCodeActivity.this,
                                        getString(R.string.permission_remind), getString(R.string.permission_need_sd_card), getString(R.string.go_open),
                                        (dialog2, which) -> {
                                            // Opens this app's system details page so the user can
                                            // grant the media permission by hand.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }, getString(R.string.cancel),
                                        (dialog2, which) -> {
                                            dialog2.dismiss();
                                            dialog.dismiss();
                                            ToastTools.showWarningTips(EngineerQRCodeActivity.this, getString(R.string.permission_need_sd_card), 0);
                                        });
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never means the user chose not to be asked again, so only the
                            // settings page can restore access; a plain denial just drops the mask
                            // dialog.
                            if (never) {
                                TipDialogs.showQuestionDialog(EngineerQRCodeActivity.this,
                                        getString(R.string.permission_remind), getString(R.string.permission_need_sd_card), getString(R.string.go_open),
                                        (dialog2, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }, getString(R.string.cancel),
                                        (dialog2, which) -> {
                                            dialog2.dismiss();
                                            dialog.dismiss();
                                            ToastTools.showWarningTips(EngineerQRCodeActivity.this, getString(R.string.permission_need_sd_card), 0);
                                        });
                            } else {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
        });

        findViewById(R.id.iv_flash).setOnClickListener(v -> {
            torch = !torch;
            getCameraScan().enableTorch(torch);
        });

        findViewById(R.id.btnTips).setOnClickListener(v -> {
            new AboutServiceCodeDialog(this).show();
        });
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<List<String>> result) {
        // Image analysis is switched off before handling the result so later frames cannot start
        // more bind requests. Every path that keeps the screen open turns it back on after a delay.
        getCameraScan().setAnalyzeImage(false);
        // Only the first decoded string is used; any further codes found in the same frame are
        // ignored.
        String content = result.getResult().get(0);
        qrCodeContent(content);
    }

    private void delayEnableQr() {
        // Dropping the earlier pending runnable restarts the wait; e.g. failures at 0 ms and 1500
        // ms resume analysis at 3500 ms, not at 2000 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新开启扫码分析
                getCameraScan().setAnalyzeImage(true);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing pending runnables first keeps a delayed setAnalyzeImage(true) from reaching the
        // camera scan after teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void qrCodeContent(String content) {
        // A null or empty string, as an unreadable gallery image can give, shows the error toast
        // and schedules scanning to resume.
        if(TextUtils.isEmpty(content)) {
            ToastTools.showWarningTips(EngineerQRCodeActivity.this, getString(R.string.qr_code_error), 0);
            delayEnableQr();
        } else {
            handleResult(content);
        }
    }

    private void handleResult(String result) {
        // Whitespace-only content such as "  " passes the emptiness check in qrCodeContent but is
        // rejected here.
        if (result == null || result.trim().isEmpty()) {
            ToastUtil.showShort("数据异常！");
            delayEnableQr();
            return;
        } else {
            try {
                // Malformed JSON throws inside Gson and is caught below with the same toast.
                // Scanning is re-enabled after a delay on this path.
                EngineerCodeData dataModel = new Gson().fromJson(result, EngineerCodeData.class);
                // No outcome is handled here; it arrives through the LiveData observed in
                // registerObserver, and camera analysis stays off until then.
                afterSalesViewModel.engineerBindDevice(dataModel);
            } catch (Exception e) {
                ToastUtil.showShort("数据异常！");
                delayEnableQr();
            }
        }
    }

    private void registerObserver() {
        // Success closes the screen, so scanning is not resumed on this path.
        afterSalesViewModel.engineerBindDeviceSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showShort("关联成功！");
                finish();
            }
        });


        // The failure value is the message shown to the user; scanning resumes two seconds later
        // so another code can be tried.
        afterSalesViewModel.engineerBindDeviceFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastTools.showWarningTips(EngineerQRCodeActivity.this, s, 0);
                delayEnableQr();
            }
        });
    }


    /**
     * The context is cast to Activity, and for the settings dialog to AppCompatActivity, so it
     * must be one; the screen opens only after camera permission is fully granted, with type
     * stored under typeIntentKey.
     */
    public static void startActivity(Context context, String type) {
        Dialog dialog = PermissionMaskUtils.showTips((Activity) context, Manifest.permission.CAMERA, context.getResources().getString(R.string.camera_premisson));
        XXPermissions.with(context).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                dialog.dismiss();
                if (all) {
                    Intent intent = new Intent(context, EngineerQRCodeActivity.class);
                    intent.putExtra(typeIntentKey, type);
                    context.startActivity(intent);
                } else {
                    TipDialogs.showQuestionDialog(((AppCompatActivity) context),
                            context.getString(R.string.permission_remind), context.getString(R.string.permission_need_camera), context.getString(R.string.go_open),
                            (dialog2, which) -> {
                                // Opens the permission library's settings screen for the listed
                                // permissions, then drops the mask dialog.
                                XXPermissions.startPermissionActivity(context, permissions);
                                dialog.dismiss();
                            }, context.getString(R.string.cancel),
                            (dialog2, which) -> {
                                dialog2.dismiss();
                                dialog.dismiss();
                                ToastTools.showWarningTips(context, context.getString(R.string.promission_camera), 0);
                            });
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                if (never) {
                    TipDialogs.showQuestionDialog(((AppCompatActivity) context),
                            context.getString(R.string.permission_remind), context.getString(R.string.permission_need_camera), context.getString(R.string.go_open),
                            (dialog2, which) -> {
                                XXPermissions.startPermissionActivity(context, permissions);
                                dialog.dismiss();
                            }, context.getString(R.string.cancel),
                            (dialog2, which) -> {
                                dialog2.dismiss();
                                dialog.dismiss();
                                ToastTools.showWarningTips(context, context.getString(R.string.promission_camera), 0);
                            });
                } else {
                    // A plain denial only removes the mask dialog; the screen is not opened.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    final void fromAlbum() {
        // Xiaomi devices get an ACTION_PICK against the MediaStore image collection, and others
        // get the document picker limited to openable images; both return under REQUEST_IMAGE_GET.
        if (isMIUI()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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

    /**
     * 判断是否是小米手机
     */
    public boolean isMIUI() {
        // Compares the manufacturer without regard to case, so "XIAOMI" and "Xiaomi" both give
        // true; any other value gives false.
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_GET) {
            // Resolves the picked Uri to a file path, because the compressor below takes paths as
            // input.
            String path = GetPathFromUriUtil.getPath(this, data.getData());
            // Wraps the single path in a mutable list, the form that load accepts.
            List<String> paths = new ArrayList<>(Arrays.asList(path));
            try {
                // The image is compressed into the external cache directory before decoding;
                // ignoreBy(100) leaves files under about 100 KB as they are, and the filter skips
                // empty paths and GIFs, e.g. "scan.GIF" is lowercased and excluded.
                Luban.with(this)
                        .load(paths) // 传人要压缩的图片列表
                        .ignoreBy(100) // 忽略不压缩图片的大小
                        .setTargetDir(getExternalCacheDir().getAbsolutePath()) // 设置压缩后文件存储位置
                        .filter(path1 -> !(TextUtils.isEmpty(path1) ||
                                (path1.toLowerCase().endsWith(".gif"))))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed copy is decoded. A decode exception shows the
                                // error toast, as an empty result does through qrCodeContent.
                                try {
                                    String qrCodeContent = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                                    qrCodeContent(qrCodeContent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastTools.showWarningTips(EngineerQRCodeActivity.this, getString(R.string.qr_code_error), 0);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure shows the same error toast as a failed
                                // decode; the state of camera analysis is left unchanged.
                                ToastTools.showWarningTips(EngineerQRCodeActivity.this, getString(R.string.qr_code_error), 0);
                            }
                        }).launch();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures thrown while setting up the compression reach this toast.
                ToastTools.showWarningTips(EngineerQRCodeActivity.this, getString(R.string.qr_code_error), 0);
            }
        }
        // Runs for every result, including other request codes and cancelled picks, which this
        // method otherwise ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
