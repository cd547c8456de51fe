package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.module.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dual-lens playback of an LT gun-ball camera, from the camera stand-in's card. */
@RunWith(RobolectricTestRunner.class)
public class GunBallPlaybackLtTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
        Journey.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void ltDualLensCameraPlaysTheDaysRecordings() {
        Journey.signUp("gb1@x.example");
        Journey.bindLtCamera("LTGB00001", "aiot_cam_02", "ltgb");
        HomeActivity home = Journey.home();
        Journey.waitFor(() -> !GlobalVariable.sAllDevices.isEmpty());
        CommonDevice device = GlobalVariable.sAllDevices.get(0);
        assertTrue(device.isGunBall());
        // The dual-lens live view's playback button starts it so.
        LtPlayBackGunBallActivity.startActivity(home, device.getNickName(), device);
        LtPlayBackGunBallActivity screen = Journey.open(home, LtPlayBackGunBallActivity.class);
        Journey.waitFor(() -> !screen.timelineItems.isEmpty());
        // The time bar shows the camera's spans: 20 minutes from every full hour, then its alarm recording.
        assertEquals(0, screen.timelineItems.get(0).startTime);
        assertEquals(1200, screen.timelineItems.get(0).endTime);
        assertEquals(1500, screen.timelineItems.get(1).endTime);
        Journey.waitFor(() -> screen.isPlayerLoadingFinished);
    }
}
