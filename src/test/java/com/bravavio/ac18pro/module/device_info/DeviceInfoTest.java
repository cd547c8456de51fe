/*
 * Reaches the device information screen through the settings hub and the advanced settings, and
 * checks the id, type and firmware it shows. For an LT camera, the control button checks the
 * firmware server LocalHosts.aiot. With nothing published, the latest version reads as current.
 * Once V1.1 is published, the check finds it and a second tap installs it, with its progress in
 * the button text and a success toast at the end.
 */
package com.bravavio.ac18pro.module.device_info;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device information: the id and the firmware the camera reports; an LT camera's firmware check and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static String text(DeviceInfoSetActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static DeviceInfoSetActivity info(CommonDevice cam) {
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        // The screen counts as loaded once the firmware version text is filled.
        return Settings.open(adv, R.id.llDeviceInfo, DeviceInfoSetActivity.class, s -> text(s, R.id.tv_device_version).length() > 0);
    }

    @Test
    public void aliCameraTellsItsFirmware() throws Exception {
        DeviceInfoSetActivity screen = info(Settings.aliCamera("info1@mail.example", "cam1"));
        // The gid is pk, the camera name and 001 joined by "@"; the type shows pk alone.
        assertEquals("pk@cam1@001", text(screen, R.id.tv_device_gid));
        assertEquals("pk", text(screen, R.id.tv_device_type));
        assertEquals("V1.0.0", text(screen, R.id.tv_device_version));
    }

    /** The LT camera's firmware, checked with the firmware server, which holds nothing newer. */
    @Test
    public void ltCameraFirmwareIsLatest() throws Exception {
        DeviceInfoSetActivity screen = info(Settings.ltCamera("info2@mail.example", "LTINFO002", "lt2"));
        // For the LT camera, the gid joins the serial, aiot_cam_01 and 001.
        assertEquals("LTINFO002@aiot_cam_01@001", text(screen, R.id.tv_device_gid));
        assertEquals("V1.0.0", text(screen, R.id.tv_device_version));
        // The control button is tapped only once it is enabled.
        Journey.waitFor(() -> screen.findViewById(R.id.btn_ctrl).isEnabled());
        Journey.click(screen, R.id.btn_ctrl);
        Journey.waitFor(() -> screen.getString(R.string.version_latest).equals(text(screen, R.id.tv_device_latest_version)));
    }

    /** Firmware published for an LT camera: found by the check, then installed with its progress shown. */
    @Test
    public void ltCameraUpgradesWithItsProgress() throws Exception {
        CommonDevice cam = Settings.ltCamera("info3@mail.example", "LTINFO003", "lt3");
        // Publishing before the screen opens lets the first check find V1.1.
        LocalHosts.aiot.publishFirmware("LTINFO003", "V1.1");
        DeviceInfoSetActivity screen = info(cam);
        Journey.waitFor(() -> screen.findViewById(R.id.btn_ctrl).isEnabled());
        Journey.click(screen, R.id.btn_ctrl);
        Journey.waitFor(() -> "V1.1".equals(text(screen, R.id.tv_device_latest_version)));
        // The second tap on the same button now starts the upgrade.
        Journey.click(screen, R.id.btn_ctrl);
        // Progress is shown as a percentage at the end of the button text.
        Journey.waitFor(() -> text(screen, R.id.btn_ctrl).endsWith("(50%)"));
        Settings.toast(screen, R.string.upgrade_success);
    }
}
