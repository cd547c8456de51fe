/*
 * Shows a camera's night-light and IR-cut settings and writes edited values back to the device.
 * initData first runs checkAbility, which adapts the controls to the device's capability string
 * and may close the screen. It then calls realLoadData, which sends a capture-config GET over one
 * of three transports and routes the reply into loadConfigToUI. loadConfigToUI sets the radio
 * groups, time fields and seek bars, and copies the device values into the String fields. The
 * listeners update those same fields, and the save button copies them into a capture object, turns
 * it into XML and sends a SET request.
 */
package com.bravavio.ac18pro.module.light_set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityLightSetBinding;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.xw.repo.BubbleSeekBar;

import ipc.android.sdk.com.NetSDK_SysControlString;
import ipc.android.sdk.impl.FunclibAgent;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The generic parameters bind the screen to ActivityLightSetBinding and LightSetViewModel, which
 * getViewModel and getViewLayoutId return to the base class.
 */
public class LightSetActivity extends BaseActivity<ActivityLightSetBinding, LightSetViewModel> {
    private static final String TAG = LightSetActivity.class.getSimpleName();

    /**
     * Read from the intent in initData. Its isLanDevice and getPlatform choose the transport for
     * both loading and saving, and checkAbility may store the cached capability string back into
     * it.
     */
    private CommonDevice mCommonDevice;

    /**
     * Set only by the panel-device load callback. Saving on that path requires it to be non-null
     * and edits its nested capture in place.
     */
    private LightConfigResponse lightConfigResponse;

    /**
     * Capture parsed from the GET reply on the LAN and other non-panel paths. The
     * LAN/DEV_TYPE_LANG_TAO save path shows an error toast while this is still null.
     */
    private LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO mCapture;

    private static final String intent_key_device = "device";

    /**
     * Created only for DEV_TYPE_ALI devices in initData, and released in onDestroy.
     */
    private PanelDevice panelDevice;

    /**
     * Replaced on every showLoading. The last branch of realLoadData treats a non-null value as
     * the sign that a save was started.
     */
    private Dialog loadingDialog;

    /**
     * Kept so the XML result observer is registered only once, even if realLoadData runs again.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Holds "0" for auto, "1" for timing, "6" for always on and "7" for always off, as the
     * rgLightOpenTimeMode listener sets them. loadConfigToUI copies the device's raw value,
     * whatever it is.
     */
    private String lightControlMode;// 灯光模式

    /**
     * Default until loadConfigToUI replaces it with the device's IrcutNightStartTime. Save writes
     * it back to that attribute.
     */
    private String lightOpenTimeString = "18:00:00";// 开灯时间 18:00:00

    /**
     * Default until loadConfigToUI replaces it with the device's IrcutNightEndTime. Save writes it
     * back to that attribute.
     */
    private String lightCloseTimeString = "08:00:00";// 关灯时间 08:00:00

    private String lightChoiceMode;// 灯光选择模式  0 红外灯  1 白光  2 智能双光
    /**
     * Holds the 0–17 delay as a string, not the 0–100 seek bar progress. It stays null until a
     * load or a seek bar move sets it.
     */
    private String ircutOpenLedDelay;// 环境亮度
    /**
     * Raw seek bar progress as a string, sent unchanged as light_off_sensitivity.
     */
    private String lightOffSensitivity;// 关灯灵敏度
    /**
     * Raw seek bar progress as a string, sent unchanged as led_brightness_value.
     */
    private String ledBrightnessValue;// 补光灯亮度

