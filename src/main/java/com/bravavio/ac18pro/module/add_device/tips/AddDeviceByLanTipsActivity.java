/*
 * Shows the first step for adding a device over the LAN: a titled tips page with a spoken prompt
 * that plays only when the system language is Chinese. The back icon closes the page, and the next
 * button opens the LAN device search. A single MediaPlayer field links setup to teardown. It is
 * created only in initData, stopped in onStop if still playing, and released in onDestroy.
 */
package com.bravavio.ac18pro.module.add_device.tips;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByLanTipsBinding;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.AppUtils;

public class AddDeviceByLanTipsActivity extends BaseActivity<ActivityAddDeviceByLanTipsBinding
        , DoNothingViewModel> {
    /**
     * Static launcher, so screens such as the wired guide can open this page from any Context
     * without building the Intent themselves.
     */
    public static void startMyActivity(Context context) {
        context.startActivity(new Intent(context, AddDeviceByLanTipsActivity.class));
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_add_device_by_lan_tips;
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
            // The player is assigned only in this branch, so for non-Chinese systems the field
            // stays null, which is why onStop and onDestroy check it.
            mediaPlayer = MediaPlayer.create(getApplication(), R.raw.lan_add_tts);
            mediaPlayer.start();
        }
    }

    @Override
    public void initListener() {
        //标题栏
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v->{
            finish();
        });

        //下一步
        mViewBinding.btnNext.setOnClickListener(v->{
            // The next button does not call finish(), so pressing back on the search screen
            // returns to this page.
            startActivity(new Intent(this, SearchDeviceByLanActivity.class));
        });
    }

    private MediaPlayer mediaPlayer;
    @Override
    public void onDestroy() {
        super.onDestroy();
        //回收语言播报的资源
        if (mediaPlayer != null) {
            // Frees the native player held since initData; the object cannot be played again after
            // this.
            mediaPlayer.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only stops playback that is still running, cutting the prompt off when the page leaves
        // the screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
