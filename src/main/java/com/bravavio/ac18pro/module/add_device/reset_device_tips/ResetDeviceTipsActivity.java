/*
 * Shows a help screen for resetting a device, with a toolbar title and two buttons that close it.
 * Tapping the example image opens a full-view dialog of a bundled hint picture. That dialog is
 * dismissed when the screen stops.
 */
package com.bravavio.ac18pro.module.add_device.reset_device_tips;

import android.app.Dialog;
import android.graphics.BitmapFactory;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityResetDeviceTipsBinding;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.framework.common_lib.base.BaseActivity;

public class ResetDeviceTipsActivity extends BaseActivity<ActivityResetDeviceTipsBinding, ResetDeviceTipsViewModel> {

    /**
     * Holds the last dialog created by an image tap so onStop can dismiss it; each tap replaces it
     * with a fresh dialog.
     */
    private Dialog photoViewDialog;

    @Override
    public Class<ResetDeviceTipsViewModel> getViewModel() {
        return ResetDeviceTipsViewModel.class;
    }

    @Override
    public void initData() {

        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.reset_device_title));
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        mViewBinding.btnBack.setOnClickListener(view -> finish());

        mViewBinding.exampleImage.setOnClickListener(v -> {
            // The bitmap is decoded from resources again on every tap rather than cached.
            photoViewDialog = DialogUtils.createPhotoViewDialog(ResetDeviceTipsActivity.this,
                    BitmapFactory.decodeResource(ResetDeviceTipsActivity.this.getResources() ,R.mipmap.ic_reset_device_hint));
            photoViewDialog.show();
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_reset_device_tips;
    }

    @Override
    public void onStop() {
        super.onStop();

        // The null check covers a stop before any tap; dismissing here keeps the dialog from
        // outliving the visible screen.
        if (photoViewDialog != null && photoViewDialog.isShowing()) {
            photoViewDialog.dismiss();
        }
    }
}
