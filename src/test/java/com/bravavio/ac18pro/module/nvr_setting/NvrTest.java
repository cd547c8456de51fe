/*
 * Walks an NVR through the app: its settings hub, rename, channel firmware upgrade, arming, push
 * intervals and deletion, plus the channel grid on its device list card. The aliNvr helpers bind
 * an NVR of product "pk" with two sub cameras of product "cam", wait until both channels are
 * listed, and open the hub. Tests then read results back from IoTCloud through property, which
 * evaluates a JSONPath under the data member of the properties reply. Dialog contents are found by
 * walking view trees with holds and editText.
 */
package com.bravavio.ac18pro.module.nvr_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.nvr_channel_setting.NvrChannelSettingActivity;
import com.bravavio.ac18pro.module.nvr_safe_set.NvrSafeSetActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.NvrSubIpcInfoActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.nvr_alarm_push_setting.NvrAlarmPushSettingActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.suke.widget.SwitchButton;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** An NVR in the device list: its settings hub, renaming it, its channels' cameras, arming, push interval, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class NvrTest {
    @Test
    public void theNvrIsRenamedFromItsSettingsAndANameWithASpaceIsRefused() throws Exception {
        Settings.signedIn("nvr1@mail.example");
        Journey.bindLtCamera("GID-NVR-1", "aiot_nvr04", "yard");
        // The bound device is looked up by its nickname in the device list, and isNVR confirms it
        // was taken as an NVR.
        CommonDevice nvr = Settings.listed("yard");
        assertTrue(nvr.isNVR());
        // the device list's "settings" menu item
        NvrSettingActivity.startActivity(Settings.home, nvr);
        NvrSettingActivity hub = Journey.open(Settings.home, NvrSettingActivity.class);
        assertEquals("yard", ((TextView) hub.findViewById(R.id.tvDeviceNickName)).getText().toString());

        Journey.click(hub, R.id.llDeviceRename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename field is found by a depth-first search of the dialog's window.
        EditText name = editText(dialog.getWindow().getDecorView());
        name.setText("back yard");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A name with a space is refused with a toast, and the same field and button are then used
        // again for a valid name.
        assertEquals(hub.getString(R.string.tip_empty_space), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        name.setText("backyard");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is judged by the new name appearing in the device list, not by the dialog
        // closing.
        Journey.waitFor(() -> Settings.isListed("backyard"));

        Journey.click(hub, R.id.llChannelSet);
        NvrChannelSettingActivity channels = Journey.open(hub, NvrChannelSettingActivity.class);
        // The channel page's title starting with the new name shows the hub passes on the renamed
        // device.
        assertTrue(((TextView) channels.findViewById(R.id.toolbar_title)).getText().toString().startsWith("backyard"));
    }

    @Test
    public void anLtNvrCardShowsTheChannelsItWasBoundWithAndAChannelOpensItsLiveView() throws Exception {
        Settings.signedIn("nvr6@mail.example");
        Journey.bindLtCamera("GID-NVR-6", "aiot_nvr04", "hall");
        HomeActivity home = DeviceListTest.launch();
        Journey.waitFor(() -> DeviceListTest.texts(home.getWindow().getDecorView(), R.id.tvDeviceName).contains("hall")
                && DeviceListTest.texts(channels(home), R.id.tvSubNvrIndex).size() == 4);
        assertEquals(Arrays.asList("0", "1", "2", "3"), DeviceListTest.texts(channels(home), R.id.tvSubNvrIndex));

        DeviceListTest.fresh();
        // The third channel's snapshot is tapped, and the live screen must be handed the sub
        // device nicknamed hall_3.
        DeviceListTest.views(channels(home), R.id.draweeView_shotScreenShow).get(2).performClick();
        Intent live = Journey.next(home);
        assertEquals(LiveLtAliActivity.class.getName(), live.getComponent().getClassName());
        // The intent carries an index into IntentDataHolder's device list rather than the device
        // itself.
        assertEquals("hall_3", IntentDataHolder.getMyDataList().get(live.getIntExtra("device_list_index_IntentKey", -1)).getNickName());
    }

    /** The channel grid of the NVR card "hall". */
    private static android.view.View channels(HomeActivity home) {
        return DeviceListTest.card(home, "hall").findViewById(R.id.rvSubList);
    }

    /**
     * A platform-0 NVR "name" with two cameras of product "cam" on its channels, all reporting
     * person detection, listed with its channels; its settings hub opened from the device list.
     */
    private static NvrSettingActivity aliNvr(String account, String name) throws Exception {
        return aliNvr(account, name, "VideoPD", "VideoPD");
    }

    /** As above, the cameras reporting these abilities (motion detection only is "md_18x22"). */
    private static NvrSettingActivity aliNvr(String account, String name, String... cameras) throws Exception {
        Settings.signedIn(account);
        Journey.bindAliCamera(name);
        // The NVR's iotId is built from product key "pk" and its name, the same way the tests
        // rebuild it later to read its properties.
        String nvr = IoTCloud.iotId("pk", name);
        report(nvr, "ExtraCapabilities", "VideoPD");
        // Two sub cameras, named name-1 and name-2 under product cam, each report the ability at
        // cameras[i - 1], so at least two abilities must be passed.
        for (int i = 1; i <= 2; i++) report(IoTCloud.get().addSubDevice(nvr, "cam", name + "-" + i), "ExtraCapabilities", cameras[i - 1]);
        CommonDevice device = Settings.listed(name);
        // Waits until the device has two channels and the second one's status is 1, so pages
        // opened next see both cameras.
        Journey.waitFor(() -> device.getChannelCount() == 2 && device.getChannelList().get(1).getStatus() == 1);
        NvrSettingActivity.startActivity(Settings.home, device);
        return Journey.open(Settings.home, NvrSettingActivity.class);
    }

    /** The device reports a property. */
    private static void report(String iotId, String name, Object value) {
        JSONObject p = new JSONObject();
        p.put(name, value);
        // The property is pushed through the /thing/properties/set call, as the device itself
        // would send it.
        IoTCloud.get().call(iotId, "/thing/properties/set", p);
    }

    private static Object property(String iotId, String path) {
        // The properties reply is parsed and the given path is read under its data member; for
        // example, AlarmFreq.value yields the NVR's stored alarm frequency object.
        return com.alibaba.fastjson.JSONPath.eval(JSON.parseObject(IoTCloud.get().call(iotId, "/thing/properties/get", null)), "$.data." + path);
    }

    private static String sub(LinearLayout rows, int i) {
        // The subtitle of the i-th row of a camera list, such as a camera's product and firmware.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_text_content_sub)).getText().toString();
    }

    @Test
    public void theChannelsCamerasShowTheirFirmwareAndTakeTheNewOne() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr2@mail.example", "gate2");
        // Publishing V1.1.0 for product cam makes an upgrade available to both sub cameras.
        IoTCloud.get().publishFirmware("cam", "V1.1.0", "fixes");
        Journey.click(hub, R.id.llChannelSet);
        NvrChannelSettingActivity channels = Journey.open(hub, NvrChannelSettingActivity.class);
        Journey.click(channels, R.id.llChannelUpgrade);
        NvrSubIpcInfoActivity info = Journey.open(channels, NvrSubIpcInfoActivity.class);
        LinearLayout rows = info.findViewById(R.id.root_container);
        // Waits until the second camera's row shows its product and current firmware on two lines.
        Journey.waitFor(() -> sub(rows, 1).equals("cam\nV1.0.0 build 1"));

        // checking one camera checks every camera of its product
        rows.getChildAt(0).findViewById(R.id.ll_root).performClick();
        Journey.click(info, R.id.btn_ok);
        // The upgrade confirmation is recognised by any TextView in the latest dialog holding the
        // new-version tip.
        Journey.waitFor(() -> shows(info.getString(R.string.ipc_new_version_tip)));
        Settings.ok();
        // The second row, never tapped itself, reaching the latest-version text shows that the
        // selection covering the whole product upgraded it too.
        Journey.waitFor(() -> sub(rows, 1).endsWith(info.getString(R.string.latest_version)));
        assertEquals("V1.1.0", property(IoTCloud.iotId("cam", "gate2-1"), "IpcVersion.value"));
        assertEquals("V1.1.0", property(IoTCloud.iotId("cam", "gate2-2"), "IpcVersion.value"));
    }

    /** Whether the dialog last shown holds this text. */
    private static boolean shows(String text) {
        // Settings.shown may be null before any dialog appears, hence the check before its window
        // is walked.
        return Settings.shown() != null && holds(Settings.shown().getWindow().getDecorView(), text);
    }

    private static boolean holds(android.view.View v, String text) {
        // Matches only a TextView whose whole text equals the target, then recurses into each
        // child of a ViewGroup; any other view returns false.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void armingAChannelTurnsOnItsPushAndDisarmingTurnsItOff() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr3@mail.example", "gate3");
        String nvr = IoTCloud.iotId("pk", "gate3");
        Journey.click(hub, R.id.llSafeSet);
        NvrSafeSetActivity safe = Journey.open(hub, NvrSafeSetActivity.class);
        LinearLayout rows = safe.findViewById(R.id.root_container);
        // The toolbar's right button becoming enabled marks that the channel rows have loaded.
        Journey.waitFor(() -> safe.findViewById(R.id.main_toolbar_iv_right).isEnabled());
        // One row for each sub camera.
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(1).performClick();
        Journey.click(safe, R.id.btn_ok);
        Journey.waitFor(() -> safe.getString(R.string.deploy_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Only the second row was armed, so the frequency array reads [0,300]: 0 for the first
        // channel and 300 for the second.
        assertEquals("[0,300]", JSON.toJSONString(com.alibaba.fastjson.JSONPath.eval(property(nvr, "AlarmFreq.value"), "$.frequency")));

        Journey.click(safe, R.id.btn_cancel);
        Journey.waitFor(() -> safe.getString(R.string.removal_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Cancelling disarms, and every channel is written back as 0.
        assertEquals("[0,0]", JSON.toJSONString(com.alibaba.fastjson.JSONPath.eval(property(nvr, "AlarmFreq.value"), "$.frequency")));
    }

    @Test
    public void armingAMotionOnlyChannelWithAPersonChannelFinishes() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr7@mail.example", "gate7", "md_18x22", "VideoPD");
        Journey.click(hub, R.id.llSafeSet);
        NvrSafeSetActivity safe = Journey.open(hub, NvrSafeSetActivity.class);
        LinearLayout rows = safe.findViewById(R.id.root_container);
        Journey.waitFor(() -> safe.findViewById(R.id.main_toolbar_iv_right).isEnabled());

        rows.getChildAt(0).performClick();
        // Both channels are armed although the first reports md_18x22 and the second VideoPD, and
        // both get 300.
        rows.getChildAt(1).performClick();
        Journey.click(safe, R.id.btn_ok);
        Journey.waitFor(() -> safe.getString(R.string.deploy_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("[300,300]", JSON.toJSONString(com.alibaba.fastjson.JSONPath.eval(property(IoTCloud.iotId("pk", "gate7"), "AlarmFreq.value"), "$.frequency")));
    }

    @Test
    public void thePushIntervalGoesToTheChannelsSwitchedOn() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr4@mail.example", "gate4");
        Journey.click(hub, R.id.llPushSet);
        NvrAlarmPushSettingActivity push = Journey.open(hub, NvrAlarmPushSettingActivity.class);
        // the master switch listens again a moment after the intervals are shown
        Journey.settle();
        ((SwitchButton) push.findViewById(R.id.sb_all_switch)).setChecked(true);
        Journey.settle();
        LinearLayout channels = push.findViewById(R.id.sub_ipc_container);
        ((SwitchButton) channels.getChildAt(0).findViewById(R.id.sb_switch)).setChecked(false);
        Journey.tap(push.findViewById(R.id.select_freq_time).findViewById(R.id.ll_root));
        // With the first channel switched off, the picked interval lands only on the second,
        // giving [0,600].
        Settings.pick(3);
        Journey.click(push, R.id.btn_ok);
        Journey.waitFor(() -> shows(push.getString(R.string.save_success)));
        assertEquals("[0,600]", JSON.toJSONString(com.alibaba.fastjson.JSONPath.eval(property(IoTCloud.iotId("pk", "gate4"), "AlarmFreq.value"), "$.frequency")));
    }

    @Test
    public void aPushIntervalSaveThatFailsSaysSo() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr8@mail.example", "gate8");
        Journey.click(hub, R.id.llPushSet);
        NvrAlarmPushSettingActivity push = Journey.open(hub, NvrAlarmPushSettingActivity.class);
        // the NVR goes to another account: the screen's link to it stays, its calls fail
        IoTCloud.get().handOver(IoTCloud.iotId("pk", "gate8"), IoTCloud.get().identityId, "someone-else");
        Journey.click(push, R.id.btn_ok);
        // The save fails because the NVR now belongs to another identity, and the failure shows as
        // a dialog with the save-failed text.
        Journey.waitFor(() -> shows(push.getString(R.string.save_failed)));
    }

    @Test
    public void pushIntervalsThatCannotBeReadAreSaidSoAndTheScreenCloses() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr9@mail.example", "gate9");
        // Here the hand-over happens before the page opens, so its first read of the intervals
        // fails; the page then shows the timeout toast and finishes.
        IoTCloud.get().handOver(IoTCloud.iotId("pk", "gate9"), IoTCloud.get().identityId, "someone-else");
        Journey.click(hub, R.id.llPushSet);
        NvrAlarmPushSettingActivity push = Journey.open(hub, NvrAlarmPushSettingActivity.class);
        Journey.waitFor(push::isFinishing);
        assertEquals(push.getString(R.string.get_device_info_timeout), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutALinkToTheNvrThePushScreenSaysSoAndStaysUsable() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr10@mail.example", "gate10");
        // Removing the NVR from sPanelDeviceMap leaves the page without a link to it from the
        // start.
        com.bravavio.ac18pro.global_data.GlobalVariable.sPanelDeviceMap.remove(IoTCloud.iotId("pk", "gate10"));
        Journey.click(hub, R.id.llPushSet);
        NvrAlarmPushSettingActivity push = Journey.open(hub, NvrAlarmPushSettingActivity.class);
        android.view.View spinner = push.findViewById(R.id.wait_spin_view);
        // No spinner is left showing when there is no link to wait on.
        assertEquals(android.view.View.GONE, spinner.getVisibility());
        Journey.click(push, R.id.btn_ok);
        assertEquals(push.getString(R.string.get_device_info_timeout), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the refused save, OK stays enabled and no spinner shows, so the user can try
        // again.
        assertTrue(push.findViewById(R.id.btn_ok).isEnabled() && spinner.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void deletingTheNvrTakesAWrongCodeBackThenUnbindsItWithItsCameras() throws Exception {
        NvrSettingActivity hub = aliNvr("nvr5@mail.example", "gate5");
        Journey.click(hub, R.id.btnDeleteDevice);
        Settings.ok();
        // The delete confirmation leads to a pad dialog that shows the verification code to type.
        android.app.Dialog pad = Settings.shown();
        String code = ((TextView) pad.findViewById(R.id.tv_del_verification)).getText().toString();
        // Types the first three characters of the code and then its fourth digit plus one,
        // wrapping 9 to 0; for code 4719 this types 4710, which must be refused.
        Settings.typeOnPad(pad, code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10));
        assertEquals(android.view.View.VISIBLE, pad.findViewById(R.id.ll_verification_code_error).getVisibility());
        // A wrong code leaves the NVR bound.
        assertTrue(IoTCloud.get().isBound(IoTCloud.iotId("pk", "gate5")));

        // The erase-to-the-left sign removes the wrong last digit, and the right digit then
        // completes the code.
        Settings.typeOnPad(pad, "\u232b" + code.charAt(3));
        Journey.waitFor(() -> !IoTCloud.get().isBound(IoTCloud.iotId("pk", "gate5")));
        // Unbinding the NVR also unbinds both of its sub cameras.
        assertTrue(!IoTCloud.get().isBound(IoTCloud.iotId("cam", "gate5-1")) && !IoTCloud.get().isBound(IoTCloud.iotId("cam", "gate5-2")));
        // The app then moves on to the home screen.
        assertEquals(HomeActivity.class.getName(), Journey.next(hub).getComponent().getClassName());
    }

    private static EditText editText(android.view.View v) {
        // Depth-first search of a view tree for the first EditText, returning null when there is
        // none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
