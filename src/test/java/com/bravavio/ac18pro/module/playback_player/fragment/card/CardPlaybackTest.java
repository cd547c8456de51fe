package com.bravavio.ac18pro.module.playback_player.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.GridLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_playback.GunBallPlaybackTest;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMimeTypeMap;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** SD-card playback of each platform, opened as the live view's playback button opens it. */
@RunWith(RobolectricTestRunner.class)
public class CardPlaybackTest {

    @Before
    public void up() throws Exception {
        Journey.start();
        Journey.online();
    }

    /**
     * Home lists the camera; its live view's playback button (tested with the live view) starts
     * the playback screen of the camera's platform with these extras.
     */
    public static Activity openPlayback(HomeActivity home) {
        Journey.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.rvDeviceList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        CommonDevice device = GlobalVariable.sAllDevices.get(0);
        if (device.getPlatform() == 0) {
            PlaybackPlayerActivity2.startActivity(home, device.getNickName(), device);
            return Journey.open(home, PlaybackPlayerActivity2.class);
        }
        PlaybackPlayerLtActivity2.startActivity(home, device.getNickName(), device);
        return Journey.open(home, PlaybackPlayerLtActivity2.class);
    }

    /**
     * Android's media store takes a wildcard type (image/*) that the file's extension matches;
     * Robolectric's compares the types exactly, so the picture extensions map to that type here.
     */
    public static void albumTakesWildcardTypes() {
        ShadowMimeTypeMap types = shadowOf(MimeTypeMap.getSingleton());
        types.clearMappings();
        types.addExtensionMimeTypeMapping("mp4", "video/mp4");
        for (String ext : new String[]{"jpg", "JPG"}) types.addExtensionMimeTypeMapping(ext, "image/*");
    }

    /** The pictures the phone's album holds. */
    public static int albumPictures() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    /** Presses an image button: its own touch listener sits on the picture inside it. */
    public static void press(View button) {
        touch(button);
        Journey.settle();
    }

    public static void touch(View button) {
        View inner = button.findViewById(R.id.root_view);
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the first row of a list, bound by its own adapter. */
    public static void tapRow(RecyclerView list, int clickId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(clickId).performClick();
        Journey.settle();
    }

    /** The days of the shown month that the date dialog's calendar marks as holding recordings. */
    public static List<Integer> markedDays(AlertDialog dialog) {
        GridLayout grid = (GridLayout) ((ViewGroup) dialog.findViewById(R.id.calendar_view)).getChildAt(1);
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            if (cell.getCurrentTextColor() == cell.getResources().getColor(R.color.rec_date_color)) {
                days.add(Integer.parseInt(cell.getText().toString()));
            }
        }
        return days;
    }

    /** Now on the camera's clock: the app's zone for a camera that reports none (whole hours). */
    public static Calendar today() {
        return Calendar.getInstance(IoTCloud.cameraZone());
    }

    /** Yesterday: a whole day that has ended, whatever the hour. */
    public static Calendar yesterday() {
        Calendar day = today();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day;
    }

