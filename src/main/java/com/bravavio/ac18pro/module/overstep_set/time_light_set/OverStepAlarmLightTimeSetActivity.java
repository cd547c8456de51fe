/*
 * Lets the user choose when the overstep alarm light is active, and writes that choice into the
 * VideoGate object held in the static field OverStepSetActivity2.videoGate. On start the screen
 * takes that shared object. If the device passed in the intent reports status 1 with non-empty
 * extra capabilities, the screen maps alarm_led (0 to 4) onto five radio buttons, and for mode 4
 * it fills four start/end time rows from the time spans. Each time field opens a TimeDialog, and a
 * confirmed value is formatted and stored into its time span at once. The selected mode is written
 * back only in onPause.
 */
package com.bravavio.ac18pro.module.overstep_set.time_light_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLightAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

/**
 * 超越预警灯设置
 */
public class OverStepAlarmLightTimeSetActivity extends BaseActivity<ActivityLightAlarmTimeSetBinding, OverStepLightTimeSetViewModel> {



    /**
     * Device read from the intent in initData; only its status and extra capabilities are
     * consulted, to decide whether the saved settings are loaded into the UI.
     */
    private CommonDevice mCommonDevice;
    public static final String TAG = "OverStepAlarmLightTimeSetActivity";
    /**
     * Keys shared by startActivity and initData; if one side is renamed, the extra comes back
     * null, leaving the title blank and mCommonDevice null.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";

    /**
     * Same instance as OverStepSetActivity2.videoGate, not a copy, so every edit on this screen
     * changes that shared object and the calling screen sees the new time spans and alarm_led
     * without any result being passed back.
     */
    private VideoGate videoGate;

    private PanelDevice panelDevice;

