package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivityTest;
import com.bravavio.ac18pro.module.gun_ball_playback.GunBallPlaybackTest;
import com.bravavio.ac18pro.module.gun_ball_playback_lt.view.LtGunBallPlaybackPlayerView;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dual-lens playback of an LT gun-ball camera, opened from its live view's playback button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GunBallPlaybackLtTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
    }

    /** The playback screen that the live view's playback button starts. */
    private static LtPlayBackGunBallActivity openPlayback(String account, String gid) {
        GunBallLtActivity live = GunBallLtActivityTest.openLive(account, gid);
        Journey.click(live, R.id.llPlayBack);
        LtPlayBackGunBallActivity screen = Journey.open(live, LtPlayBackGunBallActivity.class);
        Journey.waitFor(() -> screen.isPlayerLoadingFinished);
        return screen;
    }

    private static String clock(long timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(timestamp);
    }

    @Test
    public void bothLensesPlayTheDayFromTheLiveViewAndSeekByTheTimeBar() {
        LtPlayBackGunBallActivity screen = openPlayback("gb1@x.example", "LTGB00001");
        // The time bar shows the camera's spans: 20 minutes from every full hour, then its alarm recording.
        assertEquals(0, screen.timelineItems.get(0).startTime);
        assertEquals(1200, screen.timelineItems.get(0).endTime);
        assertEquals(1500, screen.timelineItems.get(1).endTime);

        // Dragging the bar to 01:05 moves both lenses there once the bar is let go.
        GunBallPlaybackTest.dragTimeBar(screen.findViewById(R.id.id_timebar), 1, 5);
        LtGunBallPlaybackPlayerView gun = screen.findViewById(R.id.gunBallPlayerView1);
        LtGunBallPlaybackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView2);
        TextView time = screen.findViewById(R.id.tvPlaybackTime);
        Journey.waitFor(() -> "01:05".equals(clock(gun.getCurrentPositionMs())) && "01:05".equals(clock(ball.getCurrentPositionMs()))
                && time.getText().toString().startsWith("01:05"));
    }

    @Test
    public void pauseSpeedSnapshotAndClipActOnBothLenses() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LtPlayBackGunBallActivity screen = openPlayback("gb3@x.example", "LTGB00003");
        LtGunBallPlaybackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView2);

        // Pause holds both lenses, continue plays them on.
        Journey.click(screen, R.id.llPause);
        long paused = ball.getCurrentPositionMs();
        Thread.sleep(1200);
        assertEquals(paused, ball.getCurrentPositionMs());
        assertEquals(screen.getString(R.string.btn_continue), ((TextView) screen.findViewById(R.id.tvPause)).getText().toString());
        Journey.click(screen, R.id.llPause);

        // 2x: both lenses show the tip and the camera plays them twice as fast.
        Journey.click(screen, R.id.llSpeedUp);
        assertEquals(">> 2X", ball.tvSpeedTips.getText().toString());
        long before = ball.getCurrentPositionMs();
        Thread.sleep(2000);
        assertEquals(before + 4000, ball.getCurrentPositionMs(), 1000);

        // The shot joins both lenses' frames into one picture in the album; a clip is a file a lens.
        CardPlaybackTest.albumTakesWildcardTypes();
        Journey.click(screen, R.id.llScreenShot);
        assertEquals(screen.getString(R.string.screenshot_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, CardPlaybackTest.albumPictures());
        // (its blinking timer keeps the main looper busy: the taps settle rather than idle)
        screen.findViewById(R.id.llRecord).performClick();
        screen.findViewById(R.id.llRecord).performClick();
        Journey.settle();
        assertEquals(screen.getString(R.string.tip_record_finished), ShadowToast.getTextOfLatestToast());
        assertEquals(2, new File(DCIM_Util.getVideoPathDir()).list().length);
    }
}
