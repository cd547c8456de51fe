/*
 * Runs the LAN camera flow end to end under Robolectric. Each test first calls openList, which
 * resets Journey and the LanCameras registry, adds one camera, goes through the login screen's
 * local login and its tip screen, and waits until the search has filled the device list. From that
 * list screen, row taps position 0 and signIn answers the password dialog. Tests then open the
 * live view, recording, talk, the IP settings or the SD card playback. Checks read toasts, view
 * text, files in the album folder, and the fields of the camera that LanCameras keeps.
 */
package com.bravavio.ac18pro.module.lan_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.LanCameras;
import com.bravavio.ac18pro.module.lan_live_player.LanDeviceRealPlayerActivity;
import com.bravavio.ac18pro.module.lan_playback.LanPlaybackActivity;
import com.bravavio.ac18pro.util.time_bar.RecordDataExistTimeSegment;
import com.bravavio.ac18pro.module.lan_tips.LocalCamConnectionTipActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.view.editext.IPInputWidget;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** LAN cameras from the login screen's local login: search, sign in, IP settings, live view. */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceTest {
    /** Local login on the login screen, its tips, then the LAN list with the stand-in's camera in it. */
    private static LanDeviceListActivity openList() throws Exception {
        Journey.start();
        // Clearing first keeps the camera added next at index 0, which later checks read through
        // LanCameras.cameras.get(0). Cameras left from an earlier test would shift that index and
        // add rows to the list.
        LanCameras.cameras.clear();
        LanCameras.add("SN-LAN-7", "Door", "admin", "123456");
        // setup() takes the login screen through create, start and resume, so its views exist
        // before the checkbox and the click reach them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        Journey.click(login, R.id.log_with_local);
        LocalCamConnectionTipActivity tip = Journey.open(login, LocalCamConnectionTipActivity.class);
        Journey.click(tip, R.id.btn_ok);
        LanDeviceListActivity list = Journey.open(tip, LanDeviceListActivity.class);
        // The search answers asynchronously, so this waits for at least one row. row() builds
        // position 0 and would fail on an empty adapter.
        Journey.waitFor(() -> list(list).getAdapter().getCount() > 0);
        return list;
    }

    private static ListView list(LanDeviceListActivity screen) {
        return screen.findViewById(R.id.lv_deviceList);
    }

    /**
     * Every call builds a fresh view for position 0 and also clicks it. Callers therefore use it
     * both to read the row's current text and to tap the camera.
     */
    private static View row(LanDeviceListActivity screen) {
        ListView lv = list(screen);
        // Passing no convert view makes the adapter inflate a new row bound to its current data,
        // so repeated calls see updates.
        View row = lv.getAdapter().getView(0, null, lv);
        lv.performItemClick(row, 0, 0);
        return row;
    }

    /** Taps the camera and answers the password dialog. */
    private static void signIn(LanDeviceListActivity screen, String password) {
        row(screen);
        // The tap in row() opened this dialog, so it is the latest one the shadow recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txt_input1)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling runs the posted sign-in work, so the toast and the row state exist when the
        // caller checks them.
        Journey.settle();
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    static String toast() {
        View v = ShadowToast.getLatestToast().getView();
        // If the toast carries a view of its own, the text is read from its android.R.id.message
        // child. Otherwise the shadow's plain toast text is used.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backOnTheListTheCameraIsFoundAgainAndStaysSignedIn() throws Exception {
        LanDeviceListActivity first = openList();
        // A second list screen is built from the first one's intent, so the test holds its
        // controller and can drive its lifecycle. The first screen only supplies that intent.
        ActivityController<LanDeviceListActivity> list = Robolectric.buildActivity(LanDeviceListActivity.class, first.getIntent()).setup();
        Journey.waitFor(() -> list(list.get()).getAdapter().getCount() > 0);
        signIn(list.get(), "123456");
        // the user leaves for another screen and comes back
        list.pause().stop().restart().start().resume();
        Journey.waitFor(() -> list(list.get()).getAdapter().getCount() > 0);
        // The state label must not show lan_dev_notlogin after the restart, so the earlier sign-in
        // has to survive the screen coming back.
        assertNotEquals(list.get().getString(R.string.lan_dev_notlogin), ((TextView) row(list.get()).findViewById(R.id.tv_lan_device_state)).getText().toString());
    }

    @Test
    public void theSearchListsTheCameraAndOnlyTheRightPasswordOpensItsLiveView() throws Exception {
        LanDeviceListActivity screen = openList();
        assertEquals("Door", ((TextView) row(screen).findViewById(R.id.tv_lan_device_name)).getText().toString());

        // The wrong password comes first and must give lan_dev_fail. Only after the right one
        // gives lan_dev_succ does a tap on the row open the live view, whose toolbar shows the
        // camera's name.
        signIn(screen, "654321");
        assertEquals(screen.getString(R.string.lan_dev_fail), toast());
        signIn(screen, "123456");
        assertEquals(screen.getString(R.string.lan_dev_succ), toast());
        row(screen);
        LanDeviceRealPlayerActivity live = Journey.open(screen, LanDeviceRealPlayerActivity.class);
        assertEquals("Door", ((TextView) live.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void theLiveViewRecordsTheCamerasStreamIntoTheAlbum() throws Exception {
        LanDeviceListActivity screen = openList();
        signIn(screen, "123456");
        row(screen);
        LanDeviceRealPlayerActivity live = Journey.open(screen, LanDeviceRealPlayerActivity.class);
        // This is the album folder the recording is expected in. mkdirs makes list() return an
        // array instead of null before anything is written.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/weitdy");
        dir.mkdirs();
        // The record button is tapped again on every poll until a file appears, because recording
        // can only start once the stream is up.
        Journey.waitFor(() -> {
            tap(live.findViewById(R.id.id_portrait_ctrl_btn1));
            return dir.list().length > 0;
        });
        Journey.settle();
        // After settling, this tap stops the recording. The final wait then requires the first
        // file to have a non-zero length.
        tap(live.findViewById(R.id.id_portrait_ctrl_btn1));
        Journey.waitFor(() -> dir.listFiles()[0].length() > 0);
    }

    @Test
    public void holdingTalkSendsTheMicrophoneToTheCamera() throws Exception {
        LanDeviceListActivity screen = openList();
        // RECORD_AUDIO is granted before sign-in and before the live view opens, so the talk
        // button can reach the microphone.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        signIn(screen, "123456");
        row(screen);
        LanDeviceRealPlayerActivity live = Journey.open(screen, LanDeviceRealPlayerActivity.class);
        View talk = live.findViewById(R.id.btn_talk_f);
        // talk answers once the live stream plays
        Journey.waitFor(() -> {
            // ACTION_DOWN is sent again on every poll until the camera in LanCameras has counted
            // talk bytes.
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            return LanCameras.cameras.get(0).talkBytes.get() > 0;
        });
        // Releasing ends the talk, and the wave animation must then be gone.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, live.findViewById(R.id.line_wave_animation).getVisibility());
    }

    @Test
    public void theManualIpSettingReachesTheCameraAndShowsInTheList() throws Exception {
        LanDeviceListActivity screen = openList();
        // no Wi-Fi address: the search and the settings go to the stand-in on this host
        shadowOf((WifiManager) screen.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // The toolbar's right icon opens a popup menu. Its item 0 is fired through the listener
        // the shadow holds, just as a tap on that entry would.
        Journey.click(screen, R.id.main_toolbar_iv_right);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        signIn(screen, "123456");
        row(screen);
        // With the camera signed in and tapped, btn_ok opens a choice dialog. Its ListView is
        // found by searching the dialog's decor view, and its first entry is picked.
        Journey.click(screen, R.id.btn_ok);
        ListView choices = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // Picking that entry opens the dialog with the start IP input. The new address is entered
        // there and confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((IPInputWidget) dialog.findViewById(R.id.start_ip_addr_input)).setIP("192.168.1.50");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The address must reach the camera's LAN fields in LanCameras, and DHCP must read "0", as
        // for a static address.
        Journey.waitFor(() -> "192.168.1.50".equals(LanCameras.cameras.get(0).lan.get("IPAddress")));
        assertEquals("0", LanCameras.cameras.get(0).lan.get("DHCP"));
        // Each poll calls row() again, so the row is rebuilt from the adapter's latest data until
        // its IP text shows the new address.
        Journey.waitFor(() -> ((TextView) row(screen).findViewById(R.id.tv_lan_device_ip)).getText().toString().contains("192.168.1.50"));
    }

    @Test
    public void theSdCardPlaybackShowsTheDaysRecordingsOnTheTimeBar() throws Exception {
        LanDeviceListActivity screen = openList();
        // the camera was set to record 08:00-08:30 and 08:40-09:00 every day
        ipc.android.sdk.impl.FunclibAgent.getInstance().SetDevConfig(0, 720, "<RecordConfig><ScheduleRecord><EnableTimeList><Workday Day=\"0\">"
                + "<TimeSpan StartTime=\"08:00:00\" EndTime=\"08:30:00\"/><TimeSpan StartTime=\"08:40:00\" EndTime=\"09:00:00\"/></Workday></EnableTimeList></ScheduleRecord></RecordConfig>");
        signIn(screen, "123456");
        row(screen);
        LanDeviceRealPlayerActivity live = Journey.open(screen, LanDeviceRealPlayerActivity.class);
        tap(live.findViewById(R.id.btnPlayBack));
        LanPlaybackActivity playback = Journey.open(live, LanPlaybackActivity.class);
        // recordDataList is private, so it is read by reflection. The wait polls until the
        // playback screen has filled it.
        Field segments = LanPlaybackActivity.class.getDeclaredField("recordDataList");
        segments.setAccessible(true);
        Journey.waitFor(() -> {
            try {
                return !((List<?>) segments.get(playback)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        List<RecordDataExistTimeSegment> day = (List<RecordDataExistTimeSegment>) segments.get(playback);
        // scheduled 08:00-08:30 and 08:40-09:00
        assertEquals(60, Math.round((day.get(1).getEndTimeInMillisecond() - day.get(0).getStartTimeInMillisecond()) / 60_000.0));
        // The first span ends at 08:30 and the second starts at 08:40, which gives a 10-minute
        // gap.
        assertEquals(10, Math.round((day.get(1).getStartTimeInMillisecond() - day.get(0).getEndTimeInMillisecond()) / 60_000.0));

        // the replay of the day plays from its first recording, and the bar follows it
        Field now = com.bravavio.ac18pro.util.time_bar.ScalableTimebarView.class.getDeclaredField("currentTime");
        now.setAccessible(true);
        View bar = playback.findViewById(R.id.id_timebar);
        Journey.waitFor(() -> {
            try {
                return now.getLong(bar) > day.get(0).getStartTimeInMillisecond();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(now.getLong(bar) < day.get(0).getStartTimeInMillisecond() + 60_000);

        // once the card's days are in too (the calendar's marks), the day lists each span once
        Field days = LanPlaybackActivity.class.getDeclaredField("saveDays");
        days.setAccessible(true);
        Journey.waitFor(() -> {
            try {
                return !((java.util.Set<?>) days.get(playback)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, day.size());
    }

    /** A tap on an ImgButton, which acts on the touch of the view it holds. */
    static void tap(View button) {
        // The touch goes to the first child, with DOWN then UP at (0, 0). Settling runs the click
        // work the view posts.
        View inner = ((ViewGroup) button).getChildAt(0);
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Journey.settle();
    }

    /**
     * The search is depth first and returns root itself when it matches. Otherwise it returns the
     * first match among the children in order, or null. The instanceof test in the loop condition
     * stops the loop on views that are not ViewGroups.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
