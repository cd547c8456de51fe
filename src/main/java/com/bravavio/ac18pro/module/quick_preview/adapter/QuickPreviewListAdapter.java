/*
 * Lists devices in a RecyclerView, with each cell owning one video player view chosen by the
 * device's platform value. Binding a cell releases its old player, sets the title and builds a new
 * player that is prepared but not started. Callers then drive play, stop and releasePlayer through
 * PlayerAdapterItem. A per-holder flag tracks whether the player was started. Recycling or
 * rebinding a cell notifies OnPlayerResetListener with the adapter position. Taps on a player are
 * passed to OnItemClickListener with the cell's current position.
 */
package com.bravavio.ac18pro.module.quick_preview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemQuickPreviewBinding;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtMutePlayerView;
import com.bravavio.ac18pro.module.quick_preview.player.PlayerAdapterItem;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 设备播放器列表适配器
 */
public class QuickPreviewListAdapter extends BaseQuickAdapter<CommonDevice, QuickPreviewListAdapter.QuickPreviewViewHolder> {
    public static final String TAG = "QuickPreviewListAdapter";
    /**
     * Set by the owner and called from the player gesture listeners when a preview is tapped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Told the adapter position whenever a cell's player is dropped, on recycle or on rebind.
     */
    private OnPlayerResetListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Uses the hash of the device's iotId as the ID; for example, a device with an empty iotId at
     * position 3 gets ID 3.
     */
    @Override
    public long getItemId(int position) {
        // Stable ID from the device's iotId, falling back to the position
        CommonDevice device = getItem(position);
        if (device != null) {
            String iotId = device.getIotId();
            if (!TextUtils.isEmpty(iotId)) {
                return iotId.hashCode();
            }
        }
        return position;
    }

    /**
     * 接口回调，当 ViewHolder 回收或绑定新 item 导致之前的播放器被释放时触发。
     */
    public interface OnPlayerResetListener {
        void onPlayerReset(int position);
    }

    /**
     * Goes through positions 0 to getItemCount()-1 and releases the players of holders still laid
     * out; it calls the holder's own onViewRecycled, so the reset listener is not notified here.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        for (int i = 0; i < getItemCount(); i++) {
            // Returns null for positions that have no laid-out holder, and those positions are
            // skipped.
            QuickPreviewViewHolder holder = (QuickPreviewViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.onViewRecycled(); // Call onViewRecycled to handle player cleanup
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof QuickPreviewViewHolder) {
            QuickPreviewViewHolder deviceHolder = (QuickPreviewViewHolder) holder;
            // The position is read before release; the listener is skipped when the holder no
            // longer maps to an adapter position.
            int pos = holder.getBindingAdapterPosition();
            // 当 ViewHolder 被回收时，其播放器应该被释放。
            deviceHolder.releasePlayer();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onPlayerReset(pos);
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPlayerResetListener(OnPlayerResetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(QuickPreviewViewHolder holder, int position, CommonDevice device) {
        holder.bind(device);
    }

    @Override
    public QuickPreviewViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates through data binding without attaching to the parent, because RecyclerView adds
        // the item view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemQuickPreviewBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.item_quick_preview, parent, false);
        QuickPreviewViewHolder holder = new QuickPreviewViewHolder(binding);
        binding.getRoot().getHeight();
        return holder;
    }

    /**
     * 可支持播放的设备适配器项目
     */
    public class QuickPreviewViewHolder extends RecyclerView.ViewHolder implements PlayerAdapterItem {
        private static final String TAG = "DevicePlayerViewHolder";

        /**
         * Item layout binding; the player views are added into its playerContainer.
         */
        @NonNull
        private final ItemQuickPreviewBinding binding;
        private final Context context;
        /**
         * Last bound device; its platform picks which player type stop and releasePlayer handle,
         * so bind releases the old player before replacing it.
         */
        private CommonDevice device;
        /**
         * The player view currently in the container, or null when the platform has no player.
         */
        private View currentPlayerView; // Holds the actual player view (AliPlayerView or LtMutePlayerView)
        /**
         * Becomes true only in play after a matching player starts, and is cleared by stop and
         * releasePlayer.
         */
        private boolean currentlyPlaying = false; // Track actual playing state

