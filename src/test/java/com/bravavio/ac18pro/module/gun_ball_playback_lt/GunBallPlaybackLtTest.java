package com.bravavio.ac18pro.module.gun_ball_playback_lt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivityTest;
import com.bravavio.ac18pro.module.gun_ball_playback.GunBallPlaybackTest;
import com.bravavio.ac18pro.module.gun_ball_playback_lt.view.LtGunBallPlaybackPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dual-lens playback of an LT gun-ball camera, opened from its live view's playback button. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void bothLensesPlayTheDayFromTheLiveViewAndSeekByTheTimeBar() {
        LtPlayBackGunBallActivity screen = openPlayback("gb1@x.example", "LTGB00001");
        // Yesterday, a whole day, under its date: the time bar shows the camera's spans, 20 minutes
        // from every full hour, then its alarm recording.
        GunBallPlaybackTest.pickYesterday(screen, screen.timelineItems, 23 * 3600 + 1500);
        assertEquals(0, screen.timelineItems.get(0).startTime);
        assertEquals(1200, screen.timelineItems.get(0).endTime);
        assertEquals(1500, screen.timelineItems.get(1).endTime);

        LtGunBallPlaybackPlayerView gun = screen.findViewById(R.id.gunBallPlayerView1);
        LtGunBallPlaybackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView2);
        GunBallPlaybackTest.dragTimeBarTo(screen, 1, 5, gun::getCurrentPositionMs, ball::getCurrentPositionMs);
    }

    @Test
    public void pauseSpeedSnapshotAndClipActOnBothLenses() {
        LtPlayBackGunBallActivity screen = openPlayback("gb3@x.example", "LTGB00003");
        LtGunBallPlaybackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView2);

        // The pause holds while a second of the camera's clock would pass.
        Runnable wait = () -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        // 2x: the camera's playback clock goes on 4 s in about 2 s of the wall clock (its
        // position counts whole seconds).
        GunBallPlaybackTest.controlsActOnBothLenses(screen, ball::getCurrentPositionMs, ball.tvSpeedTips, wait, before -> {
            long start = System.nanoTime();
            long[] at = new long[2];
            Journey.waitFor(() -> {
                at[0] = ball.getCurrentPositionMs();
                at[1] = System.nanoTime();
                return at[0] >= before + 4000;
            });
            double pace = (at[0] - before) / ((at[1] - start) / 1e6);
            assertTrue("pace " + pace, pace > 1.5 && pace < 3);
        });
    }
}
