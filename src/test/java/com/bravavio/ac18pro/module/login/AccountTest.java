/*
 * Robolectric tests that drive the account screens through the Journey helpers. Each test types
 * into fields by view id, taps views, and then checks what followed: the next started intent, the
 * latest toast or dialog text, or the login data that CacheUtils holds. Server work finishes later
 * than the tap. So tests poll with waitFor, either for the outcome or for LocalHosts.account to
 * hold a captcha for a purpose ("REGISTER" or "PASSWORD") and address. That code is then read back
 * and typed, as a user would copy it. Journey.start runs before every test.
 */
package com.bravavio.ac18pro.module.login;

import static com.bravavio.ac18pro.Journey.PASSWORD;
import static com.bravavio.ac18pro.Journey.click;
import static com.bravavio.ac18pro.Journey.next;
import static com.bravavio.ac18pro.Journey.open;
import static com.bravavio.ac18pro.Journey.type;
import static com.bravavio.ac18pro.Journey.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.hosts.WeChat;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.wx_bind.WeChatBindActivity;
import com.bravavio.ac18pro.wxapi.WXEntryActivity;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Register with a captcha, sign in, reset a forgotten password: against the replacement account
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Journey.start();
    }

    /**
     * Ticks the agreement box and taps login, then returns at once. Callers find the outcome
     * themselves, by polling for a toast or by reading the intent the screen started next.
     */
    private static LoginActivity signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void registeredAccountSignsIn() {
        Journey.signUp("reg@mail.example");
        // The assertion expects that no register captcha is left for the address once sign-up has
        // gone through.
        assertNull(LocalHosts.account.captcha("REGISTER", "reg@mail.example"));
        assertTrue(CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN"));
        // The stored login data is read back as a RespLoginData parcelable, and its account name
        // must be the address that signed up.
        RespLoginData saved = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        assertEquals("reg@mail.example", saved.getData().getAccountName());
    }

    /** A tap on WeChat (the box ticked), answered by WeChat at the app's WeChat entry. */
    private static LoginActivity weChatSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(login, R.id.log_with_wechat);
        // The intent the login screen started after the WeChat tap is handed to the WeChat
        // activity. That activity's answer then reaches the app's WXEntryActivity, which the next
        // step opens.
        Robolectric.buildActivity(WeChat.class, next(login)).setup();
        open(login, WXEntryActivity.class);
        return login;
    }

    /** A WeChat user with no account binds one on the bind screen; the same WeChat user then signs in to it. */
    @Test
    public void weChatSignInWithNoAccountBindsOneAndSignsIn() {
        LoginActivity login = weChatSignIn();
        // A WeChat user with no account lands on the bind screen.
        WeChatBindActivity bind = open(login, WeChatBindActivity.class);
        type(bind, R.id.et_phone, "wx@mail.example");
        click(bind, R.id.btn_get_phone_code);
        // The captcha request runs in the background, so the test polls until the server holds a
        // register code for the address. The code is then fetched again and typed into the captcha
        // field.
        waitFor(() -> LocalHosts.account.captcha("REGISTER", "wx@mail.example") != null);
        type(bind, R.id.et_password, PASSWORD);
        type(bind, R.id.et_captchar, LocalHosts.account.captcha("REGISTER", "wx@mail.example"));
        click(bind, R.id.btn_register);
        // The bind screen is expected to finish on success. Only after that should the home screen
        // follow from the login screen.
        waitFor(bind::isFinishing);
        open(login, HomeActivity.class);
        assertEquals("wx@mail.example", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccountName());
        // A second WeChat sign-in by the same user must go straight to the home screen, with no
        // bind screen, because the account is now bound.
        open(weChatSignIn(), HomeActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersReason() {
        Journey.signUp("wrong@mail.example");
        LoginActivity login = signIn("wrong@mail.example", "abc99999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast joins the app's own log_fail text with the reason the server sent.
        assertEquals(login.getString(R.string.log_fail) + "wrong account or password", ShadowToast.getTextOfLatestToast());
        // After a refused sign-in, the login screen starts no other activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String name = "forgot@mail.example";
        Journey.signUp(name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_pwd_forget);
        ForgetPasswordActivity reset = open(login, ForgetPasswordActivity.class);
        type(reset, R.id.et_phone, name);
        click(reset, R.id.btn_get_phone_code);
        // The reset code is held under the "PASSWORD" purpose, apart from register codes for the
        // same address.
        waitFor(() -> LocalHosts.account.captcha("PASSWORD", name) != null);
        type(reset, R.id.et_new_pwd, "xyz98765");
        type(reset, R.id.et_phone_code, LocalHosts.account.captcha("PASSWORD", name));
        click(reset, R.id.btn_ok);
        // A successful reset returns to the login screen. Signing in with the new password then
        // leads to the home screen, which shows the change was kept.
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), next(signIn(name, "xyz98765")).getComponent().getClassName());
    }

    /** The register screen's own checks, before anything is sent. */
    @Test
    public void registerRefusesBadInput() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // "not an account" is not a valid address, so asking for a code is refused on the spot.
        type(register, R.id.et_username, "not an account");
        click(register, R.id.btn_get_phone_code);
        assertEquals(register.getString(R.string.forget_psw_input_error), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_username, "new@mail.example");
        type(register, R.id.et_captchar, "123456");
        // "abc12" has five characters, and the test expects the length message for it.
        type(register, R.id.et_password, "abc12");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.register_pwd_len_error), ShadowToast.getTextOfLatestToast());
        // "abcdefgh" is long enough but has letters only, and the test expects the content message
        // for it.
        type(register, R.id.et_password, "abcdefgh");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.forget_pwd_input_pwd_content_unreasonable), ShadowToast.getTextOfLatestToast());
        // With a valid password but the agreement box still unticked, the last check left is
        // consent.
        type(register, R.id.et_password, PASSWORD);
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.login_agree_user_privacy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCaptchaIsRefusedByTheServer() {
        String name = "code@mail.example";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegisterActivity register = open(login, RegisterActivity.class);
        type(register, R.id.et_username, name);
        click(register, R.id.btn_get_phone_code);
        waitFor(() -> LocalHosts.account.captcha("REGISTER", name) != null);
        type(register, R.id.et_password, PASSWORD);
        // The typed code always differs from the real one. If the server's code is "000000", the
        // test types "111111"; otherwise it types "000000".
        type(register, R.id.et_captchar, "000000".equals(LocalHosts.account.captcha("REGISTER", name)) ? "111111" : "000000");
        ((CheckBox) register.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(register, R.id.btn_register);
        // The server's reason shows in a dialog rather than a toast. The test polls the dialog
        // text until it holds "wrong captcha".
        waitFor(() -> dialogText().contains("wrong captcha"));
        assertTrue(dialogText().contains(register.getString(R.string.register_fail)));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** The texts of the dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog shown, this returns an empty string, so contains() stays false while
        // waitFor polls instead of failing on null.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and collects each TextView's text, one per line, in child
     * order. Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
