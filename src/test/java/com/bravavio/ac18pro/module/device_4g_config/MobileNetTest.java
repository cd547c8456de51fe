/*
 * Opens a 4G camera's mobile network screen from the advanced settings and checks the SIM card
 * number, operator, SIM status and dial status it shows. It then follows the save button to the
 * data purchase page. The camera is built with the mobile_net capability and work4gcard at 0. The
 * purchase page's url must start with NetAPI.FLOW_BUY and carry the card's ICCID.
 */
package com.bravavio.ac18pro.module.device_4g_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A 4G camera's SIM, operator and modem state, and the data purchase page it opens (nothing bought). */
@RunWith(RobolectricTestRunner.class)
public class MobileNetTest {

    /**
     * Returns a TextView's text as a String, so it can be compared with assertEquals.
     */
    private static String text(DeviceMobileNetConfigActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aliCameraShowsItsSimAndOpensThePurchasePage() throws Exception {
        CommonDevice cam = Settings.aliCamera("g4a@mail.example", "cam1", Map.of("ExtraCapabilities", "mobile_net", "work4gcard", 0));
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        DeviceMobileNetConfigActivity screen = Settings.open(adv, R.id.llMobileNetSet, DeviceMobileNetConfigActivity.class,
                s -> text(s, R.id.id_iccid).length() > 0);
        assertEquals("89860900000000000001", text(screen, R.id.id_iccid));
        assertEquals("46011", text(screen, R.id.id_operator));
        assertEquals(screen.getString(R.string.mbnet_sim_normal), text(screen, R.id.id_sim_status));
        assertEquals(screen.getString(R.string.mbnet_dialed), text(screen, R.id.id_dial_status));
        // On this screen the save button opens the purchase page instead of saving settings.
        Journey.click(screen, R.id.btn_save);
        WebPlayerActivity page = Journey.open(screen, WebPlayerActivity.class);
        String url = page.getIntent().getStringExtra("url");
        // The url is the assertion message, so a failure shows the address that was built.
        assertTrue(url, url.startsWith(NetAPI.FLOW_BUY) && url.contains("iccid=89860900000000000001"));
    }
}
