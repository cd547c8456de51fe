/*
 * Lets the user bind an account name (a phone number or email) and a new password to the current
 * login, after proving ownership with a verification code. Each edit of the password field grades
 * the text into matchState, match1 and matchAll. These fields tint two indicator icons and are
 * checked again when the user confirms. Confirm validates the inputs, then calls checkCaptcha and,
 * only if that succeeds, setAccountInfo. On success it rewrites the cached login records and
 * closes the screen. The get-code button asks ForgetPasswordViewModel for a code, and its success
 * LiveData starts a 60-second countdown that onDestroy cancels.
 */
package com.bravavio.ac18pro.module.bind_account;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProvider;


import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityBindAccountBinding;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordViewModel;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * 绑定账号
 */
public class BindAccountActivity extends BaseActivity<ActivityBindAccountBinding, BindAccountViewModel> {

    /**
     * Used only to request verification codes. Its results arrive through the LiveData observed in
     * registerViewModelObserver.
     */
    private ForgetPasswordViewModel forgetPasswordViewModel;
    private CountDownTimer countDownTimer;

    /**
     * Result of AppConstant.isValidPassword for the latest password text: 0 is acceptable, and 1
     * to 3 select the toasts in the confirm handler. It is set only in afterTextChanged, so before
     * the first edit it is 0 and both booleans are false.
     */
    private int matchState;
    private boolean match1;
    private boolean matchAll;

    @Override
    public Class<BindAccountViewModel> getViewModel() {
        // ViewModelProvider scopes this instance to the activity, so it survives configuration
        // changes just like the main ViewModel.
        forgetPasswordViewModel = new ViewModelProvider(this).get(ForgetPasswordViewModel.class);
        return BindAccountViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_bind_account;
    }


    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText("账号绑定");
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The two checks are independent. A password can pass the basic rule (match1) but
                // still fail the two-character-types rule (matchAll), and each rule lights its own
                // icon.
                matchState = AppConstant.isValidPassword(s.toString());
                match1 = matchState == 0;
                matchAll = AppConstant.hasAtLeastTwoTypes(s.toString());

