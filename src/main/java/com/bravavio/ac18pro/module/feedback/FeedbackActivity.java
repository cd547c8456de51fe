/*
 * Shows a feedback form titled from its launch intent, validates the typed feedback and reply
 * address, and hands them to FeedbackViewModel to be mailed. startActivity stores the title extra
 * that initData reads back into the toolbar. The submit listener prefixes the cached login user
 * name, checks length and email format, then startSendEmail checks connectivity before calling the
 * view model. The listener it passes posts a toast to the main thread on either outcome, and the
 * screen closes only after a successful send.
 */
package com.bravavio.ac18pro.module.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityFeedbackBinding;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.VerifierUtil;
import com.bravavio.ac18pro.util.email.callback.IEmailSendListener;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.kongzue.dialog.v3.MessageDialog;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    public static final String TAG = "FeedbackActivity";

    /**
     * Extra key written by startActivity and read by initData; both sides must use the same key
     * for the title to arrive.
     */
    private static final String intent_key_title = "title";

    public static void startActivity(Context mContext, String title){
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        intent.putExtra(intent_key_title, title);
        mContext.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public Class<FeedbackViewModel> getViewModel() {
        return FeedbackViewModel.class;
    }

    @Override
    public void initData() {

        // Null when the activity is opened without going through startActivity, which leaves the
        // toolbar title empty.
        String title = getIntent().getStringExtra(intent_key_title);

        mViewBinding.toolbar.toolbarTitle.setText(title);

    }

    @Override
    public void initListener() {

        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());

        mViewBinding.btnSubmitFeedback.setOnClickListener(v -> {

            // Read again on every tap, so a login or logout since the screen opened is reflected
            // in the mail.
            UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);

            String content;
            // With user name "ann" the prefix is "ann" plus five spaces, 8 characters, so two
            // typed characters already reach the 10-character minimum below.
            if (userLoginInfo != null && !TextUtils.isEmpty(userLoginInfo.getUserName())) {
                content = userLoginInfo.getUserName() + "     " + mViewBinding.etInputContent.getText().toString().trim();
            } else {
                content = mViewBinding.etInputContent.getText().toString().trim();
            }

            String inputEmail = mViewBinding.etInputEmail.getText().toString().trim();


            // The length counts the user name prefix as well as the trimmed input.
            if (content.length() < 10){
                MessageDialog.show(this, getString(R.string.tip), getString(R.string.tip_input_more_feedback), getString(R.string.ok));
                return;
            }

            if (!VerifierUtil.isEmail(inputEmail)){
                MessageDialog.show(this, getString(R.string.tip), getString(R.string.feedback_input_tips), getString(R.string.ok));
                return;
            }

            // The crash checkbox state decides whether the view model tries to attach the zipped
            // crash logs.
            startSendEmail(content, inputEmail, mViewBinding.cbCrash.isChecked());

        });

    }

    private void startSendEmail(String content, String inputEmail, boolean checked) {
        if (!isNetSystemUsable(getApplication())){
            Toast.makeText(this, getResources().getString(R.string.net_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }

        mViewModel.sendEmail(content, inputEmail, checked, new IEmailSendListener() {
            @Override
            public void sendStart() {
            }

            @Override
            public void sendSuccess() {
                // The send result may arrive off the main thread, so the toast and finish are
                // posted to the UI thread.
                runOnUiThread(() -> {
                    ToastUtil.showShort(getString(R.string.feedback_success));
                    finish();
                });
            }

            @Override
            public void sendFailed(String errorMsg) {
                // The form stays open on failure, keeping the typed text for another attempt.
                runOnUiThread(() -> ToastUtil.showShort(getString(R.string.tip_feedback_send_fail)));
            }
        });
    }

    /**
     * Treats a missing ConnectivityManager or no active network as offline; true only when the
     * active network reports connected.
     */
    private static boolean isNetSystemUsable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
