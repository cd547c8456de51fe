package com.bravavio.ac18pro.util.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The push client registered with the LT push server together with the account's LT cameras (PushCoordinator). */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void thePushClientIsRegisteredWithTheAccountsLtCameras() throws Exception {
        // Signed up on a validated network (Home loads its device list only then).
        AlarmSteps.camera("push3@mail.example", "");
        Journey.bindLtCamera("LT100001", "aiot_cam_01", "door");
        Application app = RuntimeEnvironment.getApplication();
        GeTuiSdk.getInstance().initGtPushSDK(app);
        // The stand-in hands the client id on to the app's GTIntentService, which Android would start.
        Intent handed;
        while ((handed = shadowOf(app).getNextStartedService()) != null) {
            if (handed.hasExtra("gt_client_id")) {
                Robolectric.buildService(GtPushIntentService.class, handed).create().startCommand(0, 1);
            }
        }
        // Home's device list hands the LT cameras on.
        Journey.home();
        String account = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class).getData().getOpenId();
        Journey.waitFor(() -> LocalHosts.aiot.pushRegistration(account) != null);
        JsonObject held = LocalHosts.aiot.pushRegistration(account);
        assertEquals(PushManager.getInstance().getClientid(app), held.getAsJsonObject("app_token_list").getAsJsonObject("getui").get("app_token").getAsString());
        assertEquals("LT100001", held.getAsJsonArray("dev_list").get(0).getAsJsonObject().get("gid").getAsString());

        // A different list handed on later is registered in its place.
        CommonDevice other = new CommonDevice();
        other.setIotId("LT100002");
        other.setDeviceModelDTO(new LTLoginAndDeviceListModel.DlistDTO());
        other.getDeviceModelDTO().setDevno("LT100002");
        LtGlobalData.coordinator.onDeviceListReady(Arrays.asList(other));
        Journey.waitFor(() -> "LT100002".equals(LocalHosts.aiot.pushRegistration(account).getAsJsonArray("dev_list").get(0).getAsJsonObject().get("gid").getAsString()));
    }
}
