/*
 * Shows the first step for adding a wired camera: a titled tips page with a spoken prompt that
 * plays only when the system language is Chinese. The next button opens the QR code screen and
 * passes a marker string for the wired path. The MediaPlayer field is created in initData, stopped
 * in onStop if still playing, and released in onDestroy. Other languages leave the field null.
 */
package com.bravavio.ac18pro.module.add_device.tips;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWireTipsBinding;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.AppUtils;

//添加有线摄像机 - 步骤1
public class AddDeviceByWireTipsActivity extends BaseActivity<ActivityAddDeviceByWireTipsBinding
        , DoNothingViewModel> {
    public static void startMyActivity(Context context) {
        context.startActivity(new Intent(context, AddDeviceByWireTipsActivity.class));
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_add_device_by_wire_tips;
    }

    @Override
    public Class<DoNothingViewModel> getViewModel() {
        return DoNothingViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.static_ready_add_device));
        /*
        当选择中文的时候才播放提示音频
        */
        if (AppUtils.isSystemLanguageChinese(getApplication())) {
            // Assigned only for a Chinese system language, so the null checks in onStop and
            // onDestroy cover every other language.
            mediaPlayer = MediaPlayer.create(getApplication(), R.raw.wire_add_tts);
            mediaPlayer.start();
        }
    }

    @Override
    public void initListener() {
        //标题栏
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        //下一步
        mViewBinding.btnNext.setOnClickListener(v -> {
            //使用 wire_device 表明是有线的
            QRCodeActivity2.startActivity(this, "wire_device");
        });
    }

    private MediaPlayer mediaPlayer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        //回收语言播报的资源
        if (mediaPlayer != null) {
            // Releases the native player created in initData; it must not be used after this.
            mediaPlayer.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the prompt only if it is still running when the page is hidden, for example after
        // moving on to the QR screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
