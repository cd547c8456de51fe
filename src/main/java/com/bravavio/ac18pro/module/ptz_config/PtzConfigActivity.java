/*
 * Shows and edits a device's direction, home, calibration, low-power and scan settings, and
 * uploads a chosen .bin file to the device. initData reads the device from the intent,
 * checkDeviceState shows only the rows the device's abilities allow, and loadData requests command
 * 1106 and, when scan config is supported, command 211. Requests go by one of three routes:
 * FunclibAgent for LAN devices, p2PSendXml over panelDevice for DEV_TYPE_ALI, and LtProtocolUtil's
 * global channel for the rest. Replies come back through LiveData observers or callbacks into
 * refreshUi and parsePtzScanConfig, which fill the shared fields that later save requests read
 * back. An upload first checks permissions, then searches storage on the single-thread executor,
 * lets the user pick a file, and sends a header, then 4 KB blocks and an end block, one send per
 * second.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityPtzConfigBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_Ptz_Direction;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;
import com.developer.filepicker.view.FilePickerDialog;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;
import java.util.concurrent.RecursiveAction;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * mViewBinding and the view model type come from BaseActivity's type parameters; every view access
 * below goes through mViewBinding.
 */
public class PtzConfigActivity extends BaseActivity<ActivityPtzConfigBinding, PtzConfigViewModel> {
    public static final String TAG = "PtzConfigActivity";
    /**
     * Extra key written by startActivity and read back by initData; both must use the same key.
     */
    private static final String intent_key_device = "device";

    /**
     * Single-thread executor created in initData; file searches and uploads queue on it, so a
     * second upload only starts after the first one's sleeps have all finished.
     */
    private ExecutorService executorService;
    /**
     * Built with the no-argument Handler in initData on the main thread, so work posted here from
     * the executor may touch views.
     */
    private Handler uiHandler;

    /**
     * Fork/join task that walks one directory; each subdirectory becomes a child task of the same
     * type, so the whole tree under the start path is covered to any depth. Being an inner class,
     * it adds matches to the activity's fileList from several pool threads at once.
     */
    public class FindDirFiles extends RecursiveAction {
        private static final long serialVersionUID = -3974899130072210341L;
        private File path;

        public FindDirFiles(File path) {
            this.path = path;
        }

        @Override
        public void compute() {
            List<FindDirFiles> tasks = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory, which leaves this
            // task with nothing to add and no children.
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Entries whose names start with a dot are skipped before the directory check,
                    // so hidden folders are never descended into.
                    if (file.getAbsoluteFile().getName().startsWith(".")) {
                        continue;
                    }

                    if (file.isDirectory()) {
                        FindDirFiles task = new FindDirFiles(file);
                        tasks.add(task);
                    } else {
                        String fileName = file.getAbsoluteFile().getName();
                        // Only names ending in lowercase ".bin" with at least 4 * 1024 = 4096
                        // bytes are kept; a 4095-byte "a.bin" or a 10 KB "a.BIN" is left out.
                        if (fileName.endsWith(".bin") && file.length() >= 4 * 1024) {
                            fileList.add(file.getAbsolutePath());
                        }
                    }
                }
            }

