/*
 * Tests the region-intrusion screen of a cloud camera, built from the alarm-settings helpers.
 * alarmSettings signs in and reaches the alarm screen with the given capability string, and
 * openRegion opens the region screen from it. Each test changes the switch, sensitivity, region,
 * schedules or actions and saves through save. It then reads config 808 from the camera with
 * cameraConfig and checks the flags, values or bit masks written there. Without capabilities, and
 * with actions switched off, only a toast comes back.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.alarmSettings;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.back;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.cameraConfig;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.openRegion;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.page;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.schedules;
import static com.bravavio.ac18pro.module.ipc_setting.Settings.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSettingActivity;
import com.bravavio.ac18pro.module.region_invade_set.region_draw_set.RegionDrawActivity3;
import com.bravavio.ac18pro.module.region_invade_set.time_defender_set.DefenderTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_light_set.AlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_push_set.PushTimeSetActivity;
import com.bravavio.ac18pro.module.region_invade_set.time_voice_set.VoiceTimeSetActivity;
import com.bravavio.ac18pro.view.week_hour_draw.WeekHourDrawView;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Region intrusion of a cloud camera: its page, region, schedules and actions, from the start. */
@RunWith(RobolectricTestRunner.class)
public class RegionInvadeJobTest {
    /**
     * The wait for the screen to finish is what lets the callers read the camera config straight
     * after.
     */
    static void save(RegionInvadeSetActivity3 region) {
        Journey.click(region, R.id.btn_ok);
        Journey.waitFor(region::isFinishing);
    }

    /**
     * Only the latest toast is compared, so an earlier toast cannot make this pass.
     */
    static void toasted(android.app.Activity on, int text) {
        assertEquals(on.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchOnAndSensitivityAreSavedOnTheCamera() throws Exception {
        AlarmSettingActivity alarm = alarmSettings("region1@mail.example", CAPS);
        RegionInvadeSetActivity3 region = openRegion(alarm);
        SwitchButton on = region.findViewById(R.id.sbEnableRegionInvade);
        // A fresh camera starts with the alarm off.
        assertEquals(false, on.isChecked());
        on.toggle();
        // settle lets the switch's listener run before the seek bar is used.
        Journey.settle();
        BubbleSeekBar sense = region.findViewById(R.id.mdSenseSeekBar);
        // The bar runs over the five levels that the camera's values map to, so its top is level 4.
        assertEquals(4, sense.getMax());
        sense.setProgress(4);
        save(region);
        toasted(region, R.string.save_device_config_success);
        String kept = cameraConfig(808);
        // Level 4 is stored as Sensitivity t 4 with v 45, and arming_flag 1 marks the switch on.
        assertTrue(kept, kept.contains("arming_flag=\"1\"") && kept.contains("<Sensitivity t=\"4\" v=\"45\"/>"));

        // The screen is opened again from the same alarm screen, so the switch and the level shown
        // come from what was saved.
        RegionInvadeSetActivity3 again = openRegion(alarm);
        assertTrue(((SwitchButton) again.findViewById(R.id.sbEnableRegionInvade)).isChecked());
        assertEquals("4", text(again, R.id.tvSensitivitySeekBarValue));
    }

    @Test
    public void theRegionDrawnOverTheVideoIsSavedOnTheCamera() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("region2@mail.example", CAPS));
        ActivityController<RegionDrawActivity3> draw = page(region, R.id.llDrawRectSet, RegionDrawActivity3.class);
        // The five-point shape is picked on the draw screen, and back returns from it.
        Journey.click(draw.get(), R.id.llShape05);
        back(draw);
        // The region screen reads the polygon from static smartAnalyseResponse, which the draw
        // screen fills, so its points count after back.
        assertEquals(5, RegionInvadeSetActivity3.smartAnalyseResponse.mPolygonPoints.size());
        save(region);
        assertTrue(cameraConfig(808).contains("<Polygon PointCnt=\"5\">"));
    }

