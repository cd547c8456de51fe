/*
 * Shows live previews for one device group and plays streams only for rows that are at least half
 * on screen. onCreate reads the group's devices from DeviceCache and flattens them into
 * previewList: gun-ball devices become two entries and NVRs become their online channels. initData
 * hands that list to the adapter. While the list scrolls, the scroll listener records which rows
 * are visible; 250 ms after scrolling stops, dispatchPlayState compares those rows with
 * playingPositions and stops or starts view holders to match. pageActive, set in onResume and
 * cleared in onPause, blocks dispatch while the page is paused. A 900-second timer shows an
 * eye-protection dialog, whose stop action finishes the host activity.
 */
package com.bravavio.ac18pro.module.quick_preview.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.FragmentQuickPreviewBinding;
import com.bravavio.ac18pro.module.group.fragment.DeviceListFragment;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.adapter.MonitorAdapter;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.module.quick_preview.adapter.QuickPreviewListAdapter;
import com.bravavio.ac18pro.module.quick_preview.util.DeviceCache;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.framework.common_lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class QuickPreviewFragment extends BaseFragment<FragmentQuickPreviewBinding, QuickPreviewFragmentViewModel> {
    public static final String TAG = "QuickPreviewFragment";

    private static final String ARG_DEVICES_IN_GROUP = "devices_in_group_serializable";
    private static final String ARG_GROUP_NAME = "group_name";
    private static final String ARG_GROUP_INDEX = "group_index";

    private String groupName;
    /**
     * Unexpanded devices of the group, read from DeviceCache. onCreate leaves this non-null, and
     * the item-click path builds the IPC list from it rather than from previewList.
     */
    private List<CommonDevice> devicesInGroup;

    // 设备列表
    private List<CommonDevice> previewList = new ArrayList<>();

    /**
     * The device list goes through DeviceCache keyed by group index, not through the Bundle.
     * onDestroy clears that slot unless the activity is being recreated.
     */
    public static QuickPreviewFragment newInstance(int groupIndex, String groupName, List<CommonDevice> devicesInGroup) {
        QuickPreviewFragment fragment = new QuickPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_NAME, groupName);
        args.putInt(ARG_GROUP_INDEX, groupIndex);
        // Only the index goes into the arguments, so a recreated fragment reads the same cache
        // slot in onCreate.
        DeviceCache.getInstance().putDevices(groupIndex, devicesInGroup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fraction of a row's height that must be on screen before it plays. For example, a 200 px row
     * needs at least 100 visible px.
     */
    private static final float VISIBLE_THRESHOLD = 0.5f;
    /**
     * Delay after scrolling goes idle before play state is applied. A new scroll within this
     * window cancels it.
     */
    private static final long IDLE_DELAY_MS = 250L;

    // 设备列表适配器
    private QuickPreviewListAdapter deviceAdapter;

    /**
     * Assigned only inside initData's posted runnable; releasePlayer does nothing while this is
     * null.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Adapter positions that dispatchPlayState has started. A position is recorded even when no
     * view holder was found to play it.
     */
    private final Set<Integer> playingPositions = new HashSet<>();
    /**
     * Rebuilt by collectPendingVisibleItems and read later by the idle runnable, so the runnable
     * sees the latest contents, not a snapshot.
     */
    private final Set<Integer> pendingVisiblePositions = new HashSet<>();

    // 标识是否在滑动中
    private boolean isScrolling = false;

    /**
     * Main-thread handler used only for the delayed idle dispatch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable idleDispatchRunnable;

    // 标识页面是否处于活动状态
    private boolean pageActive = false;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_quick_preview;
    }

    @Override
    public Class<QuickPreviewFragmentViewModel> getViewModel() {
        return QuickPreviewFragmentViewModel.class;
    }

    @Override
    public void initData() {
        // 初始化适配器
        // 1. 设置 RecyclerView 优化项
        mViewBinding.deviceList.setItemAnimator(null);  // 禁用默认动画
        mViewBinding.deviceList.setClipToPadding(false);  // 禁用 clipToPadding
        mViewBinding.deviceList.setHasFixedSize(true);  // item 尺寸固定

        // 2. 启用稳定 ID（前提 adapter 提供唯一 ID）
        deviceAdapter = new QuickPreviewListAdapter();
        deviceAdapter.setHasStableIds(true);

        mViewBinding.deviceList.setAdapter(deviceAdapter);
        // onCreate may have replaced previewList with the expanded list; the adapter gets
        // whichever list the field holds at this point.
        deviceAdapter.submitList(previewList);

        // 初始检查可见项
        mViewBinding.deviceList.post(() -> {
            // Posted so that layout has run and visible positions can be measured. Both dispatches
            // return at once while pageActive is still false.
            collectPendingVisibleItems();
            dispatchPlayState(pendingVisiblePositions);

            // Kept in a field for releasePlayer.
            layoutManager = (LinearLayoutManager) mViewBinding.deviceList.getLayoutManager();
            if (null == layoutManager) {
                return;
            }

            // Starts only positions not already playing. For example, if pending is {0,1} and the
            // first call started both, this call changes nothing.
            dispatchPlayState(pendingVisiblePositions);
        });
    }

    @Override
    public void initListener() {
        // 添加滚动监听
        mViewBinding.deviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll events during pause are ignored, so onResume's dispatch is what restarts
                // playback.
                if (!pageActive) {
                    return;
                }

                // Dragging and settling both count as scrolling. Cancelling the idle dispatch
                // stops a quick drag-then-fling from starting streams in mid-scroll.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (isScrolling) {
                    cancelIdleDispatch();
                } else {
                    // 停止滚动后延迟分发播放状态
                    scheduleIdleDispatch();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!pageActive) {
                    return;
                }

                // Visible positions are only collected here; they are applied by the idle dispatch
                // once scrolling stops.
                if (isScrolling) {
                    collectPendingVisibleItems();
                }
            }
        });

        // 列表點擊事件
        deviceAdapter.setOnItemClickListener(position -> {
            // position indexes previewList, the same list the adapter shows.
            CommonDevice device = previewList.get(position);
            // For a gun-ball entry, the parent device's gun-ball screen opens; the platform picks
            // which activity.
            if (device.isGunBall()) {
                if (device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    GunBallActivity.startActivity(getActivity(), device.getParentDevice());
                } else {
                    GunBallLtActivity.startActivity(getActivity(), device.getParentDevice());
                }

                return;
            } else if (device.isNVR()) {
                int channelNo;
                if (device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    // On the ALI platform the channel number is reduced by one, so channel 3
                    // becomes index 2. Other platforms pass it unchanged.
                    channelNo = device.getChannelNumber() - 1;
                } else {
                    channelNo = device.getChannelNumber();
                }

                LiveLtAliActivity.startActivity(getActivity(), device.getParentDevice().getChannelList(), channelNo);
                return;
            }

            // Other devices page through the IPCs of the whole group rather than the filtered
            // preview list, so the index is found in that list.
            ArrayList<CommonDevice> ipcList = DeviceListFragment.getIpc(new ArrayList<>(devicesInGroup));
            int index = MonitorAdapter.getIpcIndex(ipcList, device);
            LiveLtAliActivity.startActivity(getActivity(), ipcList, index);
        });

        deviceAdapter.setOnPlayerResetListener(index -> {
            // The adapter reports a reset player; removing the position lets the next dispatch
            // start it again.
            playingPositions.remove(index);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            groupName = getArguments().getString(ARG_GROUP_NAME);

            int groupIndex = getArguments().getInt(ARG_GROUP_INDEX);
            // getInt returns 0 when the key is absent.
            devicesInGroup = DeviceCache.getInstance().getDevices(groupIndex);
            // 如果为 null，则初始化为空列表
            if (devicesInGroup == null) {
                // With no cached devices, previewList stays empty and no reminder timer starts.
                devicesInGroup = new ArrayList<>();
            } else {
                previewList = expandDevice(devicesInGroup);

                if (!previewList.isEmpty()) {
                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    // The first reminder is scheduled only when something can be previewed: 900 ×
                    // 1000 = 900000 ms.
                    g4FlowDelayHandler.postDelayed(this::showEyeProtectDialog, SECOND_FIN * 1000);
                }
            }
        } else {
            devicesInGroup = new ArrayList<>();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getArguments() != null) {
            int groupIndex = getArguments().getInt(ARG_GROUP_INDEX, -1);
            Activity host = getActivity();
            // The cache slot survives a configuration change so the recreated fragment can read
            // it. It is cleared when the host is gone or not recreating.
            if (groupIndex != -1 && (host == null || !host.isChangingConfigurations())) {
                DeviceCache.getInstance().clearDevices(groupIndex);
            }
        }

        if (g4FlowDelayHandler != null) {
            g4FlowDelayHandler.removeCallbacksAndMessages(null);
        }

        if (dialog != null && dialog.isShowing()) {
            // dismiss can throw IllegalArgumentException if the dialog's window is already
            // detached; it is ignored.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 忽略
            }
        }

        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Streams stop while the adapter is still attached, so view holders can still be found by
        // position.
        stopAllPlaying();

        cancelIdleDispatch();
        // Also drops any other callbacks still posted to this handler.
        handler.removeCallbacksAndMessages(null);
        if (g4FlowDelayHandler != null) {
            g4FlowDelayHandler.removeCallbacksAndMessages(null);
        }

        // 防止 RecyclerView 滚动回调还持有 Fragment
        if (mViewBinding != null && mViewBinding.deviceList != null) {
            // Removes the scroll listener and adapter so RecyclerView callbacks no longer reach
            // this fragment.
            mViewBinding.deviceList.clearOnScrollListeners();
            mViewBinding.deviceList.setAdapter(null);
        }

        deviceAdapter = null;
        playingPositions.clear();
        pendingVisiblePositions.clear();

        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared before stopping, so an idle dispatch that is already queued returns without
        // effect.
        pageActive = false;
        cancelIdleDispatch();
        stopAllPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();

        pageActive = true;

        // 延迟一帧
        mViewBinding.deviceList.post(() -> {
            // onPause emptied playingPositions, so every row that is visible enough starts again
            // here.
            collectPendingVisibleItems();
            dispatchPlayState(pendingVisiblePositions);
        });
    }

    /**
     * 展开设备：枪球设备拆分成球机和枪机，NVR拆分成通道
     */
    private List<CommonDevice> expandDevice(List<CommonDevice> deviceList) {
        // Keeps only active devices with status 1. A gun-ball needs exactly two channels: the
        // first is labelled ball and the second gun. An NVR adds each channel whose status and
        // channel state are both 1. Any other device is added as is.
        List<CommonDevice> previewList = new ArrayList<>();
        CommonDevice tempDevice;
        for (CommonDevice device : deviceList) {
            if (!device.isActive()) {
                continue;
            }

            if (device.isGunBall()) {
                if (device.getStatus() != 1) {
                    continue;
                }

                ArrayList<CommonDevice> channelList = device.getChannelList();
                // A gun-ball with one or three channels is skipped entirely.
                if (channelList == null || channelList.size() != 2) {
                    continue;
                }

                tempDevice = channelList.get(0);
                // The cached channel objects are flagged and renamed in place; no copies are made.
                tempDevice.setGunBallDevice(true);
                tempDevice.setNickName(device.getNickName() + "-球");

                CommonDevice gunDevice = channelList.get(1);
                gunDevice.setGunBallDevice(true);
                gunDevice.setNickName(device.getNickName() + "-枪");

                previewList.add(tempDevice);
                previewList.add(gunDevice);
            } else if (device.isNVR()) {
                if (device.getStatus() != 1) {
                    continue;
                }

                ArrayList<CommonDevice> channelList = device.getChannelList();
                if (channelList == null || channelList.isEmpty()) {
                    continue;
                }

                for (int i = 0; i < channelList.size(); i++) {
                    CommonDevice channel = channelList.get(i);
                    if (channel.getStatus() != 1) {
                        continue;
                    }

                    if (channel.getChannelState() != 1) {
                        continue;
                    }

                    previewList.add(channel);
                }
            } else {
                if (device.getStatus() != 1) {
                    continue;
                }

                previewList.add(device);
            }
        }

        return previewList;
    }

    private void collectPendingVisibleItems() {
        LinearLayoutManager lm = (LinearLayoutManager)
                mViewBinding.deviceList.getLayoutManager();

        if (lm == null) return;

        // These include rows that are only partly shown; isVisibleEnough filters them.
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();

        // An empty list returns before the clear, so the earlier pending set is kept.
        if (first == RecyclerView.NO_POSITION) return;

        pendingVisiblePositions.clear();

        for (int i = first; i <= last; i++) {
            View v = lm.findViewByPosition(i);
            if (v != null && isVisibleEnough(v)) {
                pendingVisiblePositions.add(i);
            }
        }

    }

    private boolean isVisibleEnough(View v) {
        Rect r = new Rect();
        // Returns false when the view is fully clipped or off screen.
        if (!v.getGlobalVisibleRect(r)) return false;

        int visibleHeight = r.height();
        int totalHeight = v.getHeight();
        // A zero-height view could otherwise pass, since 0 >= 0.
        if (totalHeight == 0) return false;

        // For a 300 px row, 149 visible px fails (149 < 150) and 150 passes.
        return visibleHeight >= totalHeight * VISIBLE_THRESHOLD;
    }

    private void dispatchPlayState(Set<Integer> target) {
        if (!pageActive) {
            return;
        }

        // 停止不需要播放的
        Iterator<Integer> iterator = playingPositions.iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            if (!target.contains(position)) {
                stopStream(position);
                iterator.remove();
            }
        }
        // 啟動新增需要播放的
        for (int position : target) {
            if (!playingPositions.contains(position)) {
                startStream(position);
                playingPositions.add(position);
            }
        }
    }

    private void startStream(int position) {
        RecyclerView.ViewHolder vh =
                mViewBinding.deviceList.findViewHolderForAdapterPosition(position);

        QuickPreviewListAdapter.QuickPreviewViewHolder holder =
                (vh instanceof QuickPreviewListAdapter.QuickPreviewViewHolder)
                        ? (QuickPreviewListAdapter.QuickPreviewViewHolder) vh
                        : null;

        if (holder != null) {
            holder.play();
        }
    }

    private void stopStream(int position) {
        RecyclerView.ViewHolder vh =
                mViewBinding.deviceList.findViewHolderForAdapterPosition(position);

        QuickPreviewListAdapter.QuickPreviewViewHolder holder =
                (vh instanceof QuickPreviewListAdapter.QuickPreviewViewHolder)
                        ? (QuickPreviewListAdapter.QuickPreviewViewHolder) vh
                        : null;

        if (holder != null) {
            holder.stop();
        }
    }

    private void stopAllPlaying() {
        // Stops every recorded position, then empties the set so the next dispatch starts visible
        // rows again.
        for (int pos : playingPositions) {
            stopStream(pos);
        }
        playingPositions.clear();
    }

    private void cancelIdleDispatch() {
        if (idleDispatchRunnable != null) {
            // Removes only the last scheduled runnable; earlier ones were already removed when it
            // was scheduled.
            handler.removeCallbacks(idleDispatchRunnable);
        }
    }

    private void scheduleIdleDispatch() {
        cancelIdleDispatch();
        // A new lambda replaces the field each time; cancelIdleDispatch above removed the previous
        // one.
        idleDispatchRunnable = () -> dispatchPlayState(pendingVisiblePositions);
        handler.postDelayed(idleDispatchRunnable, IDLE_DELAY_MS);
    }

    /*
     * 释放当前可见项的播放器
     */
    private void releasePlayer() {
        // Null until initData's posted runnable has run, and then this does nothing.
        if (layoutManager == null) {
            return;
        }

        // Only attached children are visited, so only rows laid out at this moment release their
        // players.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (null == child) {
                continue;
            }

            RecyclerView.ViewHolder holder = mViewBinding.deviceList.getChildViewHolder(child);
            if (holder instanceof QuickPreviewListAdapter.QuickPreviewViewHolder) {
                ((QuickPreviewListAdapter.QuickPreviewViewHolder) holder).releasePlayer();
            }
        }
    }

    // 护眼提醒间隔（秒）
    private static final long SECOND_FIN = 900L;
    /**
     * The current reminder dialog; it is dismissed before a new one is created and in onDestroy.
     */
    private EyeProtectDialog dialog;

    /**
     * Created with no explicit Looper, so it is bound to the looper of the thread that builds the
     * fragment.
     */
    Handler g4FlowDelayHandler = new Handler();


    /**
     * Each call replaces any dialog that is showing. Continuing schedules the next reminder 900 s
     * later, and stopping finishes the host activity.
     */
    final void showEyeProtectDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 忽略
            }
        }

        dialog = new EyeProtectDialog(getActivity(), new EyeProtectDialog.OnActionListener() {
            @Override
            public void onContinuePlay(boolean isSwitchFlow) {
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                // The existing callbacks are removed first, so only one reminder is ever pending.
                g4FlowDelayHandler.postDelayed(() -> showEyeProtectDialog(), SECOND_FIN * 1000);
            }

            @Override
            public void onStopPlay() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        try {
            // Not cancelable and not closable by an outside touch, so the user must choose
            // continue or stop.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // show can throw BadTokenException when the activity's window is gone; it is ignored.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // 忽略
        }
    }
}
