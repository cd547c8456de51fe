/*
 * Robolectric tests of an LT camera whose screens depend on the abilities it reports: battery
 * power saving, the SIM card view and switch, and the operator choice. Each test binds a fresh
 * camera, sets hardware properties on it over its glnk channel, and waits until Home lists it
 * again with the wanted ability before the hub opens. Changes are made on a screen, then checked
 * both in what the camera answers and on a second visit to the same screen.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.basic_setting.BasicSettingActivity;
import com.bravavio.ac18pro.module.device_4g_config.DeviceMobileNetConfigActivity;
import com.bravavio.ac18pro.module.g4_config_setting.G4ConfigSettingActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.power_manage.PowerSetActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** An LT battery camera with a dual-SIM 4G modem: its rows show from the abilities it tells, its settings go over the LT protocol. */
@RunWith(RobolectricTestRunner.class)
public class LtBatteryAnd4gTest {

    /** An LT camera whose properties tell its hardware, listed again once it came back online and told its abilities. */
    private static CommonDevice camera(String account, String gid, Map<String, Object> hardware, String ability) throws Exception {
        // Every camera here is bound under the name lt, so Settings.listed("lt") finds it after
        // each reload.
        CommonDevice cam = Settings.ltCamera(account, gid, "lt");
        // Each property goes to the camera as its own SetProperty message through Settings.setLt.
        hardware.forEach((k, v) -> Settings.setLt(cam, k, v));
        Journey.settle();
        // Polls Home's reloaded entry until it reports the ability; the entry returned below is
        // listed afresh so that it carries it.
        Journey.waitFor(() -> AbilityConfig.isSupport(Settings.listed("lt"), ability));
        return Settings.listed("lt");
    }

    private static String text(android.app.Activity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /**
     * The tab of SIM card i is the i-th child of the tab container.
     */
    private static TextView simTab(DeviceMobileNetConfigActivity s, int i) {
        return (TextView) ((ViewGroup) s.findViewById(R.id.llBgItemContainer)).getChildAt(i);
    }

    @Test
    public void ltCameraKeepsPowerSaving() throws Exception {
        CommonDevice cam = camera("ltpow@mail.example", "LTPOW0001", Map.of("DevicePower", 80, "WeakLightSwitch", 0), "battery_mode");
        BasicSettingActivity basic = Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
        PowerSetActivity screen = Settings.tap(basic, R.id.llDevicePowerManage, PowerSetActivity.class);
        // The switch starts off, as read from the camera.
        assertFalse(((SwitchButton) screen.findViewById(R.id.sbEnableSuperPower)).isChecked());
        Journey.settle();
        // Two settle passes let the screen finish showing what it read; the switch saves only
        // after that, which Settings.switchOn also relies on.
        Journey.settle();
        ((SwitchButton) screen.findViewById(R.id.sbEnableSuperPower)).setChecked(true);
        Settings.toast(screen, R.string.save_device_config_success);
        PowerSetActivity again = Settings.tap(basic, R.id.llDevicePowerManage, PowerSetActivity.class);
        // A fresh visit to the screen must show the switch on, read back from the camera.
        Journey.waitFor(() -> ((SwitchButton) again.findViewById(R.id.sbEnableSuperPower)).isChecked());
    }

    @Test
    public void ltCameraShowsItsSimAndSwitchesCards() throws Exception {
        CommonDevice cam = camera("lt4g@mail.example", "LT4G00001", Map.of("NetworkType", 2, "work4gcard", 0), "mobile_net");
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        // Waits until the screen shows the card's ICCID and the row for switching SIM cards.
        DeviceMobileNetConfigActivity screen = Settings.open(adv, R.id.llMobileNetSet, DeviceMobileNetConfigActivity.class,
                s -> text(s, R.id.id_iccid).length() > 0 && s.findViewById(R.id.llSwitchSim).getVisibility() == View.VISIBLE);
        assertEquals("89860900000000000001", text(screen, R.id.id_iccid));
        assertEquals("46011", text(screen, R.id.id_operator));
        // Taps the second card's tab, which switches the camera to that card.
        simTab(screen, 1).performClick();
        // Polls the camera until its answer names the second card's operator.
        Journey.waitFor(() -> Settings.askLt(cam, "SYSTEM_CONTROL_MESSAGE", 1037, "").contains("Operator=\"46000\""));
        DeviceMobileNetConfigActivity again = Settings.open(adv, R.id.llMobileNetSet, DeviceMobileNetConfigActivity.class,
                s -> "46000".equals(text(s, R.id.id_operator)));
        // On the next visit the picked card's tab is black and the other tab white.
        Journey.waitFor(() -> simTab(again, 1).getCurrentTextColor() == Color.BLACK);
        assertTrue(simTab(again, 0).getCurrentTextColor() == Color.WHITE);
    }

    /** A camera that lets the operator be picked: automatic at first; the second operator once picked by hand, on the next visit too. */
    @Test
    public void ltCameraKeepsItsOperatorChoice() throws Exception {
        // This camera tells its abilities through ExtraCapabilities, g4_config among them, and
        // then the mobile network row opens the operator screen.
        CommonDevice cam = camera("ltg4@mail.example", "LTG400001", Map.of("ExtraCapabilities", "mobile_net,g4_config"), "g4_config");
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        // The screen counts as loaded once the first operator's status row shows the expected
        // status text.
        G4ConfigSettingActivity screen = Settings.open(adv, R.id.llMobileNetSet, G4ConfigSettingActivity.class,
                s -> "已连接".equals(text(s, R.id.tvTelecomStatus1)));
        SwitchButton auto = screen.findViewById(R.id.switchButtonAuto);
        assertTrue(auto.isChecked());
        auto.setChecked(false);
        Journey.click(screen, R.id.rlTelecom2);
        // Turning automatic off, picking the second operator and saving sends a manual choice to
        // the camera.
        Journey.click(screen, R.id.btn_save);
        Settings.toast(screen, R.string.set_success);
        assertEquals(HomeActivity.class.getName(), Journey.next(screen).getComponent().getClassName());
        // The camera's answer now records the manual choice with operator index 1, the second one.
        assertTrue(Settings.askLt(cam, "SYSTEM_CONTROL_MESSAGE", 1037, "").contains("Manual=\"1\" CurOperator=\"1\""));
        G4ConfigSettingActivity again = Settings.open(adv, R.id.llMobileNetSet, G4ConfigSettingActivity.class,
                s -> "已连接".equals(text(s, R.id.tvTelecomStatus2)));
        // On the next visit the status shows on the second operator's row, and automatic stays
        // off.
        assertFalse(((SwitchButton) again.findViewById(R.id.switchButtonAuto)).isChecked());
    }
}
