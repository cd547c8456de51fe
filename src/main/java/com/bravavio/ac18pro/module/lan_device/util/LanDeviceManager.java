/*
 * Keeps one process-wide manager that finds IP cameras on the LAN, logs into each one, and routes
 * the SDK's callbacks (settings replies, status events, live and playback media) to decoders, the
 * MP4 muxer, LiveData and EventBus. Search hits pass through OnSearchedListener into
 * lanDeviceList, which is guarded by lanDevLocker and searched by serial ID in findDevice. Each
 * new or changed device is logged in, and the returned handle is stored on the Device. startPlay
 * and startReplay register a channel under that login handle, and RealData and ReplayData look the
 * channel up to feed it frames. A stream-header packet (type 2) creates the decoders that later
 * video and audio packets are fed to.
 */
package com.bravavio.ac18pro.module.lan_device.util;

import android.content.Context;
import android.text.TextUtils;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.util.livedata.UnPeekLiveData;
import com.bravavio.ac18pro.module.lan_live_player.LanPlayChannel;
import com.bravavio.ac18pro.module.lan_live_player.util.ADecoderParam;
import com.bravavio.ac18pro.module.lan_playback.LanPlaybackActivity;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.libemp4.Emp4Muxer;
import com.sjplaycontroller.SJPlayController;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;
import ipc.android.sdk.com.NetSDK_USER_VIDEOINFO;
import ipc.android.sdk.com.NetSDK_UploadProgress;
import ipc.android.sdk.com.NetSDK_UserAccount;
import ipc.android.sdk.impl.FunclibAgent;
import ipc.android.sdk.impl.SearchIPCEngine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor registers this object as the FunclibAgent direct-connect callback, so
 * AUXResponse, ReplayData, RealData and StatusEvent are entered from the SDK for sessions opened
 * through funclibAgent.
 */
