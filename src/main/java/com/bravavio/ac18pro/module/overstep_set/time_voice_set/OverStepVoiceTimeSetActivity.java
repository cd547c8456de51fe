/*
 * Lets the user choose when an alarm's audio playback is enabled, as one of five radio options or,
 * for the custom option, up to four start and end time spans, and edits a shared VideoGate config
 * in place. initData takes the VideoGate from a static field of OverStepSetActivity2 and the
 * device from the launching intent, then shows the stored choice only when the device status is 1
 * and its extra capabilities string is non-empty. Each time label opens a TimeDialog whose confirm
 * callback writes an "HH:MM:SS" string to both the label and the matching span. onPause maps the
 * checked radio button back onto enable_flag, so the selection is stored on each pause rather than
 * on each tap.
 */
package com.bravavio.ac18pro.module.overstep_set.time_voice_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVoiceAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class OverStepVoiceTimeSetActivity extends BaseActivity<ActivityVoiceAlarmTimeSetBinding, OverStepVoiceTimeSetViewModel> {
    public static final String TAG = "OverStepVoiceTimeSetActivity";
    /**
     * The two keys are shared by startActivity and initData; renaming one without the other makes
     * initData read null.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private VideoGate videoGate;

    /**
     * The device travels as a Serializable extra and initData reads it back with
     * getSerializableExtra; the title may be null.
     */
    public static void startActivity(Context context, CommonDevice common, String title) {
        Intent intent = new Intent(context, OverStepVoiceTimeSetActivity.class);
        intent.putExtra(intent_key_device, common);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public Class<OverStepVoiceTimeSetViewModel> getViewModel() {
        return OverStepVoiceTimeSetViewModel.class;
    }

    @Override
    public void initData() {
        // Precondition: the static field must already be set, because loadConfigToUI, the time
        // dialogs and onPause all dereference videoGate without a null check.
        videoGate = OverStepSetActivity2.videoGate;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String title = getIntent().getStringExtra(intent_key_title);
        // A missing title extra shows as an empty toolbar title.
        mViewBinding.toolbar.toolbarTitle.setText(title == null ? "" : title);
        checkDeviceState();
        // mCommonDevice must be non-null here. If the status is not 1 or there are no extra
        // capabilities, no radio button is checked and the custom-span block keeps its layout
        // default.
        if (mCommonDevice.getStatus() == 1) {
            if (!TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
                loadConfigToUI(videoGate);
            }
        }
    }

    private void checkDeviceState() {
    }

    private void loadConfigToUI(VideoGate videoGate) {
        int timeType = videoGate.alarmAction.audioPlayAction.enable_flag;
        // Hiding first means only case 4 shows the span block; a flag outside 0..4 checks no
        // button and leaves the block hidden.
        hideCustomTimeLayout(true);
        // enable_flag: 0..4 map to the radio buttons in layout order; 4 is the custom time spans
        switch (timeType) {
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
                showPushTimeView();
                break;
        }
    }

    /**
     * Fills the four custom rows from timeSpans, zero-padding each field to two digits; for
     * example "7:5:0" becomes "07:05:00" and "12:30:45" is unchanged.
     */
    private void showPushTimeView() {
        String startHour;
        String startMinute;
        String startSecond;
        String endHour;
        String endMinute;
        String endSecond;
        // Rows beyond the array length keep their current text, and spans after the fourth are
        // read but not shown.
        for (int i = 0; i < videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans.length; i++) {
            VideoGate.AlarmAction.TimeSpan timeSpan = videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[i];
            String startTime = timeSpan.StartTime.trim();
            String endTime = timeSpan.EndTime.trim();
            String[] startParts = startTime.split(":");
            String[] endParts = endTime.split(":");
            // Only a value that splits into exactly three parts is used; anything else, such as
            // "7:05", shows as "00:00:00". A field longer than two digits is kept as is, not cut.
            if (startParts.length == 3) {
                startHour = startParts[0];
                if (startHour.trim().length() < 2) {
                    startHour = "0" + startParts[0];
                }
                startMinute = startParts[1];
                if (startMinute.trim().length() < 2) {
                    startMinute = "0" + startParts[1];
                }
                startSecond = startParts[2];
                if (startSecond.trim().length() < 2) {
                    startSecond = "0" + startParts[2];
                }
            } else {
                startHour = "00";
                startMinute = "00";
                startSecond = "00";
            }
            // End times follow the same rule as start times, so "23:59:9" becomes "23:59:09".
            if (endParts.length == 3) {
                endHour = endParts[0];
                if (endHour.trim().length() < 2) {
                    endHour = "0" + endParts[0];
                }
                endMinute = endParts[1];
                if (endMinute.trim().length() < 2) {
                    endMinute = "0" + endParts[1];
                }
                endSecond = endParts[2];
                if (endSecond.trim().length() < 2) {
                    endSecond = "0" + endParts[2];
                }
            } else {
                endHour = "00";
                endMinute = "00";
                endSecond = "00";
            }
            String start = startHour + ":" + startMinute + ":" + startSecond;
            String end = endHour + ":" + endMinute + ":" + endSecond;
            // Array index i maps to row i + 1 in the layout.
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
     * GONE removes the custom block from layout entirely, so the views below move up instead of
     * leaving a blank gap.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initListener() {
        // Leaving through the back arrow still runs onPause, so the current radio choice is
        // stored.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v->finish());
        // Only toggles the span block; the new choice reaches enable_flag in onPause, and showing
        // the block again does not reload the spans from videoGate.
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                hideCustomTimeLayout(true);
                if (i == R.id.rbCustom) {
                    hideCustomTimeLayout(false);
                }
            }
        });
        // Each dialog opens at 0:0:0 whatever the label shows; cancel leaves both the label and
        // the span unchanged.
        mViewBinding.tvStartTime1.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        // Pads each field below 10 with a zero, so hour 9, minute 30, second 5
                        // gives "09:30:05".
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvStartTime1.setText(time);
                        // Writing into timeSpans[0] requires the array to hold at least one span,
                        // otherwise this throws ArrayIndexOutOfBoundsException.
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[0].StartTime = time;
                        // The listener closes the dialog itself after storing the value.
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // The end of the first span is stored separately from its start; the code does not check
        // that end follows start.
        mViewBinding.tvEndTime1.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvEndTime1.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[0].EndTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // The second row edits timeSpans[1], so the array must hold at least two spans.
        mViewBinding.tvStartTime2.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvStartTime2.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[1].StartTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // End of the second span, stored in timeSpans[1].EndTime.
        mViewBinding.tvEndTime2.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvEndTime2.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[1].EndTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // The third row edits timeSpans[2] and needs at least three spans.
        mViewBinding.tvStartTime3.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvStartTime3.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[2].StartTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // End of the third span, stored in timeSpans[2].EndTime.
        mViewBinding.tvEndTime3.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvEndTime3.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[2].EndTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // The fourth row edits timeSpans[3] and needs all four spans to be present.
        mViewBinding.tvStartTime4.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvStartTime4.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[3].StartTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
        // End of the fourth span, the last row the layout offers.
        mViewBinding.tvEndTime4.setOnClickListener(v->{
            new TimeDialog.Builder(this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((baseDialog, hour, minute, second) -> {
                        String time = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second);
                        mViewBinding.tvEndTime4.setText(time);
                        videoGate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[3].EndTime = time;
                        baseDialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel)).show();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // If no radio button is checked, for example when the config was never loaded, the stored
        // flag is kept.
        int timeType = videoGate.alarmAction.audioPlayAction.enable_flag;
        // This mapping is the reverse of the switch in loadConfigToUI; both must change together
        // if a button is added or reordered.
        if (mViewBinding.rbNoDay.isChecked()) {
            timeType = 0;
        } else if (mViewBinding.rbAllDay.isChecked()) {
            timeType = 1;
        } else if (mViewBinding.rbDay.isChecked()) {
            timeType = 2;
        } else if (mViewBinding.rbLight.isChecked()) {
            timeType = 3;
        }else if (mViewBinding.rbCustom.isChecked()) {
            timeType = 4;
        }
        // Writes into the shared object on every pause, including when the activity only goes to
        // the background.
        videoGate.alarmAction.audioPlayAction.enable_flag = timeType;
    }

    @Override
    public int getViewLayoutId() {
        // The layout must define every view referenced here, such as rgTimeSelectType, the five
        // radio buttons and the eight time labels.
        return R.layout.activity_voice_alarm_time_set;
    }
}