    /**
     * Picks a day in the date dialog: marked, yesterday; else one this month that holds nothing
     * (the days before the last 7).
     */
    public static void pickDay(Activity screen, int viewId, boolean marked) {
        Journey.click(screen, viewId);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup calendar = dialog.findViewById(R.id.calendar_view);
        Calendar yesterday = yesterday();
        if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
        }
        List<Integer> days = markedDays(dialog);
        int day = marked ? yesterday.get(Calendar.DAY_OF_MONTH) : 1;
        if (marked) assertTrue(days.contains(day));
        while (!marked && days.contains(day)) day++;
        GridLayout grid = (GridLayout) calendar.getChildAt(1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(String.valueOf(day))) grid.getChildAt(i).performClick();
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Journey.settle();
    }

    /** An unmarked day is refused with the code's message; a marked one loads its recordings. */
    public static void checkCalendar(Activity screen, int viewId, BooleanSupplier wholeDayShown) {
        pickDay(screen, viewId, false);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.no_video_stream)));
        pickDay(screen, viewId, true);
        Journey.waitFor(wholeDayShown);
    }

    /** Types a time into the time dialog and confirms. */
    public static void seekTo(Activity screen, int viewId, int hour, int minute) {
        Journey.click(screen, viewId);
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup pickers = (ViewGroup) content.getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(hour);
        ((NumberPicker) pickers.getChildAt(1)).setValue(minute);
        ((NumberPicker) pickers.getChildAt(2)).setValue(0);
        ViewGroup buttons = (ViewGroup) content.getChildAt(1);
        buttons.getChildAt(1).performClick();
        Journey.settle();
    }

    @Test
    public void aliCameraPlaysTheDaysRecordings() {
        Journey.signUp("sd0@x.example");
        Journey.bindAliCamera("sdcam0");
        HomeActivity home = Journey.home();
        JSONObject alarm = new JSONObject();
        alarm.put("AlarmType", 1);
        long alarmTime = System.currentTimeMillis();
        IoTCloud.get().reportEvent(GlobalVariable.sAllDevices.get(0).getIotId(), "AlarmEvent", alarm);
        PlaybackPlayerActivity2 screen = (PlaybackPlayerActivity2) openPlayback(home);
        CardPlaybackFragment card = (CardPlaybackFragment) screen.getSupportFragmentManager().findFragmentByTag("CardPlaybackFragment");
        Journey.waitFor(() -> card.cardPlayerView.isVideoReady());

        // The time bar shows today's spans up to now, with the alarm's minute in its own colour
        // (the day's last minute ends at 23:59:59).
        Calendar at = today();
        at.setTimeInMillis(alarmTime);
        int minute = at.get(Calendar.HOUR_OF_DAY) * 3600 + at.get(Calendar.MINUTE) * 60;
        assertTrue(card.timelineItems.stream().anyMatch(item -> item.startTime == minute && item.endTime == Math.min(minute + 60, 86399) && item.timeType == ACTimelineView.getRecordType('B')));

        // Pause holds the position, play goes on from it.
        card.cardPlayerView.getIvPlayState().performClick();
        long paused = card.cardPlayerView.getCurrentPositionTimestamp();
        Journey.settle();
        assertEquals(paused, card.cardPlayerView.getCurrentPositionTimestamp());
        card.cardPlayerView.getIvPlayState().performClick();
        Journey.settle();
        assertTrue(card.cardPlayerView.getCurrentPositionTimestamp() > paused);

        // Speed: 2x shows its tip.
        press(screen.findViewById(R.id.btnChangeVideoSpeed));
        assertEquals(">> 2X", ((TextView) screen.findViewById(R.id.tvSpeedTips)).getText().toString());

        // The day's alarm jumps to 5 s before it, or, where that minute holds no recording (the
        // card records minutes 0-19 of every hour and the alarm's minute), to the alarm's minute.
        RecyclerView alarms = screen.findViewById(R.id.lvAlarmList);
        Journey.waitFor(() -> alarms.getAdapter().getItemCount() == 1);
        tapRow(alarms, R.id.llMsgWarningItem);
        Calendar target = today();
        target.setTimeInMillis(alarmTime - 5000);
        boolean recorded = target.get(Calendar.MINUTE) < 20 || target.getTimeInMillis() / 60000 == alarmTime / 60000;
        assertEquals(recorded ? alarmTime - 5000 : alarmTime / 60000 * 60000, card.cardPlayerView.getCurrentPositionTimestamp(), 3000d);

        // The calendar marks the card's seven days; a day without them says so; yesterday, a
        // whole day, shows its recordings under its date: 20 minutes from every full hour.
        checkCalendar(screen, R.id.tvRecordDateChoice, () -> {
            List<ACTimelineView.TimelineItem> items = card.timelineItems;
            return !items.isEmpty() && items.get(items.size() - 1).endTime == 23 * 3600 + 1200;
        });
        assertEquals(0, card.timelineItems.get(0).startTime);
        assertEquals(1200, card.timelineItems.get(0).endTime);
        Calendar day = yesterday();
        assertEquals(String.format(Locale.US, "%tY/%<tm/%<td", day), ((TextView) screen.findViewById(R.id.tvRecordDateChoice)).getText().toString());

        // A time typed in seeks there; a drag on the time bar too.
        seekTo(screen, R.id.tvPlaybackTime, 1, 5);
        long midnight = card.getTimesMorning(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(midnight + 3900 * 1000L, card.cardPlayerView.getCurrentPositionTimestamp(), 3000d);
        GunBallPlaybackTest.dragTimeBarTo(screen, 9, 12, card.cardPlayerView::getCurrentPositionTimestamp, card.cardPlayerView::getCurrentPositionTimestamp);
    }

    @Test
    public void aSnapshotAndAClipOfThePlaybackLandInTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Journey.signUp("sd2@x.example");
        Journey.bindAliCamera("sdcam2");
        PlaybackPlayerActivity2 screen = (PlaybackPlayerActivity2) openPlayback(Journey.home());
        CardPlaybackFragment card = (CardPlaybackFragment) screen.getSupportFragmentManager().findFragmentByTag("CardPlaybackFragment");
        Journey.waitFor(() -> card.cardPlayerView.isVideoReady());

        // The shot button saves the frame into the phone's album.
        albumTakesWildcardTypes();
        touch(screen.findViewById(R.id.btnPortraitShot));
        Journey.settle();
        assertEquals(screen.getString(R.string.save_album_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(1, albumPictures());

        // The record button starts a clip and stops it again (its blinking timer runs meanwhile).
        touch(screen.findViewById(R.id.btnPortraitRecord));
        touch(screen.findViewById(R.id.btnPortraitRecord));
        Journey.settle();
        assertEquals(screen.getString(R.string.tip_record_finished), ShadowToast.getTextOfLatestToast());
        String[] clips = new File(DCIM_Util.getVideoPathDir()).list();
        assertEquals(1, clips.length);
        assertTrue(clips[0].endsWith(".mp4"));
    }

    @Test
    public void anotherDayPlaysThatDayNotTheOpeningTime() {
        Journey.signUp("sd3@x.example");
        Journey.bindAliCamera("sdcam3");
        HomeActivity home = Journey.home();
        Journey.waitFor(() -> GlobalVariable.sAllDevices.size() > 0);
        // Opened at yesterday 10:05, as an alarm message opens it.
        Calendar start = yesterday();
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 5);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        CommonDevice device = GlobalVariable.sAllDevices.get(0);
        PlaybackPlayerActivity2.startActivity(home, device.getNickName(), device, start.getTimeInMillis());
        PlaybackPlayerActivity2 screen = Journey.open(home, PlaybackPlayerActivity2.class);
        CardPlaybackFragment card = (CardPlaybackFragment) screen.getSupportFragmentManager().findFragmentByTag("CardPlaybackFragment");
        Journey.waitFor(() -> card.cardPlayerView.isVideoReady());
        assertEquals(start.getTimeInMillis(), card.cardPlayerView.getCurrentPositionTimestamp(), 3000d);

        // The day before plays from within that day.
        Journey.click(screen, R.id.ivLastDay);
        Calendar day = yesterday();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long midnight = card.getTimesMorning(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        Journey.waitFor(() -> {
            long at = card.cardPlayerView.getCurrentPositionTimestamp();
            return at >= midnight && at < midnight + 24 * 3600 * 1000L;
        });
    }

    @Test
    public void aTimeTypedAtARecordingsEndPlaysTheNextRecording() {
        Journey.signUp("sd4@x.example");
        Journey.bindAliCamera("sdcam4");
        PlaybackPlayerActivity2 screen = (PlaybackPlayerActivity2) openPlayback(Journey.home());
        CardPlaybackFragment card = (CardPlaybackFragment) screen.getSupportFragmentManager().findFragmentByTag("CardPlaybackFragment");
        Journey.waitFor(() -> card.cardPlayerView.isVideoReady());
        pickDay(screen, R.id.tvRecordDateChoice, true);
        Journey.waitFor(() -> !card.timelineItems.isEmpty() && card.timelineItems.get(card.timelineItems.size() - 1).endTime == 23 * 3600 + 1200);

        // Yesterday's 1:00 recording ends at 1:20:00; the next one begins at 2:00.
        seekTo(screen, R.id.tvPlaybackTime, 1, 20);
        Calendar day = yesterday();
        long midnight = card.getTimesMorning(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(midnight + 7200 * 1000L, card.cardPlayerView.getCurrentPositionTimestamp(), 3000d);
    }
}
