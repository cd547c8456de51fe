/*
 * Sends Wi-Fi credentials and the user name to a camera as a cycling series of QR codes and a
 * looped sound-wave signal, then waits for the device to show up. The payload bytes built in
 * initSendDeviceData feed both outputs: buildQrBitmaps turns them into chunked QR images that the
 * reFreshScan handler cycles, and initVoiceConfig hands them to the sound-wave library that
 * mSoundWaveRun plays. With a Wi-Fi name or password, a LAN search answer that carries timeStr
 * opens the registration screen. With neither, two cloud polls look for a newly bound device and
 * open the binding screen. onStart starts the outputs on fresh executors, onStop tears them down,
 * and onDestroy sets isDestroy to end the retry loops.
 */
package com.bravavio.ac18pro.module.add_device.config_network.start_config_network;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityDeviceScanQrBinding;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionActivity;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.AliDeviceInfo;
import com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net.ListBindingDeviceRequest;
import com.bravavio.ac18pro.module.add_device.reset_device_tips.ResetDeviceTipsActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.device_migrate.bean.UserBindingDeviceResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.util.SystemInfoUtil;
import com.bravavio.ac18pro.util.audio.StreamAudioPlayer;
import com.bravavio.ac18pro.util.brightless.QrBrightnessControl;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.hw.HwUtils;
import com.bumptech.glide.Glide;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.king.zxing.util.CodeUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.sj.soundwave.CwSoundwaveCtrl;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.impl.SearchIPCEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 配网方式的底层处理代码，
 * 获取当前WIFI的名字密码，然后拼接信息通过二维码或者声音的方式发送给设备
 */
public class ScanQrAndVoceConfigNetWorkActivity extends BaseActivity<ActivityDeviceScanQrBinding, ScanQrAndVoiceConfigNetworkViewModel> {

    public static final String TAG = ScanQrAndVoceConfigNetWorkActivity.class.getSimpleName();
    private static final String wifiNameIntentKey = "wifiName";
    private static final String wifiPswIntentKey = "wifiPsw";
    /**
     * The message code the reFreshScan handler posts to itself to show the next QR image.
     */
    private static final int REFRESH_CODE = 66;

    private Handler reFreshScan;
    /**
     * Index of the next bitmap to show. It is read and advanced only inside the reFreshScan
     * handler on the main thread.
     */
    private int qrBitmapIndex = 0;
    /**
     * Filled on the executorService thread by buildQrBitmaps and read on the main thread. The
     * handler only starts after the array is assigned.
     */
    private Bitmap[] scanBitmapArray;
    private QrBrightnessControl mQrBrightnessControl;

    private String wifiName;
    private String wifiPsw;
    private String mWifiInfo;
    /**
     * The payload as bytes plus one trailing zero byte. Both the QR text and the sound-wave
     * library are built from this array.
     */
    private byte[] mWifiBytes;

    /**
     * The last four digits of the current Unix seconds. It is set only in Wi-Fi mode, and
     * onSearchEntry uses it to ignore devices that were configured by a different session.
     */
    private String timeStr;
    /**
     * 搜索引擎
     */
    private SearchIPCEngine mSearchEngine;
    /**
     * 音波库句柄
     */
    private long mSoundWaveHandle;
    /**
     * 生成二维码的线程
     */
    private ExecutorService executorService;
    private ExecutorService executorServiceForVoice;
    /**
     * Clearing this flag makes mSoundWaveRun leave its loop at its next condition check. onStop
     * and onSearchEntry clear it, and initVoiceConfig sets it again.
     */
    private boolean mPlaySound = true;
    /**
     * True when the screen was opened with neither a Wi-Fi name nor a password. The device then
     * gets only the user name and is found through the cloud rather than the LAN search.
     */
    private boolean is4GConfigNet = false;
    private Handler delayHandler = new Handler();


    private RespLoginData loginData;

