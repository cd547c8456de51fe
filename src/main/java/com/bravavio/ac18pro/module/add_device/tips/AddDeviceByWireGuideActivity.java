/*
 * Shows a chooser page for adding a device, with two entries that lead to different setup paths.
 * The QR entry opens the wired tips step and the LAN entry opens the LAN tips step. The back icon
 * closes the chooser. It keeps no state of its own and pairs with the empty view model.
 */
package com.bravavio.ac18pro.module.add_device.tips;

import android.content.Context;
import android.content.Intent;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWireGuideBinding;
import com.framework.common_lib.base.BaseActivity;

public class AddDeviceByWireGuideActivity extends BaseActivity<ActivityAddDeviceByWireGuideBinding
        , DoNothingViewModel> {

    /**
     * Lance cette activité
     *
     * @param context `Context` : Contexte de l'application
     */
    public static void startMyActivity(Context context) {
        context.startActivity(new Intent(context, AddDeviceByWireGuideActivity.class));
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_add_device_by_wire_guide;
    }

    @Override
    public Class<DoNothingViewModel> getViewModel() {
        return DoNothingViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.add_device));
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // Despite the QR name, this entry opens the wired tips step, which then moves on to the QR
        // code screen.
        mViewBinding.llAddDeviceByQR.setOnClickListener(v -> {
            AddDeviceByWireTipsActivity.startMyActivity(this);
        });

        // Opens the LAN tips step; this chooser is left open underneath, so back returns here.
        mViewBinding.llAddDeviceByLan.setOnClickListener(v -> {
            AddDeviceByLanTipsActivity.startMyActivity(this);
        });
    }
}
