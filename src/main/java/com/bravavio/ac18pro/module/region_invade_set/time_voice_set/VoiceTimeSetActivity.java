/*
 * Lets the user pick when a device's voice alarm plays: one of five modes, plus four start/end
 * time pairs that are shown only in custom mode. It does not keep a copy of the alarm config. It
 * holds the same object that RegionInvadeSetActivity3 exposes through its static field, so every
 * edit here changes that shared object in place. initData reads the device and the title from the
 * intent, then fills the radio group and the time fields from that object. Each time picker writes
 * its HH:mm:ss string into audioTimespan as soon as it is confirmed, while the chosen mode is
 * written to enable_flag only in onPause.
 */
package com.bravavio.ac18pro.module.region_invade_set.time_voice_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityVoiceAlarmTimeSetBinding;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TimeDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;

public class VoiceTimeSetActivity extends BaseActivity<ActivityVoiceAlarmTimeSetBinding, VoiceTimeSetViewModel> {
    public static final String TAG = "VoiceTimeSetActivity";
    /**
     * startActivity and initData must use the same extra keys, or initData reads null for the
     * device and the title.
     */
    private static final String intent_key_device = "device";
    private static final String intent_key_title = "title";

    private CommonDevice mCommonDevice;
    /**
     * Alarm config shared by reference with RegionInvadeSetActivity3; writes made through this
     * field are seen wherever that static field is read.
     */
    private NetSDK_PersonDetectAlarm smartAnalyseResponse;

    private PanelDevice panelDevice;

    /**
     * The device goes into the intent as a serializable extra and is cast back to CommonDevice in
     * initData. The title is shown in the toolbar.
     */
    public static void startActivity(Context context, CommonDevice device, String title) {
        final Intent intent = new Intent(context, VoiceTimeSetActivity.class);
        intent.putExtra(intent_key_device, device);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_voice_alarm_time_set;
    }

    @Override
    public Class<VoiceTimeSetViewModel> getViewModel() {
        return VoiceTimeSetViewModel.class;
    }

