package com.bravavio.ac18pro.module.region_invade_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSettingActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.Base64;

/** Region intrusion of a cloud camera: its page, region, schedules and actions, from the start. */
@RunWith(RobolectricTestRunner.class)
public class RegionInvadeJobTest {
    static final String CAPS = "alarm_led,arming_bytime,alarm_arming,aiobjectsensivity,AlarmVG";

    /** Signs up, binds a camera that reports these capabilities and opens its alarm settings. */
    static AlarmSettingActivity openAlarmSettings(String account, String caps) throws Exception {
        Journey.start();
        // Home loads its device list only on a validated network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        Journey.signUp(account);
        Journey.bindAliCamera("cam1");
        String iotId = java.util.UUID.nameUUIDFromBytes("pk&cam1".getBytes()).toString().replace("-", "");
        JSONObject props = new JSONObject();
        props.put("ExtraCapabilities", caps);
        IoTCloud.get().call(iotId, "/thing/properties/set", props);
        HomeActivity home = Journey.home();
        Journey.waitFor(() -> GlobalVariable.sDeviceIotIdMap.containsKey(iotId) && AbilityCache.getExtraCapabilities(iotId) != null);
        CommonDevice device = GlobalVariable.sDeviceIotIdMap.get(iotId);
        // The device list's settings entry.
        IpcSettingActivity.startActivity(home, device);
        IpcSettingActivity hub = Journey.open(home, IpcSettingActivity.class);
        Journey.click(hub, R.id.llAlarmSet);
        return Journey.open(hub, AlarmSettingActivity.class);
    }

    /** The camera's kept config for a get code, read over the private protocol as the app reads it. */
    static String cameraConfig(int code) {
        String iotId = GlobalVariable.sDeviceIotIdMap.keySet().iterator().next();
        String msg = PrivateProtocolUtil.generateAJNormalConfigString(-1, "SYSTEM_CONFIG_GET_MESSAGE", code, "");
        JSONObject args = new JSONObject();
        args.put("msg0", Base64.getEncoder().encodeToString(msg.getBytes()));
        JSONObject invoke = new JSONObject();
        invoke.put("identifier", "MSG_EXCHANGE");
        invoke.put("args", args);
        JSONObject data = JSONObject.parseObject(IoTCloud.get().call(iotId, "/thing/service/invoke", invoke)).getJSONObject("data");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) s.append(new String(Base64.getDecoder().decode(data.getString("msg" + i)), Charset.forName("GBK")));
        return s.toString();
    }

    static RegionInvadeSetActivity3 openRegion(AlarmSettingActivity alarm) {
        Journey.click(alarm, R.id.llDeviceHuman);
        RegionInvadeSetActivity3 region = Journey.open(alarm, RegionInvadeSetActivity3.class);
        Journey.waitFor(() -> RegionInvadeSetActivity3.smartAnalyseResponse != null);
        Journey.settle();
        Journey.settle();
        return region;
    }

    @Test
    public void switchOnAndSensitivityAreSavedOnTheCamera() throws Exception {
        AlarmSettingActivity alarm = openAlarmSettings("region1@mail.example", CAPS);
        RegionInvadeSetActivity3 region = openRegion(alarm);
        SwitchButton on = region.findViewById(R.id.sbEnableRegionInvade);
        assertEquals(false, on.isChecked());
        on.toggle();
        Journey.settle();
        ((BubbleSeekBar) region.findViewById(R.id.mdSenseSeekBar)).setProgress(4);
        Journey.click(region, R.id.btn_ok);
        Journey.waitFor(region::isFinishing);
        assertEquals(region.getString(R.string.save_device_config_success), ShadowToast.getTextOfLatestToast());
        String kept = cameraConfig(808);
        assertTrue(kept, kept.contains("arming_flag=\"1\"") && kept.contains("<Sensitivity t=\"4\" v=\"45\"/>"));

        RegionInvadeSetActivity3 again = openRegion(alarm);
        assertTrue(((SwitchButton) again.findViewById(R.id.sbEnableRegionInvade)).isChecked());
        assertEquals("4", ((TextView) again.findViewById(R.id.tvSensitivitySeekBarValue)).getText().toString());
    }
}