public class LanDeviceManager implements FunclibAgent.IDirectConnectCB {
    public static final String TAG = "LanDeviceManager";
    /**
     * Created eagerly when the class loads, so the SDK callback is bound on first use of
     * LanDeviceManager, before init is called.
     */
    private static final LanDeviceManager ourInstance = new LanDeviceManager();
    /**
     * Every iteration of lanDeviceList and tmpLanDeviceList in this class holds this lock. Outside
     * code that touches these public lists must hold it too.
     */
    public final Object lanDevLocker = new Object();
    public LinkedList<Device> lanDeviceList = new LinkedList<>();
    /**
     * Nothing here adds to this list. StatusEvent only copies login state onto entries whose
     * handle matches.
     */
    public LinkedList<Device> tmpLanDeviceList = new LinkedList<>();
    public boolean isSearching = false;
    public static boolean switchNext = false;
    public static final UnPeekLiveData<EventMsg.LanSettingExchangeResult> lanSettingExchangeLiveData = new UnPeekLiveData<>();
    Context mContext;
    ILanDeviceChangeListener lanDeviceChangeListener;
    /**
     * Keyed by the device's login handle, not the real-play handle. A second startPlay for the
     * same device therefore replaces the earlier entry. All access here synchronizes on the map
     * itself.
     */
    Map<Long, LanPlayChannel> mStreamMap = new HashMap<>();
    /**
     * Also keyed by login handle, but accessed here without a lock.
     */
    Map<Long, LanPlaybackActivity.PlayChannel> mPlaybackMap = new HashMap<>();
    private FunclibAgent funclibAgent = null;
    private SearchIPCEngine searchIPCEngine;
    SearchIPCEngine.OnIPCSearchedListener OnSearchedListener = new SearchIPCEngine.OnIPCSearchedListener() {
        @Override
        public void OnIPCSearched(NetSDK_IPC_ENTRY entry) {
            // Entries whose device type starts with "NVS-NVR" are dropped before they are logged
            // or matched.
            if (!TextUtils.isEmpty(entry.getDeviceType())) {
                if (entry.getDeviceType().startsWith("NVS-NVR")) {
                    return;
                }
            }

            LogUtils.dTag(TAG, "entry----->" + entry);
            Device device = null;
            // Only the lookup runs under the lock. The found Device is mutated and logged in after
            // the lock is released.
            synchronized (lanDevLocker) {
                //设备列表中，根据serialId查找设备对象
                for (Device ipc : lanDeviceList) {
                    if (ipc.SerialID.equals(entry.getIpc_sn())) {
                        device = ipc;
                        break;
                    }
                }
            }
            boolean bNotify = true;
            if (device != null) {
                if (entry.getLanCfg().getIPAddress().equals(device.titleName)
                        && entry.getLanCfg().getDhcpEnable() == device.dhcpEnable
                        && entry.getOSD().equals(device.osdTitleName)) {
                    bNotify = false;
                } else {
                    String titleName = entry.getLanCfg().getIPAddress();
                    device.titleName = titleName;
                    device.dhcpEnable = entry.getLanCfg().getDhcpEnable();
                    device.osdTitleName = entry.getOSD();
                    loginDevice(device);
                }
            } else {
                String serialId = entry.getIpc_sn();
                device = new Device(true);
                device.titleName = entry.getLanCfg().getIPAddress();
                device.SerialID = entry.getIpc_sn();
                device.MacAddr = entry.getLanCfg().getMACAddress();
                device.dhcpEnable = entry.getLanCfg().getDhcpEnable();
                device.osdTitleName = entry.getOSD();
                device.uid = entry.getP2PID();
                try {
                    device.areaName = mContext.getResources().getString(R.string.local_device);
                    // The first account in the device's own user config supplies credentials. If
                    // there are no accounts, or the username is empty, the stored default LAN
                    // credentials are used instead.
                    if (entry.getUserCfg().getCount() > 0) {
                        NetSDK_UserAccount account = entry.getUserCfg().getAccounts()[0];
                        device.username = account.getUserName();
                        device.password = account.getPassword();
                    }
                    if (TextUtils.isEmpty(device.username)) {
                        PreferencesStore.CLanUserDefaultConfig config = PreferencesStore.GetLanUserDefaultConfig(mContext);
                        device.username = config.username;
                        device.password = config.password;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (lanDevLocker) {
                    // Inserted at the front, so the most recently discovered device comes first.
                    lanDeviceList.add(0, device);
                }
                loginDevice(device);
            }

            // Fires for new devices and for changed ones, on the thread that delivered the search
            // hit.
            if (bNotify && lanDeviceChangeListener != null) {
                lanDeviceChangeListener.onLanDeviceChange(device);
            }
        }
    };

    private LanDeviceManager() {
        funclibAgent = FunclibAgent.getInstance();
        funclibAgent.setIDirectConnectCB(this);
    }

    public static LanDeviceManager getInstance() {
        return ourInstance;
    }

    /**
     * Logs out any earlier session first, so a re-login after an address change replaces the old
     * handle rather than leaving it open. It then logs in to the IP in titleName on the fixed port
     * 8091. The login result is reported later through StatusEvent, which matches this stored
     * handle. Always returns 0, whatever LoginDev returns.
     */
    private int loginDevice(Device device) {
        if (device.lanUserHandle != 0) {
            funclibAgent.LogOutDev(device.lanUserHandle);
        }
        String titleName = device.titleName;
        String username = device.username;
        String password = device.password;
        long userHandle = funclibAgent.LoginDev(titleName, 8091, username, password);
        device.lanUserHandle = userHandle;
        return 0;
    }

    @Override
    public int AUXResponse(long lUserHandle, int nMsgNO, String pBuf) {
        String threadName = Thread.currentThread().getName();
        EventMsg.LanSettingExchangeResult response = new EventMsg.LanSettingExchangeResult();
        response.lUser = lUserHandle;
        response.cmd = nMsgNO & 0x00FFFFFF;
        response.flag = nMsgNO & 0xFF000000;
        response.response = pBuf;
        lanSettingExchangeLiveData.postValue(response);
        EventBus.getDefault().post(EventMsg.NewMsg(12289, response));
        return 0;
    }

    @Override
    public int ReplayData(long userHandle, int streamType, byte[] bytes, int length, int lostFramesCount, int currentTime) {
        LanPlaybackActivity.PlayChannel channel = null;
        for (Map.Entry<Long, LanPlaybackActivity.PlayChannel> entry : mPlaybackMap.entrySet()) {
            if (entry.getValue().lUserHandle == userHandle) {
                channel = entry.getValue();
                break;
            }
        }
        if (channel == null) {
            return -1;
        }
        // 0: video, 1: audio, 2: stream header
        if (streamType == 0) {
            if (channel.mDecodeChn != -1) {
                // Every video packet posts its currentTime on EventBus code 4114, but only while a
                // video decoder exists.
                EventBus.getDefault().post(EventMsg.NewMsg(4114, currentTime));
                SJPlayController.getInstance().AddCodecData(channel.mDecodeChn, lostFramesCount, bytes, length, currentTime);
            }
            if (channel.mRecHandle != 0) {
                // Recording stamps frames with wall-clock milliseconds, not the stream's
                // currentTime.
                Emp4Muxer.Emp4MuxerWriteVideoNALU(channel.mRecHandle, lostFramesCount, bytes, length, System.currentTimeMillis());
            }

        } else if (streamType == 1) {
            if (channel.mAudioDecodeChn != -1) {
                SJPlayController.getInstance().AddCodecData(channel.mAudioDecodeChn, lostFramesCount, bytes, length, currentTime);
            }
            if (channel.mRecHandle != 0) {
                Emp4Muxer.Emp4MuxerWriteAudio(channel.mRecHandle, bytes, length, System.currentTimeMillis());
            }
        } else if (streamType == 2) {
            // Each header tears down the existing decoders before new ones are built from the new
            // stream parameters.
            if (channel.mDecodeChn >= 0) {
                SJPlayController.getInstance().DestroyPlayChn(channel.mDecodeChn);
                channel.mDecodeChn = -1;
            }
            if (channel.mAudioDecodeChn >= 0) {
                SJPlayController.getInstance().DestroyPlayChn(channel.mAudioDecodeChn);
                channel.mAudioDecodeChn = -1;
            }
            // Copies exactly length bytes into a native-order buffer and rewinds it to position 0,
            // so ADecoderParam parses from the start.
            ByteBuffer buffer = ByteBuffer.allocate(length);
            buffer.order(ByteOrder.nativeOrder());
            buffer.put(bytes, 0, length);
            buffer.rewind();

            ADecoderParam streamParam = (ADecoderParam) ADecoderParam.createObjectByByteBuffer(buffer);
            channel.format = streamParam;
            streamParam.getVideoParam().toString();
            // Playback matches codecs with contains, so any name containing "H264" maps to video
            // type 0 and any containing "H265" to type 1. Any other codec returns -1, which leaves
            // both decoders unset, so later frames are not decoded.
            if (streamParam.getVideoParam().getCodec().contains("H264")) {
                channel.mDecodeChn = SJPlayController.getInstance().CreateVideoPlayChn(0, streamParam.getVideoParam().getFramerate(), streamParam.getVideoParam().getWidth(), streamParam.getVideoParam().getHeight());

            } else if (streamParam.getVideoParam().getCodec().contains("H265")) {
                channel.mDecodeChn = SJPlayController.getInstance().CreateVideoPlayChn(1, streamParam.getVideoParam().getFramerate(), streamParam.getVideoParam().getWidth(), streamParam.getVideoParam().getHeight());

            } else {
                return -1;
            }
            if (streamParam.getbHaveAudio() != 0) {
                streamParam.getAudioParam().toString();
                int audioType = -1;
                // The audio codec maps to type 10, 11 or 12. An unrecognized codec leaves
                // audioType at -1, so no audio decoder is made and audio packets skip decoding.
                if (streamParam.getAudioParam().getCodec().contains("PCMU")) {
                    audioType = 10;
                } else if (streamParam.getAudioParam().getCodec().contains("PCMA")) {
                    audioType = 11;
                } else if (streamParam.getAudioParam().getCodec().contains("MPEG4-GENERIC")) {
                    audioType = 12;
                }
                if (audioType >= 0) {
                    int samplerate = streamParam.getAudioParam().getSamplerate();
                    int bitrate = streamParam.getAudioParam().getSamplerate();
                    // Two channels give mode 2. Any other count, such as 1 or 6, gives mode 1.
                    int mode = streamParam.getAudioParam().getChannels() == 2 ? 2 : 1;
                    //audioType, samplerate, bitRate, mode
                    channel.mAudioDecodeChn = SJPlayController.getInstance().CreateAudioPlayChn(audioType, samplerate, bitrate, mode);
                }
            }
        }
        return 0;
    }

    @Override
    public int RealData(long realHandle, int streamType, byte[] bytes, int length, int lostFramesCount, int currentTime) {
        LanPlayChannel channel = null;
        synchronized (mStreamMap) {
            for (Map.Entry<Long, LanPlayChannel> entry : mStreamMap.entrySet()) {
                if (entry.getValue().lanRealDataHandle == realHandle) {
                    channel = entry.getValue();
                    break;
                }
            }
        }
        if (channel == null) {
            return -1;
        }

        // 0: video, 1: audio, 2: stream header
        if (streamType == 0) {
            if (channel.mDecodeChn != -1) {
                SJPlayController.getInstance().AddCodecData(channel.mDecodeChn, lostFramesCount, bytes, length, currentTime);
            }
            if (channel.mRecHandle != 0) {
                // 伪造时间戳
                long now = System.currentTimeMillis();
                // Recorded time advances by the wall-clock gap between frames, or by 10 ms when
                // that gap is zero or negative. For example, with the previous frame at 1000 and
                // the current one at 1040, the stamp grows by 40. A next frame also at 1040 gives
                // a gap of 0, so the stamp grows by 10.
                long off = now - channel.mPreFrameTimestamp;
                if (off <= 0) {
                    // 时间戳必须严格递增
                    off = 10;
                }
                channel.mFrameTimestamp += off;
                channel.mPreFrameTimestamp = now;
                Emp4Muxer.Emp4MuxerWriteVideoNALU(channel.mRecHandle, lostFramesCount, bytes, length, channel.mFrameTimestamp);
            }

        } else if (streamType == 1) {
            if (channel.mAudioDecodeChn != -1) {
                SJPlayController.getInstance().AddCodecData(channel.mAudioDecodeChn, lostFramesCount, bytes, length, currentTime);
            }
            if (channel.mRecHandle != 0) {
                Emp4Muxer.Emp4MuxerWriteAudio(channel.mRecHandle, bytes, length, System.currentTimeMillis());
            }
        } else if (streamType == 2) {
            // The new header's decoders replace the old ones.
            destroyDecoders(channel);
            ByteBuffer buffer = ByteBuffer.allocate(length);
            buffer.order(ByteOrder.nativeOrder());
            buffer.put(bytes, 0, length);
            buffer.rewind();

            ADecoderParam streamParam = (ADecoderParam) ADecoderParam.createObjectByByteBuffer(buffer);
            channel.mCurrPlayParam = streamParam;
            streamParam.getVideoParam().toString();
            // Live streams use exact matches: only "H264" or "H265" create a video decoder. A name
            // such as "h264" returns -1.
            if (streamParam.getVideoParam().getCodec().equals("H264")) {
                channel.mDecodeChn = SJPlayController.getInstance().CreateVideoPlayChn(0, streamParam.getVideoParam().getFramerate(), streamParam.getVideoParam().getWidth(), streamParam.getVideoParam().getHeight());

            } else if (streamParam.getVideoParam().getCodec().equals("H265")) {
                channel.mDecodeChn = SJPlayController.getInstance().CreateVideoPlayChn(1, streamParam.getVideoParam().getFramerate(), streamParam.getVideoParam().getWidth(), streamParam.getVideoParam().getHeight());

            } else {
                return -1;
            }
            if (streamParam.getbHaveAudio() != 0) {
                streamParam.getAudioParam().toString();
                int audioType = -1;
                if (streamParam.getAudioParam().getCodec().equals("PCMU")) {
                    audioType = 10;
                } else if (streamParam.getAudioParam().getCodec().equals("PCMA")) {
                    audioType = 11;
                } else if (streamParam.getAudioParam().getCodec().equals("MPEG4-GENERIC")) {
                    audioType = 12;
                }
                if (audioType >= 0) {
                    int samplerate = streamParam.getAudioParam().getSamplerate();
                    int bitrate = streamParam.getAudioParam().getSamplerate();
                    int mode = streamParam.getAudioParam().getChannels() == 2 ? 2 : 1;
                    //audioType, samplerate, bitRate, mode
                    channel.mAudioDecodeChn = SJPlayController.getInstance().CreateAudioPlayChn(audioType, samplerate, bitrate, mode);
                }
            }
        }
        return 0;
    }

    @Override
    public int StatusEvent(long lUserID, int status, ByteBuffer lpUserBuffer) {
        boolean valid = true;
        int loginState = -1001;
        switch (status) {
            case 2:
            case 3:
            case 5:
                break;
            case 4:
                loginState = -1000;
                break;
            default:
                valid = false;
        }

        if (valid) {
            // Posted for every valid status on code 65537, carrying true only for status 4.
            EventBus.getDefault().post(EventMsg.NewMsg(65537, new EventMsg.LanUpgradeOnlineResult(lUserID, loginState == -1000 ? true : false)));
        }

        // 更新远程设备的登录状态
        synchronized (lanDevLocker) {
            for (Device device : lanDeviceList) {
                // In the main list, only devices flagged isLanDevice are updated. Each update
                // posts the device on code 4105, and a -1000 state with mobleLicense set also
                // sends SystemControl 1031 with an empty string.
                if (device.isLanDevice && device.lanUserHandle == lUserID) {
                    if (valid) {
                        device.loginState = loginState;
                        EventBus.getDefault().post(EventMsg.NewMsg(4105, device));
                        if (device.loginState == -1000 && device.mobleLicense) {
                            FunclibAgent.getInstance().SystemControl(lUserID, 1031, "");
                        }
                    }
                }
            }
            // Temporary entries get the new state without a flag check and without any event.
            for (Device device : tmpLanDeviceList) {
                if (device.lanUserHandle == lUserID) {
                    if (valid) {
                        device.loginState = loginState;
                    }
                }
            }
        }

        switch (status) {
            case 14: {// upgrade complete
                // array() needs an accessible backing array and returns the whole array, ignoring
                // the buffer's position and limit.
                String respMsg = new String(lpUserBuffer.array());
                EventBus.getDefault().post(EventMsg.NewMsg(65538, new EventMsg.LanUpgradeProgressResult(lUserID, 100)));
                EventBus.getDefault().post(EventMsg.NewMsg(65808, true));
                break;
            }
            case 15: {// upgrade failed
                String respMsg = new String(lpUserBuffer.array());
                EventBus.getDefault().post(EventMsg.NewMsg(65538, new EventMsg.LanUpgradeProgressResult(lUserID, -1)));
                EventBus.getDefault().post(EventMsg.NewMsg(65808, false));
                break;
            }
            case 54: {// upgrade progress
                String respMsg = new String(lpUserBuffer.array());
                NetSDK_UploadProgress uploadProgress = NetSDK_UploadProgress.fromXML(lpUserBuffer.array());
                int progress = 1;
                if (uploadProgress != null && uploadProgress.getFilesize() > 0) {
                    // Integer percent of start over filesize: start 512 of 2048 gives 25. A null
                    // result or a zero filesize leaves 1, and results that round to 0 are raised
                    // to 1, so start 10 of 2048 (1000/2048 = 0) also sends 1.
                    progress = 100 * uploadProgress.getStart() / uploadProgress.getFilesize();
                }
                if (progress <= 0) {
                    progress = 1;
                }
                EventBus.getDefault().post(EventMsg.NewMsg(65538, new EventMsg.LanUpgradeProgressResult(lUserID, progress)));
                break;
            }
            default:
                break;
        }
        return 0;
    }

    /**
     * Scans lanDeviceList under the lock and returns the first device whose SerialID equals
     * serialId. It returns null when none matches or when the scan throws, since the exception is
     * printed and swallowed.
     */
    public Device findDevice(String serialId) {
        Device device = null;
        try {
            synchronized (lanDevLocker) {
                for (Device searchResult : lanDeviceList) {
                    if (searchResult.SerialID.equals(serialId)) {
                        device = searchResult;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return device;
    }

    /**
     * The stored context is used by the search listener for the area-name string and the default
     * credentials.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Ends every SDK session. Device entries and their stored handles stay in lanDeviceList.
     */
    public void logoutAndClearAllDevices() {
        funclibAgent.LogoutAll();
        synchronized (lanDevLocker) {
        }
    }

    /**
     * Sends replay command 1 on the device's login handle. It returns -1 only for an unknown
     * serial and 0 otherwise, whatever the SDK does.
     */
    public int pausePlay(String serialId, long pauseState) {
        Device device = findDevice(serialId);
        if (device == null) {
            return -1;
        }
        funclibAgent.ReplayControl(device.lanUserHandle, 1L, pauseState);
        return 0;
    }

    /**
     * Uses the login handle that startPlay copied into lUser. Always returns 0.
     */
    public int ptzCtrl(LanPlayChannel playChannel, String param) {
        funclibAgent.PTZControlEx(playChannel.lUser, param);
        return 0;
    }

    /**
     * Copies the list under the lock so the logins run without holding it, and so list changes
     * during the loop cannot disturb iteration. Devices at -1000 are left alone. Every other
     * device has its credentials overwritten before it logs in again.
     */
    public void reLoginOfflineDevices(String userName, String password) {
        LinkedList<Device> devices;
        synchronized (lanDevLocker) {
            devices = new LinkedList<>(lanDeviceList);
        }
        for (Device device : devices) {
            if (device.loginState != -1000) {
                device.username = userName;
                device.password = password;
                loginDevice(device);
            }
        }
    }

    /**
     * Replay command 5, with seekPos passed through unchanged.
     */
    public int replaySeek(String serialId, long seekPos) {
        Device device = findDevice(serialId);
        if (device == null) {
            return -1;
        }
        funclibAgent.ReplayControl(device.lanUserHandle, 5L, seekPos);
        return 0;
    }

    /**
     * Replay command 2. As with pausePlay, the result is -1 only for an unknown serial.
     */
    public int resumePlay(String serialId, long resumeState) {
        Device device = findDevice(serialId);
        if (device == null) {
            return -1;
        }
        funclibAgent.ReplayControl(device.lanUserHandle, 2L, resumeState);
        return 0;
    }

    /**
     * Does nothing when no search engine exists, that is before startSearch or after stopSearch.
     * Exceptions are swallowed.
     */
    public void setIPByBroadcast(String username, NetSDK_LANConfig lanCfg) {
        try {
            if (searchIPCEngine != null) {
                searchIPCEngine.modifyIPByBroadcast(username, lanCfg);
            }
        } catch (Exception e) {
        }
    }

    public void setLanDeviceChangeListener(ILanDeviceChangeListener lanDeviceChangeListener) {
        this.lanDeviceChangeListener = lanDeviceChangeListener;
    }

    public int startPlay(String serialId, int streamType, LanPlayChannel channel) {
        Device device = findDevice(serialId);
        if (device == null) {
            return -1;
        }

        // Requests stream channel streamType over TCP (flag 1) on the fixed port 554.
        NetSDK_USER_VIDEOINFO videoInfo = new NetSDK_USER_VIDEOINFO();
        videoInfo.setnVideoPort(554);
        videoInfo.setbIsTcp(1);
        videoInfo.setnVideoChannle(streamType);

        String titleName = device.titleName;
        String username = device.username;
        String password = device.password;
        // RealPlay opens its own connection from the IP and credentials rather than the login
        // handle. A returned handle of 0 means failure and yields -1, with nothing registered.
        long realHandle = funclibAgent.RealPlay(1, titleName, username, password, videoInfo.objectToByteBuffer(ByteOrder.nativeOrder()).array());
        if (realHandle != 0) {
            channel.lUser = device.lanUserHandle;
            channel.lanRealDataHandle = realHandle;
            synchronized (mStreamMap) {
                // Registered under the login handle. RealData still finds the channel by
                // lanRealDataHandle.
                mStreamMap.put(device.lanUserHandle, channel);
            }
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * ReplayData matches channels by their lUserHandle, which this method does not set, so the
     * caller must set it to the handle the SDK reports. The channel is registered only after
     * ReplayStartOrSeek, so data sent earlier is dropped.
     */
    public int startReplay(String serialId, LanPlaybackActivity.PlayChannel playChannel, long resumeState) {
        Device device = findDevice(serialId);
        if (device == null) {
            return -1;
        }
        funclibAgent.ReplayStartOrSeek(device.lanUserHandle, resumeState);
        mPlaybackMap.put(device.lanUserHandle, playChannel);
        return 0;
    }

    public void startSearch() {
        // Stopping first ensures only one search engine is alive at a time. isSearching becomes
        // true only if every start step succeeds.
        stopSearch();
        try {
            searchIPCEngine = SearchIPCEngine.newInstance(AppUtils.getApp());
            searchIPCEngine.setListener(OnSearchedListener);
            searchIPCEngine.startSearch();
            isSearching = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the channel's video and audio decoders, if made, and marks them as not made (-1).
     */
    private static void destroyDecoders(LanPlayChannel channel) {
        if (channel.mDecodeChn >= 0) {
            SJPlayController.getInstance().DestroyPlayChn(channel.mDecodeChn);
            channel.mDecodeChn = -1;
        }
        if (channel.mAudioDecodeChn >= 0) {
            SJPlayController.getInstance().DestroyPlayChn(channel.mAudioDecodeChn);
            channel.mAudioDecodeChn = -1;
        }
    }

    /**
     * Does nothing when lanRealDataHandle is 0, so a second call after a stop has no effect. It
     * stops the SDK stream, frees decoders and the audio encoder, then drops the map entry. The
     * handle is cleared last because the map lookup compares against it.
     */
    public int stopPlay(LanPlayChannel playChannel) {
        if (playChannel.lanRealDataHandle != 0) {
            funclibAgent.StopRealPlay(playChannel.lanRealDataHandle);

            destroyDecoders(playChannel);

            if (playChannel.mAudioEncChn >= 0) {
                SJPlayController.destroyAudioEncChn(playChannel.mAudioEncChn);
                playChannel.mAudioEncChn = -1;
            }

            long lUser = 0;
            synchronized (mStreamMap) {
                for (Map.Entry<Long, LanPlayChannel> entry : mStreamMap.entrySet()) {
                    if (entry.getValue().lanRealDataHandle == playChannel.lanRealDataHandle) {
                        lUser = entry.getKey();
                        break;
                    }
                }

                // A key of 0 is taken to mean that no entry matched.
                if (lUser != 0) {
                    mStreamMap.remove(lUser);
                }
            }

            playChannel.lanRealDataHandle = 0;
        }

        return 0;
    }

    public int stopReplay(String serialId) {
        Device device = findDevice(serialId);
        if (device == null) {
            return -1;
        }
        // Replay command 7 with argument 0, after which ReplayData no longer finds this channel.
        funclibAgent.ReplayControl(device.lanUserHandle, 7L, 0L);
        mPlaybackMap.remove(device.lanUserHandle);
        return 0;
    }

    public void stopSearch() {
        try {
            if (searchIPCEngine != null) {
                // The engine is stopped, released and nulled in that order, so setIPByBroadcast
                // and startSearch see no engine afterwards. If any step throws, the exception is
                // swallowed and isSearching keeps its old value.
                searchIPCEngine.stopSearch();
                searchIPCEngine.release();
                searchIPCEngine = null;
            }
            isSearching = false;
        } catch (Exception e) {
        }
    }

    /**
     * Called from the search listener for each newly found device and for each known device whose
     * IP, DHCP flag or OSD changed.
     */
    public interface ILanDeviceChangeListener {
        void onLanDeviceChange(Device device);
    }
}