    @Override
    public void initData() {
        // This copies the reference, not the object, so later writes to audioTimespan and
        // enable_flag land in the shared config.
        smartAnalyseResponse = RegionInvadeSetActivity3.smartAnalyseResponse;
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        String mTitle = getIntent().getStringExtra(intent_key_title);

        // String concatenation turns a missing title into the literal text "null" instead of
        // passing null to setText.
        mViewBinding.toolbar.toolbarTitle.setText("" + mTitle);
        checkDeviceState();
        // The saved mode and times are loaded only when the device status is 1 and it reports
        // non-empty extra capabilities. Otherwise the radio group and the custom block keep their
        // layout defaults.
        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())) {
            loadConfigToUI(smartAnalyseResponse);
        }
    }

    @Override
    public void initListener() {

        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        //切换时间类型
        mViewBinding.rgTimeSelectType.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // The custom block is hidden first and shown again only for the custom button, so
            // selecting any other mode collapses it.
            hideCustomTimeLayout(true);
            if (checkedId == R.id.rbCustom) {
                hideCustomTimeLayout(false);
            }
        });

        //开始时间1
        mViewBinding.tvStartTime1.setOnClickListener(v -> {
            // The picker always opens at 00:00:00, not at the time currently shown in the field.
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        // Each part below 10 gets a leading zero, and the ternaries mix String and
                        // int but still concatenate to text. For example, hour 7, minute 5, second
                        // 30 gives "07:05:30", and hour 14 stays "14".
                        String startTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvStartTime1.setText(startTimeStr);
                        // The first row is written into audioTimespan index 0 at confirm time, not
                        // on pause. List.get throws if the list is empty.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(0).StartTime = startTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //结束时间1
        mViewBinding.tvEndTime1.setOnClickListener(v -> {
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String endTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvEndTime1.setText(endTimeStr);
                        // The end time of the first row goes into the same index 0 entry as its
                        // start time.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(0).EndTime = endTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //开始时间2
        mViewBinding.tvStartTime2.setOnClickListener(v -> {
            // The second row maps to audioTimespan index 1, so the list needs at least two
            // entries.
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvStartTime2.setText(startTimeStr);
                        // Writes start time 2 into index 1 immediately on confirm.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(1).StartTime = startTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //结束时间2
        mViewBinding.tvEndTime2.setOnClickListener(v -> {
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String endTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvEndTime2.setText(endTimeStr);
                        // End time 2 completes the index 1 span.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(1).EndTime = endTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //开始时间3
        mViewBinding.tvStartTime3.setOnClickListener(v -> {
            // The third row maps to audioTimespan index 2.
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvStartTime3.setText(startTimeStr);
                        // Start time 3 is stored in index 2.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(2).StartTime = startTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //结束时间3
        mViewBinding.tvEndTime3.setOnClickListener(v -> {
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String endTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvEndTime3.setText(endTimeStr);
                        // End time 3 is stored in index 2.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(2).EndTime = endTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //开始时间4
        mViewBinding.tvStartTime4.setOnClickListener(v -> {
            // The fourth row maps to audioTimespan index 3, the last index any row on this screen
            // touches.
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {

                        String startTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvStartTime4.setText(startTimeStr);
                        // Start time 4 is stored in index 3.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(3).StartTime = startTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });

        //结束时间4
        mViewBinding.tvEndTime4.setOnClickListener(v -> {
            new TimeDialog.Builder(VoiceTimeSetActivity.this)
                    .setHour(0)
                    .setMinute(0)
                    .setSecond(0)
                    .setListener((dialog, hour, minute, second) -> {
                        String endTimeStr = (hour < 10 ?
                                "0" + hour : hour) +
                                ":" +
                                (minute < 10 ? "0" + minute : minute) +
                                ":" +
                                (second < 10 ? "0" + second : second);

                        mViewBinding.tvEndTime4.setText(endTimeStr);
                        // End time 4 is stored in index 3.
                        smartAnalyseResponse.audioPlayAction.audioTimespan.get(3).EndTime = endTimeStr;
                        dialog.dismiss();
                    })
                    .setTitle(getString(R.string.time_title))
                    .setConfirm(getString(R.string.ok))
                    .setCancel(getString(R.string.cancel))
                    .show();
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stays "0" if no button in the chain below is checked.
        String enableflag = "0";
        // The order of the checks maps the buttons to codes 0 none, 1 all day, 2 daytime, 3 night,
        // 4 custom, the same codes that loadConfigToUI reads.
        if (mViewBinding.rbNoDay.isChecked()) {
            enableflag = "0";
        } else if (mViewBinding.rbAllDay.isChecked()) {
            enableflag = "1";
        } else if (mViewBinding.rbDay.isChecked()) {
            enableflag = "2";
        } else if (mViewBinding.rbLight.isChecked()) {
            enableflag = "3";
        } else if (mViewBinding.rbCustom.isChecked()) {
            enableflag = "4";
        }
        // The mode is saved whenever the screen pauses, including when back is pressed or the app
        // goes to the background, so the shared config holds it before the previous screen
        // resumes.
        smartAnalyseResponse.audioPlayAction.enable_flag = enableflag;
    }


    private void loadConfigToUI(NetSDK_PersonDetectAlarm netSDK_personDetectAlarm) {
        // parseInt throws on a non-numeric flag. A number outside 0 to 4 matches no case, so no
        // button is checked and the custom block stays hidden.
        final int enable_flag = Integer.parseInt(netSDK_personDetectAlarm.audioPlayAction.enable_flag);
        // Hiding before the switch means only case 4 makes the custom block visible.
        hideCustomTimeLayout(true);
        switch (enable_flag) {
            case 0://不开启
                mViewBinding.rbNoDay.setChecked(true);
                break;
            case 1://全天
                mViewBinding.rbAllDay.setChecked(true);
                break;
            case 2://白天
                mViewBinding.rbDay.setChecked(true);
                break;
            case 3://夜间
                mViewBinding.rbLight.setChecked(true);
                break;
            case 4://自定义
                // Checking rbCustom here also fires the radio group listener, which shows the
                // custom block.
                mViewBinding.rbCustom.setChecked(true);
                hideCustomTimeLayout(false);
                // Saved times are drawn into the text fields only in custom mode. In other modes
                // the fields keep their layout text.
                showPushTimeView();
                break;
        }
    }

    /**
     * GONE also removes the block's space from the layout, unlike INVISIBLE.
     */
    private void hideCustomTimeLayout(boolean isHide) {
        mViewBinding.llCustomTime.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }


    private void showPushTimeView() {
        // Every span in the list is parsed, but only indexes 0 to 3 have rows on screen. Any
        // further spans are read and ignored.
        for (int i = 0; i < smartAnalyseResponse.audioPlayAction.audioTimespan.size(); i++) {
            final NetSDK_PersonDetectAlarm.Workday.TimeSpan timespan = smartAnalyseResponse.audioPlayAction.audioTimespan.get(i);
            String st, sm, s;
            String et, em, e;
            // A value such as "8:5:0" splits into three parts and is padded to "08:05:00". A value
            // that does not split into exactly three parts becomes "00:00:00".
            String[] startTime = timespan.StartTime.trim().split(":");
            String[] endTim = timespan.EndTime.trim().split(":");

            if (startTime.length == 3) {
                st = startTime[0];
                // Only one zero is added, so a part that is already two or more characters long is
                // kept as it is.
                if(st.trim().length()<2){
                    st = "0"+startTime[0];
                }
                sm = startTime[1];
                if(sm.trim().length()<2){
                    sm = "0"+startTime[1];
                }
                s = startTime[2];
                if(s.trim().length()<2){
                    s = "0"+startTime[2];
                }
            } else {
                st = "00";
                sm = "00";
                s = "00";
            }


            // End times follow the same three-part rule and the same "00" fallback as start times.
            if (endTim.length == 3) {
                et = endTim[0];
                if(et.trim().length()<2){
                    et = "0"+endTim[0];
                }
                em = endTim[1];
                if(em.trim().length()<2){
                    em = "0"+endTim[1];
                }
                e = endTim[2];
                if(e.trim().length()<2){
                    e = "0"+endTim[2];
                }
            } else {
                et = "00";
                em = "00";
                e = "00";
            }

            // The padded parts are joined back into the same HH:mm:ss form that the time pickers
            // write.
            String startTimeStr = st+":"+sm+":"+s;
            String endTimeStr = et+":"+em+":"+e;

            // The list index selects the screen row: index 0 goes to row 1, up to index 3 for row
            // 4.
            if (i == 0) {
                mViewBinding.tvStartTime1.setText("" + startTimeStr);
                mViewBinding.tvEndTime1.setText("" + endTimeStr);
            } else if (i == 1) {
                mViewBinding.tvStartTime2.setText("" + startTimeStr);
                mViewBinding.tvEndTime2.setText("" + endTimeStr);
            } else if (i == 2) {
                mViewBinding.tvStartTime3.setText("" + startTimeStr);
                mViewBinding.tvEndTime3.setText("" + endTimeStr);
            } else if (i == 3) {
                mViewBinding.tvStartTime4.setText("" + startTimeStr);
                mViewBinding.tvEndTime4.setText("" + endTimeStr);
            }
        }
    }



    /**
     * The body is empty, so the call in initData does nothing before the status check.
     */
    private void checkDeviceState() {
    }


}
