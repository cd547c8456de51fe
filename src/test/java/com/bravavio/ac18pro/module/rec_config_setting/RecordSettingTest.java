package com.bravavio.ac18pro.module.rec_config_setting;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Recording settings: the record mode the camera holds, changed to all-day schedule and read back;
 * the SD card's state and its format.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingTest {

    private static String mode(RecModeSetActivity screen) {
        return ((TextView) screen.findViewById(R.id.select_rec_mode).findViewById(R.id.tv_text_content)).getText().toString();
    }

    private static RecModeSetActivity recordMode(RecConfigSettingActivity rec) {
        RecModeSetActivity screen = Settings.tap(rec, R.id.llRecordModeSet, RecModeSetActivity.class);
        Journey.waitFor(() -> mode(screen).length() > 0);
        return screen;
    }

    /** Motion recording as the camera starts; all-day schedule once saved, on the next visit too. */
    private static void scheduleIsKept(CommonDevice cam) {
        RecConfigSettingActivity rec = Settings.tap(Settings.hub(cam), R.id.llRecSet, RecConfigSettingActivity.class);
        RecModeSetActivity screen = recordMode(rec);
        assertEquals(screen.getString(R.string.motion_record), mode(screen));
        screen.findViewById(R.id.select_rec_mode).findViewById(R.id.ll_root).performClick();
        Journey.settle();
        Settings.pick(2);
        assertEquals(screen.getString(R.string.schedule_record), mode(screen));
        Journey.click(screen, R.id.btn_save);
        Journey.waitFor(() -> screen.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.schedule_record), mode(recordMode(rec)));
    }

    @Test
    public void aliCameraRecordsAllDayOnceSet() throws Exception {
        CommonDevice cam = Settings.aliCamera("rec1@mail.example", "cam1");
        scheduleIsKept(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 700, "").contains("Day=\"7\""));
    }

    @Test
    public void ltCameraRecordsAllDayOnceSet() throws Exception {
        CommonDevice cam = Settings.ltCamera("rec2@mail.example", "LTREC0002", "lt2");
        scheduleIsKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 700, "").contains("Day=\"7\""));
    }

    private static SdcardSetActivity card(RecConfigSettingActivity rec) {
        SdcardSetActivity screen = Settings.tap(rec, R.id.llSDCardSet, SdcardSetActivity.class);
        Journey.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_capacity)).getText().toString().endsWith(" G"));
        return screen;
    }

    private static float used(SdcardSetActivity screen) {
        return ((PieChart) screen.findViewById(R.id.pie_chat_usage)).getData().getDataSet().getEntries().get(0).getValue();
    }

    /** A 30 GB card with recordings; empty once formatted, on the next visit too. */
    private static void cardIsFormatted(CommonDevice cam) {
        RecConfigSettingActivity rec = Settings.tap(Settings.hub(cam), R.id.llRecSet, RecConfigSettingActivity.class);
        SdcardSetActivity screen = card(rec);
        assertEquals(screen.getString(R.string.sd_total) + "30.0 G", ((TextView) screen.findViewById(R.id.tv_capacity)).getText().toString());
        assertEquals(screen.getString(R.string.sd_card_ok), ((TextView) screen.findViewById(R.id.tv_sd_status)).getText().toString());
        assertEquals(12288f, used(screen), 0);
        Journey.click(screen, R.id.btn_format);
        Settings.ok();
        assertEquals(0f, used(card(rec)), 0);
    }

    @Test
    public void aliCameraCardIsFormatted() throws Exception {
        CommonDevice cam = Settings.aliCamera("rec3@mail.example", "cam3");
        cardIsFormatted(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONTROL_MESSAGE", 1014, "").contains("Used=\"0\""));
    }

    @Test
    public void ltCameraCardIsFormatted() throws Exception {
        CommonDevice cam = Settings.ltCamera("rec4@mail.example", "LTREC0004", "lt4");
        cardIsFormatted(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONTROL_MESSAGE", 1014, "").contains("Used=\"0\""));
    }
}
