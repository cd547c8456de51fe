/*
 * Shows a device's identity and firmware versions, reads build details from the device, and runs a
 * firmware upgrade with progress. startActivity packs the device and the check result as extras,
 * and initData reads them before loadData, since later steps use the device. Ali devices need
 * PanelDevice init before the XML system query, while other devices use a DataChannel whose
 * listener chains authorization, the version query and update answers. An Ali upgrade goes through
 * the view model and is then polled every second on scheduledHandler while isUpgrading is true;
 * onDestroy clears the handler and releases the channel or panel.
 */
package com.bravavio.ac18pro.module.firmware_update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityFirmwareUpdateBinding;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.firmware_update.bean.CheckFirmwareRsp;
import com.bravavio.ac18pro.module.firmware_update.bean.GetProgressFirmwareRsp;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.loading_point.LVCircularZoom;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;

/**
 * 设备固件升级页
 */
public class FirmWareUpdateActivity extends BaseActivity<ActivityFirmwareUpdateBinding, FirmWareUpdateViewModel> {
    /**
     * Log tag used by every LogUtils call here.
     */
    public final static String TAG = FirmWareUpdateActivity.class.getSimpleName();

    /**
     * Extra key for the CommonDevice; startActivity writes it and initData reads it back, so both
     * must use the same key.
     */
    private static final String intent_key_device = "device";
    /**
     * Extra key for the CheckFirmwareRsp that holds the current version, the latest version and
     * the release notes.
     */
    private static final String intent_key_firmware = "firmware";
    //设备信息
    private CommonDevice mCommonDevice;
    //是否正在升级(默认false)
    private boolean isUpgrading = false;
    /**
     * Created at the end of initData; showLoading and hideLoading check isShowing, so repeated
     * calls neither stack dialogs nor dismiss one that is already closed.
     */
    private IosLoadingDialog iosLoadingDialog;

    //查询进展定时器
    private static final Handler scheduledHandler = new Handler();
    /**
     * Last version answer parsed from the DataChannel, passed to refreshUi.
     */
    private LTOtaBeanReq mLtOtaBeanReq;
    /**
     * Created only for non-Ali devices and null on the Ali path, which is why startUpdateFirmware
     * and onDestroy test it.
     */
    private DataChannel mDateChannel;
    /**
     * Created only for Ali devices in loadData and released in onDestroy.
     */
    private PanelDevice panelDevice;
    private CheckFirmwareRsp mCheckFirmwareRsp;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    public Class<FirmWareUpdateViewModel> getViewModel() {
        return FirmWareUpdateViewModel.class;
    }

