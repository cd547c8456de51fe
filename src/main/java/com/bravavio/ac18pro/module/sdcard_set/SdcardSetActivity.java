/*
 * Shows the capacity and status of a device's storage card and lets the user format it. initData
 * reads the device from the intent. For devices on the Ali platform, loadData first initializes a
 * PanelDevice. loadStorageInfo then sends command 1014 over one of three transports: the LAN SDK,
 * a P2P send with a callback, or the global channel whose replies arrive as XML live data. Each
 * reply is converted by getStorageInfo and drawn by loadStorageList. After the user confirms a
 * format, command 1017 goes out and a single-thread scheduled executor polls 1014 through
 * loadNewData until loadStorageList sees a final status and stops it.
 */
package com.bravavio.ac18pro.module.sdcard_set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.SdcardSetActivityBinding;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.StorageInfo;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.com.NetSDK_Storage_Info;
import ipc.android.sdk.impl.FunclibAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SdcardSetActivity extends BaseActivity<SdcardSetActivityBinding, SdcardSetViewModel> {
    public static final String TAG = SdcardSetActivity.class.getSimpleName();

    private LinearLayout llContentLayout;
    private TextView titleV;
    private PieChart usageChat;
    private TextView tv_capacity, tv_sd_statue;
    private LinearLayout llSdCard;
    private TextView tvStatusDesc;

    private TextView btnFormat;
    private static final String intent_key_device = "device";
    private static final String intent_key_update_right_now = "update_right_now";

    @Override
    public Class<SdcardSetViewModel> getViewModel() {
        return SdcardSetViewModel.class;
    }

    private boolean updateRightNow;
    CommonDevice mCommonDevice;
    PanelDevice panelDevice;
    IosLoadingDialog iosLoadingDialog;

    /**
     * Resets the title to the generic formatting text before closing, so the next show does not
     * start with a stale percentage. It does nothing if the dialog is null or hidden.
     */
    final void dismiss() {
        if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
            iosLoadingDialog.setTitle("TF卡正在格式化中,请稍等...");
            iosLoadingDialog.dismiss();
        }
    }

    /**
     * Holds -99 when no formatting was seen at first load, and Storage_FORMATING when the first
     * render found the card already formatting. The OK branch of loadStorageList reads it to
     * decide whether to show the success dialog.
     */
    private int mFormatState = -99;
    private boolean mInFormatState = false;

    /**
     * Status codes that loadStorageList compares against the parsed Status string of each card. A
     * value matching no constant leaves the status text as it was and neither starts nor stops
     * polling.
     */
    private static final int Storage_NONE = 0;
    private static final int Storage_OK = 1;
    private static final int Storage_UNFORMATED = 2;//存储介质未格式化
    private static final int Storage_FORMATING = 3;//正在格式化
    private static final int Storage_FORMATED = 80;//存储介质已格式化
    private static final int Storage_UNINITED = 81;//存储介质未初始化
    private static final int Storage_FULL = 82;//存储介质满
    private static final int Storage_EXEPTION = 83;//存储介质异常
    private static final int Storage_EXEPTION2 = 85;//存储介质异常
    private static final int Storage_Mounting = 84;//存储介质正在被挂载

    /**
     * The view must carry a StorageInfo tag, which loadStorageList sets on btnFormat. The float
     * cast makes oldPercent a fraction, so Free 3000 of Total 12000 gives 0.25.
     */
    private void formatSdcard(View view) {
        StorageInfo storageInfo = (StorageInfo) view.getTag();
        mWorkingFormatDev = storageInfo.DevName;
        oldPercent = ((float) storageInfo.Free) / storageInfo.Total;
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.format_tip), getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface v, int btnId) {
                // Calling dismiss before show resets the dialog title, so the progress text starts
                // from the generic message.
                dismiss();
                if (iosLoadingDialog != null) {
                    iosLoadingDialog.show();
                }
                // The 1017 request names only the card whose name was stored above. The same XML
                // goes to the LAN SDK directly, or is wrapped by generateAJNormalConfigString for
                // the other transports.
                String reqXml = "<REQUEST_PARAM DevName=\"" + mWorkingFormatDev + "\" />";
                LogUtils.dTag("xtm", "reqXml:" + reqXml);
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1017, reqXml);
                LogUtils.dTag("xtm", "messages:" + messages);
                if (mCommonDevice.isLanDevice()) {
                    // There is no callback here: the LAN reply reaches the
                    // lanSettingExchangeLiveData observer registered in loadStorageInfo, and its
                    // 1017 case starts polling.
                    FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1017, reqXml);
                } else {
                    if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        // Only a successful send starts polling. On failure the loading dialog
                        // is dismissed and a tip is shown.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1017, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                            @Override
                            public void callBack(boolean success, Object result) {
                                if (success) {
                                    showFormatSdcardSuccessTips();
                                } else {
                                    dismiss();
                                    ToastUtil.showShort(getString(R.string.format_fail));
                                }
                            }
                        });
                    } else {
                        // The reply comes back through the EventBusManager XML observer registered
                        // in loadStorageInfo, whose 1017 case starts polling.
                        LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                    }
                }
            }
        }, getString(R.string.cancel));
    }


    /**
     * Only one item view is inflated, so every storage entry rendered later writes into these same
     * widgets. The content stays hidden until loadStorageList receives a non-null list.
     */
    private void initMyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_of_storage_list,null);
        llContentLayout = view.findViewById(R.id.llContentLayout);
        titleV = view.findViewById(R.id.tv_title);
        usageChat = view.findViewById(R.id.pie_chat_usage);
        btnFormat = view.findViewById(R.id.btn_format);
        tv_capacity = view.findViewById(R.id.tv_capacity);
        tv_sd_statue = view.findViewById(R.id.tv_sd_status);
        llSdCard = view.findViewById(R.id.llSdCard);
        tvStatusDesc = view.findViewById(R.id.tvStatusDesc);
        llContentLayout.setVisibility(View.GONE);
        mViewBinding.idStorageListContainer.addView(view);
    }

    /**
     * p2PSendXml needs an initialized panelDevice, so Ali devices load only after init reports
     * success. On failure a toast is shown and the activity closes.
     */
    private void loadData() {
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    if (!b) {
                        ToastUtil.showShort(getString(R.string.get_device_info_ecception));
                        finish();
                    } else {
                        realLoadData();
                    }
                }
            });
        } else {
            realLoadData();
        }
    }

    /**
     * The polling request, run on the executor thread by startExecutorTask. Unlike
     * loadStorageInfo, it shows no spinner and registers no observers, so LAN and global-channel
     * replies depend on the observers registered by an earlier loadStorageInfo. A failed P2P send
     * is ignored, and the next tick 5 s later retries.
     */
    private void loadNewData() {
        if (mCommonDevice.isLanDevice()) {
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1014, "");
        } else {
            String reqXml = "";
            LogUtils.dTag("xtm", "reqXml:" + reqXml);
            String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1014, reqXml);
            LogUtils.dTag("xtm", "messages:" + messages);
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1014, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                    @Override
                    public void callBack(boolean success, Object result) {
                        if (success) {
                            mStorageInfo = (NetSDK_Storage_Info) result;
                            loadStorageList(getStorageInfo());
                        }
                    }
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }

        }
    }

    /**
     * The full load, used at start and on pull-to-refresh. The lanObserverRegistered flag and the
     * null check on currentActiveObserver register each observer once. Without them, every refresh
     * would add another observer and each reply would be handled once per observer. Both observers
     * are tied to this activity's lifecycle, so LiveData removes them when it is destroyed.
     */
    private void loadStorageInfo() {
        mViewBinding.waitSpinView.show();
        String reqXml = "";
        LogUtils.dTag("xtm", "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1014, reqXml);
        LogUtils.dTag("xtm", "messages:" + messages);
        if (mCommonDevice.isLanDevice()) {
            if (!lanObserverRegistered) {
            lanObserverRegistered = true;
            LanDeviceManager.lanSettingExchangeLiveData.observe(SdcardSetActivity.this, result -> {
                if (result == null) {
                    return;
                }
                // Replies for other commands share this live data and are ignored by the switch.
                switch (result.cmd) {
                    case 1014:
                        mViewBinding.waitSpinView.hide();
                        mStorageInfo = parseXml(result.response);
                        loadStorageList(getStorageInfo());
                        mViewBinding.ptrFrameLayout.setRefreshing(false);
                        mViewBinding.waitSpinView.hide();
                        break;
                    case 1017:
                        showFormatSdcardSuccessTips();
                        break;
                }
            });
            }
            mViewBinding.waitSpinView.show();
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1014, "");
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // The P2P callback delivers an already parsed NetSDK_Storage_Info, so no XML
                // parsing is needed here, unlike the other two transports.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1014, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                    @Override
                    public void callBack(boolean success, Object result) {
                        if (success) {
                            mStorageInfo = (NetSDK_Storage_Info) result;
                            loadStorageList(getStorageInfo());
                        }
                        // Runs on success and failure alike, so a failed request does not leave
                        // the refresh indicator or spinner showing.
                        mViewBinding.ptrFrameLayout.setRefreshing(false);
                        mViewBinding.waitSpinView.hide();
                    }
                });
            } else {
                if(currentActiveObserver == null){
                    currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {
                        @Override
                        public void onChanged(EventMsg.LanSettingExchangeResult result) {
                            if (result == null) {
                                return;
                            }
                            switch (result.cmd) {
                                case 1014:
                                    // This is the same parsing that parseXml does for the LAN
                                    // path.
                                    mStorageInfo = (NetSDK_Storage_Info) new NetSDK_Storage_Info().fromXML(result.response);
                                    loadStorageList(getStorageInfo());
                                    mViewBinding.ptrFrameLayout.setRefreshing(false);
                                    mViewBinding.waitSpinView.hide();
                                    break;
                                case 1017:
                                    showFormatSdcardSuccessTips();
                                    break;
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(SdcardSetActivity.this,currentActiveObserver);
                }
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            }

        }
    }

    private NetSDK_Storage_Info parseXml(String xml) {
        return (NetSDK_Storage_Info) new NetSDK_Storage_Info().fromXML(xml);
    }

    /**
     * This is the latest storage reply. It stays null until the first successful 1014 reply, and
     * while null getStorageInfo returns null, so loadStorageList draws nothing.
     */
    private NetSDK_Storage_Info mStorageInfo;
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    private boolean lanObserverRegistered = false;

    private void realLoadData() {
        loadStorageInfo();
    }

    /**
     * It shows no dialog itself. It only starts the 5 s polling, and the success dialog appears
     * later, when loadStorageList sees the status return to Storage_OK while future is set.
     */
    final void showFormatSdcardSuccessTips() {
        mInFormatState = true;
        startExecutorTask();
    }

    /**
     * The device goes into the intent as a serializable extra, which initData reads back. With
     * updateRightNow set, the first render of an unformatted or uninitialized card opens the
     * format confirmation by itself.
     */
    public static void startActivity(Context context, CommonDevice device, boolean updateRightNow) {
        Intent intent = new Intent(context, SdcardSetActivity.class);
        intent.putExtra(intent_key_device, device);
        intent.putExtra(intent_key_update_right_now, updateRightNow);
        context.startActivity(intent);
    }


    /**
     * Created in initData and shut down with shutdownNow in onDestroy. It has a single thread, so
     * polling ticks never overlap.
     */
    private ScheduledExecutorService executor;

    /**
     * The pending polling task, or null when none is running. In the Storage_OK branch, a non-null
     * value is what tells a finished format apart from an ordinary load.
     */
    private ScheduledFuture<?> future;

    /**
     * The first run is 5 s after the call, and each later run is 5 s after the previous one ends.
     * Any earlier task is cancelled first, so future always holds the only running task. The task
     * reaches the activity through the weak reference and does nothing once it is finishing.
     */
    private void startExecutorTask() {
        stopExecutorTask();
        future = executor.scheduleWithFixedDelay(() -> {
            SdcardSetActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.loadNewData();
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Set in initData, so the polling task can check whether the activity is finishing before it
     * sends a request.
     */
    private WeakReference<SdcardSetActivity> activityRef;

    /**
     * It can be called repeatedly: cancel(true) interrupts a running tick, and the null reset
     * makes later calls do nothing.
     */
    private void stopExecutorTask() {
        if (future != null) {
            future.cancel(true);
            future = null;
        }
    }

    private CwPanelDeviceHelper deviceHelper;

    /**
     * Called when the user confirms the format-success dialog, to push the card status through
     * CwPanelDeviceHelper. Each call replaces the stored helper, and onDestroy removes the
     * observer only from the last one.
     */
    private void uploadProperty(int status) {
        deviceHelper = new CwPanelDeviceHelper(this, mCommonDevice);
        deviceHelper.setStorageStatus(status, new EasyResponse() {
            @Override
            public void onResp(CommonDevice commonDeviceBlackhole, boolean isok, Object o) {
                if (isok) {
                    String s = TAG;
                }
            }
        });
    }

    /**
     * Name of the card currently being formatted. It is taken from the button tag in formatSdcard
     * and placed into the 1017 request.
     */
    String mWorkingFormatDev = "";
    private float oldPercent = 0f;

    /**
     * Returns null when no reply has arrived yet, and a possibly empty list otherwise. For
     * example, Total "16000" and Used "4000" give Free 12000. Entries whose Total, Used or Mounted
     * cannot be read are dropped by the outer catch, as are entries with Total 0 or less.
     */
    public List<StorageInfo> getStorageInfo() {
        if (mStorageInfo != null) {
            List<StorageInfo> output = new ArrayList<StorageInfo>();
            for (NetSDK_Storage_Info.DeviceInfo di : mStorageInfo.m_dev_list) {
                try {
                    StorageInfo si = new StorageInfo();
                    si.DevName = di.DevName;
                    // Any value other than "0" counts as mounted.
                    si.Mounted = !di.Mounted.equals("0");
                    si.Total = Integer.valueOf(di.Total);
                    si.Used = Integer.parseInt(di.Used);
                    si.Free = si.Total - si.Used;
                    // Failures here keep the entry. If Percent does not parse, Status is already
                    // set and Percent keeps its default.
                    try {
                        si.Status = di.Status;
                        si.Percent = Integer.parseInt(di.Percent);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                    if (si.Total > 0) {
                        // For example, Used 16000 of Total 16000 gives Free 0. The entry is still
                        // listed, but marked as not mounted.
                        if (si.Free > si.Total || si.Free <= 0) {//剩余空间异常时视为未挂载
                            si.Mounted = false;
                        }
                        output.add(si);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return output;
        } else {
            return null;
        }
    }

    /**
     * Reset only in initData and incremented for every rendered entry across all loads. So
     * loadCount == 1 is true only for the first entry of the first render, which limits
     * auto-format and polling start to that moment.
     */
    private int loadCount = 0;//已加载的存储卡条目计数

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.tf_card_manager));
        // The device must have been passed through startActivity. Every later method dereferences
        // mCommonDevice without a null check.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        updateRightNow = getIntent().getBooleanExtra(intent_key_update_right_now, false);
        loadCount = 0;
        // The loading dialog, executor and activityRef are created only after the first request is
        // sent. The reply handlers that use them run later, when a reply arrives.
        mInFormatState = true;
        initMyView();
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else {
            // For non-LAN devices, any status other than 1 is treated as offline. A tip is shown
            // and the activity closes after 1500 ms without sending any request.
            if(mCommonDevice.getStatus() != 1){
                WaitDialog.show(this,getString(R.string.device_offline_tips));
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    TipDialog.dismiss();
                    finish();
                },1500);
            }else {
                loadData();
            }
        }
        iosLoadingDialog = new IosLoadingDialog(this);
        iosLoadingDialog.setTitle("TF卡正在格式化中,请稍等...");
        executor = Executors.newSingleThreadScheduledExecutor();
        activityRef = new WeakReference<>(this);
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> finish());
        mViewBinding.ptrFrameLayout.setColorSchemeResources(R.color.store_used_color);
        // A pull reruns the full load. The reply handlers clear the refresh indicator, except on a
        // failed LAN or global-channel request, where no reply arrives to clear it.
        mViewBinding.ptrFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                realLoadData();
            }
        });
    }

    /**
     * Each entry overwrites the same title, chart, capacity and status widgets, so with several
     * cards the views show the last entry drawn. If Status is empty, parseStatus stays 0 and the
     * Storage_NONE branch runs. A non-numeric Status throws inside the try, skips that entry and
     * continues the loop.
     */
    public void loadStorageList(List<StorageInfo> storages) {
        if (storages == null) {
            return;
        }
        if (llContentLayout != null) {
            llContentLayout.setVisibility(View.VISIBLE);
        }
        StorageInfo storageInfo;
        for (int i = 0; i < storages.size(); i++) {
            storageInfo = storages.get(i);
            String deviceName = storageInfo.DevName;
            try {
                int percent = storageInfo.Percent;
                float usedG = storageInfo.Used;
                String status = storageInfo.Status;
                int parseStatus = 0;

                String totalS = getString(R.string.not_mounted);
                if(TextUtils.isEmpty(status)){
                    if (!storageInfo.Mounted) {
                        totalS = getString(R.string.not_mounted);
                    } else {
                        // Total is divided by 1024 and shown with one decimal, so Total 15360
                        // displays as "15.0 G".
                        totalS = getString(R.string.sd_total) + String.format("%.1f G", storageInfo.Total / 1024f);
                    }
                }else{
                    parseStatus = Integer.parseInt(status);
                    if(parseStatus > 0){
                        totalS = getString(R.string.sd_total) + String.format("%.1f G", storageInfo.Total / 1024f);
                    }else{
                        totalS = getString(R.string.not_mounted);
                    }
                }

                String title = getString(R.string.storage_l) + " " + storageInfo.DevName;
                titleV.setText(title);
                String totalSize = totalS;
                List<PieEntry> chatEntries = new ArrayList<>();
                // The chart shows used against free space, and setUsePercentValues with
                // PercentFormatter turns the slices into percentages. For example, Used 4000 and
                // Free 12000 show 25% and 75%.
                PieEntry pieEntry = new PieEntry(usedG, getString(R.string.sd_used));
                PieEntry pieEntry2 = new PieEntry(storageInfo.Free, getString(R.string.sd_free));
                chatEntries.add(pieEntry);
                chatEntries.add(pieEntry2);

                List<Integer> colors = new ArrayList<>();
                int usedColor = getResources().getColor(R.color.store_used_color);
                int freeColor = getResources().getColor(R.color.store_free_color);
                colors.add(usedColor);
                colors.add(freeColor);
                PieDataSet pieDataSet = new PieDataSet(chatEntries, "");
                pieDataSet.setColors(colors);
                pieDataSet.setDrawValues(true);
                pieDataSet.setValueTextSize(14f);//设置饼图文字大小
                pieDataSet.setValueTextColor(Color.WHITE);
                PieData chatData = new PieData(pieDataSet);
                chatData.setValueFormatter(new PercentFormatter(usageChat));
                usageChat.setDrawHoleEnabled(false);
                usageChat.setRotationAngle(-90);
                usageChat.setUsePercentValues(true);
                usageChat.setData(chatData);
                usageChat.setDrawEntryLabels(false);
                usageChat.getDescription().setEnabled(false);
                tv_capacity.setText(totalSize);
                loadCount++;
                tvStatusDesc.setText("");

                // Every branch that reaches a final status stops polling. Only the
                // Storage_FORMATING branch can start it, besides the 1017 reply handlers.
                if (parseStatus == Storage_NONE) {
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_none));
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.black));
                    stopExecutorTask();
                } else if (parseStatus == Storage_OK) {
                    dismiss();
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.store_free_color));
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_ok));
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvStatusDesc.setText("存储卡准备就绪");
                    // A set future here means polling was running, which signals that a format has
                    // just completed.
                    if (future != null) {
                        future.cancel(true);
                        // This returns from the whole method, so later entries and the empty-view
                        // update are skipped. mFormatState and future are reset here, so the end
                        // of a formatting seen on first load shows no success dialog, while a
                        // later format does.
                        if(mFormatState == Storage_FORMATING){
                            mFormatState = -99;
                            future = null;
                            return;
                        }
                        int finalStoreStatus = parseStatus;
                        // finalStoreStatus copies parseStatus so the click listener can capture
                        // it. Clearing future on confirm keeps the next OK reply from showing the
                        // dialog again.
                        TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.format_success), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                uploadProperty(finalStoreStatus);
                                future = null;
                            }
                        });
                    }
                } else if (parseStatus == Storage_UNFORMATED) {
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.rec_date_color));
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_unformated));
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvStatusDesc.setText("存储卡未初始化，请格式化");
                    dismiss();
                    stopExecutorTask();
                    // Auto-format opens the confirmation dialog only when the caller asked for it
                    // and this is the first entry ever rendered. Later polls and refreshes do not
                    // reopen it.
                    if (updateRightNow
                            && loadCount == 1) {
                        formatSdcard(btnFormat);
                    }
                }  else if (parseStatus == Storage_FORMATING) {
                    if (iosLoadingDialog != null && iosLoadingDialog.isShowing()) {
                        // The percent from the reply goes into the dialog title, so Percent 40
                        // reads "(40%)". The title changes only while the dialog is showing.
                        iosLoadingDialog.setTitle("TF卡正在格式化中(" + percent + "%)请稍等...");
                    }
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.black));
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_formating));
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvStatusDesc.setText("格式化进度(" + percent + "%)");
                    // Only the first render starts polling here, marking that formatting was
                    // already under way on entry. Later FORMATING replies come from the poll that
                    // is already running.
                    if (loadCount == 1) {
                        mFormatState = Storage_FORMATING;
                        startExecutorTask();
                    }
                } else if (parseStatus == Storage_FORMATED) {
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.black));
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_formarted));
                    dismiss();
                    stopExecutorTask();
                } else if (parseStatus == Storage_UNINITED) {
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.rec_date_color));
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_uninited));
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvStatusDesc.setText("存储卡未初始化，请格式化");
                    dismiss();
                    stopExecutorTask();
                    if (updateRightNow
                            && loadCount == 1) {
                        formatSdcard(btnFormat);
                    }
                } else if (parseStatus == Storage_FULL) {
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.rec_date_color));
                    tv_sd_statue.setText("存储卡已录满");
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvStatusDesc.setText("是否设置了录像满停止录像");
                    dismiss();
                    stopExecutorTask();
                } else if (parseStatus == Storage_EXEPTION ||
                        parseStatus == Storage_EXEPTION2 ||
                        parseStatus == Storage_Mounting) {
                    tv_sd_statue.setTextColor(getResources().getColor(R.color.rec_date_color));
                    tv_sd_statue.setText(getResources().getString(R.string.sd_card_status_exception));
                    tvStatusDesc.setVisibility(View.VISIBLE);
                    tvStatusDesc.setText("存储卡已损坏或写保护，请格式化");
                    dismiss();
                    stopExecutorTask();
                }
                // Reassigned on every pass, so the button acts through the listener set by the
                // last entry processed.
                // formatSdcard reads the card from the button's tag
                btnFormat.setTag(storageInfo);
                btnFormat.setOnClickListener(view -> {
                    formatSdcard(view);
                });
                if (usageChat != null) {
                    usageChat.invalidate();
                    usageChat.requestLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list shows the empty view and hides the content, while a null list returned at
        // the top leaves both as they were.
        if (storages.size() > 0) {
            mViewBinding.emptyView.setVisibility(View.GONE);
        } else {
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
            llContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the loading dialog and releases the PanelDevice. shutdownNow interrupts any polling
     * tick, and the helper's observer is removed if a status upload ever created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
        if (panelDevice != null) {
            panelDevice.uninit();
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        if(deviceHelper != null ){
            deviceHelper.removeObserver();
        }

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.sdcard_set_activity;
    }
}
