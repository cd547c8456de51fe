/*
 * Wraps a GlnkPlayer around one data channel to a device given by gid, username and password, so
 * live view or playback can start as soon as authorization completes. Public calls run under mLock
 * and track a connection status plus mutually exclusive live and playback flags. When a start call
 * arrives before authorization, its parameters are saved, and the channel listener's onAuthorized
 * issues startStream or pbPlay. Channel events are passed on to three optional listeners.
 */
package glnk.media;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;
import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

public class PreGlnkPlayer extends GlnkPlayer {

    private static final String TAG = PreGlnkPlayer.class.getSimpleName();

    private String mGid;
    private String mUsername;
    private String mPasswd;
    /**
     * Connection state: 0 when idle or torn down, 1 set by connect before start, 2 after
     * onAuthorized with result 1, -1 after any other result; read and written under mLock.
     */
    private int mConnectStatus;
    /**
     * Passed to setForceFwd only when connect builds a new DataChannel, so a change takes effect
     * on the next channel created.
     */
    public boolean mForceFwd;
    // 视频流类型
    private int mStreamType = 0;
    // 通道号
    private int mChannelNo = 0;
    // 是否正在回放
    private boolean mIsPlayback = false;
    private boolean mIsLive = false;

    /**
     * Playback start time saved by startPlayback so onAuthorized can send the pbPlay request once
     * the channel is authorized.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int mHour = 0;
    private int mMinute = 0;
    private int mSecond = 0;
    /**
     * Last authorization result, written in onAuthorized outside mLock and returned by getResult.
     */
    private int mResult;

    /**
     * Port from onConnected, kept so onAuthorized can hand it to PreChannelListener.onConnected.
     */
    private int mPort = 0;

    private PreChannelListener mPreChannelListener = null;
    private PreChannelLiveListener mPreChannelLiveListener = null;
    private PrePbListener mPrePbListener = null;

    /**
     * Guards status, flags and mDataChannel; a Java monitor is reentrant, so startLive,
     * startPlayback and release can call stopStream, stopPlayback and disconnect while holding it.
     */
    private final Object mLock = new Object();

    public PreGlnkPlayer(String gid, String username, String passwd, boolean forceFwd) {
        // The native layer is given a WeakReference, which does not by itself keep this player
        // reachable.
        super(1);
        this.mGid = gid;
        this.mForceFwd = forceFwd;
        this.mUsername = username;
        this.mPasswd = passwd;
        mConnectStatus = 0;
        native_setup(new WeakReference<>(this));
    }

