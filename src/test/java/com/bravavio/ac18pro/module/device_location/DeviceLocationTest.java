package com.bravavio.ac18pro.module.device_location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.DeviceData;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** Device location (LT cameras that can tell where they are): read from the server, its push switch changed and kept. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLocationTest {
    private static final String GID = "LTLOC0001";

    /** Opens the location screen from its row and waits until it shows the address the server located. */
    private static DeviceLocationActivity open(AdvanceSettingActivity adv) {
        DeviceLocationActivity screen = Settings.tap(adv, R.id.llLocationSet, DeviceLocationActivity.class);
        Journey.waitFor(() -> "1 Bund Road".contentEquals(((TextView) screen.findViewById(R.id.tv_location_desc)).getText())
                && screen.findViewById(R.id.wait_spin_view).getVisibility() == View.GONE);
        // the switch listens to taps again 800 ms after the screen sets it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** What the camera answers when asked for one property over its channel. */
    private static String held(CommonDevice cam, String name) {
        String[] reply = new String[1];
        Observer<DeviceData> o = d -> {
            if (d.getStatus().contains(name)) reply[0] = d.getStatus();
        };
        EventBusManager.getJsonLiveData().observeForever(o);
        LtProtocolUtil.getInstance().sendGlobalChanelData(cam.getDeviceModelDTO(), "{\"GetProperty\":\"" + name + "\",\"Channel\":-1}", 1);
        Journey.waitFor(() -> reply[0] != null);
        EventBusManager.getJsonLiveData().removeObserver(o);
        return reply[0];
    }

    @Test
    public void anLtCameraIsLocatedAndKeepsItsLocationPushSwitch() throws Exception {
        CommonDevice cam = Settings.ltCamera("loc1@mail.example", GID, "lt1");
        // a camera that can tell where it is, and does (on at the factory): it reports its cell, which the server's cell database knows
        Settings.setLt(cam, "ExtraCapabilities", "storage_support,location");
        Settings.setLt(cam, "UploadLocation", 1);
        Settings.setLt(cam, "LocationInfo", Map.of("mcc", 460, "mnc", 0, "lac", 4301, "cellId", 12345));
        LocalHosts.aiot.addCell(460, 0, 4301, 12345, 31.24, 121.49, 500, "1 Bund Road");
        Settings.listed("lt1");
        Journey.waitFor(() -> AbilityConfig.isSupport(GlobalVariable.getDeviceByIotId(GID), "location")
                && GlobalVariable.getDeviceByIotId(GID).getLocationInfo() != null);

        AdvanceSettingActivity adv = Settings.tap(Settings.hub(GlobalVariable.getDeviceByIotId(GID)), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        assertEquals(View.VISIBLE, adv.findViewById(R.id.llLocationSet).getVisibility());
        SwitchButton push = open(adv).findViewById(R.id.sb_enable_device_location);
        assertTrue(push.isChecked());
        push.toggle();
        Journey.waitFor(() -> LocalHosts.aiot.pushflag(GID) == 0);
        assertTrue(held(cam, "UploadLocation").contains("\"UploadLocation\":0"));

        assertFalse(((SwitchButton) open(adv).findViewById(R.id.sb_enable_device_location)).isChecked());
    }
}
