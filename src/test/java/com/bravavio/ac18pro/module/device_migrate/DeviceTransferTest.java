/*
 * Checks the transfer of a camera held on the LT service from one account to another, and the
 * lookups that refuse a transfer. The owner's camera is bound straight on the LT service, and the
 * view model resolves the receiver's open id and moves the device. The LT service's device lists
 * of both accounts are then read to confirm the camera changed hands. A second test looks up an
 * unknown account and the signed-in account's own address, and both come back refused with the
 * same message.
 */
package com.bravavio.ac18pro.module.device_migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindRequestModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** Transfer of a camera to another account, and the accounts it is refused for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceTransferTest {
    private BaseUrl_X_HttpInterface api;
    private AIot99_HttpInterface aiot;

    @Before
    public void setUp() throws Exception {
        LocalHosts.start();
        CacheUtils.initMMKV(RuntimeEnvironment.getApplication());
        api = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        // The LT service interface uses the Base64 converter, unlike the account API built just
        // above it.
        aiot = RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create());
    }

    /**
     * Asks the LT service for the device list of the open id, passed in the ua field, and looks
     * for an entry whose devno equals the gid.
     */
    private boolean owns(String openId, String gid) {
        LTLoginRequestModel req = new LTLoginRequestModel();
        req.setUa(openId);
        LTLoginAndDeviceListModel list = aiot.getUserDeviceList(req).blockingFirst();
        return list.getDlist().stream().anyMatch(d -> gid.equals(d.devno));
    }

    /**
     * Idles the main looper before each 20 ms sleep, for up to 200 rounds (about 4 s), and returns
     * null if nothing was written.
     */
    private static <T> T await(T[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box[0];
    }

    @Test
    public void aTransferredCameraLeavesTheOwnerAndReachesTheReceiver() throws Exception {
        // The receiver signs in first and the owner second.
        String receiver = Journey.apiSignIn(api, "transfer-to@example.com").getData().getOpenId();
        String owner = Journey.apiSignIn(api, "transfer-from@example.com").getData().getOpenId();
        LTBindRequestModel bind = new LTBindRequestModel();
        bind.setUa(owner);
        bind.setGid("LT-TRANSFER-1");
        bind.setDname("porch");
        // Binds the camera to the owner directly on the LT service; blockingFirst waits for the
        // reply before the transfer starts.
        aiot.addDevice(bind).blockingFirst();
        CommonDevice device = new CommonDevice();
        device.setIotId("LT-TRANSFER-1");
        device.setPlatform(1);

        DeviceMigrateViewModel vm = new DeviceMigrateViewModel();
        String[] found = new String[1];
        vm.isExistAccount("transfer-to@example.com", (ok, openId) -> found[0] = ok + " " + openId);
        assertEquals("true " + receiver, await(found));
        String[] done = new String[1];
        // The observer is attached before the migration so that the success value is caught as
        // soon as it is posted.
        vm.migrateSuccess.observeForever(s -> done[0] = s);
        // The LT migration is given the receiver's open id, whereas migrateDevice in the account
        // test is given an account name.
        vm.migrateLtDevice(receiver, device);
        assertEquals(receiver, await(done));

        // Both sides are checked: the receiver gains the gid and the owner loses it.
        assertTrue(owns(receiver, "LT-TRANSFER-1"));
        assertFalse(owns(owner, "LT-TRANSFER-1"));
    }

    @Test
    public void anUnknownAccountOrOnesOwnIsRefused() throws Exception {
        // This account stays signed in, so the second name in the loop is the caller's own
        // address.
        Journey.apiSignIn(api, "transfer-self@example.com");
        DeviceMigrateViewModel vm = new DeviceMigrateViewModel();
        for (String name : new String[]{"nobody@example.com", "transfer-self@example.com"}) {
            String[] answer = new String[1];
            vm.isExistAccount(name, (ok, msg) -> answer[0] = ok + " " + msg);
            // On refusal the callback's second argument is a message, not an open id, and the same
            // text is expected for both names.
            assertEquals("false no such account", await(answer));
        }
    }
}
