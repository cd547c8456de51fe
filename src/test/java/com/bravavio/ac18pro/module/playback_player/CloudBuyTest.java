/*
 * Checks that a camera without cloud storage sends its Home card's cloud label to a purchase web
 * page, and that nothing is bought along the way. Before each test Journey is started and brought
 * online. The test then signs up, binds one Ali camera and one LT camera, and waits until Home
 * shows both names. For each card in turn, the cloud label must open WebPlayerActivity with a
 * purchase URL naming that camera. Afterwards every listed device must still have cloud disabled.
 */
package com.bravavio.ac18pro.module.playback_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cloud playback of a camera without cloud storage: its card leads to the purchase page, and nothing is sold. */
@RunWith(RobolectricTestRunner.class)
public class CloudBuyTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
    }

    @Test
    public void aCameraWithoutCloudStorageLeadsToItsPurchasePageUnpaid() {
        Journey.signUp("buy@x.example");
        Journey.bindAliCamera("buycam");
        Journey.bindLtCamera("LTBUY0001", "aiot_cam_01", "ltbuy");
        HomeActivity home = DeviceListTest.launch();
        // Two bound cameras should show two name views before any card is clicked.
        Journey.waitFor(() -> DeviceListTest.texts(home.getWindow().getDecorView(), R.id.tvDeviceName).size() == 2);
        Journey.settle();
        for (String name : new String[]{"buycam", "ltbuy"}) {
            DeviceListTest.fresh();
            DeviceListTest.card(home, name).findViewById(R.id.tvMonitorDeviceCloud).performClick();
            // Journey.next gives the Intent that Home started, so the assertions can check its
            // target screen and extras.
            Intent buy = Journey.next(home);
            assertEquals(WebPlayerActivity.class.getName(), buy.getComponent().getClassName());
            String url = buy.getStringExtra("url");
            // The URL must be the purchase endpoint followed by a query, and it must carry the
            // clicked card's own name, for example deviceName=ltbuy on the second pass.
            assertTrue(url.startsWith(NetAPI.CLOUD_BUY + "?") && url.contains("deviceName=" + name));
        }
        // The replacement server sells nothing: both stay without cloud storage.
        GlobalVariable.sAllDevices.forEach(device -> assertFalse(device.isEnableCloud()));
    }
}
