/*
 * Drives a camera's wired network page through its settings screens and checks that an MTU above
 * range is refused while an in-range one is saved. Each test builds a camera with the Settings
 * helpers and runs the shared mtuIsKept journey. It then asks the camera for its config message to
 * confirm the stored MTU, or that another field survived the save.
 */
package com.bravavio.ac18pro.module.net_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's wired network: its MTU read, one out of range refused, one in range kept, with the rest of its network settings. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingTest {

    private static String mtu(NetSetActivity screen) {
        return ((TextView) screen.findViewById(R.id.et_mtu_value)).getText().toString();
    }

    private static NetSetActivity network(AdvanceSettingActivity adv) {
        // Settings.open taps the llNetSet row and waits until the MTU field is filled, so callers
        // get a page whose values have loaded.
        return Settings.open(adv, R.id.llNetSet, NetSetActivity.class, s -> mtu(s).length() > 0);
    }

    private static void mtuIsKept(CommonDevice cam) {
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        NetSetActivity screen = network(adv);
        assertEquals("1500", mtu(screen));
        Journey.type(screen, R.id.et_mtu_value, "1600");
        Journey.click(screen, R.id.btn_ok);
        // 1600 is refused with the out-of-range toast, so the later read proves that only the 1450
        // save reached the camera.
        Settings.toast(screen, R.string.tip_out_of_range);
        Journey.type(screen, R.id.et_mtu_value, "1450");
        Journey.click(screen, R.id.btn_ok);
        Settings.toast(screen, R.string.set_success);
        // The page is opened again from the advanced settings, so the value shown is read from the
        // camera rather than left over in the edited field.
        assertEquals("1450", mtu(network(adv)));
    }

    @Test
    public void aliCameraKeepsItsMtu() throws Exception {
        CommonDevice cam = Settings.aliCamera("net1@mail.example", "cam1", java.util.Map.of("ExtraCapabilities", "battery_mode"));
        mtuIsKept(cam);
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 300, "").contains("MTU=\"1450\""));
    }

    @Test
    public void aWifiNameWithAnAmpersandStaysWholeWhenTheMtuIsSaved() throws Exception {
        CommonDevice cam = Settings.aliCamera("net3@mail.example", "cam3", java.util.Map.of("ExtraCapabilities", "battery_mode"));
        // (?s) lets the dot cross line breaks, so the two alternatives strip everything up to and
        // after the message body, leaving only the config inside it to send back.
        String net = Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 300, "").replaceAll("(?s).*<MESSAGE_BODY>|</MESSAGE_BODY>.*", "");
        Settings.ask(cam, "SYSTEM_CONFIG_SET_MESSAGE", 320, net.replace("ESSID=\"\"", "ESSID=\"R&amp;D\""));
        mtuIsKept(cam);
        // The escaped ampersand must still be there whole after the MTU save rewrote the config.
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 300, "").contains("ESSID=\"R&amp;D\""));
    }

    @Test
    public void ltCameraKeepsItsMtu() throws Exception {
        CommonDevice cam = Settings.ltCamera("net2@mail.example", "LTNET0002", "lt2");
        mtuIsKept(cam);
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 300, "").contains("MTU=\"1450\""));
    }
}
