/*
 * Opens a camera's device information screen with developer mode cached as on, and taps the
 * version six times to bring up SendCommandDialog. The dialog's send button must stay disabled
 * while the command is empty and become enabled once a command is typed. The sent command is then
 * confirmed through the camera's debugcmd service call on IoTCloud.
 */
package com.bravavio.ac18pro.module.device_info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.device_info.dialog.SendCommandDialog;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.util.account_cache.AccountCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug command dialog of a camera's information page (developer mode, six taps on the version). */
@RunWith(RobolectricTestRunner.class)
public class SendCommandTest {
    @Test
    public void aCommandReachesTheCameraAndAnEmptyOneCannotBeSent() throws Exception {
        CommonDevice camera = Settings.aliCamera("cmd@mail.example", "cam-cmd");
        // The developer mode flag is cached before the screen opens, so the taps on the version
        // can open the dialog.
        AccountCache.cache("is_open_develop_mod_key", true);
        Settings.hub(camera);
        // the advanced settings' device information row
        DeviceInfoSetActivity.startActivity(Settings.home, camera);
        DeviceInfoSetActivity info = Journey.open(Settings.home, DeviceInfoSetActivity.class);
        // Six taps on the version text open the command dialog.
        for (int i = 0; i < 6; i++) {
            info.findViewById(R.id.tv_device_version).performClick();
        }
        // Lets the dialog fragment attach and show before it is looked up by its tag.
        Journey.settle();
        SendCommandDialog dialog = (SendCommandDialog) info.getSupportFragmentManager().findFragmentByTag("SendCommandDialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        Button send = shown.getButton(DialogInterface.BUTTON_POSITIVE);
        // With the command field empty, send stays disabled.
        assertFalse(send.isEnabled());
        ((EditText) shown.findViewById(R.id.etCommand)).setText("reboot");
        assertTrue(send.isEnabled());
        Journey.tap(send);
        // The debugcmd call's reply must contain the command that was sent.
        Journey.waitFor(() -> IoTCloud.get().call(camera.getIotId(), "/thing/service/invoke", JSONObject.parseObject("{\"identifier\":\"debugcmd\"}"))
                .contains("\"cmd\":\"reboot\""));
    }
}
