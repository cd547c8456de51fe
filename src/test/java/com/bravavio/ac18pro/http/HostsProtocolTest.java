/*
 * Tests the encoded APIs against LocalHosts without the app's own start-up, as the plain
 * Application in @Config replaces App. api builds a Retrofit client that runs each call on the
 * calling thread, so blockingFirst returns the host's parsed answer. bindLt signs in by ua, binds
 * one device and returns the token. Every test uses its own ua and gid because the hosts start
 * once for the class and keep state across tests.
 */
package com.bravavio.ac18pro.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.hosts.CloudStorageHost;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.http.anjia.AnjBase64ConverterFactory;
import com.bravavio.ac18pro.http.anjia.SecureBaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindRequestModel;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net.CtCloudTokenManager;
import com.framework.common_lib.net.http.CustomRequestInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/** The RC4+Base64 converters, the device-list parsing and the cloud token's expiry rule, against the local hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostsProtocolTest {
    /**
     * Static and run once, so bound devices and accounts persist from one test into the next.
     */
    @BeforeClass
    public static void startHosts() throws Exception {
        LocalHosts.start();
    }

    private static <T> T api(Class<T> type, Converter.Factory converters) {
        // createSynchronous runs the HTTP call on the subscribing thread, so no scheduler is
        // needed for blockingFirst.
        return new Retrofit.Builder().baseUrl(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB)
                .client(new OkHttpClient.Builder().addInterceptor(new CustomRequestInterceptor()).build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(converters).build().create(type);
    }

    private static String bindLt(String ua, String gid, String type, int channels) {
        AIot99_HttpInterface api = api(AIot99_HttpInterface.class, Base64ConverterFactory.create());
        Map<String, Object> login = new HashMap<>();
        login.put("ua", ua);
        // The token from loginEx is what the device-list request must carry.
        String token = api.loginEx(login).blockingFirst().getToken();
        LTBindRequestModel bind = new LTBindRequestModel();
        bind.setUa(ua);
        bind.setGid(gid);
        bind.setDname("Door " + gid);
        // The type string is mapped to the numeric gidtype; the list test checks that "aiot_nvr08"
        // comes back as DEVICE_TYPE_NVR.
        bind.setGidtype(AIot99_NetAPI.getLtDeviceType(type));
        bind.setDchanums(channels);
        // Failing here stops a test at the bind step, not at a later, less clear assertion.
        assertEquals(200, api.addDevice(bind).blockingFirst().getCode().intValue());
        return token;
    }

    @Test
    public void ltDeviceBoundThroughTheEncodedApiIsListedWithItsFields() {
        String token = bindLt("ua-list", "LIST1", "aiot_nvr08", 8);
        LTLoginRequestModel req = new LTLoginRequestModel();
        req.setUa("ua-list");
        req.setToken(token);
        LTLoginAndDeviceListModel list = api(AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getUserDeviceList(req).blockingFirst();
        assertEquals(200, list.getCode().intValue());
        // Taking entry 0 relies on "ua-list" having only this one device, which holds because no
        // other test uses that ua.
        LTLoginAndDeviceListModel.DlistDTO d = list.getDlist().get(0);
        assertEquals("LIST1", d.devno);
        assertEquals("Door LIST1", d.devname);
        assertEquals(AIot99_NetAPI.DEVICE_TYPE_NVR, d.gidtype.intValue());
        assertEquals(8, d.chanums.intValue());
        // The account that bound the device is listed as its owner, with flag 1.
        assertEquals(1, d.ownerflag.intValue());
    }

    @Test
    public void rootApiEditsAndDeletesADeviceAtTheLoginsAnjiaPath() {
        bindLt("ua-root", "ROOT1", "aiot_cam_01", -1);
        // Fully qualified because it has the same simple name as the interface in the lt package
        // imported above.
        com.bravavio.ac18pro.http.AIot99_HttpInterface api = api(com.bravavio.ac18pro.http.AIot99_HttpInterface.class, Base64ConverterFactory.create());
        Map<String, String> req = new HashMap<>();
        req.put("ua", "ua-root");
        req.put("gid", "ROOT1");
        req.put("devname", "Gate");
        assertEquals(200, api.editDevice(req).blockingFirst().getCode().intValue());
        // The same map, holding ua, gid and the new name, is sent to both edit and delete.
        assertEquals(200, api.deleteDevice(req).blockingFirst().getCode().intValue());
    }

    @Test
    public void secureAccountApiRegistersWithTheSentCaptchaAndSignsIn() {
        SecureBaseUrl_X_HttpInterface api = api(SecureBaseUrl_X_HttpInterface.class, AnjBase64ConverterFactory.create());
        Map<String, Object> req = new HashMap<>();
        req.put("accountName", "user@mail.example");
        req.put("action", "REGISTER");
        // The hosts keep the code they send, keyed by action and account name, which is how the
        // next step reads it back.
        assertTrue(api.getVerifyCode(req).blockingFirst().getSuccess());
        req.put("password", "secret1");
        req.put("captcha", LocalHosts.account.captcha("REGISTER", "user@mail.example"));
        assertTrue(api.register(req).blockingFirst().getSuccess());
        // Login reuses the registration map; the extra action and captcha fields ride along.
        RespLoginData login = api.login(new HashMap<>(), req).blockingFirst();
        assertTrue(login.getSuccess());
        assertEquals("user@mail.example", login.getData().getAccountName());
        assertNotNull(login.getData().getAccessToken());
    }

    private static String cloudToken(String gid) throws Exception {
        // Bridges the manager's callback into a future; onError turns into an AssertionError,
        // which get rethrows wrapped in an ExecutionException.
        CompletableFuture<String> result = new CompletableFuture<>();
        CtCloudTokenManager.getInstance().getCtInfoToken(gid, new CtCloudTokenManager.JsonCallback() {
            @Override
            public void onResult(String json) {
                result.complete(json);
            }

            @Override
            public void onError(String error) {
                result.completeExceptionally(new AssertionError(error));
            }
        });
        // Throws TimeoutException if neither callback fires within 20 s.
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void cloudTokenIsReusedUntilTenMinutesBeforeItExpires() throws Exception {
        bindLt("ua-cloud", "CLOUD1", "aiot_cam_01", -1);
        bindLt("ua-cloud", "CLOUD2", "aiot_cam_01", -1);
        String first = cloudToken("CLOUD1");
        assertTrue(first.contains("\"_ip\":\"127.0.0.1\""));
        // the manager keeps the token just after handing it on
        java.lang.reflect.Field kept = CtCloudTokenManager.class.getDeclaredField("tokenMap");
        kept.setAccessible(true);
        // Polls the private tokenMap, since the token is stored only after the callback has fired.
        Journey.waitFor(() -> {
            try {
                return first.equals(((Map<?, ?>) kept.get(CtCloudTokenManager.getInstance())).get("CLOUD1"));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // A second request for CLOUD1 returns the stored token unchanged, as its 3600 s lifetime
        // is far from the ten-minute margin.
        assertEquals(first, cloudToken("CLOUD1"));
        // A 300 s lifetime is already under the 600 s margin, so the manager fetches anew on every
        // call and CLOUD2's two tokens differ. CLOUD2 is used because CLOUD1 already holds a 3600
        // s token.
        CloudStorageHost.tokenSeconds = 300;
        try {
            assertNotEquals(cloudToken("CLOUD2"), cloudToken("CLOUD2"));
        } finally {
            // Restored in finally because the field is static and shared with the other tests.
            CloudStorageHost.tokenSeconds = 3600;
        }
    }
}
