/*
 * Checks the view model, the bound-device list request and the BLE manager beneath the add-device
 * screens without building any screen, talking to the local hosts. Values posted to LiveData are
 * awaited by polling while idling the main looper. Values returned through a plain callback are
 * awaited by sleeping alone. The BLE test drives Robolectric's Bluetooth shadows and advances the
 * main looper's clock to reach the scan timeout.
 */
package com.bravavio.ac18pro.module.add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionViewModel;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.ListBindingDeviceRequest;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.bravavio.ac18pro.util.androidble.BLEDevice;
import com.bravavio.ac18pro.util.androidble.ble.BLEManager;
import com.bravavio.ac18pro.util.androidble.ble.OnDeviceSearchListener;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The binding and BLE rules the add-device screens rest on, against the cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddDeviceRulesTest {

    @BeforeClass
    public static void startHosts() throws Exception {
        // The hosts are started once for the whole class, not once per test.
        LocalHosts.start();
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about 5 s. Idling the main looper each round
        // delivers values posted to it, and a value that never arrives gives null instead of
        // hanging.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static List<AliDeviceInfo> listed() throws InterruptedException {
        // The callback may fill this from another thread, and the AtomicReference makes the value
        // visible to the polling loop.
        AtomicReference<List<AliDeviceInfo>> result = new AtomicReference<>();
        new ListBindingDeviceRequest().request(1, new ListBindingDeviceRequest.Callback() {
            @Override
            public void onSuccess(@NonNull List<AliDeviceInfo> data) {
                result.set(data);
            }

            @Override
            public boolean isPointToMainThread() {
                // The wait below never idles the main looper, so the result has to arrive without
                // it.
                return false;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // Waits up to 500 rounds of 10 ms, about 5 s, by sleeping only.
        for (int i = 0; i < 500 && result.get() == null; i++) Thread.sleep(10);
        return result.get();
    }

    private static AliDeviceInfo find(String iotId) throws InterruptedException {
        // Returns the first listed device with this iotId, or null if there is none.
        for (AliDeviceInfo d : listed()) {
            if (d.getIotId().equals(iotId)) return d;
        }
        return null;
    }

    @Test
    public void deviceOnlineIsBoundAndListedAsOwned() throws InterruptedException {
        RegDeviceNetConnectionViewModel vm = new RegDeviceNetConnectionViewModel();
        // The last argument is false here; the AIot test below passes true and checks a different
        // server.
        vm.bindDevice("pk", "online1", "pk@online1@001", false);
        // bindDeviceSuccess carries the new iotId, which is then looked up in the bound-device
        // list.
        String iotId = await(vm.bindDeviceSuccess);
        assertNotNull(iotId);
        AliDeviceInfo d = find(iotId);
        assertEquals("online1", d.getDeviceName());
        // The listing must report owned as 1 for a device this account bound itself.
        assertEquals(1, d.getOwned());
    }

    @Test
    public void boundElsewhereFailsWith2064AndOnlyOwnDevicesUnbind() throws InterruptedException {
        String self = IoTCloud.get().identityId;
        // Binding first under a different identity id makes taken belong to someone else; the id
        // is restored before the account's own attempt.
        IoTCloud.get().identityId = "someone-else";
        RegDeviceNetConnectionViewModel other = new RegDeviceNetConnectionViewModel();
        other.bindDevice("pk", "taken", "pk@taken@001", false);
        assertNotNull(await(other.bindDeviceSuccess));
        IoTCloud.get().identityId = self;

        RegDeviceNetConnectionViewModel vm = new RegDeviceNetConnectionViewModel();
        vm.bindDevice("pk", "taken", "pk@taken@001", false);
        // The account's bind of the same camera must fail with code 2064.
        assertEquals(2064, (int) await(vm.bindDeviceFailedMsg));
        vm.unBindDevice("pk", new ArrayList<>(Arrays.asList("taken")));
        // Unbinding a device owned elsewhere must report failure and must not set the success
        // value.
        assertNotNull(await(vm.unBindDeviceFailedMsg));
        assertNull(vm.unBindDeviceSuccess.getValue());

        vm.bindDevice("pk", "mine", "pk@mine@001", false);
        String iotId = await(vm.bindDeviceSuccess);
        vm.unBindDevice("pk", new ArrayList<>(Arrays.asList("mine")));
        // Success echoes the list of names unbound, and the device must then be gone from the
        // listing.
        assertEquals(Arrays.asList("mine"), await(vm.unBindDeviceSuccess));
        assertNull(find(iotId));
    }

    @Test
    public void aiotDeviceIsBoundOnTheAIotServerUnderItsDid() throws InterruptedException {
        // MMKV is initialised before anything is cached. The cached login data supplies the openId
        // ua-add, under which the device list is read back below.
        CacheUtils.initMMKV(RuntimeEnvironment.getApplication());
        CacheUtils.cache("sp_key_loginData", new Gson().fromJson("{\"data\":{\"openId\":\"ua-add\",\"accessToken\":\"t\"}}", RespLoginData.class));
        RegDeviceNetConnectionViewModel vm = new RegDeviceNetConnectionViewModel();
        // With true, success must report the id passed in, DIDADD1@aiot_cam_01@001, exactly.
        vm.bindDevice("DIDADD1", "aiot_cam_01", "DIDADD1@aiot_cam_01@001", true);
        assertEquals("DIDADD1@aiot_cam_01@001", await(vm.bindDeviceSuccess));
        LTLoginRequestModel req = new LTLoginRequestModel();
        req.setUa("ua-add");
        // The device list is read straight from the AIot server for the same ua, and its first
        // entry's devno must be the first bind argument, DIDADD1.
        LTLoginAndDeviceListModel list = RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB,
                AIot99_HttpInterface.class, Base64ConverterFactory.create()).getUserDeviceList(req).blockingFirst();
        assertEquals("DIDADD1", list.getDlist().get(0).devno);
    }

    @Test
    public void bleScanKeepsOnlyCameraNamesAndTimesOut() {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice camera = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(camera).setName("WTD_cam");
        BluetoothDevice phone = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(phone).setName("phone");

        List<BLEDevice> found = new ArrayList<>();
        boolean[] timedOut = {false};
        BLEManager ble = BLEManager.getInstance();
        assertTrue(ble.initBle(app));
        // The second argument sets the scan timeout to 5000 ms.
        ble.startDiscoveryDevice(new OnDeviceSearchListener() {
            @Override
            public void onDeviceFound(BLEDevice device) {
                found.add(device);
            }

            @Override
            public void onDiscoveryOutTime() {
                timedOut[0] = true;
            }
        }, 5000);
        // Each registered callback sees the camera, the phone, then the camera again. The phone
        // must be dropped, and the camera reported twice as the same BLEDevice object.
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(camera, -40, new byte[0]);
            cb.onLeScan(phone, -40, new byte[0]);
            cb.onLeScan(camera, -60, new byte[0]);
        }
        assertEquals(2, found.size());
        assertSame(found.get(0), found.get(1));
        assertFalse(timedOut[0]);
        // Advancing the main looper's clock by the full 5000 ms must fire the timeout and
        // unregister every scan callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(timedOut[0]);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        ble.release();
    }
}
