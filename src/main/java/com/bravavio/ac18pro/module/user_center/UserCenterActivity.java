/*
 * Shows the user center screen. It sets the toolbar title and makes the back icon close the
 * activity. The help row opens a web page in WebPlayerActivity, and the feedback row opens
 * FeedbackActivity with the bug-report title.
 */
package com.bravavio.ac18pro.module.user_center;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityUserCenterBinding;
import com.bravavio.ac18pro.module.feedback.FeedbackActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.framework.common_lib.base.BaseActivity;

public class UserCenterActivity extends BaseActivity<ActivityUserCenterBinding, UserCenterViewModel> {

    @Override
    public Class<UserCenterViewModel> getViewModel() {
        return UserCenterViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.user_center_));
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());

        mViewBinding.llHelp.setOnClickListener(view -> {
            // The help page address is a fixed literal passed together with the localized Help
            // title, so moving the help content means editing this string.
            WebPlayerActivity.startActivity(this, getString(R.string.Help), "https://help.vendor.example/h5mall/help/819de3124ce646cda08b2dea7fec0afc/index.html");
        });
        mViewBinding.llFeedBack.setOnClickListener(v -> {
            FeedbackActivity.startActivity(this, getString(R.string.bug_report));
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_user_center;
    }
}
