/*
 * Tests the live view of cameras of two platforms. Each test signs up through Journey, binds an
 * Ali or LT camera, opens Home from the splash screen, taps the camera's card once it shows online
 * and drives the live view that opens. Helpers find shown views by class or id, wait for the Ali
 * player view to become ready and count ready players. For Ali cameras, properties are put into
 * IoTCloud before Home loads, and the pan-tilt head and properties are read back from it to check
 * moves, presets, cruise and line scan. The last tests build player views and pagers directly from
 * hand-made CommonDevice objects.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer1Adapter;
import com.bravavio.ac18pro.module.live_player.adapter.VpPlayer4Adapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.util.Map;

/** The live view of one camera of each platform, opened from its card on Home. */
@RunWith(RobolectricTestRunner.class)
public class LiveLtAliActivityTest {

    /**
     * This runs before every test, so each one starts from Journey.start() followed by
     * Journey.online().
     */
    @Before
    public void setUp() throws Exception {
        Journey.start();
        Journey.online();
    }

    /** The first shown view of the class or id under the root. */
    static <T extends View> T find(View root, Class<T> cls, int id) {
        // An id of 0 means matching by class; any other id means matching by id, then casting to
        // cls. Only views whose isShown is true match. isShown is false for any view under a
        // hidden parent, so nothing inside a hidden subtree is returned.
        if ((id == 0 ? cls.isInstance(root) : root.getId() == id) && root.isShown()) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs up, binds a platform-0 camera and taps its card on Home: the live view that opens. */
    static LiveLtAliActivity openAliCamera(String account) {
        return openAliCamera(account, Map.of());
    }

    /** The same for a camera that reports these properties to the cloud, as a PTZ camera reports the ability "ptz_control". */
    static LiveLtAliActivity openAliCamera(String account, Map<String, Object> props) {
        Journey.signUp(account);
        // The name is the account's text before '@'. An account without '@' would make indexOf
        // return -1 and substring throw.
        String name = account.substring(0, account.indexOf('@'));
        Journey.bindAliCamera(name);
        String iotId = reports(name, props);
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        // With no properties the wait passes at once. Otherwise it waits until AbilityCache holds
        // the reported ExtraCapabilities for this iotId, so the live view opens with the PTZ
        // ability already known. Every caller that passes properties includes that key.
        Journey.waitFor(() -> props.isEmpty() || props.get("ExtraCapabilities").equals(AbilityCache.getExtraCapabilities(iotId)));
        return tapCard(home);
    }

    /** The bound camera of that name reports these properties (if any) to the cloud; its IoT id. */
    static String reports(String name, Map<String, Object> props) {
        // The id is built from "pk" and the camera name. Properties are sent to the cloud only
        // when there are any.
        String iotId = IoTCloud.iotId("pk", name);
        if (!props.isEmpty()) {
            IoTCloud.get().call(iotId, "/thing/properties/set", new JSONObject(props));
        }
        return iotId;
    }

    /** What a camera with a pan-tilt head reports. */
    static final Map<String, Object> PTZ = Map.of("ExtraCapabilities", "ptz_control");

    /** Signs up, binds an LT camera and taps its card on Home: the live view that opens. */
    static LiveLtAliActivity openLtCamera(String account) {
        Journey.signUp(account);
        // The LT camera is bound with fixed ids, and no properties are reported for it.
        Journey.bindLtCamera("LTGID0001", "aiot_cam_01", "ltcam");
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        return tapCard(home);
    }

    @Test
    public void ltCameraPlaysSwitchesQualityAndMutes() {
        LiveLtAliActivity live = openLtCamera("live-lt@mail.example");
        Journey.waitFor(() -> find(live.getWindow().getDecorView(), LtPlayerView.class, 0) != null);
        LtPlayerView player = find(live.getWindow().getDecorView(), LtPlayerView.class, 0);
        // Ready alone is not enough: the wait also needs a decoded video width. The stream starts
        // at 640 wide, and the ratio switch must raise it to 1920 with the hd_video label.
        Journey.waitFor(() -> player.isReady() && player.getPlayer().getGlnkAViewRender().getVideoWidth() > 0);
        assertEquals(View.GONE, player.findViewById(R.id.pdLiveDataLoading00).getVisibility());
        assertEquals(640, player.getPlayer().getGlnkAViewRender().getVideoWidth());

        Journey.click(live, R.id.llRatio);
        Journey.waitFor(() -> player.getPlayer().getGlnkAViewRender().getVideoWidth() == 1920);
        assertEquals(live.getString(R.string.hd_video), ((TextView) live.findViewById(R.id.tvVideoQuality)).getText().toString());

        Journey.click(live, R.id.llMute);
        assertTrue(player.isMute());
        // The mute icon's drawable level is 1 while muted and 0 after unmuting.
        assertEquals(1, ((ImageView) live.findViewById(R.id.ivMute)).getDrawable().getLevel());
        Journey.click(live, R.id.llMute);
        assertFalse(player.isMute());

        // A clip holds the frames shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        live.findViewById(R.id.llRecord).performClick();
        live.findViewById(R.id.llRecord).performClick();
        Journey.settle();
        File[] clips = new File(DCIM_Util.getVideoPathDir()).listFiles();
        assertEquals(1, clips.length);
        assertTrue(clips[0].length() > 0);
    }

    /** Taps the camera's card on Home once it shows the camera online: the live view that opens. */
    static LiveLtAliActivity tapCard(Activity home) {
        View root = home.getWindow().getDecorView();
        // find runs again on every poll: first to wait for the state label to exist, then for it
        // to read lan_dev_online.
        Journey.waitFor(() -> find(root, TextView.class, R.id.tvDeviceState) != null
                && home.getString(R.string.lan_dev_online).equals(find(root, TextView.class, R.id.tvDeviceState).getText().toString()));
        // The card's snapshot image is what opens the live view. Journey.open returns the activity
        // that Home started.
        find(root, View.class, R.id.draweeView_shotScreenShow).performClick();
        return Journey.open(home, LiveLtAliActivity.class);
    }

    static AliPlayerView aliPlayer(Activity live) {
        // The first wait covers the player view being added to the layout, and the second covers
        // its player becoming ready.
        Journey.waitFor(() -> find(live.getWindow().getDecorView(), AliPlayerView.class, 0) != null);
        AliPlayerView view = find(live.getWindow().getDecorView(), AliPlayerView.class, 0);
        Journey.waitFor(view::isReady);
        return view;
    }

    @Test
    public void aliCameraPlaysSwitchesQualityAndMutes() {
        LiveLtAliActivity live = openAliCamera("live-ali@mail.example");
        AliPlayerView player = aliPlayer(live);
        assertEquals(LVPlayerState.STATE_READY, player.getPlayer().getPlayerState());
        assertEquals(View.GONE, player.findViewById(R.id.pdLiveDataLoading00).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.tvLiveViewNoVideo00).getVisibility());

        TextView quality = live.findViewById(R.id.tvVideoQuality);
        String before = quality.getText().toString();
        Journey.click(live, R.id.llRatio);
        Journey.waitFor(player::isReady);
        // The quality label must change and read hd_video. The first camera in sIpcList then
        // stores the stream quality 2.
        assertFalse(before.equals(quality.getText().toString()));
        assertEquals(live.getString(R.string.hd_video), quality.getText().toString());
        assertEquals(2, GlobalVariable.sIpcList.get(0).getStreamVideoQuality());

        Journey.click(live, R.id.llMute);
        assertTrue(player.getPlayer().isMute());
        assertEquals(1, ((ImageView) live.findViewById(R.id.ivMute)).getDrawable().getLevel());
        Journey.click(live, R.id.llMute);
        assertFalse(player.getPlayer().isMute());
        assertEquals(0, ((ImageView) live.findViewById(R.id.ivMute)).getDrawable().getLevel());
    }

