/*
 * Each row opens another screen, while the two account-ending actions go through the view model
 * and come back on LiveData observed in registerViewModelObserver. Unregistering runs in steps:
 * confirm, request a captcha for the cached user name, then ask for the code and the password in
 * two chained input dialogs before deleteAccount is called. Sign-out sends the cached access
 * token; only a success of either action sends the logout broadcast, while failures just show a
 * toast.
 */
package com.bravavio.ac18pro.module.person_center;

import android.content.Intent;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityPersonCenterBinding;
import com.bravavio.ac18pro.module.bind_account.BindAccountActivity;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.msg_setting.MsgSettingActivity;
import com.bravavio.ac18pro.module.user_qr.UserQrActivity;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * Account centre: bind an account, change the password, my QR code, message settings, unregister
 * the account (captcha and password) and sign out. Both of the last end through the logout
 * broadcast, which clears the session and opens the login screen.
 */
public class PersonCenterActivity extends BaseActivity<ActivityPersonCenterBinding, PersonCenterViewModel> {

    @Override
    public Class<PersonCenterViewModel> getViewModel() {
        return PersonCenterViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.user_center);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.llBindAccount.setOnClickListener(v -> startActivity(new Intent(this, BindAccountActivity.class)));
        mViewBinding.llModifyPsw.setOnClickListener(v -> ForgetPasswordActivity.startActivity(this, getString(R.string.modify_pwd)));
        mViewBinding.llUserQrSet.setOnClickListener(v -> startActivity(new Intent(this, UserQrActivity.class)));
        mViewBinding.llUserSettingCenter.setOnClickListener(v -> MsgSettingActivity.startActivity(this));
        // The dialog only starts the captcha request; everything after it waits for
        // getCodeSuccessCallback.
        mViewBinding.llDeleteAccount.setOnClickListener(v -> MessageDialog.show(this, getString(R.string.tip),
                        getString(R.string.cancellation_account), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, view) -> {
                    // With no cached sign-in info the captcha is requested for an empty user name
                    // rather than skipped.
                    UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
                    mViewModel.getVerifyCode(info == null ? "" : info.getUserName(), "zh-CN", "UNREGISTER");
                    // Returning false lets the dialog close once the OK press is handled.
                    return false;
                }));
        mViewBinding.btnLogout.setOnClickListener(v -> MessageDialog.show(this, getString(R.string.tip),
                        getString(R.string.are_you_logout), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, view) -> {
                    RespLoginData data = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
                    // A missing cache or session sends an empty token instead of returning early.
                    mViewModel.logout(data == null || data.getData() == null ? "" : data.getData().getAccessToken());
                    return false;
                }));
    }

    @Override
    public void registerViewModelObserver() {
        // The server message is appended in brackets, so a message "busy" shows as the get-code
        // failure text followed by [busy].
        mViewModel.getCodeFailedCallback.observe(this, msg -> ToastUtil.showShort(getString(R.string.get_code_fail) + "[" + msg + "]"));
        // With the captcha sent, the code and then the password are asked for.
        mViewModel.getCodeSuccessCallback.observe(this, ok -> InputDialog.show(this, getString(R.string.cancellation_account),
                        getString(R.string.auth_code_hint), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, view, code) -> {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShort(getString(R.string.forget_pwd_input_code_cant_empty));
                        // Returning true keeps the input dialog open so the user can type the code
                        // again.
                        return true;
                    }
                    // Opened from the first dialog's OK; the code captured here is the one sent
                    // along with the password.
                    InputDialog.show(this, getString(R.string.cancellation_account), getString(R.string.password_hint),
                                    getString(R.string.ok), getString(R.string.cancel))
                            .setOnOkButtonClickListener((dialog2, view2, pwd) -> {
                                if (TextUtils.isEmpty(pwd)) {
                                    ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_cant_empty));
                                    return true;
                                }
                                // The view model gets the captcha and password together; the
                                // result arrives on unRegisterSuccess or unRegisterFailed.
                                mViewModel.deleteAccount(code, pwd);
                                return false;
                            });
                    // The code dialog closes while the password dialog stays up.
                    return false;
                }));
        mViewModel.unRegisterSuccess.observe(this, ok -> {
            ToastUtil.showShort(getString(R.string.unregister_success));
            // This screen does not call finish; closing is left to the logout broadcast.
            LoginTokenExpiredReceiver.sendLogoutReceiver();
        });
        mViewModel.unRegisterFailed.observe(this, msg -> ToastUtil.showShort(getString(R.string.unregister_failed) + "[" + msg + "]"));
        // Same broadcast as after unregistering, so both paths end the session in the same way.
        mViewModel.logoutSuccess.observe(this, ok -> LoginTokenExpiredReceiver.sendLogoutReceiver());
        // The failure message is shown as it is, with no prefix, unlike the other failure toasts.
        mViewModel.logoutFailed.observe(this, ToastUtil::showShort);
    }
}
