/*
 * Tests platform-0 cloud playback at two levels. The first calls CloudPlaybackViewModel directly
 * against the local hosts: a camera is bound through the IoT API client, cloud recording is
 * switched on and an alarm is reported. The second follows the full app path into
 * PlaybackPlayerActivity2's cloud tab. The hosts start once for the class, and tests run under a
 * plain Application unless they ask for App. The await and send helpers poll up to 500 times at 10
 * ms each, so they give up after about five seconds.
 */
package com.bravavio.ac18pro.module.playback_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackFragment;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackViewModel;
import com.bravavio.ac18pro.view.cloud_player.CloudPlayerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Cloud playback (platform 0): the day's cloud recordings of a camera from the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudPlaybackTest {

    @BeforeClass
    public static void startHosts() throws Exception {
        LocalHosts.start();
    }

    /**
     * Returns the first non-null value, or null after about five seconds, which the caller's
     * assertNotNull or dereference then exposes.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            // A value posted to LiveData reaches getValue only after the main looper runs the
            // posted task, so each round drains it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    /**
     * Blocks until a callback fills the result: the exception on failure, the response data on
     * success. It returns null if no callback arrives in about five seconds.
     */
    private static Object send(String path, Map<String, Object> params) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        IoTRequest request = new IoTRequestBuilder().setPath(path).setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                result.set(e);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // An empty string stands in for null data, because null in the reference means the
                // loop below is still waiting.
                result.set(response.getData() == null ? "" : response.getData());
            }
        });
        // Unlike await, this loop only sleeps and never runs the main looper.
        for (int i = 0; i < 500 && result.get() == null; i++) Thread.sleep(10);
        return result.get();
    }

    /** A bound camera with cloud recording on that reported one alarm. */
    private static String cameraWithCloudRecording(String name) throws InterruptedException {
        Map<String, Object> bind = new HashMap<>();
        bind.put("productKey", "pk");
        bind.put("deviceName", name);
        // The bind response's data is the new camera's iotId, the key for every later call on it.
        String iotId = (String) send("/awss/time/window/user/bind", bind);
        Map<String, Object> sw = new HashMap<>();
        sw.put("iotId", iotId);
        sw.put("switchOn", true);
        send("/vision/customer/record/switch/set", sw);
        JSONObject alarm = new JSONObject();
        alarm.put("AlarmType", 1);
        // The tests expect this alarm, with recording on, to leave one 20-second recording whose
        // file name starts with rec_.
        IoTCloud.get().reportEvent(iotId, "AlarmEvent", alarm);
        return iotId;
    }

    @Test
    public void dayListsTheCloudRecordingAndTheMonthMarksTheDay() throws InterruptedException {
        String iotId = cameraWithCloudRecording("cloud-cam");
        Calendar today = CardPlaybackTest.today();
        CloudPlaybackViewModel vm = new CloudPlaybackViewModel();

        vm.searchCloudRecordListByTime(iotId, today);
        PlayBackRecord record = await(vm.getRecordListSuccess);
        assertNotNull(record);
        assertEquals(1, record.getData().getRecordList().size());
        PlayBackRecord.DataDTO.RecordListDTO rec = record.getData().getRecordList().get(0);
        assertTrue(rec.getFileName().startsWith("rec_"));
        // Begin and end times are in seconds, so this is one 20-second recording.
        assertEquals(20, rec.getEndTime() - rec.getBeginTime());
        // The recording should begin within a minute of now, since the alarm was reported just
        // before.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - rec.getBeginTime()) < 60);

        // The month argument is the four-digit year then the two-digit month, both taken from the
        // same calendar through the < flag.
        vm.loadCloudRecDate(iotId, String.format("%tY%<tm", today), today);
        String flags = await(vm.getAlarmDateListSuccess).getRecordFlags();
        // The flags hold one character per day, with index 0 for day 1; on day 15, for example,
        // charAt(14) must be '1'.
        assertEquals('1', flags.charAt(today.get(Calendar.DAY_OF_MONTH) - 1));
    }

    @Test
    @Config(application = App.class)
    public void aCameraWithCloudStorageListsAndPlaysTheDaysCloudRecording() throws Exception {
        Journey.start();
        Journey.online();
        Journey.signUp("cloudplay@x.example");
        Journey.bindAliCamera("cloudcam");
        Journey.home();
        // Home marks a camera's cloud storage from the abilities the camera told, which answer
        // after its first list load asked for them: Home opened again lists the camera with them.
        Journey.waitFor(() -> !GlobalVariable.sAllDevices.isEmpty() && GlobalVariable.sAllDevices.get(0).getExtraCapabilities() != null);
        HomeActivity home = Journey.home();
        Journey.waitFor(() -> GlobalVariable.sAllDevices.get(0).isSupportCloud());
        // Test code alone gives the camera cloud storage (the store stand-in sells nothing), turns
        // cloud recording on and has the camera report an alarm, which leaves a cloud recording.
        CommonDevice device = GlobalVariable.sAllDevices.get(0);
        // This sets only the in-memory device that Home listed, and openPlayback reads that same
        // object.
        device.setEnableCloud(true);
        Map<String, Object> sw = new HashMap<>();
        sw.put("iotId", device.getIotId());
        sw.put("switchOn", true);
        // These are the same switch and alarm calls as cameraWithCloudRecording, applied to the
        // camera that Home already bound.
        send("/vision/customer/record/switch/set", sw);
        JSONObject alarm = new JSONObject();
        alarm.put("AlarmType", 1);
        IoTCloud.get().reportEvent(device.getIotId(), "AlarmEvent", alarm);

        PlaybackPlayerActivity2 screen = (PlaybackPlayerActivity2) CardPlaybackTest.openPlayback(home);
        ViewGroup tabs = screen.findViewById(R.id.llBgItemContainer);
        // The first tab is taken as cloud playback, since the fragment looked up after it is the
        // cloud one.
        tabs.getChildAt(0).performClick();
        Journey.settle();
        CloudPlaybackFragment cloud = (CloudPlaybackFragment) screen.getSupportFragmentManager().findFragmentByTag("CloudPlaybackFragment");
        CloudPlayerView player = cloud.getView().findViewById(R.id.textureViewPlayer);
        Journey.waitFor(player::isVideoReady);
        // The day's recording is listed and plays: the time bar runs within it.
        PlayBackRecord.DataDTO.RecordListDTO rec = player.getCurrentCloudVideo();
        assertTrue(rec.getFileName().startsWith("rec_"));
        // The host reports the length in milliseconds, so 20 000 matches the 20 seconds checked in
        // the view-model test.
        assertEquals(20_000, IoTCloud.get().recordLengthMs(device.getIotId(), rec.getFileName()));
        Calendar at = CardPlaybackTest.today();
        // today() supplies only the camera's time zone here; the instant is replaced by the
        // recording's begin time.
        at.setTimeInMillis(rec.getBeginTime() * 1000L);
        // Seconds since midnight on the camera's clock, for example 14:03:05 gives 50585; the time
        // bar must then read 50585 to 50605, inside the 20-second recording.
        int begin = at.get(Calendar.HOUR_OF_DAY) * 3600 + at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND);
        int sec = ((ACTimelineView) cloud.getView().findViewById(R.id.id_timebar)).getCurrentSec();
        assertTrue(sec >= begin && sec <= begin + 20);
    }

    @Test
    public void unknownCameraReportsTheFailure() throws InterruptedException {
        CloudPlaybackViewModel vm = new CloudPlaybackViewModel();
        // No bind ever returned this iotId.
        vm.searchCloudRecordListByTime("no-such-camera", Calendar.getInstance());
        // The failure LiveData must receive a value.
        assertNotNull(await(vm.getRecordListFailed));
    }
}
