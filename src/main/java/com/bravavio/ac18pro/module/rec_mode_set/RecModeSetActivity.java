/*
 * Shows and edits a camera's recording settings: whether it records, and if so by motion, on a
 * full-week schedule or in user-picked time spans, plus how long each recording lasts. initData
 * either closes the screen for an offline cloud device, sets up a PanelDevice for DEV_TYPE_ALI
 * devices, or goes straight to realLoadData. realLoadData wires the widgets and requests the
 * config with command 700 over the LAN SDK, the panel P2P channel or LtProtocolUtil. The parsed
 * NetSDK_RecordConfig is kept in mRecConfig and is the shared state, along with mCurrentRecMode,
 * mCurrSelectedDuration and mCurrSelectedDay, that every menu and the span list edit in place.
 * Saving rewrites the store flags, duration and schedule in mRecConfig, serializes it and sends it
 * as command 720 on the same transport, with a timeout checker guarding the reply.
 */
package com.bravavio.ac18pro.module.rec_mode_set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.RecModeSetActivityBinding;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.RecordMode;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.wdullaer.materialdatetimepicker.time.TimeRangePickerDialog;

import ipc.android.sdk.com.NetSDK_RecordConfig;
import ipc.android.sdk.impl.FunclibAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its binding and view model through BaseActivity; as OnClickListener it receives the
 * add-time and save button clicks in onClick.
 */
public class RecModeSetActivity extends BaseActivity<RecModeSetActivityBinding, RecModeSetViewModel> implements View.OnClickListener {
    public static final String TAG = "RecModeSetActivity";

    /**
     * Extra key shared by startActivity and initData; both sides must use it for the device to
     * arrive.
     */
    private static final String intent_key_device = "device";

    /**
     * Entry point that puts the device into the intent; initData reads it back with
     * getSerializableExtra and a cast, so the device must be passed as a Serializable.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, RecModeSetActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    /**
     * Device being configured; set once in initData and read for its LAN flag, platform, channel,
     * user handle and model when requests are built and routed.
     */
    private CommonDevice mCommonDevice;

    @Override
    public int getViewLayoutId() {
        return R.layout.rec_mode_set_activity;
    }

    @Override
    public Class<RecModeSetViewModel> getViewModel() {
        return RecModeSetViewModel.class;
    }

