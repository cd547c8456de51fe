/*
 * Singleton that drives the device SDK: it starts the service, registers the account's devices,
 * and turns SDK callbacks into updates on the shared CommonDevice objects followed by device-list
 * refresh events. State changes can also open or close pre-connections. These are cached per
 * device and channel in two maps and reported through notifyUi to LiveData. loginLtSdk runs
 * initialization only once until logoutLtDeviceFromGInkService resets the flag and tears the
 * connections down on a background thread.
 */
package com.bravavio.ac18pro.util.jaldezo;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.util.jaldezo.bean.PrePlayerState;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

import glnk.client.DataChannel;
import glnk.media.PreChannelListener;
import glnk.media.PreGlnkPlayer;
import glnk.service.GlnkService;
import glnk.service.GlnkServiceListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LtSdkUtil {

    public static final String TAG = "LtSdkUtil";
    //存储每个设备的预连接对象都会放到preGlnkPlayerMap中，当关闭设备后需要调用preGlnkPlayer.disconnect方法
    private final Map<String, PreGlnkPlayer> preGlnkPlayerMap = new ConcurrentHashMap<>();

    //存储每个设备的预连接状态，当关闭设备后需要清空该列表
    private final Map<String, PrePlayerState> prePlayerStateMap = new ConcurrentHashMap<>();

    /**
     * Receives pre-connection results from notifyUi. postValue is used because the SDK callbacks
     * that lead here need not run on the main thread.
     */
    public MutableLiveData<PrePlayerState> playerStateMutableLiveData = new MutableLiveData<>();

    /**
     * Registered with the service in initGlnService. Most overrides only call super; the active
     * ones update device objects and post refresh events.
     */
    public GlnkServiceListener mGlnkServiceListener = new GlnkServiceListener() {
        @Override
        public void onSdkKeyAuthResult(int result, String errorMsg) {
            super.onSdkKeyAuthResult(result, errorMsg);
        }

        @Override
        public void onCloudAuthResult(int result, String errorMsg) {
            super.onCloudAuthResult(result, errorMsg);
        }

        @Override
        public void onGooSvrDDStateTips(String gid, int channelNo, int ddType, int virNo, String alarmTime, String imagePath) {
            super.onGooSvrDDStateTips(gid, channelNo, ddType, virNo, alarmTime, imagePath);
            // Only ddType 33 acts, and only when cached login data exists; it then asks for the
            // device list to be fetched again from the remote side.
            if (ddType == 33) {
                RespLoginData respLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
                if (respLoginData != null && respLoginData.getData() != null) {
                    reFreshRemoteList();
                }
            }
        }

        @Override
        public void onDevBindSateCallBack(String msgStr, String msgStrCmd, String msgStrCmd2) {
            super.onDevBindSateCallBack(msgStr, msgStrCmd, msgStrCmd2);
        }

        @Override
        public void gooDevExtInfoCb(String gid, int time) {
            super.gooDevExtInfoCb(gid, time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // time is in seconds. The long multiply avoids int overflow, because 1,700,000,000 ×
            // 1000 does not fit in an int. The string is formatted in the device's default time
            // zone.
            String offlineTime = simpleDateFormat.format(new Date(time * 1000L));
            LtGlobalData.ltDeviceOfflineTimeHashMap.put(gid, offlineTime);
            CommonDevice dev = GlobalVariable.getDeviceByIotId(gid);
            if (dev != null) {
                if (offlineTime.equals(dev.getLastOnlineTime()))
                    return;  //判断LastOnlineTime时间和 offlineTime 时间是否相同，如果相同，就不推送刷新设备列表
                dev.setLastOnlineTime(offlineTime);
            }
            // Reached when the device is unknown or its time changed, so an unknown gid still
            // refreshes the list.
            reFreshLocalList();
        }

        @Override
        public void onChanged(String gid, int ddlinkState) {
            super.onChanged(gid, ddlinkState);
            // -1 is ignored outright, so it leaves the status, map and pre-connections unchanged.
            if (ddlinkState == -1) {
                return;
            }
            int connStatus;
            CommonDevice commonDevice = GlobalVariable.getDeviceByIotId(gid);
            if (commonDevice == null) {
                return;
            }
            // 1 在线，3 离线
            if (ddlinkState == 1
                    || ddlinkState == 2
                    || (ddlinkState >= 0 && ddlinkState != 3)) {
                // The condition reduces to "any value of 0 or more except 3": 0, 1 and 2 mean
                // online; 3 or any negative other than -1 means offline.
                connStatus = 1;
            } else {
                connStatus = 3;
                // The offline time comes back later through gooDevExtInfoCb.
                GlnkService.getInstance().getDevExtInfo(gid);
            }
            LtGlobalData.ltDeviceOnlineStatusHashMap.put(gid, connStatus);
            commonDevice.setStatus(connStatus);
            if (connStatus == 3) {
                // An offline device's network type is reset to 2 if it is a 4G device, otherwise
                // to 0.
                commonDevice.setNetworkType(commonDevice.isIs4GDevice() ? 2 : 0);
            }
            //枪球上线，给内部两个通道预连接
            if (commonDevice.isGunBall() && connStatus == 1) {
                ArrayList<CommonDevice> channelList = commonDevice.getChannelList();
                // Pre-connects only when the gun-ball has exactly two channels; any other count
                // skips both.
                if (channelList != null && channelList.size() == 2) {
                    createPreConnect(channelList.get(0));
                    createPreConnect(channelList.get(1));
                }
            }
            //除枪球和多通道设备以外，发起预连接（多通道设备根据UI显示进行预连接）
            if ((!commonDevice.isGunBall() && !commonDevice.isNVR())) {
                createPreConnect(commonDevice);
            }
            // Runs on every state change, but sends nothing until the device is online and not yet
            // marked as sent.
            sendOpenId2Aiot99(commonDevice);
            CommonDeviceCacheUtil.updateDevice(commonDevice);
            reFreshLocalList();   //更新设备到统一列表上
        }

        @Override
        public void onDevAbilityCallBack(String devId, String sExtraCapabilities) {
            //缓存ability
            AbilityCache.saveAbility(devId, sExtraCapabilities);
            CommonDevice commonDevice = GlobalVariable.getDeviceByIotId(devId);
            if (commonDevice == null) {
                return;
            }
            commonDevice.setExtraCapabilities(sExtraCapabilities);
            // Set from the ability config first; the substring check below can only raise it to
            // true, never lower it.
            commonDevice.setIs4GDevice(AbilityConfig.isSupport(commonDevice, "mobile_net"));

            if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(sExtraCapabilities)) {
                if (sExtraCapabilities.contains("mobile_net")) {
                    commonDevice.setIs4GDevice(true);
                    // The ICCID is queried only when the device has none yet.
                    if (TextUtils.isEmpty(commonDevice.getIccId())) {
                        MonitorViewModel monitorViewModel = new MonitorViewModel();
                        monitorViewModel.queryIccidByWeb(commonDevice);
                    }
                }
                // The cloud state is queried each time a non-empty ability string arrives for a
                // non-empty id.
                MonitorViewModel monitorViewModel = new MonitorViewModel();
                monitorViewModel.queryCloudState(commonDevice);
            }
            reFreshLocalList();
        }

        @Override
        public void onGooSvrAlarmPushCallBack(String msgStr, String msgStrCmd) {
            super.onGooSvrAlarmPushCallBack(msgStr, msgStrCmd);
        }

        @Override
        public void onGooSvrTransMsgRsp(byte[] gid, int tlvCode, int gooResult, int devResult, byte[] tlvData, int tlvDataLen) {
            super.onGooSvrTransMsgRsp(gid, tlvCode, gooResult, devResult, tlvData, tlvDataLen);
            String msg = new String(gid);
        }
    };

    /**
     * The holder class creates the instance the first time getInstance runs; JVM class
     * initialization makes that creation happen once.
     */
    private LtSdkUtil() {
    }

    public static LtSdkUtil getInstance() {
        return HolderInstance.instance;
    }

    public static class HolderInstance {
        static LtSdkUtil instance = new LtSdkUtil();
    }

    /**
     * Stops every stored channel and skips null values. The map entries themselves remain.
     */
    public static void stopAllChannel() {
        Collection<DataChannel> datas = LtGlobalData.dataChannelHashMap.values();
        for (DataChannel data : datas) {
            if (data != null) {
                data.stop();
            }
        }
    }

    /**
     * Posts only when the id is non-empty and found in GroupDataUtil.deviceMapByCloudId. State 1
     * stores the cost time on the device; any other state stores -1.
     */
    private void notifyUi(PrePlayerState prePlayerState) {
        int state = prePlayerState.getState();
        long costTime = prePlayerState.getCostTime();
        String deviceId = prePlayerState.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            CommonDevice ct = GroupDataUtil.deviceMapByCloudId.get(deviceId);
            if (ct != null) {
                if (state == 1) {
                    ct.setPreConnectTime(costTime);
                } else {
                    ct.setPreConnectTime(-1L);
                }
                playerStateMutableLiveData.postValue(prePlayerState);
            }
        }
    }

    /**
     * Disconnects every player, then empties both maps, so the next createPreConnect builds fresh
     * players and states.
     */
    public void clearPreGlnkPlayer() {
        Set<Map.Entry<String, PreGlnkPlayer>> entries = preGlnkPlayerMap.entrySet();
        for (Map.Entry<String, PreGlnkPlayer> entry : entries) {
            PreGlnkPlayer preGlnkPlayer = entry.getValue();
            if (preGlnkPlayer != null) {
                preGlnkPlayer.disconnect();
            }
        }
        preGlnkPlayerMap.clear();
        prePlayerStateMap.clear();
    }

    /**
     * 创建或复用设备的预连接，设备在线时连接，否则断开并通知界面
     *
     * @param commonDevice
     */
    public PreGlnkPlayer createPreConnect(CommonDevice commonDevice) {
        LTLoginAndDeviceListModel.DlistDTO device = commonDevice.getDeviceModelDTO();
        if (device == null) {
            ToastUtil.showShort("创建预连接失败：" + commonDevice.getNickName());
            return null;
        }
        // The key is the IoT id with the channel number appended, for example "ABC" and 2 give
        // "ABC2". Players and states share this key.
        PreGlnkPlayer preGlnkPlayer = preGlnkPlayerMap.get(commonDevice.getIotId() + commonDevice.getChannelNumber());
        if (preGlnkPlayer == null) {

            // Created once per key. The listener captures this prePlayerState, so callbacks update
            // the same object stored in prePlayerStateMap.
            preGlnkPlayer = new PreGlnkPlayer(commonDevice.getIotId(),
                    device.devuser,
                    device.getDevpwd(),
                    true);
            PrePlayerState prePlayerState = new PrePlayerState();
            prePlayerState.setDeviceId(commonDevice.getIotId());
            PreGlnkPlayer tempPreGlnkPlayer = preGlnkPlayer;
            tempPreGlnkPlayer.setPreChannelListener(new PreChannelListener() {
                @Override
                public void onConnected(int cmd, int channelIndex) {
                    // State 1 with the end time marks success; failure sets state 0. Both paths
                    // report through notifyUi.
                    prePlayerState.setState(1);
                    prePlayerState.setEndConnectTime(SystemClock.elapsedRealtime());
                    notifyUi(prePlayerState);
                }

                @Override
                public void onConnectFailed(int errorCode) {
                    prePlayerState.setEndConnectTime(SystemClock.elapsedRealtime());
                    prePlayerState.setState(0);
                    notifyUi(prePlayerState);
                }
            });
            preGlnkPlayerMap.put(commonDevice.getIotId() + commonDevice.getChannelNumber(), preGlnkPlayer);
            prePlayerStateMap.put(commonDevice.getIotId() + commonDevice.getChannelNumber(), prePlayerState);
        }
        PrePlayerState prePlayerState = prePlayerStateMap.get(commonDevice.getIotId() + commonDevice.getChannelNumber());

        // Status 1 stamps the start time and connects the cached player; any other status marks
        // the state failed, notifies the UI and disconnects. Repeated calls therefore reuse one
        // player per key.
        if (commonDevice.getStatus() == 1) {
            if (prePlayerState != null) {
                prePlayerState.setStartConnectTime(SystemClock.elapsedRealtime());
            }
            preGlnkPlayer.connect();
        } else {
            if (prePlayerState != null) {
                prePlayerState.setState(0);
                prePlayerState.getStartConnectTime();
                prePlayerState.getEndConnectTime();

                notifyUi(prePlayerState);
            }
            preGlnkPlayer.disconnect();
        }

        return preGlnkPlayer;
    }

    /**
     * Creating on a miss also connects or disconnects according to the device's current status.
     */
    public PreGlnkPlayer getPreGlnkPlayer(CommonDevice ct) {
        PreGlnkPlayer preGlnkPlayer = preGlnkPlayerMap.get(ct.getIotId() + ct.getChannelNumber());
        if (preGlnkPlayer == null) {
            return createPreConnect(ct);
        }
        return preGlnkPlayer;
    }

    /**
     * 初始化Glnk SDK
     */
    public void initGlnService() {
        // The service is initialized and configured first; start is called last, after the
        // listener, key and area are set.
        GlnkService glnkService = GlnkService.getInstance();
        glnkService.init(AppUtils.getApp());

        //初始化一些日志信息
        glnkService.setLogSwitch(AppUtils.isDebug() ? 2 : 0);
        glnkService.setGlnkServiceListener(mGlnkServiceListener);

        glnkService.setSDKKey("YOUR_GLNK_SDK_KEY");
        glnkService.setAreaNodeName("CN");
        if (AppUtils.isDebug()) {
            // The log file is written as goolink.txt in a "crash" folder under the app's external
            // files directory, in debug builds only.
            glnkService.setLogFilePath(new File(AppUtils.getApp().getExternalFilesDir(null).getAbsolutePath() + File.separator + "crash", "goolink.txt").getAbsolutePath());
            glnkService.openLogFile(); //开启打印Sdk日志文件
        }
        glnkService.start();
    }

    /**
     * Guards initGlnService so it runs once per login. Logout sets it false, so the next login
     * initializes again.
     */
    private boolean isInitLtSdk;

    /**
     * 初始化SDK，并把账号下的设备添加到SDK中
     */
    public void loginLtSdk() {
        if (!isInitLtSdk) {
            initGlnService();
            isInitLtSdk = true;
        }
        // The login data is read as a parcelable under "sp_key_loginData". Without it the method
        // returns after initialization and registers no devices.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (respLoginData == null || respLoginData.getData() == null) {
            return;
        }
        // 判断 respLoginData 是否为 null
        if (respLoginData != null && respLoginData.getData() != null) {
            // 获取 respLoginData.getData()
            RespLoginData.DataDTO data = respLoginData.getData();

            String openId = data.getOpenId();
            // The account is set before the device list is checked, so it is set even when no
            // devices are cached.
            GlnkService.getInstance().setAccountInfo(openId);

            data.getAiotInfo();

            LTLoginRsp ltLoginRsp = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
            if (ltLoginRsp == null || ltLoginRsp.getDlist() == null || ltLoginRsp.getDlist().isEmpty()) {
                return;
            }
            List<LTLoginRsp.DlistDTO> dlist = ltLoginRsp.getDlist();

            //组装设备信息数据
            if (dlist != null && !dlist.isEmpty()) {
                for (int i = 0; i < dlist.size(); i++) {
                    LTLoginRsp.DlistDTO dTemp = dlist.get(i);
                    LTLoginRsp.DlistDTO.GMlistDTO gMlist = dTemp.getGMlist();

                    // Devices with a server IP are registered with address, port, online flag and
                    // forward flag. The others get only the forward flag, which is false when
                    // gMlist is null.
                    if (gMlist != null && !TextUtils.isEmpty(gMlist.getSIP())) {
                        GlnkService.getInstance().addGidWithSvrPort(
                                dTemp.getDevno(),
                                1,
                                gMlist.getSIP(),
                                gMlist.getSPort(),
                                gMlist.getOnline(),
                                gMlist.getIsForward() != 0
                        );
                    } else {
                        GlnkService.getInstance().addGid(
                                dTemp.getDevno(),
                                1,
                                gMlist != null && gMlist.getIsForward() != 0
                        );
                    }
                }
            }
            isInitLtSdk = true;
        }
    }

    /**
     * 退出SDK登录：断开预连接、停止所有通道并清理缓存
     */
    public void logoutLtDeviceFromGInkService() {
        // The flag resets at once on the caller's thread. The cleanup then runs in order on a new
        // thread: disconnect pre-connections, clear statuses, remove the cached device list, stop
        // channels.
        isInitLtSdk = false;
        new Thread() {
            @Override
            public void run() {
                long timeMillisclearPreGlnkPlayer = System.currentTimeMillis();
                System.currentTimeMillis();
                LtSdkUtil.getInstance().clearPreGlnkPlayer();
                System.currentTimeMillis();
                LtGlobalData.ltDeviceOnlineStatusHashMap.clear();
                CacheUtils.removeKey("sp_key_lt_loginData_obj");

                System.currentTimeMillis();
                stopAllChannel();
                long timeMillisEnd = System.currentTimeMillis();
            }
        }.start();
    }

    /**
     * 刷新本地设备列表
     */
    public void reFreshLocalList() {
        // Both refresh methods post to the same LiveData. With postValue, if a local and a remote
        // key are posted before the main thread runs, only the last one is delivered.
        EventBusManager.devListFreshLiveData.postValue(GlobalVariable.DATA_REFRESH_LOCAL_TYPE_KEY);
    }

    /**
     * 拉取远端列表
     */
    public void reFreshRemoteList() {
        EventBusManager.devListFreshLiveData.postValue(GlobalVariable.DATA_REFRESH_REMOTE_TYPE_KEY);
    }

    /**
     * 向aiot99发送OpenId 绑定路由器
     */
    public void sendOpenId2Aiot99(CommonDevice ctDevice) {
        //已发送过则直接返回
        if (ctDevice.isSendOpenId2Aiot99()) {
            return;
        }
        //若设备不在线则直接返回
        if (ctDevice.getStatus() != 1) {
            return;
        }
        //指令传输通道还未建立，则直接返回
        if (ctDevice.getDeviceModelDTO() == null) {
            return;
        }
        // Owned devices (owned == 1) use the account's cached openId; others use the device's
        // stored friend openId. An empty result sends nothing.
        String strOpenID = "";
        if (ctDevice.getOwned() == 1) {
            RespLoginData respLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
            if (respLoginData != null && respLoginData.getData() != null) {
                strOpenID = respLoginData.getData().getOpenId();
            }
        } else {
            strOpenID = ctDevice.getFriendOpenId();
        }
        if (!TextUtils.isEmpty(strOpenID)) {
            ctDevice.setFriendOpenId(strOpenID);
            // The XML parameter is wrapped by the protocol helper with the device's channel number
            // and command 1125, then sent with argument 0.
            String data = "<REQUEST_PARAM appType=\"8\" BINDUSER=\"" + strOpenID + "\"/>";
            data = PrivateProtocolUtil.generateAJNormalConfigString(ctDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1125, data);
            LtProtocolUtil.getInstance().sendGlobalChanelData(ctDevice.getDeviceModelDTO(), data, 0);
            // The flag is set only after a send, so a device with no openId is tried again on its
            // next online change.
            ctDevice.setSendOpenId2Aiot99(true);
        }
    }
}
