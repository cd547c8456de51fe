package com.bravavio.ac18pro.module.gun_ball_playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dual-lens playback of a platform-0 gun-ball camera, from the card of its ball lens. */
@RunWith(RobolectricTestRunner.class)
public class GunBallPlaybackTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
    }

    @Test
    public void dualLensCameraPlaysTheDaysRecordingsOnBothLenses() {
        Journey.signUp("gb0@x.example");
        // A gun-ball camera is a gateway of a gun-ball product with its two lenses on its channels.
        BindDeviceViewModel bind = new BindDeviceViewModel();
        bind.bindDeviceAndReName("a1X9POVIhIX", "gbcam", "gbcam");
        Journey.waitFor(() -> bind.bindDeviceSuccess.getValue() != null);
        Journey.home();
        Journey.waitFor(() -> !GlobalVariable.sAllDevices.isEmpty());
        String gateway = GlobalVariable.sAllDevices.get(0).getIotId();
        IoTCloud.get().addSubDevice(gateway, "a1X9POVIhIX", "gbcam-ball");
        IoTCloud.get().addSubDevice(gateway, "a1X9POVIhIX", "gbcam-gun");
        HomeActivity home = Journey.home();
        Journey.waitFor(() -> GlobalVariable.sAllDevices.get(0).getChannelCount() == 2);
        CommonDevice device = GlobalVariable.sAllDevices.get(0);
        assertTrue(device.isGunBall());
        // The dual-lens live view's playback button (GunBallActivity, not yet tested) starts it so.
        PlayBackGunBallActivity.startActivity(home, device.getNickName(), device);
        PlayBackGunBallActivity screen = Journey.open(home, PlayBackGunBallActivity.class);
        Journey.waitFor(() -> !screen.timelineItems.isEmpty());
        // The time bar shows the ball lens's spans: 20 minutes from every full hour.
        assertEquals(0, screen.timelineItems.get(0).startTime);
        assertEquals(1200, screen.timelineItems.get(0).endTime);
        // Both lenses play from the same time.
        GunBallPlayBackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView1);
        GunBallPlayBackPlayerView gun = screen.findViewById(R.id.gunBallPlayerView2);
        Journey.waitFor(() -> ball.isVideoReady() && gun.isVideoReady());
        assertEquals(ball.getCurrentPositionTimestamp(), gun.getCurrentPositionTimestamp(), 2000);
    }
}
