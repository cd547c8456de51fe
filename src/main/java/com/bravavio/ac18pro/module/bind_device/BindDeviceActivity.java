/*
 * Screen where the user names a device and either binds it to the account under that name or only
 * renames a device that is already bound. The static startActivity methods pack the gid, the mode
 * and an optional iotId into the Intent, and initData unpacks them. For a bind off the AIot
 * platform, initData also asks the view model for the real gid before binding is allowed. The
 * button runs startBindDevice, which checks the name, the network and the ids, then calls one of
 * three view model operations. Results come back through the observers registered in
 * registerViewModelObserver, which show toasts or dialogs and return home after a successful
 * rename.
 */
package com.bravavio.ac18pro.module.bind_device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.databinding.ActivityBindDeviceBinding;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.util.wifi.XWifiManager;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BindDeviceActivity extends BaseActivity<ActivityBindDeviceBinding, BindDeviceViewModel> {

    final private static String TAG = BindDeviceActivity.class.getSimpleName();

    /**
     * Source retention means it only lets lint check that callers pass one of the two constants
     * below; nothing checks the value at runtime.
     */
    @IntDef({BIND_TYPE_BIND_AND_RENAME, BIND_TYPE_RENAME_ONLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BingType {}
    public static final int BIND_TYPE_BIND_AND_RENAME = 0; // 绑定并重命名
    public static final int BIND_TYPE_RENAME_ONLY = 1;  // 只重命名

    /**
     * These extra keys are shared by the startActivity overloads and initData, so changing one
     * side alone breaks the hand-off.
     */
    private static final String gIdIntentKey = "gid";
    private static final String bindTypeIntentKey = "bindType";
    private static final String iotIdIntentKey = "iotId";
    private int mBindType; // 是否绑定类型
    private String mIotId; // 实际的iotID
    private boolean isAIotPlatform = false; // 是否是AIot平台的设备
    /**
     * Starts as the gid from the Intent and may be replaced by the resolved id from getRealId. It
     * is volatile because the callback writes it and the click handler reads it at click time.
     */
    private volatile String mGId; // 设备GID
    /**
     * Gate that makes startBindDevice refuse a bind until the real gid is known. initData clears
     * it at once for AIot devices and in the callback otherwise; rename-only mode never reads it.
     */
    private volatile boolean isNeedWaiting = true; // 是否需要等待 mGId， 所有操作


    /**
     * description: 启动此Activity
     * param: [context\上下文, gid\设备GID, bindType\绑定类型, iotID\设备iotId]
     * return: void
     */
    public static void startActivity(Context context, String gid, @BingType int bindType, String iotID) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(gIdIntentKey, gid);
        intent.putExtra(bindTypeIntentKey, bindType);
        intent.putExtra(iotIdIntentKey, iotID);
        context.startActivity(intent);
    }


    /**
     * 启动此Activity
     */
    public static void startActivity(Context context, String gid, @BingType int bindType) {
        // This overload omits the iotId extra, so mIotId is null and a rename-only launch through
        // it stops at the empty-iotId toast.
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(gIdIntentKey, gid);
        intent.putExtra(bindTypeIntentKey, bindType);
        context.startActivity(intent);
    }

    /**
     * description: 获取布局文件
     * param: []
     * return: int
     */
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_bind_device;
    }

    /**
     * description: 绑定响应式事件
     * param: []
     * return: java.lang.Class<com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel>
     */
    @Override
    public Class<BindDeviceViewModel> getViewModel() {
        return BindDeviceViewModel.class;
    }

    /**
     * description: 处理数据
     * param: []
     * return: void
     */
    @Override
    public void initData() {
        // 获取intent传递数据
        mGId = getIntent().getStringExtra(gIdIntentKey);
        // If the extra is missing, the mode falls back to bind-and-rename.
        mBindType = getIntent().getIntExtra(bindTypeIntentKey, BIND_TYPE_BIND_AND_RENAME);
        // Decided from the gid as passed in, before any real id replaces it. The flag picks the
        // API in startBindDevice and decides whether failures get locally built messages.
        isAIotPlatform = AIot99_NetAPI.isAIotPlatform(mGId);
        mIotId = getIntent().getStringExtra(iotIdIntentKey);


        if (mBindType == BIND_TYPE_RENAME_ONLY) {

            mViewBinding.toolbar.toolbarTitle.setText(R.string.rename_new_device);
            mViewBinding.btnBindDevice.setText(R.string.rename_device);

        } else {

            if (!isAIotPlatform) {
                isNeedWaiting = true;


                ViewModelProvider provider = new ViewModelProvider(BindDeviceActivity.this);
                BindDeviceViewModel bindDeviceViewModel = provider.get(BindDeviceViewModel.class);
                // The callback may arrive after the user has typed a name; until then
                // isNeedWaiting blocks the bind.
                bindDeviceViewModel.getRealId(mGId, new BindDeviceViewModel.IRealId() {
                    @Override
                    public void onRealId(boolean isSuccess, String realId) {

                        // On failure or an empty result the Intent gid is kept, yet the gate still
                        // opens, so the bind goes ahead with the original value.
                        if (!TextUtils.isEmpty(realId)) {
                            mGId = realId;
                        }
                        isNeedWaiting = false;
                    }
                });

            } else {
                isNeedWaiting = false;
            }

            mViewBinding.toolbar.toolbarTitle.setText(R.string.bind_device);
            mViewBinding.btnBindDevice.setText(R.string.Bind);
        }


        // 初始化标签
        List<String> tagList = new ArrayList<>();

        tagList.add(getString(R.string.kitchen));
        tagList.add(getString(R.string.living_room));
        tagList.add(getString(R.string.study));
        tagList.add(getString(R.string.garage));
        tagList.add(getString(R.string.the_gate));
        tagList.add(getString(R.string.storage_room));
        tagList.add(getString(R.string.flower_house));


        // Tapping a tag copies it into the name field (see initListener), so these labels act as
        // ready-made names.
        mViewBinding.tagGroup.setTags(tagList);
    }

    /**
     * description: 设置UI监听事件
     * param: []
     * return: void
     */
    @Override
    public void initListener() {

        /*
             1. 返回
         */
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> showExitDialog());

        /*
            2. 设置标签监听
         */
        mViewBinding.tagGroup.setOnTagClickListener(tag -> mViewBinding.etDeviceName.setText(tag));


        /*
            3. 绑定设备
         */
        mViewBinding.btnBindDevice.setOnClickListener(v -> startBindDevice(mGId));

    }

    /**
     * description: 添加设备
     * param: [gid]
     * return: void
     */
    private void startBindDevice(String gid) {
        // 判断是否设置设备昵称
        if (TextUtils.isEmpty(mViewBinding.etDeviceName.getText())) {
            // Both name checks shake the field and show a toast, then return without calling the
            // view model.
            Animation anim = AnimationUtils.loadAnimation(
                    this.getApplicationContext(),
                    com.weitdy.client.R.anim.input_error_shake_anim
            );
            mViewBinding.etDeviceName.startAnimation(anim);
            ToastUtil.showShort(getString(R.string.nicename_cant_empty));
            return;
        }


        // 判断长度是否超过64了
        if (mViewBinding.etDeviceName.getText().toString().length() > 64 ) {
            // The limit is inclusive: a 64-character name passes and a 65-character name is
            // rejected.
            Animation anim = AnimationUtils.loadAnimation(
                    this.getApplicationContext(),
                    com.weitdy.client.R.anim.input_error_shake_anim
            );
            mViewBinding.etDeviceName.startAnimation(anim);
            ToastUtil.showShort(getString(R.string.tip_device_name_too_long));

            return;
        }


        // 判断当前网络是否为设备热点，是则提醒连接正常网络再添加
        String ssid = XWifiManager.getInstance().getSSID();
        if(ssid.startsWith("AC18")){
            LogUtils.d("connect to network first.");
            ToastUtil.showShort(getString(R.string.tip_connect_to_net));
            return;
        }

        if (mBindType == BIND_TYPE_RENAME_ONLY) {

            // Rename-only needs an iotId in both branches, even for AIot devices, which are
            // renamed by gid.
            if (TextUtils.isEmpty(mIotId)) {
                Toast.makeText(this, "iotId为空！", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isAIotPlatform) {

                if (TextUtils.isEmpty(gid)) {
                    Toast.makeText(this, "mGId为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The leading boolean tells the view model which id the second argument is: the
                // gid for AIot, the iotId otherwise.
                mViewModel.renameDeviceNickName(true, gid, mViewBinding.etDeviceName.getText().toString());

            } else {
                if (TextUtils.isEmpty(mIotId)) {
                    Toast.makeText(this, "iotId为空！", Toast.LENGTH_SHORT).show();
                    return;
                }

                mViewModel.renameDeviceNickName(false, mIotId, mViewBinding.etDeviceName.getText().toString());
            }

        } else if (mBindType == BIND_TYPE_BIND_AND_RENAME) {

            // 判断GID是否包含@001
            if (!gid.contains("@001")) {
                ToastUtil.showShort(getString(R.string.err_device_not_exist));
                return;
            }

            // This runs after the @001 test, so an unresolved gid without that suffix still
            // reports the device as missing.
            if (isNeedWaiting) {
                ToastUtil.showShort("正在努力加载，请稍后！");
                return;
            }

            // Example: gid ABC@XYZ@001 loses every @001 and leaves ABC@XYZ, which splits into did
            // ABC and code XYZ. Any result that is not exactly two parts, such as A@B@C@001, is
            // rejected as a missing device.
            String gidStr = gid.replace("@001", "");
            LogUtils.dTag(TAG, "bind Gid:" + gidStr);
            String gidArr[] = gidStr.split("@");
            if (gidArr.length != 2) {
                ToastUtil.showShort(getString(R.string.err_device_not_exist));
                return;
            }

            String did = gidArr[0];
            String ConstantCode = gidArr[1];

            // AIot binds also receive the stripped gid and pass both parts untrimmed, while the
            // other platform trims whitespace from both parts.
            if (isAIotPlatform) {
                // 绑定设备并重命名
                mViewModel.bindLtDevice(did, ConstantCode, gidStr, mViewBinding.etDeviceName.getText().toString());


            } else {
                // 绑定设备并重命名
                mViewModel.bindDeviceAndReName(did.trim(), ConstantCode.trim(), mViewBinding.etDeviceName.getText().toString());
            }
        }

    }

    /**
     * description: 监听Activity的退出按键：弹出提示框提示退出
     * param: [keyCode, event]
     * return: boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the same confirm dialog as the toolbar arrow. Other keys return false, and
        // super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return false;
    }

    /**
     * Builds the failure text for devices not on the AIot platform from the bind_fail prefix, a
     * reason chosen by error code, the err_show_gid label and the current mGId. For example, code
     * 9 matches no branch and yields bind_fail, then [9], then bind_try_again, then err_show_gid
     * and mGId.
     */
    private String getFailedMsg(int errorCode) {
        String msg = getString(R.string.bind_fail);

        if (errorCode == 4) {

            // 设备未找到
            msg += getString(R.string.err_device_not_exist);
            msg += getString(R.string.err_show_gid) + mGId;


        } else if (errorCode == 2064) {

            // 设备已存在
            msg += getString(R.string.err_device_binded_before);
            msg += getString(R.string.err_show_gid) + mGId;

        } else if (errorCode == 6221 || errorCode == -3) {

            // 设备不在线
            msg += getString(R.string.err_device_no_online);
            msg += getString(R.string.err_show_gid) + mGId;


        } else if (errorCode == 6621 || errorCode == 6618) {

            // 设备需要重启
            msg = msg + getString(R.string.err_device_should_restart);
            msg += getString(R.string.err_show_gid) + mGId;



        }  else if (errorCode == 460) {
            // login expired

            msg = msg + getString(R.string.login_token_expired_tips);
            msg += getString(R.string.err_show_gid) + mGId;


        } else {
            // try again
            msg += "[" + errorCode + "] ";
            // Only this fallback puts the numeric code into the text.
            msg = msg + getString(R.string.bind_try_again);
            msg += getString(R.string.err_show_gid) + mGId;

        }

        return msg;
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.bindDeviceSuccess.observe(this, msg -> ToastUtil.showShort(msg));

        // Only the map's first key and that key's message are used. Any exception, including
        // NoSuchElementException from an empty map, is printed and no dialog is shown.
        mViewModel.bindDeviceFailedMsg.observe(this, map -> {
            // 弹出对话框
            try {
                Set<Integer> keySet = map.keySet();
                Iterator<Integer> it = keySet.iterator();
                int code = it.next();
                String msg = map.get(code);


                String des = msg;
                // AIot failures show the message as received; others get the code-based text from
                // getFailedMsg.
                if (!isAIotPlatform) {
                    des = getFailedMsg(code);
                }


                MessageDialog.show(BindDeviceActivity.this, getString(R.string.warn), des, getString(R.string.ok))
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();

                                // Code 460 also sends the token-expired broadcast after the dialog
                                // closes, which matches the login-expired text built for that
                                // code.
                                if (code == 460) {
                                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                                }

                                return false;
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // 设备重命名
        mViewModel.renameDeviceSuccess.observe(this, msg -> {
            // The toast comes first, and leaving the screen waits for the dialog's OK button.
            ToastUtil.showShort(msg);
            // 弹出对话框
            MessageDialog.show(BindDeviceActivity.this, getString(R.string.tip), getString(R.string.bind_success), getResources().getString(R.string.ok))
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // 回到主页
                            goHome(BindDeviceActivity.this);
                            // 关闭此activity
                            BindDeviceActivity.this.finish();
                            return false;
                        }
                    });

        });
        // Rename failures only show a toast and leave the form as it is, so the user can try
        // again.
        mViewModel.renameDeviceFailedMsg.observe(this, msg -> ToastUtil.showShort(msg));
    }

    /**
     * description: 默认跳回主页
     * param: [context]
     * return: void
     */
    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in this task and finishes the
        // activities above it, instead of stacking a new home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(intent);
    }


    /**
     * description: 弹出退出确认框
     * param: []
     * return: void
     */
    private void showExitDialog() {

        String tipsStr;
        // The wording follows the mode read in initData.
        if (mBindType == BIND_TYPE_RENAME_ONLY){
            tipsStr = getString(R.string.rename_exit);
        } else {
            tipsStr = getString(R.string.bind_exit);
        }


        // Only the yes button finishes the activity; no just closes the dialog.
        MessageDialog.show(BindDeviceActivity.this, getString(R.string.tip), tipsStr, getString(R.string.yes), getString(R.string.no))
                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return false;
                    }
                })
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        // 关闭对话框
                        baseDialog.doDismiss();

                        // 退出此页面
                        BindDeviceActivity.this.finish();

                        return false;
                    }
                });
    }
}
