/*
 * Robolectric tests of Home's Mine tab and the screens it opens. mine() registers an account
 * through the register screen, using the captcha LocalHosts issues, and signs in from the login
 * screen that follows. It then consumes the update prompt Home starts and selects the Mine tab.
 * answerDialog and field fill in and confirm the latest alert dialog, and appNext waits for a
 * screen the app itself started. Each test walks one branch: unregistering, signing out, an
 * expired token, binding a new name, the QR code, system settings, help and feedback mail, and the
 * about page. tearDown restores the token lifetime and LocalBroadcastManager between tests.
 */
package com.bravavio.ac18pro.module.home.fragment.mine;

import static com.bravavio.ac18pro.Journey.click;
import static com.bravavio.ac18pro.Journey.next;
import static com.bravavio.ac18pro.Journey.open;
import static com.bravavio.ac18pro.Journey.settle;
import static com.bravavio.ac18pro.Journey.type;
import static com.bravavio.ac18pro.Journey.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.AccountHost;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.about.AboutActivity;
import com.bravavio.ac18pro.module.bind_account.BindAccountActivity;
import com.bravavio.ac18pro.module.feedback.FeedbackActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.permission_set.PermissionSetActivity;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.system_setting.SystemSettingActivity;
import com.bravavio.ac18pro.module.system_setting.SystemSettingViewModel;
import com.bravavio.ac18pro.module.updateApp.AppUpdateActivity;
import com.bravavio.ac18pro.module.user_center.UserCenterActivity;
import com.bravavio.ac18pro.module.user_qr.UserQrActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.framework.common_lib.util.CacheUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.suke.widget.SwitchButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The Mine tab of Home and the account and app screens it opens, for an account signed up through
 * the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void tearDown() throws Exception {
        // Puts back the two-hour token lifetime (2 × 3600 × 1000 = 7 200 000 ms) that
        // expiredTokenBringsBackTheLoginScreen sets to 0.
        AccountHost.tokenTtlMs = 2 * 3600 * 1000L;
        // LocalBroadcastManager is a static singleton bound to the first test's application; the
        // next test's App must register its logout receiver with a fresh one.
        Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        manager.setAccessible(true);
        // With the instance null, the next LocalBroadcastManager.getInstance call builds a new
        // manager.
        manager.set(null, null);
    }

    /**
     * Signs up as Journey.signUp does, but goes on from the login screen that the register screen
     * hands on to (its sign-in filled in), then opens Home and its Mine tab.
     */
    private static HomeActivity mine(String account) throws Exception {
        Journey.start();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, account);
        click(register, R.id.btn_get_phone_code);
        // Waits until LocalHosts has issued the register captcha for this account, since it is
        // read back and typed two lines down.
        waitFor(() -> LocalHosts.account.captcha("REGISTER", account) != null);
        type(register, R.id.et_password, Journey.PASSWORD);
        type(register, R.id.et_captchar, LocalHosts.account.captcha("REGISTER", account));
        ((CheckBox) register.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(register, R.id.btn_register);
        LoginActivity login = open(register, LoginActivity.class);
        click(login, R.id.btn_login);
        HomeActivity home = open(login, HomeActivity.class);
        // Home checks for an app update once started: the prompt finds none and closes.
        Intent update = appNext();
        // The update prompt is taken off the started-activity queue here and run through to
        // destroy, so later reads of the queue see the tap's screen and not this one.
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
        Robolectric.buildActivity(AppUpdateActivity.class, update).setup().destroy();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.mine);
        settle();
        return home;
    }

    /** Taps a button of the dialog shown last, having typed text into its field if it has one. */
    private static void answerDialog(String text) {
        // Uses the dialog shown last, so each call answers the step the previous click opened; a
        // null text means the dialog is only confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            field(dialog.getWindow().getDecorView()).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling after the click lets the next dialog or screen appear before the caller reads
        // it.
        settle();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Searches depth first in child order and returns the first EditText; a view that is not a
        // ViewGroup ends the loop at once, and null means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen the app itself started (the logout receiver, the update check), waited for. */
    private static Intent appNext() {
        Application app = RuntimeEnvironment.getApplication();
        // Peeking lets the wait succeed without taking the intent off the queue;
        // getNextStartedActivity then removes it, so the next call waits for a newer one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertSignedOutAtLogin(String toast) {
        Intent login = appNext();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen must come with FLAG_ACTIVITY_CLEAR_TASK, and both the login flag and
        // the cached login data must be cleared.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN"));
        assertNull(CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class));
    }

    @Test
    public void accountCentreUnregistersTheAccount() throws Exception {
        String name = "gone@mail.example";
        HomeActivity home = mine(name);
        assertEquals(name, ((TextView) home.findViewById(R.id.tvUserName)).getText().toString());
        click(home, R.id.ivPersonCenter);
        PersonCenterActivity centre = open(home, PersonCenterActivity.class);
        click(centre, R.id.llDeleteAccount);
        // Deleting the account goes through three dialogs: a confirmation, then the UNREGISTER
        // captcha, then the password.
        answerDialog(null);
        // Waits for LocalHosts to issue the unregister captcha before it is typed into the second
        // dialog.
        waitFor(() -> LocalHosts.account.captcha("UNREGISTER", name) != null);
        answerDialog(LocalHosts.account.captcha("UNREGISTER", name));
        answerDialog(Journey.PASSWORD);
        assertSignedOutAtLogin(centre.getString(R.string.logout_success));
        // Once the account is gone, LocalHosts holds no unregister captcha for it.
        assertNull(LocalHosts.account.captcha("UNREGISTER", name));

        // Signing in again with the old name and password must now fail with the wrong-account
        // toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, Journey.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        click(login, R.id.btn_login);
        // String.valueOf turns a missing toast into "null" instead of throwing while waiting.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("wrong account or password"));
    }

    @Test
    public void signOutBringsBackTheLoginScreen() throws Exception {
        HomeActivity home = mine("out@mail.example");
        click(home, R.id.llUserInfo);
        PersonCenterActivity centre = open(home, PersonCenterActivity.class);
        click(centre, R.id.btnLogout);
        answerDialog(null);
        assertSignedOutAtLogin(centre.getString(R.string.logout_success));
    }

    /** A session the server no longer knows: the next request brings the token-expired broadcast. */
    @Test
    public void expiredTokenBringsBackTheLoginScreen() throws Exception {
        // A lifetime of 0 ms makes the session stale by the sign-out request, so the toast
        // expected is the token-expired text rather than the sign-out one.
        AccountHost.tokenTtlMs = 0;
        HomeActivity home = mine("expired@mail.example");
        click(home, R.id.llUserInfo);
        PersonCenterActivity centre = open(home, PersonCenterActivity.class);
        click(centre, R.id.btnLogout);
        answerDialog(null);
        assertSignedOutAtLogin(centre.getString(R.string.login_token_expired_tips));
    }

    @Test
    public void bindAccountMovesTheSignInToTheNewName() throws Exception {
        String name = "phone@mail.example";
        HomeActivity home = mine("wx-user@mail.example");
        click(home, R.id.ivPersonCenter);
        PersonCenterActivity centre = open(home, PersonCenterActivity.class);
        click(centre, R.id.llBindAccount);
        BindAccountActivity bind = open(centre, BindAccountActivity.class);
        type(bind, R.id.et_phone, name);
        click(bind, R.id.btn_get_phone_code);
        waitFor(() -> LocalHosts.account.captcha("REGISTER", name) != null);
        type(bind, R.id.et_new_pwd, "new12345");
        type(bind, R.id.et_phone_code, LocalHosts.account.captcha("REGISTER", name));
        click(bind, R.id.btn_ok);
        // The bind screen must finish before the cached login info is read, and that info must
        // then carry the new name.
        waitFor(bind::isFinishing);
        assertEquals(name, CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class).getUserName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, "new12345");
        click(login, R.id.btn_login);
        // A fresh login with the new name and new password must start Home.
        assertEquals(HomeActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void myQrCodeShowsTheAccount() throws Exception {
        HomeActivity home = mine("qr@mail.example");
        click(home, R.id.ivUserQr);
        UserQrActivity qr = open(home, UserQrActivity.class);
        assertEquals("qr@mail.example", ((TextView) qr.findViewById(R.id.tvUserName)).getText().toString());
        // A drawable on the QR view shows the code was drawn.
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr_view)).getDrawable());
    }

    @Test
    public void systemSettingsKeepTheGlobalNoticeAndOpenThePermissions() throws Exception {
        HomeActivity home = mine("settings@mail.example");
        click(home, R.id.ivSysSetting);
        SystemSettingActivity settings = open(home, SystemSettingActivity.class);
        // the developer entries stay hidden outside developer mode
        assertFalse(settings.findViewById(R.id.btnEnterGetDeviceDebug).isShown());
        assertFalse(settings.findViewById(R.id.switchShowLogcat).isShown());
        SwitchButton notice = settings.findViewById(R.id.switchButton);
        // The switch is flipped from whatever it shows, so the test does not depend on the
        // account's starting notice setting.
        boolean wanted = !notice.isChecked();
        notice.setChecked(wanted);
        // The activity's own view model is fetched so the test can wait for its save to finish; a
        // separate new view model then reads the setting back through getUserNoticeSettings.
        SystemSettingViewModel screen = new androidx.lifecycle.ViewModelProvider(settings).get(SystemSettingViewModel.class);
        waitFor(() -> screen.setUserNoticeSettingsSuccess.getValue() != null);
        SystemSettingViewModel readBack = new SystemSettingViewModel();
        readBack.getUserNoticeSettings();
        waitFor(() -> readBack.getUserNoticeSettingsSuccess.getValue() != null);
        assertEquals(wanted, readBack.getUserNoticeSettingsSuccess.getValue());

        click(settings, R.id.llUserPermission);
        PermissionSetActivity permissions = open(settings, PermissionSetActivity.class);
        assertEquals(settings.getString(R.string.promission_open),
                ((TextView) permissions.findViewById(R.id.tv_camera_permissions)).getText().toString());
        assertEquals(settings.getString(R.string.promission_set),
                ((TextView) permissions.findViewById(R.id.tv_overlay_permissions)).getText().toString());
    }

    @Test
    public void helpAndFeedbackGoOutThroughTheMailCode() throws Exception {
        // Jakarta Mail finds its providers through the context class loader, which must be the
        // sandbox's (the app's own loader on a device); the mail task's thread inherits it.
        Thread.currentThread().setContextClassLoader(MineTest.class.getClassLoader());
        HomeActivity home = mine("help@mail.example");
        click(home, R.id.llUserHelp);
        UserCenterActivity help = open(home, UserCenterActivity.class);
        click(help, R.id.llHelp);
        assertEquals(WebPlayerActivity.class.getName(), next(help).getComponent().getClassName());
        click(help, R.id.llFeedBack);
        FeedbackActivity feedback = open(help, FeedbackActivity.class);
        type(feedback, R.id.et_input_content, "The live view stops after a minute");
        type(feedback, R.id.et_input_email, "help@mail.example");
        // Taking the mailbox size first puts this submit's mail at that index, whatever earlier
        // tests left there.
        int before = LocalHosts.mail.mailbox.size();
        // Clearing toasts keeps an earlier success toast from ending the wait too soon.
        ShadowToast.reset();
        click(feedback, R.id.btn_submit_feedback);
        waitFor(() -> feedback.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        String mail = LocalHosts.mail.mailbox.get(before);
        // The mail text must carry the typed email, the typed content and the "Email:" part, with
        // the spacing exactly as the feedback code joins them.
        assertTrue(mail.contains("help@mail.example     The live view stops after a minute Email:help@mail.example"));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        HomeActivity home = mine("about@mail.example");
        click(home, R.id.llUserAbout);
        AboutActivity about = open(home, AboutActivity.class);
        assertEquals(about.getString(R.string.curr_version) + " 1.0",
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about, R.id.ll_check_update);
        Intent update = appNext();
        assertEquals(AppUpdateActivity.class.getName(), update.getComponent().getClassName());
        // With no newer version the update screen finishes itself, and the about page then shows
        // the no-version toast.
        assertTrue(Robolectric.buildActivity(AppUpdateActivity.class, update).setup().destroy().get().isFinishing());
        waitFor(() -> about.getString(R.string.about_toast_check_no_version).equals(ShadowToast.getTextOfLatestToast()));
    }
}
