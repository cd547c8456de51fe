/*
 * Screen that plays one video file with a title in the toolbar. Callers launch it through
 * startActivity, which packs the path and title as extras; initData reads them back, sets the
 * toolbar text and starts playback with the Jzvd player. Back presses go to the player first, and
 * pausing the screen releases every Jzvd video.
 */
package com.bravavio.ac18pro.module.video_player;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityVideoPlayerBinding;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;

public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding, VideoPlayerViewModel> {
    private String mVideoPath;
    private String mTitle;

    private static final String intent_key_video_path ="video_path";
    private static final String intent_key_title ="title";

    public static void startActivity(Context context, String path, String title){
        Intent intent=new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(intent_key_video_path, path);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public Class<VideoPlayerViewModel> getViewModel() {
        return VideoPlayerViewModel.class;
    }

    @Override
    public void initListener() {
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this::onBackViewClick);
    }

    private void onBackViewClick(View view){
            finish();
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(VideoPlayerActivity.this,getResources().getColor(R.color.black), 1);
        /*黑色状态栏图标*/
        StatusBarUtil.setDarkMode(VideoPlayerActivity.this);
        mVideoPath = getIntent().getStringExtra(intent_key_video_path);
        mTitle = getIntent().getStringExtra(intent_key_title);
        mViewBinding.toolbarTitle.setText(mTitle);
        // The player gets an empty title because the title is shown in the toolbar instead; the
        // path is passed on as read from the extra.
        mViewBinding.jzVideo.setUp(mVideoPath, "");
        mViewBinding.jzVideo.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, in which case the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player, not only this one, so playback stops as soon as the screen
        // is paused.
        Jzvd.releaseAllVideos();
    }
}
