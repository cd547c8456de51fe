package com.bravavio.ac18pro.module.gun_ball_playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivityTest;
import com.bravavio.ac18pro.module.gun_ball_playback.adapter.AlarmMsgGunBallAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.LongConsumer;
import java.util.function.LongSupplier;

/** Dual-lens playback of a platform-0 gun-ball camera, opened from its live view's playback button. */
@RunWith(RobolectricTestRunner.class)
public class GunBallPlaybackTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
    }

    /** The playback screen that the live view's playback button starts. */
    private static PlayBackGunBallActivity openPlayback(String account, String name) {
        Activity live = GunBallActivityTest.openLive(account, name);
        Journey.click(live, R.id.llPlayBack);
        PlayBackGunBallActivity screen = Journey.open(live, PlayBackGunBallActivity.class);
        GunBallPlayBackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView1);
        GunBallPlayBackPlayerView gun = screen.findViewById(R.id.gunBallPlayerView2);
        Journey.waitFor(() -> ball.isVideoReady() && gun.isVideoReady());
        return screen;
    }

    /**
     * Drags the time bar (laid out at the screen's width) until hour:minute is under its pointer and
     * lets go: the lenses and the screen's clock move there.
     */
    public static void dragTimeBarTo(Activity screen, int hour, int minute, LongSupplier lens1, LongSupplier lens2) {
        ACTimelineView bar = screen.findViewById(R.id.id_timebar);
        // At the bar's default zoom a day spans 24 widths beyond the first.
        float px = (bar.getCurrentSec() - hour * 3600 - minute * 60) * 24f * bar.getWidth() / 86400;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, px, 10, 0));
        // held still before letting go, so that the bar does not fling on
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, px, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 1010, MotionEvent.ACTION_UP, px, 10, 0));
        String at = String.format(Locale.US, "%02d:%02d", hour, minute);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.US);
        clock.setTimeZone(CardPlaybackTest.today().getTimeZone());
        TextView time = screen.findViewById(R.id.tvPlaybackTime);
        Journey.waitFor(() -> at.equals(clock.format(lens1.getAsLong())) && at.equals(clock.format(lens2.getAsLong()))
                && time.getText().toString().startsWith(at));
    }

    /** Picks yesterday in the date dialog; its last span ends at lastEnd and its date is shown. */
    public static void pickYesterday(Activity screen, List<ACTimelineView.TimelineItem> items, int lastEnd) {
        CardPlaybackTest.pickDay(screen, R.id.tvRecordDateChoice, true);
        Journey.waitFor(() -> !items.isEmpty() && items.get(items.size() - 1).endTime == lastEnd);
        assertEquals(String.format(Locale.US, "%tY/%<tm/%<td", CardPlaybackTest.yesterday()),
                ((TextView) screen.findViewById(R.id.tvRecordDateChoice)).getText().toString());
    }

    @Test
    public void bothLensesPlayTheDayFromTheLiveViewAndSeekByTheTimeBar() {
        PlayBackGunBallActivity screen = openPlayback("gb0@x.example", "gbcam");
        // Yesterday, a whole day, under its date: the time bar shows the ball lens's spans, 20
        // minutes from every full hour.
        pickYesterday(screen, screen.timelineItems, 23 * 3600 + 1200);
        assertEquals(0, screen.timelineItems.get(0).startTime);
        assertEquals(1200, screen.timelineItems.get(0).endTime);
        GunBallPlayBackPlayerView ball = screen.findViewById(R.id.gunBallPlayerView1);
        GunBallPlayBackPlayerView gun = screen.findViewById(R.id.gunBallPlayerView2);
        assertEquals(ball.getCurrentPositionTimestamp(), gun.getCurrentPositionTimestamp(), 3000d);

        dragTimeBarTo(screen, 1, 5, ball::getCurrentPositionTimestamp, gun::getCurrentPositionTimestamp);
    }

    @Test
    public void pauseSpeedSnapshotAndClipActOnBothLenses() {
        PlayBackGunBallActivity screen = openPlayback("gb2@x.example", "gbcam2");
        GunBallPlayBackPlayerView gun = screen.findViewById(R.id.gunBallPlayerView2);
        controlsActOnBothLenses(screen, gun::getCurrentPositionTimestamp, gun.getTvSpeedTips(), Journey::settle, before -> {
            Journey.settle();
            assertEquals(before + 1000, gun.getCurrentPositionTimestamp(), 1000d);
        });
    }

    /** The alarm list of two events, emptied: no row left. */
    @Test
    public void theAlarmListFollowsItsListEmptied() {
        Activity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        AlarmMsgGunBallAdapter adapter = new AlarmMsgGunBallAdapter();
        AlarmRspData.DataDTO event = new AlarmRspData.DataDTO();
        event.setGmtCreate(0L);
        adapter.setData(java.util.Arrays.asList(event, event));
        list.setAdapter(adapter);
        screen.setContentView(list);
        Journey.settle();
        adapter.setData(null);
        Journey.settle();
        assertEquals(0, list.getChildCount());
    }

    /**
     * Pause holds both lenses while waiting, continue plays them on; 2x shows its tip and plays the
     * lens on from its position at twice the pace (checked by `playsDouble`); the shot joins both
     * lenses' frames into one album picture; a clip is a file a lens.
     */
    public static void controlsActOnBothLenses(Activity screen, LongSupplier lens, TextView speedTip, Runnable wait, LongConsumer playsDouble) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Journey.click(screen, R.id.llPause);
        long paused = lens.getAsLong();
        wait.run();
        assertEquals(paused, lens.getAsLong());
        assertEquals(screen.getString(R.string.btn_continue), ((TextView) screen.findViewById(R.id.tvPause)).getText().toString());
        Journey.click(screen, R.id.llPause);

        Journey.click(screen, R.id.llSpeedUp);
        assertEquals(">> 2X", speedTip.getText().toString());
        playsDouble.accept(lens.getAsLong());

        CardPlaybackTest.albumTakesWildcardTypes();
        showControls(screen);
        Journey.click(screen, R.id.llScreenShot);
        assertEquals(screen.getString(R.string.screenshot_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, CardPlaybackTest.albumPictures());
        // (the clip's blinking timer keeps the main looper busy: the taps settle rather than idle)
        screen.findViewById(R.id.llRecord).performClick();
        screen.findViewById(R.id.llRecord).performClick();
        Journey.settle();
        assertEquals(screen.getString(R.string.tip_record_finished), ShadowToast.getTextOfLatestToast());
        assertEquals(2, new File(DCIM_Util.getVideoPathDir()).list().length);
    }

    /** The control bar hides 3 s after it shows: a tap on the picture brings it back, as a user does. */
    static void showControls(Activity screen) {
        if (screen.findViewById(R.id.llVideoControl).isShown()) {
            return;
        }
        android.view.View picture = screen.findViewById(R.id.gunBallPlayerView1);
        long now = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, picture.getHeight() / 2f, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, picture.getWidth() / 2f, picture.getHeight() / 2f, 0));
        Journey.settle();
    }
}