    /**
     * Guards the save request; created in realLoadData, started on save and stopped by each
     * success or failure reply, so save depends on realLoadData having run first.
     */
    DialogTimeoutChecker timeoutChecker = null;
    /**
     * Recording mode code, using the values listed above loadModeText (0, 1, 2 or 4); set from the
     * device config on load and from the mode menu, and read by the duration picker and by save.
     */
    int mCurrentRecMode = 0;
    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.record_config));
        // The device must be in the intent; without the extra mCommonDevice is null and the next
        // check throws.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // LAN devices skip the online check and the panel setup; a cloud device whose status is
        // anything but 1 is treated as offline.
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            // After 1500 ms the dialog is dismissed and the screen closes without sending any
            // request.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        } else {
            // Online cloud device: loadData may first have to initialise the panel before the
            // request goes out.
            loadData();
        }
    }

    @Override
    public void initListener() {
        // The toolbar back icon closes the screen without saving anything.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener((v) -> finish());
    }

    /**
     * Converts an H:M:S string to seconds since midnight; parts may be unpadded and surrounded by
     * spaces. Example: "8:5:3" gives 8*3600 + 5*60 + 3 = 29103. A parse error or fewer than three
     * parts is caught and yields 0, so an unreadable stored time counts as midnight in the
     * conflict check.
     */
    public static long getTimeFromString(String time) {
        long sum = 0;
        try {
            String[] timeParts = time.split(":");
            int h = Integer.parseInt(timeParts[0].trim());
            int m = Integer.parseInt(timeParts[1].trim());
            int s = Integer.parseInt(timeParts[2].trim());
            sum = h * 3600 + m * 60 + s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**
     * Re-pads an H:M:S string for display, e.g. "8:5:0" becomes "08:05:00"; a parse error or fewer
     * than three parts gives the empty string. loadTimelist needs it because spans added from the
     * picker are stored unpadded.
     */
    public static String recombindTimeStr(String time) {
        String recombindStr = "";
        try {
            String[] timeParts = time.split(":");
            int h = Integer.parseInt(timeParts[0].trim());
            int m = Integer.parseInt(timeParts[1].trim());
            int s = Integer.parseInt(timeParts[2].trim());
            recombindStr = String.format("%02d:%02d:%02d", h, m, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recombindStr;
    }

    /**
     * Appends a span to the first Workday whose Day equals the given day string, or adds a new
     * Workday for that day at the end of the list. It does no overlap or order check, so callers
     * run isTimespanConflict first; the list is changed in place.
     */
    public static void addNewTimeSpan(List<NetSDK_RecordConfig.Workday> workdays, String day, String st, String et) {
        NetSDK_RecordConfig.Workday.TimeSpan timeSpan = new NetSDK_RecordConfig.Workday.TimeSpan();
        timeSpan.StartTime = st;
        timeSpan.EndTime = et;
        for (NetSDK_RecordConfig.Workday workday : workdays) {
            if (workday.Day.equals(day)) {
                workday.mTimespans.add(timeSpan);
                return;
            }
        }
        NetSDK_RecordConfig.Workday newWorkday = new NetSDK_RecordConfig.Workday();
        newWorkday.Day = day;
        newWorkday.mTimespans.add(timeSpan);
        workdays.add(newWorkday);
    }

    /**
     * Reports whether a new span stsec..etsec, in seconds since midnight, overlaps any stored span
     * of the given day. Only entries whose Day matches exactly are scanned, so an unsplit all-week
     * "7" entry is never compared with "0"–"6". Spans that only touch are allowed: against a
     * stored 08:00:00–10:00:00 (28800–36000), a new 10:00:00–11:00:00 passes, while
     * 09:00:00–11:00:00 hits the left test because 32400 lies strictly inside.
     */
    public static boolean isTimespanConflict(List<NetSDK_RecordConfig.Workday> workdays, String day, long stsec, long etsec) {
        boolean isConflict = false;
        try {
            //找到对应的周列表
            for (NetSDK_RecordConfig.Workday wd : workdays) {
                if (wd.Day.equals(day)) {
                    //遍历时间段
                    for (NetSDK_RecordConfig.Workday.TimeSpan ts : wd.mTimespans) {
                        // Stored times are re-parsed on every call; an unreadable one becomes 0.
                        long stSave = getTimeFromString(ts.StartTime);
                        long etSave = getTimeFromString(ts.EndTime);
                        //左冲突
                        if (stsec > stSave && stsec < etSave) {
                            isConflict = true;
                            // break leaves only the inner loop; the outer loop still scans any
                            // later Workday with the same day, but the flag can no longer go back
                            // to false.
                            break;
                        }
                        //右冲突
                        if (etsec > stSave && etsec < etSave) {
                            isConflict = true;
                            break;
                        }
                        //包含整个时间段
                        if (stsec <= stSave && etsec >= etSave) {
                            // Catches a new span that encloses or equals a stored one, which the
                            // two strict tests miss: a new 08:00:00–10:00:00 against the same
                            // stored span matches only here.
                            isConflict = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception, such as a null Day or span list, is logged and the result found so
            // far is returned.
            exception.printStackTrace();
        }
        return isConflict;
    }

    /**
     * Wires the mode row, the duration field, the add and save buttons and the timeout checker,
     * then sends the read request (command 700) on the transport that matches the device. For
     * DEV_TYPE_ALI devices it must run only after loadData's panel init has succeeded, since the
     * P2P calls use panelDevice. On every path the reply ends with mRecConfig filled and the
     * widgets refreshed.
     */
    private void realLoadData() {
        //设置选择模式
        mViewBinding.selectRecMode.initMine(R.mipmap.settings_rec_mode, "", "", true)
                .setRootPaddingTopBottom(10, 10)
                .setLeftIconSize(32, 32)
                .setOnRootClickListener(new SettingsItem.OnRootClickListener() {
                    @Override
                    public void onRootClick(View v) {
                        // Menu order is none, motion, schedule, user-defined; the handler below
                        // maps these positions to mode codes, which are in a different order.
                        ArrayList<String> listString = new ArrayList<>();
                        listString.add(getString(R.string.no_record));
                        listString.add(getString(R.string.motion_record));
                        listString.add(getString(R.string.schedule_record));
                        listString.add(getString(R.string.user_def_time_record));
                        //显示底部弹层
                        TipDialogs.BottomMenu.show(RecModeSetActivity.this, listString, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Position to mode code: 0→0, 1→2 (motion), 2→1 (schedule), 3→4
                                // (user-defined); any other index leaves the mode as it was.
                                switch (index) {
                                    case 0:
                                        mCurrentRecMode = 0;
                                        break;
                                    case 1:
                                        mCurrentRecMode = 2;
                                        break;
                                    case 2:
                                        mCurrentRecMode = 1;
                                        break;
                                    case 3:
                                        mCurrentRecMode = 4;
                                        break;
                                }
                                loadModeText(mCurrentRecMode);
                                // Re-reads the duration from the device config for the new mode,
                                // keeping a default when the field is missing or not a number:
                                // motion starts at 60 and takes RecordTime, the other modes start
                                // at 10 and take RecordFileSize. For example, switching to motion
                                // with RecordTime "120" shows the two-minute label. Any earlier
                                // pick in the duration menu is replaced.
                                try {
                                    if (mCurrentRecMode == 2) {
                                        mCurrSelectedDuration = 60;
                                        mCurrSelectedDuration = Integer.parseInt(mRecConfig.motionDetectRecord.RecordTime);
                                    } else {
                                        mCurrSelectedDuration = 10;
                                        mCurrSelectedDuration = Integer.parseInt(mRecConfig.common.RecordFileSize);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);                            }
                        });
                    }
                }, 0)
                .setTextContentSize(16);

        //设置时长选项
        mViewBinding.etRecordTime.initTextInput(R.string.record_duration);
        // The field is display-only: typing is turned off, and a tap on the input opens a menu
        // instead.
        mViewBinding.etRecordTime.getLeftTextView().setTextSize(14);
        mViewBinding.etRecordTime.getInputEdit().setTextSize(14);
        mViewBinding.etRecordTime.setContentEditable(false);
        mViewBinding.etRecordTime.getInputEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> listString = new ArrayList<>();

                // The options depend on the current mode: motion durations are in seconds, and
                // every other mode, including 0 whose row is hidden, gets minute values.
                if (mCurrentRecMode == 2) {
                    //移动侦测，显示20s,40s,1min,2min,3min,5min,10min
                    listString.add(getString(R.string.duration_20s));
                    listString.add(getString(R.string.duration_40s));
                    listString.add(getString(R.string.duration_1_min));
                    listString.add(getString(R.string.duration_2_min));
                    listString.add(getString(R.string.duration_3_min));
                    listString.add(getString(R.string.duration_5_min));
                    listString.add(getString(R.string.duration_10_min));
                    TipDialogs.BottomMenu.show(RecModeSetActivity.this, listString, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            // Position to seconds: 20, 40, 60, 120, 180, 300, 600;
                            // loadRecordExtraSettings maps each value back to the same label.
                            switch (index) {
                                case 0:
                                    mCurrSelectedDuration = 20;
                                    break;
                                case 1:
                                    mCurrSelectedDuration = 40;
                                    break;
                                case 2:
                                    mCurrSelectedDuration = 60;
                                    break;
                                case 3:
                                    mCurrSelectedDuration = 120;
                                    break;
                                case 4:
                                    mCurrSelectedDuration = 180;
                                    break;
                                case 5:
                                    mCurrSelectedDuration = 300;
                                    break;
                                case 6:
                                    mCurrSelectedDuration = 600;
                                    break;
                            }
                            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                        }
                    });
                } else {
                    //计划录像，显示5,10, 20, 30
                    listString.add(getString(R.string.duration_5_min));
                    listString.add(getString(R.string.duration_10_min));
                    listString.add(getString(R.string.duration_20_min));
                    listString.add(getString(R.string.duration_30_min));
                    TipDialogs.BottomMenu.show(RecModeSetActivity.this, listString, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            // Position to minutes: 5, 10, 20, 30. The value stays in
                            // mCurrSelectedDuration until save writes it to RecordFileSize.
                            switch (index) {
                                case 0:
                                    mCurrSelectedDuration = 5;
                                    break;
                                case 1:
                                    mCurrSelectedDuration = 10;
                                    break;
                                case 2:
                                    mCurrSelectedDuration = 20;
                                    break;
                                case 3:
                                    mCurrSelectedDuration = 30;
                                    break;
                            }
                            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                        }
                    });
                }
            }
        });
        // Both buttons are handled by this activity's onClick.
        mViewBinding.addTimeFrag.setOnClickListener(this);
        mViewBinding.btnSave.setOnClickListener(this);

        // Runs when no save reply arrives in time: the spinner and button label are reset and an
        // error dialog is shown whose button does nothing, so the screen stays open with the
        // edited values.
        timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
            @Override
            public void onTimeOut(Object data) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnSave.setText(R.string.save);
                TipDialogs.showNormalInfoDialog(RecModeSetActivity.this, getString(R.string.error), getString(R.string.tip_set_timeout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        });

        //获取服务数据
        mViewBinding.waitSpinView.show();
        LogUtils.dTag("xtm", "reqXml:");
        // Read request: an envelope for the device's channel with command 700 and an empty body.
        // The LAN path sends the command directly and does not use it.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 700, "");
        LogUtils.dTag("xtm", "messages:" + reqXml);
        if (mCommonDevice.isLanDevice()) {
            // LAN replies arrive on a shared LiveData and are told apart by cmd; observing with
            // this activity ties the observer to its lifecycle. 700 carries the config XML, and
            // 720 acknowledges a save and closes the screen.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new Observer<EventMsg.LanSettingExchangeResult>() {
                @Override
                public void onChanged(EventMsg.LanSettingExchangeResult event) {
                    if (event != null) {
                        switch (event.cmd) {
                            case 700:
                                mViewBinding.waitSpinView.hide();
                                // An empty reply shows an error toast but keeps the screen open; a
                                // reply that parses to null is handled by showGetCofSuccess, which
                                // closes the screen.
                                if (!TextUtils.isEmpty(event.response)) {
                                    NetSDK_RecordConfig config = (NetSDK_RecordConfig) NetSDK_RecordConfig.fromXML(event.response);
                                    showGetCofSuccess(config);
                                } else {//加载数据出现错误，显示错误提示
                                    Toast.makeText(RecModeSetActivity.this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 720:
                                showSaveSuccessTips();
                                break;
                        }
                    }
                }
            });
            mViewBinding.waitSpinView.show();
            // GetDevConfig takes the device's SDK handle and the same 700 code; its answer comes
            // back through the observer above.
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 700);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // Panel devices send the enveloped request as bytes through panelDevice; the
                // callback receives isDown true with an already-parsed NetSDK_RecordConfig, or
                // false on failure, and hides the spinner in both cases.
                PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 700, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                    @Override
                    public void callBack(boolean isDown, Object logParam) {
                        if (isDown) {
                            NetSDK_RecordConfig config = (NetSDK_RecordConfig) logParam;
                            showGetCofSuccess(config);
                        } else {//加载数据出现错误，显示错误提示
                            Toast.makeText(RecModeSetActivity.this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                        }
                        mViewBinding.waitSpinView.hide();
                    }
                });
            } else {
                // The observer is created and registered only once and kept in
                // currentActiveObserver, so a repeat call adds no second listener to the global
                // XML LiveData. It handles 700 like showGetCofSuccess, with its own failure toast,
                // and 720 like showSaveSuccessTips.
                if (currentActiveObserver == null) {
                    currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {
                        @Override
                        public void onChanged(EventMsg.LanSettingExchangeResult event) {
                            if (event != null) {
                                switch (event.cmd) {
                                    case 700:
                                        NetSDK_RecordConfig config = (NetSDK_RecordConfig) NetSDK_RecordConfig.fromXML(event.response);
                                        if (config == null) {
                                            Toast.makeText(RecModeSetActivity.this, "录像配置信息获取失败！", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            mRecConfig = config;
                                            mCurrentRecMode = RecordMode.getRecordMode(config);
                                            try {
                                                if (mCurrentRecMode == 2) {
                                                    mCurrSelectedDuration = 60;
                                                    mCurrSelectedDuration = Integer.parseInt(mRecConfig.motionDetectRecord.RecordTime);
                                                } else {
                                                    mCurrSelectedDuration = 10;
                                                    mCurrSelectedDuration = Integer.parseInt(mRecConfig.common.RecordFileSize);
                                                }
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                            splitWorkDay(mRecConfig.scheduleRecord.EnableTimeList);
                                            loadModeText(mCurrentRecMode);
                                            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
                                        }
                                        // The spinner hides after both outcomes; on failure finish
                                        // has already been requested.
                                        mViewBinding.waitSpinView.hide();
                                        break;
                                    case 720:
                                        timeoutChecker.stop();
                                        mViewBinding.waitSpinView.hide();
                                        mViewBinding.btnSave.setText(R.string.save);
                                        Toast.makeText(RecModeSetActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                }
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(this,currentActiveObserver);
                }
                // The request goes out on the global channel for the device model; the reply
                // reaches the observer above.
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
            }
        }

    }

    /**
     * Observer for the LtProtocolUtil path; null until realLoadData first runs for such a device.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Applies a read reply from the LAN or panel path. A null config shows an error toast and
     * closes the screen. Otherwise the config becomes the shared mRecConfig, its mode is derived
     * by RecordMode.getRecordMode, and the duration is re-read with the same fallback as the mode
     * menu (60 for motion, 10 otherwise).
     */
    private void showGetCofSuccess(NetSDK_RecordConfig config) {
        if (config == null) {
            Toast.makeText(RecModeSetActivity.this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mRecConfig = config;
            mCurrentRecMode = RecordMode.getRecordMode(config);
            try {
                if (mCurrentRecMode == 2) {
                    mCurrSelectedDuration = 60;
                    mCurrSelectedDuration = Integer.parseInt(mRecConfig.motionDetectRecord.RecordTime);
                } else {
                    mCurrSelectedDuration = 10;
                    mCurrSelectedDuration = Integer.parseInt(mRecConfig.common.RecordFileSize);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Expanding an all-week "7" entry into days "0"–"6" here means the per-day conflict
            // checks and deletes work on separate day entries, even if the user-defined list is
            // never opened.
            splitWorkDay(mRecConfig.scheduleRecord.EnableTimeList);
            loadModeText(mCurrentRecMode);
            loadRecordExtraSettings(mCurrentRecMode, mCurrSelectedDuration);
        }
    }

    /**
     * Shared end of a successful save: stops the timeout checker, restores the button label, shows
     * a toast and closes the screen.
     */
    private void showSaveSuccessTips() {
        timeoutChecker.stop();
        mViewBinding.waitSpinView.hide();
        mViewBinding.btnSave.setText(R.string.save);
        Toast.makeText(RecModeSetActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * For DEV_TYPE_ALI devices a PanelDevice is created from the IoT id and initialised first;
     * realLoadData runs only from the success callback, and a failed init shows a toast and closes
     * the screen. Other cloud devices go straight to realLoadData.
     */
    private void loadData() {
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object o) {
                    if (!isSuccess) {
                        ToastUtil.showShort(getString(R.string.get_device_info_ecception));
                        finish();
                    } else {
                        realLoadData();
                    }
                }
            });
        } else {
            realLoadData();
        }
    }

    /**
     * Panel connection, used only for DEV_TYPE_ALI devices; released in onDestroy.
     */
    private PanelDevice panelDevice;

    /**
     * Config read from the device; null until a read reply is applied. The menus, the span list
     * and save all edit this object in place.
     */
    NetSDK_RecordConfig mRecConfig = null;

    /**
     * Normalises the schedule in place. When the first entry has Day "7", the list is replaced by
     * seven entries, Day "0" to "6", each holding a new span with that entry's first start and
     * end; for example [{7: 0:0:0–23:59:59}] becomes seven entries with that span each. Any other
     * entries or spans are dropped in that case. A list whose first day is not "7" is left alone,
     * and an empty or null list throws inside the try and stays unchanged.
     */
    public static void splitWorkDay(List<NetSDK_RecordConfig.Workday> workdays) {
        try {
            if (workdays.get(0).Day.equals("7")) {
                NetSDK_RecordConfig.Workday.TimeSpan ts = workdays.get(0).mTimespans.get(0);
                workdays.clear();
                for (int i = 0; i < 7; i++) {
                    NetSDK_RecordConfig.Workday wd = new NetSDK_RecordConfig.Workday();
                    wd.Day = String.valueOf(i);
                    NetSDK_RecordConfig.Workday.TimeSpan tsr = new NetSDK_RecordConfig.Workday.TimeSpan();
                    tsr.StartTime = ts.StartTime;
                    tsr.EndTime = ts.EndTime;
                    wd.mTimespans.add(tsr);
                    workdays.add(wd);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Day chosen in the add-time menu: -1 for every day, otherwise 0 for Sunday up to 6 for
     * Saturday, following the menu order in onClick.
     */
    int mCurrSelectedDay = 0;
    //0表示不存录像，不启用其他参数， 1表示计划录像， 2表示移动侦测， 4表示用户自定义录像
    public void loadModeText(int recmode) {
        // Hidden first so that only mode 4 shows the span list; an unknown code leaves the label
        // text unchanged but still hides the list.
        mViewBinding.timeFragmentScrollArea.setVisibility(View.GONE);
        switch (recmode) {
            case 2:
                mViewBinding.selectRecMode.setTextContent(getString(R.string.motion_record));
                break;
            case 0:
                mViewBinding.selectRecMode.setTextContent(getString(R.string.no_record));
                break;
            case 1:
                mViewBinding.selectRecMode.setTextContent(getString(R.string.schedule_record));
                break;
            case 4:
                mViewBinding.timeFragmentScrollArea.setVisibility(View.VISIBLE);
                try {
                    // Rebuilds the rows from the live schedule list; if mRecConfig is null the
                    // call throws before anything is rebuilt, and the exception is logged.
                    loadTimelist(mRecConfig.scheduleRecord.EnableTimeList, mViewBinding.idTimeFragsContainer);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                mViewBinding.selectRecMode.setTextContent(getString(R.string.user_def_time_record));
                break;
        }
    }

    /**
     * Recording duration for the current mode: seconds for motion (20–600), minutes otherwise
     * (5–30 from the menu). Starts at 10 and is replaced on each load, mode change or duration
     * pick.
     */
    int mCurrSelectedDuration = 10;

    /**
     * Shows or hides the extra settings row and sets the duration label; mode 0 hides the row and
     * returns. Only the label changes here, never mCurrSelectedDuration.
     */
    public void loadRecordExtraSettings(int recModeCode, int duration) {
        if (recModeCode == 0) {
            mViewBinding.extendSettings.setVisibility(View.GONE);
            return;
        }
        mViewBinding.extendSettings.setVisibility(View.VISIBLE);
        if (recModeCode == 2) {
            // Motion values are seconds; an unlisted value such as 90 shows the one-minute label
            // while the held duration stays 90.
            switch (duration) {
                case 20:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_20s));
                    break;
                case 40:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_40s));
                    break;
                case 60:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_1_min));
                    break;
                case 120:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_2_min));
                    break;
                case 180:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_3_min));
                    break;
                case 300:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_5_min));
                    break;
                case 600:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_10_min));
                    break;
                default:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_1_min));
            }
        } else {
            // Other modes use minutes; 1, 2 and 3 can come from a stored RecordFileSize even
            // though the menu does not offer them, and any unlisted value shows the ten-minute
            // label.
            switch (duration) {
                case 5:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_5_min));
                    break;
                case 10:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_10_min));
                    break;
                case 20:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_20_min));
                    break;
                case 30:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_30_min));
                    break;
                case 1:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_1_min));
                    break;
                case 2:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_2_min));
                    break;
                case 3:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_3_min));
                    break;
                default:
                    mViewBinding.etRecordTime.setContent(getString(R.string.duration_10_min));
            }
        }
    }

    /**
     * Rebuilds the container with one row per stored span, labelled with the padded start and end
     * and the day name from RecordMode.getDayString; entries with no spans add no rows. Each row's
     * delete arrow carries a (day, span) tag, and the shared delete listener removes that span
     * from the list, then calls this method again to redraw.
     */
    public void loadTimelist(List<NetSDK_RecordConfig.Workday> workdays, LinearLayout container) {
        container.removeAllViews();
        try {
            if (workdays.size() > 0) {
                SettingsItem.OnArrowClickListener timeDeleteListener = new SettingsItem.OnArrowClickListener() {
                    @Override
                    public void onArrowClick(View v) {
                        try {
                            // The tag is the pair attached to this row by setOnArrowClickListener.
                            Pair<String, NetSDK_RecordConfig.Workday.TimeSpan> tag = (Pair<String, NetSDK_RecordConfig.Workday.TimeSpan>) v.getTag();
                            String day = tag.first;
                            NetSDK_RecordConfig.Workday.TimeSpan ts = tag.second;
                            //查找时间段对应的
                            for (int i = 0; i < workdays.size(); i++) {
                                String tmpDay = workdays.get(i).Day;
                                List<NetSDK_RecordConfig.Workday.TimeSpan> tss = workdays.get(i).mTimespans;
                                if (tmpDay.equals(day)) {
                                    for (NetSDK_RecordConfig.Workday.TimeSpan t : tss) {
                                        // Matches by reference, not by value, so two equal spans
                                        // on the same day are kept apart; this works because each
                                        // tag points at the very object in the list.
                                        if (t == ts) {
                                            // break follows the removal at once, so the loop never
                                            // advances over the changed list.
                                            tss.remove(t);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The redraw runs splitWorkDay again, so after a delete the list is
                            // still one entry per day.
                            loadTimelist(workdays, mViewBinding.idTimeFragsContainer);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                };
                // Splitting happens before any row is built so each tag refers to a span that
                // stays in the list; splitting later would replace those span objects.
                splitWorkDay(workdays);
                for (int i = 0; i < workdays.size(); i++) {
                    String day = workdays.get(i).Day;
                    String timeText = "";
                    List<NetSDK_RecordConfig.Workday.TimeSpan> timeList = workdays.get(i).mTimespans;
                    for (int j = 0; j < timeList.size(); j++) {
                        NetSDK_RecordConfig.Workday.TimeSpan ts = timeList.get(j);
                        // The day label comes from the Workday's Day string.
                        String dayText = RecordMode.getDayString(this, day);
                        timeText = recombindTimeStr(ts.StartTime) + " - " + recombindTimeStr(ts.EndTime);
                        SettingsItem item = new SettingsItem(this);
                        item.initMine(R.drawable.settings_storage, timeText, "", true)
                                .setRootPaddingTopBottom(8, 8)
                                .setLeftIconSize(26, 26)
                                .setTextContentSize(14)
                                .setOnArrowClickListener(timeDeleteListener, new Pair<String, NetSDK_RecordConfig.Workday.TimeSpan>(day, ts))
                                .setLeftIcon(R.drawable.empty)
                                .setRightIconSize(68, 40)
                                .setRightText(dayText)
                                .setRightTextGravity(Gravity.LEFT)
                                .setIvRightIcon(R.drawable.delete_red)
                        ;
                        container.addView(item);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles the add-time and save buttons registered in realLoadData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_toolbar_iv_left:
                finishActivity(view);
                break;
            case R.id.add_time_frag:
                // Menu position 0 is every day, and positions 1–7 are Sunday to Saturday.
                ArrayList<String> listString = new ArrayList<>();
                listString.add(getString(R.string.everyday));
                listString.add(getString(R.string.sunday));
                listString.add(getString(R.string.monday));
                listString.add(getString(R.string.tuesday));
                listString.add(getString(R.string.wednesday));
                listString.add(getString(R.string.thursday));
                listString.add(getString(R.string.friday));
                listString.add(getString(R.string.saturday));
                //显示底部弹层
                TipDialogs.BottomMenu.show(this, listString, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Shifts the menu position to a day code: 0 (every day) → -1, 1 (Sunday) →
                        // 0, 7 (Saturday) → 6.
                        mCurrSelectedDay = index - 1;
                        TimeRangePickerDialog timePickerDialog = new TimeRangePickerDialog();
                        //timer
                        timePickerDialog.initialize(
                                new TimeRangePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeRangeSet(TimeRangePickerDialog dialog, int startHour, int startMinute, int startSecond, int endHour, int endMinute, int endSecond) {
                                        // Both ends become seconds since midnight, e.g. 8:30:00
                                        // gives 30600; an end at or before the start is refused
                                        // with a toast, and the picker is not dismissed.
                                        long st = startSecond + startMinute * 60 + startHour * 3600;
                                        long et = endSecond + endMinute * 60 + endHour * 3600;
                                        if (et <= st) {
                                            Toast.makeText(RecModeSetActivity.this, getString(R.string.tip_end_time_large_than_start), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // For every day, all seven days are checked before any
                                        // span is added, so a clash on one day means the span is
                                        // added to none.
                                        if (mCurrSelectedDay < 0) {
                                            for (int i = 0; i < 7; i++) {
                                                if (isTimespanConflict(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(i), st, et)) {
                                                    Toast.makeText(RecModeSetActivity.this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }
                                        } else {
                                            if (isTimespanConflict(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(mCurrSelectedDay), st, et)) {
                                                Toast.makeText(RecModeSetActivity.this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        }
                                        // Reached only when no conflict was found.
                                        dialog.dismiss();
                                        if (mCurrSelectedDay < 0) {
                                            for (int i = 0; i < 7; i++) {
                                                // Times are stored unpadded, e.g. "8:5:0";
                                                // getTimeFromString and recombindTimeStr both accept
                                                // that form.
                                                addNewTimeSpan(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(i), "" + startHour + ":" + startMinute + ":" + startSecond, "" + endHour + ":" + endMinute + ":" + endSecond);
                                            }
                                        } else {
                                            addNewTimeSpan(mRecConfig.scheduleRecord.EnableTimeList, String.valueOf(mCurrSelectedDay), "" + startHour + ":" + startMinute + ":" + startSecond, "" + endHour + ":" + endMinute + ":" + endSecond);
                                        }
                                        mRecConfig.toXMLString();
                                        try {
                                            // Redraws the list so the new span appears with its
                                            // delete arrow.
                                            loadTimelist(mRecConfig.scheduleRecord.EnableTimeList, mViewBinding.idTimeFragsContainer);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                },
                                0, 0, 0,
                                true
                        );
                        timePickerDialog.setAccentColor(getResources().getColor(R.color.green_3));
                        timePickerDialog.dismissOnPause(true);
                        timePickerDialog.enableSeconds(true);
                        timePickerDialog.show(getFragmentManager(), "TimeRangePickerDialog");
                    }
                });
                break;
            case R.id.btn_save:
                // Shows the spinner, arms the timeout checker with 5000 and changes the button
                // label; a reply or the timeout puts them back.
                mViewBinding.waitSpinView.show();
                timeoutChecker.start(5000);
                mViewBinding.btnSave.setText(R.string.tip_waitting);
                //存储数据
                mRecConfig.common.RemoteEnable = "1";
                mRecConfig.common.LocalEnable = "1";
                if (mCurrentRecMode == 0) {
                    // Mode 0 clears every store flag, so neither motion nor schedule recording
                    // stays enabled.
                    mRecConfig.common.RemoteEnable = "0";
                    mRecConfig.common.LocalEnable = "0";
                    mRecConfig.motionDetectRecord.RemoteStore = "0";
                    mRecConfig.motionDetectRecord.LocalStore = "0";
                    mRecConfig.scheduleRecord.RemoteStore = "0";
                    mRecConfig.scheduleRecord.LocalStore = "0";
                } else if (mCurrentRecMode == 2) {//移动侦测
                    mRecConfig.motionDetectRecord.RemoteStore = "1";
                    mRecConfig.motionDetectRecord.LocalStore = "1";
                    mRecConfig.scheduleRecord.RemoteStore = "0";
                    mRecConfig.scheduleRecord.LocalStore = "0";
                } else if (mCurrentRecMode == 1) {//计划录像，强制一周7天
                    // Schedule mode discards any user spans and writes one all-week entry, Day
                    // "7", from 0:0:0 to 23:59:59; on the next load splitWorkDay turns it back
                    // into seven per-day spans.
                    mRecConfig.motionDetectRecord.RemoteStore = "0";
                    mRecConfig.motionDetectRecord.LocalStore = "0";
                    mRecConfig.scheduleRecord.RemoteStore = "1";
                    mRecConfig.scheduleRecord.LocalStore = "1";
                    mRecConfig.scheduleRecord.EnableTimeList.clear();
                    NetSDK_RecordConfig.Workday newDay = new NetSDK_RecordConfig.Workday();
                    newDay.Day = "7";
                    NetSDK_RecordConfig.Workday.TimeSpan timeSpan = new NetSDK_RecordConfig.Workday.TimeSpan();
                    timeSpan.StartTime = "0:0:0";
                    timeSpan.EndTime = "23:59:59";
                    newDay.mTimespans.add(timeSpan);
                    mRecConfig.scheduleRecord.EnableTimeList.add(newDay);
                } else if (mCurrentRecMode == 4) {//用户自定义，取用户自定义列表
                    // User-defined mode keeps EnableTimeList as edited in the list and only turns
                    // schedule storage on.
                    mRecConfig.motionDetectRecord.RemoteStore = "0";
                    mRecConfig.motionDetectRecord.LocalStore = "0";
                    mRecConfig.scheduleRecord.RemoteStore = "1";
                    mRecConfig.scheduleRecord.LocalStore = "1";
                }
                mRecConfig.addHead(false);

                //设置录像时长
                if (mCurrentRecMode != 0) {
                    if (mCurrentRecMode == 2) {
                        mRecConfig.motionDetectRecord.RecordTime = String.valueOf(mCurrSelectedDuration);
                    } else {
                        mRecConfig.common.RecordFileSize = String.valueOf(mCurrSelectedDuration);
                    }
                }

                // The XML now holds every edit made to mRecConfig on this screen.
                String resultXml = mRecConfig.toXMLString();
                LogUtils.dTag("xtm", "reqXml:" + resultXml);
                // The envelope with command 720 is used by the panel and LtProtocolUtil paths; the
                // LAN SDK receives the bare XML instead.
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 720, resultXml);
                LogUtils.dTag("xtm", "messages:" + messages);
                if (mCommonDevice.isLanDevice()) {
                    // The reply arrives as cmd 720 on the LAN observer registered in realLoadData.
                    FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 720, resultXml);
                } else {
                    if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        // Panel callback: success ends like any other save; failure stops the
                        // checker, resets the spinner and button and shows an error dialog,
                        // leaving the edits on screen.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 720, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                            @Override
                            public void callBack(boolean isDown, Object logParam) {
                                if (isDown) {
                                    showSaveSuccessTips();
                                } else {
                                    timeoutChecker.stop();
                                    mViewBinding.waitSpinView.hide();
                                    mViewBinding.btnSave.setText(R.string.save);
                                    MessageDialog.show(RecModeSetActivity.this, getString(R.string.error), getString(R.string.setting_change_fail), getResources().getString(R.string.ok));
                                }
                            }
                        });
                    } else {
                        // The acknowledgement comes back as cmd 720 on currentActiveObserver.
                        LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                    }
                }
                break;
        }
    }

    private void finishActivity(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the panel connection created in loadData; it is null for LAN and other cloud
        // devices.
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }
}