    /**
     * Shared by both cloud polls for their one-second retries. getWaitBindDevice clears every
     * pending callback on it, including any retry the device-list poll has already posted.
     */
    Handler loopHandler = new Handler();
    /**
     * Snapshot of the account's device list, taken by the first getAliDevList call. It starts
     * empty and is not refreshed afterwards.
     */
    List<AliDeviceInfo> oldList = new ArrayList<>();
    /**
     * Read from the poll callbacks and retries so that no new retry is posted after onDestroy.
     */
    boolean isDestroy = false;
    private ExecutorService threadExecutor;
    private ExecutorService executor;

    // 循环线程 用来发送声波
    private final Runnable mSoundWaveRun = new Runnable() {
        public void run() {
            // Waits 2 s before the first tone.
            SystemClock.sleep(2000);
            while (mPlaySound && !Thread.currentThread().isInterrupted()) {
                // GetPcm returns the next block of sound for the payload. A null result means one
                // full pass has been played.
                byte[] pData = CwSoundwaveCtrl.GetPcm(mSoundWaveHandle);
                if (pData == null) {
                    LogUtils.d("Sound wave end");
                    // Resets the library so that the next pass starts from the beginning of the
                    // payload.
                    CwSoundwaveCtrl.Reset(mSoundWaveHandle);
                    // SystemClock.sleep ignores interrupts, so shutdownNow in onStop does not cut
                    // this pause short. The loop ends only at the next loop condition check.
                    SystemClock.sleep(16 * 1000);
                } else {
                    // Each block goes to the shared StreamAudioPlayer, which initVoiceConfig sized
                    // to the library's output block size.
                    StreamAudioPlayer.getInstance().play(pData, pData.length);
                }
            }
            LogUtils.i("Sound wave thread exit.");
        }
    };