    /**
     * Both extras travel as Serializable, so CommonDevice and CheckFirmwareRsp must stay
     * serializable for the casts in initData to work.
     */
    public static void startActivity(Context context, CommonDevice commonDevice, CheckFirmwareRsp checkFirmwareRsp) {
        Intent intent = new Intent(context, FirmWareUpdateActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        intent.putExtra(intent_key_firmware, checkFirmwareRsp);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(R.string.static_firmware_update);
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mCheckFirmwareRsp = (CheckFirmwareRsp) getIntent().getSerializableExtra(intent_key_firmware);
        // The gid label joins product key and device name with "@" and a fixed "@001" suffix; key
        // "pk" and name "dn" show "pk@dn@001".
        mViewBinding.tvDeviceGid.setText(mCommonDevice.getProductKey() + "@" + mCommonDevice.getDeviceName() + "@001");
        // Concatenating with "" turns any value, including null, into a String before it reaches
        // setText.
        mViewBinding.tvDeviceSerial.setText("" + mCommonDevice.getDeviceSN());
        mViewBinding.tvFirmwareType.setText("" + mCommonDevice.getDeviceModel());
        //查询数据
        loadData();
        //填充数据
        mViewBinding.tvFirmwareCurrentVersion.setText("" + mCheckFirmwareRsp.getCurrentVersion());
        // The version labels come from the check result passed in, not from the device query that
        // loadData has just started, so they show at once.
        mViewBinding.tvFirmwareLatestVersion.setText("" + mCheckFirmwareRsp.getFirmwareVersion());
        mViewBinding.tvUpdateDesc.setText("" + mCheckFirmwareRsp.getDetails());

        // showLoading and hideLoading use this dialog, so they must run after initData.
        iosLoadingDialog = new IosLoadingDialog(this);
    }

    /**
     * Shows the build part of the file system version reported by the device; a null response
     * leaves the build date label unchanged.
     */
    private void loadConfigToUI(SystemInfoResponse configDeviceResponse) {
        if (configDeviceResponse == null)
            return;
        //系统信息查询
        String fileSystemVersion = configDeviceResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
        LogUtils.dTag(TAG, "fileSystemVersion:" + fileSystemVersion);
        try {
            // The text is split at the first " V" and the first " build": for "8 V2.1 build 5" the
            // type is "V2.1", the date text is " build 5" with its leading space, and the prefix
            // is "8". If a marker is missing or " build" comes first, substring throws and the
            // catch leaves the label as it was.
            int beginBuildIndex = fileSystemVersion.indexOf(" V");
            int endBuildIndex = fileSystemVersion.indexOf(" build");
            String firmwareType = fileSystemVersion.substring(beginBuildIndex, endBuildIndex).trim();
            String firmwareDate = fileSystemVersion.substring(endBuildIndex);
            String supportMaxChCount = fileSystemVersion.substring(0, beginBuildIndex);

            mViewBinding.tvFirmwareBuildDate.setText("" + firmwareDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Spinner inside the progress dialog; set by showDownloadFirmwareProgressDialog and stopped in
     * onDestroy only if it was created.
     */
    private LVCircularZoom circularZoom;


    /*
     * 查询系统信息
     * */
    private void loadData() {
        // Only status 1 counts as online; any other status shows a wait tip, closes it and the
        // page after 1.5 s, and sends no query.
        if (mCommonDevice.getStatus() != 1) {
            //设备已经离线
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            // Posted on the main looper, so closeTipAndFinish runs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        closeTipAndFinish();
                    }
                    , 1500);
            return;
        }
        //获取系统版本信息
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // AJ平台，才调此方法，
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            // The query needs an initialized PanelDevice, so realLoadData is called only from this
            // callback; on failure the page closes with a network error toast.
            panelDevice.init(this, (success, o) -> {
                if (!success) {
                    ToastUtil.showShort(getString(R.string.network_error));
                    finish();
                } else {
                    realLoadData();
                }
            });

        } else {
            realLoadData();
        }
        //显示 加载视图
        mViewBinding.waitSpinView.show();
    }

    /**
     * Sends the system query: Ali devices get one XML request over the panel, and other devices
     * open a DataChannel whose callbacks drive the rest of the page.
     */
    private void realLoadData() {
        LogUtils.dTag(TAG, "reqXml:");
        // The request is built for the device's channel number with message type 1012 and an empty
        // body; the same 1012 is passed to p2PSendXml alongside the bytes.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1012, "");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil2.p2PSendXml(getApplication(), "", panelDevice,
                    reqXml.getBytes(),
                    1012, (success, o) -> {
                        // The spinner is hidden on both success and failure, so a timeout does not
                        // leave it spinning.
                        mViewBinding.waitSpinView.hide();
                        if (success) {
                            // On success the result is cast to SystemInfoResponse, from which
                            // loadConfigToUI reads the build date.
                            SystemInfoResponse robjSystemInfoResponse = (SystemInfoResponse) o;
                            LogUtils.d(TAG, "thread:" + Thread.currentThread().getName());
                            loadConfigToUI(robjSystemInfoResponse);
                        } else {
                            ToastUtil.showShort(getResources().getString(R.string.tip_get_config_timeout));
                        }
                    });
        } else {
            //建立 datachannel通道
            mDateChannel = new DataChannel();
            // Callbacks follow one another: authorization triggers the version query, the version
            // answer fills the labels, and later update answers report progress.
            mDateChannel.setDataChannelListener(new DataChannelListener() {
                @Override
                public void onAuthorized(int errCode) {
                    super.onAuthorized(errCode);
                    // The version query is issued only here, so it always waits for authorization.
                    mDateChannel.getFirmwareVersion();
                }

                @Override
                public void onFirmwareVersionRsp(String otaRsp) {
                    super.onFirmwareVersionRsp(otaRsp);
                    // The answer is JSON text, parsed with fastjson into LTOtaBeanReq.
                    mLtOtaBeanReq = JSON.parseObject(otaRsp, LTOtaBeanReq.class);
                    refreshUi(mLtOtaBeanReq);
                }

                @Override
                public void onStartFirmwareUpdateRsp(int rsp, int pktNum, int pktValidSize, int timeout) {
                    super.onStartFirmwareUpdateRsp(rsp, pktNum, pktValidSize, timeout);
                    // The camera answered, so the loading shown by startUpdateFirmware goes.
                    hideLoading();
                    // rsp 3 ends the update with a tip, a toast and finish(); any value other than
                    // 1 shows a failure tip carrying the code; 1 reports progress on the button.
                    if (rsp == 3) {
                        mViewBinding.waitSpinView.hide();
                        TipDialogs.showNormalInfoDialog(FirmWareUpdateActivity.this,
                                getString(R.string.tip),
                                getString(R.string.upgrade_success));
                        Toast.makeText(FirmWareUpdateActivity.this, R.string.upgrade_success, Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (rsp != 1) {
                        TipDialogs.showNormalInfoDialog(FirmWareUpdateActivity.this,
                                getString(R.string.tip),
                                "下载失败[" + rsp + "]");

                    } else if (rsp == 1) {


                        // Progress is valid packets as a share of all packets; 100L makes the
                        // product a long so large counts cannot overflow int, e.g. 45 of 180 gives
                        // 4500 / 180 = 25%.
                        long progress = pktValidSize * 100L / pktNum;
                        mViewBinding.btnUpdateNow.setEnabled(false);
                        String upgrading = getResources().getString(R.string.upgrading);
                        mViewBinding.btnUpdateNow.setText(upgrading + "(" + progress + "%)");
                    }
                }
            });
            //设置 meta data
            LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = mCommonDevice.getDeviceModelDTO();
            // Device user and password come from the device list entry; the listener and the
            // metadata are both set before start() is called.
            mDateChannel.setMetaData(mCommonDevice.getIotId(), deviceModelDTO.getDevuser(), deviceModelDTO.getDevpwd(), 0, 3, 2);
            mDateChannel.start();
        }
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        // The update button only opens a confirmation; nothing is sent until OK is pressed.
        mViewBinding.btnUpdateNow.setOnClickListener(v -> showUpdateTipsDialog());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is static, so removing all its callbacks stops pending progress polls from
        // running after this activity is destroyed.
        scheduledHandler.removeCallbacksAndMessages(null);
        if (circularZoom != null) {
            circularZoom.stopAnim();
        }

        // Each resource is released only if its platform path created it.
        if (mDateChannel != null) {
            mDateChannel.stop();
        }
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    /*
     * 固件更新提示对话框
     * */
    private void showUpdateTipsDialog() {
        // OK dismisses the dialog and starts the update; cancel only dismisses it.
        MessageDialog.show(this,
                        getString(R.string.friendly_tips),
                        getString(R.string.static_find_new_version_firmware_dialog_desc), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    startUpdateFirmware();
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    return false;
                });
    }

    /**
     * Platform 0 updates through the view model and then polls for progress. Other platforms send
     * the update command on the existing DataChannel, and progress arrives through
     * onStartFirmwareUpdateRsp, whose first answer closes the loading dialog. If the channel was
     * never created, the loading dialog stays open.
     */
    private void startUpdateFirmware() {
        //显示 菊花
        showLoading();
        //开始更新 固件，发起网络请求调用
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The result is posted with runOnUiThread because handleUpdateResult changes views and
            // dialogs.
            mViewModel.confirmFirmwareUpdate(mCommonDevice, (success, msg) -> {
                //回调
                runOnUiThread(() -> handleUpdateResult(success, msg));
            });
        } else {
            if (mDateChannel != null) {
                // The button is disabled before the command is sent, so the command cannot be sent
                // twice; onStartFirmwareUpdateRsp later adds the percentage to its text.
                mViewBinding.btnUpdateNow.setEnabled(false);
                String upgrading = getResources().getString(R.string.upgrading);
                mViewBinding.btnUpdateNow.setText(upgrading);
                mDateChannel.startFirmwareUpdate();
            }
        }
    }

