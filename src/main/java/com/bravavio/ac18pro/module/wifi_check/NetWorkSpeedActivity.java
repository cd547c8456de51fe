/*
 * Checks Wi-Fi signal strength for a network whose name arrives as an intent extra. Tapping the
 * button runs checkWifiState, which reads the RSSI, shows it, picks a strength label and stores
 * the value in the static PERCENT. The click handler then reads PERCENT to rotate the pointer
 * image, so checkWifiState must run first.
 */
package com.bravavio.ac18pro.module.wifi_check;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityNetWorkSpeedBinding;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;

/**
 * <p/>
 * WIFI信号强度检测
 *
 */
public class NetWorkSpeedActivity extends BaseActivity<ActivityNetWorkSpeedBinding, NetWorkSpeedViewModel> {
    private static final String intent_key_wifi_name = "wifiName";
    /**
     * PERCENT is static, so it is shared by every instance of this screen and keeps the last
     * reading after the screen closes.
     */
    private static float PERCENT = 0.0F;
    private String mSsid;

    private Typeface mIconfont;

    /**
     * The caller passes the absolute RSSI, and anything above 100 is capped to 100. The cast
     * truncates percent before the division, so 65.7 becomes 65, which gives 65 / 100 × 180 =
     * 117°. A reading of -120 dBm becomes 120, is capped to 100 and gives 180°.
     */
    private void ivRotate(double percent) {
        if (percent > 100) {
            percent = 100;
        }

        // The pivot sits at 74.8% of the image width and half its height, and fillAfter keeps the
        // pointer at its final angle.
        Animation ivPointER = new RotateAnimation(0f, (int) percent / 100f * 180f, Animation.RELATIVE_TO_SELF, 0.748f, Animation.RELATIVE_TO_SELF, 0.5f);
        ivPointER.setDuration(1500);
        ivPointER.setFillAfter(true);

        mViewBinding.ivIndex.startAnimation(ivPointER);

    }


    public static void startActivity(Context context, String wifiName) {
        Intent intent = new Intent(context, NetWorkSpeedActivity.class);
        // initData reads the name back under the same key.
        intent.putExtra(intent_key_wifi_name, wifiName);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_net_work_speed;
    }

    @Override
    public Class<NetWorkSpeedViewModel> getViewModel() {
        return NetWorkSpeedViewModel.class;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String wifiName = intent.getStringExtra(intent_key_wifi_name);

        if (TextUtils.isEmpty(wifiName)) finish();
        mSsid = wifiName;

    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.btnDetetion.setOnClickListener(v -> {
            // checkWifiState runs synchronously and re-enables the button before this handler
            // returns.
            mViewBinding.btnDetetion.setEnabled(false);
            mViewBinding.btnDetetion.setText(getResources().getText(R.string.detetion_testing));

            checkWifiState();
            // PERCENT holds the RSSI read by checkWifiState, or 0 when Wi-Fi is not connected.
            // While it is 0, the pointer is not moved.
            if (PERCENT == 0f) return;

            ivRotate(Math.abs(PERCENT));

        });
    }

    @SuppressLint("SetTextI18n")
    public void checkWifiState() {
        if (isWifiConnect()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int level = wifiInfo.getRssi();
            mViewBinding.tvDisplayDb.setText("(" + level + "db)");
            PERCENT = level;
            if (level > -50 && level < 0) {//信号最佳
                mViewBinding.tvCurrentDisplay.setText(getString(R.string.detetion_current_strongest));
                mViewBinding.tvWarn.setVisibility(View.GONE);
            } else if (level > -70 && level <= -50) {//信号好
                mViewBinding.tvCurrentDisplay.setText(getString(R.string.detetion_current_strong));
                mViewBinding.tvWarn.setVisibility(View.GONE);
            } else if (level > -80 && level <= -70) {// 信号中
                mViewBinding.tvCurrentDisplay.setText(getString(R.string.detetion_current_litte_weak));
                mViewBinding.tvWarn.setVisibility(View.VISIBLE);
            } else if (level > -100 && level <= -80) { // 信号差
                mViewBinding.tvCurrentDisplay.setText(getString(R.string.detetion_current_weak));
                mViewBinding.tvWarn.setVisibility(View.VISIBLE);
            }
        } else {
            PERCENT = 0.0F;
            ToastUtils.showShort(getString(R.string.detetion_no_wifi));
        }
        // The button is reset in both the connected and the disconnected path.
        mViewBinding.btnDetetion.setEnabled(true);
        mViewBinding.btnDetetion.setText(getResources().getText(R.string.detetion_start));
    }

    @Override
    public void initToolbar() {
        // The back button's text is an icon glyph, so it needs this asset font to draw.
        mIconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setTypeface(mIconfont);
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setText(R.string.icon_back);
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.wifi_detetion));
    }

    public boolean isWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks up the Wi-Fi network's info through the legacy TYPE_WIFI query.
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }
}
