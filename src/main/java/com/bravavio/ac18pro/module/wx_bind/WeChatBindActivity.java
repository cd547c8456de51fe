/*
 * Registers the account that a WeChat login lacks and links it to that WeChat user through
 * RegisterViewModel. The user first asks for a verification code for a phone number or e-mail
 * address, then sends the account, password and code together with the WeChat code. A wait dialog
 * covers each request until its callback arrives. Only after a successful registration is the
 * login screen notified and this screen closed.
 */
package com.bravavio.ac18pro.module.wx_bind;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityWechatBindPhoneBinding;
import com.bravavio.ac18pro.module.register.RegisterViewModel;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened by the login screen when a WeChat user has no account yet: registers a phone or e-mail
 * account bound to that WeChat user, then tells the login screen (event 268435457) to sign in with
 * WeChat again.
 */
public class WeChatBindActivity extends BaseActivity<ActivityWechatBindPhoneBinding, RegisterViewModel> {
    /**
     * Extra key for the WeChat code; startActivity writes it and the bind request reads it back.
     */
    private static final String intent_key_code = "wx_code";

    /**
     * The only place that puts the WeChat code into the Intent, so other starters must use this
     * method or pass the same extra.
     */
    public static void startActivity(Context context, String wxCode) {
        Intent intent = new Intent(context, WeChatBindActivity.class);
        intent.putExtra(intent_key_code, wxCode);
        context.startActivity(intent);
    }

    @Override
    public Class<RegisterViewModel> getViewModel() {
        return RegisterViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_wechat_bind_phone;
    }

    @Override
    public void initToolbar() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(R.string.bind);
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
    }

    @Override
    public void initListener() {
        // Always keeps TYPE_CLASS_TEXT and swaps only the variation, so the typed text stays in
        // the field when the eye toggles.
        mViewBinding.pwdEye.setOnCheckedChangeListener((b, checked) -> mViewBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | (checked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)));
        mViewBinding.btnGetPhoneCode.setOnClickListener(v -> {
            String account = mViewBinding.etPhone.getText().toString().trim();
            // The same field accepts a mobile number or an e-mail address, so either format passes
            // and anything else stops here with no request.
            if (!VerifierUtil.isMobile(account) && !VerifierUtil.isEmail(account)) {
                ToastUtil.showShort(getString(R.string.forget_psw_input_error));
                return;
            }
            WaitDialog.show(this, getString(R.string.tip_waitting));
            // The language and purpose values are fixed here, so the code is always requested as a
            // registration code.
            mViewModel.getVerifyCode(account, "zh-CN", "REGISTER");
        });
        mViewBinding.btnRegister.setOnClickListener(v -> {
            String account = mViewBinding.etPhone.getText().toString().trim();
            // The password is not trimmed, so leading or trailing spaces count as part of it,
            // while the account and code are trimmed.
            String pwd = mViewBinding.etPassword.getText().toString();
            String code = mViewBinding.etCaptchar.getText().toString().trim();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
                ToastUtil.showShort(getString(R.string.input_cant_empty));
                return;
            }
            // Both rules must pass: isValidPassword must return 0 and the password must contain at
            // least two kinds of characters.
            if (AppConstant.isValidPassword(pwd) != 0 || !AppConstant.hasAtLeastTwoTypes(pwd)) {
                ToastUtil.showShort(getString(R.string.forget_pwd_input_pwd_content_unreasonable));
                return;
            }
            WaitDialog.show(this, getString(R.string.tip_waitting));
            // The WeChat code comes from the starting Intent and is null if the screen was opened
            // without startActivity.
            mViewModel.bindWx(account, pwd, code, getIntent().getStringExtra(intent_key_code));
        });
    }

    @Override
    public void registerViewModelObserver() {
        // The server's failure message is shown in square brackets after the local text, for
        // example "...[timeout]".
        mViewModel.getCodeSuccessCallback.observe(this, ok -> TipDialog.show(this, getString(R.string.get_code_success), TipDialog.TYPE.SUCCESS));
        mViewModel.getCodeFailedCallback.observe(this, msg -> TipDialog.show(this, getString(R.string.get_code_fail) + "[" + msg + "]", TipDialog.TYPE.ERROR));
        mViewModel.registerFailedCallback.observe(this, msg -> TipDialog.show(this, getString(R.string.wx_bind_failed) + "[" + msg + "]", TipDialog.TYPE.ERROR));
        // On success the wait dialog is dismissed, a toast is shown, the event is posted and the
        // screen finishes, so the login screen can retry after this one is gone.
        mViewModel.registerSuccessCallback.observe(this, ok -> {
            TipDialog.dismiss();
            ToastUtil.showShort(getString(R.string.wx_bind_success));
            EventBus.getDefault().post(new EventMsg(268435457, null));
            finish();
        });
    }
}
