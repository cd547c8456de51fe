/*
 * Lets a user view and edit a camera channel's line-crossing alarm rules over a private XML
 * protocol. The device config is fetched once: the response's video-gate section fills the four
 * boundary lines, the alarm-action switches and a per-day time-span list. Switches, seek bar and
 * checkboxes then write into that section and into the matching line object at the same time.
 * Saving copies the edited time spans and drawn lines back into the gate object, serializes it and
 * sends a set message. Picking an alarm audio file saves the config the same way and then asks the
 * device to play the file once.
 */
package com.bravavio.ac18pro.module.overstep_set;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityOverstepSetBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.VideoGateResponse;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.wdullaer.materialdatetimepicker.time.TimeRangePickerDialog;
import com.xw.repo.BubbleSeekBar;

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
 * Activity whose state lives in videoGate, the LineBean list held by the boundary line view, and
 * mWorkdays; initData and initListener come from the base activity, and every editing listener is
 * inert until the device config has loaded and set videoGate.
 */
public class OverStepSetActivity extends BaseActivity<ActivityOverstepSetBinding, OverStepSetViewModel> {
    public final static String    TAG = OverStepSetActivity.class.getSimpleName();
    /**
     * Extra key for the CommonDevice; it is used both when this screen is launched and when the
     * device is handed on to the audio file screen.
     */
    private static final String   intent_key_device = "device";
    /**
     * Extra key that carries the currently configured audio file name to the audio file screen.
     */
    public final static String    ARG_SELECT_AUDIO_FILE_INTENT_KEY = "ARG_SELECT_AUDIO_FILE";
    /**
     * Request code matched in onActivityResult to recognise the audio file screen's reply.
     */
    public final static int       GET_AUDIO_FILE_PATH_REQ_CODE = 550;
    /**
     * Taken from the global panel device map in loadData; stays null if the map has no entry for
     * this device.
     */
    private PanelDevice           panelDevice;
    private  CommonDevice         mCommonDevice;
    /**
     * Whole parsed response from the config get request; showCurrentRule re-reads the gate section
     * from it.
     */
    private  VideoGateResponse    videoGateResponse;
    /**
     * Gate section being edited; null until realLoadData succeeds, which is why listeners and
     * saveData check it first.
     */
    private  VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate;
    /**
     * Selected rule tab, 0 to 3; it picks both Line1..Line4 on the gate and the LineBean at the
     * same index in the boundary line view.
     */
    private int                   currentRuleIndex = 0;
    private  Dialog               loadingDialog;
    /**
     * Capability flags set from substring checks in loadData; in this class they are only logged.
     */
    private boolean               isSupportVideoGate = false;
    private boolean               isSupportVideoGateByPd = false;
    /**
     * Line objects built by loadLines from the four gate lines and handed to the boundary line
     * view.
     */
    private List<LineBean>                      mLineBeans = new ArrayList<>();
    /**
     * Time spans per weekday, Day "0" to "6" for Sunday to Saturday; a single entry with Day "7"
     * stands for every day and is expanded by splitWorkDay before display.
     */
    public List<VideoGateResponse.Workday>      mWorkdays = new ArrayList<>();
    /**
     * Day chosen in the add-time menu: -1 for every day, otherwise 0 to 6 in the same Sunday-first
     * order as getDayString.
     */
    private int                   mCurrSelectedDay;
    /**
     * Created in onActivityResult before setAudioFile runs, because the send callback in
     * setAudioFile stops it on success.
     */
    private DialogTimeoutChecker  timeoutChecker;

    /**
     * The device travels as a Serializable extra, matching the getSerializableExtra cast in
     * initData.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        Intent    intent = new Intent(context, OverStepSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    /**
     * Converts "h:m:s" to seconds since midnight, for example "8:30:15" gives 8*3600 + 30*60 + 15
     * = 30615; a string with fewer than three parts or a non-number part is caught and yields 0.
     */
    public static long getTimeFromString(String s) {
        int hour=0, min=0, second=0;
        try {
            String parts[] = s.split(":");
            hour = Integer.parseInt(parts[0].trim());
            min = Integer.parseInt(parts[1].trim());
            second = Integer.parseInt(parts[2].trim());
        }
        catch(Exception e) {
            e.printStackTrace();
            return 0;
        }
        return hour * 3600 + min * 60 + second;
    }

