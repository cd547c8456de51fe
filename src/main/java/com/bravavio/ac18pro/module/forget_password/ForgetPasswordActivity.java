/*
 * Drives the password-reset screen, where the user enters an account (phone number or email),
 * requests a verification code, types a new password and the code, and submits. initListener wires
 * the inputs, the live password-rule icons and the clear icons. The button handlers validate input
 * locally, show a wait dialog and call the view model. registerViewModelObserver handles the
 * LiveData results: a successful code request starts a 60-second countdown that blocks repeat
 * requests, and a successful reset returns to the login screen after two seconds.
 */
package com.bravavio.ac18pro.module.forget_password;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityForgetPasswordBinding;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel> {

    /**
     * Extra key shared by startActivity, which writes the toolbar title, and initToolbar, which
     * reads it back.
     */
    private static final String intent_key_title = "title";
    /**
     * Set only when a code request succeeds. It is kept so onDestroy can cancel ticks that would
     * otherwise keep updating the button after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * match1 only drives the first rule icon's tint. matchAll drives the second icon and is also
     * the last rule checked in the submit handler.
     */
    private boolean match1,matchAll;//按规则最终校验结果
    /**
     * Latest result of AppConstant.isValidPassword, refreshed on every edit of the new password. 0
     * counts as passing, and 1, 2 and 3 each select a specific error toast on submit. It stays 0
     * before any edit, but the empty-field check on submit catches that case first.
     */
    private int matchState;

    /**
     * 启动当前的Activity
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(intent_key_title, title);
        context.startActivity(intent);
    }

    @Override
    public Class<ForgetPasswordViewModel> getViewModel() {
        return ForgetPasswordViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        //回调监听器
        mViewBinding.etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both rule checks run on the full text after each edit. The cached results
                // therefore follow the current field, and the submit handler reads them instead of
                // re-checking.
                matchState = AppConstant.isValidPassword(s.toString());
                match1 = (matchState == 0);
                matchAll = AppConstant.hasAtLeastTwoTypes(s.toString());
                // Each rule icon is tinted green while its check holds and gray otherwise. For
                // example, text that passes isValidPassword but fails hasAtLeastTwoTypes gets a
                // green first icon and a gray second icon.
                mViewBinding.pwdLimit1.setImageTintList(match1 ? ColorStateList.valueOf(
                        getResources().getColor(R.color.btn_green_pressed)) : ColorStateList.valueOf(
                        getResources().getColor(R.color.gray_8)));
                mViewBinding.pwdLimit2.setImageTintList(matchAll ? ColorStateList.valueOf(
                        getResources().getColor(R.color.btn_green_pressed)) : ColorStateList.valueOf(
                        getResources().getColor(R.color.gray_8)));
            }
        });

        mViewBinding.btnOk.setOnClickListener((view) -> {
            String account, newPwd, code;
            // All three values are trimmed by getTextStr, so input made only of spaces counts as
            // empty. Fields are checked in the order account, password, code, and only the first
            // failure is shown.
            account = getTextStr(mViewBinding.etPhone);
            newPwd = getTextStr(mViewBinding.etNewPwd);
            code = getTextStr(mViewBinding.etPhoneCode);
            //1.校验
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_name_cant_empty));
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_cant_empty));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_code_cant_empty));
                return;
            }
            // Password rules come from the state cached by the TextWatcher. Cases 1 to 3 each show
            // their own toast and stop. Any other state, 0 included, passes only if matchAll also
            // holds.
            switch (matchState){
                default:
                    if(!matchAll){
                        ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_content_unreasonable));
                        return;
                    }
                    break;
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

            //OK
            WaitDialog.show(ForgetPasswordActivity.this, getString(R.string.tip_waitting));
            mViewModel.resetPassword(account, newPwd, code);
        });

        mViewBinding.btnGetPhoneCode.setOnClickListener(v -> {
            //get verify code
            String account = getTextStr(mViewBinding.etPhone);
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_name_cant_empty));
                return;
            }
            // The account must pass either the mobile check or the email check. Text that is
            // neither is rejected before any request is sent.
            if (!VerifierUtil.isMobile(account) && !VerifierUtil.isEmail(account)) {
                ToastUtil.showShort(getString(R.string.forget_psw_input_error));
                return;
            }
            WaitDialog.show(ForgetPasswordActivity.this, getString(R.string.tip_waitting));
            // Language and action are fixed values here; the view model sends them as the
            // request's language and action fields.
            mViewModel.getVerifyCode(account, "zh-CN", "PASSWORD");
        });

        // The clear icon shows only while the field is focused and non-empty. Leaving the field
        // hides the icon even if text remains.
        mViewBinding.etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 判断是否已经输入数据
                String inputText = mViewBinding.etPhone.getText() != null ? mViewBinding.etPhone.getText().toString() : "";
                mViewBinding.ivAccountClear.setVisibility(inputText.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                // 失去焦点时，不管是否有输入数据，都隐藏清除按钮
                mViewBinding.ivAccountClear.setVisibility(View.GONE);
            }
        });

        // Same focus rule as the account field, applied to the new-password field and its clear
        // icon.
        mViewBinding.etNewPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 判断是否已经输入数据
                String inputText = mViewBinding.etNewPwd.getText() != null ? mViewBinding.etNewPwd.getText().toString() : "";
                mViewBinding.ivPwdClear.setVisibility(inputText.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                // 失去焦点时，不管是否有输入数据，都隐藏清除按钮
                mViewBinding.ivPwdClear.setVisibility(View.GONE);
            }
        });

        //清理按钮
        mViewBinding.ivAccountClear.setOnTouchListener((v, event) -> {
            // Clearing happens as soon as the icon is pressed (ACTION_DOWN), and returning true
            // consumes the press. Setting empty text also fires the TextWatcher, which then hides
            // this icon.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 清除EditText中的内容
                mViewBinding.etPhone.setText("");
                // EditText获取焦点
                mViewBinding.etPhone.requestFocus();
                return true;
            }
            return false;
        });
        // Mirrors the account clear icon. Clearing here also re-runs the rule watcher on the
        // now-empty password.
        mViewBinding.ivPwdClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 清除EditText中的内容
                mViewBinding.etNewPwd.setText("");
                // EditText获取焦点
                mViewBinding.etNewPwd.requestFocus();
                return true;
            }
            return false;
        });

        mViewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the icon whenever text exists and hides it once the text is empty, without
                // checking focus. The focus listener covers focus changes.
                mViewBinding.ivAccountClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Second watcher on the new-password field. It only manages the clear icon; the first
        // watcher handles the rule checks.
        mViewBinding.etNewPwd.addTextChangedListener(new TextWatcher() {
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
     * 初始化Toolbar
     */
    @Override
    public void initToolbar() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(intent_key_title);
        mViewBinding.idToolbarNormal.toolbarTitle.setText(title);
        // INVISIBLE rather than GONE hides the right icon but keeps its space in the toolbar
        // layout.
        mViewBinding.idToolbarNormal.mainToolbarIvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null unless a code request has succeeded, and it is reset to null after
        // cancelling.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void registerViewModelObserver() {
        //获取验证码结果回调
        mViewModel.getCodeFailedCallback.observe(this, failed -> {
            // Failure text from the server or the network layer is appended in brackets after the
            // localized message.
            TipDialog.show(this, getString(R.string.get_code_fail) + "[" + failed + "]", TipDialog.TYPE.ERROR);
        });

        mViewModel.getCodeSuccessCallback.observe(this, success -> {
            // A false value is ignored; failures arrive only through getCodeFailedCallback.
            if (success) {
                TipDialog.show(this, R.string.get_code_success, TipDialog.TYPE.SUCCESS);
                //进行倒计时显示，防止连续获取
                mViewBinding.btnGetPhoneCode.setEnabled(false);

                // Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds by
                // integer division, so 59400 ms remaining shows "59s". onFinish re-enables the
                // button and restores its original text.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mViewBinding.btnGetPhoneCode.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        mViewBinding.btnGetPhoneCode.setEnabled(true);
                        mViewBinding.btnGetPhoneCode.setText(R.string.get_code);
                    }
                };
                countDownTimer.start();
            }
        });

        //修改密码回调
        mViewModel.registerSuccessCallback.observe(this, success -> {
            if (success) {
                TipDialog.show(this, getString(R.string.tip_modify_pwd_success), TipDialog.TYPE.SUCCESS);
                //延迟跳转登录页并关闭页面
                mViewBinding.etPhone.postDelayed(() -> {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }, 2000);
            }
        });

        //修改密码回调
        mViewModel.registerFailedCallback.observe(this, failed -> {
            // Same bracketed format as the code-request failure, with the reset-failure message in
            // front.
            TipDialog.show(this, getString(R.string.tip_modify_pwd_fail) + "[" + failed + "]", TipDialog.TYPE.ERROR);
        });
    }

    private static String getTextStr(EditText editText) {
        // Trims surrounding whitespace, so " abc " yields "abc"; the callers' emptiness checks run
        // on the trimmed value.
        return editText.getText().toString().trim();
    }
}
