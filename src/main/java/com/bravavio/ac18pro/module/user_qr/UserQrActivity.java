/*
 * Shows the logged-in user's name next to a QR code built from it, and lets the user save that
 * code to the photo album or share it. During initData, createUserAccountQr builds the bitmap once
 * and keeps it in qrCodeBitmap. Both button handlers read that field and show a data-error toast
 * when it is null. Sharing writes the bitmap to a JPEG in the app cache on an IO thread, then
 * switches back to the main thread to hand the file to ShareFileUtils.
 */
package com.bravavio.ac18pro.module.user_qr;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityUserQrBinding;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.share.ShareFileUtils;
import com.bravavio.ac18pro.util.share.bean.MediaData;
import com.bravavio.ac18pro.util.thread.ThreadUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class UserQrActivity extends BaseActivity<ActivityUserQrBinding, UserQrViewModel> {
    /**
     * Set by createUserAccountQr during initData; the save and share handlers check it for null
     * before using it.
     */
    private Bitmap qrCodeBitmap;
    private Uri contentUri;

    @Override
    public Class<UserQrViewModel> getViewModel() {
        return UserQrViewModel.class;
    }

    @Override
    public void initData() {
        // 设置标题
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.my_qr_code));

        //生成图片开始
        createUserAccountQr();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());

        mViewBinding.tvSaveQr.setOnClickListener(view -> {
            if (qrCodeBitmap != null) {
                // Success is judged only by a returned file that is non-null and exists on disk;
                // any other outcome shows the failure toast.
                File result = ImageUtils.save2Album(qrCodeBitmap, Bitmap.CompressFormat.JPEG);
                if (result != null && result.exists()) {
                    ToastUtil.showLong(getString(R.string.static_user_qr_has_save));
                } else {
                    ToastUtil.showShort(getString(R.string.static_user_qr_has_save_failed));
                }
            } else {
                ToastUtil.showShort(getResources().getString(R.string.data_exception_tips));
            }
        });

        mViewBinding.tvShareQr.setOnClickListener(view -> {
            // The field is copied into a local, so the background task works with the bitmap
            // reference taken at click time.
            Bitmap bitmap = qrCodeBitmap;
            if (bitmap != null) {
                // Compression and file writing run off the main thread. Toasts and the share
                // launch are posted back with runOnUiThread because they touch the UI.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                    @Override
                    public Void doInBackground() {
                        // 创建分享图片目录
                        File shareDir = new File(UserQrActivity.this.getCacheDir(), "share_images");
                        if (!shareDir.exists()) {
                            shareDir.mkdirs();
                        }
                        // 创建分享图片文件
                        File shareFile = new File(shareDir, "temp_share.jpg");

                        try (FileOutputStream fos = new FileOutputStream(shareFile)) {
                            // Quality 100 is the top JPEG quality. A write error returns early
                            // after a failure toast, so no share is started.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } catch (Exception e) {
                            runOnUiThread(() -> ToastUtil.showShort(getString(R.string.static_user_qr_share_failed)));
                            return null;
                        }

                        // 切换到主线程启动分享
                        runOnUiThread(() -> {
                            // 构建分享文件
                            ArrayList<MediaData> dataBeanList = new ArrayList<>();
                            // The written file is described as a single MediaData entry, and the
                            // list form matches what sendSelectItem takes.
                            MediaData dataBean = new MediaData();
                            dataBean.setMediaType(0);
                            dataBean.setDateCreate(shareFile.lastModified());
                            dataBean.setSrcPath(shareFile.getAbsolutePath());
                            dataBean.setFileName(shareFile.getName());
                            dataBeanList.add(dataBean);

                            ShareFileUtils.sendSelectItem(UserQrActivity.this, dataBeanList);
                        });
                        return null;
                    }

                    // Nothing to do here, because all UI work is already posted from
                    // doInBackground.
                    @Override
                    public void onSuccess(Void result) {
                        // 不需要处理
                    }
                });

            } else {
                ToastUtil.showShort(getResources().getString(R.string.data_exception_tips));
            }
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_user_qr;
    }

    private void createUserAccountQr() {
        //生成图片开始
        int widthPixels = ScreenUtils.getScreenWidth(this);
        int heightPixels = ScreenUtils.getScreenHeight(this);
        // The QR side is two thirds of the shorter screen dimension. For example, a 1080x2340
        // screen gives 1080*2/3 = 720 pixels for a square code.
        int widthHeight = widthPixels < heightPixels ? widthPixels * 2 / 3 : heightPixels * 2 / 3;

        //设置生成图片数据
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        String userName = userLoginInfo.getUserName();
        mViewBinding.tvUserName.setText(userName);
        // The QR content is the user name followed by the fixed suffix ";A8", rendered as a square
        // of widthHeight pixels.
        qrCodeBitmap = CodeUtils.createQRCode(userName + ";A8", widthHeight);
        mViewBinding.ivQrView.setImageBitmap(qrCodeBitmap);
    }
}