    /**
     * The device is read back with getSerializableExtra, so it arrives as a deserialized copy and
     * changes to it here do not reach the caller.
     */
    public static void startActivity(Context activity, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(activity, OverStepAlarmLightTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        activity.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_light_alarm_time_set;
    }

    @Override
    public void initData() {
        // This must be assigned before loadConfigToUI, the time listeners and onPause run, because
        // all of them dereference videoGate.
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // A missing title extra gives an empty toolbar title instead of passing null to setText.
        mViewBinding.toolbar.toolbarTitle.setText(title == null ? "" : title);
        checkDeviceState();

        // Saved settings are only shown when status is 1 and the extra capabilities string is
        // non-empty. Otherwise no radio button is checked, and onPause keeps the stored alarm_led.
        if (mCommonDevice.getStatus() == 1&&!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            loadConfigToUI(videoGate);
        }
    }




    @Override
    public void initListener() {
        // The back arrow only finishes; the chosen mode is still saved because onPause runs while
        // the activity finishes.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> {
            finish();
        });
        // Every change first hides the custom rows and shows them again only for rbCustom, so
        // leaving custom mode always collapses them; the stored time spans are not cleared by
        // this.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                hideCustomTimeLayout(true);
                if (i == R.id.rbCustom) {
                    hideCustomTimeLayout(false);
                }
            }
        });



        // All eight time fields follow one pattern: the dialog always opens at 00:00:00 whatever
        // the field shows, and on confirm the value goes both to the field and to the matching
        // time span. Row n of the layout maps to timeSpans[n-1].
        mViewBinding.tvStartTime1.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        // Builds an HH:MM:SS string by putting a zero before each part below 10.
                        // For example, 7 h, 5 min, 30 s gives "07:05:30", and 12 h, 0 min, 9 s
                        // gives "12:00:09"; parts of 10 or more are appended unchanged.
                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvStartTime1.setText(startTime);//显示
                        // The span is changed right away, not in onPause, so a picked time reaches
                        // the shared VideoGate even if the user then switches away from custom
                        // mode or backs out.
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[0];
                        timeSpan.StartTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        // End time of the first row, formatted the same way as the start field and stored in
        // EndTime of timeSpans[0].
        mViewBinding.tvEndTime1.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvEndTime1.setText(startTime);
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[0];
                        timeSpan.EndTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        // Second row: start time stored in timeSpans[1].
        mViewBinding.tvStartTime2.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvStartTime2.setText(startTime);//显示
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[1];
                        timeSpan.StartTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        // Second row: end time stored in timeSpans[1].
        mViewBinding.tvEndTime2.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvEndTime2.setText(startTime);
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[1];
                        timeSpan.EndTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });


        // Third row: start time stored in timeSpans[2].
        mViewBinding.tvStartTime3.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvStartTime3.setText(startTime);//显示
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[2];
                        timeSpan.StartTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        // Third row: end time stored in timeSpans[2].
        mViewBinding.tvEndTime3.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvEndTime3.setText(startTime);
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[2];
                        timeSpan.EndTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        // Fourth row: start time stored in timeSpans[3].
        mViewBinding.tvStartTime4.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvStartTime4.setText(startTime);//显示
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[3];
                        timeSpan.StartTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        // Fourth row: end time stored in timeSpans[3].
        mViewBinding.tvEndTime4.setOnClickListener(viewGroup -> {
            new TimeDialog.Builder(OverStepAlarmLightTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTime = hour + "";
                        if (hour < 10)
                            startTime = "0" + hour;
                        startTime += ":";
                        if (minute < 10)
                            startTime += "0";
                        startTime += minute + ":";
                        if (second < 10)
                            startTime += "0";
                        startTime += second;
                        mViewBinding.tvEndTime4.setText(startTime);
                        VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[3];
                        timeSpan.EndTime = startTime;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });





    }




    @Override
    public Class<OverStepLightTimeSetViewModel> getViewModel() {
        return OverStepLightTimeSetViewModel.class;
    }


    private void checkDeviceState() {
    }

    private void hideCustomTimeLayout(boolean isHide) {
        // GONE rather than INVISIBLE, so the hidden rows take no space in the layout.
        mViewBinding.llCustomTime.setVisibility(isHide?View.GONE:View.VISIBLE);
    }



    /**
     * 加载报警配置到UI
     * */
    private void loadConfigToUI(VideoGate videoGate) {
        // Mode values: 0 rbNoDay, 1 rbAllDay, 2 rbDay, 3 rbLight, 4 rbCustom. Any other value
        // leaves every button unchecked and the custom rows hidden, and onPause then writes that
        // same value back unchanged.
        VideoGate.AlarmAction alarmAction = videoGate.alarmAction;
        int alarm_led = alarmAction.alarm_led;

        // Hiding first means only case 4 ends with the rows visible, whatever state the layout was
        // in before.
        hideCustomTimeLayout(true);

        switch (alarm_led) {
            case 0:
                mViewBinding.rbNoDay.setChecked(true);
                break;
            case 1:
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2:
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3:
                mViewBinding.rbLight.setChecked(true);
                break;
            case 4:
                mViewBinding.rbCustom.setChecked(true);
                hideCustomTimeLayout(false);
                // Time text is filled in only for mode 4; in the other modes the rows keep
                // whatever text they had and stay hidden.
                showPushTimeView();
                break;
        }

    }


    private void showPushTimeView() {

        // Only indices 0 to 3 have views. Extra spans are parsed but not shown, and with fewer
        // than four spans the remaining rows keep their current text.
        for (int i = 0; i < videoGate.alarmAction.timeSpanAlarmLed.timeSpans.length; i++) {
            VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmLed.timeSpans[i];
            String STime = timeSpan.StartTime;
            String ETime = timeSpan.EndTime;
            // Each stored time is split on ":". A value that does not split into exactly three
            // parts is shown as 00:00:00. One-character parts get a leading zero, so "7:5:0"
            // becomes "07:05:00", while longer parts such as "123" pass through as they are.
            String[] splitS = STime.trim().split(":");
            String[] splitE = ETime.trim().split(":");
            String H_s = "00";
            String M_s = "00";
            String S_s = "00";
            String H_e = "00";
            String M_e = "00";
            String S_e = "00";
            if (splitS.length == 3) {
                H_s = splitS[0];
                if (H_s.trim().length() < 2)
                    H_s = "0" + splitS[0];
                M_s = splitS[1];
                if (M_s.trim().length() < 2)
                    M_s = "0" + splitS[1];
                S_s = splitS[2];
                if (S_s.trim().length() < 2)
                    S_s = "0" + splitS[2];
            }
            if (splitE.length == 3) {
                H_e = splitE[0];
                if (H_e.trim().length() < 2)
                    H_e = "0" + splitE[0];
                M_e = splitE[1];
                if (M_e.trim().length() < 2)
                    M_e = "0" + splitE[1];
                S_e = splitE[2];
                if (S_e.trim().length() < 2)
                    S_e = "0" + splitE[2];
            }
            // Start and end are padded separately, so one malformed value falls back to 00:00:00
            // without affecting the other.
            String time_s = H_s + ":" + M_s + ":" + S_s;
            String time_e = H_e + ":" + M_e + ":" + S_e;
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(time_s);
                mViewBinding.tvEndTime1.setText(time_e);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText(time_s);
                mViewBinding.tvEndTime2.setText(time_e);
            } else if (i == 2) {
                mViewBinding.tvStartTime3.setText(time_s);
                mViewBinding.tvEndTime3.setText(time_e);
            } else if (i == 3) {
                mViewBinding.tvStartTime4.setText(time_s);
                mViewBinding.tvEndTime4.setText(time_e);
            }

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // If no button is checked, for example when the config was never loaded, the stored mode
        // is kept.
        int alarmLevel = videoGate.alarmAction.alarm_led;
        // Reverses the switch in loadConfigToUI, mapping the checked button back to 0 to 4. The
        // checks run in a fixed order and the first checked button wins.
        if (mViewBinding.rbNoDay.isChecked()) {
            alarmLevel = 0;
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarmLevel = 1;
        } else if (mViewBinding.rbDay.isChecked()) {
            alarmLevel = 2;
        }
        else if (mViewBinding.rbLight.isChecked()) {
            alarmLevel = 3;
        }
        else if (mViewBinding.rbCustom.isChecked()) {
            alarmLevel = 4;
        }

        // Writing here rather than in the radio listener means the shared object keeps the old
        // mode until the screen is paused, for example when the toolbar back arrow calls finish.
        videoGate.alarmAction.alarm_led = alarmLevel;

    }

}
