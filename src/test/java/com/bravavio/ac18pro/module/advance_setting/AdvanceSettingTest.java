package com.bravavio.ac18pro.module.advance_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.maintain.MaintainConfigActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Advanced settings: the scheduled maintenance reboot, read from the camera, changed and read back. */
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
}
