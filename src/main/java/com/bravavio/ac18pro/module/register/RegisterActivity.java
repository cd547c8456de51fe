/*
 * Runs the sign-up screen: it checks the username, password and verification code typed into the
 * bound layout, asks the view model to send a code or create the account, and reacts to the view
 * model's result callbacks. initListener wires every widget, and registerViewModelObserver
 * subscribes to the four result callbacks. The first password watcher writes matchState and
 * matchAll, which the register button reads later, so the button's checks reflect the last edit of
 * the password field. After a successful sign-up the credentials and login flags are cached, and
 * two seconds later every activity is finished and the login screen opens.
 */
package com.bravavio.ac18pro.module.register;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityRegisterBinding;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.activity_util.ActivityUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {

    /**
     * Loaded only when register is pressed without the agreement ticked, and released in
     * onDestroy.
     */
    private Animation shake;
    /**
     * Until the password is first edited, matchState is 0 and matchAll is false, so the register
     * switch lets the password through but the two-types check still blocks sign-up.
     */
    private boolean match1;
    private int matchState;
    private boolean matchAll;
    /**
     * Replaced on each successful code request and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds only the registration-failure dialog, not the success ones.
     */
    private TipDialog tipDialog;

    /**
     * Key shared by startActivity, which writes the title, and initToolbar, which reads it back.
     */
    private static final String intent_key_title = "title";

    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public Class<RegisterViewModel> getViewModel() {
        return RegisterViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initToolbar() {
        // A missing extra gives null, and the toolbar then shows empty text.
        String title = getIntent().getStringExtra(intent_key_title);
        mViewBinding.idToolbarNormal.toolbarTitle.setText(title);
        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift.
        mViewBinding.idToolbarNormal.mainToolbarIvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initListener() {

        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes all three flags on every edit. Each hint icon turns green when its
                // rule is met and gray otherwise.
                matchState = AppConstant.isValidPassword(s.toString());
                match1 = matchState == 0;
                matchAll = AppConstant.hasAtLeastTwoTypes(s.toString());
                mViewBinding.pwdLimit1.setImageTintList(match1 ? ColorStateList.valueOf(getResources().getColor(R.color.btn_green_pressed)) : ColorStateList.valueOf(getResources().getColor(R.color.gray_8)));
                mViewBinding.pwdLimit2.setImageTintList(matchAll ? ColorStateList.valueOf(getResources().getColor(R.color.btn_green_pressed)) : ColorStateList.valueOf(getResources().getColor(R.color.gray_8)));
            }
        });

        mViewBinding.pwdEye.setOnCheckedChangeListener((buttonView, isChecked) -> mViewBinding.etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));

        // The checks run in a fixed order, and the first one that fails shows a toast and stops
        // the request: empty fields, password rule code, character types, then the agreement box.
        mViewBinding.btnRegister.setOnClickListener(view -> {
            String username = mViewBinding.etUsername.getText().toString();
            String password = mViewBinding.etPassword.getText().toString();
            String code = mViewBinding.etCaptchar.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_name_cant_empty));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_cant_empty));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_code_cant_empty));
                return;
            }

            // matchState: 1 = empty, 2 = wrong length, 3 = contains blanks
            switch (matchState) {
                // Any other matchState, including 0, falls through to the next check.
                case 1 -> {
                    ToastUtil.showShort(getString(R.string.register_pwd_cant_empty));
                    return;
                }
                case 2 -> {
                    ToastUtil.showShort(getString(R.string.register_pwd_len_error));
                    return;
                }
                case 3 -> {
                    ToastUtil.showShort(getString(R.string.register_pwd_blank_error));
                    return;
                }
            }

            if (!matchAll) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_content_unreasonable));
                return;
            }

            if (!mViewBinding.cbAgreementPrivacy.isChecked()) {
                // Shakes the agreement row to point the user at the unticked box.
                shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                mViewBinding.llAgreement.startAnimation(shake);
                ToastUtil.showShort(getString(R.string.login_agree_user_privacy));
                return;
            }
            // The wait dialog is shown before the request, and the view model's callbacks answer
            // with a TipDialog.
            WaitDialog.show(this, getString(R.string.tip_waitting));
            mViewModel.register(username, password, code);
        });

        mViewBinding.btnGetPhoneCode.setOnClickListener(view -> {
            String username = mViewBinding.etUsername.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_name_cant_empty));
                return;
            }

            // A code is requested only for a username that passes the mobile-number or email
            // check. The language and purpose arguments are fixed.
            if (!(VerifierUtil.isMobile(username) || VerifierUtil.isEmail(username))) {
                ToastUtil.showShort(getString(R.string.forget_psw_input_error));
                return;
            }
            WaitDialog.show(this, getString(R.string.tip_waitting));
            mViewModel.getVerifyCode(username, "zh-CN", "REGISTER");
        });

        mViewBinding.tvUserAgreement.setOnClickListener(view -> {
            WebPlayerActivity.startActivity(RegisterActivity.this, getString(R.string.login_user_title), "https://portal.example/h5mall/protocol/userProtocol/YOUR_APP_ID.html");
        });

        mViewBinding.tvPrivacy.setOnClickListener(view -> {
            WebPlayerActivity.startActivity(RegisterActivity.this, getString(R.string.login_privacy_title), "https://portal.example/h5mall/protocol/userPrivacy/YOUR_APP_ID.html");
        });

        mViewBinding.etUsername.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // getText is guarded against null, and the clear icon shows only while the field
                // has focus and is not empty.
                String input = (mViewBinding.etUsername.getText() != null) ? mViewBinding.etUsername.getText().toString() : "";
                mViewBinding.ivAccountClear.setVisibility(!input.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                mViewBinding.ivAccountClear.setVisibility(View.GONE);
            }
        });

        mViewBinding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String input = (mViewBinding.etPassword.getText() != null) ? mViewBinding.etPassword.getText().toString() : "";
                mViewBinding.ivPwdClear.setVisibility(!input.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                mViewBinding.ivPwdClear.setVisibility(View.GONE);
            }
        });

        mViewBinding.ivAccountClear.setOnTouchListener((v, event) -> {
            // Clears on the first touch instead of on release, and returns focus so typing can
            // resume at once. Other touch actions return false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etUsername.setText("");
                mViewBinding.etUsername.requestFocus();
                return true;
            }
            return false;
        });

        mViewBinding.ivPwdClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etPassword.setText("");
                mViewBinding.etPassword.requestFocus();
                return true;
            }
            return false;
        });

        mViewBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs when the clear icon sets empty text, so clearing hides the icon again.
                mViewBinding.ivAccountClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The password field has two watchers, and both fire on each edit: the first updates the
        // rule flags and tints, and this one only toggles the clear icon.
        mViewBinding.etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mViewBinding.ivPwdClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reached through RegisterActivity$$ExternalSyntheticLambda5 with classId 0. It applies the
     * same masked or visible input-type switch as the pwdEye listener.
     */
    void onPwdEyeCheckedChanged(CompoundButton button, boolean isChecked) {
        mViewBinding.etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void registerViewModelObserver() {
        // The error code is appended in brackets, so errorCode 401 shows the register_fail text
        // followed by "[401]".
        mViewModel.registerFailedCallback.observe(this, errorCode -> tipDialog = TipDialog.show(this, getString(R.string.register_fail) + "[" + errorCode + "]", TipDialog.TYPE.ERROR));
        mViewModel.registerSuccessCallback.observe(this, ret -> {
            // Only a true result acts, and false is ignored.
            if (ret) {
                TipDialog.show(this, getString(R.string.register_success), TipDialog.TYPE.SUCCESS);
                // Reads the fields when the callback fires, so the cached credentials are whatever
                // the fields hold at that moment.
                saveUserInfo(mViewBinding.etUsername.getText().toString(), mViewBinding.etPassword.getText().toString());
                CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN", true);
                CacheUtils.cache("SP_KEY_USER_LOGIN_TYPE", 0);
                // After 2000 ms the login screen opens, which leaves the success dialog visible
                // for two seconds.
                mViewBinding.etUsername.postDelayed(this::goToLogin, 2000L);
            }
        });

        mViewModel.getCodeFailedCallback.observe(this, errorCode -> TipDialog.show(this, getString(R.string.get_code_fail) + "[" + errorCode + "]", TipDialog.TYPE.ERROR));
        mViewModel.getCodeSuccessCallback.observe(this, ret -> {
            if (ret) {
                TipDialog.show(this, R.string.get_code_success, TipDialog.TYPE.SUCCESS);
                // Disabling the button stops a new request while the countdown runs, since each
                // success would start another timer.
                mViewBinding.btnGetPhoneCode.setEnabled(false);
                // Runs for 60000 ms and ticks every 1000 ms. The label uses integer division, so
                // 59400 ms left shows "59s".
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mViewBinding.btnGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button and restores its label once the 60 seconds end.
                        mViewBinding.btnGetPhoneCode.setEnabled(true);
                        mViewBinding.btnGetPhoneCode.setText(R.string.get_code);
                    }
                }.start();
            }
        });

    }

    private void goToLogin() {
        // Closes the whole activity stack first, so the new login screen becomes the only one;
        // finish then ends this screen as well.
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void saveUserInfo(String userName, String password) {
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        userLoginInfo.setUserName(userName);
        userLoginInfo.setPassword(password);
        // Stores the username and password together under one cache key, read elsewhere by that
        // key.
        CacheUtils.cache("SP_KEY_USER_LOGIN_INFO", userLoginInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mViewBinding is checked because teardown can run before the binding exists.
        if (mViewBinding != null) mViewBinding.llAgreement.clearAnimation();
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
        // Cancelling the timer stops ticks from writing to the button's views after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (tipDialog != null) {
            TipDialog.dismiss();
            tipDialog = null;
        }
        // TipDialog.dismiss is static and runs whether or not tipDialog was set, so success
        // dialogs, which are not stored, are closed too.
        TipDialog.dismiss();
    }
}
