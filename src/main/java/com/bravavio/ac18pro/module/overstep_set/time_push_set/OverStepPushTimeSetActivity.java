/*
 * Lets the user choose when alarm pushes are sent for a device: no days, all day, day, evening, or
 * a custom set of four start and end time spans. startActivity packs the device and title into the
 * intent. initData shows the saved mode and spans when the device qualifies. Each time picker
 * writes its value straight into the shared VideoGate as soon as it is confirmed. onPause writes
 * the chosen mode number back only after the radio group has changed. The VideoGate is the object
 * held in OverStepSetActivity2's static field, so every edit here lands in that same object.
 */
package com.bravavio.ac18pro.module.overstep_set.time_push_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPushAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class OverStepPushTimeSetActivity extends BaseActivity<ActivityPushAlarmTimeSetBinding, OverStepPushTimeSetViewModel> {
    public static final String TAG = OverStepPushTimeSetActivity.class.getSimpleName();
    /**
     * The two extra keys are written by startActivity and read back in initData, so they must stay
     * in step.
     */
    private static final String intent_key_title = "title";
    private static final String intent_key_device = "device";
    /**
     * Comes from the intent as a Serializable extra. Its status and extra capabilities decide
     * whether the saved settings are loaded into the controls.
     */
    private CommonDevice mCommonDevice;
    /**
     * Holds the same reference as OverStepSetActivity2.videoGate, not a copy. Both the time
     * pickers and onPause mutate it in place.
     */
    private VideoGate videoGate;
    private PanelDevice panelDevice;
    /**
     * Set only by the radio group listener. onPause uses it so that opening and leaving the screen
     * without touching the mode does not rewrite alarm_push.
     */
    private boolean pushModeChanged;

    @Override
    public Class<OverStepPushTimeSetViewModel> getViewModel() {
        return OverStepPushTimeSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_push_alarm_time_set;
    }

    @Override
    public void initData() {
        // Read first because loadConfigToUI, showPushTimeView and every time listener dereference
        // this object.
        videoGate = OverStepSetActivity2.videoGate;
        // There is no null check before the status is read below, so the activity must be launched
        // with a device, as startActivity does.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // A missing title extra shows as empty text rather than the literal "null".
        mViewBinding.toolbar.toolbarTitle.setText(title == null ? "" : title);
        checkDeviceState();
        // Saved settings are shown only when status is 1 and extra capabilities are non-empty.
        // Otherwise the radio buttons and the custom layout keep whatever the layout file
        // declares.
        if (mCommonDevice.getStatus() == 1) {
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                loadConfigToUI(videoGate);
            }
        }
    }

    private void checkDeviceState() {
    }

    @Override
    public void initListener() {
        //返回
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        //模式选择
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check change marks the mode dirty. The custom layout is hidden first and
                // shown again only for the custom button. Leaving custom hides the spans, but the
                // values already stored in timeSpans stay as they were.
                pushModeChanged = true;
                hideCustomTimeLayout(true);
                if (checkedId == R.id.rbCustom) {
                    hideCustomTimeLayout(false);
                }
            }
        });
        //开始1
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            // Each picker opens at 00:00:00, not at the span's current value. Confirming updates
            // both the label and the model right away, whatever mode is selected.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        // Pads each field below 10 with one zero: hour 7, minute 5, second 30
                        // gives "07:05:30", while 13 stays "13". The same format is built in all
                        // eight listeners.
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvStartTime1.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[0].StartTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //结束1
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            // Same picker as the first start time, but it writes the end time of span 0.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvEndTime1.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[0].EndTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //开始2
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            // The second pair of labels maps to timeSpans[1]. The array index must match the label
            // number minus one.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvStartTime2.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[1].StartTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //结束2
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            // Writes the end of span 1, the counterpart of the picker above.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvEndTime2.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[1].EndTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //开始3
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            // The third pair writes timeSpans[2].
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvStartTime3.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[2].StartTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //结束3
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            // Writes the end of span 2.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvEndTime3.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[2].EndTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //开始4
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            // The fourth pair writes timeSpans[3], the highest index any label reaches.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvStartTime4.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[3].StartTime = a;
                        dialog.dismiss();
                    })
                    .show();
        });
        //结束4
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            // Writes the end of span 3, the last picker.
            new TimeDialog.Builder(this)
                    .setTitle(getString(R.string.time_title))
                    // 确定按钮文本
                    .setConfirm(getString(R.string.ok))
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    // 取消按钮文本
                    .setCancel(getString(R.string.cancel))
                    // 设置监听
                    .setListener((dialog, hour, minute, second) -> {
                        String a = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second);
                        mViewBinding.tvEndTime4.setText(a);
                        videoGate.alarmAction.timeSpanAlarmPush.timeSpans[3].EndTime = a;

                        dialog.dismiss();
                    })
                    .show();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // With no mode change, the stored alarm_push is left untouched, even if time spans were
        // edited.
        if (!pushModeChanged) {
            return;
        }
        // Starts at 0, so if no button is checked the mode written back is 0, the same as the
        // no-days button.
        int alarm_push = 0;
        if (mViewBinding.rbNoDay.isChecked()) {
            alarm_push = 0;
        } else if (mViewBinding.rbAllDay.isChecked()) {
            alarm_push = 1;
        } else if (mViewBinding.rbDay.isChecked()) {
            alarm_push = 2;
        } else if (mViewBinding.rbLight.isChecked()) {
            alarm_push = 3;
        } else if (mViewBinding.rbCustom.isChecked()) {
            alarm_push = 4;
        }
        // The mode is written back on every pause once a mode has been picked, not only on leaving the screen. The numbers
        // must match the switch in loadConfigToUI: 0 none, 1 all day, 2 day, 3 evening, 4 custom.
        videoGate.alarmAction.alarm_push = alarm_push;
    }


    /**
     * 加载配置信息到控件显示
     */
    private void loadConfigToUI(VideoGate videoGate) {
        // Values outside 0 to 4 match no case. In that case no button is checked and the custom
        // layout stays hidden.
        int alarm_push = videoGate.alarmAction.alarm_push;

        // Hidden up front so that only case 4 makes the custom spans visible.
        hideCustomTimeLayout(true);
        switch (alarm_push) {
            case 0:
                mViewBinding.rbNoDay.setChecked(true);
                break;
            case 1:
                //全天
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2:
                //白天
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3:
                //晚间
                mViewBinding.rbLight.setChecked(true);
                break;
            case 4:
                //自定义
                mViewBinding.rbCustom.setChecked(true);
                // Only the custom mode fills the four time labels from the model. The other modes
                // leave whatever text the labels already hold.
                hideCustomTimeLayout(false);
                //显示自定义的视图
                showPushTimeView();
                break;
        }
    }

    /**
     * 显示 4组时间的数据到控件
     */
    private void showPushTimeView() {
        // Walks the whole array, but only indices 0 to 3 have labels. Extra spans are skipped, and
        // with fewer than four spans the remaining labels keep their text.
        for (int i = 0; i < videoGate.alarmAction.timeSpanAlarmPush.timeSpans.length; i++) {
            VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.timeSpanAlarmPush.timeSpans[i];

            // Both strings are trimmed and split on colons. Only a result of exactly three parts
            // is used.
            String startText = timeSpan.StartTime.trim();
            String endText = timeSpan.EndTime.trim();
            String[] startParts = startText.split(":");
            String[] endParts = endText.split(":");
            // These defaults are shown when a time does not split into three parts. For example,
            // "8:30" or an empty string displays as "00:00:00".
            String StartHour = "00";
            String StartMinute = "00";
            String StartSecond = "00";
            String EndHour = "00";
            String EndMinute = "00";
            String EndSecond = "00";
            //开始时间
            if (startParts.length == 3) {
                StartHour = startParts[0];
                if (StartHour.trim().length() < 2) {
                    StartHour = "0" + startParts[0];
                }
                StartMinute = startParts[1];
                if (StartMinute.trim().length() < 2) {
                    StartMinute = "0" + startParts[1];
                }
                StartSecond = startParts[2];
                if (StartSecond.trim().length() < 2) {
                    StartSecond = "0" + startParts[2];
                }
            }
            //结束时间
            if (endParts.length == 3) {
                EndHour = endParts[0];
                if (EndHour.trim().length() < 2) {
                    EndHour = "0" + endParts[0];
                }
                EndMinute = endParts[1];
                if (EndMinute.trim().length() < 2) {
                    EndMinute = "0" + endParts[1];
                }
                EndSecond = endParts[2];
                if (EndSecond.trim().length() < 2) {
                    EndSecond = "0" + endParts[2];
                }
            }
            // Only the labels get the normalised text. The strings stored in timeSpans are not
            // rewritten here.
            String startTime = StartHour + ":" + StartMinute + ":" + StartSecond;
            String endTime = EndHour + ":" + EndMinute + ":" + EndSecond;
            // The loop index picks the label pair. Index 0 is the first pair, and so on up to
            // index 3.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText(startTime);
                mViewBinding.tvEndTime1.setText(endTime);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText(startTime);
                mViewBinding.tvEndTime2.setText(endTime);
            } else if (i == 2) {
                mViewBinding.tvStartTime3.setText(startTime);
                mViewBinding.tvEndTime3.setText(endTime);
            } else if (i == 3) {
                mViewBinding.tvStartTime4.setText(startTime);
                mViewBinding.tvEndTime4.setText(endTime);
            }
        }
    }

    /**
     * 隐藏 自定义时间的布局
     *
     * @param isHide
     */
    private void hideCustomTimeLayout(boolean isHide) {
        // GONE removes the block from layout entirely, so the views below it move up, rather than
        // just becoming invisible.
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }


    /**
     * Static entry point that fills the two extras initData reads. The device travels as a
     * serialized extra, so the activity gets its own deserialized instance.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, String title) {
        Intent intent = new Intent(context, OverStepPushTimeSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

}
