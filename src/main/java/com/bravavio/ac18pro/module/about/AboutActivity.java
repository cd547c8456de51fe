/*
 * Shows the about screen: the title, the current version read from the package manager, a back
 * arrow and a row that starts the update check.
 */
package com.bravavio.ac18pro.module.about;

import android.content.pm.PackageInfo;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAboutBinding;
import com.framework.common_lib.base.BaseActivity;

/**
 * About screen: the app's version and the row that runs the app update check.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutViewModel> {

    @Override
    public Class<AboutViewModel> getViewModel() {
        return AboutViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.about);
        // Stays empty if the lookup throws or versionName is null, so the label then ends in a
        // lone space. For version 1.2.3 it reads the curr_version string, a space and 1.2.3.
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewBinding.tvVersion.setText(getString(R.string.curr_version) + " " + versionName);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Relies on the application object being App; the check itself is App.tryShowAppUpdate.
        mViewBinding.llCheckUpdate.setOnClickListener(v -> ((App) getApplication()).tryShowAppUpdate());
    }
}
