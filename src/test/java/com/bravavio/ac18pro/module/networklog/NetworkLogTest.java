package com.bravavio.ac18pro.module.networklog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.networklog.g4info.NetworkLogViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A camera's network log: the 4G card status from the account server, skipped for other cameras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLogTest {
    private static ApiListAdapter.ResponseInfo run(NetworkLogViewModel vm, String id) throws Exception {
        ApiListAdapter.ResponseInfo[] box = new ApiListAdapter.ResponseInfo[1];
        vm.executeApi(new ApiInfo(id, "GET", "", id, null, Collections.emptyList(), true, true),
                new NetworkLogViewModel.ApiCallback() {
                    public void onRequestStart(@NonNull ApiInfo info) {
                    }

                    public void onResponse(@NonNull ApiInfo info, @NonNull ApiListAdapter.ResponseInfo r) {
                        box[0] = r;
                    }
                });
        for (int i = 0; i < 200 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return box[0];
    }

    @Test
    public void theCardStatusOfA4gCameraIsShownAndOtherCamerasAreSkipped() throws Exception {
        LocalHosts.start();
        CacheUtils.initMMKV(RuntimeEnvironment.getApplication());
        BaseUrl_X_HttpInterface api = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        Map<String, Object> body = new HashMap<>();
        body.put("accountName", "netlog@example.com");
        api.getVerifyCode("REGISTER", body).blockingFirst();
        body.put("captcha", LocalHosts.account.captcha("REGISTER", "netlog@example.com"));
        body.put("password", "secret12");
        api.register(body).blockingFirst();
        CacheUtils.cache("sp_key_loginData", api.login(new HashMap<>(), body).blockingFirst());

        CommonDevice camera = new CommonDevice();
        camera.setDeviceId("pk@cam4g");
        NetworkLogViewModel vm = new NetworkLogViewModel();
        vm.setDevice(camera);
        assertEquals("Skipped", run(vm, "icc_id_status_v2").status);

        camera.setIs4GDevice(true);
        camera.setIccId("89860000000000000001");
        ApiListAdapter.ResponseInfo status = run(vm, "icc_id_status_v2");
        assertTrue(status.success);
        assertTrue(status.body, status.body.contains("89860000000000000001"));
    }
}
