/*
 * Robolectric tests that drive a camera's settings hub end to end, once with a platform-0 camera
 * and once with an LT camera. Each test signs a fresh account up, binds one camera and opens the
 * hub through Settings.hub. It then taps into basic or advanced settings or the delete button, and
 * answers each dialog with Settings.ok. Results are checked where they land as well as on screen:
 * the name the IoT cloud keeps, the configuration the camera answers with, its binding, and the
 * list Home shows after a reload.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.basic_setting.BasicSettingActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings hub of a camera (opened with the intent that the device list's settings entry
 * builds, a tap DeviceListTest covers): its firmware version read from the camera, rename,
 * reboot, factory reset, unbind.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcSettingHubTest {

    /**
     * Reads the name the cloud keeps for the device from the data.nickName field of a
     * /thing/info/get call, so a rename is checked beyond the screen.
     */
    private static String cloudName(CommonDevice device) {
        return com.alibaba.fastjson.JSON.parseObject(IoTCloud.get().call(device.getIotId(), "/thing/info/get", null))
                .getJSONObject("data").getString("nickName");
    }

    /** Types the code that the delete dialog shows on its number pad. */
    private static void typeCode(android.app.Dialog codeDialog) {
        // Reads the code printed in the dialog and types it back digit by digit, so the typed code
        // always matches the shown one.
        Settings.typeOnPad(codeDialog, ((TextView) codeDialog.findViewById(R.id.tv_del_verification)).getText().toString());
    }

    @Test
    public void aliCameraIsRenamedInBasicSettings() throws Exception {
        CommonDevice cam = Settings.aliCamera("hub1@mail.example", "cam1");
        IpcSettingActivity hub = Settings.hub(cam);
        assertEquals("cam1", ((TextView) hub.findViewById(R.id.tvDeviceNickName)).getText().toString());
        // The version is read from the camera after the hub opens, so the test waits for it
        // instead of asserting at once.
        Journey.waitFor(() -> ((TextView) hub.findViewById(R.id.tvDeviceVersion)).getText().toString().endsWith("V1.0.0"));
        BasicSettingActivity basic = Settings.tap(hub, R.id.llBasicSet, BasicSettingActivity.class);
        Journey.click(basic, R.id.llDeviceRename);
        EditText field = Settings.edit(Settings.dialog().getWindow().getDecorView());
        // The rename field starts filled with the current name.
        assertEquals("cam1", field.getText().toString());
        field.setText("porch");
        Settings.ok();
        // The cloud must hold the new name before the success toast is checked.
        Journey.waitFor(() -> "porch".equals(cloudName(cam)));
        Settings.toast(basic, R.string.operation_success);
        // Settings.listed reloads Home and waits until a camera of the new name is online.
        assertEquals("porch", Settings.listed("porch").getNickName());
    }

    @Test
    public void aliCameraRebootsAndResetsFromAdvancedSettings() throws Exception {
        CommonDevice cam = Settings.aliCamera("hub2@mail.example", "cam2");
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        Journey.click(adv, R.id.llRebootDevice);
        Settings.ok();
        Journey.waitFor(() -> adv.getString(R.string.send_reboot_cmd_success).equals(ShadowToast.getTextOfLatestToast()));
        // Writes a marker title into the camera's configuration and reads it back, so the factory
        // reset below has something it can be seen to clear.
        Settings.ask(cam, "SYSTEM_CONFIG_SET_MESSAGE", 513, "<REQUEST_PARAM Title=\"gate\"/>");
        assertTrue(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 493, "").contains("gate"));
        Journey.click(adv, R.id.llRestoreDevice);
        Settings.ok();
        Journey.waitFor(() -> adv.getString(R.string.restore_device_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the reset the marker is gone from the configuration the camera reports.
        assertFalse(Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 493, "").contains("gate"));
    }

    @Test
    public void aliCameraIsUnboundAfterTheCodeIsTyped() throws Exception {
        CommonDevice cam = Settings.aliCamera("hub3@mail.example", "cam3");
        IpcSettingActivity hub = Settings.hub(cam);
        Journey.click(hub, R.id.btnDeleteDevice);
        Settings.ok();
        // Confirming the delete dialog opens a second dialog with a number pad and a code to type.
        typeCode(Settings.shown());
        // The unbind is not awaited by the click, so the test polls the cloud until the device is
        // no longer bound.
        Journey.waitFor(() -> !IoTCloud.get().isBound(cam.getIotId()));
        Journey.settle();
        // Once the unbind is done, the next screen the hub starts is Home.
        Intent home = Journey.next(hub);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home reloads its list, so the camera's absence is polled instead of asserted at once.
        Journey.waitFor(() -> !Settings.isListed("cam3"));
    }

    @Test
    public void ltCameraIsRenamedInBasicSettings() throws Exception {
        CommonDevice cam = Settings.ltCamera("hub4@mail.example", "LTHUB0004", "lt4");
        IpcSettingActivity hub = Settings.hub(cam);
        Journey.waitFor(() -> ((TextView) hub.findViewById(R.id.tvDeviceVersion)).getText().toString().endsWith("V1.0.0"));
        BasicSettingActivity basic = Settings.tap(hub, R.id.llBasicSet, BasicSettingActivity.class);
        Journey.click(basic, R.id.llDeviceRename);
        Settings.edit(Settings.dialog().getWindow().getDecorView()).setText("yard");
        Settings.ok();
        Journey.waitFor(() -> basic.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("yard", Settings.listed("yard").getNickName());
    }

    @Test
    public void ltCameraRebootsAndResetsFromAdvancedSettings() throws Exception {
        CommonDevice cam = Settings.ltCamera("hub5@mail.example", "LTHUB0005", "lt5");
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        Journey.click(adv, R.id.llRebootDevice);
        Settings.ok();
        Settings.toast(adv, R.string.send_reboot_cmd_success);
        // The same marker round trip as with the platform-0 camera, but sent over the LT camera's
        // glnk channel by askLt instead of through the cloud.
        Settings.askLt(cam, "SYSTEM_CONFIG_SET_MESSAGE", 513, "<REQUEST_PARAM Title=\"gate\"/>");
        assertTrue(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 493, "").contains("gate"));
        Journey.click(adv, R.id.llRestoreDevice);
        Settings.ok();
        Settings.toast(adv, R.string.restore_device_success);
        assertFalse(Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 493, "").contains("gate"));
    }

    @Test
    public void ltCameraIsUnbound() throws Exception {
        CommonDevice cam = Settings.ltCamera("hub6@mail.example", "LTHUB0006", "lt6");
        IpcSettingActivity hub = Settings.hub(cam);
        Journey.click(hub, R.id.btnDeleteDevice);
        Settings.ok();
        // For the LT camera the binding is not looked up in the cloud; only Home and its list show
        // the unbind.
        typeCode(Settings.shown());
        Journey.settle();
        assertEquals(HomeActivity.class.getName(), Journey.next(hub).getComponent().getClassName());
        Journey.waitFor(() -> !Settings.isListed("lt6"));
    }
}
