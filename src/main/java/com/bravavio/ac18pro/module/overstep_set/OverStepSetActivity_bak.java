/*
 * Loads the device's line-crossing alarm settings, shows them, lets the user edit them, and writes
 * them back to the device. After startup checks, initData calls loadData, then realLoadData, which
 * sends an XML get request (code 807) over p2PSendXml. A successful reply is stored in
 * videoGateResponse and videoGate and unpacked by loadConfigToUI into the four LineBeans, the
 * weekly workday spans and the switch and label state. saveData copies the edited choices into
 * that same videoGate and sends a set request (code 828). Choosing an audio file works on its own
 * path: onActivityResult sends a set request at once, and on success setAudioFile plays the file
 * through a control request (code 1083).
 */
package com.bravavio.ac18pro.module.overstep_set;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityStepOverSet2Binding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.overstep_set.activity.OverStepDrawActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.suke.widget.SwitchButton;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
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

/**
 * 拌线报警设置页面：拌线区域、灵敏度、布防时间段、报警推送、红蓝警灯与声音报警
 */
public class OverStepSetActivity_bak extends BaseActivity<ActivityStepOverSet2Binding, OverStepSetViewModel> {
    public static final String TAG = OverStepSetActivity_bak.class.getSimpleName();
    public static String FUNCTION_ALARM_LED = "alarm_led";
    /**
     * The video-gate node from the last successful 807 reply, or null until one arrives. saveData
     * refuses to send while it is null, and the audio-file row does nothing while it is null.
     * saveData and setAudioFile change this object in place and then serialize it.
     */
    private VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate;
    /**
     * Holds the whole reply on the class, so it outlives this instance. realLoadData sets it on
     * success, and the draw-region row only launches once it is non-null.
     */
    public static VideoGateResponse videoGateResponse;
    /**
     * Extra key for the Serializable device. initData reads the device back under this key, and it
     * is forwarded under the same key to the audio-file screen.
     */
    private static final String intent_key_device = "device";

    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;


    /**
     * Set in loadData by a substring check for "AlarmVG" in the capability string.
     */
    private boolean isSupportVideoGate = false;//是否支持拌线检测
    /**
     * Set in loadData by a check for "AlarmPdVG". That token does not contain "AlarmVG", so the
     * two flags are independent.
     */
    private boolean isSupportVideoGateByPd = false;//是否支持人形检测实现拌线检测

    private int currentRuleIndex = 0;

    /**
     * Weekly schedule that loadConfigToUI builds from per-day hour bitmasks. It holds either one
     * entry with Day "7" when every day is full, or one entry per day with Day "0" to "6". It is
     * attached to videoGate before each send.
     */
    public List<VideoGateResponse.Workday> mWorkdays = new ArrayList<>();

    /**
     * Each value equals the index of the defence-time menu. saveData turns it into the enableDay
     * and enableLight pair of the first line.
     */
    private int mDefenceTime = 2;//0:白天布防,1:晚上布防,2:全天布防
    /**
     * Each value equals the index of the push menu and is sent unchanged as AlarmPush.
     */
    private int mDefencePushTime = 3;//0:禁用,1:全天布防,2:白天布防,3:晚上布防
    /**
     * Uses AlarmLed's codes. The menu has no "off" entry, so index 0 maps to code 1, and saveData
     * sends 0 when the switch is off.
     */
    private int mRedBlueLightTime = 1;//1:全天布防,2:白天布防,3:晚上布防
    /**
     * Each value equals the index of the audio-time menu. saveData maps it to the audio Enable and
     * EnableNight strings.
     */
    private int mAudioWarningTime = 2;//0:白天布防,1:晚上布防,2:全天布防

    private int mCurrSelectedDay;
    public static List<LineBean> mLineBeans = new ArrayList<>();

    /**
     * Computed in initData. True only when the capability string contains both "arming_bytime" and
     * "alarm_arming".
     */
    private boolean isSupportCustomDefenderTime; //是否支持自定义布防时间
    /**
     * Computed in initData. Needs only the "arming_bytime" token.
     */
    private boolean isSupportCustomOtherTime;  //报警后的动作是否支持自定义时间段

    /**
     * Play count kept as the device's string. It is shown with the "次" suffix and written back
     * unchanged by saveData.
     */
    private String mAudioTimes;
    /**
     * Interval in seconds, kept as a string, shown with the "秒" suffix and written back unchanged.
     */
    private String mAudioInterval;

    /**
     * @param context
     * @param commonDevice
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        // An NVR without the isSupport flag gets a toast and no navigation. Every other device is
        // passed as a Serializable extra, which initData reads back.
        if (commonDevice.isNVR() && !commonDevice.isSupport) {
            Toast.makeText(context, "设备不支持！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, OverStepSetActivity_bak.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    /**
     * Toggling the switch either way resets the defence time to code 2 (all day). loadConfigToUI
     * attaches this listener only after an 800 ms delay, so its own setChecked calls do not
     * trigger the reset.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRegion = (view, isChecked) -> {
        mDefenceTime = 2;
        mViewBinding.tvDefenceTimeChoice.setText("全天布防");
    };

    /**
     * On any toggle, code 1 is this field's "all day" value; it is not index 1 of the menu.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerRedBlue = (view, isChecked) -> {
        mRedBlueLightTime = 1;
        mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
    };

    /**
     * On any toggle, code 2 means all day for the audio field.
     */
    SwitchButton.OnCheckedChangeListener onCheckedChangeListenerAudio = (view, isChecked) -> {
        mAudioWarningTime = 2;
        mViewBinding.tvAudioTimeChoice.setText("全天布防");
    };

