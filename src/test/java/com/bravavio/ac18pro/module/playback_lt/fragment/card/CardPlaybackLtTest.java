package com.bravavio.ac18pro.module.playback_lt.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.gun_ball_playback.GunBallPlaybackTest;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** SD-card playback of an LT camera, from the camera stand-in's card. */
@RunWith(RobolectricTestRunner.class)
public class CardPlaybackLtTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
        // The program starts at the splash screen, which signs the glnk SDK in for LT cameras.
        Journey.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void ltCameraPlaysTheDaysRecordings() throws InterruptedException {
        Journey.signUp("sd1@x.example");
        Journey.bindLtCamera("LTSD00001", "aiot_cam_01", "ltsd");
        PlaybackPlayerLtActivity2 screen = (PlaybackPlayerLtActivity2) CardPlaybackTest.openPlayback(Journey.home());
        CardPlaybackFragment2 card = (CardPlaybackFragment2) screen.getSupportFragmentManager().getFragments().get(0);
        // The clock opens its time picker before its first tick too.
        Journey.click(screen, R.id.tvPlaybackTime);
        ShadowDialog.getLatestDialog().dismiss();
        Journey.waitFor(() -> card.isPlayerLoadingFinished);

        // Pause holds the position, play goes on from it.
        card.cardPlayerView.getIvPlayState().performClick();
        long paused = card.cardPlayerView.getCurrentPositionMs();
        Thread.sleep(1500);
        assertEquals(paused, card.cardPlayerView.getCurrentPositionMs());
        card.cardPlayerView.getIvPlayState().performClick();
        Thread.sleep(1500);
        assertTrue(card.cardPlayerView.getCurrentPositionMs() > paused);

        // Speed: 2x shows its tip.
        CardPlaybackTest.press(screen.findViewById(R.id.btnChangeVideoSpeed));
        assertEquals(">> 2X", card.cardPlayerView.tvSpeedTips.getText().toString());

        // The calendar marks the camera's seven days; yesterday, a whole day, shows its
        // recordings under its date: 20 minutes from every full hour, then its alarm recording.
        CardPlaybackTest.checkCalendar(screen, R.id.tvRecordDateChoice, () -> {
            List<ACTimelineView.TimelineItem> items = card.timelineItems;
            return !items.isEmpty() && items.get(items.size() - 1).endTime == 23 * 3600 + 1500;
        });
        assertEquals(0, card.timelineItems.get(0).startTime);
        assertEquals(1200, card.timelineItems.get(0).endTime);
        assertEquals(1500, card.timelineItems.get(1).endTime);
        Calendar day = CardPlaybackTest.yesterday();
        assertEquals(String.format(Locale.US, "%tY/%<tm/%<td", day), ((TextView) card.requireView().findViewById(R.id.tvRecordDateChoice)).getText().toString());

        // The day's alarm list, one an hour: the first alarm (00:20) jumps to 5 s before it.
        long midnight = card.getTimesMorning(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        RecyclerView alarms = screen.findViewById(R.id.lvAlarmList);
        Journey.waitFor(() -> alarms.getAdapter().getItemCount() == 24);
        CardPlaybackTest.tapRow(alarms, R.id.llMsgWarningItem);
        assertEquals(midnight + 1195 * 1000L, card.cardPlayerView.getCurrentPositionMs(), 3000d);

        // A time typed in seeks there; a drag on the time bar too.
        CardPlaybackTest.seekTo(screen, R.id.tvPlaybackTime, 1, 5);
        assertEquals(midnight + 3900 * 1000L, card.cardPlayerView.getCurrentPositionMs(), 3000d);
        GunBallPlaybackTest.dragTimeBarTo(screen, 9, 12, card.cardPlayerView::getCurrentPositionMs, card.cardPlayerView::getCurrentPositionMs);
    }

    @Test
    public void aSnapshotAndAClipOfThePlaybackLandInTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Journey.signUp("sd3@x.example");
        Journey.bindLtCamera("LTSD00003", "aiot_cam_01", "ltsd3");
        PlaybackPlayerLtActivity2 screen = (PlaybackPlayerLtActivity2) CardPlaybackTest.openPlayback(Journey.home());
        CardPlaybackFragment2 card = (CardPlaybackFragment2) screen.getSupportFragmentManager().getFragments().get(0);
        Journey.waitFor(() -> card.isPlayerLoadingFinished);

        // The shot button saves the frame into the phone's album (on a worker thread).
        CardPlaybackTest.albumTakesWildcardTypes();
        CardPlaybackTest.touch(card.requireView().findViewById(R.id.btnPortraitShot));
        Journey.waitFor(() -> screen.getString(R.string.save_album_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CardPlaybackTest.albumPictures());

        // The record button starts a clip and stops it again.
        CardPlaybackTest.touch(card.requireView().findViewById(R.id.btnPortraitRecord));
        CardPlaybackTest.touch(card.requireView().findViewById(R.id.btnPortraitRecord));
        Journey.settle();
        assertEquals(screen.getString(R.string.tip_record_finished), ShadowToast.getTextOfLatestToast());
        String[] clips = new File(DCIM_Util.getVideoPathDir()).list();
        assertEquals(1, clips.length);
        assertTrue(clips[0].endsWith(".mp4"));
    }
}
