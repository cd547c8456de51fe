/*
 * Waits until the device whose id came in the intent shows up online in a local IPC search, then
 * asks the view model to bind it while showing progress as steps 2 and 3. The search listener sets
 * mIPCFound on the first online match and schedules mRunnable, which stops the search, splits the
 * id into productKey and deviceName, and starts the bind. Bind results come back through
 * observers. Success leads to BindDeviceActivity, code 2064 triggers an unbind and then a second
 * bind, and other codes show a message that closes itself.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.databinding.ActivityRegDeviceConnectionBinding;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.framework.common_lib.base.BaseActivity;
import com.kongzue.dialog.v3.MessageDialog;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.impl.SearchIPCEngine;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RegDeviceNetConnectionActivity extends
        BaseActivity<ActivityRegDeviceConnectionBinding, RegDeviceNetConnectionViewModel>{
    public static final String TAG = RegDeviceNetConnectionActivity.class.getSimpleName();
    private static final String gIdIntentKey = "gid";
    private SearchIPCEngine mSearchEngine;
    /**
     * This is set on the first online match and never cleared, so later search results are ignored
     * for the rest of this page's life.
     */
    AtomicBoolean mIPCFound = new AtomicBoolean(false);
    /**
     * Created with no arguments, so it posts to the looper of the thread that built the activity.
     * It is used to delay mRunnable.
     */
    private Handler handler = new Handler();
    private String mGid;
    /**
     * productKey and deviceName are filled only by mRunnable, and only when the id splits into
     * three parts. The 2064 and unbind observers reuse them, and both stay null if the split
     * failed.
     */
    String productKey;
    String deviceName;

    /**
     * Runs two seconds after the online match. It ends the search, marks step 2 done, shows step 3
     * as busy and then starts the bind.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mSearchEngine.stopSearch();
            mViewBinding.step2BusyIndi.setVisibility(View.INVISIBLE);
            mViewBinding.step2FinishIndi.setVisibility(View.VISIBLE);
            mViewBinding.tvStep2.setText(R.string.bind_wait_online_succ);

            mViewBinding.step3BusyIndi.setVisibility(View.VISIBLE);
            mViewBinding.step3FinishIndi.setVisibility(View.INVISIBLE);
            mViewBinding.tvStep3.setText(R.string.bind_wait_bind);
            mViewBinding.llStep3.setVisibility(View.VISIBLE);

            // String.split drops trailing empty parts. So "a@b@c" gives productKey "a" and
            // deviceName "b", while "a@b@" yields only two parts and ends in the toast with no
            // bind.
            String [] gIdSplit = mGid.split("@");
            if(gIdSplit.length == 3) {
                productKey = gIdSplit[0];
                deviceName = gIdSplit[1];
                // The full id decides the platform flag and is also sent to bindDevice along with
                // its parts.
                boolean isAIot = AIot99_NetAPI.isAIotPlatform(mGid);
                mViewModel.bindDevice(productKey, deviceName, mGid, isAIot);
            }else {
                Toast.makeText(RegDeviceNetConnectionActivity.this, "invalid id", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public static void startActivity(Context context, String gId){
        Intent intent = new Intent(context, RegDeviceNetConnectionActivity.class);
        intent.putExtra(gIdIntentKey, gId);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_reg_device_connection;
    }

    @Override
    public Class<RegDeviceNetConnectionViewModel> getViewModel() {
        return RegDeviceNetConnectionViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getResources().getString(R.string.config_ipc));

        mGid = getIntent().getStringExtra(gIdIntentKey);
        // The engine is created before the empty-id check. On the early-finish path onDestroy
        // still runs, and it then has an engine to release.
        mSearchEngine = SearchIPCEngine.newInstance(this);
        // A missing or empty id finishes the page.
        if(TextUtils.isEmpty(mGid)){
            //未带UID参数，很明显是错误的。
            finish();
            return;
        }

        //显示第二页面
        mViewBinding.llStep2.setVisibility(View.VISIBLE);
        mViewBinding.step2BusyIndi.setVisibility(View.VISIBLE);
        mViewBinding.step2FinishIndi.setVisibility(View.INVISIBLE);
        mViewBinding.tvStep2.setText(R.string.bind_wait_online);
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // Each search result is skipped if a match was already found, if its id is empty, or if
        // its id does not split into exactly three @ parts.
        mSearchEngine.setListener((NetSDK_IPC_ENTRY listEntry) -> {
            if (mIPCFound.get()) {
                return;
            }

            String gId = listEntry.getP2PID();
            if (TextUtils.isEmpty(gId)) {
                return;
            }

            String gIdSplit[] = gId.split("@");
            if (!TextUtils.isEmpty(gId) && gIdSplit.length != 3) {
                return;
            }

            // A null status, for example, throws before mIPCFound is set. The exception is only
            // printed, and later results can still match.
            try {
                String id = listEntry.getP2PID();
                // Only an exact match on the whole id with status "1" counts as online. A matching
                // id with any other status is ignored and the search keeps going.
                if (id.equals(mGid)) {
                    if (listEntry.getP2PSTATUS().equals("1")) {
                        //找到在线SID
                        mIPCFound.set(true);

                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(mRunnable, 2000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 销毁页面时释放搜索引擎
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending mRunnable keeps it from stopping a released engine or touching the
        // views after destroy.
        handler.removeCallbacks(mRunnable);
        mSearchEngine.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The search runs only while the page is started. Coming back after onStop restarts it,
        // but mIPCFound still blocks a second match.
        mSearchEngine.startSearch();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSearchEngine.stopSearch();
    }

    @Override
    public void registerViewModelObserver() {
        // Success marks step 3 done, schedules the move to the bind page and shows a success
        // toast.
        mViewModel.bindDeviceSuccess.observe(this, bindResult->{
            StartFinalBindPage(bindResult);

            ToastTools.showSuccessTips(this, getString(R.string.reg_device_bind_success),0);
        });
        mViewModel.bindDeviceFailedMsg.observe(this, code->{
            // Code 2064 is handled by unbinding deviceName under productKey. The
            // unBindDeviceSuccess observer then binds again, and if the unbind fails, the fail
            // dialog is shown.
            if(code == 2064){
                //提示绑定以前就解绑设备
                ArrayList<String> temp = new ArrayList<>();
                temp.add(deviceName);

                mViewModel.unBindDevice(productKey, temp);
            }else {
                // Every other code gets its text from getFailedMsg and shows it in a dialog, which
                // a new handler dismisses after 3.5 seconds.
                String failMsg = getFailedMsg(code);
                MessageDialog dialog = MessageDialog.show(this, getString(R.string.warn), failMsg) ;

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    dialog.doDismiss();
                }, 3500);
            }
        });
        mViewModel.unBindDeviceFailedMsg.observe(this, errMsg->{
            //弹出窗口提示
            showBindResultFailDialog(false, -2, getString(R.string.err_device_binded_before), null, null);
        });
        mViewModel.unBindDeviceSuccess.observe(this, msg->{
            // This second bind reuses the productKey and deviceName that mRunnable stored earlier.
            boolean isAIot = AIot99_NetAPI.isAIotPlatform(mGid);
            mViewModel.bindDevice(productKey, deviceName, mGid, isAIot);
        });
    }

    /**
     * Builds and shows a fail text only when bindRet is false. Known codes add their own reason
     * plus the id, and any other code adds the code, the message and a retry hint.
     */
    public void showBindResultFailDialog(boolean bindRet, int code, String msg, String shortFailReason, ArrayList<String> deviceIdListUnbindFail) {
        if(!bindRet){
            // A null message becomes an empty one, so the fallback text reads "[] " and not
            // "[null] ".
            if (msg == null) {
                msg = "";
            }
            String failMsg = getString(R.string.bind_fail);
            if (code == 4) {
                failMsg += getString(R.string.err_device_not_exist);
                failMsg += getString(R.string.err_show_gid);
                failMsg += mGid;
            } else if (code == 6621 || code == 6618) {
                failMsg += getString(R.string.err_device_should_restart);
                failMsg += getString(R.string.err_show_gid);
                failMsg += mGid;
            } else if (code == 2064) {
                failMsg += getString(R.string.err_device_binded_before);
                failMsg += getString(R.string.err_show_gid);
                failMsg += mGid;
            } else if (code == 6221) {
                failMsg += getString(R.string.err_device_no_online);
                failMsg += getString(R.string.err_show_gid);
                failMsg += mGid;
            } else if (code == 28573) {
                failMsg += getString(R.string.err_device_check_device);
                failMsg += getString(R.string.err_show_gid);
                failMsg += mGid;
            } else {
                failMsg += "[" + code + "] ";
                failMsg += "[" + msg + "] ";
                failMsg += getString(R.string.bind_try_again);
                failMsg += getString(R.string.err_show_gid);
                failMsg += mGid;
            }

            // 显示绑定失败窗口
            TipDialogs.showNormalInfoDialog(this,
                    getString(R.string.tip),
                    failMsg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
    }
    /**
     * Marks step 3 done, then after one second opens BindDeviceActivity with the id, the value 1
     * and the bind result, and closes this page.
     */
    private void StartFinalBindPage(String bindResult){
        mViewBinding.step3BusyIndi.setVisibility(View.INVISIBLE);
        mViewBinding.step3FinishIndi.setVisibility(View.VISIBLE);
        mViewBinding.tvStep3.setText(R.string.bind_wait_bind_succ);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            BindDeviceActivity.startActivity(RegDeviceNetConnectionActivity.this,mGid , 1, bindResult);
            finish();
        }, 1000);
    }

    /**
     * Returns the same texts as showBindResultFailDialog for codes 4, 6618, 6621, 2064 and 6221,
     * but it has no 28573 case and no message part. For example, code 500 gives bind_fail, "[500]
     * ", bind_try_again, the id label and mGid.
     */
    private String getFailedMsg(int code){
        String failedMsg = getString(R.string.bind_fail);
        if(code == 4){
            failedMsg = failedMsg.concat(getString(R.string.err_device_not_exist))
                    .concat(getString(R.string.err_show_gid)).concat(mGid);
        } else if (code == 6618 || code == 6621) {
            failedMsg = failedMsg.concat(getString(R.string.err_device_should_restart))
                    .concat(getString(R.string.err_show_gid)).concat(mGid);
        } else if (code == 2064) {
            failedMsg = failedMsg.concat(getString(R.string.err_device_binded_before))
                    .concat(getString(R.string.err_show_gid)).concat(mGid);
        } else if (code == 6221) {
            failedMsg = failedMsg.concat(getString(R.string.err_device_no_online))
                    .concat(getString(R.string.err_show_gid)).concat(mGid);
        } else {
            failedMsg = failedMsg + "[" + code + "] ";
            failedMsg = failedMsg.concat(getString(R.string.bind_try_again))
                    .concat(getString(R.string.err_show_gid)).concat(mGid);
        }
        return failedMsg;
    }
}
