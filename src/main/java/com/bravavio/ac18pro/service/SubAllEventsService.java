/*
 * Singleton that subscribes to notifications from every cached panel device and asks online
 * devices for their extended capability set over a private protocol. A call to onStartCommand
 * waits 5 seconds on the main thread. It then subscribes each PanelDevice in
 * GlobalVariable.sPanelDeviceMap and starts a capability pass on a single background thread.
 * Notifications are routed by topic suffix. Alarm calls may open a floating window, property and
 * status changes update the cached CommonDevice and post a refresh LiveData, and unbind notices
 * trigger a device-list refresh. Capability replies are saved in AbilityCache and on the device in
 * GlobalVariable.sDeviceIotIdMap, and stop() clears the token cache, the executor and any pending
 * start.
 */
package com.bravavio.ac18pro.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.view.WindowManager.FloatWindowManager;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.api.DeviceManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SubAllEventsService {
    private static final String CHANNEL_ID = "keep_alive_channel";
    public static final String TAG = "SubAllEventsService";
    /**
     * Bound to the main looper. onStartCommand and stop both remove every pending callback on it,
     * so a start that is still waiting can be cancelled.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on each delayed start and emptied at the start of each notification, so it holds
     * only the change descriptions of the notification being parsed.
     */
    private StringBuilder stringBuilder;

    /**
     * Private so the only instance is the one created in SubAllEventsServiceHolder.
     */
    private SubAllEventsService() {
    }

    /**
     * Lazy holder idiom: INSTANCE is built when the holder class is first initialized, and JVM
     * class initialization makes that happen once.
     */
    public static SubAllEventsService getInstance() {
        return SubAllEventsService.SubAllEventsServiceHolder.INSTANCE;
    }

    /**
     * Debounced start: each call drops the pending run and schedules a new one 5000 ms later.
     * Calls at 0 s, 2 s and 4 s give a single run at about 9 s.
     */
    public void onStartCommand(Context context) {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag(TAG, "---onStartCommand---");
                // Must be assigned before subDevicesAllEvents, because notifications from those
                // subscriptions go to parseAllEventsData, which clears and appends to this
                // builder.
                stringBuilder = new StringBuilder();
                // 订阅设备所有事件
                subDevicesAllEvents(context);
                // 开始询问设备的扩展能力集
                if (executorService != null && !executorService.isShutdown()) {
                    // Interrupts the previous executor's thread before a new executor replaces the
                    // field. The query loop itself does not check for interruption.
                    executorService.shutdownNow();
                }
                // Runs the capability pass off the main thread. It starts after subscribing, so
                // panels that this pass adds to sPanelDeviceMap are not subscribed in the same
                // start.
                executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        startQueryExtraCapabilities(context);
                    }
                });
            }
        }, 5000);
    }

    /**
     * Null until the first delayed start runs. It is reassigned on every start and shut down in
     * stop().
     */
    private ExecutorService executorService;

    /**
     * Walks GlobalVariable.sAllDevices by index on the executor thread. Devices whose platform is
     * DEV_TYPE_LANG_TAO are skipped, and every other device goes through
     * queryAliMainDeviceExtraCapabilities.
     */
    private void startQueryExtraCapabilities(Context context) {
        for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
            CommonDevice tempCommonDevice = GlobalVariable.sAllDevices.get(i);
            //通过阿里的sdk查询能力集
            if (tempCommonDevice.getPlatform() != CommonDevice.DEV_TYPE_LANG_TAO) {
                queryAliMainDeviceExtraCapabilities(context, tempCommonDevice);
            }
        }
    }

    /**
     * Only devices with status 1 are handled. A non-NVR device or a gun-ball device is queried
     * itself, but only while it has no extra capabilities and a PanelDevice already exists for it.
     * Any other NVR fans out to its channels: an NVR with 4 channels leads to 4
     * queryAliNvrSubExtraCapabilities calls.
     */
    public void queryAliMainDeviceExtraCapabilities(Context context, CommonDevice device) {
        if (device.getStatus() == 1) {
            if (!device.isNVR() || device.isGunBall()) {
                if (TextUtils.isEmpty(device.getExtraCapabilities())) {
                    PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
                    if (panelDevice != null) {
                        queryExtraCapabilitiesByPrivateProtocol(context, device, panelDevice, false);
                    }
                }
            } else {
                ArrayList<CommonDevice> subDeviceList = device.getChannelList();
                // An NVR with a null channel list is skipped without a query.
                if (subDeviceList != null) {
                    for (int j = 0; j < subDeviceList.size(); j++) {
                        CommonDevice subCommonDevice = subDeviceList.get(j);
                        //查询NVR子设备的能力集
                        queryAliNvrSubExtraCapabilities(context, subCommonDevice);
                    }
                }
            }
        }
    }

    /**
     * A channel needs both channelState 1 and status 1. Unlike the main-device path, a missing
     * PanelDevice is fetched and stored in sPanelDeviceMap, so later passes and later
     * subscriptions reuse it. The true flag makes the support check in
     * queryExtraCapabilitiesByPrivateProtocol apply.
     */
    public void queryAliNvrSubExtraCapabilities(Context context, CommonDevice commonDevice) {
        if (commonDevice.getChannelState() == 1 && commonDevice.getStatus() == 1) {
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(commonDevice.getIotId());
            if (panelDevice != null) {
                //查询能力集
                queryExtraCapabilitiesByPrivateProtocol(context, commonDevice, panelDevice, true);
            } else {
                // Cached under the channel's iotId so the next lookup at the line above finds it
                // directly.
                panelDevice = GlobalVariable.getPanelDeviceByIotId(commonDevice.getIotId());
                GlobalVariable.sPanelDeviceMap.put(commonDevice.getIotId(), panelDevice);
                //查询能力集
                queryExtraCapabilitiesByPrivateProtocol(context, commonDevice, panelDevice, true);
            }
        }
    }

    /**
     * For channels, the query is dropped when the device reports no extra capability support,
     * while main devices always go on. An initialized panel is queried at once. Otherwise the
     * query waits for the asynchronous init callback.
     */
    private void queryExtraCapabilitiesByPrivateProtocol(Context context, CommonDevice commonDevice, PanelDevice panelDevice, boolean issubCapabilities) {
        if (issubCapabilities && !commonDevice.isSupportExtraCapability()) {
            return;
        }
        if (panelDevice.isInit()) {
            realQueryCapability(commonDevice, panelDevice);
        } else {
            panelDevice.init(context, (success, result) -> onExtraCapabilityInit(commonDevice, panelDevice, success, result));
        }
    }

    /**
     * Init failure sends no request, so the device keeps empty extra capabilities and the next
     * pass tries it again.
     */
    private void onExtraCapabilityInit(CommonDevice commonDevice, PanelDevice panelDevice, boolean success, Object result) {
        if (result != null) {
            LogUtils.dTag(TAG, "--panelDevice--init--" + result + ",thread:-->" + Thread.currentThread().getName());
        }
        if (success) {
            realQueryCapability(commonDevice, panelDevice);
        }
    }

    /**
     * Status and empty capabilities are checked again at send time, because this can run later
     * from an init callback when the device may have gone offline or already received its
     * capabilities.
     */
    private void realQueryCapability(CommonDevice commonDevice, PanelDevice panelDevice) {
        if (commonDevice.getStatus() == 1 &&
                TextUtils.isEmpty(commonDevice.getExtraCapabilities())
        ) {
            LogUtils.dTag("support", "reqXml:" +
                    "NickName:" + commonDevice.getNickName() +
                    ",channel:" + commonDevice.getChannelNumber() +
                    ",iotId:" + commonDevice.getIotId());
            //这里执行原始获取设备能力集
            String systemSetParam = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1020, "");
            // Builds a SYSTEM_CONTROL_MESSAGE request with command 1020 and an empty body for the
            // device's channel number. It is sent as bytes with the same 1020 code, and the
            // asynchronous reply goes to handleCapabilityResult.
            PrivateProtocolUtil.p2PSendXml(commonDevice.getIotId(), panelDevice, systemSetParam.getBytes(), 1020, (success, as) -> handleCapabilityResult(commonDevice, success, as));
        }
    }

    /**
     * On success the reply is read as an AbilitySetResponse and the system config string is taken
     * from its nested getters. On failure a String reply such as "unsupportABC" has the prefix
     * stripped to "ABC", and that device's isSupport is set to false.
     */
    private void handleCapabilityResult(CommonDevice commonDevice, boolean success, Object as) {
        if (success) {
            String systemConfigStr = null;
            AbilitySetResponse response = (AbilitySetResponse) as;
            try {
                // Inside the try, a missing level in this getter chain throws, the stack trace is
                // printed, and nothing is cached.
                systemConfigStr = response.getXmlTopsee().getMessageBody().getResponseParam().getSystemConfigString();
                LogUtils.dTag("ability", commonDevice.getNickName() + "_" + commonDevice.getChannelNumber() + "-->" +
                        Thread.currentThread().getName() + "-->私有协议查询能力集：" + response.getIotId() + "==>" + systemConfigStr);
                // Empty strings are not stored, so the device stays eligible for another query.
                if (!TextUtils.isEmpty(systemConfigStr)) {
                    //这里缓存起来
                    AbilityCache.saveAbility(commonDevice.getIotId(), systemConfigStr);
                    updateGlobalDevices(commonDevice.getIotId(), systemConfigStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (as instanceof String) {
                String iotId = (String) as;
                if (iotId.startsWith("unsupport")) {//不支持能力集时 置为false
                    CommonDevice tempCommonDevice = GlobalVariable.getDeviceByIotId(iotId.replace("unsupport", ""));
                    if (tempCommonDevice != null) {
                        tempCommonDevice.isSupport = false;
                        LogUtils.dTag(TAG, tempCommonDevice.getNickName() + "-ch-" + tempCommonDevice.getChannelNumber() + "===>unsupport");
                    }
                }
            }
        }
    }

    /**
     * Looks the device up in sDeviceIotIdMap rather than in sAllDevices. An iotId that is absent
     * from the map is ignored.
     */
    private void updateGlobalDevices(String iotId, String systemConfigStr) {
        CommonDevice device = GlobalVariable.sDeviceIotIdMap.get(iotId);
        if (device != null) {
            device.setExtraCapabilities(systemConfigStr);
        }
    }

    /**
     * Subscribes only the panels present in sPanelDeviceMap at this moment.
     */
    private void subDevicesAllEvents(Context context) {
        //订阅设备事件
        for (Map.Entry<String, PanelDevice> panelDeviceEntry : GlobalVariable.sPanelDeviceMap.entrySet()) {
            PanelDevice value = panelDeviceEntry.getValue();
            subAllEvent(context, value);
        }
    }

    /**
     * An initialized panel subscribes at once; otherwise it subscribes from the init callback.
     * Notifications with null data are dropped, and the subscription result callback ignores its
     * outcome.
     */
    private void subAllEvent(Context context, PanelDevice panelDevice) {
        if (panelDevice.isInit()) {
            panelDevice.getIotId();
            panelDevice.subAllEvents(new IPanelEventCallback() {
                @Override
                public void onNotify(String iotId, String topic, Object data) {
                    if (data != null) {
                        parseAllEventsData(context, iotId, topic, data);
                    }
                }
            }, (success, data) -> {
            });
        } else {
            panelDevice.init(context, (success, result) -> onDeviceInitForEvents(panelDevice, context, success, result));
        }
    }

    /**
     * If init fails, this panel gets no subscription until the next onStartCommand run.
     */
    private void onDeviceInitForEvents(PanelDevice panelDevice, Context context, boolean success, Object result) {
        if (success) {//初始化成功
            panelDevice.getIotId();
            panelDevice.subAllEvents(new IPanelEventCallback() {
                @Override
                public void onNotify(String iotId, String topic, Object data) {
                    if (data != null) {
                        parseAllEventsData(context, iotId, topic, data);
                    }
                }
            }, (subSuccess, data) -> {
            });
        }
    }

    /**
     * Routes by topic suffix in this order: "events", "properties", "status", "notify". A topic
     * matching none of them does nothing, and an iotId with no known device is ignored.
     */
    private void parseAllEventsData(Context context, String iotId, String topic, final Object data) {
        stringBuilder.delete(0, stringBuilder.length());
        CommonDevice device = GlobalVariable.getDeviceByIotId(iotId);
        if (device == null) {
            return;
        }
        // An incoming call is recognised when identifier is AlarmEvent, AlarmType reads "61001"
        // and Data is "call". String.valueOf lets a numeric 61001 and a string "61001" both match.
        if (topic.endsWith("events")) {
            Object eventObj = JSONPath.eval(data, "$.identifier");
            if (eventObj != null && eventObj.toString().equals("AlarmEvent")) {
                Object alarmTypeObj = JSONPath.eval(data, "$.value.AlarmType");
                Object dataObj = JSONPath.eval(data, "$.value.Data");
                if (alarmTypeObj != null && dataObj != null &&
                        String.valueOf(alarmTypeObj).equals("61001") && dataObj.toString().equals("call")) {
                    LogcatFloatWindowService.sendLogcat2FloatWindow(1, TAG, "收到主动呼叫...");
                    if (!FloatWindowManager.isWindowShowing()) {
                        // Posting to the main looper keeps window creation on the UI thread,
                        // whichever thread delivers the notification.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> FloatWindowManager.createWindow(AppUtils.getApp(), data.toString(), 1));
                    }
                }
            }
        } else if (topic.endsWith("properties")) {
            // Set when a tracked field changes, so at most one devFreshLiveData post goes out per
            // notification.
            boolean isRefresh = false;
            Object networkTypeObj = JSONPath.eval(data, "$.items.NetworkType.value");
            // instanceof Integer guards each numeric item. A value parsed as another type, such as
            // a String, is ignored.
            if (networkTypeObj instanceof Integer) {
                int networkTypeVal = (int) networkTypeObj;
                if (networkTypeVal != device.getNetworkType()) {
                    stringBuilder.append("\tmyNetworkType:" + device.getNetworkType() + "--->" + networkTypeVal);
                    device.setNetworkType(networkTypeVal);
                    isRefresh = true;
                }

                // Type 0 skips quality. Type 1 (wifi) and type 2 (4G) both read WifiQuality.value
                // but map it with mode 1 or 2, and store the level in the same wifiQuality field.
                if (networkTypeVal != 0) {
                    if (networkTypeVal == 1) {//wifi
                        Object wifiStrengthValObj = JSONPath.eval(data, "$.items.WifiQuality.value");
                        if (wifiStrengthValObj instanceof Integer) {
                            int level = AppNetUtil.getWifiQualityLevel((int) wifiStrengthValObj, 1);
                            if (level != device.getWifiQuality()) {
                                device.setWifiQuality(level);
                                stringBuilder.append("\tmyWifiQuality:" + level);
                                isRefresh = true;
                            }
                        }
                    } else if (networkTypeVal == 2) {//4g
                        Object myWifiQualityObj = JSONPath.eval(data, "$.items.WifiQuality.value");
                        if (myWifiQualityObj instanceof Integer) {
                            int level = AppNetUtil.getWifiQualityLevel((int) myWifiQualityObj, 2);
                            if (level != device.getWifiQuality()) {
                                device.setWifiQuality(level);
                                stringBuilder.append("\tmy4GQuality:" + level);
                                isRefresh = true;
                            }
                        }
                    }
                }
            }

            //pilotPowerLight
            Object pilotPowerLightObj = JSONPath.eval(data, "$.items.pilotPowerLight.value");
            // The power light is updated on change but does not set isRefresh, so it triggers no
            // refresh post.
            if (pilotPowerLightObj instanceof Integer) {
                int pilotPowerLight = (int) pilotPowerLightObj;
                if (pilotPowerLight != device.getPilotPowerLight()) {
                    device.setPilotPowerLight(pilotPowerLight);
                }
            }

            Object timeZoneObj = JSONPath.eval(data, "$.items.TimeZone.value");
            if (timeZoneObj instanceof Integer) {
                int timeZone = (int) timeZoneObj;
                // TimeZone is nullable on the device. The null test comes first, so an unknown
                // zone counts as changed and is not unboxed.
                if (device.getTimeZone() == null || timeZone != device.getTimeZone()) {
                    LogUtils.dTag(TAG, "设备时区更新：" + device.getTimeZone() + "--->" + timeZone + ",iotId=" + device.getIotId());
                    device.setTimeZone(timeZone);
                }
            }

            Object streamVideoQualityObj = JSONPath.eval(data, "$.items.StreamVideoQuality.value");
            if (streamVideoQualityObj instanceof Integer) {
                int streamVideoQuality = (int) streamVideoQualityObj;
                if (streamVideoQuality != device.getStreamVideoQuality()) {
                    stringBuilder.append("\tmyStreamVideoQualityValObj:" + streamVideoQuality);
                }
            }
            Object myStorageStatusObj = JSONPath.eval(data, "$.items.StorageStatus.value");
            if (myStorageStatusObj instanceof Integer) {
                int myStorageStatus = (int) myStorageStatusObj;
                if (myStorageStatus != device.getStorageStatus()) {
                    stringBuilder.append("\tmyStorageStatusObj:" + device.getStorageStatus() + "--->" + myStorageStatus);
                    device.setStorageStatus(myStorageStatus);
                    isRefresh = true;
                }
            }
            Object myCruisesSwitchObj = JSONPath.eval(data, "$.items.CruisesSwitch.value");
            if (myCruisesSwitchObj instanceof Integer) {
                int cruisesSwitch = (int) myCruisesSwitchObj;
                if (cruisesSwitch != device.getCruisesSwitch()) {
                    stringBuilder.append("\tmyCruisesSwitchObj:" + device.getCruisesSwitch() + "--->" + cruisesSwitch);
                    device.setCruisesSwitch(cruisesSwitch);
                    isRefresh = true;
                }
            }
            Object PresetListObj = JSONPath.eval(data, "$.items.PresetList.value");
            // The preset list is compared by its string form and only for a device with an iotId.
            // A null old list reads as "null" here, and the inner check treats it as changed. A
            // change is stored and posted as MessageEvent code 998.
            if (PresetListObj != null && !PresetListObj.toString().equals(String.valueOf(device.getPrePointList())) && !TextUtils.isEmpty(device.getIotId())) {
                LogUtils.dTag(TAG, "预置点列表发生改变：" + PresetListObj);
                Object oldPre = device.getPrePointList();
                boolean fresh = false;
                if (oldPre != null) {
                    if (!TextUtils.equals(PresetListObj.toString(), oldPre.toString())) {
                        fresh = true;
                    }
                } else {
                    fresh = true;
                }
                if (fresh) {
                    device.setPrePointList(PresetListObj);
                    EventBus.getDefault().post(new MessageEvent(device.getIotId(), 998, PresetListObj));
                }
            }
            Object PtzStatusObj = JSONPath.eval(data, "$.items.PtzStatus.value");
            // Every PtzStatus item is posted as code 999, even when unchanged, while isRefresh is
            // set only on a change.
            if (PtzStatusObj instanceof Integer && !TextUtils.isEmpty(device.getIotId())) {
                int nowPtzStatus = (int) PtzStatusObj;
                LogUtils.dTag(TAG, "云台状态属性：" + nowPtzStatus);
                LogUtils.dTag("LivePlayerActivity", " service 云台状态属性：" + nowPtzStatus);
                if (device.getPtzStatus() != nowPtzStatus) {
                    stringBuilder.append("\tmPtzStatus:" + device.getPtzStatus() + "--->" + nowPtzStatus);
                    device.setPtzStatus(nowPtzStatus);
                    isRefresh = true;
                }
                EventBus.getDefault().post(new MessageEvent(device.getIotId(), 999, PtzStatusObj));
            }
            Object myVoiceIntercomTypeObj = JSONPath.eval(data, "$.items.VoiceIntercomType.value");
            if (myVoiceIntercomTypeObj instanceof Integer) {
                int voiceIntercomType = (int) myVoiceIntercomTypeObj;
                if (voiceIntercomType != device.getVoiceIntercomType()) {
                    stringBuilder.append("\tmyVoiceIntercomTypeObj:" + device.getVoiceIntercomType() + "--->" + voiceIntercomType);
                    device.setVoiceIntercomType(voiceIntercomType);
                    isRefresh = true;
                }
            }

            Object electricityObj = JSONPath.eval(data, "$.items.DevicePower.value");
            // DevicePower is written and posted as code 997 on every notification carrying it,
            // with no comparison and no refresh flag.
            if (electricityObj instanceof Integer) {
                int electricity = (int) electricityObj;
                device.setDevicePower(electricity);
                stringBuilder.append("\tmyElectricityObj:" + electricity);
                EventBus.getDefault().post(new MessageEvent(device.getIotId(), 997, electricityObj));
            }
            //LensCover
            Object myLensCoverTypeObj = JSONPath.eval(data, "$.items.LensCover.value");
            if (myLensCoverTypeObj instanceof Integer) {
                int lensCover = (int) myLensCoverTypeObj;
                if (lensCover != device.getLensCover()) {
                    stringBuilder.append("\tmyLensCoverTypeObj: " + device.getLensCover() + "-->" + lensCover);
                    device.setLensCover(lensCover);
                    isRefresh = true;
                }
            }
            Object myIpcVersionTypeObj = JSONPath.eval(data, "$.items.IpcVersion.value");
            // String.equals on the incoming version tolerates a null stored version, which then
            // counts as changed.
            if (myIpcVersionTypeObj instanceof String) {
                String ipcVersion = (String) myIpcVersionTypeObj;
                if (!ipcVersion.equals(device.getIpcVersion())) {
                    stringBuilder.append("\tmyIpcVersionTypeObj: " + device.getIpcVersion() + "-->" + ipcVersion);
                    device.setIpcVersion(ipcVersion);
                    isRefresh = true;
                }
            }
            Object myTrackHumanSwitchObj = JSONPath.eval(data, "$.items.TrackHumanSwitch.value");
            // The human-tracking switch is stored and posted as code 996 each time it appears,
            // without a change check.
            if (myTrackHumanSwitchObj instanceof Integer) {
                int trackHumanSwitch = (int) myTrackHumanSwitchObj;
                device.setOpenHumanTrack(trackHumanSwitch);
                EventBus.getDefault().post(new MessageEvent(device.getIotId(), 996, trackHumanSwitch));
            }
            //WeakLightSwitch
            Object myWeakLightSwitchObj = JSONPath.eval(data, "$.items.WeakLightSwitch.value");
            // The weak-light switch is stored each time it appears without setting isRefresh.
            if (myWeakLightSwitchObj instanceof Integer) {
                int weakLightSwitch = (int) myWeakLightSwitchObj;
                device.setWeakLightSwitch(weakLightSwitch);
                stringBuilder.append("\tmyWeakLightSwitchTypeObj:" + weakLightSwitch);
            }

            Object myPtzStepIntervalObj = JSONPath.eval(data, "$.items.PtzStepInterval.value");
            if (myPtzStepIntervalObj instanceof Integer) {
                int ptzStepInterval = (int) myPtzStepIntervalObj;
                if (ptzStepInterval != device.getPtzStepInterval()) {
                    stringBuilder.append("\tmyPtzSpeedObj: " + device.getPtzStepInterval() + "--->" + ptzStepInterval);
                    device.setPtzStepInterval(ptzStepInterval);
                    isRefresh = true;
                }
            }
            //SN
            Object serialObj = JSONPath.eval(data, "$.items.SN.value");
            // TextUtils.equals handles a null stored SN, so the first non-null SN counts as a
            // change.
            if (serialObj != null && !TextUtils.equals(serialObj.toString(), device.getDeviceSN())) {
                stringBuilder.append("\tserialObj:" + device.getDeviceSN() + "--->" + serialObj);
                device.setDeviceSN(serialObj.toString());
                isRefresh = true;
            }
            //modelObj
            Object modelObj = JSONPath.eval(data, "$.items.Model.value");
            // Model and DeviceId are overwritten whenever present, without setting isRefresh.
            if (modelObj != null) {
                device.setDeviceModel(modelObj.toString());
                stringBuilder.append("\tmodelObj:" + modelObj);
            }
            Object deviceIdObj = JSONPath.eval(data, "$.items.DeviceId.value");
            // A non-null DeviceId whose string form is empty is not written.
            if (deviceIdObj != null && !TextUtils.isEmpty(String.valueOf(deviceIdObj))) {
                device.setDeviceId(deviceIdObj.toString());
                stringBuilder.append("\tdeviceId:" + deviceIdObj);
            }
            Object myMonitoringModeObj = JSONPath.eval(data, "$.items.MonitoringMode.value");
            if (myMonitoringModeObj instanceof Integer) {
                int monitoringMode = (int) myMonitoringModeObj;
                if (monitoringMode != device.getMonitoringMode()) {
                    stringBuilder.append("\tmyMonitoringModeObj:" + device.getMonitoringMode() + "--->" + monitoringMode);
                    device.setMonitoringMode(monitoringMode);
                    isRefresh = true;
                }
            }
            // LiveData.postValue can be called from any thread. If several posts arrive before the
            // main thread dispatches, only the latest value is delivered.
            if (isRefresh)
                EventBusManager.devFreshLiveData.postValue(device);
        } else if (topic.endsWith("status")) {
            boolean isRefresh = false;
            Object statusValObj = JSONPath.eval(data, "$.status.value");
            if (statusValObj instanceof Integer) {
                // The value is already an Integer; it is parsed from its string form to get an
                // int.
                int statusVal = Integer.parseInt(statusValObj.toString());
                if (statusVal != device.getStatus()) {
                    stringBuilder.append("\tStatusObj:" + device.getStatus() + "--->" + statusVal);
                    device.setStatus(statusVal);
                    isRefresh = true;
                }
            }
            Object updateTimeObj = JSONPath.eval(data, "$.status.time");
            if (updateTimeObj != null) {
                // The time is read as epoch milliseconds and formatted in the default time zone.
                // For example, 0 is shown as 1970-01-01 00:00:00 in UTC. A non-numeric value makes
                // Long.valueOf throw. Any time present marks the device for refresh.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(updateTimeObj.toString()));
                stringBuilder.append("\tdevOfflineTimeObj:" + time);
                device.setLastOnlineTime(time);
                isRefresh = true;
            }
            //设备上下线
            if (isRefresh)
                EventBusManager.devFreshLiveData.postValue(device);
        } else if (topic.endsWith("notify")) {
            Object operationObj = JSONPath.eval(data, "$.value.operation");
            if (operationObj != null && "Unbind".equals(operationObj.toString())) {
                LogUtils.dTag(TAG, "收到设备解绑通知");
                // The value is cleared first, so it holds this notice's iotId or stays null when
                // the payload has none.
                GlobalVariable.unBindIotId = null;
                Object iotIdObj = JSONPath.eval(data, "$.value.iotId");
                if (iotIdObj != null) {
                    GlobalVariable.unBindIotId = iotIdObj.toString();
                    RespLoginData respLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
                    // The device-list refresh (value 66) is posted only while cached login data
                    // with non-null data exists. Both branches apply this same check.
                    if (respLoginData == null || respLoginData.getData() == null) {
                        return;
                    }
                    EventBusManager.devListFreshLiveData.postValue(66);
                } else {
                    RespLoginData respLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
                    if (respLoginData == null || respLoginData.getData() == null) {
                        return;
                    }
                    EventBusManager.devListFreshLiveData.postValue(66);
                }
            }
        }
    }

    /**
     * Called from stop(); its body is empty.
     */
    public static void cancelSubDevicesAllEvents() {
    }

    /**
     * Clears the DeviceManager access token cache, shuts the capability executor down if one
     * exists, and removes any delayed start that has not run yet.
     */
    public void stop() {
        DeviceManager.getInstance().clearAccessTokenCache();
        cancelSubDevicesAllEvents();
        if (executorService != null) {
            executorService.shutdownNow();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the single instance returned by getInstance.
     */
    public static class SubAllEventsServiceHolder {
        private static final SubAllEventsService INSTANCE = new SubAllEventsService();

        private SubAllEventsServiceHolder() {
        }
    }
}
