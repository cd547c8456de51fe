/*
 * Drives the device-migration view model against the local hosts, using two accounts signed in
 * through the account API. It first checks account lookup for an unknown and a known address. It
 * then migrates one device, first to the unknown address, which must fail, and then to bob, which
 * must succeed. It ends by querying bob's bound devices with a fresh token to confirm that the
 * device arrived.
 */
package com.bravavio.ac18pro.module.device_migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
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

/** Handing a device over to another account through the account service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceMigrateTest {
    private BaseUrl_X_HttpInterface api;

    @Before
    public void setUp() throws Exception {
        // The local hosts are started before any Retrofit interface is built, and MMKV is set up
        // before the cache is read or written.
        LocalHosts.start();
        CacheUtils.initMMKV(RuntimeEnvironment.getApplication());
        api = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
    }

    /**
     * Polls up to 300 times, 10 ms apart, idling the main looper each round so that posted
     * LiveData values land; that is about 3 s in all. It returns null on timeout, so the
     * assertNotNull calls and equality checks catch a migration that never answers.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 300 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void deviceHandedToAnExistingAccountReachesIt() throws InterruptedException {
        // Bob signs in first only to capture his open id; alice signs in after him.
        String bobOpenId = Journey.apiSignIn(api, "bob-mig@example.com").getData().getOpenId();
        Journey.apiSignIn(api, "alice-mig@example.com");
        DeviceMigrateViewModel vm = new DeviceMigrateViewModel();

        // Each lookup writes its own slot, so the loop below can tell when both callbacks have
        // fired.
        String[] found = new String[2];
        vm.isExistAccount("nobody-mig@example.com", (status, openId) -> found[0] = status + ":" + openId);
        vm.isExistAccount("bob-mig@example.com", (status, openId) -> found[1] = status + ":" + openId);
        for (int i = 0; i < 300 && (found[0] == null || found[1] == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the status is checked for the unknown address; the open id part after the colon may
        // hold anything.
        assertTrue(found[0].startsWith("false:"));
        assertEquals("true:" + bobOpenId, found[1]);

        CommonDevice device = new CommonDevice();
        device.setIotId("IOT-MIG-1");
        vm.migrateDevice("nobody-mig@example.com", device);
        // A failed migration sets migrateFailed and leaves migrateSuccess unset.
        assertNotNull(await(vm.migrateFailed));
        assertNull(vm.migrateSuccess.getValue());
        vm.migrateDevice("bob-mig@example.com", device);
        // On success migrateSuccess carries the receiving account's name.
        assertEquals("bob-mig@example.com", await(vm.migrateSuccess));

        // Signs in as bob again to get an access token for his own binding query, sent in the
        // AnjToken header.
        RespLoginData bob = Journey.apiSignIn(api, "bob-mig@example.com");
        Map<String, String> headers = new HashMap<>();
        headers.put("AnjToken", bob.getData().getAccessToken());
        assertTrue(api.queryUserBindingDevice(headers).blockingFirst().getData().getDeviceIds().contains("IOT-MIG-1"));
    }
}
