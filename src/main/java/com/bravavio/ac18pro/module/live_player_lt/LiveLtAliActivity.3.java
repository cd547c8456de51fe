package com.bravavio.ac18pro.module.live_player_lt;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.LayoutNvrChannelBottomDialogBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerStrategy;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.NotifyManagerUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//基于阿里通道的实时监控页面
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {

    public static final String TAG = LiveLtAliActivity.class.getSimpleName();

    private boolean isFullScreen = false;
    private boolean isShowOperationActionBar2 = false;
    private ArrayList<CommonDevice> mDevices;
    private int mIndex;
    private CommonDevice mCurrentDevice;
    private PlayerStrategy mPlayerStrategy;
    private Handler adHandler;
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private boolean isRecording;
    private CwPanelDeviceHelper deviceHelper;
    private RespLoginData loginData;
    private LVLiveIntercom liveIntercom;
    private DeviceInfoSetViewModel deviceInfoSetViewModel;
    // 当前播放器视图
    IPlayerView mPlayer;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private void bingData2Dialog(BottomSheetDialog dialog, LayoutNvrChannelBottomDialogBinding binding) {
        // Nothing is bound when there are no devices or the page is closing.
        if (mDevices == null || mDevices.isEmpty() || binding == null || isFinishing() || isDestroyed()) {
            return;
        }
        BaseQuickAdapter<CommonDevice, QuickViewHolder> adapter = new BaseQuickAdapter<CommonDevice, QuickViewHolder>() {

            @Override
            public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonDevice item) {
                if (item == null) {
                    return;
                }
                // Label reads as nickname, "-CH", channel number, then the status text, for
                // example "Door-CH3 " plus the status.
                holder.setText(R.id.tvDeviceState, item.getNickName() + "-CH" + item.getChannelNumber() + " " + getStatusString(item.getChannelState()));
                Bitmap thumbDrawable = VideoThumbCache.getDrawableFromMemCache(item);
                LogUtils.dTag(TAG, "子设备：" + item.getIotId());
                if (thumbDrawable != null) {
                    LogUtils.dTag(TAG, "显示：" + thumbDrawable);
                    holder.setImageBitmap(R.id.ivShotScreen, thumbDrawable);
                } else {
                    // 没有缓存的缩略图时显示默认缩略图
                    Bitmap drawableFromMemCache = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                    holder.setImageBitmap(R.id.ivShotScreen,  drawableFromMemCache);
                }
            }

            @Override
            public QuickViewHolder onCreateViewHolder(@NonNull Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.item_nvr_channel_select, (ViewGroup) binding.getRoot());
            }
        };
        binding.rvBottomNvrChannelList.setAdapter(adapter);
        adapter.submitList(mDevices);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CommonDevice commonDevice = baseQuickAdapter.getItem(position);
            if (commonDevice != null) {
                // The focus index is the position in the dialog list, while mIndex is looked up in
                // the full device list; the two differ when mDevices is not that same list.
                mViewModel.focusDeviceIndexLiveData.setValue(position);
                mIndex = findIndexFromAllDevices(commonDevice);
                mCurrentDevice = commonDevice;
                handleCurrentSelectPlayer();
            }
        });
    }
    /**
     * Shows the upgrade prompt only when the device model, the cached upgrade list and the device
     * version are all present, the page is still alive, and some upgrade entry matches.
     */
    private void checkFirewareUpdate(CommonDevice currentDevice) {
        String deviceModel = currentDevice.getDeviceModel();
        String version = currentDevice.getIpcVersion();
        if(currentDevice.getDeviceModel() == null){
            return;
        }
        if(loginData == null){
            // Login data is read from the cache once and then reused for later calls.
            loginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
        }
        if(loginData==null || loginData.getData() == null || loginData.getData().getDeviceUpgrades() == null){
            return;
        }
        if(TextUtils.isEmpty(currentDevice.getIpcVersion())){
            return;
        }
        if(isFinishing() || isDestroyed()){
            return;
        }
        List<RespLoginData.DataDTO.DeviceUpgrade> upgrades = loginData.getData().getDeviceUpgrades();
        boolean needDialog = false;
        for (int k = 0; k < upgrades.size(); k++){
            RespLoginData.DataDTO.DeviceUpgrade upgrade = upgrades.get(k);
            String model = upgrade.getModel();
            if(TextUtils.isEmpty(model)){
                continue;
            }
            // Case-insensitive substring match, so model "ab" matches device model "X-AB100". Any
            // one matching entry in range is enough to show the prompt, and later entries never
            // clear it.
            if (deviceModel.toLowerCase().contains(model.toLowerCase())) {
                String minVersion = upgrade.getMinVersion();
                String maxVersion = upgrade.getMaxVersion();
                // A bound that is null or the literal text "null" is treated as absent. With both
                // bounds absent, a matching model always qualifies.
                boolean isMinVersionExist = minVersion != null && !minVersion.equals("null");
                boolean isMaxVersionExist = maxVersion != null && !maxVersion.equals("null");
                if(isMinVersionExist && isMaxVersionExist){
                    // Extracting again on a later match leaves the value unchanged, because the
                    // result already starts with a digit.
                    version = extractVersion(version);
                    // Bounds are compared as strings, ignoring case, after both sides drop their
                    // leading non-digit prefix. A version equal to a bound counts as inside the
                    // range.
                    if (version.compareToIgnoreCase(extractVersion(minVersion)) < 0 || version.compareToIgnoreCase(extractVersion(maxVersion)) > 0) {
                        continue;
                    }
                }else if(!isMinVersionExist && isMaxVersionExist){
                    version = extractVersion(version);
                    if (version.compareToIgnoreCase(extractVersion(maxVersion)) > 0) {
                        continue;
                    }
                } else if(isMinVersionExist){
                    version = extractVersion(version);
                    if (version.compareToIgnoreCase(extractVersion(minVersion)) < 0) {
                        continue;
                    }
                }
                // 找到了该设备，且版本在升级范围内
                if (k < upgrades.size()) {
                    needDialog = true;
                }
            }
        }
        if(!needDialog){
            return;
        }
        // Platform 1 goes through the view model's OTA check. Every other platform asks the device
        // directly over its panel channel.
        if(currentDevice.getPlatform() == 1){
            if(currentDevice.getDeviceModelDTO() == null){
                return;
            }
            if(currentDevice.getDeviceModelDTO().getLtOtaBeanReq() == null){
                return;
            }
            LTOtaBeanReq ltOtaBeanReq = currentDevice.getDeviceModelDTO().getLtOtaBeanReq();
            if (ltOtaBeanReq != null){
                deviceInfoSetViewModel.checkFirewareUpdate(ltOtaBeanReq, mCurrentDevice, response -> {
                    // The reply can arrive after the page has closed, so no dialog is shown then.
                    if(isFinishing()||isDestroyed()){
                        return;
                    }
                    MessageDialog.show(LiveLtAliActivity.this, getString(R.string.friendly_tips), getString(R.string.pls_update_firmware), getString(R.string.ok), getString(R.string.cancel))
                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                HashMap<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("messages", "SYSTEM UPDATE FIRMWARE");
                                if(!isFinishing()&&!isDestroyed()){
                                    deviceInfoSetViewModel.upgradeEasy4IpcDevice(mCurrentDevice, paramsMap, upgrade -> {
                                        if(isFinishing()||isDestroyed()){
                                            return;
                                        }
                                        NotifyManagerUtils.showNotice(R.string.operation_succ, LiveLtAliActivity.this);
                                    });
                                }
                                return false;
                            })
                            .setOnCancelButtonClickListener((baseDialog, v) -> false);
                });
            }
        }else{
            String message = PrivateProtocolUtil.generateAJNormalConfigString(currentDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1098, "");
            LogUtils.dTag("fireware","messages:"+message);
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId());
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, message.getBytes(), 1098, new PrivateProtocolUtil2.PanelCallback() {
                @Override
                public void onSuccess(@NonNull String cmd, @Nullable Object data) {
                    LogUtils.dTag("fireware",cmd,data,currentDevice.getDeviceModel(),currentDevice.getIpcVersion(),currentDevice.getNickName());
                    if(isFinishing() || isDestroyed()){
                        return;
                    }
                    // Only a reply whose cmd is "get" raises the prompt; other successful replies
                    // are only logged.
                    if("get".equalsIgnoreCase(cmd)){
                        MessageDialog.show(LiveLtAliActivity.this, getString(R.string.friendly_tips), getString(R.string.pls_update_firmware), getString(R.string.ok), getString(R.string.cancel))
                                .setOnOkButtonClickListener((baseDialog, v) -> {
                                    HashMap<String, Object> paramsMap = new HashMap<>();
                                    paramsMap.put("messages", "SYSTEM UPDATE FIRMWARE");
                                    if(!isFinishing()&&!isDestroyed()){
                                        deviceInfoSetViewModel.upgradeEasy4IpcDevice(mCurrentDevice, paramsMap, upgrade -> {
                                            if(isFinishing()||isDestroyed()){
                                                return;
                                            }
                                            NotifyManagerUtils.showNotice(R.string.operation_succ, LiveLtAliActivity.this);
                                        });
                                    }
                                    return false;
                                })
                                .setOnCancelButtonClickListener((baseDialog, v) -> false);
                    }
                }

                @Override
                public void onError(@NonNull String cmd, int code, @Nullable String message) {
                    LogUtils.dTag("fireware",cmd, code, message);
                    if(isFinishing() || isDestroyed()){
                        return;
                    }
                    NotifyManagerUtils.showNotice(R.string.operation_fail, LiveLtAliActivity.this);
                }
            });
        }
    }
    /**
     * Keeps everything from the first digit to the end of the line, so "V1.2.3" becomes "1.2.3".
     * Null, empty or digit-free input is returned unchanged.
     */
    public static String extractVersion(String version) {
        if(version!=null && !version.isEmpty()){
            Pattern pattern = Pattern.compile("\\d.*");
            Matcher matcher = pattern.matcher(version);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return version;
    }


    private void deleteChoicePrePoint() {
        selectDeletePrePoints = getSelectDeletePrePoints();
        // With nothing checked, only a hint is shown and no dialog opens.
        if(selectDeletePrePoints.size() == 0){
            NotifyManagerUtils.showNotice(R.string.plz_select_pre_point_to_delete, this);
            return;
        }
        //删除
        MessageDialog.show(LiveLtAliActivity.this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point), getString(R.string.ok),getString(R.string.cancel))
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    deviceHelper.deletePrePoints(selectDeletePrePoints, (device, isSuccess, response) -> {
                        if (isSuccess) {
                            NotifyManagerUtils.showNotice(R.string.delete_suc, LiveLtAliActivity.this);
                        }
                        // The edit bar closes and presets reload whether or not the delete
                        // succeeded.
                        showPointEditMenuBar(false);
                        queryPropertiesData();
                    });
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> false);
    }

    private void deleteHomePoint() {
        deviceHelper.deleteHomePoint(new EasyResponse() {
            @Override
            public void onResp(CommonDevice device, boolean isSuccess, Object response) {
                if(isSuccess){
                    NotifyManagerUtils.showNotice(R.string.pre_point_delete_home_success,LiveLtAliActivity.this);
                }else{
                    NotifyManagerUtils.showNotice(R.string.pre_point_delete_home_failed,LiveLtAliActivity.this);
                }
                // Presets reload and the edit bar closes on both success and failure.
                queryPropertiesData();
                showPointEditMenuBar(false);
            }
        });
    }

    private void dynamicChangeSomeViewAttribute() {
        float witdth = ScreenUtils.getScreenWidth(this);
        float height = ScreenUtils.getScreenHeight(this);
        float min = Math.min(witdth, height);

        float ratio = witdth / height;

        //特殊宽高比
        if (ratio > 0.8 && ratio < 2) {
            mViewBinding.llSomeTips.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mViewBinding.directionView.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(this, 80);
            layoutParams.height = ScreenUtils.dpToPx(this, 80);

            ViewGroup.LayoutParams layoutParamsSweep = mViewBinding.directionViewSweep.getLayoutParams();
            layoutParamsSweep.width = ScreenUtils.dpToPx(this, 80);
            layoutParamsSweep.height = ScreenUtils.dpToPx(this, 80);

        } else {
            ViewGroup.LayoutParams layoutParams = mViewBinding.directionView.getLayoutParams();
            // One third of the shorter screen side: 1080 px gives 360 px.
            layoutParams.width = (int) ((min * 1F) / 3F);
            layoutParams.height = (int) ((min * 1F) / 3F);

            ViewGroup.LayoutParams layoutParamsSweep = mViewBinding.directionViewSweep.getLayoutParams();
            layoutParamsSweep.width = (int) ((min * 1F) / 3F);
            layoutParamsSweep.height = (int) ((min * 1F) / 3F);
        }

        // The speed slider runs 1 to 5, or 1 to 10 when the device supports high_speed_ptz.
        float maxSpeed = 5f;
        if (AbilityConfig.isSupport(mCurrentDevice, "high_speed_ptz"))
            maxSpeed = 10f;
        mViewBinding.sbSpeed.getConfigBuilder()
                .min(1)
                .max(maxSpeed)
                .build();
    }

    /**
     * Matches by reference, not equals. Returns 0 when the device is not found or the list is
     * empty, which looks the same as a match on the first device.
     */
    private int findIndexFromAllDevices(CommonDevice device) {
        List<CommonDevice> allDevices = mViewModel.allDevices.getValue();
        if (allDevices != null) {
            for (int i = 0; i < allDevices.size(); i++) {
                if (device == allDevices.get(i)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns null for a negative position, for a page not yet laid out, or when the pager's first
     * child is not a RecyclerView.
     */
    private RecyclerView.ViewHolder findViewHolderAtPosition(int position) {
        if (position < 0) {
            return null;
        }
        // ViewPager2 的第一个子视图是内部的 RecyclerView
        View childAt = mViewBinding.vpPlayerList.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            return ((RecyclerView) childAt).findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    private Context fixFontScale(Context context) {
        if (context == null) {
            return null;
        }
        // 字体缩放固定为 1.0，不跟随系统设置
        Configuration configuration = context.getResources().getConfiguration();
        // A new context is created only when the scale differs from 1.0; otherwise the same
        // context is returned.
        if (configuration != null && configuration.fontScale != 1.0F) {
            Configuration newConfiguration = new Configuration(configuration);
            newConfiguration.fontScale = 1.0F;
            context = context.createConfigurationContext(newConfiguration);
        }
        return context;
    }

    private void getAliNvrSubDeviceAbility(CommonDevice currentDevice) {
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(currentDevice.getIotId());
        if (panelDevice == null) {
            // A device missing from the shared map gets a new PanelDevice here, which is not added
            // to the map.
            panelDevice = new PanelDevice(currentDevice.getIotId());
        }
        if (panelDevice.isInit()) {
            realQueryCapability(currentDevice, panelDevice);
        } else {
            PanelDevice finalPanelDevice = panelDevice;
            panelDevice.init(getApplication(), (b, data) -> {
                // Init completes asynchronously, so a closed page or a cleared current device
                // skips the query.
                if (isFinishing() || isDestroyed() || mCurrentDevice == null) {
                    return;
                }
                if (data != null) {
                    LogUtils.dTag(TAG, "--panelDevice--init--" + data + ",thread:-->" + Thread.currentThread().getName());
                }
                // The capability query runs only when init reports success.
                if (b) {
                    realQueryCapability(currentDevice, finalPanelDevice);
                }
            });
        }
    }

    /**
     * Always returns a new list, never null; it is empty when nothing is checked.
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        ArrayList<PrePointBean> prePointBeans = new ArrayList<>();
        ArrayList<PrePointBean> models = mPrePointBeans;
        for (int i = 0; i < models.size(); i++) {
            PrePointBean prePointBean = models.get(i);
            if (prePointBean.isCheck()) {
                prePointBeans.add(prePointBean);
                LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
            }
        }
        return prePointBeans;
    }

    /**
     * 当我们选择了子设备时（点击列表或是分屏）的操作
     */
    private void handleCurrentSelectPlayer() {
        // 全屏时显示操作栏2
        if (isFullScreen) {
            isShowOperationActionBar2 = true;
            showVideoActionBar2(true);
        }
        // 重置 adHandler
        if (adHandler != null) {
            // Clears every pending callback of the old handler so delayed work for the previous
            // device never runs after the switch.
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        adHandler = new Handler(Looper.getMainLooper());
        initCurrentSelectView();
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        if (isRecording) {
            stopRecord();
        }
        LogUtils.dTag("split", "initCurrentSelectPlayer index:" + mIndex + ",isSplit:" + ",mPlayer:" + mPlayer);
        if (liveIntercom != null) {
            liveIntercom.stop();
            LogUtils.dTag("talk", "initCurrentSelectPlayer liveIntercom.release()...." + mCurrentDevice.getIotId());
        }
        //显示当前视频的质量信息
        if (mCurrentDevice.getStreamVideoQuality() == 2) {
            mViewBinding.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));
        } else {
            mViewBinding.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
        }
        // 布局完成后获取当前页的播放器
        mViewBinding.vpPlayerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed first so this runs once per selection; each call adds a new listener,
                // and any left attached would repeat the queries on every later layout pass.
                mViewBinding.vpPlayerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取对应位置的视图
                RecyclerView.ViewHolder viewHolder = findViewHolderAtPosition(mViewBinding.vpPlayerList.getCurrentItem());
                if (viewHolder instanceof DevicePagerAdapter.SinglePlayerViewHolder) {
                    // 找到对应的播放器视图
                    DevicePagerAdapter.SinglePlayerViewHolder playerHolder = (DevicePagerAdapter.SinglePlayerViewHolder) viewHolder;
                    mPlayerStrategy = playerHolder.getPlayer();
                    if (mPlayerStrategy != null) {
                        mPlayer = mPlayerStrategy.getPlayerView();
                    }
                } else if (viewHolder instanceof DevicePagerAdapter.QuadPlayerViewHolder) {
                    DevicePagerAdapter.QuadPlayerViewHolder quadPlayerViewHolder = (DevicePagerAdapter.QuadPlayerViewHolder) viewHolder;
                    List<DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController> subPlayerControllers = quadPlayerViewHolder.getPlayerControllers();
                    // Only a page with exactly four controllers is handled; otherwise mPlayer
                    // keeps its previous value.
                    if (subPlayerControllers != null && subPlayerControllers.size() == 4) {
                        // The focused index counts across all devices, so modulo 4 picks the slot
                        // on this four-player page; a focus index of 6 selects slot 2.
                        DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController subPlayerController = subPlayerControllers.get(mViewModel.focusDeviceIndexLiveData.getValue() % 4);
                        mPlayerStrategy = subPlayerController.getPlayer();
                        if (mPlayerStrategy != null) {
                            mPlayer = mPlayerStrategy.getPlayerView();
                            quadPlayerViewHolder.muteAllSubPlayers(mPlayer, mCurrentDevice);
                        }
                    }
                }
                showPlayerMuteState();
                queryPropertiesData();
                if (isRecording) {
                    stopRecord();
                }
                showPlayerMuteState();
            }
        });
    }
}
