/*
 * Shows the step before network configuration. It reads a Wi-Fi name and password from the
 * launching intent and keeps the Next button disabled under a six-second countdown, then enables
 * it. Next passes the same name and password on to ScanQrAndVoceConfigNetWorkActivity, and the
 * retry tip opens ResetDeviceTipsActivity instead. The timer is kept in a field so onDestroy can
 * cancel it, and no tick reaches the views after the page is gone.
 */
package com.bravavio.ac18pro.module.add_device.config_network;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityConfigNetworkBinding;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.add_device.reset_device_tips.ResetDeviceTipsActivity;
import com.framework.common_lib.base.BaseActivity;

public class PrepareConfigNetworkActivity extends BaseActivity<ActivityConfigNetworkBinding, PrepareConfigNetworkViewModel> {
    private static final String wifiNameIntentKey = "wifiName";
    private static final String wifiPswIntentKey  = "wifiPsw";
    private String wifiName;
    private String wifiPsw;
    private CountDownTimer countDownTimer;
    /**
     * Starts this page with the two extras that initData reads back. Null values are stored as
     * they are and the Next button passes them on unchanged.
     */
    public static void startActivity(Context context, String wn, String wp){
        Intent intent = new Intent(context, PrepareConfigNetworkActivity.class);
        intent.putExtra(wifiNameIntentKey, wn);
        intent.putExtra(wifiPswIntentKey, wp);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_config_network;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.prepare_cfg_net_title);
        wifiName = getIntent().getStringExtra(wifiNameIntentKey);
        wifiPsw = getIntent().getStringExtra(wifiPswIntentKey);
        startTimeCountDown();
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.retryConfigTip.setOnClickListener(v->{
            Intent intent = new Intent(PrepareConfigNetworkActivity.this, ResetDeviceTipsActivity.class);
            startActivity(intent);
        });
        mViewBinding.btnNext.setOnClickListener(v->{
            ScanQrAndVoceConfigNetWorkActivity.startActivity(PrepareConfigNetworkActivity.this,wifiName, wifiPsw );
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁启动页面时关闭定时器
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public Class<PrepareConfigNetworkViewModel> getViewModel() {
        return PrepareConfigNetworkViewModel.class;
    }

    /**
     * 开始定时器
     */
    private void startTimeCountDown(){
        /**依次传入时长以及间隔 countDownInterval就是每隔countDownInterval回调一次*/
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                //更新数据
                mViewBinding.btnNext.setEnabled(false);
                // l is the number of milliseconds left, and integer division truncates it, so 4500
                // ms left shows as "(4s)" after the tips text.
                mViewBinding.btnNext.setText( getResources().getString(R.string.prepare_cfg_net_voice_has_play_tips) + "("+l / 1000+"s)");
            }

            @Override
            public void onFinish() {
                // Once the six seconds, counted in one-second steps, have run out, this re-enables
                // Next and drops the seconds suffix.
                mViewBinding.btnNext.setEnabled(true);
                mViewBinding.btnNext.setText(getResources().getString(R.string.prepare_cfg_net_voice_has_play_tips));
            }
        };
        countDownTimer.start();
    }

}
