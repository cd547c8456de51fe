/*
 * Lets the user pick a device's alarm sound from speech synthesized from a preset or typed phrase,
 * or from a voice clip of up to eight seconds recorded in the app. Either clip can be previewed
 * locally and then uploaded to the device as an MP3, in timed chunks on a single background
 * thread. After the upload the device's file list is queried again, and the uploaded file's path
 * is written into one of two alarm configurations held in static fields of
 * RegionInvadeSetActivity3 or OverStepSetActivity2, chosen by the action type. Devices of type
 * DEV_TYPE_ALI answer through PanelDevice callbacks. Other devices answer through one LiveData
 * observer that dispatches on the command number. realLoadData must run before any upload, because
 * it creates the executor.
 */
package com.bravavio.ac18pro.module.custom_alarm_voice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityCustomAlarmVoiceBinding;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.audio.MediaUtil;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.quarotec.txt2voicesynthesizer.OnlineText2Voice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import io.github.renmevex.lineartimer.LinearTimer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CustomAlarmVoiceActivity extends BaseActivity<ActivityCustomAlarmVoiceBinding, CustomAlarmVoiceViewModel> {
    public static final String TAG = CustomAlarmVoiceActivity.class.getSimpleName();

    /**
     * Device-side path that uploads target and that the alarm is pointed at after an upload.
     * reFreshUi replaces it with the device's own path for any listed file whose path contains
     * CUSTOM_VOICE_DEVICE_PATH_FILE_NAME.
     */
    private String custom_voice_device_path = "/tmp/oem/mp3/upload.mp3";
    /**
     * Substring used by reFreshUi to pick the custom file out of the device's file list.
     */
    private static String CUSTOM_VOICE_DEVICE_PATH_FILE_NAME = "upload.mp3";

    /**
     * Device-side file that resetDefaultVoice writes back into the alarm configuration.
     */
    private static String DEFAULT_VOICE_DEVICE_PATH = "/opt/ch/attention.mp3";
    private static final int TYPE_TEXT_2_VOICE = 0;
    private static final int TYPE_RECORD_VOICE = 1;
    public static final int TYPE_REGION = 11;
    public static final int TYPE_OVER_STEP = 12;
    /**
     * Description sent in the upload header for recorded clips, in place of the spinner text.
     */
    private static final String RECORD_VOICE_DESC = "录制的提示音";

    /**
     * Compared against TYPE_REGION and TYPE_OVER_STEP in setAudioFile to choose which
     * configuration is rewritten. With any other value, setAudioFile sends nothing.
     */
    private int mActionType;

    private String mSelectedPath;
    /**
     * Index of the spinner entry that means free text. It is set to the last entry of
     * spinner_string, so an array of five entries gives 4.
     */
    private int mCustomIndex;
    /**
     * Last clip passed to playVoice. showUploadAudio uploads this file once playback has finished.
     */
    private String mLocalAudioPath = "";
    private String[] tipsStringArray;

    private PanelDevice panelDevice;
    private AudioFileResponse audioFileResponse;
    private IosLoadingDialog iosLoadingDialog;
    MediaUtil mediaUtil;
    ExecutorService executorService;

    String mAudioDesc;
    /**
     * Spinner position last chosen by the user. It starts at 0 and is passed to text2Voice by both
     * the preview and the upload buttons.
     */
    private int mSelectedIndex = 0;

    @Override
    public Class<CustomAlarmVoiceViewModel> getViewModel() {
        return CustomAlarmVoiceViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_custom_alarm_voice;
    }

    /**
     * Reads the launch extras written by startActivity and shows the text-to-speech tab. It starts
     * device communication only when the device status is 1 and its extra capabilities are
     * non-empty. For DEV_TYPE_ALI the PanelDevice must finish initializing successfully before
     * realLoadData runs. On a failed init, or on an offline device, no executor is created, so the
     * upload buttons return without doing anything.
     */
    @Override
    public void initData() {

        // Clears any recording left from an earlier visit, so that "play recording" and "upload"
        // cannot pick up a stale file.
        String recordRealPath = recordManager.getRecordRealPath();
        if (FileUtils.isFileExists(recordRealPath)) {
            FileUtils.delete(recordRealPath);
        }

        mSelectedPath = getIntent().getStringExtra("ARG_SELECT_AUDIO_FILE");
        LogUtils.dTag(TAG, "mSelectedPath:" + mSelectedPath);
        tipsStringArray = getResources().getStringArray(R.array.spinner_string);
        // The free-text entry is by convention the last string in the array.
        mCustomIndex = tipsStringArray.length - 1;

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");
        mActionType = getIntent().getIntExtra("custom_alarm_time_intent_key", 0);

        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.static_set_alarm_voice));

        switchTabsLayout(TYPE_TEXT_2_VOICE);

        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                panelDevice.init(this, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean b, @Nullable Object objectValue) {
                        if (b) {
                            realLoadData();
                        }
                    }
                });
            } else {
                realLoadData();
            }
        }
        // The ring animation runs for the same eight seconds that the chronometer tick listener
        // enforces as the recording limit.
        mViewBinding.linearTimer.setCircleRadiusInDp(50);
        linearTimer = new LinearTimer.Builder()
                .linearTimerView(mViewBinding.linearTimer)
                .duration(8 * 1000L)
                .build();
        iosLoadingDialog = new IosLoadingDialog(this);
    }

    /**
     * Wires the tabs, the spinner, the push-to-talk button, and the preview and upload buttons.
     * Each second button (llReset1, btnUpload1) forwards to its primary button with performClick,
     * so both sets of controls share one code path.
     */
    @Override
    public void initListener() {

        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> finish());
        mViewBinding.clText2Voice.setOnClickListener(view -> switchTabsLayout(TYPE_TEXT_2_VOICE));

        mViewBinding.clRecordVoice.setOnClickListener(view -> switchTabsLayout(TYPE_RECORD_VOICE));
        //语音播报
        mViewBinding.spinnerVoiceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // 当选项被选中时触发
                CustomAlarmVoiceActivity.this.mSelectedIndex = i;
                // The text box is hidden for every preset and shown only for the free-text entry.
                // Selections made by reFreshUi through setSelection also pass through here.
                mViewBinding.llShowInputText.setVisibility(View.INVISIBLE);
                if (i == mCustomIndex) {
                    mViewBinding.llShowInputText.setVisibility(View.VISIBLE);
                    showSoftInputFromWindow(mViewBinding.etInputVoiceText);
                }
                // Stores the spinner text as the upload description. For the free-text entry,
                // text2Voice later replaces it with what the user typed.
                mAudioDesc = tipsStringArray[i];

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        //  录制声音
        mViewBinding.ivTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Recording lasts only as long as the button is held. Returning true below
                // consumes ACTION_DOWN, which is what lets this listener also receive ACTION_UP.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startCountDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopCountDown();
                        break;
                }
                return true;
            }
        });
        mViewBinding.timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                // The chronometer text has the form "MM:SS", and only the seconds field is read.
                // For example, "00:08" splits to "08", which parses to 8, so the recording stops
                // at the eight-second mark.
                String timeString = cArg.getText().toString();
                int aaa = Integer.parseInt(timeString.split(":")[1]);
                if (aaa >= 8) {
                    ToastUtils.showShort(getString(R.string.record_time_eight));
                    stopCountDown();
                }

            }
        });
        //  试听文字转语音
        mViewBinding.btnListen.setOnClickListener(view -> text2Voice(mSelectedIndex, true));

        //  播放录音
        mViewBinding.btnListen1.setOnClickListener(view -> playVoice(recordManager.getRecordRealPath()));
        //  重置默认 告警/提示
        mViewBinding.llReset.setOnClickListener(view -> resetDefaultVoice());
        mViewBinding.llReset1.setOnClickListener(view -> mViewBinding.llReset.performClick());
        //  上传音频
        mViewBinding.btnUpload.setOnClickListener(view -> {
            // The executor exists only after realLoadData has run, so without a device connection
            // a tap does nothing.
            if (executorService == null) {
                return;
            }
            // The visible tab decides the source. On the text tab, speech is synthesized and then
            // uploaded (isAutoPlay false). On the record tab, the current recording is uploaded
            // directly with RECORD_VOICE_DESC as its description.
            if (mViewBinding.llLayoutText2Voice.getVisibility() == View.VISIBLE) {
                text2Voice(mSelectedIndex, false);
            } else {
                String recordRealPath = recordManager.getRecordRealPath();
                if (FileUtils.isFileExists(recordRealPath)) {
                    executorService.execute(new MyRun(recordRealPath, RECORD_VOICE_DESC));
                } else {
                    ToastTools.showWarningTips(CustomAlarmVoiceActivity.this, getString(R.string.custom_alarm_voice_plz_record), 0);
                }
            }
        });
        //  上传音频
        mViewBinding.btnUpload1.setOnClickListener(view -> mViewBinding.btnUpload.performClick());
    }


    /**
     * Starts the speech engine, creates the single upload thread and makes sure the local audio
     * folder exists. It then sends command 1021 to ask the device for its OEMMP3 file list, and
     * the reply goes to reFreshUi. For devices that are not DEV_TYPE_ALI, the reply arrives
     * through the LiveData observer, which also handles the replies to setAudioFile.
     */
    private void realLoadData() {
        OnlineText2Voice.getInstance().initEngine(this);
        // 创建单线程执行器
        executorService = Executors.newSingleThreadExecutor();

        // Only the last path segment is created. If the parent folder is missing, mkdir fails
        // silently.
        File aa = new File(AppConstant.AUDIO_FILE_SAVE_PATH);
        if (!aa.exists()) {
            aa.mkdir();
        }

        //查询音频列表
        String reqXml = makeOEMMP3FilesReqXml();
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil2.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        // Keeps a plain list query from triggering setAudioFile; only
        // reQueryAudioListAndSetNewPath sets this to true.
        isReQueryAudio = false;
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The reply is dropped once the activity is finishing or destroyed, because reFreshUi
            // touches views.
            PrivateProtocolUtil2.p2PSendXml(getApplication(), "audio_query", panelDevice, messages.getBytes(), 1021, (res, obj) -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (res) {
                    audioFileResponse = (AudioFileResponse) obj;
                    reFreshUi(audioFileResponse);
                }
            });
        } else {
            // The observer is registered only once and is tied to this activity's lifecycle, so
            // later queries reuse it rather than stacking duplicates.
            if (currentActiveObserver == null) {
                currentActiveObserver = lanSettingExchangeResult -> {
                    if (lanSettingExchangeResult != null) {
                        int cmd = lanSettingExchangeResult.cmd;
                        switch (cmd) {
                            case PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE:
                                // A successful save of the line-setting configuration plays the
                                // new sound once on the device. It then closes this screen and the
                                // OverStepSetActivity2 screen that launched it. The view post
                                // moves this work onto the main thread.
                                mViewBinding.toolbar.getRoot().post(() -> {
                                    ToastTools.showSuccessTips(CustomAlarmVoiceActivity.this, getString(R.string.save_device_config_success), 0);
                                    playHasSetAudio(mSetAudioFilePath);
                                    finish();
                                    ActivityUtils.finishActivity(OverStepSetActivity2.class);
                                });
                                hideProgressDialog();
                                break;
                            case PrivateProtocolUtil.Define.CMD_SET_ALARM_PD://人形侦测报警设置
                                // Same as above for the alarm configuration sent with
                                // CMD_SET_ALARM_PD; here RegionInvadeSetActivity3 is closed.
                                mViewBinding.toolbar.getRoot().post(() -> {
                                    ToastTools.showSuccessTips(CustomAlarmVoiceActivity.this, getString(R.string.save_device_config_success), 0);
                                    playHasSetAudio(mSetAudioFilePath);
                                    finish();
                                    ActivityUtils.finishActivity(RegionInvadeSetActivity3.class);
                                });

                                hideProgressDialog();
                                break;
                            case 1021:

                                // List reply. During an upload, isReQueryAudio is true, so the
                                // refreshed custom path is immediately written into the alarm
                                // configuration.
                                reFreshUi(audioFileResponse = PrivateProtocolUtil2.parseAudioFileResponse(lanSettingExchangeResult.originalRsp));

                                if (isReQueryAudio) {
                                    setAudioFile(custom_voice_device_path);
                                }
                                break;
                        }
                    }
                };
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }

            //发送查询音频列表
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);

        }

    }

    /**
     * The single shared handler for all LAN replies to this screen, keyed by
     * lanSettingExchangeResult.cmd.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Matches the device's file list against the spinner presets. The description of the file
     * whose path contains the custom file name becomes alarmVoiceDesc, and its path becomes
     * custom_voice_device_path. When no such file has a description, alarmVoiceDesc keeps the
     * free-text entry, so the last spinner position is selected.
     */
    private void reFreshUi(AudioFileResponse audioFileResponse) {
        List<AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO> recordFile = audioFileResponse.getXmlTopsee().getMessageBody().getResponseParam().getRecordFile();
        //刷新Spinner Ui


        String[] build = getResources().getStringArray(R.array.spinner_string);
        String alarmVoiceDesc = build[build.length - 1];
        //这里最后的都是自定义语音
        String videoTitle = null;
        // videoTitle ends up as the decoded description of the last file with a non-empty
        // description visited before the loop stops. The loop breaks only at a custom file that
        // has a description.
        if (recordFile != null) {
            for (int i = 0; i < recordFile.size(); i++) {
                AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO recordFileDTO = recordFile.get(i);
                String filePath = recordFileDTO.getFilePath();
                String unicodeDesc = recordFileDTO.getUnicodeDesc();
                if (!TextUtils.isEmpty(unicodeDesc)) {
                    videoTitle = TranscodeUtils.parseUnicodeToStr(unicodeDesc);
                    LogUtils.dTag(PrivateProtocolUtil.TAG, filePath + "==>" + videoTitle + "," +
                            "当前：filePath:" + mSelectedPath);
                }

                if (TextUtils.isEmpty(filePath)) continue;
                if (filePath.contains(CUSTOM_VOICE_DEVICE_PATH_FILE_NAME)) {
                    custom_voice_device_path = filePath;
                    if (!TextUtils.isEmpty(unicodeDesc)) {
                        alarmVoiceDesc = TranscodeUtils.parseUnicodeToStr(unicodeDesc);
                        break;
                    }
                }

            }
        }

        LogUtils.dTag(PrivateProtocolUtil.TAG, "alarmVoiceDesc:" + alarmVoiceDesc);

        // The first six characters of the encoded description are removed before it is compared
        // with each whole encoded spinner entry.
        String alarmVoiceDescEncode = TranscodeUtils.encodeTitle(alarmVoiceDesc);
        String videoTitleEncode = alarmVoiceDescEncode.substring(6);
        LogUtils.dTag(PrivateProtocolUtil.TAG, "找到：" + videoTitleEncode + "=========>" + videoTitleEncode.equals(TranscodeUtils.encodeTitle("水深危险,注意安全")));
        // Falls back to the free-text entry when no preset matches.
        int selectPosition = build.length - 1;
        boolean matched = false;
        for (int i = 0; i < build.length; i++) {
            String unicodeDesc = build[i];
            unicodeDesc = TranscodeUtils.encodeTitle(unicodeDesc);
            LogUtils.dTag(PrivateProtocolUtil.TAG, "遍历：" + unicodeDesc + "-----------" + videoTitleEncode + "---比较：" + unicodeDesc.equals(videoTitleEncode));

            if (videoTitleEncode.equals(unicodeDesc)) {
                selectPosition = i;
                matched = true;
                break;
            }
        }

        mViewBinding.spinnerVoiceList.setSelection(selectPosition);

        //未匹配到预置项，说明是自定义文字转语音
        if (!matched && !TextUtils.isEmpty(videoTitle)) {
            // Pre-fills the text box with the device's description so the user sees the current
            // custom phrase.
            mViewBinding.etInputVoiceText.setText("" + videoTitle);
        }
    }

    //上传音频要调用
    private boolean isReQueryAudio;

    /**
     * Runs on the main thread once the chunked upload ends. It queries the file list again, so
     * custom_voice_device_path reflects the device's listing, and then points the alarm at that
     * path. DEV_TYPE_ALI devices do this inside the callback. For other devices a flag is set, and
     * the LiveData observer acts on it when the 1021 reply arrives.
     */
    private void reQueryAudioListAndSetNewPath() {
        //查询音频列表
        String reqXml = makeOEMMP3FilesReqXml();
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil2.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil2.p2PSendXml(getApplication(), "audio_query", panelDevice, messages.getBytes(), 1021, (res, obj) -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (res) {
                    audioFileResponse = (AudioFileResponse) obj;
                    reFreshUi(audioFileResponse);
                    setAudioFile(custom_voice_device_path);
                }
            });
        } else {
            isReQueryAudio = true;
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
        }

    }

    /**
     * The progress dialog is hidden by the save reply, either in the DEV_TYPE_ALI callback or in
     * the LiveData observer.
     */
    private void resetDefaultVoice() {
        //UI 执行重置 = 告警/提示
        showProgressDialog();
        setAudioFile(DEFAULT_VOICE_DEVICE_PATH);
    }

    /**
     * Path last written by setAudioFile. The LiveData observer uses it to play the new sound once
     * the save succeeds.
     */
    private String mSetAudioFilePath;

    /**
     * Writes filePath into the alarm-action part of a configuration object that the launching
     * screen left in a static field, serializes the whole object, and sends it as a config-set
     * message. The static object is modified in place, so the launching screen sees the new file
     * name.
     */
    private void setAudioFile(String filePath) {
        mSetAudioFilePath = filePath;
        //请求设置告警音频
        if (mActionType == TYPE_REGION) {
            // Requires RegionInvadeSetActivity3 to have filled smartAnalyseResponse before this
            // screen opens.
            RegionInvadeSetActivity3.smartAnalyseResponse.addHead(false);
            RegionInvadeSetActivity3.smartAnalyseResponse.audioPlayAction.FileName = filePath;
            String reqXml = RegionInvadeSetActivity3.smartAnalyseResponse.toXMLString();
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_ALARM_PD, reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            // DEV_TYPE_ALI devices report success here, and the dialog is hidden on success or
            // failure alike. For LAN devices, the reply reaches the LiveData observer under
            // CMD_SET_ALARM_PD.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, messages.getBytes(), PrivateProtocolUtil.Define.CMD_SET_ALARM_PD, (b, o) -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (b) {
                        mViewBinding.toolbar.getRoot().post(() -> ToastTools.showSuccessTips(CustomAlarmVoiceActivity.this, getString(R.string.save_device_config_success), 0));
                        playHasSetAudio(filePath);
                    }
                    hideProgressDialog();
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }
        } else if (mActionType == TYPE_OVER_STEP) {
            // Requires OverStepSetActivity2 to have filled videoGate before this screen opens.
            LogUtils.dTag(TAG, "videoGate:" + OverStepSetActivity2.videoGate);
            OverStepSetActivity2.videoGate.alarmAction.audioPlayAction.fileName = filePath;
            String reqXml = OverStepSetActivity2.videoGate.toXMLString();
            LogUtils.dTag(TAG, "====reqXml:" + reqXml);
            //拼接
            String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE, reqXml);
            LogUtils.dTag(TAG, "send messagesBody:" + messagesBody);
            try {
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    // For DEV_TYPE_ALI devices this message is sent as GB2312 bytes, while the
                    // region branch uses the platform default charset. The checked encoding
                    // exception is caught below and only hides the dialog.
                    PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, messagesBody.getBytes("gb2312"), PrivateProtocolUtil.Define.CMD_SET_VIDEO_GATE, (b, o) -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (b) {
                            mViewBinding.toolbar.getRoot().post(() -> ToastTools.showSuccessTips(CustomAlarmVoiceActivity.this, getString(R.string.save_device_config_success), 0));
                            playHasSetAudio(filePath);
                        }
                        hideProgressDialog();
                    });
                } else {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messagesBody, 0);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        }
    }

    /**
     * Acknowledgment callbacks for the upload and play commands. Each ignores the result it
     * receives, and the upload proceeds on fixed one-second pauses instead.
     */
    private static void onUploadHeaderAck(boolean b, Object o) {
    }

    private static void onUploadBodyAck(boolean b, Object o) {

    }

    private static void onUploadEndAck(boolean b, Object o) {

    }

    private static void onPlayHasSetAudioAck(boolean b, Object o) {

    }

    /** Focuses the text field and opens the keyboard on it. */
    private void showSoftInputFromWindow(EditText editText) {
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }


    /**
     * 文字转语音
     */
    private void text2Voice(int index, boolean isAutoPlay) {

        // Every synthesis overwrites the same tts.mp3, so a preview and a later upload never leave
        // more than one synthesized file behind.
        String savePath = AppConstant.AUDIO_FILE_SAVE_PATH + File.separator + "tts" + ".mp3";
        String speaker;
        if (mViewBinding.rbBoyVoice.isChecked()) {
            speaker = "xiaoyu";//	男声
        } else {
            speaker = "xiaoyan";//	女声
        }

        String inputStr;
        // Free-text mode needs non-empty typed text; otherwise the preset string at that index is
        // spoken.
        if (index == mCustomIndex) {
            inputStr = mViewBinding.etInputVoiceText.getText().toString();
            if (TextUtils.isEmpty(inputStr)) {
                ToastTools.showWarningTips(CustomAlarmVoiceActivity.this, getString(R.string.custom_alarm_voice_plz_input_speech_text), 0);
                return;
            }
        } else {
            inputStr = getResources().getStringArray(R.array.spinner_string)[index];
        }
        // The spoken text is also the description sent with the upload header.
        mAudioDesc = inputStr;
        LogUtils.dTag(TAG, "tts file savePath:" + savePath + ",speaker:" + speaker + ",inputStr:" + inputStr);

        showProgressDialog();
        // The completion callback may arrive off the main thread, so each branch switches with
        // runOnUiThread before touching views. Only a file that exists and has a non-zero length
        // goes on to preview or upload. A failed synthesis deletes its partial file and shows a
        // toast.
        OnlineText2Voice.getInstance().SynthesizerToFile(inputStr, speaker, savePath, new OnlineText2Voice.SynthesizerProgress() {
            @Override
            public void onSynthesizerComplete(boolean isFail, String path) {
                if (!isFail) {
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        runOnUiThread(() -> {
                            hideProgressDialog();
                            // In preview mode the clip is only played. Playback ending then opens
                            // the upload prompt through playHandler.
                            if (isAutoPlay) {
                                playVoice(path);
                                return;
                            }
                            LogUtils.dTag(TAG, "==========》开始上传语音===：" + mAudioDesc);
                            //开启线程上传
                            executorService.execute(new MyRun(path, mAudioDesc));
                        });
                    }
                } else {
                    File file = new File(path);
                    file.delete();
                    runOnUiThread(() -> {
                        hideProgressDialog();
                        Toast.makeText(CustomAlarmVoiceActivity.this, R.string.tts_fail, Toast.LENGTH_SHORT).show();
                    });
                }

            }

            @Override
            public void onSynthesizerProgress(int states) {
                LogUtils.dTag(TAG, "语音转换进度：" + states);
            }

        });
    }

    /**
     * Recorder singleton. initRecord must configure it (MP3, 16 kHz, external cache folder) before
     * start is called; that happens when the record tab opens with permission granted.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    boolean isRecording = false;
    private LinearTimer linearTimer;

    /**
     * Restarts recording from zero. Pending playback messages are dropped first, so a preview that
     * is still playing cannot open the upload prompt mid-recording. Any earlier recording is
     * stopped first, and the chronometer base is reset to now so the eight-second check counts
     * from this press.
     */
    private void startCountDown() {
        mViewBinding.timer.setText("00:00");
        // Dropping these messages also removes a pending "playback finished" message, which would
        // otherwise pop the upload prompt.
        playHandler.removeCallbacksAndMessages(null);
        //先停止，并重置定时器
        try {
            linearTimer.resetTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stopping before start keeps a second press from overlapping an unfinished recording.
        recordManager.stop();
        mViewBinding.timer.stop();
        mViewBinding.timer.setBase(SystemClock.elapsedRealtime());
        mViewBinding.timer.start();

        recordManager.start();
        isRecording = true;
        mViewBinding.ivTalk.setPressed(true);

        try {
            linearTimer.startTimer();
        } catch (Exception e) {

        }
    }

    /**
     * Called on finger release and by the tick listener at eight seconds. The ring timer is paused
     * here; startCountDown resets it on the next press.
     */
    private void stopCountDown() {
        mViewBinding.timer.stop();
        recordManager.stop();
        isRecording = false;
        mViewBinding.ivTalk.setPressed(false);

        if (linearTimer != null) {
            try {
                linearTimer.pauseTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides both panels and greys both underlines, then reveals and highlights only the chosen
     * tab. Opening the record tab also triggers the permission check that sets up the recorder.
     */
    private void switchTabsLayout(int type) {
        mViewBinding.llLayoutRecordVoice.setVisibility(View.GONE);
        mViewBinding.llLayoutText2Voice.setVisibility(View.GONE);
        mViewBinding.viewBottomLineText2Voice.setBackgroundColor(getResources().getColor(R.color.gray_11));
        mViewBinding.viewBottomLineRecord.setBackgroundColor(getResources().getColor(R.color.gray_11));
        switch (type) {
            case TYPE_TEXT_2_VOICE:
                mViewBinding.llLayoutText2Voice.setVisibility(View.VISIBLE);
                mViewBinding.viewBottomLineText2Voice.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                break;
            case TYPE_RECORD_VOICE:
                mViewBinding.llLayoutRecordVoice.setVisibility(View.VISIBLE);
                mViewBinding.viewBottomLineRecord.setBackgroundColor(getResources().getColor(R.color.title_text_color));
                checkPermissionRecord();
                break;
        }
    }

    /**
     * Sets up the recorder straight away when microphone permission is already held. Otherwise an
     * explanation mask is shown while the system request is running. If the grant is incomplete,
     * or the user has chosen never to be asked again, a dialog offers to open this app's system
     * settings page.
     */
    private void checkPermissionRecord() {
        if (!XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
            final Dialog dialog = PermissionMaskUtils.showTips(CustomAlarmVoiceActivity.this, "android.permission.RECORD_AUDIO", this.getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A full grant discards any old recording and configures the recorder.
                    if (all) {
                        String recordRealPath = recordManager.getRecordRealPath();
                        if (FileUtils.isFileExists(recordRealPath)) {
                            FileUtils.delete(recordRealPath);
                        }
                        initRecord();
                    } else {
                        TipDialogs.showQuestionDialog(CustomAlarmVoiceActivity.this, getString(R.string.permission_remind), getString(R.string.need_record_permission), getString(R.string.go_open), (dialog1, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }, getString(R.string.cancel), (dialog12, which) -> {
                            dialog12.dismiss();
                            dialog.dismiss();
                            ToastUtil.showShort(getString(R.string.need_record_permission));
                        });
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean never) {
                    // With "never ask again" the system dialog cannot reappear, so the only route
                    // left is the settings page.
                    if (never) {
                        TipDialogs.showQuestionDialog(CustomAlarmVoiceActivity.this, getString(R.string.permission_remind), getString(R.string.need_record_permission), getString(R.string.go_open), (dialog1, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", CustomAlarmVoiceActivity.this.getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        }, getString(R.string.cancel), (dialog12, which) -> {
                            dialog12.dismiss();
                            dialog.dismiss();
                            ToastUtil.showShort(getString(R.string.need_record_permission));
                        });
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        } else {
            //已授权
            initRecord();
        }
    }

    /**
     * The recorder writes MP3 at a 16000 Hz sample rate into the app's external cache folder,
     * which is where getRecordRealPath later points.
     */
    void initRecord() {
        recordManager.init(AppUtils.getApp(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = getExternalCacheDir().getAbsolutePath() + File.separator;
        LogUtils.dTag(TAG, "recordDir:" + recordDir);
        recordManager.changeRecordDir(recordDir);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(3));
    }

    /**
     * Releases resources in order. It drops pending playback messages, stops accepting new uploads
     * while letting a running one finish, stops playback, deletes the local recording, cancels an
     * open upload dialog and releases the PanelDevice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        playHandler.removeCallbacksAndMessages(null);
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        if (mediaUtil != null) {
            mediaUtil.stopMediaMusic();
        }
        String recordRealPath = recordManager.getRecordRealPath();
        if (FileUtils.isFileExists(recordRealPath)) {
            FileUtils.delete(recordRealPath);
        }
        if (mDialog != null) {
            mDialog.cancel();
        }
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    /**
     * The dialog is shared by synthesis, playback, upload and save, so both helpers check its
     * state and stay safe when calls overlap.
     */
    private void showProgressDialog() {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Launcher whose extra keys match the ones read in initData. regionTypeData becomes
     * mActionType and should be TYPE_REGION or TYPE_OVER_STEP for a save to send anything.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String selectAudioFile, int regionTypeData) {
        Intent intent = new Intent(context, CustomAlarmVoiceActivity.class);
        intent.putExtra("ARG_SELECT_AUDIO_FILE", selectAudioFile);
        intent.putExtra("device", commonDevice);
        intent.putExtra("custom_alarm_time_intent_key", regionTypeData);
        context.startActivity(intent);
    }

    private CommonDevice mCommonDevice;
    /**
     * Sends command 1083 so the device plays audioPath once (PlayTimes 1), which lets the user
     * hear the sound that was just set.
     */
    private void playHasSetAudio(String audioPath) {
        String reqXml = makeAudioTextReqXml(audioPath);
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1083, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(Charset.forName("gb2312")), 1083, CustomAlarmVoiceActivity::onPlayHasSetAudioAck);
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
        }
    }

    /**
     * Runs on the upload thread after the header has been sent. It sends the file in 4 KB chunks,
     * each tagged with its byte offset, with a one-second pause between sends. A final zero-length
     * chunk at the total offset marks the end. For example, a 10000-byte file goes out as 4096
     * bytes at offset 0, 4096 bytes at offset 4096 and 1808 bytes at offset 8192, followed by the
     * end marker at offset 10000.
     */
    private void startUploadMp3FileBody(File mp3File) {
        File mp3 = new File(mp3File.getAbsolutePath());
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(mp3))) {
            long totalFileLength = mp3.length();
            long mCurrentPartIndex = 0;

            int bufLen = 4 * 1024;
            byte[] buf = new byte[bufLen];
            int readLen;
            byte[] sendData;
            while (mCurrentPartIndex < totalFileLength) {
                // 读满一块缓冲区或读到文件末尾
                readLen = 0;
                // A single read may return fewer bytes than asked for. This loop keeps reading
                // until the buffer is full or the stream ends, so every chunk except the last is
                // exactly bufLen bytes.
                while (true) {
                    int read = bis.read(buf, readLen, bufLen - readLen);
                    if (read < 0) {
                        break;
                    }
                    readLen += read;
                    if (readLen == bufLen) {
                        break;
                    }
                }
                // A zero-byte read means the stream ended before the reported length, so the loop
                // stops instead of sending empty chunks.
                if (readLen == 0) {
                    break;
                }
                LogUtils.dTag(TAG, "上传数据体：起始：" + mCurrentPartIndex + "--->结尾：" + (mCurrentPartIndex + readLen));

                sendData = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), mCurrentPartIndex, buf, readLen);
                LogUtils.dTag(TAG, "stream:" + new String(sendData));
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, sendData, 99999, CustomAlarmVoiceActivity::onUploadBodyAck);
                } else {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), sendData, 0);
                }
                mCurrentPartIndex += readLen;
                Thread.currentThread().getName();
                // No acknowledgment is awaited, so this fixed pause paces chunks for the device. A
                // 10000-byte file therefore blocks the upload thread for about three seconds of
                // chunk pauses, plus one each for the header and the end marker.
                SystemClock.sleep(1000);
            }
            // End-of-file marker: the same message builder with an empty payload and the offset
            // equal to the bytes already sent.
            sendData = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), mCurrentPartIndex, "".getBytes(), 0);
            LogUtils.dTag(TAG, "发送结束 0 stream:" + new String(sendData));

            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, sendData, 99999, CustomAlarmVoiceActivity::onUploadEndAck);
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), sendData, 0);
            }
            SystemClock.sleep(1000);
            try {
                //完成后删除当前上传的文件
                mp3.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On the main thread, the file list is queried again. That query makes the device's
            // listing the source of the path, which is then written into the alarm configuration.
            runOnUiThread(() -> {
                hideProgressDialog();
                //重新查询音频列表并设置告警音频
                reQueryAudioListAndSetNewPath();
            });

        } catch (Exception e) {
            // Any read or send failure abandons the upload and leaves the device configuration
            // untouched.
            e.printStackTrace();
            runOnUiThread(() -> {
                hideProgressDialog();
                Toast.makeText(CustomAlarmVoiceActivity.this, R.string.tip_upload_fail, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Announces the upload by sending the file type, the target path custom_voice_device_path, the
     * byte length and the description as Unicode. After a one-second pause it streams the body.
     * Both steps block, so this must run on the executor and never on the main thread.
     */
    private void startUploadMp3FileHeader(File mp3File, String desc) {


        LogUtils.dTag(TAG, "startUploadMp3FileHeader desc:" + desc + ",unicode:" + TranscodeUtils.getUnicode(desc));

        mp3File = new File(mp3File.getAbsolutePath());
        long fileLen = mp3File.length();
        String reqXml = NetSDK_FileTransport.getStartSendXmlBodyNewDevice(NetSDK_FileTransport.UPLOAD_OEM_MP3_FILE_TYPE, custom_voice_device_path, fileLen, TranscodeUtils.getUnicode(desc));
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice, messages.getBytes(), PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START, CustomAlarmVoiceActivity::onUploadHeaderAck);
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
        }

        SystemClock.sleep(1000);
        startUploadMp3FileBody(mp3File);
    }

    /**
     * 生成请求MP3文件的XML
     */
    private String makeOEMMP3FilesReqXml() {
        // Builds the file-list query as a single REQUEST_PARAM element asking for OEMMP3 media on
        // stream 0, page 0. It is serialized without an XML declaration. Any failure yields an
        // empty string, which is still wrapped and sent.
        try {
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = docBuilder.newDocument();
            Element xiaomai = document.createElement("REQUEST_PARAM");
            document.appendChild(xiaomai);
            xiaomai.setAttribute("SearchMode", String.valueOf(0));
            xiaomai.setAttribute("RecordMode", "SCHEDULE");
            xiaomai.setAttribute("MediaType", "OEMMP3");
            xiaomai.setAttribute("StreamIndex", "0");
            xiaomai.setAttribute("Page", "0");

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            transformer.transform(new DOMSource(document), new StreamResult(printWriter));

            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 生成播放音频文件的请求XML
     */
    private String makeAudioTextReqXml(String selectAudioFile) {
        // Builds the play request: a REQUEST_PARAM element with the device file path and a play
        // count of 1, serialized without a declaration. Any failure yields an empty string.
        try {
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = docBuilder.newDocument();
            Element xiaomai = document.createElement("REQUEST_PARAM");
            document.appendChild(xiaomai);
            xiaomai.setAttribute("FileName", selectAudioFile);
            xiaomai.setAttribute("PlayTimes", "1");


            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            transformer.transform(new DOMSource(document), new StreamResult(printWriter));

            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Dialog from the last confirmed upload prompt, kept so that onDestroy can cancel it.
     */
    private DialogInterface mDialog;

    /**
     * Shown after local playback ends. On confirmation, the clip last passed to playVoice is
     * queued for upload.
     */
    private void showUploadAudio() {
        TipDialogs.showQuestionDialog(CustomAlarmVoiceActivity.this, getString(R.string.tip), getString(R.string.tip_set_record_audio), getString(R.string.ok), (dialog1, which) -> {
            mDialog = dialog1;
            try {
                // Nothing is queued when the clip is missing. An exception from the executor being
                // null or shut down is caught and only logged.
                if (TextUtils.isEmpty(mLocalAudioPath) || !FileUtils.isFileExists(mLocalAudioPath)) return;
                LogUtils.dTag(TAG, "audio file:" + mLocalAudioPath);
                // On the record tab the fixed recording description replaces the spinner text.
                if (mViewBinding.llLayoutRecordVoice.getVisibility() == View.VISIBLE) {
                    mAudioDesc = RECORD_VOICE_DESC;
                }
                executorService.execute(new MyRun(mLocalAudioPath, mAudioDesc));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, getString(R.string.cancel));
    }

    /**
     * Each call builds a new MediaUtil; its progress messages reach playHandler. The path is
     * remembered for showUploadAudio.
     */
    private void playVoice(String path) {
        mLocalAudioPath = path;

        if (FileUtils.isFileExists(mLocalAudioPath)) {
            mediaUtil = MediaUtil.build();
            mediaUtil.startMediaMusic(getApplication(), mLocalAudioPath, playHandler);
        } else {
            ToastTools.showWarningTips(CustomAlarmVoiceActivity.this, getString(R.string.custom_alarm_voice_plz_record), 0);
        }

    }

    /**
     * Receives playback state from MediaUtil on the main thread. When playback finishes, the
     * upload prompt opens, so every preview, whether synthesized or recorded, ends in an offer to
     * upload that clip.
     */
    Handler playHandler = new Handler(message -> {
        switch (message.what) {
            case 0:
                //播放中
                showProgressDialog();
                break;
            case 1:
                //播放结束
                hideProgressDialog();
                showUploadAudio();
                break;
            case 2:
                //播放失败
                hideProgressDialog();
                Toast.makeText(CustomAlarmVoiceActivity.this, getString(R.string.play_error_tips), Toast.LENGTH_SHORT).show();
                break;

        }
        // Returning false leaves the message unhandled by the callback, so Handler's own
        // handleMessage still runs; here that has no effect.
        return false;
    });

    /**
     * Upload job for the single-thread executor, so two uploads never interleave their chunks.
     */
    public class MyRun implements Runnable {
        private String pcm_path;
        private String desc;

        public MyRun(String pcm_path, String desc) {
            this.pcm_path = pcm_path;
            this.desc = desc;
        }

        @Override
        public void run() {
            // A clip deleted before the job runs, for example by an earlier upload of the same
            // file, ends with a toast instead of a header being sent.
            File pcm = new File(pcm_path);
            if (!pcm.exists()) {
                runOnUiThread(() -> {
                    Toast.makeText(CustomAlarmVoiceActivity.this, CustomAlarmVoiceActivity.this.getString(R.string.custom_alarm_voice_upload_failed_no_file), Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                });
                return;
            }
            // The dialog must be shown on the main thread. The header and body that follow stay on
            // this worker thread because of their blocking sleeps.
            runOnUiThread(CustomAlarmVoiceActivity.this::showProgressDialog);

            startUploadMp3FileHeader(pcm, desc);
        }
    }
}
