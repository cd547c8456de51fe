package com.bravavio.ac18pro.module.login;

import static com.bravavio.ac18pro.Ui.nextScreen;
import static com.bravavio.ac18pro.Ui.type;
import static com.bravavio.ac18pro.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register with a captcha, sign in, reset a forgotten password: against the replacement account
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PWD = "abc12345";
    private static int accounts;

    @Before
    public void setUp() throws Exception {
        LocalHosts.start();
        CacheUtils.cache("is_agree_privacy", true);
    }

    private static String register() {
        String name = "user" + (++accounts) + "@example.com";
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_username, name);
        screen.findViewById(R.id.btn_get_phone_code).performClick();
        waitFor(() -> LocalHosts.account.captcha("REGISTER", name) != null);
        type(screen, R.id.et_password, PWD);
        type(screen, R.id.et_captchar, LocalHosts.account.captcha("REGISTER", name));
        ((CheckBox) screen.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        screen.findViewById(R.id.btn_register).performClick();
        waitFor(() -> CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class) != null);
        return name;
    }

    static LoginActivity signIn(String name, String pwd) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.et_username, name);
        type(screen, R.id.et_password, pwd);
        ((CheckBox) screen.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void registeredAccountSignsIn() {
        String name = register();
        LoginActivity screen = signIn(name, PWD);
        assertEquals(HomeActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertTrue(CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN"));
        RespLoginData saved = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        assertEquals(name, saved.getData().getAccountName());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() {
        String name = register();
        LoginActivity screen = signIn(name, "abc99999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.log_fail) + "wrong account or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String name = register();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(screen, R.id.et_phone, name);
        screen.findViewById(R.id.btn_get_phone_code).performClick();
        waitFor(() -> LocalHosts.account.captcha("PASSWORD", name) != null);
        type(screen, R.id.et_new_pwd, "xyz98765");
        type(screen, R.id.et_phone_code, LocalHosts.account.captcha("PASSWORD", name));
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), nextScreen(signIn(name, "xyz98765")).getComponent().getClassName());
    }
}