    /**
     * An NVR device whose isSupport is false gets a toast and no screen is opened. Otherwise the
     * device travels as a serializable extra under intent_key_device, which initData reads back.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR() && !device.isSupport){
            Toast.makeText(context, context.getString(R.string.device_not_support), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, LightSetActivity.class);
        intent.putExtra(LightSetActivity.intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    public Class<LightSetViewModel> getViewModel() {
        return LightSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_light_set;
    }

    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.ircut_setting));

        // The cast relies on the extra written by startActivity.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(LightSetActivity.intent_key_device);
        // Runs before any load, so the controls are already hidden or disabled when data arrives.
        // If it schedules a delayed finish, the load below still starts.
        checkAbility();

        // Only the panel-device path needs an asynchronous init before the GET can be sent. LAN
        // and the other platforms load at once.
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            // If init fails, the screen shows a toast and closes without sending any request.
            panelDevice.init(this, (isSuccess, o) -> {
                if (isSuccess) {
                    realLoadData();
                } else {
                    Toast.makeText(this, getString(R.string.data_exception_tips), Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            });
        } else {
            realLoadData();
        }
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // All four inputs are disabled first, then only those the chosen mode uses are re-enabled:
        // auto enables the two seek bars and timing enables the two time fields. Always on and
        // always off leave all four disabled. Checking a button from code, as loadConfigToUI and
        // checkAbility do, also reaches this listener when the checked id changes.
        mViewBinding.rgLightOpenTimeMode.setOnCheckedChangeListener((group, checkedId) -> {
            mViewBinding.openLightEdit.setEnabled(false);
            mViewBinding.closeLightEdit.setEnabled(false);
            mViewBinding.envBrightSeekBar.setEnabled(false);
            mViewBinding.closeLightSenseSeekBar.setEnabled(false);
            if (checkedId == mViewBinding.ivAuto.getId()) {
                lightControlMode = "0";
                mViewBinding.envBrightSeekBar.setEnabled(true);
                mViewBinding.closeLightSenseSeekBar.setEnabled(true);
            } else if (checkedId == mViewBinding.ivTiming.getId()) {
                mViewBinding.openLightEdit.setEnabled(true);
                mViewBinding.closeLightEdit.setEnabled(true);
                lightControlMode = "1";
            } else if (checkedId == mViewBinding.ivAlwaysOpen.getId()) {
                lightControlMode = "6";
            } else if (checkedId == mViewBinding.ivAlwaysClose.getId()) {
                lightControlMode = "7";
            }
        });

        // Maps the checked button to the LED mode code. An id outside the three buttons leaves
        // lightChoiceMode unchanged.
        mViewBinding.rgChoiceLightMode.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mViewBinding.ivIntelligentDoubleLight.getId()) {
                lightChoiceMode = "2";
            } else if (checkedId == mViewBinding.ivInfraredMode.getId()) {
                lightChoiceMode = "0";
            } else if (checkedId == mViewBinding.ivWhiteLightMode.getId()) {
                lightChoiceMode = "1";
            }
        });

        mViewBinding.openLightEdit.setOnClickListener(v -> {
            // The field text must be three colon-separated integers, for example "18:00:00" giving
            // 18, 0 and 0. Those values preset the picker.
            String openStringReal = mViewBinding.openLightEdit.getText().toString();
            String[] strArray = openStringReal.split(":");
            int hour = Integer.parseInt(strArray[0]);
            int minute = Integer.parseInt(strArray[1]);
            int second = Integer.parseInt(strArray[2]);
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.plz_select_open_light_time))
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .setListener((dialog, hour1, minute1, second1) -> {
                        // %02d pads each part, so 7, 5 and 0 become "07:05:00". This keeps the
                        // H:M:S form that the next click parses and the device receives.
                        lightOpenTimeString = String.format("%02d:%02d:%02d", hour1, minute1, second1);
                        mViewBinding.openLightEdit.setText(lightOpenTimeString);
                        dialog.dismiss();
                    }).show();
        });

        mViewBinding.closeLightEdit.setOnClickListener(v -> {
            // Same parsing rule as the open-time field: the text must split into three integer
            // parts.
            String openStringReal = mViewBinding.closeLightEdit.getText().toString();
            String[] strArray = openStringReal.split(":");
            int hour = Integer.parseInt(strArray[0]);
            int minute = Integer.parseInt(strArray[1]);
            int second = Integer.parseInt(strArray[2]);
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.plz_select_close_light_time))
                    .setHour(hour)
                    .setMinute(minute)
                    .setSecond(second)
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .setListener((dialog, hour1, minute1, second1) -> {
                        // Padded the same way as the open time, so the stored string and the field
                        // text match.
                        lightCloseTimeString = String.format("%02d:%02d:%02d", hour1, minute1, second1);
                        mViewBinding.closeLightEdit.setText(lightCloseTimeString);
                        dialog.dismiss();
                    }).show();
        });

        mViewBinding.btnSave.setOnClickListener(v -> {
            // The LAN and DEV_TYPE_LANG_TAO paths reuse mCapture from the load. Attributes this
            // screen does not edit therefore go back with the values the device reported.
            if (mCommonDevice.isLanDevice() || mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                if (null != mCapture) {
                    mCapture.setIrcutMode(lightControlMode);
                    mCapture.setIrcutNightStartTime(lightOpenTimeString);
                    mCapture.setIrcutNightEndTime(lightCloseTimeString);
                    mCapture.setLedMode(lightChoiceMode);
                    mCapture.setIrcutOpenLedDelay(ircutOpenLedDelay);
                    mCapture.setLightOffSensitivity(lightOffSensitivity);
                    mCapture.setLedBrightnessValue(ledBrightnessValue);

                    // No callback is attached on this path. The SET reply comes through the
                    // observer registered in realLoadData, which hides the dialog, shows the
                    // success toast and finishes.
                    String reqXml = LightConfigResponse.getLightSetCapture(mCapture);
                    LogUtils.dTag("xtm", "====reqXml:" + reqXml);

                    showLoading();
                    // DEV_TYPE_LANG_TAO wraps the XML in the same config string used for the GET
                    // and sends it on the global channel. LAN devices pass the bare XML to the SDK
                    // agent through the device's user handle.
                    if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                        String jsonInputString = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_MEDIA_VIDEO_CAPTURE, reqXml);
                        LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), jsonInputString, 0x00);
                    } else {
                        FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), PrivateProtocolUtil.Define.CMD_SET_MEDIA_VIDEO_CAPTURE, reqXml);
                    }
                } else {
                    // Reached when the load has not finished yet or its XML could not be parsed.
                    Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every other platform needs an initialised panel device and a loaded response. If
                // either is missing, the click does nothing, with no toast.
                if (null != panelDevice && panelDevice.isInit() && null != lightConfigResponse) {
                    // The nested capture is edited in place, so lightConfigResponse keeps the new
                    // values even if this save fails.
                    LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                    captureDTO.setIrcutMode(lightControlMode);
                    captureDTO.setIrcutNightStartTime(lightOpenTimeString);
                    captureDTO.setIrcutNightEndTime(lightCloseTimeString);
                    captureDTO.setLedMode(lightChoiceMode);

                    captureDTO.setIrcutOpenLedDelay(ircutOpenLedDelay);
                    captureDTO.setLightOffSensitivity(lightOffSensitivity);
                    captureDTO.setLedBrightnessValue(ledBrightnessValue);

                    String reqXml = LightConfigResponse.getLightSetCapture(captureDTO);
                    LogUtils.dTag("xtm", "====reqXml:" + reqXml);
                    String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_MEDIA_VIDEO_CAPTURE, reqXml);
                    LogUtils.dTag("xtm", "send messagesBody:" + messagesBody);

                    showLoading();
                    try {
                        // The body is encoded as gb2312 before sending. The callback always hides
                        // the dialog: on success it finishes the screen, and on failure it stays
                        // open so the user can retry.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), PrivateProtocolUtil.Define.CMD_SET_MEDIA_VIDEO_CAPTURE, (isSuccess, o) -> {
                            hideLoading();
                            if (isSuccess) {
                                Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        // The checked encoding exception is rethrown unchecked and is not turned
                        // into a toast.
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        // The progress is shown as-is but stored scaled. For example, 50 gives 17 × 50 / 100 =
        // 8.5, which rounds to "9"; 0 gives "0" and 100 gives "17".
        mViewBinding.envBrightSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {
                mViewBinding.tvEnvBrightSeekBarValue.setText("" + progress);
                // 进度 0-100 映射到延时 0-17
                int ircutOpenLedDelayValue = Math.round(17 * progress / 100f);
                ircutOpenLedDelay = "" + ircutOpenLedDelayValue;
            }
        });
        // Stored exactly as the progress value, with no scaling.
        mViewBinding.closeLightSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {
                mViewBinding.tvCloseLightSenseSeekBarValue.setText("" + progress);
                lightOffSensitivity = "" + progress;
            }
        });
        // Stored exactly as the progress value. This label shows the bare number, while
        // loadConfigToUI adds a "%".
        mViewBinding.subBrightSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean b) {
                mViewBinding.tvSubBrightSeekBarValue.setText("" + progress);
                ledBrightnessValue = "" + progress;
            }
        });
    }

    /**
     * Does nothing when no dialog has been created or the current one is already gone.
     */
    private void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A new dialog is built on each call and the field is overwritten, so hideLoading can reach
     * only the most recent one.
     */
    private void showLoading() {
        loadingDialog = createLoadingDialog(this, getString(R.string.save_device_info_waiting));
        loadingDialog.show();
    }

