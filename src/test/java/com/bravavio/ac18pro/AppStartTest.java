package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.framework.common_lib.util.CacheUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The program's start as Android runs it: App from the manifest, then its launcher activity, with
 * the replacement servers up. Leaves the first screen in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        LocalHosts.start();
    }

    /** Opens the manifest's launcher activity and returns the screen it hands on to. */
    private static Intent launch() throws Exception {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        return nextScreen(Robolectric.buildActivity(launcher, main).setup().get());
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent nextScreen(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void withoutSignInTheLauncherLeadsToTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());

        View root = login.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aSignedInAccountStartsAtHomeWithItsTabs() throws Exception {
        CacheUtils.cache("is_agree_privacy", true);
        String name = "start@mail.example";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, name);
        register.findViewById(R.id.btn_get_phone_code).performClick();
        waitFor(() -> LocalHosts.account.captcha("REGISTER", name) != null);
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_captchar, LocalHosts.account.captcha("REGISTER", name));
        ((CheckBox) register.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        register.findViewById(R.id.btn_register).performClick();
        waitFor(() -> CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class) != null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, "abc12345");
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());

        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        assertEquals(4, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getMenu().findItem(R.id.mine).isChecked());
    }
}
