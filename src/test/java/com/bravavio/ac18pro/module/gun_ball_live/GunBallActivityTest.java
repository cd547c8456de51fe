package com.bravavio.ac18pro.module.gun_ball_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The dual-lens live view of a platform-0 camera (a gateway with its two lenses), opened from its card on Home. */
@RunWith(RobolectricTestRunner.class)
public class GunBallActivityTest {
    /** A dual-lens product: a gateway with its two lenses. */
    private static final String PK = "a1X9POVIhIX";

    @Before
    public void setUp() throws Exception {
        Journey.start();
        Journey.online();
    }

    /** Signs up, binds a dual-lens camera (a gateway whose two lenses report on its channels) and opens its live view from its card. */
    public static GunBallActivity openLive(String account, String name) {
        return openLive(account, name, null);
    }

    /** The same for a camera that reports these abilities (ExtraCapabilities) to the cloud, as a PTZ camera reports "ptz_control". */
    public static GunBallActivity openLive(String account, String name, String abilities) {
        Journey.signUp(account);
        BindDeviceViewModel vm = new BindDeviceViewModel();
        vm.bindDeviceAndReName(PK, name, name);
        Journey.waitFor(() -> vm.bindDeviceSuccess.getValue() != null);
        // the camera reports its two lenses, ball then gun, on its channels
        String gateway = IoTCloud.iotId(PK, name);
        IoTCloud.get().addSubDevice(gateway, "lens", name + "-ball");
        IoTCloud.get().addSubDevice(gateway, "lens", name + "-gun");
        if (abilities != null) IoTCloud.get().call(gateway, "/thing/properties/set", new JSONObject(Map.of("ExtraCapabilities", abilities)));
        return tapCard(GunBallActivity.class, () -> abilities == null || abilities.equals(AbilityCache.getExtraCapabilities(gateway)));
    }

    /** Home from the start screen; taps the first camera's card and opens the screen it starts. */
    public static <T extends Activity> T tapCard(Class<T> screen) {
        return tapCard(screen, () -> true);
    }

    /** As tapCard, once the camera is ready as well (a user taps a camera that shows online). */
    public static <T extends Activity> T tapCard(Class<T> screen, BooleanSupplier ready) {
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        Journey.waitFor(() -> home.findViewById(R.id.draweeView_shotScreenShow1) != null && home.findViewById(R.id.draweeView_shotScreenShow1).isShown() && ready.getAsBoolean());
        Journey.settle();
        home.findViewById(R.id.draweeView_shotScreenShow1).performClick();
        return Journey.open(home, screen);
    }

    @Test
    public void bothLensesPlaySwitchQualityAndMute() {
        GunBallActivity live = openLive("gunball-ali@mail.example", "gunball");
        GunBallPlayerView ball = live.findViewById(R.id.gunBallPlayerView1);
        GunBallPlayerView gun = live.findViewById(R.id.gunBallPlayerView2);
        Journey.waitFor(() -> ball.getPlayer().getPlayerState() == LVPlayerState.STATE_READY && gun.getPlayer().getPlayerState() == LVPlayerState.STATE_READY);

        TextView quality = live.findViewById(R.id.tvVideoQuality);
        String before = quality.getText().toString();
        Journey.click(live, R.id.llRatio);
        Journey.waitFor(() -> ball.getPlayer().getPlayerState() == LVPlayerState.STATE_READY);
        assertNotEquals(before, quality.getText().toString());
        boolean hd = live.getString(R.string.hd_video).equals(quality.getText().toString());
        assertEquals(hd ? 1920 : 640, gun.getPlayer().snapShot().getWidth());

        Journey.click(live, R.id.llMute);
        assertTrue(ball.getPlayer().isMute());
        assertEquals(1, ((ImageView) live.findViewById(R.id.ivMute)).getDrawable().getLevel());

        // The talk panel's talk button works once the camera's intercom is ready.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Journey.click(live, R.id.llMic);
        Journey.waitFor(live.findViewById(R.id.btnLiveTalk)::isEnabled);
    }

    /** PTZ, then the right of the panel's pad, as on LT: the camera's head turns right, and stops when the pad is let go. */
    @Test
    public void ptzPadTurnsTheHead() {
        GunBallActivity live = openLive("gunball-ptz@mail.example", "gunptz", "ptz_control");
        Journey.click(live, R.id.llCloud);
        View pad = live.findViewById(R.id.directionView);
        Journey.tappable(pad);
        float x = pad.getWidth() / 2 + 65, y = pad.getHeight() / 2;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Journey.settle();
        // the head as the camera keeps it (a call with no arguments reads it): one step right, then the stop (100)
        JSONObject read = new JSONObject(Map.of("identifier", "PTZActionControl", "args", Map.of()));
        JSONObject head = JSON.parseObject(IoTCloud.get().call(IoTCloud.iotId(PK, "gunptz"), "/thing/service/invoke", read)).getJSONObject("data");
        assertEquals(5, head.getIntValue("Pan"));
        assertEquals(100, head.getIntValue("ActionType"));
    }

    /** Once up, the live view follows the phone's rotation; it does not turn itself to landscape. */
    @Test
    public void theScreenIsNotTurnedToLandscapeByItself() {
        GunBallActivity live = openLive("gunball-rot@mail.example", "gunrot");
        Journey.settle();
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
    }

    /** Sweep from the PTZ panel's preset tab: the first tap starts it on the camera, the second stops it (113). */
    @Test
    public void theSecondSweepTapStopsTheSweep() {
        GunBallActivity live = openLive("gunball-sweep@mail.example", "gunsweep", "ptz_control");
        Journey.click(live, R.id.llCloud);
        Journey.click(live, R.id.llShowPrePoint);
        Journey.click(live, R.id.tvPointSweep);
        Journey.settle();
        Journey.click(live, R.id.tvSweepFinish);
        Journey.click(live, R.id.tvPointSweep);
        Journey.settle();
        JSONObject read = new JSONObject(Map.of("identifier", "PTZActionControl", "args", Map.of()));
        JSONObject head = JSON.parseObject(IoTCloud.get().call(IoTCloud.iotId(PK, "gunsweep"), "/thing/service/invoke", read)).getJSONObject("data");
        assertEquals(113, head.getIntValue("ActionType"));
    }
}
