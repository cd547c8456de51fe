package com.bravavio.ac18pro.module.ptz_config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PTZ options: the pan direction the camera holds, reversed, and reversed on the next visit too. */
@RunWith(RobolectricTestRunner.class)
public class PtzOptionTest {

    private static SwitchButton pan(PtzConfigActivity screen) {
        return screen.findViewById(R.id.sb_shui_ping_fan_zhuan);
    }

    private static void panIsKept(CommonDevice cam) {
        IpcSettingActivity hub = Settings.hub(cam);
        PtzConfigActivity screen = Settings.tap(hub, R.id.llPtzSet, PtzConfigActivity.class);
        // the switches save only once the screen has shown what it read
        Journey.settle();
        Journey.settle();
        assertFalse(pan(screen).isChecked());
        pan(screen).setChecked(true);
        Settings.toast(screen, R.string.save_device_config_success);
        PtzConfigActivity again = Settings.tap(hub, R.id.llPtzSet, PtzConfigActivity.class);
        Journey.waitFor(() -> pan(again).isChecked());
    }

    @Test
    public void aliCameraKeepsItsPanDirection() throws Exception {
        CommonDevice cam = Settings.aliCamera("ptz1@mail.example", "cam1");
        panIsKept(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONTROL_MESSAGE", 1106, "").contains("level_direction=\"1\""));
    }

    @Test
    public void ltCameraKeepsItsPanDirection() throws Exception {
        CommonDevice cam = Settings.ltCamera("ptz2@mail.example", "LTPTZ0002", "lt2");
        panIsKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONTROL_MESSAGE", 1106, "").contains("level_direction=\"1\""));
    }
}
