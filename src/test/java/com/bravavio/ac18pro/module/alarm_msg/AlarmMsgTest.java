/*
 * Tests alarm messages of a camera bound through the cloud API client, and one colour lookup for
 * NVR alarm types. bind() sends the cloud's bind request and waits for the iotId in its answer.
 * The camera is then put into the global device map, and two alarms are reported for it. The view
 * model is asked for the day's messages, and the test waits for its LiveData before checking the
 * count, the device and the order.
 */
package com.bravavio.ac18pro.module.alarm_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Alarm messages of a platform-0 camera from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmMsgTest {

    @BeforeClass
    public static void startHosts() throws Exception {
        // The local hosts are started once for the class, and every bind and alarm request goes to
        // them.
        LocalHosts.start();
    }

    private static String bind(String name) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", "pk");
        params.put("deviceName", name);
        AtomicReference<String> iotId = new AtomicReference<>();
        IoTRequest request = new IoTRequestBuilder().setPath("/awss/time/window/user/bind").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // The answer's data is the new device's iotId, and its arrival is what ends the
                // polling loop below.
                iotId.set((String) response.getData());
            }
        });
        // The loop waits up to 500 × 10 ms, about 5 s. onFailure stores nothing, so a failed bind
        // makes this return null.
        for (int i = 0; i < 500 && iotId.get() == null; i++) Thread.sleep(10);
        return iotId.get();
    }

    @Test
    public void theDaysMessagesAreListedNewestFirst() throws InterruptedException {
        String iotId = bind("alarm-cam");
        CommonDevice device = new CommonDevice();
        device.setIotId(iotId);
        // The device is registered in the global map because the message list is matched against
        // the devices kept there.
        GlobalVariable.sDeviceIotIdMap.put(iotId, device);
        AlarmSteps.alarm(iotId, 1);
        // Each alarm waits 20 ms after it is reported, so the two get distinct creation times and
        // the order can be checked.
        AlarmSteps.alarm(iotId, 2);

        AlarmMsgViewModel vm = new AlarmMsgViewModel();
        // Calendar.getInstance() is now, so the query covers today, the day on which both alarms
        // were just reported.
        vm.loadIpcWarningMsg(device, Calendar.getInstance(), 0, 100, new ArrayList<>());
        // The load answers asynchronously through LiveData, so the test polls until a value is
        // posted.
        Journey.waitFor(() -> vm.getAlarmEventListSuccess.getValue() != null);
        List<AlarmRspData.DataDTO> list = vm.getAlarmEventListSuccess.getValue().getData();
        assertEquals(2, list.size());
        assertEquals(iotId, list.get(0).getIotId());
        // Newest first means the first message was created no earlier than the second.
        assertTrue(list.get(0).getGmtCreate() >= list.get(1).getGmtCreate());
    }

    @Test
    public void anNvrAlarmTypeWithoutAColorOfItsOwnGetsNoneInsteadOfFailing() {
        // an IO alarm has a title but no color; its list item keeps the default color
        assertNull(GlobalVariable.getNvrEventColor("io"));
    }
}
