package com.bravavio.ac18pro.module.gun_ball_playback;

import static org.junit.Assert.assertEquals;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Dual-lens playback of a platform-0 gun-ball camera, from the card of its ball lens. */
@RunWith(RobolectricTestRunner.class)
public class GunBallPlaybackTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        CardPlaybackTest.online();
    }

    private static CommonDevice named(String name) {
        return GlobalVariable.sAllDevices.stream().filter(d -> d.getNickName().equals(name)).findFirst().get();
    }

    @Test
    public void dualLensCameraPlaysTheDaysRecordingsOnBothLenses() {
        Journey.signUp("gb0@x.example");
        for (String name : new String[]{"gbmain", "gbball", "gbgun"}) Journey.bindAliCamera(name);
        HomeActivity home = Journey.home();
        Journey.waitFor(() -> GlobalVariable.sAllDevices.size() == 3);
        // The cloud stand-in lists no gateway with channels yet: the camera is put together from
        // three bound ones, and the live view's playback button (GunBallActivity) starts it so.
        CommonDevice device = named("gbmain");
        device.setChannelList(new ArrayList<>(Arrays.asList(named("gbball"), named("gbgun"))));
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
