/*
 * Shows the monitor page's device list in a RecyclerView. Each CommonDevice becomes one of five
 * row layouts, chosen by the device's own item-view type, and an advertising banner row may follow
 * the last device. setData copies the caller's list into mDataSet, decides from the login ad
 * options whether the footer row exists, rebuilds a lookup from iotId plus channel number to
 * position, and redraws everything. Each bind method paints the thumbnails, online state, network
 * icon, cloud label, 4G activation banner and sharing controls, then wires clicks that open live
 * view, playback, sharing or purchase screens or call back into the host. The banner view is kept
 * across binds and is torn down only by release, which also drops the Context, so no bind may
 * follow that call.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemAdDetailBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceBigBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallBigBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallSmallBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceNvrBinding;
import com.bravavio.ac18pro.databinding.ItemDeviceSmallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.PrintUtils;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.nvr_safe_set.NvrSafeSetActivity;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.share_device.DeviceShareActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 监控页设备列表适配器
 */
public class MonitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static String TAG = MonitorAdapter.class.getSimpleName();
    /**
     * View-type code for the advertising row. It lies outside the device codes 0 to 4 that this
     * adapter lays out, so getItemViewType and onCreateViewHolder can tell the footer apart from
     * any device row.
     */
    private static final int TYPE_FOOTER = 6;
    /**
     * Rows currently shown, in adapter order. A device's index here equals its adapter position
     * because the footer, when present, comes after the last device. Only setData changes the
     * contents, and getData hands out this same list.
     */
    private final ArrayList<CommonDevice> mDataSet = new ArrayList<>();
    private Context context;
    private IMoreSetting iMoreSetting;
    private IDeviceToTop iDeviceToTop;
    private ISafeSet iSafeSet;
    /**
     * Single banner view shared by every footer bind. bindFooter creates it lazily and moves it
     * between containers as footer holders are recycled; only release destroys it.
     */
    private ATBannerView mBannerView;
    /**
     * Whether getItemCount adds one extra slot for the footer. setData recomputes it from the
     * login ad options on every data change.
     */
    private boolean shouldShowFooter = false;
    /**
     * One spacing decoration shared by the nested lists of all NVR rows. bindNvrData removes it
     * before adding it, so a rebound nested RecyclerView never carries it twice.
     */
    private final GridSpacingItemDecoration itemDecoration;
    /**
     * Column count given to the spacing decoration at construction. Changing it later does not
     * affect the decoration that was already built.
     */
    private int spanCount = 2;
    /**
     * Optional subset of IPC devices that the live player receives when it is non-empty. Only the
     * two-argument setData sets it; the one-argument form leaves it unchanged.
     */
    private ArrayList<CommonDevice> inGroupIpcDevices = null;
    /**
     * Maps the key from getDeviceKey to the device's index in mDataSet, so findPositionByDevice
     * answers without scanning the list.
     */
    private final Map<String, Integer> deviceIndexMap = new HashMap<>();

    /**
     * Keeps the Context for the string, color and metric lookups made by every bind and click
     * method. It must stay valid until release is called.
     */
    public MonitorAdapter(Context context) {
        this.context = context;
        // The float result of the 1 dp conversion is truncated, not rounded: at density 2.75 the
        // gap is 2 px, and at density 1.5 it is 1 px.
        int horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
        int verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
        itemDecoration = new GridSpacingItemDecoration(spanCount, horizontalSpacing, verticalSpacing, false);
    }

    /**
     * Rounds dp to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px, where plain truncation would give 27.
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Holds the footer layout whose adContainer receives the shared banner view.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ItemAdDetailBinding binding;

        public FooterViewHolder(@NonNull ItemAdDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 1, the compact single-thumbnail IPC row.
     */
    public static class IpcSmallViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceSmallBinding binding;

        public IpcSmallViewHolder(ItemDeviceSmallBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 2, the NVR row with its nested channel grid.
     */
    public static class NvrViewHolder extends RecyclerView.ViewHolder {
        private ItemDeviceNvrBinding binding;

        public NvrViewHolder(ItemDeviceNvrBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 0, the large single-thumbnail IPC row.
     */
    public static class IpcBigViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceBigBinding binding;

        public IpcBigViewHolder(@NonNull ItemDeviceBigBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 3, the compact two-channel gun ball row.
     */
    public static class GunBallSmallViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceGunBallSmallBinding binding;

        public GunBallSmallViewHolder(ItemDeviceGunBallSmallBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for view type 4, the large two-channel gun ball row.
     */
    public static class GunBallBigViewHolder extends RecyclerView.ViewHolder {
        ItemDeviceGunBallBigBinding binding;

        public GunBallBigViewHolder(@NonNull ItemDeviceGunBallBigBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callback stored by setMoreSetting. The receiver gets the clicked view, a device type code
     * and the device.
     */
    public interface IMoreSetting {
        public void onMoreSet(View view, int deviceType, CommonDevice bean);
    }

    /**
     * Called when ivSafe is tapped on an IPC or gun ball row. NVR rows do not use it; they open
     * NvrSafeSetActivity themselves after a permission check.
     */
    public interface ISafeSet {
        public void onSafeSet(View view, CommonDevice bean);
    }

    /**
     * Receives the "more" tap from every device row type, with the tapped view as an anchor and
     * the row's device. If no listener is set, the tap does nothing.
     */
    public interface IDeviceToTop {
        public void onDeviceMoreSetting(View view, CommonDevice bean);
    }

    /**
     * Listeners can be set or replaced at any time. The click handlers read these fields when the
     * click happens, so a replacement also affects rows that are already bound.
     */
    public void setMoreSetting(IMoreSetting iMoreSetting) {
        this.iMoreSetting = iMoreSetting;
    }


    public void setDeviceToTop(IDeviceToTop iDeviceToTop) {
        this.iDeviceToTop = iDeviceToTop;
    }

    public void setSafeSet(ISafeSet iSafeSet) {
        this.iSafeSet = iSafeSet;
    }


    /**
     * Changes only the count that getItemCount reports and notifies nothing. A caller outside
     * setData must refresh the RecyclerView itself.
     */
    public void setShowFooter(boolean shouldShowFooter) {
        this.shouldShowFooter = shouldShowFooter;
    }

    /**
     * Inflates the data-binding layout for the view-type code. These codes must stay in step with
     * the casts in onBindViewHolder: a device of type 3 must get a GunBallSmallViewHolder, or the
     * cast there throws ClassCastException.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            ItemAdDetailBinding itemBanner =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_ad_detail, parent, false);
            return new FooterViewHolder(itemBanner);
        } else if (viewType == 2) {
            ItemDeviceNvrBinding itemDeviceNVRBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_nvr, parent, false);
            return new NvrViewHolder(itemDeviceNVRBinding);
        } else if (viewType == 1) {
            ItemDeviceSmallBinding itemDeviceSmallBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_small, parent, false);

            return new IpcSmallViewHolder(itemDeviceSmallBinding);
        } else if (viewType == 0) {
            ItemDeviceBigBinding itemDeviceBigBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_big, parent, false);

            return new IpcBigViewHolder(itemDeviceBigBinding);
        } else if (viewType == 3) {
            ItemDeviceGunBallSmallBinding itemDeviceGunBallSmallBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_gun_ball_small, parent, false);

            return new GunBallSmallViewHolder(itemDeviceGunBallSmallBinding);
        } else if (viewType == 4) {
            ItemDeviceGunBallBigBinding itemDeviceGunBallBigBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_gun_ball_big, parent, false);

            return new GunBallBigViewHolder(itemDeviceGunBallBigBinding);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is detected by holder class rather than by position, so it never reaches
        // mDataSet.get, which would be out of range at the footer's index.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            bindFooter(footerViewHolder);
        } else {
            // Re-reads the device's item type instead of using the holder's. Both come from the
            // same device through getItemViewType, so the cast matches the holder built for that
            // code.
            CommonDevice bean = mDataSet.get(position);
            int viewType = bean.getItemViewType();
            if (viewType == 0) {
                /**
                 * ipc 大图
                 */
                bindIpcBigData(bean, (IpcBigViewHolder) holder);
            } else if (viewType == 1) {
                /**
                 * ipc 小图
                 */
                bindIpcSmallData(bean, (IpcSmallViewHolder) holder);
            } else if (viewType == 2) {
                /**
                 * nvr
                 */
                bindNvrData(position, bean, (NvrViewHolder) holder);
            } else if (viewType == 3) {
                /**
                 * gun ball 小图
                 */
                bindGunBallSmallData(bean, (GunBallSmallViewHolder) holder);
            } else if (viewType == 4) {
                /**
                 * gun ball 大图
                 */
                bindGunBallBigData(bean, (GunBallBigViewHolder) holder);
            }
        }
    }

    /**
     * Attaches the shared banner to this footer's container and starts a load, but only while the
     * list holds one to four devices. With no devices, or with five or more, it returns without
     * touching the footer.
     */
    private void bindFooter(FooterViewHolder holder) {
        if (mDataSet.isEmpty()) {
            return;
        }

        if (mDataSet.size() <= 4) {
            ItemAdDetailBinding binding = holder.binding;

            // 复用或创建广告视图
            if (mBannerView == null) {
                // The banner is built with the footer view's Context rather than the adapter's,
                // and is then reused for every later footer bind.
                mBannerView = new ATBannerView(binding.getRoot().getContext());
            } else {
                // 确保视图不在任何父容器中
                ViewGroup parent = (ViewGroup) mBannerView.getParent();
                // A recycled footer can leave the banner attached to its old container.
                // removeAllViews empties that whole container, because addView below throws
                // IllegalStateException when a view still has a parent.
                if (parent != null) {
                    parent.removeAllViews();
                }
            }

            // 配置广告
            String adPlacementId = "YOUR_BANNER_PLACEMENT_ID";
            mBannerView.setPlacementId(adPlacementId);
            // Banner size follows screen width at a 6.4 to 1 ratio. A 1080 px wide screen asks for
            // 1080 by 168, since 1080 / 6.4 = 168.75 truncates to 168.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", screenWidth);
            localExtra.put("key_height", (int) (screenWidth / 6.4f));
            mBannerView.setLocalExtra(localExtra);

            // 将广告添加到容器
            ViewGroup adContainer = binding.adContainer;
            // Only the listener below changes the container's visibility: onBannerLoaded shows it
            // and onBannerClose hides it.
            if (adContainer != null) {
                adContainer.addView(mBannerView);
            }

            // 设置广告监听器
            mBannerView.setBannerAdListener(new ATBannerListener() {
                // The listener is replaced on every bind, so callbacks act on the container
                // captured by the latest bind, not on the container of an earlier, recycled
                // footer.
                @Override
                public void onBannerLoaded() {
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    // The failure details are read, but nothing is shown or retried, and the
                    // container keeps its earlier visibility.
                    adError.getFullErrorInfo();
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    // Closing hides the container and detaches the banner. The next bindFooter
                    // then finds the view with no parent and re-adds it instead of creating a new
                    // one.
                    if (adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }
                    // 移除广告视图
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    adError.getFullErrorInfo();
                }
            });

            // 加载广告
            mBannerView.loadAd();
        }
    }

    /**
     * The footer check comes first because mDataSet has no element at the footer's position. With
     * 3 devices and the footer on, getItemCount is 4: position 3 returns TYPE_FOOTER, and
     * positions 0 to 2 return each device's own code.
     */
    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return mDataSet.get(position).getItemViewType();
    }


    /**
     * IPC 大图数据更新
     *
     * @param bean
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private void bindIpcBigData(CommonDevice bean, IpcBigViewHolder holder) {
        // Rebuilds the large IPC row on every bind. Each visibility that a later step reads is
        // reset first, so a recycled holder carries nothing over from the device it showed before.
        LogUtils.dTag(TAG, "--------bindNvrData----" + bean.getNickName() + "-------------getItemViewType:" + bean.getItemViewType());
        ItemDeviceBigBinding binding = holder.binding;

        // 点击更多
        binding.tvDeviceMore.setOnClickListener(v -> {
            onIpcBigMore(bean, v);
        });

        // 快照缩略图
        Bitmap bitmap = VideoThumbCache.getDrawableFromMemCache(bean);
        // When no snapshot is cached for this device, the shared default bitmap from the same
        // cache is used. The image view is overwritten in both branches, so it never keeps a
        // recycled row's snapshot.
        if (bitmap != null) {
            LogUtils.dTag(TAG, "big mod set bg:" + bitmap);
            binding.draweeViewShotScreenShow.setImageBitmap(bitmap);
        } else {
            Bitmap defaultBmp = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
            binding.draweeViewShotScreenShow.setImageBitmap(defaultBmp);
        }

        // 是否显示流量
        if (bean.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }

        // 云存状态处理
        if (bean.getOwned() == 1) {
            // 自己的设备支持云存时显示云存标签
            if (bean.isSupportCloud()) {
                // Cloud label visibility depends on ownership: the owner (owned == 1) sees it
                // whenever the device supports cloud, anyone else only when cloud is enabled. Its
                // color depends only on whether cloud is enabled, so an owner with support but no
                // service sees a gray label.
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        } else {
            if (bean.isEnableCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        }
        if (bean.isEnableCloud()) {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.gray_13));
        }
        // 点击流量事件
        binding.tvMobileNet.setOnClickListener(v -> onIpcBigMobileNet(bean, v));
        // 点击云存事件
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> onIpcBigCloud(bean, v));
        // 设备在线状态
        int onlineState = bean.getStatus();
        // The offline panel and play icon start hidden, and only the online branch shows the play
        // icon again. Status 1 counts as online; every other value takes the offline branch.
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (onlineState == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            // The ivSafe text uses the title color only when monitoring mode is 0. Mode 1 and any
            // other value get gray, and an offline device is gray whatever its mode.
            if (bean.getMonitoringMode() == 0) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.title_text_color));
            } else if (bean.getMonitoringMode() == 1) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            } else {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));

        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            // The offline tip puts the device's last online time on a new line below the localized
            // check-network message.
            binding.tvTipsCheckNet.setText(context.getString(R.string.static_dev_offline_check_net_power) + "\n" + bean.getLastOnlineTime());
            binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
        }

        // 网络设备状态（-1: 未设置; 0：IPC; 1: AP; 2:G4）
        int deviceNetWorkType = bean.getNetworkType();
        // configNetWorkType keeps the type the device reported, while deviceNetWorkType may be
        // replaced by an inferred value. Only the reported type gates the 4G activation check
        // below.
        int configNetWorkType = deviceNetWorkType;
        // The activation banner is reset to hidden here because its visibility is later read back
        // as the activation flag, both for the play icon and by the live-click handler.
        binding.llDeviceNoActivated.setVisibility(View.GONE);
        // LT 平台未设置网络类型时推断网络类型
        if (bean.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO && deviceNetWorkType == -1) {
            // Inference runs only for DEV_TYPE_LANG_TAO devices that report -1. For example, such
            // a device whose capabilities contain mobile_net gets the 4G icon. Its
            // configNetWorkType is still -1, though, so its activation banner is never checked.
            deviceNetWorkType = inferLtNetworkType(bean);
        }

        // For online devices, type 0 and any unmatched type (including a -1 left after inference)
        // use the plain IPC icon. Type 1 maps Wi-Fi quality 1 to 4 onto four icons, and type 2
        // maps quality 1 to 5 onto five 4G icons.
        if (onlineState == 1) {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else if (deviceNetWorkType == 1) {
                // wifi 设备
                int level = bean.getWifiQuality();
                // A quality outside 1 to 4, such as 0 or 7, falls back to the strongest Wi-Fi
                // icon.
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                }
            } else if (deviceNetWorkType == 2) {
                // 4g 设备
                int level = bean.getWifiQuality();
                // The 4G level is read from the same getWifiQuality field. Any value other than 1
                // to 5 shows the fifth, strongest icon.
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_4);
                } else if (level == 5) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                }
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            }
        } else {
            // Offline devices get one icon per type with no quality level. Unmatched types fall
            // back to the IPC offline icon.
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            } else if (deviceNetWorkType == 1) {
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            } else if (deviceNetWorkType == 2) {
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        }

        // 判断 4g 设备是否激活
        if (configNetWorkType == 2 && !TextUtils.isEmpty(bean.getIccId())) {
            // Activation is looked up in the global map by the device's iccId. A missing entry
            // leaves the banner hidden as reset above, so a 4G device with no recorded state is
            // shown as playable.
            String iccId = bean.getIccId();
            Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
            if (isActivated != null) {
                boolean act = isActivated.booleanValue();

                if (!act) {
                    binding.llDeviceNoActivated.setVisibility(View.VISIBLE);
                } else {
                    binding.llDeviceNoActivated.setVisibility(View.GONE);
                }
            }
        }

        // Reading the banner's visibility keeps the play icon consistent with the activation step,
        // so an unactivated 4G device shows no play icon even when it is online.
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 未激活需要隐藏播放图标
            binding.ivPlayerIcon.setVisibility(View.GONE);
        }

        // owned == 0 means the device is shared with this user: the shared tag is shown and the
        // share button hidden. Any other value is treated as owned, and the device can be shared
        // onward.
        if (bean.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            // 展示分享
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }

        binding.tvDeviceState.setText(bean.getStatusString(onlineState) + "");
        binding.tvDeviceName.setText(bean.getNickName());
        // The device id line appears only while the developer-mode flag in AccountCache is on,
        // which defaults to off. The compact IPC and compact gun ball rows have no such line.
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            binding.tvDeviceId.setVisibility(View.VISIBLE);
            binding.tvDeviceId.setText("DeviceId:  " + bean.getDeviceId());
        } else {
            binding.tvDeviceId.setVisibility(View.GONE);
        }
        // 点击直播
        binding.draweeViewShotScreenShow.setOnClickListener(v -> onIpcBigLive(bean, binding, v));
        // 分享
        binding.btnShareImg.setOnClickListener(v -> onIpcBigShare(binding, bean, v));

        // 点击设置布撤防
        binding.ivSafe.setOnClickListener(v -> onIpcBigSafe(bean, v));

        // 隐藏预连接功能
        binding.tvPreConnectTime.setVisibility(View.GONE);
        // The pre-connect label is hidden above for every device, and no branch here shows it
        // again. For DEV_TYPE_LANG_TAO devices its text is still filled in, either as seconds or
        // as a failure message when the reported time is -1.
        if (bean.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            if (!AbilityConfig.isSupport(bean, "connpre")) {
                binding.tvPreConnectTime.setVisibility(View.GONE);
            }
            long used = bean.getPreConnectTime();
            // 获取时间失败显示原因
            if (used != -1) {
                // 将毫秒转换为秒，保留 3 位小数
                String seconds = String.format(Locale.US, "%.3f", used / 1000.0);
                binding.tvPreConnectTime.setText("预连接耗时: " + seconds + " 秒");
            } else {
                binding.tvPreConnectTime.setText("预连接失败");
            }
        }
    }

    /**
     * Routes a thumbnail tap. An unactivated 4G device (banner visible) goes to the mobile-data
     * page. Otherwise the device must be found in GlobalVariable.sIpcList by iotId before the live
     * player opens; if it is not found, a toast says the id could not be fetched.
     */
    private void onIpcBigLive(CommonDevice bean, ItemDeviceBigBinding binding, View v) {
        ArrayList<CommonDevice> sIpcList = GlobalVariable.sIpcList;
        LogUtils.dTag("debug_tag", "commonDevice:" + bean.getLensCover());
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 跳转激活页面
            AppNetUtil.startMobileNet(context, bean);
        } else {
            if (sIpcList.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.cant_fetch_device_id), Toast.LENGTH_SHORT).show();
            } else {
                int indexFromList = getIpcIndex(sIpcList, bean);
                if (indexFromList != -1) {
                    // When a group subset is set, the live player gets that subset and the
                    // device's position in it, and the global index only confirms that the device
                    // exists. getIndexInGroup matches by reference and returns 0 when nothing
                    // matches, so the player then opens at the group's first entry.
                    if (inGroupIpcDevices != null && !inGroupIpcDevices.isEmpty()) {
                        indexFromList = getIndexInGroup(inGroupIpcDevices, bean);
                        LiveLtAliActivity.startActivity(this.context, inGroupIpcDevices, indexFromList);
                    } else {
                        LiveLtAliActivity.startActivity(context, sIpcList, indexFromList);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.cant_fetch_device_id), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void onIpcBigSafe(CommonDevice bean, View view) {
        if (iSafeSet != null) {
            iSafeSet.onSafeSet(view, bean);
        }
    }

    /**
     * Static because it needs only the view's own Context. The device goes into the "device"
     * extra, so CommonDevice must be one of the types an Intent extra accepts, such as
     * Serializable or Parcelable.
     */
    private static void onIpcBigShare(ItemDeviceBigBinding binding, CommonDevice bean, View v) {
        Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
        intent.putExtra("device", bean);
        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * With cloud enabled, a tap on the cloud label opens cloud playback through startPlayback;
     * otherwise it opens AppNetUtil's purchase flow. All four camera row types use the same rule.
     */
    private void onIpcBigCloud(CommonDevice bean, View view) {
        if (bean.isEnableCloud()) {
            startPlayback(context, "", bean);
        } else {
            AppNetUtil.startBuyCloud(context, bean);
        }
    }

    /**
     * Taps on the mobile-data label lead to the same AppNetUtil.startMobileNet page as the live
     * tap on an unactivated device.
     */
    private void onIpcBigMobileNet(CommonDevice bean, View view) {
        AppNetUtil.startMobileNet(context, bean);
    }

    private void onIpcBigMore(CommonDevice bean, View v) {
        if (iDeviceToTop != null) {
            iDeviceToTop.onDeviceMoreSetting(v, bean);
        }
    }

    /**
     * Infers a network type for a device that reports -1: 2 for 4G, 1 for Wi-Fi, or -1 when
     * nothing matches. The iotId prefix is checked only when the capability string is empty, so a
     * non-empty string with neither marker returns -1 even if the iotId would match.
     */
    private int inferLtNetworkType(CommonDevice device) {
        // 1. 优先检查能力集（extraCapabilities）
        String caps = device.getExtraCapabilities();
        if (!TextUtils.isEmpty(caps)) {
            // mobile_net is checked before the wireless-station marker, so a string containing
            // both resolves to 4G.
            if (caps.contains("mobile_net")) {
                return 2; // 4G
            }
            if (caps.contains(AbilityConfig.FUNCTION_WIRELESS_STATION)) {
                return 1; // WiFi
            }
        } else {
            // 2. 能力集为空时检查IotId的开头
            String iotId = device.getIotId();
            if (!TextUtils.isEmpty(iotId)) {
                // The prefix test ignores case: an iotId starting "G4" or "c4" gives 2, and one
                // starting "CI" or "gi" gives 1. Locale.ROOT keeps the lowercasing of "I" stable
                // under locales with special casing rules, such as Turkish.
                String lower = iotId.toLowerCase(Locale.ROOT);
                if (lower.startsWith("c4") || lower.startsWith("g4")) {
                    return 2; // 4G
                }
                if (lower.startsWith("ci") || lower.startsWith("gi")) {
                    return 1; // WiFi
                }
            }
        }
        return -1;
    }

    /**
     * IPC 小图数据更新
     *
     * @param bean
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private void bindIpcSmallData(CommonDevice bean, IpcSmallViewHolder holder) {
        // The compact IPC row follows the same rules as bindIpcBigData. It differs in three ways:
        // the offline tip view is shown and hidden with the panel, and there is no developer
        // device-id line and no pre-connect label.
        LogUtils.dTag(TAG, "--------bindNvrData----" + bean.getNickName() + "-------------getItemViewType:" + bean.getItemViewType());
        ItemDeviceSmallBinding binding = holder.binding;

        // 点击更多
        binding.tvDeviceMore.setOnClickListener(v -> onIpcSmallMore(bean, v));
        // 快照缩略图
        Bitmap bitmap = VideoThumbCache.getDrawableFromMemCache(bean);
        if (bitmap != null) {
            binding.draweeViewShotScreenShow.setImageBitmap(bitmap);
        } else {
            Bitmap defaultBmp = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
            binding.draweeViewShotScreenShow.setImageBitmap(defaultBmp);
        }

        // 是否显示流量
        if (bean.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }

        // 云存状态处理
        if (bean.getOwned() == 1) {
            // 自己的设备支持云存时显示云存标签
            if (bean.isSupportCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        } else {
            if (bean.isEnableCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        }
        if (bean.isEnableCloud()) {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.gray_13));
        }
        // 点击流量事件
        binding.tvMobileNet.setOnClickListener(v -> onIpcSmallMobileNet(bean, v));
        // 点击云存事件
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> onIpcSmallCloud(bean, v));
        // 设备在线状态
        int onlineState = bean.getStatus();
        binding.llDeviceOffline.setVisibility(View.GONE);
        // Unlike in the large layout, the tip is a separately toggled view here: it is hidden with
        // the panel and shown only when the device is offline.
        binding.tvTipsCheckNet.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (onlineState == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            if (bean.getMonitoringMode() == 0) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.title_text_color));
            } else if (bean.getMonitoringMode() == 1) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            } else {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));

        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setText(context.getString(R.string.static_dev_offline_check_net_power) + "\n" + bean.getLastOnlineTime());
            binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
        }

        // 网络设备状态（-1: 未设置; 0：IPC; 1: AP; 2:G4）
        int deviceNetWorkType = bean.getNetworkType();
        int configNetWorkType = deviceNetWorkType;
        binding.llDeviceNoActivated.setVisibility(View.GONE);
        // LT 平台未设置网络类型时推断网络类型
        if (bean.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO && deviceNetWorkType == -1) {
            // As in the large row, only the icon uses the inferred type; the activation check
            // below keeps the reported type.
            deviceNetWorkType = inferLtNetworkType(bean);
        }

        if (onlineState == 1) {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else if (deviceNetWorkType == 1) {
                // wifi 设备
                int level = bean.getWifiQuality();
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                }
            } else if (deviceNetWorkType == 2) {
                // 4g 设备
                int level = bean.getWifiQuality();
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_4);
                } else if (level == 5) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                }
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            }
        } else {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            } else if (deviceNetWorkType == 1) {
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            } else if (deviceNetWorkType == 2) {
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        }

        // 判断 4g 设备是否激活
        if (configNetWorkType == 2 && !TextUtils.isEmpty(bean.getIccId())) {
            String iccId = bean.getIccId();
            Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
            if (isActivated != null) {
                boolean act = isActivated.booleanValue();

                if (!act) {
                    binding.llDeviceNoActivated.setVisibility(View.VISIBLE);
                } else {
                    binding.llDeviceNoActivated.setVisibility(View.GONE);
                }
            }
        }

        // As in the large row, onIpcSmallLive later reads this visibility to choose between the
        // activation page and live view.
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 未激活需要隐藏播放图标
            binding.ivPlayerIcon.setVisibility(View.GONE);
        }

        if (bean.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            // 展示分享
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }

        binding.tvDeviceState.setText(bean.getStatusString(onlineState) + "");
        binding.tvDeviceName.setText(bean.getNickName());


        // 点击直播
        binding.draweeViewShotScreenShow.setOnClickListener(v -> onIpcSmallLive(binding, bean, v));
        // 分享
        binding.btnShareImg.setOnClickListener(v -> onIpcSmallShare(binding, bean, v));

        // 点击设置布撤防
        binding.ivSafe.setOnClickListener(v -> onIpcSmallSafe(bean, v));
    }

    private void onIpcSmallSafe(CommonDevice bean, View view) {
        if (iSafeSet != null) {
            iSafeSet.onSafeSet(view, bean);
        }
    }

    private static void onIpcSmallShare(ItemDeviceSmallBinding binding, CommonDevice bean, View v) {
        Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
        intent.putExtra("device", bean);
        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * Same routing as onIpcBigLive: the activation page first, then the lookup in the global IPC
     * list, then the group subset if one is set.
     */
    private void onIpcSmallLive(ItemDeviceSmallBinding binding, CommonDevice bean, View v) {
        ArrayList<CommonDevice> sIpcList = GlobalVariable.sIpcList;

        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 跳转激活页面
            AppNetUtil.startMobileNet(context, bean);
        } else {
            if (sIpcList.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.cant_fetch_device_id), Toast.LENGTH_SHORT).show();
            } else {
                int indexFromList = getIpcIndex(sIpcList, bean);
                if (indexFromList != -1) {
                    if (inGroupIpcDevices != null && !inGroupIpcDevices.isEmpty()) {
                        indexFromList = getIndexInGroup(inGroupIpcDevices, bean);
                        LiveLtAliActivity.startActivity(context, inGroupIpcDevices, indexFromList);
                    } else {
                        LiveLtAliActivity.startActivity(context, sIpcList, indexFromList);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.cant_fetch_device_id), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void onIpcSmallCloud(CommonDevice bean, View view) {
        if (bean.isEnableCloud()) {
            startPlayback(context, "", bean);
        } else {
            AppNetUtil.startBuyCloud(context, bean);
        }
    }

    private void onIpcSmallMobileNet(CommonDevice bean, View view) {
        AppNetUtil.startMobileNet(context, bean);
    }

    private void onIpcSmallMore(CommonDevice bean, View v) {
        if (iDeviceToTop != null) {
            iDeviceToTop.onDeviceMoreSetting(v, bean);
        }
    }

    /**
     * 枪球小图数据更新
     *
     * @param bean
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private void bindGunBallSmallData(CommonDevice bean, GunBallSmallViewHolder holder) {
        // A gun ball row describes one device whose two channels come from getChannelList.
        // Thumbnails are drawn only when there are exactly two channels; otherwise both image
        // views keep what they showed before.
        ItemDeviceGunBallSmallBinding binding = holder.binding;

        // 点击更多
        binding.tvDeviceMore.setOnClickListener(v -> onGunBallSmallMore(bean, v));

        if (bean.getChannelList() != null && bean.getChannelList().size() == 2) {
            CommonDevice device1 = bean.getChannelList().get(0);
            CommonDevice device2 = bean.getChannelList().get(1);
            Bitmap bitmap1 = VideoThumbCache.getDrawableFromMemCache(device1);
            Bitmap bitmap2 = VideoThumbCache.getDrawableFromMemCache(device2);
            // This compact layout puts the second channel's snapshot in the first image view and
            // the first channel's in the second. The large layout keeps them in channel order.
            if (bitmap2 != null) {
                binding.draweeViewShotScreenShow1.setImageBitmap(bitmap2);
            } else {
                Bitmap defaultBmp = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                binding.draweeViewShotScreenShow1.setImageBitmap(defaultBmp);
            }

            if (bitmap1 != null) {
                binding.draweeViewShotScreenShow2.setImageBitmap(bitmap1);
            } else {
                Bitmap defaultBmp = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                binding.draweeViewShotScreenShow2.setImageBitmap(defaultBmp);
            }
        }

        // 是否显示流量
        if (bean.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }

        // 云存状态处理
        if (bean.getOwned() == 1) {
            // 自己的设备支持云存时显示云存标签
            if (bean.isSupportCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        } else {
            if (bean.isEnableCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        }
        if (bean.isEnableCloud()) {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.gray_13));
        }
        // 点击流量事件
        binding.tvMobileNet.setOnClickListener(v -> onGunBallSmallMobileNet(bean, v));
        // 点击云存事件
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> onGunBallSmallCloud(bean, v));
        // 设备在线状态
        int onlineState = bean.getStatus();
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.tvTipsCheckNet.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (onlineState == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            if (bean.getMonitoringMode() == 0) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.title_text_color));
            } else if (bean.getMonitoringMode() == 1) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            } else {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));

        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setVisibility(View.VISIBLE);
            binding.tvTipsCheckNet.setText(context.getString(R.string.static_dev_offline_check_net_power) + "\n" + bean.getLastOnlineTime());
            binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
        }

        // 网络设备状态
        int deviceNetWorkType = bean.getNetworkType();
        int configNetWorkType = deviceNetWorkType;
        binding.llDeviceNoActivated.setVisibility(View.GONE);
        // LT 平台未设置网络类型时推断网络类型
        if (bean.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO && deviceNetWorkType == -1) {
            deviceNetWorkType = inferLtNetworkType(bean);
        }

        if (onlineState == 1) {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else if (deviceNetWorkType == 1) {
                // wifi 设备
                int level = bean.getWifiQuality();
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                }
            } else if (deviceNetWorkType == 2) {
                // 4g 设备
                int level = bean.getWifiQuality();
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_4);
                } else if (level == 5) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                }
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            }
        } else {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            } else if (deviceNetWorkType == 1) {
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            } else if (deviceNetWorkType == 2) {
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        }

        // 判断 4g 设备是否激活
        if (configNetWorkType == 2 && !TextUtils.isEmpty(bean.getIccId())) {
            String iccId = bean.getIccId();
            Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
            if (isActivated != null) {
                boolean act = isActivated.booleanValue();

                // The activation state is also written into both channel devices, so later readers
                // of this bean's channels see the same flag. This happens only when the map has an
                // entry for the iccId.
                if (bean.getChannelList() != null && bean.getChannelList().size() == 2) {
                    bean.getChannelList().get(0).setActive(act);
                    bean.getChannelList().get(1).setActive(act);
                }

                if (!act) {
                    binding.llDeviceNoActivated.setVisibility(View.VISIBLE);
                } else {
                    binding.llDeviceNoActivated.setVisibility(View.GONE);
                }
            }
        }

        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 未激活需要隐藏播放图标
            binding.ivPlayerIcon.setVisibility(View.GONE);
        }

        if (bean.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            // 展示分享
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }

        binding.tvDeviceState.setText(bean.getStatusString(onlineState) + "");
        binding.tvDeviceName.setText(bean.getNickName());


        // 点击直播
        binding.draweeViewShotScreenShow1.setOnClickListener(v -> onGunBallSmallLive(binding, bean, v));
        // 分享
        binding.btnShareImg.setOnClickListener(v -> onGunBallSmallShare(binding, bean, v));

        // 点击设置布撤防
        binding.ivSafe.setOnClickListener(v -> onGunBallSmallSafe(bean, v));
    }

    private void onGunBallSmallSafe(CommonDevice bean, View view) {
        if (iSafeSet != null) {
            iSafeSet.onSafeSet(view, bean);
        }
    }

    private static void onGunBallSmallShare(ItemDeviceGunBallSmallBinding binding, CommonDevice bean, View v) {
        Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
        intent.putExtra("device", bean);
        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * Only the first image view opens live view. DEV_TYPE_ALI devices go to GunBallActivity and
     * every other platform to GunBallLtActivity; both receive the whole two-channel bean rather
     * than a list and an index.
     */
    private void onGunBallSmallLive(ItemDeviceGunBallSmallBinding binding, CommonDevice bean, View v) {
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 跳转激活页面
            AppNetUtil.startMobileNet(context, bean);
        } else {
            if (bean.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                GunBallActivity.startActivity(context, bean);

            } else {
                GunBallLtActivity.startActivity(context, bean);

            }
        }
    }

    private void onGunBallSmallCloud(CommonDevice bean, View view) {
        if (bean.isEnableCloud()) {
            startPlayback(context, "", bean);
        } else {
            AppNetUtil.startBuyCloud(context, bean);
        }
    }

    private void onGunBallSmallMobileNet(CommonDevice bean, View view) {
        AppNetUtil.startMobileNet(context, bean);
    }

    private void onGunBallSmallMore(CommonDevice bean, View v) {
        if (iDeviceToTop != null) {
            iDeviceToTop.onDeviceMoreSetting(v, bean);
        }
    }

    /**
     * 枪球大图数据更新
     *
     * @param bean
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private void bindGunBallBigData(CommonDevice bean, GunBallBigViewHolder holder) {
        // The large gun ball row follows the same rules as the compact one and adds the developer
        // device-id line. Its thumbnails stay in channel order, with channel 0 in the first view.
        ItemDeviceGunBallBigBinding binding = holder.binding;

        // 点击更多
        binding.tvDeviceMore.setOnClickListener(v -> onGunBallBigMore(bean, v));

        ArrayList<CommonDevice> channelList = bean.getChannelList();
        if (channelList != null && channelList.size() == 2) {
            CommonDevice device1 = channelList.get(0);
            Bitmap bitmap1 = VideoThumbCache.getDrawableFromMemCache(device1);
            CommonDevice device2 = channelList.get(1);
            Bitmap bitmap2 = VideoThumbCache.getDrawableFromMemCache(device2);
            if (bitmap1 != null) {
                binding.draweeViewShotScreenShow1.setImageBitmap(bitmap1);
            } else {
                Bitmap defaultBmp = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                binding.draweeViewShotScreenShow1.setImageBitmap(defaultBmp);
            }

            if (bitmap2 != null) {
                binding.draweeViewShotScreenShow2.setImageBitmap(bitmap2);
            } else {
                Bitmap defaultBmp = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                binding.draweeViewShotScreenShow2.setImageBitmap(defaultBmp);
            }
        }

        // 是否显示流量
        if (bean.isIs4GDevice()) {
            binding.tvMobileNet.setVisibility(View.VISIBLE);
        } else {
            binding.tvMobileNet.setVisibility(View.GONE);
        }

        // 云存状态处理
        if (bean.getOwned() == 1) {
            // 自己的设备支持云存时显示云存标签
            if (bean.isSupportCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        } else {
            if (bean.isEnableCloud()) {
                binding.tvMonitorDeviceCloud.setVisibility(View.VISIBLE);
            } else {
                binding.tvMonitorDeviceCloud.setVisibility(View.GONE);
            }
        }
        if (bean.isEnableCloud()) {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.title_text_color));
        } else {
            binding.tvMonitorDeviceCloud.setTextColor(context.getResources().getColor(R.color.gray_13));
        }
        // 点击流量事件
        binding.tvMobileNet.setOnClickListener(v -> onGunBallBigMobileNet(bean, v));
        // 点击云存事件
        binding.tvMonitorDeviceCloud.setOnClickListener(v -> onGunBallBigCloud(bean, v));
        // 设备在线状态
        int onlineState = bean.getStatus();
        binding.llDeviceOffline.setVisibility(View.GONE);
        binding.ivPlayerIcon.setVisibility(View.GONE);
        if (onlineState == 1) {
            binding.ivPlayerIcon.setVisibility(View.VISIBLE);
            if (bean.getMonitoringMode() == 0) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.title_text_color));
            } else if (bean.getMonitoringMode() == 1) {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            } else {
                binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
            }
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.title_text_color));

        } else {
            binding.tvDeviceState.setBgColor(binding.getRoot().getContext().getResources().getColor(R.color.gray_13));
            binding.llDeviceOffline.setVisibility(View.VISIBLE);
            // As in the large IPC layout, only the panel's visibility changes here; the tip text
            // is set but not shown or hidden on its own.
            binding.tvTipsCheckNet.setText(context.getString(R.string.static_dev_offline_check_net_power) + "\n" + bean.getLastOnlineTime());
            binding.ivSafe.setTextColor(context.getResources().getColor(R.color.gray_13));
        }

        // 网络设备状态
        int deviceNetWorkType = bean.getNetworkType();
        int configNetWorkType = deviceNetWorkType;
        binding.llDeviceNoActivated.setVisibility(View.GONE);
        // LT 平台未设置网络类型时推断网络类型
        if (bean.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO && deviceNetWorkType == -1) {
            deviceNetWorkType = inferLtNetworkType(bean);
        }

        if (onlineState == 1) {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            } else if (deviceNetWorkType == 1) {
                // wifi 设备
                int level = bean.getWifiQuality();
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.wifi_online_4);
                }
            } else if (deviceNetWorkType == 2) {
                // 4g 设备
                int level = bean.getWifiQuality();
                if (level == 1) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_1);
                } else if (level == 2) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_2);
                } else if (level == 3) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_3);
                } else if (level == 4) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_4);
                } else if (level == 5) {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                } else {
                    binding.tvNetState.setBackgroundResource(R.mipmap.g4_online_5);
                }
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_online);
            }
        } else {
            if (deviceNetWorkType == 0) {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            } else if (deviceNetWorkType == 1) {
                binding.tvNetState.setBackgroundResource(R.mipmap.wifi_offline);
            } else if (deviceNetWorkType == 2) {
                binding.tvNetState.setBackgroundResource(R.mipmap.g4_offline);
            } else {
                binding.tvNetState.setBackgroundResource(R.mipmap.ipc_offline);
            }
        }

        // 判断 4g 设备是否激活
        if (configNetWorkType == 2 && !TextUtils.isEmpty(bean.getIccId())) {
            String iccId = bean.getIccId();
            Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
            if (isActivated != null) {
                boolean act = isActivated.booleanValue();

                if (bean.getChannelList() != null && bean.getChannelList().size() == 2) {
                    bean.getChannelList().get(0).setActive(act);
                    bean.getChannelList().get(1).setActive(act);
                }

                if (!act) {
                    binding.llDeviceNoActivated.setVisibility(View.VISIBLE);
                } else {
                    binding.llDeviceNoActivated.setVisibility(View.GONE);
                }
            }
        }

        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 未激活需要隐藏播放图标
            binding.ivPlayerIcon.setVisibility(View.GONE);
        }

        if (bean.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            // 展示分享
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }

        binding.tvDeviceState.setText(bean.getStatusString(onlineState) + "");
        binding.tvDeviceName.setText(bean.getNickName());
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            binding.tvDeviceId.setVisibility(View.VISIBLE);
            binding.tvDeviceId.setText("DeviceId:  " + bean.getDeviceId());
        } else {
            binding.tvDeviceId.setVisibility(View.GONE);
        }

        // 点击直播
        binding.draweeViewShotScreenShow1.setOnClickListener(v -> onGunBallBigLive(binding, bean, v));
        // 分享
        binding.btnShareImg.setOnClickListener(v -> onGunBallBigShare(binding, bean, v));

        // 点击设置布撤防
        binding.ivSafe.setOnClickListener(v -> onGunBallBigSafe(bean, v));
    }

    private void onGunBallBigSafe(CommonDevice bean, View view) {
        if (iSafeSet != null) {
            iSafeSet.onSafeSet(view, bean);
        }
    }

    private static void onGunBallBigShare(ItemDeviceGunBallBigBinding binding, CommonDevice bean, View v) {
        Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
        intent.putExtra("device", bean);
        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * Same routing as the compact gun ball row. The banner check must stay first, because the
     * banner's visibility is the only activation state kept on the holder.
     */
    private void onGunBallBigLive(ItemDeviceGunBallBigBinding binding, CommonDevice bean, View v) {
        if (binding.llDeviceNoActivated.getVisibility() == View.VISIBLE) {
            // 跳转激活页面
            AppNetUtil.startMobileNet(context, bean);
        } else {
            if (bean.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                GunBallActivity.startActivity(context, bean);
            } else {
                GunBallLtActivity.startActivity(context, bean);
            }
        }
    }

    private void onGunBallBigCloud(CommonDevice bean, View view) {
        if (bean.isEnableCloud()) {
            startPlayback(context, "", bean);
        } else {
            AppNetUtil.startBuyCloud(context, bean);
        }
    }

    private void onGunBallBigMobileNet(CommonDevice bean, View view) {
        AppNetUtil.startMobileNet(context, bean);
    }

    private void onGunBallBigMore(CommonDevice bean, View v) {
        if (iDeviceToTop != null) {
            iDeviceToTop.onDeviceMoreSetting(v, bean);
        }
    }


    /**
     * Nvr 数据更新
     *
     * @param position
     * @param bean
     * @param holder
     */
    @SuppressLint("SetTextI18n")
    private void bindNvrData(int position, CommonDevice bean, NvrViewHolder holder) {
        // The NVR row picks one of two state drawables by online status and one fold icon by the
        // fold flag. On every bind it fills the nested channel grid with a new NvrItemAdapter
        // built from the device.
        LogUtils.dTag(TAG, "--------bindNvrData----" + bean.getNickName() + "-------------getItemViewType:" + bean.getItemViewType());
        ItemDeviceNvrBinding binding = holder.binding;
        // 点击更多
        binding.tvDeviceMore.setOnClickListener(v -> onNvrMore(bean, v));

        // 在线与离线显示不同的状态图标
        if (bean.getStatus() == 1) {
            binding.tvNetState.setBackgroundResource(R.drawable.ic_nvr_state_check);
        } else {
            binding.tvNetState.setBackgroundResource(R.drawable.ic_nvr_state_un_check);
        }

        // A channel count of 0 shows the loading overlay over the nested list; any other count
        // hides it.
        int count = bean.getChannelCount();

        if (bean.isFold()) {
            binding.ivIsFold.setImageResource(R.mipmap.ic_fold_check);
        } else {
            binding.ivIsFold.setImageResource(R.mipmap.ic_fold_un_check);
        }


        // A new nested adapter on every bind means the grid is built from the bean as it is at
        // bind time, and setAdapter drops the previous adapter.
        NvrItemAdapter adapter = new NvrItemAdapter(context, bean);

        //移除原来的
        binding.rvSubList.removeItemDecoration(itemDecoration);
        // Removing the decoration first keeps it from being added twice when a holder is rebound.
        // RecyclerView accepts the removal even when the decoration was never added.
        binding.rvSubList.addItemDecoration(itemDecoration);
        binding.rvSubList.setAdapter(adapter);
        if (count == 0) {
            binding.rvSubListLoading.setVisibility(View.VISIBLE);
        } else {
            binding.rvSubListLoading.setVisibility(View.GONE);
        }

        // The position is captured at this bind. A tap flips isFold on the bean and asks the
        // adapter to rebind the row at that position.
        binding.viewOpenOther.setOnClickListener(v -> onNvrFold(bean, position, v));

        if (bean.getOwned() == 0) {
            binding.tvIsUserShare.setVisibility(View.VISIBLE);
            binding.btnShareImg.setVisibility(View.GONE);
        } else {
            // 展示分享
            binding.tvIsUserShare.setVisibility(View.GONE);
            binding.btnShareImg.setVisibility(View.VISIBLE);
        }

        binding.tvDeviceName.setText(bean.getNickName());
        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
            binding.tvDeviceId.setVisibility(View.VISIBLE);
            binding.tvDeviceId.setText("DeviceId:  " + bean.getDeviceId());
        } else {
            binding.tvDeviceId.setVisibility(View.GONE);
        }

        // 分享
        binding.btnShareImg.setOnClickListener(v -> onNvrShare(binding, bean, v));

        // 点击设置布撤防
        binding.tvMonitorDeviceSafe.setOnClickListener(v -> onNvrSafe(bean, v));
    }

    /**
     * The NVR's tvMonitorDeviceSafe tap opens NvrSafeSetActivity when the device allows settings.
     * Otherwise a toast reports the missing permission, and no host callback is involved.
     */
    private void onNvrSafe(CommonDevice bean, View view) {
        if (bean.isSettingsSupport()) {
            NvrSafeSetActivity.startActivity(context, bean);
        } else {
            Toast.makeText(context, context.getString(R.string.no_permission_nvr_channel), Toast.LENGTH_SHORT).show();
        }
    }

    private static void onNvrShare(ItemDeviceNvrBinding binding, CommonDevice bean, View v) {
        Intent intent = new Intent(binding.getRoot().getContext(), DeviceShareActivity.class);
        intent.putExtra("device", bean);
        binding.getRoot().getContext().startActivity(intent);
    }

    /**
     * The fold flag is toggled on the CommonDevice itself, so the state survives rebinds for as
     * long as the same object stays in the list.
     */
    private void onNvrFold(CommonDevice bean, int position, View v) {
        if (bean.isFold()) {
            bean.setFold(false);
        } else {
            bean.setFold(true);
        }
        // 通知列表该项状态改变
        notifyItemChanged(position);
    }

    private void onNvrMore(CommonDevice bean, View v) {
        if (iDeviceToTop != null) {
            iDeviceToTop.onDeviceMoreSetting(v, bean);
        }
    }

    /**
     * 获取设备下标
     *
     * @param ipcList
     * @param bean
     * @return
     */
    public static int getIpcIndex(ArrayList<CommonDevice> ipcList, CommonDevice bean) {
        // Linear search by iotId that returns the first match or -1. Every element of ipcList
        // needs a non-null iotId because equals is called on it; a null iotId on bean just matches
        // nothing. For example, ids [A, B, C] with bean B give 1.
        int indexFromList = -1;
        for (int i = 0; i < ipcList.size(); i++) {
            CommonDevice device = ipcList.get(i);
            if (device.getIotId().equals(bean.getIotId())) {
                indexFromList = i;
                break;
            }
        }
        return indexFromList;
    }


    @Override
    public int getItemCount() {
        // The footer adds exactly one slot: 5 devices give 6 with the footer and 5 without it.
        return mDataSet.size() + (shouldShowFooter ? 1 : 0);
    }

    /**
     * Stores the group subset before delegating, so the live-click handlers see it once the rows
     * are rebound. Passing null clears the subset.
     */
    public void setData(ArrayList<CommonDevice> inGroupIpcDevices, List<CommonDevice> dataSet) {
        this.inGroupIpcDevices = inGroupIpcDevices;
        setData(dataSet);
    }


    /**
     * 更新数据
     */
    public void setData(List<CommonDevice> dataSet) {
        PrintUtils.printGroup(dataSet);
        // A null list is treated as empty. The footer slot is then the only possible row, and
        // bindFooter returns early for it.
        if (dataSet == null) {
            dataSet = new ArrayList<>();
        }
        // mDataSet is cleared and refilled rather than replaced, so a list obtained earlier
        // through getData sees the new contents.
        mDataSet.clear();
        RespLoginData.DataDTO loginData = GlobalVariable.loginData;

        // The footer appears only when the global login data and its ad options both exist and
        // isHenFu returns true. If either is missing, the footer is hidden.
        if (loginData != null && loginData.getAdOptions() != null) {
            setShowFooter(GlobalVariable.loginData.getAdOptions().isHenFu());
        } else {
            setShowFooter(false);
        }

        mDataSet.addAll(dataSet);
        // The index map is rebuilt from scratch. When two devices share an iotId and channel
        // number, the later index overwrites the earlier one, so findPositionByDevice reports the
        // last occurrence.
        deviceIndexMap.clear();
        for (int i = 0; i < mDataSet.size(); i++) {
            CommonDevice device = mDataSet.get(i);
            // Devices without an iotId are not indexed and can only be found by scanning mDataSet.
            if (device.getIotId() != null) {
                // 使用设备的唯一标识(iotId + channelNumber)作为key
                String key = getDeviceKey(device);
                deviceIndexMap.put(key, i);
            }
        }

        // A full refresh is used because the item count, the view types and the presence of the
        // footer can all change at once.
        notifyDataSetChanged();
    }

    /**
     * Keeps the stored group subset, unlike the two-argument setData, which replaces it.
     */
    public void updateData(List<CommonDevice> dataSet) {
        setData(dataSet);
    }

    /**
     * Returns the live backing list. Editing it directly bypasses the index map and change
     * notifications.
     */
    public List<CommonDevice> getData() {
        return mDataSet;
    }

    /**
     * 生成设备唯一标识key
     */
    private String getDeviceKey(CommonDevice device) {
        // The key joins iotId and channel number with an underscore: iotId "X9" on channel 3
        // becomes "X9_3". A null iotId would give "null_3", which is why both callers skip such
        // devices.
        return device.getIotId() + "_" + device.getChannelNumber();
    }

    /**
     * 根据iotId和通道号查找设备在列表中的位置
     */
    public int findPositionByDevice(CommonDevice device) {
        // Only the key fields are compared, so any CommonDevice with the same iotId and channel
        // number finds the row, not only the same object. Positions are those from the last
        // setData call.
        if (device == null || device.getIotId() == null) {
            return -1;
        }
        Integer position = deviceIndexMap.get(getDeviceKey(device));
        return position != null ? position : -1;
    }


    private boolean isFooterPosition(int position) {
        // The footer is always the last slot, so position equals getItemCount() - 1 only while it
        // is shown.
        return shouldShowFooter && position == getItemCount() - 1;
    }

    /**
     * Opens cloud playback by platform: DEV_TYPE_ALI devices use PlaybackPlayerActivity2 and all
     * others PlaybackPlayerLtActivity2. Both receive the fixed mode "cloud"; the type argument is
     * not read.
     */
    private void startPlayback(Context context, String type, CommonDevice bean) {
        if (bean.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PlaybackPlayerActivity2.startActivity(context, "cloud", bean);
        } else {
            PlaybackPlayerLtActivity2.startActivity(context, "cloud", bean);
        }
    }


    /**
     * Tears the banner down in order (listener, detach, destroy), then drops the Context. Every
     * bind and click method reads context, so the adapter must not bind or handle clicks after
     * this call.
     */
    public void release() {
        // 销毁广告视图
        if (mBannerView != null) {
            // Clearing the listener first keeps the callbacks, which refer to the footer's
            // container, from running during or after destruction.
            mBannerView.setBannerAdListener(null);
            ViewParent parent = mBannerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;
        }
        // 清除引用
        context = null;
    }


    /**
     * Matches the device by reference, not by iotId, so a different object for the same camera
     * does not match; when nothing matches it returns 0. For example, group [a, b, c] with bean b
     * gives 1, and an unrelated object gives 0.
     */
    public static int getIndexInGroup(List<CommonDevice> inGroupIpcDevices, CommonDevice bean) {
        int result = 0;
        for (int i = 0; i < inGroupIpcDevices.size(); i++) {
            CommonDevice commonDevice = inGroupIpcDevices.get(i);
            if (commonDevice == bean) {
                return i;
            }
        }

        return result;
    }


    /**
     * Copies the devices of the DEV_TYPE_LANG_TAO platform into a new list in their original
     * order; the input list is not modified.
     */
    private ArrayList<CommonDevice> getLtIpc(ArrayList<CommonDevice> deviceList) {
        ArrayList<CommonDevice> commonDeviceLtList = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            CommonDevice commonDevice = deviceList.get(i);
            if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                commonDeviceLtList.add(commonDevice);
            }
        }
        return commonDeviceLtList;
    }

    /**
     * Same filter as getLtIpc, keeping only DEV_TYPE_ALI devices.
     */
    private ArrayList<CommonDevice> getAliIpc(ArrayList<CommonDevice> deviceList) {
        ArrayList<CommonDevice> commonDeviceAliList = new ArrayList<>();
        for (int i = 0; i < deviceList.size(); i++) {
            CommonDevice commonDevice = deviceList.get(i);
            if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                commonDeviceAliList.add(commonDevice);
            }
        }
        return commonDeviceAliList;
    }


    /**
     * 从设备列表中移除未激活的4G设备
     *
     * @param deviceList 设备列表
     */
    private void remove4GUnActiveDevices(ArrayList<CommonDevice> deviceList) {
        // Removes, in place, only 4G devices with an iccId whose map entry is explicitly false;
        // unknown and activated devices stay. Removal goes through the iterator because removing
        // from the list inside the loop would throw ConcurrentModificationException.
        if (deviceList == null || deviceList.size() <= 0) {
            return;
        }

        Iterator<CommonDevice> iterator = deviceList.iterator();
        while (iterator.hasNext()) {
            CommonDevice d = iterator.next();

            // 检查是否为4G设备
            if (d.isIs4GDevice() && !TextUtils.isEmpty(d.getIccId())) {
                // 检查4G设备是否已激活
                String iccId = d.getIccId();
                Boolean isActivated = GlobalVariable.isG4ActivatedMap.get(iccId);
                // 如果设备已知且未激活，则移除
                if (isActivated != null && !isActivated.booleanValue()) {
                    iterator.remove();
                }
            }
        }
    }

}