                //密码限制
                mViewBinding.pwdLimit1.setImageTintList(match1 ? ColorStateList.valueOf(getResources().getColor(R.color.btn_green_pressed)) : ColorStateList.valueOf(getResources().getColor(R.color.gray_8)));
                mViewBinding.pwdLimit2.setImageTintList(matchAll ? ColorStateList.valueOf(getResources().getColor(R.color.btn_green_pressed)) : ColorStateList.valueOf(getResources().getColor(R.color.gray_8)));
            }
        });
        //确认
        mViewBinding.btnOk.setOnClickListener(v -> {

            String accountId = mViewBinding.etPhone.getText().toString().trim();          //手机号
            String etPsw = mViewBinding.etNewPwd.getText().toString().trim();    //密码
            String etCode = mViewBinding.etPhoneCode.getText().toString().trim();       //验证码

            if (TextUtils.isEmpty(accountId)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_name_cant_empty));
                return;
            }

            if (TextUtils.isEmpty(etPsw)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_cant_empty));
                return;
            }

            if (TextUtils.isEmpty(etCode)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_code_cant_empty));
                return;
            }

            // Only states 1, 2 and 3 stop submission. For example, matchState 2 shows the length
            // error and returns, while any other value falls through to the matchAll check.
            switch (matchState) {
                case 1:
                    ToastUtil.showShort(getString(R.string.register_pwd_cant_empty));
                    return;
                case 2:
                    ToastUtil.showShort(getString(R.string.register_pwd_len_error));
                    return;
                case 3:
                    ToastUtil.showShort(getString(R.string.register_pwd_blank_error));
                    return;
            }

            if (!matchAll) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_content_unreasonable));
                return;
            }

            // The wait dialog shown here is closed by TipDialog.dismiss() in every callback branch
            // below.
            WaitDialog.show(BindAccountActivity.this, getString(R.string.tip_waitting));
            // Uses the same "REGISTER" action as the get-code request, so the code is checked
            // against the purpose it was issued for.
            mViewModel.checkCaptcha(accountId, etCode, "REGISTER", (success, message) -> {
                if (success) {
                    // Nested inside the captcha success branch, so the password is sent only after
                    // the code has been accepted.
                    mViewModel.setAccountInfo(accountId, etPsw, etCode, (success1, message1) -> {
                        TipDialog.dismiss();
                        if (success1) {
                            // Login data is cached twice, once as a parcelable and once as an
                            // object. Both copies get the new account name so that readers of
                            // either store see it, and a missing copy is skipped.
                            RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
                            if (loginData != null && loginData.getData() != null) {
                                loginData.getData().setAccountName(accountId);
                                CacheUtils.cache("sp_key_loginData", loginData);
                            }

                            RespLoginData loginDataObj = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
                            if (loginDataObj != null && loginDataObj.getData() != null) {
                                loginDataObj.getData().setAccountName(accountId);
                                CacheUtils.cacheObject("sp_key_loginData_obj", loginDataObj);
                            }

                            // The saved credentials are replaced with the newly bound account and
                            // password.
                            UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
                            if (userLoginInfo != null) {
                                userLoginInfo.setUserName(accountId);
                                userLoginInfo.setPassword(etPsw);
                                CacheUtils.cache("SP_KEY_USER_LOGIN_INFO", userLoginInfo);
                            }

                            ToastUtil.showShort("绑定成功");
                            finish();
                        } else {
                            ToastUtil.showShort(message1);
                        }
                    });
                } else {
                    TipDialog.dismiss();
                    ToastUtil.showShort(message);
                }
            });

        });

        //获取验证码
        mViewBinding.btnGetPhoneCode.setOnClickListener(v -> {

            String accountId = mViewBinding.etPhone.getText().toString().trim();          //手机号
            if (TextUtils.isEmpty(accountId)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_name_cant_empty));
                return;
            }

            // The input is accepted if it passes either VerifierUtil.isMobile or
            // VerifierUtil.isEmail.
            boolean validateMobile = VerifierUtil.isMobile(accountId);
            boolean email = VerifierUtil.isEmail(accountId);
            if (!validateMobile && !email) {
                //邮箱或手机格式不对，或部支持
                ToastUtil.showShort(getString(R.string.forget_psw_input_error));
                return;
            }

            WaitDialog.show(BindAccountActivity.this, getString(R.string.tip_waitting));
            // Returns nothing here. Success or failure comes back through the LiveData fields
            // observed in registerViewModelObserver.
            forgetPasswordViewModel.getVerifyCode(accountId, "zh-CN", "REGISTER");
        });
    }

    /**
     * Failure shows the server message inside brackets in an error tip. Success with true shows a
     * success tip and locks the code button behind a countdown.
     */
    @Override
    public void registerViewModelObserver() {
        //获取验证码失败回调
        forgetPasswordViewModel.getCodeFailedCallback.observe(this, s -> TipDialog.show(BindAccountActivity.this, getString(R.string.get_code_fail) + "[" + s + "]", TipDialog.TYPE.ERROR));

        //获取验证码成功回调
        forgetPasswordViewModel.getCodeSuccessCallback.observe(this, aBoolean -> {
            if (aBoolean) {
                TipDialog.show(BindAccountActivity.this, R.string.get_code_success, TipDialog.TYPE.SUCCESS);

                // Disabled for the whole countdown so the user cannot request another code.
                mViewBinding.btnGetPhoneCode.setEnabled(false);
                // Runs for 60 000 ms and ticks every 1000 ms. onTick shows whole seconds left, so
                // 45 300 ms remaining shows "45s".
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        mViewBinding.btnGetPhoneCode.setText(l / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the button is re-enabled and its original label
                        // restored.
                        mViewBinding.btnGetPhoneCode.setEnabled(true);
                        mViewBinding.btnGetPhoneCode.setText(R.string.get_code);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from updating the binding after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
