package com.bravavio.ac18pro.module.alarm_setting;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.suke.widget.SwitchButton;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Steps of the alarm tests: a signed-in account with a cloud camera, its alarm pages, the camera's kept config. */
public final class AlarmSteps {
    public static final String CAPS = "alarm_led,arming_bytime,alarm_arming,aiobjectsensivity,AlarmVG";
    public static HomeActivity home;
    public static String iotId;

    private AlarmSteps() {
    }

    public static CommonDevice camera(String account, String caps) throws Exception {
        return camera(account, "pk", caps);
    }

    /** Signs up, binds a camera "cam1" of that product reporting these capabilities, and reloads Home until it is listed. */
    public static CommonDevice camera(String account, String productKey, String caps) throws Exception {
        Journey.start();
        Journey.online();
        Journey.signUp(account);
        BindDeviceViewModel bind = new BindDeviceViewModel();
        // A camera of its own for each account, named "cam1".
        bind.bindDeviceAndReName(productKey, account, "cam1");
        Journey.waitFor(() -> bind.bindDeviceSuccess.getValue() != null);
        iotId = IoTCloud.iotId(productKey, account);
        JSONObject props = new JSONObject();
        props.put("ExtraCapabilities", caps);
        IoTCloud.get().call(iotId, "/thing/properties/set", props);
        home = Journey.home();
        Journey.waitFor(() -> GlobalVariable.sDeviceIotIdMap.containsKey(iotId) && (caps.isEmpty() || AbilityCache.getExtraCapabilities(iotId) != null));
        return GlobalVariable.sDeviceIotIdMap.get(iotId);
    }

    /** The camera's alarm settings, from the settings entry of the device list and the hub's alarm row. */
    public static AlarmSettingActivity alarmSettings(String account, String caps) throws Exception {
        return alarmSettings(account, "pk", caps);
    }

    public static AlarmSettingActivity alarmSettings(String account, String productKey, String caps) throws Exception {
        CommonDevice device = camera(account, productKey, caps);
        IpcSettingActivity.startActivity(home, device);
        return Settings.tap(Journey.open(home, IpcSettingActivity.class), R.id.llAlarmSet, AlarmSettingActivity.class);
    }

    /** The region intrusion page from the alarm settings' human detection row, with the camera's config loaded. */
    public static RegionInvadeSetActivity3 openRegion(AlarmSettingActivity alarm) {
        Journey.click(alarm, R.id.llDeviceHuman);
        RegionInvadeSetActivity3 region = Journey.open(alarm, RegionInvadeSetActivity3.class);
        Journey.waitFor(() -> RegionInvadeSetActivity3.smartAnalyseResponse != null);
        // The switches take their listeners 800 ms after the config is shown.
        Journey.settle();
        Journey.settle();
        return region;
    }

    /** The page that a tap on the view started, open until {@link #back} leaves it as the back key does. */
    public static <T extends Activity> ActivityController<T> page(Activity from, int tap, Class<T> cls) {
        Journey.click(from, tap);
        Intent next = Journey.next(from);
        // The app may put its update notice up meanwhile; the page is the one the tap started.
        while (!next.getComponent().getClassName().equals(cls.getName())) next = Journey.next(from);
        ActivityController<T> page = Robolectric.buildActivity(cls, next).setup();
        Journey.settle();
        return page;
    }

    public static void back(ActivityController<?> page) {
        page.pause().stop().destroy();
    }

    /**
     * Switches the alarm, its red-blue light and its voice on, then picks on the schedule pages of
     * the arming, push, light and voice rows that arming option, push at night, light all day, voice by day.
     */
    @SafeVarargs
    public static void schedules(Activity from, int arming, Class<? extends Activity>... pages) {
        for (int id : new int[]{R.id.sbEnableRegionInvade, R.id.sbEnableRedBlueLight, R.id.sbEnableAudioSet}) {
            Journey.tappable(from.findViewById(id));
            ((SwitchButton) from.findViewById(id)).toggle();
        }
        Journey.settle();
        int[] rows = {R.id.llDefenceTime, R.id.llWarningPushSet, R.id.llRedBlueTimeSet, R.id.llAudioTimeSet};
        int[] picks = {arming, R.id.rbLight, R.id.rbAllDay, R.id.rbDay};
        for (int i = 0; i < 4; i++) {
            ActivityController<?> page = page(from, rows[i], pages[i]);
            Journey.click(page.get(), picks[i]);
            back(page);
        }
    }

    /** An alarm of that type that the camera reports to the cloud, a moment after the last one. */
    public static void alarm(String iotId, int type) throws InterruptedException {
        JSONObject value = new JSONObject();
        value.put("AlarmType", type);
        IoTCloud.get().reportEvent(iotId, "AlarmEvent", value);
        Thread.sleep(20);
    }

    /** The camera's kept config for a get code, read over the private protocol as the app reads it. */
    public static String cameraConfig(int code) {
        return camera("SYSTEM_CONFIG_GET_MESSAGE", code, "");
    }

    /** The camera's answer to a private-protocol message. */
    public static String camera(String type, int code, String body) {
        return Settings.ask(iotId, -1, type, code, body);
    }
}