    /**
     * Closes the loading dialog, then either opens the polling progress dialog or shows a long
     * toast with the failure message appended.
     */
    public void handleUpdateResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            //成功
            isUpgrading = true;
            // isUpgrading is set before the dialog opens because updateProgress re-posts its poll
            // only while it is true.
            showDownloadFirmwareProgressDialog();
        } else {
            isUpgrading = false;
            //其它 提示信息
            String operationFailString = getString(R.string.operation_fail);
            // A failure with message "timeout" shows the operation-fail text followed by
            // "msg:timeout".
            operationFailString += "msg:" + msg;
            ToastUtil.showLong(operationFailString);
        }
    }

    /*
     * 显示 下载固件的进度
     * */
    private void showDownloadFirmwareProgressDialog() {
        // Inflated with a null parent because it becomes the dialog's custom view.
        View downFirmwareProgressDialogView = LayoutInflater.from(this).inflate(R.layout.layout_downloading_firmware_progress_dialog, null);
        TextView updateState = downFirmwareProgressDialogView.findViewById(R.id.tvUpdateFirmwareState);

        circularZoom = (LVCircularZoom) downFirmwareProgressDialogView.findViewById(R.id.circularZoom);
        circularZoom.setViewColor(getResources().getColor(R.color.title_text_color));
        circularZoom.startAnim();

        //进度条 pbDownloadingProgress
        ProgressBar downloadingProgressBar = downFirmwareProgressDialogView.findViewById(R.id.pbDownloadingProgress);

        // No title or text; the custom view carries the state label, the spinner and the progress
        // bar. Both buttons go home, and setCancelable(false) leaves no other way out.
        MessageDialog downLoadingFirmwareProgressMsgDialog = MessageDialog.show(this,
                null, null, getString(R.string.ok), getString(R.string.static_close));
        downLoadingFirmwareProgressMsgDialog.setCustomView(downFirmwareProgressDialogView)
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    goHome(FirmWareUpdateActivity.this);
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> {
                    baseDialog.doDismiss();
                    goHome(FirmWareUpdateActivity.this);
                    return false;
                })
                .setCancelable(false);
        // Pending polls are cleared before a new chain starts, so two chains never poll at once.
        scheduledHandler.removeCallbacksAndMessages(null);
        updateState.setText(getString(R.string.static_loading_firmware_ing));
        recursiveQueryProgress(scheduledHandler, downloadingProgressBar, updateState);
    }

    /*
     * 递归查询 升级进展
     *
     * */
    private void recursiveQueryProgress(Handler scheduledHandler, ProgressBar progressBar, TextView updateState) {
        // One request per call; updateProgress schedules the next call, so polling is a chain of
        // delayed posts rather than a loop.
        mViewModel.getProgressFirmwareUpdate(mCommonDevice, (isSuccess, data, msg) -> {
            updateProgress(progressBar, updateState, scheduledHandler, isSuccess, data, msg);
        });


    }

    /**
     * All work runs on the UI thread. A failed request or null data leaves isUpgrading unchanged,
     * so polling keeps going through errors; SUCCEEDED and FAILED clear the flag and end the
     * chain.
     */
    private void updateProgress(ProgressBar progressBar, TextView updateState, Handler scheduledHandler, boolean isSuccess, GetProgressFirmwareRsp data, String msg) {
        //更新 loading ui
        runOnUiThread(() -> {
            if (isSuccess) {
                // The step value goes straight to the bar as an int, without scaling.
                if (data != null) {
                    //成功
                    progressBar.setProgress(data.getStep().intValue());
                    /*
                     * 上报的固件升级状态如下：
                     * TO_BE_UPGRADED：待升级
                     * UPGRADING：升级中
                     * SUCCEEDED：升级成功
                     * FAILED：升级失败*/
                    switch (data.getStatus()) {
                        // Success shows a toast, returns to home and finishes; clearing
                        // isUpgrading stops further polls.
                        case "SUCCEEDED":
                            /*升级成功*/
                            isUpgrading = false;
                            circularZoom.setVisibility(View.GONE);
                            updateState.setText(R.string.static_update_firmware_success);
                            //显示
                            ToastTools.showSuccessTips(FirmWareUpdateActivity.this, getString(R.string.upgrade_success), Toast.LENGTH_SHORT);
                            goHome(FirmWareUpdateActivity.this);
                            finish();
                            break;
                        case "UPGRADING":
                            /*升级中*/
                            updateState.setText(R.string.static_update_firmware_ing);
                            circularZoom.setVisibility(View.VISIBLE);
                            isUpgrading = true;
                            break;
                        case "TO_BE_UPGRADED":
                            /*待升级*/
                            updateState.setText(getString(R.string.static_loading_firmware_ing));
                            circularZoom.setVisibility(View.VISIBLE);
                            isUpgrading = true;
                            break;
                        // Failure keeps the dialog open with the failed text; the user leaves
                        // through either button.
                        case "FAILED":
                            /*升级失败*/
                            circularZoom.setVisibility(View.GONE);
                            isUpgrading = false;
                            updateState.setText(R.string.static_update_firmware_failed);
                            break;
                    }
                }
            }


            // Polls again one second later while an upgrade is in progress; a status that matches
            // no case leaves isUpgrading as it was, so polling keeps its previous course.
            if (isUpgrading) {
                /*升级中，则继续 轮询接口*/
                scheduledHandler.postDelayed(() -> {
                    //刷新 ui
                    recursiveQueryProgress(scheduledHandler, progressBar, updateState);
                }, 1 * 1000);
            }
        });
    }

    /**
     * CLEAR_TOP closes the screens above an existing HomeActivity, and SINGLE_TOP hands the intent
     * to that instance instead of creating a new one.
     */
    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data_refresh_intent_type_key", 61);
        context.startActivity(intent);
    }


    /**
     * Overwrites the type label that initData filled from CommonDevice with the hardware version,
     * and fills the build date with the release time from the DataChannel answer.
     */
    private void refreshUi(LTOtaBeanReq mLtOtaBeanReq) {

        mViewBinding.tvFirmwareType.setText(mLtOtaBeanReq.getHDVersion() + "");
        mViewBinding.tvFirmwareBuildDate.setText(mLtOtaBeanReq.getReleaseTime() + "");
    }

    private void showLoading() {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Dismisses the offline tip shown by loadData, then closes the page.
     */
    private void closeTipAndFinish() {
        TipDialog.dismiss();
        finish();
    }


}
