/*
 * Checks a Wi-Fi camera's list of networks and joining one from it, for an Ali camera and an LT
 * camera. wifi opens the list from the advanced screen and waits for two rows, Home-5G first and
 * Office second. joinsHome taps the first row, presses OK with an empty password to see it
 * refused, then enters a password. It polls the camera through the supplied query until it names
 * Home-5G and reopens the list to see the check mark. ltOnWifi sets the LT camera's network type
 * to 1 and waits for the listed device to report it; the last test joins the second row without a
 * password.
 */
package com.bravavio.ac18pro.module.wifi_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A Wi-Fi camera's networks in reach; one joined (an empty password refused), shown joined on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class WifiSettingTest {

    private static ViewGroup rows(WifiSettingActivity screen) {
        return screen.findViewById(R.id.id_wifi_list_container);
    }

    private static WifiSettingActivity wifi(AdvanceSettingActivity adv) {
        // The list counts as loaded once its container holds exactly two rows.
        return Settings.open(adv, R.id.llWifiNetSet, WifiSettingActivity.class, s -> rows(s).getChildCount() == 2);
    }

    private static boolean joined(View row) {
        // A row counts as joined when its left icon was created from R.drawable.checked.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_left_icon)).getDrawable()).getCreatedFromResId() == R.drawable.checked;
    }

    /** Joins the strongest network in reach, an empty password refused first; asks the camera what it then holds. */
    private static void joinsHome(CommonDevice cam, java.util.function.Supplier<String> held) {
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        WifiSettingActivity screen = wifi(adv);
        View home = rows(screen).getChildAt(0);
        assertEquals("Home-5G", ((TextView) home.findViewById(R.id.tv_text_content)).getText().toString());
        assertFalse(joined(home));
        home.findViewById(R.id.ll_root).performClick();
        Journey.settle();
        // The first OK is pressed with the password still empty; it must bring the not-empty toast
        // and leave the dialog open for the next entry.
        Settings.ok();
        Settings.toast(screen, R.string.tip_wifi_password_not_empty);
        // The password goes into the edit text found in the dialog that is still showing.
        Settings.edit(Settings.dialog().getWindow().getDecorView()).setText("secret88");
        Settings.ok();
        // The join reaches the camera later, so held is polled until the camera's answer names
        // Home-5G.
        Journey.waitFor(() -> held.get().contains("ESSID=\"Home-5G\""));
        // On a fresh visit the list must show the first row checked.
        assertTrue(joined(rows(wifi(adv)).getChildAt(0)));
    }

    @Test
    public void aliCameraJoinsANetworkInReach() throws Exception {
        CommonDevice cam = Settings.aliCamera("wifi1@mail.example", "cam1", Map.of("ExtraCapabilities", "battery_mode", "NetworkType", 1));
        // held asks the Ali camera for message 306 with an empty body.
        joinsHome(cam, () -> Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 306, ""));
    }

    /** An LT camera on Wi-Fi, which it reports so with its properties. */
    private static CommonDevice ltOnWifi(String account, String gid, String name) throws Exception {
        Settings.ltCamera(account, gid, name);
        // The network type is changed on the listed device, which is fetched again after settling
        // and awaited until it reports 1.
        Settings.setLt(Settings.listed(name), "NetworkType", 1);
        Journey.settle();
        CommonDevice cam = Settings.listed(name);
        Journey.waitFor(() -> cam.getNetworkType() == 1);
        return cam;
    }

    @Test
    public void ltCameraJoinsANetworkInReach() throws Exception {
        CommonDevice cam = ltOnWifi("wifi2@mail.example", "LTWIFI002", "lt2");
        joinsHome(cam, () -> Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 306, ""));
    }

    /** Office, which the camera's scan reports OPEN, is joined on a yes, without a password and with encryption off. */
    @Test
    public void ltCameraJoinsAnOpenNetworkWithoutAPassword() throws Exception {
        CommonDevice cam = ltOnWifi("wifi3@mail.example", "LTWIFI003", "lt3");
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        // The second row is Office; the single OK that follows joins it with no password entered.
        rows(wifi(adv)).getChildAt(1).findViewById(R.id.ll_root).performClick();
        Journey.settle();
        Settings.ok();
        Journey.waitFor(() -> Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 306, "").contains("ESSID=\"Office\""));
        // The camera's configuration must show wireless encryption disabled.
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 306, "").contains("<WirelessEncrypt Enable=\"0\""));
    }
}
