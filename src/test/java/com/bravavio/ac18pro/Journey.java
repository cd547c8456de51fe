package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.hosts.WeChat;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.updateApp.AppUpdateActivity;
import com.framework.common_lib.util.CacheUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The steps a user takes from the start, shared by the job tests. */
public final class Journey {
    public static final String PASSWORD = "abc12345";

    private Journey() {
    }

    /** The replacement hosts and the WeChat stand-in up, and the privacy agreement accepted as on a first start. */
    public static void start() throws Exception {
        LocalHosts.start();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WeChat.PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        CacheUtils.cache("is_agree_privacy", true);
        // A fresh bus a test: the last test's main-thread poster may wait on a looper that was reset.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Signs in through the account API (registering the account first if it is new) and keeps the sign-in as the login screen does. */
    public static RespLoginData apiSignIn(BaseUrl_X_HttpInterface api, String name) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountName", name);
        body.put("password", "secret12");
        RespLoginData login = api.login(new HashMap<>(), body).blockingFirst();
        if (!login.getSuccess()) {
            api.getVerifyCode("REGISTER", body).blockingFirst();
            body.put("captcha", LocalHosts.account.captcha("REGISTER", name));
            api.register(body).blockingFirst();
            login = api.login(new HashMap<>(), body).blockingFirst();
        }
        CacheUtils.cache("sp_key_loginData", login);
        return login;
    }

    /** A validated network, which Home needs before it loads the device list. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Registers the account through the register screen, signs in through the login screen, and opens Home. */
    public static HomeActivity signUp(String account) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, account);
        click(register, R.id.btn_get_phone_code);
        waitFor(() -> LocalHosts.account.captcha("REGISTER", account) != null);
        type(register, R.id.et_password, PASSWORD);
        type(register, R.id.et_captchar, LocalHosts.account.captcha("REGISTER", account));
        ((CheckBox) register.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(register, R.id.btn_register);
        waitFor(() -> CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class) != null);
        // The register screen hands on to login a moment later, closing every screen then.
        next(register);
        return signIn(account);
    }

    /** Signs up as signUp does and opens Home's Mine tab. */
    public static HomeActivity mine(String account) {
        HomeActivity home = signUp(account);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.mine);
        settle();
        return home;
    }

    /** Signs in to a registered account through the login screen and opens Home. */
    public static HomeActivity signIn(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(login, R.id.btn_login);
        return open(login, HomeActivity.class);
    }

    /** Binds a platform-0 camera to the signed-in account, as the bind screen does. */
    public static void bindAliCamera(String deviceName) {
        BindDeviceViewModel vm = new BindDeviceViewModel();
        vm.bindDeviceAndReName("pk", deviceName, deviceName);
        waitFor(() -> vm.bindDeviceSuccess.getValue() != null);
        settle();
    }

    /** Binds an LT camera (type such as "aiot_cam_01", "aiot_cam_02" dual-lens, "aiot_nvr04") to the signed-in account. */
    public static void bindLtCamera(String gid, String deviceType, String name) {
        BindDeviceViewModel vm = new BindDeviceViewModel();
        vm.bindLtDevice(gid, gid, deviceType, name);
        waitFor(() -> vm.renameDeviceSuccess.getValue() != null);
        settle();
    }

    /** Home opened anew, so that its device list loads again. */
    public static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    /** The screen that the activity started, waited for. */
    public static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds and sets up the screen that the activity started, which must be of the given class. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = next(from);
        // The app opens its update screen by itself a few seconds after start, whatever was tapped.
        if (screen != AppUpdateActivity.class && AppUpdateActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = next(from);
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return opened;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view as a user does, which a user can only where it is shown, enabled and of some size. */
    public static void tap(View view) {
        tappable(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with a finger at its middle, through its window: fails unless the screen shows it whole and the touch reaches it. */
    public static void touch(View view) {
        tappable(view);
        View window = view.getRootView();
        fits(window);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        boolean[] reached = {false};
        Object info = ReflectionHelpers.getField(view, "mListenerInfo");
        View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        view.setOnTouchListener((v, e) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, e);
        });
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.setOnTouchListener(own);
        assertTrue(name(view) + " is covered where it is touched", reached[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails on a view of the window that shows something (a word, a picture or a tap) but is 0 px, or lies off the screen or its box; a list or scroll view moves what it holds. */
    public static void fits(View window) {
        List<String> faults = faults(window);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static List<String> faults(View window) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        faults(window, new Rect(0, 0, window.getWidth(), window.getHeight()), faults);
        return faults;
    }

    private static void faults(View view, Rect box, List<String> faults) {
        // A pull-to-refresh header or footer shows when pulled.
        if (!view.isShown() || !shows(view) || view instanceof RefreshHeader || view instanceof RefreshFooter) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect own = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            faults.add(name(view) + " has no size");
            return;
        }
        if (!box.contains(own)) {
            faults.add(name(view) + " at " + own.toShortString() + " lies off " + box.toShortString());
        }
        boolean moves = view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof androidx.viewpager.widget.ViewPager;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                child.getLocationInWindow(at);
                Rect its = new Rect(at[0], at[1], at[0] + child.getWidth(), at[1] + child.getHeight());
                // What a scrolling view moves out of its box is checked only within itself.
                faults(child, moves && !own.contains(its) ? its : own, faults);
            }
        }
    }

    /** Whether the view shows a word, a picture or takes a tap, itself or in a shown child. */
    private static boolean shows(View view) {
        if (view.hasOnClickListeners() || view instanceof android.widget.EditText || view instanceof android.widget.CompoundButton) {
            return true;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && shows(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** Fails unless a user could tap the view: shown, enabled and of some size. */
    public static void tappable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " is not enabled", view.isEnabled());
        assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Runs the main looper, letting background calls to the hosts answer, until the condition holds (60 s at most: the app paces some uploads with real sleeps). */
    public static void waitFor(BooleanSupplier done) {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            pause();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** What a scanner reads from the QR code the view shows: a clean code, as the app draws it (zxing's PURE_BARCODE). */
    public static String scan(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Lets pending background answers and posted work run for about half a second. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
