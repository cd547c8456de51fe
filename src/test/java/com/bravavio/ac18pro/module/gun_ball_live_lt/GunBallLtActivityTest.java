/*
 * Drives an LT dual-lens camera from sign-up to its live view, then checks that a quality switch
 * reaches both lenses and that mute takes effect. openLive signs up, binds the camera and reuses
 * GunBallActivityTest.tapCard, passing a readiness check that reads the camera's channel list from
 * GlobalVariable. The test then waits for both player views to be ready before it clicks any
 * control.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivityTest;
import com.bravavio.ac18pro.module.gun_ball_live_lt.view.LtGunBallPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dual-lens live view of an LT camera, opened from its card on Home. */
@RunWith(RobolectricTestRunner.class)
public class GunBallLtActivityTest {

    @Before
    public void setUp() throws Exception {
        Journey.start();
        Journey.online();
    }

    /** Signs up, binds an LT dual-lens camera and opens its live view from its card. */
    public static GunBallLtActivity openLive(String account, String gid) {
        Journey.signUp(account);
        // The gid bound here is the same id that the readiness check below passes to
        // GlobalVariable.getDeviceByIotId.
        Journey.bindLtCamera(gid, "aiot_cam_02", "gunball");
        // Its lenses come online once the camera answers the channel list, after Home showed the card.
        return GunBallActivityTest.tapCard(GunBallLtActivity.class, () -> GlobalVariable.getDeviceByIotId(gid).getChannelList() != null
                && GlobalVariable.getDeviceByIotId(gid).getChannelList().get(0).getStatus() == 1
                && GlobalVariable.getDeviceByIotId(gid).getChannelList().get(1).getStatus() == 1);
    }

    @Test
    public void bothLensesPlaySwitchQualityAndMute() {
        GunBallLtActivity live = openLive("gunball-lt@mail.example", "LTGUN0001");
        // In the LT layout the first player view shows the gun lens and the second shows the ball
        // lens, the reverse of the platform-0 screen.
        LtGunBallPlayerView gun = live.findViewById(R.id.gunBallPlayerView1);
        LtGunBallPlayerView ball = live.findViewById(R.id.gunBallPlayerView2);
        Journey.waitFor(() -> gun.isReady() && ball.isReady());
        // A positive width shows that a frame has been decoded, so a later change in width means
        // the stream itself was switched.
        int before = gun.getPlayer().getGlnkAViewRender().getVideoWidth();
        assertTrue(before > 0);

        Journey.click(live, R.id.llRatio);
        // Both conditions are needed: the gun lens must have changed, and the ball lens must match
        // it, so the two lenses end up at the same quality.
        Journey.waitFor(() -> gun.getPlayer().getGlnkAViewRender().getVideoWidth() != before
                && ball.getPlayer().getGlnkAViewRender().getVideoWidth() == gun.getPlayer().getGlnkAViewRender().getVideoWidth());
        // The expected label comes from the width: 1920 expects hd_video and any other width, 640
        // for example, expects ld_video.
        int quality = gun.getPlayer().getGlnkAViewRender().getVideoWidth() == 1920 ? R.string.hd_video : R.string.ld_video;
        assertEquals(live.getString(quality), ((TextView) live.findViewById(R.id.tvVideoQuality)).getText().toString());

        Journey.click(live, R.id.llMute);
        // Only the gun lens is checked, and the mute icon's level 1 is the state that the click
        // must leave.
        assertTrue(gun.isMute());
        assertEquals(1, ((ImageView) live.findViewById(R.id.ivMute)).getDrawable().getLevel());
    }
}
