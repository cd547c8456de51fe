/*
 * Loads, shows and saves a device's region-intrusion alarm settings. The config object is fetched
 * with command 808 over one of three transports: the LAN SDK, PanelDevice P2P after an async init,
 * or the LtProtocolUtil global channel answered through a LiveData observer. It is kept in the
 * static smartAnalyseResponse. loadConfigToUI maps its fields onto switches, seek bars and labels;
 * saveDataToDevice copies the controls back into that same object and sends it as command 829.
 * Capability flags from the device's extra capabilities decide which rows appear and whether time
 * ranges are edited in sub-screens (re-rendered in onResume) or in local bottom menus.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityHumandetectSet2Binding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.region_invade_set.region_draw_set.RegionDrawActivity3;
import com.bravavio.ac18pro.module.region_invade_set.time_defender_set.DefenderTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_light_set.AlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_push_set.PushTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_voice_set.VoiceTimeSetActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 区域入侵设置界面
 */
public class RegionInvadeSetActivity3 extends BaseActivity<ActivityHumandetectSet2Binding, RegionInvadeSetViewModel> {
    /**
     * Tag passed to LogUtils for every request and response dump in this screen.
     */
    public static final String TAG = RegionInvadeSetActivity3.class.getSimpleName();
    /**
     * Extra key for the serialized CommonDevice; the same key is used when handing the device to
     * IPCAudioFilesManageActivity.
     */
    private static final String intent_key_device = "device";
    /**
     * Request code that onActivityResult matches before reading the chosen audio file name.
     */
    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 550;
    public static String FUNCTION_AUDIOPLAY_ACTION_DAYNIGHT = "audio_action_daynight";

    /**
     * Read from the intent in initData; checkDeviceState may replace its extra capabilities with
     * the cached copy before any AbilityConfig check runs.
     */
    private CommonDevice mCommonDevice;

    /**
     * Created only for DEV_TYPE_ALI devices in loadData and stays null otherwise; it carries every
     * P2P send and is uninitialised in onDestroy.
     */
    private PanelDevice panelDevice;

    /**
     * Static, so it outlives this activity; initData resets it to null before each load, and most
     * click handlers return early while it is still null, i.e. before the device has answered
     * command 808.
     */
    public static NetSDK_PersonDetectAlarm smartAnalyseResponse;

    /**
     * True only when both arming_bytime and alarm_arming are supported; then arming is read from
     * arming_flag and the defence time is edited in DefenderTimeSetActivity instead of a bottom
     * menu.
     */
    private boolean isSupportCustomDefenderTime; //是否支持自定义布防时间

    /**
     * Set from arming_bytime alone; when true, push, light and audio times come from numeric 0-4
     * flags and are edited in their own sub-screens.
     */
    private boolean isSupportCustomOtherTime; //是否支持推送时间, 灯光告警时间， 声音告警时间

    /**
     * From aiobjectsensivity; chooses per-type child sensitivity nodes over the older
     * Sensitivity/Threshold pair.
     */
    private boolean supportNewDeviceSensitivity;//是否使用新版灵敏度

    /**
     * From ptz_scan_cfg; controls both the track-time row and whether track_time is written on
     * save.
     */
    private boolean supportPtzScanCfg; //是否支持巡航设置

    //检测算法类型位：bit2为电瓶车，bit0为车辆
    private int Type = 16;  //默认16
    /**
     * Track time in the picker's units; the picker offers 20 to 120 in steps of 10, and this
     * default only holds until the device's track_time is read.
     */
    private int mTrackTime= 25;  //默认25

    //等待框
    private Dialog loadingDialog;

    /**
     * Plain holder for a segment given by two endpoint coordinate pairs.
     */
    public static class Line {
        public Line(double x1, double y1, double x2, double y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public double x1;
        public double y1;
        public double x2;
        public double y2;
    }


    //布防时间：0-白天 1-夜晚 2-全天
    private int mDefenceTime = 2;

    //报警推送布防时间
    private int mDefencePushTime = 3;

    //灯光报警时间
    private int mRedBlueLightTime = 1;

    //声音告警布防时间
    private int mAudioWarningTime = 2;

    /**
     * Only parsed from the device when isSupportCustomDefenderTime is true; values outside 0-4
     * leave the switch and label untouched.
     */
    private int armingFlag = 0;// 0:撤防 1:全时段 2:白天 3:夜晚 4:自定义

    /**
     * Parsed from audioPlayAction.enable_flag with the same 0-4 meaning as armingFlag, only in
     * custom-time mode.
     */
    private int enable_flag = 0;// audioPlayAction.enable_flag

    /**
     * Initialised from the device in loadConfigToUI and overwritten by the bottom menu;
     * saveDataToDevice writes it back as audioPlayAction.Times.
     */
    private String mAudioTimes;  //多次告警次数
    /**
     * Same life cycle as mAudioTimes, written back as audioPlayAction.Intervel.
     */
    private String mAudioInterval; //间隔时间

    //配置结果监听
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Created per audio-file change in onActivityResult with a 10 s limit; stopped by the 829
     * reply in the global-channel observer or in the P2P callback of setAudioFile.
     */
    private DialogTimeoutChecker timeoutChecker;

    //是否支持车辆检测
    private boolean supportCarModeCheck;

    /**
     * Refuses NVR devices whose isSupport is false with a toast and opens nothing; otherwise
     * passes the device as a Serializable extra, which initData reads back.
     */
    public static void startActivity(Context cxt, CommonDevice device) {
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(cxt, cxt.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(cxt, RegionInvadeSetActivity3.class);
        intent.putExtra(intent_key_device, device);
        cxt.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_humandetect_set2;
    }

    @Override
    public Class<RegionInvadeSetViewModel> getViewModel() {
        return RegionInvadeSetViewModel.class;
    }

    /**
     * Order matters: checkDeviceState copies cached capabilities into the device before
     * showDefaultViewByCapability reads them, and loading starts only when the device is online
     * (status 1) with non-empty capabilities; otherwise a toast is shown and the screen closes.
     */
    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.area_invasion));

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        checkDeviceState();

        //按设备能力显示对应的设置项
        showDefaultViewByCapability();

        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            // Clears a config left by an earlier instance so no handler edits another device's
            // settings before the new reply arrives.
            smartAnalyseResponse = null;

