package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: App and the launcher activity of the manifest, as Android runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherHandsOnToTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View button = login.findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isEnabled());
        TextView welcome = login.findViewById(R.id.tvWelcomeText);
        assertTrue(welcome.getText().toString().contains(login.getString(R.string.app_name)));
    }

    @Test
    public void savedSignInGoesStraightHome() {
        CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN", true);
        CacheUtils.cache("sp_key_loginData", new RespLoginData());
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }
}
