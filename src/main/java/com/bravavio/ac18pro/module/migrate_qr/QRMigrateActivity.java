/*
 * Gets the target account for a migration from a QR code and returns it to the calling screen.
 * Camera scans arrive through onScanResultCallback. Album picks go from fromAlbum through
 * onActivityResult, Luban compression and QRUtils decoding. Both routes end in qrCodeContent,
 * which requires a ";A8" suffix, rejects the logged-in user's own name, and passes the part before
 * the first ';' to handleResult. The manual input dialog skips the suffix check and hands trimmed
 * text straight to handleResult. handleResult returns the value under RESULT_KEY with RESULT_OK
 * and finishes the activity.
 */
package com.bravavio.ac18pro.module.migrate_qr;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bertsir.zbar.utils.QRUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.GetPathFromUriUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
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
 * Description:  扫码
 */
public class QRMigrateActivity extends CaptureActivity {

    /**
     * Request code that ties the chooser started in fromAlbum to its branch in onActivityResult.
     */
    private static final int REQUEST_IMAGE_GET = 0x4D;
    /**
     * Extra key under which handleResult returns the account, so the caller reads the result
     * Intent with it.
     */
    public static final String RESULT_KEY = "result";

    // Accepts non-empty paths that are not GIF images
    private static boolean isValidImagePath(String path) {
        // null and "" are rejected, so Luban's filter drops a pick whose path could not be
        // resolved.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercasing makes the check ignore case, so "A.GIF" is rejected like "a.gif". Every
        // other extension, or none, passes.
        String suffix = path.toLowerCase();
        boolean isGif = suffix.endsWith(".gif");
        return !isGif;
    }

