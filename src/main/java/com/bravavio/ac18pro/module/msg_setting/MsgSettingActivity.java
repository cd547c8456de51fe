/*
 * Screen holding one switch for the user-level notice setting, backed by MsgSettingViewModel.
 * initData asks the view model to fetch the current value, and the success observer copies that
 * boolean onto the switch. Each later switch change is sent to setUserNoticeSettings as a write.
 * Read and write failures both arrive as a message string and are shown as a short toast, while a
 * successful write shows nothing. The static startActivity helper opens the screen from any
 * Context.
 */
package com.bravavio.ac18pro.module.msg_setting;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityMsgSettingBinding;
import com.framework.common_lib.base.BaseActivity;

public class MsgSettingActivity extends BaseActivity<ActivityMsgSettingBinding, MsgSettingViewModel> {

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_msg_setting;
    }

    @Override
    public Class<MsgSettingViewModel> getViewModel() {
        return MsgSettingViewModel.class;
    }

    public static void startActivity(Context activity) {
        activity.startActivity(new Intent(activity, MsgSettingActivity.class));
    }

    @Override
    public void initData() {
        // 设置标题
        mViewBinding.toolbar.toolbarTitle.setText(R.string.static_msg_setting_title);
        // Load current global notice setting from platform
        mViewModel.getUserNoticeSettings();
    }

    @Override
    public void initListener() {
        // 返回按钮
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        // Toggle: persist the switch state to the platform
        mViewBinding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The boolean is passed through unchanged; the view model turns true into the full
            // notice mode and false into message-only.
            mViewModel.setUserNoticeSettings(isChecked);
        });
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.getUserNoticeSettingsSuccess.observe(this, noticeEnabled -> {
            // Reflect the current setting on the switch
            mViewBinding.switchButton.setChecked(noticeEnabled);
        });
        mViewModel.getUserNoticeSettingsFailed.observe(this, msg ->
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        );
        // No feedback on success
        mViewModel.setUserNoticeSettingsSuccess.observe(this, success -> {
        });
        mViewModel.setUserNoticeSettingsFailed.observe(this, msg ->
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        );
    }

}
