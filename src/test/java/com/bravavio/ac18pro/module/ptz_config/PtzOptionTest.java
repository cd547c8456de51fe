/*
 * Turns on the horizontal-flip switch on the PTZ config screen for each kind of camera through
 * Settings.switchOn. It then checks that the camera's reply to control command 1106 holds
 * level_direction 1.
 */
package com.bravavio.ac18pro.module.ptz_config;

import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PTZ options: the pan direction the camera holds, reversed, and reversed on the next visit and in the camera too. */
@RunWith(RobolectricTestRunner.class)
public class PtzOptionTest {

    private static void panIsKept(CommonDevice cam) {
        Settings.switchOn(Settings.hub(cam), R.id.llPtzSet, PtzConfigActivity.class, R.id.sb_shui_ping_fan_zhuan);
        // The check is on the camera's own state, not on the switch, so it fails if the change was
        // never sent.
        assertTrue(Settings.kept(cam, "SYSTEM_CONTROL_MESSAGE", 1106).contains("level_direction=\"1\""));
    }

    @Test
    public void aliCameraKeepsItsPanDirection() throws Exception {
        panIsKept(Settings.aliCamera("ptz1@mail.example", "cam1"));
    }

    @Test
    public void ltCameraKeepsItsPanDirection() throws Exception {
        panIsKept(Settings.ltCamera("ptz2@mail.example", "LTPTZ0002", "lt2"));
    }
}
