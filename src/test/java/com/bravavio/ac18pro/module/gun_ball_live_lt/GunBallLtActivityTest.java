package com.bravavio.ac18pro.module.gun_ball_live_lt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.gun_ball_live_lt.view.LtGunBallPlayerView;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The dual-lens live view of an LT camera, opened from its card on Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GunBallLtActivityTest {

    @Before
    public void setUp() throws Exception {
        Journey.start();
        Journey.online();
    }

    @Test
    public void bothLensesPlaySwitchQualityAndMute() {
        Journey.signUp("gunball-lt@mail.example");
        Journey.bindLtCamera("LTGUN0001", "aiot_cam_02", "gunball");
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        Journey.waitFor(() -> home.findViewById(R.id.draweeView_shotScreenShow1) != null && home.findViewById(R.id.draweeView_shotScreenShow1).isShown());
        Journey.settle();
        home.findViewById(R.id.draweeView_shotScreenShow1).performClick();
        GunBallLtActivity live = Journey.open(home, GunBallLtActivity.class);
        LtGunBallPlayerView gun = live.findViewById(R.id.gunBallPlayerView1);
        LtGunBallPlayerView ball = live.findViewById(R.id.gunBallPlayerView2);
        Journey.waitFor(() -> gun.isReady() && ball.isReady());
        int before = gun.getPlayer().getGlnkAViewRender().getVideoWidth();
        assertTrue(before > 0);

        Journey.click(live, R.id.llRatio);
        Journey.waitFor(() -> gun.getPlayer().getGlnkAViewRender().getVideoWidth() != before
                && ball.getPlayer().getGlnkAViewRender().getVideoWidth() == gun.getPlayer().getGlnkAViewRender().getVideoWidth());
        int quality = gun.getPlayer().getGlnkAViewRender().getVideoWidth() == 1920 ? R.string.hd_video : R.string.ld_video;
        assertEquals(live.getString(quality), ((TextView) live.findViewById(R.id.tvVideoQuality)).getText().toString());

        Journey.click(live, R.id.llMute);
        assertTrue(gun.isMute());
        assertEquals(1, ((ImageView) live.findViewById(R.id.ivMute)).getDrawable().getLevel());
    }
}