    static int shownPlayers(Activity live) {
        // A one-element array works as a counter that the recursive count can increase.
        int[] n = {0};
        count(live.getWindow().getDecorView(), n);
        return n[0];
    }

    private static void count(View v, int[] n) {
        // A shown, ready AliPlayerView is counted and its children are not searched. Any other
        // ViewGroup is descended into.
        if (v instanceof AliPlayerView && v.isShown() && ((AliPlayerView) v).isReady()) {
            n[0]++;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                count(((ViewGroup) v).getChildAt(i), n);
            }
        }
    }

    @Test
    public void talkToTheCameraAndStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // This camera reports ptz_control together with a PtzStepInterval of 5.
        LiveLtAliActivity live = openAliCamera("live-talk@mail.example", Map.of("ExtraCapabilities", "ptz_control", "PtzStepInterval", 5));
        AliPlayerView player = aliPlayer(live);
        View talk = live.findViewById(R.id.btnLiveTalk);
        // Direct speech shows the speech panel at once, but the talk button is only enabled later,
        // so the test waits for it.
        Journey.click(live, R.id.llDirectSpeech);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rlSpeech).getVisibility());
        Journey.waitFor(talk::isEnabled);

        // While talk is held the player is muted, and releasing it unmutes the player.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(player.getPlayer().isMute());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(player.getPlayer().isMute());

        // Opening the PTZ panel disables talk and hides the speech panel.
        Journey.click(live, R.id.llCloud);
        assertFalse(talk.isEnabled());
        assertEquals(View.GONE, live.findViewById(R.id.rlSpeech).getVisibility());
    }

    @Test
    public void snapshotAndClipLandInTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveLtAliActivity live = openAliCamera("live-album@mail.example");
        aliPlayer(live);
        Journey.click(live, R.id.llScreenShot);
        // One snapshot tap must leave exactly one non-empty .jpg in the picture folder.
        File[] pics = new File(DCIM_Util.getPicPathDir()).listFiles();
        assertEquals(1, pics.length);
        assertTrue(pics[0].getName().endsWith(".jpg") && pics[0].length() > 0);

        // The record timer blinks without end under the test looper: stop before it runs.
        live.findViewById(R.id.llRecord).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.recordTimerView).getVisibility());
        live.findViewById(R.id.llRecord).performClick();
        // list() returns null while the video folder does not exist, so it is checked for null
        // before its length.
        Journey.waitFor(() -> new File(DCIM_Util.getVideoPathDir()).list() != null && new File(DCIM_Util.getVideoPathDir()).list().length == 1);
        assertEquals(View.GONE, live.findViewById(R.id.recordTimerView).getVisibility());
    }

    @Test
    public void splitScreenShowsSeveralCamerasAndFullScreenGoesBack() {
        Journey.signUp("live-split@mail.example");
        Journey.bindAliCamera("split1");
        Journey.bindAliCamera("split2");
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        View root = home.getWindow().getDecorView();
        Journey.waitFor(() -> find(root, TextView.class, R.id.tvDeviceState) != null);
        Journey.settle();
        find(root, View.class, R.id.draweeView_shotScreenShow).performClick();
        // The live view is built from the intent Home sent, taken by Journey.next, so the test
        // holds its controller for the configuration changes below. It starts with one ready
        // player shown, and dividing the screen must show two.
        ActivityController<LiveLtAliActivity> screen = Robolectric.buildActivity(LiveLtAliActivity.class, Journey.next(home)).setup();
        LiveLtAliActivity live = screen.get();
        aliPlayer(live);
        assertEquals(1, shownPlayers(live));
        Journey.click(live, R.id.llDivideScreen);
        Journey.waitFor(() -> shownPlayers(live) == 2);

        // Full screen only requests landscape. setQualifiers and configurationChange then apply
        // it, after which the window is flagged full screen and the split icon shows.
        Journey.click(live, R.id.llFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, live.findViewById(R.id.ivSplitScreen1).getVisibility());
        // Back in full screen requests portrait instead of finishing. After the change is applied,
        // the full-screen flag is cleared and the activity is still running.
        live.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        assertFalse(live.isFinishing());
        assertEquals(0, live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void theLiveViewOpensSettingsPlaybackAndDeviceInfo() {
        LiveLtAliActivity live = openAliCamera("live-links@mail.example");
        aliPlayer(live);
        // Each control must open its screen, and that screen must not finish right away.
        Journey.click(live, R.id.llPtzSet);
        assertFalse(Journey.open(live, IpcSettingActivity.class).isFinishing());
        Journey.click(live, R.id.llPlayBack);
        assertFalse(Journey.open(live, PlaybackPlayerActivity2.class).isFinishing());
        Journey.click(live, R.id.tvDeviceUpdate);
        assertFalse(Journey.open(live, DeviceInfoSetActivity.class).isFinishing());
    }

    @Test
    public void presetsAreAddedUpToSixteen() {
        LiveLtAliActivity live = openAliCamera("live-preset@mail.example", PTZ);
        aliPlayer(live);
        Journey.click(live, R.id.llCloud);
        assertEquals(View.VISIBLE, live.findViewById(R.id.flPtzContainer).getVisibility());
        for (int i = 0; i < 16; i++) {
            // The toast shadow is reset on every round, so the wait sees this round's success
            // toast and not the previous one.
            ShadowToast.reset();
            Journey.click(live, R.id.tvAddPrePoint);
            Journey.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            Journey.waitFor(() -> live.getString(R.string.pre_point_add_success).equals(ShadowToast.getTextOfLatestToast()));
        }
        Dialog last = ShadowDialog.getLatestDialog();
        // The seventeenth tap opens no new dialog, so the latest dialog stays the same, and shows
        // morethan_16_prepoint instead.
        Journey.click(live, R.id.tvAddPrePoint);
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(live.getString(R.string.morethan_16_prepoint), ShadowToast.getTextOfLatestToast());
    }

    /** What the camera's pan-tilt head holds: a stop, as the app sends after each move, answers it. */
    static JSONObject head(String iotId) {
        JSONObject stop = new JSONObject();
        stop.put("identifier", "PTZActionControl");
        stop.put("args", new JSONObject(Map.of("ActionType", 100, "Step", 0)));
        // The invoke reply's data object carries the head's position, such as Pan.
        return JSON.parseObject(IoTCloud.get().call(iotId, "/thing/service/invoke", stop)).getJSONObject("data");
    }

    static JSONObject props(String iotId) {
        // No arguments are sent, and the reply's data holds the properties the cloud stores for
        // the camera.
        return JSON.parseObject(IoTCloud.get().call(iotId, "/thing/properties/get", null)).getJSONObject("data");
    }

    /** Presses and releases an arrow of the direction pad: -1 left, 1 right. */
    static void press(View pad, int side) {
        // The touch lands 65 px from the pad's centre towards the given side, at mid height. The
        // width is halved in integer arithmetic before the offset is added.
        float x = pad.getWidth() / 2 + side * 65, y = pad.getHeight() / 2;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Journey.settle();
    }

    /** Taps a tab of the PTZ panel: 0 PTZ, 1 presets. */
    static void tab(Activity live, int i) {
        ((ViewGroup) ((ViewGroup) live.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(i).performClick();
        Journey.settle();
    }

    static boolean shows(View v, String text) {
        // Depth-first search for any TextView whose text equals the given text exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static void confirm() {
        Journey.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Journey.settle();
    }

    @Test
    public void panPresetsCruiseAndLineScan() {
        LiveLtAliActivity live = openAliCamera("live-ptz@mail.example", PTZ);
        aliPlayer(live);
        String iotId = GlobalVariable.sIpcList.get(0).getIotId();
        Journey.click(live, R.id.llCloud);
        Journey.settle();
        View pad = live.findViewById(R.id.directionView);
        press(pad, -1);
        // One left press moves Pan from 0 to -5. The two right presses later give -5 + 5 + 5 = 5.
        Journey.waitFor(() -> head(iotId).getIntValue("Pan") == -5);
        tab(live, 1);
        Journey.click(live, R.id.tvAddPrePoint);
        confirm();
        // The preset is stored as number 1 with Pan -5, the position at the time it was added.
        Journey.waitFor(() -> props(iotId).containsKey("PresetList") && !props(iotId).getJSONObject("PresetList").getJSONArray("value").isEmpty());
        JSONObject preset = props(iotId).getJSONObject("PresetList").getJSONArray("value").getJSONObject(0);
        assertEquals(1, preset.getIntValue("PresetNum"));
        assertEquals(-5, preset.getIntValue("Pan"));

        // turned away, the preset turns it back
        tab(live, 0);
        press(pad, 1);
        press(pad, 1);
        Journey.waitFor(() -> head(iotId).getIntValue("Pan") == 5);
        tab(live, 1);
        RecyclerView grid = live.findViewById(R.id.gridViewPrePoint);
        // Tapping preset cell 0 turns the head back from 5 to -5.
        Journey.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Journey.waitFor(() -> head(iotId).getIntValue("Pan") == -5);

        // Config mode lets cell 0 be selected and deleted. The cloud's PresetList must then be
        // empty while the grid keeps one item.
        Journey.click(live, R.id.tvPointConfig);
        Journey.settle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Journey.click(live, R.id.tvDeletePoint);
        confirm();
        Journey.waitFor(() -> props(iotId).getJSONObject("PresetList").getJSONArray("value").isEmpty());
        assertEquals(1, grid.getAdapter().getItemCount());

        // cruise, then line scan: each is the head's state, and shows checked
        Journey.click(live, R.id.tvPointAutoStart);
        // PtzStatus must read 2 while cruise runs, with the cruise button checked.
        Journey.waitFor(() -> props(iotId).containsKey("PtzStatus") && props(iotId).getJSONObject("PtzStatus").getIntValue("value") == 2);
        assertTrue(((Checkable) live.findViewById(R.id.tvPointAutoStart)).isChecked());
        // no preset while cruising: the code's busy message
        Journey.click(live, R.id.tvAddPrePoint);
        String cruise = live.getString(R.string.cruise);
        // While cruising, adding a preset shows the busy dialog, whose text is formatted with the
        // cruise name in both places.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.getString(R.string.add_prepoint_busy_tips, cruise, cruise)));
        Journey.click(live, R.id.tvPointSweep);
        // Line scan sets PtzStatus to 3 and unchecks cruise.
        Journey.waitFor(() -> props(iotId).getJSONObject("PtzStatus").getIntValue("value") == 3);
        assertTrue(((Checkable) live.findViewById(R.id.tvPointSweep)).isChecked());
        assertFalse(((Checkable) live.findViewById(R.id.tvPointAutoStart)).isChecked());
        // the line-scan panel covers the presets while it runs: Finish brings them back
        Journey.click(live, R.id.tvSweepFinish);
        Journey.click(live, R.id.tvPointSweep);
        // After Finish, a second tap on the sweep button must bring PtzStatus back to 0.
        Journey.waitFor(() -> props(iotId).getJSONObject("PtzStatus").getIntValue("value") == 0);
    }

    @Test
    public void anOfflineCameraTakesNoPreset() {
        Journey.signUp("live-offline@mail.example");
        Journey.bindAliCamera("offcam");
        String iotId = reports("offcam", PTZ);
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        View root = home.getWindow().getDecorView();
        // This test only waits for the card and the cached ability, not for the online state.
        Journey.waitFor(() -> find(root, View.class, R.id.draweeView_shotScreenShow) != null && AbilityCache.getExtraCapabilities(iotId) != null);
        Journey.settle();
        find(root, View.class, R.id.draweeView_shotScreenShow).performClick();
        // Journey.next takes the intent Home sent without building the activity, so the device
        // list can be changed first.
        android.content.Intent open = Journey.next(home);
        // the camera drops offline before its live view opens: the list the view pages through says so
        java.util.ArrayList<CommonDevice> cams = IntentDataHolder.getMyDataList();
        // The first device's status is set to 0 and the list is written back to IntentDataHolder
        // before the live view is built from it.
        cams.get(0).setStatus(0);
        IntentDataHolder.setMyDataList(cams);
        LiveLtAliActivity live = Robolectric.buildActivity(LiveLtAliActivity.class, open).setup().get();
        Journey.settle();
        Journey.click(live, R.id.llCloud);
        Journey.click(live, R.id.tvAddPrePoint);
        // Adding a preset then shows offline_tip, and the cloud must hold no PresetList for the
        // camera.
        assertEquals(live.getString(R.string.offline_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(props(cams.get(0).getIotId()).containsKey("PresetList"));
    }

    /** Channel 16 of an NVR shared without it: the view says so and plays nothing. */
    @Test
    public void anNvrChannelItsShareLeavesOutShowsNoPermission() {
        // The channel is online, marked as an NVR channel with number 15, and its parent carries
        // the share string. The view is prepared and started without any activity.
        CommonDevice nvr = new CommonDevice(), channel = new CommonDevice();
        nvr.setShareChannels("1111111111111110");
        channel.setNvr(true);
        channel.setStatus(1);
        channel.setChannelNumber(15);
        channel.setParentDevice(nvr);
        LtCommonPlayerView view = new LtCommonPlayerView(RuntimeEnvironment.getApplication());
        view.prepare(channel);
        view.start();
        assertEquals(view.getContext().getString(R.string.no_permission_nvr_channel),
                ((TextView) view.findViewById(R.id.tvLiveViewNoVideo00)).getText().toString());
    }

    /** The four-way pager of five cameras, its list emptied: one page, "1/1". */
    @Test
    public void theFourWayPagerFollowsItsListEmptied() {
        // A plain AppCompatActivity hosts the pager. nCopies fills the list with the same
        // CommonDevice object five times.
        Activity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(screen);
        VpPlayer4Adapter adapter = new VpPlayer4Adapter(screen);
        adapter.setData(java.util.Collections.nCopies(5, new CommonDevice()));
        pager.setAdapter(adapter);
        screen.setContentView(pager);
        // Setting null data after the pager is attached must leave a single page whose tips read
        // "1/1".
        adapter.setData(null);
        Journey.settle();
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.tvTips)).getText().toString());
    }

    /** The one-way pager of two cameras, its list emptied: no page left. */
    @Test
    public void theOneWayPagerFollowsItsListEmptied() {
        Activity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(screen);
        VpPlayer1Adapter adapter = new VpPlayer1Adapter(screen);
        adapter.setData(java.util.Collections.nCopies(2, new CommonDevice()));
        pager.setAdapter(adapter);
        screen.setContentView(pager);
        // For the one-way pager, null data must leave the pager with no child views.
        adapter.setData(null);
        Journey.settle();
        assertEquals(0, pager.getChildCount());
    }
}