    /**
     * Shared by every DataChannel that connect creates; it updates the status, sends pending start
     * requests, then forwards events to the listeners.
     */
    private final DataChannelListener mDataChannelListener = new DataChannelListener() {
        @Override
        public void onConnected(int result, String ip, int port) {
            mPort = port;

            if (mPrePbListener != null) {
                mPrePbListener.onConnected(result, ip, port);
            }
        }

        @Override
        public void onAuthorized(int result) {
            // Only a result of 1 counts as authorized; any other value sets the status to -1 and
            // reports onConnectFailed.
            mResult = result;

            synchronized (mLock) {
                if (result == 1) {
                    if (mPreChannelListener != null) {
                        mPreChannelListener.onConnected(result, mPort);
                    }

                    mConnectStatus = 2;

                    // Sends whichever request was made before authorization; live is checked
                    // first, though the start methods keep the flags exclusive. Playback is sent
                    // with cmd 0, not the cmd given to startPlayback.
                    if (mIsLive && mDataChannel != null) {
                        if(mDataChannel==null){
                            LogMgr.printf_E(TAG, "onAuthorized mDataChannel is null gid="+mGid);
                            return;
                        }
                        mDataChannel.startStream(mChannelNo, mStreamType, 2);
                    } else if (mIsPlayback && mDataChannel != null) {
                        if(mDataChannel==null){
                            LogMgr.printf_E(TAG, "onAuthorized mDataChannel is null gid="+mGid);
                            return;
                        }
                        mDataChannel.pbPlay(0, mChannelNo, mYear, mMonth, mDay,
                                mHour, mMinute, mSecond);
                    }
                } else {
                    mConnectStatus = -1;
                    if (mPreChannelListener != null) {
                        mPreChannelListener.onConnectFailed(result);
                    }
                }
            }

            // The playback listener is told outside the lock, on success and failure alike.
            if (mPrePbListener != null) {
                mPrePbListener.onAuthorized(result);
            }
        }

        @Override
        public void onDisconnected(int reason) {
            synchronized (mLock) {
                // Reset to 0 so the next startLive or startPlayback calls connect again;
                // mDataChannel is left set, and connect stops it before building a new one.
                mConnectStatus = 0;
            }

            if (mPrePbListener != null) {
                mPrePbListener.onDisconnected(reason);
            }
        }

        @Override
        public void onStartStreamRsp(int code) {
            // Only failures are reported; a code of 1 is treated as success.
            if (code != 1) {
                if (mPreChannelLiveListener != null) {
                    mPreChannelLiveListener.onLiveFailed(code);
                }
            }
        }


        @Override
        public void onPBPlayRsp(int code, int length) {
            // A failed playback response is also reported through the live listener's
            // onLiveFailed, then forwarded unchanged to the playback listener.
            if (code != 1) {
                if (mPreChannelLiveListener != null) {
                    mPreChannelLiveListener.onLiveFailed(code);
                }
            }
            if (mPrePbListener != null) {
                mPrePbListener.onPBPlayRsp(code, length);
            }
        }

        @Override
        public void onStopStreamRsp(int result) {
        }

        @Override
        public void onUserCountRsp(int result, int count) {
            super.onUserCountRsp(result, count);
        }

        @Override
        public void onPBCtrlRsp(int ctrlCode, int result) {

            super.onPBCtrlRsp(ctrlCode, result);

            if (mPrePbListener != null) {
                mPrePbListener.onPBCtrlRsp(ctrlCode, result);
            }
        }

        @Override
        public void onPBEnds(int result) {
            super.onPBEnds(result);
            if (mPrePbListener != null) {
                mPrePbListener.onPBEnds(result);
            }
        }

        @Override
        public void onConnecting() {
            if (mPrePbListener != null) {
                mPrePbListener.onConnecting();
            }
        }


    };