            if (tasks.size() > 0) {
                //唤起其他线程处理子目录任务
                Collection<FindDirFiles> findDirFiles = ForkJoinTask.invokeAll(tasks);
                for (FindDirFiles task : findDirFiles) {
                    task.join(); //等待子任务执行完
                }
            }
        }
    }

    /**
     * Copy-on-write list because fork/join worker threads add to it at the same time;
     * searchBinFiles clears it before each walk and reads it after the root task joins.
     */
    private CopyOnWriteArrayList<String> fileList = new CopyOnWriteArrayList<>();

    /**
     * Device passed in the intent; its platform and isLanDevice choose the transport in every send
     * method.
     */
    private CommonDevice mCommonDevice;
    /**
     * Created only for non-LAN devices on DEV_TYPE_ALI; otherwise it stays null. It is
     * uninitialised in onDestroy.
     */
    private PanelDevice panelDevice;
    /**
     * Ability flags set in checkDeviceState; supportPtzScanCfg also decides in loadData whether
     * the scan config is requested.
     */
    private boolean supportPtzScanCfg;
    private boolean supportPtzHomeCfg;
    private boolean supportPtzCaliCfg;
    private boolean supportPtzLowPowerCfg;
    /**
     * One loading dialog shared by config saves, file searches and uploads; showSearchLoading
     * replaces it with a new instance, and later calls use that one.
     */
    private IosLoadingDialog iosLoadingDialog;
    /**
     * Scan values start at these defaults and are overwritten by parsePtzScanConfig;
     * savePtzScanConfig sends all three together. The defaults 48, 25 and 48 lie inside the dialog
     * ranges 5–64, 25–250 and 5–48.
     */
    private int mCruiseSpeed = 48;
    private int mCruiseTime = 25;
    private int mLineScanTime = 48;
    /**
     * Last direction reply; sendPtzData sends nothing while this is still null, so the switches
     * only save after a 1106 reply has arrived.
     */
    private NetSDK_Ptz_Direction netSDKPtzDirection;
    /**
     * File picker kept in a field so onRequestPermissionsResult can show it after request 112 is
     * granted.
     */
    private FilePickerDialog dialog;
    /**
     * Selectors for send3dData; SEND_TYPE_RE_DINGWEI leads to command 1147 and
     * SEND_TYPE_MOREN_DINGWEI to 1149.
     */
    private static final int SEND_TYPE_RE_DINGWEI = 0;
    private static final int SEND_TYPE_MOREN_DINGWEI = 1;
    /**
     * Observer on the global XML LiveData. It is kept so that loadData registers it only once,
     * even though a 233 reply calls loadData again.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;


    /**
     * initData reads the extra with getSerializableExtra, so the device must travel as a
     * Serializable.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, PtzConfigActivity.class);
        intent.putExtra(intent_key_device, device);//传入到Bean必须继承Serializable或者Parcelable
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_ptz_config;
    }

    @Override
    public Class<PtzConfigViewModel> getViewModel() {
        return PtzConfigViewModel.class;
    }

    @Override
    public void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.ptz_config));
        iosLoadingDialog = new IosLoadingDialog(this);
        // Visibility is decided before loading; for an offline device the loading below still
        // starts, and the activity closes after the 1.5 s delay set inside checkDeviceState.
        checkDeviceState();
        if (mCommonDevice.isLanDevice()) {
            loadData();
        } else {
            // On DEV_TYPE_ALI, loadData sends through panelDevice, so it runs only after init
            // reports success; on failure a toast is shown and the screen closes.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                panelDevice.init(this, (success, data) -> {
                    if (success) {
                        loadData();
                    } else {
                        Toast.makeText(this, getString(R.string.data_exception_tips), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                loadData();
            }
        }
        // The executor and handler are only needed by the upload and search paths, which start
        // from user clicks after initData has returned.
        executorService = Executors.newSingleThreadExecutor();
        uiHandler = new Handler();
    }

    @Override
    public void initListener() {
        // The switches get no listeners here; refreshUi attaches them once device values have been
        // applied.
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(this::onBackClicked);
        mViewBinding.llCruiseSpeed.setOnClickListener(this::onCruiseSpeedClicked);
        mViewBinding.llCruiseTimeInterval.setOnClickListener(this::onCruiseTimeClicked);
        mViewBinding.llAbScanSpeed.setOnClickListener(this::onAbScanClicked);
        mViewBinding.llReset3DDingWei.setOnClickListener(this::onAdjustPtzClicked);
        mViewBinding.llDefault3DDingWei.setOnClickListener(this::onReset3dClicked);
        mViewBinding.llFileUpload.setOnClickListener(this::onFirmwareFileClicked);
        mViewBinding.llImgUpload.setOnClickListener(this::onImageFileClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executorService != null && !executorService.isShutdown()) {
            // shutdownNow drops queued searches or uploads and interrupts the running one.
            executorService.shutdownNow();
        }
        // Clears posted dialog and menu updates so none of them run after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 112 is the only request code handled; on a grant the existing file picker is shown,
            // and on a denial or an empty result only a toast appears.
            case 112: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    Toast.makeText(this, "Permission is Required for getting list of files", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private void checkDeviceState() {
        // Any status other than 1 is treated as offline: a wait dialog is shown, then after 1500
        // ms it is dismissed and the activity finishes.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        } else {
            //枪球
            if (mCommonDevice.isGunBall() && !AbilityConfig.isSupport(mCommonDevice, "aov_support")) {
                // The two rows driven by send3dData show only for gun-ball devices that lack the
                // "aov_support" ability.
                mViewBinding.llReset3DDingWei.setVisibility(View.VISIBLE);
                mViewBinding.llDefault3DDingWei.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llReset3DDingWei.setVisibility(View.GONE);
                mViewBinding.llDefault3DDingWei.setVisibility(View.GONE);
            }
            //升级功能
            if (mCommonDevice.isLanDevice()) {
                // LAN devices never show firmware upload, whatever their abilities say.
                mViewBinding.llFileUpload.setVisibility(View.GONE);
            } else {
                if (AbilityConfig.isSupport(mCommonDevice, "ptz_firmware_update")) {
                    mViewBinding.llFileUpload.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llFileUpload.setVisibility(View.GONE);
                }
            }

            //开发者模式才显示
            if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
                mViewBinding.llImgUpload.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llImgUpload.setVisibility(View.GONE);
            }
        }
        //巡航扫描
        supportPtzScanCfg = AbilityConfig.isSupport(mCommonDevice, "ptz_scan_cfg");
        // The scan rows are set even on the offline branch above, because this part sits outside
        // the status check.
        if (supportPtzScanCfg) {
            mViewBinding.llCruiseSpeed.setVisibility(View.VISIBLE);
            mViewBinding.llCruiseTimeInterval.setVisibility(View.VISIBLE);
            mViewBinding.llAbScanSpeed.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llCruiseSpeed.setVisibility(View.GONE);
            mViewBinding.llCruiseTimeInterval.setVisibility(View.GONE);
            mViewBinding.llAbScanSpeed.setVisibility(View.GONE);
        }

        //ptz配置信息
        supportPtzHomeCfg = AbilityConfig.isSupport(mCommonDevice, "ptz_autohome");
        supportPtzCaliCfg = AbilityConfig.isSupport(mCommonDevice, "ptz_autocali");
        supportPtzLowPowerCfg = AbilityConfig.isSupport(mCommonDevice, "ptz_lowpower");
        // Each switch row shows only when the matching ability is present; sendPtzData still sends
        // all five values whatever the visibility.
        mViewBinding.llHomeSetLayout.setVisibility(supportPtzHomeCfg ? View.VISIBLE : View.GONE);
        mViewBinding.llPtzCheckLayout.setVisibility(supportPtzCaliCfg ? View.VISIBLE : View.GONE);
        mViewBinding.llLowPowerLimitLayout.setVisibility(supportPtzLowPowerCfg ? View.VISIBLE : View.GONE);
    }

    /**
     * 解析巡航扫描的配置
     */
    private void parsePtzScanConfig(String xmlBody) {
        // Any parse failure, a missing ScanConfig element or a non-numeric attribute throws, and
        // is caught below. Attributes are read in order, so fields read before the failing one
        // keep their new values and the later ones keep their old values. For example,
        // `<ScanConfig CruiseSpeed="30"/>` sets mCruiseSpeed to 30 and its label to "30" and
        // leaves the other two unchanged.
        try {
            //创建文档对象
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                //禁止DOCTYPE，避免解析外部实体
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                //解析器不支持该特性时按默认方式解析
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes without a charset uses the platform default, which is UTF-8 on Android.
            Document document = builder.parse(new ByteArrayInputStream(xmlBody.getBytes()));

            // Takes the first ScanConfig anywhere in the document; if there is none, item(0) is
            // null and the hasAttribute call below throws a NullPointerException, which the outer
            // catch swallows.
            Element responseElement = (Element) document.getElementsByTagName("ScanConfig").item(0);

            // Each attribute is optional; only the ones present overwrite the field and its label.
            if (responseElement.hasAttribute("CruiseSpeed")) {
                mCruiseSpeed = Integer.valueOf(responseElement.getAttribute("CruiseSpeed"));
                mViewBinding.tvCruiseSpeedChoice.setText(mCruiseSpeed + "");
            }
            if (responseElement.hasAttribute("CruiseTime")) {
                mCruiseTime = Integer.valueOf(responseElement.getAttribute("CruiseTime"));
                mViewBinding.tvCruiseTimeIntervalChoice.setText(mCruiseTime + "");
            }
            if (responseElement.hasAttribute("LineScanTime")) {
                mLineScanTime = Integer.valueOf(responseElement.getAttribute("LineScanTime"));
                mViewBinding.tvAbScanSpeed.setText(mLineScanTime + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    private void hideLoading() {
        if (iosLoadingDialog.isShowing()) {
            // hide keeps the dialog instance so it can be shown again by later saves or uploads.
            iosLoadingDialog.hide();
        }
    }

    private void showLoading() {
        // The title is reset on every call because the search and upload paths give the same
        // dialog other titles.
        iosLoadingDialog.setTitle(getString(R.string.config_ing));
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    private void loadData() {
        // Listeners are removed first so that refreshUi's setChecked calls, which apply device
        // values, do not fire sendPtzData; refreshUi attaches them again 800 ms later.
        mViewBinding.sbShuiPingFanZhuan.setOnCheckedChangeListener(null);
        mViewBinding.sbChuiZhiFanZhuan.setOnCheckedChangeListener(null);
        mViewBinding.sbHomeSet.setOnCheckedChangeListener(null);
        mViewBinding.sbPtzSelfCheck.setOnCheckedChangeListener(null);
        mViewBinding.sbLowPowerLimit.setOnCheckedChangeListener(null);

        // The direction request carries an empty body; LAN devices get it raw through
        // SystemControl, and the other routes get it wrapped by generateAJNormalConfigString.
        String reqXml = "";
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",
                1106,
                reqXml);
        LogUtils.dTag("xtm", "messages:" + messages);
        if (mCommonDevice.isLanDevice()) {
            // Registered with this activity as lifecycle owner on every LAN call of loadData;
            // LiveData also hands a new observer the value it already holds, if any.
            LanDeviceManager.lanSettingExchangeLiveData.observe(PtzConfigActivity.this, lanSettingExchangeResult -> {
                onDirectionSettingResult(lanSettingExchangeResult);
            });
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1106, reqXml);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // On DEV_TYPE_ALI the reply comes back as an object through
                // onDirectionObjectResult rather than through LiveData.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1106, this::onDirectionObjectResult);
            } else {
                // The null check keeps a single observer registered, so each reply on the global
                // XML LiveData is handled once, by onLanSettingResult, which routes it by cmd.
                if (currentActiveObserver == null) {
                    currentActiveObserver = lanSettingExchangeResult -> {
                        onLanSettingResult(lanSettingExchangeResult);
                    };
                    EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
                }
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }

            // The scan config is requested only for non-LAN devices; its reply arrives in
            // onScanConfigObjectResult on DEV_TYPE_ALI, or in case 211 of onLanSettingResult
            // otherwise.
            if (supportPtzScanCfg) {
                String reqXml2 = PrivateProtocolUtil.generateAJNormalConfigString(
                        mCommonDevice.getChannelNumber(),
                        "SYSTEM_CONFIG_GET_MESSAGE",
                        211,
                        "");
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml2.getBytes(), 211, this::onScanConfigObjectResult);
                } else {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml2, 0);
                }
            }
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onCruiseSpeedClicked(View view) {
        showCruiseSpeedDialog();
    }

    private void onCruiseTimeClicked(View view) {
        showCruiseTimeIntervalDialog();
    }

    private void onAbScanClicked(View view) {
        showAbSanDialog();
    }

    private void onAdjustPtzClicked(View view) {
        send3dData(SEND_TYPE_RE_DINGWEI);
    }

    private void onReset3dClicked(View view) {
        send3dData(SEND_TYPE_MOREN_DINGWEI);
    }

    private void onFirmwareFileClicked(View view) {
        // The number passed here goes unchanged into the upload header as the file type; the image
        // row passes 97 instead.
        browseBinFile(104);
    }

    private void onImageFileClicked(View view) {
        browseBinFile(97);
    }

    /**
     * LAN reply handler: 1106 fills the switches, 1103 confirms a save made by sendPtzData, and
     * null results or other commands are ignored.
     */
    private void onDirectionSettingResult(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
        if (lanSettingExchangeResult != null) {
            int cmd = lanSettingExchangeResult.cmd;
            switch (cmd) {
                case 1106:
                    netSDKPtzDirection = (NetSDK_Ptz_Direction) NetSDK_Ptz_Direction.fromXML(lanSettingExchangeResult.response);
                    refreshUi(netSDKPtzDirection);
                    break;
                case 1103:
                    hideLoading();
                    Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * On failure or a null object nothing changes, so the switches keep the values they had and
     * their listeners stay detached.
     */
    private void onDirectionObjectResult(boolean success, Object any) {
        if (success) {
            if (any != null) {
                netSDKPtzDirection = (NetSDK_Ptz_Direction) any;
                refreshUi(netSDKPtzDirection);
            }
        }
    }

    /**
     * Reply handler for non-LAN, non-DEV_TYPE_ALI devices, keyed by command number. 211 and 1106
     * carry config to display, while 233, 1103 and 1149 confirm saves or actions and hide the
     * loading dialog.
     */
    private void onLanSettingResult(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
        if (lanSettingExchangeResult != null) {
            int cmd = lanSettingExchangeResult.cmd;
            switch (cmd) {
                case 211: {//巡航扫描
                    String xmlText = lanSettingExchangeResult.response;
                    parsePtzScanConfig(xmlText);
                    break;
                }
                case 233: {
                    hideLoading();
                    Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                    // After a saved scan change, both configs are requested again, and the single
                    // observer guard in loadData prevents a second registration.
                    loadData();
                    break;
                }
                case 1103: {//保存方向配置
                    Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                    hideLoading();
                    break;
                }
                case 1106: {//获取方向配置
                    netSDKPtzDirection = (NetSDK_Ptz_Direction) NetSDK_Ptz_Direction.fromXML(lanSettingExchangeResult.response);
                    String level_direction = netSDKPtzDirection.level_direction;
                    String vert_direction = netSDKPtzDirection.vert_direction;
                    refreshUi(netSDKPtzDirection);
                    break;
                }
                case 1149: {
                    ToastTools.showSuccessTips(PtzConfigActivity.this, getString(R.string.save_device_config_success), 0);
                    hideLoading();
                    break;
                }
            }
        }
    }

    /**
     * The object's toString is treated as the XML text and goes through the same parser as the
     * LiveData path.
     */
    private void onScanConfigObjectResult(boolean success, Object any) {
        if (success) {
            if (any != null) {
                String xmlText = any.toString();
                parsePtzScanConfig(xmlText);
            }
        }
    }

    private void browseBinFile(int uploadFileType) {
        //Android 11以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                //如果没有全部文件的访问权限，请求获取全部文件的访问权限
                TipDialogs.showQuestionDialog(this, getString(R.string.friendly_tips), getString(R.string.need_open_file_permission), getString(R.string.go_open), (dialog, which) -> {
                    XXPermissions.with(this)
                            // 申请单个权限
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    LogUtils.dTag(TAG, "XXPermissions: 1 " + all);
                                    // Only a full grant starts the search; a partial grant shows a
                                    // toast and closes the screen.
                                    if (all) {
                                        // 全部权限获取成功
                                        toSearchBinFile(uploadFileType);
                                    } else {
                                        Toast.makeText(PtzConfigActivity.this, getString(R.string.need_open_file_permission), Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(getApplication(), permissions);
                                    }
                                }
                            });
                }, getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    Toast.makeText(PtzConfigActivity.this, getString(R.string.need_open_file_permission), Toast.LENGTH_LONG).show();
                });
            } else {
                //如果 有全部文件的访问权限
                LogUtils.dTag(TAG, "XXPermissions: 曾经受过全 ");
                //可以进行读写文件或文件夹等操作
                toSearchBinFile(uploadFileType);
            }
        } else {
            //10以下
            LogUtils.dTag(TAG, "XXPermissions: 2 ");
            // Before Android 11 the same permission is requested directly; a refusal offers the
            // app details settings page, and cancelling closes the screen.
            XXPermissions.with(this)
                    // 申请单个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request((permissions, all) -> {
                        if (all) {
                            // 全部权限获取成功
                            toSearchBinFile(uploadFileType);
                        } else {
                            TipDialogs.showQuestionDialog(this, getString(R.string.friendly_tips), getString(R.string.need_open_file_permission), getString(R.string.go_open), (dialog, which) -> {
                                //跳转到应用详情设置页面
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }, getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            });
                        }
                    });
        }
    }

    private void toSearchBinFile(int uploadFileType) {
        LogUtils.dTag(TAG, "--->toSearchBinFile");
        // The loading dialog is posted because this can be reached from a permission callback; the
        // walk itself runs on the executor so storage I/O stays off the main thread.
        uiHandler.post(() -> showSearchLoading());
        executorService.execute(() -> {
            searchBinFiles(uploadFileType);
        });
    }

    /**
     * Runs on the executor thread and blocks until the whole tree is walked. It then builds two
     * lists in the same order, so index i of nameList and pathList refer to the same file. For
     * example, finding /x/a.bin and /x/b/c.bin gives names [a.bin, c.bin], and menu item 1 uploads
     * /x/b/c.bin. With no match it falls back to the file picker.
     */
    private void searchBinFiles(int uploadFileType) {
        // Results from an earlier search are removed so the menu lists only this walk's files.
        fileList.clear();
        ForkJoinPool pool = new ForkJoinPool();
        FindDirFiles task = new FindDirFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
        pool.execute(task);
        //阻塞等待结果
        task.join();
        if (fileList.size() > 0) {
            ArrayList<String> pathList = new ArrayList<String>();
            ArrayList<String> nameList = new ArrayList<String>();
            for (String path : fileList) {
                File file = new File(path);
                pathList.add(file.getAbsolutePath());
                nameList.add(file.getName());
            }
            uiHandler.post(() -> {
                showBinFileMenu(nameList, pathList, uploadFileType);
            });
        } else {
            uiHandler.post(() -> {
                showSelectFirmwareAfterPermission(uploadFileType);
            });
        }
    }

    private void showSearchLoading() {
        // A new dialog instance replaces the shared one, so later hideLoading and upload calls act
        // on this instance.
        iosLoadingDialog = new IosLoadingDialog(PtzConfigActivity.this);
        iosLoadingDialog.setTitle(getString(com.weitdy.client.R.string.tp_loading));
        iosLoadingDialog.show();
    }

    /**
     * The menu index matches pathList because both lists were filled in the same loop in
     * searchBinFiles.
     */
    private void showBinFileMenu(ArrayList<String> nameList, ArrayList<String> pathList, int uploadFileType) {
        iosLoadingDialog.hide();
        TipDialogs.BottomMenu.show(this, nameList, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                LogUtils.dTag(TAG, "-->onSelectedFilePath:" + pathList.get(index) + ",text:" + text);
                String desc;
                // A trailing ".bin" is stripped case-insensitively to form the description, so
                // "Cam_V2.bin" gives "Cam_V2"; any other text is kept whole.
                if (text != null && text.toLowerCase().endsWith(".bin")) {
                    desc = text.substring(0, text.length() - 4);
                } else {
                    desc = text;
                }
                // The path at the chosen menu position is uploaded.
                for (int i = 0; i < pathList.size(); i++) {
                    String path = pathList.get(i);
                    if (i == index) {
                        realUploadFile(path, desc, uploadFileType);
                        break;
                    }
                }
            }
        });
    }

    private void showSelectFirmwareAfterPermission(int uploadFileType) {
        iosLoadingDialog.hide();
        // From Android 13 the media read permissions are requested first, and the picker opens
        // only from onGranted; on older versions it opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this)
                    .permission(new String[]{Permission.READ_MEDIA_AUDIO, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO})
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            showSelectFirmwareDialog(uploadFileType);
                        }
                    });
        } else {
            showSelectFirmwareDialog(uploadFileType);
        }
    }

    /**
     * File picker rooted at /sdcard that lists only files with the "bin" extension and hides
     * dot-files.
     */
    private void showSelectFirmwareDialog(int uploadFileType) {
        LogUtils.dTag(TAG, "-->showSelectFirmwareDialog " + Thread.currentThread().getName());
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = 0;
        properties.selection_type = 0;
        properties.root = new File("/sdcard");
        properties.error_dir = new File("/sdcard");
        properties.offset = new File("/sdcard");
        properties.extensions = new String[]{"bin"};
        properties.show_hidden_files = false;
        dialog = new FilePickerDialog(this, properties, R.style.FileSelectDialogStyle);
        dialog.setTitle(R.string.select_firmware);
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // Only the first selected path is used, and the description is derived the same
                // way as in the menu path.
                String filePath = files[0];
                LogUtils.dTag(TAG, "-->onSelectedFilePath:" + filePath);
                File file = new File(filePath);
                String name = file.getName();
                String desc;
                if (name.toLowerCase().endsWith(".bin")) {
                    desc = name.substring(0, name.length() - 4);
                } else {
                    desc = name;
                }

                realUploadFile(filePath, desc, uploadFileType);
            }
        });
        LogUtils.dTag(TAG, "-->show:");
        dialog.show();
    }

    /**
     * 上传文件
     *
     * @param filePath       文件路径
     * @param uploadFileType 上传类型
     */
    private void realUploadFile(String filePath, String desc, int uploadFileType) {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
        executorService.execute(() -> {
            postUploadAndStartHeader(filePath, desc, uploadFileType);
        });
    }

    private void showUploadingDialog() {
        iosLoadingDialog.setTitle(getString(R.string.uploading));
        iosLoadingDialog.show();
    }

    /**
     * Runs on the executor thread; the dialog change is posted to the main thread, and then the
     * header and body are sent in order on this thread.
     */
    private void postUploadAndStartHeader(String filePath, String desc, int uploadFileType) {
        uiHandler.post(() -> showUploadingDialog());
        startUploadMp3FileHeader(filePath, desc, uploadFileType);
    }

    private void refreshUi(NetSDK_Ptz_Direction netSDKPtzDirection) {
        // The two direction switches are checked for any value other than "0", including null,
        // while the other three are checked only for exactly "1". So "2" turns level_direction on
        // but leaves auto_home off.
        if (TextUtils.equals(netSDKPtzDirection.level_direction, "0")) {
            mViewBinding.sbShuiPingFanZhuan.setChecked(false);
        } else {
            mViewBinding.sbShuiPingFanZhuan.setChecked(true);
        }
        if (TextUtils.equals(netSDKPtzDirection.vert_direction, "0")) {
            mViewBinding.sbChuiZhiFanZhuan.setChecked(false);
        } else {
            mViewBinding.sbChuiZhiFanZhuan.setChecked(true);
        }
        mViewBinding.sbHomeSet.setChecked(TextUtils.equals(netSDKPtzDirection.auto_home, "1"));
        mViewBinding.sbPtzSelfCheck.setChecked(TextUtils.equals(netSDKPtzDirection.auto_calibration, "1"));
        mViewBinding.sbLowPowerLimit.setChecked(TextUtils.equals(netSDKPtzDirection.low_power_control, "1"));
        // The listeners are attached 800 ms later so the setChecked calls above cannot trigger a
        // send; a toggle within that window is not sent. Each listener sends all five current
        // values, with the toggled one taken from isChecked.
        mViewBinding.sbChuiZhiFanZhuan.postDelayed(() -> {
            mViewBinding.sbShuiPingFanZhuan.setOnCheckedChangeListener((view, isChecked) -> {
                sendPtzData(isChecked ? "1" : "0", mViewBinding.sbChuiZhiFanZhuan.isChecked() ? "1" : "0",
                        mViewBinding.sbHomeSet.isChecked() ? "1" : "0",
                        mViewBinding.sbPtzSelfCheck.isChecked() ? "1" : "0",
                        mViewBinding.sbLowPowerLimit.isChecked() ? "1" : "0");
            });
            mViewBinding.sbChuiZhiFanZhuan.setOnCheckedChangeListener((view, isChecked) -> {
                sendPtzData(mViewBinding.sbShuiPingFanZhuan.isChecked() ? "1" : "0", isChecked ? "1" : "0",
                        mViewBinding.sbHomeSet.isChecked() ? "1" : "0",
                        mViewBinding.sbPtzSelfCheck.isChecked() ? "1" : "0",
                        mViewBinding.sbLowPowerLimit.isChecked() ? "1" : "0");
            });
            mViewBinding.sbHomeSet.setOnCheckedChangeListener((view, isChecked) -> {
                sendPtzData(mViewBinding.sbShuiPingFanZhuan.isChecked() ? "1" : "0",
                        mViewBinding.sbChuiZhiFanZhuan.isChecked() ? "1" : "0",
                        isChecked ? "1" : "0",
                        mViewBinding.sbPtzSelfCheck.isChecked() ? "1" : "0",
                        mViewBinding.sbLowPowerLimit.isChecked() ? "1" : "0");
            });
            mViewBinding.sbPtzSelfCheck.setOnCheckedChangeListener((view, isChecked) -> {
                sendPtzData(mViewBinding.sbShuiPingFanZhuan.isChecked() ? "1" : "0",
                        mViewBinding.sbChuiZhiFanZhuan.isChecked() ? "1" : "0",
                        mViewBinding.sbHomeSet.isChecked() ? "1" : "0",
                        isChecked ? "1" : "0",
                        mViewBinding.sbLowPowerLimit.isChecked() ? "1" : "0");
            });
            mViewBinding.sbLowPowerLimit.setOnCheckedChangeListener((view, isChecked) -> {
                sendPtzData(mViewBinding.sbShuiPingFanZhuan.isChecked() ? "1" : "0",
                        mViewBinding.sbChuiZhiFanZhuan.isChecked() ? "1" : "0",
                        mViewBinding.sbHomeSet.isChecked() ? "1" : "0",
                        mViewBinding.sbPtzSelfCheck.isChecked() ? "1" : "0",
                        isChecked ? "1" : "0");
            });

        }, 800);

    }

    /**
     * 修改扫描配置
     */
    private void savePtzScanConfig() {
        // All three scan values are sent together, so one edit carries the other two current ones;
        // 30, 25 and 48 give `<ScanConfig CruiseSpeed="30" CruiseTime="25" LineScanTime="48"/>`.
        String reqXml = "<ScanConfig CruiseSpeed=\"" + mCruiseSpeed + "\" CruiseTime=\"" + mCruiseTime + "\" LineScanTime=\"" + mLineScanTime + "\"/>";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE",
                233,
                reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        showLoading();
        // DEV_TYPE_ALI handles the result in the callback, on the main thread through uiHandler,
        // and reloads on success. Every other device, LAN included, sends on the global channel
        // and relies on a 233 reply to hide loading and reload.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 233, (success, data) -> {
                uiHandler.post(() -> {
                    if (success) {
                        Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                        loadData();
                    } else {
                        Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                    }
                    hideLoading();
                });
            });
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
        }
    }

    private void send3dData(int type) {
        String title = "";
        // Chooses the confirmation text; the command number is chosen again only after the user
        // confirms.
        switch (type) {
            case SEND_TYPE_MOREN_DINGWEI:
                title = getString(R.string.are_you_reset_3d);
                break;
            case SEND_TYPE_RE_DINGWEI:
                title = getString(R.string.are_you_adjust_ptz);
                break;
        }
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), title, getString(R.string.ok), (dialog, which) -> {
            // SEND_TYPE_RE_DINGWEI maps to 1147 and SEND_TYPE_MOREN_DINGWEI to 1149; any other
            // type falls to 0.
            int cmd;
            if (type == SEND_TYPE_RE_DINGWEI) {
                cmd = 1147;
            } else if (type == SEND_TYPE_MOREN_DINGWEI) {
                cmd = 1149;
            } else {
                cmd = 0;
            }
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                    mCommonDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE",
                    cmd,
                    "");
            LogUtils.dTag(TAG, "messages:" + messages);
            // The command goes through p2PSendXml over panelDevice with an empty body; only
            // success shows a toast, and a failure shows nothing.
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), cmd, (success, data) -> {
                if (success) {
                    ToastTools.showSuccessTips(PtzConfigActivity.this, getString(R.string.save_device_config_success), 0);
                }
            });
        }, getString(R.string.cancel));


    }

    /**
     * Sends the full set of five switch values as REQUEST_PARAM attributes with command 1103; the
     * status parameter becomes vert_direction. Nothing is sent before a direction reply has been
     * received.
     */
    private void sendPtzData(String level_direction, String status, String home, String check, String low_power_control) {
        if (netSDKPtzDirection != null) {
            String reqXml = "<REQUEST_PARAM\n"
                    + "level_direction=" + "\"" + level_direction + "\"" + "\n"
                    + "vert_direction=" + "\"" + status + "\"" + "\n"
                    + "auto_home=" + "\"" + home + "\"" + "\n"
                    + "auto_calibration=" + "\"" + check + "\"" + "\n"
                    + "low_power_control=" + "\"" + low_power_control + "\"" + "\n"
                    + "/>";
            LogUtils.dTag("xtm", "====reqXml:" + reqXml);
            String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(
                    mCommonDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE",
                    1103,
                    reqXml);
            LogUtils.dTag("xtm", "send messagesBody:" + messagesBody);
            // Loading stays up until the reply arrives: in onDirectionSettingResult for LAN, in
            // this callback for DEV_TYPE_ALI, and in case 1103 of onLanSettingResult otherwise.
            showLoading();
            try {
                if (mCommonDevice.isLanDevice()) {
                    FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1103, reqXml);
                } else {
                    if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        // This route alone encodes the message as gb2312; an unsupported charset
                        // throws into the catch below.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), 1103, (success, data) -> {
                            hideLoading();
                            if (success) {
                                Toast.makeText(this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messagesBody, 0);
                    }
                }
            } catch (Exception e) {
                // Any exception while sending shows the error toast and removes the loading
                // dialog.
                Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        }
    }

    private void showAbSanDialog() {
        // The line scan picker covers 5 to 48 and starts at the current mLineScanTime.
        int speed = mLineScanTime;
        int speedMin = 5;
        int speedMax = 48;
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_dialog, null, false);
        ((TextView) dialogView.findViewById(R.id.tvDialogTitle)).setText(String.format(getString(R.string.cruise_ab_scan_dialog_title), speedMin, speedMax));
        NumberPicker npDialogContent = dialogView.findViewById(R.id.npDialogContent);
        npDialogContent.setMinValue(speedMin);
        npDialogContent.setMaxValue(speedMax);
        npDialogContent.setValue(speed);
        CustomDialog customDialog = CustomDialog.show(
                this,
                dialogView,
                (dialog, v) -> setupAbScanDialogButtons(npDialogContent, dialog, v)
        );
        customDialog.show();
    }

    private void showCruiseSpeedDialog() {
        int speed = mCruiseSpeed;
        int speedMin = 5;
        // The cruise speed picker covers 5 to 64 and starts at the current mCruiseSpeed.
        int speedMax = 64;
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_dialog, null, false);
        ((TextView) dialogView.findViewById(R.id.tvDialogTitle)).setText(String.format(getResources().getString(R.string.cruise_speed_dialog_title), speedMin, speedMax));
        NumberPicker npDialogContent = dialogView.findViewById(R.id.npDialogContent);
        npDialogContent.setMinValue(speedMin);
        npDialogContent.setMaxValue(speedMax);
        npDialogContent.setValue(speed);
        CustomDialog customDialog = CustomDialog.show(
                this,
                dialogView,
                (dialog, v) -> setupCruiseSpeedDialogButtons(npDialogContent, dialog, v)
        );
        customDialog.show();
    }

    private void showCruiseTimeIntervalDialog() {
        int speed = mCruiseTime;
        int speedMin = 25;
        int speedMax = 250;
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_wheel_dialog, null, false);
        ((TextView) dialogView.findViewById(R.id.tvDialogTitle)).setText(String.format(getString(R.string.cruise_time_interval_dialog_title), speedMin, speedMax));
        NumberPicker npDialogContent = dialogView.findViewById(R.id.npDialogContent);
        npDialogContent.setMinValue(speedMin);
        npDialogContent.setMaxValue(speedMax);
        // Values above 250 are shown as 250, so a device value of 300 shows 250; the value is not
        // raised to the minimum of 25 here.
        npDialogContent.setValue(speed > speedMax ? speedMax : speed);
        CustomDialog customDialog = CustomDialog.show(
                this,
                dialogView,
                (dialog, v) -> setupCruiseTimeDialogButtons(npDialogContent, dialog, v)
        );
        customDialog.show();
    }

    /**
     * Cancel closes the dialog without change; Confirm stores the picked value and saves.
     */
    private void setupCruiseTimeDialogButtons(NumberPicker npDialogContent, CustomDialog dialog, View v) {
        v.findViewById(R.id.btnDialogCancel).setOnClickListener(view -> {
            dismissCruiseTimeDialog(dialog, view);
        });
        v.findViewById(R.id.btnDialogConfirm).setOnClickListener(view -> {
            confirmCruiseTime(npDialogContent, dialog, view);
        });
    }


    private static void dismissCruiseTimeDialog(CustomDialog dialog, View view) {
        dialog.doDismiss();
    }

    /**
     * The field is updated before the save, so it keeps the picked value even if the save fails,
     * until a reload overwrites it from the device.
     */
    private void confirmCruiseTime(NumberPicker npDialogContent, CustomDialog dialog, View view) {
        int speed = npDialogContent.getValue();
        mCruiseTime = speed;
        savePtzScanConfig();
        dialog.doDismiss();
    }

    private void setupCruiseSpeedDialogButtons(NumberPicker npDialogContent, CustomDialog dialog, View v) {
        v.findViewById(R.id.btnDialogCancel).setOnClickListener(view -> {
            dismissCruiseSpeedDialog(dialog, view);
        });
        v.findViewById(R.id.btnDialogConfirm).setOnClickListener(view -> {
            confirmCruiseSpeed(npDialogContent, dialog, view);
        });
    }

    private static void dismissCruiseSpeedDialog(CustomDialog dialog, View view) {
        dialog.doDismiss();
    }

    /**
     * Same flow as confirmCruiseTime, for the cruise speed value.
     */
    private void confirmCruiseSpeed(NumberPicker npDialogContent, CustomDialog dialog, View view) {
        int speed = npDialogContent.getValue();
        mCruiseSpeed = speed;
        savePtzScanConfig();
        dialog.doDismiss();
    }

    private void setupAbScanDialogButtons(NumberPicker npDialogContent, CustomDialog dialog, View v) {
        v.findViewById(R.id.btnDialogCancel).setOnClickListener(view -> {
            dismissAbScanDialog(dialog, view);
        });
        v.findViewById(R.id.btnDialogConfirm).setOnClickListener(view -> {
            confirmAbScanTime(npDialogContent, dialog, view);
        });
    }

    private static void dismissAbScanDialog(CustomDialog dialog, View view) {
        dialog.doDismiss();
    }

    /**
     * Same flow for the line scan value; savePtzScanConfig always sends all three fields.
     */
    private void confirmAbScanTime(NumberPicker npDialogContent, CustomDialog dialog, View view) {
        int speed = npDialogContent.getValue();
        mLineScanTime = speed;
        savePtzScanConfig();
        dialog.doDismiss();
    }


    /**
     * The success tip appears only if the loading dialog is still showing when the last block has
     * been sent.
     */
    private void onUploadBodyFinished() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.hide();
            ToastTools.showSuccessTips(PtzConfigActivity.this, getString(R.string.save_device_config_success), 0);
        }
    }

    /**
     * Runs on the executor thread. It sends the start message with command 1022, carrying the
     * type, description, file length and the description's Unicode form, then waits a fixed 1 s
     * before the body without reading any reply.
     */
    private void startUploadMp3FileHeader(String filePath, String desc, int uploadType) {
        LogUtils.dTag(TAG, "startUploadMp3FileHeader desc:" + desc + ",unicode:" + TranscodeUtils.getUnicode(desc) + ",uploadFileType:" +uploadType);
        //上传数据头
        String reqXml = null;
        File file = new File(filePath);
        // File.length returns 0 for a missing file, so the header then reports a zero length.
        reqXml = NetSDK_FileTransport.getStartSendXmlBodyNewDevice(uploadType, desc, file.length(), TranscodeUtils.getUnicode(desc));
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1022, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // The callback is empty, so a failed header send does not stop the body upload.
            PrivateProtocolUtil2.p2PSendXml(PtzConfigActivity.this.getApplication(), "", panelDevice, messages.getBytes(), 1022, (success, data) -> {
            });
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
        }
        SystemClock.sleep(1000);

        //上传数据体
        startUploadMp3FileBody(file);
    }

    /**
     * 选择完升级文件后，上传到升级模块
     */
    private void startUploadMp3FileBody(File file) {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try {
            File serviceFile = new File(file.getAbsolutePath());
            long startPos = 0;
            // The length is read once, so the loop's bound does not change if the file grows while
            // uploading.
            long fileSize = serviceFile.length(); // 文件长度
            int maxReadSize = 4 * 1024;

            fis = new FileInputStream(serviceFile);
            bis = new BufferedInputStream(fis);
            int readBufLen = maxReadSize;
            byte[] bytes = new byte[readBufLen];

            int lenPersist = 0;
            long currentStartPos = startPos;
            for (; currentStartPos < fileSize; ) {
                lenPersist = 0;
                int len = 0;
                // A single read may return fewer bytes than asked, so reading continues into the
                // rest of the buffer until it is full or the stream ends with -1.
                while ((len = bis.read(bytes, lenPersist, readBufLen - lenPersist)) >= 0) {

                    lenPersist += len;
                    if (lenPersist == readBufLen) {
                        break;
                    }
                }
                // If nothing was read, the stream ended before the recorded length, and the block
                // loop stops.
                if (readBufLen == 0 || lenPersist == 0) {
                    break;
                }
                len = lenPersist;

                LogUtils.dTag(TAG, "上传数据体：起始：" + currentStartPos + "--->结尾：" + (currentStartPos + len));
                // Only the first len bytes count: the buffer is reused, so after a short last
                // block, bytes from the previous block remain past len.
                byte[] xmlBodyStream = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), currentStartPos, bytes, len);
                LogUtils.dTag(TAG, "stream:" + new String(xmlBodyStream));
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    PrivateProtocolUtil2.p2PSendXml(PtzConfigActivity.this.getApplication(), "", panelDevice, xmlBodyStream, 99999, (success, data) -> {
                    });
                } else {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), xmlBodyStream, 0);
                }

                String name1 = Thread.currentThread().getName();
                // Each block is followed by a 1 s pause, which paces the upload to one block per
                // second.
                SystemClock.sleep(1000);
                currentStartPos += len;
            }
            //发送完毕
            byte[] xmlBodyStream = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), currentStartPos, "".getBytes(), 0);
            LogUtils.dTag(TAG, "发送结束 0 stream:" + new String(xmlBodyStream));
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil2.p2PSendXml(PtzConfigActivity.this.getApplication(), "", panelDevice, xmlBodyStream, 99999, (success, data) -> {
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), xmlBodyStream, 0);
            }

            SystemClock.sleep(1000);
            // Posted to the main thread because this method runs on the executor.
            runOnUiThread(this::onUploadBodyFinished);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in reading or sending hides loading and shows the error toast on the
            // main thread.
            runOnUiThread(() -> {
                hideLoading();
                Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
            });
        } finally {
            try {
                // Closing the buffered stream also closes the file stream it wraps, so the file
                // stream is closed directly only when the buffered one was never created.
                if (bis != null) {
                    bis.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
