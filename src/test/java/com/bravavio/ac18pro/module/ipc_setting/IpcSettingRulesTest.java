/*
 * Robolectric tests of the inputs the hub and its basic settings reject. Each test runs on a fresh
 * account with one bound platform-0 camera and checks the error shown and that the camera's
 * binding or name stays as it was.
 */
package com.bravavio.ac18pro.module.ipc_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.basic_setting.BasicSettingActivity;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the hub and its basic settings refuse: a wrong delete code, and empty, spaced or overlong names. */
@RunWith(RobolectricTestRunner.class)
public class IpcSettingRulesTest {

    @Test
    public void aWrongDeleteCodeShowsTheErrorAndKeepsTheCamera() throws Exception {
        CommonDevice cam = Settings.aliCamera("rules1@mail.example", "cam1");
        IpcSettingActivity hub = Settings.hub(cam);
        Journey.click(hub, R.id.btnDeleteDevice);
        Settings.ok();
        Dialog pad = Settings.shown();
        String code = ((TextView) pad.findViewById(R.id.tv_del_verification)).getText().toString();
        // Types a code of the same length that differs only in its first digit, raised by one with
        // 9 wrapping to 0: a shown 4721 becomes 5721, and 9035 becomes 0035.
        Settings.typeOnPad(pad, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        assertEquals(View.VISIBLE, pad.findViewById(R.id.ll_verification_code_error).getVisibility());
        Journey.settle();
        // After everything pending has run, the cloud still has the camera bound.
        assertTrue(IoTCloud.get().isBound(cam.getIotId()));
    }

    @Test
    public void renameRefusesEmptySpacedAndOverlongNames() throws Exception {
        CommonDevice cam = Settings.aliCamera("rules2@mail.example", "cam2");
        BasicSettingActivity basic = Settings.tap(Settings.hub(cam), R.id.llBasicSet, BasicSettingActivity.class);
        // Each entry pairs a refused name with the toast it must bring up; the last name is 41
        // characters long.
        String[][] refused = {{"", basic.getString(R.string.tip_input_device_name)},
                {"front door", basic.getString(R.string.tip_empty_space)},
                {"a".repeat(41), basic.getString(R.string.tip_device_name_too_long)}};
        for (String[] name : refused) {
            Journey.click(basic, R.id.llDeviceRename);
            Settings.edit(Settings.dialog().getWindow().getDecorView()).setText(name[0]);
            Settings.ok();
            // Settings.ok settles the screen, so the toast is checked straight away.
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused names took, so Home still lists the camera under its old name.
        Journey.waitFor(() -> Settings.isListed("cam2"));
    }
}