    /**
     * Fills the controls and the String fields from a parsed capture. The fields then hold the
     * device's values, so a save without edits sends them back as they were read.
     */
    private void loadConfigToUI(LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture) {
        String mode = capture.getIrcutMode();
        lightControlMode = mode;
        // The time fields are disabled up front because checking an already-checked button does
        // not reach the group listener. Any mode other than "6", "7" or "0", including "1", null
        // or an unknown code, shows as timing, while lightControlMode keeps the raw value.
        mViewBinding.openLightEdit.setEnabled(false);
        mViewBinding.closeLightEdit.setEnabled(false);
        if ("6".equals(mode)) {
            mViewBinding.ivAlwaysOpen.setChecked(true);
        } else if ("7".equals(mode)) {
            mViewBinding.ivAlwaysClose.setChecked(true);
        } else if ("0".equals(mode)) {
            mViewBinding.ivAuto.setChecked(true);
        } else {
            mViewBinding.ivTiming.setChecked(true);
            mViewBinding.openLightEdit.setEnabled(true);
            mViewBinding.closeLightEdit.setEnabled(true);
        }

        // The device's times replace the 18:00:00 / 08:00:00 defaults, both for display and for
        // the next save.
        lightOpenTimeString = capture.getIrcutNightStartTime();
        lightCloseTimeString = capture.getIrcutNightEndTime();
        mViewBinding.openLightEdit.setText(lightOpenTimeString);
        mViewBinding.closeLightEdit.setText(lightCloseTimeString);

        // An LED mode other than "0", "1" or "2" leaves the radio selection as it was, but
        // lightChoiceMode still takes the raw value.
        String colorMode = capture.getLedMode();
        lightChoiceMode = colorMode;

        if ("0".equals(colorMode)) {
            mViewBinding.ivInfraredMode.setChecked(true);
        } else if ("1".equals(colorMode)) {
            mViewBinding.ivWhiteLightMode.setChecked(true);
        } else if ("2".equals(colorMode)) {
            mViewBinding.ivIntelligentDoubleLight.setChecked(true);
        }

        ircutOpenLedDelay = capture.getIrcutOpenLedDelay();
        lightOffSensitivity = capture.getLightOffSensitivity();
        ledBrightnessValue = capture.getLedBrightnessValue();
        // This is the reverse of the seek bar scaling. A delay of 9 gives 9 / 17 × 100 = 52.94,
        // which rounds to 53, so a progress of 50 saved as 9 reloads as 53. An empty or null value
        // leaves the bar where it is.
        if (!TextUtils.isEmpty(ircutOpenLedDelay)) {
            Float delay = Float.valueOf(ircutOpenLedDelay);
            int progress = Math.round(delay / 17 * 100f);

            mViewBinding.envBrightSeekBar.setProgress(progress);
            mViewBinding.tvEnvBrightSeekBarValue.setText("" + progress);
        }
        if (!TextUtils.isEmpty(lightOffSensitivity)) {
            // The sensitivity is used directly as progress, matching how its listener stores it.
            int progress = Integer.parseInt(lightOffSensitivity);
            mViewBinding.closeLightSenseSeekBar.setProgress(progress);
            mViewBinding.tvCloseLightSenseSeekBarValue.setText("" + progress);
        }
        if (!TextUtils.isEmpty(ledBrightnessValue)) {
            int progress = Integer.parseInt(ledBrightnessValue);
            mViewBinding.subBrightSenseSeekBar.setProgress(progress);
            mViewBinding.tvSubBrightSeekBarValue.setText("" + progress + "%");
        }
    }