    /**
     * Wires the row click handlers. The defence, red-blue and audio time rows first require their
     * switch to be on. The push row needs no switch, because its menu has its own "disabled"
     * entry.
     */
    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // On each scroll change of the container, asks the sensitivity seek bar to correct its
        // offset.
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling());

        mViewBinding.llAudioTimes.setOnClickListener(v -> {
            showDialogBottomAudioTimesChoice();
        });
        mViewBinding.llAudioInterval.setOnClickListener(v -> {
            showDialogBottomAudioIntervalChoice();
        });
        mViewBinding.llDefenceTime.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableRegionInvade.isChecked()) {
                ToastUtil.showShort("请先启用入侵报警！");
                return;
            }

            // The menu order is day, night, all day, so the picked index is the mDefenceTime code
            // itself.
            ArrayList<String> list = new ArrayList<>();
            list.add("白天布防");
            list.add("夜晚布防");
            list.add("全天布防");
            TipDialogs.BottomMenu.show(this, list, (text, index) -> {
                mDefenceTime = index;
                //0:白天布防,1:晚上布防,2:全天布防
                mViewBinding.tvDefenceTimeChoice.setText(list.get(index));
            });
        });

        mViewBinding.llWarningPushSet.setOnClickListener(v -> {
            // The push menu order is disabled, all day, day, night, matching AlarmPush codes 0 to
            // 3. This order differs from the defence menu's.
            ArrayList<String> list = new ArrayList<>();
            list.add("禁用");
            list.add("全天布防");
            list.add("白天布防");
            list.add("夜晚布防");
            TipDialogs.BottomMenu.show(this, list, (text, index) -> {
                //0:禁用,1:全天布防,2:白天布防,3:晚上布防
                mDefencePushTime = index;
                mViewBinding.tvPushTimeChoice.setText(list.get(index));
            });
        });

        mViewBinding.llRedBlueTimeSet.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableRedBlueLight.isChecked()) {
                ToastUtil.showShort("请先启用红蓝警灯！");
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            list.add("全天布防");
            list.add("白天布防");
            list.add("夜晚布防");
            TipDialogs.BottomMenu.show(this, list, (text, index) -> {
                //1:全天布防,2:白天布防,3:晚上布防
                mRedBlueLightTime = index + 1;
                mViewBinding.tvRedBlueTimeChoice.setText(list.get(index));
            });
        });

        mViewBinding.llAudioTimeSet.setOnClickListener(v -> {
            if (!mViewBinding.sbEnableAudioSet.isChecked()) {
                ToastUtil.showShort("请先启用声音报警！");
                return;
            }
            // Same order as the defence menu, so the index is the mAudioWarningTime code.
            ArrayList<String> list = new ArrayList<>();
            list.add("白天布防");
            list.add("夜晚布防");
            list.add("全天布防");
            TipDialogs.BottomMenu.show(this, list, (text, index) -> {
                //0:白天布防,1:晚上布防,2:全天布防
                mAudioWarningTime = index;
                mViewBinding.tvAudioTimeChoice.setText(list.get(index));
            });
        });

        mViewBinding.llDrawRectSet.setOnClickListener(v -> {
            // Does nothing until a config reply has been stored in the static field.
            if (videoGateResponse != null) {
                OverStepDrawActivity.startActivity(this, mCommonDevice);
            }
        });
        mViewBinding.llAudioFileSet.setOnClickListener(v -> {
            if (videoGate != null) {
                // Passes the currently configured file name to the chooser. The result comes back
                // in onActivityResult under GET_AUDIO_FILE_PATH_REQ_CODE.
                String hasSetAudio = videoGate.getAlarmAction().getAudioPlayAction().getFileName();
                Intent intent = new Intent(this, IPCAudioFilesManageActivity.class);
                intent.putExtra(ARG_SELECT_AUDIO_FILE_INTENT_KEY, hasSetAudio);
                intent.putExtra(intent_key_device, mCommonDevice);
                startActivityForResult(intent, GET_AUDIO_FILE_PATH_REQ_CODE);


            }
        });

        mViewBinding.btnOk.setOnClickListener(v -> {
            // Sends every edited setting to the device; see saveData.
            saveData();
        });
    }

    public static final int GET_AUDIO_FILE_PATH_REQ_CODE = 0x226;
    public static final String ARG_SELECT_AUDIO_FILE_INTENT_KEY = "ARG_SELECT_AUDIO_FILE";

    /**
     * Created for each audio-file result. setAudioFile stops it when the device confirms the
     * write. Until then, the 10 s timeout restores the button text and shows a failure dialog.
     */
    private DialogTimeoutChecker timeoutChecker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code 1 from the chooser is handled. The file name is read from the
        // "FILE_NAME" extra.
        if (resultCode == 1) {
            if (requestCode == GET_AUDIO_FILE_PATH_REQ_CODE) {
                //有结果
                String savePath = data.getStringExtra("FILE_NAME");

                try {
                    mViewBinding.waitSpinView.show();
                    timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                        @Override
                        public void onTimeOut(Object what) {
                            mViewBinding.waitSpinView.hide();
                            mViewBinding.btnOk.setText(R.string.save);
                            TipDialogs.showNormalInfoDialog(OverStepSetActivity_bak.this, getString(R.string.error), getString(R.string.setting_change_fail), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                    });
                    // 10 * 1000 ms gives a 10 second window for the device reply before onTimeOut
                    // fires.
                    timeoutChecker.start(10 * 1000);
                    //保存文件相对路径
                    setAudioFile(savePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initData() {
        // Sets the same back-arrow handler as initListener.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.idToolbarNormal.toolbarTitle.setText("拌线报警");
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkDeviceState fills the device's capability string from the cache before the test
        // below, so that test sees the cached value.
        checkDeviceState();
        // Loading starts only for an online device (status 1) with a non-empty capability string.
        // In any other case checkDeviceState has already scheduled the screen to close.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            //支持自定义布防时间
            isSupportCustomDefenderTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("arming_bytime")
                    && mCommonDevice.getExtraCapabilities().contains("alarm_arming");

            //支持自定义布防时间段
            isSupportCustomOtherTime = !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities()) && mCommonDevice.getExtraCapabilities().contains("arming_bytime");

            loadData();
        }
    }

    /**
     * 检测设备状态
     */
    private void checkDeviceState() {
        // Any status other than 1 counts as offline. A waiting dialog is shown and the activity
        // finishes after 1500 ms.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, "设备离线，请检查设备网络！");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        } else {
            // Looks up the capability string in the cache by iotId. An empty result shows "device
            // not supported" and finishes after 1.5 s. The value is written into the device in
            // both cases.
            String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
            if (TextUtils.isEmpty(extraCapabilities)) {
                WaitDialog.show(this, "设备不支持！");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    TipDialog.dismiss();
                    finish();
                }, 1500);
            }
            mCommonDevice.setExtraCapabilities(extraCapabilities);
        }
    }

    /**
     * Sets the two support flags, then makes sure the panel device is initialized before reading
     * the config.
     */
    private void loadData() {
        LogUtils.dTag(TAG, "能力集：" + mCommonDevice.getExtraCapabilities());
        isSupportVideoGate = mCommonDevice.getExtraCapabilities().contains("AlarmVG");
        isSupportVideoGateByPd = mCommonDevice.getExtraCapabilities().contains("AlarmPdVG");
        LogUtils.dTag(TAG, "是否支持拌线检测：" + isSupportVideoGate);
        LogUtils.dTag(TAG, "是否支持人形检测实现拌线检测：" + isSupportVideoGateByPd);

        // The panel device comes from a global map keyed by iotId. If it is missing, a toast is
        // shown and the screen stays open with nothing loaded.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            Toast.makeText(this, "获取配置超时，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            // Initializes the device first when needed. On success it loads; on failure it shows a
            // toast and closes the screen.
            panelDevice.init(this, (success, error) -> {
                if (success) {
                    realLoadData();
                } else {
                    Toast.makeText(this, "获取配置超时，请重试!", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
            });
        }
    }

    /**
     * Requests config code 807 for the device's channel with an empty request body. The callback
     * treats the result as a VideoGateResponse.
     */
    private void realLoadData() {
        mViewBinding.waitSpinView.show();

        int channelNumber = mCommonDevice.getChannelNumber();
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messagesBody = PrivateProtocolUtil
                .generateAJNormalConfigString(channelNumber, "SYSTEM_CONFIG_GET_MESSAGE", 807, reqXml);
        LogUtils.dTag(TAG, "messages:" + messagesBody);

        PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes(), 807,
                (success, result) -> {
                    if (success) {
                        // This local variable hides the static field of the same name, so the
                        // class-qualified assignment below is what stores the reply.
                        VideoGateResponse videoGateResponse = (VideoGateResponse) result;
                        OverStepSetActivity_bak.videoGateResponse = videoGateResponse;
                        // Any exception while walking the reply or filling the UI, such as a
                        // non-numeric field reaching parseInt, shows "not supported" and finishes.
                        try {
                            this.videoGate = videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
                            if (videoGate != null) {
                                loadConfigToUI(videoGate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(OverStepSetActivity_bak.this, "设备不支持", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                    // Hides the spinner 500 ms after any reply, whether or not it succeeded.
                    new Handler().postDelayed(() -> {
                        mViewBinding.waitSpinView.hide();
                    }, 500);
                });
    }

    private void loadConfigToUI(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        // Detaches the three switch listeners first. Otherwise the setChecked calls below would
        // fire the listeners and reset each loaded time choice to all day.
        mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(null);

        //解析
        mLineBeans.clear();
        loadLines(videoGate);
        // Only the first line drives the switch, time and sensitivity shown here. loadLines has
        // just added four lines, so index 0 exists.
        LineBean defaultLineBean = mLineBeans.get(0);//取第一条线
        int enableDay = defaultLineBean.getEnableDay();
        int enableLight = defaultLineBean.getEnableLight();
        int sensitivity = defaultLineBean.getSensitivity();

        mViewBinding.mdSenseSeekBar.setProgress(sensitivity);

        //白天布防/夜晚布防/全天布防
        if (enableDay == 1/*启用白天*/ && enableLight != 1/*未启用夜晚*/) {
            mViewBinding.sbEnableRegionInvade.setChecked(true);
            mDefenceTime = 0;//0:白天布防
        } else if (enableDay != 1 && enableLight == 1) {
            mViewBinding.sbEnableRegionInvade.setChecked(true);
            mDefenceTime = 1;//1:夜晚布防
        } else if (enableDay == 1 && enableLight == 1) {
            mViewBinding.sbEnableRegionInvade.setChecked(true);
            mDefenceTime = 2;// 2:全天布防
        } else {
            mViewBinding.sbEnableRegionInvade.setChecked(false);
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }
        showDefenceTime(mDefenceTime);

        String alarmLed = videoGate.getAlarmAction().getAlarmLed();
        // AlarmLed 0 turns the switch off, and 1 to 3 turn it on with the matching label. Any
        // other number leaves the switch and label untouched.
        mRedBlueLightTime = Integer.parseInt(alarmLed);
        showRedBlueLightTime(mRedBlueLightTime);

        String alarmPush = videoGate.getAlarmAction().getAlarmPush();
        // The push code is shown through showPushTime. Values outside 0 to 3 leave the label
        // unchanged.
        mDefencePushTime = Integer.parseInt(alarmPush);
        showPushTime(mDefencePushTime);

        String enable = videoGate.getAlarmAction().getAudioPlayAction().getEnable();
        String enableNight = videoGate.getAlarmAction().getAudioPlayAction().getEnableNight();
        // Only the exact string "1" counts as enabled. Any other value, including null, counts as
        // off.
        boolean isEnablePlay = "1".equals(enable);
        boolean isEnablePlayNight = "1".equals(enableNight);

        if (isEnablePlay && !isEnablePlayNight) {
            mAudioWarningTime = 0;
            mViewBinding.sbEnableAudioSet.setChecked(true);
            mViewBinding.tvAudioTimeChoice.setText("白天布防");
        } else if (!isEnablePlay && isEnablePlayNight) {
            mAudioWarningTime = 1;
            mViewBinding.sbEnableAudioSet.setChecked(true);
            mViewBinding.tvAudioTimeChoice.setText("夜晚布防");
        } else if (isEnablePlay && isEnablePlayNight) {
            mAudioWarningTime = 2;
            mViewBinding.sbEnableAudioSet.setChecked(true);
            mViewBinding.tvAudioTimeChoice.setText("全天布防");
        } else {
            mViewBinding.tvAudioTimeChoice.setText("全天布防");
            mViewBinding.sbEnableAudioSet.setChecked(false);
        }

        mAudioTimes = videoGate.getAlarmAction().getAudioPlayAction().getTimes();
        mAudioInterval = videoGate.getAlarmAction().getAudioPlayAction().getIntervel();
        mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + "次");
        mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + "秒");

        // One 24-bit mask per weekday, where bit j means hour j is armed. For example, 0xFFFFFF
        // arms all 24 hours.
        int[] time = new int[7];

        String day0 = videoGate.getTimeSpanCfg().getDay0();
        String day1 = videoGate.getTimeSpanCfg().getDay1();
        String day2 = videoGate.getTimeSpanCfg().getDay2();
        String day3 = videoGate.getTimeSpanCfg().getDay3();
        String day4 = videoGate.getTimeSpanCfg().getDay4();
        String day5 = videoGate.getTimeSpanCfg().getDay5();
        String day6 = videoGate.getTimeSpanCfg().getDay6();
        time[0] = Integer.parseInt(day0);
        time[1] = Integer.parseInt(day1);
        time[2] = Integer.parseInt(day2);
        time[3] = Integer.parseInt(day3);
        time[4] = Integer.parseInt(day4);
        time[5] = Integer.parseInt(day5);
        time[6] = Integer.parseInt(day6);

        int day = 0;
        // Stops at the first day whose low 24 bits are not all set. day reaches 7 only when all
        // seven days are full.
        for (day = 0; day < 7; day++) {
            if ((time[day] & 0xFFFFFF) == 0xFFFFFF/*全天*/) {
                continue;
            } else {
                break;//不是全天,需要计算
            }
        }

        // When every day is full, one Workday with Day "7" covering 00:00:0 to 23:59:0 stands for
        // the whole week.
        if (7 == day) {
            //七天都是全天,生成一条数据
            VideoGateResponse.Workday week = new VideoGateResponse.Workday();
            week.Day = "7";

            VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();//全天时间段
            timeSpan.StartTime = "00:00:0";
            timeSpan.EndTime = "23:59:0";

            week.mTimespans.add(timeSpan);//全天

            mWorkdays.add(week);

        } else {
            //按每一天分别计算
            for (day = 0; day < 7; day++) {
                VideoGateResponse.Workday week = new VideoGateResponse.Workday();
                week.Day = day + "";
                if ((time[day] & 0xFFFFFF) == 0xFFFFFF/*全天*/) {
                    VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();//全天时间段
                    timeSpan.StartTime = "00:00:0";
                    timeSpan.EndTime = "23:59:0";
                    week.mTimespans.add(timeSpan);//全天
                } else {
                    // startTime and endTime track the current run of set bits. -1 means no run is
                    // open.
                    int startTime = -1, endTime = -1;//-1表示未开始
                    for (int j = 0; j < 24; j++) {//每一位代表一个小时
                        // Example: mask 0x000F00 sets hours 8 to 11. At j = 12 the bit is clear,
                        // so the span "8:00:0" to "11:59:0" is added. The hour is not zero-padded.
                        // A mask of 0 gives a Workday with no spans.
                        if ((time[day] & (0x1 << j)) > 0) {
                            if (startTime < 0) startTime = j;//开始时间
                            // Hour 23 has no later clear bit to close its run, so the span is
                            // closed here. For example, bits 20 to 23 give "20:00:0" to "23:59:0".
                            if (j == 23) {//到最后一个小时,结束时间段
                                VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                                timeSpan.StartTime = startTime + ":00:0";
                                timeSpan.EndTime = j + ":59:0";//结束于该小时的59分
                                week.mTimespans.add(timeSpan);
                            }
                            endTime = j;//最后一次非零
                        } else {//0
                            if (startTime >= 0 && endTime >= 0) {
                                VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                                timeSpan.StartTime = startTime + ":00:0";
                                timeSpan.EndTime = endTime + ":59:0";//结束于该小时的59分
                                week.mTimespans.add(timeSpan);
                            }
                            startTime = -1;//重置
                            endTime = -1;
                        }
                    }
                }
                mWorkdays.add(week);
            }
        }
        //打印log
        for (VideoGateResponse.Workday workday : mWorkdays) {
            String day0TimeStr = "";
            for (int i = 0; i < workday.mTimespans.size(); i++) {
                VideoGateResponse.Workday.TimeSpan timepan = workday.mTimespans.get(i);
                String timeStr = day0TimeStr + reCombineTimeStr(timepan.StartTime) + "-" + reCombineTimeStr(timepan.EndTime);
                day0TimeStr = timeStr;
            }
            LogUtils.dTag(TAG, "day:" + workday.Day + ",day0TimeStr:" + day0TimeStr);
        }

        // Reattaches the switch listeners after 800 ms, once the programmatic setChecked calls
        // above have settled, so only later user toggles reset the time choices.
        new Handler().postDelayed(() -> {
            mViewBinding.sbEnableRedBlueLight.setOnCheckedChangeListener(onCheckedChangeListenerRedBlue);
            mViewBinding.sbEnableRegionInvade.setOnCheckedChangeListener(onCheckedChangeListenerRegion);
            mViewBinding.sbEnableAudioSet.setOnCheckedChangeListener(onCheckedChangeListenerAudio);
        }, 800);
    }

    /**
     * Maps push codes 0 to 3 to the labels in the push menu's order. Other values leave the label
     * as it is.
     */
    private void showPushTime(int defenceTime) {
        switch (defenceTime) {
            case 0:
                mViewBinding.tvPushTimeChoice.setText("禁用");
                break;
            case 1:
                mViewBinding.tvPushTimeChoice.setText("全天布防");
                break;
            case 2:
                mViewBinding.tvPushTimeChoice.setText("白天布防");
                break;
            case 3:
                mViewBinding.tvPushTimeChoice.setText("夜晚布防");
                break;
        }
    }

    /**
     * Code 0 turns the switch off but still shows the all-day label. Codes 1 to 3 turn it on with
     * their label, and other codes change nothing.
     */
    private void showRedBlueLightTime(int defenceTime) {
        switch (defenceTime) {
            case 0:
                mViewBinding.sbEnableRedBlueLight.setChecked(false);
                mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
                break;
            case 1:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("全天布防");
                break;
            case 2:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("白天布防");
                break;
            case 3:
                mViewBinding.sbEnableRedBlueLight.setChecked(true);
                mViewBinding.tvRedBlueTimeChoice.setText("夜晚布防");
                break;
        }
    }

    /**
     * Builds four LineBeans (indexes 0 to 3) from Line1 to Line4. The config stores endpoint
     * coordinates as percentages of the video view. All four are parsed the same way, so a
     * non-numeric field in any line throws to realLoadData's catch.
     */
    private void loadLines(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate) {
        LineBean lineBean0 = null;
        //一区线段
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
        int linefromx0 = Integer.parseInt(line1.getFromx());
        int linefromy0 = Integer.parseInt(line1.getFromy());
        int linetox0 = Integer.parseInt(line1.getTox());
        int linetoy0 = Integer.parseInt(line1.getToy());

        //宽高
        int width = ScreenUtils.getScreenWidth(this);//屏幕宽度

        // A 16:9 view: with a screen width of 1080 px, the height is (int)(1080 * 0.5625) = 607
        // px.
        float ratio = 1080f / 1920;//视频宽高比
        int height = (int) (width * ratio);

        // 保存控件宽高，配置中的坐标为百分比值，绘制点位时需换算成绝对值
        videoGate.setVideoViewHeight(height);
        videoGate.setVideoViewWidth(width);

        //方向
        int direction = Integer.parseInt(line1.getDirection());

        // Converts percentages to pixels, each point with a 15 dp radius. For example, fromx 50
        // gives 540 px, and fromy 50 gives (int)(50 * 607 / 100f) = 303 px.
        PointBean p1 = new PointBean(this, (int) (linefromx0 * width / 100f), (int) (linefromy0 * height / 100f), SmartUtil.dp2px(15));
        PointBean p2 = new PointBean(this, (int) (linetox0 * width / 100f), (int) (linetoy0 * height / 100f), SmartUtil.dp2px(15));
        lineBean0 = new LineBean(p1, p2, 0);
        // Every line is marked selected and keeps its own direction, type, sensitivity and
        // day/night flags.
        lineBean0.setSelect(true);
        lineBean0.setDirection(direction);
        int enableDay = Integer.parseInt(line1.getEnableDay());
        int enableLight = Integer.parseInt(line1.getEnableLight());
        int sensitivity = Integer.parseInt(line1.getSensitivity());
        int type = Integer.parseInt(line1.getType());
        lineBean0.setEnableDay(enableDay);
        lineBean0.setEnableLight(enableLight);
        lineBean0.setSensitivity(sensitivity);
        lineBean0.setType(type);
        mLineBeans.add(lineBean0);

        LineBean lineBean1 = null;
        //二区线段
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
        int linefromx1 = Integer.parseInt(line2.getFromx());
        int linefromy1 = Integer.parseInt(line2.getFromy());
        int linetox1 = Integer.parseInt(line2.getTox());
        int linetoy1 = Integer.parseInt(line2.getToy());
        int direction1 = Integer.parseInt(line2.getDirection());

        PointBean p1_1 = new PointBean(this, (int) (linefromx1 * width / 100f), (int) (linefromy1 * height / 100f), SmartUtil.dp2px(15));
        PointBean p2_1 = new PointBean(this, (int) (linetox1 * width / 100f), (int) (linetoy1 * height / 100f), SmartUtil.dp2px(15));
        lineBean1 = new LineBean(p1_1, p2_1, 1);
        lineBean1.setSelect(true);
        lineBean1.setDirection(direction1);
        int enableDay1 = Integer.parseInt(line2.getEnableDay());
        int enableLight1 = Integer.parseInt(line2.getEnableLight());
        int sensitivity1 = Integer.parseInt(line2.getSensitivity());
        int type1 = Integer.parseInt(line2.getType());
        lineBean1.setEnableDay(enableDay1);
        lineBean1.setEnableLight(enableLight1);
        lineBean1.setSensitivity(sensitivity1);
        lineBean1.setType(type1);
        mLineBeans.add(lineBean1);


        LineBean lineBean2 = null;
        //三区线段
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
        int linefromx2 = Integer.parseInt(line3.getFromx());
        int linefromy2 = Integer.parseInt(line3.getFromy());
        int linetox2 = Integer.parseInt(line3.getTox());
        int linetoy2 = Integer.parseInt(line3.getToy());
        int direction2 = Integer.parseInt(line3.getDirection());

        PointBean p1_2 = new PointBean(this, (int) (linefromx2 * width / 100f), (int) (linefromy2 * height / 100f), SmartUtil.dp2px(15));
        PointBean p2_2 = new PointBean(this, (int) (linetox2 * width / 100f), (int) (linetoy2 * height / 100f), SmartUtil.dp2px(15));
        lineBean2 = new LineBean(p1_2, p2_2, 2);
        lineBean2.setSelect(true);
        lineBean2.setDirection(direction2);
        int enableDay2 = Integer.parseInt(line3.getEnableDay());
        int enableLight2 = Integer.parseInt(line3.getEnableLight());
        int sensitivity2 = Integer.parseInt(line3.getSensitivity());
        int type2 = Integer.parseInt(line3.getType());
        lineBean2.setEnableDay(enableDay2);
        lineBean2.setEnableLight(enableLight2);
        lineBean2.setSensitivity(sensitivity2);
        lineBean2.setType(type2);
        mLineBeans.add(lineBean2);


        LineBean lineBean3 = null;
        //四区线段
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
        int linefromx3 = Integer.parseInt(line4.getFromx());
        int linefromy3 = Integer.parseInt(line4.getFromy());
        int linetox3 = Integer.parseInt(line4.getTox());
        int linetoy3 = Integer.parseInt(line4.getToy());
        int direction3 = Integer.parseInt(line4.getDirection());

        PointBean p1_3 = new PointBean(this, (int) (linefromx3 * width / 100f), (int) (linefromy3 * height / 100f), SmartUtil.dp2px(15));
        PointBean p2_3 = new PointBean(this, (int) (linetox3 * width / 100f), (int) (linetoy3 * height / 100f), SmartUtil.dp2px(15));
        lineBean3 = new LineBean(p1_3, p2_3, 3);
        lineBean3.setSelect(true);
        lineBean3.setDirection(direction3);
        int enableDay3 = Integer.parseInt(line4.getEnableDay());
        int enableLight3 = Integer.parseInt(line4.getEnableLight());
        int sensitivity3 = Integer.parseInt(line4.getSensitivity());
        int type3 = Integer.parseInt(line4.getType());
        lineBean3.setEnableDay(enableDay3);
        lineBean3.setEnableLight(enableLight3);
        lineBean3.setSensitivity(sensitivity3);
        lineBean3.setType(type3);
        mLineBeans.add(lineBean3);
    }

    /**
     * Codes 0, 1 and 2 map to day, night and all day. Any other code leaves the label unchanged.
     */
    private void showDefenceTime(int defenceTime) {
        if (defenceTime == 0) {
            mViewBinding.tvDefenceTimeChoice.setText("白天布防");
        } else if (defenceTime == 1) {
            mViewBinding.tvDefenceTimeChoice.setText("夜晚布防");
        } else if (defenceTime == 2) {
            mViewBinding.tvDefenceTimeChoice.setText("全天布防");
        }
    }

    private void playHasSetAudio(String audioPath) {
        // Sends control request 1083, asking the device to play the given file once. The body is
        // encoded as GB2312. The reply goes to an empty handler, so success is not reported.
        if (panelDevice.isInit()) {
            String reqXml = makeAudioTextReqXml(audioPath);
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1083, reqXml);
            LogUtils.dTag(TAG, "messages:" + messagesBody);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes(Charset.forName("gb2312")), 1083,
                    (success, result) -> {
                        onPlayHasSetAudioResult(success, result);
                    });
        } else {
            Toast.makeText(this, "设置超时，请重试!", Toast.LENGTH_SHORT).show();
        }
    }

    private static void onPlayHasSetAudioResult(boolean success, Object result) {

    }

    /**
     * Builds a single REQUEST_PARAM element with FileName set to the path and PlayTimes set to
     * "1", without an XML declaration. Any exception is printed and an empty string is returned.
     */
    private String makeAudioTextReqXml(String audioPath) {
        String audioTextXml = "";
        DocumentBuilder build = null;
        try {
            build = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = build.newDocument();

            Element requestParamElement = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParamElement);
            requestParamElement.setAttribute("FileName", audioPath);
            requestParamElement.setAttribute("PlayTimes", "1");

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transform = transformerFactory.newTransformer();
            transform.setOutputProperty("encoding", "gb2312");
            transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // Writes into a StringWriter, so the result is text. The caller chooses the byte
            // encoding.
            transform.transform(new DOMSource(document), new StreamResult(printWriter));
            audioTextXml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioTextXml;
    }


    /**
     * Needs a loaded videoGate, and otherwise only shows a toast. It applies the screen's choices
     * to the first line and to the alarm actions, serializes the whole config, and sends it as set
     * request 828. On success it shows a toast and finishes; on failure the screen stays open.
     */
    private void saveData() {
        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        if (videoGate == null) {
            Toast.makeText(this, "获取配置超时，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        videoGate.setWorkdays(mWorkdays);
        List<LineBean> lineBeans = mLineBeans;
        // The static list itself is attached, so the first-line edits below reach the serialized
        // config through that same object.
        videoGate.setmLineBeans(lineBeans);
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            LogUtils.dTag(TAG, "lineBean:" + lineBean);
        }
        //取第一条线
        LineBean defaultLineBean = lineBeans.get(0);

        // Example: with the switch on and mDefenceTime 1, the first line gets enableDay 0 and
        // enableLight 1. With the switch off, both are 0.
        if (mViewBinding.sbEnableRegionInvade.isChecked()) {
            switch (mDefenceTime) {
                case 0:
                    defaultLineBean.setEnableDay(1);
                    defaultLineBean.setEnableLight(0);
                    break;
                case 1:
                    defaultLineBean.setEnableDay(0);
                    defaultLineBean.setEnableLight(1);
                    break;
                case 2:
                    defaultLineBean.setEnableDay(1);
                    defaultLineBean.setEnableLight(1);
                    break;
            }
        } else {
            defaultLineBean.setEnableDay(0);
            defaultLineBean.setEnableLight(0);
        }
        int newSensitivity = mViewBinding.mdSenseSeekBar.getProgress();
        defaultLineBean.setSensitivity(newSensitivity);

        //0:禁用,1:全天布防,2:白天布防,3:晚上布防
        videoGate.getAlarmAction().setAlarmPush("" + mDefencePushTime);


        // With the switch on, AlarmLed gets the stored code 1 to 3; for example, night gives "3".
        // With the switch off it gets "0".
        if (mViewBinding.sbEnableRedBlueLight.isChecked()) {
            //0:禁用,1:全天布防,2:白天布防,3:晚上布防
            videoGate.getAlarmAction().setAlarmLed("" + mRedBlueLightTime);

        } else {
            videoGate.getAlarmAction().setAlarmLed("0");
        }

        //声音报警时间段:0:白天布防,1:晚上布防,2:全天布防 -> 白天 夜晚；
        if (mViewBinding.sbEnableAudioSet.isChecked()) {
            switch (mAudioWarningTime) {
                case 0://0:白天布防
                    videoGate.getAlarmAction().getAudioPlayAction().setEnable("1");
                    videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("0");
                    break;
                case 1://1:晚上布防
                    videoGate.getAlarmAction().getAudioPlayAction().setEnable("0");
                    videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("1");
                    break;
                case 2://2:全天布防
                    videoGate.getAlarmAction().getAudioPlayAction().setEnable("1");
                    videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("1");
                    break;
            }
        } else {
            videoGate.getAlarmAction().getAudioPlayAction().setEnable("0");
            videoGate.getAlarmAction().getAudioPlayAction().setEnableNight("0");
        }

        videoGate.getAlarmAction().getAudioPlayAction().setTimes(mAudioTimes);
        videoGate.getAlarmAction().getAudioPlayAction().setIntervel(mAudioInterval);


        // Serializes the whole videoGate, including workdays, lines and alarm actions, into the
        // set request body.
        String reqXml = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE", 828, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messagesBody);

        //发送配置到设备
        showLoading();
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), 828,
                    (success, result) -> {
                        hideLoading();
                        if (success) {
                            Toast.makeText(OverStepSetActivity_bak.this, "设置成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(OverStepSetActivity_bak.this, "设置出错！", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // getBytes with a charset name declares a checked exception, so it is rethrown
            // unchecked here.
            throw new RuntimeException(e);
        }
    }

    private void setAudioFile(String fileName) {
        // Writes only the workdays and the new file name into videoGate. Other on-screen edits
        // reach videoGate only through saveData, so they are not part of this send.
        LogUtils.dTag(TAG, "videoGate:" + videoGate);
        videoGate.setWorkdays(mWorkdays);
        videoGate.getAlarmAction().getAudioPlayAction().setFileName(fileName);
        String reqXml = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:" + reqXml);
        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE", 828, reqXml);
        LogUtils.dTag(TAG, "send messagesBody:" + messagesBody);

        //发送配置到设备
        try {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), 828,
                    (success, result) -> {
                        // On success, stops the timeout checker so its failure dialog does not
                        // appear, then plays the chosen file once. The spinner is hidden in both
                        // cases.
                        if (success) {
                            Toast.makeText(OverStepSetActivity_bak.this, "设置成功！", Toast.LENGTH_SHORT).show();
                            timeoutChecker.stop();
                            playHasSetAudio(fileName);
                        } else {
                            Toast.makeText(OverStepSetActivity_bak.this, "设置出错！", Toast.LENGTH_SHORT).show();
                        }
                        mViewBinding.waitSpinView.hide();
                    });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private void showLoading() {
        // Builds a new dialog on each call, and createLoadingDialog also stores it in
        // loadingDialog, which hideLoading later closes.
        loadingDialog = createLoadingDialog(OverStepSetActivity_bak.this, "设置中，请稍后...");
        loadingDialog.show();
    }

    private void hideLoading() {
        // Dismisses only a dialog that exists and is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Pads each part of an "H:M:S" string to two digits; for example, "8:00:0" becomes "08:00:00".
     * Input with fewer than three parts or non-numeric parts returns an empty string.
     */
    private String reCombineTimeStr(String timeStr) {
        String newStr = "";
        try {
            String[] strs = timeStr.split(":");
            newStr = String.format("%02d:%02d:%02d", Integer.parseInt(strs[0].trim()), Integer.parseInt(strs[1].trim()), Integer.parseInt(strs[2].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newStr;
    }


    //加载框
    private Dialog loadingDialog;

    // 等待框提示
    public Dialog createLoadingDialog(Context context, String msg) {
        // Inflates the dialog_loading layout and sets its tip text only when msg is non-empty. The
        // dialog can be cancelled with Back but not by touching outside. It is sized to wrap its
        // content.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        // Besides returning the dialog, this also overwrites the loadingDialog field.
        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true); // 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(false); // 点击加载框以外的区域不消失
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }

    /**
     * Play counts 1 to 5. The picked text itself is stored, so index 2 stores "3".
     */
    private void showDialogBottomAudioTimesChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        TipDialogs.BottomMenu.show(this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index/*选中的下标*/) {
                mAudioTimes = "" + list.get(index);
                mViewBinding.tvAudioTimesChoice.setText(mAudioTimes + "次");
            }
        });
    }

    /**
     * Interval choices of 0, 5, 10, 15 or 20 seconds, stored as the picked string.
     */
    private void showDialogBottomAudioIntervalChoice() {
        ArrayList<String> list = new ArrayList<>();
        list.add("0");
        list.add("5");
        list.add("10");
        list.add("15");
        list.add("20");
        TipDialogs.BottomMenu.show(this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index/*选中的下标*/) {
                mAudioInterval = "" + list.get(index);
                mViewBinding.tvAudioIntervalChoice.setText(mAudioInterval + "秒");
            }
        });
    }

    /**
     * Layout that the base class inflates into the ActivityStepOverSet2Binding.
     */
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_step_over_set2;
    }

    /**
     * View model class handed to the base class.
     */
    @Override
    public Class<OverStepSetViewModel> getViewModel() {
        return OverStepSetViewModel.class;
    }

}
