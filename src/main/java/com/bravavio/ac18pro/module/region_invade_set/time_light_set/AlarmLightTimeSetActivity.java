/*
 * Lets the user choose when a device's alarm light works. The choice is one of five radio modes,
 * and the custom mode opens a panel of four start/end time slots. There is no local copy: every
 * edit goes straight into the NetSDK_PersonDetectAlarm object held in RegionInvadeSetActivity3's
 * static field. Each time picker writes a zero-padded "HH:mm:ss" string into one timespanAlarmLed
 * entry as soon as it is confirmed. The selected mode is written only in onPause, as a code from
 * "0" to "4" in alarm_led_enable. On start, initData shows the stored mode and times only for a
 * device whose status is 1 and whose extra capabilities string is not empty.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_light_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLightAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class AlarmLightTimeSetActivity extends BaseActivity<ActivityLightAlarmTimeSetBinding, AlarmLightTimeSetViewModel> {

    /**
     * Extra keys shared by startActivity and initData. The device is read back with
     * getSerializableExtra and the title with getStringExtra, so both sides must use the same key
     * strings.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";

    private CommonDevice mCommonDevice;
    public static final String TAG = AlarmLightTimeSetActivity.class.getSimpleName();

    /**
     * The same instance as RegionInvadeSetActivity3.smartAnalyseResponse, because initData assigns
     * the reference and does not copy the object. Every picker and onPause changes that shared
     * object in place.
     */
    private NetSDK_PersonDetectAlarm smartAnalyseResponse;
    private PanelDevice panelDevice;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_light_alarm_time_set;
    }

    @Override
    public Class<AlarmLightTimeSetViewModel> getViewModel() {
        return AlarmLightTimeSetViewModel.class;
    }

    /**
     * Builds the intent with the device and the title that initData later reads back; the title is
     * only shown in the toolbar.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(context, AlarmLightTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Requires RegionInvadeSetActivity3 to have filled its static field before this screen
        // opens. If the field is null, any picker confirmation or onPause throws a
        // NullPointerException.
        smartAnalyseResponse = RegionInvadeSetActivity3.smartAnalyseResponse;

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);

        // The empty-string prefix turns a missing title into the literal text "null" rather than
        // failing.
        mViewBinding.toolbar.toolbarTitle.setText("" + title);


        checkDeviceState();

        // Both conditions must hold before the stored config is shown. Otherwise the radio group
        // and the custom panel keep their layout defaults, and onPause still writes whatever mode
        // is checked then.
        if (mCommonDevice.getStatus() == 1) {
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                loadConfigToUI(smartAnalyseResponse);
            }
        }
    }

    private void checkDeviceState() {
    }

    @Override
    public void initListener() {
        // Leaving through the back arrow still runs onPause, so the checked mode is saved on this
        // path too.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        // 监听选中布防时间类型
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The panel is hidden first and shown again only for rbCustom. Leaving custom mode
                // hides the slots but does not clear the times already written to the shared
                // object.
                hide(true);

                if (checkedId == R.id.rbCustom) {
                    hide(false);
                }
            }
        });

        // 监听开始结束时间1
        mViewBinding.tvStartTime1.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        // Pads each part to two digits. For example, hour 7, minute 5, second 30
                        // gives "07:05:30", while values of 10 or more are used as they are. The
                        // dialog always opens at 00:00:00, whatever time is shown now.
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime1.setText(time);

                        // Slot 1 maps to index 0, so timespanAlarmLed must hold at least one entry
                        // or get throws IndexOutOfBoundsException.
                        smartAnalyseResponse.timespanAlarmLed.get(0).StartTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // Sets the end time of slot 1 (index 0), using the same padding as its start picker.
        mViewBinding.tvEndTime1.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime1.setText(time);

                        // The end time is stored as soon as it is confirmed. Nothing checks that
                        // it comes after StartTime.
                        smartAnalyseResponse.timespanAlarmLed.get(0).EndTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // 监听开始结束时间2
        mViewBinding.tvStartTime2.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime2.setText(time);

                        // Slot 2 uses index 1, so this needs a list of at least two entries.
                        smartAnalyseResponse.timespanAlarmLed.get(1).StartTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // Sets the end time of slot 2 (index 1).
        mViewBinding.tvEndTime2.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime2.setText(time);

                        // The new value replaces EndTime of entry 1 directly in the shared object.
                        smartAnalyseResponse.timespanAlarmLed.get(1).EndTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // 监听开始结束时间3
        mViewBinding.tvStartTime3.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime3.setText(time);

                        // Slot 3 uses index 2, so this needs at least three entries.
                        smartAnalyseResponse.timespanAlarmLed.get(2).StartTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // Sets the end time of slot 3 (index 2).
        mViewBinding.tvEndTime3.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime3.setText(time);

                        // The new value replaces EndTime of entry 2 directly in the shared object.
                        smartAnalyseResponse.timespanAlarmLed.get(2).EndTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // 监听开始结束时间4
        mViewBinding.tvStartTime4.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvStartTime4.setText(time);

                        // Slot 4 uses index 3, so the list must hold four entries for the last row
                        // to work.
                        smartAnalyseResponse.timespanAlarmLed.get(3).StartTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());

        // Sets the end time of slot 4 (index 3).
        mViewBinding.tvEndTime4.setOnClickListener(v -> new TimeDialog.Builder(this)
                .setHour(0)
                .setMinute(0)
                .setSecond(0)
                .setListener(new TimeDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int hour, int minute, int second) {
                        String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second);
                        mViewBinding.tvEndTime4.setText(time);

                        // The new value replaces EndTime of entry 3 directly in the shared object.
                        smartAnalyseResponse.timespanAlarmLed.get(3).EndTime = time;

                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.time_title))
                .setConfirm(getString(R.string.ok))
                .setCancel(getString(R.string.cancel))
                .show());
    }

    /**
     * Turns the checked radio button back into the code that loadConfigToUI reads: rbNoDay 0,
     * rbAllDay 1, rbDay 2, rbLight 3, rbCustom 4. Doing this in onPause means the code is stored
     * whenever the screen goes to the background, not only when it closes.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Falls back to "0" when no button is checked, which gives the same result as rbNoDay.
        String alarmLedEnable = "0";
        if (mViewBinding.rbNoDay.isChecked()) {
            alarmLedEnable = "0";
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarmLedEnable = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            alarmLedEnable = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            alarmLedEnable = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            alarmLedEnable = "4";
        }
        smartAnalyseResponse.alarm_led_enable = alarmLedEnable;
    }

    private void loadConfigToUI(NetSDK_PersonDetectAlarm response) {
        // The value must be a decimal integer string, or parseInt throws NumberFormatException.
        // Any number other than 0 to 4 matches no case, so no button is checked and the panel
        // stays hidden.
        int mode = Integer.parseInt(response.alarm_led_enable);
        // Hiding first means only case 4 ends with the panel visible. setChecked also fires the
        // change listener, which sets the same visibility.
        hide(true);
        switch (mode) {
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
                // The slot times are filled only in custom mode, since the other modes keep the
                // panel hidden.
                hide(false);

                // 自定义模式需要将后续时间段显示出来
                showPushTimeView();
                break;
        }
    }

    private void showPushTimeView() {
        // Goes through every entry, but only indexes 0 to 3 have views. Any further entries are
        // parsed and then ignored.
        for (int i = 0; i < smartAnalyseResponse.timespanAlarmLed.size(); i++) {
            NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = smartAnalyseResponse.timespanAlarmLed.get(i);

            // StartTime and EndTime must be non-null. For example, "7:5:0" trims and splits into
            // ["7","5","0"] and is shown as "07:05:00".
            String[] startSplit = timeSpan.StartTime.trim().split(":");
            String[] endSplit = timeSpan.EndTime.trim().split(":");

            // These are the defaults for a value that does not split into exactly three parts. For
            // example, "" or "07:05" is shown as 00:00:00.
            String startHour = "00";
            String startMinute = "00";
            String startSecond = "00";
            String endHour = "00";
            String endMinute = "00";
            String endSecond = "00";
            // Each part of one character gets a single leading zero, and longer parts are kept as
            // they are. For example, "123" stays "123".
            if (startSplit.length == 3) {
                startHour = startSplit[0];
                if (startHour.trim().length() < 2) {
                    startHour = "0" + startSplit[0];
                }
                startMinute = startSplit[1];
                if (startMinute.trim().length() < 2) {
                    startMinute = "0" + startSplit[1];
                }
                startSecond = startSplit[2];
                if (startSecond.trim().length() < 2) {
                    startSecond = "0" + startSplit[2];
                }
            }
            // The end time is padded the same way, independently of the start. One malformed side
            // does not change the other.
            if (endSplit.length == 3) {
                endHour = endSplit[0];
                if (endHour.trim().length() < 2) {
                    endHour = "0" + endSplit[0];
                }
                endMinute = endSplit[1];
                if (endMinute.trim().length() < 2) {
                    endMinute = "0" + endSplit[1];
                }
                endSecond = endSplit[2];
                if (endSecond.trim().length() < 2) {
                    endSecond = "0" + endSplit[2];
                }
            }
            // Joins the padded parts into the same "HH:mm:ss" form that the pickers write.
            String start = startHour + ":" + startMinute + ":" + startSecond;
            String end = endHour + ":" + endMinute + ":" + endSecond;

            // The list index decides which row's two text views show the result.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(start);
                mViewBinding.tvEndTime1.setText(end);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText(start);
                mViewBinding.tvEndTime2.setText(end);
            } else if (i == 2) {
                mViewBinding.tvStartTime3.setText(start);
                mViewBinding.tvEndTime3.setText(end);
            } else if (i == 3) {
                mViewBinding.tvStartTime4.setText(start);
                mViewBinding.tvEndTime4.setText(end);
            }
        }
    }

    /**
     * GONE also removes the panel's space from the layout, not just its content. Passing false
     * shows it again.
     */
    private void hide(boolean hide) {
        mViewBinding.llCustomTime.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

}
