/*
 * Lets the user record a short MP3 voice clip by holding a microphone button, then streams the
 * file to a device after the user confirms in a dialog. initData finds the device and its shared
 * PanelDevice, then asks for storage and audio permissions. A long press configures RecordManager
 * and starts recording; lifting the finger, or the chronometer reaching eight seconds, stops it
 * and opens the confirm dialog. The recorder's STOP callback stores the output path in fileName,
 * which the dialog passes to a single-thread executor. There MyRun sends a header message, then
 * the file in 4096-byte chunks plus an empty end chunk, deletes the file and finishes the activity
 * with RESULT_OK.
 */
package com.bravavio.ac18pro.module.record_audio;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityRecordAudioBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecordAudioActivity extends BaseActivity<ActivityRecordAudioBinding, RecordAudioViewModel> {
    public static final String TAG = RecordAudioActivity.class.getSimpleName();
    /**
     * Together with isPause, tracks the recorder state so doPlay can choose between pause, resume
     * and start.
     */
    private boolean isStart = false;
    private boolean isPause = false;
    final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Set by the long-press handler so that lifting the finger stops a recording only after a long
     * press began one; the eight-second auto stop clears it so the later lift does not stop again.
     */
    private boolean isUP;
    /**
     * Written by the recorder's STOP callback and read by the confirm dialog; while it is null or
     * empty, confirming uploads nothing.
     */
    private String fileName;
    private CommonDevice mCommonDevice;
    /**
     * Shared through GlobalVariable.sPanelDeviceMap under the device's iotId, so other screens
     * reuse the same connection object.
     */
    private PanelDevice panelDevice;
    /**
     * Created in initData and shut down in onDestroy; with a single thread, confirmed uploads run
     * one after another.
     */
    private ExecutorService executorService;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    @Override
    public Class<RecordAudioViewModel> getViewModel() {
        return RecordAudioViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_record_audio;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public void initData() {
        // The intent must carry a CommonDevice under "device"; its iotId keys the shared panel map
        // below.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");
        Map<String, PanelDevice> mPanelDeviceMap = GlobalVariable.sPanelDeviceMap;
        // Reuses an existing PanelDevice for this iotId, or creates one and registers it in the
        // map for later lookups.
        panelDevice = mPanelDeviceMap.get(mCommonDevice.getIotId());
        if (panelDevice == null) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            mPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
        }
        // The init callback is empty, so this screen does not act on whether initialisation
        // succeeded.
        panelDevice.init(this, (success, o) -> {
        });
        initAudioView();
        executorService = Executors.newSingleThreadExecutor();


        // Shows a storage explanation while the system permission request runs; each callback
        // branch dismisses it.
        Dialog permissionDialog = PermissionMaskUtils.showTips(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                // all is false on a partial grant, so the user is sent toward the app settings
                // page to grant the rest.
                if (all) {
                    LogUtils.dTag(TAG, "已获取录音和sd权限");
                } else {
                    TipDialogs.showQuestionDialog(RecordAudioActivity.this, getString(R.string.permission_remind),
                            getString(R.string.need_record_audio_storage_permission), getString(R.string.go_open), (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                permissionDialog.dismiss();
                            }, getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                permissionDialog.dismiss();
                                ToastUtil.showShort(getString(R.string.need_record_audio_storage_permission));
                            });
                }
            }

            @Override
            public void onDenied(@NonNull List<String> list, boolean never) {
                // never is true when a permission was denied permanently, so only the settings
                // page can grant it; otherwise the tip is just closed.
                if (never) {
                    TipDialogs.showQuestionDialog(RecordAudioActivity.this, getString(R.string.permission_remind),
                            getString(R.string.need_record_audio_storage_permission), getString(R.string.go_open), (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                permissionDialog.dismiss();
                            }, getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                permissionDialog.dismiss();
                                ToastUtil.showShort(getString(R.string.need_record_audio_storage_permission));
                            });
                } else {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                }


            }
        });
    }


    private void initAudioView() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.user_audio));

        mViewBinding.lineWaveAnimation.setText(getString(R.string.talking));

    }

    /**
     * Runs on every long press: re-initialises the recorder, selects MP3 and writes into the
     * external cache directory, with a trailing separator on the path.
     */
    private void initRecord() {
        recordManager.init(AppUtils.getApp(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = new StringBuilder(getExternalCacheDir().getAbsolutePath()).append(File.separator).toString();
        LogUtils.dTag(TAG, "recordDir:" + recordDir);
        recordManager.changeRecordDir(recordDir);

        initRecordEvent();
    }


    /**
     * 录音相关事件
     */
    private void initRecordEvent() {
        // Only STOP is handled; it captures the finished file's path for the confirm dialog.
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state, File file) {
                String tip = state.name();
                switch (state) {
                    case STOP:

                        fileName = file.getAbsolutePath();
                        break;
                }

            }

            @Override
            public void onError(String error) {
                Logger.i(TAG, "onError %s", error);
            }
        });


        // The result listener only logs the file; the upload path comes from the STOP callback.
        recordManager.setRecordResultListener(result -> {
            logAudioResult(result);
        });


    }


    private static void logAudioResult(File result) {
        LogUtils.dTag(TAG, "audio result:" + result.getAbsolutePath());
    }


    @Override
    public void initListener() {


        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // A short tap only shows a toast, because recording needs a long press.
        mViewBinding.ivMic.setOnClickListener(v -> {
            ToastUtils.showShort(getString(R.string.press_time_short));
        });
        //长按时录音
        mViewBinding.ivMic.setOnLongClickListener(v -> {
            // Starts the wave animation and recorder together; the format and config calls below
            // follow initRecord, so their values take effect before doPlay starts recording.
            mViewBinding.lineWaveAnimation.startRecord();
            ToastUtils.showShort(getString(R.string.start_record));
            initRecord();
            recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
            // 16000 Hz sample rate; the next call sets 8-bit PCM encoding.
            recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
            //设置采样精度
            recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
            // Resets the base so the display counts up from 00:00, the format the tick listener
            // parses.
            mViewBinding.timer.setBase(SystemClock.elapsedRealtime());
            mViewBinding.timer.start();
            // After doStop both state flags are false, so this reaches recordManager.start().
            doPlay();
            isUP = true;
            return true;
        });


        //当松手时
        mViewBinding.ivMic.setOnTouchListener((v, event) -> {
            // Returning false leaves the event unconsumed, so click and long-click detection still
            // receive the touch.
            if (event.getAction() == MotionEvent.ACTION_UP && isUP) {
                mViewBinding.lineWaveAnimation.stopRecord();
                mViewBinding.timer.stop();
                mViewBinding.timer.setBase(SystemClock.elapsedRealtime());
                doStop();
                initRecordEvent();
                showRecordAudioDialog();
            }
            event.getAction();
            return false;
        });

        mViewBinding.timer.setOnChronometerTickListener(chronometer -> {
            String string = chronometer.getText().toString();
            // Takes the seconds field of the "MM:SS" text; for example "00:08" gives 8, which
            // meets the limit and triggers the automatic stop.
            String lastString = string.split(":")[1];
            int lastTime = Integer.parseInt(lastString);
            if (lastTime >= 8) {
                ToastUtils.showShort(getString(R.string.record_time_eight));
                mViewBinding.timer.stop();
                doStop();
                showRecordAudioDialog();
                // Prevents the later finger lift from stopping again and opening a second dialog.
                isUP = false;
            }
        });

    }

    private void showRecordAudioDialog() {
        TipDialogs.showQuestionDialog(RecordAudioActivity.this,
                getString(R.string.tip),
                getString(R.string.tip_set_record_audio),
                getString(R.string.ok), (dialog, which) -> {

                    // Runs on the OK button; an empty fileName means the STOP callback has not
                    // supplied a path yet, so nothing is uploaded.
                    try {
                        if (TextUtils.isEmpty(fileName)) {
                            return;
                        }
                        LogUtils.dTag(TAG, "audio file:" + fileName);
                        // The upload sleeps between messages, so it runs on the executor thread
                        // instead of the UI thread.
                        executorService.execute(new MyRun(fileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, getString(R.string.cancel));
    }

    /**
     * Called on the UI thread after the upload; it reports RESULT_OK to the caller and closes the
     * screen.
     */
    private void onUploadFinished() {
        Toast.makeText(RecordAudioActivity.this, getString(R.string.ptz_preset_set_success), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        RecordAudioActivity.this.finish();
    }

    /**
     * Empty callbacks given to p2PSendXml; the result of each send is not checked.
     */
    private static void onBodyChunkSent(boolean b, Object o) {

    }


    private static void onBodySent(boolean b, Object o) {

    }

    private static void onHeaderSent(boolean b, Object o) {

    }

    /**
     * Three cases: if recording, pause; if paused, resume; if idle, start a new recording.
     */
    private void doPlay() {
        if (isStart) {
            recordManager.pause();
            mViewBinding.btRecord.setText(getString(R.string.start_));
            isPause = true;
            isStart = false;
        } else {
            if (isPause) {
                recordManager.resume();
            } else {
                recordManager.start();
            }
            mViewBinding.btRecord.setText(getString(R.string.pause_));
            isStart = true;
        }
    }

    /**
     * Resets both flags so the next doPlay calls start(); stopping also triggers the STOP callback
     * that sets fileName.
     */
    private void doStop() {
        recordManager.stop();
        mViewBinding.btRecord.setText(getString(R.string.start_));
        isPause = false;
        isStart = false;
    }


    /**
     * 发送msg正文 p2pSendXml
     */
    private void startUploadMp3FileBody(File file) {
        // Reads the file in 4096-byte blocks and sends each block with its byte offset. For a
        // 10000-byte file, chunks go at offsets 0, 4096 and 8192 with lengths 4096, 4096 and 1808;
        // then nProLen equals 10000 and the loop ends.
        BufferedInputStream stream = null;
        try {
            File f = new File(file.getAbsolutePath());
            long totalLen = f.length();

            int nActLen = 0;
            long nProLen = 0;
            byte[] Data = new byte[4096];
            stream = new BufferedInputStream(new FileInputStream(f));
            int len = 0;
            while (nProLen < totalLen) {
                // Keeps reading until the buffer is full or the stream ends, so every chunk except
                // the last is exactly 4096 bytes.
                while (len < 4096) {
                    nActLen = stream.read(Data, len, 4096 - len);
                    if (nActLen < 0) {
                        break;
                    }
                    len += nActLen;
                }
                // Nothing read means the stream ended before totalLen bytes arrived, so sending
                // stops here.
                if (len == 0) {
                    break;
                }
                nProLen += len;
                LogUtils.dTag(TAG, "上传数据体：起始：" + (nProLen - len) + "--->结尾：" + nProLen);

                // nProLen - len is the offset where this chunk starts, since nProLen already
                // includes it.
                byte[] xmlBody = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), (nProLen - len), Data,
                        len);

                PrivateProtocolUtil.p2PSendXml(panelDevice, xmlBody, 99999,
                        RecordAudioActivity::onBodyChunkSent);
                Thread currentThread = Thread.currentThread();
                currentThread.getName();
                // Waits 100 ms between chunks to pace sending to the device.
                SystemClock.sleep(100);
                // Clears the fill count so the next inner loop fills Data from index 0.
                len = 0;
            }

            //文件发送结束
            byte[] xmlBody = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), (nProLen - len), Data,
                    0);
            // The end marker is a zero-length data message; because len is 0 here, its offset
            // equals the total bytes sent.
            PrivateProtocolUtil.p2PSendXml(panelDevice, xmlBody, 99999, RecordAudioActivity::onBodySent);
            // Waits 200 ms after the end marker before deleting the local file.
            SystemClock.sleep(200);
            try {
                f.delete();
            } catch (Exception e) {
            }
            // onUploadFinished touches views and finishes the activity, so it is posted to the UI
            // thread.
            runOnUiThread(RecordAudioActivity.this::onUploadFinished);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * 发送msg头部 p2PSendXml
     */

    private void startUploadMp3FileHeader(File file) {
        // Announces the transfer with the MP3 upload type, file path and size, wrapped as a
        // SYSTEM_CONTROL_MESSAGE with code 1022, then sends the body.
        File f = new File(file.getAbsolutePath());
        long lSize = f.length();
        String startSendUpdateBinString = NetSDK_FileTransport.getStartSendXmlBody(NetSDK_FileTransport.UPLOAD_OEM_MP3_FILE_TYPE, f.getAbsolutePath(), lSize);
        LogUtils.dTag(TAG, "reqXml:" + startSendUpdateBinString);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1022,
                startSendUpdateBinString);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1022, RecordAudioActivity::onHeaderSent);
        // Waits three seconds after the header before streaming the body; this blocks only the
        // executor thread.
        SystemClock.sleep(3000);
        startUploadMp3FileBody(f);
    }


    /**
     * Runnable handed to the executor; it carries the recorded file's path into the upload.
     */
    public class MyRun implements Runnable {
        private String filePath;

        public MyRun(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {

            File file = new File(filePath);

            // If the file is gone, no upload happens and the activity stays open.
            if (!file.exists()) {
                return;
            }
            startUploadMp3FileHeader(file);
        }
    }
}
