package com.bravavio.ac18pro.module.advance_setting;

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

    private static MaintainConfigActivity maintenance(AdvanceSettingActivity adv) {
        MaintainConfigActivity screen = Settings.tap(adv, R.id.llTimerMaintain, MaintainConfigActivity.class);
        Journey.waitFor(() -> ((TextView) screen.findViewById(R.id.tvMaintainTimeChoice)).length() > 0);
        return screen;
    }

    /** Off on every day at 03:00 as the camera starts; on, on Wednesdays once saved. */
    private static void maintenanceIsKept(CommonDevice cam) {
        // the row shows once developer mode is switched on in the system settings
        AccountCache.cache("is_open_develop_mod_key", true);
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        MaintainConfigActivity screen = maintenance(adv);
        assertFalse(((SwitchButton) screen.findViewById(R.id.sbEnableMaintain)).isChecked());
        assertEquals(screen.getString(R.string.AllDay), ((TextView) screen.findViewById(R.id.tvMaintainDateChoice)).getText().toString());
        assertEquals("03:00:00", ((TextView) screen.findViewById(R.id.tvMaintainTimeChoice)).getText().toString());
        ((SwitchButton) screen.findViewById(R.id.sbEnableMaintain)).setChecked(true);
        Journey.click(screen, R.id.llMaintainDate);
        Settings.pick(2);
        Journey.click(screen, R.id.btnSave);
        Journey.waitFor(screen::isFinishing);
        MaintainConfigActivity again = maintenance(adv);
        assertTrue(((SwitchButton) again.findViewById(R.id.sbEnableMaintain)).isChecked());
        assertEquals(again.getString(R.string.Wednesday), ((TextView) again.findViewById(R.id.tvMaintainDateChoice)).getText().toString());
    }

    @Test
    public void aliCameraKeepsItsMaintenanceReboot() throws Exception {
        CommonDevice cam = Settings.aliCamera("adv1@mail.example", "cam1");
        maintenanceIsKept(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 206, "").contains("Day=\"2\""));
    }

    @Test
    public void ltCameraKeepsItsMaintenanceReboot() throws Exception {
        CommonDevice cam = Settings.ltCamera("adv2@mail.example", "LTADV0002", "lt2");
        maintenanceIsKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 206, "").contains("Day=\"2\""));
    }

    @Test
    public void aliCameraUpgradesToPublishedFirmwareWithItsProgress() throws Exception {
        CommonDevice cam = Settings.aliCamera("adv3@mail.example", "cam3");
        IoTCloud.get().publishFirmware("pk", "V1.1.0", "night vision");
        IpcSettingActivity hub = Settings.hub(cam);
        Journey.waitFor(() -> hub.findViewById(R.id.viewRedPoint).getVisibility() == View.VISIBLE);
        AdvanceSettingActivity adv = Settings.tap(hub, R.id.llAdvanceSet, AdvanceSettingActivity.class);
        FirmWareUpdateActivity update = Settings.tap(adv, R.id.llDeviceFirmwareUpdate, FirmWareUpdateActivity.class);
        assertEquals("V1.0.0", ((TextView) update.findViewById(R.id.tvFirmwareCurrentVersion)).getText().toString());
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.tvFirmwareLatestVersion)).getText().toString());
        Journey.click(update, R.id.btnUpdateNow);
        Settings.ok();
        TextView state = Settings.shown().findViewById(R.id.tvUpdateFirmwareState);
        Journey.waitFor(() -> update.getString(R.string.static_update_firmware_success).equals(state.getText().toString()));
        assertTrue(IoTCloud.get().call(cam.getIotId(), "/thing/properties/get", null).contains("V1.1.0"));
    }
}