     /**
      * Xiaomi devices get ACTION_PICK on MediaStore external images. Others get
      * ACTION_OPEN_DOCUMENT limited to openable images. Both are wrapped in a chooser and return
      * to onActivityResult with REQUEST_IMAGE_GET.
      */
     final void fromAlbum() {
         if (isMIUI()) {
             Intent albumPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
             albumPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
             startActivityForResult(Intent.createChooser(albumPickIntent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
         } else {
             Intent albumIntent = new Intent();
             albumIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
             albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
             albumIntent.setType("image/*");
             startActivityForResult(Intent.createChooser(albumIntent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
         }
    }

    /**
     * Finishing here ends scanning, so it is called once, only with an account that has passed its
     * checks.
     */
    private void handleResult(final String result) {
        LogUtils.dTag("xtm", "扫码结果：" + result);
        Intent qrIntent = new Intent();
        qrIntent.putExtra(RESULT_KEY, result);
        setResult(RESULT_OK, qrIntent);
        finish();
    }

    /**
     * An empty result or a self-match shows a warning and keeps the scanner open. A missing ";A8"
     * suffix warns and finishes. Otherwise the first ';' field is returned: "13800000000;A8" gives
     * "13800000000", while ";A8" gives an empty field and the invalid-number warning.
     */
    private void qrCodeContent(String content) {
        LogUtils.dTag("xtm", "qr:" + content);
        if (TextUtils.isEmpty(content)) {
            ToastTools.showWarningTips(this, getString(R.string.qr_code_error), 0);
        } else {
            UserLoginInfo loginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
            if (!content.endsWith(";A8")) {
                ToastTools.showWarningTips(this, getString(R.string.cant_migrate_diff_app), 0);
                finish();
            } else {
                // The whole string is compared, so the own name plus ";A8" is rejected. The own
                // name with an extra field in between, as in "name;x;A8", gets through this check.
                if (content.equals(loginInfo.getUserName() + ";A8")) {
                    ToastTools.showWarningTips(this, getString(R.string.cant_migrate_to_self), 0);
                } else {
                    // split keeps a leading empty field, which is why s[0] can be empty and is
                    // checked below.
                    String[] s = content.split(";");
                    String phoneNum = s[0];
                    if (!TextUtils.isEmpty(phoneNum)) {
                        handleResult(phoneNum);
                    } else {
                        ToastTools.showWarningTips(this, getString(R.string.fail_invalid_phone_num), 0);
                    }
                }
            }
        }
    }

    @Override
    public void initCameraScan() {
        // The base setup runs first, so getCameraScan() below already has an object to configure.
        super.initCameraScan();
        //初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        // Decoding covers QR codes only, in a centered area sized by the 0.8 ratio with no offset,
        // not the whole frame.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        // Vibrates on a hit and lets the camera zoom on its own. MultiFormatAnalyzer gets the
        // QR-only config above.
        getCameraScan().setVibrate(true).setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
        findViewById(R.id.mo_scanner_back).setOnClickListener(v-> finish());
        // Typing the account is another way to get the result, for when there is no code to scan.
        findViewById(R.id.btn_input).setOnClickListener(v -> {
            TipDialogs.InputDialog.show(this, getString(R.string.friendly_tips),
                    getString(R.string.share_device_input_account_tips),
                    getString(R.string.ok), new TipDialogs.InputDialog.InputDialogOkButtonClickListener() {
                        @Override
                        public boolean onClick(String text) {
                            // The empty check, the self-match check and the returned value all
                            // use the trimmed text. Manual input does not need
                            // the ";A8" suffix.
                            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                                ToastUtil.showShort(getString(R.string.input_cant_empty));
                            } else {
                                UserLoginInfo loginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
                                // Unlike a scanned self-match, a typed self-match also finishes
                                // the activity.
                                if (loginInfo.getUserName().equals(text.trim())) {
                                    ToastTools.showWarningTips(QRMigrateActivity.this, getString(R.string.cant_migrate_to_self), 0);
                                    finish();
                                } else {
                                    handleResult(text.trim());
                                }
                            }
                            return false;
                        }
                    }, getString(R.string.cancel));
        });
        // A tip dialog explains the media permission while XXPermissions requests
        // READ_MEDIA_IMAGES. Every callback branch below dismisses it.
        findViewById(R.id.iv_album).setOnClickListener(v -> {
            final Dialog dialogPermission = PermissionMaskUtils.showTips(QRMigrateActivity.this, Manifest.permission.READ_MEDIA_IMAGES, getResources().getString(R.string.media_premisson));
            XXPermissions.with(QRMigrateActivity.this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (dialogPermission != null && dialogPermission.isShowing()) {
                                dialogPermission.dismiss();
                            }

                            // Only one permission is requested, so allGranted false means it was
                            // not fully granted. The user is then offered the settings page
                            // instead of the album.
                            if (allGranted) {
                                fromAlbum();
                            } else {
                                TipDialogs.showQuestionDialog(QRMigrateActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_sd_card),
                                        getString(R.string.go_open), (dialogInterface, i) -> {
                                            // Opens this app's system details page so the
                                            // permission can be granted by hand.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                            dialogPermission.dismiss();
                                        }, getString(R.string.cancel), (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            dialogPermission.dismiss();
                                            ToastTools.showWarningTips(QRMigrateActivity.this, getString(R.string.permission_need_sd_card), 0);
                                        });
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            // After "don't ask again" the system shows no prompt, so only the
                            // settings page can grant it. A plain denial just closes the tip.
                            if (doNotAskAgain) {
                                TipDialogs.showQuestionDialog(QRMigrateActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_sd_card),
                                        getString(R.string.go_open), (dialogInterface, i) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                            dialogPermission.dismiss();
                                        }, getString(R.string.cancel), (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            dialogPermission.dismiss();
                                            ToastTools.showWarningTips(QRMigrateActivity.this, getString(R.string.permission_need_sd_card), 0);
                                        });
                            } else {
                                if (dialogPermission != null && dialogPermission.isShowing()) {
                                    dialogPermission.dismiss();
                                }
                            }
                        }
                    });

        });
        // The flashlight toggle is handled by the CaptureActivity base class.
        findViewById(R.id.iv_flash).setOnClickListener(v -> onClickFlashlight());

    }

    @Override
    public int getLayoutId() {
        // The listeners above use findViewById results directly, so this layout must contain
        // mo_scanner_back, btn_input, iv_album and iv_flash.
        return R.layout.activity_qr_share;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate, so the flag is set before the base class setup runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // A null Result becomes null content, which qrCodeContent reports as a QR code error.
        String s = result == null ? null : result.getText();
        qrCodeContent(s);
        return super.onScanResultCallback(result);
    }

    public boolean isMIUI() {
        // The match ignores case, so "Xiaomi" and "XIAOMI" both take the ACTION_PICK route.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks with our request code are handled. A cancelled pick leaves the
        // scanner open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_GET) {
                // The content Uri is turned into a file path because Luban loads paths.
                String path = GetPathFromUriUtil.getPath(this, data.getData());
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // ignoreBy(100) sets the size threshold below which Luban skips compression.
                // Output goes to the external cache directory, and isValidImagePath filters out
                // empty and GIF paths first.
                Luban.with(this).load(paths).ignoreBy(100).setTargetDir(getExternalCacheDir().getAbsolutePath())
                        .filter(QRMigrateActivity::isValidImagePath).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A decode exception shows the QR code warning. A compression error in
                        // onError shows the same warning.
                        try {
                            // The decoded text goes through the same qrCodeContent checks as a
                            // camera scan.
                            String qrCode
                                    = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                            qrCodeContent(qrCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showWarningTips(QRMigrateActivity.this, getString(R.string.qr_code_error), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same warning as a failed decode, so the user sees one message
                        // whichever step failed.
                        ToastTools.showWarningTips(QRMigrateActivity.this, getString(R.string.qr_code_error), 0);
                    }
                }).launch();
            }
        }
        // Called for every result, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
