/*
 * Runs the sign-in screen. It pre-fills saved credentials, puts every sign-in path behind the
 * privacy consent checkbox and dialog, and passes account credentials or WeChat authorization
 * codes to LoginViewModel. Results come back through the view model's LiveData observers, which
 * hide the shared loading dialog and then open the home screen, show a toast, or open the WeChat
 * bind screen. WeChat authorization codes arrive asynchronously as EventBus messages, so the
 * activity stays registered on the bus from onCreate to onDestroy and keeps the latest code in a
 * field. Consent is persisted under "is_agree_privacy", and the push and other SDKs are
 * initialized only when the user agrees.
 */
package com.bravavio.ac18pro.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLoginBinding;
import com.bravavio.ac18pro.module.about.AboutActivity;
import com.bravavio.ac18pro.module.feedback.FeedbackActivity;
import com.bravavio.ac18pro.module.forget_password.ForgetPasswordActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.lan_tips.LocalCamConnectionTipActivity;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.bravavio.ac18pro.module.wx_bind.WeChatBindActivity;
import com.bravavio.ac18pro.util.RichTextUtil;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.getui.GeTuiSdk;
import com.bravavio.ac18pro.util.taku.SDKUtil;
import com.bravavio.ac18pro.view.dialog.AgreementDialog;
import com.bravavio.ac18pro.view.dialog.AgreementDialogFragment;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity is parameterized with the generated binding and this view model; the mViewBinding
 * and mViewModel fields used throughout come from it.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * Single loading dialog shared by all sign-in paths: showLoading replaces it, and hideLoading,
     * the result observers and onStop close it.
     */
    private Dialog loadingDialog;
    private AgreementDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, rather than in onStart, keeps the Event handler receiving WeChat codes
        // for the activity's whole lifetime; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed before the activity is torn down so its window is
        // not leaked.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is closed whenever the screen stops, for example after startHome
        // opens another activity, and the reference is dropped so the next showLoading builds a
        // fresh one.
        hideLoading();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    @Override
    public void initData() {
        // The welcome string resource is a format pattern into which the app name is substituted.
        mViewBinding.tvWelcomeText.setText(String.format(getString(R.string.static_welcome_to_jkgj), getString(R.string.app_name)));
        boolean isAgreePrivacy = CacheUtils.getBoolean("is_agree_privacy", false);
        // Without stored consent nothing is pre-filled, so saved credentials reappear only after
        // the user has agreed to the privacy terms.
        if (!isAgreePrivacy) return;
        UserLoginInfo info = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        if (info != null) {
            mViewBinding.etUsername.setText(info.getUserName());
            mViewBinding.etPassword.setText(info.getPassword());
            boolean isAlreadyLogin = CacheUtils.getBoolean("SP_KEY_USER_ALREADY_LOGIN", false);
            // This flag is set by the loginSuccess observer. Pre-checking the consent box here
            // cannot open the consent dialog, because the stored consent flag was already found
            // true above.
            if (isAlreadyLogin) {
                mViewBinding.cbAgreementPrivacy.setChecked(true);
                LogUtils.dTag("login", "自动登录");
            }
        }
    }

    @Override
    public void initListener() {
        // A checked eye shows the password as visible text; unchecking switches the field back to
        // masked input.
        mViewBinding.pwdEye.setOnCheckedChangeListener((compoundButton, isChecked) -> mViewBinding.etPassword.setInputType(isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)));

        mViewBinding.tvUserAgreement.setOnClickListener(v -> WebPlayerActivity.startActivity(LoginActivity.this, getString(R.string.login_user_title), "https://portal.example/h5mall/protocol/userProtocol/819de3124ce646cda08b2dea7fec0afc.html"));
        mViewBinding.tvPrivacy.setOnClickListener(v -> WebPlayerActivity.startActivity(LoginActivity.this, getString(R.string.login_privacy_title), "https://portal.example/h5mall/protocol/userPrivacy/819de3124ce646cda08b2dea7fec0afc.html"));

        mViewBinding.btnLogin.setOnClickListener(v -> {
            LogUtils.dTag("login", "手动登录");
            //账号登录
            startLogin();
        });
        mViewBinding.tvPwdForget.setOnClickListener(v -> startModifyPassword());
        mViewBinding.tvRegister.setOnClickListener(v -> startRegister());
        //本地登录
        mViewBinding.logWithLocal.setOnClickListener(v -> startLocalLogin());
        //微信登录
        mViewBinding.logWithWechat.setOnClickListener(v -> startWechatLogin());

        mViewBinding.ivAppLogoIcon.setOnClickListener(v -> {
            // mHits is a sliding window of the last COUNTS tap times: the oldest is shifted out
            // and now is appended. If the oldest is within DURATION of now, five taps fell inside
            // 1500 ms. Example: taps at uptime 10000, 10300, 10600, 10900 and 11200 leave
            // mHits[0]=10000, and 10000 >= 11200-1500=9700, so the bug report screen opens.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                // Clearing the window means another full run of five fast taps is needed to open
                // the screen again.
                Arrays.fill(mHits, 0);
                FeedbackActivity.startActivity(LoginActivity.this, getString(R.string.bug_report));
            }
        });

        //多次点击跳转关于界面
        mViewBinding.tvGoToCheckUpdate.setOnClickListener(v -> {
            // Uses a different scheme from the logo: each tap must come within 500 ms of the
            // previous one, and a slower tap restarts the count at 1. Example: taps 400 ms apart
            // give counts 1 to 5, and the fifth opens About; a 600 ms gap before the fourth tap
            // resets the count to 1. Because lastClickTime starts at 0, the first tap always
            // counts as 1.
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime >= FAST_CLICK_THRESHOLD) {
                // 超出快速点击时间间隔，重置计数
                clickCount = 1;
            } else {
                // 在快速点击时间间隔内，累加计数
                clickCount++;
            }
            lastClickTime = currentTimeMillis;
            //点击次数达到预定次数时触发特定事件
            if (clickCount >= COUNTS) {
                startActivity(new Intent(this, AboutActivity.class));
                // Resetting to 0 makes the next quick tap count as 1, so five more taps are
                // needed.
                clickCount = 0;
            }
        });
        mViewBinding.cbAgreementPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only checking the box triggers the dialog, and only while consent is not stored;
                // unchecking never asks. The callback sets the box to the user's answer. Declining
                // unchecks it without reopening the dialog. Agreeing re-enters this listener after
                // consent is stored, so it does not loop.
                if (isChecked) {
                    boolean isAgreePrivacy = CacheUtils.getBoolean("is_agree_privacy", false);
                    if (!isAgreePrivacy) {
                        showAgreePrivacyDialog(getString(R.string.app_name), agreed -> mViewBinding.cbAgreementPrivacy.setChecked(agreed));
                    }
                }
            }
        });

        // 监听账号输入框焦点
        mViewBinding.etUsername.setOnFocusChangeListener((v, hasFocus) -> {
            // The clear icon shows only for the focused field and only when that field has text;
            // losing focus always hides it.
            if (hasFocus) {
                String username = mViewBinding.etUsername.getText() != null ? mViewBinding.etUsername.getText().toString() : "";
                mViewBinding.ivAccountClear.setVisibility(username.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                mViewBinding.ivAccountClear.setVisibility(View.GONE);
            }
        });
        // 监听密码输入框焦点
        mViewBinding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String password = mViewBinding.etPassword.getText() != null ? mViewBinding.etPassword.getText().toString() : "";
                mViewBinding.ivPwdClear.setVisibility(password.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                mViewBinding.ivPwdClear.setVisibility(View.GONE);
            }
        });
        // 账号清空按钮点击
        mViewBinding.ivAccountClear.setOnTouchListener((v, event) -> {
            // Acting on ACTION_DOWN and returning true consumes the gesture, so the field is
            // cleared on the first touch and keeps focus for new input.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etUsername.setText("");
                mViewBinding.etUsername.requestFocus();
                return true;
            }
            return false;
        });
        // 密码清空按钮点击
        mViewBinding.ivPwdClear.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mViewBinding.etPassword.setText("");
                mViewBinding.etPassword.requestFocus();
                return true;
            }
            return false;
        });
        // 账号输入框文本变化监听
        mViewBinding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear icon in step with typing. Clearing through the icon hides it
                // again because the length drops to 0.
                mViewBinding.ivAccountClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 密码输入框文本变化监听
        mViewBinding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mViewBinding.ivPwdClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void registerViewModelObserver() {
        // On success the already-logged-in flag is stored, which initData later reads to pre-check
        // the consent box, and then the home screen replaces this one.
        mViewModel.loginSuccess.observe(this, data -> {
            hideLoading();
            CacheUtils.cache("SP_KEY_USER_ALREADY_LOGIN", true);
            startHome();
        });
        mViewModel.loginFailed.observe(this, data -> {
            hideLoading();
            // The failure detail from the view model is appended directly to the localized failure
            // text.
            ToastUtil.showShort(getString(R.string.log_fail) + data);
        });
        mViewModel.loginFailedByWx.observe(this, code -> {
            // Only this one result code, and only after a WeChat authorization code has been
            // received, leads to the bind screen; any other code is ignored here.
            if (100102008 == code && !TextUtils.isEmpty(wxAuthorizeCode)) {
                WeChatBindActivity.startActivity(LoginActivity.this, wxAuthorizeCode);
            }
        });
    }


    private void showLoading() {
        // createLoadingDialog already assigns loadingDialog, so this assignment keeps the same
        // object; each call replaces any earlier reference.
        loadingDialog = createLoadingDialog(this, getString(R.string.login_waiting));
        loadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing when no dialog exists or it is already closed, so the observers and onStop
        // can call it in any state.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    private void startHome() {
        Intent intent = getIntent();
        intent.getStringExtra("body");
        // If the launching intent carries a non-empty "body" extra, that same intent is retargeted
        // to HomeActivity so its extras travel on; otherwise a plain intent is used. finish then
        // removes the login screen from the back stack.
        if (!TextUtils.isEmpty(intent.getStringExtra("body"))) {
            intent.setClass(getApplication(), HomeActivity.class);
            startActivity(intent);
        } else {
            Intent startIntent = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(startIntent);
        }
        finish();
    }

    private void startRegister() {
        RegisterActivity.startActivity(LoginActivity.this, getString(R.string.register_account));
    }

    private void startModifyPassword() {
        ForgetPasswordActivity.startActivity(LoginActivity.this, getString(R.string.modify_pwd));
    }

    private void saveUserInfo(String username, String password) {
        // Username and password are cached together before every account login attempt, whatever
        // its result; initData reads them back to pre-fill the fields.
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        userLoginInfo.setUserName(username);
        userLoginInfo.setPassword(password);
        CacheUtils.cache("SP_KEY_USER_LOGIN_INFO", userLoginInfo);
    }

    private void startLogin() {
        // Both fields are trimmed, so input made only of spaces counts as empty and shows the
        // empty-field toast.
        String username = mViewBinding.etUsername.getText().toString().trim();
        String password = mViewBinding.etPassword.getText().toString().trim();

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            boolean isChecked = mViewBinding.cbAgreementPrivacy.isChecked();
            if (isChecked) {
                showLoading();
                saveUserInfo(username, password);
                mViewModel.startLogin(username, password);
            } else {
                // Without consent the dialog runs first, and login continues only on agreement.
                // Checking the box afterwards does not reopen the dialog, because consent is
                // stored before this callback runs.
                showAgreePrivacyDialog(getString(R.string.app_name), agreed -> {
                    if (agreed) {
                        mViewBinding.cbAgreementPrivacy.setChecked(true);
                        showLoading();
                        saveUserInfo(username, password);
                        mViewModel.startLogin(username, password);
                    }
                });
            }
        } else {
            ToastUtil.showShort(getString(R.string.username_pwd_cant_empty));
        }
    }

    /**
     * Uses the same consent gate as startLogin but leads to the local camera connection tip screen
     * instead of a server login.
     */
    private void startLocalLogin() {
        boolean isChecked = mViewBinding.cbAgreementPrivacy.isChecked();
        if (!isChecked) {
            showAgreePrivacyDialog(getString(R.string.app_name), agreed -> {
                if (agreed) {
                    mViewBinding.cbAgreementPrivacy.setChecked(true);
                    LocalCamConnectionTipActivity.startActivity(LoginActivity.this);
                }
            });
        } else {
            LocalCamConnectionTipActivity.startActivity(LoginActivity.this);
        }
    }

    /**
     * Holds the most recent WeChat authorization code taken from the bus. Event sends it to
     * startThirdLogin, and the loginFailedByWx observer passes it to the bind screen. It stays
     * null until a code arrives.
     */
    private String wxAuthorizeCode;

    private void startWechatLogin() {
        boolean isChecked = mViewBinding.cbAgreementPrivacy.isChecked();
        if (!isChecked) {
            showAgreePrivacyDialog(getString(R.string.app_name), agreed -> {
                if (agreed) {
                    mViewBinding.cbAgreementPrivacy.setChecked(true);
                    // The installation check runs only after the user agrees, so declining never
                    // reaches it.
                    boolean isInstall = App.mWxApi.isWXAppInstalled();
                    if (!isInstall) {
                        ToastUtil.showShort(getString(R.string.tip_no_weixin));
                        return;
                    }
                    // The authorization code is not returned here; it arrives later through the
                    // Event handler.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";// 应用授权作用域
                    req.state = "wx_login";// 第三方程序本身用来标识其请求的唯一性
                    App.mWxApi.sendReq(req);
                }
            });
        } else {
            // Sends the same request as the branch above, but at once, because consent is already
            // checked.
            boolean isInstall = App.mWxApi.isWXAppInstalled();
            if (!isInstall) {
                ToastUtil.showShort(getString(R.string.tip_no_weixin));
                return;
            }
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";// 应用授权作用域
            req.state = "wx_login";// 第三方程序本身用来标识其请求的唯一性
            App.mWxApi.sendReq(req);
        }
    }

    /**
     * MAIN thread mode runs this handler on the UI thread, so it can show the loading dialog and
     * start the login directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMsg msg) {
        switch (msg._msg_type) {
            // This message type reuses the stored WeChat code to start the third-party login
            // again; it does nothing if no code has been received yet.
            case 268435457:
                if (!TextUtils.isEmpty(wxAuthorizeCode)) {
                    LogUtils.dTag("login", "微信绑定成功，直接登录");
                    showLoading();
                    mViewModel.startThirdLogin(wxAuthorizeCode);
                }
                break;
            // This message type carries a new authorization code in its body. The code is stored
            // for the bind screen and later retries, then used at once for third-party login.
            case 12292: {
                if (!TextUtils.isEmpty(msg._msg_body.toString())) {
                    wxAuthorizeCode = (String) msg._msg_body;
                    LogUtils.dTag("login", "获取到微信登录码");
                    showLoading();
                    mViewModel.startThirdLogin(wxAuthorizeCode);
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 加载方式创建自定义的Dialog
     *
     * @param context    上下文
     * @param strMessage 提示文字
     * @return 自定义的加载Dialog
     */
    public Dialog createLoadingDialog(Context context, String strMessage) {
        LogUtils.dTag("login", "===createLoadingDialog");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the window is sized to wrap its content after setContentView.
        View view = inflater.inflate(R.layout.dialog_loading, null);
        TextView tvMessage = view.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(strMessage)) {
            tvMessage.setText(strMessage);
        }
        // Assigns the field as well as returning the dialog, so hideLoading acts on this instance.
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);                                                         // 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);                                                 //点击外部不关闭dialog
        loadingDialog.setContentView(view);
        Window window = loadingDialog.getWindow();                                                  // 得到加载view的场景
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }

    @Override
    public Class<LoginViewModel> getViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 初始化SDK
     */
    private void initAliSdk() {
        // 初始化推送sdk
        GeTuiSdk.getInstance().initGtPushSDK(LoginActivity.this);
        // Push setup runs first, then the IoT setup, each time the user agrees in the consent
        // dialog.
        App.initIoTSmart();
    }

    /**
     * 显示隐私政策提示框
     */
    final void showAgreePrivacyDialog(String appName, IAgreementDialogCallBack callBack) {
        // The dialog text is the welcome text, the app name and the reminder joined in that order.
        String message = getString(R.string.login_welcome_use) + appName + getString(R.string.login_privacy_remind);
        ArrayList<RichTextUtil.TargetStrEntry> targetStrList = new ArrayList<>();
        // The link click handlers reach the activity only through this weak reference, and they
        // open a page only while it is alive and not finishing.
        WeakReference<Activity> weakReference = new WeakReference<>(LoginActivity.this);
        // Each entry names a substring of the message to color and make clickable; this one opens
        // the user agreement page.
        targetStrList.add(new RichTextUtil.TargetStrEntry(getString(R.string.login_user_agreement), getResources().getColor(R.color.blue_0), () -> {
            Activity activity = weakReference.get();
            if (null != activity && !activity.isFinishing()) {
                WebPlayerActivity.startActivity(activity, getString(R.string.login_user_title), "https://portal.example/h5mall/protocol/userProtocol/819de3124ce646cda08b2dea7fec0afc.html");
            }
        }));
        targetStrList.add(new RichTextUtil.TargetStrEntry(getString(R.string.login_privacy), getResources().getColor(R.color.blue_0), () -> {
            Activity activity = weakReference.get();
            if (null != activity && !activity.isFinishing()) {
                WebPlayerActivity.startActivity(activity, getString(R.string.login_privacy_title), "https://portal.example/h5mall/protocol/userPrivacy/819de3124ce646cda08b2dea7fec0afc.html");
            }
        }));
        AgreementDialogFragment dialog = AgreementDialogFragment
                .newInstance(message, getString(R.string.login_user_privacy), targetStrList);
        // On agreement the flag is stored first, then the SDKs are initialized, then the caller's
        // callback runs. Storing first matters because callers check the box, and its listener
        // would reopen the dialog if the flag were still false. Declining just reports false. A
        // null callback is allowed.
        dialog.setCallback(isAgree -> {
            if (isAgree) {
                //保存用户是否同意隐私政策
                CacheUtils.cache("is_agree_privacy", true);
                // 初始化SDK
                initAliSdk();
                // 初始化Taku SDK
                SDKUtil.initSDK(getApplicationContext());
                if (callBack != null) {
                    callBack.callBack(true);
                }
            } else {
                if (callBack != null) {
                    callBack.callBack(false);
                }
            }
        });
        // Shown through the fragment manager under a fixed tag.
        dialog.show(getSupportFragmentManager(), "AgreementDialog");
    }

    /**
     * Receives the user's answer from the consent dialog: true after consent has been stored and
     * the SDKs initialized, false on decline.
     */
    public interface IAgreementDialogCallBack {
        void callBack(boolean agree);
    }

    /**
     * Uptime values of the last five logo taps, oldest first; all entries start at zero.
     */
    private long[] mHits = new long[COUNTS];
    private static final int COUNTS = 5;//点击次数
    /**
     * Window in milliseconds within which all five logo taps must fall.
     */
    private static final long DURATION = 1500;//规定有效时长
    // 연속 클릭 감지용 변수
    private int clickCount = 0;
    /**
     * Wall-clock time of the previous About tap; 0 means there has been no tap yet.
     */
    private long lastClickTime = 0;
    /**
     * Largest gap in milliseconds allowed between consecutive About taps.
     */
    private static final int FAST_CLICK_THRESHOLD = 500; // 500ms内连续点击
}