            // LAN devices go straight to realLoadData because loadData only adds the PanelDevice
            // init that LAN devices do not use.
            if (mCommonDevice.isLanDevice()) {
                realLoadData();
            } else {
                loadData();
            }
        } else {
            ToastUtil.showShort(getString(R.string.get_device_info_ecception));
            finish();
        }


        mCommonDevice.getExtraCapabilities();
    }

    /**
     * The developer-mode flag in AccountCache swaps the five-step seek bars for the raw-value ones
     * plus their number labels; getActiveHumanSenseProgress and getActiveCarModeSenseProgress read
     * whichever pair is shown here.
     */
    @Override
    public void initListener() {
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            mViewBinding.mdSenseSeekBar1.setVisibility(View.VISIBLE);
            mViewBinding.mdSenseSeekBar.setVisibility(View.GONE);
            mViewBinding.tvSensitivitySeekBarValueDevelop.setVisibility(View.VISIBLE);
            mViewBinding.sbCarModeSensitivity1.setVisibility(View.VISIBLE);
            mViewBinding.sbCarModeSensitivity.setVisibility(View.GONE);
            mViewBinding.tvCarModeSensitivitySeekBarValue1.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.mdSenseSeekBar1.setVisibility(View.GONE);
            mViewBinding.mdSenseSeekBar.setVisibility(View.VISIBLE);
            mViewBinding.tvSensitivitySeekBarValueDevelop.setVisibility(View.GONE);
            mViewBinding.sbCarModeSensitivity1.setVisibility(View.GONE);
            mViewBinding.sbCarModeSensitivity.setVisibility(View.VISIBLE);
            mViewBinding.tvCarModeSensitivitySeekBarValue1.setVisibility(View.GONE);
        }

        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener((v) -> finish());

        // Keeps the bubble of the human seek bar positioned correctly while the scroll container
        // moves.
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling());

        mViewBinding.llAudioTimes.setOnClickListener(v -> {
            //多次告警次数
            showDialogBottomAudioTimesChoice();
        });

        mViewBinding.llAudioInterval.setOnClickListener(v -> {
            //间隔时间
            showDialogBottomAudioIntervalChoice();
        });

        mViewBinding.sbCarModeSensitivity.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Raw progress text for the car bar; unlike the human bar no "0" suffix is
                // appended.
                mViewBinding.tvCarModeSensitivitySeekBarValue.setText("" + progress);
            }
        });

        mViewBinding.sbCarModeSensitivity1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvCarModeSensitivitySeekBarValue1.setText("" + progress);
            }
        });

        // Time choice is blocked while the intrusion switch is off; in custom mode the sub-screen
        // opens only once the config is loaded, otherwise a local menu sets mDefenceTime.
        mViewBinding.llDefenceTime.setOnClickListener(v -> {

            //未开启之前是不给设置的
            if (!mViewBinding.sbEnableRegionInvade.isChecked()) {
                ToastUtil.showShort(getString(R.string.plz_open_over_alarm));
                return;
            }

            if (isSupportCustomDefenderTime) {
                if (smartAnalyseResponse == null) {
                    return;
                }

                //跳转到定制布防时间界面
                DefenderTimeSetActivity.startActivity(RegionInvadeSetActivity3.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {

                // Menu order gives index 0 day, 1 night, 2 all day, the same codes showDefenceTime
                // and the EnableDay/EnableNight switch in saveDataToDevice expect.
                ArrayList<String> mLists = new ArrayList<>();
                mLists.add(getString(R.string.defence_white_day));
                mLists.add(getString(R.string.defence_black_day));
                mLists.add(getString(R.string.defence_all_day));
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity3.this, mLists, (text, index) -> {
                    mDefenceTime = index;
                    mViewBinding.tvDefenceTimeChoice.setText(mLists.get(index));
                });
            }
        });

        //报警推送时间
        mViewBinding.llWarningPushSet.setOnClickListener(v -> {
            // Custom mode opens PushTimeSetActivity; otherwise the menu index is stored as-is in
            // alarm_push, so the order 0 off, 1 all day, 2 day, 3 night must match showPushTime.
            if (isSupportCustomOtherTime) {
                if (smartAnalyseResponse == null) {
                    return;
                }

                PushTimeSetActivity.startActivity(RegionInvadeSetActivity3.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {
                //设置推送时间
                ArrayList<String> mLists = new ArrayList<>();
                mLists.add(getString(R.string.un_defence));
                mLists.add(getString(R.string.defence_all_day));
                mLists.add(getString(R.string.defence_white_day));
                mLists.add(getString(R.string.defence_black_day));
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity3.this, mLists, (text, index) -> {
                    mDefencePushTime = index;
                    mViewBinding.tvPushTimeChoice.setText(mLists.get(index));
                });
            }
        });

        //灯光告警时间
        mViewBinding.llRedBlueTimeSet.setOnClickListener(v -> {
            // Light time cannot be chosen while the red-blue light switch is off.
            if (!mViewBinding.sbEnableRedBlueLight.isChecked()) {
                ToastUtil.showShort(getString(R.string.plz_open_redblue_light));
                return;
            }

            if (isSupportCustomOtherTime) {
                if (smartAnalyseResponse == null) {
                    return;
                }
                AlarmLightTimeSetActivity.startActivity(RegionInvadeSetActivity3.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {
                //设置布防时间：0-全时段、1-白天、2-夜晚
                ArrayList<String> mLists = new ArrayList<>();
                mLists.add(getString(R.string.defence_all_day));
                mLists.add(getString(R.string.defence_white_day));
                mLists.add(getString(R.string.defence_black_day));
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity3.this, mLists, (text, index) -> {
                    // Adds 1 because 0 means off in alarm_led_enable; choosing the day entry
                    // (index 1) stores 2, which showRedBlueLightTime renders as day.
                    mRedBlueLightTime = index + 1; //1-全天 2-白天 3-夜晚
                    mViewBinding.tvRedBlueTimeChoice.setText(mLists.get(index));
                });
            }
        });

        // Blocked while the audio switch is off; custom mode defers to VoiceTimeSetActivity once
        // the config is loaded.
        mViewBinding.llAudioTimeSet.setOnClickListener(v -> {
            //声音告警时间
            if (!mViewBinding.sbEnableAudioSet.isChecked()) {
                ToastUtil.showShort(getString(R.string.plz_open_alarm_voice));
                return;
            }

            if (isSupportCustomOtherTime) {
                if (smartAnalyseResponse == null) {
                    return;
                }
                VoiceTimeSetActivity.startActivity(RegionInvadeSetActivity3.this, mCommonDevice, getString(R.string.defence_time_title));
            } else {
                //设置布防时间：0-白天、1-夜晚、2-全天
                ArrayList<String> mLists = new ArrayList<>();
                // Order day, night, all day gives mAudioWarningTime 0, 1, 2, the cases the audio
                // switch in saveDataToDevice maps onto Enable/EnableNight.
                mLists.add(getString(R.string.defence_white_day));
                mLists.add(getString(R.string.defence_black_day));
                mLists.add(getString(R.string.defence_all_day));
                TipDialogs.BottomMenu.show(RegionInvadeSetActivity3.this, mLists, (text, index) -> {
                    mAudioWarningTime = index;
                    mViewBinding.tvAudioTimeChoice.setText(mLists.get(index));
                });
            }
        });

        //保存设置至设备
        mViewBinding.btnOk.setOnClickListener(v -> saveDataToDevice());

        //选择告警音频文件
        mViewBinding.llAudioFileSet.setOnClickListener(v -> {
            // Needs the loaded config for the current FileName; with arming_audiodesc the custom
            // voice screen opens (request 11), otherwise the file manager returns a name via
            // GET_AUDIO_FILE_PATH_REQ_CODE.
            if (smartAnalyseResponse != null) {
                if (isSupportArmingAudioDesc()) {
                    CustomAlarmVoiceActivity.startActivity(this, mCommonDevice, smartAnalyseResponse.audioPlayAction.FileName, 11);
                } else {
                    Intent intent = new Intent(this, IPCAudioFilesManageActivity.class);
                    intent.putExtra("ARG_SELECT_AUDIO_FILE", smartAnalyseResponse.audioPlayAction.FileName);
                    intent.putExtra(intent_key_device, mCommonDevice);
                    startActivityForResult(intent, GET_AUDIO_FILE_PATH_REQ_CODE);
                }
            }
        });

        //绘制区域
        mViewBinding.llDrawRectSet.setOnClickListener(v -> {
            // Drawing needs a loaded config; the region screen is given only the device.
            if (smartAnalyseResponse == null) {
                return;
            }

            RegionDrawActivity3.startActivity(RegionInvadeSetActivity3.this, mCommonDevice);
        });

        //人体侦测-灵敏度水滴动条设置
        mViewBinding.mdSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                // Old-style sensitivity shows progress with a trailing "0", so step 4 reads "40";
                // new style shows the bare progress.
                mViewBinding.tvSensitivitySeekBarValue.setText(progress + (supportNewDeviceSensitivity ? "" : "0"));
            }
        });

        //人体侦测-灵敏度水滴动条设置
        mViewBinding.mdSenseSeekBar1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                // Same formatting for the developer-mode bar, whose progress is the raw device
                // value.
                mViewBinding.tvSensitivitySeekBarValueDevelop.setText(progress + (supportNewDeviceSensitivity ? "" : "0"));
            }
        });


        //巡航扫描
        //ptz_scan_cfg
        mViewBinding.llTrackTime.setOnClickListener(v -> {
            showCruiseTimeIntervalDialog(); //巡航扫描时间设置
        });
    }

    /**
     * Sets row visibility and the capability flags from AbilityConfig keys; it must run before
     * loadConfigToUI, which reads supportCarModeCheck, supportPtzScanCfg and the time flags.
     */
    private void showDefaultViewByCapability() {

        // Electric-vehicle support also reveals the twinkle-light row and switches the light title
        // text.
        if (AbilityConfig.isSupport(mCommonDevice, "VehicleElectricbicycle")) {
            mViewBinding.llElectricVehicleCheck.setVisibility(View.VISIBLE);
            mViewBinding.llLightTwinkle.setVisibility(View.VISIBLE);
            mViewBinding.tvLightWarningTitle.setText(getString(R.string.light_warning_title));
        } else {
            mViewBinding.llElectricVehicleCheck.setVisibility(View.GONE);
            mViewBinding.llLightTwinkle.setVisibility(View.GONE);
            mViewBinding.tvLightWarningTitle.setText(getString(R.string.static_red_blue_alarm));
        }

        // The assignment inside the condition stores the car flag and drives the row visibility in
        // one step.
        if (supportCarModeCheck = AbilityConfig.isSupport(mCommonDevice, "VehicleCar")) {
            mViewBinding.llCarModeSet.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llCarModeSet.setVisibility(View.GONE);
        }

        if (AbilityConfig.isSupport(mCommonDevice, "zoom_track")) {
            mViewBinding.llAutoZoom.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llAutoZoom.setVisibility(View.GONE);
        }

        // Custom defender time needs both keys, while the other times need only arming_bytime, so
        // a device can edit push, light and audio times in sub-screens yet use the local
        // defence-time menu.
        isSupportCustomDefenderTime = AbilityConfig.isSupport(mCommonDevice, "arming_bytime") && AbilityConfig.isSupport(mCommonDevice, "alarm_arming");
        isSupportCustomOtherTime = AbilityConfig.isSupport(mCommonDevice, "arming_bytime");

        supportNewDeviceSensitivity = AbilityConfig.isSupport(mCommonDevice, "aiobjectsensivity");

        // Labels only progress positions 0, 2 and 4 of the five-step range getSeekbarValue
        // produces: low, standard, high.
        mViewBinding.mdSenseSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            array.put(0, getResources().getString(R.string.low));
            array.put(2, getResources().getString(R.string.proto_standard));
            array.put(4, getResources().getString(R.string.hight));
            return array;
        });

        // Same labels for the car sensitivity bar.
        mViewBinding.sbCarModeSensitivity.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            array.put(0, getResources().getString(R.string.low));
            array.put(2, getResources().getString(R.string.proto_standard));
            array.put(4, getResources().getString(R.string.hight));
            return array;
        });

        // Shows the ignore-still-objects row only for nonMotionFilter devices; its switch is still
        // read on save regardless.
        if (AbilityConfig.isSupport(mCommonDevice, "nonMotionFilter")) {
            mViewBinding.llUnMoveNotCheck.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llUnMoveNotCheck.setVisibility(View.GONE);
        }

        // Assignment in the condition sets the flag used by loadConfigToUI and saveDataToDevice
        // and shows or hides the track-time row.
        if (supportPtzScanCfg = AbilityConfig.isSupport(mCommonDevice, "ptz_scan_cfg")) {
            mViewBinding.llTrackTime.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llTrackTime.setVisibility(View.GONE);
        }
    }

    //是否支持布防语音描述
    private boolean isSupportArmingAudioDesc() {
        // Plain substring test on the raw capability string; null or empty text yields false.
        String extraCapabilities = mCommonDevice.getExtraCapabilities();
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("arming_audiodesc")) {
            return true;
        }
        return false;
    }

    /**
     * Offline devices get a wait dialog and the screen closes after 1.5 s; LAN devices lose the
     * audio-file row; cloud devices take capabilities from AbilityCache by IoT id.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            com.kongzue.dialog.v3.WaitDialog.show(this, getString(R.string.device_offline_tips));
            //延时1500毫秒销毁dialog并关闭界面
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                com.kongzue.dialog.v3.TipDialog.dismiss();
                finish();
            }, 1500);
        } else if (mCommonDevice.isLanDevice()) {
            mViewBinding.llAudioFileSet.setVisibility(View.GONE);

        } else {
            String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                // An empty cache shows the unsupported message and closes after 1.5 s; meanwhile
                // initData sees the empty capabilities and also finishes.
                com.kongzue.dialog.v3.WaitDialog.show(this, getString(R.string.device_no_support));
                //延时1500毫秒销毁dialog并关闭界面
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    com.kongzue.dialog.v3.TipDialog.dismiss();
                    finish();
                }, 1500);
            }
            // Copies the cached value, even when empty, into the device so every later
            // AbilityConfig check sees it.
            mCommonDevice.setExtraCapabilities(extraCapabilities);
            // Shows the red-blue light row only when FUNCTION_ALARM_LED is supported.
            if (!AbilityConfig.isSupport(mCommonDevice, AbilityConfig.FUNCTION_ALARM_LED)) {
                mViewBinding.llRedBlueLightSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llRedBlueLightSet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * DEV_TYPE_ALI devices need an async PanelDevice init before any P2P send; realLoadData runs
     * in its success callback, and failure shows a timeout toast and closes.
     */
    private void loadData() {
        //平台0需先初始化PanelDevice再获取数据
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, (success, o) -> {
                if (success) {
                    realLoadData();
                } else {
                    Toast.makeText(RegionInvadeSetActivity3.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            realLoadData();
        }
    }

    /**
     * Builds a get-config request with an empty body for command 808 on the device's channel and
     * sends it on the device's transport; each path later hands the parsed reply to
     * loadConfigToUI.
     */
    private void realLoadData() {
        mViewBinding.waitSpinView.show();

        StringBuilder reqXml = new StringBuilder();
        LogUtils.dTag(TAG, "reqXml:" + reqXml.toString());
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 808, reqXml.toString());
        LogUtils.dTag(TAG, "messages:" + messages);

        if (mCommonDevice.isLanDevice()) {
            // LAN replies arrive on one lifecycle-bound LiveData shared by command 808 (config)
            // and command 829 (save done), so one observer drives both load and save completion.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, (value) -> {
                if (value != null) {
                    int cmd = value.cmd;
                    if (cmd == 808) {//智能分析
                        mViewBinding.waitSpinView.hide();
                        try {
                            // A reply that cannot be parsed is treated like a timeout and closes
                            // the screen.
                            smartAnalyseResponse = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(value.response);
                            loadConfigToUI(smartAnalyseResponse);
                        } catch (Exception exception) {
                            Toast.makeText(RegionInvadeSetActivity3.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else if (cmd == 829) {//保存的回调结果
                        hideLoading();
                        Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
            mViewBinding.waitSpinView.show();
            // The LAN request goes through FunclibAgent with the device's user handle; the
            // observer above receives the reply.
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 808);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {

                // P2P callbacks deliver an already parsed NetSDK_PersonDetectAlarm in obj; failure
                // shows an exception dialog and closes after 1.5 s, and the spinner is hidden
                // after 500 ms either way.
                PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, messages.getBytes(), 808, (success, obj) -> {
                    if (success) {
                        smartAnalyseResponse = (NetSDK_PersonDetectAlarm) obj;
                        loadConfigToUI(smartAnalyseResponse);
                    } else {
                        WaitDialog.show(RegionInvadeSetActivity3.this, getString(R.string.get_device_info_ecception));
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            com.kongzue.dialog.v3.TipDialog.dismiss();
                            finish();
                        }, 1500);
                    }
                    //延迟隐藏加载框
                    new Handler().postDelayed((Runnable) () -> mViewBinding.waitSpinView.hide(), 500);
                });
            } else {  //只注册一次监听
                // Registers the global-channel observer once per activity, so calling realLoadData
                // again does not stack handlers for the same reply.
                if (currentActiveObserver == null) {
                    currentActiveObserver = (value) -> {
                        if (value != null) {
                            int cmd = value.cmd;
                            if (cmd == 808) {//智能分析
                                mViewBinding.waitSpinView.hide();
                                try {
                                    smartAnalyseResponse = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(value.response);
                                    loadConfigToUI(smartAnalyseResponse);
                                } catch (Exception exception) {
                                    Toast.makeText(RegionInvadeSetActivity3.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else if (cmd == 829) {//保存的回调结果
                                // Stops the audio-file timeout when the 829 reply is the answer to
                                // setAudioFile.
                                if (timeoutChecker != null) {
                                    timeoutChecker.stop();
                                }
                                hideLoading();
                                Toast.makeText(RegionInvadeSetActivity3.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
                }

                // Sends on the LtProtocolUtil global channel; replies arrive through
                // EventBusManager's XML LiveData observed above.
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }
        }
    }

    //保存成功后重新获取配置，完成后关闭页面
    private void reLoadData() {
        // Runs after a successful P2P save; the callback does not apply the fresh reply to the UI,
        // and its arrival only ends the save flow with the loading dialog hidden, a success toast
        // and finish.
        StringBuilder reqXml = new StringBuilder();
        LogUtils.dTag(TAG, "reqXml:" + reqXml.toString());
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 808, reqXml.toString());
        LogUtils.dTag(TAG, "messages:" + messages);

        PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, messages.getBytes(), 808, (success, obj) -> {
            hideLoading();
            Toast.makeText(RegionInvadeSetActivity3.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    //把设备配置显示到界面
    private void loadConfigToUI(NetSDK_PersonDetectAlarm mPersonDetectAlarms) {
        // Forces Enable to "1" on the shared object, so the config saved later always carries it;
        // the on and off state is kept in the other flags.
        mPersonDetectAlarms.Enable = "1";

        // Listeners are detached so the programmatic setChecked calls below do not run the
        // handlers that rewrite smartAnalyseResponse.
        mViewBinding.sbEnableElectricVehicleCheck.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(null);

        // Day and night flags are only used by the non-custom branch below.
        boolean enableDay = "1".equals(mPersonDetectAlarms.EnableDay);
        boolean enableNight = "1".equals(mPersonDetectAlarms.EnableNight);

        mViewBinding.sbEnableAutoZoom.setChecked(mPersonDetectAlarms.change_time_track_enable);

        //忽略静止物体 0：不开启  1：开启
        mViewBinding.switchUnMoveNotCheck.setChecked(mPersonDetectAlarms.nonMotionFilter.trim().equals("1"));

        // Sensitivity must be shown before the switches; it reads the shared object directly as
        // well as this parameter.
        showSensitivity(mPersonDetectAlarms);

        //检测算法类型：bit2为电瓶车，bit0为车辆
        if (!TextUtils.isEmpty(mPersonDetectAlarms.Type)) {
            try {
                // Also stores Type for the vehicle listener; for example 20 is 10100 in binary, so
                // bit 2 checks the electric-vehicle switch and the clear bit 0 leaves the car
                // switch off.
                Type = Integer.parseInt(mPersonDetectAlarms.Type);
                if (((Type >>> 2) & 0x01) == 1) {
                    mViewBinding.sbEnableElectricVehicleCheck.setChecked(true);
                } else {
                    mViewBinding.sbEnableElectricVehicleCheck.setChecked(false);
                }

                // The car switch reflects bit 0 only for devices with VehicleCar support.
                if (supportCarModeCheck) {
                    //表示勾选了 车辆检测
                    if (((Type & 0x01) == 1)) {
                        mViewBinding.sbEnableCarMode.setChecked(true);
                    } else {
                        mViewBinding.sbEnableCarMode.setChecked(false);
                    }
                }
            } catch (Exception e) {
                // Non-numeric Type text leaves Type at its previous value (16 by default) and both
                // switches as they were.
                e.printStackTrace();
            }
        }

        //闪烁光报警
        mViewBinding.sbEnableLightTwinkle.setChecked(mPersonDetectAlarms.light_twinkle_enable);
        mViewBinding.sbEnableHumanAutoZoom.setChecked(mPersonDetectAlarms.track_human_enable);

        // Custom mode reads arming_flag: 0 disarmed, 1 all day, 2 day, 3 night, 4 custom; anything
        // else changes neither switch nor label.
        if (isSupportCustomDefenderTime) {
            armingFlag = Integer.parseInt(mPersonDetectAlarms.arming_flag);
            //选择具体布放时间显示项

            if (armingFlag == 0) { //撤防
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.un_defence));
            }
            else if (armingFlag == 1) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
            }
            else if (armingFlag == 2) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (armingFlag == 3) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_black_day));
            } else if(armingFlag==4){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.static_custom_arm));
            }
        } else {

            // Derives mDefenceTime from the two flags: day only gives 0, night only 1, both 2;
            // neither unchecks the switch and keeps the previous mDefenceTime (default 2) for
            // showDefenceTime.
            if (enableDay && !enableNight) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 0;
            } else if (!enableDay && enableNight) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 1;
            } else if (enableDay && enableNight) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mDefenceTime = 2;
            } else {
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
            }
            showDefenceTime(mDefenceTime);
        }

        // Track time is read only for ptz_scan_cfg devices and only when present, so a missing
        // node keeps mTrackTime at its current value.
        if (supportPtzScanCfg) {
            if (mPersonDetectAlarms.track_time != null) {
                mTrackTime = Integer.valueOf(mPersonDetectAlarms.track_time);
                mViewBinding.tvTrackTimeChoice.setText(mPersonDetectAlarms.track_time + "");
            }
        }

        //灯光告警时间
        try {
            // alarm_led_enable uses 0 off and 1-4 for all day, day, night, custom; text that is
            // not a number hides the whole light row.
            mRedBlueLightTime = Integer.parseInt(mPersonDetectAlarms.alarm_led_enable);
            showRedBlueLightTime(mRedBlueLightTime);
        } catch (Exception e) {
            e.printStackTrace();
            mViewBinding.llRedBlueLightSet.setVisibility(View.GONE);
        }

        //报警推送设置
        try {
            // alarm_push uses 0 disabled and 1-4 as above; a non-numeric value hides the push row
            // instead.
            mDefencePushTime = Integer.parseInt(mPersonDetectAlarms.alarm_push);
            showPushTime(mDefencePushTime);
        } catch (Exception e) {
            e.printStackTrace();
            mViewBinding.llWarningPushSet.setVisibility(View.GONE);
        }

        //声音告警时间
        if (isSupportCustomOtherTime) {
            // enable_flag shares the 0-4 scale; values outside it leave the audio switch and label
            // untouched.
            enable_flag = Integer.parseInt(mPersonDetectAlarms.audioPlayAction.enable_flag);
            if (enable_flag == 0) { //关闭
                mViewBinding.sbEnableAudioSet.setChecked(false);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.un_defence));
            } else if (enable_flag == 1) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
            } else if (enable_flag == 2) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (enable_flag == 3) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_black_day));
            } else if(enable_flag==4){
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.static_custom_arm));
            }
        } else {
            // Older devices keep audio day and night as two "1"/"0" flags, mapped to
            // mAudioWarningTime 0, 1, 2 with both off meaning switch off.
            boolean audioEnableDay = "1".equals(mPersonDetectAlarms.audioPlayAction.Enable);
            boolean audioEnableNight = "1".equals(mPersonDetectAlarms.audioPlayAction.EnableNight);

            if (audioEnableDay && !audioEnableNight) {
                mAudioWarningTime = 0;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (!audioEnableDay && audioEnableNight) {
                mAudioWarningTime = 1;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_black_day));
            } else if (audioEnableDay && audioEnableNight) {
                mAudioWarningTime = 2;
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
            } else {
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
                mViewBinding.sbEnableAudioSet.setChecked(false);
            }
        }

        //告警多次次数
        mViewBinding.tvAudioTimesChoice.setText(mPersonDetectAlarms.audioPlayAction.Times + getString(R.string.number_of_times));

        //间隔时间
        mViewBinding.tvAudioIntervalChoice.setText(mPersonDetectAlarms.audioPlayAction.Intervel + getString(R.string.number_of_second));
        // Builds a per-day string of all timespans for the log only; nothing here changes the UI
        // or the config.
        for (NetSDK_PersonDetectAlarm.Workday workDay : mPersonDetectAlarms.mWorkdays) {
            String day = workDay.Day;
            String temp = "";
            String day0TimeStr = temp;
            for (int i = 0; i < workDay.mTimespans.size(); i++) {
                NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = workDay.mTimespans.get(i);
                String startTimeStr = timeSpan.StartTime;
                String endTimeStr = timeSpan.EndTime;
                // Spans are concatenated without a separator; for example "8:0:0" and "18:30:0"
                // give "08:00:00-18:30:00".
                day0TimeStr += reCombineTimeStr(startTimeStr) + "-" + reCombineTimeStr(endTimeStr);
            }
            LogUtils.dTag(TAG, "day:" + day + ",day0TimeStr:" + day0TimeStr);
        }

        NetSDK_PersonDetectAlarm.AudioPlayAction audioPlayAction = mPersonDetectAlarms.audioPlayAction;
        // Keeps the device's values so a save without a new menu choice writes the same times and
        // interval back.
        this.mAudioTimes = audioPlayAction.Times;
        this.mAudioInterval = audioPlayAction.Intervel;

        // Listeners return on the main thread after 800 ms; until then user toggles of these four
        // switches only change the switch state.
        new Handler().postDelayed((Runnable) () -> {
            mViewBinding.sbEnableElectricVehicleCheck.setOnCheckedChangeListener(onCheckedChangeListenerEleCheck);
            mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(onCheckedChangeListenerRegion);
            mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(onCheckedChangeListenerRedBlue);
            mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(onCheckedChangeListenerAudio);
        }, 800);
    }

    /**
     * Sets or clears bit 2 of the Type read at load, not of the current text, so toggling never
     * builds up; with Type 17, on gives 21 and off gives 17.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerEleCheck = (buttonView, isChecked) -> {

        if (smartAnalyseResponse != null) {
            if (isChecked) {
                smartAnalyseResponse.Type = (Type | (1 << 2))+"";
            } else {
                smartAnalyseResponse.Type =  (Type & ~(1 << 2))+"";
            }
        }
    };

    /**
     * Resets local defence time to all day; in custom mode the switch alone rewrites arming_flag
     * to "1" or "0", dropping any day, night or custom range, and showOtherPageSelectState
     * repaints the rows.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRegion = (buttonView, isChecked) -> {
        mDefenceTime = 2;
        if (!isSupportCustomDefenderTime) {
            mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
        } else {
            if (smartAnalyseResponse != null) {
                smartAnalyseResponse.arming_flag = isChecked ? "1" : "0";
                showOtherPageSelectState(smartAnalyseResponse);
            }
        }
    };

    /**
     * Resets the local light time to 1 (all day); custom mode writes alarm_led_enable "1" or "0"
     * directly.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRedBlue = (buttonView, isChecked) -> {
        mRedBlueLightTime = 1;
        if (!isSupportCustomOtherTime) {
            mViewBinding.tvRedBlueTimeChoice.setText(getString(R.string.defence_all_day));
        } else {
            if (smartAnalyseResponse != null) {
                smartAnalyseResponse.alarm_led_enable = isChecked ? "1" : "0";
                showOtherPageSelectState(smartAnalyseResponse);
            }
        }
    };

    /**
     * Resets local audio time to all day; custom mode writes enable_flag "1" or "0" and repaints.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerAudio = (buttonView, isChecked) -> {
        mAudioWarningTime = 2;
        if (!isSupportCustomOtherTime) {
            mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
        } else {
            if (smartAnalyseResponse != null) {
                smartAnalyseResponse.audioPlayAction.enable_flag = isChecked ? "1" : "0";
                showOtherPageSelectState(smartAnalyseResponse);
            }
        }
    };


    /**
     * Maps 0 day, 1 night, 2 all day; any other value keeps the current label.
     */
    private void showDefenceTime(int defenceTime) {
        if (defenceTime == 0) {
            //0-只在白天进行布防
            mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_white_day));
        } else if (defenceTime == 1) {
            mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_black_day));
        } else if (defenceTime == 2) {
            mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
        }
    }

    /**
     * Maps alarm_push 0 disabled, 1 all day, 2 day, 3 night, 4 custom; other values keep the
     * label.
     */
    private void showPushTime(int pushTime) {
        switch (pushTime) {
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
     * Unlike showPushTime it also sets the light switch: 0 unchecks it, 1-4 check it.
     */
    private void showRedBlueLightTime(int time) {
        switch (time) {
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
     * New style looks up the human and car child nodes by type index and leaves a bar unchanged
     * when its node is absent or the list is empty; old style rebuilds the value from Sensitivity
     * and Threshold.
     */
    private void showSensitivity(NetSDK_PersonDetectAlarm mPersonDetectAlarms) {
        if (supportNewDeviceSensitivity) {
            if (mPersonDetectAlarms.sensitivityChildNodeBeans.size() > 0) {
                NetSDK_PersonDetectAlarm.SensitivityChildNodeBean ai_type_bit_human = findSensitivityChildNodeBeanByAiTypeBit(NetSDK_PersonDetectAlarm.AI_TYPE_BIT.AI_TYPE_BIT_HUMAN);
                if (ai_type_bit_human != null) {
                    // In developer mode this is the raw device value, in normal mode a step 0-4.
                    int sensitivityValue = parseSensitivityValueToSeekBar(ai_type_bit_human.v);
                    mViewBinding.mdSenseSeekBar.setProgress(sensitivityValue);
                    mViewBinding.tvSensitivitySeekBarValue.setText("" + sensitivityValue);

                    mViewBinding.mdSenseSeekBar1.setProgress(sensitivityValue);
                    mViewBinding.tvSensitivitySeekBarValueDevelop.setText("" + sensitivityValue);
                }

                NetSDK_PersonDetectAlarm.SensitivityChildNodeBean ai_type_bit_car = findSensitivityChildNodeBeanByAiTypeBit(NetSDK_PersonDetectAlarm.AI_TYPE_BIT.AI_TYPE_BIT_CAR);
                if (ai_type_bit_car != null) {
                    int sensitivityValue = parseSensitivityValueToSeekBar(ai_type_bit_car.v);
                    mViewBinding.sbCarModeSensitivity.setProgress(sensitivityValue);
                    mViewBinding.tvCarModeSensitivitySeekBarValue.setText("" + sensitivityValue);

                    mViewBinding.sbCarModeSensitivity1.setProgress(sensitivityValue);
                    mViewBinding.tvCarModeSensitivitySeekBarValue1.setText("" + sensitivityValue);
                }
            }
        } else {
            //旧版本灵敏度
            int sensitivityValue = parseSensitivityValueToSeekBar(Integer.parseInt(mPersonDetectAlarms.Sensitivity));
            // Old-style label appends "0", so step 2 reads "20".
            mViewBinding.tvSensitivitySeekBarValue.setText(sensitivityValue + "0");

            mViewBinding.mdSenseSeekBar.setProgress(sensitivityValue);

            mViewBinding.mdSenseSeekBar1.setProgress(sensitivityValue);
            mViewBinding.tvSensitivitySeekBarValueDevelop.setText(sensitivityValue + "0");
        }
    }

    //处理灵敏度，兼容新旧版本
    private int parseSensitivityValueToSeekBar(int sensitivityValue) {
        // Old style ignores the argument and reads the shared object: Sensitivity 4 and Threshold
        // 2 give 42, which getSeekbarValue turns into step 3 (or 42 in developer mode).
        if (supportNewDeviceSensitivity) {
            //新版本灵敏度
            return getSeekbarValue(sensitivityValue);
        } else {
            //旧版本灵敏度：Sensitivity为十位，Threshold为个位
            return getSeekbarValue(Integer.parseInt(smartAnalyseResponse.Sensitivity) * 10 + Integer.parseInt(smartAnalyseResponse.Threshold));
        }
    }

    /**
     * Repaints the rows that sub-screens or switch toggles edit, reading the shared object: arming
     * only in custom defender mode, light, push and audio only in custom other-time mode.
     */
    private void showOtherPageSelectState(NetSDK_PersonDetectAlarm mPersonDetectAlarms) {
        if (isSupportCustomDefenderTime) {
            int armingFlag = Integer.parseInt(mPersonDetectAlarms.arming_flag);
            if (armingFlag == 0) { //撤防
                mViewBinding.sbEnableRegionInvade.setChecked(false);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.un_defence));
            }
            else if (armingFlag == 1) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_all_day));
            }
            else if (armingFlag == 2) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (armingFlag == 3) {
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.defence_black_day));
            } else if(armingFlag==4){
                mViewBinding.sbEnableRegionInvade.setChecked(true);
                mViewBinding.tvDefenceTimeChoice.setText(getString(R.string.static_custom_arm));
            }
        }

        //灯光告警时间、推送时间、声音告警时间
        if (isSupportCustomOtherTime) {
            // Same 0-4 mappings as in loadConfigToUI, here without catching non-numeric text.
            showRedBlueLightTime(Integer.parseInt(mPersonDetectAlarms.alarm_led_enable));
            showPushTime(Integer.parseInt(mPersonDetectAlarms.alarm_push));

            int enable_flag = Integer.parseInt(mPersonDetectAlarms.audioPlayAction.enable_flag);
            if (enable_flag == 0) { //关闭
                mViewBinding.sbEnableAudioSet.setChecked(false);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.un_defence));
            } else if (enable_flag == 1) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_all_day));
            } else if (enable_flag == 2) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_white_day));
            } else if (enable_flag == 3) {
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.defence_black_day));
            } else if(enable_flag==4){
                mViewBinding.sbEnableAudioSet.setChecked(true);
                mViewBinding.tvAudioTimeChoice.setText(getString(R.string.static_custom_arm));
            }
        }
    }

    //设备灵敏度值转为拖动条值
    private int getSeekbarValue(int value) {
        // Developer mode passes the device value through; otherwise 0-30 gives 0, 31-39 gives 1,
        // exactly 40 gives 2, 41-44 gives 3, and anything else, including negatives and 45 or
        // more, gives 4.
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            return value;
        }

        if (value >= 0 && value <= 30) {
            return 0;
        } else if (value >= 31 && value <= 39) {
            return 1;
        } else if (value == 40) {
            return 2;
        } else if (value >= 41 && value <= 44) {
            return 3;
        }
        return 4;
    }

    //拖动条值转为设备灵敏度值
    private int getSensitivityValue(int value) {
        // Developer-mode progress is already a device value and is returned as-is.
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            return value;
        }

        int realValue;
        // Inverse of getSeekbarValue: 0 gives 30, 1 gives 35, 3 gives 42, 4 gives 45, and 2 or any
        // other value gives 40; a device 43 reads as step 3 and saves back as 42.
        if (value == 0) {
            realValue = 30;
        } else if (value == 1) {
            realValue = 35;
        } else if (value == 3) {
            realValue = 42;
        } else if (value == 4) {
            realValue = 45;
        } else {
            realValue = 40;
        }

        return realValue;
    }

    //生成播放音频文件的请求xml
    private String makeAudioTextReqXml(String audioFileName) {
        // Builds a REQUEST_PARAM element holding FileName and PlayTimes 1 as attributes,
        // serialised without an XML declaration with gb2312 as the declared encoding; any
        // exception yields an empty string.
        String curXmlString = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element root = doc.createElement("REQUEST_PARAM");
            doc.appendChild(root); // 增加子节点
            //没有子节点
            root.setAttribute("FileName", audioFileName);
            root.setAttribute("PlayTimes", "1");
            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            PrintWriter pWriter = new PrintWriter(writer);
            tf.transform(new DOMSource(doc), new StreamResult(pWriter));
            curXmlString = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curXmlString;
    }

    /**
     * Wraps the play request into a SYSTEM_CONTROL_MESSAGE with command 1083 for the device's
     * channel and logs it.
     */
    private void playHasSetAudio(String audioFileName) {
        smartAnalyseResponse.addHead(false);
        String curXmlString = makeAudioTextReqXml(audioFileName);
        LogUtils.dTag(TAG, "reqXml:" + curXmlString);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1083, curXmlString);
        LogUtils.dTag(TAG, "messages:" + messages);

        mCommonDevice.getPlatform();
    }

    /**
     * Writes the chosen file name into the shared config and sends the whole config as command
     * 829; DEV_TYPE_ALI replies arrive in the callback, others reach the 829 branch of the
     * global-channel observer, which stops the checker and closes the screen.
     */
    private void setAudioFile(String audioFileName) {
        smartAnalyseResponse.addHead(false);

        //保存音频文件名
        smartAnalyseResponse.audioPlayAction.FileName = audioFileName;
        String curXmlString = smartAnalyseResponse.toXMLString();
        LogUtils.dTag(TAG, "reqXml:" + curXmlString);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 829, curXmlString);

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            LogUtils.dTag(TAG, "messages:" + messages);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 829, (success, obj) -> {
                if (success) {
                    // timeoutChecker is non-null here because onActivityResult creates it before
                    // calling this method.
                    timeoutChecker.stop();
                    playHasSetAudio(audioFileName);
                }
                mViewBinding.waitSpinView.hide();
            });
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != 1) {
            return;
        }

        if (requestCode == GET_AUDIO_FILE_PATH_REQ_CODE) {
            String audioFilePath = data.getStringExtra("FILE_NAME");
            //设置设备报警音乐请求
            try {
                mViewBinding.waitSpinView.show();

                timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Object param) {
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnOk.setText(R.string.save);
                        TipDialogs.showNormalInfoDialog(RegionInvadeSetActivity3.this, getString(R.string.error),
                                getString(R.string.setting_change_fail), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }
                        );
                    }
                });
                timeoutChecker.start(10000);

                setAudioFile(audioFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //选择告警次数
    private void showDialogBottomAudioTimesChoice() {
        // Offers 1 to 5 alarm repeats; the chosen text goes into mAudioTimes for the next save.
        ArrayList<String> mLists = new ArrayList<>();
        mLists.add("1");
        mLists.add("2");
        mLists.add("3");
        mLists.add("4");
        mLists.add("5");
        TipDialogs.BottomMenu.show(this, mLists, (text, index) -> {
            mAudioTimes = mLists.get(index) + "";
            mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + getString(R.string.number_of_times));
        });
    }

    //选择告警间隔时间
    private void showDialogBottomAudioIntervalChoice() {
        // Offers 0, 5, 10, 15 and 20 second intervals, stored as text in mAudioInterval.
        ArrayList<String> mLists = new ArrayList<>();
        mLists.add("0");
        mLists.add("5");
        mLists.add("10");
        mLists.add("15");
        mLists.add("20");
        TipDialogs.BottomMenu.show(this, mLists, (text, index) -> {
            mAudioInterval = mLists.get(index) + "";
            mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + getString(R.string.number_of_second));
        });
    }

    //保存设置到设备
    private void saveDataToDevice() {

        // Nothing is sent until the device config has loaded, since every field is written into
        // that object.
        if (smartAnalyseResponse == null) {
            return;
        }

        //联动设置--闪烁告警
        smartAnalyseResponse.light_twinkle_enable = mViewBinding.sbEnableLightTwinkle.isChecked();
        smartAnalyseResponse.track_human_enable = mViewBinding.sbEnableHumanAutoZoom.isChecked();
        //自动变倍
        smartAnalyseResponse.change_time_track_enable = mViewBinding.sbEnableAutoZoom.isChecked();

        //忽略静止物体
        smartAnalyseResponse.nonMotionFilter = mViewBinding.switchUnMoveNotCheck.isChecked() ? "1" : "0";

        // New style stores one value, e.g. step 3 becomes Sensitivity "42"; old style splits it,
        // so 42 becomes Threshold "2" and Sensitivity "4".
        if (supportNewDeviceSensitivity) {
            //新版本灵敏度
            smartAnalyseResponse.Sensitivity = getSensitivityValue(getActiveHumanSenseProgress()) + "";
        } else {
            //旧版本灵敏度：十位为Sensitivity，个位为Threshold
            int sensitivity = getSensitivityValue(getActiveHumanSenseProgress());
            smartAnalyseResponse.Threshold = (sensitivity % 10) + "";
            smartAnalyseResponse.Sensitivity = (sensitivity / 10) + "";
        }

        // Without custom defender time, the switch and mDefenceTime become EnableDay/EnableNight:
        // 0 day only, 1 night only, 2 both, switch off both "0".
        if (!isSupportCustomDefenderTime) {
            if (mViewBinding.sbEnableRegionInvade.isChecked()) {
                switch (mDefenceTime) {
                    case 0:
                        //0-只在白天进行布防
                        smartAnalyseResponse.EnableDay = "1";
                        smartAnalyseResponse.EnableNight = "0";
                        break;
                    case 1:
                        smartAnalyseResponse.EnableDay = "0";
                        smartAnalyseResponse.EnableNight = "1";
                        break;
                    case 2:
                        smartAnalyseResponse.EnableDay = "1";
                        smartAnalyseResponse.EnableNight = "1";
                        break;
                }
            } else {
                smartAnalyseResponse.EnableDay = "0";
                smartAnalyseResponse.EnableNight = "0";
            }
        }

        //设置巡航扫描时间
        if (supportPtzScanCfg) {
            // Track time is written only for devices that showed the row.
            smartAnalyseResponse.track_time = mTrackTime + "";
        }

        // In custom mode these fields were already written by the switch listeners and
        // sub-screens, so only the local menu values are applied here.
        if (!isSupportCustomOtherTime) {
            //报警推送时间
            smartAnalyseResponse.alarm_push = mDefencePushTime + "";

            //开启
            if (mViewBinding.sbEnableRedBlueLight.isChecked()) {
                //灯光报警时间：1-全天 2-白天 3-夜晚
                smartAnalyseResponse.alarm_led_enable = mRedBlueLightTime + "";
            } else {
                smartAnalyseResponse.alarm_led_enable = "0";
            }

            //开启声音告警时间
            if (mViewBinding.sbEnableAudioSet.isChecked()) {
                //0：白天 1：夜晚 2：全天
                switch (mAudioWarningTime) {
                    case 0:
                        smartAnalyseResponse.audioPlayAction.Enable = "1";
                        smartAnalyseResponse.audioPlayAction.EnableNight = "0";
                        break;
                    case 1:
                        smartAnalyseResponse.audioPlayAction.Enable = "0";
                        smartAnalyseResponse.audioPlayAction.EnableNight = "1";
                        break;
                    case 2:
                        smartAnalyseResponse.audioPlayAction.Enable = "1";
                        smartAnalyseResponse.audioPlayAction.EnableNight = "1";
                        break;
                }
            } else {
                smartAnalyseResponse.audioPlayAction.Enable = "0";
                smartAnalyseResponse.audioPlayAction.EnableNight = "0";
            }
        }

        // Sets or clears bit 0 on the current Type, which may already carry the bit-2 change from
        // the vehicle switch; for example "20" with car on becomes "21".
        if (supportCarModeCheck) {
            int carModeValue = Integer.parseInt(smartAnalyseResponse.Type);
            if (mViewBinding.sbEnableCarMode.isChecked()) {
                //bit0为车辆检测
                smartAnalyseResponse.Type = (carModeValue | 0x01) + "";
            } else {
                smartAnalyseResponse.Type = (carModeValue & ~0x01) + "";
            }
        }

        // Child sensitivity nodes are written in both sensitivity styles, next to the Sensitivity
        // fields above.
        setSensitivity(smartAnalyseResponse);
        smartAnalyseResponse.audioPlayAction.Times = mAudioTimes;
        smartAnalyseResponse.audioPlayAction.Intervel = mAudioInterval;

        smartAnalyseResponse.addHead(false);
        String curXmlString = smartAnalyseResponse.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:" + curXmlString);

        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 829, curXmlString);
        LogUtils.dTag(TAG, "send messagesBody:" + messages);
        showLoading();

        try {
            // DEV_TYPE_LANG_TAO uses the global channel and LAN devices send the bare config XML
            // through FunclibAgent, both answered by the 829 branch of their observers; other
            // devices use PanelDevice P2P, where success triggers reLoadData.
            if (mCommonDevice.isLanDevice() || mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                } else {
                    FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 829, curXmlString);
                }
            } else {
                // The message is encoded as gb2312; the checked UnsupportedEncodingException is
                // rethrown unchecked.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), 829, (success, obj) -> {
                    if (success) {
                        reLoadData();
                    } else {
                        hideLoading();
                        Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    //写入人体灵敏度，支持车辆检测时一并写入车辆灵敏度
    private void setSensitivity(NetSDK_PersonDetectAlarm mResponse) {
        // Updates the human node found by type index or appends a new one with t and v; the car
        // node gets the same treatment only when car detection is supported.
        NetSDK_PersonDetectAlarm.AI_TYPE_BIT humanBit = NetSDK_PersonDetectAlarm.AI_TYPE_BIT.AI_TYPE_BIT_HUMAN;
        NetSDK_PersonDetectAlarm.SensitivityChildNodeBean mPersonSensitivityBean = findSensitivityChildNodeBeanByAiTypeBit(humanBit);
        int humanProgress = getActiveHumanSenseProgress();
        if (mPersonSensitivityBean != null) {
            mPersonSensitivityBean.v = getSensitivityValue(humanProgress);
        } else {
            NetSDK_PersonDetectAlarm.SensitivityChildNodeBean newPersonBean = new NetSDK_PersonDetectAlarm.SensitivityChildNodeBean();
            newPersonBean.t = humanBit.getIndex();
            newPersonBean.v = getSensitivityValue(humanProgress);
            //加到列表中
            mResponse.sensitivityChildNodeBeans.add(newPersonBean);
        }

        if (supportCarModeCheck) {
            NetSDK_PersonDetectAlarm.AI_TYPE_BIT carBit = NetSDK_PersonDetectAlarm.AI_TYPE_BIT.AI_TYPE_BIT_CAR;
            NetSDK_PersonDetectAlarm.SensitivityChildNodeBean mCarSensitivityBean = findSensitivityChildNodeBeanByAiTypeBit(carBit);
            int carProgress = getActiveCarModeSenseProgress();
            if (mCarSensitivityBean != null) {
                mCarSensitivityBean.v = getSensitivityValue(carProgress);
            } else {
                NetSDK_PersonDetectAlarm.SensitivityChildNodeBean newCarBean = new NetSDK_PersonDetectAlarm.SensitivityChildNodeBean();
                newCarBean.t = carBit.getIndex();
                newCarBean.v = getSensitivityValue(carProgress);
                //加到列表中
                mResponse.sensitivityChildNodeBeans.add(newCarBean);
            }
        }
    }

    /**
     * Reads whichever human bar initListener made visible, so developer mode yields raw values and
     * normal mode steps 0-4.
     */
    private int getActiveHumanSenseProgress() {
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            return mViewBinding.mdSenseSeekBar1.getProgress();
        } else {
            return mViewBinding.mdSenseSeekBar.getProgress();
        }
    }

    /**
     * Same choice for the car sensitivity bars.
     */
    private int getActiveCarModeSenseProgress() {
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            return mViewBinding.sbCarModeSensitivity1.getProgress();
        } else {
            return mViewBinding.sbCarModeSensitivity.getProgress();
        }
    }

    /**
     * Linear search of the shared config's child nodes for the first whose t equals the type's
     * index; null when none match, and it needs smartAnalyseResponse to be set.
     */
    private NetSDK_PersonDetectAlarm.SensitivityChildNodeBean findSensitivityChildNodeBeanByAiTypeBit(NetSDK_PersonDetectAlarm.AI_TYPE_BIT target) {
        for (int i = 0; i < smartAnalyseResponse.sensitivityChildNodeBeans.size(); i++) {
            NetSDK_PersonDetectAlarm.SensitivityChildNodeBean sensitivityChildNodeBean = smartAnalyseResponse.sensitivityChildNodeBeans.get(i);
            if (sensitivityChildNodeBean.t == target.getIndex()) {
                return sensitivityChildNodeBean;
            }
        }
        return null;
    }

    /**
     * Builds a fresh dialog on each call; createLoadingDialog also stores it in loadingDialog,
     * which hideLoading and onDestroy dismiss.
     */
    private void showLoading() {
        loadingDialog = createLoadingDialog(this, getString(R.string.save_device_info_waiting));
        loadingDialog.show();
    }

    /**
     * Safe to call when nothing was shown, since it checks for null and for a visible dialog.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Inflates dialog_loading, sets the tip text only when msg is non-empty, and wraps the window
     * to its content; back dismisses it but touches outside do not.
     */
    public Dialog createLoadingDialog(Context mContext, String msg) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View v = inflater.inflate(R.layout.dialog_loading, null);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }// 设置加载信息
        loadingDialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v);// 设置布局
        Window window = loadingDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }

    /**
     * Expects three colon-separated numeric parts and zero-pads each, so " 7: 5:0" gives
     * "07:05:00"; fewer parts or non-numeric text prints the trace and returns "".
     */
    private String reCombineTimeStr(String timeStr) {
        String mHour;
        String minute;
        String second;
        try {
            mHour = timeStr.split(":")[0].trim();
            minute = timeStr.split(":")[1].trim();
            second = timeStr.split(":")[2].trim();
            timeStr = String.format("%02d" + ":" + "%02d" + ":" + "%02d", Integer.parseInt(mHour), Integer.parseInt(minute), Integer.parseInt(second));
            return timeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Dismisses a loading dialog still showing, then releases the PanelDevice created in
        // loadData.
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    @Override
    public void onResume() {
        // Returning from a time sub-screen repaints the rows from the shared config, which may
        // have changed there.
        super.onResume();

        if (smartAnalyseResponse != null) {
            showOtherPageSelectState(smartAnalyseResponse);
        }
    }

    //巡航扫描时间设置
    private void showCruiseTimeIntervalDialog() {
        // Picker values 2 to 12 show 20 to 120; the start value is mTrackTime divided by 10, so 25
        // starts at 20 and 60 at 60.
        int defaultValue = mTrackTime;
        View v = LayoutInflater.from(this).inflate(R.layout.layout_wheel_dialog, null, false);
        ((TextView) v.findViewById(R.id.tvDialogTitle)).setText(String.format(getString(R.string.static_human_track_time_set), 20, 120));
        NumberPicker npDialogContent = (NumberPicker) v.findViewById(R.id.npDialogContent);
        ArrayList<Integer> datas = new ArrayList<>();

        // Displayed labels are multiples of 10 at the same positions as picker values minus 2.
        for (int i = 2; i <= 12; i++) {
            datas.add(i * 10);
        }

        npDialogContent.setMinValue(2);
        npDialogContent.setMaxValue(12);
        npDialogContent.setValue((defaultValue / 10));
        npDialogContent.setDisplayedValues(getNumberStrings(datas));

        CustomDialog customDialog = CustomDialog.show(this, v, (dialog, rootView) -> {
            //取消按钮
            rootView.findViewById(R.id.btnDialogCancel).setOnClickListener((v4) -> dialog.doDismiss());
            //确定按钮
            rootView.findViewById(R.id.btnDialogConfirm).setOnClickListener((v4) -> {
                // Reads the label at picker value minus 2, so value 6 gives index 4 and "60",
                // which becomes mTrackTime.
                String text = npDialogContent.getDisplayedValues() == null || npDialogContent.getValue() < 2 || npDialogContent.getValue() > 12 ? "" : npDialogContent.getDisplayedValues()[npDialogContent.getValue() - 2];
                mTrackTime = Integer.valueOf(text);
                mViewBinding.tvTrackTimeChoice.setText(mTrackTime + "");
                dialog.doDismiss();
            });
        });

        customDialog.show();
    }

    private String[] getNumberStrings(ArrayList<Integer> integers) {
        // Converts each integer to its decimal text in list order, the form
        // NumberPicker.setDisplayedValues takes.
        String[] nums = new String[integers.size()];
        for (int i = 0; i < integers.size(); i++) {
            nums[i] = String.valueOf(integers.get(i));
        }
        return nums;
    }
}
