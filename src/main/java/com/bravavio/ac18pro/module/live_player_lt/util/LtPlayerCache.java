/*
 * Caches live-stream players per view slot in static maps so that a device's player can be reused
 * instead of rebuilt. getPlayer works out a slot key. On a miss it builds a GlnkPlayer with a
 * render target, wraps the player's callbacks so they forward to listeners stored on the holder,
 * sets the device's credentials and starts the player. On a hit it only swaps the holder's
 * listeners and device. clear and remove release holders and drop their keys from both maps.
 */
package com.bravavio.ac18pro.module.live_player_lt.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.record.RecordIndicator;

import glnk.client.DataChannelListener;
import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;

import java.util.HashMap;
import java.util.Map;

public class LtPlayerCache {

    public static final String TAG = LtPlayerCache.class.getSimpleName();

    /**
     * Maps a slot key to its holder. The map is static and shared by every caller in the process,
     * and an entry stays until remove or clear takes it out.
     */
    private static final Map<String, PlayerHolder> cacheMap = new HashMap<>();
    /**
     * Gets a false entry for each key created in getPlayer and loses it in remove and clear, so
     * its keys track cacheMap's keys.
     */
    private static Map<String, Boolean> cacheStartMap = new HashMap<>();

    /**
     * Returns null when device is null. context and aView are used only when a new player is
     * built; on a cache hit they are ignored, and the existing render stays bound to the view it
     * was first given.
     */
    public static PlayerHolder getPlayer(Context context, boolean isSplit,
                                         CommonDevice device, DataChannelListener dataChannelListener,
                                         OnVideoSizeChangedListener onVideoSizeChangedListener, LiveLtAliViewModel mLiveAliViewModel, AView aView) {
        PlayerHolder playerHolder = null;
        if(device == null)
            return playerHolder;
        // Without split mode every device shares "key_0". In split mode the channel modulo 4 picks
        // one of four slots: channel 6 gives "key_2", and so does channel 2, so a later call for
        // channel 2 reuses channel 6's player.
        String key = "key_0";
        if(isSplit){
            key = "key_" + device.getChannelNumber() % 4;
        }
        if (!cacheMap.containsKey(key)) {

            cacheStartMap.put(key, false);

            playerHolder = new PlayerHolder();

            // 初始化一个Glnkplayer
            playerHolder.isPlayerCreated = false;

            playerHolder.mGlnkPlayer = new GlnkPlayer();

            playerHolder.mDataChannelListener = dataChannelListener;
            playerHolder.mOnVideoSizeChangedListener = onVideoSizeChangedListener;

            playerHolder.device = device;
            playerHolder.isSplit = isSplit;

            // The callbacks below read holder's listener fields on every event instead of
            // capturing the passed listeners. When a cache hit replaces those fields, the running
            // player's events reach the new listeners without registering again.
            final PlayerHolder holder = playerHolder;
            playerHolder.mGlnkPlayer.setDataChannelListener(new DataChannelListener() {
                @Override
                public void onAuthorized(int i) {
                    super.onAuthorized(i);

                    if (holder.mDataChannelListener != null) {
                        holder.mDataChannelListener.onAuthorized(i);
                    }
                }

                @Override
                public void onConnected(int mode, String ip, int port) {
                    super.onConnected(mode, ip, port);

                    if (holder.mDataChannelListener != null) {
                        holder.mDataChannelListener.onConnected(mode, ip, port);
                    }
                }

                @Override
                public void onConnecting() {
                    super.onConnecting();

                    if (holder.mDataChannelListener != null) {
                        holder.mDataChannelListener.onConnecting();
                    }
                }

                @Override
                public void onDisconnected(int i) {
                    super.onDisconnected(i);

                    if (holder.mDataChannelListener != null) {
                        holder.mDataChannelListener.onDisconnected(i);
                    }
                }

                @Override
                public void onStartStreamRsp(int i) {
                    super.onStartStreamRsp(i);
                }

                @Override
                public void onIOCtrl(int i, byte[] bytes) {
                    super.onIOCtrl(i, bytes);

                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", i);
                    bundle.putByteArray("data", bytes);
                    message.setData(bundle);
                    message.what = 23;
                    // IO control type 432 hides the loading spinner and the image view, but only
                    // once a spinner has been attached to the holder; other types go no further
                    // than the super call.
                    if(i == 432){
                        if(holder.pdLiveDataLoading00 != null){
                            holder.pdLiveDataLoading00.setVisibility(View.GONE);
                            holder.ImageViewLt00.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onUserCountRsp(int errorCode, int userCount) {
                    super.onUserCountRsp(errorCode, userCount);
                }

                @Override
                public void onVideoModeChangeRsp(boolean isSuccess, int modeValue, int maxBitRate) {
                    super.onVideoModeChangeRsp(isSuccess, modeValue, maxBitRate);
                }
            });

            playerHolder.mGlnkAViewRender = new GlnkAViewRender(context, aView);
            playerHolder.mGlnkAViewRender.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {
                    super.onVideoSizeChanged(width, height);

                    // Forwards to whichever size listener the holder carries at the moment of the
                    // event.
                    holder.mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            });
            playerHolder.mGlnkPlayer.setGlnkAViewRender(playerHolder.mGlnkAViewRender);

            // Without a model DTO no metadata is set, yet the forwarding mode is still applied and
            // start is still called.
            LTLoginAndDeviceListModel.DlistDTO device1 = playerHolder.device.getDeviceModelDTO();
            if (device1 != null) {
                // 画质为2时使用码流0，否则使用码流1
                if (playerHolder.device.getStreamVideoQuality() == 2) {
                    playerHolder.mGlnkPlayer.setMetaData(device1.getDevno(),
                            device1.getDevuser(),
                            device1.getDevpwd(),
                            playerHolder.device.getChannelNumber(),
                            0, 2);
                } else {
                    playerHolder.mGlnkPlayer.setMetaData(device1.getDevno(),
                            device1.getDevuser(),
                            device1.getDevpwd(),
                            playerHolder.device.getChannelNumber(),
                            1, 2);
                }
            }
            // 设置强制转发
            playerHolder.mGlnkPlayer.setForceFwd(playerHolder.device.isForward > 0);
            // 启动播放器
            playerHolder.mGlnkPlayer.start();
            // The holder is cached only after start, with isPlayerCreated left false to mark a
            // fresh build.
            cacheMap.put(key, playerHolder);
        } else {
            playerHolder = cacheMap.get(key);
            if (playerHolder != null) {
                // Set to true so the caller can tell the player was reused and already started.
                // Its stream metadata is not set again, even when device differs from the cached
                // one.
                playerHolder.isPlayerCreated = true;

                playerHolder.mDataChannelListener = dataChannelListener;
                playerHolder.mOnVideoSizeChangedListener = onVideoSizeChangedListener;

                playerHolder.device = device;
                playerHolder.isSplit = isSplit;
            }
        }
        return playerHolder;
    }

    /**
     * Releases every cached holder and then empties both maps. Any holder a caller still
     * references now has a null player and render.
     */
    public static void clear() {
        for (Map.Entry<String, PlayerHolder> entry : cacheMap.entrySet()) {
            PlayerHolder value = entry.getValue();
            if(value != null){
                value.release();
            }
        }
        cacheMap.clear();
        cacheStartMap.clear();
    }

    /**
     * key must be in the "key_N" form built by getPlayer; an unknown key changes nothing.
     */
    public static void  remove(String key){
        PlayerHolder remove = cacheMap.remove(key);
        cacheStartMap.remove(key);
        if(remove != null){
            remove.release();
        }
    }
    /**
     * Bundles one slot's player, its render, the current listeners and that slot's view widgets.
     * The widget fields are not assigned in this file; callers attach them.
     */
    public static class PlayerHolder {
        public boolean isPlayerCreated = false;
        public DataChannelListener mDataChannelListener;
        public OnVideoSizeChangedListener mOnVideoSizeChangedListener;

        public GlnkPlayer mGlnkPlayer;
        public GlnkAViewRender mGlnkAViewRender;

        /**
         * Not read or written in this file.
         */
        public boolean mbHasVideo;

        public CommonDevice device;
        public boolean isSplit;

        public ZoomLayout zoomLayout;
        public View viewSelect0;
        public RecordIndicator recordIndicator0;
        public ProgressBar pdLiveDataLoading00;
        public TextView tvLiveViewNoVideo00;
        public TextView tvVideoMask0;
        public ImageView ImageViewLt00;

        /**
         * Releases the player before the render, then drops every reference so the views and the
         * device can be collected. An exception from either release call skips all the clearing
         * after it.
         */
        public void release() {
            try{
                if(mGlnkPlayer != null){
                    mGlnkPlayer.release();
                    mGlnkPlayer = null;
                }

                if(mGlnkAViewRender != null){
                    mGlnkAViewRender.release();
                    mGlnkAViewRender= null;
                }
                mDataChannelListener = null;
                mOnVideoSizeChangedListener= null;

                zoomLayout= null;

                viewSelect0= null;
                recordIndicator0= null;
                pdLiveDataLoading00= null;
                tvLiveViewNoVideo00= null;
                tvVideoMask0= null;
                ImageViewLt00= null;
                device= null;
            }catch (Exception e){

            }
        }
    }
}
