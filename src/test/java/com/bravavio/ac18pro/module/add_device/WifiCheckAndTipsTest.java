/*
 * Tests three checks that sit on the 2.4 GHz Wi-Fi entry screen or are reached from it. The Wi-Fi
 * check rates the phone's signal strength, and it reports when there is no Wi-Fi at all. The reset
 * tips screen opens from the prepare step, enlarges its example picture and closes. The entry
 * screen refuses a 5 GHz network, an empty network name and a short password. Each test first sets
 * the phone's network with phoneOnWifi, and only then opens the entry screen through wifiEntry(),
 * because the screen reads the network as it starts.
 */
package com.bravavio.ac18pro.module.add_device;

import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.phoneOnWifi;
import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.module.add_device.reset_device_tips.ResetDeviceTipsActivity;
import com.bravavio.ac18pro.module.wifi_check.NetWorkSpeedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The Wi-Fi entry screen's checks, the phone's Wi-Fi signal check and the reset tips. The entry
 * screen is opened with the intent that the add-device screen's 2.4 GHz row starts
 * (AddCameraByWifiTest goes there from Home).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiCheckAndTipsTest {

    @Before
    public void setUp() throws Exception {
        Journey.start();
        // Only fine location is granted; the entry screen reads the connected network's name and
        // band.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static AddDeviceBy_2_4G_WifiActivity wifiEntry() {
        // setup() takes the activity through create, start and resume; settle() then lets the work
        // posted during start-up run before any assertion.
        AddDeviceBy_2_4G_WifiActivity wifi = Robolectric.buildActivity(AddDeviceBy_2_4G_WifiActivity.class).setup().get();
        Journey.settle();
        return wifi;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiSignalIsRatedAndWithoutWifiTheCheckSaysSo() {
        phoneOnWifi("Home", 2437);
        AddDeviceBy_2_4G_WifiActivity wifi = wifiEntry();
        Journey.click(wifi, R.id.ll_wifi_detect);
        NetWorkSpeedActivity check = Journey.open(wifi, NetWorkSpeedActivity.class);

        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Each RSSI value is paired with the rating at the same index: -40 gives strongest, -60
        // strong, -75 a little weak, and -90 weak.
        int[] levels = {-40, -60, -75, -90};
        int[] rated = {R.string.detetion_current_strongest, R.string.detetion_current_strong,
                R.string.detetion_current_litte_weak, R.string.detetion_current_weak};
        for (int i = 0; i < levels.length; i++) {
            // The RSSI is changed on the shadow before each press, so every detection reads the
            // new level from the same connection info.
            shadowOf(wm.getConnectionInfo()).setRssi(levels[i]);
            Journey.click(check, R.id.btn_detetion);
            View screen = check.getWindow().getDecorView();
            assertEquals(check.getString(rated[i]), text(screen, R.id.tv_current_display));
            // The raw value is shown in brackets with a "db" suffix; for example, -75 is shown as
            // "(-75db)".
            assertEquals("(" + levels[i] + "db)", text(screen, R.id.tv_display_db));
            // The warning stays hidden for the two strongest ratings (i = 0 and 1) and shows for
            // the two weaker ones.
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, check.findViewById(R.id.tv_warn).getVisibility());
        }

        // Marking the Wi-Fi network as disconnected makes the next detection take its no-Wi-Fi
        // branch instead of rating a signal.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Journey.click(check, R.id.btn_detetion);
        // this screen's toast is utilcode's, a toast with a view of its own
        assertTrue(AddCameraByWifiTest.shows(ShadowToast.getLatestToast().getView(), check.getString(R.string.detetion_no_wifi)));
        // The detect button is enabled again after the failed check, so the user can retry.
        assertTrue(check.findViewById(R.id.btn_detetion).isEnabled());
    }

    @Test
    public void resetTipsOpenFromThePrepareStepShowTheHintLargeAndClose() {
        phoneOnWifi("Home", 2437);
        AddDeviceBy_2_4G_WifiActivity wifi = wifiEntry();
        Journey.click(wifi, R.id.btn_next);
        PrepareConfigNetworkActivity prepare = Journey.open(wifi, PrepareConfigNetworkActivity.class);
        Journey.click(prepare, R.id.retry_config_tip);
        ResetDeviceTipsActivity tips = Journey.open(prepare, ResetDeviceTipsActivity.class);
        assertEquals(tips.getString(R.string.reset_device_title), text(tips.getWindow().getDecorView(), R.id.toolbar_title));

        Journey.click(tips, R.id.example_image);
        // Tapping the example picture opens a dialog with the picture enlarged; the latest shown
        // dialog is that one.
        Dialog large = ShadowDialog.getLatestDialog();
        assertTrue(large.isShowing());
        Journey.click(tips, R.id.btn_back);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void wifiEntryRefusesA5GhzNetworkAnEmptyNameAndAShortPassword() {
        // 5180 MHz is channel 36 of the 5 GHz band, which the entry screen refuses; it replaces
        // the connection tip and shows a dialog asking the user to switch networks.
        phoneOnWifi("Home5", 5180);
        AddDeviceBy_2_4G_WifiActivity wifi = wifiEntry();
        assertEquals(wifi.getString(R.string.wifi_5g_no_support), text(wifi.getWindow().getDecorView(), R.id.tip_connect_route));
        assertTrue(AddCameraByWifiTest.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
                wifi.getString(R.string.wifi_info_input_switch_wifi)));

        // Clearing the name triggers the empty-name-or-password toast before any password check.
        Journey.type(wifi, R.id.et_wifi_ssid, "");
        Journey.click(wifi, R.id.btn_next);
        assertEquals(wifi.getString(R.string.add_device_by_24g_wifi_name_or_pwd_empty), toast());
        Journey.type(wifi, R.id.et_wifi_ssid, "Home");
        // A name is present now, so the three-character password reaches the length check and gets
        // its own toast.
        Journey.type(wifi, R.id.et_wifi_password, "abc");
        Journey.click(wifi, R.id.btn_next);
        assertEquals(wifi.getString(R.string.tip_input_wifi_pwd), toast());
        // Neither refused attempt may start the next screen.
        assertTrue(shadowOf(wifi).getNextStartedActivity() == null);
    }
}
