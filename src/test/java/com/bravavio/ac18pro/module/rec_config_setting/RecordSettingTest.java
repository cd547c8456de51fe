/*
 * Tests recording settings for both kinds of camera through two shared flows built on
 * Settings.reopen. Each flow opens a screen from the recording config page, waits for a readiness
 * condition and runs its steps. The screen reopen returns is then asserted as the next visit. The
 * mode flow changes motion recording to all-day schedule. The card flow checks a 30 G card with
 * 12288 used, formats it, and expects zero used. Both flows end by asking the camera for the
 * stored value.
 */
package com.bravavio.ac18pro.module.rec_config_setting;

import static com.bravavio.ac18pro.module.ipc_setting.Settings.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.rec_mode_set.RecModeSetActivity;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recording settings: the record mode the camera holds, changed to all-day schedule and read back;
 * the SD card's state and its format.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingTest {

    /**
     * The mode's text is inside the select_rec_mode row, not in a view of its own.
     */
    private static String mode(RecModeSetActivity screen) {
        return ((TextView) screen.findViewById(R.id.select_rec_mode).findViewById(R.id.tv_text_content)).getText().toString();
    }

    /** Motion recording as the camera starts; all-day schedule once saved, on the next visit and in the camera too. */
    private static void scheduleIsKept(CommonDevice cam) {
        // The readiness condition is a non-empty mode text, so the first assertion sees the value
        // read from the camera.
        RecModeSetActivity again = Settings.reopen(Settings.tap(Settings.hub(cam), R.id.llRecSet, RecConfigSettingActivity.class),
                R.id.llRecordModeSet, RecModeSetActivity.class, s -> mode(s).length() > 0, s -> {
            assertEquals(s.getString(R.string.motion_record), mode(s));
            // Clicking the row's ll_root opens a picker, and settle lets it show before pick is
            // called.
            s.findViewById(R.id.select_rec_mode).findViewById(R.id.ll_root).performClick();
            Journey.settle();
            // Entry 2 of the picker is the one the next assertion expects to be schedule
            // recording.
            Settings.pick(2);
            assertEquals(s.getString(R.string.schedule_record), mode(s));
            Journey.click(s, R.id.btn_save);
            Settings.toast(s, R.string.modify_success);
        });
        assertEquals(again.getString(R.string.schedule_record), mode(again));
        // Config 509 is not used here: the schedule is read with command 700, and Day 7 is
        // expected once it is saved.
        assertTrue(Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 700).contains("Day=\"7\""));
    }

    @Test
    public void aliCameraRecordsAllDayOnceSet() throws Exception {
        scheduleIsKept(Settings.aliCamera("rec1@mail.example", "cam1"));
    }

    @Test
    public void ltCameraRecordsAllDayOnceSet() throws Exception {
        scheduleIsKept(Settings.ltCamera("rec2@mail.example", "LTREC0002", "lt2"));
    }

    /**
     * The value of the pie chart's first entry stands for the used space.
     */
    private static float used(SdcardSetActivity screen) {
        return ((PieChart) screen.findViewById(R.id.pie_chat_usage)).getData().getDataSet().getEntries().get(0).getValue();
    }

    /** A 30 GB card with recordings; empty once formatted, on the next visit and in the camera too. */
    private static void cardIsFormatted(CommonDevice cam) {
        // The capacity text only ends in " G" once the card's size has been read, so that is the
        // readiness condition.
        SdcardSetActivity again = Settings.reopen(Settings.tap(Settings.hub(cam), R.id.llRecSet, RecConfigSettingActivity.class),
                R.id.llSDCardSet, SdcardSetActivity.class, s -> text(s, R.id.tv_capacity).endsWith(" G"), s -> {
            assertEquals(s.getString(R.string.sd_total) + "30.0 G", text(s, R.id.tv_capacity));
            assertEquals(s.getString(R.string.sd_card_ok), text(s, R.id.tv_sd_status));
            // The delta of 0 means the float must equal exactly 12288 before the format.
            assertEquals(12288f, used(s), 0);
            Journey.click(s, R.id.btn_format);
            // Formatting asks for confirmation, and ok accepts it.
            Settings.ok();
        });
        assertEquals(0f, used(again), 0);
        // The reply to control command 1014 must show Used 0, so the format reached the camera and
        // did not just clear the chart.
        assertTrue(Settings.kept(cam, "SYSTEM_CONTROL_MESSAGE", 1014).contains("Used=\"0\""));
    }

    @Test
    public void aliCameraCardIsFormatted() throws Exception {
        cardIsFormatted(Settings.aliCamera("rec3@mail.example", "cam3"));
    }

    @Test
    public void ltCameraCardIsFormatted() throws Exception {
        cardIsFormatted(Settings.ltCamera("rec4@mail.example", "LTREC0004", "lt4"));
    }
}