    /**
     * Builds and starts a fresh DataChannel unless one exists with a nonzero status. For example,
     * status -1 with a channel still set returns 0 and does not retry until disconnect or
     * onDisconnected resets the status to 0. Otherwise returns the result of DataChannel.start.
     */
    public int connect() {

        synchronized (mLock) {

            if (mConnectStatus != 0 && mDataChannel != null) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 已经开始预连接 " + mConnectStatus);
                return 0;
            }

            // A leftover channel is stopped, ignoring any exception, before the new one is built.
            if (mDataChannel != null) {
                try {
                    mDataChannel.stop();
                } catch (Exception e) {
                }
            }

            mDataChannel = new DataChannel();
            mDataChannel.setDataChannelListener(mDataChannelListener);
            mDataChannel.setMetaData3(mGid, mUsername, mPasswd);
            mDataChannel.setNeedCallBackAudio(0);//不需要回调音频
            mDataChannel.setForceFwd(mForceFwd);
            // Set before start so the early-return check above treats this channel as in progress.
            mConnectStatus = 1;

            return mDataChannel.start();
        }
    }

    /**
     * The finally block clears the status and the channel reference even if a step throws, so the
     * next connect builds a new channel.
     */
    public void disconnect() {
        synchronized (mLock) {
            if (mConnectStatus == 0 || mDataChannel == null) {
                return;
            }

            try {
                mDataChannel.stopStream();
                // Control code 4 ends playback, as in stopPlayback.
                mDataChannel.pbCtrl(4, 0, 0, 0);
                stopTalking();
                stopTracking();
                mDataChannel.stop();
            } catch (Exception e) {
            } finally {
                mConnectStatus = 0;
                mDataChannel = null;
            }
        }
    }

    public int getConnectStatus() {
        synchronized (mLock) {
            return mConnectStatus;
        }
    }

    public int getResult() {
        return mResult;
    }

    /**
     * Stops any live or playback session while mDataChannel is still set, so
     * native_setNullDataChannel can use its context. Then it disconnects and releases the render
     * and the native player.
     */
    public void release() {

        synchronized (mLock) {

            if (mIsLive) {
                stopStream();
            }

            if (mIsPlayback) {
                stopPlayback();
            }

            disconnect();

            if (mGlnkAViewRender != null) {
                mGlnkAViewRender.release();
                mGlnkAViewRender = null;
            }

            native_release();
        }
    }

    /**
     * Stops any playback or live session, stores channel and stream type for onAuthorized, then
     * attaches the native player with stream type 3. startStream is sent at once only when the
     * status is 2. Returns -1 only when connect leaves no channel, otherwise 0, ignoring the
     * result of connect.
     */
    public int startLive(int channelNo, int streamType) {

        synchronized (mLock) {

            if (mIsPlayback) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 已经开始了回放，停止回放 " + mChannelNo + ", " + mStreamType);

                stopPlayback();
            }

            if (mIsLive) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 已经开始直播 " + mChannelNo + ", " + mStreamType);
                stopStream();
            }


            mChannelNo = channelNo;
            mStreamType = streamType;
            mIsLive = true;

            if (mConnectStatus == 0 || mDataChannel == null) {
                // A fresh channel is only connecting, so startStream is left to onAuthorized.
                connect();

                if(mDataChannel==null){
                    LogMgr.printf_E(TAG, "mDataChannel is null gid="+mGid);
                    return -1;
                }

                native_setStreamType(3);
                native_setDataChannel(mDataChannel.getChannelContext());
                native_start();
            } else {
                if (mConnectStatus == 2) {
                    native_setStreamType(3);
                    native_setDataChannel(mDataChannel.getChannelContext());//直播
                    native_start();
                    if (mDataChannel != null) {

                        mDataChannel.startStream(channelNo, streamType, 2);
                    }
                } else {
                    // With status 1 or -1, startStream is not sent on the unauthorized channel;
                    // onAuthorized sends it, as for playback.
                    native_setStreamType(3);
                    native_setDataChannel(mDataChannel.getChannelContext());

                    native_start();
                    LogMgr.printf_E(TAG, "mGid=" + mGid + " 尚未连接成功，连接状态 " + mConnectStatus);
                }
            }
        }

        return 0;
    }

    /**
     * Logs and returns if no live view is active. mIsLive is cleared first so a later onAuthorized
     * does not start the stream again; exceptions from the teardown steps are swallowed.
     */
    public void stopStream() {

        synchronized (mLock) {
            if (!mIsLive) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 尚未开始直播");
                return;
            }

            mIsLive = false;

            try {
                if (mDataChannel != null) {

                    mDataChannel.stopStream();
                    native_setNullDataChannel(mDataChannel.getChannelContext());//直播
                }

                stopRecord();
                stopTracking();
                stopTalking();
                native_stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Mirrors startLive for playback, using native stream type 2 and pbPlay instead of
     * startStream. The given cmd is sent only when already authorized, because a deferred request
     * is sent by onAuthorized with cmd 0. Returns 0.
     */
    public int startPlayback(int cmd, int channelNo, int year, int month, int day, int hour, int minute, int second) {

        synchronized (mLock) {
            if (mIsLive) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 已经开始直播，停止直播 " + mChannelNo + ", " + mStreamType);
                stopStream();
            }

            if (mIsPlayback) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 已经开始了回放," + "停止回放" + mChannelNo + ", " + year + ", " + month + ", " + day + ", " + hour + ", " + minute + ", " + second);

                stopPlayback();
            }

            mChannelNo = channelNo;
            mIsPlayback = true;
            mYear = year;
            mMonth = month;
            mDay = day;
            mHour = hour;
            mMinute = minute;
            mSecond = second;

            if (mConnectStatus == 0 || mDataChannel == null) {
                connect();

                native_setStreamType(2);
                native_setDataChannel(mDataChannel.getChannelContext());
                native_start();
            } else {
                if (mConnectStatus == 2) {
                    native_setStreamType(2);
                    native_setDataChannel(mDataChannel.getChannelContext());//回放
                    native_start();

                    if (mDataChannel != null) {
                        mDataChannel.pbPlay(cmd, channelNo, year, month, day, hour, minute, second);
                    }

                } else {
                    // As in startLive, pbPlay is not sent before authorization here; onAuthorized
                    // sends it.
                    native_setStreamType(2);
                    native_setDataChannel(mDataChannel.getChannelContext());//回放

                    native_start();
                    LogMgr.printf_E(TAG, "mGid=" + mGid + " 尚未连接成功，连接状态 " + mConnectStatus);
                }
            }
        }

        return 0;
    }

    /**
     * Same teardown as stopStream, with pbCtrl code 4 in place of stopStream.
     */
    public void stopPlayback() {
        synchronized (mLock) {
            if (!mIsPlayback) {
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 尚未开始回放");
                return;
            }

            mIsPlayback = false;

            try {
                if (mDataChannel != null) {

                    mDataChannel.pbCtrl(4, 0, 0, 0);//停止回放
                    native_setNullDataChannel(mDataChannel.getChannelContext());//回放
                }
                stopRecord();
                stopTracking();//停止追踪
                stopTalking();
                native_stop();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns false when there is no channel or live view. Otherwise stores the new channel and
     * stream type so a pending onAuthorized starts that stream, then returns the base class's
     * result when the status is 2, or true otherwise.
     */
    public boolean switchStream(int channelNo, int StreamType) {
        synchronized (mLock) {
            if (mDataChannel == null) {
                LogMgr.printf_E(TAG, "mDataChannel is null");
                return false;
            }

            if(!mIsLive)
            {
                //未开始直播，不能切换流
                LogMgr.printf_E(TAG, "mGid=" + mGid + " 未开始直播，不能切换流");
                return false;
            }
            mChannelNo = channelNo;
            mStreamType = StreamType;

            boolean drop = false;
            if (mConnectStatus == 2) {
                drop = super.switchStream(channelNo, StreamType);
            } else {
                drop = true;
            }

            return drop;
        }
    }

    /**
     * Clears the native render only when the given render is the current one, but releases any
     * non-null render passed in.
     */
    public void detachViewRender(GlnkAViewRender render) {
        synchronized (mLock) {
            if (render != null) {
                if (render == mGlnkAViewRender) {
                    native_setViewRender(0L);
                    mGlnkAViewRender = null;
                }

                render.release();
            }
        }
    }

    /**
     * A non-null render is attached and a different previous render released; null stops the
     * active live or playback session before the native render is cleared.
     */
    @Override
    public void setGlnkAViewRender(GlnkAViewRender render) {
        synchronized (mLock) {
            GlnkAViewRender old = mGlnkAViewRender;

            mGlnkAViewRender = render;
            if (mGlnkAViewRender != null) {
                native_setViewRender(mGlnkAViewRender.getChannelContext());
                if (old != null && old != mGlnkAViewRender) {
                    old.release();
                }
            } else {
                if (mIsLive) {
                    stopStream();
                } else if (mIsPlayback) {
                    stopPlayback();
                }

                native_setViewRender(0L);//如果取消了渲染对象，那就直接 null
            }
        }
    }

    //通知管道连接情况
    public void setPreChannelListener(PreChannelListener listener) {
        mPreChannelListener = listener;
    }

    //通知直播是否成功
    public void setPreChannelLiveListener(PreChannelLiveListener listener) {
        mPreChannelLiveListener = listener;
    }

    /**
     * Assigned without mLock; callbacks read the field as each event arrives, so a change affects
     * later events only.
     */
    public void setPrePbListener(PrePbListener list) {
        mPrePbListener = list;
    }
}
