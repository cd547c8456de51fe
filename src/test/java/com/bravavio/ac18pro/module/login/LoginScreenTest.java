package com.bravavio.ac18pro.module.login;

import static com.bravavio.ac18pro.Ui.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_tips.LocalCamConnectionTipActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's consent to the privacy agreement, its other ways in, and its checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private static LoginActivity open(boolean agreed) {
        CacheUtils.cache("is_agree_privacy", agreed);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Ticks the agreement box on first start and answers the consent dialog. */
    private static LoginActivity answerConsent(boolean agree) {
        LoginActivity screen = open(false);
        CheckBox box = screen.findViewById(R.id.cbAgreementPrivacy);
        box.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        dialog.requireView().findViewById(agree ? R.id.tv_dialog_ok : R.id.tv_dialog_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void consentOnFirstStartIsKept() {
        LoginActivity screen = answerConsent(true);
        assertTrue(CacheUtils.getBoolean("is_agree_privacy"));
        assertTrue(((CheckBox) screen.findViewById(R.id.cbAgreementPrivacy)).isChecked());
    }

    @Test
    public void refusedConsentLeavesTheBoxUnticked() {
        LoginActivity screen = answerConsent(false);
        assertFalse(CacheUtils.getBoolean("is_agree_privacy"));
        assertFalse(((CheckBox) screen.findViewById(R.id.cbAgreementPrivacy)).isChecked());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        LoginActivity screen = open(true);
        screen.findViewById(R.id.tv_user_agreement).performClick();
        assertEquals(WebPlayerActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        LoginActivity screen = open(true);
        screen.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.username_pwd_cant_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInWithoutWeChatSaysSo() {
        LoginActivity screen = open(true);
        ((CheckBox) screen.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        screen.findViewById(R.id.log_with_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.tip_no_weixin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localSignInLeadsToTheLanTips() {
        LoginActivity screen = open(true);
        ((CheckBox) screen.findViewById(R.id.cbAgreementPrivacy)).setChecked(true);
        screen.findViewById(R.id.log_with_local).performClick();
        assertEquals(LocalCamConnectionTipActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
    }
}
