package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.PanelHelper;
import com.bravavio.ac18pro.module.message_push_set.MessagePushSetViewModel;
import com.bravavio.ac18pro.module.message_push_set.bean.NoticeSetBean;
import com.bravavio.ac18pro.module.msg_setting.MsgSettingViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The app's view models and panel helper against the Aliyun IoT cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliyunCloudPathsTest {

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    /** Binds a device as the add-device screens do and returns its iotId. */
    private static String bind(String deviceName) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", "pk");
        params.put("deviceName", deviceName);
        IoTRequest request = new IoTRequestBuilder().setPath("/awss/time/window/user/bind").setParams(params).build();
        AtomicReference<String> iotId = new AtomicReference<>();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                iotId.set((String) response.getData());
            }
        });
        for (int i = 0; i < 500 && iotId.get() == null; i++) Thread.sleep(10);
        return iotId.get();
    }

    @Test
    public void noticeModeTheUserSetsReadsBack() throws InterruptedException {
        MsgSettingViewModel vm = new MsgSettingViewModel();
        for (boolean open : new boolean[]{true, false}) {
            vm.setUserNoticeSettingsSuccess.setValue(null);
            vm.getUserNoticeSettingsSuccess.setValue(null);
            vm.setUserNoticeSettings(open);
            assertTrue(await(vm.setUserNoticeSettingsSuccess));
            vm.getUserNoticeSettings();
            assertEquals(open, await(vm.getUserNoticeSettingsSuccess));
        }
    }

    @Test
    public void pushSwitchesAreListedForTheirDeviceAndUnknownDevicesFail() throws InterruptedException {
        String iotId = bind("cam-push");
        MessagePushSetViewModel vm = new MessagePushSetViewModel();
        vm.setDeviceNotice(iotId, "AlarmEvent", false);
        vm.getDeviceNoticeList(iotId);
        ArrayList<NoticeSetBean> list = await(vm.getNoticeSetBeanSuccess);
        assertEquals(1, list.size());
        assertEquals(iotId, list.get(0).getIotId());
        assertEquals("AlarmEvent", list.get(0).getEventId());
        assertFalse(list.get(0).getNoticeEnabled());

        vm.getDeviceNoticeList("no-such-device");
        assertTrue(await(vm.getNoticeSetBeanFailed).contains("no-such-device"));
    }

    @Test
    public void panelHelperReadsBackAPropertyAndGivesNullForAnUnknownDevice() throws InterruptedException {
        String iotId = bind("cam-panel");
        PanelDevice device = new PanelDevice(iotId);
        device.init(RuntimeEnvironment.getApplication(), null);
        device.setProperties("{\"iotId\":\"" + iotId + "\",\"items\":{\"WeakLightSwitch\":1}}", null);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object[]> results = new ArrayList<>();
        new PanelHelper(RuntimeEnvironment.getApplication(), iotId, new PanelDevice(iotId))
                .getProperties((ok, data) -> results.add(new Object[]{ok, data}));
        new PanelHelper(RuntimeEnvironment.getApplication(), "gone", new PanelDevice("gone"))
                .getProperties((ok, data) -> results.add(new Object[]{ok, data}));
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, results.size());
        assertEquals(true, results.get(0)[0]);
        assertEquals(1, JSONPath.eval(results.get(0)[1], "$.data.WeakLightSwitch.value"));
        assertEquals(false, results.get(1)[0]);
        assertNull(results.get(1)[1]);
    }
}
