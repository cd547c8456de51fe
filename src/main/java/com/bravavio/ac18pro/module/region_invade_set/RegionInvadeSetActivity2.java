/*
 * Loads the person detection config, shows it in four switches and a sensitivity bar, and writes
 * the edited values back. A LAN device goes through FunclibAgent, with replies on
 * LanDeviceManager's live data. A DEV_TYPE_ALI device goes through a PanelDevice P2P call with a
 * callback. Any other device goes through LtProtocolUtil, with replies on EventBusManager's XML
 * live data. save does nothing until onLoaded has stored a config, and onSaved closes the page
 * only on success.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityHumandetectSetBinding;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.region_invade_set.region_draw_set.RegionDrawActivity;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

import ipc.android.sdk.impl.FunclibAgent;

import java.nio.charset.Charset;

/**
 * The older region intrusion (human detection) page, started from VideoCameraSetActivity: day and
 * night switches, sensitivity and the region drawn in RegionDrawActivity, read with 808 and saved
 * with 829. The config is static so that RegionDrawActivity edits the same object.
 */
public class RegionInvadeSetActivity2 extends BaseActivity<ActivityHumandetectSetBinding, RegionInvadeSetViewModel> {
    private static final String intent_key_device = "device";
    /**
     * Set only by onLoaded and read by save; null means no 808 reply has arrived for the current
     * device.
     */
    public static NetSDK_PersonDetectAlarm smartAnalyseResponse;

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;

    /** One edge of the drawn polygon, in view pixels. */
    public static class Line {
        public double x1, y1, x2, y2;

        public Line(double x1, double y1, double x2, double y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }
    }

    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, RegionInvadeSetActivity2.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_humandetect_set;
    }

    @Override
    protected Class<RegionInvadeSetViewModel> getViewModel() {
        return RegionInvadeSetViewModel.class;
    }

    @Override
    protected void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.area_invasion));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // Cleared before loading so a config left by an earlier opening is never shown or saved
        // for this device. The draw-area row stays inert until the new reply arrives.
        smartAnalyseResponse = null;
        // Any status other than 1 counts as offline, and the page closes before any request is
        // sent.
        if (mCommonDevice.getStatus() != 1) {
            Toast.makeText(this, getString(R.string.device_offline_tips), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mViewBinding.waitSpinView.show();
        if (mCommonDevice.isLanDevice()) {
            // The observer is in place before GetDevConfig is sent, so both the 808 reply and the
            // later 829 confirmation reach onReply.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, value -> onReply(value.cmd, value.response));
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 808);
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            // If PanelDevice fails to initialise, onLoaded(null) shows the timeout toast and
            // closes the page.
            panelDevice.init(this, (success, o) -> {
                if (!success) {
                    onLoaded(null);
                    return;
                }
                // The P2P reply comes through the callback instead of live data and is moved to
                // the UI thread; a failed call also ends in onLoaded(null).
                PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, message("SYSTEM_CONFIG_GET_MESSAGE", 808, "").getBytes(), 808,
                        (ok, obj) -> runOnUiThread(() -> onLoaded(ok ? (NetSDK_PersonDetectAlarm) obj : null)));
            });
        } else {
            EventBusManager.getXmlLiveData().observe(this, value -> onReply(value.cmd, value.response));
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), message("SYSTEM_CONFIG_GET_MESSAGE", 808, ""), 0);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.rlDrawRectArea.setOnClickListener(v -> {
            if (smartAnalyseResponse != null) RegionDrawActivity.startActivity(this, mCommonDevice);
        });
        mViewBinding.btnOk.setOnClickListener(v -> save());
    }

    /**
     * Wraps a body in the config envelope for this device's channel. The GET requests pass an
     * empty body and the SET requests pass the config XML.
     */
    private String message(String type, int code, String body) {
        return PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), type, code, body);
    }

    /** Replies of the LAN and LT paths: 808 carries the config, 829 confirms the save. */
    private void onReply(int cmd, String response) {
        if (cmd == 808) {
            // A null parse result reaches onLoaded, which treats it as a failed read.
            onLoaded((NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(response));
        } else if (cmd == 829) {
            // Any 829 reply counts as a saved config; its content is not inspected.
            onSaved(true);
        }
    }

    private void onLoaded(NetSDK_PersonDetectAlarm config) {
        mViewBinding.waitSpinView.hide();
        if (config == null) {
            Toast.makeText(this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        smartAnalyseResponse = config;
        // Only the exact string "1" turns a switch on; "0", "true" and null all leave it off.
        mViewBinding.sbEnableDay.setChecked("1".equals(config.EnableDay));
        mViewBinding.sbEnableNight.setChecked("1".equals(config.EnableNight));
        mViewBinding.sbEnableDrawRect.setChecked(config.drawrect);
        mViewBinding.sbDrawHumanRect.setChecked(config.draw_human_enable);
        try {
            // A Sensitivity of " 3 " becomes 3 after trim; a non-numeric value such as "high"
            // falls back to 0.
            mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(config.Sensitivity.trim()));
        } catch (NumberFormatException e) {
            mViewBinding.mdSenseSeekBar.setProgress(0);
        }
    }

    private void save() {
        NetSDK_PersonDetectAlarm config = smartAnalyseResponse;
        if (config == null) return;
        // Only these five fields are overwritten. The rest of the shared config, including what
        // RegionDrawActivity edited, goes back as it was read.
        config.EnableDay = mViewBinding.sbEnableDay.isChecked() ? "1" : "0";
        config.EnableNight = mViewBinding.sbEnableNight.isChecked() ? "1" : "0";
        config.drawrect = mViewBinding.sbEnableDrawRect.isChecked();
        config.draw_human_enable = mViewBinding.sbDrawHumanRect.isChecked();
        config.Sensitivity = String.valueOf(mViewBinding.mdSenseSeekBar.getProgress());
        config.addHead(false);
        String xml = config.toXMLString();
        mViewBinding.waitSpinView.show();
        // The LAN and LT sends report nothing here: their 829 confirmation arrives through the
        // observers set up in initData.
        if (mCommonDevice.isLanDevice()) {
            FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 829, xml);
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // Only this path encodes the SET message as GB2312, and only this path can report a
            // failed save, through ok being false.
            PrivateProtocolUtil.p2PSendXml(panelDevice, message("SYSTEM_CONFIG_SET_MESSAGE", 829, xml).getBytes(Charset.forName("gb2312")), 829,
                    (ok, obj) -> runOnUiThread(() -> onSaved(ok)));
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), message("SYSTEM_CONFIG_SET_MESSAGE", 829, xml), 0);
        }
    }

    private void onSaved(boolean success) {
        mViewBinding.waitSpinView.hide();
        Toast.makeText(this, getString(success ? R.string.save_device_config_success : R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
        // On failure the page stays open with the edited values, so OK can be pressed again.
        if (success) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // panelDevice exists only after the DEV_TYPE_ALI path has run, so other devices skip
        // uninit.
        if (panelDevice != null) panelDevice.uninit();
    }
}
