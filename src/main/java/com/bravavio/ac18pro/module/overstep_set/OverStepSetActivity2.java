/*
 * Loads a camera channel's tripwire alarm configuration (a VideoGate parsed from device XML),
 * shows it on switches, seek bars and time labels, and writes the edited object back to the
 * device. initData checks that the device is online and has extra capabilities, reads capability
 * flags, then requests command 807 over one of three transports: the LAN SDK agent, a PanelDevice
 * peer-to-peer link for DEV_TYPE_ALI devices, or LtProtocolUtil for the rest. Each response path
 * fills the static videoGate and calls loadConfigToUI, which fills the line list, sensitivity,
 * time choices and per-day schedule, then rebinds the switch listeners after a delay. saveData and
 * setAudioFile serialize videoGate to XML and send it as command 828. Drawing, audio file choice,
 * the custom time pages and saving all require videoGate to be non-null, so none of them act
 * before the first load succeeds.
 */
package com.bravavio.ac18pro.module.overstep_set;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityStepOverSet2Binding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.overstep_set.activity.OverStepDrawActivity;
import com.bravavio.ac18pro.module.overstep_set.time_defender_set.OverStepTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_light_set.OverStepAlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_push_set.OverStepPushTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_voice_set.OverStepVoiceTimeSetActivity;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OverStepSetActivity2 extends BaseActivity<ActivityStepOverSet2Binding, OverStepSetViewModel> {

    public static final String TAG = OverStepSetActivity2.class.getSimpleName();
    /**
     * Key for the serialized CommonDevice extra; initData reads it back with the literal "device",
     * so the two must stay equal, and the audio file picker intent reuses the same key.
     */
    private static final String intent_key_device = "device";

    public static String FUNCTION_ALARM_LED = "alarm_led";

    /**
     * Request code for the IPCAudioFilesManageActivity launch; onActivityResult only handles
     * results carrying this code.
     */
    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 0x226;

    /**
     * Extra that passes the file name currently set on videoGate to the audio file picker so it
     * can show the existing choice.
     */
    public static final String ARG_SELECT_AUDIO_FILE_INTENT_KEY = "ARG_SELECT_AUDIO_FILE";

    /**
     * Set from the "AlarmVG" capability in showDefaultViewByCapability; it stays false when the
     * device reports no extra capabilities.
     */
    private boolean isSupportVideoGate = false;

    private boolean isSupportVideoGateByPd = false;

    /**
     * True only when both "arming_bytime" and "alarm_arming" are reported. When true, arming time
     * is edited on OverStepTimeSetActivity and read from videoGate.arming_flag; when false, it is
     * picked from a three-item bottom menu and kept in mDefenceTime.
     */
    private boolean isSupportCustomDefenderTime;
    /**
     * Needs only "arming_bytime". It switches push, light and audio timing between the separate
     * time pages (values live in videoGate.alarmAction) and the local bottom menus backed by
     * mDefencePushTime, mRedBlueLightTime and mAudioWarningTime.
     */
    private boolean isSupportCustomOtherTime;

    /**
     * Static list of drawable lines rebuilt by loadLines from videoGate.lines. loadConfigToUI
     * reads entry 0, and saveData writes entry i back to videoGate.lines[i], so the list is
     * expected to mirror that array one to one.
     */
    public static List<LineBean> mLineBeans = new ArrayList<>();

    /**
     * Holds the dialog most recently built by createLoadingDialog; hideLoading and onDestroy
     * dismiss only this latest instance.
     */
    private Dialog loadingDialog;

    private int currentRuleIndex = 0;

    private CommonDevice mCommonDevice;

    /**
     * Reset to null in initData before every load and filled by whichever response handler parses
     * the 807 reply; onResume redraws from it, so changes made to it while another page is on top
     * show up on return.
     */
    public static VideoGate videoGate;//当前选中的拌线报警
    /**
     * Built by loadConfigToUI from the seven per-day hour masks and handed to
     * videoGate.setWorkdays before each save or audio file change.
     */
    public List<VideoGate.Workday> mWorkdays = new ArrayList<>();

    private int mCurrSelectedDay;

    /**
     * mDefenceTime and mAudioWarningTime use the same index as their bottom menus, while
     * mDefencePushTime follows the push menu order (off, all day, day, night) and
     * mRedBlueLightTime is the light menu position plus one.
     */
    private int mDefenceTime = 2;//0白天 1夜晚 2全天
    private int mDefencePushTime = 3;//0不推送 1全天  2白天 3夜晚
    private int mRedBlueLightTime = 1;//0不启用，1全天，2白天，3夜晚
    private int mAudioWarningTime = 2;//0白天 1夜晚 2全天
    /**
     * Kept as strings because both the bottom menus and the labels work with text; saveData turns
     * them back into ints with Integer.parseInt.
     */
    private String mAudioTimes;
    private String mAudioInterval;

    /**
     * Copies of videoGate.arming_flag and audioPlayAction.enable_flag taken in loadConfigToUI on
     * the custom time path, on the 0 off, 1 all day, 2 day, 3 night, 4 custom scale.
     */
    private int armingFlag = 0;
    private int enable_flag = 0;

    /**
     * Created only in loadData for DEV_TYPE_ALI devices and used by every p2PSendXml call; it
     * stays null for LAN and other platforms, and onDestroy releases it.
     */
    private PanelDevice panelDevice;

    /**
     * Set from the "VehicleCar" capability; it gates reading and writing bit 0 of videoGate.Type
     * and the sensitivity node with t == 0.
     */
    private boolean supportCarModeCheck;

    /**
     * Remembered by setAudioFile so the command 828 observer in realLoadData can pass the same
     * name to playHasSetAudio.
     */
    private String mSetAudioFilePath;

    /**
     * Created in onActivityResult with a 10 second limit; the peer-to-peer success callback in
     * setAudioFile and the 828 observer stop it.
     */
    private DialogTimeoutChecker timeoutChecker;

    /**
     * The three listeners are kept in fields so loadConfigToUI can detach them (null) while it
     * sets switch states and bindSwitchListeners can reattach the same instances later.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRegion = this::onDefenceSwitchChanged;
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRedBlue = this::onRedBlueSwitchChanged;
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerAudio = this::onAudioSwitchChanged;

    /**
     * An NVR device without the isSupport flag only gets a short toast and no page; any other
     * device is passed as a Serializable extra, which initData casts back to CommonDevice.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, OverStepSetActivity2.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    /**
     * Offline devices and devices without extra capabilities get a wait dialog and a finish 1.5 s
     * later; initData checks the same two conditions and returns early, so no config request is
     * sent in those cases.
     */
    private void checkDeviceState() {
        // 状态 1 为在线
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.offline));
            new Handler(Looper.getMainLooper()).postDelayed(this::finishAfterOffline, 1500);
            return;
        }
        // LAN devices hide the audio file row and skip the capability cache lookup, so their extra
        // capabilities are whatever the passed CommonDevice already carries.
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.llAudioFileSet.setVisibility(View.GONE);
            return;
        } else {
            // Cloud devices take their capability string from AbilityCache by iotId.
            String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(this, getString(R.string.device_no_support));
                new Handler(Looper.getMainLooper()).postDelayed(this::finishAfterUnsupported, 1500);
            }
            // Stored on the device because showDefaultViewByCapability, initData and
            // isSupportArmingAudioDesc all read capabilities from mCommonDevice rather than from
            // the cache.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
            // The red-blue light row is shown only when AbilityConfig reports the alarm LED
            // function for this device.
            if (!AbilityConfig.isSupport(mCommonDevice, AbilityConfig.FUNCTION_ALARM_LED)) {
                mViewBinding.llRedBlueLightSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llRedBlueLightSet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posted on the main looper by checkDeviceState 1.5 s after the offline notice is shown.
     */
    private void finishAfterOffline() {
        TipDialog.dismiss();
        finish();
    }

    private void finishAfterUnsupported() {
        TipDialog.dismiss();
        finish();
    }

    /**
     * Inflates dialog_loading, replaces the default tip text only when tip is non-empty, and sizes
     * the window to its content. The dialog can be closed with Back but not by touching outside
     * it. It also stores itself in loadingDialog, so callers and hideLoading share one reference.
     */
    public Dialog createLoadingDialog(Context context, String tip) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        TextView loadingText = (TextView) v.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(tip)) {
            loadingText.setText(tip);
        }
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }

    /**
     * Builds a fresh dialog on each save; an earlier instance is not reused.
     */
    private void showLoading() {
        loadingDialog = createLoadingDialog(OverStepSetActivity2.this, getString(R.string.save_device_info_waiting));
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void onInitToolbarBack(View v) {
        finish();
    }

    /**
     * Menu positions 0, 1 and 2 are day, night and all day, which is the same coding mDefenceTime
     * uses, so the position is stored unchanged.
     */
    private void onDefenceTimeSelected(ArrayList<String> list, String getText, int position) {
        mDefenceTime = position;
        mViewBinding.tvDefenceTimeChoice.setText(list.get(position));
    }

    /**
     * Nothing happens but a toast until the arming switch is on. With custom arming support the
     * dedicated time page opens, which needs the loaded videoGate; otherwise a three-item menu is
     * shown whose order matches mDefenceTime.
     */
    private void onDefenceTimeClick(View v) {
        if (!mViewBinding.sbEnableRegionInvade.isChecked()) {
            ToastUtil.showShort(getString(R.string.plz_open_over_alarm));
        } else {
            if (isSupportCustomDefenderTime) {
                if (videoGate == null) {
                    return;
                }
                OverStepTimeSetActivity.startActivity(OverStepSetActivity2.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(getString(R.string.defence_white_day));
                list.add(getString(R.string.defence_black_day));
                list.add(getString(R.string.defence_all_day));
                TipDialogs.BottomMenu.show(this, list, (text, index) -> onDefenceTimeSelected(list, text, index));
            }
        }
    }

    /**
     * Position equals the stored code: 0 disabled, 1 all day, 2 day, 3 night, the same order the
     * list is built in.
     */
    private void onPushTimeSelected(ArrayList<String> list, String getText, int position) {
        mDefencePushTime = position;
        mViewBinding.tvPushTimeChoice.setText(list.get(position));
    }

    /**
     * Unlike the light and audio rows, push timing can be changed whatever the switch states are.
     */
    private void onPushTimeClick(View v) {
        if (isSupportCustomOtherTime) {
            if (videoGate == null) {
                return;
            }
            OverStepPushTimeSetActivity.startActivity(OverStepSetActivity2.this, mCommonDevice, getString(R.string.defence_time_title));
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(getString(R.string.disable));
            list.add(getString(R.string.defence_all_day));
            list.add(getString(R.string.defence_white_day));
            list.add(getString(R.string.defence_black_day));
            TipDialogs.BottomMenu.show(this, list, (text, i) -> onPushTimeSelected(list, text, i));
        }
    }

    /**
     * The light menu has no "off" item, so one is added to reach the stored code; choosing night
     * at position 2 stores 3, and "off" comes only from the switch in saveData.
     */
    private void onRedBlueTimeSelected(ArrayList<String> list, String getText, int position) {
        mRedBlueLightTime = position + 1;
        mViewBinding.tvRedBlueTimeChoice.setText(list.get(position));
    }

    /**
     * Same gating as the arming row: the light switch must be on, and the custom page needs
     * videoGate.
     */
    private void onRedBlueTimeClick(View v) {
        if (!mViewBinding.sbEnableRedBlueLight.isChecked()) {
            ToastUtil.showShort(getString(R.string.plz_open_redblue_light));
        } else {
            if (isSupportCustomOtherTime) {
                if (videoGate == null) {
                    return;
                }
                OverStepAlarmLightTimeSetActivity.startActivity(OverStepSetActivity2.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(getString(R.string.defence_all_day));
                list.add(getString(R.string.defence_white_day));
                list.add(getString(R.string.defence_black_day));
                TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, (text, position) -> onRedBlueTimeSelected(list, text, position));
            }
        }
    }

    /**
     * Positions 0, 1 and 2 mean day, night and all day, the coding saveData expects in
     * mAudioWarningTime.
     */
    private void onAudioTimeSelected(ArrayList<String> list, String text, int index) {
        mAudioWarningTime = index;
        mViewBinding.tvAudioTimeChoice.setText(list.get(index));
    }


    /**
     * Requires the audio switch to be on; with custom timing support it opens the voice time page
     * instead of the menu.
     */
    private void onAudioTimeClick(View view) {
        if (!mViewBinding.sbEnableAudioSet.isChecked()) {
            ToastUtil.showShort(getString(R.string.plz_open_alarm_voice));
        } else {
            if (isSupportCustomOtherTime) {
                if (videoGate == null) {
                    return;
                }
                OverStepVoiceTimeSetActivity.startActivity(OverStepSetActivity2.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {
                ArrayList<String> list = new ArrayList<>();
                list.add(getString(R.string.defence_white_day));
                list.add(getString(R.string.defence_black_day));
                list.add(getString(R.string.defence_all_day));
                TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, (text, index) -> onAudioTimeSelected(list, text, index));
            }
        }
    }

    /**
     * The drawing page is opened only after a configuration has been loaded.
     */
    private void onDrawRectClick(View view) {
        if (videoGate != null) {
            OverStepDrawActivity.startActivity(OverStepSetActivity2.this, mCommonDevice);
        }
    }

    /**
     * Devices whose capability string contains "arming_audiodesc" open CustomAlarmVoiceActivity
     * with the current file name; the rest open the file picker for a result, which comes back
     * through onActivityResult and setAudioFile.
     */
    private void onAudioFileClick(View view) {
        if (videoGate != null) {
            if (isSupportArmingAudioDesc()) {
                CustomAlarmVoiceActivity.startActivity(OverStepSetActivity2.this, mCommonDevice, videoGate.alarmAction.audioPlayAction.fileName, 12);
            } else {
                String audioName = videoGate.alarmAction.audioPlayAction.fileName;
                Intent audioIntent = new Intent(this, IPCAudioFilesManageActivity.class);
                audioIntent.putExtra(ARG_SELECT_AUDIO_FILE_INTENT_KEY, audioName);
                audioIntent.putExtra(intent_key_device, mCommonDevice);
                startActivityForResult(audioIntent, GET_AUDIO_FILE_PATH_REQ_CODE);
            }
        }
    }

    /**
     * Saving without a loaded configuration only shows a warning toast.
     */
    private void onSaveClick(View view) {
        if (videoGate != null) {
            saveData();
        } else {
            ToastTools.showWarningTips(this, getString(R.string.save_device_config_error), 0);
        }
    }

    private void onListenerToolbarBack(View view) {
        finish();
    }

    /**
     * Called on every scroll of the container so the sensitivity bubble seek bar keeps its
     * position.
     */
    private void correctSeekBarOffset() {
        mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling();
    }

    private void onAudioTimesClick(View view) {
        showDialogBottomAudioTimesChoice();
    }

    private void onAudioIntervalClick(View view) {
        showDialogBottomAudioIntervalChoice();
    }

    @Override
    public Class<OverStepSetViewModel> getViewModel() {
        return OverStepSetViewModel.class;
    }

    /**
     * checkDeviceState must run before showDefaultViewByCapability, since it stores the capability
     * string that the capability flags are read from. The two early returns mirror the offline and
     * empty-capability cases that checkDeviceState already closes the page for.
     */
    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(this::onInitToolbarBack);
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.overstep_alarm));
        // Uses the literal key; it must match intent_key_device.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");

        checkDeviceState();
        showDefaultViewByCapability();

        if (mCommonDevice.getStatus() != 1) {
            return;
        }
        String extraCapabilities = mCommonDevice.getExtraCapabilities();
        if (TextUtils.isEmpty(extraCapabilities)) {
            return;
        }

        // The static config and line list are cleared so data from an earlier visit is not shown
        // or saved before the new reply arrives.
        videoGate = null;
        mLineBeans.clear();
        // LAN devices query straight away; other devices go through loadData, which first sets up
        // PanelDevice for DEV_TYPE_ALI.
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else {
            loadData();
        }
    }

    /**
     * With an empty capability string every flag keeps its false default and the auto-zoom row
     * keeps its layout visibility; the section labels are set either way.
     */
    private void showDefaultViewByCapability() {
        if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            isSupportCustomDefenderTime = AbilityConfig.isSupport(mCommonDevice, "arming_bytime")
                    && AbilityConfig.isSupport(mCommonDevice, "alarm_arming");
            isSupportCustomOtherTime = AbilityConfig.isSupport(mCommonDevice, "arming_bytime");
            if (AbilityConfig.isSupport(mCommonDevice, "zoom_track")) {
                mViewBinding.llAutoZoom.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llAutoZoom.setVisibility(View.GONE);
            }
            isSupportVideoGate = AbilityConfig.isSupport(mCommonDevice, "AlarmVG");
            LogUtils.dTag(TAG, "是否支持拌线检测：" + isSupportVideoGate);
            isSupportVideoGateByPd = AbilityConfig.isSupport(mCommonDevice, "AlarmPdVG");
            LogUtils.dTag(TAG, "是否支持人形检测实现拌线检测：" + isSupportVideoGateByPd);
            supportCarModeCheck = AbilityConfig.isSupport(mCommonDevice, "VehicleCar");
            if (supportCarModeCheck) {
                mViewBinding.llCarModeSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llCarModeSet.setVisibility(View.GONE);
            }
        }
        // Both seek bars run from progress 0 to 4; labels appear only at 0, 2 and 4.
        mViewBinding.mdSenseSeekBar.setCustomSectionTextArray(this::createSenseSectionTexts);
        mViewBinding.sbCarModeSensitivity.setCustomSectionTextArray(this::createCarModeSectionTexts);
    }

    /**
     * Callback of PanelDevice.init: the config query starts only once the device link is ready,
     * and a failed init closes the page.
     */
    private void onDeviceInfoLoaded(boolean isSuccess, Object data) {
        if (isSuccess) {
            realLoadData();
        } else {
            Toast.makeText(this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Toggling the switch always resets the local choice to all day. On the custom path it writes
     * arming_flag as 1 or 0, so turning arming on replaces an earlier day, night or custom setting
     * with all day, and the labels are redrawn from videoGate.
     */
    private void onDefenceSwitchChanged(SwitchButton view, boolean isChecked) {
        //默认全天
        mDefenceTime = 2;
        if (!isSupportCustomDefenderTime) {
            mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
        } else {
            if (videoGate != null) {
                videoGate.arming_flag = isChecked ? 1 : 0;
                showOtherPageSelectState(videoGate);
            }
        }
    }

    /**
     * Same pattern for the light: local code reset to 1 (all day), and on the custom path
     * alarm_led becomes 1 or 0 before the redraw.
     */
    private void onRedBlueSwitchChanged(SwitchButton view, boolean isChecked) {
        mRedBlueLightTime = 1;
        if (!isSupportCustomOtherTime) {
            mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.defence_all_day));
        } else {
            if (videoGate != null) {
                videoGate.alarmAction.alarm_led = isChecked ? 1 : 0;
                showOtherPageSelectState(videoGate);
            }
        }
    }

    /**
     * Resets the local audio choice to all day; on the custom path enable_flag becomes 1 or 0 and
     * the labels are redrawn.
     */
    private void onAudioSwitchChanged(SwitchButton view, boolean isChecked) {
        mAudioWarningTime = 2;
        if (!isSupportCustomOtherTime) {
            mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
        } else {
            if (videoGate != null) {
                videoGate.alarmAction.audioPlayAction.enable_flag = isChecked ? 1 : 0;
                showOtherPageSelectState(videoGate);
            }
        }
    }

    /**
     * Both this method and initData set a handler on the toolbar back icon; whichever runs later
     * keeps its handler, and both only finish.
     */
    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(this::onListenerToolbarBack);
        // 监听滚动偏移位置,以便于矫正移动滚动时bubbleSeekBar的左右偏移
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(this::correctSeekBarOffset);

        mViewBinding.llAudioTimes.setOnClickListener(this::onAudioTimesClick);
        mViewBinding.llAudioInterval.setOnClickListener(this::onAudioIntervalClick);

        // Shows the raw progress, 0 to 4, next to the car mode seek bar rather than the device
        // sensitivity value.
        mViewBinding.sbCarModeSensitivity.setOnProgressChangedListener(
                new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                    @Override
                    public void onProgressChanged(BubbleSeekBar bubbleSeekBar,
                                                  int progress, float progressFloat,
                                                  boolean fromUser) {
                        mViewBinding.tvCarModeSensitivitySeekBarValue
                                .setText(progress + "");
                    }

                });

        mViewBinding.llDefenceTime.setOnClickListener(this::onDefenceTimeClick);
        mViewBinding.llWarningPushSet.setOnClickListener(this::onPushTimeClick);
        mViewBinding.llRedBlueTimeSet.setOnClickListener(this::onRedBlueTimeClick);
        mViewBinding.llAudioTimeSet.setOnClickListener(this::onAudioTimeClick);
        mViewBinding.llDrawRectSet.setOnClickListener(this::onDrawRectClick);
        mViewBinding.llAudioFileSet.setOnClickListener(this::onAudioFileClick);
        mViewBinding.btnOk.setOnClickListener(this::onSaveClick);
    }

    /**
     * Called 800 ms after loadConfigToUI so the setChecked calls made while loading do not run the
     * switch handlers, which would reset the time choices.
     */
    private void bindSwitchListeners() {
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(onCheckedChangeListenerRedBlue);
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(onCheckedChangeListenerRegion);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(onCheckedChangeListenerAudio);
    }

    /**
     * Redraws switch states and labels from videoGate. A code outside 0 to 4 leaves that switch
     * and label as they were. The arming part runs only with custom arming support, the rest only
     * with custom timing support.
     */
    private void showOtherPageSelectState(VideoGate videoGate) {
        if (isSupportCustomDefenderTime) {
            //设置布防状态
            switch (videoGate.arming_flag) {
                case 0:
                    mViewBinding.sbEnableRegionInvade.setChecked(false);
                    mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.un_defence));
                    break;
                case 1:
                    mViewBinding.sbEnableRegionInvade.setChecked(true);
                    mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
                    break;
                case 2:
                    mViewBinding.sbEnableRegionInvade.setChecked(true);
                    mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_white_day));
                    break;
                case 3:
                    mViewBinding.sbEnableRegionInvade.setChecked(true);
                    mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_black_day));
                    break;
                case 4:
                    mViewBinding.sbEnableRegionInvade.setChecked(true);
                    mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.static_custom_arm));
                    break;
            }
        }

        // Light and push use helpers shared with loadConfigToUI; audio uses the same 0 to 4 scale
        // inline.
        if (isSupportCustomOtherTime) {
            //设置闪灯状态
            showRedBlueLightTime(videoGate.alarmAction.alarm_led);

            //设置推送布防状态
            showPushTime(videoGate.alarmAction.alarm_push);

            switch (videoGate.alarmAction.audioPlayAction.enable_flag) {
                case 0:
                    mViewBinding.sbEnableAudioSet.setChecked(false);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.un_defence));
                    break;
                case 1:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
                    break;
                case 2:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_white_day));
                    break;
                case 3:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_black_day));
                    break;
                case 4:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.static_custom_arm));
                    break;
            }
        }
    }

    /**
     * Maps the non-custom code (0 day, 1 night, 2 all day) to its label; other values change
     * nothing.
     */
    private void showDefenceTime(int defenceTime) {
        switch (defenceTime) {
            case 0:
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_white_day));
                break;
            case 1:
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_black_day));
                break;
            case 2:
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
                break;
        }
    }

    /**
     * Sets both the switch and its label from alarm_led: 0 turns the switch off, 1 to 4 turn it on
     * with all day, day, night or custom.
     */
    private void showRedBlueLightTime(int alarmLed) {
        switch (alarmLed) {
            case 0:
                mViewBinding.sbEnableRedBlueLight.setChecked(false);
                mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.un_defence));
                break;
            case 1:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.defence_all_day));
                break;
            case 2:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.defence_white_day));
                break;
            case 3:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.defence_black_day));
                break;
            case 4:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.static_custom_arm));
                break;
        }
    }

    /**
     * Push has no switch of its own; 0 shows the disabled label and 1 to 4 the same time labels as
     * the light.
     */
    private void showPushTime(int alarmPush) {
        switch (alarmPush) {
            case 0:
                mViewBinding.tvPushTimeChoice.setText(getString(R.string.disable));
                break;
            case 1:
                mViewBinding.tvPushTimeChoice.setText(getString(R.string.defence_all_day));
                break;
            case 2:
                mViewBinding.tvPushTimeChoice.setText(getString(R.string.defence_white_day));
                break;
            case 3:
                mViewBinding.tvPushTimeChoice.setText(getString(R.string.defence_black_day));
                break;
            case 4:
                mViewBinding.tvPushTimeChoice.setText(getString(R.string.static_custom_arm));
                break;
        }
    }

    /**
     * Plain substring search on the raw capability string, without AbilityConfig; an empty or null
     * string gives false.
     */
    private boolean isSupportArmingAudioDesc() {
        String extraCapabilities = mCommonDevice.getExtraCapabilities();
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("arming_audiodesc")) {
            return true;
        }
        return false;
    }

    /**
     * Callback of the peer-to-peer 807 request. The reply object is cast to VideoGate, and a
     * failed cast or a failure inside loadConfigToUI shows an error toast and closes the page. A
     * failed request closes the page after 1.5 s.
     */
    private void onLineAlarmLoaded(boolean isSuccess, Object data) {
        LogUtils.dTag(TAG, "====>查询拌线报警：" + isSuccess + ",data:" + data);
        if (isSuccess) {
            try {
                videoGate = (VideoGate) data;
                if (videoGate != null) {
                    loadConfigToUI(videoGate);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                finish();
            }

        } else {
            WaitDialog.show(OverStepSetActivity2.this, getString(R.string.get_device_info_ecception));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }

        // The spinner is hidden half a second later on every outcome.
        new Handler().postDelayed(() -> mViewBinding.waitSpinView.hide(), 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the picker is handled; cancellations and any other code are
        // ignored.
        if (resultCode != 1) {
            return;
        }
        switch (requestCode) {
            case GET_AUDIO_FILE_PATH_REQ_CODE:
                // The picker returns the chosen name in the "FILE_NAME" extra.
                String audioFilePath = data.getStringExtra("FILE_NAME");
                try {
                    mViewBinding.waitSpinView.show();
                    // If no confirmation arrives within the time limit, the spinner is hidden, the
                    // button text is reset and an error dialog with a no-op button is shown.
                    timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                        @Override
                        public void onTimeOut(Object source) {
                            mViewBinding.waitSpinView.hide();

                            mViewBinding.btnOk.setText(R.string.save);
                            TipDialogs.showNormalInfoDialog(OverStepSetActivity2.this, getString(R.string.error), getString(R.string.setting_change_fail),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                        }
                    });
                    timeoutChecker.start(10 * 1000);
                    // The timer is started before sending, so a reply that comes back quickly can
                    // still stop it.
                    setAudioFile(audioFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a still-open save dialog so the window is not left attached after the activity
        // ends.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Releases the peer-to-peer link opened in loadData.
        if (panelDevice != null) panelDevice.uninit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up changes made to videoGate while a time or drawing page was on top.
        if (videoGate != null) showOtherPageSelectState(videoGate);
    }

    /**
     * Fills the whole screen from one VideoGate in a fixed order: switch listeners off, lines,
     * sensitivity, zoom switches, arming time, light, push, audio, play count and interval, car
     * mode, weekly schedule, then listeners back on after 800 ms. Both it and loadLines read index
     * 0, so the config must contain at least one line.
     */
    private void loadConfigToUI(VideoGate videoGate) {
        //第一步：全部关闭监听
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(null);

        LogUtils.dTag(TAG, "=============>vadeoGate:" + videoGate.lines[0].sensitivity);

        //第二步：先加载拌线数据
        loadLines(videoGate);
        //获取第一条拌线信息
        LineBean lineBean = mLineBeans.get(0);
        // Only a flag equal to 1 counts as on. The second value comes from the line's enableNight,
        // stored via setEnableLight by loadLines, so together they give the day and night arming
        // state.
        int defenceTime = lineBean.getEnableDay() == 1 ? 1 : 0;
        int redBlueTime = lineBean.getEnableLight() == 1 ? 1 : 0;

        //第三步：设置灵敏度
        int seekBarProgress = getSeekbarValue(lineBean.getSensitivity());
        mViewBinding.mdSenseSeekBar.setProgress(seekBarProgress);

        //设置是否侦测到人形自动跟踪
        mViewBinding.sbEnableHumanAutoZoom.setChecked(videoGate.alarmAction.track_human == 1);
        //设置是否启用自动变焦
        mViewBinding.sbEnableAutoZoom.setChecked(videoGate.alarmAction.auto_zoom == 1);

        //设置侦测时间

        //根据当前机型来显示定时布防
        //0, 禁止布防  1,全天 2,白天 3, 夜晚 4，自定义
        if (isSupportCustomDefenderTime) {
            armingFlag = videoGate.arming_flag;
            if (armingFlag == 0) {
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.un_defence));
            } else if (armingFlag == 1) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
            } else if (armingFlag == 2) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (armingFlag == 3) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_black_day));
            } else if (armingFlag == 4) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.static_custom_arm));
            }

        } else {
            // Day and night flags of the first line pick the local code: day only gives 0, night
            // only 1, both 2. With both off mDefenceTime keeps its current value and
            // showDefenceTime then sets the label from that value.
            if (defenceTime != 0 && redBlueTime == 0) {
                //仅白天
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 0;
            } else if (defenceTime == 0 && redBlueTime != 0) {
                //仅夜晚
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 1;
            } else if (defenceTime != 0 && redBlueTime != 0) {
                //白天夜晚都打开
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 2;
            } else {
                //全不打开
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
            }

            showDefenceTime(mDefenceTime);
        }

        //设置闪灯时间
        mRedBlueLightTime = videoGate.alarmAction.alarm_led;
        showRedBlueLightTime(mRedBlueLightTime);

        //设置推送布防状态
        mDefencePushTime = videoGate.alarmAction.alarm_push;
        showPushTime(mDefencePushTime);

        //设置声音警示方式
        if (isSupportCustomOtherTime) {
            enable_flag = videoGate.alarmAction.audioPlayAction.enable_flag;
            switch (enable_flag) {
                case 0:
                    mViewBinding.sbEnableAudioSet.setChecked(false);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.un_defence));
                    break;
                case 1:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
                    break;
                case 2:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_white_day));
                    break;
                case 3:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_black_day));
                    break;
                case 4:
                    mViewBinding.sbEnableAudioSet.setChecked(true);
                    mViewBinding.tvAudioTimeChoice.setText(getString(R.string.static_custom_arm));
                    break;
            }
        } else {
            // Without custom timing the audio time is stored as two flags, enable for day and
            // enableNight for night, turned into 0, 1 or 2 the same way as arming.
            boolean isWhiteDayOpen = videoGate.alarmAction.audioPlayAction.enable == 1;
            boolean isBlackDayOpen = videoGate.alarmAction.audioPlayAction.enableNight == 1;
            if (isWhiteDayOpen && !isBlackDayOpen) {
                mAudioWarningTime = 0;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (!isWhiteDayOpen && isBlackDayOpen) {
                mAudioWarningTime = 1;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_black_day));

            } else if (isWhiteDayOpen && isBlackDayOpen) {
                mAudioWarningTime = 2;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
            } else {
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
                mViewBinding.sbEnableAudioSet.setChecked(false);
            }

        }

        //设置播报次数和间隔
        mAudioTimes = "" + videoGate.alarmAction.audioPlayAction.times;
        mAudioInterval = "" + videoGate.alarmAction.audioPlayAction.intervel;
        mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + getString(R.string.number_of_times));
        mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + getString(R.string.number_of_second));

        //车辆模式
        if (supportCarModeCheck) {
            // Type is a decimal string whose bit 0 marks car mode, e.g. "3" gives 3 & 1 = 1,
            // switch on; "2" gives 0, switch off.
            boolean isSupportCarMode = (Integer.parseInt(videoGate.Type) & 1) == 1;
            if (isSupportCarMode) {
                mViewBinding.sbEnableCarMode.setChecked(true);
            } else {
                mViewBinding.sbEnableCarMode.setChecked(false);
            }

            // Only nodes with t == 0 hold the car mode sensitivity; each one found moves the seek
            // bar and the number beside it.
            if (videoGate.sensitivityChildNodeBeans.size() > 0) {
                for (int i = 0; i < videoGate.sensitivityChildNodeBeans.size(); i++) {
                    VideoGate.SensitivityChildNodeBean node = videoGate.sensitivityChildNodeBeans.get(i);
                    if (node.t == 0) {
                        int seekBarValue = getSeekbarValue(node.v);
                        mViewBinding.sbCarModeSensitivity.setProgress(seekBarValue);
                        mViewBinding.tvCarModeSensitivitySeekBarValue.setText(seekBarValue + "");
                    }
                }
            }
        }

        // One int per weekday; the low 24 bits are one bit per hour, so 0xffffff means the day is
        // armed around the clock.
        int[] timeSpanCfg = new int[7];
        for (int i = 0; i < timeSpanCfg.length; i++) {
            timeSpanCfg[i] = videoGate.timeSpanCfg[i];
        }
        boolean isEveryDayAllEnable = true;
        //先检测全部是不是一致的
        O:
        for (int i = 0; i < timeSpanCfg.length; i++) {
            int dayHours = timeSpanCfg[i] & 0xffffff;
            if (dayHours == 0xffffff) {
                continue;
            }
            isEveryDayAllEnable = false;
            for (int j = 0; j < timeSpanCfg.length; j++) {
                VideoGate.Workday workday;
                workday = new VideoGate.Workday();
                workday.Day = j + "";
                dayHours = timeSpanCfg[j] & 0xffffff;
                // A fully armed day becomes a single span from 00:00 to 23:59.
                if (dayHours == 0xffffff) {
                    VideoGate.Workday.TimeSpan timeSpan;
                    timeSpan = new VideoGate.Workday.TimeSpan();
                    timeSpan.StartTime = "00:00:0";

                    timeSpan.EndTime = "23:59:0";

                    workday.mTimespans.add(timeSpan);
                } else {

                    VideoGate.Workday.TimeSpan timeSpan;
                    int start = -1;
                    int endTime = -1;
                    // 每一位表示一个小时是否启用
                    for (int k = 0; k < 24; k++) {
                        boolean enable = (timeSpanCfg[j] & (1 << k)) > 0;

                        if (enable) {
                            if (start < 0) {
                                start = k;
                            }
                            if (k == 23) {
                                timeSpan = new VideoGate.Workday.TimeSpan();
                                timeSpan.StartTime = start + ":00:0";
                                timeSpan.EndTime = k + ":59:0";

                                workday.mTimespans.add(timeSpan);
                            }
                            endTime = k;
                        } else {
                            if (start >= 0 && endTime >= 0) {
                                timeSpan = new VideoGate.Workday.TimeSpan();
                                timeSpan.StartTime = start + ":00:0";
                                timeSpan.EndTime = endTime + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                            start = -1;
                            endTime = -1;
                        }
                    }
                }
                mWorkdays.add(workday);
            }
            break O;
        }

        // When every day is fully armed a single Workday with Day "7" and one full-day span stands
        // for the whole week instead of seven entries.
        if (isEveryDayAllEnable) {

            VideoGate.Workday workday;
            workday = new VideoGate.Workday();
            workday.Day = "7";
            VideoGate.Workday.TimeSpan timeSpan;
            timeSpan = new VideoGate.Workday.TimeSpan();
            timeSpan.StartTime = "00:00:0";

            timeSpan.EndTime = "23:59:0";

            workday.mTimespans.add(timeSpan);
            mWorkdays.add(workday);
        }

        // Only logs each day's spans in padded form, e.g. "8:00:0" shows as "08:00:00".
        for (VideoGate.Workday workday : mWorkdays) {
            String day0TimeStr = "";
            for (int k = 0; k < workday.mTimespans.size(); k++) {
                VideoGate.Workday.TimeSpan timespan = workday.mTimespans.get(k);
                day0TimeStr += reCombineTimeStr(timespan.StartTime) + "-" + reCombineTimeStr(timespan.EndTime);

            }
            LogUtils.dTag(TAG, "day:" + workday.Day + ",day0TimeStr:" + day0TimeStr);
        }

        // The delay lets the switch state changes above settle before the handlers that reset time
        // choices are attached again.
        new Handler().postDelayed(() -> {
            //最后才监听
            bindSwitchListeners();
        }, 800);
    }

    /**
     * Pads an "H:M:S" string to two digits per field, e.g. "8:0:0" gives "08:00:00"; fewer than
     * three parts or a non-number gives an empty string.
     */
    private String reCombineTimeStr(String srcStr) {
        String result = "";
        try {
            String[] strs = srcStr.split(":");
            result = String.format("%02d:%02d:%02d",
                    Integer.parseInt(strs[0].trim()),
                    Integer.parseInt(strs[1].trim()),
                    Integer.parseInt(strs[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Device coordinates are percentages of the picture. The view is taken as screen width by
     * 0.5625 of that width, so a 1080 px wide screen gives 607 px height and fromx 50 becomes x
     * 540. The size is saved on videoGate so saveData converts back with the same numbers.
     */
    private void loadLines(VideoGate videoGate) {
        mLineBeans.clear();
        for (int i = 0; i < videoGate.lines.length; i++) {
            int startX = videoGate.lines[i].fromx;
            int startY = videoGate.lines[i].fromy;
            int endX = videoGate.lines[i].tox;
            int endY = videoGate.lines[i].toy;


            int videoViewWidth = ScreenUtils.getScreenWidth(this);
            int videoViewHeight = (int) (videoViewWidth * 0.5625f);
            videoGate.setVideoViewWidth(videoViewWidth);
            videoGate.setVideoViewHeight(videoViewHeight);

            int lineDirection = videoGate.lines[i].direction;

            // start ( startX * viewWidth_pix / 100 )
            PointBean startPoint = new PointBean(this, (int) (startX * videoViewWidth / 100.0f), (int) (startY * videoViewHeight / 100.0f), SmartUtil.dp2px(15.0f));
            PointBean endPoint = new PointBean(this, (int) (endX * videoViewWidth / 100.0f), (int) (endY * videoViewHeight / 100.0f), SmartUtil.dp2px(15.0f));
            LineBean lineBean = new LineBean(startPoint, endPoint, 0);
            // Every line is marked selected and keeps its direction, day, night, sensitivity and
            // type so saveData can copy them back unchanged.
            lineBean.setSelect(true);
            lineBean.setDirection(lineDirection);

            int defenceTime = videoGate.lines[i].enableDay;
            int redBlueTime = videoGate.lines[i].enableNight;
            int sensitivity = videoGate.lines[i].sensitivity;
            int lineType = videoGate.lines[i].type;
            lineBean.setEnableDay(defenceTime);
            lineBean.setEnableLight(redBlueTime);
            lineBean.setSensitivity(sensitivity);
            lineBean.setType(lineType);

            mLineBeans.add(lineBean);
        }

    }

    /**
     * Maps device sensitivity to a seek bar position: 1 to 30 gives 0, 31 to 39 gives 1, 40 gives
     * 2, 41 to 44 gives 3, and anything else, including 0, negatives and 45 or more, gives 4. Each
     * value from getSensitivityValue maps back to its own position, e.g. 35 gives 1.
     */
    private int getSeekbarValue(int sensitivityValue) {
        int seekBarProgress;
        if (sensitivityValue >= 1 && sensitivityValue <= 30) {
            seekBarProgress = 0;
        } else if (sensitivityValue >= 31 && sensitivityValue <= 39) {
            seekBarProgress = 1;
        } else if (sensitivityValue == 40) {
            seekBarProgress = 2;
        } else if (sensitivityValue >= 41 && sensitivityValue <= 44) {
            seekBarProgress = 3;
        } else {
            seekBarProgress = 4;
        }
        return seekBarProgress;
    }

    /**
     * The seek bar passes a holder to fill; positions 0, 2 and 4 get low, standard and high, and
     * the other positions stay unlabelled.
     */
    private SparseArray createSenseSectionTexts(int sectionCount, SparseArray<String> combineHolder) {
        combineHolder.clear();
        combineHolder.put(0, getResources().getString(R.string.low));
        combineHolder.put(2, getResources().getString(R.string.proto_standard));
        combineHolder.put(4, getResources().getString(R.string.hight));
        return combineHolder;
    }

    private SparseArray createCarModeSectionTexts(int sectionCount, SparseArray<String> combineHolder) {
        combineHolder.clear();
        combineHolder.put(0, getResources().getString(R.string.low));
        combineHolder.put(2, getResources().getString(R.string.proto_standard));
        combineHolder.put(4, getResources().getString(R.string.hight));
        return combineHolder;
    }

    /**
     * Interval choices run from 0 to 20 seconds in steps of 5; the chosen text is stored as is and
     * parsed on save.
     */
    private void showDialogBottomAudioIntervalChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("0");
        list.add("5");
        list.add("10");
        list.add("15");
        list.add("20");

        TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String getText, int position) {
                mAudioInterval = "" + list.get(position);
                mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + getString(R.string.number_of_second));

            }
        });
    }

    /**
     * Play count choices 1 to 5, stored as text and parsed to an int in saveData.
     */
    private void showDialogBottomAudioTimesChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");

        TipDialogs.BottomMenu.show(OverStepSetActivity2.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String getText, int position) {
                mAudioTimes = "" + list.get(position);
                mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + getString(R.string.number_of_times));
            }
        });
    }

    /**
     * 保存全部数据
     */
    private void saveData() {
        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        // Attaches the weekly schedule built during loading before serialization.
        videoGate.setWorkdays(mWorkdays);

        List<LineBean> allLines = mLineBeans;
        int videoViewWidth = videoGate.getVideoViewWidth();
        int videoViewHeight = videoGate.getVideoViewHeight();
        // Pixel centers are turned back into percentages with the size stored by loadLines, e.g. x
        // 540 on width 1080 gives 50. Each line's enable is 0 only when arming_flag is 0.
        for (int i = 0; i < allLines.size(); i++) {
            LineBean lineBean = allLines.get(i);
            int startX = Math.round((lineBean.getStartPoint().getPointCenterX() * 1.0f / videoViewWidth) * 100);
            int startY = Math.round((lineBean.getStartPoint().getPointCenterY() * 1.0f / videoViewHeight) * 100);
            int endX = Math.round((lineBean.getEndPoint().getPointCenterX() * 1.0f / videoViewWidth) * 100);
            int endY = Math.round((lineBean.getEndPoint().getPointCenterY() * 1.0f / videoViewHeight) * 100);

            videoGate.lines[i].fromx = startX;
            videoGate.lines[i].fromy = startY;
            videoGate.lines[i].tox = endX;
            videoGate.lines[i].toy = endY;
            videoGate.lines[i].enableDay = lineBean.getEnableDay();
            videoGate.lines[i].enableNight = lineBean.getEnableLight();
            videoGate.lines[i].sensitivity = lineBean.getSensitivity();
            videoGate.lines[i].type = lineBean.getType();
            videoGate.lines[i].direction = lineBean.getDirection();

            if (videoGate.arming_flag == 0) {
                videoGate.lines[i].enable = 0;
            } else {
                videoGate.lines[i].enable = 1;
            }

        }


        videoGate.alarmAction.track_human = mViewBinding.sbEnableHumanAutoZoom.isChecked() ? 1 : 0;
        videoGate.alarmAction.auto_zoom = mViewBinding.sbEnableAutoZoom.isChecked() ? 1 : 0;

        // The seek bar value replaces the per-line sensitivity copied above for every line, e.g.
        // progress 3 sends 42.
        for (int i = 0; i < videoGate.lines.length; i++) {
            videoGate.lines[i].sensitivity = getSensitivityValue(mViewBinding.mdSenseSeekBar.getProgress());

        }


        LogUtils.dTag(TAG, "====isSupportCustomOtherTime:" + isSupportCustomOtherTime + ",isSupportCustomDefenderTime:" + isSupportCustomDefenderTime + ",mDefenceTime:" + mDefenceTime);

        // Without custom arming, only the first line gets day and night flags from mDefenceTime,
        // or both cleared when the arming switch is off.
        if (!isSupportCustomDefenderTime) {
            //0白天 1夜晚 2全天
            if (mViewBinding.sbEnableRegionInvade.isChecked()) {
                switch (mDefenceTime) {
                    case 0:
                        videoGate.lines[0].enableDay = 1;
                        videoGate.lines[0].enableNight = 0;
                        break;
                    case 1:
                        videoGate.lines[0].enableDay = 0;
                        videoGate.lines[0].enableNight = 1;
                        break;

                    case 2:
                        videoGate.lines[0].enableDay = 1;
                        videoGate.lines[0].enableNight = 1;
                        break;

                    default:
                        break;
                }
            } else {
                videoGate.lines[0].enableDay = 0;
                videoGate.lines[0].enableNight = 0;
            }
        }

        LogUtils.dTag(TAG, "=============>videoGate.lines[0].enableDay:" + videoGate.lines[0].enableDay + ",videoGate.lines[0].enableNight:" + videoGate.lines[0].enableNight);

        // Without custom timing the push code, light code (0 when the switch is off) and audio
        // day/night flags come from the local choices; with it, videoGate already holds what the
        // switches and time pages wrote.
        if (!isSupportCustomOtherTime) {
            videoGate.alarmAction.alarm_push = mDefencePushTime;
            //闪灯布防
            if (mViewBinding.sbEnableRedBlueLight.isChecked()) {
                videoGate.alarmAction.alarm_led = mRedBlueLightTime;
            } else {
                videoGate.alarmAction.alarm_led = 0;
            }

            //声音警示方式
            if (mViewBinding.sbEnableAudioSet.isChecked()) {
                switch (mAudioWarningTime) {
                    case 0:
                        videoGate.alarmAction.audioPlayAction.enable = 1;
                        videoGate.alarmAction.audioPlayAction.enableNight = 0;
                        break;
                    case 1:
                        videoGate.alarmAction.audioPlayAction.enable = 0;
                        videoGate.alarmAction.audioPlayAction.enableNight = 1;
                        break;

                    case 2:
                        videoGate.alarmAction.audioPlayAction.enable = 1;
                        videoGate.alarmAction.audioPlayAction.enableNight = 1;
                        break;

                }
            } else {
                videoGate.alarmAction.audioPlayAction.enable = 0;
                videoGate.alarmAction.audioPlayAction.enableNight = 0;
            }

        }

        //设置车辆模式
        if (supportCarModeCheck) {
            boolean enableCarMode = mViewBinding.sbEnableCarMode.isChecked();
            int originValue = Integer.parseInt(videoGate.Type);
            if (enableCarMode) {
                originValue = originValue | 1;
                videoGate.Type = originValue + "";
            } else {
                originValue = originValue & (~1);
                videoGate.Type = originValue + "";
            }

            boolean isUpdate = false;
            for (int i = 0; i < videoGate.sensitivityChildNodeBeans.size(); i++) {
                VideoGate.SensitivityChildNodeBean node = videoGate.sensitivityChildNodeBeans.get(i);
                if (node.t == 0) {
                    node.v = getSensitivityValue(mViewBinding.sbCarModeSensitivity.getProgress());
                    isUpdate = true;
                }
            }
            if (!isUpdate) {
                VideoGate.SensitivityChildNodeBean node = new VideoGate.SensitivityChildNodeBean();
                node.t = 0;
                node.v = getSensitivityValue(mViewBinding.sbCarModeSensitivity.getProgress());
                videoGate.sensitivityChildNodeBeans.add(node);
            }
        }

        //设置播放次数、播放间隔
        videoGate.alarmAction.audioPlayAction.times = Integer.parseInt(mAudioTimes);
        videoGate.alarmAction.audioPlayAction.intervel = Integer.parseInt(mAudioInterval);


        // The XML is wrapped with the channel number as a command 828 set message for the cloud
        // paths; the LAN agent receives the bare XML instead.
        String reqXml = videoGate.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 828, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        showLoading();
        try {
            // The LAN and LtProtocolUtil paths send without a callback here; their 828 replies
            // reach the observers set up in realLoadData, which close the page. The DEV_TYPE_ALI
            // path sends gb2312 bytes and its callback closes the page only on success.
            if (mCommonDevice.isLanDevice()) {
                FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 828, reqXml);
            } else {
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), 828, (isSuccess, data) -> {
                        hideLoading();
                        if (isSuccess) {
                            Toast.makeText(OverStepSetActivity2.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(OverStepSetActivity2.this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends the whole current configuration with only the audio file name changed, using the same
     * command 828 as saveData. On the peer-to-peer path success stops the timer and calls
     * playHasSetAudio, and the spinner is hidden either way; on the other path the 828 observer in
     * realLoadData does that and also closes the page.
     */
    private void setAudioFile(String fileName) {
        mSetAudioFilePath = fileName;
        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        videoGate.setWorkdays(mWorkdays);
        videoGate.alarmAction.audioPlayAction.fileName = fileName;
        String reqXml = videoGate.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 828, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        try {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), 828, (isSuccess, data) -> {
                    if (isSuccess) {
                        Toast.makeText(OverStepSetActivity2.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                        timeoutChecker.stop();
                        playHasSetAudio(fileName);
                    } else {
                        Toast.makeText(OverStepSetActivity2.this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                    }
                    mViewBinding.waitSpinView.hide();
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a command 1083 control message around the chosen file name and logs it.
     */
    private void playHasSetAudio(String fileName) {
        String reqXml = makeAudioTextReqXml(fileName);
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1083, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
        } else {
        }
    }

    /**
     * Produces a single REQUEST_PARAM element with FileName and PlayTimes "1", declared as gb2312
     * but with the XML declaration left out. Any parser or transformer error gives an empty
     * string.
     */
    private String makeAudioTextReqXml(String fileName) {
        String reqXml = "";
        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();

            Element requestParam = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParam);
            requestParam.setAttribute("FileName", fileName);
            requestParam.setAttribute("PlayTimes", "1");

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");// 去掉开头的xml申明
            StringWriter writer = new StringWriter();
            PrintWriter out = new PrintWriter(writer);

            transformer.transform(new DOMSource(document),
                    new StreamResult(out));
            reqXml = writer.toString();
            return reqXml;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqXml;
    }

    /**
     * DEV_TYPE_ALI devices need a ready PanelDevice before any request, so the query continues in
     * onDeviceInfoLoaded; other platforms query at once.
     */
    private void loadData() {

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {

            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, (isSuccess, data) -> onDeviceInfoLoaded(isSuccess, data));
        } else {
            realLoadData();
        }
    }

    /**
     * Sends an empty-body command 807 request, shows the spinner, and routes the reply by
     * transport. LAN devices get a lifecycle-bound observer on LanDeviceManager plus a direct
     * agent call; DEV_TYPE_ALI devices get a peer-to-peer callback; the rest get an observer on
     * the shared XML live data plus an LtProtocolUtil send.
     */
    private void realLoadData() {
        mViewBinding.waitSpinView.show();
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        // 807 读取配置，828 保存配置
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 807, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        if (mCommonDevice.isLanDevice()) {
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new Observer<EventMsg.LanSettingExchangeResult>() {
                        @Override
                        public void onChanged(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
                            if (lanSettingExchangeResult != null) {
                                // The LAN observer handles both the 807 load reply and the 828
                                // save reply, closing the page after a save.
                                if (lanSettingExchangeResult.cmd == 807) {
                                    mViewBinding.waitSpinView.hide();
                                    try {

                                        videoGate = new VideoGate().fromXml(lanSettingExchangeResult.response);
                                        if (videoGate != null) {
                                            loadConfigToUI(videoGate);
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(OverStepSetActivity2.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                } else if (lanSettingExchangeResult.cmd == 828) {
                                    Toast.makeText(OverStepSetActivity2.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        }
                    }
            );
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 807);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil.p2PSendXml(this.panelDevice, messages.getBytes(), 807, (isSuccess, data) -> onLineAlarmLoaded(isSuccess, data));
            } else {
                // The observer is made and registered once and kept in a field, so another call to
                // this method sends a new request without adding a second observer; it is tied to
                // this activity's lifecycle.
                if (currentActiveObserver == null) {
                    currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {
                        @Override
                        public void onChanged(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
                            if (lanSettingExchangeResult == null) {
                                return;
                            }
                            if (lanSettingExchangeResult.cmd == 807) {
                                try {
                                    videoGate = new VideoGate().fromXml(lanSettingExchangeResult.response);
                                    if (videoGate != null) {
                                        loadConfigToUI(videoGate);
                                    }
                                    // The spinner is hidden half a second after a successful load;
                                    // a parse failure closes the page instead.
                                    new Handler().postDelayed(() -> mViewBinding.waitSpinView.hide(), 500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(OverStepSetActivity2.this, "设备不支持", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else if (lanSettingExchangeResult.cmd == 828) {
                                if (timeoutChecker != null) {
                                    timeoutChecker.stop();
                                }
                                Toast.makeText(OverStepSetActivity2.this, "设置成功！", Toast.LENGTH_SHORT).show();
                                playHasSetAudio(mSetAudioFilePath);
                                mViewBinding.waitSpinView.hide();
                                finish();
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
                }

                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }
        }
    }

    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Maps seek bar positions 0 to 4 to 30, 35, 40, 42 and 45; any other position gives the middle
     * value 40.
     */
    private int getSensitivityValue(int progress) {
        int sensitivityValue;
        switch (progress) {
            case 0:
                sensitivityValue = 30;
                break;
            case 1:
                sensitivityValue = 35;
                break;
            case 2:
                sensitivityValue = 40;
                break;
            case 3:
                sensitivityValue = 42;
                break;
            case 4:
                sensitivityValue = 45;
                break;
            default:
                sensitivityValue = 40;
                break;
        }
        return sensitivityValue;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_step_over_set2;
    }

}
