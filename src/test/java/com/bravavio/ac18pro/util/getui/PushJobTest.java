/*
 * Checks three push paths: a payload message that becomes a notification opening Home, a
 * title-and-text message that opens the splash screen, and a doorbell call event that shows the
 * call overlay. deliver hands an intent to GTPushCallBackService, then drains the application's
 * queue of started services. It runs GtPushIntentService on each intent carrying gt_message, so
 * the notification already exists when deliver returns. The call test registers the alarm sound
 * with the media player, waits past the device list's event subscription, reports the event
 * through the IoT cloud, then hangs up with the overlay's button.
 */
package com.bravavio.ac18pro.util.getui;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.view.WindowManager.FloatWindowManager;

import java.time.Duration;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** Push: a message handed to the push stand-in, and a doorbell's call pushed by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /** The push service takes the message; the stand-in hands it on to the app's GTIntentService, which Android would start. */
    private static void deliver(Intent message) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run services that are started, so the callback service is built and
        // started here.
        Robolectric.buildService(GTPushCallBackService.class, message).create().startCommand(0, 1);
        Intent handed;
        // Takes started intents until the queue is empty; intents without gt_message are removed
        // and dropped.
        while ((handed = shadowOf(app).getNextStartedService()) != null) {
            if (handed.hasExtra("gt_message")) {
                Robolectric.buildService(GtPushIntentService.class, handed).create().startCommand(0, 2);
            }
        }
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensHome() throws Exception {
        AlarmSteps.camera("push1@mail.example", CAPS);
        Application app = RuntimeEnvironment.getApplication();
        // The push SDK registers as App does at each start once privacy is agreed.
        GeTuiSdk.getInstance().initGtPushSDK(app);
        // The payload carries the iotId of the camera set up above, so the message refers to that
        // camera.
        Intent message = new Intent(app, GTPushCallBackService.class).putExtra("taskid", "t1").putExtra("messageid", "m1")
                .putExtra("payload", "{\"iotId\":\"" + AlarmSteps.iotId + "\"}");
        deliver(message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted.
        assertEquals(1, shadowOf(nm).size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The notification's PendingIntent holds the intent it would send, and that intent must
        // target Home.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // Home is built from that intent, so a failure to start with those extras fails the test.
        Robolectric.buildActivity(HomeActivity.class, tap).setup();
    }

    /** A notification message (title and text) is shown by the push library; a tap opens the app at its launch screen. */
    @Test
    public void aNotificationMessageIsShownAndOpensTheApp() throws Exception {
        Journey.start();
        Journey.signUp("push3@mail.example");
        Application app = RuntimeEnvironment.getApplication();
        GeTuiSdk.getInstance().initGtPushSDK(app);
        // Without a payload, the title and content make this a notification message.
        deliver(new Intent(app, GTPushCallBackService.class).putExtra("taskid", "t3").putExtra("messageid", "m3")
                .putExtra("title", "Porch").putExtra("content", "Someone is at the door"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Porch", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The splash screen is built from the tap intent, so a failure to start with it fails the
        // test.
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
    }

    @Test
    public void aDoorbellCallShowsTheCallOverlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        // Registers the alarm sound with a 3000 ms duration and no preparation delay;
        // Robolectric's media player rejects data sources it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.alarm),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        AlarmSteps.camera("call1@mail.example", CAPS);
        // The device list subscribes to its cameras' events 5 s after it loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Journey.settle();
        JSONObject call = new JSONObject();
        call.put("AlarmType", 61001);
        call.put("Data", "call");
        // The event is reported for the camera set up above; the overlay appears later, so the
        // next line polls.
        IoTCloud.get().reportEvent(AlarmSteps.iotId, "AlarmEvent", call);
        Journey.waitFor(FloatWindowManager::isWindowShowing);

        // The user hangs up: the overlay closes, and with it the timer that would close it after the test.
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        shown.stream().<View>map(v -> v.findViewById(R.id.iv_phone_off)).filter(Objects::nonNull).findFirst().get().performClick();
        // Right after the click the overlay must already be gone, with no further settling.
        assertFalse(FloatWindowManager.isWindowShowing());
    }
}
