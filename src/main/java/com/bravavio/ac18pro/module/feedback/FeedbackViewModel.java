/*
 * Builds and sends a feedback mail through ZMailManager, with sender, password and recipient
 * decoded from Base64 fields on each call and the app name plus version used as sender nickname.
 * The activity calls sendEmail, and the result reaches its IEmailSendListener either directly or,
 * when a crash log zip is attached, through a wrapping listener that first deletes the temporary
 * zip. If the crash folder is missing, zipping returns false or zipping throws, the same mail is
 * sent without an attachment.
 */
package com.bravavio.ac18pro.module.feedback;

import android.content.pm.PackageInfo;
import android.util.Base64;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.email.ZMailManager;
import com.bravavio.ac18pro.util.email.callback.IEmailSendListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.AppUtils;

import java.io.File;
import java.io.IOException;

public class FeedbackViewModel extends BaseViewModel {

    public final static String TAG = "FeedbackActivity";
    private  String mSndEmailName = "MjM2NDcxNTg4M0BxcS5jb20=";
    private String mSndEmailPwd = "b3ZpZHNhbGRqZ3NpZGlmYQ==";
    private String mRecvEmailName = "MjM2NDcxNTg4M0BxcS5jb20=";

    /**
     * Path of the temporary zip, assigned on each attachment send and read by the wrapping
     * listener when sending ends, so it always points at the most recently assigned path.
     */
    private File zipTmpFile;


    public void sendEmail(String content, String inputEmail, boolean checked, IEmailSendListener listener) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes become a String using the platform default
        // charset.
        String mSndName = new String(Base64.decode(mSndEmailName.getBytes(), 0));
        String mSndPwd = new String(Base64.decode(mSndEmailPwd.getBytes(), 0));
        String mRecvName = new String(Base64.decode(mRecvEmailName.getBytes(), 0));

        //反馈邮件标题中添加版本号
        String pVersion = null;
        try {
            // The version name is appended to the app name with no separator; on a lookup failure
            // it becomes an empty string so the concatenations never contain the text "null".
            PackageInfo pinfo = AppUtils.getApp().getPackageManager().getPackageInfo(AppUtils.getApp().getPackageName(), 0);
            pVersion = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            pVersion = "";
        }



        // checked is the crash checkbox state from the activity.
        if (checked) {
            // Stays false unless zipping succeeds, which routes every other outcome to the plain
            // mail further down.
            boolean hasCrashLog = false;

            // Crash logs are looked for in a "crash" folder under the app's external files
            // directory.
            String logPath = AppUtils.getApp().getExternalFilesDir(null).getAbsolutePath() + File.separator + "crash";
            File file = new File(logPath);
            if (file.exists()) {

                try {
                    // Fixed file name in the external cache directory, so every attachment send
                    // reuses the same path.
                    zipTmpFile = new File(AppUtils.getApp().getExternalCacheDir() + File.separator + "crash_log.zip");

                    // A false result, like an IOException, leaves hasCrashLog false and falls
                    // through to the mail without attachment.
                    boolean zip = ZipUtils.zipFile(file.getAbsoluteFile(), zipTmpFile);

                    if (zip) {

                        // Set before send so the fallback mail below is skipped for this call.
                        hasCrashLog = true;

                        ZMailManager.fromAddr(mSndName)
                                .password(mSndPwd)
                                .nickName(AppUtils.getApp().getResources().getString(R.string.app_name) + pVersion)
                                .subject("[Feedback]Android " + AppUtils.getApp().getResources().getString(R.string.app_name) + pVersion)
                                .content(content + " Email:" + inputEmail)
                                .file(new String[]{zipTmpFile.getAbsolutePath()})
                                .toAddrs(new String[]{mRecvName})
                                // removes the temporary zip once sending has finished
                                .listener(new IEmailSendListener() {
                                    @Override
                                    public void sendStart() {
                                        listener.sendStart();
                                    }

                                    @Override
                                    public void sendSuccess() {
                                        // The zip is removed before the outer listener is told, on
                                        // success and on failure alike.
                                        if (zipTmpFile.exists()) {
                                            FileUtils.delete(zipTmpFile);
                                        }
                                        listener.sendSuccess();
                                    }

                                    @Override
                                    public void sendFailed(String errorMsg) {
                                        if (zipTmpFile.exists()) {
                                            FileUtils.delete(zipTmpFile);
                                        }
                                        listener.sendFailed(errorMsg);
                                    }
                                })
                                .send();
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // Reached when the box is checked but the folder is missing, zipping returned false,
            // or zipping threw.
            if (!hasCrashLog) {
                ZMailManager.fromAddr(mSndName)
                        .password(mSndPwd)
                        .nickName(AppUtils.getApp().getResources().getString(R.string.app_name) + pVersion)
                        .subject("[Feedback]Android " + AppUtils.getApp().getResources().getString(R.string.app_name))
                        .content(content + " Email:" + inputEmail)
                        .file("")
                        .toAddrs(new String[]{mRecvName})
                        .listener(listener)
                        .send();
            }
        } else {
            // Box unchecked: a plain mail with the caller's listener passed straight through.
            ZMailManager.fromAddr(mSndName)
                    .password(mSndPwd)
                    .nickName(AppUtils.getApp().getResources().getString(R.string.app_name) + pVersion)
                    .subject("[Feedback]Android " + AppUtils.getApp().getResources().getString(R.string.app_name))
                    .content(content + " Email:" + inputEmail)
                    .file("")
                    .toAddrs(new String[]{mRecvName})
                    .listener(listener)
                    .send();
        }
    }


}
