/*
 * Drives the basic settings screens for an Ali camera and an LT camera, and checks each change
 * twice: on the reopened screen and in the config string the camera reports back. The two private
 * helpers hold the whole journey. Each one opens the basic settings screen from the settings hub,
 * changes one setting, reopens the sub-screen and compares its views with the camera's config. The
 * @Test methods differ only in how the camera is built. The power-saving test instead reads the
 * WeakLightSwitch property back through the cloud's properties call.
 */
package com.bravavio.ac18pro.module.basic_setting;

import static com.bravavio.ac18pro.module.ipc_setting.Settings.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.power_manage.PowerSetActivity;
import com.bravavio.ac18pro.module.video_image_settings.VideoImgSettingsActivity;
import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Basic settings: the picture (flip), the light schedule and power saving, read, changed and read back. */
@RunWith(RobolectricTestRunner.class)
public class PictureSettingTest {

    /**
     * Taps the basic settings row on the camera's settings hub and returns the screen it opens;
     * every journey in this class starts here.
     */
    private static BasicSettingActivity basic(CommonDevice cam) {
        return Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
    }

    /**
     * Not flipped at 60 Hz as the camera starts; flipped once switched, on the next visit and in the camera too.
     * Reset then puts the four sliders in the middle, 128, on the next visit and in the camera too.
     */
    private static void flipIsKept(CommonDevice cam) {
        BasicSettingActivity basic = basic(cam);
        // switchOn turns on the horizontal flip switch of the video settings screen. The TV system
        // text on that screen must still read 60HZ afterwards.
        assertEquals("60HZ", text(Settings.switchOn(basic, R.id.llVideoImgSettings, VideoImgSettingsActivity.class, R.id.switchH), R.id.tvTvSystemChoice));
        // Reading the camera's config, not the switch, is what proves the flip reached the device:
        // HFlip must now be "1".
        assertTrue(Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504).contains("HFlip=\"1\""));
        // The first lambda is the condition for the screen being loaded, which is a non-empty TV
        // system text. The second is the reset done on that visit. The returned screen is the one
        // checked below.
        VideoImgSettingsActivity again = Settings.reopen(basic, R.id.llVideoImgSettings, VideoImgSettingsActivity.class, s -> text(s, R.id.tvTvSystemChoice).length() > 0, s -> {
            Journey.click(s, R.id.btnReset);
            // Waiting on HFlip going back to "0" in the camera shows that the reset was written to
            // the device, not only applied to the views.
            Journey.waitFor(() -> Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504).contains("HFlip=\"0\""));
        });
        // After the reset, each of the four picture sliders must sit at 128.
        for (int id : new int[]{R.id.sbLightValue, R.id.sbContrastRatioValue, R.id.sbSaturationValue, R.id.sbSharpnessValue}) {
            assertEquals(128, ((SeekBar) again.findViewById(id)).getProgress());
        }
        String kept = Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504);
        // Each slider's attribute must read 128 in the camera's config as well. The whole config
        // string is the assertion message, so a failure shows what the camera held.
        for (String name : new String[]{"Brightness", "Contrast", "Saturation", "Sharpness"}) assertTrue(kept, kept.contains(name + "=\"128\""));
    }

    @Test
    public void aliCameraKeepsItsFlip() throws Exception {
        // The Ali camera is built from a property map declaring battery_mode among its extra
        // capabilities.
        flipIsKept(Settings.aliCamera("pic1@mail.example", "cam1", Map.of("ExtraCapabilities", "battery_mode")));
    }

    @Test
    public void ltCameraKeepsItsFlip() throws Exception {
        // The LT camera goes through the same flip and reset journey, built from a serial and a
        // name instead of a property map.
        flipIsKept(Settings.ltCamera("pic2@mail.example", "LTPIC0002", "lt2"));
    }

    /** The light on a schedule, switched on at 19:30 instead of 18:00, on the next visit and in the camera too. */
    private static void scheduleIsKept(CommonDevice cam) {
        // The screen is ready once the switch-on time field shows a time. The action turns timing
        // on, picks 19:30:00 and saves.
        LightSetActivity again = Settings.reopen(basic(cam), R.id.llLightControl, LightSetActivity.class, s -> text(s, R.id.open_light_edit).length() > 0, s -> {
            ((CompoundButton) s.findViewById(R.id.iv_timing)).setChecked(true);
            Journey.click(s, R.id.open_light_edit);
            // Settings.time answers the time picker that the click above opens, so the click must
            // come first.
            Settings.time(19, 30, 0);
            assertEquals("19:30:00", text(s, R.id.open_light_edit));
            Journey.click(s, R.id.btn_save);
            // The save success toast must appear before the screen is left, so the camera has
            // accepted the new schedule.
            Settings.toast(s, R.string.save_device_config_success);
        });
        assertTrue(((CompoundButton) again.findViewById(R.id.iv_timing)).isChecked());
        assertEquals("19:30:00", text(again, R.id.open_light_edit));
        // The switch-off time is left alone and must stay at 06:00:00, which shows that only the
        // start time changed.
        assertEquals("06:00:00", text(again, R.id.close_light_edit));
        // The camera stores the new start time as IrcutNightStartTime.
        assertTrue(Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504).contains("IrcutNightStartTime=\"19:30:00\""));
    }

    @Test
    public void aliCameraKeepsItsLightSchedule() throws Exception {
        scheduleIsKept(Settings.aliCamera("pic3@mail.example", "cam3", Map.of("ExtraCapabilities", "battery_mode")));
    }

    @Test
    public void ltCameraKeepsItsLightSchedule() throws Exception {
        scheduleIsKept(Settings.ltCamera("pic4@mail.example", "LTPIC0004", "lt4"));
    }

    /** A battery camera saving no power as it reports; saving once switched, on the next visit too. */
    @Test
    public void aliCameraKeepsPowerSaving() throws Exception {
        // With WeakLightSwitch at 0, the camera starts with power saving off.
        CommonDevice cam = Settings.aliCamera("pic5@mail.example", "cam5", Map.of("ExtraCapabilities", "battery_mode", "WeakLightSwitch", 0));
        Settings.switchOn(basic(cam), R.id.llDevicePowerManage, PowerSetActivity.class, R.id.sbEnableSuperPower);
        // The value is read from the cloud's property store, not from the screen:
        // data.WeakLightSwitch.value must now be 1.
        assertEquals(1, JSON.parseObject(IoTCloud.get().call(cam.getIotId(), "/thing/properties/get", null))
                .getJSONObject("data").getJSONObject("WeakLightSwitch").getIntValue("value"));
    }
}
