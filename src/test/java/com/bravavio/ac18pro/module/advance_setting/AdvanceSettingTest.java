/*
 * Tests advanced settings on both kinds of camera, the Ali cloud camera and the LT camera. The
 * same maintenanceIsKept routine runs on both: it reads the camera's scheduled maintenance reboot,
 * changes it, and checks the change on a second visit and in the config the camera keeps. Two
 * firmware tests follow. On the Ali camera, a published version lights the hub's red point, the
 * upgrade is started, and the test waits for the success state and the camera's reported version.
 * On the LT camera, the test checks that the loading dialog has closed once the upgrade screen
 * finishes.
 */
package com.bravavio.ac18pro.module.advance_setting;

import static com.bravavio.ac18pro.module.ipc_setting.Settings.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.maintain.MaintainConfigActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.suke.widget.SwitchButton;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Advanced settings: the scheduled maintenance reboot, read from the camera, changed and read back;
 * the firmware upgrade with its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceSettingTest {

    /** Off on every day at 03:00 as the camera starts; on, on Wednesdays once saved, on the next visit and in the camera too. */
    private static void maintenanceIsKept(CommonDevice cam) {
        // the row shows once developer mode is switched on in the system settings
        AccountCache.cache("is_open_develop_mod_key", true);
        // reopen() waits until the time field has been filled from the camera before running the
        // block, then opens the screen a second time and returns it. The first visit's assertions
        // therefore see the camera's values, not the empty layout.
        MaintainConfigActivity again = Settings.reopen(Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class),
                R.id.llTimerMaintain, MaintainConfigActivity.class, s -> text(s, R.id.tvMaintainTimeChoice).length() > 0, s -> {
            assertFalse(((SwitchButton) s.findViewById(R.id.sbEnableMaintain)).isChecked());
            assertEquals(s.getString(R.string.AllDay), text(s, R.id.tvMaintainDateChoice));
            assertEquals("03:00:00", text(s, R.id.tvMaintainTimeChoice));
            ((SwitchButton) s.findViewById(R.id.sbEnableMaintain)).setChecked(true);
            Journey.click(s, R.id.llMaintainDate);
            // Index 2 of the date picker is Wednesday, and the camera keeps it as Day="2", which
            // the check on config code 206 below expects.
            Settings.pick(2);
            Journey.click(s, R.id.btnSave);
            // The screen finishes only after the save completes, so the reopen that follows reads
            // the saved values.
            Journey.waitFor(s::isFinishing);
        });
        assertTrue(((SwitchButton) again.findViewById(R.id.sbEnableMaintain)).isChecked());
        assertEquals(again.getString(R.string.Wednesday), text(again, R.id.tvMaintainDateChoice));
        assertTrue(Settings.kept(cam, "SYSTEM_CONFIG_GET_MESSAGE", 206).contains("Day=\"2\""));
    }

    @Test
    public void aliCameraKeepsItsMaintenanceReboot() throws Exception {
        maintenanceIsKept(Settings.aliCamera("adv1@mail.example", "cam1"));
    }

    @Test
    public void ltCameraKeepsItsMaintenanceReboot() throws Exception {
        maintenanceIsKept(Settings.ltCamera("adv2@mail.example", "LTADV0002", "lt2"));
    }

    @Test
    public void aliCameraUpgradesToPublishedFirmwareWithItsProgress() throws Exception {
        CommonDevice cam = Settings.aliCamera("adv3@mail.example", "cam3");
        IoTCloud.get().publishFirmware("pk", "V1.1.0", "night vision");
        IpcSettingActivity hub = Settings.hub(cam);
        // The red point appears once the hub has found that the published V1.1.0 is newer than the
        // camera's V1.0.0, so the test waits for it before going to the upgrade row.
        Journey.waitFor(() -> hub.findViewById(R.id.viewRedPoint).getVisibility() == View.VISIBLE);
        FirmWareUpdateActivity update = Settings.tap(Settings.tap(hub, R.id.llAdvanceSet, AdvanceSettingActivity.class),
                R.id.llDeviceFirmwareUpdate, FirmWareUpdateActivity.class);
        assertEquals("V1.0.0", text(update, R.id.tvFirmwareCurrentVersion));
        assertEquals("V1.1.0", text(update, R.id.tvFirmwareLatestVersion));
        assertEquals("pk", text(update, R.id.tvFirmwareType));
        Journey.click(update, R.id.btnUpdateNow);
        // The upgrade asks for confirmation before it starts.
        Settings.ok();
        TextView state = Settings.shown().findViewById(R.id.tvUpdateFirmwareState);
        // The progress appears in a separate view that Settings.shown() returns; the test waits
        // until it reads the success text.
        Journey.waitFor(() -> update.getString(R.string.static_update_firmware_success).equals(state.getText().toString()));
        // The camera's own reported properties confirm the upgrade; checking the screen alone
        // would not.
        assertTrue(IoTCloud.get().call(cam.getIotId(), "/thing/properties/get", null).contains("V1.1.0"));
    }

    /** The camera's first answer on the data channel closes the loading shown when the upgrade starts. */
    @Test
    public void ltCameraUpgradeClosesTheLoadingOnceTheCameraAnswers() throws Exception {
        CommonDevice cam = Settings.ltCamera("adv4@mail.example", "LTADV0004", "lt4");
        IpcSettingActivity hub = Settings.hub(cam);
        // The firmware screen is started directly with an empty check response, so it fills its
        // fields from the camera over the data channel rather than from the cloud check.
        FirmWareUpdateActivity.startActivity(hub, cam, new com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp());
        FirmWareUpdateActivity update = Journey.open(hub, FirmWareUpdateActivity.class);
        // The build date fills in once the camera has answered, so the upgrade is started only
        // after that.
        Journey.waitFor(() -> text(update, R.id.tvFirmwareBuildDate).length() > 0);
        Journey.click(update, R.id.btnUpdateNow);
        Settings.ok();
        Journey.waitFor(update::isFinishing);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // The check covers every dialog shown so far, and fails if any loading dialog of this
            // type is still showing.
            assertFalse(d instanceof com.bravavio.ac18pro.view.loading.IosLoadingDialog && d.isShowing());
        }
    }
}