    @Override
    public void initData() {
        // If no login data is cached, queryUserBindingDevice returns at once and the 4G binding
        // poll never runs.
        loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        AppUtils.keepScreenOn(this, true);
        mViewBinding.toolbar.toolbarTitle.setText(getResources().getString(R.string.device_scan));
        // Next stays disabled until the 25 s timer in onStart runs, and that timer enables it only
        // in Wi-Fi mode.
        mViewBinding.btnNext.setEnabled(false);
        Glide.with(this).load(R.drawable.camera_scan).into(mViewBinding.scanQrcodeHint);
        wifiName = getIntent().getStringExtra(wifiNameIntentKey);
        wifiPsw = getIntent().getStringExtra(wifiPswIntentKey);

        // Must be set before initSendDeviceData, which picks the payload format from this flag.
        is4GConfigNet = TextUtils.isEmpty(wifiName) && TextUtils.isEmpty(wifiPsw);

        if (is4GConfigNet) {
            mViewBinding.tvBottomTip1.setVisibility(View.VISIBLE);
            // In 4G mode the cloud polls start once here, not in onStart, so they keep running
            // while the screen is stopped. They end only on finish or onDestroy.
            startQueryBindDevice();
        } else {
            mViewBinding.tvBottomTip.setVisibility(View.VISIBLE);
        }
        // Created before initSendDeviceData because that method registers onSearchEntry on this
        // engine in Wi-Fi mode.
        mSearchEngine = SearchIPCEngine.newInstance(getApplicationContext());
        mQrBrightnessControl = new QrBrightnessControl();
        initSendDeviceData();
        // Built on the main looper so that the image can be set from the message. buildQrBitmaps
        // posts to it from a worker thread, so it must exist before onStart runs that task.
        reFreshScan = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Wraps around after the last image. With three images the order is 0, 1, 2, 0, 1,
                // 2…
                if (qrBitmapIndex == scanBitmapArray.length) {
                    qrBitmapIndex = 0;
                }

                mViewBinding.exampleImage.setImageBitmap(scanBitmapArray[qrBitmapIndex++]);
                // Re-posts itself to show a new chunk every 1.5 s until onStop removes the pending
                // messages.
                reFreshScan.sendEmptyMessageDelayed(REFRESH_CODE, 1500);
            }
        };
    }

    @Override
    public void initListener() {
        // The toolbar back arrow and the hardware back key both ask for confirmation before
        // leaving.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> showExitDialog());
        mViewBinding.tvBottomTip1.setOnClickListener(v -> {
            Intent resetIntent = new Intent(ScanQrAndVoceConfigNetWorkActivity.this, ResetDeviceTipsActivity.class);
            startActivity(resetIntent);
        });
        // Next leads to the LAN device search. It is meant as the way on when no sound-wave answer
        // has arrived.
        mViewBinding.btnNext.setOnClickListener(v -> {
            Intent intent = new Intent(ScanQrAndVoceConfigNetWorkActivity.this, SearchDeviceByLanActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so that callbacks still in flight stop posting retries on loopHandler.
        isDestroy = true;
        if (null != mSearchEngine) {
            mSearchEngine.release();
        }
        // Releases the shared audio player that initVoiceConfig set up.
        StreamAudioPlayer.getInstance().release();
        if (null != executorServiceForVoice && !executorServiceForVoice.isShutdown()) {
            executorServiceForVoice.shutdown();
        }
        if (null != loopHandler) {
            // Drops pending one-second retries of both cloud polls.
            loopHandler.removeCallbacksAndMessages(null);
        }
        if (threadExecutor != null && !threadExecutor.isShutdown()) {
            // The two poll executors run only in 4G mode and stay null otherwise, hence the null
            // checks.
            threadExecutor.shutdownNow();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the exit dialog. Every other key returns false without
        // being passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        mQrBrightnessControl.onStartWindow(this);
        // Fresh executors are needed on every start because onStop shuts the previous ones down,
        // and a shut-down executor rejects new tasks.
        executorService = Executors.newSingleThreadExecutor();
        executorServiceForVoice = Executors.newSingleThreadExecutor();
        if (null != mSearchEngine) {
            mSearchEngine.startSearch();
            // 初始化声波库并生成二维码
            dataConvert2QrBitmapArray();
            // 初始化语音配网
            initVoiceConfig();

            // Clears any timer left from an earlier start so that only one 25 s countdown is
            // pending.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!is4GConfigNet) {
                        mViewBinding.btnNext.setEnabled(true);
                    }
                }
            }, 25 * 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // shutdownNow interrupts the QR build if it is still running.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow();
        }
        // Cleared before the voice executor is interrupted, so the sound loop also exits if it
        // sits in a sleep that ignores the interrupt.
        mPlaySound = false;
        if (executorServiceForVoice != null && !executorServiceForVoice.isShutdown()) {
            executorServiceForVoice.shutdownNow();
        }
        mQrBrightnessControl.onStopWindow(this);
        if (null != mSearchEngine) {
            mSearchEngine.stopSearch();
        }

        // Stops the QR images from cycling. onStart rebuilds and restarts them.
        reFreshScan.removeCallbacksAndMessages(null);
        // Stops output on the handle that initVoiceConfig obtained in this start.
        CwSoundwaveCtrl.Stop(mSoundWaveHandle);
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_device_scan_qr;
    }

    @Override
    public Class<ScanQrAndVoiceConfigNetworkViewModel> getViewModel() {
        return ScanQrAndVoiceConfigNetworkViewModel.class;
    }

    /**
     * 配网信息转换二维码图片数组
     */
    private void dataConvert2QrBitmapArray() {
        // 对转换成字符串的数据进行编码，得到转码后的字符串然后再生成二维码
        mWifiInfo = Base64.encodeToString(mWifiBytes, Base64.NO_WRAP);
        // 初始化音波库
        CwSoundwaveCtrl.init();
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);

        // Each QR image is two thirds of the shorter screen side. For example, 1080 × 2340 gives
        // 1080 * 2 / 3 = 720 pixels.
        int size = width < height ? width * 2 / 3 : height * 2 / 3;

        executorService.execute(() -> {
            buildQrBitmaps(size);
        });
    }


    /**
     * Builds the payload text and stores it as mWifiBytes. In Wi-Fi mode it is
     * "S:name;P:password;C:code;U:user;I:A8;", and in 4G mode only "U:user;I:A8;".
     */
    private void initSendDeviceData() {
        //Get user information
        UserLoginInfo userLoginInfo = CacheUtils.getParcelable("SP_KEY_USER_LOGIN_INFO", UserLoginInfo.class);
        // The cached login info is dereferenced without a check, so it must be present when this
        // screen opens.
        String userName = userLoginInfo.getUserName();
        StringBuilder sendDataStr = new StringBuilder();
        if (is4GConfigNet) {
            sendDataStr.append("U:").append(userName).append(";").append("I:A8;");
        } else {
            timeStr = String.valueOf(System.currentTimeMillis() / 1000);
            // Keeps the last four digits of the seconds value. For example, 123456789 gives
            // "6789", which the device echoes back as its config code.
            timeStr = timeStr.substring(timeStr.length() - 4);
            sendDataStr.append("S:").append(wifiName).append(";").append("P:").append(wifiPsw).append(";").append("C:").append(timeStr).append(";").append("U:").append(userName).append(";").append("I:A8;");
            // The search answer is handled only in Wi-Fi mode. In 4G mode the cloud polls find the
            // device instead.
            mSearchEngine.setListener(this::onSearchEntry);
        }
        // 拷贝数组
        byte[] scanData = sendDataStr.toString().getBytes();
        // The array is one byte longer than the text, so it ends with a zero byte left by Java's
        // default initialisation. For example, 14 text bytes give 15 payload bytes.
        mWifiBytes = new byte[scanData.length + 1];
        System.arraycopy(scanData, 0, mWifiBytes, 0, scanData.length);
    }

    private void initVoiceConfig() {
        int curVolume = SystemInfoUtil.getMediaVolumeValue(this);
        // Half of the maximum media volume is the floor. With a maximum of 15 the floor is 15 / 2
        // = 7, and a current volume of 4 is raised to 7, while 10 is left alone.
        int maxVolume = (SystemInfoUtil.getMediaMaxVolumeValue(this) / 2);
        if (curVolume < maxVolume) {
            SystemInfoUtil.setMediaVolume(this, maxVolume);
        }
        SystemInfoUtil.adjustMediaVolume(this);
        mPlaySound = true;
        // The handle returned here is shared with mSoundWaveRun and with the Stop call in onStop.
        mSoundWaveHandle = CwSoundwaveCtrl.Start(mWifiBytes, mWifiBytes.length);
        // The library's output block size sets the audio player's buffer size, so each block from
        // GetPcm fits the player.
        long outPCMSize = CwSoundwaveCtrl.GetOutPcmSize(mSoundWaveHandle);
        StreamAudioPlayer.getInstance().init(16000, 4, 2, (int) outPCMSize);
        executorServiceForVoice.execute(mSoundWaveRun);
    }

    /**
     * 生成二维码位图
     *
     * @param qrImageSize 每个二维码图片的显示大小
     */
    private void buildQrBitmaps(int qrImageSize) {
        // 以 8 个字符为单位，算出拆分为多少个二维码
        final int step = 8;
        // Splits the Base64 text into 8-character chunks, each prefixed "k/n;". For example, 15
        // payload bytes give 20 Base64 characters and ceil(20 / 8) = 3 codes: "1/3;" with
        // characters 0–7, "2/3;" with 8–15, and "3/3;" with 16–19.
        int value = (1 * mWifiInfo.length());
        // mWifiBytes always holds at least the zero byte, so the Base64 text is never empty and at
        // least one code is built.
        final int qrTotalCount = (int) Math.ceil(value * 1.0f / step);
        scanBitmapArray = new Bitmap[qrTotalCount];

        String qrInfo;
        for (int start = 0, end = 0; start < qrTotalCount; start++) {
            // 格式 1/4;xxxxx
            if (start != (qrTotalCount - 1)) {
                // end marks where the last full chunk stopped. The final code takes everything
                // from there, so its length ranges from 1 to 8.
                end = start * step + step;
                qrInfo = String.valueOf(start + 1) + "/" + qrTotalCount + ";" + mWifiInfo.substring(start * step, end);
            } else {
                // With a single code, end is still 0, so substring(0) takes the whole text.
                qrInfo = String.valueOf(start + 1) + "/" + qrTotalCount + ";" + mWifiInfo.substring(end);
            }
            scanBitmapArray[start] = CodeUtils.createQRCode(qrInfo, qrImageSize);
        }
        // 启动轮询刷新二维码
        reFreshScan.sendEmptyMessage(REFRESH_CODE);
    }

    /**
     * 声波设备搜索回应
     *
     * @param p2PEntry p2PEntry
     */
    private void onSearchEntry(NetSDK_IPC_ENTRY p2PEntry) {
        String p2pId = p2PEntry.getP2PID();
        String p2pNetCfgCode = p2PEntry.getP2PNETCFGCODE();
        if (TextUtils.isEmpty(p2PEntry.getP2PID()) || TextUtils.isEmpty(p2PEntry.getP2PNETCFGCODE())) {
            return;
        }
        // The trimmed config code must match timeStr, ignoring case. A device that answers with
        // another session's code is ignored.
        if (p2PEntry.getP2PNETCFGCODE().trim().compareToIgnoreCase(timeStr) != 0) {
            return;
        }
        if (!p2PEntry.getP2PID().contains("@")) {
            return;
        }
        // P2PID 需由 @ 分隔成三段
        if (!TextUtils.isEmpty(p2pId)) {
            // String.split drops trailing empty parts, so an ID like "a@b@" yields two parts and
            // is rejected. Only IDs with exactly three parts go on.
            String[] itemArr = p2pId.split("@");
            if (itemArr.length != 3) {
                return;
            }
        }
        // The search callback's thread is not assumed, so stopping the search and starting the
        // next screen run on the UI thread.
        runOnUiThread(() -> {
            try {

                mSearchEngine.stopSearch();
            } catch (Exception e) {
                e.printStackTrace();
            }
            HwUtils.shakeMobile(ScanQrAndVoceConfigNetWorkActivity.this);
            LogUtils.dTag(TAG, "发现新设备：" + p2pId);
            // Ends the sound loop at its next check before the screen finishes.
            mPlaySound = false;
            // The full three-part P2P ID is passed on to the registration screen.
            RegDeviceNetConnectionActivity.startActivity(ScanQrAndVoceConfigNetWorkActivity.this, p2pId);

            finish();
        });
    }

    private void startQueryBindDevice() {

        // The two polls run on separate single-thread executors. Both keep re-posting on
        // loopHandler until a device is found or the screen is destroyed.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getAliDevList(0);
            }
        });

        threadExecutor = Executors.newSingleThreadExecutor();
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getWaitBindDevice();
            }
        });
    }

    private void getWaitBindDevice() {
        // Clears every callback on the shared loopHandler before the first query is sent.
        loopHandler.removeCallbacksAndMessages(null);
        queryUserBindingDevice(getApplication());
    }

    /**
     * 查询用户待绑定设备，未查到时每秒重试
     *
     * @param context 上下文
     */
    final void queryUserBindingDevice(final Context context) {
        // Without cached login data there is no token, so no query runs and no retry is scheduled.
        if (loginData == null || loginData.getData() == null) {
            return;
        }
        BaseUrl_X_HttpInterface baseUrlHttpInterface = RetrofitFactory.getHttpInterface("https://cloud.example", BaseUrl_X_HttpInterface.class);
        HashMap<String, String> hmHeader = new HashMap<>();
        // The access token goes in the "AnjToken" header. There is no request body.
        hmHeader.put("AnjToken", loginData.getData().getAccessToken());
        LogUtils.dTag(TAG, "----->queryUserBindingDevice--------->");
        // The request is subscribed on the RxJava io scheduler.
        baseUrlHttpInterface.queryUserBindingDevice(hmHeader).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<UserBindingDeviceResponse>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onFail(String msg) {
                LogUtils.dTag(TAG, "getCloudStorageStatus onFail:" + msg);
                // A failed request is retried after 1 s on loopHandler unless the screen has been
                // destroyed.
                if (!isDestroy) {
                    loopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryUserBindingDevice(context);
                        }
                    }, 1000);

                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(UserBindingDeviceResponse userBindingDeviceResponse) {
                boolean isBind = false;
                // Code 100000004 broadcasts token expiry and ends this poll, because no retry is
                // posted on this branch.
                if (userBindingDeviceResponse != null && userBindingDeviceResponse.getCode() == 100000004) {//token失效指令
                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                } else {
                    LogUtils.dTag(TAG, "------ 查询用户待绑定设备成功 ------- userBindingDeviceResponse:\n" + userBindingDeviceResponse + "\n");
                    if (userBindingDeviceResponse.isSuccess()) {
                        UserBindingDeviceResponse.DataDTO bindDevice = userBindingDeviceResponse.getData();
                        if (bindDevice != null) {
                            int targetIndex = 0;
                            // The first entry in types equal to "bind" or "bind1" after trimming
                            // picks the matching position in deviceIds.
                            List<String> typeList = bindDevice.getTypes();
                            if (typeList != null) {
                                for (int i = 0; i < typeList.size(); i++) {
                                    if ("bind".equals(typeList.get(i).trim()) || "bind1".equals(typeList.get(i).trim())) {
                                        isBind = true;
                                        targetIndex = i;
                                        break;
                                    }
                                }
                            }
                            List<String> deviceList = bindDevice.getDeviceIds();
                            if (isBind) {
                                if (deviceList != null && deviceList.size() > 0 && targetIndex < deviceList.size()) {
                                    if (!TextUtils.isEmpty(deviceList.get(targetIndex))) {
                                        String iotId = deviceList.get(targetIndex);
                                        // An ID containing "@" is rebuilt from its first two parts
                                        // plus "@001" and opened with mode 0 and an empty extra.
                                        // Otherwise "@aiot_cam_01" is appended and the result is
                                        // passed as both the ID and the extra, with mode 1.
                                        if (iotId.contains("@")) {
                                            String[] deviceInfo = iotId.split("@");
                                            String p2pId = deviceInfo[0] + "@" + deviceInfo[1] + "@001";
                                            BindDeviceActivity.startActivity(ScanQrAndVoceConfigNetWorkActivity.this, p2pId, 0, "");
                                        } else {
                                            iotId = iotId + "@aiot_cam_01";
                                            BindDeviceActivity.startActivity(ScanQrAndVoceConfigNetWorkActivity.this, iotId, 1, iotId);
                                        }
                                        // The poll ends here because no retry is posted after a
                                        // match.
                                        finish();
                                    } else {
                                        // An empty ID at the matched position counts as not found
                                        // and is retried after 1 s.
                                        if (!isDestroy) {
                                            loopHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    queryUserBindingDevice(context);
                                                }
                                            }, 1000);
                                        }
                                    }
                                } else {
                                    // Also retried when deviceIds is missing or shorter than the
                                    // matched index.
                                    if (!isDestroy) {
                                        loopHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                queryUserBindingDevice(context);
                                            }
                                        }, 1000);
                                    }
                                }
                            } else {
                                // No "bind" or "bind1" type yet, so the query is repeated after 1
                                // s.
                                if (!isDestroy) {
                                    loopHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            queryUserBindingDevice(context);
                                        }
                                    }, 1000);
                                }
                            }

                        } else {
                            if (!isDestroy) {
                                loopHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        queryUserBindingDevice(context);
                                    }
                                }, 1000);
                            }
                        }
                    } else {
                        // A response that is not successful is treated like a miss and repeated
                        // after 1 s.
                        if (!isDestroy) {
                            loopHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    queryUserBindingDevice(context);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
    }

    private void showExitDialog() {
        String title = getString(R.string.tip);
        String message = getString(R.string.scan_qr_voice_dialog_exit_tips);

        MessageDialog.show(this, title, message, getString(R.string.yes), getString(R.string.no)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Confirming finishes the screen, and onStop and onDestroy then stop the search,
                // sound and polls.
                finish();
                return false;
            }
        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                baseDialog.doDismiss();
                return false;
            }
        });
    }

    /**
     * Passing null or empty values for both the name and the password opens the screen in 4G mode.
     */
    public static void startActivity(Context context, String wifiName, String wifiPsd) {
        Intent intent = new Intent(context, ScanQrAndVoceConfigNetWorkActivity.class);
        intent.putExtra(wifiNameIntentKey, wifiName);
        intent.putExtra(wifiPswIntentKey, wifiPsd);
        context.startActivity(intent);
    }

    private void getAliDevList(int type) {

        // Type 0 takes a snapshot of the list, and type 1 compares each new result against it. The
        // callback runs off the main thread, and a failure repeats the same request after 1 s.
        new ListBindingDeviceRequest().request(2, new ListBindingDeviceRequest.Callback() {
            @Override
            public void onSuccess(@NonNull List<AliDeviceInfo> data) {
                if (type == 0) {
                    oldList = data;
                    // The comparison request is sent straight after the snapshot is stored, so the
                    // first diff runs against a list taken a moment earlier.
                    getAliDevList(1);
                } else getDiffrent(oldList, data);
            }

            @Override
            public boolean isPointToMainThread() {
                return false;
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isDestroy) {
                    loopHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries repeat the same type, so a failed snapshot is taken again
                            // rather than skipped.
                            getAliDevList(type);
                        }
                    }, 1000);
                }
            }
        });
    }


    /**
     * 配网成功后跳转绑定设备页面
     *
     * @param deviceInfo 配网成功的设备信息
     */
    private void startRenameDevice(AliDeviceInfo deviceInfo) {
        // The bind ID is built as "productKey@deviceName@001", and the device's own iotId is
        // passed as the extra with mode 1.
        String iotId = deviceInfo.getProductKey() + "@" + deviceInfo.getDeviceName() + "@001";
        BindDeviceActivity.startActivity(ScanQrAndVoceConfigNetWorkActivity.this, iotId, 1, deviceInfo.getIotId());
        // Finishing ends this screen, and onDestroy then sets isDestroy so no further polling
        // happens.
        finish();
    }


    /**
     * 对比新旧设备列表找出新绑定的设备，未找到则继续轮询
     */
    public void getDiffrent(List<AliDeviceInfo> oldList, List<AliDeviceInfo> newList) {
        LogUtils.dTag(TAG, "oldList:" + oldList.size() + ",newList:" + newList.size());
        // With a non-empty snapshot, the first owned device in the new list whose iotId matches no
        // owned device in the snapshot is taken as new.
        if (oldList.size() > 0) {
            // 找新的设备信息
            for (AliDeviceInfo item : newList) {
                // 跳过 owned 为 0 的设备
                if (item.getOwned() == 0) continue;
                boolean isInOldItem = false;
                for (AliDeviceInfo oldItem : oldList) {
                    // 跳过 owned 为 0 的设备
                    if (oldItem.getOwned() == 0) continue;
                    if (oldItem.getIotId().equals(item.getIotId())) {
                        isInOldItem = true;
                        break;
                    }
                }
                if (!isInOldItem) {
                    startRenameDevice(item);
                    return;
                }
            }
        } else {
            // With an empty snapshot, any owned device in the new list is taken as new.
            if (newList.size() > 0) {
                for (AliDeviceInfo item : newList) {
                    // 跳过 owned 为 0 的设备
                    if (item.getOwned() == 0) continue;
                    item.getIotId();
                    startRenameDevice(item);
                    return;
                }
            }
        }
        // Fallback when nothing new is found: an owned device whose gmtModified falls within the
        // last 10 s is taken as just bound.
        for (AliDeviceInfo item : newList) {
            // 跳过 owned 为 0 的设备
            if (item.getOwned() == 0) continue;
            LogUtils.dTag(TAG, "bindTime:" + DateTimeUtil.formatDateTime(item.getGmtModified()));
            long bindTime = item.getGmtModified() / 1000;
            long currentSecond = System.currentTimeMillis() / 1000;
            // 10 秒内修改过的设备视为刚绑定
            if (currentSecond - bindTime < 10) {
                startRenameDevice(item);
                return;
            }
        }
        // No device matched, so another comparison request is sent at once with no delay. Only a
        // failed request waits 1 s before retrying.
        if (!isDestroy) {
            getAliDevList(1);
        }
    }

}
