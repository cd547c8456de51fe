/*
 * Checks that the video encoding screen reads a camera's main-stream bit rate, refuses an
 * out-of-range value and keeps an in-range one, for three cameras. bitRateIsKept goes from the
 * camera's settings hub to the advanced screen. It hands Settings.reopen a readiness check and the
 * steps to run, then checks the screen that reopen returns and the configuration the camera holds.
 * The third test first removes the time overlay from the camera's video settings, so the same
 * steps run against a configuration without one.
 */
package com.bravavio.ac18pro.module.video_encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.view.editext.SjLineEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Video encoding: the main stream's bit rate read from the camera, one out of its range refused, one in range kept. */
@RunWith(RobolectricTestRunner.class)
public class VideoEncodeTest {

    /**
     * Finds one of the encoding screen's labelled inputs by its id.
     */
    private static SjLineEdit field(VideoEncodeActivity screen, int id) {
        return screen.findViewById(id);
    }

    private static void bitRateIsKept(CommonDevice cam) {
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        // The screen counts as ready once the bit rate field holds more than one character; the
        // steps in the second lambda run only after that.
        VideoEncodeActivity again = Settings.reopen(adv, R.id.llVideoEncode, VideoEncodeActivity.class,
                s -> field(s, R.id.le_main_stream_custom_bitrate).getInputString().length() > 1, s -> {
            assertEquals("1920X1080", field(s, R.id.le_main_resolution).getInputString());
            assertEquals("2048", field(s, R.id.le_main_stream_custom_bitrate).getInputString());
            // 5000 is tried first and must be refused with the out-of-range toast; 1024 is saved
            // after it and must bring the success message.
            field(s, R.id.le_main_stream_custom_bitrate).setContent("5000");
            Journey.click(s, R.id.btn_save);
            Settings.toast(s, R.string.tip_out_of_range);
            field(s, R.id.le_main_stream_custom_bitrate).setContent("1024");
            Journey.click(s, R.id.btn_save);
            Settings.toast(s, R.string.modify_success);
        });
        // Reading 1024 back shows the second save stuck and not the refused 5000.
        assertEquals("1024", field(again, R.id.le_main_stream_custom_bitrate).getInputString());
        // The same value must also be in the configuration the camera holds, read with message
        // 501.
        assertTrue(Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 501).contains("BitRate=\"1024\""));
    }

    @Test
    public void aliCameraKeepsItsBitRate() throws Exception {
        bitRateIsKept(Settings.aliCamera("enc1@mail.example", "cam1", Map.of("ExtraCapabilities", "battery_mode")));
    }

    @Test
    public void ltCameraKeepsItsBitRate() throws Exception {
        bitRateIsKept(Settings.ltCamera("enc2@mail.example", "LTENC0002", "lt2"));
    }

    @Test
    public void aCameraWithoutATimeOverlayKeepsItsBitRate() throws Exception {
        // Next, the configuration read with 501 is cut to its Video element by the first
        // replaceAll, where (?s) lets dots match line breaks. The second replaceAll removes every
        // self-closing TimeOverlay tag, and the result is written back with message 523.
        CommonDevice cam = Settings.aliCamera("enc3@mail.example", "cam3", Map.of("ExtraCapabilities", "battery_mode"));
        // a camera whose video settings carry a title overlay but no time overlay
        Settings.ask(cam, "SYSTEM_CONFIG_SET_MESSAGE", 523, Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 501)
                .replaceAll("(?s).*(<Video>.*</Video>).*", "$1").replaceAll("<TimeOverlay[^>]*/>", ""));
        // Confirms that the camera now holds no time overlay before the bit rate steps run.
        assertTrue(!Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 501).contains("TimeOverlay"));
        bitRateIsKept(cam);
    }
}
