/*
 * Drives two complete add-camera journeys through the app's screens under Robolectric. In the
 * first, the phone is on 2.4 GHz and the app shows the setup text as cycling QR codes while
 * playing it as tones. In the second, the phone is on 5 GHz and the setup text goes to the camera
 * over a simulated Bluetooth LE link. Each journey signs up a new account and opens Home's
 * add-device screen. It then passes each screen's next intent to open, which builds the following
 * screen and records its controller in the shared screens list. AddCameraMistakesTest also calls
 * the static helpers here (signUp, shows, toast, BleCamera).
 */
package com.bravavio.ac18pro.module.add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.hosts.LanCameras;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.add_device.add_device_by_2_4g_wifi.AddDeviceBy_2_4G_WifiActivity;
import com.bravavio.ac18pro.module.add_device.config_network.PrepareConfigNetworkActivity;
import com.bravavio.ac18pro.module.add_device.add_device_by_double_wifi.AddDeviceByDoubleWifiActivity;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionActivity;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionByBleActivity;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.ScanQrAndVoceConfigNetWorkActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.updateApp.AppUpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/** Adding a camera over Wi-Fi: the 2.4 GHz flow and the dual-band / Bluetooth flow, from Home to the device list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCameraByWifiTest {

    @Before
    public void setUp() throws Exception {
        // screens is static, so it must be emptied before each test; otherwise open would tear
        // down controllers left over from an earlier test.
        screens.clear();
        // Journey and the LAN camera hosts start before any screen is built, and location and
        // camera permissions are granted up front so no permission prompt interrupts the flows.
        Journey.start();
        LanCameras.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The phone joins the network `ssid` on the given frequency (MHz). */
    static void phoneOnWifi(String ssid, int mhz) {
        // Both the connectivity shadows and the WifiManager shadow are set, so code reading either
        // the active network or the Wi-Fi connection info sees the same link. For example, 2437
        // MHz lies in the 2.4 GHz band and 5180 MHz in the 5 GHz band.
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(net);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, net);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The validated capability reports the Wi-Fi link as having working internet access, not
        // just an association.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(mhz);
        // A COMPLETED supplicant state reports the association as finished rather than still
        // authenticating.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Journey.signUp, waiting until the register screen hands on to login before signing in (it
     * does so 2 s after registering and closes every open screen then, which would otherwise fall
     * in the middle of the job).
     */
    static HomeActivity signUp(String account) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Journey.type(register, R.id.et_username, account);
        Journey.click(register, R.id.btn_get_phone_code);
        // The captcha is read back from the account host, so the test waits until the code request
        // has reached it before typing it in.
        Journey.waitFor(() -> LocalHosts.account.captcha("REGISTER", account) != null);
        Journey.type(register, R.id.et_password, Journey.PASSWORD);
        Journey.type(register, R.id.et_captchar, LocalHosts.account.captcha("REGISTER", account));
        ((CheckBox) register.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        Journey.click(register, R.id.btn_register);
        // The hand-off to login must be seen here, before signIn, so that the screen closing it
        // triggers falls outside the sign-in.
        assertEquals(LoginActivity.class.getName(), Journey.next(register).getComponent().getClassName());
        return Journey.signIn(account);
    }

    /** The add-device screen, opened by tapping "+" on Home's device tab. */
    static AddDeviceActivity openAddDevice(HomeActivity home) {
        home.findViewById(R.id.tvAddDevice).performClick();
        return open(home, AddDeviceActivity.class);
    }

    /**
     * Holds the controllers of every screen opened through open, so that finished screens can
     * later be paused, stopped and destroyed.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Journey.open, passing over the update prompt that Home has App open a few seconds after it
     * starts, and stopping the screens that finished, as Android does when the next one shows.
     */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = Journey.next(from);
        // Update prompts may be queued ahead of the wanted screen, so they are skipped until
        // another intent comes up; any other unexpected screen fails the assertion below.
        while (next.getComponent().getClassName().equals(AppUpdateActivity.class.getName())) {
            next = Journey.next(from);
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The loop walks a copy because entries are removed from screens while iterating. Finished
        // screens go through pause, stop and destroy in that order, which is the lifecycle order
        // Android uses.
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
        // setup takes the new screen through create, start and resume, and settle then lets its
        // startup work run before the caller inspects it.
        ActivityController<T> opened = Robolectric.buildActivity(screen, next).setup();
        screens.add(opened);
        Journey.settle();
        return opened.get();
    }

    /** Whether a text view under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // The search is depth-first and needs the whole text to be equal, so "Front" does not
        // match a view showing "Front door". Views that are neither a TextView nor a ViewGroup
        // count as no match.
        if (root instanceof TextView) return text.equals(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String toast() {
        // Only the most recent toast is reported, so callers compare it right after the action
        // expected to raise one.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** What the camera reads from the QR codes the screen cycles through: the setup text. */
    private static String readQrCodes(ImageView screen) throws Exception {
        // Each decoded frame reads "index/total;chunk". For example, "2/3;abcd" files chunk abcd
        // under key 2 of 3. The TreeMap orders chunks by index, and repeated frames overwrite the
        // same key. The loop ends once total distinct indexes are held, or after 100 settles.
        TreeMap<Integer, String> parts = new TreeMap<>();
        // total starts at -1 so the size check cannot end the loop before any frame has been read.
        int total = -1;
        for (int i = 0; i < 100 && parts.size() != total; i++) {
            Journey.settle();
            // Frames that have not yet drawn a bitmap are skipped, and the next settle gives the
            // screen time to cycle on.
            if (!(screen.getDrawable() instanceof BitmapDrawable)) continue;
            String text = Journey.scan(screen);
            String[] head = text.substring(0, text.indexOf(';')).split("/");
            total = Integer.parseInt(head[1]);
            parts.put(Integer.parseInt(head[0]), text.substring(text.indexOf(';') + 1));
        }
        // The chunks, joined in index order, form one Base64 string; trim removes surrounding
        // whitespace from the decoded text.
        return new String(Base64.decode(String.join("", parts.values()), Base64.NO_WRAP)).trim();
    }

    /**
     * What the camera hears of the sound wave: one 50 ms tone of 1000 + 200 n Hz (16 kHz PCM) for
     * each 4-bit n, read up to the closing zero byte; null until that much has played.
     */
    static final class Ear implements ShadowAudioTrack.OnAudioDataWrittenListener {
        private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();

        @Override
        public synchronized void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
            // The buffer is capped at 500 000 bytes, about 15.6 s at 32 000 bytes a second, or 156
            // characters, so endless playback cannot grow it without bound. The method is
            // synchronized because the audio callback and heard may run on different threads.
            if (pcm.size() < 500_000) pcm.write(data, 0, data.length);
        }

        /**
         * Each character takes two tones, high nibble first, and each tone is 1600 bytes (800
         * 16-bit samples, 50 ms at 16 kHz). The loop condition reads a pair only once both tones
         * have fully arrived. For example, 'S' (0x53) is tones 5 then 3, that is 2000 Hz then 1600
         * Hz. A decoded zero byte ends the text; until one arrives the result is null.
         */
        synchronized String heard() {
            byte[] b = pcm.toByteArray();
            StringBuilder text = new StringBuilder();
            for (int tone = 0; (tone + 2) * 1600 <= b.length; tone += 2) {
                int c = nibble(b, tone) << 4 | nibble(b, tone + 1);
                if (c == 0) return text.toString();
                text.append((char) c);
            }
            return null;
        }

        /** The tone's frequency from its zero crossings (f / 10 of them in 50 ms). */
        private static int nibble(byte[] b, int tone) {
            int crossings = 0;
            short prev = 0;
            for (int s = 0; s < 800; s++) {
                int at = tone * 1600 + 2 * s;
                // Samples are little-endian: the low byte is masked to 0..255 and the shifted high
                // byte keeps its sign, giving a signed 16-bit value.
                short v = (short) ((b[at] & 0xff) | b[at + 1] << 8);
                // A crossing is a sign change between neighbouring samples. The first sample has
                // no neighbour before it, so it is not compared with the initial zero.
                if (s > 0 && (prev < 0) != (v < 0)) crossings++;
                prev = v;
            }
            // An f Hz tone crosses zero 2f times a second, which is f / 10 times in 50 ms. For
            // example, 200 crossings gives f = 2000 Hz and (2000 - 1000) / 200 = 5; rounding
            // absorbs a crossing lost at a tone edge.
            return Math.round((crossings * 10 - 1000) / 200f);
        }
    }

    /** Names the camera on the bind screen (by its room tag if it has one), confirms the success dialog, and returns Home's device of that name. */
    static CommonDevice nameAndFindInList(BindDeviceActivity bind, String name) {
        Journey.click(bind, R.id.btnBindDevice);
        // Tapping bind while the name is still empty must be refused with a toast, which checks
        // the empty-name rule on the way.
        assertEquals(bind.getString(R.string.nicename_cant_empty), toast());
        // a room tag fills the name in; any other name is typed
        ViewGroup rooms = bind.findViewById(R.id.tagGroup);
        // Every tag showing exactly the name is tapped; if none matches, the field is filled by
        // typing below.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (shows(rooms.getChildAt(i), name)) rooms.getChildAt(i).performClick();
        }
        // Typing is skipped when a tag has already filled the field, so a room name goes through
        // the tag path.
        if (!shows(bind.findViewById(R.id.etDeviceName), name)) Journey.type(bind, R.id.etDeviceName, name);
        Journey.click(bind, R.id.btnBindDevice);
        // The dialog appears only after the bind request completes, so the test waits for one that
        // is showing before reading it.
        Journey.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shows(done.getWindow().getDecorView(), bind.getString(R.string.bind_success)));
        // Confirming the success dialog is what leads back to Home, which is opened next.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeActivity home = open(bind, HomeActivity.class);
        // The wait needs both the global device map and Home's drawn view to show the name.
        Journey.waitFor(() -> listed(name) != null && shows(home.getWindow().getDecorView(), name));
        return listed(name);
    }

    /** Home's device of that name, once its list has loaded. */
    static CommonDevice listed(String name) {
        // Returns the first device whose nickname equals name exactly, or null while the map lacks
        // it; waitFor relies on that null.
        for (CommonDevice d : GlobalVariable.sDeviceIotIdMap.values()) {
            if (name.equals(d.getNickName())) return d;
        }
        return null;
    }

    @Test
    public void addBy24GhzWifiThroughToTheDeviceList() throws Exception {
        // The test expects the bound device to be named after this p2p id's middle field, cam24g.
        LanCameras.Camera camera = LanCameras.add("SN-24G", "cam", "admin", "");
        camera.p2pId = "pk@cam24g@001";
        // The SSID set here must reappear prefilled on the Wi-Fi screen.
        phoneOnWifi("Home", 2437);
        AddDeviceActivity add = openAddDevice(signUp("wifi24@mail.example"));

        Journey.click(add, R.id.ll_camera_wifi);
        AddDeviceBy_2_4G_WifiActivity wifi = open(add, AddDeviceBy_2_4G_WifiActivity.class);
        assertEquals("Home", ((TextView) wifi.findViewById(R.id.et_wifi_ssid)).getText().toString());
        Journey.type(wifi, R.id.et_wifi_password, "abcdefgh");
        Journey.click(wifi, R.id.btn_next);

        PrepareConfigNetworkActivity prepare = open(wifi, PrepareConfigNetworkActivity.class);
        // Next starts disabled, and the test waits until the screen enables it rather than
        // clicking early.
        assertFalse(prepare.findViewById(R.id.btn_next).isEnabled());
        Journey.waitFor(() -> prepare.findViewById(R.id.btn_next).isEnabled());
        Journey.click(prepare, R.id.btn_next);

        // The listener is registered before the scan screen opens, so the first tones it plays are
        // captured.
        Ear ear = new Ear();
        ShadowAudioTrack.addAudioDataListener(ear);
        ScanQrAndVoceConfigNetWorkActivity scan = open(prepare, ScanQrAndVoceConfigNetWorkActivity.class);
        String setup = readQrCodes(scan.findViewById(R.id.example_image));
        // The setup text must hold the SSID, the password, a four-digit code of any value, the
        // account and a fixed last field, in that order. On failure, the assertion message prints
        // the actual text.
        assertTrue(setup, setup.matches("S:Home;P:abcdefgh;C:\\d{4};U:wifi24@mail.example;I:A8;"));
        Journey.waitFor(() -> ear.heard() != null);
        // The tones must carry exactly the same text as the QR codes.
        assertEquals(setup, ear.heard());
        // The camera is given the text the test decoded, not text taken from the app, so each
        // channel is checked end to end.
        camera.provision(setup);

        RegDeviceNetConnectionActivity reg = open(scan, RegDeviceNetConnectionActivity.class);
        BindDeviceActivity bind = open(reg, BindDeviceActivity.class);
        CommonDevice added = nameAndFindInList(bind, "Front door");
        assertEquals("cam24g", added.getDeviceName());
    }

    /**
     * A camera over Bluetooth LE, played through Robolectric's Bluetooth: it offers the app's
     * service with a notifying read and a write characteristic, acknowledges the Wi-Fi setup the
     * app writes, and once provisioned reports its cloud id.
     */
    static final class BleCamera {
        final BluetoothDevice device;
        /**
         * Set by the connection interceptor when the app connects; received and reply both
         * dereference it, so they need that connection first.
         */
        BluetoothGatt gatt;
        BluetoothGattCharacteristic read;

        BleCamera(BluetoothAdapter adapter, String address, String name) {
            device = adapter.getRemoteDevice(address);
            shadowOf(device).setName(name);
            // Runs when the app opens a GATT connection to this device. The service and its two
            // characteristics are built then and offered for discovery under the UUIDs
            // AddDeviceActivity declares.
            shadowOf(device).setGattConnectionInterceptor(g -> {
                gatt = g;
                BluetoothGattService service = new BluetoothGattService(UUID.fromString(AddDeviceActivity.SERVICE_UUID), 0);
                read = new BluetoothGattCharacteristic(UUID.fromString(AddDeviceActivity.READ_UUID), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
                service.addCharacteristic(read);
                service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(AddDeviceActivity.WRITE_UUID), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
                shadowOf(g).addDiscoverableService(service);
            });
        }

        /** The text the app last wrote to the camera. */
        String received() {
            // Returns null before the app has written anything.
            byte[] b = shadowOf(gatt).getLatestWrittenBytes();
            return b == null ? null : new String(b);
        }

        void reply(String text) {
            read.setValue(text);
            // The app's own GATT callback is invoked directly, as a notification on the read
            // characteristic would invoke it, so the app receives the text as if the camera had
            // sent it.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read);
        }
    }

    @Test
    public void addByDualBandWifiOverBluetoothThroughToTheDeviceList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleCamera camera = new BleCamera(adapter, "00:11:22:33:44:55", "WTD_cam");
        // 5180 MHz puts the phone on the 5 GHz band for the dual-band flow.
        phoneOnWifi("Home5", 5180);
        AddDeviceActivity add = openAddDevice(signUp("ble@mail.example"));

        Journey.click(add, R.id.bt_search);
        // Search registers LE scan callbacks, and each one is fed the camera once. The loop walks
        // a copy because a callback may stop the scan and change the registered set.
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(camera.device, -50, new byte[0]);
        }
        ListView found = add.findViewById(R.id.lv_devices);
        Journey.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.llBleDeviceListInfo).getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        // Tapping the single found row is what leads to the dual-band Wi-Fi screen opened next.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);

        AddDeviceByDoubleWifiActivity wifi = open(add, AddDeviceByDoubleWifiActivity.class);
        assertEquals("Home5", ((TextView) wifi.findViewById(R.id.et_wifi_ssid)).getText().toString());
        Journey.type(wifi, R.id.et_wifi_password, "abcdefgh");
        Journey.click(wifi, R.id.btn_next);

        RegDeviceNetConnectionByBleActivity reg = open(wifi, RegDeviceNetConnectionByBleActivity.class);
        // The written setup text has the same fields as in the 2.4 GHz flow and ends with a NUL
        // byte.
        assertTrue(camera.received(), camera.received().matches("S:Home5;P:abcdefgh;C:\\d{4};U:ble@mail.example;I:A8;\\x00"));
        // The acknowledgement must mark step one done before the cloud id is sent. The id's middle
        // field, camble, becomes the device name asserted below.
        camera.reply("recv ok");
        Journey.waitFor(() -> reg.findViewById(R.id.step1_finish_indi).getVisibility() == View.VISIBLE);
        camera.reply("p2p ok;pk@camble");

        BindDeviceActivity bind = open(reg, BindDeviceActivity.class);
        // garage is one of the room tags, so this run names the camera by tapping the tag.
        CommonDevice added = nameAndFindInList(bind, bind.getString(R.string.garage));
        assertEquals("camble", added.getDeviceName());
    }
}
