package com.bravavio.ac18pro.module.basic_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.power_manage.PowerSetActivity;
import com.bravavio.ac18pro.module.video_image_settings.VideoImgSettingsActivity;
import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Basic settings: the picture (flip), the light schedule and power saving, read, changed and read back. */
@RunWith(RobolectricTestRunner.class)
public class PictureSettingTest {

    private static BasicSettingActivity basic(CommonDevice cam) {
        return Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
    }

    private static VideoImgSettingsActivity image(BasicSettingActivity basic) {
        return Settings.open(basic, R.id.llVideoImgSettings, VideoImgSettingsActivity.class,
                s -> ((TextView) s.findViewById(R.id.tvTvSystemChoice)).length() > 0);
    }

    /** Not flipped at 60 Hz as the camera starts; flipped once switched, on the next visit too. */
    private static void flipIsKept(CommonDevice cam) {
        BasicSettingActivity basic = basic(cam);
        VideoImgSettingsActivity screen = image(basic);
        assertEquals("60HZ", ((TextView) screen.findViewById(R.id.tvTvSystemChoice)).getText().toString());
        assertFalse(((SwitchButton) screen.findViewById(R.id.switchH)).isChecked());
        // the switches save only once the screen has shown what it read
        Journey.settle();
        Journey.settle();
        ((SwitchButton) screen.findViewById(R.id.switchH)).setChecked(true);
        Settings.toast(screen, R.string.save_device_config_success);
        assertTrue(((SwitchButton) image(basic).findViewById(R.id.switchH)).isChecked());
    }

    @Test
    public void aliCameraKeepsItsFlip() throws Exception {
        CommonDevice cam = Settings.aliCamera("pic1@mail.example", "cam1", Map.of("ExtraCapabilities", "battery_mode"));
        flipIsKept(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504, "").contains("HFlip=\"1\""));
    }

    @Test
    public void ltCameraKeepsItsFlip() throws Exception {
        CommonDevice cam = Settings.ltCamera("pic2@mail.example", "LTPIC0002", "lt2");
        flipIsKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504, "").contains("HFlip=\"1\""));
    }

    private static LightSetActivity light(BasicSettingActivity basic) {
        return Settings.open(basic, R.id.llLightControl, LightSetActivity.class,
                s -> ((TextView) s.findViewById(R.id.open_light_edit)).length() > 0);
    }

    /** The light on a schedule, switched on at 19:30 instead of 18:00, on the next visit too. */
    private static void scheduleIsKept(CommonDevice cam) {
        BasicSettingActivity basic = basic(cam);
        LightSetActivity screen = light(basic);
        ((CompoundButton) screen.findViewById(R.id.iv_timing)).setChecked(true);
        Journey.click(screen, R.id.open_light_edit);
        Settings.time(19, 30, 0);
        assertEquals("19:30:00", ((TextView) screen.findViewById(R.id.open_light_edit)).getText().toString());
        Journey.click(screen, R.id.btn_save);
        Settings.toast(screen, R.string.save_device_config_success);
        LightSetActivity again = light(basic);
        assertTrue(((CompoundButton) again.findViewById(R.id.iv_timing)).isChecked());
        assertEquals("19:30:00", ((TextView) again.findViewById(R.id.open_light_edit)).getText().toString());
        assertEquals("06:00:00", ((TextView) again.findViewById(R.id.close_light_edit)).getText().toString());
    }

    @Test
    public void aliCameraKeepsItsLightSchedule() throws Exception {
        CommonDevice cam = Settings.aliCamera("pic3@mail.example", "cam3", Map.of("ExtraCapabilities", "battery_mode"));
        scheduleIsKept(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504, "").contains("IrcutNightStartTime=\"19:30:00\""));
    }

    @Test
    public void ltCameraKeepsItsLightSchedule() throws Exception {
        CommonDevice cam = Settings.ltCamera("pic4@mail.example", "LTPIC0004", "lt4");
        scheduleIsKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 504, "").contains("IrcutNightStartTime=\"19:30:00\""));
    }

    /** A battery camera saving no power as it reports; saving once switched, on the next visit too. */
    @Test
    public void aliCameraKeepsPowerSaving() throws Exception {
        CommonDevice cam = Settings.aliCamera("pic5@mail.example", "cam5", Map.of("ExtraCapabilities", "battery_mode", "WeakLightSwitch", 0));
        BasicSettingActivity basic = basic(cam);
        PowerSetActivity screen = Settings.tap(basic, R.id.llDevicePowerManage, PowerSetActivity.class);
        assertFalse(((SwitchButton) screen.findViewById(R.id.sbEnableSuperPower)).isChecked());
        Journey.settle();
        Journey.settle();
        ((SwitchButton) screen.findViewById(R.id.sbEnableSuperPower)).setChecked(true);
        Settings.toast(screen, R.string.save_device_config_success);
        PowerSetActivity again = Settings.tap(basic, R.id.llDevicePowerManage, PowerSetActivity.class);
        Journey.waitFor(() -> ((SwitchButton) again.findViewById(R.id.sbEnableSuperPower)).isChecked());
        assertEquals(1, JSON.parseObject(IoTCloud.get().call(cam.getIotId(), "/thing/properties/get", null))
                .getJSONObject("data").getJSONObject("WeakLightSwitch").getIntValue("value"));
    }
}