        public QuickPreviewViewHolder(@NonNull ItemQuickPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        /**
         * Builds the title from the device: an NVR gets "-CH-" and the channel number, so nickname
         * "Gate" on channel 2 becomes "Gate-CH-2", and other devices show just the nickname. Then
         * the container is cleared and a new prepared player is created, and the listener is told
         * this position has no running player.
         */
        public void bind(CommonDevice device) {
            // Skipped on the first bind, when there is no earlier device whose platform release
            // could use.
            if (this.device != null) releasePlayer(); // Release with the previous device's platform
            this.device = device; // Store the device
            String title = "";
            if(device.isGunBall()) {
                title = device.getNickName();
                LogUtils.dTag(TAG, "onBindViewHolder: ---->" + title);
            } else if(device.isNVR()) {
                title = device.getNickName() + "-CH-" + device.getChannelNumber();
            } else {
                title = device.getNickName();
            }
            binding.tvDeviceName.setText(title);
            // Release any previously active player in this cell before binding new one
            releasePlayer();
            binding.playerContainer.removeAllViews();
            // Initialize player for the new device setup (without starting it)
            initializePlayerView();
            binding.getRoot().getHeight();
            if(listener != null) {
                listener.onPlayerReset(getBindingAdapterPosition());
            }
        }

        @Override
        public void initializePlayerView() {
            String title = device.getNickName();
            // Ensure container is clear before adding a new player
            binding.playerContainer.removeAllViews();
            currentPlayerView = null; // Reset

            int platform = device.getPlatform();

            switch (platform) {
                case 0: // Ali Player
                    AliPlayerView aliPlayerView = new AliPlayerView(context);
                    aliPlayerView.setViewModel(null);
                    binding.playerContainer.addView(aliPlayerView);
                    currentPlayerView = aliPlayerView;
                    aliPlayerView.prepare(device); // Prepare only, do not call start() yet
                    // Setting up listener specific to this view instance
                    aliPlayerView.setGestureDetectListener(new IGestureDetectListener() {
                        @Override
                        public void click(CommonDevice d) {
                            if (onItemClickListener != null) {
                                int currentPosition = QuickPreviewViewHolder.this.getBindingAdapterPosition();
                                onItemClickListener.onItemClick(currentPosition);
                            }
                        }

                        @Override
                        public void doubleClick(CommonDevice d, float rotation) {
                            // No fullscreen action for preview
                        }
                    });
                    break;

                case 1: // LT Player
                    LtMutePlayerView ltMutePlayerView = new LtMutePlayerView(context);
                    ltMutePlayerView.setViewModel(null);
                    binding.playerContainer.addView(ltMutePlayerView);
                    currentPlayerView = ltMutePlayerView;
                    ltMutePlayerView.prepare(device); // Prepare only

                    // Same tap forwarding as the platform 0 branch; a double tap is ignored.
                    ltMutePlayerView.setGestureDetectListener(new IGestureDetectListener() {
                        @Override
                        public void click(CommonDevice d) {
                            if (onItemClickListener != null) {
                                int currentPosition = QuickPreviewViewHolder.this.getBindingAdapterPosition();
                                onItemClickListener.onItemClick(currentPosition);
                            }
                        }

                        @Override
                        public void doubleClick(CommonDevice d, float rotation) {
                            // No fullscreen action for preview
                        }
                    });
                    break;

                default:
                    // Handle other platforms or no player
                    break;
            }
        }

        @Override
        public boolean isPlaying() {
            if (currentPlayerView == null) return false;
            return currentlyPlaying;
        }

        /**
         * Releases the player without notifying the reset listener; the adapter calls this when it
         * is detached from the RecyclerView.
         */
        public void onViewRecycled() {
            int position = getBindingAdapterPosition();
            releasePlayer();
        }

        @Override
        public void play() {
            String title = device.getNickName();
            boolean playing = this.isPlaying();
            int platform = device.getPlatform();

            if (this.isPlaying()) return;

            switch (platform) {
                case 0: // Ali Player
                    if (currentPlayerView instanceof AliPlayerView) {
                        ((AliPlayerView) currentPlayerView).start();
                        ((AliPlayerView) currentPlayerView).muteNoState(false, true);
                        currentlyPlaying = true; // Update state
                    }
                    break;
                case 1: // LT Player
                    if (currentPlayerView instanceof LtMutePlayerView) {
                        ((LtMutePlayerView) currentPlayerView).muteNoState(false, true);
                        ((LtMutePlayerView) currentPlayerView).start();
                        currentlyPlaying = true; // Update state
                    }
                    break;
            }
        }

        /**
         * Releases the player associated with this ViewHolder.
         */
        @Override
        public void releasePlayer() {
            int position = getBindingAdapterPosition();
            this.stop();
            int platform = device.getPlatform();
            switch (platform) {
                case 0: // Ali Player
                    if (currentPlayerView instanceof AliPlayerView) {
                        AliPlayerView player = (AliPlayerView) currentPlayerView;
                        player.setGestureDetectListener(null); // 防止内存泄漏
                        player.release();
                        currentlyPlaying = false;
                    }
                    break;
                case 1: // LT Player
                    if (currentPlayerView instanceof LtMutePlayerView) {
                        LtMutePlayerView player = (LtMutePlayerView) currentPlayerView;

                        player.setGestureDetectListener(null); // 防止内存泄漏
                        player.release();

                        currentlyPlaying = false;
                    }
                    break;
            }
        }

        @Override
        public void stop() {
            String title = device.getNickName();
            boolean playing = this.isPlaying();
            if (!currentlyPlaying) return;
            int platform = device.getPlatform();

            switch (platform) {
                case 0: // Ali Player
                    if (currentPlayerView instanceof AliPlayerView) {
                        ((AliPlayerView) currentPlayerView).stop();
                        currentlyPlaying = false;
                    }
                    break;
                case 1: // LT Player
                    if (currentPlayerView instanceof LtMutePlayerView) {
                        ((LtMutePlayerView) currentPlayerView).stop();
                        currentlyPlaying = false;
                    }
                    break;
            }
        }
    }
}