    /**
     * Maps "0" to "6" to Sunday through Saturday; any other value, including "7", and a null day
     * (whose NullPointerException is caught) fall back to Sunday.
     */
    public static String getDayString(Context context, String day) {
        try {
            if (day.equals("0"))
                return context.getString(R.string.sunday);
            else if (day.equals("1"))
                return context.getString(R.string.monday);
            else if (day.equals("2"))
                return context.getString(R.string.tuesday);
            else if (day.equals("3"))
                return context.getString(R.string.wednesday);
            else if (day.equals("4"))
                return context.getString(R.string.thursday);
            else if (day.equals("5"))
                return context.getString(R.string.friday);
            else if (day.equals("6"))
                return context.getString(R.string.saturday);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return context.getString(R.string.sunday);
    }

    /**
     * Rebuilds the list of time-span rows from scratch, one row per span, with each row tagged
     * with a Pair of its day string and the span object itself so that the delete arrow can find
     * it again.
     */
    public void loadTimeList(List<VideoGateResponse.Workday> data, LinearLayout linearLayout) {
        // Clearing first lets the delete handler call this method again to redraw without leaving
        // duplicate rows.
        linearLayout.removeAllViews();
        try {
            if (data.size() > 0) {
                // Delete handler shared by every row; it removes the tagged span from data, which
                // is the same list object the caller passed in, so deletions reach mWorkdays and
                // later saveData.
                final SettingsItem.OnArrowClickListener arrowclickListener = view -> {
                    try {
                        Pair<String, VideoGateResponse.Workday.TimeSpan> v =
                                (Pair<String, VideoGateResponse.Workday.TimeSpan>) view.getTag();
                        String day = v.first;
                        VideoGateResponse.Workday.TimeSpan timeSpan = v.second;
                        for (int i = 0; i < data.size(); i++) {
                            String d = data.get(i).Day;
                            List<VideoGateResponse.Workday.TimeSpan> list = data.get(i).mTimespans;
                            if (d.equals(day)) {
                                for (VideoGateResponse.Workday.TimeSpan timeSpan1 : list) {
                                    // Spans are matched by reference, not by value, so two days
                                    // holding equal times are still told apart.
                                    if (timeSpan1 == timeSpan) {
                                        String sss = timeSpan1.StartTime;
                                        // Breaking right after the removal keeps the for-each loop
                                        // from touching the list after it has changed, which would
                                        // throw ConcurrentModificationException.
                                        list.remove(timeSpan1);
                                        break;
                                    }
                                }
                            }
                        }
                        // Redraws so that the removed span's row disappears.
                        loadTimeList(data, linearLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                };

                // Expands a leading "every day" entry into seven separate days in place, so every
                // row shows a concrete weekday and can be deleted on its own.
                splitWorkDay(data);
                for (int index = 0; index < data.size(); index++) {
                    String day = data.get(index).Day;
                    List<VideoGateResponse.Workday.TimeSpan> list = data.get(index).mTimespans;
                    for (int j = 0; j < list.size(); j++) {
                        VideoGateResponse.Workday.TimeSpan span = list.get(j);
                        // The day label goes on the right side of the row; the left side shows the
                        // span as zero-padded start and end times, such as "08:00:00 - 11:59:00".
                        String strDayText = getDayString(this, day);
                        String strTime = reCombineTimeStr(span.StartTime) + " - " + reCombineTimeStr(span.EndTime);
                        linearLayout.addView(new SettingsItem(this)
                                .initMine(R.drawable.settings_storage, strTime, "", true)
                                .setRootPaddingTopBottom(4, 4)
                                .setLeftIconSize(26, 26)
                                .setTextContentSize(14)
                                .setOnArrowClickListener(arrowclickListener, new Pair(day, span))
                                .setLeftIcon( R.drawable.empty)
                                .setRightIconSize(68, 40)
                                .setRightText(strDayText)
                                .setRightTextGravity(3)
                                .setIvRightIcon(R.drawable.delete_red));
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts when the first entry has Day "7": its first span is copied into seven new entries
     * for days 0 to 6, replacing the whole list. An empty list makes get(0) throw, and the
     * exception is caught, so the list stays as it was.
     */
    public static void splitWorkDay(List<VideoGateResponse.Workday> workdayList) {
        try {
            if (workdayList.get(0).Day.equals("7")) {
                VideoGateResponse.Workday.TimeSpan timeSpan = workdayList.get(0).mTimespans.get(0);
                workdayList.clear();

                // Each day gets a span object of its own, so deleting one day's span in
                // loadTimeList leaves the other six untouched.
                for (int i = 0; i < 7; i++) {
                    VideoGateResponse.Workday workday = new VideoGateResponse.Workday();
                    workday.Day = String.valueOf(i);
                    VideoGateResponse.Workday.TimeSpan newTimeSpan = new  VideoGateResponse.Workday.TimeSpan();
                    newTimeSpan.StartTime = timeSpan.StartTime;
                    newTimeSpan.EndTime = timeSpan.EndTime;
                    workday.mTimespans.add(newTimeSpan);
                    workdayList.add(workday);
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<OverStepSetViewModel> getViewModel() {
        return OverStepSetViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_overstep_set;
    }

    /**
     * Reads the device from the intent, checks it and loads the player and config only for an
     * online device that reports extra capabilities.
     */
    @Override
    public void initData() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(view -> {
            finish();
        });
        mViewBinding.toolbar.toolbarTitle.setText("拌线报警");

        // The device must have been put there by startActivity; without it the getStatus call
        // below throws.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        // This must run before the condition below, because it copies the cached capability string
        // onto the device object that the condition then tests.
        checkDeviceState();

        if (mCommonDevice.getStatus() == 1 && !TextUtils.isEmpty(mCommonDevice.getExtraCapabilities())){
            initPlayer();
            loadData();
        }
    }

    /**
     * An offline device gets a wait dialog and the screen closes after 1500 ms; otherwise the
     * capability string cached under the device id is copied onto the device.
     */
    private void checkDeviceState() {
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(OverStepSetActivity.this, "设备离线，请检查设备网络！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
            // Returning here leaves the device's own capability field unchanged for an offline
            // device.
            return;
        }

        // An empty capability string means the feature cannot be shown, so the same delayed close
        // is scheduled.
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            WaitDialog.show(OverStepSetActivity.this, "设备不支持！");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }

        mCommonDevice.setExtraCapabilities(extraCapabilities);
    }

    /**
     * Binds the player to this single device and sizes it to the full screen width at 16:9, for
     * example a width of 1080 gives a height of 1080*9/16 = 607 after integer division.
     */
    private void initPlayer() {
        ArrayList<CommonDevice> deviceArr = new ArrayList<>();
        deviceArr.add(mCommonDevice);
        mViewBinding.videoPlayerFrag.setCurrentDevice(this, deviceArr,0,null);


        RelativeLayout.LayoutParams relativeParamsPlayer = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
        relativeParamsPlayer.width  = ScreenUtils.getScreenWidth(this);
        relativeParamsPlayer.height = ScreenUtils.getScreenWidth(this) * 9 / 16;

        mViewBinding.videoPlayerFrag.setLayoutParams(relativeParamsPlayer);
        // The line overlay gets the same layout params as the player so that it covers the same
        // area; loadLines scales percentages by the player's size, so both must match.
        mViewBinding.boundaryLineView.setLayoutParams(relativeParamsPlayer);
    }

    /**
     * Wires the controls; any that edit a rule write to both the gate DTO and the LineBean at
     * currentRuleIndex, keeping the two in step for saveData.
     */
    @Override
    public void initListener() {
        // Lets the bubble seek bar correct its bubble position while its scroll container moves.
        mViewBinding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            mViewBinding.mdSenseSeekBar.correctOffsetWhenContainerOnScrolling();
        });

        // The add, change-direction and delete buttons act on the boundary line view only after
        // the config has loaded.
        mViewBinding.btnAddLine.setOnClickListener(view -> {
            if (videoGate == null)
                return;

            mViewBinding.boundaryLineView.addDefaultLine(currentRuleIndex);
        });

        mViewBinding.btnChangeDirection.setOnClickListener(view -> {
            if (videoGate == null)
                return;

            mViewBinding.boundaryLineView.changeDirection();
        });

        mViewBinding.btnDeleteBoundLine.setOnClickListener(view -> {
            if (videoGate == null)
                return;

            mViewBinding.boundaryLineView.deleteBoundLine(currentRuleIndex);
        });

        mViewBinding.btnOk.setOnClickListener(view -> {
            saveData();
        });

        // Selects the tab for the current rule before the tab listener is attached.
        mViewBinding.tabsLayout.setCurrentIndex(currentRuleIndex);
        // Switching tabs reloads the switches, seek bar, checkboxes and visible line for the new
        // rule.
        mViewBinding.tabsLayout.setTabSelect(index -> {
            currentRuleIndex = index;
            showCurrentRule(currentRuleIndex);
        });

        mViewBinding.boundaryLineView.setOnCurrentLines(lineBeans -> {

        });

        mViewBinding.addTimeFrag.setOnClickListener(view -> {
            addTimeFrag();
        });

        // Also fires when showCurrentRule sets the switch from the config; that just writes the
        // same value back.
        mViewBinding.sbEnableDayStep.setOnCheckedChangeListener((button, b) -> {
            if (videoGate != null) {
                switch (currentRuleIndex) {
                    case 0:
                        videoGate.getLine1().setEnableDay(b ? "1" : "0");
                        break;
                    case 1:
                        videoGate.getLine2().setEnableDay(b ? "1" : "0");
                        break;
                    case 2:
                        videoGate.getLine3().setEnableDay(b ? "1" : "0");
                        break;
                    case 3:
                        videoGate.getLine4().setEnableDay(b ? "1" : "0");
                        break;
                }

                // The boundary line view's list is expected to hold a LineBean for each of the
                // four rule indexes, as built by loadLines.
                LineBean lineBean = mViewBinding.boundaryLineView.getAllLine().get(currentRuleIndex);
                lineBean.setEnableDay(b ? 1 : 0);
            }
        });

        mViewBinding.sbEnableNightStep.setOnCheckedChangeListener((button, b) -> {
            if (videoGate != null) {
                switch (currentRuleIndex) {
                    case 0:
                        videoGate.getLine1().setEnableLight(b ? "1" : "0");
                        break;
                    case 1:
                        videoGate.getLine2().setEnableLight(b ? "1" : "0");
                        break;
                    case 2:
                        videoGate.getLine3().setEnableLight(b ? "1" : "0");
                        break;
                    case 3:
                        videoGate.getLine4().setEnableLight(b ? "1" : "0");
                        break;
                }

                LineBean lineBean = mViewBinding.boundaryLineView.getAllLine().get(currentRuleIndex);
                lineBean.setEnableLight(b ? 1 : 0);
            }
        });

        // Sensitivity is stored only when the finger lifts, not on each drag step; it is kept as a
        // string on the DTO and as an int on the LineBean.
        mViewBinding.mdSenseSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (videoGate != null) {
                    switch (currentRuleIndex) {
                        case 0:
                            videoGate.getLine1().setSensitivity(progress + "");
                            break;
                        case 1:
                            videoGate.getLine2().setSensitivity(progress + "");
                            break;
                        case 2:
                            videoGate.getLine3().setSensitivity(progress + "");
                            break;
                        case 3:
                            videoGate.getLine4().setSensitivity(progress + "");
                            break;
                    }

                    LineBean lineBean = mViewBinding.boundaryLineView.getAllLine().get(currentRuleIndex);
                    lineBean.setSensitivity(progress);
                }
            }
        });

        // isPressed separates a user tap from the setChecked calls inside showDetectTarget, which
        // would otherwise fire this listener again and loop.
        mViewBinding.cbHuman.setOnCheckedChangeListener((v, bChecked) -> {
            if (v.isPressed()) {
                // The three checkboxes act as a single choice: a tap, even one that unchecks the
                // box, sets that target and showDetectTarget re-checks only it.
                showDetectTarget("0", currentRuleIndex);
            }
        });

        mViewBinding.cbCar.setOnCheckedChangeListener((v, bChecked) -> {
            if (v.isPressed())
                showDetectTarget("1", currentRuleIndex);
        });

        mViewBinding.cbNoCar.setOnCheckedChangeListener((v, bChecked) -> {
            if (v.isPressed())
                showDetectTarget("2",  currentRuleIndex);
        });


        // The alarm-action switches change gate-wide settings that do not depend on the selected
        // rule, so they are not written to any LineBean.
        mViewBinding.sbDrawRectEnable.setOnCheckedChangeListener((v, bChecked) -> {
            if (videoGate != null)
                videoGate.getAlarmAction().setDrawrect(mViewBinding.sbDrawRectEnable.isChecked() ? "1" : "0");
        });

        mViewBinding.sbDrawTargetEnable.setOnCheckedChangeListener((v, bChecked) -> {
            if (videoGate != null)
                videoGate.getAlarmAction().setDrawTarget(mViewBinding.sbDrawTargetEnable.isChecked() ? "1" : "0");
        });

        mViewBinding.sbLightTwinkleEnable.setOnCheckedChangeListener((v, bChecked) -> {
            if (videoGate != null)
                videoGate.getAlarmAction().setLightTwinkle(mViewBinding.sbLightTwinkleEnable.isChecked() ? "1" : "0");
        });

        mViewBinding.sbNotifyAlarmServerEnable.setOnCheckedChangeListener((v, bChecked) -> {
            if (videoGate != null)
                videoGate.getAlarmAction().setNotifyAlarmserver(mViewBinding.sbNotifyAlarmServerEnable.isChecked() ? "1" : "0");
        });

        mViewBinding.sbEnableAudioDay.setOnCheckedChangeListener((v, bChecked) -> {
            if (videoGate != null)
                videoGate.getAlarmAction().getAudioPlayAction().setEnable(mViewBinding.sbEnableAudioDay.isChecked() ? "1" : "0");
        });

        mViewBinding.sbEnableAudioNight.setOnCheckedChangeListener((v, bChecked) -> {
            if (videoGate != null)
                videoGate.getAlarmAction().getAudioPlayAction().setEnableNight(mViewBinding.sbEnableAudioNight.isChecked() ? "1" : "0");
        });

        // Opens the audio file screen with the current file name and the device; its reply comes
        // back in onActivityResult under GET_AUDIO_FILE_PATH_REQ_CODE.
        mViewBinding.btnChangeAudio.setOnClickListener(view -> {
            if (videoGate == null)
                return;

            String filePath = videoGate.getAlarmAction().getAudioPlayAction().getFileName();
            Intent intent = new Intent(this, IPCAudioFilesManageActivity.class);
            intent.putExtra(ARG_SELECT_AUDIO_FILE_INTENT_KEY, filePath);
            intent.putExtra(intent_key_device, mCommonDevice);
            startActivityForResult(intent, GET_AUDIO_FILE_PATH_REQ_CODE);
        });
    }

    /**
     * Asks for a day (or every day) and then an hour range, rejects it if it overlaps an existing
     * span on any affected day, adds it to mWorkdays and redraws the list.
     */
    private void addTimeFrag() {
        ArrayList<String> arrDays = new ArrayList<>();
        arrDays.add(getString(R.string.everyday));
        arrDays.add(getString(R.string.sunday));
        arrDays.add(getString(R.string.monday));
        arrDays.add(getString(R.string.tuesday));
        arrDays.add(getString(R.string.wednesday));
        arrDays.add(getString(R.string.thursday));
        arrDays.add(getString(R.string.friday));
        arrDays.add(getString(R.string.saturday));
        TipDialogs.BottomMenu.show(this, arrDays, (item, selectIndex) -> {
            // The menu's index 0 is "every day", so subtracting one gives -1 for every day and 0
            // to 6 for Sunday to Saturday.
            mCurrSelectedDay = selectIndex - 1;
            TimeRangePickerDialog timePickerDialog = new TimeRangePickerDialog();
            timePickerDialog.initialize((dialog, hourOfDayStart, minuteStart, secondStart, hourOfDayEnd, minuteEnd, secondEnd)-> {
                // Both ends are turned into seconds since midnight so they can be compared with
                // getTimeFromString values; for example 22:00:00 becomes 79200.
                long start = hourOfDayStart * 3600 + minuteStart * 60 + secondStart;
                long end = hourOfDayEnd * 3600 + minuteEnd * 60 + secondEnd;
                int dayBegin=0, dayEnd=6;
                if (mCurrSelectedDay < 0) {
                    dayBegin = 0;
                    dayEnd = 6;
                }
                else {
                    dayBegin = mCurrSelectedDay;
                    dayEnd = mCurrSelectedDay;
                }
                // Every day gets checked for every day, or only the chosen day otherwise.
                for (int i=dayBegin; i<=dayEnd; i++) {
                    // For every day with an end at or before the start, the range is treated as
                    // wrapping past midnight and is also checked as two pieces, 0 to end and start
                    // to 23:59:59.
                    if (isTimeSpanConflict(mWorkdays, String.valueOf(i), start, end)
                            || (mCurrSelectedDay < 0 && end <= start
                                && (isTimeSpanConflict(mWorkdays, String.valueOf(i), 0, end)
                                    || isTimeSpanConflict(mWorkdays, String.valueOf(i), start, 23 * 3600 + 59 * 60 + 59)))) {
                        Toast.makeText(this, getString(R.string.time_frag_conflict), Toast.LENGTH_SHORT).show();
                        return ;
                    }
                }

                // The picker is dismissed only after the conflict check passes, so on a conflict
                // the user can change the range in the same dialog.
                dialog.dismiss();
                if (mCurrSelectedDay < 0) {
                    // For every day, a range such as 22 to 6 is split into "0:0:0"-"6:0:0" and
                    // "22:0:0"-"23:59:59" on each of the seven days.
                    if (end <= start) {
                        // 跨零点：拆成当天结束前和次日开始后两段
                        if (hourOfDayEnd >= 0 && hourOfDayStart <= 23) {
                            for (int i=0; i<=6; i++) {
                                addNewTimeSpan(mWorkdays, String.valueOf(i), "0:0:0", hourOfDayEnd+":"+minuteEnd+":"+secondEnd);
                                addNewTimeSpan(mWorkdays, String.valueOf(i), hourOfDayStart+":"+minuteStart+":"+secondStart, "23:59:59");
                            }
                        }
                    }
                    else {
                        for (int i = 0; i <= 6; i++) {
                            addNewTimeSpan(mWorkdays, String.valueOf(i), hourOfDayStart+":"+minuteStart+":"+secondStart, hourOfDayEnd+":"+minuteEnd+":"+secondEnd);
                        }
                    }
                }
                else {
                    // A single day cannot wrap past midnight, so an end at or before the start is
                    // rejected here.
                    if (end <= start) {
                        Toast.makeText(this, getString(R.string.tip_end_time_large_than_start), Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    addNewTimeSpan(mWorkdays, String.valueOf(mCurrSelectedDay), hourOfDayStart+":"+minuteStart+":"+secondStart, hourOfDayEnd+":"+minuteEnd+":"+secondEnd);
                }

                // Redraw runs after the new span has been added, and loadTimeList also expands any
                // "7" entry before drawing.
                try {
                    loadTimeList(mWorkdays, mViewBinding.idTimeFragsContainer);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }, 0, 0, 0, true);
            timePickerDialog.setAccentColor(getResources().getColor(R.color.title_text_color));
            timePickerDialog.dismissOnPause(true);
            // With minutes and seconds disabled the user picks whole hours only, matching the
            // hourly bit masks read in refreshData.
            timePickerDialog.enableMinutes(false);
            timePickerDialog.enableSeconds(false);
            timePickerDialog.show(getFragmentManager(), "TimeRangePickerDialog");
        });
    }

    /**
     * Reports an overlap between [start, end] in seconds and any span on the given day: the new
     * start or end lies strictly inside an existing span, or the new range covers it.
     */
    private boolean isTimeSpanConflict(List<VideoGateResponse.Workday> mWorkdays, String day, long start, long end) {
        try {
            for (VideoGateResponse.Workday workday : mWorkdays) {
                if (workday.Day.equals(day)) {
                    for (VideoGateResponse.Workday.TimeSpan timeSpan : workday.mTimespans) {
                        long startTime = getTimeFromString(timeSpan.StartTime);
                        long endTime = getTimeFromString(timeSpan.EndTime);
                        // Strict comparisons let ranges touch, for example existing
                        // 08:00:00-12:00:00 (28800-43200) and a new 43200-50400 do not conflict,
                        // while an exact repeat of the same range is caught by the covering check.
                        if (start > startTime && start < endTime)
                            return true;

                        if (end > startTime && end < endTime)
                            return true;

                        if (start <= startTime && end >= endTime)
                            return true;
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Adds the span to the first entry whose Day equals the given day, creating and appending a
     * new entry if none exists; no overlap check is done here.
     */
    public static void addNewTimeSpan(List<VideoGateResponse.Workday> mWorkdays, String day, String beginTime, String endTime) {
        VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
        timeSpan.StartTime = beginTime;
        timeSpan.EndTime = endTime;
        for (VideoGateResponse.Workday workday: mWorkdays) {
            if (workday.Day.equals(day)) {
                workday.mTimespans.add(timeSpan);
                return ;
            }
        }
        VideoGateResponse.Workday workday = new VideoGateResponse.Workday();
        workday.Day = day;
        workday.mTimespans.add(timeSpan);
        mWorkdays.add(workday);
    }

    /**
     * Fills the per-rule controls from Line1..Line4 for the given index, shows that line and
     * applies its detection target.
     */
    private void showCurrentRule(int index) {
        if (videoGateResponse == null)
            return ;

        // Re-reading the gate here means the listeners' null guards open once the config has
        // loaded.
        videoGate = videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
        if (videoGate == null)
            return ;

        String detectTarget = "0";
        if (index == 0) {
            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1 = videoGate.getLine1();
            mViewBinding.sbEnableDayStep.setChecked(line1.getEnableDay().equals("1"));
            mViewBinding.sbEnableNightStep.setChecked(line1.getEnableLight().equals("1"));
            // Sensitivity must be a decimal number string; anything else throws
            // NumberFormatException.
            mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line1.getSensitivity()));
            detectTarget = line1.getType();
        }
        else if (index == 1) {
            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2 = videoGate.getLine2();
            mViewBinding.sbEnableDayStep.setChecked(line2.getEnableDay().equals("1"));
            mViewBinding.sbEnableNightStep.setChecked(line2.getEnableLight().equals("1"));
            mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line2.getSensitivity()));
            detectTarget = line2.getType();
        }
        else if (index == 2) {
            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3 = videoGate.getLine3();
            mViewBinding.sbEnableDayStep.setChecked(line3.getEnableDay().equals("1"));
            mViewBinding.sbEnableNightStep.setChecked(line3.getEnableLight().equals("1"));
            mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line3.getSensitivity()));
            detectTarget = line3.getType();
        }
        else if (index == 3) {
            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4 = videoGate.getLine4();
            mViewBinding.sbEnableDayStep.setChecked(line4.getEnableDay().equals("1"));
            mViewBinding.sbEnableNightStep.setChecked(line4.getEnableLight().equals("1"));
            mViewBinding.mdSenseSeekBar.setProgress(Integer.parseInt(line4.getSensitivity()));
            detectTarget = line4.getType();
        }

        // Called last so showDetectTarget can write the rule's type back to both the DTO and its
        // LineBean.
        mViewBinding.boundaryLineView.showLine(index);
        showDetectTarget(detectTarget, index);
    }

    /**
     * Checks only the box for the target code and stores that code on the rule's DTO line and
     * LineBean; a code other than "0", "1" or "2" leaves all boxes unchecked and then fails in
     * parseInt.
     */
    private void showDetectTarget(String detectTarget, int index) {
        // All three are cleared first so that exactly one stays checked for a known code.
        mViewBinding.cbHuman.setChecked(false);
        mViewBinding.cbCar.setChecked(false);
        mViewBinding.cbNoCar.setChecked(false);

        if ("0".equals(detectTarget)) { // 人
            mViewBinding.cbHuman.setChecked(true);
        }
        else if ("1".equals(detectTarget)) { // 机动车
            mViewBinding.cbCar.setChecked(true);
        }
        else if ("2".equals(detectTarget)) { // 非机动车
            mViewBinding.cbNoCar.setChecked(true);
        }

        // An index outside 0 to 3 skips the DTO update but still reaches the getAllLine lookup
        // below.
        switch (index) {
            case 0:
                videoGate.getLine1().setType(detectTarget);
                break;
            case 1:
                videoGate.getLine2().setType(detectTarget);
                break;
            case 2:
                videoGate.getLine3().setType(detectTarget);
                break;
            case 3:
                videoGate.getLine4().setType(detectTarget);
                break;
        }

        LineBean lineBean = mViewBinding.boundaryLineView.getAllLine().get(index);
        lineBean.setType(Integer.parseInt(detectTarget));
    }

    /**
     * Reads the capability flags, then makes sure the panel device is initialised before
     * requesting the config; an init failure closes the screen.
     */
    private void loadData(){
        LogUtils.dTag(TAG, "能力集：" + mCommonDevice.getExtraCapabilities());

        // Plain substring checks; "AlarmPdVG" does not contain "AlarmVG", so the two flags are set
        // independently.
        isSupportVideoGate = mCommonDevice.getExtraCapabilities().contains("AlarmVG");

        isSupportVideoGateByPd = mCommonDevice.getExtraCapabilities().contains("AlarmPdVG");

        LogUtils.dTag(TAG, "是否支持拌线检测：" + isSupportVideoGate);
        LogUtils.dTag(TAG, "是否支持人形检测实现拌线检测：" + isSupportVideoGateByPd);

        // The panel device has to be in the shared map already; this screen only initialises it,
        // it never creates one.
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            Toast.makeText(this, "获取配置超时，请重试！", Toast.LENGTH_SHORT).show();
            return ;
        }

        // Init is asynchronous, so the request is sent from its callback and this path returns at
        // once.
        if (!panelDevice.isInit()) {
            panelDevice.init(this, (code, o) -> {
                if (code) {
                    realLoadData();
                }
                else {
                    Toast.makeText(this, "获取配置超时，请重试!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

            return ;
        }

        realLoadData();
    }

    /**
     * Sends a config get request on the panel device and, on success, stores the parsed response
     * and fills the screen from its gate section.
     */
    private void realLoadData() {
        LogUtils.dTag(TAG, "reqXml:");
        // The same code, 807, is passed when building the message and when sending it; the body is
        // empty for this get request.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_GET_MESSAGE",
                807,
                "");

        LogUtils.dTag(TAG, "messages:"+messages);

        PrivateProtocolUtil.p2PSendXml(
                panelDevice,
                messages.getBytes(),
                807,
                (result, o) -> {
                    if (result) {
                        // The callback's object is cast directly to VideoGateResponse; a false
                        // result leaves the screen without data and the listeners inert.
                        videoGateResponse = (VideoGateResponse) o;
                        try {
                            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO gate =
                                    videoGateResponse.getXMLTOPSEE().getMESSAGEBODY().getVideoGate();
                            // A response without a gate section leaves videoGate null, so nothing
                            // on the screen becomes editable.
                            if (gate != null) {
                                refreshData(gate);
                                showCurrentRule(currentRuleIndex);
                            }
                        }
                        catch(Exception e) {
                            // Any failure while parsing the gate, such as a non-numeric field
                            // reaching parseInt in refreshData or loadLines, is treated as the
                            // device not supporting the protocol and closes the screen.
                            e.printStackTrace();
                            Toast.makeText(this, "协议不支持", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Rebuilds the line objects, sets the alarm-action and audio switches, and turns the seven
     * per-day hour masks into time spans in mWorkdays before drawing the list.
     */
    private void refreshData(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGate)
    {
        // Cleared so that loadLines starts from an empty list for the four lines.
        mLineBeans.clear();

        loadLines(videoGate);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.TimeSpanCfgDTO timeSpanCfgDTO = videoGate.getTimeSpanCfg();
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO alarmActionDTO = videoGate.getAlarmAction();
        mViewBinding.sbDrawRectEnable.setChecked("1".equals(alarmActionDTO.getDrawrect()));
        mViewBinding.sbDrawTargetEnable.setChecked("1".equals(alarmActionDTO.getDrawTarget()));
        mViewBinding.sbLightTwinkleEnable.setChecked("1".equals(alarmActionDTO.getLightTwinkle()));
        mViewBinding.sbNotifyAlarmServerEnable.setChecked("1".equals(alarmActionDTO.getNotifyAlarmserver()));


        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.AudioPlayActionDTO audioPlayActionDTO = alarmActionDTO.getAudioPlayAction();
        mViewBinding.sbEnableAudioDay.setChecked("1".equals(audioPlayActionDTO.getEnable()));
        mViewBinding.sbEnableAudioNight.setChecked("1".equals(audioPlayActionDTO.getEnableNight()));

        String fileName = audioPlayActionDTO.getFileName();

        String day0 = timeSpanCfgDTO.getDay0();
        String day1 = timeSpanCfgDTO.getDay1();
        String day2 = timeSpanCfgDTO.getDay2();
        String day3 = timeSpanCfgDTO.getDay3();
        String day4 = timeSpanCfgDTO.getDay4();
        String day5 = timeSpanCfgDTO.getDay5();
        String day6 = timeSpanCfgDTO.getDay6();

        // Each day value is parsed as a decimal integer whose low 24 bits are treated as hours 0
        // to 23.
        int day0Time = Integer.parseInt(day0);
        int day1Time = Integer.parseInt(day1);
        int day2Time = Integer.parseInt(day2);
        int day3Time = Integer.parseInt(day3);
        int day4Time = Integer.parseInt(day4);
        int day5Time = Integer.parseInt(day5);
        int day6Time = Integer.parseInt(day6);

        // 每天 24 小时全部启用时，合并为一条“每天”记录
        boolean bEveryday = true;
        // Index i of this array is day i, with 0 for Sunday as in getDayString.
        int[] dayMask = {day0Time,day1Time,day2Time,day3Time,day4Time,day5Time,day6Time};
        for (int i=0; i<dayMask.length; i++) {
            // Only the low 24 bits are compared, so any higher bits do not matter; one day without
            // every hour bit set rules out the every-day form.
            if ((dayMask[i] & 0xffffff) != 0xffffff) {
                bEveryday = false;
                break;
            }
        }

        // With all seven days fully enabled a single Day "7" entry is stored, and loadTimeList
        // later expands it into seven days.
        if (bEveryday) {
            VideoGateResponse.Workday workday = new VideoGateResponse.Workday();
            workday.Day = "7";
            VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
            timeSpan.StartTime = "00:00:0";
            timeSpan.EndTime = "23:59:0";
            workday.mTimespans.add(timeSpan);
            mWorkdays.add(workday);
        }
        else {
            // Otherwise each day gets an entry, even one whose mask is zero, which then holds no
            // spans.
            for (int i=0; i<dayMask.length; i++) {
                VideoGateResponse.Workday workday = new VideoGateResponse.Workday();
                workday.Day = i+"";
                if ((dayMask[i] & 0xffffff) == 0xffffff) {
                    VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                    timeSpan.StartTime = "00:00:0";
                    timeSpan.EndTime = "23:59:0";
                    workday.mTimespans.add(timeSpan);
                }
                else {
                    int begin = -1, end = -1;
                    // Walks hours 0 to 23 and turns each run of set bits into one span from the
                    // run's first hour ":00" to its last hour ":59"; for example 0x00F00F00 gives
                    // 8:00:0-11:59:0 and 20:00:0-23:59:0.
                    for (int j=0; j<24; j++) {
                        int mask = 0x01 << j;
                        if ((dayMask[i] & mask) > 0) {
                            if (begin < 0)
                                begin = j;

                            end = j;

                            // A run still open at hour 23 has no clear bit after it, so it is
                            // closed here.
                            if (j == 23) {
                                VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                                timeSpan.StartTime = begin + ":00:0";
                                timeSpan.EndTime = j + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                        }
                        else {
                            // A clear bit ends the current run if there is one, and the markers
                            // are reset so the next set bit starts a new run.
                            if (begin>=0 && end>=0) {
                                VideoGateResponse.Workday.TimeSpan timeSpan = new VideoGateResponse.Workday.TimeSpan();
                                timeSpan.StartTime = begin + ":00:0";
                                timeSpan.EndTime = end + ":59:0";
                                workday.mTimespans.add(timeSpan);
                            }
                            begin = end = -1;
                        }
                    }
                }
                mWorkdays.add(workday);
            }
        }

        // Builds one line per day of formatted spans for the debug log only.
        for (VideoGateResponse.Workday workday : mWorkdays) {
            String day0TimeStr = "";
            for (int i=0; i<workday.mTimespans.size(); i++) {
                VideoGateResponse.Workday.TimeSpan timeSpan = workday.mTimespans.get(i);
                day0TimeStr += reCombineTimeStr(timeSpan.StartTime)+"-"+reCombineTimeStr(timeSpan.EndTime);
            }
            LogUtils.dTag(TAG,"day:"+workday.Day+",day0TimeStr:"+day0TimeStr);
        }

        loadTimeList(mWorkdays, mViewBinding.idTimeFragsContainer);
    }

    /**
     * Pads each part of an "h:m:s" string to two digits, for example "8:00:0" becomes "08:00:00";
     * a malformed string gives "".
     */
    private String reCombineTimeStr(String timeStr) {
        try {
            String parts[] = timeStr.split(":");
            int hour = Integer.parseInt(parts[0].trim());
            int min = Integer.parseInt(parts[1].trim());
            int second = Integer.parseInt(parts[2].trim());
            return String.format("%02d:%02d:%02d", hour, min, second);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Converts the four gate lines into LineBeans at indexes 0 to 3, scaling each endpoint from a
     * 0 to 100 percentage to pixels of the player view, then hands them to the boundary line view.
     */
    private void loadLines(VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGateDTO) {
        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line1DTO line1DTO = videoGateDTO.getLine1();
        int fromx = Integer.parseInt(line1DTO.getFromx());
        int fromy = Integer.parseInt(line1DTO.getFromy());
        int tox = Integer.parseInt(line1DTO.getTox());
        int toy = Integer.parseInt(line1DTO.getToy());


        // The player's current size is read here, so it must already have been laid out; before
        // layout getWidth and getHeight return 0 and every point would collapse to the corner.
        int videoViewWidth = mViewBinding.videoPlayerFrag.getWidth();
        int videoViewHeight = mViewBinding.videoPlayerFrag.getHeight();

        // The view size is also stored on the gate object together with the lines.
        videoGateDTO.setVideoViewWidth(videoViewWidth);
        videoGateDTO.setVideoViewHeight(videoViewHeight);

        int drect = Integer.parseInt(line1DTO.getDirection());

        // For example fromx 50 on a 1080-pixel-wide player gives 50*1080/100 = 540; every point
        // gets the same 15 dp value as its third argument.
        PointBean fromPoint1 = new PointBean(this, (int) (fromx * videoViewWidth / 100f), (int) (fromy * videoViewHeight / 100f), SmartUtil.dp2px(15));
        PointBean toPoint1 = new PointBean(this, (int) (tox * videoViewWidth / 100f), (int) (toy * videoViewHeight / 100f), SmartUtil.dp2px(15));
        LineBean lineBean = new LineBean(fromPoint1, toPoint1, 0);
        // Each of the four lines is marked selected and carries its own direction, day and night
        // enables, sensitivity and target type as ints.
        lineBean.setSelect(true);
        lineBean.setDirection(drect);
        int day1 = Integer.parseInt(line1DTO.getEnableDay());
        int light1 = Integer.parseInt(line1DTO.getEnableLight());
        int sensitivity = Integer.parseInt(line1DTO.getSensitivity());
        int type = Integer.parseInt(line1DTO.getType());

        lineBean.setEnableDay(day1);
        lineBean.setEnableLight(light1);
        lineBean.setSensitivity(sensitivity);
        lineBean.setType(type);

        mLineBeans.add(lineBean);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line2DTO line2DTO = videoGateDTO.getLine2();
        int fromx2 = Integer.parseInt(line2DTO.getFromx());
        int fromy2 = Integer.parseInt(line2DTO.getFromy());
        int tox2 = Integer.parseInt(line2DTO.getTox());
        int toy2 = Integer.parseInt(line2DTO.getToy());
        int drect2 = Integer.parseInt(line2DTO.getDirection());
        PointBean fromPoint2 = new PointBean(this, (int) (fromx2 * videoViewWidth / 100f), (int) (fromy2 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        PointBean toPoint2 = new PointBean(this, (int) (tox2 * videoViewWidth / 100f), (int) (toy2 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        LineBean lineBean2 = new LineBean(fromPoint2, toPoint2, 1);
        lineBean2.setSelect(true);
        lineBean2.setDirection(drect2);

        int day2 = Integer.parseInt(line2DTO.getEnableDay());
        int light2 = Integer.parseInt(line2DTO.getEnableLight());
        int sensitivity2 = Integer.parseInt(line2DTO.getSensitivity());
        int type2 = Integer.parseInt(line2DTO.getType());

        lineBean2.setEnableDay(day2);
        lineBean2.setEnableLight(light2);
        lineBean2.setSensitivity(sensitivity2);
        lineBean2.setType(type2);

        mLineBeans.add(lineBean2);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line3DTO line3DTO = videoGateDTO.getLine3();
        int fromx3 = Integer.parseInt(line3DTO.getFromx());
        int fromy3 = Integer.parseInt(line3DTO.getFromy());
        int tox3 = Integer.parseInt(line3DTO.getTox());
        int toy3 = Integer.parseInt(line3DTO.getToy());
        int drect3 = Integer.parseInt(line3DTO.getDirection());
        PointBean fromPoint3 = new PointBean(this, (int) (fromx3 * videoViewWidth / 100f), (int) (fromy3 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        PointBean toPoint3 = new PointBean(this, (int) (tox3 * videoViewWidth / 100f), (int) (toy3 * videoViewHeight / 100f), SmartUtil.dp2px(15));
        LineBean lineBean3 = new LineBean(fromPoint3, toPoint3, 2);
        lineBean3.setSelect(true);
        lineBean3.setDirection(drect3);

        int day3 = Integer.parseInt(line3DTO.getEnableDay());
        int light3 = Integer.parseInt(line3DTO.getEnableLight());
        int sensitivity3 = Integer.parseInt(line3DTO.getSensitivity());
        int type3 = Integer.parseInt(line3DTO.getType());

        lineBean3.setEnableDay(day3);
        lineBean3.setEnableLight(light3);
        lineBean3.setSensitivity(sensitivity3);
        lineBean3.setType(type3);

        mLineBeans.add(lineBean3);

        VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.Line4DTO line4DTO = videoGateDTO.getLine4();
        int fromx4 = Integer.parseInt(line4DTO.getFromx());
        int fromy4 = Integer.parseInt(line4DTO.getFromy());
        int tox4 = Integer.parseInt(line4DTO.getTox());
        int toy4 = Integer.parseInt(line4DTO.getToy());
        int drect4 = Integer.parseInt(line4DTO.getDirection());
        PointBean fromPoint4 = new PointBean(this,(int)(fromx4*videoViewWidth/100f), (int)(fromy4*videoViewHeight/100f), SmartUtil.dp2px(15));
        PointBean toPoint4 = new PointBean(this,(int)(tox4*videoViewWidth/100f), (int)(toy4*videoViewHeight/100f), SmartUtil.dp2px(15));
        LineBean lineBean4 = new LineBean(fromPoint4,toPoint4,3);
        lineBean4.setSelect(true);
        lineBean4.setDirection(drect4);

        int day4 = Integer.parseInt(line4DTO.getEnableDay());
        int light4 = Integer.parseInt(line4DTO.getEnableLight());
        int sensitivity4 = Integer.parseInt(line4DTO.getSensitivity());
        int type4 = Integer.parseInt(line4DTO.getType());

        lineBean4.setEnableDay(day4);
        lineBean4.setEnableLight(light4);
        lineBean4.setSensitivity(sensitivity4);
        lineBean4.setType(type4);

        mLineBeans.add(lineBean4);

        // The view takes over this list; saveData later reads the lines back through getAllLine.
        mViewBinding.boundaryLineView.setData(mLineBeans);
        mViewBinding.boundaryLineView.showLine(currentRuleIndex);
    }

    /**
     * Builds a single REQUEST_PARAM element with the file name and one play, serialized without an
     * XML declaration; any failure gives "".
     */
    private String makeAudioTextReqXml(String fileName) {
        try {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element rootElement = doc.createElement("REQUEST_PARAM");
            doc.appendChild(rootElement);

            rootElement.setAttribute("FileName", fileName);
            rootElement.setAttribute("PlayTimes", "1");

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            // The output encoding is set to gb2312 to match the bytes playHasSetAudio sends.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            transformer.transform(new DOMSource(doc), new StreamResult(pw));
            String os = sw.toString();

            return os;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Sends a control message, code 1083, asking the device to play the given audio file; the
     * reply is ignored.
     */
    private void playHasSetAudio(String fileName) {
        // Gives up with a toast when the panel device has not been initialised.
        if (!panelDevice.isInit()) {
            Toast.makeText(this, "获取配置超时，请重试!", Toast.LENGTH_SHORT).show();
            return ;
        }

        String reqXml = makeAudioTextReqXml(fileName);
        LogUtils.dTag(TAG, "reqXml:"+reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",
                1083,
                reqXml);

        LogUtils.dTag(TAG, "messages:"+messages);

        PrivateProtocolUtil.p2PSendXml(
                panelDevice,
                messages.getBytes(Charset.forName("gb2312")),
                1083,
                (code, o) -> {
                });
    }

    /**
     * Writes the edited spans and lines into the gate, serializes it, sends it as a config set
     * message and closes the screen on success.
     */
    private void saveData() {
        LogUtils.dTag(TAG,"videoGate:"+videoGate);
        // Nothing has been loaded to save before the config arrives.
        if (videoGate == null)
            return;

        // mWorkdays may hold per-day entries produced by splitWorkDay or addTimeFrag; the
        // serializer in VideoGateResponse receives them as they are.
        videoGate.setWorkdays(mWorkdays);

        List<LineBean> lineBeanList = mViewBinding.boundaryLineView.getAllLine();

        // The lines are taken from the boundary line view, so any moves, direction changes or
        // deletions made there are included.
        videoGate.setmLineBeans(lineBeanList);

        for (int i=0; i<lineBeanList.size(); i++) {
            LineBean lineBean = lineBeanList.get(i);
            LogUtils.dTag(TAG,"lineBean:"+lineBean);
        }

        String reqXml = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:"+reqXml);
        // The same code, 828, is used when building the set message and when sending it.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE",
                828,
                reqXml);

        LogUtils.dTag(TAG, "send messagesBody:"+messages);

        // The loading dialog is closed in the send callback whatever the result.
        showLoading();
        try {
            // The message is encoded as gb2312 bytes, unlike the get request, which uses the
            // platform default.
            PrivateProtocolUtil.p2PSendXml(
                    panelDevice,
                    messages.getBytes("gb2312"),
                    828,
                    (code, o) -> {
                        hideLoading();
                        // Only a successful save closes the screen; on failure the user stays and
                        // can try again.
                        if (code) {
                            Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Saves the whole config with a new alarm audio file name and, on success, stops the timeout
     * and asks the device to play the file; unlike saveData, the screen stays open.
     */
    private void setAudioFile(String filePathName) {
        LogUtils.dTag(TAG,"videoGate:"+videoGate);

        // The current spans and lines are saved along with the file name, so any other pending
        // edits are sent too.
        videoGate.setWorkdays(mWorkdays);

        List<LineBean> lineBeanList = mViewBinding.boundaryLineView.getAllLine();

        videoGate.setmLineBeans(lineBeanList);

        for (int i=0; i<lineBeanList.size(); i++) {
            LineBean lineBean = lineBeanList.get(i);
            LogUtils.dTag(TAG,"lineBean:"+lineBean);
        }

        // The new file name is also kept on the gate, so a later saveData sends it again.
        videoGate.getAlarmAction().getAudioPlayAction().setFileName(filePathName);

        String reqXml = VideoGateResponse.getVideoGateConfigString(videoGate);
        LogUtils.dTag(TAG, "====reqXml:"+reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE",
                828,
                reqXml);

        LogUtils.dTag(TAG, "send messagesBody:"+messages);

        showLoading();
        try {
            PrivateProtocolUtil.p2PSendXml(
                    panelDevice,
                    messages.getBytes("gb2312"),
                    828,
                    (code, o) -> {
                        hideLoading();
                        if (code) {
                            Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
                            // Stopping the checker here keeps its timeout dialog from appearing
                            // after a save that succeeded.
                            timeoutChecker.stop();
                            playHasSetAudio(filePathName);
                        }else {
                            Toast.makeText(this, "设置出错！", Toast.LENGTH_SHORT).show();
                        }
                        // The spinner shown in onActivityResult is hidden whether the save
                        // succeeded or failed.
                        mViewBinding.waitSpinView.hide();
                    });
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a cancelable loading dialog from the shared layout, shows msg if it is non-empty,
     * stores it in loadingDialog and returns it.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        TextView tipTextView = view.findViewById(R.id.tipTextView);// 提示文字
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);// 设置加载信息
        }

        // Back can cancel the dialog but a touch outside cannot.
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);// 设置布局

        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return loadingDialog;
    }

    /**
     * A new dialog replaces the field on each call, so hideLoading only closes the most recent
     * one.
     */
    private void showLoading() {
        loadingDialog = createLoadingDialog(this, "设置中，请稍后...");
        loadingDialog.show();
    }

    /**
     * Safe to call when no dialog has been created or when it is already closed.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Handles the audio file screen's reply by showing a spinner, starting a 10-second timeout and
     * saving the chosen file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is accepted, which is neither RESULT_OK (-1) nor RESULT_CANCELED (0).
        if(resultCode != 1) return;

        if (requestCode == GET_AUDIO_FILE_PATH_REQ_CODE) {
            // The chosen file name comes back under the "FILE_NAME" extra.
            String filePath = data.getStringExtra("FILE_NAME");
            try {
                mViewBinding.waitSpinView.show();

                // On timeout the spinner is hidden, the save button text is reset and an error
                // dialog is shown.
                timeoutChecker = DialogTimeoutChecker.createChecker(this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
                    @Override
                    public void onTimeOut(Object o) {
                        mViewBinding.waitSpinView.hide();
                        mViewBinding.btnOk.setText(R.string.save);
                        TipDialogs.showNormalInfoDialog(OverStepSetActivity.this, getString(R.string.error), getString(R.string.setting_change_fail), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });


                // The checker has to exist and be started before setAudioFile, whose success
                // callback stops it.
                timeoutChecker.start(10 * 1000);
                // Any exception from the save, such as a null gate before the config has loaded,
                // is caught and logged below.
                setAudioFile(filePath);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Playback follows visibility: the player starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        mViewBinding.videoPlayerFrag.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        mViewBinding.videoPlayerFrag.stop();
    }
}
