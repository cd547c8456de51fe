/*
 * Gets the account of a friend to share a device with, from a camera QR scan, an album image or
 * typed input, and returns that account to the caller. Camera hits arrive in onScanResultCallback.
 * Album picks go through fromAlbum, onActivityResult, a Luban compression and QRUtils decoding.
 * Both paths feed qrCodeContent, which validates the text, while typed input only gets a blank
 * check. Every accepted account leaves through gotoAddFriend, which sets RESULT_OK with the
 * account under RESULT_KEY and finishes.
 */
package com.bravavio.ac18pro.module.share_device.qr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QRShareActivity extends CaptureActivity {
    /**
     * Extra key under which gotoAddFriend stores the account; callers read the returned Intent
     * with it.
     */
    public static final String RESULT_KEY = "result";
    /**
     * Request code used by both picker branches in fromAlbum, so onActivityResult handles them
     * alike.
     */
    private static final int REQUEST_IMAGE_GET = 77;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_share;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // A null result becomes the empty string, which qrCodeContent rejects with the
        // invalid-code tip.
        String text="";
        if (result != null){
            text = result.getText();
        }
        qrCodeContent(text);
        // The text is handled first, and the base callback's return value is then passed back
        // unchanged.
        return super.onScanResultCallback(result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent status flag is added before the base onCreate runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = "";
        // Only successful picks are handled here. Cancels and other request codes fall through,
        // and the base class is called in every case below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET:
                    //获取选中图片的路径
                    Uri uri = data.getData();
                    // The content Uri is turned into a file path because Luban loads from path
                    // strings.
                    path = GetPathFromUriUtil.getPath(QRShareActivity.this, uri);

                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    // Luban leaves images under the ignoreBy size of 100 KB uncompressed and
                    // writes its output into the external cache dir. The filter keeps out empty
                    // paths and GIF files, matched case-insensitively, so "SCAN.GIF" is excluded.
                    Luban.with(this).load(paths).ignoreBy(100).setTargetDir(getExternalCacheDir().getAbsolutePath())
                            .filter(path1 -> !(TextUtils.isEmpty(path1) || path1.toLowerCase().endsWith(".gif")))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    try {
                                        // A decode exception shows the same tip as an empty code.
                                        String msg = QRUtils.getInstance().decodeQRcode(file.getAbsolutePath());
                                        qrCodeContent(msg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        qrCodeContent("");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure passes the empty string and so ends in
                                    // the invalid-code tip.
                                    qrCodeContent("");
                                }
                            }).launch();
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Final step for every accepted account: the account is logged, returned under RESULT_KEY with
     * RESULT_OK, and the screen closes.
     */
    private void gotoAddFriend(String account) {
        LogUtils.dTag("xtm", "添加好友扫码结果：" + account);
        Intent data = new Intent();
        data.putExtra(RESULT_KEY, account);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Empty text shows a tip and leaves the screen open. Text ending in ";A8" is accepted unless
     * it is the logged-in user's own code. Any other text shows a different-app tip and closes the
     * screen without setting a result.
     */
    private void qrCodeContent(String qrMsg) {
        LogUtils.dTag("xtm", "qr:" + qrMsg);
        if (TextUtils.isEmpty(qrMsg)) {
            ToastTools.showWarningTips(this, getString(R.string.qr_code_error), 0);
            return;
        }
        // The logged-in user is read from the cache on each call, under "SP_KEY_USER_LOGIN_INFO",
        // to compare against the scanned text.
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        if (qrMsg.endsWith(";A8")) {
            //判断是否是自己二维码
            if (qrMsg.equals(userLoginInfo.getUserName() + ";A8")) {
                ToastTools.showWarningTips(this, getString(R.string.fail_cant_share_me), 0);
            } else {
                // The account is the part before the first semicolon: "alice;A8" gives "alice",
                // while ";A8" gives an empty account and the invalid-number tip.
                String account = qrMsg.split(";")[0];
                if (!TextUtils.isEmpty(account)) {
                    gotoAddFriend(account);
                } else {
                    ToastTools.showWarningTips(this, getString(R.string.fail_invalid_phone_num), 0);
                }
            }
        } else {
            ToastTools.showWarningTips(this, getString(R.string.fail_different_app), 0);
            finish();
        }
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // Decoding is limited to QR codes and to a centred analysis area with size ratio 0.8 and
        // zero offsets, rather than the full frame.
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        CameraScan cameraScan = getCameraScan();
        // Each hit vibrates, auto zoom is on, and scanning uses the analyzer built from
        // decodeConfig.
        cameraScan.setVibrate(true);
        cameraScan.setNeedAutoZoom(true);
        cameraScan.setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
        findViewById(R.id.mo_scanner_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.btn_input).setOnClickListener(view -> {
            // The emptiness check runs on the trimmed input, so whitespace-only input is refused.
            TipDialogs.InputDialog.show(this, getString(R.string.friendly_tips), getString(R.string.share_device_input_account_tips)
                    , getString(R.string.ok), input -> {
                        // The null or empty check comes before trim, so trim never runs on a null
                        // input.
                        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                            ToastUtil.showShort(QRShareActivity.this.getString(R.string.input_cant_empty));
                        } else {
                            gotoAddFriend(input.trim());
                        }
                        return false;
                    }, getString(R.string.cancel));
        });
        findViewById(R.id.iv_flash).setOnClickListener(view -> {
            onClickFlashlight();
        });
        // The album button shows a permission tip dialog before requesting READ_MEDIA_IMAGES, and
        // the callbacks below dismiss that tip once the user answers.
        findViewById(R.id.iv_album).setOnClickListener(view -> {
            //申请权限,获取请求结果
            Dialog permissionDialog = PermissionMaskUtils.showTips(this, Permission.READ_MEDIA_IMAGES, getResources().getString(R.string.media_premisson));
            XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (permissionDialog != null && permissionDialog.isShowing()){
                                permissionDialog.dismiss();
                            }
                            // all is false when only part of the request was granted; the user is
                            // then offered a jump to this app's settings page.
                            if (all) {
                                //允许
                                fromAlbum();
                            } else {
                                //拒绝
                                TipDialogs.showQuestionDialog(QRShareActivity.this, getString(R.string.permission_remind),
                                        getString(R.string.permission_need_sd_card), getString(R.string.go_open), (dialog, which) -> {
                                            //跳转应用界面
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            permissionDialog.dismiss();
                                        }, getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();
                                            permissionDialog.dismiss();
                                            ToastTools.showWarningTips(QRShareActivity.this, getString(R.string.permission_need_sd_card), 0);
                                        });
                            }
                        }
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never means the user chose not to be asked again, so only the
                            // settings page can grant access, and the same settings prompt as for
                            // a partial grant is shown.
                            if (never) {
                                //拒绝并勾选不再提示
                                TipDialogs.showQuestionDialog(QRShareActivity.this, getString(R.string.permission_remind),
                                        getString(R.string.permission_need_sd_card), getString(R.string.go_open), (dialog, which) -> {
                                            //跳转应用界面
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            permissionDialog.dismiss();
                                        }, getString(R.string.cancel), (dialog, which) -> {
                                            dialog.dismiss();
                                            permissionDialog.dismiss();
                                            ToastTools.showWarningTips(QRShareActivity.this, getString(R.string.permission_need_sd_card), 0);
                                        });
                                return;
                            }
                            // A plain denial only removes the tip and leaves the screen scanning.
                            if (permissionDialog != null && permissionDialog.isShowing())
                                permissionDialog.dismiss();

                        }
                    });
        });
    }

    /**
     * 判断手机是否为小米手机
     */
    public boolean isMIUI() {
        // Build.MANUFACTURER is compared ignoring case, so "Xiaomi" and "XIAOMI" both count.
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * 打开相册
     */

    final void fromAlbum() {
        Intent intent;
        // Xiaomi devices get ACTION_PICK on the external MediaStore images, and others get
        // ACTION_OPEN_DOCUMENT limited to openable images. Both are wrapped in a chooser and use
        // REQUEST_IMAGE_GET.
        if(isMIUI()){
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
        }else{
            intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.tip_select_qr_image)), REQUEST_IMAGE_GET);
        }
    }

}
