package com.bravavio.ac18pro.util.getui;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.view.WindowManager.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Push: a message handed to the push stand-in, and a doorbell's call pushed by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void aPushMessageBecomesANotificationThatOpensHome() throws Exception {
        AlarmSteps.camera("push1@mail.example", CAPS);
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent(app, GTPushCallBackService.class).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", "{\"iotId\":\"" + AlarmSteps.iotId + "\"}");
        Robolectric.buildService(GTPushCallBackService.class, message).create().startCommand(0, 1);
        Intent handed = shadowOf(app).getNextStartedService();
        while (handed != null && !GtPushIntentService.class.getName().equals(handed.getComponent().getClassName())) {
            handed = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(GtPushIntentService.class, handed).create().startCommand(0, 2);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, tap).setup();
    }

    @Test
    public void aDoorbellCallShowsTheCallOverlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AlarmSteps.camera("call1@mail.example", CAPS);
        Journey.settle();
        JSONObject call = new JSONObject();
        call.put("AlarmType", 61001);
        call.put("Data", "call");
        IoTCloud.get().reportEvent(AlarmSteps.iotId, "AlarmEvent", call);
        Journey.waitFor(FloatWindowManager::isWindowShowing);
    }
}
