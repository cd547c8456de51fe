package com.bravavio.ac18pro.module.test;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityTestLtplayerBinding;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.base.BaseViewModel;

import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;

/**
 * Test page of the LT (glnk) player: plays the main stream of the device given by the extras
 * "gid", "user" and "pwd", with the sound switch, and logs what the player reports.
 */
public class TestLtDevicePlayerActivity extends BaseActivity<ActivityTestLtplayerBinding, BaseViewModel> {
    private GlnkPlayer mPlayer;

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_test_ltplayer;
    }

    @Override
    protected Class<BaseViewModel> getViewModel() {
        return BaseViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.toolbarTitle.setText(getIntent().getStringExtra("gid"));
    }

    @Override
    protected void initListener() {
        mViewBinding.btnBack.setOnClickListener(v -> finish());
        mViewBinding.btPlayer.setOnClickListener(v -> play());
        mViewBinding.btStop.setOnClickListener(v -> stop());
        mViewBinding.btVoice.setOnCheckedChangeListener((button, isChecked) -> {
            if (mPlayer == null) {
                return;
            }
            if (isChecked) {
                mPlayer.startTracking2(3);
            } else {
                mPlayer.stopTracking();
            }
            log("voice " + isChecked);
        });
    }

    private void play() {
        stop();
        AView aView = new AView(this);
        mViewBinding.zlPlayer.addView(aView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlnkAViewRender render = new GlnkAViewRender(this, aView);
        render.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                runOnUiThread(() -> log("video " + width + "x" + height));
            }
        });
        mPlayer = new GlnkPlayer();
        mPlayer.setGlnkAViewRender(render);
        mPlayer.setMetaData(getIntent().getStringExtra("gid"), getIntent().getStringExtra("user"),
                getIntent().getStringExtra("pwd"), 0, 0, 2);
        log("start " + mPlayer.start());
        if (!mViewBinding.btVoice.isChecked()) {
            mPlayer.stopTracking();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mViewBinding.zlPlayer.removeAllViews();
            log("stop");
        }
    }

    private void log(String line) {
        mViewBinding.tvLogcat.append(line + "\n");
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
}
