/*
 * Builds and refreshes the monitor screen's device list by merging devices from two bind-list
 * sources, then fills in each device's details asynchronously. The listBindingByAccount chain runs
 * GetLtDeviceHelper first, then the Ali bind list in onAliBindListResult, then queryOtherInfo and
 * queryDeviceGroups, which merges everything into GlobalVariable.sAllDevices and posts LiveData.
 * In parallel, analysisData starts a property query per main device; onPanelPropertiesResult then
 * sets capabilities, network, channels, ICCID card status and cloud state, and pushes each changed
 * device through notifyLocalDeviceListData. State is shared through static holders
 * (GlobalVariable, GroupDataUtil, CommonDeviceCacheUtil) and NetErrorCache, which supplies the
 * last good lists when a request fails. Separate entry points handle sorting a device to the top,
 * accepting shares, share permissions and setting the monitoring mode.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.cache.NetErrorCache;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.global_data.PanelDeviceCacheUtil;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.bind_device.bean.AliDeviceBindListResp;
import com.bravavio.ac18pro.module.device_migrate.bean.UserBindingDeviceResponse;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateViewModel;
import com.bravavio.ac18pro.module.firmware_update.bean.DeviceInfoRsp2;
import com.bravavio.ac18pro.module.firmware_update.bean.DeviceOtaBean;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.callback.DeviceParsingCallback;
import com.bravavio.ac18pro.module.group.util.FastJsonDeviceParser;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.home.fragment.monitor.attr.DeviceDataParser;
import com.bravavio.ac18pro.module.home.fragment.monitor.attr.DeviceProperties;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.CloudStatusResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.DeviceToTopReqBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ExInfoReqBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ExInfoResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.NvrMainPropertyBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ReceiveShareDeviceBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.SharedToMeResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetAliDeviceHelper;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetLtDeviceHelper;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.PanelHelper;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.bean.CardInfoFastResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.video_recorder_set.VideoRecorderSetViewModel;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.service.SubAllEventsService;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.net.ThirdPartySign;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.thread.ThreadPoolManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ipc.android.sdk.com.NetSDK_MobileNetStatus;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class MonitorViewModel extends BaseViewModel {
    public final static String TAG = MonitorViewModel.class.getSimpleName();
    public static final String USE_TIME = "use_time";
    public static final String TAG_LT = "glnk_tt";
    public static final String TAG_GROUP = "mygroup";
    public static final String ERROR = "error";
    /**
     * Created lazily by queryCloudStorageStatus and recreated there once it is disposed; every
     * cloud-status subscription is added to it as well as to the repository.
     */
    CompositeDisposable compositeDisposable;
    /**
     * Set when the Ali bind-list request starts, so onAliBindListResult can log how long the list
     * and the panel-device setup took.
     */
    private long startTime;
    /**
     * Turns the millisecond timestamp from the offline-time query into a local date-time string
     * that is stored as the device's last online time.
     */
    private final SimpleDateFormat mDateTimeFormatOffline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //获取可切换设备列表
    public MutableLiveData<List<CommonDevice>> getBindDeviceListSuccess = new MutableLiveData<>();
    //更新设备列表状态
    public MutableLiveData<List<CommonDevice>> updateDeviceListState = new MutableLiveData<>();
    /**
     * Posted from realQueryCloudStorageStatus after a device's cloud flag, end time and package
     * are written, so one list item can be refreshed without reposting the whole list.
     */
    public MutableLiveData<CommonDevice> updateDeviceAttr = new MutableLiveData<>();
    public MutableLiveData<String> getBindDeviceListFailed = new MutableLiveData<>();
    /**
     * Posted by device2TopByIndex only, with an empty string when the sort request returns code
     * 200; the failure LiveData below gets the error text instead.
     */
    public MutableLiveData<String> deviceToTopSuccess = new MutableLiveData<>();
    public MutableLiveData<String> deviceToTopFailed = new MutableLiveData<>();
    /**
     * Keys keep insertion order: the "全部设备" entry holding every device comes first, followed by
     * one entry per group name from the group parser.
     */
    public MutableLiveData<Map<String, List<CommonDevice>>> deviceGroupsState = new MutableLiveData<>();// 返回分组的device
    /**
     * Used for the ICCID card-status lookups (getIccIdStatus) whose results go to handlIccIdStatus
     * through the onIccIdResponse helpers.
     */
    public LivePlayerViewModel livePlayerViewModel = new LivePlayerViewModel();
    /**
     * Used by queryUserBindingDevice to bind transferred devices without showing prompts.
     */
    private final BindDeviceViewModel bindDeviceViewModel = new BindDeviceViewModel();
    final FirmWareUpdateViewModel firmWareUpdateViewModel = new FirmWareUpdateViewModel();
    /**
     * Used by removeUnboundDevices to unbind remote devices that no longer appear in the local
     * list.
     */
    private final VideoRecorderSetViewModel videoRecorderSetViewModel = new VideoRecorderSetViewModel();
    //记录当前广播状态 0关闭，1打开
    public final MutableLiveData<Integer> broadcastState = new MutableLiveData<>();
    public final MutableLiveData<CommonDevice> broadcastDeviceState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showMode = new MutableLiveData<>();
    //搜索关键字
    public MutableLiveData<Map<String, String>> searchKeyWordState = new MutableLiveData<>();
    /**
     * Both containers are cleared and refilled on each device2TopByIndex call, so a second call
     * made before the first request is built would overwrite the first call's moves.
     */
    private Map<String, Object> toTopParams = new HashMap<>();
    private ArrayList<DeviceToTopReqBean> deviceToTopReqBeans = new ArrayList<>();

    /**
     * Runs on a ThreadPoolManager thread and only starts requests; every result comes back later,
     * in any order, through the PanelHelper callbacks. Devices that have no PanelDevice are
     * skipped, so they get no property parsing, cloud query or list refresh from this pass. For
     * each other device, onPanelPropertiesResult runs once, whether the property query succeeds or
     * fails.
     */
    private void analysisData(AppCompatActivity context, List<CommonDevice> dataList, ArrayList<CommonDevice> onlyCamera, ArrayList<CommonDevice> subDeviceList) {
        Application application = context.getApplication();
        for (int i = 0; i < dataList.size(); i++) {
            CommonDevice commonDevice = dataList.get(i);
            PanelDevice panelDevice = GlobalVariable.getPanelDeviceByIotId(commonDevice.getIotId());
            if (panelDevice != null) {
                //获取物模型属性
                PanelHelper panelHelper = new PanelHelper(application, commonDevice.getIotId(), panelDevice);
                //离线设备获取最后在线时间
                if (commonDevice.getStatus() != 1) {
                    // Only devices whose status is not 1 (offline) ask for their last online time;
                    // the reply goes to onOfflineTimeResult and can arrive before or after the
                    // property result below.
                    panelHelper.getStatus((success, data) -> onOfflineTimeResult(commonDevice, success, data));
                }
                // 异步获取属性
                panelHelper.getProperties((success, response) -> {
                    // dataList is passed through only for logging; subDeviceList is the list of
                    // shared sub devices that the gateway branch matches against reported
                    // channels.
                    onPanelPropertiesResult(dataList, panelHelper, commonDevice, panelDevice, subDeviceList, application, onlyCamera, success, response);
                });
            }
        }
    }

    private void checkAllDeviceState(List<CommonDevice> deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                CommonDevice commonDevice = deviceList.get(i);
                if (commonDevice.isGunBall() && (commonDevice.getChannelList() == null || commonDevice.getChannelList().size() != 2)) {
                    ArrayList<CommonDevice> newDeviceList = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        CommonDevice childDevice = new CommonDevice();
                        childDevice.setNvr(true);
                        childDevice.setIotId("");
                        childDevice.setStatus(0);
                        childDevice.setChannelNumber(j + 1);
                        childDevice.setChannelState(0);
                        childDevice.setNickName(commonDevice.getNickName());
                        childDevice.setNodeType(commonDevice.getNodeType());
                        childDevice.setGunBallSubDevice(true);
                    }
                    commonDevice.setChannelList(newDeviceList);
                }
            }
        }
    }

    /**
     * Central per-device handler. On success it records capabilities and the 4G flag, then takes
     * the gateway branch (NVR and gun-ball channel lists, plus gun-ball attributes) or the camera
     * branch (per-camera attributes). It may start ICCID, card-status, channel and capability
     * queries that finish later. On failure it only logs. Either way it ends with the cache
     * update, an optional cloud query and a list refresh, so every device that got here is
     * published at least once.
     */
    private void onPanelPropertiesResult(List<CommonDevice> dataList, PanelHelper panelHelper, CommonDevice commonDevice, PanelDevice panelDevice, ArrayList<CommonDevice> subDeviceList, Context context, ArrayList<CommonDevice> onlyCamera, boolean success, Object response) {
        LogUtils.d("======getProperties response:" + response);
        if (success) {
            //解析属性信息
            DeviceProperties deviceProperties = DeviceDataParser.parse(response);

            if (response != null) {
                String extraCapabilities = deviceProperties.extraCapabilities;
                LogUtils.d(commonDevice.getNickName() + ", 能力集：" + extraCapabilities + ",productKey:" + commonDevice.getProductKey() + ",iotId:" + commonDevice.getIotId());
                if (!TextUtils.isEmpty(extraCapabilities)) {
                    commonDevice.setExtraCapabilities(extraCapabilities);
                    AbilityCache.saveAbility(commonDevice.getIotId(), extraCapabilities);
                    // The condition holds for every device except an NVR that is not gun-ball. For
                    // example, a plain camera or a gun-ball gateway takes its 4G flag from whether
                    // the capability string contains "mobile_net", while a plain NVR keeps its
                    // current flag.
                    if (!commonDevice.isNVR() || commonDevice.isNVR() && commonDevice.isGunBall()) {
                        boolean is4gDevice = extraCapabilities.contains("mobile_net");
                        LogUtils.dTag(TAG, commonDevice.getNickName() + ",is4GDevice:" + is4gDevice + "--非分享的设备且非nvr能力集：" + extraCapabilities);
                        commonDevice.setIs4GDevice(is4gDevice);
                    }
                } else {
                    // With no capability string, the 4G flag comes only from the fixed product-key
                    // set in isNetMobileByProductKey.
                    commonDevice.setIs4GDevice(isNetMobileByProductKey(commonDevice));// productKey特殊处理
                }
            }

            // A null or false sub-device flag means a main device; shared sub devices fall through
            // straight to the common tail below.
            if (commonDevice.getSubDevice() == null || !commonDevice.getSubDevice()) {
                // The node type is compared ignoring case and surrounding spaces; any value other
                // than GATEWAY is handled as a camera in the else branch.
                if ("GATEWAY".equalsIgnoreCase(commonDevice.getNodeType().trim())) {
                    // Gateways are shown with item view type 2, marked as NVR and start folded, so
                    // their channels appear under them.
                    commonDevice.setItemViewType(2);//网关设备
                    commonDevice.setNvr(true);
                    commonDevice.setFold(true);
                    if (response != null) {
                        int networkType = deviceProperties.networkType;
                        int wifiQuality = deviceProperties.wifiQuality;
                        String iccId = deviceProperties.iccId;
                        int storageStatus = deviceProperties.storageStatus;
                        int cruisesSwitch = deviceProperties.cruisesSwitch;
                        int humanTrackSwitch = deviceProperties.trackHumanSwitch;// 云台物体跟随
                        int ptzStepInterval = deviceProperties.ptzStepInterval;
                        String sn = deviceProperties.sn;
                        String ipcVersion = deviceProperties.ipcVersion;
                        String model = deviceProperties.model;
                        int monitoringMode = deviceProperties.monitoringMode;
                        String deviceId = deviceProperties.deviceId;
                        //枪球ICCID
                        if (GlobalVariable.isGunBall(commonDevice.getProductKey())) {
                            // 网络环境：-1未设置，0:无网络,1:wifi,2:移动网络
                            if (networkType != -1) {
                                LogUtils.dTag("pigpig", "myNetworkType gunBall=========>" + networkType + ",deviceName:" + commonDevice.getNickName());
                                commonDevice.setNetworkType(networkType);
                                // Type 1 maps the raw signal to a level on the wifi scale and type
                                // 2 on the mobile scale, selected by the second argument; type 2
                                // also marks the device as 4G. Other types only record the network
                                // type.
                                switch (networkType) {
                                    case 1:
                                        //wifi强度
                                        if (wifiQuality != -9999) {
                                            commonDevice.setWifiQuality(AppNetUtil.getWifiQualityLevel(wifiQuality, 1));
                                        }
                                        break;
                                    case 2:
                                        commonDevice.setIs4GDevice(true);
                                        //4G信号强度
                                        if (wifiQuality != -9999) {
                                            commonDevice.setWifiQuality(AppNetUtil.getWifiQualityLevel(wifiQuality, 2));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            //网关设备可以有ICCID
                            if (!TextUtils.isEmpty(iccId)) {
                                // The ICCID is normalized by GlobalVariable before it is stored;
                                // any non-empty reported ICCID forces the 4G flag, whatever the
                                // network type said.
                                commonDevice.setIccId(GlobalVariable.checkICCIDByDeviceError(iccId));
                                commonDevice.setIs4GDevice(true);// 有ICCID的就是4G设备
                            }
                            if (storageStatus != -1) {
                                commonDevice.setStorageStatus(storageStatus);
                            }
                            if (cruisesSwitch != -1) {
                                commonDevice.setCruisesSwitch(cruisesSwitch);
                            }

                            if (humanTrackSwitch != -1) {
                                commonDevice.setOpenHumanTrack(humanTrackSwitch);
                            }

                            //水平速度
                            if (ptzStepInterval != -1) {
                                commonDevice.setPtzStepInterval(ptzStepInterval);
                            }
                            //SN
                            if (sn != null) {
                                commonDevice.setDeviceSN(sn);
                            }
                            //设备模型
                            if (model != null) {
                                commonDevice.setDeviceModel(model);
                            }
                            //IPC版本
                            if (ipcVersion != null) {
                                commonDevice.setIpcVersion(ipcVersion);
                                LogUtils.e(commonDevice.getNickName() + "@" + commonDevice.getDeviceModel() + "--ipc 版本号：" + commonDevice.getIpcVersion());
                            }
                            //通用属性
                            if (deviceId != null) {
                                commonDevice.setDeviceId(deviceId);
                            }
                            if (monitoringMode != -1) {
                                commonDevice.setMonitoringMode(monitoringMode);
                            }

                            // ICCID source order: with no ICCID yet, an online device is asked
                            // directly over the private protocol, and an offline one is looked up
                            // on the cloud by deviceId. With an ICCID already known, the card
                            // status is requested right away.
                            if (commonDevice.isIs4GDevice()) {
                                if (TextUtils.isEmpty(commonDevice.getIccId())) {
                                    if (commonDevice.getStatus() == 1) {
                                        queryTraffic(panelDevice, commonDevice, result -> onIccIdStringResultA(commonDevice, result));
                                    } else {
                                        LogUtils.e(commonDevice.getNickName() + ",iotId:" + commonDevice.getIotId() + "是离线状态，无需查询iccid了！！！！");
                                        queryIccidByWeb(commonDevice);
                                    }
                                } else {
                                    String iccIdT = commonDevice.getIccId();
                                    if (!TextUtils.isEmpty(iccIdT)) {
                                        livePlayerViewModel.getIccIdStatus(commonDevice, result -> onIccIdResponseC(commonDevice, result));
                                    }
                                }
                            }
                        }
                        //子设备
                        Object channelListObj = deviceProperties.channelListNode;
                        LogUtils.d("channelListObj=======" + channelListObj);
                        if (channelListObj != null) {
                            Gson gson = new Gson();
                            String jsonData = channelListObj.toString();
                            NvrMainPropertyBean.DataDTO.ChannelListDTO channelsBeans = gson.fromJson(jsonData, NvrMainPropertyBean.DataDTO.ChannelListDTO.class);
                            List<NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO> valueDTOS = channelsBeans.getValue();
                            LogUtils.eTag("xtm", "--------------------(" + commonDevice.getNickName() + ",state:" + commonDevice.getStatus() + ")物模型查询到的子设备 start");
                            for (int i = 0; i < valueDTOS.size(); i++) {
                                LogUtils.eTag("xtm", commonDevice.getIotId() + "物模型查询到的子设备：" + valueDTOS.get(i));
                            }
                            LogUtils.eTag("xtm", "--------------------(" + commonDevice.getNickName() + ",state:" + commonDevice.getStatus() + ")物模型查询到的子设备 end");

                            ArrayList<CommonDevice> newDeviceList = new ArrayList<>();
                            int myChannelState = 0;
                            // Each reported channel becomes one entry in the new channel list,
                            // either a matching bound sub device or a placeholder. A sub device
                            // matches on equal deviceName and productKey; if several match, the
                            // last one in subDeviceList is kept.
                            for (int j = 0; j < valueDTOS.size(); j++) {
                                CommonDevice childDevice = null;
                                NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO channelBean = valueDTOS.get(j);
                                Integer channelNumber = channelBean.getChannelNumber();
                                Integer channelState = channelBean.getChannelState();
                                String deviceName = channelBean.getDeviceName();
                                String productKey = channelBean.getProductKey();
                                String protocol = channelBean.getProtocol();
                                for (int i = 0; i < subDeviceList.size(); i++) {
                                    CommonDevice childDevice2 = subDeviceList.get(i);
                                    if (deviceName.equals(childDevice2.getDeviceName()) && productKey.equals(childDevice2.getProductKey())) {
                                        childDevice2.setChannelNumber(channelNumber);
                                        childDevice2.setNvr(true);
                                        childDevice2.setGunBallDevice(commonDevice.isGunBall());
                                        childDevice2.setMainDeviceIotId(commonDevice.getIotId());
                                        childDevice2.setGunBallSubDevice(commonDevice.isGunBall());
                                        // An offline parent forces the child's status to 0 and
                                        // turns a reported channel state of 1 into 2. An online
                                        // parent copies the channel state into the status. For
                                        // example, parent offline with state 1 gives status 0 and
                                        // channel state 2; parent online with state 1 gives status
                                        // 1 and channel state 1.
                                        if (commonDevice.getStatus() != 1) {
                                            myChannelState = 0;
                                            if (channelState == 1) {
                                                channelState = 2;
                                            }
                                        } else {
                                            myChannelState = channelState;
                                        }
                                        childDevice2.setStatus(myChannelState);
                                        childDevice2.setChannelState(channelState);
                                        // Plain NVR channels display the parent's name, while
                                        // gun-ball children keep their own names, which
                                        // reNameGunBallSubDeviceName then sets to the suffixed
                                        // form.
                                        if (!commonDevice.isGunBall()) {
                                            childDevice2.setNickName(commonDevice.getNickName());
                                        }
                                        childDevice2.setNodeType(commonDevice.getNodeType());
                                        // Children of an online parent get an empty last online
                                        // time; children of an offline parent inherit the parent's
                                        // value, which onOfflineTimeResult may already have set.
                                        if (commonDevice.getStatus() == 1) {
                                            childDevice2.setLastOnlineTime("");
                                        } else {
                                            childDevice2.setLastOnlineTime(commonDevice.getLastOnlineTime());
                                        }
                                        // A missing protocol counts as supported; otherwise only
                                        // "WTD" and "ACP" are supported, and any other protocol
                                        // turns off both capability and general support on the
                                        // child.
                                        if (protocol != null) {
                                            if (protocol.equals("WTD") || protocol.equals("ACP")) {
                                                childDevice2.setSupportExtraCapability(true);
                                                childDevice2.setSupport(true);
                                            } else {
                                                childDevice2.setSupportExtraCapability(false);// 非公有协议子设备不支持
                                                childDevice2.setSupport(false);
                                            }
                                        } else {
                                            childDevice2.setSupportExtraCapability(true);
                                            childDevice2.setSupport(true);
                                        }
                                        LogUtils.eTag("xtm", "(" + commonDevice.getNickName() + ")-main state：" + commonDevice.getStatus() + "-查询到子设备：" + childDevice2.getIotId() + ",channelNumber:" + channelNumber + ",channelState:" + childDevice2.getChannelState());
                                        LogUtils.dTag("test", "添加子设备:" + childDevice2);
                                        childDevice = childDevice2;
                                    }
                                }
                                // No bound sub device matched this channel, so a placeholder
                                // stands in: empty iotId, status and channel state 0, the reported
                                // channel number and the parent's name. Its channel state of 0
                                // keeps queryNvrChannelListStatus from updating it later.
                                if (childDevice == null) {
                                    childDevice = new CommonDevice();
                                    childDevice.setNvr(true);
                                    childDevice.setIotId("");
                                    childDevice.setStatus(0);
                                    childDevice.setChannelNumber(channelNumber);
                                    childDevice.setChannelState(0);
                                    childDevice.setNickName(commonDevice.getNickName());
                                    childDevice.setNodeType(commonDevice.getNodeType());
                                    LogUtils.eTag("xtm", "(" + commonDevice.getNickName() + ")-main state：" + commonDevice.getStatus() + "-没有查询到子设备：");
                                }
                                // Every child, matched or placeholder, points back to this parent
                                // so list and detail screens can reach the main device.
                                childDevice.setParentDevice(commonDevice);
                                newDeviceList.add(childDevice);
                            }
                            LogUtils.dTag("test", "添加子设备数量:" + newDeviceList.size());
                            // The channel list is rebuilt on every property result instead of
                            // being patched, and the count follows the number of reported
                            // channels, including placeholders.
                            commonDevice.setChannelList(newDeviceList);
                            commonDevice.setChannelCount(newDeviceList.size());
                            if (GlobalVariable.isGunBall(commonDevice.getProductKey())) {
                                reNameGunBallSubDeviceName(commonDevice);
                            }
                        } else {
                            //枪球设备没有通道列表时，补上枪、球两个子设备
                            if (GlobalVariable.isGunBall(commonDevice.getProductKey())) {
                                ArrayList<CommonDevice> newDeviceList = new ArrayList<>();
                                for (int i = 0; i < 2; i++) {
                                    CommonDevice childDevice = new CommonDevice();
                                    childDevice.setNvr(true);
                                    childDevice.setIotId("");
                                    childDevice.setStatus(0);
                                    childDevice.setChannelNumber(i + 1);
                                    childDevice.setChannelState(0);
                                    childDevice.setNickName(commonDevice.getNickName());
                                    childDevice.setNodeType(commonDevice.getNodeType());
                                    childDevice.setParentDevice(commonDevice);
                                    newDeviceList.add(childDevice);
                                }
                                commonDevice.setChannelList(newDeviceList);
                            }
                        }
                        //下面是NVR能力集
                        Object channelCountNode = deviceProperties.channelListNode;
                        LogUtils.d("channelCountNode===55====" + channelCountNode);
                        if (channelCountNode != null) {
                            commonDevice.setChannelListJson(channelCountNode.toString());
                            // Must run after the channel list above is built, since the reply
                            // updates those child objects; it returns early unless the parent is
                            // online and supports channel lists.
                            queryNvrChannelListStatus(panelDevice, commonDevice);

                            // 子设备没相关能力集的单独处理
                            if (!AbilityConfig.isSupport(commonDevice, "support_channellist")) {
                                ArrayList<CommonDevice> subList = commonDevice.getChannelList();
                                for (int i = 0; i < subList.size(); i++) {
                                    CommonDevice subDeVice = subList.get(i);
                                    SubAllEventsService.getInstance().queryAliNvrSubExtraCapabilities(AppUtils.getApp(), subDeVice);
                                }
                            }
                            //分享子设备
                            updateNvrSubDevicePermissionInfo(commonDevice);
                        }
                        LogUtils.eTag("xtm", "nvr主设备：(" + commonDevice.getNickName() + ")查询到子设备个数：" + commonDevice.getChannelCount() + ",ChannelListObj:" + channelCountNode);
                        LogUtils.d("channelCountNode===66====" + channelCountNode);
                        // These two fields are written for every gateway; gun-ball gateways
                        // already set them above with the same values.
                        if (sn != null) {
                            commonDevice.setDeviceSN(sn);
                        }
                        if (monitoringMode != -1) {
                            commonDevice.setMonitoringMode(monitoringMode);
                        }
                    }
                } else {
                    String extraCapabilities1 = commonDevice.getExtraCapabilities();
                    // An online camera that arrived with no capability string gets a separate
                    // capability query through SubAllEventsService.
                    if (commonDevice.getStatus() == 1 && TextUtils.isEmpty(extraCapabilities1)) {
                        SubAllEventsService.getInstance().queryAliMainDeviceExtraCapabilities(context, commonDevice);
                    }
                    //非网关设备走这里
                    String deviceId = deviceProperties.deviceId;
                    if (deviceId != null) {
                        commonDevice.setDeviceId(deviceId);
                    }
                    int networkType = deviceProperties.networkType;
                    int wifiQuality = deviceProperties.wifiQuality;
                    String iccId = deviceProperties.iccId;

                    int workG4CardSwitch = deviceProperties.workG4Card;
                    int timeZone = deviceProperties.timeZone;//时区
                    int pilotLight = deviceProperties.pilotPowerLight;
                    int storageStatus = deviceProperties.storageStatus;
                    int alarmSwitch = deviceProperties.cruisesSwitch;
                    int monitoringSwitch = deviceProperties.voiceIntercomType;
                    int devicePowerSwitch = deviceProperties.devicePower;
                    int lensCover = deviceProperties.lensCover;
                    int humanTrackSwitch = deviceProperties.trackHumanSwitch;// 云台物体跟随
                    int weakLightSwitch = deviceProperties.weakLightSwitch;
                    //水平速度
                    int ptzStepInterval = deviceProperties.ptzStepInterval;
                    String sn = deviceProperties.sn;
                    String ipcVersion = deviceProperties.ipcVersion;
                    String model = deviceProperties.model;
                    int monitoringMode = deviceProperties.monitoringMode;

                    // 网络环境：-1未设置，0:无网络,1:wifi,2:移动网络
                    if (networkType != -1) {
                        LogUtils.dTag("xtm", "myNetworkType=========>" + networkType + ",name=" + commonDevice.getNickName());
                        commonDevice.setNetworkType(networkType);
                        switch (networkType) {
                            case 0:
                                break;
                            case 1:
                                //wifi强度
                                if (wifiQuality != -9999) {
                                    commonDevice.setWifiQuality(AppNetUtil.getWifiQualityLevel(wifiQuality, 1));
                                }
                                break;
                            case 2:
                                commonDevice.setIs4GDevice(true);
                                //4G信号强度
                                if (wifiQuality != -9999) {
                                    commonDevice.setWifiQuality(AppNetUtil.getWifiQualityLevel(wifiQuality, 2));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // A reported ICCID field, even an empty one, marks the camera as 4G; only a
                    // non-empty value is normalized before it is stored.
                    if (iccId != null) {
                        if (!TextUtils.isEmpty(iccId)) {
                            iccId = GlobalVariable.checkICCIDByDeviceError(iccId);
                        }
                        commonDevice.setIs4GDevice(true);
                        commonDevice.setIccId(iccId);
                    }

                    // If the device reported an ICCID field, the card status is requested only
                    // when the stored ICCID is non-empty. If it reported none, an online camera is
                    // asked over the private protocol and an offline one is looked up on the
                    // cloud.
                    if (commonDevice.isIs4GDevice()) {
                        LogUtils.d(commonDevice.getNickName() + ",4g设备:" + commonDevice.isIs4GDevice() + ",iccId:" + iccId);
                        if (iccId != null) {
                            String iccIdT = commonDevice.getIccId();
                            if (!TextUtils.isEmpty(iccIdT)) {
                                livePlayerViewModel.getIccIdStatus(commonDevice, result -> onIccIdResponseD(commonDevice, result));
                            }
                        } else {
                            if (commonDevice.getStatus() == 1) {
                                queryTraffic(panelDevice, commonDevice, result -> onIccIdStringResultB(commonDevice, result));
                            } else {
                                LogUtils.e(commonDevice.getNickName() + ",iotId:" + commonDevice.getIotId() + "是离线状态，无需查询iccid了！！！！");
                                queryIccidByWeb(commonDevice);
                            }
                        }
                    }
                    if (workG4CardSwitch != -1) {
                        LogUtils.dTag(TAG, "---------work4gcard------>" + workG4CardSwitch);
                        commonDevice.setWorkG4CardSwitch(workG4CardSwitch);
                    }
                    if (timeZone != -1) {
                        commonDevice.setTimeZone(timeZone);
                    }

                    if (pilotLight != -1) {
                        commonDevice.setPilotPowerLight(pilotLight);
                    }

                    if (storageStatus != -1) {
                        commonDevice.setStorageStatus(storageStatus);
                    }
                    if (alarmSwitch != -1) {
                        commonDevice.setCruisesSwitch(alarmSwitch);
                    }
                    if (monitoringSwitch != -1) {
                        commonDevice.setVoiceIntercomType(monitoringSwitch);
                    }
                    if (devicePowerSwitch != -1) {
                        commonDevice.setDevicePower(devicePowerSwitch);
                    }

                    if (lensCover != -1) {
                        commonDevice.setLensCover(lensCover);
                    }
                    if (humanTrackSwitch != -1) {
                        commonDevice.setOpenHumanTrack(humanTrackSwitch);
                    }
                    if (weakLightSwitch != -1) {
                        commonDevice.setWeakLightSwitch(weakLightSwitch);
                    }
                    if (ptzStepInterval != -1) {
                        commonDevice.setPtzStepInterval(ptzStepInterval);
                    }
                    if (sn != null) {
                        commonDevice.setDeviceSN(sn);
                    }
                    //设备模型
                    if (model != null) {
                        commonDevice.setDeviceModel(model);
                    }
                    //IPC版本
                    if (ipcVersion != null) {
                        commonDevice.setIpcVersion(ipcVersion);
                        LogUtils.e(commonDevice.getNickName() + "@" + commonDevice.getDeviceModel() + "--ipc 版本号：" + commonDevice.getIpcVersion());
                    }
                    //通用属性
                    if (monitoringMode != -1) {
                        commonDevice.setMonitoringMode(monitoringMode);
                    }

                    onlyCamera.add(commonDevice);
                }
            }
        } else {
            LogUtils.eTag(TAG, commonDevice.getNickName() + "--属性获取化失败！！！,commonDevice iotId:" + commonDevice.getIotId() + ",panel iotId:" + panelHelper.getIotId() + ",isNvr:" + commonDevice.isNVR());
            // Failure details are logged only when the SDK returned an AError; the device still
            // goes through the cache update and refresh below with the data it already had.
            if (response instanceof AError) {
                AError aError = (AError) response;
                LogUtils.eTag(ERROR, panelHelper.getIotId() + "-->获取属性失败：code:" + aError.getCode() + " msg:" + aError.getMsg() + " subMsg:" + aError.getSubMsg() + ",subCode:" + aError.getSubCode() + ",OriginResponseObject:" + aError.getOriginResponseObject());
            }
        }
        // Common tail for success and failure: the device is cached, a cloud query is started
        // while support is not yet flagged, and the device is pushed to listeners.
        CommonDeviceCacheUtil.updateDevice(commonDevice);
        LogUtils.dTag(TAG, "--------------设备获取完毕：size=" + dataList.size() + "---------------------");
        // queryCloudStorageStatus itself skips devices with no capabilities or a known cloud type,
        // so this call may send no request.
        if (!commonDevice.isSupportCloud()) {
            queryCloudState(commonDevice);
        }
        notifyLocalDeviceListData(commonDevice);
    }

    /**
     * The reply is read at $.data.time as a millisecond timestamp, formatted with
     * mDateTimeFormatOffline and stored on the device. For a plain NVR, the same time is also
     * copied to channels that have a non-empty iotId, so placeholder channels are left alone.
     * Channels exist only if the property result was handled first; otherwise they later inherit
     * the time when onPanelPropertiesResult builds them from an offline parent.
     */
    private void onOfflineTimeResult(CommonDevice commonDeviceParameter, boolean success, Object data) {
        if (success) {
            if (data != null) {
                if (commonDeviceParameter.getStatus() != 1) {
                    data = JSONPath.eval(data, "$.data.time");
                    LogUtils.d("-------离线时间:" + data + "--" + commonDeviceParameter.getNickName() + "-" + commonDeviceParameter.isGunBall() + "--Nvr：" + commonDeviceParameter.isNVR() + ",在线状态：" + commonDeviceParameter.getStatus());
                    if (data != null) {
                        // The value must be a numeric millisecond count; for example 60000 becomes
                        // one minute after the epoch, shown in the device's local time zone.
                        long time = Long.parseLong(data.toString());
                        String offlineTime = mDateTimeFormatOffline.format(new Date(time));
                        commonDeviceParameter.setLastOnlineTime(offlineTime);
                        if (commonDeviceParameter.isNVR() && !commonDeviceParameter.isGunBall()) {
                            if (commonDeviceParameter.getChannelList() != null) {
                                ArrayList<CommonDevice> subDeviceList = commonDeviceParameter.getChannelList();
                                for (int i = 0; i < subDeviceList.size(); i++) {
                                    CommonDevice subDevice = subDeviceList.get(i);
                                    if (!TextUtils.isEmpty(subDevice.getIotId())) {
                                        subDevice.setLastOnlineTime(offlineTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Toasts appear only in debug builds; release builds show nothing for the failure messages
     * passed here.
     */
    private void showToast(String message) {
        if (AppUtils.isDebug()) {
            ToastUtil.showTop(message);
        }
    }

    /**
     * listNomal holds the devices from the first source; the new empty list is filled with Ali
     * main devices by onAliBindListResult, and both go on to queryOtherInfo.
     */
    private void getAliDeviceBindListResp(List<CommonDevice> listNomal, AppCompatActivity context) {
        List<CommonDevice> listNomalNomal = listNomal;
        ArrayList<CommonDevice> listAliNomal = new ArrayList<>();
        startTime = System.currentTimeMillis();
        GetAliDeviceHelper getAliDeviceHelper = new GetAliDeviceHelper();
        getAliDeviceHelper.listBindingByAccount((success, deviceList, message) -> {
            onAliBindListResult(context, listAliNomal, listNomalNomal, success, deviceList, message);
        });
    }

    //查询子设备列表状态
    private void queryNvrChannelListStatus(PanelDevice panelDevice, CommonDevice panel) {
        //判断设备是否为空
        if (panel == null) {
            return;
        }
        //判断设备是不是NVR
        if (!panel.isNVR()) {
            return;
        }
        //判断设备是不是分享的Nvr子设备
        if (panel.getSubDevice()) {
            return;
        }

        if (panel.getStatus() != 1) {
            return;
        }
        if (TextUtils.isEmpty(panel.getExtraCapabilities())) {
            return;
        }
        if (!AbilityConfig.isSupport(panel, "support_channellist")) {
            return;
        }
        String jsonString = panel.getChannelListJson();
        // The request carries the panel's channel number, a system-control message type, the
        // get-channel-list command and the channel list JSON stored by onPanelPropertiesResult.
        String requestStr = PrivateProtocolUtil.generateAJNormalConfigString(panel.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", PrivateProtocolUtil2.Define.CMD_GET_CHANNEL_LIST, jsonString);
        Object[] messages = new Object[1];
        messages[0] = panel.getNickName() + "req messages:" + requestStr;
        com.blankj.utilcode.util.LogUtils.dTag("channellist", messages);
        PrivateProtocolUtil2.p2PSendXml(AppUtils.getApp(), "", panelDevice, requestStr.getBytes(), PrivateProtocolUtil2.Define.CMD_GET_CHANNEL_LIST, (isSuccess, data) -> {
            if (isSuccess && data != null) {
                Object extraCapabilities = JSONPath.eval(data, "$.ChannelList");
                com.blankj.utilcode.util.LogUtils.dTag("channellist", "queryNvrChannelListStatus rsp:" + extraCapabilities);
                if (extraCapabilities != null && !TextUtils.isEmpty(data.toString())) {
                    Type channelListType = new TypeToken<List<NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO>>() {
                    }.getType();
                    List<NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO> valueList = new Gson().fromJson(extraCapabilities.toString(), channelListType);
                    if (panel.getChannelList() != null && !panel.getChannelList().isEmpty()) {

                        for (CommonDevice subDevice : panel.getChannelList()) {
                            if (valueList != null && valueList.size() > 0) {
                                for (NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO valueBean : valueList) {
                                    // A child is updated only if its channel state is not 0 and
                                    // productKey, deviceName and channel number all match, so
                                    // placeholder children (state 0) are never touched. Protocol
                                    // support is judged as in onPanelPropertiesResult, except that
                                    // a missing protocol keeps support on.
                                    if (subDevice.getChannelState() != 0 && subDevice.getProductKey().equals(valueBean.getProductKey()) && subDevice.getDeviceName().equals(valueBean.getDeviceName()) && subDevice.getChannelNumber() == valueBean.getChannelNumber().intValue()) {
                                        LogUtils.e("valueBean=" + valueBean.getChannelState() + ",name:" + subDevice.getNickName() + ",channelNumber:" + subDevice.getChannelNumber() + ",protocol:" + valueBean.getProtocol());
                                        subDevice.setChannelState(valueBean.getChannelState());
                                        // Children with an unsupported protocol are marked and
                                        // skipped with continue, so no capability query is sent
                                        // for them.
                                        if (valueBean.getProtocol() != null && !valueBean.getProtocol().equals("WTD") && !valueBean.getProtocol().equals("ACP")) {
                                            subDevice.setSupportExtraCapability(false);// 非公有协议子设备不支持
                                            subDevice.setSupport(false);
                                            continue;
                                        }
                                        subDevice.setSupportExtraCapability(true);
                                        subDevice.setSupport(true);
                                        SubAllEventsService.getInstance().queryAliNvrSubExtraCapabilities(AppUtils.getApp(), subDevice);
                                    }
                                }
                            }
                        }
                        // One list-refresh event is posted after all matches, provided the parent
                        // has a non-empty channel list.
                        EventBusManager.devListFreshLiveData.postValue(60);
                    }
                }
            }
        });
    }

    /**
     * Each character of the share-channels string gives the permission for one channel, counting
     * from 1. For "101": channel 1 copies the parent's live, playback, settings, PTZ and talk
     * flags, channel 2 loses all five, and channel 3 copies the parent again. Characters other
     * than '0' or '1' leave the matching channel unchanged, and an empty string changes nothing.
     * sharedToMe sets the parent's flags before calling this, so the copy reflects the current
     * share.
     */
    private void updateNvrSubDevicePermissionInfo(CommonDevice panel) {
        if (panel == null) {
            return;
        }
        List<CommonDevice> subDeviceList = panel.getRawChannelList();
        if (subDeviceList != null && !subDeviceList.isEmpty()) {
            String shareChannelNumber = panel.getShareChannels();// 每一位对应一个通道，'1'有权限，'0'无权限
            if (!TextUtils.isEmpty(shareChannelNumber)) {
                int number = 0;
                for (char num : shareChannelNumber.toCharArray()) {
                    number += 1;
                    for (int i = 0; i < subDeviceList.size(); i++) {
                        CommonDevice subDeVice = subDeviceList.get(i);
                        if (subDeVice.getChannelNumber() == number) {
                            if ('0' == num) {
                                LogUtils.d(subDeVice.getNickName() + "，通道：" + subDeVice.getChannelNumber() + ",无分享权限");
                                subDeVice.setLivePlaySupport(false);
                                subDeVice.setPlaybackSupport(false);
                                subDeVice.setSettingsSupport(false);
                                subDeVice.setPtzSupport(false);
                                subDeVice.setTalkSupport(false);
                            } else if ('1' == num) {
                                subDeVice.setLivePlaySupport(panel.isLivePlaySupport());
                                subDeVice.setPlaybackSupport(panel.isPlaybackSupport());
                                subDeVice.setSettingsSupport(panel.isSettingsSupport());
                                subDeVice.setPtzSupport(panel.isPtzSupport());
                                subDeVice.setTalkSupport(panel.isTalkSupport());
                                LogUtils.d(subDeVice.getNickName() + "，通道：" + subDeVice.getChannelNumber() + "-main device permission:live:" + panel.isLivePlaySupport() + ",playback:" + panel.isPlaybackSupport() + ",settings:" + panel.isSettingsSupport() + ",ptz:" + panel.isPtzSupport() + ",talk:" + panel.isTalkSupport());
                            }
                        }
                    }
                }
            }
        }
    }

    //子设备重命名为XXX-(枪)XXX-(球)
    private void reNameGunBallSubDeviceName(CommonDevice main) {
        // Only Ali gun-ball devices with exactly two channels are renamed; anything else returns
        // without a request.
        if (main == null || !main.isGunBall() || main.getPlatform() != CommonDevice.DEV_TYPE_ALI) {
            return;
        }

        ArrayList<CommonDevice> channelList = main.getChannelList();
        if (channelList == null || channelList.size() != 2) {
            return;
        }
        CommonDevice ball = null;
        CommonDevice gun = null;
        // Position 0 in the channel list is treated as the ball lens and position 1 as the gun
        // lens. For example, a main device named "Door" gives "Door-(球)" to channel index 0 and
        // "Door-(枪)" to channel index 1.
        gun = channelList.get(1);
        ball = channelList.get(0);
        String gunName = gun.getNickName();
        String ballName = ball.getNickName();
        String deviceName = main.getNickName();
        String newGunName = deviceName + "-(枪)";
        String newBallName = deviceName + "-(球)";
        // If both names already have the suffixed form, nothing is sent; otherwise both children
        // are renamed, even if only one differs.
        if (newBallName.equals(ballName) && newGunName.equals(gunName)) {
            return;
        }
        BindDeviceViewModel bindDeviceViewModel = new BindDeviceViewModel();
        // Each rename selects its platform from the child's own platform flag, through a new
        // BindDeviceViewModel.
        bindDeviceViewModel.renameDeviceNickName(gun.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO, gun.getIotId(), newGunName);
        bindDeviceViewModel.renameDeviceNickName(ball.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO, ball.getIotId(), newBallName);
    }

    //查询ICCID
    public void queryIccidByWeb(CommonDevice comonDevices) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            return;
        }
        String url = "https://cloud.example";
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(url, BaseUrl_X_HttpInterface.class);
        HashMap<String, String> header = new HashMap<>();
        String accessToken = loginData.getData().getAccessToken();
        // Every cloud call in this class authenticates with the cached access token in the
        // AnjToken header.
        header.put("AnjToken", accessToken);
        ExInfoReqBean exInfoReqBean = new ExInfoReqBean();
        ArrayList<ExInfoReqBean.DevicesDTO> devices = new ArrayList<>();
        ExInfoReqBean.DevicesDTO devicesDTOS = new ExInfoReqBean.DevicesDTO();
        String deviceId = comonDevices.getDeviceId();
        devicesDTOS.setId(deviceId);
        devicesDTOS.setFindIccids(true);
        devices.add(devicesDTOS);
        exInfoReqBean.setDevices(devices);
        Object[] messages = new Object[1];
        messages[0] = "req json-->: " + JSON.toJSONString(exInfoReqBean);
        com.blankj.utilcode.util.LogUtils.dTag("getIccid", messages);
        httpInterface.getExInfo(header, exInfoReqBean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<ExInfoResponse>() {
            @Override
            public void onFail(String response) {

            }

            @Override
            public void onStart(Disposable disposable) {
                // Adding the disposable to the repository ties the request to the ViewModel's
                // lifetime, so clearing the ViewModel can cancel it.
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onSuccess(ExInfoResponse exInfoResponse) {
                LogUtils.d("getExInfo获取设备iccId:" + exInfoResponse);
                if (exInfoResponse != null && exInfoResponse.getSuccess()) {
                    ExInfoResponse.DataDTO data = exInfoResponse.getData();
                    if (data != null) {
                        List<ExInfoResponse.DataDTO.DevicesDTO> devices = data.getDevices();
                        if (!devices.isEmpty()) {
                            ExInfoResponse.DataDTO.DevicesDTO bean = devices.get(0);
                            if (bean != null) {
                                String id = bean.getDeviceId();
                                List<ExInfoResponse.DataDTO.DevicesDTO.IccidsDTO> iccids = bean.getIccids();
                                // An answer for a different id, or with no ICCIDs, is ignored, so
                                // a stale or mixed-up reply cannot overwrite the device's ICCID.
                                if (comonDevices.getDeviceId().equals(id) && iccids != null && !iccids.isEmpty()) {
                                    String mainIccid = iccids.get(0).getMainIccid();
                                    LogUtils.e("arr设备:" + comonDevices.getNickName() + ",查询到的ICCID:" + mainIccid);
                                    comonDevices.setIccId(mainIccid);
                                    notifyLocalDeviceListData(comonDevices);
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The three onIccIdResponse handlers are the same; each logs the card-status reply and passes
     * it to handlIccIdStatus.
     */
    private void onIccIdResponseA(CommonDevice commonDevice, G4DeviceResponse result) {
        LogUtils.dTag(TAG, "-------------4g------------------" + result);
        handlIccIdStatus(commonDevice, result);
    }

    private void onIccIdResponseC(CommonDevice commonDevice, G4DeviceResponse result) {
        LogUtils.dTag(TAG, "-------------4g------------------" + result);
        handlIccIdStatus(commonDevice, result);
    }

    private void onIccIdResponseD(CommonDevice commonDevice, G4DeviceResponse result) {
        LogUtils.dTag(TAG, "-------------4g------------------" + result);
        handlIccIdStatus(commonDevice, result);
    }

    /**
     * Callback for the gun-ball private-protocol ICCID query. A null result keeps whatever ICCID
     * the device already had, and the card status is still requested if that stored value is
     * non-empty. Only a null stored ICCID stops here with a log.
     */
    private void onIccIdStringResultA(CommonDevice commonDevice, String result) {
        if (result != null) {
            commonDevice.setIccId(result);
        }
        String iccIdT = commonDevice.getIccId();
        LogUtils.d(commonDevice.getNickName() + ",查询的ICCID(" + iccIdT + ")");
        if (iccIdT != null) {
            if (!TextUtils.isEmpty(iccIdT)) {
                iccIdT = GlobalVariable.checkICCIDByDeviceError(iccIdT);
                commonDevice.setIccId(iccIdT);
                livePlayerViewModel.getIccIdStatus(commonDevice, result1 -> onIccIdResponseD(commonDevice, result1));
            }
        } else {
            LogUtils.eTag(TAG, commonDevice.getNickName() + "       4g设备ICCID查不到");
        }
    }

    /**
     * Routes a card-status reply by its isThird field. With "false", handleG4Charge records the
     * ICCID and activation state. With "true", or when the provider field is "aiot99", the payment
     * type is chosen from $.thirdData.type: "wxMiniApp" gives type 1 and "h5mall" type 2. Both
     * branches can run for one reply when isThird is "false" and the provider matches.
     */
    public void handlIccIdStatus(CommonDevice commonDevice, G4DeviceResponse result) {
        LogUtils.e(commonDevice.getNickName() + ",handlIccIdStatus" + result);
        if (result != null) {
            if (result.isSuccess()) {
                JsonObject resultData = result.getData();
                if (resultData != null) {
                    String resultJson = new Gson().toJson(resultData);
                    Object isThird = JSONPath.eval(resultJson, "$.isThird");
                    if (isThird != null) {
                        String isThirdS = isThird.toString();
                        if (!TextUtils.isEmpty(isThirdS)) {
                            G4DataBean g4DataBean = JSON.parseObject(resultJson, G4DataBean.class);
                            if ("false".equalsIgnoreCase(isThirdS)) {
                                handleG4Charge(commonDevice, g4DataBean);
                            }
                            if ("true".equalsIgnoreCase(isThirdS) || "aiot99".equals(g4DataBean.getProvider())) {
                                Object thirdType = JSONPath.eval(resultJson, "$.thirdData.type");
                                if (thirdType != null) {
                                    String typeS = thirdType.toString();
                                    if ("wxMiniApp".equals(typeS.trim())) {
                                        G4ThirdWxData g4ThirdData = JSON.parseObject(resultJson, G4ThirdWxData.class);
                                        handleG4ChargeByWx(commonDevice, g4ThirdData); // 0无，1小程序微信，2第三方H5
                                    } else if ("h5mall".equals(typeS.trim())) {
                                        G4H5ThirdData g4ThirdData = JSON.parseObject(resultJson, G4H5ThirdData.class);
                                        handleG4ChargeByH5(commonDevice, g4ThirdData); // 0无，1小程序微信，2第三方H5
                                    } else {
                                        LogUtils.eTag(TAG, "un know $.thirdData.type");
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Integer errCode = result.getCode();
                // Among failure codes, only this one is logged; any other unsuccessful reply is
                // dropped silently.
                if (errCode == 100105001) {
                    LogUtils.e(commonDevice.getNickName() + ",查询4卡没收费Catch未被捕获的错误:" + errCode);
                }
            }
        } else {
            LogUtils.e(commonDevice.getNickName() + ",白卡无活动？");
        }
    }

    // 处理第三方H5充值
    private void handleG4ChargeByH5(CommonDevice commonDevice, G4H5ThirdData g4ThirdData) {
        // Type 2 marks third-party H5 top-up; the parsed data is kept on the device for the top-up
        // screen and the device is republished.
        commonDevice.setG4ChargeType(2);
        commonDevice.setG4H5ThirdData(g4ThirdData);
        notifyLocalDeviceListData(commonDevice);
    }

    // 处理第三方微信充值
    private void handleG4ChargeByWx(CommonDevice commonDevice, G4ThirdWxData g4ThirdData) {
        // Type 1 marks WeChat mini-program top-up, with its parsed data kept on the device before
        // it is republished.
        commonDevice.setG4ChargeType(1);
        commonDevice.setG4ThirdWxData(g4ThirdData);
        notifyLocalDeviceListData(commonDevice);
    }

    // 处理4g卡收费
    private void handleG4Charge(CommonDevice commonDevice, G4DataBean g4DataBean) {
        // The reply's ICCID replaces the stored one only when it is non-empty.
        if (g4DataBean != null && !TextUtils.isEmpty(g4DataBean.getIccid())) {
            commonDevice.setIccId(g4DataBean.getIccid());
        }
        // For that provider, with a non-empty main ICCID, activation comes from the third-party
        // card query. On success, the active flag and GlobalVariable.isG4ActivatedMap are set from
        // it. A list-refresh event is posted in the callback whether or not the query succeeded.
        if ("aiot99".equals(g4DataBean.getProvider()) && !TextUtils.isEmpty(g4DataBean.getMainIccid())) {
            checkThirdCarInfo(g4DataBean, (isSuccess, thirdCardInfoBean) -> {
                if (isSuccess) {
                    LogUtils.d("ccid=" + thirdCardInfoBean.getIccId() + ",name=" + commonDevice.getNickName() + ",isUnActive:" + thirdCardInfoBean.isUnActive);
                    GlobalVariable.isG4ActivatedMap.put(thirdCardInfoBean.getIccId(), !thirdCardInfoBean.isUnActive);
                    commonDevice.setActive(!thirdCardInfoBean.isUnActive);
                    LogUtils.d(commonDevice.getNickName() + "获取第三方卡信息：" + thirdCardInfoBean);
                }
                EventBusManager.devListFreshLiveData.postValue(59);
            });
        } else {
            commonDevice.setG4ChargeType(0);
            String platform = g4DataBean.getClientKinds();
            // In the plain branch the charge type is reset to 0 first; without an ICCID the method
            // stops there, and the device is not republished.
            if (TextUtils.isEmpty(g4DataBean.getIccid())) {
                return;
            }
            // Activation is judged by clientKinds: a value containing "Android", such as
            // "iOS,Android", marks the card active; any other value, or none, marks it inactive.
            // The result is stored per ICCID in isG4ActivatedMap and on the device.
            if (!TextUtils.isEmpty(platform) && platform.contains("Android")) {
                LogUtils.d("ccid=" + g4DataBean.getIccid() + ",name=" + commonDevice.getNickName() + "设备是被本应用激活的");
                GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), true);
                commonDevice.setActive(true);
            } else {
                LogUtils.d("ccid=" + g4DataBean.getIccid() + ",name=" + commonDevice.getNickName() + "设备是用其他方式激活的");
                GlobalVariable.isG4ActivatedMap.put(g4DataBean.getIccid(), false);
                commonDevice.setActive(false);
            }
            notifyLocalDeviceListData(commonDevice);
        }
    }

    /**
     * Callback for the camera private-protocol query; only a non-null ICCID is normalized, stored
     * and used for the card-status request, so a null result ends the flow.
     */
    private void onIccIdStringResultB(CommonDevice commonDevice, String result) {
        if (result != null) {
            String iccIdT = GlobalVariable.checkICCIDByDeviceError(result);
            commonDevice.setIccId(iccIdT);
            livePlayerViewModel.getIccIdStatus(commonDevice, result1 -> onIccIdResponseA(commonDevice, result1));
        }
    }

    /**
     * Sends private-protocol command 1037 to the device and parses the XML reply into a
     * NetSDK_MobileNetStatus. A non-empty ICCID is normalized, stored on the device and passed to
     * the callback; an empty reply, empty ICCID or failed send passes null. A successful send with
     * null data calls nothing.
     */
    private void queryTraffic(PanelDevice panelDevice, CommonDevice panel, IgetIccidByPrivateProtocal iccidCallBack) {
        LogUtils.dTag(TAG, "reqXml:");
        String requestStr = PrivateProtocolUtil.generateAJNormalConfigString(panel.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1037, "");
        LogUtils.dTag(TAG, "messages:" + requestStr);
        LogUtils.d(panel.getNickName());

        PrivateProtocolUtil.p2PSendXml(panelDevice, requestStr.getBytes(), 1037, (isSuccess, data) -> {
            if (isSuccess) {
                if (data != null) {
                    String resultXml = data.toString();
                    LogUtils.d(panel.getNickName() + "--提取私有协议的iccid:----" + resultXml);

                    if (TextUtils.isEmpty(resultXml)) {
                        if (iccidCallBack != null) {
                            iccidCallBack.getIccid(null);
                        }
                    } else {
                        NetSDK_MobileNetStatus mobileNetStatus = (NetSDK_MobileNetStatus) new NetSDK_MobileNetStatus().fromXML(resultXml);
                        LogUtils.d(panel.getNickName() + "--提取私有协议的iccid:---" + mobileNetStatus.ICCID);
                        if (!TextUtils.isEmpty(mobileNetStatus.ICCID)) {
                            String iccid = GlobalVariable.checkICCIDByDeviceError(mobileNetStatus.ICCID);
                            LogUtils.d(panel.getNickName() + "--私有协议获取的ICCID：" + iccid);
                            panel.setIccId(iccid);
                            if (iccidCallBack != null) {
                                iccidCallBack.getIccid(iccid);
                            }
                        } else {
                            if (iccidCallBack != null) {
                                iccidCallBack.getIccid(null);
                            }
                        }
                    }
                }
            } else {
                panel.getNickName();
                if (iccidCallBack != null) {
                    iccidCallBack.getIccid(null);
                }
            }
        });
    }

    //查询云存状态
    public void queryCloudState(CommonDevice commonDevice) {
        LogUtils.d(commonDevice.getNickName());
        //主设备支持云存就行
        ArrayList<CommonDevice> listNomral = new ArrayList<>();
        listNomral.add(commonDevice);
        queryCloudStorageStatus(listNomral);
    }

    /**
     * Fixed set of product keys treated as mobile-network devices when a device reports no
     * capability string.
     */
    private boolean isNetMobileByProductKey(CommonDevice commonDevice) {
        String productKey = commonDevice.getProductKey();
        return "a1PrDco6TFi".equals(productKey) || "a1zwLXJK5uW".equals(productKey) || "a1eaJ9qDlN7".equals(productKey) || "a1iHjoxkT1U".equals(productKey);
    }

    /**
     * Each call runs the comparison on its own newly created single-thread executor, so the unbind
     * requests never run on the calling thread.
     */
    private void deleteUnBindDevice(List<AliDeviceBindListResp.AliBindDevice> rawDatas, List<CommonDevice> resultList) {
        Executors.newSingleThreadExecutor().execute(() -> removeUnboundDevices(rawDatas, resultList));
    }

    /**
     * Every remote device whose iotId is missing from the local list is unbound without UI state.
     * For example, remote [X, Y] with local [Y] unbinds only X. A null local list unbinds nothing.
     */
    private void removeUnboundDevices(List<AliDeviceBindListResp.AliBindDevice> deviceList, List<CommonDevice> deviceList2) {
        if (deviceList != null) {
            for (AliDeviceBindListResp.AliBindDevice remoteDevice : deviceList) {
                if (deviceList2 != null) {
                    boolean include = false;
                    for (CommonDevice localDevice : deviceList2) {
                        if (remoteDevice != null && remoteDevice.getIotId().equals(localDevice.getIotId())) {
                            include = true;
                        }
                    }
                    if (!include) {
                        videoRecorderSetViewModel.unBindDeviceNoState(remoteDevice.getIotId());
                    }
                }
            }
        }
    }


    /**
     * Turns the Ali bind list into CommonDevice objects. On success with at least one main device,
     * it caches panel devices, builds and sorts devices, publishes groups, then starts the
     * property pass. On success without main devices, it only publishes groups. On failure it
     * falls back to the cached Ali list from NetErrorCache.
     */
    private void onAliBindListResult(AppCompatActivity context, ArrayList<CommonDevice> listAliNomalNomal, List<CommonDevice> listNomalNomal, boolean success, List<AliDeviceBindListResp.AliBindDevice> deviceList, String message) {
        LogUtils.d("阿里查询：success=" + success + ",deviceList=" + deviceList);
        if (success) {
            LogUtils.d("阿里查询：开始处理数据,数量：" + deviceList.size());
            // hasMainDevice also marks some products as sub devices in place, and both loops below
            // depend on those updated flags, so it must run first.
            if (!deviceList.isEmpty() && hasMainDevice(deviceList)) {
                ArrayList<CommonDevice> onlyCamera = new ArrayList<>();//不包括网关设备的主设备
                ArrayList<CommonDevice> allChildDeviceList = new ArrayList<>();//子设备
                int listSize = deviceList.size();
                LogUtils.eTag(TAG, "------------------阿里查询start(数量：" + listSize + ")-----------------------------");
                for (int i = 0; i < listSize; i++) {
                    AliDeviceBindListResp.AliBindDevice aliBindDevice = deviceList.get(i);

                    if (!TextUtils.isEmpty(aliBindDevice.getIotId())) {
                        // Sub devices get no panel device; since the property pass ignores devices
                        // without one, only main devices are queried.
                        if (aliBindDevice.getSubDevice()) {
                            continue;
                        }
                        PanelDevice panelDevice = PanelDeviceCacheUtil.getPanelDeviceByIotId(aliBindDevice.getIotId());
                        GlobalVariable.sPanelDeviceMap.put(aliBindDevice.getIotId(), panelDevice);
                    }
                    LogUtils.eTag(TAG, "nickName:" + aliBindDevice.getNickName() + ",owned:" + aliBindDevice.getOwned() + ",subDevice:" + aliBindDevice.getSubDevice() + ",state:" + aliBindDevice.getStatus() + ",iotId:" + aliBindDevice.getIotId() + ",gid:" + aliBindDevice.getProductKey() + "@" + aliBindDevice.getDeviceName() + ",nodeType:" + aliBindDevice.getNodeType());
                }
                LogUtils.eTag(TAG, "------------------阿里查询end(查询到共" + listSize + "条)-----------------------------new PanelDevice total time:" + (System.currentTimeMillis() - startTime) + ",thread:" + Thread.currentThread().getName());
                for (int i = 0; i < listSize; i++) {
                    AliDeviceBindListResp.AliBindDevice aliBindDevice = deviceList.get(i);
                    CommonDevice commonDevice = CommonDeviceCacheUtil.getCommonDeviceByIotId(aliBindDevice.getIotId());
                    commonDevice.setDeviceName(aliBindDevice.getDeviceName());
                    commonDevice.setProductKey(aliBindDevice.getProductKey());
                    // The deviceId is built as productKey@deviceName; for example "pk1" and "cam9"
                    // give "pk1@cam9", the same form realQueryCloudStorageStatus sends for Ali
                    // devices.
                    commonDevice.setDeviceId(aliBindDevice.getProductKey() + "@" + aliBindDevice.getDeviceName());
                    commonDevice.setGunBallDevice(GlobalVariable.isGunBall(aliBindDevice.getProductKey()));
                    commonDevice.setNodeType(aliBindDevice.getNodeType());
                    commonDevice.setNvr("GATEWAY".equals(aliBindDevice.getNodeType()));
                    if (TextUtils.isEmpty(aliBindDevice.getNickName())) {
                        // An empty nickname is replaced with a localized default, one for NVRs and
                        // another for cameras, chosen by the gateway test just above.
                        commonDevice.setNickName(context.getString(commonDevice.isNVR() ? R.string.unnamed_nvr : R.string.unnamed_camera));
                    } else {
                        commonDevice.setNickName(aliBindDevice.getNickName());
                    }
                    commonDevice.setStatus(aliBindDevice.getStatus());
                    commonDevice.setOwned(aliBindDevice.getOwned());

                    commonDevice.setGmtModified(aliBindDevice.getGmtModified());

                    // Sub devices go to allChildDeviceList, where the gateway branch matches them
                    // against reported channels; main devices go to the Ali list, and non-gateway
                    // main devices also go to onlyCamera.
                    if (aliBindDevice.getSubDevice() != null && aliBindDevice.getSubDevice()) {
                        commonDevice.setSubDevice(true);
                        allChildDeviceList.add(commonDevice);
                    } else {
                        commonDevice.setSubDevice(false);
                        listAliNomalNomal.add(commonDevice);
                        if (!"GATEWAY".equalsIgnoreCase(aliBindDevice.getNodeType().trim())) {
                            onlyCamera.add(commonDevice);
                        }
                        LogUtils.eTag(TAG, "阿里查询到的主设备：(" + commonDevice.getNickName() + ")-state:" + commonDevice.getStatus() + ",iotId:" + commonDevice.getIotId() + ",gid:" + commonDevice.getProductKey() + "@" + commonDevice.getDeviceName());
                    }

                    if (!TextUtils.isEmpty(commonDevice.getIotId())) {
                        // The iotId map is filled before the property pass starts, so later
                        // lookups by iotId find the same device objects.
                        GlobalVariable.sDeviceIotIdMap.put(commonDevice.getIotId(), commonDevice);
                    }
                    CommonDeviceCacheUtil.updateDevice(commonDevice);
                }
                // Groups are published first with the bare device data; property results then
                // arrive one by one through devFreshLiveData and do not hold up the list.
                queryOtherInfo(listNomalNomal, listAliNomalNomal, context);

                ThreadPoolManager.getInstance().execute(() -> analysisData(context, listAliNomalNomal, onlyCamera, allChildDeviceList));
            } else {
                queryOtherInfo(listNomalNomal, listAliNomalNomal, context);
            }
            // On success the Ali list is cached even when it is empty, replacing the fallback that
            // a later failure would use.
            NetErrorCache.getInstance().cacheAli(listAliNomalNomal);
        } else {
            listAliNomalNomal.addAll(NetErrorCache.getInstance().getAliDeviceMap());
            showToast(message);
            queryOtherInfo(listNomalNomal, listAliNomalNomal, context);
        }
    }

    /**
     * The first source's devices come before the Ali devices in the combined list passed to the
     * group query, and that order is kept.
     */
    private void queryOtherInfo(List<CommonDevice> listNomal, ArrayList<CommonDevice> listAli, AppCompatActivity context) {
        ArrayList<CommonDevice> allDevices = new ArrayList<>();
        allDevices.addAll(listNomal);
        allDevices.addAll(listAli);
        queryDeviceGroups(context, allDevices);
    }

    /**
     * Queries a third-party service for the state of a card. The request carries a yyyyMMddHHmmss
     * timestamp, a 32-character alphanumeric nonce, the main ICCID as target and the ICCID. It is
     * signed before the signature field is added, so the signature covers only the other fields.
     */
    public void checkThirdCarInfo(G4DataBean g4DataBean, IThirdCardInfo iThirdCardInfo) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = dateFormat.format(new Date());
        String nonceStr = ThirdPartySign.generateRandomAlphaNumeric(32);

        HashMap requestData = new HashMap<>();
        requestData.put("appId", "YOUR_APP_ID");
        requestData.put("timestamp", timestamp);
        requestData.put("nonceStr", nonceStr);
        requestData.put("target", g4DataBean.getMainIccid());
        requestData.put("iccid", g4DataBean.getIccid());

        String signature = ThirdPartySign.sign(requestData, "YOUR_APP_SECRET", "1");
        requestData.put("signature", signature);

        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("http://api.aiot99.com", BaseUrl_X_HttpInterface.class);
        httpInterface.getCardInfoFast(requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<CardInfoFastResponse>() {
            @Override
            public void onSuccess(CardInfoFastResponse cardInfoFastResponse) {
                if (cardInfoFastResponse != null) {
                    CardInfoFastResponse.ThirdCardInfo body = cardInfoFastResponse.getBody();
                    if (body != null) {
                        ThirdCardInfoBean thirdCardInfoBean = new ThirdCardInfoBean();
                        thirdCardInfoBean.iccId = g4DataBean.getIccid();
                        // The card counts as active only for a non-null status other than 11; for
                        // example, status 5 gives isUnActive false, so handleG4Charge marks the
                        // device active.
                        thirdCardInfoBean.isUnActive = !(body.getStatus() != null && body.getStatus().intValue() != 11);// 状态为空或11时视为未激活
                        thirdCardInfoBean.packageTraffic = body.getPackageTraffic();
                        thirdCardInfoBean.packageTrafficReal = body.getPackageTrafficReal();
                        thirdCardInfoBean.trafficUnit = body.getTrafficUnit();
                        thirdCardInfoBean.prioritys = body.getPrioritys();
                        thirdCardInfoBean.packageEndTime = body.getPackageEndTime();
                        // The callback fires with true only when the response and its body are
                        // present; a null response or body calls nothing, while onFail reports
                        // false with null data.
                        iThirdCardInfo.getThirdCardInfo(true, thirdCardInfoBean);
                    }
                }
            }

            @Override
            public void onFail(String message) {
                iThirdCardInfo.getThirdCardInfo(false, null);
            }

            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Countdown handler shared by all gateway property queries that getRightBindDevice starts;
     * each result decrements the counter before doing any work. Channel entries at
     * $.data.ChannelList are matched to sub devices by deviceName and productKey, and the matches
     * are collected in tempList. When the counter reaches zero, the matches are appended to the
     * main-device list and the callback gets the combined list.
     */
    private void onGatewayChannelListResult(AtomicInteger atomicInteger, ArrayList<AliDeviceBindListResp.AliBindDevice> myDeviceAll, ArrayList<AliDeviceBindListResp.AliBindDevice> tempList, PanelHelper panelHelper, ArrayList<AliDeviceBindListResp.AliBindDevice> deviceList, IGRealAliDevice list, List<AliDeviceBindListResp.AliBindDevice> deviceList2, ArrayList<AliDeviceBindListResp.AliBindDevice> nvrSubList, boolean success, Object data) {
        AliDeviceBindListResp.AliBindDevice tempDevice;
        String deviceName;
        String productKey;
        atomicInteger.decrementAndGet();

        if (success) {
            Object extraCapabilities = JSONPath.eval(data, "$.data.ChannelList");
            if (extraCapabilities != null) {
                List<NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO> valueList = new Gson().fromJson(extraCapabilities.toString(), NvrMainPropertyBean.DataDTO.ChannelListDTO.class).getValue();
                for (int i = 0; i < valueList.size(); i++) {
                    NvrMainPropertyBean.DataDTO.ChannelListDTO.ValueDTO valueBean = valueList.get(i);
                    deviceName = valueBean.getDeviceName();
                    productKey = valueBean.getProductKey();
                    for (int j = 0; j < myDeviceAll.size(); j++) {
                        tempDevice = myDeviceAll.get(j);
                        if (deviceName.equals(tempDevice.getDeviceName()) && productKey.equals(tempDevice.getProductKey())) {
                            tempList.add(tempDevice);
                        }
                    }
                }

            }

        } else {
            LogUtils.e(panelHelper.getIotId() + ",gateway list 属性获取化失败！！！");
        }

        // The counter reaches zero only on the last result to arrive, whichever gateway it belongs
        // to, so the callback fires once with every collected match.
        if (atomicInteger.get() == 0) {
            deviceList.addAll(tempList);
            if (list != null) {
                if (AppUtils.isDebug()) {
                    for (int j = 0; j < myDeviceAll.size(); j++) {
                        AliDeviceBindListResp.AliBindDevice temp = myDeviceAll.get(j);
                        boolean findIt = false;
                        for (int i = 0; i < tempList.size(); i++) {
                            tempDevice = tempList.get(i);
                            if (tempDevice == temp) {
                                findIt = true;
                                break;
                            }
                        }
                        if (!findIt) {
                            LogUtils.d("未查找到", "name：" + temp.getNickName() + ",productKey＝" + temp.getProductKey() + ",deviceName＝" + temp.getDeviceName() + "iotId:" + temp.getIotId());
                        }
                    }
                    LogUtils.d("全部设备：" + deviceList2.size());
                    LogUtils.d("主设备：" + nvrSubList.size());
                }
                list.callBack(deviceList);
            }
        }
    }

    /**
     * Entry point for a full refresh. A transfer-binding query is started, then the first-source
     * devices are fetched. On success they are cached; on failure the cached list is used if there
     * is one. After that, the Ali chain runs with whichever list was built.
     */
    public void listBindingByAccount(AppCompatActivity context) {
        queryUserBindingDevice(context.getApplication());

        List<CommonDevice> listNomal = new ArrayList<>();
        GetLtDeviceHelper.loginLtAndGetDevices(this, (bindDevices, isSuccess, message) -> {
            LogUtils.d("GetLtDeviceHelper devices: " + bindDevices);
            if (isSuccess) {
                LogUtils.d("======GetLtDeviceHelper: " + bindDevices.size());
                listNomal.addAll(bindDevices);
                NetErrorCache.getInstance().cacheZl(bindDevices);
            } else {
                List<CommonDevice> tempDevices = NetErrorCache.getInstance().getZlDeviceMap();
                if (tempDevices != null)
                    listNomal.addAll(tempDevices);
                showToast(message);
            }
            getAliDeviceBindListResp(listNomal, context);
        });
    }

    /**
     * Checks whether the account has devices waiting after a transfer and binds them silently.
     * Only the first "transfer" entry in types is handled. Each id must split on "@" into exactly
     * two parts: "pk@dn" is bound as product pk and device dn, while "a@b@c" is skipped. The
     * subscription has no observeOn, so the callback runs on the IO thread.
     */
    private void queryUserBindingDevice(Context context) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            return;
        }
        String url = "https://cloud.example";
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(url, BaseUrl_X_HttpInterface.class);
        HashMap<String, String> header = new HashMap<>();
        String accessToken = loginData.getData().getAccessToken();
        header.put("AnjToken", accessToken);
        httpInterface.queryUserBindingDevice(header).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<UserBindingDeviceResponse>() {
            @Override
            public void onSuccess(UserBindingDeviceResponse deviceResponse) {
                // This code sends the token-expired broadcast and stops handling the response.
                if (deviceResponse != null && deviceResponse.getCode() == 100000004) {
                    // 登录信息失效，请重新登录
                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                    return;
                }
                LogUtils.d("queryUserBindingDevice:" + deviceResponse);
                if (deviceResponse.isSuccess()) {
                    UserBindingDeviceResponse.DataDTO data = deviceResponse.getData();
                    if (data != null) {
                        List<String> types = data.getTypes();
                        if (types != null) {
                            for (int i = 0; i < types.size(); i++) {
                                if ("transfer".equals(types.get(i).trim())) {
                                    List<String> deviceIds = data.getDeviceIds();
                                    if (deviceIds != null && !deviceIds.isEmpty()) {
                                        for (int j = 0; j < deviceIds.size(); j++) {
                                            String s = deviceIds.get(j);
                                            if (!TextUtils.isEmpty(s)) {
                                                String[] split = s.split("@");
                                                if (split.length == 2) {
                                                    String productKey = split[0];
                                                    String deviceName = split[1];
                                                    LogUtils.d("user transfer bind ==>productKey:" + productKey + ",deviceName:" + deviceName);
                                                    bindDeviceViewModel.bindDeviceNoTips(context, productKey, deviceName, "Camera");
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFail(String message) {
                LogUtils.dTag(TAG, "getCloudStorageStatus onFail:" + message);
            }

            @Override
            public void onStart(Disposable disposable) {
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 逐条接受分享，最后一条成功后刷新设备列表
    public void confirmShare(AppCompatActivity appCompatActivity, int dataSize, int index, String batchId, boolean isAdd, int listStart, int listSize) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("batchId", batchId);
        params.put("agree", isAdd ? 1 : 0);

        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/uc/confirmShare").setApiVersion("1.0.7").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.getMessage();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() == 200 && index == dataSize - 1) {
                    listBindingByAccount(appCompatActivity);
                }
            }
        });
    }

    /**
     * Moves one device to the front by sending the full set of order changes. For [A, B, C, D] and
     * index 2: C moves 2→0, A 0→1 and B 1→2, while D keeps order 3. Index 0, a negative or
     * out-of-range index, or a null list sends nothing and posts no LiveData.
     */
    public void device2TopByIndex(List<CommonDevice> deviceList, int index) {
        LogUtils.dTag(TAG, "==>toTopByIndex:,index:" + index);
        if (deviceList != null && index > 0 && index < deviceList.size()) {
            toTopParams.clear();
            deviceToTopReqBeans.clear();
            // 目标设备移到第一位，前面的设备依次后移一位
            DeviceToTopReqBean topBean = new DeviceToTopReqBean();
            topBean.setIotId(deviceList.get(index).getIotId());
            topBean.setFromOrder(index);
            topBean.setToOrder(0);
            deviceToTopReqBeans.add(topBean);
            for (int i = 0; i < index; i++) {
                DeviceToTopReqBean bean = new DeviceToTopReqBean();
                bean.setIotId(deviceList.get(i).getIotId());
                bean.setFromOrder(i);
                bean.setToOrder(i + 1);
                deviceToTopReqBeans.add(bean);
            }
            Object sortJson = JSON.toJSON(deviceToTopReqBeans);
            LogUtils.dTag(TAG, "==>toTopByIndex req jsonString:" + sortJson);
            toTopParams.put("sortDeviceDTOList", sortJson);
            IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/uc/sortDevices").setApiVersion("1.0.6").setAuthType("iotAuth").setParams(toTopParams).build();
            new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    e.getMessage();
                    // The failure LiveData carries the exception text or the server's localized
                    // message, so the view can show why sorting failed.
                    deviceToTopFailed.postValue("" + e.getLocalizedMessage());
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    if (response.getCode() == 200) {
                        deviceToTopSuccess.postValue("");
                    } else {
                        deviceToTopFailed.postValue("" + response.getLocalizedMsg());
                    }
                }
            });
        }
    }

    // 获取分享通知列表，自动接受待处理的分享
    public void getShareNoticeList(AppCompatActivity appCompatActivity, int listStart, int listSize) {
        android.util.ArrayMap<String, Object> params = new android.util.ArrayMap<>();
        params.put("pageNo", listStart);
        params.put("pageSize", listSize);

        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/uc/getShareNoticeList").setApiVersion("1.0.7").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                e.printStackTrace();
                LogUtils.e("renameBindDeviceName onFailure error: " + e);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() == 200) {
                    Object shareNoticeString = response.getData();
                    LogUtils.d("onResponse:获取通知设备列表成功：" + shareNoticeString);
                    Gson gsonTemp = new Gson();
                    List<ReceiveShareDeviceBean.DataDTO> datagroupMap = gsonTemp.fromJson(shareNoticeString.toString(), ReceiveShareDeviceBean.class).getData();
                    ArrayList<ReceiveShareDeviceBean.DataDTO> myDataList = new ArrayList<>();
                    ReceiveShareDeviceBean.DataDTO tempDeviceDate;
                    int k = 0;
                    for (int i = 0; i < datagroupMap.size(); i++) {
                        tempDeviceDate = datagroupMap.get(i);
                        if (tempDeviceDate.getStatus() == -1) {
                            myDataList.add(tempDeviceDate);
                        }
                    }
                    if (!myDataList.isEmpty()) {
                        k = myDataList.size();
                        for (int i = 0; i < k; i++) {
                            tempDeviceDate = myDataList.get(i);
                            confirmShare(appCompatActivity, k, i, tempDeviceDate.getBatchId(), true, listStart, listSize);
                        }
                    }
                } else {
                    LogUtils.d("request failed. code; " + response.getCode() + ", message: " + response.getMessage() + ", localizedMsg: " + response.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * Decides, device by device, whether a cloud-storage query is needed, and sends one request
     * per device. Devices with no capability string, or whose cloud type is already known, are
     * skipped. Ali non-NVR devices with an iotId, and LANG_TAO devices, are queried unless they
     * report mobile_net without ctyun_cloud, in which case cloud support is turned off. Other
     * devices are only cached again. One refresh event follows whenever the input list is
     * non-empty.
     */
    private void queryCloudStorageStatus(List<CommonDevice> deviceList) {
        LogUtils.dTag(TAG, "------------------ipc云存状态信息开始查询---------------------");
        ArrayList<CommonDevice> cloudList = new ArrayList<>();

        // A disposed composite cannot take new subscriptions, so a fresh one replaces it before
        // any request starts.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        for (int i = 0; i < deviceList.size(); i++) {
            CommonDevice commonDevice = deviceList.get(i);
            if (TextUtils.isEmpty(commonDevice.getExtraCapabilities())) {
                LogUtils.dTag("yuncun", commonDevice.getNickName() + "-->云存未知：能力集为空");
                continue;
            }
            // A non-null cloud type means a previous reply already stored the package name, so the
            // device is not queried again.
            if (commonDevice.getCloudType() != null) {
                LogUtils.dTag("yuncun", commonDevice.getNickName() + "-->云存查询过了，无需再次查询");
                continue;
            }

            if (!commonDevice.isNVR() && !TextUtils.isEmpty(commonDevice.getIotId()) && commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                if (AbilityConfig.isSupport(commonDevice, "mobile_net")) {
                    if (AbilityConfig.isSupport(commonDevice, "ctyun_cloud")) {
                        // The one-element list is cleared and reused for every device;
                        // realQueryCloudStorageStatus reads it into strings before returning, so
                        // reusing it for the next device is fine.
                        cloudList.clear();
                        cloudList.add(commonDevice);
                        CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(commonDevice.getIotId());
                        if (mainDevice != null) {
                            mainDevice.setSupportCloud(true);
                        }
                        LogUtils.dTag("yuncun", "3查云存的设备：" + commonDevice.getNickName() + ",有云存");
                        realQueryCloudStorageStatus(cloudList, compositeDisposable);
                    } else {
                        CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(commonDevice.getIotId());
                        LogUtils.dTag("yuncun", "3查云存的设备：" + commonDevice.getNickName() + ",无云存");
                        // For Ali devices, the unsupported flag is set on the device found by
                        // iotId in GlobalVariable, while the LANG_TAO branch below sets it on the
                        // device itself.
                        if (mainDevice != null) {
                            mainDevice.setSupportCloud(false);
                        }
                    }
                } else {
                    cloudList.clear();
                    cloudList.add(commonDevice);
                    CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(commonDevice.getIotId());
                    if (mainDevice != null) {
                        mainDevice.setSupportCloud(true);
                    }
                    LogUtils.dTag("yuncun", "3查云存的设备：" + commonDevice.getNickName() + ",有云存");
                    realQueryCloudStorageStatus(cloudList, compositeDisposable);
                }

            } else if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                if (AbilityConfig.isSupport(commonDevice, "mobile_net")) {
                    if (AbilityConfig.isSupport(commonDevice, "ctyun_cloud")) {
                        cloudList.clear();
                        cloudList.add(commonDevice);
                        CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(commonDevice.getIotId());
                        if (mainDevice != null) {
                            mainDevice.setSupportCloud(true);
                        }
                        LogUtils.dTag("yuncun", "1查云存的设备：" + commonDevice.getNickName() + ",有云存");
                        realQueryCloudStorageStatus(cloudList, compositeDisposable);
                    } else {
                        LogUtils.dTag("yuncun", "1查云存的设备：" + commonDevice.getNickName() + ",无云存");
                        commonDevice.setSupportCloud(false);
                    }
                } else {
                    cloudList.clear();
                    cloudList.add(commonDevice);
                    CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(commonDevice.getIotId());
                    if (mainDevice != null) {
                        mainDevice.setSupportCloud(true);
                    }
                    LogUtils.dTag("yuncun", "2查云存的设备：" + commonDevice.getNickName() + ",有云存");
                    realQueryCloudStorageStatus(cloudList, compositeDisposable);
                }
            }

            CommonDeviceCacheUtil.updateDevice(commonDevice);
        }
        if (deviceList.size() > 0) {
            EventBusManager.devListFreshLiveData.postValue(60);
        }
    }


    // 查询云存状态
    private void realQueryCloudStorageStatus(ArrayList<CommonDevice> ipcList, CompositeDisposable compositeDisposable) {
        LogUtils.dTag(TAG, "------------------------realQueryCloudStorageStatus--------------------");
        if (ipcList != null && ipcList.size() > 0) {
            StringBuilder iotIds = new StringBuilder();
            StringBuilder deviceIds = new StringBuilder();
            for (int i = 0; i < ipcList.size(); i++) {
                if (i != 0) {
                    iotIds.append(",");
                    deviceIds.append(",");
                }
                CommonDevice commonDevice = ipcList.get(i);
                iotIds.append(commonDevice.getIotId());
                String deviceId = commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI ? commonDevice.getProductKey() + "@" + commonDevice.getDeviceName() : commonDevice.getDeviceId();
                deviceIds.append(deviceId);
            }
            RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            if (loginData == null || loginData.getData() == null) {
                return;
            }
            String url = "https://cloud.example";
            BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(url, BaseUrl_X_HttpInterface.class);
            HashMap<String, String> header = new HashMap<>();
            String accessToken = loginData.getData().getAccessToken();
            header.put("AnjToken", accessToken);
            HashMap<String, String> stringObjectMap = new HashMap<>();
            stringObjectMap.put("iotIds", iotIds.toString());
            stringObjectMap.put("deviceIds", deviceIds.toString());
            httpInterface.getCloudStorageStatusV2(header, stringObjectMap).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<CloudStatusResponse>() {
                @Override
                public void onSuccess(CloudStatusResponse cloudStatusResponse) {
                    if (cloudStatusResponse != null && cloudStatusResponse.getCode() != null && cloudStatusResponse.getCode() == 100000004) {
                        // 登录信息失效，请重新登录
                        LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                        return;
                    }
                    LogUtils.dTag(TAG, "------ 云存信息查询成功 ------- cloudStatusResponse:\n" + cloudStatusResponse + "\n");

                    boolean success = cloudStatusResponse.getSuccess();
                    if (success) {
                        List<CloudStatusResponse.DataDTO> dataList = cloudStatusResponse.getData();
                        if (dataList != null && dataList.size() > 0) {
                            CloudStatusResponse.DataDTO dataDto = dataList.get(0);
                            boolean cloudStatus = dataDto.getStatus();
                            String iotId = dataDto.getIotId();
                            CommonDevice mainDevice = GlobalVariable.getMainDeviceByIotId(TextUtils.isEmpty(iotId) ? dataDto.getDeviceId() : iotId);
                            if (mainDevice != null) {
                                mainDevice.getNickName();
                                mainDevice.getDeviceId();
                                mainDevice.getIccId();
                                mainDevice.setEnableCloud(cloudStatus);
                                mainDevice.setCloudEndTime(dataDto.getEndTime());
                                mainDevice.setCloudType(dataDto.getPackageName());
                                CommonDeviceCacheUtil.updateDevice(mainDevice);
                                updateDeviceAttr.postValue(mainDevice);
                            }
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    LogUtils.dTag(TAG, "getCloudStorageStatus onFail:" + message);
                }

                @Override
                public void onStart(Disposable disposable) {
                    // The disposable is tracked in both places, so either disposing the composite
                    // or clearing the repository cancels the request.
                    compositeDisposable.add(disposable);
                    getRepository().addDisposable(disposable);
                }

                @Override
                public void onFinish() {

                }
            });

        }
    }

    /**
     * Lists OTA information for the account. For every module entry whose code contains "default",
     * the firmware version and upgrade flag are written to the matching device in GlobalVariable.
     * Devices that are not found, and failed requests, are ignored, and no refresh event is
     * posted.
     */
    private void queryDeviceOtaStatus() {
        LogUtils.dTag(TAG, "---->queryDeviceOtaStatus");
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS).setPath("/living/ota/devices/list").setApiVersion("1.0.0").setAuthType("iotAuth").build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (e != null) {
                    LogUtils.e("error-------" + e.getMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response != null && response.getCode() == 200) {
                    Object data = response.getData();
                    List<DeviceOtaBean> deviceOtaBeans = JSONArray.parseArray(data.toString(), DeviceOtaBean.class);
                    if (deviceOtaBeans.size() > 0) {
                        for (int i = 0; i < deviceOtaBeans.size(); i++) {
                            DeviceOtaBean deviceOtaBean = deviceOtaBeans.get(i);
                            ArrayList<DeviceInfoRsp2> deviceInfos = deviceOtaBean.getDeviceInfo();
                            for (int j = 0; j < deviceInfos.size(); j++) {
                                DeviceInfoRsp2 deviceInfoRsp2 = deviceInfos.get(j);
                                if (deviceInfoRsp2.getModuleCode().contains("default")) {
                                    String iotId = deviceInfoRsp2.getIotId();
                                    CommonDevice commonDevice = GlobalVariable.getDeviceByIotId(iotId);
                                    if (commonDevice != null) {
                                        commonDevice.setDeviceVersion(deviceInfoRsp2.getDeviceVersion());
                                        commonDevice.setDeviceUpgradeEnable(Integer.valueOf(deviceInfoRsp2.getUpgradeEnable()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    // 查询分享给我的设备的权限信息
    public void sharedToMe(ArrayList<String> limitsShareList) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            return;
        }
        String url = "https://cloud.example";
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(url, BaseUrl_X_HttpInterface.class);
        HashMap<String, String> header = new HashMap<>();
        String accessToken = loginData.getData().getAccessToken();
        header.put("AnjToken", accessToken);
        HashMap<String, String> pages = new HashMap<>();
        pages.put("iotIds", JSON.toJSONString(limitsShareList));
        httpInterface.sharedToMe(header, pages).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<SharedToMeResponse>() {

            @Override
            public void onStart(Disposable disposable) {
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onSuccess(SharedToMeResponse sharedToMeResponse) {
                if (sharedToMeResponse != null && sharedToMeResponse.getCode() != null && sharedToMeResponse.getCode() == 100000004) {
                    // 登录信息失效，请重新登录
                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                    return;
                }
                boolean success = sharedToMeResponse.getSuccess();
                if (success) {
                    LogUtils.dTag(TAG, "---------------分享的设备权限信息查询成功---------------------------\n");
                    List<SharedToMeResponse.DataDTO> shareList = sharedToMeResponse.getData();
                    if (shareList != null && shareList.size() > 0) {
                        for (int i = 0; i < shareList.size(); i++) {
                            SharedToMeResponse.DataDTO shareBean = shareList.get(i);
                            String tmpPrivilege = shareBean.getPrivilege();
                            String friendOpenId = shareBean.getFriendOpenId();
                            if (!TextUtils.isEmpty(tmpPrivilege)) {
                                // 补上相邻对象之间缺少的逗号
                                tmpPrivilege = tmpPrivilege.replaceAll("\\}\\{", "},{");
                            }

                            ArrayList<SharedToMeResponse.Privilege> privilegeList = null;
                            try {
                                privilegeList = new Gson().fromJson(tmpPrivilege, new TypeToken<ArrayList<SharedToMeResponse.Privilege>>() {
                                }.getType());
                                sharedToMeResponse.setPrivilege(privilegeList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.d(shareBean.getIotId() + "-privilege:" + privilegeList);
                            if (privilegeList != null && privilegeList.size() > 0) {

                                CommonDevice mainDevice = GlobalVariable.getDeviceByIotId(shareBean.getIotId());
                                if (mainDevice != null) {

                                    mainDevice.getNickName();
                                    mainDevice.getIotId();
                                    mainDevice.setFriendOpenId(friendOpenId);
                                    // The friend's openId is stored on the device before it is
                                    // passed to LtSdkUtil.
                                    LtSdkUtil.getInstance().sendOpenId2Aiot99(mainDevice);
                                    for (SharedToMeResponse.Privilege privilege : privilegeList) {
                                        if (privilege.key.equals("share_channels")) {
                                            //分享的通道
                                            String shareChannels = privilege.status;
                                            mainDevice.getNickName();
                                            mainDevice.setShareChannels(shareChannels);
                                        } else {
                                            try {
                                                boolean status = privilege.status.equalsIgnoreCase("enable");
                                                //实时视频模块
                                                if (privilege.key.equals("video_preview")) {
                                                    mainDevice.setLivePlaySupport(status);
                                                    //回放模块
                                                } else if (privilege.key.equals("video_look_back")) {
                                                    mainDevice.setPlaybackSupport(status);
                                                    //设置模块
                                                } else if (privilege.key.equals("device_control")) {
                                                    mainDevice.setSettingsSupport(status);
                                                    //云台模块
                                                } else if (privilege.key.equals("ptz_control")) {
                                                    mainDevice.setPtzSupport(status);
                                                    //语音对讲模块
                                                } else if (privilege.key.equals("talk")) {
                                                    mainDevice.setTalkSupport(status);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Channel propagation runs after the loop, because
                                    // updateNvrSubDevicePermissionInfo copies the parent flags and
                                    // share-channel string set just above.
                                    if (mainDevice.isNVR()) {
                                        ArrayList<CommonDevice> subDevices = mainDevice.getChannelList();
                                        if ("nJt5N3iZFjvK6QN0pBUa000000".equals(mainDevice.getIotId())) {
                                            Objects.toString(subDevices);
                                        }
                                        updateNvrSubDevicePermissionInfo(mainDevice);
                                    }
                                    CommonDeviceCacheUtil.updateDevice(mainDevice);
                                    LogUtils.dTag(TAG, "分享的设备的权限信息：[" + mainDevice.getNickName() + "]==>shareChannels:" + mainDevice.getShareChannels()
                                            + ",isLivePlaySupport:" + mainDevice.isLivePlaySupport()
                                            + ",isPlaybackSupport:" + mainDevice.isPlaybackSupport()
                                            + ",isSettingsSupport:" + mainDevice.isSettingsSupport()
                                            + ",isPtzSupport:" + mainDevice.isPtzSupport()
                                            + ",isTalkSupport:" + mainDevice.isTalkSupport()
                                    );
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Writes the MonitoringMode property through the panel device, creating one from the iotId
     * when none is given. An initialized panel is written at once; otherwise it is initialized
     * first and written only if init succeeds. The caller's callback gets the write result, or
     * false with the init error.
     */
    public void setMonitoringMode(String iotId, PanelDevice panelDevice, int monitoringMode, IPanelCallback panelCallback) {
        if (panelDevice == null) {
            panelDevice = new PanelDevice(iotId);
        }
        LogUtils.dTag(TAG, "布防与撤防:" + monitoringMode);
        SetPropertyParams params = new SetPropertyParams();
        params.addItem("MonitoringMode", monitoringMode);
        params.setIotId(iotId);
        if (panelDevice.isInit()) {
            panelDevice.setProperties(params.toJsonString(), panelCallback);
        } else {
            // The parameter is reassigned above, so the lambda needs this effectively final copy
            // of the same object.
            PanelDevice initPanelDevice = panelDevice;
            panelDevice.init(AppUtils.getApp(), (isSuccess, o) -> {
                onSetMonitoringModeResult(initPanelDevice, params, panelCallback, isSuccess, o);
            });
        }
    }

    private static void onSetMonitoringModeResult(PanelDevice panelDevice, SetPropertyParams params, IPanelCallback panelCallback, boolean isSuccess, Object o) {
        if (isSuccess) {
            panelDevice.setProperties(params.toJsonString(), panelCallback);
        } else {
            panelCallback.onComplete(false, o);
        }
    }

    /**
     * Fallback publish used when the group query returns no usable groups: a single "全部设备" entry,
     * the global merge, share permissions, cloud status, OTA and push binding. Unlike the grouped
     * path, it neither posts updateDeviceListState nor caches the grouped list.
     */
    private void loadDeviceFinished(List<CommonDevice> listNomal) {
        Map<String, List<CommonDevice>> all = new LinkedHashMap<>();
        all.put("全部设备", listNomal);

        // 静态数据全局设备列表
        mergeDevices(listNomal);
        deviceGroupsState.postValue(all);

        queryLimitsSharedToMe(listNomal);
        queryCloudStorageStatus(GlobalVariable.sAllDevices);

        queryDeviceOtaStatus();

        GetLtDeviceHelper.bindDevicesToGtPush();

    }

    /**
     * Caches the device and posts it alone on devFreshLiveData, so listeners can redraw one item
     * without a full list refresh.
     */
    private void notifyLocalDeviceListData(CommonDevice commonDevice) {
        CommonDeviceCacheUtil.updateDevice(commonDevice);
        EventBusManager.devFreshLiveData.postValue(commonDevice);
    }

    private void queryLimitsSharedToMe(List<CommonDevice> listNomal) {
        //自己添加的不用查询
        if (listNomal == null || listNomal.size() <= 0) {
            return;
        }

        ArrayList<String> limitsShareList = new ArrayList<>();
        for (int i = 0; i < listNomal.size(); i++) {
            CommonDevice commonDevice = listNomal.get(i);
            if (commonDevice.getOwned() == 0 && !commonDevice.getSubDevice()) {
                commonDevice.getNickName();
                commonDevice.getIotId();
                limitsShareList.add(commonDevice.getIotId());
            }
        }
        if (limitsShareList.size() > 0) {
            sharedToMe(limitsShareList);
        }
    }

    /**
     * Debug-only dump of every device name in every group, in map order.
     */
    private void printGroup(Map<String, List<CommonDevice>> all) {
        all.keySet().forEach(new Consumer<String>() {
            @Override
            public void accept(String element) {
                List<CommonDevice> commonDeviceList = all.get(element);
                for (int i = 0; i < commonDeviceList.size(); i++) {
                    CommonDevice commonDevice = commonDeviceList.get(i);
                    LogUtils.d("S----" + commonDevice.getNickName());
                }
            }
        });
    }

    /**
     * Logs the list size and each device name, used before and after group parsing to compare the
     * two.
     */
    private void printDevices(String s, List<CommonDevice> listNomal) {
        LogUtils.d(s + "设备个数：" + listNomal.size());
        for (int i = 0; i < listNomal.size(); i++) {
            CommonDevice commonDevice = listNomal.get(i);
            LogUtils.d("S----" + commonDevice.getNickName());
        }
    }

    /**
     * Updates the shared GlobalVariable.sAllDevices list in place so every holder of that list
     * sees the change. Entries whose iotId is absent from the input are removed, the rest are
     * replaced by the input objects in their old positions, and new ones are appended in HashMap
     * order. For example, [A, B, C] merged with [C', D] becomes [C', D]. A null input empties the
     * list, and duplicate iotIds keep only the last one.
     */
    public static void mergeDevices(List<CommonDevice> deviceAll) {
        List<CommonDevice> listNomal = deviceAll == null ? Collections.emptyList() : deviceAll;

        Map<String, CommonDevice> map = new HashMap<>();
        for (CommonDevice device : listNomal) {
            map.put(device.getIotId(), device);
        }
        List<CommonDevice> nowList = GlobalVariable.sAllDevices;
        nowList.removeIf(commonDevice -> isNotInMap(map, commonDevice));
        for (int j = 0; j < nowList.size(); j++) {
            CommonDevice commonDevice = nowList.get(j);
            CommonDevice device = map.remove(commonDevice.getIotId());
            if (device != null) {
                nowList.set(j, device);
            }
        }
        if (!map.isEmpty()) {
            nowList.addAll(map.values());
        }
    }

    /**
     * Predicate for removeIf in mergeDevices; true for devices that the incoming list no longer
     * contains.
     */
    private static boolean isNotInMap(Map<String, CommonDevice> map, CommonDevice commonDevice) {
        return !map.containsKey(commonDevice.getIotId());
    }

    /**
     * Same predicate, used by mergeIpcDevices for the IPC list.
     */
    private static boolean isNotInMapIpc(Map<String, CommonDevice> map, CommonDevice commonDevice) {
        return !map.containsKey(commonDevice.getIotId());
    }

    /**
     * Same reconciliation as mergeDevices, applied to GlobalVariable.sIpcList with only non-NVR,
     * non-gun-ball devices.
     */
    private void mergeIpcDevices(List<CommonDevice> filterDeviceList) {
        List<CommonDevice> listNomal = filterDeviceList == null ? Collections.emptyList() : filterDeviceList;

        Map<String, CommonDevice> map = new HashMap<>();
        for (CommonDevice device : listNomal) {
            map.put(device.getIotId(), device);
        }
        List<CommonDevice> nowList = GlobalVariable.sIpcList;
        nowList.removeIf(commonDevice -> isNotInMapIpc(map, commonDevice));
        for (int j = 0; j < nowList.size(); j++) {
            CommonDevice commonDevice = nowList.get(j);
            CommonDevice device = map.remove(commonDevice.getIotId());
            if (device != null) {
                nowList.set(j, device);
            }
        }
        if (!map.isEmpty()) {
            nowList.addAll(map.values());
        }
    }

    /**
     * Fetches the groups and merges them into the device list. A reply with code 200 is parsed by
     * FastJsonDeviceParser. A parser error, a thrown exception or any other code falls back to
     * loadDeviceFinished. A network failure instead posts the cached grouped list from
     * NetErrorCache to updateDeviceListState. With no cached login data, nothing is sent and
     * nothing is published.
     */
    public void queryDeviceGroups(AppCompatActivity context, List<CommonDevice> listNomalNomal) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            return;
        }
        String url = "https://cloud.example";
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(url, BaseUrl_X_HttpInterface.class);
        HashMap<String, String> header = new HashMap<>();
        String accessToken = loginData.getData().getAccessToken();
        header.put("AnjToken", accessToken);
        HashMap<String, Object> deviceGroupsRequest = new HashMap<>();
        ArrayList<Integer> integers = new ArrayList<>();
        deviceGroupsRequest.put("keys", integers);
        httpInterface.getDeviceGroups(header, deviceGroupsRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                LogUtils.d("getDeviceGroups jsonObject:" + jsonObject);
                if (jsonObject != null && jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                    Object groupListO = null;
                    Object devGroupListO = null;
                    try {
                        groupListO = JSONPath.eval(jsonObject.toString(), "$.data.groupList");
                        devGroupListO = JSONPath.eval(jsonObject.toString(), "$.data.devGroupList");
                        LogUtils.d("groupListO:" + groupListO + ",devGroupListO" + devGroupListO);
                        printDevices("分组前", listNomalNomal);
                        FastJsonDeviceParser.parseDeviceGroupsWithFastjson(context, listNomalNomal, devGroupListO, groupListO, new DeviceParsingCallback() {
                            @Override
                            public void onSuccess(List<CommonDevice> allDevices, Map<String, List<CommonDevice>> deviceAllGroup, List<String> groupNames, List<DeviceGroupInfo> deviceGroupInfos, Map<String, CommonDevice> deviceMapByCloudId) {
                                // The "全部设备" entry goes in before the groups so it stays first in
                                // this insertion-ordered map.
                                Map<String, List<CommonDevice>> all = new LinkedHashMap<>();
                                all.put("全部设备", allDevices);

                                printDevices("分组后", allDevices);

                                all.putAll(deviceAllGroup);

                                if (AppUtils.isDebug()) {
                                    printGroup(all);
                                }

                                // 静态数据全局设备列表
                                GroupDataUtil.allDevices.clear();
                                GroupDataUtil.allDevices.addAll(allDevices);
                                mergeDevices(allDevices);

                                //添加所有Ipc设备到全局变量，不包括NVR和枪球主设备
                                ArrayList<CommonDevice> filterDeviceList = new ArrayList<>();
                                for (int i = 0; i < allDevices.size(); i++) {
                                    CommonDevice device = allDevices.get(i);
                                    if (!device.isNVR() && !device.isGunBall()) {
                                        filterDeviceList.add(device);
                                    }
                                }
                                mergeIpcDevices(filterDeviceList);

                                GroupDataUtil.deviceAllGroup = deviceAllGroup;
                                GroupDataUtil.groupNames = groupNames;
                                GroupDataUtil.deviceGroupInfos = deviceGroupInfos;
                                GroupDataUtil.deviceMapByCloudId = deviceMapByCloudId;

                                // This second merge reconciles the global list against the input
                                // list again, so sAllDevices ends up holding exactly the input
                                // devices; the IPC list keeps the result of the parsed list.
                                mergeDevices(listNomalNomal);

                                deviceGroupsState.postValue(all);

                                // Share, cloud and cache work run on the merged global list, so
                                // devices carried over from the merge get the same follow-up
                                // queries.
                                queryLimitsSharedToMe(GlobalVariable.sAllDevices);
                                queryCloudStorageStatus(GlobalVariable.sAllDevices);

                                queryDeviceOtaStatus();

                                NetErrorCache.getInstance().cacheFz(GlobalVariable.sAllDevices);
                                updateDeviceListState.postValue(GlobalVariable.sAllDevices);

                                GetLtDeviceHelper.bindDevicesToGtPush();
                            }

                            @Override
                            public void onError(String errorMessage) {
                                loadDeviceFinished(listNomalNomal);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("Exception:" + e.getLocalizedMessage());
                        loadDeviceFinished(listNomalNomal);
                    }


                } else {
                    loadDeviceFinished(listNomalNomal);
                }

            }

            @Override
            public void onFail(String message) {
                List<CommonDevice> tempDevices = NetErrorCache.getInstance().getFzDeviceMap();
                showToast(message);
                updateDeviceListState.postValue(tempDevices);
            }

            @Override
            public void onStart(Disposable disposable) {
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Fetches only the group names and the device-to-group links, returning empty lists when the
     * code is not 200, a field is missing or blank, or parsing fails. Each list is parsed
     * separately, so one can fail while the other succeeds. With no cached login data, the
     * callback is never called.
     */
    public void queryGroupInfo(IGroupInfoCallback callback) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) {
            return;
        }
        String url = "https://cloud.example";
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(url, BaseUrl_X_HttpInterface.class);
        HashMap<String, String> header = new HashMap<>();
        String accessToken = loginData.getData().getAccessToken();
        header.put("AnjToken", accessToken);
        HashMap<String, Object> deviceGroupsRequest = new HashMap<>();
        ArrayList<Integer> integers = new ArrayList<>();
        deviceGroupsRequest.put("keys", integers);
        httpInterface.getDeviceGroups(header, deviceGroupsRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CommonObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                LogUtils.d("==============queryGroupInfo jsonObject:" + jsonObject);
                List<String> groupList = new ArrayList<>();
                List<DeviceGroupInfo> deviceGroupInfos = new ArrayList<>();
                if (jsonObject != null && jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                    Object groupListO = JSONPath.eval(jsonObject.toString(), "$.data.groupList");
                    Object devGroupListO = JSONPath.eval(jsonObject.toString(), "$.data.devGroupList");
                    LogUtils.d("groupListO:" + groupListO + ",devGroupListO" + devGroupListO);
                    if (groupListO != null && devGroupListO != null) {
                        String tmpgroupListO = groupListO.toString();
                        String tmpgroupListO2 = devGroupListO.toString();
                        try {
                            if (!tmpgroupListO.trim().isEmpty()) {
                                groupList = JSON.parseArray(tmpgroupListO, String.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!tmpgroupListO2.trim().isEmpty()) {
                                deviceGroupInfos = JSON.parseArray(tmpgroupListO2, DeviceGroupInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                callback.onSuccess(groupList, deviceGroupInfos);
            }

            @Override
            public void onFail(String message) {
                callback.onError(message);
            }

            @Override
            public void onStart(Disposable disposable) {
                getRepository().addDisposable(disposable);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Result of queryGroupInfo; onError carries only the network failure message.
     */
    public interface IGroupInfoCallback {
        void onError(String message);

        void onSuccess(List<String> groupList, List<DeviceGroupInfo> deviceGroupInfos);
    }


    /**
     * Receives the normalized ICCID from queryTraffic, or null when none could be read.
     */
    public interface IgetIccidByPrivateProtocal {
        void getIccid(String iccid);
    }

    /**
     * Receives the third-party card state; data is null whenever isSuccess is false.
     */
    public interface IThirdCardInfo {
        void getThirdCardInfo(boolean isSuccess, ThirdCardInfoBean thirdCardInfoData);
    }

    /**
     * Returns true if at least one device is a main device after reclassification. Devices whose
     * product key is in the fixed set are marked as sub devices in the input list itself, a change
     * that later code relies on. For example, a list holding only those products plus real sub
     * devices returns false.
     */
    private boolean hasMainDevice(List<AliDeviceBindListResp.AliBindDevice> listAli) {
        boolean hasMainDevice = false;
        for (int i = 0; i < listAli.size(); i++) {
            AliDeviceBindListResp.AliBindDevice aliBindDevice = listAli.get(i);
            if (!aliBindDevice.getSubDevice()) {
                if ("a1dg4gvAf6g".equals(aliBindDevice.getProductKey()) || "a1hur7vhbfH".equals(aliBindDevice.getProductKey()) || "a1aBl7D5zq9".equals(aliBindDevice.getProductKey()) || "a1uiy15NsyD".equals(aliBindDevice.getProductKey())) {
                    aliBindDevice.setSubDevice(true);// 这些产品按子设备处理
                } else {
                    hasMainDevice = true;
                }
            }
        }
        return hasMainDevice;
    }

    /**
     * Keeps the main devices, and for gateways adds the shared sub devices listed in each
     * gateway's channel list, then returns the combined list through the callback. Each gateway
     * with an iotId gets a property query, and onGatewayChannelListResult counts the replies down.
     * With no gateways, the callback gets the main devices at once.
     */
    private void getRightBindDevice(Context mContext, List<AliDeviceBindListResp.AliBindDevice> listAli, IGRealAliDevice list) {
        ArrayList<AliDeviceBindListResp.AliBindDevice> maindeviceList = new ArrayList<>();
        ArrayList<AliDeviceBindListResp.AliBindDevice> maindeviceRealList = new ArrayList<>();
        ArrayList<AliDeviceBindListResp.AliBindDevice> mainDeviceCopyList = new ArrayList<>();
        ArrayList<AliDeviceBindListResp.AliBindDevice> nvrSubList = new ArrayList<>();
        ArrayList<AliDeviceBindListResp.AliBindDevice> gatewayChannelList = new ArrayList<>();
        AliDeviceBindListResp.AliBindDevice tempAliDevice = null;
        int deviceSize = listAli.size();
        for (int i = 0; i < deviceSize; i++) {
            tempAliDevice = listAli.get(i);
            if (tempAliDevice.getSubDevice() != null && tempAliDevice.getSubDevice()) {
                nvrSubList.add(tempAliDevice);
            } else {
                if ("GATEWAY".equalsIgnoreCase(tempAliDevice.getNodeType().trim())) {
                    maindeviceList.add(tempAliDevice);
                }
                maindeviceRealList.add(tempAliDevice);
                mainDeviceCopyList.add(tempAliDevice);
            }
        }
        // Starts at the number of gateways; each property result decrements it, and the callback
        // runs when it reaches zero.
        AtomicInteger atomicInteger = new AtomicInteger(maindeviceList.size());
        if (!maindeviceList.isEmpty()) {
            for (int j = 0; j < maindeviceList.size(); j++) {
                AliDeviceBindListResp.AliBindDevice childDevice = maindeviceList.get(j);
                if (!TextUtils.isEmpty(childDevice.getIotId())) {
                    PanelDevice panelDevice = PanelDeviceCacheUtil.getPanelDeviceByIotId(childDevice.getIotId());
                    GlobalVariable.sPanelDeviceMap.put(childDevice.getIotId(), panelDevice);
                    //获取物模型属性
                    PanelHelper panelHelper = new PanelHelper(mContext, childDevice.getIotId(), panelDevice);
                    //去物模型属性里面找关联的子设备
                    panelHelper.getProperties(new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, Object extraCapabilities) {
                            onGatewayChannelListResult(atomicInteger, nvrSubList, gatewayChannelList, panelHelper, maindeviceRealList, list, listAli, mainDeviceCopyList, success, extraCapabilities);
                        }
                    });
                }
            }
        } else if (list != null) {
            list.callBack(maindeviceRealList);
        }
    }

    /**
     * Single-method callback that receives the main devices together with any matched sub devices.
     */
    @FunctionalInterface
    public interface IGRealAliDevice {
        void callBack(List<AliDeviceBindListResp.AliBindDevice> list);
    }

}
