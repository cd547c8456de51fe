/*
 * Robolectric tests of the login screen before any sign-in, run against LocalHosts. Most tests go
 * through askConsent: the login screen is built, its agreement box is ticked, and the main looper
 * is idled so the consent DialogFragment tagged "AgreementDialog" gets added. Tests then tap that
 * dialog's buttons or its clickable spans. They check the stored "is_agree_privacy" flag, the box
 * state, toasts, and the intents the screen starts next.
 */
package com.bravavio.ac18pro.module.login;

import static com.bravavio.ac18pro.Journey.click;
import static com.bravavio.ac18pro.Journey.next;
import static com.bravavio.ac18pro.Journey.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.lan_device.LanDeviceListActivity;
import com.bravavio.ac18pro.module.lan_tips.LocalCamConnectionTipActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen on a first start: consent to the privacy agreement, its links, and the other
 * ways in (WeChat, local/LAN).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() throws Exception {
        LocalHosts.start();
    }

    /** The login screen as the splash opens it on a first start; ticking the box asks for consent. */
    private static LoginActivity askConsent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        // The consent dialog is added through the fragment manager. Idling the main looper lets
        // that transaction run, so consent() can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static DialogFragment consent(LoginActivity login) {
        // Looks the dialog up by its tag, which gives null if it was never shown.
        return (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
    }

    @Test
    public void consentIsKeptAndItsLinksOpenTheAgreementPages() {
        LoginActivity login = askConsent();
        TextView content = consent(login).requireView().findViewById(R.id.tv_sprint_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The consent text carries exactly two links: the first for the user protocol, the second
        // for the privacy policy.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = next(login);
        assertEquals(WebPlayerActivity.class.getName(), page.getComponent().getClassName());
        // Both links open the web player, and the page is told apart only by the "url" extra.
        assertTrue(page.getStringExtra("url").contains("userProtocol"));
        links[1].onClick(content);
        assertTrue(next(login).getStringExtra("url").contains("userPrivacy"));

        // Accepting stores the consent flag and keeps the box ticked.
        consent(login).requireView().findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CacheUtils.getBoolean("is_agree_privacy"));
        assertTrue(((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).isChecked());
        // The privacy link under the box opens a page titled with login_privacy_title.
        click(login, R.id.tv_privacy);
        assertEquals(login.getString(R.string.login_privacy_title), next(login).getStringExtra("title"));
    }

    @Test
    public void refusedConsentLeavesTheBoxUnticked() {
        LoginActivity login = askConsent();
        // Refusing must neither store consent nor leave the box ticked.
        consent(login).requireView().findViewById(R.id.tv_dialog_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A default of false is passed because a refusal may leave the key unset.
        assertFalse(CacheUtils.getBoolean("is_agree_privacy", false));
        assertFalse(((CheckBox) login.findViewById(R.id.cbAgreementPrivacy)).isChecked());
    }

    /** WeChat answers "not signed in" (no WeChat app): the screen says so and stays. */
    @Test
    public void weChatSignInWithoutWeChatSaysSo() {
        LoginActivity login = askConsent();
        consent(login).requireView().findViewById(R.id.tv_dialog_ok).performClick();
        // With no WeChat answer in this setup, the tap only shows a toast and starts nothing.
        click(login, R.id.log_with_wechat);
        assertEquals(login.getString(R.string.tip_no_weixin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void localSignInLeadsThroughTheLanTipsToTheLanList() {
        LoginActivity login = askConsent();
        consent(login).requireView().findViewById(R.id.tv_dialog_ok).performClick();
        // A local sign-in first shows the LAN connection tips, and their OK button leads on to the
        // LAN device list.
        click(login, R.id.log_with_local);
        LocalCamConnectionTipActivity tips = open(login, LocalCamConnectionTipActivity.class);
        click(tips, R.id.btn_ok);
        assertEquals(LanDeviceListActivity.class.getName(), next(tips).getComponent().getClassName());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        // Consent is cached before the screen is built, and both fields are left empty. The
        // expected toast is therefore the empty-field message.
        CacheUtils.cache("is_agree_privacy", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.username_pwd_cant_empty), ShadowToast.getTextOfLatestToast());
    }
}