    /**
     * Inflates dialog_loading and sets the tip text only when msg is non-empty; otherwise the
     * layout's own text stays. As a side effect it also stores the dialog in loadingDialog. The
     * back key cancels it, but a touch outside does not, and the window wraps its content.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        TextView tvMsg = v.findViewById(R.id.tipTextView);// 提示文字
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);// 设置加载信息
        }

        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);// true 可以用back键取消,false不可以取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v);// 设置布局
        Window window = loadingDialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return loadingDialog;

    }

    /**
     * Builds a GET request with an empty body for the capture config, shows the spinner, then
     * sends it over the device's transport.
     */
    private void realLoadData() {
        LogUtils.dTag("xtm", "reqXml:");

        // The built string is sent only on the panel and last branches. The LAN branch asks the
        // SDK agent directly by command code.
        String jsonInputString = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE, "");
        LogUtils.dTag("xtm", "messages:" + jsonInputString);

        mViewBinding.waitSpinView.show();
        if (mCommonDevice.isLanDevice()) {
            // This observer is tied to the activity lifecycle and handles both directions by cmd.
            // A GET reply is parsed with the local parseXml, and any SET reply counts as success
            // and closes the screen.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, result -> {
                if (null != result) {
                    if (result.cmd == PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE) {
                        mViewBinding.waitSpinView.hide();
                        // parseXml returns null when parsing fails. loadConfigToUI needs a
                        // non-null capture, so it is skipped in that case.
                        mCapture = parseXml(result.response);
                        if (null != mCapture) {
                            loadConfigToUI(mCapture);
                        }
                    } else if (result.cmd == PrivateProtocolUtil.Define.CMD_SET_MEDIA_VIDEO_CAPTURE) {
                        hideLoading();
                        Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });

            // The request is issued only after the observer is attached, so the reply has a
            // listener when it arrives.
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE);//获取基本信息
        } else if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The GET body uses the platform default charset. Results that arrive after the screen
            // is finishing or destroyed are dropped, so no views are touched. A failure with a
            // non-null result shows that result as text, while a failure with null only hides the
            // spinner.
            PrivateProtocolUtil.p2PSendXml(panelDevice, jsonInputString.getBytes(), PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE, (isSuccess, resultObj) -> {
                if (isFinishing() || isDestroyed()) return;
                mViewBinding.waitSpinView.hide();
                if (isSuccess && null != resultObj) {
                    lightConfigResponse = (LightConfigResponse) resultObj;
                    loadConfigToUI(lightConfigResponse.getXmlTopsee().getMessageBody().getCapture());
                } else if (!isSuccess && null != resultObj) {
                    ToastUtil.showShort("" + resultObj);
                }
            });
        } else {
            // The guard stops a second registration if this method runs again. The request below
            // is still sent each time.
            if (currentActiveObserver == null) {
                currentActiveObserver = result -> {
                    if (null != result) {
                        if (result.cmd == PrivateProtocolUtil.Define.CMD_GET_MEDIA_VIDEO_CAPTURE) {
                            mViewBinding.waitSpinView.hide();
                            // This path parses with the static parser on CaptureDTO, not the local
                            // parseXml.
                            mCapture = LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO.parseXml(result.response);
                            if (null != mCapture) {
                                loadConfigToUI(mCapture);
                            }
                        } else if (result.cmd == PrivateProtocolUtil.Define.CMD_SET_MEDIA_VIDEO_CAPTURE && null != loadingDialog) {
                            hideLoading();
                            Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                };
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }

            // Sent after the observer is in place, so the reply can be received.
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), jsonInputString, 0x00);
        }
    }

    /**
     * DOM-parses the XML bytes in the default charset and reads the first Capture element anywhere
     * in the document. Each attribute present is copied onto a new CaptureDTO, and absent ones are
     * not set by this method. Any exception, such as null input, malformed XML or a missing
     * Capture element, is printed and the method returns null.
     */
    private LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO parseXml(String xml) {
        LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capturedto = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // 禁止 DOCTYPE 声明，避免解析外部实体
            try {
                // If the parser does not support this feature, the error is ignored and parsing
                // continues without it.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new ByteArrayInputStream(xml.getBytes()));

            // 获取<Capture>元素
            Element captureElement = (Element) doc.getElementsByTagName("Capture").item(0);

            LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO capture = new LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO();

            // Attributes are copied one by one only when present, so a device that omits one
            // leaves that DTO field untouched.
            if (captureElement.hasAttribute("Brightness")) {
                capture.setBrightness(captureElement.getAttribute("Brightness"));
            }
            if (captureElement.hasAttribute("Contrast")) {
                capture.setContrast(captureElement.getAttribute("Contrast"));
            }
            if (captureElement.hasAttribute("Saturation")) {
                capture.setSaturation(captureElement.getAttribute("Saturation"));
            }
            if (captureElement.hasAttribute("Sharpness")) {
                capture.setSharpness(captureElement.getAttribute("Sharpness"));
            }
            if (captureElement.hasAttribute("TVSystem")) {
                capture.setTVSystem(captureElement.getAttribute("TVSystem"));
            }
            if (captureElement.hasAttribute("forct_antiflicker")) {
                capture.setForctAntiflicker(captureElement.getAttribute("forct_antiflicker"));
            }
            if (captureElement.hasAttribute("cropxpix")) {
                capture.setCropxpix(captureElement.getAttribute("cropxpix"));
            }
            if (captureElement.hasAttribute("cropypix")) {
                capture.setCropypix(captureElement.getAttribute("cropypix"));
            }
            if (captureElement.hasAttribute("HFlip")) {
                capture.setHFlip(captureElement.getAttribute("HFlip"));
            }
            if (captureElement.hasAttribute("VFlip")) {
                capture.setVFlip(captureElement.getAttribute("VFlip"));
            }
            if (captureElement.hasAttribute("rotate")) {
                capture.setRotate(captureElement.getAttribute("rotate"));
            }
            if (captureElement.hasAttribute("WB_RGB")) {
                capture.setWbRgb(captureElement.getAttribute("WB_RGB"));
            }
            if (captureElement.hasAttribute("BackLight")) {
                capture.setBackLight(captureElement.getAttribute("BackLight"));
            }
            if (captureElement.hasAttribute("HLC")) {
                capture.setHlc(captureElement.getAttribute("HLC"));
            }
            if (captureElement.hasAttribute("TNF")) {
                capture.setTnf(captureElement.getAttribute("TNF"));
            }
            if (captureElement.hasAttribute("SNF")) {
                capture.setSnf(captureElement.getAttribute("SNF"));
            }
            // IrcutMode, the night start and end times, led_mode, IrcutOpenLedDelay,
            // led_brightness_value and light_off_sensitivity are the attributes loadConfigToUI
            // shows. The rest stay on this object, which the LAN save path reuses.
            if (captureElement.hasAttribute("IrcutMode")) {
                capture.setIrcutMode(captureElement.getAttribute("IrcutMode"));
            }
            if (captureElement.hasAttribute("IrcutSensitivity")) {
                capture.setIrcutSensitivity(captureElement.getAttribute("IrcutSensitivity"));
            }
            if (captureElement.hasAttribute("IrcutOpenLedDelay")) {
                capture.setIrcutOpenLedDelay(captureElement.getAttribute("IrcutOpenLedDelay"));
            }
            if (captureElement.hasAttribute("led_brightness_mode")) {
                capture.setLedBrightnessMode(captureElement.getAttribute("led_brightness_mode"));
            }
            if (captureElement.hasAttribute("led_brightness_value")) {
                capture.setLedBrightnessValue(captureElement.getAttribute("led_brightness_value"));
            }
            if (captureElement.hasAttribute("led_brightness_alarm")) {
                capture.setLedBrightnessAlarm(captureElement.getAttribute("led_brightness_alarm"));
            }
            if (captureElement.hasAttribute("IrcutNightStartTime")) {
                capture.setIrcutNightStartTime(captureElement.getAttribute("IrcutNightStartTime"));
            }
            if (captureElement.hasAttribute("IrcutNightEndTime")) {
                capture.setIrcutNightEndTime(captureElement.getAttribute("IrcutNightEndTime"));
            }
            if (captureElement.hasAttribute("IrcutKeepColor")) {
                capture.setIrcutKeepColor(captureElement.getAttribute("IrcutKeepColor"));
            }
            if (captureElement.hasAttribute("led_mode")) {
                capture.setLedMode(captureElement.getAttribute("led_mode"));
            }
            if (captureElement.hasAttribute("ispadvmode")) {
                capture.setIspadvmode(captureElement.getAttribute("ispadvmode"));
            }
            if (captureElement.hasAttribute("bManualGain")) {
                capture.setBManualGain(captureElement.getAttribute("bManualGain"));
            }
            if (captureElement.hasAttribute("gainValue")) {
                capture.setGainValue(captureElement.getAttribute("gainValue"));
            }
            if (captureElement.hasAttribute("WDRMode")) {
                capture.setWDRMode(captureElement.getAttribute("WDRMode"));
            }
            if (captureElement.hasAttribute("WDRValue")) {
                capture.setWDRValue(captureElement.getAttribute("WDRValue"));
            }
            if (captureElement.hasAttribute("DfrogFlag")) {
                capture.setDfrogFlag(captureElement.getAttribute("DfrogFlag"));
            }
            if (captureElement.hasAttribute("DfrogValue")) {
                capture.setDfrogValue(captureElement.getAttribute("DfrogValue"));
            }
            if (captureElement.hasAttribute("WDRStartTime")) {
                capture.setWDRStartTime(captureElement.getAttribute("WDRStartTime"));
            }
            if (captureElement.hasAttribute("WDREndTime")) {
                capture.setWDREndTime(captureElement.getAttribute("WDREndTime"));
            }
            if (captureElement.hasAttribute("shutter_mode")) {
                capture.setShutterMode(captureElement.getAttribute("shutter_mode"));
            }
            if (captureElement.hasAttribute("shutter_mode_night")) {
                capture.setShutterModeNight(captureElement.getAttribute("shutter_mode_night"));
            }
            if (captureElement.hasAttribute("shutter_speed_day")) {
                capture.setShutterSpeedDay(captureElement.getAttribute("shutter_speed_day"));
            }
            if (captureElement.hasAttribute("shutter_speed_night")) {
                capture.setShutterSpeedNight(captureElement.getAttribute("shutter_speed_night"));
            }
            if (captureElement.hasAttribute("isp_mode_color")) {
                capture.setIspModeColor(captureElement.getAttribute("isp_mode_color"));
            }
            if (captureElement.hasAttribute("isp_mode_night")) {
                capture.setIspModeNight(captureElement.getAttribute("isp_mode_night"));
            }
            if (captureElement.hasAttribute("videoEncodeMode")) {
                capture.setVideoEncodeMode(captureElement.getAttribute("videoEncodeMode"));
            }

            // Read only into the DTO. loadConfigToUI later turns it into seek bar progress with
            // Integer.parseInt.
            if (captureElement.hasAttribute("light_off_sensitivity")) {
                capture.setLightOffSensitivity(captureElement.getAttribute("light_off_sensitivity"));
            }
            if (captureElement.hasAttribute("face_exposure_sensitivity")) {
                capture.setFaceExposureSensitivity(captureElement.getAttribute("face_exposure_sensitivity"));
            }
            // Assigned only after every copy has run, so a failure partway through returns null
            // rather than a half-filled object.
            capturedto = capture;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return capturedto;
    }

    /**
     * Adapts the controls to the device's capability string and closes the screen after a short
     * tip when the device is offline or reports no capabilities.
     */
    private void checkAbility() {
        String extraCapabilities = null;
        // LAN devices carry their capabilities with them. Other devices read theirs from
        // AbilityCache by iotId.
        if (mCommonDevice.isLanDevice()) {
            extraCapabilities = mCommonDevice.getExtraCapabilities();
        } else {
            extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());

            // A status of 1 is treated as online. Any other value shows the offline tip and
            // finishes after 1500 ms on the main looper, while this method carries on meanwhile.
            if (mCommonDevice.getStatus() != 1) {
                WaitDialog.show(this, getString(R.string.offline));
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    TipDialog.dismiss();
                    LightSetActivity.this.finish();
                }, 1500);
            } else {
                // With no cached capabilities, the not-supported tip is shown and the screen
                // finishes after 1500 ms. The empty value is still stored on the device below.
                if (TextUtils.isEmpty(extraCapabilities)) {
                    WaitDialog.show(this, getString(R.string.device_no_support));
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        TipDialog.dismiss();
                        LightSetActivity.this.finish();
                    }, 1500);
                }
                mCommonDevice.setExtraCapabilities(extraCapabilities);
            }
        }

        // With no capability string, no button is changed and the layout defaults remain.
        if (!TextUtils.isEmpty(extraCapabilities)) {
            LogUtils.dTag(TAG, "能力集：" + extraCapabilities);
            // Each flag is a plain substring check. Only the IR and white panel flags change the
            // UI; the others are only logged.
            boolean isLedTypeSetSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LED_TYPE);// 是否支持灯光模式切换
            boolean isLedDelaySetSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_IRCUT_LED_DELAY);
            boolean isLowPowerSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LOW_POWER);
            boolean isIrLedPanel = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_IR);
            boolean isWhiteLedPanel = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_WHITE);
            boolean isDoubleLedPanel = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_DOUBLE);
            boolean isPilotPowerLightSupport = extraCapabilities.contains(NetSDK_SysControlString.FUNCTION_PILOT_POWER_LIGHT);
            int mPilotPowerLight = mCommonDevice.getPilotPowerLight();

            LogUtils.dTag(TAG, "isLedTypeSetSupport:" + isLedTypeSetSupport);
            LogUtils.dTag(TAG, "isLedDelaySetSupport:" + isLedDelaySetSupport);
            LogUtils.dTag(TAG, "isLowPowerSupport:" + isLowPowerSupport);
            LogUtils.dTag(TAG, "isIrLedPanel:" + isIrLedPanel);

            LogUtils.dTag(TAG, "isWhiteLedPanel:" + isWhiteLedPanel);
            LogUtils.dTag(TAG, "isDoubleLedPanel:" + isDoubleLedPanel);

            LogUtils.dTag(TAG, "isPilotPowerLightSupport:" + isPilotPowerLightSupport);
            LogUtils.dTag(TAG, "mPilotPowerLight:" + mPilotPowerLight);

            // The IR panel wins if both panel strings are present: only the infrared button stays
            // visible and it is checked. The final else covers a double panel and devices with
            // neither flag, and shows all three buttons.
            if (isIrLedPanel) {
                mViewBinding.ivIntelligentDoubleLight.setEnabled(false);
                mViewBinding.ivInfraredMode.setEnabled(true);
                mViewBinding.ivInfraredMode.setChecked(true);
                mViewBinding.ivWhiteLightMode.setEnabled(false);
                mViewBinding.ivIntelligentDoubleLight.setVisibility(View.GONE);
                mViewBinding.ivInfraredMode.setVisibility(View.VISIBLE);
                mViewBinding.ivWhiteLightMode.setVisibility(View.GONE);
            } else if (isWhiteLedPanel) {
                mViewBinding.ivIntelligentDoubleLight.setEnabled(false);
                mViewBinding.ivInfraredMode.setEnabled(false);
                mViewBinding.ivWhiteLightMode.setChecked(true);
                mViewBinding.ivWhiteLightMode.setEnabled(true);
                mViewBinding.ivIntelligentDoubleLight.setVisibility(View.GONE);
                mViewBinding.ivInfraredMode.setVisibility(View.GONE);
                mViewBinding.ivWhiteLightMode.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.ivIntelligentDoubleLight.setEnabled(true);
                mViewBinding.ivInfraredMode.setEnabled(true);
                mViewBinding.ivWhiteLightMode.setEnabled(true);
                mViewBinding.ivIntelligentDoubleLight.setVisibility(View.VISIBLE);
                mViewBinding.ivInfraredMode.setVisibility(View.VISIBLE);
                mViewBinding.ivWhiteLightMode.setVisibility(View.VISIBLE);
            }

            // This literal capability shows or hides the always-on and always-off options together
            // with their divider lines.
            boolean feature = extraCapabilities.contains("ircut_ledmanualswitch");
            if (feature) {
                mViewBinding.ivAlwaysOpen.setVisibility(View.VISIBLE);
                mViewBinding.ivAlwaysClose.setVisibility(View.VISIBLE);
                mViewBinding.viewLine1.setVisibility(View.VISIBLE);
                mViewBinding.viewLine2.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.ivAlwaysOpen.setVisibility(View.GONE);
                mViewBinding.ivAlwaysClose.setVisibility(View.GONE);
                mViewBinding.viewLine1.setVisibility(View.GONE);
                mViewBinding.viewLine2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Non-null only for DEV_TYPE_ALI devices, the only platform that creates one in initData.
        if (null != panelDevice) {
            panelDevice.uninit();
        }
    }

}
