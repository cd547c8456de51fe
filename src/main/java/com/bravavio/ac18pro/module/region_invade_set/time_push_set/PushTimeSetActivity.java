/*
 * Lets the user pick when person-detection alarm pushes apply: off, all day, daytime, night, or
 * custom, with up to four start/end spans. The settings object is not passed in the intent. It is
 * read from the static RegionInvadeSetActivity3.smartAnalyseResponse and edited in place, so that
 * screen must fill it before this one opens. initData copies its alarm_push code and spans into
 * the radio group and time labels. Each time label's dialog writes its chosen time straight back
 * into the matching span, and onPause stores the checked radio as the alarm_push code. Nothing in
 * this class sends the object to the device.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_push_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPushAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.BaseDialog;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

public class PushTimeSetActivity extends BaseActivity<ActivityPushAlarmTimeSetBinding, PushTimeSetViewModel> {
    public static final String TAG = "PushTimeSetActivity";

    /**
     * Device passed by startActivity; its status and extra capabilities decide whether the stored
     * configuration is shown.
     */
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    /**
     * Same instance as RegionInvadeSetActivity3.smartAnalyseResponse, so every edit made here is
     * visible to that screen after this one closes.
     */
    private NetSDK_PersonDetectAlarm smartAnalyseResponse;

    /**
     * Extra keys are shared by startActivity, which writes them, and initData, which reads them
     * back.
     */
    private static final String intent_key_title = "title";
    private static final String intent_key_device = "device";

    /**
     * The device goes in as a Serializable extra, matching the getSerializableExtra cast in
     * initData, so CommonDevice must stay Serializable for the round trip to work.
     */
    public static void startActivity(Context context, CommonDevice mCommonDevice, String title) {
        Intent intent = new Intent(context, PushTimeSetActivity.class);
        intent.putExtra(PushTimeSetActivity.intent_key_device, mCommonDevice);
        intent.putExtra(PushTimeSetActivity.intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public Class<PushTimeSetViewModel> getViewModel() {
        return PushTimeSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_push_alarm_time_set;
    }

    @Override
    public void initData() {//初始化一些数据
        // Only the reference is taken. Later edits change the object that RegionInvadeSetActivity3
        // holds, and if that static field is null, every later use of this field fails.
        smartAnalyseResponse = RegionInvadeSetActivity3.smartAnalyseResponse;

        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(PushTimeSetActivity.intent_key_device);
        String title = getIntent().getStringExtra(PushTimeSetActivity.intent_key_title);

        // String concatenation always yields a String, so a missing title extra shows as the text
        // "null" rather than failing.
        mViewBinding.toolbar.toolbarTitle.setText(title + "");

        checkDeviceState();

        //若设备在线，那就加载配置
        if (mCommonDevice.getStatus() == 1) {//在线
            // The stored setting is shown only when status is 1 and the capabilities string is
            // non-empty. Otherwise the radio group and custom panel keep their layout defaults,
            // and onPause then writes whatever radio is checked.
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {//properties不为空
                loadConfigToUI(smartAnalyseResponse);
            }
        }

    }


    @Override
    public void initListener() {//初始化下监听器
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // Every selection change first hides the custom panel and shows it again only for
        // rbCustom. The setChecked calls in loadConfigToUI also pass through here, so both paths
        // agree on panel visibility.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideCustomTimeLayout(true);

                if (checkedId == R.id.rbCustom) {
                    hideCustomTimeLayout(false);
                }
            }
        });


        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            // Each time dialog starts at 00:00:00, not at the time shown on the label. The chosen
            // values are zero-padded to two digits: hour 7, minute 5, second 30 gives "07:05:30".
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime1.setText(time);
                            // Confirming writes the first span's start at once, with no check
                            // against its end time. timespanAlarmPush must have at least one entry
                            // or get(0) throws.
                            smartAnalyseResponse.timespanAlarmPush.get(0).StartTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });
        // Same flow as the first start label, but it sets EndTime of span 0.
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime1.setText(time);
                            smartAnalyseResponse.timespanAlarmPush.get(0).EndTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });


        // Second row; confirmed times go to timespanAlarmPush index 1, so the list needs at least
        // two entries when this is tapped.
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime2.setText(time);
                            smartAnalyseResponse.timespanAlarmPush.get(1).StartTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });
        // End time of span 1, padded the same way as the other rows.
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime2.setText(time);
                            smartAnalyseResponse.timespanAlarmPush.get(1).EndTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });


        // Third row writes to index 2; the list needs three entries.
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime3.setText(time);

                            smartAnalyseResponse.timespanAlarmPush.get(2).StartTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });
        // End time of span 2.
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime3.setText(time);

                            smartAnalyseResponse.timespanAlarmPush.get(2).EndTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });


        // Fourth row writes to index 3, the last span the screen can edit. Any entries beyond it
        // are left unchanged.
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvStartTime4.setText(time);

                            smartAnalyseResponse.timespanAlarmPush.get(3).StartTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });
        // End time of span 3.
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            TimeDialog.Builder build = new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener(new TimeDialog.OnListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, final int hour, final int minute, final int second) {
                            String time = (hour < 10 ? "0" + hour : hour) + ":" +
                                    (minute < 10 ? "0" + minute : minute) + ":"
                                    + (second < 10 ? "0" + second : second);
                            mViewBinding.tvEndTime4.setText(time);

                            smartAnalyseResponse.timespanAlarmPush.get(3).EndTime = time;
                            dialog.dismiss();
                        }

                    });
            build.setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Codes: 0 off, 1 all day, 2 daytime, 3 night, 4 custom. If no radio is checked, the
        // default "0" is kept.
        String alarm_push = "0";// use_status  0:不生效 1:全天生效 2:白天生效 3:夜间生效 4:自定义生效

        if (mViewBinding.rbNoDay.isChecked()) {
            alarm_push = "0";
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarm_push = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            alarm_push = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            alarm_push = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            alarm_push = "4";
        }

        LogUtils.dTag(RegionInvadeSetActivity3.TAG, "================>alarm_push:" + alarm_push);
        // Runs whenever the screen leaves the foreground, including the finish() from the back
        // arrow, so this is where the chosen mode reaches the shared object. Span times were
        // already written when each dialog was confirmed.
        smartAnalyseResponse.alarm_push = alarm_push;
    }

    //检查设备状态
    private void checkDeviceState() {
    }

    /**
     * Fills the UI from the settings object. Integer.parseInt throws NumberFormatException if
     * alarm_push is null or not numeric. A number outside 0 to 4 matches no case, so no radio is
     * changed and the custom panel stays hidden.
     */
    private void loadConfigToUI(NetSDK_PersonDetectAlarm smartAnalyseResponse) {
        // use_status  0:不生效 1:全天生效 2:白天生效 3:夜间生效 4:自定义生效
        int use_status = Integer.parseInt(smartAnalyseResponse.alarm_push);

        // Hides the panel first so that only case 4 ends with it visible.
        hideCustomTimeLayout(true);

        switch (use_status) {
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

                // Span times are copied to the labels only in custom mode. In other modes the
                // labels keep their layout text, yet the time dialogs can still overwrite the
                // spans.
                hideCustomTimeLayout(false);
                showPushTimeView();
                break;
        }

    }

    /**
     * true sets GONE, which also removes the panel from layout space; false sets VISIBLE.
     */
    private void hideCustomTimeLayout(boolean hide) {
        mViewBinding.llCustomTime.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Normalizes each span's "H:M:S" strings into two-digit parts for display. For example,
     * StartTime "7:5:30" becomes "07:05:30".
     */
    private void showPushTimeView() {
        for (int i = 0; i < smartAnalyseResponse.timespanAlarmPush.size(); i++) {
            NetSDK_PersonDetectAlarm.Workday.TimeSpan timeSpan = smartAnalyseResponse.timespanAlarmPush.get(i);

            // trim() removes surrounding spaces before splitting. A StartTime or EndTime of null
            // throws here.
            String[] startTimeArr = timeSpan.StartTime.trim().split(":");
            String[] endTimeArr = timeSpan.EndTime.trim().split(":");

            // A time that does not split into exactly three parts, such as "07:30", shows as
            // "00:00:00".
            String startTimeHour = "00";
            String startTimeMinute = "00";
            String startTimeSecond = "00";

            String endTimeHour = "00";
            String endTimeMinute = "00";
            String endTimeSecond = "00";

            if (startTimeArr.length == 3) {
                startTimeHour = startTimeArr[0];

                // Padding is applied only when the trimmed part is shorter than two characters. A
                // part like "123" is kept as is, and an empty part becomes "0".
                if (startTimeHour.trim().length() < 2) {
                    startTimeHour = "0" + startTimeArr[0];
                }

                startTimeMinute = startTimeArr[1];
                if (startTimeMinute.trim().length() < 2) {
                    startTimeMinute = "0" + startTimeArr[1];
                }

                startTimeSecond = startTimeArr[2];
                if (startTimeSecond.trim().length() < 2) {
                    startTimeSecond = "0" + startTimeArr[2];
                }

            }

            // End times follow the same three-part rule and padding as start times.
            if (endTimeArr.length == 3) {
                endTimeHour = endTimeArr[0];
                if (endTimeHour.trim().length() < 2) {
                    endTimeHour = "0" + endTimeArr[0];
                }

                endTimeMinute = endTimeArr[1];
                if (endTimeMinute.trim().length() < 2) {
                    endTimeMinute = "0" + endTimeArr[1];
                }

                endTimeSecond = endTimeArr[2];
                if (endTimeSecond.trim().length() < 2) {
                    endTimeSecond = "0" + endTimeArr[2];
                }
            }

            String startTimeString = startTimeHour + ":" + startTimeMinute + ":" + startTimeSecond;
            String endTimeString = endTimeHour + ":" + endTimeMinute + ":" + endTimeSecond;

            // List index maps to a fixed row: 0 to row 1 through 3 to row 4. Later entries are
            // parsed but not shown.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(startTimeString);
                mViewBinding.tvEndTime1.setText(endTimeString);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText(startTimeString);
                mViewBinding.tvEndTime2.setText(endTimeString);
            } else if (i == 2) {
                mViewBinding.tvStartTime3.setText(startTimeString);
                mViewBinding.tvEndTime3.setText(endTimeString);
            }else if (i == 3) {
                mViewBinding.tvStartTime4.setText(startTimeString);
                mViewBinding.tvEndTime4.setText(endTimeString);
            }

        }
    }

}
