package com.bravavio.ac18pro.module.live_player;

import android.view.View;
import android.widget.Toast;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;

    CommonDevice mCurrentDevice;
    private int mPtzStatus = 0; // 0: idle, 2: cruise, 3: line scanning, other non-zero values: trajectory
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    PanelDevice panelDevice;


    private void addPrePoint() {
        // Any status other than 1 is treated as offline.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // At most 16 presets. The 17th is refused before any dialog opens.
        if (mPrePointBeans.size() >= 16) {
            Toast.makeText(this, getString(R.string.morethan_16_prepoint), Toast.LENGTH_SHORT).show();
            return;
        }
        // While cruise (2), line scanning (3) or a trajectory is running, no preset is added. The
        // dialog asks the user to stop that mode first.
        if (mPtzStatus != 0) {
            String title = getString(R.string.trajectory);
            if (mPtzStatus == 2) {
                title = getString(R.string.cruise);
            } else if (mPtzStatus == 3) {
                title = getString(R.string.line_scanning);
            }
            MessageDialog.show(LivePlayerActivity.this, getString(R.string.friendly_tips),
                    getString(R.string.add_prepoint_busy_tips, title, title),
                    getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Confirming stops only cruise or line scanning. For trajectory states
                            // the dialog just closes, and the user must tap add again.
                            if (mPtzStatus == 2) {
                                startAutoStart(false);
                            } else if (mPtzStatus == 3) {
                                openSweep(false);
                            }
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
            return;
        }
        // The input is prefilled with the default preset name.
        InputDialog dialog = InputDialog.show(this, getString(R.string.add_prepoint),
                getString(R.string.plz_input_prepoint_name), getString(R.string.ok), getString(R.string.cancel))
                .setInputText(getString(R.string.preset));
        dialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) (baseDialog, v, inputStr) ->
                _lambda$addPrePoint$122(baseDialog, v, inputStr));
    }

    private void changeVideoDirection(int hFlip, int vFlip) {
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        // Nothing is sent and nothing is shown until the panel device exists and is initialised.
        if (panelDevice != null && panelDevice.isInit()) {
            // For example, hFlip=1 and vFlip=0 give <Capture HFlip="1" VFlip="0"/>.
            String reqXml = "<Capture HFlip=\"" + hFlip + "\" VFlip=\"" + vFlip + "\"/>";
            LogUtils.dTag("xtm", new String[]{"====reqXml:" + reqXml});
            // The command code 524 is passed here and again to p2PSendXml. Both must carry the
            // same value.
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
            LogUtils.dTag("xtm", new String[]{"send messagesBody:" + messages});
            try {
                // The body is sent as gb2312 bytes. If that charset is unavailable, the user sees
                // the save error instead.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), 524, (isSuccess, data) ->
                        _lambda$changeVideoDirection$115(isSuccess, data));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Toast.makeText(LivePlayerActivity.this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void checkFirewareUpdate(CommonDevice commonDevice) {
        boolean needUpdateModel = LtGlobalData.needUpdateModel(commonDevice.getDeviceModel());
        commonDevice.getNickName();
        commonDevice.getDeviceModel();
        if (needUpdateModel) {
            LogUtils.dTag(TAG, "reqXml:");
            // Command 1098 is sent with an empty body. It goes out only for models that
            // LtGlobalData marks as needing an update.
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1098, "");
            LogUtils.dTag(TAG, new String[]{"messages:" + messages});
            // These bytes use the platform default charset.
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, messages.getBytes(), 1098, (isSuccess, data) -> {
            });
        }
    }

}
