/*
 * Robolectric tests of Home's four tabs and its device list, built on public static helpers that
 * other tests also use. launch() starts from the splash screen, views() and texts() read shown
 * views by id, card() finds a device's row, and menu() taps a popup item. pull() drags the list
 * down, and ltServerNames() asks the AIot99 server directly. setUp starts Journey, goes online and
 * forgets started screens before each test. The tests bind cameras through Journey and check the
 * cards' names, states, cloud tag, live view, share, settings and renaming, plus ItemDiffUtil and
 * StickyLiveEvent.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.ItemDiffUtil;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.module.share_device.DeviceShareActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.util.live_event_bus.StickyLiveEvent;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home's tabs and device list: the account's cameras of both platforms, their cards and what they open. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Before
    public void setUp() throws Exception {
        Journey.start();
        Journey.online();
        fresh();
    }

    /** The names of the LT cameras that the AIot99 server lists for the signed-in account. */
    public static List<String> ltServerNames() {
        LTLoginRequestModel req = new LTLoginRequestModel();
        // The request is made for the openId in the cached login data, so an account must be
        // signed in first.
        req.setUa(CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId());
        List<String> out = new ArrayList<>();
        // blockingFirst waits for the response on the calling thread; the names come from the
        // server and not from what Home shows, so a rename is checked end to end.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getUserDeviceList(req).blockingFirst().getDlist().forEach(d -> out.add(d.devname));
        return out;
    }

    /** The program's start: the launcher screen, which hands a signed-in account on to Home. */
    public static HomeActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Journey.open(splash, HomeActivity.class);
    }

    /** The shown views with the given id under the root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // A view counts only if isShown, which is false when it or any ancestor is not visible, so
        // hidden pages add nothing; children follow their parent in pre-order, giving layout
        // order.
        if (root.getId() == id && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        views(root, id).forEach(v -> out.add(((TextView) v).getText().toString()));
        return out;
    }

    /** The device card of that name on the shown page of Home's list. */
    public static View card(HomeActivity home, String name) {
        for (View v : views(home.getWindow().getDecorView(), R.id.tvDeviceName)) {
            if (name.equals(((TextView) v).getText().toString())) {
                // Climbs from the name label to the RecyclerView's direct child, the whole row, so
                // the row's other views can be found with findViewById.
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        // Only shown labels are searched, so a device on a hidden page counts as missing.
        throw new AssertionError("no card " + name);
    }

    /** Forgets the screens started so far (the register screen's and App's own), so that the next one is the tap's. */
    public static void fresh() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps the item of that title in the popup menu last shown. */
    public static void menu(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is built by creating and binding a fresh view holder rather than reading
            // laid-out children, so the popup's list needs no layout pass; the first item whose
            // text matches is clicked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (title.equals(((TextView) holder.itemView).getText().toString())) {
                holder.itemView.performClick();
                Journey.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Pulls the list down, as a user does to reload it. */
    public static void pull(HomeActivity home) {
        // Uses the first shown device list, so the monitor page must be the one showing.
        pull(home, views(home.getWindow().getDecorView(), R.id.rvDeviceList).get(0));
    }

    /** Drags the list down with a finger on the screen: only a list inside its refresh layout starts a reload so. */
    public static void pull(Activity screen, View list) {
        View root = screen.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The finger goes down in the middle of the list, 10 px below its top edge.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Thirty moves of 40 px, 16 ms apart, drag the finger 1200 px down in 480 ms, and the up
        // event lands there at 496 ms; the events go to the decor view so the refresh layout
        // around the list can intercept them.
        for (int i = 1; i <= 30; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 31 * 16, MotionEvent.ACTION_UP, x, y + 1200, 0));
        // Settling lets the reload the gesture started run.
        Journey.settle();
    }

    @Test
    public void eachTabShowsItsPage() {
        HomeActivity home = Journey.signUp("tabs@example.com");
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        ViewPager2 pages = home.findViewById(R.id.homeViewPager);
        int[] ids = {R.id.alarm_msg, R.id.local_storage, R.id.mine, R.id.monitor};
        // pageOf[i] is the page tab ids[i] must show: alarm page 1, album page 2, Mine page 3 and
        // monitor page 0, checked in that order.
        int[] pageOf = {1, 2, 3, 0};
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            Journey.settle();
            assertEquals(pageOf[i], pages.getCurrentItem());
            assertTrue(tabs.getMenu().findItem(ids[i]).isChecked());
        }
        // Exactly one shown tabLayout must remain after coming back to the monitor tab.
        assertTrue(views(home.getWindow().getDecorView(), R.id.tabLayout).size() == 1);
    }

    @Test
    public void theListShowsBothPlatformsWithNameAndStateAndAPullPicksUpAServerChange() {
        Journey.signUp("list@example.com");
        Journey.bindAliCamera("alicam1");
        Journey.bindLtCamera("LTGID0001", "aiot_cam_01", "ltcam");
        HomeActivity home = launch();
        View root = home.getWindow().getDecorView();
        String online = home.getString(R.string.lan_dev_online);
        // The two platforms' states load separately, so the test waits until both cards read
        // online before checking the names in list order.
        Journey.waitFor(() -> texts(root, R.id.tvDeviceState).equals(Arrays.asList(online, online)));
        assertEquals(Arrays.asList("alicam1", "ltcam"), texts(root, R.id.tvDeviceName));
        assertEquals(Arrays.asList(online, online), texts(root, R.id.tvDeviceState));

        // Another phone of the account binds a camera; the list shows it after a pull.
        Journey.bindLtCamera("LTGID0002", "aiot_cam_01", "porch");
        // A server-side bind alone does not change the list: it still has two names until the
        // pull.
        assertEquals(2, texts(root, R.id.tvDeviceName).size());
        pull(home);
        Journey.waitFor(() -> texts(root, R.id.tvDeviceName).contains("porch"));
        // The platform-0 camera told its abilities when asked: its card now shows the cloud tag.
        Journey.waitFor(() -> card(home, "alicam1").findViewById(R.id.tvMonitorDeviceCloud).isShown());
        // The LT camera told its abilities on coming online: its tag shows too, and with no cloud bought opens the purchase.
        Journey.waitFor(() -> card(home, "ltcam").findViewById(R.id.tvMonitorDeviceCloud).isShown());
        // The started-screen queue is cleared just before the tap, so Journey.next returns the
        // screen the cloud tag opens.
        fresh();
        card(home, "ltcam").findViewById(R.id.tvMonitorDeviceCloud).performClick();
        assertEquals(WebPlayerActivity.class.getName(), Journey.next(home).getComponent().getClassName());
    }

    /** Home, launched, listing the cameras named. */
    static HomeActivity listing(String... names) {
        HomeActivity home = launch();
        // Waits for the number of names, not their values, then settles so the cards are bound
        // before a test looks one up.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).size() == names.length);
        Journey.settle();
        return home;
    }

    @Test
    public void aCardOpensLiveViewShareAndSettingsOfItsDevice() {
        Journey.signUp("card@example.com");
        Journey.bindAliCamera("alicam2");
        Journey.bindLtCamera("LTGID0003", "aiot_cam_01", "yard");
        HomeActivity home = listing("alicam2", "yard");
        View yard = card(home, "yard");
        fresh();

        // The live player's intent carries an index into IntentDataHolder's device list rather
        // than the device, so that index must land on yard.
        yard.findViewById(R.id.draweeView_shotScreenShow).performClick();
        Intent live = Journey.next(home);
        assertEquals(LiveLtAliActivity.class.getName(), live.getComponent().getClassName());
        int index = live.getIntExtra("device_list_index_IntentKey", -1);
        assertEquals("yard", IntentDataHolder.getMyDataList().get(index).getNickName());

        yard.findViewById(R.id.btn_share_img).performClick();
        Intent share = Journey.next(home);
        assertEquals(DeviceShareActivity.class.getName(), share.getComponent().getClassName());
        // Share and settings carry the device itself in the device extra, checked by its iotId.
        assertEquals("LTGID0003", ((CommonDevice) share.getSerializableExtra("device")).getIotId());

        yard.findViewById(R.id.tvDeviceMore).performClick();
        // The menu item is picked by its shown title, which must equal the popup's text exactly.
        menu("设置");
        Intent settings = Journey.next(home);
        assertEquals(IpcSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("LTGID0003", ((CommonDevice) settings.getSerializableExtra("device")).getIotId());
    }

    @Test
    public void aCardRenamesItsDeviceOnTheServer() {
        Journey.signUp("rename@example.com");
        Journey.bindLtCamera("LTGID0004", "aiot_cam_01", "shed");
        HomeActivity home = listing("shed");
        card(home, "shed").findViewById(R.id.tvDeviceMore).performClick();
        menu("设备名称");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        // The rename dialog starts with the current name filled in.
        assertEquals("shed", field.getText().toString());

        field.setText("garden shed");
        // A name with a space is refused with tip_empty_space, and the dialog stays open for
        // another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(home.getString(R.string.tip_empty_space), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        field.setText("garage");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // garage is accepted: the list shows it, the success toast appears and the server holds
        // only the new name.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).contains("garage"));
        assertEquals(home.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("garage"), ltServerNames());
    }

    @Test
    public void aRenameRefusesATooLongOrEmptyName() {
        Journey.signUp("names@example.com");
        Journey.bindLtCamera("LTGID0005", "aiot_cam_01", "loft");
        HomeActivity home = listing("loft");
        card(home, "loft").findViewById(R.id.tvDeviceMore).performClick();
        menu("设备名称");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = findEdit(dialog.getWindow().getDecorView());
        // 41 characters are refused as too long, and an empty name gets the input-name tip; after
        // both the server still has loft.
        field.setText("a".repeat(41));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(home.getString(R.string.tip_device_name_too_long), ShadowToast.getTextOfLatestToast());
        field.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        assertEquals(home.getString(R.string.tip_input_device_name), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("loft"), ltServerNames());
    }

    /**
     * Same depth-first search as MineTest.field: the first EditText under the view in child order,
     * or null.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void aCardIsRedrawnWhenOneOfItsChannelsGetsANewSnapshot() {
        CommonDevice before = new CommonDevice(), after = new CommonDevice(), shot = new CommonDevice();
        // The only difference is the one channel's snapshot version, set to 1 on the after side;
        // areContentsTheSame must see it so the card is rebound.
        shot.setSnapshotVersion(1);
        before.setChannelList(new ArrayList<>(Arrays.asList(new CommonDevice())));
        after.setChannelList(new ArrayList<>(Arrays.asList(shot)));
        assertFalse(ItemDiffUtil.areContentsTheSame(before, after));
    }

    @Test
    public void aRefreshSentBeforeTheListWatchesReachesItOnce() {
        StickyLiveEvent<Integer> refresh = new StickyLiveEvent<>();
        // The value is set before any observer exists, and the observer added later must still get
        // it exactly once, so got holds just 60.
        refresh.setValue(60);
        List<Integer> got = new ArrayList<>();
        refresh.observe(Robolectric.buildActivity(ComponentActivity.class).setup().get(), got::add);
        assertEquals(Arrays.asList(60), got);
    }
}