    @Test
    public void armingPushLightAndVoiceSchedulesAreSavedOnTheCamera() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("region3@mail.example", CAPS));
        // The helper picks the day option on each of the four schedule pages passed in.
        schedules(region, R.id.rbDay, DefenderTimeSetActivity.class, PushTimeSetActivity.class, AlarmLightTimeSetActivity.class, VoiceTimeSetActivity.class);
        // onResume is called directly so that the region screen rebuilds its summary texts after
        // the pages return.
        region.onResume();
        assertEquals(region.getString(R.string.defence_white_day), text(region, R.id.tvDefenceTimeChoice));
        save(region);
        String kept = cameraConfig(808);
        // With day schedules chosen, arming_flag becomes 2, alarm_push 3, alarm_led 1 and
        // enable_flag 2.
        assertTrue(kept, kept.contains("arming_flag=\"2\"") && kept.contains("alarm_push=\"3\"") && kept.contains("alarm_led=\"1\"")
                && kept.contains("enable_flag=\"2\""));
    }

    @Test
    public void aCustomArmingTimeDraggedUpAndRightKeepsTheHoursItCrosses() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("region6@mail.example", CAPS));
        ((SwitchButton) region.findViewById(R.id.sbEnableRegionInvade)).toggle();
        // The switch is turned on first, because the schedule row only opens while the alarm is
        // on, as the last-but-one test shows.
        Journey.settle();
        ActivityController<DefenderTimeSetActivity> time = page(region, R.id.llDefenceTime, DefenderTimeSetActivity.class);
        Journey.click(time.get(), R.id.rbCustom);
        // Clear empties the custom grid, so only the cells dragged over below are set.
        Journey.click(time.get(), R.id.btnClear);
        WeekHourDrawView grid = time.get().findViewById(R.id.time_draw_view);
        Journey.tappable(grid);
        // Cell centres of the 8 x 25 grid (1 dp apart): from Monday 10:00 up and right to Tuesday 9:00.
        int div = (int) grid.getResources().getDisplayMetrics().density;
        // Both divisions are on ints, so the cell sizes are floored. For example, a width of 800
        // with density 2 gives (800 - 14) / 8 = 98 px.
        float w = (grid.getWidth() - 7 * div) / 8, h = (grid.getHeight() - 24 * div) / 25;
        // The start point is the centre of column 1, row 11, and the end point is the centre of
        // column 2, row 10. The drag covers the rectangle between them, columns 1 to 2 and rows 10
        // to 11.
        float x1 = (w + div) + w / 2, y1 = 11 * (h + div) + h / 2, x2 = 2 * (w + div) + w / 2, y2 = 10 * (h + div) + h / 2;
        // Down, move and up at times 0, 10 and 20 make one drag gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
        back(time);
        save(region);
        String kept = cameraConfig(808);
        // Each hour is one bit of a day's value, so hours 9 and 10 give 512 + 1024 = 1536 for each
        // of the two days crossed. Day 3 stays at 0.
        int nineAndTen = (1 << 9) | (1 << 10);
        assertTrue(kept, kept.contains("day1=\"" + nineAndTen + "\"") && kept.contains("day2=\"" + nineAndTen + "\"")
                && kept.contains("day3=\"0\""));
    }

    @Test
    public void schedulesOfAnActionThatIsOffAskToSwitchItOnFirst() throws Exception {
        // With the alarm and its actions still off, each schedule row refuses to open and shows
        // its own toast instead.
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("region4@mail.example", CAPS));
        Journey.click(region, R.id.llDefenceTime);
        toasted(region, R.string.plz_open_over_alarm);
        Journey.click(region, R.id.llRedBlueTimeSet);
        toasted(region, R.string.plz_open_redblue_light);
        Journey.click(region, R.id.llAudioTimeSet);
        toasted(region, R.string.plz_open_alarm_voice);
    }

    @Test
    public void aCameraThatReportsNoCapabilitiesHasNoRegionPage() throws Exception {
        // An empty capability string stands for a camera that reports nothing. Tapping the
        // human-detection row then only toasts that the device is not supported.
        AlarmSettingActivity alarm = alarmSettings("region5@mail.example", "");
        Journey.click(alarm, R.id.llDeviceHuman);
        toasted(alarm, R.string.device_no_support);
    }
}
