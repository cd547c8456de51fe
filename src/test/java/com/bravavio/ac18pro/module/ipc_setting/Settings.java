package com.bravavio.ac18pro.module.ipc_setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the settings tests: a signed-in account with one camera, its settings hub, dialogs. */
public final class Settings {
    public static HomeActivity home;

    private Settings() {
    }

    /**
     * Hosts up, the phone's network validated (Home loads its list only then), the program started
     * at its splash screen (which starts the LT SDK), an account signed up and in.
     */
    public static void signedIn(String account) throws Exception {
        Journey.start();
        Journey.online();
        Journey.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        signUp(account);
    }

    /**
     * Signs up and in through the screens, with the screens started before forgotten (the
     * register screen's own start of the login screen would be taken for Home's).
     */
    public static void signUp(String account) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Journey.signUp(account);
    }

    /** Home reloaded, and the listed camera of that name once it is online. */
    public static CommonDevice listed(String name) {
        home = Journey.home();
        Journey.waitFor(() -> find(name) != null && find(name).getStatus() == 1);
        return find(name);
    }

    /** Whether Home, reloaded, lists a camera of that name. */
    public static boolean isListed(String name) {
        home = Journey.home();
        Journey.settle();
        return find(name) != null;
    }

    private static CommonDevice find(String name) {
        for (CommonDevice d : GlobalVariable.sAllDevices) if (name.equals(d.getNickName())) return d;
        return null;
    }

    /** A platform-0 camera bound and listed. */
    public static CommonDevice aliCamera(String account, String name) throws Exception {
        signedIn(account);
        Journey.bindAliCamera(name);
        return listed(name);
    }

    /** A platform-0 camera bound and listed that reports these properties, its ExtraCapabilities among them, to the cloud. */
    public static CommonDevice aliCamera(String account, String name, java.util.Map<String, Object> props) throws Exception {
        CommonDevice cam = aliCamera(account, name);
        IoTCloud.get().call(cam.getIotId(), "/thing/properties/set", new JSONObject(props));
        home = Journey.home();
        Journey.waitFor(() -> props.get("ExtraCapabilities").equals(com.bravavio.ac18pro.cache.AbilityCache.getExtraCapabilities(cam.getIotId())));
        return find(name);
    }

    /** An LT camera bound and listed. */
    public static CommonDevice ltCamera(String account, String gid, String name) throws Exception {
        signedIn(account);
        Journey.bindLtCamera(gid, "aiot_cam_01", name);
        return listed(name);
    }

    /** The hub, opened as the device list's "settings" menu item does. */
    public static IpcSettingActivity hub(CommonDevice device) {
        IpcSettingActivity.startActivity(home, device);
        return Journey.open(home, IpcSettingActivity.class);
    }

    /** Taps the row and opens the screen it starts. */
    public static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        Journey.click(from, id);
        return Journey.open(from, screen);
    }

    /** Taps the row, opens the screen it starts and waits until it shows what it read from the camera. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen, java.util.function.Predicate<T> loaded) {
        T opened = tap(from, id, screen);
        Journey.waitFor(() -> loaded.test(opened));
        return opened;
    }

    /** Opens the row's screen once it shows what it read, runs the steps (checks, changes) on it, and opens it again so. */
    public static <T extends Activity> T reopen(Activity from, int row, Class<T> screen, java.util.function.Predicate<T> loaded, java.util.function.Consumer<T> steps) {
        steps.accept(open(from, row, screen, loaded));
        return open(from, row, screen, loaded);
    }

    /**
     * Opens the row's screen, switches on its switch, off as read (the switches save only once the
     * screen has shown what it read), waits for the saved toast and for the switch on at the next visit.
     */
    public static <T extends Activity> T switchOn(Activity from, int row, Class<T> screen, int id) {
        T s = tap(from, row, screen);
        Journey.settle();
        Journey.settle();
        android.widget.Checkable on = s.findViewById(id);
        org.junit.Assert.assertFalse(on.isChecked());
        on.setChecked(true);
        toast(s, com.bravavio.ac18pro.R.string.save_device_config_success);
        open(from, row, screen, again -> ((android.widget.Checkable) again.findViewById(id)).isChecked());
        return s;
    }

    public static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the toast of that text. */
    public static void toast(Activity screen, int text) {
        Journey.waitFor(() -> screen.getString(text).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Sets the pickers of the time dialog last shown and confirms it. */
    public static void time(int... hms) {
        ViewGroup root = (ViewGroup) shown().getWindow().getDecorView();
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, found);
        int n = 0;
        for (View v : found) if (v instanceof android.widget.NumberPicker) ((android.widget.NumberPicker) v).setValue(hms[n++]);
        Journey.tap(found.get(found.size() - 1));
        Journey.settle();
    }

    private static void collect(View v, java.util.List<View> found) {
        if (v instanceof android.widget.NumberPicker || v instanceof android.widget.Button) found.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Answers the latest dialog with its OK button. */
    public static void ok() {
        Journey.tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Journey.settle();
    }

    public static EditText edit(View v) {
        return first(v, EditText.class);
    }

    /** The first view of that kind in the tree. */
    private static <T extends View> T first(View v, Class<T> kind) {
        if (kind.isInstance(v)) return kind.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the digits on the number pad of the delete dialog. */
    public static void typeOnPad(android.app.Dialog pad, String digits) {
        ViewGroup keys = pad.findViewById(com.bravavio.ac18pro.R.id.view_keyboard);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((android.widget.TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) Journey.tap(keys.getChildAt(i));
            }
        }
    }

    /** Picks an entry of the menu dialog last shown. */
    public static void pick(int index) {
        android.widget.ListView list = first(shown().getWindow().getDecorView(), android.widget.ListView.class);
        Journey.tappable(list.getChildAt(index - list.getFirstVisiblePosition()));
        list.performItemClick(null, index, index);
        Journey.settle();
    }

    /** The dialog last shown, of any kind. */
    public static android.app.Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    /** What the platform-0 camera answers to a message of its XML protocol, asked through the IoT cloud. */
    public static String ask(CommonDevice device, String type, int code, String body) {
        return ask(device.getIotId(), device.getChannelNumber(), type, code, body);
    }

    /** The same for the camera of that IoT id and channel, the four parts of its answer joined. */
    public static String ask(String iotId, int channel, String type, int code, String body) {
        String msg = PrivateProtocolUtil.generateAJNormalConfigString(channel, type, code, body);
        JSONObject invoke = new JSONObject();
        invoke.put("identifier", "MSG_EXCHANGE");
        invoke.put("args", new JSONObject(java.util.Map.of("msg0", java.util.Base64.getEncoder().encodeToString(msg.getBytes()))));
        JSONObject data = JSON.parseObject(IoTCloud.get().call(iotId, "/thing/service/invoke", invoke)).getJSONObject("data");
        String answer = "";
        for (int i = 0; i < 4; i++) answer += new String(java.util.Base64.getDecoder().decode(data.getString("msg" + i)), java.nio.charset.Charset.forName("GBK"));
        return answer;
    }

    /** What the camera keeps, asked by a message of its XML protocol: through the IoT cloud (platform 0) or over its glnk channel (LT). */
    public static String kept(CommonDevice device, String type, int code) {
        return device.getPlatform() == 0 ? ask(device, type, code, "") : askLt(device, type, code, "");
    }

    /** Sets a property the LT camera keeps and reports (a JSON SetProperty over its glnk channel). */
    public static void setLt(CommonDevice device, String name, Object value) {
        com.bravavio.ac18pro.util.protocol.LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(),
                "{\"SetProperty\":{\"" + name + "\":" + JSON.toJSONString(value) + "},\"Channel\":-1}", 1);
    }

    /** What the LT camera answers to a message of its XML protocol, sent over its glnk channel. */
    public static String askLt(CommonDevice device, String type, int code, String body) {
        String[] reply = new String[1];
        androidx.lifecycle.Observer<com.bravavio.ac18pro.util.device.bean.EventMsg.LanSettingExchangeResult> o = r -> {
            if (r != null && r.cmd == code) reply[0] = r.originalRsp;
        };
        com.bravavio.ac18pro.util.protocol.livedata.EventBusManager.getXmlLiveData().observeForever(o);
        com.bravavio.ac18pro.util.protocol.LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(),
                PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), type, code, body), 0);
        Journey.waitFor(() -> reply[0] != null);
        com.bravavio.ac18pro.util.protocol.livedata.EventBusManager.getXmlLiveData().removeObserver(o);
        return reply[0];
    }
}
