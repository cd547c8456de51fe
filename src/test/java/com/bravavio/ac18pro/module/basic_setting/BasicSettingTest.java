/*
 * Tests three basic-setting screens on both the Ali camera and the LT camera: audio volumes, the
 * picture title and its position, and the light mode. For each screen, one routine opens it from
 * the hub's basic settings and waits until the camera's values are shown. It checks the values the
 * camera starts with, changes them, saves, waits for the save toast, and opens the screen again to
 * read the new values back. The volume tests then also query the config the camera keeps over the
 * private protocol. The Ali camera is queried with ask and the LT camera with askLt.
 */
package com.bravavio.ac18pro.module.basic_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Basic settings: the camera's speaker and microphone volumes, its picture title and its light mode,
 * read, changed and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicSettingTest {

    /** Opens the audio screen from the camera's basic settings. */
    private static AudioSetActivity audio(BasicSettingActivity basic) {
        // The screen starts with its bars at zero and fills them from the camera, so a progress
        // above zero means the camera's values have arrived.
        AudioSetActivity screen = Settings.tap(basic, R.id.llDeviceAudio, AudioSetActivity.class);
        Journey.waitFor(() -> ((BubbleSeekBar) screen.findViewById(R.id.volume_seek_bar)).getProgress() > 0);
        return screen;
    }

    /** Reads the volumes the camera holds, sets new ones and reads them back on a second visit. */
    private static void volumesAreKept(CommonDevice cam) {
        BasicSettingActivity basic = Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
        // The basic settings screen stays open, so audio() can be called on it again for the
        // second visit.
        AudioSetActivity screen = audio(basic);
        BubbleSeekBar mic = screen.findViewById(R.id.volume_seek_bar);
        BubbleSeekBar speaker = screen.findViewById(R.id.volumePlaySeekBar);
        // The camera starts with 80 on the first bar and 70 on the second.
        assertEquals(80, mic.getProgress());
        assertEquals(70, speaker.getProgress());
        mic.setProgress(35);
        speaker.setProgress(90);
        Journey.click(screen, R.id.btn_save);
        // Saving finishes with a success toast; the second visit opens only after it, so the
        // read-back sees the stored values.
        Journey.waitFor(() -> screen.getString(R.string.save_device_config_success).equals(ShadowToast.getTextOfLatestToast()));
        AudioSetActivity again = audio(basic);
        assertEquals(35, ((BubbleSeekBar) again.findViewById(R.id.volume_seek_bar)).getProgress());
        assertEquals(90, ((BubbleSeekBar) again.findViewById(R.id.volumePlaySeekBar)).getProgress());
    }

    @Test
    public void aliCameraVolumesAreKept() throws Exception {
        CommonDevice cam = Settings.aliCamera("basic1@mail.example", "cam1");
        volumesAreKept(cam);
        // Config code 502 holds the volume; Volume="35" is the first bar's new value.
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 502, "").contains("Volume=\"35\""));
    }

    @Test
    public void ltCameraVolumesAreKept() throws Exception {
        CommonDevice cam = Settings.ltCamera("basic2@mail.example", "LTBASIC02", "lt2");
        volumesAreKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 502, "").contains("Volume=\"35\""));
    }

    private static OSDSettingsActivity osd(BasicSettingActivity basic) {
        OSDSettingsActivity screen = Settings.tap(basic, R.id.llDeviceTitle, OSDSettingsActivity.class);
        // The position field is empty until the camera's config arrives, so it is used as the
        // ready signal.
        Journey.waitFor(() -> ((SjLineEdit) screen.findViewById(R.id.le_title_pos)).getInputString().length() > 0);
        return screen;
    }

    /** The title the camera shows on its picture, and where, read, changed and read back. */
    private static void titleIsKept(CommonDevice cam) {
        BasicSettingActivity basic = Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
        OSDSettingsActivity screen = osd(basic);
        SjLineEdit position = screen.findViewById(R.id.le_title_pos);
        // The title starts at the bottom left.
        assertEquals(screen.getString(R.string.left_bottom), position.getInputString());
        ((SjLineEdit) screen.findViewById(R.id.le_title_name)).setContent("Gate");
        // Tapping the position field opens the picker, and index 3 becomes the bottom right, as
        // the read-back expects.
        Journey.tap(position.getInputEdit());
        Settings.pick(3);
        Journey.click(screen, R.id.btn_save);
        Journey.waitFor(() -> screen.getString(R.string.save_device_config_success).equals(ShadowToast.getTextOfLatestToast()));
        OSDSettingsActivity again = osd(basic);
        assertEquals("Gate", ((SjLineEdit) again.findViewById(R.id.le_title_name)).getInputString());
        assertEquals(screen.getString(R.string.right_bottom), ((SjLineEdit) again.findViewById(R.id.le_title_pos)).getInputString());
    }

    @Test
    public void aliCameraTitleIsKept() throws Exception {
        titleIsKept(Settings.aliCamera("basic3@mail.example", "cam3"));
    }

    @Test
    public void ltCameraTitleIsKept() throws Exception {
        titleIsKept(Settings.ltCamera("basic4@mail.example", "LTBASIC04", "lt4"));
    }

    private static LightSetActivity light(BasicSettingActivity basic) {
        LightSetActivity screen = Settings.tap(basic, R.id.llLightControl, LightSetActivity.class);
        // The open-time field fills in once the camera's light config is loaded, so its length
        // marks the screen as ready.
        Journey.waitFor(() -> ((TextView) screen.findViewById(R.id.open_light_edit)).length() > 0);
        return screen;
    }

    /** Auto light with its night schedule as the camera starts; always on with white light once saved. */
    private static void lightIsKept(CommonDevice cam) {
        BasicSettingActivity basic = Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
        LightSetActivity screen = light(basic);
        assertTrue(((RadioButton) screen.findViewById(R.id.iv_auto)).isChecked());
        // Auto mode starts with a night schedule: the light is on from 18:00:00 until 06:00:00.
        assertEquals("18:00:00", ((TextView) screen.findViewById(R.id.open_light_edit)).getText().toString());
        assertEquals("06:00:00", ((TextView) screen.findViewById(R.id.close_light_edit)).getText().toString());
        ((RadioButton) screen.findViewById(R.id.iv_always_open)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.iv_white_light_mode)).setChecked(true);
        Journey.click(screen, R.id.btn_save);
        // Both the mode and the light colour are sent in a single save, and the toast marks its
        // end.
        Journey.waitFor(() -> screen.getString(R.string.save_device_config_success).equals(ShadowToast.getTextOfLatestToast()));
        LightSetActivity again = light(basic);
        // The second visit shows both changes, proving the camera kept them.
        assertTrue(((RadioButton) again.findViewById(R.id.iv_always_open)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.iv_white_light_mode)).isChecked());
    }

    @Test
    public void aliCameraLightIsKept() throws Exception {
        lightIsKept(Settings.aliCamera("basic5@mail.example", "cam5"));
    }

    @Test
    public void ltCameraLightIsKept() throws Exception {
        lightIsKept(Settings.ltCamera("basic6@mail.example", "LTBASIC06", "lt6"));
    }
}
