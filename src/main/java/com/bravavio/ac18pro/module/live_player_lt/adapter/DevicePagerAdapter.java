/*
 * Supplies ViewPager2 pages of live video players built from the view model's device list: one
 * device per page in single-screen mode, or up to four devices per page otherwise. The adapter
 * only sets page count and view type and inflates holders. onBindViewHolder binds nothing, so the
 * caller must call a holder's bind with that page's device or devices, then startPlayback or
 * startAllSubPlaybacks. Each player comes from PlayerFactory according to the device platform. A
 * page's playback is stopped (instance kept) when its view leaves the window, and the player is
 * fully released when the holder is recycled or handlePageDestroy is called.
 */
package com.bravavio.ac18pro.module.live_player_lt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerStrategy;
import com.bravavio.ac18pro.module.live_player_lt.factory.PlayerFactory;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 适配器：单屏模式每页一个设备，拼屏模式每页最多4个设备。
 */
public class DevicePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position gets the same view type in a given mode, so a mode change through updateData
     * makes RecyclerView inflate holders of the other kind instead of reusing old ones.
     */
    private static final int VIEW_TYPE_SINGLE_PLAYER = 1;
    private static final int VIEW_TYPE_QUAD_PLAYER = 2;
    private static final String TAG = DevicePagerAdapter.class.getSimpleName();

    /**
     * At first this is the view model's own LiveData list object. After updateData it is a private
     * copy, and getItemCount reads only this field.
     */
    private List<CommonDevice> allDevices;
    private PlayMode currentPlayMode;
    private final Context context;
    private final ViewPager2 viewPager2;
    @NonNull
    private final LiveLtAliViewModel viewModel;
    private final IGestureDetectListener deviceFocusListener;

    public DevicePagerAdapter(Context context, @NonNull LiveLtAliViewModel viewModel, IGestureDetectListener deviceFocusListener, ViewPager2 viewPager) {
        this.context = context;
        this.allDevices = viewModel.allDevices.getValue();
        // Falls back to single-screen when the mode LiveData has no value yet.
        this.currentPlayMode = viewModel.currentPlayMode.getValue() != null ? viewModel.currentPlayMode.getValue() : PlayMode.SINGLE_SCREEN;
        this.viewModel = viewModel;
        this.deviceFocusListener = deviceFocusListener;
        this.viewPager2 = viewPager;
    }

    /**
     * 从allDevices列表中查找实例的索引。
     *
     * @param deviceInstance 要查找的设备实例
     * @return 设备在allDevices列表中的索引，未找到时返回0
     */
    private int findIndexFromAllDevices(CommonDevice deviceInstance) {
        List<CommonDevice> list = viewModel.allDevices.getValue();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (deviceInstance == list.get(i)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 释放该页的播放器。
     */
    public void handlePageDestroy(RecyclerView.ViewHolder viewHolder, int position) {
        // The mode is read live from the view model, not from currentPlayMode, so it can differ
        // from the adapter's mode until updateData is called.
        LogUtils.dTag(TAG, "handlePageDetach: " + position + ",isSplit=" + (viewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN));
        if (viewHolder == null) {
            return;
        }

        // Full release: the holder's players are destroyed and their views removed, so bind must
        // run again before anything can play.
        if (viewHolder instanceof SinglePlayerViewHolder) {
            ((SinglePlayerViewHolder) viewHolder).releasePlayer();
        } else if (viewHolder instanceof QuadPlayerViewHolder) {
            ((QuadPlayerViewHolder) viewHolder).releaseAllSubPlaybacks();
        }
    }

    /**
     * 停止该页的播放，保留播放器实例。
     */
    public void handlePageDetach(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtils.dTag(TAG, "handlePageDetach: " + position + ",isSplit=" + (viewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN));
        if (viewHolder == null) {
            return;
        }

        // Stop only: player instances and their views stay in the containers, and a later start
        // calls prepare and play on the same instances.
        if (viewHolder instanceof SinglePlayerViewHolder) {
            ((SinglePlayerViewHolder) viewHolder).stopPlayback();
        } else if (viewHolder instanceof QuadPlayerViewHolder) {
            ((QuadPlayerViewHolder) viewHolder).stopAllSubPlaybacks();
        }
    }

    @Override
    public int getItemCount() {
        if (allDevices.isEmpty()) {
            return 0;
        }
        // Page count in four-per-page mode rounds up: 9 devices gives ceil(9 / 4.0) = ceil(2.25) =
        // 3 pages, the last holding one device, while 8 gives exactly 2. In single-screen mode 9
        // devices gives 9 pages.
        return currentPlayMode == PlayMode.SINGLE_SCREEN ? allDevices.size() : (int) Math.ceil((double) allDevices.size() / 4.0);
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, because the view type depends only on the current mode.
        return currentPlayMode == PlayMode.SINGLE_SCREEN ? VIEW_TYPE_SINGLE_PLAYER : VIEW_TYPE_QUAD_PLAYER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 这里不绑定设备，见各 ViewHolder 的 bind 方法
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any view type other than the single type falls through to the four-player layout.
        if (viewType == VIEW_TYPE_SINGLE_PLAYER) {
            View view = inflater.inflate(R.layout.item_device_player, parent, false);
            return new SinglePlayerViewHolder(view, viewModel, viewPager2, deviceFocusListener);
        }

        // 创建拼屏 ViewHolder
        View view = inflater.inflate(R.layout.item_quad_player, parent, false);
        return new QuadPlayerViewHolder(view, viewModel, viewPager2, deviceFocusListener);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // After the item has been removed, the binding position can be RecyclerView.NO_POSITION
        // (-1). It is only used for logging.
        handlePageDetach(holder, holder.getBindingAdapterPosition());
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtils.d(TAG,"onViewRecycled: " + holder.getBindingAdapterPosition());
        // A recycled holder may next be bound to a different page, so its players are released,
        // not just stopped.
        if (holder instanceof SinglePlayerViewHolder) {
            ((SinglePlayerViewHolder) holder).releasePlayer();
        } else if (holder instanceof QuadPlayerViewHolder) {
            ((QuadPlayerViewHolder) holder).releaseAllSubPlaybacks();
        }
    }


    /**
     * 更新数据并刷新Adapter。
     *
     * @param devices 新的设备列表
     * @param mode    新的播放模式
     */
    public void updateData(List<CommonDevice> devices, PlayMode mode) {
        // Copying keeps later edits to the caller's list from changing the page count until the
        // next updateData. A null list becomes empty, so getItemCount returns 0. A null mode
        // counts as four-per-page, because the code only ever tests for SINGLE_SCREEN.
        this.allDevices = (devices != null) ? new ArrayList<>(devices) : new ArrayList<>();
        this.currentPlayMode = mode;
        // Full refresh: every visible page is rebuilt and may change view type, so the caller must
        // bind and start the new pages.
        notifyDataSetChanged();
    }

    // --- 单个播放器的ViewHolder ---
    public static class SinglePlayerViewHolder extends RecyclerView.ViewHolder implements PlayerCallback {

        /**
         * Holds only the player view that bind inserts, and is emptied before each new one is
         * added and on release.
         */
        FrameLayout playerViewContainer;
        PlayerStrategy currentPlayer;
        CommonDevice currentDevice;
        /**
         * Blocks a second prepare and play. It is cleared by bind and stopPlayback, and by
         * releasePlayer through stopPlayback.
         */
        private boolean isPlaying = false;
        private final LiveLtAliViewModel vm;
        private final ViewPager2 viewPager;
        private final IGestureDetectListener focusListener;


        public SinglePlayerViewHolder(@NonNull View itemView, LiveLtAliViewModel vm, ViewPager2 viewPager2, IGestureDetectListener focusListener) {
            super(itemView);
            playerViewContainer = itemView.findViewById(R.id.playerViewContainer);
            this.vm = vm;
            this.viewPager = viewPager2;
            this.focusListener = focusListener;
        }

        /**
         * Replaces any previous player with a new one for this device and registers the holder as
         * its callback. It does not start playback; startPlayback does that.
         */
        public void bind(CommonDevice device, int page) {
            this.currentDevice = device;

            // 清理并创建播放器视图
            playerViewContainer.removeAllViews();
            if (currentPlayer != null) {
                currentPlayer.release(); // 确保旧实例被释放
                currentPlayer = null;
                isPlaying = false;
            }

            // 根据设备类型创建新的播放器实例
            currentPlayer = PlayerFactory.createPlayer(device.getPlatform(), itemView.getContext(), vm, viewPager, focusListener);
            currentPlayer.setPlayerCallback(this);

            IPlayerView playerView = currentPlayer.createPlayerView(itemView.getContext());
            // The cast relies on each IPlayerView implementation also being an Android View.
            playerViewContainer.addView((View) playerView);
        }

        public PlayerStrategy getPlayer() {
            return currentPlayer;
        }

        public void startPlayback() {
            if (isPlaying) {
                // 已经开始播放，防止调用两次
                return;
            }

            // A device without an iotId is never started. Because isPlaying stays false, a later
            // call can still start it once the data allows.
            if (currentDevice == null || currentPlayer == null || currentDevice.getIotId() == null) {
                return;
            }
            LogUtils.d(TAG, "SinglePlayerVH: startPlayback for " + currentDevice.getNickName() + ",devType=" + currentDevice.getPlatform());

            // prepare runs on every start, including after stopPlayback, so the kept instance is
            // prepared again with currentDevice before play.
            currentPlayer.prepare(currentDevice); // 准备播放
            currentPlayer.play(); // 开始播放

            isPlaying = true;
        }

        public void stopPlayback() {
            if (currentPlayer != null) {
                LogUtils.d(TAG, "SinglePlayerVH: stopPlayback for " + (currentDevice != null ? currentDevice.getNickName() : "N/A"));
                currentPlayer.stop(); // 停止播放但保留实例
                isPlaying = false;
            }
        }

        public void releasePlayer() {
            LogUtils.d(TAG, "SinglePlayerVH: releasePlayer for " + (currentDevice != null ? currentDevice.getNickName() : "N/A"));
            // Stops first, so isPlaying is cleared and the player is stopped before it is
            // released.
            stopPlayback();
            if (currentPlayer != null) {
                currentPlayer.release(); // 完全释放资源
            }
            currentPlayer = null;
            // Emptying the container leaves no player view behind when the holder is reused for
            // another page.
            playerViewContainer.removeAllViews();
        }


        @Override
        public void onPrepared() {
            // The callback can arrive after the page has left the window, so detached pages are
            // skipped.
            if (itemView.isAttachedToWindow()) {
                itemView.post(() -> playerViewContainer.getChildAt(0));
            }
        }

        @Override
        public void onBufferingStart() {
            currentDevice.getNickName();
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Errors from a page that is no longer attached are ignored.
            if (!itemView.isAttachedToWindow()) {
                return;
            }
            currentDevice.getNickName();
        }

        @Override
        public void onCompletion() {
            currentDevice.getNickName();
        }
    }

    // --- 拼屏播放器ViewHolder ---
    public static class QuadPlayerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Slot i uses container i and controller i. The constructor fills both lists with exactly
         * four entries in the same order.
         */
        List<FrameLayout> subPlayerContainers = new ArrayList<>();
        List<SubPlayerController> subPlayerControllers = new ArrayList<>();
        /**
         * Holder-level guard for startAllSubPlaybacks. Slot controllers have no flag of their own.
         */
        private boolean isPlaying = false;
        private final LiveLtAliViewModel vm;
        private final ViewPager2 viewpage;
        private final IGestureDetectListener focusListener;

        /**
         * 4个子播放器的控制器
         */
        public class SubPlayerController implements PlayerCallback {
            FrameLayout subItemView;
            PlayerStrategy player;
            CommonDevice deviceData;
            /**
             * Fixed slot index from 0 to 3, assigned once when the holder is built.
             */
            int subPositionInQuad;
            String playerKey;
            int parentAdapterPagePos;
            IGestureDetectListener focusListener;

            public SubPlayerController(FrameLayout subItemView, int position) {
                this.subItemView = subItemView;
                this.subPositionInQuad = position;
            }

            /**
             * The listener and page are stored before the null check. A null device releases this
             * slot's player and leaves its container empty, which is how a last page with fewer
             * than four devices shows empty slots.
             */
            public void bind(CommonDevice device, int page, int pos, IGestureDetectListener focusListener) {
                this.deviceData = device;
                this.parentAdapterPagePos = page;
                this.focusListener = focusListener;
                if (device == null) {
                    releasePlayer();
                    return;
                }

                subItemView.removeAllViews();
                if (player != null) {
                    player.release();
                    player = null;
                }

                // The wrapper forwards to the listener passed into bind. For four-player pages
                // that is the holder's listener, which highlights this slot before notifying the
                // outer listener.
                player = PlayerFactory.createPlayer(device.getPlatform(), subItemView.getContext(), vm, viewpage, new IGestureDetectListener() {
                    @Override
                    public void click(CommonDevice data) {
                        focusListener.click(data);
                    }

                    @Override
                    public void doubleClick(CommonDevice data, float y) {
                        focusListener.doubleClick(data, y);
                    }
                });
                player.setPlayerCallback(this);

                IPlayerView playerView = player.createPlayerView(subItemView.getContext());
                subItemView.addView((View) playerView);
            }

            public PlayerStrategy getPlayer() {
                return player;
            }

            public void startPlayback() {
                // Besides needing data, a player and an iotId, a slot starts only while its
                // container is visible. Duplicate starts are stopped by the holder's isPlaying
                // flag, not here.
                if (deviceData == null || player == null || subItemView.getVisibility() != View.VISIBLE || deviceData.getIotId() == null) {
                    return;
                }
                LogUtils.dTag(TAG, "SubPlayer: startPlayback for " + deviceData.getNickName());

                player.prepare(deviceData);
                player.play();
            }

            public void stopPlayback() {
                if (player != null) {
                    LogUtils.d(TAG, "SubPlayer: stopPlayback for " + (deviceData != null ? deviceData.getNickName() : "N/A"));
                    player.stop();
                }
            }

            public void releasePlayer() {
                LogUtils.d(TAG, "SubPlayer: releasePlayer for " + (deviceData != null ? deviceData.getNickName() : "N/A (" + playerKey + ")"));
                stopPlayback();
                if (player != null) {
                    player.release();
                }
                player = null;
                subItemView.removeAllViews();
            }

            // --- 实现播放器事件的回调接口 ---
            @Override
            public void onPrepared() {
                // Ignores preparation results for slots that are hidden, detached, or already
                // released.
                if (subItemView.getVisibility() == View.GONE || !subItemView.isAttachedToWindow() || player == null) {
                    return;
                }
                deviceData.getNickName();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors are dropped for slots that are hidden or no longer in the window.
                if (subItemView.getVisibility() == View.GONE || !subItemView.isAttachedToWindow()) return;
                deviceData.getNickName();
            }

            @Override
            public void onCompletion() {
                deviceData.getNickName();
            }

            @Override
            public void onBufferingStart() {
                deviceData.getNickName();
            }
        }


        /**
         * The inflated layout must contain the four container ids below. The controllers are
         * created once here and reused for every later bind.
         */
        public QuadPlayerViewHolder(@NonNull View itemView, LiveLtAliViewModel vm, ViewPager2 viewpager, IGestureDetectListener focusListener) {
            super(itemView);
            this.vm = vm;
            this.viewpage = viewpager;
            this.focusListener = focusListener;
            // 初始化 4 个 FrameLayout 容器
            subPlayerContainers.add(itemView.findViewById(R.id.quad_player_container_1));
            subPlayerContainers.add(itemView.findViewById(R.id.quad_player_container_2));
            subPlayerContainers.add(itemView.findViewById(R.id.quad_player_container_3));
            subPlayerContainers.add(itemView.findViewById(R.id.quad_player_container_4));

            // 为每个容器创建一个控制器
            for (int i = 0; i < 4; i++) {
                subPlayerControllers.add(new SubPlayerController(subPlayerContainers.get(i), i));
            }
        }

        /**
         * pos must be 0 to 3. Every slot's outline is hidden first, then shown only on pos, so a
         * slot without a player ends with no outline.
         */
        public void showSelectBgShape(int pos) {
            hideAllSelectBgShape(subPlayerControllers);
            if (subPlayerControllers.get(pos).player != null) {
                subPlayerControllers.get(pos).player.showSelectBgShape(true);
            }
        }

        private void hideAllSelectBgShape(List<SubPlayerController> controllerList) {
            // 所有描边阴影先隐藏
            for (int i = 0; i < 4; i++) {
                PlayerStrategy player = controllerList.get(i).player;
                if (player == null) continue;
                player.showSelectBgShape(false);
            }
        }

        /**
         * 将本页最多4个设备绑定到子播放器，不足的位置释放播放器。
         */
        public void bind(List<CommonDevice> devices, int pagePosition) {
            // Cleared so the next startAllSubPlaybacks call starts the newly bound slots.
            isPlaying = false;
            for (int i = 0; i < 4; i++) {
                // Slots past the page's list get null. For a page of 2 devices, slots 0 and 1 are
                // bound and slots 2 and 3 are released.
                CommonDevice device = (i < devices.size()) ? devices.get(i) : null;
                // Copied into an effectively final local so the anonymous listener can use this
                // slot's index.
                int finalI = i;
                subPlayerControllers.get(i).bind(device, pagePosition, i, new IGestureDetectListener() {
                    @Override
                    public void click(CommonDevice data) {
                        // 拼屏单个播放器点击事件，聚焦单个播放器的UI显示
                        showSelectBgShape(finalI);
                        focusListener.click(data);
                    }

                    @Override
                    public void doubleClick(CommonDevice data, float y) {
                        focusListener.doubleClick(data, y);
                    }
                });
            }
        }

        public List<SubPlayerController> getPlayerControllers() {
            return subPlayerControllers;
        }


        public List<FrameLayout> getSubPlayerContainers() {
            return subPlayerContainers;
        }


        /**
         * Compares player views by identity. Every slot gets true as the first argument. For the
         * second, each other slot gets true, and the slot whose view is playerView gets true only
         * when muteDevice.getIsMute() returns 2. muteDevice must be non-null whenever playerView
         * matches a slot.
         */
        public void muteAllSubPlayers(IPlayerView playerView, CommonDevice muteDevice) {
            for (SubPlayerController controller : subPlayerControllers) {
                PlayerStrategy player = controller.player;
                if (player == null) continue;
                IPlayerView iPlayerView = player.getPlayerView();
                if (iPlayerView == null) continue;
                if (controller.player.getPlayerView() != playerView) { // 不是选中的播放窗口，强制静音
                    iPlayerView.muteNoState(true, true);
                } else {// 是选中的窗口，按设备的静音状态
                    iPlayerView.muteNoState(true, muteDevice.getIsMute() == 2);
                }
            }
        }

        /**
         * Calls startPlayback on each slot. Each slot applies its own checks, so empty, hidden or
         * unprepared slots are passed over.
         */
        public void startAllSubPlaybacks() {
            if (isPlaying) {
                // 已经开始播放，防止调用两次
                return;
            }

            for (SubPlayerController controller : subPlayerControllers) {
                controller.startPlayback();
            }
            // Set even when some or all slots skipped starting, so a second call does nothing
            // until bind, stopAllSubPlaybacks or releaseAllSubPlaybacks resets it.
            isPlaying = true;
        }

        /**
         * Keeps the slot instances for a later restart and clears the guard so
         * startAllSubPlaybacks works again.
         */
        public void stopAllSubPlaybacks() {
            for (SubPlayerController controller : subPlayerControllers) {
                controller.stopPlayback();
            }
            isPlaying = false;
        }

        /**
         * After this, each slot's player is null and its startPlayback returns early until bind
         * creates new players.
         */
        public void releaseAllSubPlaybacks() {
            for (SubPlayerController controller : subPlayerControllers) {
                controller.releasePlayer();
            }
            isPlaying = false;
        }
    }
}
