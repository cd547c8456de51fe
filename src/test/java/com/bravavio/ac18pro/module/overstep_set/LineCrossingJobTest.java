/*
 * Drives a cloud camera's line-crossing page from its alarm settings, redrawing the line and going
 * through each schedule page. It then saves and checks the config the camera returns for 807. The
 * AlarmSteps helpers open the alarm settings for an account with CAPS, open sub pages as activity
 * controllers, and read back the camera's stored config.
 */
package com.bravavio.ac18pro.module.overstep_set;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.alarmSettings;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.back;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.cameraConfig;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.page;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.schedules;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSettingActivity;
import com.bravavio.ac18pro.module.overstep_set.activity.OverStepDrawActivity;
import com.bravavio.ac18pro.module.overstep_set.time_defender_set.OverStepTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_light_set.OverStepAlarmLightTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_push_set.OverStepPushTimeSetActivity;
import com.bravavio.ac18pro.module.overstep_set.time_voice_set.OverStepVoiceTimeSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Line crossing of a cloud camera from its alarm settings: switch, line and direction, schedule, push, light and voice. */
@RunWith(RobolectricTestRunner.class)
public class LineCrossingJobTest {

    @Test
    public void aLineWithItsDirectionScheduleAndActionsIsSavedOnTheCamera() throws Exception {
        AlarmSettingActivity alarm = alarmSettings("line1@mail.example", CAPS);
        Journey.click(alarm, R.id.llBondLineSet);
        OverStepSetActivity2 line = Journey.open(alarm, OverStepSetActivity2.class);
        // Waits for the static videoGate to be filled from the camera before any sub page is
        // opened.
        Journey.waitFor(() -> OverStepSetActivity2.videoGate != null);
        Journey.settle();
        Journey.settle();
        ActivityController<OverStepDrawActivity> draw = page(line, R.id.llDrawRectSet, OverStepDrawActivity.class);
        Journey.click(draw.get(), R.id.btnDeleteBoundLine);
        // Deleting and then adding replaces the camera's line with a fresh one before the draw
        // page is left.
        Journey.click(draw.get(), R.id.btnAddLine);
        back(draw);
        schedules(line, R.id.rbLight, OverStepTimeSetActivity.class, OverStepPushTimeSetActivity.class, OverStepAlarmLightTimeSetActivity.class,
                OverStepVoiceTimeSetActivity.class);
        Journey.click(line, R.id.btn_ok);
        // The page finishing after OK marks the save as done, so the config can then be read back.
        Journey.waitFor(line::isFinishing);
        String kept = cameraConfig(807);
        // kept is the failure message, so a mismatch shows the whole stored config.
        assertTrue(kept, kept.contains("arming_flag=\"3\"") && kept.contains("direction=\"2\"") && kept.contains("alarm_push=\"3\"")
                && kept.contains("alarm_led=\"1\"") && kept.contains("enable_flag=\"2\""));
    }
}
