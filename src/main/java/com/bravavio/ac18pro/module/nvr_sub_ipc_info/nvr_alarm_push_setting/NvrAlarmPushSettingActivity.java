/*
 * Screen that reads and writes a device's AlarmFreq property, a list of per-channel alarm push
 * intervals. initData builds one switch row per NVR channel and starts loadData. loadData makes
 * sure the PanelDevice is initialised, then realLoadData copies the stored entries onto the rows
 * and the interval label. saveData turns the rows back into a list and sends it with
 * setProperties. mSeconds is the one interval shared by every enabled channel; the interval
 * dialog, the master switch, realLoadData and saveData all read or change it.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityNvrAlarmPushSettingBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.bean.AlarmFreqBean;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.google.gson.GsonBuilder;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NvrAlarmPushSettingActivity extends BaseActivity<ActivityNvrAlarmPushSettingBinding, NvrAlarmPushSettingViewModel> {

    public static final String TAG = "NvrAlarmPushSettingActivity";
    private static final String device_IntentKey = "device_IntentKey";
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Filled only by realLoadData, so it stays null until properties arrive and
     * changeAllSwitchState does nothing before then.
     */
    private List<AlarmFreqBean> alarmBeanList;
    /**
     * Keys are seconds. The LinkedHashMap keeps insertion order, so the index of a label in
     * values() matches the index of its key in keySet().
     */
    private Map<Integer, String> mMinuteNameMap = new LinkedHashMap<>();
    /**
     * Interval in seconds given to every enabled channel on save; 0 means no interval has been
     * chosen or loaded yet.
     */
    private int mSeconds = 0;


    @Override
    public Class<NvrAlarmPushSettingViewModel> getViewModel() {
        return NvrAlarmPushSettingViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_alarm_push_setting;
    }

    @Override
    public void initData() {
        // Requires the extra that startActivity puts; without it the getIotId call below throws.
        this.mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(device_IntentKey);
        // May be null when the device is not in the map; loadData and saveData check this before use.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.alarm_push_set));
        //初始化时间转换MAP
        initMinuteMap();
        //间隔时长选择
        mViewBinding.selectFreqTime.initMine(R.drawable.empty, getString(R.string.alarm_freq), "", true)
                .setRootPaddingTopBottom(10, 10).setRootPaddingLeftRight(5, 15)
                .setLeftIconSize(0, 0)
                .setTextContentSize(16)
                .setTextContentColor(R.color.black)
                .setDividerBottomHeight(0)
                .setOnRootClickListener(v -> showFreqTimeDialog(), 1);
        //加载子设备
        if (mCommonDevice.isNVR()) {
            // Each row is added in channel order, so child index i is channel i; realLoadData,
            // saveData and changeAllSwitchState all rely on getChildAt(channel). Rows start
            // switched on.
            for (int i = 0; i < mCommonDevice.getChannelCount(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_title_switch_, null);
                TextView ipcTitle = view.findViewById(R.id.tv_title);
                SwitchButton switchButton = view.findViewById(R.id.sb_switch);
                ipcTitle.setText(getString(R.string.nvr_channel_ind) + String.valueOf(i + 1));
                switchButton.setChecked(true);
                view.setTag(i);
                mViewBinding.subIpcContainer.addView(view);
            }
        } else {
            // A non-NVR device gets no rows, so any later getChildAt on the container returns
            // null.
            mViewBinding.subIpcContainerSplitter.setVisibility(View.GONE);
        }
        mViewBinding.waitSpinView.show();
        loadData();
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });
        mViewBinding.btnOk.setOnClickListener(v -> {
            saveData();
        });
    }

    /**
     * 设置所有子通道开关状态
     */
    private void changeAllSwitchState(boolean state) {
        if (alarmBeanList != null) {
            for (AlarmFreqBean alarmFreqBean : alarmBeanList) {
                try {
                    // If the channel has no row, getChildAt returns null and the exception is
                    // caught, so only that entry is skipped.
                    SwitchButton switchButton = mViewBinding.subIpcContainer.getChildAt(alarmFreqBean.getChannel()).findViewById(R.id.sb_switch);
                    switchButton.setChecked(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化时间与MAP对应关系
     */
    private void initMinuteMap() {
        // Each key is the interval in seconds for its label, for example 300 for the five-minute
        // string.
        mMinuteNameMap.put(60, getString(R.string.minute_1));
        mMinuteNameMap.put(120, getString(R.string.minute_2));
        mMinuteNameMap.put(300, getString(R.string.minute_5));
        mMinuteNameMap.put(600, getString(R.string.minute_10));
        mMinuteNameMap.put(1200, getString(R.string.minute_20));
        mMinuteNameMap.put(1800, getString(R.string.minute_30));
        mMinuteNameMap.put(3600, getString(R.string.hour_1));
        mMinuteNameMap.put(7200, getString(R.string.hour_2));
    }


    /**
     * 主开关监听
     */
    private void setAllSwitchListener() {
        // Turning the master switch on when no interval is set seeds 300 seconds. A save right
        // after then sends 300 instead of 0 for every enabled channel.
        mViewBinding.sbAllSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            mViewBinding.subIpcContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mViewBinding.rootContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (mSeconds == 0) {
                mSeconds = 300;
            }
            changeAllSwitchState(isChecked);
        });
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Without a PanelDevice the screen stays open with an empty form and only a toast.
        if (panelDevice == null) {
            mViewBinding.waitSpinView.hide();
            Toast.makeText(this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            // Initialisation is asynchronous. If it fails, the screen is closed instead of showing
            // unloaded values.
            panelDevice.init(this, (success, out) -> {
                if (success) {
                    realLoadData();
                } else {
                    ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                    finish();
                }
            });
        }
    }


    /**
     * 加载数据
     */
    private void realLoadData() {
        panelDevice.getProperties((success, out) -> {
            if (success) {
                // Expects the property reply to hold, at data.AlarmFreq.value, an array of objects
                // with channel and frequency fields.
                alarmBeanList = JSON.parseArray(JSONPath.eval(out, "$.data.AlarmFreq.value").toString(), AlarmFreqBean.class);
                boolean hasOpened = false;
                int secondResult = 0;
                // hasOpened becomes true if any entry has a positive frequency, and secondResult
                // ends as the last positive one in list order. For example, entries (0,300),
                // (1,0), (2,600) give 600. An entry whose row is missing throws before these
                // checks and adds nothing.
                for (AlarmFreqBean alarmFreqBean : alarmBeanList) {
                    try {
                        SwitchButton switchButton = mViewBinding.subIpcContainer.getChildAt(alarmFreqBean.getChannel()).findViewById(R.id.sb_switch);
                        switchButton.setChecked(alarmFreqBean.getFrequency() > 0);
                        if (alarmFreqBean.getFrequency() > 0) {
                            hasOpened = true;
                        }
                        if (alarmFreqBean.getFrequency() > 0) {
                            secondResult = alarmFreqBean.getFrequency();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Stays 0 when no channel is enabled; the master switch listener seeds 300 later.
                mSeconds = secondResult;
                boolean hasFound = false;
                // When no key matches, including when the result is 0, the label falls back to
                // five minutes, but mSeconds keeps the unmatched value.
                for (Map.Entry<Integer, String> integerStringEntry : mMinuteNameMap.entrySet()) {
                    if (integerStringEntry.getKey() == secondResult) {
                        mViewBinding.selectFreqTime.setRightText(integerStringEntry.getValue());
                        hasFound = true;
                        break;
                    }
                }
                if (!hasFound) {
                    mViewBinding.selectFreqTime.setRightText(getString(R.string.minute_5));
                }
                // Detached so that setting the loaded state does not run changeAllSwitchState and
                // overwrite the per-channel switches set above.
                mViewBinding.sbAllSwitch.setOnCheckedChangeListener(null);
                mViewBinding.sbAllSwitch.setChecked(hasOpened);
                //回显后延迟恢复主开关监听
                mViewBinding.sbAllSwitch.postDelayed(() -> setAllSwitchListener(), 800);
                mViewBinding.subIpcContainer.setVisibility(hasOpened ? View.VISIBLE : View.GONE);
                mViewBinding.rootContainer.setVisibility(hasOpened ? View.VISIBLE : View.GONE);
                mViewBinding.waitSpinView.hide();
            } else {
                ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                finish();
            }
        });
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // The button stays disabled until the request answers, so a second tap cannot send the
        // property twice.
        mViewBinding.waitSpinView.show();
        mViewBinding.btnOk.setEnabled(false);
        mViewBinding.btnOk.setText(R.string.tip_waitting);
        LinkedList list = new LinkedList();
        // Builds one entry per channel from 0 up to the channel count. With the master switch off
        // every frequency is 0; with it on, checked rows get mSeconds and unchecked rows get 0.
        // For example, with mSeconds 300 and channel 1 off, the list is (0,300), (1,0).
        for (int i = 0; i < mCommonDevice.getChannelCount(); i++) {
            try {
                AlarmFreqBean alarmFreqBean = new AlarmFreqBean();
                alarmFreqBean.setChannel(i);
                if (mViewBinding.sbAllSwitch.isChecked()) {
                    SwitchButton switchButton = mViewBinding.subIpcContainer.getChildAt(i).findViewById(R.id.sb_switch);
                    if (switchButton.isChecked()) {
                        alarmFreqBean.setFrequency(mSeconds);
                    } else {
                        alarmFreqBean.setFrequency(0);
                    }
                } else {
                    alarmFreqBean.setFrequency(0);
                }
                list.add(alarmFreqBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.setIotId(mCommonDevice.getIotId());
        // The list is sent as a Gson JSON tree under the same AlarmFreq key that realLoadData
        // reads.
        setPropertyParams.addItem("AlarmFreq", new GsonBuilder().create().toJsonTree(list));


        // The set call is made only on an initialised PanelDevice; otherwise the button is
        // restored and a toast is shown.
        if (panelDevice != null && panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), (success, out) -> {
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnOk.setText(R.string.save);
                mViewBinding.btnOk.setEnabled(true);
                // The dialog cannot be dismissed. Confirming it closes the screen whether the save
                // succeeded or failed.
                TipDialogs.showNormalInfoDialog(NvrAlarmPushSettingActivity.this, getString(R.string.tip),
                        getString(success ? R.string.save_success : R.string.save_failed),
                        (dialog, which) -> finish()).setCanCancel(false);
            });
        } else {
            mViewBinding.waitSpinView.hide();
            mViewBinding.btnOk.setText(R.string.save);
            mViewBinding.btnOk.setEnabled(true);
            Toast.makeText(this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示告警间隔时长对话框
     */
    private void showFreqTimeDialog() {
        ArrayList<String> freqList = new ArrayList<>();
        freqList.addAll(mMinuteNameMap.values());
        TipDialogs.BottomMenu.show(this, freqList, (text, index) -> {
            // Uses the menu index to pick the key in keySet order, for example index 2 gives 300.
            // This only works because map insertion order matches the shown labels.
            int seconds = Integer.parseInt(mMinuteNameMap.keySet().toArray()[index].toString());
            mViewBinding.selectFreqTime.setRightText(text);
            mSeconds = seconds;
        });
    }

    /**
     * Launches the screen only when the capability cache holds a non-empty value for the device;
     * otherwise it shows a toast and does not navigate.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent intent = new Intent(context, NvrAlarmPushSettingActivity.class);
        intent.putExtra(device_IntentKey, commonDevice);

        String extraCapabilities = AbilityCache.getExtraCapabilities(commonDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            Toast.makeText(context, R.string.device_no_support, Toast.LENGTH_SHORT).show();
            return;
        }
        commonDevice.setExtraCapabilities(extraCapabilities);
        context.startActivity(intent);
    }


}
